/*
 * JPA entity stored in table sfifovazby, one row per link between an idpolskladprijem and an
 * idpolskladvydej, carrying a kusu amount and an optional VyrobniCislo reference. The mapping
 * annotations sit on the getters, so Hibernate reads and writes state through these accessors.
 * Every setter stores the new value and then reports the old and new value through
 * firePropertyChange under the matching name constant.
 */
package cz.talretro.vo.skl;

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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FIFO vazby
 * 
 */
@Entity
@Table(name = "sfifovazby")
@SequenceGenerator(name = "SEQ_SFIFOVAZBY", sequenceName = "seq_sfifovazby", allocationSize = 1)
public class FifoVazba extends WSValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(FifoVazba.class);

    public static final boolean CACHEABLE = false;

    /**
     * These are the names passed to firePropertyChange, and each equals the bean property name
     * taken from its getter, e.g. getIdpolskladprijem gives idpolskladprijem.
     */
    public static final String IDPOLSKLADPRIJEM = "idpolskladprijem";
    public static final String IDPOLSKLADVYDEJ = "idpolskladvydej";
    public static final String KUSU = "kusu";
    public static final String VYROBNICISLO = "vyrobnicislo";

    private int idpolskladprijem;
    private int idpolskladvydej;
    private double kusu;
    private VyrobniCislo vyrobnicislo;

    /**
     * Runs the superclass defaults first, then zeroes the two ids and kusu; vyrobnicislo is not
     * touched here.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.idpolskladprijem = 0;
        this.idpolskladvydej = 0;
        this.kusu = 0.00;
    }

    /**
     * Overridden only to attach the id mapping. With allocationSize 1, each new row takes exactly
     * one value from seq_sfifovazby, and no block of ids is reserved in memory.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SFIFOVAZBY")
    @Column(name = "Idfifovazby")
    public int getId() {
        return super.getId();
    }

    @Column(name = "Idpolskladprijem", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getIdpolskladprijem() {
        return idpolskladprijem;
    }
    
    public void setIdpolskladprijem(int value) {
        final int newValue = value;
        final int oldValue = idpolskladprijem;
        this.idpolskladprijem = newValue;
        firePropertyChange(IDPOLSKLADPRIJEM, oldValue, newValue);       
    }
    
    @Column(name = "Idpolskladvydej", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getIdpolskladvydej() {
        return idpolskladvydej;
    }
    
    public void setIdpolskladvydej(int value) {
        final int newValue = value;
        final int oldValue = idpolskladvydej;
        this.idpolskladvydej = newValue;
        firePropertyChange(IDPOLSKLADVYDEJ, oldValue, newValue);       
    }
    
    /**
     * The column keeps six decimal places, so a double with more digits after the point does not
     * come back identical after a save and reload.
     */
    @Column(name = "Kusu", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getKusu() { 
        return kusu; 
    }
    
    public void setKusu(double value) {
        final double newValue = value;
        final double oldValue = kusu;
        this.kusu = newValue;
        firePropertyChange(KUSU, oldValue, newValue);       
    }
    
    /**
     * Loaded lazily: the getter may hand back a proxy, and the referenced row is fetched by a
     * separate select on first use, which needs an open session.
     */
    @ManyToOne
    @JoinColumn(name = "Idvyrobnicislo")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public VyrobniCislo getVyrobnicislo() { 
        return vyrobnicislo; 
    }
    
    public void setVyrobnicislo(VyrobniCislo value) {
        final VyrobniCislo newValue = value;
        final VyrobniCislo oldValue = vyrobnicislo;
        this.vyrobnicislo = newValue;
        firePropertyChange(VYROBNICISLO, oldValue, newValue);       
    }
}
