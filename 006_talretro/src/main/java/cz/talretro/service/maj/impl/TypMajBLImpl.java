/*
 * Business logic for TypMaj codebook records, restricted to the organisation type of the current
 * project in the same way as the other codebooks. It also guards jeOdpis: validate on save and
 * postValJeOdpis on edit report a problem when the flag changes on a type that asset records still
 * use. isOdpisEditable tells the UI in advance whether that change is allowed. Usage is counted in
 * getMapuEvidenciAPocetPouzitiCiselniku as the number of Majetek rows referencing the type.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.ObdCiselnikBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.maj.TypMaj;
import cz.talretro.vo.w.MajetekExtId;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Obchodní logika pro {@link cz.talretro.vo.maj.TypMaj}
 */
public class TypMajBLImpl extends ObdCiselnikBLImpl<TypMaj> {

    private static final Logger LOG = LoggerFactory.getLogger(TypMajBLImpl.class);

    private static final Class VO_CLAZZ = TypMaj.class;

    public TypMajBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);
        WSFilters.WSFilter typOrgFilter = WSFilters.eq("typOrganizace",
                getUctoProject().getNastaveniReadOnly().getTypOrganizace());
        typOrgFilter.setName("dontLocalize");
        putPropertyFilter("typOrganizace", typOrgFilter);
    }

    @Override
    public void initNewVoDefaults(TypMaj typMaj) throws WSDaoLocalizedException {
        super.initNewVoDefaults(typMaj);
        typMaj.setTypOrganizace(getTypOrganizace());
    }

    @Override
    public TypMaj findByCode(String code) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("kod", code);
        filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.eq("typOrganizace", getTypOrganizace())});
        return findFirstTO(filter, false);
    }

    public ExtIdHelper<TypMaj, ? extends WSExtIdable> getExternalIdHelper() {
        return new ExtIdHelper<TypMaj, MajetekExtId>(this, MajetekFormConstants.MAJ_EXTERNAL_ID_ID) {
            @Override
            public String getExternalIdPropertyName() {
                return "typMaj";
            }
        };
    }

    @Override
    public void validate(TypMaj tm) throws WSValidationException, WSDaoException {
        // The stored state is read in a separate session before super.validate, so the comparison
        // is against the saved value rather than the edited object. A new record has no old state,
        // so no change is detected.
        TypMaj oldTm = tm.isPersistent() ? getSavedVoFromNewSession(tm) : null;
        super.validate(tm);

        boolean jeOdpisovanyChanged = oldTm != null && tm.isJeOdpis() != oldTm.isJeOdpis();
        // The usage query runs only when jeOdpis actually differs from the saved value.
        String isTypMajetkuUsedMsg = jeOdpisovanyChanged ? isCiselnikUsedMsg(tm) :null;
        validateCiselnikIsUsed(tm, "jeOdpis", oldTm != null && oldTm.isJeOdpis(), isTypMajetkuUsedMsg, true);
    }

    /**
     * jeOdpis may be changed only while no record uses the type, the same rule validate enforces
     * on save. When the usages cannot be read, the field stays editable and validate decides.
     */
    public boolean isOdpisEditable(TypMaj typMaj) {
        // With no record there is nothing to edit, so the answer is false.
        if (typMaj == null) {
            return false;
        }
        try {
            return isCiselnikUsedMsg(typMaj) == null;
        } catch (WSDaoException ex) {
            LOG.error("Could not read the usages of the asset type.", ex);
            return true;
        }
    }

    public void postValJeOdpis(TypMaj tm, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException, WSDaoException {

        String propName = "jeOdpis";
        // Both property states must hold non-null Boolean values, or unboxing throws
        // NullPointerException.
        boolean newJeOdpis = (Boolean) newPropState.getValue(), oldJeOdpis = (Boolean) oldPropState.getValue();

        // The usage message is computed only when the value changed. The OK result is fired only
        // when validateCiselnikIsUsed returns no warning.
        boolean warning = validateCiselnikIsUsed(tm, propName, oldJeOdpis, (oldJeOdpis != newJeOdpis) ? isCiselnikUsedMsg(tm) : null, false);

        if (!warning) {
            fireOkPostValidationResult(propName);
        }

    }


    /**
     * Vrací mapu s názvem evidence majetku a počtem záznamů, které daný typ majetku používají.
     * @param ciselnik typ majetku
     * @return mapa použití, prázdná pokud typ majetku není použit
     * @throws cz.talretro.dao.WSDaoException pokud nastane chyba při čtení
     */
    @Override
    public Map<String, Integer> getMapuEvidenciAPocetPouzitiCiselniku(TypMaj ciselnik) throws WSDaoException {
        // majetek s tímto typem majetku
        MajetekBLImpl majBL = (MajetekBLImpl) getVoBL(UctoFormConstants.MAJ_MAJETEK_ID);
        // Counts assets whose typMajetku equals this type's id. A count of zero leaves the map
        // empty, and callers read an empty map as unused.
        WSFilters.WSFilter filter = WSFilters.eq("typMajetku", ciselnik.getId());
        int pouziti = majBL.readRowCount(filter);
        Map<String, Integer> map = new HashMap<String, Integer>();
        if(pouziti > 0)
            map.put(majBL.getFormInfo().getTitle(), Integer.valueOf(pouziti));
        return map;
    }
}
