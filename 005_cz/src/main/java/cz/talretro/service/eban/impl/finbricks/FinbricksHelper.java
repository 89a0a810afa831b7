/*
 * Connects bank accounts to the Finbricks API: it maps an account's BIC to a provider code, signs
 * each HTTP call with a stored private key, and turns downloaded transaction JSON into internal
 * bank documents. Every remote call goes through processRequest, which checks the licence, reads
 * the key, adds a JWS signature and client headers, picks the real or the test HTTP client, logs
 * the request and response with ids anonymised, turns error statuses into business exceptions and
 * passes the parsed body to a caller-supplied ResponseProcessor. nactiVypisy resolves the provider
 * and the bank account id, then pages through transactions by cursor and builds one Transakce per
 * entry in vytvorDokladZVypisu; failed and skipped entries are returned as Transakce too. Other
 * methods set or clear token fields on accounts that share one client id, compute the download
 * start date and compose result texts. The cached public IP and its timestamp are static, so all
 * instances share them.
 */
package cz.talretro.service.eban.impl.finbricks;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.JsonPathException;

import cz.talretro.AppConstants;
import cz.talretro.api.DataType;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSExpressionOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.elcom.ECRLogger;
import cz.talretro.elcom.ElcomLogger;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.ElBanFormatBLImpl;
import cz.talretro.service.dok.impl.KonSymBLImpl;
import cz.talretro.service.dok.impl.NacitaniVypisuHelper;
import cz.talretro.service.eban.impl.Transakce;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ZarizeniKomBLImpl;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.HttpUtils;
import cz.talretro.util.JsonPathUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStreamUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.w.OsCert;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.ParseException;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance holds regexes compiled in the constructor and a base URL fixed at construction; an
 * ECRLogger set through setLogger receives the request, response and error logs.
 */
public class FinbricksHelper {

    /**
     * Local diagnostic log, separate from the ECRLogger field that records API traffic.
     */
    private static final Logger LOG = LoggerFactory.getLogger(FinbricksHelper.class);

    /**
     * Business layer used for messages, project parameters, lookups of other BL objects and
     * creation of the documents.
     */
    private final DoklIntBLImpl dokladyBL;
    /**
     * Built on the same dokladyBL and used here only to pick the ClenDph of each created document.
     */
    private final NacitaniVypisuHelper helper;

    /**
     * Matches "merchantId=value" in a URI query, up to the next "&" or the end; group 2 is the
     * value that anonymizeParameter masks before logging.
     */
    protected final Pattern patternMerchantId;
    /**
     * Same shape as patternMerchantId, for the clientId query parameter.
     */
    protected final Pattern patternClientId;
    /**
     * Finds "VS:" followed by 1 to 10 digits inside the structured creditor reference; group 1
     * holds the digits, e.g. "VS:123,SS:45" gives "123".
     */
    protected final Pattern patternVs;
    /**
     * Same shape as patternVs, for the "SS:" symbol; on "VS:123,SS:45" it gives "45".
     */
    protected final Pattern patternSs;
    /**
     * Same shape as patternVs, for the "KS:" symbol.
     */
    protected final Pattern patternKs;
    /**
     * Matches an amount at the start of the text followed by a space and a three-letter code, then
     * ";" or the end, e.g. "12,50 EUR;info" gives "12,50" and "EUR"; the integer part may have up
     * to 9 digits.
     */
    protected final Pattern amountInText;

    /**
     * Production or sandbox base URL, chosen once in the constructor from the sandbox parameter.
     */
    private final String url;
    /**
     * Public IP sent in the PSU-IP-Address header; static, so one value is shared by every
     * instance.
     */
    private static String cachedPublicIp;
    /**
     * Time of the last IP lookup in epoch milliseconds, compared with IP_CACHE_TTL_MS.
     */
    private static long ipCachedAt;
    /**
     * Ten minutes; an older cached IP is fetched again on the next request.
     */
    private static final long IP_CACHE_TTL_MS = Duration.ofMinutes(10).toMillis();

    /**
     * While null, logRequest, logResponse and logError write nothing.
     */
    private ECRLogger logger = null;

    /**
     * BIC table keyed by the 8-character form that normalizedBic returns; filled once in the
     * static block and read by providerCode, isVerifiedBank, updateByValidTo and
     * updateForDeactivation.
     */
    protected static final Map<String, CodeStatus> BIC_TO_CODE = new HashMap<>();

    /**
     * Provider code with two flags: verified decides whether bspAbout adds its warning, and
     * sharedClientId makes token updates and deactivation also reach other accounts linked to the
     * same client id.
     */
    private static class CodeStatus {
        private final String code;
        private final boolean verified;
        private final boolean sharedClientId;

        public CodeStatus(String code, boolean verified, boolean sharedClientId) {
            this.code = code;
            this.verified = verified;
            this.sharedClientId = sharedClientId;
        }

        public String getCode() {
            return code;
        }

        public boolean isVerified() {
            return verified;
        }

        public boolean isSharedClientId() {
            return sharedClientId;
        }
    }

    static {
        // Each entry gives the provider code, the verified flag and the sharedClientId flag, in
        // that order.
        BIC_TO_CODE.put("AIRACZPP", new CodeStatus("AIRBANK", true, false));
        BIC_TO_CODE.put("RNCBROBU", new CodeStatus("BCR_RO", false, false));
        BIC_TO_CODE.put("BTRLRO22", new CodeStatus("BT_RO", false, false));
        BIC_TO_CODE.put("CIBHHUHB", new CodeStatus("CIB_HU", false, false));
        BIC_TO_CODE.put("CTASCZ22", new CodeStatus("CREDITAS", false, false));
        BIC_TO_CODE.put("GIBACZPX", new CodeStatus("CSAS", true, true));
        BIC_TO_CODE.put("CEKOCZPP", new CodeStatus("CSOB", false, false));
        BIC_TO_CODE.put("CEKOSKBX", new CodeStatus("CSOB_SK", false, false));
        BIC_TO_CODE.put("GIBAHUHB", new CodeStatus("EBH_HU", false, false));
        BIC_TO_CODE.put("FIOBCZPP", new CodeStatus("FIO", true, false));
        BIC_TO_CODE.put("FIOZSKBA", new CodeStatus("FIO_SK", false, false));
        BIC_TO_CODE.put("INGBROBU", new CodeStatus("ING_RO", false, false));
        BIC_TO_CODE.put("JTBPCZPP", new CodeStatus("JTB", false, false));
        BIC_TO_CODE.put("KOMBCZPP", new CodeStatus("KB", true, true));
        BIC_TO_CODE.put("KOMBSKBA", new CodeStatus("KB_SK", false, false));
        BIC_TO_CODE.put("OKHBHUHB", new CodeStatus("KH_HU", false, false));
        BIC_TO_CODE.put("BREXCZPP", new CodeStatus("MBANK", true, false));
        BIC_TO_CODE.put("BREXSKBX", new CodeStatus("MBANK_SK", false, false));
        BIC_TO_CODE.put("AGBACZPP", new CodeStatus("MONETA", true, false));
        BIC_TO_CODE.put("NTSBDEB1", new CodeStatus("N26_DE", false, false));
        BIC_TO_CODE.put("OTPVHUHB", new CodeStatus("OTP_HU", false, false));
        BIC_TO_CODE.put("KOMASK2X", new CodeStatus("PRIMA_SK", false, false));
        // Besides its table entry, this BIC also triggers the extra currency-amount parsing in
        // vytvorDokladZVypisu through isRaiffeisenbank.
        BIC_TO_CODE.put("RZBCCZPP", new CodeStatus("RAIFFEISEN", false, true));
        BIC_TO_CODE.put("UBRTHUHB", new CodeStatus("RAIFFEISEN_HU", false, false));
        BIC_TO_CODE.put("TATRSKBX", new CodeStatus("TB_SK", false, false));
        BIC_TO_CODE.put("GIBASKBX", new CodeStatus("SLSP_SK", false, false));
        BIC_TO_CODE.put("BACXCZPP", new CodeStatus("UNICREDIT", false, true));
        BIC_TO_CODE.put("UNCRSKBX", new CodeStatus("UNICREDIT_SK", false, true));
        BIC_TO_CODE.put("SUBASKBX", new CodeStatus("VUB_SK", false, false));
    }

