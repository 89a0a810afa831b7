package cz.talretro.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Trida obsahující často používané metody pro počítání s datem (Calendary)
 *
 *
 */
public final class WSCalendarUtil {

	private static final String KOD_FORMAT = "yyyyMMdd";

	private static final long MILLIS_IN_SECOND = 1000;
	private static final long MILLIS_IN_MINUTE = MILLIS_IN_SECOND * 60;
	private static final long MILLIS_IN_HOUR = MILLIS_IN_MINUTE * 60;
	private static final long MILLIS_IN_DAY = MILLIS_IN_HOUR * 24;

	private WSCalendarUtil() {
	}

	/**
	 * Aktuální čas; při bCutTime bez hodin a nize
	 *
	 * @param bCutTime
	 * @return
	 */
	public static Calendar getActualCalendar(boolean bCutTime) {
		Calendar cal = new GregorianCalendar();
		if (bCutTime) {
			// This constructor gives midnight with zero milliseconds in the default zone, which is
			// what cutting the time means throughout this class.
			return new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		} else {
			return cal;
		}
	}


	/**
	 * Cas na time-pointu bez hodin a nize
	 *
	 * @return
	 */
	public static Calendar getActualCalendar() {
		return getActualCalendar(true);
	}

	/**
	 * Aktuální čas na time-pointu včetně hodin, minut, sec, aj
	 *
	 * @return
	 */
	public static Calendar getActualCalendarTime() {
		return getActualCalendar(false);
	}

	/**
	 * Aktuální čas na time-pointu včetně hodin minut (bez sekund a nanosekund)
	 *
	 * @return
	 */
	public static Calendar getActualCalendarTimeInMinutes() {

		Calendar cal = getActualCalendarTime();
		// Seconds are dropped, and this constructor leaves milliseconds at zero.
		cal = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
			cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0);

