/*
 * Builds the XML data that fills a health-insurer premium overview, and prepares the data for it
 * by grouping payroll rows into one overview per insurer code. createZdrPrehledPojistneData groups
 * AktualMzdy by the employee's insurer, drops employees with no health-insurance payroll component
 * in the month, and fills each value object's header from the company Nastaveni. Each value object
 * can then go to createPrehledPojistneXml, createPrehledPojistneFullXml or
 * createPrehledPojistnePodaniXml, which start a new document with createXml and return the
 * inherited doc. The PDF template path depends on the insurer code and a version year.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.reports.ZdrPojPrehledPojistnePdfFiller;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.ZdrPojPrehledPojistne;
import cz.talretro.vo.w.Uzivatel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Pomocna trida pro generovani XFA formulare prehledu pojistneho
 * zdravotnim pojistovnam.
 * 
 */
public class ZdrPojPrehledPojistneHelper extends XMLCreator {

	/** ZDRAVOTNI POJISTOVNA 205 - od roku 2022 novy pdf formular */
	public static final String KOD_CPZP = "205";
	/** ostatni zdravotni pojistovna */
    public static final String KOD_ZP_OSTATNI = "999";
    
    /**
     * Kody ZP, pro ktere lze misto PDF formulare pouzit XML podani.
     */
    public static final List<String> KODY_ZP_NOVE_PODANI = Collections.unmodifiableList(
    		Arrays.asList("111", "201", "205", "207", "209", "211", "213")
    );
    
    /**
     * Supplies localized messages, the project (settings, parameters, user) and other BL
     * instances.
     */
    private final WSValueObjectBL bl;

	public ZdrPojPrehledPojistneHelper(WSValueObjectBL bl) {
		this.bl = bl;
		// Every document this helper builds is created with the inherited builder in XFA mode.
		setModeXFA(true);
	}

	/**
	 * Looks the template up on the classpath, resolving the path relative to the PDF filler class.
	 */
	public static boolean existsForm(String kodPojistovny, int rok) {
		return ZdrPojPrehledPojistnePdfFiller.class.getResourceAsStream(getPdfFilePath(kodPojistovny, rok)) != null;
	}

	/**
	 * Example: code "205" and year 2023 give ".../povp-2022-205.pdf"; code "111" and year 2023
	 * give ".../povp-2015-111.pdf".
	 */
	public static String getPdfFilePath(String kodPojistovny, int rok) {
	    return "/resources/wsreports/zamestnanci/zdrPrehledPojForm/povp-"
	            + getRokVerze(kodPojistovny, rok) + "-" + kodPojistovny + ".pdf";
	}

	/**
	 * Only insurer 205 from 2022 on gets the 2022 template; every other code and year maps to
	 * 2015.
	 */
	private static int getRokVerze(String kodPojistovny, int rok) {
		// novy formular CPZP od roku 2022
		if (KOD_CPZP.equals(kodPojistovny) && (rok >= 2022)) {
			return 2022;
		}
		// ostatni formulare
		return 2015;
	}

  	/**
     * Vytvori XML dokument s daty pro vypis prehledu pojistneho zdravotnim
     * pojistovnam ve formatu vyhovujicim pro import do PDF formulare.
     * <p>
     * Struktura dokumentu:
     * <pre>
     * &lt;PPZ&gt;
     *   &lt;Formular&gt;
     *   	 ...
     *   &lt;/Formular&gt;
     * &lt;/PPZ&gt;
     * </pre>
     *
     * @param data        vstupni data o prehledu pro pdf
	 * @return xml dokument pro import do PDF formulare
	 * @throws WSBusinessException
     */
    public Document createPrehledPojistneXml(ZdrPojPrehledPojistne data) throws WSBusinessException {
    	return createPrehledPojistneXmlImpl(data, false);
    }
    
