// Stand-in for Realm's sync hook run when a new realm file is made; nothing to set up here.
package io.realm.internal;

public final class ObjectServerFacade {
    public static void downloadInitialFlexibleSyncData() {
    }
}
