/*
 * Opens the app's Realm file, weight_record.realm at schema version 1, and keeps it on a lazily
 * created shared instance. The constructor initializes Realm and builds the configuration. It then
 * opens the Realm through the per-path RealmCache: it settles the cache's configuration, creates a
 * thread-local Realm if this thread has none, and raises the reference counts the cache keeps for
 * the file.
 */
package app.db;

import android.content.Context;

import io.realm.BaseRealm;
import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmCache;
import io.realm.RealmConfiguration;
import io.realm.internal.ObjectServerFacade;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.io.File;

public final class RealmManager {

    public static RealmManager instance = null;
    public Realm realm;

    public static RealmManager getInstance(Context context){
        if(instance == null)
            instance = new RealmManager(context);
        return instance;
    }

    public RealmManager(Context context){
        synchronized (Realm.class) {
            Realm.init(context);
        }
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        builder.fileName = "weight_record.realm";
        builder.schemaVersion = 1L;
        RealmConfiguration config = builder.build();
        // Open the realm through the cache of its file path
        RealmCache cache = RealmCache.getCache(config.canonicalPath, true);
        BaseRealm opened;
        synchronized (cache) {
            // Counts kept for the Realm type: a thread-local instance and open count per thread,
            // plus a global count across threads.
            RealmCache.RefAndCount counter = cache.refAndCountMap.get(RealmCache.RealmCacheType.valueOf(Realm.class));
            boolean noReferences = cache.getTotalGlobalRefCount() == 0;
            boolean fileMissing = !new File(config.canonicalPath).exists();
            // With no references anywhere, this configuration becomes the cache's; otherwise it
            // must match the one already stored.
            if (noReferences) {
                OsSharedRealm sharedRealm = null;
                if (!fileMissing) {
                    try {
                        sharedRealm = OsSharedRealm.getInstance(config);
                        // An existing file is opened briefly so its primary key table can be
                        // migrated, and the shared realm is closed on success and on failure.
                        Table.migratePrimaryKeyTableIfNeeded(sharedRealm);
                    } catch (Throwable e) {
                        if (sharedRealm != null) {
                            sharedRealm.close();
                        }
                        throw e;
                    }
                }
                if (sharedRealm != null) {
                    sharedRealm.close();
                }
                cache.configuration = config;
            } else {
                cache.validateConfiguration(config);
            }
            if (counter.localRealm.get() == null) {
                BaseRealm created;
                Class<?> realmClass = Realm.class;
                if (realmClass == Realm.class) {
                    created = new Realm(cache);
                    // A file that did not exist before opening gets its initial sync data; if that
                    // fails, the new Realm is closed and its file deleted before the error is
                    // rethrown.
                    if (fileMissing) {
                        try {
                            ObjectServerFacade.downloadInitialFlexibleSyncData();
                        } catch (Throwable e) {
                            created.close();
                            RealmCache.deleteRealmFile(created.configuration);
                            throw e;
                        }
                    }
                } else {
                    if (realmClass != DynamicRealm.class) {
                        throw new IllegalArgumentException("The type of Realm class must be Realm or DynamicRealm.");
                    }
                    created = new DynamicRealm(cache);
                }
                counter.localRealm.set(created);
                counter.localCount.set(0);
                // globalCount rises once per new thread-local instance, and localCount starts at 0
                // and is bumped below. So the first open on a thread ends with localCount 1, and a
                // second RealmManager built on that thread raises it to 2 without changing
                // globalCount.
                counter.globalCount++;
            }
            Integer count = counter.localCount.get();
            counter.localCount.set(count + 1);
            opened = counter.localRealm.get();
        }
        this.realm = (Realm) opened;
    }

}
