/*
 * Holds the shared persistent state of a contract record as a JPA mapped superclass, so each
 * entity subclass gets these columns and associations in its own table. Every scalar and
 * many-to-one setter stores the new value and then calls the inherited firePropertyChange with the
 * matching name constant and the old and new values. The set getters instead call
 * firePropertyAccess before returning the live set, and the set setters fire nothing. The stitky
 * text is built on demand from the vybKlice set and cached until the inherited virtual-property
 * flag asks for it to be rebuilt. Defaults for the primitive fields come from initDefaults, which
 * runs the superclass defaults first.
 */
package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * As a mapped superclass it has no table of its own and cannot be queried directly; the mapping
 * annotations on the getters below are inherited by each concrete subclass.
 */
@MappedSuperclass
@SuppressWarnings("nls")
public abstract class SmlouvaAbstract extends Ciselnik
	implements Klicable, Strediskable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(SmlouvaAbstract.class);

	
	/**
	 * Property-name keys passed to firePropertyChange, firePropertyAccess and the virtual-property
	 * flag calls; each string equals the name of the field it labels, so keep the two in step when
	 * renaming.
	 */
	public static final String SABLONA = "sablona";
	public static final String SMLOUVA_OD = "smlouvaOd";
	public static final String SMLOUVA_DO = "smlouvaDo";
	public static final String DATUM_PODEPSANI = "datumPodepsani";
	public static final String DATUM_UCINNOSTI = "datumUcinnosti";
	public static final String FREK_FAKT = "frekFakt";
	public static final String DEN = "den";
	public static final String MESIC = "mesic";
	public static final String ZPUS_FAKT_K = "zpusFaktK";
	public static final String DNY_FAKT = "dnyFakt";
	public static final String VAR_SYM = "varSym";
	public static final String TYP_POHYBU_K = "typPohybuK";
	public static final String CIS_SML_PROTI = "cisSmlProti";
	public static final String AUTO_PRODL = "autoProdl";
	public static final String AUTO_PROLONG = "autoProlong";
	public static final String AUTO_ZAKAZKA = "autoZakazka";
	public static final String AUTO_GEN = "autoGen";
	public static final String PREPLATKY = "preplatky";
	public static final String AUTO_MAIL = "autoMail";
	public static final String VAR_SYM_FAKT = "varSymFakt";
	public static final String DAT_VYST_Z_DUZP = "datVystZDuzp";
	public static final String GENEROVAT_NULOVE_FAKTURY = "generovatNuloveFaktury";
	public static final String IGNOROVAT_TYP_SML = "ignorovatTypSml";
	public static final String STITKY = "stitky";
	public static final String POCET_PRILOH = "pocetPriloh";
	public static final String KATASTR_UZEMI = "katastrUzemi";
	public static final String PARCELA = "parcela";
	public static final String VALORIZOVAT = "valorizovat";
	public static final String VALORIZOVAT_MESIC = "valorizovatMesic";
	public static final String VYPOVEDNI_LHUTA = "vypovedniLhuta";
	public static final String DAT_ZALOZ = "datZaloz";
	public static final String DAT_VYPOZ = "datVypoz";
	public static final String CIS_DOSLE = "cisDosle";
	public static final String TYP_SML = "typSml";
	public static final String FIRMA = "firma";
	public static final String FIRMA_FAKT = "firmaFakt";
	public static final String ZAKAZKA = "zakazka";
	public static final String STREDISKO = "stredisko";
	public static final String TYP_DOKL_FAK = "typDoklFak";
	public static final String KON_SYM = "konSym";
	public static final String STAV_SML = "stavSml";
	public static final String ZODP_OSOBA = "zodpOsoba";
	public static final String KONTAKT_OSOBA = "kontaktOsoba";
	/**
	 * The four *_SET keys label the collections and are used only by firePropertyAccess in their
	 * getters, because the set setters fire no change event.
	 */
	public static final String POLOZKY_SMLOUVY_SET = "polozkySmlouvy";
	public static final String POLOZKY_SMLOUVY_EXT_SET = "polozkySmlouvyExt";
	public static final String EXT_IDS_SET = "extIds";
	public static final String VYB_KLICE_SET = "vybKlice";
	
    private boolean sablona;

    private Calendar smlouvaOd;

    private Calendar smlouvaDo;

    private Calendar datumPodepsani;

    private Calendar datumUcinnosti;

    private int frekFakt;

    private Integer den;

    private Integer mesic;

    private String zpusFaktK;

    private Integer dnyFakt;

    private String varSym;

    private String typPohybuK;

    private String cisSmlProti;

    private boolean autoProdl;

    private Integer autoProlong;

    private boolean autoZakazka;

    private boolean autoGen;

    private boolean preplatky;

    private boolean autoMail;

    private boolean varSymFakt;

    private boolean datVystZDuzp;

    private boolean generovatNuloveFaktury;

    private boolean ignorovatTypSml;

    private String stitky;

    private int pocetPriloh;

    private String katastrUzemi;

    private String parcela;

    private boolean valorizovat;

    private Integer valorizovatMesic;

    private Integer vypovedniLhuta;

    private Calendar datZaloz;

    private Calendar datVypoz;

    private String cisDosle;

    private TypSmlouvy typSml;

    private Adresar firma;

    private Adresar firmaFakt;

    private Zakazka zakazka;

    private Stredisko stredisko;

    private TypDokl typDoklFak;

    private KonSym konSym;

    private StavSmlouvy stavSml;

    private Uzivatel zodpOsoba;

    private Kontakt kontaktOsoba;
    
    /**
     * Transient, so the contract items are neither loaded nor saved through this mapping; the set
     * stays empty until setPolozkySmlouvy replaces it or a caller adds to the returned set.
     * LinkedHashSet keeps insertion order when iterated.
     */
    @Transient
    private Set<PolSmlouvy> polozkySmlouvy = new LinkedHashSet<>();

    /**
     * A second transient item set, kept apart from polozkySmlouvy and filled the same way, only
     * through its setter or the returned set.
     */
    @Transient
    private Set<PolSmlouvy> polozkySmlouvyExt = new LinkedHashSet<>();

    /**
     * Also transient; getExtIds overrides an inherited declaration and hands out this set
     * directly.
     */
    @Transient
    private Set<UctoExtId> extIds = new LinkedHashSet<>();

    /**
     * The one collection in this class that is actually mapped, through the join table on
     * getVybKlice; it is also the source of the derived stitky text.
     */
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();
    
    /**
     * Assigns fields directly rather than through setters, so no change events fire while defaults
     * are applied. Every primitive field is set here; the Integer, String, Calendar and
     * association fields are left untouched.
     */
    @Override
    protected void initDefaults() {
    	// Superclass defaults come first; the fields below are private to this class, so nothing
    	// run by the superclass overwrites them afterwards.
    	super.initDefaults();
    	sablona = false;
    	frekFakt = 0;
    	autoProdl = false;
    	autoZakazka = false;
    	autoGen = false;
    	preplatky = false;
    	autoMail = false;
    	varSymFakt = false;
    	datVystZDuzp = false;
    	// The only flag defaulting to true, mirroring the Default true in its column definition;
    	// the other booleans mirror their Default false columns.
    	generovatNuloveFaktury = true;
    	ignorovatTypSml = false;
    	pocetPriloh = 0;
    	valorizovat = false;
    }
    
    /**
     * Transient alias of getPolozkySmlouvy; delegating instead of returning the field means the
     * firePropertyAccess call happens on this path too.
     */
    @Transient
    public Set<PolSmlouvy> getPolozkySmlouvyInt() {
    	return getPolozkySmlouvy();
    }

	/**
	 * Flag columns are non-null with a database default, so rows inserted outside JPA get false,
	 * while JPA inserts always write the Java value.
	 */
	@Column(name="Sablona", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isSablona() {
        return sablona;
    }

    /**
     * Every setter below follows this pattern: remember the old value, assign, then hand the name,
     * old and new value to firePropertyChange. Whether an unchanged value is reported is decided
     * by the inherited method.
     */
    public void setSablona(boolean sablona) {
        boolean oldSablona = this.sablona;
        this.sablona = sablona;
        firePropertyChange(SABLONA, oldSablona, sablona);
    }

	@Column(name="SmlouvaOd", nullable = true, unique = false, columnDefinition="date")
    public Calendar getSmlouvaOd() {
        return smlouvaOd;
    }

    public void setSmlouvaOd(Calendar smlouvaOd) {
        Calendar oldSmlouvaOd = this.smlouvaOd;
        this.smlouvaOd = smlouvaOd;
        firePropertyChange(SMLOUVA_OD, oldSmlouvaOd, smlouvaOd);
    }

	@Column(name="SmlouvaDo", nullable = true, unique = false, columnDefinition="date")
    public Calendar getSmlouvaDo() {
        return smlouvaDo;
    }

    public void setSmlouvaDo(Calendar smlouvaDo) {
        Calendar oldSmlouvaDo = this.smlouvaDo;
        this.smlouvaDo = smlouvaDo;
        firePropertyChange(SMLOUVA_DO, oldSmlouvaDo, smlouvaDo);
    }

	@Column(name="DatumPodepsani", nullable = true, unique = false, columnDefinition="date")
    public Calendar getDatumPodepsani() {
        return datumPodepsani;
    }

    public void setDatumPodepsani(Calendar datumPodepsani) {
        Calendar oldDatumPodepsani = this.datumPodepsani;
        this.datumPodepsani = datumPodepsani;
        firePropertyChange(DATUM_PODEPSANI, oldDatumPodepsani, datumPodepsani);
    }

	@Column(name="DatumUcinnosti", nullable = true, unique = false, columnDefinition="date")
    public Calendar getDatumUcinnosti() {
        return datumUcinnosti;
    }

    public void setDatumUcinnosti(Calendar datumUcinnosti) {
        Calendar oldDatumUcinnosti = this.datumUcinnosti;
        this.datumUcinnosti = datumUcinnosti;
        firePropertyChange(DATUM_UCINNOSTI, oldDatumUcinnosti, datumUcinnosti);
    }

	/**
	 * The getter returns a primitive int; initDefaults sets 0 to match the column default.
	 */
	@Column(name="FrekFakt", nullable = true, unique = false, columnDefinition="integer Default 0")
    public int getFrekFakt() {
        return frekFakt;
    }

    public void setFrekFakt(int frekFakt) {
        int oldFrekFakt = this.frekFakt;
        this.frekFakt = frekFakt;
        firePropertyChange(FREK_FAKT, oldFrekFakt, frekFakt);
    }

	@Column(name="Den", nullable = true, unique = false, columnDefinition="integer")
    public Integer getDen() {
        return den;
    }

    public void setDen(Integer den) {
        Integer oldDen = this.den;
        this.den = den;
        firePropertyChange(DEN, oldDen, den);
    }

	@Column(name="Mesic", nullable = true, unique = false, columnDefinition="integer")
    public Integer getMesic() {
        return mesic;
    }

    public void setMesic(Integer mesic) {
        Integer oldMesic = this.mesic;
        this.mesic = mesic;
        firePropertyChange(MESIC, oldMesic, mesic);
    }

	/**
	 * String columns have fixed lengths: 50 characters here and for TypPohybuK and CisSmlProti, 30
	 * for VarSym and CisDosle, 255 for KatastrUzemi and Parcela. The setters do not shorten longer
	 * values.
	 */
	@Column(name="ZpusFaktK", nullable = true, unique = false, columnDefinition="varchar (50)")
    public String getZpusFaktK() {
        return zpusFaktK;
    }

    public void setZpusFaktK(String zpusFaktK) {
        String oldZpusFaktK = this.zpusFaktK;
        this.zpusFaktK = zpusFaktK;
        firePropertyChange(ZPUS_FAKT_K, oldZpusFaktK, zpusFaktK);
    }

	@Column(name="DnyFakt", nullable = true, unique = false, columnDefinition="integer")
    public Integer getDnyFakt() {
        return dnyFakt;
    }

    public void setDnyFakt(Integer dnyFakt) {
        Integer oldDnyFakt = this.dnyFakt;
        this.dnyFakt = dnyFakt;
        firePropertyChange(DNY_FAKT, oldDnyFakt, dnyFakt);
    }

	@Column(name="VarSym", nullable = true, unique = false, columnDefinition="varchar (30)")
    public String getVarSym() {
        return varSym;
    }

    public void setVarSym(String varSym) {
        String oldVarSym = this.varSym;
        this.varSym = varSym;
        firePropertyChange(VAR_SYM, oldVarSym, varSym);
    }

	@Column(name="TypPohybuK", nullable = true, unique = false, columnDefinition="varchar (50)")
    public String getTypPohybuK() {
        return typPohybuK;
    }

    public void setTypPohybuK(String typPohybuK) {
        String oldTypPohybuK = this.typPohybuK;
        this.typPohybuK = typPohybuK;
        firePropertyChange(TYP_POHYBU_K, oldTypPohybuK, typPohybuK);
    }

	@Column(name="CisSmlProti", nullable = true, unique = false, columnDefinition="varchar (50)")
    public String getCisSmlProti() {
        return cisSmlProti;
    }

    public void setCisSmlProti(String cisSmlProti) {
        String oldCisSmlProti = this.cisSmlProti;
        this.cisSmlProti = cisSmlProti;
        firePropertyChange(CIS_SML_PROTI, oldCisSmlProti, cisSmlProti);
    }

	@Column(name="AutoProdl", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isAutoProdl() {
        return autoProdl;
    }

    public void setAutoProdl(boolean autoProdl) {
        boolean oldAutoProdl = this.autoProdl;
        this.autoProdl = autoProdl;
        firePropertyChange(AUTO_PRODL, oldAutoProdl, autoProdl);
    }

	@Column(name="AutoProlong", nullable = true, unique = false, columnDefinition="integer")
    public Integer getAutoProlong() {
        return autoProlong;
    }

    public void setAutoProlong(Integer autoProlong) {
        Integer oldAutoProlong = this.autoProlong;
        this.autoProlong = autoProlong;
        firePropertyChange(AUTO_PROLONG, oldAutoProlong, autoProlong);
    }

	@Column(name="AutoZakazka", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isAutoZakazka() {
        return autoZakazka;
    }

    public void setAutoZakazka(boolean autoZakazka) {
        boolean oldAutoZakazka = this.autoZakazka;
        this.autoZakazka = autoZakazka;
        firePropertyChange(AUTO_ZAKAZKA, oldAutoZakazka, autoZakazka);
    }

	@Column(name="AutoGen", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isAutoGen() {
        return autoGen;
    }

    public void setAutoGen(boolean autoGen) {
        boolean oldAutoGen = this.autoGen;
        this.autoGen = autoGen;
        firePropertyChange(AUTO_GEN, oldAutoGen, autoGen);
    }

	@Column(name="Preplatky", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isPreplatky() {
        return preplatky;
    }

    public void setPreplatky(boolean preplatky) {
        boolean oldPreplatky = this.preplatky;
        this.preplatky = preplatky;
        firePropertyChange(PREPLATKY, oldPreplatky, preplatky);
    }

	@Column(name="AutoMail", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isAutoMail() {
        return autoMail;
    }

    public void setAutoMail(boolean autoMail) {
        boolean oldAutoMail = this.autoMail;
        this.autoMail = autoMail;
        firePropertyChange(AUTO_MAIL, oldAutoMail, autoMail);
    }

	@Column(name="VarSymFakt", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isVarSymFakt() {
        return varSymFakt;
    }

    public void setVarSymFakt(boolean varSymFakt) {
        boolean oldVarSymFakt = this.varSymFakt;
        this.varSymFakt = varSymFakt;
        firePropertyChange(VAR_SYM_FAKT, oldVarSymFakt, varSymFakt);
    }

	@Column(name="DatVystZDuzp", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isDatVystZDuzp() {
        return datVystZDuzp;
    }

    public void setDatVystZDuzp(boolean datVystZDuzp) {
        boolean oldDatVystZDuzp = this.datVystZDuzp;
        this.datVystZDuzp = datVystZDuzp;
        firePropertyChange(DAT_VYST_Z_DUZP, oldDatVystZDuzp, datVystZDuzp);
    }

	@Column(name="GenerovatNuloveFaktury", nullable = false, unique = false, columnDefinition="boolean not null Default true")
    public boolean isGenerovatNuloveFaktury() {
        return generovatNuloveFaktury;
    }

    public void setGenerovatNuloveFaktury(boolean generovatNuloveFaktury) {
        boolean oldGenerovatNuloveFaktury = this.generovatNuloveFaktury;
        this.generovatNuloveFaktury = generovatNuloveFaktury;
        firePropertyChange(GENEROVAT_NULOVE_FAKTURY, oldGenerovatNuloveFaktury, generovatNuloveFaktury);
    }

	@Column(name="IgnorovatTypSml", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isIgnorovatTypSml() {
        return ignorovatTypSml;
    }

    public void setIgnorovatTypSml(boolean ignorovatTypSml) {
        boolean oldIgnorovatTypSml = this.ignorovatTypSml;
        this.ignorovatTypSml = ignorovatTypSml;
        firePropertyChange(IGNOROVAT_TYP_SML, oldIgnorovatTypSml, ignorovatTypSml);
    }

	/**
	 * The tag text is derived rather than mapped: it is transient and built from getVybKlice the
	 * first time it is needed after the flag is raised.
	 */
	@Override
	@Transient
    public String getStitky() {
		// The flag for STITKY lives in the inherited virtual-property support; while it reports
		// that initialization is needed, the text is rebuilt from the current tag set.
		if (isNeedInitVirtualProperty(STITKY)) {
			// Going through setStitky stores the formatted text and clears the flag, so later
			// calls return the cached string without reformatting. It also fires a change event
			// from the old cached value, and reading getVybKlice fires an access event for the
			// set.
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		}
		return stitky;
    }

    /**
     * An explicitly set text clears the flag too, so it takes precedence over the derived value
     * until the flag is raised again; the tag set itself is not changed here.
     */
    public void setStitky(String stitky) {
        String oldStitky = this.stitky;
        this.stitky = stitky;
        // The flag is cleared before the event fires, so a listener that calls getStitky gets the
        // new value instead of starting another rebuild.
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, oldStitky, stitky);
    }

	/**
	 * insertable and updatable are false, so JPA never writes this column and the value arrives
	 * only when the row is read; setPocetPriloh changes only the in-memory copy.
	 */
	@Column(name="PocetPriloh", nullable = true, unique = false, columnDefinition="integer Default 0", insertable = false, updatable = false)
    public int getPocetPriloh() {
        return pocetPriloh;
    }

    public void setPocetPriloh(int pocetPriloh) {
        int oldPocetPriloh = this.pocetPriloh;
        this.pocetPriloh = pocetPriloh;
        firePropertyChange(POCET_PRILOH, oldPocetPriloh, pocetPriloh);
    }

	@Column(name="KatastrUzemi", nullable = true, unique = false, columnDefinition="varchar (255)")
    public String getKatastrUzemi() {
        return katastrUzemi;
    }

    public void setKatastrUzemi(String katastrUzemi) {
        String oldKatastrUzemi = this.katastrUzemi;
        this.katastrUzemi = katastrUzemi;
        firePropertyChange(KATASTR_UZEMI, oldKatastrUzemi, katastrUzemi);
    }

	@Column(name="Parcela", nullable = true, unique = false, columnDefinition="varchar (255)")
    public String getParcela() {
        return parcela;
    }

    public void setParcela(String parcela) {
        String oldParcela = this.parcela;
        this.parcela = parcela;
        firePropertyChange(PARCELA, oldParcela, parcela);
    }

	@Column(name="Valorizovat", nullable = false, unique = false, columnDefinition="boolean not null Default false")
    public boolean isValorizovat() {
        return valorizovat;
    }

    public void setValorizovat(boolean valorizovat) {
        boolean oldValorizovat = this.valorizovat;
        this.valorizovat = valorizovat;
        firePropertyChange(VALORIZOVAT, oldValorizovat, valorizovat);
    }

	@Column(name="ValorizovatMesic", nullable = true, unique = false, columnDefinition="integer")
    public Integer getValorizovatMesic() {
        return valorizovatMesic;
    }

    public void setValorizovatMesic(Integer valorizovatMesic) {
        Integer oldValorizovatMesic = this.valorizovatMesic;
        this.valorizovatMesic = valorizovatMesic;
        firePropertyChange(VALORIZOVAT_MESIC, oldValorizovatMesic, valorizovatMesic);
    }

	@Column(name="VypovedniLhuta", nullable = true, unique = false, columnDefinition="integer")
    public Integer getVypovedniLhuta() {
        return vypovedniLhuta;
    }

    public void setVypovedniLhuta(Integer vypovedniLhuta) {
        Integer oldVypovedniLhuta = this.vypovedniLhuta;
        this.vypovedniLhuta = vypovedniLhuta;
        firePropertyChange(VYPOVEDNI_LHUTA, oldVypovedniLhuta, vypovedniLhuta);
    }

	@Column(name="DatZaloz", nullable = true, unique = false, columnDefinition="date")
    public Calendar getDatZaloz() {
        return datZaloz;
    }

    public void setDatZaloz(Calendar datZaloz) {
        Calendar oldDatZaloz = this.datZaloz;
        this.datZaloz = datZaloz;
        firePropertyChange(DAT_ZALOZ, oldDatZaloz, datZaloz);
    }

	@Column(name="DatVypoz", nullable = true, unique = false, columnDefinition="date")
    public Calendar getDatVypoz() {
        return datVypoz;
    }

    public void setDatVypoz(Calendar datVypoz) {
        Calendar oldDatVypoz = this.datVypoz;
        this.datVypoz = datVypoz;
        firePropertyChange(DAT_VYPOZ, oldDatVypoz, datVypoz);
    }

	@Column(name="CisDosle", nullable = true, unique = false, columnDefinition="varchar (30)")
    public String getCisDosle() {
        return cisDosle;
    }

    public void setCisDosle(String cisDosle) {
        String oldCisDosle = this.cisDosle;
        this.cisDosle = cisDosle;
        firePropertyChange(CIS_DOSLE, oldCisDosle, cisDosle);
    }

	/**
	 * optional=false marks the contract type as required. The target is loaded by its own select
	 * and handed out as a lazy proxy until first used, per Fetch SELECT and LazyToOne PROXY.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name="IdTypSml")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public TypSmlouvy getTypSml() {
        return typSml;
    }

    public void setTypSml(TypSmlouvy typSml) {
        TypSmlouvy oldTypSml = this.typSml;
        this.typSml = typSml;
        firePropertyChange(TYP_SML, oldTypSml, typSml);
    }
    
	/**
	 * Required like typSml, with the same lazy proxy loading.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name="IdFirmy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Adresar getFirma() {
        return firma;
    }

    public void setFirma(Adresar firma) {
        Adresar oldFirma = this.firma;
        this.firma = firma;
        firePropertyChange(FIRMA, oldFirma, firma);
    }

	/**
	 * Optional, unlike firma: a second reference to the same Adresar type through its own join
	 * column IdFirmyFakt.
	 */
	@ManyToOne
	@JoinColumn(name="IdFirmyFakt")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Adresar getFirmaFakt() {
        return firmaFakt;
    }

    public void setFirmaFakt(Adresar firmaFakt) {
        Adresar oldFirmaFakt = this.firmaFakt;
        this.firmaFakt = firmaFakt;
        firePropertyChange(FIRMA_FAKT, oldFirmaFakt, firmaFakt);
    }

	@ManyToOne
	@JoinColumn(name="IdZakazky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
        Zakazka oldZakazka = this.zakazka;
        this.zakazka = zakazka;
        firePropertyChange(ZAKAZKA, oldZakazka, zakazka);
    }

	/**
	 * Implements the inherited stredisko accessor pair with the same optional lazy proxy mapping
	 * as the other references.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name="IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

	@Override
    public void setStredisko(Stredisko stredisko) {
        Stredisko oldStredisko = this.stredisko;
        this.stredisko = stredisko;
        firePropertyChange(STREDISKO, oldStredisko, stredisko);
    }

	@ManyToOne
	@JoinColumn(name="IdTypDokl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTypDoklFak() {
        return typDoklFak;
    }

    public void setTypDoklFak(TypDokl typDoklFak) {
        TypDokl oldTypDoklFak = this.typDoklFak;
        this.typDoklFak = typDoklFak;
        firePropertyChange(TYP_DOKL_FAK, oldTypDoklFak, typDoklFak);
    }

	@ManyToOne
	@JoinColumn(name="IdKonSym")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public KonSym getKonSym() {
        return konSym;
    }

    public void setKonSym(KonSym konSym) {
        KonSym oldKonSym = this.konSym;
        this.konSym = konSym;
        firePropertyChange(KON_SYM, oldKonSym, konSym);
    }

	@ManyToOne
	@JoinColumn(name="IdStavSml")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public StavSmlouvy getStavSml() {
        return stavSml;
    }

    public void setStavSml(StavSmlouvy stavSml) {
        StavSmlouvy oldStavSml = this.stavSml;
        this.stavSml = stavSml;
        firePropertyChange(STAV_SML, oldStavSml, stavSml);
    }

	@ManyToOne
	@JoinColumn(name="IdZodpOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getZodpOsoba() {
        return zodpOsoba;
    }

    public void setZodpOsoba(Uzivatel zodpOsoba) {
        Uzivatel oldZodpOsoba = this.zodpOsoba;
        this.zodpOsoba = zodpOsoba;
        firePropertyChange(ZODP_OSOBA, oldZodpOsoba, zodpOsoba);
    }

	/**
	 * Like the other optional references, a null here is stored as a NULL join column.
	 */
	@ManyToOne
	@JoinColumn(name="IdKontaktOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Kontakt getKontaktOsoba() {
        return kontaktOsoba;
    }

    public void setKontaktOsoba(Kontakt kontaktOsoba) {
        Kontakt oldKontaktOsoba = this.kontaktOsoba;
        this.kontaktOsoba = kontaktOsoba;
        firePropertyChange(KONTAKT_OSOBA, oldKontaktOsoba, kontaktOsoba);
    }
    
    /**
     * Returns the live set, not a copy, so a caller that adds to it changes this object's contents
     * directly; firePropertyAccess is called before the return.
     */
    @Transient
    public Set<PolSmlouvy> getPolozkySmlouvy() {
    	firePropertyAccess(POLOZKY_SMLOUVY_SET, polozkySmlouvy);
		return polozkySmlouvy;
	}

	/**
	 * Replaces the reference and fires no change event, unlike the scalar setters; after passing
	 * null, the getter returns null.
	 */
	public void setPolozkySmlouvy(Set<PolSmlouvy> polozkySmlouvy) {
		this.polozkySmlouvy = polozkySmlouvy;
	}

	@Transient
	public Set<PolSmlouvy> getPolozkySmlouvyExt() {
		firePropertyAccess(POLOZKY_SMLOUVY_EXT_SET, polozkySmlouvyExt);
		return polozkySmlouvyExt;
	}

	public void setPolozkySmlouvyExt(Set<PolSmlouvy> polozkySmlouvyExt) {
		this.polozkySmlouvyExt = polozkySmlouvyExt;
	}
   
	/**
	 * Same live-set behavior for the external ids; transient, so this mapping does not persist it.
	 */
	@Transient
    @Override
    public Set<UctoExtId> getExtIds() {
    	firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

	/**
	 * A lazy many-to-many through join table WKLI_SMLOUVA, where IdSmlouvy points at this contract
	 * and IdVybKlic at the tag. The collection is not loaded until first accessed.
	 */
	@Override
	@ManyToMany(targetEntity=VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(
    		name="WKLI_SMLOUVA",
    		joinColumns=@JoinColumn(name="IdSmlouvy"),
    		inverseJoinColumns = @JoinColumn(name="IdVybKlic")
    )
    public Set<VybKlic> getVybKlice() {
    	// The access notice comes before the return, so it also fires when getStitky reads the
    	// tags to build its text.
    	firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	/**
	 * Replaces the reference without firing a change event and without touching the STITKY flag.
	 */
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}
}
