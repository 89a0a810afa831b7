/*
 * A JPA mapped superclass that gives its concrete entity subclasses a large set of columns,
 * transient helper values, lazy many-to-one references and associated sets. Every scalar and
 * reference setter follows one pattern: remember the old value, store the new one, then pass both
 * to the inherited firePropertyChange under the matching name constant. Each getter of an
 * association set, though not of the two caches, calls firePropertyAccess before returning the
 * live set. initDefaults seeds the numeric and boolean fields, and the five Baleni slots are
 * exposed as Baleni objects. Per-unit figures divide a value by cenJednotka and then round it
 * through MathBL, while stitky and stavy are text properties filled lazily from vybKlice and
 * stavyCeniku.
 */
package cz.talretro.vo.cen;

import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.AdditionalFilledValue;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSPluable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.intr.Nomen;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.DphPren;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstraktní třída pro ceník.
 */
@MappedSuperclass
public abstract class CenikAbstract extends RokCiselnik implements Klicable, WSEanable, WSPluable, ExtIdsHaving, UserModifiable {

    private final static Logger LOG = LoggerFactory.getLogger(CenikAbstract.class);

    //= additionaly mapped properties
    public static final String EAN_KOD = "eanKod";
    /**
     * This block, starting with EAN_KOD above, holds the property names that the setters pass to
     * firePropertyChange. STITKY and STAVY also key the inherited virtual-property flags. Each
     * string equals its Java field name, so a renamed field with an unchanged constant would make
     * events report the old name.
     */
    public static final String KOD_PLU = "kodPlu";
    public static final String CENA_ZAKL = "cenaZakl";
    public static final String CENA_ZAKL_BEZ_DPH = "cenaZaklBezDph";
    public static final String CENA_ZAKL_VC_DPH = "cenaZaklVcDph";
    public static final String CENA_ZAKL_BEZ_DPH_TMP = "cenaZaklBezDphTmp";
    public static final String CENA_ZAKL_VC_DPH_TMP = "cenaZaklVcDphTmp";
    public static final String TYP_CENY_DPH_K = "typCenyDphK";
    public static final String PROC_ZAKL = "procZakl";
    public static final String INDIVID_CENA = "individCena";
    public static final String STAV_MJ = "stavMj";
    public static final String LIM_MNOZ_2 = "limMnoz2";
    public static final String LIM_MNOZ_3 = "limMnoz3";
    public static final String LIM_MNOZ_4 = "limMnoz4";
    public static final String LIM_MNOZ_5 = "limMnoz5";
    public static final String PROCENTO_2 = "procento2";
    public static final String PROCENTO_3 = "procento3";
    public static final String PROCENTO_4 = "procento4";
    public static final String PROCENTO_5 = "procento5";
    public static final String CENA_2 = "cena2";
    public static final String CENA_3 = "cena3";
    public static final String CENA_4 = "cena4";
    public static final String CENA_5 = "cena5";
    public static final String PROC_ZAKL_SKUT = "procZaklSkut";
    public static final String PROC_2_SKUT = "proc2Skut";
    public static final String PROC_3_SKUT = "proc3Skut";
    public static final String PROC_4_SKUT = "proc4Skut";
    public static final String PROC_5_SKUT = "proc5Skut";
    public static final String ZAOKR_JAK_K = "zaokrJakK";
    public static final String ZAOKR_NA_K = "zaokrNaK";
    public static final String TYP_SZB_DPH_K = "typSzbDphK";
    public static final String DESETIN_MJ = "desetinMj";
    public static final String NAKUP_CENA = "nakupCena";
    public static final String CEN_JEDNOTKA = "cenJednotka";
    public static final String TYP_CENY_VYCHOZI_K = "typCenyVychoziK";
    public static final String TYP_VYP_CENY_K = "typVypCenyK";
    /**
     * The constant spells the range as 2_5, but its string, like the field, is typCenyVychozi25K.
     * setTypCenyVychozi25K fires under this constant, as setTypVypCeny25K does with the one below.
     */
    public static final String TYP_CENY_VYCHOZI_2_5_K = "typCenyVychozi25K";
    public static final String TYP_VYP_CENY_2_5_K = "typVypCeny25K";
    public static final String EVID_VYR_CIS = "evidVyrCis";
    public static final String UNIK_VYR_CIS = "unikVyrCis";
    public static final String VYLOUCIT_Z_JEDNA_PLUS_JEDNA = "vyloucitZJednaPlusJedna";
    public static final String ZARUKA = "zaruka";
    public static final String MJ_ZARUKY_K = "mjZarukyK";
    public static final String MJ_KOEF_2 = "mjKoef2";
    public static final String MJ_KOEF_3 = "mjKoef3";
    public static final String PRODEJ_MJ = "prodejMj";
    public static final String HMOT_MJ = "hmotMj";
    public static final String HMOT_OBAL = "hmotObal";
    public static final String OBJEM = "objem";
    public static final String ZATRID = "zatrid";
    public static final String SKLADOVE = "skladove";
    public static final String TYP_PRODEJ_K = "typProdejK";
    public static final String TYP_ZASOBY_K = "typZasobyK";
    public static final String BALENI_NAZEV_1 = "baleniNazev1";
    public static final String BALENI_NAZEV_2 = "baleniNazev2";
    public static final String BALENI_NAZEV_3 = "baleniNazev3";
    public static final String BALENI_NAZEV_4 = "baleniNazev4";
    public static final String BALENI_NAZEV_5 = "baleniNazev5";
    public static final String BALENI_MJ_1 = "baleniMj1";
    public static final String BALENI_MJ_2 = "baleniMj2";
    public static final String BALENI_MJ_3 = "baleniMj3";
    public static final String BALENI_MJ_4 = "baleniMj4";
    public static final String BALENI_MJ_5 = "baleniMj5";
    public static final String BALENI_EAN_1 = "baleniEan1";
    public static final String BALENI_EAN_2 = "baleniEan2";
    public static final String BALENI_EAN_3 = "baleniEan3";
    public static final String BALENI_EAN_4 = "baleniEan4";
    public static final String BALENI_EAN_5 = "baleniEan5";
    public static final String DOK_CESTA = "dokCesta";
    public static final String DOK_PROGRAM = "dokProgram";
    public static final String IN_EVID = "inEvid";
    public static final String IN_KOEF_MJ = "inKoefMj";
    public static final String IN_KOEF_STAT = "inKoefStat";
    public static final String IN_KOD_SLED = "inKodSled";
    public static final String WNAHRAT = "wnahrat";
    public static final String WZMENA = "wzmena";
    public static final String WKATALOG = "wkatalog";
    public static final String WTOP_CENA = "wtopCena";
    public static final String SKONTO_APPLICABLE = "skontoApplicable";
    public static final String WSLEVA = "wsleva";
    public static final String WSLEVA_OD = "wslevaOd";
    public static final String WSLEVA_DO = "wslevaDo";
    public static final String WWW = "www";
    public static final String WOBR_NORMAL = "wobrNormal";
    public static final String WOBR_MINI = "wobrMini";
    public static final String WSKLADEM = "wskladem";
    public static final String WPRIPRAV = "wpriprav";
    public static final String WNOVINKA = "wnovinka";
    public static final String WVYPRODEJ = "wvyprodej";
    public static final String WNENI = "wneni";
    public static final String POPIS_A = "popisA";
    public static final String POPIS_B = "popisB";
    public static final String POPIS_C = "popisC";
    public static final String CENA_BEZNA = "cenaBezna";
    /**
     * Serves twice: as the event name in setStitky and as the key that getStitky and setStitky use
     * with isNeedInitVirtualProperty and setNeedInitVirtualProperty.
     */
    public static final String STITKY = "stitky";
    /**
     * Same double role as STITKY, but for getStavy and setStavy, whose text is built from
     * stavyCeniku.
     */
    public static final String STAVY = "stavy";
    public static final String POCET_PRILOH = "pocetPriloh";
    public static final String EXPORT_NA_ESHOP = "exportNaEshop";
    public static final String MIN_MARZE_CENIK = "minMarzeCenik";
    public static final String MIN_MARZE = "minMarze";
    public static final String TYP_VYPOCTU_HLIDAT_MIN_K = "typVypoctuHlidatMinK";
    public static final String EVID_SARZE = "evidSarze";
    public static final String EVID_EXPIR = "evidExpir";
    public static final String SADA = "sada";
    public static final String DNY_TRVAN_PO_EXPIR = "dnyTrvanPoExpir";
    public static final String NESESKUPOVAT_OBJ = "neseskupovatObj";
    public static final String KRATKY_POPIS = "kratkyPopis";
    public static final String KLIC_SLOVA = "klicSlova";
    public static final String TECH_PARAM = "techParam";
    public static final String DODACI_LHUTA = "dodaciLhuta";
    public static final String PRODEJ_KASA = "prodejKasa";
    public static final String CISELNY_KOD_ZBOZI = "ciselnyKodZbozi";
    public static final String DRUH_ZBOZI = "druhZbozi";
    public static final String EET_TYP_PLATBY_K = "eetTypPlatbyK";
    /**
     * Event name for the transient kodGenerated flag. No column exists for it, so its value is
     * never saved.
     */
    public static final String KOD_GENERATED = "kodGenerated";
    public static final String CREATED_DATE = "createdDate";

