// Stand-in for Realm's Util: model objects are never proxies here, so a class is its own model class.
package io.realm.internal;

public final class Util {
    public static Class<?> getOriginalModelClass(Class<?> clazz) {
        return clazz;
    }
}
