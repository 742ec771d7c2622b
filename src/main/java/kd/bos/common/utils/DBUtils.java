/*
 * SQL helpers for the statements that this package runs straight on the database.
 */
package kd.bos.common.utils;

import java.util.Collections;
import java.util.List;

public class DBUtils {

    /**
     * Returns the condition " column in (?,?,...)" with one placeholder per value, led by a space
     * so that it can follow "where"; the values go in as the statement's parameters.
     */
    public static String in(String column, List<String> values) {
        return " " + column + " in (" + String.join(",", Collections.nCopies(values.size(), "?")) + ")";
    }
}
