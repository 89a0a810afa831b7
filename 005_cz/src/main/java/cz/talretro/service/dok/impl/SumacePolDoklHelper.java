/*
 * Builds stock summary groups for document line items over the sumZkl column, using only rows that
 * are not storno. There are two groups, split by the ucetni flag, and each holds the prijem total,
 * the vydej total and their difference. The public createSumyInfo opens a new WSBaseService for
 * the same form and runs the computation through that service's master BL, using the current BL's
 * filters. It closes the service afterwards. Modules that are not skl get an empty list. Totals
 * come from aggregate queries, or from the inherited filteredObjects list when it is set.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.api.SumaceGroup;
import cz.talretro.api.SumaceValue;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSSubquery;
import cz.talretro.service.WSBaseService;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SumacePolDoklHelper extends SumaceDokladuHelper {

	private static final Logger LOG = LoggerFactory.getLogger(SumacePolDoklHelper.class);

	/**
	 * Supplies the form id, project and filters for the public createSumyInfo; the private methods
	 * use the BL they receive as a parameter instead.
	 */
	private PolDoklBLImpl polBL;

	public SumacePolDoklHelper(PolDoklBLImpl polBL) throws WSDaoLocalizedException {
		// The parent receives the line BL's document BL, cast to DokladBLImpl; any other
		// implementation fails here with ClassCastException.
		super((DokladBLImpl)polBL.getDokladBL());
		this.polBL = polBL;
	}

	@Override
	public Collection<SumaceGroup> createSumyInfo() throws WSDaoException {
		WSBaseService baseService = new WSBaseService(polBL.getFormInfo().getId(), null, polBL.getProject());
		PolDoklBLImpl newPolDoklBL = (PolDoklBLImpl) baseService.getMasterVoBL();
		try {
			// Queries run through the new BL, but the filters come from the original polBL, so the
			// summary covers the same selection the caller is working with.
			Collection<SumaceGroup> sg = this.createSumyInfo(newPolDoklBL, polBL.getAllFilters());
			return sg;
		} finally {
			// Closing in finally releases the temporary service even when a query throws.
			baseService.close();
		}
	}

	private Collection<SumaceGroup> createSumyInfo(PolDoklBLImpl polBL, WSFilters.WSFilter filter) throws WSDaoException {
		Modul modul = polBL.getModul();
		if (modul.isSkl()) {
			Collection<SumaceGroup> list = this.createSumySkladInfo(polBL, filter);
			fixLabels(list);
			return list;
		} else {
			return new ArrayList<SumaceGroup>();
		}
	}

	private Collection<SumaceGroup> createSumySkladInfo(PolDoklBLImpl polBL, WSFilters.WSFilter filter) throws WSDaoException {
		// The storno condition is ANDed once here, so both the ucetni and the non-ucetni group
		// exclude cancelled rows.
		filter = WSFilters.and(filter, WSFilters.eq("storno", false));

		Collection<SumaceGroup> list = new ArrayList<SumaceGroup>();
		list.add(new SumaceGroup("sumDoklUcetni", "sumDoklUcetni", polBL.getLabelTitle("sumDoklUcetni", "Účetní doklady:"), this.createSumySkladInfoPrijemVydej(polBL, filter, true)));
		list.add(new SumaceGroup("sumDoklNeucetni", "sumDoklNeucetni", polBL.getLabelTitle("sumDoklNeucetni", "Neúčetní doklady:"), this.createSumySkladInfoPrijemVydej(polBL, filter, false)));
		return list;
	}

	private List<SumaceValue> createSumySkladInfoPrijemVydej(PolDoklBLImpl polBL, WSFilters.WSFilter filter, boolean ucetni) throws WSDaoException {
		final BigDecimal celkemPri;
		final BigDecimal celkemVyd;

		// With no inherited filteredObjects, totals are summed by database query; otherwise that
		// in-memory list is narrowed by vyberPolozky and passed to readSum.
		if (filteredObjects == null) {

			WSFilters.WSFilter ucetniFilter = ucetni ? WSFilters.eq("ucetni", true) : WSFilters.eq("ucetni", false);

			final WSFilters.WSFilter polDoklFilter = WSFilters.and(filter, ucetniFilter);

			WSQuery query = WSQuery.createInstance(PolSklad.class);
			query.add(polDoklFilter).setProjection(WSProjections.sum("sumZkl"));
			// The subquery on doklSklad keeps only lines whose stock document has typPohybuK
			// prijem; the second query repeats the same steps for vydej.
			WSSubquery subQ = query.createQuery("doklSklad");
			subQ.add(WSFilters.eq("typPohybuK", "typPohybu.prijem"));
			List prijemRslt = polBL.readViewRS(query);

			query = WSQuery.createInstance(PolSklad.class);
			query.add(polDoklFilter).setProjection(WSProjections.sum("sumZkl"));
			subQ = query.createQuery("doklSklad");
			subQ.add(WSFilters.eq("typPohybuK", "typPohybu.vydej"));
			List vydejRslt = polBL.readViewRS(query);
			// An empty result, or a first element that is not a Double (for example a null sum
			// when no rows match), becomes zero. For example, prijem 150.0 and vydej 40.0 give
			// sumDoklCelkem 110.0.
			celkemPri = prijemRslt.size() > 0 && ((prijemRslt.get(0) instanceof Double)) ? WSMath.bd((Double) prijemRslt.get(0)) : WSMath.bd(0.0);
			celkemVyd = vydejRslt.size() > 0 && ((vydejRslt.get(0) instanceof Double)) ? WSMath.bd((Double) vydejRslt.get(0)) : WSMath.bd(0.0);
		} else {
			celkemPri = readSum(polBL, "sumZkl", null, vyberPolozky(filteredObjects, ucetni, "typPohybu.prijem"));
			celkemVyd = readSum(polBL, "sumZkl", null, vyberPolozky(filteredObjects, ucetni, "typPohybu.vydej"));
		}

		List<SumaceValue> list = new ArrayList<SumaceValue>();
		list.add(new SumaceValue("sumDoklCelkem", celkemPri.subtract(celkemVyd)));
		list.add(new SumaceValue("sumDoklPrijmy", celkemPri));
		list.add(new SumaceValue("sumDoklVydaje", celkemVyd));
		return list;
	}

	/**
	 * A null list returns null. A null ucetni or typPohybuK skips that test, and order is
	 * preserved; every element must be a PolDokl or the cast throws.
	 */
	private List<WSValueObject> vyberPolozky(List<WSValueObject> from, Boolean ucetni, String typPohybuK) {
		if (from == null) return null;

		List<WSValueObject> out = new ArrayList<WSValueObject>();
		for (WSValueObject object : from) {
			PolDokl pol = (PolDokl) object;
			if (ucetni != null && pol.isUcetni() != ucetni.booleanValue()) continue;
			if (typPohybuK != null && !typPohybuK.equals(pol.getTypPohybuK())) continue;
			out.add(object);
		}

		return out;
	}

}
