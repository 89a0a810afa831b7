/*
 * Provides shared helpers for payroll output forms: placing a person browser onto a wizard page
 * and reading back the checked persons. initOsobaB derives a reference date and a year filter from
 * a year combo, then passes them to prepareOsobyPanel, which creates or reuses the OsobaB browser.
 * osobaFilterHavingPracPomInYear is also used directly by callers to fetch the same person set.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.mzdy.OsobaB;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OsobaPanelUtil {

	private static final Logger LOG = LoggerFactory.getLogger(OsobaPanelUtil.class);

	private OsobaPanelUtil() {
	}

	/**
	 * Returns the ready browser added to vyberOsobPN, or null when prepareOsobyPanel could not
	 * create one.
	 */
	public static OsobaB initOsobaB(WSFormPane owner, OsobaB osobaB, JPanel vyberOsobPN, WSComboBox rokCB) {
		Integer rok = (Integer) rokCB.getSelectedItem();

		// The reference date is the end of the selected year, e.g. 31 Dec 2022 for 2022. With no
		// year selected, it is the end of the current year, and that year also feeds the filter.
		Calendar kDatu;
		if (rok != null) {
			// konec zvoleného roku
			kDatu = new GregorianCalendar(rok, Calendar.DECEMBER, 31);
		} else {
			kDatu = WSCalendarUtil.getEndOfThisYear(WSCalendarUtil.getActualCalendar());
		}
		// Jen osobovky s platným pracovňákem v daném roce
		WSFilters.WSFilter filter = osobaFilterHavingPracPomInYear(rok != null ? rok : kDatu.get(Calendar.YEAR));

		osobaB = prepareOsobyPanel(owner, filter, osobaB, kDatu);
		if (osobaB == null) {
			return null;
		}
		// layout
		vyberOsobPN.setLayout(new BorderLayout(5, 5));
		vyberOsobPN.add(osobaB, BorderLayout.CENTER);
		return osobaB;
	}

	/**
	 * Filtr osob s pracovním poměrem platným v daném roce.
	 * 
	 * @param rok rok
	 * @return filtr osob
	 */
	public static WSFilters.WSFilter osobaFilterHavingPracPomInYear(Integer rok) {
		// An employment counts as active in the year when it overlaps the year. Example for 2023:
		// an employment from 1 Mar 2020 to 15 Feb 2023 matches, but one ending 31 Dec 2022 does
		// not. A missing aktivniOd or aktivniDo counts as open.
		Calendar calZacatek = new GregorianCalendar(rok, Calendar.JANUARY, 1);
		Calendar calKonec = WSCalendarUtil.getEndOfThisYear(calZacatek);

		WSFilters.WSFilter exists = WSFilters.exists("osobaHlav", PracPom.class, WSFilters.and(new WSFilters.WSFilter[] {
				WSFilters.or(new WSFilters.WSFilter[] { WSFilters.isNull("aktivniDo"), WSFilters.ge("aktivniDo", calZacatek) }),
				WSFilters.or(new WSFilters.WSFilter[] { WSFilters.isNull("aktivniOd"), WSFilters.le("aktivniOd", calKonec) }) }),
				"osoba"
		);
		// The filter name carries the year, e.g. the suffix ";2023".
		exists.setName("filterOsobySPlatnymPracPomVRoce;" + rok);
		return exists;
	}

	/**
	 * Creates the browser only when none is passed in. On access denial it shows the error,
	 * disposes the owner and returns the browser as it was, null if none was passed.
	 */
	public static OsobaB prepareOsobyPanel(WSFormPane owner, WSFilters.WSFilter filter, OsobaB osobaB, Calendar kDatu) {
		try {
			if (osobaB == null) {
				osobaB = (OsobaB) WSFormFactory.createBrowserForm(UctoFormConstants.PER_OSOBA_ID, owner);
			}
			osobaB.getVoBL().putPropertyFilter("osobaPanelFilter", filter);
			osobaB.initPropertyFilters(kDatu);
			// Only the height is fixed to 320; the width stays the preferred one.
			osobaB.setPreferredSize(new Dimension(osobaB.getPreferredSize().width, 320)); // výška seznamu
		} catch (WSAccessDeniedException exc) {
			LOG.error("Access denied.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			owner.dispose();
		}
		return osobaB;
	}

	public static List<Osoba> getSelectedOsoby(OsobaB osobaB, WSFormPane owner) throws WSDaoException {
		return getSelectedOsoby(osobaB, owner, true);
	}

	public static List<Osoba> getSelectedOsoby(OsobaB osobaB, WSFormPane owner, boolean validujIsEmpty) throws WSDaoException {
		List<Osoba> osoby = new ArrayList<>();
		// Takes the rows checked in the table and reloads each Osoba by its primary key, so
		// callers get fully read objects.
		Object[] sel = osobaB.getTableBController().getTableChecker().getCheckerTableModel().getSelectedObjects();
		for (Object obj : sel) {
			if (obj instanceof Osoba) { // objekty jiného typu přeskoč
				// znovu načti osobu podle PK
				osoby.add(osobaB.getVoBL().findByPk(((Osoba) obj).getId()));
			}
		}

		// With validujIsEmpty false, an empty selection returns an empty list instead of null with
		// an error.
		if (validujIsEmpty && osoby.isEmpty()) {
			String errMsg = owner.getMessage("mzdyVystupNevybranyOsoby", "Musíte vybrat nejméně jednu osobu.");
			WSHlaseni.showError(errMsg);
			return null;
		}
		return osoby;
	}

}
