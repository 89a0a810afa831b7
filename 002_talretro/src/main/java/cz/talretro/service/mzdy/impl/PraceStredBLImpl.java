/*
 * Checks and lists PraceStred records, each linked to a PracPomHlav, in one of two modes chosen by
 * the form id. Under form 58122 only records with rok filled are shown, with hodin, rok and mesic
 * visible; under any other form only records with rok empty are shown, with datumOd, datumDo and
 * procento visible. A change to pracPom, procento, datumOd or datumDo calls overProcento, which
 * loads the other rok-less records of the same PracPomHlav that could overlap at month precision.
 * testPrekryv then sums the percents of records that overlap each other and fails when a sum
 * passes 100. setFormInfo must run before the mode-dependent methods, since they read
 * getFormInfo().
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PraceStred;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Třída PraceStredBLImpl.java :: </b> Funkcionalita evidence Pracovní poměry na středisko
 * 
 */

public class PraceStredBLImpl extends MzdyBLImpl<PraceStred> {
	private static final Logger LOG = LoggerFactory.getLogger(PraceStredBLImpl.class);
	private static final Class<PraceStred> VO_CLAZZ = PraceStred.class;

	/**
	 * Instantates a new service implementation.
	 * 
	 * @param sessionManager
	 *          session manager
	 */
	public PraceStredBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * True only for form id 58122, so it needs the form info already set.
	 */
	public boolean isMesicni() {
		return getFormInfo().getId() == 58122;
	}

	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		// Runs after super.setFormInfo so isMesicni sees the new form: form 58122 lists only rows
		// with rok, every other form only rows without it.
		if (!isMesicni()) {
			putPropertyFilter("rok", WSFilters.isNull("rok"));
		} else {
			putPropertyFilter("rok", WSFilters.isNotNull("rok"));
		}
	}

	@Override
	public String getEvidenceResourceKey() {
		String resKey = super.getEvidenceResourceKey();
		switch (getFormInfo().getId()) {
			case 58122:
				// Form 58122 gets its own resource key, the base key plus "$$mesic".
				resKey = resKey + "$$mesic";
				break;
			default:
				break;
		}
		return resKey;
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		if (isMesicni()) {
			vp.remove("datumOd");
			vp.remove("datumDo");
			vp.remove("procento");
		} else {
			vp.remove("hodin");
			vp.remove("rok");
			vp.remove("mesic");
		}
		return vp;
	}

	/**
	 * Intersects two ranges where a null bound means open-ended, taking the later start and the
	 * earlier end. Example: od1 Jan, do1 null, od2 Mar, do2 Jun gives Mar–Jun; od1 Jul with do2
	 * Jun gives null, meaning no overlap. Equal ends still count as overlap.
	 */
	private Calendar[] getPrekryv(Calendar od1, Calendar do1, Calendar od2, Calendar do2) {
		Calendar odP, doP;
		if (od1 == null) {
			odP = od2;
		} else if (od2 == null) {
			odP = od1;
		} else {
			odP = od1.after(od2) ? od1 : od2;
		}

		if (do1 == null) {
			doP = do2;
		} else if (do2 == null) {
			doP = do1;
		} else {
			doP = do1.before(do2) ? do1 : do2;
		}

		if (odP != null && doP != null && odP.after(doP)) {
			return null;
		} else {
			return new Calendar[] {odP, doP};
		}
	}

	/**
	 * Recursive: each record overlapping the current window adds its percent, then the check
	 * repeats inside the narrowed window with the other records. Example: new 50% Jan–Dec, A 30%
	 * Mar–Jun, B 30% May–Aug: A gives 80 over Mar–Jun, then B gives 110 over May–Jun and throws.
	 */
	private void testPrekryv(List<PraceStred> praces, Calendar datOd, Calendar datDo, double sumaProc, String valProp) throws WSValidationException {
		if (praces.isEmpty()) {
			return;
		}
		for (PraceStred prace : praces) {
			Calendar datPraceOd = null;
			Calendar datPraceDo = null;
			if (prace.getDatumOd() != null) {
				// Widens the stored range to whole months, the same precision as pocMes and konMes
				// in overProcento.
				datPraceOd = new GregorianCalendar(prace.getDatumOd().get(Calendar.YEAR), prace.getDatumOd().get(Calendar.MONTH), 1);
			}
			if (prace.getDatumDo() != null) {
				datPraceDo = WSCalendarUtil.getEndOfThisMonth(prace.getDatumDo());
			}
			Calendar[] prekr = getPrekryv(datOd, datDo, datPraceOd, datPraceDo);
			if (prekr != null) {
				// vznikne překryv
				double newSuma = sumaProc + prace.getProcento();
				if (newSuma > 100.0) {
					String msg = getMessage("praceStredObdobiMocProcent", "V některém období je rozděleno víc než sto procent fondu pracovní doby.");
					throw new WSValidationException(valProp, msg);
				}
				// Works on a copy, because removing from praces would change the list the outer
				// loop is iterating.
				List<PraceStred> newPraces = new ArrayList<PraceStred>(praces);
				newPraces.remove(prace);
				testPrekryv(newPraces, prekr[0], prekr[1], newSuma, valProp);
			}
		}
	}

	/**
	 * Returns without checking when the record has rok, has no PracPomHlav, or has zero percent.
	 * The percent and dates are passed separately so a post-validator can test a new value before
	 * it is stored.
	 */
	public void overProcento(PraceStred prace, PracPomHlav pracPom, double procento, Calendar datOd, Calendar datDo, String valProp)
			throws WSValidationException {
		if (prace.getRok() != null) {
			return;
		}
		if (pracPom == null) {
			return;
		}
		if (procento == 0.0) {
			return;
		}
		List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
		filters.add(WSFilters.eq("pracPom", pracPom));
		filters.add(WSFilters.isNull("rok"));
		// Leaves out the stored copy of the edited record so its old percent is not added to the
		// new one.
		if (prace.isPersistent()) {
			filters.add(WSFilters.ne("id", prace));
		}
		Calendar pocMes = null;
		Calendar konMes = null;
		if (datOd != null) {
			pocMes = new GregorianCalendar(datOd.get(Calendar.YEAR), datOd.get(Calendar.MONTH), 1);
			// Keeps only records still running in or after the start month; the datumDo filter
			// below does the same at the other end.
			filters.add(WSFilters.or(new WSFilters.WSFilter[] {WSFilters.isNull("datumDo"), WSFilters.ge("datumDo", pocMes)}));
		}
		if (datDo != null) {
			konMes = WSCalendarUtil.getEndOfThisMonth(datDo);
			filters.add(WSFilters.or(new WSFilters.WSFilter[] {WSFilters.isNull("datumOd"), WSFilters.le("datumOd", konMes)}));
		}
		try {
			List<PraceStred> praces = readTO(WSFilters.and(filters), false);
			testPrekryv(praces, pocMes, konMes, procento, valProp);
		} catch (WSDaoException ex) {
			// A read failure is reported as a validation error on the property being checked.
			throw new WSValidationException(valProp, "Chyba během ověřování zda není v sumě zadáno víc než sto procent.", ex);
		}
	}

	/**
	 * Each post-validator checks with the new value of its own property and the stored values of
	 * the other three. On failure it flags its property and rethrows; on success it marks all four
	 * OK, clearing errors left by an earlier check on any of them.
	 */
	public void postValPracPom(PraceStred praceStred, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "pracPom";
		final PracPomHlav newPracPom = (PracPomHlav) newPropState.getValue();
		try {
			overProcento(praceStred, newPracPom, praceStred.getProcento(), praceStred.getDatumOd(), praceStred.getDatumDo(), propName);
		} catch (WSValidationException ex) {
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
			throw ex;
		}
		fireOkPostValidationResult(propName);
		fireOkPostValidationResult("procento");
		fireOkPostValidationResult("datumOd");
		fireOkPostValidationResult("datumDo");
	}

	public void postValProcento(PraceStred praceStred, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "procento";
		final double newProcento = newPropState.doubleValue();
		try {
			overProcento(praceStred, praceStred.getPracPom(), newProcento, praceStred.getDatumOd(), praceStred.getDatumDo(), propName);
		} catch (WSValidationException ex) {
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
			throw ex;
		}
		fireOkPostValidationResult(propName);
		fireOkPostValidationResult("pracPom");
		fireOkPostValidationResult("datumOd");
		fireOkPostValidationResult("datumDo");
	}

	public void postValDatumOd(PraceStred praceStred, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "datumOd";
		final Calendar newDatumOd = newPropState.calendarValue();
		try {
			overProcento(praceStred, praceStred.getPracPom(), praceStred.getProcento(), newDatumOd, praceStred.getDatumDo(), propName);
		} catch (WSValidationException ex) {
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
			throw ex;
		}
		fireOkPostValidationResult(propName);
		fireOkPostValidationResult("pracPom");
		fireOkPostValidationResult("procento");
		fireOkPostValidationResult("datumDo");
	}

	public void postValDatumDo(PraceStred praceStred, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "datumDo";
		final Calendar newDatumDo = newPropState.calendarValue();
		try {
			overProcento(praceStred, praceStred.getPracPom(), praceStred.getProcento(), praceStred.getDatumOd(), newDatumDo, propName);
		} catch (WSValidationException ex) {
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
			throw ex;
		}
		fireOkPostValidationResult(propName);
		fireOkPostValidationResult("pracPom");
		fireOkPostValidationResult("procento");
		fireOkPostValidationResult("datumOd");
	}

}