    /**
     * dokladyBL must already return a project, because choosing the URL reads a project parameter
     * through it.
     */
    public FinbricksHelper(DoklIntBLImpl dokladyBL) {
        this.dokladyBL = dokladyBL;
        this.helper = new NacitaniVypisuHelper(dokladyBL);

        // "param" in the shared template is replaced by the parameter name, so one regex shape
        // serves both query keys.
        this.patternMerchantId = Pattern.compile("(param=)(.*?)(&|$)".replace("param", "merchantId"));
        this.patternClientId = Pattern.compile("(param=)(.*?)(&|$)".replace("param", "clientId"));
        this.patternVs = Pattern.compile("^.*param:([0-9]{1,10}),?.*$".replace("param", "VS"));
        this.patternSs = Pattern.compile("^.*param:([0-9]{1,10}),?.*$".replace("param", "SS"));
        this.patternKs = Pattern.compile("^.*param:([0-9]{1,10}),?.*$".replace("param", "KS"));
        this.amountInText = Pattern.compile("^(\\d{1,9}(?:[.,]\\d+)?) ([A-Z]{3})(?=;|$)");
        // The base URL depends on isUseProductionsUrl and stays fixed for the life of the
        // instance.
        this.url = isUseProductionsUrl() ? "https://api.finbricks.com" : "https://api.sandbox.finbricks.com";
    }

    /**
     * Production unless the FINBRICKS_USE_SANDBOX parameter is set to true.
     */
    protected boolean isUseProductionsUrl() {
        return dokladyBL.getUctoProject().getParamProvider().isNotTrue(ParamConstants.Parameter.FINBRICKS_USE_SANDBOX);
    }

