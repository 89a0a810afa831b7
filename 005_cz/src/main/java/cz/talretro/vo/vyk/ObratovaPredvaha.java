/*
 * Maps each row of its source to an object for one Ucet in one Mena and one UcetniObdobi, carrying
 * a nazevUctu, four names and eleven double amounts: pocatek, zustatek and their Md and Dal parts,
 * pocatekMesic, and obrat totals in Vse and Vyb variants. As in the other entities, the
 * annotations sit on the getters, so the provider works through the getter/setter pairs. The
 * nazev, nazevA, nazevB and nazevC accessors implement NazevAbcable, so code written against that
 * interface can read or set the names without knowing this class.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;

@SuppressWarnings("serial")
@Entity
public class ObratovaPredvaha extends AbstractVykaz implements NazevAbcable, Serializable {

	public static final boolean CACHEABLE = false;
	
	/**
	 * These constants give property names, not column names: OBRAT_MD_VSE is "obratMdVse" while
	 * its column is obrMd_vse, and POCATEK is "pocatek" against the column Pocatek, so they fit
	 * JPQL or criteria paths but not native SQL.
	 */
	public static final String ID_OBRATOVA_PREDVAHA = "idObratovaPredvaha";
	public static final String UCET = "ucet";
	public static final String MENA = "mena";
	public static final String UCETNI_OBDOBI= "ucetniObdobi";
	public static final String NAZEV_UCTU = "nazevUctu";
	public static final String NAZEV = "nazev";
	public static final String NAZEV_A = "nazevA";
	public static final String NAZEV_B = "nazevB";
	public static final String NAZEV_C = "nazevC";
	public static final String POCATEK = "pocatek";
	public static final String POCATEK_MD = "pocatekMd";
	public static final String POCATEK_DAL = "pocatekDal";
	public static final String POCATEK_MESIC = "pocatekMesic";
	public static final String ZUSTATEK = "zustatek";
	public static final String ZUSTATEK_MD = "zustatekMd";
	public static final String ZUSTATEK_DAL = "zustatekDal";
	public static final String OBRAT_MD_VSE = "obratMdVse";
	public static final String OBRAT_DAL_VSE = "obratDalVse";
	public static final String OBRAT_MD_VYB = "obratMdVyb";
	public static final String OBRAT_DAL_VYB = "obratDalVyb";
		
	/**
	 * The id and all amounts are primitives, so a new instance starts at 0 and 0.0, and a NULL
	 * read from any of these columns cannot be represented by the field.
	 */
	private long idObratovaPredvaha;
	private Ucet ucet;
	private Mena mena;
	private UcetniObdobi ucetniObdobi;
	private String nazevUctu;
	private String nazev;
	private String nazevA;
	private String nazevB;
	private String nazevC;
	private double pocatek;
	private double pocatekMd;
	private double pocatekDal;
	private double pocatekMesic;
	private double zustatek;
	private double zustatekMd;
	private double zustatekDal;
	private double obratMdVse;
	private double obratDalVse;
	private double obratMdVyb;
	private double obratDalVyb;

	public ObratovaPredvaha() {
	}

	@Id
    @Column(name = "idObratovaPredvaha")
	public long getIdObratovaPredvaha() {
		return this.idObratovaPredvaha;
	}

	public void setIdObratovaPredvaha(long idObratovaPredvaha) {
		this.idObratovaPredvaha = idObratovaPredvaha;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idUcet")
	public Ucet getUcet() {
		return this.ucet;
	}

	public void setUcet(Ucet ucet) {
		this.ucet = ucet;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idMeny")
	public Mena getMena() {
		return this.mena;
	}

	public void setMena(Mena mena) {
		this.mena = mena;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idUcetObdobi")
	public UcetniObdobi getUcetniObdobi() {
		return this.ucetniObdobi;
	}

	public void setUcetniObdobi(UcetniObdobi ucetniObdobi) {
		this.ucetniObdobi = ucetniObdobi;
	}

	@Column(name = "nazevUctu")
	public String getNazevUctu() {
		return this.nazevUctu;
	}

	public void setNazevUctu(String nazevUctu) {
		this.nazevUctu = nazevUctu;
	}

	@Override
	@Column(name = "nazev")
	public String getNazev() {
		return this.nazev;
	}

	@Override
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	@Override
	@Column(name = "nazevA")
	public String getNazevA() {
		return this.nazevA;
	}

	@Override
	public void setNazevA(String nazevA) {
		this.nazevA = nazevA;
	}

	@Override
	@Column(name = "nazevB")
	public String getNazevB() {
		return this.nazevB;
	}

	@Override
	public void setNazevB(String nazevB) {
		this.nazevB = nazevB;
	}

	@Override
	@Column(name = "nazevC")
	public String getNazevC() {
		return this.nazevC;
	}

	@Override
	public void setNazevC(String nazevC) {
		this.nazevC = nazevC;
	}

	/**
	 * From here on the column names start with a capital letter (Pocatek, PocatekMd and so on).
	 * Whether the database treats that case as significant depends on its identifier rules, so
	 * keep the spelling when the schema moves.
	 */
	@Column(name = "Pocatek")
	public double getPocatek() {
		return this.pocatek;
	}

	public void setPocatek(double pocatek) {
		this.pocatek = pocatek;
	}

	@Column(name = "PocatekMd")
	public double getPocatekMd() {
		return this.pocatekMd;
	}

	public void setPocatekMd(double pocatekMd) {
		this.pocatekMd = pocatekMd;
	}

	@Column(name = "PocatekDal")
	public double getPocatekDal() {
		return this.pocatekDal;
	}

	public void setPocatekDal(double pocatekDal) {
		this.pocatekDal = pocatekDal;
	}

	@Column(name = "PocatekMesic")
	public double getPocatekMesic() {
		return this.pocatekMesic;
	}

	public void setPocatekMesic(double pocatekMesic) {
		this.pocatekMesic = pocatekMesic;
	}

	@Column(name = "Zustatek")
	public double getZustatek() {
		return this.zustatek;
	}

	public void setZustatek(double zustatek) {
		this.zustatek = zustatek;
	}

	@Column(name = "ZustatekMd")
	public double getZustatekMd() {
		return this.zustatekMd;
	}

	public void setZustatekMd(double zustatekMd) {
		this.zustatekMd = zustatekMd;
	}

	@Column(name = "ZustatekDal")
	public double getZustatekDal() {
		return this.zustatekDal;
	}

	public void setZustatekDal(double zustatekDal) {
		this.zustatekDal = zustatekDal;
	}

	@Column(name = "obrMd_vse")
	public double getObratMdVse() {
		return this.obratMdVse;
	}

	public void setObratMdVse(double obratMdVse) {
		this.obratMdVse = obratMdVse;
	}

	@Column(name = "obrDal_vse")
	public double getObratDalVse() {
		return this.obratDalVse;
	}

	public void setObratDalVse(double obratDalVse) {
		this.obratDalVse = obratDalVse;
	}

	@Column(name = "obrMd_vybrane")
	public double getObratMdVyb() {
		return this.obratMdVyb;
	}

	public void setObratMdVyb(double obratMdVyb) {
		this.obratMdVyb = obratMdVyb;
	}

	@Column(name = "obrDal_vybrane")
	public double getObratDalVyb() {
		return this.obratDalVyb;
	}

	public void setObratDalVyb(double obratDalVyb) {
		this.obratDalVyb = obratDalVyb;
	}

}
