package com.work.ad;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The wire encoding of the ad server's protocol: plain Base64 without line breaks.
 */
public class MyBase64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Decodes the bytes as UTF-8. Input that is not Base64 throws IllegalArgumentException.
     */
    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
