package cz.talretro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers for decimal arithmetic. Rounding of doubles goes through BigDecimal, first
 * trimmed to DEFAULT_ROUNDON_DIGITS (6) places, so binary noise below the sixth decimal never
 * decides a result.
 */
public final class WSMath {

	private static final Logger LOG = LoggerFactory.getLogger(WSMath.class);
	
	//
	// bit operations
	// bit counting is from right to left
	//	
	public static final int BIT_00 = 0x00000001;
	public static final int BIT_01 = 0x00000002;
	public static final int BIT_02 = 0x00000004;
	public static final int BIT_03 = 0x00000008;
	public static final int BIT_04 = 0x00000010;
	public static final int BIT_05 = 0x00000020;
	public static final int BIT_06 = 0x00000040;
	public static final int BIT_07 = 0x00000080;
	public static final int BIT_08 = 0x00000100;
	public static final int BIT_09 = 0x00000200;
	public static final int BIT_10 = 0x00000400;
	public static final int BIT_11 = 0x00000800;
	public static final int BIT_12 = 0x00001000;
	public static final int BIT_13 = 0x00002000;
	public static final int BIT_14 = 0x00004000;
	public static final int BIT_15 = 0x00008000;
	public static final int BIT_16 = 0x00010000;
	public static final int BIT_17 = 0x00020000;
	public static final int BIT_18 = 0x00040000;
	public static final int BIT_19 = 0x00080000;
	public static final int BIT_20 = 0x00100000;
	public static final int BIT_21 = 0x00200000;
	public static final int BIT_22 = 0x00400000;
	public static final int BIT_23 = 0x00800000;
	public static final int BIT_24 = 0x01000000;
	public static final int BIT_25 = 0x02000000;
	public static final int BIT_26 = 0x04000000;
	public static final int BIT_27 = 0x08000000;
	public static final int BIT_28 = 0x10000000;
	public static final int BIT_29 = 0x20000000;
	public static final int BIT_30 = 0x40000000;
	public static final int BIT_31 = 0x80000000;
	
	public static final int BIT_00_03 = 0x0000000f;
	public static final int BIT_04_07 = 0x000000f0;
	public static final int BIT_08_11 = 0x00000f00;
	public static final int BIT_12_15 = 0x0000f000;
	public static final int BIT_16_19 = 0x000f0000;
	public static final int BIT_20_23 = 0x00f00000;
	public static final int BIT_24_27 = 0x0f000000;
	public static final int BIT_28_31 = 0xf0000000;

	public static final int BIT_00_07 = 0x000000ff;
	public static final int BIT_08_15 = 0x0000ff00;
	public static final int BIT_16_23 = 0x00ff0000;
	public static final int BIT_24_31 = 0xff000000;
	
	public static final int BIT_NONE_MASK = 0x00000000;
	public static final int BIT_ALL_MASK  = 0xffffffff;
	
	//
	// math
	//
	public static final BigDecimal BD_0_000_001 = new BigDecimal("0.000001");
	public static final BigDecimal BD_0_001 = new BigDecimal("0.001");
	public static final BigDecimal BD_0_01  = new BigDecimal("0.01");
	public static final BigDecimal BD_0_05  = new BigDecimal("0.05");
	public static final BigDecimal BD_0_1   = new BigDecimal("0.1");
	public static final BigDecimal BD_0_5   = new BigDecimal("0.5");
	public static final BigDecimal BD_1     = new BigDecimal("1");
	public static final BigDecimal BD_5     = new BigDecimal("5");
	public static final BigDecimal BD_10    = new BigDecimal("10");
	public static final BigDecimal BD_100   = new BigDecimal("100");
	public static final BigDecimal BD_1000  = new BigDecimal("1000");

	public static final int DEFAULT_PRECISION = 19;
	
