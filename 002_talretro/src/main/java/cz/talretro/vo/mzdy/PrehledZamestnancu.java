package cz.talretro.vo.mzdy;

import cz.talretro.vo.vyk.AbstractVykaz;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Entitni trida uchovavajici data o prehledu zamestnancu.
 * 
 */
@Entity
public class PrehledZamestnancu extends AbstractVykaz implements Serializable {

	/** Priznak cachovani tridy, vychozi je false */
	public static final boolean CACHEABLE = false;
	
	
	//PROPERTY
	/** (Soukromy) klic tridy v ORM */
	public static final String ID_PREHLED_ZAMESTNANCU = "idPrehledZamestnancu";
	/** Rok */
	public static final String ROK = "rok";
	/** Osobni cislo zamestnance */
	public static final String OSB_CIS = "osbCis";
	/** Jmeno osoby, pro kterou vykazujete pracovni pomer */
	public static final String JMENO = "jmeno";
	/** Funkce zamestnance */
	public static final String FUNKCE = "funkce";
	/** Datum narozeni zamestnance */
	public static final String DAT_NAROZ = "datNaroz";
	/** Odpocet na deti */
	public static final String ODPOCET_DETI = "odpocetDeti";
	/** Datum zacatku pracovniho pomeru */
	public static final String ZACATEK = "zacatek";
	/** Datum ukonceni pracovniho pomeru */
	public static final String KONEC_POMERU = "konecPomeru";
	/** Datum konce zkusebni doby */
	public static final String KONEC_ZKUS_DOBY = "konecZkusDoby";
	/** Datum konce urcite doby */
	public static final String KONEC_URCITE_DOBY = "konecUrciteDoby";
	/** Uvazek v hodinach tydne */
	public static final String UVAZ_HOD_TYDNE = "uvazHodTydne";
	/** Koeficient uvazku */
	public static final String UVAZ_KOEF = "uvazKoef";
	/** Dovolena na pocatku obdobi */
	public static final String DOVOL_POCATEK = "dovolPocatek";
	/** Vybrana dovolena */
	public static final String DOVOL_VYBRANO = "dovolVybrano";
	/** Zbyvajici dovolena */
	public static final String DOVOL_ZBYVA = "dovolZbyva";
	/** Pracovnepravni prumer */
	public static final String PRAC_PRAV_PRUM = "pracPravPrum";
	/** Odpracovana doba */
	public static final String DOBA_ODPR = "dobaOdpr";
	/** Osoba */
	public static final String OSOBA = "osoba";
	/** Pracovni pomer, ke kteremu tento udaj patri */
	public static final String PRAC_POM = "pracPom";
	/** Typ pracovniho pomeru */
	public static final String TYP_PRAC_POM = "typPracPom";
	

	/** (Soukromy) klic tridy v ORM */
	private long idPrehledZamestnancu;
	/** Rok */
	private int rok;
	/** Osobni cislo zamestnance */
	private String osbCis;
	/** Jmeno osoby, pro kterou vykazujete pracovni pomer */
	private String jmeno;
	/** Funkce zamestnance */
	private String funkce;
	/** Datum narozeni zamestnance */
	private Calendar datNaroz;
	/** Odpocet na deti */
	private int odpocetDeti;
	/** Datum zacatku pracovniho pomeru */
	private Calendar zacatek;
	/** Datum ukonceni pracovniho pomeru */
	private Calendar konecPomeru;
	/** Datum konce zkusebni doby */
	private Calendar konecZkusDoby;
	/** Datum konce urcite doby */
	private Calendar konecUrciteDoby;
	/** Uvazek v hodinach tydne */
	private double uvazHodTydne;
	/** Koeficient uvazku */
	private double uvazKoef;
	/** Dovolena na pocatku obdobi */
	private double dovolPocatek;
	/** Vybrana dovolena */
	private double dovolVybrano;
	/** Zbyvajici dovolena */
	private double dovolZbyva;
	/** Pracovnepravni prumer */
	private double pracPravPrum;
	/** Odpracovana doba */
	private double dobaOdpr;
	/** Osoba */
	private Osoba osoba;
	/** Pracovni pomer, ke kteremu tento udaj patri */
	private PracPom pracPom;
	/** Typ pracovniho pomeru */
	private TypPracPom typPracPom;
	
