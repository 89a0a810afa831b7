package cz.talretro.vo.mzdy;

import cz.talretro.config.WSConfig;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.w.MzdyExtId;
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

import java.util.Calendar;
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
 * Value objekt pro tabulku pPracPom
 */
@Entity
@Table(name = "pPracPom")
@SequenceGenerator(name = "SEQ_PPRACPOM", sequenceName = "seq_pPracPom", allocationSize = 1)
public class PracPom extends WSVersionedValueObject implements WSKodable, Osobable, Platiable, ExtIdsHaving, Klicable {

    private static final Logger LOG = LoggerFactory.getLogger(PracPom.class);

    public static final boolean CACHEABLE = false;

    /**
     * uzivatel zada kod (limitovany), ten musi byt UNIQUE napric vsema zanamani
     * (zadnej dalsi zaznam se nesmi prepsat).
     *
     * Je nastaveno omezeni (NOT NULL).
     */
    public static final String KOD = "kod";

    /**
     * uzivatel zada nazev
     *
     * Je volne pole.
     */
    public static final String NAZEV = "nazev";

    /**
     * Each constant must equal the bean property name. Setters publish changes under these keys,
     * and getStitky checks its init flag under STITKY, so renaming a property without its constant
     * breaks listeners.
     */
    public static final String PLATI_OD = "platiOd";
    public static final String PLATI_DO = "platiDo";
    public static final String AKTIVNI_OD = "aktivniOd";
    public static final String AKTIVNI_DO = "aktivniDo";
    /**
     * uzivatel zada priznak hlavniho pracovniho pomeru
     *
     * Je volne pole.
     */
    public static final String HLAVNI = "hlavni";
    /**
     * uzivatel si vybere kod pracovniho rozvrhu, bere se ciselnych kod WS_PZPRACROZVRH
     *
     * Je volne pole.
     */
    public static final String PRAC_ROZVRH_K = "pracRozvrhK";
    /**
     * uzivatel si vybere kod plneni odpracovane doby, bere se ciselnych kod WS_PZPLNODPRDOBY
     *
     * Je volne pole.
     */
    public static final String PLNENI_ODPR_DOBY_K = "plneniOdprDobyK";
    /**
     * uzivatel si vybere kod typu mzdy, bere se ciselnych kod WS_PZTYPMZDY
     *
     * Je volne pole.
     */
    public static final String TYP_MZDY_K = "typMzdyK";
    /**
     * uzivatel zada hodnotu mesicni mzdy
     *
     * Je volne pole.
     */
    public static final String MESICNI_MZDA = "mesicniMzda";
    /**
     * uzivatel zada hodnotu hodinove mzdy
     *
     * Je volne pole.
     */
    public static final String HODINOVA_MZDA = "hodinovaMzda";
    /**
     * uzivatel zada zacatek pracovniho pomeru
     */
    public static final String ZACATEK = "zacatek";
    /**
     * uzivatel zada skutecny nastup
     */
    public static final String SKUTECNY_NASTUP = "skutecnyNastup";
    /**
     * uzivatel zada den nastupu
     */
    public static final String NASTUP = "nastup";
    /**
     * uzivatel si vybere tarifni tridu
     */
    public static final String TARIF_TRIDA = "tarifTrida";
    /**
     * uzivatel zada uvazek tydne
     *
     * Je volne pole.
     */
    public static final String UVAZ_HOD_TYDNE = "uvazHodTydne";
    /**
     * uzivatel zada uvazek denne
     *
     * Je volne pole.
     */
    public static final String UVAZ_HOD_DENNE = "uvazHodDenne";
    /**
     * uzivatel zada uvazek dnu tydne
     *
     * Je volne pole.
     */
    public static final String UVAZ_DNU_TYDNE = "uvazDnuTydne";
    /**
     * uzivatel zada zacatek pracovni doby
     */
    public static final String ZAC_PRAC_DOBY = "zacPracDoby";
    public static final String SVATKY_PRUMER = "svatkyPrumer";
    /**
     * uzivatel zada procento minimalni mzdy
     *
     * Je volne pole.
     */
    public static final String PROC_MIN_MZD = "procMinMzd";
    /**
     * uzivatel zada predpokladany hruby pijem
     *
     * Je volne pole.
     */
    public static final String PRED_HRUB_PRIJEM = "predHrubPrijem";
    /**
     * uzivatel zada, priznak ze druhy zamestnani je male rozsahu
     *
     * Je volne pole.
     */
    public static final String MALY_ROZSAH = "malyRozsah";
    public static final String PROMINUTI_S_P_FIRMA = "prominutiSPFirma";
    /**
     * uzivatel zada priznak, ze se bude promitat sleva na socialni pojisteni zamestnavatele
     *
     * Je volne pole.
     */
    public static final String SLEVA_S_P_FIRMA = "slevaSPFirma";
    /**
     * uzivatel si vybere kod dudvodu pro slevu na socialni pojisteni zamestnavatele, bere se ciselnych kod WS_PZSLEVASP
     *
     * Je volne pole.
     */
    public static final String DUVOD_SLEVA_S_P_FIRMA_K = "duvodSlevaSPFirmaK";
    public static final String SLEVA_SP_FIRMA_OD = "slevaSpFirmaOd";
    public static final String SLEVA_SP_FIRMA_DO = "slevaSpFirmaDo";
    public static final String KONEC_POMERU = "konecPomeru";
    public static final String KONEC_ZKUS_DOBY = "konecZkusDoby";
    public static final String KONEC_URCITE_DOBY = "konecUrciteDoby";
    public static final String ZLIST_SDELENI = "zlistSdeleni";
    public static final String ZLIST_UKONCENI = "zlistUkonceni";
    public static final String ZLIST_DUVOD = "zlistDuvod";
    /**
     * uzivatel zada kod ELDP
     *
     * Je volne pole.
     */
    public static final String KOD_E_L_D_P = "kodELDP";
    /**
     * uzivatel zada kod pracovnho pomeru
     *
     * Je volne pole.
     */
    public static final String KOD_CSSZ_P_P = "kodCsszPP";
    public static final String DOVOLENE_ROCNE = "dovoleneRocne";
    public static final String DOVOLENE_ROCNE_HOD = "dovoleneRocneHod";
    public static final String TYDEN_PRAC_DOBA_K = "tydenPracDobaK";
    /**
     * uzivatel zada fond pracovni doby
     *
     * Je volne pole.
     */
    public static final String FOND_STA = "fondSta";
    public static final String UVAZ_PO = "uvazPo";
    public static final String UVAZ_UT = "uvazUt";
    public static final String UVAZ_ST = "uvazSt";
    public static final String UVAZ_CT = "uvazCt";
    public static final String UVAZ_PA = "uvazPa";
    public static final String UVAZ_SO = "uvazSo";
    public static final String UVAZ_NE = "uvazNe";
    /**
     * uzivatel zada priznak pro narok na odstupne
     *
     * Je volne pole.
     */
    public static final String NAROK_ODSTUPNE = "narokOdstupne";
    /**
     * uzivatel zada priznak pro odstupne v plne vysi
     *
     * Je volne pole.
     */
    public static final String ODSTUPNE_PLNA_VYSE = "odstupnePlnaVyse";
    /**
     * uzivatel zada nasobek pro odstupne
     *
     * Je volne pole.
     */
    public static final String ODSTUPNE_NASOBEK = "odstupneNasobek";
    /**
     * uzivatel si vybere kod duvodu pro ukonceni pro CSSZ, bere se ciselnych kod WS_PZDUVUKON
     *
     * Je volne pole.
     */
    public static final String DUVOD_UKONCENI_CSSZ_K = "duvodUkonceniCsszK";
    /**
     * uzivatel si vybere kod duvodu neposkytnuti pro CSSZ, bere se ciselnych kod WS_PZDUVNEPOSKYT
     *
     * Je volne pole.
     */
    public static final String DUVOD_NEPOSKYTNUTI_CSSZ_K = "duvodNeposkytnutiCsszK";
    /**
     * vyber stitku
     */
    public static final String STITKY = "stitky";
    /**
     * uzivatel zada, ze pracovni pomer byl ukoncen smrti zamestnance
     *
     * Je volne pole.
     */
    public static final String UKONCENO_SMRTI = "ukoncenoSmrti";
    /**
     * uzivatel zada, ze zamestnanec nenastoupil
     *
     * Je volne pole.
     */
    public static final String ZAM_NENASTOUPIL = "zamNenastoupil";
    /**
     * kod duvodu predcasneho ukonceni u cizince, bere se ciselnych kod WS_PZDUVPREDUKON
     *
     * Je volne pole.
     */
    public static final String CIZ_DUVOD_PREDCAS_UKONCENI_K = "cizDuvodPredcasUkonceniK";

    /**
     * id PPV
     */
    public static final String ID_PPV = "idPpv";
    /**
     * kod pracovniho rezimu podle ciselniku MPSV
     */
    public static final String PRACOVNI_REZIM_K = "pracovniRezimK";
    /**
     * priznak nepretrzitoho provozu
     */
    public static final String NEPRETRZITY_PROVOZ = "nepretrzityProvoz";
    /**
     * kod misto kde bude prace vykonana podle ciselniku MPSV
     */
    public static final String PRACE_PROBIHA_K = "praceProbihaK";
    /**
     * predpokladane misto, kde bude prace vykonavana
     */
    public static final String MISTO_VYK_PRACE_PREDPOKL = "mistoVykPracePredpokl";

