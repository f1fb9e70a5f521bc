// Stand-in for Realm's generated Tag proxy interface: the accessors the model overrides.
package io.realm;

public interface app_db_TagRealmProxyInterface {
    String realmGet$title();
    String realmGet$id();
    String realmGet$note();
    boolean realmGet$done();
}
