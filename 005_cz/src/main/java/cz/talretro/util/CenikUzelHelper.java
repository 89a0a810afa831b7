/*
 * Binds a UzelHelper over Uzel to one Strom: init stores the tree first, then loads its nodes (or
 * has root nodes created) through UzelBLImpl and makes that list the helper's working list.
 */
package cz.talretro.util;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.w.impl.UzelBLImpl;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Uzel;

import java.util.List;

/**
 * Utility class pro praci s uzly stromu struktury
 **/
public class CenikUzelHelper extends UzelHelper<Uzel> {
    
    public CenikUzelHelper(WSLocalizedBL msgBL) {
        super(msgBL);
    }
    
    /**
     * Priradi stromu uzly
     */
    public void init(Strom strom, UzelBLImpl uzelBL) throws WSDaoException {
        setStrom(strom);
        List<Uzel> uzly = uzelBL.findUzlyOrCreateRootNodes(strom);
        setUzly(uzly);
    }
}
