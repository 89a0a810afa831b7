package cz.talretro.vo.dok;

import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSEetablePolDokl;
import cz.talretro.vo.WSOrderable;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * = Položka faktury 
 * 
 * <p>Database table name is <strong>dPolFak</strong></p>
 * 
 */
@Entity
@Table(name = "dPolFak")
@SequenceGenerator(name="SEQ_DPOLFAK", sequenceName="seq_dPolFak", allocationSize = 1)
public class PolFak extends PolDokl  // NO_UCD
	implements DanEvidablePolDokl, WSOrderable, WSEetablePolDokl, ExtIdsHaving {
	
	private static final Logger LOG = LoggerFactory.getLogger(PolFak.class);

	public static final boolean CACHEABLE = false;
	
	//CZ<
	/** Název položky v XML pro kopDanEvid.
	 *<p>
	 * <b>Koppírovat záznam do RA</b>, logická proměnná vyjadřující <b>použití/nepoužití kopíruj. funkce při dokončení</b>.
	 * 
	 * @see #KOP_DAN_EVID_EN
	 * @see #isKopDanEvid()
	 * @see #setKopDanEvid(boolean)
	 */
	public static final String KOP_DAN_EVID = "kopDanEvid";

	/** Název položky v XML pro danEvidK.
	 *<p>
	 * <b>Klasifikace</b>, Daňová klasifikace.
	 * 
	 * @see #DAN_EVID_K_EN
	 * @see #getDanEvidK()
	 * @see #setDanEvidK(String)
	 */
	public static final String DAN_EVID_K = "danEvidK";

	/** Název položky v XML pro zdrojProSkl.
	 *<p>
	 * <b>Zdroj pro sklad</b> - tj. doklad s touto položkou vytváří skladovou kartu. 
	 * 
	 * @see #ZDROJ_PRO_SKL_EN
	 * @see #isZdrojProSkl()
	 * @see #setZdrojProSkl(boolean)
	 */
	public static final String ZDROJ_PRO_SKL = "zdrojProSkl";

	/** Název položky v XML pro prodejka.
	 *<p>
	 * <b>Prodejka</b>, Položka poduje předpis prodeje účtovaný do syntetické K.O.
	 * 
	 * @see #PRODEJKA_EN
	 * @see #isProdejka()
	 * @see #setProdejka(boolean)
	 */
	public static final String PRODEJKA = "prodejka";

	/** Název položky v XML pro zaloha.
	 *<p>
	 * <b>Záloha</b>, Položka nabízí vstup zálohových faktur ve kterých neproudí zboží
	 * 
	 * @see #ZALOHA_EN
	 * @see #isZaloha()
	 * @see #setZaloha(boolean)
	 */
	public static final String ZALOHA = "zaloha";

	/** Název položky v XML pro sumVedlNaklIntrMen.
	 *<p>
	 * <b>Suma vedlejších nákladů intrastatu v měně</b>, Suma vedlejších nákladů intrastatu pro ř. dokladu v měně.
	 * 
	 * @see #SUM_VEDL_NAKL_INTR_MEN_EN
	 * @see #getSumVedlNaklIntrMen()
	 * @see #setSumVedlNaklIntrMen(double)
	 */
	public static final String SUM_VEDL_NAKL_INTR_MEN = "sumVedlNaklIntrMen";

	/** Název položky v XML pro eetTypPlatbyK.
	 *<p>
	 * <b>Druh položky</b>, Daňová klasifikace pro eet.
	 * 
	 * @see #EET_TYP_PLATBY_K_EN
	 * @see #getEetTypPlatbyK()
	 * @see #setEetTypPlatbyK(String)
	 */
	public static final String EET_TYP_PLATBY_K = "eetTypPlatbyK";

	/** Název položky v XML pro mnozMjPlan.
	 *<p>
	 * <b>Plánované množství v MJ</b>, Množství (plánované) v MJ.
	 * 
	 * @see #MNOZ_MJ_PLAN_EN
	 * @see #getMnozMjPlan()
	 * @see #setMnozMjPlan(double)
	 */
	public static final String MNOZ_MJ_PLAN = "mnozMjPlan";

	/** Název položky v XML pro mnozMj.
	 *<p>
	 * <b>Množství v MJ</b>, Množství v MJ daného skladu.
	 * 
	 * @see #MNOZ_MJ_EN
	 * @see #getMnozMj()
	 * @see #setMnozMj(double)
	 */
	public static final String MNOZ_MJ = "mnozMj";
	//CZ>
	
	//EN<
	/**
	 * String for XML attribute name {@value #KOP_DAN_EVID_EN}
	 * @see #KOP_DAN_EVID */
	public static final String KOP_DAN_EVID_EN = "copySingleEntry";

	/**
	 * String for XML attribute name {@value #DAN_EVID_K_EN}
	 * @see #DAN_EVID_K */
	public static final String DAN_EVID_K_EN = "taxK";

	/**
	 * String for XML attribute name {@value #ZDROJ_PRO_SKL_EN}
	 * @see #ZDROJ_PRO_SKL */
	public static final String ZDROJ_PRO_SKL_EN = "stockSource";

	/**
	 * String for XML attribute name {@value #PRODEJKA_EN}
	 * @see #PRODEJKA */
	public static final String PRODEJKA_EN = "salesDraft";

	/**
	 * String for XML attribute name {@value #ZALOHA_EN}
	 * @see #ZALOHA */
	public static final String ZALOHA_EN = "advance";

	/**
	 * String for XML attribute name {@value #SUM_VEDL_NAKL_INTR_MEN_EN}
	 * @see #SUM_VEDL_NAKL_INTR_MEN */
	public static final String SUM_VEDL_NAKL_INTR_MEN_EN = "sumExtraExpenses";

	/**
	 * String for XML attribute name {@value #EET_TYP_PLATBY_K_EN}
	 * @see #EET_TYP_PLATBY_K */
	public static final String EET_TYP_PLATBY_K_EN = "#eetTypPlatbyK";

	/**
	 * String for XML attribute name {@value #MNOZ_MJ_PLAN_EN}
	 * @see #MNOZ_MJ_PLAN */
	public static final String MNOZ_MJ_PLAN_EN = "quantityPlan";

	/**
	 * String for XML attribute name {@value #MNOZ_MJ_EN}
	 * @see #MNOZ_MJ */
	public static final String MNOZ_MJ_EN = "unitQuantity";
	//EN>
	
	
	//CZ<
	/** Název položky v XML pro doklFak.
	 *<p>
	 * <b>Účetní doklad</b>, Anotace vazby category:DoklFak. 
	 * 
	 * @see #DOKL_FAK_EN
	 * @see #getDoklFak()
	 * @see #setDoklFak(cz.talretro.vo.dok.DoklFak)
	 */
	public static final String DOKL_FAK = "doklFak";

	/** Název položky v XML pro poplatekParentPolFak.
	 *<p>
	 * <b>Položka nadřazená</b>, Pokud je nastaven, položka je 'poplatkem' k uvedené položce. 
	 * 
	 * @see #POPLATEK_PARENT_POL_FAK_EN
	 * @see #getPoplatekParentPolFak()
	 * @see #setPoplatekParentPolFak(cz.talretro.vo.dok.PolFak)
	 */
	public static final String POPLATEK_PARENT_POL_FAK = "poplatekParentPolFak";
	//CZ>
	
	//EN<
	/**
	 * String for XML attribute name {@value #DOKL_FAK_EN}
	 * @see #DOKL_FAK */
	public static final String DOKL_FAK_EN = "invoice";

	/**
	 * String for XML attribute name {@value #POPLATEK_PARENT_POL_FAK_EN}
	 * @see #POPLATEK_PARENT_POL_FAK */
	public static final String POPLATEK_PARENT_POL_FAK_EN = "chargeParentInvoiceItem";
	//EN>
	
	
	//CZ<
	/** Název položky v XML pro poplatkyPolFak.
	 *<p>
	 * <b>Položky typu poplatek</b>, Položky typu poplatek 
	 * 
	 * @see #POPLATKY_POL_FAK_SET_EN
	 * @see #getPoplatkyPolFak()
	 * @see #setPoplatkyPolFak(java.util.Set)
	 */
	public static final String POPLATKY_POL_FAK_SET = "poplatkyPolFak";

	/** Název položky v XML pro extIds.
	 *<p>
	 * <b>Ext ID</b>, Anotace kategorie @ColGroup:UctoExtId
	 * 
	 * @see #EXT_IDS_SET_EN
	 * @see #getExtIds()
	 * @see #setExtIds(java.util.Set)
	 */
	public static final String EXT_IDS_SET = "extIds";
	//CZ>
	
	//EN<
	public static final String POPLATKY_POL_FAK_SET_EN = "chargesInvoiceItem";
	/**
	 * The English XML name equals the Czech one, so both naming modes use "extIds".
	 */
	public static final String EXT_IDS_SET_EN = "extIds";
	//EN>
	
	
	//CZ<
	/** Název položky v XML pro vybKlice.
	 *<p>
	 * <b>Výběrové klíče</b>, Anotace kategorie @ColGroup:VybKlic
	 * 
	 * @see #VYB_KLICE_SET_EN
	 * @see #getVybKlice()
	 * @see #setVybKlice(java.util.Set)
	 */
	public static final String VYB_KLICE_SET = "vybKlice";
	//CZ>
	
	//EN<
	public static final String VYB_KLICE_SET_EN = "selectiveTags";
	//EN>
	
	
	// -------- Constructors --------
    /** Creates a new instance of PolFak */
    public PolFak() {}

    // -------- Methods --------

    /**
     * @return related {@link Doklad} (with downcast)
     */
    @Transient
    @Override
    public Doklad getDoklad() {
    	// The invoice is returned widened to Doklad. Callers needing DoklFak members must use
    	// getDoklFak.
    	return getDoklFak();
    }
    /** @see #getDoklad() */
    @Override
    public void setDoklad(Doklad d) {
    	// A Doklad that is not a DoklFak throws ClassCastException here. A null passes the cast
    	// and clears the invoice.
    	setDoklFak((DoklFak)d);
    }
    /** @see #getPoplatekParentPolFak() */
    @Transient
    @Override
    public PolDokl getPoplatekParentPolDokl() {
    	return getPoplatekParentPolFak();
    }
    /** @see #getPoplatekParentPolDokl() */
    @Override
    public void setPoplatekParentPolDokl(PolDokl poplatekParentPolFak) {
    	// Any PolDokl other than a PolFak fails the cast. A null clears the parent, so the item
    	// stops being a charge.
    	setPoplatekParentPolFak((PolFak)poplatekParentPolFak);
    }
    /** @see #getPoplatkyPolFak() */
    @SuppressWarnings("unchecked")
    @Transient
    @Override
    public Set<PolDokl> getPoplatkyPolDokl() {
    	// The set is read back by property name instead of the field. The unchecked cast holds
    	// only while that key yields the PolFak charge set.
    	return (Set<PolDokl>)getValue(POPLATKY_POL_FAK_SET);
    }
    
    
    // -------- Properties --------
    
	/** <b>Koppírovat záznam do RA</b>, logická proměnná vyjadřující <b>použití/nepoužití kopíruj. funkce při dokončení</b>.
	 * 
	 * @see #KOP_DAN_EVID
	 */
    private boolean kopDanEvid;
    /** <b>Klasifikace</b>, Daňová klasifikace.
     * 
     * @see #DAN_EVID_K
     */
    private String danEvidK;
	/** <b>Zdroj pro sklad</b> - tj. doklad s touto položkou vytváří skladovou kartu. 
	 * 
	 * @see #ZDROJ_PRO_SKL
	 */
    private boolean zdrojProSkl;
	/** <b>Prodejka</b>, Položka poduje předpis prodeje účtovaný do syntetické K.O.
	 * 
	 * @see #PRODEJKA
	 */
    private boolean prodejka;
	/** <b>Záloha</b>, Položka nabízí vstup zálohových faktur ve kterých neproudí zboží
	 * 
	 * @see #ZALOHA
	 */
    private boolean zaloha;
	/** <b>Suma vedlejších nákladů intrastatu v měně</b>, Suma vedlejších nákladů intrastatu pro ř. dokladu v měně.
	 * 
	 * @see #SUM_VEDL_NAKL_INTR_MEN
	 */
    private double sumVedlNaklIntrMen;
	/** <b>Druh položky</b>, Daňová klasifikace pro eet.
	 * 
	 * @see #EET_TYP_PLATBY_K
	 */
    private String eetTypPlatbyK;
	/** <b>Plánované množství v MJ</b>, Množství (plánované) v MJ.
	 * 
	 * @see #MNOZ_MJ_PLAN
	 */
    private double mnozMjPlan;
	/** <b>Množství v MJ</b>, Množství v MJ daného skladu.
	 * 
	 * @see #MNOZ_MJ
	 */
    private double mnozMj;
	/** <b>Účetní doklad</b>, Anotace vazby category:DoklFak.
	 * 
	 * @see #DOKL_FAK
	 */
    private DoklFak doklFak;
	/** <b>Položka nadřazená</b>, Pokud je nastaven, položka je 'poplatkem' k uvedené položce.
	 * 
	 * @see #POPLATEK_PARENT_POL_FAK
	 */
    private PolFak poplatekParentPolFak;
	/** <b>Položky typu poplatek</b>, Položky typu poplatek
	 * 
	 * @see #POPLATKY_POL_FAK_SET
	 */
    private Set<PolFak> poplatkyPolFak = new LinkedHashSet<PolFak>();
	/** <b>Ext ID</b>, Anotace kategorie @ColGroup:UctoExtId
	 * 
	 * @see #EXT_IDS_SET
	 */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
	/** <b>Výběrové klíče</b>, Anotace kategorie @ColGroup:VybKlic
	 * 
	 * @see #VYB_KLICE_SET
	 */
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

    
    /** {@inheritDoc} */
	@Override
	protected void initDefaults() {
		// The parent's defaults are set first, so the assignments below can override them.
		super.initDefaults();
        
        // These values mirror the column defaults in the mappings below. A new unsaved item then
        // matches a row the database would fill in. danEvidK and eetTypPlatbyK stay null, which
        // their nullable columns allow.
        kopDanEvid = true;
        zdrojProSkl = true;
        prodejka = false;
        zaloha = false;
        sumVedlNaklIntrMen = 0.0;
        mnozMjPlan = 0.0;
        mnozMj = 0.0;

	}

    
	/**
	 * Ids come one at a time from seq_dPolFak because allocationSize is 1.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLFAK")
	@Column(name = "IdPolFak")
	@Override
	public int getId() {
		return super.getId();
	}

	/** <b>Koppírovat záznam do RA</b>, logická proměnná vyjadřující <b>použití/nepoužití kopíruj. funkce při dokončení</b>. */
	@Column(name="KopDanEvid", nullable=false, unique=false, columnDefinition="boolean not null Default true")  
	@Override
	public boolean isKopDanEvid() {
		return kopDanEvid;
	}

	/**
	 * @see #isKopDanEvid()
	 */
	@Override
	public void setKopDanEvid(boolean kopDanEvid) {
		// The old value is captured before the field is overwritten, so listeners receive the true
		// before and after values. The same pattern runs through every scalar setter.
		boolean newValue = kopDanEvid;
		boolean oldValue = this.kopDanEvid;
		this.kopDanEvid = newValue;
		firePropertyChange(KOP_DAN_EVID, oldValue, newValue);
	}
	/** <b>Klasifikace</b>, Daňová klasifikace. */
	@Column(name="DanEvidK", nullable=true, unique=false, columnDefinition="varchar (50)")  
	@Override
	public String getDanEvidK() {
		return danEvidK;
	}
	/**
	 * @see #getDanEvidK()
	 */
	@Override
	public void setDanEvidK(String danEvidK) {
		String newValue = danEvidK;
		String oldValue = this.danEvidK;
		this.danEvidK = newValue;
		firePropertyChange(DAN_EVID_K, oldValue, newValue);
	}
	/** <b>Zdroj pro sklad</b> - tj. doklad s touto položkou vytváří skladovou kartu. */
	@Column(name="ZdrojProSkl", nullable=false, unique=false, columnDefinition="boolean not null Default true")  
	public boolean isZdrojProSkl() {
		return zdrojProSkl;
	}

	/**
	 * @see #isZdrojProSkl()
	 */
	public void setZdrojProSkl(boolean zdrojProSkl) {
		boolean newValue = zdrojProSkl;
		boolean oldValue = this.zdrojProSkl;
		this.zdrojProSkl = newValue;
		firePropertyChange(ZDROJ_PRO_SKL, oldValue, newValue);
	}
	/** <b>Prodejka</b>, Položka poduje předpis prodeje účtovaný do syntetické K.O. */
	@Column(name="Prodejka", nullable=false, unique=false, columnDefinition="boolean not null Default false")  
	public boolean isProdejka() {
		return prodejka;
	}

	/**
	 * @see #isProdejka()
	 */
	public void setProdejka(boolean prodejka) {
		boolean newValue = prodejka;
		boolean oldValue = this.prodejka;
		this.prodejka = newValue;
		firePropertyChange(PRODEJKA, oldValue, newValue);
	}
	/** <b>Záloha</b>, Položka nabízí vstup zálohových faktur ve kterých neproudí zboží */
	@Column(name="Zaloha", nullable=false, unique=false, columnDefinition="boolean not null Default false")  
	public boolean isZaloha() {
		return zaloha;
	}

	/**
	 * @see #isZaloha()
	 */
	public void setZaloha(boolean zaloha) {
		boolean newValue = zaloha;
		boolean oldValue = this.zaloha;
		this.zaloha = zaloha;
		firePropertyChange(ZALOHA, oldValue, newValue);
	}
	/** <b>Suma vedlejších nákladů intrastatu v měně</b>, Suma vedlejších nákladů intrastatu pro ř. dokladu v měně. */
	@Column(name="SumVedlNaklIntrMen", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")  
	public double getSumVedlNaklIntrMen() {
		// The column is numeric(19,6), so a double with more decimals is rounded when stored. For
		// example, 1.2345678 is read back as 1.234568.
		return sumVedlNaklIntrMen;
	}
	/**
	 * @see #getSumVedlNaklIntrMen()
	 */
	public void setSumVedlNaklIntrMen(double sumVedlNaklIntrMen) {
		double newValue = sumVedlNaklIntrMen;
		double oldValue = this.sumVedlNaklIntrMen;
		this.sumVedlNaklIntrMen = sumVedlNaklIntrMen;
		firePropertyChange(SUM_VEDL_NAKL_INTR_MEN, oldValue, newValue);
	}
	/** <b>Druh položky</b>, Daňová klasifikace pro eet. */
	@Column(name="EetTypPlatbyK", nullable=true, unique=false, columnDefinition="varchar (50)")  
	@Override
	public String getEetTypPlatbyK() {
		return eetTypPlatbyK;
	}

	/**
	 * @see #getEetTypPlatbyK()
	 */
	@Override
	public void setEetTypPlatbyK(String eetTypPlatbyK) {
		String newValue = eetTypPlatbyK;
		String oldValue = this.eetTypPlatbyK;
		this.eetTypPlatbyK = eetTypPlatbyK;
		firePropertyChange(EET_TYP_PLATBY_K, oldValue, newValue);
	}
	/** <b>Plánované množství v MJ</b>, Množství (plánované) v MJ.  */
	@Column(name = "MnozMjPlan", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	@Override
	public double getMnozMjPlan() {
		return mnozMjPlan;
	}

	/**
	 * @see #getMnozMjPlan()
	 */
	@Override
	public void setMnozMjPlan(double mnozMjPlan) {
		double newValue = mnozMjPlan;
		double oldValue = this.mnozMjPlan;
		this.mnozMjPlan = mnozMjPlan;
		firePropertyChange(MNOZ_MJ_PLAN, oldValue, newValue);
	}
	/** <b>Množství v MJ</b>, Množství v MJ daného skladu.  */
	@Column(name = "MnozMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	@Override
	public double getMnozMj() {
		// Like the planned quantity, this is stored as numeric(19,6) with at most six decimal
		// places, and a new item defaults to 0.0.
		return mnozMj;
	}

	/**
	 * @see #getMnozMj()
	 */
	@Override
	public void setMnozMj(double mnozMj) {
		double newValue = mnozMj;
		double oldValue = this.mnozMj;
		this.mnozMj = mnozMj;
		firePropertyChange(MNOZ_MJ, oldValue, newValue);
	}

	/** <b>Účetní doklad</b>, Anotace vazby category:DoklFak */
	@ManyToOne(optional=false)	@JoinColumn(name="IdDoklFak")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklFak getDoklFak() {
		// The mapping is optional=false, so an item cannot be persisted without its invoice. The
		// invoice is loaded through a proxy by a separate select.
		return doklFak;
	}

	/**
	 * @see #getDoklFak()
	 */
	public void setDoklFak(DoklFak doklFak) {
		DoklFak newValue = doklFak;
		DoklFak oldValue = this.doklFak;
		this.doklFak = doklFak;
		firePropertyChange(DOKL_FAK, oldValue, newValue);
	}
	/** <b>Položka nadřazená</b>, Pokud je nastaven, položka je 'poplatkem' k uvedené položce.  */
	@ManyToOne	@JoinColumn(name="IdPolFakPoplatek")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PolFak getPoplatekParentPolFak() {
		// When this is null the item is an ordinary line. When it is set, the item is a charge of
		// the referenced item.
		return poplatekParentPolFak;
	}

	/**
	 * @see #getPoplatekParentPolFak()
	 */
	public void setPoplatekParentPolFak(PolFak poplatekParentPolFak) {
		PolFak newValue = poplatekParentPolFak;
		PolFak oldValue = this.poplatekParentPolFak;
		this.poplatekParentPolFak = poplatekParentPolFak;
		firePropertyChange(POPLATEK_PARENT_POL_FAK, oldValue, newValue);
	}
	/** <b>Položky typu poplatek</b>, Položky typu poplatek 
	 * 
	 * @see #POPLATKY_POL_FAK_SET
	 */
	@OneToMany(mappedBy="poplatekParentPolFak", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("cisRad")
	@Where(clause="idPolFakPoplatek is not null")
    public Set<PolFak> getPoplatkyPolFak() {
        // Charges are items whose IdPolFakPoplatek points at this item, read lazily and ordered by
        // cisRad. The LinkedHashSet keeps that order. Cascade ALL saves and deletes charges
        // together with their parent. Removing a charge from the set deletes its row.
        firePropertyAccess(POPLATKY_POL_FAK_SET, poplatkyPolFak);
        return poplatkyPolFak;
    }
	public void setPoplatkyPolFak(Set<PolFak> poplatkyPolFak) {
        // The mapping uses orphanRemoval, so Hibernate expects a loaded item to keep its
        // collection instance and have it changed in place. Replacing the set on a managed item is
        // rejected at flush. Unlike the scalar setters, this fires no change event.
        this.poplatkyPolFak = poplatkyPolFak;
    }
	/** <b>Ext ID</b>, Anotace kategorie @ColGroup:UctoExtId
	 * 
	 * @see #EXT_IDS_SET
	 */
	@OneToMany(mappedBy="polFak", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause="idpolfak is not null")
	@Override
    public Set<UctoExtId> getExtIds() {
        // External ids are ordered by id and cascade with the item. An id removed from the set is
        // deleted as an orphan.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }
	public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }
	/** <b>Výběrové klíče</b>, Anotace kategorie @ColGroup:VybKlic
	 * 
	 * @see #VYB_KLICE_SET
	 */
	@ManyToMany(targetEntity=VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_POLFAK",
	joinColumns = { @JoinColumn(name = "IdPolFak") },
	inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") }
    )
	@Override
    public Set<VybKlic> getVybKlice() {
        // The links are stored in WKLI_POLFAK. There is no cascade, so saving or deleting the item
        // changes only link rows, never VybKlic rows.
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }
}
