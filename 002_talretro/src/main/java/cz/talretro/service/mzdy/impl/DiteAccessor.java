/*
 * Toggles which child fields can be edited: the ZTP/P start and end dates follow the ZTP/P flag.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.Dite;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiteAccessor extends UctoAccessor<Dite> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory
			.getLogger(DiteAccessor.class);

	public DiteAccessor(UctoBLImpl<Dite> diteUctoBL) {
		super(diteUctoBL);
	}

	/**
	 * Both date properties become editable exactly when ztp_P is true and read-only when it is
	 * false.
	 */
	public void propertyChangeZtp_P(Dite dite) {
		boolean enabled = dite.isZtp_P();
		setEditable(enabled, "ztp_POd");
		setEditable(enabled, "ztp_PDo");
	}

}
