/*
 * Business logic for Sablona records. Its only change to the base behaviour is a report adapter
 * that adds the "pl" locale key to the addon locales for the "upominka" report.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.vo.w.Sablona;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SablonaBLImpl extends UctoBLImpl<Sablona> {

    private static final Logger LOG = LoggerFactory.getLogger(SablonaBLImpl.class);

    private static final Class<Sablona> VO_CLAZZ = Sablona.class;


    public SablonaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


    @Override
    public WSReportAdapter<Sablona> createReportAdapter() {
        return new UctoReportAdapterImpl<Sablona>(this) {
            @Override
            protected List<String> createAddonLocaleKeys(WSReportDescriptor descpriptor) {
                List<String> addonKeys = super.createAddonLocaleKeys(descpriptor);
                // A null descriptor gives a null code, which never equals "upominka", so only the
                // base keys are returned.
                String reportCode = descpriptor != null ? descpriptor.getReportCode() : null;
                if ("upominka".equals(reportCode)) {
                    // Adds to the list the base call returned, which therefore has to be
                    // modifiable.
                    addonKeys.add("pl");
                }
                return addonKeys;
            }

        };
    }
}
