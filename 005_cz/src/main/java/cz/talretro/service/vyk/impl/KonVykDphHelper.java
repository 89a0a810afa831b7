/*
 * Builds the Czech and Slovak VAT control statement XML from KonVykDph rows and the company
 * settings, and can store the result through the saved-statement business logic. For the Czech
 * form the settings are validated, rows are sorted into A1–B3 lists by transaction code and
 * grouped by chains of comparators into collector rows with merged members, and sub-limit rows are
 * moved up when their group exceeds 10000; the section writers then fold merged amounts into
 * per-rate fields before writing attributes. For the Slovak form, B3, D1 and D2 rows are summed
 * per correction code, other rows are bucketed by transaction code, and elements are written in
 * the order of the state's line definitions. The XML lives in the inherited doc field, which each
 * createXml call replaces. Grouping and output rewrite the KonVykDph objects themselves (kolektor,
 * sloucene and amount fields).
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.ucto.impl.PriznaniKonVykDphBLImpl;
import cz.talretro.service.vyk.impl.epoXml.EpoVykazXmlCreator;
import cz.talretro.util.NumberComparator;
import cz.talretro.util.WSChainedComparator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.vyk.KonVykDph;
import cz.talretro.vo.vyk.KonVykDphInfo;
import cz.talretro.vo.w.Uzivatel;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Metody kontrolního výkazu.
 */
public class KonVykDphHelper extends EpoVykazXmlCreator {

	//region kód státu
	public static final List<String>STATY_SUPPORTED = Collections.unmodifiableList(Arrays.asList("CZ", "SK"));
	//endregion

	// region Výzva
	public static final String VYZVA_ODP_B = "B";
	public static final String VYZVA_ODP_P = "P";
	/**
	 * Answers to a tax office request; when info.getVyzvaOdp() holds either of them,
	 * createKonVykDphXmlCz writes only VetaD and VetaP and skips all A, B and C sections.
	 */
	public static final String[] VYZVY = { VYZVA_ODP_B, VYZVA_ODP_P };
	// endregion

	// region Kód druh
	public static final String DRUH_B = "B";
	public static final String DRUH_O = "O";
	public static final String DRUH_N = "N";
	public static final String DRUH_E = "E";
	/**
	 * Czech form kinds; the chosen one is written unchanged as the khdph_forma attribute of VetaD.
	 */
	public static final String[] DRUHY = { DRUH_B, DRUH_O, DRUH_N, DRUH_E };
	public static final String DRUH_SK_RADNY = "R"; // řádný
	public static final String DRUH_SK_OPRAVNY = "O"; // opravný
	public static final String DRUH_SK_DODATECNY = "D"; // dodatečný
	/**
	 * Slovak kinds; createKonVykDphXml treats "D" as supplementary and builds a separate
	 * difference document for it.
	 */
	public static final String[] DRUHY_SK = { DRUH_SK_RADNY, DRUH_SK_DODATECNY, DRUH_SK_OPRAVNY };
	// endregion

	// region Kategorie řádku
	public static final String KOD_A1 = "A1";
	/**
	 * Transaction codes matched against ClenKonVykDph.getKodTransakce() when rows are sorted; A4A5
	 * and B2B3 have no list of their own and are split between A4/A5 and B2/B3 by the 10000
	 * threshold.
	 */
	public static final String KOD_A2 = "A2";
	public static final String KOD_A3 = "A3";
	public static final String KOD_A4 = "A4";
	public static final String KOD_A4A5 = "A4A5";
	public static final String KOD_A5 = "A5";
	public static final String KOD_B1 = "B1";
	public static final String KOD_B2 = "B2";
	public static final String KOD_B2B3 = "B2B3";
	public static final String KOD_B3 = "B3";
	// endregion

	// region Kód položky
	public static final String KOD_A_4_0 = "A.4.-0";
	/**
	 * The two AUTO line codes mark rows whose final line depends on the threshold split;
	 * nastavVyslednyClenKonVykDph replaces them with the code of the list they ended up in.
	 */
	public static final String KOD_A_4_5_AUTO = "A.4-5.AUTO";
	public static final String KOD_A_4_1 = "A.4.-1";
	public static final String KOD_A_4_2 = "A.4.-2";
	public static final String KOD_A_4_0_44 = "A.4.-0-44";
	public static final String KOD_A_4_1_44 = "A.4.-1-44";
	public static final String KOD_A_4_2_44 = "A.4.-2-44";
	public static final String KOD_A_4_0_46 = "A.4.-0-46";
	public static final String KOD_A_4_1_46 = "A.4.-1-46";
	public static final String KOD_A_4_2_46 = "A.4.-2-46";
	public static final String KOD_A_5 = "A.5.";
	public static final String KOD_B_2 = "B.2.";
	public static final String KOD_B_2_POM = "B.2.-POM";
	public static final String KOD_B_2_44 = "B.2.-44";
	public static final String KOD_B_2_POM_44 = "B.2.-POM-44";
	public static final String KOD_B_2_74A = "B.2.-74A";
	public static final String KOD_B_2_POM_74A = "B.2.-POM-74A";
	public static final String KOD_B2_3_AUTO = "B.2-3.AUTO";
	public static final String KOD_B_3 = "B.3.";
	/**
	 * Correction line codes; an above-limit row carrying one of these never takes in sub-limit
	 * auto rows in presunPolozkyLimitCz.
	 */
	public static final String[] CZ_KON_VYK_OPRAVY = { KOD_B_2_44, KOD_B_2_74A, KOD_B_2_POM_44, KOD_B_2_POM_74A };
	// endregion

	// region Číslo jednací

	public static final String CIS_JEDNACI_PATTERN = "\\d{8}/\\d{2}/\\d{4}-\\d{5}-\\d{6}";
	/**
	 * Display form of the shape matched by CIS_JEDNACI_PATTERN: groups of 8, 2 and 4 digits
	 * separated by slashes, then 5 and 6 digits separated by hyphens.
	 */
	public static final String CIS_JEDNACI_PATTERN_HUMAN = "99999999/99/9999-99999-999999";
	//endregion

	// region Kódy dle SK
	public static final String KOD_SK_A1 = "A1"; 
	/**
	 * Short forms such as A1, B2, C1 or D1 are transaction codes that also serve as Slovak XML
	 * element names; the dotted forms and the UUID_ constants identify ClenKonVykDph definitions
	 * by kod or uuid.
	 */
	public static final String KOD_SK_A2 = "A2"; 
	public static final String KOD_SK_A_2 = "A.2.";
	public static final String UUID_SK_A_2 = "SK A.2.";
	public static final String KOD_SK_A_2_SLUZBY = "A.2.-SLUŽBY";
	public static final String UUID_SK_A_2_SLUZBY = "SK A.2.SLUŽBY";
	
	public static final String KOD_SK_B1 = "B1"; 
	public static final String KOD_SK_B2 = "B2"; 
	public static final String KOD_SK_B3 = "B3"; 
	public static final String KOD_SK_B_1_KR = "B.1.-KR";
	public static final String KOD_SK_B_2_KR = "B.2.-KR";
	public static final String KOD_SK_B_1 = "B.1.";
	public static final String UUID_SK_B_1 = "SK B.1.";
	public static final String KOD_SK_B_2 = "B.2.";
	
	public static final String KOD_SK_B_3_KR = "B.3.-KR";
	/**
	 * Element names for B3: B31 carries the summed totals from form version 2016 on (B3 before),
	 * B32 one row per VAT ID and correction code.
	 */
	public static final String KOD_SK_B31 = "B31"; 
	public static final String KOD_SK_B32 = "B32"; 
	
	public static final String KOD_SK_C1 = "C1";
	public static final String KOD_SK_C2 = "C2";
	public static final String KOD_SK_C_2_KR = "C.2.-KR";
	public static final String KOD_SK_C_2 = "C.2.";
	public static final String KOD_SK_C_2_53B_KR = "C.2.-53B-KR";
	public static final String KOD_SK_C_2_53B = "C.2.-53B";
	public static final String KOD_SK_D1 = "D1";
	public static final String KOD_SK_D2 = "D2";
	
	public static final String KOD_SK_B_3_1 = "B.3.1"; 
	public static final String KOD_SK_B_3_2 = "B.3.2"; 
	
	public static final String KOD_SK_C_1_SLUZBY = "C.1.-SLUŽBY";
	public static final String UUID_SK_C_1_SLUZBY = "SK C.1.SLUŽBY";
	public static final String KOD_SK_C_1 = "C.1.";
	public static final String UUID_SK_C_1 = "SK C.1.";
	public static final String KOD_SK_C_1_MJ = "C.1.-MJ";
	public static final String UUID_SK_C_1_MJ = "SK C.1.MJ";
	public static final String UUID_SK_C_2 = "SK C.2.";
	public static final String UUID_SK_C_2_KR = "SK C.2.-KR";
	public static final String UUID_SK_C_2_53B = "SK C.2.53B";
	public static final String UUID_SK_C_2_53B_KR = "SK C.2.53B-KR";
	
	
	public static final int B3_LIMIT = 3000;
	//endregion

	// region Klíče nastavení
	public static final String TYP_PLATCE_MES_KEY = "konVyk.typPlatceMes";
	// endregion

	private static final Pattern SK_KR_PATTERN = Pattern.compile("SK.*-KR");
	/**
	 * Units allowed in the Slovak MJ attribute, compared in lower case by isMjProVystup.
	 */
	private static final String[] SK_POVOLENE_MJ = new String[] {"kg", "t", "m", "ks"};
	/**
	 * Business layer that hands out the other BL objects by form id and the messages;
	 * getExportFileName also needs it to be a KonVykDphBLImpl.
	 */
	private WSValueObjectBL bl;

	public KonVykDphHelper(WSValueObjectBL bl) {
		this.bl = bl;
	}

	/** Vytvoří XML kontrolního výkazu DPH */
	public Document createKonVykDphXml(KonVykDphInfo info, Stat stat, boolean ulozit) throws WSDaoException, XMLCreator.XmlBusinessException, WSBusinessException, TransformerException, JAXBException, IOException, WSXMLUncorrectException {
        Document doc = null;
        // Only the SK supplementary kind makes the saved document differ from the returned one.
        Document docUlozit = null;
        // Settings are read once and handed to whichever builder runs.
        Nastaveni nastaveni = getNastaveni();
        if("CZ".equals(stat.getKod())) {
            // The passed stat only selects the branch; the reloaded one is used for validation,
            // building and saving.
            stat = getStat("CZ");
            validaceCz(stat);
            // Must run before createKonVykDphXmlCz, which reads only the section lists filled
            // here.
            roztridPolozkyDleKoduTransakceLimituCz(info);
            doc = createKonVykDphXmlCz(info, nastaveni, stat);
            docUlozit = doc;
        } else if("SK".equals(stat.getKod())){
            stat = getStat("SK");
            if("D".equals(info.getDruh())) {
                PriznaniKonVykDphBLImpl priznaniKonVykDphBL = (PriznaniKonVykDphBLImpl) bl.getVoBL(UctoFormConstants.ULOZENE_PRIZNANI_KON_VYK_DPH_ID);
                // Built before setData below, so the saved document covers all rows while the
                // returned one covers only the difference.
                docUlozit = createKonVykDphXmlSk(info, nastaveni, stat);
                List<KonVykDph> dataDiff = new ArrayList<>(priznaniKonVykDphBL.getRadkyDodatecne(info, docUlozit));
                info.setData(dataDiff);
            }
            doc = createKonVykDphXmlSk(info, nastaveni, stat);
            if(!"D".equals(info.getDruh())) {
                docUlozit = doc;
            }
        }
        if(ulozit) {
            PriznaniKonVykDphBLImpl priznaniKonVykDphBL = (PriznaniKonVykDphBLImpl) bl.getVoBL(UctoFormConstants.ULOZENE_PRIZNANI_KON_VYK_DPH_ID);
            priznaniKonVykDphBL.ulozPriznaniKonVykDph(info, stat, docUlozit);
        }
		return doc;
	}

