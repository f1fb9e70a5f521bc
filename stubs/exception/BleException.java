package exception;

/** Stands in for the BLE library's error. */
public class BleException extends Exception {
    public String description;

    public BleException(String description) {
        super(description);
        this.description = description;
    }
}
