// Stand-in for Realm's io.realm.RealmObject (not served here): base class of stored records.
package io.realm;

/**
 * Base class of the records a Realm keeps; a record knows the Realm it was copied into.
 */
public abstract class RealmObject {
    transient Realm realm;

    /**
     * Removes this record from its Realm; must run inside a write transaction.
     */
    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        realm.remove(this);
    }
}