		return cal;
	}


	/**
	 * Pricte n dni k aktualnimu dni a vrati Date jako vysledek.
	 *
	 * @param offsetDays
	 * @return
	 */
	public static Date getRelativeDate(int offsetDays) {
		return getRelativeCalendar(offsetDays).getTime();
	}

	/**
	 * Pricte n dni k aktualnimu dni a vrátil Calendar jako vysledek
	 *
	 * @param offsetDays
	 * @return
	 */
	public static Calendar getRelativeCalendar(int offsetDays) {
		Calendar today = WSCalendarUtil.getActualCalendar();
		// Starts from today at midnight. Adding to DAY_OF_MONTH rolls over month and year
		// boundaries, and negative offsets go back.
		today.add(Calendar.DAY_OF_MONTH, offsetDays);
		return today;
	}

	/**
	 * Pricte n dni k zadanemu Calendar a vrátil Calendar jako vysledek
	 *
	 * @param offsetDays
	 * @return
	 */
	public static Calendar getRelativeCalendar(Calendar from, int offsetDays) {
		Calendar cal = (Calendar) from.clone();
		cal.add(Calendar.DAY_OF_MONTH, offsetDays);
		return cal;
	}

	public static Calendar getRelativeCalendarMonth(Calendar from, int offsetMonths) {
		Calendar cal = (Calendar) from.clone();
		cal.add(Calendar.MONTH, offsetMonths);
		return cal;
	}

	public static Calendar getRelativeCalendarYear(Calendar from, int offsetYears) {
		Calendar cal = (Calendar) from.clone();
		cal.add(Calendar.YEAR, offsetYears);
		return cal;
	}

	/**
	 * Z kalendare extrahuje konec minuleho dne
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfPreviousDay(Calendar cal) {

		Calendar output = (Calendar) cal.clone();

		output.add(Calendar.DAY_OF_MONTH, -1);

		return getEndOfThisDay(output);

	}

	/**
	 * Z kalendare extrahuje konec daneho dne
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfThisDay(Calendar cal) {
		Calendar output = (Calendar) cal.clone();
		// Hour, minute and second are raised to 23:59:59 on a clone; the caller's calendar is not
		// changed.
		output.set(Calendar.HOUR_OF_DAY, output.getActualMaximum(Calendar.HOUR_OF_DAY));
		output.set(Calendar.MINUTE, output.getActualMaximum(Calendar.MINUTE));
		output.set(Calendar.SECOND, output.getActualMaximum(Calendar.SECOND));
		return output;
	}

	/**
	 * Z kalendare extrahuje konec minuleho tydne (nedele)
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfPreviousWeek(Calendar cal) {

		Calendar output = (Calendar) cal.clone();

		// Steps back one week, then to that week's Monday, then forward to Sunday. Wednesday the
		// 10th goes to Wednesday the 3rd, then Monday the 1st, and ends on Sunday the 7th. Weeks
		// run Monday to Sunday whatever the calendar's first day of week is.
		output.add(Calendar.WEEK_OF_YEAR, -1);

		while (output.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			output.add(Calendar.DAY_OF_MONTH, -1);
		}

		return getEndOfThisWeek(output);

	}

	/**
	 * Z kalendare extrahuje konec tydne (nedele)
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfThisWeek(Calendar cal) {

		Calendar output = (Calendar) cal.clone();

		// A Sunday input stays on that same day; any other day moves forward to the next Sunday.
		while (output.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
			output.add(Calendar.DAY_OF_MONTH, 1);
		}

		return getEndOfThisDay(output);

	}

	/**
	 * Z kalendare extrahuje konec minuleho mesice
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfPreviousMonth(Calendar cal) {

		Calendar output = (Calendar) cal.clone();

		output.add(Calendar.MONTH, -1);

		return getEndOfThisMonth(output);

	}

	/**
	 * Z kalendare extrahuje konec daneho mesice
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfThisMonth(Calendar cal) {

		Calendar output = (Calendar) cal.clone();

		output.set(Calendar.DAY_OF_MONTH, output.getActualMaximum(Calendar.DAY_OF_MONTH));

		return getEndOfThisDay(output);

	}

	/**
	 * Z kalendare extrahuje konec minuleho kvartalu
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfPreviousQuarter(Calendar cal) {

		Calendar output = (Calendar) cal.clone();

		// posun na mesic v minulem kvartalu
		output.add(Calendar.MONTH, -3);

		// Three months back always lands in the previous quarter. add clamps the day, so 31 May
		// 2024 becomes 29 Feb and the result is the end of 31 March.
		return getEndOfThisQuarter(output);

	}

	/**
	 * Z kalendare extrahuje konec daneho kvartalu
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfThisQuarter(Calendar cal) {

		// MONTH is 0-based, so May (4) is quarter 2, and that quarter's last month is 2*3 - 1 = 5,
		// June.
		int quarter = (cal.get(Calendar.MONTH) / 3) + 1;

		Calendar output = (Calendar) cal.clone();
		// The day is set to 1 before the month. Otherwise 31 May would become "31 June" and roll
		// into July before the month end is applied.
		output.set(Calendar.DAY_OF_MONTH, 1);
		output.set(Calendar.MONTH, (quarter * 3) - 1);

		return getEndOfThisMonth(output);

	}

	/**
	 * Z kalendare extrahuje konec minuleho roku
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfPreviousYear(Calendar cal) {

		Calendar output = (Calendar) cal.clone();

		output.add(Calendar.YEAR, -1);

		return getEndOfThisYear(output);

	}

	/**
	 * Z kalendare extrahuje konec daneho roku -- konkretni den
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfThisYear(Calendar cal) {

		Calendar output = (Calendar) cal.clone();

		// getActualMaximum(MONTH) is December (11). The day is set after the month, so it becomes
		// December's maximum, 31.
		output.set(Calendar.MONTH, output.getActualMaximum(Calendar.MONTH));
		output.set(Calendar.DAY_OF_MONTH, output.getActualMaximum(Calendar.DAY_OF_MONTH));

		return getEndOfThisDay(output);
	}

	/**
	 * Z kalendare extrahuje konec nasledujiciho mesice
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getEndOfNextMonth(Calendar cal) {
		Calendar output = (Calendar) cal.clone();
		// add clamps the day, so 31 January lands in February before the day is raised to that
		// month's last day.
		output.add(Calendar.MONTH, 1);

		output.set(Calendar.DATE, output.getActualMaximum(Calendar.DATE));

		return getEndOfThisDay(output);
	}

	/**
	 * Z kalendare extrahuje zacatek nasledujiciho mesice
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getStartOfNextMonth(Calendar cal) {
		Calendar output = (Calendar) cal.clone();
		// The month is added first and only then is the day set to 1, so a 31st cannot overflow
		// into the month after next.
		output.add(Calendar.MONTH, 1);
		output.set(Calendar.DATE, output.getActualMinimum(Calendar.DATE));
		output.set(Calendar.HOUR_OF_DAY, output.getActualMinimum(Calendar.HOUR_OF_DAY));
		output.set(Calendar.MINUTE, output.getActualMinimum(Calendar.MINUTE));
		output.set(Calendar.SECOND, output.getActualMinimum(Calendar.SECOND));
		output.set(Calendar.MILLISECOND, output.getActualMinimum(Calendar.MILLISECOND));

		return output;
	}


	public static Calendar getStartOfThisMonth(Calendar cal) {
		Calendar output = (Calendar) cal.clone();
		output.set(Calendar.DAY_OF_MONTH, 1);
		return getStartOfThisDay(output);
	}

	/**
	 * Vrátí stejný kalendář nastavený na nejzačatek dne
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getStartOfThisDay(Calendar cal) {
		Calendar output = (Calendar) cal.clone();
		output.set(Calendar.HOUR_OF_DAY, output.getActualMinimum(Calendar.HOUR_OF_DAY));
		output.set(Calendar.MINUTE, output.getActualMinimum(Calendar.MINUTE));
		output.set(Calendar.SECOND, output.getActualMinimum(Calendar.SECOND));
		output.set(Calendar.MILLISECOND, output.getActualMinimum(Calendar.MILLISECOND));
		return output;
	}

	/**
	 * Vrátí stejný kalendář nastavený na nejzačátek roku
	 *
	 * @param cal
	 * @return
	 */
	public static Calendar getStartOfThisYear(Calendar cal) {
		Calendar output = (Calendar) cal.clone();
		output.set(Calendar.MONTH, output.getActualMinimum(Calendar.MONTH));
		output.set(Calendar.DAY_OF_MONTH, output.getActualMinimum(Calendar.DAY_OF_MONTH));
		return getStartOfThisDay(output);
	}

	/**
	 * Počet working days mezi 2ma kalendari
	 *
	 * @param cal1
	 * @param cal2
	 * @return
	 */
	public static int getWorkingDaysBetween(Calendar cal1, Calendar cal2) {
		// Both ends become dates in the JVM default zone, so time of day is ignored. Both ends
		// count inclusively, so Monday to Friday of one week returns 5.
		LocalDate start = LocalDateTime.ofInstant(cal1.toInstant(), ZoneId.systemDefault()).toLocalDate();
		LocalDate end = LocalDateTime.ofInstant(cal2.toInstant(), ZoneId.systemDefault()).toLocalDate();

		Predicate<LocalDate> isWeekend = date -> date.getDayOfWeek().getValue() > 5;

		// Víkendové hranice se posunou na nejbližší pracovní den uvnitř intervalu
		if (isWeekend.test(start)) {
			start = start.with(TemporalAdjusters.next(DayOfWeek.MONDAY));
		}
		if (isWeekend.test(end)) {
			end = end.with(TemporalAdjusters.previous(DayOfWeek.FRIDAY));
		}

		// A span inside one weekend (a Saturday to the next day) ends with start on Monday, after
		// end on Friday, and gives 0. Any cal1 later than cal2 also gives 0.
		if (start.isAfter(end)) {
			return 0;
		}

		// ChronoUnit.WEEKS counts only whole weeks. When the end weekday comes before the start
		// weekday, the span wraps over a weekend, so one more week is added. Example: Wednesday to
		// the following Tuesday gives 0 weeks, raised to 1, then 1*5 + 2 - 3 + 1 = 5 (Wed, Thu,
		// Fri, Mon, Tue).
		long weeks = ChronoUnit.WEEKS.between(start, end);
		if (start.getDayOfWeek().getValue() > end.getDayOfWeek().getValue()) {
			weeks += 1;
		}
		return (int) ((weeks * 5) + end.getDayOfWeek().getValue() - start.getDayOfWeek().getValue() + 1);
	}

	/**
	 * Počet kalendářních dnů mezi datumy.
	 *
	 * @param cal1 první kalendář
	 * @param cal2 druhý kalendář
	 *
	 * @return početr dnů mezi datumy
	 */
	public static long getDaysBetween(Calendar cal1, Calendar cal2) {
		return getDaysBetween(toLocalDate(cal1), toLocalDate(cal2));
	}

	/**
	 * Počet kalendářních dnů mezi datumy.
	 *
	 * @param ld1 první datum
	 * @param ld2 druhé datum
	 *
	 * @return početr dnů mezi datumy
	 */
	public static long getDaysBetween(LocalDate ld1, LocalDate ld2) {
		return ChronoUnit.DAYS.between(ld1, ld2);
	}

	/**
	 * Počet kalendářních měsíců mezi datumy.
	 *
	 * @param cal1 první kalendrář
	 * @param cal2 druhý kalendář
	 *
	 * @return početr měsíců mezi datumy
	 */
	public static long getMonthsBetween(Calendar cal1, Calendar cal2) {
		return getMonthsBetween(toLocalDate(cal1), toLocalDate(cal2));
	}

	/**
	 * Počet kalendářních měsíců mezi datumy.
	 *
	 * @param ld1 první datum
	 * @param ld2 druhé datum
	 *
	 * @return početr měsíců mezi datumy
	 */
	public static long getMonthsBetween(LocalDate ld1, LocalDate ld2) {
		YearMonth from = YearMonth.from(ld1);
		YearMonth to = YearMonth.from(ld2);

		// Two dates in the same month always give 0, whatever their days.
		if (from.compareTo(to) == 0) {
			return 0L;
		}

		long mesicu = ChronoUnit.MONTHS.between(from, to);

		int denLd1 = ld1.getDayOfMonth();
		int denLd2 = ld2.getDayOfMonth();

		// The count drops by one when the later date has not reached the earlier date's day of
		// month. The exception is when both dates are the last day of their month, so month ends
		// count as whole months. Examples: 15 Jan to 10 Feb gives 0, 31 Jan to 29 Feb 2024 gives
		// 1, and 10 Mar to 20 Jan gives -1.
		if (denLd1 != ld1.lengthOfMonth() || denLd2 != ld2.lengthOfMonth()) {
			if (mesicu < 0 && denLd1 < denLd2) {
				return mesicu + 1;
			}
			if (mesicu > 0 && denLd1 > denLd2) {
				return mesicu - 1;
			}
		}
		return mesicu;
	}

	/**
	 * Rozdíl dvou kalendářů ve zvoleném poli.
	 *
	 * @param field specifikacce rozdilu
	 * @param cal1  prvni cal
	 * @param cal2  druhy cal
	 * @return rozdil <b>cal1 - cal2</b> ve vybranem fieldu
	 */
	public static long diffCalendars(int field, Calendar cal1, Calendar cal2) {
		long diff;

		long diffMillis = cal1.getTimeInMillis() - cal2.getTimeInMillis();

		switch (field) {
			case Calendar.ERA:
			case Calendar.YEAR:
			case Calendar.WEEK_OF_YEAR:
			case Calendar.WEEK_OF_MONTH:
				throw new UnsupportedOperationException("Not supported for given field");
			case Calendar.MONTH:
				// The arguments are swapped so the month and day branches also yield cal1 - cal2.
				// These two branches compare calendar dates and ignore time of day. The hour,
				// minute and second branches divide elapsed milliseconds, truncating toward zero:
				// 90 minutes gives 1 hour, and -90 minutes gives -1.
				diff = getMonthsBetween(cal2, cal1);
				break;
			case Calendar.DATE:
			case Calendar.DAY_OF_YEAR:
			case Calendar.DAY_OF_WEEK:
			case Calendar.DAY_OF_WEEK_IN_MONTH:
				diff = getDaysBetween(cal2, cal1);
				break;
			case Calendar.AM_PM:
				throw new UnsupportedOperationException("Not supported for given field");
			case Calendar.HOUR:
			case Calendar.HOUR_OF_DAY:
				diff = diffMillis / MILLIS_IN_HOUR;
				break;
			case Calendar.MINUTE:
				diff = diffMillis / MILLIS_IN_MINUTE;
				break;
			case Calendar.SECOND:
				diff = diffMillis / MILLIS_IN_SECOND;
				break;
			case Calendar.MILLISECOND:
				diff = diffMillis;
				break;
			case Calendar.ZONE_OFFSET:
			case Calendar.DST_OFFSET:
				throw new UnsupportedOperationException("Not supported for given field");
			default:
				throw new UnsupportedOperationException("Not supported for given field");
		}
		return diff;
	}

	/**
	 * Vrátí datum jako kód ve formátu YYYYMMDD.
	 *
	 * @param cal Kalendář, ze kterého se přebírá datum.
	 * @return Datum ve formátu YYYYMMDD
	 */
	public static String getKodFromCalendar(Calendar cal) {
		if (cal == null) {
			return null;
		}
		// SimpleDateFormat formats in the JVM default zone, not the calendar's own zone. 5 March
		// 2024 gives "20240305".
		SimpleDateFormat format = new SimpleDateFormat(KOD_FORMAT);
		return format.format(cal.getTime());
	}

	/**
	 * Vrátí Calendar, ze zadaného Stringu, při kterém se předpokládá konkrétní formát data
	 *
	 * @param str       Datum ve formátu daném formatterem
	 * @param formatter přirazený formatter (kvůli zrychlení nevytvořeno v metode přímo)
	 * @return Calendar z daného stringu
	 * @throws ParseException když selže parsování
	 */
	public static Calendar getCalendarFromString(String str, DateFormat formatter) throws ParseException {
		if (str == null) {
			return null;
		}
		// Odstraneni nezalomitelnych mezer
		str = str.replace('\u00A0', ' ');
		// setTime overwrites these constructor fields entirely; they only fix the calendar type
		// and zone. A null string returns null, and an unparsable one throws ParseException.
		Calendar cal = new GregorianCalendar(0, 0, 0, 0, 0, 0);
		cal.setTime(formatter.parse(str));
		return cal;
	}

	/**
	 * Vrátí Calendar, ze zadaného Stringu, při kterém se předpokládá konkrétní formát data
	 *
	 * @param str Datum ve formátu daném vzorem formatter
	 * @return Calendar z daného stringu
	 * @throws ParseException když selže parsování
	 */
	public static Calendar getCalendarFromString(String str, String formatter) throws ParseException {
		// A new SimpleDateFormat is made per call. The DateFormat overload leaves sharing to the
		// caller, and DateFormat is not synchronized.
		return getCalendarFromString(str, new SimpleDateFormat(formatter));
	}

	/**
	 * Pro danné datum nastaví měsíc na ten, kteý je zacátkem kvartalu
	 *
	 * @param cal metoda pracujici s kalendarem
	 */
	public static void adjustMonthToStartOfQuarter(Calendar cal) {
		// Changes the argument in place. The 0-based month becomes the first of its quarter, for
		// example August (7) to July (6), and the day is kept, clamped to that month's length.
		cal.add(Calendar.MONTH, -(cal.get(Calendar.MONTH) % 3));
	}

	/**
	 * Pro danné datum vrací zacátek kvartalu
	 *
	 * @param cal Vstupní datum
	 * @return Datum zacátku kvartalu pro daný vstup
	 */
	public static Calendar adjustDateToStartOfQuarter(Calendar cal) {

		LocalDate ld = toLocalDate(cal);

		LocalDate start = adjustDateToStartOfQuarter(ld);

		// The month is converted back to 0-based, and the result is midnight in the default zone.
		return new GregorianCalendar(start.getYear(), start.getMonth().getValue() - 1, start.getDayOfMonth());
	}

	/**
	 * Pro zadané datum vrací zacátek kvartálu
	 *
	 * @param ld vstupní datum
	 * @return datum zacátku kvartálu pro daný vstup
	 */
	public static LocalDate adjustDateToStartOfQuarter(LocalDate ld) {
		// Year is kept; 20 August gives 1 July.
		return ld.with(IsoFields.DAY_OF_QUARTER, 1L);
	}


	/**
	 * Funkce převeze kalendář do LocalDate a vrátí, jaký je to kvartal
	 *
	 * @param cal Vstupní datum
	 * @return Kvartál pro vstupní datum
	 */
	public static int computeQuarter(Calendar cal) {
		LocalDate ld = toLocalDate(cal);
		return ld.get(IsoFields.QUARTER_OF_YEAR);
	}

	/**
	 * Vrátí první měsíc (1-12) kvartálu, do kterého patří datum
	 *
	 * @param cal Vstupní datum
	 * @return první měsíc kvartálu pro vstupní datum
	 */
	public static int firstMonthOfQuarter(Calendar cal) {
		// The result is 1-based: quarter 3 gives 3*3 - 3 + 1 = 7, July.
		return ((computeQuarter(cal) * 3) - 3) + 1;
	}

	/**
	 * Jsou 2 data ve stejný den?
	 *
	 * @param cal1 první datum
	 * @param cal2 druhé datum
	 * @return obě data ve stejný den
	 */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		// DateUtils.isSameDay compares era, year and day of year as each calendar reads them, and
		// throws IllegalArgumentException on null.
		return DateUtils.isSameDay(cal1, cal2);
	}

	/**
	 * Obě data null nebo jsou zároveň v jeden den?
	 *
	 * @param cal1 první datum
	 * @param cal2 druhé datum
	 * @return obě data null nebo jsou ve stejný den
	 */
	public static boolean isBothNullOrIsSameDate(Calendar cal1, Calendar cal2) {
		if (cal1 == null && cal2 == null) {
			return true;
		} else if (cal1 == null || cal2 == null) { // xor
			return false;
		} else {
			return isSameDay(cal1, cal2);
		}
	}

	/**
	 * Je 2. datum po nebo ve stejný den jako 1. ?
	 *
	 * @param cal1 první datum
	 * @param cal2 druhé datum
	 * @return 2. datum po nebo ve stejný den jako 1. ?
	 */
	public static boolean isAfterOrSameDay(Calendar cal1, Calendar cal2) {
		// Argument order matters: true when cal2 is later than cal1 or on the same day. Null is
		// not accepted.
		return cal2.after(cal1) || DateUtils.isSameDay(cal1, cal2);
	}

	/**
	 * Vrátí větší z datumů.
	 *
	 * @param cal1 první datum
	 * @param cal2 druhé datum
	 * @return Vrátí větší z datumů (null se ignoruje)
	 */
	public static Calendar max(Calendar cal1, Calendar cal2) {
		if (cal1 == null) {
			return cal2;
		}
		if (cal2 == null) {
			return cal1;
		}

		// On equal instants cal2 is returned.
		return cal1.after(cal2) ? cal1 : cal2;
	}

	/**
	 * Vrátí menší z datumů.
	 *
	 * @param cal1 první datum
	 * @param cal2 druhé datum
	 * @return Vrátí menší z datumů (null se ignoruje)
	 */
	public static Calendar min(Calendar cal1, Calendar cal2) {
		if (cal1 == null) {
			return cal2;
		}
		if (cal2 == null) {
			return cal1;
		}

		// On equal instants cal2 is returned.
		return cal1.before(cal2) ? cal1 : cal2;
	}

	/**
	 * Je datum po nebo toho dne?
	 *
	 * @param cal2 kalendář, který je testován
	 * @return datum po nebo toho dne?
	 */
	public static boolean isAfterOrToday(Calendar cal2) {
		Calendar cal1 = WSCalendarUtil.getActualCalendar();
		// cal1 is today at midnight, so any later time today is already after it; isSameDay adds
		// only the exact midnight instant.
		return cal2.after(cal1) || DateUtils.isSameDay(cal1, cal2);
	}

	/**
	 * Je 2. datum před nebo ve stejný den jako 1. ?
	 *
	 * @param cal1 první datum
	 * @param cal2 druhé datum
	 * @return 2. datum před nebo ve stejný den jako 1. ?
	 */
	public static boolean isBeforeOrSameDay(Calendar cal1, Calendar cal2) {
		return cal2.before(cal1) || DateUtils.isSameDay(cal1, cal2);
	}

	/**
	 * Je datum mezi (včetně) zadaných hranic?
	 *
	 * @param cal  kalendář, který je testován
	 * @param from spodní hranice (včetně)
	 * @param to   horní hranice (včetně)
	 * @return je .. mezi .. a .. ?
	 */
	public static boolean isBetween(Calendar cal, Calendar from, Calendar to) {

		// Any null argument gives false. The comparison uses the full instant, not just the date.
		if (cal == null || from == null || to == null)
			return false;

		return !cal.before(from) && !cal.after(to);
	}

	/**
	 * Je datum (nejednoznacná hodnota) mezi
	 *
	 * @param date
	 * @param from
	 * @param to
	 * @return Je datum (nejednoznacná hodnota) mezi zadanym spodní a vrchní hranicí (včetně)
	 */
	public static boolean isBetweenNullable(Calendar date, Calendar from, Calendar to) {
		if (date == null) {
			return true;
		}

		// A null date counts as inside. A null bound is open, and both bounds are inclusive.
		return !(from != null && from.after(date))
			&& !(to != null && to.before(date));
	}

	/**
	 * Rovnost (null safe) dvou datumů.
	 *
	 * @param cal1 1. kalendář
	 * @param cal2 2. kalendář
	 * @return obě data jsou stejně datum nebo jsou obě null
	 */
	public static boolean eq(Calendar cal1, Calendar cal2) {
		// compareTo compares instants only, so the same moment in two zones counts as equal.
		return cal1 == null && cal2 == null
			|| cal1 != null && cal2 != null
			&& cal1.compareTo(cal2) == 0;
	}

	/**
	 * Je timestamp pozdějí než nyní?
	 *
	 * @param timeInMillis časová značka
	 * @return je časová značka pozdějí než nyní?
	 */
	public static boolean isAfterNow(long timeInMillis) {
		return Instant.ofEpochMilli(timeInMillis).isAfter(Instant.now());
	}

	/**
	 * Konvertuje objekt Date na Calendar.
	 *
	 * @param date datum, který má být konvertován
	 * @return převedené datum
	 */
	public static Calendar toCalendar(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		return cal;
	}

	/**
	 * Konvertuje objekt LocalDate na Calendar. Nutno mít na paměti, že Calendar pracuje s měsíci 0-11
	 *
	 * @param date datum, který má být konvertován
	 * @return převedené datum bez časové složky
	 */
	public static Calendar toCalendar(LocalDate date) {
		if (date == null) {
			return null;
		}
		// The month is made 0-based, and the result is midnight in the default zone.
		return new GregorianCalendar(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
	}

	/**
	 * Konvertuje objekt LocalDateTime na Calendar.
	 *
	 * @param dateTime s kompletním datem a časem, který má být konvertován
	 * @return převedené datum včetně zóny
	 */
	public static Calendar toCalendar(LocalDateTime dateTime) {
		if (dateTime == null) {
			return null;
		}
		// ZonedDateTime.of moves a local time that falls in a DST gap forward by the length of the
		// gap.
		return GregorianCalendar.from(ZonedDateTime.of(dateTime, ZoneId.systemDefault()));
	}

	/**
	 * Převede datum/čas v UTC zóně na stejné datum/čas v lokální zóně
	 *
	 * @param ldt vstupní datum/čas v UTC zóně
	 * @return stejné datum/čas v lokální zóně
	 */
	public static LocalDateTime utcToLocalDateTime(LocalDateTime ldt) {
		// The value is read as UTC and shifted to the JVM default zone, so 10:00 becomes 11:00
		// where that zone is UTC+1.
		return ldt.atZone(ZoneOffset.UTC)
			.withZoneSameInstant(ZoneId.systemDefault())
			.toLocalDateTime();
	}

	/**
	 * Formátuje datum do stringu podle 'xs:dateTime'
	 *
	 * @param date datum, které má být zformátované.
	 * @return datum naformátované a převedené do stringu
	 */
	public static String formatToXml(Date date) {
		return formatToXml(date, false);
	}

	/**
	 * Formátuje datum do stringu podle 'xs:dateTime'
	 *
	 * @param date              datum, které má být zformátované.
	 * @param emptyStringIfNull příznak jestli má při vstupním date == null výstupem být empty nebo nil value
	 * @return datum naformátované a převedené do stringu
	 */
	public static String formatToXml(Date date, boolean emptyStringIfNull) {
		return formatToXml(toCalendar(date), emptyStringIfNull);
	}


	/**
	 * Formátuje datum do stringu podle 'xs:dateTime'
	 *
	 * @param calendar datum, které má být zformátované.
	 * @return datum naformátované a převedené do stringu
	 */
	public static String formatToXml(Calendar calendar) {
		return formatToXml(calendar, false);
	}

	/**
	 * Formátuje datum do stringu podle 'xs:dateTime'
	 *
	 * @param calendar          calendar - datum, které má být zformátované.
	 * @param emptyStringIfNull příznak jestli má při vstupním calendar == null výstupem být empty nebo nil value
	 * @return datum naformátované a převedené do stringu
	 */
	public static String formatToXml(Calendar calendar, boolean emptyStringIfNull) {
		if (calendar == null) {
			// Null gives null unless an empty string is requested.
			return emptyStringIfNull ? "" : null;
		}
		// The output carries the calendar's zone offset.
		return DatatypeConverter.printDateTime(calendar);
	}

	/**
	 * Konvertuje objekt Calendar na LocalDate. Bere v potaz problem s hodnotami MONTH
	 *
	 * @param cal   datum, který má být konvertován
	 * @return převedené datum bez časové složky
	 */
	public static LocalDate toLocalDate(Calendar cal) {
		if (cal == null) {
			return null;
		}
		// Fields are read in the calendar's own zone, whereas getWorkingDaysBetween converts
		// through the JVM default zone. The two can differ by a day near midnight.
		return LocalDate.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Konvertuje objekt Calendar na LocalDateTime. Bere v potaz problem s hodnotami MONTH
	 *
	 * @param cal datum, který má být konvertován
	 * @return převedené datum včetně časové složky
	 */
	public static LocalDateTime toLocalDateTime(Calendar cal) {
		if (cal == null) {
			return null;
		}
		return LocalDateTime.of(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
			cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND) * 1_000_000);
	}

	public static boolean doesTwoPeriodsOverlap(
		Calendar aStart, Calendar aEnd,
		Calendar bStart, Calendar bEnd) {

		// A null bound is open-ended, and touching ends count as overlap. So 1-5 Jan and 5-9 Jan
		// overlap.
		return (aEnd == null || bStart == null || aEnd.equals(bStart) || aEnd.after(bStart)) &&
			(aStart == null || bEnd == null || aStart.equals(bEnd) || aStart.before(bEnd));

	}

	public static boolean isPeriodInPeriod(Calendar childStart, Calendar childEnd, Calendar parentStart, Calendar parentEnd) {
		// A missing child bound is unbounded, so it fits only where the parent bound is also
		// missing. A missing parent bound accepts any child bound, and equal bounds count as
		// inside.
		if (((childStart == null) && (parentStart != null)) || ((childEnd == null) && (parentEnd != null))) {
			return false;
		}
		return (childStart == null || parentStart == null || !parentStart.after(childStart)) &&
			(null == childEnd || parentEnd == null || !parentEnd.before(childEnd));
	}

	public static LocalDate parseLocalDate(String dateStr) {
		return parseLocalDate(dateStr, () -> null);
	}

	public static LocalDate parseLocalDate(String dateStr, Supplier<LocalDate> defaultIfBlank) {
		// Null, empty and whitespace-only strings all go to the supplier. Anything else must be
		// ISO yyyy-MM-dd, or DateTimeParseException is thrown.
		return StringUtils.isBlank(dateStr)
			? defaultIfBlank.get()
			: LocalDate.parse(dateStr);
	}

	public static YearMonth toYearMonth(Calendar date) {
		// A null date is not accepted.
		return YearMonth.from(toLocalDate(date));
	}

	/**
	 * Rozdíl mezi měsíci bez ohledu na den v daném měsíci
	 *
	 * @param dateFrom
	 * @param dateTo
	 * @return
	 */
	public static long diffYearMonth(Calendar dateFrom, Calendar dateTo) {
		// Days are ignored: 31 January to 1 February gives 1, and 1 to 31 January gives 0.
		return ChronoUnit.MONTHS.between(WSCalendarUtil.toYearMonth(dateFrom), WSCalendarUtil.toYearMonth(dateTo));
	}

	/**
	 * Kdyz je datum v vikendu posunu na první následující pracovní den
	 *
	 * @param datum
	 */
	public static void skipWeekend(Calendar datum) {
		int denVTydnu = datum.get(Calendar.DAY_OF_WEEK);

		// Changes the argument in place. Saturday moves 2 days and Sunday 1 day, both landing on
		// Monday; weekdays are untouched.
		if (denVTydnu == Calendar.SATURDAY) {
			datum.add(Calendar.DAY_OF_YEAR, 2);
		} else if (denVTydnu == Calendar.SUNDAY) {
			datum.add(Calendar.DAY_OF_YEAR, 1);
		}
	}

	public static boolean isYearDifferent(Calendar date1, Calendar date2) {
		if (date1 != null && date2 != null) {
			return date1.get(Calendar.YEAR) != date2.get(Calendar.YEAR);
		}
		// Exactly one null counts as different; two nulls do not.
		return (date1 != null || date2 != null);
	}


}
