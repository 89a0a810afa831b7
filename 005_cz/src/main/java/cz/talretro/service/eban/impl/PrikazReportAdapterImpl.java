/*
 * Exposes to reports whether the order comes from an inkaso form by asking the business object's
 * isInkaso. isUhrada is its negation.
 */
package cz.talretro.service.eban.impl;

import cz.talretro.service.eban.PrikazReportAdapter;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.vo.eban.Prikaz;

public class PrikazReportAdapterImpl extends UctoReportAdapterImpl<Prikaz> implements PrikazReportAdapter {

	private PrikazBLImpl prikazBL;

	public PrikazReportAdapterImpl(PrikazBLImpl prikazBL) {
		super(prikazBL);
		this.prikazBL = prikazBL;
	}

	@Override
	public Boolean isInkaso() {
		return prikazBL.isInkaso();
	}

	@Override
	public Boolean isUhrada() {
		return ! isInkaso();
	}

}
