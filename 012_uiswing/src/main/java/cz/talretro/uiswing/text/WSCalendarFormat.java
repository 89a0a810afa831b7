/*
 * Adapts one SimpleDateFormat built from the pattern to java.text.Format, working with Calendar
 * instead of Date. Formatting accepts a Calendar or a java.sql.Timestamp, which is first wrapped
 * in a GregorianCalendar. Parsing turns the parsed Date back into a GregorianCalendar, and the
 * one-argument parse throws when nothing could be read.
 */
package cz.talretro.uiswing.text;

import java.sql.Timestamp;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSCalendarFormat extends Format {
	private static final Logger LOG = LoggerFactory.getLogger(WSCalendarFormat.class);

	private SimpleDateFormat sdf;

	public WSCalendarFormat(String pattern) {
		this.sdf = new SimpleDateFormat(pattern);
	}

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		// Null or unsupported objects give a new empty buffer, not toAppendTo, so text already in
		// toAppendTo is not in that result.
		if (obj == null) {
			LOG.debug("WSCalendarFormat.format() - obj == null");
			return new StringBuffer();
		}

		if (obj instanceof Timestamp) {
			Calendar cal = new GregorianCalendar();
			cal.setTime((Timestamp) obj);
			obj = cal;
		}

		if (!(obj instanceof Calendar)) {
			LOG.debug("WSCalendarFormat.format() - !(obj instanceof Calendar)");
			return new StringBuffer();
		}

		Calendar cal = (Calendar) obj;

		return this.sdf.format(cal.getTime(), toAppendTo, pos);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		// Makes the inherited parseObject(String) return a Calendar, which the calendar documents
		// cast to.
		return parse(source, pos);
	}

	public Calendar parse(String source, ParsePosition pos) {
		LOG.debug("WSCalendarFormat.parse()");

		Date date = this.sdf.parse(source, pos);
		// On failure SimpleDateFormat returns null and leaves the parse index where it was.
		if (date == null) {
			return null;
		}

		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);

		return cal;
	}

	public Calendar parse(String source) throws ParseException {
		ParsePosition parsePosition = new ParsePosition(0);
		Calendar result = parse(source, parsePosition);

		// Only an index still at 0 counts as failure; a matching prefix with trailing text after
		// it is accepted.
		if (parsePosition.getIndex() == 0) {
			throw new ParseException("Unparseable number: \"" + source + '"', parsePosition.getErrorIndex());
		}

		return result;
	}
}
