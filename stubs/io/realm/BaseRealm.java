// Stand-in for Realm's BaseRealm: one open realm of a file, counted in that file's RealmCache.
package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

public abstract class BaseRealm {
    public static Context h;
    public final RealmCache realmCache;
    public final RealmConfiguration c;
    public OsSharedRealm e;
    /** The schema: the shared realm's tables. */
    public OsSharedRealm j;

    BaseRealm(RealmCache cache) {
        realmCache = cache;
        c = cache.c;
        e = j = OsSharedRealm.getInstance(c);
    }

    public void a() {
        if (e == null) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean e() {
        a();
        return e.inTransaction;
    }

    /** Drops one reference; the last one frees this thread's cached realm. */
    public void close() {
        synchronized (realmCache) {
            RealmCache.b_2 counter = realmCache.a.get(RealmCache.RealmCacheType.valueOf(getClass()));
            counter.b.set(counter.b.get() - 1);
            if (counter.b.get() == 0) {
                counter.a.set(null);
                counter.c--;
                e.close();
                e = j = null;
            }
        }
    }
}
