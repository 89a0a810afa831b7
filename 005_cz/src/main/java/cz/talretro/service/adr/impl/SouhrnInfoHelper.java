/*
 * Builds a SouhrnInfo summary for one address-book entry. It opens a WSBaseService for form
 * FAV_AKT_ID and uses its master service, cast to DoklFakBLImpl, for every read. Limit, payment
 * terms and invoice totals are filled only when the project may read that form. Open sums for six
 * trade-document forms follow, each read through readObchNeuz. The service is closed in finally
 * whether or not a read fails.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.SouhrnInfo;
import cz.talretro.vo.adr.Adresar;

public final class SouhrnInfoHelper {

    /**
     * Only static methods. No instances are created.
     */
    private SouhrnInfoHelper() {
    }

    public static SouhrnInfo getSouhrnInfo(WSProject project, Adresar adr) throws WSBusinessException {
        // A null entry returns null before any service is opened.
        if (adr == null) {
            return null;
        }

        SouhrnInfo si = new SouhrnInfo();

        WSBaseService baseService = new WSBaseService(UctoFormConstants.FAV_AKT_ID, null, project);
        try {
            // Throws ClassCastException if the master service of this form is not a DoklFakBLImpl.
            DoklFakBLImpl doklFakBL = (DoklFakBLImpl) baseService.getMasterVoBL();

            // limitFak a splatDny muzu cist z Adresar
            if (project.hasReadPrivilege(UctoFormConstants.FAV_AKT_ID)) {
                si.setLimitFakt(adr.getLimitFak());

                // A missing splatDny gives empty text instead of "null". A value of 30 gives "30".
                String splatText = adr.getSplatDny() != null ? String.valueOf(adr.getSplatDny()) : "";
                si.setSplatText(splatText);
                si.setCelkFakt(doklFakBL.readCelkFakt(adr));
                si.setNezaplaceno(doklFakBL.readCelkNeuhrFav(adr));
                si.setNezaplacenoPoDatSplat(doklFakBL.readNeuhrazenoPoDatSplat(adr));
                si.setPrumProdleva(doklFakBL.readPrumProdl(adr));
            }

            // zbytek musim cist zvlast

            si.setNeuzPpp(readObchNeuz(doklFakBL, UctoFormConstants.PPP_DOKL_ID, adr));
            si.setNeuzNav(readObchNeuz(doklFakBL, UctoFormConstants.NAV_DOKL_ID, adr));
            si.setNeuzObp(readObchNeuz(doklFakBL, UctoFormConstants.OBP_DOKL_ID, adr));
            si.setNeuzPpv(readObchNeuz(doklFakBL, UctoFormConstants.PPV_DOKL_ID, adr));
            si.setNeuzNap(readObchNeuz(doklFakBL, UctoFormConstants.NAP_DOKL_ID, adr));
            si.setNeuzObv(readObchNeuz(doklFakBL, UctoFormConstants.OBV_DOKL_ID, adr));

        } finally {
            baseService.close();
        }

        return si;
    }

    private static Double readObchNeuz(WSValueObjectBLImpl bl, int newFormId, Adresar adresar) throws WSDaoException {
        // Returns null when the project may not read the form, so callers can tell "no access"
        // from a zero sum.
        if (!bl.getProject().hasReadPrivilege(newFormId)) {
            return null;
        }

        // Throws ClassCastException if the service of that form is not a DoklObchBLImpl.
        return ((DoklObchBLImpl)bl.getVoBL(newFormId)).readSumNeuzavreno(adresar);
    }

}
