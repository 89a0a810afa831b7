package cz.talretro.vo.vyk;

import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

/**
 * Objekt reprezentujici tabulku PrehledPolozekFaktur
 */
@Entity
public class PrehledPolozekFaktur extends AbstractVykaz {

  public static final boolean CACHEABLE = false;

  /**
   * These strings are JPA property names taken from the getter names, not column names. For
   * example, getIdPrehledu gives "idPrehledu" while its column is IdPrehledu. Only the string
   * value matters, not the constant's own name. Renaming a getter without its constant breaks any
   * query built from the constant.
   */
  public static final String ID_PREHLEDU_POLOZEK_FAKTUR = "idPrehledu";
  public static final String KOD = "kod";
  public static final String NAZEV = "nazev";
  public static final String NAZEV_A = "nazevA";
  public static final String NAZEV_B = "nazevB";
  public static final String NAZEV_C = "nazevC";
  public static final String NAZ_FIRMY = "nazFirmy";
  public static final String SUM_MNOZ_MJ = "sumMnozMj";
  public static final String SUM_SUM_ZKL = "sumSumZkl";
  public static final String SUM_SUM_ZKL_PRED_SLEVOU = "sumSumZklPredSlevou";
  public static final String SUM_SUM_ZKL_NAKUP = "sumSumZklNakup";
  public static final String SUM_SUM_ZKL_PRODEJ = "sumSumZklProdej";
  public static final String SUM_SLEVA_KC = "sumSlevaKc";
  public static final String SUM_SLEVA_PROC = "sumSlevaProc";
  public static final String SUM_OBCHODNI_ROZPETI = "sumObchodniRozpeti";
  public static final String PROCENTO_ZISKU = "procentoZisku";
  public static final String CENIK = "cenik";
  public static final String SKLAD = "sklad";
  public static final String SKUP_ZBOZ = "skupZboz";
  public static final String VYROBCE = "vyrobce";
  public static final String STREDISKO = "stredisko";
  public static final String ZAKAZKA = "zakazka";
  public static final String ADRESAR = "adresar";
  public static final String SKUP_FIR = "skupFir";
  public static final String SKUP_CEN = "skupCen";
  public static final String MIST_URC = "mistUrc";
  public static final String CENA_ZAKL = "cenaZakl";
  public static final String MJ = "mj";
  public static final String ZODP_OSOBA = "zodpOsoba";
  public static final String ZODP_OSOBA_ADRESAR = "zodpOsobaAdresar";
  public static final String GROUP_COLUMN_1 = "groupColumn1";
  public static final String GROUP_COLUMN_2 = "groupColumn2";
  /**
   * The numbered constants run from 1 to 12 for both sums. Each number ties together one constant,
   * one field, one getter and setter pair and one column with the same suffix, so adding another
   * number needs all four.
   */
  public static final String SUM_MNOZ_MJ_1 = "sumMnozMj1";
  public static final String SUM_MNOZ_MJ_2 = "sumMnozMj2";
  public static final String SUM_MNOZ_MJ_3 = "sumMnozMj3";
  public static final String SUM_MNOZ_MJ_4 = "sumMnozMj4";
  public static final String SUM_MNOZ_MJ_5 = "sumMnozMj5";
  public static final String SUM_MNOZ_MJ_6 = "sumMnozMj6";
  public static final String SUM_MNOZ_MJ_7 = "sumMnozMj7";
  public static final String SUM_MNOZ_MJ_8 = "sumMnozMj8";
  public static final String SUM_MNOZ_MJ_9 = "sumMnozMj9";
  public static final String SUM_MNOZ_MJ_10 = "sumMnozMj10";
  public static final String SUM_MNOZ_MJ_11 = "sumMnozMj11";
  public static final String SUM_MNOZ_MJ_12 = "sumMnozMj12";
  public static final String SUM_SUM_ZKL_1 = "sumSumZkl1";
  public static final String SUM_SUM_ZKL_2 = "sumSumZkl2";
  public static final String SUM_SUM_ZKL_3 = "sumSumZkl3";
  public static final String SUM_SUM_ZKL_4 = "sumSumZkl4";
  public static final String SUM_SUM_ZKL_5 = "sumSumZkl5";
  public static final String SUM_SUM_ZKL_6 = "sumSumZkl6";
  public static final String SUM_SUM_ZKL_7 = "sumSumZkl7";
  public static final String SUM_SUM_ZKL_8 = "sumSumZkl8";
  public static final String SUM_SUM_ZKL_9 = "sumSumZkl9";
  public static final String SUM_SUM_ZKL_10 = "sumSumZkl10";
  public static final String SUM_SUM_ZKL_11 = "sumSumZkl11";
  public static final String SUM_SUM_ZKL_12 = "sumSumZkl12";

