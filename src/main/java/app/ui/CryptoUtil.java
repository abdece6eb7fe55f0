/*
 * Helpers that turn a numeric seed and a text into an AES key, convert between UTF-8 text and
 * Base64 cipher text under that key, and build a hex MD5 signature over request parameters.
 * Encrypt and decrypt must be given the same key. Each call builds its own Cipher or
 * MessageDigest, so the methods share no state and need no call order.
 */
package app.ui;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The API's cipher: an AES key from the seed and key text (SHA-256), AES over Base64 text, and an MD5 request signature. */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static SecretKeySpec deriveKey(int seed, String text) {
        // The seed is joined as decimal text before hashing, e.g. seed 7 and text "k" hash "7k".
        // Only the first 16 of SHA-256's 32 bytes are kept, giving a 128-bit AES key.
        return new SecretKeySpec(Arrays.copyOf(digest("SHA-256", seed + text), 16), "AES");
    }

    /** The plain text, or null when the text is not this key's cipher text. */
    public static String decrypt(SecretKeySpec key, String text) {
        try {
            // Malformed Base64 throws IllegalArgumentException, and a wrong key or damaged bytes
            // usually fail the padding check. Both are caught below; the decrypted bytes are read
            // as UTF-8.
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String encrypt(SecretKeySpec key, String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 (hex) of the parameters as sorted k=v pairs joined by '&', followed by the key. */
    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        // TreeMap orders the pairs by key, so the signature does not depend on the caller's map
        // order. Every pair, the last included, ends with '&', e.g. {b=2, a=1} with key K hashes
        // "a=1&b=2&K".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        StringBuilder hex = new StringBuilder();
        // %02x prints each byte as two lowercase hex digits, with negative bytes as their unsigned
        // value (-1 as "ff"), so an MD5 gives 32 characters.
        for (byte b : digest("MD5", text + key)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Cipher cipher(int mode, SecretKeySpec key) throws GeneralSecurityException {
        // With PKCS5 padding the cipher text is the plain length rounded up to the next multiple
        // of 16, e.g. 5 bytes become 16 and 16 bytes become 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher;
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
