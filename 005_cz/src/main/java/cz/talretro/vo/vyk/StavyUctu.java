/*
 * Maps one persisted row of a JPA entity: a link to a Ucet with two text columns beside it, four
 * name texts, lazy links to Mena, UcetniObdobi, Stredisko and Cinnost, three opening values,
 * twenty-three numbered slots of five double values each, and two closing values. The @Id sits on
 * a getter, so the provider uses property access for the whole entity. It reads and writes every
 * mapped value through the get/set pairs, each getter's @Column names the column, and the private
 * fields are only backing storage. No method computes anything; values come from the provider on
 * load or from callers through setters. The String constants hold the bean property name of each
 * value.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;

/**
 * Stavy uctu
 */
@Entity
public class StavyUctu extends AbstractVykaz implements NazevAbcable, Serializable {
    //konstanty
    public static final boolean CACHEABLE = false;
    public static final String ID_STAV_UCTU = "idStavUctu";
    public static final String UCET = "ucet";
    /**
     * The constant's own name drops the trailing K, but its value keeps it. "druhUctuK" is the
     * spelling that matches the property of getDruhUctuK, so any lookup by this constant depends
     * on that exact value.
     */
    public static final String DRUH_UCTU = "druhUctuK";
    public static final String NAZEV_UCTU = "nazevUctu";
    public static final String NAZEV = "nazev";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    /**
     * These four constants name the lazy many-to-one relations by property name. They match
     * getMena, getUcetniObdobi, getStredisko and getCinnost, not the join columns idMeny,
     * idUcetObdobi, IdStred and IdCinnost.
     */
    public static final String MENA = "mena";
    public static final String UCETNI_OBDOBI = "ucetniObdobi";
    public static final String STREDISKO = "stredisko";
    public static final String CINNOST = "cinnost";

    /**
     * POCATEK_MD keeps the capital MD of getPocatekMD, while the numbered slots below spell Md.
     * String property names are case-sensitive, so each value must be copied exactly as the getter
     * spells it.
     */
    public static final String POCATEK_MD = "pocatekMD";
    public static final String POCATEK_DAL = "pocatekDal";
    public static final String POCATEK = "pocatek";
    /**
     * ZUSTATEK_MD and ZUSTATEK_DAL name the two values whose getters come last in the class, after
     * slot 23.
     */
    public static final String ZUSTATEK_MD = "zustatekMD";
    public static final String ZUSTATEK_DAL = "zustatekDal";
    
    /**
     * The slot constants follow one pattern for each two-digit number nn: obratMdnn, obratDalnn,
     * stavMdnn, stavDalnn and stavnn. Worked through for nn = 07: OBRAT_MD_07 is "obratMd07", the
     * property of getObratMd07, which maps to column ObrMd_07; STAV_07 is "stav07", which maps to
     * column Stav_07. The property spells obrat in full and has no underscore, while the column
     * shortens it to Obr and adds one, so the two naming schemes are not interchangeable.
     */
    public static final String OBRAT_MD_01 = "obratMd01";
    public static final String OBRAT_DAL_01 = "obratDal01";
    public static final String STAV_MD_01 = "stavMd01";
    public static final String STAV_DAL_01 = "stavDal01";
    public static final String STAV_01 = "stav01";
    public static final String OBRAT_MD_02 = "obratMd02";
    public static final String OBRAT_DAL_02 = "obratDal02";
    public static final String STAV_MD_02 = "stavMd02";
    public static final String STAV_DAL_02 = "stavDal02";
    public static final String STAV_02 = "stav02";
    public static final String OBRAT_MD_03 = "obratMd03";
    public static final String OBRAT_DAL_03 = "obratDal03";
    public static final String STAV_MD_03 = "stavMd03";
    public static final String STAV_DAL_03 = "stavDal03";
    public static final String STAV_03 = "stav03";
    public static final String OBRAT_MD_04 = "obratMd04";
    public static final String OBRAT_DAL_04 = "obratDal04";
    public static final String STAV_MD_04 = "stavMd04";
    public static final String STAV_DAL_04 = "stavDal04";
    public static final String STAV_04 = "stav04";
    public static final String OBRAT_MD_05 = "obratMd05";
    public static final String OBRAT_DAL_05 = "obratDal05";
    public static final String STAV_MD_05 = "stavMd05";
    public static final String STAV_DAL_05 = "stavDal05";
    public static final String STAV_05 = "stav05";
    public static final String OBRAT_MD_06 = "obratMd06";
    public static final String OBRAT_DAL_06 = "obratDal06";
    public static final String STAV_MD_06 = "stavMd06";
    public static final String STAV_DAL_06 = "stavDal06";
    public static final String STAV_06 = "stav06";
    public static final String OBRAT_MD_07 = "obratMd07";
    public static final String OBRAT_DAL_07 = "obratDal07";
    public static final String STAV_MD_07 = "stavMd07";
    public static final String STAV_DAL_07 = "stavDal07";
    public static final String STAV_07 = "stav07";
    public static final String OBRAT_MD_08 = "obratMd08";
    public static final String OBRAT_DAL_08 = "obratDal08";
    public static final String STAV_MD_08 = "stavMd08";
    public static final String STAV_DAL_08 = "stavDal08";
    public static final String STAV_08 = "stav08";
    public static final String OBRAT_MD_09 = "obratMd09";
    public static final String OBRAT_DAL_09 = "obratDal09";
    public static final String STAV_MD_09 = "stavMd09";
    public static final String STAV_DAL_09 = "stavDal09";
    public static final String STAV_09 = "stav09";
    public static final String OBRAT_MD_10 = "obratMd10";
    public static final String OBRAT_DAL_10 = "obratDal10";
    public static final String STAV_MD_10 = "stavMd10";
    public static final String STAV_DAL_10 = "stavDal10";
    public static final String STAV_10 = "stav10";
    public static final String OBRAT_MD_11 = "obratMd11";
    public static final String OBRAT_DAL_11 = "obratDal11";
    public static final String STAV_MD_11 = "stavMd11";
    public static final String STAV_DAL_11 = "stavDal11";
    public static final String STAV_11 = "stav11";
    public static final String OBRAT_MD_12 = "obratMd12";
    public static final String OBRAT_DAL_12 = "obratDal12";
    public static final String STAV_MD_12 = "stavMd12";
    public static final String STAV_DAL_12 = "stavDal12";
    public static final String STAV_12 = "stav12";

