package cz.talretro.service.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/** Exact VAT of price-list prices (part 005, CenikBLImpl / CenikViewBLImpl). */
public class SingleExactDphCalculatorTest {

	private static void assertBd(String expected, BigDecimal actual) {
		assertEquals(0, new BigDecimal(expected).compareTo(actual));
	}

	/** Job: a price with VAT is split into base and VAT, by quotient or by coefficient. */
	@Test
	public void priceWithVatSplitByQuotientOrCoefficient() {
		SingleExactDphCalculator quotient = new SingleExactDphCalculator(new BigDecimal("1000"), "typCeny.sDph",
				new BigDecimal("15"));
		assertBd("130.44", quotient.getDph()); // 869.57 * 0.15
		assertBd("869.56", quotient.getZkl());
		assertBd("1000", quotient.getCelkem());

		SingleExactDphCalculator koef = new SingleExactDphCalculator(new BigDecimal("1000"), "typCeny.sDphKoef",
				new BigDecimal("15"));
		assertBd("130.40", koef.getDph()); // 1000 * 0.1304
		assertBd("869.60", koef.getZkl());
	}

	/** Unit prices keep the precision asked for. */
	@Test
	public void priceWithoutVatAtFourDigits() {
		SingleExactDphCalculator calc = new SingleExactDphCalculator(new BigDecimal("1.2345"), "typCeny.bezDph",
				new BigDecimal("21"), 4);
		assertBd("0.2592", calc.getDph()); // 0.259245
		assertBd("1.4937", calc.getCelkem());
	}
}
