/*
 * Maps a row of table wPrava that ties one Uzivatel to a function code and a right-type code. Rows
 * are held in Hibernate's second-level cache and batch-loaded, and each setter passes the old and
 * new value to firePropertyChange under its name constant.
 */
package cz.talretro.vo.w;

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

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

/**
 * BatchSize lets Hibernate load up to 30 uninitialized rights in one query; the
 * NONSTRICT_READ_WRITE cache drops entries on update without strict locking, so another
 * transaction can briefly read a stale right.
 */
@Entity
@Table(name="wPrava")
@SequenceGenerator(name = "SEQ_WPRAVA", sequenceName = "seq_wPrava")
@BatchSize(size=30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)

public class Pravo extends WSVersionedValueObject {

    private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger.getLogger(Pravo.class);

    public static final boolean CACHEABLE = true;

    public static final String TYP_PRAVA_K = "typPravaK";
    public static final String KOD_FCE = "kodFce";
    public static final String UZIVATEL = "uzivatel";

    private String typPravaK;
    private String kodFce;
    private Uzivatel uzivatel;

    @Override
    protected void initDefaults() {
        // Adds no defaults of its own, so both codes start null.
        super.initDefaults();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_WPRAVA")
    @Column(name = "IdPrava")
    public int getId() {
        return super.getId();
    }

    @Column(name = "TypPravaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypPravaK() {
        return typPravaK;
    }

    public void setTypPravaK(String typPravaK) {
        String old = this.typPravaK;
        this.typPravaK = typPravaK;
        this.firePropertyChange(TYP_PRAVA_K, old, typPravaK);
    }

    @Column(name = "KodFce", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getKodFce() {
        return kodFce;
    }

    public void setKodFce(String kodFce) {
        String old = this.kodFce;
        this.kodFce = kodFce;
        this.firePropertyChange(KOD_FCE, old, kodFce);
    }

    /**
     * Every right must name a user in IdUziv; the user is loaded lazily through a proxy by its own
     * select on first access.
     */
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdUziv")
    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    public void setUzivatel(Uzivatel uzivatel) {
        Uzivatel old = this.uzivatel;
        this.uzivatel = uzivatel;
        this.firePropertyChange(UZIVATEL, old, uzivatel);
    }

}
