// Stand-in for androidx's registered ActivityResultLauncher: its registry, key, request code and contract.
package androidx.activity.result;

public class d_2 {
    public e_2 this$0;
    public String val$a;
    public int val$b;
    public b.a_2 val$c;
}
