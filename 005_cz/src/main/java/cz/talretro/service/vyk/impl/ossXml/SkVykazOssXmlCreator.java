/*
 * Builds an OSS VAT return as a DOM document with the root vun:OSSVATReturnMSCON in one of three
 * modes, each bound to its own namespace URN through Rezim. The three hooks called by the base
 * class all lead to createVykOssXml, which creates the root and appends trader ID, period, nil
 * flag, supplies, grand totals, balances and total due. Supplies must be built before the later
 * money elements, because walking the exportable rows fills the SkTotalSums that grand totals,
 * balances and total due read. In EU mode a row goes to MSEST supplies only when neither its
 * establishment state nor its consumption state is SK; every other row goes to MSID supplies.
 */
package cz.talretro.service.vyk.impl.ossXml;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.vyk.VykOss;

import java.security.InvalidParameterException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;

public class SkVykazOssXmlCreator extends VykazOssXmlCreator {

    /**
     * Each mode carries the namespace URN that createVykOssXml passes to createXml for the
     * document root.
     */
    public enum Rezim {
        EU("urn:ec.europa.eu:taxud:frsr:vatunion:v1.0"),
        MIMO_EU("urn:ec.europa.eu:taxud:frsr:vatnonunion:v1.0"),
        DOVOZNI("urn:ec.europa.eu:taxud:frsr:vatimport:v1.0");

        private final String namespaceUrl;

        Rezim(final String namespaceUrl) {
            this.namespaceUrl = namespaceUrl;
        }

        public String getNamespaceUrl() {
            return namespaceUrl;
        }
    }

    public SkVykazOssXmlCreator(VykOssInfo info) {
        super(info);
    }


    @Override
    protected void createVykOssXmlDovozniRezim() {
        createVykOssXml(Rezim.DOVOZNI);
    }

    @Override
    protected void createVykOssXmlRezimMimoEu() {
        createVykOssXml(Rezim.MIMO_EU);
    }

    @Override
    protected void createVykOssXmlRezimEu() {
        createVykOssXml(Rezim.EU);
    }

    /**
     * Needs a non-null row list and settings state in info, plus the period fields the mode reads;
     * a row with an unsupported VAT rate type throws out of this method mid-build.
     */
    private void createVykOssXml(Rezim rezim) {
        // NilVatReturn gets 1 when no row passes isExportRowToXml (for example, every EUR VAT sum
        // is null or zero) and 0 otherwise; TotalVATAmountDue reuses the all-rows VAT sum from
        // supplies.
        createXml(rezim.getNamespaceUrl(), "vun:OSSVATReturnMSCON", null);

        //vun:OSSVATReturnMSCON
        Element root = doc.getDocumentElement();

        // vun:TraderID
        createTraderIdElement(root, rezim);

        // vun:Period
        createPeriodElement(root, rezim);

        // vun:NilVatReturn
        addNewElement(root, "vun:NilVatReturn", isEmptyRows() ? 1 : 0);

        // vun:Supplies
        SkTotalSums sums = createSuppliesElementAndReturnSums(root, rezim);

        // vun:Corrections
        createCorrectionsElement(root);

        // vun:GrandTotal
        createGrandTotalElements(root, rezim, sums);

        // vun:Balances
        createBalancesElement(root, sums);

        // vun:TotalVATAmountDue
        addEurCurrencyAttr(addNewElement(root, "vun:TotalVATAmountDue", sums.getSumVatAmount()));
    }

    /**
     * Which totals are written depends on the mode: EU writes MSID services, MSID goods, both
     * MSEST totals and GrandTotal; MIMO_EU writes only MSID services and GrandTotal; DOVOZNI
     * writes only MSID goods and no GrandTotal.
     */
    private void createGrandTotalElements(Element root, Rezim rezim, SkTotalSums sums) {
        if (rezim != Rezim.DOVOZNI) {
            addEurCurrencyAttr(addNewElement(root, "vun:GrandTotalMSIDServices", sums.getMsidServices()));
        }
        if (rezim != Rezim.MIMO_EU) {
            addEurCurrencyAttr(addNewElement(root, "vun:GrandTotalMSIDGoods", sums.getMsidGoods()));
        }
        if (rezim == Rezim.EU) { // MSEST
            addEurCurrencyAttr(addNewElement(root, "vun:GrandTotalMSESTServices", sums.getMsestServices()));
            addEurCurrencyAttr(addNewElement(root, "vun:GrandTotalMSESTGoods", sums.getMsestGoods()));
        }
        if (rezim != Rezim.DOVOZNI) {
            addEurCurrencyAttr(addNewElement(root, "vun:GrandTotal", sums.getSumVatAmount()));
        }
    }

