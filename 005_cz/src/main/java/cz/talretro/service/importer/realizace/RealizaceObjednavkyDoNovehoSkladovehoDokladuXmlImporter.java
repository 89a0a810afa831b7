/*
 * Realizes an order into a new stock document. A missing warehouse is taken from the chosen
 * typDokl's bsp, and the warehouse is then set on the realization info.
 */
package cz.talretro.service.importer.realizace;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoSkladovehoDokladu;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyInfo;

public class RealizaceObjednavkyDoNovehoSkladovehoDokladuXmlImporter<T extends RealizaceObjednavkyDoNovehoSkladovehoDokladu>
        extends RealizaceObjednavkyDoNovehoDokladuXmlImporter<T> {

    public RealizaceObjednavkyDoNovehoSkladovehoDokladuXmlImporter(WSValueObjectBLImpl logika, final ImportContext ctx)
            throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected void generateMissingAttributes(T realizace) {
        // The parent fills varSym first; the warehouse fallback then runs on the same realization.
        super.generateMissingAttributes(realizace);
            // An explicit warehouse is kept; with no typDokl the warehouse stays null.
            if(realizace.getSklad() == null && realizace.getTypDokl() != null) {
                realizace.setSklad(realizace.getTypDokl().getBsp());
            }
    }

    @Override
    protected RealizaceObjednavkyInfo createRealizaceObjednavkyInfo(T realizace) {
        RealizaceObjednavkyInfo realizaceObjednavkyInfo = super.createRealizaceObjednavkyInfo(realizace);
        // Overwrites any warehouse set by the parent info, even with null.
        realizaceObjednavkyInfo.setSklad(realizace.getSklad());
        return realizaceObjednavkyInfo;
    }
}
