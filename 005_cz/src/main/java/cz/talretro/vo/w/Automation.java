/*
 * JPA entity for one automation definition, stored in table wautomation. It holds codes and names,
 * a target endpoint with an HTTP method key and free-text parameters, schedule settings, an
 * external job id, an active flag, a creation date, a required type link and three user links
 * (owner, creator, last updater). Ids come from sequence seq_wautomation. Every setter records the
 * previous value, assigns the new one, then calls the inherited firePropertyChange with the
 * matching name constant. Because mapping annotations sit on getters, the persistence provider
 * also reads and writes state through these accessors.
 */
package cz.talretro.vo.w;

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
 * allocationSize 1 makes each insert take exactly one value from seq_wautomation instead of
 * reserving a block, so generated ids follow the database sequence with no pooled gaps. getKod
 * satisfies WSKodable, and the overridden audit getters and setters satisfy UserModifiable.
 */
@Entity
@Table(name = "wautomation")
@SequenceGenerator(name = "SEQ_WAUTOMATION", sequenceName = "seq_wautomation", allocationSize = 1)
public class Automation extends WSValueObject implements WSKodable, UserModifiable {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(Automation.class);
    public static final boolean CACHEABLE = false;

    /**
     * Each constant is the bean property name its setter passes to firePropertyChange, so
     * listeners can match events against these constants instead of literals.
     */
    public static final String KOD = "kod";
    public static final String NAZEV = "nazev";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    public static final String TARGET_ENDPOINT = "targetEndpoint";
    public static final String HTTP_METHOD_K = "httpMethodK";
    public static final String PARAMETERS = "parameters";
    public static final String SCHEDULE_FREQUENCY_K = "scheduleFrequencyK";
    public static final String SCHEDULE_TIME_SLOT_K = "scheduleTimeSlotK";
    public static final String SCHEDULE_WEEKDAY = "scheduleWeekday";
    public static final String SCHEDULE_DAY_OF_MONTH = "scheduleDayOfMonth";
    public static final String SCHEDULE_RUN_AT = "scheduleRunAt";
    public static final String CRONICLE_JOB_ID = "cronicleJobId";
    public static final String ACTIVE = "active";
    public static final String CREATED_DATE = "createdDate";
    public static final String AUTOMATIZACE_TYP = "automatizaceTyp";
    public static final String OWNER = "owner";
    public static final String UPDATED_BY = "updatedBy";
    public static final String CREATED_BY = "createdBy";

    /**
     * AUTOMATIZACE_TYP_EN differs from the Java property name automatizaceTyp, while the other
     * three equal their counterparts above; none of the four is used in this class.
     */
    public static final String AUTOMATIZACE_TYP_EN = "automationType";
    public static final String OWNER_EN = "owner";
    public static final String UPDATED_BY_EN = "updatedBy";
    public static final String CREATED_BY_EN = "createdBy";

    /**
     * super runs first so the base defaults are in place before active is set to true, which
     * matches the column default declared on Active.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        active = true;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WAUTOMATION")
    @Column(name = "Idautomation")
    @Override
    public int getId() {
        return super.getId();
    }

    private String kod;

    /**
     * Kod is mandatory and unique, so persisting a second automation with an existing code, or
     * with a null code, fails in the database.
     */
    @Column(name = "Kod", nullable = false, unique = true)
    @Override
    public String getKod() {
        return kod;
    }

    /**
     * The old value is read before the field is overwritten so the event carries both values; the
     * event is fired even when old and new are equal, and the setters below follow the same order.
     */
    public void setKod(String kod) {
        String newValue = kod;
        String oldValue = this.kod;
        this.kod = newValue;
        firePropertyChange(KOD, oldValue, newValue);
    }

    private String nazev;