    /** Zpracuje položky kontrolního výkazu. */
	public List<KonVykDph> zpracujPolozky(List<KonVykDph> list, Stat stat, boolean showNuloveRadky) {
		if ("CZ".equals(stat.getKod())) {
			KonVykDphInfo info = new KonVykDphInfo(stat.getKodDph());
			info.setData(list);
			if (!showNuloveRadky) {
				roztridPolozkyDleKoduTransakceLimituCz(info);
			}
			List<KonVykDph> konVykDphList = vyplnClenKonVykDphVyslednyCz(info);
            // Numbers are assigned over the combined list, so group numbering runs on across all
            // sections.
            oznacSkupinu(konVykDphList);
			list.addAll(konVykDphList);
		}
		return list;
	}

    /** Validuje nastavení. */
	public void validaceCz(Stat stat) throws WSBusinessException {
		NastaveniBLImpl nastBl = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		StatBLImpl statBl = (StatBLImpl) bl.getVoBL(UctoFormConstants.CIS_STATY_ID);
		// nastaveni firmy
		Nastaveni nast = getNastaveni();
		StringBuilder sbF = new StringBuilder();
        StringBuilder sbS = new StringBuilder();

        String statLegis = nast.getStatLegislativyCode();
        Adresar fuKraj = UcetniVystupyHelper.getFuKraj(nast, stat);
        // A missing tax office is reported against company settings under Czech legislation and
        // against the state code list otherwise.
        if(fuKraj == null){
            if("CZ".equals(statLegis)){
                sbF.append(bl.getMissingPropertyLine(nastBl, "fuKraj", "upresneniPN") + "\n");
            } else {
                sbS.append(bl.getMissingPropertyLine(statBl, "fuKraj",  "statNastProStatPN") + "\n");
            }
        }

        // The state's VAT ID wins over the company DIC, and the DIC counts only under Czech
        // legislation, so elsewhere a state without VAT ID always yields a missing dic line.
        String icDph = null;
        if("CZ".equals(statLegis)){
            icDph = nast.getDic();
        }
        if (stat != null && !WSValidationUtil.isBlank(stat.getVatId())) {
            icDph = stat.getVatId();
        }
        if (WSValidationUtil.isBlank(icDph)) {
			sbF.append(bl.getMissingPropertyLine(nastBl, "dic", "firmaPN") + "\n");
		}
		// An e-mail or a data box is enough; whitespace is removed first, so a value of spaces
		// counts as missing.
		String email = WSStringUtils.deleteWhitespace(nast.getEmail());
		String ds = WSStringUtils.deleteWhitespace(nast.getDatovaSchranka());
		if (WSValidationUtil.isBlank(email) && WSValidationUtil.isBlank(ds)) {
			sbF.append(bl.getMissingPropertyMultipleChoice(bl, null,
					bl.getMissingPropertyLine(nastBl, "email", "firmaPN", "sidloPN"),
					bl.getMissingPropertyLine(nastBl, "datovaSchranka", "firmaPN", "sidloPN")));
		}
		// A natural-person representative needs first name, surname and either birth date or
		// registration number; a legal-person one needs name and IC; any other type is not
		// checked.
		if (nast.getZastupceTypK() != null)
			if ("zastupceTyp.fo".equals(nast.getZastupceTypK())) {
				String zastupceJmeno = nast.getZastupceJmeno();
				if (WSValidationUtil.isBlank(zastupceJmeno)) {
					sbF.append(bl.getMissingPropertyLine(nastBl, "zastupceJmeno", "upresneniPN", "nastaveniZastupce") + "\n");
				}
				String zastupcePrijmeni = nast.getZastupcePrijmeni();
				if (WSValidationUtil.isBlank(zastupcePrijmeni)) {
					sbF.append(bl.getMissingPropertyLine(nastBl, "zastupcePrijmeni", "upresneniPN", "nastaveniZastupce") + "\n");
				}
				if (nast.getZastupceDatNar() == null && WSValidationUtil.isBlank(nast.getZastupceEvCislo())) {
					sbF.append(bl.getMissingPropertyMultipleChoice(bl, null, bl.getMissingPropertyLine(nastBl, "zastupceDatNar", "upresneniPN", "nastaveniZastupce"), bl
							.getMissingPropertyLine(nastBl, "zastupceEvCislo", "upresneniPN", "nastaveniZastupce")));
				}
			} else if ("zastupceTyp.po".equals(nast.getZastupceTypK())) {
				String zastupceNazev = nast.getZastupceNazev();
				if (WSValidationUtil.isBlank(zastupceNazev)) {
					sbF.append(bl.getMissingPropertyLine(nastBl, "zastupceNazev", "upresneniPN", "nastaveniZastupce") + "\n");
				}
				String zastupceIc = nast.getZastupceIc();
				if (WSValidationUtil.isBlank(zastupceIc)) {
					sbF.append(bl.getMissingPropertyLine(nastBl, "zastupceIc", "upresneniPN", "nastaveniZastupce") + "\n");
				}
			}
        if(sbF.length() <= 0 && sbS.length() <= 0){
            return;
        }
        // Headings are prepended only to non-empty builders, so the message never contains an
        // empty section.
        if(sbF.length() > 0) {
            sbF.insert(0, bl.getMessage("konVykDph.validaceNastaveni", "V nastavení firmy chybí tyto údaje:\n"));
        }
        if(sbS.length() > 0){
            sbS.insert(0, bl.getMessage("konVykDph.validaceStat", "V číselníku států pro stát %p chybí tyto údaje:\n", stat.getKod()));
        }
        throw new WSBusinessException(sbF.toString() + sbS.toString());
	}

    /** Zprostředkovací metoda rozřadí položky do jednotlivých seznamů podle kódu transakce. 
     * A4A5, B2B3 -> zkontroluje jestli pod limitem pru prijemce, pokud ano pres A5 a B3 
     * */
    private void roztridPolozkyDleKoduTransakceLimituCz(KonVykDphInfo info) {
        // Clears and refills the eight section lists from info's data, empties the data list,
        // groups each list, then moves sub-limit A4A5/B2B3 rows up when their group exceeds the
        // limit. An A4A5 row goes straight to A4 only when its own absolute total without
        // non-accounting advances exceeds 10000 and the partner DIC is Czech: -12000 with a CZ DIC
        // goes to A4, 12000 with a foreign DIC to A5. B2B3 has no DIC condition. Rows with any
        // other code land in no list.
        initCz(info);

        for (KonVykDph konVykDph : info.getData()) {
            ClenKonVykDph clen = konVykDph.getClenKonVykDph();
            if (KOD_A1.equals(clen.getKodTransakce())) {
                info.getA1List().add(konVykDph);
            } else if (KOD_A2.equals(clen.getKodTransakce())) {
                info.getA2List().add(konVykDph);
            } else if (KOD_A3.equals(clen.getKodTransakce())) {
                info.getA3List().add(konVykDph);
            } else if (KOD_A4.equals(clen.getKodTransakce())) {
                info.getA4List().add(konVykDph);
            } else if (KOD_A4A5.equals(clen.getKodTransakce())) {
                double sumCelkemBezZdd = konVykDph.getSumCelkemBezNeucetniZalohy();
                if (Math.abs(sumCelkemBezZdd) > 10000.0 && isCzDic(konVykDph)) {
                    info.getA4List().add(konVykDph);
                } else {
                    info.getA5List().add(konVykDph);
                }
            } else if (KOD_A5.equals(clen.getKodTransakce())) {
                info.getA5List().add(konVykDph);
            } else if (KOD_B1.equals(clen.getKodTransakce())) {
                info.getB1List().add(konVykDph);
            } else if (KOD_B2.equals(clen.getKodTransakce())) {
                info.getB2List().add(konVykDph);
            } else if (KOD_B2B3.equals(clen.getKodTransakce())) {
                double sumCelkemBezZdd = konVykDph.getSumCelkemBezNeucetniZalohy();
                if (Math.abs(sumCelkemBezZdd) > 10000.0) {
                    info.getB2List().add(konVykDph);
                } else {
                    info.getB3List().add(konVykDph);
                }
            } else if (KOD_B3.equals(clen.getKodTransakce())) {
                info.getB3List().add(konVykDph);
            }
        }

        info.getData().clear();

        // sloucit polozky ve vete
        seskupPolozkyVeVeteCz(info);

        // Pokud limit na jeden zaznam, tedy na celeho odberatele, nepresahuje 10 000 Kc, sloucit polozky ve vete A5, B3 ze vsech polozek A4A5, B2B3
        presunPolozkyLimitCz(info.getA4List(), info.getA5List(), KOD_A4A5, pDodavatel);
        presunPolozkyLimitCz(info.getB2List(), info.getB3List(), KOD_B2B3, pDodavatel);
    }

    /** Metoda kontroluje DIC prijemce, zda je v ranci CZ */
    protected boolean isCzDic(KonVykDph konVykDph) {
        // True only when the country prefix extracted from the partner DIC is CZ.
        return "CZ".equals(WSFormatUtil.extractVatIdCountry(konVykDph.getDic()));
    }

    /** Seskupovani polozek doklady ve vete */
    private void seskupPolozkyVeVeteCz(KonVykDphInfo info) {
        // Groups each section list in two passes: rows of the same document (plus the same
        // reverse-charge code for A1/B1 or the same line definition for A4/B2), then rows matching
        // the pDodavatel rule with the same extra key. Because attachToCollector folds existing
        // groups into the new collector, the second pass merges whole first-pass groups. A5 and B3
        // are not grouped here; their auto rows are grouped in presunPolozkyLimitCz.
        Comparator[] a1p1 = {dokladComparator, kodPlneniComparator};
        Comparator[] a1p2 = ArrayUtils.addAll(pDodavatel, new Comparator[]{kodPlneniComparator});
        seskupDleVicePravidel(info.getA1List(), a1p1, a1p2);

        Comparator[] a2p1 = {dokladComparator};
        seskupDleVicePravidel(info.getA2List(), a2p1, pDodavatel);

        Comparator[] a3p1 = {dokladComparator};
        seskupDleVicePravidel(info.getA3List(), a3p1, pDodavatel);

        Comparator[] a4p1 = {cleneniComparator, dokladComparator};
        Comparator[] a4p2 = ArrayUtils.addAll(new Comparator[]{cleneniComparator}, pDodavatel);
        seskupDleVicePravidel(info.getA4List(), a4p1, a4p2);

        Comparator[] b1p1 = {dokladComparator, kodPlneniComparator};
        Comparator[] b1p2 = ArrayUtils.addAll(pDodavatel, new Comparator[]{kodPlneniComparator});
        seskupDleVicePravidel(info.getB1List(), b1p1, b1p2);

        Comparator[] b2p1 = {cleneniComparator, dokladComparator};
        Comparator[] b2p2 = ArrayUtils.addAll(new Comparator[]{cleneniComparator}, pDodavatel);
        seskupDleVicePravidel(info.getB2List(), b2p1, b2p2);
    }