    /**
     * Vytvori XML dokument s daty pro vypis prehledu pojistneho zdravotnim
     * pojistovnam ve formatu vyhovujicim pro import do XFA PDF
     * formulare. Tzn. obsahuje krome obalu &lt;PPZ&gt; i XDP tagy.
     * <p>
     * Struktura dokumentu:
     * <pre>
     * &lt;xdp:xdp&gt;
     *  &lt;xfa:datasets&gt;
     *    &lt;xfa:data&gt;
     *      &lt;PPZ&gt;
     *      	&lt;Formular&gt;
     *   		 ...
     *   		&lt;/Formular&gt;
     * 		&lt;/PPZ&gt;
     * 	  &lt;/xfa:data&gt;
     * 	&lt;/xfa:datasets&gt;
     * &lt;/xdp:xdp&gt;
     * </pre>
     *
     * @param data        vstupni data o prehledu pro pdf
	 * @return xml dokument pro import do PDF formulare
	 * @throws WSBusinessException
     */
    public Document createPrehledPojistneFullXml(ZdrPojPrehledPojistne data) throws WSBusinessException {
    	return createPrehledPojistneXmlImpl(data, true);
    }

    /**
     * Novy XML dokument prehledu platby zamestnavatele od roku 2026.
     * Pro ostatni pojistovny, starsi roky nebo vypnuty parametr
     * se pouziva Full XML do PDF.
     */
    public Document createPrehledPojistnePodaniXml(ZdrPojPrehledPojistne data) throws WSBusinessException {
        // All three conditions must hold; for example code "205" for 2025, or any code while the
        // parameter is off, falls back to the XDP document for the PDF.
        boolean pouzitNovePodani = KODY_ZP_NOVE_PODANI.contains(data.getKodPojistovny())
        	&& (data.getRok() >= 2026)
        	&& isNovePodaniEnabled();

        if (!pouzitNovePodani) {
            return createPrehledPojistneFullXml(data);
        }

        // dokument dle schematu PrehledPlatbyZamestnavatele/v1
    	createXml("http://xmlns.vzp.cz/PrehledPlatbyZamestnavatele/v1", "prehledPlatbyZamestnavatele", null);
        // Root of the schema document; all three sections below hang directly under it.
        Element pppz = doc.getDocumentElement();
    	addNewElement(pppz, "identifikacePredmetuPodaniText", "Přehled platby zaměstnavatele pro ZP 2026+");
    	addNewElement(pppz, "identifikacePredmetuPodaniKod", "1079e224-84f4-46e4-99e8-6095bd282301");
    	addNewElement(pppz, "kodZdravotniPojistovny", data.getKodPojistovny());
    	// Only the corrective flag is read; when it is false the overview is written as "radny".
    	addNewElement(pppz, "typPrehledu", data.getTypPrehleduOpravny() ? "opravny" : "radny");
    	
    	Element zamestnavatel = addNewElement(pppz, "identifikaceZamestnavatele");
    	// The IC goes through formatLeft to 10 characters with "0", as it does for ZamIC in the
    	// PDF form.
    	addNewElement(zamestnavatel, "identifikacniCisloPlatce", WSStringUtils.formatLeft(data.getZamIc(), 10, "0"));
    	addNewElement(zamestnavatel, "nazevPlatce", data.getZamNazev());
    	addNewElement(zamestnavatel, "adresaPlatceUlice", data.getZamUlice());
    	addNewElement(zamestnavatel, "adresaPlatceCisloPopisneOrientacni", WSFormatUtil.createCisloDomu(data.getZamCp(), data.getZamCo()));
    	// Spaces are stripped from the postcode, so "110 00" becomes "11000".
    	addNewElement(zamestnavatel, "adresaPlatcePsc", StringUtils.deleteWhitespace(data.getZamPsc()));
    	addNewElement(zamestnavatel, "adresaPlatceObec", data.getZamObec());
    	addNewElementNBlank(zamestnavatel, "adresaPlatceTelefon", data.getZamTelefon());
    	
    	Element udajePlatby = addNewElement(pppz, "udajePlatby");
    	addNewElement(udajePlatby, "mesicHlaseni", data.getMesic());
    	addNewElement(udajePlatby, "rokHlaseni", data.getRok());
    	addNewElement(udajePlatby, "pocetZamestnancu", data.getPocetZamestnancu());
    	addNewElement(udajePlatby, "soucetZakladuPojistneho", (double) data.getUhrnVymZakl());
    	addNewElement(udajePlatby, "soucetPojistneho", data.getVysePoj());
    	
    	return doc;
    }

