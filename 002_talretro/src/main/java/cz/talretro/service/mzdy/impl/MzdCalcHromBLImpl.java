/*
 * Supplies business logic for rows of a bulk payroll calculation (MzdCalcHrom) on top of
 * MzdyBLImpl. New and cloned rows get a row number from the count of rows already held by their
 * parent header. Two post-validation hooks copy the name or the code of the chosen payroll
 * component into the row after the matching property changes.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdCalcHrom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdCalcHromBLImpl extends MzdyBLImpl<MzdCalcHrom>
{
	private static final Logger LOG = LoggerFactory.getLogger( MzdCalcHromBLImpl.class );

	private static final Class<MzdCalcHrom> VO_CLAZZ = MzdCalcHrom.class;

	public MzdCalcHromBLImpl( WSSessionManager sessionManager )
	{
		super( VO_CLAZZ, sessionManager );
	}

    @Override
    public void initNewVoDefaults( MzdCalcHrom mzdCalcHrom ) throws WSDaoLocalizedException
    {
        super.initNewVoDefaults(mzdCalcHrom);

        // čětnost řádku hromadného výpočtu
        int cisRad = mzdCalcHrom.getMzdCalcHlav().getRadkyMzdCalcHrom().size();
        // A new row takes the current row count unchanged, so with three rows already in the
        // header it gets 3.
        mzdCalcHrom.setCisRad(cisRad);
    }

    @Override
    public MzdCalcHrom cloneVo( MzdCalcHrom sourceVo ) throws WSBusinessException
    {
        MzdCalcHrom newVo = super.cloneVo(sourceVo);
        // čětnost řádku hromadného výpočtu
        int cisRad = newVo.getMzdCalcHlav().getRadkyMzdCalcHrom().size()+1;
        // A cloned row takes the count plus one, so cloning while the header holds three rows
        // gives 4.
        newVo.setCisRad(cisRad);
        return newVo;
    }

    public void postValMzdSlozIn( MzdCalcHrom mzdCalcHrom, WSPropertyState oldPropState, WSPropertyState newPropState ) throws WSValidationException
    {
        final String propName = "mzdSlozIn";
        final CisMzdSloz newMzdSlozIn = (CisMzdSloz) newPropState.getValue();

        // A cleared component (null) leaves the existing name as it was, and the property is
        // reported as OK either way.
        if (newMzdSlozIn!=null)
            mzdCalcHrom.setNazev(newMzdSlozIn.getNazev());

        fireOkPostValidationResult(propName);
    }

    public void postValMzdSlozOut( MzdCalcHrom mzdCalcHrom, WSPropertyState oldPropState, WSPropertyState newPropState ) throws WSValidationException
    {
        final String propName = "mzdSlozOut";
        final CisMzdSloz newMzdSlozOut = (CisMzdSloz) newPropState.getValue();

        // Only the code is copied here, and a null component keeps the old code.
        if (newMzdSlozOut!=null)
            mzdCalcHrom.setKod(newMzdSlozOut.getKod());

        fireOkPostValidationResult(propName);
    }
}
