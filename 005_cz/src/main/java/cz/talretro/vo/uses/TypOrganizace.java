/*
 * Maps table uTypOrg as a RokCiselnik subclass that adds one required, lazily loaded reference to
 * a Stat, with setStat reporting changes through firePropertyChange.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.adr.Stat;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "uTypOrg")
@SequenceGenerator(name = "SEQ_UTYPORG", sequenceName = "seq_uTypOrg", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class TypOrganizace extends RokCiselnik {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(TypOrganizace.class);

    /**
     * Cacheovani
     */
    public static final boolean CACHEABLE = true;

    /**
     * Property Stat
     */
    public static final String STAT = "stat";

    /**
     * setStat fires its event under STAT, not under this name.
     */
    public static final String STAT_EN = "country";
    /**
     * Stat
     */
    private Stat stat;

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UTYPORG")
    @Column(name = "IdTypOrg")
    public int getId() {
        return super.getId();
    }

    /**
     * A null stat fails at flush because optional is false; the Stat is fetched by its own select
     * when the proxy is first used.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStat() {
        return this.stat;
    }

    public void setStat(Stat stat) {
        Stat newValue = stat;
        Stat oldValue = this.stat;
        this.stat = newValue;
        this.firePropertyChange(STAT, oldValue, newValue);
    }

}