    /**
     * Third gate for the new filing: the PREHLED_POJ_ZP_XML parameter of the current project.
     */
    private boolean isNovePodaniEnabled() {
        return ((UctoProject) bl.getProject()).getParamProvider()
                .isTrue(ParamConstants.Parameter.PREHLED_POJ_ZP_XML);
	}
    
	/**
	 * Insurer code 999 is rejected before any document is created; fullDocument only chooses the
	 * envelope around PPZ.
	 */
	private Document createPrehledPojistneXmlImpl(ZdrPojPrehledPojistne data, boolean fullDocument) throws WSBusinessException {
        if (KOD_ZP_OSTATNI.equals(data.getKodPojistovny())) {
            throw new WSBusinessException(bl.getMessage("mzdyVystupNeexistujeProPojistovnu", "Pro pojišťovnu %p nelze vygenerovat přehled.", new Object[]{data.getKodPojistovny()}));
        }
        Element ppz;
        if (fullDocument) {
        	// The root is in the XDP namespace; the datasets element declares the xfa prefix
        	// itself.
        	createXml("http://ns.adobe.com/xdp/", "xdp:xdp", null);
        	Element xdp = doc.getDocumentElement();
        	Element datasets = addNewElement(xdp, "xfa:datasets");
        	addAttributeNNull(datasets, "xmlns:xfa", "http://www.xfa.org/schema/xfa-data/1.0/");
        	Element dataElm = addNewElement(datasets, "xfa:data");
        	ppz = addNewElement(dataElm, "PPZ");
        } else {
        	// pouzit jen obal PPZ
        	createXml(null, "PPZ", null);
        	ppz = doc.getDocumentElement();
        }
		// Insurer-specific fields are added first, then the fields shared by every insurer.
		Element formular = addNewElement(ppz, "Formular");

		// Only code 205 takes its own branch; every other code uses the shared layout.
		if (Arrays.asList(KOD_CPZP).contains(data.getKodPojistovny())) {
			vyplnFormularElement_205(formular, data);
		} else {
			vyplnFormularElement_111_201_207_209_211_213(formular, data);
		}

    	// Numbers are written as decimal strings, e.g. 12 employees gives "12"; the fill-in date
    	// goes through addNewElementCal.
    	addNewElement(formular, "ZamNaz", data.getZamNazev());
    	addNewElement(formular, "ZamUli", data.getZamUlice());
    	addNewElement(formular, "ZamTel", data.getZamTelefon());
    	addNewElement(formular, "PocZam", String.valueOf(data.getPocetZamestnancu()));
    	addNewElement(formular, "VymZak", String.valueOf(data.getUhrnVymZakl()));
    	addNewElement(formular, "SumPoj", String.valueOf(data.getVysePoj()));
    	addNewElementCal(formular, "DatVyp", data.getDatumVypln());

        return doc;
	}

	/**
	 * Layout used by every insurer except 205, and by 205 from 2022 on; "Typ" is always "1".
	 */
	private void vyplnFormularElement_111_201_207_209_211_213(Element formular, ZdrPojPrehledPojistne data) {
    	addNewElement(formular, "Typ", "1");
    	addNewElement(formular, "ZamIC", WSStringUtils.formatLeft(data.getZamIc(), 10, "0"));
    	addNewElement(formular, "ZamPSC", StringUtils.deleteWhitespace(data.getZamPsc()));
    	// Period and house-number formats come from ZdrPojHromOznHelper, so both overviews share
    	// them.
    	addNewElement(formular, "ObdHla", ZdrPojHromOznHelper.getFormatObdobi(data.getMesic(), data.getRok()));
    	addNewElement(formular, "ZamCpCo", ZdrPojHromOznHelper.getFormatCisloPopisOrient(data.getZamCp(), data.getZamCo()));
    	addNewElement(formular, "ZamObe", data.getZamObec());
	}

