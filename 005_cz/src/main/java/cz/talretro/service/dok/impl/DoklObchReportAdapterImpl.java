/*
 * Provides report data for trade documents, used by the production order (prikazDoVyroby)
 * printout. Items are loaded by id or taken from a given document, and only non-cancelled items
 * whose cenik is a kusovnik according to KusovnikBLImpl are kept. It also builds a
 * CenikReportAdapter over the current price list BL and hides the filter for the prikazDoVyroby
 * report.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.cen.CenikReportAdapter;
import cz.talretro.service.cen.impl.CenikReportAdapterImpl;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.dok.DoklObchReportAdapter;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;

import java.util.ArrayList;
import java.util.List;

public class DoklObchReportAdapterImpl extends DokladReportAdapterImpl<DoklObch> implements DoklObchReportAdapter {

	public DoklObchReportAdapterImpl(DoklObchBLImpl voBL) {
		super(voBL);
	}

	@Override
	public List<PolDokl> getPolDoklForVyrobniPrikaz(int id) throws WSDaoException {
		// In test mode it returns an empty list without loading the document.
		if (isTest())
			return new ArrayList<>();

		// The id overload loads the record and delegates, so both entry points apply the same item
		// selection.
		Doklad doklad = (Doklad) getVoBL().findByPk(id);
		return getPolDoklForVyrobniPrikaz(doklad);
	}
	
	@Override
	public List<PolDokl> getPolDoklForVyrobniPrikaz(Doklad doklad) throws WSDaoException {
		if (isTest())
			return new ArrayList<>();
		
		//jen nestornované položky, jejichž ceník je kusovník
		List<PolDokl> result = new ArrayList<>();
		
		KusovnikBLImpl kusovnikBL = (KusovnikBLImpl)getVoBL().getVoBL(UctoFormConstants.CEN_KUSOVNIK_ID);
		// Items without a cenik are skipped before the kusovnik check; the order of the result
		// follows the document's item order.
		for (PolDokl polDokl : doklad.getNestornovanePolozkyDokladu()) {
			if (polDokl.getCenik() != null && kusovnikBL.isKusovnik(polDokl.getCenik()))
				result.add(polDokl);
		}
		return result;
	}

	@Override
	public CenikReportAdapter getCenikReportAdapterForVyrobniPrikaz() {
		// Creates a new adapter on each call, backed by the BL registered under CEN_AKT_ID.
		return (new CenikReportAdapterImpl(getVoBL().getVoBL(UctoFormConstants.CEN_AKT_ID)));
	}

	@Override
	public boolean isShowFilter(WSReportDescriptor reportDescriptor) {
		//výrobní příkaz se tiskne bez filtru
		if ("prikazDoVyroby".equals(reportDescriptor.getReportCode()))
			return false;
		else
			return super.isShowFilter(reportDescriptor);
	}

}
