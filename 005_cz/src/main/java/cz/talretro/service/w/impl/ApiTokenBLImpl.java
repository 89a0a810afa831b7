/*
 * Issues API access tokens and revokes them. createApiToken draws a random plain token, stores
 * only its SHA-256 hash on a new ApiToken together with owner, consumer and creation time, then
 * creates one ApiTokenEndpoint row per requested scope through the endpoint BL. It returns the
 * plain value together with the entity in CreatedApiToken. The revoke methods select tokens by
 * filter and pass each one to revoke, which deactivates and timestamps it. generatePlainToken and
 * hashToken are static and can be called without an instance.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSTranslationUtil;
import cz.talretro.vo.w.ApiToken;
import cz.talretro.vo.w.ApiTokenEndpoint;
import cz.talretro.vo.w.Uzivatel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.codec.binary.Hex;

/**
 * Custom business logic for API access tokens.
 */
public class ApiTokenBLImpl extends UctoBLImpl<ApiToken> {

    /**
     * Every value from generatePlainToken starts with this prefix.
     */
    public static final String TOKEN_PREFIX = "flexi_at_";

    private static final Class<ApiToken> VO_CLAZZ = ApiToken.class;
    private static final String HASH_ALGORITHM = "SHA-256";
    /**
     * 32 bytes give 256 random bits. Base64 without padding turns them into 43 characters, so a
     * token is 9 + 43 = 52 characters long.
     */
    private static final int TOKEN_RANDOM_BYTES = 32;
    /**
     * One generator is shared by all calls of generatePlainToken.
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    public ApiTokenBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultSensitiveProperties() {
        // Takes the parent's set and adds tokenHash, so the hash joins the properties the parent
        // treats as sensitive.
        Set<String> result = super.createDefaultSensitiveProperties();
        result.add("tokenHash");
        return result;
    }

    /**
     * The plain token exists only in the returned CreatedApiToken, and the entity holds only its
     * hash. An empty endpointScopes collection yields a token with no endpoint rows.
     */
    public CreatedApiToken createApiToken(Uzivatel owner, String description,
            String consumerType, int consumerId,
            Collection<EndpointScope> endpointScopes) throws WSDaoException, WSStaleStateException,
            WSValidationException {
        String plainToken = generatePlainToken();
        ApiToken apiToken = newVoInstance();
        initNewVoDefaults(apiToken);
        // The hash, not the plain value, is what gets persisted on the entity.
        apiToken.setTokenHash(hashToken(plainToken));
        apiToken.setOwner(owner);
        apiToken.setDescription(description);
        apiToken.setConsumerType(consumerType);
        apiToken.setConsumerId(consumerId);
        apiToken.setCreatedDate(new GregorianCalendar());
        validate(apiToken);
        // The token is created before its endpoints because each endpoint row references it
        // through setApiToken.
        create(apiToken);

        // The endpoint BL is looked up by form id and cast, and the cast assumes that id maps to
        // ApiTokenEndpointBLImpl.
        final ApiTokenEndpointBLImpl endpointBL = (ApiTokenEndpointBLImpl) getVoBL(UctoFormConstants.API_TOKEN_ENDPOINT_ID);
        for (EndpointScope endpointScope : endpointScopes) {
            ApiTokenEndpoint endpoint = endpointBL.newVoInstance();
            endpointBL.initNewVoDefaults(endpoint);
            endpoint.setApiToken(apiToken);
            // Methods are upper-cased with Locale.ROOT so the result does not depend on the
            // default locale, and "get" becomes "GET". The endpoint path is stored as given.
            endpoint.setHttpMethod(endpointScope.getHttpMethod().toUpperCase(Locale.ROOT));
            endpoint.setEndpoint(endpointScope.getEndpoint());
            endpointBL.validate(endpoint);
            endpointBL.create(endpoint);
            // Adding each created endpoint to the token's collection keeps the returned entity in
            // step with the rows just created.
            apiToken.getEndpoints().add(endpoint);
        }
        return new CreatedApiToken(apiToken, plainToken);
    }

    public void revoke(ApiToken apiToken, String revokedReason) throws WSDaoException, WSStaleStateException {
        apiToken.setActive(false);
        apiToken.setRevokedDate(new GregorianCalendar());
        // The stored reason is the message text that WSTranslationUtil extracts from the raw
        // reason, which need not be the raw string itself.
        apiToken.setRevokedReason(WSTranslationUtil.parseMessageCodeFromRaw(revokedReason, null).getMsg());
        // The token row is kept, and only its active flag, revocation date and reason change.
        update(apiToken);
    }

    public void revokeByConsumer(String consumerType, int consumerId, String revokedReason) throws WSDaoException,
            WSStaleStateException {
        // Only active tokens are read, so tokens revoked earlier keep their original date and
        // reason.
        List<ApiToken> tokens = readTO(WSFilters.and(WSFilters.eq("consumerType", consumerType),
                WSFilters.eq("consumerId", consumerId), WSFilters.eq("active", Boolean.TRUE)));
        for (ApiToken token : tokens) {
            revoke(token, revokedReason);
        }
    }

    /**
     * Revokes every active token read by this BL, giving all of them the same localized reason.
     */
    public void revokeAllActiveAfterRestore() throws WSDaoException, WSStaleStateException {
        List<ApiToken> tokens = readTO(WSFilters.eq("active", Boolean.TRUE));
        // The message key is resolved once before the loop, and the literal is the fallback text.
        String revokedReason = getMessage("apiTokenRevokedByRestore",
                "Token byl deaktivov\u00e1n po obnov\u011b firmy ze z\u00e1lohy.");
        for (ApiToken token : tokens) {
            revoke(token, revokedReason);
        }
    }

    public static String generatePlainToken() {
        byte[] bytes = new byte[TOKEN_RANDOM_BYTES];
        SECURE_RANDOM.nextBytes(bytes);
        // The 32 bytes encode to 43 URL-safe characters, with '-' and '_' in place of '+' and '/',
        // giving a 52-character token.
        return TOKEN_PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /**
     * The result is deterministic: the same plain token always yields the same 64-character
     * lowercase hex string, computed from its UTF-8 bytes with SHA-256.
     */
    public static String hashToken(String plainToken) {
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            byte[] result = digest.digest(plainToken.getBytes(StandardCharsets.UTF_8));
            return new String(Hex.encodeHex(result));
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 must be present in every Java SE runtime, so this branch only turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(HASH_ALGORITHM + " algorithm is not available.", e);
        }
    }

    /**
     * Immutable request for one endpoint permission. The values are not checked here, and the
     * method is upper-cased only when createApiToken stores it.
     */
    public static final class EndpointScope {
        private final String httpMethod;
        private final String endpoint;

        public EndpointScope(String httpMethod, String endpoint) {
            this.httpMethod = httpMethod;
            this.endpoint = endpoint;
        }

        public String getHttpMethod() {
            return httpMethod;
        }

        public String getEndpoint() {
            return endpoint;
        }
    }

    public static final class CreatedApiToken {
        private final ApiToken apiToken;
        private final String plainToken;

        /**
         * The constructor is private, so only createApiToken builds instances.
         */
        private CreatedApiToken(ApiToken apiToken, String plainToken) {
            this.apiToken = apiToken;
            this.plainToken = plainToken;
        }

        public ApiToken getApiToken() {
            return apiToken;
        }

        public String getPlainToken() {
            return plainToken;
        }
    }
}