    //= english/codebook mapped properties
    public static final String EAN_KOD_EN = "#eanKod";
    /**
     * This second block pairs each property above with a codebook name, and most are the same text
     * with a leading '#'. Nothing in this class reads these constants.
     */
    public static final String KOD_PLU_EN = "#kodPlu";
    public static final String CENA_ZAKL_EN = "#cenaZakl";
    public static final String CENA_ZAKL_BEZ_DPH_EN = "#cenaZaklBezDph";
    public static final String CENA_ZAKL_VC_DPH_EN = "#cenaZaklVcDph";
    public static final String CENA_ZAKL_BEZ_DPH_TMP_EN = "#cenaZaklBezDphTmp";
    public static final String CENA_ZAKL_VC_DPH_TMP_EN = "#cenaZaklVcDphTmp";
    public static final String TYP_CENY_DPH_K_EN = "#typCenyDphK";
    public static final String PROC_ZAKL_EN = "#procZakl";
    public static final String INDIVID_CENA_EN = "#individCena";
    public static final String STAV_MJ_EN = "#stavMj";
    public static final String LIM_MNOZ_2_EN = "#limMnoz2";
    public static final String LIM_MNOZ_3_EN = "#limMnoz3";
    public static final String LIM_MNOZ_4_EN = "#limMnoz4";
    public static final String LIM_MNOZ_5_EN = "#limMnoz5";
    public static final String PROCENTO_2_EN = "#procento2";
    public static final String PROCENTO_3_EN = "#procento3";
    public static final String PROCENTO_4_EN = "#procento4";
    public static final String PROCENTO_5_EN = "#procento5";
    public static final String CENA_2_EN = "#cena2";
    public static final String CENA_3_EN = "#cena3";
    public static final String CENA_4_EN = "#cena4";
    public static final String CENA_5_EN = "#cena5";
    public static final String PROC_ZAKL_SKUT_EN = "#procZaklSkut";
    public static final String PROC_2_SKUT_EN = "#proc2Skut";
    public static final String PROC_3_SKUT_EN = "#proc3Skut";
    public static final String PROC_4_SKUT_EN = "#proc4Skut";
    public static final String PROC_5_SKUT_EN = "#proc5Skut";
    public static final String ZAOKR_JAK_K_EN = "#zaokrJakK";
    public static final String ZAOKR_NA_K_EN = "#zaokrNaK";
    public static final String TYP_SZB_DPH_K_EN = "#typSzbDphK";
    public static final String DESETIN_MJ_EN = "#desetinMj";
    public static final String NAKUP_CENA_EN = "#nakupCena";
    public static final String CEN_JEDNOTKA_EN = "#cenJednotka";
    public static final String TYP_CENY_VYCHOZI_K_EN = "#typCenyVychoziK";
    public static final String TYP_VYP_CENY_K_EN = "#typVypCenyK";
    public static final String TYP_CENY_VYCHOZI_2_5_K_EN = "#typCenyVychozi25K";
    public static final String TYP_VYP_CENY_2_5_K_EN = "#typVypCeny25K";
    public static final String EVID_VYR_CIS_EN = "#evidVyrCis";
    public static final String UNIK_VYR_CIS_EN = "#unikVyrCis";
    public static final String VYLOUCIT_Z_JEDNA_PLUS_JEDNA_EN = "#vyloucitZJednaPlusJedna";
    public static final String ZARUKA_EN = "#zaruka";
    public static final String MJ_ZARUKY_K_EN = "#mjZarukyK";
    public static final String MJ_KOEF_2_EN = "#mjKoef2";
    public static final String MJ_KOEF_3_EN = "#mjKoef3";
    public static final String PRODEJ_MJ_EN = "#prodejMj";
    public static final String HMOT_MJ_EN = "#hmotMj";
    public static final String HMOT_OBAL_EN = "#hmotObal";
    public static final String OBJEM_EN = "#objem";
    public static final String ZATRID_EN = "#zatrid";
    public static final String SKLADOVE_EN = "#skladove";
    public static final String TYP_PRODEJ_K_EN = "#typProdejK";
    public static final String TYP_ZASOBY_K_EN = "#typZasobyK";
    public static final String BALENI_NAZEV_1_EN = "#baleniNazev1";
    public static final String BALENI_NAZEV_2_EN = "#baleniNazev2";
    public static final String BALENI_NAZEV_3_EN = "#baleniNazev3";
    public static final String BALENI_NAZEV_4_EN = "#baleniNazev4";
    public static final String BALENI_NAZEV_5_EN = "#baleniNazev5";
    public static final String BALENI_MJ_1_EN = "#baleniMj1";
    public static final String BALENI_MJ_2_EN = "#baleniMj2";
    public static final String BALENI_MJ_3_EN = "#baleniMj3";
    public static final String BALENI_MJ_4_EN = "#baleniMj4";
    public static final String BALENI_MJ_5_EN = "#baleniMj5";
    public static final String BALENI_EAN_1_EN = "#baleniEan1";
    public static final String BALENI_EAN_2_EN = "#baleniEan2";
    public static final String BALENI_EAN_3_EN = "#baleniEan3";
    public static final String BALENI_EAN_4_EN = "#baleniEan4";
    public static final String BALENI_EAN_5_EN = "#baleniEan5";
    public static final String DOK_CESTA_EN = "#dokCesta";
    public static final String DOK_PROGRAM_EN = "#dokProgram";
    public static final String IN_EVID_EN = "#inEvid";
    public static final String IN_KOEF_MJ_EN = "#inKoefMj";
    public static final String IN_KOEF_STAT_EN = "#inKoefStat";
    public static final String IN_KOD_SLED_EN = "#inKodSled";
    public static final String WNAHRAT_EN = "#wnahrat";
    public static final String WZMENA_EN = "#wzmena";
    public static final String WKATALOG_EN = "#wkatalog";
    public static final String WTOP_CENA_EN = "#wtopCena";
    public static final String SKONTO_APPLICABLE_EN = "skontoApplicable";
    public static final String WSLEVA_EN = "#wsleva";
    public static final String WSLEVA_OD_EN = "#wslevaOd";
    public static final String WSLEVA_DO_EN = "#wslevaDo";
    public static final String WWW_EN = "#www";
    public static final String WOBR_NORMAL_EN = "#wobrNormal";
    public static final String WOBR_MINI_EN = "#wobrMini";
    public static final String WSKLADEM_EN = "#wskladem";
    public static final String WPRIPRAV_EN = "#wpriprav";
    public static final String WNOVINKA_EN = "#wnovinka";
    public static final String WVYPRODEJ_EN = "#wvyprodej";
    public static final String WNENI_EN = "#wneni";
    public static final String POPIS_A_EN = "#popisA";
    public static final String POPIS_B_EN = "#popisB";
    public static final String POPIS_C_EN = "#popisC";
    public static final String CENA_BEZNA_EN = "#cenaBezna";
    public static final String STITKY_EN = "#stitky";
    public static final String STAVY_EN = "#stavy";
    public static final String POCET_PRILOH_EN = "#pocetPriloh";
    public static final String EXPORT_NA_ESHOP_EN = "#exportNaEshop";
    public static final String MIN_MARZE_CENIK_EN = "#minMarzeCenik";
    public static final String MIN_MARZE_EN = "#minMarze";
    public static final String TYP_VYPOCTU_HLIDAT_MIN_K_EN = "#typVypoctuHlidatMinK";
    public static final String EVID_SARZE_EN = "#evidSarze";
    public static final String EVID_EXPIR_EN = "#evidExpir";
    public static final String SADA_EN = "#sada";
    public static final String DNY_TRVAN_PO_EXPIR_EN = "#dnyTrvanPoExpir";
    public static final String NESESKUPOVAT_OBJ_EN = "#neseskupovatObj";
    public static final String KRATKY_POPIS_EN = "#kratkyPopis";
    public static final String KLIC_SLOVA_EN = "#klicSlova";
    public static final String TECH_PARAM_EN = "#techParam";
    public static final String DODACI_LHUTA_EN = "#dodaciLhuta";
    public static final String PRODEJ_KASA_EN = "#prodejKasa";
    public static final String CISELNY_KOD_ZBOZI_EN = "#ciselnyKodZbozi";
    public static final String DRUH_ZBOZI_EN = "#druhZbozi";
    public static final String EET_TYP_PLATBY_K_EN = "#eetTypPlatbyK";
    public static final String KOD_GENERATED_EN = "codeGenerated";
    public static final String CREATED_DATE_EN = "createdDate";

    //= other properties
    public static final String SKUP_ZBOZ = "skupZboz";
    /**
     * Names of the reference and collection properties. The many-to-one setters fire changes under
     * the plain names, and the set getters pass the *_SET names to firePropertyAccess. Each *_SET
     * string equals its collection field name, not the constant's own spelling.
     */
    public static final String MJ_1 = "mj1";
    public static final String MJ_2 = "mj2";
    public static final String MJ_3 = "mj3";
    public static final String MJ_HMOT = "mjHmot";
    public static final String MJ_OBJ = "mjObj";
    public static final String STAT = "stat";
    public static final String NOMEN = "nomen";
    public static final String DODAVATEL = "dodavatel";
    public static final String VYROBCE = "vyrobce";
    public static final String DPH_PREN = "dphPren";
    public static final String MJ_DODACI_LHUTA = "mjDodaciLhuta";
    public static final String UPDATED_BY = "updatedBy";
    public static final String CREATED_BY = "createdBy";
    public static final String SKLAD_KARTY_SET = "skladKarty";
    public static final String REZERVACE_SET = "rezervace";
    public static final String ATRIBUTY_SET = "atributy";
    public static final String ODBERATELE_SET = "odberatele";
    public static final String DODAVATELE_SET = "dodavatele";
    public static final String POPLATKY_SET = "poplatky";
    public static final String SADY_SET = "sady";
    public static final String TYPY_SAZEB_DPH_SET = "typySazebDph";    
    public static final String EXT_IDS_SET = "extIds";
    public static final String VYB_KLICE_SET = "vybKlice";
    public static final String CEN_HLADINY_SET = "cenHladiny";
    public static final String STAVY_CENIKU_SET = "stavyCeniku";

    //= properties
    private String eanKod;
    private String kodPlu;
    private double cenaZakl;
    /**
     * This transient pair is filled only through its setters, and nothing in this class derives it
     * from cenaZakl. It therefore reads 0 after initDefaults until something sets it.
     */
    private double cenaZaklBezDph, cenaZaklVcDph;
    private double cenaZaklBezDphTmp, cenaZaklVcDphTmp;
    private String typCenyDphK;
    private double procZakl;
    private boolean individCena;
    private String stavMj;
    /**
     * The numbered groups 2 to 5 (limMnoz, procento, cena and the procNSkut values below) line up
     * by suffix. The first three groups are columns, and the Skut values live only in memory.
     */
    private double limMnoz2, limMnoz3, limMnoz4, limMnoz5;
    private double procento2, procento3, procento4, procento5;
    private double cena2, cena3, cena4, cena5;
    /**
     * All five Skut values, procZaklSkut included, are transient and reset to 0 by initDefaults.
     * The class never computes them from procZakl or procentoN.
     */
    private double procZaklSkut, proc2Skut, proc3Skut, proc4Skut, proc5Skut;
    private String zaokrJakK;
    private String zaokrNaK;
    private String typSzbDphK;
    /**
     * Mapped as an integer not-null column with default 0. calcCenaZaMj does not use it; its
     * rounding comes from zaokrJakK and zaokrNaK alone.
     */
    private int desetinMj;
    private double nakupCena;
    /**
     * Shared divisor of every *ZaMj getter. Zero makes those getters skip the division and round 0
     * instead, so a fresh instance returns rounded zeros until cenJednotka is set.
     */
    private double cenJednotka;
    private String typCenyVychoziK;
    private String typVypCenyK;
    private String typCenyVychozi25K;
    private String typVypCeny25K;
    private boolean evidVyrCis;
    private boolean unikVyrCis;
    private boolean vyloucitZJednaPlusJedna;
    private int zaruka;
    private String mjZarukyK;
    private double mjKoef2, mjKoef3;
    private double prodejMj;
    private double hmotMj;
    private double hmotObal;
    private double objem;
    private String zatrid;
    private boolean skladove;
    private String typProdejK;
    private String typZasobyK;
    /**
     * Five parallel Baleni slots of name, amount and code. getBaleni(n) always combines the three
     * fields ending in n, so slot 2 never mixes with fields of slot 3.
     */
    private String baleniNazev1, baleniNazev2, baleniNazev3, baleniNazev4, baleniNazev5;
    private double baleniMj1, baleniMj2, baleniMj3, baleniMj4, baleniMj5;
    private String baleniEan1, baleniEan2, baleniEan3, baleniEan4, baleniEan5;
    private String dokCesta;
    private String dokProgram;
    private boolean inEvid;
    private double inKoefMj;
    private double inKoefStat;
    private String inKodSled;
    private boolean wnahrat;
    private boolean wzmena;
    private String wkatalog;
    private boolean wtopCena;
    private boolean skontoApplicable;
    private double wsleva;
    /**
     * Calendar values are stored by reference in their setters. Mutating the passed instance later
     * therefore changes this entity's date without any property-change event.
     */
    private Calendar wslevaOd;
    private Calendar wslevaDo;
    private String www;
    private String wobrNormal;
    private String wobrMini;
    private boolean wskladem;
    private boolean wpriprav;
    private boolean wnovinka;
    private boolean wvyprodej;
    private boolean wneni;
    private String popisA, popisB, popisC;
    private double cenaBezna;
    private String stitky;
    private String stavy;
    private int pocetPriloh;
    private boolean exportNaEshop;
    private boolean minMarzeCenik;
    private double minMarze;
    private String typVypoctuHlidatMinK;
    private boolean evidSarze;
    private boolean evidExpir;
    
