package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.skl.VazbaPolSklad;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL pro VO vazby polozek skladu.
 *
 */
public class VazbaPolSkladBLImpl extends UctoBLImpl<VazbaPolSklad> {

    private static final Logger LOG = LoggerFactory.getLogger(VazbaPolSkladBLImpl.class);
    private static final Class<VazbaPolSklad> VO_CLAZZ = VazbaPolSklad.class;

    public VazbaPolSkladBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Najde vsechny polozky skladu, ktere jsou s danou polozkou skladu svazany (na druhe strane vazby).
     *
     * @param polSklad polozka skladu, pro kterou hledame svazane polozky
     * @exception cz.talretro.dao.WSDaoException
     * @return list polozek skladu na druhe strane vazeb dane polozky
     */
    public List<PolSklad> findSvazanePolSklad(PolSklad polSklad) throws WSDaoException {
        PolSkladBLImpl polSkladBL = (PolSkladBLImpl) getVoBL(UctoFormConstants.SKL_POL_ID);
        List<PolSklad> result = new ArrayList<PolSklad>();
        // Links are searched in both directions, so each one is returned from the other end. A
        // link from an item to itself yields the item itself, since the source branch is tested
        // first.
        List<VazbaPolSklad> vazbyPolSklad = findAllVazbyPolSklad(polSklad);
        for (VazbaPolSklad vazbaPolSklad : vazbyPolSklad) {
            int pomocId = 0;
            if (vazbaPolSklad.getIdpolskladzdroj() == polSklad.getId()) { //pol. sklad je "zdroj" vazby
                pomocId = vazbaPolSklad.getIdpolskladcil();
            } else if (vazbaPolSklad.getIdpolskladcil() == polSklad.getId()) { //pol. sklad je "cil" vazby
                pomocId = vazbaPolSklad.getIdpolskladzdroj();
            } else {
                //Toto by nemelo nastat.
                throw new WSBusinessRTException("Ani na jedne strane vazby mezi rozpadlymi polozkami skladu neni hledana polozka.");
            }
            // One read per link. Result order follows the order of the links, and duplicates
            // appear if two links point to the same item.
            result.add(polSkladBL.findByPk(pomocId));
        }
        return result;
    }

    /**
     * Vrati vsechny {@link VazbaPolSklad}, ktere existuji k dane polozce skladu.
     *
     * @param polSklad polozka skladu, pro kterou hledame vazby
     * @return seznam vazeb, ve kterych je polozka zdrojem nebo cilem
     * @throws WSDaoException
     */
    public List<VazbaPolSklad> findAllVazbyPolSklad(PolSklad polSklad) throws WSDaoException {
        // The OR matches the item as either source or target, and the result does not say which
        // side matched.
        WSFilters.WSFilter filter = WSFilters.or(new WSFilters.WSFilter[]{WSFilters.eq("idpolskladzdroj", polSklad.getId()), //pol. sklad je "zdroj" nebo "cil" vazby
                    WSFilters.eq("idpolskladcil", polSklad.getId())});
        List<VazbaPolSklad> vazbyPolSklad = readTO(filter);
        return vazbyPolSklad;
    }
}
