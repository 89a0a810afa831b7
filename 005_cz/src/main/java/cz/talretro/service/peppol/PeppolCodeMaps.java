/*
 * Holds three fixed lookup tables that translate codes read from a UBL/PEPPOL document into
 * Talretro values: UNECE unit codes into unit codes, payment-means codes into payment-form keys,
 * and invoice type codes into document-type keys. Each table is built by chaining
 * WSMap.of(...).and(...) pairs and then passed through Map.copyOf, so the published maps are
 * unmodifiable and their iteration order is unspecified. Callers look codes up with get, and a
 * code with no entry, such as an unlisted unit, yields null, so the caller must choose the
 * fallback. Several codes share one key; for example, both 30 and 58 give formaUhr.prevod.
 */
package cz.talretro.service.peppol;

import cz.talretro.util.WSUtils;

import java.util.Map;

/**
 * Výchozí číselníky PEPPOL/UBL → Talretro (UNECE kódy → kódy a klíče Talretro).
 * <p>
 * Všechny mapy jsou neměnné.
 */
public final class PeppolCodeMaps {

    /**
     * Private constructor, because the class only carries static tables. Map.copyOf rejects null
     * keys or values with a NullPointerException during class initialisation, so every entry must
     * be non-null.
     */
    private PeppolCodeMaps() {
    }

    /** UNECE Rec. 20 (měrná jednotka) → kód jednotky Talretro. */
    public static final Map<String, String> UNIT_BY_UNECE = Map.copyOf(WSUtils.WSMap.<String, String>of(
                    "H87", "KS")
            .and("KGM", "KG")
            .and("GRM", "G")
            .and("TNE", "T")
            .and("LTR", "L")
            .and("MTR", "M")
            .and("MTK", "M2")
            .and("MTQ", "M3")
            .and("KMT", "KM")
            .and("HUR", "HOD")
            .and("DAY", "DEN")
            .and("MON", "MES")
            .and("SET", "SADA"));

    /** Kód způsobu úhrady (UBL PaymentMeans) → klíč formy úhrady. */
    public static final Map<String, String> FORMA_UHR_BY_PAYMENT_MEANS = Map.copyOf(WSUtils.WSMap.<String, String>of(
                    "10", "formaUhr.hotove")
            .and("20", "formaUhr.sek")
            .and("48", "formaUhr.platKart")
            .and("50", "formaUhr.slozenka")
            .and("97", "formaUhr.zapocet")
            .and("30", "formaUhr.prevod")
            .and("58", "formaUhr.prevod"));

    /** UNECE InvoiceTypeCode → klíč typu dokladu. */
    public static final Map<String, String> TYP_DOKL_K_BY_INVOICE_TYPE = Map.copyOf(WSUtils.WSMap.<String, String>of(
                    "380", "typDokladu.faktura")
            .and("80", "typDokladu.faktura")
            .and("82", "typDokladu.faktura")
            .and("84", "typDokladu.faktura")
            .and("218", "typDokladu.faktura")
            .and("219", "typDokladu.faktura")
            .and("326", "typDokladu.faktura")
            .and("331", "typDokladu.faktura")
            .and("382", "typDokladu.faktura")
            .and("383", "typDokladu.faktura")
            .and("384", "typDokladu.faktura")
            .and("393", "typDokladu.faktura")
            .and("395", "typDokladu.faktura")
            .and("575", "typDokladu.faktura")
            .and("623", "typDokladu.faktura")
            .and("780", "typDokladu.faktura")
            .and("870", "typDokladu.faktura")
            .and("875", "typDokladu.faktura")
            .and("876", "typDokladu.faktura")
            .and("877", "typDokladu.faktura")
            .and("381", "typDokladu.dobropis")
            .and("71", "typDokladu.zalohFaktura")
            .and("386", "typDokladu.zdd")
            .and("388", "typDokladu.zdd"));
}
