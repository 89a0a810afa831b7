/*
 * Maps one row of cCenMeny, pairing a required Cenik with a required Mena and holding two
 * numeric(19,6) amounts for that pair. Each setter fires a property-change event with the old and
 * new value, and because the id mapping is on a getter, Hibernate goes through these setters when
 * loading.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.ucto.Mena;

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
 * The sequence generator sets no allocationSize, so the JPA default of 50 applies and ids can jump
 * by a block between application runs.
 */
@Entity
@Table(name="cCenMeny")
@SequenceGenerator(name="SEQ_CCENMENY", sequenceName="seq_cCenMeny")
public class CenMeny extends WSVersionedValueObject {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(CenMeny.class);
    public static final boolean CACHEABLE = false;

    public final static String CENA_ZAKL = "cenaZakl";
    public final static String NAKUP_CENA = "nakupCena";
    public final static String CENIK = "cenik";
    public final static String MENA = "mena";

    private double cenaZakl;
    private double nakupCena;
    private Cenik cenik;
    private Mena mena;

    /**
     * Zeroes both amounts after the parent defaults, matching the columns' Default 0.0; the Cenik
     * and Mena links stay null until set.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.cenaZakl = 0.0;
        this.nakupCena = 0.0;
    }

    @Override
    @Id @GeneratedValue(strategy=GenerationType.AUTO, generator="SEQ_CCENMENY")
    @Column(name="IdCenMeny")
    public int getId() {  return super.getId(); }

    /**
     * The amount is stored with up to thirteen integer digits and six decimals.
     */
    @Column(name="CenaZakl", unique=false, nullable=true, columnDefinition="numeric (19,6) Default 0.0")
    public double getCenaZakl() {  return this.cenaZakl; }
    public void setCenaZakl(double cenaZakl) {
        double oldValue = this.cenaZakl;
        double newValue = cenaZakl;
        this.cenaZakl = cenaZakl;
        this.firePropertyChange(CENA_ZAKL, oldValue, newValue);
    }

    @Column(name="NakupCena", unique=false, nullable=true, columnDefinition="numeric (19,6) Default 0.0")
    public double getNakupCena() {  return this.nakupCena; }
    public void setNakupCena(double nakupCena) {
        double oldValue = this.nakupCena;
        double newValue = nakupCena;
        this.nakupCena = nakupCena;
        this.firePropertyChange(NAKUP_CENA, oldValue, newValue);
    }

    /**
     * optional=false makes both links mandatory, so IdCenik and IdMeny must reference rows; the
     * lazy proxies load each target on first access.
     */
    @ManyToOne(optional=false)
    @JoinColumn(name="IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {  return this.cenik; }
    public void setCenik(Cenik cenik) {
        Cenik oldValue = this.cenik;
        Cenik newValue = cenik;
        this.cenik = cenik;
        this.firePropertyChange(CENIK, oldValue, newValue);
    }

    @ManyToOne(optional=false)
    @JoinColumn(name="IdMeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Mena getMena() {  return this.mena; }
    public void setMena(Mena mena) {
        Mena oldValue = this.mena;
        Mena newValue = mena;
        this.mena = mena;
        this.firePropertyChange(MENA, oldValue, newValue);
    }

}
