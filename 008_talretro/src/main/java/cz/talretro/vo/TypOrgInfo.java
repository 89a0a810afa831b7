/*
 * Describes the organisation types the application offers, one immutable value per combination of
 * legislation country, database code and bookkeeping mode, serialised to JSON and XML. Static
 * factories build a fixed catalogue for each country, which getTypOrgInfos concatenates and
 * getByDbKod searches. Labels and descriptions are not stored but fetched from the BundleAccessor
 * on every call, using a key that the static getLokalizacniKodOrg derives from the database code
 * and bookkeeping flag. isSupported checks an entry against license features.
 */
package cz.talretro.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import cz.talretro.api.BundleAccessor;
import cz.talretro.service.LicenseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.xml.bind.annotation.XmlElement;

import org.apache.commons.lang3.StringUtils;

public class TypOrgInfo implements Serializable {

    @JsonProperty("country-code")
    @XmlElement(name = "country-code")
    private final String kodStat;
    /**
     * Left out of JSON output, yet its value still reaches clients inside unique-code, which
     * combines it with the bookkeeping mode.
     */
    @JsonIgnore
    private final String dbKod;
    @JsonProperty("double-entry-bookkeeping")
    @XmlElement(name = "double-entry-bookkeeping")
    private final boolean podvojUcto;
    @XmlElement(name = "demo")
    private final boolean demo;
    @JsonProperty("vat-payer-changeable")
    @XmlElement(name = "vat-payer-changeable")
    private final boolean vatPayerChangeable;
    /**
     * Has no serialisation annotations; the label, description and country getters and toString
     * all read it, so it must be non-null for them.
     */
    private final BundleAccessor bundleAccessor;


    public static final String PODNIKATELE_CZ = "PODNIKATELE";
    public static final String ROZPOCTOVE_CZ = "ROZPOCTOVE";
    public static final String NEZISKOVE_CZ = "NEZISKOVE";
    public static final String PODNIKATELE_SK = "PODNIKATELIA";
    public static final String PODNIKATELE_CH = "UNTERNEHMER_CH";
    public static final String PODNIKATELE_AT = "UNTERNEHMER_AT";
    public static final String SKR_03_DE = "SKR_03_DE";
    public static final String SKR_04_DE = "SKR_04_DE";

    /**
     * Suffixes that tell double-entry from tax-record variants of business types in getUniqueCode;
     * getStatOrgPodvoj writes the same two literals directly.
     */
    public static final String PODVOJNE_UCETNICTVI = "PU";
    public static final String DANOVA_EVIDENCE = "DE";


    public TypOrgInfo(String kodStat, String dbKod, boolean podvojUcto, boolean demo, boolean vatPayerChangeable, BundleAccessor bundleAccessor) {
        this.kodStat = kodStat;
        this.dbKod = dbKod;
        this.podvojUcto = podvojUcto;
        this.demo = demo;
        this.vatPayerChangeable = vatPayerChangeable;
        this.bundleAccessor = bundleAccessor;
    }

    @Override
    public String toString() {
        // Returns the same localized title as getLabel.
        return bundleAccessor.getLabelTitle(getLokalizacniKodOrg());
    }

    @XmlElement(name = "description")
    public String getDescription() {
        return bundleAccessor.getLabelDescription(getLokalizacniKodOrg());
    }

    @XmlElement(name = "label")
    public String getLabel() {
        return bundleAccessor.getLabelTitle(getLokalizacniKodOrg());
    }

    /**
     * Throws IllegalArgumentException for a dbKod the static version does not recognise, so every
     * label and description getter does too.
     */
    private String getLokalizacniKodOrg() {
        return TypOrgInfo.getLokalizacniKodOrg(dbKod, podvojUcto);
    }

    @JsonProperty("country")
    @XmlElement(name = "country")
    public String getCountryName() {
        // The key is the fixed prefix plus the raw country code, e.g. "statLegislativyCZ".
        return bundleAccessor.getLabelTitle("statLegislativy" + kodStat);
    }

    public String getKodStat() {
        return kodStat;
    }

    public String getDbKod() {
        return dbKod;
    }

    public boolean isPodvojUcto() {
        return podvojUcto;
    }

    public boolean isDemo() {
        return demo;
    }

    public boolean isVatPayerChangeable() {
        return vatPayerChangeable;
    }

    @JsonProperty("unique-code")
    @XmlElement(name = "unique-code")
    public String getUniqueCode() {
        return getUniqueCode(getDbKod(), isPodvojUcto());
    }

