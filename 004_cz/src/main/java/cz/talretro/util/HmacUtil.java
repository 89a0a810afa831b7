/*
 * Computes an HMAC-SHA256 over the UTF-8 bytes of a message, keyed by the UTF-8 bytes of a secret,
 * and encodes the 32-byte result either as 64 lowercase hex characters or as 43 unpadded URL-safe
 * Base64 characters. isValidSignature recomputes both encodings and accepts a provided signature
 * that matches either one.
 */
package cz.talretro.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

/**
 * Utility for computing and verifying HMAC-SHA256 signatures.
 */
public final class HmacUtil {

    private static final String HMAC_ALGORITHM = "HmacSHA256";

    private HmacUtil() {
    }

    public static String hmacSha256Hex(String secret, String message) {
        return Hex.encodeHexString(hmacSha256(secret, message));
    }

    public static String hmacSha256Base64Url(String secret, String message) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hmacSha256(secret, message));
    }

    /**
     * A null or empty signature returns false before any HMAC is computed. An empty secret throws
     * IllegalArgumentException from hmacSha256.
     */
    public static boolean isValidSignature(String secret, String message, String providedSignature) {
        if (WSStringUtils.isEmpty(providedSignature)) {
            return false;
        }
        byte[] expectedHex = hmacSha256Hex(secret, message).getBytes(StandardCharsets.UTF_8);
        byte[] expectedUrlBase64 = hmacSha256Base64Url(secret, message).getBytes(StandardCharsets.UTF_8);
        // Only the hex comparison lowercases the input, because hex is case-insensitive while
        // Base64 is not. MessageDigest.isEqual compares every byte instead of stopping at the
        // first mismatch.
        boolean hexMatches = MessageDigest.isEqual(expectedHex, providedSignature.toLowerCase().getBytes(StandardCharsets.UTF_8));
        boolean base64Matches = MessageDigest.isEqual(expectedUrlBase64, providedSignature.getBytes(StandardCharsets.UTF_8));
        return hexMatches || base64Matches;
    }

    private static byte[] hmacSha256(String secret, String message) {
        if (WSStringUtils.isEmpty(secret)) {
            throw new IllegalArgumentException("Secret must not be empty.");
        }
        // Any GeneralSecurityException from an unavailable algorithm or a rejected key is rethrown
        // unchecked.
        try {
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), HMAC_ALGORITHM));
            return mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
