/*
 * Sends a conversion to the first of eight converters, registered once in fixed order, that
 * accepts the target class and returns non-null; if none does, the result is null. The String
 * overload first wraps bracketed or braced text in the matching org.json.alipay object.
 */
package com.alipay.a.a;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class e {
    public static List<i_2> a = new ArrayList();

    static {
        a.add(new l());
        a.add(new d());
        a.add(new c_2());
        a.add(new h());
        a.add(new k_2());
        a.add(new b());
        a.add(new a_2());
        a.add(new g());
    }

    public static final <T> T a(Object input, Type type) {
        for (i_2 converter : a) {
            if (converter.a(com.alipay.a.b.a_2.a(type))) {
                Object deserialize = converter.a(input, type);
                if (deserialize != null) {
                    return (T) deserialize;
                }
            }
        }
        return null;
    }

    public static final Object a(String input, Type type) {
        Object obj;
        if (input == null || input.length() == 0) {
            return null;
        }
        input = input.trim();
        if (input.startsWith("[") && input.endsWith("]")) {
            obj = new org.json.alipay.a_2(input);
        } else {
            if (!input.startsWith("{") || !input.endsWith("}")) {
                // The cast selects the Object overload instead of recursing here; text such as abc
                // reaches the converters as the trimmed string.
                return a((Object) input, type);
            }
            obj = new org.json.alipay.b(input);
        }
        return a(obj, type);
    }
}
