// Stand-in for Realm's BaseRealm: one open realm of a file, counted in that file's RealmCache.
package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

public abstract class BaseRealm {
    public static Context applicationContext;
    public final RealmCache realmCache;
    public final RealmConfiguration configuration;
    public OsSharedRealm sharedRealm;
    /** The schema: the shared realm's tables. */
    public OsSharedRealm schema;

    BaseRealm(RealmCache cache) {
        realmCache = cache;
        configuration = cache.configuration;
        sharedRealm = schema = OsSharedRealm.getInstance(configuration);
    }

    public void checkIfValid() {
        if (sharedRealm == null) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isInTransaction() {
        checkIfValid();
        return sharedRealm.inTransaction;
    }

    /** Drops one reference; the last one frees this thread's cached realm. */
    public void close() {
        // Unlike Realm, which throws when a realm is closed on a thread other than the one that
        // opened it, this stub has no thread check.
        synchronized (realmCache) {
            RealmCache.RefAndCount counter = realmCache.refAndCountMap.get(RealmCache.RealmCacheType.valueOf(getClass()));
            counter.localCount.set(counter.localCount.get() - 1);
            if (counter.localCount.get() == 0) {
                counter.localRealm.set(null);
                counter.globalCount--;
                sharedRealm.close();
                sharedRealm = schema = null;
            }
        }
    }
}
