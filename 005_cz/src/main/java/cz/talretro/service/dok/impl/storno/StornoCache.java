/*
 * Collects the Doklad and VazbaDokl objects touched during one storno run, so each is written once
 * and a participant can ask whether a link is already handled. Duplicates are detected by the
 * HashSets through the objects' equals and hashCode. Participants add objects while they prepare,
 * then persist writes all collected documents and after them all collected links.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.dok.VyrobniCislaCache;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoCache {

    @SuppressWarnings("UnusedDeclaration")
    private static final Logger LOG = LoggerFactory.getLogger(StornoCache.class);

    private Set<Doklad> doklady;
    private Set<VazbaDokl> vazby;
    private VyrobniCislaCache vcCache;

    public StornoCache() {
        doklady = new HashSet<Doklad>();
        vazby = new HashSet<VazbaDokl>();
        vcCache = new VyrobniCislaCache();
    }

    public boolean contains(Doklad doklad) {
        return doklady.contains(doklad);
    }

    public boolean contains(VazbaDokl vazba) {
        return vazby.contains(vazba);
    }

    public void add(Doklad doklad) {
        if (!doklady.contains(doklad)) {
            doklady.add(doklad);
        }
    }

    public void add(VazbaDokl vazba) {
        if (!vazby.contains(vazba)) {
            vazby.add(vazba);
        }
    }

    /**
     * Documents are written before links; a WSDaoException from any update ends the method,
     * leaving earlier updates done and later ones not attempted.
     */
    public void persist(WSValueObjectBL voBL) throws WSDaoException {
        for (Doklad d : doklady) {
            // Documents may belong to different forms, so the BL is looked up per document from
            // its form id and cast to DokladBLImpl.
            int doklFormId = DokladBLImpl.getFormIdForVO(d);
            DokladBLImpl doklBL = (DokladBLImpl) voBL.getVoBL(doklFormId);
            doklBL.update(d);
        }
        // formular vazeb dokladu
        VazbaDoklBLImpl vazbyBL = (VazbaDoklBLImpl) voBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        for (VazbaDokl vazba : vazby) {
            vazbyBL.update(vazba);
        }
    }

    public VyrobniCislaCache getVyrobniCislaCache() {
        return vcCache;
    }
}
