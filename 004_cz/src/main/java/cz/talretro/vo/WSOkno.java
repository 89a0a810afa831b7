/*
 * JPA entity for the wOkna table, holding two double coordinates x and y and two integers vyska
 * and sirka for each pair of kodForm and user id; the unique constraint allows one row per pair.
 * Ids come from the seq_wOkna sequence one value at a time, rows are batch-fetched thirty at a
 * time and kept in the second-level cache with the non-strict read-write strategy. Defaults come
 * from initDefaults, which the WSValueObject constructor calls, and each setter reports its change
 * through firePropertyChange.
 */
package cz.talretro.vo;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wOkna", uniqueConstraints = { @UniqueConstraint(columnNames = { "kodform","iduzivatel" }) })
@SequenceGenerator(name = "SEQ_WOKNA", sequenceName = "seq_wOkna", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class WSOkno extends WSValueObject {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(WSOkno.class);

    // True here to match the @Cache annotation on the class, while WSSetting, which has no @Cache,
    // sets it to false.
    @SuppressWarnings("hiding")
    public static final boolean CACHEABLE = true;

    
    // Property names the setters hand to firePropertyChange; each matches the bean property it
    // reports.
    public static final String KOD_FORM = "kodForm";
    public static final String X = "x";
    public static final String Y = "y";
    public static final String VYSKA = "vyska";
    public static final String SIRKA = "sirka";
    public static final String UZIVATEL_ID = "uzivatelId";

    // No field has an initializer, because the superclass constructor runs initDefaults before
    // subclass field initializers, so an added initializer would overwrite the default set there.
    private String kodForm;
    private double x;
    private double y;
    private int vyska;
    private int sirka;
    private int uzivatelId;

    @Override
    protected void initDefaults() {
        // Called first so the id starts as UNSAVED_VALUE_ID (-1) and lastUpdate as null.
        super.initDefaults();
        this.x = 0;
        this.y = 0;
        // The -1 values, like the zero coordinates and user id, mirror the column Default clauses,
        // so a new object and a row inserted without these values agree.
        this.vyska = -1;
        this.sirka = -1;
        this.uzivatelId = 0;
    }


    /**
     * @return the id
     */
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_WOKNA")
    @Column(name = "IdOkna") 
    public int getId() {
        // Overridden only to attach the id mapping, since the superclass getter is @Transient: the
        // key column is IdOkna, filled from SEQ_WOKNA.
        return super.getId();
    }

    @Column(name = "KodForm", columnDefinition = "varchar (255)")
    public String getKodForm() {
        return kodForm;
    }

    public void setKodForm(String kodForm) {
        // The old and new values are both read through the getter, so an overriding getter decides
        // what the change event carries.
        String oldValue = getKodForm();
        this.kodForm = kodForm;
        firePropertyChange(KOD_FORM, oldValue, getKodForm());
    }

    /**
     * @return the x
     */
    @Column(name = "X", nullable = false, columnDefinition = "numeric (10,6) not null Default 0.0")
    public double getX() {
        // The column is numeric(10,6), which allows at most four digits before the decimal point
        // and six after, so 1234.567891 fits but 12345.0 does not.
        return x;
    }

    /**
     * @param x the x to set
     */
    public void setX(double x) {
        double oldValue = getX();
        this.x = x;
        firePropertyChange(X, oldValue, getX());
    }

    /**
     * @return the y
     */
    @Column(name = "Y", nullable = false, columnDefinition = "numeric (10,6) not null Default 0.0")
    public double getY() {
        return y;
    }

    /**
     * @param y the y to set
     */
    public void setY(double y) {
        double oldValue = getY();
        this.y = y;
        firePropertyChange(Y, oldValue, getY());
    }

    /**
     * @return the vyska
     */
    @Column(name = "Vyska", nullable = false, columnDefinition = "integer not null Default -1")
    public int getVyska() {
        return vyska;
    }

    /**
     * @param vyska the vyska to set
     */
    public void setVyska(int vyska) {
        int oldValue = getVyska();
        this.vyska = vyska;
        firePropertyChange(VYSKA, oldValue, getVyska());
    }

    /**
     * @return the sirka
     */
    @Column(name = "Sirka", nullable = false, columnDefinition = "integer not null Default -1")
    public int getSirka() {
        return sirka;
    }

    /**
     * @param sirka the sirka to set
     */
    public void setSirka(int sirka) {
        int oldValue = getSirka();
        this.sirka = sirka;
        firePropertyChange(SIRKA, oldValue, getSirka());
    }

    /**
     * @return the uzivatelId
     */
    @Column(name = "IdUzivatel", nullable = false, columnDefinition = "integer not null Default 0")
    public int getUzivatelId() {
        return uzivatelId;
    }

    /**
     * @param uzivatelId the uzivatelId to set
     */
    public void setUzivatelId(int uzivatelId) {
        int oldValue = getUzivatelId();
        this.uzivatelId = uzivatelId;
        firePropertyChange(UZIVATEL_ID, oldValue, getUzivatelId());
    }
}