    /**
     * pracovnia smlouva misto, kde bude prace vykonavana
     */
    public static final String MISTO_VYK_PRACE_PRAC_SMLOUVA = "mistoVykPracePracSmlouva";
    /**
     * Obec pracovnia smlouva místo, kde bude práce vykonávaná
     */
    public static final String MISTO_VYK_PRACE_PRAC_SMLOUVA_OBEC = "mistoVykPracePracSmlouvaObec";
    /**
     * misto kde bude prace vykonanva v ramci Pracovni smlouvy podle ciselniku MSV: OBCE
     */
    public static final String MISTO_VYK_PRACE_OBEC_PRAC_SMLOUVA_KOD = "mistoVykPraceObecPracSmlouvaKod";
    /**
     * Skutečné místo, kde bude práce vykonávaná
     */
    public static final String MISTO_VYK_PRACE_OBEC = "mistoVykPraceObec";
    /**
     * kod obce skutecneho mista vykonu prace
     */
    public static final String MISTO_VYK_PRACE_OBEC_KOD = "mistoVykPraceObecKod";
    /**
     * priznak prispevku APZ
     */
    public static final String PRISPEVEK_APZ = "prispevekApz";
    public static final String NASTROJ_APZ_K = "nastrojApzK";
    public static final String PROFESE_KOD = "profeseKod";
    public static final String POZICE_NAZEV = "poziceNazev";
    public static final String BLIZSI_URCENI_PPV_K = "blizsiUrceniPpvK";
    public static final String PROFESE_MIN_VZDELANI_K = "profeseMinVzdelaniK";
    public static final String VEDOUCI_POZICE = "vedouciPozice";
    public static final String POSTAVENI_V_ZAMESTNANI = "postaveniVZamestnani";
    public static final String DPP_OVOCNARSTVI = "dppOvocnarstvi";
    public static final String RIZIK_PRACE_3SK = "rizikPrace3sk";

    /**
     * master: hlavicka pracovniho pomeru
     */
    public static final String PRAC_POM_HLAV = "pracPomHlav";
    /**
     * pracovni pomer nalezi osobe
     */
    public static final String OSOBA = "osoba";
    /**
     * typ pracovniho pomeru je ciselnik
     */
    public static final String TYP_PRAC_POM = "typPracPom";
    /**
     * typ interniho dokladu pro hrubou mzdu
     */
    public static final String TD_INT_HRUBA = "tdIntHruba";
    /**
     * typ interniho dokladu pro nahrady
     */
    public static final String TD_INT_NAHRAD = "tdIntNahrad";
    /**
     * typ dokladu pro cestovni nahrady do limitu
     */
    public static final String TD_INT_CEST_DO_LIM = "tdIntCestDoLim";
    /**
     * typ dokladu pro cestovni nahrady nad limit
     */
    public static final String TD_INT_CEST_NAD_LIM = "tdIntCestNadLim";
    /**
     * typ dokladu pro stravovaci pausal do limitu
     */
    public static final String TD_INT_STRAV_PAUS_DO_LIM = "tdIntStravPausDoLim";
    /**
     * typ dokladu pro stravovaci pausal nad limit
     */
    public static final String TD_INT_STRAV_PAUS_NAD_LIM = "tdIntStravPausNadLim";
    /**
     * typ dokladu pro nahrady za homeoffice do limitu
     */
    public static final String TD_INT_HOMEOFFICE_DO_LIM = "tdIntHomeofficeDoLim";
    /**
     * typ dokladu pro nahrady za homeoffice nad limit
     */
    public static final String TD_INT_HOMEOFFICE_NAD_LIM = "tdIntHomeofficeNadLim";
    /**
     * typ ucetni operace - socialni pojisteni zamestnance
     */
    public static final String TUO_ZAV_SOC_ZAM = "tuoZavSocZam";
    /**
     * typ ucetni operace - socialni pojisteni firmy
     */
    public static final String TUO_ZAV_SOC_FIR = "tuoZavSocFir";
    /**
     * typ ucetni operace - zdravotni pojisteni zamestnance
     */
    public static final String TUO_ZAV_ZDR_ZAM = "tuoZavZdrZam";
    /**
     * typ ucetni operace - zdravotni pojisteni firmy
     */
    public static final String TUO_ZAV_ZDR_FIR = "tuoZavZdrFir";
    /**
     * typ ucetni operace - dan
     */
    public static final String TUO_ZAV_DAN = "tuoZavDan";
    /**
     * Doklad typu Srážka stravování
     */
    public static final String TD_SRAZKA_STRAV = "tdSrazkaStrav";
    /**
     * Stát místa výkonu práce
     */
    public static final String STAT_MISTO_VYK_PRACE = "statMistoVykPrace";

    /**
     * These keys are passed to firePropertyAccess by the collection getters. The collection
     * setters fire no change event under them.
     */
    public static final String EXT_IDS_SET = "extIds";
    public static final String VYB_KLICE_SET = "vybKlice";

    private Calendar platiOd;
    private Calendar platiDo;
    private String kod;
    private String nazev;
    private Calendar aktivniOd;
    private Calendar aktivniDo;
    private boolean hlavni;
    private String pracRozvrhK;
    private String plneniOdprDobyK;
    private String typMzdyK;
    private double mesicniMzda;
    private double hodinovaMzda;
    private Calendar zacatek;
    private Calendar skutecnyNastup;
    private Calendar nastup;
    private String tarifTrida;
    private double uvazHodTydne;
    private double uvazHodDenne;
    private Integer uvazDnuTydne;
    private double zacPracDoby;
    private boolean svatkyPrumer;
    private Integer procMinMzd;
    private double predHrubPrijem;
    private boolean malyRozsah;
    private boolean prominutiSPFirma;
    private boolean slevaSPFirma;
    private String duvodSlevaSPFirmaK;
    private Calendar slevaSpFirmaOd;
    private Calendar slevaSpFirmaDo;
    private Calendar konecPomeru;
    private Calendar konecZkusDoby;
    private Calendar konecUrciteDoby;
    private String zlistSdeleni;
    private String zlistUkonceni;
    private String zlistDuvod;
    private String kodELDP;
    private String kodCsszPP;
    private double dovoleneRocne;
    private double dovoleneRocneHod;
    private String tydenPracDobaK;
    private Double fondSta;
    private boolean uvazPo;
    private boolean uvazUt;
    private boolean uvazSt;
    private boolean uvazCt;
    private boolean uvazPa;
    private boolean uvazSo;
    private boolean uvazNe;
    private boolean narokOdstupne;
    private boolean odstupnePlnaVyse;
    private Integer odstupneNasobek;
    private String duvodUkonceniCsszK;
    private String duvodNeposkytnutiCsszK;
    private String stitky;
    private boolean ukoncenoSmrti;
    private boolean zamNenastoupil;
    private String cizDuvodPredcasUkonceniK;

    private String idPpv;
    private String pracovniRezimK;
    private boolean nepretrzityProvoz;
    private String praceProbihaK;
    private String mistoVykPracePredpokl;
    private String mistoVykPracePracSmlouva;
    private String mistoVykPracePracSmlouvaObec;
    private String mistoVykPraceObecPracSmlouvaKod;
    private String mistoVykPraceObec;
    private String mistoVykPraceObecKod;
    private boolean prispevekApz;
    private String nastrojApzK;
    private String profeseKod;
    private String poziceNazev;
    private boolean vedouciPozice;
    private String blizsiUrceniPpvK;
    private String profeseMinVzdelaniK;
    private String postaveniVZamestnani;
    private boolean dppOvocnarstvi;
    private boolean rizikPrace3sk;
    private PracPomHlav pracPomHlav;
    private OsobaHlav osoba;
    private TypPracPom typPracPom;
    private TypDokl tdIntHruba;
    private TypDokl tdIntNahrad;
    private TypDokl tdIntCestDoLim;
    private TypDokl tdIntCestNadLim;
    private TypDokl tdIntStravPausDoLim;
    private TypDokl tdIntStravPausNadLim;
    private TypDokl tdIntHomeofficeDoLim;
    private TypDokl tdIntHomeofficeNadLim;
    private TypUcOp tuoZavSocZam;
    private TypUcOp tuoZavSocFir;
    private TypUcOp tuoZavZdrZam;
    private TypUcOp tuoZavZdrFir;
    private TypUcOp tuoZavDan;
    private TypDokl tdSrazkaStrav;
    private Stat statMistoVykPrace;
    /**
     * A new object starts with empty sets, so the getters return non-null until a setter stores
     * something else.
     */
    private Set<MzdyExtId> extIds = new LinkedHashSet<>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();

    /**
     * The values mirror the column defaults, so a new unsaved object and a freshly inserted row
     * agree. Reference-typed fields such as uvazDnuTydne, procMinMzd and fondSta stay null.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.hlavni = false;
        this.mesicniMzda = 0.0;
        this.hodinovaMzda = 0.0;
        this.uvazHodTydne = 0.0;
        this.uvazHodDenne = 0.0;
        this.zacPracDoby = 0.0;
        // This is the only flag that starts true, matching "boolean Default true" on the
        // SvatkyPrumer column. Changing one side without the other makes new objects and database
        // defaults disagree.
        this.svatkyPrumer = true;
        this.predHrubPrijem = 0.0;
        this.malyRozsah = false;
        this.prominutiSPFirma = false;
        this.slevaSPFirma = false;
        this.dovoleneRocne = 0.0;
        this.dovoleneRocneHod = 0.0;
        // The seven weekday flags map to NOT NULL columns, so each needs an explicit value before
        // the first save.
        this.uvazPo = false;
        this.uvazUt = false;
        this.uvazSt = false;
        this.uvazCt = false;
        this.uvazPa = false;
        this.uvazSo = false;
        this.uvazNe = false;
        this.narokOdstupne = false;
        this.odstupnePlnaVyse = false;
        this.ukoncenoSmrti = false;
        this.zamNenastoupil = false;
        this.nepretrzityProvoz = false;
        this.prispevekApz = false;
        this.vedouciPozice = false;
        this.dppOvocnarstvi = false;
        this.rizikPrace3sk = false;
    }

    /**
     * Builds the display text as "kod: " followed by idPpv or nazev, plus a date range when
     * zacatek or konecPomeru is set. With kod "P1", nazev "Main", no idPpv and only zacatek set,
     * the result is "P1: Main (<zacatek> - <label mzdyPlatiOdDoNeomezeno>)". A null kod or nazev
     * appears as the text "null".
     */
    @Override
    public String toString() {
        String datumy = "";
        // The range is shown when either end is known. A missing end is replaced by the label
        // 'mzdyPlatiOdDoNeomezeno' and not left blank, so "( - x)" never appears.
        if (zacatek != null || konecPomeru != null) {
            String datOd = zacatek != null ? WSFormatUtil.formatToShortDate(zacatek) : WSConfig.getLabelTitle("mzdyPlatiOdDoNeomezeno", "Neomezeno");
            String datDo = konecPomeru != null ? WSFormatUtil.formatToShortDate(konecPomeru) : WSConfig.getLabelTitle("mzdyPlatiOdDoNeomezeno", "Neomezeno");
            datumy = " ("+datOd+" - "+datDo+")";
        }
        String result = getKod() + ": ";
        // Without idPpv the name identifies the record. With idPpv, the name is only a fallback
        // for when there are no dates.
        if(WSStringUtils.isEmpty(idPpv)){
            result += getNazev();
        }else{
            result += idPpv;
            // idPpv plus dates yields "P1: X7 (a - b)" and drops nazev. idPpv without dates yields
            // "P1: X7 Main".
            if(datumy.isEmpty()){
                result += " " + getNazev();
            }
        }
        // datumy is either empty or starts with " (", so the emptiness test is enough to decide
        // whether a range was built.
        if(!datumy.isEmpty()){
            result += datumy;
        }
        return result;
    }