	public static final int AMOUNT_ROUNDON_DIGITS       = 2;
	public static final int DEFAULT_ROUNDON_DIGITS      = 6;
	public static final int MAX_PRECISION_ROUNDON_DIGITS = 20;

	private WSMath() {
		super();
	}

	//
	// ROUNDING
	//

	public static double round(double value) throws NumberFormatException
	{
		// Rounds twice, first to six places and then to whole numbers, both HALF_UP: 2.4999996
		// becomes 2.500000 and then 3. NaN or infinity throws NumberFormatException.
		return round(convertToBigDecimal(value), 0).doubleValue();
	}

	@Deprecated
	private static double round0(double value)
	{
		return Math.round(value);
	}
	
	public static double round(double value, int digits) throws NumberFormatException
	{
		return round(convertToBigDecimal(value), digits).doubleValue();
	}

	/**
	 * Null in, null out. Negative digits round left of the point: 125 with digits -1 gives 1.3E+2,
	 * i.e. 130.
	 */
	public static BigDecimal round(BigDecimal bd, int digits) {
		if (bd == null) {
			return null;
		}
		// The result always has exactly digits as its scale, so 1.5 with digits 2 becomes 1.50.
		// equals() sees it as different from 1.5; compareTo() does not.
		return bd.setScale(digits, RoundingMode.HALF_UP);	
	}

	public static double roundAmount(double value) {
		return round(value, AMOUNT_ROUNDON_DIGITS);
	}

	public static BigDecimal roundAmount(BigDecimal bd) {
		return round(bd, AMOUNT_ROUNDON_DIGITS);
	}
	
	/**
	 * Unlike roundAmount(BigDecimal), null input throws NullPointerException here.
	 */
	public static double roundAmountDbl(BigDecimal bd) {
		return roundAmount(bd).doubleValue();
	}

	@Deprecated
	private static double round0(double value, int digits)
	{
		return round(value, digits, true);
	}
	
	/**
	 * Round with given precision.
	 * If it is 0 or negative then do normal rounding.
	 * If it is positive then step the computation into rounding
	 * with multiplied value and "divide" precision
	 * then we try to correct the case that 0.0600 should
	 * round to 0.06 (not 0.1) and similar
	 * @param value
	 * @param digits
	 * @param bRoundFraction
	 * @return
	 */
	@Deprecated
	private static double round(double value, int digits, boolean bRoundFraction)
	{
		// k is 10 to the power of the absolute value of digits. Positive digits scale the value up
		// before rounding; zero or negative digits scale it down.
		double k = 1.0;
		double result;
		if (digits > 0)
		{
			for (int i = 0; i < digits; i++)
			{
				k *= 10.0;
			}
			if (bRoundFraction) {
				double tmp = roundFraction0(value * k);
				result = round0(tmp) / k;
				result = roundFraction0(result);
			} else {
				result = round0(value * k) / k;
			}
		}
		else
		{
			for (int i = 0; i > digits; i--)
			{
				k *= 10.0;
			}
			if (bRoundFraction) {
				double tmp = roundFraction0(value / k);
				result = round0(tmp) * k;
				result = roundFraction0(result);
			} else {
				result = round0(value / k) * k;
			}
		}
		return result;
	}

	/**
	 * Rounds toward zero, not toward negative infinity: -2.7 gives -2. The six-place trim comes
	 * first, so 2.9999996 gives 3.
	 */
	public static double roundDown(double value) throws NumberFormatException {
		return roundDown(convertToBigDecimal(value), 0).doubleValue();
	}

	@Deprecated
	private static double roundDown0(double value) {
		return Math.floor(value);
	}
	
