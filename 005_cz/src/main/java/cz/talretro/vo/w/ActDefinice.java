/*
 * Maps a definition row to table wActDefinice, holding a text of bean keys, an autorun flag and an
 * optional owning user. As a RokCiselnik subclass it uses the sequence seq_wActDefinice for ids.
 * Hibernate may keep it in the second-level cache and loads it in batches of 30 during joins.
 * Setters notify listeners through firePropertyChange with the old and new values.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.RokCiselnik;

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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wActDefinice")
@SequenceGenerator(name = "SEQ_WACTDEFINICE", sequenceName = "seq_wActDefinice", allocationSize = 1)
@BatchSize(size = 30) // Vynuti si nacitani po davkach pri Join operaci
@org.hibernate.annotations.Cache(usage = org.hibernate.annotations.CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ActDefinice extends RokCiselnik {

    @SuppressWarnings("unused")
    private final static Logger LOG = LoggerFactory.getLogger(ActDefinice.class);
    /**
     * True here, matching the cache annotation on the class.
     */
    public final static boolean CACHEABLE = true;

    public final static String BEAN_KEYS = "beanKeys";
    public final static String AUTORUN = "autorun";
    public final static String UZIVATEL = "uzivatel";

    private String beanKeys;
    private boolean autorun;
    private Uzivatel uzivatel;

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Set after super.initDefaults so that a new definition starts with autorun off, whatever
        // the superclass does.
        this.autorun = false;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WACTDEFINICE")
    @Column(name = "IdActDefinice")
    @Override
    public int getId() {
        return super.getId();
    }

    /**
     * Mapped to an unbounded text column, so the stored bean keys have no database length limit.
     */
    @Column(name = "BeanKeys", nullable = true, unique = false, columnDefinition = "text")
    public String getBeanKeys() {
        return beanKeys;
    }

    public void setBeanKeys(String beanKeys) {
        String oldValue = this.beanKeys;
        this.beanKeys = beanKeys;
        firePropertyChange(BEAN_KEYS, oldValue, beanKeys);
    }

    /**
     * The column forbids null and defaults to false in the database, which matches the primitive
     * field and the default set in initDefaults.
     */
    @Column(name = "Autorun", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isAutorun() {
        return autorun;
    }

    public void setAutorun(boolean autorun) {
        boolean oldValue = this.autorun;
        this.autorun = autorun;
        // The two booleans are boxed when passed to firePropertyChange along with the AUTORUN
        // name.
        firePropertyChange(AUTORUN, oldValue, autorun);
    }

    /**
     * An optional link to the user, loaded lazily through a proxy by a separate SELECT.
     */
    @ManyToOne
    @JoinColumn(name = "IdUzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    public void setUzivatel(Uzivatel uzivatel) {
        Uzivatel oldValue = this.uzivatel;
        this.uzivatel = uzivatel;
        firePropertyChange(UZIVATEL, oldValue, uzivatel);
    }
}