  private long idPrehledu;
  private String kod;
  private String nazev;
  private String nazevA;
  private String nazevB;
  private String nazevC;
  private String nazFirmy;
  /**
   * The sums are primitive double and start at 0.0. They cannot hold null, so a NULL in one of
   * these columns has no representation in this object.
   */
  private double sumMnozMj;
  private double sumSumZkl;
  private double sumSumZklPredSlevou;
  private double sumSumZklNakup;
  private double sumSumZklProdej;
  private double sumSlevaKc;
  private double sumSlevaProc;
  private double sumObchodniRozpeti;
  private double procentoZisku;
  private Double cenaZakl;
  private Cenik cenik;
  private Bsp sklad;
  private SkupZboz skupZboz;
  /**
   * Both vyrobce and adresar point to Adresar, through the separate join columns idVyrobce and
   * idFirmy. Swapping their setters mixes up the two roles without any error.
   */
  private Adresar vyrobce;
  private Stredisko stredisko;
  private Zakazka zakazka;
  private Adresar adresar;
  private SkupFir skupFir;
  private SkupCen skupCen;
  private MistUrc mistUrc;
  private MerJed mj;
  /**
   * Both zodpOsoba and zodpOsobaAdresar point to Uzivatel, through idZodpOsoba and
   * idZodpOsobaAdresar. Only the getter names and join columns tell the two roles apart.
   */
  private Uzivatel zodpOsoba;
  private Uzivatel zodpOsobaAdresar;
  private String groupColumn1;
  private String groupColumn2;
  private double sumMnozMj1;
  private double sumMnozMj2;
  private double sumMnozMj3;
  private double sumMnozMj4;
  private double sumMnozMj5;
  private double sumMnozMj6;
  private double sumMnozMj7;
  private double sumMnozMj8;
  private double sumMnozMj9;
  private double sumMnozMj10;
  private double sumMnozMj11;
  private double sumMnozMj12;
  private double sumSumZkl1;
  private double sumSumZkl2;
  private double sumSumZkl3;
  private double sumSumZkl4;
  private double sumSumZkl5;
  private double sumSumZkl6;
  private double sumSumZkl7;
  private double sumSumZkl8;
  private double sumSumZkl9;
  private double sumSumZkl10;
  private double sumSumZkl11;
  private double sumSumZkl12;

  /**
   * Vrací hodnotu primárního klíče entity.
   *
   * @return hodnota primárního klíče entity
   */
  @Id
  @Column(name = "IdPrehledu")
  public long getIdPrehledu() {
    // This returns 0, the default of long, until the row is loaded or the setter runs.
    return idPrehledu;
  }

  /**
   * Nastavuje hodnotu primárního klíče entity.
   *
   * @param idPrehledu hodnota primárního klíče entity
   */
  public void setIdPrehledu(final long idPrehledu) {
    this.idPrehledu = idPrehledu;
  }

  /**
   * @return Kod - položky faktury
   */
  @Column(name = "Kod")
  public String getKod() {
    return kod;
  }

  /**
   * @param kod Kod - položky faktury
   */
  public void setKod(String kod) {
    this.kod = kod;
  }

  /**
   * @return Název - položky faktury
   */
  @Column(name = "Nazev")
  public String getNazev() {
    return nazev;
  }

  /**
   * @param nazev Název - položky faktury
   */
  public void setNazev(String nazev) {
    this.nazev = nazev;
  }

  /**
   * @return Název A - položky faktury
   */
  @Column(name = "NazevA")
  public String getNazevA() {
    return nazevA;
  }

