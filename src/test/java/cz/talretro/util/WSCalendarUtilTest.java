package cz.talretro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class WSCalendarUtilTest {

	private static Calendar cal(int y, int m, int d) {
		return new GregorianCalendar(y, m - 1, d);
	}

	/** Working days count both ends and skip weekends, also across a weekend or two. */
	@Test
	public void workingDaysBetween() {
		// 2024-01-01 is a Monday
		assertEquals(5, WSCalendarUtil.getWorkingDaysBetween(cal(2024, 1, 1), cal(2024, 1, 5)));
		assertEquals(5, WSCalendarUtil.getWorkingDaysBetween(cal(2024, 1, 3), cal(2024, 1, 9)));
		assertEquals(10, WSCalendarUtil.getWorkingDaysBetween(cal(2024, 1, 3), cal(2024, 1, 16)));
		assertEquals(1, WSCalendarUtil.getWorkingDaysBetween(cal(2024, 1, 6), cal(2024, 1, 8)));
		assertEquals(0, WSCalendarUtil.getWorkingDaysBetween(cal(2024, 1, 6), cal(2024, 1, 7)));
	}

	/** Whole months only count once the day is reached; month ends count as whole months. */
	@Test
	public void monthsBetween() {
		assertEquals(0, WSCalendarUtil.getMonthsBetween(LocalDate.of(2024, 1, 15), LocalDate.of(2024, 2, 10)));
		assertEquals(1, WSCalendarUtil.getMonthsBetween(LocalDate.of(2024, 1, 31), LocalDate.of(2024, 2, 29)));
		assertEquals(-1, WSCalendarUtil.getMonthsBetween(LocalDate.of(2024, 3, 10), LocalDate.of(2024, 1, 20)));
		assertEquals(2, WSCalendarUtil.diffCalendars(Calendar.MONTH, cal(2024, 3, 15), cal(2024, 1, 15)));
		assertEquals(-3, WSCalendarUtil.diffCalendars(Calendar.DATE, cal(2024, 1, 1), cal(2024, 1, 4)));
	}

	/** Quarter bounds: the quarter of 31 May ends on 30 June, the previous one on 31 March. */
	@Test
	public void quarterBounds() {
		Calendar end = WSCalendarUtil.getEndOfThisQuarter(cal(2024, 5, 31));
		assertEquals(LocalDate.of(2024, 6, 30), WSCalendarUtil.toLocalDate(end));
		Calendar prev = WSCalendarUtil.getEndOfPreviousQuarter(cal(2024, 5, 31));
		assertEquals(LocalDate.of(2024, 3, 31), WSCalendarUtil.toLocalDate(prev));
		assertEquals(7, WSCalendarUtil.firstMonthOfQuarter(cal(2024, 8, 20)));
		assertEquals(LocalDate.of(2024, 7, 1), WSCalendarUtil.adjustDateToStartOfQuarter(LocalDate.of(2024, 8, 20)));
	}

	/** 31 May moves to the quarter's first month, April, on its last day. */
	@Test
	public void monthToStartOfQuarter() {
		Calendar c = cal(2024, 5, 31);
		WSCalendarUtil.adjustMonthToStartOfQuarter(c);
		assertEquals(LocalDate.of(2024, 4, 30), WSCalendarUtil.toLocalDate(c));
	}

	/** Touching periods overlap; an open bound overlaps everything on its side. */
	@Test
	public void periods() {
		assertTrue(WSCalendarUtil.doesTwoPeriodsOverlap(cal(2024, 1, 1), cal(2024, 1, 5), cal(2024, 1, 5), cal(2024, 1, 9)));
		assertFalse(WSCalendarUtil.doesTwoPeriodsOverlap(cal(2024, 1, 1), cal(2024, 1, 4), cal(2024, 1, 5), cal(2024, 1, 9)));
		assertTrue(WSCalendarUtil.doesTwoPeriodsOverlap(null, null, cal(2024, 1, 5), cal(2024, 1, 9)));
		assertTrue(WSCalendarUtil.isPeriodInPeriod(cal(2024, 2, 1), cal(2024, 2, 29), cal(2024, 1, 1), null));
		assertFalse(WSCalendarUtil.isPeriodInPeriod(null, cal(2024, 2, 29), cal(2024, 1, 1), null));
	}
}
