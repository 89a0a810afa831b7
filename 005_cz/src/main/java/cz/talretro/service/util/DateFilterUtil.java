/*
 * Builds WSFilterGroup selection lists over a date property: years; one year's recent-day
 * shortcuts, months and quarters; and months matched by substring. Each group is keyed as
 * filterRok., filterObdobi. or filterMesic. plus the property name. The fill methods use that key
 * to find an existing period group in a WSFilterGroups and refill it for another year. Every
 * period builder ends in fillObdobiFilterItems, which clears and rebuilds the items. Default
 * selections come from getNejblizsiDatumVUcetnimObdobi.
 */
package cz.talretro.service.util;

import cz.talretro.WSProject;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSCalendarUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocne metody pro pripravu datumovych filtru.
 */
public class DateFilterUtil {
	private static final Logger LOG = LoggerFactory.getLogger(DateFilterUtil.class);
	/**
	 * Supplies the project, base service, bundle month names and label texts that every builder
	 * uses.
	 */
	private WSValueObjectBL voBL;

	public DateFilterUtil(WSValueObjectBL voBL) {
		this.voBL = voBL;
	}

	/**
	 * Returns the current calendar clamped to the range from getUcetniObdobiPlatiOd to
	 * getUcetniObdobiPlatiDo. For example, if that range ended before today, the range end is
	 * returned, so default years and months fall inside the period.
	 */
	private Calendar getNejblizsiDatumVUcetnimObdobi() {
		WSProject project = voBL.getProject();
		Calendar cal = WSCalendarUtil.getActualCalendar();

		Calendar platiOdCal = project.getUcetniObdobiPlatiOd();
		if (cal.before(platiOdCal)) {
			cal = platiOdCal;
		}

		Calendar platiDoCal = project.getUcetniObdobiPlatiDo();
		if (cal.after(platiDoCal)) {
			cal = platiDoCal;
		}

		return cal;
	}

	/**
	 * vytvori skupinu filtru roku pro datum vystaveni
	 */
	public WSFilterGroup<Integer> createRokPreparedFilter(boolean selectActual) {
		// Uses datVyst as the property.
		return createRokPreparedFilter("datVyst", selectActual);
	}

	public WSFilterGroup<Integer> createRokPreparedFilter(String propName, boolean selectActual) {
		WSFilterGroup<Integer> fgroup = new WSFilterGroup<Integer>("filterRok." + propName, voBL.getBaseService(), propName);
		fgroup.setToolTipKey("filterDatVystRok");
		fgroup.addNeomezenoItem("filterRokNeomezen");

		// A value of -1 means no preselection. It cannot match a real item because the loop never
		// goes below 1990.
		int selectedYear = -1;
		if (selectActual) {
			Calendar cal = getNejblizsiDatumVUcetnimObdobi();
			selectedYear = cal.get(Calendar.YEAR);
		}

		Calendar todayCal = new GregorianCalendar();
		WSFilterObject<Integer> selFo = null;
		// Years run newest first, from next year down to 1990. Each year gets a between filter
		// from January 1 (month 0) to December 31 (month 11). If the clamped year lies outside
		// that span, no item matches and nothing is selected.
		for (int year = todayCal.get(Calendar.YEAR) + 1; year >= 1990; year--) {
			Calendar odDatum = new GregorianCalendar(year, 0, 1);
			Calendar doDatum = new GregorianCalendar(year, 11, 31);
			WSFilter filter = WSFilters.between(propName, odDatum, doDatum);
			String yearStr = Integer.toString(year);
			WSFilterObject<Integer> fo = fgroup.addItem(yearStr, filter, yearStr, year);
			if (selectedYear != -1 && year == selectedYear) {
				selFo = fo;
			}

		}
		if (selFo != null) {
			fgroup.setSelectedItem(selFo);
		}
		return fgroup;
	}

	/**
	 * vytvori skupinu filtru obdobi pro datum vystaveni za dany rok
	 * vcetne aktualniho dne, tydne a mesice
	 */
	public WSFilterGroup<Object> createObdobiVystaveniFilter(int year) {
		// Passing true adds the recent-day shortcuts when the year is the current one. Through the
		// five-argument overload, the last-35-days item is also preselected.
		WSFilterGroup<Object> fgroup = createObdobiFilter("datVyst",
				voBL.getLabelText("filterMesicVystaveniNeomezen"),
				voBL.getLabelText("filterDatVystMesic"),
				true , year);
		fgroup.setMaximumRowCount(15);
		return fgroup;
	}

	/**
	 * vytvori skupinu filtru obdobi pro datum DPH za dany rok
	 */
	public WSFilterGroup<Object> createObdobiDphFilter(int year) {
		WSFilterGroup<Object> fgroup = createObdobiFilter("duzpUcto",
				voBL.getLabelText("filterMesicDPHNeomezen"),
				voBL.getLabelText("filterObdobiDph"),
				false, year);
		fgroup.setMaximumRowCount(14);
		return fgroup;
	}

