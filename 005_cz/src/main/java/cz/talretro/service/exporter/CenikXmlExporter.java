/*
 * Exports price-list records (Cenik or CenikView). It decides which columns and nested sets appear
 * for each detail level, reads the computed sets itself and writes the VAT rate as an extra
 * element. The constructor always requests store numbers, so warehouse cards are listed whenever
 * the project supports a warehouse. Before a Cenik is exported, its business logic refreshes it.
 * getPropValue and getVoBLForSet must agree on the same set names, because the nested sets are
 * read through the objects that getVoBLForSet returns.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ListParameters;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.CenikViewBLImpl;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.cen.impl.PoplatekBLImpl;
import cz.talretro.service.cen.impl.SadaBLImpl;
import cz.talretro.service.cen.impl.TypSazbyDphBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenikXmlExporter extends UctoXmlExporter {

    private static final Logger LOG = LoggerFactory.getLogger(CenikXmlExporter.class);

    /**
     * These set names are shared by modifyExportedPropertiesList, getPropValue and getVoBLForSet.
     */
    public static final String SADY_A_KOMPLETY_SET = "sady-a-komplety";
    public static final String TYPY_SAZEB_DPH_SET = "typy-sazeb-dph";
    public static final String CENIKY_VE_STROMU_SET = "ceniky-ve-stromu";
    public static final String CENY_V_MENE_SET = "ceny-v-mene";

    public CenikXmlExporter(int formId, final WSProject project, final RelationHandler relationHandler) {
        super(formId, project, relationHandler);
        // storeNumber is added for every instance, so only warehouse support decides whether
        // "skladKarty" is exported.
        addonInfo.add(ListParameters.AddonInfo.storeNumber);
    }
    
    /**
     * Only the two price-list business-logic types are supported; any other type raises
     * UnsupportedOperationException.
     */
    protected UcetniObdobi getUcetniObdobi(final WSValueObjectBL voBl) {
        if (voBl instanceof CenikBLImpl) {
            return ((CenikBLImpl) voBl).getUctoProject().getUcetniObdobi();
        }
        if (voBl instanceof CenikViewBLImpl) {
            return ((CenikViewBLImpl) voBl).getUctoProject().getUcetniObdobi();
        } 
        throw new UnsupportedOperationException("voBl ma spatny typ = " + voBl.getClass());
    }

    @Override
    protected Object getPropValue(final WSValueObject vo, final String propertyName, final WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {
        CenikAbstract cenik = (CenikAbstract) vo;
        // Warehouse cards are not stored on the record. They are read for the project's current
        // accounting period and returned as a HashSet.
        if ("skladKarty".equals(propertyName)) {
            final SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBLForSet(propertyName, voBl);
            final UcetniObdobi ucetObd = getUcetniObdobi(voBl);
            return new HashSet<>(skladKartaBL.readSkladKartyForUcetniObdobi(cenik, ucetObd));
        }
        if (SADY_A_KOMPLETY_SET.equals(propertyName)) {
            return cenik.getSadyIfNeeded();
        }
        if (TYPY_SAZEB_DPH_SET.equals(propertyName)) {
            return cenik.getTypySazebDph();
        }
        return super.getPropValue(vo, propertyName, voBl);
    }

    /**
     * Builds the column list without calling the superclass. full and summary add the base price,
     * and so does custom when the "cenaZakl" field is enabled.
     */
    @Override
    public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
        UctoProject uctoProject = (UctoProject) voBL.getProject();
        final boolean hasSklad = uctoProject.isSkladSupported();
        if (addonInfo.contains(ListParameters.AddonInfo.storeNumber) && hasSklad) {
            propertyList.add("skladKarty");
        }
        if (info == ListParameters.Info.full || info == ListParameters.Info.summary ||
                (info == ListParameters.Info.custom && (customDetail != null && customDetail.isFieldEnabled("cenaZakl")))) {
            propertyList.add("cenaZakl");
        }
        // Full detail adds the sets, each gated by project features: the set of kits needs
        // warehouse support, and the extended sets need extended price-list support.
        if (info == ListParameters.Info.full) {
            if (hasSklad) {
                propertyList.add(SADY_A_KOMPLETY_SET);
            }
            if (uctoProject.isRozsirenyCenikSupported()) {
                propertyList.add("poplatky");
                propertyList.add("dodavatele");
                propertyList.add("odberatele");
                propertyList.add(TYPY_SAZEB_DPH_SET);
            }
            // In the V2 API the price-level and price-list-state sets are also added, each one
            // only when the parent form is not the form given by its constant.
            if (ApiHelper.isV2()) {
                if (6002 != parentFormId && uctoProject.isRozsirenyCenikSupported()) {
                    propertyList.add("cenHladiny");
                }
                if (6045 != parentFormId && uctoProject.isRozsirenyCenikSupported()) {
                    propertyList.add("stavyCeniku");
                }
            }
        }
        // Important detail adds a fixed group of columns plus the kit set when a warehouse exists.
        if (ListParameters.Info.important == info) {
            propertyList.add("skladove");
            propertyList.add("cenaZakl");
            propertyList.add("nakupCena");
            propertyList.add("skupZboz");
            if (hasSklad) {
                propertyList.add(SADY_A_KOMPLETY_SET);
            }
        }
    }

    /**
     * The casts tie each set to one business-logic class; a different implementation from the
     * master throws ClassCastException. Unknown names give null.
     */
    @Override
    public WSValueObjectBLImpl getVoBLForSet(final String propertyName, final WSValueObjectBL masterVoBL) {
        if ("skladKarty".equals(propertyName)) {
            return (SkladKartaBLImpl)masterVoBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
        }
        if (SADY_A_KOMPLETY_SET.equals(propertyName)) {
            return (SadaBLImpl)masterVoBL.getVoBL(UctoFormConstants.CEN_SADY_ID);
        }
        if ("poplatky".equals(propertyName)) {
            return (PoplatekBLImpl) masterVoBL.getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
        }
        if ("dodavatele".equals(propertyName)) {
            return (DodavatelBLImpl) masterVoBL.getVoBL(UctoFormConstants.CEN_DODAVATELE_ID);
        }
        if ("odberatele".equals(propertyName)) {
            return (OdberatelBLImpl) masterVoBL.getVoBL(UctoFormConstants.CEN_ODBERATELE_ID);
        }
        if (TYPY_SAZEB_DPH_SET.equals(propertyName)) {
            return (TypSazbyDphBLImpl) masterVoBL.getVoBL(UctoFormConstants.CEN_TYP_SAZBY_DPH_ID);
        }
        if ("prilohy".equals(propertyName)) {
            return (PrilohaBLImpl) masterVoBL.getVoBL(UctoFormConstants.PRILOHA_ID);
        }
        
        return null;
    }
    
    /**
     * Cache of VAT rate per rate-type code. It is null until the first export that needs a rate,
     * then reused for the lifetime of this exporter.
     */
    private Map<String, Double> mapaSazeb = null;
    
    /**
     * Built only once. It reads every VAT rate valid at the current time for the project's
     * legislative state. If two rates share a type code, the later one overwrites the earlier.
     */
    private void fillMapaSazeb(final WSValueObjectBL voBL) throws WSDaoException {
        if (mapaSazeb == null) {
            mapaSazeb = new HashMap<String, Double>();
            SazbaDphBLImpl dphBl = (SazbaDphBLImpl) voBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
            Calendar dat = Calendar.getInstance();
            Stat statLegislativy = ((UctoProject)voBL.getProject()).getStatLegislativa(dat);
            List<SazbaDph> mapa = dphBl.findAllSazbyDph(dat, null, statLegislativy);
            for (SazbaDph sazba:mapa) {
                mapaSazeb.put(sazba.getTypSzbDphK(), sazba.getSzbDph());
            }
        }
    }

    @Override
    public void exportValueObjectAddon(final DataWriter writer, final WSValueObject valueObject, final WSValueObjectBL voBL) throws WSBusinessException, IOException {
        super.exportValueObjectAddon(writer, valueObject, voBL);
        final ListParameters.Info mode = getInfo();
        if (mode == ListParameters.Info.full || mode == ListParameters.Info.summary || (customDetail != null && customDetail.isFieldEnabled("szbDph"))) {
            String typSazbyDphK = null;
            if (valueObject instanceof Cenik) {
                typSazbyDphK = ((Cenik) valueObject).getTypSzbDphK();
            } else if (valueObject instanceof CenikView) {
                typSazbyDphK = ((CenikView) valueObject).getTypSzbDphK();
            } else {
                // Only the two price-list value types carry a rate-type code; any other type stops
                // the export with UnsupportedOperationException.
                throw new UnsupportedOperationException("Nepodporovany stav vo.class = " + valueObject.getClass());
            }
            // A null or empty code skips the lookup, so the rate cache is not built for records
            // without a rate type.
            if (typSazbyDphK != null && !typSazbyDphK.isEmpty()) {
                fillMapaSazeb(voBL);
                Double sazba = mapaSazeb.get(typSazbyDphK);
                if (sazba != null) {
                    // A code with no cached rate writes nothing. A rate of 21.0 is written as the
                    // text "21.0".
                    addNewElement(writer, "szbDph", "" + sazba, sazba.getClass());
                }
            }
        }
    }
    
    @Override
    protected void beforeExportProperties(final WSValueObjectBL voBL, final WSValueObject valueObject, final List<String> propNames) {
        // Only a plain Cenik exported through CenikBLImpl is refreshed, before the inherited
        // preparation runs; view rows skip this step.
        if (voBL instanceof CenikBLImpl && valueObject instanceof Cenik) {
            ((CenikBLImpl) voBL).refreshTmpPC((Cenik) valueObject);
        }
        super.beforeExportProperties(voBL, valueObject, propNames);
    }
}
