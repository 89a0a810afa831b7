package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.dp.DataPravaType;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.DataPrava;
import cz.talretro.vo.w.Uzivatel;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business Logika Přístupových práv - DataPrava.
 *
 */
public class DataPravaBLImpl extends UctoBLImpl<DataPrava> {

    /** class's logger. */
    private static final Logger LOG = LoggerFactory
            .getLogger(DataPravaBLImpl.class);

    private static final Class<DataPrava> VO_CLAZZ = DataPrava.class;



    /**
     * Konstruktor odpovídající
     * {@link UctoBLImpl#UctoBLImpl(Class, WSSessionManager)}
     */
    public DataPravaBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Nepoužívá se, je třeba použít {@link #create(DataPravaType, List, int, boolean)}
     */
    @Override
    public void create(DataPrava dataPrava) throws WSStaleStateException, WSDaoException {
        // Single records cannot be created here. Rights are created only through the batch
        // variant.
        throw new UnsupportedOperationException("Místo metody create(dataPrava) volej přetíženou variantu.");
    }

    /**
     * Uložení přístupových práv.
     * @param dpt datový typ, objekt k jakému konkrétnímu dokumentu se přístupové práva uloží
     * @param objectIds K jakým konkrétním objektům se přístupové práva ukládá (např. {@link Firma#getId()}
     * @param idUzivatele {@link Uzivatel}, který dostane přístupové právo
     * @param editovat Jestli má uživatel právo dané objekty editovat nebo má mít pouze
     * právo číst.
     * @throws WSDaoException vyvolaná výjimka vysvětluje selhání operace v databázi
     */
    public void create(DataPravaType dpt, List<Integer> objectIds, int idUzivatele, boolean editovat) throws WSDaoException {
        // inTx is set only after every record is saved, so endTransaction receives false if any
        // save throws.
        boolean inTx = false;
        boolean beginTx = beginTransaction(); // abychom si byli jisti
        try {
            for (Iterator<Integer> it = objectIds.iterator(); it.hasNext();) {
                // A null id in objectIds throws NullPointerException on unboxing.
                int id = (it.next()).intValue();
                DataPrava dp = createDataPravaFor(dpt, id, idUzivatele, editovat);
                super.create(dp);
            }
            inTx = true;
        } finally {
            endTransaction(inTx, beginTx);
        }

    }

    /**
     * Nepoužívá se, je třeba použít {@link #create(DataPravaType, List, int, boolean)}
     */
    @Override
    public void update(DataPrava dataPrava) throws WSStaleStateException, WSDaoException {
        throw new UnsupportedOperationException("Místo metody update(dataPrava) volej přetíženou variantu.");
    }


    /**
     * Nepoužívá se, je třeba použít {@link #delete(DataPravaType, List, int)}.
     */
    @Override
    public void delete(DataPrava dataPrava) throws WSStaleStateException, WSDaoException {
        throw new UnsupportedOperationException("Místo metody delete(dataPrava) volej přetíženou variantu.");
    }


    /**
     * Smaže přístupové práva
     * @param dpt datový typ, objekt k jakému konkrétnímu dokumentu se přístupové práva smažou
     * @param objectIds K jakým konkrétním objektům se přístupová práva ma mazat (např. {@link Firma#getId()}
     * @param idUzivatele id {@link Uzivatel} jemuž se přístupová práva maži.
     * @throws WSDaoException vyvolaná výjimka vysvětluje selhání operace v databázi
     */
    public void delete(DataPravaType dpt, List<Integer> objectIds, int idUzivatele) throws WSDaoException {
        boolean inTx = false;
        boolean beginTx = beginTransaction(); // abychom si byli jisti
        try {
            WSFilters.WSFilter filter = WSFilters.eq("idUzivatel", idUzivatele);
            // vztah musí být buď daný modulem nebo bez
            if (dpt.getModul() == null) {
                // pokud není dán nastaven modul, pak nesmí být nastaven v záznamu
                filter = WSFilters.and(filter, WSFilters.isNull("modulK"));
            } else {
                filter = WSFilters.and(filter, WSFilters.eq("modulK", dpt.getModul()));
            }
            filter = WSFilters.and(filter, WSFilters.eq("typDatK", dpt.getTypDat()));
            // All matching rights of the user are read once and then matched by object id in
            // memory.
            List<DataPrava> dPrava = readTO(filter);
            for (Iterator<Integer> it = objectIds.iterator(); it.hasNext();) {
                Integer objectId = it.next();
                // Ids without a record are skipped silently.
                DataPrava mazDp = getDataPrava(dPrava, objectId.intValue());
                if (mazDp != null) {
                    super.delete(mazDp);
                    dPrava.remove(mazDp); // není to nutné, ale dělí nám to zátěž
                }
            }
            inTx = true;
        } finally {
            endTransaction(inTx, beginTx);
        }
    }


    /**
     * Pokúsi sa nájsť v liste
     * @param dPrava zoznam
     * @param idObjektu id objektu, ktoré hľadame.
     * @return objekt spĺňajúci zadaný idObjektu alebo null
     */
    private DataPrava getDataPrava(List<DataPrava> dPrava, int idObjektu) {
        // Linear search that returns the first record with the given object id, or null.
        DataPrava result;
        for (Iterator<DataPrava> it = dPrava.iterator(); it.hasNext();) {
            result = it.next();
            if (result.getIdObjektu() == idObjektu) {
                return result;
            }
        }
        // nenašel se, tedy vracíme null
        return null;
    }

    /**
     * Vytvoří nový objekt se zadanými atributy
     * @param dpt datový typ, objekt k jakému konkrétnímu dokumentu se přístupové práva uloží
     * @param idObject - k jakému konkrétnímu objektu se přístupové právo vytváří (např. {@link Firma#getId()}
     * @param idUzivatele ID {@link Uzivatel} jemuž se přístupové práva ukládají
     * @param editovat jestli má uživatel právo dané objekty editovat nebo má mít pouze právo číst.
     */
    private DataPrava createDataPravaFor(DataPravaType dpt, int idObject, int idUzivatele, boolean editovat) {
        DataPrava dp = new DataPrava();
        dp.setIdObjektu(idObject);
        dp.setIdUzivatel(idUzivatele);
        dp.setEditovat(editovat);
        // The module may be null, and delete then matches it through the isNull branch.
        dp.setModulK(dpt.getModul());
        dp.setTypDatK(dpt.getTypDat());
        return dp;
    }


    /**
     * Vráti true ak zadaný uživatel má nastavené nejaké dátové právo.
     */
    public boolean hasPristupy(Uzivatel uzivatel) throws WSDaoException {
    	WSFilters.WSFilter uzPristupy = WSFilters.eq("idUzivatel", uzivatel.getId());
    	// Any data right of the user counts, whatever its type or module.
    	return readRowCount(uzPristupy) != 0;
    }

    /**
     * Smaže datové práva uživatele.
     */
    public void deletePristupy(Uzivatel uzivatel) throws WSDaoException {
        boolean inTx = false;
        boolean beginTx = beginTransaction(); // abychom si byli jisti
        try {
        	WSFilters.WSFilter uzPristupy = WSFilters.eq("idUzivatel", uzivatel.getId());
            List<DataPrava> dataPrava = readTO(uzPristupy);

            for (DataPrava dp : dataPrava) {
                // The inherited delete is called because this class's own delete(DataPrava) always
                // throws.
                super.delete(dp);
            }
            inTx = true;
        } finally {
			endTransaction(inTx, beginTx);
        }
    }

}
