/*
 * Exports cash payment records under the fixed bean tag hotovostni-uhrada.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

public class HotovostniUhradaXmlExporter extends UctoXmlExporter {

    public HotovostniUhradaXmlExporter(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        super(formId, projekt, vazebniTabulka);
    }

    /**
     * The same tag is returned whatever logic is passed in.
     */
    @Override
    public String getBeanTagName(WSValueObjectBL logika) {
        return "hotovostni-uhrada";
    }
    
}