    /**
     * The override exists only to carry the id mapping, because all mapping annotations sit on
     * getters and the field lives in the superclass. With allocationSize 1, every insert draws one
     * value from seq_pPracPom and uses it as is.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PPRACPOM")
    @Column(name = "IdPracPom")
    public int getId() {
        return super.getId();
    }

    /**
     * platnost od
     */
    @Override
    @Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiOd() {
        // The column type is date, so any time-of-day in the Calendar is lost on save and comes
        // back at the start of the day.
        return platiOd;
    }

    /**
     * platnost od
     */
    @Override
    public void setPlatiOd(final Calendar platiOd) {
        // Hibernate loads through these setters because the annotations are on getters, so change
        // events also fire while a row is being loaded. The Calendar is stored by reference, so
        // mutating it afterwards changes this object without an event.
        final Calendar newValue = platiOd;
        final Calendar oldValue = this.platiOd;
        // The field is assigned before the event fires, so listeners that read the getter see the
        // new value.
        this.platiOd = newValue;
        firePropertyChange(PracPom.PLATI_OD, oldValue, newValue);
    }

    /**
     * platnost do
     */
    @Override
    @Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiDo() {
        return platiDo;
    }

    /**
     * platnost do
     */
    @Override
    public void setPlatiDo(final Calendar platiDo) {
        final Calendar newValue = platiDo;
        final Calendar oldValue = this.platiDo;
        this.platiDo = newValue;
        firePropertyChange(PracPom.PLATI_DO, oldValue, newValue);
    }

    /**
     * Kod typu pracovniho pomeru (PracPomBLImpl.fillTypPracPom, needitovatelny), sdileny pomery
     * vice osob.
     *
     * Je nastaveno omezeni (NOT NULL).
     */
    @Override
    @Column(name = "Kod", nullable = false)
    public String getKod() {
        return kod;
    }

    /**
     * uzivatel zada kod (limitovany), ten musi byt UNIQUE napric vsema zanamani
     * (zadnej dalsi zaznam se nesmi prepsat).
     *
     * Je nastaveno omezeni (NOT NULL).
     */
    public void setKod(final String kod) {
        final String newValue = kod;
        final String oldValue = this.kod;
        this.kod = newValue;
        firePropertyChange(PracPom.KOD, oldValue, newValue);
    }

    /**
     * uzivatel zada nazev
     *
     * Je volne pole.
     */
    @Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev() {
        return nazev;
    }

    /**
     * uzivatel zada nazev
     *
     * Je volne pole.
     */
    public void setNazev(final String nazev) {
        final String newValue = nazev;
        final String oldValue = this.nazev;
        this.nazev = newValue;
        firePropertyChange(PracPom.NAZEV, oldValue, newValue);
    }

    /**
     * účinnost pro výpočet mezd a vkládání dat do hlášení
     *
     * Je volne pole.
     */
    @Column(name = "AktivniOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getAktivniOd() {
        return aktivniOd;
    }

    /**
     * účinnost pro výpočet mezd a vkládání dat do hlášení
     *
     * Je volne pole.
     */
    public void setAktivniOd(final Calendar aktivniOd) {
        final Calendar newValue = aktivniOd;
        final Calendar oldValue = this.aktivniOd;
        this.aktivniOd = newValue;
        firePropertyChange(PracPom.AKTIVNI_OD, oldValue, newValue);
    }

    /**
     * účinnost pro výpočet mezd a vkládání dat do hlášení
     *
     * Je volne pole.
     */
    @Column(name = "AktivniDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getAktivniDo() {
        return aktivniDo;
    }

    /**
     * účinnost pro výpočet mezd a vkládání dat do hlášení
     *
     * Je volne pole.
     */
    public void setAktivniDo(final Calendar aktivniDo) {
        final Calendar newValue = aktivniDo;
        final Calendar oldValue = this.aktivniDo;
        this.aktivniDo = newValue;
        firePropertyChange(PracPom.AKTIVNI_DO, oldValue, newValue);
    }

