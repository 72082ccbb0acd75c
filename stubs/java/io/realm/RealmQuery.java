// Stand-in for Realm's io.realm.RealmQuery (not served here): filters and sorts the records of
// one class, reading the named fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> items;

    RealmQuery(Class<E> clazz, List<E> items) {
        this.clazz = clazz;
        this.items = items;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName);
        List<E> kept = new ArrayList<>();
        for (E item : items) {
            Object fieldValue = read(field, item);
            if (value == null ? fieldValue == null : value.equals(fieldValue)) {
                kept.add(item);
            }
        }
        return new RealmQuery<>(clazz, kept);
    }

    /**
     * The first match, or null when nothing matches.
     */
    public E findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(items);
    }

    /**
     * All matches in ascending order of the field; null values come first.
     */
    public RealmResults<E> findAllSorted(String fieldName) {
        final Field field = field(fieldName);
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) read(field, a);
                Object y = read(field, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        });
        return new RealmResults<>(sorted);
    }

    /**
     * Only a field declared on the class or a superclass is found; unlike Realm, a dotted path
     * into a linked record is rejected here.
     */
    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
    }

    private static Object read(Field field, Object item) {
        try {
            return field.get(item);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
