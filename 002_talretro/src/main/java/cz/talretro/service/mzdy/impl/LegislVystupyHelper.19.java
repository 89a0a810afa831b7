package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.PrijmyZamce;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Optional;

public class LegislVystupyHelper {

	private static int aktRok;
	private static int aktMesic;

	private WSValueObjectBL bl;

	public PrijmyZamce createPrijmyZamce(String uuidVyzvy, String cisloJednaci, Calendar datumOd, Calendar datumDo,
			Osoba zamec, String ikMPSV) throws WSBusinessException {

		PrijmyZamce request = new PrijmyZamce();
		request.setUuidVyzvy(uuidVyzvy);
		request.setCisloJednaci(cisloJednaci);

		List<PrijmyZamce.MesicniPrijemDTO> prijmy = new ArrayList<>();
		addPrijem(datumOd, datumDo, prijmy);
		request.setPrijmy(prijmy);

		PrijmyZamce.Zamestnanec zamestnanec = new PrijmyZamce.Zamestnanec();
		zamestnanec.setRodneCislo(zamec.getRodCis());
		zamestnanec.setJmeno(zamec.getJmeno());
		zamestnanec.setPrijmeni(zamec.getPrijmeni());
		zamestnanec.setDatumNarozeni(zamec.getDatNaroz());
		zamestnanec.setIkMPSV(ikMPSV);
		request.setZamestnanec(zamestnanec);

		// Read wages
		List<MzdSloz> mzdSlozky = readSlozky(zamec, request);

		// The person counts as employed when at least one listed component exists in the period.
		request.setBylZamestnancem(WSUtils.isNotEmpty(mzdSlozky));

		PracPomHlavBLImpl pracPomBL = (PracPomHlavBLImpl) bl.getVoBL(58112);
		NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) bl.getVoBL(1004);
		// setPrijemOdDo must run before setVysePrijmu, because the currency lookup uses the
		// prijemOd it sets.
		for (PrijmyZamce.MesicniPrijemDTO prijem : request.getPrijmy()) {
			setPrijemOdDo(prijem, pracPomBL, zamec);
			setVysePrijmu(prijem, mzdSlozky, nastaveniBL);
		}