  /**
   * @param nazevA Název A - položky faktury
   */
  public void setNazevA(String nazevA) {
    this.nazevA = nazevA;
  }

  /**
   * @return Název B - položky faktury
   */
  @Column(name = "NazevB")
  public String getNazevB() {
    return nazevB;
  }

  /**
   * @param nazevB Název B - položky faktury
   */
  public void setNazevB(String nazevB) {
    this.nazevB = nazevB;
  }

  /**
   * @return Název C - položky faktury
   */
  @Column(name = "NazevC")
  public String getNazevC() {
    return nazevC;
  }

  /**
   * @param nazevC Název C - položky faktury
   */
  public void setNazevC(String nazevC) {
    this.nazevC = nazevC;
  }

  /**
   * @return Název firmy
   */
  @Column(name = "nazFirmy")
  public String getNazFirmy() {
    return nazFirmy;
  }

  /**
   * @param nazFirmy Název firmy
   */
  public void setNazFirmy(String nazFirmy) {
    this.nazFirmy = nazFirmy;
  }

  /**
   * @return Součet množství na měrné jednotky
   */
  @Column(name = "sumMnozMj")
  public double getSumMnozMj() {
    return sumMnozMj;
  }

  /**
   * @param sumMnozMj Součet množství na měrné jednotky
   */
  public void setSumMnozMj(double sumMnozMj) {
    this.sumMnozMj = sumMnozMj;
  }

  /**
   * @return Ceník - FK - položky faktury
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idCenik")
  public Cenik getCenik() {
    // With FetchType.LAZY this may return an uninitialized proxy instead of a fully read Cenik.
    // Reading its fields needs the persistence context that loaded this row to still be open. The
    // same holds for every other lazy relation getter in this class.
    return cenik;
  }

  /**
   * @param cenik Ceník - FK - položky faktury
   */
  public void setCenik(Cenik cenik) {
    // The setters store the value as given, with no checks. Null is accepted and simply clears the
    // relation.
    this.cenik = cenik;
  }

  /**
   * @return Sklad - položky faktury
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idSkladu")
  public Bsp getSklad() {
    return sklad;
  }

  /**
   * @param sklad Sklad - položky faktury
   */
  public void setSklad(Bsp sklad) {
    this.sklad = sklad;
  }

  /**
   * @return Skupina zboží
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idSkupZboz")
  public SkupZboz getSkupZboz() {
    return skupZboz;
  }

  /**
   * @param skupZboz Skupina zboží
   */
  public void setSkupZboz(SkupZboz skupZboz) {
    this.skupZboz = skupZboz;
  }

  /**
   * @return Výrobce
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idVyrobce")
  public Adresar getVyrobce() {
    // This maps to idVyrobce, not idFirmy, even though the type is the same Adresar as getAdresar.
    return vyrobce;
  }

  /**
   * @param vyrobce Výrobce
   */
  public void setVyrobce(Adresar vyrobce) {
    this.vyrobce = vyrobce;
  }

  /**
   * @return Střediska - položky faktury
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idStred")
  public Stredisko getStredisko() {
    return stredisko;
  }

  /**
   * @param stredisko Střediska - položky faktury
   */
  public void setStredisko(Stredisko stredisko) {
    this.stredisko = stredisko;
  }

  /**
   * @return Zakázka - položky faktury
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idZakazky")
  public Zakazka getZakazka() {
    return zakazka;
  }

  /**
   * @param zakazka Zakázka - položky faktury
   */
  public void setZakazka(Zakazka zakazka) {
    this.zakazka = zakazka;
  }

  /**
   * @return Adresář firmy
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idFirmy")
  public Adresar getAdresar() {
    return adresar;
  }

  /**
   * @param adresar Adresář firmy
   */
  public void setAdresar(Adresar adresar) {
    this.adresar = adresar;
  }

  /**
   * @return Skupina firem
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idSkupFir")
  public SkupFir getSkupFir() {
    return skupFir;
  }

  /**
   * @param skupFir Skupina firem
   */
  public void setSkupFir(SkupFir skupFir) {
    this.skupFir = skupFir;
  }

