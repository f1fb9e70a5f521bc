// Stand-in for androidx's ComponentActivity result registry (minified ComponentActivity$b).
package androidx.activity;

public class ComponentActivity$b extends androidx.activity.result.e_2 {
    public ComponentActivity this$0;
}
