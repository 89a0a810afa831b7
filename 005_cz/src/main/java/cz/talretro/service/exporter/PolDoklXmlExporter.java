/*
 * Adapts the generic XML export to document line items (PolDokl). Virtual serial-number set
 * properties are added to the full export list and resolved from the price-list item. Serial
 * numbers are read only when that item tracks them. Before margin, minimum-margin and stock values
 * are read, they are recomputed on the item. getVoBLForSet and createSetXmlExporter route those
 * set properties to the serial-number logic and a nested exporter that strips its back-references.
 * The property list, the warehouse edit filter (V2 API only) and the VAT-rate attributes are also
 * adjusted here.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EditInfo;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.PolDokl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolDoklXmlExporter extends UctoXmlExporter {
    /**
     * Names of the two virtual set properties: modifyExportedPropertiesList adds them,
     * getPropValue fills them and getVoBLForSet maps them to the serial-number logic.
     */
    public static final String VYROBNI_CISLA_PRIJATA_SET = "vyrobniCislaPrijata";
    public static final String VYROBNI_CISLA_VYDANA_SET = "vyrobniCislaVydana";

    public PolDoklXmlExporter(final int formId, final WSProject projekt, final RelationHandler relationHandler) {
        super(formId, projekt, relationHandler);
    }

    @Override
    protected Object getPropValue(final WSValueObject vo, final String propertyName, WSValueObjectBL voBl)
            throws WSBusinessException, WSDaoException {

        // Both casts assume the caller passes a PolDoklBLImpl and a PolDokl; any other type fails
        // with ClassCastException.
        final PolDoklBLImpl polDoklBL = (PolDoklBLImpl) voBl;
        final PolDokl pol = (PolDokl) vo;
        if (VYROBNI_CISLA_PRIJATA_SET.equals(propertyName) || VYROBNI_CISLA_VYDANA_SET.equals(propertyName)) {
            // An item with no price-list entry has no serial numbers, so an empty set is returned
            // before cenik is dereferenced.
            if (pol.getCenik() == null) return Collections.emptySet();

            if (pol.getCenik().isEvidVyrCis()) {
                // true selects received serial numbers and false selects issued ones; the helper
                // returns the value directly and super is not consulted for these two properties.
                boolean prijata = VYROBNI_CISLA_PRIJATA_SET.equals(propertyName);
                return polDoklBL.getVyrobniCislaHelper().getVyrobniCisla(pol, prijata);
            } else {
                return Collections.emptySet();
            }
        }

        // These refreshes recompute derived fields on pol so that the super.getPropValue call at
        // the end reads current values rather than stored ones.
        if ("marze".equals(propertyName) || "prirazka".equals(propertyName)) {
            polDoklBL.refreshCenovyRozdilProps(pol);
        }

        if ("minMarze".equals(propertyName) || "typVypoctuHlidatMinK".equals(propertyName)) {
            polDoklBL.refreshMinCenovyRozdilProps(pol);
        }

        // Stock and reservation are refreshed only when the logic reports it possible; otherwise
        // super returns whatever the item already holds.
        if (("stavSkladu".equals(propertyName) || "rezervovano".equals(propertyName)) && polDoklBL.isStavSkladuAndRezervovanoPossible(pol)) {
            polDoklBL.refreshStavSkladuRezervovano(pol);
        }

        return super.getPropValue(vo, propertyName, voBl);
    }

    @Override
    public void modifyExportedPropertiesList(final List<String> result, final ListParameters.Info info, final WSValueObjectBL voBL) {
        // The sets are offered only at the full level and only when serial numbers are supported;
        // super is not called, so this method alone shapes the list.
        if (ListParameters.Info.full == info && ((PolDoklBLImpl)voBL).isVyrobniCislaSupported()) {
            result.add(VYROBNI_CISLA_PRIJATA_SET);
            result.add(VYROBNI_CISLA_VYDANA_SET);
        }
        // modul is dropped at every info level.
        if (result.contains("modul")) {
            result.remove("modul");
        }
        if (ListParameters.Info.important == info) {
            result.add("typPolozkyK");
            result.add("typCenyDphK");
            result.add("cenik");
            result.add("mnozMj");

            result.add("sklad");
        }
    }

    @Override
    protected void modifyEditInfo(EditInfo editInfo, String propertyName, WSBeanAccessibility accessibility, WSValSetting valSetting, WSValueObjectBL voBL, WSValueObject valueObject, Object propertyValue) throws WSBusinessException {
        // Base edit info is computed first, and the warehouse filter then narrows it.
        super.modifyEditInfo(editInfo, propertyName, accessibility, valSetting, voBL, valueObject, propertyValue);

        if("sklad".equals(propertyName)) {
            // The warehouse filter is built from the item and applied only for V2 API requests.
            if(ApiHelper.isV2()) {
                WSFilters.WSFilter filterSklad = ((PolDoklBLImpl)voBL).filterSklad((PolDokl) valueObject);
                modifyEditInfoByFilter(editInfo, filterSklad);
            }
        }

    }

    @Override
    protected Map<String, Object> getExtraAttrsForProperty(WSValueObject vo, String propertyName, WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {
        // super may return null, so a map is created only when an attribute must be added.
        Map<String, Object> parent =  super.getExtraAttrsForProperty(vo, propertyName, voBl);
        if ("sazbaDph".equalsIgnoreCase(propertyName) || "sazbaDphPuv".equalsIgnoreCase(propertyName)) {
            if (parent == null){
                parent = new HashMap<String, Object>();
            }
            // Applies to sazbaDph and sazbaDphPuv in any letter case, merged into whatever
            // attributes super supplied.
            parent.put("if-not-found", "null");
        }
        return parent;
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {

        if (VYROBNI_CISLA_VYDANA_SET.equals(propertyName)
                || VYROBNI_CISLA_PRIJATA_SET.equals(propertyName)) {

            // Both set names share one serial-number logic, looked up from the master by
            // SKL_VYR_CIS_ID; other names fall through to super.
            return (VyrobniCisloBLImpl) masterVoBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        }
        return super.getVoBLForSet(propertyName, masterVoBL);
    }

    @Override
    public XmlExporter createSetXmlExporter(final WSValueObjectBLImpl setVoBL) {
        if (setVoBL instanceof VyrobniCisloBLImpl) {
            // Serial-number sets use a nested exporter with no relation handler and exportOnlyCode
            // set, so their rows omit references back to documents, items, price list and
            // warehouse.
            return new VyrobniCislaXmlExporter(setVoBL.getFormInfo().getId(), setVoBL.getProject(), null, true);
        }

        return super.createSetXmlExporter(setVoBL);
    }

    /**
     * Exporter pro tabulku "vyrobniCisla".
     */
    public static class VyrobniCislaXmlExporter extends UctoXmlExporter {
        /**
         * When true, modifyExportedPropertiesList strips price-list, warehouse, document and item
         * references; when false the list is left exactly as given.
         */
        private boolean exportOnlyCode;

        public VyrobniCislaXmlExporter(final int formId, final WSProject projekt, final RelationHandler relationHandler) {
            // Defaults exportOnlyCode to false, leaving the property list untouched.
            this(formId, projekt, relationHandler, false);
        }

        public VyrobniCislaXmlExporter(final int formId, final WSProject projekt, final RelationHandler relationHandler, boolean exportOnlyCode) {
            super(formId, projekt, relationHandler);
            this.exportOnlyCode = exportOnlyCode;
        }

        @Override
        public void modifyExportedPropertiesList(List<String> result, ListParameters.Info info, WSValueObjectBL voBL) {
            // super is not called here, so with exportOnlyCode false the list passes through
            // unchanged.
            if (exportOnlyCode) {
                result.remove("cenik");
                result.remove("sklad");
                result.remove("doklFakPrijem");
                result.remove("doklFakVydej");
                result.remove("doklIntPrijem");
                result.remove("doklIntVydej");
                result.remove("doklSkladPrijem");
                result.remove("doklSkladVydej");
                result.remove("idPolFakPrijem");
                result.remove("idPolFakVydej");
                result.remove("idPolIntPrijem");
                result.remove("idPolIntVydej");
                result.remove("idPolSkladPrijem");
                result.remove("idPolSkladVydej");
            }
        }
    }
}
