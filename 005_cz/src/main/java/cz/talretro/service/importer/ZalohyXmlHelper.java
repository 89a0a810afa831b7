/*
 * Reads deductions of zaloha and ZDD documents from the XML of an imported invoice, checks them
 * and turns them into deduction items, then stores them. The importer calls isAutomatickyOdpocet
 * to pick a mode, then odpocty, which either takes the deductions proposed by ParovaniZalohHelper
 * or parses odpocet elements, merges entries for the same document, sorts them and passes each
 * through odpocet. After that, ulozOdpocty links each deduction to its document. Amounts travel as
 * a Double array: one entry for a non-accounting zaloha, four entries in TypSazby deduction index
 * order for ZDD. External ids from XML are saved for created items, so a repeated import with
 * equal amounts creates nothing new.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.OdpocetZalohArrayConstants;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoporuceniBLImpl;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.SkupPlneniBLImpl;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.OdpocetRecommendation;
import cz.talretro.service.dok.impl.parovani.OdpoctovaSkupPlneni;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper.CastkyOdpocet;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper.Odpocet;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.importer.actions.XmlActionsBase;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.SkupPlneni;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Inherits the lookups findById, findNullable and findImpl used below from XmlActionsBase.
 */
public class ZalohyXmlHelper extends XmlActionsBase implements OdpocetZalohArrayConstants {

    // External ids of items are suffixed by the constants below
    private static final String OSV_EXT_ID = "-OSV";
    /**
     * These suffixes are tried in findPolFakByExtId and produced by getExtIdPostfix, so the two
     * lists must stay in step.
     */
    private static final String ZAKL_EXT_ID = "-ZAKL";
    private static final String SNIZ_EXT_ID = "-SNIZ";
    private static final String SNIZ2_EXT_ID = "-SNIZ2";
    
	/**
	 * Child element names read from one odpocet element by readDataOdpocet and readSkupPlneni;
	 * PRIJMOUT_DOPORUCENI_TAG and SKUP_PLNENI_TAG also form warning paths.
	 */
	public static final String DOKLAD_TAG = "doklad";
	/**
	 * The single amount is used only for a non-accounting zaloha (bZaloha); the four rate amounts
	 * below are used only for ZDD.
	 */
	public static final String CASTKA_MEN_TAG = "castkaMen";
	public static final String CASTKA_ZAKL_MEN_TAG = "castkaZaklMen";
	public static final String CASTKA_SNIZ_MEN_TAG = "castkaSnizMen";
	public static final String CASTKA_SNIZ_2_MEN_TAG = "castkaSniz2Men";
	public static final String CASTKA_OSV_MEN_TAG = "castkaOsvMen";
	/**
	 * When true the amounts are read without VAT; readDataOdpocet rejects this for a
	 * non-accounting zaloha.
	 */
	public static final String CASTKY_BEZ_DPH_TAG = "castkyBezDph";
	/**
	 * When true, fillCastkyVseDostupne fills the amounts from the free deductible amounts, and no
	 * explicit amount may be given.
	 */
	public static final String CASTKY_VSE_DOSTUPNE_TAG = "castkyVseDostupne";
	/**
	 * Text may be ALL, OTHER, empty, or a reference resolved to a SkupPlneni record; see
	 * readSkupPlneni.
	 */
	public static final String SKUP_PLNENI_TAG = "skupPlneni";
	/**
	 * When true, acceptRecommendations copies automatic recommendations onto the invoice before
	 * the deduction items are created.
	 */
	public static final String PRIJMOUT_DOPORUCENI_TAG = "prijmoutDoporuceni";

	/**
	 * Kept as the concrete importer type for addWarning and ctx(); the base class receives the
	 * same object.
	 */
	private DoklFakXmlImporter importer;
	/**
	 * Business logic of the imported invoice: it supplies messages, the deductible-document
	 * queries and the BLs for items, links and recommendations.
	 */
	private DoklFakBLImpl doklBL;

	public ZalohyXmlHelper(DoklFakXmlImporter importer) {
		super(importer);
		this.importer = importer;
		// The cast throws ClassCastException if the importer was built for a BL of another type.
		doklBL = (DoklFakBLImpl) importer.getVoBL();
	}

    /**
     * Lets an absent amount element count as 0, so a missing rate amount reads as zero.
     */
    private double nullToZero(Double input) {
        return input != null ? input : 0;
    }

