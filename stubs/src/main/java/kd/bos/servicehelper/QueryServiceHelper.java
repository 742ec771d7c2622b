/*
 * Stand-in for the host platform's query service: reads an entity's rows from the stand-in's
 * database, where each entity is a table or view whose columns are named as its properties.
 */
package kd.bos.servicehelper;

import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    /**
     * Returns the given fields of the entity's rows that match every non-null filter.
     */
    public static DynamicObjectCollection query(String entity, String fields, QFilter[] filters) {
        StringBuilder sql = new StringBuilder("select " + fields + " from " + entity);
        List<Object> params = new ArrayList<>();
        String joint = " where ";
        for (QFilter filter : filters == null ? new QFilter[0] : filters) {
            if (filter != null) {
                sql.append(joint).append(filter.toSql(params));
                joint = " and ";
            }
        }
        return DB.query(DBRoute.meta, sql.toString(), params.toArray(), rs -> {
            DynamicObjectCollection rows = new DynamicObjectCollection();
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                DynamicObject row = new DynamicObject();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    row.set(meta.getColumnLabel(i).toLowerCase(), rs.getObject(i));
                }
                rows.add(row);
            }
            return rows;
        });
    }
}
