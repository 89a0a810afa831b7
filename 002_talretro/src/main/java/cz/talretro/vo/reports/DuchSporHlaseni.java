/*
 * Carries the data of one report as a mutable bean: header values kodFinUrad, typHlaseni, mesic
 * and rok, a run of whole-number totals, identity and address strings, and several groups of
 * person fields sharing the prefixes opr, sest and zast, followed by two lists of row objects.
 * Each property is read and written through a matching getter and setter with no validation,
 * conversion or computation, so whatever a caller stores comes back unchanged. The two lists start
 * empty and are filled with instances of the nested ZaznamPoplatnika and ZaznamPreplatku classes,
 * either by adding to the list a getter returns or by installing a whole list through a setter.
 */
package cz.talretro.vo.reports;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DuchSporHlaseni {

	private String kodFinUrad;

	private String typHlaseni;

	private int mesic;

	private int rok;

	/**
	 * The numeric fields from here through rozdil are plain ints, so an unset one reads as 0
	 * rather than as absent. The class never computes or cross-checks them, so any relation
	 * between them has to be kept by whoever fills the report.
	 */
	private int uhrnVymerovacichZakladu;

	private int zalohaNaPojistne;

	private int poslZaloha;

	private int rozdil;

	private String kodUzemPrac;

	private String zkrObchJm;

	private String titul;

	private String jmeno;

	private String prijmeni;

	private String dic;

	private String ulice;

	private String cisOr;

	private String cisPop;

	/**
	 * Unlike the other numeric fields this is a boxed Integer, so it can hold null to mean not
	 * provided. Unboxing a null result of getCisObce into an int throws NullPointerException.
	 */
	private Integer cisObce;

	private String nazObce;

	private String psc;

	private String typDs;

	private String oprJmeno;

	private String oprPostaveni;

	private String oprPrijmeni;

	private String sestEmail;

	private String sestJmeno;

	private String sestPrijmeni;

	private String sestTelefon;

	private String sestTitul;

	/**
	 * Calendar is mutable and is stored by reference: the setter keeps the caller's object and the
	 * getter returns that same object, so changing it afterwards also changes this report's value.
	 */
	private Calendar zastDatNar;

	private String zastEvCislo;

	private String zastIc;

	private String zastJmeno;

	private String zastKod;

	private String zastNazev;

	private String zastPrijmeni;

	private String zastTyp;

	private String kodSekce;

	/**
	 * Defaults to 0 like the other int fields, and nothing here checks its range or its uniqueness
	 * across reports.
	 */
	private int poradi;

	private String textPrilohy;

	/**
	 * Initialised to an empty ArrayList, so a freshly built report can be filled through
	 * getZaznamyPoplatniku().add(...) without ever calling the setter.
	 */
	private List<ZaznamPoplatnika> zaznamyPoplatniku = new ArrayList<ZaznamPoplatnika>();

	/**
	 * Also starts empty; note that the field and its accessors use the singular zaznamPreplatku,
	 * unlike the plural name of the list above.
	 */
	private List<ZaznamPreplatku> zaznamPreplatku = new ArrayList<ZaznamPreplatku>();

	public String getKodFinUrad() {
		return kodFinUrad;
	}

	public void setKodFinUrad(String kodFinUrad) {
		this.kodFinUrad = kodFinUrad;
	}

	public String getTypHlaseni() {
		return typHlaseni;
	}

	public void setTypHlaseni(String typHlaseni) {
		this.typHlaseni = typHlaseni;
	}

	public int getMesic() {
		return mesic;
	}

	public void setMesic(int mesic) {
		this.mesic = mesic;
	}

	public int getRok() {
		return rok;
	}

	public void setRok(int rok) {
		this.rok = rok;
	}

	public int getUhrnVymerovacichZakladu() {
		return uhrnVymerovacichZakladu;
	}

	public void setUhrnVymerovacichZakladu(int uhrnVymerovacichZakladu) {
		this.uhrnVymerovacichZakladu = uhrnVymerovacichZakladu;
	}

	public int getZalohaNaPojistne() {
		return zalohaNaPojistne;
	}

	public void setZalohaNaPojistne(int zalohaNaPojistne) {
		this.zalohaNaPojistne = zalohaNaPojistne;
	}

	public int getPoslZaloha() {
		return poslZaloha;
	}

	public void setPoslZaloha(int poslZaloha) {
		this.poslZaloha = poslZaloha;
	}

	public int getRozdil() {
		return rozdil;
	}

	public void setRozdil(int rozdil) {
		this.rozdil = rozdil;
	}

	public String getKodUzemPrac() {
		return kodUzemPrac;
	}

	public void setKodUzemPrac(String kodUzemPrac) {
		this.kodUzemPrac = kodUzemPrac;
	}

	public String getZkrObchJm() {
		return zkrObchJm;
	}

	public void setZkrObchJm(String zkrObchJm) {
		this.zkrObchJm = zkrObchJm;
	}

	public String getTitul() {
		return titul;
	}

	public void setTitul(String titul) {
		this.titul = titul;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getDic() {
		return dic;
	}

	public void setDic(String dic) {
		this.dic = dic;
	}

	public String getUlice() {
		return ulice;
	}

	public void setUlice(String ulice) {
		this.ulice = ulice;
	}

	public String getCisOr() {
		return cisOr;
	}

	public void setCisOr(String cisOr) {
		this.cisOr = cisOr;
	}

	public String getCisPop() {
		return cisPop;
	}

	public void setCisPop(String cisPop) {
		this.cisPop = cisPop;
	}

	public Integer getCisObce() {
		return cisObce;
	}

	public void setCisObce(Integer cisObce) {
		this.cisObce = cisObce;
	}

	public String getNazObce() {
		return nazObce;
	}

	public void setNazObce(String nazObce) {
		this.nazObce = nazObce;
	}

	public String getPsc() {
		return psc;
	}

	public void setPsc(String psc) {
		this.psc = psc;
	}

	public String getTypDs() {
		return typDs;
	}

	public void setTypDs(String typDs) {
		this.typDs = typDs;
	}

	public String getOprJmeno() {
		return oprJmeno;
	}

	public void setOprJmeno(String oprJmeno) {
		this.oprJmeno = oprJmeno;
	}

	public String getOprPostaveni() {
		return oprPostaveni;
	}

	public void setOprPostaveni(String oprPostaveni) {
		this.oprPostaveni = oprPostaveni;
	}

	public String getOprPrijmeni() {
		return oprPrijmeni;
	}

	public void setOprPrijmeni(String oprPrijmeni) {
		this.oprPrijmeni = oprPrijmeni;
	}

	public String getSestEmail() {
		return sestEmail;
	}

	public void setSestEmail(String sestEmail) {
		this.sestEmail = sestEmail;
	}

	public String getSestJmeno() {
		return sestJmeno;
	}

	public void setSestJmeno(String sestJmeno) {
		this.sestJmeno = sestJmeno;
	}

	public String getSestPrijmeni() {
		return sestPrijmeni;
	}

	public void setSestPrijmeni(String sestPrijmeni) {
		this.sestPrijmeni = sestPrijmeni;
	}

	public String getSestTelefon() {
		return sestTelefon;
	}

	public void setSestTelefon(String sestTelefon) {
		this.sestTelefon = sestTelefon;
	}

	public String getSestTitul() {
		return sestTitul;
	}

	public void setSestTitul(String sestTitul) {
		this.sestTitul = sestTitul;
	}

	public Calendar getZastDatNar() {
		return zastDatNar;
	}

	public void setZastDatNar(Calendar zastDatNar) {
		this.zastDatNar = zastDatNar;
	}

	public String getZastEvCislo() {
		return zastEvCislo;
	}

	public void setZastEvCislo(String zastEvCislo) {
		this.zastEvCislo = zastEvCislo;
	}

	public String getZastIc() {
		return zastIc;
	}

	public void setZastIc(String zastIc) {
		this.zastIc = zastIc;
	}

	public String getZastJmeno() {
		return zastJmeno;
	}

	public void setZastJmeno(String zastJmeno) {
		this.zastJmeno = zastJmeno;
	}

	public String getZastKod() {
		return zastKod;
	}

	public void setZastKod(String zastKod) {
		this.zastKod = zastKod;
	}

	public String getZastNazev() {
		return zastNazev;
	}

	public void setZastNazev(String zastNazev) {
		this.zastNazev = zastNazev;
	}

	public String getZastPrijmeni() {
		return zastPrijmeni;
	}

	public void setZastPrijmeni(String zastPrijmeni) {
		this.zastPrijmeni = zastPrijmeni;
	}

	public String getZastTyp() {
		return zastTyp;
	}

	public void setZastTyp(String zastTyp) {
		this.zastTyp = zastTyp;
	}

	public String getKodSekce() {
		return kodSekce;
	}

	public void setKodSekce(String kodSekce) {
		this.kodSekce = kodSekce;
	}

	public int getPoradi() {
		return poradi;
	}

	public void setPoradi(int poradi) {
		this.poradi = poradi;
	}

	public String getTextPrilohy() {
		return textPrilohy;
	}

	public void setTextPrilohy(String textPrilohy) {
		this.textPrilohy = textPrilohy;
	}

	/**
	 * Returns the live list rather than a copy, so adds and removes made by the caller change this
	 * report's contents directly.
	 */
	public List<ZaznamPoplatnika> getZaznamyPoplatniku() {
		return zaznamyPoplatniku;
	}

	/**
	 * Replaces the list and keeps the caller's reference, so later changes to that list show
	 * through here. Passing null is accepted, and the getter will then return null.
	 */
	public void setZaznamyPoplatniku(List<ZaznamPoplatnika> zaznamyPoplatniku) {
		this.zaznamyPoplatniku = zaznamyPoplatniku;
	}

	public List<ZaznamPreplatku> getZaznamPreplatku() {
		return zaznamPreplatku;
	}

	public void setZaznamPreplatku(List<ZaznamPreplatku> zaznamPreplatku) {
		this.zaznamPreplatku = zaznamPreplatku;
	}

	/**
	 * A static nested class, so rows need no enclosing report and can be created on their own and
	 * added to any report's list. Each row holds two text names, several int amounts and two
	 * boolean flags.
	 */
	public static class ZaznamPoplatnika {

		/**
		 * Stored exactly as given; nothing enforces that rows within one list are numbered
		 * uniquely or in sequence.
		 */
		private int cisRad;

		private String cisUcastDuchSpor;

		private String jmeno;

		private String prijmeni;

		private int pojPreplatek;

		private int pojZaklad;

		private int pojZaloha;

		private int sraZaloha;

		private int oznVymZakladu;

		/**
		 * The two flags are separate booleans, both false by default, so both, either or neither
		 * may be true at once.
		 */
		private boolean preplTypA;

		private boolean preplTypB;

		/**
		 * A plain string kept next to the flags above; the class does not tie its presence to
		 * either flag being set.
		 */
		private String preplatekDic;

		private int zalohaPoplPosl;

		/**
		 * An int like the other amounts, so a row whose value was never set reports 0.
		 */
		private int rozdilPopl;

		public int getCisRad() {
			return cisRad;
		}

		public void setCisRad(int cisRad) {
			this.cisRad = cisRad;
		}

		public String getCisUcastDuchSpor() {
			return cisUcastDuchSpor;
		}

		public void setCisUcastDuchSpor(String cisUcastDuchSpor) {
			this.cisUcastDuchSpor = cisUcastDuchSpor;
		}

		public String getJmeno() {
			return jmeno;
		}

		public void setJmeno(String jmeno) {
			this.jmeno = jmeno;
		}

		public String getPrijmeni() {
			return prijmeni;
		}

		public void setPrijmeni(String prijmeni) {
			this.prijmeni = prijmeni;
		}

		public int getPojPreplatek() {
			return pojPreplatek;
		}

		public void setPojPreplatek(int pojPreplatek) {
			this.pojPreplatek = pojPreplatek;
		}

		public int getPojZaklad() {
			return pojZaklad;
		}

		public void setPojZaklad(int pojZaklad) {
			this.pojZaklad = pojZaklad;
		}

		public int getPojZaloha() {
			return pojZaloha;
		}

		public void setPojZaloha(int pojZaloha) {
			this.pojZaloha = pojZaloha;
		}

		public int getSraZaloha() {
			return sraZaloha;
		}

		public void setSraZaloha(int sraZaloha) {
			this.sraZaloha = sraZaloha;
		}

		public int getOznVymZakladu() {
			return oznVymZakladu;
		}

		public void setOznVymZakladu(int oznVymZakladu) {
			this.oznVymZakladu = oznVymZakladu;
		}

		public boolean isPreplTypA() {
			return preplTypA;
		}

		public void setPreplTypA(boolean preplTypA) {
			this.preplTypA = preplTypA;
		}

		public boolean isPreplTypB() {
			return preplTypB;
		}

		public void setPreplTypB(boolean preplTypB) {
			this.preplTypB = preplTypB;
		}

		public String getPreplatekDic() {
			return preplatekDic;
		}

		public void setPreplatekDic(String preplatekDic) {
			this.preplatekDic = preplatekDic;
		}

		public int getZalohaPoplPosl() {
			return zalohaPoplPosl;
		}

		public void setZalohaPoplPosl(int zalohaPoplPosl) {
			this.zalohaPoplPosl = zalohaPoplPosl;
		}

		public int getRozdilPopl() {
			return rozdilPopl;
		}

		public void setRozdilPopl(int rozdilPopl) {
			this.rozdilPopl = rozdilPopl;
		}
	}

	/**
	 * The row type for the second list: an ordinal, an int amount and two strings. Unlike
	 * ZaznamPoplatnika, its kind is kept as free text in preplTyp rather than as flags, so any
	 * string, including null, is accepted.
	 */
	public static class ZaznamPreplatku {

		private int cisRad;

		private int preplatek;

		private String preplDic;

		private String preplTyp;

		public int getCisRad() {
			return cisRad;
		}

		public void setCisRad(int cisRad) {
			this.cisRad = cisRad;
		}

		public int getPreplatek() {
			return preplatek;
		}

		/**
		 * Negative or zero amounts are stored without complaint, as no setter in this file checks
		 * its argument.
		 */
		public void setPreplatek(int preplatek) {
			this.preplatek = preplatek;
		}

		public String getPreplDic() {
			return preplDic;
		}

		public void setPreplDic(String preplDic) {
			this.preplDic = preplDic;
		}

		public String getPreplTyp() {
			return preplTyp;
		}

		public void setPreplTyp(String preplTyp) {
			this.preplTyp = preplTyp;
		}
	}
}
