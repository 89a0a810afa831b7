/*
 * Builds an electronic VAT return as a DOM document in one of three layouts, chosen from the state
 * flags on PriznaniDphInfo: a Slovak dokument, a Swiss eCH-0217 VATDeclaration, or a Czech
 * Pisemnost for every other case. Each path first reads the company settings for the last day of
 * the period. It then lets the inherited createXml set up the doc field and appends header and
 * body elements. Their amounts come from the PriznaniDphBLImpl given to the constructor, looked up
 * by row keys such as cs-v17-r40-41z. The object keeps per-build state in doc and posledniZO, so
 * builds on one instance must not overlap.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.vyk.impl.epoXml.EpoVykazXmlCreator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.vyk.PriznaniDphInfo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.xml.XMLConstants;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Obsahuje metody pro vytvoření XML pro elektronické DPH.
 */
public class PriznaniDphHelper extends EpoVykazXmlCreator {

    /**
     * Source of every amount, message text, settings lookup and payer flag used here. The
     * constructor sets it, and no other shown code reassigns it.
     */
    private PriznaniDphBLImpl pdBL;

    /**
     * Immutable list of three state codes; add or set calls on it throw
     * UnsupportedOperationException. createPriznaniDphXml does not read this list to choose a
     * layout: it uses the isStatSk and isStatCh flags on the info object.
     */
    public static final List<String> STATY_SUPPORTED = Collections.unmodifiableList(Arrays.asList("CZ", "SK", "CH"));

    /**
     * Only stores the business-logic object. No XML exists until a create method runs, and every
     * create method reuses the same inherited doc field.
     */
    public PriznaniDphHelper(PriznaniDphBLImpl pdBL) {
        this.pdBL = pdBL;
    }

    /**
     * Slovak is tested first, then Swiss. Any info with both flags false gets the Czech layout,
     * including a state code that matches neither flag. The Document returned is the inherited doc
     * field, not a separate copy, so the caller should take it before starting another build on
     * the same object.
     */
    public Document createPriznaniDphXml(PriznaniDphInfo info) throws WSDaoException, XMLCreator.XmlBusinessException, WSBusinessException {
        if (info.isStatSk())
            return createPriznaniDphXmlInterniSlovenske(info);
        else if (info.isStatCh())
            return createPriznaniDphXmlInterniSvycarske(info);
        else
            return createPriznaniDphXmlInterniCeske(info);
    }

    /**
     * Appends the Swiss blocks in a fixed order: general information, turnover computation,
     * effective reporting method, payable tax, then other flows of funds. Elements land in the
     * tree in the order they are created, so reordering these calls reorders the output. Settings
     * are read for periodTo, and both period ends come from info, so the reported range and the
     * settings date agree.
     */
    protected Document createPriznaniDphXmlInterniSvycarske(PriznaniDphInfo info) throws WSDaoException, WSBusinessException {
        Calendar periodFrom = info.getFirstDayOfPriznani();
        Calendar periodTo = info.getLastDayOfPriznani();

        Nastaveni nast = getNastaveni(periodTo);

        // 1     eCH-0217:VATDeclaration (Hlavní tag)
        createXml("http://www.ech.ch/xmlns/eCH-0217/1", "eCH-0217:VATDeclaration", null);
        // createXml has just created the namespaced root. Two extra namespace declarations are
        // added on it through setAttributeNS with the XMLNS namespace, so the eCH-0058 and
        // eCH-0097 prefixes used by later child element names are bound at the top.
        Element root = doc.getDocumentElement();
        root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:eCH-0058", "http://www.ech.ch/xmlns/eCH-0058/5");
        root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:eCH-0097", "http://www.ech.ch/xmlns/eCH-0097/3");

        // 2     eCH-0217:generalInformation
        fillCHGeneralInformation(root, info, nast, periodFrom, periodTo);
        // 3     eCH-0217:turnoverComputation
        fillCHTurnoverComputation(root, info);
        // 4     eCH-0217:effectiveReportingMethod
        fillCHEffectiveReportingMethod(root, info);
        // 5     eCH-0217:payableTax
        addNewElementNBlank(root, "eCH-0217:payableTax", pdBL.getCastku("ch-4700v140-r500-510", null, false, false));
        // 6     eCH-0217:otherFlowsOfFunds
        Element otherFlowsOfFunds = addNewElement(root, "eCH-0217:otherFlowsOfFunds");
        // 7     eCH-0217:subsidies
        addNewElementNBlank(otherFlowsOfFunds, "eCH-0217:subsidies", pdBL.getCastku("ch-4700v140-r900", null, false, false));
        // 8     eCH-0217:donations
        addNewElementNBlank(otherFlowsOfFunds, "eCH-0217:donations", pdBL.getCastku("ch-4700v140-r910", null, false, false));

        // The same doc that createXml prepared is handed back after all Swiss blocks have been
        // appended to its root.
        return doc;
    }

    /**
     * Délka UID pro Švýcarsko CHE, ADM
     */
    private int uidLength = 9;

    /**
     * Two rules must hold before any UID element is written. The category must equal CHE or ADM
     * exactly, so che or CH fail. The number must be non-blank and exactly uidLength characters
     * long. Both checks throw XmlBusinessException built from the same message key and default
     * text, so the caller cannot tell which rule failed. For example, category ADM with uid
     * 12345678 fails on length alone.
     */
    private void validateCHUid(String uidCategorie, String uid) throws XMLCreator.XmlBusinessException {
        // validace
        if (WSValidationUtil.isBlank(uidCategorie) || (!"CHE".equals(uidCategorie) && !"ADM".equals(uidCategorie))) {
            final String msg = pdBL.getMessage("priznaniDphNeniVyplnenoDic", "V nastavení firmy není správně vyplněno DIČ.");
            throw new XMLCreator.XmlBusinessException(msg);
        }
        // validace
        if (WSValidationUtil.isBlank(uid) || uid.length() != uidLength) {
            final String msg = pdBL.getMessage("priznaniDphNeniVyplnenoDic", "V nastavení firmy není správně vyplněno DIČ.");
            throw new XMLCreator.XmlBusinessException(msg);
        }
    }


    /**
     * Derives both UID parts from the company DIČ before writing them. The letters, cut to three
     * characters, become the category. The digits, brought to uidLength with the filler 0, become
     * the number. validateCHUid runs before either value is appended. If it throws, the
     * generalInformation and uid elements already added stay in doc, but the exception ends the
     * whole Swiss build.
     */
    private void fillCHGeneralInformation(Element root, PriznaniDphInfo info, Nastaveni nast, Calendar periodFrom, Calendar periodTo) throws XMLCreator.XmlBusinessException {
        // generalInformation
        Element generalInformation = addNewElement(root, "eCH-0217:generalInformation");
        Element uuid = addNewElement(generalInformation, "eCH-0217:uid");
        String uidCategorie = WSStringUtils.cut(WSStringUtils.extractLetters(nast.getDic()), 3);
        String uid = WSStringUtils.formatRight(WSStringUtils.extractDigits(nast.getDic()), uidLength, "0");

        // validace
        validateCHUid(uidCategorie, uid);

        addNewElement(uuid, "eCH-0097:uidOrganisationIdCategorie", uidCategorie);
        addNewElement(uuid, "eCH-0097:uidOrganisationId", uid);

        // A single Calendar feeds both generationTime and businessReferenceId, so the two values
        // describe the same moment. The reference id is formatted down to milliseconds, which
        // makes it differ between builds run at different times.
        Calendar currentDate = Calendar.getInstance();
        // organisationName - povinné
        addNewElementNBlank(generalInformation, "eCH-0217:organisationName", nast.getNazFirmy(), 255);
        // generationTime YYYY-MM-DDThh:mm:ss
        addNewElement(generalInformation, "eCH-0217:generationTime", WSFormatUtil.formatToDateTimeInSecondsTz(currentDate));
        // reportingPeriodFrom
        addNewElement(generalInformation, "eCH-0217:reportingPeriodFrom", WSFormatUtil.formatToShortUrlDate(periodFrom));
        // reportingPeriodTill
        addNewElement(generalInformation, "eCH-0217:reportingPeriodTill", WSFormatUtil.formatToShortUrlDate(periodTo));
        // typeOfSubmission 1 - normální, 2 - opravné
        String typ = "1";
        // Only the corrective flag is consulted, so regular and additional returns both report 1
        // here.
        if (info.isTypOpravne())
            typ = "2";
        addNewElement(generalInformation, "eCH-0217:typeOfSubmission", typ);
        // formOfReporting 1 - skutečně uhrazené přijmy (výdaje); 2 - platné dodávky (pořízení)
        int formOfReporting = nast.isOsobUpravaDph() ? 2 : 1;
        // The choice depends only on the isOsobUpravaDph company setting read for periodTo, never
        // on the flags in info. The value is passed as an int rather than a string.
        addNewElement(generalInformation, "eCH-0217:formOfReporting", formOfReporting);
        // businessReferenceId
        addNewElement(generalInformation, "eCH-0217:businessReferenceId", WSFormatUtil.formatToSqlDateTimeInMilis(currentDate));
        // sendingApplication 
        Element sendingApplication = addNewElement(generalInformation, "eCH-0217:sendingApplication");
        // The manufacturer and product come from application-wide constants, so every declaration
        // built by this installation carries the same sending-application block. Only
        // productVersion varies, following the configured version detail.
        addNewElement(sendingApplication, "eCH-0058:manufacturer", AppConstants.getCompanyName());
        addNewElement(sendingApplication, "eCH-0058:product", AppConstants.getApplicationTitle());
        addNewElement(sendingApplication, "eCH-0058:productVersion", WSConfig.getApplicationVersionDetail(), 10);
    }

    /**
     * Fills the turnover block from fixed ch-4700v140 row keys, each queried with true as the
     * third getCastku argument. payableTax, the other-flows rows and the input-tax rows pass false
     * in that position instead.
     */
    private void fillCHTurnoverComputation(Element root, PriznaniDphInfo info) throws WSDaoException, WSBusinessException {
        // turnoverComputation
        Element turnoverComputation = addNewElement(root, "eCH-0217:turnoverComputation");
        // totalConsideration
        addNewElementNBlank(turnoverComputation, "eCH-0217:totalConsideration", pdBL.getCastku("ch-4700v140-r200", null, true, false));
        // suppliesToForeignCountries
        addNewElementNBlank(turnoverComputation, "eCH-0217:suppliesToForeignCountries", pdBL.getCastku("ch-4700v140-r220", null, true, false));
        // suppliesAbroad
        addNewElementNBlank(turnoverComputation, "eCH-0217:suppliesAbroad", pdBL.getCastku("ch-4700v140-r221", null, true, false));
        // transferNotificationProcedure
        addNewElementNBlank(turnoverComputation, "eCH-0217:transferNotificationProcedure", pdBL.getCastku("ch-4700v140-r225", null, true, false));
        // suppliesExemptFromTax
        addNewElementNBlank(turnoverComputation, "eCH-0217:suppliesExemptFromTax", pdBL.getCastku("ch-4700v140-r230", null, true, false));
        // reductionOfConsideration
        addNewElementNBlank(turnoverComputation, "eCH-0217:reductionOfConsideration", pdBL.getCastku("ch-4700v140-r235", null, true, false));
        // variousDeduction (Dobropisy)
        Double r280 = pdBL.getCastku("ch-4700v140-r280", null, true, false);
        // variousDeduction is written only when r280 is neither null nor zero. A missing row or
        // 0.0 leaves the whole block out instead of emitting an empty deduction. When the block is
        // present, its description child is the empty string.
        if (r280 != null && r280.doubleValue() != 0d) {
            Element variousDeduction = addNewElement(turnoverComputation, "eCH-0217:variousDeduction");
            addNewElement(variousDeduction, "eCH-0217:amountVariousDeduction", r280.doubleValue());
            addNewElement(variousDeduction, "eCH-0217:descriptionVariousDeduction", "");
        }
    }

