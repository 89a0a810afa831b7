/*
 * Persistent automation type record, mapped by JPA/Hibernate onto the wautomationtype table. It
 * holds a unique code, several name columns, a description, a target endpoint pattern and
 * evidence, an HTTP method code, free-form parameters, five scheduling flags, active and standard
 * flags, a category, an owner type code, a creation date and created-by/updated-by references. The
 * mapping annotations sit on the getters, so the persistence provider reads and writes state
 * through the accessors. Every setter follows the same steps: keep the old value, assign the new
 * one, then report both to the inherited firePropertyChange under the matching name constant.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Standardable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 makes the generator take one value from seq_wautomationtype for each insert
 * rather than handing out ids from a pre-fetched block. Ids therefore follow the database sequence
 * one to one, which expects that sequence to step by 1.
 */
@Entity
@Table(name = "wautomationtype")
@SequenceGenerator(name = "SEQ_WAUTOMATIONTYPE", sequenceName = "seq_wautomationtype", allocationSize = 1)
public class AutomationType extends WSValueObject implements WSKodable, UserModifiable, Standardable {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(AutomationType.class);

    public static final boolean CACHEABLE = false;

    /**
     * Each constant equals the name of the Java field it labels, and the matching setter passes it
     * as the property name to firePropertyChange. When a field is renamed, its constant has to
     * change with it, or change reports will carry a name that no longer matches the property.
     */
    public static final String KOD = "kod";
    public static final String NAZEV = "nazev";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    public static final String POPIS = "popis";
    public static final String TARGET_ENDPOINT_PATTERN = "targetEndpointPattern";
    public static final String TARGET_EVIDENCE = "targetEvidence";
    public static final String HTTP_METHOD_K = "httpMethodK";
    public static final String PARAMETERS = "parameters";
    public static final String ALLOW_HOURLY = "allowHourly";
    public static final String ALLOW_DAILY = "allowDaily";
    public static final String ALLOW_WEEKLY = "allowWeekly";
    public static final String ALLOW_MONTHLY = "allowMonthly";
    public static final String ALLOW_ONE_TIME = "allowOneTime";
    public static final String ACTIVE = "active";
    public static final String STANDARD = "standard";
    public static final String CATEGORY = "category";
    public static final String OWNER_TYPE_K = "ownerTypeK";
    public static final String CREATED_DATE = "createdDate";
    public static final String UPDATED_BY = "updatedBy";
    public static final String CREATED_BY = "createdBy";

    /**
     * These hold the same strings as UPDATED_BY and CREATED_BY, so using either constant names the
     * same property.
     */
    public static final String UPDATED_BY_EN = "updatedBy";
    public static final String CREATED_BY_EN = "createdBy";

    /**
     * super.initDefaults() runs first, so the values set here win over anything the base class
     * assigns. The values match the column defaults declared below: active is true and the other
     * flags are false. As a result, an object built in Java and a row inserted without these
     * columns start out alike.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        allowHourly = false;
        allowDaily = false;
        allowWeekly = false;
        allowMonthly = false;
        allowOneTime = false;
        active = true;
        standard = false;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WAUTOMATIONTYPE")
    @Column(name = "Idautomationtype")
    @Override
    public int getId() {
        return super.getId();
    }

    private String kod;

    /**
     * unique = true is enforced by the database. A second row with the same kod fails with a
     * constraint violation when it is flushed, not when setKod is called.
     */
    @Column(name = "Kod", nullable = false, unique = true)
    @Override
    public String getKod() {
        return this.kod;
    }

    /**
     * The old value is captured before the assignment so the change report carries both values.
     * The report is sent on every call, even when the value is unchanged; whether equal values are
     * filtered out is decided by the inherited firePropertyChange.
     */
    public void setKod(String kod) {
        String oldValue = this.kod;
        String newValue = kod;
        this.kod = newValue;
        firePropertyChange(KOD, oldValue, newValue);
    }

    private String nazev;

    /**
     * The nazev columns are all optional. The columnDefinition text is used only when the schema
     * is generated, and it caps each value at 255 characters in the database.
     */
    @Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev() {
        return this.nazev;
    }

    public void setNazev(String nazev) {
        String oldValue = this.nazev;
        String newValue = nazev;
        this.nazev = newValue;
        firePropertyChange(NAZEV, oldValue, newValue);
    }

