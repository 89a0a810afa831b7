/*
 * Manages package numbers (CisloBal) attached to documents of class DoklFak, DoklSklad or
 * DoklObch. It reads the numbers for a document, generates new ones from a carrier's
 * (FormaDopravy) number range, and reconciles them with each document's package count. vytvorCisla
 * drives the flow: findCislaProDoklady loads the existing numbers in one OR query and roztridCisla
 * groups them per document. vytvorCislo then advances the carrier counter and formats each new
 * number, and all changes are written in one transaction. The FormaDopravy objects are shared
 * mutable state: their counters change in memory during generation and are stored only in the save
 * phase.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaDopravy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CisloBalBLImpl extends UctoBLImpl<CisloBal> {

    private static final Logger LOG = LoggerFactory.getLogger(CisloBalBLImpl.class);

    private static final Class<CisloBal> VO_CLAZZ = CisloBal.class;

    private CisloBalHelper cisloBalHelper;

    public CisloBalBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        // Adds the doklObch reference to the inherited restricted set through
        // addIfNotHavingModulAccess, which is given the module codes that decide whether it is
        // added.
        addIfNotHavingModulAccess(set, "doklObch", "OBP", "OBV", "NAP", "PPP", "PPV");
        return set;
    }

    /**
     * Vytvori filtr ktery vyhleda cisla baliku pro specifikovany typ dokladu.
     */
    public WSFilters.WSFilter createFilterForDoklad(Doklad dokl) {
        // Each CisloBal points to its document through one of three properties, one per document
        // class, so the instanceof chain picks the property that matches dokl.
        String prop;
        if (dokl instanceof DoklFak) {
            prop = "doklFak";
        } else if (dokl instanceof DoklSklad) {
            prop = "doklSklad";
        } else if (dokl instanceof DoklObch) {
            prop = "doklObch";
        } else {
            throw new IllegalArgumentException("Nepodporovana trida dokladu: " + dokl.getClass().getName());
        }
        return WSFilters.eq(prop, dokl);
    }

    /**
     * Vyhleda pro zadany doklad cisla baliku.
     *
     * @throws WSDaoException
     */
    public List<CisloBal> readCislaForDoklad(Doklad dokl) throws WSDaoException {
        return readTO(createFilterForDoklad(dokl), false);
    }

    /**
     * Pomocna metoda pro rozrazeni cisel balicu k prislusnym dokladum.
     */
    private void roztridCisla(List<CisloBal> cisla, Map<Doklad, List<CisloBal>> kam) {
        // Each number goes under the first of its doklFak, doklSklad or doklObch references that
        // is a key in kam. The lookup relies on Doklad equals and hashCode, and numbers whose
        // document is not a key are dropped.
        for (CisloBal cislo : cisla) {
            List<CisloBal> list = null;
            if (cislo.getDoklFak() != null) {
                list = kam.get(cislo.getDoklFak());
            }
            if (list == null && cislo.getDoklSklad() != null) {
                list = kam.get(cislo.getDoklSklad());
            }
            if (list == null && cislo.getDoklObch() != null) {
                list = kam.get(cislo.getDoklObch());
            }
            if (list != null) {
                list.add(cislo);
            }
        }
    }

    /**
     * Pro zadane doklady vyhleda cisla balicu.
     * @throws WSDaoException
     */
    public Map<Doklad, List<CisloBal>> findCislaProDoklady(List<Doklad> doklady) throws WSDaoException {
        // Every input document gets a list, even an empty one, so vytvorCisla can call get(dokl)
        // and iterate the result without a null check.
        Map<Doklad, List<CisloBal>> vysl = new HashMap<Doklad, List<CisloBal>>();
        // rozdelim doklady podle typu
        List<DoklFak> faks = new ArrayList<DoklFak>();
        List<DoklSklad> skls = new ArrayList<DoklSklad>();
        List<DoklObch> obchs = new ArrayList<DoklObch>();
        for (Doklad dokl : doklady) {
            vysl.put(dokl, new ArrayList<CisloBal>());
            if (dokl instanceof DoklFak) {
                faks.add((DoklFak) dokl);
            } else if (dokl instanceof DoklSklad) {
                skls.add((DoklSklad) dokl);
            } else if (dokl instanceof DoklObch) {
                obchs.add((DoklObch) dokl);
            } else {
                throw new IllegalArgumentException("Nepodporovana trida dokladu: " + dokl.getClass().getName());
            }
        }
        // One IN filter is built per document class present, and the filters are ORed into a
        // single query. For an empty doklady list no query runs and an empty map is returned.
        List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
        if (!faks.isEmpty()) {
            filters.add(WSFilters.in("doklFak", faks));
        }
        if (!skls.isEmpty()) {
            filters.add(WSFilters.in("doklSklad", skls));
        }
        if (!obchs.isEmpty()) {
            filters.add(WSFilters.in("doklObch", obchs));
        }
        if (!filters.isEmpty()) {
            // Within each list the order is the order readTO returns, and vytvorCisla relies on
            // that order when it deletes surplus numbers from the end.
            List<CisloBal> cisla = readTO(WSFilters.or(filters), false);
            roztridCisla(cisla, vysl);
        }

        return vysl;
    }

    /**
     * Vytvori jedno cislo balika v ramci zadaneho dopravce a dokladu.
     *
     * @throws WSBusinessException
     */
    private CisloBal vytvorCislo(FormaDopravy fd, Doklad dokl) throws WSBusinessException {
        // The counter cisBalAkt holds the last number issued, so the next number is akt + 1.
        // Example: od 100, do 199 and akt 0 give 1 < 100, so akt becomes 99 and the first number
        // issued is 100.
        if (fd.getCisBalAkt() + 1 < fd.getCisBalOd()) {
            // aktualni cislo je mensi nez rozsah, cili jde o novou formu dopravy. zacnu cislovat od dolni meze rozsahu.
            fd.setCisBalAkt(fd.getCisBalOd() - 1);
        }

        // When the range is used up and both future bounds are nonzero, the future range replaces
        // the current one and is then cleared. Example: akt 199, do 199 and a future range of 300
        // to 399 give od 300, do 399 and akt 299, so the next number is 300. A zero in either
        // future bound means there is no future range.
        if (fd.getCisBalAkt() >= fd.getCisBalDo() && fd.getCisBalOdBud() != 0 && fd.getCisBalDoBud() != 0) {
            // dosla rada ale je zadana budouci rada.
            fd.setCisBalOd(fd.getCisBalOdBud());
            fd.setCisBalDo(fd.getCisBalDoBud());
            fd.setCisBalOdBud(0);
            fd.setCisBalDoBud(0);
            fd.setCisBalAkt(fd.getCisBalOd() - 1);
        }

        // Being still at or past the upper bound means no numbers are left, and the carrier name
        // fills the message placeholder.
        if (fd.getCisBalAkt() >= fd.getCisBalDo()) {
            throw new WSBusinessException(getMessage("cislaBalWizardDoslaCisla", "Byla vyčerpána čísla balíků pro dopravce %p.", new Object[]{fd.getNazev()}));
        }
        // The counter is advanced only on the FormaDopravy object in memory; vytvorCisla stores it
        // through FormaDopravyBLImpl inside its transaction.
        long cisloI = fd.getCisBalAkt() + 1;
        fd.setCisBalAkt(cisloI);

        String cislo = Long.toString(cisloI);
        // Left-pads with zeros to cisBalCislic digits, so 100 with 6 digits gives 000100; numbers
        // that are already longer are kept whole.
        while (cislo.length() < fd.getCisBalCislic()) {
            cislo = "0" + cislo;
        }
        if (fd.getCisBalPrefix() != null) {
            cislo = fd.getCisBalPrefix() + cislo;
        }
        // The helper receives the prefix plus the padded number before the postfix is appended, so
        // the postfix never takes part in the check-digit step.
        if (fd.isCisBalKonCis()) {
            cislo = getCisloBalHelper().doplnKontrolniCislo(cislo, fd);
        }
        if (fd.getCisBalPostfix() != null) {
            cislo = cislo + fd.getCisBalPostfix();
        }
        // ok, vytvorim instanci a nastavim reference
        CisloBal cb = newVoInstance();
        // Defaults are applied first, so the number, carrier and document reference set below
        // override any default values for those fields.
        initNewVoDefaults(cb);
        cb.setCislo(cislo);
        cb.setFormaDopravy(fd);
        if (dokl instanceof DoklFak) {
            cb.setDoklFak((DoklFak) dokl);
        } else if (dokl instanceof DoklSklad) {
            cb.setDoklSklad((DoklSklad) dokl);
        } else if (dokl instanceof DoklObch) {
            cb.setDoklObch((DoklObch) dokl);
        } else {
            throw new IllegalArgumentException("Nepodporovana trida dokladu: " + dokl.getClass().getName());
        }

        return cb;
    }

    /**
     * Vytvori pro zadane doklady cisla balicu, ulozi je a prida je k dokladum.
     *
     * @throws WSBusinessException
     */
    public Map<Doklad, List<CisloBal>> vytvorCisla(List<Doklad> doklady) throws WSBusinessException {
        // Existing numbers are loaded before any change. The returned map is this same map,
        // updated in place for each numbered document.
        Map<Doklad, List<CisloBal>> existCis = findCislaProDoklady(doklady);
        List<CisloBal> newCisla = new ArrayList<CisloBal>();
        List<CisloBal> smazCisla = new ArrayList<CisloBal>();
        List<FormaDopravy> zmeneneFd = new ArrayList<FormaDopravy>();
        for (Doklad dokl : doklady) {
            // Documents with no carrier, or whose carrier does not number packages, keep their
            // existing numbers untouched, but the save phase below still marks them as numbered
            // and updates them.
            if (dokl.getFormaDopravy() == null || !dokl.getFormaDopravy().isCisBal()) {
                // v tomhle pripade dokladovy balik vlastne vubec neevidujeme
                continue;
            }
            // existujici cisla balicu s jinou formou dopravy nez ma doklad oznacim ke smazani
            List<CisloBal> cislaDok = existCis.get(dokl);
            for (CisloBal cisloBal : cislaDok) {
                // Numbers issued under a carrier other than the document's current one are queued
                // for deletion, so changing a document's carrier renumbers all its packages.
                if (!cisloBal.getFormaDopravy().equals(dokl.getFormaDopravy())) {
                    smazCisla.add(cisloBal);
                }
            }
            cislaDok.removeAll(smazCisla); // se zbylymi se pracuje dal
            // zkontroluji jestli aktualni seznam obsahuje tolik polozek kolik balicu ma zadany doklad
            int rozdil = dokl.getBalikPocet() - cislaDok.size();
            if (rozdil > 0) {
                // doklad ma vic balicu nez cisel balicu, vyrobim chybejici cisla
                for (int i = 0; i < rozdil; i++) {
                    // An exhausted range throws from here, before the transaction opens, so no
                    // create, delete or update runs for this batch.
                    CisloBal newCis = vytvorCislo(dokl.getFormaDopravy(), dokl);
                    if (newCis != null) {
                        cislaDok.add(newCis);
                        newCisla.add(newCis);
                        // The carrier is recorded so that its advanced counter gets saved; it is
                        // added once for every number created with it.
                        zmeneneFd.add(dokl.getFormaDopravy()); // potrebuji pro zmenu rady
                    }
                }
            } else if (rozdil < 0) {
                // doklad ma mene balicu nez cisel, prebyvajici cisla oznacim ke smazani
                List<CisloBal> odeber = new ArrayList<CisloBal>();
                // Keeps the first balikPocet numbers in query order and takes the rest. They are
                // collected first and removed after the loop so the indexes do not shift during
                // iteration.
                for (int i = dokl.getBalikPocet(); i < cislaDok.size(); i++) {
                    CisloBal cislo = cislaDok.get(i);
                    smazCisla.add(cislo);
                    odeber.add(cislo);
                }
                cislaDok.removeAll(odeber);
            }
        }
        // ... a ulozim to
        FormaDopravyBLImpl fdBL = (FormaDopravyBLImpl) getVoBL(UctoFormConstants.CIS_FORMA_DOPRAVY_ID);
        // beginTx tells whether this call opened the transaction. resultTx becomes true only after
        // every write succeeds, and finally passes both values to endTransaction, so a failing
        // write still ends the transaction.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // Writes happen in this order: new numbers, deletions, carrier counters, then the
            // documents.
            for (CisloBal newCis : newCisla) {
                create(newCis);
            }
            for (CisloBal smazCis : smazCisla) {
                delete(smazCis);
            }
            for (FormaDopravy fd : zmeneneFd) {
                fdBL.update(fd);
            }
            for (Doklad dokl : doklady) {
                // Each document is updated through the business layer resolved from its own form
                // id, because doklady may mix document classes.
                int doklFID = DokladBLImpl.getFormIdForVO(dokl);
                dokl.setBalikZacislovan(true);
                DokladBLImpl doklBL = (DokladBLImpl) getVoBL(doklFID);
                doklBL.update(dokl);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
        return existCis;
    }

    @Override
    public WSReportAdapter<CisloBal> createReportAdapter() {
        return new CisloBalReportAdapterImpl(this);
    }

    public CisloBalHelper getCisloBalHelper() {
        // The helper is created on first use and then reused, for example by vytvorCislo for check
        // digits.
        if (cisloBalHelper == null) {
            cisloBalHelper = new CisloBalHelper(this);
        }
        return cisloBalHelper;
    }

    @Override
    public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
        // doklSklad references get a fixed form id; all other properties use the inherited
        // mapping.
        if ("doklSklad".equals(fkPropName)) {
            return 7003;
        } else {
            return super.getFkPropertyFormId(fkPropName);
        }
    }
}
