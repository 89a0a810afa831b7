/*
 * Builds stock card summaries per warehouse. It reads the distinct warehouses of the cards
 * matching the card view's current filters, asks kartaBL for one SkladInfo per warehouse, and adds
 * a group per warehouse with opening and closing balance. A final group totals those two values
 * across all SkladInfo objects by calling their getters through reflection. fixLabels runs over
 * all groups before they are returned.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.api.SumaceGroup;
import cz.talretro.api.SumaceValue;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.impl.AbstractSumaceHelper;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.skl.SkladInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Objekt, který v sobě zapouzdřuje logiku pro provedení součtů skladových karet seskupených podle skladu.
 *
 */
public class SumaceSkladKartaHelper extends AbstractSumaceHelper {

    private static final Logger LOG = LoggerFactory.getLogger(SumaceSkladKartaHelper.class);
    /**
     * Same object as voBL, kept with its concrete type so the card-specific methods can be called.
     */
    private SkladKartaBLImpl kartaBL;

    public SumaceSkladKartaHelper(SkladKartaBLImpl kartaBL) throws WSDaoLocalizedException {
        super(kartaBL);
        this.kartaBL = kartaBL;
    }

    @Override
    protected void initLabels() {
        super.initLabels();
        labels.put("sumSkladKartaPocStav", voBL.getLabelTitle("sumSkladKartaPocStav", "Počáteční stav"));
        labels.put("sumSkladKartaPrijem", voBL.getLabelTitle("sumSkladKartaPrijem", "Příjem"));
        labels.put("sumSkladKartaVydej", voBL.getLabelTitle("sumSkladKartaVydej", "Výdej"));
        labels.put("sumSkladKartaZustatek", voBL.getLabelTitle("sumSkladKartaZustatek", "Zůstatek"));
    }

    /**
     * Vytvori soucty za kazdy sklad, ve kterem jsou filtrovane karty, a celkovy soucet za vsechny sklady.
     *
     * @return hotový seznam součtů
     * @throws WSDaoException
     */
    @Override
    public Collection<SumaceGroup> createSumyInfo() throws WSDaoException {
        // Uses the filters currently set on the card view, so the warehouses match the cards the
        // user sees. With no matching card the result is empty and no total group is added.
        List<Bsp> sklady = kartaBL.read(WSProjections.distinct(WSProjections.property("sklad")), kartaBL.getAllFilters(), null, false);
        if (sklady.isEmpty()) {
            return new ArrayList<SumaceGroup>();
        }
        List<SkladInfo> skladInfos = kartaBL.findSkladInfos(sklady);
        Collection<SumaceGroup> sg = new ArrayList<SumaceGroup>();
        for (SkladInfo skladInfo : skladInfos) {
            sg.add(createSumySkladuInfo(skladInfo));
        }
        sg.add(createSumySkladuCelkem(skladInfos));
        fixLabels(sg);
        return sg;
    }

    private SumaceGroup createSumySkladuInfo(SkladInfo skladInfo) {
        // The group is titled by the warehouse code; its name and key are left null.
        SumaceGroup sg = new SumaceGroup(null, null, skladInfo.getSklad().getKod());
        sg.getValues().add(new SumaceValue("sumSkladKartaPocStav", skladInfo.getPocStav()));
        sg.getValues().add(new SumaceValue("sumSkladKartaZustatek", skladInfo.getZustatek()));
        return sg;
    }

    private SumaceGroup createSumySkladuCelkem(List<SkladInfo> skladInfos) {
        String title = kartaBL.getLabelTitle("sumSkladKartyCelkem", "Celkem:");
        SumaceGroup sg = new SumaceGroup(null, null, title);
        sg.getValues().add(new SumaceValue("sumSkladKartaPocStav", getSum(skladInfos, "pocStav")));
        sg.getValues().add(new SumaceValue("sumSkladKartaZustatek", getSum(skladInfos, "zustatek")));
        return sg;
    }

    /**
     * Looks up the getter that kartaBL names for prop and adds its Double result for each
     * SkladInfo. If the lookup or a call fails, the error is logged and the sum gathered so far is
     * returned, e.g. 0 when the getter is not found.
     */
    private double getSum(List<SkladInfo> skladInfos, String prop) {
        double sum = 0;
        try {
            Method method = SkladInfo.class.getMethod(kartaBL.getGetterName(prop));
            for (SkladInfo skladInfo : skladInfos) {
                sum = sum + (Double) method.invoke(skladInfo);
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException exc) {
            LOG.error("Could not get sum of property of objects in list.", exc);
        }
        return sum;
    }
}
