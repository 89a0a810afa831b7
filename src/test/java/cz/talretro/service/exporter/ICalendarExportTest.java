package cz.talretro.service.exporter;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/** Date-time values of the iCalendar export of events and tasks (part 005). */
public class ICalendarExportTest {

	/** Job: an event starting at 10:30 in Prague is written as 09:30 UTC. */
	@Test
	public void localTimeIsWrittenInUtc() {
		Calendar zacatek = new GregorianCalendar(TimeZone.getTimeZone("Europe/Prague"));
		zacatek.clear();
		zacatek.set(2026, Calendar.DECEMBER, 16, 10, 30, 0);

		assertEquals("20261216T093000Z", ICalendarExport.formatDateTime(zacatek));
	}
}
