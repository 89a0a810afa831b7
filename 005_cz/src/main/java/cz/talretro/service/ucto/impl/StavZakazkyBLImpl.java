/*
 * Code list of order states; under form CIS_STAV_ZAK_NEHOTOV_ID it hides the states from
 * hotoveStavyZakazky through a notIn property filter on druhStavuZakK.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.vo.ucto.StavZakazky;

import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavZakazkyBLImpl extends CiselnikBLImpl<StavZakazky> {
    private static final Logger LOG = LoggerFactory.getLogger(StavZakazkyBLImpl.class);

    private static final Class<StavZakazky> VO_CLAZZ = StavZakazky.class;

    public StavZakazkyBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);

        // The filter is added after super.setProject and only for this one form id; other forms
        // list every state.
        if (UctoFormConstants.CIS_STAV_ZAK_NEHOTOV_ID == getFormId()) {
            String[] stavy = hotoveStavyZakazky().toArray(String[]::new);
            putPropertyFilter("druhStavuZakK", WSFilters.notIn("druhStavuZakK", stavy));
        }
    }

    /**
     * Returns a new stream per call, because a stream can be consumed only once.
     */
    public static Stream<String> hotoveStavyZakazky() {
        return Stream.of(
                "druhStavuZakazky.hotovo",
                "druhStavuZakazky.storno"
        );
    }
}
