/*
 * Builds one summary group of warehouse stock quantities for a single price-list item.
 * createSumyInfo first fills labels from the item's stock cards and then calls createStavyInfo.
 * That method adds one value for each card in the current accounting period, then a total row.
 * Each value carries the item's first unit under "unit" and hides the currency.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.api.SumaceGroup;
import cz.talretro.api.SumaceValue;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.impl.AbstractSumaceHelper;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.skl.SkladKarta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavySkladuSumHelper extends AbstractSumaceHelper {
	
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(StavySkladuSumHelper.class);
	/**
	 * Kept to read the project's current accounting period in createStavyInfo.
	 */
	private UctoBLImpl bl;
	private CenikAbstract cenik;
	
	public StavySkladuSumHelper(UctoBLImpl bl, CenikAbstract cenik) throws WSDaoException {
		super(bl);
		this.bl= bl;
		this.cenik = cenik;
	}
	
	// labely z kodu skladu a celkoveho souctu
	protected void initLabels2() {
		// Each warehouse code is both the label key and its text, so a repeated code overwrites
		// the same entry.
		for (SkladKarta sk : this.cenik.getSkladKarty()) {
			String sklKod = sk.getSklad().getKod();
			this.labels.put(sklKod, sklKod);			
		}
		this.labels.put("sumDoklCelkem", this.voBL.getLabelTitle("sumDoklCelkem", "Celkem"));
		this.postInitLabels();
	}

	
	@Override
	public Collection<SumaceGroup> createSumyInfo() throws WSDaoException {
		// Labels are rebuilt on every call, before the group is created.
		initLabels2();
		final Collection<SumaceGroup> vysledky = new ArrayList<SumaceGroup>();
		vysledky.add(new SumaceGroup("stavyCenikGroupStavy", "stavyCenikGroupStavy", this.voBL
				.getLabelTitle("stavyCenikGroupStavy", "Stavy skladů:"), this.createStavyInfo(this.cenik)));
		
		return vysledky;
	}
	

	private List<SumaceValue> createStavyInfo(CenikAbstract cenik) {
		List<SumaceValue> result = new ArrayList<SumaceValue>();
		// When the item has no first unit, the "unit" entry is an empty string.
		String merJed = cenik.getMj1()!=null?cenik.getMj1().getKod():"";
		double celkem = 0d;
		for (SkladKarta sk : cenik.getSkladKarty()) {
			// Only cards whose period equals the project's current period count. For example,
			// cards of 10 and 5 units in that period plus one of 7 in another period give rows 10
			// and 5 and a total of 15.
			if (sk.getUcetObdobi().equals(bl.getUctoProject().getUcetniObdobi())) {
				celkem = celkem + sk.getStavMJ();
				SumaceValue sv = new SumaceValue(sk.getSklad().getKod(), sk.getSklad().getKod(), sk.getStavMJ(),  Collections.singletonMap("unit", merJed));			
				sv.setShowMena(false);
				result.add(sv);
			}
		}
		// soucet
		SumaceValue sv = new SumaceValue("celkem", this.voBL.getLabelTitle("sumDoklCelkem", "Celkem"), celkem, Collections.singletonMap("unit", merJed));			
		// The total row is always appended, so with no matching cards the list holds only a zero
		// total.
		sv.setShowMena(false);
		result.add(sv);
	
		return result;
	}

}
