// Stand-in for Realm's internal hook run when a new realm file is made; nothing to set up here.
package io.realm.internal;

public final class j_2 {
    public static void a() {
    }
}