    public static final String OBRAT_MD_13 = "obratMd13";
    public static final String OBRAT_DAL_13 = "obratDal13";
    public static final String STAV_MD_13 = "stavMd13";
    public static final String STAV_DAL_13 = "stavDal13";
    public static final String STAV_13 = "stav13";
    public static final String OBRAT_MD_14 = "obratMd14";
    public static final String OBRAT_DAL_14 = "obratDal14";
    public static final String STAV_MD_14 = "stavMd14";
    public static final String STAV_DAL_14 = "stavDal14";
    public static final String STAV_14 = "stav14";
    public static final String OBRAT_MD_15 = "obratMd15";
    public static final String OBRAT_DAL_15 = "obratDal15";
    public static final String STAV_MD_15 = "stavMd15";
    public static final String STAV_DAL_15 = "stavDal15";
    public static final String STAV_15 = "stav15";
    public static final String OBRAT_MD_16 = "obratMd16";
    public static final String OBRAT_DAL_16 = "obratDal16";
    public static final String STAV_MD_16 = "stavMd16";
    public static final String STAV_DAL_16 = "stavDal16";
    public static final String STAV_16 = "stav16";
    public static final String OBRAT_MD_17 = "obratMd17";
    public static final String OBRAT_DAL_17 = "obratDal17";
    public static final String STAV_MD_17 = "stavMd17";
    public static final String STAV_DAL_17 = "stavDal17";
    public static final String STAV_17 = "stav17";
    public static final String OBRAT_MD_18 = "obratMd18";
    public static final String OBRAT_DAL_18 = "obratDal18";
    public static final String STAV_MD_18 = "stavMd18";
    public static final String STAV_DAL_18 = "stavDal18";
    public static final String STAV_18 = "stav18";
    public static final String OBRAT_MD_19 = "obratMd19";
    public static final String OBRAT_DAL_19 = "obratDal19";
    public static final String STAV_MD_19 = "stavMd19";
    public static final String STAV_DAL_19 = "stavDal19";
    public static final String STAV_19 = "stav19";
    public static final String OBRAT_MD_20 = "obratMd20";
    public static final String OBRAT_DAL_20 = "obratDal20";
    public static final String STAV_MD_20 = "stavMd20";
    public static final String STAV_DAL_20 = "stavDal20";
    public static final String STAV_20 = "stav20";
    public static final String OBRAT_MD_21 = "obratMd21";
    public static final String OBRAT_DAL_21 = "obratDal21";
    public static final String STAV_MD_21 = "stavMd21";
    public static final String STAV_DAL_21 = "stavDal21";
    public static final String STAV_21 = "stav21";
    public static final String OBRAT_MD_22 = "obratMd22";
    public static final String OBRAT_DAL_22 = "obratDal22";
    public static final String STAV_MD_22 = "stavMd22";
    public static final String STAV_DAL_22 = "stavDal22";
    public static final String STAV_22 = "stav22";
    public static final String OBRAT_MD_23 = "obratMd23";
    public static final String OBRAT_DAL_23 = "obratDal23";
    public static final String STAV_MD_23 = "stavMd23";
    public static final String STAV_DAL_23 = "stavDal23";
    public static final String STAV_23 = "stav23";



    //promenne - identifikace
    private long idStavUctu; //PK
    //vazby
    private Ucet ucet;
    /**
     * A plain string column kept beside the ucet relation. Nothing in this class keeps it in step
     * with the linked Ucet, so setting one leaves the other unchanged.
     */
    private String druhUctuK;
    /**
     * A stored text column of its own, not read through the ucet relation. Changing the linked
     * Ucet does not change it.
     */
    private String nazevUctu;
    //nazev
    private String nazev;
    private String nazevA;
    private String nazevB;
    private String nazevC;
    //vazba
    private Mena mena;
    /**
     * These relation fields are null on a new instance. On load the provider sets them through the
     * setters. Because their getters request FetchType.LAZY, the referenced row may not be read
     * until it is accessed.
     */
    private UcetniObdobi ucetniObdobi;
    private Stredisko stredisko;
    private Cinnost cinnost;


    //promenne
    private double pocatekMD;
    /**
     * All numeric values are primitive double. A new instance starts at 0.0 for each, none can
     * hold null, and arithmetic on them carries binary floating-point rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double pocatekDal;
    /**
     * pocatek is a column of its own next to pocatekMD and pocatekDal. The class never derives it
     * from them, so the three agree only if the data loaded or set makes them agree.
     */
    private double pocatek;
    private double zustatekMD;
    private double zustatekDal;
    