    /** Vyprazdni seznamy. */
    private void initCz(KonVykDphInfo info) {
        // Runs at the start of every sort so repeated sorting of the same info does not append
        // rows twice.
        info.getA1List().clear();
        info.getA2List().clear();
        info.getA3List().clear();
        info.getA4List().clear();
        info.getA5List().clear();
        info.getB1List().clear();
        info.getB2List().clear();
        info.getB3List().clear();
    }

    /**
     * Sets the resulting line code on every row of every section and returns them in the order A1,
     * A2, A3, A4, A5, B1, B2, B3. Auto rows that landed in A4 become A.4.-0, in A5 A.5., in B2
     * B.2. and in B3 B.3.; an auto row in A1–A3 or B1 gets null.
     */
    private List<KonVykDph> vyplnClenKonVykDphVyslednyCz(KonVykDphInfo info) {
        List<KonVykDph> list = new ArrayList<>();
        nastavVyslednyClenKonVykDph(info.getA1List(), null);
        nastavVyslednyClenKonVykDph(info.getA2List(), null);
        nastavVyslednyClenKonVykDph(info.getA3List(), null);
        nastavVyslednyClenKonVykDph(info.getA4List(), KOD_A_4_0);
        nastavVyslednyClenKonVykDph(info.getA5List(), KOD_A_5);
        nastavVyslednyClenKonVykDph(info.getB1List(), null);
        nastavVyslednyClenKonVykDph(info.getB2List(), KOD_B_2);
        nastavVyslednyClenKonVykDph(info.getB3List(), KOD_B_3);

        list.addAll(info.getA1List());
        list.addAll(info.getA2List());
        list.addAll(info.getA3List());
        list.addAll(info.getA4List());
        list.addAll(info.getA5List());
        list.addAll(info.getB1List());
        list.addAll(info.getB2List());
        list.addAll(info.getB3List());
        return list;
    }

    /** Automatickým položkám nastaví výsledný člen, ostatním jejich vlastní kód. */
    private void nastavVyslednyClenKonVykDph(List<KonVykDph> list, String auto) {
        List<String> autoList = Arrays.asList(new String[]{KOD_A_4_5_AUTO, KOD_B2_3_AUTO});
        for (KonVykDph kv : list) {
            if (autoList.contains(kv.getClenKonVykDph().getKod())) {
                kv.setClenKonVykDphVysledny(auto);
            } else {
                kv.setClenKonVykDphVysledny(kv.getClenKonVykDph().getKod());
            }
        }
    }

    /** Označi položky, které jsou součástí stejného klíče. */
    private void oznacSkupinu(List<KonVykDph> list) {
        // Numbers groups 1, 2, 3 in list order: a collector without a number takes the next one
        // and passes it to all its merged rows. Collectors X with two merged rows and Y with one
        // give X and its rows group 1 and Y and its row group 2; rows outside any group keep null.
        int skupina = 1;
        for (KonVykDph kv : list) {
            if (kv.getSkupina() == null && !kv.getSloucene().isEmpty()) {
                kv.setSkupina(skupina);
                for (KonVykDph k : kv.getSloucene()) {
                    k.setSkupina(skupina);
                }
                skupina++;
            }
        }
    }

    /** Presune priljemcovskz polozky v podlimitu do nad limitu. */
    private void presunPolozkyLimitCz(List<KonVykDph> nadLimit, List<KonVykDph> podLimit, String kodAuto, Comparator[] pravidlo) {
        // Only rows in podLimit whose transaction code is kodAuto are considered; they are grouped
        // by pravidlo, and every group whose combined base plus tax exceeds 10000 in absolute
        // value is moved, for A4A5 only with a Czech DIC. Three matching rows of 4000, 4000 and
        // 3000 sum to 11000 and move together although each stayed below alone. A sub-limit auto
        // row matching an above-limit row that is not a correction row is attached to it and moved
        // too.
        Set<KonVykDph> presun = new LinkedHashSet<>();
        List<KonVykDph> podLimitAuto = new ArrayList<>();
        for (KonVykDph kv : podLimit) {
            if (kv.getClenKonVykDph().getKodTransakce().equals(kodAuto)) {
                podLimitAuto.add(kv);
            }
        }

        seskupDleVicePravidel(podLimitAuto, pravidlo);

        for (KonVykDph kv : podLimitAuto) {
            // getSumCelkem measures the whole group from its collector, so every member of an
            // above-limit group qualifies, not just the collector.
            if (Math.abs(getSumCelkem(kv)) > 10000.0 && (!KOD_A4A5.equals(kodAuto) || isCzDic(kv))) {
                presun.addAll(kv.getSloucene());
                presun.add(kv);
            }
        }

        // Matching uses the same comparators as the grouping; the break attaches each row to the
        // first match only.
        for (KonVykDph kvPodLimit : podLimitAuto) {
            for (KonVykDph kvNadLimit : nadLimit) {
                if (equalsByComparators(kvPodLimit, kvNadLimit, pravidlo) && neniOpravnyRadekCz(kvNadLimit)) {
                    attachToCollector(kvNadLimit, kvPodLimit);
                    presun.add(kvPodLimit);
                    break;
                }
            }
        }

        // presun is a LinkedHashSet, so a row reached both as a group member and as a match is
        // added once; collectors go to the head of nadLimit, single rows to its end, and all moved
        // rows then leave podLimit.
        for (KonVykDph presunuta : presun) {
            if (!presunuta.getSloucene().isEmpty()) {
                nadLimit.add(0, presunuta);
            } else {
                nadLimit.add(presunuta);
            }
        }

        podLimit.removeAll(presun);
    }

    private boolean neniOpravnyRadekCz(KonVykDph konVykDph) {
        return !Arrays.stream(CZ_KON_VYK_OPRAVY).anyMatch(k -> k.equals(konVykDph.getClenKonVykDph().getKod()));
    }

    /**
     * Measures from the group's collector, so every member returns the same total of base plus
     * tax: a collector with 5000 and 1050 and one merged row with 4000 and 840 give 10890 for
     * both.
     */
    private double getSumCelkem(KonVykDph kv) {
        kv = kv.getKolektor() != null ? kv.getKolektor() : kv;
        double sum = kv.getSumZkl() + kv.getSumDph();
        for (KonVykDph k : kv.getSloucene()) {
            sum += k.getSumZkl() + k.getSumDph();
        }
        return sum;
    }

    /*
     * CZ
     */
    public Document createKonVykDphXmlCz(KonVykDphInfo info, Nastaveni nastaveni, Stat stat) throws XMLCreator.XmlBusinessException, WSDaoException {
        // Builds the Pisemnost/DPHKH1 tree in section order on the inherited doc and returns it,
        // expecting info's section lists to be filled and grouped already. The A and B writers
        // reduce each list to its collectors and move amounts into per-rate fields, and VetaC sums
        // those per-rate fields, so VetaC has to be written last.
        createXml(null, "Pisemnost", null);
        Element document = doc.getDocumentElement();

        Element dphkh1 = addNewElement(document, "DPHKH1", null);
        Element vetaD = addNewElement(dphkh1, "VetaD", null);
        zpracujCzD(vetaD, info);
        Element vetaP = addNewElement(dphkh1, "VetaP", null);
        zpracujCzP(info, vetaP, nastaveni, stat);

        // Pokud je příznak Výzva <B>, <P>, pak se při tvorbě XML nezpracovávají věty A, B a C!
        if (!VYZVA_ODP_B.equals(info.getVyzvaOdp()) && !VYZVA_ODP_P.equals(info.getVyzvaOdp())) {
            zpracujCzA1(dphkh1, info);
            zpracujCzA2(dphkh1, info);
            zpracujCzA3(dphkh1, info);
            zpracujCzA4(dphkh1, info);
            zpracujCzSumPolozky(dphkh1, "VetaA5", info.getA5List());
            zpracujCzB1(dphkh1, info);
            zpracujCzB2(dphkh1, info);
            zpracujCzSumPolozky(dphkh1, "VetaB3", info.getB3List());

            zpracujCzC(dphkh1, info);
        }
        return doc;
    }

    /** Doplní data pro VetuD. */
    private void zpracujCzD(Element veta, KonVykDphInfo info) {
        // d_poddp is the creation date in short format; the other attributes carry info's values
        // as they are.
        addAttributeNNull(veta, "ctvrt", info.getCtvrt());
        addAttributeNNull(veta, "d_poddp", WSFormatUtil.formatToShortDate(info.getVyhotoveno()));
        addAttributeNNull(veta, "dokument", info.getDokument());
        addAttributeNNull(veta, "k_uladis", info.getUloha());
        addAttributeNNull(veta, "khdph_forma", info.getDruh());
        addAttributeNNull(veta, "mesic", info.getMesic());
        addAttributeNNull(veta, "rok", info.getRok());
        addAttributeNNull(veta, "vyzva_odp", info.getVyzvaOdp());
        addAttributeNNull(veta, "c_jed_vyzvy", info.getCisJednaci());
        addAttributeNNull(veta, "d_zjist", info.getDuvody());
    }

    /** Doplní data pro VetuP. */
    private void zpracujCzP(KonVykDphInfo info, Element veta, Nastaveni nast, Stat stat) throws WSDaoException {
        // Both tax office attributes take the office's kodPojistovny, or null when no office is
        // found; the data box is added only for form versions before 2024.
        Adresar fuKraj = UcetniVystupyHelper.getFuKraj(nast, stat);
        addAttributeNNull(veta, "c_ufo", fuKraj != null ? fuKraj.getKodPojistovny() : null);
        Adresar fuPrac = UcetniVystupyHelper.getFuPrac(nast, stat);
        addAttributeNNull(veta, "c_pracufo", fuPrac != null ? fuPrac.getKodPojistovny() : null);
        vyplnZakladniUdajeDoVetyP(veta, nast, (UctoViewBLImpl) bl);
        vyplnTelefonAEmail(veta, nast);
        if(info.getRokVerzeCz() < 2024) {
            vyplnDatSchranku(veta, nast);
        }

    }


