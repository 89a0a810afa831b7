/*
 * Business logic for Mena records. It sets the default kurzMnozstvi on new rows and exposes the
 * CIS_KURZY sub-table as the single visible relation. It also collects, through a Hibernate query,
 * the Mena rows used on a given set of DoklFak documents, keyed by kod.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.Mena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenaBLImpl
    extends RokCiselnikBLImpl<Mena> {

    private static final Logger LOG = LoggerFactory.getLogger(MenaBLImpl.class);
    
    private static final Class<Mena> VO_CLAZZ = Mena.class;

    public MenaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<Mena> createAccessor() {
        return new MenaAccessor(this);
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        List<WSRelation> list = new ArrayList<>();
        list.add(new WSRelation(UctoFormConstants.CIS_KURZY_SUBTBL_ID, null, "mena"));
        return list.toArray(new WSRelation[list.size()]);
    }

    @Override
    public void initNewVoDefaults(Mena mena) throws WSDaoLocalizedException {
        super.initNewVoDefaults(mena);
        // New currencies start with a kurzMnozstvi of 1.
        mena.setKurzMnozstvi(1.0d);
    }

    /**
     * Returns an empty map without querying when doklady is empty, which also avoids an empty IN
     * list. doklady must not be null. Each Mena is stored under its kod, so if two rows shared a
     * kod the one read later wins.
     */
    public Map<String, Mena> getMenyPouziteVObdobiNaDoklFak(List<Integer> doklady) throws WSDaoException {
        Map<String, Mena> meny = new HashMap<>();
        if (!doklady.isEmpty()) {
            // The subquery picks the distinct mena ids of the listed DoklFak rows, so each Mena
            // comes back once even when many documents use it.
            String hql = "FROM " + Mena.class.getName() + " m WHERE m.id IN (select distinct d.mena.id FROM " + DoklFak.class.getName() + " d WHERE d.id IN (:doklady))";
            Session session = getDao().currentSession();
            Query q = session.createQuery(hql).setParameterList("doklady", doklady);
            List<Object> list = q.list();
            for (Object menaObj : list) {
                Mena mena = (Mena) menaObj;
                meny.put(mena.getKod(), mena);
            }
        }
        return meny;
    }

}
