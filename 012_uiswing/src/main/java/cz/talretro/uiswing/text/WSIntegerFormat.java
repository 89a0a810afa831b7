/*
 * Parses and formats Integer values through a DecimalFormat built from a pattern, adapted to the
 * Format API. Parsing goes through the DecimalFormat first. The result is then checked against the
 * int range and for being a whole value. A blank text maps to null only when the nullable flag is
 * set.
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
public class WSIntegerFormat extends Format {
	private static final Logger LOG = LoggerFactory.getLogger(WSIntegerFormat.class);

	private DecimalFormat df;
	private boolean bNullable;

	public WSIntegerFormat(String pattern) {
		df = new DecimalFormat(pattern);
	}

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		// Any object that is not an Integer, null included, yields a new empty buffer instead of
		// toAppendTo.
		if (obj == null) {
			LOG.debug("format() - obj == null");
			return new StringBuffer();
		}
		if (!(obj instanceof Integer)) {
			LOG.debug("format() - !(obj instanceof Integer)");
			return new StringBuffer();
		}
		int value = (Integer) obj;
		return df.format(value, toAppendTo, pos);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		return parse(source, pos);
	}

	public Integer parse(String source, ParsePosition pos) {
		if (this.isNullable() && (source == null || source.trim().isEmpty()) && pos.getIndex() == 0) {
			pos.setIndex(1);
			return null;
		}
		final Number number = df.parse(source, pos);
		if (number == null) {
			return null;
		}
		final double d = number.doubleValue();
		// The range is checked on the double before intValue is taken, since intValue could
		// otherwise clamp or wrap an out-of-range value.
		if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
			throw new UnknownFormatConversionException("Cislo '" + d + "' je mimo rozsah integeru.");
		}
		final int i = number.intValue();
		// Up to 0.01 of fraction is tolerated. "3.005" gives d - i = 0.005 and returns 3, while
		// "12.5" leaves 0.5 and throws.
		if (Math.abs(d - i) > 0.01) {
			throw new UnknownFormatConversionException("Cislo '" + d + "' musi byt cele cislo.");
		}
		return new Integer(i);
	}

	public Integer parse(final String source) throws ParseException {
		final ParsePosition parsePosition = new ParsePosition(0);
		final Integer result = this.parse(source, parsePosition);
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
