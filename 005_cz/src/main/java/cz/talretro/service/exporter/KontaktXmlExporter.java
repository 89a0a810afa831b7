/*
 * Exports contacts: the list summary adds e-mail, mobile, phone and function, and in API v2 a full
 * export adds the contact's events. modifyExportedPropertiesList asks for the "udalosti" property.
 * getPropValue resolves it by querying the events business logic that getVoBLForSet returns, and
 * falls back to the superclass for every other property.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ListParameters;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.AdrUdalostBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Kontakt;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KontaktXmlExporter extends UctoXmlExporter {
    private static final Logger LOG = LoggerFactory
            .getLogger(KontaktXmlExporter.class);

    public KontaktXmlExporter(int formId, WSProject project,
                              RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
        // The contact fields come after whatever the superclass summary already holds.
        List<String> propertyList = super.createSummaryPropertyNamesList(logika);
        propertyList.add("email");
        propertyList.add("mobil");
        propertyList.add("tel");
        propertyList.add("funkce");
        return propertyList;
    }

    @Override
    public void modifyExportedPropertiesList(List<String> propertyList,
                                             ListParameters.Info infoLvl, WSValueObjectBL voBL) {
        // The superclass is not called here, so the list gets only the "udalosti" entry, and only
        // at the full info level.
        if (infoLvl == ListParameters.Info.full) {
            // form 57131 already lists the events itself
            if (ApiHelper.isV2() && UctoFormConstants.MAJ_ADRUDALOSTMAJ_ID != parentFormId) {
                propertyList.add("udalosti");
            }
        }
    }

    @Override
    public Class getAttachmentsVoClass(WSValueObject valueObject) {
        return Kontakt.class;
    }

    @Override
    protected Object getPropValue(WSValueObject vo, String liPropName,
                                  WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {
        if ("udalosti".equals(liPropName)) {
            // The logic comes from getVoBLForSet, which looks it up through the master logic by
            // the events form id.
            AdrUdalostBLImpl adrUdalostBL = (AdrUdalostBLImpl) getVoBLForSet(liPropName, voBl);
            // Selects the events whose "kontakty" collection contains this contact.
            WSFilters.WSFilter filter = WSFilters.inElements("kontakty", vo);
            return adrUdalostBL.readTO(filter, false);
        } else {
            return super.getPropValue(vo, liPropName, voBl);
        }
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String liPropName,
                                             WSValueObjectBL masterVoBL) {
        if ("udalosti".equals(liPropName)) {
            return (AdrUdalostBLImpl) masterVoBL.getVoBL(UctoFormConstants.ADR_ADR_UDA_ID);
        } else {
            // No other property has a detail logic here, so callers get null.
            return null;
        }
    }
}
