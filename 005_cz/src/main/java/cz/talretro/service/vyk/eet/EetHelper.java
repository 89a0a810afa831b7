/*
 * Provides static helpers and validators for sending sales receipts to the EET registry.
 * isEraEet20 and createFilterEraEet20 apply one cutoff rule, in memory and as a query filter, and
 * the payment-type and EET-type mappers depend on it. createTrzba builds the message header and
 * data from a Doklad that must also implement WSEetable, and generateBkp derives the security code
 * from the Base64 PKP signature. The validators return a localized message or null, and the two
 * pre-send checks gather those messages and throw a single WSBusinessException.
 */
package cz.talretro.service.vyk.eet;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedHlavickaType;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedType;
import cz.talretro.service.vyk.eet.ws.generated.TrzbaDataType;
import cz.talretro.service.vyk.eet.ws.generated.TrzbaHlavickaType;
import cz.talretro.service.vyk.eet.ws.generated.TrzbaType;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.dok.Doklad;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.UUID;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * EET pomocne metody
 */
public class EetHelper {

    private static final Logger LOG = LoggerFactory.getLogger(EetHelper.class);

    public static final int EET_VERZE = 4;

    public static final double EET_LIMIT_MIN = 2d;
    public static final double EET_LIMIT_MAX = 60d;

    public static final String EET_REGEX_DIC = "CZ[0-9]{8,10}";
    public static final String EET_PORAD_CIS = "[^0-9a-zA-Z\\.,:;/#\\-_ ]";
    public static final String EET_POKLADNI_ZARIZENI = "^[0-9a-zA-Z\\.,:;/#\\-_ ]{1,20}$";

    /**
     * Calendar months are zero-based, so month 0 is January; the constant is shared, so callers
     * below clone it rather than pass it out.
     */
    private static final Calendar EET_2_0_UCINNOST = new GregorianCalendar(2023, 0, 1);

    private static final int BKP_BLOCK_SIZE = 8;

    public static boolean isEraEet20(Doklad doklad) {
        // The sale date takes precedence; the issue date is only a fallback for documents without
        // EET data.
        Calendar datum = doklad instanceof WSEetable ? ((WSEetable) doklad).getEetDatCasTrzby() : null;
        if (datum == null) {
            datum = doklad.getDatVyst();
        }
        // A document with no date at all is treated as belonging to the new era.
        return datum == null || !datum.before(EET_2_0_UCINNOST);
    }

    public static WSFilters.WSFilter createFilterEraEet20() {
        // Mirrors isEraEet20 as a query: sale date on or after the cutoff, or no sale date and an
        // issue date that is null or on or after the cutoff. Each clone keeps the filter from
        // holding the shared static Calendar.
        return WSFilters.or(
            WSFilters.ge("eetDatCasTrzby", EET_2_0_UCINNOST.clone()),
            WSFilters.and(WSFilters.isNull("eetDatCasTrzby"),
                WSFilters.or(WSFilters.isNull("datVyst"), WSFilters.ge("datVyst", EET_2_0_UCINNOST.clone()))
            )
        );
    }

