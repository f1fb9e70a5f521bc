// Stand-in for the loading-dialog library's indicator styles.
package loading;

public enum LoadingStyle {
    SINGLE_CIRCLE
}
