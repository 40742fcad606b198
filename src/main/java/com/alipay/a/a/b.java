/*
 * Converts between Collection types and element sequences: e asks a(Class) whether the target
 * class is a Collection, then calls a(Object, Type) to build one. Building picks a concrete
 * collection class, then adds each element after converting it back through e.a with the declared
 * element type. The one-argument a copies any Iterable into an ArrayList, passing each item
 * through f.b.
 */
package com.alipay.a.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class b implements i_2, j {
    @Override
    public final boolean a(Class<?> clazz) {
        return Collection.class.isAssignableFrom(clazz);
    }

    @Override
    public final Object a(Object obj, Type type) {
        int i = 0;
        // Only this exact class is accepted; returning null lets e.a try its next converter.
        if (!obj.getClass().equals(org.json.alipay.a_2.class)) {
            return null;
        }
        Class clazz = com.alipay.a.b.a_2.a(type);
        org.json.alipay.a_2 array = (org.json.alipay.a_2) obj;
        Collection collection = a(clazz, type);
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
            while (i < array.a()) {
                collection.add(e.a(array.a(i), type));
                i++;
            }
            return collection;
        }
        // Reached when the target type has no type argument, so no element type exists; the
        // collection made above is dropped.
        throw new IllegalArgumentException("Does not support the implement for generics.");
    }

    public static Collection<Object> a(Class<?> cls, Type type) {
        // Order matters: each test asks whether cls is a supertype of a concrete class, so
        // Collection and Set resolve to HashSet, SortedSet to TreeSet and List to ArrayList.
        // AbstractCollection is tested first because it is also a supertype of HashSet, but it
        // gets an ArrayList.
        if (cls == AbstractCollection.class) {
            return new ArrayList();
        }
        if (cls.isAssignableFrom(HashSet.class)) {
            return new HashSet();
        }
        if (cls.isAssignableFrom(LinkedHashSet.class)) {
            return new LinkedHashSet();
        }
        if (cls.isAssignableFrom(TreeSet.class)) {
            return new TreeSet();
        }
        if (cls.isAssignableFrom(ArrayList.class)) {
            return new ArrayList();
        }
        if (cls.isAssignableFrom(EnumSet.class)) {
            Class elementType = Object.class;
            Collection noneOf;
            if (type instanceof ParameterizedType) {
                noneOf = EnumSet.noneOf((Class) ((ParameterizedType) type).getActualTypeArguments()[0]);
            } else {
                noneOf = EnumSet.noneOf(elementType);
            }
            return noneOf;
        }
        // Any other class, such as a concrete user collection, is built by its no-argument
        // constructor; failures become an IllegalArgumentException naming the class.
        try {
            return (Collection) cls.newInstance();
        } catch (Exception exception) {
            throw new IllegalArgumentException("create instane error, class " + cls.getName());
        }
    }

    @Override
    public final Object a(Object obj) {
        List arrayList = new ArrayList();
        for (Object item : (Iterable) obj) {
            arrayList.add(f.b(item));
        }
        return arrayList;
    }
}