    /**
     * uzivatel zada priznak hlavniho pracovniho pomeru
     *
     * Je volne pole.
     */
    @Column(name = "Hlavni", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isHlavni() {
        // The column allows NULL but the property is a primitive. A row needs a real value, which
        // the column default of false supplies, or Hibernate cannot fill the field on load.
        return hlavni;
    }

    /**
     * uzivatel zada priznak hlavniho pracovniho pomeru
     *
     * Je volne pole.
     */
    public void setHlavni(final boolean hlavni) {
        final boolean newValue = hlavni;
        final boolean oldValue = this.hlavni;
        this.hlavni = newValue;
        firePropertyChange(PracPom.HLAVNI, oldValue, newValue);
    }

    /**
     * uzivatel si vybere kod pracovniho rozvrhu, bere se ciselnych kod WS_PZPRACROZVRH
     *
     * Je volne pole.
     */
    @Column(name = "PracRozvrhK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPracRozvrhK() {
        return pracRozvrhK;
    }

    /**
     * uzivatel si vybere kod pracovniho rozvrhu, bere se ciselnych kod WS_PZPRACROZVRH
     *
     * Je volne pole.
     */
    public void setPracRozvrhK(final String pracRozvrhK) {
        final String newValue = pracRozvrhK;
        final String oldValue = this.pracRozvrhK;
        this.pracRozvrhK = newValue;
        firePropertyChange(PracPom.PRAC_ROZVRH_K, oldValue, newValue);
    }

    /**
     * uzivatel si vybere kod plneni odpracovane doby, bere se ciselnych kod WS_PZPLNODPRDOBY
     *
     * Je volne pole.
     */
    @Column(name = "PlneniOdprDobyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPlneniOdprDobyK() {
        return plneniOdprDobyK;
    }

    /**
     * uzivatel si vybere kod plneni odpracovane doby, bere se ciselnych kod WS_PZPLNODPRDOBY
     *
     * Je volne pole.
     */
    public void setPlneniOdprDobyK(final String plneniOdprDobyK) {
        final String newValue = plneniOdprDobyK;
        final String oldValue = this.plneniOdprDobyK;
        this.plneniOdprDobyK = newValue;
        firePropertyChange(PracPom.PLNENI_ODPR_DOBY_K, oldValue, newValue);
    }

    /**
     * uzivatel si vybere kod typu mzdy, bere se ciselnych kod WS_PZTYPMZDY
     *
     * Je volne pole.
     */
    @Column(name = "TypMzdyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypMzdyK() {
        return typMzdyK;
    }

    /**
     * uzivatel si vybere kod typu mzdy, bere se ciselnych kod WS_PZTYPMZDY
     *
     * Je volne pole.
     */
    public void setTypMzdyK(final String typMzdyK) {
        final String newValue = typMzdyK;
        final String oldValue = this.typMzdyK;
        this.typMzdyK = newValue;
        firePropertyChange(PracPom.TYP_MZDY_K, oldValue, newValue);
    }

    /**
     * uzivatel zada hodnotu mesicni mzdy
     *
     * Je volne pole.
     */
    @Column(name = "MesicniMzda", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getMesicniMzda() {
        // The column keeps two decimals and at most 13 digits before the point. For example,
        // 12345.678 is saved as 12345.68, while this object keeps the unrounded double until it is
        // reloaded.
        return mesicniMzda;
    }

    /**
     * uzivatel zada hodnotu mesicni mzdy
     *
     * Je volne pole.
     */
    public void setMesicniMzda(final double mesicniMzda) {
        final double newValue = mesicniMzda;
        final double oldValue = this.mesicniMzda;
        this.mesicniMzda = newValue;
        firePropertyChange(PracPom.MESICNI_MZDA, oldValue, newValue);
    }

    /**
     * uzivatel zada hodnotu hodinove mzdy
     *
     * Je volne pole.
     */
    @Column(name = "HodinovaMzda", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getHodinovaMzda() {
        return hodinovaMzda;
    }

    /**
     * uzivatel zada hodnotu hodinove mzdy
     *
     * Je volne pole.
     */
    public void setHodinovaMzda(final double hodinovaMzda) {
        final double newValue = hodinovaMzda;
        final double oldValue = this.hodinovaMzda;
        this.hodinovaMzda = newValue;
        firePropertyChange(PracPom.HODINOVA_MZDA, oldValue, newValue);
    }

    /**
     * uzivatel zada zacatek pracovniho pomeru
     */
    @Column(name = "Zacatek", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getZacatek() {
        return zacatek;
    }

    /**
     * uzivatel zada zacatek pracovniho pomeru
     */
    public void setZacatek(final Calendar zacatek) {
        final Calendar newValue = zacatek;
        final Calendar oldValue = this.zacatek;
        this.zacatek = newValue;
        firePropertyChange(PracPom.ZACATEK, oldValue, newValue);
    }

    /**
     * uzivatel zada skutecny nastup
     */
    @Column(name = "SkutecnyNastup", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getSkutecnyNastup() {
        return skutecnyNastup;
    }

    /**
     * uzivatel zada skutecny nastup
     */
    public void setSkutecnyNastup(final Calendar skutecnyNastup) {
        final Calendar newValue = skutecnyNastup;
        final Calendar oldValue = this.skutecnyNastup;
        this.skutecnyNastup = newValue;
        firePropertyChange(PracPom.SKUTECNY_NASTUP, oldValue, newValue);
    }

    /**
     * uzivatel zada den nastupu
     */
    @Column(name = "Nastup", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getNastup() {
        return nastup;
    }

    /**
     * uzivatel zada den nastupu
     */
    public void setNastup(final Calendar nastup) {
        final Calendar newValue = nastup;
        final Calendar oldValue = this.nastup;
        this.nastup = newValue;
        firePropertyChange(PracPom.NASTUP, oldValue, newValue);
    }

    /**
     * uzivatel si vybere tarifni tridu
     */
    @Column(name = "TarifTrida", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getTarifTrida() {
        return tarifTrida;
    }

    /**
     * uzivatel si vybere tarifni tridu
     */
    public void setTarifTrida(final String tarifTrida) {
        final String newValue = tarifTrida;
        final String oldValue = this.tarifTrida;
        this.tarifTrida = newValue;
        firePropertyChange(PracPom.TARIF_TRIDA, oldValue, newValue);
    }

    /**
     * uzivatel zada uvazek tydne
     *
     * Je volne pole.
     */
    @Column(name = "UvazHodTydne", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
    public double getUvazHodTydne() {
        // The column is numeric(6,2), so values are limited to ±9999.99. A larger weekly figure
        // fails on write.
        return uvazHodTydne;
    }

    /**
     * uzivatel zada uvazek tydne
     *
     * Je volne pole.
     */
    public void setUvazHodTydne(final double uvazHodTydne) {
        final double newValue = uvazHodTydne;
        final double oldValue = this.uvazHodTydne;
        this.uvazHodTydne = newValue;
        firePropertyChange(PracPom.UVAZ_HOD_TYDNE, oldValue, newValue);
    }

    /**
     * uzivatel zada uvazek denne
     *
     * Je volne pole.
     */
    @Column(name = "UvazHodDenne", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
    public double getUvazHodDenne() {
        return uvazHodDenne;
    }

    /**
     * uzivatel zada uvazek denne
     *
     * Je volne pole.
     */
    public void setUvazHodDenne(final double uvazHodDenne) {
        final double newValue = uvazHodDenne;
        final double oldValue = this.uvazHodDenne;
        this.uvazHodDenne = newValue;
        firePropertyChange(PracPom.UVAZ_HOD_DENNE, oldValue, newValue);
    }

    /**
     * uzivatel zada uvazek dnu tydne
     *
     * Je volne pole.
     */
    @Column(name = "UvazDnuTydne", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getUvazDnuTydne() {
        // null means not entered. The column has no default, unlike the double fields, which read
        // 0.0 when empty.
        return uvazDnuTydne;
    }

    /**
     * uzivatel zada uvazek dnu tydne
     *
     * Je volne pole.
     */
    public void setUvazDnuTydne(final Integer uvazDnuTydne) {
        final Integer newValue = uvazDnuTydne;
        final Integer oldValue = this.uvazDnuTydne;
        this.uvazDnuTydne = newValue;
        firePropertyChange(PracPom.UVAZ_DNU_TYDNE, oldValue, newValue);
    }

    /**
     * uzivatel zada zacatek pracovni doby
     */
    @Column(name = "ZacPracDoby", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
    public double getZacPracDoby() {
        return zacPracDoby;
    }

    /**
     * uzivatel zada zacatek pracovni doby
     */
    public void setZacPracDoby(final double zacPracDoby) {
        final double newValue = zacPracDoby;
        final double oldValue = this.zacPracDoby;
        this.zacPracDoby = newValue;
        firePropertyChange(PracPom.ZAC_PRAC_DOBY, oldValue, newValue);
    }

    @Column(name = "SvatkyPrumer", nullable = true, unique = false, columnDefinition = "boolean Default true")
    public boolean isSvatkyPrumer() {
        return svatkyPrumer;
    }

    public void setSvatkyPrumer(final boolean svatkyPrumer) {
        final boolean newValue = svatkyPrumer;
        final boolean oldValue = this.svatkyPrumer;
        this.svatkyPrumer = newValue;
        firePropertyChange(PracPom.SVATKY_PRUMER, oldValue, newValue);
    }

    /**
     * uzivatel zada procento minimalni mzdy
     *
     * Je volne pole.
     */
    @Column(name = "ProcMinMzd", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getProcMinMzd() {
        return procMinMzd;
    }

    /**
     * uzivatel zada procento minimalni mzdy
     *
     * Je volne pole.
     */
    public void setProcMinMzd(final Integer procMinMzd) {
        final Integer newValue = procMinMzd;
        final Integer oldValue = this.procMinMzd;
        this.procMinMzd = newValue;
        firePropertyChange(PracPom.PROC_MIN_MZD, oldValue, newValue);
    }

    /**
     * uzivatel zada predpokladany hruby pijem
     *
     * Je volne pole.
     */
    @Column(name = "PredHrubPrijem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getPredHrubPrijem() {
        return predHrubPrijem;
    }

    /**
     * uzivatel zada predpokladany hruby pijem
     *
     * Je volne pole.
     */
    public void setPredHrubPrijem(final double predHrubPrijem) {
        final double newValue = predHrubPrijem;
        final double oldValue = this.predHrubPrijem;
        this.predHrubPrijem = newValue;
        firePropertyChange(PracPom.PRED_HRUB_PRIJEM, oldValue, newValue);
    }

    /**
     * uzivatel zada, priznak ze druhy zamestnani je male rozsahu
     *
     * Je volne pole.
     */
    @Column(name = "MalyRozsah", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isMalyRozsah() {
        return malyRozsah;
    }

    /**
     * uzivatel zada, priznak ze druhy zamestnani je male rozsahu
     *
     * Je volne pole.
     */
    public void setMalyRozsah(final boolean malyRozsah) {
        final boolean newValue = malyRozsah;
        final boolean oldValue = this.malyRozsah;
        this.malyRozsah = newValue;
        firePropertyChange(PracPom.MALY_ROZSAH, oldValue, newValue);
    }

    // priznak prominuti socialniho pojisteni zamestnavatele
    @Column(name = "ProminutiSPFirma", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isProminutiSPFirma() {
        // Unlike most flags here, the column is NOT NULL, both in the mapping and in the column
        // definition.
        return prominutiSPFirma;
    }

    public void setProminutiSPFirma(final boolean prominutiSPFirma) {
        final boolean newValue = prominutiSPFirma;
        final boolean oldValue = this.prominutiSPFirma;
        this.prominutiSPFirma = newValue;
        firePropertyChange(PracPom.PROMINUTI_S_P_FIRMA, oldValue, newValue);
    }

    /**
     * uzivatel zada priznak, ze se bude promitat sleva na socialni pojisteni zamestnavatele
     *
     * Je volne pole.
     */
    @Column(name = "SlevaSPFirma", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSlevaSPFirma() {
        return slevaSPFirma;
    }

    /**
     * uzivatel zada priznak, ze se bude promitat sleva na socialni pojisteni zamestnavatele
     *
     * Je volne pole.
     */
    public void setSlevaSPFirma(final boolean slevaSPFirma) {
        final boolean newValue = slevaSPFirma;
        final boolean oldValue = this.slevaSPFirma;
        this.slevaSPFirma = newValue;
        firePropertyChange(PracPom.SLEVA_S_P_FIRMA, oldValue, newValue);
    }

    /**
     * uzivatel si vybere kod dudvodu pro slevu na socialni pojisteni zamestnavatele, bere se ciselnych kod WS_PZSLEVASP
     *
     * Je volne pole.
     */
    @Column(name = "DuvodSlevaSPFirmaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getDuvodSlevaSPFirmaK() {
        return duvodSlevaSPFirmaK;
    }

    /**
     * uzivatel si vybere kod dudvodu pro slevu na socialni pojisteni zamestnavatele, bere se ciselnych kod WS_PZSLEVASP
     *
     * Je volne pole.
     */
    public void setDuvodSlevaSPFirmaK(final String duvodSlevaSPFirmaK) {
        final String newValue = duvodSlevaSPFirmaK;
        final String oldValue = this.duvodSlevaSPFirmaK;
        this.duvodSlevaSPFirmaK = newValue;
        firePropertyChange(PracPom.DUVOD_SLEVA_S_P_FIRMA_K, oldValue, newValue);
    }

    @Column(name = "SlevaSpFirmaOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getSlevaSpFirmaOd() {
        return slevaSpFirmaOd;
    }

    /**
     * The value is stored as given. Nothing in this class relates it to slevaSpFirmaDo or to the
     * slevaSPFirma flag.
     */
    public void setSlevaSpFirmaOd(final Calendar slevaSpFirmaOd) {
        final Calendar newValue = slevaSpFirmaOd;
        final Calendar oldValue = this.slevaSpFirmaOd;
        this.slevaSpFirmaOd = newValue;
        firePropertyChange(PracPom.SLEVA_SP_FIRMA_OD, oldValue, newValue);
    }

    @Column(name = "SlevaSpFirmaDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getSlevaSpFirmaDo() {
        return slevaSpFirmaDo;
    }

    public void setSlevaSpFirmaDo(final Calendar slevaSpFirmaDo) {
        final Calendar newValue = slevaSpFirmaDo;
        final Calendar oldValue = this.slevaSpFirmaDo;
        this.slevaSpFirmaDo = newValue;
        firePropertyChange(PracPom.SLEVA_SP_FIRMA_DO, oldValue, newValue);
    }

    @Column(name = "KonecPomeru", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getKonecPomeru() {
        return konecPomeru;
    }

    public void setKonecPomeru(final Calendar konecPomeru) {
        final Calendar newValue = konecPomeru;
        final Calendar oldValue = this.konecPomeru;
        this.konecPomeru = newValue;
        firePropertyChange(PracPom.KONEC_POMERU, oldValue, newValue);
    }

    @Column(name = "KonecZkusDoby", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getKonecZkusDoby() {
        return konecZkusDoby;
    }

    public void setKonecZkusDoby(final Calendar konecZkusDoby) {
        final Calendar newValue = konecZkusDoby;
        final Calendar oldValue = this.konecZkusDoby;
        this.konecZkusDoby = newValue;
        firePropertyChange(PracPom.KONEC_ZKUS_DOBY, oldValue, newValue);
    }

    @Column(name = "KonecUrciteDoby", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getKonecUrciteDoby() {
        return konecUrciteDoby;
    }

    public void setKonecUrciteDoby(final Calendar konecUrciteDoby) {
        final Calendar newValue = konecUrciteDoby;
        final Calendar oldValue = this.konecUrciteDoby;
        this.konecUrciteDoby = newValue;
        firePropertyChange(PracPom.KONEC_URCITE_DOBY, oldValue, newValue);
    }

    /**
     * This column is unbounded text, while ZlistUkonceni and ZlistDuvod are limited to 255
     * characters.
     */
    @Column(name = "ZlistSdeleni", nullable = true, unique = false, columnDefinition = "text")
    public String getZlistSdeleni() {
        return zlistSdeleni;
    }

    public void setZlistSdeleni(final String zlistSdeleni) {
        final String newValue = zlistSdeleni;
        final String oldValue = this.zlistSdeleni;
        this.zlistSdeleni = newValue;
        firePropertyChange(PracPom.ZLIST_SDELENI, oldValue, newValue);
    }

    @Column(name = "ZlistUkonceni", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getZlistUkonceni() {
        return zlistUkonceni;
    }

    public void setZlistUkonceni(final String zlistUkonceni) {
        final String newValue = zlistUkonceni;
        final String oldValue = this.zlistUkonceni;
        this.zlistUkonceni = newValue;
        firePropertyChange(PracPom.ZLIST_UKONCENI, oldValue, newValue);
    }

    @Column(name = "ZlistDuvod", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getZlistDuvod() {
        return zlistDuvod;
    }

    public void setZlistDuvod(final String zlistDuvod) {
        final String newValue = zlistDuvod;
        final String oldValue = this.zlistDuvod;
        this.zlistDuvod = newValue;
        firePropertyChange(PracPom.ZLIST_DUVOD, oldValue, newValue);
    }

    /**
     * uzivatel zada kod ELDP
     *
     * Je volne pole.
     */
    @Column(name = "KodELDP", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getKodELDP() {
        return kodELDP;
    }

    /**
     * uzivatel zada kod ELDP
     *
     * Je volne pole.
     */
    public void setKodELDP(final String kodELDP) {
        final String newValue = kodELDP;
        final String oldValue = this.kodELDP;
        this.kodELDP = newValue;
        firePropertyChange(PracPom.KOD_E_L_D_P, oldValue, newValue);
    }

    /**
     * uzivatel zada kod pracovnho pomeru
     *
     * Je volne pole.
     */
    @Column(name = "KodCsszPP", nullable = true, unique = false, columnDefinition = "varchar (10)")
    public String getKodCsszPP() {
        // The column holds at most 10 characters. Longer codes are rejected by the database on
        // write, not here.
        return kodCsszPP;
    }

    /**
     * uzivatel zada kod pracovnho pomeru
     *
     * Je volne pole.
     */
    public void setKodCsszPP(final String kodCsszPP) {
        final String newValue = kodCsszPP;
        final String oldValue = this.kodCsszPP;
        this.kodCsszPP = newValue;
        firePropertyChange(PracPom.KOD_CSSZ_P_P, oldValue, newValue);
    }

    @Column(name = "DovoleneRocne", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
    public double getDovoleneRocne() {
        return dovoleneRocne;
    }

    public void setDovoleneRocne(final double dovoleneRocne) {
        final double newValue = dovoleneRocne;
        final double oldValue = this.dovoleneRocne;
        this.dovoleneRocne = newValue;
        firePropertyChange(PracPom.DOVOLENE_ROCNE, oldValue, newValue);
    }

    @Column(name = "DovoleneRocneHod", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
    public double getDovoleneRocneHod() {
        return dovoleneRocneHod;
    }

    public void setDovoleneRocneHod(final double dovoleneRocneHod) {
        final double newValue = dovoleneRocneHod;
        final double oldValue = this.dovoleneRocneHod;
        this.dovoleneRocneHod = newValue;
        firePropertyChange(PracPom.DOVOLENE_ROCNE_HOD, oldValue, newValue);
    }

    @Column(name = "TydenPracDobaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTydenPracDobaK() {
        return tydenPracDobaK;
    }

    public void setTydenPracDobaK(final String tydenPracDobaK) {
        final String newValue = tydenPracDobaK;
        final String oldValue = this.tydenPracDobaK;
        this.tydenPracDobaK = newValue;
        firePropertyChange(PracPom.TYDEN_PRAC_DOBA_K, oldValue, newValue);
    }

    /**
     * uzivatel zada fond pracovni doby
     *
     * Je volne pole.
     */
    @Column(name = "FondSta", nullable = true, unique = false, columnDefinition = "numeric (6,2)")
    public Double getFondSta() {
        // null here means no fund was entered, which is distinct from 0.0. The column has no
        // default.
        return fondSta;
    }

    /**
     * uzivatel zada fond pracovni doby
     *
     * Je volne pole.
     */
    public void setFondSta(final Double fondSta) {
        final Double newValue = fondSta;
        final Double oldValue = this.fondSta;
        this.fondSta = newValue;
        firePropertyChange(PracPom.FOND_STA, oldValue, newValue);
    }

    /**
     * There is one NOT NULL flag per weekday (Po through Ne). Each flag is independent, and
     * nothing here ties them to uvazDnuTydne.
     */
    @Column(name = "UvazPo", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUvazPo() {
        return uvazPo;
    }

    public void setUvazPo(final boolean uvazPo) {
        final boolean newValue = uvazPo;
        final boolean oldValue = this.uvazPo;
        this.uvazPo = newValue;
        firePropertyChange(PracPom.UVAZ_PO, oldValue, newValue);
    }

    @Column(name = "UvazUt", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUvazUt() {
        return uvazUt;
    }

    public void setUvazUt(final boolean uvazUt) {
        final boolean newValue = uvazUt;
        final boolean oldValue = this.uvazUt;
        this.uvazUt = newValue;
        firePropertyChange(PracPom.UVAZ_UT, oldValue, newValue);
    }

    @Column(name = "UvazSt", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUvazSt() {
        return uvazSt;
    }

    public void setUvazSt(final boolean uvazSt) {
        final boolean newValue = uvazSt;
        final boolean oldValue = this.uvazSt;
        this.uvazSt = newValue;
        firePropertyChange(PracPom.UVAZ_ST, oldValue, newValue);
    }

    @Column(name = "UvazCt", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUvazCt() {
        return uvazCt;
    }

    public void setUvazCt(final boolean uvazCt) {
        final boolean newValue = uvazCt;
        final boolean oldValue = this.uvazCt;
        this.uvazCt = newValue;
        firePropertyChange(PracPom.UVAZ_CT, oldValue, newValue);
    }

    @Column(name = "UvazPa", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUvazPa() {
        return uvazPa;
    }

    public void setUvazPa(final boolean uvazPa) {
        final boolean newValue = uvazPa;
        final boolean oldValue = this.uvazPa;
        this.uvazPa = newValue;
        firePropertyChange(PracPom.UVAZ_PA, oldValue, newValue);
    }

    @Column(name = "UvazSo", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUvazSo() {
        return uvazSo;
    }

    public void setUvazSo(final boolean uvazSo) {
        final boolean newValue = uvazSo;
        final boolean oldValue = this.uvazSo;
        this.uvazSo = newValue;
        firePropertyChange(PracPom.UVAZ_SO, oldValue, newValue);
    }

    @Column(name = "UvazNe", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUvazNe() {
        return uvazNe;
    }

    public void setUvazNe(final boolean uvazNe) {
        final boolean newValue = uvazNe;
        final boolean oldValue = this.uvazNe;
        this.uvazNe = newValue;
        firePropertyChange(PracPom.UVAZ_NE, oldValue, newValue);
    }

    /**
     * uzivatel zada priznak pro narok na odstupne
     *
     * Je volne pole.
     */
    @Column(name = "NarokOdstupne", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isNarokOdstupne() {
        return narokOdstupne;
    }

    /**
     * uzivatel zada priznak pro narok na odstupne
     *
     * Je volne pole.
     */
    public void setNarokOdstupne(final boolean narokOdstupne) {
        final boolean newValue = narokOdstupne;
        final boolean oldValue = this.narokOdstupne;
        this.narokOdstupne = newValue;
        firePropertyChange(PracPom.NAROK_ODSTUPNE, oldValue, newValue);
    }

    /**
     * uzivatel zada priznak pro odstupne v plne vysi
     *
     * Je volne pole.
     */
    @Column(name = "OdstupnePlnaVyse", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOdstupnePlnaVyse() {
        return odstupnePlnaVyse;
    }

    /**
     * uzivatel zada priznak pro odstupne v plne vysi
     *
     * Je volne pole.
     */
    public void setOdstupnePlnaVyse(final boolean odstupnePlnaVyse) {
        final boolean newValue = odstupnePlnaVyse;
        final boolean oldValue = this.odstupnePlnaVyse;
        this.odstupnePlnaVyse = newValue;
        firePropertyChange(PracPom.ODSTUPNE_PLNA_VYSE, oldValue, newValue);
    }

    /**
     * uzivatel zada nasobek pro odstupne
     *
     * Je volne pole.
     */
    @Column(name = "OdstupneNasobek", nullable = true, unique = false, columnDefinition = "smallint")
    public Integer getOdstupneNasobek() {
        // The column is smallint, so values outside -32768..32767 pass the Integer setter but fail
        // on write.
        return odstupneNasobek;
    }

    /**
     * uzivatel zada nasobek pro odstupne
     *
     * Je volne pole.
     */
    public void setOdstupneNasobek(final Integer odstupneNasobek) {
        final Integer newValue = odstupneNasobek;
        final Integer oldValue = this.odstupneNasobek;
        this.odstupneNasobek = newValue;
        firePropertyChange(PracPom.ODSTUPNE_NASOBEK, oldValue, newValue);
    }

    /**
     * uzivatel si vybere kod duvodu pro ukonceni pro CSSZ, bere se ciselnych kod WS_PZDUVUKON
     *
     * Je volne pole.
     */
    @Column(name = "DuvodUkonceniCsszK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getDuvodUkonceniCsszK() {
        return duvodUkonceniCsszK;
    }

    /**
     * uzivatel si vybere kod duvodu pro ukonceni pro CSSZ, bere se ciselnych kod WS_PZDUVUKON
     *
     * Je volne pole.
     */
    public void setDuvodUkonceniCsszK(final String duvodUkonceniCsszK) {
        final String newValue = duvodUkonceniCsszK;
        final String oldValue = this.duvodUkonceniCsszK;
        this.duvodUkonceniCsszK = newValue;
        firePropertyChange(PracPom.DUVOD_UKONCENI_CSSZ_K, oldValue, newValue);
    }

    /**
     * uzivatel si vybere kod duvodu neposkytnuti pro CSSZ, bere se ciselnych kod WS_PZDUVNEPOSKYT
     *
     * Je volne pole.
     */
    @Column(name = "DuvodNeposkytnutiCsszK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getDuvodNeposkytnutiCsszK() {
        return duvodNeposkytnutiCsszK;
    }

    /**
     * uzivatel si vybere kod duvodu neposkytnuti pro CSSZ, bere se ciselnych kod WS_PZDUVNEPOSKYT
     *
     * Je volne pole.
     */
    public void setDuvodNeposkytnutiCsszK(final String duvodNeposkytnutiCsszK) {
        final String newValue = duvodNeposkytnutiCsszK;
        final String oldValue = this.duvodNeposkytnutiCsszK;
        this.duvodNeposkytnutiCsszK = newValue;
        firePropertyChange(PracPom.DUVOD_NEPOSKYTNUTI_CSSZ_K, oldValue, newValue);
    }

    /**
     * vyber stitku
     */
    @Transient
    public String getStitky() {
        // stitky is not persisted. On first read it is built from vybKlice, which loads that lazy
        // collection and fires a STITKY change from the old value to the built text, so a read can
        // notify listeners.
        if (isNeedInitVirtualProperty(PracPom.STITKY)) {
            // Going through setStitky clears the init flag. Later changes to vybKlice are not
            // reflected unless something sets the flag back, which nothing in this class does.
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    /**
     * vyber stitku
     */
    public void setStitky(final String stitky) {
        final String newValue = stitky;
        final String oldValue = this.stitky;
        this.stitky = newValue;
        // The flag is cleared before the event fires. A listener that calls getStitky then gets
        // the stored value and does not trigger another build and event.
        setNeedInitVirtualProperty(PracPom.STITKY, false);
        firePropertyChange(PracPom.STITKY, oldValue, newValue);
    }

    @Column(name = "UkoncenoSmrti", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isUkoncenoSmrti() {
        return ukoncenoSmrti;
    }

    public void setUkoncenoSmrti(final boolean ukoncenoSmrti) {
        final boolean newValue = ukoncenoSmrti;
        final boolean oldValue = this.ukoncenoSmrti;
        this.ukoncenoSmrti = newValue;
        firePropertyChange(PracPom.UKONCENO_SMRTI, oldValue, newValue);
    }

    @Column(name = "ZamNenastoupil", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isZamNenastoupil() {
        return zamNenastoupil;
    }

    public void setZamNenastoupil(final boolean zamNenastoupil) {
        final boolean newValue = zamNenastoupil;
        final boolean oldValue = this.zamNenastoupil;
        this.zamNenastoupil = newValue;
        firePropertyChange(PracPom.ZAM_NENASTOUPIL, oldValue, newValue);
    }

    /**
     * kod duvodu predcasneho ukonceni u cizince, bere se ciselnych kod WS_PZDUVPREDUKON
     *
     * Je volne pole.
     */
    @Column(name = "CizDuvodPredcasUkonceniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCizDuvodPredcasUkonceniK() {
        return cizDuvodPredcasUkonceniK;
    }

    /**
     * kod duvodu predcasneho ukonceni u cizince, bere se ciselnych kod WS_PZDUVPREDUKON
     *
     * Je volne pole.
     */
    public void setCizDuvodPredcasUkonceniK(final String cizDuvodPredcasUkonceniK) {
        final String newValue = cizDuvodPredcasUkonceniK;
        final String oldValue = this.cizDuvodPredcasUkonceniK;
        this.cizDuvodPredcasUkonceniK = newValue;
        firePropertyChange(PracPom.CIZ_DUVOD_PREDCAS_UKONCENI_K, oldValue, newValue);
    }

    @Column(name = "IdPpv", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getIdPpv() {
        // A non-empty idPpv changes what toString shows in place of nazev.
        return idPpv;
    }

    public void setIdPpv(String idPpv) {
        String newValue = idPpv;
        String oldValue = this.idPpv;
        this.idPpv = newValue;
        firePropertyChange(PracPom.ID_PPV, oldValue, newValue);
    }

    @Column(name = "PracovniRezimK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPracovniRezimK() {
        return pracovniRezimK;
    }

    public void setPracovniRezimK(String pracovniRezimK) {
        String newValue = pracovniRezimK;
        String oldValue = this.pracovniRezimK;
        this.pracovniRezimK = newValue;
        firePropertyChange(PracPom.PRACOVNI_REZIM_K, oldValue, newValue);
    }

    @Column(name = "NepretrzityProvoz", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isNepretrzityProvoz() {
        return nepretrzityProvoz;
    }

    public void setNepretrzityProvoz(boolean nepretrzityProvoz) {
        boolean newValue = nepretrzityProvoz;
        boolean oldValue = this.nepretrzityProvoz;
        this.nepretrzityProvoz = newValue;
        firePropertyChange(PracPom.NEPRETRZITY_PROVOZ, oldValue, newValue);
    }

    @Column(name = "PraceProbihaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPraceProbihaK() {
        return praceProbihaK;
    }

    public void setPraceProbihaK(String praceProbihaK) {
        String newValue = praceProbihaK;
        String oldValue = this.praceProbihaK;
        this.praceProbihaK = newValue;
        firePropertyChange(PracPom.PRACE_PROBIHA_K, oldValue, newValue);
    }

    /**
     * predpokladane misto, kde bude prace vykonavana
     */
    @Column(name = "MistoVykPracePredpokl", nullable = true, unique = false, columnDefinition = "text")
    public String getMistoVykPracePredpokl() {
        return mistoVykPracePredpokl;
    }

    /**
     * predpokladane misto, kde bude prace vykonavana
     */
    public void setMistoVykPracePredpokl(String mistoVykPracePredpokl) {
        String newValue = mistoVykPracePredpokl;
        String oldValue = this.mistoVykPracePredpokl;
        this.mistoVykPracePredpokl = newValue;
        firePropertyChange(PracPom.MISTO_VYK_PRACE_PREDPOKL, oldValue, newValue);
    }

    /**
     * misto, kde bude prace vykonavanva v ramci Pracovni smlouvy
     */
    @Column(name = "MistoVykPracePracSmlouva", nullable = true, unique = false, columnDefinition = "text")
    public String getMistoVykPracePracSmlouva() {
        return mistoVykPracePracSmlouva;
    }

    /**
     * misto, kde bude prace vykonavanva v ramci Pracovni smlouvy
     */
    public void setMistoVykPracePracSmlouva(String mistoVykPracePracSmlouva) {
        String newValue = mistoVykPracePracSmlouva;
        String oldValue = this.mistoVykPracePracSmlouva;
        this.mistoVykPracePracSmlouva = newValue;
        firePropertyChange(PracPom.MISTO_VYK_PRACE_PRAC_SMLOUVA, oldValue, newValue);
    }

    /**
     * Obec pracovnia smlouva místo, kde bude práce vykonávaná
     */
    @Column(name = "MistoVykPracePracSmlouvaObec", nullable = true, unique = false, columnDefinition = "text")
    public String getMistoVykPracePracSmlouvaObec() {
        return mistoVykPracePracSmlouvaObec;
    }

    /**
     * Obec pracovnia smlouva místo, kde bude práce vykonávaná
     */
    public void setMistoVykPracePracSmlouvaObec(String mistoVykPracePracSmlouvaObec) {
        String newValue = mistoVykPracePracSmlouvaObec;
        String oldValue = this.mistoVykPracePracSmlouvaObec;
        this.mistoVykPracePracSmlouvaObec = newValue;
        firePropertyChange(PracPom.MISTO_VYK_PRACE_PRAC_SMLOUVA_OBEC, oldValue, newValue);
    }

    /**
     * misto kde bude prace vykonanva v ramci Pracovni smlouvy podle ciselniku MSV: OBCE
     */
    @Column(name = "MistoVykPraceObecPracSmlouvaKod", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMistoVykPraceObecPracSmlouvaKod() {
        return mistoVykPraceObecPracSmlouvaKod;
    }

    /**
     * misto kde bude prace vykonanva v ramci Pracovni smlouvy podle ciselniku MSV: OBCE
     */
    public void setMistoVykPraceObecPracSmlouvaKod(String mistoVykPraceObecPracSmlouvaKod) {
        String newValue = mistoVykPraceObecPracSmlouvaKod;
        String oldValue = this.mistoVykPraceObecPracSmlouvaKod;
        this.mistoVykPraceObecPracSmlouvaKod = newValue;
        firePropertyChange(PracPom.MISTO_VYK_PRACE_OBEC_PRAC_SMLOUVA_KOD, oldValue, newValue);
    }

    /**
     * Skutečné místo, kde bude práce vykonávaná
     */
    @Column(name = "MistoVykPraceObec", nullable = true, unique = false, columnDefinition = "text")
    public String getMistoVykPraceObec() {
        return mistoVykPraceObec;
    }

    /**
     * Skutečné místo, kde bude práce vykonávaná
     */
    public void setMistoVykPraceObec(String mistoVykPraceObec) {
        String newValue = mistoVykPraceObec;
        String oldValue = this.mistoVykPraceObec;
        this.mistoVykPraceObec = newValue;
        firePropertyChange(PracPom.MISTO_VYK_PRACE_OBEC, oldValue, newValue);
    }

    /**
     * kod obce skutecneho mista vykonu prace
     */
    @Column(name = "MistoVykPraceObecKod", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMistoVykPraceObecKod() {
        return mistoVykPraceObecKod;
    }

    /**
     * kod obce skutecneho mista vykonu prace
     */
    public void setMistoVykPraceObecKod(String mistoVykPraceObecKod) {
        String newValue = mistoVykPraceObecKod;
        String oldValue = this.mistoVykPraceObecKod;
        this.mistoVykPraceObecKod = newValue;
        firePropertyChange(PracPom.MISTO_VYK_PRACE_OBEC_KOD, oldValue, newValue);
    }

    @Column(name = "PrispevekApz", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isPrispevekApz() {
        return prispevekApz;
    }

    public void setPrispevekApz(boolean prispevekApz) {
        boolean newValue = prispevekApz;
        boolean oldValue = this.prispevekApz;
        this.prispevekApz = newValue;
        firePropertyChange(PracPom.PRISPEVEK_APZ, oldValue, newValue);
    }

    @Column(name = "NastrojApzK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getNastrojApzK() {
        return nastrojApzK;
    }

    public void setNastrojApzK(String nastrojApzK) {
        String newValue = nastrojApzK;
        String oldValue = this.nastrojApzK;
        this.nastrojApzK = newValue;
        firePropertyChange(PracPom.NASTROJ_APZ_K, oldValue, newValue);
    }

    /**
     * The column holds at most 10 characters. PoziceNazev allows 100 and the K code columns allow
     * 50.
     */
    @Column(name = "ProfeseKod", nullable = true, unique = false, columnDefinition = "varchar (10)")
    public String getProfeseKod() {
        return profeseKod;
    }

    public void setProfeseKod(String profeseKod) {
        String newValue = profeseKod;
        String oldValue = this.profeseKod;
        this.profeseKod = newValue;
        firePropertyChange(PracPom.PROFESE_KOD, oldValue, newValue);
    }

    @Column(name = "PoziceNazev", nullable = true, unique = false, columnDefinition = "varchar (100)")
    public String getPoziceNazev() {
        return poziceNazev;
    }

    public void setPoziceNazev(String poziceNazev) {
        String newValue = poziceNazev;
        String oldValue = this.poziceNazev;
        this.poziceNazev = newValue;
        firePropertyChange(PracPom.POZICE_NAZEV, oldValue, newValue);
    }

    @Column(name = "VedouciPozice", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isVedouciPozice() {
        return vedouciPozice;
    }

    public void setVedouciPozice(boolean vedouciPozice) {
        boolean newValue = vedouciPozice;
        boolean oldValue = this.vedouciPozice;
        this.vedouciPozice = newValue;
        firePropertyChange(PracPom.VEDOUCI_POZICE, oldValue, newValue);
    }

    @Column(name = "BlizsiUrceniPpvK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getBlizsiUrceniPpvK() {
        return blizsiUrceniPpvK;
    }

    public void setBlizsiUrceniPpvK(String blizsiUrceniPpvK) {
        String newValue = blizsiUrceniPpvK;
        String oldValue = this.blizsiUrceniPpvK;
        this.blizsiUrceniPpvK = newValue;
        firePropertyChange(PracPom.BLIZSI_URCENI_PPV_K, oldValue, newValue);
    }

    @Column(name = "ProfeseMinVzdelaniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getProfeseMinVzdelaniK() {
        return profeseMinVzdelaniK;
    }

    public void setProfeseMinVzdelaniK(String profeseMinVzdelaniK) {
        String newValue = profeseMinVzdelaniK;
        String oldValue = this.profeseMinVzdelaniK;
        this.profeseMinVzdelaniK = newValue;
        firePropertyChange(PracPom.PROFESE_MIN_VZDELANI_K, oldValue, newValue);
    }

    @Column(name = "PostaveniVZamestnani", nullable = true, unique = false, columnDefinition = "varchar (10)")
    public String getPostaveniVZamestnani() {
        return postaveniVZamestnani;
    }

    public void setPostaveniVZamestnani(String postaveniVZamestnani) {
        String newValue = postaveniVZamestnani;
        String oldValue = this.postaveniVZamestnani;
        this.postaveniVZamestnani = newValue;
        firePropertyChange(PracPom.POSTAVENI_V_ZAMESTNANI, oldValue, newValue);
    }

    @Column(name = "DppOvocnarstvi", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isDppOvocnarstvi() {
        return dppOvocnarstvi;
    }

    public void setDppOvocnarstvi(boolean dppOvocnarstvi) {
        boolean newValue = dppOvocnarstvi;
        boolean oldValue = this.dppOvocnarstvi;
        this.dppOvocnarstvi = newValue;
        firePropertyChange(PracPom.DPP_OVOCNARSTVI, oldValue, newValue);
    }

    @Column(name = "RizikPrace3sk", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isRizikPrace3sk() {
        return rizikPrace3sk;
    }

    public void setRizikPrace3sk(boolean rizikPrace3sk) {
        boolean newValue = rizikPrace3sk;
        boolean oldValue = this.rizikPrace3sk;
        this.rizikPrace3sk = newValue;
        firePropertyChange(PracPom.RIZIK_PRACE_3SK, oldValue, newValue);
    }

    /**
     * master: hlavicka pracovniho pomeru
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdPracPomHlav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PracPomHlav getPracPomHlav() {
        // optional = false, so this link must be set before the row is saved. It is loaded as a
        // lazy proxy with a separate select on first use, which needs an open session.
        return pracPomHlav;
    }

    /**
     * master: hlavicka pracovniho pomeru
     */
    public void setPracPomHlav(final PracPomHlav pracPomHlav) {
        final PracPomHlav newValue = pracPomHlav;
        final PracPomHlav oldValue = this.pracPomHlav;
        this.pracPomHlav = newValue;
        firePropertyChange(PracPom.PRAC_POM_HLAV, oldValue, newValue);
    }

    /**
     * pracovni pomer nalezi osobe
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaHlav getOsoba() {
        // This link is also required, and is loaded lazily the same way.
        return osoba;
    }

    /**
     * pracovni pomer nalezi osobe
     */
    @Override
    public void setOsoba(final OsobaHlav osoba) {
        final OsobaHlav newValue = osoba;
        final OsobaHlav oldValue = this.osoba;
        this.osoba = newValue;
        firePropertyChange(PracPom.OSOBA, oldValue, newValue);
    }

    /**
     * typ pracovniho pomeru je ciselnik
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypPracPom")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypPracPom getTypPracPom() {
        // This link is also required.
        return typPracPom;
    }

    /**
     * typ pracovniho pomeru je ciselnik
     */
    public void setTypPracPom(final TypPracPom typPracPom) {
        final TypPracPom newValue = typPracPom;
        final TypPracPom oldValue = this.typPracPom;
        this.typPracPom = newValue;
        firePropertyChange(PracPom.TYP_PRAC_POM, oldValue, newValue);
    }

    /**
     * typ interniho dokladu pro hrubou mzdu
     */
    @ManyToOne
    @JoinColumn(name = "IdTdIntHruba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntHruba() {
        // Unlike the three links above, this link and the remaining ones are optional and may stay
        // null.
        return tdIntHruba;
    }

    /**
     * typ interniho dokladu pro hrubou mzdu
     */
    public void setTdIntHruba(final TypDokl tdIntHruba) {
        final TypDokl newValue = tdIntHruba;
        final TypDokl oldValue = this.tdIntHruba;
        this.tdIntHruba = newValue;
        firePropertyChange(PracPom.TD_INT_HRUBA, oldValue, newValue);
    }

    /**
     * typ interniho dokladu pro nahrady
     */
    @ManyToOne
    @JoinColumn(name = "IdTdIntNahrad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntNahrad() {
        return tdIntNahrad;
    }

    /**
     * typ interniho dokladu pro nahrady
     */
    public void setTdIntNahrad(final TypDokl tdIntNahrad) {
        final TypDokl newValue = tdIntNahrad;
        final TypDokl oldValue = this.tdIntNahrad;
        this.tdIntNahrad = newValue;
        firePropertyChange(PracPom.TD_INT_NAHRAD, oldValue, newValue);
    }

    /**
     * typ dokladu pro cestovni nahrady do limitu
     */
    @ManyToOne
    @JoinColumn(name = "IdTdIntCestDoLim")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntCestDoLim() {
        return tdIntCestDoLim;
    }

    /**
     * typ dokladu pro cestovni nahrady do limitu
     */
    public void setTdIntCestDoLim(final TypDokl tdIntCestDoLim) {
        final TypDokl newValue = tdIntCestDoLim;
        final TypDokl oldValue = this.tdIntCestDoLim;
        this.tdIntCestDoLim = newValue;
        firePropertyChange(PracPom.TD_INT_CEST_DO_LIM, oldValue, newValue);
    }

    /**
     * typ dokladu pro cestovni nahrady nad limit
     */
    @ManyToOne
    @JoinColumn(name = "IdTdIntCestNadLim")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntCestNadLim() {
        return tdIntCestNadLim;
    }

    /**
     * typ dokladu pro cestovni nahrady nad limit
     */
    public void setTdIntCestNadLim(final TypDokl tdIntCestNadLim) {
        final TypDokl newValue = tdIntCestNadLim;
        final TypDokl oldValue = this.tdIntCestNadLim;
        this.tdIntCestNadLim = newValue;
        firePropertyChange(PracPom.TD_INT_CEST_NAD_LIM, oldValue, newValue);
    }

    /**
     * typ dokladu pro stravovaci pausal do limitu
     */
    @ManyToOne
    @JoinColumn(name = "IdTdIntStravPausDoLim")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntStravPausDoLim() {
        return tdIntStravPausDoLim;
    }

    /**
     * typ dokladu pro stravovaci pausal do limitu
     */
    public void setTdIntStravPausDoLim(final TypDokl tdIntStravPausDoLim) {
        final TypDokl newValue = tdIntStravPausDoLim;
        final TypDokl oldValue = this.tdIntStravPausDoLim;
        this.tdIntStravPausDoLim = newValue;
        firePropertyChange(PracPom.TD_INT_STRAV_PAUS_DO_LIM, oldValue, newValue);
    }

    /**
     * typ dokladu pro stravovaci pausal nad limit
     */
    @ManyToOne
    @JoinColumn(name = "IdTdIntStravPausNadLim")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntStravPausNadLim() {
        return tdIntStravPausNadLim;
    }

    /**
     * typ dokladu pro stravovaci pausal nad limit
     */
    public void setTdIntStravPausNadLim(final TypDokl tdIntStravPausNadLim) {
        final TypDokl newValue = tdIntStravPausNadLim;
        final TypDokl oldValue = this.tdIntStravPausNadLim;
        this.tdIntStravPausNadLim = newValue;
        firePropertyChange(PracPom.TD_INT_STRAV_PAUS_NAD_LIM, oldValue, newValue);
    }

    /**
     * typ dokladu pro nahrady za homeoffice do limitu
     */
    @ManyToOne
    @JoinColumn(name = "IdTdIntHomeofficeDoLim")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntHomeofficeDoLim() {
        return tdIntHomeofficeDoLim;
    }

    /**
     * typ dokladu pro nahrady za homeoffice do limitu
     */
    public void setTdIntHomeofficeDoLim(final TypDokl tdIntHomeofficeDoLim) {
        final TypDokl newValue = tdIntHomeofficeDoLim;
        final TypDokl oldValue = this.tdIntHomeofficeDoLim;
        this.tdIntHomeofficeDoLim = newValue;
        firePropertyChange(PracPom.TD_INT_HOMEOFFICE_DO_LIM, oldValue, newValue);
    }

    /**
     * typ dokladu pro nahrady za homeoffice nad limit
     */
    @ManyToOne
    @JoinColumn(name = "IdTdIntHomeofficeNadLim")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntHomeofficeNadLim() {
        return tdIntHomeofficeNadLim;
    }

    /**
     * typ dokladu pro nahrady za homeoffice nad limit
     */
    public void setTdIntHomeofficeNadLim(final TypDokl tdIntHomeofficeNadLim) {
        final TypDokl newValue = tdIntHomeofficeNadLim;
        final TypDokl oldValue = this.tdIntHomeofficeNadLim;
        this.tdIntHomeofficeNadLim = newValue;
        firePropertyChange(PracPom.TD_INT_HOMEOFFICE_NAD_LIM, oldValue, newValue);
    }

    /**
     * typ ucetni operace - socialni pojisteni zamestnance
     */
    @ManyToOne
    @JoinColumn(name = "IdTuoZavSocZam")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypUcOp getTuoZavSocZam() {
        return tuoZavSocZam;
    }

    /**
     * typ ucetni operace - socialni pojisteni zamestnance
     */
    public void setTuoZavSocZam(final TypUcOp tuoZavSocZam) {
        final TypUcOp newValue = tuoZavSocZam;
        final TypUcOp oldValue = this.tuoZavSocZam;
        this.tuoZavSocZam = newValue;
        firePropertyChange(PracPom.TUO_ZAV_SOC_ZAM, oldValue, newValue);
    }

    /**
     * typ ucetni operace - socialni pojisteni firmy
     */
    @ManyToOne
    @JoinColumn(name = "IdTuoZavSocFir")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypUcOp getTuoZavSocFir() {
        return tuoZavSocFir;
    }

    /**
     * typ ucetni operace - socialni pojisteni firmy
     */
    public void setTuoZavSocFir(final TypUcOp tuoZavSocFir) {
        final TypUcOp newValue = tuoZavSocFir;
        final TypUcOp oldValue = this.tuoZavSocFir;
        this.tuoZavSocFir = newValue;
        firePropertyChange(PracPom.TUO_ZAV_SOC_FIR, oldValue, newValue);
    }

    /**
     * typ ucetni operace - zdravotni pojisteni zamestnance
     */
    @ManyToOne
    @JoinColumn(name = "IdTuoZavZdrZam")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypUcOp getTuoZavZdrZam() {
        return tuoZavZdrZam;
    }

    /**
     * typ ucetni operace - zdravotni pojisteni zamestnance
     */
    public void setTuoZavZdrZam(final TypUcOp tuoZavZdrZam) {
        final TypUcOp newValue = tuoZavZdrZam;
        final TypUcOp oldValue = this.tuoZavZdrZam;
        this.tuoZavZdrZam = newValue;
        firePropertyChange(PracPom.TUO_ZAV_ZDR_ZAM, oldValue, newValue);
    }

    /**
     * typ ucetni operace - zdravotni pojisteni firmy
     */
    @ManyToOne
    @JoinColumn(name = "IdTuoZavZdrFir")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypUcOp getTuoZavZdrFir() {
        return tuoZavZdrFir;
    }

    /**
     * typ ucetni operace - zdravotni pojisteni firmy
     */
    public void setTuoZavZdrFir(final TypUcOp tuoZavZdrFir) {
        final TypUcOp newValue = tuoZavZdrFir;
        final TypUcOp oldValue = this.tuoZavZdrFir;
        this.tuoZavZdrFir = newValue;
        firePropertyChange(PracPom.TUO_ZAV_ZDR_FIR, oldValue, newValue);
    }

    /**
     * typ ucetni operace - dan
     */
    @ManyToOne
    @JoinColumn(name = "IdTuoZavDan")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypUcOp getTuoZavDan() {
        return tuoZavDan;
    }

    /**
     * typ ucetni operace - dan
     */
    public void setTuoZavDan(final TypUcOp tuoZavDan) {
        final TypUcOp newValue = tuoZavDan;
        final TypUcOp oldValue = this.tuoZavDan;
        this.tuoZavDan = newValue;
        firePropertyChange(PracPom.TUO_ZAV_DAN, oldValue, newValue);
    }

    /**
     * Doklad typu Srážka stravování
     */
    @ManyToOne
    @JoinColumn(name = "IdTdSrazkaStrav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdSrazkaStrav() {
        return tdSrazkaStrav;
    }

    /**
     * Doklad typu Srážka stravování
     */
    public void setTdSrazkaStrav(final TypDokl tdSrazkaStrav) {
        final TypDokl newValue = tdSrazkaStrav;
        final TypDokl oldValue = this.tdSrazkaStrav;
        this.tdSrazkaStrav = newValue;
        firePropertyChange(PracPom.TD_SRAZKA_STRAV, oldValue, newValue);
    }


    @ManyToOne
    @JoinColumn(name = "IdStatMistoVykPrace")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatMistoVykPrace() {
        // This link is optional, and it is kept apart from the text and code fields that describe
        // the place of work.
        return statMistoVykPrace;
    }

    public void setStatMistoVykPrace(Stat statMistoVykPrace) {
        Stat newValue = statMistoVykPrace;
        Stat oldValue = this.statMistoVykPrace;
        this.statMistoVykPrace = newValue;
        firePropertyChange(PracPom.STAT_MISTO_VYK_PRACE, oldValue, newValue);
    }

    @OneToMany(mappedBy = "pracPom", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idPracPom is not null")
    public Set<MzdyExtId> getExtIds() {
        // MzdyExtId owns the foreign key (mappedBy "pracPom"). An element added here is linked
        // only if its own pracPom also points to this object. Rows with a null idPracPom are
        // filtered out, and rows load ordered by id.
        firePropertyAccess(PracPom.EXT_IDS_SET, this.extIds);
        return this.extIds;
    }

    public void setExtIds(final Set<MzdyExtId> extIds) {
        // Cascade ALL with orphanRemoval means removing an element from the set deletes its row.
        // For a loaded object, Hibernate expects the set it returned to be changed in place, and
        // swapping in another set is rejected at flush. No change event fires here.
        this.extIds = extIds;
    }

    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_PPRACPOM", joinColumns = @JoinColumn(name = "Idpracpom"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        // This side owns the WKLI_PPRACPOM join table, so changes to this set are what get
        // written. There is no cascade, so every VybKlic in it must already be persisted.
        // getStitky reads this set when building its text.
        firePropertyAccess(PracPom.VYB_KLICE_SET, this.vybKlice);
        return this.vybKlice;
    }

    public void setVybKlice(final Set<VybKlic> vybKlice) {
        // No change event fires here, and stitky is not rebuilt when the set is replaced.
        this.vybKlice = vybKlice;
    }
}
