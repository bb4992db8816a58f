/*
 * encrypt returns the ASCII bytes of AesCipher's Base64 text, so calling encode on those bytes
 * Base64-encodes that text a second time.
 */
package com.evdaza.bank.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text to send sealed: encrypt gives the AesCipher form as bytes, encode turns bytes into text.
 */
public class TextCipher {
    public static byte[] encrypt(String text) {
        return AesCipher.encrypt(text).getBytes(StandardCharsets.US_ASCII);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