  /**
   * @return Skupina cen
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idSkupCen")
  public SkupCen getSkupCen() {
    return skupCen;
  }

  /**
   * @param skupCen Skupina cen
   */
  public void setSkupCen(SkupCen skupCen) {
    this.skupCen = skupCen;
  }

  /**
   * @return Místní určení
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idMistUrc")
  public MistUrc getMistUrc() {
    return mistUrc;
  }

  /**
   * @param mistUrc Místní určení
   */
  public void setMistUrc(MistUrc mistUrc) {
    this.mistUrc = mistUrc;
  }

  /**
   * @return Jednotka - položky faktury
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idMj")
  public MerJed getMj() {
    return mj;
  }

  /**
   * @param mj Jednotka - položky faktury
   */
  public void setMj(MerJed mj) {
    this.mj = mj;
  }

  /**
   * @return Odpovědná osoba položky faktury
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idZodpOsoba")
  public Uzivatel getZodpOsoba() {
    return zodpOsoba;
  }

  /**
   * @param zodpOsoba Odpovědná osoba položky faktury
   */
  public void setZodpOsoba(Uzivatel zodpOsoba) {
    this.zodpOsoba = zodpOsoba;
  }

  /**
   * @return Odpovědná osoba adresáře
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idZodpOsobaAdresar")
  public Uzivatel getZodpOsobaAdresar() {
    // This maps to idZodpOsobaAdresar, kept apart from idZodpOsoba although both hold a Uzivatel.
    return zodpOsobaAdresar;
  }

  /**
   * @param zodpOsobaAdresar Odpovědná osoba adresáře
   */
  public void setZodpOsobaAdresar(Uzivatel zodpOsobaAdresar) {
    this.zodpOsobaAdresar = zodpOsobaAdresar;
  }

  /**
   * @return GroupColumn1
   */
  @Column(name = "groupColumn1")
  public String getGroupColumn1() {
    return groupColumn1;
  }

  /**
   * @param groupColumn1 GroupColumn1
   */
  public void setGroupColumn1(String groupColumn1) {
    this.groupColumn1 = groupColumn1;
  }

  /**
   * @return GroupColumn2
   */
  @Column(name = "groupColumn2")
  public String getGroupColumn2() {
    return groupColumn2;
  }

  /**
   * @param groupColumn2 GroupColumn2
   */
  public void setGroupColumn2(String groupColumn2) {
    this.groupColumn2 = groupColumn2;
  }

  /**
   * @return Suma Součtu zakladu v kč ČI
   */
  @Column(name = "sumSumZkl")
  public double getSumSumZkl() {
    // This value is stored as loaded and not derived from any other field here. Changing the
    // numbered sumSumZkl1 to sumSumZkl12 does not update it, and setting it does not update them.
    return sumSumZkl;
  }

  /**
   * @param sumSumZkl Suma Součtu zakladu v kč ČI
   */
  public void setSumSumZkl(double sumSumZkl) {
    this.sumSumZkl = sumSumZkl;
  }

  /**
   * @return Sumární součet zákl. kč = součet zákl. kč + součet slevy kč
   */
  @Column(name = "sumSumZklPredSlevou")
  public double getSumSumZklPredSlevou() {
    // Nothing in this class computes this from sumSumZkl and sumSlevaKc, so setting either of them
    // leaves this value unchanged. Under the formula above, a base of 900 with a discount of 100
    // would read 1000, but only if whoever fills the row keeps them consistent.
    return sumSumZklPredSlevou;
  }

  /**
   * @param sumSumZklPredSlevou Sumární součet zákl. kč = součet zákl. kč + součet slevy kč
   */
  public void setSumSumZklPredSlevou(double sumSumZklPredSlevou) {
    this.sumSumZklPredSlevou = sumSumZklPredSlevou;
  }

  /**
   * @return Suma součtu nákup zklkč ČI
   */
  @Column(name = "sumSumZklNakup")
  public double getSumSumZklNakup() {
    return sumSumZklNakup;
  }

  /**
   * @param sumSumZklNakup Suma součtu nákup zklkč ČI
   */
  public void setSumSumZklNakup(double sumSumZklNakup) {
    this.sumSumZklNakup = sumSumZklNakup;
  }

