/*
 * Adds three properties, certNazev, platiDo and eetProvozovna, to the XML export of the
 * superclass. The summary list always gets them. The exported list gets them only for full info,
 * where typCertK, ucelCertK and cesta are also dropped.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

import org.apache.log4j.Logger;

public class CertifikatEetXmlExporter extends UctoXmlExporter {
    private static final Logger LOG = Logger.getLogger(CertifikatEetXmlExporter.class);

    public CertifikatEetXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
	}

    @Override
    protected List<String> createSummaryPropertyNamesList(final WSValueObjectBL logika) {
		// The list returned by the superclass must be mutable, because the three names are
		// appended after its base names.
		List<String> propertyList = super.createSummaryPropertyNamesList(logika);
        propertyList.add("certNazev");
        propertyList.add("platiDo");
		propertyList.add("eetProvozovna");
		return propertyList;
	}

    @Override
    public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
        // Other info levels leave the list unchanged. Each remove drops only the first match and
        // does nothing if the name is absent.
        if (ListParameters.Info.full == info) {
                propertyList.add("certNazev");
                propertyList.add("platiDo");
                propertyList.add("eetProvozovna");
                propertyList.remove("typCertK");
                propertyList.remove("ucelCertK");
                propertyList.remove("cesta");
		}
	}

}