    /**
     * Slot fields for 01 to 12, five per slot, declared in the same order as their constants. This
     * order has no effect on the mapping, which comes from the getters.
     */
    private double obratMd01;
    private double obratDal01;
    private double stavMd01;
    private double stavDal01;
    private double stav01;
    private double obratMd02;
    private double obratDal02;
    private double stavMd02;
    private double stavDal02;
    private double stav02;
    private double obratMd03;
    private double obratDal03;
    private double stavMd03;
    private double stavDal03;
    private double stav03;
    private double obratMd04;
    private double obratDal04;
    private double stavMd04;
    private double stavDal04;
    private double stav04;
    private double obratMd05;
    private double obratDal05;
    private double stavMd05;
    private double stavDal05;
    private double stav05;
    private double obratMd06;
    private double obratDal06;
    private double stavMd06;
    private double stavDal06;
    private double stav06;
    private double obratMd07;
    private double obratDal07;
    private double stavMd07;
    private double stavDal07;
    private double stav07;
    private double obratMd08;
    private double obratDal08;
    private double stavMd08;
    private double stavDal08;
    private double stav08;
    private double obratMd09;
    private double obratDal09;
    private double stavMd09;
    private double stavDal09;
    private double stav09;
    private double obratMd10;
    private double obratDal10;
    private double stavMd10;
    private double stavDal10;
    private double stav10;
    private double obratMd11;
    private double obratDal11;
    private double stavMd11;
    private double stavDal11;
    private double stav11;
    private double obratMd12;
    private double obratDal12;
    private double stavMd12;
    private double stavDal12;
    private double stav12;

    /**
     * Slot fields for 13 to 23, the same in form as 01 to 12.
     */
    private double obratMd13;
    private double obratDal13;
    private double stavMd13;
    private double stavDal13;
    private double stav13;
    private double obratMd14;
    private double obratDal14;
    private double stavMd14;
    private double stavDal14;
    private double stav14;
    private double obratMd15;
    private double obratDal15;
    private double stavMd15;
    private double stavDal15;
    private double stav15;
    private double obratMd16;
    private double obratDal16;
    private double stavMd16;
    private double stavDal16;
    private double stav16;
    private double obratMd17;
    private double obratDal17;
    private double stavMd17;
    private double stavDal17;
    private double stav17;
    private double obratMd18;
    private double obratDal18;
    private double stavMd18;
    private double stavDal18;
    private double stav18;
    private double obratMd19;
    private double obratDal19;
    private double stavMd19;
    private double stavDal19;
    private double stav19;
    private double obratMd20;
    private double obratDal20;
    private double stavMd20;
    private double stavDal20;
    private double stav20;
    private double obratMd21;
    private double obratDal21;
    private double stavMd21;
    private double stavDal21;
    private double stav21;
    private double obratMd22;
    private double obratDal22;
    private double stavMd22;
    private double stavDal22;
    private double stav22;
    private double obratMd23;
    private double obratDal23;
    private double stavMd23;
    private double stavDal23;
    private double stav23;




    /** pro JavaBeans */
    public StavyUctu() {
    }

    @Id
    @Column(name="idStavUctu")
    public long getIdStavUctu() {
        return idStavUctu;
    }

    /**
     * Under property access the provider calls this setter when it loads a row. Any logic added
     * here would also run during loading.
     */
    public void setIdStavUctu(long idStavUctu) {
        this.idStavUctu = idStavUctu;
    }

    /**
     * A many-to-one link to Ucet through join column idUcet. FetchType.LAZY is a hint that lets
     * the provider put off reading the Ucet row until it is accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="idUcet")
    public Ucet getUcet() {
        return ucet;
    }

    /**
     * Assigning a different Ucet changes the idUcet join column written on the next flush of a
     * managed instance. druhUctuK and nazevUctu keep their old values unless they are set too.
     */
    public void setUcet(Ucet ucet) {
        this.ucet = ucet;
    }

    /**
     * The column name starts with a capital D, unlike the property. The mapping comes only from
     * this annotation.
     */
    @Column(name="DruhUctuK")
    public String getDruhUctuK() {
        return druhUctuK;
    }

    public void setDruhUctuK(String druhUctuK) {
        this.druhUctuK = druhUctuK;
    }

    /**
     * Maps to column nazevUctu. The value is stored as given, including null, because the setter
     * checks nothing.
     */
    @Column(name="nazevUctu")
    public String getNazevUctu() {
        return nazevUctu;
    }

    public void setNazevUctu(String nazevUctu) {
        this.nazevUctu = nazevUctu;
    }

    @Override
    @Column(name="nazev")
    public String getNazev() {
        return nazev;
    }

    @Override
    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    /**
     * Same shape as getNazev, mapped to column nazevA. Null and empty text pass through unchanged.
     */
    @Override
    @Column(name="nazevA")
    public String getNazevA() {
        return nazevA;
    }

    @Override
    public void setNazevA(String nazevA) {
        this.nazevA = nazevA;
    }

    /**
     * Mapped to column nazevB and stored exactly as set.
     */
    @Override
    @Column(name="nazevB")
    public String getNazevB() {
        return nazevB;
    }

    @Override
    public void setNazevB(String nazevB) {
        this.nazevB = nazevB;
    }

    /**
     * Mapped to column nazevC, the last of the four name texts that the supertype requires.
     */
    @Override
    @Column(name="nazevC")
    public String getNazevC() {
        return nazevC;
    }

    @Override
    public void setNazevC(String nazevC) {
        this.nazevC = nazevC;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="idMeny")
    public Mena getMena() {
        return mena;
    }

