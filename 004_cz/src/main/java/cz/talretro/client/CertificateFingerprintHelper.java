package cz.talretro.client;

import java.security.PublicKey;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Fingerprints of certificate keys.
 */
public final class CertificateFingerprintHelper {

    private CertificateFingerprintHelper() {
    }

    /**
     * @return SHA-1 of the encoded key as lower-case hex
     */
    public static String getSha1Fingerprint(PublicKey key) {
        return DigestUtils.sha1Hex(key.getEncoded());
    }
}
