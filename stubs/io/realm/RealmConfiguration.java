// Stand-in for Realm's RealmConfiguration: the realm file's path, schema version and model mediator.
package io.realm;

import android.content.Context;

import io.realm.internal.RealmProxyMediator;

import java.io.File;

public final class RealmConfiguration {
    public final String canonicalPath;
    public final long schemaVersion;
    public final RealmProxyMediator schemaMediator = new RealmProxyMediator();

    RealmConfiguration(String path, long schemaVersion) {
        canonicalPath = path;
        this.schemaVersion = schemaVersion;
    }

    public static final class Builder {
        final Context context;
        public String fileName = "default.realm";
        public long schemaVersion;

        public Builder(Context context) {
            this.context = context;
        }

        /** The file fileName in the app's files folder. */
        public RealmConfiguration build() {
            // Realm keeps the canonical path, and this stub keeps the absolute one.
            return new RealmConfiguration(new File(context.getFilesDir(), fileName).getAbsolutePath(), schemaVersion);
        }
    }
}
