/*
 * Serves the SkupFir register, whose records belong to an organization type. After setProject,
 * reads get a property filter on typOrganizace taken from the project's read-only settings. New
 * records get getTypOrganizace, and findByCode matches a code only within that type. The visible
 * and license-restricted column sets drop the two prime account columns outside accounting
 * projects, and drop workFlow without workflow support. postValNazev fills a unique code from the
 * name while the code is blank.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.SkupFir;

import java.util.Collections;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Servisní vrstva číselníku SkupFir.</p>
 */
public class SkupFirBLImpl extends RokCiselnikBLImpl<SkupFir> {

    private static final Logger LOG = LoggerFactory.getLogger(SkupFirBLImpl.class);

    private static final Class<SkupFir> VO_CLAZZ = SkupFir.class;

    public SkupFirBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void setProject(WSProject project) {
        // The filter below is built after super.setProject, from the settings of the project just
        // set, and is registered under the typOrganizace property.
        super.setProject(project);
        // automaticky priradim filtr na TypOrganizace podle typu projektu
        WSFilters.WSFilter typOrgFilter = WSFilters.eq("typOrganizace", getUctoProject().getNastaveniReadOnly().getTypOrganizace());
        typOrgFilter.setName("dontLocalize");
        putPropertyFilter("typOrganizace", typOrgFilter);
    }

    @Override
    public void initNewVoDefaults(SkupFir sf) throws WSDaoLocalizedException {
        super.initNewVoDefaults(sf);

        // New records get their type from getTypOrganizace, the same value findByCode narrows by.
        sf.setTypOrganizace(getTypOrganizace());
    }

    @Override
    public SkupFir findByCode(String code) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("kod", code);
        // The code match is narrowed to the current organization type, so records of other types
        // with the same code are ignored. findFirstTO returns the first match.
        filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.eq("typOrganizace", getTypOrganizace())});
        SkupFir sf = findFirstTO(filter, false);
        return sf;
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // When WSUIUtil.testColumnsSaveToXml is set, both account columns stay visible even in
        // non-accounting projects.
        if (!WSUIUtil.testColumnsSaveToXml && !getProject().isUcto()) {
            vp.remove("ucetPrimPfa");
            vp.remove("ucetPrimVfa");
        }
        return vp;
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        // The inherited set is extended, not replaced. Non-accounting projects restrict both
        // account columns, and projects without workflow support also restrict workFlow.
        if (!getUctoProject().isUcto()) {
            String ar[] = {"ucetPrimPfa", "ucetPrimVfa"};
            Collections.addAll(set, ar);
        }
        if (!getUctoProject().isWorkflowSupported()) {
            set.add("workFlow");
        }
        return set;
    }

    public void postValNazev(SkupFir c, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "nazev";
        String nazev = (String) newPropState.getValue();
        // A code is generated only when the record has no code and the new name is not blank, so a
        // code already entered is left as it is.
        if (WSValidationUtil.isBlank(c.getKod()) && !WSValidationUtil.isBlank(nazev)) {
            int kodMaxLen = getValidationSetting("kod").getMaxLength();
            // The name-based candidate is built within the maximum length configured for kod, then
            // made unique against this service. postValidate then runs kod's post-validation with
            // the old and new values.
            String newKod = new WSKodUtil(AdresarBLImpl.createKodFromNazev(nazev, kodMaxLen), kodMaxLen).getUniqueKod(this);
            String oldKod = c.getKod();
            c.setKod(newKod);
            postValidate("kod", oldKod, newKod, c);
        }
        // The name is reported OK after any generated code has been validated.
        fireOkPostValidationResult(propName);
    }    

}
