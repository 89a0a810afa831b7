/*
 * A JPA entity for table cEkoKom, using property access because the mapping annotations sit on the
 * getters. Each setter stores the value and then calls the inherited firePropertyChange with the
 * matching name constant, the old value and the new value. Because access goes through properties,
 * Hibernate also uses these setters when it loads a row. initDefaults gives a new object the same
 * starting values the column DDL declares. The required Cenik link is fetched lazily through a
 * proxy, using its own select.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 makes Hibernate take one value from seq_cEkoKom for each insert instead of
 * reserving a block, so ids follow the database sequence directly.
 */
@Entity
@Table(name = "cEkoKom")
@SequenceGenerator(name = "SEQ_CEKOKOM", sequenceName = "seq_cEkoKom", allocationSize = 1)
public class EkoKom extends WSVersionedValueObject implements NazevAbcable {

    private static final Logger LOG = LoggerFactory.getLogger(EkoKom.class);

    public static final boolean CACHEABLE = false;

    /**
     * Each constant matches its field and property name exactly, and the setter passes it as the
     * event name; if a field is renamed without its constant, listeners will get the old name.
     */
    public static final String NAZEV = "nazev";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    public static final String POZNAM = "poznam";
    public static final String POPIS = "popis";
    public static final String VISIBLE = "visible";
    public static final String PLATI_OD = "platiOd";
    public static final String PLATI_DO = "platiDo";
    public static final String HMOTNOST = "hmotnost";
    public static final String MJ_HMOT_K = "mjHmotK";
    public static final String TYP_OBALU_K = "typObaluK";
    public static final String TYP_VZNIKU_K = "typVznikuK";
    public static final String TYP_POUZITI_K = "typPouzitiK";
    public static final String MATERIAL_K = "materialK";
    public static final String SUROVINA_K = "surovinaK";
    public static final String BARVA_MATERIALU_K = "barvaMaterialuK";
    public static final String OBSAHUJE_NAPOJE = "obsahujeNapoje";
    public static final String LITTER_OBAL_K = "litterObalK";
    public static final String LITTER_OBAL_HMOTNOST_PLAST = "litterObalHmotnostPlast";
    public static final String CENIK = "cenik";

    private String nazev;
    private String nazevA;
    private String nazevB;
    private String nazevC;
    private String poznam;
    private String popis;
    private boolean visible;
    /**
     * platiOd and platiDo are plain ints with no ordering check here, so a setter accepts any
     * pair, including platiOd greater than platiDo.
     */
    private int platiOd;
    private int platiDo;
    private double hmotnost;
    private String mjHmotK;
    private String typObaluK;
    private String typVznikuK;
    private String typPouzitiK;
    private String materialK;
    private String surovinaK;
    private String barvaMaterialuK;
    private boolean obsahujeNapoje;
    private String litterObalK;
    private double litterObalHmotnostPlast;
    private Cenik cenik;

