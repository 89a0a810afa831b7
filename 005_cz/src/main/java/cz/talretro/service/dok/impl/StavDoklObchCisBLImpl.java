/*
 * Manages a year-scoped codelist of commercial document states, each carrying six module flags.
 * Each of the forms 20151 to 20156 shows only the states whose matching flag is true: setFormInfo
 * derives the flag property from the form id and registers an equality filter on it. The static
 * getStavDoklObchCisFormId maps the other way, from a module code to a form constant. Lookups by
 * stavUzivK switch the instance's order to poradi for one query.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.StavDoklObchCisAccessor;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.StavDoklObchCis;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavDoklObchCisBLImpl extends RokCiselnikBLImpl<StavDoklObchCis> {

	private static final Logger LOG = LoggerFactory.getLogger(StavDoklObchCisBLImpl.class);

	private static final Class<StavDoklObchCis> VO_CLAZZ = StavDoklObchCis.class;

	public StavDoklObchCisBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		// This must run after super.setFormInfo, because the property key is read back through
		// getFormInfo().
		initModulVisibilityPropertyFilter();
	}

	private void initModulVisibilityPropertyFilter() {
		String modulPropName = getDefaultModulVisibilityItemKey();
		// Forms outside 20151 to 20156 yield null and get no module filter.
		if (modulPropName != null) {
			WSFilters.WSFilter filter = createModulVisibilityPropertyFilter(modulPropName);
			putPropertyFilter(modulPropName, filter);
		}
	}

	public WSFilters.WSFilter createModulVisibilityPropertyFilter(String modulPropName) {
		return WSFilters.eq(modulPropName, true);
	}

	public static int getStavDoklObchCisFormId(String modulCode) throws IllegalArgumentException {
		Modul modul = new Modul(modulCode);
		int formId;
		// The checks run in this order and the first true test wins. A code that matches none of
		// the six throws IllegalArgumentException.
		if (modul.isNap()) {
			formId = UctoFormConstants.CIS_STAV_DOKL_OBCH_NAP_ID;
		}
		else if (modul.isNav()) {
			formId = UctoFormConstants.CIS_STAV_DOKL_OBCH_NAV_ID;
		}
		else if (modul.isPpp()) {
			formId = UctoFormConstants.CIS_STAV_DOKL_OBCH_PPP_ID;
		}
		else if (modul.isPpv()) {
			formId = UctoFormConstants.CIS_STAV_DOKL_OBCH_PPV_ID;
		}
		else if (modul.isObp()) {
			formId = UctoFormConstants.CIS_STAV_DOKL_OBCH_OBP_ID;
		}
		else if (modul.isObv()) {
			formId = UctoFormConstants.CIS_STAV_DOKL_OBCH_OBV_ID;
		}
		else {
			throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
		}
		return formId;
	}

	public String getDefaultModulVisibilityItemKey() {
		// Example: form 20153 gives modulNap, so the filter keeps only states with modulNap true.
		// Any other id returns null.
		switch (getFormInfo().getId()) {
		case 20151:
			return "modulPpp";
		case 20152:
			return "modulPpv";
		case 20153:
			return "modulNap";
		case 20154:
			return "modulNav";
		case 20155:
			return "modulObp";
		case 20156:
			return "modulObv";
		}
		return null;
	}

	@Override
	public boolean isPropertyChangePossible(StavDoklObchCis cis, String propertyName, Object newPropertyValue) {
		// A refusal from the superclass is final; this override can only narrow what is allowed.
		boolean result = super.isPropertyChangePossible(cis, propertyName, newPropertyValue);
		if (!result) {
			return false;
		}
		// je nutne zakazat zmenu stavuUziv pro persistent stav
		if (cis.isPersistent() && "stavUzivK".equals(propertyName)) {
			return false;
		}
		return true;
	}

	public StavDoklObchCis findByStavUzivK(String stavUzivK) throws WSDaoException {
		// A null key returns null without running a query.
		if (stavUzivK == null) {
			return null;
		}
		WSFilters.WSFilter filter = WSFilters.eq("stavUzivK", stavUzivK);
		// The order is instance state used by other queries. It is saved, set to poradi ascending
		// so that findFirstTO returns the match with the lowest poradi, and restored in finally
		// even when the lookup throws.
		IOrder[] order = getOrder();
		setOrder(new IOrder[] { WSOrder.asc("poradi") });
		try {
			return findFirstTO(filter);
		}
		finally {
			setOrder(order);
		}
	}

	public void checkAllModuls(StavDoklObchCis stav, boolean value) {
		// Sets all six module flags to the same value; the object is only changed here, not saved.
		stav.setModulPpp(value);
		stav.setModulPpv(value);
		stav.setModulNap(value);
		stav.setModulNav(value);
		stav.setModulObp(value);
		stav.setModulObv(value);
	}

	@Override
	public UctoAccessor<StavDoklObchCis> createAccessor() {
		return new StavDoklObchCisAccessor(this);
	}

	@Override
	protected Set<String> createEditableStandardProperties() {
		Set<String> esp = super.createEditableStandardProperties();
		// poradi, the field findByStavUzivK sorts by, is added to the editable properties from the
		// superclass.
		esp.add("poradi");
		return esp;
	}
}
