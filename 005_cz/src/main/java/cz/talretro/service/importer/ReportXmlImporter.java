/*
 * Imports report definitions from XML using the base importer, with the versionForCaching property
 * excluded from the imported properties.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.w.Report;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportXmlImporter extends UctoXmlImporter<Report> {

    private static final Logger LOG = LoggerFactory.getLogger(ReportXmlImporter.class);

    public ReportXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }
    
    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // versionForCaching is not imported from XML, so it keeps whatever value it would have
        // without the import.
        result.remove("versionForCaching");
    }

}