    /** Doplní data pro VetuA1. */
    private void zpracujCzA1(Element dphkh1, KonVykDphInfo info) {
        // Rows are numbered from 1 per section; zakl_dane1 carries the sum of the basic, both
        // reduced and exempt bases that sloucitPolozkyACastky put into the per-rate fields.
        List<KonVykDph> konVykDphList = sloucitPolozkyACastky(info.getA1List());

        int i = 1;
        for (KonVykDph kv : konVykDphList) {
            Element vetaA1 = addNewElement(dphkh1, "VetaA1", null);
            addAttributeNNull(vetaA1, "c_radku", i++);
            addAttributeNNull(vetaA1, "c_evid_dd", kv.getKod());
            addAttributeNNull(vetaA1, "dic_odb", WSFormatUtil.extractVatIdRoot(kv.getDic()));
            addAttributeNNull(vetaA1, "duzp", WSFormatUtil.formatToShortDate(kv.getDuzpPuv()));
            addAttributeNNull(vetaA1, "kod_pred_pl", kv.getDphPren() != null ? kv.getDphPren().getKod() : null);
            addAttributeNNull(vetaA1, "zakl_dane1", formatNumber(kv.getSumZklZakl() + kv.getSumZklSniz() + kv.getSumZklSniz2() + kv.getSumZklOsv()));
        }
    }

    /** Doplní data pro VetuA2. */
    private void zpracujCzA2(Element dphkh1, KonVykDphInfo info) {
        // Amounts go out per rate through vyplnCastky, and the partner VAT ID is split into
        // country code and the rest.
        List<KonVykDph> konVykDphList = sloucitPolozkyACastky(info.getA2List());

        int i = 1;
        for (KonVykDph kv : konVykDphList) {
            Element vetaA2 = addNewElement(dphkh1, "VetaA2", null);
            addAttributeNNull(vetaA2, "c_radku", i++);
            addAttributeNNull(vetaA2, "c_evid_dd", kv.getKod());
            addAttributeNNull(vetaA2, "dppd", WSFormatUtil.formatToShortDate(kv.getDuzpPuv()));
            vyplnCastky(vetaA2, kv);
            addAttributeNNull(vetaA2, "k_stat", WSFormatUtil.extractVatIdCountry(kv.getDic()));
            addAttributeNNull(vetaA2, "vatid_dod", WSFormatUtil.extractVatIdRoot(kv.getDic()));
        }
    }

    /** Doplní data pro VetuA3. */
    private void zpracujCzA3(Element dphkh1, KonVykDphInfo info) {
        // Only the exempt base is written. For a partner without DIC the name and birth date
        // appear when a company id is set, and the seat joins street, postcode and town with
        // blanks left out: street "A", no postcode and town "B" give "A, B".
        List<KonVykDph> konVykDphList = sloucitPolozkyACastky(info.getA3List());

        int i = 1;
        for (KonVykDph kv : konVykDphList) {
            Element vetaA3 = addNewElement(dphkh1, "VetaA3", null);
            addAttributeNNull(vetaA3, "c_radku", i++);
            addAttributeNNull(vetaA3, "dup", WSFormatUtil.formatToShortDate(kv.getDuzpPuv()));
            addAttributeNNull(vetaA3, "c_evid_dd", kv.getKod());
            addAttributeNNull(vetaA3, "osv_plneni", formatNumber(kv.getSumZklOsv()));

            if (WSValidationUtil.isBlank(kv.getDic())) {
                if (kv.getIdFirmy() != null) {
                    addAttributeNNull(vetaA3, "d_narozeni", WSFormatUtil.formatToShortDate(kv.getDatNaroz()));
                    addAttributeNNull(vetaA3, "jm_prijm_obch", kv.getNazev());
                }
                String sidlo = (!WSValidationUtil.isBlank(kv.getUlice()) ? kv.getUlice() + ", " : "") + (!WSValidationUtil.isBlank(kv.getPsc()) ? kv.getPsc() + ", " : "") + (!WSValidationUtil.isBlank(kv.getMesto()) ? kv.getMesto() : "");
                addAttributeNNull(vetaA3, "m_pobytu_sidlo", sidlo);
            }
            addAttributeNNull(vetaA3, "k_stat", WSFormatUtil.extractVatIdCountry(kv.getDic()));
            addAttributeNNull(vetaA3, "vatid_odb", WSFormatUtil.extractVatIdRoot(kv.getDic()));
        }
    }

