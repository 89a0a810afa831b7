/*
 * Adjusts certificate exports: it adds the name and expiry columns, and it chooses between the
 * cash-register unit and the purpose column based on the form id. The summary list and the full
 * list are adjusted separately.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CertifikatXmlExporter extends UctoXmlExporter {

    private static final Logger LOG = LoggerFactory.getLogger(CertifikatXmlExporter.class);

    public CertifikatXmlExporter(int formId, final WSProject project, final RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    protected List<String> createSummaryPropertyNamesList(final WSValueObjectBL logika) {
        final List<String> propertyList = super.createSummaryPropertyNamesList(logika);
        propertyList.add("certNazev");
        propertyList.add("platiDo");
        // The cash-register unit appears in the summary only for form 1042.
        if (1042 == formId) {
            propertyList.add("eetEvidJednotka");
        }
        return propertyList;
    }

    @Override
    public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
        // Both form-specific columns are removed at every detail level, and only full detail adds
        // one of them back. The inherited list adjustment is not called.
        propertyList.remove("eetEvidJednotka");
        propertyList.remove("ucelCertK");
        if (ListParameters.Info.full == info) {
            propertyList.add("certNazev");
            propertyList.add("platiDo");
            if (1042 == formId) {
                propertyList.add("eetEvidJednotka");
            } else {
                propertyList.add("ucelCertK");
            }
            // Full detail also removes the certificate type and the path.
            propertyList.remove("typCertK");
            propertyList.remove("cesta");
        }
    }
}
