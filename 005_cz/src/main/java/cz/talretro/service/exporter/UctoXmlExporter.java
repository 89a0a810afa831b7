/*
 * Extends the generic XML exporter with accounting-specific output by overriding its hooks for tag
 * names, property values, extra attributes, edit info and per-object addons. Labels ("stitky") can
 * be written as a comma-separated id list or as one attribute per requested label group.
 * Attachments go into a nested "prilohy" array. Certain foreign-key offers are narrowed by module
 * or by state in API V2. Nested data (settings, attachments, linked sets) is written by child
 * exporters that first copy this exporter's settings through updateSettingFromExporter and then
 * export into the same DataWriter.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EditInfo;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.RegionBLImpl;
import cz.talretro.service.dok.impl.StavDoklObchCisBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSTypPohybuKable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.StavDoklObchCis;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.vyk.AbstractVykaz;
import cz.talretro.vo.vyk.DoklVykazAPI;
import cz.talretro.vo.w.VybKlic;
import cz.talretro.wql.Wql;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Výchozí <code>XmlExporter</code>.
 * Navíc oproti <code>XmlExporter</code> umožňuje exportovat štítky jako seznam id nebo po skupinách štítků.
 *
 */
public class UctoXmlExporter extends XmlExporter {

    /**
     * Property name of the labels. getExtraAttrsForProperty matches it case-insensitively, while
     * getPropValue requires an exact match.
     */
    public static final String STITKY = "stitky";

    public UctoXmlExporter(int formId, WSProject project,
                           RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

    @Override
    public String getBeanTagName(WSValueObjectBL voBL) {
        // Beans of form 30060 are written under the fixed tag "zmeny". Every other form keeps the
        // tag name the base class derives.
        if (30060 == voBL.getFormInfo().getId()) {
            return "zmeny";
        }
        return super.getBeanTagName(voBL);
    }

    /**
     * Writes the company settings into the current output through a separate NastaveniXmlExporter.
     * For a Doklad, the settings valid on the document date are read; any other object gets the
     * current settings.
     */
    protected final void exportSettings(DataWriter writer, WSValueObject vo, @SuppressWarnings("rawtypes") WSValueObjectBL voBL) throws WSBusinessException, IOException {
        NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) voBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        final Nastaveni nastaveni;
        if (vo instanceof Doklad) {
            Doklad dok = (Doklad) vo;
            nastaveni = nastaveniBL.readNastaveniFirmy(dok.getDatumDokladu());
        } else {
            nastaveni = nastaveniBL.readAktualniNastaveniFirmy();
        }
        final NastaveniXmlExporter nastaveniExporter = new NastaveniXmlExporter(UctoFormConstants.NASTAV_NASTAVENI_ID, projekt, null);
        // The copy comes first so that the next three assignments replace whatever detail level,
        // custom detail and import flag were copied from this exporter. As a result the settings
        // are always written in full detail.
        nastaveniExporter.updateSettingFromExporter(nastaveniBL, this);
        nastaveniExporter.setInfo(ListParameters.Info.full);
        nastaveniExporter.setCustomDetail(null);
        nastaveniExporter.exportAsUnimported = true;
        nastaveniExporter.exportValueObject(writer, nastaveni, nastaveniBL);
    }

    @Override
    protected List<String> createSummaryPropertyNamesList(
            WSValueObjectBL logika) {
        List<String> list = super.createSummaryPropertyNamesList(logika);
        // For reports (AbstractVykaz) and view objects (WSViewVo), id and lastUpdate are dropped
        // from the summary list. List.remove does nothing when a name is absent.
        if (AbstractVykaz.class.isAssignableFrom(logika.getVoClass()) || WSViewVo.class.isAssignableFrom(logika.getVoClass())) {
            list.remove("id");
            list.remove("lastUpdate");
        }
        return list;
    }

