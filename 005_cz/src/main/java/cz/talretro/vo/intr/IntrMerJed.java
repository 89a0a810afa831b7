/*
 * Maps iIntrMerJed as a RokCiselnik entity; Nomen requires one of these per row through its
 * IdIntrMerJed column. Ids are drawn from seq_iIntrMerJed one at a time, and up to 30
 * uninitialised proxies load in a single query. Rows are kept in the second-level cache under
 * NONSTRICT_READ_WRITE.
 */
package cz.talretro.vo.intr;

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

@Entity
@Table(name = "iIntrMerJed")
@SequenceGenerator(name = "SEQ_IINTRMERJED", sequenceName = "seq_iIntrMerJed", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class IntrMerJed extends RokCiselnik {
    private static final Logger LOG = LoggerFactory.getLogger(IntrMerJed.class);


    public static final boolean CACHEABLE = true;

    public IntrMerJed() {
    }


    // PROTECTED

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    // id

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
            generator = "SEQ_IINTRMERJED")
    @Column(name = "IdIntrMerJed")
    @Override
    public int getId() {
        // Overridden to place the sequence id mapping, column IdIntrMerJed, on the getter.
        return super.getId();
    }

}
