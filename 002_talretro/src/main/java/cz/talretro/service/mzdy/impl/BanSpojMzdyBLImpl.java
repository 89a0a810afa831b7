/*
 * Business logic for a payroll person's bank accounts. When a new account is created, it is marked
 * primary if the person has no accounts or only this one. When post-validation sets primarni to
 * true, the flag is cleared on the person's other accounts, so only the chosen one stays primary,
 * and the table is refreshed if anything changed. It also provides an external-id helper under the
 * property name banSpojMzdy.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.BanSpojAbstractBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.w.MzdyExtId;

import java.util.Collection;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BanSpojMzdyBLImpl extends BanSpojAbstractBLImpl<BanSpojMzdy> {

	/**
	 * Logovaci kategorie.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(BanSpojMzdyBLImpl.class);

	/**
	 * Trida realizovaneho VO.
	 */
	private static final Class<BanSpojMzdy> VO_CLAZZ = BanSpojMzdy.class;

	/**
	 * @param sessionManager Spravce session.
	 */
	public BanSpojMzdyBLImpl(final WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public void initNewVoDefaults(final BanSpojMzdy bs) throws WSDaoLocalizedException {
		super.initNewVoDefaults(bs);

		// Novy banSpoj pro mzdy je primarni:
		// logika taka, ze osoba dostane default primar ucet pokud
		// 1. jeho pocet uctu = 0
		// 2. pokud jeho jediny ucet je tento (ten co vytvarime)

		if (bs.getOsoba() != null) {
			// A raw collection; contains depends on BanSpojMzdy equality and covers the case where
			// the new account is already attached to the person.
			Collection banSpojs = bs.getOsoba().getBanSpojeni();
			if (banSpojs.size() == 0 || (banSpojs.size() == 1 && banSpojs.contains(bs))) {
				bs.setPrimarni(true);
			}
		}
	}

	@Override
	public ExtIdHelper<BanSpojMzdy, ? extends WSExtIdable> getExternalIdHelper() {
		return new ExtIdHelper<BanSpojMzdy, MzdyExtId>(this, MzdyFormConstants.MZDY_EXTERNAL_ID_ID) {
			public java.lang.String getExternalIdPropertyName() {
				return "banSpojMzdy";
			}
		};
	}

	public void postValPrimarni(final BanSpojMzdy bs, final WSPropertyState oldPropState,
                                final WSPropertyState newPropState) throws WSValidationException {
		String propName = "primarni";
		// Setting the flag to false only reports success, and no other account is promoted in its
		// place.
		boolean newPrimarni = newPropState.booleanValue();

		if (newPrimarni) {
			boolean bChanged = false;

			// ostatni primarni spojeni teto osoby prestanou byt primarni
			Iterator<BanSpojMzdy> it = bs.getOsoba().getBanSpojeni().iterator();
			while (it.hasNext()) {

				BanSpojMzdy bs2 = it.next();
				// Excluding bs itself keeps the just-set flag on the account being edited.
				if (!bs2.equals(bs) && bs2.isPrimarni()) {

					bs2.setPrimarni(false);
					bChanged = true;
				}
			}

			if (bChanged) {
				// The table is redrawn only when some other row actually lost its primary flag.
				fireTableRowsUpdated();
			}
		}

		fireOkPostValidationResult(propName);
	}
}
