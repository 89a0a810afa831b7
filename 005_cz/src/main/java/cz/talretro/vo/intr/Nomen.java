/*
 * Maps iNomen as a RokCiselnik entity that IntrGen links through idNomen, with each row bound to a
 * required IntrMerJed. Unlike the other code lists here it has no second-level cache or batch
 * loading. Changing its unit goes through a setter that reports the change to listeners.
 */
package cz.talretro.vo.intr;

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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "iNomen")
@SequenceGenerator(name = "SEQ_INOMEN", sequenceName = "seq_iNomen", allocationSize = 1)
public class Nomen extends RokCiselnik {
    private static final Logger LOG = LoggerFactory.getLogger(Nomen.class);


    public static final boolean CACHEABLE = false;
    public static final String INTR_MER_JED = "intrMerJed";
    public static final String INTR_MER_JED_EN = "intrUnit";

    /**
     * The mapping marks this reference optional = false, so a Nomen cannot be flushed without a
     * unit. The unit is loaded through a proxy by its own select on first access.
     */
    private IntrMerJed intrMerJed;

    public Nomen() {
    }


    // get/set


    @ManyToOne(optional = false)
    @JoinColumn(name = "IdIntrMerJed")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public IntrMerJed getIntrMerJed() {
        return intrMerJed;
    }

    public void setIntrMerJed(IntrMerJed intrMerJed) {
        // The old value is read before overwriting so that the event carries both the old and the
        // new value under INTR_MER_JED.
        IntrMerJed oldValue = this.intrMerJed;
        this.intrMerJed = intrMerJed;
        firePropertyChange(INTR_MER_JED, oldValue, intrMerJed);
    }

    // PROTECTED

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    // id

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
            generator = "SEQ_INOMEN")
    @Column(name = "IdNomen")
    @Override
    public int getId() {
        return super.getId();
    }

}
