package cz.talretro.service.vyk;

import cz.talretro.config.WSBundle;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.vyk.PoSplatnosti;

/**
 * Report adapter for PoSplatnosti rows that also turns a stav code into a label.
 */
public interface PoSplatnostiReportAdapter extends UctoReportAdapter<PoSplatnosti>{

	/**
	 * The text comes from the given bundle.
	 */
	String getStavLabel(String stav, WSBundle bundle);

}
