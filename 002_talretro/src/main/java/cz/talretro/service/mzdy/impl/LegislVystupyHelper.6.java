package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.reports.CsszEldp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Pomocne metody pro legislativni vystupy mezd (ELDP, CSSZ).
 */
public class LegislVystupyHelper {
	private WSValueObjectBL bl;
	private Document doc;
	// Den zruseni karencni doby (1. 7. 2019)
	private static final Calendar ZRUSENI_KARENCNI_DOBY_2019 = new GregorianCalendar(2019, 6, 1, 0, 0);
	
	public static class LegislVystupyException extends WSBusinessException {
		private List<LegisVystupyValidationIssue> validationIssues;
		
		public LegislVystupyException(String errMsg) {
			super(errMsg);
		}
		
		public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
			super(errMsg);
			this.validationIssues = validationIssues;
		}
		
		public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {
			StringBuilder msg = new StringBuilder();
			for (LegisVystupyValidationIssue issue : validationIssues) {
				if (issue.getMessage() != null) {
					msg.append(issue.getMessage()).append("\n");
				}
			}
			// Each non-null message is followed by a newline. Null messages still stay in the
			// issue list.
			return new LegislVystupyException(msg.toString(), validationIssues);
		}

		public List<LegisVystupyValidationIssue> getValidationIssues() {
			return validationIssues;
		}
	}
	
	private WSFilters.WSFilter getFilterNepritomnost(PracPomHlav pracPomHlav, NepritomnostBLImpl nepritBL, Calendar zacObdobi, Calendar konecObdobi) {
		return WSFilters.and(WSFilters.eq("pracPom", pracPomHlav), nepritBL.createFilterVobdobi(zacObdobi, konecObdobi));
	}
	
	public int getVymerZakl(PracPom pracPom, int rok, Integer idPrvnihoPomu, Integer mesic) throws WSDaoException {
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(58117);
		WSFilters.WSFilter filterMesic = null;
		if (mesic != null) {
			filterMesic = WSFilters.eq("mesic", mesic);
		}
		WSFilters.WSFilter filterSloz = WSFilters.andSkipNulls(WSFilters.eq("pracPom", pracPom.getPracPomHlav()),
				WSFilters.eq("rok", rok), filterMesic);
		WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
		slozQuery.add(filterSloz).setProjection(WSProjections.projectionList().add(WSProjections.property("zaklMzd")))
			.createQuery("cisMzdSloz").add(WSFilters.eq("kod", "ZÁKL.SOC.POJ.1 POMĚR"));
		List<Double> vymerZaklList = mzdSlozBL.readViewRS(slozQuery);
		// Do hlavniho nebo prvniho pomeru osoby se zapocitavaji i pobirane penze a sporeni na stari nad limit.
		if (pracPom.isHlavni() || (idPrvnihoPomu != null && idPrvnihoPomu.intValue() == pracPom.getId())) {
			WSQuery qPenz = WSQuery.createInstance(MzdSloz.class);
			WSFilters.WSFilter filterOsobaRok = WSFilters.and(WSFilters.eq("osoba", pracPom.getOsoba()),
					WSFilters.eq("rok", Integer.valueOf(rok)));
			qPenz.add(filterOsobaRok).setProjection(WSProjections.projectionList().add(WSProjections.property("castMzd")))
				.createQuery("cisMzdSloz").add(WSFilters.or(WSFilters.eq("kod", "PENZ.+ŽIV.DANĚNO"), WSFilters.eq("kod", "SPOŘ.STÁŘÍ NAD LIM.")));
			vymerZaklList.addAll(mzdSlozBL.readViewRS(qPenz));
		}

		int vymerZakl = 0;
		for (Double zakl : vymerZaklList) {
			// Each value is rounded before summing, so 100.4 + 100.4 gives 200, not the 201 of
			// rounding the sum. The long from Math.round is narrowed to int by the compound
			// assignment.
			vymerZakl += Math.round(zakl);
		}
		return vymerZakl;
	}
	
	public boolean isBezPojM(Osoba osoba, int rok, int mesic, List<Nepritomnost> neplacene) throws WSDaoException {
		// mesic goes straight into GregorianCalendar here, so it is zero-based (0 = January),
		// unlike the 1-12 month taken by isPodminitDen.
		Calendar mesicOd = new GregorianCalendar(rok, mesic, 1);
		Calendar mesicDo = WSCalendarUtil.getEndOfThisMonth(mesicOd);
		Calendar[] mesicDatumy = {mesicOd, mesicDo};
		int neplacDnu = 0;

		for (Nepritomnost neplac : neplacene) {
			Calendar datNar = getDatNarProMd(osoba.getOsobaHlav(), neplac);
			// Materska se do neplacenych dnu nezapocita, pokud dite neni nebo se narodilo az po zacatku mesice.
			if ("MATERSKA DOVOLENA".equals(neplac.getCisMzdSloz().getUuid())) {
				// Maternity leave is left out when no child is found for it, or when the child was
				// born after the first day of the month.
				if (datNar == null || datNar.after(mesicOd)) {
					continue;
				}
			}
			neplacDnu  += rozdilDnu(prunikDatumu(mesicDatumy, new Calendar[] {neplac.getPlatiOd(), neplac.getPlatiDo()}));
		}
		// The month counts as uninsured only when the summed unpaid days reach the month's length,
		// e.g. at least 28 days for February 2023.
		boolean bezPojM = neplacDnu >= mesicDo.get(Calendar.DAY_OF_MONTH);
		return bezPojM;
	}
	
	/**
	 * Validace pracovniho pomeru pro vystupy ELDP.
	 * 
	 * @return chyby podle pracovniho pomeru, prazdna mapa pokud byl validacni proces bez chyb
	 * @throws WSDaoException
	 */
	private Map<PracPom, List<String>> validateForEldp(PracPom pracPom, PracPomBLImpl pracPomBL) throws WSDaoException {
		// Both validations always run, so errors from each are gathered under the same employment
		// key in order.
		Map<PracPom, List<String>> errors = new LinkedHashMap<PracPom, List<String>>();
		try {
			pracPomBL.validate(pracPom);
		} catch (WSValidationException e) {			
			WSUtils.addToMapListByKey(errors, pracPom, format(e.getMessage()));			
		}
		
		try {
			pracPomBL.validujKodEldp(pracPom, false, true, true);
		} catch (LegislVystupyException e) {
			WSUtils.addToMapListByKey(errors, pracPom, format(e.getMessage()));
		}
		
		return errors;
	}
	
	public String validateForEldp(Osoba osoba) {
		List<String> errors = new ArrayList<String>();
		if (WSStringUtils.isBlank(osoba.getJmeno())) {
			String msg = bl.getMessage("eldpJmenoPovinne", "Jméno je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getPrijmeni())) {
			String msg = bl.getMessage("eldpPrijmeniPovinne", "Příjmení je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getPrijmeniRod())) {
			String msg = bl.getMessage("eldpRodnePrijmeniPovinne", "Rodné příjmení je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getMistoNaroz())) {
			String msg = bl.getMessage("eldpMistoNarozeniPovinne", "Místo narození je povinné.");
			errors.add(msg);
		}
		if (osoba.getDatNaroz() == null) {
			String msg = bl.getMessage("eldpDatumNarozeniPovinne", "Datum narození je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getRodCis())) {
			String msg = bl.getMessage("eldpRodneCisloPovinne", "Rodné číslo je povinné.");
			errors.add(msg);
		}
		String rc = normalizeRc(osoba.getRodCis());
		if (rc.length() != 9 && rc.length() != 10) {
			String msg = bl.getMessage("eldpRodneCisloDelka", "Rodné číslo musí mít délku 9 nebo 10 znaků.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getCisDomu())) {
			String msg = bl.getMessage("eldpCisloDomuPovinne", "Číslo domu je povinné.");
			errors.add(msg);
		}
		if (WSStringUtils.isBlank(osoba.getMesto())) {
			String msg = bl.getMessage("eldpMestoPovinne", "Město je povinné.");
			errors.add(msg);
		}
		String psc = WSStringUtils.trimToEmpty(WSStringUtils.deleteWhitespace(osoba.getPsc()));
		// Whitespace is removed first, so "110 00" passes. The length is checked only for the CZ
		// country.
		if (osoba.getStat() != null && "CZ".equals(osoba.getStat().getKod()) && psc.length() != 5) {
			String msg = bl.getMessage("eldpPscDelka", "PSČ musí mít délku 5 znaků.");
			errors.add(msg);
		}
		if (osoba.getStat() == null) {
			String msg = bl.getMessage("eldpStatPovinne", "Stát je povinný.");
			errors.add(msg);
		}
		
		if (!errors.isEmpty()) {
			// The header goes first and only when there are errors. An error-free person yields an
			// empty string.
			errors.add(0, bl.getMessage("osobaChyby", "Osoba %p - obsahuje nedostatky, které brání podání výkazu:", new Object[] {osoba}));
		}
		// The separator gives every error after the header its own "- " line.
		return String.join("\n- ", errors);
	}

	private String format(String msg) {
		// Multi-line messages are nested, e.g. "a\nb" becomes "- a\n   - b".
		return "- " + WSStringUtils.replace(msg, "\n", "\n   - ");
	}
	
	public int getVylouceneDnyMaterskeEldp(WSFilters.WSFilter filterNep, OsobaHlav osoba, Calendar[] rokDat) throws WSDaoException {
		// A missing year range excludes nothing.
		if (rokDat == null) return 0;
		
		int vylouc = 0;
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(58106);			
		WSQuery mdQuery = WSQuery.createInstance(Nepritomnost.class);
		mdQuery
			.add(filterNep)
			.createQuery("cisMzdSloz").add(WSFilters.eq("uuid", "MATERSKA DOVOLENA"));				
		List<Nepritomnost> materska = nepritBL.readViewRS(mdQuery);

		if (!materska.isEmpty()) {					
			for (Nepritomnost md : materska) {
				Calendar datNar = getDatNarProMd(osoba, md);
				Calendar zacatekMD = md.getPlatiOd();
				// Counting starts at the later of the year start and the maternity leave start.
				Calendar zacatek = WSCalendarUtil.isBeforeOrSameDay(rokDat[0], zacatekMD) ? rokDat[0] : zacatekMD;
				if (datNar != null && WSCalendarUtil.isAfterOrSameDay(rokDat[0], datNar) && WSCalendarUtil.isAfterOrSameDay(datNar, rokDat[1])
						&& WSCalendarUtil.isAfterOrSameDay(zacatekMD, datNar)) {
					// If the birth falls in the year and not before the leave start, days run up
					// to the day before birth. For example, a start on day 10 and a birth on day
					// 40 give 30.
					vylouc += datNar.get(Calendar.DAY_OF_YEAR) - zacatek.get(Calendar.DAY_OF_YEAR);
				} else {
					// Otherwise the days run through the end of the range inclusive, e.g. day 300
					// to day 365 gives 66.
					vylouc += rokDat[1].get(Calendar.DAY_OF_YEAR) - zacatek.get(Calendar.DAY_OF_YEAR) + 1;
				}
			}
		}
		
		return vylouc;
	}	
	
	private Calendar getDatNarProMd(OsobaHlav osoba, Nepritomnost nepritomnost) throws WSDaoException {
		OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) bl.getVoBL(58935);
		
		List<Calendar> datNarList = new ArrayList<>();
		for (OsobaBlizkaHlav d: osoba.getOsobyBlizke()) {
			if (d.getDatNaroz() != null && osobaBlizkaBL.isDiteVObdobi(d, nepritomnost.getPlatiOd(), nepritomnost.getPlatiDo())) {
				datNarList.add(d.getDatNaroz());
			}
		}
		
		// Sorting ascending makes the loop return the earliest birth not before the absence start.
		// If there is none, null is returned.
		Collections.sort(datNarList);
		for (Calendar nar : datNarList) {
			if (WSCalendarUtil.isAfterOrSameDay(nepritomnost.getPlatiOd(), nar)) {
				return nar;
			}
		}
		
		return null;
	}
	
	String getNazevOssz(Adresar ossz) {
		String nazevPoj = ossz.getNazevPojistovny();			
		// Without an insurer name, the "OSSZ -" prefix is cut from the name and the rest is
		// trimmed.
		return StringUtils.isNotBlank(nazevPoj) ? nazevPoj : StringUtils.trim(StringUtils.removeStart(ossz.getNazev(), "OSSZ -"));
	}
	
	/**
	 * Od zruseni karencni doby se castecne odpracovany prvni a posledni den nepritomnosti
	 * nezapocitava do vyloucenych dob.
	 */
	public static double upravVyloucDoby(Nepritomnost neprit, PracPom pracPom, double dnyKalVyp, Integer rok, Integer mesic) {
		double vylouc = dnyKalVyp;
		// Only absences starting on or after the abolition day are adjusted. The first and last
		// day are checked separately, so the result can drop by up to 2.
		if (WSCalendarUtil.isAfterOrSameDay(ZRUSENI_KARENCNI_DOBY_2019, neprit.getPlatiOd())) {
			boolean podminit1Den = isPodminitDen(neprit.getPlatiOd(), rok, mesic);
			boolean podminitXDen = isPodminitDen(neprit.getPlatiDo(), rok, mesic);
			Double hod1Den = neprit.getHodin1Den();
			if (podminit1Den && isVyloucitDen(hod1Den, pracPom)) {
				vylouc -= 1.0;
			}
			Double hodXDen = neprit.getHodinXDen();
			if (podminitXDen && isVyloucitDen(hodXDen, pracPom)) {
				vylouc -= 1.0;
			}
		}
		return vylouc;
	}
	
	private static boolean isVyloucitDen(Double hodNDen, PracPom pracPom) {
		// && binds tighter than ||. With a regular schedule, a day counts only if its hours are
		// positive and below the daily hours. With an irregular schedule, any positive hours
		// count.
		return hodNDen != null && hodNDen > 0.0 && ("pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK())
				&& hodNDen < pracPom.getUvazHodDenne() || "pracRozvrh.nepravidelny".equals(pracPom.getPracRozvrhK()));
	}
	
	// Den se posuzuje, pokud obdobi neni zadano nebo den spada do zadaneho mesice (mesic je 1-12).
	private static boolean isPodminitDen(Calendar datumMez, Integer rok, Integer mesic) {
		if (datumMez == null) {
			return false;
		}
		// With no period given, every boundary day is considered.
		return rok == null || mesic == null
				|| rok.intValue() == datumMez.get(Calendar.YEAR) && mesic.intValue() - 1 == datumMez.get(Calendar.MONTH);
	}
	
	public Document createEldpXml(List<CsszEldp> datas) {
		int poradiEldp = 0;
		DocumentBuilder builder;
		try {
			builder = WSXMLLoader.newDocumentBuilder(true);
		} catch (WSXMLUncorrectException ex) {
			throw new WSBusinessRTException(ex);
		}
		DOMImplementation impl = builder.getDOMImplementation();
		// Each call replaces the document kept in the field.
		doc = impl.createDocument("http://schemas.cssz.cz/ELDP09", "RELDP", null);
		Element docElem = doc.getDocumentElement();
		docElem.setAttribute("version", "2009.1");
		for (CsszEldp data : datas) {
			// ELDP records are numbered from 1 in list order.
			poradiEldp++;
			Element eldp = addNewElement(docElem, "eldp09", null);
			eldp.setAttribute("sqnr", Integer.toString(poradiEldp));
			eldp.setAttribute("yer", Integer.toString(data.getRok()));
			eldp.setAttribute("typ", data.getTypEldp());
			eldp.setAttribute("dre", WSFormatUtil.formatToShortSqlDate(data.getOpravaEldpZeDne()));
			eldp.setAttribute("dep", data.getKodOssz());
			eldp.setAttribute("nam", data.getNazevOssz());
			
			Element client = addNewElement(eldp, "client", null);
			client.setAttribute("bno", data.getRodCis());
			Element name = addNewElement(client, "name", null);
			name.setAttribute("sur", data.getPrijmeni());
			name.setAttribute("fir", data.getJmeno());
			name.setAttribute("tit", data.getTitul());
			Element adr = addNewElement(client, "adr", null);
			adr.setAttribute("cit", data.getMesto());
			adr.setAttribute("str", data.getUlice());
			adr.setAttribute("num", data.getCisDomu());
			adr.setAttribute("pos", data.getPosta());
			adr.setAttribute("pnu", data.getPsc());
			// The country is dereferenced, so it must be set. validateForEldp(Osoba) reports a
			// missing one.
			adr.setAttribute("cnt", data.getStat().getKod());
			Element birth = addNewElement(client, "birth", null);
			birth.setAttribute("dat", WSFormatUtil.formatToShortSqlDate(data.getOsoba().getDatNaroz()));
			birth.setAttribute("nam", data.getPrijmeniRod());
			birth.setAttribute("cit", data.getMistoNaroz());
			
			Element items = addNewElement(eldp, "items", null);
			int i = 0;
			Iterator<CsszEldp.CsszEldpPolozka> iter = data.getPolIterator();
			while (iter.hasNext()) {
				CsszEldp.CsszEldpPolozka polozka = iter.next();
				Element t1 = addNewElement(items, "t1", null);
				i++;
				t1.setAttribute("row", Integer.toString(i));
				t1.setAttribute("cod", polozka.getKodPracPom());
				t1.setAttribute("sre", polozka.isMalyRozsah() ? "A" : "N");
				t1.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(polozka.getOdData()));
				t1.setAttribute("to", WSFormatUtil.formatToShortSqlDate(polozka.getDoData()));
				// Zero counted days leave the attribute out, while zero deductible periods below
				// are written as an empty value.
				if (polozka.getDnyZapoctene() != 0) {
					t1.setAttribute("din", Integer.toString(polozka.getDnyZapoctene()));
				}
				// Mesice bez pojisteni m1 - m12
				for (int j = 0; j < polozka.getBezPojisteni().length; j++) {
					boolean bezPoj = polozka.getBezPojisteni()[j];
					// All month attributes are always written, with an empty value for insured
					// months.
					t1.setAttribute("m" + (j + 1), bezPoj ? "X" : "");
				}
				t1.setAttribute("dex", Integer.toString(polozka.getVylouceneDoby()));
				if (polozka.getVymerZaklad() != 0) {
					t1.setAttribute("inc", Integer.toString(polozka.getVymerZaklad()));
				}
				t1.setAttribute("dar", polozka.getDobyOdec() != 0 ? Integer.toString(polozka.getDobyOdec()) : "");
			}
			// coun equals the number of t1 rows just written.
			items.setAttribute("coun", Integer.toString(i));
			items.setAttribute("sdex", Integer.toString(data.getSumVylDoby()));
			items.setAttribute("sinc", Integer.toString(data.getSumVymZkl()));
			items.setAttribute("sdar", Integer.toString(data.getSumDobyOdec()));
			
			Element comp = addNewElement(eldp, "comp", null);
			comp.setAttribute("nam", data.getFirma());
			comp.setAttribute("id", data.getIco());
			comp.setAttribute("vs", data.getVs());
			if (data.getVydelCinnostOd() != null) {
				comp.setAttribute("fro", WSFormatUtil.formatToShortSqlDate(data.getVydelCinnostOd()));
			}
			comp.setAttribute("cre", WSFormatUtil.formatToShortSqlDate(data.getVystaveno()));
		}
		return doc;
	}
	
	public static final List<String> CSSZ_PRILOHA_ZAD_TYPY = Collections.unmodifiableList(Arrays.asList(
			"mzdyVystupPrilZadNemTypNem", 
			"mzdyVystupPrilZadNemTypOset",
			"mzdyVystupPrilZadNemTypPenPom",
			"mzdyVystupPrilZadNemTypVyrov",
			"mzdyVystupPrilZadNemTypOtcovska",
			"mzdyVystupPrilZadNemTypDlouhOsetrovne"));

	public static final int DAN_VYPOC_HODNOT_2013 = 32;

	public static final int DAN_VYPOC_HODNOT_2014 = 33;

	public static final int DAN_VYPOC_HODNOT_2022 = 32;

	public static final int DAN_VYPOC_HODNOT_2024 = 33;
}
