/*
 * Builds pain.001 version 09 credit-transfer XML on top of the shared Pain001Helper, sorting each
 * order item into type D, X or SEPA. determinePaymentType decides the type from the currency and
 * from whether the creditor country differs from the debtor country. That type then decides
 * whether service level and charge bearer elements are written, whether a creditor BIC is
 * required, and whether all items can share one payment info block. Remittance info prefers a
 * structured QRR or SCOR reference over the free-text description. Message ids and references pass
 * through normalizeRef.
 */
package cz.talretro.service.eban.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;

import java.util.Calendar;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.codecrete.qrbill.generator.Payments;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public class Pain001v09Helper extends Pain001Helper {

    public enum PaymentType {
        D,
        X,
        SEPA
    }

    /**
     * Only the creditor country is checked against this set; the debtor country is not.
     */
    private static final Set<String> EPC_SEPA_COUNTRIES = Set.of(
            "AD","AL","AT","BE","BG","CH","CY","CZ","DE","DK",
            "EE","ES","FI","FR","GB","GI","GR","HR","HU","IE",
            "IS","IT","LI","LT","LU","LV","MC","MD","ME","MK",
            "MT","NL","NO","PL","PT","RO","RS","SE","SI","SK","SM","VA");

    Pain001v09Helper(PrikazBLImpl prikazBL) {
        super(prikazBL);
    }

    @Override
    protected boolean singlePaymentInfo() throws WSDaoException {
        // The extra condition needs every item of the current order to map to the same payment
        // type, so an order with one SEPA and one X item fails it. An empty item list gives a
        // distinct count of 0 and passes.
        return super.singlePaymentInfo() &&
                getCurrentPrikaz().getPolozky().stream().
                        map(p -> determinePaymentType(prikazBL, getCurrentPrikaz(), p)).
                        distinct().count() <= 1;
    }

    public static PaymentType determinePaymentType(final PrikazBLImpl prikazBL,
                                                   final Prikaz prikaz,
                                                   PolozkaPrikazu polozka) {

        // With no item given, the first item of the order's collection is used in its place, in
        // whatever order that collection iterates.
        if (polozka == null && prikaz != null && !prikaz.getPolozky().isEmpty()) {
            polozka = prikaz.getPolozky().iterator().next();
        }
        if ((prikaz != null) && (polozka != null)) {
            String currency = null;
            // The item's currency wins and the order's currency is only a fallback. A missing code
            // ends up as an empty string after trimming.
            if (polozka.getMena() != null) {
                currency = polozka.getMena().getKod();
            }
            if (WSValidationUtil.isBlank(currency) && (prikaz.getMena() != null)) {
                currency = prikaz.getMena().getKod();
            }
            currency = WSStringUtils.trimToEmpty(currency).toUpperCase();

            // The country comes from the IBAN first, and from the item's address country only when
            // the IBAN gives a blank result.
            String cdtrCountry = BspBLImpl.getCountryCodeFromIban(polozka.getIban());
            if (WSValidationUtil.isBlank(cdtrCountry) && polozka.getFaStat() != null) {
                cdtrCountry = polozka.getFaStat().getKod();
            }
            cdtrCountry = WSStringUtils.trimToEmpty(cdtrCountry).toUpperCase();

            String debitCountry = getDebitorCountry(prikazBL, prikaz);
            // Both sides are trimmed and upper-cased, so two empty countries compare equal and
            // count as domestic.
            boolean zahranicni = !Objects.equals(debitCountry, cdtrCountry);
            boolean isEur = "EUR".equals(currency);
            boolean isChf = "CHF".equals(currency);
            boolean isChOrLi = "CH".equals(cdtrCountry) || "LI".equals(cdtrCountry);

            // Worked cases: debtor CH, creditor DE, EUR gives SEPA. Debtor CH, creditor CH, CHF or
            // EUR gives D. Debtor CH, creditor CH, USD gives X. Debtor CZ, creditor CZ, CZK also
            // gives X, because D needs a CH or LI creditor.
            if (zahranicni && isEur && EPC_SEPA_COUNTRIES.contains(cdtrCountry)) {
                return PaymentType.SEPA;
            }
            if (!zahranicni && isChOrLi && (isChf || isEur)) {
                return PaymentType.D;
            }

            return PaymentType.X;
        }

        // Reached only when the order is null or no item can be found, and then the result
        // defaults to D.
        return PaymentType.D;
    }

    /**
     * Looks for the debtor country in three places: the bank's country, then the bank's IBAN, then
     * the project's legislation country. The last fallback runs only on null, so a blank code from
     * the first two stays blank.
     */
    private static String getDebitorCountry(PrikazBLImpl prikazBL, Prikaz prikaz) {
        String debitorCountry = null;
        if (prikaz != null && prikaz.getBanka() != null) {
            if (prikaz.getBanka().getStat() != null) {
                debitorCountry = prikaz.getBanka().getStat().getKod();
            } else if (!WSValidationUtil.isBlank(prikaz.getBanka().getIban())) {
                debitorCountry = BspBLImpl.getCountryCodeFromIban(prikaz.getBanka().getIban());
            }
        }
        if (debitorCountry == null) {
            debitorCountry = prikazBL.getUctoProject().getNastaveniReadOnly().getStatLegislativa().getKod();
        }
        return WSStringUtils.trimToEmpty(debitorCountry).toUpperCase();
    }

    @Override
    String getNamespaceURI() {
        return "urn:iso:std:iso:20022:tech:xsd:pain.001.001.09";
    }

    @Override
    void addReqdExctnDtElm(Calendar splatnost, Element pmtInfo) {
        final Element reqdExctnDt = addNewElement(pmtInfo, "ReqdExctnDt");
        addNewElement(reqdExctnDt, "Dt", getSdfDate().format(splatnost.getTime()));
    }

    @Override
    protected String getBicElementName() {
        return "BICFI";
    }

    @Override
    protected void writeCreditorAgent(Element cdtTrfTxInf, PolozkaPrikazu polozka)
            throws WSBusinessException {
        // X payments fail with a business exception before any creditor agent element is written
        // if the BIC is blank. D and SEPA items pass straight to the base writer.
        PaymentType type = determinePaymentType(prikazBL, getCurrentPrikaz(), polozka);
        if (type == PaymentType.X && WSValidationUtil.isBlank(polozka.getBic())) {
            final String msg = prikazBL.getMessage(
                    "ebanPain001v09MissingCreditorBicX",
                    "Chybí BIC věřitele pro zahraniční platbu (typ X).");
            throw new WSBusinessException(msg);
        }
        super.writeCreditorAgent(cdtTrfTxInf, polozka);
    }

    @Override
    protected void writePaymentTypeInfo(Element pmtInfo, Prikaz prikaz, PolozkaPrikazu polozka)
            throws WSDaoException {
        PaymentType type = determinePaymentType(prikazBL, prikaz, polozka);
        // Only SEPA items get PmtTpInf. For D and X nothing is written here.
        if (type == PaymentType.SEPA) {
            final Element pmtTpInf = addNewElement(pmtInfo, "PmtTpInf");
            final Element svcLvl = addNewElement(pmtTpInf, "SvcLvl");
            addNewElement(svcLvl, "Cd", "SEPA");
        }
    }

    @Override
    protected void writeCharges(Element pmtInfo, Prikaz prikaz, PolozkaPrikazu polozka)
            throws WSDaoException {
        PaymentType type = determinePaymentType(prikazBL, prikaz, polozka);
        if (type == PaymentType.SEPA) {
            // Charge bearer SLEV is written only for SEPA items.
            addNewElement(pmtInfo, "ChrgBr", "SLEV");
        }
    }

    @Override
    protected void writeDebtorPostalAddress(Element dbtr, Prikaz prikaz) {
        // PstlAdr is always created, even when every field is missing. The postal code has its
        // whitespace removed, and each field carries its own length argument.
        final Element pstlAdr = addNewElement(dbtr, "PstlAdr");
        addNewElementNBlank(pstlAdr, "StrtNm", prikaz.getFaUlice(), 70);
        addNewElementNBlank(pstlAdr, "PstCd", WSStringUtils.deleteWhitespace(prikaz.getFaPsc()), 16);
        addNewElementNBlank(pstlAdr, "TwnNm", prikaz.getFaMesto(), 35);

        if (prikaz.getFaRegion() != null) {
            addNewElementNBlank(pstlAdr, "CtrySubDvsn", prikaz.getFaRegion().getKod(), 35);
        }
        if (prikaz.getFaStat() != null) {
            addNewElementNBlank(pstlAdr, "Ctry", prikaz.getFaStat().getKod(), 2);
        }
    }

    @Override
    String createMsgId(Prikaz prikaz) {
        // Joins three parts with hyphens: a random UUID without its hyphens, the account number
        // taken from the bank IBAN, and the order id formatted with '0' and 4. The order's bank
        // must be non-null.
        String msgId = UUID.randomUUID().toString().replaceAll("-", "") +
                "-" + WSFormatUtil.extractAccountNumberFromIban(prikaz.getBanka().getIban()) +
                "-" + WSFormatUtil.formatToString(prikaz.getId(), '0', 4);

        return normalizeRef(msgId);
    }

    @Override
    protected void writeCreditorPostalAddress(final Element cdtr, final PolozkaPrikazu polozka) {
        // Unlike the debtor address, no CtrySubDvsn is written for the creditor.
        final Element pstlAdr = addNewElement(cdtr, "PstlAdr");
        addNewElementNBlank(pstlAdr, "StrtNm", polozka.getUlicePrijem(), 70);
        addNewElementNBlank(pstlAdr, "PstCd", WSStringUtils.deleteWhitespace(polozka.getPscPrijem()), 16);
        addNewElementNBlank(pstlAdr, "TwnNm", polozka.getMestoPrijem(), 35);

        if (polozka.getFaStat() != null) {
            addNewElementNBlank(pstlAdr, "Ctry", polozka.getFaStat().getKod(), 2);
        }
    }

    @Override
    protected void writeRemittanceInfo(final Element cdtTrfTxInf, final PolozkaPrikazu polozka)
            throws WSBusinessException {

        // Both values are trimmed, stripped of all whitespace and upper-cased before any check, so
        // " rf18 5390 " becomes "RF185390".
        final String ref = normalizeCode(polozka.getVarSymPrijem());
        final String iban = normalizeCode(polozka.getIban());

        final boolean isQrIban = isQrIban(iban);
        // A QR reference counts only together with a QR-IBAN. The same reference on an ordinary
        // IBAN yields no structured reference and falls back to the description.
        final boolean isQrr = isQrr(ref, isQrIban);
        final boolean isScor = isScor(ref);

        final boolean hasUstrd = !WSValidationUtil.isBlank(polozka.getPopis());
        final boolean hasRef = isQrr || isScor;

        // Without a reference or a description, no RmtInf element is written at all.
        if (!hasRef && !hasUstrd) {
            return;
        }

        final Element rmtInf = addNewElement(cdtTrfTxInf, "RmtInf");

        // strukturovaná reference má přednost před nestrukturovaným popisem
        if (hasRef) {
            final Element strd = addNewElement(rmtInf, "Strd");
            final Element cdtrRefInf = addNewElement(strd, "CdtrRefInf");
            final Element tp = addNewElement(cdtrRefInf, "Tp");
            final Element cdOrPrtry = addNewElement(tp, "CdOrPrtry");
            // If a reference passes both checks, QRR wins over SCOR.
            addNewElement(cdOrPrtry, "Prtry", isQrr ? "QRR" : "SCOR");
            addNewElement(cdtrRefInf, "Ref", truncate35(ref));
        } else {
            // The description is used only when no structured reference exists, cut to 140
            // characters.
            addNewElement(rmtInf, "Ustrd", WSFormatUtil.truncate(polozka.getPopis(), 140));
        }
    }

    public static boolean isScor(final String ref) {
        // The "rf" prefix test ignores case, and the qrbill library then validates the ISO 11649
        // check digits.
        return !WSValidationUtil.isBlank(ref) &&
                ref.toLowerCase().startsWith("rf") &&
                Payments.isValidISO11649Reference(ref);
    }


    public static boolean isQrr(final String ref, final boolean isQrIban) {
        return !WSValidationUtil.isBlank(ref) &&
                isQrIban &&
                Payments.isValidQRReference(ref);
    }

    public static boolean isQrIban(final String iban) {
        return !WSValidationUtil.isBlank(iban) &&
                Payments.isQRIBAN(iban);
    }

    /**
     * Used for references as well as IBANs, despite the parameter name.
     */
    public static String normalizeCode(final String iban) {
        return WSStringUtils.trimToEmpty(iban).replaceAll("\\s+", "").toUpperCase();
    }

    @Override
    protected String buildEndToEndId(final PolozkaPrikazu polozka) {
        // Example: item with variable symbol "123" and an invoice coded "FA1" gives the formatted
        // item id + "-FA1-123". With no symbol on the item or the invoice, the result ends in
        // "-FA1-". With no invoice and no symbol, it ends in a bare "-".
        String id = WSStringUtils.trimToEmpty(polozka.getVarSymPrijem());
        if (id.isEmpty() && (polozka.getDoklFak() != null)) {
            id = WSStringUtils.trimToEmpty(polozka.getDoklFak().getVarSym());
        }
        if (polozka.getDoklFak() != null) {
            id = polozka.getDoklFak().getKod() + "-" + id;
        }

        return WSFormatUtil.formatToString(polozka.getId(), '0', 4) + "-" + id;
    }

    @Override
    public String normalizeTextNode(String input) {
        // Text nodes go through normalizeToSwissUtf, while names are passed through unchanged
        // below.
        return WSStringUtils.normalizeToSwissUtf(input);
    }

    @Override
    String normalizeName(final String name) {
        return name;
    }

    @Override
    String normalizeRef(final String ref) {
        // Example: "//AB//C_D/" loses its outer slashes to give "AB//C_D". The slash run collapses
        // to give "AB/C_D". Dropping "_" gives "AB/CD", which is then passed to truncate35.
        if (WSStringUtils.isBlank(ref)) {
            return "";
        }

        // remove leading and trailing /
        String out = StringUtils.strip(ref, "/");
        // replace double // by a single /
        out = out.replaceAll("//+", "/");
        // remove unsupported chars
        out = out.replaceAll("[^A-Za-z0-9 '()+,./:?-]", "");
        // truncate
        return truncate35(out);
    }
}
