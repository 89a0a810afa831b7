package cz.talretro.service.skl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventuraAbstract;
import cz.talretro.vo.skl.PolInventuraView;

import java.util.List;

/**
 * Report access to inventory items. Counted quantities follow the same wave rule that
 * InventuraHelper uses when it generates difference documents.
 */
public interface InventuraReportAdapter extends UctoReportAdapter<Inventura> {
    /**
     * Nacte seznam polozek inventury pro tisk reportu.
     */
    List<PolInventuraView> readPolozkyInventury(Inventura inventura) throws WSDaoException;

    /**
     * Vrati realne mnozstvi polozky dle aktualni vlny inventury.
     */
    Double getStavDleVlny(PolInventuraAbstract polInventura);
}