    public static boolean isZrusenyTypPlatby(String eetTypPlatbyK) {
        return "eetTypPlatby.cestovni".equals(eetTypPlatbyK) || "eetTypPlatby.pouzite".equals(eetTypPlatbyK); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static String typPlatbyProDoklad(String eetTypPlatbyK, Doklad doklad) {
        // The two discontinued payment types become null for new-era documents; any other value,
        // or an older document, passes through unchanged.
        return isZrusenyTypPlatby(eetTypPlatbyK) && isEraEet20(doklad) ? null : eetTypPlatbyK;
    }

    public static String typEetProDoklad(String eetTypK, Doklad doklad) {
        // The simplified mode is mapped to the standard mode in the new era; every other case
        // keeps the given key.
        return "eetTyp.anoZjednoduseny".equals(eetTypK) && isEraEet20(doklad) ? "eetTyp.anoBezny" : eetTypK; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public UUID generateUuid() {
        return UUID.randomUUID();
    }

    public String generateBkp(String pkp) throws Exception {
        // The PKP arrives as Base64 text, and the code is computed over the decoded signature
        // bytes, not over the text.
        byte[] pkpRsaText = Base64.getDecoder().decode(pkp);
        return generateBkp(pkpRsaText);
    }

    protected String generateBkp(byte[] pkpRsaText) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1"); //$NON-NLS-1$
        messageDigest.update(pkpRsaText);
        byte[] bkpHashSha1 = messageDigest.digest();
        // SHA-1 gives 20 bytes, so the hex string has 40 characters and the loop below appends
        // four more 8-character blocks after the first, for example "a1b2c3d4-e5f6a7b8-...".
        String bkpHashSha1Base16 = Hex.encodeHexString(bkpHashSha1);
        // 8-8-8-8-8
        String bkp = bkpHashSha1Base16.substring(0, 8);
        for (int i = 1; i < bkpHashSha1Base16.length() / 8; i++) {
            bkp += "-" + bkpHashSha1Base16.substring(i * 8, (i+1) * 8);
        }
        return bkp;
    }

    public TrzbaType createTrzba(Doklad d, EetCastky eetCastky, String dic,  boolean overeni, boolean prvniZaslani) throws Exception {
        TrzbaHlavickaType hlavicka = new TrzbaHlavickaType();
        // The send time is the current moment, set again on each call, so a resend carries a new
        // timestamp and a new message UUID.
        hlavicka.setDatOdesl(calendarToXMLGregorianCalendar(Calendar.getInstance()));
        hlavicka.setOvereni(overeni);
        hlavicka.setPrvniZaslani(prvniZaslani);
        hlavicka.setUuidZpravy(generateUuid().toString());

        // Precondition: the document must implement WSEetable, otherwise this cast throws
        // ClassCastException.
        WSEetable dEet = (WSEetable) d;

        TrzbaDataType data = new TrzbaDataType();
        data.setEicPopl(StringUtils.trim(dic));
        data.setIdJednotky(dEet.getEetEvidJednotka());
        data.setIdPokl(StringUtils.trim(dEet.getEetPokladniZarizeni()));
        data.setPoradCis(fixDokladPoradCis(d.getKod()));
        data.setDatTrzby(calendarToXMLGregorianCalendar(dEet.getEetDatCasTrzby()));
        // trimToNull turns a blank value into null, so the element is left out of the message
        // instead of being sent empty.
        data.setEicPoverujiciho(StringUtils.trimToNull(dEet.getEetEicPoverujiciho()));
        // The flag is only ever set to TRUE; otherwise it stays null and is omitted.
        if (dEet.isEetPovereniVicePopl()) {
            data.setPovereniVicePopl(Boolean.TRUE);
        }

        data.setCelkTrzba(eetCastky.getCelkTrzba());
        data.setUrcenoCerpZuct(eetCastky.getUrcenoCerpZuct());
        data.setCerpZuct(eetCastky.getCerpZuct());

        TrzbaType trzba = createTrzbaType(hlavicka, data);
        return trzba;
    }

    /**
     * Specializace na Talretro, kde muze kod dokladu obsahovat pomlcky a znaky '/'. EET povoluje pouze znaky
     * "[0-9a-zA-Z\.,:;/#\-_ ]{1,25}"
     */
    public String fixDokladPoradCis(String kod) {
        // Truncates to 25 characters and then replaces every disallowed character with an
        // underscore, for example "FAK*01" becomes "FAK_01" and "Č" becomes "_".
        return StringUtils.substring(kod, 0, 25).replaceAll(EET_PORAD_CIS, "_");
    }

    /**
     * Vlastni vygenerovani elektronicke zpravy EET.
     */
    public TrzbaType createTrzbaType(TrzbaHlavickaType hlavicka, TrzbaDataType data) {
        TrzbaType trzba = new TrzbaType();
        trzba.setHlavicka(hlavicka);
        trzba.setData(data);
        return trzba;
    }

    public Timestamp extractPrijetiTimestamp(OdpovedType odpovedType) {
        Timestamp t = null;
        if (odpovedType != null) {
            XMLGregorianCalendar datXml = null;
            OdpovedHlavickaType hlavicka = odpovedType.getHlavicka();
            // pouzita posledni nenull hodnota
            if (hlavicka.getDatPrij() != null) {
                datXml = hlavicka.getDatPrij();
            }
            if (hlavicka.getDatOdmit() != null) {
                datXml = hlavicka.getDatOdmit();
            }
            if (datXml != null) {
                t = new Timestamp(datXml.toGregorianCalendar().getTime().getTime());
            }
        }
        return t;
    }

    /**
     * Copies only the instant into a new GregorianCalendar in the default time zone, so cal must
     * not be null.
     */
    private XMLGregorianCalendar calendarToXMLGregorianCalendar(Calendar cal) throws DatatypeConfigurationException {
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(cal.getTime());
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
    }

    public String validateEetProvozovna(Integer provozona, boolean isMandatory, WSValueObjectBL bl) {
        String msg = null;
        if (isMandatory && provozona == null) {
            msg = bl.getMessage("eetNeniProvozovna", "Není vyplněno označení evidenční jednotky.");
        }
        // The range check runs only for a non-null value, so it never overrides the missing-value
        // message; 0 and 1000000000 both fail.
        if (provozona != null && (provozona < 1 || provozona > 999999999)) {
            msg = bl.getMessage("eetProvozovnaInvalid", "Označení evidenční jednotky musí být v rozsahu 1 - 999999999.");
        }
        return msg;
    }

    public String validateEetPokladniZarizeni(String zarizeni, boolean isMandatory, WSValueObjectBL bl) {
        String msg = null;
        if (isMandatory && StringUtils.isBlank(zarizeni)) {
            msg = bl.getMessage("eetNeniPokladna", "Není vyplněno označení pokladního zařízení.");
        }
        // The value is trimmed before matching, so surrounding spaces are accepted, but the
        // trimmed text must be 1 to 20 allowed characters.
        if (StringUtils.isNotBlank(zarizeni) && !zarizeni.trim().matches(EET_POKLADNI_ZARIZENI)) {
            msg = bl.getMessage("eetPokladnaInvalid", "Označení pokladního zařízení má nesprávný formát.");
        }
        return msg;
    }

    public String validateEetDicPoverujiciho(String dic, WSValueObjectBL bl) {
        String msg = null;
        // An empty or blank EIC is valid; a filled one must be "CZ" followed by 8 to 10 digits
        // once trimmed.
        if (StringUtils.isNotBlank(dic) && !dic.trim().matches(EET_REGEX_DIC)) {
            msg = bl.getMessage("eetInvalidDICPoverujici", "EIČ pověřujícího má nevalidní formát.");
        }
        return msg;
    }

    public String validateEetLimit(Double limit, WSValueObjectBL bl) {
        String msg = null;
        // Null means no limit and passes; the bounds are inclusive, so 2 and 60 are accepted and
        // 1.9 is rejected.
        if (limit != null && (limit < EET_LIMIT_MIN || limit > EET_LIMIT_MAX)) {
            msg = bl.getMessage("eetLimitInvalid", "Hodnota limitu pro odeslání tržby do EET musí být v rozsahu 2 až 60 sekund.");
        }
        return msg;
    }

    public void validaceEetPredOdeslanimUzivatelskaPole(Doklad d, WSValueObjectBL bl) throws WSBusinessException {
        WSEetable dEet = (WSEetable) d;
        String errs = "";

        boolean dokladEet = d.isDokladEet();

        // For an EET document all three checks run, so the user sees every problem at once, each
        // on its own line.
        if (dokladEet) {

            String valEetProvozovna = validateEetProvozovna(dEet.getEetEvidJednotka(), true, bl);
            if (valEetProvozovna != null) {
                errs = WSFormatUtil.joinLine(errs, valEetProvozovna);
            }

            String valEetDicPoverujiciho = validateEetDicPoverujiciho(dEet.getEetEicPoverujiciho(), bl);
            if (valEetDicPoverujiciho != null) {
                errs = WSFormatUtil.joinLine(errs, valEetDicPoverujiciho);
            }

            String valEetPokladniZarizeni = validateEetPokladniZarizeni(dEet.getEetPokladniZarizeni(), true, bl);
            if (valEetPokladniZarizeni != null) {
                errs = WSFormatUtil.joinLine(errs, valEetPokladniZarizeni);
            }

        } else {
            // A document that is not subject to EET fails with this one message and skips the
            // field checks.
            errs = WSFormatUtil.joinLine(errs, bl.getMessage("eetDokladNeniEet", "Doklad nepodléhá EET."));
        }

        // A v nejhorsim vysledky.
        if (StringUtils.isNotEmpty(errs)) {
            throw new WSBusinessException(errs);
        }

    }

    public void validaceEetPredOdeslanimSystemovaPole(Doklad d, WSValueObjectBL bl) throws WSBusinessException {
        WSEetable dEet = (WSEetable) d;
        String errs = "";

        // Both checks always run, so a document missing both fields reports two lines in a single
        // exception.
        if (dEet.getEetDatCasTrzby() == null) {
            errs = WSFormatUtil.joinLine(errs, bl.getMessage("eetNeniDatCasTrzby", "Není vyplněn datum a čas tržby."));
        }

        if (dEet.getEetStavK() == null) {
            errs = WSFormatUtil.joinLine(errs, bl.getMessage("eetNeniTyp", "Není vyplněn režim EET."));
        }

        if (StringUtils.isNotEmpty(errs)) {
            throw new WSBusinessException(errs);
        }

    }

    /**
     * Pokud je CN v regulerni podobe DIC. Kontrolujeme jen tehdy, pokud se jedna o DIC.
     */
    public void validateEetDic(String dic, DokladBLImpl bl, CertificateHelper certHelper) throws WSBusinessException {
        String msg;
        // Without a certificate helper there is nothing to compare against, so the check is
        // skipped.
        if (certHelper == null) {
            return;
        }
        String name = StringUtils.trimToEmpty(certHelper.getSubjectCommonName());
        // The trimmed common name is compared only when it has the DIC form; the dic argument
        // itself is not trimmed, so surrounding spaces in it cause a mismatch.
        if (name.matches(EetHelper.EET_REGEX_DIC)) {
            if (!StringUtils.equals(dic, name)) {
                msg = bl.getMessage("eetDICNeniStejne", "DIČ v nastavení firmy %p se neshoduje s vybraným certifikátem %p.", dic, name);
                throw new WSBusinessException(msg);
            }
        } else {
            // tady jen hlasime do logu skutecnost
            LOG.error("Nepodarilo se ziskat DIC z certifikatu."); //$NON-NLS-1$
        }
    }
}
