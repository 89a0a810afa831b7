/*
 * Maps iObchTrans as a RokCiselnik entity referenced from IntrGen by idObchTrans. Each insert
 * draws a single key from seq_iObchTrans, and batch fetching resolves up to 30 proxies per query.
 * The NONSTRICT_READ_WRITE second-level cache holds rows without locking, so a read just after an
 * update may be stale.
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
@Table(name = "iObchTrans")
@SequenceGenerator(name = "SEQ_IOBCHTRANS", sequenceName = "seq_iObchTrans", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ObchTrans extends RokCiselnik {
    private static final Logger LOG = LoggerFactory.getLogger(ObchTrans.class);


    public static final boolean CACHEABLE = true;

    public ObchTrans() {
    }


    // PROTECTED

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    // id

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
            generator = "SEQ_IOBCHTRANS")
    @Column(name = "IdObchTrans")
    @Override
    public int getId() {
        // Re-declared to bind the inherited id to column IdObchTrans with generator
        // SEQ_IOBCHTRANS.
        return super.getId();
    }

}
