/*
 * Business rules for the Zastupnost record. The accessor it creates handles which fields can be
 * edited, and new records get the signed-in user as "uzivatelKoho" unless that user is an admin. A
 * blocked record cannot be edited, and a used one cannot be deleted. The post-validation hooks
 * reject start and end dates that lie in the past. When the approved, used or blocked flag is set
 * to true, its timestamp is recorded to the minute.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.w.Zastupnost;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZastupnostBLImpl extends UctoBLImpl<Zastupnost> {

	private static final Logger LOG = LoggerFactory
			.getLogger(ZastupnostBLImpl.class);

	@SuppressWarnings("unchecked")
	private static final Class<Zastupnost> VO_CLAZZ = Zastupnost.class;

	public ZastupnostBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public ZastupnostAccessor createAccessor() {
		return new ZastupnostAccessor(this);
	}

	@Override
	public void initNewVoDefaults(Zastupnost zast) throws WSDaoLocalizedException {
		super.initNewVoDefaults(zast);

		// "Uzivatel, u ktereho" je pro neadministratora vychozi prihlaseny
		// uzivatel
		if (!getUctoProject().isUzivAdmin()) {
			// Admins get no default here, so they have to pick the user themselves.
			zast.setUzivatelKoho(getUctoProject().getUzivatel(getSessionManager()));
		}
	}

	@Override
	public boolean isVoEditable(Zastupnost zast) {
		// The block check comes first and wins over whatever the base class would allow.
		if (zast.isZablokovano()) {
			// Nelze editovat pokud je zastupnost zablokovana
			return false;
		}
		return super.isVoEditable(zast);
	}

	@Override
	public boolean isVoDeletable(Zastupnost zast) {
		// Mazani muze byt vzdy pouze v pripade neuplatnene zastupnosti
		return super.isVoDeletable(zast) && !zast.isVyuzito();
	}

	public void postValDatumOd(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "datumOd";
		final Calendar newDatumOd = newPropState.calendarValue();
		final Calendar aktCal = WSCalendarUtil.getActualCalendar();

		// A null date passes and means no limit. A date earlier than the current calendar is
		// rejected: an error result is fired for the field first, and then the exception stops the
		// change.
		if (newDatumOd != null && aktCal.after(newDatumOd)) {
			final String msg = getMessage("zastupnostDatumNesmiBytMinulost",
					"Datum nesmí být z minulosti.");
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}
		fireOkPostValidationResult(propName);
	}

	public void postValDatumDo(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "datumDo";
		final Calendar newDatumDo = newPropState.calendarValue();
		final Calendar aktCal = WSCalendarUtil.getActualCalendar();

		// Same rule as for datumOd, applied on its own, so this does not check the end date
		// against the start date.
		if (newDatumDo != null && aktCal.after(newDatumDo)) {
			final String msg = getMessage("zastupnostDatumNesmiBytMinulost",
					"Datum nesmí být z minulosti.");
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}
		fireOkPostValidationResult(propName);
	}

	public void postValSchvaleno(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "schvaleno";
		final boolean newSchvaleno = newPropState.booleanValue();
		// Only a change to true writes the timestamp; a change back to false keeps the earlier
		// approval time.
		if (newSchvaleno) {
			zast.setDatumSchvaleni(WSCalendarUtil.getActualCalendarTimeInMinutes());
		}
		fireOkPostValidationResult(propName);
	}

	public void postValVyuzito(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "vyuzito";
		final boolean newVyuzito = newPropState.booleanValue();
		// The usage time is recorded only when the flag becomes true, and it is never cleared.
		if (newVyuzito) {
			zast.setDatumVyuziti(WSCalendarUtil.getActualCalendarTimeInMinutes());
		}
		fireOkPostValidationResult(propName);
	}

	public void postValZablokovano(Zastupnost zast,
			WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		final String propName = "zablokovano";
		final boolean newZablokovano = newPropState.booleanValue();
		// The block time is taken to the minute; turning the block off keeps the earlier
		// timestamp.
		if (newZablokovano) {
			zast
					.setDatumZablokovani(WSCalendarUtil
							.getActualCalendarTimeInMinutes());
		}
		fireOkPostValidationResult(propName);
	}
}
