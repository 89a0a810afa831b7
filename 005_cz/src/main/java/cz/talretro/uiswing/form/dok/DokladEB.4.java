package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.vo.dok.Doklad;

/**
 * Base editor for document forms. The bKc*, bMenaFa and bZaokrouhleni flags decide which amount
 * panels get bound to the master record. Panels whose flag is off are left unbound, and only the
 * slevaDoklFap pair is also hidden.
 */
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {
	protected boolean bKcFa;
	protected boolean bKcFap;
	protected boolean bKcBa;
	protected boolean bKcSkl;
	protected boolean bKcInt;
	protected boolean bMenaFa;
	protected boolean bZaokrouhleni;
	
	private WSLabel bezDphBaLB;
	private WSCurrencyField sumZklCelkemBaCF;
	private WSLabel celkemBaLB;
	private WSCurrencyField sumCelkCelkemBaCF;
	private WSCurrencyField sumCelkZaklBaCF;
	private WSCurrencyField sumCelkSniz2BaCF;
	private WSCurrencyField sumCelkSnizBaCF;
	private WSCurrencyField sumCelkOsvBaCF;
	private WSLabel dphBaLB;
	private WSCurrencyField sumDphCelkemBaCF;
	private WSCurrencyField sumDphZaklBaCF;
	private WSCurrencyField sumDphSniz2BaCF;
	private WSCurrencyField sumDphSnizBaCF;
	private WSCurrencyField sumOsvBaCF;
	private WSLabel dphOsvBaLB;
	private WSLabel dphZaklBaLB;
	private WSLabel dphSniz2BaLB;
	private WSLabel dphSnizBaLB;
	private WSLabel bezDphFaLB;
	private WSCurrencyField sumZklCelkemFaCF;
	private WSLabel celkemFaLB;
	private WSCurrencyField sumCelkCelkemFaCF;
	private WSCurrencyField sumOsvFaCF;
	private WSLabel dphOsvFaLB;
	private WSLabel dphZaklFaLB;
	private WSLabel dphSniz2FaLB;
	private WSLabel dphSnizFaLB;
	private WSCurrencyField sumCelkOsvFaCF;
	private WSCurrencyField sumCelkZaklFaCF;
	private WSCurrencyField sumCelkSniz2FaCF;
	private WSCurrencyField sumCelkSnizFaCF;
	private WSLabel dphFaLB;
	private WSCurrencyField sumDphCelkemFaCF;
	private WSCurrencyField sumDphZaklFaCF;
	private WSCurrencyField sumDphSniz2FaCF;
	private WSCurrencyField sumDphSnizFaCF;
	private WSLabel bezDphInLB;
	private WSLabel celkemInLB;
	private WSCurrencyField sumCelkCelkemInCF;
	private WSCurrencyField sumCelkOsvInCF;
	private WSCurrencyField sumCelkZaklInCF;
	private WSCurrencyField sumCelkSniz2InCF;
	private WSCurrencyField sumCelkSnizInCF;
	private WSLabel dphInLB;
	private WSCurrencyField sumDphCelkemInCF;
	private WSCurrencyField sumDphZaklInCF;
	private WSCurrencyField sumDphSniz2InCF;
	private WSCurrencyField sumDphSnizInCF;
	private WSCurrencyField sumOsvInCF;
	private WSLabel dphOsvInLB;
	private WSLabel dphZaklInLB;
	private WSLabel dphSniz2InLB;
	private WSLabel dphSnizInLB;
	private WSLabel bezDphMenFaLB;
	private WSLabel celkemMenFaLB;
	private WSCurrencyField sumCelkOsvMenFaCF;
	private WSCurrencyField sumCelkZaklMenFaCF;
	private WSCurrencyField sumCelkSniz2MenFaCF;
	private WSCurrencyField sumCelkSnizMenFaCF;
	private WSLabel dphMenFaLB;
	private WSCurrencyField sumDphCelkemMenFaCF;
	private WSCurrencyField sumDphZaklMenFaCF;
	private WSCurrencyField sumDphSniz2MenFaCF;
	private WSCurrencyField sumDphSnizMenFaCF;
	private WSCurrencyField sumOsvMenFaCF;
	private WSLabel dphOsvMenFaLB;
	private WSCurrencyField sumCelkCelkemMenFaCF;
	private WSLabel dphZaklMenFaLB;
	private WSLabel dphSniz2MenFaLB;
	private WSLabel dphSnizMenFaLB;
	private WSLabel sumCelkemMenSklLB;
	private WSDoubleField kurzSklNF;
	private WSLabel kurzSklLB;
	private WSCurrencyField kurzMnozstviSklCF;
	private WSCurrencyField sumCelkemSklCF;
	private WSLabel sumCelkemSklLB;
	private WSLabel menaSklLB;
	private WSComboVOBox menaSklCVB;
	private WSCurrencyField sumCelkemMenSklCF;
	private WSCurrencyField kurzFaCF;
	private WSLabel kurzFaLB;
	private WSCurrencyField kurzMnozstviFaCF;
	private WSComboVOBox menaFaCVB;
	private WSLokCiselnikCB metodaZaokrDoklKCB;
	private WSLabel metodaZaokrDoklKLB;
	
	private WSCurrencyField slevaDoklFaCF;
	private WSLabel slevaDoklFaLB;
	private WSCurrencyField slevaDoklFapCF;
	private WSLabel slevaDoklFapLB;

	/**
	 * Binds the amount, currency and rounding components to the master
	 * properties, depending on which panels the document type shows.
	 */
	private void postInitComponentsForCastkyTabbedPanel() {
		// Both titles are fetched once and reused for every panel's total label and "including
		// VAT" label below.
		String sumaStr = WSConfig.getTitle(6, "dokladEB.suma", true);
		String vcetneDphStr = WSConfig.getTitle(6, "dokladEB.vcetneDph", true);
		if (bKcFa) {
			// This field and slevaDoklFapCF bind to the same slevaDokl property, so with both
			// bKcFa and bKcFap set, two fields show and edit one value.
			postInitComponent(slevaDoklFaCF, slevaDoklFaLB, "master", "slevaDokl");
			setHighlightForMasterProperty(true, "slevaDokl");
			// The exempt rate has no VAT part. Its base field here and its total field further
			// down both bind to sumOsv, so those two columns always show the same value.
			postInitComponent(sumOsvFaCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumZklSnizFaCF, null, "master", "sumZklSniz", new SumZklSnizPCHL());
			postInitComponent(sumZklSniz2FaCF, null, "master", "sumZklSniz2", new SumZklSniz2PCHL());
			postInitComponent(sumZklZaklFaCF, null, "master", "sumZklZakl", new SumZklZaklPCHL());
			postInitComponent(sumZklCelkemFaCF, null, "master", "sumZklCelkem", new SumZklCelkemPCHL());
			postInitComponent(sumDphSnizFaCF, null, "master", "sumDphSniz", new SumDphSnizPCHL());
			postInitComponent(sumDphSniz2FaCF, null, "master", "sumDphSniz2", new SumDphSniz2PCHL());
			postInitComponent(sumDphZaklFaCF, null, "master", "sumDphZakl", new SumDphZaklPCHL());
			postInitComponent(sumDphCelkemFaCF, null, "master", "sumDphCelkem", new SumDphCelkemPCHL());
			postInitComponent(sumCelkOsvFaCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumCelkSnizFaCF, null, "master", "sumCelkSniz", new SumCelkSnizPCHL());
			postInitComponent(sumCelkSniz2FaCF, null, "master", "sumCelkSniz2", new SumCelkSniz2PCHL());
			postInitComponent(sumCelkZaklFaCF, null, "master", "sumCelkZakl", new SumCelkZaklPCHL());
			// The overall total binds to sumCelkem, not a sumCelk* name. The Ba, In and Skl panels
			// bind the same way.
			postInitComponent(sumCelkCelkemFaCF, null, "master", "sumCelkem", new SumCelkemPCHL());
			postInitLabel(bezDphFaLB, "master", "sumZklCelkem");
			postInitLabel(dphFaLB, "master", "sumDphCelkem");
			postInitLabel(vcetneDphFaLB, "master", "sumCelkem");
			postInitLabel(dphOsvFaLB, "master", "sumOsv");
			postInitLabel(dphSnizFaLB, "master", "sumZklSniz");
			postInitLabel(dphSniz2FaLB, "master", "sumZklSniz2");
			postInitLabel(dphZaklFaLB, "master", "sumZklZakl");
			// setText comes after postInitLabel so the configured sum title replaces any text the
			// binding put on this label.
			postInitLabel(celkemFaLB, "master", "sumCelkem");
			celkemFaLB.setText(sumaStr);
			vcetneDphFaLB.setText(vcetneDphStr);
			setHighlightForLabel(true, celkemFaLB);
		}
		
		// Only this pair is hidden when its flag is off. The other panels' widgets stay as created
		// when their flag is false.
		if (bKcFap) {
			postInitComponent(slevaDoklFapCF, slevaDoklFapLB, "master", "slevaDokl");
		} else {
			slevaDoklFapCF.setVisible(false);
			slevaDoklFapLB.setVisible(false);
		}
	
		// The Ba panel binds the same master properties as the Fa panel, each with its own new
		// listener instance. With both flags set, both panels show the same values.
		if (bKcBa) {
			postInitComponent(sumOsvBaCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumZklSnizBaCF, null, "master", "sumZklSniz", new SumZklSnizPCHL());
			postInitComponent(sumZklSniz2BaCF, null, "master", "sumZklSniz2", new SumZklSniz2PCHL());
			postInitComponent(sumZklZaklBaCF, null, "master", "sumZklZakl", new SumZklZaklPCHL());
			postInitComponent(sumZklCelkemBaCF, null, "master", "sumZklCelkem", new SumZklCelkemPCHL());
			postInitComponent(sumDphSnizBaCF, null, "master", "sumDphSniz", new SumDphSnizPCHL());
			postInitComponent(sumDphSniz2BaCF, null, "master", "sumDphSniz2", new SumDphSniz2PCHL());
			postInitComponent(sumDphZaklBaCF, null, "master", "sumDphZakl", new SumDphZaklPCHL());
			postInitComponent(sumDphCelkemBaCF, null, "master", "sumDphCelkem", new SumDphCelkemPCHL());
			postInitComponent(sumCelkOsvBaCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumCelkSnizBaCF, null, "master", "sumCelkSniz", new SumCelkSnizPCHL());
			postInitComponent(sumCelkSniz2BaCF, null, "master", "sumCelkSniz2", new SumCelkSniz2PCHL());
			postInitComponent(sumCelkZaklBaCF, null, "master", "sumCelkZakl", new SumCelkZaklPCHL());
			postInitComponent(sumCelkCelkemBaCF, null, "master", "sumCelkem", new SumCelkemPCHL());
			postInitLabel(bezDphBaLB, "master", "sumZklCelkem");
			postInitLabel(dphBaLB, "master", "sumDphCelkem");
			postInitLabel(vcetneDphBaLB, "master", "sumCelkem");
			postInitLabel(dphOsvBaLB, "master", "sumOsv");
			postInitLabel(dphSnizBaLB, "master", "sumZklSniz");
			postInitLabel(dphSniz2BaLB, "master", "sumZklSniz2");
			postInitLabel(dphZaklBaLB, "master", "sumZklZakl");
			postInitLabel(celkemBaLB, "master", "sumCelkem");
			celkemBaLB.setText(sumaStr);
			vcetneDphBaLB.setText(vcetneDphStr);
			setHighlightForLabel(true, celkemBaLB);
		}

		// Same binding set as the Fa and Ba panels, for the In panel.
		if (bKcInt) {
			postInitComponent(sumOsvInCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumZklSnizInCF, null, "master", "sumZklSniz", new SumZklSnizPCHL());
			postInitComponent(sumZklSniz2InCF, null, "master", "sumZklSniz2", new SumZklSniz2PCHL());
			postInitComponent(sumZklZaklInCF, null, "master", "sumZklZakl", new SumZklZaklPCHL());
			postInitComponent(sumZklCelkemInCF, null, "master", "sumZklCelkem", new SumZklCelkemPCHL());
			postInitComponent(sumDphSnizInCF, null, "master", "sumDphSniz", new SumDphSnizPCHL());
			postInitComponent(sumDphSniz2InCF, null, "master", "sumDphSniz2", new SumDphSniz2PCHL());
			postInitComponent(sumDphZaklInCF, null, "master", "sumDphZakl", new SumDphZaklPCHL());
			postInitComponent(sumDphCelkemInCF, null, "master", "sumDphCelkem", new SumDphCelkemPCHL());
			postInitComponent(sumCelkOsvInCF, null, "master", "sumOsv", new SumOsvPCHL());
			postInitComponent(sumCelkSnizInCF, null, "master", "sumCelkSniz", new SumCelkSnizPCHL());
			postInitComponent(sumCelkSniz2InCF, null, "master", "sumCelkSniz2", new SumCelkSniz2PCHL());
			postInitComponent(sumCelkZaklInCF, null, "master", "sumCelkZakl", new SumCelkZaklPCHL());
			postInitComponent(sumCelkCelkemInCF, null, "master", "sumCelkem", new SumCelkemPCHL());
			postInitLabel(bezDphInLB, "master", "sumZklCelkem");
			postInitLabel(dphInLB, "master", "sumDphCelkem");
			postInitLabel(vcetneDphInLB, "master", "sumCelkem");
			postInitLabel(dphOsvInLB, "master", "sumOsv");
			postInitLabel(dphSnizInLB, "master", "sumZklSniz");
			postInitLabel(dphSniz2InLB, "master", "sumZklSniz2");
			postInitLabel(dphZaklInLB, "master", "sumZklZakl");
			postInitLabel(celkemInLB, "master", "sumCelkem");
			celkemInLB.setText(sumaStr);
			vcetneDphInLB.setText(vcetneDphStr);
			setHighlightForLabel(true, celkemInLB);
		}

		// The warehouse panel binds only the grand totals, the currency, the rate and the rate
		// quantity, not the per-rate breakdown.
		if (bKcSkl) {
			postInitComponent(sumCelkemSklCF, sumCelkemSklLB, "master", "sumCelkem", new SumCelkemPCHL());
			postInitComponent(sumCelkemMenSklCF, sumCelkemMenSklLB, "master", "sumCelkemMen", new SumCelkemMenPCHL());
			postInitComponent(menaSklCVB, menaSklLB, "master", "mena", new SumMenaPCHL());
			postInitComponent(kurzSklNF, kurzSklLB, "master", "kurz", new SumKurzPCHL());
			// Shows the project's base currency code next to the rate. getUctoProject() and its
			// base currency must already be available when this runs.
			tuzMenaSklLB.setText(getUctoProject().getZaklMena().getKod());
			postInitComponent(kurzMnozstviSklCF, null, "master", "kurzMnozstvi", new SumKurzMnozstviPCHL());
		}

		// The foreign-currency invoice panel binds the *Men counterparts of the Fa properties,
		// plus mena, kurz and kurzMnozstvi. Those three are also bound by the warehouse branch
		// when bKcSkl is set.
		if (bMenaFa) {
			postInitComponent(menaFaCVB, null, "master", "mena", new SumMenaPCHL());
			postInitComponent(kurzFaCF, kurzFaLB, "master", "kurz", new SumKurzPCHL());
			tuzMenaFaLB.setText(getUctoProject().getZaklMena().getKod());
			postInitComponent(kurzMnozstviFaCF, null, "master", "kurzMnozstvi", new SumKurzMnozstviPCHL());
			postInitComponent(sumOsvMenFaCF, null, "master", "sumOsvMen", new SumOsvMenPCHL());
			postInitComponent(sumZklSnizMenFaCF, null, "master", "sumZklSnizMen", new SumZklSnizMenPCHL());
			postInitComponent(sumZklSniz2MenFaCF, null, "master", "sumZklSniz2Men", new SumZklSniz2MenPCHL());
			postInitComponent(sumZklZaklMenFaCF, null, "master", "sumZklZaklMen", new SumZklZaklMenPCHL());
			postInitComponent(sumZklCelkemMenFaCF, null, "master", "sumZklCelkemMen", new SumZklCelkemMenPCHL());
			postInitComponent(sumDphSnizMenFaCF, null, "master", "sumDphSnizMen", new SumDphSnizMenPCHL());
			postInitComponent(sumDphSniz2MenFaCF, null, "master", "sumDphSniz2Men", new SumDphSniz2MenPCHL());
			postInitComponent(sumDphZaklMenFaCF, null, "master", "sumDphZaklMen", new SumDphZaklMenPCHL());
			postInitComponent(sumDphCelkemMenFaCF, null, "master", "sumDphCelkemMen", new SumDphCelkemMenPCHL());
			postInitComponent(sumCelkOsvMenFaCF, null, "master", "sumOsvMen", new SumOsvMenPCHL());
			postInitComponent(sumCelkSnizMenFaCF, null, "master", "sumCelkSnizMen", new SumCelkSnizMenPCHL());
			postInitComponent(sumCelkSniz2MenFaCF, null, "master", "sumCelkSniz2Men", new SumCelkSniz2MenPCHL());
			postInitComponent(sumCelkZaklMenFaCF, null, "master", "sumCelkZaklMen", new SumCelkZaklMenPCHL());
			// As in the home-currency panels, the total binds to sumCelkemMen, and the exempt base
			// and total both bind to sumOsvMen.
			postInitComponent(sumCelkCelkemMenFaCF, null, "master", "sumCelkemMen", new SumCelkemMenPCHL());
			postInitLabel(bezDphMenFaLB, "master", "sumZklCelkemMen");
			postInitLabel(dphMenFaLB, "master", "sumDphCelkemMen");
			postInitLabel(vcetneDphMenFaLB, "master", "sumCelkemMen");
			postInitLabel(dphOsvMenFaLB, "master", "sumOsvMen");
			postInitLabel(dphSnizMenFaLB, "master", "sumZklSnizMen");
			postInitLabel(dphSniz2MenFaLB, "master", "sumZklSniz2Men");
			postInitLabel(dphZaklMenFaLB, "master", "sumZklZaklMen");
			postInitLabel(celkemMenFaLB, "master", "sumCelkemMen");
			celkemMenFaLB.setText(sumaStr);
			vcetneDphMenFaLB.setText(vcetneDphStr);
			setHighlightForLabel(true, celkemMenFaLB);
		}
		
		if (bZaokrouhleni) {
			// The rounding settings are bound only when the document type allows rounding. The
			// "after deduction" option below is hidden in every case.
			postInitComponent(zaokrJakSumKCB, zaokrJakSumKLB, "master", "zaokrJakSumK");
			postInitComponent(zaokrNaSumKCB, zaokrNaSumKLB, "master", "zaokrNaSumK");
			postInitComponent(zaokrJakDphKCB, zaokrJakDphKLB, "master", "zaokrJakDphK");
			postInitComponent(zaokrNaDphKCB, zaokrNaDphKLB, "master", "zaokrNaDphK");
			postInitComponent(metodaZaokrDoklKCB, metodaZaokrDoklKLB, "master", "metodaZaokrDoklK");
			postInitComponent(vytvaretKorPolCB, vytvaretKorPolLB, "master", "vytvaretKorPol");
			// The checkbox's own text is cleared because vytvaretKorPolLB, bound with it, carries
			// the caption.
			vytvaretKorPolCB.setText(null);
		}
		
		// Hidden regardless of any flag, so this option never appears on these forms.
		zaokrouhleniPoOdpoctuCB.setVisible(false);
		zaokrouhleniPoOdpoctuLB.setVisible(false);
		
		// Titles are set for every rate and base property, including the *Men ones, whether or not
		// their panel was bound. The exempt rate and its sums use the fixed "0 %" title, and the
		// other rates share the "# %" pattern.
		setTitleForMasterProperty("0 %", "sazbaDphOsv");
		setTitleForMasterProperty("# %", "sazbaDphSniz");
		setTitleForMasterProperty("# %", "sazbaDphSniz2");
		setTitleForMasterProperty("# %", "sazbaDphZakl");
		setTitleForMasterProperty("0 %", "sumOsv");
		setTitleForMasterProperty("# %", "sumZklSniz");
		setTitleForMasterProperty("# %", "sumZklSniz2");
		setTitleForMasterProperty("# %", "sumZklZakl");
		setTitleForMasterProperty("0 %", "sumOsvMen");
		setTitleForMasterProperty("# %", "sumZklSnizMen");
		setTitleForMasterProperty("# %", "sumZklSniz2Men");
		setTitleForMasterProperty("# %", "sumZklZaklMen");
	}

}