    private boolean sada; //RO - sloupec se mapováním nevkládá ani neaktualizuje
    
    private int dnyTrvanPoExpir;
    private boolean neseskupovatObj;
    private String kratkyPopis;
    private String klicSlova;
    private String techParam;
    
    /**
     * Boxed, unlike the other numbers, so null can mean no value. initDefaults leaves it null, and
     * its column has neither a not-null constraint nor a default.
     */
    private Double dodaciLhuta;
    
    private boolean prodejKasa;
    private String ciselnyKodZbozi;
    private String druhZbozi;
    private String eetTypPlatbyK;
    //non-persistent
    private boolean kodGenerated;
    /**
     * Mapped through its overriding getter to the nullable CreatedDate timestamp column.
     * initDefaults does not assign it, so a new instance starts with null.
     */
    private Calendar createdDate;

    //ManyToOne
    private SkupZboz skupZboz;
    /**
     * mj1 is one of six MerJed references, each with its own join column: IdMj1, IdMj2, IdMj3,
     * IdMjHmot, IdMjObj and IdMjDodaciLhuta. They can point to different or identical MerJed rows.
     */
    private MerJed mj1;
    private MerJed mj2;
    private MerJed mj3;
    private MerJed mjHmot;
    private MerJed mjObj;
    private Stat stat;
    private Nomen nomen;
    /**
     * Two independent Adresar references joined by IdDodavatel and IdVyrobce. The dodavatele set
     * further down is a separate transient collection that these setters do not touch.
     */
    private Adresar dodavatel;
    private Adresar vyrobce;
    private DphPren dphPren;
    private MerJed mjDodaciLhuta;
    /**
     * Both Uzivatel references are exposed through overridden accessors and joined by IdUpdatedBy
     * and IdCreatedBy. Their setters fire changes like the others.
     */
    private Uzivatel updatedBy;
    private Uzivatel createdBy;

    //OneToMany/ManyToMany
    @Transient
    private Set<SkladKarta> skladKarty = new LinkedHashSet<SkladKarta>();
    @Transient
    private Set<Rezervace> rezervace = new LinkedHashSet<Rezervace>();
    @Transient
    private Set<Atribut> atributy = new LinkedHashSet<Atribut>();
    @Transient
    private Set<Odberatel> odberatele = new LinkedHashSet<Odberatel>();
    @Transient
    private Set<Dodavatel> dodavatele = new LinkedHashSet<Dodavatel>();
    @Transient
    private Set<Poplatek> poplatky = new LinkedHashSet<Poplatek>();
    @Transient
    private Set<Sada> sady = new LinkedHashSet<Sada>();
    @Transient
    private Set<TypSazbyDph> typySazebDph = new LinkedHashSet<TypSazbyDph>();
    @Transient
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
    /**
     * Unlike the sets above, vybKlice, cenHladiny and stavyCeniku are mapped through their getters
     * as many-to-many join tables. The empty LinkedHashSet here is what a new, unsaved instance
     * sees.
     */
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();
    private Set<CenHlad> cenHladiny = new LinkedHashSet<CenHlad>();
    private Set<StavCen> stavyCeniku = new LinkedHashSet<StavCen>();

    //cache of odberatele
    private Set<Odberatel> odberateleCache;

    //cache of dodavatele
    private Set<Dodavatel> dodavateleCache;


    /**
     * Calls super first so the parent's defaults are in place before this class adds its own.
     * Afterwards every numeric field is zero and every flag false, except the three flags whose
     * columns declare Default true.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();

        // Fields are written directly instead of through the setters, so seeding defaults fires no
        // property-change events and does not clear virtual-property flags.
        this.cenaZakl = 0;
        this.cenaZaklBezDph = 0;
        this.cenaZaklVcDph = 0;
        this.cenaZaklBezDphTmp = 0;
        this.cenaZaklVcDphTmp = 0;
        this.procZakl = 0;
        this.individCena = false;
        this.limMnoz2 = 0;
        this.limMnoz3 = 0;
        this.limMnoz4 = 0;
        this.limMnoz5 = 0;
        this.procento2 = 0;
        this.procento3 = 0;
        this.procento4 = 0;
        this.procento5 = 0;
        this.cena2 = 0;
        this.cena3 = 0;
        this.cena4 = 0;
        this.cena5 = 0;
        this.procZaklSkut = 0;
        this.proc2Skut = 0;
        this.proc3Skut = 0;
        this.proc4Skut = 0;
        this.proc5Skut = 0;
        this.desetinMj = 0;
        this.nakupCena = 0;
        this.cenJednotka = 0;
        this.evidVyrCis = false;
        this.unikVyrCis = false;
        this.vyloucitZJednaPlusJedna = false;
        this.zaruka = 0;
        this.mjKoef2 = 0;
        this.mjKoef3 = 0;
        this.prodejMj = 0;
        this.hmotMj = 0;
        this.hmotObal = 0;
        this.objem = 0;
        this.skladove = false;
        this.baleniMj1 = 0;
        this.baleniMj2 = 0;
        this.baleniMj3 = 0;
        this.baleniMj4 = 0;
        this.baleniMj5 = 0;
        this.inEvid = false;
        this.inKoefMj = 0;
        this.inKoefStat = 0;
        this.wnahrat = false;
        this.wzmena = false;
        this.wtopCena = false;
        // One of three flags that start as true, together with exportNaEshop and prodejKasa. This
        // matches the Default true in their column definitions, so new and database-defaulted rows
        // agree.
        this.skontoApplicable = true;
        this.wsleva = 0;
        this.wskladem = false;
        this.wpriprav = false;
        this.wnovinka = false;
        this.wvyprodej = false;
        this.wneni = false;
        this.cenaBezna = 0;
        this.pocetPriloh = 0;
        this.exportNaEshop = true;
        this.minMarzeCenik = false;
        this.minMarze = 0;
        this.evidSarze = false;
        this.evidExpir = false;
        // The Sada column is excluded from inserts and updates, so this false default only sets
        // the in-memory value that getSadyIfNeeded checks.
        this.sada = false;
        this.dnyTrvanPoExpir = 0;
        this.neseskupovatObj = false;
        this.prodejKasa = true;
        // Strings, dates, dodaciLhuta and all references are left unassigned. typZasobyK and
        // typVypoctuHlidatMinK map to not-null columns without a default, so they need a value
        // from elsewhere before an insert.
        this.kodGenerated = false;
    }

    /**
     * @param baleniId - id balení, tj. 1..5
     */
    public Baleni getBaleni(int baleniId) {
        // Builds a new Baleni from slot baleniId's three fields on each call. For example,
        // getBaleni(3) yields Baleni(3, baleniNazev3, baleniMj3, baleniEan3). Any id outside 1..5,
        // such as 0 or 6, falls to the default branch and returns null.
        Baleni bal;
        switch (baleniId) {
            case 1:
                // The Baleni receives copies of the current values and no reference to this
                // entity. A later setBaleniNazev1 therefore does not reach an already returned
                // Baleni, and edits to the Baleni cannot flow back through these setters.
                bal = new Baleni(1, this.baleniNazev1, this.baleniMj1, this.baleniEan1);
                break;
            case 2:
                bal = new Baleni(2, this.baleniNazev2, this.baleniMj2, this.baleniEan2);
                break;
            case 3:
                bal = new Baleni(3, this.baleniNazev3, this.baleniMj3, this.baleniEan3);
                break;
            case 4:
                bal = new Baleni(4, this.baleniNazev4, this.baleniMj4, this.baleniEan4);
                break;
            case 5:
                bal = new Baleni(5, this.baleniNazev5, this.baleniMj5, this.baleniEan5);
                break;
            default:
                bal = null;
                break;
        }
        return bal;
    }

    @Transient
    public Baleni[] getVsechnaBaleni() {
        Baleni[] bals = new Baleni[5];
        for (int i = 0; i < 5; i++) {
            bals[i] = getBaleni(i + 1);
        }
        return bals;
    }

    /**
     * Keeps only the slots whose Baleni reports isVyplneno, in slot order. If only slots 2 and 5
     * qualify, the result is [slot 2, slot 5]. With none it returns an empty array, never null.
     */
    @Transient
    public Baleni[] getVyplnenaBaleni() {
        List<Baleni> balsList = new ArrayList<Baleni>();
        Baleni[] balsAr = getVsechnaBaleni();
        for (Baleni b : balsAr) {
            if (b.isVyplneno()) {
                balsList.add(b);
            }
        }
        // Presizing the array to the list size lets toArray fill this instance instead of
        // allocating a new one.
        Baleni[] result = new Baleni[balsList.size()];
        return balsList.toArray(result);
    }

    @Transient
    public double getNakupCenaZaMj() {
        return calcCenaZaMj(getNakupCena());
    }

    /**
     * Example: cenaZakl 250 with cenJednotka 100 gives 2.5 before MathBL.round applies this
     * entity's zaokrJakK and zaokrNaK.
     */
    @Transient
    public double getCenaZaklZaMj() {
        return calcCenaZaMj(getCenaZakl());
    }

    /**
     * Groups 2 to 5 use their stored cenaN directly; nothing here recomputes them from procentoN
     * before dividing.
     */
    @Transient
    public double getCena2ZaMj() {
        return calcCenaZaMj(getCena2());
    }

    @Transient
    public double getCena3ZaMj() {
        return calcCenaZaMj(getCena3());
    }

    @Transient
    public double getCena4ZaMj() {
        return calcCenaZaMj(getCena4());
    }

    @Transient
    public double getCena5ZaMj() {
        return calcCenaZaMj(getCena5());
    }

    /**
     * Only an exact zero divisor is guarded. cenJednotka 0 yields 0 before rounding, while a
     * negative divisor is applied as is. The values are read through getters, so a subclass
     * overriding getCenJednotka or the rounding getters changes every *ZaMj result.
     */
    private double calcCenaZaMj(double cena) {
        double cenaMj = (this.getCenJednotka() != 0) ? (cena / this.getCenJednotka()) : 0;
        // Rounding runs on every path, including the zero-divisor case. Its inputs are the
        // nullable zaokrJakK and zaokrNaK columns, read fresh on each call with no cached result.
        cenaMj = MathBL.round(cenaMj, getZaokrJakK(), getZaokrNaK());
        return cenaMj;
    }

    /**
     * When the sada flag is false it returns the shared immutable empty set without calling
     * getSady, so no access for SADY_SET is signalled and adding to the result throws
     * UnsupportedOperationException. When the flag is true it returns the live sady set.
     */
    @Transient
    public Set<Sada> getSadyIfNeeded() {
        return this.sada
                ? this.getSady()
                : Collections.<Sada>emptySet();
    }

    /**
     * cache
     */
    @Transient
    public Set<Odberatel> getOdberateleCache() {
        // Created on the first call and reused after that, so all callers share and mutate one
        // HashSet. It has no ordering, unlike the LinkedHashSet associations, and a freshly
        // created instance starts without it.
        if (odberateleCache == null) {
            odberateleCache = new HashSet<Odberatel>();
        }
        return odberateleCache;
    }

    /**
     * cache
     */
    @Transient
    public Set<Dodavatel> getDodavateleCache() {
        // Uses the same lazy creation as the odberatele cache; the two caches never share an
        // instance.
        if (dodavateleCache == null) {
            dodavateleCache = new HashSet<Dodavatel>();
        }
        return dodavateleCache;
    }

    /**
     * Nullable varchar(20) without a unique constraint, so several rows may share a code or have
     * none.
     */
    @Column(name = "EanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getEanKod() {
        return this.eanKod;
    }

