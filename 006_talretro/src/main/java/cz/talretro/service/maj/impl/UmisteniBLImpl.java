/*
 * Per-year code list of asset locations, using the generic RokCiselnikBLImpl behavior and adding a
 * way to map its entries to external identifiers.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.maj.Umisteni;
import cz.talretro.vo.w.MajetekExtId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UmisteniBLImpl extends RokCiselnikBLImpl<Umisteni> {
    
    private static final Logger LOG = LoggerFactory.getLogger(UmisteniBLImpl.class);
    
    private static final Class VO_CLAZZ = Umisteni.class;

    public UmisteniBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
    
    
    /**
     * Each call returns a new helper that stores external IDs as MajetekExtId records under the
     * asset external-ID form, keyed by the property name umisteni.
     */
    public ExtIdHelper<Umisteni, ? extends WSExtIdable> getExternalIdHelper() {
        return new ExtIdHelper<Umisteni, MajetekExtId>(this, MajetekFormConstants.MAJ_EXTERNAL_ID_ID) {
            public String getExternalIdPropertyName() {
                return "umisteni";
            }
        };
    }

}
