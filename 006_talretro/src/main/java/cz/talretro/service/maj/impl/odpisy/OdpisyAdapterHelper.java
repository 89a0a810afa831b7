/*
 * Shared base for the depreciation adapters. It holds the accounting period set by the caller,
 * orders write-offs by issue date, and compares calendars to the day. Its getDatUcto returns the
 * write-off date when that date lies in the set period, or else in the project's own period, and
 * returns null otherwise.
 */
package cz.talretro.service.maj.impl.odpisy;

import cz.talretro.WSProject;
import cz.talretro.service.UctoProject;
import cz.talretro.vo.maj.Odpis;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;
import java.util.Comparator;

public abstract class OdpisyAdapterHelper implements OdpisyAdapter {

	/**
	 * Stays null until setActUcetniObdobi is called. While it is null, getDatUcto checks only the
	 * project's period.
	 */
	private UcetniObdobi actUcetniObdobi;

	public void setActUcetniObdobi(UcetniObdobi actUcetniObdobi) {
		this.actUcetniObdobi = actUcetniObdobi;
	}	
	
	/**
	 * The order looks only at the issue date, so in a TreeSet two write-offs with the same issue
	 * date compare as 0 and only one of them is kept.
	 */
	public static class WSOdpisyComparator implements Comparator<Odpis> {

		public int compare(Odpis o1, Odpis o2) {
			Calendar cal1 = o1.getDatVyst();
			Calendar cal2 = o2.getDatVyst();
			return cal1.compareTo(cal2);
		}

	}

	public static class CalendarComparator {

		/**
		 * Compares year, then month, then day of month and ignores the time of day, so two
		 * instants on the same day give 0.
		 */
		public int compareCal(Calendar cal1, Calendar cal2) {
			int year1 = cal1.get(Calendar.YEAR);
			int year2 = cal2.get(Calendar.YEAR);
			int month1 = cal1.get(Calendar.MONTH);
			int month2 = cal2.get(Calendar.MONTH);
			int date1 = cal1.get(Calendar.DATE);
			int date2 = cal2.get(Calendar.DATE);
			if (year1 == year2) {
				if (month1 == month2) {
					if (date1 == date2) {
						return 0;
					} else if (date1 > date2) {
						return 1;
					} else {
						return -1;
					}
				} else if (month1 > month2) {
					return 1;
				} else {
					return -1;
				}
			} else if (year1 > year2) {
				return 1;
			} else {
				return -1;
			}

		}
	}

	protected Calendar getDatUcto(final WSProject project, Calendar datVyst) {
		if (actUcetniObdobi != null) {
			// A write-off on the period's last day still counts, because only an end date strictly
			// before datVyst fails the check.
			if (!actUcetniObdobi.getPlatiDoData().before(datVyst)) {
				return datVyst;
			}
		}

		if (project instanceof UctoProject) {
			UctoProject ucProj = (UctoProject) project;
			UcetniObdobi uObd = ucProj.getUcetniObdobi();
			if (uObd != null) {
				if (!uObd.getPlatiDoData().before(datVyst)) {
					return datVyst;
				}
			}
		}
		return null;
	}

}
