/*
 * Turns an id plus device details into a fixed-length fingerprint. The fields are joined with "|"
 * into one string, hashed with SHA-256, and written out as 64 lowercase hex characters.
 */
package io.melrafen.offerwall.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FingerPrintUtil {

    /**
     * A SHA-256 hex digest of the given id together with the device's build fields and screen size,
     * so the same id on another device gives another fingerprint.
     */
    public static String getFingerprint(Context context, String id) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The order of the fields and the separator both matter: changing either, or adding a
        // field, changes every fingerprint this method gives.
        String source = id + "|" + Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL + "|"
                + Build.DEVICE + "|" + Build.PRODUCT + "|" + Build.HARDWARE + "|" + Build.BOARD + "|"
                + Build.FINGERPRINT + "|" + metrics.widthPixels + "x" + metrics.heightPixels + "|" + metrics.densityDpi;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x keeps leading zeros, so each of the 32 digest bytes gives exactly two
            // characters; a byte 0x0a becomes "0a", not "a".
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
