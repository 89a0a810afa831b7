/*
 * Business logic for code lists whose records carry a validity range. Construction switches the
 * validity filter on. isPlatny checks one record against an accounting period.
 * createFiltrPlatnosti builds the query filter for the project's current accounting period. Both
 * treat a null bound as open, so a record matches when its range overlaps the period at all.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.vo.DatumCiselnik;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Implementace WSValueObjectBL
 * 
 *
 * @param <T> verze pro ciselniky s platnosti
 */
public class DatumCiselnikBLImpl<T extends DatumCiselnik> extends CiselnikBLImpl<T> {

    @SuppressWarnings("unused")
	private static final Logger LOG = Logger.getLogger(DatumCiselnikBLImpl.class);

    public DatumCiselnikBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
        super(voClazz, sessionManager);
        // Turns the validity filter on for every instance built through this constructor.
        setFiltrPlatnostiEnabled(true);
    }

    @Override
    public boolean isPlatny(T cis, UcetniObdobi uo) {
    	// A record is valid unless it starts after the period ends or ends before the period
    	// starts. For example, platiDo 2020-03-31 against a period starting 2020-04-01 fails the
    	// second test.
    	return (cis.getPlatiOd() == null || !(uo.getPlatiDoData().before(cis.getPlatiOd()))) 
    			&& (cis.getPlatiDo() == null || !(uo.getPlatiOdData().after(cis.getPlatiDo())));
    }
    
	public WSFilter createFiltrPlatnosti() {
        int rokOd, rokDo;
        String rok;
        Calendar uoOd = getUctoProject().getUcetniObdobiPlatiOd();
        Calendar uoDo = getUctoProject().getUcetniObdobiPlatiDo();
        rokOd = uoOd.get(Calendar.YEAR);
        rokDo = uoDo.get(Calendar.YEAR);
    	
    	// Mirrors isPlatny in query form: a start on or before the period end and an end on or
    	// after the period start, with null meaning unbounded.
    	WSFilter platiOd = WSFilters.or(
    			WSFilters.isNull("platiOd"), 
    			WSFilters.le("platiOd", uoDo));
    	WSFilter platiDo = WSFilters.or(
    			WSFilters.isNull("platiDo"), 
    			WSFilters.ge("platiDo", uoOd));
    	// The filter name suffix is a single year such as "2023", or a range such as "2022-2023"
    	// when the period spans a year boundary.
    	if (rokOd == rokDo) {
    	    rok = "" + rokOd;  
    	} else {
        	rok = "" + rokOd + "-" + rokDo;
    	}
    	WSFilter filterPlatnosti = WSFilters.and(platiOd, platiDo);
    	filterPlatnosti.setName("filterPlatnyVRoce;" + rok);
    	return filterPlatnosti;

    }
    
}
