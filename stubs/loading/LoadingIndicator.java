// Stand-in for the loading-dialog library's indicator settings; durationFactor scales a turn's time.
package loading;

public class LoadingIndicator {
    public double durationFactor = 1.0d;
}
