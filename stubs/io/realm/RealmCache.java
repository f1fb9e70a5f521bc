// Stand-in for Realm's RealmCache: the realms open on one file, per type and thread.
package io.realm;

import java.io.File;
import java.util.EnumMap;
import java.util.HashMap;

public final class RealmCache {
    static final HashMap<String, RealmCache> caches = new HashMap<>();
    public final EnumMap<RealmCacheType, RefAndCount> refAndCountMap = new EnumMap<>(RealmCacheType.class);
    public RealmConfiguration configuration;

    RealmCache() {
        for (RealmCacheType type : RealmCacheType.values()) {
            refAndCountMap.put(type, new RefAndCount());
        }
    }

    public static synchronized RealmCache getCache(String path, boolean create) {
        return create ? caches.computeIfAbsent(path, key -> new RealmCache()) : caches.get(path);
    }

    /** References on all threads. */
    public int getTotalGlobalRefCount() {
        int total = 0;
        for (RefAndCount counter : refAndCountMap.values()) {
            total += counter.globalCount;
        }
        return total;
    }

    /** A second config for an open file must match the first. */
    public void validateConfiguration(RealmConfiguration config) {
        // This stub compares only schema versions, while Realm compares the whole configuration.
        if (config.schemaVersion != configuration.schemaVersion) {
            throw new IllegalArgumentException("Configurations cannot be different if used to open the same file.");
        }
    }

    public static boolean deleteRealmFile(RealmConfiguration config) {
        // Only the realm file itself is deleted here, while Realm also removes its lock and note
        // files.
        return new File(config.canonicalPath).delete();
    }

    public enum RealmCacheType {
        TYPED_REALM, DYNAMIC_REALM;

        public static RealmCacheType valueOf(Class<?> clazz) {
            return clazz == Realm.class ? TYPED_REALM : DYNAMIC_REALM;
        }
    }

    /** One type's realm and count on each thread, and its count of threads. */
    public static final class RefAndCount {
        public final ThreadLocal<BaseRealm> localRealm = new ThreadLocal<>();
        public final ThreadLocal<Integer> localCount = new ThreadLocal<>();
        public int globalCount;
    }
}