	/**
	 * vytvori skupinu filtru obdobi pro dany rok, pripadne vybere
	 * poslednich 35 dni
	 */
	public WSFilterGroup<Object> createObdobiFilter(String propName, String neomezenText, String toolTipText, boolean bAddActualDayAndWeek, int year) {
		// Requests preselection of the last-35-days item and none of a month. That item exists
		// only when year equals the current year, so for other years nothing is selected.
		return createObdobiFilter(propName, neomezenText, toolTipText, bAddActualDayAndWeek, year, true, -1);
	}

	public WSFilterGroup<Object> createObdobiFilter(String propName, String neomezenText, String toolTipText, boolean bAddActualDayAndWeek,
			boolean selectActual) {


		// The month comes from the clamped date. Passing year -1 below makes fillObdobiFilterItems
		// use that same date's year, so the preselected month belongs to the year that is listed.
		int selectedMonth = -1;
		if (selectActual) {
			Calendar cal = getNejblizsiDatumVUcetnimObdobi();
			selectedMonth = cal.get(Calendar.MONTH);
		}
		return createObdobiFilter(propName, neomezenText, toolTipText,
				bAddActualDayAndWeek, -1, false, selectedMonth);
	}

	public WSFilterGroup<Object> createObdobiFilter(String propName,
			String neomezenText, String toolTipText,
			boolean bAddActualDayAndWeek, int year,
			boolean selectLast35Days, int selectedMonth) {
		WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("filterObdobi." + propName, voBL.getBaseService(), propName);

		fgroup.setToolTipText(toolTipText);
		// The unrestricted item carries a null filter and is registered as the group's neomezeno
		// item.
		WSFilterObject<Object> fo = fgroup.addItem("neomezeno", null, neomezenText);
		fgroup.setNeomezenoItem(fo);
		fillObdobiFilterItems(fgroup, year, bAddActualDayAndWeek, selectLast35Days, selectedMonth);
		return fgroup;
	}

	/**
	 * naplni skupinu filtru obdobi pro datum vystaveni za dany rok
	 */
	public WSFilterGroup<Object> fillObdobiVystaveniFilterItems(WSFilterGroups fgroups, int year) {
		// Looks the group up by the same key createObdobiFilter gives it. If no such group exists,
		// it returns null and changes nothing.
		WSFilterGroup<Object> fgroup = null;
		String propName = "datVyst";
		fgroup = fgroups.get("filterObdobi." + propName);
		if (fgroup != null) {
			fillObdobiFilterItems(fgroup, year, true, false, -1);
		}
		return fgroup;
	}

	/**
	 * naplni skupinu filtru obdobi pro datum DPH za dany rok
	 */
	public WSFilterGroup<Object> fillObdobiDphFilterItems(WSFilterGroups fgroups, int year) {
		WSFilterGroup<Object> fgroup = null;
		String propName = "duzpUcto";
		fgroup = fgroups.get("filterObdobi." + propName);
		if (fgroup != null) {
			// The DPH list is rebuilt without day or week shortcuts and with no preselection.
			fillObdobiFilterItems(fgroup, year, false, false, -1);
		}
		return fgroup;
	}

	public void fillObdobiFilterItems(WSFilterGroup<Object> fgroup, int year, boolean bAddActualDayAndWeek) {
		fillObdobiFilterItems(fgroup, year, bAddActualDayAndWeek, false, -1);
	}

