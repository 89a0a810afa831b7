package cz.talretro.service.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/** Rounding codes (zaokrJak / zaokrNa) of part 005 documents. */
public class MathBLTest {

	private static final double EPS = 1e-9;

	/** Job: direction and step codes round an amount as the document settings say. */
	@Test
	public void roundsByDirectionAndStep() {
		assertEquals(1.24, MathBL.round(1.231, "zaokrJak.nahoru", "zaokrNa.setiny"), EPS);
		assertEquals(1.23, MathBL.round(1.239, "zaokrJak.dolu", "zaokrNa.setiny"), EPS);
		assertEquals(1240.0, MathBL.round(1235.0, "zaokrJak.matem", "zaokrNa.desitky"), EPS);
		// no code: six decimals
		assertEquals(1.234568, MathBL.round(1.23456789, null, (String) null), EPS);
	}

	/** Steps of 5 round to a multiple of the unit, away from zero when rounding up. */
	@Test
	public void roundsToFiveSteps() {
		assertEquals(1.25, MathBL.round(1.23, "zaokrJak.matem", "zaokrNa.5setiny"), EPS);
		assertEquals(1.20, MathBL.round(1.24, "zaokrJak.dolu", "zaokrNa.5setiny"), EPS);
		assertEquals(-1.25, MathBL.round(-1.21, "zaokrJak.nahoru", "zaokrNa.5setiny"), EPS);
		assertEquals(15.0, MathBL.round(12.5, null, "zaokrNa.5jednotky"), EPS);
	}

	@Test
	public void unitAndCodeAreInverse() {
		String[] codes = { "zaokrNa.zadne", "zaokrNa.tisiciny", "zaokrNa.setiny", "zaokrNa.5setiny", "zaokrNa.desetiny",
				"zaokrNa.5desetiny", "zaokrNa.jednotky", "zaokrNa.5jednotky", "zaokrNa.desitky", "zaokrNa.stovky",
				"zaokrNa.tisice" };
		for (String code : codes) {
			BigDecimal unit = MathBL.unitForZaokrNaK(code);
			assertEquals(code, MathBL.zaokrNaKForUnit(unit));
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownDirectionIsRejected() {
		MathBL.round(1.234, "zaokrJak.bokem", "zaokrNa.setiny");
	}
}
