package cz.talretro.vo.nast;

import cz.talretro.config.WSConfig;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.TypOrganizaceable;
import cz.talretro.vo.VersionForCachingable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.TypOrganizace;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Nastavení firmy platné od zadaného data.
 */
@Entity
@Table(name = "nNastav")
@SequenceGenerator(name = "SEQ_NNASTAV", sequenceName = "seq_nNastav", allocationSize = 1)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Nastaveni extends WSVersionedValueObject implements WSNastaveni, NastaveniReadOnly, TypOrganizaceable,
        VersionForCachingable, Adresable, Regionable {

    /**
     * The value already carries its own single quotes, so it is a complete SQL date literal that
     * can be placed into query text as it is. Wrapping it in quotes again would give invalid SQL.
     */
    public static final String ORDER_BY_MIN_DATE = "'1316-05-14'";

    /** Datum, od kterého nastavení platí. */
    private Calendar platiOdData;

    /** Název společnosti */
    private String nazFirmy;

    /** IČ - identifikační číslo společnosti */
    private String ic;

    /** DIČ - daňové identifikační číslo */
    private String dic;

    /** Kód organizace, pokud je využito EAN kódování */
    private String eanKod;

    /** Identifikátor pro DPH (VAT ID) */
    private String vatId;

    /** Identifikátor v síti PEPPOL */
    private String peppolId;
    /** Schéma identifikátoru v síti PEPPOL (viz peppolId) */
    private String peppolIdScheme;
    /** Ulice */
    private String uliceNazev;
    /**
     * Číslo popisné
     *
     * @see #getUlice
     * @see #getCisOr()
     */
    private String cisPop;

    /**
     * Číslo orientační
     *
     * @see #getUlice
     * @see #getCisPop()
     */
    private String cisOr;

    /** Město */
    private String mesto;

    /** PSČ*/
    private String psc;

    /** www stránka */
    private String www;

    /** e-mail */
    private String email;

    /** ID datové schránky */
    private String datovaSchranka;

    /** fax */
    private String fax;

    /** Mobil */
    private String mobil;

    /** Telefon */
    private String tel;

    /** Poštovní adresa je shodná s adresou firmy */
    private boolean postovniShodna;

    /** Fakturační adresa je shodná s adresou firmy */
    private boolean fakturacniShodna;

    /** Je firma plátcem DPH? */
    private boolean platceDph;

    /** Mini One Stop Shop */
    private boolean moss;

    /** One Stop Shop EU */
    private boolean ossEU;

    /** One Stop Shop mimo EU */
    private boolean ossMimoEU;

    /** One Stop Shop pro dovoz */
    private boolean ossDovoz;

    /** Omezovat výběr států */
    private boolean omezovatVyberStatu;

    /** Firma je fyzická osoba? */
    private boolean fyzOsoba;

    /** Používáme podpisový příkaz?*/
    private boolean podpisPrik;

    /** Vedeme podvojné účetnictví? */
    private boolean podvojUcto;

    /** Je firma zapojena do systému Intrastat? */
    private boolean intrastat;

    /**
     * Počet dní splatnosti
     */
    private int splatDny;

    /** Vedení účetnictví skladu? */
    private boolean sklUcto;

    /** Vedení skladové FIFO? */
    private boolean sklFifo;

    /** Generovat skladové požadavky */
    private boolean sklGenerovatPozadavky;

    /** Kontrolovat firmy v adresáři */
    private boolean adrKontrolovatFirmy;

    /** Aktualizovat nákupní cenu na kartě zboží */
    private boolean sklAktualNakupCena;

    /** Automaticky vytvářet zakázku */
    private boolean autoZakazka;

    /** Kurs mezi primární a dual/sekundární měnou */
    private double kurzDualMena;

    private boolean postMigrace;

    /** Rezervovat do záporu? */
    private boolean rezervovatZapor;

    /** Údaje o zástupci */
    private String zastupceTypK;
    private String zastupceKod;
    private String zastupceNazev;
    private String zastupceIc;
    private String zastupcePrijmeni;
    private String zastupceJmeno;
    private Calendar zastupceDatNar;
    private String zastupceEvCislo;

    private double mzdDnuDovolAbs;

    /** Krátit dovolenou za absence */
    private boolean mzdKratitDovolAbs;

    /** Penzijní připojištění */
    private boolean mzdPenzPrip;
    private double mzdPenzPripProc;

    /** Počet dnů směn v týdnu */
    private Integer mzdSmenyDnuTydne;

    /** Hodin denne v prace */
    private double mzdSmenyHodinDenne;

    private double mzdSmenyPocPracDoby;

    private boolean mzdSmenySvatkyPrum;

    private boolean mzdNemocProplatAuto;

    private boolean mzdNemocProplatVarov;

    /** Refundace náhrady při nemoci */
    private boolean mzdRefundNahrNemoc;

    private String mzdIspvOkres;

    /** Promile povinného pojištění */
    private double mzdPromilePovPojisteni;

    /** Procento kurzarbeitu */
    private double mzdProcentoKurzarbeit;

    /**
     * These payment-day values are Integers left null by initDefaults, so "not set" is kept
     * distinct from zero.
     */
    private Integer mzdSplatSocPoj;

    private Integer mzdSplatZdravPoj;

    private Integer mzdSplatDanZal;

    private Integer mzdSplatDanSra;

    private Integer mzdSplatDanRez;

    private Integer mzdSplatDobirka;

    private Integer mzdSplatPrispevky;

    private String mzdTydenPracDobaK;

    private double mzdFondSta;

    /** K: denní kurz */
    private String denniKurzK;

    /** K: roční kurz */
    private String rocniKurzK;

    private String jakyTypFavK;

    private String jakyTypPhlK;

    private String jakyTypFapK;

    private String jakyTypZavK;

    private String jakyTypIntK;

    private String jakyTypPppK;

    private String jakyTypNavK;

    private String jakyTypObpK;

    private String jakyTypPpvK;

    private String jakyTypNapK;

    private String jakyTypObvK;

    private String jakyTypSklK;

    private String jakyTypBanK;

    private String jakyTypPokK;

    private String prepocetCenK;

    /** Manuální číslování dokladů */
    private boolean manualCisDokl;

    private boolean parovaniOtoceniUhrady;

    private boolean prenFirStred;

    private boolean odpocNeuhrZalFav;

    private boolean odpocNeuhrZalFap;

    /** Zaokrouhlovat nulovou sazbu DPH? */
    private boolean zaokrNulovaSazba;

    private boolean eanRealizaceObj;

    private boolean eanTvorbaFak;

    private boolean eanTvorbaSkl;

    /** CZ-NACE */
    private String nace;

    private boolean osobUpravaDph;

    private String fapDatProDuzpUctoK;

    /** Evidenční jednotka EET */
    private Integer eetEvidJednotka;

    /** Limit EET */
    private Double eetLimit;

    /** Typ EET */
    private String eetTypK;

    private String eetModK;

    private String autoSendMailModK;

    private String autoSendMailBccEmail;

    private String zobrazWebModK;

    /** Šifrovat PDF */
    private boolean sifrovaniPdf;

    /** Verze pro účely cache */
    private int versionForCaching;

    /** Nastavení pro FlexiApp */
    private String nastaveniFlexiApp;

    /** Společnost zpracovává GDPR */
    private boolean zpracovaniGdpr;

    /** Obrázky u položek ceníku */
    private boolean polozkyCenikObrazky;

    /** Datum začátku novely ZDPH */
    private Calendar datZacNovelyZdph19;

    /** Počet dní navíc pro skonto */
    private int skontoExtraDays;

    private String mzdTypKolSmlouvaK;

    private String mzdFormaKontrolyK;

    private boolean mzdChranTrhPrace;

    /** Stát legislativy */
    private Stat statLegislativa;

    /** Typ organizace */
    private TypOrganizace typOrganizace;

    /** Měna */
    private Mena mena;

    /** Typ dokladu pro fakturu vydanou. */
    private TypDokl tdObchodFav;

    /** Typ dokladu pro zálohovou fakturu vydanou. */
    private TypDokl tdObchodFavZal;

    /** Typ dokladu pro fakturu přijatou. */
    private TypDokl tdObchodFap;

    /** Typ dokladu pro skladový příjem. */
    private TypDokl tdObchodSklPri;

    /** Typ dokladu pro skladový výdej. */
    private TypDokl tdObchodSklVyd;

    private TypDokl tdObchodNav;

    private TypDokl tdObchodObp;

    private TypDokl tdObchodObpEdi;

    private TypDokl tdObchodPpv;

    private TypDokl tdObchodNap;

    private TypDokl tdObchodObv;

    /** Typ zálohového daňového dokladu k faktuře vydané. */
    private TypDokl tdFavZalohovyDanDokl;

    /** Typ zálohového daňového dokladu k faktuře přijaté. */
    private TypDokl tdFapZalohovyDanDokl;

    /** Typ dokladu faktury přijaté pro EDI. */
    private TypDokl tdFapEdi;

    /** Typ skladového dokladu pro EDI. */
    private TypDokl tdSklEdi;

    /** Typ dokladu pro ztrátu z kurzového rozdílu */
    private TypDokl tdKurzovyRozdilNaklad;

    /** Typ dokladu pro zisk z kurzového rozdílu */
    private TypDokl tdKurzovyRozdilVynos;

    private TypDokl tdZbytekNaklad;

    private TypDokl tdZbytekVynos;

    /** Typ dokladu pro přeplatek pohledávky. */
    private TypDokl tdPreplatekPhl;

    /** Typ dokladu pro přeplatek závazku. */
    private TypDokl tdPreplatekZav;

    /** Typ dokladu pro generování pokladních dokladů. */
    private TypDokl tdEpGeneracePokladnichDokl;

    /** Typ dokladu pro generování výdejek ze skladu. */
    private TypDokl tdEpGeneraceVydejekZeSkladu;

    /**
     * The main, billing and postal addresses each have their own country and region. The two flags
     * postovniShodna and fakturacniShodna record whether the billing and postal addresses are the
     * same as the main one.
     */
    private Stat stat;
    private Stat statFakturacniAdresy;
    private Stat statPostovniAdresy;
    private Region region;
    private Region regionFakturacniAdresy;
    private Region regionPostovniAdresy;

    /**
     * A second currency used together with kurzDualMena, which holds the rate between it and the
     * primary currency.
     */
    private Mena menaDual;

    /** Účet pro zaokrouhlení - náklad */
    private Ucet ucetZaokrNaklad;

    /** Účet pro zaokrouhlení - výnos */
    private Ucet ucetZaokrVynos;

    /** Účet pro kurzový rozdíl odpočtu - náklad */
    private Ucet ucetKrOdpoctuNaklad;

    /** Účet pro kurzový rozdíl odpočtu - výnos */
    private Ucet ucetKrOdpoctuVynos;

    /** Účet počátečního stavu - věřitel */
    private Ucet ucetPocStavVeritel;

    /** Účet počátečního stavu - dlužník */
    private Ucet ucetPocStavDluznik;

    /** Účet počátečního stavu - rozvaha */
    private Ucet ucetPocStavRozvaha;

    /** Finanční úřad */
    private Adresar finUrad;

    /** Finanční úřad - kraj */
    private Adresar fuKraj;

    /** Územní pracoviště finančního úřadu */
    private Adresar fuUzemPrac;

    private TypDokl tdBanPrijem;
    private TypDokl tdBanVydej;
    private TypDokl tdSkontoZtrata;
    private TypDokl tdSkontoZisk;
    private TypDokl tdPocatecniStavUctu;

    private SequenceDefinition seqDefCustomer;
    private SequenceDefinition seqDefSupplier;
    private SequenceDefinition seqDefProduct;

    private Adresar mzdAdrSocPoj;
    private Adresar mzdAdrDan;

    private BanSpoj mzdBanDanZal;
    private BanSpoj mzdBanDanSra;
    private BanSpoj mzdBanDanRez;

    private TypDokl mzdTdZavSoc;
    private TypUcOp mzdTuoZavSocZam;
    private TypUcOp mzdTuoZavSocFir;

    private TypDokl mzdTdZavZdrav;
    private TypUcOp mzdTuoZavZdrZam;
    private TypUcOp mzdTuoZavZdrFir;

    private TypDokl mzdTdZavDanZal;
    private TypDokl mzdTdZavDanSra;
    private TypDokl mzdTdZavDanRez;

    private TypDokl mzdTdZavZaloha;
    private TypDokl mzdTdZavSrazka;
    private TypDokl mzdTdZavDobirka;

    private TypDokl mzdTdIntHruba;
    private TypDokl mzdTdIntNahrad;
    private TypDokl mzdTdIntCestDoLim;
    private TypDokl mzdTdIntCestNadLim;
    private TypDokl mzdTdIntStravPausDoLim;
    private TypDokl mzdTdIntStravPausNadLim;
    private TypDokl mzdTdIntHomeofficeDoLim;
    private TypDokl mzdTdIntHomeofficeNadLim;
    private TypDokl mzdTdSrazkaStrav;
    private TypDokl mzdTdStravenka;
    private TypUcOp mzdTuoStravZam;
    private TypUcOp mzdTuoStravFirDoLim;
    private TypUcOp mzdTuoStravFirNadLim;

    private TypDokl mzdTdIntPrispevky;
    private TypDokl mzdTdZavPrispevky;


    private TypDokl taxTdDanPohl;
    private TypDokl taxTdDanZav;

    private TypDokl tdOsUpravaPrijem;
    private TypDokl tdOsUpravaVydej;

    @Override
    protected void initDefaults() {
        // The superclass defaults run first, so the values set here override any field they also
        // set. These defaults apply to new objects only. Note that postal and billing addresses
        // start as the same as the main address, double-entry accounting and stock accounting
        // start on, and the Integer and reference fields are left null.
        super.initDefaults();
        postovniShodna = true;
        fakturacniShodna = true;
        platceDph = false;
        moss = false;
        ossEU = false;
        ossMimoEU = false;
        ossDovoz = false;

        omezovatVyberStatu = true;
        fyzOsoba = false;
        podpisPrik = false;
        podvojUcto = true;
        intrastat = false;
        splatDny = 0;
        sklUcto = true;
        sklFifo = false;
        sklGenerovatPozadavky = false;
        adrKontrolovatFirmy = true;
        sklAktualNakupCena = false;
        autoZakazka = false;
        // Zero means no rate is set. Any code that divides by this rate must check for zero first.
        kurzDualMena = 0;
        postMigrace = false;
        rezervovatZapor = false;
        mzdDnuDovolAbs = 0.00;
        mzdKratitDovolAbs = false;

        mzdPenzPrip = false;
        mzdPenzPripProc = 0.00;

        mzdSmenyHodinDenne = 0.00;
        mzdSmenyPocPracDoby = 0.00;
        mzdSmenySvatkyPrum = true;

        mzdNemocProplatAuto = true;
        mzdNemocProplatVarov = false;
        mzdRefundNahrNemoc = false;

        mzdPromilePovPojisteni = 0.00;
        mzdProcentoKurzarbeit = 0.00;

        mzdFondSta = 0.00;
        manualCisDokl = false;
        parovaniOtoceniUhrady = false;
        prenFirStred = false;
        odpocNeuhrZalFav = false;
        odpocNeuhrZalFap = false;
        zaokrNulovaSazba = false;
        eanRealizaceObj = false;
        eanTvorbaFak = false;
        eanTvorbaSkl = false;
        osobUpravaDph = false;
        sifrovaniPdf = false;
        // The caching version starts at zero for every new settings object.
        versionForCaching = 0;
        zpracovaniGdpr = false;
        polozkyCenikObrazky = false;
        skontoExtraDays = 0;
        mzdChranTrhPrace = false;
    }

    @Override
    public String toString() {
        // A record without a start date is shown with the configured "first settings" title. Any
        // other record is shown by its start date in short format, so two records with the same
        // date render identically.
        if (platiOdData == null) {
            return WSConfig.getTitle(6, "nastaveniPrvniNastaveni", true);
        } else {
            return WSFormatUtil.formatToShortDate(platiOdData);
        }
    }

    @Override
    @Transient
    public String getUlice() {
        // The number is appended only when both parts are non-null. With no street name the
        // numbers are dropped and null is returned. With "Hlavní" and "12/3" the result is "Hlavní
        // 12/3".
        if (getCisloPopisAOrient() == null || getUliceNazev() == null) {
            return getUliceNazev();
        }
        return getUliceNazev() + " " + getCisloPopisAOrient();
    }

    /**
     * Mirrors getUlice for the billing address fields.
     */
    @Transient
    public String getFaUlice() {
        // Same rule as getUlice, applied to the billing address fields. Without a street name the
        // numbers are dropped.
        if (getFaCisloPopisAOrient() == null || getFaUliceNazev() == null) {
            return getFaUliceNazev();
        }
        return getFaUliceNazev() + " " + getFaCisloPopisAOrient();
    }

    @Transient
    public String getCisloPopisAOrient() {
        // A number that is null or contains only whitespace counts as absent. When both are
        // present they are joined with a slash, e.g. cisPop "12" and cisOr "3" give "12/3". When
        // neither is present, cisOr is returned unchanged, so the result can be null, empty or
        // blank rather than always null.
        boolean hasCP = (getCisPop() != null && !getCisPop().trim().isEmpty());
        boolean hasCO = (getCisOr() != null && !getCisOr().trim().isEmpty());
        if (hasCP && hasCO) {
            return getCisPop() + "/" + getCisOr();
        } else {
            return hasCP ? getCisPop() : getCisOr();
        }
    }

    /**
     * Mirrors getUlice for the postal address fields.
     */
    @Transient
    public String getPostUlice() {
        // Same rule as getUlice, applied to the postal address fields.
        if (getPostCisloPopisAOrient() == null || getPostUliceNazev() == null) {
            return getPostUliceNazev();
        }
        return getPostUliceNazev() + " " + getPostCisloPopisAOrient();
    }

    @Transient
    public String getPostCisloPopisAOrient() {
        // Postal counterpart of getCisloPopisAOrient, with the same blank handling and slash
        // joining.
        boolean hasCP = (getPostCisPop() != null && !getPostCisPop().trim().isEmpty());
        boolean hasCO = (getPostCisOr() != null && !getPostCisOr().trim().isEmpty());
        if (hasCP && hasCO) {
            return getPostCisPop() + "/" + getPostCisOr();
        } else {
            return hasCP ? getPostCisPop() : getPostCisOr();
        }
    }

    @Transient
    public String getFaCisloPopisAOrient() {
        // Billing counterpart of getCisloPopisAOrient, with the same blank handling and slash
        // joining.
        boolean hasCP = (getFaCisPop() != null && !getFaCisPop().trim().isEmpty());
        boolean hasCO = (getFaCisOr() != null && !getFaCisOr().trim().isEmpty());
        if (hasCP && hasCO) {
            return getFaCisPop() + "/" + getFaCisOr();
        } else {
            return hasCP ? getFaCisPop() : getFaCisOr();
        }
    }

    @Transient
    public String getUliceBezCisla() {
        // Returns only the street name, without cisPop or cisOr, unlike getUlice.
        return getUliceNazev();
    }

    @Override
    @Transient
    public String getStatLegislativyCode() {
        // Returns null instead of throwing when no legislation country is set. Callers must handle
        // a null code.
        return getStatLegislativa() != null ? getStatLegislativa().getKod() : null;
    }

    @Override
    @Transient
    public String getTypOrganizaceCode() {
        // Returns null when no organisation type is set.
        return getTypOrganizace() != null ? getTypOrganizace().getKod() : null;
    }


    @Transient
    public boolean isMossOrOss() {
        // This is true when any one of the four One Stop Shop flags is set. A new one-stop-shop
        // flag must be added here to be counted.
        return isMoss() || isOssEU() || isOssMimoEU() || isOssDovoz();
    }
    @Transient
    public String getRegionCode() {
        // Uses only the main address region. The billing and postal regions are not consulted.
        return getRegion() != null ? getRegion().getKod() : null;
    }

    @Override
    @Transient
    public void setUlice(String ulice) {
        // The whole string is stored as the street name, and cisPop and cisOr are left unchanged.
        // getUlice appends the stored numbers again on read. For example, with cisPop "12" and
        // cisOr "3", setUlice("Hlavní 12/3") makes getUlice return "Hlavní 12/3 12/3".
        setUliceNazev(ulice);
    }

    @Transient
    @Deprecated
    public Integer getEetProvozovna() {
        return getEetEvidJednotka();
    }


    /**
     * The getter is overridden only to carry the id mapping for this table. Because allocationSize
     * is 1, each insert takes one value from seq_nNastav, and ids follow the sequence without
     * preallocated gaps.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_NNASTAV")
    @Column(name = "IdNastav")
    public int getId() {
        return super.getId();
    }


    /**
     * The column type is date, so only the day of the Calendar is persisted and any time of day is
     * lost on reload. Null is allowed and is the case toString labels as the first settings.
     */
    @Override
    @Column(name = "PlatiOdData", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiOdData() {
        return platiOdData;
    }

    public void setPlatiOdData(Calendar platiOdData) {
        // The old value is captured before the field is overwritten so that listeners receive both
        // values. The property name passed must match the field name, or listeners bound to that
        // name will not fire. Every setter below follows this pattern.
        Calendar oldValue = this.platiOdData;
        this.platiOdData = platiOdData;
        firePropertyChange("platiOdData", oldValue, platiOdData);
    }

    @Override
    @Column(name = "NazFirmy", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazFirmy() {
        return nazFirmy;
    }

    public void setNazFirmy(String nazFirmy) {
        String oldValue = this.nazFirmy;
        this.nazFirmy = nazFirmy;
        firePropertyChange("nazFirmy", oldValue, nazFirmy);
    }

    /**
     * The column holds at most 20 characters.
     */
    @Override
    @Column(name = "Ic", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        String oldValue = this.ic;
        this.ic = ic;
        firePropertyChange("ic", oldValue, ic);
    }

    @Override
    @Column(name = "Dic", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getDic() {
        return dic;
    }

    public void setDic(String dic) {
        String oldValue = this.dic;
        this.dic = dic;
        firePropertyChange("dic", oldValue, dic);
    }

    @Column(name = "EanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getEanKod() {
        return eanKod;
    }

    public void setEanKod(String eanKod) {
        String oldValue = this.eanKod;
        this.eanKod = eanKod;
        firePropertyChange("eanKod", oldValue, eanKod);
    }


    @Column(name = "VatId", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getVatId() {
        return vatId;
    }

    public void setVatId(String vatId) {
        String oldValue = this.vatId;
        this.vatId = vatId;
        firePropertyChange("vatId", oldValue, vatId);
    }


    /**
     * The identifier and its scheme (peppolIdScheme) are stored in separate columns and have to be
     * set together to be useful.
     */
    @Column(name = "PeppolId", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPeppolId() {
        return peppolId;
    }

    public void setPeppolId(String peppolId) {
        String oldValue = this.peppolId;
        this.peppolId = peppolId;
        firePropertyChange("peppolId", oldValue, peppolId);
    }


    @Column(name = "PeppolIdScheme", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getPeppolIdScheme() {
        return peppolIdScheme;
    }

    public void setPeppolIdScheme(String peppolIdScheme) {
        String oldValue = this.peppolIdScheme;
        this.peppolIdScheme = peppolIdScheme;
        firePropertyChange("peppolIdScheme", oldValue, peppolIdScheme);
    }

    @Column(name = "Ulice", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getUliceNazev() {
        return uliceNazev;
    }

    public void setUliceNazev(String uliceNazev) {
        String oldValue = this.uliceNazev;
        this.uliceNazev = uliceNazev;
        firePropertyChange("uliceNazev", oldValue, uliceNazev);
    }


    /**
     * Stored separately from the street name and only combined with it in getUlice. The maximum
     * length is 50 characters.
     */
    @Column(name = "CisPop", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCisPop() {
        return this.cisPop;
    }
    public void setCisPop(String cisPop) {
        String oldValue = this.cisPop;
        this.cisPop = cisPop;
        firePropertyChange("cisPop", oldValue, cisPop);
    }

    /**
     * Stored separately from the street name and only combined with it in getUlice. The maximum
     * length is 50 characters.
     */
    @Column(name = "CisOr", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCisOr() {
        return this.cisOr;
    }
    public void setCisOr(String cisOr) {
        String oldValue = this.cisOr;
        this.cisOr = cisOr;
        firePropertyChange("cisOr", oldValue, cisOr);
    }


    @Override
    @Column(name = "Mesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMesto() {
        return mesto;
    }

    @Override
    public void setMesto(String mesto) {
        String oldValue = this.mesto;
        this.mesto = mesto;
        firePropertyChange("mesto", oldValue, mesto);
    }

    @Override
    @Column(name = "Psc", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPsc() {
        return psc;
    }

    @Override
    public void setPsc(String psc) {
        String oldValue = this.psc;
        this.psc = psc;
        firePropertyChange("psc", oldValue, psc);
    }

    @Column(name = "Www", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        String oldValue = this.www;
        this.www = www;
        firePropertyChange("www", oldValue, www);
    }

    @Override
    @Column(name = "Email", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        String oldValue = this.email;
        this.email = email;
        firePropertyChange("email", oldValue, email);
    }

    /**
     * The column holds at most 10 characters, so longer values will not fit.
     */
    @Column(name = "DatovaSchranka", nullable = true, unique = false, columnDefinition = "varchar (10)")
    public String getDatovaSchranka() {
        return datovaSchranka;
    }

    public void setDatovaSchranka(String datovaSchranka) {
        String oldValue = this.datovaSchranka;
        this.datovaSchranka = datovaSchranka;
        firePropertyChange("datovaSchranka", oldValue, datovaSchranka);
    }

    @Column(name = "Fax", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        String oldValue = this.fax;
        this.fax = fax;
        firePropertyChange("fax", oldValue, fax);
    }

    @Column(name = "Mobil", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMobil() {
        return mobil;
    }

    public void setMobil(String mobil) {
        String oldValue = this.mobil;
        this.mobil = mobil;
        firePropertyChange("mobil", oldValue, mobil);
    }

    @Column(name = "Tel", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        String oldValue = this.tel;
        this.tel = tel;
        firePropertyChange("tel", oldValue, tel);
    }

    /**
     * The database default of true matches the initDefaults value, so rows inserted without this
     * column agree with newly created objects. The column is not nullable, which fits the
     * primitive boolean.
     */
    @Column(name = "PostovniShodna", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isPostovniShodna() {
        return postovniShodna;
    }

}
