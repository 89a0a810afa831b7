/*
 * Business logic for realization items: it creates the item accessor, exposes the serial-number
 * relation and adds item-specific rules on top of SluzbaBLImpl for form ids, editability and
 * default visibility. The serial-number relation is listed as visible but flagged inactive. It is
 * added to the default visible properties only when the project supports serial numbers.
 */
package cz.talretro.service.ucto.realizace.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.ucto.impl.SluzbaBLImpl;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;

import java.util.Set;

public class PolozkaRealizaceBLImpl extends SluzbaBLImpl<PolozkaRealizace> {

    private static final Class<PolozkaRealizace> VO_CLAZZ = PolozkaRealizace.class;

	public PolozkaRealizaceBLImpl(WSSessionManager sessionManager) {
	    super(VO_CLAZZ, sessionManager);
	}

	public PolozkaRealizaceAccessor createAccessor() {
		return new PolozkaRealizaceAccessor(this);
	}

	public WSRelation[] getVisibleRelations() {
		return new WSRelation[] { new WSRelation(UctoFormConstants.SKL_VYR_CIS_ID, "vyrobniCisla")	};
	}

	public boolean isFormIdSupported(String propertyName) {
		// "polObch" is reported as having a form id even where the superclass would say no.
		if ("polObch".equals(propertyName))
			return true;

		return super.isFormIdSupported(propertyName);
	}

	public boolean isPropertyOnFormEditable(int formId, String propertyName) {
		// The superclass can only veto. Beyond that, "zbyvaRealizovat" and "naSklade" are refused
		// on every form, matching the accessor defaults that lock them.
		if (super.isPropertyOnFormEditable(formId, propertyName) == false) return false;

		if ("zbyvaRealizovat".equals(propertyName) || "naSklade".equals(propertyName)) {
			return false;
		}

		return true;
	}

	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		// The array is a name followed by a flag; here it flags the serial-number relation false.
		putPropertiesActivityState(new Object[] { "vyrobniCisla", false });
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		final Set<String> vp = super.createDefaultVisibleProperties();
		if (getUctoProject().isVyrobniCislaSupported())
			vp.add("vyrobniCisla");
		return vp;
	}

}
