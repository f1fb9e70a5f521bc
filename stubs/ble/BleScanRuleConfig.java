// Stand-in for the BLE library's scan rule.
package ble;

public class BleScanRuleConfig {
    /** A scan ends after this many milliseconds. */
    public long scanTimeout = 10000L;
}
