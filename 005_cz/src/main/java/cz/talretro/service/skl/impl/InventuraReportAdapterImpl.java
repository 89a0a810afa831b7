/*
 * Report adapter for inventories that loads item rows for printing. For the SUM_ROZDILY summary it
 * keeps only rows whose current-wave count differs from the card quantity, using InventuraHelper
 * for the wave choice.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.skl.InventuraDao;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.skl.InventuraReportAdapter;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventuraAbstract;
import cz.talretro.vo.skl.PolInventuraView;

import java.util.ArrayList;
import java.util.List;

public class InventuraReportAdapterImpl extends UctoReportAdapterImpl<Inventura> implements InventuraReportAdapter {
    public InventuraReportAdapterImpl(InventuraBLImpl voBL) {
        super(voBL);
    }


    @Override
    public List<PolInventuraView> readPolozkyInventury(Inventura inventura) throws WSDaoException {
        // In test mode nothing is read, and the report gets an empty list.
        if (isTest()) {
            return new ArrayList<PolInventuraView>();
        }
        InventuraDao dao = new InventuraDao(getVoBL().getDao());
        // The summary code decides both the DAO flag and whether rows are filtered again here by
        // wave.
        boolean jenRozdilne = "SUM_ROZDILY".equals(getReportDescriptor().getSumKod());
        List<PolInventuraView> daoResult = dao.findPolozkyProGenerovaniOpravnehoDokladu(inventura.getId(), jenRozdilne, false);
        if (!jenRozdilne) {
            return daoResult;
        }
        List<PolInventuraView> result = new ArrayList<PolInventuraView>();
        for (PolInventuraView pi : daoResult) {
            Double stav = getStavDleVlny(pi);
            // Rows without any count are dropped, as are rows whose wave count equals the card
            // quantity exactly. For example, card 5 and count 5 is dropped, while card 5 and count
            // 4 stays.
            if (stav != null && (stav.doubleValue() != pi.getMnozMjKarta()) ) {
                result.add(pi);
            }
        }
        return result;
    }


    @Override
    public Double getStavDleVlny(PolInventuraAbstract polInventura) {
        Double mnozMjReal = InventuraHelper.getMnozMjRealDleVlny(polInventura);
        return mnozMjReal;
    }
}
