/*
 * Persists one dated set of company-wide settings as a JPA entity on table nNastav. Identifiers
 * come one at a time from sequence seq_nNastav, and rows are kept in Hibernate's second-level
 * cache with a non-strict read-write strategy. The mapping is read from the getters because @Id
 * sits on getId, so each derived getter is marked @Transient to keep it out of the table. Every
 * setter saves the previous value, stores the new one and hands both to the inherited
 * firePropertyChange under the property's name, so listeners see each change. initDefaults seeds
 * flags and numbers to match the column defaults, and a few helpers build display strings from the
 * stored fields.
 */
package cz.talretro.vo.nast;

import cz.talretro.config.WSBundleConstants;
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
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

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
     * Holds a date literal that already includes its enclosing single quotes, so it can be pasted
     * straight into query text. If it were bound as a query parameter instead, the quotes would
     * become part of the value.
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

	/** Poštovní adresa shodná */
    /** Poštovní adresa je shodná s adresou firmy */
    private boolean postovniShodna;

	/** Fakturační adresa shodná */
    /** Fakturační adresa je shodná s adresou firmy */
    private boolean fakturacniShodna;

	/** Plátce DPH */
    /** Je firma plátcem DPH? */
    private boolean platceDph;

	/** DPH - režim MOSS */
    /** Mini One Stop Shop */
    private boolean moss;

	/** DPH - režim OSS v rámci EU */
    /** One Stop Shop EU */
    private boolean ossEU;

	/** DPH - režim OSS mimo EU */
    /** One Stop Shop mimo EU */
    private boolean ossMimoEU;

	/** DPH - režim OSS pro dovoz */
    /** One Stop Shop pro dovoz */
    private boolean ossDovoz;

	/** Omezovat výběr státu */
    /** Omezovat výběr států */
    private boolean omezovatVyberStatu;

	/** Firma je fyzická osoba */
    /** Firma je fyzická osoba? */
    private boolean fyzOsoba;

	/** Podpis příkazů */
    /** Používáme podpisový příkaz?*/
    private boolean podpisPrik;

	/** Vedeme podvojné účetnictví */
    /** Vedeme podvojné účetnictví? */
    private boolean podvojUcto;

	/** Intrastat */
    /** Je firma zapojena do systému Intrastat? */
    private boolean intrastat;

	/** Počet dnů splatnosti */
    /**
     * Počet dní splatnosti
     */
    private int splatDny;

	/** Sklad - je sklad vedený účetně */
    /** Vedení účetnictví skladu? */
    private boolean sklUcto;

	/** Sklad - Sklad používá metodu FIFO */
    /** Vedení skladové FIFO? */
    private boolean sklFifo;

	/** Sklad - Generovat požadavky */
    /** Generovat skladové požadavky */
    private boolean sklGenerovatPozadavky;

    /** Kontrolovat firmy v adresáři */
    private boolean adrKontrolovatFirmy;

	/** Sklad - aktuální nákupní cena */
    /** Aktualizovat nákupní cenu na kartě zboží */
    private boolean sklAktualNakupCena;

	/** Automatická zakázka */
    /** Automaticky vytvářet zakázku */
    private boolean autoZakazka;

	/** Kurz duální měny */
    /** Kurs mezi primární a dual/sekundární měnou */
    private double kurzDualMena;

    /**
     * Mapped to the not-null PostMigrace column with default false and exposed through the
     * overriding isPostMigrace. initDefaults also sets it to false, so a new object and a new row
     * start with the same value.
     */
    private boolean postMigrace;

    /** Rezervovat do záporu? */
    private boolean rezervovatZapor;

	/** Typ zastupce */
    /** Údaje o zástupci */
    private String zastupceTypK;
	/** Kod zastupce */
    private String zastupceKod;
	/** Nazev zastupce */
    private String zastupceNazev;
	/** IC zastupce */
    private String zastupceIc;
	/** Prijmeni zastupce */
    private String zastupcePrijmeni;
	/** Jmeno zastupce */
    private String zastupceJmeno;
	/** Datum narozeni zastupce */
    private Calendar zastupceDatNar;
	/** Evidencni cislo zastupce */
    private String zastupceEvCislo;
	/** Pocet dnu dovolene pro kraceni za absenci */

    private double mzdDnuDovolAbs;

	/** Kratit dovolenou za absenci */
    /** Krátit dovolenou za absence */
    private boolean mzdKratitDovolAbs;

	/** Penzijni pripojisteni */
    /** Penzijní připojištění */
    private boolean mzdPenzPrip;
	/** Procento penzijniho pripojisteni */
    private double mzdPenzPripProc;

	/** pocet dnu v tydnu u smennych provozu.*/
    /** Počet dnů směn v týdnu */
    private Integer mzdSmenyDnuTydne;

	/** pocet hodin v dni u smennych provozu.*/
    /** Hodin denne v prace */
    private double mzdSmenyHodinDenne;
	/** pracovni doba u smennych provozu.*/

    private double mzdSmenyPocPracDoby;
	/** Zda pri vypoctu prumeru u smennych provozu zohlednit i svatky. */

    private boolean mzdSmenySvatkyPrum;
	/** Automaticky proplacet nemoc */

    private boolean mzdNemocProplatAuto;
	/** Varovat pri proplaceni nemoci */

    private boolean mzdNemocProplatVarov;

	/** Uplatňovat možnost refundace náhrady za nemoc? */
    /** Refundace náhrady při nemoci */
    private boolean mzdRefundNahrNemoc;
	/** ISPV Mzd - Kód okresu organizace pro účely ISPV výkazů */

    private String mzdIspvOkres;

	/** Promile povinneho pojisteni */
    /** Promile povinného pojištění */
    private double mzdPromilePovPojisteni;

	/** Procento kurzarbeit */
    /** Procento kurzarbeitu */
    private double mzdProcentoKurzarbeit;

	/** Splatnost - socialni pojisteni */
    private Integer mzdSplatSocPoj;
	/** Splatnost - zdravotni pojisteni */

    private Integer mzdSplatZdravPoj;
	/** Splatnost - danova záloha */

    private Integer mzdSplatDanZal;
	/** Splatnost - danova srazka*/

    private Integer mzdSplatDanSra;
	/** Splatnost - dan rez */

    private Integer mzdSplatDanRez;
    // --- mzdy ---

    private Integer mzdSplatDobirka;

    /**
     * Kept as a boxed Integer over a nullable integer column, so an unset value stays null instead
     * of turning into 0. Compare splatDny, which is a primitive int backed by a not-null column
     * with default 0.
     */
    private Integer mzdSplatPrispevky;

    /**
     * Stored in the nullable varchar(50) column MzdTydenPracDobaK. initDefaults does not touch it,
     * so a new instance holds null until setMzdTydenPracDobaK is called.
     */
    private String mzdTydenPracDobaK;

    /**
     * Mapped to numeric(6,2): at most four digits before the decimal point and two after it. So
     * 1234.56 fits, 12345.6 does not, and 0.125 keeps only two decimal places.
     */
    private double mzdFondSta;

    // --- kurzy ---
    /** K: denní kurz */
    private String denniKurzK;

    /** K: roční kurz */
    private String rocniKurzK;
    // --- prirazeni typu dokladu ---

    private String jakyTypFavK;

    /**
     * This field and the other jakyTyp fields are each a nullable varchar(50) column with a
     * matching name, such as JakyTypPhlK. Each has only a plain getter and setter, nothing in the
     * class checks their contents, and initDefaults leaves all of them null.
     */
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

    /**
     * Nullable varchar(50) column PrepocetCenK. Like the jakyTyp codes, it is stored exactly as
     * given, and initDefaults leaves it null.
     */
    private String prepocetCenK;

    // --- volby ---
    /** Manuální číslování dokladů */
    private boolean manualCisDokl;

    /**
     * Column ParovaniOtoceniUhrady is declared not null with default false, which matches the
     * false assigned in initDefaults.
     */
    private boolean parovaniOtoceniUhrady;

    /**
     * Column PrenFirStred is declared nullable with default false. The field is a primitive
     * boolean, and both its Java default and its initDefaults value are false.
     */
    private boolean prenFirStred;

    /**
     * This flag and odpocNeuhrZalFap live in separate not-null columns. Both default to false in
     * the schema and in initDefaults, and setting one never changes the other.
     */
    private boolean odpocNeuhrZalFav;

    /**
     * Same shape as odpocNeuhrZalFav: column OdpocNeuhrZalFap is not null with default false, and
     * the setter fires under the name odpocNeuhrZalFap.
     */
    private boolean odpocNeuhrZalFap;

    /** Zaokrouhlovat nulovou sazbu DPH? */
    private boolean zaokrNulovaSazba;
    // --- ean ---

    private boolean eanRealizaceObj;

    /**
     * eanRealizaceObj, eanTvorbaFak and eanTvorbaSkl are independent not-null flags, each
     * defaulting to false. No setter in this class links one to another.
     */
    private boolean eanTvorbaFak;

    /**
     * Column EanTvorbaSkl is not null with default false. Its value is not tied to eanKod; a flag
     * can be true while eanKod is null.
     */
    private boolean eanTvorbaSkl;

    // --- NACE ---
    /** CZ-NACE */
    private String nace;
    // --- ostatni ---

    private boolean osobUpravaDph;

    /**
     * Column FapDatProDuzpUctoK is varchar(50) not null, and initDefaults gives it no value. A new
     * instance therefore needs setFapDatProDuzpUctoK before it is saved.
     */
    private String fapDatProDuzpUctoK;

    // --- EET ---
    /** Evidenční jednotka EET */
    private Integer eetEvidJednotka;

    /** Limit EET */
    private Double eetLimit;

    /** Typ EET */
    private String eetTypK;

    /**
     * eetEvidJednotka is stored in a column named EetProvozovna and can also be read through the
     * deprecated getEetProvozovna. eetLimit is a boxed Double in numeric(6,2), so null stays
     * distinct from 0. eetTypK and eetModK are nullable varchar(50) codes.
     */
    private String eetModK;
    // --- AutoSendMail ---

    private String autoSendMailModK;

    /**
     * Nullable varchar(255) column AutoSendMailBccEmail. The text is stored as given, with no
     * format check in this class.
     */
    private String autoSendMailBccEmail;
    // --- web ---

    private String zobrazWebModK;

    // --- PDF ---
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

    /**
     * mzdTypKolSmlouvaK and mzdFormaKontrolyK are nullable varchar(50) code columns that
     * initDefaults leaves null.
     */
    private String mzdTypKolSmlouvaK;

    /**
     * Column MzdFormaKontrolyK: nullable varchar(50). It is written only through
     * setMzdFormaKontrolyK, which fires under the same name.
     */
    private String mzdFormaKontrolyK;

    /**
     * Column MzdChranTrhPrace is not null with default false, and it is also set to false as the
     * last step of initDefaults.
     */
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

    /**
     * This field and the following tdObchod fields are optional many-to-one links to TypDokl. Each
     * has its own foreign-key column (IdTdObNav, IdTdObObp, IdTdObObpEdi, IdTdObPpv, IdTdObNap,
     * IdTdObObv) and is loaded lazily through a proxy.
     */
    private TypDokl tdObchodNav;

    /**
     * Column IdTdObObp. It is separate from tdObchodObpEdi in IdTdObObpEdi, so the two may point
     * to the same TypDokl or to different ones.
     */
    private TypDokl tdObchodObp;

    /**
     * Column IdTdObObpEdi, nullable and independent of tdObchodObp.
     */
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

    /**
     * tdZbytekNaklad and tdZbytekVynos are a pair of optional TypDokl links in columns
     * IdTdZbytekNaklad and IdTdZbytekVynos. Nothing here requires both to be set together.
     */
    private TypDokl tdZbytekNaklad;

    /**
     * Column IdTdZbytekVynos. The setter's firePropertyChange call has no space after the comma
     * but behaves like the others.
     */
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
     * Three separate country links: the main address in IdStatu (exposed through the Adresable
     * overrides), the billing address in IdFaStatu and the postal address in IdPostStatu. All
     * three may be null, and no getter here substitutes one for another.
     */
    private Stat stat;
    private Stat statFakturacniAdresy;
    private Stat statPostovniAdresy;
    /**
     * Region links follow the same split: IdRegion backs the Regionable overrides and
     * getRegionCode, while IdFaRegion and IdPostRegion hold the billing and postal regions.
     */
    private Region region;
    private Region regionFakturacniAdresy;
    private Region regionPostovniAdresy;

    /**
     * Optional second currency in column IdMenyDual, used alongside kurzDualMena. The two are not
     * checked against each other here, so a non-zero rate can be stored while menaDual is null.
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

    /**
     * Optional lazy TypDokl links in columns IdTdBanPrijem, IdTdBanVydej, IdTdSkontoZtrata,
     * IdTdSkontoZisk and IdTdPocStav. Each is set and read on its own.
     */
    private TypDokl tdBanPrijem;
    private TypDokl tdBanVydej;
    private TypDokl tdSkontoZtrata;
    private TypDokl tdSkontoZisk;
    private TypDokl tdPocatecniStavUctu;

    /**
     * Three optional links to SequenceDefinition in columns IdSeqDefCustomer, IdSeqDefSupplier and
     * IdSeqDefProduct. Each setter takes a parameter named seqDef but fires under its own field's
     * property name.
     */
    private SequenceDefinition seqDefCustomer;
    private SequenceDefinition seqDefSupplier;
    private SequenceDefinition seqDefProduct;

    /**
     * Payroll links to Adresar records in IdMzdAdrSocPoj and IdMzdAdrDan; both may be null.
     */
    private Adresar mzdAdrSocPoj;
    private Adresar mzdAdrDan;

    /**
     * Three optional BanSpoj links in IdMzdBanDanZal, IdMzdBanDanSra and IdMzdBanDanRez, one for
     * each mzdSplatDan period of the same suffix.
     */
    private BanSpoj mzdBanDanZal;
    private BanSpoj mzdBanDanSra;
    private BanSpoj mzdBanDanRez;

    /**
     * Payroll postings come in triples: one TypDokl link plus two TypUcOp links, here for the Soc
     * group and below for the Zdr group. Every link is optional and has its own Id column.
     */
    private TypDokl mzdTdZavSoc;
    private TypUcOp mzdTuoZavSocZam;
    private TypUcOp mzdTuoZavSocFir;

    private TypDokl mzdTdZavZdrav;
    private TypUcOp mzdTuoZavZdrZam;
    private TypUcOp mzdTuoZavZdrFir;

    /**
     * Three TypDokl links with the suffixes DanZal, DanSra and DanRez, matching the mzdSplatDan
     * fields and mzdBanDan links of the same suffix.
     */
    private TypDokl mzdTdZavDanZal;
    private TypDokl mzdTdZavDanSra;
    private TypDokl mzdTdZavDanRez;

    /**
     * TypDokl links for Zaloha, Srazka and Dobirka in columns IdMzdTdZavZaloha, IdMzdTdZavSrazka
     * and IdMzdTdZavDobirka. mzdSplatDobirka holds a related integer.
     */
    private TypDokl mzdTdZavZaloha;
    private TypDokl mzdTdZavSrazka;
    private TypDokl mzdTdZavDobirka;

    /**
     * The mzdTdInt links come in DoLim and NadLim pairs for Cest, StravPaus and Homeoffice. Each
     * link has its own column, and nothing enforces that both members of a pair are set.
     */
    private TypDokl mzdTdIntHruba;
    private TypDokl mzdTdIntNahrad;
    private TypDokl mzdTdIntCestDoLim;
    private TypDokl mzdTdIntCestNadLim;
    private TypDokl mzdTdIntStravPausDoLim;
    private TypDokl mzdTdIntStravPausNadLim;
    private TypDokl mzdTdIntHomeofficeDoLim;
    private TypDokl mzdTdIntHomeofficeNadLim;
    /**
     * The Strav links are two TypDokl links (SrazkaStrav, Stravenka) and three TypUcOp links
     * (StravZam, StravFirDoLim, StravFirNadLim), all optional.
     */
    private TypDokl mzdTdSrazkaStrav;
    private TypDokl mzdTdStravenka;
    private TypUcOp mzdTuoStravZam;
    private TypUcOp mzdTuoStravFirDoLim;
    private TypUcOp mzdTuoStravFirNadLim;

    /**
     * mzdTdIntPrispevky and mzdTdZavPrispevky are optional TypDokl links. mzdSplatPrispevky is the
     * integer that shares their suffix.
     */
    private TypDokl mzdTdIntPrispevky;
    private TypDokl mzdTdZavPrispevky;


    /**
     * Optional TypDokl links in columns IdTaxTdDanPohl and IdTaxTdDanZav.
     */
    private TypDokl taxTdDanPohl;
    private TypDokl taxTdDanZav;

    /**
     * These two links use columns IdTypDoklOsUpravaPrijem and IdTypDoklOsUpravaVydej, whose naming
     * differs from the IdTd prefix used elsewhere. Keep that in mind when searching the schema.
     */
    private TypDokl tdOsUpravaPrijem;
    private TypDokl tdOsUpravaVydej;

    /**
     * The assignments below write fields directly instead of calling setters, so no
     * property-change events fire while defaults are applied. Only flags and numbers are seeded.
     * String codes, dates and entity links stay null, including the not-null rezimRezervaciK,
     * fapDatProDuzpUctoK and datZacNovelyZdph19 and the required statLegislativa, typOrganizace
     * and mena, which callers must fill before saving.
     */
    @Override
    protected void initDefaults() {
        // The superclass defaults run first, so the values assigned after this call are the final
        // ones for these fields.
        super.initDefaults();
        // True here matches Default true on column PostovniShodna. The same holds for
        // FakturacniShodna on the next line.
        postovniShodna = true;
        fakturacniShodna = true;
        platceDph = false;
        moss = false;
        ossEU = false;
        ossMimoEU = false;
        ossDovoz = false;

        // Like postovniShodna, this default is true to match Default true on column
        // OmezovatVyberStatu. podvojUcto and sklUcto below are also true, for the same reason.
        omezovatVyberStatu = true;
        fyzOsoba = false;
        podpisPrik = false;
        podvojUcto = true;
        intrastat = false;
        splatDny = 0;
        sklUcto = true;
        sklFifo = false;
        sklGenerovatPozadavky = false;
        // True, matching Default true on column AdrKontrolovatFirmy. The remaining booleans in
        // this block are false.
        adrKontrolovatFirmy = true;
        sklAktualNakupCena = false;
        autoZakazka = false;
        // A zero rate matches Default 0.0 on numeric(10,6) column KurzDualMena. It is set without
        // checking menaDual.
        kurzDualMena = 0;
        postMigrace = false;
        rezervovatZapor = false;
        mzdDnuDovolAbs = 0.00;
        mzdKratitDovolAbs = false;

        mzdPenzPrip = false;
        mzdPenzPripProc = 0.00;

        // The shift figures start at 0.00, matching Default 0.0 on their numeric(6,2) columns.
        // mzdSmenyDnuTydne is an Integer and is not seeded, so it stays null.
        mzdSmenyHodinDenne = 0.00;
        mzdSmenyPocPracDoby = 0.00;
        // mzdSmenySvatkyPrum and, below, mzdNemocProplatAuto default to true, matching Default
        // true on their columns.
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
        // Hibernate never writes this column, so this 0 lasts only until a stored row is loaded
        // over it.
        versionForCaching = 0;
        zpracovaniGdpr = false;
        polozkyCenikObrazky = false;
        skontoExtraDays = 0;
        mzdChranTrhPrace = false;
    }

    @Override
    public String toString() {
        // With no platiOdData, returns the localized label stored under key
        // nastaveniPrvniNastaveni in the labels bundle. Otherwise it returns platiOdData formatted
        // as a short date, so rows differ in their text only by that date.
        if (platiOdData == null) {
            return WSConfig.getTitle(WSBundleConstants.GID_LABELS, "nastaveniPrvniNastaveni", true);
        } else {
            return WSFormatUtil.formatToShortDate(platiOdData);
        }
    }

    /**
     * Joins the street name and the house-number part with a single space. With uliceNazev
     * "Polní", cisPop "12" and cisOr "3" the result is "Polní 12/3". With no numbers it is
     * "Polní". With numbers but a null street name it is null, and the numbers are dropped.
     */
    @Override
    @Transient
    public String getUlice() {
        // Only null is tested here, not emptiness. If cisPop is null and cisOr is "",
        // getCisloPopisAOrient returns "" and the result is the street name followed by a trailing
        // space.
        if (getCisloPopisAOrient() == null || getUliceNazev() == null) {
            return getUliceNazev();
        }
        return getUliceNazev() + " " + getCisloPopisAOrient();
    }

    /**
     * Same joining rule as getUlice, applied to the billing fields faUliceNazev, faCisPop and
     * faCisOr. It does not consult fakturacniShodna, so it never falls back to the main address.
     */
    @Transient
    public String getFaUlice() {
        if (getFaCisloPopisAOrient() == null || getFaUliceNazev() == null) {
            return getFaUliceNazev();
        }
        return getFaUliceNazev() + " " + getFaCisloPopisAOrient();
    }

    /**
     * Values that are null or blank after trimming count as missing. With both present the result
     * is "cisPop/cisOr", so "12" and "3" give "12/3", and with only cisPop it is "12". Otherwise
     * cisOr is returned as stored, which may be null, empty or whitespace.
     */
    @Transient
    public String getCisloPopisAOrient() {
        boolean hasCP = (getCisPop() != null && !getCisPop().trim().isEmpty());
        boolean hasCO = (getCisOr() != null && !getCisOr().trim().isEmpty());
        if (hasCP && hasCO) {
            // The join uses the untrimmed values, so " 12" and "3" give " 12/3". Only the presence
            // tests trim.
            return getCisPop() + "/" + getCisOr();
        } else {
            // When hasCP is false this returns cisOr even if it was judged missing, so a cisOr of
            // "  " comes back as "  ", not null.
            return hasCP ? getCisPop() : getCisOr();
        }
    }

    /**
     * Postal version of getUlice, built from postUliceNazev and getPostCisloPopisAOrient. It
     * ignores postovniShodna, so with the flag true and the postal fields empty it returns null.
     */
    @Transient
    public String getPostUlice() {
        if (getPostCisloPopisAOrient() == null || getPostUliceNazev() == null) {
            return getPostUliceNazev();
        }
        return getPostUliceNazev() + " " + getPostCisloPopisAOrient();
    }

    /**
     * Same rules as getCisloPopisAOrient on postCisPop and postCisOr: both present gives "12/3",
     * only postCisPop gives "12", and otherwise postCisOr is returned as stored.
     */
    @Transient
    public String getPostCisloPopisAOrient() {
        boolean hasCP = (getPostCisPop() != null && !getPostCisPop().trim().isEmpty());
        boolean hasCO = (getPostCisOr() != null && !getPostCisOr().trim().isEmpty());
        if (hasCP && hasCO) {
            return getPostCisPop() + "/" + getPostCisOr();
        } else {
            return hasCP ? getPostCisPop() : getPostCisOr();
        }
    }

    /**
     * Billing counterpart of getCisloPopisAOrient on faCisPop and faCisOr, with the same trimming
     * for the tests and the same raw values in the result.
     */
    @Transient
    public String getFaCisloPopisAOrient() {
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
        return getUliceNazev();
    }

    /**
     * Returns null when no legislative country is linked, and otherwise that country's code.
     * Because the link is a lazy proxy, reading the code may load the Stat row and so may need an
     * open session.
     */
    @Override
    @Transient
    public String getStatLegislativyCode() {
        return getStatLegislativa() != null ? getStatLegislativa().getKod() : null;
    }

    /**
     * Null-safe code of the organization type, with the same lazy-proxy consideration as
     * getStatLegislativyCode. The column is required, so null here means the object has not been
     * filled yet.
     */
    @Override
    @Transient
    public String getTypOrganizaceCode() {
        return getTypOrganizace() != null ? getTypOrganizace().getKod() : null;
    }


    /**
     * True when any one of the four independent flags is set. For example, moss false, ossEU
     * false, ossMimoEU false and ossDovoz true gives true. All four false gives false.
     */
    @Transient
    public boolean isMossOrOss() {
        return isMoss() || isOssEU() || isOssMimoEU() || isOssDovoz();
    }
    /**
     * Reads only the main-address region. The billing and postal regions are not considered, so
     * this returns null even when only regionFakturacniAdresy is set.
     */
    @Transient
    public String getRegionCode() {
        return getRegion() != null ? getRegion().getKod() : null;
    }

    /**
     * Writes the whole argument into uliceNazev without splitting off any numbers. So
     * setUlice("Polní 12") with cisPop "12" reads back from getUlice as "Polní 12 12". Callers
     * passing a combined line should clear cisPop and cisOr.
     */
    @Override
    @Transient
    public void setUlice(String ulice) {
        setUliceNazev(ulice);
    }

    @Transient
    @Deprecated
    public Integer getEetProvozovna() {
        return getEetEvidJednotka();
    }


    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_NNASTAV")
    @Column(name = "IdNastav")
    public int getId() {
        return super.getId();
    }


    /**
     * Column PlatiOdData has type date, so only the day part survives a save. A null value is the
     * case toString labels specially.
     */
    @Override
    @Column(name = "PlatiOdData", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiOdData() {
        return platiOdData;
    }

    /**
     * Stores the caller's Calendar object itself rather than a copy. Later changes made to that
     * object alter this entity without firing any event.
     */
    public void setPlatiOdData(Calendar platiOdData) {
        Calendar oldValue = this.platiOdData;
        this.platiOdData = platiOdData;
        firePropertyChange("platiOdData", oldValue, platiOdData);
    }

    /**
     * Column NazFirmy allows up to 255 characters, and null is accepted.
     */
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
     * The Ic and Dic columns are both varchar(20), so values longer than 20 characters are refused
     * by the database, not by this class.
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

    /**
     * Column EanKod is varchar(20) and nullable. No EAN flag in this class depends on it being
     * set.
     */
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
     * PeppolId allows 50 characters while PeppolIdScheme allows 20. The two are stored
     * independently, so one may be set without the other.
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

    /**
     * Maps column Ulice, which holds only the street name. getUlice, which has a similar name, is
     * a derived value that is not persisted.
     */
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
     * House numbers are stored as text of up to 50 characters, so non-numeric values such as "12a"
     * are accepted as is.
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

    @Column(name = "CisOr", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCisOr() {
        return this.cisOr;
    }
    public void setCisOr(String cisOr) {
        String oldValue = this.cisOr;
        this.cisOr = cisOr;
        firePropertyChange("cisOr", oldValue, cisOr);
    }


    /**
     * getMesto and setMesto are interface overrides for the main address. Billing and postal
     * cities are held separately in faMesto and postMesto.
     */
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

    /**
     * Column Psc is varchar(255) and nullable. The postal code is not checked against stat or
     * region here.
     */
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
     * Column DatovaSchranka is varchar(10), the narrowest text column in this entity, so longer
     * identifiers are refused by the database.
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
     * Not-null flag with default true. The postal fields are kept and saved whatever its value,
     * and the postal getters here never consult it.
     */
    @Column(name = "PostovniShodna", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isPostovniShodna() {
        return postovniShodna;
    }


	/** Fakturační adresa - Ulice */
	private String faUliceNazev;

	/** Fakturační adresa - Číslo popisné */
	private String faCisPop;

	/** Fakturační adresa - Číslo orientační */
	private String faCisOr;

	/** Fakturační adresa - Město */
	private String faMesto;

	/** Fakturační adresa - PSČ */
	private String faPsc;

	/** Poštovní adresa - Ulice */
	private String postUliceNazev;

	/** Poštovní adresa - Číslo popisné */
	private String postCisPop;

	/** Poštovní adresa - Číslo orientační */
	private String postCisOr;

	/** Poštovní adresa - Město */
	private String postMesto;

	/** Poštovní adresa - PSČ */
	private String postPsc;

	/** Spisová značka */
	private String spisZnac;

	/** Spisová značka - část A */
	private String spisZnacA;

	/** Spisová značka - část B */
	private String spisZnacB;

	/** Spisová značka - část C */
	private String spisZnacC;

	/** Typ účetní jednotky */
	private String typUcJednotkyK;

	/** Činnost firmy */
	private String cinnost;

	/** Jméno fyz osoby, používá se pokud je firma fyzická osoba */
	private String fyzOsJmeno;

	/** Příjmení fyz osoby, používá se pokud je firma fyzická osoba */
	private String fyzOsPrijmeni;

	/** Titul Před jménem fyz osoby, používá se pokud je firma fyzická osoba */
	private String fyzOsTitul;

	/** Titul za jménem fyz osoby, používá se pokud je firma fyzická osoba */
	private String fyzOsTitulZa;

	/** Oprávněná osoba - postavení */
	private String oprPostav;

	/** Oprávněná osoba - příjmení */
	private String oprPrijmeni;

	/** Oprávněná osoba - jméno */
	private String oprJmeno;

	/** Počet dnů splatnosti nakupu*/
	private Integer splatDnyNakup;

	/** Právní forma podnikání */
	private String pravFormaPodnik;

	/** Zobrazení loga */
	private String zobrLogoK;

	/** AV - kód transakce */
	private String avTranKod;

	/** AV - kód směru */
	private String avSmerKod;

	/**
	 * Fires with this.postovniShodna read back after the assignment. That is the same value as the
	 * argument, so listeners receive the new value.
	 */
	public void setPostovniShodna(boolean postovniShodna) {
		boolean oldValue = this.postovniShodna;
		this.postovniShodna = postovniShodna;
		this.firePropertyChange("postovniShodna", oldValue, this.postovniShodna);
	}

	/**
	 * Getter for the billing street name, mapped to column FaUlice. It holds only the name, and
	 * getFaUlice adds the numbers.
	 */
	@Column(name = "FaUlice", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaUliceNazev() {
		return faUliceNazev;
	}

	public void setFaUliceNazev(String faUliceNazev) {
		String oldValue = this.faUliceNazev;
		this.faUliceNazev = faUliceNazev;
		this.firePropertyChange("faUliceNazev", oldValue, this.faUliceNazev);
	}

	@Column(name = "FaCisPop", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFaCisPop() {
		return faCisPop;
	}

	public void setFaCisPop(String faCisPop) {
		String oldValue = this.faCisPop;
		this.faCisPop = faCisPop;
		this.firePropertyChange("faCisPop", oldValue, this.faCisPop);
	}

	@Column(name = "FaCisOr", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFaCisOr() {
		return faCisOr;
	}

	public void setFaCisOr(String faCisOr) {
		String oldValue = this.faCisOr;
		this.faCisOr = faCisOr;
		this.firePropertyChange("faCisOr", oldValue, this.faCisOr);
	}

	@Column(name = "FaMesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaMesto() {
		return faMesto;
	}

	public void setFaMesto(String faMesto) {
		String oldValue = this.faMesto;
		this.faMesto = faMesto;
		this.firePropertyChange("faMesto", oldValue, this.faMesto);
	}

	@Column(name = "FaPsc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFaPsc() {
		return faPsc;
	}

	public void setFaPsc(String faPsc) {
		String oldValue = this.faPsc;
		this.faPsc = faPsc;
		this.firePropertyChange("faPsc", oldValue, this.faPsc);
	}

	/**
	 * Not-null flag with default true. Like postovniShodna, it does not cause any billing getter
	 * to fall back to the main address.
	 */
	@Column(name = "FakturacniShodna", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isFakturacniShodna() {
		return fakturacniShodna;
	}

	public void setFakturacniShodna(boolean fakturacniShodna) {
		boolean oldValue = this.fakturacniShodna;
		this.fakturacniShodna = fakturacniShodna;
		this.firePropertyChange("fakturacniShodna", oldValue, this.fakturacniShodna);
	}

	/**
	 * Getter for the postal street name, mapped to column PostUlice. getPostUlice adds the postal
	 * numbers to it.
	 */
	@Column(name = "PostUlice", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPostUliceNazev() {
		return postUliceNazev;
	}

	public void setPostUliceNazev(String postUliceNazev) {
		String oldValue = this.postUliceNazev;
		this.postUliceNazev = postUliceNazev;
		this.firePropertyChange("postUliceNazev", oldValue, this.postUliceNazev);
	}

	@Column(name = "PostCisPop", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPostCisPop() {
		return postCisPop;
	}

	public void setPostCisPop(String postCisPop) {
		String oldValue = this.postCisPop;
		this.postCisPop = postCisPop;
		this.firePropertyChange("postCisPop", oldValue, this.postCisPop);
	}

	@Column(name = "PostCisOr", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPostCisOr() {
		return postCisOr;
	}

	public void setPostCisOr(String postCisOr) {
		String oldValue = this.postCisOr;
		this.postCisOr = postCisOr;
		this.firePropertyChange("postCisOr", oldValue, this.postCisOr);
	}

	@Column(name = "PostMesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPostMesto() {
		return postMesto;
	}

	public void setPostMesto(String postMesto) {
		String oldValue = this.postMesto;
		this.postMesto = postMesto;
		this.firePropertyChange("postMesto", oldValue, this.postMesto);
	}

	@Column(name = "PostPsc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPostPsc() {
		return postPsc;
	}

	public void setPostPsc(String postPsc) {
		String oldValue = this.postPsc;
		this.postPsc = postPsc;
		this.firePropertyChange("postPsc", oldValue, this.postPsc);
	}

	/**
	 * spisZnac and its parts A, B and C are four independent varchar(255) columns. Nothing here
	 * builds one from the others or checks that they agree.
	 */
	@Column(name = "SpisZnac", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpisZnac() {
		return spisZnac;
	}

	public void setSpisZnac(String spisZnac) {
		String oldValue = this.spisZnac;
		this.spisZnac = spisZnac;
		this.firePropertyChange("spisZnac", oldValue, this.spisZnac);
	}

	@Column(name = "SpisZnacA", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpisZnacA() {
		return spisZnacA;
	}

	public void setSpisZnacA(String spisZnacA) {
		String oldValue = this.spisZnacA;
		this.spisZnacA = spisZnacA;
		this.firePropertyChange("spisZnacA", oldValue, this.spisZnacA);
	}

	@Column(name = "SpisZnacB", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpisZnacB() {
		return spisZnacB;
	}

	public void setSpisZnacB(String spisZnacB) {
		String oldValue = this.spisZnacB;
		this.spisZnacB = spisZnacB;
		this.firePropertyChange("spisZnacB", oldValue, this.spisZnacB);
	}

	@Column(name = "SpisZnacC", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getSpisZnacC() {
		return spisZnacC;
	}

	public void setSpisZnacC(String spisZnacC) {
		String oldValue = this.spisZnacC;
		this.spisZnacC = spisZnacC;
		this.firePropertyChange("spisZnacC", oldValue, this.spisZnacC);
	}

	/**
	 * Not-null flag with default false that also implements the interface getter. Setting it does
	 * not change moss or the oss flags.
	 */
	@Column(name = "PlatceDph", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	@Override
	public boolean isPlatceDph() {
		return platceDph;
	}

	public void setPlatceDph(boolean platceDph) {
		boolean oldValue = this.platceDph;
		this.platceDph = platceDph;
		this.firePropertyChange("platceDph", oldValue, this.platceDph);
	}

	@Column(name = "TypUcJednotkyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypUcJednotkyK() {
		return typUcJednotkyK;
	}

	public void setTypUcJednotkyK(String typUcJednotkyK) {
		String oldValue = this.typUcJednotkyK;
		this.typUcJednotkyK = typUcJednotkyK;
		this.firePropertyChange("typUcJednotkyK", oldValue, this.typUcJednotkyK);
	}

	/**
	 * One of the four flags combined by isMossOrOss. They are stored independently, so several can
	 * be true at once.
	 */
	@Column(name = "Moss", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isMoss() {
		return moss;
	}

	public void setMoss(boolean moss) {
		boolean oldValue = this.moss;
		this.moss = moss;
		this.firePropertyChange("moss", oldValue, this.moss);
	}

	@Column(name = "OssEU", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isOssEU() {
		return ossEU;
	}

	public void setOssEU(boolean ossEU) {
		boolean oldValue = this.ossEU;
		this.ossEU = ossEU;
		this.firePropertyChange("ossEU", oldValue, this.ossEU);
	}

	@Column(name = "OssMimoEU", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isOssMimoEU() {
		return ossMimoEU;
	}

	public void setOssMimoEU(boolean ossMimoEU) {
		boolean oldValue = this.ossMimoEU;
		this.ossMimoEU = ossMimoEU;
		this.firePropertyChange("ossMimoEU", oldValue, this.ossMimoEU);
	}

	@Column(name = "OssDovoz", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isOssDovoz() {
		return ossDovoz;
	}

	public void setOssDovoz(boolean ossDovoz) {
		boolean oldValue = this.ossDovoz;
		this.ossDovoz = ossDovoz;
		this.firePropertyChange("ossDovoz", oldValue, this.ossDovoz);
	}

	@Column(name = "OmezovatVyberStatu", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isOmezovatVyberStatu() {
		return omezovatVyberStatu;
	}

	public void setOmezovatVyberStatu(boolean omezovatVyberStatu) {
		boolean oldValue = this.omezovatVyberStatu;
		this.omezovatVyberStatu = omezovatVyberStatu;
		this.firePropertyChange("omezovatVyberStatu", oldValue, this.omezovatVyberStatu);
	}

	@Column(name = "Cinnost", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getCinnost() {
		return cinnost;
	}

	public void setCinnost(String cinnost) {
		String oldValue = this.cinnost;
		this.cinnost = cinnost;
		this.firePropertyChange("cinnost", oldValue, this.cinnost);
	}

	/**
	 * The fyzOs name and title fields are saved whatever the value of this flag. Clearing the flag
	 * does not clear them.
	 */
	@Column(name = "FyzOsoba", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	@Override
	public boolean isFyzOsoba() {
		return fyzOsoba;
	}

	public void setFyzOsoba(boolean fyzOsoba) {
		boolean oldValue = this.fyzOsoba;
		this.fyzOsoba = fyzOsoba;
		this.firePropertyChange("fyzOsoba", oldValue, this.fyzOsoba);
	}

	@Column(name = "FyzOsJmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	@Override
	public String getFyzOsJmeno() {
		return fyzOsJmeno;
	}

	public void setFyzOsJmeno(String fyzOsJmeno) {
		String oldValue = this.fyzOsJmeno;
		this.fyzOsJmeno = fyzOsJmeno;
		this.firePropertyChange("fyzOsJmeno", oldValue, this.fyzOsJmeno);
	}

	@Column(name = "FyzOsPrijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	@Override
	public String getFyzOsPrijmeni() {
		return fyzOsPrijmeni;
	}

	public void setFyzOsPrijmeni(String fyzOsPrijmeni) {
		String oldValue = this.fyzOsPrijmeni;
		this.fyzOsPrijmeni = fyzOsPrijmeni;
		this.firePropertyChange("fyzOsPrijmeni", oldValue, this.fyzOsPrijmeni);
	}

	@Column(name = "FyzOsTitul", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFyzOsTitul() {
		return fyzOsTitul;
	}

	public void setFyzOsTitul(String fyzOsTitul) {
		String oldValue = this.fyzOsTitul;
		this.fyzOsTitul = fyzOsTitul;
		this.firePropertyChange("fyzOsTitul", oldValue, this.fyzOsTitul);
	}

	@Column(name = "FyzOsTitulZa", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFyzOsTitulZa() {
		return fyzOsTitulZa;
	}

	public void setFyzOsTitulZa(String fyzOsTitulZa) {
		String oldValue = this.fyzOsTitulZa;
		this.fyzOsTitulZa = fyzOsTitulZa;
		this.firePropertyChange("fyzOsTitulZa", oldValue, this.fyzOsTitulZa);
	}

	@Column(name = "OprPostav", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOprPostav() {
		return oprPostav;
	}

	public void setOprPostav(String oprPostav) {
		String oldValue = this.oprPostav;
		this.oprPostav = oprPostav;
		this.firePropertyChange("oprPostav", oldValue, this.oprPostav);
	}

	@Column(name = "OprPrijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOprPrijmeni() {
		return oprPrijmeni;
	}

	public void setOprPrijmeni(String oprPrijmeni) {
		String oldValue = this.oprPrijmeni;
		this.oprPrijmeni = oprPrijmeni;
		this.firePropertyChange("oprPrijmeni", oldValue, this.oprPrijmeni);
	}

	@Column(name = "OprJmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOprJmeno() {
		return oprJmeno;
	}

	public void setOprJmeno(String oprJmeno) {
		String oldValue = this.oprJmeno;
		this.oprJmeno = oprJmeno;
		this.firePropertyChange("oprJmeno", oldValue, this.oprJmeno);
	}

	@Column(name = "PodpisPrik", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	@Override
	public boolean isPodpisPrik() {
		return podpisPrik;
	}

	public void setPodpisPrik(boolean podpisPrik) {
		boolean oldValue = this.podpisPrik;
		this.podpisPrik = podpisPrik;
		this.firePropertyChange("podpisPrik", oldValue, this.podpisPrik);
	}

	@Column(name = "PodvojUcto", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	@Override
	public boolean isPodvojUcto() {
		return podvojUcto;
	}

	public void setPodvojUcto(boolean podvojUcto) {
		boolean oldValue = this.podvojUcto;
		this.podvojUcto = podvojUcto;
		this.firePropertyChange("podvojUcto", oldValue, this.podvojUcto);
	}

	@Column(name = "Intrastat", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isIntrastat() {
		return intrastat;
	}

	public void setIntrastat(boolean intrastat) {
		boolean oldValue = this.intrastat;
		this.intrastat = intrastat;
		this.firePropertyChange("intrastat", oldValue, this.intrastat);
	}

	/**
	 * Primitive int with a not-null column and default 0, so "no value" and 0 cannot be told
	 * apart. splatDnyNakup below is a nullable Integer that can.
	 */
	@Column(name = "SplatDny", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getSplatDny() {
		return splatDny;
	}

	public void setSplatDny(int splatDny) {
		int oldValue = this.splatDny;
		this.splatDny = splatDny;
		this.firePropertyChange("splatDny", oldValue, this.splatDny);
	}

	/**
	 * Nullable integer column, so null stays distinct from 0 days.
	 */
	@Column(name = "SplatDnyNakup", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getSplatDnyNakup() {
		return splatDnyNakup;
	}

	public void setSplatDnyNakup(Integer splatDnyNakup) {
		Integer oldValue = this.splatDnyNakup;
		this.splatDnyNakup = splatDnyNakup;
		this.firePropertyChange("splatDnyNakup", oldValue, this.splatDnyNakup);
	}

	@Column(name = "PravFormaPodnik", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPravFormaPodnik() {
		return pravFormaPodnik;
	}

	public void setPravFormaPodnik(String pravFormaPodnik) {
		String oldValue = this.pravFormaPodnik;
		this.pravFormaPodnik = pravFormaPodnik;
		this.firePropertyChange("pravFormaPodnik", oldValue, this.pravFormaPodnik);
	}

	@Column(name = "ZobrLogoK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZobrLogoK() {
		return zobrLogoK;
	}

	public void setZobrLogoK(String zobrLogoK) {
		String oldValue = this.zobrLogoK;
		this.zobrLogoK = zobrLogoK;
		this.firePropertyChange("zobrLogoK", oldValue, this.zobrLogoK);
	}

	/**
	 * Not-null flag with default true, and also true in initDefaults. sklFifo below is false in
	 * both places.
	 */
	@Column(name = "SklUcto", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isSklUcto() {
		return sklUcto;
	}

	public void setSklUcto(boolean sklUcto) {
		boolean oldValue = this.sklUcto;
		this.sklUcto = sklUcto;
		this.firePropertyChange("sklUcto", oldValue, this.sklUcto);
	}

	@Column(name = "SklFifo", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSklFifo() {
		return sklFifo;
	}

	public void setSklFifo(boolean sklFifo) {
		boolean oldValue = this.sklFifo;
		this.sklFifo = sklFifo;
		this.firePropertyChange("sklFifo", oldValue, this.sklFifo);
	}

	@Column(name = "SklGenerovatPozadavky", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSklGenerovatPozadavky() {
		return sklGenerovatPozadavky;
	}

	public void setSklGenerovatPozadavky(boolean sklGenerovatPozadavky) {
		boolean oldValue = this.sklGenerovatPozadavky;
		this.sklGenerovatPozadavky = sklGenerovatPozadavky;
		this.firePropertyChange("sklGenerovatPozadavky", oldValue, this.sklGenerovatPozadavky);
	}

	@Column(name = "AdrKontrolovatFirmy", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isAdrKontrolovatFirmy() {
		return adrKontrolovatFirmy;
	}

	public void setAdrKontrolovatFirmy(boolean adrKontrolovatFirmy) {
		boolean oldValue = this.adrKontrolovatFirmy;
		this.adrKontrolovatFirmy = adrKontrolovatFirmy;
		this.firePropertyChange("adrKontrolovatFirmy", oldValue, this.adrKontrolovatFirmy);
	}

	@Column(name = "SklAktualNakupCena", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSklAktualNakupCena() {
		return sklAktualNakupCena;
	}

	public void setSklAktualNakupCena(boolean sklAktualNakupCena) {
		boolean oldValue = this.sklAktualNakupCena;
		this.sklAktualNakupCena = sklAktualNakupCena;
		this.firePropertyChange("sklAktualNakupCena", oldValue, this.sklAktualNakupCena);
	}

	@Column(name = "AutoZakazka", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutoZakazka() {
		return autoZakazka;
	}

	public void setAutoZakazka(boolean autoZakazka) {
		boolean oldValue = this.autoZakazka;
		this.autoZakazka = autoZakazka;
		this.firePropertyChange("autoZakazka", oldValue, this.autoZakazka);
	}

	@Column(name = "AvTranKod", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getAvTranKod() {
		return avTranKod;
	}

	public void setAvTranKod(String avTranKod) {
		String oldValue = this.avTranKod;
		this.avTranKod = avTranKod;
		this.firePropertyChange("avTranKod", oldValue, this.avTranKod);
	}

	@Column(name = "AvSmerKod", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getAvSmerKod() {
		return avSmerKod;
	}

	public void setAvSmerKod(String avSmerKod) {
		String oldValue = this.avSmerKod;
		this.avSmerKod = avSmerKod;
		this.firePropertyChange("avSmerKod", oldValue, this.avSmerKod);
	}

	/** Cesta k pokladnimu zarizeni */
	private String elPokExport;

	/** Cesta k vystupu pokladniho zarizeni */
	private String elPokImport;

	/** Cesta k INI souboru pro pokladni zarizeni */
	private String elPokIni;

	/** Doplnujici text */
	private String doplnText;

	/** Jazyk pro tisk 1 */
	private String jazyk1K;

	/** Jazyk pro tisk 2 */
	private String jazyk2K;

	/** Jazyk pro tisk 3 */
	private String jazyk3K;

	/** Jazyk pro tisk 4 */
	private String jazyk4K;

	/** Umisteni loga */
	private String logoPoziceK;

	/* Rezim rezervaci */
	private String rezimRezervaciK;

	/** Identifikátor firmy */
	private String firmaUUID;

	@Column(name = "ElPokExport", columnDefinition = "varchar (255)")
	public String getElPokExport() {
		return elPokExport;
	}

	public void setElPokExport(String elPokExport) {
		String oldValue = this.elPokExport;
		String newValue = elPokExport;
		this.elPokExport = elPokExport;
		firePropertyChange("elPokExport", oldValue, newValue);
	}

	@Column(name = "ElPokImport", columnDefinition = "varchar (255)")
	public String getElPokImport() {
		return elPokImport;
	}

	public void setElPokImport(String elPokImport) {
		String oldValue = this.elPokImport;
		String newValue = elPokImport;
		this.elPokImport = elPokImport;
		firePropertyChange("elPokImport", oldValue, newValue);
	}

	@Column(name = "ElPokIni", columnDefinition = "varchar (255)")
	public String getElPokIni() {
		return elPokIni;
	}

	public void setElPokIni(String elPokIni) {
		String oldValue = this.elPokIni;
		String newValue = elPokIni;
		this.elPokIni = elPokIni;
		firePropertyChange("elPokIni", oldValue, newValue);
	}

	/**
	 * Column KurzDualMena is numeric(10,6), allowing four integer digits and six decimals. So
	 * 25.123456 fits, 12345.0 does not, and 0.0000001 is cut to six places.
	 */
	@Column(name = "KurzDualMena", columnDefinition = "numeric (10,6) Default 0.0")
	public double getKurzDualMena() {
		return kurzDualMena;
	}

	public void setKurzDualMena(double kurzDualMena) {
		double oldValue = this.kurzDualMena;
		double newValue = kurzDualMena;
		this.kurzDualMena = kurzDualMena;
		firePropertyChange("kurzDualMena", oldValue, newValue);
	}

	/**
	 * Column DoplnText has type text, so unlike the varchar columns it has no length limit.
	 */
	@Column(name = "DoplnText", columnDefinition = "text")
	public String getDoplnText() {
		return doplnText;
	}

	public void setDoplnText(String doplnText) {
		String oldValue = this.doplnText;
		String newValue = doplnText;
		this.doplnText = doplnText;
		firePropertyChange("doplnText", oldValue, newValue);
	}

	/**
	 * Jazyk1K to Jazyk4K are four independent varchar(50) code slots. No ordering or uniqueness
	 * among them is enforced here.
	 */
	@Column(name = "Jazyk1K", columnDefinition = "varchar (50)")
	public String getJazyk1K() {
		return jazyk1K;
	}

	public void setJazyk1K(String jazyk1K) {
		String oldValue = this.jazyk1K;
		String newValue = jazyk1K;
		this.jazyk1K = jazyk1K;
		firePropertyChange("jazyk1K", oldValue, newValue);
	}

	@Column(name = "Jazyk2K", columnDefinition = "varchar (50)")
	public String getJazyk2K() {
		return jazyk2K;
	}

	public void setJazyk2K(String jazyk2K) {
		String oldValue = this.jazyk2K;
		String newValue = jazyk2K;
		this.jazyk2K = jazyk2K;
		firePropertyChange("jazyk2K", oldValue, newValue);
	}

	@Column(name = "Jazyk3K", columnDefinition = "varchar (50)")
	public String getJazyk3K() {
		return jazyk3K;
	}

	public void setJazyk3K(String jazyk3K) {
		String oldValue = this.jazyk3K;
		String newValue = jazyk3K;
		this.jazyk3K = jazyk3K;
		firePropertyChange("jazyk3K", oldValue, newValue);
	}

	@Column(name = "Jazyk4K", columnDefinition = "varchar (50)")
	public String getJazyk4K() {
		return jazyk4K;
	}

	public void setJazyk4K(String jazyk4K) {
		String oldValue = this.jazyk4K;
		String newValue = jazyk4K;
		this.jazyk4K = jazyk4K;
		firePropertyChange("jazyk4K", oldValue, newValue);
	}

	@Column(name = "LogoPoziceK", columnDefinition = "varchar (50)")
	public String getLogoPoziceK() {
		return logoPoziceK;
	}

	public void setLogoPoziceK(String logoPoziceK) {
		String oldValue = this.logoPoziceK;
		String newValue = logoPoziceK;
		this.logoPoziceK = logoPoziceK;
		firePropertyChange("logoPoziceK", oldValue, newValue);
	}

	/**
	 * Column RezimRezervaciK is varchar(50) not null, with no column default and no value in
	 * initDefaults. A new instance must receive a value through setRezimRezervaciK before it is
	 * saved.
	 */
	@Column(name = "RezimRezervaciK", nullable = false, columnDefinition = "varchar (50) not null")
	public String getRezimRezervaciK() {
		return rezimRezervaciK;
	}

	public void setRezimRezervaciK(String rezimRezervaciK) {
		String oldValue = this.rezimRezervaciK;
		String newValue = rezimRezervaciK;
		this.rezimRezervaciK = rezimRezervaciK;
		firePropertyChange("rezimRezervaciK", oldValue, newValue);
	}

	/**
	 * Interface getter for a not-null flag with default false. The value is set only through
	 * setPostMigrace.
	 */
	@Override
	@Column(name = "PostMigrace", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isPostMigrace() {
		return postMigrace;
	}

	public void setPostMigrace(boolean postMigrace) {
		boolean oldValue = this.postMigrace;
		boolean newValue = postMigrace;
		this.postMigrace = postMigrace;
		firePropertyChange("postMigrace", oldValue, newValue);
	}

	/**
	 * Column FirmaUUID is varchar(50) and nullable. The class stores whatever string it is given
	 * and generates none itself.
	 */
	@Override
	@Column(name = "FirmaUUID", columnDefinition = "varchar (50)")
	public String getFirmaUUID() {
		return firmaUUID;
	}

	public void setFirmaUUID(String firmaUUID) {
		String oldValue = this.firmaUUID;
		String newValue = firmaUUID;
		this.firmaUUID = firmaUUID;
		firePropertyChange("firmaUUID", oldValue, newValue);
	}

	/**
	 * Not-null flag with default false, and also false in initDefaults. rezimRezervaciK is stored
	 * separately and is not derived from it.
	 */
	@Column(name = "RezervovatZapor", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isRezervovatZapor() {
		return rezervovatZapor;
	}

	public void setRezervovatZapor(boolean rezervovatZapor) {
		boolean oldValue = this.rezervovatZapor;
		boolean newValue = rezervovatZapor;
		this.rezervovatZapor = rezervovatZapor;
		firePropertyChange("rezervovatZapor", oldValue, newValue);
	}

	/**
	 * The zastupce fields are independent nullable columns. zastupceTypK allows 50 characters, and
	 * the name, code, Ic and EvCislo fields allow 255.
	 */
	@Column(name = "ZastupceTypK", columnDefinition = "varchar (50)")
	public String getZastupceTypK() {
		return zastupceTypK;
	}

	public void setZastupceTypK(String zastupceTypK) {
		String oldValue = this.zastupceTypK;
		String newValue = zastupceTypK;
		this.zastupceTypK = zastupceTypK;
		firePropertyChange("zastupceTypK", oldValue, newValue);
	}

	@Column(name = "ZastupceKod", columnDefinition = "varchar (255)")
	public String getZastupceKod() {
		return zastupceKod;
	}

	public void setZastupceKod(String zastupceKod) {
		String oldValue = this.zastupceKod;
		String newValue = zastupceKod;
		this.zastupceKod = zastupceKod;
		firePropertyChange("zastupceKod", oldValue, newValue);
	}

	@Column(name = "ZastupceNazev", columnDefinition = "varchar (255)")
	public String getZastupceNazev() {
		return zastupceNazev;
	}

	public void setZastupceNazev(String zastupceNazev) {
		String oldValue = this.zastupceNazev;
		String newValue = zastupceNazev;
		this.zastupceNazev = zastupceNazev;
		firePropertyChange("zastupceNazev", oldValue, newValue);
	}

	@Column(name = "ZastupceIc", columnDefinition = "varchar (255)")
	public String getZastupceIc() {
		return zastupceIc;
	}

	public void setZastupceIc(String zastupceIc) {
		String oldValue = this.zastupceIc;
		String newValue = zastupceIc;
		this.zastupceIc = zastupceIc;
		firePropertyChange("zastupceIc", oldValue, newValue);
	}

	@Column(name = "ZastupcePrijmeni", columnDefinition = "varchar (255)")
	public String getZastupcePrijmeni() {
		return zastupcePrijmeni;
	}

	public void setZastupcePrijmeni(String zastupcePrijmeni) {
		String oldValue = this.zastupcePrijmeni;
		String newValue = zastupcePrijmeni;
		this.zastupcePrijmeni = zastupcePrijmeni;
		firePropertyChange("zastupcePrijmeni", oldValue, newValue);
	}

	@Column(name = "ZastupceJmeno", columnDefinition = "varchar (255)")
	public String getZastupceJmeno() {
		return zastupceJmeno;
	}

	public void setZastupceJmeno(String zastupceJmeno) {
		String oldValue = this.zastupceJmeno;
		String newValue = zastupceJmeno;
		this.zastupceJmeno = zastupceJmeno;
		firePropertyChange("zastupceJmeno", oldValue, newValue);
	}

	/**
	 * Column ZastupceDatNar has type date, so only the day part survives. The setter stores the
	 * caller's Calendar object without copying it.
	 */
	@Column(name = "ZastupceDatNar", columnDefinition = "date")
	public Calendar getZastupceDatNar() {
		return zastupceDatNar;
	}

	public void setZastupceDatNar(Calendar zastupceDatNar) {
		Calendar oldValue = this.zastupceDatNar;
		Calendar newValue = zastupceDatNar;
		this.zastupceDatNar = zastupceDatNar;
		firePropertyChange("zastupceDatNar", oldValue, newValue);
	}

	@Column(name = "ZastupceEvCislo", columnDefinition = "varchar (255)")
	public String getZastupceEvCislo() {
		return zastupceEvCislo;
	}

	public void setZastupceEvCislo(String zastupceEvCislo) {
		String oldValue = this.zastupceEvCislo;
		String newValue = zastupceEvCislo;
		this.zastupceEvCislo = zastupceEvCislo;
		firePropertyChange("zastupceEvCislo", oldValue, newValue);
	}

	/**
	 * Column MzdDnuDovolAbs is numeric(10,6) with default 0.0, and initDefaults also sets it to
	 * 0.00. It is saved regardless of mzdKratitDovolAbs.
	 */
	@Column(name = "MzdDnuDovolAbs", columnDefinition = "numeric (10,6) Default 0.0")
	public double getMzdDnuDovolAbs() {
		return mzdDnuDovolAbs;
	}

	public void setMzdDnuDovolAbs(double mzdDnuDovolAbs) {
		double oldValue = this.mzdDnuDovolAbs;
		double newValue = mzdDnuDovolAbs;
		this.mzdDnuDovolAbs = mzdDnuDovolAbs;
		firePropertyChange("mzdDnuDovolAbs", oldValue, newValue);
	}

	@Column(name = "MzdKratitDovolAbs", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isMzdKratitDovolAbs() {
		return mzdKratitDovolAbs;
	}

	public void setMzdKratitDovolAbs(boolean mzdKratitDovolAbs) {
		boolean oldValue = this.mzdKratitDovolAbs;
		boolean newValue = mzdKratitDovolAbs;
		this.mzdKratitDovolAbs = mzdKratitDovolAbs;
		firePropertyChange("mzdKratitDovolAbs", oldValue, newValue);
	}

	@Column(name = "MzdPenzPrip", nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isMzdPenzPrip() {
		return mzdPenzPrip;
	}

	public void setMzdPenzPrip(boolean mzdPenzPrip) {
		boolean oldValue = this.mzdPenzPrip;
		boolean newValue = mzdPenzPrip;
		this.mzdPenzPrip = mzdPenzPrip;
		firePropertyChange("mzdPenzPrip", oldValue, newValue);
	}

	/**
	 * Column MzdPenzPripProc is numeric(10,6) with default 0.0. The value is kept even when
	 * mzdPenzPrip is false.
	 */
	@Column(name = "MzdPenzPripProc", columnDefinition = "numeric (10,6) Default 0.0")
	public double getMzdPenzPripProc() {
		return mzdPenzPripProc;
	}

	public void setMzdPenzPripProc(double mzdPenzPripProc) {
		double oldValue = this.mzdPenzPripProc;
		double newValue = mzdPenzPripProc;
		this.mzdPenzPripProc = mzdPenzPripProc;
		firePropertyChange("mzdPenzPripProc", oldValue, newValue);
	}

	/**
	 * Nullable integer column with no default, so unlike the other shift figures it stays null
	 * until set.
	 */
	@Column(name = "MzdSmenyDnuTydne", columnDefinition = "integer")
	public Integer getMzdSmenyDnuTydne() {
		return mzdSmenyDnuTydne;
	}

	public void setMzdSmenyDnuTydne(Integer mzdSmenyDnuTydne) {
		Integer oldValue = this.mzdSmenyDnuTydne;
		Integer newValue = mzdSmenyDnuTydne;
		this.mzdSmenyDnuTydne = mzdSmenyDnuTydne;
		firePropertyChange("mzdSmenyDnuTydne", oldValue, newValue);
	}

	/**
	 * Column MzdSmenyHodinDenne is numeric(6,2), allowing up to 9999.99 with two decimals, and
	 * defaults to 0.0.
	 */
	@Column(name = "MzdSmenyHodinDenne", columnDefinition = "numeric (6,2) Default 0.0")
	public double getMzdSmenyHodinDenne() {
		return mzdSmenyHodinDenne;
	}

	public void setMzdSmenyHodinDenne(double mzdSmenyHodinDenne) {
		double oldValue = this.mzdSmenyHodinDenne;
		double newValue = mzdSmenyHodinDenne;
		this.mzdSmenyHodinDenne = mzdSmenyHodinDenne;
		firePropertyChange("mzdSmenyHodinDenne", oldValue, newValue);
	}

	@Column(name = "MzdSmenyPocPracDoby", columnDefinition = "numeric (6,2) Default 0.0")
	public double getMzdSmenyPocPracDoby() {
		return mzdSmenyPocPracDoby;
	}

	public void setMzdSmenyPocPracDoby(double mzdSmenyPocPracDoby) {
		double oldValue = this.mzdSmenyPocPracDoby;
		double newValue = mzdSmenyPocPracDoby;
		this.mzdSmenyPocPracDoby = mzdSmenyPocPracDoby;
		firePropertyChange("mzdSmenyPocPracDoby", oldValue, newValue);
	}

	/**
	 * This column has Default true but no not-null clause. initDefaults sets the field to true to
	 * match.
	 */
	@Column(name = "MzdSmenySvatkyPrum", columnDefinition = "boolean Default true")
	public boolean isMzdSmenySvatkyPrum() {
		return mzdSmenySvatkyPrum;
	}

	public void setMzdSmenySvatkyPrum(boolean mzdSmenySvatkyPrum) {
		boolean oldValue = this.mzdSmenySvatkyPrum;
		boolean newValue = mzdSmenySvatkyPrum;
		this.mzdSmenySvatkyPrum = mzdSmenySvatkyPrum;
		firePropertyChange("mzdSmenySvatkyPrum", oldValue, newValue);
	}

	@Column(name = "MzdNemocProplatAuto", columnDefinition = "boolean Default true")
	public boolean isMzdNemocProplatAuto() {
		return mzdNemocProplatAuto;
	}

	public void setMzdNemocProplatAuto(boolean mzdNemocProplatAuto) {
		boolean oldValue = this.mzdNemocProplatAuto;
		boolean newValue = mzdNemocProplatAuto;
		this.mzdNemocProplatAuto = mzdNemocProplatAuto;
		firePropertyChange("mzdNemocProplatAuto", oldValue, newValue);
	}

	@Column(name = "MzdNemocProplatVarov", columnDefinition = "boolean Default false")
	public boolean isMzdNemocProplatVarov() {
		return mzdNemocProplatVarov;
	}

	public void setMzdNemocProplatVarov(boolean mzdNemocProplatVarov) {
		boolean oldValue = this.mzdNemocProplatVarov;
		boolean newValue = mzdNemocProplatVarov;
		this.mzdNemocProplatVarov = mzdNemocProplatVarov;
		firePropertyChange("mzdNemocProplatVarov", oldValue, newValue);
	}

	@Column(name = "MzdRefundNahrNemoc", columnDefinition = "boolean Default false")
	public boolean isMzdRefundNahrNemoc() {
		return mzdRefundNahrNemoc;
	}

	public void setMzdRefundNahrNemoc(boolean mzdRefundNahrNemoc) {
		boolean oldValue = this.mzdRefundNahrNemoc;
		boolean newValue = mzdRefundNahrNemoc;
		this.mzdRefundNahrNemoc = mzdRefundNahrNemoc;
		firePropertyChange("mzdRefundNahrNemoc", oldValue, newValue);
	}

	@Column(name = "MzdIspvOkres", columnDefinition = "varchar (20)")
	public String getMzdIspvOkres() {
		return mzdIspvOkres;
	}

	public void setMzdIspvOkres(String mzdIspvOkres) {
		String oldValue = this.mzdIspvOkres;
		String newValue = mzdIspvOkres;
		this.mzdIspvOkres = mzdIspvOkres;
		firePropertyChange("mzdIspvOkres", oldValue, newValue);
	}

	/**
	 * Column MzdPromilePovPojisteni is numeric(6,2) with default 0.0, so only two decimals are
	 * kept.
	 */
	@Column(name = "MzdPromilePovPojisteni", columnDefinition = "numeric (6,2) Default 0.0")
	public double getMzdPromilePovPojisteni() {
		return mzdPromilePovPojisteni;
	}

	public void setMzdPromilePovPojisteni(double mzdPromilePovPojisteni) {
		double oldValue = this.mzdPromilePovPojisteni;
		double newValue = mzdPromilePovPojisteni;
		this.mzdPromilePovPojisteni = mzdPromilePovPojisteni;
		firePropertyChange("mzdPromilePovPojisteni", oldValue, newValue);
	}

	/**
	 * Unlike the neighbouring numeric(6,2) columns, MzdProcentoKurzarbeit is declared not null,
	 * with default 0.0.
	 */
	@Column(name = "MzdProcentoKurzarbeit", nullable = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getMzdProcentoKurzarbeit() {
		return mzdProcentoKurzarbeit;
	}

	public void setMzdProcentoKurzarbeit(double mzdProcentoKurzarbeit) {
		double oldValue = this.mzdProcentoKurzarbeit;
		double newValue = mzdProcentoKurzarbeit;
		this.mzdProcentoKurzarbeit = mzdProcentoKurzarbeit;
		firePropertyChange("mzdProcentoKurzarbeit", oldValue, newValue);
	}

	/**
	 * The mzdSplat values are nullable integers with no default, so an unset value stays null
	 * instead of 0.
	 */
	@Column(name = "MzdSplatSocPoj", columnDefinition = "integer")
	public Integer getMzdSplatSocPoj() {
		return mzdSplatSocPoj;
	}

	public void setMzdSplatSocPoj(Integer mzdSplatSocPoj) {
		Integer oldValue = this.mzdSplatSocPoj;
		Integer newValue = mzdSplatSocPoj;
		this.mzdSplatSocPoj = mzdSplatSocPoj;
		firePropertyChange("mzdSplatSocPoj", oldValue, newValue);
	}

	@Column(name = "MzdSplatZdravPoj", columnDefinition = "integer")
	public Integer getMzdSplatZdravPoj() {
		return mzdSplatZdravPoj;
	}

	public void setMzdSplatZdravPoj(Integer mzdSplatZdravPoj) {
		Integer oldValue = this.mzdSplatZdravPoj;
		Integer newValue = mzdSplatZdravPoj;
		this.mzdSplatZdravPoj = mzdSplatZdravPoj;
		firePropertyChange("mzdSplatZdravPoj", oldValue, newValue);
	}

	@Column(name = "MzdSplatDanZal", columnDefinition = "integer")
	public Integer getMzdSplatDanZal() {
		return mzdSplatDanZal;
	}

	public void setMzdSplatDanZal(Integer mzdSplatDanZal) {
		Integer oldValue = this.mzdSplatDanZal;
		Integer newValue = mzdSplatDanZal;
		this.mzdSplatDanZal = mzdSplatDanZal;
		firePropertyChange("mzdSplatDanZal", oldValue, newValue);
	}

	@Column(name = "MzdSplatDanSra", columnDefinition = "integer")
	public Integer getMzdSplatDanSra() {
		return mzdSplatDanSra;
	}

	public void setMzdSplatDanSra(Integer mzdSplatDanSra) {
		Integer oldValue = this.mzdSplatDanSra;
		Integer newValue = mzdSplatDanSra;
		this.mzdSplatDanSra = mzdSplatDanSra;
		firePropertyChange("mzdSplatDanSra", oldValue, newValue);
	}

	@Column(name = "MzdSplatDanRez", columnDefinition = "integer")
	public Integer getMzdSplatDanRez() {
		return mzdSplatDanRez;
	}

	public void setMzdSplatDanRez(Integer mzdSplatDanRez) {
		Integer oldValue = this.mzdSplatDanRez;
		Integer newValue = mzdSplatDanRez;
		this.mzdSplatDanRez = mzdSplatDanRez;
		firePropertyChange("mzdSplatDanRez", oldValue, newValue);
	}

    /**
     * Column MzdSplatDobirka is a nullable integer. The setter fires with the argument itself,
     * which is the same value just stored.
     */
    @Column(name = "MzdSplatDobirka", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getMzdSplatDobirka() {
        return this.mzdSplatDobirka;
    }

    public void setMzdSplatDobirka(Integer mzdSplatDobirka) {
        Integer oldValue = this.mzdSplatDobirka;
        this.mzdSplatDobirka = mzdSplatDobirka;
        firePropertyChange("mzdSplatDobirka", oldValue, mzdSplatDobirka);
    }

    @Column(name = "MzdSplatPrispevky", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getMzdSplatPrispevky() {
        return this.mzdSplatPrispevky;
    }

    public void setMzdSplatPrispevky(Integer mzdSplatPrispevky) {
        Integer oldValue = this.mzdSplatPrispevky;
        this.mzdSplatPrispevky = mzdSplatPrispevky;
        firePropertyChange("mzdSplatPrispevky", oldValue, mzdSplatPrispevky);
    }

    @Column(name = "MzdTydenPracDobaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMzdTydenPracDobaK() {
        return this.mzdTydenPracDobaK;
    }

    public void setMzdTydenPracDobaK(String value) {
        String oldValue = this.mzdTydenPracDobaK;
        this.mzdTydenPracDobaK = value;
        firePropertyChange("mzdTydenPracDobaK", oldValue, value);
    }

    /**
     * Column MzdFondSta is numeric(6,2) with default 0.0. It is declared nullable but held in a
     * primitive double, which initDefaults sets to 0.00.
     */
    @Column(name = "MzdFondSta", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
    public double getMzdFondSta() {
        return this.mzdFondSta;
    }

    public void setMzdFondSta(double mzdFondSta) {
        double oldValue = this.mzdFondSta;
        this.mzdFondSta = mzdFondSta;
        firePropertyChange("mzdFondSta", oldValue, mzdFondSta);
    }

    /**
     * denniKurzK and rocniKurzK are separate nullable varchar(50) codes, and neither is derived
     * from the other.
     */
    @Column(name = "DenniKurzK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getDenniKurzK() {
        return this.denniKurzK;
    }

    public void setDenniKurzK(String value) {
        String oldValue = this.denniKurzK;
        this.denniKurzK = value;
        firePropertyChange("denniKurzK", oldValue, value);
    }

    @Column(name = "RocniKurzK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getRocniKurzK() {
        return this.rocniKurzK;
    }

    public void setRocniKurzK(String value) {
        String oldValue = this.rocniKurzK;
        this.rocniKurzK = value;
        firePropertyChange("rocniKurzK", oldValue, value);
    }

    // --- 'jakyTyp' sloupce ---

    @Column(name = "JakyTypFavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypFavK() {
        return this.jakyTypFavK;
    }

    public void setJakyTypFavK(String value) {
        String oldValue = this.jakyTypFavK;
        this.jakyTypFavK = value;
        firePropertyChange("jakyTypFavK", oldValue, value);
    }

    @Column(name = "JakyTypPhlK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypPhlK() {
        return this.jakyTypPhlK;
    }

    public void setJakyTypPhlK(String value) {
        String oldValue = this.jakyTypPhlK;
        this.jakyTypPhlK = value;
        firePropertyChange("jakyTypPhlK", oldValue, value);
    }

    @Column(name = "JakyTypFapK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypFapK() {
        return this.jakyTypFapK;
    }

    public void setJakyTypFapK(String value) {
        String oldValue = this.jakyTypFapK;
        this.jakyTypFapK = value;
        firePropertyChange("jakyTypFapK", oldValue, value);
    }

    @Column(name = "JakyTypZavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypZavK() {
        return this.jakyTypZavK;
    }

    public void setJakyTypZavK(String value) {
        String oldValue = this.jakyTypZavK;
        this.jakyTypZavK = value;
        firePropertyChange("jakyTypZavK", oldValue, value);
    }

    @Column(name = "JakyTypIntK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypIntK() {
        return this.jakyTypIntK;
    }

    public void setJakyTypIntK(String value) {
        String oldValue = this.jakyTypIntK;
        this.jakyTypIntK = value;
        firePropertyChange("jakyTypIntK", oldValue, value);
    }

    @Column(name = "JakyTypPppK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypPppK() {
        return this.jakyTypPppK;
    }

    public void setJakyTypPppK(String value) {
        String oldValue = this.jakyTypPppK;
        this.jakyTypPppK = value;
        firePropertyChange("jakyTypPppK", oldValue, value);
    }

    @Column(name = "JakyTypNavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypNavK() {
        return this.jakyTypNavK;
    }

    public void setJakyTypNavK(String value) {
        String oldValue = this.jakyTypNavK;
        this.jakyTypNavK = value;
        firePropertyChange("jakyTypNavK", oldValue, value);
    }

    @Column(name = "JakyTypObpK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypObpK() {
        return this.jakyTypObpK;
    }

    public void setJakyTypObpK(String value) {
        String oldValue = this.jakyTypObpK;
        this.jakyTypObpK = value;
        firePropertyChange("jakyTypObpK", oldValue, value);
    }

    @Column(name = "JakyTypPpvK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypPpvK() {
        return this.jakyTypPpvK;
    }

    public void setJakyTypPpvK(String value) {
        String oldValue = this.jakyTypPpvK;
        this.jakyTypPpvK = value;
        firePropertyChange("jakyTypPpvK", oldValue, value);
    }

    @Column(name = "JakyTypNapK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypNapK() {
        return this.jakyTypNapK;
    }

    public void setJakyTypNapK(String value) {
        String oldValue = this.jakyTypNapK;
        this.jakyTypNapK = value;
        firePropertyChange("jakyTypNapK", oldValue, value);
    }

    @Column(name = "JakyTypObvK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypObvK() {
        return this.jakyTypObvK;
    }

    public void setJakyTypObvK(String value) {
        String oldValue = this.jakyTypObvK;
        this.jakyTypObvK = value;
        firePropertyChange("jakyTypObvK", oldValue, value);
    }

    @Column(name = "JakyTypSklK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypSklK() {
        return this.jakyTypSklK;
    }

    public void setJakyTypSklK(String value) {
        String oldValue = this.jakyTypSklK;
        this.jakyTypSklK = value;
        firePropertyChange("jakyTypSklK", oldValue, value);
    }

    @Column(name = "JakyTypBanK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypBanK() {
        return this.jakyTypBanK;
    }

    public void setJakyTypBanK(String value) {
        String oldValue = this.jakyTypBanK;
        this.jakyTypBanK = value;
        firePropertyChange("jakyTypBanK", oldValue, value);
    }

    @Column(name = "JakyTypPokK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getJakyTypPokK() {
        return this.jakyTypPokK;
    }

    public void setJakyTypPokK(String value) {
        String oldValue = this.jakyTypPokK;
        this.jakyTypPokK = value;
        firePropertyChange("jakyTypPokK", oldValue, value);
    }

    @Column(name = "PrepocetCenK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPrepocetCenK() {
        return this.prepocetCenK;
    }

    public void setPrepocetCenK(String value) {
        String oldValue = this.prepocetCenK;
        this.prepocetCenK = value;
        firePropertyChange("prepocetCenK", oldValue, value);
    }

    // --- booleany ---

    @Column(name = "ManualCisDokl", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isManualCisDokl() {
        return this.manualCisDokl;
    }

    public void setManualCisDokl(boolean manualCisDokl) {
        boolean oldValue = this.manualCisDokl;
        this.manualCisDokl = manualCisDokl;
        firePropertyChange("manualCisDokl", oldValue, manualCisDokl);
    }

    @Column(name = "ParovaniOtoceniUhrady", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isParovaniOtoceniUhrady() {
        return this.parovaniOtoceniUhrady;
    }

    /**
     * The parameter here is named value, but the event name parovaniOtoceniUhrady identifies the
     * property.
     */
    public void setParovaniOtoceniUhrady(boolean value) {
        boolean oldValue = this.parovaniOtoceniUhrady;
        this.parovaniOtoceniUhrady = value;
        firePropertyChange("parovaniOtoceniUhrady", oldValue, value);
    }

    @Column(name = "PrenFirStred", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isPrenFirStred() {
        return this.prenFirStred;
    }

    public void setPrenFirStred(boolean value) {
        boolean oldValue = this.prenFirStred;
        this.prenFirStred = value;
        firePropertyChange("prenFirStred", oldValue, value);
    }

    @Column(name = "OdpocNeuhrZalFav", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOdpocNeuhrZalFav() {
        return this.odpocNeuhrZalFav;
    }

    public void setOdpocNeuhrZalFav(boolean odpocNeuhrZalFav) {
        boolean oldValue = this.odpocNeuhrZalFav;
        this.odpocNeuhrZalFav = odpocNeuhrZalFav;
        firePropertyChange("odpocNeuhrZalFav", oldValue, odpocNeuhrZalFav);
    }

    @Column(name = "OdpocNeuhrZalFap", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOdpocNeuhrZalFap() {
        return this.odpocNeuhrZalFap;
    }

    public void setOdpocNeuhrZalFap(boolean value) {
        boolean oldValue = this.odpocNeuhrZalFap;
        this.odpocNeuhrZalFap = value;
        firePropertyChange("odpocNeuhrZalFap", oldValue, value);
    }

    @Column(name = "ZaokrNulovaSazba", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZaokrNulovaSazba() {
        return this.zaokrNulovaSazba;
    }

    public void setZaokrNulovaSazba(boolean value) {
        boolean oldValue = this.zaokrNulovaSazba;
        this.zaokrNulovaSazba = value;
        firePropertyChange("zaokrNulovaSazba", oldValue, value);
    }

    @Column(name = "EanRealizaceObj", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEanRealizaceObj() {
        return this.eanRealizaceObj;
    }

    public void setEanRealizaceObj(boolean value) {
        boolean oldValue = this.eanRealizaceObj;
        this.eanRealizaceObj = value;
        firePropertyChange("eanRealizaceObj", oldValue, value);
    }

    @Column(name = "EanTvorbaFak", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEanTvorbaFak() {
        return this.eanTvorbaFak;
    }

    public void setEanTvorbaFak(boolean value) {
        boolean oldValue = this.eanTvorbaFak;
        this.eanTvorbaFak = value;
        firePropertyChange("eanTvorbaFak", oldValue, value);
    }

    @Column(name = "EanTvorbaSkl", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEanTvorbaSkl() {
        return this.eanTvorbaSkl;
    }

    public void setEanTvorbaSkl(boolean value) {
        boolean oldValue = this.eanTvorbaSkl;
        this.eanTvorbaSkl = value;
        firePropertyChange("eanTvorbaSkl", oldValue, value);
    }

    // --- NACE ---

    @Column(name = "Nace", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNace() {
        return this.nace;
    }

    /**
     * Column Nace is varchar(255) and nullable. The code is stored as given.
     */
    public void setNace(String value) {
        String oldValue = this.nace;
        this.nace = value;
        firePropertyChange("nace", oldValue, value);
    }

    // --- ostatni ---

    @Column(name = "OsobUpravaDph", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOsobUpravaDph() {
        return this.osobUpravaDph;
    }

    /**
     * Not-null flag with default false. tdOsUpravaPrijem and tdOsUpravaVydej are separate links
     * and are not cleared when this flag changes.
     */
    public void setOsobUpravaDph(boolean osobUpravaDph) {
        boolean oldValue = this.osobUpravaDph;
        this.osobUpravaDph = osobUpravaDph;
        firePropertyChange("osobUpravaDph", oldValue, osobUpravaDph);
    }

    /**
     * Not-null varchar(50) getter. It returns null on a new instance until setFapDatProDuzpUctoK
     * is called, because initDefaults does not seed it.
     */
    @Column(name = "FapDatProDuzpUctoK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getFapDatProDuzpUctoK() {
        return this.fapDatProDuzpUctoK;
    }

    public void setFapDatProDuzpUctoK(String value) {
        String oldValue = this.fapDatProDuzpUctoK;
        this.fapDatProDuzpUctoK = value;
        firePropertyChange("fapDatProDuzpUctoK", oldValue, value);
    }

    // --- EET ---

    @Column(name = "EetProvozovna", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getEetEvidJednotka() {
        return this.eetEvidJednotka;
    }

    /**
     * Fires under the name eetEvidJednotka, not under the column name EetProvozovna. Listeners
     * must subscribe to eetEvidJednotka, including those that read the deprecated
     * getEetProvozovna.
     */
    public void setEetEvidJednotka(Integer value) {
        Integer oldValue = this.eetEvidJednotka;
        this.eetEvidJednotka = value;
        firePropertyChange("eetEvidJednotka", oldValue, value);
    }

    /**
     * Column EetLimit is numeric(6,2), so the largest storable value is 9999.99. Null is kept as
     * null, not turned into 0.
     */
    @Column(name = "EetLimit", nullable = true, unique = false, columnDefinition = "numeric (6,2)")
    public Double getEetLimit() {
        return this.eetLimit;
    }

    public void setEetLimit(Double value) {
        Double oldValue = this.eetLimit;
        this.eetLimit = value;
        firePropertyChange("eetLimit", oldValue, value);
    }

    @Column(name = "EetTypK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getEetTypK() {
        return this.eetTypK;
    }

    public void setEetTypK(String value) {
        String oldValue = this.eetTypK;
        this.eetTypK = value;
        firePropertyChange("eetTypK", oldValue, value);
    }

    @Column(name = "EetModK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getEetModK() {
        return this.eetModK;
    }

    public void setEetModK(String value) {
        String oldValue = this.eetModK;
        this.eetModK = value;
        firePropertyChange("eetModK", oldValue, value);
    }

    // --- AutoSendMail ---

    @Column(name = "AutoSendMailModK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getAutoSendMailModK() {
        return this.autoSendMailModK;
    }

    public void setAutoSendMailModK(String value) {
        String oldValue = this.autoSendMailModK;
        this.autoSendMailModK = value;
        firePropertyChange("autoSendMailModK", oldValue, value);
    }

    /**
     * Column AutoSendMailBccEmail is varchar(255) and nullable. The value is not checked against
     * autoSendMailModK.
     */
    @Column(name = "AutoSendMailBccEmail", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getAutoSendMailBccEmail() {
        return this.autoSendMailBccEmail;
    }

    public void setAutoSendMailBccEmail(String value) {
        String oldValue = this.autoSendMailBccEmail;
        this.autoSendMailBccEmail = value;
        firePropertyChange("autoSendMailBccEmail", oldValue, value);
    }

    // --- web ---

    @Column(name = "ZobrazWebModK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZobrazWebModK() {
        return this.zobrazWebModK;
    }

    public void setZobrazWebModK(String value) {
        String oldValue = this.zobrazWebModK;
        this.zobrazWebModK = value;
        firePropertyChange("zobrazWebModK", oldValue, value);
    }

    /**
     * Not-null flag with default false, and also false in initDefaults.
     */
    @Column(name = "SifrovaniPdf", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSifrovaniPdf() {
        return this.sifrovaniPdf;
    }

    public void setSifrovaniPdf(boolean value) {
        boolean oldValue = this.sifrovaniPdf;
        this.sifrovaniPdf = value;
        firePropertyChange("sifrovaniPdf", oldValue, value);
    }

    /**
     * insertable = false and updatable = false mean Hibernate never writes this column. Inserts
     * get the database default 0, and later values come only from the database when the row is
     * loaded.
     */
    @Column(name = "VersionForCaching", nullable = false, unique = false, columnDefinition = "integer not null Default 0", insertable = false, updatable = false)
    public int getVersionForCaching() {
        return this.versionForCaching;
    }

    /**
     * Changes only the in-memory value and fires an event. The new value is never saved, and the
     * next load replaces it.
     */
    public void setVersionForCaching(int versionForCaching) {
        int oldValue = this.versionForCaching;
        this.versionForCaching = versionForCaching;
        firePropertyChange("versionForCaching", oldValue, versionForCaching);
    }

    /**
     * Column NastaveniFlexiApp has type text, so it has no length limit. The class stores the
     * string without parsing it.
     */
    @Column(name = "NastaveniFlexiApp", nullable = true, unique = false, columnDefinition = "text")
    public String getNastaveniFlexiApp() {
        return this.nastaveniFlexiApp;
    }

    /**
     * Sets attribute value.
     *
     * @param nastaveniFlexiApp attribute value
     */
    public void setNastaveniFlexiApp(final java.lang.String nastaveniFlexiApp) {
        final java.lang.String oldValue = this.nastaveniFlexiApp;
        this.nastaveniFlexiApp = nastaveniFlexiApp;
        firePropertyChange("nastaveniFlexiApp", oldValue, nastaveniFlexiApp);
    }


    /**
     * Not-null flag with default false, matching initDefaults.
     */
    @Column(name = "ZpracovaniGdpr", unique = false, nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isZpracovaniGdpr() {
        return zpracovaniGdpr;
    }

    /**
     * Sets attribute value.
     *
     * @param zpracovaniGdpr attribute value
     */
    public void setZpracovaniGdpr(final boolean zpracovaniGdpr) {
        final boolean oldValue = this.zpracovaniGdpr;
        this.zpracovaniGdpr = zpracovaniGdpr;
        firePropertyChange("zpracovaniGdpr", oldValue, zpracovaniGdpr);
    }

	/**
	 * Not-null flag with default false, matching initDefaults.
	 */
	@Column(name = "PolozkyCenikObrazky", unique = false, nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isPolozkyCenikObrazky() {
		return polozkyCenikObrazky;
	}

	/**
	 * Sets attribute value.
	 *
	 * @param polozkyCenikObrazky attribute value
	 */
	public void setPolozkyCenikObrazky(final boolean polozkyCenikObrazky) {
		final boolean oldValue = this.polozkyCenikObrazky;
		this.polozkyCenikObrazky = polozkyCenikObrazky;
		firePropertyChange("polozkyCenikObrazky", oldValue, polozkyCenikObrazky);
	}

    /**
     * Column DatZacNovelyZdph19 is date not null with no column default, and initDefaults leaves
     * it null. A value must be set before saving, and only its day part is stored.
     */
    @Column(name = "DatZacNovelyZdph19", unique = false, nullable = false, columnDefinition = "date not null")
    public Calendar getDatZacNovelyZdph19() {
        return datZacNovelyZdph19;
    }

    /**
     * Sets attribute value.
     *
     * @param datZacNovelyZdph19 attribute value
     */
    public void setDatZacNovelyZdph19(final Calendar datZacNovelyZdph19) {
        final Calendar oldValue = this.datZacNovelyZdph19;
        this.datZacNovelyZdph19 = datZacNovelyZdph19;
        firePropertyChange("datZacNovelyZdph19", oldValue, datZacNovelyZdph19);
    }

    /**
     * Primitive int with a not-null column and default 0, also set to 0 in initDefaults.
     */
    @Column(name = "SkontoExtraDays", unique = false, nullable = false, columnDefinition = "integer not null Default 0")
    public int getSkontoExtraDays() {
        return skontoExtraDays;
    }

    /**
     * Sets attribute value.
     *
     * @param skontoExtraDays attribute value
     */
    public void setSkontoExtraDays(final int skontoExtraDays) {
        final int oldValue = this.skontoExtraDays;
        this.skontoExtraDays = skontoExtraDays;
        firePropertyChange("skontoExtraDays", oldValue, skontoExtraDays);
    }

    @Column(name = "MzdTypKolSmlouvaK", unique = false, nullable = true, columnDefinition = "varchar (50)")
    public String getMzdTypKolSmlouvaK() {
        return mzdTypKolSmlouvaK;
    }

    /**
     * Sets attribute value.
     *
     * @param mzdTypKolSmlouvaK attribute value
     */
    public void setMzdTypKolSmlouvaK(final String mzdTypKolSmlouvaK) {
        final String oldValue = this.mzdTypKolSmlouvaK;
        this.mzdTypKolSmlouvaK = mzdTypKolSmlouvaK;
        firePropertyChange("mzdTypKolSmlouvaK", oldValue, mzdTypKolSmlouvaK);
    }

    @Column(name = "MzdFormaKontrolyK", unique = false, nullable = true, columnDefinition = "varchar (50)")
    public String getMzdFormaKontrolyK() {
        return mzdFormaKontrolyK;
    }

    /**
     * Sets attribute value.
     *
     * @param mzdFormaKontrolyK attribute value
     */
    public void setMzdFormaKontrolyK(final String mzdFormaKontrolyK) {
        final String oldValue = this.mzdFormaKontrolyK;
        this.mzdFormaKontrolyK = mzdFormaKontrolyK;
        firePropertyChange("mzdFormaKontrolyK", oldValue, mzdFormaKontrolyK);
    }

    @Column(name = "MzdChranTrhPrace", unique = false, nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isMzdChranTrhPrace() {
        return mzdChranTrhPrace;
    }

    /**
     * Sets attribute value.
     *
     * @param mzdChranTrhPrace attribute value
     */
    public void setMzdChranTrhPrace(final boolean mzdChranTrhPrace) {
        final boolean oldValue = this.mzdChranTrhPrace;
        this.mzdChranTrhPrace = mzdChranTrhPrace;
        firePropertyChange("mzdChranTrhPrace", oldValue, mzdChranTrhPrace);
    }

    /**
     * optional = false marks this link as required, stored in IdStatuLeg. FetchMode.SELECT loads
     * the Stat with its own query, and LazyToOneOption.PROXY returns a placeholder until it is
     * first used.
     */
    @Override
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStatuLeg")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Stat getStatLegislativa() {
        return statLegislativa;
    }

    /**
     * Sets attribute value.
     *
     * @param statLegislativa attribute value
     */
    public void setStatLegislativa(final Stat statLegislativa) {
        final Stat oldValue = this.statLegislativa;
        this.statLegislativa = statLegislativa;
        firePropertyChange("statLegislativa", oldValue, statLegislativa);
    }

    /**
     * Required link to TypOrganizace in IdTypOrg, loaded lazily the same way. getTypOrganizaceCode
     * reads it null-safely.
     */
    @Override
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypOrg")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypOrganizace getTypOrganizace() {
        return typOrganizace;
    }

    /**
     * Sets attribute value.
     *
     * @param typOrganizace attribute value
     */
    public void setTypOrganizace(final TypOrganizace typOrganizace) {
        final TypOrganizace oldValue = this.typOrganizace;
        this.typOrganizace = typOrganizace;
        firePropertyChange("typOrganizace", oldValue, typOrganizace);
    }

    /**
     * Required currency link in IdMeny. It is not seeded by initDefaults, so it must be set before
     * saving. menaDual is the separate optional second currency.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdMeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Mena getMena() {
        return mena;
    }

    /**
     * Sets attribute value.
     *
     * @param mena attribute value
     */
    public void setMena(final Mena mena) {
        final Mena oldValue = this.mena;
        this.mena = mena;
        firePropertyChange("mena", oldValue, mena);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObFav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodFav() {
        return tdObchodFav;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodFav attribute value
     */
    public void setTdObchodFav(final TypDokl tdObchodFav) {
        final TypDokl oldValue = this.tdObchodFav;
        this.tdObchodFav = tdObchodFav;
        firePropertyChange("tdObchodFav", oldValue, tdObchodFav);
    }

    /**
     * Column IdTdObFavZal is separate from IdTdObFav, so each may reference a different TypDokl or
     * none.
     */
    @ManyToOne()
    @JoinColumn(name = "IdTdObFavZal")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodFavZal() {
        return tdObchodFavZal;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodFavZal attribute value
     */
    public void setTdObchodFavZal(final TypDokl tdObchodFavZal) {
        final TypDokl oldValue = this.tdObchodFavZal;
        this.tdObchodFavZal = tdObchodFavZal;
        firePropertyChange("tdObchodFavZal", oldValue, tdObchodFavZal);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObFap")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodFap() {
        return tdObchodFap;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodFap attribute value
     */
    public void setTdObchodFap(final TypDokl tdObchodFap) {
        final TypDokl oldValue = this.tdObchodFap;
        this.tdObchodFap = tdObchodFap;
        firePropertyChange("tdObchodFap", oldValue, tdObchodFap);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObSklPri")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodSklPri() {
        return tdObchodSklPri;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodSklPri attribute value
     */
    public void setTdObchodSklPri(final TypDokl tdObchodSklPri) {
        final TypDokl oldValue = this.tdObchodSklPri;
        this.tdObchodSklPri = tdObchodSklPri;
        firePropertyChange("tdObchodSklPri", oldValue, tdObchodSklPri);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObSklVyd")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodSklVyd() {
        return tdObchodSklVyd;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodSklVyd attribute value
     */
    public void setTdObchodSklVyd(final TypDokl tdObchodSklVyd) {
        final TypDokl oldValue = this.tdObchodSklVyd;
        this.tdObchodSklVyd = tdObchodSklVyd;
        firePropertyChange("tdObchodSklVyd", oldValue, tdObchodSklVyd);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObNav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodNav() {
        return tdObchodNav;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodNav attribute value
     */
    public void setTdObchodNav(final TypDokl tdObchodNav) {
        final TypDokl oldValue = this.tdObchodNav;
        this.tdObchodNav = tdObchodNav;
        firePropertyChange("tdObchodNav", oldValue, tdObchodNav);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObObp")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodObp() {
        return tdObchodObp;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodObp attribute value
     */
    public void setTdObchodObp(final TypDokl tdObchodObp) {
        final TypDokl oldValue = this.tdObchodObp;
        this.tdObchodObp = tdObchodObp;
        firePropertyChange("tdObchodObp", oldValue, tdObchodObp);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObObpEdi")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodObpEdi() {
        return tdObchodObpEdi;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodObpEdi attribute value
     */
    public void setTdObchodObpEdi(final TypDokl tdObchodObpEdi) {
        final TypDokl oldValue = this.tdObchodObpEdi;
        this.tdObchodObpEdi = tdObchodObpEdi;
        firePropertyChange("tdObchodObpEdi", oldValue, tdObchodObpEdi);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObPpv")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodPpv() {
        return tdObchodPpv;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodPpv attribute value
     */
    public void setTdObchodPpv(final TypDokl tdObchodPpv) {
        final TypDokl oldValue = this.tdObchodPpv;
        this.tdObchodPpv = tdObchodPpv;
        firePropertyChange("tdObchodPpv", oldValue, tdObchodPpv);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObNap")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodNap() {
        return tdObchodNap;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodNap attribute value
     */
    public void setTdObchodNap(final TypDokl tdObchodNap) {
        final TypDokl oldValue = this.tdObchodNap;
        this.tdObchodNap = tdObchodNap;
        firePropertyChange("tdObchodNap", oldValue, tdObchodNap);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObObv")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodObv() {
        return tdObchodObv;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodObv attribute value
     */
    public void setTdObchodObv(final TypDokl tdObchodObv) {
        final TypDokl oldValue = this.tdObchodObv;
        this.tdObchodObv = tdObchodObv;
        firePropertyChange("tdObchodObv", oldValue, tdObchodObv);
    }

    /**
     * Column IdTdFavZdd, optional. It is paired with tdFapZalohovyDanDokl in IdTdFapZdd, and the
     * two are set independently.
     */
    @ManyToOne()
    @JoinColumn(name = "IdTdFavZdd")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdFavZalohovyDanDokl() {
        return tdFavZalohovyDanDokl;
    }

    /**
     * Sets attribute value.
     *
     * @param tdFavZalohovyDanDokl attribute value
     */
    public void setTdFavZalohovyDanDokl(final TypDokl tdFavZalohovyDanDokl) {
        final TypDokl oldValue = this.tdFavZalohovyDanDokl;
        this.tdFavZalohovyDanDokl = tdFavZalohovyDanDokl;
        firePropertyChange("tdFavZalohovyDanDokl", oldValue, tdFavZalohovyDanDokl);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdFapZdd")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdFapZalohovyDanDokl() {
        return tdFapZalohovyDanDokl;
    }

    /**
     * Sets attribute value.
     *
     * @param tdFapZalohovyDanDokl attribute value
     */
    public void setTdFapZalohovyDanDokl(final TypDokl tdFapZalohovyDanDokl) {
        final TypDokl oldValue = this.tdFapZalohovyDanDokl;
        this.tdFapZalohovyDanDokl = tdFapZalohovyDanDokl;
        firePropertyChange("tdFapZalohovyDanDokl", oldValue, tdFapZalohovyDanDokl);
    }

    /**
     * tdFapEdi in IdTdFapEdi and tdSklEdi in IdTdSklEdi are optional TypDokl links, separate from
     * tdObchodFap and the warehouse links.
     */
    @ManyToOne()
    @JoinColumn(name = "IdTdFapEdi")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdFapEdi() {
        return tdFapEdi;
    }

    /**
     * Sets attribute value.
     *
     * @param tdFapEdi attribute value
     */
    public void setTdFapEdi(final TypDokl tdFapEdi) {
        final TypDokl oldValue = this.tdFapEdi;
        this.tdFapEdi = tdFapEdi;
        firePropertyChange("tdFapEdi", oldValue, tdFapEdi);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdSklEdi")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdSklEdi() {
        return tdSklEdi;
    }

    /**
     * Sets attribute value.
     *
     * @param tdSklEdi attribute value
     */
    public void setTdSklEdi(final TypDokl tdSklEdi) {
        final TypDokl oldValue = this.tdSklEdi;
        this.tdSklEdi = tdSklEdi;
        firePropertyChange("tdSklEdi", oldValue, tdSklEdi);
    }

    /**
     * Column IdTdKurzRozNaklad, optional. It is paired with tdKurzovyRozdilVynos, and nothing
     * requires both to be set.
     */
    @ManyToOne()
    @JoinColumn(name = "IdTdKurzRozNaklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
	public TypDokl getTdKurzovyRozdilNaklad() {
		return tdKurzovyRozdilNaklad;
	}

    /**
     * Sets attribute value.
     *
     * @param tdKurzovyRozdilNaklad attribute value
     */
	public void setTdKurzovyRozdilNaklad(final TypDokl tdKurzovyRozdilNaklad) {
		final TypDokl oldValue = this.tdKurzovyRozdilNaklad;
		this.tdKurzovyRozdilNaklad = tdKurzovyRozdilNaklad;
		firePropertyChange("tdKurzovyRozdilNaklad", oldValue, tdKurzovyRozdilNaklad);
	}

    @ManyToOne()
    @JoinColumn(name = "IdTdKurzRozVynos")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdKurzovyRozdilVynos() {
        return tdKurzovyRozdilVynos;
    }

    /**
     * Sets attribute value.
     *
     * @param tdKurzovyRozdilVynos attribute value
     */
    public void setTdKurzovyRozdilVynos(final TypDokl tdKurzovyRozdilVynos) {
        final TypDokl oldValue = this.tdKurzovyRozdilVynos;
        this.tdKurzovyRozdilVynos = tdKurzovyRozdilVynos;
        firePropertyChange("tdKurzovyRozdilVynos", oldValue, tdKurzovyRozdilVynos);
	}

    @ManyToOne()
    @JoinColumn(name = "IdTdZbytekNaklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdZbytekNaklad() {
        return tdZbytekNaklad;
    }

    /**
     * Sets attribute value.
     *
     * @param tdZbytekNaklad attribute value
     */
    public void setTdZbytekNaklad(final TypDokl tdZbytekNaklad) {
        final TypDokl oldValue = this.tdZbytekNaklad;
        this.tdZbytekNaklad = tdZbytekNaklad;
        firePropertyChange("tdZbytekNaklad", oldValue,tdZbytekNaklad);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdZbytekVynos")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdZbytekVynos() {
        return tdZbytekVynos;
    }

    /**
     * Sets attribute value.
     *
     * @param tdZbytekVynos attribute value
     */
    public void setTdZbytekVynos(final TypDokl tdZbytekVynos) {
        final TypDokl oldValue = this.tdZbytekVynos;
        this.tdZbytekVynos = tdZbytekVynos;
        firePropertyChange("tdZbytekVynos", oldValue,tdZbytekVynos);
    }

    /**
     * tdPreplatekPhl in IdTdPreplPhl and tdPreplatekZav in IdTdPreplZav are independent optional
     * links.
     */
    @ManyToOne()
    @JoinColumn(name = "IdTdPreplPhl")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdPreplatekPhl() {
        return tdPreplatekPhl;
    }

    /**
     * Sets attribute value.
     *
     * @param tdPreplatekPhl attribute value
     */
    public void setTdPreplatekPhl(final TypDokl tdPreplatekPhl) {
        final TypDokl oldValue = this.tdPreplatekPhl;
        this.tdPreplatekPhl = tdPreplatekPhl;
        firePropertyChange("tdPreplatekPhl", oldValue, tdPreplatekPhl);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdPreplZav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdPreplatekZav() {
        return tdPreplatekZav;
    }

    /**
     * Sets attribute value.
     *
     * @param tdPreplatekZav attribute value
     */
    public void setTdPreplatekZav(final TypDokl tdPreplatekZav) {
        final TypDokl oldValue = this.tdPreplatekZav;
        this.tdPreplatekZav = tdPreplatekZav;
        firePropertyChange("tdPreplatekZav",oldValue,tdPreplatekZav);
    }

	/**
	 * Column IdTdEpPok, optional. Its partner tdEpGeneraceVydejekZeSkladu is stored in IdTdEpSkl.
	 */
	@ManyToOne()
	@JoinColumn(name = "IdTdEpPok")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public TypDokl getTdEpGeneracePokladnichDokl() {
		return tdEpGeneracePokladnichDokl;
	}

	/**
	 * Sets attribute value.
	 *
	 * @param tdEpGeneracePokladnichDokl attribute value
	 */
	public void setTdEpGeneracePokladnichDokl(final TypDokl tdEpGeneracePokladnichDokl) {
		final TypDokl oldValue = this.tdEpGeneracePokladnichDokl;
		this.tdEpGeneracePokladnichDokl = tdEpGeneracePokladnichDokl;
		firePropertyChange("tdEpGeneracePokladnichDokl", oldValue, tdEpGeneracePokladnichDokl);
	}


	@ManyToOne()
	@JoinColumn(name = "IdTdEpSkl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public TypDokl getTdEpGeneraceVydejekZeSkladu() {
		return tdEpGeneraceVydejekZeSkladu;
	}

	/**
	 * Fires with this.tdEpGeneraceVydejekZeSkladu read back after the assignment, which is the
	 * same object as the argument.
	 */
	public void setTdEpGeneraceVydejekZeSkladu(
			TypDokl tdEpGeneraceVydejekZeSkladu) {
		final TypDokl oldValue = this.tdEpGeneraceVydejekZeSkladu;
		this.tdEpGeneraceVydejekZeSkladu = tdEpGeneraceVydejekZeSkladu;
		firePropertyChange("tdEpGeneraceVydejekZeSkladu", oldValue, this.tdEpGeneraceVydejekZeSkladu);
	}

	/**
	 * Implements the interface getter for the main-address country in column IdStatu. The link is
	 * optional, unlike statLegislativa, so the two can differ or this one can be null.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name="IdStatu")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStat() {
		return stat;
	}

	/**
	 * Interface setter for the main country. Setting it leaves statFakturacniAdresy and
	 * statPostovniAdresy unchanged.
	 */
	@Override
	public void setStat(Stat stat)
	{
		final Stat oldValue = this.stat;
		this.stat = stat;
		firePropertyChange("stat", oldValue, this.stat);
	}

	/**
	 * Billing country in IdFaStatu. It is never filled from stat, even when fakturacniShodna is
	 * true.
	 */
	@ManyToOne
	@JoinColumn(name="IdFaStatu")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatFakturacniAdresy() {
		return statFakturacniAdresy;
	}

	public void setStatFakturacniAdresy(Stat statFakturacniAdresy)
	{
		final Stat oldValue = this.statFakturacniAdresy;
		this.statFakturacniAdresy = statFakturacniAdresy;
		firePropertyChange("statFakturacniAdresy", oldValue, this.statFakturacniAdresy);		
	}

	/**
	 * Postal country in IdPostStatu. It is never filled from stat, even when postovniShodna is
	 * true.
	 */
	@ManyToOne
	@JoinColumn(name="IdPostStatu")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatPostovniAdresy() {
		return statPostovniAdresy;
	}

	public void setStatPostovniAdresy(Stat statPostovniAdresy)
	{
		final Stat oldValue = this.statPostovniAdresy;
		this.statPostovniAdresy  = statPostovniAdresy;
		firePropertyChange("statPostovniAdresy", oldValue, this.statPostovniAdresy);		
	}

	/**
	 * Interface getter for the main region in IdRegion. It is the only region getRegionCode reads.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name="Idregion")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getRegion() {
		return region;
	}

	/**
	 * Interface setter for the main region. It does not check that the region belongs to stat.
	 */
	@Override
	public void setRegion(Region region)
	{
		final Region oldValue = this.region;
		this.region = region;
		firePropertyChange("region", oldValue, this.region);
	}

	@ManyToOne
	@JoinColumn(name="IdFaRegion")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getRegionFakturacniAdresy() {
		return regionFakturacniAdresy;
	}

	public void setRegionFakturacniAdresy(Region regionFakturacniAdresy)
	{
		final Region oldValue = this.regionFakturacniAdresy;
		this.regionFakturacniAdresy = regionFakturacniAdresy;
		firePropertyChange("regionFakturacniAdresy", oldValue, this.regionFakturacniAdresy);
	}

	@ManyToOne
	@JoinColumn(name="IdPostRegion")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Region getRegionPostovniAdresy() {
		return regionPostovniAdresy;
	}

	public void setRegionPostovniAdresy(Region regionPostovniAdresy)
	{
		final Region oldValue = this.regionPostovniAdresy;
		this.regionPostovniAdresy = regionPostovniAdresy;
		firePropertyChange("regionPostovniAdresy", oldValue, this.regionPostovniAdresy);
	}

	/**
	 * Optional second currency in IdMenyDual. It is read independently of kurzDualMena, which may
	 * be 0 while this is set.
	 */
	@ManyToOne
	@JoinColumn(name="IdMenyDual")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMenaDual() {
		return menaDual;
	}

	public void setMenaDual(Mena menaDual)
	{
		final Mena oldValue = this.menaDual;
		this.menaDual = menaDual;
		firePropertyChange("menaDual", oldValue, this.menaDual);
	}

	/**
	 * ucetZaokrNaklad and ucetZaokrVynos are optional Ucet links in IdUcetZaokrNaklad and
	 * IdUcetZaokrVynos, set separately.
	 */
	@ManyToOne
	@JoinColumn(name="IdUcetZaokrNaklad")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetZaokrNaklad() {
		return ucetZaokrNaklad;
	}

	public void setUcetZaokrNaklad(Ucet ucetZaokrNaklad) {
		final Ucet oldValue = this.ucetZaokrNaklad;
		this.ucetZaokrNaklad = ucetZaokrNaklad;
		firePropertyChange("ucetZaokrNaklad", oldValue, this.ucetZaokrNaklad);
	}

	@ManyToOne
	@JoinColumn(name="IdUcetZaokrVynos")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetZaokrVynos() {
		return ucetZaokrVynos;
	}

	public void setUcetZaokrVynos(Ucet ucetZaokrVynos) {
		final Ucet oldValue = this.ucetZaokrVynos;
		this.ucetZaokrVynos = ucetZaokrVynos;
		firePropertyChange("ucetZaokrVynos", oldValue, this.ucetZaokrVynos);
	}

	/**
	 * The KrOdpoctu Ucet pair is in IdUcetKrOdpoctuNaklad and IdUcetKrOdpoctuVynos, optional and
	 * independent of the Zaokr pair.
	 */
	@ManyToOne
	@JoinColumn(name="IdUcetKrOdpoctuNaklad")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetKrOdpoctuNaklad() {
		return ucetKrOdpoctuNaklad;
	}

	public void setUcetKrOdpoctuNaklad(Ucet ucetKrOdpoctuNaklad) {
		final Ucet oldValue = this.ucetKrOdpoctuNaklad;
		this.ucetKrOdpoctuNaklad = ucetKrOdpoctuNaklad;
		firePropertyChange("ucetKrOdpoctuNaklad", oldValue, this.ucetKrOdpoctuNaklad);
	}

	@ManyToOne
	@JoinColumn(name="IdUcetKrOdpoctuVynos")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetKrOdpoctuVynos() {
		return ucetKrOdpoctuVynos;
	}

	public void setUcetKrOdpoctuVynos(Ucet ucetKrOdpoctuVynos) {
		final Ucet oldValue = this.ucetKrOdpoctuVynos;
		this.ucetKrOdpoctuVynos = ucetKrOdpoctuVynos;
		firePropertyChange("ucetKrOdpoctuVynos", oldValue, this.ucetKrOdpoctuVynos);
	}

	/**
	 * The PocStav Ucet links are a triple (Veritel, Dluznik, Rozvaha), each optional in its own
	 * column. tdPocatecniStavUctu is a separate TypDokl link.
	 */
	@ManyToOne
	@JoinColumn(name="IdUcetPocStavVeritel")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetPocStavVeritel() {
		return ucetPocStavVeritel;
	}

	public void setUcetPocStavVeritel(Ucet ucetPocStavVeritel) {
		final Ucet oldValue = this.ucetPocStavVeritel;
		this.ucetPocStavVeritel = ucetPocStavVeritel;
		firePropertyChange("ucetPocStavVeritel", oldValue, this.ucetPocStavVeritel);
	}

	@ManyToOne
	@JoinColumn(name="IdUcetPocStavDluznik")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetPocStavDluznik() {
		return ucetPocStavDluznik;
	}

	public void setUcetPocStavDluznik(Ucet ucetPocStavDluznik) {
		final Ucet oldValue = this.ucetPocStavDluznik;
		this.ucetPocStavDluznik = ucetPocStavDluznik;
		firePropertyChange("ucetPocStavDluznik", oldValue, this.ucetPocStavDluznik);
	}

	@ManyToOne
	@JoinColumn(name="IdUcetPocStavRozvaha")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetPocStavRozvaha() {
		return ucetPocStavRozvaha;
	}

	public void setUcetPocStavRozvaha(Ucet ucetPocStavRozvaha) {
		final Ucet oldValue = this.ucetPocStavRozvaha;
		this.ucetPocStavRozvaha = ucetPocStavRozvaha;
		firePropertyChange("ucetPocStavRozvaha", oldValue, this.ucetPocStavRozvaha);
	}

	/**
	 * finUrad, fuKraj and fuUzemPrac are three optional Adresar links in IdFinUrad, IdFuKraj and
	 * IdFuUzemPrac. Nothing here checks that they are consistent with each other.
	 */
	@ManyToOne
	@JoinColumn(name="IdFinUrad")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFinUrad() {
		return finUrad;
	}

	public void setFinUrad(Adresar finUrad) {
		final Adresar oldValue = this.finUrad;
		this.finUrad = finUrad;
		firePropertyChange("finUrad", oldValue, this.finUrad);
	}

	@ManyToOne
	@JoinColumn(name="IdFuKraj")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFuKraj() {
		return fuKraj;
	}

	public void setFuKraj(Adresar fuKraj) {
		final Adresar oldValue = this.fuKraj;
		this.fuKraj = fuKraj;
		firePropertyChange("fuKraj", oldValue, this.fuKraj);
	}

	@ManyToOne
	@JoinColumn(name="IdFuUzemPrac")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFuUzemPrac() {
		return fuUzemPrac;
	}

	public void setFuUzemPrac(Adresar fuUzemPrac) {
		final Adresar oldValue = this.fuUzemPrac;
		this.fuUzemPrac = fuUzemPrac;
		firePropertyChange("fuUzemPrac", oldValue, this.fuUzemPrac);
	}

	/**
	 * Bank document types in IdTdBanPrijem and IdTdBanVydej, optional and set independently.
	 */
	@ManyToOne
	@JoinColumn(name="IdTdBanPrijem")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdBanPrijem() {
		return tdBanPrijem;
	}

	public void setTdBanPrijem(TypDokl tdBanPrijem) {
		final TypDokl oldValue = this.tdBanPrijem;
		this.tdBanPrijem = tdBanPrijem;
		firePropertyChange("tdBanPrijem", oldValue, this.tdBanPrijem);
	}

	@ManyToOne
	@JoinColumn(name="IdTdBanVydej")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdBanVydej() {
		return tdBanVydej;
	}

	public void setTdBanVydej(TypDokl tdBanVydej) {
		final TypDokl oldValue = this.tdBanVydej;
		this.tdBanVydej = tdBanVydej;
		firePropertyChange("tdBanVydej", oldValue, this.tdBanVydej);
	}

	/**
	 * The skonto pair is in IdTdSkontoZtrata and IdTdSkontoZisk. skontoExtraDays is a separate
	 * integer setting.
	 */
	@ManyToOne
	@JoinColumn(name="IdTdSkontoZtrata")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdSkontoZtrata() {
		return tdSkontoZtrata;
	}

	public void setTdSkontoZtrata(TypDokl tdSkontoZtrata) {
		final TypDokl oldValue = this.tdSkontoZtrata;
		this.tdSkontoZtrata = tdSkontoZtrata;
		firePropertyChange("tdSkontoZtrata", oldValue, this.tdSkontoZtrata);
	}

	@ManyToOne
	@JoinColumn(name="IdTdSkontoZisk")
	@Fetch(FetchMode.SELECT)	
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdSkontoZisk() {
		return tdSkontoZisk;
	}

	public void setTdSkontoZisk(TypDokl tdSkontoZisk) {
		final TypDokl oldValue = this.tdSkontoZisk;
		this.tdSkontoZisk = tdSkontoZisk;
		firePropertyChange("tdSkontoZisk", oldValue, this.tdSkontoZisk);
	}

	@ManyToOne
	@JoinColumn(name="IdTdPocStav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdPocatecniStavUctu() {
		return tdPocatecniStavUctu;
	}

	public void setTdPocatecniStavUctu(TypDokl tdPocatecniStavUctu) {
		final TypDokl oldValue = this.tdPocatecniStavUctu;
		this.tdPocatecniStavUctu = tdPocatecniStavUctu;
		firePropertyChange("tdPocatecniStavUctu", oldValue, this.tdPocatecniStavUctu);
	}

	/**
	 * Optional SequenceDefinition link in IdSeqDefCustomer, loaded lazily. The Supplier and
	 * Product links below follow the same pattern in their own columns.
	 */
	@ManyToOne
	@JoinColumn(name="IdSeqDefCustomer")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SequenceDefinition getSeqDefCustomer() {
		return seqDefCustomer;
	}

	public void setSeqDefCustomer(SequenceDefinition seqDef) {
		final SequenceDefinition oldValue = this.seqDefCustomer;
		this.seqDefCustomer = seqDef;
		firePropertyChange("seqDefCustomer", oldValue, this.seqDefCustomer);
	}

	@ManyToOne
	@JoinColumn(name="IdSeqDefSupplier")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SequenceDefinition getSeqDefSupplier() {
		return seqDefSupplier;
	}

	public void setSeqDefSupplier(SequenceDefinition seqDef) {
		final SequenceDefinition oldValue = this.seqDefSupplier;
		this.seqDefSupplier = seqDef;
		firePropertyChange("seqDefSupplier", oldValue, this.seqDefSupplier);
	}

	@ManyToOne
	@JoinColumn(name="IdSeqDefProduct")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SequenceDefinition getSeqDefProduct() {
		return seqDefProduct;
	}

	public void setSeqDefProduct(SequenceDefinition seqDef) {
		final SequenceDefinition oldValue = this.seqDefProduct;
		this.seqDefProduct = seqDef;
		firePropertyChange("seqDefProduct", oldValue, this.seqDefProduct);
	}

	/**
	 * Payroll Adresar link in IdMzdAdrSocPoj, optional. mzdAdrDan is stored separately in
	 * IdMzdAdrDan.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdAdrSocPoj")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getMzdAdrSocPoj() {
		return mzdAdrSocPoj;
	}

	public void setMzdAdrSocPoj(Adresar mzdAdrSocPoj) {
		final Adresar oldValue = this.mzdAdrSocPoj;
		this.mzdAdrSocPoj = mzdAdrSocPoj;
		firePropertyChange("mzdAdrSocPoj", oldValue, this.mzdAdrSocPoj);
	}

	@ManyToOne
	@JoinColumn(name="IdMzdAdrDan")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getMzdAdrDan() {
		return mzdAdrDan;
	}

	public void setMzdAdrDan(Adresar mzdAdrDan) {
		final Adresar oldValue = this.mzdAdrDan;
		this.mzdAdrDan = mzdAdrDan;
		firePropertyChange("mzdAdrDan", oldValue, this.mzdAdrDan);
	}

	/**
	 * BanSpoj link in IdMzdBanDanZal. Together with the DanSra and DanRez links it forms a set of
	 * three independent optional references.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdBanDanZal")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpoj getMzdBanDanZal() {
		return mzdBanDanZal;
	}

	public void setMzdBanDanZal(BanSpoj mzdBanDanZal) {
		final BanSpoj oldValue = this.mzdBanDanZal;
		this.mzdBanDanZal = mzdBanDanZal;
		firePropertyChange("mzdBanDanZal", oldValue, this.mzdBanDanZal);
	}

	@ManyToOne
	@JoinColumn(name="IdMzdBanDanSra")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpoj getMzdBanDanSra() {
		return mzdBanDanSra;
	}

	public void setMzdBanDanSra(BanSpoj mzdBanDanSra) {
		final BanSpoj oldValue = this.mzdBanDanSra;
		this.mzdBanDanSra = mzdBanDanSra;
		firePropertyChange("mzdBanDanSra", oldValue, this.mzdBanDanSra);
	}

	@ManyToOne
	@JoinColumn(name="IdMzdBanDanRez")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpoj getMzdBanDanRez() {
		return mzdBanDanRez;
	}

	public void setMzdBanDanRez(BanSpoj mzdBanDanRez) {
		final BanSpoj oldValue = this.mzdBanDanRez;
		this.mzdBanDanRez = mzdBanDanRez;
		firePropertyChange("mzdBanDanRez", oldValue, this.mzdBanDanRez);
	}

	/**
	 * TypDokl link in IdMzdTdZavSoc. The matching TypUcOp links for Zam and Fir are stored in
	 * IdMzdTuoZavSocZam and IdMzdTuoZavSocFir.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavSoc")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavSoc() {
		return mzdTdZavSoc;
	}

	public void setMzdTdZavSoc(TypDokl mzdTdZavSoc) {
		final TypDokl oldValue = this.mzdTdZavSoc;
		this.mzdTdZavSoc = mzdTdZavSoc;
		firePropertyChange("mzdTdZavSoc", oldValue, this.mzdTdZavSoc);
	}

	@ManyToOne
	@JoinColumn(name="IdMzdTuoZavSocZam")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoZavSocZam() {
		return mzdTuoZavSocZam;
	}

	public void setMzdTuoZavSocZam(TypUcOp mzdTuoZavSocZam) {
		final TypUcOp oldValue = this.mzdTuoZavSocZam;
		this.mzdTuoZavSocZam = mzdTuoZavSocZam;
		firePropertyChange("mzdTuoZavSocZam", oldValue, this.mzdTuoZavSocZam);
	}

	@ManyToOne
	@JoinColumn(name="IdMzdTuoZavSocFir")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoZavSocFir() {
		return mzdTuoZavSocFir;
	}

	/**
	 * From here on the setters fire with the argument instead of reading the field back. Since the
	 * argument was just stored, listeners receive the same value either way.
	 */
	public void setMzdTuoZavSocFir(TypUcOp mzdTuoZavSocFir) {
		TypUcOp oldValue = this.mzdTuoZavSocFir;
		this.mzdTuoZavSocFir = mzdTuoZavSocFir;
		firePropertyChange("mzdTuoZavSocFir", oldValue, mzdTuoZavSocFir);
	}

	
	/**
	 * TypDokl link in IdMzdTdZavZdrav. Its TypUcOp partners use the shorter Zdr spelling in
	 * IdMzdTuoZavZdrZam and IdMzdTuoZavZdrFir, which matters when matching names.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavZdrav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavZdrav() {
		return mzdTdZavZdrav;
	}

	public void setMzdTdZavZdrav(TypDokl mzdTdZavZdrav) {
		TypDokl oldValue = this.mzdTdZavZdrav;
		this.mzdTdZavZdrav = mzdTdZavZdrav;
		firePropertyChange("mzdTdZavZdrav", oldValue, mzdTdZavZdrav);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoZavZdrZam")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoZavZdrZam() {
		return mzdTuoZavZdrZam;
	}

	public void setMzdTuoZavZdrZam(TypUcOp mzdTuoZavZdrZam) {
		TypUcOp oldValue = this.mzdTuoZavZdrZam;
		this.mzdTuoZavZdrZam = mzdTuoZavZdrZam;
		firePropertyChange("mzdTuoZavZdrZam", oldValue, mzdTuoZavZdrZam);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoZavZdrFir")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoZavZdrFir() {
		return mzdTuoZavZdrFir;
	}

	public void setMzdTuoZavZdrFir(TypUcOp mzdTuoZavZdrFir) {
		TypUcOp oldValue = this.mzdTuoZavZdrFir;
		this.mzdTuoZavZdrFir = mzdTuoZavZdrFir;
		firePropertyChange("mzdTuoZavZdrFir", oldValue, mzdTuoZavZdrFir);
	}

	
	/**
	 * TypDokl link in IdMzdTdZavDanZal, set independently of mzdBanDanZal and mzdSplatDanZal.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavDanZal")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavDanZal() {
		return mzdTdZavDanZal;
	}

	public void setMzdTdZavDanZal(TypDokl mzdTdZavDanZal) {
		TypDokl oldValue = this.mzdTdZavDanZal;
		this.mzdTdZavDanZal = mzdTdZavDanZal;
		firePropertyChange("mzdTdZavDanZal", oldValue, mzdTdZavDanZal);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavDanSra")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavDanSra() {
		return mzdTdZavDanSra;
	}

	public void setMzdTdZavDanSra(TypDokl mzdTdZavDanSra) {
		TypDokl oldValue = this.mzdTdZavDanSra;
		this.mzdTdZavDanSra = mzdTdZavDanSra;
		firePropertyChange("mzdTdZavDanSra", oldValue, mzdTdZavDanSra);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavDanRez")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavDanRez() {
		return mzdTdZavDanRez;
	}

	public void setMzdTdZavDanRez(TypDokl mzdTdZavDanRez) {
		TypDokl oldValue = this.mzdTdZavDanRez;
		this.mzdTdZavDanRez = mzdTdZavDanRez;
		firePropertyChange("mzdTdZavDanRez", oldValue, mzdTdZavDanRez);
	}

	
	/**
	 * TypDokl link in IdMzdTdZavZaloha. It and the Srazka and Dobirka links are optional and
	 * independent.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavZaloha")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavZaloha() {
		return mzdTdZavZaloha;
	}

	public void setMzdTdZavZaloha(TypDokl mzdTdZavZaloha) {
		TypDokl oldValue = this.mzdTdZavZaloha;
		this.mzdTdZavZaloha = mzdTdZavZaloha;
		firePropertyChange("mzdTdZavZaloha", oldValue, mzdTdZavZaloha);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavSrazka")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavSrazka() {
		return mzdTdZavSrazka;
	}

	public void setMzdTdZavSrazka(TypDokl mzdTdZavSrazka) {
		TypDokl oldValue = this.mzdTdZavSrazka;
		this.mzdTdZavSrazka = mzdTdZavSrazka;
		firePropertyChange("mzdTdZavSrazka", oldValue, mzdTdZavSrazka);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavDobirka")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavDobirka() {
		return mzdTdZavDobirka;
	}

	public void setMzdTdZavDobirka(TypDokl mzdTdZavDobirka) {
		TypDokl oldValue = this.mzdTdZavDobirka;
		this.mzdTdZavDobirka = mzdTdZavDobirka;
		firePropertyChange("mzdTdZavDobirka", oldValue, mzdTdZavDobirka);
	}

	
	/**
	 * TypDokl link in IdMzdTdIntHruba. It and the IntNahrad link below are the two mzdTdInt links
	 * without a DoLim/NadLim pair.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntHruba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntHruba() {
		return mzdTdIntHruba;
	}

	public void setMzdTdIntHruba(TypDokl mzdTdIntHruba) {
		TypDokl oldValue = this.mzdTdIntHruba;
		this.mzdTdIntHruba = mzdTdIntHruba;
		firePropertyChange("mzdTdIntHruba", oldValue, mzdTdIntHruba);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntNahrad")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntNahrad() {
		return mzdTdIntNahrad;
	}

	public void setMzdTdIntNahrad(TypDokl mzdTdIntNahrad) {
		TypDokl oldValue = this.mzdTdIntNahrad;
		this.mzdTdIntNahrad = mzdTdIntNahrad;
		firePropertyChange("mzdTdIntNahrad", oldValue, mzdTdIntNahrad);
	}

	
	/**
	 * DoLim member of the Cest pair in IdMzdTdIntCestDoLim. Its NadLim partner is set separately
	 * and may be left null.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntCestDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntCestDoLim() {
		return mzdTdIntCestDoLim;
	}

	public void setMzdTdIntCestDoLim(TypDokl mzdTdIntCestDoLim) {
		TypDokl oldValue = this.mzdTdIntCestDoLim;
		this.mzdTdIntCestDoLim = mzdTdIntCestDoLim;
		firePropertyChange("mzdTdIntCestDoLim", oldValue, mzdTdIntCestDoLim);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntCestNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntCestNadLim() {
		return mzdTdIntCestNadLim;
	}

	public void setMzdTdIntCestNadLim(TypDokl mzdTdIntCestNadLim) {
		TypDokl oldValue = this.mzdTdIntCestNadLim;
		this.mzdTdIntCestNadLim = mzdTdIntCestNadLim;
		firePropertyChange("mzdTdIntCestNadLim", oldValue, mzdTdIntCestNadLim);
	}

	
	/**
	 * DoLim member of the StravPaus pair in IdMzdTdIntStravPausDoLim, independent of the NadLim
	 * link.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntStravPausDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntStravPausDoLim() {
		return mzdTdIntStravPausDoLim;
	}

	public void setMzdTdIntStravPausDoLim(TypDokl mzdTdIntStravPausDoLim) {
		TypDokl oldValue = this.mzdTdIntStravPausDoLim;
		this.mzdTdIntStravPausDoLim = mzdTdIntStravPausDoLim;
		firePropertyChange("mzdTdIntStravPausDoLim", oldValue, mzdTdIntStravPausDoLim);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntStravPausNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntStravPausNadLim() {
		return mzdTdIntStravPausNadLim;
	}

	public void setMzdTdIntStravPausNadLim(TypDokl mzdTdIntStravPausNadLim) {
		TypDokl oldValue = this.mzdTdIntStravPausNadLim;
		this.mzdTdIntStravPausNadLim = mzdTdIntStravPausNadLim;
		firePropertyChange("mzdTdIntStravPausNadLim", oldValue, mzdTdIntStravPausNadLim);
	}

	
	/**
	 * DoLim member of the Homeoffice pair in IdMzdTdIntHomeofficeDoLim, optional and set
	 * independently.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntHomeofficeDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntHomeofficeDoLim() {
		return mzdTdIntHomeofficeDoLim;
	}

	public void setMzdTdIntHomeofficeDoLim(TypDokl mzdTdIntHomeofficeDoLim) {
		TypDokl oldValue = this.mzdTdIntHomeofficeDoLim;
		this.mzdTdIntHomeofficeDoLim = mzdTdIntHomeofficeDoLim;
		firePropertyChange("mzdTdIntHomeofficeDoLim", oldValue, mzdTdIntHomeofficeDoLim);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntHomeofficeNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntHomeofficeNadLim() {
		return mzdTdIntHomeofficeNadLim;
	}

	public void setMzdTdIntHomeofficeNadLim(TypDokl mzdTdIntHomeofficeNadLim) {
		TypDokl oldValue = this.mzdTdIntHomeofficeNadLim;
		this.mzdTdIntHomeofficeNadLim = mzdTdIntHomeofficeNadLim;
		firePropertyChange("mzdTdIntHomeofficeNadLim", oldValue, mzdTdIntHomeofficeNadLim);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdSrazkaStrav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdSrazkaStrav() {
		return mzdTdSrazkaStrav;
	}

	public void setMzdTdSrazkaStrav(TypDokl mzdTdSrazkaStrav) {
		TypDokl oldValue = this.mzdTdSrazkaStrav;
		this.mzdTdSrazkaStrav = mzdTdSrazkaStrav;
		firePropertyChange("mzdTdSrazkaStrav", oldValue, mzdTdSrazkaStrav);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdStravenka")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdStravenka() {
		return mzdTdStravenka;
	}

	public void setMzdTdStravenka(TypDokl mzdTdStravenka) {
		TypDokl oldValue = this.mzdTdStravenka;
		this.mzdTdStravenka = mzdTdStravenka;
		firePropertyChange("mzdTdStravenka", oldValue, mzdTdStravenka);
	}

	
	/**
	 * TypUcOp link in IdMzdTuoStravZam. The Fir side is split into DoLim and NadLim links below,
	 * while the Zam side has a single link.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTuoStravZam")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoStravZam() {
		return mzdTuoStravZam;
	}

	public void setMzdTuoStravZam(TypUcOp mzdTuoStravZam) {
		TypUcOp oldValue = this.mzdTuoStravZam;
		this.mzdTuoStravZam = mzdTuoStravZam;
		firePropertyChange("mzdTuoStravZam", oldValue, mzdTuoStravZam);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoStravFirDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoStravFirDoLim() {
		return mzdTuoStravFirDoLim;
	}

	public void setMzdTuoStravFirDoLim(TypUcOp mzdTuoStravFirDoLim) {
		TypUcOp oldValue = this.mzdTuoStravFirDoLim;
		this.mzdTuoStravFirDoLim = mzdTuoStravFirDoLim;
		firePropertyChange("mzdTuoStravFirDoLim", oldValue, mzdTuoStravFirDoLim);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTuoStravFirNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getMzdTuoStravFirNadLim() {
		return mzdTuoStravFirNadLim;
	}

	public void setMzdTuoStravFirNadLim(TypUcOp mzdTuoStravFirNadLim) {
		TypUcOp oldValue = this.mzdTuoStravFirNadLim;
		this.mzdTuoStravFirNadLim = mzdTuoStravFirNadLim;
		firePropertyChange("mzdTuoStravFirNadLim", oldValue, mzdTuoStravFirNadLim);
	}

	
	/**
	 * TypDokl link in IdMzdTdIntPrispevky, paired with mzdTdZavPrispevky in IdMzdTdZavPrispevky.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdTdIntPrispevky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdIntPrispevky() {
		return mzdTdIntPrispevky;
	}

	public void setMzdTdIntPrispevky(TypDokl mzdTdIntPrispevky) {
		TypDokl oldValue = this.mzdTdIntPrispevky;
		this.mzdTdIntPrispevky = mzdTdIntPrispevky;
		firePropertyChange("mzdTdIntPrispevky", oldValue, mzdTdIntPrispevky);
	}

	
	@ManyToOne
	@JoinColumn(name="IdMzdTdZavPrispevky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getMzdTdZavPrispevky() {
		return mzdTdZavPrispevky;
	}

	public void setMzdTdZavPrispevky(TypDokl mzdTdZavPrispevky) {
		TypDokl oldValue = this.mzdTdZavPrispevky;
		this.mzdTdZavPrispevky = mzdTdZavPrispevky;
		firePropertyChange("mzdTdZavPrispevky", oldValue, mzdTdZavPrispevky);
	}

	
	/**
	 * Tax document types in IdTaxTdDanPohl and IdTaxTdDanZav, optional and set independently.
	 */
	@ManyToOne
	@JoinColumn(name="IdTaxTdDanPohl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTaxTdDanPohl() {
		return taxTdDanPohl;
	}

	public void setTaxTdDanPohl(TypDokl taxTdDanPohl) {
		TypDokl oldValue = this.taxTdDanPohl;
		this.taxTdDanPohl = taxTdDanPohl;
		firePropertyChange("taxTdDanPohl", oldValue, taxTdDanPohl);
	}

	
	@ManyToOne
	@JoinColumn(name="IdTaxTdDanZav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTaxTdDanZav() {
		return taxTdDanZav;
	}

	public void setTaxTdDanZav(TypDokl taxTdDanZav) {
		TypDokl oldValue = this.taxTdDanZav;
		this.taxTdDanZav = taxTdDanZav;
		firePropertyChange("taxTdDanZav", oldValue, taxTdDanZav);
	}

	
	/**
	 * Optional TypDokl link in IdTypDoklOsUpravaPrijem, stored regardless of the osobUpravaDph
	 * flag.
	 */
	@ManyToOne
	@JoinColumn(name="IdTypDoklOsUpravaPrijem")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdOsUpravaPrijem() {
		return tdOsUpravaPrijem;
	}

	public void setTdOsUpravaPrijem(TypDokl tdOsUpravaPrijem) {
		TypDokl oldValue = this.tdOsUpravaPrijem;
		this.tdOsUpravaPrijem = tdOsUpravaPrijem;
		firePropertyChange("tdOsUpravaPrijem", oldValue, tdOsUpravaPrijem);
	}

	
	@ManyToOne
	@JoinColumn(name="IdTypDoklOsUpravaVydej")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdOsUpravaVydej() {
		return tdOsUpravaVydej;
	}

	/**
	 * Last of the lazy TypDokl setters. Like the rest, it fires under the field name
	 * tdOsUpravaVydej, which differs from its column name IdTypDoklOsUpravaVydej.
	 */
	public void setTdOsUpravaVydej(TypDokl tdOsUpravaVydej) {
		TypDokl oldValue = this.tdOsUpravaVydej;
		this.tdOsUpravaVydej = tdOsUpravaVydej;
		firePropertyChange("tdOsUpravaVydej", oldValue, tdOsUpravaVydej);
	}
}
