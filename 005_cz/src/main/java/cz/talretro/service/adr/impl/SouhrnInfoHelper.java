package cz.talretro.service.adr.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.SouhrnInfo;
import cz.talretro.vo.adr.Adresar;

public final class SouhrnInfoHelper {

    private SouhrnInfoHelper() {
    }

    public static SouhrnInfo getSouhrnInfo(WSProject project, Adresar adr) throws WSBusinessException {
        // A null address gives null, not an empty summary.
        if (adr == null) {
            return null;
        }

        SouhrnInfo si = new SouhrnInfo();

        // The service must be closed in finally, even when a read fails.
        WSBaseService baseService = new WSBaseService(8002, null, project);
        try {
            DoklFakBLImpl doklFakBL = (DoklFakBLImpl) baseService.getMasterVoBL();

            // limitFak a splatDny muzu cist z Adresar
            if (project.hasReadPrivilege(8002)) {
                // Invoice figures are filled only with read privilege on 8002; otherwise they stay
                // unset.
                si.setLimitFakt(adr.getLimitFak());

                // A null splatDny becomes empty text.
                String splatText = adr.getSplatDny() != null ? String.valueOf(adr.getSplatDny()) : "";
                si.setSplatText(splatText);
                si.setCelkFakt(doklFakBL.readCelkFakt(adr));
                si.setNezaplaceno(doklFakBL.readCelkNeuhrFav(adr));
                si.setNezaplacenoPoDatSplat(doklFakBL.readNeuhrazenoPoDatSplat(adr));
                si.setPrumProdleva(doklFakBL.readPrumProdl(adr));
            }

            // zbytek musim cist zvlast

            si.setNeuzPpp(readObchNeuz(doklFakBL, 15302, adr));
            si.setNeuzNav(readObchNeuz(doklFakBL, 15202, adr));
            si.setNeuzObp(readObchNeuz(doklFakBL, 15502, adr));
            si.setNeuzPpv(readObchNeuz(doklFakBL, 15402, adr));
            si.setNeuzNap(readObchNeuz(doklFakBL, 15102, adr));
            si.setNeuzObv(readObchNeuz(doklFakBL, 15602, adr));

        } finally {
            baseService.close();
        }

        return si;
    }

    /**
     * Returns null without read privilege on the form, so null means no access, not zero. The form
     * id must resolve to a DoklObchBLImpl, or the cast fails.
     */
    private static Double readObchNeuz(WSValueObjectBLImpl bl, int newFormId, Adresar adresar) throws WSDaoException {
        if (!bl.getProject().hasReadPrivilege(newFormId)) {
            return null;
        }

        return ((DoklObchBLImpl)bl.getVoBL(newFormId)).readSumNeuzavreno(adresar);
    }

}