  /**
   * @return Suma součtu prodej zklkč ČI
   */
  @Column(name = "sumSumZklProdej")
  public double getSumSumZklProdej() {
    return sumSumZklProdej;
  }

  /**
   * @param sumSumZklProdej Suma součtu prodej zklkč ČI
   */
  public void setSumSumZklProdej(double sumSumZklProdej) {
    this.sumSumZklProdej = sumSumZklProdej;
  }

  /**
   * @return Suma součtu slevy kč ČI
   */
  @Column(name = "sumSlevaKc")
  public double getSumSlevaKc() {
    return sumSlevaKc;
  }

  /**
   * @param sumSlevaKc Suma součtu slevy kč ČI
   */
  public void setSumSlevaKc(double sumSlevaKc) {
    this.sumSlevaKc = sumSlevaKc;
  }

  /**
   * @return Suma součtu slevy %
   */
  @Column(name = "sumSlevaProc")
  public double getSumSlevaProc() {
    // This is a stored sum of percentages, not a percentage recalculated from sumSlevaKc and the
    // base. Two rows at 10 % each read 20 here.
    return sumSlevaProc;
  }

  /**
   * @param sumSlevaProc Suma součtu slevy %
   */
  public void setSumSlevaProc(double sumSlevaProc) {
    this.sumSlevaProc = sumSlevaProc;
  }

  /**
   * @return Suma součtu obchodního rozpětí
   */
  @Column(name = "sumObchodniRozpeti")
  public double getSumObchodniRozpeti() {
    return sumObchodniRozpeti;
  }

  /**
   * @param sumObchodniRozpeti Suma součtu obchodního rozpětí
   */
  public void setSumObchodniRozpeti(double sumObchodniRozpeti) {
    this.sumObchodniRozpeti = sumObchodniRozpeti;
  }

  /**
   * @return % zisku
   */
  @Column(name = "procentoZisku")
  public double getProcentoZisku() {
    // This is stored as loaded and not computed from sumObchodniRozpeti, sumSumZklNakup or
    // sumSumZklProdej. Setting those fields leaves it as it was.
    return procentoZisku;
  }

  /**
   * @param procentoZisku % zisku
   */
  public void setProcentoZisku(double procentoZisku) {
    this.procentoZisku = procentoZisku;
  }


  /**
   * @return Suma množstvi na měrné jednotky 1
   */
  @Column(name = "sumMnozMj1")
  public double getSumMnozMj1() {
    // The numbered columns start at 1, not 0. Code mapping an index onto these getters has to add
    // one, so index 0 reads sumMnozMj1.
    return sumMnozMj1;
  }

  /**
   * @param sumMnozMj1 Suma množstvi na měrné jednotky 1
   */
  public void setSumMnozMj1(double sumMnozMj1) {
    this.sumMnozMj1 = sumMnozMj1;
  }

  /**
   * @return Suma množstvi na měrné jednotky 2
   */
  @Column(name = "sumMnozMj2")
  public double getSumMnozMj2() {
    return sumMnozMj2;
  }

  /**
   * @param sumMnozMj2 Suma množstvi na měrné jednotky 2
   */
  public void setSumMnozMj2(double sumMnozMj2) {
    this.sumMnozMj2 = sumMnozMj2;
  }

  /**
   * @return Suma množstvi na měrné jednotky 3
   */
  @Column(name = "sumMnozMj3")
  public double getSumMnozMj3() {
    return sumMnozMj3;
  }

  /**
   * @param sumMnozMj3 Suma množstvi na měrné jednotky 3
   */
  public void setSumMnozMj3(double sumMnozMj3) {
    this.sumMnozMj3 = sumMnozMj3;
  }

  /**
   * @return Suma množstvi na měrné jednotky 4
   */
  @Column(name = "sumMnozMj4")
  public double getSumMnozMj4() {
    return sumMnozMj4;
  }

  /**
   * @param sumMnozMj4 Suma množstvi na měrné jednotky 4
   */
  public void setSumMnozMj4(double sumMnozMj4) {
    this.sumMnozMj4 = sumMnozMj4;
  }

