package cz.talretro.service.eban.impl.finbricks;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;

import org.json.JSONObject;

/**
 * Podpis požadavku na API Finbricks (hlavička JWS-Signature): JWS v kompaktním tvaru s algoritmem
 * RS512; hlavička nese merchantId (kid) a URI požadavku, obsahem je tělo požadavku.
 */
public class JWSSigner {

    private static final Base64.Encoder ENCODER = Base64.getUrlEncoder().withoutPadding();

    /**
     * @param jwsData data požadavku (merchantId musí být nastaveno)
     * @param key privátní klíč obchodníka
     * @return JWS v kompaktním tvaru
     */
    public String signJws(JWSData jwsData, PrivateKey key) throws GeneralSecurityException {
        JSONObject header = new JSONObject();
        header.put("alg", "RS512");
        header.put("kid", jwsData.getMerchantId());
        header.put("uri", jwsData.getUri());

        String signingInput = ENCODER.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + ENCODER.encodeToString(jwsData.getBody().getBytes(StandardCharsets.UTF_8));

        Signature signature = Signature.getInstance("SHA512withRSA");
        signature.initSign(key);
        signature.update(signingInput.getBytes(StandardCharsets.US_ASCII));
        return signingInput + "." + ENCODER.encodeToString(signature.sign());
    }
}