    /**
     * Negates the item amount so it can be compared with the positive amounts from XML, e.g. an
     * item sum of -1000 gives 1000; a missing rate item (null) counts as 0.
     */
    private double getCastkaPolozky(PolFak pol, boolean bCizi, boolean isBezDph) {
        if (pol == null) {
            return 0;
        }
        // Without VAT the tax base sums are used, otherwise the totals; bCizi selects the
        // foreign-currency Men variants.
        if (isBezDph) {
            return bCizi ? -pol.getSumZklMen() : -pol.getSumZkl();
        } else {
            return bCizi ? -pol.getSumCelkemMen() : -pol.getSumCelkem();
        }
    }

    /**
     * @param extId
     * @return a map of pairs <type, item>, the parameter typSzbDph of PolFak serves as type
     * @throws WSBusinessException 
     */
    private Map<String, PolFak> findPolFakByExtId(PolFakBLImpl polBL, String extId) throws WSBusinessException {
        // search for previously created items according to the external ids
        Map<String, PolFak> vysl = new HashMap<>();

        // The code below searches for the external id of the item as
        // 1. <external id>
        // 2. <external id>-<required suffix>

        PolFak pol = (PolFak)findById(polBL, extId, null, true);

        // An exact match is stored under the null key, which the bZaloha branch of odpocet reads
        // with get(null); the suffixed ids are then not tried.
        if (pol != null) {
            vysl.put(null, pol);
        } else {
            // Each suffixed hit is keyed by its VAT rate type, so the ZDD branch of odpocet can
            // fetch the item for each rate; a later hit with the same rate type replaces an
            // earlier one.
            String[] postIds = { OSV_EXT_ID, ZAKL_EXT_ID, SNIZ_EXT_ID, SNIZ2_EXT_ID };

            for (String postId: postIds) {
                pol = (PolFak)findById(polBL, extId + postId, null, true);
                if (pol != null) {
                    vysl.put(pol.getTypSzbDphK(), pol);
                }
            }
        }
        // An empty map means nothing was found; odpocet treats it like no external id.
        return vysl;
    }

    /**
     * @param pol item
     * @return postfix corresponding to the value of the parameter typSzbDph
     */
    private String getExtIdPostfix(PolFak pol) {
        // Any rate type outside these four gets an empty suffix, so its item is saved under the
        // bare external id.
        if ("typSzbDph.dphZakl".equals(pol.getTypSzbDphK())) {
            return ZAKL_EXT_ID;
        } else if ("typSzbDph.dphSniz".equals(pol.getTypSzbDphK())) {
            return SNIZ_EXT_ID;
        } else if ("typSzbDph.dphSniz2".equals(pol.getTypSzbDphK())) {
            return SNIZ2_EXT_ID;
        } else if ("typSzbDph.dphOsv".equals(pol.getTypSzbDphK())) {
            return OSV_EXT_ID;
        } else {
            return "";
        }
    }
    
