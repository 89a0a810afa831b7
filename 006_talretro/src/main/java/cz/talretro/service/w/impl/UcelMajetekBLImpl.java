/*
 * Purpose service for UcelMajetek records on top of UcelBLImpl that names zapujcka as its GDPR
 * filter foreign key and as the external-id property for Zapujcka classes; other classes go to the
 * base class.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.maj.Zapujcka;
import cz.talretro.vo.w.UcelMajetek;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UcelMajetekBLImpl extends UcelBLImpl<UcelMajetek> {
	private static final Logger LOG = LoggerFactory.getLogger(UcelMajetekBLImpl.class);

	private static final Class<UcelMajetek> VO_CLAZZ = UcelMajetek.class;

	public UcelMajetekBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public String[] getGdprFkPropertiesNamesForFilter() {
		return new String[]{
				"zapujcka",
		};
	}

	@Override
	public String[] getExternalIdPropertyNames(Class clazz) {
		// isAssignableFrom also matches subclasses of Zapujcka.
		if (Zapujcka.class.isAssignableFrom(clazz)) {
			return new String[]{
					"zapujcka",
			};
		}
		return super.getExternalIdPropertyNames(clazz);
	}
}