  /**
   * @return Suma množstvi na měrné jednotky 5
   */
  @Column(name = "sumMnozMj5")
  public double getSumMnozMj5() {
    return sumMnozMj5;
  }

  /**
   * @param sumMnozMj5 Suma množstvi na měrné jednotky 5
   */
  public void setSumMnozMj5(double sumMnozMj5) {
    this.sumMnozMj5 = sumMnozMj5;
  }

  /**
   * @return Suma množstvi na měrné jednotky 6
   */
  @Column(name = "sumMnozMj6")
  public double getSumMnozMj6() {
    return sumMnozMj6;
  }

  /**
   * @param sumMnozMj6 Suma množstvi na měrné jednotky 6
   */
  public void setSumMnozMj6(double sumMnozMj6) {
    this.sumMnozMj6 = sumMnozMj6;
  }

  /**
   * @return Suma množstvi na měrné jednotky 7
   */
  @Column(name = "sumMnozMj7")
  public double getSumMnozMj7() {
    return sumMnozMj7;
  }

  /**
   * @param sumMnozMj7 Suma množstvi na měrné jednotky 7
   */
  public void setSumMnozMj7(double sumMnozMj7) {
    this.sumMnozMj7 = sumMnozMj7;
  }

  /**
   * @return Suma množstvi na měrné jednotky 8
   */
  @Column(name = "sumMnozMj8")
  public double getSumMnozMj8() {
    return sumMnozMj8;
  }

  /**
   * @param sumMnozMj8 Suma množstvi na měrné jednotky 8
   */
  public void setSumMnozMj8(double sumMnozMj8) {
    this.sumMnozMj8 = sumMnozMj8;
  }

  /**
   * @return Suma množstvi na měrné jednotky 9
   */
  @Column(name = "sumMnozMj9")
  public double getSumMnozMj9() {
    return sumMnozMj9;
  }

  /**
   * @param sumMnozMj9 Suma množstvi na měrné jednotky 9
   */
  public void setSumMnozMj9(double sumMnozMj9) {
    this.sumMnozMj9 = sumMnozMj9;
  }

  /**
   * @return Suma množstvi na měrné jednotky 10
   */
  @Column(name = "sumMnozMj10")
  public double getSumMnozMj10() {
    return sumMnozMj10;
  }

  /**
   * @param sumMnozMj10 Suma množstvi na měrné jednotky 10
   */
  public void setSumMnozMj10(double sumMnozMj10) {
    this.sumMnozMj10 = sumMnozMj10;
  }

  /**
   * @return Suma množstvi na měrné jednotky 11
   */
  @Column(name = "sumMnozMj11")
  public double getSumMnozMj11() {
    return sumMnozMj11;
  }

  /**
   * @param sumMnozMj11 Suma množstvi na měrné jednotky 11
   */
  public void setSumMnozMj11(double sumMnozMj11) {
    this.sumMnozMj11 = sumMnozMj11;
  }

  /**
   * @return Suma množstvi na měrné jednotky 12
   */
  @Column(name = "sumMnozMj12")
  public double getSumMnozMj12() {
    return sumMnozMj12;
  }

  /**
   * @param sumMnozMj12 Suma množstvi na měrné jednotky 12
   */
  public void setSumMnozMj12(double sumMnozMj12) {
    this.sumMnozMj12 = sumMnozMj12;
  }

  /**
   * @return sumSumZkl1
   */
  @Column(name = "sumSumZkl1")
  public double getSumSumZkl1() {
    // These numbered base sums pair with sumMnozMj1 to sumMnozMj12 by suffix. Keep both series the
    // same length.
    return sumSumZkl1;
  }

  /**
   * @param sumSumZkl1 sumSumZkl1
   */
  public void setSumSumZkl1(double sumSumZkl1) {
    this.sumSumZkl1 = sumSumZkl1;
  }

  /**
   * @return sumSumZkl2
   */
  @Column(name = "sumSumZkl2")
  public double getSumSumZkl2() {
    return sumSumZkl2;
  }

  /**
   * @param sumSumZkl2 sumSumZkl2
   */
  public void setSumSumZkl2(double sumSumZkl2) {
    this.sumSumZkl2 = sumSumZkl2;
  }

