package cz.talretro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashSet;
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

	/** The latest write-off the user changed before the date; plain write-offs give no date. */
	@Test
	public void latestUserChangeBeforeDate() {
		Odpis zmeneny = odpis(2023, 1000);
		zmeneny.setZmena(true);
		Calendar pred = new GregorianCalendar(2025, Calendar.JUNE, 30);
		Set<Odpis> odpisy = new LinkedHashSet<>(Arrays.asList(odpis(2024, 2000), zmeneny));
		assertEquals("20231231", WSGenOdpisyUtil.getKodZKalendare(
				WSGenOdpisyUtil.getDatumNejmladsiUzZmenyPred(odpisy, pred, true)));
		assertNull(WSGenOdpisyUtil.getDatumNejmladsiUzZmenyPred(Collections.singleton(odpis(2024, 2000)), pred, true));
	}

	private static Odpis odpis(int rok, double sumZkl) {
		DanOdpis o = new DanOdpis();
		o.setDatVyst(new GregorianCalendar(rok, Calendar.DECEMBER, 31));
		o.setSumZkl(sumZkl);
		return o;
	}
}
