/*
 * Business logic for TypLeas codebook records, restricted to the organisation type from the
 * current project's settings. setProject installs a typOrganizace property filter, new records get
 * the organisation type by default, and findByCode looks up a code only within that organisation
 * type. The visible columns drop the account fields when the project has no accounting, and
 * stredisko is license-restricted when centres are not supported.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.impl.ObdCiselnikBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.maj.TypLeas;
import cz.talretro.vo.w.MajetekExtId;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Obchodní logika pro {@link cz.talretro.vo.maj.TypLeas}
 */
public class TypLeasBLImpl extends ObdCiselnikBLImpl<TypLeas> {
    private static final Logger LOG = org.slf4j.LoggerFactory.getLogger(TypLeasBLImpl.class);
    private final static Class<TypLeas> VO_CLAZZ = TypLeas.class;

    public TypLeasBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        // Adds stredisko to the parent's restricted set only when the accounting project lacks
        // centre support.
        if (!getUctoProject().isStrediskoSupported()) {
            set.add("stredisko");
        }
        return set;
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // When testColumnsSaveToXml is set, all columns stay visible regardless of the project
        // type.
        if (!WSUIUtil.testColumnsSaveToXml) {
            if (!getProject().isUcto()) {
                vp.remove("casUcet");
                vp.remove("zavazUcet");
                vp.remove("naklUcet");
                vp.remove("dphZaklUcet");
                vp.remove("dphSnizUcet");
            }
        }
        return vp;
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);
        // Must run after super.setProject, because the filter value comes from the project that
        // call installs.
        WSFilters.WSFilter typOrgFilter = WSFilters.eq("typOrganizace",
                getUctoProject().getNastaveniReadOnly().getTypOrganizace());
        typOrgFilter.setName("dontLocalize");
        putPropertyFilter("typOrganizace", typOrgFilter);
    }

    @Override
    public void initNewVoDefaults(TypLeas typLeas) throws WSDaoLocalizedException {
        super.initNewVoDefaults(typLeas);
        typLeas.setTypOrganizace(getTypOrganizace());
    }

    @Override
    public TypLeas findByCode(String code) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("kod", code);
        // Combines the code with the organisation type, so a matching code from another
        // organisation type is not returned.
        filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.eq("typOrganizace", getTypOrganizace())});
        return findFirstTO(filter, false);
    }

    public ExtIdHelper<TypLeas, ? extends WSExtIdable> getExternalIdHelper() {
        // External IDs for this type are kept as MajetekExtId records under the asset external-ID
        // form, keyed by the property name typLeas.
        return new ExtIdHelper<TypLeas, MajetekExtId>(this, MajetekFormConstants.MAJ_EXTERNAL_ID_ID) {
            @Override
            public String getExternalIdPropertyName() {
                return "typLeas";
            }
        };
    }
}
