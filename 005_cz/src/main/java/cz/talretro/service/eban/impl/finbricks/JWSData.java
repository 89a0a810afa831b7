package cz.talretro.service.eban.impl.finbricks;

import net.minidev.json.JSONObject;

/**
 * JWS data
 */
public class JWSData {

    /** API Finbricks*/
    private final String url;
    /** Uri */
    private final String uri;
    /** Telo */
    private final JSONObject body;
    /** merchantId */
    private String merchantId;
    /** batchId */
    private String batchId;

    /**
     * Konstruktor
     * @param url adresa API
     * @param uri adresa - URI
     * @param body obsah - JSON
     */
    public JWSData(String url, String uri, JSONObject body) {
        // merchantId and batchId stay null until their setters are called.
        this.url = url;
        this.uri = uri;
        this.body = body;
    }

    /**
     * Cesta k API services
     * @return adresa
     */
    public String getUri() {
        // The separator keeps existing query parameters. "/a" gives "/a?merchantId=M" and "/a?x=1"
        // gives "/a?x=1&merchantId=M". An unset merchantId is appended as "null".
        String del = (uri.contains("?")) ? "&" : "?";
        return uri  + del + "merchantId=" + merchantId;
    }

    /**
     * Cesta k API
     * @return adresa
     */
    public String getFullUri() {
        return url + getUri();
    }

    /**
     * Vraci telo v JSON nebo prazdny string
     * @return telo
     */
    public String getBody() {
        if (body != null) {
            // Only overwrites a merchantId key that is already present, never adds one. The stored
            // body object itself changes, so set merchantId before calling.
            if (body.containsKey(FinBricksConsts.PARAM_MERCHANTID)) {
                body.put(FinBricksConsts.PARAM_MERCHANTID, merchantId);
            }
            return body.toString();
        }
        // Without a body the result is the empty string. Use hasBody() to tell the cases apart.
        return "";
    }

    /**
     * Ma telo.
     * @return vrati pravdu kdyz body neni null
     */
    public boolean hasBody() {
        return body != null;
    }

    /**
     * MerchandID
     * @return guid
     */
    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Nastavi MerchandId
     * @param merchantId GUID
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * BatchId
     * @return guid
     */
    public String getBatchId() {
        return batchId;
    }

    /**
     * Nastavi BatchId
     * @param batchId GUID
     */
    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

}
