package cz.talretro.uiswing.form.dok;

import cz.talretro.WSProject;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSFilterObject;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.util.WSCalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Nastroje pro praci s datumovymi filtry.
 */
public class DateFilterUtil {
    private static final Logger LOG = LoggerFactory.getLogger(DateFilterUtil.class);

    private  WSFormB form = null;
    
    private FilterObject selMonthFilterObj;

    public DateFilterUtil(WSFormB form) {
    	this.form = form;
    }


    /**
     * Vrati nejblizsi datum, ktere je v ramci uctovniho obdobi aktualni firmy.
     */
    private Calendar getNejblizsiDatumVUcetnimObdobi() {
        WSProject project = form.getVoBL().getProject();
        Calendar cal = WSCalendarUtil.getActualCalendar();
        
        Calendar platiOdCal = project.getUcetniObdobiPlatiOd();
        // When clamped, the returned object is the one the project getter returned, not a new
        // instance.
        if(cal.before(platiOdCal)) cal = platiOdCal;

        Calendar platiDoCal = project.getUcetniObdobiPlatiDo();
        if(cal.after(platiDoCal)) cal = platiDoCal;
        
        return cal;
    }


	/**
     * Vytvori filtr roku vystaveni.
     */
    public WSComboBox createFilterRokVystaveni(boolean selectActual) {
    	return createFilterRok(selectActual, "datVyst");
    }

	/**
     * Vytvori filtr roku pro danou vlastnost; pri selectActual vybere rok
     * nejblizsiho data v ucetnim obdobi.
     */
	public WSComboBox createFilterRok(boolean selectActual, String propertyName) {
        // -1 means no year is selected.
        int selectedRok = -1;

        if (selectActual) {
            Calendar cal = getNejblizsiDatumVUcetnimObdobi();
            selectedRok = cal.get(Calendar.YEAR);
        }

        return createFilterRok(selectedRok, propertyName);
	}
	

	/**
     * Vytvori filtr roku vystaveni bez vybraneho roku.
     */
    public WSComboBox createFilterRokVystaveni() {
    	return createFilterRokVystaveni(-1);
    }


	/**
     * Vytvori filtr roku vystaveni.
     *
     * @param selectedYear vybrany rok, -1 pokud ma byt vybran neomezeny filtr
     */
    public WSComboBox createFilterRokVystaveni(int selectedYear) {
    	return createFilterRok(selectedYear, "datVyst");
    }

    /**
     * Vytvori a inicializuje combo box s filtry po jednotlivych letech.
     *
     * @param selectedYear vybrany rok, -1 pokud ma byt vybran neomezeny filtr
     */
    public WSComboBox createFilterRok(int selectedYear, String propertyName) {
        WSComboBox rokFilterCB = new WSComboBox();
        rokFilterCB.setName("filterRok." + propertyName);
        rokFilterCB.setToolTipText(form.getLabelText("filterDatVystRok"));

        String neomezenoTitle = form.getLabelText("filterRokNeomezen");
        rokFilterCB.addItem(new FilterObject("neomezeno", neomezenoTitle, null));

        Calendar todayCal = new GregorianCalendar();
        FilterObject selFilterObj = null;

        // Offers the years from next year down to 1990. A selectedYear outside that range selects
        // nothing.
        for (int year = (todayCal.get(Calendar.YEAR) + 1); year >= 1990; year--) {
            //Vytvori 1.1. a 31.12. daneho roku
            Calendar odDatum = new GregorianCalendar(year, Calendar.JANUARY, 1);
            Calendar doDatum = new GregorianCalendar(year, Calendar.DECEMBER, 31);

            WSFilters.WSFilter filter = WSFilters.between(propertyName, odDatum, doDatum);

            String yearStr = Integer.toString(year);
            FilterObject filterObj = new FilterObject(yearStr, yearStr, filter);

            rokFilterCB.addItem(filterObj);

            if ((selectedYear != -1) && (year == selectedYear)) {
                selFilterObj = filterObj;
            }
        }


        // With no match, the selection is left as the combo box sets it.
        if (selFilterObj != null) {
            rokFilterCB.setSelectedItem(selFilterObj);
        }

        return rokFilterCB;
    }



