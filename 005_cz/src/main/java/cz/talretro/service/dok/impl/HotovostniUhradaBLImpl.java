/*
 * Business-logic service for HotovostniUhrada records: it only hands the value class and the
 * session manager to the generic WSActionBLImpl base.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSActionBLImpl;
import cz.talretro.vo.dok.HotovostniUhrada;

public class HotovostniUhradaBLImpl extends WSActionBLImpl<HotovostniUhrada>  {

	private static final Class<HotovostniUhrada> VO_CLAZZ = HotovostniUhrada.class;

	public HotovostniUhradaBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

}
