/*
 * Imports EET certificate records from XML as updates only. beforeParse rejects any item that does
 * not already exist and points to the separate certificate import call, while the imported
 * properties are narrowed to those in EET_CLIENT_WRITABLE_PROPERTIES plus "lastUpdate".
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.OsCertBLImpl;
import cz.talretro.vo.w.OsCert;

import java.util.List;

import org.w3c.dom.Element;

public class OsCertEetXmlImporter extends UctoXmlImporter<OsCert> {
    public OsCertEetXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // "lastUpdate" is kept alongside the writable set although it is not part of it.
        result.removeIf(p -> !OsCertBLImpl.EET_CLIENT_WRITABLE_PROPERTIES.contains(p) && !"lastUpdate".equals(p));
    }

    @Override
    protected void beforeParse(Element voElem, OsCert valueObject) throws WSBusinessException {
        super.beforeParse(voElem, valueObject);
        // A non-persistent object means no existing certificate was matched, so creation through
        // this path is refused.
        if (!valueObject.isPersistent()) {
            throw new WSBusinessException(logika()
                    .getMessage("osCertEetZalozeniJenImportem", "Certifikát EET nelze založit zápisem do evidence, nahrajte ho voláním /certifikat-eet/import."));
        }
    }
}
