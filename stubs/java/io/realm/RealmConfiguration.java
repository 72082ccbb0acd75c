// Stand-in for Realm's io.realm.RealmConfiguration (not served here): names the in-memory store
// that Realm.getInstance opens.
package io.realm;

import android.content.Context;

/**
 * Settings for a Realm; only the name matters here, as the key of the in-memory store.
 */
public class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder(Context context) {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Nothing is kept on disk, so there is never a schema to migrate.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
