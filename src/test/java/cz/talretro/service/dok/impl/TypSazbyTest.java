package cz.talretro.service.dok.impl;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;

import cz.talretro.service.util.DphCalculatorUtil.MultiDphCalculator;

/** VAT rate kinds of part 005 documents: key lookup, order and the calculator bucket each one reads and writes. */
public class TypSazbyTest {

	private static final double EPS = 0.0001;

	/** Job: ISDOC import adds a base per rate and reads back VAT and total of the same rate only. */
	@Test
	public void eachRateUsesItsOwnBucket() {
		double[] proc = { 0.0, 0.10, 0.12, 0.21 }; // OSVOBOZENA, SNIZENA2, SNIZENA, ZAKLADNI
		for (TypSazby typ : TypSazby.values()) {
			MultiDphCalculator calc = new MultiDphCalculator(0.12, 0.10, 0.21);
			typ.addZkl(calc, new BigDecimal("100"), true);
			double p = proc[typ.getPoradi() - 1];
			assertEquals(typ.name(), 100.0, typ.getSumZkl(calc), EPS);
			assertEquals(typ.name(), 100.0 * p, typ.getSumDph(calc), EPS);
			assertEquals(typ.name(), 100.0 * (1 + p), typ.getCelkem(calc), EPS);
			assertEquals(typ.name(), 100.0 * (1 + p), calc.getCelkCelkem(), EPS);
		}
	}

	@Test
	public void keysAndOrder() {
		assertEquals(TypSazby.ZAKLADNI, TypSazby.getByTypSazbyK("typSzbDph.dphZakl"));
		assertEquals(TypSazby.SNIZENA2, TypSazby.getByTypSazbyK("typSzbDph.dphSniz2"));
		assertEquals(TypSazby.OSVOBOZENA, TypSazby.getByTypSazbyK(null));
		assertEquals(Arrays.asList(TypSazby.ZAKLADNI, TypSazby.SNIZENA, TypSazby.SNIZENA2, TypSazby.OSVOBOZENA),
				TypSazby.getOdNejvyssi());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownKeyIsRejected() {
		TypSazby.getByTypSazbyK("typSzbDph.jina");
	}

	/** The ISDOC VAT summary adds rows of the same rate and leaves other rates out. */
	@Test
	public void isdocSummaryPerRate() {
		IsdocDphSouhrn souhrn = new IsdocDphSouhrn()
				.addSouhrnSazby(new IsDocDphSouhrnSazba().setTypSazby(TypSazby.ZAKLADNI).setZaklad(new BigDecimal("100")))
				.addSouhrnSazby(new IsDocDphSouhrnSazba().setTypSazby(TypSazby.SNIZENA).setZaklad(new BigDecimal("7")))
				.addSouhrnSazby(new IsDocDphSouhrnSazba().setTypSazby(TypSazby.ZAKLADNI).setZaklad(new BigDecimal("50.5")));
		assertEquals(0, new BigDecimal("150.5").compareTo(souhrn.getSouhrnSazbyZaklad(TypSazby.ZAKLADNI)));
		assertEquals(0, BigDecimal.ZERO.compareTo(souhrn.getSouhrnSazbyZaklad(TypSazby.SNIZENA2)));
	}
}
