/*
 * Carries the data for one annual tax settlement filing: the year, the choice between the advance
 * and withholding form, and the per-month list are fixed by the constructor, and the office codes,
 * dates, identity, address, representative and contact fields are set afterwards. Only those three
 * constructor values are final; every other field can be changed at any time. Unlike
 * DuchSporVyuctovani, the year is stored directly and does not depend on datumOd.
 */
package cz.talretro.vo.reports;

import java.util.Calendar;
import java.util.List;

/**
 * Plain mutable holder for the annual tax settlement documents sent to the tax office (the
 * withholding form, or the advance form when zalohova is set). The year, the form and the monthly
 * data are given at construction; the rest is set field by field, without checking or copying.
 */
public class FinPodkladyVyucDane {

	/**
	 * There are no setters for these three, so the year, the form choice and the list reference
	 * stay as they were when the holder was constructed.
	 */
	private final int rok;
	private final boolean zalohova;
	/**
	 * Only the reference is final. The list itself can still change through the constructor's
	 * caller or through getPodkladyRokFinInfo.
	 */
	private final List<PodkladyFinInfo> podkladyRokFinInfo;
	/**
	 * Type of the filing written to vda_typ; a regular filing ("B") unless set otherwise.
	 */
	private String typHlaseni = "B";
	private String kodFinUrad;
	private String kodUzemPrac;
	/**
	 * Calendar values are stored by reference, so later changes to the caller's Calendar show up
	 * here.
	 */
	private Calendar datumZjist;
	private String kodRozl;
	private Calendar datumIns;
	private Calendar datumOd;
	private Calendar datumDo;
	private String zkrObchJm;
	private String titul;
	private String jmeno;
	private String prijmeni;
	private String dic;
	private String ulice;
	private String cisOr;
	private String cisPop;
	/**
	 * Integer, so an unset municipality number stays null.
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
	private Calendar zastDatNar;
	private String zastEvCislo;
	private String zastIc;
	private String zastJmeno;
	private String zastKod;
	private String zastNazev;
	private String zastPrijmeni;
	private String zastTyp;

	public String getKodFinUrad() {
		return kodFinUrad;
	}

	public void setKodFinUrad(String kodFinUrad) {
		this.kodFinUrad = kodFinUrad;
	}

	public String getKodUzemPrac() {
		return kodUzemPrac;
	}

	public void setKodUzemPrac(String kodUzemPrac) {
		this.kodUzemPrac = kodUzemPrac;
	}

	public Calendar getDatumZjist() {
		return datumZjist;
	}

	public void setDatumZjist(Calendar datumZjist) {
		this.datumZjist = datumZjist;
	}

	public String getKodRozl() {
		return kodRozl;
	}

	public void setKodRozl(String kodRozl) {
		this.kodRozl = kodRozl;
	}

	public Calendar getDatumIns() {
		return datumIns;
	}

	public void setDatumIns(Calendar datumIns) {
		this.datumIns = datumIns;
	}

	public Calendar getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(Calendar datumOd) {
		this.datumOd = datumOd;
	}

	public Calendar getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(Calendar datumDo) {
		this.datumDo = datumDo;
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

	/**
	 * Stores the arguments as given. A null list is accepted and is returned as null.
	 */
	public FinPodkladyVyucDane(int rok, boolean zalohova, List<PodkladyFinInfo> podkladyRokFinInfo) {
		this.rok = rok;
		this.zalohova = zalohova;
		this.podkladyRokFinInfo = podkladyRokFinInfo;
	}

	/**
	 * Fixed at construction and independent of datumOd and datumDo, which may describe a different
	 * span.
	 */
	public int getRok() {
		return rok;
	}

	/**
	 * true selects the advance form and false the withholding form.
	 */
	public boolean isZalohova() {
		return zalohova;
	}

	/**
	 * The live list given at construction, one entry per month.
	 */
	public List<PodkladyFinInfo> getPodkladyRokFinInfo() {
		return podkladyRokFinInfo;
	}

	public String getTypHlaseni() {
		return typHlaseni;
	}

	/**
	 * Replaces the default "B" with any value, including null, without checking it.
	 */
	public void setTypHlaseni(String typHlaseni) {
		this.typHlaseni = typHlaseni;
	}
}
