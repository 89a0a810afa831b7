/*
 * Creates and checks signed JWTs whose HMAC key comes from two strings. generateSecret hashes
 * "first:second" with SHA-256 and encodes the 32 digest bytes as unpadded URL-safe Base64, which
 * gives 43 characters whose UTF-8 bytes become the key. generateJwt sets the issuer to the
 * application title, issued-at to now and expiration to now plus the given milliseconds.
 * validateJwt derives the same key from the same two parts, verifies the token and also requires
 * the issuer to equal the current application title. Every failure there returns false.
 */
package cz.talretro.util;

import cz.talretro.AppConstants;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.crypto.SecretKey;

/**
 * Pomocné metody pro tvorbu a validaci HMAC SHA-256 JWT tokenů.
 */
public final class JwtUtil {

    /**
     * 15 * 60 * 1000 = 900000 ms; EXPIRATION_1_HOUR is 3600000 ms.
     */
    public static final long EXPIRATION_15_MIN = 15 * 60 * 1000L;

    public static final long EXPIRATION_1_HOUR = 60 * 60 * 1000L;

    public static final String SECRET_ALGORITHM = "SHA-256";

    private JwtUtil() {
    }

    public static String generateJwtWith15MinutesExpiration(String firstPart, String secondPart) {
        String secret = generateSecret(firstPart, secondPart);
        return generateJwt(secret, EXPIRATION_15_MIN);
    }

    public static String generateSecret(String firstPart, String secondPart) {
        // When called from validateJwt, this exception is caught, so empty parts make validation
        // return false.
        if (WSStringUtils.isEmpty(firstPart) || WSStringUtils.isEmpty(secondPart)) {
            throw new IllegalArgumentException("First and second part of secret must not be empty.");
        }
        try {
            // For example, "a" and "b" are hashed as the string "a:b".
            String concatenated = String.format("%s:%s", firstPart, secondPart);
            MessageDigest digest = MessageDigest.getInstance(SECRET_ALGORITHM);
            byte[] bytes = digest.digest(concatenated.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean validateJwt(String jwt, String firstPart, String secondPart) {
        try {
            String secret = generateSecret(firstPart, secondPart);
            SecretKey key = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
            // The parser throws on a bad signature, a malformed token or an expired expiration
            // claim. The catch below turns each of these into false.
            Claims claims = Jwts.parser()
                .verifyWith(key)
                .build()
                .parseSignedClaims(jwt)
                .getPayload();
            return AppConstants.getApplicationTitle().equals(claims.getIssuer());
        } catch (Exception e) {
            return false;
        }
    }

    public static String generateJwt(String secret, long expirationMillis) {
        return generateJwt(secret, expirationMillis, Collections.emptyMap());
    }

    public static String generateJwt(String secret, long expirationMillis, Map<String, ?> claims) {
        // Keys.hmacShaKeyFor needs at least 256 key bits, which for ASCII is 32 characters. A
        // secret from generateSecret is always 43 characters long, so it passes this check.
        if (WSStringUtils.isEmpty(secret) || secret.length() < 32) {
            throw new IllegalArgumentException("Secret must be at least 32 characters long.");
        }

        SecretKey key = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
        long issuedAt = System.currentTimeMillis();
        long expiresAt = issuedAt + expirationMillis;

        // The issuer, issued-at and expiration are set after the custom claims, so they override
        // any claims with the same names.
        return Jwts.builder()
            .claims(claims)
            .issuer(AppConstants.getApplicationTitle())
            .issuedAt(new Date(issuedAt))
            .expiration(new Date(expiresAt))
            .signWith(key)
            .compact();
    }
}
