/*
 * Stand-in for the host platform's record: the loaded properties by name, where a reference
 * property holds the referenced record, so that a dotted path such as bizcloud.number reads it.
 */
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Returns the value at a property or a dotted path; a path through a null reference is null.
     */
    public Object get(String path) {
        int dot = path.indexOf('.');
        String name = dot < 0 ? path : path.substring(0, dot);
        if (!values.containsKey(name)) {
            throw new IllegalArgumentException("property not loaded: " + name);
        }
        Object value = values.get(name);
        return dot < 0 || value == null ? value : ((DynamicObject) value).get(path.substring(dot + 1));
    }

    /**
     * Sets a property's value.
     */
    public void set(String name, Object value) {
        values.put(name, value);
    }

    /**
     * Returns the value as a string, or null.
     */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Returns the numeric value as a long.
     */
    public long getLong(String path) {
        return ((Number) get(path)).longValue();
    }

    /**
     * Returns the primary key, the id property.
     */
    public Object getPkValue() {
        return get("id");
    }
}