    /** Doplní data pro VetuA4. */
    private void zpracujCzA4(Element dphkh1, KonVykDphInfo info) {
        // The line code fixes kod_rezim_pl (0, 1 or 2 from its -0, -1 or -2 part) and zdph_44:
        // false for the plain codes and the A4/A5 auto code, true for -44, "P" for -46; a row with
        // any other code gets neither attribute.
        List<KonVykDph> konVykDphList = sloucitPolozkyACastky(info.getA4List());

        int i = 1;
        for (KonVykDph kv : konVykDphList) {
            Element vetaA4 = addNewElement(dphkh1, "VetaA4", null);
            addAttributeNNull(vetaA4, "c_radku", i++);
            vyplnCastky(vetaA4, kv);

            if (KOD_A_4_0.equals(kv.getClenKonVykDph().getKod()) ||
                KOD_A_4_5_AUTO.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 0);
                addAttribute(vetaA4, "zdph_44", false);
            } else if (KOD_A_4_1.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 1);
                addAttribute(vetaA4, "zdph_44", false);
            } else if (KOD_A_4_2.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 2);
                addAttribute(vetaA4, "zdph_44", false);
            } else if (KOD_A_4_0_44.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 0);
                addAttribute(vetaA4, "zdph_44", true);
            } else if (KOD_A_4_1_44.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 1);
                addAttribute(vetaA4, "zdph_44", true);
            } else if (KOD_A_4_2_44.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 2);
                addAttribute(vetaA4, "zdph_44", true);
            } else if (KOD_A_4_0_46.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 0);
                addAttributeNNull(vetaA4, "zdph_44", "P");
            } else if (KOD_A_4_1_46.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 1);
                addAttributeNNull(vetaA4, "zdph_44", "P");
            } else if (KOD_A_4_2_46.equals(kv.getClenKonVykDph().getKod())) {
                addAttributeNNull(vetaA4, "kod_rezim_pl", 2);
                addAttributeNNull(vetaA4, "zdph_44", "P");
            }
            addAttributeNNull(vetaA4, "c_evid_dd", kv.getKod());
            addAttributeNNull(vetaA4, "dppd", WSFormatUtil.formatToShortDate(kv.getDuzpPuv()));
            addAttributeNNull(vetaA4, "dic_odb", WSFormatUtil.extractVatIdRoot(kv.getDic()));
        }
    }

    /** Doplní data pro VetuB1. */
    private void zpracujCzB1(Element dphkh1, KonVykDphInfo info) {
        // Same amount layout as A2 and A4, plus the reverse-charge code of the row when it has
        // one.
        List<KonVykDph> konVykDphList = sloucitPolozkyACastky(info.getB1List());

        int i = 1;
        for (KonVykDph kv : konVykDphList) {
            Element vetaB1 = addNewElement(dphkh1, "VetaB1", null);
            addAttributeNNull(vetaB1, "c_radku", i++);
            vyplnCastky(vetaB1, kv);
            addAttributeNNull(vetaB1, "dic_dod", WSFormatUtil.extractVatIdRoot(kv.getDic()));
            addAttributeNNull(vetaB1, "c_evid_dd", kv.getKod());
            addAttributeNNull(vetaB1, "duzp", WSFormatUtil.formatToShortDate(kv.getDuzpPuv()));
            addAttributeNNull(vetaB1, "kod_pred_pl", kv.getDphPren() != null ? kv.getDphPren().getKod() : null);

        }
    }

    /** Doplní data pro VetuB2. */
    private void zpracujCzB2(Element dphkh1, KonVykDphInfo info) {
        // pomer is true for the POM codes; zdph_44 is false for the plain and auto codes, true for
        // -44 and "P" for -74A; rows with other codes get neither attribute.
        List<KonVykDph> konVykDphList = sloucitPolozkyACastky(info.getB2List());

        int i = 1;
        for (KonVykDph kv : konVykDphList) {
            Element vetaB2 = addNewElement(dphkh1, "VetaB2", null);
            addAttributeNNull(vetaB2, "c_radku", i++);
            vyplnCastky(vetaB2, kv);

            if (KOD_B_2.equals(kv.getClenKonVykDph().getKod()) ||
                    KOD_B2_3_AUTO.equals(kv.getClenKonVykDph().getKod())) {
                addAttribute(vetaB2, "pomer", false);
                addAttribute(vetaB2, "zdph_44", false);
            } else if (KOD_B_2_POM.equals(kv.getClenKonVykDph().getKod())) {
                addAttribute(vetaB2, "pomer", true);
                addAttribute(vetaB2, "zdph_44", false);
            } else if (KOD_B_2_44.equals(kv.getClenKonVykDph().getKod())) {
                addAttribute(vetaB2, "pomer", false);
                addAttribute(vetaB2, "zdph_44", true);
            } else if (KOD_B_2_POM_44.equals(kv.getClenKonVykDph().getKod())) {
                addAttribute(vetaB2, "pomer", true);
                addAttribute(vetaB2, "zdph_44", true);
            } else if (KOD_B_2_74A.equals(kv.getClenKonVykDph().getKod())) {
                addAttribute(vetaB2, "pomer", false);
                addAttributeNNull(vetaB2, "zdph_44", "P");
            } else if (KOD_B_2_POM_74A.equals(kv.getClenKonVykDph().getKod())) {
                addAttribute(vetaB2, "pomer", true);
                addAttributeNNull(vetaB2, "zdph_44", "P");
            }
            addAttributeNNull(vetaB2, "c_evid_dd", kv.getKod());
            addAttributeNNull(vetaB2, "dic_dod", WSFormatUtil.extractVatIdRoot(kv.getDic()));
            addAttributeNNull(vetaB2, "dppd", WSFormatUtil.formatToShortDate(kv.getDuzpPuv()));
        }
    }

    /** Doplní součty základů do VetyC. */
    private void zpracujCzC(Element dphkh1, KonVykDphInfo info) {
        // Totals of the merged sections by rate: A2 over the three taxed rates, A4+A5 and B2+B3
        // split into basic and both reduced rates, A1 over all four rates including exempt, B1
        // split like A4. A5 and B3 have per-rate fields only after zpracujCzSumPolozky ran on
        // them.
        Element vetaC = addNewElement(dphkh1, "VetaC", null);

        double sum = sumZklSeskupene(info.getA2List(), "typSzbDph.dphZakl", "typSzbDph.dphSniz", "typSzbDph.dphSniz2");
        addAttributeNNull(vetaC, "celk_zd_a2", formatNumber(sum));
        // A4 && A5
        double sum1 = sumZklSeskupene(info.getA4List(), "typSzbDph.dphZakl");
        double sum2 = sumZklSeskupene(info.getA5List(), "typSzbDph.dphZakl");
        addAttributeNNull(vetaC, "obrat23", formatNumber(sum1 + sum2));

        sum1 = sumZklSeskupene(info.getA4List(), "typSzbDph.dphSniz", "typSzbDph.dphSniz2");
        sum2 = sumZklSeskupene(info.getA5List(), "typSzbDph.dphSniz", "typSzbDph.dphSniz2");
        addAttributeNNull(vetaC, "obrat5", formatNumber(sum1 + sum2));
        // B2 && B3
        sum1 = sumZklSeskupene(info.getB2List(), "typSzbDph.dphZakl");
        sum2 = sumZklSeskupene(info.getB3List(), "typSzbDph.dphZakl");
        addAttributeNNull(vetaC, "pln23", formatNumber(sum1 + sum2));

        sum1 = sumZklSeskupene(info.getB2List(), "typSzbDph.dphSniz", "typSzbDph.dphSniz2");
        sum2 = sumZklSeskupene(info.getB3List(), "typSzbDph.dphSniz", "typSzbDph.dphSniz2");
        addAttributeNNull(vetaC, "pln5", formatNumber(sum1 + sum2));

        sum = sumZklSeskupene(info.getA1List(), "typSzbDph.dphZakl", "typSzbDph.dphSniz", "typSzbDph.dphSniz2", "typSzbDph.dphOsv");
        addAttributeNNull(vetaC, "pln_rez_pren", formatNumber(sum));
        sum = sumZklSeskupene(info.getB1List(), "typSzbDph.dphZakl");
        addAttributeNNull(vetaC, "rez_pren23", formatNumber(sum));
        sum = sumZklSeskupene(info.getB1List(), "typSzbDph.dphSniz", "typSzbDph.dphSniz2");
        addAttributeNNull(vetaC, "rez_pren5", formatNumber(sum));
    }

    /** Doplní vystupní řádky částkama. */
    private void vyplnCastky(Element vetaB1, KonVykDph kv) {
        // Pairs 1, 2 and 3 are the basic, reduced and second reduced rate read from the per-rate
        // fields, so rows must have passed presunCastkyDoSumacnichPoliDleSazbyDph; exempt amounts
        // are not written here.
        addAttributeNNull(vetaB1, "dan1", formatNumber(kv.getSumDphZakl()));
        addAttributeNNull(vetaB1, "zakl_dane1", formatNumber(kv.getSumZklZakl()));
        addAttributeNNull(vetaB1, "dan2", formatNumber(kv.getSumDphSniz()));
        addAttributeNNull(vetaB1, "zakl_dane2", formatNumber(kv.getSumZklSniz()));
        addAttributeNNull(vetaB1, "dan3", formatNumber(kv.getSumDphSniz2()));
        addAttributeNNull(vetaB1, "zakl_dane3", formatNumber(kv.getSumZklSniz2()));
    }

    /**
     * Adds, for every row, the per-rate bases whose rate keys are passed; generic sumZkl is never
     * read. With keys dphZakl and dphSniz, a row with bases 100, 50 and 20 (second reduced) adds
     * 150; no keys gives 0.
     */
    public double sumZklSeskupene(List<KonVykDph> sumList, String... szbDph) {
        List<String> szb = Arrays.asList(szbDph);
        double sum = 0;
        for (KonVykDph kv : sumList) {
            if (szb.contains("typSzbDph.dphZakl")) {
                sum += kv.getSumZklZakl();
            }
            if (szb.contains("typSzbDph.dphSniz")) {
                sum += kv.getSumZklSniz();
            }
            if (szb.contains("typSzbDph.dphSniz2")) {
                sum += kv.getSumZklSniz2();
            }
            if (szb.contains("typSzbDph.dphOsv")) {
                sum += kv.getSumZklOsv();
            }
        }
        return sum;
    }

    /** Doplní data pro řádky A5, B3. */
    private void zpracujCzSumPolozky(Element dphkh1, String veta, List<KonVykDph> sumList) {
        // Writes one summary element for the whole list, not one per row, and writes it even for
        // an empty list. Each row is converted to per-rate fields on the way, which is what later
        // lets zpracujCzC sum A5 and B3.
        KonVykDph collector = new KonVykDph();
        for (KonVykDph kv : sumList) {
            presunCastkyDoSumacnichPoliDleSazbyDph(kv);
            sumujCastkyVsechnySazbyDph(collector, kv);
        }
        Element vetaSum = addNewElement(dphkh1, veta, null);
        vyplnCastky(vetaSum, collector);
    }

    /*
     * SK
     */
    public Document createKonVykDphXmlSk(KonVykDphInfo info, Nastaveni nast, Stat slovensko) throws XMLCreator.XmlBusinessException, WSDaoException {
    	// Chooses root element and schema namespace by form version, fills Identifikacia from
    	// settings, then sorts rows into sums and buckets. B3 rows other than B.3.2 and all D1/D2
    	// rows are summed per correction code; other rows are bucketed by transaction code, and
    	// rows without one are dropped. Elements are then written following the state's line
    	// definitions ordered by kod. An unsupported version throws IllegalStateException before
    	// any document is created.
    	String kvdph, namespaceURI;
        switch(info.getRokVerzeSk()) {
            case 2014:
                kvdph = "KVDPH";
                namespaceURI = "https://ekr.financnasprava.sk/Formulare/XSD/kv_dph_2014.xsd";
                break;
            case 2016:
                kvdph = "KVDPH_2016";
                namespaceURI = "https://ekr.financnasprava.sk/Formulare/XSD/kv_dph_2016.xsd";
                break;
            case 2021:
                kvdph = "KVDPH_2021";
                namespaceURI = "https://ekr.financnasprava.sk/Formulare/XSD/kv_dph_2021.xsd";
                break;
            case 2023:
                kvdph = "KVDPH_2023";
                namespaceURI = "https://ekr.financnasprava.sk/Formulare/XSD/kv_dph_2023.xsd";
                break;
            case 2025:
                kvdph = "KVDPH_2025";
                namespaceURI = "https://ekr.financnasprava.sk/Formulare/XSD/kv_dph_2025.xsd";
                break;
            default:
                throw new IllegalStateException("XML výstup verze " + info.getRokVerzeSk() + " není implementován!");
        }
        createXml(namespaceURI, kvdph, null);
        Element dokument = doc.getDocumentElement();

        Element identifikacia = addNewElement(dokument, "Identifikacia", null);
        // The state's VAT ID, when not blank after whitespace removal, replaces the one from
        // settings.
        String icDph = WSStringUtils.deleteWhitespace(nast.getVatId());
		if(slovensko != null && !WSValidationUtil.isBlank(WSStringUtils.deleteWhitespace(slovensko.getVatId()))) {
			icDph = slovensko.getVatId();
		}
        addNewElement(identifikacia, "IcDphPlatitela", icDph);
        addNewElement(identifikacia, "Druh", info.getDruh());
        Element obdobi = addNewElement(identifikacia, "Obdobie", null);
        addNewElement(obdobi, "Rok", "" + info.getRok());
        // Mesiac is written for a monthly period; Stvrtrok only when no month is set.
        if (info.getMesic() != null)
            addNewElement(obdobi, "Mesiac", "" + info.getMesic());
        else if (info.getCtvrt() != null)
            addNewElement(obdobi, "Stvrtrok", "" + info.getCtvrt());

        addNewElement(identifikacia, "Nazov", nast.getNazFirmy());
        addNewElement(identifikacia, "Stat", "Slovensko");
        addNewElement(identifikacia, "Obec", nast.getMesto());
        addNewElement(identifikacia, "PSC", StringUtils.deleteWhitespace(nast.getPsc()));
        addNewElement(identifikacia, "Ulica", nast.getUliceBezCisla());
        addNewElement(identifikacia, "Cislo", nast.getCisloPopisAOrient());
        addNewElement(identifikacia, "Tel", UcetniVystupyHelper.getTelSubjekt(nast));
        addNewElement(identifikacia, "Email", nast.getEmail());

        Map<String, Double> b3z = new HashMap<>();
        Map<String, Double> b3d = new HashMap<>();
        Map<String, Double> b3o = new HashMap<>();
        Map<String, Double> d1Z = new HashMap<>();
        Map<String, Double> d1D = new HashMap<>();
        Map<String, Double> d1ZZn = new HashMap<>();
        Map<String, Double> d1DZn = new HashMap<>();
        Map<String, Double> d2Z = new HashMap<>();
        Map<String, Double> d2D = new HashMap<>();
        Map<String, Double> d2ZZn = new HashMap<>();
        Map<String, Double> d2DZn = new HashMap<>();
        Map<String, List<KonVykDph>> mapa = new LinkedHashMap<>();
        Element transakcie = addNewElement(dokument, "Transakcie", null);
        for (KonVykDph konVykDph : info.getData()) {
            String transKod = konVykDph.getClenKonVykDphKodTransakce();
            String kodOpravy = konVykDph.getKodOpravy();

            if (transKod != null) {
            	if (!KOD_SK_D1.equals(transKod) && !KOD_SK_D2.equals(transKod)) {
                	// B3 rows whose resulting line is B.3.2 are not summed; they stay in the
                	// bucket under the B3 code and are listed per VAT ID later.
                	if (KOD_B3.equals(transKod) && !KOD_SK_B_3_2.equals(konVykDph.getClenKonVykDphVysledny())) {
                        // All maps of one group receive a key together, so for a correction code
                        // present in one map its partners also hold a number and later sums never
                        // meet null.
                        b3z.computeIfAbsent(kodOpravy, k -> new Double(0));
                        b3d.computeIfAbsent(kodOpravy, k -> new Double(0));
                        b3o.computeIfAbsent(kodOpravy, k -> new Double(0));
                        
                		b3z.put(kodOpravy, b3z.get(kodOpravy) + konVykDph.getSumZkl());
                		b3d.put(kodOpravy, b3d.get(kodOpravy) + konVykDph.getSumDph());
                		b3o.put(kodOpravy, b3o.get(kodOpravy) + konVykDph.getSumOdpocDph());
                	} else {
                    	// LinkedHashMap keeps first-seen order of codes, though the output order
                    	// comes from the definition list.
                    	List<KonVykDph> kontrolniVykazy = mapa.get(transKod);
                        if (kontrolniVykazy == null)
                            kontrolniVykazy = new ArrayList<>();

                        kontrolniVykazy.add(konVykDph);
                        mapa.put(transKod, kontrolniVykazy);
                	}
            	} else {
            		// D1 and D2 keep the basic rate (Z, D) apart from both reduced rates added
            		// together (ZZn, DZn).
            		if (KOD_SK_D1.equals(transKod)) {
                        d1ZZn.computeIfAbsent(kodOpravy, k -> new Double(0));
                        d1DZn.computeIfAbsent(kodOpravy, k -> new Double(0));
                        d1Z.computeIfAbsent(kodOpravy, k -> new Double(0));
                        d1D.computeIfAbsent(kodOpravy, k -> new Double(0));
            			d1ZZn.put(kodOpravy, d1ZZn.get(kodOpravy) + konVykDph.getSumZklSniz() + konVykDph.getSumZklSniz2());
            			d1DZn.put(kodOpravy, d1DZn.get(kodOpravy) + konVykDph.getSumDphSniz() + konVykDph.getSumDphSniz2());
            			d1Z.put(kodOpravy, d1Z.get(kodOpravy) + konVykDph.getSumZklZakl());
            			d1D.put(kodOpravy, d1D.get(kodOpravy) + konVykDph.getSumDphZakl());
            		} else if (KOD_SK_D2.equals(transKod)) {
                        d2ZZn.computeIfAbsent(kodOpravy, k -> new Double(0));
                        d2DZn.computeIfAbsent(kodOpravy, k -> new Double(0));
            			d2Z.computeIfAbsent(kodOpravy, k -> new Double(0));
            			d2D.computeIfAbsent(kodOpravy, k -> new Double(0));
            			d2ZZn.put(kodOpravy, d2ZZn.get(kodOpravy) + konVykDph.getSumZklSniz() + konVykDph.getSumZklSniz2());
            			d2DZn.put(kodOpravy, d2DZn.get(kodOpravy) + konVykDph.getSumDphSniz() + konVykDph.getSumDphSniz2());
            			d2Z.put(kodOpravy, d2Z.get(kodOpravy) + konVykDph.getSumZklZakl());
            			d2D.put(kodOpravy, d2D.get(kodOpravy) + konVykDph.getSumDphZakl());
            		}
            	}
            }
        }

        // Seradenie a seskupenie vypisaveho zoznamu do priradenych zoznamov
        WSValueObjectComparator<String>kodTransakceComparator = new WSValueObjectComparator<>("clenKonVykDphVysledny", String.CASE_INSENSITIVE_ORDER);
        
        Comparator<KonVykDph>szbComparator = Comparator.comparingDouble(KonVykDph::getSzbDph);
        WSValueObjectComparator<String>kOprComparator = new WSValueObjectComparator("kodOpravy", String.CASE_INSENSITIVE_ORDER);
        
        // Sort key for B1/B2: supplier DIC, document code, original date, rate, resulting line
        // code, correction code; rows equal on all six are merged.
        Comparator[] pTransKod = { dicDodavatelComparator, cisDosleComparator, duzpPuvComparator, szbComparator, kodTransakceComparator, kOprComparator };

        // The definition list decides output order and which sections appear; a bucket whose code
        // has no listed definition is not written.
        List<ClenKonVykDph> clenKonVykDphList = loadClenKonVykDphList(slovensko);
        for (ClenKonVykDph clenKonVykDph : WSUtils.filter(clenKonVykDphList, this::isRadekProVystup)) {
        	String transKod = clenKonVykDph.getKodTransakce(); 
        	if (KOD_B3.equals(transKod)) {
                // Only correction codes null, "1" and "2" are written, and zpracujB3 skips a code
                // whose sums are all missing or zero.
                String kodSkB3 = info.getRokVerzeSk() >= 2016 ? KOD_SK_B31 : KOD_SK_B3;
        	    zpracujB3(transakcie, b3z.get(null), b3d.get(null), b3o.get(null), kodSkB3, null);
                zpracujB3(transakcie, b3z.get("1"), b3d.get("1"), b3o.get("1"), kodSkB3, "1");
                zpracujB3(transakcie, b3z.get("2"), b3d.get("2"), b3o.get("2"), kodSkB3, "2");
        	    List<KonVykDph> konVykDphListB32 = mapa.get(transKod);
        	    // B.3.2 rows follow the summed B3 totals, listed per VAT ID and correction code.
        	    if (konVykDphListB32 != null) {
        	        // seskup a sloučení podle dic a koduOpravy
        	        Comparator[] p = {
                        new WSValueObjectComparator<String>("vatId", String.CASE_INSENSITIVE_ORDER),
                        new WSValueObjectComparator<String>("kodOpravy", String.CASE_INSENSITIVE_ORDER)
                    };
        	        seskupDleVicePravidel(konVykDphListB32, p);
                    // After merging, the generic sums of collectors are zero and the amounts sit
                    // in per-rate fields, which is why zpracujB32 falls back to them.
                    konVykDphListB32 = sloucitPolozkyACastky(konVykDphListB32);
        	        for (KonVykDph konVykDph : konVykDphListB32) {
            		    zpracujB32(transakcie, konVykDph);
                    }
        	    }
            } else if (KOD_SK_D1.equals(transKod)) {
        		// D1 and D2 go out for the same three correction codes as B3.
        		zpracujD1(transakcie, d1Z.get(null), d1D.get(null), d1ZZn.get(null), d1DZn.get(null), null);
        		zpracujD1(transakcie, d1Z.get("1"), d1D.get("1"), d1ZZn.get("1"), d1DZn.get("1"), "1");
        		zpracujD1(transakcie, d1Z.get("2"), d1D.get("2"), d1ZZn.get("2"), d1DZn.get("2"), "2");
        	} else if (KOD_SK_D2.equals(transKod)) {
        		zpracujD2(transakcie, d2Z.get(null), d2D.get(null), d2ZZn.get(null), d2DZn.get(null), null);
        		zpracujD2(transakcie, d2Z.get("1"), d2D.get("1"), d2ZZn.get("1"), d2DZn.get("1"), "1");
        		zpracujD2(transakcie, d2Z.get("2"), d2D.get("2"), d2ZZn.get("2"), d2DZn.get("2"), "2");
        	} else if (KOD_SK_C2.equals(transKod)) {
                List<KonVykDph> konVykDphList = mapa.get(transKod);
        	    // C2 rows are merged by document code, resulting line, correction code and rate,
        	    // then reduced to collectors carrying the summed amounts.
        	    Comparator[] p = {
                    new WSValueObjectComparator<String>("kodDokl", String.CASE_INSENSITIVE_ORDER),
                    new WSValueObjectComparator<String>("clenKonVykDphVysledny", String.CASE_INSENSITIVE_ORDER),
                    new WSValueObjectComparator<String>("kodOpravy", String.CASE_INSENSITIVE_ORDER),
                    new WSValueObjectComparator("szbDph", new NumberComparator())
                };
        	    seskupDleVicePravidel(konVykDphList, p);
                konVykDphList = seskupOdstranSloucene(konVykDphList);
        	    for (KonVykDph konVykDph : konVykDphList) {
            		zpracujOstatni(transakcie, transKod, konVykDph);
                }
            } else {
        		List<KonVykDph> konVykDphList = mapa.get(transKod);
        		// Only B1 and B2 buckets are merged here; A1, A2, C1 and any other bucket are
        		// written row by row, and a code without a bucket writes nothing.
        		if(KOD_SK_B1.equals(transKod) || KOD_SK_B2.equals(transKod)) {
        		    seskupDleVicePravidel(konVykDphList, pTransKod);
                    konVykDphList = seskupOdstranSloucene(konVykDphList);
                }
        		if(konVykDphList != null) {
            		for (KonVykDph konVykDph : konVykDphList) {
            			zpracujOstatni(transakcie, transKod, konVykDph);
            		}
        		}
        	}
        }

        return doc;
    }

    /**
     * A null definition gives false; the uuid must match the whole pattern, so "SK C.2.-KR"
     * matches and "SK C.2." does not.
     */
    public boolean isSkKracenyRadek(ClenKonVykDph clenKonVykDph) {
    	return clenKonVykDph != null && SK_KR_PATTERN.matcher(clenKonVykDph.getUuid()).matches();
    }

    /**
     * Definitions that get no element of their own: -KR lines, the C.1 unit and service lines, the
     * A.2 service line, and the C.2 53B line, whose rows get the ONP mark in zpracujOstatni.
     */
    public boolean isRadekProVystup(ClenKonVykDph clenKonVykDph) {
        return !isSkKracenyRadek(clenKonVykDph) &&
                !KOD_SK_C_1_MJ.equals(clenKonVykDph.getKod()) &&
                !KOD_SK_C_1_SLUZBY.equals(clenKonVykDph.getKod()) &&
                !KOD_SK_A_2_SLUZBY.equals(clenKonVykDph.getKod()) &&
                !UUID_SK_C_2_53B.equals(clenKonVykDph.getUuid());
    }

    /**
     * Case-insensitive: "KG" passes, "l" does not, and null never passes.
     */
    private boolean isMjProVystup(String mj) {
        String mjLc = mj != null ? mj.toLowerCase() : null;
        return Arrays.stream(SK_POVOLENE_MJ).anyMatch(m -> m.equals(mjLc));
    }

    /**
     * @return seskupu vykaz a odstrani vykazu sloucene do vykazu
     */
    private List<KonVykDph> seskupOdstranSloucene(List<KonVykDph> kvList) {
        // Keeps each row not already listed as merged into an earlier kept row, then adds the
        // merged rows' base, tax, exempt tax and deduction into it. sumDphBezKr, written as OR for
        // C2, sums the kept and merged rows that are not -KR lines, each giving its own value or
        // its tax when that value is zero: kept tax 20 and merged tax 10, both with zero
        // sumDphBezKr, give 30. Null input returns an empty list.
        Set<Long> slouceneIds = new HashSet<>();
        List<KonVykDph> res = new ArrayList<>();
        if (kvList == null)
            return res;

        for (KonVykDph kv : kvList) {
            if (slouceneIds.contains(kv.getIdKonVykDph()))
                continue;
            for (KonVykDph s : kv.getSloucene()) {
                slouceneIds.add(s.getIdKonVykDph());
            }
            res.add(kv);
        }

        for (KonVykDph kv : res) {
            // doplneno pro vystup
            if (!isSkKracenyRadek(kv.getClenKonVykDph())) {
                kv.setSumDphBezKr(WSMath.isZero(WSMath.bd(kv.getSumDphBezKr())) ? kv.getSumDph() : kv.getSumDphBezKr());
            }
            for (KonVykDph s : kv.getSloucene()) {
                kv.setSumZkl(kv.getSumZkl() + s.getSumZkl());
                kv.setSumDph(kv.getSumDph() + s.getSumDph());
                kv.setSumDphOsv(kv.getSumDphOsv() + s.getSumDphOsv());
                kv.setSumOdpocDph(kv.getSumOdpocDph() + s.getSumOdpocDph());
                // doplneno pro vystup
                if (!isSkKracenyRadek(s.getClenKonVykDph())) {
                    kv.addSumDphBezKr(WSMath.isZero(WSMath.bd(s.getSumDphBezKr())) ? s.getSumDph() : s.getSumDphBezKr());
                }
            }
        }
        
        return res;
    }


    /**
     * Reads the state's definitions sorted by kod through the shared BL and restores its previous
     * ordering in finally, so other users of that BL keep their sort even when reading throws.
     */
    protected List<ClenKonVykDph> loadClenKonVykDphList(Stat stat) throws WSDaoException {
		ClenKonVykDphBLImpl clenKonVykDphBLImpl = (ClenKonVykDphBLImpl) bl.getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);

		IOrder[] razeni = clenKonVykDphBLImpl.getOrder();
		try {
			clenKonVykDphBLImpl.setOrder(new IOrder[] {WSOrder.asc("kod")});
			return clenKonVykDphBLImpl.readTO(WSFilters.eq("stat", stat));
		} finally {
			clenKonVykDphBLImpl.setOrder(razeni);
		}
	}
    
    /**
     * Writes nothing for a correction code with no rows or only zero sums.
     */
    private void zpracujB3(Element transakcie, Double b3z, Double b3d, Double b3o, String kodSkB3, String kodOpravy) {
		if ((b3z != null && b3z != 0) || (b3d != null && b3d != 0) || (b3o != null && b3o != 0)) {
			Element b3 = addNewElement(transakcie, kodSkB3, null);

			addAttributeNNull(b3, "D", formatNumber(b3d));
			addAttributeNNull(b3, "O", formatNumber(b3o));
			addAttributeNNull(b3, "Z", formatNumber(b3z));
			addAttributeNNull(b3, "KOpr", kodOpravy);
		}
    }

    /**
     * SumaObratov sums all four amounts: Z 100, D 20, ZZn 50 and DZn 5 give 175.00. The four maps
     * are filled together, so when any value is non-null all are and the addition does not meet
     * null.
     */
    private void zpracujD1(Element transakcie, Double d1Z, Double d1D, Double d1ZZn, Double d1DZn, String kodOpravy) {
		if ((d1D != null && d1D != 0) || (d1DZn != null && d1DZn != 0) || (d1Z != null && d1Z != 0) || (d1ZZn != null && d1ZZn != 0)) {
			Element d1 = addNewElement(transakcie, "D1", null);

			addAttributeNNull(d1, "SumaObratov", formatNumber(d1Z + d1D + d1ZZn + d1DZn));
			addAttributeNNull(d1, "Z", formatNumber(d1Z));
			addAttributeNNull(d1, "D", formatNumber(d1D));
			addAttributeNNull(d1, "ZZn", formatNumber(d1ZZn));
			addAttributeNNull(d1, "DZn", formatNumber(d1DZn));
			addAttributeNNull(d1, "KOpr", kodOpravy);
		}
    }

    /**
     * Same as zpracujD1 but without the total attribute.
     */
    private void zpracujD2(Element transakcie, Double d2Z, Double d2D, Double d2ZZn, Double d2DZn, String kodOpravy) {
		if ((d2D != null && d2D != 0) || (d2DZn != null && d2DZn != 0) || (d2Z != null && d2Z != 0) || (d2ZZn != null && d2ZZn != 0)) {
			Element d2 = addNewElement(transakcie, "D2", null);

			addAttributeNNull(d2, "Z", formatNumber(d2Z));
			addAttributeNNull(d2, "D", formatNumber(d2D));
			addAttributeNNull(d2, "ZZn", formatNumber(d2ZZn));
			addAttributeNNull(d2, "DZn", formatNumber(d2DZn));
			addAttributeNNull(d2, "KOpr", kodOpravy);
		}
    }

    /**
     * Each amount falls back to the per-rate fields when the generic sum is zero, because merging
     * moved it there: a row with sumZkl 0 and bases 100 and 50 writes Z as 150.00.
     */
    private void zpracujB32(Element transakcie, KonVykDph k) {
        Element b32 = addNewElement(transakcie, KOD_SK_B32, null);
        addAttributeNNull(b32, "Dod", WSStringUtils.deleteWhitespace(k.getVatId()));
        addAttributeNNull(b32, "Z", (k.getSumZkl()) != 0 ? formatNumber(k.getSumZkl()) : formatNumber(k.getSumZklZakl() + k.getSumZklSniz() + k.getSumZklSniz2()));
        addAttributeNNull(b32, "D", k.getSumDph() != 0 ? formatNumber(k.getSumDph()) : formatNumber(k.getSumDphZakl() + k.getSumDphSniz() + k.getSumDphSniz2()));
        addAttributeNNull(b32, "O", k.getSumOdpocDph() != 0 ? formatNumber(k.getSumOdpocDph()) : formatNumber(k.getSumOdpocDphZakl() + k.getSumOdpocDphSniz() + k.getSumOdpocDphSniz2()));
        addAttributeNNull(b32, "KOpr", k.getKodOpravy());
    }

    /**
     * Builds one element named after the transaction code; a null code writes nothing. The partner
     * VAT ID is Odb for A1, A2 and C1 and Dod for B1, B2 and C2; the document number is FO with
     * original number FP for C codes and F otherwise. Date and base go to A1, A2, B1 and B2, tax
     * to B1, B2 and A1, the rate to A1, B1, B2, C1 and C2 when non-zero, O to B1 and B2, ZR and DR
     * to C1 and C2, OR and the 53B mark to C2.
     */
    private void zpracujOstatni(Element transakcie, String transKod, KonVykDph konVykDph) {
		if (transKod != null) {
			Element transakcia = addNewElement(transakcie, transKod, null);

			String odbKod;
			if (KOD_SK_A1.equals(transKod) || KOD_SK_A2.equals(transKod) || KOD_SK_B1.equals(transKod) || KOD_SK_B2.equals(transKod) || KOD_SK_C1.equals(transKod) || KOD_SK_C2.equals(transKod)) {
				odbKod = (transKod.contains("A") || transKod.contains(KOD_SK_C1)) ? "Odb" : "Dod";
				addAttributeNNull(transakcia, odbKod, WSStringUtils.deleteWhitespace(konVykDph.getVatId()));
			}

			if (KOD_SK_A1.equals(transKod) || KOD_SK_A2.equals(transKod) || KOD_SK_B1.equals(transKod) || KOD_SK_B2.equals(transKod) || KOD_SK_C1.equals(transKod) || KOD_SK_C2.equals(transKod)) {
				odbKod = transKod.contains("C") ? "FO" : "F";
				String kod = WSStringUtils.deleteWhitespace(konVykDph.getKod());
				addAttributeNNull(transakcia, odbKod, kod);
				if (transKod.contains("C")) {
					addAttributeNNull(transakcia, "FP", WSStringUtils.deleteWhitespace(konVykDph.getKodPuv()));
				}
			}	

			if ((KOD_SK_A1.equals(transKod) || KOD_SK_A2.equals(transKod) || KOD_SK_B1.equals(transKod) || KOD_SK_B2.equals(transKod)) && konVykDph.getDuzpPuv() != null) {
				addAttributeNNull(transakcia, "Den", WSFormatUtil.formatToShortSqlDate(konVykDph.getDuzpPuv()));
			}
			if (KOD_SK_A1.equals(transKod) || KOD_SK_A2.equals(transKod) || KOD_SK_B1.equals(transKod) || KOD_SK_B2.equals(transKod)) {
				addAttributeNNull(transakcia, "Z", formatNumber(konVykDph.getSumZkl()));
			}

			if (KOD_SK_A1.equals(transKod) || KOD_SK_B1.equals(transKod) || KOD_SK_B2.equals(transKod)) {
				addAttributeNNull(transakcia, "D", formatNumber(konVykDph.getSumDph()));
			}

			if ((KOD_SK_A1.equals(transKod) || KOD_SK_B1.equals(transKod) || KOD_SK_B2.equals(transKod) || KOD_SK_C1.equals(transKod) || KOD_SK_C2.equals(transKod)) && konVykDph.getSzbDph() != 0) {
				// The cast drops any fraction, so 20.0 is written as 20.
				addAttributeNNull(transakcia, "S", (int) konVykDph.getSzbDph());
			}

			// TK and TD follow the row's own flags, not the transaction code.
			if (konVykDph.isVyplnCisKod()) {
				addAttributeNNull(transakcia, "TK", konVykDph.getCiselnyKodZbozi());
			}
			if (konVykDph.isVyplnDruh()) {
				addAttributeNNull(transakcia, "TD", konVykDph.getDruhZbozi());
			}
			if (konVykDph.getSumMnozMj() != null) {
				addAttributeNNull(transakcia, "Mn", WSFormatUtil.formatToXml(konVykDph.getSumMnozMj(), 2, 2));
			}
			if (konVykDph.getMjKod() != null && isMjProVystup(konVykDph.getMjKod())) {
				addAttributeNNull(transakcia, "MJ", "" + konVykDph.getMjKod().toLowerCase());
			}

			if (KOD_SK_B1.equals(transKod) || KOD_SK_B2.equals(transKod)) {
				addAttributeNNull(transakcia, "O", formatNumber(konVykDph.getSumOdpocDph()));
			}

			if (KOD_SK_C1.equals(transKod) || KOD_SK_C2.equals(transKod)) {
				addAttributeNNull(transakcia, "ZR", formatNumber(konVykDph.getSumZkl()));
				addAttributeNNull(transakcia, "DR", formatNumber(konVykDph.getSumDph()));
			}
			if (KOD_SK_C2.equals(transKod)) {
				addAttributeNNull(transakcia, "OR", formatNumber(konVykDph.getSumDphBezKr()));
				if (konVykDph.getClenKonVykDph() != null && (UUID_SK_C_2_53B.equals(konVykDph.getClenKonVykDph().getUuid()) || UUID_SK_C_2_53B_KR.equals(konVykDph.getClenKonVykDph().getUuid()))) {
					addAttributeNNull(transakcia, "ONP", "x");
				}
			}
			// KOpr is passed for every code, including a null correction code.
			addAttributeNNull(transakcia, "KOpr", konVykDph.getKodOpravy());
		}        
    }

    /**
     * Reads the user from the project, which must be an UctoProject.
     */
    protected Uzivatel getUzivatel() {
        Uzivatel uzivatel = ((UctoProject) bl.getProject()).getUzivatel();
        return uzivatel;
    }

    /**
     * Null gives null, so missing amounts pass through to addAttributeNNull. The value is rounded
     * by WSMath.roundFraction and printed with two decimals and no grouping; replacing commas with
     * dots keeps the output the same under a locale whose decimal separator is a comma, e.g.
     * 1234.5 becomes "1234.50".
     */
    private String formatNumber(Double number) {
        if (number == null)
        	return null;

        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(WSMath.roundFraction(number)).replaceAll(",", ".");
    }

    // region Comparator
    public final Comparator<KonVykDph> dokladComparator = new Comparator<KonVykDph>() {
        // Orders by document id, then by module, so equal ids from different modules stay apart.
        @Override
        public int compare(KonVykDph o1, KonVykDph o2) {
            if (o1.getIdDokl() < o2.getIdDokl()) {
                return -1;
            }
            if (o1.getIdDokl() > o2.getIdDokl()) {
                return 1;
            }
            return o1.getModul().compareTo(o2.getModul());
        }
    };
    /**
     * Compares line-definition ids numerically; equal ids mean the same definition for grouping.
     */
    public final Comparator<KonVykDph> cleneniComparator = new Comparator<KonVykDph>() {
        @Override
        public int compare(KonVykDph o1, KonVykDph o2) {
            if (o1.getClenKonVykDph().getId() < o2.getClenKonVykDph().getId()) {
                return -1;
            }
            if (o1.getClenKonVykDph().getId() > o2.getClenKonVykDph().getId()) {
                return 1;
            }
            return 0;
        }
    };
    /**
     * Rows without a reverse-charge item sort first and are equal to each other; others compare by
     * that item's kod.
     */
    public final Comparator<KonVykDph> kodPlneniComparator = new Comparator<KonVykDph>() {
        @Override
        public int compare(KonVykDph o1, KonVykDph o2) {
            if (o1.getDphPren() == null && o2.getDphPren() == null) {
                return 0;
            }
            if (o1.getDphPren() == null && o2.getDphPren() != null) {
                return -1;
            }
            if (o1.getDphPren() != null && o2.getDphPren() == null) {
                return 1;
            }
            return o1.getDphPren().getKod().compareTo(o2.getDphPren().getKod());
        }
    };
    /**
     * A missing original date sorts first, and two missing dates are equal.
     */
    public final Comparator<KonVykDph> duzpPuvComparator = new Comparator<KonVykDph>() {
        @Override
        public int compare(KonVykDph o1, KonVykDph o2) {
            if (o1.getDuzpPuv() == null && o2.getDuzpPuv() == null) {
                return 0;
            }
            if (o1.getDuzpPuv() == null && o2.getDuzpPuv() != null) {
                return -1;
            }
            if (o1.getDuzpPuv() != null && o2.getDuzpPuv() == null) {
                return 1;
            }
            return o1.getDuzpPuv().compareTo(o2.getDuzpPuv());
        }
    };

    /**
     * Compare the KonVykDph properties kod and dic by name, ignoring case.
     */
    public final WSValueObjectComparator<String> cisDosleComparator = new WSValueObjectComparator<String>("kod", String.CASE_INSENSITIVE_ORDER);
    public final WSValueObjectComparator<String> dicDodavatelComparator = new WSValueObjectComparator<String>("dic", String.CASE_INSENSITIVE_ORDER);
    /**
     * Two DICs compare case-insensitively; a row with DIC sorts after one without; two rows
     * without DIC compare by company id with null first, so partners without DIC group only by
     * that id.
     */
    public final Comparator<KonVykDph> dodavatelComparator = new Comparator<KonVykDph>() {
        @Override
        public int compare(KonVykDph o1, KonVykDph o2) {
            boolean hasDic1 = !StringUtils.isBlank(o1.getDic());
            boolean hasDic2 = !StringUtils.isBlank(o2.getDic());

            if (hasDic1 && hasDic2) {
                return String.CASE_INSENSITIVE_ORDER.compare(o1.getDic(), o2.getDic());
            }

            if (hasDic1 != hasDic2) {
                return hasDic1 ? 1 : -1;
            }

            Integer idFirmy1 = o1.getIdFirmy();
            Integer idFirmy2 = o2.getIdFirmy();
            if (idFirmy1 == null && idFirmy2 == null) {
                return 0;
            }

            if (idFirmy1 == null) {
                return -1;
            }

            if (idFirmy2 == null) {
                return 1;
            }

            return idFirmy1.compareTo(idFirmy2);
        }
    };

    /**
     * Declared after its three comparators because instance fields initialise in textual order;
     * placed above them the array would hold nulls.
     */
    public final Comparator[] pDodavatel = {duzpPuvComparator, cisDosleComparator, dodavatelComparator};

    /**
     * Applies each rule in turn to the same list; null and empty lists are left alone, which also
     * keeps seskupDlePravidla from reading list.get(0) on an empty list.
     */
    private void seskupDleVicePravidel(List<KonVykDph> list, Comparator[]... pravidlo) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Comparator[] cmp : pravidlo) {
            seskupDlePravidla(list, cmp);
        }
    }

    /**
     * Sorts the list in place by the chained comparators, then walks it and attaches each row to
     * the current collector while they compare equal on every comparator; the first differing row
     * starts a new collector. Sorted keys A, A, B, B, B give two collectors with one and two
     * merged rows.
     */
    private void seskupDlePravidla(List<KonVykDph> list, Comparator... pravidlo) {
        WSChainedComparator<KonVykDph> chain = new WSChainedComparator(pravidlo);
        Collections.sort(list, chain);

        KonVykDph collector = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            KonVykDph kon = list.get(i);
            if (equalsByComparators(collector, kon, pravidlo)) {
                attachToCollector(collector, kon);
            } else {
                collector = kon;
            }
        }
    }

    /**
     * Keeps groups one level deep: if collector is itself merged, kon goes to that collector's
     * root, and rows kon had gathered move to the root while kon's list is emptied. If pass one
     * merged Y into X and in pass two X sorts after Z and matches it, X and Y both end up in Z's
     * list.
     */
    private void attachToCollector(KonVykDph collector, KonVykDph kon) {
        if (collector.getKolektor() != null) {
            collector.getKolektor().getSloucene().add(kon);
            kon.setKolektor(collector.getKolektor());
        } else {
            collector.getSloucene().add(kon);
            kon.setKolektor(collector);
        }
        if (!kon.getSloucene().isEmpty() && kon.getKolektor() != null) {
            KonVykDph kolektor = kon.getKolektor();
            for (KonVykDph sloucena : kon.getSloucene()) {
                kolektor.getSloucene().add(sloucena);
                sloucena.setKolektor(kolektor);
            }
            kon.getSloucene().clear();
        }
    }

    /**
     * Converts every row to per-rate fields, adds each collector's merged rows into it, and
     * rewrites the given list to hold only rows without a collector, in their order. Returns that
     * same list, or an immutable empty list for empty input. A second call on the same list adds
     * the merged amounts again, because collectors keep their sloucene.
     */
    private List<KonVykDph> sloucitPolozkyACastky(List<KonVykDph> list) {
        if (list.isEmpty()) {
            return Collections.emptyList();
        }

        for (KonVykDph konVykDph : list) {
            presunCastkyDoSumacnichPoliDleSazbyDph(konVykDph);
        }

        List<KonVykDph> result = new ArrayList<>();
        for (KonVykDph kv : list) {
            if (kv.getKolektor() != null) {
                continue;
            }
            KonVykDph collector = sloucitPolozky(kv);
            result.add(collector);
        }

        list.clear();
        list.addAll(result);

        return list;
    }

    /**
     * Adds merged rows into the collector itself; the conversion call changes nothing for rows
     * already converted, since their rate type is cleared.
     */
    private KonVykDph sloucitPolozky(KonVykDph kv) {
        KonVykDph collector = kv;
        for (KonVykDph vykDph : kv.getSloucene()) {
            presunCastkyDoSumacnichPoliDleSazbyDph(vykDph);
            sumujCastkyVsechnySazbyDph(collector, vykDph);
        }
        return collector;
    }

    private void pridatKHotovo(KonVykDph kv, Set<Long> hotovo) {
        hotovo.add(kv.getIdKonVykDph());
        for (KonVykDph k : kv.getSloucene()) {
            hotovo.add(k.getIdKonVykDph());
        }
    }

    /**
     * Copies base, tax and deduction into the fields of the row's rate type, then clears the type
     * and zeroes the generic sums and rate. With the type cleared a second call changes nothing,
     * so rows passing several writers are not counted twice. A basic-rate row with base 1000 and
     * tax 210 ends with sumZklZakl 1000, sumDphZakl 210 and sumZkl 0.
     */
    private void presunCastkyDoSumacnichPoliDleSazbyDph(KonVykDph k) {
        // scitani dle sazeb dph
        if ("typSzbDph.dphZakl".equals(k.getTypSzbDphK())) {
            k.setSumZklZakl(k.getSumZkl());
            k.setSumDphZakl(k.getSumDph());
            k.setSumOdpocDphZakl(k.getSumOdpocDph());
        } else if ("typSzbDph.dphSniz".equals(k.getTypSzbDphK())) {
            k.setSumZklSniz(k.getSumZkl());
            k.setSumDphSniz(k.getSumDph());
            k.setSumOdpocDphSniz(k.getSumOdpocDph());
        } else if ("typSzbDph.dphSniz2".equals(k.getTypSzbDphK())) {
            k.setSumZklSniz2(k.getSumZkl());
            k.setSumDphSniz2(k.getSumDph());
            k.setSumOdpocDphSniz2(k.getSumOdpocDph());
        } else if ("typSzbDph.dphOsv".equals(k.getTypSzbDphK())) {
            k.setSumZklOsv(k.getSumZkl());
            k.setSumDphOsv(k.getSumDph());
            k.setSumOdpocDphOsv(k.getSumOdpocDph());
        }
        if (k.getTypSzbDphK() != null) {
            k.setTypSzbDphK(null);
            k.setSumZkl(0d);
            k.setSumDph(0d);
            k.setSzbDph(0d);
            k.setSumOdpocDph(0d);
        }
    }

    /**
     * Adds all twelve per-rate amounts of src into dest; generic sums are untouched, so both rows
     * must be converted first.
     */
    private void sumujCastkyVsechnySazbyDph(KonVykDph dest, KonVykDph src) {
        dest.addSumZklZakl(src.getSumZklZakl());
        dest.addSumDphZakl(src.getSumDphZakl());
        dest.addSumZklSniz(src.getSumZklSniz());
        dest.addSumDphSniz(src.getSumDphSniz());
        dest.addSumZklSniz2(src.getSumZklSniz2());
        dest.addSumDphSniz2(src.getSumDphSniz2());
        dest.addSumZklOsv(src.getSumZklOsv());
        dest.addSumDphOsv(src.getSumDphOsv());
        dest.addSumOdpocDphZakl(src.getSumOdpocDphZakl());
        dest.addSumOdpocDphSniz(src.getSumOdpocDphSniz());
        dest.addSumOdpocDphSniz2(src.getSumOdpocDphSniz2());
        dest.addSumOdpocDphOsv(src.getSumOdpocDphOsv());
    }

    // endregion

    private boolean equalsByComparators(KonVykDph o1, KonVykDph o2, Comparator<KonVykDph>... comparators) {
        // True only when every comparator returns 0; no comparators at all count as equal.
        for (Comparator<KonVykDph> c : comparators) {
            if (c.compare(o1, o2) != 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Reads the company's current settings and refreshes the object before returning it.
     */
    protected Nastaveni getNastaveni() throws WSDaoException {
        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        Nastaveni nastaveni = nastaveniBL.readAktualniNastaveniFirmy();
    	nastaveniBL.refresh(nastaveni);
        return nastaveni;
    }

    /**
     * Looks the state up by code and refreshes it, so callers work with stored data rather than a
     * passed object.
     */
    protected Stat getStat(String kod) throws WSDaoException {
		StatBLImpl statBL = (StatBLImpl) bl.getVoBL(UctoFormConstants.CIS_STATY_ID);
		Stat stat = statBL.findByCode(kod);
    	statBL.refresh(stat);
    	return stat;
    }

	//region export
	public String getExportFileName(){
        // Needs bl to be a KonVykDphBLImpl; the prefix depends on whether the legislation state is
        // CZ.
        KonVykDphBLImpl konVykDphBL = (KonVykDphBLImpl) bl;
		String filePrefix = "CZ".equals(konVykDphBL.getStatLegislativa().getKod()) ? "kontrolniHlaseni-" : "kontrolnyVykaz-";
		String name = filePrefix + getExportFileSuffix(konVykDphBL);
		return name;
	}

	/**
	 * Year, then -month and -q plus quarter for whichever is set: for year Y, month 3 gives Y-3
	 * and quarter 2 gives Y-q2.
	 */
	public String getExportFileSuffix(KonVykDphBLImpl konVykDphBL){
        String name = "" + konVykDphBL.getRok();
        if (konVykDphBL.getMesic() != null) {
            name += "-" + konVykDphBL.getMesic();
        }
        if (konVykDphBL.getCtvrtleti() != null) {
            name += "-q" + konVykDphBL.getCtvrtleti();
        }
        return name;
    }
    //endregion
}
