/*
 * Imports a realization of an order into a document that already exists. The inherited info is
 * extended with the target document. When that target is present, its document type is also added,
 * and its bsp is added as warehouse unless a warehouse was already set. Import statistics for this
 * variant count updates only.
 */
package cz.talretro.service.importer.realizace;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoExistujicihoDokladu;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyInfo;

public class RealizaceObjednavkyDoExistujicihoDokladuXmlImporter<T extends RealizaceObjednavkyDoExistujicihoDokladu>
        extends RealizaceObjednavkyXmlImporter<T> {

    public RealizaceObjednavkyDoExistujicihoDokladuXmlImporter(WSValueObjectBLImpl logika, final ImportContext ctx)
            throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected RealizaceObjednavkyInfo createRealizaceObjednavkyInfo(T realizace) {
        RealizaceObjednavkyInfo realizaceObjednavkyInfo = super.createRealizaceObjednavkyInfo(realizace);
        // Set even when the output document is null, so the info's target then stays null.
        realizaceObjednavkyInfo.setCilovyDoklad(realizace.getOutputDocument());
        if(realizace.getOutputDocument() != null) {
            realizaceObjednavkyInfo.setTypDokl(realizace.getOutputDocument().getTypDokl());
            // A warehouse already chosen by the parent wins over the one taken from the target
            // document.
            if(realizaceObjednavkyInfo.getSklad() == null)
                realizaceObjednavkyInfo.setSklad(realizace.getOutputDocument().getBsp());
        }
        return realizaceObjednavkyInfo;
    }

    /**
     * errorsBefore is the error-list size taken before this item; any growth marks the item as
     * failed. Unless prefillBezRealizace is set, the updated counter is raised whether or not it
     * failed.
     */
    protected void updateStats(ImportSaver.ItemForPersister<T> ifp, int errorsBefore) {
        int errorsAfter = ctx.data().errorList().size();
        if (errorsAfter > errorsBefore) {
            ctx.stats().incFailed();
        }
        if(!prefillBezRealizace) {
            ctx.stats().incUpdated();
            ctx.stats().incUpdated();
        }
    }
}