  /**
   * @return sumSumZkl3
   */
  @Column(name = "sumSumZkl3")
  public double getSumSumZkl3() {
    return sumSumZkl3;
  }

  /**
   * @param sumSumZkl3 sumSumZkl3
   */
  public void setSumSumZkl3(double sumSumZkl3) {
    this.sumSumZkl3 = sumSumZkl3;
  }

  /**
   * @return sumSumZkl4
   */
  @Column(name = "sumSumZkl4")
  public double getSumSumZkl4() {
    return sumSumZkl4;
  }

  /**
   * @param sumSumZkl4 sumSumZkl4
   */
  public void setSumSumZkl4(double sumSumZkl4) {
    this.sumSumZkl4 = sumSumZkl4;
  }

  /**
   * @return sumSumZkl5
   */
  @Column(name = "sumSumZkl5")
  public double getSumSumZkl5() {
    return sumSumZkl5;
  }

  /**
   * @param sumSumZkl5 sumSumZkl5
   */
  public void setSumSumZkl5(double sumSumZkl5) {
    this.sumSumZkl5 = sumSumZkl5;
  }

  /**
   * @return sumSumZkl6
   */
  @Column(name = "sumSumZkl6")
  public double getSumSumZkl6() {
    return sumSumZkl6;
  }

  /**
   * @param sumSumZkl6 sumSumZkl6
   */
  public void setSumSumZkl6(double sumSumZkl6) {
    this.sumSumZkl6 = sumSumZkl6;
  }

  /**
   * @return sumSumZkl7
   */
  @Column(name = "sumSumZkl7")
  public double getSumSumZkl7() {
    return sumSumZkl7;
  }

  /**
   * @param sumSumZkl7 sumSumZkl7
   */
  public void setSumSumZkl7(double sumSumZkl7) {
    this.sumSumZkl7 = sumSumZkl7;
  }

  /**
   * @return sumSumZkl8
   */
  @Column(name = "sumSumZkl8")
  public double getSumSumZkl8() {
    return sumSumZkl8;
  }

  /**
   * @param sumSumZkl8 sumSumZkl8
   */
  public void setSumSumZkl8(double sumSumZkl8) {
    this.sumSumZkl8 = sumSumZkl8;
  }

  /**
   * @return sumSumZkl9
   */
  @Column(name = "sumSumZkl9")
  public double getSumSumZkl9() {
    return sumSumZkl9;
  }

  /**
   * @param sumSumZkl9 sumSumZkl9
   */
  public void setSumSumZkl9(double sumSumZkl9) {
    this.sumSumZkl9 = sumSumZkl9;
  }

  /**
   * @return sumSumZkl10
   */
  @Column(name = "sumSumZkl10")
  public double getSumSumZkl10() {
    return sumSumZkl10;
  }

  /**
   * @param sumSumZkl10 sumSumZkl10
   */
  public void setSumSumZkl10(double sumSumZkl10) {
    this.sumSumZkl10 = sumSumZkl10;
  }

  /**
   * @return sumSumZkl11
   */
  @Column(name = "sumSumZkl11")
  public double getSumSumZkl11() {
    return sumSumZkl11;
  }

  /**
   * @param sumSumZkl11 sumSumZkl11
   */
  public void setSumSumZkl11(double sumSumZkl11) {
    this.sumSumZkl11 = sumSumZkl11;
  }

  /**
   * @return sumSumZkl12
   */
  @Column(name = "sumSumZkl12")
  public double getSumSumZkl12() {
    return sumSumZkl12;
  }

  /**
   * @param sumSumZkl12 sumSumZkl12
   */
  public void setSumSumZkl12(double sumSumZkl12) {
    this.sumSumZkl12 = sumSumZkl12;
  }


  /**
   * @return Cena základní
   */
  @Column(name = "cenaZakl")
  public Double getCenaZakl() {
    // Empty for an item outside the price list (no base price to join).
    return cenaZakl;
  }

  /**
   * @param cenaZakl Cena základní
   */
  public void setCenaZakl(Double cenaZakl) {
    this.cenaZakl = cenaZakl;
  }

}
