/*
 * Builds a fingerprint of the installed APK and hashes it. computeApkHash collects the CRC-32
 * values of the dex files, the manifest and the settings resource. It joins them with a
 * certificate digest that findMatchingSignature returns only when that digest equals a string
 * assembled from several helper keys. The joined string is then hashed with SHA-256 and
 * Base64-encoded. Both the archive path and the signature path swallow their exceptions and fall
 * back to the empty string.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;

import dalvik.system.DexFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkSignatureVerifier {
    /**
     * Filled lazily by getInstance; the class keeps no other state, so any instance computes the
     * same results.
     */
    public static ApkSignatureVerifier instance;

    /**
     * The first call creates the shared instance and every later call returns that same object.
     */
    public static ApkSignatureVerifier getInstance() {
        if (instance == null) {
            instance = new ApkSignatureVerifier();
        }
        return instance;
    }

    // CRCs of the dex files, the manifest and the settings file, with the matching signature after the first one
    private String buildChecksumSource(Context ctx) throws IOException {
        // Entries are visited in the order the archive lists them, and that order fixes the order
        // of the CRCs in the result.
        ZipFile zipFile = new ZipFile(ctx.getPackageCodePath());
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<>();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry != null) {
                String entryName = entry.getName();
                // Dex and settings entries match by substring, so names like classes2.dex count,
                // while the manifest must match exactly. The stored CRC-32 of each entry is used
                // in decimal, so no entry contents are read.
                if (entryName.contains(".dex") || entryName.equals("AndroidManifest.xml")
                        || entryName.contains("res/raw/setting.properties")) {
                    list.add(String.valueOf(entry.getCrc()));
                }
            } else {
                break;
            }
        }

        // Empty when no certificate digest matches or the lookup fails, in which case the result
        // holds only the CRCs.
        String signature = findMatchingSignature(ctx);

        // The signature goes right after the first CRC only. For example, CRCs 111 and 222 with
        // digest "abc=\n" give "111abc=222". With no matching entries the list is empty and the
        // result is empty, signature included.
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i == 0) {
                // Base64.DEFAULT ends its output with a newline, and a 44-character digest fits on
                // one line, so removing the first newline drops only that terminator.
                if(signature.contains("\n")) {
                    sb.append(signature.replaceFirst("\n",""));
                } else {
                    sb.append(signature);
                }
            }
        }

        return sb.toString();
    }

    private void logApkEntries(Context ctx) throws IOException {
        DexFile dexFile = new DexFile(ctx.getApplicationInfo().sourceDir);
        ZipFile zipFile = new ZipFile(ctx.getPackageCodePath());
        ZipEntry entry = zipFile.getEntry("AndroidManifest.xml");
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        StringBuffer stringBuffer = new StringBuffer();
        while (entries.hasMoreElements()) {
            entry = entries.nextElement();
            if (entry != null) {
                String entryName = entry.getName();
                if (entryName.contains(".dex") || entryName.equals("AndroidManifest.xml")) {
                    InputStream in = zipFile.getInputStream(entry);
                    byte[] buffer = new byte[in.available()];
                    System.out.println("Tester file name : " + entry.getName());
                    System.out.println("Tester checkSum  : " + entry.getCrc());
                    System.out.println("Tester size      : " + buffer.length);
                    System.out.println("Tester byte      : " + buffer);
                    ByteArrayOutputStream output = readStream(in);
                    String name = entry.getName();
                    stringBuffer.append(entry.getCrc() + "-");
                    byte[] bytes = output.toByteArray();
                }
            } else {
                break;
            }
        }
        System.out.println("Tester stringBuffer : " + stringBuffer.toString());

        String signature = findMatchingSignature(ctx);
        System.out.println("Tester signature : " + signature);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, so every remaining byte is kept
     * whatever available() reported. The stream is not closed here.
     */
    @NonNull
    private static ByteArrayOutputStream readStream(InputStream in) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        List<Byte> bytes = new ArrayList<>();
        while (true) {
            int readCount = in.read(buffer);
            if (readCount == -1) {
                break;
            }
            output.write(buffer, 0, readCount);
        }
        return output;
    }

    private String findMatchingSignature(Context ctx) {
        try {
            // A new verifier is built on each call and every byte array it returns is hashed; the
            // first digest equal to the expected string is returned.
            for (byte[] uncompressedCert : new SignatureVerifier(ctx).getSignatures()) {
                String signature = digestBase64(uncompressedCert);
                // The expected string is rebuilt on each pass and compared exactly, so it has to
                // carry the same trailing newline that the Base64 encoder adds.
                if (buildExpectedSignature(ctx).equals(signature)) {
                    return signature;
                }
            }
        } catch (Exception x) {
            // Ignore
        }
        // Reached when nothing matches or any exception occurs, including one thrown while
        // building the expected string.
        return "";
    }

    private String digestBase64(byte[] content) throws NoSuchAlgorithmException {
        // SHA-256 gives 32 bytes, which Base64.DEFAULT turns into 44 characters followed by a
        // newline.
        MessageDigest md = MessageDigest.getInstance("S" + "HA2" + "56");
        md.update(content);
        return Base64.encodeToString(md.digest(), Base64.DEFAULT);
    }

    /**
     * Hashes the checksum source the same way certificates are hashed, so the result also ends
     * with a newline. If the APK cannot be read, the result is the empty string.
     */
    public String computeApkHash(Context ctx) {
        String source = "";
        try {
            // The source holds only decimal digits and Base64 text, which are all ASCII, so the
            // default charset of getBytes does not change the bytes.
            source = digestBase64(buildChecksumSource(ctx).getBytes());
        } catch (IOException | NoSuchAlgorithmException e) {
        }
        return source;
    }

    /**
     * Concatenates values from several helpers into the string a certificate digest must equal.
     * The key path is split at index 6 with the EasyModeTextHelper key inserted between the
     * halves: path "ABCDEFGH" and key "K" end in "ABCDEFKGH". A path shorter than six characters
     * throws StringIndexOutOfBoundsException, which findMatchingSignature absorbs.
     */
    @NonNull
    private static String buildExpectedSignature(Context ctx) {
        JalaliDateUtil tokenUtil = new JalaliDateUtil();
        IbanUtils ibanUtils = new IbanUtils();
        NumberFormatter formatter = NumberFormatter.getInstance(ctx);
        PersianDateFormatter dateFormatter = new PersianDateFormatter();
        StringBuilder sb = new StringBuilder();
        sb
                .append(tokenUtil.getToken())
                .append(ibanUtils.getStoredValue())
                .append(formatter.getKey())
                .append(dateFormatter.getKeyPath().substring(0, 6))
                .append(EasyModeTextHelper.getInstance(ctx).getKey())
                .append(dateFormatter.getKeyPath().substring(6));

        return sb.toString();
    }
}
