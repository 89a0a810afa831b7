/*
 * Describes a country's legislation setup: its code, its currency, an optional second currency
 * with a rate, and the organization types it offers, with labels taken from a BundleAccessor.
 * getStaty builds the fixed set of five countries, and the static lookups search that set. The
 * instance methods filter or look up organization types against a LicenseHelper. A country counts
 * as supported only when the license covers its legislation and at least one of its organization
 * types passes its own license check.
 */
package cz.talretro.vo;

import cz.talretro.api.BundleAccessor;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.WSServerRTException;
import cz.talretro.util.PaymentRequiredException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StatInfo {
    private static final Logger LOG = LoggerFactory.getLogger(StatInfo.class);

    public static final String KOD_STATU_CZ = "CZ";
    public static final String KOD_STATU_SK = "SK";
    public static final String KOD_STATU_CH = "CH";
    public static final String KOD_STATU_LI = "LI";
    public static final String KOD_STATU_AT = "AT";
    public static final String KOD_STATU_DE = "DE";
    public static final String KOD_MENY_CZK = "CZK";
    public static final String KOD_MENY_SKK = "SKK";
    public static final String KOD_MENY_EUR = "EUR";
    public static final String KOD_MENY_CHF = "CHF";
    /**
     * LI has a code constant but appears in neither list nor in getStaty. The DACH list is the
     * supported list without CZ and SK.
     */
    public static final List<String> SUPPORTED_COUNTRY_CODES = Collections.unmodifiableList(Arrays.asList(KOD_STATU_CZ, KOD_STATU_SK, KOD_STATU_CH, KOD_STATU_AT, KOD_STATU_DE));
    public static final List<String> DACH_COUNTRY_CODES = Collections.unmodifiableList(Arrays.asList(KOD_STATU_CH, KOD_STATU_AT, KOD_STATU_DE));
    private final String kod;
    private final String kodMeny;
    private final String kodMenyDual;
    private final double kurzDualMeny;
    private final TypOrgInfo[] dostupneOrg;
    private final BundleAccessor bundleAccessor;

    public StatInfo(String kod, String kodMeny, String kodMenyDual, double kurzDualMeny, TypOrgInfo[] dostupneOrg, BundleAccessor bundleAccessor) {
        LOG.debug("StatInfo(kod={}, kodMeny={}, kodMenyDual={}, kurzDualMeny={}, dostupneOrg={}, bundleAccessor)", kod, kodMeny, kodMenyDual, kurzDualMeny, dostupneOrg);
        this.kod = kod;
        this.kodMeny = kodMeny;
        this.kodMenyDual = kodMenyDual;
        this.kurzDualMeny = kurzDualMeny;
        this.dostupneOrg = dostupneOrg;
        this.bundleAccessor = bundleAccessor;
    }

    @Override
    public String toString() {
        // The text comes from the bundle label keyed by "statLegislativy" plus the code, for
        // example "statLegislativyCZ".
        return bundleAccessor.getLabelTitle("statLegislativy" + kod);
    }

    public String getKod() {
        return kod;
    }

    public String getKodMeny() {
        return kodMeny;
    }

    public String getKodMenyDual() {
        return kodMenyDual;
    }

    public double getKurzDualMeny() {
        return kurzDualMeny;
    }

    /**
     * Builds a new array holding only the types whose isSupported passes for this license, in
     * their stored order. The stored array is left unchanged.
     */
    public TypOrgInfo[] getDostupneOrg(LicenseHelper licenseHelper) {
        final List<TypOrgInfo> listOrg = new ArrayList<>();
        for (TypOrgInfo typOrgInfo : dostupneOrg) {
            if (typOrgInfo.isSupported(licenseHelper)) {
                listOrg.add(typOrgInfo);
            }
        }
        return listOrg.toArray(new TypOrgInfo[listOrg.size()]);
    }

    public boolean isSupported(LicenseHelper licenseHelper) {
        return licenseHelper.hasLegislation(kod) && getDostupneOrg(licenseHelper).length > 0;
    }

    public static StatInfo[] getStaty(BundleAccessor bundleAccessor) {
        // Creates a new array and new instances on each call. None has a second currency, so each
        // rate is 0. Slovakia uses EUR, not the SKK constant.
        return new StatInfo[]{
                new StatInfo(KOD_STATU_CZ, KOD_MENY_CZK, null, 0, TypOrgInfo.getOrgCz(bundleAccessor), bundleAccessor),
                new StatInfo(KOD_STATU_SK, KOD_MENY_EUR, null, 0, TypOrgInfo.getOrgSk(bundleAccessor), bundleAccessor),
                new StatInfo(KOD_STATU_CH, KOD_MENY_CHF, null, 0, TypOrgInfo.getOrgCh(bundleAccessor), bundleAccessor),
                new StatInfo(KOD_STATU_AT, KOD_MENY_EUR, null, 0, TypOrgInfo.getOrgAt(bundleAccessor), bundleAccessor),
                new StatInfo(KOD_STATU_DE, KOD_MENY_EUR, null, 0, TypOrgInfo.getOrgDe(bundleAccessor), bundleAccessor),
        };
    }

    public static StatInfo getStatInfo(BundleAccessor bundleAccessor, String kodStatu) throws WSServerRTException {
        // Input is matched case-insensitively, so "sk" finds Slovakia. Null or an unknown code
        // ends in the exception, which quotes the caller's original text.
        final String kod = StringUtils.upperCase(kodStatu);
        for (StatInfo stat: getStaty(bundleAccessor)) {
            if (stat.getKod().equals(kod)) {
                return stat;
            }
        }
        throw new WSServerRTException(String.format("Requested country '%s' is not supported", kodStatu));
    }

    public TypOrgInfo getTypOrgInfo(LicenseHelper licenseHelper, String org) {
        LOG.debug("getTypOrgInfo(licenseHelper, org={})", org);
        final String kod = StringUtils.upperCase(org);
        TypOrgInfo typOrg = null;
        // Searches every stored type, not only licensed ones, matching either the unique code or
        // the database code against the upper-cased input.
        for (TypOrgInfo typOrgInfo : dostupneOrg) {
            if (typOrgInfo.getUniqueCode().equals(kod) || typOrgInfo.getDbKod().equals(kod)) {
                typOrg = typOrgInfo;
                break;
            }
        }
        // A type that exists but is not licensed gives PaymentRequiredException, while a type not
        // found at all gives WSServerRTException, so callers can tell the two cases apart.
        if (typOrg != null && !typOrg.isSupported(licenseHelper)) {
            throw new PaymentRequiredException();
        }
        if (typOrg != null) {
            return typOrg;
        }
        throw new WSServerRTException(String.format("Requested organization type '%s' is not supported for country '%s'", org, this.kod));
    }

    public static StatInfo getDefaultStatInfo(BundleAccessor bundleAccessor) {
        final StatInfo[] staty = getStaty(bundleAccessor);
        // getStaty always has five entries, so this returns the CZ instance.
        return staty.length > 0 ? staty[0] : null;
    }

    public TypOrgInfo getDefaultTypOrg() {
        // Takes the first stored type without a license check, unlike getDostupneOrg.
        return dostupneOrg.length > 0 ? dostupneOrg[0] : null;
    }
}
