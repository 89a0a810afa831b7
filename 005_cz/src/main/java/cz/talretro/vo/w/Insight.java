/*
 * Persists an insight entry in wInsight on top of the Ciselnik base, adding its data text, last
 * run time, a result key and a short state string. Each setter stores the value and then fires a
 * property change with the old and new value.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Ciselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 takes one value from seq_wInsight per insert, with no preallocated block.
 */
@Entity
@Table(name = "wInsight")
@SequenceGenerator(name = "SEQ_WINSIGHT", sequenceName = "seq_wInsight", allocationSize = 1)
public class Insight extends Ciselnik {

    private static final Logger LOG = LoggerFactory.getLogger(Insight.class);

    /**
     * Adds no defaults of its own, so data, lastRun, resultKey and state start as null until set.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    // Cacheability infrastructure
    public static final boolean CACHEABLE = false;

    // Property constants
    public static final String DATA = "data";
    public static final String LAST_RUN = "lastRun";
    public static final String RESULT_KEY = "resultKey";
    public static final String STATE = "state";

    // Fields
    private String data;
    private Calendar lastRun;
    private String resultKey;
    private String state;

    /**
     * default constructor
     */
    public Insight() {
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WINSIGHT")
    @Column(name = "IdInsight")
    public int getId() {
        return super.getId();
    }

    /**
     * Not-null text column, so data must be set before the entity is saved.
     */
    @Column(name = "Data", nullable = false, unique = false, columnDefinition = "text not null")
    public String getData() {
        return this.data;
    }

    public void setData(final String data) {
        final String oldValue = this.data;
        this.data = data;
        firePropertyChange(Insight.DATA, oldValue, data);
    }

    @Column(name = "LastRun", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getLastRun() {
        return this.lastRun;
    }

    public void setLastRun(final Calendar lastRun) {
        final Calendar oldValue = this.lastRun;
        this.lastRun = lastRun;
        firePropertyChange(Insight.LAST_RUN, oldValue, lastRun);
    }

    /**
     * Nullable and limited to 255 characters.
     */
    @Column(name = "ResultKey", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getResultKey() {
        return this.resultKey;
    }

    public void setResultKey(final String resultKey) {
        final String oldValue = this.resultKey;
        this.resultKey = resultKey;
        firePropertyChange(Insight.RESULT_KEY, oldValue, resultKey);
    }

    /**
     * Only 20 characters fit, so a longer state string is rejected by the database on write.
     */
    @Column(name = "State", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getState() {
        return this.state;
    }

    public void setState(final String state) {
        final String oldValue = this.state;
        this.state = state;
        firePropertyChange(Insight.STATE, oldValue, state);
    }

}
