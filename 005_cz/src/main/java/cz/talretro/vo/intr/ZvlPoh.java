/*
 * Maps iZvlPoh as a RokCiselnik entity that IntrGen links through idZvlPoh. Keys come one per
 * insert from seq_iZvlPoh, and up to 30 lazy proxies of it are initialised together. Rows live in
 * the second-level cache under NONSTRICT_READ_WRITE, which uses no locks and can briefly return
 * stale data.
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
@Table(name = "iZvlPoh")
@SequenceGenerator(name = "SEQ_IZVLPOH", sequenceName = "seq_iZvlPoh", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ZvlPoh extends RokCiselnik {
    private static final Logger LOG = LoggerFactory.getLogger(ZvlPoh.class);


    public static final boolean CACHEABLE = true;

    public ZvlPoh() {
    }


    // PROTECTED

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    // id

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
            generator = "SEQ_IZVLPOH")
    @Column(name = "IdZvlPoh")
    @Override
    public int getId() {
        // Overridden to hang the id mapping, column IdZvlPoh and generator SEQ_IZVLPOH, on the
        // getter.
        return super.getId();
    }

}
