/*
 * Maps rows of table dPolSkladFGroupedBezVC to an entity whose key column IdGroup is filled from
 * sequence seq_dPolSkladFGroupedBezVC. State is reached through the annotated getters, and each
 * setter assigns the field before calling firePropertyChange with its name constant. A row carries
 * a quantity, three dates, a sarze string and links to Bsp and Cenik; unlike dPolSkladF it has no
 * unit price, no Zakazka and no VyrobniCislo link.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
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
 * Entita tabulky dPolSkladFGroupedBezVC
 */
@Entity
@Table(name = "dPolSkladFGroupedBezVC")
@SequenceGenerator(name = "SEQ_DPOLSKLADFGROUPEDBEZVC", sequenceName = "seq_dPolSkladFGroupedBezVC", allocationSize = 1)
public class DPolSkladFGroupedBezVC extends WSValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(DPolSkladFGroupedBezVC.class);

    public static final boolean CACHEABLE = false;

    ///////////////////////////
    // Nazvy poli ve tride //
    //////////////////////////
    public static final String POCET = "pocet";
    /**
     * Each constant matches its bean property name and is the name sent with that property's
     * change event.
     */
    public static final String DAT_VYST = "datVyst";
    public static final String DAT_TRVAN = "datTrvan";
    public static final String EXPIRACE = "expirace";
    public static final String SARZE = "sarze";
    public static final String SKLAD = "sklad";
    public static final String CENIK = "cenik";

    /////////////
    // Promenne //
    /////////////
    private double pocet;
    private Calendar datVyst;
    private Calendar datTrvan;
    private Calendar expirace;
    private String sarze;
    private Bsp sklad;
    private Cenik cenik;

    @Override
    protected void initDefaults() {
        // After the superclass defaults only pocet is set; the dates, sarze and both links are
        // left null.
        super.initDefaults();
        pocet = 0.0;
    }

    /**
     * The key is stored in IdGroup, and allocationSize 1 takes one sequence value per insert.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLSKLADFGROUPEDBEZVC")
    @Column(name = "IdGroup")
    public int getId() {
        return super.getId();
    }

    /**
     * Six decimal places in the column; because inserts always send the field, the DDL default
     * matters only for rows written by other means.
     */
    @Column(name = "Pocet", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
    public double getPocet() {
        return pocet;
    }

    /**
     * Hibernate uses this setter when loading too, so the event also fires as rows are read.
     */
    public void setPocet(double pocet) {
        double newValue = pocet;
        double oldValue = this.pocet;
        this.pocet = newValue;
        firePropertyChange(POCET, oldValue, newValue);
    }

    /**
     * The date column drops the time of day of the Calendar.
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
     * At most 255 characters fit in the column.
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
     * Link through IdSkladu, read with a separate SELECT rather than a join.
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
     * A null Cenik writes NULL into IdCenik on flush.
     */
    public void setCenik(Cenik cenik) {
        Cenik newValue = cenik;
        Cenik oldValue = this.cenik;
        this.cenik = newValue;
        firePropertyChange(CENIK, oldValue, newValue);
    }
}
