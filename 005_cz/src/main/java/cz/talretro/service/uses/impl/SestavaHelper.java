/*
 * Builds XML documents for balance-sheet and income-statement reports under Slovak legislation,
 * filling an inherited DOM document (doc) from XMLCreator. Each public builder first calls
 * createXml to start a fresh root "dokument", then writes a "hlavicka" header from the report and
 * the project settings, then a "telo" body with one element per report row. The header comes from
 * createHlavicka, which has two variants; the true variant adds extra closing-type, attachment and
 * register elements. The combined builder picks one of two body layouts from the settings' unit
 * type, and both layouts share generateSkVysledovka for the income-statement section.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SestavaHelper extends XMLCreator {
	/**
	 * Used only to reach the project, for the legislation flag and the settings.
	 */
	private SestavaBLImpl sestavaBL;

	public SestavaHelper(SestavaBLImpl sestavaBL) {
		this.sestavaBL = sestavaBL;
	}

	/**
	 * Vytvori XML soubor pro sestavu (jen pro slovenskou legislativu)
	 * @param rozvaha
	 * @return xml dokument nebo null
	 * @throws WSDaoLocalizedException
	 */
	public Document createSestavaXml(Sestava rozvaha) throws WSDaoLocalizedException {
		// Output exists only under Slovak legislation and only for the two recognised report
		// types; any other case yields null.
		if (sestavaBL.getUctoProject().isSlovenskaLegislativa()) {
			if ("typSestavy.rozvaha".equals(rozvaha.getTypSesK())) {
				return createRozvahaXmlInterniSlovenska(rozvaha);
			} else if ("typSestavy.vysledov".equals(rozvaha.getTypSesK())) {
				return createVysledovkaXmlInterniSlovenska(rozvaha);
			} 
			return null;
		}

		return null;
	}

	/**
     * Vytvori XML soubor pro sestavu typu vysledovka
	 * @throws WSDaoLocalizedException 
     */
	public Document createVysledovkaXmlInterniSlovenska(Sestava sestava) throws WSDaoLocalizedException {
    	// createXml must run first so that doc has the root element that every later call appends
    	// to.
    	createXml(null, "dokument", null);
    	Element dokument = doc.getDocumentElement();
    	addAttributeNNull(dokument, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
    	addAttributeNNull(dokument, "xsi:noNamespaceSchemaLocation", "universal.xsd");

    	// The header is written before "telo" so it comes first among the root's children.
    	createHlavicka(dokument, sestava);
   	
        Element telo = addNewElement(dokument, "telo", null);

        // Each written column takes the next number, so row one gets 3523 and 3524 and row two
        // gets 3525 and 3526.
        int ukazovatel = 3523;
        for (Radek radek : sestava.getRadkySestavy()) {
	        String kodRadky = "r";
	        // Pads the row number to two digits: row 7 becomes "r07" and row 12 becomes "r12";
	        // from 100 up it is used as is.
	        if (radek.getCisRad() < 10) {
	        	kodRadky = "r0";
	        }
	        kodRadky += radek.getCisRad();
	        Element radekElem = addNewElement(telo, kodRadky, null);
	        // The value is written by string concatenation of a double, so 1500 appears as
	        // "1500.0". Zero is written too, unlike formatInt.
	        Element s1 = addNewElement(radekElem, "s1", "" + radek.getHod1());
	        addAttributeNNull(s1, "ukazovatel", ukazovatel);
	        ukazovatel++;
	        Element s2 = addNewElement(radekElem, "s2", "" + radek.getHod4());
	        addAttributeNNull(s2, "ukazovatel", ukazovatel);
	        ukazovatel++;
        }
        return doc;
    }
	
	/**
     * Vytvori XML soubor pro sestavu typu rozvaha
	 * @throws WSDaoLocalizedException 
     */
    private Document createRozvahaXmlInterniSlovenska(Sestava sestava) throws WSDaoLocalizedException {
    	createXml(null, "dokument", null);
    	Element dokument = doc.getDocumentElement();
    	addAttributeNNull(dokument, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
    	addAttributeNNull(dokument, "xsi:noNamespaceSchemaLocation", "universal.xsd");
    	createHlavicka(dokument, sestava);
        Element telo = addNewElement(dokument, "telo", null);

        // The counter moves once per written column. A row with four columns then a row with two
        // get 4301–4304 and 4305–4306, so the numbers depend on the mix of rows.
        int ukazovatel = 4301;
        for (Radek radek : sestava.getRadkySestavy()) {
	        String kodRadky = "r";
	        // Pads to three digits: 5 becomes "r005", 42 becomes "r042", and 120 stays "r120".
	        if (radek.getCisRad() < 10) {
	        	kodRadky = "r00";
	        } else if (radek.getCisRad() < 100) {
	        	kodRadky = "r0";
	        }
	        kodRadky += radek.getCisRad();
	        Element radekElem = addNewElement(telo, kodRadky, null);
	        // Rows whose mark starts with "A" get columns s1–s4 from hod1, negated hod2, hod3 and
	        // hod6; other rows get only s5 and s6 from hod3 and hod6.
	        if (isAktivni(radek)) {
		        Element s1 = addNewElement(radekElem, "s1", "" + radek.getHod1());
		        addAttributeNNull(s1, "ukazovatel", ukazovatel);
		        ukazovatel++;
		        // korekce se vypisuje s opacnym znamenkem
	        	double korekce = 0 - radek.getHod2();
		        Element s2 = addNewElement(radekElem, "s2", "" + korekce);
		        addAttributeNNull(s2, "ukazovatel", ukazovatel);
		        ukazovatel++;
		        Element s3 = addNewElement(radekElem, "s3", "" + radek.getHod3());
		        addAttributeNNull(s3, "ukazovatel", ukazovatel);
		        ukazovatel++;
		        Element s4 = addNewElement(radekElem, "s4", "" + radek.getHod6());
		        addAttributeNNull(s4, "ukazovatel", ukazovatel);
		        ukazovatel++;
	        } else {
		        Element s5 = addNewElement(radekElem, "s5", "" + radek.getHod3());
		        addAttributeNNull(s5, "ukazovatel", ukazovatel);
		        ukazovatel++;
		        Element s6 = addNewElement(radekElem, "s6", "" + radek.getHod6());
		        addAttributeNNull(s6, "ukazovatel", ukazovatel);
		        ukazovatel++;
	        }
    	}
       
        return doc;
    }

    /**
     * A case-sensitive prefix test on the row mark.
     */
    private boolean isAktivni(Radek radek) {
    	return radek.getOznaceni().startsWith("A");
	}

	/**
	 * The variant used by the single-report builders; it writes the zostavena/schvalena closing
	 * flags instead of the extended set.
	 */
	private Element createHlavicka(Element dokument, Sestava sestava) throws WSDaoLocalizedException {
		return createHlavicka(dokument, sestava, false);
	}
    private Element createHlavicka(Element dokument, Sestava sestava, boolean isHlavicka2015) throws WSDaoLocalizedException {
    	// The settings are read for the current date, not for the report period.
    	Nastaveni nast = getNastaveni();
    	Element hlavicka = addNewElement(dokument, "hlavicka", null);
    	Element datumK = addNewElement(hlavicka, "datumK", null);
    	Calendar datumVypoctu = sestava.getDatVypocet();
        // For these two types the computed date is replaced by the last day of the ending month.
        // For example, mesicDo 2 builds a calendar at month index 1 (February) of rokDo, moved to
        // its last day.
        if ("typSestavy.rozvaha".equals(sestava.getTypSesK()) || "typSestavy.vysledov".equals(sestava.getTypSesK())) {
        	datumVypoctu = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(sestava.getRokDo(), sestava.getMesicDo() - 1, 1));
                datumVypoctu.set(Calendar.DATE, datumVypoctu.getActualMaximum(Calendar.DATE));
       } 

            
        	// A null date still produces den, mesiac and rok elements, with null text; the month
        	// is shifted back to 1–12.
        	addNewElement(datumK, "den", datumVypoctu != null ? datumVypoctu.get(Calendar.DAY_OF_MONTH) + "" : null);
        	addNewElement(datumK, "mesiac", datumVypoctu != null ? (datumVypoctu.get(Calendar.MONTH) + 1) + "" : null);
        	addNewElement(datumK, "rok", datumVypoctu != null ? datumVypoctu.get(Calendar.YEAR) + "" : null);
        	
        	addNewElement(hlavicka, "dic", nast.getDic());
        	addNewElement(hlavicka, "ico", nast.getIc());
        	
        	Element skNace = addNewElement(hlavicka, "skNace", null);
        	String[] nace = new String[] {"", "", ""};
        	String nastNace = nast.getNace();
        	// "aa.bb.c" splits into its three parts. Without exactly three dot parts, a value of
        	// five or more characters is cut as first two, next two and the rest, so "aabbc" gives
        	// "aa", "bb", "c". Anything else leaves three empty strings.
        	if (nastNace != null && nastNace.isEmpty() == false) {
        		String[] splited = nastNace.split("\\.");
        		if (splited != null && splited.length == 3) {
        			nace = splited;
        		} else if (nastNace.length() >= 5) {
        			nace[0] = nastNace.substring(0, 2);
        			nace[1] = nastNace.substring(2, 4);
        			nace[2] = nastNace.substring(4);
        		}
        	}
        	addNewElement(skNace, "k1", nace[0]);
        	addNewElement(skNace, "k2", nace[1]);
        	addNewElement(skNace, "k3", nace[2]);
        	
        	Element typUzaverky = addNewElement(hlavicka, "typUzavierky", null);
        	addNewElement(typUzaverky, "riadna", "1");
        	// The extended header adds mimoriadna and priebezna as "0" and flags mala or velka
        	// from the unit type. Both are left out for a mikro unit.
        	if (isHlavicka2015) {
        		addNewElement(typUzaverky, "mimoriadna", "0");
        		addNewElement(typUzaverky, "priebezna", "0");
        		if ("typUcJednotky.mikro".equals(nast.getTypUcJednotkyK()) == false) { 
	        		addNewElement(typUzaverky, "mala", "typUcJednotky.mala".equals(nast.getTypUcJednotkyK()) ? "1" : "0");
	        		addNewElement(typUzaverky, "velka", "typUcJednotky.velka".equals(nast.getTypUcJednotkyK()) ? "1" : "0");
        		}
        	} else {
        		addNewElement(typUzaverky, "zostavena", "1");
        		addNewElement(typUzaverky, "schvalena", "0");
        	}
        	
        	Element obdobie = addNewElement(hlavicka, "obdobie", null);
        	Element od = addNewElement(obdobie, "od", null);
        	addNewElement(od, "mesiac", sestava.getMesicOd() + "");
        	addNewElement(od, "rok", sestava.getRokOd() + "");
        	Element doElem = addNewElement(obdobie, "do", null);
        	addNewElement(doElem, "mesiac", sestava.getMesicDo() + "");
        	addNewElement(doElem, "rok", sestava.getRokDo() + "");
        	
        	// The previous period is taken unchanged from the report's pred* fields.
        	Element bPredObdobie = addNewElement(hlavicka, "bPredObdobie", null);
        	Element odPred = addNewElement(bPredObdobie, "od", null);
        	addNewElement(odPred, "mesiac", sestava.getPredMesicOd() + "");
        	addNewElement(odPred, "rok", sestava.getPredRokOd()+ "");
        	Element doPred = addNewElement(bPredObdobie, "do", null);
        	addNewElement(doPred, "mesiac", sestava.getPredMesicDo() + "");
        	addNewElement(doPred, "rok", sestava.getPredRokDo()+ "");

        	if (isHlavicka2015) {
	        	Element prilozeneSucasti = addNewElement(hlavicka, "prilozeneSucasti", null);
	        	addNewElement(prilozeneSucasti, "suvaha", "1");
	        	addNewElement(prilozeneSucasti, "vykazZiskovStrat", "1");
	        	addNewElement(prilozeneSucasti, "poznamky", "1");
        	}
        	
        	Element uctJednotka = addNewElement(hlavicka, "uctJednotka", null);
        	Element obchMeno = addNewElement(uctJednotka, "obchMeno", null);
        	addNewElement(obchMeno, "riadok", nast.getNazFirmy());
        	// The second name line is always written empty.
        	addNewElement(obchMeno, "riadok", null);
        	Element sidlo = addNewElement(uctJednotka, "sidlo", null);
        	addNewElement(sidlo, "ulica", nast.getUliceBezCisla());
        	addNewElement(sidlo, "cislo", nast.getCisloPopisAOrient());
        	// Whitespace is removed, so a postal code typed with a space is written as one token.
        	addNewElement(sidlo, "psc", StringUtils.deleteWhitespace(nast.getPsc()));
        	addNewElement(sidlo, "obec", nast.getMesto());
        	
        	if (isHlavicka2015) {
        		Element oznObchodReg = addNewElement(sidlo, "oznObchodReg", null);
        		String spisZnac = nast.getSpisZnac();
        		String radek1 = null;
        		String radek2 = null;
        		// spisova znacka se deli na dva radky po 37 znacich
        		if (spisZnac != null) {
        			radek1 = spisZnac.substring(0, spisZnac.length() >= 37 ? 37 : spisZnac.length());
        			if (spisZnac.length() > 37) {
        				radek2 = spisZnac.substring(37, spisZnac.length() >= 74 ? 74 : spisZnac.length());
        			}
        		}
        		addNewElement(oznObchodReg, "riadok", radek1);
        		addNewElement(oznObchodReg, "riadok", radek2);
        	}
        	
        	addNewElement(sidlo, "telefon", UcetniVystupyHelper.getTelSubjekt(nast));
        	addNewElement(sidlo, "fax", nast.getFax());
        	addNewElement(sidlo, "email", nast.getEmail());
        	
        	// ".." is written when there is no date; the approval date is always "..".
        	String datum = "..";
        	if (datumVypoctu != null) {
        		datum = WSFormatUtil.formatToShortDate(datumVypoctu);
        	}
        	addNewElement(hlavicka, "datZostavenia", datum);
        	
        	addNewElement(hlavicka, "datSchvalenia", "..");

        	return dokument;
    }

	/**
     * Vytvori XML soubor pro sestavu typu rozvaha i vysledovka, general
	 * @throws WSDaoLocalizedException 
     */
    public Document createVysledovkaRozvahaXmlInterniSlovenska(Sestava rozvaha, Sestava vysledovka) throws WSDaoLocalizedException {
    	createXml(null, "dokument", null);
    	Element dokument = doc.getDocumentElement();
    	addAttributeNNull(dokument, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
    	addAttributeNNull(dokument, "xsi:noNamespaceSchemaLocation", "universal.xsd");

    	// The header is built from the balance report alone, with the extended flag, so its period
    	// fields describe both reports.
    	createHlavicka(dokument, rozvaha, true);

    	Element telo = addNewElement(dokument, "telo", null);
    	Nastaveni nast = getNastaveni();
    	// A mikro unit gets the two-column Muj layout; every other unit type gets the Pod layout.
    	if ("typUcJednotky.mikro".equals(nast.getTypUcJednotkyK())) {
    		createVysledovkaRozvahaMujXmlInterniSlovenska(rozvaha, vysledovka, telo);
    	} else {
    		createVysledovkaRozvahaPujXmlInterniSlovenska(rozvaha, vysledovka, telo);
    	}
        return doc;
    }

	/**
	 * Appends a balance section and an income section under telo and returns the shared doc, not a
	 * new one.
	 */
	public Document createVysledovkaRozvahaMujXmlInterniSlovenska(Sestava rozvaha, Sestava vysledovka, Element telo) {
		Element ucMuj1Suvaha = addNewElement(telo, "ucMuj1Suvaha", null);
		Element ucMuj2VykazZS = addNewElement(telo, "ucMuj2VykazZS", null);

		// Rows are numbered by position in the list, not by getCisRad, so codes run r01, r02 and
		// so on without gaps.
		int cisRadUcMuj1Suvaha = 0;
		for (Radek radek : rozvaha.getRadkySestavy()) {
			cisRadUcMuj1Suvaha++;
			String kodRadky = "r";
			if (cisRadUcMuj1Suvaha < 10) {
				kodRadky = "r0";
			}
			kodRadky += cisRadUcMuj1Suvaha;
			Element radekElem = addNewElement(ucMuj1Suvaha, kodRadky, null);
			
			addNewElement(radekElem, "s1", formatInt(radek.getHod3()));
			addNewElement(radekElem, "s2", formatInt(radek.getHod6()));
		}

		generateSkVysledovka(vysledovka, ucMuj2VykazZS);

		return doc;
	}

	public Document createVysledovkaRozvahaPujXmlInterniSlovenska(Sestava rozvaha, Sestava vysledovka, Element telo) {
		Element ucPod1Suvaha = addNewElement(telo, "ucPod1Suvaha", null);
		Element ucPod2VykazZS = addNewElement(telo, "ucPod2VykazZS", null);

		int cisRadUcPod1Suvaha = 0;
		for (Radek radek : rozvaha.getRadkySestavy()) {
			cisRadUcPod1Suvaha++;
			String kodRadky = "r";
			if (cisRadUcPod1Suvaha < 10) {
				kodRadky = "r00";
			} else if (cisRadUcPod1Suvaha < 100) {
				kodRadky = "r0";
			}
			kodRadky += cisRadUcPod1Suvaha;
			Element radekElem = addNewElement(ucPod1Suvaha, kodRadky, null);
			// Positions 1–78 get four columns, positions 79–145 get two, and any later position
			// gets an empty row element.
			if (cisRadUcPod1Suvaha <= 78) {
				addNewElement(radekElem, "s1", formatInt(radek.getHod1()));
				// korekce se vypisuje s opacnym znamenkem
				double korekce = 0 - radek.getHod2();
				addNewElement(radekElem, "s2", formatInt(korekce));
				addNewElement(radekElem, "s3", formatInt(radek.getHod3()));
				addNewElement(radekElem, "s4", formatInt(radek.getHod6()));
			} else if (cisRadUcPod1Suvaha > 78 && cisRadUcPod1Suvaha <= 145) {
				addNewElement(radekElem, "s5", formatInt(radek.getHod3()));
				addNewElement(radekElem, "s6", formatInt(radek.getHod6()));
			}
		}

		generateSkVysledovka(vysledovka, ucPod2VykazZS);
		return doc;
	}

	/**
	 * Writes rows by position with two-digit codes, putting hod1 in s1 and hod4 in s2, for both
	 * layouts.
	 */
	private void generateSkVysledovka(Sestava vysledovka, Element ucVykazZS) {
		int cisRadUcVykazZS = 0;
		for (Radek radek : vysledovka.getRadkySestavy()) {
			cisRadUcVykazZS++;
			String kodRadky = "r";
			if (cisRadUcVykazZS < 10) {
				kodRadky = "r0";
			}
			kodRadky += cisRadUcVykazZS;
			Element radekElem = addNewElement(ucVykazZS, kodRadky, null);
			
			addNewElement(radekElem, "s1", formatInt(radek.getHod1()));
			addNewElement(radekElem, "s2", formatInt(radek.getHod4()));
		}
	}
	
	/**
	 * Zero gives null; any other value is truncated toward zero. For example, 1234.9 gives "1234"
	 * and -0.7 gives "0".
	 */
	protected String formatInt(double val) {
		return val != 0 ? Integer.toString((int)val) : null;
	}
 
    protected Nastaveni getNastaveni() throws WSDaoLocalizedException {
    	return sestavaBL.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
    }

}
