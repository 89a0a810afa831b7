package cz.talretro.util;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSKodable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.iban4j.Iban;
import org.iban4j.IbanFormatException;
import org.iban4j.InvalidCheckDigitException;
import org.iban4j.UnsupportedCountryException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers for formatting and parsing. Most formatters return "" for null, but a few, such
 * as formatToQuarter and formatNumber, return null.
 */
public final class WSFormatUtil {

	private static final Logger LOG = LoggerFactory.getLogger(WSFormatUtil.class);
	/**
	 * Oddelovac klicu.
	 */
	public static final String BEANKEY_DELIMITER = ";";
	/**
	 * Minimalni pocet desetinnych mist.
	 */
	private static final int MIN_FRACTION_DIGITS = 0;
	/**
	 * Maximalni pocet desetinnych mist.
	 */
	private static final int MAX_FRACTION_DIGITS = 6;

	/** kod jazyka cs */
	public static final String CZ_LANG_CODE = "cs";

	/**
	 * An Instant has no date or time fields of its own, and formatting it without a zone throws
	 * UnsupportedTemporalTypeException. The system zone is read once, when the class loads.
	 */
	private static final DateTimeFormatter DATETIME_SHORT_FORMATTER = DateTimeFormatter
			.ofPattern("dd.MM.yyyy', 'H:mm:ss").withZone(ZoneId.systemDefault());

    /**
     * Static methods only, so the class is never instantiated.
     */
    private WSFormatUtil() {
    }

