package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One kept record (an account, a post, an order...): field name to value, written to JSON as it
 * stands, so the names are those of the app's beans.
 */
public class Rec extends LinkedHashMap<String, Object> {

    public static Rec of(Object... keysAndValues) {
        Rec rec = new Rec();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            rec.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return rec;
    }

    public Rec with(String key, Object value) {
        put(key, value);
        return this;
    }

    /** A new record with the given fields of this one, those it holds. */
    public Rec pick(String... keys) {
        Rec rec = new Rec();
        for (String key : keys) {
            if (containsKey(key)) {
                rec.put(key, get(key));
            }
        }
        return rec;
    }

    public String s(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    public long l(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int i(String key) {
        return (int) l(key);
    }

    public boolean b(String key) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : l(key) != 0;
    }

    /** The list kept under key, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> List<T> list(String key) {
        Object value = get(key);
        if (!(value instanceof List)) {
            value = value instanceof Collection ? new ArrayList<>((Collection<T>) value) : new ArrayList<T>();
            put(key, value);
        }
        return (List<T>) value;
    }
}
