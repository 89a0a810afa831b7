/*
 * Holds the figures and identifying data of one monthly report as a plain mutable value object.
 * The year and month are fixed when the object is created; every other value is written by callers
 * through setters and read back through getters. No setter checks, rounds or derives anything, so
 * totals, differences and counts stay exactly as the caller supplied them and are never recomputed
 * from one another here. The only computed value is the combined year-month int, which getRokMesic
 * gets from LegislVystupyHelper on each call. Per-person rows for the employer-side reduction are
 * held as a list of CsszPrehledPojistneOsoba.
 */
package cz.talretro.vo.reports;

import cz.talretro.service.mzdy.impl.LegislVystupyHelper;

import java.util.Calendar;
import java.util.List;

/**
 * Fields that are never set keep Java defaults: 0 for int, false for boolean, and null for String,
 * Calendar and List. Their getters return those defaults rather than failing, so a partly filled
 * instance is indistinguishable from one filled with zeros.
 */
public class CsszPrehledPojistne {

	/**
	 * Final and assigned only in the constructor, so the year cannot change after creation; no
	 * range check is applied and any int is accepted.
	 */
	private final int rok;

	/**
	 * Final like rok and stored exactly as passed; nothing here checks it against 1..12 or 0..11,
	 * so the month numbering is whatever the caller hands in.
	 */
	private final int mesic;

	/**
	 * First of the text fields; like the other String fields it starts as null and is stored as
	 * given, without trimming, length checks or null-to-empty conversion.
	 */
	private String kodOssz;

	private String nazevOssz;

	private String firmaNazev;

	private String firmaIco;

	private String firmaVs;

	private String firmaUlice;

	private String firmaCisloDomu;

	private String firmaObec;

	private String firmaPsc;

	private String firmaStat;

	/**
	 * First of the numeric figures. Every count and amount in this class is an int, so values
	 * carry no fractional part, and any rounding has to happen before the setter is called.
	 */
	private int zamestnancu;

	private int uhrnVymerovacichZakladu;

	/**
	 * Kept independently of uhrnVymerovacichZakladu; setting one does not update the other, so the
	 * caller is responsible for keeping base and amount consistent.
	 */
	private int uhrnPojistneho;

	private int uhrnPojistnehoZamestnance;

	private int uhrnVymerovacichZakladuDuchSpor;

	private int uhrnPojistnehoDuchSpor;

	private int uhrnVymerovacichZakladuDuchNespor;

	private int uhrnPojistnehoDuchNespor;

	private int uhrnVymerovacichZakladuDuchodove;

	private int uhrnPojistnehoDuchodove;

	/**
	 * This field and pojistneCelkem are stored values, not sums of the fields above them. A caller
	 * that changes any component must set these totals again, or the getters keep returning the
	 * old totals.
	 */
	private int pojistneFirmaCelkem;

	private int pojistneCelkem;

	private int slevyPocetZamestnancu;

	private int slevyVyse;

	/**
	 * Stored, not computed from pojistneCelkem and slevyVyse. Its sign is whatever the caller
	 * passes, since int accepts negative values.
	 */
	private int rozdilPojistneSlevy;

	/**
	 * Defaults to false. The class neither clears nor ignores spFirmaZaklSniz when this flag is
	 * false, so code reading the base must check the flag itself.
	 */
	private boolean spFirmaSnizZap;

	private int spFirmaZaklSniz;

	private int uhrnZuctovanychNahrad;

	/**
	 * Not derived from uhrnZuctovanychNahrad. Only an int can be stored, so a caller halving 1001
	 * must choose 500 or 501 itself before calling the setter.
	 */
	private int polovinaZuctovanychNahrad;

	/**
	 * Each day or case count below is paired with an amount field. Every field is set separately,
	 * and nothing ties a count to its amount; a count of 0 with a nonzero amount is stored as is.
	 */
	private int nemocenskeDny;

	private int nemocenskeCastka;

