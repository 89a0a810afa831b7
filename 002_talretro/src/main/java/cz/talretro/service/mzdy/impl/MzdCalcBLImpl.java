/*
 * Business logic for payroll calculation rows, which belong to a MzdCalcHlav header and are
 * ordered by cisRad. New and cloned rows take their number from the header's current row count.
 * presunNaRadku moves one row by shifting the rows between its old and new positions and then
 * saves through the header. validate requires the second input field whenever the second input
 * component is set. The post-validation hooks copy the name and code from the selected salary
 * components.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdCalc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdCalcBLImpl extends MzdyBLImpl<MzdCalc>
{

//------------------------------------------------------------------------------------------------------------

    private static final Logger LOG = LoggerFactory.getLogger(MzdCalcBLImpl.class);

    private static final Class<MzdCalc> VO_CLAZZ = MzdCalc.class;

//------------------------------------------------------------------------------------------------------------

    public MzdCalcBLImpl(final WSSessionManager sessionManager)
    {
        super(VO_CLAZZ, sessionManager);
    }

//------------------------------------------------------------------------------------------------------------

    @Override
    public void initNewVoDefaults(final MzdCalc pojo) throws WSDaoLocalizedException
    {
        super.initNewVoDefaults(pojo);
        // The row number is the current size of the header's row list; for example, with 3 rows
        // the new row gets 3. Both coefficients default to 1.0.
        int cisRad = pojo.getMzdCalcHlav().getRadkyMzdCalc().size();
        pojo.setCisRad(cisRad);
        pojo.setKoeficient(1.0);
        pojo.setKoeficient2(1.0);
    }

    @Override
    public MzdCalc cloneVo(MzdCalc sourceVo) throws WSBusinessException
    {
        MzdCalc newVo = super.cloneVo(sourceVo);
        // A clone is numbered one past the current count; with 3 rows it gets 4.
        // MzdCalcHlavBLImpl.cloneVo overwrites this with the source row's number.
        int cisRad = newVo.getMzdCalcHlav().getRadkyMzdCalc().size() + 1;
        newVo.setCisRad(cisRad);
        return newVo;
    }

    public void presunNaRadku(MzdCalc radka, int kam) throws WSStaleStateException, WSDaoException
    {
        // Clamps the target into 1..row count. For example, with 5 rows, kam 0 becomes 1 and kam
        // 10 becomes 5.
        kam = Math.min(Math.max(kam, 1), radka.getMzdCalcHlav().getRadkyMzdCalc().size());
        int odkud = radka.getCisRad();
        if (kam == odkud)
        {
            return;
        }
        int smer, posOd, posDo;
        // Moving up shifts rows kam..odkud-1 down by +1; moving down shifts rows odkud+1..kam up
        // by -1. For example, moving row 4 to 2 in five rows turns rows 2 and 3 into 3 and 4, and
        // the moved row takes 2.
        if (kam < odkud)
        {
            smer = 1;
            posOd = kam;
            posDo = odkud - 1;
        }
        else
        {
            smer = -1;
            posOd = odkud + 1;
            posDo = kam;
        }
        for (MzdCalc mzdCalc: radka.getMzdCalcHlav().getRadkyMzdCalc())
        {
            if (mzdCalc.getCisRad() >= posOd && mzdCalc.getCisRad() <= posDo)
            {
                mzdCalc.setCisRad(mzdCalc.getCisRad() + smer);
            }
        }
        radka.setCisRad(kam);
        // The rows are saved by updating the owning header, not by updating the moved row on its
        // own.
        getVoBL(MzdyFormConstants.PER_MZD_CALC_HLAV_ID).update(radka.getMzdCalcHlav());
    }

//------------------------------------------------------------------------------------------------------------

    @Override
    public void validate(MzdCalc mzdCalc) throws WSValidationException, WSDaoException
    {
        super.validate(mzdCalc);

        final String propName = "poleIn2";
        // If input component 2 is set while field 2 is blank, an error result is fired before the
        // exception. Otherwise the field is marked OK.
        if (mzdCalc.getMzdSlozIn2() != null && WSValidationUtil.isBlank(mzdCalc.getPoleIn2()))
        {
            String msg = "Když je vyplněna vstupní složka 2 musí být zádáno i vstupní pole 2";
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    public void postValMzdSlozIn(MzdCalc mzdCalc, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException
    {
        final String propName = "mzdSlozIn";
        CisMzdSloz newMzdSlozIn = (CisMzdSloz) newPropState.getValue();

        // A cleared component leaves the name unchanged; the OK post-validation result is fired in
        // either case.
        if (newMzdSlozIn != null)
        {
            mzdCalc.setNazev(newMzdSlozIn.getNazev());
        }
        fireOkPostValidationResult(propName);
    }

    public void postValMzdSlozOut(MzdCalc mzdCalc, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException
    {
        final String propName = "mzdSlozOut";
        CisMzdSloz newMzdSlozOut = (CisMzdSloz) newPropState.getValue();

        // Same as for the input component: a cleared output component leaves the code unchanged.
        if (newMzdSlozOut != null)
        {
            mzdCalc.setKod(newMzdSlozOut.getKod());
        }
        fireOkPostValidationResult(propName);
    }

//------------------------------------------------------------------------------------------------------------

}
