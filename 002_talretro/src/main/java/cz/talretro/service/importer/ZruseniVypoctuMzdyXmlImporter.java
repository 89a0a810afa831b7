/*
 * Cancels a calculated payroll as an import action. The person, year and month come from the
 * imported record's Mzda, and the user-changes flag decides what the logic also discards.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.vo.mzdy.ZruseniVypoctuMzdy;

import java.util.Collections;
import java.util.List;

/**
 * Importer pro spouštění akcí příkazů (Action).
 *
 */
public class ZruseniVypoctuMzdyXmlImporter extends MzdyAkceXmlImporter<ZruseniVypoctuMzdy> {

    public ZruseniVypoctuMzdyXmlImporter(WSValueObjectBLImpl logika,
            ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected List<String> execute(ZruseniVypoctuMzdy vo) throws WSBusinessException {
        // Looks up the payroll-component logic by its form id instead of using this importer's own
        // logic.
        MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) getVoBL().getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

        // getMzda() is read three times, so a record without a Mzda throws NullPointerException
        // here.
        mzdSlozBL.zrusVypocetMezd(vo.getMzda().getOsoba(), vo.getMzda().getRok(), vo.getMzda().getMesic(), vo.isUzivatelskeZmeny());
        // Cancelling yields no messages, so an immutable empty list is returned.
        return Collections.emptyList();
    }

}
