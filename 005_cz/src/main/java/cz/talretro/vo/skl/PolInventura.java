/*
 * Concrete JPA entity for table sPolInventura. Everything except the id comes from
 * PolInventuraAbstract, and this class only binds the id to column IdPolInventura.
 */
package cz.talretro.vo.skl;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Položka inventury
 *
 */
@Entity
@Table(name = "sPolInventura")
@SequenceGenerator(name = "SEQ_SPOLINVENTURA", sequenceName = "seq_sPolInventura", allocationSize = 1)
public class PolInventura extends PolInventuraAbstract {

    private static final Logger LOG = LoggerFactory.getLogger(PolInventura.class);

    public static final boolean CACHEABLE = false;

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Ids are drawn one per insert from seq_sPolInventura because allocationSize is 1, so no block
     * is reserved in memory.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SPOLINVENTURA")
    @Column(name = "IdPolInventura")
    public int getId() {
        return super.getId();
    }
}
