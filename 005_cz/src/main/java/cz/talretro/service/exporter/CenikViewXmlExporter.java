/*
 * Exports price-list view rows by reusing the price-list exporter and adding base-price columns
 * for full and summary detail. It reports that rows can carry attachments and files those
 * attachments under the Cenik class.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikViewBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenikViewXmlExporter extends CenikXmlExporter {

    private static final Logger LOG = LoggerFactory.getLogger(CenikViewXmlExporter.class);

    public CenikViewXmlExporter(int formId, final WSProject project, final RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
        // The inherited price-list columns are added first, so the price columns below come after
        // them.
        super.modifyExportedPropertiesList(propertyList, info, voBL);
        if (info == ListParameters.Info.full || info == ListParameters.Info.summary) {
            // Which pair of price names is used depends on the business-logic object:
            // CenikViewBLImpl exposes the plain names, and any other object gets the "Tmp"
            // variants.
            if (voBL instanceof CenikViewBLImpl) {
                propertyList.add("cenaZaklBezDph");
                propertyList.add("cenaZaklVcDph");
            } else {
                propertyList.add("cenaZaklBezDphTmp");
                propertyList.add("cenaZaklVcDphTmp");
            }
        }
    }

    @Override
    protected boolean canHaveAttachments(final WSValueObjectBL voBL) {
        return true;
    }

    /**
     * View rows use the same attachment type as plain price-list records.
     */
    @Override
    public Class getAttachmentsVoClass(final WSValueObject valueObject) {
        return Cenik.class;
    }

}
