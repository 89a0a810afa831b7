/*
 * Business logic for Insight code-list records; after the inherited defaults are applied, every
 * new record is given the state NEW, which overrides any state the base class may have set.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.vo.w.Insight;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsightBLImpl extends CiselnikBLImpl<Insight> {
    private static final Logger LOG = LoggerFactory.getLogger(InsightBLImpl.class);

    private static final Class<Insight> VO_CLAZZ = Insight.class;

    public InsightBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(Insight insight) throws WSDaoLocalizedException {
        super.initNewVoDefaults(insight);
        insight.setState("NEW");
    }
}
