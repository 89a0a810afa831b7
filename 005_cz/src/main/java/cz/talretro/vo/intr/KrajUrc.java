/*
 * Maps iKrajUrc as a RokCiselnik entity that IntrGen links through idKrajUrc. A new row takes one
 * value from seq_iKrajUrc per insert, and Hibernate may initialise up to 30 of its proxies in a
 * single query. Cached copies follow NONSTRICT_READ_WRITE, which updates the cache without locks.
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
@Table(name = "iKrajUrc")
@SequenceGenerator(name = "SEQ_IKRAJURC", sequenceName = "seq_iKrajUrc", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class KrajUrc extends RokCiselnik {
    private static final Logger LOG = LoggerFactory.getLogger(KrajUrc.class);


    public static final boolean CACHEABLE = true;

    public KrajUrc() {
    }


    // PROTECTED

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    // id

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
            generator = "SEQ_IKRAJURC")
    @Column(name = "IdKrajUrc")
    @Override
    public int getId() {
        // Present so the id annotations, column IdKrajUrc and generator SEQ_IKRAJURC, attach to
        // the getter.
        return super.getId();
    }

}