    @Override
    protected Map<String, Object> getExtraAttrsForProperty(WSValueObject vo,
                                                           String propName, WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {
        Map<String, Object> extraAttrs = super.getExtraAttrsForProperty(vo, propName, voBl);
        // When labels are exported by group, builds a map from group code to the comma-joined
        // codes of the object's labels in that group. For example, with requested groups {A, B}
        // and labels X and Y in A and Z in C, the map is A="X,Y", B="".
        if (STITKY.equalsIgnoreCase(propName) && exportStitkyGroup != null && !exportStitkyGroup.isEmpty()) {
            Map<String, Object> groups = new HashMap<String, Object>();
            for (String group : exportStitkyGroup) {
                // Each requested group is seeded with "" so that it still appears as an empty
                // attribute when the object has no label in it.
                groups.put(group, "");
            }
            // u view objektů se štítky berou z podkladového objektu
            if (vo instanceof WSViewVo) {
                // A view object is replaced by the object stored under "_this", which must be
                // Klicable for the cast below.
                vo = (WSValueObject) vo.getValue("_this");
            }
            Klicable kl = (Klicable) vo;
            for (VybKlic klic : kl.getVybKlice()) {
                // Labels without a group, and labels whose group was not requested, are skipped.
                if (klic.getSkupVybKlic() == null) {
                    continue;
                }
                String groupName = klic.getSkupVybKlic().getKod();
                if (groups.containsKey(groupName)) {
                    if (groups.get(groupName).toString().isEmpty()) {
                        groups.put(groupName, klic.getKod());
                    } else {
                        groups.put(groupName, groups.get(groupName).toString() + "," + klic.getKod());
                    }
                }
            }
            // With no base attributes, the group map is returned on its own. Otherwise it is
            // merged in, and group entries overwrite base entries that have the same key.
            if (extraAttrs == null) {
                return groups;
            } else {
                extraAttrs.putAll(groups);
            }
        }
        return extraAttrs;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected WSValueObjectBLImpl getBLForValueObject(WSValueObjectBL parentVoBL, WSValueObject valueObject) {
        // Modular objects are exported with the BL of the form id returned by
        // getPotentiallyWrongFormIdForVO, looked up through the parent BL instead of the base
        // class resolution.
        if (valueObject instanceof WSModulable) {
            int formId = WSValueObjectBLImpl.getPotentiallyWrongFormIdForVO(valueObject);
            return (WSValueObjectBLImpl)parentVoBL.getVoBL(formId);
        }
        return super.getBLForValueObject(parentVoBL, valueObject);
    }



    protected XmlExporter createActionXmlExporter(WSValueObjectBL voBL) {
        // Creates an exporter for the BL's own form with no relation handler.
        return ExporterFactory.createXmlExporter(voBL.getFormInfo().getId(), voBL.getProject(), null);
    }

    public XmlExporter createSetXmlExporter(WSValueObjectBLImpl setVoBL)
    {
        // The new exporter records this exporter's form as its parent form.
        XmlExporter exporter = ExporterFactory.createXmlExporter(setVoBL.getFormInfo().getId(), setVoBL.getProject(), null);
        exporter.setParentFormId(getFormId());
        return exporter;
    }

    /**
     * Štítky lze exportovat jako seznam id oddělených čárkou.
     */
    @Override
    protected Object getPropValue(WSValueObject vo, String propertyName, @SuppressWarnings("rawtypes") WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {
        // When stitkyAsIds is set, labels are written as their ids joined by commas without
        // spaces, in the set's iteration order. For example, ids 3 and 7 give "3,7", and a null
        // set gives "".
        if (stitkyAsIds && STITKY.equals(propertyName) && vo instanceof Klicable) {
            Set<VybKlic> stitky = ((Klicable)vo).getVybKlice();
            StringBuilder result = new StringBuilder();
            if (stitky != null) {
                for (VybKlic stitek : stitky) {
                    if (result.length() > 0) {
                        result.append(",");
                    }
                    result.append(stitek.getId());
                }
            }
            return result.toString();
        }
        return super.getPropValue(vo, propertyName, voBl);
    }

    /**
     * Returns the class used to find the attachment link property. Here it is the object's own
     * class, and subclasses can substitute another.
     */
    public Class getAttachmentsVoClass(WSValueObject valueObject) {
        return valueObject.getVoClass();
    }

    /**
     * Maps a report row's module to the form id of its source document. MAJ and LEA always map to
     * fixed forms, while BAN and FAV do so only for sub-modules. Every other case breaks out to a
     * lookup via WSFormInfoSettings with Doklad as the default class; for example, a BAN row that
     * is not a sub-module takes that lookup.
     */
    private int getFormIdFromModule(DoklVykazAPI doklVykazAPI) {
        String modul = doklVykazAPI.getModul();
        switch (modul) {
            case "MAJ":
                return 57002;
            case "LEA":
                return 57006;
            case "BAN":
                if (doklVykazAPI.isSubModul()) {
                    return 13011;
                }
                break;
            case "FAV":
                if (doklVykazAPI.isSubModul()) {
                    return 8013;
                }
                break;
        }
        Class<?> voClass = WSFormInfoSettings.getVOClassFromModul(modul, Doklad.class);
        return WSValueObjectBLImpl.getPotentiallyWrongFormId(voClass, modul);
    }

    @Override
    protected void writePropertyValue(DataWriter writer, String propertyName, String text, Class<?> type, String note, String ref,
                                      Integer internalId, EditInfo data, WSValueObject valueObject, Map<String, Object> extraAttrs, WSValueObjectBL voBL) throws IOException, WSBusinessException {
        // For idDokl of a report row, adds the path of the source document's evidence type to the
        // extra attributes before the base class writes the value.
        if ("idDokl".equals(propertyName) && valueObject instanceof DoklVykazAPI) {
            int formIdDokl = getFormIdFromModule((DoklVykazAPI) valueObject);
            EvidenceType eviDokl
                    = EvidenceTypeMapping.getEvidenceTypeForVoBL(voBL.getVoBL(formIdDokl));
            extraAttrs = ApiHelper.addPath(eviDokl, extraAttrs);
        }
        super.writePropertyValue(writer, propertyName, text, type, note, ref, internalId, data, valueObject, extraAttrs, voBL);
    }

    @Override
    public void exportValueObjectAddon(DataWriter writer, WSValueObject valueObject, @SuppressWarnings("rawtypes") WSValueObjectBL voBL) throws WSBusinessException, IOException {
        // export příloh
        super.exportValueObjectAddon(writer, valueObject, voBL);
        // Attachments are written either when custom detail selects "prilohy", or in full detail
        // when no relation handler is set and exportAttachmentsOnFullDetail allows it (by default
        // only for a top-level exporter).
        final boolean customPrilohy = getInfo() == ListParameters.Info.custom && getCustomDetail() != null && getCustomDetail().selectedFields.contains("prilohy");
        final boolean fullPrilohy   = relationHandler == null
             &&  getInfo() == ListParameters.Info.full
             &&  exportAttachmentsOnFullDetail() ;
        if (canHaveAttachments(voBL) && (fullPrilohy || customPrilohy)) {
            // The attachment form id comes from PrilohableBL, then from UctoBLImpl, otherwise
            // 1029. Because the default canHaveAttachments already requires PrilohableBL, the
            // later branches matter only to subclasses that override it.
            final int prilohaFormId = (voBL instanceof PrilohableBL) ? ((PrilohableBL)voBL).getPrilohyFormId() :
				(voBL instanceof UctoBLImpl ? ((UctoBLImpl)voBL).getPrilohyFormId() : 1029);
            final XmlExporter exporter = ExporterFactory.createXmlExporter(prilohaFormId, projekt, null);
            // The attachment exporter inherits this exporter's settings under the "prilohy" path.
            exporter.updateSettingFromExporter(voBL, this, "prilohy");
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl)voBL.getVoBL(prilohaFormId);
            List<WSValueObject> prilohy;
            // A preset attachments list is used as given, and no query is run.
            if(attachments != null) {
                prilohy = attachments;
            } else {
                WSValueObject vo = valueObject;
                if (valueObject instanceof WSViewVo) {
                    vo = (WSValueObject) ((WSViewVo) valueObject).getValue("_this");
                }
                // Attachments are read with a filter where the link property for the object's
                // class equals the object itself. A view is first replaced by its "_this" object.
                final String prop = prilohaBL.getPropertyPrilohaFor(getAttachmentsVoClass(vo));
                WSFilters.WSFilter filter = WSFilters.eq(prop, vo);
                prilohy = prilohaBL.readTO(filter);
            }
            // The array is written even when nothing is found, giving an empty "prilohy" element.
            writer.startArray("prilohy", null);
            if (prilohy != null && !prilohy.isEmpty()) {
                for (final WSValueObject priloha : prilohy) {
                    exporter.exportValueObject(writer, priloha, prilohaBL);
                }
            }
            writer.endArray();
        }
    }

    /**
     * Hook deciding whether attachments are exported; by default only PrilohableBL logic
     * qualifies.
     */
    protected boolean canHaveAttachments(@SuppressWarnings("rawtypes") final WSValueObjectBL voBL) {
        return voBL instanceof PrilohableBL;
    }

    /**
     * Hook for full-detail attachments; by default they are written only when this is not a
     * sub-exporter.
     */
    protected boolean exportAttachmentsOnFullDetail() {
        return !isSubExporter();
    }

    /**
     * Hook supplying the movement type used to choose the TypUcOp form. modifyEditInfo calls it
     * only for WSTypPohybuKable objects, so the cast holds there.
     */
    protected String getTypPohybuForTypUcOpFilterValues(WSValueObject valueObject, String propertyName) {
        return ((WSTypPohybuKable)valueObject).getTypPohybuK();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void modifyEditInfo(EditInfo editInfo, String propertyName,
                                  WSBeanAccessibility accessibility, WSValSetting valSetting, WSValueObjectBL voBL, WSValueObject valueObject,
                                  Object propertyValue) throws WSBusinessException {
        super.modifyEditInfo(editInfo, propertyName, accessibility, valSetting, voBL, valueObject,
                propertyValue);
        // The BL's own filter for the property is applied after the base changes. The branches
        // below then call setFilterValues after it, and at most one of them runs.
        final WSFilters.WSFilter propertyFilter = voBL.getFilterForProperty(propertyName, valueObject);
        if (propertyFilter != null) {
            modifyEditInfoByFilter(editInfo, propertyFilter);
        }
        // Zúžení číselníků Typ účetní operace a Stav dokladu podle Modulu
        final boolean canGetTypUcOpBL = valueObject instanceof WSModulable && valueObject instanceof WSTypPohybuKable;
        final boolean isTypUcOpProperty = voBL.getFkPropertyVoClazz(propertyName) == TypUcOp.class;
        final boolean canGetStavDoklObchBL = valueObject instanceof WSModulable;
        final boolean isStavDoklObchProperty = voBL.getFkPropertyVoClazz(propertyName) == StavDoklObchCis.class;
        // In V2, TypUcOp offers are narrowed by the TypUcOp form chosen from the module and
        // movement type, using that form's default module visibility key.
        if (ApiHelper.isV2() && canGetTypUcOpBL && isTypUcOpProperty)
        {
            final String modul = ((WSModulable) valueObject).getModul();
            final String typPohybuK = getTypPohybuForTypUcOpFilterValues(valueObject, propertyName);
            
            int typUcOpFormId = TypUcOpBLImpl.getTypUcOpFormId(modul, typPohybuK);
            
            TypUcOpBLImpl typUcOpBL = (TypUcOpBLImpl)voBL.getVoBL(typUcOpFormId);
            WSFilters.WSFilter filterTypUcOp = typUcOpBL.createModulVisibilityPropertyFilter(
                    typUcOpBL.getDefaultModulVisibilityItemKey());
            modifyEditInfoByFilter(editInfo, filterTypUcOp);           
        }
        else if (ApiHelper.isV2() && canGetStavDoklObchBL && isStavDoklObchProperty)
        {
            final String modul = ((WSModulable) valueObject).getModul();
            final int stavDoklObchFormId = StavDoklObchCisBLImpl.getStavDoklObchCisFormId(modul);
            final StavDoklObchCisBLImpl stavBL = (StavDoklObchCisBLImpl)voBL.getVoBL(stavDoklObchFormId);
            final WSFilters.WSFilter filterStavDoklObch = stavBL.createModulVisibilityPropertyFilter(stavBL.getDefaultModulVisibilityItemKey());
            modifyEditInfoByFilter(editInfo, filterStavDoklObch);
        } 
        // Od V2 se nabídka krajů filtruje podle státu
        else if ("region".equals(propertyName) && ApiHelper.isV2()) {
            createAndUseFilterByStatForRegion(voBL, editInfo, valueObject, "stat");
        }
        // Od V2 se nabídka krajů filtruje podle fakturačního státu
        else if ("faRegion".equals(propertyName) && ApiHelper.isV2()) {
            createAndUseFilterByStatForRegion(voBL, editInfo, valueObject, "faStat");
        }
    }

    /**
     * Converts the filter to WQL for the edit info. A null filter leaves the edit info unchanged.
     */
    protected void modifyEditInfoByFilter(EditInfo editInfo, WSFilters.WSFilter filter) {
        if(filter != null) {               
            editInfo.setFilterValues(Wql.fromFilter(filter));
        }
    }

    /**
     * The region BL builds a filter from the object's state property named by statPropName. A null
     * result leaves the edit info unchanged.
     */
    public void createAndUseFilterByStatForRegion(WSValueObjectBL voBL, EditInfo editInfo, WSValueObject valueObject, String statPropName) throws WSBusinessException {
        RegionBLImpl regionBL = (RegionBLImpl)voBL.getVoBL(UctoFormConstants.CIS_REGION_ID);
        modifyEditInfoByFilter(editInfo, regionBL.createRegionFilter(valueObject, statPropName));
    }


}