    /**
     * Checks whether the deduction in data may be applied to the invoice fak. A persisted document
     * needs an entry in odpocZal and is compared with its free amounts; an unsaved one must match
     * currency and company and is compared with its own sums. Returns false when the document is
     * unsuitable and throws when a requested amount is too large.
     */
    private boolean isOdpoctitelnaZalohaZdd(Odpocet data, DoklFak fak, Map<DoklFak, CastkyOdpocet> odpocZal) throws WSBusinessException {
        DoklFak zaloha = data.zaloha;
        if (zaloha.isPersistent()) {
            // A persisted document that is missing from the map or mapped to null falls through to
            // return false.
            if (odpocZal.containsKey(zaloha)) {
                CastkyOdpocet castkyVolno = odpocZal.get(zaloha);
                if (castkyVolno != null) {
                    // Free amounts are taken in the same VAT mode as the requested amounts, so
                    // both sides compare like with like.
                    Double[] volno = data.isCastkyBezDph ? castkyVolno.getBezDphAsArray() : castkyVolno.getVcetneDphAsArray();
                    boolean isOdpocitatelna = true; 
                    for (int i = 0; i < data.castky.length; i++) {
                        // One amount (non-accounting zaloha) is compared with the sum of all free
                        // amounts, e.g. 1200 against free 1000 and 300 passes; with four amounts
                        // each is compared with the free amount at the same index.
                        if (data.castky.length == 1) {
                            BigDecimal castka = BigDecimal.valueOf(data.castky[0]); 
                            BigDecimal sumVolno = WSMath.sum(volno);
                            isOdpocitatelna = WSMath.le(castka, sumVolno);
                        } else {
                            if (data.castky[i] > volno[i]) {
                                isOdpocitatelna = false;
                            }
                        }
                        // The first failing index throws, so this branch returns true or throws
                        // and never returns false.
                        if (!isOdpocitatelna) {
                            throw new WSBusinessException(doklBL.getMessage("zalohyXmlCastkaVetsi", "Odpočítávaná částka je větší, než je částka zálohy: %p", new Object[] { data.doklad }));
                        }
                    }
                    return true;
                }
            }
            return false;
        } else {
            // A foreign-currency document needs the invoice's currency, and a domestic document
            // cannot be deducted from a foreign-currency invoice.
            boolean bCizi = doklBL.isCiziMena(zaloha);
            if (bCizi) {
                if (!WSValueObject.equals(zaloha.getMena(), fak.getMena())) {
                    return false;
                }
            } else if (doklBL.isCiziMena(fak)) {
                return false;
            }
            // A document without a company is accepted for an invoice of any company.
            if (zaloha.getFirma() != null) {
                if (!zaloha.getFirma().equals(fak.getFirma())) {
                    return false;
                }
            }
            // A non-accounting zaloha offers its total (the foreign-currency total when bCizi);
            // for ZDD this is replaced by per-rate sums.
            Double[] castZal = { bCizi ? zaloha.getSumCelkemMen() : zaloha.getSumCelkem() };
            if (!data.bZaloha) {
                // Per-rate limits are built in TypSazby deduction index order, the order
                // readDataOdpocet uses for castky, taking bases or totals by the VAT mode.
                castZal = Arrays.stream(TypSazby.values())
                    .sorted(Comparator.comparing(TypSazby::getOdpocetZalohArrayIndex))
                    .map(sazba -> data.isCastkyBezDph ? sazba.getSumZkl(zaloha, bCizi) : sazba.getSumCelk(zaloha, bCizi))
                    .toArray(Double[]::new);
            }
            // Each requested amount must not exceed the limit at the same index; here a single
            // amount is compared with the document total.
            for (int i = 0; i < data.castky.length; i++) {
                if (data.castky[i] > castZal[i]) {
                    throw new WSBusinessException(doklBL.getMessage("zalohyXmlCastkaVetsi", "Odpočítávaná částka je větší, než je částka zálohy: %p", new Object[] { data.doklad }));
                }
            }
        }
        return true;
    }
    
    /**
     * Turns one merged deduction into deduction items on doklad. Returns null when items under the
     * given external id already exist with equal amounts, so a repeated import creates nothing;
     * throws when those amounts differ, when all amounts are zero or when the document is
     * unsuitable. Otherwise it creates the items through the helper, saves their external ids and
     * stores them in data.polozky for ulozOdpocty.
     */
    private Odpocet odpocet(DoklFak doklad, Odpocet data, ParovaniZalohHelper helper, Map<DoklFak, CastkyOdpocet> odpoctitelneZalohy, Map<DoklFak, CastkyOdpocet> odpoctitelneZdd) throws WSBusinessException {
        PolFakBLImpl polBL = (PolFakBLImpl) doklBL.getPolDoklBL();
        
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);

        DoklFak zaloha = data.zaloha;
        String idZal = data.doklad;
        String typVazby = data.bZaloha ? "typVazbyDokl.odpocetZALOHY" : "typVazbyDokl.odpocetZDD";
        // Items found by external id must be among these existing deduction items of the document
        // for the matching link type.
        List<PolFak> existOdpocty = vazbaBL.findOdpoctyZalohy(zaloha, typVazby);
        
