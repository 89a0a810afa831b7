/*
 * Limits a code list whose records carry nullable platiOd/platiDo dates to the accounting period
 * being worked on. The constructor switches the validity filter on. isPlatny checks one record
 * against a given period in memory, and createFiltrPlatnosti builds the matching query filter from
 * the project's period range.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.vo.DatumCiselnik;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.or;

public class DatumCiselnikBLImpl<T extends DatumCiselnik> extends CiselnikBLImpl<T> {
	private static final Logger LOG = LoggerFactory.getLogger(DatumCiselnikBLImpl.class);

	public DatumCiselnikBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
		setFiltrPlatnostiEnabled(true);
	}

	@Override
	public boolean isPlatny(T cis, UcetniObdobi uo) {
		// Overlap test where a null bound is open: the record must not start after the period ends
		// and must not end before the period starts, so touching end points still count as valid.
		return (cis.getPlatiOd() == null || !uo.getPlatiDoData().before(cis.getPlatiOd())) &&
		(cis.getPlatiDo() == null || !uo.getPlatiOdData().after(cis.getPlatiDo()));
	}

	@Override
	public WSFilter createFiltrPlatnosti() {
		Calendar uoOd = getUctoProject().getUcetniObdobiPlatiOd();
		Calendar uoDo = getUctoProject().getUcetniObdobiPlatiDo();
		return createFiltrPlatnosti(uoOd, uoDo);
	}

	public WSFilter createFiltrPlatnosti(Calendar calOd, Calendar calDo) {
		int rokOd = calOd.get(Calendar.YEAR);
		int rokDo = calDo.get(Calendar.YEAR);

		// The same overlap rule as isPlatny, expressed as query filters: a start date up to calDo
		// and an end date from calOd, each also passing when null.
		WSFilter platiOd = or(isNull("platiOd"), le("platiOd", calDo));
		WSFilter platiDo = or(isNull("platiDo"), ge("platiDo", calOd));
		
		String rok;
		// The filter name carries one year when both ends fall in the same year, and otherwise the
		// two years joined by a hyphen.
		if (rokOd == rokDo) {
			rok = "" + rokOd;
		} else {
			rok = rokOd + "-" + rokDo;
		}
		WSFilter filterPlatnosti = and(platiOd, platiDo);
		filterPlatnosti.setName("filterPlatnyVRoce;" + rok);
		return filterPlatnosti;
	}
}
