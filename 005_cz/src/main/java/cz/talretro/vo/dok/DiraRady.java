/*
 * Persists one cisDira string tied to a required PolozkaRady in table dRadyDiry, with ids drawn
 * from sequence seq_dRadyDiry. Each setter stores its value and fires a property change carrying
 * the old and new values.
 */
package cz.talretro.vo.dok;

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
 * Díra (nevyužité číslo) v položce číselné řady dokladů
 */
@Entity
@Table(name = "dRadyDiry")
@SequenceGenerator(name = "SEQ_DRADYDIRY", sequenceName = "seq_dRadyDiry", allocationSize = 1)
public class DiraRady extends WSVersionedValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(DiraRady.class);

    // Cache settings
    public static final boolean CACHEABLE = false;

    // Konstanty
    public static final String CIS_DIRA = "cisDira";
    /**
     * Property names the two setters pass to firePropertyChange.
     */
    public static final String POL_RADY = "polRady";

    // Promenne
    private String cisDira;
    private PolozkaRady polRady;

    /**
     * Constructor
     */
    public DiraRady() {
    }

    /**
     * Adds no defaults of its own, so both fields start as null.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DRADYDIRY")
    @Column(name = "IdRadyDiry")
    public int getId() {
        return super.getId();
    }

    /**
     * The column definition makes this value required and limits it to 20 characters.
     */
    @Column(name = "CisDira", nullable = false, unique = false, columnDefinition = "varchar (20) not null")
    public String getCisDira() {
        return cisDira;
    }

    public void setCisDira(String cisDira) {
        String oldValue = this.cisDira;
        this.cisDira = cisDira;
        firePropertyChange(CIS_DIRA, oldValue, cisDira);
    }

    /**
     * The PolozkaRady link is required and is stored in column IdRadyRok, whose name differs from
     * the property name; a separate select loads it through a proxy on first use.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdRadyRok")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolozkaRady getPolRady() {
        return polRady;
    }

    public void setPolRady(PolozkaRady polRady) {
        PolozkaRady oldValue = this.polRady;
        this.polRady = polRady;
        firePropertyChange(POL_RADY, oldValue, polRady);
    }
}