    /**
     * Only business types get a suffix: PODNIKATELE with double entry gives "PODNIKATELE+PU" and
     * without gives "PODNIKATELE+DE", while ROZPOCTOVE stays "ROZPOCTOVE". This separates the two
     * CZ and the two SK business entries, which share a dbKod.
     */
    public static String getUniqueCode(String dbKod, boolean podvojUcto) {
        return dbKod + (isPodnikatel(dbKod) ? ("+"+(podvojUcto ? TypOrgInfo.PODVOJNE_UCETNICTVI : TypOrgInfo.DANOVA_EVIDENCE)) : "");
    }

    /**
     * The bookkeeping mode picks the base feature, and budget and non-profit types also need
     * "cinnosti"; e.g. ROZPOCTOVE with double entry needs both "podvojne-ucetnictvi" and
     * "cinnosti".
     */
    public boolean isSupported(LicenseHelper licenseHelper) {
        boolean isSupported = podvojUcto ? licenseHelper.hasFeature("podvojne-ucetnictvi") :
                licenseHelper.hasFeature("danova-evidence");

        // The right side is true when no extra feature is needed, and the &= keeps a false base
        // result false.
        isSupported &= !isCinnostiFeatureRequired() || licenseHelper.hasFeature("cinnosti");

        return isSupported;
    }

    private boolean isCinnostiFeatureRequired() {
        return ROZPOCTOVE_CZ.equals(dbKod) || NEZISKOVE_CZ.equals(dbKod);
    }

    public static TypOrgInfo[] getOrgCz(BundleAccessor bundleAccessor) {

        // Four CZ entries: business with double entry, business with tax records, budget and
        // non-profit; only the two business entries are demo.
        return new TypOrgInfo[] {
                getCzPodnikatelePu(bundleAccessor),
                new TypOrgInfo("CZ", PODNIKATELE_CZ, false, true, true, bundleAccessor),
                new TypOrgInfo("CZ", ROZPOCTOVE_CZ, true, false, true, bundleAccessor),
                new TypOrgInfo("CZ", NEZISKOVE_CZ, true, false, true, bundleAccessor)
        };
    }

    public static TypOrgInfo getCzPodnikatelePu(BundleAccessor bundleAccessor) {
        // Also used as the first element of getOrgCz, and equals treats the two as equal.
        return new TypOrgInfo("CZ", PODNIKATELE_CZ, true, true, true, bundleAccessor);
    }

    public static TypOrgInfo[] getOrgSk(BundleAccessor bundleAccessor) {

        // SK business comes as a double-entry demo entry and a non-demo entry without double
        // entry, both with the same dbKod.
        return new TypOrgInfo[] {
                new TypOrgInfo("SK", PODNIKATELE_SK, true, true, true, bundleAccessor),
                new TypOrgInfo("SK", PODNIKATELE_SK, false, false, true, bundleAccessor)
        };
    }

    public static TypOrgInfo[] getOrgCh(BundleAccessor bundleAccessor) {

        // The CH, AT and DE entries are all double entry, non-demo and with the VAT payer flag not
        // changeable.
        return new TypOrgInfo[] {
                new TypOrgInfo("CH", PODNIKATELE_CH, true, false, false, bundleAccessor)
        };
    }

    public static TypOrgInfo[] getOrgAt(BundleAccessor bundleAccessor) {

        return new TypOrgInfo[] {
                new TypOrgInfo("AT", PODNIKATELE_AT, true, false, false, bundleAccessor)
        };
    }

    public static TypOrgInfo[] getOrgDe(BundleAccessor bundleAccessor) {

        // The two German entries differ only in dbKod, one per chart of accounts.
        return new TypOrgInfo[] {
                new TypOrgInfo("DE", SKR_03_DE, true, false, false, bundleAccessor),
                new TypOrgInfo("DE", SKR_04_DE, true, false, false, bundleAccessor)
        };
    }