    private String nazevA;

    @Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevA() {
        return this.nazevA;
    }

    public void setNazevA(String nazevA) {
        String oldValue = this.nazevA;
        String newValue = nazevA;
        this.nazevA = newValue;
        firePropertyChange(NAZEV_A, oldValue, newValue);
    }

    private String nazevB;

    @Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevB() {
        return this.nazevB;
    }

    public void setNazevB(String nazevB) {
        String oldValue = this.nazevB;
        String newValue = nazevB;
        this.nazevB = newValue;
        firePropertyChange(NAZEV_B, oldValue, newValue);
    }

    private String nazevC;

    @Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevC() {
        return this.nazevC;
    }

    public void setNazevC(String nazevC) {
        String oldValue = this.nazevC;
        String newValue = nazevC;
        this.nazevC = newValue;
        firePropertyChange(NAZEV_C, oldValue, newValue);
    }

    private String popis;

    /**
     * The text type places no length limit on the description, unlike the varchar name columns
     * above.
     */
    @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
    public String getPopis() {
        return this.popis;
    }

    public void setPopis(String popis) {
        String oldValue = this.popis;
        String newValue = popis;
        this.popis = newValue;
        firePropertyChange(POPIS, oldValue, newValue);
    }

    private String targetEndpointPattern;

    /**
     * This column is wider than the others, at 500 characters. A longer pattern is accepted in
     * Java but rejected by the database when the row is written.
     */
    @Column(name = "Targetendpointpattern", nullable = true, unique = false, columnDefinition = "varchar (500)")
    public String getTargetEndpointPattern() {
        return this.targetEndpointPattern;
    }

    public void setTargetEndpointPattern(String targetEndpointPattern) {
        String oldValue = this.targetEndpointPattern;
        String newValue = targetEndpointPattern;
        this.targetEndpointPattern = newValue;
        firePropertyChange(TARGET_ENDPOINT_PATTERN, oldValue, newValue);
    }

    private String targetEvidence;

