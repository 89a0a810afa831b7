/*
 * Business logic for Cinnost built on RokCiselnikBLImpl; it adds one rule, which makes
 * typCinnostiK active only for projects whose organisation type is ROZPOCTOVE or NEZISKOVE.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.ucto.Cinnost;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CinnostBLImpl extends RokCiselnikBLImpl<Cinnost> {
    private static final Logger LOG = LoggerFactory.getLogger(CinnostBLImpl.class);

    private static final Class<Cinnost> VO_CLAZZ = Cinnost.class;

    public CinnostBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        boolean rozpoctove = getUctoProject().isTypOrganizace("ROZPOCTOVE");
        boolean neziskove = getUctoProject().isTypOrganizace("NEZISKOVE");
        // Pairs a property name with its active flag; for example, a NEZISKOVE project gives
        // {"typCinnostiK", true}, and any other type gives false.
        final Object[] PROPERTIES_ACCESSIBILITY = {"typCinnostiK", rozpoctove || neziskove};
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }
}