    /**
     * Builds a resource key by appending a suffix to "typOrganizace", matching codes
     * case-insensitively. German codes ignore podvojUcto, e.g. SKR_04_DE gives
     * "typOrganizacepodnikatelePodvojSKR04"; CZ, CH and AT business share keys, and SK without
     * double entry gets its own. Null or unknown codes reach the throw.
     */
    public static String getLokalizacniKodOrg(String kodTypOrg, boolean podvojUcto) {
        String prefix = "typOrganizace";
        // German codes are checked first and return before podvojUcto is consulted.
        if (StringUtils.equalsAnyIgnoreCase(kodTypOrg, SKR_03_DE, SKR_04_DE)) {
            return prefix + "podnikatelePodvoj" + (SKR_03_DE.equalsIgnoreCase(kodTypOrg) ? "SKR03" : "SKR04");
        }
        if (StringUtils.equalsAnyIgnoreCase(kodTypOrg, PODNIKATELE_CZ, PODNIKATELE_CH, PODNIKATELE_AT)) {
            return prefix + (podvojUcto ? "podnikatelePodvoj" : "podnikateleDanEvid");
        }
        if (PODNIKATELE_SK.equalsIgnoreCase(kodTypOrg)) {
            return prefix + (podvojUcto ? "podnikatelePodvoj" : "PodnikateleJednoducheUcetnictvi");
        }
        if (ROZPOCTOVE_CZ.equalsIgnoreCase(kodTypOrg)) {
            return prefix + "prispevkove";
        }
        if (NEZISKOVE_CZ.equalsIgnoreCase(kodTypOrg)) {
            return prefix + "neziskove";
        }

        throw new IllegalArgumentException("Neznama organizace.");
    }

    public static String getStatOrgPodvoj(String stat, String kodOrg, boolean podvojUcto) {
        // Like getUniqueCode but prefixed with the country and joined by underscores, e.g. ("CZ",
        // "PODNIKATELE", false) gives "CZ_PODNIKATELE_DE" and ("CZ", "NEZISKOVE", true) gives
        // "CZ_NEZISKOVE".
        return stat + "_" + kodOrg + (isPodnikatel(kodOrg) ? "_" + (podvojUcto ? "PU" : "DE") : "");
    }

    public static boolean isSlovenskaLegislativa(String kodTypOrg) {
        return PODNIKATELE_SK.equalsIgnoreCase(kodTypOrg);
    }

    public static boolean isSvycarskaLegislativa(String kodTypOrg) {
        return PODNIKATELE_CH.equalsIgnoreCase(kodTypOrg);
    }

    public static boolean isRakouskaLegislativa(String kodTypOrg) {
        return PODNIKATELE_AT.equalsIgnoreCase(kodTypOrg);
    }

    public static boolean isNemeckaLegislativa(String kodTypOrg) {
        return SKR_03_DE.equalsIgnoreCase(kodTypOrg) || SKR_04_DE.equalsIgnoreCase(kodTypOrg);
    }

    /**
     * True for the business type of every country, both German charts included; the CZ budget and
     * non-profit codes and null give false.
     */
    public static boolean isPodnikatel(String typOrganizace) {
        return StringUtils.equalsAnyIgnoreCase(typOrganizace,
                PODNIKATELE_CZ, PODNIKATELE_SK, PODNIKATELE_CH, PODNIKATELE_AT, SKR_03_DE, SKR_04_DE);
    }

    /**
     * Builds new instances on each call in the order CZ, SK, CH, AT, DE, ten entries in a mutable
     * list.
     */
    public static List<TypOrgInfo> getTypOrgInfos(BundleAccessor bundleAccessor) {
        List<TypOrgInfo> infos = new ArrayList<>();
        infos.addAll(Arrays.asList(TypOrgInfo.getOrgCz(bundleAccessor)));
        infos.addAll(Arrays.asList(TypOrgInfo.getOrgSk(bundleAccessor)));
        infos.addAll(Arrays.asList(TypOrgInfo.getOrgCh(bundleAccessor)));
        infos.addAll(Arrays.asList(TypOrgInfo.getOrgAt(bundleAccessor)));
        infos.addAll(Arrays.asList(TypOrgInfo.getOrgDe(bundleAccessor)));

        return infos;
    }

    /**
     * Matching is exact and case-sensitive and returns the first hit, so PODNIKATELE and
     * PODNIKATELIA yield their double-entry variants. The whole catalogue is rebuilt on every
     * call.
     */
    public static Optional<TypOrgInfo> getByDbKod(BundleAccessor bundleAccessor, String dbKod) {
        for (TypOrgInfo typOrgInfo : TypOrgInfo.getTypOrgInfos(bundleAccessor)) {
            // Every catalogue dbKod is non-null, so a null argument yields empty instead of
            // throwing.
            if (typOrgInfo.getDbKod().equals(dbKod)) {
                return Optional.of(typOrgInfo);
            }
        }

        return Optional.empty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypOrgInfo that = (TypOrgInfo) o;
        return isPodvojUcto() == that.isPodvojUcto() &&
                isDemo() == that.isDemo() &&
                Objects.equals(getKodStat(), that.getKodStat()) &&
                Objects.equals(getDbKod(), that.getDbKod());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getKodStat(), getDbKod(), isPodvojUcto(), isDemo());
    }
}
