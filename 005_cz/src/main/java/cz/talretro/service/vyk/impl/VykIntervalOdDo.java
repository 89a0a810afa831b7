/*
 * Holds a report period as from and to dates, plus the year, month and quarter that describe it.
 * Setting the period by month, by quarter or by a date range rewrites all five fields and clears
 * those that do not apply. The constructor fills only the year and month from today, leaving the
 * dates null until a setter runs.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.util.WSCalendarUtil;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Pomocna trida pro obdobi od, do.
 */
public class VykIntervalOdDo implements Cloneable {

	private Calendar datumOd;

	private Calendar datumDo;
	
	/** rok obdobi */
	private Integer rok;
	
	/** mesic obdobi (1-12) */
	private Integer mesic;
	
	/** ctvrtleti obdobi */
	private Integer ctvrtleti;
	
	public VykIntervalOdDo() {
		
		LocalDate now = LocalDate.now();
		
		this.rok = now.getYear();
		this.mesic = now.getMonthValue();		
	}	
	
	public void setObdobiMesic(Integer rok, Integer mesic) {
		
		this.rok = rok;
		this.mesic = mesic;
		this.ctvrtleti = null;
		
		// Calendar months are 0-based, so month 2 becomes 1. The end day is that month's actual
		// last day, for example 29 in a leap year, and both dates fall at midnight.
		datumOd = new GregorianCalendar(rok, mesic - 1, 1);
        
		datumDo = new GregorianCalendar(rok, mesic - 1, datumOd.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
	
	public void setObdobiCtvrtleti(Integer rok, Integer ctvrtleti) {
	
		this.rok = rok;
		this.mesic = null;
		this.ctvrtleti = ctvrtleti;
		
		// Quarter 3 starts in Calendar month 6 and ends in month 8. The end date is built on day 1
		// and then moved to that month's last day, here 30.
		datumOd = new GregorianCalendar(rok, 3*(ctvrtleti-1), 1);
        
		datumDo = new GregorianCalendar(rok, 3*(ctvrtleti-1)+2, 1);
		datumDo.set(Calendar.DAY_OF_MONTH, datumDo.getActualMaximum(Calendar.DATE));
	}
	
	public void setObdobiOdDo(Calendar datumOd, Calendar datumDo) {
		
		this.rok = null;
		this.mesic = null;
		this.ctvrtleti = null;
		
		// Each descriptive field is kept only when both ends agree on it; otherwise it stays null.
		int yearOd = datumOd.get(Calendar.YEAR);
		int yearDo = datumDo.get(Calendar.YEAR);
		if (yearOd==yearDo) {
			this.rok = yearOd;
		}
		
		int mesicOd = datumOd.get(Calendar.MONTH);
		int mesciDo = datumDo.get(Calendar.MONTH);
		if (mesicOd==mesciDo) {
			this.mesic = mesicOd + 1; // 0-based
		}
		
		int ctvrletiOd = WSCalendarUtil.computeQuarter(datumOd);
		int ctvrletiDo = WSCalendarUtil.computeQuarter(datumDo);
		if (ctvrletiOd==ctvrletiDo) {
			this.ctvrtleti = ctvrletiOd;
		}
				
		// The calendars are stored as passed, so later changes made by the caller show in this
		// period.
		this.datumOd = datumOd;
		this.datumDo = datumDo;
	}
	
	/**
     * Getter pro rok property.
     *
     * @return the rok property.
     */
	public Integer getRok() {
		return rok;
	}

	public Integer getMesic() {
		return mesic;
	}

	public Integer getCtvrtleti() {
		return ctvrtleti;
	}

	public Calendar getDatumOd() {
		return datumOd;
	}

	public Calendar getDatumDo() {
		return datumDo;
	}


	@Override
	public VykIntervalOdDo clone() {

		// The constructor's current year and month are overwritten below, and the calendars are
		// copied so the clone does not share them.
		VykIntervalOdDo kopie = new VykIntervalOdDo();
		// data nemusi byt nastavena (vychozi konstruktor je nenastavuje)
		kopie.datumOd = this.datumOd != null ? (Calendar) this.datumOd.clone() : null;
		kopie.datumDo = this.datumDo != null ? (Calendar) this.datumDo.clone() : null;

		kopie.rok = this.rok;
		kopie.mesic = this.mesic;
		kopie.ctvrtleti = this.ctvrtleti;
		
		return kopie;
	}

}