    public void setMena(Mena mena) {
        this.mena = mena;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="idUcetObdobi")
    public UcetniObdobi getUcetniObdobi() {
        return ucetniObdobi;
    }

    public void setUcetniObdobi(UcetniObdobi ucetniObdobi) {
        this.ucetniObdobi = ucetniObdobi;
    }

    /**
     * The join column IdStred begins with a capital I, as does IdCinnost below, while idUcet,
     * idMeny and idUcetObdobi begin in lowercase. Each is written exactly as given here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="IdStred")
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }

    /**
     * A lazy link to Cinnost through IdCinnost. Like the other relations it starts null on a new
     * instance.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name="IdCinnost")
    public Cinnost getCinnost() {
        return cinnost;
    }

    public void setCinnost(Cinnost cinnost) {
        this.cinnost = cinnost;
    }

    /**
     * The opening value on the MD side, column PocatekMD. The setter's parameter is spelled
     * pocatekMd, but the property name seen by JavaBeans comes from the method names
     * getPocatekMD/setPocatekMD, giving "pocatekMD" to match POCATEK_MD.
     */
    @Column(name="PocatekMD")
    public double getPocatekMD() {
        return pocatekMD;
    }

    public void setPocatekMD(double pocatekMd) {
        this.pocatekMD = pocatekMd;
    }

    /**
     * The opening value on the Dal side, column PocatekDal. It is independent of PocatekMD.
     */
    @Column(name="PocatekDal")
    public double getPocatekDal() {
        return pocatekDal;
    }

    public void setPocatekDal(double pocatekDal) {
        this.pocatekDal = pocatekDal;
    }

    /**
     * The column Pocatek holds a third opening value, stored apart from PocatekMD and PocatekDal
     * rather than computed from them.
     */
    @Column(name="Pocatek")
    public double getPocatek() {
        return pocatek;
    }

    public void setPocatek(double pocatek) {
        this.pocatek = pocatek;
    }

    /**
     * The first numbered slot. Each slot has five getter/setter pairs in the order ObrMd, ObrDal,
     * StavMd, StavDal, Stav, all mapped to columns with an underscore before the two-digit number.
     * The getters return the field directly, so a value read back is exactly the double last set
     * or loaded.
     */
    @Column(name="ObrMd_01")
    public double getObratMd01() {
        return obratMd01;
    }

    public void setObratMd01(double obratMd01) {
        this.obratMd01 = obratMd01;
    }

    @Column(name="ObrDal_01")
    public double getObratDal01() {
        return obratDal01;
    }

    public void setObratDal01(double obratDal01) {
        this.obratDal01 = obratDal01;
    }

    @Column(name="StavMd_01")
    public double getStavMd01() {
        return stavMd01;
    }

    public void setStavMd01(double stavMd01) {
        this.stavMd01 = stavMd01;
    }

    @Column(name="StavDal_01")
    public double getStavDal01() {
        return stavDal01;
    }

    public void setStavDal01(double stavDal01) {
        this.stavDal01 = stavDal01;
    }

    /**
     * Stav_01 has no MD or Dal suffix. It is stored, not computed from StavMd_01 and StavDal_01,
     * so changing either side leaves this column as it was.
     */
    @Column(name="Stav_01")
    public double getStav01() {
        return stav01;
    }

    public void setStav01(double stav01) {
        this.stav01 = stav01;
    }

    @Column(name="ObrMd_02")
    public double getObratMd02() {
        return obratMd02;
    }

    public void setObratMd02(double obratMd02) {
        this.obratMd02 = obratMd02;
    }

    @Column(name="ObrDal_02")
    public double getObratDal02() {
        return obratDal02;
    }

    public void setObratDal02(double obratDal02) {
        this.obratDal02 = obratDal02;
    }

    @Column(name="StavMd_02")
    public double getStavMd02() {
        return stavMd02;
    }

    public void setStavMd02(double stavMd02) {
        this.stavMd02 = stavMd02;
    }

    @Column(name="StavDal_02")
    public double getStavDal02() {
        return stavDal02;
    }

    public void setStavDal02(double stavDal02) {
        this.stavDal02 = stavDal02;
    }

    @Column(name="Stav_02")
    public double getStav02() {
        return stav02;
    }

    public void setStav02(double stav02) {
        this.stav02 = stav02;
    }

    /**
     * Slot 03 links properties obratMd03 to stav03, constants OBRAT_MD_03 to STAV_03, and columns
     * ObrMd_03 to Stav_03. The digits must match across all three.
     */
    @Column(name="ObrMd_03")
    public double getObratMd03() {
        return obratMd03;
    }

    public void setObratMd03(double obratMd03) {
        this.obratMd03 = obratMd03;
    }

    @Column(name="ObrDal_03")
    public double getObratDal03() {
        return obratDal03;
    }

    public void setObratDal03(double obratDal03) {
        this.obratDal03 = obratDal03;
    }

    @Column(name="StavMd_03")
    public double getStavMd03() {
        return stavMd03;
    }

    public void setStavMd03(double stavMd03) {
        this.stavMd03 = stavMd03;
    }

    @Column(name="StavDal_03")
    public double getStavDal03() {
        return stavDal03;
    }

    public void setStavDal03(double stavDal03) {
        this.stavDal03 = stavDal03;
    }

    @Column(name="Stav_03")
    public double getStav03() {
        return stav03;
    }

    public void setStav03(double stav03) {
        this.stav03 = stav03;
    }

    /**
     * Slot 04. As in every slot, the side names are written Md and Dal in mixed case, while the
     * opening column PocatekMD uses capitals.
     */
    @Column(name="ObrMd_04")
    public double getObratMd04() {
        return obratMd04;
    }

