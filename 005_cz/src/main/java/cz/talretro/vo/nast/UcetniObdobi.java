/*
 * Maps the table nUcetObdobi as a JPA entity for a period with a required start date and end date,
 * public and internal texts, a required unique code, two boolean flags and an integer rokProRadu.
 * initDefaults sets the flags to false and rokProRadu to 0, the same defaults the column
 * definitions give, and toString returns the code. Setters keep the old value, store the new one,
 * and pass both with the property name to firePropertyChange. Rows are second-level cached with
 * nonstrict read-write and loaded in batches of 30.
 */
package cz.talretro.vo.nast;

import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @table
 * "nUcetObdobi"
 * <pre>
 * id:int {PK, AI, NotNull}
 * platiOdData:date {NotNull}
 * platiDoData:date {NotNull}
 * popis:text {NULL}
 * poznam:text {NULL}
 * kod {NotNull, Unique}
 * zmenaZaver:boolean {NotNull, Default: false}
 * chybaPreceneni:boolean {NotNull, Default: false}
 * rokProRadu:integer {NotNull, Default: 0}
 *
 * </pre>
 */
@Entity
@Table(name = "nUcetObdobi")
@SequenceGenerator(name = "SEQ_NUCETOBDOBI", sequenceName = "seq_nUcetObdobi", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class UcetniObdobi extends WSVersionedValueObject implements WSKodable {

    private static final Logger LOG = LoggerFactory.getLogger(UcetniObdobi.class);
    public static final boolean CACHEABLE = true;
    public static final String PLATI_OD_DATA = "platiOdData";
    public static final String PLATI_DO_DATA = "platiDoData";
    public static final String POPIS = "popis";
    public static final String POZNAM = "poznam";
    public static final String KOD = "kod";
    public static final String ZMENA_ZAVER = "zmenaZaver";
    public static final String CHYBA_PRECENENI = "chybaPreceneni";
    public static final String ROK_PRO_RADU = "rokProRadu";
    /**
     * Unlike the Czech names, these English aliases do not follow the field names, for example
     * changeAfter for zmenaZaver and yearCodeSeries for rokProRadu.
     */
    public static final String PLATI_OD_DATA_EN = "validFromDate";
    public static final String PLATI_DO_DATA_EN = "validTillDate";
    public static final String POPIS_EN = "description";
    public static final String POZNAM_EN = "note";
    public static final String KOD_EN = "code";
    public static final String ZMENA_ZAVER_EN = "changeAfter";
    public static final String CHYBA_PRECENENI_EN = "revaluationError";
    public static final String ROK_PRO_RADU_EN = "yearCodeSeries";
    private Calendar platiOdData;
    private Calendar platiDoData;
    private String popis;
    private String poznam;
    private String kod;
    private boolean zmenaZaver;
    private boolean chybaPreceneni;
    private int rokProRadu;

    @Override
    protected void initDefaults() {
        // Runs the inherited defaults first, then sets both flags to false and rokProRadu to 0, so
        // new objects agree with rows the database inserts using its column defaults.
        super.initDefaults();
        this.zmenaZaver = false;
        this.chybaPreceneni = false;
        this.rokProRadu = 0;
    }

    @Override
    public String toString() {
        // Returns the code as it is, so toString returns null until setKod is called.
        return kod;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_NUCETOBDOBI")
    @Column(name = "IdUcetObdobi")
    public int getId() {
        // Maps the id to column IdUcetObdobi, filled from seq_nUcetObdobi with one value per
        // insert.
        return super.getId();
    }

    /**
     * Poèáteèní datum platnosti
     */
    @Column(name = "PlatiOdData", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getPlatiOdData() {
        // Both dates of the period are required, unlike SazbaDph, whose end date may be null; no
        // ordering between the two dates is enforced here.
        return this.platiOdData;
    }

    public void setPlatiOdData(Calendar newVal) {
        Calendar oldVal = this.platiOdData;
        this.platiOdData = newVal;
        firePropertyChange(PLATI_OD_DATA, oldVal, newVal);
    }

    /**
     * Koncové datum platnosti
     */
    @Column(name = "PlatiDoData", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getPlatiDoData() {
        return this.platiDoData;
    }

    public void setPlatiDoData(Calendar newVal) {
        Calendar oldVal = this.platiDoData;
        this.platiDoData = newVal;
        firePropertyChange(PLATI_DO_DATA, oldVal, newVal);
    }

    /**
     * Popis (pro veøejnost)
     */
    @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
    public String getPopis() {
        return this.popis;
    }

    public void setPopis(String newVal) {
        String oldVal = this.popis;
        this.popis = newVal;
        firePropertyChange(POPIS, oldVal, newVal);
    }

    /**
     * Pozná mka (pro interní úèely)
     */
    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return this.poznam;
    }

    public void setPoznam(String newVal) {
        String oldVal = this.poznam;
        this.poznam = newVal;
        firePropertyChange(POZNAM, oldVal, newVal);
    }

    /**
     * Kód záznamu (jednoznaèný identifikátor
     * pro práci uživatele)
     */
    @Override
    @Column(name = "Kod", nullable = false, unique = true)
    public String getKod() {
        // Getter required by WSKodable; the column is not null and unique, so two periods cannot
        // share a code, and saving one without a code fails.
        return this.kod;
    }

    public void setKod(String newVal) {
        String oldVal = this.kod;
        this.kod = newVal;
        firePropertyChange(KOD, oldVal, newVal);
    }

    /**
     * Zmìna závìrky
     */
    @Column(name = "ZmenaZaver", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZmenaZaver() {
        // Stored in a boolean column that defaults to false; the field also starts false through
        // initDefaults.
        return this.zmenaZaver;
    }

    public void setZmenaZaver(boolean newVal) {
        boolean oldVal = this.zmenaZaver;
        this.zmenaZaver = newVal;
        firePropertyChange(ZMENA_ZAVER, oldVal, newVal);
    }

    /**
     * Chyba v pøeceòování
     */
    @Column(name = "ChybaPreceneni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isChybaPreceneni() {
        return this.chybaPreceneni;
    }

    public void setChybaPreceneni(boolean newVal) {
        boolean oldVal = this.chybaPreceneni;
        this.chybaPreceneni = newVal;
        firePropertyChange(CHYBA_PRECENENI, oldVal, newVal);
    }

    /**
     * ROK pro øady
     */
    @Column(name = "RokProRadu", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getRokProRadu() {
        // Not null with a default of 0, which initDefaults also sets, so 0 is the value of any
        // period whose rokProRadu was never set.
        return this.rokProRadu;
    }

    public void setRokProRadu(int newVal) {
        int oldVal = this.rokProRadu;
        this.rokProRadu = newVal;
        firePropertyChange(ROK_PRO_RADU, oldVal, newVal);
    }

}