    /**
     * The standard setter pattern of this class: capture the old value, assign, then fire EAN_KOD.
     * Listeners therefore already see the new value when they read the field. The event fires even
     * when old and new values are equal.
     */
    public void setEanKod(String eanKod) {
        String newValue = eanKod;
        String oldValue = this.eanKod;
        this.eanKod = newValue;
        firePropertyChange(EAN_KOD, oldValue, newValue);
    }

    @Column(name = "KodPlu", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getKodPlu() {
        return this.kodPlu;
    }

    public void setKodPlu(String kodPlu) {
        String newValue = kodPlu;
        String oldValue = this.kodPlu;
        this.kodPlu = newValue;
        firePropertyChange(KOD_PLU, oldValue, newValue);
    }

    /**
     * Not null with Default 0.0, matching a primitive double that cannot hold null. numeric(19,6)
     * keeps six decimal places.
     */
    @Column(name = "CenaZakl", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCenaZakl() {
        return this.cenaZakl;
    }

    /**
     * No validation takes place, so negative amounts are stored and fired as given. Nothing here
     * updates cenaZaklBezDph, cenaZaklVcDph or the cenaN values in response.
     */
    public void setCenaZakl(double cenaZakl) {
        double newValue = cenaZakl;
        double oldValue = this.cenaZakl;
        this.cenaZakl = newValue;
        firePropertyChange(CENA_ZAKL, oldValue, newValue);
    }

    @Transient
    @AdditionalFilledValue
    public double getCenaZaklBezDph() {
        return cenaZaklBezDph;
    }

    public void setCenaZaklBezDph(double cenaZaklBezDph) {
        double newValue = cenaZaklBezDph;
        double oldValue = this.cenaZaklBezDph;
        this.cenaZaklBezDph = newValue;
        firePropertyChange(CENA_ZAKL_BEZ_DPH, oldValue, newValue);
    }

    @Transient
    @AdditionalFilledValue
    public double getCenaZaklVcDph() {
        return cenaZaklVcDph;
    }

    public void setCenaZaklVcDph(double cenaZaklVcDph) {
        double newValue = cenaZaklVcDph;
        double oldValue = this.cenaZaklVcDph;
        this.cenaZaklVcDph = newValue;
        firePropertyChange(CENA_ZAKL_VC_DPH, oldValue, newValue);
    }

    /**
     * Transient and without the extra marker. It holds whatever the setter last received and
     * starts at 0.
     */
    @Transient
    public double getCenaZaklBezDphTmp() {
        return cenaZaklBezDphTmp;
    }

    public void setCenaZaklBezDphTmp(double cenaZaklBezDphTmp) {
        double newValue = cenaZaklBezDphTmp;
        double oldValue = this.cenaZaklBezDphTmp;
        this.cenaZaklBezDphTmp = newValue;
        firePropertyChange(CENA_ZAKL_BEZ_DPH_TMP, oldValue, newValue);
    }

    @Transient
    public double getCenaZaklVcDphTmp() {
        return cenaZaklVcDphTmp;
    }

    public void setCenaZaklVcDphTmp(double cenaZaklVcDphTmp) {
        double newValue = cenaZaklVcDphTmp;
        double oldValue = this.cenaZaklVcDphTmp;
        this.cenaZaklVcDphTmp = newValue;
        firePropertyChange(CENA_ZAKL_VC_DPH_TMP, oldValue, newValue);
    }

    /**
     * A code-like String in a nullable varchar(50) column. The setter accepts any text and checks
     * no list of allowed codes.
     */
    @Column(name = "TypCenyDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypCenyDphK() {
        return this.typCenyDphK;
    }

    public void setTypCenyDphK(String typCenyDphK) {
        String newValue = typCenyDphK;
        String oldValue = this.typCenyDphK;
        this.typCenyDphK = newValue;
        firePropertyChange(TYP_CENY_DPH_K, oldValue, newValue);
    }

    /**
     * numeric(6,2) allows at most four digits before the decimal point and two after. For example,
     * 12.5 fits but 12345 cannot be stored, even though the Java double has no such limit. The
     * procentoN columns, wsleva and minMarze use the same type.
     */
    @Column(name = "ProcZakl", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getProcZakl() {
        return this.procZakl;
    }

    public void setProcZakl(double procZakl) {
        double newValue = procZakl;
        double oldValue = this.procZakl;
        this.procZakl = newValue;
        firePropertyChange(PROC_ZAKL, oldValue, newValue);
    }

    /**
     * Not-null boolean defaulting to false both in the column and in initDefaults.
     */
    @Column(name = "IndividCena", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isIndividCena() {
        return this.individCena;
    }

    public void setIndividCena(boolean individCena) {
        boolean newValue = individCena;
        boolean oldValue = this.individCena;
        this.individCena = newValue;
        firePropertyChange(INDIVID_CENA, oldValue, newValue);
    }

    /**
     * A transient String that initDefaults does not set, so it stays null until a caller assigns
     * it.
     */
    @Transient
    public String getStavMj() {
        return this.stavMj;
    }

    public void setStavMj(String stavMj) {
        String newValue = stavMj;
        String oldValue = this.stavMj;
        this.stavMj = newValue;
        firePropertyChange(STAV_MJ, oldValue, newValue);
    }

    /**
     * The four limMnozN thresholds are independent columns. Nothing in this class checks that they
     * increase from 2 to 5 or relate to cenaN.
     */
    @Column(name = "LimMnoz2", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getLimMnoz2() {
        return this.limMnoz2;
    }

    public void setLimMnoz2(double limMnoz2) {
        double newValue = limMnoz2;
        double oldValue = this.limMnoz2;
        this.limMnoz2 = newValue;
        firePropertyChange(LIM_MNOZ_2, oldValue, newValue);
    }

    @Column(name = "LimMnoz3", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getLimMnoz3() {
        return this.limMnoz3;
    }

    public void setLimMnoz3(double limMnoz3) {
        double newValue = limMnoz3;
        double oldValue = this.limMnoz3;
        this.limMnoz3 = newValue;
        firePropertyChange(LIM_MNOZ_3, oldValue, newValue);
    }

    @Column(name = "LimMnoz4", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getLimMnoz4() {
        return this.limMnoz4;
    }

    public void setLimMnoz4(double limMnoz4) {
        double newValue = limMnoz4;
        double oldValue = this.limMnoz4;
        this.limMnoz4 = newValue;
        firePropertyChange(LIM_MNOZ_4, oldValue, newValue);
    }

    @Column(name = "LimMnoz5", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getLimMnoz5() {
        return this.limMnoz5;
    }

    public void setLimMnoz5(double limMnoz5) {
        double newValue = limMnoz5;
        double oldValue = this.limMnoz5;
        this.limMnoz5 = newValue;
        firePropertyChange(LIM_MNOZ_5, oldValue, newValue);
    }

    /**
     * The procentoN values share the (6,2) column type of procZakl. Setting one here recomputes
     * neither cenaN nor procNSkut.
     */
    @Column(name = "Procento2", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getProcento2() {
        return this.procento2;
    }

    public void setProcento2(double procento2) {
        double newValue = procento2;
        double oldValue = this.procento2;
        this.procento2 = newValue;
        firePropertyChange(PROCENTO_2, oldValue, newValue);
    }

    @Column(name = "Procento3", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getProcento3() {
        return this.procento3;
    }

    public void setProcento3(double procento3) {
        double newValue = procento3;
        double oldValue = this.procento3;
        this.procento3 = newValue;
        firePropertyChange(PROCENTO_3, oldValue, newValue);
    }

    @Column(name = "Procento4", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getProcento4() {
        return this.procento4;
    }

    public void setProcento4(double procento4) {
        double newValue = procento4;
        double oldValue = this.procento4;
        this.procento4 = newValue;
        firePropertyChange(PROCENTO_4, oldValue, newValue);
    }

    @Column(name = "Procento5", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getProcento5() {
        return this.procento5;
    }

    public void setProcento5(double procento5) {
        double newValue = procento5;
        double oldValue = this.procento5;
        this.procento5 = newValue;
        firePropertyChange(PROCENTO_5, oldValue, newValue);
    }

    /**
     * cenaN is stored independently with six decimals. Its per-unit view comes from the matching
     * getCenaNZaMj.
     */
    @Column(name = "Cena2", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCena2() {
        return this.cena2;
    }

    public void setCena2(double cena2) {
        double newValue = cena2;
        double oldValue = this.cena2;
        this.cena2 = newValue;
        firePropertyChange(CENA_2, oldValue, newValue);
    }

    @Column(name = "Cena3", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCena3() {
        return this.cena3;
    }

    public void setCena3(double cena3) {
        double newValue = cena3;
        double oldValue = this.cena3;
        this.cena3 = newValue;
        firePropertyChange(CENA_3, oldValue, newValue);
    }

    @Column(name = "Cena4", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCena4() {
        return this.cena4;
    }

    public void setCena4(double cena4) {
        double newValue = cena4;
        double oldValue = this.cena4;
        this.cena4 = newValue;
        firePropertyChange(CENA_4, oldValue, newValue);
    }

    @Column(name = "Cena5", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCena5() {
        return this.cena5;
    }

    public void setCena5(double cena5) {
        double newValue = cena5;
        double oldValue = this.cena5;
        this.cena5 = newValue;
        firePropertyChange(CENA_5, oldValue, newValue);
    }

    /**
     * Transient and zeroed by initDefaults. The value is only what callers assign through this
     * setter.
     */
    @Transient
    public double getProcZaklSkut() {
        return this.procZaklSkut;
    }

    public void setProcZaklSkut(double procZaklSkut) {
        double newValue = procZaklSkut;
        double oldValue = this.procZaklSkut;
        this.procZaklSkut = newValue;
        firePropertyChange(PROC_ZAKL_SKUT, oldValue, newValue);
    }

    @Transient
    public double getProc2Skut() {
        return this.proc2Skut;
    }

    public void setProc2Skut(double proc2Skut) {
        double newValue = proc2Skut;
        double oldValue = this.proc2Skut;
        this.proc2Skut = newValue;
        firePropertyChange(PROC_2_SKUT, oldValue, newValue);
    }

    @Transient
    public double getProc3Skut() {
        return this.proc3Skut;
    }

    public void setProc3Skut(double proc3Skut) {
        double newValue = proc3Skut;
        double oldValue = this.proc3Skut;
        this.proc3Skut = newValue;
        firePropertyChange(PROC_3_SKUT, oldValue, newValue);
    }

    @Transient
    public double getProc4Skut() {
        return this.proc4Skut;
    }

    public void setProc4Skut(double proc4Skut) {
        double newValue = proc4Skut;
        double oldValue = this.proc4Skut;
        this.proc4Skut = newValue;
        firePropertyChange(PROC_4_SKUT, oldValue, newValue);
    }

    @Transient
    public double getProc5Skut() {
        return this.proc5Skut;
    }

    public void setProc5Skut(double proc5Skut) {
        double newValue = proc5Skut;
        double oldValue = this.proc5Skut;
        this.proc5Skut = newValue;
        firePropertyChange(PROC_5_SKUT, oldValue, newValue);
    }

    /**
     * Read by calcCenaZaMj as the first rounding argument. Changing it alters every *ZaMj result
     * on the next call, since nothing is cached.
     */
    @Column(name = "ZaokrJakK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZaokrJakK() {
        return this.zaokrJakK;
    }

    public void setZaokrJakK(String zaokrJakK) {
        String newValue = zaokrJakK;
        String oldValue = this.zaokrJakK;
        this.zaokrJakK = newValue;
        firePropertyChange(ZAOKR_JAK_K, oldValue, newValue);
    }

    /**
     * Read by calcCenaZaMj as the second rounding argument. Being nullable, it can be null when
     * rounding runs.
     */
    @Column(name = "ZaokrNaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZaokrNaK() {
        return this.zaokrNaK;
    }

    public void setZaokrNaK(String zaokrNaK) {
        String newValue = zaokrNaK;
        String oldValue = this.zaokrNaK;
        this.zaokrNaK = newValue;
        firePropertyChange(ZAOKR_NA_K, oldValue, newValue);
    }

    @Column(name = "TypSzbDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypSzbDphK() {
        return this.typSzbDphK;
    }

    public void setTypSzbDphK(String typSzbDphK) {
        String newValue = typSzbDphK;
        String oldValue = this.typSzbDphK;
        this.typSzbDphK = newValue;
        firePropertyChange(TYP_SZB_DPH_K, oldValue, newValue);
    }

    /**
     * An integer not-null column with default 0. The setter stores any int, negatives included,
     * without a range check.
     */
    @Column(name = "DesetinMj", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getDesetinMj() {
        return this.desetinMj;
    }

    public void setDesetinMj(int desetinMj) {
        int newValue = desetinMj;
        int oldValue = this.desetinMj;
        this.desetinMj = newValue;
        firePropertyChange(DESETIN_MJ, oldValue, newValue);
    }

    @Column(name = "NakupCena", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getNakupCena() {
        return this.nakupCena;
    }

    public void setNakupCena(double nakupCena) {
        double newValue = nakupCena;
        double oldValue = this.nakupCena;
        this.nakupCena = newValue;
        firePropertyChange(NAKUP_CENA, oldValue, newValue);
    }

    /**
     * Divisor for all *ZaMj getters. The column default of 0.0 makes them take calcCenaZaMj's zero
     * branch until a non-zero value is set.
     */
    @Column(name = "CenJednotka", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCenJednotka() {
        return this.cenJednotka;
    }

    public void setCenJednotka(double cenJednotka) {
        double newValue = cenJednotka;
        double oldValue = this.cenJednotka;
        this.cenJednotka = newValue;
        firePropertyChange(CEN_JEDNOTKA, oldValue, newValue);
    }

    @Column(name = "TypCenyVychoziK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypCenyVychoziK() {
        return this.typCenyVychoziK;
    }

    public void setTypCenyVychoziK(String typCenyVychoziK) {
        String newValue = typCenyVychoziK;
        String oldValue = this.typCenyVychoziK;
        this.typCenyVychoziK = newValue;
        firePropertyChange(TYP_CENY_VYCHOZI_K, oldValue, newValue);
    }

    @Column(name = "TypVypCenyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypVypCenyK() {
        return this.typVypCenyK;
    }

    public void setTypVypCenyK(String typVypCenyK) {
        String newValue = typVypCenyK;
        String oldValue = this.typVypCenyK;
        this.typVypCenyK = newValue;
        firePropertyChange(TYP_VYP_CENY_K, oldValue, newValue);
    }

    /**
     * A second, separate pair of nullable varchar(50) codes next to typCenyVychoziK and
     * typVypCenyK. This class stores them without interpreting them.
     */
    @Column(name = "TypCenyVychozi25K", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypCenyVychozi25K() {
        return this.typCenyVychozi25K;
    }

    public void setTypCenyVychozi25K(String typCenyVychozi25K) {
        String newValue = typCenyVychozi25K;
        String oldValue = this.typCenyVychozi25K;
        this.typCenyVychozi25K = newValue;
        firePropertyChange(TYP_CENY_VYCHOZI_2_5_K, oldValue, newValue);
    }

    @Column(name = "TypVypCeny25K", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypVypCeny25K() {
        return this.typVypCeny25K;
    }

    public void setTypVypCeny25K(String typVypCeny25K) {
        String newValue = typVypCeny25K;
        String oldValue = this.typVypCeny25K;
        this.typVypCeny25K = newValue;
        firePropertyChange(TYP_VYP_CENY_2_5_K, oldValue, newValue);
    }

    /**
     * evidVyrCis and unikVyrCis are separate not-null boolean columns defaulting to false. This
     * class never derives one from the other.
     */
    @Column(name = "EvidVyrCis", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEvidVyrCis() {
        return this.evidVyrCis;
    }

    public void setEvidVyrCis(boolean evidVyrCis) {
        boolean newValue = evidVyrCis;
        boolean oldValue = this.evidVyrCis;
        this.evidVyrCis = newValue;
        firePropertyChange(EVID_VYR_CIS, oldValue, newValue);
    }

    @Column(name = "UnikVyrCis", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isUnikVyrCis() {
        return this.unikVyrCis;
    }

    public void setUnikVyrCis(boolean unikVyrCis) {
        boolean newValue = unikVyrCis;
        boolean oldValue = this.unikVyrCis;
        this.unikVyrCis = newValue;
        firePropertyChange(UNIK_VYR_CIS, oldValue, newValue);
    }

    @Column(name = "VyloucitZJednaPlusJedna", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isVyloucitZJednaPlusJedna() {
        return this.vyloucitZJednaPlusJedna;
    }

    public void setVyloucitZJednaPlusJedna(boolean vyloucitZJednaPlusJedna) {
        boolean newValue = vyloucitZJednaPlusJedna;
        boolean oldValue = this.vyloucitZJednaPlusJedna;
        this.vyloucitZJednaPlusJedna = newValue;
        firePropertyChange(VYLOUCIT_Z_JEDNA_PLUS_JEDNA, oldValue, newValue);
    }

    @Column(name = "Zaruka", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getZaruka() {
        return this.zaruka;
    }

    public void setZaruka(int zaruka) {
        int newValue = zaruka;
        int oldValue = this.zaruka;
        this.zaruka = newValue;
        firePropertyChange(ZARUKA, oldValue, newValue);
    }

    @Column(name = "MjZarukyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMjZarukyK() {
        return this.mjZarukyK;
    }

    public void setMjZarukyK(String mjZarukyK) {
        String newValue = mjZarukyK;
        String oldValue = this.mjZarukyK;
        this.mjZarukyK = newValue;
        firePropertyChange(MJ_ZARUKY_K, oldValue, newValue);
    }

    @Column(name = "MjKoef2", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getMjKoef2() {
        return this.mjKoef2;
    }

    public void setMjKoef2(double mjKoef2) {
        double newValue = mjKoef2;
        double oldValue = this.mjKoef2;
        this.mjKoef2 = newValue;
        firePropertyChange(MJ_KOEF_2, oldValue, newValue);
    }

    @Column(name = "MjKoef3", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
    public double getMjKoef3() {
        return this.mjKoef3;
    }

    public void setMjKoef3(double mjKoef3) {
        double newValue = mjKoef3;
        double oldValue = this.mjKoef3;
        this.mjKoef3 = newValue;
        firePropertyChange(MJ_KOEF_3, oldValue, newValue);
    }

    @Column(name = "ProdejMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getProdejMj() {
        return this.prodejMj;
    }

    public void setProdejMj(double prodejMj) {
        double newValue = prodejMj;
        double oldValue = this.prodejMj;
        this.prodejMj = newValue;
        firePropertyChange(PRODEJ_MJ, oldValue, newValue);
    }

    @Column(name = "HmotMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getHmotMj() {
        return this.hmotMj;
    }

    public void setHmotMj(double hmotMj) {
        double newValue = hmotMj;
        double oldValue = this.hmotMj;
        this.hmotMj = newValue;
        firePropertyChange(HMOT_MJ, oldValue, newValue);
    }

    @Column(name = "HmotObal", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getHmotObal() {
        return this.hmotObal;
    }

    public void setHmotObal(double hmotObal) {
        double newValue = hmotObal;
        double oldValue = this.hmotObal;
        this.hmotObal = newValue;
        firePropertyChange(HMOT_OBAL, oldValue, newValue);
    }

    @Column(name = "Objem", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getObjem() {
        return this.objem;
    }

    public void setObjem(double objem) {
        double newValue = objem;
        double oldValue = this.objem;
        this.objem = newValue;
        firePropertyChange(OBJEM, oldValue, newValue);
    }

    @Column(name = "Zatrid", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getZatrid() {
        return this.zatrid;
    }

    public void setZatrid(String zatrid) {
        String newValue = zatrid;
        String oldValue = this.zatrid;
        this.zatrid = newValue;
        firePropertyChange(ZATRID, oldValue, newValue);
    }

    @Column(name = "Skladove", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSkladove() {
        return this.skladove;
    }

    public void setSkladove(boolean skladove) {
        boolean newValue = skladove;
        boolean oldValue = this.skladove;
        this.skladove = newValue;
        firePropertyChange(SKLADOVE, oldValue, newValue);
    }

    @Column(name = "TypProdejK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypProdejK() {
        return this.typProdejK;
    }

    public void setTypProdejK(String typProdejK) {
        String newValue = typProdejK;
        String oldValue = this.typProdejK;
        this.typProdejK = newValue;
        firePropertyChange(TYP_PRODEJ_K, oldValue, newValue);
    }

    /**
     * varchar(50) not null, with no default in the column definition, and initDefaults does not
     * assign it. An insert therefore needs a value set beforehand.
     */
    @Column(name = "TypZasobyK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getTypZasobyK() {
        return this.typZasobyK;
    }

    public void setTypZasobyK(String typZasobyK) {
        String newValue = typZasobyK;
        String oldValue = this.typZasobyK;
        this.typZasobyK = newValue;
        firePropertyChange(TYP_ZASOBY_K, oldValue, newValue);
    }

    /**
     * Slot 1 of the five Baleni slots that getBaleni reads. Names allow 255 characters, while the
     * codes in BaleniEanN allow 20.
     */
    @Column(name = "BaleniNazev1", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getBaleniNazev1() {
        return this.baleniNazev1;
    }

    public void setBaleniNazev1(String baleniNazev1) {
        String newValue = baleniNazev1;
        String oldValue = this.baleniNazev1;
        this.baleniNazev1 = newValue;
        firePropertyChange(BALENI_NAZEV_1, oldValue, newValue);
    }

    @Column(name = "BaleniNazev2", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getBaleniNazev2() {
        return this.baleniNazev2;
    }

    public void setBaleniNazev2(String baleniNazev2) {
        String newValue = baleniNazev2;
        String oldValue = this.baleniNazev2;
        this.baleniNazev2 = newValue;
        firePropertyChange(BALENI_NAZEV_2, oldValue, newValue);
    }

    @Column(name = "BaleniNazev3", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getBaleniNazev3() {
        return this.baleniNazev3;
    }

    public void setBaleniNazev3(String baleniNazev3) {
        String newValue = baleniNazev3;
        String oldValue = this.baleniNazev3;
        this.baleniNazev3 = newValue;
        firePropertyChange(BALENI_NAZEV_3, oldValue, newValue);
    }

    @Column(name = "BaleniNazev4", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getBaleniNazev4() {
        return this.baleniNazev4;
    }

    public void setBaleniNazev4(String baleniNazev4) {
        String newValue = baleniNazev4;
        String oldValue = this.baleniNazev4;
        this.baleniNazev4 = newValue;
        firePropertyChange(BALENI_NAZEV_4, oldValue, newValue);
    }

    @Column(name = "BaleniNazev5", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getBaleniNazev5() {
        return this.baleniNazev5;
    }

    public void setBaleniNazev5(String baleniNazev5) {
        String newValue = baleniNazev5;
        String oldValue = this.baleniNazev5;
        this.baleniNazev5 = newValue;
        firePropertyChange(BALENI_NAZEV_5, oldValue, newValue);
    }

    /**
     * Not null with default 0.0, so an unused slot still has an amount of 0 rather than null.
     */
    @Column(name = "BaleniMj1", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getBaleniMj1() {
        return this.baleniMj1;
    }

    public void setBaleniMj1(double baleniMj1) {
        double newValue = baleniMj1;
        double oldValue = this.baleniMj1;
        this.baleniMj1 = newValue;
        firePropertyChange(BALENI_MJ_1, oldValue, newValue);
    }

    @Column(name = "BaleniMj2", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getBaleniMj2() {
        return this.baleniMj2;
    }

    public void setBaleniMj2(double baleniMj2) {
        double newValue = baleniMj2;
        double oldValue = this.baleniMj2;
        this.baleniMj2 = newValue;
        firePropertyChange(BALENI_MJ_2, oldValue, newValue);
    }

    @Column(name = "BaleniMj3", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getBaleniMj3() {
        return this.baleniMj3;
    }

    public void setBaleniMj3(double baleniMj3) {
        double newValue = baleniMj3;
        double oldValue = this.baleniMj3;
        this.baleniMj3 = newValue;
        firePropertyChange(BALENI_MJ_3, oldValue, newValue);
    }

    @Column(name = "BaleniMj4", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getBaleniMj4() {
        return this.baleniMj4;
    }

    public void setBaleniMj4(double baleniMj4) {
        double newValue = baleniMj4;
        double oldValue = this.baleniMj4;
        this.baleniMj4 = newValue;
        firePropertyChange(BALENI_MJ_4, oldValue, newValue);
    }

    @Column(name = "BaleniMj5", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getBaleniMj5() {
        return this.baleniMj5;
    }

    public void setBaleniMj5(double baleniMj5) {
        double newValue = baleniMj5;
        double oldValue = this.baleniMj5;
        this.baleniMj5 = newValue;
        firePropertyChange(BALENI_MJ_5, oldValue, newValue);
    }

    /**
     * Nullable varchar(20). getBaleni(1) passes it unchanged as the slot's code.
     */
    @Column(name = "BaleniEan1", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getBaleniEan1() {
        return this.baleniEan1;
    }

    public void setBaleniEan1(String baleniEan1) {
        String newValue = baleniEan1;
        String oldValue = this.baleniEan1;
        this.baleniEan1 = newValue;
        firePropertyChange(BALENI_EAN_1, oldValue, newValue);
    }

    @Column(name = "BaleniEan2", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getBaleniEan2() {
        return this.baleniEan2;
    }

    public void setBaleniEan2(String baleniEan2) {
        String newValue = baleniEan2;
        String oldValue = this.baleniEan2;
        this.baleniEan2 = newValue;
        firePropertyChange(BALENI_EAN_2, oldValue, newValue);
    }

    @Column(name = "BaleniEan3", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getBaleniEan3() {
        return this.baleniEan3;
    }

    public void setBaleniEan3(String baleniEan3) {
        String newValue = baleniEan3;
        String oldValue = this.baleniEan3;
        this.baleniEan3 = newValue;
        firePropertyChange(BALENI_EAN_3, oldValue, newValue);
    }

    @Column(name = "BaleniEan4", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getBaleniEan4() {
        return this.baleniEan4;
    }

    public void setBaleniEan4(String baleniEan4) {
        String newValue = baleniEan4;
        String oldValue = this.baleniEan4;
        this.baleniEan4 = newValue;
        firePropertyChange(BALENI_EAN_4, oldValue, newValue);
    }

    @Column(name = "BaleniEan5", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getBaleniEan5() {
        return this.baleniEan5;
    }

    public void setBaleniEan5(String baleniEan5) {
        String newValue = baleniEan5;
        String oldValue = this.baleniEan5;
        this.baleniEan5 = newValue;
        firePropertyChange(BALENI_EAN_5, oldValue, newValue);
    }

    @Column(name = "DokCesta", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getDokCesta() {
        return this.dokCesta;
    }

    public void setDokCesta(String dokCesta) {
        String newValue = dokCesta;
        String oldValue = this.dokCesta;
        this.dokCesta = newValue;
        firePropertyChange(DOK_CESTA, oldValue, newValue);
    }

    @Column(name = "DokProgram", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getDokProgram() {
        return this.dokProgram;
    }

    public void setDokProgram(String dokProgram) {
        String newValue = dokProgram;
        String oldValue = this.dokProgram;
        this.dokProgram = newValue;
        firePropertyChange(DOK_PROGRAM, oldValue, newValue);
    }

    /**
     * The in-prefixed group is persisted like the rest: a flag, two numeric(19,6) coefficients
     * defaulting to 0, and a varchar(50) code.
     */
    @Column(name = "InEvid", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isInEvid() {
        return this.inEvid;
    }

    public void setInEvid(boolean inEvid) {
        boolean newValue = inEvid;
        boolean oldValue = this.inEvid;
        this.inEvid = newValue;
        firePropertyChange(IN_EVID, oldValue, newValue);
    }

    @Column(name = "InKoefMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getInKoefMj() {
        return this.inKoefMj;
    }

    public void setInKoefMj(double inKoefMj) {
        double newValue = inKoefMj;
        double oldValue = this.inKoefMj;
        this.inKoefMj = newValue;
        firePropertyChange(IN_KOEF_MJ, oldValue, newValue);
    }

    @Column(name = "InKoefStat", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getInKoefStat() {
        return this.inKoefStat;
    }

    public void setInKoefStat(double inKoefStat) {
        double newValue = inKoefStat;
        double oldValue = this.inKoefStat;
        this.inKoefStat = newValue;
        firePropertyChange(IN_KOEF_STAT, oldValue, newValue);
    }

    @Column(name = "InKodSled", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getInKodSled() {
        return this.inKodSled;
    }

    public void setInKodSled(String inKodSled) {
        String newValue = inKodSled;
        String oldValue = this.inKodSled;
        this.inKodSled = newValue;
        firePropertyChange(IN_KOD_SLED, oldValue, newValue);
    }

    /**
     * The w-prefixed booleans are independent not-null columns defaulting to false. Setting one
     * leaves the others unchanged.
     */
    @Column(name = "Wnahrat", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isWnahrat() {
        return this.wnahrat;
    }

    public void setWnahrat(boolean wnahrat) {
        boolean newValue = wnahrat;
        boolean oldValue = this.wnahrat;
        this.wnahrat = newValue;
        firePropertyChange(WNAHRAT, oldValue, newValue);
    }

    @Column(name = "Wzmena", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isWzmena() {
        return this.wzmena;
    }

    public void setWzmena(boolean wzmena) {
        boolean newValue = wzmena;
        boolean oldValue = this.wzmena;
        this.wzmena = newValue;
        firePropertyChange(WZMENA, oldValue, newValue);
    }

    @Column(name = "Wkatalog", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getWkatalog() {
        return this.wkatalog;
    }

    public void setWkatalog(String wkatalog) {
        String newValue = wkatalog;
        String oldValue = this.wkatalog;
        this.wkatalog = newValue;
        firePropertyChange(WKATALOG, oldValue, newValue);
    }

    @Column(name = "WtopCena", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isWtopCena() {
        return this.wtopCena;
    }

    public void setWtopCena(boolean wtopCena) {
        boolean newValue = wtopCena;
        boolean oldValue = this.wtopCena;
        this.wtopCena = newValue;
        firePropertyChange(WTOP_CENA, oldValue, newValue);
    }

    /**
     * The column default is true, and initDefaults agrees, so it reads true unless cleared.
     */
    @Column(name = "SkontoApplicable", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isSkontoApplicable() {
        return skontoApplicable;
    }

    public void setSkontoApplicable(boolean skontoApplicable) {
        boolean newValue = skontoApplicable;
        boolean oldValue = this.skontoApplicable;
        this.skontoApplicable = newValue;
        firePropertyChange(SKONTO_APPLICABLE, oldValue, newValue);
    }

    /**
     * A numeric(6,2) column like the other percentage-style fields. Its value is stored without
     * reference to wslevaOd or wslevaDo.
     */
    @Column(name = "Wsleva", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getWsleva() {
        return this.wsleva;
    }

    public void setWsleva(double wsleva) {
        double newValue = wsleva;
        double oldValue = this.wsleva;
        this.wsleva = newValue;
        firePropertyChange(WSLEVA, oldValue, newValue);
    }

    /**
     * A nullable SQL date. Nothing here checks that WslevaOd precedes WslevaDo, and either may be
     * null on its own.
     */
    @Column(name = "WslevaOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getWslevaOd() {
        return this.wslevaOd;
    }

    public void setWslevaOd(Calendar wslevaOd) {
        Calendar newValue = wslevaOd;
        Calendar oldValue = this.wslevaOd;
        this.wslevaOd = newValue;
        firePropertyChange(WSLEVA_OD, oldValue, newValue);
    }

    @Column(name = "WslevaDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getWslevaDo() {
        return this.wslevaDo;
    }

    public void setWslevaDo(Calendar wslevaDo) {
        Calendar newValue = wslevaDo;
        Calendar oldValue = this.wslevaDo;
        this.wslevaDo = newValue;
        firePropertyChange(WSLEVA_DO, oldValue, newValue);
    }

    @Column(name = "Www", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getWww() {
        return this.www;
    }

    public void setWww(String www) {
        String newValue = www;
        String oldValue = this.www;
        this.www = newValue;
        firePropertyChange(WWW, oldValue, newValue);
    }

    @Column(name = "WobrNormal", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getWobrNormal() {
        return this.wobrNormal;
    }

    public void setWobrNormal(String wobrNormal) {
        String newValue = wobrNormal;
        String oldValue = this.wobrNormal;
        this.wobrNormal = newValue;
        firePropertyChange(WOBR_NORMAL, oldValue, newValue);
    }

    @Column(name = "WobrMini", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getWobrMini() {
        return this.wobrMini;
    }

    public void setWobrMini(String wobrMini) {
        String newValue = wobrMini;
        String oldValue = this.wobrMini;
        this.wobrMini = newValue;
        firePropertyChange(WOBR_MINI, oldValue, newValue);
    }

    @Column(name = "Wskladem", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isWskladem() {
        return this.wskladem;
    }

    public void setWskladem(boolean wskladem) {
        boolean newValue = wskladem;
        boolean oldValue = this.wskladem;
        this.wskladem = newValue;
        firePropertyChange(WSKLADEM, oldValue, newValue);
    }

    @Column(name = "Wpriprav", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isWpriprav() {
        return this.wpriprav;
    }

    public void setWpriprav(boolean wpriprav) {
        boolean newValue = wpriprav;
        boolean oldValue = this.wpriprav;
        this.wpriprav = newValue;
        firePropertyChange(WPRIPRAV, oldValue, newValue);
    }

    @Column(name = "Wnovinka", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isWnovinka() {
        return this.wnovinka;
    }

    public void setWnovinka(boolean wnovinka) {
        boolean newValue = wnovinka;
        boolean oldValue = this.wnovinka;
        this.wnovinka = newValue;
        firePropertyChange(WNOVINKA, oldValue, newValue);
    }

    @Column(name = "Wvyprodej", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isWvyprodej() {
        return this.wvyprodej;
    }

    public void setWvyprodej(boolean wvyprodej) {
        boolean newValue = wvyprodej;
        boolean oldValue = this.wvyprodej;
        this.wvyprodej = newValue;
        firePropertyChange(WVYPRODEJ, oldValue, newValue);
    }

    @Column(name = "Wneni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isWneni() {
        return this.wneni;
    }

    public void setWneni(boolean wneni) {
        boolean newValue = wneni;
        boolean oldValue = this.wneni;
        this.wneni = newValue;
        firePropertyChange(WNENI, oldValue, newValue);
    }

    /**
     * Mapped as an unbounded text column, as are PopisB, PopisC, KratkyPopis and TechParam. The
     * varchar fields have explicit length limits.
     */
    @Column(name = "PopisA", nullable = true, unique = false, columnDefinition = "text")
    public String getPopisA() {
        return this.popisA;
    }

    public void setPopisA(String popisA) {
        String newValue = popisA;
        String oldValue = this.popisA;
        this.popisA = newValue;
        firePropertyChange(POPIS_A, oldValue, newValue);
    }

    @Column(name = "PopisB", nullable = true, unique = false, columnDefinition = "text")
    public String getPopisB() {
        return this.popisB;
    }

    public void setPopisB(String popisB) {
        String newValue = popisB;
        String oldValue = this.popisB;
        this.popisB = newValue;
        firePropertyChange(POPIS_B, oldValue, newValue);
    }

    @Column(name = "PopisC", nullable = true, unique = false, columnDefinition = "text")
    public String getPopisC() {
        return this.popisC;
    }

    public void setPopisC(String popisC) {
        String newValue = popisC;
        String oldValue = this.popisC;
        this.popisC = newValue;
        firePropertyChange(POPIS_C, oldValue, newValue);
    }

    @Column(name = "CenaBezna", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCenaBezna() {
        return this.cenaBezna;
    }

    public void setCenaBezna(double cenaBezna) {
        double newValue = cenaBezna;
        double oldValue = this.cenaBezna;
        this.cenaBezna = newValue;
        firePropertyChange(CENA_BEZNA, oldValue, newValue);
    }

    /**
     * If the inherited flag says stitky needs initializing, the text is rebuilt from the current
     * vybKlice set through WSFormatUtil.formatToString. Otherwise the stored text is returned
     * unchanged, even if vybKlice has changed since.
     */
    @Override
    @Transient
    public String getStitky() {
        if (isNeedInitVirtualProperty(STITKY)) {
            // Going through setStitky clears the flag and fires a change event. The first read of
            // stitky therefore emits an event from the old value, usually null, to the formatted
            // text.
            setStitky(WSFormatUtil.formatToString(this.getVybKlice()));
        }
        return this.stitky;
    }

    public void setStitky(String stitky) {
        String newValue = stitky;
        String oldValue = this.stitky;
        this.stitky = newValue;
        // Clearing the flag before firing means a listener that calls getStitky gets the stored
        // value instead of starting another rebuild. An explicit call also stops later reads from
        // replacing the value with text built from vybKlice.
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, oldValue, newValue);
    }

    @Transient
    public String getStavy() {
        if (isNeedInitVirtualProperty(STAVY)) {
            setStavy(WSFormatUtil.formatToString(this.getStavyCeniku()));
        }
        return this.stavy;
    }

    public void setStavy(String stavy) {
        String newValue = stavy;
        String oldValue = this.stavy;
        this.stavy = newValue;
        // Same order as in setStitky, so the flag is cleared before listeners can read stavy.
        setNeedInitVirtualProperty(STAVY, false);
        firePropertyChange(STAVY, oldValue, newValue);
    }

    /**
     * insertable and updatable are false, so the column is only read from the database and never
     * written by this mapping.
     */
    @Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0", insertable = false, updatable = false)
    public int getPocetPriloh() {
        return this.pocetPriloh;
    }

    /**
     * Changes only the in-memory value and fires the event. The column is excluded from inserts
     * and updates, so the value does not reach the database.
     */
    public void setPocetPriloh(int pocetPriloh) {
        int newValue = pocetPriloh;
        int oldValue = this.pocetPriloh;
        this.pocetPriloh = newValue;
        firePropertyChange(POCET_PRILOH, oldValue, newValue);
    }

    /**
     * Defaults to true both in the column and in initDefaults, so it reads true unless cleared.
     */
    @Column(name = "ExportNaEshop", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isExportNaEshop() {
        return this.exportNaEshop;
    }

    public void setExportNaEshop(boolean exportNaEshop) {
        boolean newValue = exportNaEshop;
        boolean oldValue = this.exportNaEshop;
        this.exportNaEshop = newValue;
        firePropertyChange(EXPORT_NA_ESHOP, oldValue, newValue);
    }

    /**
     * The flag and the numeric(6,2) minMarze value are stored independently, and neither setter
     * touches the other field.
     */
    @Column(name = "MinMarzeCenik", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isMinMarzeCenik() {
        return this.minMarzeCenik;
    }

    public void setMinMarzeCenik(boolean minMarzeCenik) {
        boolean newValue = minMarzeCenik;
        boolean oldValue = this.minMarzeCenik;
        this.minMarzeCenik = newValue;
        firePropertyChange(MIN_MARZE_CENIK, oldValue, newValue);
    }

    @Column(name = "MinMarze", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getMinMarze() {
        return this.minMarze;
    }

    public void setMinMarze(double minMarze) {
        double newValue = minMarze;
        double oldValue = this.minMarze;
        this.minMarze = newValue;
        firePropertyChange(MIN_MARZE, oldValue, newValue);
    }

    /**
     * varchar(50) not null, with no column default and no value from initDefaults. It must be set
     * before an insert.
     */
    @Column(name = "TypVypoctuHlidatMinK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getTypVypoctuHlidatMinK() {
        return this.typVypoctuHlidatMinK;
    }

    public void setTypVypoctuHlidatMinK(String typVypoctuHlidatMinK) {
        String newValue = typVypoctuHlidatMinK;
        String oldValue = this.typVypoctuHlidatMinK;
        this.typVypoctuHlidatMinK = newValue;
        firePropertyChange(TYP_VYPOCTU_HLIDAT_MIN_K, oldValue, newValue);
    }

    @Column(name = "EvidSarze", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEvidSarze() {
        return this.evidSarze;
    }

    public void setEvidSarze(boolean evidSarze) {
        boolean newValue = evidSarze;
        boolean oldValue = this.evidSarze;
        this.evidSarze = newValue;
        firePropertyChange(EVID_SARZE, oldValue, newValue);
    }

    @Column(name = "EvidExpir", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEvidExpir() {
        return this.evidExpir;
    }

    public void setEvidExpir(boolean evidExpir) {
        boolean newValue = evidExpir;
        boolean oldValue = this.evidExpir;
        this.evidExpir = newValue;
        firePropertyChange(EVID_EXPIR, oldValue, newValue);
    }

    /**
     * Read-only for the mapping, because insertable and updatable are both false. getSadyIfNeeded
     * uses this flag to decide whether sady is returned.
     */
    @Column(name = "Sada", nullable = false, unique = false, columnDefinition = "boolean not null Default false", insertable = false, updatable = false)
    public boolean isSada() {
        return this.sada;
    }

    /**
     * Changing it in memory immediately switches getSadyIfNeeded between the empty set and sady,
     * although the new value is never written to the column.
     */
    public void setSada(boolean sada) {
        boolean newValue = sada;
        boolean oldValue = this.sada;
        this.sada = newValue;
        firePropertyChange(SADA, oldValue, newValue);
    }

    @Column(name = "DnyTrvanPoExpir", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getDnyTrvanPoExpir() {
        return this.dnyTrvanPoExpir;
    }

    public void setDnyTrvanPoExpir(int dnyTrvanPoExpir) {
        int newValue = dnyTrvanPoExpir;
        int oldValue = this.dnyTrvanPoExpir;
        this.dnyTrvanPoExpir = newValue;
        firePropertyChange(DNY_TRVAN_PO_EXPIR, oldValue, newValue);
    }

    @Column(name = "NeseskupovatObj", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isNeseskupovatObj() {
        return this.neseskupovatObj;
    }

    public void setNeseskupovatObj(boolean neseskupovatObj) {
        boolean newValue = neseskupovatObj;
        boolean oldValue = this.neseskupovatObj;
        this.neseskupovatObj = newValue;
        firePropertyChange(NESESKUPOVAT_OBJ, oldValue, newValue);
    }

    @Column(name = "KratkyPopis", nullable = true, unique = false, columnDefinition = "text")
    public String getKratkyPopis() {
        return this.kratkyPopis;
    }

    public void setKratkyPopis(String kratkyPopis) {
        String newValue = kratkyPopis;
        String oldValue = this.kratkyPopis;
        this.kratkyPopis = newValue;
        firePropertyChange(KRATKY_POPIS, oldValue, newValue);
    }

    @Column(name = "KlicSlova", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getKlicSlova() {
        return this.klicSlova;
    }

    public void setKlicSlova(String klicSlova) {
        String newValue = klicSlova;
        String oldValue = this.klicSlova;
        this.klicSlova = newValue;
        firePropertyChange(KLIC_SLOVA, oldValue, newValue);
    }

    @Column(name = "TechParam", nullable = true, unique = false, columnDefinition = "text")
    public String getTechParam() {
        return this.techParam;
    }

    public void setTechParam(String techParam) {
        String newValue = techParam;
        String oldValue = this.techParam;
        this.techParam = newValue;
        firePropertyChange(TECH_PARAM, oldValue, newValue);
    }

    /**
     * A nullable numeric(19,6) with no default. It pairs with the separate mjDodaciLhuta reference
     * mapped through IdMjDodaciLhuta.
     */
    @Column(name = "DodaciLhuta", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
    public Double getDodaciLhuta() {
        return this.dodaciLhuta;
    }

    /**
     * Accepts null and fires the boxed old and new values, either of which may be null.
     */
    public void setDodaciLhuta(Double dodaciLhuta) {
        Double newValue = dodaciLhuta;
        Double oldValue = this.dodaciLhuta;
        this.dodaciLhuta = newValue;
        firePropertyChange(DODACI_LHUTA, oldValue, newValue);
    }

    @Column(name = "ProdejKasa", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isProdejKasa() {
        return prodejKasa;
    }

    public void setProdejKasa(boolean prodejKasa) {
        boolean newValue = prodejKasa;
        boolean oldValue = this.prodejKasa;
        this.prodejKasa = newValue;
        firePropertyChange(PRODEJ_KASA, oldValue, newValue);
    }

    @Column(name = "CiselnyKodZbozi", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getCiselnyKodZbozi() {
        return ciselnyKodZbozi;
    }

    public void setCiselnyKodZbozi(String ciselnyKodZbozi) {
        String newValue = ciselnyKodZbozi;
        String oldValue = this.ciselnyKodZbozi;
        this.ciselnyKodZbozi = newValue;
        firePropertyChange(CISELNY_KOD_ZBOZI, oldValue, newValue);
    }

    @Column(name = "DruhZbozi", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getDruhZbozi() {
        return druhZbozi;
    }

    public void setDruhZbozi(String druhZbozi) {
        String newValue = druhZbozi;
        String oldValue = this.druhZbozi;
        this.druhZbozi = newValue;
        firePropertyChange(DRUH_ZBOZI, oldValue, newValue);
    }

    @Column(name = "EetTypPlatbyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getEetTypPlatbyK() {
        return eetTypPlatbyK;
    }

    public void setEetTypPlatbyK(String eetTypPlatbyK) {
        String newValue = eetTypPlatbyK;
        String oldValue = this.eetTypPlatbyK;
        this.eetTypPlatbyK = newValue;
        firePropertyChange(EET_TYP_PLATBY_K, oldValue, newValue);
    }

    @Transient
    public boolean isKodGenerated() {
        return kodGenerated;
    }

    public void setKodGenerated(boolean kodGenerated) {
        boolean newValue = kodGenerated;
        boolean oldValue = this.kodGenerated;
        this.kodGenerated = newValue;
        firePropertyChange(KOD_GENERATED, oldValue, newValue);
    }

    /**
     * Overrides an inherited contract and maps it to the nullable CreatedDate timestamp column.
     * Nothing in this class sets it automatically.
     */
    @Override
    @Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getCreatedDate() {
        return createdDate;
    }

    /**
     * Stores the passed Calendar by reference, like the other date setters.
     */
    public void setCreatedDate(Calendar createdDate) {
        Calendar newValue = createdDate;
        Calendar oldValue = this.createdDate;
        this.createdDate = newValue;
        firePropertyChange(CREATED_DATE, oldValue, newValue);
    }

    // MANY TO ONE
    @ManyToOne
    @JoinColumn(name = "IdSkupZboz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupZboz getSkupZboz() {
        // Under the PROXY laziness declared above, the returned value may be an uninitialized
        // proxy until it is first used within a session.
        return this.skupZboz;
    }

    /**
     * Reference setters compare nothing and call firePropertyChange even when the same object is
     * set again.
     */
    public void setSkupZboz(SkupZboz skupZboz) {
        SkupZboz newValue = skupZboz;
        SkupZboz oldValue = this.skupZboz;
        this.skupZboz = newValue;
        firePropertyChange(SKUP_ZBOZ, oldValue, newValue);
    }

    /**
     * Each reference uses SELECT fetching with PROXY laziness. The referenced row is loaded by a
     * separate query when needed rather than joined into the main select.
     */
    @ManyToOne
    @JoinColumn(name = "IdMj1")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMj1() {
        return this.mj1;
    }

    public void setMj1(MerJed mj1) {
        MerJed newValue = mj1;
        MerJed oldValue = this.mj1;
        this.mj1 = newValue;
        firePropertyChange(MJ_1, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdMj2")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMj2() {
        return this.mj2;
    }

    public void setMj2(MerJed mj2) {
        MerJed newValue = mj2;
        MerJed oldValue = this.mj2;
        this.mj2 = newValue;
        firePropertyChange(MJ_2, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdMj3")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMj3() {
        return this.mj3;
    }

    public void setMj3(MerJed mj3) {
        MerJed newValue = mj3;
        MerJed oldValue = this.mj3;
        this.mj3 = newValue;
        firePropertyChange(MJ_3, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdMjHmot")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMjHmot() {
        return this.mjHmot;
    }

    public void setMjHmot(MerJed mjHmot) {
        MerJed newValue = mjHmot;
        MerJed oldValue = this.mjHmot;
        this.mjHmot = newValue;
        firePropertyChange(MJ_HMOT, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdMjObj")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMjObj() {
        return this.mjObj;
    }

    public void setMjObj(MerJed mjObj) {
        MerJed newValue = mjObj;
        MerJed oldValue = this.mjObj;
        this.mjObj = newValue;
        firePropertyChange(MJ_OBJ, oldValue, newValue);
    }

    /**
     * The Stat reference joins through IdStatu. A null reference leaves that column null.
     */
    @ManyToOne
    @JoinColumn(name = "IdStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStat() {
        return this.stat;
    }

    public void setStat(Stat stat) {
        Stat newValue = stat;
        Stat oldValue = this.stat;
        this.stat = newValue;
        firePropertyChange(STAT, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdNomen")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Nomen getNomen() {
        return this.nomen;
    }

    public void setNomen(Nomen nomen) {
        Nomen newValue = nomen;
        Nomen oldValue = this.nomen;
        this.nomen = newValue;
        firePropertyChange(NOMEN, oldValue, newValue);
    }

    /**
     * The same Adresar type as vyrobce, but joined through its own IdDodavatel column.
     */
    @ManyToOne
    @JoinColumn(name = "IdDodavatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getDodavatel() {
        return this.dodavatel;
    }

    public void setDodavatel(Adresar dodavatel) {
        Adresar newValue = dodavatel;
        Adresar oldValue = this.dodavatel;
        this.dodavatel = newValue;
        firePropertyChange(DODAVATEL, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdVyrobce")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getVyrobce() {
        return this.vyrobce;
    }

    public void setVyrobce(Adresar vyrobce) {
        Adresar newValue = vyrobce;
        Adresar oldValue = this.vyrobce;
        this.vyrobce = newValue;
        firePropertyChange(VYROBCE, oldValue, newValue);
    }

    /**
     * A lazy DphPren reference joined by IdDphPren. Its setter fires under DPH_PREN.
     */
    @ManyToOne
    @JoinColumn(name = "IdDphPren")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DphPren getDphPren() {
        return dphPren;
    }

    public void setDphPren(DphPren dphPren) {
        DphPren newValue = dphPren;
        DphPren oldValue = this.dphPren;
        this.dphPren = newValue;
        firePropertyChange(DPH_PREN, oldValue, newValue);
    }

    /**
     * The MerJed reference stored next to the dodaciLhuta number, joined by IdMjDodaciLhuta.
     */
    @ManyToOne
    @JoinColumn(name = "IdMjDodaciLhuta")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMjDodaciLhuta() {
        return this.mjDodaciLhuta;
    }

    public void setMjDodaciLhuta(MerJed mjDodaciLhuta) {
        MerJed newValue = mjDodaciLhuta;
        MerJed oldValue = this.mjDodaciLhuta;
        this.mjDodaciLhuta = newValue;
        firePropertyChange(MJ_DODACI_LHUTA, oldValue, newValue);
    }

    // OTHER (MANY TO ONE)    
    @Override
    @ManyToOne
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUpdatedBy() {
        return this.updatedBy;
    }

    /**
     * Overrides an inherited contract but keeps the same store-then-fire pattern under UPDATED_BY.
     */
    @Override
    public void setUpdatedBy(Uzivatel updatedBy) {
        Uzivatel newValue = updatedBy;
        Uzivatel oldValue = this.updatedBy;
        this.updatedBy = newValue;
        firePropertyChange(UPDATED_BY, oldValue, newValue);
    }

    @Override
    @ManyToOne
    @JoinColumn(name = "IdCreatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getCreatedBy() {
        return this.createdBy;
    }

    /**
     * Uses the same pattern as setUpdatedBy, firing under CREATED_BY.
     */
    @Override
    public void setCreatedBy(Uzivatel createdBy) {
        Uzivatel newValue = createdBy;
        Uzivatel oldValue = this.createdBy;
        this.createdBy = newValue;
        firePropertyChange(CREATED_BY, oldValue, newValue);
    }

    /**
     * Signals access through firePropertyAccess with the current set before returning it. The set
     * is returned live, so add or remove calls by callers change this entity's contents without
     * any change event.
     */
    @Transient
    public Set<SkladKarta> getSkladKarty() {
        firePropertyAccess(SKLAD_KARTY_SET, skladKarty);
        return skladKarty;
    }

    /**
     * Collection setters silently replace the reference, with no firePropertyChange. null is
     * accepted, and the getter then returns null.
     */
    public void setSkladKarty(Set<SkladKarta> skladKarty) {
        this.skladKarty = skladKarty;
    }

    @Transient
    public Set<Rezervace> getRezervace() {
        firePropertyAccess(REZERVACE_SET, rezervace);
        return rezervace;
    }

    public void setRezervace(Set<Rezervace> rezervace) {
        this.rezervace = rezervace;
    }

    @Transient
    public Set<Atribut> getAtributy() {
        firePropertyAccess(ATRIBUTY_SET, atributy);
        return atributy;
    }

    public void setAtributy(Set<Atribut> atributy) {
        this.atributy = atributy;
    }

    /**
     * Kept separate from getOdberateleCache; filling one does not fill the other.
     */
    @Transient
    public Set<Odberatel> getOdberatele() {
        firePropertyAccess(ODBERATELE_SET, odberatele);
        return odberatele;
    }

    public void setOdberatele(Set<Odberatel> odberatele) {
        this.odberatele = odberatele;
    }

    @Transient
    public Set<Dodavatel> getDodavatele() {
        firePropertyAccess(DODAVATELE_SET, dodavatele);
        return dodavatele;
    }

    public void setDodavatele(Set<Dodavatel> dodavatele) {
        this.dodavatele = dodavatele;
    }

    @Transient
    public Set<Poplatek> getPoplatky() {
        firePropertyAccess(POPLATKY_SET, poplatky);
        return poplatky;
    }

    public void setPoplatky(Set<Poplatek> poplatky) {
        this.poplatky = poplatky;
    }

    /**
     * The only access path that getSadyIfNeeded takes when the sada flag is true.
     */
    @Transient
    public Set<Sada> getSady() {
        firePropertyAccess(SADY_SET, sady);
        return sady;
    }

    public void setSady(Set<Sada> sady) {
        this.sady = sady;
    }

    @Transient
    public Set<TypSazbyDph> getTypySazebDph() {
        firePropertyAccess(TYPY_SAZEB_DPH_SET, typySazebDph);
        return typySazebDph;
    }

    public void setTypySazebDph(Set<TypSazbyDph> typySazebDph) {
        this.typySazebDph = typySazebDph;
    }

    /**
     * Overrides an inherited contract. Like the other transient sets, it starts empty and is never
     * persisted through this mapping.
     */
    @Override
    @Transient
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

    /**
     * Owning side of a many-to-many through WKLI_CENIK (IdCenik to IdVybKlic), loaded lazily and
     * without cascade. Linked VybKlic rows must therefore already be saved. getStitky builds its
     * text from this set.
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_CENIK",
            joinColumns = { @JoinColumn(name = "IdCenik") },
            inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    /**
     * Replacing the set does not mark stitky for rebuilding, so an already built stitky text keeps
     * describing the old contents.
     */
    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }

    /**
     * Saving, merging or detaching this entity cascades to the linked CenHlad entries through the
     * cchl_cen join table. Deletion is not in the cascade list, so removing this entity does not
     * delete those entries.
     */
    @ManyToMany(targetEntity = CenHlad.class)
    @Cascade(value = { CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE })
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @JoinTable(name = "cchl_cen",
            joinColumns = { @JoinColumn(name = "IdCenik") },
            inverseJoinColumns = @JoinColumn(name = "IdCenHlad"))
    public Set<CenHlad> getCenHladiny() {
        firePropertyAccess(CEN_HLADINY_SET, cenHladiny);
        return cenHladiny;
    }

    public void setCenHladiny(Set<CenHlad> cenHladiny) {
        this.cenHladiny = cenHladiny;
    }

    /**
     * Uses the same cascade and lazy loading as cenHladiny, through the stavcen_cenik join table.
     * getStavy formats its text from this set.
     */
    @ManyToMany(targetEntity = StavCen.class)
    @Cascade(value = { CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE })
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @JoinTable(name = "stavcen_cenik",
            joinColumns = { @JoinColumn(name = "IdCenik") },
            inverseJoinColumns = @JoinColumn(name = "IdStavCen"))
    public Set<StavCen> getStavyCeniku() {
        firePropertyAccess(STAVY_CENIKU_SET, stavyCeniku);
        return stavyCeniku;
    }

    /**
     * As with setVybKlice, replacing this set leaves an already built stavy text unchanged until
     * something sets the stavy flag again.
     */
    public void setStavyCeniku(Set<StavCen> stavyCeniku) {        
        this.stavyCeniku = stavyCeniku;
    }
 
}