	/**
	 * Before 2022, code 205 uses its own element names: month and year as separate values, Cp and
	 * Co trimmed separately, IC not padded. Example: year 2021 writes ObdMes and ObdRok, year 2022
	 * writes ObdHla.
	 */
	private void vyplnFormularElement_205(Element formular, ZdrPojPrehledPojistne data) {
    	// CPZP do roku 2021
    	if (data.getRok() < 2022) {
        	addNewElement(formular, "TypPre", "1");
        	addNewElement(formular, "PSC", StringUtils.deleteWhitespace(data.getZamPsc()));
        	addNewElement(formular, "ObdMes", String.valueOf(data.getMesic()));
        	addNewElement(formular, "ObdRok", String.valueOf(data.getRok()));
        	addNewElement(formular, "ZamCo", WSStringUtils.trimToEmpty(data.getZamCo()));   
        	addNewElement(formular, "ZamCp", WSStringUtils.trimToEmpty(data.getZamCp()));
        	addNewElement(formular, "ZamICO", data.getZamIc());
        	addNewElement(formular, "ZamObec", data.getZamObec());
        	
    	} else if (data.getRok() >= 2022) {
    		// od roku 2022 stejne prvky jako u ostatnich pojistoven
    		vyplnFormularElement_111_201_207_209_211_213(formular, data);
    	}
	}

