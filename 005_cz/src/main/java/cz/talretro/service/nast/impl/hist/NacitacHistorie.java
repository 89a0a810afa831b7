package cz.talretro.service.nast.impl.hist;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.nast.Nastaveni;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Třída načítající historii nastavení.
 */
public class NacitacHistorie
{
    private WSGenericDao dao;
    private Calendar cal;
    private Map<String, Collection<ZmenaNastaveni>> historieZmen;

    /**
     * Vytvoří instanci NacitacHistorie a načte historii nastavení.
     *
     * @param dao     {@link WSGenericDao}
     * @param cal     kalendář
     * @param project projekt, ze kterého se načítá nastavení
     * @throws WSDaoException
     */
    public NacitacHistorie(WSGenericDao dao, Calendar cal, WSProject project) throws WSDaoException
    {
        this.dao = dao;
        this.cal = cal;
        this.historieZmen = new HashMap<String, Collection<ZmenaNastaveni>>();

        // The whole history is loaded once, here, so any WSDaoException from reading the settings
        // is thrown by the constructor and no half-filled instance exists.
        nactiHistorii(project);
    }

    /**
     * Přidá změnu nastavení do historie pro zadaný klíč.
     */
    private void pridejZmenu(Nastaveni nastaveni, String key, Object value)
    {
        // The title is fetched on every call and stored as the value of a change whose new value
        // is null, so such entries show this text instead of being skipped.
        String nastaveniHistoriePrazdna = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "nastaveniHistoriePrazdna", true);
        // A key gets its list when its first change is seen, so only keys that changed at least
        // once are in the map.
        if (this.historieZmen.get(key) == null)
            this.historieZmen.put(key, new ArrayList<ZmenaNastaveni>());
        if (value != null)
        {
            this.historieZmen.get(key).add(new ZmenaNastaveni(nastaveni.getPlatiOdData(), value.toString()));
        } else
        {
            this.historieZmen.get(key).add(new ZmenaNastaveni(nastaveni.getPlatiOdData(), nastaveniHistoriePrazdna));
        }
    }

    private void nactiHistorii(WSProject project) throws WSDaoException
    {
        // The first record is compared against null, and each later one against the record just
        // before it.
        Nastaveni predchoziNastaveni = null;
        NastaveniBLImpl nastaveniBLImpl = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, project);
        // The list is kept in read order, and the period filter treats each entry's successor as
        // the end of its validity, so this order must follow the validity dates.
        List<Nastaveni> historieNastaveni = nastaveniBLImpl.readAll();

        for (Nastaveni nastaveni : historieNastaveni)
        {
            Map<String, Object> zmeneneHodnoty = nastaveniBLImpl.vratZmeneneHodnoty(predchoziNastaveni, nastaveni);
            for (Iterator it = zmeneneHodnoty.keySet().iterator(); it.hasNext(); )
            {
                String key = (String) it.next();
                this.pridejZmenu(nastaveni, key, zmeneneHodnoty.get(key));
            }
            predchoziNastaveni = nastaveni;
        }
        if (nastaveniBLImpl != null)
            nastaveniBLImpl.close();
    }

    /**
     * Vrátí všechny změny nastavení pro zadaný klíč
     */
    public Collection<ZmenaNastaveni> vratSeznamZmen(String key)
    {
        // Returns null for a key with no recorded change, and the live internal list rather than a
        // copy.
        return this.historieZmen.get(key);
    }

    /**
     * Metoda vrací kolekci změn nastavení platných v zadaném období.
     *
     * @param key   klíč požadovaného nastavení
     * @param start počáteční datum období
     * @param end   koncové datum období
     */
    public Collection<ZmenaNastaveni> vratSeznamZmen(String key, Calendar start, Calendar end)
    {
        // The key must have at least one change: an unknown key gives null here and a
        // NullPointerException below.
        Collection<ZmenaNastaveni> zmenyNastaveni = this.historieZmen.get(key);
        Collection<ZmenaNastaveni> zmenyNastaveniFiltered = new ArrayList<ZmenaNastaveni>();

        Iterator<ZmenaNastaveni> aktualniNastaveniIt = zmenyNastaveni.iterator();
        Iterator<ZmenaNastaveni> nasledujiciNastaveniIt = zmenyNastaveni.iterator();
        // The second iterator runs one entry ahead so it yields the successor of the current
        // entry; an empty list would throw NoSuchElementException here.
        nasledujiciNastaveniIt.next();

        while (aktualniNastaveniIt.hasNext())
        {
            // načtu aktuální nastavení a i to nastavení, které bude platit za ním
            // pro zjištění jestli je jeho platnost ohraničená
            ZmenaNastaveni aktualniNastaveni = aktualniNastaveniIt.next();
            ZmenaNastaveni nasledujiciNastaveni = null;

            if (nasledujiciNastaveniIt.hasNext())
                nasledujiciNastaveni = nasledujiciNastaveniIt.next();

            Calendar nastaveniPlatneOd = (aktualniNastaveni != null) && (aktualniNastaveni.getDatum() != null) ?
                    aktualniNastaveni.getDatum() : null;
            Calendar nastaveniPlatneDo = (nasledujiciNastaveni != null) && (nasledujiciNastaveni.getDatum() != null) ?
                    (Calendar) nasledujiciNastaveni.getDatum().clone() : null;

            // An entry is valid until the day before its successor starts; for example, a
            // successor from the 10th ends the current entry on the 9th. The clone keeps the
            // stored date unchanged.
            if (nastaveniPlatneDo != null)
                nastaveniPlatneDo.add(Calendar.DAY_OF_MONTH, -1);

            // interval nastavení nemá začátek - kontroluje se začátek sledovaného období
            // vůči konci platnosti nastavení
            if (nastaveniPlatneOd == null)
            {
                // interval nastavení nemá ani konec - nastavení se zpracuje vždy
                if (nastaveniPlatneDo == null)
                    zmenyNastaveniFiltered.add(aktualniNastaveni);
                else
                {
                    if (WSCalendarUtil.isAfterOrSameDay(start, nastaveniPlatneDo))
                        zmenyNastaveniFiltered.add(aktualniNastaveni);
                }
                // interval nastavení má jen začátek - kontroluje se konec sledovaného období
                // vůči začátku nastavení
            } else if (nastaveniPlatneDo == null)
            {
                if (WSCalendarUtil.isBeforeOrSameDay(end, nastaveniPlatneOd))
                    zmenyNastaveniFiltered.add(aktualniNastaveni);
                // interval nastavení má začátek i konec - kontrolují se oba konce sledovaného období
            } else if ((WSCalendarUtil.isBeforeOrSameDay(end, nastaveniPlatneOd)) &&
                    (WSCalendarUtil.isAfterOrSameDay(start, nastaveniPlatneDo)))
            {
                // An entry bounded on both sides is kept only if both checks pass.
                zmenyNastaveniFiltered.add(aktualniNastaveni);
            }
        }

        // A new list in the original order; the stored history is not changed.
        return zmenyNastaveniFiltered;
    }

    /**
     * Metoda vrací info o tom jestli existují nebo neexistují budoucí změny pro konkrétní atribut nastavení
     *
     * @param key {@link String}
     */
    public boolean hasBudouciZmeny(String key)
    {
        // An unknown key gives null and a NullPointerException in the loop. The future flag comes
        // from when each change was created at load time, not from the time of this call.
        Collection<ZmenaNastaveni> zmeny = this.historieZmen.get(key);

        for (ZmenaNastaveni zmena : zmeny)
        {
            if (zmena.isBudoucnost())
                return true;
        }

        return false;
    }

    /**
     * Metoda vrací info o tom jestli existuje nebo neexistuje historická změna pro konkrétní atribut nastavení
     *
     * @param key {@link String}
     */
    public boolean hasMinuleZmeny(String key)
    {
        // Same precondition as hasBudouciZmeny: the key must be in the history.
        Collection<ZmenaNastaveni> zmeny = this.historieZmen.get(key);

        for (ZmenaNastaveni zmena : zmeny)
        {
            if (zmena.isMinulost())
                return true;

        }

        return false;
    }
}
