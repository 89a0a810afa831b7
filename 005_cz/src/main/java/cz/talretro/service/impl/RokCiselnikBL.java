/*
 * Default validity filters for code lists keyed by whole years in the platiOd/platiDo properties.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.vo.RokCiselnik;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.le;

public interface RokCiselnikBL<T extends RokCiselnik> extends CiselnikBL<T> {

	@Override
	default WSFilter createFiltrPlatnosti() {
		return createFiltrPlatnostiRok("platiOd", "platiDo");
	}

	/**
	 * Inclusive test platiOd <= rok <= platiDo. Unlike the date-based lists, it has no null
	 * branch.
	 */
	default WSFilter createFilterDleRoku(int rok) {
		WSFilter platiOd = le("platiOd", rok);
		WSFilter platiDo = ge("platiDo", rok);
		return and(platiOd, platiDo);
	}

}
