/*
 * Realizes an order into a new non-stock document. When typDoklSkl is missing, it is derived from
 * the chosen typDokl. The info then also receives typDoklSkl, cisDosle and datSplat.
 */
package cz.talretro.service.importer.realizace;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoNeskladovehoDokladu;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyInfo;

public class RealizaceObjednavkyDoNovehoNeskladovehoDokladuXmlImporter<T extends RealizaceObjednavkyDoNovehoNeskladovehoDokladu>
        extends RealizaceObjednavkyDoNovehoDokladuXmlImporter<T> {

    public RealizaceObjednavkyDoNovehoNeskladovehoDokladuXmlImporter(WSValueObjectBLImpl logika, final ImportContext ctx)
            throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected void generateMissingAttributes(T realizace) {
        super.generateMissingAttributes(realizace);
        DoklObch objednavka = realizace.getInputDocument();
        // Runs only when typDoklSkl is unset and typDokl is known; an explicit value is never
        // replaced.
        if(realizace.getTypDoklSkl() == null && realizace.getTypDokl() != null) {
            // Module "OBP" selects the typDokl's Vydej counter-document type, and any other module
            // selects the Prijem one.
            if("OBP".equals(objednavka.getModul())) {
                realizace.setTypDoklSkl(realizace.getTypDokl().getTypProtiDokladuVydej());
            } else {
                realizace.setTypDoklSkl(realizace.getTypDokl().getTypProtiDokladuPrijem());
            }
        }
    }

    @Override
    protected RealizaceObjednavkyInfo createRealizaceObjednavkyInfo(T realizace) {
        RealizaceObjednavkyInfo realizaceObjednavkyInfo = super.createRealizaceObjednavkyInfo(realizace);
        // These three values are copied even when null, on top of what the parent info already
        // holds.
        realizaceObjednavkyInfo.setTypDoklSkl(realizace.getTypDoklSkl());
        realizaceObjednavkyInfo.setCisDosle(realizace.getCisDosle());
        realizaceObjednavkyInfo.setDatSplat(realizace.getDatSplat());
        return realizaceObjednavkyInfo;
    }

}
