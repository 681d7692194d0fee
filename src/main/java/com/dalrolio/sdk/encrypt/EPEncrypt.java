/*
 * Wraps a native library for string encryption, decryption, per-module signing and a device check,
 * and adds Java MD5 and hex helpers. The library is loaded once, when the class initialises. If
 * loading fails, only an error is logged, and any later call to a native method throws
 * UnsatisfiedLinkError.
 */
package com.dalrolio.sdk.encrypt;

import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

public class EPEncrypt {
    private static final String TAG = EPEncrypt.class.getSimpleName();

    static {
        try {
            System.loadLibrary("encrypt");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load encrypt library. " + e.getMessage());
        }
    }

    /**
     * Module codes 1 to 7 are passed as the first argument of signs. The Module annotation has
     * source retention, so it only marks that parameter for tools and is gone at run time.
     */
    public static final int Account = 1;
    public static final int Passport = 2;
    public static final int Payment = 3;
    public static final int CashDesk = 4;
    public static final int Push = 5;
    public static final int SwitchConfig = 6;
    public static final int Campaign = 7;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Module {
    }


    public native String stringFromJNI();
    public static native String encrypt(String text);
    public static native String decrypt(String encrypted);
    public static native boolean checkDeviceDebug(String model);
    public static native String signs(@Module int module, String text);
    public static String md5(String value) {
        return hash(value, "MD5");
    }

    public static String hash(String value, String algorithm) {
        String encoded = null;
        try {
            // Hashes the UTF-8 bytes of the value. Any failure, such as an unknown algorithm name
            // or a null value, is logged and the method returns null.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            encoded = convertToHex(bytes);
        } catch (Exception e) {
            Log.e("EPEncrypt", Log.getStackTraceString(e));
        }
        return encoded;
    }

    public static String convertToHex(byte[] bytes) {
        BigInteger number = new BigInteger(1, bytes);
        // The width is twice the byte count so that leading zero bytes survive. For example, bytes
        // 00 0F give the number 15, the format "%04x" and the result "000f". Locale.US keeps the
        // digits ASCII.
        String format = "%0" + (bytes.length << 1) + "x";
        return String.format(Locale.US, format, number);
    }
    
}
