/*
 * Flattens either an Osoba or a Nepritomnost into report-ready values, most of them strings, which
 * are read back only through getters. The constructor picks its path by the runtime type of its
 * argument. Both paths fill the person fields through initializeOsobaInfo. Only the Nepritomnost
 * path first looks up the person record as of the absence start date. It then fills the dates,
 * school data, the first related person in the absence period and four X-or-empty checkbox marks.
 * Every field is set once in the constructor and the class has no setters.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.mzdy.impl.OsobaBlizkaBLImpl;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;

import java.util.Calendar;
import java.util.Objects;

/**
 * Pomocná třída reprezentující údaje o osobě/nepřítomnosti použité v systémových sestavách.
 *
 */
public class NepritomnostInfo {

	/**
	 * These hold the source objects; nepritomnost stays null when the instance was built from an
	 * Osoba.
	 */
	private Osoba osoba;
	private Nepritomnost nepritomnost;
	private OsobaHlav osobaHlav;

	private String osbCis;
	private String jmeno;
	private String prijmeni;
	private String uliceKon;
	private String pscKon;
	private String mesto;
	private String mestoKon;
	private String psc;
	private String ulice;
	private String rodCis;
	private String cisDomu;

	private Calendar datNaroz;

	private String telefon;
	private String email;
	private String mobil;
	private Integer id;

	/**
	 * These Nepritomnost-only fields start as empty strings. For an Osoba input, or when no
	 * related person is found, their getters therefore return "" rather than null.
	 */
	private String vznik = "";
	private String ukonceni = "";
	private String cisloRozhodnuti = "";
	private String nazevSkoly = "";
	private String icSkoly = "";
	private String prijmeniOsobaBlizka = "";
	private String jmenoOsobaBlizka = "";
	private String rcOsobaBlizka = "";
	private String datNarozOsobaBlizka = "";
	// Kód vztahu osoby blízké a jeho název ve tvaru "kód - název"
	private String vztahKod = "";

	/**
	 * Each box holds "X" or "". The constructor marks at most one of them, and what a box stands
	 * for depends on which reason group was set.
	 */
	private String checkBox1 = "";
	private String checkBox2 = "";
	private String checkBox3 = "";
	private String checkBox4 = "";

