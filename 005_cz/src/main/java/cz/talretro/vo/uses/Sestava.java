/*
 * Maps one row of the uSestavy table to a JPA entity and sends every persistent value through
 * getters and setters, because the identifier mapping sits on getId rather than on a field. Each
 * scalar or single-reference setter captures the previous value, stores the new one and then
 * reports the change through firePropertyChange inherited from RokCiselnik, keyed by one of the
 * public name constants. The two child collections work differently: their getters call
 * firePropertyAccess before returning the live set, and their setters replace the set without any
 * event. Besides plain columns the entity holds six numbered groups of heading texts with a
 * boolean each, year and month bounds, a mandatory TypOrganizace, optional lazily loaded Radek
 * references, an optional link to another Sestava, and owned sets of Radek and UctoExtId rows that
 * cascade with it.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Standardable;
import cz.talretro.vo.w.UctoExtId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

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
 * The table and sequence are declared at class level, and the column mappings sit on the getters.
 * With allocationSize 1, Hibernate asks the database sequence for a new value on every insert
 * instead of handing out numbers from a cached block, so each new row's id comes straight from
 * seq_uSestavy.
 */
@Entity
@Table(name = "uSestavy")
@SequenceGenerator(name = "SEQ_USESTAVY", sequenceName = "seq_uSestavy", allocationSize = 1)
public class Sestava extends RokCiselnik implements Standardable, ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(Sestava.class);

    public static final boolean CACHEABLE = false;

    /**
     * Each constant holds the exact Java property name of its field and is the key passed to
     * firePropertyChange or firePropertyAccess. Renaming a field without updating its constant
     * makes the events carry a name that no longer matches the property.
     */
    public static final String TYP_SES_K = "typSesK";
    public static final String STANDARD = "standard";
    public static final String VYP_MIN_OBD = "vypMinObd";
    /**
     * The constants for the six numbered groups follow one pattern: a base text, variants A, B and
     * C, and a zobrazit flag, each ending in the group number 1 to 6.
     */
    public static final String NAZEV_SLOUP_1 = "nazevSloup1";
    public static final String NAZEV_SLOUP_A_1 = "nazevSloupA1";
    public static final String NAZEV_SLOUP_B_1 = "nazevSloupB1";
    public static final String NAZEV_SLOUP_C_1 = "nazevSloupC1";
    public static final String ZOBRAZIT_1 = "zobrazit1";
    public static final String NAZEV_SLOUP_2 = "nazevSloup2";
    public static final String NAZEV_SLOUP_A_2 = "nazevSloupA2";
    public static final String NAZEV_SLOUP_B_2 = "nazevSloupB2";
    public static final String NAZEV_SLOUP_C_2 = "nazevSloupC2";
    public static final String ZOBRAZIT_2 = "zobrazit2";
    public static final String NAZEV_SLOUP_3 = "nazevSloup3";
    public static final String NAZEV_SLOUP_A_3 = "nazevSloupA3";
    public static final String NAZEV_SLOUP_B_3 = "nazevSloupB3";
    public static final String NAZEV_SLOUP_C_3 = "nazevSloupC3";
    public static final String ZOBRAZIT_3 = "zobrazit3";
    public static final String NAZEV_SLOUP_4 = "nazevSloup4";
    public static final String NAZEV_SLOUP_A_4 = "nazevSloupA4";
    public static final String NAZEV_SLOUP_B_4 = "nazevSloupB4";
    public static final String NAZEV_SLOUP_C_4 = "nazevSloupC4";
    public static final String ZOBRAZIT_4 = "zobrazit4";
    public static final String NAZEV_SLOUP_5 = "nazevSloup5";
    public static final String NAZEV_SLOUP_A_5 = "nazevSloupA5";
    public static final String NAZEV_SLOUP_B_5 = "nazevSloupB5";
    public static final String NAZEV_SLOUP_C_5 = "nazevSloupC5";
    public static final String ZOBRAZIT_5 = "zobrazit5";
    public static final String NAZEV_SLOUP_6 = "nazevSloup6";
    public static final String NAZEV_SLOUP_A_6 = "nazevSloupA6";
    public static final String NAZEV_SLOUP_B_6 = "nazevSloupB6";
    public static final String NAZEV_SLOUP_C_6 = "nazevSloupC6";
    public static final String ZOBRAZIT_6 = "zobrazit6";
    /**
     * The digits in these two names belong to the property names sloupec3Sum12 and sloupec6Sum45;
     * they do not count members.
     */
    public static final String SLOUPEC_3_SUM_1_2 = "sloupec3Sum12";
    public static final String SLOUPEC_6_SUM_4_5 = "sloupec6Sum45";
    public static final String ROK_OD = "rokOd";
    public static final String ROK_DO = "rokDo";
    public static final String MESIC_OD = "mesicOd";
    public static final String MESIC_DO = "mesicDo";
    public static final String PRED_ROK_OD = "predRokOd";
    public static final String PRED_ROK_DO = "predRokDo";
    public static final String PRED_MESIC_OD = "predMesicOd";
    public static final String PRED_MESIC_DO = "predMesicDo";
    public static final String DAT_VYPOCET = "datVypocet";
    public static final String STREDISKA = "strediska";
    public static final String TYP_VYP_SESTAVY_K = "typVypSestavyK";
    public static final String TYP_JEDNOTKY_MIKRO = "typJednotkyMikro";
    public static final String TYP_ORGANIZACE = "typOrganizace";
    public static final String RADKA_CIL = "radkaCil";
    public static final String SESTAVA_ZDROJ = "sestavaZdroj";
    public static final String RADKA_ZDROJ = "radkaZdroj";
    public static final String RADKA_ROZDIL_1 = "radkaRozdil1";
    public static final String RADKA_ROZDIL_2 = "radkaRozdil2";
    public static final String RADKA_ZAOKR_1 = "radkaZaokr1";
    public static final String RADKA_ZAOKR_2 = "radkaZaokr2";
    /**
     * The two collection constants are used only by firePropertyAccess in the collection getters,
     * because the collection setters fire no change event.
     */
    public static final String RADKY_SESTAVY_SET = "radkySestavy";
    public static final String EXT_IDS_SET = "extIds";


    /**
     * These fields are plain storage. With property access Hibernate reads and writes them only
     * through the annotated getters and setters, so a new persistent field needs both accessors
     * and its mapping annotation on the getter.
     */
    private String typSesK;
    /**
     * Primitive flags map to non-null boolean columns declared with a false default, and
     * initDefaults sets the same false in memory.
     */
    private boolean standard;
    private boolean vypMinObd;
    private String nazevSloup1;
    private String nazevSloupA1;
    private String nazevSloupB1;
    private String nazevSloupC1;
    private boolean zobrazit1;
    private String nazevSloup2;
    private String nazevSloupA2;
    private String nazevSloupB2;
    private String nazevSloupC2;
    private boolean zobrazit2;
    private String nazevSloup3;
    private String nazevSloupA3;
    private String nazevSloupB3;
    private String nazevSloupC3;
    private boolean zobrazit3;
    private String nazevSloup4;
    private String nazevSloupA4;
    private String nazevSloupB4;
    private String nazevSloupC4;
    private boolean zobrazit4;
    private String nazevSloup5;
    private String nazevSloupA5;
    private String nazevSloupB5;
    private String nazevSloupC5;
    private boolean zobrazit5;
    private String nazevSloup6;
    private String nazevSloupA6;
    private String nazevSloupB6;
    private String nazevSloupC6;
    private boolean zobrazit6;
    private boolean sloupec3Sum12;
    private boolean sloupec6Sum45;
    /**
     * Year and month bounds are primitives, so they hold 0 until set. Their columns also default
     * to 0 in the DDL.
     */
    private int rokOd;
    private int rokDo;
    private int mesicOd;
    private int mesicDo;
    private int predRokOd;
    private int predRokDo;
    private int predMesicOd;
    private int predMesicDo;
    private Calendar datVypocet;
    /**
     * This is the only string mapped to an unbounded text column; the other strings are
     * varchar(50) or varchar(255).
     */
    private String strediska;
    private String typVypSestavyK;
    private boolean typJednotkyMikro;
    /**
     * This is the only reference mapped with optional = false, so Hibernate refuses to flush a
     * Sestava whose typOrganizace is null.
     */
    private TypOrganizace typOrganizace;
    /**
     * Each Radek reference has its own foreign key column and keeps the default optional = true,
     * so any of them may stay null.
     */
    private Radek radkaCil;
    /**
     * Links to another row of this same table through IdSesZdroj; it is null when unset.
     */
    private Sestava sestavaZdroj;
    private Radek radkaZdroj;
    private Radek radkaRozdil1;
    private Radek radkaRozdil2;
    private Radek radkaZaokr1;
    private Radek radkaZaokr2;
    private Set<Radek> radkySestavy = new LinkedHashSet<>();
    private Set<UctoExtId> extIds = new LinkedHashSet<>();

    /**
     * Calls the superclass first, so inherited defaults are in place before this class sets its
     * own. Fields are assigned directly instead of through setters, so no change events fire here.
     * Each value matches its column default: zobrazit1 gets false like Default false, and rokOd
     * gets 0 like Default 0.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.standard = false;
        this.vypMinObd = false;
        this.zobrazit1 = false;
        this.zobrazit2 = false;
        this.zobrazit3 = false;
        this.zobrazit4 = false;
        this.zobrazit5 = false;
        this.zobrazit6 = false;
        this.sloupec3Sum12 = false;
        this.sloupec6Sum45 = false;
        this.rokOd = 0;
        this.rokDo = 0;
        this.mesicOd = 0;
        this.mesicDo = 0;
        this.predRokOd = 0;
        this.predRokDo = 0;
        this.predMesicOd = 0;
        this.predMesicDo = 0;
        // This method leaves strings, references, datVypocet and both sets unchanged, so on a
        // fresh instance they stay null or empty as their declarations give them.
        this.typJednotkyMikro = false;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USESTAVY")
    @Column(name = "IdSestavy")
    public int getId() {
        return super.getId();
    }

    /**
     * Nullable varchar(50). The setter below accepts null and reports it as the new value like any
     * other.
     */
    @Column(name = "TypSesK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypSesK() {
        return typSesK;
    }

    /**
     * The setters of this class follow the same three steps as this one. The only exceptions are
     * the two collection setters at the end.
     */
    public void setTypSesK(String typSesK) {
        final String newValue = typSesK;
        // The old value must be read before the assignment on the next line. Otherwise the event
        // would report the new value as both old and new.
        final String oldValue = this.typSesK;
        this.typSesK = newValue;
        // Firing after the assignment means a listener that calls the getter during the event
        // already sees the new value. Hibernate also loads rows through these setters, so events
        // fire during loading too, with the in-memory value before the load as oldValue.
        firePropertyChange(TYP_SES_K, oldValue, newValue);
    }

    /**
     * columnDefinition only shapes the generated DDL. Here it is not null with default false,
     * which matches a primitive field that cannot hold null anyway.
     */
    @Column(name = "Standard", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isStandard() {
        return standard;
    }

    public void setStandard(boolean standard) {
        final boolean newValue = standard;
        final boolean oldValue = this.standard;
        this.standard = newValue;
        firePropertyChange(STANDARD, oldValue, newValue);
    }

    /**
     * Another non-null boolean column with a false default. initDefaults sets this one to false as
     * well.
     */
    @Column(name = "VypMinObd", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isVypMinObd() {
        return vypMinObd;
    }

    public void setVypMinObd(boolean vypMinObd) {
        final boolean newValue = vypMinObd;
        final boolean oldValue = this.vypMinObd;
        this.vypMinObd = newValue;
        firePropertyChange(VYP_MIN_OBD, oldValue, newValue);
    }

    /**
     * From here on, each of the six numbered groups repeats one mapping: four nullable
     * varchar(255) texts and one non-null boolean, each column name ending in the group number.
     */
    @Column(name = "NazevSloup1", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloup1() {
        return nazevSloup1;
    }

    public void setNazevSloup1(String nazevSloup1) {
        final String newValue = nazevSloup1;
        final String oldValue = this.nazevSloup1;
        this.nazevSloup1 = newValue;
        firePropertyChange(NAZEV_SLOUP_1, oldValue, newValue);
    }

    @Column(name = "NazevSloupA1", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupA1() {
        return nazevSloupA1;
    }

    public void setNazevSloupA1(String nazevSloupA1) {
        final String newValue = nazevSloupA1;
        final String oldValue = this.nazevSloupA1;
        this.nazevSloupA1 = newValue;
        firePropertyChange(NAZEV_SLOUP_A_1, oldValue, newValue);
    }

    @Column(name = "NazevSloupB1", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupB1() {
        return nazevSloupB1;
    }

    public void setNazevSloupB1(String nazevSloupB1) {
        final String newValue = nazevSloupB1;
        final String oldValue = this.nazevSloupB1;
        this.nazevSloupB1 = newValue;
        firePropertyChange(NAZEV_SLOUP_B_1, oldValue, newValue);
    }

    @Column(name = "NazevSloupC1", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupC1() {
        return nazevSloupC1;
    }

    public void setNazevSloupC1(String nazevSloupC1) {
        final String newValue = nazevSloupC1;
        final String oldValue = this.nazevSloupC1;
        this.nazevSloupC1 = newValue;
        firePropertyChange(NAZEV_SLOUP_C_1, oldValue, newValue);
    }

    /**
     * The zobrazit flag of each group is a primitive boolean. A new instance reports false until
     * its setter is called.
     */
    @Column(name = "Zobrazit1", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZobrazit1() {
        return zobrazit1;
    }

    public void setZobrazit1(boolean zobrazit1) {
        final boolean newValue = zobrazit1;
        final boolean oldValue = this.zobrazit1;
        this.zobrazit1 = newValue;
        firePropertyChange(ZOBRAZIT_1, oldValue, newValue);
    }

    /**
     * Group 2 mirrors group 1 column for column. Only the column names, fields and event keys
     * change.
     */
    @Column(name = "NazevSloup2", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloup2() {
        return nazevSloup2;
    }

    public void setNazevSloup2(String nazevSloup2) {
        final String newValue = nazevSloup2;
        final String oldValue = this.nazevSloup2;
        this.nazevSloup2 = newValue;
        firePropertyChange(NAZEV_SLOUP_2, oldValue, newValue);
    }

    @Column(name = "NazevSloupA2", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupA2() {
        return nazevSloupA2;
    }

    public void setNazevSloupA2(String nazevSloupA2) {
        final String newValue = nazevSloupA2;
        final String oldValue = this.nazevSloupA2;
        this.nazevSloupA2 = newValue;
        firePropertyChange(NAZEV_SLOUP_A_2, oldValue, newValue);
    }

    @Column(name = "NazevSloupB2", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupB2() {
        return nazevSloupB2;
    }

    public void setNazevSloupB2(String nazevSloupB2) {
        final String newValue = nazevSloupB2;
        final String oldValue = this.nazevSloupB2;
        this.nazevSloupB2 = newValue;
        firePropertyChange(NAZEV_SLOUP_B_2, oldValue, newValue);
    }

    @Column(name = "NazevSloupC2", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupC2() {
        return nazevSloupC2;
    }

    public void setNazevSloupC2(String nazevSloupC2) {
        final String newValue = nazevSloupC2;
        final String oldValue = this.nazevSloupC2;
        this.nazevSloupC2 = newValue;
        firePropertyChange(NAZEV_SLOUP_C_2, oldValue, newValue);
    }

    @Column(name = "Zobrazit2", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZobrazit2() {
        return zobrazit2;
    }

    public void setZobrazit2(boolean zobrazit2) {
        final boolean newValue = zobrazit2;
        final boolean oldValue = this.zobrazit2;
        this.zobrazit2 = newValue;
        firePropertyChange(ZOBRAZIT_2, oldValue, newValue);
    }

    /**
     * Group 3. Its numbered fields stay independent of the sloupec3Sum12 flag further down; none
     * of these accessors reads that flag.
     */
    @Column(name = "NazevSloup3", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloup3() {
        return nazevSloup3;
    }

    public void setNazevSloup3(String nazevSloup3) {
        final String newValue = nazevSloup3;
        final String oldValue = this.nazevSloup3;
        this.nazevSloup3 = newValue;
        firePropertyChange(NAZEV_SLOUP_3, oldValue, newValue);
    }

    @Column(name = "NazevSloupA3", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupA3() {
        return nazevSloupA3;
    }

    public void setNazevSloupA3(String nazevSloupA3) {
        final String newValue = nazevSloupA3;
        final String oldValue = this.nazevSloupA3;
        this.nazevSloupA3 = newValue;
        firePropertyChange(NAZEV_SLOUP_A_3, oldValue, newValue);
    }

    @Column(name = "NazevSloupB3", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupB3() {
        return nazevSloupB3;
    }

    public void setNazevSloupB3(String nazevSloupB3) {
        final String newValue = nazevSloupB3;
        final String oldValue = this.nazevSloupB3;
        this.nazevSloupB3 = newValue;
        firePropertyChange(NAZEV_SLOUP_B_3, oldValue, newValue);
    }

    @Column(name = "NazevSloupC3", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupC3() {
        return nazevSloupC3;
    }

    public void setNazevSloupC3(String nazevSloupC3) {
        final String newValue = nazevSloupC3;
        final String oldValue = this.nazevSloupC3;
        this.nazevSloupC3 = newValue;
        firePropertyChange(NAZEV_SLOUP_C_3, oldValue, newValue);
    }

    @Column(name = "Zobrazit3", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZobrazit3() {
        return zobrazit3;
    }

    public void setZobrazit3(boolean zobrazit3) {
        final boolean newValue = zobrazit3;
        final boolean oldValue = this.zobrazit3;
        this.zobrazit3 = newValue;
        firePropertyChange(ZOBRAZIT_3, oldValue, newValue);
    }

    /**
     * Group 4. Its event keys are the NAZEV_SLOUP_*_4 and ZOBRAZIT_4 constants.
     */
    @Column(name = "NazevSloup4", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloup4() {
        return nazevSloup4;
    }

    public void setNazevSloup4(String nazevSloup4) {
        final String newValue = nazevSloup4;
        final String oldValue = this.nazevSloup4;
        this.nazevSloup4 = newValue;
        firePropertyChange(NAZEV_SLOUP_4, oldValue, newValue);
    }

    @Column(name = "NazevSloupA4", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupA4() {
        return nazevSloupA4;
    }

    public void setNazevSloupA4(String nazevSloupA4) {
        final String newValue = nazevSloupA4;
        final String oldValue = this.nazevSloupA4;
        this.nazevSloupA4 = newValue;
        firePropertyChange(NAZEV_SLOUP_A_4, oldValue, newValue);
    }

    @Column(name = "NazevSloupB4", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupB4() {
        return nazevSloupB4;
    }

    public void setNazevSloupB4(String nazevSloupB4) {
        final String newValue = nazevSloupB4;
        final String oldValue = this.nazevSloupB4;
        this.nazevSloupB4 = newValue;
        firePropertyChange(NAZEV_SLOUP_B_4, oldValue, newValue);
    }

    @Column(name = "NazevSloupC4", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupC4() {
        return nazevSloupC4;
    }

    public void setNazevSloupC4(String nazevSloupC4) {
        final String newValue = nazevSloupC4;
        final String oldValue = this.nazevSloupC4;
        this.nazevSloupC4 = newValue;
        firePropertyChange(NAZEV_SLOUP_C_4, oldValue, newValue);
    }

    @Column(name = "Zobrazit4", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZobrazit4() {
        return zobrazit4;
    }

    public void setZobrazit4(boolean zobrazit4) {
        final boolean newValue = zobrazit4;
        final boolean oldValue = this.zobrazit4;
        this.zobrazit4 = newValue;
        firePropertyChange(ZOBRAZIT_4, oldValue, newValue);
    }

    @Column(name = "NazevSloup5", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloup5() {
        return nazevSloup5;
    }

    public void setNazevSloup5(String nazevSloup5) {
        final String newValue = nazevSloup5;
        final String oldValue = this.nazevSloup5;
        this.nazevSloup5 = newValue;
        firePropertyChange(NAZEV_SLOUP_5, oldValue, newValue);
    }

    @Column(name = "NazevSloupA5", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupA5() {
        return nazevSloupA5;
    }

    public void setNazevSloupA5(String nazevSloupA5) {
        final String newValue = nazevSloupA5;
        final String oldValue = this.nazevSloupA5;
        this.nazevSloupA5 = newValue;
        firePropertyChange(NAZEV_SLOUP_A_5, oldValue, newValue);
    }

    @Column(name = "NazevSloupB5", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupB5() {
        return nazevSloupB5;
    }

    public void setNazevSloupB5(String nazevSloupB5) {
        final String newValue = nazevSloupB5;
        final String oldValue = this.nazevSloupB5;
        this.nazevSloupB5 = newValue;
        firePropertyChange(NAZEV_SLOUP_B_5, oldValue, newValue);
    }

    @Column(name = "NazevSloupC5", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupC5() {
        return nazevSloupC5;
    }

    public void setNazevSloupC5(String nazevSloupC5) {
        final String newValue = nazevSloupC5;
        final String oldValue = this.nazevSloupC5;
        this.nazevSloupC5 = newValue;
        firePropertyChange(NAZEV_SLOUP_C_5, oldValue, newValue);
    }

    @Column(name = "Zobrazit5", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZobrazit5() {
        return zobrazit5;
    }

    public void setZobrazit5(boolean zobrazit5) {
        final boolean newValue = zobrazit5;
        final boolean oldValue = this.zobrazit5;
        this.zobrazit5 = newValue;
        firePropertyChange(ZOBRAZIT_5, oldValue, newValue);
    }

    /**
     * Group 6, the last numbered group. Its texts, like all the others, accept null and lengths up
     * to the varchar(255) declared in the DDL.
     */
    @Column(name = "NazevSloup6", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloup6() {
        return nazevSloup6;
    }

    public void setNazevSloup6(String nazevSloup6) {
        final String newValue = nazevSloup6;
        final String oldValue = this.nazevSloup6;
        this.nazevSloup6 = newValue;
        firePropertyChange(NAZEV_SLOUP_6, oldValue, newValue);
    }

    @Column(name = "NazevSloupA6", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupA6() {
        return nazevSloupA6;
    }

    public void setNazevSloupA6(String nazevSloupA6) {
        final String newValue = nazevSloupA6;
        final String oldValue = this.nazevSloupA6;
        this.nazevSloupA6 = newValue;
        firePropertyChange(NAZEV_SLOUP_A_6, oldValue, newValue);
    }

    @Column(name = "NazevSloupB6", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupB6() {
        return nazevSloupB6;
    }

    public void setNazevSloupB6(String nazevSloupB6) {
        final String newValue = nazevSloupB6;
        final String oldValue = this.nazevSloupB6;
        this.nazevSloupB6 = newValue;
        firePropertyChange(NAZEV_SLOUP_B_6, oldValue, newValue);
    }

    @Column(name = "NazevSloupC6", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevSloupC6() {
        return nazevSloupC6;
    }

    public void setNazevSloupC6(String nazevSloupC6) {
        final String newValue = nazevSloupC6;
        final String oldValue = this.nazevSloupC6;
        this.nazevSloupC6 = newValue;
        firePropertyChange(NAZEV_SLOUP_C_6, oldValue, newValue);
    }

    @Column(name = "Zobrazit6", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZobrazit6() {
        return zobrazit6;
    }

    public void setZobrazit6(boolean zobrazit6) {
        final boolean newValue = zobrazit6;
        final boolean oldValue = this.zobrazit6;
        this.zobrazit6 = newValue;
        firePropertyChange(ZOBRAZIT_6, oldValue, newValue);
    }

    /**
     * A non-null boolean column defaulting to false. Its event key SLOUPEC_3_SUM_1_2 carries the
     * property name sloupec3Sum12.
     */
    @Column(name = "Sloupec3Sum12", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSloupec3Sum12() {
        return sloupec3Sum12;
    }

    public void setSloupec3Sum12(boolean sloupec3Sum12) {
        final boolean newValue = sloupec3Sum12;
        final boolean oldValue = this.sloupec3Sum12;
        this.sloupec3Sum12 = newValue;
        firePropertyChange(SLOUPEC_3_SUM_1_2, oldValue, newValue);
    }

    /**
     * Same mapping as sloupec3Sum12, with its own column and the key SLOUPEC_6_SUM_4_5.
     */
    @Column(name = "Sloupec6Sum45", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSloupec6Sum45() {
        return sloupec6Sum45;
    }

    public void setSloupec6Sum45(boolean sloupec6Sum45) {
        final boolean newValue = sloupec6Sum45;
        final boolean oldValue = this.sloupec6Sum45;
        this.sloupec6Sum45 = newValue;
        firePropertyChange(SLOUPEC_6_SUM_4_5, oldValue, newValue);
    }

    /**
     * The column is declared nullable, but the Java type is int, so every value this entity writes
     * is a number: 0 when the setter was never called.
     */
    @Column(name = "RokOd", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getRokOd() {
        return rokOd;
    }

    public void setRokOd(int rokOd) {
        final int newValue = rokOd;
        final int oldValue = this.rokOd;
        this.rokOd = newValue;
        firePropertyChange(ROK_OD, oldValue, newValue);
    }

    @Column(name = "RokDo", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getRokDo() {
        return rokDo;
    }

    public void setRokDo(int rokDo) {
        final int newValue = rokDo;
        final int oldValue = this.rokDo;
        this.rokDo = newValue;
        firePropertyChange(ROK_DO, oldValue, newValue);
    }

    @Column(name = "MesicOd", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getMesicOd() {
        return mesicOd;
    }

    public void setMesicOd(int mesicOd) {
        final int newValue = mesicOd;
        final int oldValue = this.mesicOd;
        this.mesicOd = newValue;
        firePropertyChange(MESIC_OD, oldValue, newValue);
    }

    @Column(name = "MesicDo", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getMesicDo() {
        return mesicDo;
    }

    public void setMesicDo(int mesicDo) {
        final int newValue = mesicDo;
        final int oldValue = this.mesicDo;
        this.mesicDo = newValue;
        firePropertyChange(MESIC_DO, oldValue, newValue);
    }

    /**
     * The four pred fields repeat the rokOd to mesicDo mapping, each with its own column, its own
     * 0 default and its own event key.
     */
    @Column(name = "PredRokOd", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getPredRokOd() {
        return predRokOd;
    }

    public void setPredRokOd(int predRokOd) {
        final int newValue = predRokOd;
        final int oldValue = this.predRokOd;
        this.predRokOd = newValue;
        firePropertyChange(PRED_ROK_OD, oldValue, newValue);
    }

    @Column(name = "PredRokDo", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getPredRokDo() {
        return predRokDo;
    }

    public void setPredRokDo(int predRokDo) {
        final int newValue = predRokDo;
        final int oldValue = this.predRokDo;
        this.predRokDo = newValue;
        firePropertyChange(PRED_ROK_DO, oldValue, newValue);
    }

    @Column(name = "PredMesicOd", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getPredMesicOd() {
        return predMesicOd;
    }

    public void setPredMesicOd(int predMesicOd) {
        final int newValue = predMesicOd;
        final int oldValue = this.predMesicOd;
        this.predMesicOd = newValue;
        firePropertyChange(PRED_MESIC_OD, oldValue, newValue);
    }

    @Column(name = "PredMesicDo", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getPredMesicDo() {
        return predMesicDo;
    }

    public void setPredMesicDo(int predMesicDo) {
        final int newValue = predMesicDo;
        final int oldValue = this.predMesicDo;
        this.predMesicDo = newValue;
        firePropertyChange(PRED_MESIC_DO, oldValue, newValue);
    }

    /**
     * Nullable date column. A new instance holds null here, because initDefaults does not set it.
     */
    @Column(name = "DatVypocet", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatVypocet() {
        return datVypocet;
    }

    public void setDatVypocet(Calendar datVypocet) {
        final Calendar newValue = datVypocet;
        final Calendar oldValue = this.datVypocet;
        // The setter keeps the caller's Calendar object itself. Changing that object afterwards
        // changes this entity's value without any change event.
        this.datVypocet = newValue;
        firePropertyChange(DAT_VYPOCET, oldValue, newValue);
    }

    /**
     * Unbounded text column. The value is stored and reported as given, null included.
     */
    @Column(name = "Strediska", nullable = true, unique = false, columnDefinition = "text")
    public String getStrediska() {
        return strediska;
    }

    public void setStrediska(String strediska) {
        final String newValue = strediska;
        final String oldValue = this.strediska;
        this.strediska = newValue;
        firePropertyChange(STREDISKA, oldValue, newValue);
    }

    /**
     * Nullable varchar(50), mapped the same way as typSesK.
     */
    @Column(name = "TypVypSestavyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypVypSestavyK() {
        return typVypSestavyK;
    }

    public void setTypVypSestavyK(String typVypSestavyK) {
        final String newValue = typVypSestavyK;
        final String oldValue = this.typVypSestavyK;
        this.typVypSestavyK = newValue;
        firePropertyChange(TYP_VYP_SESTAVY_K, oldValue, newValue);
    }

    /**
     * A non-null boolean defaulting to false. Its flag is set to false in initDefaults alongside
     * the others.
     */
    @Column(name = "TypJednotkyMikro", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isTypJednotkyMikro() {
        return typJednotkyMikro;
    }

    public void setTypJednotkyMikro(boolean typJednotkyMikro) {
        final boolean newValue = typJednotkyMikro;
        final boolean oldValue = this.typJednotkyMikro;
        this.typJednotkyMikro = newValue;
        firePropertyChange(TYP_JEDNOTKY_MIKRO, oldValue, newValue);
    }

    /**
     * FetchMode.SELECT with a PROXY does not join the referenced row when a Sestava loads. The
     * getter returns a proxy, and a separate select fills it on first use, which needs an open
     * session at that moment.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypOrg")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypOrganizace getTypOrganizace() {
        return typOrganizace;
    }

    public void setTypOrganizace(TypOrganizace typOrganizace) {
        final TypOrganizace newValue = typOrganizace;
        final TypOrganizace oldValue = this.typOrganizace;
        this.typOrganizace = newValue;
        firePropertyChange(TYP_ORGANIZACE, oldValue, newValue);
    }

    /**
     * Optional lazy link to a Radek through IdRadCil, loaded by its own select on first use. It is
     * null when the column is null.
     */
    @ManyToOne
    @JoinColumn(name = "IdRadCil")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Radek getRadkaCil() {
        return radkaCil;
    }

    public void setRadkaCil(Radek radkaCil) {
        final Radek newValue = radkaCil;
        final Radek oldValue = this.radkaCil;
        this.radkaCil = newValue;
        firePropertyChange(RADKA_CIL, oldValue, newValue);
    }

    /**
     * A lazy proxy of another Sestava. Following sestavaZdroj from one entity to the next walks a
     * chain of rows, loading each one on first touch.
     */
    @ManyToOne
    @JoinColumn(name = "IdSesZdroj")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Sestava getSestavaZdroj() {
        return sestavaZdroj;
    }

    public void setSestavaZdroj(Sestava sestavaZdroj) {
        final Sestava newValue = sestavaZdroj;
        final Sestava oldValue = this.sestavaZdroj;
        this.sestavaZdroj = newValue;
        firePropertyChange(SESTAVA_ZDROJ, oldValue, newValue);
    }

    /**
     * Optional lazy Radek through IdRadZdroj, mapped the same way as radkaCil.
     */
    @ManyToOne
    @JoinColumn(name = "IdRadZdroj")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Radek getRadkaZdroj() {
        return radkaZdroj;
    }

    public void setRadkaZdroj(Radek radkaZdroj) {
        final Radek newValue = radkaZdroj;
        final Radek oldValue = this.radkaZdroj;
        this.radkaZdroj = newValue;
        firePropertyChange(RADKA_ZDROJ, oldValue, newValue);
    }

    /**
     * The two radkaRozdil links use separate columns, IdRadRozdil1 and IdRadRozdil2, and each may
     * be null on its own.
     */
    @ManyToOne
    @JoinColumn(name = "IdRadRozdil1")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Radek getRadkaRozdil1() {
        return radkaRozdil1;
    }

    public void setRadkaRozdil1(Radek radkaRozdil1) {
        final Radek newValue = radkaRozdil1;
        final Radek oldValue = this.radkaRozdil1;
        this.radkaRozdil1 = newValue;
        firePropertyChange(RADKA_ROZDIL_1, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdRadRozdil2")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Radek getRadkaRozdil2() {
        return radkaRozdil2;
    }

    public void setRadkaRozdil2(Radek radkaRozdil2) {
        final Radek newValue = radkaRozdil2;
        final Radek oldValue = this.radkaRozdil2;
        this.radkaRozdil2 = newValue;
        firePropertyChange(RADKA_ROZDIL_2, oldValue, newValue);
    }

    /**
     * The two radkaZaokr links follow the same pattern with IdRadZaokr1 and IdRadZaokr2.
     */
    @ManyToOne
    @JoinColumn(name = "IdRadZaokr1")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Radek getRadkaZaokr1() {
        return radkaZaokr1;
    }

    public void setRadkaZaokr1(Radek radkaZaokr1) {
        final Radek newValue = radkaZaokr1;
        final Radek oldValue = this.radkaZaokr1;
        this.radkaZaokr1 = newValue;
        firePropertyChange(RADKA_ZAOKR_1, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdRadZaokr2")
    @Fetch(value = FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Radek getRadkaZaokr2() {
        return radkaZaokr2;
    }

    public void setRadkaZaokr2(Radek radkaZaokr2) {
        final Radek newValue = radkaZaokr2;
        final Radek oldValue = this.radkaZaokr2;
        this.radkaZaokr2 = newValue;
        firePropertyChange(RADKA_ZAOKR_2, oldValue, newValue);
    }

    /**
     * This is the inverse side: Radek.ucetniSestava writes the foreign key, so a Radek added here
     * without that property set stores no link. Cascade ALL carries saves and deletes of this
     * Sestava to its rows, and orphanRemoval deletes a Radek removed from this set at flush. Rows
     * load on first use, sorted by cisRad ascending.
     */
    @OneToMany(mappedBy = "ucetniSestava", orphanRemoval = true)
    @Cascade(value = CascadeType.ALL)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "cisRad ASC")
    public Set<Radek> getRadkySestavy() {
        // The access notification fires on every read, including Hibernate's own reads during
        // flush. The returned set is the field itself, not a copy, so changes made to it are what
        // Hibernate persists.
        firePropertyAccess(RADKY_SESTAVY_SET, radkySestavy);
        return radkySestavy;
    }

    /**
     * Replaces the field without firePropertyChange. Hibernate calls this when it loads the row,
     * to install its lazily loaded collection, and it tracks that instance for orphan removal.
     */
    public void setRadkySestavy(Set<Radek> radkySestavy) {
        this.radkySestavy = radkySestavy;
    }

    /**
     * Implements the ExtIdsHaving accessor. It uses the same inverse mapping on
     * UctoExtId.ucetniSestava, with cascade and orphan removal, but is ordered by id. Hibernate
     * adds the SQL clause idsestavy is not null to every query that loads this set, so matching
     * rows with a null idsestavy never appear in it.
     */
    @Override
    @OneToMany(mappedBy = "ucetniSestava", orphanRemoval = true)
    @Cascade(value = CascadeType.ALL)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "id")
    @Where(clause = "idsestavy is not null")
    public Set<UctoExtId> getExtIds() {
        // As with radkySestavy, the access notification precedes the return, and the caller gets
        // the live set.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    /**
     * Hibernate injects its loaded collection through this setter as well. No change event fires.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }
}
