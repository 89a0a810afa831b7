/*
 * Maps rows of table dPolSkladFbezVC to an entity keyed by column IdPolSklad, with values from
 * sequence seq_dPolSkladFbezVC. Persistence runs through the annotated getters and setters, and
 * each setter stores the value before calling firePropertyChange with the property's name
 * constant. Compared with dPolSkladF it has no VyrobniCislo or SkladKarta link and no evid flags,
 * but adds datSklad and a typPohybuK string. Its links to Zakazka, Bsp and Cenik are each loaded
 * by a separate SELECT.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.ucto.Zakazka;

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
 * Entita tabulky dPolSkladFbezVC
 */
@Entity
@Table(name = "dPolSkladFbezVC")
@SequenceGenerator(name = "SEQ_DPOLSKLADFBEZVC", sequenceName = "seq_dPolSkladFbezVC", allocationSize = 1)
public class DPolSkladFbezVC extends WSValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(DPolSkladFbezVC.class);

    public static final boolean CACHEABLE = false;

    ///////////////////////////
    // Nazvy poli ve tride //
    //////////////////////////
    public static final String POCET = "pocet";
    /**
     * Each constant equals its bean property name and labels that property's change events, so the
     * two must be renamed together.
     */
    public static final String CENA_MJ = "cenaMj";
    public static final String DAT_VYST = "datVyst";
    public static final String DAT_SKLAD = "datSklad";
    public static final String DAT_TRVAN = "datTrvan";
    public static final String DAT_VYROBY = "datVyroby";
    public static final String EXPIRACE = "expirace";
    public static final String SARZE = "sarze";
    public static final String TYP_POHYBU_K = "typPohybuK";
    public static final String ZAKAZKA = "zakazka";
    public static final String SKLAD = "sklad";
    public static final String CENIK = "cenik";

    /////////////
    // Promenne //
    /////////////
    private double pocet;
    private double cenaMj;
    private Calendar datVyst;
    private Calendar datSklad;
    private Calendar datTrvan;
    private Calendar datVyroby;
    private Calendar expirace;
    private String sarze;
    private String typPohybuK;
    private Zakazka zakazka;
    private Bsp sklad;
    private Cenik cenik;

    @Override
    protected void initDefaults() {
        // Superclass defaults run first, then pocet and cenaMj are set to 0.0; every date, string
        // and link stays null.
        super.initDefaults();
        pocet = 0.0;
        cenaMj = 0.0;
    }

    /**
     * Uses column IdPolSklad as key but draws values from its own sequence; allocationSize 1 means
     * one sequence call per insert.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLSKLADFBEZVC")
    @Column(name = "IdPolSklad")
    public int getId() {
        return super.getId();
    }

    /**
     * The column keeps six decimal places; inserts always carry the field value, so the DDL
     * default of 0.0 applies only to rows written by other means.
     */
    @Column(name = "Pocet", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
    public double getPocet() {
        return pocet;
    }

    /**
     * Under property access Hibernate calls this setter while loading rows, so the event fires
     * then as well.
     */
    public void setPocet(double pocet) {
        double newValue = pocet;
        double oldValue = this.pocet;
        this.pocet = newValue;
        // Assignment comes before the event so a listener reading getPocet gets the new value.
        firePropertyChange(POCET, oldValue, newValue);
    }

    /**
     * Same scale and default handling as Pocet.
     */
    @Column(name = "CenaMj", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
    public double getCenaMj() {
        return cenaMj;
    }

    public void setCenaMj(double cenaMj) {
        double newValue = cenaMj;
        double oldValue = this.cenaMj;
        this.cenaMj = newValue;
        firePropertyChange(CENA_MJ, oldValue, newValue);
    }

    /**
     * Every date here maps to a date column, which keeps no time of day from the Calendar.
     */
    @Column(name = "DatVyst", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatVyst() {
        return datVyst;
    }

    public void setDatVyst(Calendar datVyst) {
        Calendar newValue = datVyst;
        Calendar oldValue = this.datVyst;
        this.datVyst = newValue;
        firePropertyChange(DAT_VYST, oldValue, newValue);
    }

    @Column(name = "DatSklad", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatSklad() {
        return datSklad;
    }

    /**
     * The stored Calendar is the caller's object, so changing it later bypasses the change event.
     */
    public void setDatSklad(Calendar datSklad) {
        Calendar newValue = datSklad;
        Calendar oldValue = this.datSklad;
        this.datSklad = newValue;
        firePropertyChange(DAT_SKLAD, oldValue, newValue);
    }

    @Column(name = "DatTrvan", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatTrvan() {
        return datTrvan;
    }

    public void setDatTrvan(Calendar datTrvan) {
        Calendar newValue = datTrvan;
        Calendar oldValue = this.datTrvan;
        this.datTrvan = newValue;
        firePropertyChange(DAT_TRVAN, oldValue, newValue);
    }

    @Column(name = "DatVyroby", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatVyroby() {
        return datVyroby;
    }

    public void setDatVyroby(Calendar datVyroby) {
        Calendar newValue = datVyroby;
        Calendar oldValue = this.datVyroby;
        this.datVyroby = newValue;
        firePropertyChange(DAT_VYROBY, oldValue, newValue);
    }

    @Column(name = "Expirace", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getExpirace() {
        return expirace;
    }

    public void setExpirace(Calendar expirace) {
        Calendar newValue = expirace;
        Calendar oldValue = this.expirace;
        this.expirace = newValue;
        firePropertyChange(EXPIRACE, oldValue, newValue);
    }

    /**
     * The column takes at most 255 characters.
     */
    @Column(name = "Sarze", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getSarze() {
        return sarze;
    }

    public void setSarze(String sarze) {
        String newValue = sarze;
        String oldValue = this.sarze;
        this.sarze = newValue;
        firePropertyChange(SARZE, oldValue, newValue);
    }

    /**
     * At most 50 characters fit in the column; the value is free text here, with no check against
     * a set of codes.
     */
    @Column(name = "TypPohybuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypPohybuK() {
        return typPohybuK;
    }

    public void setTypPohybuK(String typPohybuK) {
        String newValue = typPohybuK;
        String oldValue = this.typPohybuK;
        this.typPohybuK = newValue;
        firePropertyChange(TYP_POHYBU_K, oldValue, newValue);
    }

    /**
     * Link through IdZakazky; the referenced row comes from its own SELECT, not a join.
     */
    @ManyToOne
    @JoinColumn(name = "IdZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
        Zakazka newValue = zakazka;
        Zakazka oldValue = this.zakazka;
        this.zakazka = newValue;
        firePropertyChange(ZAKAZKA, oldValue, newValue);
    }

    /**
     * Link through IdSkladu, loaded the same way.
     */
    @ManyToOne
    @JoinColumn(name = "IdSkladu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getSklad() {
        return sklad;
    }

    public void setSklad(Bsp sklad) {
        Bsp newValue = sklad;
        Bsp oldValue = this.sklad;
        this.sklad = newValue;
        firePropertyChange(SKLAD, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return cenik;
    }

    /**
     * Passing null clears IdCenik on flush; the event reports the old and new entity references.
     */
    public void setCenik(Cenik cenik) {
        Cenik newValue = cenik;
        Cenik oldValue = this.cenik;
        this.cenik = newValue;
        firePropertyChange(CENIK, oldValue, newValue);
    }
}
