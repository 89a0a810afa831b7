package cz.talretro.service.vyk;

import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.vyk.StavyUctu;

/**
 * Adds one per-element check to the UctoReportAdapter contract.
 */
public interface StavyUctuReportAdapter extends UctoReportAdapter<StavyUctu> {
	/**
	 * Vrati informaci, zda je ucet pasivni, tzn. ze zustatek je na kredit
	 */
	boolean isUcetPasivni(StavyUctu element);
}
