// Stand-in for androidx activity's Runnable that delivers a synchronous contract result; the registry keeps no callbacks here.
package androidx.activity;

public final class b_2 implements Runnable {
    public final ComponentActivity$b registry;
    public final int requestCode;
    public final b.a_2.a_3 result;

    public b_2(ComponentActivity$b registry, int requestCode, b.a_2.a_3 result) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public void run() {
    }
}
