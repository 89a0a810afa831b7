/*
 * Creates the Strom record for price lists and prepares a CenikUzelHelper over it.
 * createPrimarniStromCenikuIfNotExists picks a tree by the given node's tree id, or else by the
 * primarni flag. When nothing matches, it creates one through createCenikStrom. It then
 * initialises the helper with that tree and the node BL.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.CenikUzelHelper;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Uzel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StromBLImpl extends RokCiselnikBLImpl<Strom> {

    private static final Logger LOG = LoggerFactory.getLogger(StromBLImpl.class);

    private static final Class<Strom> VO_CLAZZ = Strom.class;

    public StromBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Persists a new tree with the fixed code STR_CEN, the Cenik class name as its table and a
     * localized name that falls back to the given label. The same instance passed to create is
     * returned.
     */
    public Strom createCenikStrom() throws WSDaoException {
        String nazev = getBundle().getLabelTitle("stromCenikNazev", "Strom ceníku");
        Strom cenikStrom = newVoInstance();
        cenikStrom.setNazev(nazev);
        cenikStrom.setKod("STR_CEN");
        cenikStrom.setTabulka(Cenik.class.getName());
        create(cenikStrom);
        return cenikStrom;
    }

    /**
     * A node's own tree takes precedence even if it is not the primary one. A null node or a node
     * without a tree uses the primarni filter. The node BL is fetched by UZEL_ID and must be a
     * UzelBLImpl for the cast.
     */
    public CenikUzelHelper createPrimarniStromCenikuIfNotExists(Uzel uzel) throws WSDaoException {
        WSFilters.WSFilter filter = uzel != null && uzel.getStrom() != null
                ? WSFilters.eq("id", uzel.getStrom().getId())
                : WSFilters.eq("primarni", true);
        Strom strom = findFirstTO(filter);
        if (strom == null) {
            strom = createCenikStrom();
        }
        CenikUzelHelper helper = new CenikUzelHelper(this);
        UzelBLImpl uzelBL = (UzelBLImpl) getVoBL(UctoFormConstants.UZEL_ID);
        helper.init(strom, uzelBL);
        return helper;
    }
}
