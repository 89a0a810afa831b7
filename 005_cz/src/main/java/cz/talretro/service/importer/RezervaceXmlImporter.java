/*
 * Imports reservations from XML. skladMj and polObch are excluded from the imported properties. A
 * delete action runs its deletion through DoWithFlushMode.onWrite, and every other action uses the
 * base parsing.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.skl.Rezervace;

import java.util.Collection;
import java.util.List;

public class RezervaceXmlImporter extends UctoXmlImporter<Rezervace> {

    public RezervaceXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // These two properties are removed from the list, so XML values for them are not imported.
        result.remove("skladMj");
        result.remove("polObch");
    }

    @Override
    protected ImportSaver.ItemForPersister<Rezervace> parseAction(String action, Rezervace rezervace) throws WSBusinessException {
        if ("delete".equals(action)) {
            // The delete action keeps the importer's ignore-errors setting. Its perform delegates
            // to the standard delete, called inside DoWithFlushMode.onWrite with the reservation
            // BL.
            return new ImportSaver.ItemForPersister<>(rezervace, new ImportSaver.PersisterItemDeleteAction(isIgnoreErrors()) {
                @Override
                public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
                    DoWithFlushMode.onWrite(voBL, () -> super.perform(voBL, valueObject, validationEvents));
                }
            });
        }
        return super.parseAction(action, rezervace);
    }
}
