// Stand-in for Realm's io.realm.RealmList (not served here): the list type of a record's
// to-many field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
