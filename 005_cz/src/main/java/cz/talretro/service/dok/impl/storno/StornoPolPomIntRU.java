/*
 * Cancels the auxiliary internal documents of a payment breakdown that hang on an invoice item.
 * prepare finds these documents, and for each one finds its link to the advance invoice being
 * deducted and its link to the paid invoice. It registers each document and both links in the
 * shared StornoCache. setStorno(true) then marks every collected document and link as cancelled.
 * Restoring them is refused.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.VazbaDokl;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Storno pomocnych internich dokladu rozpadu uhrady navazanych na polozku faktury.
 */
public class StornoPolPomIntRU implements Stornable {
    private static final Logger LOG = LoggerFactory.getLogger(StornoPomDoklRU.class);
    private StornoCache stornoCache;
    private DokladBLImpl doklBL;
    private List<VazbaDokl> vazbyOdpoctu;
    private List<VazbaDokl> vazbyUhrady;
    private List<Doklad> pomDoklIntList;
    private Doklad dokladTabB;

    public StornoPolPomIntRU(DokladBLImpl doklBL, StornoCache stornoCache) {
        this.stornoCache = stornoCache;
        this.doklBL = doklBL;
    }

    public void prepare(PolDokl polDokl) throws StornoSuppressedException, WSDaoException {
        VazbaDoklBLImpl vazbyDoklBL = doklBL.getVazbyDoklBL();
        // Both lookups cast the item to PolFak, so prepare accepts only invoice items.
        List<DoklInt> pomDoklady = vazbyDoklBL.getPomIntDokl((PolFak) polDokl);
        DoklFak dokladZalohy = vazbyDoklBL.findOdpocitavanyDokladZalohy((PolFak) polDokl);
        pomDoklIntList = new ArrayList<Doklad>();
        vazbyOdpoctu = new ArrayList<VazbaDokl>();
        vazbyUhrady = new ArrayList<VazbaDokl>();

        for (DoklInt di : pomDoklady) {
            stornoCache.add(di);
            pomDoklIntList.add(di);
            // Each internal document adds exactly one entry to each list, so all three lists stay
            // the same length and in the same order.
            VazbaDokl vazba = vazbyDoklBL.findVazbu(di, dokladZalohy, "typVazbyDokl.odpocitavanaFaktura");
            vazbyOdpoctu.add(vazba);
            stornoCache.add(vazba);
            VazbaDokl vazbaFak = vazbyDoklBL.findVazbu(di, polDokl.getDoklad(), "typVazbyDokl.uhrazovanaFaktura");
            vazbyUhrady.add(vazbaFak);
            stornoCache.add(vazbaFak);
        }
    }

    @Override
    public void setStorno(boolean storno) {
        // Only cancelling is supported; false throws before anything is changed.
        if (!storno) {
            throw new UnsupportedOperationException("Storno storna není podporovaná operace.");        // operace podporena neni
        }
        for (Doklad d : pomDoklIntList) {
            d.setStorno(true);
        }
        for (VazbaDokl v : vazbyOdpoctu) {
            v.setStorno(true);
        }
        for (VazbaDokl v : vazbyUhrady) {
            v.setStorno(true);
        }
    }
}
