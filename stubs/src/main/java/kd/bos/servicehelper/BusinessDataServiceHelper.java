/*
 * Stand-in for the host platform's record loader. It reads the stand-in's database on each call
 * (no cache), always with the id, and loads a reference property as the record it points at.
 */
package kd.bos.servicehelper;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    /** Reference properties and the entity that each points at. */
    private static final Map<String, String> REFERENCES = Map.of("bizcloud", "bos_devportal_bizcloud");

    /**
     * Returns the matching records with the selected properties, by primary key, in load order.
     */
    public static Map<Object, DynamicObject> loadFromCache(String entity, String selectProperties, QFilter[] filters) {
        Map<Object, DynamicObject> records = new LinkedHashMap<>();
        for (DynamicObject record : QueryServiceHelper.query(entity, "id," + selectProperties, filters)) {
            for (String property : selectProperties.split(",")) {
                String target = REFERENCES.get(property);
                if (target != null && record.get(property) != null) {
                    record.set(property, loadSingle(target, new QFilter("id", "=", record.get(property)).toArray()));
                }
            }
            records.put(record.getPkValue(), record);
        }
        return records;
    }

    /**
     * Returns the first record that matches, with all its properties, or null when none does.
     */
    public static DynamicObject loadSingle(String entity, QFilter[] filters) {
        return QueryServiceHelper.query(entity, "*", filters).stream().findFirst().orElse(null);
    }
}
