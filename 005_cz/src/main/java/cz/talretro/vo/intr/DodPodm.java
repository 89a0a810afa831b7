/*
 * Maps the iDodPodm table as a RokCiselnik entity that IntrGen rows point to via idDodPodm. Keys
 * come from seq_iDodPodm one value per insert (allocationSize 1). Loaded rows go to Hibernate's
 * second-level cache without locking, so readers may briefly see stale data after an update.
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
@Table(name = "iDodPodm")
@SequenceGenerator(name = "SEQ_IDODPODM", sequenceName = "seq_iDodPodm", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class DodPodm extends RokCiselnik {
    private static final Logger LOG = LoggerFactory.getLogger(DodPodm.class);


    public static final boolean CACHEABLE = true;

    public DodPodm() {
    }


    // PROTECTED

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    // id

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
            generator = "SEQ_IDODPODM")
    @Column(name = "IdDodPodm")
    @Override
    public int getId() {
        // Re-declared to carry the id mapping on the getter, which makes property access apply and
        // names the key column IdDodPodm.
        return super.getId();
    }

}