    /**
     * Writes grossOrNet as the fixed int 1 and then the opted amount. Next it runs one pair of
     * checks for each VAT rate found for the period, and finally appends five input-tax rows. Rate
     * elements are appended inside the loop, so a rate with both amounts produces its
     * suppliesPerTaxRate directly followed by its acquisitionTax, before the next rate's elements.
     */
    private void fillCHEffectiveReportingMethod(Element root, PriznaniDphInfo info) throws WSDaoException, WSBusinessException {
        // -- effectiveReportingMethod
        Element effectiveReportingMethod = addNewElement(root, "eCH-0217:effectiveReportingMethod");
        // grossOrNet 1 - Applied net method, 2- Booking gross method
        addNewElement(effectiveReportingMethod, "eCH-0217:grossOrNet", 1);
        // opted
        addNewElementNBlank(effectiveReportingMethod, "eCH-0217:opted", pdBL.getCastku("ch-4700v140-r205", null, true, false));

        // suppliesPerTaxRate
        SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) pdBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
        // Rates are looked up for the period's last day and the state from info. An empty list
        // writes no per-rate elements at all, and the input-tax rows still follow.
        List<SazbaDph> sazby = sazbaDphBL.findAllSazbyDph(info.getLastDayOfPriznani(), null, info.getStat());
        for (SazbaDph sazbaDph : sazby) {
            // Rows r303 and r383 are queried once per rate, using the rate's type key as the
            // second argument. A null or zero result means no element for that rate. For example,
            // a rate whose r303 is 0.0 but whose r383 is 120.5 yields only an acquisitionTax
            // element.
            Double turnover = pdBL.getCastku("ch-4700v140-r303", sazbaDph.getTypSzbDphK(), true, false);
            if (turnover != null && turnover.doubleValue() != 0d) {
                Element suppliesPerTaxRate = addNewElement(effectiveReportingMethod, "eCH-0217:suppliesPerTaxRate");
                // The numeric rate from SazbaDph is boxed as a Double and written as taxRate next
                // to the amount, inside the element created for this rate.
                addNewElementNBlank(suppliesPerTaxRate, "eCH-0217:taxRate", Double.valueOf(sazbaDph.getSzbDph()));
                addNewElementNBlank(suppliesPerTaxRate, "eCH-0217:turnover", turnover);
            }
            Double acquisitionTax = pdBL.getCastku("ch-4700v140-r383", sazbaDph.getTypSzbDphK(), true, false);
            if (acquisitionTax != null && acquisitionTax.doubleValue() != 0d) {
                Element suppliesPerTaxRate = addNewElement(effectiveReportingMethod, "eCH-0217:acquisitionTax");
                addNewElementNBlank(suppliesPerTaxRate, "eCH-0217:taxRate", Double.valueOf(sazbaDph.getSzbDph()));
                addNewElementNBlank(suppliesPerTaxRate, "eCH-0217:turnover", acquisitionTax);
            }
        }
        // inputTax
        addNewElementNBlank(effectiveReportingMethod, "eCH-0217:inputTaxMaterialAndServices", pdBL.getCastku("ch-4700v140-r400", null, false, false));
        addNewElementNBlank(effectiveReportingMethod, "eCH-0217:inputTaxInvestments", pdBL.getCastku("ch-4700v140-r405", null, false, false));
        addNewElementNBlank(effectiveReportingMethod, "eCH-0217:subsequentInputTaxDeduction", pdBL.getCastku("ch-4700v140-r410", null, false, false));
        addNewElementNBlank(effectiveReportingMethod, "eCH-0217:inputTaxCorrections", pdBL.getCastku("ch-4700v140-r415", null, false, false));
        addNewElementNBlank(effectiveReportingMethod, "eCH-0217:inputTaxReductions", pdBL.getCastku("ch-4700v140-r420", null, false, false));
    }

    /**
     * Chooses the Czech form by year. Before 2011 it writes a DPHDP2 body with verzePis 01.02 and
     * the v16 row keys; from 2011 on, a DPHDP3 body with the v17 keys. Both branches set
     * posledniZO before any filler runs, because VetaD, Veta5 and Veta6 read it. A single catch
     * covers both branches: a WSDaoException is rethrown with its own type and any other
     * WSBusinessException becomes an IllegalStateException. This keeps the declared checked
     * exceptions narrow.
     */
    protected Document createPriznaniDphXmlInterniCeske(PriznaniDphInfo info) throws WSDaoException, XMLCreator.XmlBusinessException {
        Nastaveni nast = getNastaveni(info.getLastDayOfPriznani());
        Element pisemnost;
        Element dphShv;
        // The Pisemnost root is created without a namespace. Its nazevSW and verzeSW attributes
        // carry the application title and the detailed version in both branches.
        createXml(null, "Pisemnost", null);
        try {
            int currentYear = info.getRok();
            if (currentYear < 2011) {
                pisemnost = doc.getDocumentElement();
                pisemnost.setAttribute("nazevSW", AppConstants.getApplicationTitle());
                pisemnost.setAttribute("verzeSW", WSConfig.getApplicationVersionDetail());
                dphShv = addNewElement(pisemnost, "DPHDP2", null);
                dphShv.setAttribute("verzePis", "01.02");
                // posledni zdanovaci obdobi roku (prosinec nebo 4. ctvrtleti)
                posledniZO = (info.getMesic() != null && info.getMesic().intValue() == 12) ||
                        (info.getCtvrtleti() != null && info.getCtvrtleti().intValue() == 4);
                // The v16 fillers run in section order, VetaD and VetaP followed by Veta1 through
                // Veta6. Each one appends its own element to dphShv, so changing the call order
                // changes the element order.
                vyplnZakladniUdaje(dphShv, info, nast);
                vyplnInfoOSubjektu(dphShv, nast);
                vyplnZdanPlneni(dphShv);
                vyplnOsvobozenaAMimoTuzemsko(dphShv);
                vyplnDoplnujiciUdaje(dphShv);
                vyplnNarokNaOdpocet(dphShv);
                vyplnKraceniNaroku(dphShv, info);
                vyplnUpravaOdpoctuDane(dphShv);
            } else {
                pisemnost = doc.getDocumentElement();
                pisemnost.setAttribute("nazevSW", AppConstants.getApplicationTitle());
                pisemnost.setAttribute("verzeSW", WSConfig.getApplicationVersionDetail());
                dphShv = addNewElement(pisemnost, "DPHDP3", null);
                // verzePis becomes 03.01.01 only when the year is at least 2025 and the static
                // isV2025 check is true. A 2025 return with the check false, or any year from 2011
                // to 2024, gets 02.01.03.
                if (currentYear >= 2025 && PriznaniDphBLImpl.isV2025()) {
                    dphShv.setAttribute("verzePis", "03.01.01");
                } else {
                    dphShv.setAttribute("verzePis", "02.01.03");
                }

                // posledni zdanovaci obdobi roku (prosinec nebo 4. ctvrtleti)
                posledniZO = (info.getMesic() != null && info.getMesic().intValue() == 12)
                        || (info.getCtvrtleti() != null && info.getCtvrtleti().intValue() == 4);
                // The v17 filler returns VetaD so that trans can be set afterwards, once the
                // page-2 check is known. posledniZO, set just before this call, decides whether
                // VetaD gets kod_zo.
                Element vetaD = vyplnZakladniUdajeV17(dphShv, info, nast);

                // od roku 2013 je druh verze 18
                int verze = 17;
                // For 2011 and 2012 verze stays 17; from 2013 on it is 18, and that value makes
                // VetaP also carry c_pracufo.
                if (currentYear > 2012) {
                    verze = 18;
                }
                vyplnInfoOSubjektuV17V18(dphShv, info, nast, verze);

                // When maUdajeNaStrane2 is true, trans is A and all six sections Veta1 to Veta6
                // are filled. Otherwise trans is N, Veta1 to Veta5 are skipped, and Veta6 gets
                // literal zero totals. VetaR is considered in both cases.
                if (pdBL.maUdajeNaStrane2()) {
                    // transakce A ANO / N NE
                    vetaD.setAttribute("trans", "A");
                    vyplnZdanPlneniV17(dphShv, info);
                    vyplnOsvobozenaAMimoTuzemskoV17(dphShv);
                    vyplnDoplnujiciUdajeV17(dphShv);
                    vyplnNarokNaOdpocetV17(dphShv, info);
                    vyplnKraceniNarokuV17(dphShv, info);
                    vyplnUpravaOdpoctuDaneV17(dphShv);
                } else {
                    vetaD.setAttribute("trans", "N");
                    vyplnNulovyVypocetDaneV17(dphShv);
                }
                vyplnVetaR(dphShv, info);
            }
        } catch (WSBusinessException exc) {
            // The instanceof test compiles only because WSDaoException is a subtype of
            // WSBusinessException. It lets DAO failures reach the caller under their declared
            // type.
            if (exc instanceof WSDaoException) {
                throw (WSDaoException) exc;
            } else {
                throw new IllegalStateException("Zde by zadna business exception byt nemela.");
            }
        }

        return doc;
    }

    /**
     * Obtains the settings service from pdBL by form constant and reads the company settings for
     * the given date. Each caller in this class passes the last day of the return's period.
     */
    protected Nastaveni getNastaveni(Calendar cal) throws WSDaoException {
        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) pdBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        Nastaveni nast = nastaveniBL.readNastaveniFirmy(cal);
        return nast;
    }

    // Helper fields
    /**
     * Pro urceni, zdali se vypocitava vyporadaci odpocet.
     */
    private boolean posledniZO;

    /**
     * Řádek D - základní údaje.
     */
    private void vyplnZakladniUdaje(Element dphShv, PriznaniDphInfo info, Nastaveni nast) throws WSDaoException {
        //1     VetaD
        Element vetaD = addNewElement(dphShv, "VetaD", null);
        // Month takes precedence over quarter: ctvrt is written only when getMesic is null. In
        // this layout dapdph_forma B, dokument DP2 and trans A are constants whatever the return
        // type. typ_platce P appears only when pdBL reports a VAT payer for the period.
        if (info.getMesic() != null) {
            vetaD.setAttribute("mesic", info.getMesic().toString());
        } else {
            vetaD.setAttribute("ctvrt", info.getCtvrtleti().toString());
        }
        vetaD.setAttribute("rok", info.getRok().toString());
        // d_poddp is the date of the build itself, taken from the clock rather than from info.
        vetaD.setAttribute("d_poddp", WSFormatUtil.formatToShortDate(Calendar.getInstance()));
        vetaD.setAttribute("dapdph_forma", "B");
        vetaD.setAttribute("dokument", "DP2");
        vetaD.setAttribute("k_uladis", "DPH");
        vetaD.setAttribute("trans", "A");
        if (pdBL.isPlatceDphInPeriod())
            vetaD.setAttribute("typ_platce", "P");
    }

    /**
     * The office code comes from the settings' financial office through getKodPojistovny, and null
     * is passed to addAttributeNNull when no office is set. The shared helpers then add the
     * subject's identity attributes and contact details.
     */
    private void vyplnInfoOSubjektu(Element dphShv, Nastaveni nast) {
        //2     VetaP
        Element vetaP = addNewElement(dphShv, "VetaP", null);
        addAttributeNNull(vetaP, "c_ufo", nast.getFinUrad() != null ? nast.getFinUrad().getKodPojistovny() : null);
        vyplnZakladniUdajeDoVetyP(vetaP, nast, pdBL);
        vyplnTelefonAEmail(vetaP, nast);
    }

    /**
     * Each pair of attributes reads one v16 row key twice. getZkl feeds the obrat, p_ or dov_
     * attribute and getDph feeds its dan_ partner, once with the dphZakl rate type and once with
     * dphSniz. Rows without a rate split pass null. Values go through Double.toString, so 1500
     * appears as 1500.0, and every getter must return non-null for toString to succeed.
     */
    private void vyplnZdanPlneni(Element dphShv) throws WSBusinessException {
        Element veta1 = addNewElement(dphShv, "Veta1", null);
        String typSzbZakl = "typSzbDph.dphZakl";
        String typSzbSniz = "typSzbDph.dphSniz";
        addAttributeNNull(veta1, "obrat23", pdBL.getZkl("cs-v16-r01-02", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan23", pdBL.getDph("cs-v16-r01-02", typSzbZakl).toString());
        addAttributeNNull(veta1, "obrat5", pdBL.getZkl("cs-v16-r01-02", typSzbSniz).toString());
        addAttributeNNull(veta1, "dan5", pdBL.getDph("cs-v16-r01-02", typSzbSniz).toString());
        addAttributeNNull(veta1, "p_zb23", pdBL.getZkl("cs-v16-r03-04", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_pzb23", pdBL.getDph("cs-v16-r03-04", typSzbZakl).toString());
        addAttributeNNull(veta1, "p_zb5", pdBL.getZkl("cs-v16-r03-04", typSzbSniz).toString());
        addAttributeNNull(veta1, "dan_pzb5", pdBL.getDph("cs-v16-r03-04", typSzbSniz).toString());
        addAttributeNNull(veta1, "p_sl23_e", pdBL.getZkl("cs-v16-r05-06", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_psl23_e", pdBL.getDph("cs-v16-r05-06", typSzbZakl).toString());
        addAttributeNNull(veta1, "p_sl5_e", pdBL.getZkl("cs-v16-r05-06", typSzbSniz).toString());
        addAttributeNNull(veta1, "dan_psl5_e", pdBL.getDph("cs-v16-r05-06", typSzbSniz).toString());
        addAttributeNNull(veta1, "dov_zb23", pdBL.getZkl("cs-v16-r07-08", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_dzb23", pdBL.getDph("cs-v16-r07-08", typSzbZakl).toString());
        addAttributeNNull(veta1, "dov_zb5", pdBL.getZkl("cs-v16-r07-08", typSzbSniz).toString());
        addAttributeNNull(veta1, "dan_dzb5", pdBL.getDph("cs-v16-r07-08", typSzbSniz).toString());
        addAttributeNNull(veta1, "p_dop_nrg", pdBL.getZkl("cs-v16-r09", null).toString());
        addAttributeNNull(veta1, "dan_pdop_nrg", pdBL.getDph("cs-v16-r09", null).toString());
        addAttributeNNull(veta1, "zlato", pdBL.getZkl("cs-v16-r10", null).toString());
        addAttributeNNull(veta1, "dan_zlato", pdBL.getDph("cs-v16-r10", null).toString());
        addAttributeNNull(veta1, "p_sl23_z", pdBL.getZkl("cs-v16-r11-12", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_psl23_z", pdBL.getDph("cs-v16-r11-12", typSzbZakl).toString());
        addAttributeNNull(veta1, "p_sl5_z", pdBL.getZkl("cs-v16-r11-12", typSzbSniz).toString());
        addAttributeNNull(veta1, "dan_psl5_z", pdBL.getDph("cs-v16-r11-12", typSzbSniz).toString());
    }

    /**
     * Veta2 has no rate split. Each attribute reads getZkl for one row key, from r20 to r25, in
     * order.
     */
    private void vyplnOsvobozenaAMimoTuzemsko(Element dphShv) throws WSBusinessException {
        Element veta2 = addNewElement(dphShv, "Veta2", null);
        addAttributeNNull(veta2, "dod_zb", pdBL.getZkl("cs-v16-r20", null).toString());
        addAttributeNNull(veta2, "pln_sluzby", pdBL.getZkl("cs-v16-r21", null).toString());
        addAttributeNNull(veta2, "pln_vyvoz", pdBL.getZkl("cs-v16-r22", null).toString());
        addAttributeNNull(veta2, "dod_dop_nrg", pdBL.getZkl("cs-v16-r23", null).toString());
        addAttributeNNull(veta2, "pln_zaslani", pdBL.getZkl("cs-v16-r24", null).toString());
        addAttributeNNull(veta2, "pln_ost", pdBL.getZkl("cs-v16-r25", null).toString());
    }

    /**
     * Veta3 takes the r30p and r30d rows, both read through getZkl with no rate type.
     */
    private void vyplnDoplnujiciUdaje(Element dphShv) throws WSBusinessException {
        Element veta3 = addNewElement(dphShv, "Veta3", null);
        addAttributeNNull(veta3, "tri_pozb", pdBL.getZkl("cs-v16-r30p", null).toString());
        addAttributeNNull(veta3, "tri_dozb", pdBL.getZkl("cs-v16-r30d", null).toString());
    }

    /**
     * Rows r40 to r45 come in three variants per rate type. The z key feeds the base attribute
     * through getZkl, and the d and k keys feed the two following attributes through getDph. For
     * example, pln23, odp_tuz23_nar and odp_tuz23 read r40-41z, r40-41d and r40-41k with dphZakl.
     */
    private void vyplnNarokNaOdpocet(Element dphShv) throws WSBusinessException {
        Element veta4 = addNewElement(dphShv, "Veta4", null);
        String typSzbZakl = "typSzbDph.dphZakl";
        String typSzbSniz = "typSzbDph.dphSniz";
        addAttributeNNull(veta4, "pln23", pdBL.getZkl("cs-v16-r40-41z", typSzbZakl).toString());
        addAttributeNNull(veta4, "odp_tuz23_nar", pdBL.getDph("cs-v16-r40-41d", typSzbZakl).toString());
        addAttributeNNull(veta4, "odp_tuz23", pdBL.getDph("cs-v16-r40-41k", typSzbZakl).toString());
        addAttributeNNull(veta4, "pln5", pdBL.getZkl("cs-v16-r40-41z", typSzbSniz).toString());
        addAttributeNNull(veta4, "odp_tuz5_nar", pdBL.getDph("cs-v16-r40-41d", typSzbSniz).toString());
        addAttributeNNull(veta4, "odp_tuz5", pdBL.getDph("cs-v16-r40-41k", typSzbSniz).toString());
        addAttributeNNull(veta4, "dov_cu23", pdBL.getZkl("cs-v16-r42-43z", typSzbZakl).toString());
        addAttributeNNull(veta4, "odp_cu23_nar", pdBL.getDph("cs-v16-r42-43d", typSzbZakl).toString());
        addAttributeNNull(veta4, "odp_cu23", pdBL.getDph("cs-v16-r42-43k", typSzbZakl).toString());
        addAttributeNNull(veta4, "dov_cu5", pdBL.getZkl("cs-v16-r42-43z", typSzbSniz).toString());
        addAttributeNNull(veta4, "odp_cu5_nar", pdBL.getDph("cs-v16-r42-43d", typSzbSniz).toString());
        addAttributeNNull(veta4, "odp_cu5", pdBL.getDph("cs-v16-r42-43k", typSzbSniz).toString());
        addAttributeNNull(veta4, "nar_zdp23", pdBL.getZkl("cs-v16-r44-45z", typSzbZakl).toString());
        addAttributeNNull(veta4, "od_zdp23", pdBL.getDph("cs-v16-r44-45d", typSzbZakl).toString());
        addAttributeNNull(veta4, "odkr_zdp23", pdBL.getDph("cs-v16-r44-45k", typSzbZakl).toString());
        addAttributeNNull(veta4, "nar_zdp5", pdBL.getZkl("cs-v16-r44-45z", typSzbSniz).toString());
        addAttributeNNull(veta4, "od_zdp5", pdBL.getDph("cs-v16-r44-45d", typSzbSniz).toString());
        addAttributeNNull(veta4, "odkr_zdp5", pdBL.getDph("cs-v16-r44-45k", typSzbSniz).toString());

        // From r46 on the rows have no rate split, so null is passed as the rate type.
        addAttributeNNull(veta4, "odp_rez_nar", pdBL.getDph("cs-v16-r46d", null).toString());
        addAttributeNNull(veta4, "odp_rezim", pdBL.getDph("cs-v16-r46k", null).toString());
        addAttributeNNull(veta4, "odp_sum_nar", pdBL.getDph("cs-v16-r47d", null).toString());
        addAttributeNNull(veta4, "odp_sum_kr", pdBL.getDph("cs-v16-r47k", null).toString());
        addAttributeNNull(veta4, "nar_maj", pdBL.getZkl("cs-v16-r48z", null).toString());
        addAttributeNNull(veta4, "od_maj", pdBL.getDph("cs-v16-r48d", null).toString());
        addAttributeNNull(veta4, "odkr_maj", pdBL.getDph("cs-v16-r48k", null).toString());
    }

    /**
     * koef_p20_nov goes straight through WSFormatUtil.format with two decimals, without the
     * comma-to-dot step of formatNumber, and getKoeficient must be non-null here. The settlement
     * attributes are added only in the last period of the year.
     */
    private void vyplnKraceniNaroku(Element dphShv, PriznaniDphInfo info) throws WSBusinessException {
        Element veta5 = addNewElement(dphShv, "Veta5", null);
        addAttributeNNull(veta5, "plnosv_kf", pdBL.getZkl("cs-v16-r50z", null).toString());
        addAttributeNNull(veta5, "pln_nkf", pdBL.getZkl("cs-v16-r51z", null).toString());
        addAttributeNNull(veta5, "plnosv_nkf", pdBL.getZkl("cs-v16-r51k", null).toString());
        addAttributeNNull(veta5, "koef_p20_nov", WSFormatUtil.format(info.getKoeficient().doubleValue(), 2));
        addAttributeNNull(veta5, "odp_uprav_kf", pdBL.getDph("cs-v16-r52", null).toString());

        // In a December or fourth-quarter return with no settlement coefficient, koef_p20_vypor is
        // format(0.0, 2). With no change of deduction, vypor_odp is 0.0.
        if (posledniZO) {
            addAttributeNNull(veta5, "koef_p20_vypor", WSFormatUtil.format((info.getVyporadaciKoeficient() == null ? 0.0d : info.getVyporadaciKoeficient().doubleValue()), 2));
            addAttributeNNull(veta5, "vypor_odp", (info.getZmenaOdpoctu() == null ? Double.valueOf(0.0D) : info.getZmenaOdpoctu()).toString());
        }
    }

    /**
     * uprav_odp and vyrov_odp are written only in the last period of the year. dano_da and dano_no
     * keep only positive values: an r65 of -300.0 gives 0.0 and one of 450.0 gives 450.0, and r66
     * behaves the same way.
     */
    private void vyplnUpravaOdpoctuDane(Element dphShv) throws WSBusinessException {
        Element veta6 = addNewElement(dphShv, "Veta6", null);
        if (posledniZO) {
            addAttributeNNull(veta6, "uprav_odp", pdBL.getDph("cs-v16-r60", null).toString());
            addAttributeNNull(veta6, "vyrov_odp", pdBL.getDph("cs-v16-r61", null).toString());
        }
        addAttributeNNull(veta6, "dan_vrac", pdBL.getDph("cs-v16-r62", null).toString());
        addAttributeNNull(veta6, "dan_zocelk", pdBL.getDph("cs-v16-r63", null).toString());
        addAttributeNNull(veta6, "odp_zocelk", pdBL.getDph("cs-v16-r64", null).toString());
        Double r65 = pdBL.getDph("cs-v16-r65", null);
        addAttributeNNull(veta6, "dano_da", new Double(r65.doubleValue() > 0 ? r65.doubleValue() : 0).toString());
        Double r66 = pdBL.getDph("cs-v16-r66", null);
        addAttributeNNull(veta6, "dano_no", new Double(r66.doubleValue() > 0 ? r66.doubleValue() : 0).toString());
    }

    /**
     * Řádek D - základní údaje.
     */
    private Element vyplnZakladniUdajeV17(Element dphShv, PriznaniDphInfo info, Nastaveni nast) throws WSDaoException {
        //1     VetaD
        Element vetaD = addNewElement(dphShv, "VetaD", null);
        if (info.getMesic() != null) {
            vetaD.setAttribute("mesic", info.getMesic().toString());
        } else {
            vetaD.setAttribute("ctvrt", info.getCtvrtleti().toString());
        }
        vetaD.setAttribute("rok", info.getRok().toString());
        // D_PODDP (label) [den podání daňového přiznání]
        vetaD.setAttribute("d_poddp", WSFormatUtil.formatToShortDate(Calendar.getInstance()));
        // DAPDPH_FORMA (label) [forma podání: „B“ – řádné; „E“ – opravné dodatečné; „O“ – opravné; „D“
        // – dodatečné]
        String dapdph_forma = "";
        // The form code is chosen from the three flags. Regular without corrective gives B, and
        // additional without corrective gives D. Corrective with additional gives E, and
        // corrective without additional gives O. A return with none of the regular, corrective or
        // additional flags set writes an empty dapdph_forma.
        if (!info.isTypOpravne()) {
            if (info.isTypRadne()) {
                dapdph_forma = "B";
            } else if (info.isTypDodatecne()) {
                dapdph_forma = "D";
            }
        } else {
            if (info.isTypDodatecne()) {
                dapdph_forma = "E";
            } else {
                dapdph_forma = "O";
            }
        }
        vetaD.setAttribute("dapdph_forma", dapdph_forma);

        // D_zjist  je uvedena v případě, že dapdph_forma je D nebo E
        if (info.isTypDodatecne()) {
            // d_zjist follows the additional flag alone, so it appears for both D and E. Its value
            // is getDatumZjisteniZmen formatted as a short date.
            vetaD.setAttribute("d_zjist", WSFormatUtil.formatToShortDate(info.getDatumZjisteniZmen()));
        }
        vetaD.setAttribute("dokument", "DP3");
        vetaD.setAttribute("k_uladis", "DPH");
        // kod_zo depends on posledniZO, which the caller must set before this method runs.
        // Otherwise the value left by an earlier build on the same object would decide it.
        if (posledniZO) {
            vetaD.setAttribute("kod_zo", info.getKodZdanObd());
        }
        if (pdBL.isPlatceDphInPeriod())
            vetaD.setAttribute("typ_platce", "P");
        vetaD.setAttribute("c_okec", nast.getNace());
        return vetaD;
    }

    /**
     * Unlike the v16 VetaP, the office code comes from info.getKodFU rather than from the
     * settings. c_pracufo is added only when verze is 18, and the identity and contact helpers run
     * after it.
     */
    private void vyplnInfoOSubjektuV17V18(Element dphShv, PriznaniDphInfo info, Nastaveni nast, int verze) {
        Element vetaP = addNewElement(dphShv, "VetaP", null);
        addAttributeNNull(vetaP, "c_ufo", info.getKodFU());
        if (verze == 18) {
            addAttributeNNull(vetaP, "c_pracufo", info.getKodFUuzemPrac());
        }
        vyplnZakladniUdajeDoVetyP(vetaP, nast, pdBL);

        vyplnTelefonAEmail(vetaP, nast);
    }

    /**
     * For the reduced-rate attributes the dphSniz and dphSniz2 amounts are added and written with
     * String.valueOf(double), so 1000.0 and 200.0 give 1200.0. Base-rate attributes still use the
     * single dphZakl value through toString. Both reduced getters must return non-null because
     * doubleValue is called on each.
     */
    private void vyplnZdanPlneniV17(Element dphShv, PriznaniDphInfo info) throws WSBusinessException {
        // veta A.
        Element veta1 = addNewElement(dphShv, "Veta1", null);
        String typSzbZakl = "typSzbDph.dphZakl";
        String typSzbSniz = "typSzbDph.dphSniz";
        String typSzbSniz2 = "typSzbDph.dphSniz2";
        addAttributeNNull(veta1, "obrat23", pdBL.getZkl("cs-v17-r01-02", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan23", pdBL.getDph("cs-v17-r01-02", typSzbZakl).toString());
        addAttributeNNull(veta1, "obrat5", String.valueOf(pdBL.getZkl("cs-v17-r01-02", typSzbSniz).doubleValue() + pdBL.getZkl("cs-v17-r01-02", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "dan5", String.valueOf(pdBL.getDph("cs-v17-r01-02", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r01-02", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "p_zb23", pdBL.getZkl("cs-v17-r03-04", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_pzb23", pdBL.getDph("cs-v17-r03-04", typSzbZakl).toString());
        addAttributeNNull(veta1, "p_zb5", String.valueOf(pdBL.getZkl("cs-v17-r03-04", typSzbSniz).doubleValue() + pdBL.getZkl("cs-v17-r03-04", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "dan_pzb5", String.valueOf(pdBL.getDph("cs-v17-r03-04", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r03-04", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "p_sl23_e", pdBL.getZkl("cs-v17-r05-06", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_psl23_e", pdBL.getDph("cs-v17-r05-06", typSzbZakl).toString());
        addAttributeNNull(veta1, "p_sl5_e", String.valueOf(pdBL.getZkl("cs-v17-r05-06", typSzbSniz).doubleValue() + pdBL.getZkl("cs-v17-r05-06", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "dan_psl5_e", String.valueOf(pdBL.getDph("cs-v17-r05-06", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r05-06", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "dov_zb23", pdBL.getZkl("cs-v17-r07-08", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_dzb23", pdBL.getDph("cs-v17-r07-08", typSzbZakl).toString());
        addAttributeNNull(veta1, "dov_zb5", String.valueOf(pdBL.getZkl("cs-v17-r07-08", typSzbSniz).doubleValue() + pdBL.getZkl("cs-v17-r07-08", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "dan_dzb5", String.valueOf(pdBL.getDph("cs-v17-r07-08", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r07-08", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "p_dop_nrg", pdBL.getZkl("cs-v17-r09", null).toString());
        addAttributeNNull(veta1, "dan_pdop_nrg", pdBL.getDph("cs-v17-r09", null).toString());
        addAttributeNNull(veta1, "rez_pren23", pdBL.getZkl("cs-v17-r10-11", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_rpren23", pdBL.getDph("cs-v17-r10-11", typSzbZakl).toString());
        addAttributeNNull(veta1, "rez_pren5", String.valueOf(pdBL.getZkl("cs-v17-r10-11", typSzbSniz).doubleValue() + pdBL.getZkl("cs-v17-r10-11", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "dan_rpren5", String.valueOf(pdBL.getDph("cs-v17-r10-11", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r10-11", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "p_sl23_z", pdBL.getZkl("cs-v17-r12-13", typSzbZakl).toString());
        addAttributeNNull(veta1, "dan_psl23_z", pdBL.getDph("cs-v17-r12-13", typSzbZakl).toString());
        addAttributeNNull(veta1, "p_sl5_z", String.valueOf(pdBL.getZkl("cs-v17-r12-13", typSzbSniz).doubleValue() + pdBL.getZkl("cs-v17-r12-13", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta1, "dan_psl5_z", String.valueOf(pdBL.getDph("cs-v17-r12-13", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r12-13", typSzbSniz2).doubleValue()));
        // The two opr_dane attributes are added only for years from 2025 with isV2025 true. This
        // is the same test that picks verzePis 03.01.01, so the form version and these attributes
        // stay in step.
        if (info.getRok() >= 2025 && PriznaniDphBLImpl.isV2025()) {
            addAttributeNNull(veta1, "opr_dane_dan", String.valueOf(pdBL.getDph("cs-v17-r14", null)));
            addAttributeNNull(veta1, "opr_dane_zd", String.valueOf(pdBL.getZkl("cs-v17-r14", null)));
        }
    }

    /**
     * Compared with the v16 Veta2, pln_rez_pren is added from r25 and pln_ost moves to r26. All
     * values are read through getZkl with no rate type.
     */
    private void vyplnOsvobozenaAMimoTuzemskoV17(Element dphShv) throws WSBusinessException {
        // veta B.
        Element veta2 = addNewElement(dphShv, "Veta2", null);
        addAttributeNNull(veta2, "dod_zb", pdBL.getZkl("cs-v17-r20", null).toString());
        addAttributeNNull(veta2, "pln_sluzby", pdBL.getZkl("cs-v17-r21", null).toString());
        addAttributeNNull(veta2, "pln_vyvoz", pdBL.getZkl("cs-v17-r22", null).toString());
        addAttributeNNull(veta2, "dod_dop_nrg", pdBL.getZkl("cs-v17-r23", null).toString());
        addAttributeNNull(veta2, "pln_zaslani", pdBL.getZkl("cs-v17-r24", null).toString());
        addAttributeNNull(veta2, "pln_rez_pren", pdBL.getZkl("cs-v17-r25", null).toString());
        addAttributeNNull(veta2, "pln_ost", pdBL.getZkl("cs-v17-r26", null).toString());
    }

    /**
     * Veta3 mixes getters: r30 to r32 are read through getZkl, while the opr_ rows r33 and r34 use
     * getDph.
     */
    private void vyplnDoplnujiciUdajeV17(Element dphShv) throws WSBusinessException {
        // veta C.
        Element veta3 = addNewElement(dphShv, "Veta3", null);
        addAttributeNNull(veta3, "tri_pozb", pdBL.getZkl("cs-v17-r30", null).toString());
        addAttributeNNull(veta3, "tri_dozb", pdBL.getZkl("cs-v17-r31", null).toString());
        addAttributeNNull(veta3, "dov_osv", pdBL.getZkl("cs-v17-r32", null).toString());
        addAttributeNNull(veta3, "opr_verit", pdBL.getDph("cs-v17-r33", null).toString());
        addAttributeNNull(veta3, "opr_dluz", pdBL.getDph("cs-v17-r34", null).toString());
    }

    /**
     * Follows the same z, d and k pattern as v16, with the dphSniz and dphSniz2 amounts summed for
     * every reduced attribute. Row r42 has no rate split, and the dov_cu attributes carry no rate
     * suffix.
     */
    private void vyplnNarokNaOdpocetV17(Element dphShv, PriznaniDphInfo info) throws WSBusinessException {
        // veta D.
        Element veta4 = addNewElement(dphShv, "Veta4", null);
        String typSzbZakl = "typSzbDph.dphZakl";
        String typSzbSniz = "typSzbDph.dphSniz";
        String typSzbSniz2 = "typSzbDph.dphSniz2";
        addAttributeNNull(veta4, "pln23", pdBL.getZkl("cs-v17-r40-41z", typSzbZakl).toString());
        addAttributeNNull(veta4, "odp_tuz23_nar", pdBL.getDph("cs-v17-r40-41d", typSzbZakl).toString());
        addAttributeNNull(veta4, "odp_tuz23", pdBL.getDph("cs-v17-r40-41k", typSzbZakl).toString());
        addAttributeNNull(veta4, "pln5", String.valueOf(pdBL.getZkl("cs-v17-r40-41z", typSzbSniz).doubleValue() + pdBL.getZkl("cs-v17-r40-41z", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta4, "odp_tuz5_nar", String.valueOf(pdBL.getDph("cs-v17-r40-41d", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r40-41d", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta4, "odp_tuz5", String.valueOf(pdBL.getDph("cs-v17-r40-41k", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r40-41k", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta4, "dov_cu", pdBL.getZkl("cs-v17-r42z", null).toString());
        addAttributeNNull(veta4, "odp_cu_nar", pdBL.getDph("cs-v17-r42d", null).toString());
        addAttributeNNull(veta4, "odp_cu", pdBL.getDph("cs-v17-r42k", null).toString());
        addAttributeNNull(veta4, "nar_zdp23", pdBL.getZkl("cs-v17-r43-44z", typSzbZakl).toString());
        addAttributeNNull(veta4, "od_zdp23", pdBL.getDph("cs-v17-r43-44d", typSzbZakl).toString());
        addAttributeNNull(veta4, "odkr_zdp23", pdBL.getDph("cs-v17-r43-44k", typSzbZakl).toString());
        addAttributeNNull(veta4, "nar_zdp5", String.valueOf(pdBL.getZkl("cs-v17-r43-44z", typSzbSniz).doubleValue() + pdBL.getZkl("cs-v17-r43-44z", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta4, "od_zdp5", String.valueOf(pdBL.getDph("cs-v17-r43-44d", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r43-44d", typSzbSniz2).doubleValue()));
        addAttributeNNull(veta4, "odkr_zdp5", String.valueOf(pdBL.getDph("cs-v17-r43-44k", typSzbSniz).doubleValue() + pdBL.getDph("cs-v17-r43-44k", typSzbSniz2).doubleValue()));

        addAttributeNNull(veta4, "odp_rez_nar", pdBL.getDph("cs-v17-r45d", null).toString());
        addAttributeNNull(veta4, "odp_rezim", pdBL.getDph("cs-v17-r45k", null).toString());
        addAttributeNNull(veta4, "odp_sum_nar", pdBL.getDph("cs-v17-r46d", null).toString());
        addAttributeNNull(veta4, "odp_sum_kr", pdBL.getDph("cs-v17-r46k", null).toString());
        addAttributeNNull(veta4, "nar_maj", pdBL.getZkl("cs-v17-r47z", null).toString());
        addAttributeNNull(veta4, "od_maj", pdBL.getDph("cs-v17-r47d", null).toString());
        addAttributeNNull(veta4, "odkr_maj", pdBL.getDph("cs-v17-r47k", null).toString());
        // The kor_odp attributes from r48 use the same 2025 and isV2025 test as the opr_dane pair
        // in Veta1.
        if (info.getRok() >= 2025 && PriznaniDphBLImpl.isV2025()) {
            addAttributeNNull(veta4, "kor_odp_zd", pdBL.getZkl("cs-v17-r48z", null).toString());
            addAttributeNNull(veta4, "kor_odp_plne", pdBL.getDph("cs-v17-r48d", null).toString());
            addAttributeNNull(veta4, "kor_odp_krac", pdBL.getDph("cs-v17-r48k", null).toString());
        }
    }

    /**
     * koef_p20_nov is skipped when no coefficient is set. The settlement pair is written only in
     * the last period of the year and only with a non-null settlement coefficient. A null change
     * of deduction is still written as 0.0. formatNumber gives two decimals with a dot, unlike the
     * direct format call in the v16 Veta5.
     */
    private void vyplnKraceniNarokuV17(Element dphShv, PriznaniDphInfo info) throws WSBusinessException {
        // Finální vyporadaci odpocet
        // poznamka:  blok E se zpracovava jen v plnem rozsahu v dapdph_forma=“B“, dapdph_forma=“D“,
        // pokud je zdanovaci obdobi, za ktere se pise i vyporadaci odpocet
        // veta E.
        Element veta5 = addNewElement(dphShv, "Veta5", null);
        addAttributeNNull(veta5, "plnosv_kf", pdBL.getZkl("cs-v17-r50z", null).toString());
        addAttributeNNull(veta5, "pln_nkf", pdBL.getZkl("cs-v17-r51z", null).toString());
        addAttributeNNull(veta5, "plnosv_nkf", pdBL.getZkl("cs-v17-r51k", null).toString());
        //informativni koeficient
        if (info.getKoeficient() != null)
            addAttributeNNull(veta5, "koef_p20_nov", formatNumber(info.getKoeficient()));
        addAttributeNNull(veta5, "odp_uprav_kf", pdBL.getDph("cs-v17-r52", null).toString());

        if (posledniZO) {
            if (info.getVyporadaciKoeficient() != null) {
                addAttributeNNull(veta5, "koef_p20_vypor", formatNumber(info.getVyporadaciKoeficient() == null ? 0.0d : info.getVyporadaciKoeficient().doubleValue()));
                addAttributeNNull(veta5, "vypor_odp", (info.getZmenaOdpoctu() == null ? Double.valueOf(0.0D) : info.getZmenaOdpoctu()).toString());
            }
        }
    }

    /**
     * Row keys no longer match the v16 numbering: r64 feeds dano_da, r65 feeds dano_no and r66
     * feeds dano. dano_da and dano_no are clamped to zero when not positive, while dano keeps its
     * sign. Each of the three is skipped when its row returns null.
     */
    private void vyplnUpravaOdpoctuDaneV17(Element dphShv) throws WSBusinessException {
        // veta F.
        Element veta6 = addNewElement(dphShv, "Veta6", null);
        if (posledniZO) {
            addAttributeNNull(veta6, "uprav_odp", pdBL.getDph("cs-v17-r60", null).toString());
        }
        addAttributeNNull(veta6, "dan_vrac", pdBL.getDph("cs-v17-r61", null).toString());
        addAttributeNNull(veta6, "dan_zocelk", pdBL.getDph("cs-v17-r62", null).toString());
        addAttributeNNull(veta6, "odp_zocelk", pdBL.getDph("cs-v17-r63", null).toString());
        Double r65 = pdBL.getDph("cs-v17-r64", null);
        if (r65 != null)
            addAttributeNNull(veta6, "dano_da", new Double(r65.doubleValue() > 0 ? r65.doubleValue() : 0).toString());
        Double r66 = pdBL.getDph("cs-v17-r65", null);
        if (r66 != null)
            addAttributeNNull(veta6, "dano_no", new Double(r66.doubleValue() > 0 ? r66.doubleValue() : 0).toString());
        Double r67 = pdBL.getDph("cs-v17-r66", null);
        if (r67 != null)
            addAttributeNNull(veta6, "dano", r67.toString());
    }

    /**
     * Used when there is no page-2 data. Only Veta6 is written, with its three totals set to the
     * literal text 0.0 and pdBL never asked for amounts.
     */
    private void vyplnNulovyVypocetDaneV17(Element dphShv) {
        Element veta6 = addNewElement(dphShv, "Veta6", null);
        veta6.setAttribute("odp_zocelk", "0.0");
        veta6.setAttribute("dano_da", "0.0");
        veta6.setAttribute("dano_no", "0.0");
    }

    /**
     * A single VetaR is written only for additional returns, with poradi fixed at 1, the reasons
     * text from info as t_prilohy, and kod_sekce D. For any other return type nothing is appended.
     */
    private void vyplnVetaR(Element dphShv, PriznaniDphInfo info) {
        if (info.isTypDodatecne()) {
            Element vetaR = addNewElement(dphShv, "VetaR", null);
            // <VetaR KOD_SEKCE= „D“ PORADI=“1“ T_PRILOHY=xx />
            // KOD_SEKCE je vždy D
            // PORADI = 1 jediný řádek s důvodem dodatečného přiznání
            vetaR.setAttribute("poradi", "1");
            vetaR.setAttribute("t_prilohy", info.getDuvodyProDodatecne());
            vetaR.setAttribute("kod_sekce", "D");
        }
    }

    /**
     * Picks the Slovak body by period: before 2012 the 10v01 body, before 2021 the 12v01 body,
     * then 21v01 until 25v01 takes over. Every branch sets the same schema attributes and the same
     * header; only the body differs. For 2025, month 6 or quarter 2 gives 21v01. Month 7, quarter
     * 3, any 2026 period, or a 2025 info with neither month nor quarter gives 25v01.
     */
    protected Document createPriznaniDphXmlInterniSlovenske(PriznaniDphInfo info) throws WSDaoException, XMLCreator.XmlBusinessException {
        Nastaveni nast = getNastaveni(info.getLastDayOfPriznani());
        createXml(null, "dokument", null);
        Element dokument = doc.getDocumentElement();

        if (info.getRok().intValue() < 2012) {
            // The xsi namespace and schema location are set with plain setAttribute, unlike the
            // Swiss root, which declares its prefixes through setAttributeNS.
            dokument.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            dokument.setAttribute("xsi:noNamespaceSchemaLocation", "universal.xsd");

            // Each branch repeats the Czech exception mapping: a WSDaoException keeps its type and
            // any other business exception becomes an IllegalStateException.
            try {
                vyplnHlavicku(dokument, info, nast);
                vyplnTelo10v01(dokument);
            } catch (WSBusinessException exc) {
                if (exc instanceof WSDaoException) {
                    throw (WSDaoException) exc;
                } else {
                    throw new IllegalStateException("Zde by zadna business exception byt nemela.");
                }
            }

        } else if (info.getRok().intValue() < 2021) {
            dokument.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            dokument.setAttribute("xsi:noNamespaceSchemaLocation", "universal.xsd");

            try {
                vyplnHlavicku(dokument, info, nast);
                vyplnTelo12v01(dokument);
            } catch (WSBusinessException exc) {
                if (exc instanceof WSDaoException) {
                    throw (WSDaoException) exc;
                } else {
                    throw new IllegalStateException("Zde by zadna business exception byt nemela.");
                }
            }
        } else if (info.getRok().intValue() >= 2025 && !(info.getRok().intValue() == 2025 && (info.getMesic() != null && info.getMesic().intValue() < 7 || info.getCtvrtleti() != null && info.getCtvrtleti().intValue() < 3))) {
            dokument.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            dokument.setAttribute("xsi:noNamespaceSchemaLocation", "universal.xsd");

            try {
                vyplnHlavicku(dokument, info, nast);
                vyplnTelo25v01(dokument);
            } catch (WSBusinessException exc) {
                if (exc instanceof WSDaoException) {
                    throw (WSDaoException) exc;
                } else {
                    throw new IllegalStateException("Zde by zadna business exception byt nemela.");
                }
            }
        } else {
            dokument.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            dokument.setAttribute("xsi:noNamespaceSchemaLocation", "universal.xsd");

            try {
                vyplnHlavicku(dokument, info, nast);
                vyplnTelo21v01(dokument);
            } catch (WSBusinessException exc) {
                if (exc instanceof WSDaoException) {
                    throw (WSDaoException) exc;
                } else {
                    throw new IllegalStateException("Zde by zadna business exception byt nemela.");
                }
            }
        }

        return doc;
    }

    /**
     * Writes the Slovak header in the form's element order. The sources of the identification
     * number and of DIČ change in 2012. Earlier years take the VAT id from the settings and DIČ
     * from the root of the settings' DIČ. Later years take the number from the root of info's VAT
     * id and write the settings DIČ only when that id is blank; otherwise dic is an empty string.
     */
    private void vyplnHlavicku(Element dokument, PriznaniDphInfo info, Nastaveni nast) throws WSDaoException, XMLCreator.XmlBusinessException {
        Element hlavicka = addNewElement(dokument, "hlavicka", null);

        Element idCislo = addNewElement(hlavicka, "identifikacneCislo", null);
        String kodStatu = info.getKodStatu();
        addNewElement(idCislo, "kodStatu", kodStatu);
        int rok = info.getRok().intValue();
        if (rok < 2012) {
            addNewElement(idCislo, "cislo", nast.getVatId());
            String dic = WSFormatUtil.extractVatIdRoot(nast.getDic());
            addNewElement(hlavicka, "dic", dic);
        } else {
            String vatId = WSFormatUtil.extractVatIdRoot(info.getVatId());
            addNewElement(idCislo, "cislo", vatId);
            // DIČ sa vyplní len ak nie je vyplnené IČ DPH
            String dic = StringUtils.isBlank(info.getVatId()) ? nast.getDic() : "";
            addNewElement(hlavicka, "dic", dic);
        }
        // danovyUrad takes the financial office name from the settings, or null when no office is
        // set.
        addNewElement(hlavicka, "danovyUrad", nast.getFinUrad() != null ? nast.getFinUrad().getNazevPojistovny() : null);
        // nevzniklaPov and every osoba flag except platitel are the constant 0. platitel is 1 only
        // when pdBL reports a VAT payer for the period.
        addNewElement(hlavicka, "nevzniklaPov", "0");
        Element typDp = addNewElement(hlavicka, "typDP", null);
        // rdp, odp and ddp are set independently, so a corrective additional return writes 0, 1,
        // 1. datumZisteniaDdp gets the detection date only for additional returns and null
        // otherwise.
        addNewElement(typDp, "rdp", info.isTypRadne() ? "1" : "0");
        addNewElement(typDp, "odp", info.isTypOpravne() ? "1" : "0");
        addNewElement(typDp, "ddp", info.isTypDodatecne() ? "1" : "0");
        addNewElement(typDp, "datumZisteniaDdp", info.isTypDodatecne() ? WSFormatUtil.formatToShortDate(
                info.getDatumZjisteniZmen()) : null);
        Element osoba = addNewElement(hlavicka, "osoba", null);
        addNewElement(osoba, "platitel", pdBL.isPlatceDphInPeriod() ? "1" : "0");
        addNewElement(osoba, "registrovana", "0");
        addNewElement(osoba, "inaPovinna", "0");
        addNewElement(osoba, "zdanitelna", "0");
        addNewElement(osoba, "zastupca", "0");
        /*
         * Ak je "ZASTUPCA" uvedený "0" vypĺňa sa tu "0" (doklady bežného zdaňovacieho obdobia), ak "1" vypĺňa sa tu "1" (doklady minulého zdaňovacieho obdobia).
         */
        if (rok >= 2018) {
            addNewElement(osoba, "zastupca69aa", "0");
        }
        Element zdanObd = addNewElement(hlavicka, "zdanObd", null);
        // Both mesiac and stvrtrok are appended every time, with null content for whichever one is
        // unused.
        addNewElement(zdanObd, "mesiac", info.getMesic() != null ? info.getMesic()
                .toString() : null);
        addNewElement(zdanObd, "stvrtrok", info.getCtvrtleti() != null ? info.getCtvrtleti()
                .toString() : null);
        addNewElement(zdanObd, "rok", info.getRok().toString());

        Element meno = addNewElement(hlavicka, "meno", null);
        // Anything other than a natural person is named by the company name. For a natural person
        // the four name parts are joined with single spaces, missing parts become empty, and only
        // the ends are trimmed. Title null, first name A, surname B and suffix null give A B. A
        // title T with no first name gives T, two spaces, then B.
        if (!nast.isFyzOsoba()) {
            addNewElement(meno, "riadok", nast.getNazFirmy());
        } else {
            String jmeno = (nast.getFyzOsTitul() != null ? nast.getFyzOsTitul() : "") + " " +
                    (nast.getFyzOsJmeno() != null ? nast.getFyzOsJmeno() : "") + " " +
                    (nast.getFyzOsPrijmeni() != null ? nast.getFyzOsPrijmeni() : "") + " " +
                    (nast.getFyzOsTitulZa() != null ? nast.getFyzOsTitulZa() : "");
            addNewElement(meno, "riadok", jmeno.trim());
        }

        Element adr = addNewElement(hlavicka, "adresa", null);
        addNewElement(adr, "ulica", nast.getUliceBezCisla());
        addNewElement(adr, "cislo", nast.getCisloPopisAOrient());
        // Whitespace is removed from the postal code, so 811 01 is written as 81101.
        addNewElement(adr, "psc", StringUtils.deleteWhitespace(nast.getPsc()));
        addNewElement(adr, "obec", nast.getMesto());
        // The subject's phone number is computed once and reused for the authorized person's phone
        // further down.
        String cislo = UcetniVystupyHelper.getTelSubjekt(nast);
        // Up to 2017 the phone and the fax are each split by WSFormatUtil, using the argument 6,
        // into predcislie and cislo children. From 2018 on, the unsplit phone and the e-mail are
        // written instead and fax is no longer produced.
        if (rok <= 2017) {
            Element tel = addNewElement(adr, "tel", null);
            addNewElement(tel, "predcislie", WSFormatUtil.getPredTelefon(cislo, 6));
            addNewElement(tel, "cislo", WSFormatUtil.getTelefon(cislo, 6));
            Element fax = addNewElement(adr, "fax", null);
            addNewElement(fax, "predcislie", WSFormatUtil.getPredTelefon(nast.getFax(), 6));
            addNewElement(fax, "cislo", WSFormatUtil.getTelefon(nast.getFax(), 6));
        } else {
            addNewElement(adr, "telefon", cislo);
            addNewElement(adr, "email", nast.getEmail());
        }

        Element oprOsoba = addNewElement(hlavicka, "opravnenaOsoba", null);
        // Uses the same empty-for-null joining as the person name, trimmed only at the ends.
        String menoPrie = (nast.getOprJmeno() != null ? nast.getOprJmeno() : "") + " " +
                (nast.getOprPrijmeni() != null ? nast.getOprPrijmeni() : "");
        addNewElement(oprOsoba, "menoPriezvisko", menoPrie.trim());
        if (rok <= 2017) {
            Element oprTel = addNewElement(oprOsoba, "tel", null);
            addNewElement(oprTel, "predcislie", WSFormatUtil.getPredTelefon(cislo, 6));
            addNewElement(oprTel, "cislo", WSFormatUtil.getTelefon(cislo, 6));
        } else {
            addNewElement(oprOsoba, "telefon", cislo);
            addNewElement(oprOsoba, "email", nast.getEmail());
        }

        // datumVyhlasenia is the build date, taken from the clock when the header is written.
        addNewElement(hlavicka, "datumVyhlasenia", WSFormatUtil.formatToShortDate(Calendar.getInstance()));
    }

    /**
     * Writes rows r01 to r37 of the pre-2012 body in order, each through formatNumber, so a null
     * amount becomes 0.00. For paired rows the third getCastku argument separates two values
     * stored under one key: r01 reads the dphSniz entry with true and r02 reads the same entry
     * with false.
     */
    private void vyplnTelo10v01(Element dokument) throws WSBusinessException {
        Element telo = addNewElement(dokument, "telo", null);
        addNewElement(telo, "r01", formatNumber(pdBL.getCastku("sk-10v1-r01-04", "typSzbDph.dphSniz", true, false)));
        addNewElement(telo, "r02", formatNumber(pdBL.getCastku("sk-10v1-r01-04", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r03", formatNumber(pdBL.getCastku("sk-10v1-r01-04", "typSzbDph.dphZakl", true, false)));
        addNewElement(telo, "r04", formatNumber(pdBL.getCastku("sk-10v1-r01-04", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r05", formatNumber(pdBL.getCastku("sk-10v1-r05-08", "typSzbDph.dphSniz", true, false)));
        addNewElement(telo, "r06", formatNumber(pdBL.getCastku("sk-10v1-r05-08", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r07", formatNumber(pdBL.getCastku("sk-10v1-r05-08", "typSzbDph.dphZakl", true, false)));
        addNewElement(telo, "r08", formatNumber(pdBL.getCastku("sk-10v1-r05-08", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r09", formatNumber(pdBL.getCastku("sk-10v1-r09-10", null, true, false)));
        addNewElement(telo, "r10", formatNumber(pdBL.getCastku("sk-10v1-r09-10", null, false, false)));

        addNewElement(telo, "r11", formatNumber(pdBL.getCastku("sk-10v1-r11-12", null, true, false)));
        addNewElement(telo, "r12", formatNumber(pdBL.getCastku("sk-10v1-r11-12", null, false, false)));

        // R 13, 14 – „Plnenie od osoby - identifikovanej osoby“
        addNewElement(telo, "r13", formatNumber(pdBL.getCastku("sk-10v1-r13-14", null, true, false)));
        addNewElement(telo, "r14", formatNumber(pdBL.getCastku("sk-10v1-r13-14", null, false, false)));

        addNewElement(telo, "r15", formatNumber(pdBL.getCastku("sk-10v1-r15", null, true, false)));
        addNewElement(telo, "r16", formatNumber(pdBL.getCastku("sk-10v1-r16", null, true, false)));
        addNewElement(telo, "r17", formatNumber(pdBL.getCastku("sk-10v1-r17", null, true, false)));
        addNewElement(telo, "r18", formatNumber(pdBL.getCastku("sk-10v1-r18", null, false, false)));
        addNewElement(telo, "r19", formatNumber(pdBL.getCastku("sk-10v1-r19", null, false, false)));

        addNewElement(telo, "r20", formatNumber(pdBL.getCastku("sk-10v1-r20-21", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r21", formatNumber(pdBL.getCastku("sk-10v1-r20-21", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r22", formatNumber(pdBL.getCastku("sk-10v1-r22-23", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r23", formatNumber(pdBL.getCastku("sk-10v1-r22-23", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r24", formatNumber(pdBL.getCastku("sk-10v1-r24-25", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r25", formatNumber(pdBL.getCastku("sk-10v1-r24-25", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r26", formatNumber(pdBL.getCastku("sk-10v1-r26", null, false, false)));

        addNewElement(telo, "r27", formatNumber(pdBL.getCastku("sk-10v1-r27", null, false, false)));

        // r28 and r29 keep only positive amounts. r30 and r31 keep only negative amounts, written
        // as their absolute value: an r30 of -150.0 gives 150.00 and one of 80.0 gives 0.00. These
        // comparisons unbox the result, so getCastku must return non-null for these rows.
        Double castka = pdBL.getCastku("sk-10v1-r28", null, false, false);
        addNewElement(telo, "r28", formatNumber(castka > 0 ? castka : 0));

        castka = pdBL.getCastku("sk-10v1-r29", null, false, false);
        addNewElement(telo, "r29", formatNumber(castka > 0 ? castka : 0));

        // splneniePodmienok is the fixed text 0. It sits between r29 and r30 because elements
        // appear in creation order.
        addNewElement(telo, "splneniePodmienok", "0");

        castka = pdBL.getCastku("sk-10v1-r30", null, false, false);
        addNewElement(telo, "r30", formatNumber(castka < 0 ? -1 * castka : 0));

        castka = pdBL.getCastku("sk-10v1-r31", null, false, false);
        addNewElement(telo, "r31", formatNumber(castka < 0 ? -1 * castka : 0));

        addNewElement(telo, "r32", formatNumber(pdBL.getCastku("sk-10v1-r32", null, false, false)));
        castka = pdBL.getCastku("sk-10v1-r33", null, false, false);
        addNewElement(telo, "r33", formatNumber(castka > 0 ? castka : 0));
        addNewElement(telo, "r34", formatNumber(pdBL.getCastku("sk-10v1-r34", null, false, false)));
        // nepovinna polozka
        addNewElement(telo, "r35", formatNumber(pdBL.getCastku("sk-10v1-r35", null, false, false)));

        // r36 and r37 are appended with null content, with no amount asked of pdBL.
        addNewElement(telo, "r36", null);
        addNewElement(telo, "r37", null);
    }

    /**
     * Same pattern as the 10v01 body with sk-12v1 keys. Here r26 and r27 share one key, split by
     * the third argument, and the sign clamps move to r31, r32 and r34. r33 and r35 to r38 are
     * written as returned.
     */
    private void vyplnTelo12v01(Element dokument) throws WSBusinessException {
        Element telo = addNewElement(dokument, "telo", null);
        addNewElement(telo, "r01", formatNumber(pdBL.getCastku("sk-12v1-r01-04", "typSzbDph.dphSniz", true, false)));
        addNewElement(telo, "r02", formatNumber(pdBL.getCastku("sk-12v1-r01-04", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r03", formatNumber(pdBL.getCastku("sk-12v1-r01-04", "typSzbDph.dphZakl", true, false)));
        addNewElement(telo, "r04", formatNumber(pdBL.getCastku("sk-12v1-r01-04", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r05", formatNumber(pdBL.getCastku("sk-12v1-r05-08", "typSzbDph.dphSniz", true, false)));
        addNewElement(telo, "r06", formatNumber(pdBL.getCastku("sk-12v1-r05-08", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r07", formatNumber(pdBL.getCastku("sk-12v1-r05-08", "typSzbDph.dphZakl", true, false)));
        addNewElement(telo, "r08", formatNumber(pdBL.getCastku("sk-12v1-r05-08", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r09", formatNumber(pdBL.getCastku("sk-12v1-r09-10", null, true, false)));
        addNewElement(telo, "r10", formatNumber(pdBL.getCastku("sk-12v1-r09-10", null, false, false)));

        addNewElement(telo, "r11", formatNumber(pdBL.getCastku("sk-12v1-r11-12", null, true, false)));
        addNewElement(telo, "r12", formatNumber(pdBL.getCastku("sk-12v1-r11-12", null, false, false)));

        addNewElement(telo, "r13", formatNumber(pdBL.getCastku("sk-12v1-r13-14", null, true, false)));
        addNewElement(telo, "r14", formatNumber(pdBL.getCastku("sk-12v1-r13-14", null, false, false)));

        addNewElement(telo, "r15", formatNumber(pdBL.getCastku("sk-12v1-r15", null, true, false)));
        addNewElement(telo, "r16", formatNumber(pdBL.getCastku("sk-12v1-r16", null, true, false)));
        addNewElement(telo, "r17", formatNumber(pdBL.getCastku("sk-12v1-r17", null, true, false)));
        addNewElement(telo, "r18", formatNumber(pdBL.getCastku("sk-12v1-r18", null, false, false)));
        addNewElement(telo, "r19", formatNumber(pdBL.getCastku("sk-12v1-r19", null, false, false)));

        addNewElement(telo, "r20", formatNumber(pdBL.getCastku("sk-12v1-r20-21", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r21", formatNumber(pdBL.getCastku("sk-12v1-r20-21", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r22", formatNumber(pdBL.getCastku("sk-12v1-r22-23", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r23", formatNumber(pdBL.getCastku("sk-12v1-r22-23", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r24", formatNumber(pdBL.getCastku("sk-12v1-r24-25", "typSzbDph.dphSniz", false, false)));
        addNewElement(telo, "r25", formatNumber(pdBL.getCastku("sk-12v1-r24-25", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r26", formatNumber(pdBL.getCastku("sk-12v1-r26-27", null, true, false)));

        addNewElement(telo, "r27", formatNumber(pdBL.getCastku("sk-12v1-r26-27", null, false, false)));

        addNewElement(telo, "r28", formatNumber(pdBL.getCastku("sk-12v1-r28", null, false, false)));

        addNewElement(telo, "r29", formatNumber(pdBL.getCastku("sk-12v1-r29", null, false, false)));

        addNewElement(telo, "r30", formatNumber(pdBL.getCastku("sk-12v1-r30", null, false, false)));
        Double castka = pdBL.getCastku("sk-12v1-r31", null, false, false);
        // r31 and r34 keep positive values. r32 turns a negative value into its absolute value and
        // writes 0.00 otherwise.
        addNewElement(telo, "r31", formatNumber(castka > 0 ? castka : 0));

        addNewElement(telo, "splneniePodmienok", "0");

        castka = pdBL.getCastku("sk-12v1-r32", null, false, false);
        addNewElement(telo, "r32", formatNumber(castka < 0 ? -1 * castka : 0));

        addNewElement(telo, "r33", formatNumber(pdBL.getCastku("sk-12v1-r33", null, false, false)));
        castka = pdBL.getCastku("sk-12v1-r34", null, false, false);
        addNewElement(telo, "r34", formatNumber(castka > 0 ? castka : 0));
        addNewElement(telo, "r35", formatNumber(pdBL.getCastku("sk-12v1-r35", null, false, false)));
        addNewElement(telo, "r36", formatNumber(pdBL.getCastku("sk-12v1-r36", null, false, false)));
        addNewElement(telo, "r37", formatNumber(pdBL.getCastku("sk-12v1-r37", null, false, false)));
        addNewElement(telo, "r38", formatNumber(pdBL.getCastku("sk-12v1-r38", null, false, false)));
    }

    /**
     * In the 21v01 body the two reduced rate types share one row: r01 is the dphSniz amount plus
     * the dphSniz2 amount for true, so 300.0 and 50.0 give 350.00. The sum unboxes both results,
     * so both must be non-null. A single value, by contrast, reaches formatNumber as is, and a
     * null there becomes 0.00.
     */
    private void vyplnTelo21v01(Element dokument) throws WSBusinessException {
        String typSzbSniz = "typSzbDph.dphSniz";
        String typSzbSniz2 = "typSzbDph.dphSniz2";
        Element telo = addNewElement(dokument, "telo", null);
        addNewElement(telo, "r01", formatNumber(pdBL.getCastku("sk-21v1-r01-04", typSzbSniz, true, false) + pdBL.getCastku("sk-21v1-r01-04", typSzbSniz2, true, false)));
        addNewElement(telo, "r02", formatNumber(pdBL.getCastku("sk-21v1-r01-04", typSzbSniz, false, false) + pdBL.getCastku("sk-21v1-r01-04", typSzbSniz2, false, false)));
        addNewElement(telo, "r03", formatNumber(pdBL.getCastku("sk-21v1-r01-04", "typSzbDph.dphZakl", true, false)));
        addNewElement(telo, "r04", formatNumber(pdBL.getCastku("sk-21v1-r01-04", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r05", formatNumber(pdBL.getCastku("sk-21v1-r05-08", typSzbSniz, true, false) + pdBL.getCastku("sk-21v1-r05-08", typSzbSniz2, true, false)));
        addNewElement(telo, "r06", formatNumber(pdBL.getCastku("sk-21v1-r05-08", typSzbSniz, false, false) + pdBL.getCastku("sk-21v1-r05-08", typSzbSniz2, false, false)));
        addNewElement(telo, "r07", formatNumber(pdBL.getCastku("sk-21v1-r05-08", "typSzbDph.dphZakl", true, false)));
        addNewElement(telo, "r08", formatNumber(pdBL.getCastku("sk-21v1-r05-08", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r09", formatNumber(pdBL.getCastku("sk-21v1-r09-10", null, true, false)));
        addNewElement(telo, "r10", formatNumber(pdBL.getCastku("sk-21v1-r09-10", null, false, false)));

        addNewElement(telo, "r11", formatNumber(pdBL.getCastku("sk-21v1-r11-12", null, true, false)));
        addNewElement(telo, "r12", formatNumber(pdBL.getCastku("sk-21v1-r11-12", null, false, false)));

        addNewElement(telo, "r13", formatNumber(pdBL.getCastku("sk-21v1-r13", null, true, false)));
        addNewElement(telo, "r14", formatNumber(pdBL.getCastku("sk-21v1-r14", null, true, false)));
        addNewElement(telo, "r15", formatNumber(pdBL.getCastku("sk-21v1-r15", null, true, false)));

        addNewElement(telo, "r16", formatNumber(pdBL.getCastku("sk-21v1-r16", null, false, false)));
        addNewElement(telo, "r17", formatNumber(pdBL.getCastku("sk-21v1-r17", null, false, false)));

        addNewElement(telo, "r18", formatNumber(pdBL.getCastku("sk-21v1-r18-19", typSzbSniz, false, false) + pdBL.getCastku("sk-21v1-r18-19", typSzbSniz2, false, false)));
        addNewElement(telo, "r19", formatNumber(pdBL.getCastku("sk-21v1-r18-19", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r20", formatNumber(pdBL.getCastku("sk-21v1-r20-21", typSzbSniz, false, false) + pdBL.getCastku("sk-21v1-r20-21", typSzbSniz2, false, false)));
        addNewElement(telo, "r21", formatNumber(pdBL.getCastku("sk-21v1-r20-21", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r22", formatNumber(pdBL.getCastku("sk-21v1-r22-23", typSzbSniz, false, false) + pdBL.getCastku("sk-21v1-r22-23", typSzbSniz2, false, false)));
        addNewElement(telo, "r23", formatNumber(pdBL.getCastku("sk-21v1-r22-23", "typSzbDph.dphZakl", false, false)));

        addNewElement(telo, "r24", formatNumber(pdBL.getCastku("sk-21v1-r24-25", null, true, false)));
        addNewElement(telo, "r25", formatNumber(pdBL.getCastku("sk-21v1-r24-25", null, false, false)));

        addNewElement(telo, "r26", formatNumber(pdBL.getCastku("sk-21v1-r26-27", null, true, false)));
        addNewElement(telo, "r27", formatNumber(pdBL.getCastku("sk-21v1-r26-27", null, false, false)));

        addNewElement(telo, "r28", formatNumber(pdBL.getCastku("sk-21v1-r28", null, false, false)));

        addNewElement(telo, "r29", formatNumber(pdBL.getCastku("sk-21v1-r29", null, false, false)));

        addNewElement(telo, "r30", formatNumber(pdBL.getCastku("sk-21v1-r30", null, false, false)));
        addNewElement(telo, "r31", formatNumber(pdBL.getCastku("sk-21v1-r31", null, false, false)));

        // Sign handling follows the 12v01 body but applies to r32, r33 and r35.
        Double castka = pdBL.getCastku("sk-21v1-r32", null, false, false);
        addNewElement(telo, "r32", formatNumber(castka > 0 ? castka : 0));

        addNewElement(telo, "splneniePodmienok", "0");

        castka = pdBL.getCastku("sk-21v1-r33", null, false, false);
        addNewElement(telo, "r33", formatNumber(castka < 0 ? -1 * castka : 0));

        addNewElement(telo, "r34", formatNumber(pdBL.getCastku("sk-21v1-r34", null, false, false)));

        castka = pdBL.getCastku("sk-21v1-r35", null, false, false);
        addNewElement(telo, "r35", formatNumber(castka > 0 ? castka : 0));

        // r36 and r37 use the five-argument getCastku with an extra true; they are the only rows
        // in this body that do.
        addNewElement(telo, "r36", formatNumber(pdBL.getCastku("sk-21v1-r36", null, false, false, true)));

        addNewElement(telo, "r37", formatNumber(pdBL.getCastku("sk-21v1-r37", null, false, false, true)));
    }


    /**
     * Unlike 21v01, the reduced rates are not summed: dphSniz fills the plain row and dphSniz2 the
     * a-row, and b-rows carry the dphZakl amount where the form has them. Rows r11c to r12e and
     * r23a to r23c read their own keys split by the same three rate types. The sign clamps and the
     * five-argument calls for r36 and r37 repeat the 21v01 rules.
     */
    private void vyplnTelo25v01(Element dokument) throws WSBusinessException {
        String typSzbSniz = "typSzbDph.dphSniz";
        String typSzbSniz2 = "typSzbDph.dphSniz2";
        Element telo = addNewElement(dokument, "telo", null);
        // 1
        addNewElement(telo, "r01", formatNumber(pdBL.getCastku("sk-25v1-r01-04", typSzbSniz, true, false)));
        // 1a
        addNewElement(telo, "r01a", formatNumber(pdBL.getCastku("sk-25v1-r01-04", typSzbSniz2, true, false)));
        // 2
        addNewElement(telo, "r02", formatNumber(pdBL.getCastku("sk-25v1-r01-04", typSzbSniz, false, false)));
        // 2a
        addNewElement(telo, "r02a", formatNumber(pdBL.getCastku("sk-25v1-r01-04", typSzbSniz2, false, false)));
        // 3
        addNewElement(telo, "r03", formatNumber(pdBL.getCastku("sk-25v1-r01-04", "typSzbDph.dphZakl", true, false)));
        // 4
        addNewElement(telo, "r04", formatNumber(pdBL.getCastku("sk-25v1-r01-04", "typSzbDph.dphZakl", false, false)));

        // 5
        addNewElement(telo, "r05", formatNumber(pdBL.getCastku("sk-25v1-r05-08", typSzbSniz, true, false)));
        // 5a
        addNewElement(telo, "r05a", formatNumber(pdBL.getCastku("sk-25v1-r05-08", typSzbSniz2, true, false)));
        // 6
        addNewElement(telo, "r06", formatNumber(pdBL.getCastku("sk-25v1-r05-08", typSzbSniz, false, false)));
        // 6a
        addNewElement(telo, "r06a", formatNumber(pdBL.getCastku("sk-25v1-r05-08", typSzbSniz2, false, false)));
        // 7
        addNewElement(telo, "r07", formatNumber(pdBL.getCastku("sk-25v1-r05-08", "typSzbDph.dphZakl", true, false)));
        // 8
        addNewElement(telo, "r08", formatNumber(pdBL.getCastku("sk-25v1-r05-08", "typSzbDph.dphZakl", false, false)));

        // 9
        addNewElement(telo, "r09", formatNumber(pdBL.getCastku("sk-25v1-r09-10", typSzbSniz, true, false)));
        // 9a
        addNewElement(telo, "r09a", formatNumber(pdBL.getCastku("sk-25v1-r09-10", typSzbSniz2, true, false)));
        // 9b
        addNewElement(telo, "r09b", formatNumber(pdBL.getCastku("sk-25v1-r09-10", "typSzbDph.dphZakl", true, false)));
        // 10
        addNewElement(telo, "r10", formatNumber(pdBL.getCastku("sk-25v1-r09-10", typSzbSniz, false, false)));
        // 10a
        addNewElement(telo, "r10a", formatNumber(pdBL.getCastku("sk-25v1-r09-10", typSzbSniz2, false, false)));
        // 10b
        addNewElement(telo, "r10b", formatNumber(pdBL.getCastku("sk-25v1-r09-10", "typSzbDph.dphZakl", false, false)));

        // 11
        addNewElement(telo, "r11", formatNumber(pdBL.getCastku("sk-25v1-r11-12b", typSzbSniz, true, false)));
        // 11a
        addNewElement(telo, "r11a", formatNumber(pdBL.getCastku("sk-25v1-r11-12b", typSzbSniz2, true, false)));
        // 11b
        addNewElement(telo, "r11b", formatNumber(pdBL.getCastku("sk-25v1-r11-12b", "typSzbDph.dphZakl", true, false)));
        // 11c
        addNewElement(telo, "r11c", formatNumber(pdBL.getCastku("sk-25v1-r11c-12e", typSzbSniz, true, false)));
        // 11d
        addNewElement(telo, "r11d", formatNumber(pdBL.getCastku("sk-25v1-r11c-12e", typSzbSniz2, true, false)));
        // 11e
        addNewElement(telo, "r11e", formatNumber(pdBL.getCastku("sk-25v1-r11c-12e", "typSzbDph.dphZakl", true, false)));

        // 12
        addNewElement(telo, "r12", formatNumber(pdBL.getCastku("sk-25v1-r11-12b", typSzbSniz, false, false)));
        // 12a
        addNewElement(telo, "r12a", formatNumber(pdBL.getCastku("sk-25v1-r11-12b", typSzbSniz2, false, false)));
        // 12b
        addNewElement(telo, "r12b", formatNumber(pdBL.getCastku("sk-25v1-r11-12b", "typSzbDph.dphZakl", false, false)));

        // 12c
        addNewElement(telo, "r12c", formatNumber(pdBL.getCastku("sk-25v1-r11c-12e", typSzbSniz, false, false)));
        // 12d
        addNewElement(telo, "r12d", formatNumber(pdBL.getCastku("sk-25v1-r11c-12e", typSzbSniz2, false, false)));
        // 12e
        addNewElement(telo, "r12e", formatNumber(pdBL.getCastku("sk-25v1-r11c-12e", "typSzbDph.dphZakl", false, false)));

        // 13
        addNewElement(telo, "r13", formatNumber(pdBL.getCastku("sk-25v1-r13", null, true, false)));
        // 14
        addNewElement(telo, "r14", formatNumber(pdBL.getCastku("sk-25v1-r14", null, true, false)));
        // 15
        addNewElement(telo, "r15", formatNumber(pdBL.getCastku("sk-25v1-r15", null, true, false)));
        // 16
        addNewElement(telo, "r16", formatNumber(pdBL.getCastku("sk-25v1-r16", null, false, false)));
        // 17
        addNewElement(telo, "r17", formatNumber(pdBL.getCastku("sk-25v1-r17", null, false, false)));

        // 18
        addNewElement(telo, "r18", formatNumber(pdBL.getCastku("sk-25v1-r18-19", typSzbSniz, false, false)));
        // 18a
        addNewElement(telo, "r18a", formatNumber(pdBL.getCastku("sk-25v1-r18-19", typSzbSniz2, false, false)));
        // 19
        addNewElement(telo, "r19", formatNumber(pdBL.getCastku("sk-25v1-r18-19", "typSzbDph.dphZakl", false, false)));

        // 20
        addNewElement(telo, "r20", formatNumber(pdBL.getCastku("sk-25v1-r20-21", typSzbSniz, false, false)));
        // 20a
        addNewElement(telo, "r20a", formatNumber(pdBL.getCastku("sk-25v1-r20-21", typSzbSniz2, false, false)));
        // 21
        addNewElement(telo, "r21", formatNumber(pdBL.getCastku("sk-25v1-r20-21", "typSzbDph.dphZakl", false, false)));

        // 22
        addNewElement(telo, "r22", formatNumber(pdBL.getCastku("sk-25v1-r22-23", typSzbSniz, false, false)));
        // 22a
        addNewElement(telo, "r22a", formatNumber(pdBL.getCastku("sk-25v1-r22-23", typSzbSniz2, false, false)));
        // 23
        addNewElement(telo, "r23", formatNumber(pdBL.getCastku("sk-25v1-r22-23", "typSzbDph.dphZakl", false, false)));

        // 23a
        addNewElement(telo, "r23a", formatNumber(pdBL.getCastku("sk-25v1-r23a-c", typSzbSniz, false, false)));
        // 23b
        addNewElement(telo, "r23b", formatNumber(pdBL.getCastku("sk-25v1-r23a-c", typSzbSniz2, false, false)));
        // 23c
        addNewElement(telo, "r23c", formatNumber(pdBL.getCastku("sk-25v1-r23a-c", "typSzbDph.dphZakl", false, false)));

        // 24
        addNewElement(telo, "r24", formatNumber(pdBL.getCastku("sk-25v1-r24-25", null, true, false)));
        // 25
        addNewElement(telo, "r25", formatNumber(pdBL.getCastku("sk-25v1-r24-25", null, false, false)));

        // 26
        addNewElement(telo, "r26", formatNumber(pdBL.getCastku("sk-25v1-r26-27", null, true, false)));
        // 27
        addNewElement(telo, "r27", formatNumber(pdBL.getCastku("sk-25v1-r26-27", null, false, false)));

        // 28
        addNewElement(telo, "r28", formatNumber(pdBL.getCastku("sk-25v1-r28", null, false, false)));
        // 29
        addNewElement(telo, "r29", formatNumber(pdBL.getCastku("sk-25v1-r29", null, false, false)));
        // 30
        addNewElement(telo, "r30", formatNumber(pdBL.getCastku("sk-25v1-r30", null, false, false)));
        // 31
        addNewElement(telo, "r31", formatNumber(pdBL.getCastku("sk-25v1-r31", null, false, false)));
        // 32
        Double castka = pdBL.getCastku("sk-25v1-r32", null, false, false);
        // Only amounts above zero pass, so an r32 of 0.0 or -10.0 writes 0.00.
        addNewElement(telo, "r32", formatNumber(castka > 0 ? castka : 0));

        addNewElement(telo, "splneniePodmienok", "0");

        // 33
        castka = pdBL.getCastku("sk-25v1-r33", null, false, false);
        // A negative r33 of -42.5 is written as 42.50, and any non-negative value gives 0.00.
        addNewElement(telo, "r33", formatNumber(castka < 0 ? -1 * castka : 0));
        // 34
        addNewElement(telo, "r34", formatNumber(pdBL.getCastku("sk-25v1-r34", null, false, false)));
        // 35
        castka = pdBL.getCastku("sk-25v1-r35", null, false, false);
        // r35 keeps only a positive amount. Like the other clamped rows, it needs a non-null
        // result for the comparison.
        addNewElement(telo, "r35", formatNumber(castka > 0 ? castka : 0));
        // 36
        addNewElement(telo, "r36", formatNumber(pdBL.getCastku("sk-25v1-r36", null, false, false, true)));
        // 37
        addNewElement(telo, "r37", formatNumber(pdBL.getCastku("sk-25v1-r37", null, false, false, true)));
    }

    /**
     * Converts an amount to a two-decimal string with a dot, and a null amount gives 0.00.
     * Otherwise the WSFormatUtil.format output has commas turned into dots and no-break spaces
     * U+00A0 removed. A value formatted as 1, a no-break space, then 234,50 becomes 1234.50.
     * Ordinary spaces are not removed.
     */
    private String formatNumber(Double castka) {
        if (castka == null)
            return "0.00";
        String result = WSFormatUtil.format(castka.doubleValue(), 2).replace(',', '.');
        result = result.replaceAll("\u00A0", "");
        return result;
    }
}
