/*
 * Value type for a year and 1-based month pair, with equality and hashing on both fields, so it
 * can serve as a map or set key. getMesiceProObdobi lists every month touched by an accounting
 * period in ascending order. A null period gives an empty list.
 */
package cz.talretro.service.uses.impl.sestava;

import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Mesic {
	
	public int rok;
	public int mesic;
	
	public Mesic(int rok, int mesic) {
		this.rok = rok;
		this.mesic = mesic;
	}
	
	@Override
	public String toString() {
		return mesic + " / " + rok;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Mesic) {
			Mesic mes = (Mesic)obj;
			return mes.rok == rok && mes.mesic == mesic;
		}
		return false;		
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(rok, mesic);
	}
	
	public static List<Mesic> getMesiceProObdobi(UcetniObdobi obdobi) {
		if (obdobi==null)
			return Collections.emptyList();
		//obdobi nemusi zacinat prvnim dnem mesice
		Calendar platiOd = WSCalendarUtil.getRelativeCalendar(obdobi.getPlatiOdData(), 0);
		platiOd.set(Calendar.DAY_OF_MONTH, 1);

		// The loop condition compares against this end calendar, so it decides the last month
		// listed.
		Calendar platiDo = WSCalendarUtil.getEndOfThisMonth(obdobi.getPlatiDoData());
		
		List<Mesic> mesice = new ArrayList<>();
		// Each pass records the current month and moves one month forward. Calendar months are
		// 0-based, so one is added. A period from mid-March to the end of December yields ten
		// entries, March through December.
		while (platiOd.before(platiDo)) {
			Mesic vlozMesic = new Mesic(platiOd.get(Calendar.YEAR), platiOd.get(Calendar.MONTH) + 1);
			mesice.add(vlozMesic);
			platiOd.add(Calendar.MONTH, 1);
		}
		return mesice;
	}
	
}
