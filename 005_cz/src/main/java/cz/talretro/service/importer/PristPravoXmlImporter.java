/*
 * Imports access rights from XML, optionally as set items of a role passed to the constructor.
 * With a role and a groupKey element, an existing right is found by role and groupKey: in the
 * database for a saved role, or in the role's rights list for an unsaved one. Otherwise the base
 * lookup by id is used. The typeK value decides the feature list: it is emptied for
 * typPristPrav.upresneni and filled by the BL for other types. In that second case imported
 * featureK values and kept old array values are discarded. Deleting rights through import is
 * always refused.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.PristPravoBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Role;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class PristPravoXmlImporter extends UctoXmlImporter<PristPravo> {

    private static final Logger LOG = LoggerFactory.getLogger(PristPravoXmlImporter.class);
    /**
     * Role that the imported rights belong to; it is null when the two-argument constructor was
     * used. It is assigned to new rights in preInit and used in the groupKey lookup.
     */
    private Role role;

    public PristPravoXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    public PristPravoXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, Role role) throws WSBusinessException {
        super(logika, ctx);
        this.role = role;
    }

    @Override
    protected void preInit(PristPravo valueObject) {
        super.preInit(valueObject);
        if (role != null) {
            valueObject.setRole(role);
        }
    }

    @Override
    protected PristPravo findValueObject(Element voElem) throws WSBusinessException {
        // The id match is used when no groupKey is given, or when no role is set to look the
        // groupKey up in. Otherwise the result comes from the groupKey lookup alone.
        PristPravo foundById = super.findValueObject(voElem);
        String groupKeyValue = getGroupKeyValue(voElem);
        if (foundById != null && (WSStringUtils.isEmpty(groupKeyValue) || role == null)) {
            return foundById;
        }

        PristPravo foundByGroupKey = null;
        PristPravoBLImpl logika = (PristPravoBLImpl) logika();
        if (role != null && StringUtils.isNotEmpty(groupKeyValue)) {
            // A saved role is searched in the database, and an unsaved one among its in-memory
            // rights.
            if (role.isPersistent()) {
                foundByGroupKey = logika.findFirstTO(WSFilters.and(WSFilters.eq("role", role), WSFilters.eq("groupKey", groupKeyValue)));
            } else {
                foundByGroupKey = role.getPristPrava().stream().filter(e -> groupKeyValue.equals(e.getGroupKey())).findFirst().orElse(null);
            }
        }

        if (foundByGroupKey != null) {
            return foundByGroupKey;
        }
        // When nothing was found, the flag decides between a not-found error naming the groupKey
        // and returning null. The error is raised even when no groupKey was given.
        if (isThrowExceptionIfNotFound()) {
            throw new WSObjectNotFoundException(
                logika.getMessage("importXmlPristupPravogroupKeyNenalezeno",
                    "Nebyl nalezen zaznam s groupKey = %p", WSStringUtils.trimToEmpty(groupKeyValue)),
                logika().getVoClassName());
        }
        return foundByGroupKey;
    }

    /**
     * Set items of a role report the role as their parent.
     */
    protected WSValueObject getSetItemParent(PristPravo vo) {
        return vo.getRole();
    }

    /**
     * Always throws, so a delete action on a right fails.
     */
    protected void beforeDeleteVoInstance(PristPravo valueObject) throws WSBusinessException {
        throw new WSBusinessException(getVoBL().getMessage("pristPravaNelzeMazat", "Přístupová práva nelze mazat."));
    }

    @Override
    protected void importLokCiselnik(PristPravo valueObject, String propertyName, String propertyValue) throws WSDaoException, WSBusinessException {
        // The base import runs first so the new typeK is stored before fillFeatures uses the
        // right.
        super.importLokCiselnik(valueObject, propertyName, propertyValue);
        // Pri upresneni se featureK vyprazdni, jinak se doplni podle typeK
        if ("typeK".equals(propertyName)) {
            if ("typPristPrav.upresneni".equals(propertyValue)) {
                // An empty array, not null, is stored for upresneni, so the features are cleared
                // while featureK can still be imported afterwards.
                valueObject.setFeatureK(new String[]{});
            } else {
                ((PristPravoBLImpl)logika()).fillFeatures(valueObject);

            }
        }
    }

    @Override
    protected void importStringArray(PristPravo valueObject, String propertyName, Element voElem, WSValSetting valSetting) throws WSBusinessException {
        // featureK se importuje jen pro typ upresneni
        if ("featureK".equals(propertyName) && !"typPristPrav.upresneni".equals(valueObject.getTypeK())) {
            return;
        }
        super.importStringArray(valueObject, propertyName, voElem, valSetting);
    }

    @Override
    protected boolean importOldArrayValues(PristPravo valueObject, Element voElem) throws WSDaoException {
        // The saved right is loaded in a new session so that typeK is compared with the stored
        // value, not the one just imported. For example, stored upresneni and imported typeK of
        // another type give false, so old array values are not kept. New rights have no saved
        // state and only the base decision counts.
        PristPravo pristPravoOld = valueObject.isPersistent() ? logika().getSavedVoFromNewSession(valueObject) : null;
        // stare hodnoty pole se zachovaji jen pri nezmenenem typeK
        return super.importOldArrayValues(valueObject, voElem)
                && (pristPravoOld == null || WSStringUtils.equals(pristPravoOld.getTypeK(), valueObject.getTypeK()));
    }

    /**
     * Returns null when the element has no groupKey child; otherwise the value is read the same
     * way as id elements.
     */
    private String getGroupKeyValue(Element voElem) throws WSBusinessException {
        Element groupKeyElem = new XmlElementHelper(voElem).getFirstChildElementByTagName("groupKey");
        return groupKeyElem != null ? getIdElementValue(groupKeyElem) : null;
    }

    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // role is not imported from XML because the constructor supplies it. featureK is appended
        // to the end of the list and featuresText is dropped.
        result.remove("role");
        result.add("featureK");
        result.remove("featuresText");
    }
}
