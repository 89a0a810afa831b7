/*
 * Maps a row of table sUmisteni on top of the RokCiselnik base, adding one required text column,
 * typUmisteniK, whose setter fires a change event.
 */
package cz.talretro.vo.skl;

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
 * With allocationSize 1, each insert takes one value from seq_sUmisteni. Lazy instances load in
 * batches of up to 30, and rows sit in the second-level cache with nonstrict read-write, so a
 * reader may briefly see old data after an update.
 */
@Entity
@Table(name = "sUmisteni")
@SequenceGenerator(name = "SEQ_SUMISTENI", sequenceName = "seq_sUmisteni", allocationSize = 1)
@BatchSize(size = 30)

@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class UmisteniSkl extends RokCiselnik {

    private static final Logger LOG = LoggerFactory.getLogger(UmisteniSkl.class);

    // je cacheable
    public static final boolean CACHEABLE = true;

    public final static String TYP_UMISTENI_K = "typUmisteniK";
    
    private String typUmisteniK;

    @Override
    protected void initDefaults() {
    	super.initDefaults();
    }
        
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SUMISTENI")
    @Column(name="IdUmisteni")    
    public int getId() {
    	return super.getId();
    }

    /**
     * The column definition makes the database reject null and values longer than 50 characters;
     * duplicates are allowed.
     */
    @Column(name = "TypUmisteniK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getTypUmisteniK() {
        return typUmisteniK;
    }

    public void setTypUmisteniK(String typUmisteniK) {
        String newValue = typUmisteniK;
        String oldValue = this.typUmisteniK;
        this.typUmisteniK = newValue;
        // The literal equals TYP_UMISTENI_K, so listeners can match events on that constant.
        firePropertyChange("typUmisteniK", oldValue, newValue);
    }
    
    
}
