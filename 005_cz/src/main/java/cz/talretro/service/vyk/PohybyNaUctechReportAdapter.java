package cz.talretro.service.vyk;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.PohybyNaUctech;

/**
 * Spolecny rozhrani pro adaptery sestav s objekty pohybu na uctech
 */
public interface PohybyNaUctechReportAdapter extends UctoReportAdapter<PohybyNaUctech>{

    /**
     * Pocatek, neboli poc. hodnota pro saldo v uctovem obdobi daneho pohybu
     * @param contextPohyb - kontext daneho pohybu nahlaseneho v sestave
     */
	Double getPocatekProUcet(Ucet contextPohyb) throws WSDaoException, WSBusinessException;

}
