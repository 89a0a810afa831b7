/*
 * Manages record locks stored as Lock value objects identified by record id, bean key and type.
 * isLockActive asks the stored procedure iszaznamlocked about that triple inside a transaction.
 * activateLock persists a new Lock that carries a duration, and deactivateLock reads and deletes
 * every Lock whose three keys all match.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.w.Lock;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LockBLImpl extends WSValueObjectBLImpl<Lock> {

    private static final Logger LOG = LoggerFactory.getLogger(LockBLImpl.class);

    private static final Class<Lock> VO_CLAZZ = Lock.class;

    public static final String EET_LOCK="lock.sendingEet";

    public LockBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Zjistuje, zda je zamek v modulu pro dany beanResourceKey, typ a id objektu zamcen
     */
    public boolean isLockActive(int idZaznamu, String beanKey, String typ) throws WSDaoException{
        // Starts as true, so when the procedure returns no Boolean the lock is reported as active;
        // when it returns several Booleans, the last one wins.
        boolean result=true;
        boolean tx = beginTransaction();
        boolean resultTx = false;
        try{
            List results=getDao().callStoredProcedure("iszaznamlocked", new Object[]{idZaznamu,beanKey,typ});
            for(Object res:results){
                if(res instanceof Boolean){
                    result=(Boolean)res;
                }
            }
            // Set only after the procedure call returns, so an exception reaches endTransaction
            // with false.
            resultTx = true;
        } finally {
            endTransaction(resultTx, tx);
        }

        LOG.debug("zjistuji zamek idzaznamu " + idZaznamu + " beanKey " + beanKey + " typ " + typ + " a zjistil jsem že " + result);

        return result;
    }

    /**
     * Aktivuje zamek v modulu pro dany beanResourceKey, typ a id objektu
     */
    public void activateLock(int idZaznamu, String beanKey, String typ, int doba) throws WSDaoException{
        LOG.debug("aktivuji zamek idzaznamu " + idZaznamu + " beanKey " + beanKey + " typ " + typ + " doba " + doba);
        Lock newLock = newVoInstance();
        // Defaults are applied before the keys are set, so the three keys and the duration passed
        // in take precedence over any default.
        initNewVoDefaults(newLock);
        newLock.setIdZaznamu(idZaznamu);
        newLock.setBeanKey(beanKey);
        newLock.setTyp(typ);
        newLock.setDoba(doba);
        create(newLock);
    }

    public void deactivateLock(int idZaznamu, String beanKey, String typ) throws WSDaoException{
        LOG.debug("deaktivuji zamek idzaznamu " + idZaznamu + " beanKey " + beanKey + " typ " + typ);
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("idZaznamu", Integer.valueOf(idZaznamu)),
                WSFilters.eq("beanKey", beanKey),
                WSFilters.eq("typ", typ)});
        // When nothing matches, an empty list is passed to delete.
        List<Lock> locks = readTO(filter);
        delete(locks);
    }
}
