// Stand-in for Realm's Table: the stored objects of one model class, and its primary key.
package io.realm.internal;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class Table {
    public final Class<?> modelClass;
    public final ArrayList<Object> rows;

    public Table(OsSharedRealm sharedRealm, String className) {
        try {
            modelClass = Class.forName(className);
        } catch (ClassNotFoundException error) {
            throw new IllegalArgumentException(error);
        }
        rows = sharedRealm.tables.computeIfAbsent(className, key -> new ArrayList<>());
    }

    /** The @PrimaryKey field, or null. */
    public Field primaryKeyField() {
        for (Field field : modelClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    /** The primary key's name, or null. */
    public String getPrimaryKey() {
        Field key = primaryKeyField();
        return key == null ? null : key.getName();
    }

    /** The file's tables need no upgrade here. */
    public static void migratePrimaryKeyTableIfNeeded(OsSharedRealm sharedRealm) {
    }
}
