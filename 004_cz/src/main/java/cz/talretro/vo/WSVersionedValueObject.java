/*
 * Keeps the Calendar lastUpdate inherited from WSValueObject in step with a Timestamp mapped as
 * the JPA @Version column, which the persistence provider uses for optimistic locking. Each setter
 * updates the other only when the two values differ, so a call through either side ends after at
 * most one round trip.
 */
package cz.talretro.vo;

import cz.talretro.util.WSValidationUtil;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;
import jakarta.persistence.Version;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * VO versioned by the time of its last update.
 */
@MappedSuperclass
public abstract class WSVersionedValueObject extends WSValueObject{

    public static final String LAST_UPDATE_TIMESTAMP = "lastUpdateTimestamp";

    /** Timestamp counterpart of lastUpdate, mapped as the version column. */
    private Timestamp lastUpdateTimestamp;

    @Override
    @Transient
    @VirtualFieldSqlExpression("{a}.lastUpdate")
    public Calendar getLastUpdate() {
        return super.getLastUpdate();
    }

    @Override
    public void setLastUpdate(final Calendar lastUpdate) {
        super.setLastUpdate(lastUpdate);
        // Null counts as 0 ms on both sides, so switching between null and a value at 0 ms never
        // reaches the timestamp.
        long newVersionMillis = lastUpdate!=null ? lastUpdate.getTimeInMillis() : 0L;
        long actVersionMillis = lastUpdateTimestamp!=null ? lastUpdateTimestamp.getTime() : 0L;

        // For example, a lastUpdate at 1000 ms with no timestamp compares 1000 against 0, so the
        // timestamp is set; its setter may call back here, where 1000 equals 1000 and the exchange
        // ends.
        if (newVersionMillis!=actVersionMillis){
            Timestamp newLastUpdateTimestamp = lastUpdate!=null ?  new Timestamp( lastUpdate.getTimeInMillis() ) : null;
            setLastUpdateTimestamp( newLastUpdateTimestamp );
        }
    }

    @Version
    @Column(name = "LastUpdate", nullable = false, columnDefinition = "timestamp Default '2008-01-01'")
    public Timestamp getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(final Timestamp lastUpdateTimestamp) {
        Timestamp oldValue = this.lastUpdateTimestamp;
        this.lastUpdateTimestamp = lastUpdateTimestamp;
        firePropertyChange(LAST_UPDATE_TIMESTAMP, oldValue, this.lastUpdateTimestamp);

        //Update lastUpdate.
        GregorianCalendar newLastUpdate = null;
        if (lastUpdateTimestamp!=null) {
            newLastUpdate = new GregorianCalendar();
            newLastUpdate.setTime(lastUpdateTimestamp);
        }
        if (!WSValidationUtil.equals(getLastUpdate(), newLastUpdate)){
            setLastUpdate(newLastUpdate);
        }
    }
}