	/**
	 * Only Osoba or Nepritomnost is accepted; after both null checks pass, any other type throws
	 * IllegalArgumentException. The Nepritomnost path fetches its lookup components from the
	 * adapter's business-logic registry by id.
	 */
	public NepritomnostInfo(Object dataObject, WSReportAdapter adapter) throws WSBusinessException {
		Objects.requireNonNull(dataObject, "Input data object cannot be null");
		Objects.requireNonNull(adapter, "WSReportAdapter cannot be null");

		if (dataObject instanceof Osoba) {
			this.osoba = (Osoba) dataObject;
			this.nepritomnost = null;
			// The header is taken from the loaded person itself, so in both branches osobaHlav
			// belongs to this.osoba.
			this.osobaHlav = this.osoba.getOsobaHlav();

			initializeOsobaInfo(this.osoba);
		} else if (dataObject instanceof Nepritomnost) {
			this.nepritomnost = (Nepritomnost) dataObject;

			// The registry result is cast to the concrete implementation, so a different component
			// registered under this id fails with ClassCastException.
			OsobaHlavBLImpl osobaHlavBl = (OsobaHlavBLImpl) adapter.getVoBL().getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
			// The lookup receives the absence's person and its start date, so the person fields in
			// the report come from this lookup and not from the Nepritomnost itself.
			this.osoba = osobaHlavBl.findNastaveni(this.nepritomnost.getOsoba(), this.nepritomnost.getPlatiOd());
			this.osobaHlav = this.osoba.getOsobaHlav();

			initializeOsobaInfo(this.osoba);

			this.vznik = WSFormatUtil.formatToShortDate(this.nepritomnost.getPlatiOd());
			this.ukonceni = WSFormatUtil.formatToShortDate(this.nepritomnost.getPlatiDo());
			this.cisloRozhodnuti = WSUtils.toStringEmptyIfNull(this.nepritomnost.getCisloRozhodnuti());
			this.nazevSkoly = WSUtils.toStringEmptyIfNull(this.nepritomnost.getCsszNazevSkoly());
			this.icSkoly = WSUtils.toStringEmptyIfNull(this.nepritomnost.getCsszIcSkoly());

			OsobaBlizkaBLImpl osobaBlizkaBL = (OsobaBlizkaBLImpl) adapter.getVoBL().getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_ID);
			// Only one related person is used: the one returned for the absence's related-person
			// header within its from-to period. When none is returned, the related-person fields
			// remain "".
			OsobaBlizka osobaBlizka = osobaBlizkaBL.findFirstOsobaBlizkaVObdobi(this.nepritomnost.getOsobyBlizkeHlav(), this.nepritomnost.getPlatiOd(), this.nepritomnost.getPlatiDo());

			if (osobaBlizka != null) {
				this.prijmeniOsobaBlizka = WSUtils.toStringEmptyIfNull(osobaBlizka.getPrijmeni());
				this.jmenoOsobaBlizka = WSUtils.toStringEmptyIfNull(osobaBlizka.getJmeno());
				this.rcOsobaBlizka = WSUtils.toStringEmptyIfNull(osobaBlizka.getRodCis());
				this.datNarozOsobaBlizka = WSFormatUtil.formatToShortDate(osobaBlizka.getDatNaroz());
				// The relation is rendered by parseVztahString, which yields "" whenever the text
				// cannot be built.
				this.vztahKod = parseVztahString(osobaBlizka.getVztah());
			}

			// Vyhodnotí se první nastavený důvod v pořadí ošetřovné, převzetí
			// péče, otcovská; ostatní důvody se pak neberou v úvahu.
			String csszDuvodOsetrovne = this.nepritomnost.getCsszDuvodOsetrovneK();
			String csszDuvodPrevzeti = this.nepritomnost.getCsszDuvodPrevzetiPpmK();
			String csszDuvodOtcovske = this.nepritomnost.getCsszDuvodOtcovskeK();

			// A non-null reason that matches none of the listed codes leaves every box empty and
			// still stops the later groups from being checked.
			if (csszDuvodOsetrovne != null) {
				if ("csszDuvodOsetrovne.onemocnela".equals(csszDuvodOsetrovne)) {
					this.checkBox1 = "X";
				} else if ("csszDuvodOsetrovne.narizenaKaran".equals(csszDuvodOsetrovne)) {
					this.checkBox2 = "X";
				} else if ("csszDuvodOsetrovne.uzavrenaSkola".equals(csszDuvodOsetrovne)) {
					this.checkBox3 = "X";
				} else if ("csszDuvodOsetrovne.nemuzePecDite".equals(csszDuvodOsetrovne)) {
					this.checkBox4 = "X";
				}
			} else if (csszDuvodPrevzeti != null) {
				if ("csszDuvodPrevzeti.roz".equals(csszDuvodPrevzeti)) {
					this.checkBox1 = "X";
				} else if ("csszDuvodPrevzeti.doh".equals(csszDuvodPrevzeti)) {
					this.checkBox2 = "X";
				} else if ("csszDuvodPrevzeti.one".equals(csszDuvodPrevzeti)) {
					this.checkBox3 = "X";
				} else if ("csszDuvodPrevzeti.umr".equals(csszDuvodPrevzeti)) {
					this.checkBox4 = "X";
				}
			} else if (csszDuvodOtcovske != null) {
				if ("csszDuvodOtcovske.otc".equals(csszDuvodOtcovske)) {
					this.checkBox1 = "X";
				} else if ("csszDuvodOtcovske.pec".equals(csszDuvodOtcovske)) {
					this.checkBox2 = "X";
				} else if ("csszDuvodOtcovske.zem".equals(csszDuvodOtcovske)) {
					this.checkBox3 = "X";
				}
			}
		} else {
			throw new IllegalArgumentException("Input data object cannot be of instance: " + dataObject.getClass().getName());
		}
	}

	/**
	 * Shared by both constructor paths. id and datNaroz are kept as objects, and every other value
	 * passes through WSUtils.toStringEmptyIfNull.
	 */
	private void initializeOsobaInfo(Osoba osoba) {
		this.id = osoba.getId();
		this.datNaroz = osoba.getDatNaroz();
		this.osbCis = WSUtils.toStringEmptyIfNull(osoba.getOsbCis());
		this.jmeno = WSUtils.toStringEmptyIfNull(osoba.getJmeno());
		this.prijmeni = WSUtils.toStringEmptyIfNull(osoba.getPrijmeni());
		this.uliceKon = WSUtils.toStringEmptyIfNull(osoba.getUliceKon());
		this.pscKon = WSUtils.toStringEmptyIfNull(osoba.getPscKon());
		this.mesto = WSUtils.toStringEmptyIfNull(osoba.getMesto());
		this.mestoKon = WSUtils.toStringEmptyIfNull(osoba.getMestoKon());
		this.psc = WSUtils.toStringEmptyIfNull(osoba.getPsc());
		this.ulice = WSUtils.toStringEmptyIfNull(osoba.getUlice());
		this.rodCis = WSUtils.toStringEmptyIfNull(osoba.getRodCis());
		this.cisDomu = WSUtils.toStringEmptyIfNull(osoba.getCisDomu());
		this.telefon = WSUtils.toStringEmptyIfNull(osoba.getTelefon());
		this.email = WSUtils.toStringEmptyIfNull(osoba.getEmail());
		this.mobil = WSUtils.toStringEmptyIfNull(osoba.getMobil());
	}

	/**
	 * Takes the part of the relation code after its single dot and joins it with the name. For
	 * example, code "a.b" with name "N" gives "b - N". A null relation, a null code or name, and a
	 * code with no dot or more than one dot all give "".
	 */
	private String parseVztahString(Vztah vztah) {
		if (vztah == null) {
			return "";
		}

		String csszCode = vztah.getCsszRodVztahKodK();
		String nazev = vztah.getNazev();

		if ((csszCode == null) || (nazev == null)) {
			return "";
		}

		// split takes a regular expression, so the dot is escaped. An unescaped dot would match
		// every character and leave an empty array.
		String[] parts = csszCode.split("\\.");

		if (parts.length == 2) {
			return parts[1].concat(" - ").concat(nazev);
		}

		return "";
	}

	/**
	 * Each getter returns the value fixed in the constructor; the entity getters return the held
	 * objects themselves.
	 */
	public Osoba getOsoba() {
		return this.osoba;
	}

	public Nepritomnost getNepritomnost() {
		return this.nepritomnost;
	}

	public String getOsbCis() {
		return this.osbCis;
	}

	public String getJmeno() {
		return this.jmeno;
	}

	public String getPrijmeni() {
		return this.prijmeni;
	}

	public String getUliceKon() {
		return this.uliceKon;
	}

	public String getPscKon() {
		return this.pscKon;
	}

	public String getMesto() {
		return this.mesto;
	}

	public String getMestoKon() {
		return this.mestoKon;
	}

	public String getPsc() {
		return this.psc;
	}

	public String getUlice() {
		return this.ulice;
	}

	public String getRodCis() {
		return this.rodCis;
	}

	public String getCisDomu() {
		return this.cisDomu;
	}

	public OsobaHlav getOsobaHlav() {
		return this.osobaHlav;
	}

	public Calendar getDatNaroz() {
		return this.datNaroz;
	}

	public String getTelefon() {
		return this.telefon;
	}

	public String getEmail() {
		return this.email;
	}

	public String getMobil() {
		return this.mobil;
	}

	public Integer getId() {
		return this.id;
	}

	public String getVznik() {
		return this.vznik;
	}

	public String getUkonceni() {
		return this.ukonceni;
	}

	public String getPrijmeniOsobaBlizka() {
		return this.prijmeniOsobaBlizka;
	}

	public String getCisloRozhodnuti() {
		return this.cisloRozhodnuti;
	}

	public String getNazevSkoly() {
		return this.nazevSkoly;
	}

	public String getIcSkoly() {
		return this.icSkoly;
	}

	public String getJmenoOsobaBlizka() {
		return this.jmenoOsobaBlizka;
	}

	public String getRcOsobaBlizka() {
		return this.rcOsobaBlizka;
	}

	public String getDatNarozOsobaBlizka() {
		return this.datNarozOsobaBlizka;
	}

	/**
	 * At most one of the four checkbox getters returns "X" for a given instance.
	 */
	public String getCheckBox1() {
		return this.checkBox1;
	}

	public String getCheckBox2() {
		return this.checkBox2;
	}

	public String getCheckBox3() {
		return this.checkBox3;
	}

	public String getCheckBox4() {
		return this.checkBox4;
	}

	public String getVztahKod() {
		return this.vztahKod;
	}
}