	private int osetrovneDny;

	private int osetrovneCastka;

	private int vypomocMaterstviPripady;

	private int vypomocMaterstviCastka;

	private int vyrovnavaciPrispevekMaterstviPripady;

	private int vyrovnavaciPrispevekMaterstviCastka;

	/**
	 * Stored separately from the individual benefit amounts above. For example, amounts of 300 and
	 * 200 make this 500 only if the caller sets it to 500.
	 */
	private int uhrnVyplacenychDavek;

	/**
	 * Another stored difference that is not recalculated when uhrnVyplacenychDavek or
	 * rozdilPojistneSlevy change later.
	 */
	private int rozdilPojistneSlevyDavky;

	private String bankaCisloUctu;

	private String oprPracJmeno;

	private String oprPracPrijmeni;

	private String oprPracTelefon;

	private String oprPracEmail;

	/**
	 * The Calendar object is kept by reference. A caller that later mutates the same object
	 * changes the date seen through getDatumVyplneni without calling the setter again.
	 */
	private Calendar datumVyplneni;

	private int pocetZamestnancuIzolacka;

	private int prispIzolacka;

	private int pojistneFirmaBezni;

	private int uhrnVymerovacichZakladuZachr;

	private int pojistneZamestnavateleZachranari;

	private int pojZamestnanecCelkem;

	private int uhrnVymerovacichZakladuRizikovi;

	private int pojistneZamestnavateleRizikovi;

	/**
	 * Count, base and amount for the employer-side reduction. Nothing compares
	 * pocetZamestnancuSlevaSpFirma with the size of the list below or checks that the amount
	 * matches the base.
	 */
	private int pocetZamestnancuSlevaSpFirma;
	private int vymZakladSlevaSpFirma;
	private int slevaSpFirma;
	/**
	 * Null until set. The getter returns the very list passed to the setter, so adding or removing
	 * rows through either reference changes what this object reports.
	 */
	private List<CsszPrehledPojistneOsoba> zamestnanciSlevaSpFirma;

	/**
	 * Employee-side counterpart of the group above. It carries only the three int figures, with no
	 * per-person list.
	 */
	private int pocetZamestnancuSlevaSpZamestnanci;
	private int vymZakladSlevaSpZamestnanci;
	private int slevaSpZamestnanci;

	/**
	 * An int code stored as given; it is 0 until set, and no set of allowed values is enforced
	 * here.
	 */
	private int kodSazby;


	/**
	 * Only rok and mesic are taken up front because they are final; every other value is filled in
	 * later through setters, in any order.
	 */
	public CsszPrehledPojistne(int rok, int mesic) {
		// Explicit call to Object's constructor; it does nothing beyond what Java would insert on
		// its own.
		super();
		this.rok = rok;
		this.mesic = mesic;
	}

	public int getRok() {
		return rok;
	}

	public int getMesic() {
		return mesic;
	}

	/**
	 * Not stored in a field. Each call passes the final rok and mesic to
	 * LegislVystupyHelper.getRokMesic and returns its int result unchanged.
	 */
	public int getRokMesic() {
		return LegislVystupyHelper.getRokMesic(rok, mesic);
	}

	public String getKodOssz() {
		return kodOssz;
	}

	public void setKodOssz(final String kodOssz) {
		this.kodOssz = kodOssz;
	}

	public String getNazevOssz() {
		return nazevOssz;
	}

	public void setNazevOssz(final String nazevOssz) {
		this.nazevOssz = nazevOssz;
	}

	public String getFirmaNazev() {
		return firmaNazev;
	}

	public void setFirmaNazev(final String firmaNazev) {
		this.firmaNazev = firmaNazev;
	}

	public String getFirmaIco() {
		return firmaIco;
	}

	public void setFirmaIco(final String firmaIco) {
		this.firmaIco = firmaIco;
	}

	public String getFirmaVs() {
		return firmaVs;
	}