    private void createCorrectionsElement(Element root) {

    }

    private void createBalancesElement(Element root, SkTotalSums sums) {
        Element balances = addNewElement(root, "vun:Balances");
        // Writes one Balance for each entry of the per-state map filled while supplies were built,
        // holding that consumption state's summed VAT.
        for (Map.Entry<String, Double> countrySum : sums.getCountryVatSum().entrySet()) {
            Element balance = addNewElement(balances, "vun:Balance");
            addNewElement(balance, "vun:MSCONCountryCode", countrySum.getKey());
            addAttributeNNull(addNewElement(balance, "vun:BalanceOfVATDue", countrySum.getValue().doubleValue()), "currency", "EUR");
        }
    }

    /**
     * For each exportable row, chooses MSEST or MSID, writes the row's detail, and adds its EUR
     * VAT to one category sum, to the overall sum and to its consumption state's sum.
     */
    private SkTotalSums createSuppliesElementAndReturnSums(Element root, Rezim rezim) {
        Element supplies = addNewElement(root, "vun:Supplies");

        SkTotalSums sum = new SkTotalSums();
        for (VykOss radek : WSUtils.filter(info.getVykOssRadek(), this::isExportRowToXml)) {
            //---SUM---
            Double sumDphEur = radek.getSumDphEur();

            Element supplyRoot;
            // The short circuit matters here: isMsidSupplies returns true for a null establishment
            // state, so the getKodDph call below only runs on a non-null state. The VAT ID text is
            // the literal *, and the issuing state is taken from the establishment.
            if (rezim == Rezim.EU && !isMsidSupplies(radek)) { // MSEST
                Element msestSupplies = addNewElement(supplies, "vun:MSESTSupplies");
                Element euTraderID = addNewElement(msestSupplies, "vun:EUTraderID");
                addAttributeNNull(addNewElement(euTraderID, "vun:VATIdentificationNumber", "*"), "issuedBy", radek.getStatProvozovny().getKodDph());
                supplyRoot = addNewElement(msestSupplies, "vun:VATReturnDetails");
                //---SUM---
                if (isServices(radek)) {
                    sum.addMsestServices(sumDphEur);
                } else {
                    sum.addMsestGoods(sumDphEur);
                }
            } else {
                supplyRoot = addNewElement(supplies, "vun:MSIDSupplies");
                //---SUM---
                if (rezim != Rezim.MIMO_EU && !isServices(radek)) {
                    sum.addMsidGoods(sumDphEur);
                } else {
                    sum.addMsidServices(sumDphEur);
                }
            }

            // vun:SupplyType
            if (rezim == Rezim.EU) {
                addNewElement(supplyRoot, "vun:SupplyType", getSupplyType(radek));
            }
            // vun:MSCONCountrycode
            String statSpotreby = radek.getStatSpotreby().getKodDph();
            addNewElement(supplyRoot, "vun:MSCONCountrycode", statSpotreby);

            // vun:VATRate
            String szbDphFormatted = WSFormatUtil.formatToXml(radek.getSzbDph(), 0, 2);
            Element vatRate = addNewElement(supplyRoot, "vun:VATRate", szbDphFormatted);
            // The type attribute comes from getVatRate; any rate type other than the three it
            // lists throws, which stops the whole document.
            addAttributeNNull(vatRate, "type", getVatRate(radek.getTypSzbDphK()));

            // vun:TaxableAmount
            Element taxableAmount = addNewElement(supplyRoot, "vun:TaxableAmount", radek.getSumZklEur().doubleValue());
            addAttributeNNull(taxableAmount, "currency", "EUR");

            // vun:VATAmount
            Element vatAmount =  addNewElement(supplyRoot, "vun:VATAmount", sumDphEur.doubleValue());
            addAttributeNNull(vatAmount, "currency", "EUR");

            //---SUM---
            sum.addSumVatAmount(sumDphEur);
            sum.addCountryVatSum(statSpotreby, sumDphEur);
        }
        return sum;
    }

