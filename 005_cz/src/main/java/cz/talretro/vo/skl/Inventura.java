/*
 * JPA entity for table sInventura, holding the text fields, start and end dates, a stavK code and
 * an optional Bsp reference of one Inventura record, identified by a value from seq_sInventura.
 * Mapping annotations sit on the getters, so persistence goes through the accessors. Each setter
 * assigns the field and then calls firePropertyChange with the old and new value under the
 * matching name constant. The class adds no checks beyond the column constraints, and toString
 * builds a display label from typInventury and datZahaj.
 */
package cz.talretro.vo.skl;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.dok.Bsp;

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
 * Inventura - evidence inventur v programu.
 *
 */
@Entity
@Table(name = "sInventura")
@SequenceGenerator(name = "SEQ_SINVENTURA", sequenceName = "seq_sInventura", allocationSize = 1)
public class Inventura extends WSVersionedValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(Inventura.class);

    public static final boolean CACHEABLE = false;

    /**
     * These are the names used in firePropertyChange, and each matches the property derived from
     * its getter, e.g. getDatZahaj gives datZahaj.
     */
    public static final String POPIS_INVENTURY = "popisInventury";
    public static final String TYP_INVENTURY = "typInventury";
    public static final String DAT_ZAHAJ = "datZahaj";
    public static final String DAT_KONEC = "datKonec";
    public static final String VEDOUCI = "vedouci";
    public static final String OSOBY = "osoby";
    public static final String POZNAM = "poznam";
    public static final String POPIS = "popis";
    public static final String STAV_K = "stavK";
    public static final String SKLAD = "sklad";

    private String popisInventury;
    private String typInventury;
    private Calendar datZahaj;
    private Calendar datKonec;
    private String vedouci;
    private String osoby;
    private String poznam;
    private String popis;
    private String stavK;
    private Bsp sklad;


    /**
     * Sets no defaults of its own, so every field, including the not-null datZahaj, stays null
     * after the superclass defaults run.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();

    }

    /**
     * Joins typInventury and the short-date form of datZahaj with a hyphen, e.g. type A gives "A-"
     * followed by the formatted date. A null typInventury shows as the text null because of string
     * concatenation.
     */
    @Override
    public String toString() {
        return this.typInventury + "-" + WSFormatUtil.formatToShortDate(datZahaj);
    }

    /**
     * Overridden to place the id mapping. With allocationSize 1, each insert draws one value from
     * seq_sInventura rather than a reserved block.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SINVENTURA")
    @Column(name = "IdInventura")
    public int getId() {
        return super.getId();
    }

    @Column(name = "PopisInventury", nullable = true, unique = false, columnDefinition = "text")
    public String getPopisInventury() {
        return popisInventury;
    }

    public void setPopisInventury(String value) {
        final String newValue = value;
        final String oldValue = popisInventury;
        this.popisInventury = newValue;
        firePropertyChange(POPIS_INVENTURY, oldValue, newValue);
    }

    /**
     * Length limits come only from the column definitions, so a string over 255 characters fails
     * at the database rather than in the setter.
     */
    @Column(name = "TypInventury", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getTypInventury() {
        return typInventury;
    }

    public void setTypInventury(String value) {
        final String newValue = value;
        final String oldValue = typInventury;
        this.typInventury = newValue;
        firePropertyChange(TYP_INVENTURY, oldValue, newValue);
    }

    /**
     * The column is declared not null, so datZahaj must be set before the row is written. Being a
     * date column, it keeps no time of day from the Calendar.
     */
    @Column(name = "DatZahaj", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getDatZahaj() {
        return datZahaj;
    }

    public void setDatZahaj(Calendar value) {
        final Calendar newValue = value;
        final Calendar oldValue = datZahaj;
        this.datZahaj = newValue;
        firePropertyChange(DAT_ZAHAJ, oldValue, newValue);
    }

    /**
     * datKonec may be null, and like datZahaj it keeps only the date part.
     */
    @Column(name = "DatKonec", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatKonec() {
        return datKonec;
    }

    public void setDatKonec(Calendar value) {
        final Calendar newValue = value;
        final Calendar oldValue = datKonec;
        this.datKonec = newValue;
        firePropertyChange(DAT_KONEC, oldValue, newValue);
    }

    @Column(name = "Vedouci", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVedouci() {
        return vedouci;
    }

    public void setVedouci(String value) {
        final String newValue = value;
        final String oldValue = vedouci;
        this.vedouci = newValue;
        firePropertyChange(VEDOUCI, oldValue, newValue);
    }

    @Column(name = "Osoby", nullable = true, unique = false, columnDefinition = "text")
    public String getOsoby() {
        return osoby;
    }

    public void setOsoby(String value) {
        final String newValue = value;
        final String oldValue = osoby;
        this.osoby = newValue;
        firePropertyChange(OSOBY, oldValue, newValue);
    }

    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String value) {
        final String newValue = value;
        final String oldValue = poznam;
        this.poznam = newValue;
        firePropertyChange(POZNAM, oldValue, newValue);
    }

    @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
    public String getPopis() {
        return popis;
    }

    public void setPopis(String value) {
        final String newValue = value;
        final String oldValue = popis;
        this.popis = newValue;
        firePropertyChange(POPIS, oldValue, newValue);
    }

    /**
     * stavK is a free string of at most 50 characters at the column, and this class checks no
     * allowed values.
     */
    @Column(name = "StavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getStavK() {
        return stavK;
    }

    public void setStavK(String value) {
        final String newValue = value;
        final String oldValue = stavK;
        this.stavK = newValue;
        firePropertyChange(STAV_K, oldValue, newValue);
    }

    /**
     * Optional reference to a Bsp row through IdSklad, loaded lazily by a separate select, so the
     * getter can return a proxy that needs an open session on first use.
     */
    @ManyToOne
    @JoinColumn(name = "IdSklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getSklad() {
        return sklad;
    }

    public void setSklad(Bsp value) {
        final Bsp newValue = value;
        final Bsp oldValue = sklad;
        this.sklad = newValue;
        firePropertyChange(SKLAD, oldValue, newValue);
    }
}
