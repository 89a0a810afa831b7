package cz.talretro.service.dok.impl;

import cz.talretro.api.SumaceGroup;
import cz.talretro.api.SumaceValue;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.AbstractSumaceHelper;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.ucto.Mena;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sumy aktualne zobrazenych (pripadne vybranych) dokladu.
 */
public class SumaceDokladuHelper extends AbstractSumaceHelper {

	private static final Logger LOG = LoggerFactory.getLogger(SumaceDokladuHelper.class);

	private final DokladBLImpl doklBL;

	/**
	 * Vybrane zaznamy; null znamena vsechny zaznamy odpovidajici filtru.
	 */
	protected List<WSValueObject> filteredObjects;

	public SumaceDokladuHelper(DokladBLImpl doklBL) throws WSDaoLocalizedException {
		super(doklBL);
		this.doklBL = doklBL;
	}

	@Override
	protected void initLabels() {
		super.initLabels();
		labels.put("sumDoklCelkem", voBL.getLabelTitle("sumDoklCelkem", "Celkem"));
		labels.put("sumDoklPrijmy", voBL.getLabelTitle("sumDoklPrijmy", "Příjmy"));
		labels.put("sumDoklVydaje", voBL.getLabelTitle("sumDoklVydaje", "Výdaje"));
	}

	/**
	 * Sumy se spocitaji jen z techto zaznamu. Prazdny vyber znamena vsechny zaznamy.
	 */
	public void setFilteredObjects(Object[] objects) {
		if (objects == null || objects.length == 0) {
			filteredObjects = null;
			return;
		}
		filteredObjects = new ArrayList<WSValueObject>();
		for (Object o : objects) {
			filteredObjects.add((WSValueObject) o);
		}
	}

	/**
	 * Prida zaznam k vybranym zaznamum (jen pokud jsou nejake vybrany).
	 */
	public void setFilteredObject(WSValueObject object) {
		if (filteredObjects != null && object != null && !filteredObjects.contains(object)) {
			filteredObjects.add(object);
		}
	}

	@Override
	public Collection<SumaceGroup> createSumyInfo() throws WSDaoException {
		WSFilters.WSFilter filter = doklBL.getAllFilters();
		Collection<SumaceGroup> vysledky = new ArrayList<SumaceGroup>();

		SumaceGroup sg = new SumaceGroup("sumDokl", "sumDokl", doklBL.getLabelTitle("sumDokl", "Doklady:"));
		sg.getValues().add(new SumaceValue("sumDoklCelkem", readSum(doklBL, "sumCelkem", filter, filteredObjects)));
		vysledky.add(sg);

		vysledky.addAll(createSumyMen(filter));

		fixLabels(vysledky);
		return vysledky;
	}

	/**
	 * Pro kazdou cizi menu pouzitou v dokladech vytvori skupinu sum v teto mene.
	 */
	private Collection<SumaceGroup> createSumyMen(WSFilters.WSFilter filter) throws WSDaoException {
		Collection<SumaceGroup> vysledky = new ArrayList<SumaceGroup>();

		Collection<Mena> pouziteMeny;
		if (filteredObjects == null) {
			WSProjections.WSProjection projection = WSProjections.distinct(WSProjections.property("mena"));
			Collection res = doklBL.read(projection, filter, null, true);
			if (res.isEmpty()) {
				return vysledky;
			}
			MenaBLImpl menaBL = (MenaBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_MENY_ID);
			pouziteMeny = menaBL.readTO(WSFilters.in("id", res), false);
		} else {
			Set<Mena> meny = new LinkedHashSet<Mena>();
			for (WSValueObject vo : filteredObjects) {
				if (vo instanceof Doklad && ((Doklad) vo).getMena() != null) {
					meny.add(((Doklad) vo).getMena());
				}
			}
			pouziteMeny = meny;
		}

		for (Mena mena : pouziteMeny) {
			// the home currency is already in the "sumDokl" group
			if (!doklBL.getUctoProject().isCiziMena(mena)) {
				continue;
			}
			SumaceGroup sg = new SumaceGroup("sumDoklMen", "sumDoklMen",
					doklBL.getLabelTitle("sumDoklMen", "Doklady v %p:", new Object[] { mena.getKod() }));
			WSFilters.WSFilter filterSMenou = WSFilters.eq("mena", mena);
			if (filter != null) {
				filterSMenou = WSFilters.and(filterSMenou, filter);
			}
			List<WSValueObject> vybrane = null;
			if (filteredObjects != null) {
				vybrane = new ArrayList<WSValueObject>();
				for (WSValueObject vo : filteredObjects) {
					if (vo instanceof Doklad && mena.equals(((Doklad) vo).getMena())) {
						vybrane.add(vo);
					}
				}
			}
			BigDecimal sumCelkem = readSum(doklBL, "sumCelkemMen", filterSMenou, vybrane);
			sg.getValues().add(new SumaceValue("sumDoklCelkem", null, sumCelkem.doubleValue(), mena.getSymbolOrKod()));
			vysledky.add(sg);
		}
		return vysledky;
	}

	/**
	 * Secte vlastnost. Bez vybranych zaznamu (null) se suma nacte z databaze podle filtru, jinak se
	 * secte z vybranych zaznamu.
	 */
	protected BigDecimal readSum(WSValueObjectBLImpl bl, String propertyName, WSFilters.WSFilter filter,
			List<WSValueObject> objects) throws WSDaoException {
		if (objects == null) {
			return WSMath.bd(bl.readSum(propertyName, filter, false));
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (WSValueObject vo : objects) {
			Object value;
			try {
				value = PropertyUtils.getProperty(vo, propertyName);
			} catch (Exception e) {
				LOG.warn("Cannot read property {} of {}", propertyName, vo, e);
				continue;
			}
			if (value instanceof BigDecimal) {
				sum = sum.add((BigDecimal) value);
			} else if (value instanceof Number) {
				sum = sum.add(BigDecimal.valueOf(((Number) value).doubleValue()));
			}
		}
		return sum;
	}
}
