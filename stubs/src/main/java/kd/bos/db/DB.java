/*
 * Stand-in for the host platform's database access: runs SQL on the stand-in's H2 database at the
 * JDBC URL in the system property bos.db.url, by default an in-memory one kept open for the JVM,
 * whose tables bos-schema.sql creates on first use.
 */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DB {

    public static final String DEFAULT_URL =
            "jdbc:h2:mem:bos;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:bos-schema.sql'";

    /**
     * Reads a query's result set.
     */
    @FunctionalInterface
    public interface ResultSetHandler<T> {
        T handle(ResultSet rs) throws SQLException;
    }

    /**
     * Opens a connection to the stand-in's database.
     */
    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(System.getProperty("bos.db.url", DEFAULT_URL));
    }

    /**
     * Runs the query with its parameters, every route on the one database, and returns what the
     * handler makes of the result set.
     */
    public static <T> T query(DBRoute route, String sql, Object[] params, ResultSetHandler<T> handler) {
        try (Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = statement.executeQuery()) {
                return handler.handle(rs);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
