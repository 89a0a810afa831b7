/*
 * Builds the summary groups shown with the saldo view. The first group holds the total and the sum
 * paid by the date over all rows matching the current filters. Each foreign currency then gets a
 * group with the same two sums in that currency. All sums are read through the saldo BL, and
 * fixLabels runs over the collected groups.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.api.SumaceGroup;
import cz.talretro.api.SumaceValue;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.AbstractSumaceHelper;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.vo.ucto.Mena;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper mnozinu sumacnich hodnot Saldo k datu
 *
 */
public class SaldoKdatuSumaceHelper extends AbstractSumaceHelper {
	
	private static final Logger LOG = LoggerFactory.getLogger(SaldoKdatuSumaceHelper.class);

	private SaldoKdatuBLImpl saldoBL;
	/**
	 * Konstruktor
	 * 
	 * @param saldoBL			business logika salda k datu
	 * @throws WSDaoLocalizedException
	 */
	public SaldoKdatuSumaceHelper(SaldoKdatuBLImpl saldoBL) throws WSDaoLocalizedException {
		super(saldoBL);
		this.saldoBL = saldoBL;
	}

	@Override
	protected void initLabels() {
		super.initLabels();
		// These keys name the two values in every group, both domestic and per currency.
		labels.put("sumDoklCelkem", voBL.getLabelTitle("sumDoklCelkem", "Celkem"));
		labels.put("sumDoklJizUh", voBL.getLabelTitle("sumDoklJizUh", "Již uhrazeno"));
	}

	@Override
	public Collection<SumaceGroup> createSumyInfo() throws WSDaoException {
		return createSumyInfo(this.saldoBL, this.saldoBL.getAllFilters());
	}


	private Collection<SumaceGroup> createSumyInfo(SaldoKdatuBLImpl salBL, WSFilters.WSFilter filter) throws WSDaoException {
		Collection<SumaceGroup> vysledky = new ArrayList<SumaceGroup>();

		// Domestic totals; juhSumDat already holds foreign payments converted by the SQL's rates.
		double sumCelkem = salBL.readSum("sumCelkem", filter, false);
		double sumUhrazeno = salBL.readSum("juhSumDat", filter, false);
		SumaceGroup sg = new SumaceGroup("sumDokl", "sumDokl", salBL.getLabelTitle("sumDokl", "Doklady:"));
		sg.getValues().add(new SumaceValue("sumDoklCelkem", sumCelkem));
		sg.getValues().add(new SumaceValue("sumDoklJizUh", sumUhrazeno));
		vysledky.add(sg);
		
		vysledky.addAll(createSumyMen(salBL, filter));
		
		fixLabels(vysledky);
		return vysledky;
	}
	
	
	private Collection<SumaceGroup> createSumyMen(SaldoKdatuBLImpl salBL, WSFilters.WSFilter filter) throws WSDaoException {
		Collection<SumaceGroup> vysledky = new ArrayList<SumaceGroup>();
		
		// nacte pouzite meny a pro kazdou cizi menu vytvori skupinu sum
		WSProjections.WSProjection projection = WSProjections.property("mena");
		projection = WSProjections.distinct(projection);
		Collection res = salBL.read(projection, filter, null, true);
		if( res.isEmpty() ) return vysledky;

		WSFilters.WSFilter menyFil = WSFilters.in("id", res);
		MenaBLImpl menaBL = (MenaBLImpl)salBL.getVoBL(UctoFormConstants.CIS_MENY_ID);
		List<Mena> meny = menaBL.readTO(menyFil, false);
		for(Mena mena : meny) {
			// Only foreign currencies get a group: a view with CZK and EUR rows yields one group,
			// labelled with the EUR code.
			if(! salBL.getUctoProject().isCiziMena(mena))
				continue;
			SumaceGroup sg = new SumaceGroup("sumDoklMen", "sumDoklMen", 
					salBL.getLabelTitle("sumDoklMen", "Doklady v %p:", new Object[] { mena.getKod() }));
			List<SumaceValue> sumaceValues = new ArrayList<SumaceValue>();
			
			// The currency condition is ANDed with the view filter, or used alone when that filter
			// is null.
			WSFilters.WSFilter filterSMenou = WSFilters.eq("mena", mena);
			if (filter != null)
				filterSMenou = WSFilters.and(filterSMenou, filter);
			
			// Each value carries the currency's symbol, or its code when there is no symbol, as
			// its unit.
			double sumCelkem = salBL.readSum("sumCelkemMen", filterSMenou, false);
			sumaceValues.add(new SumaceValue("sumDoklCelkem", null, sumCelkem, mena.getSymbolOrKod()));
			double sumUhrazeno = salBL.readSum("juhSumDatMen", filterSMenou, false);
			sumaceValues.add(new SumaceValue("sumDoklJizUh", null, sumUhrazeno, mena.getSymbolOrKod()));
			
			sg.setValues(sumaceValues);
			vysledky.add(sg);
		}
		
		return vysledky;
	}
	
}
