/*
 * Persistent log record for a purpose entry, stored in table wUcelLog, holding a text note, a
 * creation date and a required user. Ucel points to it through its ucelLog property with cascade
 * ALL, so persisting, merging or removing a Ucel applies the same operation to its log. The
 * mapping annotations sit on the getters, so Hibernate uses property access and goes through these
 * setters when it loads a row. Each setter stores the new value and then reports the old and new
 * values to property-change listeners.
 */
package cz.talretro.vo.w;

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

@Entity
@Table(name = "wUcelLog")
@SequenceGenerator(name = "SEQ_WUCELLOG", sequenceName = "seq_wUcelLog", allocationSize = 1)
public class UcelLog extends WSValueObject {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(UcelLog.class);

    // Constants -------------------------------------------------------------

    /** POJO mapped entity cacheable for second level cache */
    public static final boolean CACHEABLE = false;
    /** Vlastnost <em>Poznámka</em> */
    public static final String POZNAM = "poznam";
    /** Vlastnost <em>Datum vzniku</em> */
    public static final String DAT_VZNIK = "datVznik";
    /** Vlastnost <em>Uživatel</em> */
    public static final String UZIVATEL = "uzivatel";

    // Attributes ------------------------------------------------------------

    /** Poznámka */
    private String poznam;
    /** Datum vzniku */
    private Calendar datVznik;
    /** užívatel */
    private Uzivatel uzivatel;
    

    // Public required methods -----------------------------------------------

    @Override
    protected void initDefaults() {
        // Adds no defaults of its own, so the note, the date and the user all start as null until
        // set.
        super.initDefaults();
    }

    // Getters/Setters -------------------------------------------------------

    /**
     * Čislo
     *
     * @return the id
     */
    @Override
    @Id
    @GeneratedValue(generator = "SEQ_WUCELLOG", strategy = GenerationType.SEQUENCE)
    @Column(name = "Iducellog")
    public int getId() {
        // The id itself is held by the base class. This override only binds it to column Iducellog
        // and sequence seq_wUcelLog, whose allocation size of 1 makes every insert draw one
        // sequence value.
        return super.getId();
    }

    /**
     * Poznámka
     *
     * @return the poznam
     */
    @Column(name = "Poznam"  , nullable = true, unique = false, columnDefinition= "text")
    public String getPoznam() {
        // Mapped to a nullable text column, so both null and long notes persist.
        return this.poznam;
    }

    /**
     * Nastaví hodnotu <em>Poznámka</em>
     *
     * @param poznam
     *            the poznam to set
     */
    public void setPoznam(final String poznam) {
        // Save
        final String newValue = poznam;
        // The old value is read before the assignment so the event can carry both values. Reading
        // it afterwards would report the new value twice.
        final String oldValue = this.poznam;
        this.poznam = newValue;
        firePropertyChange(POZNAM, oldValue, newValue);
    }

    /**
     * Datum vzniku
     *
     * @return the datVznik
     */
    @Column(name = "DatVznik"  , nullable = true, unique = false, columnDefinition= "date")
    public Calendar getDatVznik() {
        // The column type is date, so any time of day held in the Calendar is not kept in the
        // database.
        return this.datVznik;
    }

    /**
     * Nastaví hodnotu <em>Datum vzniku</em>
     *
     * @param datVznik
     *            the datVznik to set
     */
    public void setDatVznik(final Calendar datVznik) {
        // Save
        final Calendar newValue = datVznik;
        final Calendar oldValue = this.datVznik;
        this.datVznik = newValue;
        firePropertyChange(DAT_VZNIK, oldValue, newValue);
    }

    /**
     * Uživatel
     *
     */
    @ManyToOne(optional = false)
    @JoinColumn(name= "IdUzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        // Declared non-optional, so a user must be set before the record is flushed. Because of
        // the lazy proxy option, this may return an uninitialised proxy that loads on first use.
        return this.uzivatel;
    }

    /**
     * Nastaví hodnotu <em>Uživatel</em>
     *
     * @param uzivatel
     *            the uzivatel to set
     */
    public void setUzivatel(final Uzivatel uzivatel) {
        // Save
        final Uzivatel newValue = uzivatel;
        final Uzivatel oldValue = this.uzivatel;
        this.uzivatel = newValue;
        // On a fresh record the old value passed to listeners is null.
        firePropertyChange(UZIVATEL, oldValue, newValue);
    }

}
