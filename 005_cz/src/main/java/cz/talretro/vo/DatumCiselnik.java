/*
 * Code-list base that adds an optional validity range, platiOd to platiDo, stored as date-only
 * columns on top of Ciselnik's code and names; setters fire property changes like the rest of the
 * hierarchy.
 */
package cz.talretro.vo;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
public abstract class DatumCiselnik extends Ciselnik implements Platiable {

    private static final Logger LOG = LoggerFactory.getLogger(DatumCiselnik.class);
    public static final String PLATI_OD = "platiOd";
    public static final String PLATI_DO = "platiDo";
    private Calendar platiOd;
    private Calendar platiDo;

    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Both bounds are nullable, and nothing here checks that platiOd comes before platiDo. The
     * date column keeps only the day, so any time of day in the Calendar is not stored.
     */
    @Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
    @Override
    public Calendar getPlatiOd() {
        return platiOd;
    }

    @Override
    public void setPlatiOd(Calendar value) {
        // The passed Calendar reference is stored as it is, not copied, so mutating that object
        // later changes this value without firing an event.
        final Calendar oldValue = this.platiOd;
        this.platiOd = value;
        firePropertyChange(PLATI_OD, oldValue, value);
    }

    @Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
    @Override
    public Calendar getPlatiDo() {
        return platiDo;
    }

    @Override
    public void setPlatiDo(Calendar value) {
        final Calendar oldValue = this.platiDo;
        this.platiDo = value;
        firePropertyChange(PLATI_DO, oldValue, value);
    }

}
