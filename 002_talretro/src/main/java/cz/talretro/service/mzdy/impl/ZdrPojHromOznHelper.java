/*
 * Builds bulk employee change notices for health insurers. createZdrPojHromOznData groups the
 * given people by insurer code and makes one ZdrPojHromOzn per insurer. Each notice gets employer
 * data from the settings valid for the reporting month, plus one entry per person carrying a
 * registration or deregistration change. Each notice is then turned into a DOM Document, either by
 * createZdrPojHromOznXml in one namespaced layout or by createZdrPojHromOznXmlXfa, which picks one
 * of two element layouts by insurer code. Both XML methods fill and return the doc field inherited
 * from XMLCreator, which createXml prepares at the start of each call.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.reports.ZdrPojPrehledPojistnePdfFiller;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.ZdrPojHromOzn;
import cz.talretro.vo.reports.ZdrPojHromOzn.ZdrPojHromOznOsoba;
import cz.talretro.vo.w.Uzivatel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ZdrPojHromOznHelper extends XMLCreator {

	/**
	 * Supplies the project, the session manager and localized messages used while collecting
	 * notice data.
	 */
	private final WSValueObjectBL bl;

	public ZdrPojHromOznHelper(WSValueObjectBL bl) {
		this.bl = bl;
		setModeXFA(true);
	}

	/**
	 * True when the classpath holds the PDF form at getPdfFilePath for this code. The path is
	 * absolute, so the class used for the lookup only provides the resource loader.
	 */
	public static boolean existsForm(final String kodPojistovny) {
		// use bundled form
		return ZdrPojPrehledPojistnePdfFiller.class.getResourceAsStream(getPdfFilePath(kodPojistovny)) != null;
	}

	/**
	 * For example, code "111" gives a path ending in "hromOzn-2015-111.pdf".
	 */
	public static String getPdfFilePath(final String kodPojistovny) {
		return "/resources/wsreports/zamestnanci/zdrHromadneOznForm/hromOzn-2015-"
				+ kodPojistovny + ".pdf";
	}

	/**
	 * Java enum constants cannot start with a digit, so the code gets a "_" prefix: "111" maps to
	 * _111. Any code without a constant, including null (which becomes "_null"), ends in a
	 * RuntimeException naming the code.
	 */
	public static final Pojistovna kodToPojistovna(final String kod) {
		try {
			return Pojistovna.valueOf("_" + kod);
		} catch (Exception e) {
			throw new RuntimeException("Pojištovna s kódem " + kod
					+ " není pro generování PDF podporovaná.");
		}
	}

	/**
	 * One constant per supported insurer code, each with a display name. getKodPojistovny reverses
	 * the mapping done by kodToPojistovna.
	 */
	public static enum Pojistovna {
		_111("Všeobecná zdravotní pojišťovna ČR"),
		_201("Vojenská zdravotní pojišťovna ČR"),
		_205("Česká průmyslová zdravotní pojišťovna"),
		_207("Oborová zdravotní poj. zam. bank, poj. a stav."),
		_209("Zaměstnanecká pojišťovna Škoda"),
		_211("Zdravotní pojišťovna ministerstva vnitra ČR"),
		_213("Revírní bratrská pokladna, zdrav. pojišťovna");

		private final String nazev;

		private Pojistovna(String nazev) {
			this.nazev = nazev;
		}

		public String getNazev() {
			return nazev;
		}

		/**
		 * vrátí kód pojišťovny
		 */
		public String getKodPojistovny() {
			// Drops the leading underscore, so _205 gives "205".
			return toString().substring(1);
		}
	}


	/**
	 * Returns one notice per distinct insurer code among osoby. The first person without an
	 * insurer aborts the whole call with a localized exception before any notice is built. mesic
	 * is 1-based.
	 */
	public List<ZdrPojHromOzn> createZdrPojHromOznData(List<Osoba> osoby,
			Map<Osoba, Calendar> osobyPrihlaseni,
			Map<Osoba, Calendar> osobyOdhlaseni, int rok, int mesic) throws WSDaoLocalizedException {

		// Settings are read for the first day of the reporting month. For example, mesic 3 and rok
		// 2015 give a calendar for 1 March 2015, because Calendar months are 0-based.
		Nastaveni nast = ((UctoProject) bl.getProject()).getNastaveni(
				new GregorianCalendar(rok, mesic - 1, 1), bl.getSessionManager());

		List<ZdrPojHromOzn> data = new ArrayList<ZdrPojHromOzn>();
		// Insurer code mapped to its people, in input order within each code.
		Map<String, List<Osoba>> kodPojOsoba = new HashMap<String, List<Osoba>>();

		/* setridit osoby podle kd_poj do mapy <kod_poj, [osoby]> */
		for (Osoba osoba : osoby) {
			if (osoba.getZdravPoj() == null) {
				String errMsg = bl.getMessage("mzdyVystupZdrPrehledNeniZdrPoj",
						"Pro osobu %p musíte vyplnit zdravotní pojištovnu.",
						new Object[] { osoba.toString() });
				throw new WSDaoLocalizedException(errMsg);
			}

			String kod = osoba.getZdravPoj().getKodPojistovny();

			if (kodPojOsoba.containsKey(kod)) {
				kodPojOsoba.get(kod).add(osoba);
			} else {
				List<Osoba> os = new ArrayList<Osoba>();
				os.add(osoba);
				kodPojOsoba.put(kod, os);
			}
		}

		// One timestamp is shared by every notice produced in this call.
		Calendar datum = Calendar.getInstance();

		// HashMap key order is unspecified, so the notices may come out in a different order than
		// the codes first appear in the input.
		for (String kod : kodPojOsoba.keySet()) {
			ZdrPojHromOzn pdfData = new ZdrPojHromOzn();
			pdfData.setKodPojistovny(kod);
			pdfData.setDatum(datum);
			pdfData.setMesic(mesic);
			pdfData.setRok(rok);
			pdfData.setZamNazev(nast.getNazFirmy());
			pdfData.setZamCo(nast.getCisOr());
			pdfData.setZamCp(nast.getCisPop());
			pdfData.setZamObec(nast.getMesto());
			pdfData.setZamPsc(nast.getPsc());

			// The same project user is read on each iteration, so every notice carries the same
			// employer phone.
			Uzivatel uziv = ((UctoProject) bl.getProject()).getUzivatel();
			pdfData.setZamTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nast));

			pdfData.setZamUlice(nast.getUliceNazev());
			pdfData.setZamIc(nast.getIc());

			for (Osoba osoba : kodPojOsoba.get(kod)) {
				ZdrPojHromOzn.ZdrPojHromOznOsoba hOsoba = new ZdrPojHromOznOsoba();

				String cisOsoby;
				// The insurance number is preferred. When it is blank, the birth number is used,
				// or "" when that is null.
				if (WSValidationUtil.isBlank(osoba.getCisPojist())) {
					cisOsoby = WSUtils.defaultIfNull(
							osoba.getRodCis(), "");
				} else {
					cisOsoby = osoba.getCisPojist();
				}
				cisOsoby = WSStringUtils.trim(cisOsoby);
				// Slashes are removed after trimming, so " 123456/7890 " becomes "1234567890".
				hOsoba.setCisloOsoby(StringUtils.replace(cisOsoby, "/", ""));
				hOsoba.setJmeno(osoba.getJmeno());
				hOsoba.setPrijmeni(osoba.getPrijmeni());
				hOsoba.setCp(osoba.getCisDomu());
				hOsoba.setObec(osoba.getMesto());
				hOsoba.setPsc(osoba.getPsc());
				hOsoba.setUlice(osoba.getUlice());
				if (osoba.getStat() != null) {
					hOsoba.setStat(osoba.getStat().getKod());
				}

				// A person in neither map gets no change code or date. A person in both ends up
				// with "O" and the deregistration date, because this second check overwrites the
				// first.
				if (osobyPrihlaseni.containsKey(osoba)) {
					hOsoba.setKod("P");
					hOsoba.setDatumZmeny(osobyPrihlaseni.get(osoba));
				}
				if (osobyOdhlaseni.containsKey(osoba)) {
					hOsoba.setKod("O");
					hOsoba.setDatumZmeny(osobyOdhlaseni.get(osoba));
				}

				pdfData.getOsoby().add(hOsoba);
			}/* for osoby daneho kodu pojistovny */

			data.add(pdfData);
		}/* for - kody pojistoven */

		return data;
	}

	public Document createZdrPojHromOznXml(ZdrPojHromOzn zpho)
			throws WSDaoException, XmlBusinessException {

		// Starts the namespaced document whose root element is hromadneOznameniZamestnavatele. The
		// other elements are appended under that root.
		createXml("http://xmlns.vzp.cz/hromadneOznameniZamestnavatele/v1",
				"hromadneOznameniZamestnavatele", null);

		Element hoz, predmetPodani, predmetPodaniKod, kodZp, zamestnavatel, seznamZam;

		hoz = doc.getDocumentElement();

		predmetPodani = addNewElement(hoz, "identifikacePredmetuPodaniText");
        predmetPodani.setTextContent("Hromadné oznámení zaměstnavatele 2026+");
		predmetPodaniKod = addNewElement(hoz, "identifikacePredmetuPodaniKod");
        predmetPodaniKod.setTextContent("882b97d9-3a41-4552-887b-3942ae92c3ea");
		kodZp = addNewElement(hoz, "kodZdravotniPojistovny");
		kodZp.setTextContent(zpho.getKodPojistovny());

		/* zamestnavatel */
		zamestnavatel = addNewElement(hoz, "identifikaceZamestnavatele");
		// The employer IC goes through formatLeft with width 10 and fill "0".
		addNewElement(zamestnavatel, "identifikacniCisloPlatce",
				WSStringUtils.formatLeft(zpho.getZamIc(), 10, "0"));
		addNewElement(zamestnavatel, "nazevPlatce", zpho.getZamNazev());
		addNewElement(zamestnavatel, "adresaPlatceUlice", zpho.getZamUlice());
		// Street number and orientation number are combined by createCisloDomu.
		addNewElement(zamestnavatel, "adresaPlatceCisloPopisneOrientacni",
				WSFormatUtil.createCisloDomu(zpho.getZamCp(), zpho.getZamCo()));
		addNewElement(zamestnavatel, "adresaPlatcePsc",
				StringUtils.deleteWhitespace(zpho.getZamPsc()));
		addNewElement(zamestnavatel, "adresaPlatceObec", zpho.getZamObec());
		// Only the phone uses the NBlank variant. Every other employer field is added with
		// addNewElement.
		addNewElementNBlank(zamestnavatel, "adresaPlatceTelefon",
				zpho.getZamTelefon());

		/* seznam zmen zamestnancu */
		seznamZam = addNewElement(hoz, "seznamZmenZamestnancu");
		for (ZdrPojHromOznOsoba osoba : zpho.getOsoby()) {
			Element zmenaZam, adresa;
			String uliceCpCo;
			zmenaZam = addNewElement(seznamZam, "zmenaZamestance");
			addNewElement(zmenaZam, "kodzmeny", osoba.getKod());
			addNewElement(zmenaZam, "datumZmeny",
					WSFormatUtil.formatToShortSqlDate(osoba.getDatumZmeny()));
			addNewElement(zmenaZam, "cisloPojistence", osoba.getCisloOsoby());
			addNewElement(zmenaZam, "jmeno", osoba.getJmeno());
			addNewElement(zmenaZam, "prijmeni", osoba.getPrijmeni());

			adresa = addNewElement(zmenaZam, "adresa");
			// Street and house number are joined with a space, leaving out empty parts.
			uliceCpCo = WSStringUtils.joinNotEmpty(" ", new String[] {
					osoba.getUlice(),
					WSFormatUtil.createCisloDomu(osoba.getCp(), osoba.getCo()) });
			addNewElement(adresa, "ulice", uliceCpCo);
			addNewElement(adresa, "obec", osoba.getObec());
			addNewElement(adresa, "psc",
					StringUtils.deleteWhitespace(osoba.getPsc()));
		}

		return doc;
	}


	public Document createZdrPojHromOznXmlXfa(ZdrPojHromOzn zpho)
			throws WSDaoException, XmlBusinessException {

		// Root element HOZ without a namespace, used for the XFA form data.
		createXml(null, "HOZ", null);

		Element hoz, zamestnavatel;

		hoz = doc.getDocumentElement();

		/* zamestnavatel */
		zamestnavatel = addNewElement(hoz, "Zamestnavatel");

		// Codes without a constant already fail here with a RuntimeException. The switch's default
		// is therefore reached only by a constant missing from both case groups, and all seven are
		// listed.
		Pojistovna pojistovna = kodToPojistovna(zpho.getKodPojistovny());
		// The two insurer groups expect different element names and layouts for the same employer
		// and employee data.
		switch (pojistovna) {
			case _201:
			case _205:
				vyplnZamestnavatelElement_201_205(zamestnavatel, zpho);
				for (ZdrPojHromOznOsoba osoba : zpho.getOsoby()) {
					vyplnZamestnanecElement_201_205(zamestnavatel, osoba);
				}/* foreach osoba */

				break;
			case _111:
			case _207:
			case _209:
			case _211:
			case _213:
				vyplnZamestnavatelElement_111_207_209_211_213(zamestnavatel, zpho);
				for (ZdrPojHromOznOsoba osoba : zpho.getOsoby()) {
					vyplnZamestnanecElement_111_207_209_211_213(zamestnavatel, osoba);
				}/* foreach osoba */
				break;
			default:
			    throw new AssertionError(pojistovna.name());
		}

		return doc;
	}



	/**
	 * Layout for codes 201 and 205: the period is split into a 4-digit year and a 2-digit month,
	 * and house numbers stay in separate Cp and Co fields. DatVyp is the current date formatted as
	 * a short date string.
	 */
	protected void vyplnZamestnavatelElement_201_205(final Element zamestnavatel, final ZdrPojHromOzn zpho) {
		addNewElement(zamestnavatel, "ObdRok", getFormatRok(zpho.getRok()) );
		addNewElement(zamestnavatel, "ObdMes", getFormatMesic(zpho.getMesic()));
		addNewElement(zamestnavatel, "ZamPSC", StringUtils.deleteWhitespace(zpho
				.getZamPsc()));
		addNewElement(zamestnavatel, "ZamObec", zpho.getZamObec());
		addNewElement(zamestnavatel, "ZamTel", zpho.getZamTelefon());
		addNewElement(zamestnavatel, "ZamICO", WSStringUtils.formatLeft(zpho.getZamIc(), 10,
						"0"));
		addNewElement(zamestnavatel, "ZamUli", zpho.getZamUlice());
		addNewElement(zamestnavatel, "ZamCp", zpho.getZamCp());
		addNewElement(zamestnavatel, "ZamCo", zpho.getZamCo());
		addNewElement(zamestnavatel, "ZamNaz", zpho.getZamNazev());
		addNewElement(zamestnavatel, "DatVyp", WSFormatUtil
				.formatToShortDate(Calendar.getInstance()));
	}

	/**
	 * Layout for the other five codes: one period field from getFormatObdobi, and a combined CpCo
	 * field joined with a slash. DatVyp is added as a calendar value through addNewElementCal.
	 */
	protected void vyplnZamestnavatelElement_111_207_209_211_213(
			Element zamestnavatel, final ZdrPojHromOzn zpho) {
		addNewElement(zamestnavatel, "ObdPoj", getFormatObdobi(zpho.getMesic(), zpho.getRok()));
		addNewElement(zamestnavatel, "ZamNaz", zpho.getZamNazev());
		addNewElement(zamestnavatel, "ZamUli", zpho	.getZamUlice());
		addNewElement(zamestnavatel, "ZamCpCo"
				, getFormatCisloPopisOrient(zpho.getZamCp(), zpho.getZamCo()));
		addNewElement(zamestnavatel, "ZamPSC", StringUtils.deleteWhitespace(zpho
				.getZamPsc()));
		addNewElement(zamestnavatel, "ZamObe", zpho.getZamObec());
		addNewElement(zamestnavatel, "ZamIC", WSStringUtils.formatLeft(zpho.getZamIc(), 10,
				"0"));
		addNewElement(zamestnavatel, "ZamTel", zpho.getZamTelefon());
		addNewElementCal(zamestnavatel, "DatVyp", WSCalendarUtil.getActualCalendar());
	}

	/**
	 * Each person becomes a ZamZme element appended directly under the employer element, with no
	 * list wrapper. Cp and Co are trimmed to empty strings.
	 */
	protected void vyplnZamestnanecElement_201_205 (
			Element zamestnavatel, ZdrPojHromOznOsoba osoba) {

		Element osobaEl;
		osobaEl = addNewElement(zamestnavatel, "ZamZme");
		addNewElement(osobaEl, "Kod", osoba.getKod());
		addNewElement(osobaEl, "RC", osoba.getCisloOsoby());
		addNewElementCal(osobaEl, "DatZme", osoba.getDatumZmeny());
		addNewElement(osobaEl, "Prijmeni", osoba.getPrijmeni());
		addNewElement(osobaEl, "Jmeno", osoba.getJmeno());
		addNewElement(osobaEl, "Ulice", osoba.getUlice());
		addNewElement(osobaEl, "Cp", WSStringUtils
				.trimToEmpty(osoba.getCp()));
		addNewElement(osobaEl, "Co", WSStringUtils
				.trimToEmpty(osoba.getCo()));
		addNewElement(osobaEl, "PSC", StringUtils.deleteWhitespace(osoba
				.getPsc()));
		addNewElement(osobaEl, "Obec", osoba.getObec());
	}

	/**
	 * Same person data as the 201/205 variant, but with Poj-prefixed element names and one
	 * combined CpCo value.
	 */
	protected void vyplnZamestnanecElement_111_207_209_211_213 (
			Element zamestnavatel, ZdrPojHromOznOsoba osoba) {

		Element osobaEl;

		osobaEl = addNewElement(zamestnavatel, "ZamZme");
		addNewElement(osobaEl, "PojKod", osoba.getKod());
		addNewElement(osobaEl, "PojCis", osoba.getCisloOsoby());
		addNewElementCal(osobaEl, "PojDatZme", osoba.getDatumZmeny());
		addNewElement(osobaEl, "PojPri", osoba.getPrijmeni());
		addNewElement(osobaEl, "PojJme", osoba.getJmeno());
		addNewElement(osobaEl, "PojUli", osoba.getUlice() );
		addNewElement(osobaEl, "PojCpCo"
				, getFormatCisloPopisOrient(osoba.getCp(), osoba.getCo()));
		addNewElement(osobaEl, "PojPSC", StringUtils.deleteWhitespace(osoba.getPsc()));
		addNewElement(osobaEl, "PojObe", osoba.getObec() );
	}


	/**
	 * mesic is 1-12 and is shifted to Calendar's 0-based month. YEAR and MONTH are set here, with
	 * the day of month set to 1.
	 */
	public static String getFormatObdobi(int mesic, int rok) {
		Calendar cal = WSCalendarUtil.getActualCalendar(true);
		// The day is set to 1 before the month changes, so a current day such as 31 cannot roll a
		// shorter target month into the next one.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, rok);
		cal.set(Calendar.MONTH, mesic - 1);

		return WSFormatUtil.getFormatObdobi(cal);
	}

	public String getFormatRok(final int rok) {
		// Zero-padded to four digits: 987 gives "0987".
		return String.format("%04d", rok);
	}

	public String getFormatMesic(final int mesic) {
		// Zero-padded to two digits: 3 gives "03".
		return String.format("%02d", mesic);
	}

	/**
	 * Joins the two numbers with "/" only when both are non-empty: ("12","5") gives "12/5",
	 * ("12",null) gives "12", (null,"5") gives "5", and two empty or null values give "".
	 */
	protected static String getFormatCisloPopisOrient(final String zamCp, final String zamCo) {
		String cisloPopisOrient = "";
		if (StringUtils.isNotEmpty(zamCp)) {
			cisloPopisOrient += zamCp;
		}
		if (StringUtils.isNotEmpty(zamCp) && StringUtils.isNotEmpty(zamCo)) {
			cisloPopisOrient += "/";
		}
		if (StringUtils.isNotEmpty(zamCo)) {
			cisloPopisOrient += zamCo;
		}
		return cisloPopisOrient;
	}




}
