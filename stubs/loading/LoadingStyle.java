package loading;

/** Stands in for the loading-dialog library's indicator styles. */
public enum LoadingStyle {
    SINGLE_CIRCLE
}
