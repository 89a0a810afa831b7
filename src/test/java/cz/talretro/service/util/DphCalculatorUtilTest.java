package cz.talretro.service.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cz.talretro.service.util.DphCalculatorUtil.MultiDphCalculator;
import cz.talretro.service.util.DphCalculatorUtil.SingleDphCalculator;

/**
 * VAT of document items and totals (part 005), as the document services and item report adapters
 * compute them.
 */
public class DphCalculatorUtilTest {

	private static final double EPS = 0.0001;

	/** Job: an item price with or without VAT at 21 % gives base, VAT and total like PolDoklReportAdapterImpl. */
	@Test
	public void itemPriceByPriceType() {
		SingleDphCalculator sDph = new SingleDphCalculator(121.0, "typCeny.sDph", 21.0);
		assertEquals(100.0, sDph.getZkl(), EPS);
		assertEquals(21.0, sDph.getDph(), EPS);

		SingleDphCalculator bezDph = new SingleDphCalculator(158.75, "typCeny.bezDph", 21.0);
		assertEquals(33.34, bezDph.getDph(), EPS); // 33.3375 half up
		assertEquals(192.09, bezDph.getCelkem(), EPS);

		// coefficient 0.1736: 121 * 0.1736 = 21.0056 -> 21.01, base is the rest of the total
		SingleDphCalculator koef = new SingleDphCalculator(121.0, "typCeny.sDphKoef", 21.0);
		assertEquals(21.01, koef.getDph(), EPS);
		assertEquals(99.99, koef.getZkl(), EPS);
	}

	/** Foreign-currency VAT is computed in the currency and converted; base is total minus VAT. */
	@Test
	public void foreignCurrencyConvertedByKurz() {
		DphCalculatorUtil calc = new DphCalculatorUtil(false);
		calc.setDphProc(0.21);
		calc.setKurz(25.37);
		calc.getSingleDphCalcProCiziMenu().setZkl(10.0, false);
		calc.calcDph();

		SingleDphCalculator zakl = calc.getSingleDphCalcProZaklMenu();
		assertEquals(306.98, zakl.getCelkem(), EPS);
		assertEquals(53.28, zakl.getDph(), EPS);
		assertEquals(253.70, zakl.getZkl(), EPS);
	}

	/** A new grand total is spread over the rate buckets by their share; the parts add up exactly. */
	@Test
	public void grandTotalSpreadOverRates() {
		MultiDphCalculator multi = new MultiDphCalculator(0.12, 0.10, 0.21);
		multi.setCelkSniz(100.0, true);
		multi.setCelkZakl(300.0, true);
		multi.setCelkCelkem(410.0, true);

		assertEquals(102.50, multi.getCelkSniz(), EPS);
		assertEquals(307.50, multi.getCelkZakl(), EPS);
		assertEquals(0.0, multi.getOsv(), EPS);
		assertEquals(410.0, multi.getCelkCelkem(), EPS);
		assertEquals(multi.getCelkCelkem(), multi.getZklCelkem() + multi.getDphCelkem(), EPS);

		// without the ratio the whole difference goes to the amount outside VAT
		multi.setCelkCelkem(420.0, false);
		assertEquals(10.0, multi.getOsv(), EPS);
		assertEquals(102.50, multi.getCelkSniz(), EPS);
	}

	/** minus() is A - B per part, keeping A's rates. */
	@Test
	public void minusSubtractsPartsOfB() {
		DphCalculatorUtil a = new DphCalculatorUtil(12, 10, 21, false);
		a.getMultiDphCalcProZaklMenu().initValues(5, 100, 0, 200, 12, 0, 42);
		DphCalculatorUtil b = new DphCalculatorUtil(12, 10, 21, false);
		b.getMultiDphCalcProZaklMenu().initValues(1, 40, 0, 50, 4.8, 0, 10.5);

		MultiDphCalculator d = DphCalculatorUtil.minus(a, b).getMultiDphCalcProZaklMenu();
		assertEquals(4.0, d.getOsv(), EPS);
		assertEquals(60.0, d.getZklSniz(), EPS);
		assertEquals(150.0, d.getZklZakl(), EPS);
		assertEquals(7.2, d.getDphSniz(), EPS);
		assertEquals(31.5, d.getDphZakl(), EPS);
		assertEquals(252.7, d.getCelkCelkem(), EPS);
		assertEquals(0.21, d.getDphZaklProc(), EPS);
	}

	@Test(expected = UnsupportedOperationException.class)
	public void singleModeRejectsMultiRateAccess() {
		new DphCalculatorUtil(false).resetDphSnizValues();
	}
}
