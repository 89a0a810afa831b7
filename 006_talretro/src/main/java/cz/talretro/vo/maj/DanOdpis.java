package cz.talretro.vo.maj;

import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tax depreciation entry stored in table mDanOdpisy. Each insert draws its id from seq_mDanOdpisy
 * one value at a time, because allocationSize is 1. Lazy instances of this class are loaded up to
 * 30 per query.
 */
@Entity
@Table(name = "mDanOdpisy")
@SequenceGenerator(name = "SEQ_MDANODPISY", sequenceName = "seq_mDanOdpisy", allocationSize = 1)
@BatchSize(size = 30)
public class DanOdpis extends Odpis implements
        WSModulable, Strediskable  {
    
    private static final Logger LOG = LoggerFactory.getLogger(DanOdpis.class);

    /*
     * Nastavení použití cache
     */
    public static final boolean CACHEABLE = false;

    /*
     * Jména vlastností
     */
    public static final String UCETNI = "ucetni";
    /**
     * These names are passed to firePropertyChange as property names, so each must equal the bean
     * property name taken from its getter. Renaming a getter means renaming its constant too.
     */
    public static final String ZMENA = "zmena";
    public static final String DAT_VYST = "datVyst";
    public static final String SUM_ZKL = "sumZkl";
    public static final String STARI_MAJ = "stariMaj";
    public static final String POZNAM = "poznam";
    public static final String ZAMEK = "zamek";
    public static final String ZUST_PO_ODP = "zustPoOdp";
    public static final String KOD = "kod";
    public static final String MODUL = "modul";
    public static final String DAT_UCTO = "datUcto";
    public static final String MAJETEK = "majetek";
    public static final String ZKL_MD_UCET = "zklMdUcet";
    public static final String ZKL_DAL_UCET = "zklDalUcet";
    public static final String STREDISKO = "stredisko";
    public static final String ZAKAZKA = "zakazka";

    /**
     * Mapping annotations sit on the getters, so Hibernate reads and writes through the accessors.
     * Loading a row therefore runs every setter, and each setter calls firePropertyChange.
     */
    private boolean ucetni;
    private boolean zmena;
    private Calendar datVyst;
    private double sumZkl;
    private int stariMaj;
    private String poznam;
    private boolean zamek;
    private double zustPoOdp;

    private String kod;
    private String modul;
    private Calendar datUcto;

    private Majetek majetek;

    private Ucet zklMdUcet;
    private Ucet zklDalUcet;

    private Stredisko stredisko;

    private Zakazka zakazka;

    /**
     * The superclass defaults are set first, then these fields take the same values as their
     * column defaults. An unsaved entity then matches what the database would fill in. datVyst,
     * kod, modul, majetek and stredisko are not set here, yet their columns or joins are required,
     * so they must be assigned before saving.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        ucetni = false;
        zmena = false;
        sumZkl = 0.0d;
        stariMaj = 0;
        zamek = false ;
        zustPoOdp = 0.0d;
    }

    /**
     * This override exists only to carry the id mapping onto this entity's own column,
     * IdDanOdpisu, and its sequence generator.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MDANODPISY")
    @Column(name = "IdDanOdpisu")
    @Override
    public int getId() {
        return super.getId();
    }

    /**
     * Indikuje, zda byl daňový odpis již zaúčtován.
     *
     * @return ucetni
     */
    @Column(name = "Ucetni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUcetni() {
        return this.ucetni;
    }

    /**
     * Indikuje, zda byl daňový odpis již zaúčtován.
     *
     * @param ucetni ucetni
     */
    public void setUcetni(boolean ucetni) {
        // The old value is read before the assignment so the change event carries both the old and
        // the new value.
        boolean oldValue = this.ucetni;
        boolean newValue = ucetni;
        this.ucetni = newValue;
        firePropertyChange(UCETNI,oldValue,newValue);
    }

    /**
     * Atribut indikující, za byl/nebyl odpis změněn.
     *
     * @return zmena
     */
    @Column(name = "Zmena", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    @Override
    public boolean isZmena() {
        return this.zmena;
    }

    /**
     * Atribut indikující, za byl/nebyl odpis změněn.
     *
     * @param zmena zmena
     */
	@Override
    public void setZmena(boolean zmena) {
        boolean oldValue = this.zmena;
        boolean newValue = zmena;
        this.zmena = newValue;
        firePropertyChange(ZMENA,oldValue,newValue);
    }

    /**
     * Datum výstavení odpisu .
     *
     * @return datVyst
     */
    @Column(name = "DatVyst", nullable = false, unique = false, columnDefinition = "date not null")
    @Override
    public Calendar getDatVyst() {
        return this.datVyst;
    }

    /**
     * Datum výstavení odpisu .
     *
     * @param datVyst datVyst
     */
    public void setDatVyst(Calendar datVyst) {
        // The Calendar is kept by reference, not copied. If the caller later mutates it, this
        // entity's date changes too and no change event fires.
        Calendar oldValue = this.datVyst;
        Calendar newValue = datVyst;
        this.datVyst = newValue;
        firePropertyChange(DAT_VYST,oldValue,newValue);
    }

    /**
     * Celková suma odpisu.
     *
     * @return sumZkl
     */
    @Column(name = "SumZkl", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    @Override
    public double getSumZkl() {
        return this.sumZkl;
    }

    /**
     * Celková suma odpisu.
     *
     * @param sumZkl sumZkl
     */
    public void setSumZkl(double sumZkl) {
        double oldValue = this.sumZkl;
        double newValue = sumZkl;
        this.sumZkl = newValue;
        firePropertyChange(SUM_ZKL,oldValue,newValue);
    }

    /**
     * Přechod z majetku z evidence staré verze MW na novu
     *
     * @return stariMaj
     */
    @Column(name = "StariMaj", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getStariMaj() {
        return this.stariMaj;
    }

    /**
     * Přechod z majetku z evidence staré verze MW na novu
     *
     * @param stariMaj stariMaj
     */
    public void setStariMaj(int stariMaj) {
        int oldValue = this.stariMaj;
        int newValue = stariMaj;
        this.stariMaj = newValue;
        firePropertyChange(STARI_MAJ,oldValue,newValue);
    }

    /**
     * Poznámka.
     *
     * @return poznam
     */
    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return this.poznam;
    }

    /**
     * Poznámka.
     *
     * @param poznam poznam
     */
    public void setPoznam(String poznam) {
        String oldValue = this.poznam;
        String newValue = poznam;
        this.poznam = newValue;
        firePropertyChange(POZNAM,oldValue,newValue);
    }

    /**
     * Indikace, zda je doklad zamčen
     *
     * @return zamek
     */
    @Column(name = "Zamek", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZamek() {
        return this.zamek;
    }

    /**
     * Indikace, zda je doklad zamčen
     * @param zamek zamek
     */
    public void setZamek(boolean zamek) {
        boolean oldValue = this.zamek;
        boolean newValue = zamek;
        this.zamek = newValue;
        firePropertyChange(ZAMEK,oldValue,newValue);
    }

    /**
     * Zůstatková cena po odpisu
     *
     * @return zustPoOdp
     */
    @Column(name = "ZustPoOdp", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    @Override
    public double getZustPoOdp() {
        return this.zustPoOdp;
    }

    /**
     * Zůstatková cena po odpisu
     *
     * @param zustPoOdp zustPoOdp
     */
    @Override
    public void setZustPoOdp(double zustPoOdp) {
        double oldValue = this.zustPoOdp;
        double newValue = zustPoOdp;
        this.zustPoOdp = newValue;
        firePropertyChange(ZUST_PO_ODP,oldValue,newValue);
    }

    /**
     * Kód odpisu
     *
     * @return kod
     */
    @Column(name = "Kod", nullable = false, unique = false)
    public String getKod() {
        return this.kod;
    }

    /**
     * Kód odpisu
     *
     * @param kod kod
     */
	@Override
    public void setKod(String kod) {
        String oldValue = this.kod;
        String newValue = kod;
        this.kod = newValue;
        firePropertyChange(KOD,oldValue,newValue);
    }

    /**
     * Modul, z kterého bylo provedeno zaúčtování hodnoty majetku
     *
     * @return modul
     */
    @Column(name = "Modul", nullable = false, unique = false, columnDefinition = "varchar (3) not null")
    public String getModul() {
        return this.modul;
    }

    /**
     * Modul, z kterého bylo provedeno zaúčtování hodnoty majetku
     *
     * @param modul modul
     */
    public void setModul(String modul) {
        String oldValue = this.modul;
        String newValue = modul;
        this.modul = newValue;
        firePropertyChange(MODUL,oldValue,newValue);
    }

    /**
     * Datum účtování
     *
     * @return datUcto
     */
    @Column(name = "DatUcto", nullable = true, unique = false, columnDefinition = "date")
    @Override
    public Calendar getDatUcto() {
        return this.datUcto;
    }

    /**
     * Datum účtování
     *
     * @param datUcto datUcto
     */
    @Override
    public void setDatUcto(Calendar datUcto) {
        Calendar oldValue = this.datUcto;
        Calendar newValue = datUcto;
        this.datUcto = newValue;
        firePropertyChange(DAT_UCTO,oldValue,newValue);
    }

    /**
     * Majetek
     *
     * @return majetek
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdMajetku")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    @Override
    public Majetek getMajetek() {
        return this.majetek;
    }

    /**
     * Majetek
     *
     * @param majetek majetek
     */
    @Override
    public void setMajetek(Majetek majetek) {
        Majetek oldValue = this.majetek;
        Majetek newValue = majetek;
        this.majetek = newValue;
        firePropertyChange(MAJETEK,oldValue,newValue);
    }

    /**
     * Účet pro zaúčtování změny zůstatkové hodnoty majetku
     *
     * @return zklMdUcet
     */
    @ManyToOne
    @JoinColumn(name = "IdZklMdUcet")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Ucet getZklMdUcet() {
        return this.zklMdUcet;
    }

    /**
     * Účet pro zaúčtování změny zůstatkové hodnoty majetku
     *
     * @param zklMdUcet zklMdUcet
     */
    public void setZklMdUcet(Ucet zklMdUcet) {
        Ucet oldValue = this.zklMdUcet;
        this.zklMdUcet = zklMdUcet;
        firePropertyChange(ZKL_MD_UCET,oldValue,zklMdUcet);
    }

    /**
     * Druhý účet pro zaúčtování změny zůstatkové hodnoty majetku
     *
     * @return zklDalUcet
     */
    @ManyToOne
    @JoinColumn(name = "IdZklDalUcet")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Ucet getZklDalUcet() {
        return this.zklDalUcet;
    }

    /**
     * Druhý účet pro zaúčtování změny zůstatkové hodnoty majetku
     *
     * @param zklDalUcet zklDalUcet
     */
    public void setZklDalUcet(Ucet zklDalUcet) {
        Ucet oldValue = this.zklDalUcet;
        this.zklDalUcet = zklDalUcet;
        firePropertyChange(ZKL_DAL_UCET,oldValue,zklDalUcet);
    }

    /**
     * Středisko
     *
     * @return stredisko
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStred")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return this.stredisko;
    }

    /**
     * Středisko
     *
     * @param stredisko stredisko
     */
    public void setStredisko(Stredisko stredisko) {
        Stredisko oldValue = this.stredisko;
        this.stredisko = stredisko;
        firePropertyChange(STREDISKO,oldValue,stredisko);
    }

    /**
     * Zakazka
     *
     * @return zakazka
     */
    @ManyToOne
    @JoinColumn(name = "IdZakazky")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return this.zakazka;
    }

    /**
     * Zakazka
     *
     * @param zakazka zakazka
     */
    public void setZakazka(Zakazka zakazka) {
        Zakazka oldValue = this.zakazka;
        this.zakazka = zakazka;
        firePropertyChange(ZAKAZKA,oldValue,zakazka);
    }
    
}
