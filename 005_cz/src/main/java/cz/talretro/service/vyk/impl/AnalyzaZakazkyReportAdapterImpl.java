/*
 * Reads the document items of one zakazka for a report. The form id selects the item business
 * logic through getVoBL(). Form SKL_POL_ID reads the store items not yet invoiced, and every other
 * form filters its items by equality on "zakazka". A null zakazka yields an empty list, while a
 * WSDaoException yields null.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.vyk.AnalyzaZakazkyReportAdapter;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.ucto.Zakazka;

import java.util.ArrayList;
import java.util.List;

/**
 * Report adapter analýzy zakázky
 * 
 */
public class AnalyzaZakazkyReportAdapterImpl extends PohybyNaUctechReportAdapterImpl implements
	AnalyzaZakazkyReportAdapter {
	/**
	 * konstruktor
	 * @param analyzaBL
	 */
	public AnalyzaZakazkyReportAdapterImpl(AnalyzaZakazkyBLImpl analyzaBL) {
		super(analyzaBL);
	}

	
	@SuppressWarnings("unchecked")
	public List<PolDokl> readPolozky(Zakazka zakazka, final int formId) {
		if(zakazka == null) {
			return new ArrayList();
		}
		// The cast requires the business logic for formId to be a PolDoklBLImpl; otherwise a
		// ClassCastException follows.
		PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getVoBL().getVoBL(formId);
		// skladové položky se čtou jako dosud nevyfakturované
		if(UctoFormConstants.SKL_POL_ID == formId) {
			PolSkladBLImpl polSkladBL = (PolSkladBLImpl) polDoklBL;
			try {
				List<PolDokl> result = new ArrayList<PolDokl>();
				// Copied item by item because Java generics do not let a List<PolSklad> be
				// returned as a List<PolDokl>.
				for (PolSklad polSklad : polSkladBL.readNevyfakturovanePolSklad(zakazka)) {
					result.add(polSklad);
				}
				return result;
			}
			catch (WSDaoException ex) {
				return null;
			}
		}
			
		WSFilters.WSFilter filter = WSFilters.eq("zakazka", zakazka);
		try {
			return polDoklBL.readTO(filter);
		}
		catch (WSDaoException ex) {
			return null;
		}
	}
	
}
