/*
 * Lists the dated versions of the REGZEC format and picks the one in effect now, which is the
 * newest version whose start date has already been reached.
 */
package cz.talretro.reports;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

public enum CsszRegzecVersion {

	/**
	 * Month 0 is January in GregorianCalendar, so this version starts on the first day of its
	 * year.
	 */
	V_2026_1_0("version1",  new GregorianCalendar(2026, 0, 1));
	
	private final Calendar startDate;
	private final String version;
	
	private CsszRegzecVersion(String verze, Calendar startDate) {
		this.version = verze;
		this.startDate = startDate;
	}
	
	/**
	 * Vrací seznam verzí od nejnovější k nejstarší.
	 */
	public static List<CsszRegzecVersion> getFromNewest() {
		// Sorts by start time in milliseconds, then reverses the order so that later starts come
		// first.
		return Arrays.stream(values())
				.sorted(Comparator.comparing(CsszRegzecVersion::getStartDate, Comparator.comparingLong(Calendar::getTimeInMillis)).reversed())
				.collect(Collectors.toList());
	}
	
	public static CsszRegzecVersion getCurrent() {
		Calendar now = Calendar.getInstance();
		// The first version not starting after now is returned. If the current time is before
		// every start date, no version qualifies and an IllegalStateException is thrown.
		return getFromNewest().stream().filter( version -> !version.getStartDate().after(now)).findFirst().orElseThrow(() -> new IllegalStateException("No valid version found"));
	}
	
	public String getVersion() {
		return version;
	}

	public Calendar getStartDate() {
		return startDate;
	}
	
}