    /**
     * The test client is used only when the mock parameter equals this exact constant; any other
     * value, or none, uses the real HTTP client.
     */
    private boolean isUseFinbricksMock() {
        return "0a0ee42e-a3ba-41c1-911b-19c89408963f"
                .equals(dokladyBL.getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.FINBRICKS_USE_MOCK));
    }

    /**
     * True when either the statement format or the payment-order format has code FINBRICKS; BIC,
     * IBAN and tokens are not checked here.
     */
    public static boolean isFinbricksFormat(Bsp ucet) {
        return isFinbricksFormatVypis(ucet) || isFinbricksFormatPrikaz(ucet);
    }

    /**
     * Needs an account, a nonblank BIC, a format with code FINBRICKS and a non-null offline
     * provider code. The offline lookup returns "FINBRICKS" for unknown BICs, so it is null only
     * when the normalized BIC is null. Any exception, including one from the supplier, is logged
     * and gives false.
     */
    public static boolean isFinbricks(Bsp ucet, Supplier<ElBanFormat> format) {
        try {
            return ucet != null //
                    && WSStringUtils.trimToNull(ucet.getBic()) != null //
                    && format.get() != null //
                    && "FINBRICKS".equals(format.get().getKod()) //
                    && providerCode(ucet) != null;
        } catch (Exception e) {
            LOG.error(e.getMessage());
            return false;
        }
    }

    /**
     * Ready for statement download: needs a statement token, an IBAN and the Finbricks statement
     * format; the account is dereferenced at once, so it must not be null.
     */
    public static boolean isFinbricksVypis(Bsp ucet) {
        return WSStringUtils.trimToNull(ucet.getTokenVypis()) != null //
                && accountIdentificationFilled(ucet) //
                && isFinbricks(ucet, ucet::getElBanFormatVypis);
    }

    /**
     * Same checks as isFinbricksVypis, but with the payment-order token and format.
     */
    public static boolean isFinbricksPrikaz(Bsp ucet) {
        return WSStringUtils.trimToNull(ucet.getTokenPrikaz()) != null //
                && accountIdentificationFilled(ucet) //
                && isFinbricks(ucet, ucet::getElBanFormatPrikaz);
    }

    /**
     * Only the IBAN counts as identification; the domestic account number is not checked.
     */
    public static boolean accountIdentificationFilled(Bsp ucet) {
        return WSStringUtils.trimToNull(ucet.getIban()) != null;
    }

    public static boolean isFinbricksFormatVypis(Bsp ucet) {
        return ucet != null && ucet.getElBanFormatVypis() != null && "FINBRICKS".equals(ucet.getElBanFormatVypis().getKod());
    }

    public static boolean isFinbricksFormatPrikaz(Bsp ucet) {
        return ucet != null && ucet.getElBanFormatPrikaz() != null && "FINBRICKS".equals(ucet.getElBanFormatPrikaz().getKod());
    }

    /**
     * Offline lookup: never calls the API and returns "FINBRICKS" for BICs missing from the table.
     */
    public static String providerCode(Bsp ucet) {
        return providerCode(ucet, false);
    }

    /**
     * Order of lookup: no normalized BIC gives null; a table hit gives its code, e.g. KOMBCZPP
     * gives "KB"; offline, an unknown BIC gives the placeholder "FINBRICKS"; online, it asks the
     * API's provider list. Any exception in the online lookup is logged and gives null.
     */
    public static String providerCode(Bsp ucet, boolean online) {
        String bankNr = normalizedBic(ucet);
        if (bankNr == null) {
            return null;
        }

        CodeStatus status = BIC_TO_CODE.get(bankNr);
        String code = status != null ? status.getCode() : null;
        if (code != null) {
            return code;
        }

        if (!online) {
            return "FINBRICKS";
        }

        try {
            LOG.warn("Requesting Finbricks provider code for BIC {}", bankNr);
            return new FinbricksHelper(null).obtainProviderCode(bankNr);
        } catch (Exception e) {
            LOG.error(e.getMessage());
            return null;
        }
    }

    /**
     * True only for table entries flagged as verified; an unknown or missing BIC gives false.
     */
    public static boolean isVerifiedBank(Bsp ucet) {
        String bankNr = normalizedBic(ucet);
        CodeStatus status = BIC_TO_CODE.get(bankNr);
        return status != null && status.isVerified();
    }

    /**
     * Builds "number/bank code" with "-" for each blank part, e.g. an account with no bank code
     * gives "123456/-"; used in messages.
     */
    public static String formatAccountNr(Bsp ucet) {
        return WSStringUtils.trimToDefault(ucet.getBuc(), "-") + "/" + WSStringUtils.trimToDefault(WSUtils.getKodOrNull(ucet.getSmerKod()), "-");
    }

    /**
     * A new random UUID string, used as a client id when starting authentication.
     */
    public String generateClientId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Posts the client id, provider, scope and callback URL to the authentication endpoint and
     * returns the URL the user must open. merchantId is sent as null in the JSON, while
     * processRequest sets the merchant id on the JWSData wrapper. redirectUrl is read as required,
     * so a response without it ends in a WSBusinessException.
     */
    public String obtainRedirectUrl(String clientId, String provider, String scope, String callbackUrl) throws Exception {
        JSONObject json = new JSONObject();
        json.put("merchantId", null);
        json.put("paymentProvider", provider);
        json.put("clientId", clientId);
        json.put("scope", scope);
        json.put("callbackUrl", callbackUrl);

        JWSData jwsData = new JWSData(this.url, "/v2/auth/authenticate", json);

        return processRequest(HttpPost::new, jwsData, (context, code) -> read(context, "$.redirectUrl", String.class, true));
    }

    /**
     * Reads the provider list and selects the paymentProvider of banks whose BIC matches the given
     * text as a case-insensitive prefix.
     */
    public String obtainProviderCode(String bic) throws Exception {
        JWSData jwsData = new JWSData(this.url, "/status/paymentProviders", null);

        return processRequest(HttpGet::new, jwsData,
                (context, statusCode) -> readItem(context,
                        "$.banks[?(@.identification.bic=~/" + bic + ".*/i)].identification.paymentProvider", false));
    }

    /**
     * Returns validTo of the first token entry for the client and provider; a body that is exactly
     * an empty JSON array gives null, which updateByValidTo reports as an error. The parser
     * accepts a varying number of fractional-second digits.
     */
    public LocalDateTime obtainTokenValidTo(String clientId, String provider) throws Exception {
        String uri = "/auth/token?clientId=" + clientId + "&provider=" + provider;
        JWSData jwsData = new JWSData(this.url, uri, null);

        return processRequest(HttpGet::new, jwsData, (context, statusCode) -> {
            if ("[]".equals(context.jsonString())) {
                return null;
            }
            String validTo = read(context, "$.[0].validTo", String.class, false);
            return WSFormatUtil.parseDateTimeVarFraction(validTo);
        });
    }

    /**
     * True only when the DELETE answers 204; another success code gives false, while a status of
     * 400 or more throws inside processRequest.
     */
    public boolean revokeToken(String clientId) throws Exception {
        String uri = "/auth/revoke?clientId=" + clientId;
        JWSData jwsData = new JWSData(this.url, uri, null);

        return processRequest(HttpDelete::new, jwsData, (context, statusCode) -> 204 == statusCode);
    }

    /**
     * Whitespace is removed from the stored IBAN before matching, so a grouped IBAN with spaces
     * still matches the compact form in the account list.
     */
    public String obtainBankAccountId(String clientId, String providerCode, String iban) throws Exception {
        String uri = "/account/list?paymentProvider=" + providerCode + "&clientId=" + clientId;
        JWSData jwsData = new JWSData(this.url, uri, null);

        return processRequest(HttpGet::new, jwsData,
                (context, statusCode) -> readBankAccountId(context, WSStringUtils.deleteWhitespace(iban)));
    }

    /**
     * Exact string match on the IBAN, with no case folding.
     */
    protected String readBankAccountId(DocumentContext context, String iban) throws WSBusinessException {
        return readItem(context, "$.accounts[?(@.identification.iban=='" + iban + "')].id", false);
    }

    /**
     * Same endpoint as obtainBankAccountId but returns every listed IBAN; updateByValidTo uses the
     * list to find accounts that share one client id.
     */
    public List<String> obtainSupportedBankAcountIbans(String clientId, String providerCode) throws Exception {
        String uri = "/account/list?paymentProvider=" + providerCode + "&clientId=" + clientId;
        JWSData jwsData = new JWSData(this.url, uri, null);

        return processRequest(HttpGet::new, jwsData, (context, statusCode) -> readSupportedBankAcountIbans(context));
    }

    protected List<String> readSupportedBankAcountIbans(DocumentContext context) throws WSBusinessException {
        return read(context, "$.accounts[*].identification.iban", ArrayList.class, false);
    }

    /**
     * Returns the parsed document of one page; a null cursor requests the first page, otherwise
     * the cursor is added to the query. batchId travels in JWSData and reaches the response log as
     * "batch-id".
     */
    public DocumentContext downloadTransactions(String clientId, String bankAccountId, String providerCode, LocalDate from, LocalDate to,
            String batchId, String cursor) throws Exception {
        String uri = "/account/transactions?paymentProvider=" + providerCode //
                + "&bankAccountId=" + bankAccountId //
                + "&clientId=" + clientId //
                + "&dateFrom=" + WSFormatUtil.formatToShortUrlDate(from) //
                + "&dateTo=" + WSFormatUtil.formatToShortUrlDate(to) //
                + (cursor != null ? "&cursor=" + cursor : "");
        JWSData jwsData = new JWSData(this.url, uri, null);
        jwsData.setBatchId(batchId);

        return processRequest(HttpGet::new, jwsData, (context, statusCode) -> context);
    }

    /**
     * Never throws: a failure while resolving the provider or the account id returns a one-element
     * list holding an error Transakce. A failure while paging appends an error entry and returns
     * what earlier pages produced.
     */
    public List<Transakce> nactiVypisy(Bsp ucet, LocalDate from, LocalDate to) {
        LOG.info("Downloading transactions from: {} to: {}", from, to);
        List<Transakce> transakce = new ArrayList<>();

        String providerCode;
        String bankAccountId;
        try {
            providerCode = providerCodeOnline(ucet);
            bankAccountId = obtainBankAccountId(ucet.getTokenVypis(), providerCode, ucet.getIban());
            if (bankAccountId == null) {
                // An IBAN the provider does not list becomes a business error, which the catch
                // below turns into the error entry.
                String msg = dokladyBL.getMessage("unknownAccount", "Účet %p, IBAN: %p nebyl nalezen u Finbricks.",
                        formatAccountNr(ucet), WSStringUtils.trimToDefault(ucet.getIban(), "-"));
                throw new WSBusinessException(msg);
            }
        } catch (Exception e) {
            transakce.add(Transakce.error(ucet, e));
            return transakce;
        }

        // One counter runs over all pages and starts at 1, so with 50 entries per page the third
        // entry of the second page gets number 53.
        AtomicInteger transactionNr = new AtomicInteger(1);
        String cursor = null;
        // Short random batch id, the first 13 characters of a UUID, shared by all pages of one
        // download; it appears in document numbers, error texts and the response log.
        String batchId = WSStringUtils.cut(UUID.randomUUID().toString(), 13);
        do {
            TransactionBatch batch;
            try {
                DocumentContext raw = downloadTransactions(ucet.getTokenVypis(), bankAccountId, providerCode, from, to, batchId, cursor);
                batch = nactiVypis(raw, batchId, transactionNr, ucet);
            } catch (Exception e) {
                transakce.add(Transakce.error(ucet, e));
                return transakce;
            }

            if (batch.getTransakce() != null) {
                transakce.addAll(batch.getTransakce());
            }
            // A blank or missing next-page cursor ends the loop.
            cursor = WSStringUtils.trimToNull(batch.getCursor());
        } while (cursor != null);

        return transakce;
    }

    /**
     * If the transactions array cannot be sized, the batch carries only a "no transactions"
     * message. Otherwise each index becomes one Transakce, and the shared counter advances for
     * every entry, including ignored and failed ones.
     */
    protected TransactionBatch nactiVypis(DocumentContext context, String batchId, AtomicInteger transactionNr, Bsp ucet) throws WSBusinessException {
        int size;
        try {
            size = context.read("$.transactions.size()");
        } catch (Exception e) {
            return new TransactionBatch(dokladyBL.getMessage("noTransactions", "Výpis neobsahuje transakce."));
        }

        // Value of the link whose rel is nextPage; null when absent, which ends paging.
        String cursor = readItem(context, "$.links[?(@.rel == 'nextPage')].value", false);
        List<Transakce> transakce = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Transakce doklInt = vytvorDokladZVypisu(context, batchId, i, transactionNr.getAndIncrement(), ucet);
            transakce.add(doklInt);
        }
        return new TransactionBatch(transakce, cursor);
    }

    /**
     * Checks run in this order: booking status, date, reference, direction, document type and
     * currency; each failure returns an error Transakce carrying the transaction's context. The
     * required amount value and currency are read with required=true, so their absence throws a
     * WSBusinessException to nactiVypisy instead. After the checks, the document gets dates, type,
     * currency and rate, symbols, notes, counterparty and total.
     */
    protected Transakce vytvorDokladZVypisu(DocumentContext context, String batchId, int i, int transactionNr, Bsp ucet) throws WSBusinessException {
        String prefix = "$.transactions[" + i + "].";
        // Both readers prefix each relative path with this entry's index, e.g. i=2 and
        // "amount.value" read "$.transactions[2].amount.value".
        DocumentContextReader<String> stringReader = (path, required) -> read(context, prefix + path, String.class, required);
        DocumentContextReader<Double> doubleReader = (path, required) -> read(context, prefix + path, Double.class, required);

        String entryReference = stringReader.read("entryReference", false);
        String fbxReference = stringReader.read("fbxReference", false);
        String status = stringReader.read("status", false);
        String bookingDate = stringReader.read("bookingDate.date", false);

        // Skipped unless booked: any status other than BOOK, or no status and no booking date; an
        // entry with no status but a booking date is processed.
        if ((status != null && !("BOOK".equals(status))) //
                || ((status == null) && (bookingDate == null))) {
            return Transakce.ignored(ucet);
        }

        // On a parse failure the date stays null; the error is returned only after the symbols are
        // parsed, so the message can show the VS.
        Calendar datum = null;
        try {
            datum = WSFormatUtil.parseDate(bookingDate, "yyyy-MM-dd");
        } catch (Exception e) { // pokud selze, bude datum null
        }

        String creditDebitIndicator = stringReader.read("creditDebitIndicator", false); // CRDT nebo DBIT
        double castka = doubleReader.read("amount.value", true);
        String rf = stringReader.read("entryDetails.transactionDetails.remittanceInformation.structured.creditorReferenceInformation.reference",
                false);

        // Symbols come only from the structured creditor reference; a null reference gives null
        // for all three.
        String vs = parseSymbol(this.patternVs, rf);
        String ss = parseSymbol(this.patternSs, rf);
        String ks = parseSymbol(this.patternKs, rf);

        if (datum == null) {
            String msg = dokladyBL.getMessage("neniDatumTransakceFinbricks", "Nepodařilo se získat datum transakce.");
            return Transakce.error(ucet, buildErrMsg(bookingDate, WSUtils.defaultIfNull(fbxReference, entryReference), creditDebitIndicator, castka, //
                    vs, msg, batchId, i));
        }

        // Date from which fbxReference is preferred; when the parameter is not set, fbxReference
        // is preferred for every date.
        LocalDate fbxRefSince = dokladyBL.getUctoProject().getParamProvider()
                .getDateValue(ParamConstants.Parameter.FINBRICKS_USE_FBXREFERENCE, ucet);
        boolean useFbxRef = fbxRefSince == null || !WSCalendarUtil.toLocalDate(datum).isBefore(fbxRefSince);

        // A blank fbxReference falls back to entryReference. The chosen value is stored as cisObj
        // and vypisHash, so changing the parameter date changes what is stored for transactions
        // booked after it.
        String trReference = (useFbxRef && WSValidationUtil.isNotBlank(fbxReference)) ? fbxReference : entryReference;
        if (trReference == null) {
            String msg = dokladyBL.getMessage("neniEntryReferenceTransakceFinbricks", "Nepodařilo se získat identifikátor transakce.");
            return Transakce.error(ucet, buildErrMsg(bookingDate, null, creditDebitIndicator, castka, vs, msg, batchId, i));
        }

        // Any other indicator, including null, is an error.
        if (!"DBIT".equals(creditDebitIndicator) && !"CRDT".equals(creditDebitIndicator)) {
            String msg = dokladyBL.getMessage("neznamyTypPohybuFinbricks", "Nepodporovaná hodnota pro typ pohybu: '%p'.", creditDebitIndicator);
            return Transakce.error(ucet, buildErrMsg(bookingDate, trReference, creditDebitIndicator, castka, vs, msg, batchId, i));
        }

        // A new document with its default values, before any field below is set.
        DoklInt doklad = dokladyBL.newVoInstance();
        dokladyBL.initNewVoDefaults(doklad);

        // VAT dates are filled only when the company is a VAT payer on the transaction date;
        // otherwise they are cleared.
        final boolean bPlatce = dokladyBL.isPlatceDph(datum);
        doklad.setDatVyst(datum);
        doklad.setDatUcto(datum);
        if (bPlatce) {
            doklad.setDuzpPuv(datum);
            doklad.setDuzpUcto(datum);
        } else {
            doklad.setDuzpPuv(null);
            doklad.setDuzpUcto(null);
        }

        // typ dokladu je zavisly na tom zda jde o prijem nebo vydej
        // ziska se podle nastaveni platneho k datu transakce
        Nastaveni nastav = dokladyBL.getUctoProject().getNastaveni(datum, dokladyBL.getSessionManager());
        // Direction also chooses the movement-type key and the document series taken from the
        // account.
        boolean isVydej = "DBIT".equals(creditDebitIndicator);
        TypDokl typDoklBan;
        if (isVydej) {
            typDoklBan = nastav.getTdBanVydej();
            doklad.setTypPohybuK("typPohybu.vydej");
            doklad.setRada(ucet.getRadaVydej());
        } else {
            typDoklBan = nastav.getTdBanPrijem();
            doklad.setTypPohybuK("typPohybu.prijem");
            doklad.setRada(ucet.getRadaPrijem());
        }
        // A missing document type in the settings valid for that date gives an error whose text
        // adds where the setting is found.
        if (typDoklBan == null) {
            String tdProperty = isVydej ? "tdBanVydej" : "tdBanPrijem";
            String msg = dokladyBL.getMessage("nastaveniNeniTypDokladu", "V nastavení pro datum %p není vyplněn potřebný typ dokladu.",
                    WSFormatUtil.formatToShortDate(datum));
            NastaveniBLImpl nastBl = (NastaveniBLImpl) dokladyBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
            String detail = dokladyBL.getMissingPropertyLine(nastBl, tdProperty, "nastaveniEUModulyPN", "penizePN", "nastaveniTdBanVypisPN");
            return Transakce.error(ucet, msg + " " + detail);
        }

        // Amount in the instruction's currency; optional, and it may later be taken from the
        // additional information or from the booked amount.
        Double instructedAmount = null;
        Double instructedAmountData = doubleReader.read("entryDetails.transactionDetails.amountDetails.instructedAmount.amount.value", false);
        if (instructedAmountData != null) {
            instructedAmount = instructedAmountData;
        }

        // The account currency defaults to the project's base currency.
        final Mena menaUcet = WSUtils.defaultIfNull(ucet.getMena(), dokladyBL.getUctoProject().getZaklMena());

        String menaKod = stringReader.read("amount.currency", true);
        // The booked amount must be in the account currency; a mismatch is reported and the entry
        // is not imported.
        if (!WSStringUtils.equals(menaKod, menaUcet.getKod())) {
            String msg = dokladyBL.getMessage("nesouhlasiMenaFinbricks", "Měna transakce '%p' neodpovídá měně účtu '%p'.", menaKod, menaUcet);
            return Transakce.error(ucet, buildErrMsg(bookingDate, trReference, creditDebitIndicator, castka, vs, msg, batchId, i));
        }

        String instructedCurrency = stringReader.read("entryDetails.transactionDetails.amountDetails.instructedAmount.amount.currency", false);
        MenaBLImpl menaBL = (MenaBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_MENY_ID);

        Mena mena = null;
        // For this BIC, when no instructed amount is given, a leading amount is parsed from the
        // additional information, e.g. "12,50 EUR;…" gives 12.5 EUR, and it is used only if the
        // currency code exists in the currency table.
        if (isRaiffeisenbank(ucet) && instructedAmount == null) {
            String additionalRemittanceInformation = stringReader.read("entryDetails.transactionDetails.additionalRemittanceInformation", false);
            // u Raiffeisenbank se castka v cizi mene parsuje take z informacni sekce v tomto formatu: "{amount} {currency};{informace}"
            CurrencyAmount currencyAmount = parseCurrencyAmount(additionalRemittanceInformation);
            if (currencyAmount.isDefined()) {
                mena = menaBL.findByCode(currencyAmount.currency); // overeni ze vyparsovana mena existuje
                if (mena != null) {
                    instructedAmount = currencyAmount.amount;
                    instructedCurrency = currencyAmount.currency;
                }
            }
        }
        // The document's currency code is the instructed currency when known, otherwise the booked
        // one.
        menaKod = WSUtils.defaultIfNull(instructedCurrency, menaKod);

        if (mena == null) {
            mena = menaBL.findByCode(menaKod);
        }

        boolean isCiziMena = dokladyBL.getUctoProject().isCiziMena(menaKod);
        if (mena == null) {
            String msg = dokladyBL.getMessage("neznamaMenaFinbricks", "Uvedená měna '%p' nebyla nalezena.", menaKod);
            return Transakce.error(ucet, buildErrMsg(bookingDate, trReference, creditDebitIndicator, castka, vs, msg, batchId, i));
        }

        // isVMeneUctu: the transaction currency equals the account currency; isUcetDomaciMena: the
        // account is kept in the base currency.
        final boolean isVMeneUctu = WSValueObject.equalsIgnoreVersion(menaUcet, mena);
        final boolean isUcetDomaciMena = WSValueObject.equalsIgnoreVersion(dokladyBL.getUctoProject().getZaklMena(), menaUcet);

        // Instructed but not performed: nothing booked although a nonzero instructed amount
        // exists; that amount is later moved into the note and the total becomes 0.
        boolean isInstructedNotPerformed = castka == 0.0 && instructedAmount != null && instructedAmount != 0.00;
        boolean isCiziUcet = !(isVMeneUctu || isUcetDomaciMena);
        // Foreign account with a third currency, e.g. a EUR account with 100 USD instructed and 92
        // EUR booked: USD 100 goes to the alternative fields and the document continues in EUR
        // with 92.
        if (isCiziUcet && instructedAmount != null && !isInstructedNotPerformed) {
            // kdyz mam cizi ucet a platba/transakce je v cizi mene jine nez je mena uctu...
            doklad.setMenaAlt(mena);
            doklad.setSumCelkemAlt(instructedAmount);
            mena = menaUcet;
            instructedAmount = castka;
        }

        // Foreign account paid in its own currency without an instructed amount: the booked amount
        // is already the foreign amount.
        boolean isCiziUcetSTransakciVJehoMene = isVMeneUctu && !isUcetDomaciMena;
        if (isCiziUcetSTransakciVJehoMene && instructedAmount == null) {
            // nasetovat castku v cizi mene pro cizi ucet
            instructedAmount = castka;
        }

        // When still no source amount is known, a foreign currency is an error, while a domestic
        // one uses the booked amount.
        if (instructedAmount == null) {
            if (isCiziMena) {
                String msg = dokladyBL.getMessage("ciziMenaNeniCastkaTransakceFinbricks",
                        "Nepodařilo se zjistit zdrojovou částku pro platbu v cizí měně.");
                return Transakce.error(ucet, buildErrMsg(bookingDate, trReference, creditDebitIndicator, castka, vs, msg, batchId, i));
            }
            instructedAmount = castka;
        }

        String ia = null;
        // Builds the "IA: amount code" note line, then zeroes the amount so the document total is
        // 0.
        if (isInstructedNotPerformed) {
            ia = String.format("IA: %s %s",
                    WSFormatUtil.formatCurrencyByValSettings(instructedAmount, this.dokladyBL, "sumCelkem", Locale.getDefault()),
                    menaKod);
            instructedAmount = 0.00;
        }

        // A rate is sought only for a nonzero booked amount when a foreign currency or a foreign
        // account is involved; otherwise both values stay 0.
        double kurz = 0;
        double kurzMnozstvi = 0;
        if (castka != 0.0 && (isCiziMena || isCiziUcet)) {
            // Derived from the two amounts only for a base-currency account; e.g. not inverted,
            // 2500 booked, 100 instructed, quantity 1 gives 2500×1/100 = 25. Inverted gives
            // 100×1/2500 = 0.04, then the swap below stores quantity 0.04 and rate 1.
            if (!isVMeneUctu) { // u ciziho uctu s platbou v jeho mene se kurz nepocita
                kurzMnozstvi = mena.getKurzMnozstvi();
                if (!isCiziUcet) {
                    if (this.dokladyBL.getUctoProject().isInvertedExchangeRate()) {
                        kurz = WSMath.divide(WSMath.multiply(instructedAmount, kurzMnozstvi), WSMath.bd(castka)).doubleValue();
                    } else {
                        kurz = WSMath.divide(WSMath.multiply(castka, kurzMnozstvi), WSMath.bd(instructedAmount)).doubleValue();
                    }
                }
                if (kurz != 0 && this.dokladyBL.getUctoProject().isInvertedExchangeRate()) {
                    double tmp = kurzMnozstvi;
                    kurzMnozstvi = kurz;
                    kurz = tmp;
                }
            }
            // If no rate was derived, e.g. for a foreign account, the rate table entry for the
            // currency and date is used; with none found the rate stays 0.
            if (kurz == 0) {
                KurzBLImpl kurzBL = (KurzBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_KURZY_ID);
                Kurz kurzByDatum = kurzBL.findKurzByDatum(mena, datum);
                if (kurzByDatum != null) {
                    kurz = kurzByDatum.getKurz();
                    kurzMnozstvi = kurzByDatum.getKurzMnozstvi();
                }
            }
        }

        // The document type is applied first, then the data of the bank account.
        doklad.setTypDokl(typDoklBan);
        dokladyBL.fillDokladTypemDokladu(doklad, typDoklBan, false);

        dokladyBL.fillByBsp(doklad, ucet, doklad.getBsp(), false);

        // The currency is set only when it differs from the account currency.
        if (!WSValueObject.equalsIgnoreVersion(menaUcet, mena)) {
            doklad.setMena(mena);
        }

        doklad.setStavUzivK("stavUziv.nactenoElPosledni");
        doklad.setBezPolozek(true);

        ClenDph clenDph = this.helper.getClenDph(typDoklBan, doklad.getTypPohybuK(), false);
        doklad.setClenDph(clenDph);

        // Transaction reference, cut to the maximum length of the cisObj field.
        doklad.setCisObj(dokladyBL.cutToMaxLength(trReference, "cisObj"));

        // Leading zeros are removed, so "000123" becomes "123".
        doklad.setVarSym(WSStringUtils.trimToNull(WSStringUtils.stripLeadingZeroes(vs)));
        doklad.setSpecSym(WSStringUtils.trimToNull(WSStringUtils.stripLeadingZeroes(ss)));

        // A constant symbol is looked up by code in the constant-symbol table.
        if (ks != null) {
            KonSymBLImpl konSymBL = (KonSymBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_KONSYM_ID);
            KonSym konSym = konSymBL.findByCode(ks);

            doklad.setKonSym(konSym);
        }

        // RF is added to the note only when no symbol was parsed from it, so its content is not
        // shown twice.
        boolean symbolsEmpty = vs == null && ss == null && ks == null;

        String ti = stringReader.read("entryDetails.transactionDetails.additionalTransactionInformation", false);
        String ri = stringReader.read("entryDetails.transactionDetails.additionalRemittanceInformation", false);
        String ru = stringReader.read("entryDetails.transactionDetails.remittanceInformation.unstructured", false);
        String id = stringReader.read("entryDetails.transactionDetails.references.endToEndIdentification", false);

        // One line per part: IA, then TI, RI, RU and ID each given their prefix if missing, then
        // RF; empty parts are skipped.
        String poznam = WSStringUtils.joinNotEmpty("\n", //
                ia, WSStringUtils.prependIfMissingTrimmed(ti, "TI: "), //
                WSStringUtils.prependIfMissingTrimmed(ri, "RI: "), //
                WSStringUtils.prependIfMissingTrimmed(ru, "RU: "), //
                WSStringUtils.prependIfMissingTrimmed(id, "ID: "), //
                symbolsEmpty ? WSStringUtils.prependIfMissingTrimmed(rf, "RF: ") : null);
        doklad.setPoznam(WSStringUtils.trimToNull(poznam));
        doklad.setPopis(WSStringUtils.trimToNull(ti));

        // The counterparty is the creditor for outgoing and the debtor for incoming payments.
        String nazevFirmy = stringReader.read("entryDetails.transactionDetails.relatedParties."//
                + (isVydej ? "creditor" : "debtor") + ".name", false);
        doklad.setNazFirmy(dokladyBL.cutToMaxLength(nazevFirmy, "nazFirmy"));

        String iban = stringReader.read("entryDetails.transactionDetails.relatedParties."//
                + (isVydej ? "creditorAccount" : "debtorAccount") + ".identification.iban", false);
        doklad.setIban(iban);
        String buc = null;
        // Account number and bank code come from the IBAN; if neither is found, the "other"
        // identification is split at its last "/", e.g. "123456789/0100" gives "123456789" and
        // "0100".
        if (!StringUtils.isBlank(iban)) {
            buc = BspBLImpl.getNormalizedKorektniCisloUctu(WSFormatUtil.extractAccountNumberFromIban(iban),
                    BspBLImpl.getCountryCodeFromIban(iban));
        }
        String kodBanky = WSFormatUtil.extractBankCodeFromIban(iban);
        if (buc == null && kodBanky == null) {
            String other = stringReader.read("entryDetails.transactionDetails.relatedParties."//
                    + (isVydej ? "creditorAccount" : "debtorAccount") + ".identification.other.identification", false);
            buc = WSStringUtils.substringBeforeLast(other, "/");
            kodBanky = WSStringUtils.substringAfterLast(other, "/");
        }

        // The bank code is looked up among entries valid for the transaction's year, taking the
        // first match.
        if (kodBanky != null) {
            SmerKodBLImpl smerKodBL = (SmerKodBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_SMERKOD_ID);
            WSFilters.WSFilter smerKodFilter = WSFilters.and(WSFilters.eq("kod", kodBanky), smerKodBL.createFilterDleRoku(datum.get(Calendar.YEAR)));
            SmerKod smerKod = smerKodBL.findFirstTO(smerKodFilter, false);
            doklad.setSmerKod(smerKod);
        }
        doklad.setBuc(buc);
        doklad.setStredisko(ucet.getStredisko());

        // Both rate values are rounded by the settings of their fields.
        doklad.setKurz(MathBL.round(kurz, "kurz", dokladyBL));
        doklad.setKurzMnozstvi(MathBL.round(kurzMnozstvi, "kurzMnozstvi", dokladyBL));

        // The total goes to the foreign-currency field when a foreign currency or account is
        // involved, otherwise to the domestic one; postValidate then runs as if the field changed
        // from 0.
        if (isCiziMena || isCiziUcet) {
            doklad.setSumOsvMen(instructedAmount);
            dokladyBL.postValidate("sumOsvMen", 0d, instructedAmount.doubleValue(), doklad);
        } else {
            doklad.setSumOsv(instructedAmount);
            dokladyBL.postValidate("sumOsv", 0d, instructedAmount.doubleValue(), doklad);
        }

        // The reference is also the statement hash; the summary number is "year/batchId/number",
        // cut to its field length.
        doklad.setVypisHash(trReference);
        doklad.setCisSouhrnne(dokladyBL.cutToMaxLength(vytvorCisDokl(datum, batchId, transactionNr), "cisSouhrnne"));
        return new Transakce(ucet, doklad);
    }

    /**
     * The bank is recognised by its normalized BIC alone.
     */
    private boolean isRaiffeisenbank(Bsp ucet) {
        String bankNr = normalizedBic(ucet);
        return "RZBCCZPP".equals(bankNr);
    }

    /**
     * Like providerCode, but an unknown BIC is resolved through the API and exceptions propagate;
     * a missing BIC returns null without any call.
     */
    public String providerCodeOnline(Bsp ucet) throws Exception {
        String code = providerCode(ucet, false);
        if (!"FINBRICKS".equals(code)) {
            return code;
        }
        LOG.warn("Requesting Finbricks provider code for BIC {}", normalizedBic(ucet));
        return obtainProviderCode(normalizedBic(ucet));
    }

    /**
     * Normalized by BspBLImpl and cut to 8 characters, the key form used in BIC_TO_CODE.
     */
    private static String normalizedBic(Bsp ucet) {
        return WSStringUtils.cut(BspBLImpl.normalizeBic(ucet), 8);
    }

    /**
     * Rounds source × rate / target to two places, e.g. 100, 25 and 2500 give 1.0.
     */
    protected double calcKurzMnozstvi(double sourceAmount, double targetAmount, double kurz) {
        return WSMath.round(sourceAmount * kurz / targetAmount, 2);
    }

    /**
     * Year of the date, "/", then batch id and four-digit number from transactionNr.
     */
    protected String vytvorCisDokl(Calendar datum, String batchId, int i) {
        return datum.get(Calendar.YEAR) + "/" + transactionNr(batchId, i);
    }

    /**
     * Heading for one account's result; banks not flagged as verified get an extra warning line.
     */
    public String bspAbout(Bsp bsp) {
        String msg = dokladyBL.getLabelTitle("bankaVypisProUcetIban", "Výpis pro účet %p, IBAN: %p", formatAccountNr(bsp),
                WSStringUtils.trimToDefault(bsp.getIban(), "-"));
        if (!isVerifiedBank(bsp)) {
            msg += "\n" + dokladyBL.getMessage("finbricksBankaNeoverenaNacteniVypisu",
                    "Správná funkčnost Finbricks napojení s touto bankou nebyla ověřena!\n"//
                            + "Věnujte zvýšenou pozornost hlášeným chybám a porovnejte si načtené transakce s výpisem účtu.");
        }
        return msg;
    }

    /**
     * Counts entries with a document, ignored and duplicate ones; error entries count only in the
     * total.
     */
    public String vytvorPopisVysledkuNacitani(List<Transakce> transakce) {
        long ok = transakce.stream().filter(t -> t.getDoklad() != null).count();
        long ignored = transakce.stream().filter(Transakce::isIgnored).count();
        long duplicit = transakce.stream().filter(Transakce::isDuplicit).count();

        return dokladyBL.getLabelTitle("resultFinbricks",
                "Zpracovaných transakcí: %p, z toho úspěšně načtených: %p, nezaúčtovaných: %p, duplicitních: %p.", //
                transakce.size(), ok, ignored, duplicit);
    }

    /**
     * Joins all non-null entry messages with newlines.
     */
    public String vytvorPopisChybNacitani(List<Transakce> transakce) {
        return transakce.stream().map(Transakce::getMsg).filter(Objects::nonNull).collect(Collectors.joining("\n"));
    }

    /**
     * A list holding one error entry means the whole download failed, as in nactiVypisy's early
     * returns, so the counts are omitted; the text always ends with a newline.
     */
    public String msgForGui(Bsp bsp, List<Transakce> transakceBsp) {
        boolean vypisActualError = transakceBsp.size() == 1 && transakceBsp.get(0).isError();

        return WSStringUtils.joinNotEmpty("\n", //
                bspAbout(bsp), //
                vypisActualError ? null : vytvorPopisVysledkuNacitani(transakceBsp), //
                vytvorPopisChybNacitani(transakceBsp)) + "\n";
    }

    /**
     * Batch id, "/", and the number zero-padded to four digits, e.g. "abc/0007"; numbers above
     * 9999 keep all their digits.
     */
    protected String transactionNr(String batchId, int i) {
        return batchId + "/" + String.format("%04d", i);
    }

    /**
     * Reader bound to one transaction's path prefix; required fields that are missing throw.
     */
    @FunctionalInterface
    public interface DocumentContextReader<T> {
        T read(String path, boolean required) throws WSBusinessException;
    }

    /**
     * Error line of date, movement, amount, VS and message, followed by "[batch/number; ID:
     * reference]"; each missing value is shown as "-".
     */
    private String buildErrMsg(String bookingDate, String entryReference, String typPohybuK, double amount, String vs, String msg, String batchId,
            int i) {
        String defaultValue = "-";
        String entryRef = dokladyBL.getLabelTitle("finbricksErrorEntryRef", "ID: %p", WSUtils.defaultIfNull(entryReference, defaultValue));
        String datum = dokladyBL.getLabelTitle("finbricksErrorDatum", "Datum: %p", WSUtils.defaultIfNull(bookingDate, defaultValue));
        String pohyb = dokladyBL.getLabelTitle("finbricksErrorTypPohybu", "Pohyb: %p", WSUtils.defaultIfNull(typPohybuK, defaultValue));
        String castka = dokladyBL.getLabelTitle("finbricksErrorCastka", "Částka: %p",
                WSUtils.defaultIfNull(WSFormatUtil.formatCurrency(amount), defaultValue));
        String varSym = dokladyBL.getLabelTitle("finbricksErrorVarSym", "VS: %p", WSUtils.defaultIfNull(vs, defaultValue));
        return WSStringUtils.joinNotEmpty("; ", datum, pohyb, castka, varSym, msg + " [" + transactionNr(batchId, i) + "; " + entryRef + "]");
    }

    /**
     * parsuje jednotlive symboly z {@link Pattern pattern}.
     * {@link #patternVs}, {@link #patternSs}, {@link #patternKs}
     * @param pattern pro VS, SS, KS
     * @param source ze ktereho se najde symbol
     * @return symbol (VS, KS nebo SS) nebo null, pokud source je null ci pattern nic nenajde
     */
    public String parseSymbol(Pattern pattern, String source) {
        if (source == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Only a leading amount is recognised, so "EUR 12,50" gives an empty result; a decimal comma
     * becomes a dot before parsing, and any parse failure also gives the empty result.
     */
    public CurrencyAmount parseCurrencyAmount(String source) {
        if (source == null || source.isEmpty()) {
            return CurrencyAmount.empty();
        }

        Matcher matcher = this.amountInText.matcher(source);
        try {
            if (matcher.find()) {
                Double amount = Double.parseDouble(matcher.group(1).replace(",", "."));
                String currency = matcher.group(2);
                return new CurrencyAmount(currency, amount);
            }
        } catch (Exception ignored) {
            // pri chybe parsovani se vrati CurrencyAmount#empty()
        }
        return CurrencyAmount.empty();
    }

    /**
     * Mutable holder; isDefined needs both currency and amount.
     */
    public static class CurrencyAmount {
        public String currency;
        public Double amount;

        public CurrencyAmount(String currency, Double amount) {
            this.currency = currency;
            this.amount = amount;
        }

        public static CurrencyAmount empty() {
            return new CurrencyAmount(null, null);
        }

        public boolean isDefined() {
            return this.currency != null && this.amount != null;
        }
    }

    /**
     * Wraps JsonPathUtil.read and turns a JsonPathException into a business error that names the
     * path.
     */
    @SuppressWarnings("unchecked")
    private <T> T read(DocumentContext context, String path, Class<T> type, boolean required) throws WSBusinessException {
        try {
            return JsonPathUtil.read(context, path, type, required);
        } catch (JsonPathException e) {
            throw new WSBusinessException(dokladyBL.getMessage("requiredJsonMissingFinbricks", "Povinná položka: '%p' není vyplněna.", path));
        }
    }

    /**
     * Wraps JsonPathUtil.readItem the same way, with an unchecked cast to the caller's type.
     */
    @SuppressWarnings("unchecked")
    private <T> T readItem(DocumentContext context, String path, boolean required) throws WSBusinessException {
        try {
            return (T) JsonPathUtil.readItem(context, path, required);
        } catch (JsonPathException e) {
            throw new WSBusinessException(dokladyBL.getMessage("requiredJsonMissingFinbricks", "Povinná položka: '%p' není vyplněna."));
        }
    }

    /**
     * An error body with a numeric "code" always throws: codes 101, 103 and 749 get localized text
     * plus a reactivation hint, other codes use the server message with the code in brackets, e.g.
     * "Bad request (400)". If the code cannot be read, nothing is thrown and processRequest raises
     * its generic error.
     */
    private void checkError(DocumentContext context) throws WSBusinessException {
        String error = null;
        Integer errCode = null;
        try {
            errCode = context.read("$.code");
            error = context.read("$.message");
        } catch (Exception e) {
            // chybejici polozky se ignoruji
        }

        if (errCode != null) {
            String msg = null;
            switch (errCode) {
                case 101:
                    msg = dokladyBL.getMessage("finbricksClientNotAuthenticated", "Klient není ověřen.");
                    break;
                case 103:
                    msg = dokladyBL.getMessage("finbricksAuthExpired", "Platnost tokenu na straně banky vypršela.");
                    break;
                case 749:
                    msg = dokladyBL.getMessage("finbricksNotAuthorized", "K provedení požadavku nemáte oprávnění.");
                    break;
            }
            if (msg != null) {
                msg += " " + dokladyBL.getMessage("finbricksDoReactivation", "Na bankovním účtu bude pravděpodobně nutné provést novou aktivaci přístupu.");
            }

            throw new WSBusinessException(WSUtils.defaultIfNull(msg, error + " (" + errCode + ")"));
        }
    }

    /**
     * Called only for statuses below 400, with the parsed body, which is null when the response
     * has no entity.
     */
    @FunctionalInterface
    public interface ResponseProcessor<T> {
        T process(DocumentContext context, int statusCode) throws WSBusinessException;
    }

    /**
     * Private key with the merchant id, which is taken from the certificate's name.
     */
    public static class KeyIdPair {
        public PrivateKey key;
        public String merchantId;
    }

    /**
     * The licence is checked before a key is read or anything is sent. The merchant id is set on
     * jwsData before the URI is built and the payload signed, so both use it. The request carries
     * the signature, the cached public IP and the company name as headers; a body is attached only
     * to requests that can hold an entity.
     */
    public <T> T processRequest(Function<String, HttpUriRequest> requestS, JWSData jwsData, ResponseProcessor<T> processor) throws Exception {
        checkLicence();

        JWSSigner signer = new JWSSigner();
        KeyIdPair keyIdPair = readPrivateKey();
        jwsData.setMerchantId(keyIdPair.merchantId);
        HttpUriRequest request = requestS.apply(jwsData.getFullUri());
        request.addHeader("JWS-Signature", signer.signJws(jwsData, keyIdPair.key));
        request.addHeader("PSU-IP-Address", getPublicIpCached());
        request.addHeader("PSU-User-Agent", AppConstants.getCompanyName());

        if (jwsData.hasBody() && (request instanceof HttpEntityEnclosingRequest)) {
            request.addHeader("Content-Type", DataType.json.getContentType());
            ((HttpEntityEnclosingRequest) request).setEntity(new StringEntity(jwsData.getBody()));
        }

        boolean isMockClient = isUseFinbricksMock();
        // Client and response are both closed by try-with-resources, also when an exception is
        // thrown.
        try (CloseableHttpClient client = isMockClient ? mockClient() : createClient()) {
            logRequest(jwsData.getFullUri(), jwsData.getBody());
            try (CloseableHttpResponse response = client.execute(request)) {
                HttpEntity entity = response.getEntity();
                String respBody = null;
                if (entity != null) {
                    // The whole body is read and decoded as UTF-8.
                    byte[] data = WSStreamUtil.readWholeStream(response.getEntity().getContent());
                    respBody = new String(data, StandardCharsets.UTF_8);
                }
                int statusCode = response.getStatusLine().getStatusCode();
                String reasonPhrase = response.getStatusLine().getReasonPhrase();
                Header requestIdHeader = response.getFirstHeader("x-request-id");
                String requestId = requestIdHeader != null ? requestIdHeader.getValue() : null;
                // Logged before the status check, so error responses are recorded too.
                logResponse(statusCode, respBody, requestId, jwsData.getBatchId());

                DocumentContext context = null;
                if (respBody != null) {
                    context = JsonPath.parse(respBody);
                }

                // For a status of 400 or more, checkError may throw a specific message; otherwise
                // a generic one shows the status and reason, e.g. "503 Service Unavailable".
                if (statusCode >= 400) {
                    if (context != null) {
                        checkError(context);
                    }
                    String statusMsg = (statusCode + " " + reasonPhrase).trim();
                    throw new WSBusinessException(WSConfig.getMessageTitle("finbricksUnavailable", "Služba Finbricks není dostupná (status: %p).", statusMsg));
                }

                return processor.process(context, statusCode);
            }
        } catch (WSBusinessException e) {
            throw e;
        } catch (Exception e) {
            logError(e.getMessage());
            throw e;
        }
    }

    /**
     * Fetched again when nothing is cached or the value is older than IP_CACHE_TTL_MS; every
     * request calls this.
     */
    private static String getPublicIpCached() throws IOException {
        if (cachedPublicIp == null || (System.currentTimeMillis() - ipCachedAt) > IP_CACHE_TTL_MS) {
            cachedPublicIp = ConnectionUtil.getPublicIpAddress();
            ipCachedAt = System.currentTimeMillis();
        }
        return cachedPublicIp;
    }

    /**
     * Accounts whose statement or payment-order format is one of the Finbricks formats.
     */
    public List<Bsp> readUctyFinbricks() throws WSBusinessException {
        ElBanFormatBLImpl elBanFormatBLImpl = (ElBanFormatBLImpl) dokladyBL.getVoBL(UctoFormConstants.CIS_ELBANFORMATY_ID);
        List<ElBanFormat> formats = elBanFormatBLImpl.getFormatsForFinbricks();

        WSFilters.WSFilter filter = WSFilters.or(
                WSFilters.in("elBanFormatVypis", formats), //
                WSFilters.in("elBanFormatPrikaz", formats));

        return ((BspBLImpl) this.dokladyBL.getVoBL(UctoFormConstants.BAN_BSP_ID)).readTO(filter);
    }

    /**
     * A blank client id gives an empty list without a query.
     */
    public List<Bsp> readUctyByToken(String clientId) throws WSBusinessException {
        if (WSStringUtils.trimToNull(clientId) == null) {
            return Collections.emptyList();
        }

        WSFilters.WSFilter filter = WSFilters.or(WSFilters.eq("tokenPrikaz", clientId), WSFilters.eq("tokenVypis", clientId));
        return ((BspBLImpl) this.dokladyBL.getVoBL(UctoFormConstants.BAN_BSP_ID)).readTO(filter);
    }

    /**
     * Fails when no expiry is returned. For banks flagged sharedClientId, Finbricks-format
     * accounts whose normalized IBAN is in the provider's list are updated too. Only fields of
     * matching formats are set, and order tokens only when isVypisOnly is false. Nothing is saved
     * here; the returned accounts, the given one first, carry the changes.
     */
    public List<Bsp> updateByValidTo(boolean isVypisOnly, Bsp ucet) throws Exception {
        String clientId = isVypisOnly ? ucet.getTokenVypis() : ucet.getTokenPrikaz();
        String providerCode = providerCodeOnline(ucet);
        LocalDateTime ldt = obtainTokenValidTo(clientId, providerCode);
        if (ldt == null) {
            throw new WSBusinessException(dokladyBL.getMessage("finbricksAuthValidToNotAvailable", "Nepodařilo se ověřit platnost autentizace."));
        }
        List<Bsp> uctyMatchIban = Collections.emptyList();

        CodeStatus codeStatus = BIC_TO_CODE.get(normalizedBic(ucet));
        if (codeStatus != null && codeStatus.isSharedClientId()) {
            List<String> ibans = obtainSupportedBankAcountIbans(clientId, providerCode);
            // A null IBAN list returns an empty list, so not even the given account is updated.
            if (ibans == null) {
                return Collections.emptyList();
            }
            uctyMatchIban = readUctyFinbricks().stream().filter(b -> ibans.contains(BspBLImpl.normalizeIban(b)))
                    .collect(Collectors.toList());
        }

        List<Bsp> ucty = new ArrayList<>();
        ucty.add(ucet);
        ucty.addAll(uctyMatchIban);

        Calendar validToCal = WSCalendarUtil.toCalendar(ldt);
        for (Bsp bsp : ucty) {
            if (isFinbricksFormatVypis(bsp)) {
                bsp.setTokenVypisPlatiDo(validToCal);
                bsp.setTokenVypis(clientId);
            }
            if (!isVypisOnly && isFinbricksFormatPrikaz(bsp)) {
                bsp.setTokenPrikazPlatiDo(validToCal);
                bsp.setTokenPrikaz(clientId);
            }
        }
        return ucty;
    }

    /**
     * Clears all four token fields, whatever isVypisOnly is; for sharedClientId banks also on
     * every account holding the same token as a statement or order token. The accounts are only
     * modified and returned, not saved.
     */
    public List<Bsp> updateForDeactivation(boolean isVypisOnly, Bsp ucet) throws WSBusinessException {
        List<Bsp> ucty = new ArrayList<>();
        ucty.add(ucet);
        CodeStatus codeStatus = BIC_TO_CODE.get(normalizedBic(ucet));
        if (codeStatus != null && codeStatus.isSharedClientId()) {
            List<Bsp> bsps = readUctyByToken(isVypisOnly ? ucet.getTokenVypis() : ucet.getTokenPrikaz());
            ucty.addAll(bsps);
        }
        for (Bsp bsp : ucty) {
            bsp.setTokenVypisPlatiDo(null);
            bsp.setTokenVypis(null);
            bsp.setTokenPrikazPlatiDo(null);
            bsp.setTokenPrikaz(null);
        }
        return ucty;
    }

    /**
     * An explicit start date in the future is an error; with an explicit start and no last
     * transaction, it is returned as is. Otherwise the start is the last transaction date (or
     * today) minus the configured days, but never before the explicit start, e.g. 10 days back
     * from last transaction D gives D−10.
     */
    public LocalDate calculateDateFrom(LocalDate stahovatVypisOd, LocalDate dateOfLastTransaction, LocalDate now, UctoProject project)
            throws WSBusinessException {
        Objects.requireNonNull(now, "ocekava dnesni datum");

        if (stahovatVypisOd != null) {
            if (stahovatVypisOd.isAfter(now)) {
                throw new WSBusinessException(dokladyBL.getMessage("stahovatVypisOdVBudoucnu", "Datum pro stahování výpisů '%p' je budoucnu.",
                        WSFormatUtil.formatToShortDateNoZeroes(stahovatVypisOd)));
            }
            if (dateOfLastTransaction == null) {
                return stahovatVypisOd;
            }
        }

        int days = project.getParamProvider().getIntegerValue(ParamConstants.Parameter.FINBRICKS_TRANSACTION_HISTORY_DAYS);
        LocalDate last = dateOfLastTransaction;
        if (last == null) {
            last = now;
        }

        // Only with a last transaction and the default day count: when last transaction minus days
        // lies more than 90 days before today, the start becomes today minus 90 days.
        if (dateOfLastTransaction != null //
                && days == (int) ParamConstants.Parameter.FINBRICKS_TRANSACTION_HISTORY_DAYS.getDefaultValue()
                && ChronoUnit.DAYS.between(dateOfLastTransaction.minusDays(days), now) > 90) {
            // historie se omezi na 90 dni zpet od dnesniho dne
            days = 90;
            last = now;
        }
        last = last.minusDays(days);
        if (stahovatVypisOd != null && last.isBefore(stahovatVypisOd)) {
            return stahovatVypisOd;
        }
        return last;
    }

    /**
     * Default client built by HttpUtils.
     */
    private CloseableHttpClient createClient() {
        return HttpUtils.createClient();
    }

    private CloseableHttpClient mockClient() {
        LOG.warn("Using Finbricks mock client...");
        return new FinbricksMockClient(dokladyBL.getUctoProject());
    }

    /**
     * Finds a Finbricks key not yet expired: any server key, or a disk key of the current user,
     * with disk keys sorted first. The BL's ordering is replaced only for this query and restored
     * in finally. No key found, or an unreadable key file, ends in a WSBusinessException.
     */
    public KeyIdPair readPrivateKey() throws WSBusinessException {
        final OsCertBLImpl certBL = (OsCertBLImpl) dokladyBL.getVoBL(1044);
        final IOrder[] order = certBL.getOrder();
        final OsCert firstTO;
        try {
            WSFilters.WSFilter eq = WSFilters.eq("typCertK", "typCert.disk"); // přednostně klíče typu disk
            certBL.setOrder(new IOrder[] { new WSExpressionOrder(eq, "typCertK", true) });

            WSFilters.WSFilter filter = WSFilters.and(WSFilters.ge("platiDo", Calendar.getInstance()), WSFilters.eq("ucelCertK", "ucelCertK.finbricks"),
                    WSFilters.or(
                            // serverové klíče
                            WSFilters.eq("typCertK", "typCert.server"),
                            // klíče aktuálního uživatele
                            WSFilters.and(WSFilters.eq("typCertK", "typCert.disk"),
                                    WSFilters.eq("uzivatel", dokladyBL.getUctoProject().getUzivatel()))));

            certBL.putSecondaryFilter(filter);
            firstTO = certBL.findFirstTOSql(filter, false);
        } finally {
            certBL.setOrder(order);
        }

        if (firstTO == null) {
            throw new WSBusinessException(dokladyBL.getMessage("neniPlatnyKlicFinbricks", "Nemáte naimportován žádný platný klíč pro Finbricks."));
        }

        CertificateHelper certificateHelper;
        try {
            certificateHelper = certBL.getCertificateHelper(firstTO, null);
        } catch (IOException e) {
            String errMsg = WSConfig.getMessageTitle("osCertKlioNovyChybaPraceSeSouborem", "Nastala chyba práce se souborem klíče.");
            throw new WSBusinessException(errMsg, e);
        }

        KeyIdPair keyIdPair = new KeyIdPair();
        keyIdPair.key = certificateHelper.getPrivate();
        keyIdPair.merchantId = firstTO.getCertNazev();
        return keyIdPair;
    }

    /**
     * Keeps groups 1 and 3 and replaces the value with its anonymised form; only the first
     * occurrence is changed.
     */
    protected String anonymizeParameter(String uri, Pattern pattern) {
        final Matcher m = pattern.matcher(uri);
        if (m.find()) {
            return m.replaceFirst("$1" + WSFormatUtil.anonymizeString(m.group(2), 2) + "$3");
        }
        return uri;
    }

    /**
     * Changes the value only when the key exists; the value is cast to String.
     */
    protected void anonymizeJsonValue(JSONObject jsonBody, String key) {
        jsonBody.computeIfPresent(key, (k, v) -> WSFormatUtil.anonymizeString((String) v, 2));
    }

    /**
     * Throws access denied when the project does not support Finbricks; processRequest calls this
     * before any other step.
     */
    protected void checkLicence() throws WSAccessDeniedException {
        if (!dokladyBL.getUctoProject().isFinbricksSupported()) {
            String errMsg = dokladyBL.getMessage("akcePristupOdepren", "K této akci nemáte přístup.");
            throw new WSAccessDeniedException(errMsg);
        }
    }

    public void setLogger(ECRLogger logger) {
        this.logger = logger;
    }

    /**
     * Creates a logger for the account but does not install it; pass it to setLogger to record
     * traffic.
     */
    public ECRLogger getLoggerForUcet(Bsp ucet) {
        ZarizeniKomBLImpl zarizeniKomBL = (ZarizeniKomBLImpl) this.dokladyBL.getVoBL(1052);
        return new ElcomLogger(zarizeniKomBL, ucet.getId(), "FINBRICKS " + ucet);
    }

    /**
     * The merchant and client ids are anonymised in the URI and in a JSON body; a body that fails
     * to parse is left out of the log.
     */
    private void logRequest(String uri, String body) {
        if (this.logger != null) {
            JSONObject json = new JSONObject();
            uri = anonymizeParameter(uri, this.patternMerchantId);
            uri = anonymizeParameter(uri, this.patternClientId);
            json.put("uri", uri);
            if (WSStringUtils.trimToNull(body) != null) {
                try {
                    JSONObject jsonBody = (JSONObject) JSONValue.parseWithException(body);
                    anonymizeJsonValue(jsonBody, "merchantId");
                    anonymizeJsonValue(jsonBody, "clientId");
                    body = jsonBody.toString();
                } catch (ParseException e) {
                    body = null;
                    LOG.error(e.getMessage(), e);
                }
                if (body != null) {
                    json.put("body", body);
                }
            }
            this.logger.logRequest(json.toString());
        }
    }

    /**
     * The body is logged as JSON when it parses, otherwise as the raw string; request and batch
     * ids are added when present.
     */
    private void logResponse(int code, String response, String requestId, String batchId) {
        if (this.logger != null) {
            JSONObject json = new JSONObject();
            json.put("code", code);
            try {
                json.put("body", JSONValue.parseWithException(response));
            } catch (Exception e) {
                json.put("body", response);
            }
            if (requestId != null) {
                json.put("x-request-id", requestId);
            }
            if (batchId != null) {
                json.put("batch-id", batchId);
            }
            this.logger.logResponse(json.toString());
        }
    }

    /**
     * Writes only when a logger has been set.
     */
    private void logError(String error) {
        if (this.logger != null) {
            this.logger.logError(error);
        }
    }
}