    public void setObratMd04(double obratMd04) {
        this.obratMd04 = obratMd04;
    }

    @Column(name="ObrDal_04")
    public double getObratDal04() {
        return obratDal04;
    }

    public void setObratDal04(double obratDal04) {
        this.obratDal04 = obratDal04;
    }

    @Column(name="StavMd_04")
    public double getStavMd04() {
        return stavMd04;
    }

    public void setStavMd04(double stavMd04) {
        this.stavMd04 = stavMd04;
    }

    @Column(name="StavDal_04")
    public double getStavDal04() {
        return stavDal04;
    }

    public void setStavDal04(double stavDal04) {
        this.stavDal04 = stavDal04;
    }

    @Column(name="Stav_04")
    public double getStav04() {
        return stav04;
    }

    public void setStav04(double stav04) {
        this.stav04 = stav04;
    }

    /**
     * Slot 05. Each setter here is a bare assignment with no range check, so negative values, NaN
     * or infinity are stored as given.
     */
    @Column(name="ObrMd_05")
    public double getObratMd05() {
        return obratMd05;
    }

    public void setObratMd05(double obratMd05) {
        this.obratMd05 = obratMd05;
    }

    @Column(name="ObrDal_05")
    public double getObratDal05() {
        return obratDal05;
    }

    public void setObratDal05(double obratDal05) {
        this.obratDal05 = obratDal05;
    }

    @Column(name="StavMd_05")
    public double getStavMd05() {
        return stavMd05;
    }

    public void setStavMd05(double stavMd05) {
        this.stavMd05 = stavMd05;
    }

    @Column(name="StavDal_05")
    public double getStavDal05() {
        return stavDal05;
    }

    public void setStavDal05(double stavDal05) {
        this.stavDal05 = stavDal05;
    }

    @Column(name="Stav_05")
    public double getStav05() {
        return stav05;
    }

    public void setStav05(double stav05) {
        this.stav05 = stav05;
    }

    /**
     * Slot 06. A slot never set on a new instance reads back 0.0, the Java default for double,
     * which cannot be told apart from a real zero.
     */
    @Column(name="ObrMd_06")
    public double getObratMd06() {
        return obratMd06;
    }

    public void setObratMd06(double obratMd06) {
        this.obratMd06 = obratMd06;
    }

    @Column(name="ObrDal_06")
    public double getObratDal06() {
        return obratDal06;
    }

    public void setObratDal06(double obratDal06) {
        this.obratDal06 = obratDal06;
    }

    @Column(name="StavMd_06")
    public double getStavMd06() {
        return stavMd06;
    }

    public void setStavMd06(double stavMd06) {
        this.stavMd06 = stavMd06;
    }

    @Column(name="StavDal_06")
    public double getStavDal06() {
        return stavDal06;
    }

    public void setStavDal06(double stavDal06) {
        this.stavDal06 = stavDal06;
    }

    @Column(name="Stav_06")
    public double getStav06() {
        return stav06;
    }

    public void setStav06(double stav06) {
        this.stav06 = stav06;
    }

    /**
     * Slot 07 is the example traced at OBRAT_MD_07: property obratMd07 maps to column ObrMd_07.
     */
    @Column(name="ObrMd_07")
    public double getObratMd07() {
        return obratMd07;
    }

    public void setObratMd07(double obratMd07) {
        this.obratMd07 = obratMd07;
    }

    @Column(name="ObrDal_07")
    public double getObratDal07() {
        return obratDal07;
    }

    public void setObratDal07(double obratDal07) {
        this.obratDal07 = obratDal07;
    }

    @Column(name="StavMd_07")
    public double getStavMd07() {
        return stavMd07;
    }

    public void setStavMd07(double stavMd07) {
        this.stavMd07 = stavMd07;
    }

    @Column(name="StavDal_07")
    public double getStavDal07() {
        return stavDal07;
    }

    public void setStavDal07(double stavDal07) {
        this.stavDal07 = stavDal07;
    }

    @Column(name="Stav_07")
    public double getStav07() {
        return stav07;
    }

    public void setStav07(double stav07) {
        this.stav07 = stav07;
    }

    /**
     * Slot 08. Nothing links turnover columns to state columns, so setting obratMd08 leaves
     * stavMd08 and stav08 untouched.
     */
    @Column(name="ObrMd_08")
    public double getObratMd08() {
        return obratMd08;
    }

    public void setObratMd08(double obratMd08) {
        this.obratMd08 = obratMd08;
    }

    @Column(name="ObrDal_08")
    public double getObratDal08() {
        return obratDal08;
    }

    public void setObratDal08(double obratDal08) {
        this.obratDal08 = obratDal08;
    }

    @Column(name="StavMd_08")
    public double getStavMd08() {
        return stavMd08;
    }

    public void setStavMd08(double stavMd08) {
        this.stavMd08 = stavMd08;
    }

    @Column(name="StavDal_08")
    public double getStavDal08() {
        return stavDal08;
    }

    public void setStavDal08(double stavDal08) {
        this.stavDal08 = stavDal08;
    }

    @Column(name="Stav_08")
    public double getStav08() {
        return stav08;
    }

    public void setStav08(double stav08) {
        this.stav08 = stav08;
    }

    /**
     * Slot 09. The leading zero belongs to every name, so obratMd9 or ObrMd_9 would not match this
     * property or column.
     */
    @Column(name="ObrMd_09")
    public double getObratMd09() {
        return obratMd09;
    }

