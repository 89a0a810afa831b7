/*
 * Maps one row of the wExtId table, which pairs an external identifier string with a table label
 * and holds nullable links to many other records of the system. The extId and tabulka strings
 * together form the key that the table's unique constraint guards, while each @ManyToOne property
 * keeps a foreign key to a different entity type, so one row can point at whichever record the
 * pair refers to. Every setter follows one pattern: it keeps the previous value, stores the new
 * one, then hands the property name, old value and new value to firePropertyChange inherited from
 * WSValueObject. The public String constants supply those property names and also the column names
 * in the unique constraint. All mapping annotations sit on getters, including the overridden
 * getId, so the persistence provider reads and writes state through these accessors.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.DefinitionStore;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.TypAkt;
import cz.talretro.vo.adr.TypNaklAkt;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.Podobne;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.MapSklad;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.TypZakazky;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.UzivPredpis;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wExtId", uniqueConstraints = {
    @UniqueConstraint(columnNames = {UctoExtId.EXT_ID, UctoExtId.TABULKA})
})
@SequenceGenerator(name = "SEQ_WEXTID", sequenceName = "seq_wExtId", allocationSize = 1)
public class UctoExtId extends WSValueObject implements WSExtIdable {

    private static final Logger LOG = LoggerFactory.getLogger(UctoExtId.class);
    public static final boolean CACHEABLE = false;

    // The matching setter passes each of these strings to firePropertyChange as the property name.
    // If a Java property is renamed but its constant is not, notifications keep carrying the old
    // name. EXT_ID and TABULKA are also used as column names in the unique constraint above.
    public static final String EXT_ID = "extId";
    public static final String TABULKA = "tabulka";
    public static final String ADRESAR = "adresar";
    public static final String CENIK = "cenik";
    public static final String DOKL_OBCH = "doklObch";
    public static final String DOKL_FAK = "doklFak";
    public static final String DOKL_SKLAD = "doklSklad";
    public static final String DOKL_INT = "doklInt";
    public static final String POL_OBCH = "polObch";
    public static final String POL_FAK = "polFak";
    public static final String POL_SKLAD = "polSklad";
    public static final String POL_INT = "polInt";
    public static final String SKLAD_KARTA = "skladKarta";
    public static final String KURZ = "kurz";
    public static final String ODBERATEL = "odberatel";
    public static final String DODAVATEL = "dodavatel";
    public static final String SADA = "sada";
    public static final String POPLATEK = "poplatek";
    public static final String PODOBNE = "podobne";
    public static final String KUSOVNIK = "kusovnik";
    public static final String PRILOHA = "priloha";
    public static final String CEN_HLAD = "cenHlad";
    public static final String STREDISKO = "stredisko";
    public static final String CINNOST = "cinnost";
    public static final String MER_JED = "merJed";
    public static final String VYB_KLIC = "vybKlic";
    public static final String TYP_UC_OP = "typUcOp";
    public static final String TEXTY = "texty";
    public static final String ADR_UDALOST = "adrUdalost";
    public static final String BAN_SPOJ = "banSpoj";
    public static final String MIST_URC = "mistUrc";
    public static final String KONTAKT = "kontakt";
    public static final String SKUP_FIR = "skupFir";
    public static final String SKUP_ZBOZ = "skupZboz";
    public static final String TYP_DOKL = "typDokl";
    public static final String MAP_SKLAD = "mapSklad";
    public static final String ZAKAZKA = "zakazka";
    public static final String UCET = "ucet";
    public static final String REPORT = "report";
    public static final String UZEL = "uzel";
    public static final String VAZ_UZEL = "vazUzel";
    public static final String SAZBA_DPH = "sazbaDph";
    public static final String BSP = "bsp";
    public static final String DOTAZ = "dotaz";
    public static final String DOTAZ_PARAM = "dotazParam";
    public static final String TYP_SAZBY_DPH = "typSazbyDph";
    public static final String DOTAZ_PROP = "dotazProp";
    // SMLOUVY, POL_SML, TYP_SML and STAV_SML follow the short property names smlouvy, polSml,
    // typSml and stavSml, not the type names Smlouva, PolSmlouvy, TypSmlouvy and StavSmlouvy.
    // Listeners must therefore compare against these constants rather than against names derived
    // from the classes.
    public static final String SMLOUVY = "smlouvy";
    public static final String POL_SML = "polSml";
    public static final String TYP_SML = "typSml";
    public static final String STAV_SML = "stavSml";
    public static final String UZIVATEL = "uzivatel";
    public static final String TYP_AKT = "typAkt";
    public static final String TYP_NAKL_AKT = "typNaklAkt";
    public static final String TYP_ZAKAZKY = "typZakazky";
    public static final String VAZBA_TYP = "vazbaTyp";
    public static final String VAZBA = "vazba";
    public static final String SKUP_VYB_KLIC = "skupVybKlic";
    public static final String ZASTUPNOST = "zastupnost";
    public static final String CUSTOM_BUTTON = "customButton";
    public static final String RADEK = "radek";
    public static final String SUMACE = "sumace";
    public static final String STD_PREDPIS = "stdPredpis";
    public static final String UCETNI_SESTAVA = "ucetniSestava";
    public static final String UZIV_PREDPIS = "uzivPredpis";
    public static final String SKUP_PLNENI = "skupPlneni";
    public static final String TAX_KEY = "taxKey";
    public static final String TAX_KEY_ITEM = "taxKeyItem";
    public static final String DEF_STORE = "defStore";
    public static final String ROLE = "role";
    public static final String DOPLNEK = "doplnek";
    public static final String INTEGRACE = "integrace";
    // These two strings identify the row from outside and are written to the database through the
    // annotated getters below. Both columns are declared not null, so a new instance needs both
    // set before its row is first inserted.
    private String extId;
    private String tabulka;
    // Each field from here on stores one linked entity, and every link may stay null. Nothing in
    // this class checks that a filled link agrees with tabulka, or that only one link is filled,
    // so callers decide which links to set.
    private Adresar adresar;
    private Cenik cenik;
    private DoklObch doklObch;
    private DoklFak doklFak;
    private DoklSklad doklSklad;
    private DoklInt doklInt;
    private PolObch polObch;
    private PolFak polFak;
    private PolSklad polSklad;
    private PolInt polInt;
    private SkladKarta skladKarta;
    private Kurz kurz;
    private Odberatel odberatel;
    private Dodavatel dodavatel;
    private Sada sada;
    private Poplatek poplatek;
    private Podobne podobne;
    private Kusovnik kusovnik;
    // PrilohaUcto has no import, so it resolves from this same package, cz.talretro.vo.w. The same
    // holds for VybKlic, Text, Report, Uzel, VazUzel, Dotaz, DotazParam, DotazProp, Uzivatel,
    // VazbaTyp, Vazba, SkupVybKlic, Zastupnost, CustomButton, Role, Doplnek and Integrace.
    private PrilohaUcto priloha;
    private CenHlad cenHlad;
    private Stredisko stredisko;
    private Cinnost cinnost;
    private MerJed merJed;
    private VybKlic vybKlic;
    private TypUcOp typUcOp;
    private Text texty;
    private AdrUdalost adrUdalost;
    private BanSpoj banSpoj;
    private MistUrc mistUrc;
    private Kontakt kontakt;
    private SkupFir skupFir;
    private SkupZboz skupZboz;
    private TypDokl typDokl;
    private MapSklad mapSklad;
    private Zakazka zakazka;
    private Ucet ucet;
    private Report report;
    private Uzel uzel;
    private VazUzel vazUzel;
    private SazbaDph sazbaDph;
    private Bsp bsp;
    private Dotaz dotaz;
    private DotazParam dotazParam;
    private TypSazbyDph typSazbyDph;
    private DotazProp dotazProp;
    private Smlouva smlouvy;
    private PolSmlouvy polSml;
    private TypSmlouvy typSml;
    private StavSmlouvy stavSml;
    private Uzivatel uzivatel;
    private TypAkt typAkt;
    private TypNaklAkt typNaklAkt;
    private TypZakazky typZakazky;
    private VazbaTyp vazbaTyp;
    private Vazba vazba;
    private SkupVybKlic skupVybKlic;
    private Zastupnost zastupnost;
    private CustomButton customButton;
    private Radek radek;
    private Sumace sumace;
    private StdPredpis stdPredpis;
    private Sestava ucetniSestava;
    private UzivPredpis uzivPredpis;
    private SkupPlneni skupPlneni;
    private TaxKey taxKey;
    private TaxKeyItem taxKeyItem;
    private DefinitionStore defStore;
    private Role role;
    private Doplnek doplnek;
    private Integrace integrace;


    // This override only calls the parent and gives no starting value to any string or link. Each
    // one stays null until its setter runs.
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    // Because @Id is placed on a getter, JPA uses property access for the whole entity. That is
    // why every mapping in this class is written on a getter and none on the fields. The value
    // comes from the database sequence seq_wExtId through the generator SEQ_WEXTID. With
    // allocationSize = 1, each insert fetches exactly one number from the sequence instead of
    // reserving a block such as fifty in memory.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WEXTID")
    @Column(name = "IdExtId")
    @Override
    public int getId() {
        // The id value itself is stored in WSValueObject. This override exists only to carry the
        // mapping annotations for the inherited property.
        return super.getId();
    }

    // The database column is sized to 127 characters. The setter does no length or null check, so
    // longer or missing values are left for the database to handle when the row is written.
    @Column(name = "ExtId", nullable = false, unique = false, columnDefinition = "varchar (127) not null")
    @Override
    public String getExtId() {
        return extId;
    }

    @Override
    public void setExtId(String extId) {
        // The old value is read before the field is overwritten. If these two lines were swapped,
        // firePropertyChange would receive the new value as both old and new, and the change would
        // not show. Every setter in this class keeps this same three-step order.
        String oldValue = this.extId;
        this.extId = extId;
        firePropertyChange(UctoExtId.EXT_ID, oldValue, extId);
    }

    // The label gets a 63-character, not-null column. It is the second half of the composite key,
    // so changing it on a stored row moves that row to a different extId and tabulka pair, which
    // can collide with an existing row when flushed.
    @Column(name = "Tabulka", nullable = false, unique = false, columnDefinition = "varchar (63) not null")
    public String getTabulka() {
        return tabulka;
    }

    // The @Override shows this setter comes from a supertype, which lets code working only through
    // that contract set both key strings without knowing this entity class.
    @Override
    public void setTabulka(String tabulka) {
        String oldValue = this.tabulka;
        this.tabulka = tabulka;
        firePropertyChange(UctoExtId.TABULKA, oldValue, tabulka);
    }

    // Each association names its own foreign-key column, here IdAdresar. FetchMode.SELECT tells
    // Hibernate to load the linked row with its own select instead of joining it into the query
    // for this row. LazyToOneOption.PROXY asks Hibernate to supply a proxy in its place. The same
    // three annotations repeat on every link below.
    @ManyToOne
    @JoinColumn(name = "IdAdresar")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getAdresar() {
        return adresar;
    }

    // Passing null clears the link. @JoinColumn leaves nullable at its default of true, so the row
    // then simply stores no reference in IdAdresar.
    public void setAdresar(Adresar adresar) {
        Adresar oldValue = this.adresar;
        this.adresar = adresar;
        firePropertyChange(UctoExtId.ADRESAR, oldValue, adresar);
    }

    @ManyToOne
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return cenik;
    }

    // Any Cenik is accepted here, including one not yet stored. The @ManyToOne declares no
    // cascade, so a new Cenik must be persisted on its own before this row is flushed. Otherwise
    // Hibernate refuses to flush a reference to a transient entity.
    public void setCenik(Cenik cenik) {
        Cenik oldValue = this.cenik;
        this.cenik = cenik;
        firePropertyChange(UctoExtId.CENIK, oldValue, cenik);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklObch")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklObch getDoklObch() {
        return doklObch;
    }

    // Only this object's reference changes. The DoklObch passed in is not modified by this method,
    // so any bookkeeping on that side is the caller's job.
    public void setDoklObch(DoklObch doklObch) {
        DoklObch oldValue = this.doklObch;
        this.doklObch = doklObch;
        firePropertyChange(UctoExtId.DOKL_OBCH, oldValue, doklObch);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklFak getDoklFak() {
        return doklFak;
    }

    public void setDoklFak(DoklFak doklFak) {
        DoklFak oldValue = this.doklFak;
        this.doklFak = doklFak;
        firePropertyChange(UctoExtId.DOKL_FAK, oldValue, doklFak);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklSklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklSklad getDoklSklad() {
        return doklSklad;
    }

    public void setDoklSklad(DoklSklad doklSklad) {
        DoklSklad oldValue = this.doklSklad;
        this.doklSklad = doklSklad;
        firePropertyChange(UctoExtId.DOKL_SKLAD, oldValue, doklSklad);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklInt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklInt getDoklInt() {
        return doklInt;
    }

    public void setDoklInt(DoklInt doklInt) {
        DoklInt oldValue = this.doklInt;
        this.doklInt = doklInt;
        firePropertyChange(UctoExtId.DOKL_INT, oldValue, doklInt);
    }

    // The Dokl* links and the Pol* links use separate columns, for example IdDoklObch and
    // IdPolObch. Filling one never fills the other, so a caller that wants both must call both
    // setters.
    @ManyToOne
    @JoinColumn(name = "IdPolObch")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolObch getPolObch() {
        return polObch;
    }

    public void setPolObch(PolObch polObch) {
        PolObch oldValue = this.polObch;
        this.polObch = polObch;
        firePropertyChange(UctoExtId.POL_OBCH, oldValue, polObch);
    }

    @ManyToOne
    @JoinColumn(name = "IdPolFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolFak getPolFak() {
        return polFak;
    }

    public void setPolFak(PolFak polFak) {
        PolFak oldValue = this.polFak;
        this.polFak = polFak;
        firePropertyChange(UctoExtId.POL_FAK, oldValue, polFak);
    }

    @ManyToOne
    @JoinColumn(name = "IdPolSklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolSklad getPolSklad() {
        return polSklad;
    }

    public void setPolSklad(PolSklad polSklad) {
        PolSklad oldValue = this.polSklad;
        this.polSklad = polSklad;
        firePropertyChange(UctoExtId.POL_SKLAD, oldValue, polSklad);
    }

    @ManyToOne
    @JoinColumn(name = "IdPolInt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolInt getPolInt() {
        return polInt;
    }

    public void setPolInt(PolInt polInt) {
        PolInt oldValue = this.polInt;
        this.polInt = polInt;
        firePropertyChange(UctoExtId.POL_INT, oldValue, polInt);
    }

    // The join column IdSkladKarty does not match the property name skladKarta, and this
    // annotation is the only place that ties the two together. Renaming the property leaves the
    // column name unchanged, and the column name must keep matching the table as written. IdSady
    // for sada and IdText for texty below work the same way.
    @ManyToOne
    @JoinColumn(name = "IdSkladKarty")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkladKarta getSkladKarta() {
        return skladKarta;
    }

    public void setSkladKarta(SkladKarta skladKarta) {
        SkladKarta oldValue = this.skladKarta;
        this.skladKarta = skladKarta;
        firePropertyChange(UctoExtId.SKLAD_KARTA, oldValue, skladKarta);
    }

    @ManyToOne
    @JoinColumn(name = "IdKurz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Kurz getKurz() {
        return kurz;
    }

    public void setKurz(Kurz kurz) {
        Kurz oldValue = this.kurz;
        this.kurz = kurz;
        firePropertyChange(UctoExtId.KURZ, oldValue, kurz);
    }

    @ManyToOne
    @JoinColumn(name = "IdOdberatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Odberatel getOdberatel() {
        return odberatel;
    }

    public void setOdberatel(Odberatel odberatel) {
        Odberatel oldValue = this.odberatel;
        this.odberatel = odberatel;
        firePropertyChange(UctoExtId.ODBERATEL, oldValue, odberatel);
    }

    @ManyToOne
    @JoinColumn(name = "IdDodavatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Dodavatel getDodavatel() {
        return dodavatel;
    }

    public void setDodavatel(Dodavatel dodavatel) {
        Dodavatel oldValue = this.dodavatel;
        this.dodavatel = dodavatel;
        firePropertyChange(UctoExtId.DODAVATEL, oldValue, dodavatel);
    }

    @ManyToOne
    @JoinColumn(name = "IdSady")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Sada getSada() {
        return sada;
    }

    public void setSada(Sada sada) {
        Sada oldValue = this.sada;
        this.sada = sada;
        firePropertyChange(UctoExtId.SADA, oldValue, sada);
    }

    @ManyToOne
    @JoinColumn(name = "IdPoplatek")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Poplatek getPoplatek() {
        return poplatek;
    }

    public void setPoplatek(Poplatek poplatek) {
        Poplatek oldValue = this.poplatek;
        this.poplatek = poplatek;
        firePropertyChange(UctoExtId.POPLATEK, oldValue, poplatek);
    }

    @ManyToOne
    @JoinColumn(name = "IdPodobne")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Podobne getPodobne() {
        return podobne;
    }

    public void setPodobne(Podobne podobne) {
        Podobne oldValue = this.podobne;
        this.podobne = podobne;
        firePropertyChange(UctoExtId.PODOBNE, oldValue, podobne);
    }

    @ManyToOne
    @JoinColumn(name = "IdKusovnik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Kusovnik getKusovnik() {
        return kusovnik;
    }

    public void setKusovnik(Kusovnik kusovnik) {
        Kusovnik oldValue = this.kusovnik;
        this.kusovnik = kusovnik;
        firePropertyChange(UctoExtId.KUSOVNIK, oldValue, kusovnik);
    }

    // The property is typed PrilohaUcto but named priloha, and its column and constant follow that
    // short name. A search for the type name therefore does not lead to IdPriloha or PRILOHA.
    @ManyToOne
    @JoinColumn(name = "IdPriloha")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PrilohaUcto getPriloha() {
        return priloha;
    }

    public void setPriloha(PrilohaUcto priloha) {
        PrilohaUcto oldValue = this.priloha;
        this.priloha = priloha;
        firePropertyChange(UctoExtId.PRILOHA, oldValue, priloha);
    }

    @ManyToOne
    @JoinColumn(name = "IdCenHlad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public CenHlad getCenHlad() {
        return cenHlad;
    }

    public void setCenHlad(CenHlad cenHlad) {
        CenHlad oldValue = this.cenHlad;
        this.cenHlad = cenHlad;
        firePropertyChange(UctoExtId.CEN_HLAD, oldValue, cenHlad);
    }

    @ManyToOne
    @JoinColumn(name = "IdStredisko")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        Stredisko oldValue = this.stredisko;
        this.stredisko = stredisko;
        firePropertyChange(UctoExtId.STREDISKO, oldValue, stredisko);
    }

    @ManyToOne
    @JoinColumn(name = "IdCinnost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cinnost getCinnost() {
        return cinnost;
    }

    public void setCinnost(Cinnost cinnost) {
        Cinnost oldValue = this.cinnost;
        this.cinnost = cinnost;
        firePropertyChange(UctoExtId.CINNOST, oldValue, cinnost);
    }

    @ManyToOne
    @JoinColumn(name = "IdMerJed")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMerJed() {
        return merJed;
    }

    public void setMerJed(MerJed merJed) {
        MerJed oldValue = this.merJed;
        this.merJed = merJed;
        firePropertyChange(UctoExtId.MER_JED, oldValue, merJed);
    }

    @ManyToOne
    @JoinColumn(name = "IdVybKlic")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public VybKlic getVybKlic() {
        return vybKlic;
    }

    public void setVybKlic(VybKlic vybKlic) {
        VybKlic oldValue = this.vybKlic;
        this.vybKlic = vybKlic;
        firePropertyChange(UctoExtId.VYB_KLIC, oldValue, vybKlic);
    }

    @ManyToOne
    @JoinColumn(name = "IdTypUcOp")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypUcOp getTypUcOp() {
        return typUcOp;
    }

    public void setTypUcOp(TypUcOp typUcOp) {
        TypUcOp oldValue = this.typUcOp;
        this.typUcOp = typUcOp;
        firePropertyChange(UctoExtId.TYP_UC_OP, oldValue, typUcOp);
    }

    // Property texty, type Text and column IdText carry three different names. If any of them is
    // renamed, all three and the constant TEXTY must be kept in step by hand.
    @ManyToOne
    @JoinColumn(name = "IdText")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Text getTexty() {
        return texty;
    }

    public void setTexty(Text texty) {
        Text oldValue = this.texty;
        this.texty = texty;
        firePropertyChange(UctoExtId.TEXTY, oldValue, texty);
    }

    @ManyToOne
    @JoinColumn(name = "IdAdrUdalost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public AdrUdalost getAdrUdalost() {
        return adrUdalost;
    }

    public void setAdrUdalost(AdrUdalost adrUdalost) {
        AdrUdalost oldValue = this.adrUdalost;
        this.adrUdalost = adrUdalost;
        firePropertyChange(UctoExtId.ADR_UDALOST, oldValue, adrUdalost);
    }

    @ManyToOne
    @JoinColumn(name = "IdBanSpoj")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public BanSpoj getBanSpoj() {
        return banSpoj;
    }

    public void setBanSpoj(BanSpoj banSpoj) {
        BanSpoj oldValue = this.banSpoj;
        this.banSpoj = banSpoj;
        firePropertyChange(UctoExtId.BAN_SPOJ, oldValue, banSpoj);
    }

    @ManyToOne
    @JoinColumn(name = "IdMistUrc")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MistUrc getMistUrc() {
        return mistUrc;
    }

    public void setMistUrc(MistUrc mistUrc) {
        MistUrc oldValue = this.mistUrc;
        this.mistUrc = mistUrc;
        firePropertyChange(UctoExtId.MIST_URC, oldValue, mistUrc);
    }

    @ManyToOne
    @JoinColumn(name = "IdKontakt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Kontakt getKontakt() {
        return kontakt;
    }

    public void setKontakt(Kontakt kontakt) {
        Kontakt oldValue = this.kontakt;
        this.kontakt = kontakt;
        firePropertyChange(UctoExtId.KONTAKT, oldValue, kontakt);
    }

    @ManyToOne
    @JoinColumn(name = "IdSkupFir")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupFir getSkupFir() {
        return skupFir;
    }

    public void setSkupFir(SkupFir skupFir) {
        SkupFir oldValue = this.skupFir;
        this.skupFir = skupFir;
        firePropertyChange(UctoExtId.SKUP_FIR, oldValue, skupFir);
    }

    @ManyToOne
    @JoinColumn(name = "IdSkupZboz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupZboz getSkupZboz() {
        return skupZboz;
    }

    public void setSkupZboz(SkupZboz skupZboz) {
        SkupZboz oldValue = this.skupZboz;
        this.skupZboz = skupZboz;
        firePropertyChange(UctoExtId.SKUP_ZBOZ, oldValue, skupZboz);
    }

    @ManyToOne
    @JoinColumn(name = "IdTypDokl")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTypDokl() {
        return typDokl;
    }

    public void setTypDokl(TypDokl typDokl) {
        TypDokl oldValue = this.typDokl;
        this.typDokl = typDokl;
        firePropertyChange(UctoExtId.TYP_DOKL, oldValue, typDokl);
    }

    @ManyToOne
    @JoinColumn(name = "IdMapSklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MapSklad getMapSklad() {
        return mapSklad;
    }

    public void setMapSklad(MapSklad mapSklad) {
        MapSklad oldValue = this.mapSklad;
        this.mapSklad = mapSklad;
        firePropertyChange(UctoExtId.MAP_SKLAD, oldValue, mapSklad);
    }

    @ManyToOne
    @JoinColumn(name = "IdZakazka")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
        Zakazka oldValue = this.zakazka;
        this.zakazka = zakazka;
        firePropertyChange(UctoExtId.ZAKAZKA, oldValue, zakazka);
    }

    @ManyToOne
    @JoinColumn(name = "IdUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getUcet() {
        return ucet;
    }

    public void setUcet(Ucet ucet) {
        Ucet oldValue = this.ucet;
        this.ucet = ucet;
        firePropertyChange(UctoExtId.UCET, oldValue, ucet);
    }

    @ManyToOne
    @JoinColumn(name = "IdReport")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        Report oldValue = this.report;
        this.report = report;
        firePropertyChange(UctoExtId.REPORT, oldValue, report);
    }

    @ManyToOne
    @JoinColumn(name = "IdUzel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzel getUzel() {
        return uzel;
    }

    public void setUzel(Uzel uzel) {
        Uzel oldValue = this.uzel;
        this.uzel = uzel;
        firePropertyChange(UctoExtId.UZEL, oldValue, uzel);
    }

    @ManyToOne
    @JoinColumn(name = "IdVazUzel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public VazUzel getVazUzel() {
        return vazUzel;
    }

    public void setVazUzel(VazUzel vazUzel) {
        VazUzel oldValue = this.vazUzel;
        this.vazUzel = vazUzel;
        firePropertyChange(UctoExtId.VAZ_UZEL, oldValue, vazUzel);
    }

    @ManyToOne
    @JoinColumn(name = "IdSazbaDph")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SazbaDph getSazbaDph() {
        return sazbaDph;
    }

    public void setSazbaDph(SazbaDph sazbaDph) {
        SazbaDph oldValue = this.sazbaDph;
        this.sazbaDph = sazbaDph;
        firePropertyChange(UctoExtId.SAZBA_DPH, oldValue, sazbaDph);
    }

    @ManyToOne
    @JoinColumn(name = "IdBsp")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getBsp() {
        return bsp;
    }

    public void setBsp(Bsp bsp) {
        Bsp oldValue = this.bsp;
        this.bsp = bsp;
        firePropertyChange(UctoExtId.BSP, oldValue, bsp);
    }

    @ManyToOne
    @JoinColumn(name = "IdDotaz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Dotaz getDotaz() {
        return dotaz;
    }

    public void setDotaz(Dotaz dotaz) {
        Dotaz oldValue = this.dotaz;
        this.dotaz = dotaz;
        firePropertyChange(UctoExtId.DOTAZ, oldValue, dotaz);
    }

    @ManyToOne
    @JoinColumn(name = "IdDotazParam")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DotazParam getDotazParam() {
        return dotazParam;
    }

    public void setDotazParam(DotazParam dotazParam) {
        DotazParam oldValue = this.dotazParam;
        this.dotazParam = dotazParam;
        firePropertyChange(UctoExtId.DOTAZ_PARAM, oldValue, dotazParam);
    }

    @ManyToOne
    @JoinColumn(name = "IdTypSazbyDph")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypSazbyDph getTypSazbyDph() {
        return typSazbyDph;
    }

    public void setTypSazbyDph(TypSazbyDph typSazbyDph) {
        TypSazbyDph oldValue = this.typSazbyDph;
        this.typSazbyDph = typSazbyDph;
        firePropertyChange(UctoExtId.TYP_SAZBY_DPH, oldValue, typSazbyDph);
    }

    @ManyToOne
    @JoinColumn(name = "IdDotazProp")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DotazProp getDotazProp() {
        return dotazProp;
    }

    public void setDotazProp(DotazProp dotazProp) {
        DotazProp oldValue = this.dotazProp;
        this.dotazProp = dotazProp;
        firePropertyChange(UctoExtId.DOTAZ_PROP, oldValue, dotazProp);
    }

    // Despite its plural-looking name, smlouvy holds a single Smlouva. Like every other link here
    // it is many-to-one, not a collection.
    @ManyToOne
    @JoinColumn(name = "IdSmlouvy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Smlouva getSmlouvy() {
        return smlouvy;
    }

    public void setSmlouvy(Smlouva smlouvy) {
        Smlouva oldValue = this.smlouvy;
        this.smlouvy = smlouvy;
        firePropertyChange(UctoExtId.SMLOUVY, oldValue, smlouvy);
    }

    @ManyToOne
    @JoinColumn(name = "IdPolSml")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolSmlouvy getPolSml() {
        return polSml;
    }

    public void setPolSml(PolSmlouvy polSml) {
        PolSmlouvy oldValue = this.polSml;
        this.polSml = polSml;
        firePropertyChange(UctoExtId.POL_SML, oldValue, polSml);
    }

    @ManyToOne
    @JoinColumn(name = "IdTypSml")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypSmlouvy getTypSml() {
        return typSml;
    }

    public void setTypSml(TypSmlouvy typSml) {
        TypSmlouvy oldValue = this.typSml;
        this.typSml = typSml;
        firePropertyChange(UctoExtId.TYP_SML, oldValue, typSml);
    }

    @ManyToOne
    @JoinColumn(name = "IdStavSml")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public StavSmlouvy getStavSml() {
        return stavSml;
    }

    public void setStavSml(StavSmlouvy stavSml) {
        StavSmlouvy oldValue = this.stavSml;
        this.stavSml = stavSml;
        firePropertyChange(UctoExtId.STAV_SML, oldValue, stavSml);
    }

    @ManyToOne
    @JoinColumn(name = "IdUzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    public void setUzivatel(Uzivatel uzivatel) {
        Uzivatel oldValue = this.uzivatel;
        this.uzivatel = uzivatel;
        firePropertyChange(UctoExtId.UZIVATEL, oldValue, uzivatel);
    }

    @ManyToOne
    @JoinColumn(name = "IdTypAkt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypAkt getTypAkt() {
        return typAkt;
    }

    public void setTypAkt(TypAkt typAkt) {
        TypAkt oldValue = this.typAkt;
        this.typAkt = typAkt;
        firePropertyChange(UctoExtId.TYP_AKT, oldValue, typAkt);
    }

    @ManyToOne
    @JoinColumn(name = "IdTypNaklAkt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypNaklAkt getTypNaklAkt() {
        return typNaklAkt;
    }

    public void setTypNaklAkt(TypNaklAkt typNaklAkt) {
        TypNaklAkt oldValue = this.typNaklAkt;
        this.typNaklAkt = typNaklAkt;
        firePropertyChange(UctoExtId.TYP_NAKL_AKT, oldValue, typNaklAkt);
    }

    @ManyToOne
    @JoinColumn(name = "IdTypZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypZakazky getTypZakazky() {
        return typZakazky;
    }

    public void setTypZakazky(TypZakazky typZakazky) {
        TypZakazky oldValue = this.typZakazky;
        this.typZakazky = typZakazky;
        firePropertyChange(UctoExtId.TYP_ZAKAZKY, oldValue, typZakazky);
    }

    @ManyToOne
    @JoinColumn(name = "IdVazbaTyp")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public VazbaTyp getVazbaTyp() {
        return vazbaTyp;
    }

    public void setVazbaTyp(VazbaTyp vazbaTyp) {
        VazbaTyp oldValue = this.vazbaTyp;
        this.vazbaTyp = vazbaTyp;
        firePropertyChange(UctoExtId.VAZBA_TYP, oldValue, vazbaTyp);
    }

    @ManyToOne
    @JoinColumn(name = "IdVazba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Vazba getVazba() {
        return vazba;
    }

    public void setVazba(Vazba vazba) {
        Vazba oldValue = this.vazba;
        this.vazba = vazba;
        firePropertyChange(UctoExtId.VAZBA, oldValue, vazba);
    }

    @ManyToOne
    @JoinColumn(name = "IdSkupVybKlic")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupVybKlic getSkupVybKlic() {
        return skupVybKlic;
    }

    public void setSkupVybKlic(SkupVybKlic skupVybKlic) {
        SkupVybKlic oldValue = this.skupVybKlic;
        this.skupVybKlic = skupVybKlic;
        firePropertyChange(UctoExtId.SKUP_VYB_KLIC, oldValue, skupVybKlic);
    }

    @ManyToOne
    @JoinColumn(name = "IdZastupnost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zastupnost getZastupnost() {
        return zastupnost;
    }

    public void setZastupnost(Zastupnost zastupnost) {
        Zastupnost oldValue = this.zastupnost;
        this.zastupnost = zastupnost;
        firePropertyChange(UctoExtId.ZASTUPNOST, oldValue, zastupnost);
    }

    @ManyToOne
    @JoinColumn(name = "IdCustomButton")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public CustomButton getCustomButton() {
        return customButton;
    }

    public void setCustomButton(CustomButton customButton) {
        CustomButton oldValue = this.customButton;
        this.customButton = customButton;
        firePropertyChange(UctoExtId.CUSTOM_BUTTON, oldValue, customButton);
    }

    // This getter and the three that follow it, along with uzivPredpis, point at types from
    // cz.talretro.vo.uses. Their column names, IdSesRadky, IdSesSumace, IdSesStdPred, IdSestavy
    // and IdSesUzivPred, are written out literally rather than built from the property names.
    @ManyToOne
    @JoinColumn(name = "IdSesRadky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Radek getRadek() {
        return radek;
    }

    public void setRadek(Radek radek) {
        Radek oldValue = this.radek;
        this.radek = radek;
        firePropertyChange(UctoExtId.RADEK, oldValue, radek);
    }

    @ManyToOne
    @JoinColumn(name = "IdSesSumace")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Sumace getSumace() {
        return sumace;
    }

    public void setSumace(Sumace sumace) {
        Sumace oldValue = this.sumace;
        this.sumace = sumace;
        firePropertyChange(UctoExtId.SUMACE, oldValue, sumace);
    }

    @ManyToOne
    @JoinColumn(name = "IdSesStdPred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public StdPredpis getStdPredpis() {
        return stdPredpis;
    }

    public void setStdPredpis(StdPredpis stdPredpis) {
        StdPredpis oldValue = this.stdPredpis;
        this.stdPredpis = stdPredpis;
        firePropertyChange(UctoExtId.STD_PREDPIS, oldValue, stdPredpis);
    }

    // The property ucetniSestava holds a Sestava and maps to IdSestavy. Its constant
    // UCETNI_SESTAVA follows the property name, so listeners see "ucetniSestava", not the class
    // name.
    @ManyToOne
    @JoinColumn(name = "IdSestavy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Sestava getUcetniSestava() {
        return ucetniSestava;
    }

    public void setUcetniSestava(Sestava ucetniSestava) {
        Sestava oldValue = this.ucetniSestava;
        this.ucetniSestava = ucetniSestava;
        firePropertyChange(UctoExtId.UCETNI_SESTAVA, oldValue, ucetniSestava);
    }

    @ManyToOne
    @JoinColumn(name = "IdSesUzivPred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public UzivPredpis getUzivPredpis() {
        return uzivPredpis;
    }

    public void setUzivPredpis(UzivPredpis uzivPredpis) {
        UzivPredpis oldValue = this.uzivPredpis;
        this.uzivPredpis = uzivPredpis;
        firePropertyChange(UctoExtId.UZIV_PREDPIS, oldValue, uzivPredpis);
    }

    @ManyToOne
    @JoinColumn(name = "IdSkupPlneni")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupPlneni getSkupPlneni() {
        return skupPlneni;
    }

    public void setSkupPlneni(SkupPlneni skupPlneni) {
        SkupPlneni oldValue = this.skupPlneni;
        this.skupPlneni = skupPlneni;
        firePropertyChange(UctoExtId.SKUP_PLNENI, oldValue, skupPlneni);
    }

    @ManyToOne
    @JoinColumn(name = "IdTaxKey")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TaxKey getTaxKey() {
        return taxKey;
    }

    public void setTaxKey(TaxKey taxKey) {
        TaxKey oldValue = this.taxKey;
        this.taxKey = taxKey;
        firePropertyChange(UctoExtId.TAX_KEY, oldValue, taxKey);
    }

    // To add another target type, copy this shape: a name constant, a field, and a getter with
    // @ManyToOne, @JoinColumn, @Fetch and @LazyToOne. Add a setter that reports through
    // firePropertyChange. A matching nullable column must also exist in wExtId, because each
    // target has its own column.
    @ManyToOne
    @JoinColumn(name = "IdTaxKeyItem")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TaxKeyItem getTaxKeyItem() {
        return taxKeyItem;
    }

    public void setTaxKeyItem(TaxKeyItem taxKeyItem) {
        TaxKeyItem oldValue = this.taxKeyItem;
        this.taxKeyItem = taxKeyItem;
        firePropertyChange(UctoExtId.TAX_KEY_ITEM, oldValue, taxKeyItem);
    }

    // DefinitionStore is imported from cz.talretro.vo rather than one of its subpackages. The
    // property and its constant use the shorter name defStore.
    @ManyToOne
    @JoinColumn(name = "IdDefStore")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DefinitionStore getDefStore() {
        return defStore;
    }

    public void setDefStore(DefinitionStore defStore) {
        DefinitionStore oldValue = this.defStore;
        this.defStore = defStore;
        firePropertyChange(UctoExtId.DEF_STORE, oldValue, defStore);
    }

    @ManyToOne
    @JoinColumn(name = "IdRole")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        Role oldValue = this.role;
        this.role = role;
        firePropertyChange(UctoExtId.ROLE, oldValue, role);
    }

    // The column Idaddon follows neither the property name doplnek nor the Id-plus-property
    // pattern used above. This annotation is the only link between the two, so the exact spelling
    // must stay as the table has it.
    @ManyToOne
    @JoinColumn(name = "Idaddon")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Doplnek getDoplnek() {
        return doplnek;
    }

    public void setDoplnek(Doplnek doplnek) {
        Doplnek oldValue = this.doplnek;
        this.doplnek = doplnek;
        firePropertyChange(UctoExtId.DOPLNEK, oldValue, doplnek);
    }

    // Idintegration is likewise the only mapping from integrace to its column. Like every other
    // link, it stays null until setIntegrace is called.
    @ManyToOne
    @JoinColumn(name = "Idintegration")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Integrace getIntegrace() {
        return integrace;
    }

    public void setIntegrace(Integrace integrace) {
        // The method has no early return when the same Integrace is assigned again, so the full
        // save, store and report sequence runs even for an unchanged value.
        Integrace oldValue = this.integrace;
        this.integrace = integrace;
        firePropertyChange(UctoExtId.INTEGRACE, oldValue, integrace);
    }
}
