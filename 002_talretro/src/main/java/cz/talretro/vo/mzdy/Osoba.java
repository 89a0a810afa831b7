/*
 * Maps one row of table pOsoba as a JPA/Hibernate entity whose mapping sits on the getters, so the
 * persistence provider reads and writes each value through its getter and setter pair. Each setter
 * stores the new value and then calls the inherited firePropertyChange with the matching name
 * constant and the old and new values. The three collection getters report every read through
 * firePropertyAccess instead. Five transient values (odpocetDeti, odpocetDeti3, password, stitky,
 * hesloVyplneno) are computed on first read from linked entities or collections and cached while
 * an inherited per-property flag is cleared. Relations are lazy many-to-one proxies plus three
 * sets with different cascade rules: extIds, vybKlice and detiOdpoc.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.FillAdditionalValues;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Stredisko;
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
import java.util.HashSet;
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
 * Ids come from sequence seq_pOsoba with allocationSize 1, so each insert takes exactly one value
 * from the sequence and no block of ids is reserved in memory. If the sequence returns 501, the
 * new row gets IdOsoba 501 and the next insert asks the sequence again. The table name pOsoba and
 * the generator name SEQ_POSOBA are linked only through the name used again on getId.
 */
@Entity
@Table(name = "pOsoba")
@SequenceGenerator(name = "SEQ_POSOBA", sequenceName = "seq_pOsoba", allocationSize = 1)
@FillAdditionalValues
public class Osoba extends WSVersionedValueObject implements Klicable, Strediskable,
        Platiable, ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(Osoba.class);

    public static final boolean CACHEABLE = false;

    /**
     * Each name constant equals the bean property name derived from its getter; for example,
     * NEZ_Z_T_P is "nezZTP" for isNezZTP. The matching setter passes the constant to
     * firePropertyChange as the event name. Renaming a getter without updating its constant leaves
     * events carrying a name that no longer matches any property.
     */
    public static final String PLATI_OD = "platiOd";

    public static final String PLATI_DO = "platiDo";

    public static final String OSB_CIS = "osbCis";

    public static final String OSB_CIS_ALTER = "osbCisAlter";

    public static final String PRIJMENI = "prijmeni";

    public static final String JMENO = "jmeno";

    public static final String TITUL = "titul";

    public static final String DAT_NAROZ = "datNaroz";

    public static final String ROD_CIS = "rodCis";

    public static final String ECP = "ecp";

    public static final String POHLAVI_K = "pohlaviK";

    public static final String KVALIFIKACE = "kvalifikace";

    public static final String FUNKCE = "funkce";

    public static final String TYP_VZTAHU_K = "typVztahuK";

    public static final String PRIJMENI_ROD = "prijmeniRod";

    public static final String PRIJMENI_PRED = "prijmeniPred";

    public static final String MISTO_NAROZ = "mistoNaroz";

    public static final String ROD_STAV_K = "rodStavK";

    public static final String STAROBNI_DUCH = "starobniDuch";

    public static final String STAROBNI_PRED_DUCH = "starobniPredDuch";

    public static final String VDOVSKY_DUCH = "vdovskyDuch";

    public static final String SIROTCI_DUCH = "sirotciDuch";

    public static final String ZAHRANICNI_DUCH = "zahranicniDuch";

    public static final String DUCHOD_OD = "duchodOd";

    public static final String NEZ_PARTNER = "nezPartner";

    public static final String NEZ_Z_T_P = "nezZTP";

    public static final String NEZ_Z_T_P_OD = "nezZTPOd";

    public static final String NEZ_Z_T_P_DO = "nezZTPDo";

    public static final String NEZ_PRIJMENI = "nezPrijmeni";

    public static final String NEZ_JMENO = "nezJmeno";

    public static final String NEZ_PRIJMENI_ROD = "nezPrijmeniRod";

    public static final String NEZ_TITUL = "nezTitul";

    public static final String NEZ_DAT_NAROZ = "nezDatNaroz";

    public static final String NEZ_ROD_CIS = "nezRodCis";

    public static final String NEZ_POHLAVI_K = "nezPohlaviK";

    public static final String NEZ_OD = "nezOd";

    public static final String NEZ_DO = "nezDo";

    public static final String POZNAM = "poznam";

    public static final String ISPV_VZDELANI = "ispvVzdelani";

    public static final String ISPV_ZAMEST = "ispvZamest";

    public static final String ISPV_OKRES = "ispvOkres";

    public static final String ISPV_POSTAVENI = "ispvPostaveni";

    public static final String ISPV_VEDOUCI = "ispvVedouci";

    public static final String ULICE = "ulice";

    public static final String PSC = "psc";

    public static final String POSTA = "posta";

    public static final String MESTO = "mesto";

    public static final String ULICE_KON = "uliceKon";

    public static final String PSC_KON = "pscKon";

    public static final String POSTA_KON = "postaKon";

    public static final String MESTO_KON = "mestoKon";

    public static final String EMAIL = "email";

    public static final String FAX = "fax";

    public static final String MOBIL = "mobil";

    public static final String TELEFON = "telefon";

    public static final String ULICE_KON_TUZ = "uliceKonTuz";

    public static final String PSC_KON_TUZ = "pscKonTuz";

    public static final String POSTA_KON_TUZ = "postaKonTuz";

    public static final String MESTO_KON_TUZ = "mestoKonTuz";

    public static final String ZPUS_PLATBY_K = "zpusPlatbyK";

    public static final String PODPIS_PROHL = "podpisProhl";

    public static final String DAN_NEREZID = "danNerezid";

    public static final String ZDR_POJ_DOPLAT = "zdrPojDoplat";

    public static final String ZDR_POJ_DOPLAT_VZDY = "zdrPojDoplatVzdy";

    public static final String ZDR_POJ_DOPLAT_ROZDEL = "zdrPojDoplatRozdel";

    public static final String CIS_POJIST = "cisPojist";

    public static final String PRUKAZ_Z_T_P = "prukazZTP";

    public static final String CIS_PRUKAZ = "cisPrukaz";

    public static final String ODPRAC_ROKU_PRED = "odpracRokuPred";

    public static final String ODPRAC_DNU_PRED = "odpracDnuPred";

    public static final String MINULE_SOC = "minuleSoc";

    public static final String MINULE_ZDRAV = "minuleZdrav";

    public static final String INVAL_OD = "invalOd";

    public static final String INVAL_CAST = "invalCast";

    public static final String INVAL_PLNA = "invalPlna";

    public static final String STUDENT = "student";

    public static final String SLEVA_POPLAT = "slevaPoplat";

    /**
     * ODPOCET_DETI, together with ODPOCET_DETI_3, PASSWORD, STITKY and HESLO_VYPLNENO, also serves
     * as the key for the inherited need-init flag of a computed property. Each getter checks that
     * flag with isNeedInitVirtualProperty and each setter clears it. Two such constants with the
     * same text would share one flag.
     */
    public static final String ODPOCET_DETI = "odpocetDeti";

    public static final String ODPOCET_DETI_3 = "odpocetDeti3";

    public static final String SNIZ_VYM_ZAKL_ZP = "snizVymZaklZp";

    public static final String PASSWORD = "password";

    public static final String PRED_NEM_POJ = "predNemPoj";

    public static final String SOUC_NEM_POJ = "soucNemPoj";

    public static final String UCASTNIK_DUCH_SPOR = "ucastnikDuchSpor";

    public static final String CIS_UCAST_DUCH_SPOR = "cisUcastDuchSpor";

    public static final String SLEVA_SP_PRAC_DUCHODCE = "slevaSpPracDuchodce";

    public static final String CIZ_POJ_NAZEV = "cizPojNazev";

    public static final String CIZ_POJ_ULICE = "cizPojUlice";

    public static final String CIZ_POJ_MESTO = "cizPojMesto";

    public static final String CIZ_POJ_PSC = "cizPojPsc";

    public static final String CIZ_POJ_CISLO = "cizPojCislo";

    public static final String POCET_PRILOH = "pocetPriloh";

    public static final String STITKY = "stitky";

    public static final String OIC = "oic";

    public static final String STAT_REZID_OD = "statRezidOd";

    public static final String CIZ_VCP = "cizVcp";

    public static final String CIZ_TYP_DAN_IDENTIF_K = "cizTypDanIdentifK";

    public static final String CIZ_TAX_ID_REZ = "cizTaxIdRez";

    public static final String CIZ_TYP_DOKLADU_K = "cizTypDokladuK";

    public static final String CIZ_CIS_DOKL_TOTOZNOSTI = "cizCisDoklTotoznosti";

    public static final String CIZ_DOKL_TOTOZNOSTI_VYDAL = "cizDoklTotoznostiVydal";

    public static final String CIS_POPISNE = "cisPopisne";

    public static final String CIS_ORIENTACNI = "cisOrientacni";

    public static final String CIS_POPISNE_KON = "cisPopisneKon";

    public static final String CIS_ORIENTACNI_KON = "cisOrientacniKon";

    public static final String CIS_POPISNE_KON_TUZ = "cisPopisneKonTuz";

    public static final String CIS_ORIENTACNI_KON_TUZ = "cisOrientacniKonTuz";

    public static final String CIZ_POJ_POPISNE_CIS = "cizPojPopisneCis";

    public static final String CIZ_POJ_ORIENTACNI_CIS = "cizPojOrientacniCis";

    public static final String KOD_RUIAN = "kodRuian";

    public static final String KOD_RUIAN_KON = "kodRuianKon";

    public static final String KOD_RUIAN_KON_TUZ = "kodRuianKonTuz";

    public static final String ZDRAV_OMEZENI_DO = "zdravOmezeniDo";

    public static final String TYP_ZDRAV_OMEZENI_K = "typZdravOmezeniK";

    public static final String NEJVYSSI_VZDELANI_K = "nejvyssiVzdelaniK";

    public static final String CIZ_POJ_SPEC_K = "cizPojSpecK";

    public static final String VOLNY_PRISTUP_TRH_PRACE = "volnyPristupTrhPrace";

    public static final String CIZ_VOLNY_PRISTUP_TRH_PRACE_DUVOD_K = "cizVolnyPristupTrhPraceDuvodK";

    public static final String CIZ_DRUH_PRAC_OPRAVNENI_K = "cizDruhPracOpravneniK";

    public static final String PRAC_OPRAVNENI_VYDAL_K = "pracOpravneniVydalK";

    public static final String ID_PRAC_OPRAVNENI = "idPracOpravneni";

    public static final String PRAC_OPRAVNENI_OD = "pracOpravneniOd";

    public static final String PRAC_OPRAVNENI_DO = "pracOpravneniDo";

    public static final String CIZI_PRAVNI_PREDPISY = "ciziPravniPredpisy";

    public static final String SNIZ_DUCH_VEK = "snizDuchVek";

    public static final String DUCH_VEK_OD = "duchVekOd";

    public static final String DUCHOD_MIMO_CSSZ = "duchodMimoCssz";

    public static final String DUCHOD_JINY_NOSITEL_POJISTENI_OD = "duchodJinyNositelPojisteniOd";

    public static final String DETI_VYZIVUJE_JINA_OSOBA = "detiVyzivujeJinaOsoba";

    public static final String HESLO_VYPLNENO = "hesloVyplneno";

    public static final String NEPOBIRA_DUCHOD_V_PLNE_VYSI = "nepobiraDuchodVPlneVysi";

    /**
     * The constants from here down to STAT_CIZI_PRAVNI_PREDPISY name the many-to-one associations.
     * Their setters fire change events under these names in the same way as the scalar setters do.
     */
    public static final String OSOBA_HLAV = "osobaHlav";

    public static final String SKUP_OSOB = "skupOsob";

    public static final String NADZIZENY = "nadzizeny";

    public static final String STAT_NAROZ = "statNaroz";

    public static final String STAT_OBCAN = "statObcan";

    public static final String STREDISKO = "stredisko";

    public static final String STAT = "stat";

    public static final String STAT_KON = "statKon";

    public static final String STAT_KON_TUZ = "statKonTuz";

    public static final String ZDRAV_POJ = "zdravPoj";

    public static final String CIZ_POJ_STAT = "cizPojStat";

    public static final String TD_DOBIRKA = "tdDobirka";

    public static final String TD_ZALOHA = "tdZaloha";

    public static final String DITE_ODPOC_1 = "diteOdpoc1";

    public static final String DITE_ODPOC_2 = "diteOdpoc2";

    public static final String OSOBA_VYZIV_DETI = "osobaVyzivDeti";

    public static final String STAT_REZIDENTSTVI = "statRezidentstvi";

    public static final String STAT_VYDAL_DOKL_TOTOZNOSTI = "statVydalDoklTotoznosti";

    public static final String STAT_CIZI_PRAVNI_PREDPISY = "statCiziPravniPredpisy";

    /**
     * The three collection constants are passed to firePropertyAccess by the collection getters.
     * The collection setters fire nothing, so no change event ever uses these names in this class.
     */
    public static final String EXT_IDS_SET = "extIds";

    public static final String VYB_KLICE_SET = "vybKlice";

    public static final String DETI_ODPOC_SET = "detiOdpoc";

    /**
     * Backing fields for the properties. Because the mapping annotations sit on the getters, the
     * provider goes through the accessors rather than through these fields. The primitive boolean,
     * int and double fields hold false or 0 by Java default even before initDefaults assigns them.
     */
    private Calendar platiOd;

    private Calendar platiDo;

    private String osbCis;

    private String osbCisAlter;

    private String prijmeni;

    private String jmeno;

    private String titul;

    private Calendar datNaroz;

    private String rodCis;

    private String ecp;

    private String pohlaviK;

    private String kvalifikace;

    private String funkce;

    private String typVztahuK;

    private String prijmeniRod;

    private String prijmeniPred;

    private String mistoNaroz;

    private String rodStavK;

    private boolean starobniDuch;

    private boolean starobniPredDuch;

    private boolean vdovskyDuch;

    private boolean sirotciDuch;

    private boolean zahranicniDuch;

    private Calendar duchodOd;

    private boolean nezPartner;

    private boolean nezZTP;

    private Calendar nezZTPOd;

    private Calendar nezZTPDo;

    private String nezPrijmeni;

    private String nezJmeno;

    private String nezPrijmeniRod;

    private String nezTitul;

    private Calendar nezDatNaroz;

    private String nezRodCis;

    private String nezPohlaviK;

    private Calendar nezOd;

    private Calendar nezDo;

    private String poznam;

    private String ispvVzdelani;

    private String ispvZamest;

    private String ispvOkres;

    private String ispvPostaveni;

    private boolean ispvVedouci;

    private String ulice;

    private String psc;

    private String posta;

    private String mesto;

    private String uliceKon;

    private String pscKon;

    private String postaKon;

    private String mestoKon;

    private String email;

    private String fax;

    private String mobil;

    private String telefon;

    private String uliceKonTuz;

    private String pscKonTuz;

    private String postaKonTuz;

    private String mestoKonTuz;

    private String zpusPlatbyK;

    private boolean podpisProhl;

    private boolean danNerezid;

    private boolean zdrPojDoplat;

    private boolean zdrPojDoplatVzdy;

    private boolean zdrPojDoplatRozdel;

    private String cisPojist;

    private boolean prukazZTP;

    private String cisPrukaz;

    private int odpracRokuPred;

    private int odpracDnuPred;

    private double minuleSoc;

    private double minuleZdrav;

    private Calendar invalOd;

    private boolean invalCast;

    private boolean invalPlna;

    private boolean student;

    private boolean slevaPoplat;

    private int odpocetDeti;

    private int odpocetDeti3;

    private boolean snizVymZaklZp;

    private String password;

    private String predNemPoj;

    private String soucNemPoj;

    private boolean ucastnikDuchSpor;

    private String cisUcastDuchSpor;

    private boolean slevaSpPracDuchodce;

    private String cizPojNazev;

    private String cizPojUlice;

    private String cizPojMesto;

    private String cizPojPsc;

    private String cizPojCislo;

    private int pocetPriloh;

    private String stitky;

    private String oic;

    private Calendar statRezidOd;

    private String cizVcp;

    private String cizTypDanIdentifK;

    private String cizTaxIdRez;

    private String cizTypDokladuK;

    private String cizCisDoklTotoznosti;

    private String cizDoklTotoznostiVydal;

    private String cisPopisne;

    private String cisOrientacni;

    private String cisPopisneKon;

    private String cisOrientacniKon;

    private String cisPopisneKonTuz;

    private String cisOrientacniKonTuz;

    private String cizPojPopisneCis;

    private String cizPojOrientacniCis;

    private String kodRuian;

    private String kodRuianKon;

    private String kodRuianKonTuz;

    private Calendar zdravOmezeniDo;

    private String typZdravOmezeniK;

    private String nejvyssiVzdelaniK;

    private String cizPojSpecK;

    private boolean volnyPristupTrhPrace;

    private String cizVolnyPristupTrhPraceDuvodK;

    private String cizDruhPracOpravneniK;

    private String pracOpravneniVydalK;

    private String idPracOpravneni;

    private Calendar pracOpravneniOd;

    private Calendar pracOpravneniDo;

    private boolean ciziPravniPredpisy;

    private boolean snizDuchVek;

    private Calendar duchVekOd;

    private boolean duchodMimoCssz;

    private Calendar duchodJinyNositelPojisteniOd;

    private boolean detiVyzivujeJinaOsoba;

    private boolean hesloVyplneno;

    private boolean nepobiraDuchodVPlneVysi;

    /**
     * Association fields. After a load each one may hold a Hibernate proxy, so calling anything on
     * such a value other than its id can issue a separate select, and that needs an open session.
     */
    private OsobaHlav osobaHlav;

    private SkupOsob skupOsob;

    private OsobaHlav nadzizeny;

    private Stat statNaroz;

    private Stat statObcan;

    private Stredisko stredisko;

    private Stat stat;

    private Stat statKon;

    private Stat statKonTuz;

    private Adresar zdravPoj;

    private Stat cizPojStat;

    private TypDokl tdDobirka;

    private TypDokl tdZaloha;

    private OsobaBlizkaHlav diteOdpoc1;

    private OsobaBlizkaHlav diteOdpoc2;

    private OsobaBlizkaHlav osobaVyzivDeti;

    private Stat statRezidentstvi;

    private Stat statVydalDoklTotoznosti;

    private Stat statCiziPravniPredpisy;

    /**
     * The collections start as empty LinkedHashSets, so a new Osoba can be filled before it is
     * saved, and getOdpocetDeti can take the size of detiOdpoc without a null check. When an
     * entity is loaded, Hibernate installs its own set types through the setters, which replaces
     * these initial instances.
     */
    private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();

    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

    private Set<OsobaBlizkaHlav> detiOdpoc = new LinkedHashSet<OsobaBlizkaHlav>();

    /**
     * Sets every primitive flag and counter of this class to false or 0, in line with the Default
     * false and Default 0 clauses of the column definitions. Strings, Calendars, associations and
     * collections are not touched, so any values they already hold survive the call.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // These are direct field writes, not setter calls. None of them fires a property change
        // event, and none of them changes a need-init flag.
        starobniDuch = false;
        starobniPredDuch = false;
        vdovskyDuch = false;
        sirotciDuch = false;
        zahranicniDuch = false;
        nezPartner = false;
        nezZTP = false;
        ispvVedouci = false;
        podpisProhl = false;
        danNerezid = false;
        zdrPojDoplat = false;
        zdrPojDoplatVzdy = false;
        zdrPojDoplatRozdel = false;
        prukazZTP = false;
        odpracRokuPred = 0;
        odpracDnuPred = 0;
        minuleSoc = 0;
        minuleZdrav = 0;
        invalCast = false;
        invalPlna = false;
        student = false;
        slevaPoplat = false;
        // The cached counters odpocetDeti and odpocetDeti3 are zeroed here, but their need-init
        // flags are left unchanged. Whether the next getOdpocetDeti returns this 0 or recomputes
        // the count depends only on those inherited flags.
        odpocetDeti = 0;
        odpocetDeti3 = 0;
        snizVymZaklZp = false;
        ucastnikDuchSpor = false;
        slevaSpPracDuchodce = false;
        pocetPriloh = 0;
        volnyPristupTrhPrace = false;
        ciziPravniPredpisy = false;
        snizDuchVek = false;
        duchodMimoCssz = false;
        detiVyzivujeJinaOsoba = false;
        hesloVyplneno = false;
        nepobiraDuchodVPlneVysi = false;
    }

    /**
     * Builds a one-line label from osbCis followed by the titul, jmeno, prijmeni and birth-year
     * parts. Each string part is passed through WSStringUtils.trimToEmpty before being handed to
     * WSStringUtils.joinNotEmpty.
     */
    @Override
    public String toString() {
        String rokNarozeniFormatted;
        // With no datNaroz the year part is the empty string. Otherwise the Calendar.YEAR field is
        // wrapped in parentheses, so a datNaroz in 1980 gives "(1980)".
        if (this.getDatNaroz() == null) {
            rokNarozeniFormatted = "";
        } else {
            rokNarozeniFormatted = "(" + this.getDatNaroz().get(Calendar.YEAR) + ")";
        }

        // The local variable jmeno shadows the field of the same name; the field value is read
        // only through getJmeno(). The four parts are joined with a single space, and
        // rokNarozeniFormatted is passed as built, without trimming.
        String jmeno = WSStringUtils.joinNotEmpty(" ", WSStringUtils.trimToEmpty(getTitul()),
                WSStringUtils.trimToEmpty(getJmeno()), WSStringUtils.trimToEmpty(getPrijmeni()), rokNarozeniFormatted);
        // The outer join uses ": " as separator. Its arguments are the trimmed osbCis and the name
        // string from the previous line, in that order, so osbCis always comes first in the label.
        return WSStringUtils.joinNotEmpty(": ", WSStringUtils.trimToEmpty(getOsbCis()), jmeno);
    }

    /**
     * Transient, so no column is mapped for it. The value is rebuilt on every call from cisPopisne
     * and cisOrientacni by WSFormatUtil.createCisloDomu and is never cached. The three getters
     * below do the same for the Kon, KonTuz and CizPoj pairs.
     */
    @Transient
    public String getCisDomu() {
        return createCisloDomu(getCisPopisne(), getCisOrientacni());
    }

    /**
     * Combines the KonTuz pair in the same argument order: the Popisne value first, then the
     * Orientacni value.
     */
    @Transient
    public String getCisDomuKonTuz() {
        return createCisloDomu(getCisPopisneKonTuz(), getCisOrientacniKonTuz());
    }

    /**
     * Combines the Kon pair, again passing the Popisne value first and the Orientacni value
     * second.
     */
    @Transient
    public String getCisDomuKon() {
        return createCisloDomu(getCisPopisneKon(), getCisOrientacniKon());
    }

    /**
     * Combines the CizPoj pair. Its two getters are named in the opposite word order
     * (cizPojPopisneCis, cizPojOrientacniCis), but the arguments keep the same
     * Popisne-then-Orientacni order.
     */
    @Transient
    public String getCizPojCisDomu() {
        return createCisloDomu(getCizPojPopisneCis(), getCizPojOrientacniCis());
    }

    /**
     * All four house-number getters pass through this method. Changing how the pair is combined
     * here changes every one of them at once.
     */
    private String createCisloDomu(String cisloA, String cisloB) {
        return WSFormatUtil.createCisloDomu(cisloA, cisloB);
    }

    /**
     * Read-only alias of cizPojSpecK. Marking it transient keeps the same value from being mapped
     * to a second column, and it has no setter or event of its own.
     */
    @Transient
    public String getCizPojSpec() {
        return getCizPojSpecK();
    }

    /**
     * Gives the copy its own detiOdpoc and vybKlice sets, so adding or removing elements on the
     * copy leaves the original's sets unchanged. The elements in the new sets are the same object
     * references as in the original.
     */
    @Override
    public Osoba clone() {
        // Only the two sets below are replaced on the copy. Every other field, including extIds
        // and all associations, keeps what super.clone produced.
        Osoba copy = (Osoba) super.clone();
        if (detiOdpoc != null) {
            // A null set is left as super.clone gave it. The copies are HashSet rather than
            // LinkedHashSet, so iterating a copy need not follow the original order. Building a
            // copy iterates the source set, which for a lazily loaded Hibernate set can trigger
            // its loading.
            copy.detiOdpoc = new HashSet<OsobaBlizkaHlav>(detiOdpoc);
        }
        if (vybKlice != null) {
            copy.vybKlice = new HashSet<VybKlic>(vybKlice);
        }
        return copy;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_POSOBA")
    @Column(name = "IdOsoba")
    public int getId() {
        return super.getId();
    }

    /**
     * PlatiOd and PlatiDo override inherited accessors. They map to nullable date columns, so only
     * the date part of the Calendar is stored and any time of day is dropped.
     */
    @Override
    @Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiOd() {
        return platiOd;
    }

    /**
     * This shows the setter pattern used throughout the class: the old value is captured before
     * the assignment so firePropertyChange receives both values. A Calendar passed in is kept as
     * the same instance, so changing it in place later fires no event.
     */
    @Override
    public void setPlatiOd(Calendar platiOd) {
        Calendar oldValue = this.platiOd;
        this.platiOd = platiOd;
        firePropertyChange(PLATI_OD, oldValue, platiOd);
    }

    @Override
    @Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiDo() {
        return platiDo;
    }

    @Override
    public void setPlatiDo(Calendar platiDo) {
        Calendar oldValue = this.platiDo;
        this.platiDo = platiDo;
        firePropertyChange(PLATI_DO, oldValue, platiDo);
    }

    /**
     * The only business column declared not null and unique. Saving a row whose osbCis is null, or
     * already used by another row, fails at the database. toString also puts this value at the
     * front of the label.
     */
    @Column(name = "OsbCis", nullable = false, unique = true, columnDefinition = "varchar (20) not null unique")
    public String getOsbCis() {
        return osbCis;
    }

    public void setOsbCis(String osbCis) {
        String oldValue = this.osbCis;
        this.osbCis = osbCis;
        firePropertyChange(OSB_CIS, oldValue, osbCis);
    }

    /**
     * Has the same 20-character size as osbCis but is neither required nor unique, so several rows
     * may share one value or leave it empty.
     */
    @Column(name = "OsbCisAlter", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getOsbCisAlter() {
        return osbCisAlter;
    }

    public void setOsbCisAlter(String osbCisAlter) {
        String oldValue = this.osbCisAlter;
        this.osbCisAlter = osbCisAlter;
        firePropertyChange(OSB_CIS_ALTER, oldValue, osbCisAlter);
    }

    /**
     * Prijmeni, Jmeno and Titul all feed toString. Each allows up to 255 characters and may be
     * null; toString trims each one before joining.
     */
    @Column(name = "Prijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        String oldValue = this.prijmeni;
        this.prijmeni = prijmeni;
        firePropertyChange(PRIJMENI, oldValue, prijmeni);
    }

    @Column(name = "Jmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        String oldValue = this.jmeno;
        this.jmeno = jmeno;
        firePropertyChange(JMENO, oldValue, jmeno);
    }

    @Column(name = "Titul", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        String oldValue = this.titul;
        this.titul = titul;
        firePropertyChange(TITUL, oldValue, titul);
    }

    /**
     * toString uses only the year of this date. A null value removes the parenthesised year from
     * the label instead of failing.
     */
    @Column(name = "DatNaroz", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatNaroz() {
        return datNaroz;
    }

    public void setDatNaroz(Calendar datNaroz) {
        Calendar oldValue = this.datNaroz;
        this.datNaroz = datNaroz;
        firePropertyChange(DAT_NAROZ, oldValue, datNaroz);
    }

    /**
     * RodCis and Ecp are 20-character varchar columns with no uniqueness rule in this mapping, so
     * two rows may carry the same value.
     */
    @Column(name = "RodCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getRodCis() {
        return rodCis;
    }

    public void setRodCis(String rodCis) {
        String oldValue = this.rodCis;
        this.rodCis = rodCis;
        firePropertyChange(ROD_CIS, oldValue, rodCis);
    }

    @Column(name = "Ecp", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getEcp() {
        return ecp;
    }

    public void setEcp(String ecp) {
        String oldValue = this.ecp;
        this.ecp = ecp;
        firePropertyChange(ECP, oldValue, ecp);
    }

    /**
     * The columns whose names end in K (PohlaviK, TypVztahuK, RodStavK, ZpusPlatbyK and others)
     * are varchar(50) strings. This class checks none of them against an allowed set of values.
     */
    @Column(name = "PohlaviK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPohlaviK() {
        return pohlaviK;
    }

    public void setPohlaviK(String pohlaviK) {
        String oldValue = this.pohlaviK;
        this.pohlaviK = pohlaviK;
        firePropertyChange(POHLAVI_K, oldValue, pohlaviK);
    }

    /**
     * Kvalifikace, Funkce and Poznam use the text column type, so unlike the varchar(255) columns
     * their definition sets no length limit.
     */
    @Column(name = "Kvalifikace", nullable = true, unique = false, columnDefinition = "text")
    public String getKvalifikace() {
        return kvalifikace;
    }

    public void setKvalifikace(String kvalifikace) {
        String oldValue = this.kvalifikace;
        this.kvalifikace = kvalifikace;
        firePropertyChange(KVALIFIKACE, oldValue, kvalifikace);
    }

    @Column(name = "Funkce", nullable = true, unique = false, columnDefinition = "text")
    public String getFunkce() {
        return funkce;
    }

    public void setFunkce(String funkce) {
        String oldValue = this.funkce;
        this.funkce = funkce;
        firePropertyChange(FUNKCE, oldValue, funkce);
    }

    @Column(name = "TypVztahuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypVztahuK() {
        return typVztahuK;
    }

    public void setTypVztahuK(String typVztahuK) {
        String oldValue = this.typVztahuK;
        this.typVztahuK = typVztahuK;
        firePropertyChange(TYP_VZTAHU_K, oldValue, typVztahuK);
    }

    @Column(name = "PrijmeniRod", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPrijmeniRod() {
        return prijmeniRod;
    }

    public void setPrijmeniRod(String prijmeniRod) {
        String oldValue = this.prijmeniRod;
        this.prijmeniRod = prijmeniRod;
        firePropertyChange(PRIJMENI_ROD, oldValue, prijmeniRod);
    }

    @Column(name = "PrijmeniPred", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPrijmeniPred() {
        return prijmeniPred;
    }

    public void setPrijmeniPred(String prijmeniPred) {
        String oldValue = this.prijmeniPred;
        this.prijmeniPred = prijmeniPred;
        firePropertyChange(PRIJMENI_PRED, oldValue, prijmeniPred);
    }

    @Column(name = "MistoNaroz", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMistoNaroz() {
        return mistoNaroz;
    }

    public void setMistoNaroz(String mistoNaroz) {
        String oldValue = this.mistoNaroz;
        this.mistoNaroz = mistoNaroz;
        firePropertyChange(MISTO_NAROZ, oldValue, mistoNaroz);
    }

    @Column(name = "RodStavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getRodStavK() {
        return rodStavK;
    }

    public void setRodStavK(String rodStavK) {
        String oldValue = this.rodStavK;
        this.rodStavK = rodStavK;
        firePropertyChange(ROD_STAV_K, oldValue, rodStavK);
    }

    /**
     * Flag columns like this one are nullable with Default false in SQL, while the Java field is a
     * primitive boolean. A new object therefore carries false until its setter is called.
     */
    @Column(name = "StarobniDuch", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isStarobniDuch() {
        return starobniDuch;
    }

    public void setStarobniDuch(boolean starobniDuch) {
        boolean oldValue = this.starobniDuch;
        this.starobniDuch = starobniDuch;
        firePropertyChange(STAROBNI_DUCH, oldValue, starobniDuch);
    }

    @Column(name = "StarobniPredDuch", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isStarobniPredDuch() {
        return starobniPredDuch;
    }

    public void setStarobniPredDuch(boolean starobniPredDuch) {
        boolean oldValue = this.starobniPredDuch;
        this.starobniPredDuch = starobniPredDuch;
        firePropertyChange(STAROBNI_PRED_DUCH, oldValue, starobniPredDuch);
    }

    @Column(name = "VdovskyDuch", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isVdovskyDuch() {
        return vdovskyDuch;
    }

    public void setVdovskyDuch(boolean vdovskyDuch) {
        boolean oldValue = this.vdovskyDuch;
        this.vdovskyDuch = vdovskyDuch;
        firePropertyChange(VDOVSKY_DUCH, oldValue, vdovskyDuch);
    }

    @Column(name = "SirotciDuch", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isSirotciDuch() {
        return sirotciDuch;
    }

    public void setSirotciDuch(boolean sirotciDuch) {
        boolean oldValue = this.sirotciDuch;
        this.sirotciDuch = sirotciDuch;
        firePropertyChange(SIROTCI_DUCH, oldValue, sirotciDuch);
    }

    @Column(name = "ZahranicniDuch", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isZahranicniDuch() {
        return zahranicniDuch;
    }

    public void setZahranicniDuch(boolean zahranicniDuch) {
        boolean oldValue = this.zahranicniDuch;
        this.zahranicniDuch = zahranicniDuch;
        firePropertyChange(ZAHRANICNI_DUCH, oldValue, zahranicniDuch);
    }

    /**
     * Stored as a date column only; nothing in this class relates it to the pension flags above.
     */
    @Column(name = "DuchodOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDuchodOd() {
        return duchodOd;
    }

    public void setDuchodOd(Calendar duchodOd) {
        Calendar oldValue = this.duchodOd;
        this.duchodOd = duchodOd;
        firePropertyChange(DUCHOD_OD, oldValue, duchodOd);
    }

    /**
     * The Nez group (this flag, the ZTP flag and dates, the name fields, NezRodCis, NezPohlaviK,
     * NezOd and NezDo) is stored inline in pOsoba rather than as a linked entity. The class
     * enforces no rule among these fields, for example that NezOd precedes NezDo.
     */
    @Column(name = "NezPartner", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isNezPartner() {
        return nezPartner;
    }

    public void setNezPartner(boolean nezPartner) {
        boolean oldValue = this.nezPartner;
        this.nezPartner = nezPartner;
        firePropertyChange(NEZ_PARTNER, oldValue, nezPartner);
    }

    @Column(name = "NezZTP", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isNezZTP() {
        return nezZTP;
    }

    public void setNezZTP(boolean nezZTP) {
        boolean oldValue = this.nezZTP;
        this.nezZTP = nezZTP;
        firePropertyChange(NEZ_Z_T_P, oldValue, nezZTP);
    }

    /**
     * NezZTPOd and NezZTPDo are independent nullable date columns. Setting them does not change
     * nezZTP, and clearing nezZTP leaves both dates in place.
     */
    @Column(name = "NezZTPOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getNezZTPOd() {
        return nezZTPOd;
    }

    public void setNezZTPOd(Calendar nezZTPOd) {
        Calendar oldValue = this.nezZTPOd;
        this.nezZTPOd = nezZTPOd;
        firePropertyChange(NEZ_Z_T_P_OD, oldValue, nezZTPOd);
    }

    @Column(name = "NezZTPDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getNezZTPDo() {
        return nezZTPDo;
    }

    public void setNezZTPDo(Calendar nezZTPDo) {
        Calendar oldValue = this.nezZTPDo;
        this.nezZTPDo = nezZTPDo;
        firePropertyChange(NEZ_Z_T_P_DO, oldValue, nezZTPDo);
    }

    @Column(name = "NezPrijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNezPrijmeni() {
        return nezPrijmeni;
    }

    public void setNezPrijmeni(String nezPrijmeni) {
        String oldValue = this.nezPrijmeni;
        this.nezPrijmeni = nezPrijmeni;
        firePropertyChange(NEZ_PRIJMENI, oldValue, nezPrijmeni);
    }

    @Column(name = "NezJmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNezJmeno() {
        return nezJmeno;
    }

    public void setNezJmeno(String nezJmeno) {
        String oldValue = this.nezJmeno;
        this.nezJmeno = nezJmeno;
        firePropertyChange(NEZ_JMENO, oldValue, nezJmeno);
    }

    @Column(name = "NezPrijmeniRod", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNezPrijmeniRod() {
        return nezPrijmeniRod;
    }

    public void setNezPrijmeniRod(String nezPrijmeniRod) {
        String oldValue = this.nezPrijmeniRod;
        this.nezPrijmeniRod = nezPrijmeniRod;
        firePropertyChange(NEZ_PRIJMENI_ROD, oldValue, nezPrijmeniRod);
    }

    @Column(name = "NezTitul", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNezTitul() {
        return nezTitul;
    }

    public void setNezTitul(String nezTitul) {
        String oldValue = this.nezTitul;
        this.nezTitul = nezTitul;
        firePropertyChange(NEZ_TITUL, oldValue, nezTitul);
    }

    @Column(name = "NezDatNaroz", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getNezDatNaroz() {
        return nezDatNaroz;
    }

    public void setNezDatNaroz(Calendar nezDatNaroz) {
        Calendar oldValue = this.nezDatNaroz;
        this.nezDatNaroz = nezDatNaroz;
        firePropertyChange(NEZ_DAT_NAROZ, oldValue, nezDatNaroz);
    }

    @Column(name = "NezRodCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getNezRodCis() {
        return nezRodCis;
    }

    public void setNezRodCis(String nezRodCis) {
        String oldValue = this.nezRodCis;
        this.nezRodCis = nezRodCis;
        firePropertyChange(NEZ_ROD_CIS, oldValue, nezRodCis);
    }

    @Column(name = "NezPohlaviK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getNezPohlaviK() {
        return nezPohlaviK;
    }

    public void setNezPohlaviK(String nezPohlaviK) {
        String oldValue = this.nezPohlaviK;
        this.nezPohlaviK = nezPohlaviK;
        firePropertyChange(NEZ_POHLAVI_K, oldValue, nezPohlaviK);
    }

    @Column(name = "NezOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getNezOd() {
        return nezOd;
    }

    public void setNezOd(Calendar nezOd) {
        Calendar oldValue = this.nezOd;
        this.nezOd = nezOd;
        firePropertyChange(NEZ_OD, oldValue, nezOd);
    }

    @Column(name = "NezDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getNezDo() {
        return nezDo;
    }

    public void setNezDo(Calendar nezDo) {
        Calendar oldValue = this.nezDo;
        this.nezDo = nezDo;
        firePropertyChange(NEZ_DO, oldValue, nezDo);
    }

    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String poznam) {
        String oldValue = this.poznam;
        this.poznam = poznam;
        firePropertyChange(POZNAM, oldValue, poznam);
    }

    /**
     * Ispv columns: four strings of 255 or 20 characters, plus the IspvVedouci flag further down.
     */
    @Column(name = "IspvVzdelani", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getIspvVzdelani() {
        return ispvVzdelani;
    }

    public void setIspvVzdelani(String ispvVzdelani) {
        String oldValue = this.ispvVzdelani;
        this.ispvVzdelani = ispvVzdelani;
        firePropertyChange(ISPV_VZDELANI, oldValue, ispvVzdelani);
    }

    @Column(name = "IspvZamest", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getIspvZamest() {
        return ispvZamest;
    }

    public void setIspvZamest(String ispvZamest) {
        String oldValue = this.ispvZamest;
        this.ispvZamest = ispvZamest;
        firePropertyChange(ISPV_ZAMEST, oldValue, ispvZamest);
    }

    @Column(name = "IspvOkres", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getIspvOkres() {
        return ispvOkres;
    }

    public void setIspvOkres(String ispvOkres) {
        String oldValue = this.ispvOkres;
        this.ispvOkres = ispvOkres;
        firePropertyChange(ISPV_OKRES, oldValue, ispvOkres);
    }

    @Column(name = "IspvPostaveni", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getIspvPostaveni() {
        return ispvPostaveni;
    }

    public void setIspvPostaveni(String ispvPostaveni) {
        String oldValue = this.ispvPostaveni;
        this.ispvPostaveni = ispvPostaveni;
        firePropertyChange(ISPV_POSTAVENI, oldValue, ispvPostaveni);
    }

    /**
     * One of only two columns in this class declared not null at the database, the other being
     * NepobiraDuchodVPlneVysi. initDefaults sets it to false, so an object whose setter was never
     * called still satisfies that rule.
     */
    @Column(name = "IspvVedouci", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isIspvVedouci() {
        return ispvVedouci;
    }

    public void setIspvVedouci(boolean ispvVedouci) {
        boolean oldValue = this.ispvVedouci;
        this.ispvVedouci = ispvVedouci;
        firePropertyChange(ISPV_VEDOUCI, oldValue, ispvVedouci);
    }

    /**
     * Three address blocks follow the same pattern: Ulice, Psc, Posta and Mesto; the Kon set; and
     * the KonTuz set. Each block has its own house-number pair, KodRuian column and Stat link
     * further down. Psc columns hold 20 characters; the other text columns hold 255.
     */
    @Column(name = "Ulice", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getUlice() {
        return ulice;
    }

    public void setUlice(String ulice) {
        String oldValue = this.ulice;
        this.ulice = ulice;
        firePropertyChange(ULICE, oldValue, ulice);
    }

    @Column(name = "Psc", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getPsc() {
        return psc;
    }

    public void setPsc(String psc) {
        String oldValue = this.psc;
        this.psc = psc;
        firePropertyChange(PSC, oldValue, psc);
    }

    @Column(name = "Posta", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPosta() {
        return posta;
    }

    public void setPosta(String posta) {
        String oldValue = this.posta;
        this.posta = posta;
        firePropertyChange(POSTA, oldValue, posta);
    }

    @Column(name = "Mesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        String oldValue = this.mesto;
        this.mesto = mesto;
        firePropertyChange(MESTO, oldValue, mesto);
    }

    @Column(name = "UliceKon", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getUliceKon() {
        return uliceKon;
    }

    public void setUliceKon(String uliceKon) {
        String oldValue = this.uliceKon;
        this.uliceKon = uliceKon;
        firePropertyChange(ULICE_KON, oldValue, uliceKon);
    }

    @Column(name = "PscKon", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getPscKon() {
        return pscKon;
    }

    public void setPscKon(String pscKon) {
        String oldValue = this.pscKon;
        this.pscKon = pscKon;
        firePropertyChange(PSC_KON, oldValue, pscKon);
    }

    @Column(name = "PostaKon", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPostaKon() {
        return postaKon;
    }

    public void setPostaKon(String postaKon) {
        String oldValue = this.postaKon;
        this.postaKon = postaKon;
        firePropertyChange(POSTA_KON, oldValue, postaKon);
    }

    @Column(name = "MestoKon", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMestoKon() {
        return mestoKon;
    }

    public void setMestoKon(String mestoKon) {
        String oldValue = this.mestoKon;
        this.mestoKon = mestoKon;
        firePropertyChange(MESTO_KON, oldValue, mestoKon);
    }

    /**
     * Email, Fax, Mobil and Telefon are free 255-character strings; no format check happens in
     * this class.
     */
    @Column(name = "Email", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldValue = this.email;
        this.email = email;
        firePropertyChange(EMAIL, oldValue, email);
    }

    @Column(name = "Fax", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        String oldValue = this.fax;
        this.fax = fax;
        firePropertyChange(FAX, oldValue, fax);
    }

    @Column(name = "Mobil", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMobil() {
        return mobil;
    }

    public void setMobil(String mobil) {
        String oldValue = this.mobil;
        this.mobil = mobil;
        firePropertyChange(MOBIL, oldValue, mobil);
    }

    @Column(name = "Telefon", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        String oldValue = this.telefon;
        this.telefon = telefon;
        firePropertyChange(TELEFON, oldValue, telefon);
    }

    @Column(name = "UliceKonTuz", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getUliceKonTuz() {
        return uliceKonTuz;
    }

    public void setUliceKonTuz(String uliceKonTuz) {
        String oldValue = this.uliceKonTuz;
        this.uliceKonTuz = uliceKonTuz;
        firePropertyChange(ULICE_KON_TUZ, oldValue, uliceKonTuz);
    }

    @Column(name = "PscKonTuz", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getPscKonTuz() {
        return pscKonTuz;
    }

    public void setPscKonTuz(String pscKonTuz) {
        String oldValue = this.pscKonTuz;
        this.pscKonTuz = pscKonTuz;
        firePropertyChange(PSC_KON_TUZ, oldValue, pscKonTuz);
    }

    @Column(name = "PostaKonTuz", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPostaKonTuz() {
        return postaKonTuz;
    }

    public void setPostaKonTuz(String postaKonTuz) {
        String oldValue = this.postaKonTuz;
        this.postaKonTuz = postaKonTuz;
        firePropertyChange(POSTA_KON_TUZ, oldValue, postaKonTuz);
    }

    @Column(name = "MestoKonTuz", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMestoKonTuz() {
        return mestoKonTuz;
    }

    public void setMestoKonTuz(String mestoKonTuz) {
        String oldValue = this.mestoKonTuz;
        this.mestoKonTuz = mestoKonTuz;
        firePropertyChange(MESTO_KON_TUZ, oldValue, mestoKonTuz);
    }

    @Column(name = "ZpusPlatbyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZpusPlatbyK() {
        return zpusPlatbyK;
    }

    public void setZpusPlatbyK(String zpusPlatbyK) {
        String oldValue = this.zpusPlatbyK;
        this.zpusPlatbyK = zpusPlatbyK;
        firePropertyChange(ZPUS_PLATBY_K, oldValue, zpusPlatbyK);
    }

    @Column(name = "PodpisProhl", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isPodpisProhl() {
        return podpisProhl;
    }

    public void setPodpisProhl(boolean podpisProhl) {
        boolean oldValue = this.podpisProhl;
        this.podpisProhl = podpisProhl;
        firePropertyChange(PODPIS_PROHL, oldValue, podpisProhl);
    }

    @Column(name = "DanNerezid", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isDanNerezid() {
        return danNerezid;
    }

    public void setDanNerezid(boolean danNerezid) {
        boolean oldValue = this.danNerezid;
        this.danNerezid = danNerezid;
        firePropertyChange(DAN_NEREZID, oldValue, danNerezid);
    }

    /**
     * Three independent flags; nothing in this class keeps ZdrPojDoplatVzdy or ZdrPojDoplatRozdel
     * consistent with ZdrPojDoplat.
     */
    @Column(name = "ZdrPojDoplat", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isZdrPojDoplat() {
        return zdrPojDoplat;
    }

    public void setZdrPojDoplat(boolean zdrPojDoplat) {
        boolean oldValue = this.zdrPojDoplat;
        this.zdrPojDoplat = zdrPojDoplat;
        firePropertyChange(ZDR_POJ_DOPLAT, oldValue, zdrPojDoplat);
    }

    @Column(name = "ZdrPojDoplatVzdy", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isZdrPojDoplatVzdy() {
        return zdrPojDoplatVzdy;
    }

    public void setZdrPojDoplatVzdy(boolean zdrPojDoplatVzdy) {
        boolean oldValue = this.zdrPojDoplatVzdy;
        this.zdrPojDoplatVzdy = zdrPojDoplatVzdy;
        firePropertyChange(ZDR_POJ_DOPLAT_VZDY, oldValue, zdrPojDoplatVzdy);
    }

    @Column(name = "ZdrPojDoplatRozdel", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isZdrPojDoplatRozdel() {
        return zdrPojDoplatRozdel;
    }

    public void setZdrPojDoplatRozdel(boolean zdrPojDoplatRozdel) {
        boolean oldValue = this.zdrPojDoplatRozdel;
        this.zdrPojDoplatRozdel = zdrPojDoplatRozdel;
        firePropertyChange(ZDR_POJ_DOPLAT_ROZDEL, oldValue, zdrPojDoplatRozdel);
    }

    /**
     * 20-character column with no uniqueness rule; it is unrelated in this class to the ZTP flag
     * that follows.
     */
    @Column(name = "CisPojist", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCisPojist() {
        return cisPojist;
    }

    public void setCisPojist(String cisPojist) {
        String oldValue = this.cisPojist;
        this.cisPojist = cisPojist;
        firePropertyChange(CIS_POJIST, oldValue, cisPojist);
    }

    @Column(name = "PrukazZTP", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isPrukazZTP() {
        return prukazZTP;
    }

    public void setPrukazZTP(boolean prukazZTP) {
        boolean oldValue = this.prukazZTP;
        this.prukazZTP = prukazZTP;
        firePropertyChange(PRUKAZ_Z_T_P, oldValue, prukazZTP);
    }

    @Column(name = "CisPrukaz", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCisPrukaz() {
        return cisPrukaz;
    }

    public void setCisPrukaz(String cisPrukaz) {
        String oldValue = this.cisPrukaz;
        this.cisPrukaz = cisPrukaz;
        firePropertyChange(CIS_PRUKAZ, oldValue, cisPrukaz);
    }

    /**
     * Integer counters mapped from integer Default 0 columns. There is no range check, so a
     * negative value passes to the database unchanged.
     */
    @Column(name = "OdpracRokuPred", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getOdpracRokuPred() {
        return odpracRokuPred;
    }

    public void setOdpracRokuPred(int odpracRokuPred) {
        int oldValue = this.odpracRokuPred;
        this.odpracRokuPred = odpracRokuPred;
        firePropertyChange(ODPRAC_ROKU_PRED, oldValue, odpracRokuPred);
    }

    @Column(name = "OdpracDnuPred", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getOdpracDnuPred() {
        return odpracDnuPred;
    }

    public void setOdpracDnuPred(int odpracDnuPred) {
        int oldValue = this.odpracDnuPred;
        this.odpracDnuPred = odpracDnuPred;
        firePropertyChange(ODPRAC_DNU_PRED, oldValue, odpracDnuPred);
    }

    /**
     * Numeric(15,2) column held in a double. The database keeps at most 13 digits before the
     * decimal point and 2 after it, so the value read back after a reload follows the column's
     * scale rather than the full double.
     */
    @Column(name = "MinuleSoc", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getMinuleSoc() {
        return minuleSoc;
    }

    public void setMinuleSoc(double minuleSoc) {
        double oldValue = this.minuleSoc;
        this.minuleSoc = minuleSoc;
        firePropertyChange(MINULE_SOC, oldValue, minuleSoc);
    }

    @Column(name = "MinuleZdrav", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getMinuleZdrav() {
        return minuleZdrav;
    }

    public void setMinuleZdrav(double minuleZdrav) {
        double oldValue = this.minuleZdrav;
        this.minuleZdrav = minuleZdrav;
        firePropertyChange(MINULE_ZDRAV, oldValue, minuleZdrav);
    }

    /**
     * Transient even though the neighbouring invalidity flags are columns. The value lives only in
     * memory and is not written to pOsoba; after a reload it is null, because nothing in this
     * class sets it from stored data.
     */
    @Transient
    public Calendar getInvalOd() {
        return invalOd;
    }

    public void setInvalOd(Calendar invalOd) {
        Calendar oldValue = this.invalOd;
        this.invalOd = invalOd;
        firePropertyChange(INVAL_OD, oldValue, invalOd);
    }

    @Column(name = "InvalCast", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isInvalCast() {
        return invalCast;
    }

    public void setInvalCast(boolean invalCast) {
        boolean oldValue = this.invalCast;
        this.invalCast = invalCast;
        firePropertyChange(INVAL_CAST, oldValue, invalCast);
    }

    @Column(name = "InvalPlna", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isInvalPlna() {
        return invalPlna;
    }

    public void setInvalPlna(boolean invalPlna) {
        boolean oldValue = this.invalPlna;
        this.invalPlna = invalPlna;
        firePropertyChange(INVAL_PLNA, oldValue, invalPlna);
    }

    @Column(name = "Student", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isStudent() {
        return student;
    }

    public void setStudent(boolean student) {
        boolean oldValue = this.student;
        this.student = student;
        firePropertyChange(STUDENT, oldValue, student);
    }

    @Column(name = "SlevaPoplat", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isSlevaPoplat() {
        return slevaPoplat;
    }

    public void setSlevaPoplat(boolean slevaPoplat) {
        boolean oldValue = this.slevaPoplat;
        this.slevaPoplat = slevaPoplat;
        firePropertyChange(SLEVA_POPLAT, oldValue, slevaPoplat);
    }

    /**
     * Computed count, not a column. While the need-init flag is set, the count is rebuilt and
     * cached through the setter; otherwise the cached value is returned.
     */
    @Transient
    public int getOdpocetDeti() {
        if (isNeedInitVirtualProperty(ODPOCET_DETI)) {
            // Counts the detiOdpoc entries plus one for each of diteOdpoc1 and diteOdpoc2 that is
            // set. For example, three set entries with only diteOdpoc1 set give 3 + 1 + 0 = 4. The
            // code does not check whether diteOdpoc1 or diteOdpoc2 also appears in detiOdpoc, so
            // such a child adds to both terms. Reading the set fires an access event and may load
            // it.
            setOdpocetDeti(getDetiOdpoc().size() + (getDiteOdpoc1() != null ? 1 : 0) + (getDiteOdpoc2() != null ? 1 : 0));
        }
        return odpocetDeti;
    }

    /**
     * Clearing the flag before firing means a listener that calls getOdpocetDeti receives this
     * value instead of starting a recomputation. A value set explicitly therefore survives later
     * changes to detiOdpoc until the flag is set again.
     */
    public void setOdpocetDeti(int odpocetDeti) {
        int oldValue = this.odpocetDeti;
        this.odpocetDeti = odpocetDeti;
        setNeedInitVirtualProperty(ODPOCET_DETI, false);
        firePropertyChange(ODPOCET_DETI, oldValue, odpocetDeti);
    }

    /**
     * Unlike getOdpocetDeti, this counts only the detiOdpoc entries. With the same three entries
     * and diteOdpoc1 set, it gives 3.
     */
    @Transient
    public int getOdpocetDeti3() {
        if (isNeedInitVirtualProperty(ODPOCET_DETI_3)) {
            setOdpocetDeti3(getDetiOdpoc().size());
        }
        return odpocetDeti3;
    }

    /**
     * Has the same ordering as setOdpocetDeti: the flag is cleared before the event, so the value
     * set here is what listeners read.
     */
    public void setOdpocetDeti3(int odpocetDeti3) {
        int oldValue = this.odpocetDeti3;
        this.odpocetDeti3 = odpocetDeti3;
        setNeedInitVirtualProperty(ODPOCET_DETI_3, false);
        firePropertyChange(ODPOCET_DETI_3, oldValue, odpocetDeti3);
    }

    @Column(name = "SnizVymZaklZp", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isSnizVymZaklZp() {
        return snizVymZaklZp;
    }

    public void setSnizVymZaklZp(boolean snizVymZaklZp) {
        boolean oldValue = this.snizVymZaklZp;
        this.snizVymZaklZp = snizVymZaklZp;
        firePropertyChange(SNIZ_VYM_ZAKL_ZP, oldValue, snizVymZaklZp);
    }

    /**
     * Transient copy of the linked OsobaHlav's password, taken on first read. Without an OsobaHlav
     * it caches null. The first read may initialise the OsobaHlav proxy.
     */
    @Transient
    public String getPassword() {
        if (isNeedInitVirtualProperty(PASSWORD)) {
            setPassword(getOsobaHlav() != null ? getOsobaHlav().getPassword() : null);
        }
        return password;
    }

    /**
     * Changes only this cached value; OsobaHlav's password is not written here. The cleared flag
     * stops getPassword from reading OsobaHlav again afterwards.
     */
    public void setPassword(String password) {
        String oldValue = this.password;
        this.password = password;
        setNeedInitVirtualProperty(PASSWORD, false);
        firePropertyChange(PASSWORD, oldValue, password);
    }

    @Column(name = "PredNemPoj", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPredNemPoj() {
        return predNemPoj;
    }

    public void setPredNemPoj(String predNemPoj) {
        String oldValue = this.predNemPoj;
        this.predNemPoj = predNemPoj;
        firePropertyChange(PRED_NEM_POJ, oldValue, predNemPoj);
    }

    @Column(name = "SoucNemPoj", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getSoucNemPoj() {
        return soucNemPoj;
    }

    public void setSoucNemPoj(String soucNemPoj) {
        String oldValue = this.soucNemPoj;
        this.soucNemPoj = soucNemPoj;
        firePropertyChange(SOUC_NEM_POJ, oldValue, soucNemPoj);
    }

    /**
     * The flag and the 50-character number below are separate columns; nothing in this class ties
     * the number to the flag being true.
     */
    @Column(name = "UcastnikDuchSpor", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isUcastnikDuchSpor() {
        return ucastnikDuchSpor;
    }

    public void setUcastnikDuchSpor(boolean ucastnikDuchSpor) {
        boolean oldValue = this.ucastnikDuchSpor;
        this.ucastnikDuchSpor = ucastnikDuchSpor;
        firePropertyChange(UCASTNIK_DUCH_SPOR, oldValue, ucastnikDuchSpor);
    }

    @Column(name = "CisUcastDuchSpor", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCisUcastDuchSpor() {
        return cisUcastDuchSpor;
    }

    public void setCisUcastDuchSpor(String cisUcastDuchSpor) {
        String oldValue = this.cisUcastDuchSpor;
        this.cisUcastDuchSpor = cisUcastDuchSpor;
        firePropertyChange(CIS_UCAST_DUCH_SPOR, oldValue, cisUcastDuchSpor);
    }

    @Column(name = "SlevaSpPracDuchodce", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isSlevaSpPracDuchodce() {
        return slevaSpPracDuchodce;
    }

    public void setSlevaSpPracDuchodce(boolean slevaSpPracDuchodce) {
        boolean oldValue = this.slevaSpPracDuchodce;
        this.slevaSpPracDuchodce = slevaSpPracDuchodce;
        firePropertyChange(SLEVA_SP_PRAC_DUCHODCE, oldValue, slevaSpPracDuchodce);
    }

    /**
     * CizPoj block: name, street, city, Psc and number here, with the house-number pair, the Stat
     * link and CizPojSpecK further down, all stored inline in pOsoba.
     */
    @Column(name = "CizPojNazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getCizPojNazev() {
        return cizPojNazev;
    }

    public void setCizPojNazev(String cizPojNazev) {
        String oldValue = this.cizPojNazev;
        this.cizPojNazev = cizPojNazev;
        firePropertyChange(CIZ_POJ_NAZEV, oldValue, cizPojNazev);
    }

    @Column(name = "CizPojUlice", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getCizPojUlice() {
        return cizPojUlice;
    }

    public void setCizPojUlice(String cizPojUlice) {
        String oldValue = this.cizPojUlice;
        this.cizPojUlice = cizPojUlice;
        firePropertyChange(CIZ_POJ_ULICE, oldValue, cizPojUlice);
    }

    @Column(name = "CizPojMesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getCizPojMesto() {
        return cizPojMesto;
    }

    public void setCizPojMesto(String cizPojMesto) {
        String oldValue = this.cizPojMesto;
        this.cizPojMesto = cizPojMesto;
        firePropertyChange(CIZ_POJ_MESTO, oldValue, cizPojMesto);
    }

    @Column(name = "CizPojPsc", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCizPojPsc() {
        return cizPojPsc;
    }

    public void setCizPojPsc(String cizPojPsc) {
        String oldValue = this.cizPojPsc;
        this.cizPojPsc = cizPojPsc;
        firePropertyChange(CIZ_POJ_PSC, oldValue, cizPojPsc);
    }

    @Column(name = "CizPojCislo", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getCizPojCislo() {
        return cizPojCislo;
    }

    public void setCizPojCislo(String cizPojCislo) {
        String oldValue = this.cizPojCislo;
        this.cizPojCislo = cizPojCislo;
        firePropertyChange(CIZ_POJ_CISLO, oldValue, cizPojCislo);
    }

    /**
     * Persistent counter with no link in this class to any collection. It changes only through its
     * setter.
     */
    @Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getPocetPriloh() {
        return pocetPriloh;
    }

    public void setPocetPriloh(int pocetPriloh) {
        int oldValue = this.pocetPriloh;
        this.pocetPriloh = pocetPriloh;
        firePropertyChange(POCET_PRILOH, oldValue, pocetPriloh);
    }

    /**
     * On first read, formats vybKlice through WSFormatUtil.formatToString and caches the text.
     * Later edits to vybKlice do not refresh it while the flag stays cleared, and reading vybKlice
     * here fires its access event and may load the set.
     */
    @Transient
    public String getStitky() {
        if (isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    public void setStitky(String stitky) {
        String oldValue = this.stitky;
        this.stitky = stitky;
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, oldValue, stitky);
    }

    /**
     * Oic and CizVcp are limited to 10 characters by their column definitions.
     */
    @Column(name = "Oic", nullable = true, unique = false, columnDefinition = "varchar (10)")
    public String getOic() {
        return oic;
    }

    public void setOic(String oic) {
        String oldValue = this.oic;
        this.oic = oic;
        firePropertyChange(OIC, oldValue, oic);
    }

    /**
     * Transient, so it exists only in memory and does not reach pOsoba. It is separate from the
     * persistent statRezidentstvi link, which survives a reload while this date does not.
     */
    @Transient
    public Calendar getStatRezidOd() {
        return statRezidOd;
    }

    public void setStatRezidOd(Calendar statRezidOd) {
        Calendar oldValue = this.statRezidOd;
        this.statRezidOd = statRezidOd;
        firePropertyChange(STAT_REZID_OD, oldValue, statRezidOd);
    }

    @Column(name = "CizVcp", nullable = true, unique = false, columnDefinition = "varchar (10)")
    public String getCizVcp() {
        return cizVcp;
    }

    public void setCizVcp(String cizVcp) {
        String oldValue = this.cizVcp;
        this.cizVcp = cizVcp;
        firePropertyChange(CIZ_VCP, oldValue, cizVcp);
    }

    /**
     * This column and the identity-document columns below are inline nullable strings of 20 to 100
     * characters, plus the Stat link statVydalDoklTotoznosti further down.
     */
    @Column(name = "CizTypDanIdentifK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCizTypDanIdentifK() {
        return cizTypDanIdentifK;
    }

    public void setCizTypDanIdentifK(String cizTypDanIdentifK) {
        String oldValue = this.cizTypDanIdentifK;
        this.cizTypDanIdentifK = cizTypDanIdentifK;
        firePropertyChange(CIZ_TYP_DAN_IDENTIF_K, oldValue, cizTypDanIdentifK);
    }

    @Column(name = "CizTaxIdRez", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCizTaxIdRez() {
        return cizTaxIdRez;
    }

    public void setCizTaxIdRez(String cizTaxIdRez) {
        String oldValue = this.cizTaxIdRez;
        this.cizTaxIdRez = cizTaxIdRez;
        firePropertyChange(CIZ_TAX_ID_REZ, oldValue, cizTaxIdRez);
    }

    @Column(name = "CizTypDokladuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCizTypDokladuK() {
        return cizTypDokladuK;
    }

    public void setCizTypDokladuK(String cizTypDokladuK) {
        String oldValue = this.cizTypDokladuK;
        this.cizTypDokladuK = cizTypDokladuK;
        firePropertyChange(CIZ_TYP_DOKLADU_K, oldValue, cizTypDokladuK);
    }

    @Column(name = "CizCisDoklTotoznosti", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCizCisDoklTotoznosti() {
        return cizCisDoklTotoznosti;
    }

    public void setCizCisDoklTotoznosti(String cizCisDoklTotoznosti) {
        String oldValue = this.cizCisDoklTotoznosti;
        this.cizCisDoklTotoznosti = cizCisDoklTotoznosti;
        firePropertyChange(CIZ_CIS_DOKL_TOTOZNOSTI, oldValue, cizCisDoklTotoznosti);
    }

    @Column(name = "CizDoklTotoznostiVydal", nullable = true, unique = false, columnDefinition = "varchar (100)")
    public String getCizDoklTotoznostiVydal() {
        return cizDoklTotoznostiVydal;
    }

    public void setCizDoklTotoznostiVydal(String cizDoklTotoznostiVydal) {
        String oldValue = this.cizDoklTotoznostiVydal;
        this.cizDoklTotoznostiVydal = cizDoklTotoznostiVydal;
        firePropertyChange(CIZ_DOKL_TOTOZNOSTI_VYDAL, oldValue, cizDoklTotoznostiVydal);
    }

    /**
     * Stored separately from the street. getCisDomu combines it with CisOrientacni; the Kon,
     * KonTuz and CizPoj pairs below are combined by their own getters.
     */
    @Column(name = "CisPopisne", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCisPopisne() {
        return cisPopisne;
    }

    public void setCisPopisne(String cisPopisne) {
        String oldValue = this.cisPopisne;
        this.cisPopisne = cisPopisne;
        firePropertyChange(CIS_POPISNE, oldValue, cisPopisne);
    }

    @Column(name = "CisOrientacni", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCisOrientacni() {
        return cisOrientacni;
    }

    public void setCisOrientacni(String cisOrientacni) {
        String oldValue = this.cisOrientacni;
        this.cisOrientacni = cisOrientacni;
        firePropertyChange(CIS_ORIENTACNI, oldValue, cisOrientacni);
    }

    @Column(name = "CisPopisneKon", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCisPopisneKon() {
        return cisPopisneKon;
    }

    public void setCisPopisneKon(String cisPopisneKon) {
        String oldValue = this.cisPopisneKon;
        this.cisPopisneKon = cisPopisneKon;
        firePropertyChange(CIS_POPISNE_KON, oldValue, cisPopisneKon);
    }

    @Column(name = "CisOrientacniKon", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCisOrientacniKon() {
        return cisOrientacniKon;
    }

    public void setCisOrientacniKon(String cisOrientacniKon) {
        String oldValue = this.cisOrientacniKon;
        this.cisOrientacniKon = cisOrientacniKon;
        firePropertyChange(CIS_ORIENTACNI_KON, oldValue, cisOrientacniKon);
    }

    @Column(name = "CisPopisneKonTuz", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCisPopisneKonTuz() {
        return cisPopisneKonTuz;
    }

    public void setCisPopisneKonTuz(String cisPopisneKonTuz) {
        String oldValue = this.cisPopisneKonTuz;
        this.cisPopisneKonTuz = cisPopisneKonTuz;
        firePropertyChange(CIS_POPISNE_KON_TUZ, oldValue, cisPopisneKonTuz);
    }

    @Column(name = "CisOrientacniKonTuz", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCisOrientacniKonTuz() {
        return cisOrientacniKonTuz;
    }

    public void setCisOrientacniKonTuz(String cisOrientacniKonTuz) {
        String oldValue = this.cisOrientacniKonTuz;
        this.cisOrientacniKonTuz = cisOrientacniKonTuz;
        firePropertyChange(CIS_ORIENTACNI_KON_TUZ, oldValue, cisOrientacniKonTuz);
    }

    @Column(name = "CizPojPopisneCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCizPojPopisneCis() {
        return cizPojPopisneCis;
    }

    public void setCizPojPopisneCis(String cizPojPopisneCis) {
        String oldValue = this.cizPojPopisneCis;
        this.cizPojPopisneCis = cizPojPopisneCis;
        firePropertyChange(CIZ_POJ_POPISNE_CIS, oldValue, cizPojPopisneCis);
    }

    @Column(name = "CizPojOrientacniCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCizPojOrientacniCis() {
        return cizPojOrientacniCis;
    }

    public void setCizPojOrientacniCis(String cizPojOrientacniCis) {
        String oldValue = this.cizPojOrientacniCis;
        this.cizPojOrientacniCis = cizPojOrientacniCis;
        firePropertyChange(CIZ_POJ_ORIENTACNI_CIS, oldValue, cizPojOrientacniCis);
    }

    /**
     * KodRuian, KodRuianKon and KodRuianKonTuz each belong to one of the three address blocks and
     * are 20-character strings.
     */
    @Column(name = "KodRuian", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getKodRuian() {
        return kodRuian;
    }

    public void setKodRuian(String kodRuian) {
        String oldValue = this.kodRuian;
        this.kodRuian = kodRuian;
        firePropertyChange(KOD_RUIAN, oldValue, kodRuian);
    }

    @Column(name = "KodRuianKon", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getKodRuianKon() {
        return kodRuianKon;
    }

    public void setKodRuianKon(String kodRuianKon) {
        String oldValue = this.kodRuianKon;
        this.kodRuianKon = kodRuianKon;
        firePropertyChange(KOD_RUIAN_KON, oldValue, kodRuianKon);
    }

    @Column(name = "KodRuianKonTuz", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getKodRuianKonTuz() {
        return kodRuianKonTuz;
    }

    public void setKodRuianKonTuz(String kodRuianKonTuz) {
        String oldValue = this.kodRuianKonTuz;
        this.kodRuianKonTuz = kodRuianKonTuz;
        firePropertyChange(KOD_RUIAN_KON_TUZ, oldValue, kodRuianKonTuz);
    }

    /**
     * Transient, while TypZdravOmezeniK below is persistent. A reload therefore keeps the type but
     * not this date.
     */
    @Transient
    public Calendar getZdravOmezeniDo() {
        return zdravOmezeniDo;
    }

    public void setZdravOmezeniDo(Calendar zdravOmezeniDo) {
        Calendar oldValue = this.zdravOmezeniDo;
        this.zdravOmezeniDo = zdravOmezeniDo;
        firePropertyChange(ZDRAV_OMEZENI_DO, oldValue, zdravOmezeniDo);
    }

    @Column(name = "TypZdravOmezeniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypZdravOmezeniK() {
        return typZdravOmezeniK;
    }

    public void setTypZdravOmezeniK(String typZdravOmezeniK) {
        String oldValue = this.typZdravOmezeniK;
        this.typZdravOmezeniK = typZdravOmezeniK;
        firePropertyChange(TYP_ZDRAV_OMEZENI_K, oldValue, typZdravOmezeniK);
    }

    @Column(name = "NejvyssiVzdelaniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getNejvyssiVzdelaniK() {
        return nejvyssiVzdelaniK;
    }

    public void setNejvyssiVzdelaniK(String nejvyssiVzdelaniK) {
        String oldValue = this.nejvyssiVzdelaniK;
        this.nejvyssiVzdelaniK = nejvyssiVzdelaniK;
        firePropertyChange(NEJVYSSI_VZDELANI_K, oldValue, nejvyssiVzdelaniK);
    }

    /**
     * Also exposed through the transient getCizPojSpec, which returns this same value.
     */
    @Column(name = "CizPojSpecK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCizPojSpecK() {
        return cizPojSpecK;
    }

    public void setCizPojSpecK(String cizPojSpecK) {
        String oldValue = this.cizPojSpecK;
        this.cizPojSpecK = cizPojSpecK;
        firePropertyChange(CIZ_POJ_SPEC_K, oldValue, cizPojSpecK);
    }

    @Column(name = "VolnyPristupTrhPrace", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isVolnyPristupTrhPrace() {
        return volnyPristupTrhPrace;
    }

    public void setVolnyPristupTrhPrace(boolean volnyPristupTrhPrace) {
        boolean oldValue = this.volnyPristupTrhPrace;
        this.volnyPristupTrhPrace = volnyPristupTrhPrace;
        firePropertyChange(VOLNY_PRISTUP_TRH_PRACE, oldValue, volnyPristupTrhPrace);
    }

    /**
     * This column and the work-permit columns below are kept independently of the
     * volnyPristupTrhPrace flag; nothing here clears them when the flag changes.
     */
    @Column(name = "CizVolnyPristupTrhPraceDuvodK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCizVolnyPristupTrhPraceDuvodK() {
        return cizVolnyPristupTrhPraceDuvodK;
    }

    public void setCizVolnyPristupTrhPraceDuvodK(String cizVolnyPristupTrhPraceDuvodK) {
        String oldValue = this.cizVolnyPristupTrhPraceDuvodK;
        this.cizVolnyPristupTrhPraceDuvodK = cizVolnyPristupTrhPraceDuvodK;
        firePropertyChange(CIZ_VOLNY_PRISTUP_TRH_PRACE_DUVOD_K, oldValue, cizVolnyPristupTrhPraceDuvodK);
    }

    @Column(name = "CizDruhPracOpravneniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCizDruhPracOpravneniK() {
        return cizDruhPracOpravneniK;
    }

    public void setCizDruhPracOpravneniK(String cizDruhPracOpravneniK) {
        String oldValue = this.cizDruhPracOpravneniK;
        this.cizDruhPracOpravneniK = cizDruhPracOpravneniK;
        firePropertyChange(CIZ_DRUH_PRAC_OPRAVNENI_K, oldValue, cizDruhPracOpravneniK);
    }

    @Column(name = "PracOpravneniVydalK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPracOpravneniVydalK() {
        return pracOpravneniVydalK;
    }

    public void setPracOpravneniVydalK(String pracOpravneniVydalK) {
        String oldValue = this.pracOpravneniVydalK;
        this.pracOpravneniVydalK = pracOpravneniVydalK;
        firePropertyChange(PRAC_OPRAVNENI_VYDAL_K, oldValue, pracOpravneniVydalK);
    }

    @Column(name = "IdPracOpravneni", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getIdPracOpravneni() {
        return idPracOpravneni;
    }

    public void setIdPracOpravneni(String idPracOpravneni) {
        String oldValue = this.idPracOpravneni;
        this.idPracOpravneni = idPracOpravneni;
        firePropertyChange(ID_PRAC_OPRAVNENI, oldValue, idPracOpravneni);
    }

    /**
     * PracOpravneniOd and PracOpravneniDo are nullable date columns. No check ensures that the
     * start date precedes the end date.
     */
    @Column(name = "PracOpravneniOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPracOpravneniOd() {
        return pracOpravneniOd;
    }

    public void setPracOpravneniOd(Calendar pracOpravneniOd) {
        Calendar oldValue = this.pracOpravneniOd;
        this.pracOpravneniOd = pracOpravneniOd;
        firePropertyChange(PRAC_OPRAVNENI_OD, oldValue, pracOpravneniOd);
    }

    @Column(name = "PracOpravneniDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPracOpravneniDo() {
        return pracOpravneniDo;
    }

    public void setPracOpravneniDo(Calendar pracOpravneniDo) {
        Calendar oldValue = this.pracOpravneniDo;
        this.pracOpravneniDo = pracOpravneniDo;
        firePropertyChange(PRAC_OPRAVNENI_DO, oldValue, pracOpravneniDo);
    }

    @Column(name = "CiziPravniPredpisy", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isCiziPravniPredpisy() {
        return ciziPravniPredpisy;
    }

    public void setCiziPravniPredpisy(boolean ciziPravniPredpisy) {
        boolean oldValue = this.ciziPravniPredpisy;
        this.ciziPravniPredpisy = ciziPravniPredpisy;
        firePropertyChange(CIZI_PRAVNI_PREDPISY, oldValue, ciziPravniPredpisy);
    }

    @Column(name = "SnizDuchVek", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isSnizDuchVek() {
        return snizDuchVek;
    }

    public void setSnizDuchVek(boolean snizDuchVek) {
        boolean oldValue = this.snizDuchVek;
        this.snizDuchVek = snizDuchVek;
        firePropertyChange(SNIZ_DUCH_VEK, oldValue, snizDuchVek);
    }

    /**
     * Date column kept independently of the snizDuchVek flag above.
     */
    @Column(name = "DuchVekOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDuchVekOd() {
        return duchVekOd;
    }

    public void setDuchVekOd(Calendar duchVekOd) {
        Calendar oldValue = this.duchVekOd;
        this.duchVekOd = duchVekOd;
        firePropertyChange(DUCH_VEK_OD, oldValue, duchVekOd);
    }

    @Column(name = "DuchodMimoCssz", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isDuchodMimoCssz() {
        return duchodMimoCssz;
    }

    public void setDuchodMimoCssz(boolean duchodMimoCssz) {
        boolean oldValue = this.duchodMimoCssz;
        this.duchodMimoCssz = duchodMimoCssz;
        firePropertyChange(DUCHOD_MIMO_CSSZ, oldValue, duchodMimoCssz);
    }

    /**
     * Transient like invalOd, so the value is held in memory only and is null after a reload.
     */
    @Transient
    public Calendar getDuchodJinyNositelPojisteniOd() {
        return duchodJinyNositelPojisteniOd;
    }

    public void setDuchodJinyNositelPojisteniOd(Calendar duchodJinyNositelPojisteniOd) {
        Calendar oldValue = this.duchodJinyNositelPojisteniOd;
        this.duchodJinyNositelPojisteniOd = duchodJinyNositelPojisteniOd;
        firePropertyChange(DUCHOD_JINY_NOSITEL_POJISTENI_OD, oldValue, duchodJinyNositelPojisteniOd);
    }

    @Column(name = "DetiVyzivujeJinaOsoba", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isDetiVyzivujeJinaOsoba() {
        return detiVyzivujeJinaOsoba;
    }

    public void setDetiVyzivujeJinaOsoba(boolean detiVyzivujeJinaOsoba) {
        boolean oldValue = this.detiVyzivujeJinaOsoba;
        this.detiVyzivujeJinaOsoba = detiVyzivujeJinaOsoba;
        firePropertyChange(DETI_VYZIVUJE_JINA_OSOBA, oldValue, detiVyzivujeJinaOsoba);
    }

    /**
     * Computed once while the flag is set. It is true only when an OsobaHlav exists and
     * WSStringUtils.isNotBlank accepts its password. The && stops before getPassword when
     * OsobaHlav is null, so a missing OsobaHlav gives false instead of an exception. It reads
     * OsobaHlav directly, so a value given to this class's setPassword does not affect it.
     */
    @Transient
    public boolean isHesloVyplneno() {
        if (isNeedInitVirtualProperty(HESLO_VYPLNENO)) {
            setHesloVyplneno(getOsobaHlav() != null && WSStringUtils.isNotBlank(getOsobaHlav().getPassword()));
        }
        return hesloVyplneno;
    }

    /**
     * Like the other computed setters, it clears the flag before firing, so the value stored here
     * stays cached.
     */
    public void setHesloVyplneno(boolean hesloVyplneno) {
        boolean oldValue = this.hesloVyplneno;
        this.hesloVyplneno = hesloVyplneno;
        setNeedInitVirtualProperty(HESLO_VYPLNENO, false);
        firePropertyChange(HESLO_VYPLNENO, oldValue, hesloVyplneno);
    }

    /**
     * Not-null column; initDefaults and the primitive type keep it false until it is set.
     */
    @Column(name = "NepobiraDuchodVPlneVysi", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isNepobiraDuchodVPlneVysi() {
        return nepobiraDuchodVPlneVysi;
    }

    public void setNepobiraDuchodVPlneVysi(boolean nepobiraDuchodVPlneVysi) {
        boolean oldValue = this.nepobiraDuchodVPlneVysi;
        this.nepobiraDuchodVPlneVysi = nepobiraDuchodVPlneVysi;
        firePropertyChange(NEPOBIRA_DUCHOD_V_PLNE_VYSI, oldValue, nepobiraDuchodVPlneVysi);
    }

    /**
     * optional=false makes this the one required association: flushing an Osoba whose osobaHlav is
     * null fails. FetchMode.SELECT with a proxy reads the OsobaHlav row in a separate select when
     * the proxy is first used, which getPassword and isHesloVyplneno can trigger.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdOsobaHlav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaHlav getOsobaHlav() {
        return osobaHlav;
    }

    /**
     * Does not reset the need-init flags of password or hesloVyplneno. Values already cached from
     * the previous OsobaHlav stay until those flags are set again.
     */
    public void setOsobaHlav(OsobaHlav osobaHlav) {
        OsobaHlav oldValue = this.osobaHlav;
        this.osobaHlav = osobaHlav;
        firePropertyChange(OSOBA_HLAV, oldValue, osobaHlav);
    }

    /**
     * Optional link through the nullable join column IdSkupOsob, loaded lazily as a proxy.
     */
    @ManyToOne
    @JoinColumn(name = "IdSkupOsob")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupOsob getSkupOsob() {
        return skupOsob;
    }

    public void setSkupOsob(SkupOsob skupOsob) {
        SkupOsob oldValue = this.skupOsob;
        this.skupOsob = skupOsob;
        firePropertyChange(SKUP_OSOB, oldValue, skupOsob);
    }

    /**
     * A second link to OsobaHlav, through column IdNadzizeny, independent of osobaHlav. Nothing in
     * this class stops both links from pointing at the same OsobaHlav.
     */
    @ManyToOne
    @JoinColumn(name = "IdNadzizeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaHlav getNadzizeny() {
        return nadzizeny;
    }

    public void setNadzizeny(OsobaHlav nadzizeny) {
        OsobaHlav oldValue = this.nadzizeny;
        this.nadzizeny = nadzizeny;
        firePropertyChange(NADZIZENY, oldValue, nadzizeny);
    }

    /**
     * Each Stat link below uses its own join column, so one Stat row may be referenced by several
     * of them at once.
     */
    @ManyToOne
    @JoinColumn(name = "IdStatuNaroz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatNaroz() {
        return statNaroz;
    }

    public void setStatNaroz(Stat statNaroz) {
        Stat oldValue = this.statNaroz;
        this.statNaroz = statNaroz;
        firePropertyChange(STAT_NAROZ, oldValue, statNaroz);
    }

    @ManyToOne
    @JoinColumn(name = "IdStatuObcan")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatObcan() {
        return statObcan;
    }

    public void setStatObcan(Stat statObcan) {
        Stat oldValue = this.statObcan;
        this.statObcan = statObcan;
        firePropertyChange(STAT_OBCAN, oldValue, statObcan);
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
        firePropertyChange(STREDISKO, oldValue, stredisko);
    }

    /**
     * stat, statKon and statKonTuz pair with the three address blocks: the plain fields, the Kon
     * fields and the KonTuz fields.
     */
    @ManyToOne
    @JoinColumn(name = "IdStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat stat) {
        Stat oldValue = this.stat;
        this.stat = stat;
        firePropertyChange(STAT, oldValue, stat);
    }

    @ManyToOne
    @JoinColumn(name = "IdStatuKon")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatKon() {
        return statKon;
    }

    public void setStatKon(Stat statKon) {
        Stat oldValue = this.statKon;
        this.statKon = statKon;
        firePropertyChange(STAT_KON, oldValue, statKon);
    }

    @ManyToOne
    @JoinColumn(name = "IdStatuKonTuz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatKonTuz() {
        return statKonTuz;
    }

    public void setStatKonTuz(Stat statKonTuz) {
        Stat oldValue = this.statKonTuz;
        this.statKonTuz = statKonTuz;
        firePropertyChange(STAT_KON_TUZ, oldValue, statKonTuz);
    }

    /**
     * Links an Adresar row through IdZdravPoj; the reference is optional and loaded lazily.
     */
    @ManyToOne
    @JoinColumn(name = "IdZdravPoj")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getZdravPoj() {
        return zdravPoj;
    }

    public void setZdravPoj(Adresar zdravPoj) {
        Adresar oldValue = this.zdravPoj;
        this.zdravPoj = zdravPoj;
        firePropertyChange(ZDRAV_POJ, oldValue, zdravPoj);
    }

    @ManyToOne
    @JoinColumn(name = "IdCizPojStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getCizPojStat() {
        return cizPojStat;
    }

    public void setCizPojStat(Stat cizPojStat) {
        Stat oldValue = this.cizPojStat;
        this.cizPojStat = cizPojStat;
        firePropertyChange(CIZ_POJ_STAT, oldValue, cizPojStat);
    }

    /**
     * tdDobirka and tdZaloha are two independent links to TypDokl, each through its own join
     * column, so both may refer to the same row.
     */
    @ManyToOne
    @JoinColumn(name = "IdTdDobirka")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdDobirka() {
        return tdDobirka;
    }

    public void setTdDobirka(TypDokl tdDobirka) {
        TypDokl oldValue = this.tdDobirka;
        this.tdDobirka = tdDobirka;
        firePropertyChange(TD_DOBIRKA, oldValue, tdDobirka);
    }

    @ManyToOne
    @JoinColumn(name = "IdTdZaloha")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdZaloha() {
        return tdZaloha;
    }

    public void setTdZaloha(TypDokl tdZaloha) {
        TypDokl oldValue = this.tdZaloha;
        this.tdZaloha = tdZaloha;
        firePropertyChange(TD_ZALOHA, oldValue, tdZaloha);
    }

    /**
     * Each non-null value of diteOdpoc1 or diteOdpoc2 adds one to the computed getOdpocetDeti.
     * Setting either one does not reset that cached count.
     */
    @ManyToOne
    @JoinColumn(name = "IdDiteOdpoc1")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaBlizkaHlav getDiteOdpoc1() {
        return diteOdpoc1;
    }

    public void setDiteOdpoc1(OsobaBlizkaHlav diteOdpoc1) {
        OsobaBlizkaHlav oldValue = this.diteOdpoc1;
        this.diteOdpoc1 = diteOdpoc1;
        firePropertyChange(DITE_ODPOC_1, oldValue, diteOdpoc1);
    }

    @ManyToOne
    @JoinColumn(name = "IdDiteOdpoc2")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaBlizkaHlav getDiteOdpoc2() {
        return diteOdpoc2;
    }

    public void setDiteOdpoc2(OsobaBlizkaHlav diteOdpoc2) {
        OsobaBlizkaHlav oldValue = this.diteOdpoc2;
        this.diteOdpoc2 = diteOdpoc2;
        firePropertyChange(DITE_ODPOC_2, oldValue, diteOdpoc2);
    }

    /**
     * Kept separately from the detiVyzivujeJinaOsoba flag; setting one does not change the other.
     */
    @ManyToOne
    @JoinColumn(name = "IdOsobaVyzivDeti")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaBlizkaHlav getOsobaVyzivDeti() {
        return osobaVyzivDeti;
    }

    public void setOsobaVyzivDeti(OsobaBlizkaHlav osobaVyzivDeti) {
        OsobaBlizkaHlav oldValue = this.osobaVyzivDeti;
        this.osobaVyzivDeti = osobaVyzivDeti;
        firePropertyChange(OSOBA_VYZIV_DETI, oldValue, osobaVyzivDeti);
    }

    @ManyToOne
    @JoinColumn(name = "IdStatRezidentstvi")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatRezidentstvi() {
        return statRezidentstvi;
    }

    public void setStatRezidentstvi(Stat statRezidentstvi) {
        Stat oldValue = this.statRezidentstvi;
        this.statRezidentstvi = statRezidentstvi;
        firePropertyChange(STAT_REZIDENTSTVI, oldValue, statRezidentstvi);
    }

    @ManyToOne
    @JoinColumn(name = "IdStatVydalDoklTotoznosti")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatVydalDoklTotoznosti() {
        return statVydalDoklTotoznosti;
    }

    public void setStatVydalDoklTotoznosti(Stat statVydalDoklTotoznosti) {
        Stat oldValue = this.statVydalDoklTotoznosti;
        this.statVydalDoklTotoznosti = statVydalDoklTotoznosti;
        firePropertyChange(STAT_VYDAL_DOKL_TOTOZNOSTI, oldValue, statVydalDoklTotoznosti);
    }

    @ManyToOne
    @JoinColumn(name = "IdStatCiziPravniPredpisy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStatCiziPravniPredpisy() {
        return statCiziPravniPredpisy;
    }

    public void setStatCiziPravniPredpisy(Stat statCiziPravniPredpisy) {
        Stat oldValue = this.statCiziPravniPredpisy;
        this.statCiziPravniPredpisy = statCiziPravniPredpisy;
        firePropertyChange(STAT_CIZI_PRAVNI_PREDPISY, oldValue, statCiziPravniPredpisy);
    }

    /**
     * Owned by MzdyExtId through its osoba property. Cascade ALL saves and deletes the entries
     * together with this Osoba, and orphanRemoval deletes an entry removed from the set. The Where
     * clause ignores rows whose idOsoba is null, and OrderBy loads the entries in ascending id
     * order.
     */
    @OneToMany(mappedBy = "osoba", orphanRemoval = true)
    @Cascade(value = { CascadeType.ALL })
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idOsoba is not null")
    public Set<MzdyExtId> getExtIds() {
        // Fires an access notification on every read, before the set is handed out.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    /**
     * Replaces the set reference without firing an event; Hibernate calls it when loading. Because
     * of orphanRemoval, swapping a loaded entity's set for a different instance is rejected by
     * Hibernate at flush, so the contents of the existing set should be changed instead.
     */
    public void setExtIds(Set<MzdyExtId> extIds) {
        this.extIds = extIds;
    }

    /**
     * Uses join table WKLI_ZOSOBA (IdOsoba to IdVybKlic) without cascade, so each VybKlic must
     * already be persistent before it is added. Removing an element deletes only its join row.
     * getStitky builds its text from this set.
     */
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_ZOSOBA", joinColumns = @JoinColumn(name = "IdOsoba"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    /**
     * Fires no event and does not reset the cached stitky text.
     */
    public void setVybKlice(Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }

    /**
     * Uses join table PDITEHLAV_POSOBA (IdOsoba to IdDiteHlav). It cascades persist, merge,
     * save-update and detach, but not delete, so removing an entry or deleting this Osoba removes
     * only join rows. getOdpocetDeti and getOdpocetDeti3 count this set.
     */
    @ManyToMany(targetEntity = OsobaBlizkaHlav.class)
    @Cascade(value = { CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE })
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @JoinTable(name = "PDITEHLAV_POSOBA", joinColumns = @JoinColumn(name = "IdOsoba"), inverseJoinColumns = @JoinColumn(name = "IdDiteHlav"))
    public Set<OsobaBlizkaHlav> getDetiOdpoc() {
        firePropertyAccess(DETI_ODPOC_SET, detiOdpoc);
        return detiOdpoc;
    }

    /**
     * Fires no event and leaves the cached odpocetDeti and odpocetDeti3 values as they are.
     */
    public void setDetiOdpoc(Set<OsobaBlizkaHlav> detiOdpoc) {
        this.detiOdpoc = detiOdpoc;
    }
}
