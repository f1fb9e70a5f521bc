// Stand-in for Realm's RealmCache: the realms open on one file, per type and thread.
package io.realm;

import java.io.File;
import java.util.EnumMap;
import java.util.HashMap;

public final class RealmCache {
    static final HashMap<String, RealmCache> caches = new HashMap<>();
    public final EnumMap<RealmCacheType, b_2> a = new EnumMap<>(RealmCacheType.class);
    public RealmConfiguration c;

    RealmCache() {
        for (RealmCacheType type : RealmCacheType.values()) {
            a.put(type, new b_2());
        }
    }

    public static synchronized RealmCache b(String path, boolean create) {
        return create ? caches.computeIfAbsent(path, key -> new RealmCache()) : caches.get(path);
    }

    /** References on all threads. */
    public int c() {
        int total = 0;
        for (b_2 counter : a.values()) {
            total += counter.c;
        }
        return total;
    }

    /** A second config for an open file must match the first. */
    public void d(RealmConfiguration config) {
        if (config.schemaVersion != c.schemaVersion) {
            throw new IllegalArgumentException("Configurations cannot be different if used to open the same file.");
        }
    }

    /** Deletes the realm file. */
    public static boolean a(RealmConfiguration config) {
        return new File(config.c).delete();
    }

    public enum RealmCacheType {
        TYPED_REALM, DYNAMIC_REALM;

        public static RealmCacheType valueOf(Class<?> clazz) {
            return clazz == Realm.class ? TYPED_REALM : DYNAMIC_REALM;
        }
    }

    /** One type's realm and count on each thread, and its count of threads. */
    public static final class b_2 {
        public final ThreadLocal<BaseRealm> a = new ThreadLocal<>();
        public final ThreadLocal<Integer> b = new ThreadLocal<>();
        public int c;
    }
}
