package cz.talretro.service.skl.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.skl.SkladKartaDao;
import cz.talretro.util.WSProgressState;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Batch helpers for carrying stock cards from one accounting period into the next; all DAO work
 * runs through the DAO of the SkladKartaBLImpl passed to the constructor.
 */
public class PrevodSkladKaretHelper {    

    private static final Logger LOG = LoggerFactory.getLogger(PrevodSkladKaretHelper.class);
    
    private SkladKartaBLImpl skladKartaBL = null;
    
    /**
     * Limit poctu skladovych karet mazanych v jedne davce
     */
    public static final int LIMIT = 1000;
    
    public PrevodSkladKaretHelper(SkladKartaBLImpl bl) {
        this.skladKartaBL = bl;
    }
    
    /**
     * Updatuje hodnoty ve skladovych kartach zakladajicich se na udajich z daneho uctoveho obdobi (tzn. vsech kromne datStavu*).
     * Popr. zrusi navazani na disix_del v techto udajich a nastavi na disix_del z <tt>newObd</tt>.
     */
    public void updateSkladoveKarty(UcetniObdobi oldObd, UcetniObdobi newObd) throws WSDaoException {
        // Each call wraps the BL's current DAO in a fresh SkladKartaDao, so nothing from an
        // earlier call is reused.
        SkladKartaDao dao = new SkladKartaDao(skladKartaBL.getDao());
        dao.updateSkladoveKarty(oldObd, newObd);
    }
    
    /**
     * Vytvori nove skladove karty k vyrazeni k danemu obdobi.
     * @param skladKartyProVyrazeni seznam skladovych karet, ktere maji byt vyrazeny.
     * @param vynechatNulove indikuje, ze karty s nulovymi stavy a beze zmeny maji byt vynechany
     * @param pocetDniBezPohybu udava, zda-li se zahrnuji skladove zasoby bez pohybu za specifikovanou dobu nebo vsechno (ten druhy pripad se urci ze se da parametr pocetDniBezPohybu pocetDniBezPohybu = -1
     * @throws WSDaoException
     */
    public void createNewSkladoveKarty(UcetniObdobi oldObd, UcetniObdobi newObd, List<Integer> skladKartyProVyrazeni, boolean vynechatNulove, int pocetDniBezPohybu) throws WSDaoException {
        SkladKartaDao dao = new SkladKartaDao(skladKartaBL.getDao());
        dao.createNewSkladoveKarty(oldObd, newObd, skladKartyProVyrazeni, vynechatNulove, pocetDniBezPohybu);
    }   
    
    /**
     * Smaze v novem obdobi skladove karty, ktere nejsou pouzity v zadnem pohybu ani inventure
     * a nemaji posledni pohyb od zacatku obdobi. Maze se po davkach velikosti {@link #LIMIT}.
     */
    public void deleteNoveNepouzite(WSRunnableTask rTask, final UcetniObdobi oldO, final UcetniObdobi newO) throws WSDaoException {
        //prohledat novy rocnik, zda-li je tato skl. karta pouzita v nejakem pohybu nebo inventurnim soupisu/polozce
        //pokud ne, tak smazat
        rTask.setProgressMessage(WSConfig.getMessageTitle("uzaverkaDeleteSkladovychKaret", ""));
        // Saved before the progress bar is changed so the caller's progress display comes back
        // once the deletion ends.
        WSProgressState state = rTask.saveState();
        
        // A card qualifies only with no stock item row, no inventory row, and a last movement that
        // is missing or earlier than the new period's start.
        final String from = "FROM skarty s LEFT JOIN dpolsklad d ON d.idkarty=s.idkarty LEFT JOIN spolinventura i ON s.idkarty = i.idkarty WHERE s.iducetobdobi=:idUcetniObdobi AND (s.datPosl IS NULL OR s.datPosl < :datUcetniObdobi) AND d.idpolsklad IS NULL AND i.idinventury IS NULL";
        final String count = "SELECT count(*) " + from;
        // The candidate set is recomputed on every run, so rows already deleted drop out and each
        // batch takes up to LIMIT of the rest.
        final String delete = "DELETE FROM skarty s WHERE s.idkarty IN (SELECT s.idkarty " + from + " LIMIT :limit)";
        WSGenericDao<SkladKarta, Integer> dao = skladKartaBL.getDao();
        
        Session session = dao.currentSession();
        NativeQuery cq = session.createNativeQuery(count);
        cq.setParameter("idUcetniObdobi", newO.getId());
        cq.setParameter("datUcetniObdobi", newO.getPlatiOdData());
        // The count only sizes the progress bar; the loop length is fixed from it and not
        // rechecked.
        int res = ((Number)cq.uniqueResult()).intValue();

        // Always at least one pass. For example, 2500 rows gives 3 batches and 0 rows gives 1
        // batch that deletes nothing.
        int steps = res / LIMIT + 1;
        rTask.setIndeterminate(false);
        rTask.setMaximum(steps);
        for (int i = 0; i < steps; i++) {
            NativeQuery q = session.createNativeQuery(delete);
            q.setParameter("idUcetniObdobi", newO.getId());
            q.setParameter("datUcetniObdobi", newO.getPlatiOdData());
            q.setParameter("limit", LIMIT);
            q.executeUpdate(); 
            rTask.incProgress();
        }
        rTask.restoreState(state);
    }    
}
