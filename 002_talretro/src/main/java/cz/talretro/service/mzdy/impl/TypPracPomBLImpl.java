package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.DatumCiselnikBLImpl;
import cz.talretro.vo.mzdy.TypPracPom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro správu typů pracovních poměrů.
 *
 */
public class TypPracPomBLImpl extends DatumCiselnikBLImpl<TypPracPom> {
    /**
     * logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(TypPracPomBLImpl.class);

    /**
     * Value object class
     */
    private static final Class<TypPracPom> VO_CLAZZ = TypPracPom.class;

    /**
     * Konstruktor
     *
     * @param manager
     */
    public TypPracPomBLImpl(WSSessionManager manager) {
        // All behaviour comes from DatumCiselnikBLImpl. This class only binds it to TypPracPom.
        super(VO_CLAZZ, manager);
    }
}