    /**
     * Import mode writes a two-digit month, so 3 becomes 03; the other modes write the quarter
     * through intValue, so ctvrtleti must be non-null for them.
     */
    private void createPeriodElement(Element root, Rezim rezim) {
        Element period = addNewElement(root, "vun:Period");
        addNewElement(period, "vun:Year", info.getRok());
        if (rezim == Rezim.DOVOZNI) {
            addNewElement(period, "vun:Month", String.format("%02d", info.getMesic()));
        } else {
            addNewElement(period, "vun:Quarter", info.getCtvrtleti().intValue());
        }
        addNewElement(period, "vun:StartDate", WSFormatUtil.formatToShortSqlDate(info.getZacObdobi()));
        addNewElement(period, "vun:EndDate", WSFormatUtil.formatToShortSqlDate(info.getKonecObdobi()));
    }

    /**
     * Every identifier's issuedBy is the settings state's getKodDph value; in DOVOZNI the
     * IntNumber is added next to the IOSS number only when info's in value is not blank.
     */
    private Element createTraderIdElement(Element root, Rezim rezim) {
        Element traderID = addNewElement(root, "vun:TraderID");
        switch (rezim) {
            case EU:
                Element vatNumber = addNewElement(traderID, "vun:VATNumber", info.getVatId());
                addAttributeNNull(vatNumber, "issuedBy", info.getStatNastaveni().getKodDph());
                break;
            case MIMO_EU:
                Element voesNumber = addNewElement(traderID, "vun:VoesNumber", info.getVoes());
                addAttributeNNull(voesNumber, "issuedBy", info.getStatNastaveni().getKodDph());
                break;
            case DOVOZNI:
                Element iossNumbers = addNewElement(traderID, "vun:IOSSNumbers");
                Element iossNumber = addNewElement(iossNumbers, "vun:IOSSNumber", info.getIm());
                addAttributeNNull(iossNumber, "issuedBy", info.getStatNastaveni().getKodDph());

                if (StringUtils.isNotBlank(info.getIn())) {
                    Element intNumber = addNewElement(iossNumbers, "vun:IntNumber", info.getIn());
                    addAttributeNNull(intNumber, "issuedBy", info.getStatNastaveni().getKodDph());
                }
                break;
            default:
                break;
        }
        return traderID;
    }

    private Element addEurCurrencyAttr(Element element) {
        addAttributeNNull(element, "currency", "EUR");
        return element;
    }

    /**
     * This check is null-safe for the establishment state only through short-circuiting; the
     * consumption state is dereferenced whenever the establishment state is present and not SK.
     * Codes are compared through getKod, ignoring case.
     */
    private boolean isMsidSupplies(VykOss radek) {
        return radek.getStatProvozovny() == null // no establishment state given
                || StringUtils.equalsIgnoreCase(radek.getStatProvozovny().getKod(), "SK") // establishment state is SK
                || StringUtils.equalsIgnoreCase(radek.getStatSpotreby().getKod(), "SK"); // consumption state is SK
    }

    private String getSupplyType(VykOss radek) {
        return isServices(radek) ? "SERVICES" : "GOODS";
    }

    /**
     * A null or any other delivery type counts as goods, because equalsIgnoreCase is null-safe and
     * returns false in that case.
     */
    private boolean isServices(VykOss radek) {
        return StringUtils.equalsIgnoreCase(radek.getTypDodani(), "s");
    }

    private String getVatRate(String typSzbDphK) {
        // A null type throws NullPointerException from the String switch before the default branch
        // is reached.
        switch (typSzbDphK) {
            case "typSzbDph.dphZakl":
                return "STANDARD";
            case "typSzbDph.dphSniz":
            case "typSzbDph.dphSniz2":
                return "REDUCED";
            default:
                throw new InvalidParameterException("Only standard and reduced types supported here, got: " + typSzbDphK);
        }
    }
}
