/*
 * Lists the form versions with the day each takes effect. The version in force now is found by
 * scanning them from the latest start date backwards.
 */
package cz.talretro.reports;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

public enum CsszOznameniONastupuVersion {

    V_2009("2009.1", new GregorianCalendar(1989, 0, 1)),
    V_2022_1_1("1.1", new GregorianCalendar(2022, 3, 1)),
    V_2022_1_2("1.2", new GregorianCalendar(2024, 0, 1)),
    V_2022_1_3("1.3", new GregorianCalendar(2024, 6, 1))
    ;

    private final String version;
    private final Calendar startDate;

    /**
     * Sorts by start date in descending order instead of relying on declaration order, so a new
     * constant's position in the list does not matter.
     */
    public static List<CsszOznameniONastupuVersion> getFromNewest() {
        return Arrays.stream(CsszOznameniONastupuVersion.values())
            .sorted(Comparator.comparing(CsszOznameniONastupuVersion::getStartDate)
                .reversed())
            .collect(Collectors.toList());
    }

    /**
     * Returns the newest version whose start is not after now. The exception can only arise when
     * the clock is earlier than every start date, and V_2009 has the earliest start date.
     */
    public static CsszOznameniONastupuVersion getCurrent() {
        // vyber uplne prvni verzi, jejiz datum zacatku je dnesnim datem (nebo dnes uz zacala) nebo v minulosti
        Calendar now = Calendar.getInstance();
        return getFromNewest().stream()
            .filter(v -> ! v.getStartDate().after(now))
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No valid version found"));
    }

    private CsszOznameniONastupuVersion(String version, Calendar startDate) {
        this.version = version;
        this.startDate = startDate;
    }

    public String getVersion() {
        return version;
    }

    public Calendar getStartDate() {
        return startDate;
    }
}