	/**
	 * Rebuilds a group's items in this order: an optional block of recent shortcuts, twelve
	 * months, then four quarters, with separators between blocks. A year of -1 is replaced by the
	 * clamped period year. When selectLast35Days is true, selectedMonth is ignored.
	 */
	public void fillObdobiFilterItems(WSFilterGroup<Object> fgroup, int year, boolean bAddActualDayAndWeek,
			boolean selectLast35Days, int selectedMonth) {
		String propName = fgroup.getPropertyName();
		String[] mesice = voBL.getBundle().getMonthsUpperCase();
		Calendar todayCal = new GregorianCalendar();
		Calendar lastWeekCal = new GregorianCalendar();
		Calendar back35dayCal = new GregorianCalendar();

		// Both points are counted back from the present moment and keep the current time of day,
		// which the ge filters then use as their lower bound.
		lastWeekCal.add(Calendar.DAY_OF_MONTH, -7);
		back35dayCal.add(Calendar.DAY_OF_MONTH, -35);

		if (year == -1) {
			year = getNejblizsiDatumVUcetnimObdobi().get(Calendar.YEAR);
		}

		WSFilterObject<Object> selMonthFo = null;
		fgroup.removeAllItems();
		fgroup.addSeparatorItem();
		// The shortcuts are relative to today, so they appear only when the requested year is the
		// current calendar year, not the clamped one.
		if (year == todayCal.get(Calendar.YEAR) && bAddActualDayAndWeek) {
			//poslednich 7 dnu
			WSFilter filter = WSFilters.ge(propName, lastWeekCal);
			WSFilterObject<Object> fo = fgroup.addItem("filterPoslednich7Dni", filter, WSFilterObject.KeyType.LABEL);

			filter = WSFilters.ge(propName, back35dayCal);
			fo = fgroup.addItem("filterPoslednich35Dni", filter, WSFilterObject.KeyType.LABEL);
			if (selectLast35Days) {
				selMonthFo = fo;
			}

			// dnesni den
			filter = WSFilters.eq(propName, todayCal);
			fo = fgroup.addItem("filterAktualniDen", filter, WSFilterObject.KeyType.LABEL);

			// tento tyden
			Calendar tydenOdCal = (Calendar) todayCal.clone();
			tydenOdCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			Calendar tydenDoCal = (Calendar) todayCal.clone();
			tydenDoCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			filter = WSFilters.between(propName, tydenOdCal, tydenDoCal);
			fo = fgroup.addItem("filterAktualniTyden", filter, WSFilterObject.KeyType.LABEL);

			// tento mesic
			Calendar mesicOdCal = (Calendar) todayCal.clone();
			mesicOdCal.set(Calendar.DAY_OF_MONTH, 1);
			Calendar mesicDoCal = (Calendar) todayCal.clone();
			// getActualMaximum gives the real month length, for example 28 or 29 for February.
			mesicDoCal.set(Calendar.DAY_OF_MONTH, todayCal.getActualMaximum(Calendar.DAY_OF_MONTH));
			filter = WSFilters.between(propName, mesicOdCal, mesicDoCal);
			fo = fgroup.addItem("filterAktualniMesic", filter, WSFilterObject.KeyType.LABEL);

			fgroup.addSeparatorItem();
		}

		//mesice
		for (int month = 0; month <= 11; month++) {
			// Calendar months are zero-based, so month 0 of year Y gets key 1/Y and the first
			// entry of getMonthsUpperCase. That array therefore needs at least twelve names.
			Calendar fromCal = new GregorianCalendar(year, month, 1);
			Calendar toCal = new GregorianCalendar(year, month, fromCal.getActualMaximum(Calendar.DAY_OF_MONTH));
			String key = (month + 1) + "/" + year;
			String title = mesice[month] + " " + year;

			WSFilter filter = WSFilters.between(propName, fromCal, toCal);
			WSFilterObject<Object> fo = fgroup.addItem(key, filter, title);
			// A month is preselected only when the 35-day item was not requested.
			if (selectedMonth != -1 && month == selectedMonth && !selectLast35Days) {
				selMonthFo = fo;
			}

		}
		fgroup.addSeparatorItem();

		//ctvrtleti
		for (int i = 0; i < 4; i++) {
			// Quarter i spans months 3i to 3i+2. For example, i=1 starts on day 1 of month 3 and
			// ends on the last day of month 5, which is found by getActualMaximum after building
			// that month at day 1.
			Calendar fromCal = new GregorianCalendar(year, i * 3, 1);
			Calendar toCal = new GregorianCalendar(year, i * 3 + 2, 1);
			toCal.set(Calendar.DAY_OF_MONTH, toCal.getActualMaximum(Calendar.DAY_OF_MONTH));

			WSFilter filter = WSFilters.between(propName, fromCal, toCal);
			String key = "Q" + (i + 1) + "/" + year;
			// Titles are looked up under label keys filter1ctvrtleti to filter4ctvrtleti.
			String title = voBL.getLabelText("filter" + (i + 1) + "ctvrtleti")	+ " " + year;

			fgroup.addItem(key, filter, title);
		}

		// Selection is applied only after every item exists. Without a match, setSelectedItem is
		// not called.
		if (selMonthFo != null) {
			fgroup.setSelectedItem(selMonthFo);
		}

	}

	/**
	 * Vytvori skupinu filtru mesicu podle zadane property.
	 */
	public WSFilterGroup<Integer> createMesicPreparedFilter(String propName, boolean selectActual) {
		WSFilterGroup<Integer> fgroup = new WSFilterGroup<Integer>("filterMesic." + propName, voBL.getBaseService(), propName);
		fgroup.setToolTipKey("filterDatVystMesic");
		fgroup.addNeomezenoItem("filterMesicMzdyNeomezen");

		String[] mesice = voBL.getBundle().getMonthsUpperCase();

		// Only the clamped date's month is used. The year plays no part, because the filters below
		// do not contain one.
		int selectedMonth = selectActual ? getNejblizsiDatumVUcetnimObdobi().get(Calendar.MONTH) : -1;

		WSFilterObject<Integer> selFo = null;
		for (int month = 0; month <= 11; month++) {
			// Each item matches values containing -MM-, for example -03- for month index 2. The
			// item's value is the zero-based month.
			WSFilter filter = WSFilters.contains(propName, String.format("-%02d-", month + 1));
			String s = mesice[month];
			WSFilterObject<Integer> fo = fgroup.addItem(s, filter, s, month);
			if (selectedMonth != -1 && month == selectedMonth) {
				selFo = fo;
			}
		}
		if (selFo != null) {
			fgroup.setSelectedItem(selFo);
		}
		return fgroup;
	}

}
