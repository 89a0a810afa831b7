package cz.talretro.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import cz.talretro.service.util.CastkyUtil.Castky;

/** Document header amounts per VAT rate (part 005), as the header form recalculates them on each edit. */
public class CastkyUtilTest {

	private static final double EPS = 0.0001;

	private static CastkyUtil newUtil() {
		return new CastkyUtil(new DphCalculatorUtil(12, 10, 21, false));
	}

	/** Job: a base entered at the standard rate gives its VAT and the document total. */
	@Test
	public void baseGivesVatAndTotal() {
		CastkyUtil util = newUtil();
		Castky c = util.getCastky();
		c.setZklZakl(100.0);
		util.refreshByZklZakl();
		c.setZklSniz(50.0);
		util.refreshByZklSniz();

		assertEquals(21.0, c.getDphZakl(), EPS);
		assertEquals(121.0, c.getCelkZakl(), EPS);
		assertEquals(6.0, c.getDphSniz(), EPS);
		assertEquals(27.0, c.getDphCelkem(), EPS);
		assertEquals(177.0, c.getCelkCelkem(), EPS);
	}

	/** After a rate total is typed, a hand-edited VAT keeps that total; after a base edit it moves it. */
	@Test
	public void handEditedVatKeepsTypedTotal() {
		CastkyUtil util = newUtil();
		Castky c = util.getCastky();
		c.setCelkZakl(121.0);
		util.refreshByCelkZakl();
		assertEquals(100.0, c.getZklZakl(), EPS);

		c.setDphZakl(20.0);
		util.refreshByDphZakl();
		assertEquals(101.0, c.getZklZakl(), EPS);
		assertEquals(121.0, c.getCelkZakl(), EPS);

		c.setZklZakl(100.0);
		util.refreshByZklZakl();
		c.setDphZakl(20.0);
		util.refreshByDphZakl();
		assertEquals(100.0, c.getZklZakl(), EPS);
		assertEquals(120.0, c.getCelkZakl(), EPS);
	}

	/** With totals without VAT the grand total is the sum of bases; a new one is spread over the bases and VAT follows. */
	@Test
	public void totalsWithoutVat() {
		CastkyUtil util = newUtil();
		util.setSumCelkemVcetneDph(false);
		util.setSumCelkemRatioDividing(true);
		Castky c = util.getCastky();
		c.setZklZakl(100.0);
		util.refreshByZklZakl();
		assertEquals(100.0, c.getCelkCelkem(), EPS);

		util.refreshByCelkCelkem(100.0, 150.0);
		assertEquals(150.0, c.getCelkCelkem(), EPS);
		assertEquals(150.0, c.getZklZakl(), EPS);
		assertEquals(31.5, c.getDphZakl(), EPS);
		assertEquals(0.0, c.getOsv(), EPS);
	}

	/** Job: amounts that differ in the second reduced rate alone are not equal (as KorekceCastekHelper compares them). */
	@Test
	public void secondReducedRateDiffersFromTheOriginal() {
		CastkyUtil util = newUtil();
		Castky c = util.getCastky();
		c.setZklSniz2(100.0);
		util.refreshByZklSniz2();
		Castky jina = c.clone();
		jina.setZklSniz2(101.0);

		assertNotEquals(c, jina);
	}
}
