/*
 * Parses and formats Long values through a DecimalFormat built from a pattern, following the
 * Format contract. Parsing converts the DecimalFormat result to long only after a range check and
 * a whole-number check. A blank text gives null only when the nullable flag is set.
 */
package cz.talretro.uiswing.text;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.UnknownFormatConversionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class WSLongFormat extends Format {
	private static final Logger LOG = LoggerFactory.getLogger(WSIntegerFormat.class);

	private DecimalFormat df;
	private boolean bNullable;

	public WSLongFormat(String pattern) {
		df = new DecimalFormat(pattern);
	}

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		if (obj == null) {
			LOG.debug("format() - obj == null");
			return new StringBuffer();
		}
		if (!(obj instanceof Long)) {
			LOG.debug("format() - !(obj instanceof Integer)");
			return new StringBuffer();
		}
		long value = (Long) obj;
		return df.format(value, toAppendTo, pos);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		return parse(source, pos);
	}

	public Long parse(String source, ParsePosition pos) {
		// With nullable set, a null or blank text at index 0 returns null and moves the index to
		// 1. parse(String) then treats it as success instead of throwing ParseException.
		if (this.isNullable() && (source == null || source.trim().isEmpty()) && pos.getIndex() == 0) {
			pos.setIndex(1);
			return null;
		}
		Number number = df.parse(source, pos);
		if (number == null) {
			return null;
		}
		double d = number.doubleValue();
		// The range is checked on the double before longValue is taken.
		if (d < Long.MIN_VALUE || d > Long.MAX_VALUE) {
			throw new UnknownFormatConversionException("Cislo '" + d + "' je mimo rozsah integeru.");
		}
		long i = number.longValue();
		// A fraction above 0.01 is rejected. "2.5" throws, while "7.004" leaves 0.004 and is
		// accepted as 7.
		if (Math.abs(d - i) > 0.01) {
			throw new UnknownFormatConversionException("Cislo '" + d + "' musi byt cele cislo.");
		}
		return new Long(i);
	}

	public Long parse(final String source) throws ParseException {
		final ParsePosition parsePosition = new ParsePosition(0);
		final Long result = this.parse(source, parsePosition);
		if (parsePosition.getIndex() == 0) {
			throw new ParseException("Unparseable number: \"" + source + "\"", parsePosition.getErrorIndex());
		}
		return result;
	}

	public boolean isNullable() {
		return bNullable;
	}

	public void setNullable(boolean bNullable) {
		this.bNullable = bNullable;
	}

}
