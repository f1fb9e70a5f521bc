// Stand-in for Realm's generated WeightRecord proxy interface: the accessors the model overrides.
package io.realm;

public interface c0_2 {
    String a();
    String b();
    int c();
    int e();
    long g();
    int h();
    int j();
}
