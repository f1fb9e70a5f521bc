/*
 * Static helpers shared across the app: conversions from raw pad readings to kilograms and pounds,
 * a short toast, hex and big-endian byte formatting, and an empty check.
 */
package util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Units, hex and small UI helpers shared by the screens and the BLE code.
 */
public final class UnitHelper {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /** The BLE manager logs only while this is set. */
    public static boolean logEnabled;

    /** A raw pad reading is tenths of a kilogram. */
    public static float toKg(int raw) {
        return raw / 10f;
    }

    /** Whole pounds, rounded. */
    public static int kgToLb(float kg) {
        // For example, 50.0 kg times the factor is 110.23, which rounds to 110.
        return Math.round(kg * 2.2046226f);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // The shift and mask keep each nibble in 0..15 despite sign extension. Byte 0xF4 is
            // -12, and -12 >> 4 is -1, which masks to 15 and gives F. The low nibble then gives 4.
            hex.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
        }
        return hex.toString();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Four bytes, big-endian, as the pads' frames carry them. */
    public static byte[] intToBytes(int value) {
        // For example, 500 becomes 00 00 01 F4.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
