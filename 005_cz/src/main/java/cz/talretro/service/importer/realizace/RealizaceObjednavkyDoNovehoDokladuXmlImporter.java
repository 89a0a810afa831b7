/*
 * Abstract base for realizing an order into a newly created document. createAction takes the
 * parent's action and, when it produced a new document, queues that document with its business
 * logic on the context's delayed list. Missing varSym is copied from the input order. The document
 * type and varSym are passed into the realization info. Subclasses add stock or non-stock
 * specifics on top of these hooks.
 */
package cz.talretro.service.importer.realizace;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.RealizaceObjXmlHelper;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoDokladu;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyInfo;

import org.w3c.dom.Element;

public abstract class RealizaceObjednavkyDoNovehoDokladuXmlImporter<T extends RealizaceObjednavkyDoNovehoDokladu>
        extends RealizaceObjednavkyXmlImporter<T> {

    public RealizaceObjednavkyDoNovehoDokladuXmlImporter(WSValueObjectBLImpl logika, final ImportContext ctx)
            throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected Action createAction(Element voElem, T realizace) throws WSBusinessException {
        // Requires the parent to return a RealizaceObjAction; any other Action type fails with
        // ClassCastException.
        RealizaceObjXmlHelper.RealizaceObjAction action = (RealizaceObjXmlHelper.RealizaceObjAction) super.createAction(voElem, realizace);
        // The new document is stored later from the delayed list together with the logic that must
        // persist it; nothing is queued when no document was produced.
        if (action.getNewDokl() != null)
            ctx().data().delayedVoList().add(new ImportSaver.ItemForPersister(action.getNewDokl(), action.getNewBL()));
        return action;
    }

    @Override
    protected void generateMissingAttributes(T realizace) {
        super.generateMissingAttributes(realizace);
        DoklObch objednavka = realizace.getInputDocument();
        // An explicit varSym is kept; with no input order the field stays null.
        if(realizace.getVarSym() == null && objednavka != null) {
            realizace.setVarSym(objednavka.getVarSym());
        }
    }

    @Override
    protected RealizaceObjednavkyInfo createRealizaceObjednavkyInfo(T realizace) {
        RealizaceObjednavkyInfo realizaceObjednavkyInfo = super.createRealizaceObjednavkyInfo(realizace);
            // Both values are copied even when null, overwriting whatever the parent set.
            realizaceObjednavkyInfo.setTypDokl(realizace.getTypDokl());
            realizaceObjednavkyInfo.setVarSym(realizace.getVarSym());
        return realizaceObjednavkyInfo;
    }

    /**
     * A failed item is counted when the error list grew past errorsBefore. Unless
     * prefillBezRealizace is set, each item also counts as one updated and one created.
     */
    protected void updateStats(ImportSaver.ItemForPersister<T> ifp, int errorsBefore) {
        int errorsAfter = ctx.data().errorList().size();
        if (errorsAfter > errorsBefore) {
            ctx.stats().incFailed();
        }
        if(!prefillBezRealizace) {
            ctx.stats().incUpdated();
            ctx.stats().incCreated();
        }
    }

}
