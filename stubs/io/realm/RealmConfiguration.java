// Stand-in for Realm's RealmConfiguration: the realm file's path, schema version and model mediator.
package io.realm;

import android.content.Context;

import io.realm.internal.RealmProxyMediator;

import java.io.File;

public final class RealmConfiguration {
    public final String c;
    public final long schemaVersion;
    public final RealmProxyMediator j = new RealmProxyMediator();

    RealmConfiguration(String path, long schemaVersion) {
        c = path;
        this.schemaVersion = schemaVersion;
    }

    public static final class Builder {
        final Context context;
        public String b = "default.realm";
        public long c;

        public Builder(Context context) {
            this.context = context;
        }

        /** The file b in the app's files folder. */
        public RealmConfiguration a() {
            return new RealmConfiguration(new File(context.getFilesDir(), b).getAbsolutePath(), c);
        }
    }
}
