// Stand-in for Realm's generated Tag proxy interface: the accessors the model overrides.
package io.realm;

public interface e0_2 {
    String a();
    String b();
    String d();
    boolean i();
}
