/*
 * Adapts a DecimalFormat built from the given pattern to the Format API for Double values. format
 * writes only Double objects. The parse methods return a Double or null. When the nullable flag is
 * set, a blank text at position zero parses to null instead of failing. The String overload then
 * uses the moved ParsePosition to tell that case apart from a real failure.
 */
package cz.talretro.uiswing.text;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class WSDoubleFormat extends Format {
	private static final Logger LOG = LoggerFactory.getLogger(WSDoubleFormat.class);

	private DecimalFormat df;
	private boolean bNullable;

	public WSDoubleFormat(String pattern) {
		df = new DecimalFormat(pattern);
	}

	public DecimalFormat getDecimalFormat() {
		return df;
	}

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		// A null or non-Double object yields a new empty buffer, and toAppendTo is left unchanged.
		if (obj == null) {
			LOG.debug("format() - obj == null");
			return new StringBuffer();
		}
		if (!(obj instanceof Double)) {
			LOG.debug("format() - !(obj instanceof Double)");
			return new StringBuffer();
		}
		double value = (Double) obj;
		return df.format(value, toAppendTo, pos);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		return parse(source, pos);
	}

	public Double parse(String source, ParsePosition pos) {
		// Moving the index to 1 marks the blank input as consumed, so parse(String) returns null
		// instead of throwing.
		if (this.isNullable() && (source == null || source.trim().isEmpty()) && pos.getIndex() == 0) {
			pos.setIndex(1);
			return null;
		}
		Number number = df.parse(source, pos);
		if (number == null) {
			return null;
		}
		double d = number.doubleValue();
		return new Double(d);
	}

	public Double parse(final String source) throws ParseException {
		final ParsePosition parsePosition = new ParsePosition(0);
		final Double result = this.parse(source, parsePosition);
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
