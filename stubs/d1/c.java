package d1;

/** Stands in for the BLE library's scan rule. */
public class c {
    /** A scan ends after this many milliseconds. */
    public long scanTimeout = 10000L;
}
