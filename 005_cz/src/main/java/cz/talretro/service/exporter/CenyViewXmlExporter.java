/*
 * Exports price-view rows. When the row is an AllCenyView, it adds an "idString" key column and
 * extra relation columns, and it gives those relation columns a fixed value setting.
 * exportValueObject records the row's type in a field before delegating, and
 * modifyExportedPropertiesList later reads that field, so the columns follow the most recently
 * exported row. The summary list always gains the base price.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.vyk.AllCenyView;

import java.io.IOException;
import java.util.List;

public class CenyViewXmlExporter extends UctoXmlExporter {

    public static final String ALL_CENY_VIEW_STRING_ID = "idString";
    
    /**
     * Holds the type of the last row passed to exportValueObject. It is false until the first
     * call.
     */
    private boolean isAllCenyView;

    public CenyViewXmlExporter(int formId, final WSProject project, final RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public void exportValueObject(final DataWriter writer, final WSValueObject valueObject, final WSValueObjectBL voBL) throws WSBusinessException, IOException {
        // This is set before delegating, so that the list adjustment made during the export sees
        // the current row's type.
        isAllCenyView = valueObject instanceof AllCenyView;
        super.exportValueObject(writer, valueObject, voBL);
    }
    
    @Override
    protected List<String> createSummaryPropertyNamesList(final WSValueObjectBL logika) {
        List<String> result = super.createSummaryPropertyNamesList(logika);
        result.add("cenaZakl");
        return result;      
    }
    
    @Override
    public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
        super.modifyExportedPropertiesList(propertyList, info, voBL);
        if (isAllCenyView) {
            // The string id is put at index 0 so that it is the first column, ahead of the
            // inherited ones.
            propertyList.add(0, ALL_CENY_VIEW_STRING_ID);
            if (info == ListParameters.Info.summary || info == ListParameters.Info.full) {
                propertyList.add("firma");
                propertyList.add("skupCen");
                propertyList.add("cenHlad");
            }
            // Full detail includes the summary additions above and adds the goods group and the
            // cost centre.
            if (info == ListParameters.Info.full) {
                propertyList.add("skupZboz");
                propertyList.add("stredisko");
            }
        }
    }
    
    @Override
    protected WSValSetting getPropValSettings(final WSValueObjectBL voBl, final String propertyName) {
        // These four relation columns get a newly built setting from the same type entry, with the
        // other arguments null. All other columns use the inherited lookup.
        if ("skupZboz".equals(propertyName) || 
                "firma".equals(propertyName) || 
                "skupCen".equals(propertyName) ||
                "stredisko".equals(propertyName)) {
            return new WSValSetting(propertyName, WSValSetting.TYPES.get(5), Boolean.FALSE, null, null, null, null, null, null, null, null);
        } else {
            return super.getPropValSettings(voBl, propertyName);
        }
    }

}
