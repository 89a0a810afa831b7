/*
 * Business logic for a stock item value object that behaves differently on form 7019. On that
 * form, initPropertiesActivityState turns off the serial-number, evidVyrCis and zakazka
 * properties. Once a project is set, setProject also limits extGener lookups and the secondary
 * filter to rows that track batches or expiry. Both methods read getFormInfo().getId(), so form
 * info has to be available before either one runs.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.skl.DPolSkladF;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DPolSkladFBLImpl extends UctoBLImpl<DPolSkladF> {

    private static final Logger LOG = LoggerFactory.getLogger(DPolSkladFBLImpl.class);
    private static final Class<DPolSkladF> VO_CLAZZ = DPolSkladF.class;

    public DPolSkladFBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        boolean bSarzeAExpirace = getFormInfo().getId() == 7019;
        // Flat pairs of property name and activity flag. evidSarze and evidexpir are inactive on
        // every form, and three flags depend on bSarzeAExpirace.
        Object[] PROPERTIES_ACCESSIBILITY = new Object[]{
                "cenaMj", true,
                "cenik", true,
                "datVyst", true,
                "evidVyrCis", !bSarzeAExpirace,
                "expirace", true,
                "datTrvan", true,
                "datVyroby", true,
                "pocet", true,
                "sarze", true,
                "sklad", true,
                "skladKarta", true,
                "vyrobniCislo", !bSarzeAExpirace,
                "evidSarze", false,
                "evidexpir", false,
                "zakazka", !bSarzeAExpirace
        };
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);

        // Pro formular se sarzemi a expiracemi jen polozky s evidenci sarzi nebo expirace.
        if (isSarzeExpiraceSupported()) {
            WSFilters.WSFilter evidSarzeFilter = WSFilters.eq("evidSarze", true);
            WSFilters.WSFilter evidExpFilter = WSFilters.eq("evidexpir", true);
            // The two flags are combined with OR, so a row passes when it tracks batches, expiry
            // or both.
            WSFilters.WSFilter andFilter = WSFilters.or(evidSarzeFilter, evidExpFilter);
            andFilter.setName("dontLocalize");
            // The same filter object restricts both the extGener property lookup and the secondary
            // filter.
            putPropertyFilter("extGener", andFilter);
            putSecondaryFilter(andFilter);
        }
    }

    /**
     * Uses the same form-id test as initPropertiesActivityState, so both methods agree on which
     * form is the batch-and-expiry form.
     */
    public boolean isSarzeExpiraceSupported() {
        return 7019 == getFormInfo().getId();
    }
}