    public void setObratMd09(double obratMd09) {
        this.obratMd09 = obratMd09;
    }

    @Column(name="ObrDal_09")
    public double getObratDal09() {
        return obratDal09;
    }

    public void setObratDal09(double obratDal09) {
        this.obratDal09 = obratDal09;
    }

    @Column(name="StavMd_09")
    public double getStavMd09() {
        return stavMd09;
    }

    public void setStavMd09(double stavMd09) {
        this.stavMd09 = stavMd09;
    }

    @Column(name="StavDal_09")
    public double getStavDal09() {
        return stavDal09;
    }

    public void setStavDal09(double stavDal09) {
        this.stavDal09 = stavDal09;
    }

    @Column(name="Stav_09")
    public double getStav09() {
        return stav09;
    }

    public void setStav09(double stav09) {
        this.stav09 = stav09;
    }

    /**
     * Slot 10, the first number with no leading zero. The padding keeps the names for 01 to 23 the
     * same length.
     */
    @Column(name="ObrMd_10")
    public double getObratMd10() {
        return obratMd10;
    }

    public void setObratMd10(double obratMd10) {
        this.obratMd10 = obratMd10;
    }

    @Column(name="ObrDal_10")
    public double getObratDal10() {
        return obratDal10;
    }

    public void setObratDal10(double obratDal10) {
        this.obratDal10 = obratDal10;
    }

    @Column(name="StavMd_10")
    public double getStavMd10() {
        return stavMd10;
    }

    public void setStavMd10(double stavMd10) {
        this.stavMd10 = stavMd10;
    }

    @Column(name="StavDal_10")
    public double getStavDal10() {
        return stavDal10;
    }

    public void setStavDal10(double stavDal10) {
        this.stavDal10 = stavDal10;
    }

    @Column(name="Stav_10")
    public double getStav10() {
        return stav10;
    }

    public void setStav10(double stav10) {
        this.stav10 = stav10;
    }

    /**
     * Slot 11. Its setters touch only slot 11 fields, so its values are independent of slots 10
     * and 12.
     */
    @Column(name="ObrMd_11")
    public double getObratMd11() {
        return obratMd11;
    }

    public void setObratMd11(double obratMd11) {
        this.obratMd11 = obratMd11;
    }

    @Column(name="ObrDal_11")
    public double getObratDal11() {
        return obratDal11;
    }

    public void setObratDal11(double obratDal11) {
        this.obratDal11 = obratDal11;
    }

    @Column(name="StavMd_11")
    public double getStavMd11() {
        return stavMd11;
    }

    public void setStavMd11(double stavMd11) {
        this.stavMd11 = stavMd11;
    }

    @Column(name="StavDal_11")
    public double getStavDal11() {
        return stavDal11;
    }

    public void setStavDal11(double stavDal11) {
        this.stavDal11 = stavDal11;
    }

    @Column(name="Stav_11")
    public double getStav11() {
        return stav11;
    }

    public void setStav11(double stav11) {
        this.stav11 = stav11;
    }

    /**
     * Slot 12 ends the first run of slot accessors. Slot 13 continues the same pattern, just as
     * the blank line among the constants and fields separates 12 from 13.
     */
    @Column(name="ObrMd_12")
    public double getObratMd12() {
        return obratMd12;
    }

    public void setObratMd12(double obratMd12) {
        this.obratMd12 = obratMd12;
    }

    @Column(name="ObrDal_12")
    public double getObratDal12() {
        return obratDal12;
    }

    public void setObratDal12(double obratDal12) {
        this.obratDal12 = obratDal12;
    }

    @Column(name="StavMd_12")
    public double getStavMd12() {
        return stavMd12;
    }

    public void setStavMd12(double stavMd12) {
        this.stavMd12 = stavMd12;
    }

    @Column(name="StavDal_12")
    public double getStavDal12() {
        return stavDal12;
    }

    public void setStavDal12(double stavDal12) {
        this.stavDal12 = stavDal12;
    }

    @Column(name="Stav_12")
    public double getStav12() {
        return stav12;
    }

    public void setStav12(double stav12) {
        this.stav12 = stav12;
    }

    /**
     * Slot 13 begins the second run. Its columns ObrMd_13 to Stav_13 follow the naming of slots 01
     * to 12.
     */
    @Column(name="ObrMd_13")
    public double getObratMd13() {
        return obratMd13;
    }

    public void setObratMd13(double obratMd13) {
        this.obratMd13 = obratMd13;
    }

    @Column(name="ObrDal_13")
    public double getObratDal13() {
        return obratDal13;
    }

    public void setObratDal13(double obratDal13) {
        this.obratDal13 = obratDal13;
    }

    @Column(name="StavMd_13")
    public double getStavMd13() {
        return stavMd13;
    }

    public void setStavMd13(double stavMd13) {
        this.stavMd13 = stavMd13;
    }

    @Column(name="StavDal_13")
    public double getStavDal13() {
        return stavDal13;
    }

    public void setStavDal13(double stavDal13) {
        this.stavDal13 = stavDal13;
    }

    @Column(name="Stav_13")
    public double getStav13() {
        return stav13;
    }

    public void setStav13(double stav13) {
        this.stav13 = stav13;
    }

    /**
     * Slot 14. Like every numeric property it is a primitive double, so this field cannot
     * represent a NULL column value.
     */
    @Column(name="ObrMd_14")
    public double getObratMd14() {
        return obratMd14;
    }

    public void setObratMd14(double obratMd14) {
        this.obratMd14 = obratMd14;
    }

    @Column(name="ObrDal_14")
    public double getObratDal14() {
        return obratDal14;
    }