    /**
     * super.initDefaults() runs first so the base class sets its own state before these fields.
     * The values match the DDL defaults (Show true, PlatiOd 0, PlatiDo 9999, the two numerics 0.0,
     * ObsahujeNapoje false), so an unsaved object agrees with a row inserted without those
     * columns. String fields stay null, including nazev and litterObalK, whose columns are not
     * null, so both must be set before the entity is persisted.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        visible = true;
        platiOd = 0;
        platiDo = 9999;
        hmotnost = 0.0;
        obsahujeNapoje = false;
        litterObalHmotnostPlast = 0.0;
    }

    /**
     * The override only carries the id mapping (column IdEkoKom, value from SEQ_CEKOKOM) and
     * returns the inherited id; it is 0 or whatever the base holds until an insert assigns a
     * sequence value.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_CEKOKOM")
    @Column(name = "IdEkoKom")
    public int getId() {
        return super.getId();
    }

    /**
     * The column rejects null but allows duplicate names, because unique is false.
     */
    @Column(name = "Nazev", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    @Override
    public String getNazev() {
        return nazev;
    }

    /**
     * The old value is read before the assignment so the event carries both the previous and the
     * new name; with the two steps swapped, both arguments would be the new value.
     */
    @Override
    public void setNazev(String aNazev) {
        String oldValue = nazev;
        nazev = aNazev;
        firePropertyChange(NAZEV, oldValue, aNazev);
    }

    @Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevA() {
        return nazevA;
    }

    @Override
    public void setNazevA(String aNazevA) {
        String oldValue = nazevA;
        nazevA = aNazevA;
        firePropertyChange(NAZEV_A, oldValue, aNazevA);
    }

    @Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevB() {
        return nazevB;
    }

    @Override
    public void setNazevB(String aNazevB) {
        String oldValue = nazevB;
        nazevB = aNazevB;
        firePropertyChange(NAZEV_B, oldValue, aNazevB);
    }

    @Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
    @Override
    public String getNazevC() {
        return nazevC;
    }

    @Override
    public void setNazevC(String aNazevC) {
        String oldValue = nazevC;
        nazevC = aNazevC;
        firePropertyChange(NAZEV_C, oldValue, aNazevC);
    }

    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String aPoznam) {
        String oldValue = poznam;
        poznam = aPoznam;
        firePropertyChange(POZNAM, oldValue, aPoznam);
    }

    @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
    public String getPopis() {
        return popis;
    }

    public void setPopis(String aPopis) {
        String oldValue = popis;
        popis = aPopis;
        firePropertyChange(POPIS, oldValue, aPopis);
    }

    /**
     * The visible property is stored in a column named Show, so queries and DDL use Show while
     * Java code and events use "visible".
     */
    @Column(name = "Show", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean aVisible) {
        boolean oldValue = visible;
        visible = aVisible;
        firePropertyChange(VISIBLE, oldValue, aVisible);
    }