	/**
	 * Formatuje Calendar na datum ve tvaru 06
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru 06.
	 */
	public static String formatToShortYear(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		// SimpleDateFormat instances are not thread-safe, so every method builds its own. The
		// immutable DateTimeFormatter can be shared as a constant.
		final SimpleDateFormat s = new SimpleDateFormat("yy");
		// The formatter uses the JVM default time zone, not the zone stored in cal. The same holds
		// for every Calendar method that goes through getTime(). "yy" keeps the last two digits,
		// so 2006 gives "06".
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje datum ze zadaneho kalendare na text obsahujici denni a mesicni
	 * udaj
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru 2.3.
	 */
	public static String formatToNoYearDate(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("d.M.");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje datum ze zadaneho kalendare na text bez nulek u jednociferneho
	 * dne a mesice
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru 2.3.2016.
	 */
	public static String formatToShortDateNoZeroes(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("d.M.yyyy");
		return s.format(cal.getTime());
	}

    public static String formatToShortDateNoZeroes(LocalDate ld) {
        if (ld == null) {
            return "";
        }
        return DateTimeFormatter.ofPattern("d.M.yyyy").format(ld);
    }

	/**
	 * Formatuje datum ze zadaneho kalendare na text bez nulek u jednociferneho
	 * dne a mesice, s mezerami
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru 2. 3. 2016.
	 */
	public static String formatToShortDateNoZeroesWithSpaces(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("d. M. yyyy");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje Calendar na datum ve tvaru PP.MM.RRRR.
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru PP.MM.RRRR.
	 */
	public static String formatToShortDate(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("dd.MM.yyyy");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje datum s pouzitim localizace.
	 * @param cal datum
	 * @param locale locala, pokud {@code null}, pouzije se defaultni
	 * @return datumove pole, ve formatu podle kodu localy
	 */
	public static String formatToShortDate(Calendar cal, Locale locale) {
		return formatDate(cal, locale, null);
	}

	/**
	 * Formatuje datum s pouzitim localizace.
	 * @param cal datum
	 * @param locale locala, pokud {@code null}, pouzije se defaultni
	 * @param formatStyle format stylu data
	 * @return datumove pole, ve formatu podle kodu localy
	 */
	public static String formatDate(final Calendar cal, final Locale locale, final FormatStyle formatStyle) {
		if (cal == null) {
			return "";
		}
		if (locale == null) {
			return formatToShortDate(cal);
		}
		// Czech without an explicit style always gets the fixed dd.MM.yyyy form. With a style,
		// Czech uses the localized formatter like any other language.
		if (formatStyle == null && CZ_LANG_CODE.equals(locale.getLanguage())) {  // cestina pro format null pouze v kratkem tvaru
			return formatToShortDate(cal);
		}
		Locale loc = locale;
		if (WSValidationUtil.isBlank(loc.getCountry())) { // je potreba doplnit zeme locale, jinak nebudou spravne texty
			loc = WSConfig.createCorrectLocale(loc.getLanguage());
		}
		final LocalDate ld = WSCalendarUtil.toLocalDate(cal);
		// No style means MEDIUM.
		final DateTimeFormatter f = DateTimeFormatter.ofLocalizedDate(formatStyle == null ? FormatStyle.MEDIUM : formatStyle).withLocale(loc);
		return f.format(ld);
	}

	/**
	 * Formatuje Calendar na datum ve tvaru RRRR-MM-PP.
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru RRRR-MM-PP.
	 */
	public static String formatToShortSqlDate(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje Calendar na datum ve tvaru RRRR-MM-PP.
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru RRRR-MM-PP.
	 */
	public static String formatToShortUrlDate(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje LocalDate na retezec ve tvaru RRRR-MM-PP.
	 * 
	 * @param ld
	 *            LocalDate
	 * @return Datum ve tvaru RRRR-MM-PP.
	 */
	public static String formatToShortUrlDate(final LocalDate ld) {
		if (ld == null) {
			return "";
		}
		return DateTimeFormatter.ofPattern("yyyy-MM-dd").format(ld);
	}

	/**
	 * Formatuje Calendar na datum ve tvaru RRRR-MM-PP HH:MM:SS.mmm.
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru RRRR-MM-PP HH:MM:SS.mmm
	 */
	public static String formatToSqlDateTimeInMilis(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		// HH is zero-padded 24-hour time, unlike the unpadded H in the short forms.
		final SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return s.format(cal.getTime());
	}

	/**
     * Formatovani LocalDateTime casu pomoci ISO_LOCAL_DATE_TIME.
	 * 
	 * @param ldt
	 *            dateTime k formatovani.
	 * @return ISO dateTime string
	 */
	public static String formatToIsoLocalDateTime(LocalDateTime ldt) {
		if (ldt == null) {
			return "";
		}
		return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(ldt);
	}

	/**
	 * Formatuje Calendar na datum ve tvaru RRRR-MM-PP HH:MM.
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru RRRR-MM-PP HH:MM.
	 */
	public static String formatToSqlDateTimeInMinutes(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje Calendar na datum ve tvaru PP.MM.RRRR, H:MM:SS.
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru PP.MM.RRRR, H:mm:ss.
	 */
	public static String formatToShortDateTime(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("dd.MM.yyyy', 'H:mm:ss");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje Calendar na textovou reprezentaci s pouzitim dle locale.
	 * @param cal Datum a cas
	 * @param locale lokalizace, pokud {@code null}, pouzije se defaultni
	 * @return naformatovane datum a cas
	 */
	public static String formatToShortDateTime(final Calendar cal, final Locale locale) {
		if (cal == null) {
			return "";
		}
		if (locale == null) {
			return formatToShortDateTime(cal);
		}
		// Czech always gets the fixed "dd.MM.yyyy, H:mm:ss" form. Other languages get the
		// localized MEDIUM date-time.
		if (CZ_LANG_CODE.equals(locale.getLanguage())) {  // pro cestinu vracime vzdy format kratky
			return formatToShortDateTime(cal);
		}
		Locale loc = locale;
		if (WSValidationUtil.isBlank(loc.getCountry())) { // doplnime zemi, ktera chybi
			loc = WSConfig.createCorrectLocale(loc.getLanguage());
		}

		final LocalDateTime ldt = WSCalendarUtil.toLocalDateTime(cal);
		final DateTimeFormatter f = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withLocale(loc);
		return f.format(ldt);
	}

	/**
	 * Formatuje Date na textovou reprezentaci s pouzitim dle locale.
	 * @param date Date datum a cas
	 * @param locale lokalizace, pokud {@code null}, pouzije se defaultni
	 * @return naformatovane datum a cas
	 */
	public static String formatToShortDateTime(final Date date, final Locale locale) {
		if (date == null) {
			return "";
		}
		// Calendar.getInstance uses the default zone and locale, and the locale is passed on
		// separately.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return formatToShortDateTime(calendar, locale);
	}

	/**
	 * Formatuje Instant na tvar PP.MM.RRRR, H:mm:ss v systemove casove zone.
	 * 
	 * @param instant	  Datum k formatovani.
	 * @return Datum ve tvaru PP.MM.RRRR, H:mm:ss.
	 */
	public static String formatToShortDate(final Instant instant) {
		if (instant == null) {
			return "";
		}
		return DATETIME_SHORT_FORMATTER.format(instant);
	}


	/**
	 * Formatuje Calendar na datum ve tvaru PP.MM.RRRR, H:MM:SS,mmm .
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru PP.MM.RRRR, H:mm:ss,SSS.
	 */
	public static String formatToShortDateTimeInMilis(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		// The milliseconds follow a comma and are always three digits. For example, "02.03.2016,
		// 9:05:07,042".
		final SimpleDateFormat s = new SimpleDateFormat("dd.MM.yyyy', 'H:mm:ss,SSS");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje Calendar na datum ve tvaru PP.MM.RRRR, H:MM:SS .
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru PP.MM.RRRR, H:mm:ss.
	 */
	public static String formatToShortDateTimeInSeconds(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("dd.MM.yyyy', 'H:mm:ss");
		return s.format(cal.getTime());
	}

	/**
	 * Formatuje Calendar na datum ve tvaru PP.MM.RRRR H:MM.
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru PP.MM.RRRR H:mm
	 */
	public static String formatToShortDateTimeInMinutes(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		// Unlike the other short forms, there is no comma between date and time. For example,
		// "02.03.2016 9:05".
		final SimpleDateFormat s = new SimpleDateFormat("dd.MM.yyyy' 'H:mm");
		return s.format(cal.getTime());
	}

	/**
	 * The same form for a Date, such as a timestamp column.
	 */
	public static String formatToShortDateTimeInMinutes(final Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat("dd.MM.yyyy' 'H:mm").format(date);
	}

	/**
	 * Formatuje Calendar na datum ve tvaru yyyy-MM-ddTHH:mm:ss+hh:mm, kde +hh:mm je casove posunuti zony, respektive rozdil od GMT.
	 * 
	 * @param cal
	 *            Datum k formatovani.
	 * @return Datum ve tvaru yyyy-MM-ddTHH:MM:ss+hh:mm .
	 */
	public static String formatToDateTimeInSecondsTz(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		// XXX prints the default zone's offset as "+01:00", or "Z" for UTC.
		final SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
		return s.format(cal.getTime());
	}

	public static String formatToDateTimeInSecondsTz(final ZonedDateTime zdt) {
		if (zdt == null) {
			return "";
		}
		// This form always has three fraction digits, and extra sub-millisecond digits are cut off
		// rather than rounded. For example, 14:05:09.1209 at +01:00 gives
		// "2016-03-02T14:05:09.120+01:00". A zero offset prints as "Z".
		final DateTimeFormatter formatter = new DateTimeFormatterBuilder()
				.appendPattern("yyyy-MM-dd'T'HH:mm:ss")
				.appendFraction(ChronoField.MICRO_OF_SECOND, 3, 3, true)
				.appendOffsetId()
				.toFormatter();

		return formatter.format(zdt);
	}

	/**
	 * Vraci pocet bytu v B, kB, MB nebo GB.
	 * 
	 * @param bytesCount
	 *            Bytu.
	 * @return Pocet bytu v B, kB, MB nebo GB.
	 */
	public static String formatWithByteUnits(final long bytesCount) {
		final NumberFormat numberFormat = getNumberFormat();

		String velikost = numberFormat.format(bytesCount);
		String jednotky = "B";

		// The limits are strict, so exactly 1024 bytes still prints in B, while 1536 bytes prints
		// as 1.5 kB in locale digits. Dividing as double keeps the fraction.
		if (bytesCount > (1024 * (1024 * (double) 1024))) {
			// jsou GB
			double gb = WSMath.round(bytesCount / (1024 * (1024 * (double) 1024)), 2);
			velikost = numberFormat.format(gb);
			jednotky = "GB";
		}
		else {
			if (bytesCount > (1024 * (double) 1024)) {
				// jsou MB
				double mb = WSMath.round(bytesCount / (1024 * (double) 1024), 2);
				velikost = numberFormat.format(mb);
				jednotky = "MB";
			}
			else {
				if (bytesCount > 1024) {
					// jsou kB
					double kb = WSMath.round(bytesCount / (double) 1024, 2);
					velikost = numberFormat.format(kb);
					jednotky = "kB";
				}
			}
		}

		return velikost + " " + jednotky;
	}

    /**
	 * Naformatuje datum do čtvrtletí ve tvaru "YYYY-Qn".
	 * @param cal datum k zpracování v kalendari
	 * @return text v retezci
	*/
	public static String formatToQuarter(final Calendar cal) {
		return formatToQuarter(WSCalendarUtil.toLocalDate(cal));
	}

    /**
	 * Naformatuje datum do čtvrtletí ve tvaru "YYYY-Qn".
	 * @param localDate datum k zpracování
	 * @return text v retezci
	*/
	public static String formatToQuarter(final LocalDate localDate) {
		return formatToQuarter(localDate, "-");
    }

    /**
	 * Naformatuje datum do čtvrtletí s uvedenym oddelovacem ve tvaru "YYYY<sep>Qn".
	 * @param localDate datum k zpracování
	 * @param separator separator
	 * @return text v retezci
	*/
	public static String formatToQuarter(final LocalDate localDate, final String separator) {
		// Null yields null here, not "" as in the date formatters. A null separator means none, so
		// 10 May 2016 gives "2016-Q2" or, without a separator, "2016Q2".
		if (localDate == null) {
			return null;
		}
		final String sep = StringUtils.defaultString(separator);
		return localDate.getYear() + sep + "Q" + localDate.get(IsoFields.QUARTER_OF_YEAR);
    }

	/**
	 * Naformatuje datum do čtvrtletí ve tvaru "YYYYQn".
	 * @param cal datum k zpracování v kalendari
	 * @return text v retezci
	*/
	public static String formatToQuarterNoSep(final Calendar cal) {
		return formatToQuarterNoSep(WSCalendarUtil.toLocalDate(cal));
	}

    /**
	 * Naformatuje datum do čtvrtletí ve tvaru "YYYYQn".
	 * @param localDate datum k zpracování
	 * @return text v retezci
	*/
	public static String formatToQuarterNoSep(final LocalDate localDate) {
		return formatToQuarter(localDate, null);
    }

	/**
	 * Formatuje obdobi na tvar YYYYMM.
	 * 
	 * @param cal
	 *            datum k formatovani
	 * @return datum ve tvaru YYYYMM
	 */
	public static String formatYearMonth(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("yyyyMM");
		return s.format(cal.getTime());
	}

	/**
	 * Zformátovane podle zadaneho formatu.
	 * @param cal vstupní datum ke zformátování
	 * @return datum ve tvaru YYYY/MM
	 */
	public static String formatYearSlashMonth(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		return formatYearSlashMonth(cal.getTime());
	}

	/**
	 * Zformátovane podle zadaneho formatu.
	 * @param date vstupní datum ke zformátování
	 * @return datum ve tvaru YYYY/MM
	 */
	public static String formatYearSlashMonth(final Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy/MM");
		return simpleFormat.format(date);
	}

	/**
	 * Formátuje datum posunuté o zadaný počet měsíců na název měsíce + rok.
	 * 
	 * @param cal datum k formatování
	 * @param monthNumber offset vuci zadanemu datu v mesicich
	 * @param localeCode jazyk a prislušná zeme
	 * @return naformátované datum
	 */
	public static String formatMonthYear(final Calendar cal, final int monthNumber, String localeCode) {
		// The clone keeps the caller's calendar unchanged. Adding months clamps the day, so 31
		// January plus one month gives the last day of February. A null cal throws
		// NullPointerException.
		Calendar newCal = (Calendar)cal.clone();
		newCal.add(Calendar.MONTH, monthNumber);
		// localeCode is used as a language code only, so pass a bare code such as "cs".
		SimpleDateFormat sdf = new SimpleDateFormat("MMMMM yyyy", new Locale(localeCode));
		return sdf.format(newCal.getTime());
	}

	/**
	 * Vrati nazev mesice se zadanym cislem v aktualnim roce.
	 * 
	 * @param monthNumber cislo mesice (0 = leden)
	 * @param localeCode jazyk a prislušná zeme
	 * @return název měsíce
	 */  
	public static String formatMonthYear(final int monthNumber, String localeCode) {
		Calendar newCal = GregorianCalendar.getInstance();
		// The day is set to 1 first so that a lenient calendar on the 29th to 31st does not roll
		// the chosen month into the next one. monthNumber follows Calendar.MONTH, where 0 is
		// January.
		newCal.set(Calendar.DAY_OF_MONTH, 1);
		newCal.set(Calendar.MONTH, monthNumber);
		SimpleDateFormat sdf = new SimpleDateFormat("MMMMM", new Locale(localeCode));
		return sdf.format(newCal.getTime());
	}

	/**
	 * Formatuje datum a cas do formatu pro nazev souboru.
	 * 
	 * @param cal
	 *            datum a cas k formatovani
	 * @return datum a cas ve formatu yyyy-MM-dd-HHmm
	 */
	public static String getDateAndTimeForFileName(final Calendar cal) {
		// The same instant feeds both parts. For example, 2 March 2016 at 14:05 gives
		// "2016-03-02-1405". A null cal throws NullPointerException.
		return MessageFormat.format("{0,date,yyyy-MM-dd}-{1,time,HHmm}", cal.getTime(), cal.getTime());
	}

	/**
	 * Metoda parsuje dodany string ve formátu yyyy-MM-dd.
	 * 
	 * @param dateStr
	 *            datum, který se má parsovat
	 * @return prevedene datum do objektu Calendar, pro {@code null} vstup {@code null}
	 * @throws ParseException
	 *             v pripade problému s parsovanim
	 */
	public static Calendar parseShortUrlDate(final String dateStr) throws ParseException {
		return parseDate(dateStr, "yyyy-MM-dd");
	}

    /**
	 * Parsuje retezec obsahující datum ve tvaru yyyy-MM.
	 * 
	 * @param dateStr
	 * 		   vstupni datum
	 * @return prevedene datum do objektu Calendar
	 * @throws ParseException
	 * 		   v pripade neparsovatelneho datumu
	 */
    public static Calendar parseShortMonthUrlDate(final String dateStr) throws ParseException {
        return parseDate(dateStr, "yyyy-MM");
    }

    /**
     * Null input yields null. SimpleDateFormat is lenient and parse(String) may stop before the
     * end, so "2016-13-01" rolls over into January 2017 and trailing text is ignored.
     */
    private static Calendar parseDate(final String dateStr, String format) throws ParseException {
        if (dateStr == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = sdf.parse(dateStr);
        if (date == null) {
            return null;
        }
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        return cal;
    }

    /**
	 * Parsuje retezec datumu podle zadaných patternu.
	 *
	 * @param dateStr
	 *            datum ktery se ma parsovat
	 * @param formats
	 *            seznam formatu
	 * @return objekt typu Calendar
	 * @throws ParseException
	 *             v pripade neparsovatelneho datumu
	 */
	public static Calendar parseDate(final String dateStr, final String... formats) throws ParseException {
		// DateUtils.parseDate tries the patterns in order and the first match wins. It parses
		// leniently, throws ParseException when no pattern fits, and throws
		// IllegalArgumentException for a null date or pattern array.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtils.parseDate(dateStr, formats));
		return cal;
	}

    /**
	 * Parsuje retezec datum cas podle ISO 8601 s promennou presnosti zlomku sekundy (0 az 6 cislic)
	 * a ZonaId, ktera je typu offset nebo region.
	 *
	 * @param dateStr vstup vstupni retezec
	 * @return prevedene datum a cas do objektu LocalDateTime
	 */
	public static LocalDateTime parseDateTimeVarFraction(final String dateStr) {
        // The fraction has 0 to 6 digits, and the dot may be left out when there are none. The
        // zone, either an offset such as "+01:00" or a region id, is required.
        final DateTimeFormatter formatter = new DateTimeFormatterBuilder()
                .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                .appendFraction(ChronoField.MICRO_OF_SECOND, 0, 6, true)
                .appendZoneId()
                .toFormatter();

        // The zone is parsed but dropped: the local fields are returned as written, with no
        // conversion. Failures throw the unchecked DateTimeParseException.
        return LocalDateTime.parse(dateStr, formatter);
	}

	/**
	 * Joins the numbers in ascending order and writes each run of two or more consecutive values
	 * as "first-last". For example, {1, 2, 3, 4, 7, 8, 13} gives "1-4, 7-8, 13". A null set throws
	 * NullPointerException here.
	 */
	public static String formatInterval(Set<Integer> list) {
		if (list.isEmpty()) {
			return "";
		}

		// Vybaleme vzestupnou sekvenci dvou a vice prvku do intervalu
		list = new TreeSet<>(list);

		String out = "";
		Integer last = null;
		boolean isInterval = false;
		for (Integer act : list) {
			// last + 1 is an int, so act is unboxed and the values are compared numerically rather
			// than as Integer references.
			if (last != null && last + 1 == act) {
				isInterval = true;
			}
			else {
				if (isInterval) {
					// A gap after a run closes the run with its last value and then starts the
					// next group with act, so 1, 2, 3, 5 becomes "1-3, 5".
					out += "-" + last + ", " + act;
					isInterval = false;
				}
				else {
					if (!out.endsWith(", ")){
						if (!out.isEmpty()) {
							out += ", ";
						}
					}
					out += act;
				}
			}
			last = act;
		}
		// Runs are only closed when a gap follows them, so a run that ends at the largest value is
		// closed here.
		if (isInterval) {
			out += "-" + last;
			isInterval = false;
		}
		// Uciznuti posledni carky
		if (out.endsWith(", ")) {
			out = out.substring(0, out.length() - 2);
		}

		return out;
	}

	/**
	 * Vraci format cisel pro vychozi lokalizaci.
	 * 
	 * @return instance NumberFormat
	 */
	public static NumberFormat getNumberFormat() {
		return getNumberFormat(Locale.getDefault());
	}

	/**
	 * Vraci format cisel pro zadanou lokalizaci.
	 * @param locale locale, podle ktere se pouziji symboly
	 * @return instance NumberFormat
	 */
	public static NumberFormat getNumberFormat(Locale locale) {
		// Grouping follows the locale, and zero to six fraction digits are kept with half-even
		// rounding. For example, 1234.5 under Locale.US gives "1,234.5", and 0.1234567 gives
		// "0.123457".
		final NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
		numberFormat.setMinimumFractionDigits(MIN_FRACTION_DIGITS);
		numberFormat.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
		return numberFormat;
	}

	/**
	 * Vytvori number format dle zadaného patternu a dle locale.
	 * @param pattern format cisla
	 * @param languageTag kod locale
	 * @return number format
	 */
	public static NumberFormat getNumberFormat(String pattern, String languageTag) {
		final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.forLanguageTag(languageTag));
		final DecimalFormat df = new DecimalFormat(pattern, symbols);
		df.setParseBigDecimal(true);
		return df;
	}

	/**
	 * Vraci format cisla s pouzitim ceskeho formatu, s oddelovacem tisicu mezerou.
	 *
	 * @return instance NumberFormat
	 */
	public static NumberFormat getCzNumberFormat() {
		final DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.forLanguageTag("cs-CZ"));
		// getDecimalFormatSymbols returns a copy, so the modified symbols take effect only after
		// setDecimalFormatSymbols.
		final DecimalFormatSymbols decimalFormatSymbols = df.getDecimalFormatSymbols();
		decimalFormatSymbols.setGroupingSeparator(' ');
		df.setDecimalFormatSymbols(decimalFormatSymbols);
		// With parse-BigDecimal on, parse returns a BigDecimal instead of Long or Double, so no
		// precision is lost.
		df.setParseBigDecimal(true);
		return df;
	}

	/**
	 * Vraci format cisla s pouzitim ceskeho formatu, s oddelovacem tisicu nbsp.
	 *
	 * @return instance NumberFormat
	 */
	public static NumberFormat getCzNbspNumberFormat() {
		final DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.forLanguageTag("cs-CZ"));
		final DecimalFormatSymbols decimalFormatSymbols = df.getDecimalFormatSymbols();
		decimalFormatSymbols.setGroupingSeparator('\u00A0'); // nezlomitelna mezera
		df.setDecimalFormatSymbols(decimalFormatSymbols);
		df.setParseBigDecimal(true);
		return df;
	}

	/**
	 * Vraci format cisla s pouzitim americkeho formatu.
	 *
	 * @return instance NumberFormat
	 */
	public static NumberFormat getUsNumberFormat() {
		final DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
		df.setParseBigDecimal(true);
		return df;
	}

	/**
	 * Vraci format cisla s pouzitim nemeckeho formatu.
	 *
	 * @return instance NumberFormat
	 */
	public static NumberFormat getGerNumberFormat() {
		final DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMANY);
		df.setParseBigDecimal(true);
		return df;
	}

	/**
	 * Formatuje zadane cislo do formátu "#,###,##0.######" podle aktuální jazykové mutace.
	 * 
	 * @param number
	 *            zadané cislo.
	 * @return formátovane číslo
	 */
	public static String format(final double number) {
		final NumberFormat form = getNumberFormat();
		return form.format(number);
	}

	/**
	 * Prevede cislo na retezec pomoci toString().
	 *
	 * @param number cislo
	 * @return textova podoba cisla, pro {@code null} vraci {@code null}
	 */
	public static String formatNumber(Number number) {
		return number == null ? null : number.toString();
	}

	/**
	 * Formatuje zadane cislo do formátu "#,###,##0.XXX" podle aktuální jazykové mutace.
	 * 
	 * @param number
	 *            zadané cislo.
	 * @param fractionDigits
	 *            pocet desetinnych mist.
	 * @return formátovane číslo
	 */
	public static String format(final double number, final int fractionDigits) {
		return format(number, fractionDigits, fractionDigits);
	}

	/**
	 * Formatuje zadane cislo do formátu "#,###,##0.XXXX" podle aktuální jazykové mutace.
	 * 
	 * @param number
	 *            zadané cislo.
	 * @param minimumFractionDigits
	 *            minimální pocet desetinnych mist.
	 * @param maximumFractionDigits
	 *            maximální pocet desetinnych mist.
	 * @return formátovane číslo
	 */
	public static String format(final double number, final int minimumFractionDigits, final int maximumFractionDigits) {
		return format(Locale.getDefault(), number, minimumFractionDigits, maximumFractionDigits);
	}

	/**
	 * Formatuje desetiny podle dané lokalizace.
	 *
	 * @param locale locale se symboly
	 * @param number hodnota
	 * @param minimumFractionDigits minimálni počet desetinných míst
	 * @param maximumFractionDigits maksimální počet desetinných míst
	 * @return naformatovaný desetinný řetězec
	 */
	public static String format(final Locale locale, final double number, final int minimumFractionDigits, final int maximumFractionDigits) {
		final NumberFormat form = getNumberFormat(locale);
		form.setMinimumFractionDigits(minimumFractionDigits);
		form.setMaximumFractionDigits(maximumFractionDigits);
		return form.format(number);
	}

	/**
	 * Formatuje kurz a to vždy alespoň na 4 desetinná místa.
	 * @param number číslo kurzu
	 * @param localeCode lokalizace
	 * @return naformátovaný kurz
	 */
	public static String formatDualExchangeRate(double number, String localeCode) {
		// The default instance allows three fraction digits, and raising the minimum to 4 lifts
		// the maximum to 4 as well. So 25.123456 prints with exactly four digits, as 25.1235.
		NumberFormat nf = NumberFormat.getInstance(new Locale(localeCode));
		nf.setMinimumFractionDigits(4);
		return nf.format(number);
	}

	/**
	 * Formatuje zadane cislo do formátu "#,###,##0" podle aktuální jazykové mutace.
	 * 
	 * @param number
	 *            zadané cislo.
	 * @return formátovane číslo
	 */
	public static String format(final long number) {
		final NumberFormat form = getNumberFormat();
		return form.format(number);
	}

	/**
	 * Formatuje zadane cislo do formátu "####.XXXX" podle formátu pro SQL.
	 * 
	 * @param number
	 *            zadané cislo.
	 * @param fractionDigits
	 *            pocet desetinnych mist.
	 * @return formátovane číslo
	 */
	public static String formatToSql(final double number, final int fractionDigits) {
		final DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.getDefault());
		sym.setDecimalSeparator('.');
		// The pattern has no grouping, and min and max fraction digits are equal, so 1234.5 with 2
		// gives "1234.50". Half-even rounding makes 0.125 with 2 give "0.12".
		final DecimalFormat df = new DecimalFormat("####.##", sym);
		df.setMinimumFractionDigits(fractionDigits);
		df.setMaximumFractionDigits(fractionDigits);
		return df.format(number);
	}

	/**
	 * Vrati zadane cislo naformatovane pro potreby generovanych XML klauzuli.
	 * 
	 * @param number
	 *            cislo, ktere se formatuje
	 * @param <T> datovy typ
	 * @return naformatovane cislo
	 */
	public static <T extends Number> String formatToXml(final T number) {
		return formatToXml(number, 2, 2);
	}

	/**
	 * Vrati zadane cislo naformatovane pro potreby generovanych XML klauzuli.
	 *
	 * @param number
	 *            cislo, ktere se formatuje
	 * @param minFracDigits minimalni pocet desetinnych cislic
	 * @param maxFracDigits maximalni pocet desetinnych cislic
	 * @param <T> datovy typ
	 * @return naformatovane cislo
	 */
	public static <T extends Number> String formatToXml(final T number, final int minFracDigits, final int maxFracDigits) {
		final DecimalFormatSymbols sym = new DecimalFormatSymbols(Locale.getDefault());
		sym.setDecimalSeparator('.');
		// There is no grouping and the separator is always '.', so with the defaults an integer 3
		// gives "3.00". A null number throws IllegalArgumentException.
		final DecimalFormat df = new DecimalFormat("#.##", sym);
		df.setMinimumFractionDigits(minFracDigits);
		df.setMaximumFractionDigits(maxFracDigits);
		return df.format(number);
	}

	/**
	 * Získá měnový formát dle locale bez symbolu měny.
	 * 
	 * @param locale locale
	 * @return number format pro měnu
	 */
	public static NumberFormat getCurrencyFormat(final Locale locale) {
		return getCurrencyFormat(locale, false);
	}

	/**
	 * Vraci formátovač měny pro výchozí lokalizaci.
	 * 
	 * @param showSymbol
	 *            priznak jestli se ma znak meny zobrazovat
	 * @return instance NumberFormat
	 */
	public static NumberFormat getCurrencyFormat(final boolean showSymbol) {
		return getCurrencyFormat(Locale.getDefault(), showSymbol);
	}

	/**
	 * Vraci formátovač měny zadané lokalizace.
	 * 
	 * @param locale
	 *            definuje jazyk a zemi
	 * @param showSymbol
	 *            priznak jestli se ma znak meny zobrazovat
	 * @return instance NumberFormat
	 */
	public static NumberFormat getCurrencyFormat(final Locale locale, final boolean showSymbol) {
		// Forcing two fraction digits on a currency with no minor unit also raises its maximum to
		// two.
		NumberFormat form = NumberFormat.getCurrencyInstance(locale);
		form.setMinimumFractionDigits(2);

		if (!showSymbol) {
			// pocet mist zadavame stale podle lokalizace, jen nezobrazujeme symbol
			final NumberFormat form2 = getNumberFormat(locale);
			// je potreba nastavit minimalni pocet cislic a pocet desetinych -> ostatni se
			// nastavi automaticky,
			// napr. 22,45.
			form2.setMinimumIntegerDigits(form.getMinimumIntegerDigits());
			form2.setMinimumFractionDigits(form.getMinimumFractionDigits());
			form = form2;
		}

		return form;
	}

	/**
	 * Formatuje cislo jako menu bez symbolu.
	 * 
	 * @param number
	 *            cislo, ktere se formatuje
	 * @return naformatovane cislo
	 */
	public static String formatCurrency(final double number) {
		return formatCurrency(number, false);
	}

	/**
	 * Formatuje cislo jako menu.
	 * 
	 * @param number
	 *            cislo, ktere se formatuje
	 * @param showSymbol
	 *            priznak jestli se ma znak meny zobrazovat
	 * @return naformatovane cislo
	 */
	public static String formatCurrency(final double number, final boolean showSymbol) {
		final NumberFormat form = getCurrencyFormat(showSymbol);
		return form.format(number);
	}

	/**
	 * Formatuje castku jako menu bez symbolu, kladne hodnoty uvozuje znamenkem +.
	 * @param number
	 *            cislo, ktere se formatuje
	 * @return naformatovane cislo
	 */
	public static String formatCurrencyWithPlusSign(final double number) {
		// Only positive values get the +. Negatives keep the formatter's minus sign, and zero has
		// no sign.
		return (number > 0 ? "+" : "") + formatCurrency(number, false);
	}
	
	
	public static String formatCurrencyByValSettings(double cenaMj, WSValueObjectBL voBL, String propertyName, Locale locale) {
		NumberFormat nf = getCurrencyFormat(locale, false);
		WSValSetting valSetting = voBL!=null?voBL.getValidationSetting(propertyName):null;
		// A setting below the minimum of two also lowers the minimum, so with decimal 0 the value
		// 12.5 prints as "12" under half-even rounding. A decimal of -1, no setting, or a null
		// voBL allows up to six digits.
		if (valSetting != null && valSetting.getDecimal() != -1) {
			nf.setMaximumFractionDigits(valSetting.getDecimal());
		} else {
			nf.setMaximumFractionDigits(6);
		}
		return nf.format(cenaMj);
	}

	/**
	 * Vrátí měnu zadané lokalizace, v určitém počtu desetinných míst.
	 * 
	 * @param locale lokalizace
	 * @param number číslo
	 * @param precision počet desetinných míst
	 * @return formátovaná měna v požadované přesnosti
	 */
	public static String formatCurrency(String locale, double number, int precision) {
		// The tag must use hyphens, as in "cs-CZ". An underscore form such as "cs_CZ" is not read
		// as language plus country.
		NumberFormat formatter = getCurrencyFormat(Locale.forLanguageTag(locale), true);
		formatter.setMinimumFractionDigits(precision);
		formatter.setMaximumFractionDigits(precision);
		// The value is rounded by WSMath.round before formatting, so the formatter's own half-even
		// rounding does not decide the last digit.
		return formatter.format(WSMath.round(number, precision));
	}

	/**
	 * Formátuje měnu podle zadané lokalizace.
     * @param locale lokalizace
     * @param number číslo
     * @param showSymbol vratit symbol měny pokud true
	 * @return formátovaná měna
	 */
	public static String formatCurrency(final String locale, double number, boolean showSymbol) {
    	return getCurrencyFormat(Locale.forLanguageTag(locale), showSymbol).format(number);
    }

	/**
	 * Formátuje měnu podle zadané lokalizace.
     * @param locale lokalizace
     * @param number číslo
	 * @return formátovaná měna se symbolem
	 */
	public static String formatCurrency(final String locale, double number) {
        return getCurrencyFormat(Locale.forLanguageTag(locale), true).format(number);
    }

	/**
	 * Formatuje objekt do textové podoby vhodné pro zobrazení uživateli.
	 * 
	 * @param value objekt k formatování, pokud <code>null</code> vraci se prázdný retezec
	 * @return naformátovaný objekt do textové podoby, datum je ve formatu dd.MM.yyyy, H:mm:ss
	 */
	public static String formatToFriendlyText(final Object value) {
		final String text;
		if (value == null) {
			text = "";
		}
		else if (value instanceof Calendar) {
			text = formatToShortDateTime((Calendar)value);
		}
		else {
			text = value.toString();
		}
		return text;
	}

	/**
	 * Vraci zadane cislo zleva doplnene na zadanou delku.
	 * 
	 * @param value
	 *            zadane cislo
	 * @param prefixChar
	 *            znak, kterym se doplnuje zleva
	 * @param length
	 *            celkova delka vystupniho retezce
	 * @return naformatovany retetez
	 */
	public static String formatToString(final int value, final char prefixChar, final int length) {
		return formatToString(Integer.toString(value), length, prefixChar);
	}

	/**
	 * Vraci zadany retezec zleva doplneny na zadanou delku.
	 * 
	 * @param input
	 *            zadany retezec - vstup
	 * @param prefixChar
	 *            znak, kterym se doplnuje zleva
	 * @param length
	 *            celkova delka vystupniho retezce
	 * @return naformatovany retetez
	 */
	public static String formatToString(final String input, final int length, final char prefixChar) {
		// leftPad never truncates. A longer input is returned whole, and a minus sign is padded
		// like any other character, so 7 with '0' and 3 gives "007".
		return StringUtils.leftPad(StringUtils.defaultString(input), length, prefixChar);
	}

	/**
	 * Naformatuje retezec do HTML tag na HTML primitivnim formatu: <a href="http://&lt;link&gt;">&lt;link&gt;</a>.
	 * 
	 * @param link
	 *            vstupni retezec - link
	 * @return naformatovany retetez
	 */
	public static String formatToHtmlLink(final String link) {
		return formatToHtmlLink(link, link);
	}

	/**
	 * Naformatuje retezec do HTML tag na HTML primitivnim formatu: <a href="http://&lt;link&gt;">&lt;link&gt;</a>.
	 * 
	 * @param link
	 *            vstupni retezec - link
	 * @param linkText
	 *            text, ktery se ma zobrazit
	 * @return naformatovany retetez
	 */
	public static String formatToHtmlLink(final String link, final String linkText) {
		if (link == null) {
			throw new IllegalArgumentException("Link could not be null");
		}
		StringBuilder buff = new StringBuilder();
		buff.append("<html><a href=\"http://");
		buff.append(link);
		buff.append("\">");
		buff.append(linkText);
		buff.append("</a></html>");
		return buff.toString();
	}

	/**
	 * Naformatuje text do HTML.
	 * @param text vstupni text
	 * @return naformatovany HTML retezec
	 */
	public static String formatToHtmlText(final String text) {
		StringBuilder buff = new StringBuilder();
		buff.append("<html>");
		buff.append(text);
		buff.append("</html>");
		return buff.toString();
	}

	/**
	 * Naformatuje text do HTML tucne se zadanou velikosti.
	 *
	 * @param text vstupni text
	 * @param size procentualni velikost -> napr. 125 -> 125%
	 * @return naformatovany HTML retezec
	 */
	public static String formatToHtmlText(final String text, final int size) {
		return formatToHtmlText(text, size, null);
	}

	/**
	 * Naformatuje text do HTML tucne se zadanou velikosti a barvou.
	 *
	 * @param text vstupni text
	 * @param size procentualni velikost -> napr. 125 -> 125%
	 * @param color format HTML barvy #ff0000
	 * @return naformatovany HTML retezec
	 */
	public static String formatToHtmlText(final String text, final int size, final String color) {
		return formatTitle(text, size, color).concat("</html>");
	}

	public static String nrToBoldHtml(int num) {
		return num > 0 ? "<b>" + num + "</b>" : "" + num;
	}

	/**
	 * Naformatuje text do HTML s tucnym titulkem a popisem.
	 *
	 * @param title vstupni tucny text
	 * @param description vstupni bezny text
	 * @param size procentualni velikost tucneho textu -> napr. 125 -> 125%
	 * @param color format HTML barvy #ff0000
	 * @return naformatovany HTML retezec
	 */
	public static String formatToHtmlText(final String title, final String description, final int size, final String color) {
		StringBuilder buff = new StringBuilder();
		buff.append(formatTitle(title, size ,color));
		// A null description omits the line break as well as the text.
		if (description != null) {
			buff.append("<br>");
			buff.append(description);
		}
		buff.append("</html>");
		return buff.toString();
	}

	/**
	 * Leaves the html element open. Each caller appends "</html>" itself.
	 */
	private static String formatTitle(final String title, final int size, final String color) {
		StringBuilder buff = new StringBuilder();
		buff.append("<html><b><font style=\"font-size:");
		buff.append(Integer.toString(size));
		buff.append("%");
		if (color != null) {
			buff.append(";color:");
			buff.append(color);
		}
		buff.append("\">");
		buff.append(title);
		buff.append("</font></b>");
		return buff.toString();
	}

	/**
	 * Vraci telefonni cislo jen z cislic, pripadne s uvodnim znakem +.
	 * 
	 * @param telefon
	 *            libovolný vstupní retezec
	 * @return naformatovany GSM retezec
	 */
	public static String formatToGsmTelefon(final String telefon) {
		if (telefon == null) {
			return "";
		}
		StringBuilder outputSb = new StringBuilder();
		for (int i = 0; i < telefon.length(); i++) {
			char znak = telefon.charAt(i);
			// The + is kept only if nothing has been appended yet, so "+420 (603) 123-456" becomes
			// "+420603123456". A + after a digit is dropped. Character.isDigit also accepts
			// non-ASCII Unicode digits.
			if (Character.isDigit(znak) || (znak == '+' && outputSb.length() == 0)) {
				outputSb.append(znak);
			}
		}
		return outputSb.toString();
	}

	/**
	 * String bez posledních length cifer. Length musí být menší než délka number jinak je vraceno null.
	 * 
	 * @param number
	 *            - ke zkráceni
	 * @param length
	 *            - pocet poslednich cifer, ktere se neberou v potaz
	 * @return predcisli nebo null
	 */
	public static String getPredTelefon(final String number, final int length) {
		if (WSValidationUtil.isBlank(number)) {
			return null;
		}

		// The leading + is dropped, so the country code counts as ordinary digits. For example,
		// "+420 603 123 456" with length 9 gives "420".
		String tel = getTelefonniCislice(number);

		// Returns null when nothing would remain, including when length equals the digit count.
		if (tel.length() <= length) {
			return null;
		}

		// to co ma zustat
		return tel.substring(0, tel.length() - length);
	}

	/**
	 * Vrati poslednich length cifer. Pokud length neni mensi nez pocet cifer, vraci vsechny cifry.
	 * 
	 * @param number
	 *            - ke zkráceni
	 * @param length
	 *            - pocet poslednich cifer, ktere jsou zachovany
	 * @return cifry cisla nebo null pro prazdny vstup
	 */
	public static String getTelefon(final String number, final int length) {
		if (WSValidationUtil.isBlank(number)) {
			return null;
		}

		String tel = getTelefonniCislice(number);

		// tel already holds digits only, so pred holds every digit except the last length digits,
		// and the substring keeps exactly those last digits. For example, "+420 603 123 456" with
		// length 9 gives "603123456".
		String pred = getPredTelefon(tel, length);
		if (pred == null) {
			// When there are length digits or fewer, pred is null and all digits are returned.
			return tel;
		}
		
		int offset = tel.contains("/") ? 1 : 0;
		offset += tel.startsWith("+") ? 1 : 0;

		return tel.substring(pred.length() + offset);
	}

	private static String getTelefonniCislice(final String number) {
		String tel = formatToGsmTelefon(number);
		return tel.replace("+", "");
	}

	/**
	 * Formatuje seznam objektu do jednoho retezce, ktere jsou spojeny carkami.
	 * 
	 * @param objects seznam objektu, pokud je objekt implementuje WSKodable, je pouzit kod, jinak friendly text 
	 * @return vystupni retezec, kde carkami jsou spojeny jednotlive vstupy
	 */
	public static String formatToString(Collection<?> objects) {
		if (objects == null) {
			return "";
		}

		StringBuilder buff = new StringBuilder();
		// Null elements are skipped, so no doubled separator appears.
		for (Object obj : objects) {
			if (obj == null) {
				continue;
			}

			if (buff.length() > 0) {
				buff.append(", ");
			}

			if (obj instanceof WSKodable) {
				buff.append(((WSKodable)obj).getKod());
			}
			else {
				buff.append(formatToFriendlyText(obj));
			}

		}
		return buff.toString();
	}

	/**
	 * Formatuje seznam objektu do jednoho retezce SQL literalu v apostrofech, ktere jsou spojeny carkami.
	 * 
	 * @param objects seznam objektu, každý objekt je převeden na string
	 * @return vystupni retezec, kde carkami jsou spojeny jednotlive vstupy
	 */
	public static String formatToSqlString(final Collection<?> objects) {
		if (objects == null) {
			return "";
		}

		StringBuilder buff = new StringBuilder();
		for (Object obj : objects) {
			if (obj == null) {
				continue;
			}

			if (buff.length() > 0) {
				buff.append(", ");
			}
			// apostrofy uvnitr hodnoty se zdvojuji
			buff.append("'").append(String.valueOf(obj).replace("'", "''")).append("'");
		}
		return buff.toString();
	}


	/**
	 * Zkrátí daný text na omezenou délku a to s vložením teček na zkrácené místo.
	 * 
	 * @param text
	 *            zadaný text
	 * @param length
	 *            maximalní delka, do které se má zkrátit
	 * @return zkracený text
	 */
	public static String getShortenStringTo(final String text, final int length) {
		if (text != null) {
			if (text.length() > length) {

				// The result has 2 * (length / 2) + 3 characters, so it can be up to three longer
				// than length. For example, "abcdefghij" with 6 gives "abc...hij", and with 5
				// gives "ab...ij".
				final int half = length / 2;
				final int tLength = text.length();

				StringBuilder buff = new StringBuilder();
				buff.append(text.substring(0, half));
				buff.append("...");
				buff.append(text.substring(tLength - half, tLength));
				return buff.toString();
			}
		}
		return text;
	}

	/**
	 * Parsuje seznam Int prvku ze zadaneho retezce. Seznam prvku je oddelenych carkou. Muze byt dan i v hranatych zavorkach.
	 * 
	 * @param values
	 *            vstupni retezec
	 * @return vraci seznam Integer hodnot
	 * @throws NumberFormatException hazeno v pripade, ze nektera z cifer neni cislice
	 */
	public static List<Integer> parseIntList(final String values) throws NumberFormatException {
		List<Integer> intList = new ArrayList<>();

		Set<String> strList = parseString(values);
		// Dale parsujeme int
		for (String s : strList) {
			// Items were trimmed, so " 1" parses. Any non-numeric item throws
			// NumberFormatException, and the result order follows the set, not the input.
			intList.add(new Integer(s));
		}
		return intList;
	}

	/**
	 * Rozparsuje seznam hodnot oddelenych carkami v seznam stringu.
	 * 
	 * @param values seznam oddelenych carkou, muze byt v hranatych zavorkach
	 * @return unikatni mnozina jednotlivych
	 */
	public static Set<String> parseString(String values) {
		// Only one leading "[" and one trailing "]" are removed. Items are trimmed, blank items
		// are dropped, and duplicates are merged in a HashSet, so input order is lost.
		Set<String> strList = new HashSet<>();

		if (WSValidationUtil.isBlank(values)) {
			return strList;
		}

		// Nejprve odstranime zavorky
		if (values.startsWith("[")) {
			values = values.substring(1);
		}
		if (values.endsWith("]")) {
			values = values.substring(0, values.length() - 1);
		}
		// nyni rozsekame polozky
		for (String s : Arrays.asList(values.split(","))) {
			if (!WSValidationUtil.isBlank(s)) {
				// odriznu whitespaces
				strList.add(s.trim());
			}
		}
		return strList;
	}


	/**
	 * Vytvori z mnoziny retezcu jeden retezec v takove podobe, aby jej bylo mozno jednoduse parsovat jako seznam hodnot. Jednotlive prvky jsou oddeleny carkami.
	 * 
	 * @param values
	 *            sada vstupnich hodnot
	 * @return seznam jako string s oddelovacem carkou
	 */
	public static String joinString(Set<String> values) {
		return joinString(values, ',');
	}

	/**
	 * null elements are written as "null". A null collection throws NullPointerException. For
	 * example, [a, b] with ',' gives "a,b", and an empty collection gives "".
	 */
	public static <T> String joinToString(Collection<T> values, char separator) {
		StringBuilder buff = new StringBuilder();

		for (T s : values) {
			// doplnim oddelovac
			buff.append(s).append(separator);
		}
		// nyni odrizneme prebytecny oddelovac
		if (buff.length() > 0) {
			buff.deleteCharAt(buff.length() - 1);
		}

		return buff.toString();
	}

	/**
	 * Vytvori z mnoziny retezcu jeden retezec v takove podobe, aby jej bylo mozno jednoduse parsovat jako seznam hodnot. Jednotlive prvky jsou oddeleny
	 * zadanym oddelovacem.
	 * 
	 * @param values
	 *            sada vstupnich hodnot
	 * @return seznam jako string s oddelovacem
	 */
	public static String joinString(Collection<String> values, char separator) {
		return joinToString(values, separator);
	}

	/**
	 * Vytvori z mnoziny retezcu jeden retezec v takove podobe, aby jej bylo mozno jednoduse parsovat jako seznam hodnot. Jednotlive prvky jsou oddeleny zadaným separatorem ci oddelovacem.
	 * 
	 * @param values
	 *            sada vstupnich hodnot
	 * @param separator
	 *            separator
	 * @param transformation
	 *            transformace, pokud transformace vrati null, pak se hodnota ignoruje
	 * @return seznam jako string s oddelovacem
	 */
	public static String joinString(Collection<String> values, char separator, Transformation<String, String> transformation) {
		return joinString(values, "" + separator, transformation);
	}

	/**
	 * Vytvori z mnoziny retezcu jeden retezec v takove podobe, aby jej bylo mozno jednoduse parsovat jako seznam hodnot. Jednotlive prvky jsou oddeleny zadaným separatorem ci oddelovacem.
	 * 
	 * @param values
	 *            sada vstupnich hodnot
	 * @param separator
	 *            separator
	 * @param transformation
	 *            transformace, pokud transformace vrati null, pak se hodnota ignoruje
	 * @return seznam jako string s oddelovacem
	 */
	public static String joinString(Collection<String> values, String separator, Transformation<String, String> transformation) {
		// The separator goes only between kept values, so values the transformation turns into
		// null leave no empty slot.
		StringBuilder buff = new StringBuilder();
		for (String s : values) {
			String transformValue = transformation.transform(s);
			if (transformValue != null) {
				if (buff.length() > 0) {
					buff.append(separator);
				}
				buff.append(transformValue);
			}
		}

		return buff.toString();
	}


	/**
	 * Vytvori z mnoziny retezcu jeden retezec v takove podobe, aby jej bylo mozno jednoduse parsovat jako seznam hodnot. Jednotlive prvky jsou oddeleny zadaným separatorem ci oddelovacem. Prazdné
	 * hodnoty se pri joinu ignoruji (blank string).
	 * 
	 * @param separator
	 *            separator
	 * @param values
	 *            sada vstupnich hodnot
	 * @return seznam jako string s oddelovacem
	 */
	public static String joinStringNotBlank(String separator, final String... values) {
		return joinString(Arrays.asList(values), separator, new BlankToNullTransformation());
	}


	/**
	 * Used by joinStringNotBlank so that blank values are dropped from the join.
	 */
	public static class BlankToNullTransformation implements Transformation<String, String> {
		@Override
		public String transform(String str) {
			if (WSValidationUtil.isBlank(str)) {
				return null;
			}
			return str;
		}
	}

	/**
	 * Prida na konec daneho atributu dalsi radek.
	 *
	 * @param s
	 *            aktualni hodnota atributu, null se bere jako prazdny retezec
	 * @param line
	 *            dalsi hodnota, ktera se pripoji, null se bere jako prazdny retezec; pokud jiz existuje nejaky retezec, oddeli se znakem noveho radku
	 * @return spojeny retezec
	 */
	public static String joinLine(String s, String line) {
		s = StringUtils.defaultString(s);
		line = StringUtils.defaultString(line);
		// A blank line is ignored. The newline is added only when s is not blank, so "a" and "b"
		// give "a\nb", while null and "b" give "b".
		if (StringUtils.isNotBlank(line)) {
			if (StringUtils.isNotBlank(s)) {
				s += "\n";
			}
			s += line;
		}

		return s;
	}

	/**
	 * Formatuje obdobi na tvar MM/YYYY.
	 *
	 * @param cal
	 *            datum k formatovani
	 * @return datum ve tvaru MM/YYYY
	 */
	public static String getFormatObdobi(final Calendar cal) {
		if (cal == null) {
			return "";
		}
		final SimpleDateFormat s = new SimpleDateFormat("MM/yyyy");
		return s.format(cal.getTime());
	}

	/**
	 * Vrati splitnuty string podle jednotlivych radek, ktere jdou v max. delce.
	 * @param values vstupni retezec
	 * @param rowLength max delka
	 * @return list jednotlivych retezcu
	 */
	public static List<String> splitIntList(final String values, final int rowLength) {
		// Splits the text into rows of at most rowLength characters, breaking after the last comma
		// inside each window and keeping the comma on the finished row. For example, "1, 2, 3, 4"
		// with 5 gives ["1, 2,", "3, 4"].
		List<String> list = new ArrayList<>();

		if (values == null || rowLength < 1) {
			return list;
		}

		String txt = values;
		int indx = -1;
		while (!txt.isEmpty()) {
			// The test is strict, so a remainder exactly rowLength long is still cut at a comma.
			if (txt.length() < rowLength) {
				// zbytek je kratky
				list.add(txt);
				txt = "";
				continue;
			}
			// The search starts at rowLength - 1, so the comma, and with it the row, stays within
			// rowLength characters.
			indx = txt.lastIndexOf(",", rowLength - 1);
			// A remainder with no comma in the window is added whole and can be longer than
			// rowLength.
			if (indx == -1) {
				// zadny znak vhodny k oddeleni... dam alespon cely zbytek
				list.add(txt);
				txt = "";
				continue;
			}

			// At least indx + 1 characters are removed on each pass, so the loop always ends.
			list.add(txt.substring(0, indx + 1).trim());
			// zbytek pro dalsi radek
			txt = txt.substring(indx + 1).trim();
		}

		return list;
	}

	/**
	 * nahradi ne-ascii znaky vhodnymi ascii odpovidajicimi znaky, napr. ď - d, á - a, ô - o...
	 * 
	 * @param str vstupni retezec
	 * @return retezec bez ne-ascii znaku
	 */
	public static String replaceNonAsciiChars(final String str) {
		// NFD splits a letter such as "ď" into "d" plus a combining mark, and the mark is then
		// removed. Letters with no decomposition, such as "ł" or "ß", disappear entirely.
		return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
	}

	/**
	 * Nahradi vsechny prazdne znaky (mezery, tabulatory, odradkovani, atp.) zadanym znakem.
	 */
	public static String replaceWhiteCharsWithChar(final String str, final char c) {
		StringBuilder outputStr = new StringBuilder();
		// Each whitespace character is replaced one for one, and runs are not collapsed. A null
		// str throws NullPointerException.
		for (int i = 0; i < str.length(); i++) {
			char znak = str.charAt(i);
			if (Character.isWhitespace(znak)) {
				znak = c;
			}

			outputStr.append(znak);
		}
		return outputStr.toString();
	}

	/**
	 * Ponecha zadany pocet znaku na zacatku a konci textu, zbytek nahradi hvezdickami.
	 *
	 * @param str vstupni text
	 * @param keepChars pocet ponechanych znaku na kazde strane
	 * @return anonymizovany text
	 */
	public static String anonymizeString(final String str, final int keepChars) {
		// Text of 2 * keepChars characters or fewer is returned unchanged, because nothing would
		// be left to mask.
		if (str == null || str.length() <= 2 * keepChars) {
			return str;
		}
		// keepChars of zero or less masks every character, because StringUtils.left and right
		// return "" for such counts. For example, "1234567890" with 2 gives "12******90".
		final int cntStars = str.length() - (keepChars > 0 ? 2 * keepChars : 0);

		return StringUtils.left(str, keepChars) + StringUtils.repeat('*', cntStars) + StringUtils.right(str, keepChars);
	}

	/**
	 * Replaces each substring of the source String that matches the given regular pattern with the given replacement.
	 * @param source to be replaced string
	 * @param regex the regular pattern to which this string is to be matched
	 * @param replacement the string to be substituted for each match
	 * @return result String
	 */
	public static String replacePatternSafe(final String source, final String regex, final String replacement) {
		if (source == null) {
			return null;
		}
		return StringUtils.replacePattern(source, regex, replacement);
	}


	/**
	 * Nahradi vsechny znaky, ktere nejsou pismena ani cislice, zadanym znakem.
	 */
	public static String replaceNonLetterOrDigitsCharsWithChar(final String str, final char c) {
		return replaceNonLetterOrDigitChars(str, c);
	}

	/**
	 * Vsechny nonLetterOrDigit znaky zameni zadanym znakem, odstrani jej z kraju a potom deduplikuje.
	 *
	 * @param string vstupni retezec
	 * @param c            znak ktery je pouzity pro dedup
	 * @return normalizovany retezec
	 */
	public static String replaceNonLetterOrDigitsCharsWithCharAndNormalize(final String string, final char c) {
		if (string == null) {
			return null;
		}
		// Replacing, then stripping, then collapsing, in that order, turns "(a)..b" with '-' into
		// "-a---b", then "a---b", then "a-b".
		String result = replaceNonLetterOrDigitChars(string, c);
		// odstranim znaky z krajů
		result = StringUtils.strip(result, String.valueOf(c));
		// deduplikuju
		result = result.replaceAll(Pattern.quote(String.valueOf(c)) + "+", Matcher.quoteReplacement(String.valueOf(c)));
		return result;
	}


	/**
	 * Odstrani vsechny znaky, ktere nejsou pismena ani cislice.
	 */
	public static String removeNonLetterOrDigitChars(final String str) {
		return replaceNonLetterOrDigitChars(str, null);
	}

	/**
	 * A null c removes the characters instead of replacing them. Unicode letters such as "č" count
	 * as letters.
	 */
	public static String replaceNonLetterOrDigitChars(final String str, final Character c) {
		if (str == null) {
			return null;
		}
		StringBuilder outputStr = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char znak = str.charAt(i);

			if (!Character.isLetterOrDigit(znak)) {
				if (c == null) {
					continue;
				}
				znak = c;
			}

			outputStr.append(znak);
		}
		return outputStr.toString();
	}

	public static String replaceNonDigitsCharsWithChar(final String str, final Character c) {
		// Null yields "" here, whereas the letter-or-digit variant returns null.
		if (str == null) {
			return "";
		}
		StringBuilder outputStr = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char znak = str.charAt(i);

			if (!Character.isDigit(znak)) {
				if (c == null) {
					continue;
				}
				znak = c;
			}

			outputStr.append(znak);
		}
		return outputStr.toString();
	}

	/**
	 * Nahradi vsechny znaky, ktere nejsou cislice, zadanym znakem.
	 */
	public static String replaceNonDigitsCharsWithChar(final String str, final char c) {
		return replaceNonDigitsCharsWithChar(str, Character.valueOf(c));
	}

	/**
	 * Nahradí znaky, ktere nejsou alfanumericke ani prazdne, zadanym znakem.
	 */
	public static String replaceNonLetterOrDigitsOrWhiteSpaceCharsWithChar(final String str, final Character c) {
		StringBuilder outputStr = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			Character znak = str.charAt(i);

			// A null c removes the character. Every whitespace character, and a whitespace c, ends
			// up as a plain space, so "a\tb#c" with '_' gives "a b_c".
			if (!Character.isLetterOrDigit(znak) && !Character.isWhitespace(znak)) {
				znak = c;
			}

			if (znak != null) {
				if (Character.isWhitespace(znak)) {
					znak = ' ';
				}
				outputStr.append(znak);
			}
		}
		return outputStr.toString();
	}


	/**
	 * Odstrani vsechny prazdne znaky (mezery, tabulatory, odradkovani, atp.).
	 */
	public static String innerTrim(final String str) {
		StringBuilder out = new StringBuilder();

		// Removes whitespace everywhere, not only at the ends.
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (!Character.isWhitespace(ch)) {
				out.append(ch);
			}
		}

		return out.toString();
	}

	public static String truncate(String value, int maxLength) {
	    if (value != null && value.length() > maxLength) {
			value = value.substring(0, maxLength);
		}
	    return value;
    }


	/**
	 * Without UNICODE_CASE, CASE_INSENSITIVE matches ASCII letters only, so the prefix must be two
	 * Latin letters in either case.
	 */
	private static final Pattern COUNTRY_CODE_PREFIX_REGEX = Pattern.compile("^[A-Z]{2}.*", Pattern.CASE_INSENSITIVE);
	/**
	 * extract VAT id root, remove country code prefix; returns null if the prefix is missing
	 *
	 * @param value VAT id
	 * @return VAT id root or null
	 */
	public static String extractVatIdRoot(String value) {
		// vatIdRoot
		value = removeNonLetterOrDigitChars(value);
		// The separators are removed before the prefix is tested. For example, "CZ 12-345-678"
		// gives root "12345678" and country "CZ", while "12345678" gives null. A null value stays
		// null.
		if (value != null && COUNTRY_CODE_PREFIX_REGEX.matcher(value).matches()) {
			value = value.substring(2);
		} else {
			value = null;
		}
		return value;
	}

	/**
	 * extract VAT id country code prefix in upper case; returns null if the prefix is missing
	 *
	 * @param value VAT id
	 * @return country code or null
	 */
	public static String extractVatIdCountry(String value) {
		// vatId COUNTRY + vatIdRoot
		value = removeNonLetterOrDigitChars(value);
		if (value != null && COUNTRY_CODE_PREFIX_REGEX.matcher(value).matches()) {
			// The prefix is upper-cased, so "cz12345678" yields "CZ".
			value = value.substring(0, 2).toUpperCase();
		} else {
			value = null;
		}
		return value;
	}


	public static boolean isValidIban(final String iban) {
		return extractAccountNumberFromIban(iban) != null;
	}

	public static String extractAccountNumberFromIban(final String ibanStr) {
		final Iban iban = getIbanFromString(ibanStr);
		return iban==null?null:iban.getAccountNumber();
	}
	public static String extractBankCodeFromIban(String ibanStr) {
		final Iban iban = getIbanFromString(ibanStr);
		return iban==null?null:iban.getBankCode();
	}
	public static Iban getIbanFromString(final String ibanStr) {
		if (ibanStr == null || StringUtils.isBlank(ibanStr)) {
			return null;
		}
		// Only spaces are removed, so an IBAN written with other separators such as dashes fails
		// to parse and yields null.
		String str = ibanStr.replace(" ", "");

		try {
			Iban iban = Iban.valueOf(str);
			return iban;
		} catch (IbanFormatException | InvalidCheckDigitException | UnsupportedCountryException e) {
			LOG.debug("Pokus o parsov\u00e1n\u00ed\u00ad IBAN, kter\u00e9 je\u0161t\u011b neum\u00edme: " + str);
			return null;
		}
	}

	public static String formatValue(final Object value) {
		return formatValue(value, null);
	}

	/**
	 * Prints a value in XML Schema lexical form. Calendar becomes xsd:date or xsd:dateTime, Double
	 * is rounded and printed as a decimal, WSIdable becomes its id, and any other type, including
	 * Float and BigDecimal, uses toString.
	 */
	public static String formatValue(final Object value, final WSValSetting valSetting) {
		if(value == null) {
			return "";
		}
		if(value instanceof Calendar) {
			// typ 3 se tiskne jen jako datum
			return valSetting != null && WSValSettingConstants.TYPE_ID_DATE ==  valSetting.getTypeId()
							? DatatypeConverter.printDate((Calendar) value)
							: DatatypeConverter.printDateTime((Calendar) value);
		}
		else if(value instanceof Double) {
			// A decimal setting below zero means no fixed precision, so WSMath.roundFraction
			// decides instead.
			double d = valSetting != null && valSetting.getDecimal() >= 0
							? WSMath.round((Double) value, valSetting.getDecimal())
							: WSMath.roundFraction((Double) value);
			// BigDecimal.valueOf goes through Double.toString, so 0.1 prints as "0.1" rather than
			// its full binary expansion.
			return DatatypeConverter.printDecimal(BigDecimal.valueOf(d));
		}
		else if(value instanceof WSIdable) {
			return Integer.toString(((WSIdable)value).getId());
		}
		else {
			return value.toString();
		}
	}


    /**
	 * Vrati tabulku zadanou timto vstupem jako retezec.
	 *
	 * @param data seznam radku tabulky, vnitrni seznam je pocet bunek daneho radku (sloupcu ktery radek obsahuje)
	 * @param hasHeader priznak, jestli ma byt prvni radek tabulky oddelen (hlavicka), bude oddelena pomlckami
	 * @return textova reprezentace
	 */
	public static String asTable(List<List<String>> data, boolean hasHeader) {
		return String.join("\n", asTableLines(data, hasHeader));
	}

	/**
	 * Vrati radky tabulky ve tvaru seznamu retezcu. Radky zachovavaji formatovani tzn. sloupec ma vzdy stejnou delku.
	 *
	 * @param data seznam radku tabulky, vnitrni seznam je pocet bunek daneho radku (sloupcu ktery radek obsahuje)
	 * @param hasHeader priznak, jestli ma byt prvni radek tabulky oddelen (hlavicka), bude oddelena pomlckami
	 * @return seznam vracenych textovych radku
	 */
	public static List<String> asTableLines(List<List<String>> data, boolean hasHeader) {
		return asTableLines(data, hasHeader, " | ");
	}

	/**
	 * Returns a padded text table: null rows become empty rows, null or empty cells become "", and
	 * short rows are padded to the widest row.
	 */
	public static List<String> asTableLines(List<List<String>> data, boolean hasHeader, String columnDelimiter) {
	    // Null input, an empty list, or a list whose rows are all null or empty yields an empty
	    // immutable list.
	    if (data == null || data.isEmpty() || data.stream().allMatch(line -> line == null || line.isEmpty())) {
	        return Collections.emptyList();
        }
		// normalize null objects
		data = data.stream().map(line -> {
			if (line == null) {
				return new ArrayList<String>();
			}
			return line.stream().map(token -> StringUtils.isEmpty(token) ? "" : token).collect(Collectors.toList());
		}).collect(Collectors.toList());
		// normalize missing tokens
		int maxTokens = data.stream().mapToInt(List::size).max().orElse(0);
		// After this step every row has exactly maxTokens cells, and the width and padding loops
		// below rely on that.
		data.forEach(line -> {
			if (line.size() < maxTokens) {
				for (int i = line.size(); i < maxTokens; i++) {
					line.add("");
				}
			}
		});
		// get max widths
		int[] tokenLengths = new int[maxTokens];
		// data.get(0).size() equals maxTokens here because of the padding above.
		for (int tokenId = 0; tokenId < data.get(0).size(); tokenId++) {
			int finalId = tokenId;
			tokenLengths[tokenId] = data.stream().mapToInt(line -> StringUtils.length(line.get(finalId))).max().orElse(0);
		}
		// make lines
		List<List<String>> lines = new ArrayList<>();
		for (List<String> dataLine : data) {
			List<String> newLine = new ArrayList<>();
			for (int tokenId = 0; tokenId < dataLine.size(); tokenId++) {
				// Every cell is right-padded, including the last column, so lines can end in
				// spaces. For example, [["a","bb"],["ccc"]] gives "a   | bb" and "ccc |   ".
				newLine.add(StringUtils.rightPad(dataLine.get(tokenId), tokenLengths[tokenId]));
			}
			lines.add(newLine);
		}
		// join tokens
		List<String> linesMerged = lines.stream().map(line -> String.join(columnDelimiter, line)).collect(Collectors.toList());
		// The dash line is as long as the merged first row and is inserted directly after it.
		if (hasHeader) {
			// add separation line
			linesMerged.add(1, StringUtils.repeat("-", linesMerged.get(0).length()));
        }
		return linesMerged;
	}

	public static String createCisloDomu(String cPopisne, String cOrientacni) {
		// Null parts are left out, but empty strings are not, so "123" and "4" give "123/4", while
		// "" and "4" give "/4".
		String result = Stream.of(cPopisne, cOrientacni).filter(Objects::nonNull).collect(Collectors.joining("/"));
		return result.isEmpty() ? "" : result;
	}

	/**
	 * Test metoda.
	 * 
	 * @param args
	 *            the args
	 */
	public static void main(String[] args) {
		// formaty cisel pro vsechny dostupne lokalizace
		FormatExamples.printAllLocalesFormats();

		System.out.println("\n===============================================\n");

		// format meny pro vychozi lokalizaci
		FormatExamples.testUserCurrencyFormatWhenLocaleCs();

		// sada
		SortedSet<Integer> set = new TreeSet<>(Arrays.asList(1, 2, 3, 4, // 1-4
				7, 8, // 7-8
				10, 11, // 10-11
				13, // 13
				15, 16, 17, 19)); // 15-17, 19
		System.out.println(":" + formatInterval(set) + ":");
		// 1-4, 7-8, 10-11, 13, 15-17, 19

		set = new TreeSet<>(Arrays.asList(1, 3, 4, // 3-4
				7, 8, 9, 10, 11, // 7-11
				13, // 13
				15, 16, 17)); // 15-17
		System.out.println(":" + formatInterval(set) + ":");
		// 1, 3-4, 7-11, 13, 15-17

	}

	/**
	 * Ukazkove hodnoty pro demonstraci.
	 */
	private static class FormatExamples {
		/**
		 * Prints the number, integer, currency and percent formats of every locale that has a
		 * country, then parses each result back. Parse failures are not printed.
		 */
		private static void printAllLocalesFormats() {
			Currency cur;
			Locale[] locales = NumberFormat.getAvailableLocales();
			double myNumber = -1234.5;
			NumberFormat form;
			for (int j = 0; j < 4; ++j) {
				System.out.println("FORMAT");
				for (int i = 0; i < locales.length; ++i) {
					if (locales[i].getCountry().length() == 0) {
						continue; // Skip language-only locales
					}
					System.out.print(locales[i].getDisplayName());
					System.out.print(" (" + locales[i].getLanguage() + ")");
					switch (j) {
					case 0:
						form = NumberFormat.getInstance(locales[i]);
						break;
					case 1:
						form = NumberFormat.getIntegerInstance(locales[i]);
						break;
					case 2:
						form = NumberFormat.getCurrencyInstance(locales[i]);
						cur = form.getCurrency();
						// Print currency code and default fraction digits.
						System.out.print(" (" + "code=" + cur.getCurrencyCode() + " symbol=" + cur.getSymbol() + " defFraDig=" + cur.getDefaultFractionDigits() + ") ");
						break;
					default:
						form = NumberFormat.getPercentInstance(locales[i]);
						break;
					}
					if (form instanceof DecimalFormat) {
						System.out.print(": " + ((DecimalFormat) form).toLocalizedPattern());
					}
					System.out.print(" -> " + form.format(myNumber));
					try {
						System.out.println(" -> " + form.parse(form.format(myNumber)));
					}
					catch (ParseException e) {
					}
				}
			}
		}

		private static void testUserCurrencyFormatWhenLocaleCs() {
			double myNumber = -1234.5;
			NumberFormat form;
			form = NumberFormat.getCurrencyInstance(Locale.getDefault());
			System.out.print("CurrencyPattern-1" + " (minFraDigits=" + form.getMinimumFractionDigits() + "): " + ((DecimalFormat) form).toLocalizedPattern());
			System.out.println(" -> " + form.format(myNumber));

			form = WSFormatUtil.getCurrencyFormat(Locale.getDefault());
			System.out.print("CurrencyPattern-2" + " (minFraDigits=" + form.getMinimumFractionDigits() + "): " + ((DecimalFormat) form).toLocalizedPattern());
			System.out.println(" -> " + form.format(myNumber));
		}
	}
}