	/**
	 * Scaling by 10^digits leaves binary error: 1.13 * 100 is 112.99999999999999. Trimming to six
	 * places first gives 113, so the result is 1.13 and not 1.12. The last trim removes noise left
	 * by the division. Negative digits work on tens: 1234 with digits -2 gives 1200.
	 */
	public static double roundDown(double value, int digits) {
		double k = 1.0;
		double result;
		if (digits > 0)
		{
			for (int i = 0; i < digits; i++)
			{
				k *= 10.0;
			}
			double tmp = roundFraction(value * k);
			result = roundDown(tmp) / k;
			result = roundFraction(result);
		}
		else
		{
			for (int i = 0; i > digits; i--)
			{
				k *= 10.0;
			}
			double tmp = roundFraction(value / k);
			result = roundDown(tmp) * k;
			result = roundFraction(result);
		}
		return result;
	}
	
	/**
	 * Round down to a fixed number of decimal places. 
	 * 
	 * @param bd Value to be rounded. If {@code null} is passed, a NullPointerException is thrown.
	 * @param digits Nonnegative decimal places count. (result scale)
	 * @return The rounded value.
	 * @see #roundUp(BigDecimal, int)
	 */
	public static BigDecimal roundDown(BigDecimal bd, int digits) {
		// DOWN truncates toward zero: -1.239 with digits 2 gives -1.23.
		return bd.setScale(digits, RoundingMode.DOWN);
	}
	
	/**
	 * Rounds away from zero: -2.1 gives -3. The six-place trim comes first, so 2.0000001 gives 2,
	 * not 3.
	 */
	public static double roundUp(double value) throws NumberFormatException {
		return roundUp(convertToBigDecimal(value), 0).doubleValue();
	}

	@Deprecated
	private static double roundUp0(double value) {
		double fraction = value % 1.0;
		double retVal = value - fraction;
		if (fraction > 0.0) {
			retVal += 1.0;
		}
		return retVal;
	}
	
	/**
	 * Uses the same scaling and trimming as roundDown(double, int), but rounds away from zero:
	 * 1.231 with digits 2 gives 1.24.
	 */
	public static double roundUp(double value, int digits) {
		double k = 1.0;
		double result;
		if (digits > 0)
		{
			for (int i = 0; i < digits; i++)
			{
				k *= 10.0;
			}
			double tmp = roundFraction(value * k);
			result = roundUp(tmp) / k;
			result = roundFraction(result);
		}
		else
		{
			for (int i = 0; i > digits; i--)
			{
				k *= 10.0;
			}
			double tmp = roundFraction(value / k);
			result = roundUp(tmp) * k;
			result = roundFraction(result);
		}
		return result;
	}

	/**
	 * Round up to a fixed number of decimal places. 
	 * 
	 * @param bd Value to be rounded. If {@code null} is passed, a NullPointerException is thrown.
	 * @param digits Nonnegative decimal places count. (result scale)
	 * @return The rounded value.
	 * @see #roundDown(BigDecimal, int)
	 */
	public static BigDecimal roundUp(BigDecimal bd, int digits) {
		// UP moves away from zero: -1.231 with digits 2 gives -1.24.
		return bd.setScale(digits, RoundingMode.UP);
	}