    public void setObratDal14(double obratDal14) {
        this.obratDal14 = obratDal14;
    }

    @Column(name="StavMd_14")
    public double getStavMd14() {
        return stavMd14;
    }

    public void setStavMd14(double stavMd14) {
        this.stavMd14 = stavMd14;
    }

    @Column(name="StavDal_14")
    public double getStavDal14() {
        return stavDal14;
    }

    public void setStavDal14(double stavDal14) {
        this.stavDal14 = stavDal14;
    }

    @Column(name="Stav_14")
    public double getStav14() {
        return stav14;
    }

    public void setStav14(double stav14) {
        this.stav14 = stav14;
    }

    /**
     * Slot 15. The getters return the stored value without rounding, so any rounding for display
     * happens outside this class.
     */
    @Column(name="ObrMd_15")
    public double getObratMd15() {
        return obratMd15;
    }

    public void setObratMd15(double obratMd15) {
        this.obratMd15 = obratMd15;
    }

    @Column(name="ObrDal_15")
    public double getObratDal15() {
        return obratDal15;
    }

    public void setObratDal15(double obratDal15) {
        this.obratDal15 = obratDal15;
    }

    @Column(name="StavMd_15")
    public double getStavMd15() {
        return stavMd15;
    }

    public void setStavMd15(double stavMd15) {
        this.stavMd15 = stavMd15;
    }

    @Column(name="StavDal_15")
    public double getStavDal15() {
        return stavDal15;
    }

    public void setStavDal15(double stavDal15) {
        this.stavDal15 = stavDal15;
    }

    @Column(name="Stav_15")
    public double getStav15() {
        return stav15;
    }

    public void setStav15(double stav15) {
        this.stav15 = stav15;
    }

    @Column(name="ObrMd_16")
    public double getObratMd16() {
        return obratMd16;
    }

    public void setObratMd16(double obratMd16) {
        this.obratMd16 = obratMd16;
    }

    @Column(name="ObrDal_16")
    public double getObratDal16() {
        return obratDal16;
    }

    public void setObratDal16(double obratDal16) {
        this.obratDal16 = obratDal16;
    }

    @Column(name="StavMd_16")
    public double getStavMd16() {
        return stavMd16;
    }

    public void setStavMd16(double stavMd16) {
        this.stavMd16 = stavMd16;
    }

    @Column(name="StavDal_16")
    public double getStavDal16() {
        return stavDal16;
    }

    public void setStavDal16(double stavDal16) {
        this.stavDal16 = stavDal16;
    }

    @Column(name="Stav_16")
    public double getStav16() {
        return stav16;
    }

    public void setStav16(double stav16) {
        this.stav16 = stav16;
    }

    /**
     * Slot 17 maps to ObrMd_17, ObrDal_17, StavMd_17, StavDal_17 and Stav_17, with properties
     * named by OBRAT_MD_17 to STAV_17.
     */
    @Column(name="ObrMd_17")
    public double getObratMd17() {
        return obratMd17;
    }

    public void setObratMd17(double obratMd17) {
        this.obratMd17 = obratMd17;
    }

    @Column(name="ObrDal_17")
    public double getObratDal17() {
        return obratDal17;
    }

    public void setObratDal17(double obratDal17) {
        this.obratDal17 = obratDal17;
    }

    @Column(name="StavMd_17")
    public double getStavMd17() {
        return stavMd17;
    }

    public void setStavMd17(double stavMd17) {
        this.stavMd17 = stavMd17;
    }

    @Column(name="StavDal_17")
    public double getStavDal17() {
        return stavDal17;
    }

    public void setStavDal17(double stavDal17) {
        this.stavDal17 = stavDal17;
    }

    @Column(name="Stav_17")
    public double getStav17() {
        return stav17;
    }

    public void setStav17(double stav17) {
        this.stav17 = stav17;
    }

    /**
     * Slot 18. Its five columns are read and written through these pairs only, and no other method
     * in the class refers to them.
     */
    @Column(name="ObrMd_18")
    public double getObratMd18() {
        return obratMd18;
    }

    public void setObratMd18(double obratMd18) {
        this.obratMd18 = obratMd18;
    }

    @Column(name="ObrDal_18")
    public double getObratDal18() {
        return obratDal18;
    }

    public void setObratDal18(double obratDal18) {
        this.obratDal18 = obratDal18;
    }

    @Column(name="StavMd_18")
    public double getStavMd18() {
        return stavMd18;
    }

    public void setStavMd18(double stavMd18) {
        this.stavMd18 = stavMd18;
    }

    @Column(name="StavDal_18")
    public double getStavDal18() {
        return stavDal18;
    }

    public void setStavDal18(double stavDal18) {
        this.stavDal18 = stavDal18;
    }

    @Column(name="Stav_18")
    public double getStav18() {
        return stav18;
    }

    public void setStav18(double stav18) {
        this.stav18 = stav18;
    }

    /**
     * Slot 19. Under property access the provider fills these fields through the setters on load,
     * so a setter that did more than assign would also run then.
     */
    @Column(name="ObrMd_19")
    public double getObratMd19() {
        return obratMd19;
    }

    public void setObratMd19(double obratMd19) {
        this.obratMd19 = obratMd19;
    }

    @Column(name="ObrDal_19")
    public double getObratDal19() {
        return obratDal19;
    }

    public void setObratDal19(double obratDal19) {
        this.obratDal19 = obratDal19;
    }

    @Column(name="StavMd_19")
    public double getStavMd19() {
        return stavMd19;
    }