    @Column(name = "PlatiOd", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getPlatiOd() {
        return platiOd;
    }

    public void setPlatiOd(int aPlatiOd) {
        int oldValue = platiOd;
        platiOd = aPlatiOd;
        firePropertyChange(PLATI_OD, oldValue, aPlatiOd);
    }

    @Column(name = "PlatiDo", nullable = false, unique = false, columnDefinition = "integer not null Default 9999")
    public int getPlatiDo() {
        return platiDo;
    }

    public void setPlatiDo(int aPlatiDo) {
        int oldValue = platiDo;
        platiDo = aPlatiDo;
        firePropertyChange(PLATI_DO, oldValue, aPlatiDo);
    }

    /**
     * numeric(19,6) keeps six decimal places while the field is a double, so a value such as
     * 1.23456789 comes back from the database as 1.234568.
     */
    @Column(name = "Hmotnost", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
    public double getHmotnost() {
        return hmotnost;
    }

    public void setHmotnost(double aHmotnost) {
        double oldValue = hmotnost;
        hmotnost = aHmotnost;
        firePropertyChange(HMOTNOST, oldValue, aHmotnost);
    }

    /**
     * Every field ending in K is a varchar(50), and the database rejects longer values when the
     * row is flushed, not when the setter runs.
     */
    @Column(name = "MjHmotK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMjHmotK() {
        return mjHmotK;
    }

    public void setMjHmotK(String aMjHmotK) {
        String oldValue = mjHmotK;
        mjHmotK = aMjHmotK;
        firePropertyChange(MJ_HMOT_K, oldValue, aMjHmotK);
    }

    @Column(name = "TypObaluK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypObaluK() {
        return typObaluK;
    }

    public void setTypObaluK(String aTypObaluK) {
        String oldValue = typObaluK;
        typObaluK = aTypObaluK;
        firePropertyChange(TYP_OBALU_K, oldValue, aTypObaluK);
    }

    @Column(name = "TypVznikuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypVznikuK() {
        return typVznikuK;
    }

    public void setTypVznikuK(String aTypVznikuK) {
        String oldValue = typVznikuK;
        typVznikuK = aTypVznikuK;
        firePropertyChange(TYP_VZNIKU_K, oldValue, aTypVznikuK);
    }

    @Column(name = "TypPouzitiK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypPouzitiK() {
        return typPouzitiK;
    }

    public void setTypPouzitiK(String aTypPouzitiK) {
        String oldValue = typPouzitiK;
        typPouzitiK = aTypPouzitiK;
        firePropertyChange(TYP_POUZITI_K, oldValue, aTypPouzitiK);
    }

    @Column(name = "MaterialK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMaterialK() {
        return materialK;
    }

    public void setMaterialK(String aMaterialK) {
        String oldValue = materialK;
        materialK = aMaterialK;
        firePropertyChange(MATERIAL_K, oldValue, aMaterialK);
    }

    @Column(name = "SurovinaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getSurovinaK() {
        return surovinaK;
    }

    public void setSurovinaK(String aSurovinaK) {
        String oldValue = surovinaK;
        surovinaK = aSurovinaK;
        firePropertyChange(SUROVINA_K, oldValue, aSurovinaK);
    }

    @Column(name = "BarvaMaterialuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getBarvaMaterialuK() {
        return barvaMaterialuK;
    }

    public void setBarvaMaterialuK(String aBarvaMaterialuK) {
        String oldValue = barvaMaterialuK;
        barvaMaterialuK = aBarvaMaterialuK;
        firePropertyChange(BARVA_MATERIALU_K, oldValue, aBarvaMaterialuK);
    }

    /**
     * The column is nullable with default false, and the Java side is a primitive boolean that
     * starts as false in initDefaults.
     */
    @Column(name = "ObsahujeNapoje", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isObsahujeNapoje() {
        return obsahujeNapoje;
    }

    public void setObsahujeNapoje(boolean aObsahujeNapoje) {
        boolean oldValue = obsahujeNapoje;
        obsahujeNapoje = aObsahujeNapoje;
        firePropertyChange(OBSAHUJE_NAPOJE, oldValue, aObsahujeNapoje);
    }

    /**
     * This column is declared not null, and initDefaults leaves it null, so every new EkoKom needs
     * setLitterObalK before it is saved.
     */
    @Column(name = "LitterObalK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getLitterObalK() {
        return litterObalK;
    }

    public void setLitterObalK(String aLitterObalK) {
        String oldValue = litterObalK;
        litterObalK = aLitterObalK;
        firePropertyChange(LITTER_OBAL_K, oldValue, aLitterObalK);
    }

    /**
     * The column has the same numeric(19,6) precision as Hmotnost, so the same six-decimal
     * rounding applies.
     */
    @Column(name = "LitterObalHmotnostPlast", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
    public double getLitterObalHmotnostPlast() {
        return litterObalHmotnostPlast;
    }

    public void setLitterObalHmotnostPlast(double aLitterObalHmotnostPlast) {
        double oldValue = litterObalHmotnostPlast;
        litterObalHmotnostPlast = aLitterObalHmotnostPlast;
        firePropertyChange(LITTER_OBAL_HMOTNOST_PLAST, oldValue, aLitterObalHmotnostPlast);
    }

    /**
     * optional = false makes the link required (IdCenik). FetchMode.SELECT with a PROXY means
     * Cenik is read by a separate select the first time a member other than its id is used. Under
     * standard Hibernate behaviour, that first use fails with a lazy-initialization error if the
     * session is already closed.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return cenik;
    }

    /**
     * The event carries the Cenik objects themselves, not their ids.
     */
    public void setCenik(Cenik aCenik) {
        Cenik oldValue = cenik;
        cenik = aCenik;
        firePropertyChange(CENIK, oldValue, aCenik);
    }

}