	/**
	 * Removes binary noise below six places: 0.1 + 0.2, which is 0.30000000000000004, becomes 0.3.
	 */
	public static double roundFraction(double value) throws NumberFormatException
	{
		BigDecimal bd = convertToBigDecimal(value);
		bd = bd.setScale(DEFAULT_ROUNDON_DIGITS, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	@Deprecated
	private static double roundFraction0(double value)
	{
		return round(value, DEFAULT_ROUNDON_DIGITS, false);
	}

	public static BigDecimal convertToBigDecimal(double value) throws NumberFormatException
	{
		// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
		// 0.10000000000000000555..., and the fixed rescale to six places is what gives a usable
		// decimal. NaN or infinity throws NumberFormatException.
		BigDecimal bigDecimal = new BigDecimal(value);
		bigDecimal = bigDecimal.setScale(DEFAULT_ROUNDON_DIGITS, RoundingMode.HALF_UP);
		return bigDecimal;
	}

	//
	// CONVERSION
	//

	public static BigDecimal bd(double value)  {
		// valueOf goes through Double.toString, so 0.1 gives exactly 0.1 and the scale follows the
		// printed form (1.0 has scale 1). NaN or infinity throws NumberFormatException.
		return BigDecimal.valueOf(value);
	}

	public static BigDecimal bd(Double value) {
		if (value == null) {
			return null;
		}
		return BigDecimal.valueOf(value.doubleValue());
	}
	
	public static BigDecimal bd(Integer value) {
		if (value == null) {
			return null;
		}
		return BigDecimal.valueOf(value.intValue());
	}

	public static BigDecimal bdNullIfZero(double value)  {
		// -0.0 == 0.0 is true, so negative zero also yields null.
		if (value == 0.0) {
			return null;
		}
		return BigDecimal.valueOf(value);
	}
	
	public static Double fixNegativeZero(Double value) {
		if (value == null) {
			return null;
		}
		// This test is also true for +0.0, since -0.0 == 0.0, so both zeros come back as positive
		// 0.0.
		if (value.doubleValue() == -0.0) {
			return 0.0;
		}
		return value;
	}
	
	public static double dbZeroIfNull(BigDecimal bd) {
		if (bd == null) {
			return 0.0;
		}
		return bd.doubleValue();
	}
	
	public static Double db(BigDecimal bd) {
		if (bd == null) {
			return null;
		}
		return Double.valueOf(bd.doubleValue());
	}
	
	//
	// OPERATIONS
	//
	
	//
	// DIVISION
	//
	
	public static double divide(double d1, double d2) {
		// The quotient has six places, HALF_UP: 1 / 3 gives 0.333333. A zero divisor throws
		// ArithmeticException.
		return divide(BigDecimal.valueOf(d1), BigDecimal.valueOf(d2)).doubleValue();
	}

	public static double divide(double d1, double d2, int scale) {
		return divide(BigDecimal.valueOf(d1), BigDecimal.valueOf(d2), scale).doubleValue();
	}

	public static BigDecimal divide(BigDecimal bd1, BigDecimal bd2, int scale) {
		return bd1.divide(bd2, scale, RoundingMode.HALF_UP);
	}
	
	public static BigDecimal divide(BigDecimal bd1, BigDecimal bd2) {
		return bd1.divide(bd2, DEFAULT_ROUNDON_DIGITS, RoundingMode.HALF_UP);	
	}

	/**
	 * The quotient has two places: 10 / 3 gives 3.33.
	 */
	public static BigDecimal divideAmount(BigDecimal bd1, BigDecimal bd2) {
		return bd1.divide(bd2, AMOUNT_ROUNDON_DIGITS, RoundingMode.HALF_UP);	
	}

	/**
	 * Calculates fraction/value where fraction is computed as (value * dd)/dv
	 * All real division in this method is performed in DEFAULT_ROUNDON_DIGITS precision.
	 * Returns zero if dv is zero.
	 * @param value
	 * @param dd
	 * @param dv
	 * @return fraction
	 */
	public static BigDecimal calcFraction(BigDecimal value, BigDecimal dd, BigDecimal dv) {
		// compareTo treats 0.00 as zero, which equals() would not. Multiplying before dividing
		// leaves a single rounding at the end: 100 * 1 / 3 gives 33.333333. A null argument throws
		// NullPointerException.
		if (dv.compareTo(BigDecimal.ZERO) == 0) 
			return BigDecimal.ZERO;
		else
			return divide(value.multiply(dd), dv);
	}

	/**
	 * Calculates fraction which should be rounded to AMOUNT_ROUNDON_DIGITS. 
	 * First multiply value * dd then call calcFraction()
	 * @param value
	 * @param dd
	 * @param dv
	 * @return
	 */
	public static BigDecimal calcFractionAmount(BigDecimal value, BigDecimal dd, BigDecimal dv) {
		return calcFraction(value, dd, dv, AMOUNT_ROUNDON_DIGITS);
	}

	/**
	 * Same as calcFraction(value, dd, dv), but the quotient is rounded to digits places.
	 */
	public static BigDecimal calcFraction(BigDecimal value, BigDecimal dd, BigDecimal dv, int digits) {
		if (dv.compareTo(BigDecimal.ZERO) == 0)
			return BigDecimal.ZERO;
		else
			return divide(value.multiply(dd), dv, digits);
	}
	
	public static BigDecimal calcFraction(double value, double dd, double dv, int digits) {
		return calcFraction(bd(value), bd(dd), bd(dv), digits);
	}
	
	//
	// SUMS
	//
	
	/**
	 * Sums input values in BigDecimal precision, null values are skipped
	 * @param values
	 * @return sum of values
	 */
	public static BigDecimal sum(Double... values)
	{
		BigDecimal sum = BigDecimal.ZERO;
		// An empty argument list yields ZERO. A null array, as opposed to null elements, throws
		// NullPointerException.
		for (Double item : values) 
		{
			if (item != null)
				sum = sum.add(BigDecimal.valueOf(item.doubleValue()));
		}
		return sum;
	}

	
	/**
	 * Sums input values, null values are skipped
	 * @param values
	 * @return sum of values
	 */
	public static BigDecimal sum(BigDecimal... values) {
		// All-null or empty input gives ZERO, whereas sumDefaultNull gives null in that case.
		return sumDefaultIfNull(BigDecimal.ZERO, values);
	}
	
	public static BigDecimal sumDb(Stream<Double> values) {
		// Unlike the varargs sums, a null element is not skipped: unboxing it throws
		// NullPointerException.
		return sum(values.map(BigDecimal::valueOf));
	}
	
	public static BigDecimal sum(Stream<BigDecimal> values) {
		// A null element throws NullPointerException in add. An empty stream gives ZERO.
		return values.reduce(BigDecimal.ZERO, BigDecimal::add);
	}
	
	public static <T> BigDecimal sumItems(Collection<T> items, Function<T, BigDecimal> valueGetter) {
		return sum(items.stream().map(valueGetter));
	}
	
	public static <T> BigDecimal sumItemsDbl(Collection<T> items, Function<T, Double> valueGetter) {
		return sumDb(items.stream().map(valueGetter));
	}
	
	/**
	 * @param minuent Minuent (Menšenec). Can be null.
	 * @param subtrahend Subtrahend (Mensitel). Can be null.
	 * @return Difference (Rozdíl). If both arguments is null, returns zero.
	 */
	public static BigDecimal subtract(BigDecimal minuent, BigDecimal subtrahend) {
		// A null operand counts as zero, so subtract(null, 5) gives -5.
		return WSUtils.defaultIfNull(minuent, BigDecimal.ZERO).subtract(WSUtils.defaultIfNull(subtrahend, BigDecimal.ZERO));	
	}
	
	public static BigDecimal sumDefaultNull(BigDecimal... values) {
		return sumDefaultIfNull(null, values);
	}
	
	private static BigDecimal sumDefaultIfNull(BigDecimal def, BigDecimal... values)
	{
		// Starting from def and switching to ZERO only on the first non-null item lets a null def
		// tell "nothing to add" apart from a zero sum.
		BigDecimal sum = def;
		for (BigDecimal item : values)
		{
			if (item != null) 
			{
				if (sum == null)
					sum = BigDecimal.ZERO;
				sum = sum.add(item);
			}
		}
		return sum;
	}
	
	
	//
	// other operations
	//
	
	/**
	 * Negates input value
	 * @param bd value to negate
	 * @return
	 */
	public static BigDecimal negate(BigDecimal bd) {
		if (bd == null) {
			return null;
		}
		return bd.negate();
	}

	public static BigDecimal[] negate(BigDecimal... bds) {
		// Returns a new array of the same length. Null elements stay null at the same index.
		BigDecimal[] negBds = new BigDecimal[bds.length];
		for (int i = 0; i < negBds.length; i++) {
			negBds[i] = negate(bds[i]);
		}
		return negBds;
	}

	/**
	 * Returns a BigDecial whose value is (bd × k), and whose scale is 
	 * (bd.scale() + k.scale()).
	 * @param bd multiplicand, may be null
	 * @param k multiplier
	 * @return product of values, or null if bd is null
	 */
	public static BigDecimal multiply(BigDecimal bd, BigDecimal k) {
		if (bd == null) {
			return null;
		}
		return bd.multiply(k);
	}
	
	/**
	 * Returns a BigDecial whose value is (this × multiplier), and whose scale is 
	 * (this.scale() + multiplier.scale()).
	 * @param multiplicand multiplicand
	 * @param multiplier multiplier
	 * @return product of values
	 */
	public static BigDecimal multiply(double multiplicand, double multiplier) {
		return bd(multiplicand).multiply(bd(multiplier));
	}
	
	/**
	 * Neither argument may be null. For equal values bd1 is returned, so max(1.0, 1.00) gives 1.0.
	 */
	public static BigDecimal max(BigDecimal bd1, BigDecimal bd2) {
		return bd1.max(bd2);
	}

	public static BigDecimal min(BigDecimal bd1, BigDecimal bd2) {
		return bd1.min(bd2);
	}
	
	
	//
	// EQUALS functions
	//

	/**
	 * Null-safe zero value check
	 * @param bd value to check
	 * @return true if value is zero
	 */
	public static boolean isZero(BigDecimal bd) {
		// compareTo ignores scale, so 0.00 counts as zero. Null is not zero.
		return bd != null && BigDecimal.ZERO.compareTo(bd) == 0;
	}

	/**
	 * Null-safe check whether all inputs are zero values
	 * @param bds values to compare
	 * @return true if all values are zeros
	 */
	public static boolean areAllZeros(BigDecimal... bds) {
		for (BigDecimal bd : bds) {
			// Null counts as non-zero here. An empty argument list gives true.
			if (bd == null || isNotZero(bd)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Null-safe non-zero value check
	 * @param bd value to check
	 * @return true if value is not null and not zero
	 */
	public static boolean isNotZero(BigDecimal bd) {
		return bd != null && !isZero(bd);
	}

	/**
	 * Null-safe zero value check
	 * @param bd value to check
	 * @return true if value is zero or null
	 */
	public static boolean isZeroOrNull(BigDecimal bd) {
		return bd == null || isZero(bd);
	}
	
	/**
	 * Null-safe equality comparison of BigDecimal values. 
	 * <p>Returns true only if both values are null or both are not null
	 * and bd1.compareTo(bd2) == 0; in other words compares values not precision.
	 * 
	 * WARNING: If you wand euality comparison including scale of the value, use 
	 * following expression: 
	 * <br>(bd1 != null ? bd1.equals(bd2) : bd2 == null)
	 *  
	 * @param bd1
	 * @param bd2
	 * @return true if bd1 == bd2 or bd1.compareTo(bd2) == 0
	 */
	public static boolean eq(final BigDecimal bd1, final BigDecimal bd2) {
		return (bd1 == bd2) || (bd1 != null && bd2 != null && bd1.compareTo(bd2) == 0);
	}
	
	/**
	 * helper function to compare two doubles with respect to delta. 
	 * Used mostly in Comparators
	 * @param d1 the first value
	 * @param d2 the second value
	 * @param delta the comparation delta
	 * @return true if values are significantly equal
	 */
	public static boolean eq(final double d1,  final double d2, final double delta) {
		// The assert only runs with assertions enabled; otherwise a zero or negative delta is
		// accepted.
		assert delta > 0.0;
		// Exact decimal equality is checked first. Otherwise values within delta of each other,
		// inclusive, are equal: 1.0 and 1.05 with delta 0.1 are equal.
		return eq(d1, d2) || (Math.abs(d1 - d2) <= delta);
	}
	
	/**
	 * Null-safe unequality comparison of BigDecimal values. 
	 * <p>Returns true if exactly one value is null or bd1.compareTo(bd2) != 0;
	 * in other words compares values not precision.
	 * 
	 * WARNING: If you wand euality comparison including scale of the value, use 
	 * following expression: 
	 * <br>(bd1 != null ? !bd1.equals(bd2) : bd2 != null)
	 *  
	 * @param bd1
	 * @param bd2
	 * @return true if !eq(bd1, bd2)
	 */
	public static boolean ne(final BigDecimal bd1, final BigDecimal bd2) {
		return !eq(bd1, bd2);
	}

	/**
	 * Returns true if bd is negative
	 * @param bd
	 * @return bd.signum() < 0
	 */
	public static boolean isNeg(final BigDecimal bd) {
		// Null throws NullPointerException. Zero is neither negative nor positive.
		return bd.signum() < 0;
	}
	
	public static boolean isPos(final BigDecimal bd) {
		return bd.signum() > 0;
	}
	
	public static boolean eq(Integer i1, Integer i2) {
		return Objects.equals(i1, i2);
	}
	
	/**
	 * Equality comparison of floating-point values. 
	 * 
	 * Uses BigDecimal.compareTo() for comparison to avoid biased decimal scale effects 
	 * 
	 * @param d1
	 * @param d2
	 * @return true if BigDecimal.valueOf(d1).compareTo(BigDecimal.valueOf(d2)) == 0
	 */
	public static boolean eq(double d1, double d2) {
		// Compares the shortest decimal forms, so 0.0 equals -0.0 but 0.1 + 0.2 does not equal
		// 0.3. NaN throws NumberFormatException.
		return eq(bd(d1), bd(d2));
	}
	
	public static boolean lt(BigDecimal bd1, BigDecimal bd2) {
		return bd1.compareTo(bd2) < 0;
	}
	
	public static boolean lt(final double d1,  final double d2, final double delta) {
		assert delta > 0.0;
		// True only when d1 is below d2 by at least delta: 1.0 against 1.05 with delta 0.1 is
		// false.
		return (d1 < d2) && (Math.abs(d1 - d2) >= delta);
	}
	
	
	public static boolean le(BigDecimal bd1, BigDecimal bd2) {
		return bd1.compareTo(bd2) <= 0;
	}

	public static boolean gt(BigDecimal bd1, BigDecimal bd2) {
		return bd1.compareTo(bd2) > 0;
	}

	public static boolean gt(final double d1,  final double d2, final double delta) {
		assert delta > 0.0;
		return (d1 > d2) && (Math.abs(d1 - d2) >= delta);
	}
	
	public static boolean ge(BigDecimal bd1, BigDecimal bd2) {
		return bd1.compareTo(bd2) >= 0;
	}
	
	public static boolean isSameSign(BigDecimal bd1, BigDecimal bd2) {
		// Zero only matches zero: 0 and 5 do not have the same sign.
		return bd1.signum() == bd2.signum();
	}
	
	public static BigDecimal adjustSign(BigDecimal src, BigDecimal dest) {
		// dest takes the sign of src, unless src is zero, in which case dest is left as it is: src
		// -5 and dest 3 give -3.
		if (!isSameSign(src, dest) && src.signum() != 0) {
			dest = dest.negate();
		}
		return dest;
	}
	
	/**
	 * Create new BigDecimal instance with the same value as passed. 
	 * @param value
	 * @return the new instance, or null
	 */
	public static BigDecimal copyOf(BigDecimal value) {
		if (value == null) {
			return null;
		} else {
			return value.add(BigDecimal.ZERO);
		}
	}

}
