// Stand-in for the BLE library's error.
package exception;

public class BleException extends Exception {
    public String description;

    public BleException(String description) {
        super(description);
        this.description = description;
    }
}
