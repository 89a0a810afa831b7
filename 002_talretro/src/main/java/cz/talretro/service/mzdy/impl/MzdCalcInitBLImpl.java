/*
 * Adds to MzdyBLImpl a post-validation hook for MzdCalcInit rows: after the output payroll
 * component changes, its code and name are copied into the row.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdCalcInit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdCalcInitBLImpl extends MzdyBLImpl<MzdCalcInit>
{
	private static final Logger LOG = LoggerFactory.getLogger( MzdCalcInitBLImpl.class );

	private static final Class<MzdCalcInit> VO_CLAZZ = MzdCalcInit.class;

	public MzdCalcInitBLImpl( WSSessionManager sessionManager )
	{
		super( VO_CLAZZ, sessionManager );
	}

    public void postValMzdSlozOut( MzdCalcInit mzdCalcInit, WSPropertyState oldPropState, WSPropertyState newPropState ) throws WSValidationException
    {
        final String propName = "mzdSlozOut";
        final CisMzdSloz newMzdSlozOut = (CisMzdSloz) newPropState.getValue();

        // Both values are copied together and only for a non-null component. Clearing it keeps the
        // previous code and name, and the property is still reported as valid.
        if (newMzdSlozOut!=null)
        {
            mzdCalcInit.setKod(newMzdSlozOut.getKod());
            mzdCalcInit.setNazev(newMzdSlozOut.getNazev());
        }

        fireOkPostValidationResult(propName);
    }
}
