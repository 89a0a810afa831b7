/*
 * Form accessor for orders that makes the derived ziskPredpoklad field read-only and enables
 * datZaruky only while the order's zaruka flag is set; this is re-evaluated on each
 * propertyChangeZaruka call.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.Zakazka;

public class ZakazkaAccessor extends UctoAccessor<Zakazka> {

	public ZakazkaAccessor(UctoBLImpl<Zakazka> voBL) {
		super(voBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();

		setEditable(false, "ziskPredpoklad");
	}

	public void propertyChangeZaruka(WSValueObject zakazka) {
		valueZarukaPCHL(zakazka);
	}

	private void valueZarukaPCHL(WSValueObject zakazka) {
		boolean bZaruka = zakazka.getBoolean("zaruka");
		setEnabled(bZaruka, "datZaruky");
	}

}
