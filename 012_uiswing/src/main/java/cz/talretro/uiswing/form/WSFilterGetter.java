/*
 * Supplies one WSFilters.WSFilter to whoever asks for it.
 */
package cz.talretro.uiswing.form;

import cz.talretro.dao.query.WSFilters;

public interface WSFilterGetter {
	WSFilters.WSFilter getFilter();
}
