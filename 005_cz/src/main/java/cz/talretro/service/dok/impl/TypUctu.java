/*
 * Picks which of a document item's four posting accounts (base and VAT, each on the MD or Dal
 * side) a constant stands for. getUcet and setUcet both get the module from the item's document
 * and decide the side the same way. Primary constants take the MD side for invoicing, tax-receipt
 * and internal modules, and counter constants take the other side.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.Ucet;

public enum TypUctu {
	PRIMARNI_ZAKLAD,
	PRIMARNI_DPH,
	PROTI_ZAKLAD,
	PROTI_DPH;

	public Ucet getUcet(PolDokl polDokl) {
		Modul modul = Modul.of(polDokl.getDoklad());
		// When true, primary constants read the MD fields and counter constants read the Dal
		// fields. When false, the sides swap.
		boolean isPrimarniMd = modul.isFakturaceOrTaxPrijem() || modul.isInt();
		switch (this) {
			case PRIMARNI_ZAKLAD:
				return isPrimarniMd ? polDokl.getZklMdUcet() : polDokl.getZklDalUcet();
			case PRIMARNI_DPH:
				return isPrimarniMd ? polDokl.getDphMdUcet() : polDokl.getDphDalUcet();
			case PROTI_ZAKLAD:
				return isPrimarniMd ? polDokl.getZklDalUcet() : polDokl.getZklMdUcet();
			case PROTI_DPH:
				return isPrimarniMd ? polDokl.getDphDalUcet() : polDokl.getDphMdUcet();

		}
		// Each of the four constants returns inside the switch, so control only gets here for a
		// constant added without its own case. The statement also satisfies the compiler, because
		// the switch has no default.
		throw new IllegalArgumentException("Unsupported typ uctu polozka: " + this);
	}

	/**
	 * The side is chosen as in getUcet, so the primary constants write the MD fields for
	 * invoicing, tax-receipt and internal modules, and the Dal fields for all others.
	 */
	public void setUcet(PolDokl polDokl, Ucet ucet) {
		Modul modul = Modul.of(polDokl.getDoklad());
		boolean isFav = modul.isFakturaceOrTaxPrijem() || modul.isInt();
		switch (this) {
			case PRIMARNI_ZAKLAD:
				if (isFav) {
					polDokl.setZklMdUcet(ucet);
				} else {
					polDokl.setZklDalUcet(ucet);
				}
				break;
			case PRIMARNI_DPH:
				if (isFav) {
					polDokl.setDphMdUcet(ucet);
				} else {
					polDokl.setDphDalUcet(ucet);
				}
				break;
			case PROTI_ZAKLAD:
				if (isFav) {
					polDokl.setZklDalUcet(ucet);
				} else {
					polDokl.setZklMdUcet(ucet);
				}
				break;
			case PROTI_DPH:
				if (isFav) {
					polDokl.setDphDalUcet(ucet);
				} else {
					polDokl.setDphMdUcet(ucet);
				}
				break;
			default:
				throw new IllegalArgumentException("Unsupported typ uctu polozka: " + this);
		}
	}

}
