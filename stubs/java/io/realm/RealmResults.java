// Stand-in for Realm's io.realm.RealmResults (not served here): the records a query found.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(Collection<E> items) {
        super(items);
    }
}
