/*
 * Imports VybKlic objects. Each one is put into the import context's map keyed by kod just before
 * the parent builds its persister action, which makes it available through the shared context
 * during the same import.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.w.VybKlic;

import org.w3c.dom.Element;

public class StitekXmlImporter extends UctoXmlImporter<VybKlic> {

    public StitekXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected ImportSaver.PersisterItemAction buildPersisterItemAction(Element voElem, VybKlic valueObject) throws WSBusinessException {
        // A later object with the same kod replaces the earlier map entry.
        ctxUctoData().vyberoveKliceByKod().put(valueObject.getKod(), valueObject);
        return super.buildPersisterItemAction(voElem, valueObject);

    }
}
