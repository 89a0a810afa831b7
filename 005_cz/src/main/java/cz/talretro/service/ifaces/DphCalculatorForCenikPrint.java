package cz.talretro.service.ifaces;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.SazbaDph;

import java.util.GregorianCalendar;

/**
 * Zkonstruuje DPH kalkulátor pro requesty na tisk a jiné exporty ceníků u dokladů.
 */
public interface DphCalculatorForCenikPrint<T extends WSValueObject> {

    /**
     * Vrátí jednoduchý kalkulátor založený na zvolené sazbě DPH platné k dnešnímu dni,
     * bez ohledu na to, jestli doklad dané sazby opravdu používá. Pokud sazba neexistuje, vrací null.
     */
    default DphCalculatorUtil.SingleDphCalculator getDphCalculatorForCenikPrint(double cenaZakl, String typCenyDphK, String typSzbDphK)
            throws TooManySazebDphException, WSDaoException {
        // The rate is looked up as of the current date, not the document date, so a later print
        // may use a different rate.
        SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) getVoBL().getVoBL(UctoFormConstants.NASTAV_DPH_ID);
        SazbaDph sazbaDph = sazbaDphBL.findSazbuDph(new GregorianCalendar(), typSzbDphK);
        // No rate of this type is valid today, so callers must handle a null calculator.
        if (sazbaDph == null) {
            return null;
        }

        return new DphCalculatorUtil.SingleDphCalculator(cenaZakl, typCenyDphK, sazbaDph);
    }

    /**
     * The BL used to reach the rate BL above.
     */
    WSValueObjectBL<T> getVoBL();
}
