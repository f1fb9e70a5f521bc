// Stand-in for Realm's DynamicRealm: an untyped realm of a file.
package io.realm;

public class DynamicRealm extends BaseRealm {
    public DynamicRealm(RealmCache cache) {
        super(cache);
    }
}