    public void setStavMd19(double stavMd19) {
        this.stavMd19 = stavMd19;
    }

    @Column(name="StavDal_19")
    public double getStavDal19() {
        return stavDal19;
    }

    public void setStavDal19(double stavDal19) {
        this.stavDal19 = stavDal19;
    }

    @Column(name="Stav_19")
    public double getStav19() {
        return stav19;
    }

    public void setStav19(double stav19) {
        this.stav19 = stav19;
    }

    /**
     * Slot 20. Worked through: STAV_DAL_20 is "stavDal20", the property of getStavDal20, mapped to
     * column StavDal_20.
     */
    @Column(name="ObrMd_20")
    public double getObratMd20() {
        return obratMd20;
    }

    public void setObratMd20(double obratMd20) {
        this.obratMd20 = obratMd20;
    }

    @Column(name="ObrDal_20")
    public double getObratDal20() {
        return obratDal20;
    }

    public void setObratDal20(double obratDal20) {
        this.obratDal20 = obratDal20;
    }

    @Column(name="StavMd_20")
    public double getStavMd20() {
        return stavMd20;
    }

    public void setStavMd20(double stavMd20) {
        this.stavMd20 = stavMd20;
    }

    @Column(name="StavDal_20")
    public double getStavDal20() {
        return stavDal20;
    }

    public void setStavDal20(double stavDal20) {
        this.stavDal20 = stavDal20;
    }

    @Column(name="Stav_20")
    public double getStav20() {
        return stav20;
    }

    public void setStav20(double stav20) {
        this.stav20 = stav20;
    }

    /**
     * Slot 21 keeps the same five-pair order as every other slot: ObrMd, ObrDal, StavMd, StavDal,
     * Stav.
     */
    @Column(name="ObrMd_21")
    public double getObratMd21() {
        return obratMd21;
    }

    public void setObratMd21(double obratMd21) {
        this.obratMd21 = obratMd21;
    }

    @Column(name="ObrDal_21")
    public double getObratDal21() {
        return obratDal21;
    }

    public void setObratDal21(double obratDal21) {
        this.obratDal21 = obratDal21;
    }

    @Column(name="StavMd_21")
    public double getStavMd21() {
        return stavMd21;
    }

    public void setStavMd21(double stavMd21) {
        this.stavMd21 = stavMd21;
    }

    @Column(name="StavDal_21")
    public double getStavDal21() {
        return stavDal21;
    }

    public void setStavDal21(double stavDal21) {
        this.stavDal21 = stavDal21;
    }

    @Column(name="Stav_21")
    public double getStav21() {
        return stav21;
    }

    public void setStav21(double stav21) {
        this.stav21 = stav21;
    }

    /**
     * Slot 22. Each value is stored independently, so a total across slots has to be computed by
     * whatever reads them.
     */
    @Column(name="ObrMd_22")
    public double getObratMd22() {
        return obratMd22;
    }

    public void setObratMd22(double obratMd22) {
        this.obratMd22 = obratMd22;
    }

    @Column(name="ObrDal_22")
    public double getObratDal22() {
        return obratDal22;
    }

    public void setObratDal22(double obratDal22) {
        this.obratDal22 = obratDal22;
    }

    @Column(name="StavMd_22")
    public double getStavMd22() {
        return stavMd22;
    }

    public void setStavMd22(double stavMd22) {
        this.stavMd22 = stavMd22;
    }

    @Column(name="StavDal_22")
    public double getStavDal22() {
        return stavDal22;
    }

    public void setStavDal22(double stavDal22) {
        this.stavDal22 = stavDal22;
    }

    @Column(name="Stav_22")
    public double getStav22() {
        return stav22;
    }

    public void setStav22(double stav22) {
        this.stav22 = stav22;
    }

    /**
     * Slot 23, the last numbered slot. A slot 24 would need its own constants, fields and
     * annotated pairs following this pattern.
     */
    @Column(name="ObrMd_23")
    public double getObratMd23() {
        return obratMd23;
    }

    public void setObratMd23(double obratMd23) {
        this.obratMd23 = obratMd23;
    }

    @Column(name="ObrDal_23")
    public double getObratDal23() {
        return obratDal23;
    }

    public void setObratDal23(double obratDal23) {
        this.obratDal23 = obratDal23;
    }

    @Column(name="StavMd_23")
    public double getStavMd23() {
        return stavMd23;
    }

    public void setStavMd23(double stavMd23) {
        this.stavMd23 = stavMd23;
    }

    @Column(name="StavDal_23")
    public double getStavDal23() {
        return stavDal23;
    }

    public void setStavDal23(double stavDal23) {
        this.stavDal23 = stavDal23;
    }

    @Column(name="Stav_23")
    public double getStav23() {
        return stav23;
    }

    public void setStav23(double stav23) {
        this.stav23 = stav23;
    }

    /**
     * ZustatekMD is a stored column for the closing value on the MD side. It is independent of
     * slot 23 and of the opening values, and nothing here sums the slots into it.
     */
    @Column(name="ZustatekMD")
    public double getZustatekMD() {
        return zustatekMD;
    }

    public void setZustatekMD(double zustatekMD) {
        this.zustatekMD = zustatekMD;
    }

    /**
     * ZustatekDal is the Dal counterpart. Unlike the opening values, there is no combined Zustatek
     * column or property beside the two sides.
     */
    @Column(name="ZustatekDal")
    public double getZustatekDal() {
        return zustatekDal;
    }

    public void setZustatekDal(double zustatekDal) {
        this.zustatekDal = zustatekDal;
    }
}
