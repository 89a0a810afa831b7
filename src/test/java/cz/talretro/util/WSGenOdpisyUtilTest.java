package cz.talretro.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Odpis;

/** Period and sum rules of part 006 asset depreciation. */
public class WSGenOdpisyUtilTest {

	/** Job: the n-th depreciation of a period length ends on the last day of that period. */
	@Test
	public void lastDayOfNthPeriod() {
		Calendar feb = new GregorianCalendar(2025, Calendar.FEBRUARY, 10);
		assertEquals("20250331", WSGenOdpisyUtil.getKodZKalendare(WSGenOdpisyUtil.getLastPeriodDate(feb, 3, 1)));
		assertEquals("20250630", WSGenOdpisyUtil.getKodZKalendare(WSGenOdpisyUtil.getLastPeriodDate(feb, 3, 2)));
		assertEquals("20251231", WSGenOdpisyUtil.getKodZKalendare(WSGenOdpisyUtil.getLastPeriodDate(feb, 12, 1)));
		Calendar jan31 = new GregorianCalendar(2024, Calendar.JANUARY, 31);
		assertEquals("20240229", WSGenOdpisyUtil.getKodZKalendare(WSGenOdpisyUtil.getLastPeriodDate(jan31, 1, 2)));
	}

	@Test
	public void monthsToYearsRoundUp() {
		assertEquals(1, WSGenOdpisyUtil.getRokZMesicu(12));
		assertEquals(2, WSGenOdpisyUtil.getRokZMesicu(13));
		assertEquals(0, WSGenOdpisyUtil.getRokZMesicu(0));
	}

	/** Write-offs dated on or before the date are summed, later ones are not. */
	@Test
	public void sumOfWriteOffsUpToDate() throws Exception {
		Set<Odpis> odpisy = new HashSet<>(Arrays.asList(
				odpis(2023, 1000), odpis(2024, 2000), odpis(2025, 4000)));
		double suma = WSGenOdpisyUtil.getSoucetOdpisuProMajetek(odpisy,
				new GregorianCalendar(2024, Calendar.DECEMBER, 31), null, null);
		assertEquals(3000.0, suma, 0.001);
	}

	private static Odpis odpis(int rok, double sumZkl) {
		DanOdpis o = new DanOdpis();
		o.setDatVyst(new GregorianCalendar(rok, Calendar.DECEMBER, 31));
		o.setSumZkl(sumZkl);
		return o;
	}
}
