/*
 * Each call makes its own IV and Cipher, so calls share no mutable state besides the constant key
 * array.
 */
package com.evdaza.bank.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts card secrets (expiry, CVV2, PIN) before they are sent: AES-128/CBC/PKCS5 with a random IV, sent as
 * Base64 of IV followed by the cipher text.
 */
public class AesCipher {
    /** The key shared with the bank's API. */
    public static final byte[] KEY = "evdaza-bank-key!".getBytes(StandardCharsets.US_ASCII);

    public static String encrypt(String text) {
        try {
            // A new random IV per call makes two encryptions of the same value differ; the first
            // 16 bytes of the decoded output are always that IV.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // For example, a 3-character CVV2 is 3 UTF-8 bytes, which pad to one 16-byte block, so
            // out is 32 bytes and NO_WRAP Base64 gives 44 characters on one line.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including the NullPointerException from a null text, reaches the caller
            // as an unchecked IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }
}