	public void setFirmaVs(final String firmaVs) {
		this.firmaVs = firmaVs;
	}

	public String getFirmaUlice() {
		return firmaUlice;
	}

	public void setFirmaUlice(final String firmaUlice) {
		this.firmaUlice = firmaUlice;
	}

	public String getFirmaCisloDomu() {
		return firmaCisloDomu;
	}

	public void setFirmaCisloDomu(final String firmaCisloDomu) {
		this.firmaCisloDomu = firmaCisloDomu;
	}

	public String getFirmaObec() {
		return firmaObec;
	}

	public void setFirmaObec(final String firmaObec) {
		this.firmaObec = firmaObec;
	}

	public String getFirmaPsc() {
		return firmaPsc;
	}

	public void setFirmaPsc(final String firmaPsc) {
		this.firmaPsc = firmaPsc;
	}

	public String getFirmaStat() {
		return firmaStat;
	}

	public void setFirmaStat(final String firmaStat) {
		this.firmaStat = firmaStat;
	}

	public int getZamestnancu() {
		return zamestnancu;
	}

	/**
	 * Accepts any int, including negative values. Nothing compares it with slevyPocetZamestnancu
	 * or the other per-reduction counts.
	 */
	public void setZamestnancu(final int zamestnancu) {
		this.zamestnancu = zamestnancu;
	}

	public int getUhrnVymerovacichZakladu() {
		return uhrnVymerovacichZakladu;
	}

	public void setUhrnVymerovacichZakladu(final int uhrnVymerovacichZakladu) {
		this.uhrnVymerovacichZakladu = uhrnVymerovacichZakladu;
	}

	public int getUhrnPojistneho() {
		return uhrnPojistneho;
	}

	public void setUhrnPojistneho(final int uhrnPojistneho) {
		this.uhrnPojistneho = uhrnPojistneho;
	}

	public int getUhrnPojistnehoZamestnance() {
		return uhrnPojistnehoZamestnance;
	}

	public void setUhrnPojistnehoZamestnance(final int uhrnPojistnehoZamestnance) {
		this.uhrnPojistnehoZamestnance = uhrnPojistnehoZamestnance;
	}

	public int getUhrnVymerovacichZakladuDuchSpor() {
		return uhrnVymerovacichZakladuDuchSpor;
	}

	public void setUhrnVymerovacichZakladuDuchSpor(final int uhrnVymerovacichZakladuDuchSpor) {
		this.uhrnVymerovacichZakladuDuchSpor = uhrnVymerovacichZakladuDuchSpor;
	}

	public int getUhrnPojistnehoDuchSpor() {
		return uhrnPojistnehoDuchSpor;
	}

	public void setUhrnPojistnehoDuchSpor(final int uhrnPojistnehoDuchSpor) {
		this.uhrnPojistnehoDuchSpor = uhrnPojistnehoDuchSpor;
	}

	public int getUhrnVymerovacichZakladuDuchNespor() {
		return uhrnVymerovacichZakladuDuchNespor;
	}

	public void setUhrnVymerovacichZakladuDuchNespor(final int uhrnVymerovacichZakladuDuchNespor) {
		this.uhrnVymerovacichZakladuDuchNespor = uhrnVymerovacichZakladuDuchNespor;
	}

	public int getUhrnPojistnehoDuchNespor() {
		return uhrnPojistnehoDuchNespor;
	}

	public void setUhrnPojistnehoDuchNespor(final int uhrnPojistnehoDuchNespor) {
		this.uhrnPojistnehoDuchNespor = uhrnPojistnehoDuchNespor;
	}

	public int getUhrnVymerovacichZakladuDuchodove() {
		return uhrnVymerovacichZakladuDuchodove;
	}

	public void setUhrnVymerovacichZakladuDuchodove(final int uhrnVymerovacichZakladuDuchodove) {
		this.uhrnVymerovacichZakladuDuchodove = uhrnVymerovacichZakladuDuchodove;
	}

