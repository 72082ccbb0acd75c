// Stand-in for Realm's io.realm.Realm (not served here): an in-memory store per configuration
// name; opening the same name again in the process gives the same Realm and data.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> REALMS = new HashMap<>();

    private final List<RealmObject> objects = new ArrayList<>();
    private boolean inTransaction;

    private Realm() {
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = REALMS.get(configuration.name);
        if (realm == null) {
            realm = new Realm();
            REALMS.put(configuration.name, realm);
        }
        return realm;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /**
     * Keeps the object itself (it becomes managed by this Realm) and returns it.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        synchronized (objects) {
            objects.add(object);
        }
        object.realm = this;
        return object;
    }

    /**
     * Unlike Realm, whose queries and results stay live, this query only sees the records present
     * at this call.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> items = new ArrayList<>();
        synchronized (objects) {
            for (RealmObject object : objects) {
                if (object.getClass() == clazz) {
                    items.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(clazz, items);
    }

    /**
     * Unmanaged copies: new instances whose fields hold the same values as the stored ones.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copy(object));
        }
        return copies;
    }

    void remove(RealmObject object) {
        checkInTransaction();
        synchronized (objects) {
            objects.remove(object);
        }
        object.realm = null;
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            // Field values are copied by reference, so a RealmList field is the same list in the
            // copy and in the stored record, unlike Realm's deep copyFromRealm.
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
