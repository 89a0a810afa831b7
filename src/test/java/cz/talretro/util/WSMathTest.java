package cz.talretro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class WSMathTest {

	/** Amounts round half up on the decimal value, not on the binary noise of a double. */
	@Test
	public void roundAmountHalfUpDespiteBinaryNoise() {
		assertEquals(2.68, WSMath.roundAmount(2.675), 0.0);
		assertEquals(-2.68, WSMath.roundAmount(-2.675), 0.0);
		assertEquals(new BigDecimal("1.50"), WSMath.roundAmount(new BigDecimal("1.499")));
		assertEquals(3.0, WSMath.round(2.5), 0.0);
	}

	/** Down goes toward zero, up away from zero, both after trimming noise; negative digits work on tens. */
	@Test
	public void roundDownAndUpWithDigits() {
		assertEquals(1.13, WSMath.roundDown(1.13, 2), 0.0);
		assertEquals(1.24, WSMath.roundUp(1.231, 2), 0.0);
		assertEquals(-2.0, WSMath.roundDown(-2.7), 0.0);
		assertEquals(-3.0, WSMath.roundUp(-2.1), 0.0);
		assertEquals(1200.0, WSMath.roundDown(1234, -2), 0.0);
		assertEquals(1300.0, WSMath.roundUp(1234, -2), 0.0);
	}

	/** A share value * dd / dv is rounded once at the end; a zero divisor gives zero. */
	@Test
	public void calcFraction() {
		assertEquals(new BigDecimal("33.333333"),
				WSMath.calcFraction(new BigDecimal("100"), BigDecimal.ONE, new BigDecimal("3")));
		assertEquals(new BigDecimal("66.67"),
				WSMath.calcFractionAmount(new BigDecimal("100"), new BigDecimal("2"), new BigDecimal("3")));
		assertEquals(BigDecimal.ZERO, WSMath.calcFraction(BigDecimal.TEN, BigDecimal.ONE, new BigDecimal("0.00")));
	}

	/** Sums skip nulls; only sumDefaultNull tells "nothing to add" apart from zero. */
	@Test
	public void sumsSkipNulls() {
		assertEquals(0, new BigDecimal("3.5").compareTo(WSMath.sum(1.5, null, 2.0)));
		assertEquals(BigDecimal.ZERO, WSMath.sum((BigDecimal) null, null));
		assertNull(WSMath.sumDefaultNull((BigDecimal) null, null));
		assertEquals(new BigDecimal("-5"), WSMath.subtract(null, new BigDecimal("5")));
	}

	/** Comparisons ignore scale; adjustSign gives dest the sign of a non-zero src. */
	@Test
	public void comparisonsAndSign() {
		assertTrue(WSMath.eq(new BigDecimal("1.0"), new BigDecimal("1.00")));
		assertTrue(WSMath.isZero(new BigDecimal("0.00")));
		assertTrue(WSMath.areAllZeros(BigDecimal.ZERO, new BigDecimal("0.0")));
		assertTrue(!WSMath.areAllZeros(BigDecimal.ZERO, null));
		assertEquals(new BigDecimal("-3"), WSMath.adjustSign(new BigDecimal("-5"), new BigDecimal("3")));
		assertEquals(new BigDecimal("3"), WSMath.adjustSign(BigDecimal.ZERO, new BigDecimal("3")));
	}
}