		return request;
	}

	/**
	 * Adds one entry per calendar month, from datumOd's month through datumDo's month, recursing
	 * once per month. A mid-month datumOd still adds its own month. Later steps start on day 1, so
	 * a mid-month datumDo's month is included too. Example: 15 Jan to 3 Mar gives Jan, Feb, Mar.
	 * If datumOd is after datumDo, nothing is added.
	 */
	private void addPrijem(Calendar datumOd, Calendar datumDo, List<PrijmyZamce.MesicniPrijemDTO> prijmy) {
		if (datumOd.after(datumDo)) {
			return;
		}

		PrijmyZamce.MesicniPrijemDTO prijem = new PrijmyZamce.MesicniPrijemDTO();
		// Calendar.MONTH is zero-based, while the DTO holds months 1 to 12.
		prijem.setMesic(datumOd.get(Calendar.MONTH) + 1);
		prijem.setRok(datumOd.get(Calendar.YEAR));
		prijmy.add(prijem);

		addPrijem(WSCalendarUtil.getStartOfNextMonth(datumOd), datumDo, prijmy);
	}

	/**
	 * Narrows the month to the earliest employment start and the latest employment end that fall
	 * inside it. Any bound not found stays at the month's first or last day. Example: one relation
	 * from the 10th to the 20th gives 10th to 20th.
	 */
	private static void setPrijemOdDo(PrijmyZamce.MesicniPrijemDTO prijem, PracPomHlavBLImpl pracPomBL, Osoba zamec) throws WSDaoException {
		List<PracPomHlav> pracPomery = pracPomBL.findPracPomForOsobaAndDate(zamec.getOsobaHlav(), prijem.getRok(), prijem.getMesic());

		// GregorianCalendar takes a zero-based month, hence the minus one.
		Calendar prijemOd = new GregorianCalendar(prijem.getRok(), prijem.getMesic() - 1, 1);
		Calendar prijemDo = WSCalendarUtil.getEndOfThisMonth(prijemOd);

		// Both bounds must start empty, because the loop below treats null as "nothing found yet"
		// when keeping the earliest start and the latest end.
		prijem.setPrijemOd(null);
		prijem.setPrijemDo(null);

		for (PracPomHlav pracPom : pracPomery) {
			Calendar pracPomOd = pracPom.getZacatek();
			if (
					WSCalendarUtil.isBetween(pracPomOd, prijemOd, prijemDo)
							&& (prijem.getPrijemOd() == null || prijem.getPrijemOd().after(pracPomOd))) {
				prijem.setPrijemOd(pracPomOd);
			}

			Calendar pracPomDo = pracPom.getKonecPomeru();
			if (
					WSCalendarUtil.isBetween(pracPomDo, prijemOd, prijemDo)
							&& (prijem.getPrijemDo() == null || prijem.getPrijemDo().before(pracPomDo))) {
				prijem.setPrijemDo(pracPomDo);
			}
		}

		if (prijem.getPrijemOd() == null) {
			prijem.setPrijemOd(prijemOd);
		}
		if (prijem.getPrijemDo() == null) {
			prijem.setPrijemDo(prijemDo);
		}
	}

	/**
	 * Sums this month's wage components. Sick-pay compensation goes into the AB amount, and every
	 * other loaded component goes into A1. A negative total is reported as zero. Both currencies
	 * come from the settings valid at prijemOd.
	 */
	private static void setVysePrijmu(PrijmyZamce.MesicniPrijemDTO prijem, List<MzdSloz> mzdSlozky, NastaveniBLImpl nastaveniBL) throws WSDaoException {

		prijem.setVysePrijmuKodAB(BigDecimal.ZERO);
		prijem.setVysePrijmuKodA1(BigDecimal.ZERO);
		for (MzdSloz slozka : mzdSlozky) {
			if (
				Integer.valueOf(prijem.getMesic()).equals(slozka.getMesic())
					&& Integer.valueOf(prijem.getRok()).equals(slozka.getRok())) {
				if ("NAHR. ZA PRAC.NESCH.".equals(slozka.getCisMzdSloz().getUuid())) {
					prijem.setVysePrijmuKodAB(WSMath.sum(prijem.getVysePrijmuKodAB(), BigDecimal.valueOf(slozka.getCastMzd())));
				} else {
					prijem.setVysePrijmuKodA1(WSMath.sum(prijem.getVysePrijmuKodA1(), BigDecimal.valueOf(slozka.getCastMzd())));
				}
			}
		}
		if (WSMath.isNeg(prijem.getVysePrijmuKodAB())) {
			prijem.setVysePrijmuKodAB(BigDecimal.ZERO);
		}
		if (WSMath.isNeg(prijem.getVysePrijmuKodA1())) {
			prijem.setVysePrijmuKodA1(BigDecimal.ZERO);
		}

		Nastaveni nast = nastaveniBL.getUctoProject().getNastaveni(prijem.getPrijemOd());
		prijem.setVysePrijmuKodABMena(nast.getMena().getKod());
		prijem.setVysePrijmuKodA1Mena(nast.getMena().getKod());
	}

	/**
	 * Loads only the five listed components, for this person, across all requested months. A
	 * single query is built as an OR of one month-and-year filter per month.
	 */
	private List<MzdSloz> readSlozky(Osoba zamec, PrijmyZamce request) throws WSDaoException {
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(58117);

		List<WSFilters.WSFilter> filtryPrijmu = new ArrayList<>();
		for (PrijmyZamce.MesicniPrijemDTO prijem : request.getPrijmy()) {
			filtryPrijmu.add(WSFilters.and(
					WSFilters.eq("mesic", prijem.getMesic()),
					WSFilters.eq("rok", prijem.getRok())));
		}

		WSQuery query = WSQuery.createInstance(MzdSloz.class);
		query.add(WSFilters.and(
				WSFilters.eq("osoba", zamec.getOsobaHlav()),
				WSFilters.or(filtryPrijmu)));
		query.createQuery("cisMzdSloz").add(WSFilters.in("uuid",
				"CISTA MZDA",
				"STRAV.PAUS.NAD_LIMIT",
				"HOMEOFFICE_NAD_LIMIT",
				"CESTOVNE NAD LIMIT",
				"NAHR. ZA PRAC.NESCH."));

		return mzdSlozBL.readViewRS(query);
	}

	/**
	 * Static fields start at 0, so the first read falls back to the previous calendar month. So
	 * does any out-of-range value left by the setters, which do not validate. Example: a call in
	 * January gives December of the prior year.
	 */
	private static void initAktObdobiIfNeeded() {
		if (aktMesic < 1 || aktMesic > 12 || aktRok < 1990) {
			Calendar aktCal = WSCalendarUtil.getActualCalendar();
			aktCal.add(Calendar.MONTH, -1);
			aktRok = aktCal.get(Calendar.YEAR);
			aktMesic = aktCal.get(Calendar.MONTH) + 1;
		}
	}

	public static int getAktMesic() {
		initAktObdobiIfNeeded();
		return aktMesic;
	}

	public static void setAktMesic(int mesic) {
		LegislVystupyHelper.aktMesic = mesic;
	}

	public static int getAktRok() {
		initAktObdobiIfNeeded();
		return aktRok;
	}

	public static void setAktRok(int rok) {
		LegislVystupyHelper.aktRok = rok;
	}

	public static void setAktObdobi(int rok, int mesic) {
		aktRok = rok;
		aktMesic = mesic;
	}

	/**
	 * Each constructor sets at most one related entity. The message-only form sets none and leaves
	 * propName null.
	 */
	public static class LegisVystupyValidationIssue {
		private Osoba osoba;
		private PracPom pracPom;
		private Nastaveni nastaveni;
		private Adresar adresar;
		private BanSpoj banSpoj;
		private final String  propName;
		private final String message;

		public LegisVystupyValidationIssue(String message) {
			this.propName = null;
			this.message = message;
		}

		public LegisVystupyValidationIssue(Osoba osoba, String propName, String message) {
			this.osoba = osoba;
			this.propName = propName;
			this.message = message;
		}

		public LegisVystupyValidationIssue(PracPom pracPom, String propName, String message) {
			this.pracPom = pracPom;
			this.propName = propName;
			this.message = message;
		}

		public LegisVystupyValidationIssue(Nastaveni nastaveni, String propName, String message) {
			this.nastaveni = nastaveni;
			this.propName = propName;
			this.message = message;
		}

		public LegisVystupyValidationIssue(Adresar adresar, String propName, String message) {
			this.adresar = adresar;
			this.propName = propName;
			this.message = message;
		}

		public LegisVystupyValidationIssue(BanSpoj banSpoj, String propName, String message) {
			this.banSpoj = banSpoj;
			this.propName = propName;
			this.message = message;
		}

		public Osoba getOsoba() {
			return osoba;
		}

		public PracPom getPracPom() {
			return pracPom;
		}

		public Nastaveni getNastaveni() {
			return nastaveni;
		}

		public Adresar getAdresar() {
			return adresar;
		}

		public BanSpoj getBanSpoj() {
			return banSpoj;
		}

		public String getPropName() {
			return propName;
		}

		public String getMessage() {
			return message;
		}
	}

	public static class LegislVystupyException extends WSBusinessException {
		private List<LegisVystupyValidationIssue> validationIssues;

		public LegislVystupyException(String errMsg) {
			super(errMsg);
		}

		public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
			super(errMsg);
			this.validationIssues = validationIssues;
		}

		/**
		 * Joins the non-null messages, each followed by a newline. The issues are kept for callers
		 * to inspect.
		 */
		public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues){

			StringBuilder msg = new StringBuilder();
			for (LegisVystupyValidationIssue issue : validationIssues) {
				if (issue.getMessage() != null) {
					msg.append(issue.getMessage()).append("\n");
				}
			}
			return new LegislVystupyException(msg.toString(), validationIssues);
		}

		public List<LegisVystupyValidationIssue> getValidationIssues() {
			return validationIssues;
		}
	}

	public enum DruhDuchoduEnum {
		STAROBNI("1", "starobní"), INVALIDITA_PLNA("2", "invalidní 3. stupně"), INVALIDITA_CASTECNA("8", "invalidní 1. nebo 2. stupně"),
		CIZI_STAROBNI("A", "cizí - charakteru starobního"), CIZI_INVALIDITA_PLNA("B", "cizí - charakteru invalidního 3. stupně"),
		CIZI_INVALIDITA_CASTECNA("C", "cizí - charakteru invalidního 1. nebo 2. stupně"),
		STAROBNI_NEM("S", "starobní"),
		INVALIDITA_PLNA_NEM("I3", "invalidní 3. stupně"),
		INVALIDITA_CASTECNA_NEM("I1", "invalidní 1. nebo 2. stupně"),

		;

		private String kodDuchodu;
		private String nazevDuchodu;

		private DruhDuchoduEnum(String kodDuchodu, String nazevDuchodu) {
			this.kodDuchodu = kodDuchodu;
			this.nazevDuchodu = nazevDuchodu;
		}

		public String getKodDuchodu() {
			return kodDuchodu;
		}

		public String getNazevDuchodu() {
			return nazevDuchodu;
		}

		public static Optional<DruhDuchoduEnum> getDruhDuchodu(Osoba osoba, boolean nempri25) {
			return getDruhDuchodu(osoba, nempri25, false);
		}

		/**
		 * Checks old-age first, then full, then partial invalidity. A foreign pension, or
		 * duchodMimoCssz, always gives the CIZI variant, whatever nempri25 says. Returns empty
		 * when no pension flag is set.
		 */
		public static Optional<DruhDuchoduEnum> getDruhDuchodu(Osoba osoba, boolean nempri25, boolean duchodMimoCssz) {
			DruhDuchoduEnum druhDuchoduEnum = null;
			boolean zahranicni = osoba.isZahranicniDuch() || duchodMimoCssz;
			if (osoba.isStarobniDuch()) {
				if (zahranicni) {
					druhDuchoduEnum = CIZI_STAROBNI;
				} else {
					druhDuchoduEnum = nempri25 ? STAROBNI_NEM : STAROBNI;
				}
			} else if (osoba.isInvalPlna()) {
				if (zahranicni) {
					druhDuchoduEnum = CIZI_INVALIDITA_PLNA;
				} else {
					druhDuchoduEnum = nempri25 ? INVALIDITA_PLNA_NEM : INVALIDITA_PLNA;
				}
			} else if (osoba.isInvalCast()) {
				if (zahranicni) {
					druhDuchoduEnum = CIZI_INVALIDITA_CASTECNA;
				} else {
					druhDuchoduEnum = nempri25 ? INVALIDITA_CASTECNA_NEM : INVALIDITA_CASTECNA;
				}
			}
			return Optional.ofNullable(druhDuchoduEnum);
		}

		/**
		 * With a start date present, the answer comes from comparing it with doDatum. Without one,
		 * the flag alone decides.
		 */
		public static boolean isDuchodce(Osoba osoba, Calendar doDatum) {
			boolean isFilledDuchod = osoba.isStarobniDuch();
			if (isFilledDuchod && osoba.getDuchodOd() != null) {
				return WSCalendarUtil.isAfterOrSameDay(osoba.getDuchodOd(), doDatum);
			}

			return isFilledDuchod;
		}

		public static boolean isInvalidni(Osoba osoba, Calendar doDatum) {
			boolean isFilledInvalidita = osoba.isInvalCast() || osoba.isInvalPlna();
			if (isFilledInvalidita && osoba.getInvalOd() != null) {
				return WSCalendarUtil.isAfterOrSameDay(osoba.getInvalOd(), doDatum);
			}

			return isFilledInvalidita;
		}

	}

	/**
	 * A null input becomes an empty string. Slashes and whitespace are removed, so "123456/7890"
	 * becomes "1234567890".
	 */
	public static String normalizeRc(String rc) {
		return WSStringUtils.deleteWhitespace(((String) WSUtils.defaultIfNull(rc, "")).replace("/", ""));
	}
}
