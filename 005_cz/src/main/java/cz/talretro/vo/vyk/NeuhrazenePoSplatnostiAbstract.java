/*
 * Holds the persistent fields shared by NeuhrazenePoSplatnosti and NeuhrazenePoSplatnosti2 as a
 * mapped superclass of Doklad. It uses property access, since the mapping annotations sit on
 * getters. Each row is keyed by idPoSplatnosti and links to its DoklFak, to an optional DoklFak in
 * dokladOpravaDph and to a set of VybKlic. Each subclass decides whether obnovaDph is stored or
 * computed.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

/**
 * Společný základ pohledů na neuhrazené doklady po splatnosti.
 * @see NeuhrazenePoSplatnosti
 * @see NeuhrazenePoSplatnosti2
 */
@MappedSuperclass
public abstract class NeuhrazenePoSplatnostiAbstract extends Doklad implements DoklVykazAPI {
    public static final boolean CACHEABLE = false;

    public static final String ID_DOKL = "idDokl";
    public static final String ID_PO_SPLATNOSTI = "idPoSplatnosti";
    public static final String SUBMODUL = "subModul";
    public static final String FAKTUROVANO = "fakturovano";
    public static final String SUM_CELKEM_AKT = "sumCelkemAkt";
    public static final String UHRAZENO = "uhrazeno";
    public static final String VRACENI_DPH = "vraceniDph";

    public static final String OBNOVA_DPH = "obnovaDph";
    public static final String DOKLAD_OPRAVA_DPH = "dokladOpravaDph";
    public static final String DOKL_FAK = "doklFak";
    public static final String RADEK_KRACENI_DPH = "radekKraceniDph";
    public static final String POUZIT_RADEK_KRACENI_DPH = "pouzitRadekKraceniDph";
    public static final String VYZADUJE_KOEFICIENT = "vyzadujeKoeficient";

    private long idPoSplatnosti;
    private int idDokl;
    private boolean subModul;
    private double fakturovano;
    private double sumCelkemAkt;
    private double uhrazeno;
    private boolean vraceniDph;
    private DoklFak dokladOpravaDph;

    private DoklFak doklFak;
    private boolean radekKraceniDph;
    private boolean pouzitRadekKraceniDph;
    private boolean vyzadujeKoeficient;

	/**
	 * The ORM identity, kept separate from idDokl, which is what getId returns.
	 */
	@Id
	@Column(name = ID_PO_SPLATNOSTI)
	public long getIdPoSplatnosti() {
		return idPoSplatnosti;
	}

	public void setIdPoSplatnosti(long idPoSplatnosti) {
		this.idPoSplatnosti = idPoSplatnosti;
	}

	/**
	 * Because this returns idDokl, two rows sharing an idDokl give the same getId while remaining
	 * distinct entities.
	 */
	@Override
	@Transient
	public int getId() {
		return getIdDokl();
	}

	@Column(name = FAKTUROVANO)
	public double getFakturovano() {
		return fakturovano;
	}

	public void setFakturovano(double fakturovano) {
		this.fakturovano = fakturovano;
	}

	@Column(name = SUM_CELKEM_AKT)
	public double getSumCelkemAkt() {
		return sumCelkemAkt;
	}

	public void setSumCelkemAkt(double sumCelkemAkt) {
		this.sumCelkemAkt = sumCelkemAkt;
	}

	@Column(name = UHRAZENO)
	public double getUhrazeno() {
		return uhrazeno;
	}

	public void setUhrazeno(double uhrazeno) {
		this.uhrazeno = uhrazeno;
	}

	/**
	 * Transient here so the base maps no column. NeuhrazenePoSplatnosti maps it to OBNOVA_DPH, and
	 * NeuhrazenePoSplatnosti2 computes it.
	 */
	@Transient
    public abstract boolean isObnovaDph();

	@Column(name = VRACENI_DPH)
	public boolean isVraceniDph() {
		return vraceniDph;
	}

	public void setVraceniDph(boolean vraceniDph) {
		this.vraceniDph = vraceniDph;
	}

	@Column(name = RADEK_KRACENI_DPH)
	public boolean isRadekKraceniDph() {
		return radekKraceniDph;
	}

	public void setRadekKraceniDph(boolean radekKraceniDph) {
		this.radekKraceniDph = radekKraceniDph;
	}

	@Column(name = POUZIT_RADEK_KRACENI_DPH)
	public boolean isPouzitRadekKraceniDph() {
		return pouzitRadekKraceniDph;
	}

	public void setPouzitRadekKraceniDph(boolean pouzitRadekKraceniDph) {
		this.pouzitRadekKraceniDph = pouzitRadekKraceniDph;
	}

	@Column(name = VYZADUJE_KOEFICIENT)
	public boolean isVyzadujeKoeficient() {
		return vyzadujeKoeficient;
	}

	public void setVyzadujeKoeficient(boolean vyzadujeKoeficient) {
		this.vyzadujeKoeficient = vyzadujeKoeficient;
	}

	/**
	 * Lazy: the DoklFak joined through idDokladOpravaDph is fetched on first access. A null value
	 * means no such document is linked.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idDokladOpravaDph")
	public DoklFak getDokladOpravaDph() {
		return dokladOpravaDph;
	}

	public void setDokladOpravaDph(DoklFak dokladOpravaDph) {
		this.dokladOpravaDph = dokladOpravaDph;
	}

	/**
	 * Always returns null rather than an empty set, so callers must check for null before
	 * iterating.
	 */
	@Override
	@Transient
	public Set<PolDokl> getPolozkyDokladu() {
		return null;
	}

	/**
	 * Starts as an empty LinkedHashSet, so a new instance never returns null and keeps insertion
	 * order. The setter replaces the whole set.
	 */
	private Set<VybKlic> vybKlice = new LinkedHashSet<>();

	/**
	 * The join table WKLI_DOKLFAK links this row's primary key, in column IdDoklFak, to VybKlic
	 * rows. The collection loads on first access.
	 */
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_DOKLFAK", joinColumns = @JoinColumn(name = "IdDoklFak"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
	public Set<VybKlic> getVybKlice() {
		return vybKlice;
	}

	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}

	@Override
	@Column(name = ID_DOKL)
	public int getIdDokl() {
		return idDokl;
	}

	@Override
	public void setIdDokl(int idDokl) {
		this.idDokl = idDokl;
	}

	/**
	 * Fetched by a separate SELECT and represented by a proxy until it is first touched.
	 */
	@ManyToOne
	@JoinColumn(name = "IdDokl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklFak getDoklFak() {
		return doklFak;
	}

	/**
	 * The field is assigned before firePropertyChange, so any listener calling getDoklFak already
	 * sees the new value.
	 */
	public void setDoklFak(DoklFak doklFak) {
		DoklFak newValue = doklFak;
		DoklFak oldValue = this.doklFak;
		this.doklFak = newValue;
		firePropertyChange("doklFak", oldValue, newValue);
	}

	@Override
	@Column(name = SUBMODUL)
	public boolean isSubModul() {
		return subModul;
	}

	public void setSubModul(boolean subModul) {
		this.subModul = subModul;
	}
}