    /**
     * columnDefinition fixes the DDL type to varchar(255), and the same mapping repeats for the
     * three NazevA to NazevC variants.
     */
    @Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        String newValue = nazev;
        String oldValue = this.nazev;
        this.nazev = newValue;
        firePropertyChange(NAZEV, oldValue, newValue);
    }

    private String nazevA;

    @Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevA() {
        return nazevA;
    }

    public void setNazevA(String nazevA) {
        String newValue = nazevA;
        String oldValue = this.nazevA;
        this.nazevA = newValue;
        firePropertyChange(NAZEV_A, oldValue, newValue);
    }

    private String nazevB;

    @Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevB() {
        return nazevB;
    }

    public void setNazevB(String nazevB) {
        String newValue = nazevB;
        String oldValue = this.nazevB;
        this.nazevB = newValue;
        firePropertyChange(NAZEV_B, oldValue, newValue);
    }

    private String nazevC;

    @Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevC() {
        return nazevC;
    }

    public void setNazevC(String nazevC) {
        String newValue = nazevC;
        String oldValue = this.nazevC;
        this.nazevC = newValue;
        firePropertyChange(NAZEV_C, oldValue, newValue);
    }

    private String targetEndpoint;

    /**
     * The endpoint column allows up to 500 characters, but the setter does not check length, so
     * longer values only fail when written to the database.
     */
    @Column(name = "Targetendpoint", nullable = true, unique = false, columnDefinition = "varchar (500)")
    public String getTargetEndpoint() {
        return targetEndpoint;
    }

    public void setTargetEndpoint(String targetEndpoint) {
        String newValue = targetEndpoint;
        String oldValue = this.targetEndpoint;
        this.targetEndpoint = newValue;
        firePropertyChange(TARGET_ENDPOINT, oldValue, newValue);
    }

    private String httpMethodK;

    /**
     * The HTTP method key is declared not null both by nullable = false and inside
     * columnDefinition, so an automation saved without one is rejected.
     */
    @Column(name = "Httpmethodk", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getHttpMethodK() {
        return httpMethodK;
    }

    public void setHttpMethodK(String httpMethodK) {
        String newValue = httpMethodK;
        String oldValue = this.httpMethodK;
        this.httpMethodK = newValue;
        firePropertyChange(HTTP_METHOD_K, oldValue, newValue);
    }

    private String parameters;

    /**
     * Mapped as text, so the parameters have no length limit and no structure enforced here;
     * callers must agree on the format themselves.
     */
    @Column(name = "Parameters", nullable = true, unique = false, columnDefinition = "text")
    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        String newValue = parameters;
        String oldValue = this.parameters;
        this.parameters = newValue;
        firePropertyChange(PARAMETERS, oldValue, newValue);
    }

    /**
     * The frequency and time slot are stored as string keys, and nothing in this class checks them
     * against allowed values or against the other schedule fields.
     */
    private String scheduleFrequencyK;

    @Column(name = "Schedulefrequencyk", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getScheduleFrequencyK() {
        return scheduleFrequencyK;
    }

    public void setScheduleFrequencyK(String scheduleFrequencyK) {
        String newValue = scheduleFrequencyK;
        String oldValue = this.scheduleFrequencyK;
        this.scheduleFrequencyK = newValue;
        firePropertyChange(SCHEDULE_FREQUENCY_K, oldValue, newValue);
    }

    private String scheduleTimeSlotK;

    @Column(name = "Scheduletimeslotk", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getScheduleTimeSlotK() {
        return scheduleTimeSlotK;
    }

    public void setScheduleTimeSlotK(String scheduleTimeSlotK) {
        String newValue = scheduleTimeSlotK;
        String oldValue = this.scheduleTimeSlotK;
        this.scheduleTimeSlotK = newValue;
        firePropertyChange(SCHEDULE_TIME_SLOT_K, oldValue, newValue);
    }

    /**
     * Integer rather than int lets the weekday stay null when the schedule does not use it; the
     * setter stores any value without a range check.
     */
    private Integer scheduleWeekday;

    @Column(name = "Scheduleweekday", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getScheduleWeekday() {
        return scheduleWeekday;
    }

    public void setScheduleWeekday(Integer scheduleWeekday) {
        Integer newValue = scheduleWeekday;
        Integer oldValue = this.scheduleWeekday;
        this.scheduleWeekday = newValue;
        firePropertyChange(SCHEDULE_WEEKDAY, oldValue, newValue);
    }

    /**
     * Like the weekday, the day of month is nullable and unchecked, so 0 or 40 would be stored as
     * given.
     */
    private Integer scheduleDayOfMonth;

    @Column(name = "Scheduledayofmonth", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getScheduleDayOfMonth() {
        return scheduleDayOfMonth;
    }

    public void setScheduleDayOfMonth(Integer scheduleDayOfMonth) {
        Integer newValue = scheduleDayOfMonth;
        Integer oldValue = this.scheduleDayOfMonth;
        this.scheduleDayOfMonth = newValue;
        firePropertyChange(SCHEDULE_DAY_OF_MONTH, oldValue, newValue);
    }

    /**
     * The setter keeps the caller's Calendar reference, so mutating that object afterwards changes
     * this entity's value without firing a property change.
     */
    private Calendar scheduleRunAt;

    @Column(name = "Schedulerunat", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getScheduleRunAt() {
        return scheduleRunAt;
    }

    public void setScheduleRunAt(Calendar scheduleRunAt) {
        Calendar newValue = scheduleRunAt;
        Calendar oldValue = this.scheduleRunAt;
        this.scheduleRunAt = newValue;
        firePropertyChange(SCHEDULE_RUN_AT, oldValue, newValue);
    }

    private String cronicleJobId;

    @Column(name = "Croniclejobid", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getCronicleJobId() {
        return cronicleJobId;
    }

    public void setCronicleJobId(String cronicleJobId) {
        String newValue = cronicleJobId;
        String oldValue = this.cronicleJobId;
        this.cronicleJobId = newValue;
        firePropertyChange(CRONICLE_JOB_ID, oldValue, newValue);
    }

    /**
     * A primitive boolean, so it can never be null; a new instance starts as true through
     * initDefaults.
     */
    private boolean active;

    @Column(name = "Active", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        boolean newValue = active;
        boolean oldValue = this.active;
        this.active = newValue;
        firePropertyChange(ACTIVE, oldValue, newValue);
    }

    private Calendar createdDate;

    /**
     * The getter overrides an inherited declaration while setCreatedDate does not, so code written
     * against the parent type can read this date but not set it.
     */
    @Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
    @Override
    public Calendar getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Calendar createdDate) {
        Calendar newValue = createdDate;
        Calendar oldValue = this.createdDate;
        this.createdDate = newValue;
        firePropertyChange(CREATED_DATE, oldValue, newValue);
    }

    private AutomationType automatizaceTyp;

    @ManyToOne(optional = false)
    @JoinColumn(name = "Idautomationtype")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public AutomationType getAutomatizaceTyp() {
        return automatizaceTyp;
    }

    public void setAutomatizaceTyp(AutomationType automatizaceTyp) {
        AutomationType newValue = automatizaceTyp;
        AutomationType oldValue = this.automatizaceTyp;
        this.automatizaceTyp = newValue;
        firePropertyChange(AUTOMATIZACE_TYP, oldValue, newValue);
    }

    private Uzivatel owner;

    /**
     * The owner relation is optional, so the Iduzivatel column may stay null; it uses the same
     * user type as the two audit links below, each in its own join column.
     */
    @ManyToOne
    @JoinColumn(name = "Iduzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getOwner() {
        return owner;
    }

    public void setOwner(Uzivatel owner) {
        Uzivatel newValue = owner;
        Uzivatel oldValue = this.owner;
        this.owner = newValue;
        firePropertyChange(OWNER, oldValue, newValue);
    }

    private Uzivatel updatedBy;

    /**
     * The last-modifying user is stored in IdUpdatedBy and exposed through UserModifiable, so
     * generic audit code can set it without knowing this class.
     */
    @ManyToOne
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    @Override
    public Uzivatel getUpdatedBy() {
        return updatedBy;
    }

    @Override
    public void setUpdatedBy(Uzivatel updatedBy) {
        Uzivatel newValue = updatedBy;
        Uzivatel oldValue = this.updatedBy;
        this.updatedBy = newValue;
        firePropertyChange(UPDATED_BY, oldValue, newValue);
    }

    private Uzivatel createdBy;

    /**
     * The creating user is stored in IdCreatedBy and loaded lazily in the same way as updatedBy
     * and owner.
     */
    @ManyToOne
    @JoinColumn(name = "IdCreatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    @Override
    public Uzivatel getCreatedBy() {
        return createdBy;
    }

    @Override
    public void setCreatedBy(Uzivatel createdBy) {
        Uzivatel newValue = createdBy;
        Uzivatel oldValue = this.createdBy;
        this.createdBy = newValue;
        firePropertyChange(CREATED_BY, oldValue, newValue);
    }
}