	/**
     * Agregace vstupnich dat z aktualnich mezd pro vypis prehledu pojistneho
     * zdravotnim pojistovnam.
     *
     * @param aktMzdy aktualni mzdy
     * @param rok     rok
     * @param mesic   mesic
	 * @throws WSDaoLocalizedException 
     */
    public List<ZdrPojPrehledPojistne> createZdrPrehledPojistneData(List<AktualMzdy> aktMzdy, int rok, int mesic) throws WSDaoLocalizedException {
        // cteni zakladních dat
        Nastaveni nast = ((UctoProject) bl.getProject()).getNastaveni(new GregorianCalendar(rok, mesic - 1, 1), bl.getSessionManager());

        // cteni slozek mezd pro filtrovani pojistencu
        WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
        // Reads the given month's payroll components, narrowed through the cisMzdSloz join to the
        // three listed uuid values.
        slozQuery.add(WSFilters.and(
                WSFilters.eq("rok", rok),
                WSFilters.eq("mesic", mesic))).
                createQuery("cisMzdSloz").
                add(WSFilters.in("uuid", new String[]{"ZDRAV.POJ.CELKEM", "ZP-JE_POJISTEN", "NAHRADA ZA PRAC.NES."}));
        MzdSlozBLImpl slozBl = (MzdSlozBLImpl)bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
        List<MzdSloz> slozky;
        try {
            // A DAO failure is rethrown as a localized exception carrying the original as its
            // cause.
            slozky = slozBl.readViewRS(slozQuery);
        } catch (WSDaoException ex) {
            String errMsg = slozBl.getMessage("mzdyVystupNelzeNacistMzdyZDB", "Nepodařilo se načíst mzdy z databáze.");
            throw new WSDaoLocalizedException(errMsg, ex);
        }

        // agregace dat - pro kazdou pojistovnu jedna pro PDF
    	Map<String, List<AktualMzdy>> kodAktMzdy = new HashMap<String, List<AktualMzdy>>();
    	// A person with no insurer but a nonzero health premium aborts the whole run; with no
    	// insurer and a zero premium they are skipped.
    	for (AktualMzdy aktMzda : aktMzdy) {
    		// validace
    		if (aktMzda.getOsoba().getZdravPoj() == null && aktMzda.getZdravPojCelk() != 0.0) {
                String errMsg = bl.getMessage("mzdyVystupZdrPrehledNeniZdrPoj", "Pro osobu %p musíte vyplnit zdravotní pojišťovnu.",
                        new Object[]{aktMzda.getOsoba().toString()});
                throw new WSDaoLocalizedException(errMsg);
    		}
    		// zamestnanci s definovanou zdravotni poj. pro prehledy
    		if (aktMzda.getOsoba().getZdravPoj() != null) {
                // vynechani zamestnancu bez zdravotniho pojisteni v danem obdobi
                if (!slozky.isEmpty()) {
                    // Filtering only applies when the query returned components; with none, every
                    // employee with an insurer is included.
                    boolean zdravPojCelkem = false;
                    boolean zpJePojisten = false;
                    for (MzdSloz sloz : slozky) {
                        // Components are matched to the payroll row through its main person
                        // (getOsobaHlav) and told apart by their kod.
                        if (sloz.getOsoba().equals(aktMzda.getOsobaHlav())) {
                            if ("ZDRAV.POJ.CELKEM".equals(sloz.getKod()) && sloz.getCastMzd() != 0) {
                                zdravPojCelkem = true;
                            }
                            if ("ZP-JE POJIŠTĚN".equals(sloz.getKod()) && sloz.getProcMzd() != 0) {
                                zpJePojisten = true;
                            }
                            if ("NÁHRADA ZA PRAC.NES.".equals(sloz.getKod()) && sloz.getCastMzd() != 0) {
                                // A sickness-compensation amount counts as insured only when the
                                // employment relation kod is "3-DPČ".
                                boolean isDpc = "3-DPČ".equals(sloz.getPracPom().getKod());
                                if (isDpc) {
                                    zpJePojisten = true;
                                }
                            }
                        }
                    }
                    // The employee is included when either check succeeded.
                    if (!zdravPojCelkem && !zpJePojisten) {
                        continue;
                    }
                }
                // a polozka exportu
	    		String key = aktMzda.getOsoba().getZdravPoj().getKodPojistovny();
	    		// Groups rows by insurer code; each key later becomes one overview.
	    		if (kodAktMzdy.containsKey(key)) {
	    			kodAktMzdy.get(key).add(aktMzda);
	    		} else {
					List<AktualMzdy> newAktMzdy = new ArrayList<AktualMzdy>();
					newAktMzdy.add(aktMzda);
					kodAktMzdy.put(key, newAktMzdy);
	    		}
    		}
    	}

    	// naplneni VO pro PDF
    	List<ZdrPojPrehledPojistne> toReturn = new ArrayList<ZdrPojPrehledPojistne>();
        // Iterates a HashMap, so the order of the returned overviews does not follow the insurer
        // codes.
        for (String kodPoj : kodAktMzdy.keySet()) {
        	List<AktualMzdy> pojAktMzdy = kodAktMzdy.get(kodPoj);

        	ZdrPojPrehledPojistne pdfData = new ZdrPojPrehledPojistne();
        	pdfData.setZamIc(nast.getIc());
        	pdfData.setKodPojistovny(kodPoj);
        	pdfData.setDatumSplat(null);
        	// Fill-in date is now, due date stays null and every overview is regular, not
        	// corrective.
        	pdfData.setDatumVypln(Calendar.getInstance());
        	pdfData.setMesic(mesic);
        	pdfData.setRok(rok);
        	pdfData.setTypPrehleduOpravny(false);
        	pdfData.setTypPrehleduRadny(true);
        	// The employee count is the number of payroll rows in the group; base and premium are
        	// sums of the zdravPojZakl and zdravPojCelk columns.
        	pdfData.setPocetZamestnancu(pojAktMzdy.size());
        	pdfData.setUhrnVymZakl(LegislVystupyHelper.getSumaSloupceInt(pojAktMzdy, "zdravPojZakl"));
        	pdfData.setVysePoj(LegislVystupyHelper.getSumaSloupceInt(pojAktMzdy, "zdravPojCelk"));

        	pdfData.setZamNazev(nast.getNazFirmy());
        	pdfData.setZamCo(nast.getCisOr());
        	pdfData.setZamCp(nast.getCisPop());
        	pdfData.setZamObec(nast.getMesto());
        	pdfData.setZamPsc(nast.getPsc());
    		// The phone number is taken from the logged-in user together with the settings.
    		Uzivatel uziv = ((UctoProject) bl.getProject()).getUzivatel();
        	pdfData.setZamTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nast));
        	pdfData.setZamUlice(nast.getUliceNazev());

        	toReturn.add(pdfData);
		}

    	return toReturn;
	}

}
