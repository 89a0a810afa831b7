/*
 * Mapped superclass that gives code-list entities two nullable date columns, PlatiOd and PlatiDo,
 * marking when a record starts and stops being valid. Both setters fire a property-change event
 * carrying the old and new value, so bound listeners see each change. A null bound is read as
 * open-ended by the validity checks in the business layer.
 */
package cz.talretro.vo;

import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.apache.log4j.Logger;

@MappedSuperclass
public abstract class DatumCiselnik extends Ciselnik implements Platiable {

	private static final Logger LOG = Logger
	    .getLogger(DatumCiselnik.class);

	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	
    private Calendar platiOd;
    private Calendar platiDo;

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Override
    @Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiOd() {
        return platiOd;
    }

    @Override
    public void setPlatiOd(Calendar platiOd) {
    	Calendar newValue = platiOd;
    	// The old value is captured before assignment so the event carries both values.
    	Calendar oldValue = this.platiOd;
    	this.platiOd = newValue;
    	firePropertyChange(PLATI_OD, oldValue, newValue);
    }

    @Override
    @Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiDo() {
        return platiDo;
    }

    @Override
    public void setPlatiDo(Calendar platiDo) {
    	Calendar newValue = platiDo;
    	Calendar oldValue = this.platiDo;
    	this.platiDo = newValue;
    	firePropertyChange(PLATI_DO, oldValue, newValue);
    }

}
