/*
 * Imports the EInvoicing record as a single instance. The first existing record is reused instead
 * of creating a new one. fillFromSettings fills it while its status is integrationStatus.unknown.
 * An import of taxId or country calls derivePeppolId. Only client-writable properties are
 * imported.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.EInvoicingBLImpl;
import cz.talretro.vo.w.EInvoicing;

import java.util.List;

import org.w3c.dom.Element;

public class EInvoicingXmlImporter extends UctoXmlImporter<EInvoicing> {

    public EInvoicingXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected EInvoicing getNewValueObject(Element voElem) throws WSBusinessException {
	    // Reusing the first existing record makes repeated imports update it rather than add new
	    // records.
	    EInvoicing existing = logika().findFirstTO(null);
	    return existing != null ? existing : super.getNewValueObject(voElem);
    }

    @Override
    protected void beforeParse(Element voElem, EInvoicing eInvoicing) throws WSBusinessException {
        // beforeParse runs before the properties are imported, so imported values can override
        // what fillFromSettings set.
        if ("integrationStatus.unknown".equals(eInvoicing.getStatusK())) {
            ((EInvoicingBLImpl) logika()).fillFromSettings(eInvoicing);
        }
    }

    @Override
    public String importString(EInvoicing eInvoicing, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
        String imported = super.importString(eInvoicing, propertyName, propertyValue, valSetting, voElem);

        if ("taxId".equals(propertyName) || "country".equals(propertyName)) {
            ((EInvoicingBLImpl) logika()).derivePeppolId(eInvoicing);
        }
        return imported;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> propertyList) {
        // The parent's list adjustment is not applied here; the list is cut down to
        // CLIENT_WRITABLE_PROPERTIES. country and taxId are then passed to putOnBeginIfExists.
        propertyList.retainAll(EInvoicingBLImpl.CLIENT_WRITABLE_PROPERTIES);
        putOnBeginIfExists(propertyList, new String[]{"country", "taxId"});
    }
}
