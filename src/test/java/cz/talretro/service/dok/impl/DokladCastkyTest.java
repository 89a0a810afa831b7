package cz.talretro.service.dok.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cz.talretro.service.dok.impl.parovani.KurzovyRozdilHelper;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

/** The sums per VAT rate of an issued invoice's items (part 005), as advances are deducted from them. */
public class DokladCastkyTest {

	private static final double EPS = 0.0001;

	private static PolFak polozka(String typSzbDphK, double szbDph, double zkl, double dph) {
		PolFak pol = new PolFak();
		pol.setTypSzbDphK(typSzbDphK);
		pol.setSzbDph(szbDph);
		pol.setSumZkl(zkl);
		pol.setSumDph(dph);
		return pol;
	}

	/** Job: an invoice with items at the standard and the reduced rate gives one group per rate and the total with VAT. */
	@Test
	public void itemsAtTwoRatesGroupByRate() {
		DoklFak faktura = new DoklFak();
		faktura.addPolDokl(polozka("typSzbDph.dphZakl", 21, 200, 42));
		faktura.addPolDokl(polozka("typSzbDph.dphSniz", 12, 50, 6));

		DokladCastky castky = DokladCastky.fromDoklad(faktura, false);

		assertEquals(2, castky.getPolozky().size());
		PolozkaCastky zakladni = castky.find(TypSazby.ZAKLADNI, 21).get();
		assertEquals(200.0, zakladni.getZkl().doubleValue(), EPS);
		assertEquals(42.0, zakladni.getDph().doubleValue(), EPS);
		PolozkaCastky snizena = castky.find(TypSazby.SNIZENA, 12).get();
		assertEquals(50.0, snizena.getZkl().doubleValue(), EPS);
		assertEquals(6.0, snizena.getDph().doubleValue(), EPS);
		assertEquals(298.0, castky.getSumCelkem().doubleValue(), EPS);
	}

	/** A cancelled item and an advance deduction item stay out of the sums; what is already paid is taken off the total. */
	@Test
	public void cancelledAndDeductionItemsLeftOut() {
		DoklFak faktura = new DoklFak();
		faktura.addPolDokl(polozka("typSzbDph.dphZakl", 21, 200, 42));
		PolFak storno = polozka("typSzbDph.dphZakl", 21, 100, 21);
		storno.setStorno(true);
		faktura.addPolDokl(storno);
		PolFak odpocet = polozka("typSzbDph.dphZakl", 21, -50, -10.5);
		odpocet.setTypPolozkyK("typPolozky.odpocetZalohy");
		faktura.addPolDokl(odpocet);
		faktura.setJuhSum(42);

		DokladCastky castky = DokladCastky.fromDoklad(faktura, false);

		assertEquals(242.0 - 42.0, castky.getSumCelkem().doubleValue(), EPS);
	}

	/** What is already paid stays taken off the total when the sums are negated or merged into others. */
	@Test
	public void deductedSumFollowsNegateAndAdd() {
		DoklFak faktura = new DoklFak();
		faktura.addPolDokl(polozka("typSzbDph.dphZakl", 21, 200, 42));
		faktura.setJuhSum(42);

		DokladCastky castky = DokladCastky.fromDoklad(faktura, false).negate();
		assertEquals(-200.0, castky.getSumCelkem().doubleValue(), EPS);

		DokladCastky soucet = new DokladCastky().add(DokladCastky.fromDoklad(faktura, false));
		assertEquals(200.0, soucet.getSumCelkem().doubleValue(), EPS);
	}

	/** Job: pairing a payment of 100 EUR at 25 whose remainder is the whole 100 keeps the rate 25 for the exchange difference. */
	@Test
	public void remainderOfTheWholeForeignAmountKeepsTheRate() throws Exception {
		DoklInt platba = new DoklInt();
		platba.setSumCelkem(2500);
		platba.setSumCelkemMen(100);
		platba.setKurz(25);
		platba.setKurzMnozstvi(1);
		Rozdil zbytek = Rozdil.zbytekRozdil(new TypDokl(), new Rada(), 100.0, null);

		assertEquals(25.0, new KurzovyRozdilHelper(null).findVypoctovyKurzDoklInt(platba, zbytek), EPS);
	}

	/** An invoice of 100 EUR at the standard rate plus 21 EUR VAT gives the foreign currency base 100 for that rate. */
	@Test
	public void foreignCurrencyBaseByRateLeavesVatOut() {
		DoklFak faktura = new DoklFak();
		faktura.setSumZklZaklMen(100);
		faktura.setSumDphZaklMen(21);
		faktura.setSumCelkZaklMen(121);

		assertEquals(100.0, DokladUtils.getSumZklMenBySazba(faktura, "typSzbDph.dphZakl").doubleValue(), EPS);
	}
}