        Map<String, PolFak> existPol = null;
        String extId = data.extId;
        if (extId != null) {
            // search for previously created items according to the external ids
            existPol = findPolFakByExtId(polBL, extId);
            // An empty lookup result is handled as if no external id were given, so new items are
            // created.
            if (existPol != null && existPol.isEmpty()) {
                existPol = null;
            }
        }
        boolean bCizi;
        if (existPol != null) {
            // one of the found items does not belong to the deductions of this document
            boolean existPolChybi = existPol.values().stream()
                                    .anyMatch(pol -> !existOdpocty.contains(pol) || !doklad.getPolozkyFaktury().contains(pol));
            if (existPolChybi) {         
                throw new WSBusinessException(doklBL.getMessage("zalohyXmlCiziPolozka", 
                        "Pod zadaným id byla nalezena položka odpočtu, která nepatří k importovanému dokladu: %p", 
                        new Object[] { extId }));
            }
        }           
        // The currency choice follows the deducted document, not the invoice.
        bCizi = doklBL.isCiziMena(zaloha);
        List<PolozkaOdpoctu> polozky;
        if (data.bZaloha) {
            // The helper sums the requested amounts; a zero result means nothing to deduct and is
            // rejected.
            double castkaMen = helper.sumCastkaOdpocet(data.castky);
            if (castkaMen == 0) {
                throw new WSBusinessException(doklBL.getMessage("zalohyXmlNeniCastka", 
                        "Není zadána částka pro odpočet: %p %p",
                        new Object[] { data.doklad, DoklFak.class.getName() }));
            }
            if (existPol != null) {
                PolFak exPol = existPol.get(null);
                double aktCastka = getCastkaPolozky(exPol, bCizi, false);
                // Exact double comparison: e.g. an existing item of -500 matches castkaMen 500,
                // while 499.99 throws.
                if (castkaMen != aktCastka) {                   
                    throw new WSBusinessException(doklBL.getMessage("zalohyXmlExistujeOdpocet",
                            "Pod zadaným id již existuje odpočet na jinou částku, než byla zadána: %p", 
                            new Object[] { extId }));
                }
                // null tells odpocty to leave this deduction out of its result.
                return null;
            }
            if (!isOdpoctitelnaZalohaZdd(data, doklad, odpoctitelneZalohy)) {
                throw new WSBusinessException(doklBL.getMessage("zalohyXmlNevhodnyDokladZaloha",
                        "Zadaný doklad není vhodný pro odpočet zálohy: %p", 
                        new Object[] { data.doklad }));
            }
            // Recommendations are applied only after the document has passed the check above and
            // before the item is created.
            acceptRecommendations(data, doklad, odpoctitelneZalohy);
            
            PolozkaOdpoctu polFak = helper.createPolFakFromZaloha(doklad, zaloha, castkaMen);
            polozky = Collections.singletonList(polFak);
            // Save the external id of the newly created item 
            if (extId != null){
                // The item is saved under the bare external id, which findPolFakByExtId looks up
                // first on a later import.
                XmlImporter subImporter = ImporterFactory.createXmlImporter(polBL, importer.ctx(), true, true);      
                subImporter.saveId(polFak.getPolOdpocet(), extId);     
            }
        } else {
            // Indexes 0 to 3 hold the ZAKL, SNIZ, OSV and SNIZ2 amounts as set in readDataOdpocet;
            // all four at zero is rejected.
            if (data.castky[0] == 0 && data.castky[1] == 0 && data.castky[2] == 0 && data.castky[3] == 0) {
                throw new WSBusinessException(doklBL.getMessage("zalohyXmlNeniCastka", 
                        "Není zadána částka pro odpočet: %p %p",
                        new Object[] { idZal, DoklFak.class.getName() }));
            }
            if (existPol != null) {
                boolean isBezDph = data.isCastkyBezDph; 
                // Each existing rate item is compared with its XML amount by index (OSV with 2,
                // ZAKL with 0, SNIZ with 1, SNIZ2 with 3); a rate without an item counts as 0 and
                // must be 0 in XML too.
                double jizOsv = getCastkaPolozky(existPol.get("typSzbDph.dphOsv"), bCizi, isBezDph); 
                double jizZakl = getCastkaPolozky(existPol.get("typSzbDph.dphZakl"), bCizi, isBezDph); 
                double jizSniz = getCastkaPolozky(existPol.get("typSzbDph.dphSniz"), bCizi, isBezDph); 
                double jizSniz2 = getCastkaPolozky(existPol.get("typSzbDph.dphSniz2"), bCizi, isBezDph); 
                if (jizOsv != data.castky[2] || jizZakl != data.castky[0] || 
                                                jizSniz != data.castky[1] || jizSniz2 != data.castky[3] ) {                    
                    throw new WSBusinessException(doklBL.getMessage("zalohyXmlExistujeOdpocet",  
                            "Pod zadaným id již existuje odpočet na jinou částku, než byla zadána: %p", 
                            new Object[] { extId }));
                }
                // the deduction already exists with the same amounts
                return null;
            }
            if (!isOdpoctitelnaZalohaZdd(data, doklad, odpoctitelneZdd)) {
                throw new WSBusinessException(doklBL.getMessage("zalohyXmlNevhodnyDokladZdd",
                        "Zadaný doklad není vhodný pro odpočet ZDD: %p", 
                        new Object[] { data.doklad }));
            }
            acceptRecommendations(data, doklad, odpoctitelneZdd);
            // The helper builds one or more items from the per-rate amounts, given the VAT mode
            // and the chosen skupPlneni.
            polozky = helper.createPolFakFromZdd(doklad, 
                                                zaloha, 
                                                data.castky, 
                                                data.isCastkyBezDph,
                                                false, 
                                                data.skupPlneni);
            // Save extIds of the newly created items
            if (extId != null){
                // A sub-importer for items records the mapping from each external id to its
                // created item.
                XmlImporter subImporter = ImporterFactory.createXmlImporter(polBL, importer.ctx(), true, true);
                List<String> extIds = new ArrayList<>();
                for (PolozkaOdpoctu polFak : polozky){        
                    String extIdPol = getExtIdPostfix(polFak.getPolOdpocet());
                    String extIdPolWithPostfix = extIdPol;
                    // prevent clash with a postfix already used for another new item
                    int i = 1;
                    // Items with the same rate type would get the same suffix, so repeats get a
                    // counter: -ZAKL, then -ZAKL-1, then -ZAKL-2.
                    while (extIds.contains(extIdPolWithPostfix)) {
                         extIdPolWithPostfix = extIdPol + "-" + i;
                         i++;
                    }
                    extIds.add(extIdPolWithPostfix);                           
                    subImporter.saveId(polFak.getPolOdpocet(), extId + extIdPolWithPostfix);       
                }                
            }
            
            doklBL.refreshAllSumyByPolozky(doklad);
            doklBL.processAutoPolDoklGeneration(doklad);
        }
        // The created items travel in data to ulozOdpocty, which links them to the document.
        data.polozky = polozky;
        return data;
    }

    private void acceptRecommendations(Odpocet data, DoklFak doklad, Map<DoklFak, CastkyOdpocet> odpoctitelne) {
        if (!data.isPrijmoutDoporuceni) {
            return;
        }

        DoklFak zaloha = data.zaloha;
        CastkyOdpocet odpoctitelneCastky = odpoctitelne.get(zaloha);

        DoporuceniBLImpl doporuceniBL = (DoporuceniBLImpl) doklBL.getVoBL(UctoFormConstants.DOPORUCENI_ID);

        List<OdpocetRecommendation<?>> recommendations = doporuceniBL.getAutoRecommendations(doklad, zaloha, odpoctitelneCastky);
        if (recommendations.isEmpty()) {
            importer.addWarning(doklad, "odpocty-zaloh.odpocet." + PRIJMOUT_DOPORUCENI_TAG,  
                    doklBL.getMessage("zalohyXmlZadnaDoporuceni", 
                    "Pro tuto zálohu neexistují žádná doporučení: %p",
                    new Object[] { zaloha}));
            return;
        }

        recommendations.forEach(recommendation -> doklad.setValue(recommendation.getPropertyName(), recommendation.getRecommendedValue()));
        doklBL.processAutoPolDoklGenerationSilently(doklad);
    }

    /**
     * Parses one odpocet element into an Odpocet: missing amounts become 0 and missing flags
     * false. The referenced document must exist and be of a zaloha or ZDD type; bZaloha comes from
     * isNeucetniZaloha and decides whether castky holds one amount or four.
     */
    private Odpocet readDataOdpocet(Element elem, DoklFakBLImpl doklBL) throws WSBusinessException {
        String doklId = XmlReadValue.stringElem(elem, null, DOKLAD_TAG);
        // Optional external id of the deduction items, used by odpocet to recognise a repeated
        // import.
        String extId = XmlReadValue.stringElem(elem, null, "id");
        double castkaMen = nullToZero(XmlReadValue.doubleElem(elem, null, CASTKA_MEN_TAG));
        double castkaZaklMen = nullToZero(XmlReadValue.doubleElem(elem, null, CASTKA_ZAKL_MEN_TAG));
        double castkaSnizMen = nullToZero(XmlReadValue.doubleElem(elem, null, CASTKA_SNIZ_MEN_TAG));
        double castkaSniz2Men = nullToZero(XmlReadValue.doubleElem(elem, null, CASTKA_SNIZ_2_MEN_TAG));
        double castkaOsvMen = nullToZero(XmlReadValue.doubleElem(elem, null, CASTKA_OSV_MEN_TAG));
        boolean isBezDph = Boolean.TRUE.equals(XmlReadValue.booleanElem(elem, null, CASTKY_BEZ_DPH_TAG));
        boolean isPrijmoutDoporuceni = Boolean.TRUE.equals(XmlReadValue.booleanElem(elem, null, PRIJMOUT_DOPORUCENI_TAG));
        boolean isVseDostupne = Boolean.TRUE.equals(XmlReadValue.booleanElem(elem, null, CASTKY_VSE_DOSTUPNE_TAG));

        Odpocet dataOdpocet = new Odpocet(doklId, extId);
        dataOdpocet.isCastkyBezDph = isBezDph;
        dataOdpocet.isCastkyVseDostupne = isVseDostupne;
        dataOdpocet.isPrijmoutDoporuceni = isPrijmoutDoporuceni;

        // The document is resolved from the same doklad element whose text was read as doklId for
        // messages.
        DoklFak zaloha = (DoklFak) findNullable(elem, DOKLAD_TAG, doklBL);
        if (zaloha == null) {
            throw new WSBusinessException(doklBL.getMessage("zalohyXmlDokladNenalezen", 
                    "Doklad pro odpočet nenalezen: %p %p",
                    new Object[] { doklId, DoklFak.class.getName() }));
        }
        if (!ParovaniZalohHelper.isTypDoklZalohyOrZdd(zaloha.getTypDokl().getTypDoklK())) {
            throw new WSBusinessException(doklBL.getMessage("zalohyXmlDokladNeniZalohaZdd", 
                    "Doklad pro odpočet není záloha nebo ZDD: %p %p",
                    new Object[] { doklId, DoklFak.class.getName() }));
        }

        dataOdpocet.bZaloha = ParovaniZalohHelper.isNeucetniZaloha(zaloha);
        dataOdpocet.zaloha = zaloha;
        dataOdpocet.skupPlneni = readSkupPlneni(elem, doklBL);
        // A non-accounting zaloha accepts only amounts with VAT and uses castkaMen alone; any rate
        // amounts are ignored.
        if (dataOdpocet.bZaloha) {
            if (dataOdpocet.isCastkyBezDph) {
                throw new WSBusinessException(doklBL.getMessage("zalohyXmlZalohaCastkyBezDph", 
                        "U neúčetních záloh nelze použít částky bez DPH: %p",
                        new Object[] { zaloha.getKod() }));
            }
            dataOdpocet.castky = new Double[] { castkaMen };
        } else {
            // the order follows the deduction array index of TypSazby
            dataOdpocet.castky = new Double[] { castkaZaklMen, castkaSnizMen, castkaOsvMen, castkaSniz2Men };
        }
        return dataOdpocet;
    }

    /**
     * Resolves the optional skupPlneni child: missing or ALL in any case gives all(), empty text
     * gives empty(), OTHER gives other(), and any other text is looked up as a SkupPlneni record
     * through findImpl.
     */
    private OdpoctovaSkupPlneni readSkupPlneni(Element elem, DoklFakBLImpl doklBL) throws WSBusinessException {
        XmlElementHelper elemHelper = new XmlElementHelper(elem);
        Element skupPlneniElement = elemHelper.getFirstChildElementByTagName(SKUP_PLNENI_TAG);

        // The null check must run first: an absent element means all groups, while an empty
        // element means empty().
        if (skupPlneniElement == null || StringUtils.equalsIgnoreCase(skupPlneniElement.getTextContent(), OdpoctovaSkupPlneni.Type.ALL.name())) {
            return OdpoctovaSkupPlneni.all();
        } else if (StringUtils.isEmpty(skupPlneniElement.getTextContent())) {
            return OdpoctovaSkupPlneni.empty();
        } else if (StringUtils.equalsIgnoreCase(skupPlneniElement.getTextContent(), OdpoctovaSkupPlneni.Type.OTHER.name())) {
            return OdpoctovaSkupPlneni.other();
        }

        SkupPlneniBLImpl voBL = (SkupPlneniBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_SKUP_PLNENI_ID);
        SkupPlneni skupinaObj = (SkupPlneni) findImpl(elem, SKUP_PLNENI_TAG, voBL, false);
        return OdpoctovaSkupPlneni.selected(skupinaObj);
    }

    /**
     * Builds the deductions for doklad. In automatic mode the helper proposes them from the
     * deductible documents and any with a warning is reported and dropped. Otherwise each element
     * child of every node in odpoctyZal is parsed, entries for the same document are merged and
     * ordered, and each is passed through odpocet, whose null results are skipped.
     */
    public Collection<Odpocet> odpocty(NodeList odpoctyZal, DoklFak doklad, boolean automatickyOdpocet) throws WSBusinessException {
        Collection<Odpocet> seznamOdpoctu = new ArrayList<Odpocet>();
        ParovaniZalohHelper helper = new ParovaniZalohHelper(doklBL);
        
        if (automatickyOdpocet) {
            // Automatic mode works from per-rate amounts of each suitable document and does not
            // read the odpocet children.
            Map<DoklFak, Double[]> odpocitatelne = doklBL.findDokladyVhodneProOdpocetZaklady(doklad);
            List<Odpocet> odpocty = helper.createAutomatickeOdpocty(doklad, odpocitatelne);
            
            // each warning is added to the importer warnings
            odpocty.stream().filter(o -> WSStringUtils.isNotEmpty(o.warning)).forEach(o -> importer.addWarning(o.zaloha, o.warning));
             
            seznamOdpoctu.addAll(odpocty.stream().filter(o -> WSStringUtils.isEmpty(o.warning)).collect(Collectors.toList()));
        } else {
            // Deductible documents with their free amounts; the same map serves both the zaloha
            // and the ZDD checks in odpocet.
            Map<DoklFak, CastkyOdpocet> odpocitatelne = doklBL.findDokladyVhodneProOdpocet(doklad);

            List<Odpocet> dataOdpocty = new ArrayList<>();
            for (int i = 0; i < odpoctyZal.getLength(); i++) {
                final Element node = (Element) odpoctyZal.item(i);
                // Each node groups odpocet elements; text and other non-element children are
                // skipped below.
                NodeList nodes = node.getChildNodes();
                
                for (int j = 0; j < nodes.getLength(); j++) {
                    Node nodeO = nodes.item(j);
                    if (nodeO instanceof Element) {
                        Element elem = (Element) nodeO;
                        Odpocet odpocet = readDataOdpocet(elem, doklBL);
                        // Filling happens before merging, so the merge loop below sees the flag
                        // when the same document appears again.
                        if (odpocet.isCastkyVseDostupne) {
                            fillCastkyVseDostupne(odpocet, odpocitatelne);
                        }
                        dataOdpocty.add(odpocet);

                        // warning for unacceptable combination
                        if (!OdpoctovaSkupPlneni.all().equals(odpocet.skupPlneni) && odpocet.bZaloha) {
                            importer.addWarning(doklad, "odpocty-zaloh.odpocet[" + i + "]." + SKUP_PLNENI_TAG,  
                                    doklBL.getMessage("zalohyXmlSkupPlneniUZalohy", 
                                    "U neúčetní zálohy nelze použít skupinu plnění."));
                        }
                    }
                }
            }

            // repeated documents with automatically completed amounts are rejected below
            if (dataOdpocty.stream().filter(o -> o.isCastkyVseDostupne).anyMatch(o -> dataOdpocty.stream().anyMatch(o2 -> o2 != o))) {
            }

            // merge deductions of the same document
            List<Odpocet> reducedDataOdpocty = new ArrayList<>();
            for (Odpocet dataOdpocet : dataOdpocty) {
                // The first entry for a document collects the later ones, e.g. two entries of 300
                // and 200 for the same zaloha become one entry of 500.
                Optional<Odpocet> odpocet = reducedDataOdpocty.stream().filter(o -> DoklFak.equalsIgnoreVersion(o.zaloha, dataOdpocet.zaloha)).findFirst();
                if (odpocet.isPresent()) {
                    // Merged entries must agree on VAT mode and skupPlneni, otherwise bases and
                    // totals, or different groups, would be added together.
                    if (odpocet.get().isCastkyBezDph != dataOdpocet.isCastkyBezDph) {
                        throw new WSBusinessException(doklBL.getMessage("zalohyXmlTypCastkyKombinace", 
                                "Pro jeden doklad nelze kombinovat odpočet s částkami bez DPH a s DPH: %p",
                                new Object[] { dataOdpocet.doklad }));
                    }

                    if (!dataOdpocet.skupPlneni.equals(odpocet.get().skupPlneni)) {
                        throw new WSBusinessException(doklBL.getMessage("zalohyXmlSkupPlneniKombinace", 
                                "Pro jeden doklad nelze kombinovat odpočty s různou skupinou plnění: %p",
                                new Object[] { dataOdpocet.doklad }));
                    }

                    // Amounts are added index by index into the first entry; an auto-filled entry
                    // cannot be combined with any other entry for the same document.
                    if (!dataOdpocet.isCastkyVseDostupne && !odpocet.get().isCastkyVseDostupne) {
                        for (int i = 0; i < dataOdpocet.castky.length; i++) {
                            odpocet.get().castky[i] += dataOdpocet.castky[i];
                        }
                    } else {
                        throw new WSBusinessException(doklBL.getMessage("zalohyXmlVseDostupneVicekrat",
                                "Při automatickém doplnění dostupných částek nesmí být doklad uveden vícekrát: %p",
                                new Object[] { dataOdpocet.doklad }));
                    }
                } else {
                    reducedDataOdpocty.add(dataOdpocet);
                }
            }

            // order deductions and process them
            reducedDataOdpocty = reducedDataOdpocty.stream().sorted(Comparator.comparing((Odpocet o) -> o.zaloha.getDatumDokladuProDph())
                    .thenComparing(o -> o.zaloha.getId())).collect(Collectors.toList());

            for (Odpocet dataOdpocet : reducedDataOdpocty) {
                // The same deductible map is passed for zaloha and ZDD documents; a null result is
                // an unchanged repeated import.
                Odpocet odpocet = odpocet(doklad, dataOdpocet, helper, odpocitatelne, odpocitatelne);
                if (odpocet != null) {
                    seznamOdpoctu.add(odpocet);
                }
            }
        }
        return seznamOdpoctu;
    }

    /**
     * Replaces the amounts with all free amounts of the document and switches to amounts without
     * VAT. A document missing from the map keeps its zero amounts, which odpocet later rejects as
     * no amount given.
     */
    private void fillCastkyVseDostupne(Odpocet odpocet, Map<DoklFak, CastkyOdpocet> odpocitatelne) throws WSBusinessException {
        CastkyOdpocet dostupne = odpocitatelne.get(odpocet.zaloha);
        if (dostupne == null) {
            return;
        }
        // Any non-zero amount given in XML conflicts with automatic filling.
        if (Arrays.stream(odpocet.castky).anyMatch(c -> c != null && c != 0)) {
            throw new WSBusinessException(doklBL.getMessage("zalohyXmlCastkyRucneIAuto", 
                    "Není možné použít automatické doplnění dostupných částek i zadání konkrétních částek."));
        }
        odpocet.castky = dostupne.getBezDphAsArray();
        // the filled amounts are without VAT
        odpocet.isCastkyBezDph = true;
    }

    /**
     * Returns true as soon as any node has an automaticky-odpocet element at any depth, since
     * getElementsByTagName searches all descendants; an empty list gives false.
     */
    public boolean isAutomatickyOdpocet(NodeList odpoctyZal) {
        for (int i = 0; i < odpoctyZal.getLength(); i++) {
            final Element node = (Element) odpoctyZal.item(i);
            NodeList automatOdpocetNL = node.getElementsByTagName("automaticky-odpocet");
            if (automatOdpocetNL.getLength() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the deductions returned by odpocty, so it must run after it for the same invoice. The
     * session is flushed first so the deductible-document query below sees the items created so
     * far; each deduction is checked again and then linked to its document with its items inside
     * DoWithFlushMode.onWrite.
     */
    public void ulozOdpocty(DoklFak doklad, Collection<Odpocet> seznamOdpoctu, boolean isAutoOdpocet) throws WSBusinessException {
        doklBL.getSessionManager().currentSession().flush();
        // The map is rebuilt from the invoice's company and currency, with the automatic-mode flag
        // passed through.
        Map<DoklFak, CastkyOdpocet> odpocitatelne = doklBL.findDokladyVhodneProOdpocet(doklad.getFirma(), doklad.getMena(), true, true, -1, isAutoOdpocet);
        for (Odpocet odpocet : seznamOdpoctu) {
            // A persisted document no longer in the map fails the check, and amounts above its
            // free amounts throw.
            if (!isOdpoctitelnaZalohaZdd(odpocet, doklad, odpocitatelne)) {
                throw new WSBusinessException(doklBL.getMessage("zalohyXmlNevhodnyDokladZalohaZdd",
                        "Zadaný doklad není vhodný pro odpočet zálohy nebo ZDD: %p", 
                        new Object[] { odpocet.doklad }));
            }
            
            // Final locals let the anonymous callback capture the current deduction's document and
            // items.
            final DoklFak zaloha = odpocet.zaloha;
            final List<PolozkaOdpoctu> finalPolozky = odpocet.polozky;
            DoWithFlushMode.onWrite(doklBL, new DoWithFlushMode.Callback() {
                @Override
                public void run() throws WSBusinessException {
                    // The items are handed over as an array together with the invoice and the
                    // document so the BL can update the invoice and create the deduction links.
                    PolozkaOdpoctu[] polozkyArray = finalPolozky.toArray(new PolozkaOdpoctu[finalPolozky.size()]); 
                    doklBL.updateDokladAndCreateVazbyOdpocet(doklad, zaloha, polozkyArray); 
                }
            });
        }
    }

}
