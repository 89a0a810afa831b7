/*
 * Produces two summary groups for the stock status view, stock present and stock missing, each
 * with total quantity, total value and average price. All rows are read once through the view's
 * readAll and cached in stavySkladu, and every readSum call walks that list. A row counts as
 * present when its quantity is positive, or is zero with a positive value. It counts as missing
 * when its quantity is negative, or is zero with a negative value; rows with both zero fall in
 * neither group.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.api.SumaceGroup;
import cz.talretro.api.SumaceValue;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.impl.AbstractSumaceHelper;
import cz.talretro.vo.skl.StavSkladu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavSkladuSumaceHelper extends AbstractSumaceHelper {

    private static final Logger LOG = LoggerFactory.getLogger(StavSkladuSumaceHelper.class);
    /**
     * Loaded by the first readSum and reused for all later sums of this helper, so one
     * createSumyInfo call issues a single read.
     */
    private List<StavSkladu> stavySkladu; //vytvarime jednou, pak je pouzivame

    public StavSkladuSumaceHelper(StavSkladuBLImpl stavSkladuBL) throws WSDaoLocalizedException {
        super(stavSkladuBL);
    }

    @Override
    protected void initLabels() {
        super.initLabels();
        labels.put("sumStavSkladu", voBL.getLabelTitle("sumStavSkladu", "Sumace stavu skladu - existující:"));
        labels.put("sumStavSkladuChybejici", voBL.getLabelTitle("sumStavSkladuChybejici", "Sumace stavu skladu - chybějící:"));
        labels.put("stavMJ", getBeanLanguageSetting("stavMJ"));
        labels.put("tuz", getBeanLanguageSetting("tuz"));
        labels.put("prumCena", getBeanLanguageSetting("prumCena"));
    }

    /**
     * Falls back to the property name itself when the view has no language setting for it.
     */
    private String getBeanLanguageSetting(String propertyName) {
        return (voBL.getLanguageSettings(propertyName) != null) ? voBL.getLanguageSettings(propertyName).getTitle() : propertyName;
    }

    @Override
    public Collection<SumaceGroup> createSumyInfo() throws WSDaoException {
        Collection<SumaceGroup> vysledky = new ArrayList<SumaceGroup>();
        vysledky.add(new SumaceGroup("sumStavSkladu", "sumStavSkladu", voBL.getLabelTitle("sumStavSkladu", "Sumace stavu skladu - přítomno:"), createSumyStavSkladuInfo(true)));
        vysledky.add(new SumaceGroup("sumStavSkladuChybejici", "sumStavSkladuChybejici",
                voBL.getLabelTitle("sumStavSkladuChybejici", "Sumace stavu skladu - chybějící:"), createSumyStavSkladuInfo(false)));
        return vysledky;
    }

    /**
     * Missing sums come out negative and are turned positive with Math.abs. Example: missing rows
     * with stavMJ -2 and -3 and tuz -20 and -40 give quantity 5, value 60 and average price 12; a
     * zero quantity gives average 0 instead of dividing.
     */
    private List<SumaceValue> createSumyStavSkladuInfo(boolean existujici) throws WSDaoException {
        double stavZasob = readSum("stavMJ", existujici);
        double tuz = readSum("tuz", existujici);
        stavZasob = (existujici) ? stavZasob : Math.abs(stavZasob);
        tuz = (existujici) ? tuz : Math.abs(tuz);
        double prum = (stavZasob == 0) ? 0 : tuz / stavZasob;
        List<SumaceValue> values = new ArrayList<SumaceValue>();
        values.add(new SumaceValue("stavMJ", null, stavZasob, ""));
        values.add(new SumaceValue("tuz", tuz));
        values.add(new SumaceValue("prumCena", prum));
        return values;
    }

    /**
     * Sums propertyName over the rows chosen by the present/missing rule; the choice always rests
     * on stavMJ and tuz, whatever property is being summed.
     */
    private double readSum(String propertyName, boolean existujici) throws WSDaoException {
        if (stavySkladu == null) {
            stavySkladu = ((StavSkladuBLImpl) voBL).readAll(); //nacteni vsech stavu
        }
        double sum = 0;
        for (StavSkladu ss : stavySkladu) {
            double propValue = ss.getDouble(propertyName);
            double stavMJ = ss.getDouble("stavMJ");
            double stavTuz = ss.getDouble("tuz");
            if ((stavMJ < 0 && !existujici) || (stavMJ > 0) && existujici) {
                sum += propValue;
            } else if (stavMJ == 0 && ((stavTuz < 0 && !existujici) || stavTuz > 0 && existujici)) {
                sum += propValue;
            }
        }
        return sum;
    }
}