	//getter/setter
	@Id
	@Column(name=ID_PREHLED_ZAMESTNANCU)
	public long getIdPrehledZamestnancu() {
		// The annotations sit on the getters, as in PrehledPracPomJmhz, so Hibernate loads and
		// stores every property through these methods.
		return idPrehledZamestnancu;
	}

	
	public void setIdPrehledZamestnancu(long idPrehledZamestnancu) {
		this.idPrehledZamestnancu = idPrehledZamestnancu;
	}
	
	
	/**
	 * Primitive int, so a NULL rok cannot be loaded. An unset year is 0.
	 */
	@Column(name=ROK)
	public int getRok() {
		return rok;
	}

	
	public void setRok(int rok) {
		this.rok = rok;
	}

	
	@Column(name=OSB_CIS)
	public String getOsbCis() {
		return this.osbCis;
	}

	
	public void setOsbCis(String osbCis) {
		this.osbCis = osbCis;
	}

	
	@Column(name=JMENO)
	public String getJmeno() {
		return this.jmeno;
	}

	
	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	
	@Column(name=FUNKCE)
	public String getFunkce() {
		return funkce;
	}

	
	public void setFunkce(String funkce) {
		this.funkce = funkce;
	}

	
	@Column(name=DAT_NAROZ)
	public Calendar getDatNaroz() {
		return datNaroz;
	}

	
	public void setDatNaroz(Calendar datNaroz) {
		this.datNaroz = datNaroz;
	}

	
	/**
	 * Like rok, this is 0 when unset and can never be null.
	 */
	@Column(name=ODPOCET_DETI)
	public int getOdpocetDeti() {
		return odpocetDeti;
	}

	public void setOdpocetDeti(int odpocetDeti) {
		this.odpocetDeti = odpocetDeti;
	}

	
	@Column(name=ZACATEK)
	public Calendar getZacatek() {
		return this.zacatek;
	}

	
	public void setZacatek(Calendar zacatek) {
		this.zacatek = zacatek;
	}

	
	@Column(name=KONEC_POMERU)
	public Calendar getKonecPomeru() {
		return this.konecPomeru;
	}

	
	public void setKonecPomeru(Calendar konecPomeru) {
		this.konecPomeru = konecPomeru;
	}
	
	
	/**
	 * Returns the stored Calendar itself, so in-place changes bypass the setter. Unlike the
	 * primitive fields, it may be null.
	 */
	@Column(name=KONEC_ZKUS_DOBY)
	public Calendar getKonecZkusDoby() {
		return konecZkusDoby;
	}

	
	public void setKonecZkusDoby(Calendar konecZkusDoby) {
		this.konecZkusDoby = konecZkusDoby;
	}

	
	@Column(name=KONEC_URCITE_DOBY)
	public Calendar getKonecUrciteDoby() {
		return konecUrciteDoby;
	}

	
	public void setKonecUrciteDoby(Calendar konecUrciteDoby) {
		this.konecUrciteDoby = konecUrciteDoby;
	}

	
	@Column(name=UVAZ_HOD_TYDNE)
	public double getUvazHodTydne() {
		return uvazHodTydne;
	}

	
	public void setUvazHodTydne(double uvazHodTydne) {
		this.uvazHodTydne = uvazHodTydne;
	}

	
	/**
	 * Held separately from uvazHodTydne. No code here derives one from the other, so keeping them
	 * consistent is up to the caller.
	 */
	@Column(name=UVAZ_KOEF)
	public double getUvazKoef() {
		return uvazKoef;
	}

	
	public void setUvazKoef(double uvazKoef) {
		this.uvazKoef = uvazKoef;
	}

	
	@Column(name=DOVOL_POCATEK)
	public double getDovolPocatek() {
		return dovolPocatek;
	}

	
	public void setDovolPocatek(double dovolPocatek) {
		this.dovolPocatek = dovolPocatek;
	}

	
	@Column(name=DOVOL_VYBRANO)
	public double getDovolVybrano() {
		return dovolVybrano;
	}

	
	public void setDovolVybrano(double dovolVybrano) {
		this.dovolVybrano = dovolVybrano;
	}

	
	@Column(name=DOVOL_ZBYVA)
	public double getDovolZbyva() {
		return dovolZbyva;
	}

	
	/**
	 * Stored as given. Nothing here keeps it equal to dovolPocatek minus dovolVybrano: with 25 and
	 * 10, the value is not 15 unless a caller sets it.
	 */
	public void setDovolZbyva(double dovolZbyva) {
		this.dovolZbyva = dovolZbyva;
	}

	
	@Column(name=PRAC_PRAV_PRUM)
	public double getPracPravPrum() {
		return pracPravPrum;
	}

	
	public void setPracPravPrum(double pracPravPrum) {
		this.pracPravPrum = pracPravPrum;
	}

	
	@Column(name=DOBA_ODPR)
	public double getDobaOdpr() {
		return dobaOdpr;
	}

	
	public void setDobaOdpr(double dobaOdpr) {
		this.dobaOdpr = dobaOdpr;
	}

	
	/**
	 * Lazy: reading it after the session has closed can end in LazyInitializationException.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idOsoba")
	public Osoba getOsoba() {
		return this.osoba;
	}

	
	public void setOsoba(Osoba osoba) {
		this.osoba = osoba;
	}

	
	/**
	 * Unlike the pracPom mapping in PrehledPracPomJmhz, this join column is insertable and
	 * updatable, so setPracPom here does write idPracPom on flush.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idPracPom")
	public PracPom getPracPom() {
		return this.pracPom;
	}

	
	public void setPracPom(PracPom pracPom) {
		this.pracPom = pracPom;
	}

	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idTypPracPom")
	public TypPracPom getTypPracPom() {
		return this.typPracPom;
	}

	
	public void setTypPracPom(TypPracPom typPracPom) {
		this.typPracPom = typPracPom;
	}
}
