/*
 * Business logic for AdrUdalostMaj value objects, built on AdrUdalostAbstractBLImpl with the VO
 * class and the session manager passed up. It maps classes implementing Majetek to the "majetek"
 * property, returns a fixed attachment form id, and supplies an ExtIdHelper typed to MajetekExtId
 * whose property name is "adrUdalost".
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.adr.AdrUdalostMaj;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.w.MajetekExtId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdrUdalostMajBLImpl extends AdrUdalostAbstractBLImpl<AdrUdalostMaj> {

	private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostMajBLImpl.class);

	private final static Class<AdrUdalostMaj> VO_CLAZZ = AdrUdalostMaj.class;

	/*===========================================    constructors     =========================================== */

	public AdrUdalostMajBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/*===========================================    public methods    =========================================== */
	@Override
	public String getPropertyUdalostFor(Class voClass) {
		String property;
		// Any class implementing Majetek resolves to "majetek"; every other class is resolved by
		// the parent's mapping.
		if (WSClassUtil.implementsInterface(voClass, Majetek.class) ) {
			property = "majetek";
		} else {
			property = super.getPropertyUdalostFor(voClass);
		}
		return property;
	}

	@Override
	public int getPrilohyFormId() {
		return 57119;
	}

	@Override
    public ExtIdHelper<AdrUdalostMaj,? extends WSExtIdable> getExternalIdHelper() {
        // A new anonymous helper is created on each call; it is keyed by MAJ_EXTERNAL_ID_ID and
        // overrides only the external-id property name.
        return new ExtIdHelper<AdrUdalostMaj,MajetekExtId>(this, MajetekFormConstants.MAJ_EXTERNAL_ID_ID) {
            public String getExternalIdPropertyName() {
                return "adrUdalost";
            }
        };
    }

}
