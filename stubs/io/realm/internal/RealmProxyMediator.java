// Stand-in for Realm's RealmProxyMediator: model class names, insert, and copy-or-update by primary key.
package io.realm.internal;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class RealmProxyMediator {
    public String getClassName(Class<?> clazz) {
        return clazz.getName();
    }

    public void insert(Realm realm, Collection<?> objects) {
        for (Object object : objects) {
            realm.getTable(object.getClass()).rows.add(object);
        }
    }

    /** Stores the object in place of the one with its primary key, or adds it. */
    public <E> E copyOrUpdate(Realm realm, E object, Map<?, ?> cache, Set<?> flags) {
        // The cache and flags are ignored here, and the object itself is stored, where Realm
        // returns a managed copy.
        Table table = realm.getTable(object.getClass());
        Field key = table.primaryKeyField();
        try {
            for (int i = 0; key != null && i < table.rows.size(); i++) {
                if (Objects.equals(key.get(table.rows.get(i)), key.get(object))) {
                    table.rows.set(i, object);
                    return object;
                }
            }
        } catch (IllegalAccessException error) {
            throw new IllegalArgumentException(error);
        }
        table.rows.add(object);
        return object;
    }
}