    /**
     * Vytvori filtr obdobi pro rok zacatku ucetniho obdobi projektu.
     *
     * @param actualDayAndWeek vlozi aktualni den,tyden,mesic nahoru
     * @param selectActual vybere mesic nejblizsiho data v ucetnim obdobi
     */
    public WSComboBox createFilterObdobi(String propName, String neomezenText, String toolTipText, boolean actualDayAndWeek, boolean selectActual) {
    	// Calendar.MONTH is 0-based (0 to 11), the same numbering the month loop compares against.
    	int selectedMonth = -1;
    	
        if (selectActual) {
            Calendar cal = getNejblizsiDatumVUcetnimObdobi();
            selectedMonth = cal.get(Calendar.MONTH);
        }

        return createFilterObdobi(propName, neomezenText, toolTipText, actualDayAndWeek, false, selectedMonth);
    }
    
    /**
     * Vytvori filtr obdobi pro rok zacatku ucetniho obdobi projektu
     * s vybranym filtrem poslednich 35 dni.
     *
     * @param actualDayAndWeek vlozi aktualni den,tyden,mesic nahoru
     */
    public WSComboBox createFilterObdobi(String propName, String neomezenText, String toolTipText, boolean actualDayAndWeek) {
    	// This form always asks for the last-35-days selection, which needs the "current" block
    	// described below. Without that block, no item is selected.
    	return createFilterObdobi(propName, neomezenText, toolTipText, actualDayAndWeek, true, -1);
    }

    /**
     * Vytvori filtr obdobi pro rok zacatku ucetniho obdobi projektu.
     *
     * @param actualDayAndWeek vlozi aktualni den,tyden,mesic nahoru
     */
    public WSComboBox createFilterObdobi(String propName, String neomezenText, String toolTipText, boolean actualDayAndWeek, boolean selectLast35Days, int selectedMonth) {
        WSComboBox obdobiCB = new WSComboBox();
        obdobiCB.setName("filterObdobi." + propName);
        obdobiCB.setToolTipText(toolTipText);

        //Natahat dle uctova project rok
        String pomocnyRok = Integer.toString(form.getVoBL().getProject().getUcetniObdobiPlatiOd().get(Calendar.YEAR));

        fillMesicFilter(obdobiCB, pomocnyRok, propName, neomezenText, actualDayAndWeek, selectLast35Days, selectedMonth);

        return obdobiCB;
    }