	public int getUhrnPojistnehoDuchodove() {
		return uhrnPojistnehoDuchodove;
	}

	public void setUhrnPojistnehoDuchodove(final int uhrnPojistnehoDuchodove) {
		this.uhrnPojistnehoDuchodove = uhrnPojistnehoDuchodove;
	}

	public int getPojistneFirmaCelkem() {
		return pojistneFirmaCelkem;
	}

	public void setPojistneFirmaCelkem(final int pojistneFirmaCelkem) {
		this.pojistneFirmaCelkem = pojistneFirmaCelkem;
	}

	public int getPojistneCelkem() {
		return pojistneCelkem;
	}

	public void setPojistneCelkem(final int pojistneCelkem) {
		this.pojistneCelkem = pojistneCelkem;
	}

	public int getSlevyPocetZamestnancu() {
		return slevyPocetZamestnancu;
	}

	public void setSlevyPocetZamestnancu(final int slevyPocetZamestnancu) {
		this.slevyPocetZamestnancu = slevyPocetZamestnancu;
	}

	public int getSlevyVyse() {
		return slevyVyse;
	}

	public void setSlevyVyse(final int slevyVyse) {
		this.slevyVyse = slevyVyse;
	}

	public int getRozdilPojistneSlevy() {
		return rozdilPojistneSlevy;
	}

	public void setRozdilPojistneSlevy(final int rozdilPojistneSlevy) {
		this.rozdilPojistneSlevy = rozdilPojistneSlevy;
	}

	/**
	 * Uses the is prefix that bean-style property access expects for a primitive boolean, unlike
	 * the get prefix on the other getters.
	 */
	public boolean isSpFirmaSnizZap() {
		return spFirmaSnizZap;
	}

	public void setSpFirmaSnizZap(final boolean spFirmaSnizZap) {
		this.spFirmaSnizZap = spFirmaSnizZap;
	}

	public int getSpFirmaZaklSniz() {
		return spFirmaZaklSniz;
	}

	public void setSpFirmaZaklSniz(final int spFirmaZaklSniz) {
		this.spFirmaZaklSniz = spFirmaZaklSniz;
	}

	public int getUhrnZuctovanychNahrad() {
		return uhrnZuctovanychNahrad;
	}

	public void setUhrnZuctovanychNahrad(final int uhrnZuctovanychNahrad) {
		this.uhrnZuctovanychNahrad = uhrnZuctovanychNahrad;
	}

	public int getPolovinaZuctovanychNahrad() {
		return polovinaZuctovanychNahrad;
	}

	public void setPolovinaZuctovanychNahrad(final int polovinaZuctovanychNahrad) {
		this.polovinaZuctovanychNahrad = polovinaZuctovanychNahrad;
	}

	public int getNemocenskeDny() {
		return nemocenskeDny;
	}

	public void setNemocenskeDny(final int nemocenskeDny) {
		this.nemocenskeDny = nemocenskeDny;
	}

	public int getNemocenskeCastka() {
		return nemocenskeCastka;
	}

	public void setNemocenskeCastka(final int nemocenskeCastka) {
		this.nemocenskeCastka = nemocenskeCastka;
	}

	public int getOsetrovneDny() {
		return osetrovneDny;
	}

	public void setOsetrovneDny(final int osetrovneDny) {
		this.osetrovneDny = osetrovneDny;
	}

	public int getOsetrovneCastka() {
		return osetrovneCastka;
	}

	public void setOsetrovneCastka(final int osetrovneCastka) {
		this.osetrovneCastka = osetrovneCastka;
	}

	public int getVypomocMaterstviPripady() {
		return vypomocMaterstviPripady;
	}

	public void setVypomocMaterstviPripady(final int vypomocMaterstviPripady) {
		this.vypomocMaterstviPripady = vypomocMaterstviPripady;
	}

	public int getVypomocMaterstviCastka() {
		return vypomocMaterstviCastka;
	}