    @Column(name = "Targetevidence", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getTargetEvidence() {
        return this.targetEvidence;
    }

    public void setTargetEvidence(String targetEvidence) {
        String oldValue = this.targetEvidence;
        String newValue = targetEvidence;
        this.targetEvidence = newValue;
        firePropertyChange(TARGET_EVIDENCE, oldValue, newValue);
    }

    private String httpMethodK;

    /**
     * The setter accepts null, but the column is not null, so a row whose httpMethodK is still
     * unset fails on insert.
     */
    @Column(name = "Httpmethodk", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getHttpMethodK() {
        return this.httpMethodK;
    }

    public void setHttpMethodK(String httpMethodK) {
        String oldValue = this.httpMethodK;
        String newValue = httpMethodK;
        this.httpMethodK = newValue;
        firePropertyChange(HTTP_METHOD_K, oldValue, newValue);
    }

    private String parameters;

    /**
     * Parameters are stored as one raw string. Nothing in this class parses or checks their
     * format.
     */
    @Column(name = "Parameters", nullable = true, unique = false, columnDefinition = "text")
    public String getParameters() {
        return this.parameters;
    }

    public void setParameters(String parameters) {
        String oldValue = this.parameters;
        String newValue = parameters;
        this.parameters = newValue;
        firePropertyChange(PARAMETERS, oldValue, newValue);
    }

    private boolean allowHourly;

    /**
     * A primitive boolean can never be null, so it always satisfies the not-null column. The
     * Default false only affects rows inserted outside JPA.
     */
    @Column(name = "Allowhourly", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isAllowHourly() {
        return this.allowHourly;
    }

    public void setAllowHourly(boolean allowHourly) {
        boolean oldValue = this.allowHourly;
        boolean newValue = allowHourly;
        this.allowHourly = newValue;
        firePropertyChange(ALLOW_HOURLY, oldValue, newValue);
    }

    private boolean allowDaily;

    @Column(name = "Allowdaily", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isAllowDaily() {
        return this.allowDaily;
    }

    public void setAllowDaily(boolean allowDaily) {
        boolean oldValue = this.allowDaily;
        boolean newValue = allowDaily;
        this.allowDaily = newValue;
        firePropertyChange(ALLOW_DAILY, oldValue, newValue);
    }

    private boolean allowWeekly;

    @Column(name = "Allowweekly", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isAllowWeekly() {
        return this.allowWeekly;
    }

    public void setAllowWeekly(boolean allowWeekly) {
        boolean oldValue = this.allowWeekly;
        boolean newValue = allowWeekly;
        this.allowWeekly = newValue;
        firePropertyChange(ALLOW_WEEKLY, oldValue, newValue);
    }

    private boolean allowMonthly;

    @Column(name = "Allowmonthly", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isAllowMonthly() {
        return this.allowMonthly;
    }

    public void setAllowMonthly(boolean allowMonthly) {
        boolean oldValue = this.allowMonthly;
        boolean newValue = allowMonthly;
        this.allowMonthly = newValue;
        firePropertyChange(ALLOW_MONTHLY, oldValue, newValue);
    }

    private boolean allowOneTime;

    @Column(name = "Allowonetime", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isAllowOneTime() {
        return this.allowOneTime;
    }

    public void setAllowOneTime(boolean allowOneTime) {
        boolean oldValue = this.allowOneTime;
        boolean newValue = allowOneTime;
        this.allowOneTime = newValue;
        firePropertyChange(ALLOW_ONE_TIME, oldValue, newValue);
    }

    private boolean active;

    /**
     * This is the only flag whose default is true, both here and in initDefaults.
     */
    @Column(name = "Active", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        boolean oldValue = this.active;
        boolean newValue = active;
        this.active = newValue;
        firePropertyChange(ACTIVE, oldValue, newValue);
    }

    private boolean standard;

    @Column(name = "Standard", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isStandard() {
        return this.standard;
    }

    public void setStandard(boolean standard) {
        boolean oldValue = this.standard;
        boolean newValue = standard;
        this.standard = newValue;
        firePropertyChange(STANDARD, oldValue, newValue);
    }

    private String category;

    @Column(name = "Category", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        String oldValue = this.category;
        String newValue = category;
        this.category = newValue;
        firePropertyChange(CATEGORY, oldValue, newValue);
    }

    private String ownerTypeK;

    /**
     * Like httpMethodK, this column is required, so it must be set before the first flush.
     */
    @Column(name = "Ownertypek", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getOwnerTypeK() {
        return this.ownerTypeK;
    }

    public void setOwnerTypeK(String ownerTypeK) {
        String oldValue = this.ownerTypeK;
        String newValue = ownerTypeK;
        this.ownerTypeK = newValue;
        firePropertyChange(OWNER_TYPE_K, oldValue, newValue);
    }

    private Calendar createdDate;

    /**
     * Nothing in this class fills in createdDate. It stays null until a caller or other code sets
     * it, and the nullable timestamp column accepts that.
     */
    @Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
    @Override
    public Calendar getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(Calendar createdDate) {
        Calendar oldValue = this.createdDate;
        Calendar newValue = createdDate;
        this.createdDate = newValue;
        firePropertyChange(CREATED_DATE, oldValue, newValue);
    }

    private Uzivatel updatedBy;

    /**
     * FetchMode.SELECT loads the referenced Uzivatel with a separate query instead of a join.
     * LazyToOne PROXY hands out a placeholder until it is first used, so touching it outside an
     * open session may fail to load.
     */
    @ManyToOne
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    @Override
    public Uzivatel getUpdatedBy() {
        return this.updatedBy;
    }

    @Override
    public void setUpdatedBy(Uzivatel updatedBy) {
        Uzivatel oldValue = this.updatedBy;
        Uzivatel newValue = updatedBy;
        this.updatedBy = newValue;
        firePropertyChange(UPDATED_BY, oldValue, newValue);
    }

    private Uzivatel createdBy;

    @ManyToOne
    @JoinColumn(name = "IdCreatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    @Override
    public Uzivatel getCreatedBy() {
        return this.createdBy;
    }

    /**
     * This mapping matches updatedBy, stored through the IdCreatedBy foreign key column.
     */
    @Override
    public void setCreatedBy(Uzivatel createdBy) {
        Uzivatel oldValue = this.createdBy;
        Uzivatel newValue = createdBy;
        this.createdBy = newValue;
        firePropertyChange(CREATED_BY, oldValue, newValue);
    }
}
