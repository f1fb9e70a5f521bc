// Stand-in for Realm's generated WeightRecord proxy interface: the accessors the model overrides.
package io.realm;

public interface app_db_WeightRecordRealmProxyInterface {
    String realmGet$label();
    String realmGet$id();
    int realmGet$left();
    int realmGet$right();
    long realmGet$timestamp();
    int realmGet$top();
    int realmGet$bottom();
}