	public void setVypomocMaterstviCastka(final int vypomocMaterstviCastka) {
		this.vypomocMaterstviCastka = vypomocMaterstviCastka;
	}

	public int getVyrovnavaciPrispevekMaterstviPripady() {
		return vyrovnavaciPrispevekMaterstviPripady;
	}

	public void setVyrovnavaciPrispevekMaterstviPripady(final int vyrovnavaciPrispevekMaterstviPripady) {
		this.vyrovnavaciPrispevekMaterstviPripady = vyrovnavaciPrispevekMaterstviPripady;
	}

	public int getVyrovnavaciPrispevekMaterstviCastka() {
		return vyrovnavaciPrispevekMaterstviCastka;
	}

	public void setVyrovnavaciPrispevekMaterstviCastka(final int vyrovnavaciPrispevekMaterstviCastka) {
		this.vyrovnavaciPrispevekMaterstviCastka = vyrovnavaciPrispevekMaterstviCastka;
	}

	public int getUhrnVyplacenychDavek() {
		return uhrnVyplacenychDavek;
	}

	public void setUhrnVyplacenychDavek(final int uhrnVyplacenychDavek) {
		this.uhrnVyplacenychDavek = uhrnVyplacenychDavek;
	}

	public int getRozdilPojistneSlevyDavky() {
		return rozdilPojistneSlevyDavky;
	}

	public void setRozdilPojistneSlevyDavky(final int rozdilPojistneSlevyDavky) {
		this.rozdilPojistneSlevyDavky = rozdilPojistneSlevyDavky;
	}

	public String getBankaCisloUctu() {
		return bankaCisloUctu;
	}

	public void setBankaCisloUctu(final String bankaCisloUctu) {
		this.bankaCisloUctu = bankaCisloUctu;
	}

	public String getOprPracJmeno() {
		return oprPracJmeno;
	}

	public void setOprPracJmeno(final String oprPracJmeno) {
		this.oprPracJmeno = oprPracJmeno;
	}

	public String getOprPracPrijmeni() {
		return oprPracPrijmeni;
	}

	public void setOprPracPrijmeni(final String oprPracPrijmeni) {
		this.oprPracPrijmeni = oprPracPrijmeni;
	}

	public String getOprPracTelefon() {
		return oprPracTelefon;
	}

	public void setOprPracTelefon(final String oprPracTelefon) {
		this.oprPracTelefon = oprPracTelefon;
	}

	public String getOprPracEmail() {
		return oprPracEmail;
	}

	public void setOprPracEmail(final String oprPracEmail) {
		this.oprPracEmail = oprPracEmail;
	}

	public Calendar getDatumVyplneni() {
		return datumVyplneni;
	}

	/**
	 * Null is accepted and simply clears the stored date; the object is kept, not copied.
	 */
	public void setDatumVyplneni(final Calendar datumVyplneni) {
		this.datumVyplneni = datumVyplneni;
	}

	public int getKodSazby() {
		return kodSazby;
	}

	public void setKodSazby(final int kodSazby) {
		this.kodSazby = kodSazby;
	}

	public int getPocetZamestnancuIzolacka() {
		return pocetZamestnancuIzolacka;
	}

	public void setPocetZamestnancuIzolacka(final int pocetZamestnancuIzolacka) {
		this.pocetZamestnancuIzolacka = pocetZamestnancuIzolacka;
	}

	public int getPrispIzolacka() {
		return prispIzolacka;
	}

	public void setPrispIzolacka(final int prispIzolacka) {
		this.prispIzolacka = prispIzolacka;
	}

	public int getPojistneFirmaBezni() {
		return pojistneFirmaBezni;
	}

	/**
	 * The parameter name differs from the field, and the value is stored unchanged.
	 */
	public void setPojistneFirmaBezni(final int pojBez) {
		this.pojistneFirmaBezni = pojBez;
	}

	public int getUhrnVymerovacichZakladuZachr() {
		return uhrnVymerovacichZakladuZachr;
	}

