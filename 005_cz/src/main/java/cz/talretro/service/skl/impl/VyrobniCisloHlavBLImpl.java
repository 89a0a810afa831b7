/*
 * Business-logic service for serial-number header records; it passes the entity class and session
 * manager to UctoBLImpl and adds nothing else, while VyrobniCisloBLImpl uses it to create missing
 * headers.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.VyrobniCisloHlav;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WS BL pro skladovou agendu - kmenove karty vyrobnich cisel.
 *
 */
public class VyrobniCisloHlavBLImpl extends UctoBLImpl<VyrobniCisloHlav> {

	private static final Logger LOG = LoggerFactory.getLogger(VyrobniCisloHlavBLImpl.class);
	private static final Class<VyrobniCisloHlav> VO_CLAZZ = VyrobniCisloHlav.class;

	public VyrobniCisloHlavBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	
}
