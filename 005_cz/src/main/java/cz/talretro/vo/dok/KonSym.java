/*
 * JPA entity for table dKonSym that inherits its fields from RokCiselnik. Ids come from sequence
 * seq_dKonSym one value at a time (allocationSize 1), lazy loads are batched 30 at a time, and
 * rows sit in Hibernate's second-level cache with nonstrict read-write concurrency.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * = Návrh symbolů v dokladu
 * 
 * <p>Evidence návrhů symbolů u agend evidujích deník.</p>
 * 
 * <p>Database table name is <strong>dKonSym</strong></p>
 * 
 */
@Entity
@Table(name = "dKonSym")
@SequenceGenerator(name="SEQ_DKONSYM", sequenceName="seq_dKonSym", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class KonSym extends RokCiselnik { // NO_UCD
    private static final Logger LOG = LoggerFactory.getLogger(KonSym.class);

    public static final boolean CACHEABLE = true;

    // -------- Properties --------

    @Override
    protected void initDefaults() {
            // Adds no defaults of its own, so a new instance starts with the superclass defaults
            // only.
            super.initDefaults();
    }


    /**
     * The getter is overridden only to carry the id mapping: column IdKonSym, filled from the
     * SEQ_DKONSYM generator.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DKONSYM")
    @Column(name = "IdKonSym")
    @Override
    public int getId() {
        return super.getId();
    }
}