	public void setUhrnVymerovacichZakladuZachr(final int uhrnVymerovacichZakladuZachr) {
		this.uhrnVymerovacichZakladuZachr = uhrnVymerovacichZakladuZachr;
	}

	public int getPojistneZamestnavateleZachranari() {
		return pojistneZamestnavateleZachranari;
	}

	public void setPojistneZamestnavateleZachranari(final int pojistneZamestnavateleZachranari) {
		this.pojistneZamestnavateleZachranari = pojistneZamestnavateleZachranari;
	}

	public int getPojZamestnanecCelkem() {
		return pojZamestnanecCelkem;
	}

	public void setPojZamestnanecCelkem(final int pojZamestnanecCelkem) {
		this.pojZamestnanecCelkem = pojZamestnanecCelkem;
	}

	public int getPojistneZamestnavateleRizikovi() {
		return pojistneZamestnavateleRizikovi;
	}

	public void setPojistneZamestnavateleRizikovi(final int pojistneZamestnavateleRizikovi) {
		this.pojistneZamestnavateleRizikovi = pojistneZamestnavateleRizikovi;
	}

	public int getUhrnVymerovacichZakladuRizikovi() {
		return uhrnVymerovacichZakladuRizikovi;
	}

	public void setUhrnVymerovacichZakladuRizikovi(final int uhrnVymerovacichZakladuRizikovi) {
		this.uhrnVymerovacichZakladuRizikovi = uhrnVymerovacichZakladuRizikovi;
	}

	public int getPocetZamestnancuSlevaSpFirma() {
		return pocetZamestnancuSlevaSpFirma;
	}

	public void setPocetZamestnancuSlevaSpFirma(final int pocetZamestnancuSlevaSpFirma) {
		this.pocetZamestnancuSlevaSpFirma = pocetZamestnancuSlevaSpFirma;
	}

	public int getVymZakladSlevaSpFirma() {
		return vymZakladSlevaSpFirma;
	}

	public void setVymZakladSlevaSpFirma(final int vymZakladSlevaSpFirma) {
		this.vymZakladSlevaSpFirma = vymZakladSlevaSpFirma;
	}

	public int getSlevaSpFirma() {
		return slevaSpFirma;
	}

	public void setSlevaSpFirma(final int slevaSpFirma) {
		this.slevaSpFirma = slevaSpFirma;
	}

	public List<CsszPrehledPojistneOsoba> getZamestnanciSlevaSpFirma() {
		return zamestnanciSlevaSpFirma;
	}

	/**
	 * Accepts null and empty lists alike, with no conversion between them, so code iterating
	 * getZamestnanciSlevaSpFirma must handle null itself.
	 */
	public void setZamestnanciSlevaSpFirma(final List<CsszPrehledPojistneOsoba> zamestnanciSlevaSpFirma) {
		this.zamestnanciSlevaSpFirma = zamestnanciSlevaSpFirma;
	}

	public int getPocetZamestnancuSlevaSpZamestnanci() {
		return pocetZamestnancuSlevaSpZamestnanci;
	}

	public void setPocetZamestnancuSlevaSpZamestnanci(final int pocetZamestnancuSlevaSpZamestnanci) {
		this.pocetZamestnancuSlevaSpZamestnanci = pocetZamestnancuSlevaSpZamestnanci;
	}

	public int getSlevaSpZamestnanci() {
		return slevaSpZamestnanci;
	}

	public void setSlevaSpZamestnanci(final int slevaSpZamestnanci) {
		this.slevaSpZamestnanci = slevaSpZamestnanci;
	}

	public int getVymZakladSlevaSpZamestnanci() {
		return vymZakladSlevaSpZamestnanci;
	}

	public void setVymZakladSlevaSpZamestnanci(final int vymZakladSlevaSpZamestnanci) {
		this.vymZakladSlevaSpZamestnanci = vymZakladSlevaSpZamestnanci;
	}

}
