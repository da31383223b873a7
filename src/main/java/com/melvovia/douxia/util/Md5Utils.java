/*
 * Computes MD5 of a string's UTF-8 bytes or of a file's content and formats it with toHex. Each
 * call gets its own MessageDigest because instances hold state between update and digest. This
 * lets the methods run concurrently.
 */
package com.melvovia.douxia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class Md5Utils {

    private Md5Utils() {
    }

    public static String md5(String text) {
        // Null is hashed as the empty string, so md5(null) and md5("") return the same digest and
        // neither throws.
        if (text == null) {
            text = "";
        }
        return toHex(digest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The digest of a file's bytes, or null when it cannot be read.
     */
    public static String md5(File file) {
        // Null, a missing path or a folder give null before anything is read.
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest md = digest();
        try (InputStream in = new FileInputStream(file)) {
            // Reads 8 KB blocks so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
        } catch (IOException e) {
            // An error partway through returns null rather than the digest of a partial read.
            return null;
        }
        return toHex(md.digest());
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers do not need to handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes the high nibble, then the low nibble. The & 0xf masks the sign extension of
            // negative bytes, so byte -1 gives "ff". forDigit yields lower-case letters, and 16
            // digest bytes become 32 characters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
