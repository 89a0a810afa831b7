package cz.talretro.service.eban.impl.finbricks;

/**
 * Consts for FinBricks
 */
public final class FinBricksConsts {

    /** URL adresa pro volani rozhrani */
    public static final String URL = "https://api.finbricks.com";
    /** URL adresa pro volani rozhrani v testovacim rezimu */
    public static final String TEST_URL = "https://api.sandbox.finbricks.com";
    /** Redirect po uspechu */
    public static final String SUCCESS_URL = "/flexi-cdn/success.html?app=finbricks";

    /** Testovaci id obchodnika */
    public static final String ABRA_MEARCHANT_ID_FOR_TEST = "TEST_MERCHANT_ID_PLACEHOLDER";

    /** Parametr merchantId */
    public static final String PARAM_MERCHANTID = "merchantId";
    /** Parametr clientId */
    public static final String PARAM_CLIENTID = "clientId";
    /** Parametr paymentProvider */
    public static final String PARAM_PROVIDER = "paymentProvider";

    /** Nazev parametru id pozadavku */
    public static final String X_REQUEST_ID = "x-request-id";
    /** Nazev id parametru davky */
    public static final String BATCH_ID = "batch-id";
    /** Nazev id parametru IP adresa */
    public static final String PSU_IP_ADDRESS = "PSU-IP-Address";
    /** Nazev id parametru User Agent */
    public static final String PSU_USER_AGENT = "PSU-User-Agent";

    /** URI: Autorizace*/
    public static final String URI_AUTH_AUTH = "/v2/auth/authenticate";
    /** URI: Autorizace: Token */
    public static final String URI_AUTH_TOKEN = "/auth/token";
    /** URI: Autorizace: Odvolani */
    public static final String URI_AUTH_REVOKE = "/auth/revoke";
    /** URI: Stav poskytovatelu plateb */
    public static final String URI_STATUS_PROVIDERS = "/status/paymentProviders";
    /** URI: Seznam účtů */
    public static final String URI_ACCOUNT_LIST = "/account/list";
    /** URI: Zustatek konkretniho uctu  */
    public static final String URI_ACCOUNT_BALANCE = "/account/balance";
    /** URI: Seznam uctu vcetne zustatku */
    public static final String URI_ACCOUNT_LIST_BALANCE = "/account/listWithBalance";
    /** URI: Pohyby na uctu */
    public static final String URI_ACCOUNT_TRANSACTION = "/account/transactions";
    /** URI: Inicializace platby */
    public static final String URI_TRANSACTION_INIT = "/transaction/platform/init";
    /** URI: Stav platby */
    public static final String URI_TRANSACTION_STATUS = "/transaction/platform/status";

    /** Rozsah opravneni: vypisy */
    public static final String SCOPE_STATEMENT = "AISP";
    /** Rozsah opravneni: vypisy a platby */
    public static final String SCOPE_PAYMENT = "AISP_PISP";
    /** Kod FinBricks */
    public static final String FINBRICKS = "FINBRICKS";
    /** Typ transakce - debit */
    public static final String DEBIT = "DBIT";
    /** Typ transakce - credit */
    public static final String CREDIT = "CRDT";
    /** BIC Raiffeisenbank */
    public static final String BIC_RAIFFEISENBANK = "RZBCCZPP";

    /** Regexp for param value in url */
    public static final String PARAM_URL = "(param=)(.*?)(&|$)";
    /** Regexp for determine variable symbol */
    public static final String PARAM_SYMBOL = "^.*param:([0-9]{1,10}),?.*$";
    /** Regexp for determine amount and currency */
    public static final String AMOUNT_CURRENCY = "^(\\d{1,9}(?:[.,]\\d+)?) ([A-Z]{3})(?=;|$)";

    /** Vychozi pocet dni historie pri autorizaci */
    public static final int DAYS_HISTORY_DEFAULT_AUTH = 90;

    /** Testovaci secret pro mock */
    public static final String SECRET_ID_FOR_MOCK_TEST = "MOCK_SECRET_PLACEHOLDER";

    /**
     * This class only holds constants, and the private constructor prevents instances.
     */
    private FinBricksConsts() {

    }
}
