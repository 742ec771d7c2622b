/*
 * Stand-in for the host platform's query filter: one condition on a property, with the compares
 * "=", "in" and "not in" (the last two over a collection), turned into SQL with parameters.
 */
package kd.bos.orm.query;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class QFilter {

    private final String property;
    private final String compare;
    private final Object value;

    public QFilter(String property, String compare, Object value) {
        this.property = property;
        this.compare = compare;
        this.value = value;
    }

    /**
     * Wraps this filter in a one-slot array, the form the loaders take.
     */
    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /**
     * Returns the SQL condition with one placeholder per value, and adds the values to params.
     */
    public String toSql(List<Object> params) {
        Collection<?> values = value instanceof Collection ? (Collection<?>) value : List.of(value);
        params.addAll(values);
        String marks = String.join(",", Collections.nCopies(values.size(), "?"));
        return "=".equals(compare) ? property + " = ?" : property + " " + compare + " (" + marks + ")";
    }
}