    /**
     * Zaplni pouze seznam mesicu k dodanemu roku. Seznam nejprve vycisti.
     *
     * @param rok         pokud je null, bere se rok zacatku ucetniho obdobi
     * @param actualDayAndWeek vlozi aktualni den,tyden,mesic nahoru
     */
    public void fillMesicFilter(WSComboBox mesicFilterCB, String rok, String propName, String neomezenoTitle, boolean actualDayAndWeek, boolean selectLast35Days, int selectedMonth) {
        if (mesicFilterCB.getItemCount() > 0) {
            mesicFilterCB.removeAllItems();
        }

        mesicFilterCB.addItem(new FilterObject("neomezeno", neomezenoTitle, null));

        // selMonthFilterObj is shared instance state. It must be reset before
        // createDateFilterCBItems fills it, or a selection from an earlier fill would carry over.
        selMonthFilterObj = null;
        List<Object> seznamMesic = createDateFilterCBItems(rok, propName, actualDayAndWeek, selectLast35Days, selectedMonth);
        for (Object elem : seznamMesic) {
            mesicFilterCB.addItem(elem);
        }

        //selektovat vybran obdobi
        if (selMonthFilterObj != null) {
            mesicFilterCB.setSelectedItem(selMonthFilterObj);
        }
    }

	
	 /**
     * Vytvori polozky combo boxu s filtry pro dny, mesice a ctvrtleti daneho roku.
     *
     * @param actualDayAndWeek vlozi aktualni den,tyden,mesic nahoru
     * @param rok              pokud je null, bere se rok zacatku ucetniho obdobi
     */
    private List<Object> createDateFilterCBItems(String rok, String propName, boolean actualDayAndWeek, boolean selectLast35Days, int selectedMonth) {
        List<Object> result = new ArrayList<Object>();

        // Expects at least 12 month names indexed from 0.
        String[] mesice = form.getBundle().getMonthsUpperCase();

        Calendar todayCal = new GregorianCalendar();

        Calendar lastWeekCal = new GregorianCalendar();
        Calendar back35dayCal = new GregorianCalendar();

        lastWeekCal.add(Calendar.DATE, -7);
        back35dayCal.add(Calendar.DATE, -35);

        WSFilters.WSFilter filter;
        FilterObject filterObj;
        
        //rok
        int year = 0;

        if (rok != null) {
            year = Integer.parseInt(rok);
        } else {
            year = ((UctoProject) form.getVoBL().getProject()).getUcetniObdobi().getPlatiOdData().get(Calendar.YEAR);
        }
        
        //pridat oddelovac
        result.add(new WSComboBox.Separator());

        // 7 dni, 35 dni, den, tyden a mesic - nahore
        if (((rok == null) || (year == todayCal.get(Calendar.YEAR))) && actualDayAndWeek) {
            //poslednich 7 dni
            filter = WSFilters.ge(propName, lastWeekCal);
            filterObj = form.createFilterObject("filterPoslednich7Dni", filter, WSFilterObject.KeyType.LABEL);
            result.add(filterObj);

            //poslednich 35 dni
            filter = WSFilters.ge(propName, back35dayCal);
            filterObj = form.createFilterObject("filterPoslednich35Dni", filter, WSFilterObject.KeyType.LABEL);
            result.add(filterObj);

            // Only this block can pick the 35-day item. When selectLast35Days is set, the month
            // loop below never overrides it.
            if (selectLast35Days) {
            	selMonthFilterObj = filterObj;
            }
            
            //aktualni den
            filter = WSFilters.eq(propName, todayCal);
            filterObj = form.createFilterObject("filterAktualniDen", filter, WSFilterObject.KeyType.LABEL);
            result.add(filterObj);

            //aktualni tyden
            Calendar tydenOdCal = (Calendar) todayCal.clone();
            // Monday and Sunday are set inside the current week, and which week that is follows
            // the calendar's first day of the week.
            tydenOdCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Calendar tydenDoCal = (Calendar) todayCal.clone();
            tydenDoCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

            filter = WSFilters.between(propName, tydenOdCal, tydenDoCal);
            filterObj = form.createFilterObject("filterAktualniTyden", filter, WSFilterObject.KeyType.LABEL);
            result.add(filterObj);

            //aktualni mesic
            Calendar mesicOdCal = (Calendar) todayCal.clone();
            mesicOdCal.set(Calendar.DAY_OF_MONTH, 1);
            Calendar mesicDoCal = (Calendar) todayCal.clone();
            mesicDoCal.set(Calendar.DAY_OF_MONTH, todayCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            filter = WSFilters.between(propName, mesicOdCal, mesicDoCal);
            filterObj = form.createFilterObject("filterAktualniMesic", filter, WSFilterObject.KeyType.LABEL);
            result.add(filterObj);
            
            //pridat oddelovac
            result.add(new WSComboBox.Separator());
        }

        //vygeneruje seznam mesicu naplneny jednoduchym filtrem
        for (int month = 0; month <= 11; month++) {
            Calendar fromCal = new GregorianCalendar(year, month, 1);
            // getActualMaximum gives each month's real last day, e.g. 28 or 29 for February.
            Calendar toCal = new GregorianCalendar(year, month, fromCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            //vygeneruje filtr objekt pro dany mesic
            String key = (month + 1) + "/" + year;
            String title = mesice[month] + " " + year;   //napr. "ZÁŘÍ 2002"
            filter = WSFilters.between(propName, fromCal, toCal);
            filterObj = new FilterObject(key, title, filter);
            result.add(filterObj);

            if ((selectedMonth != -1) && (month == selectedMonth) && ! selectLast35Days) {
            	selMonthFilterObj = filterObj;
            }
        }

        //pridat oddelovac
        result.add(new WSComboBox.Separator());

        for (int i = 0; i < 4; i++) {
            Calendar fromCal = new GregorianCalendar(year, 3 * i, 1);
            // Quarter i runs from month 3i to month 3i+2. For example, i = 1 covers 1 April to 30
            // June.
            Calendar toCal = new GregorianCalendar(year, (3 * i) + 2, 1);
            toCal.set(Calendar.DAY_OF_MONTH, toCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            filter = WSFilters.between(propName, fromCal, toCal);
            String key = "Q" + (i + 1) + "/" + year;
            String title = form.getLabelText("filter" + (i + 1) + "ctvrtleti") + " " + year;

            filterObj = new FilterObject(key, title, filter);
            result.add(filterObj);
        }

        return result;
    }

}
