package cz.talretro.service.vyk;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.vyk.ObratovaPredvaha;
import cz.talretro.vo.vyk.PohybyNaUctech;

import java.util.List;

/**
 * Report adapter for ObratovaPredvaha rows that can also load the PohybyNaUctech movements behind
 * a given row.
 */
public interface ObratovaPredvahaReportAdapter extends UctoReportAdapter<ObratovaPredvaha>{

	/**
	 * Data access failures surface as WSDaoException.
	 */
	List<PohybyNaUctech> readHlavniKnihaPohyby(ObratovaPredvaha predvaha)
			throws WSDaoException;

}
