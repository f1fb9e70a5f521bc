// Stand-in for the BLE library's scan rule.
package d1;

public class c {
    /** A scan ends after this many milliseconds. */
    public long scanTimeout = 10000L;
}
