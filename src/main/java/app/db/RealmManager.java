package app.db;

import android.content.Context;

import io.realm.BaseRealm;
import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmCache;
import io.realm.RealmConfiguration;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.j_2;

import java.io.File;

public final class RealmManager {

    /**
     * Single process-wide instance, created on the first getInstance call and reused by every
     * later call.
     */
    public static RealmManager instance = null;
    public Realm realm;

    public static RealmManager getInstance(Context context){
        if(instance == null)
            instance = new RealmManager(context);
        return instance;
    }

    public RealmManager(Context context){
        context.getApplicationContext();
        synchronized (Realm.class) {
            Realm.i(context);
        }
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(BaseRealm.h);
        builder.b = "weight_record.realm";
        builder.c = 1L;
        RealmConfiguration config = builder.a();
        // Open the realm through the cache of its file path
        RealmCache cache = RealmCache.b(config.c, true);
        BaseRealm opened;
        synchronized (cache) {
            RealmCache.b_2 counter = cache.a.get(RealmCache.RealmCacheType.valueOf(Realm.class));
            boolean noReferences = cache.c() == 0;
            // This is checked before any Realm is constructed, so the later block knows the file
            // was absent when this open began.
            boolean fileMissing = !new File(config.c).exists();
            if (noReferences) {
                OsSharedRealm sharedRealm = null;
                // When nothing references the file yet and it exists, it is opened once and closed
                // again before the config is stored. On any error the handle is closed and the
                // error rethrown.
                if (!fileMissing) {
                    try {
                        sharedRealm = OsSharedRealm.getInstance(config);
                        Table.k(sharedRealm);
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
                cache.c = config;
            } else {
                // When other references are already open, the new config goes to the cache instead
                // of replacing it.
                cache.d(config);
            }
            // Only the first open creates the Realm. Its count is reset to 0 here and raised to 1
            // just below.
            if (counter.a.get() == null) {
                BaseRealm created;
                Class<?> realmClass = Realm.class;
                if (realmClass == Realm.class) {
                    created = new Realm(cache);
                    if (fileMissing) {
                        try {
                            j_2.a();
                        } catch (Throwable e) {
                            created.close();
                            RealmCache.a(created.c);
                            throw e;
                        }
                    }
                } else {
                    if (realmClass != DynamicRealm.class) {
                        throw new IllegalArgumentException("The type of Realm class must be Realm or DynamicRealm.");
                    }
                    created = new DynamicRealm(cache);
                }
                counter.a.set(created);
                counter.b.set(0);
                counter.c++;
            }
            // Every open adds one reference. For example, a second open finds a count of 1 and
            // leaves it at 2.
            Integer count = counter.b.get();
            counter.b.set(count.intValue() + 1);
            opened = counter.a.get();
        }
        // The cast holds because the instance stored above is always a Realm.
        this.realm = (Realm) opened;
    }

}
