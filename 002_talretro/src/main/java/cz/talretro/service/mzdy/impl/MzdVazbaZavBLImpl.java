/*
 * Binds MzdVazbaZav value objects to the payroll base MzdyBLImpl by passing its class and the
 * session manager up, and adds no behaviour of its own.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.vo.mzdy.MzdVazbaZav;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdVazbaZavBLImpl extends MzdyBLImpl<MzdVazbaZav>
{
	private static final Logger LOG = LoggerFactory.getLogger( MzdVazbaZavBLImpl.class );

	private static final Class<MzdVazbaZav> VO_CLAZZ = MzdVazbaZav.class;

	public MzdVazbaZavBLImpl( WSSessionManager sessionManager )
	{
		super( VO_CLAZZ, sessionManager );
	}
}
