/*
 * Keeps the VyrobniCislo records linked to document items in step with edits to those items. Edits
 * do not write to the database at once: each item's VyrobniCislaCache collects pending work in its
 * temporary sets (create, delete, change, attach and detach, split into receipt and issue
 * direction). zpracujVyrobniCisla later applies those sets through the VyrobniCislo BL in a fixed
 * order and then clears the cache. Whether an item receives or issues numbers follows from the
 * module of polBL, the movement type and the sign of mnozMj. The "PoZmenach" getters merge stored
 * rows with the pending sets, so callers see the state the item will have once it is saved.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.storno.StornoCache;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Works with one PolDoklBLImpl. Its module drives every direction rule, and its
 * getVoBL(SKL_VYR_CIS_ID) supplies the BL that reads, creates, updates and deletes VyrobniCislo
 * rows.
 */
public class VyrobniCislaHelper<T extends PolDokl> {
    private static final Logger LOG = LoggerFactory.getLogger(VyrobniCislaHelper.class);

    /**
     * Set once in the constructor. It supplies the module, the VyrobniCislo BL, the document BL,
     * message lookup, and the helper instance used inside zmenitVyrobniCislaIfNeeded.
     */
    private PolDoklBLImpl polBL;

    public VyrobniCislaHelper(PolDoklBLImpl polDoklBL) {
        this.polBL = polDoklBL;
    }

    /**
     * Metoda nastavi spravny stav vyrobnich cisel, pokud se zmenil cenik v polozce.
     *
     * @param pol  polozka, ktera ma zapisana vyrobni cisla
     * @param newCenik nove nastaveny cenik v polozce. Je potreba pro polozky dokladu, kde je ma cenik nastaveny null.
     * @param sklad    sklad polozky
     *
     * @throws WSDaoException
     */
    public void refreshVyrobniCisla(T pol, Cenik newCenik, Bsp sklad)
        throws WSDaoException {
        // The public entry points zpracujVyrobniCisla return quietly when serial numbers are
        // unsupported, but this method throws instead.
        if (!this.polBL.isVyrobniCislaSupported()) {
            throw new UnsupportedOperationException("Unsupported method for modul '" + this.polBL.getModul() + "'");
        }
        // vyrobni cislo se jeste neprirazuje, pouze se nastavuje spravny cenik
        boolean bVydejVyrobniCisla = isVydejVyrobnichCisel(pol);
        // Every number currently on the item, in its active direction, is dropped when the item
        // issues numbers or the new ceník does not track them. With an issue item the issued set
        // (after pending changes) is taken, otherwise the received set.
        if (bVydejVyrobniCisla || newCenik == null || !newCenik.isEvidVyrCis()) {
            Set<VyrobniCislo> vc = this.getVyrobniCisla(pol, !bVydejVyrobniCisla);
            vc.size();

            // vyprazdnit nezapsanou cast
            if (bVydejVyrobniCisla) {
                // Each issued number, including ones only pending attachment, is queued for
                // detaching. The loop below then withdraws the pending attachments, so that a
                // number just picked is not written to the item after all.
                pol.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat().addAll(vc);
                // odebrat ty co jsou ve vydejPrivazit, tam se uz nemaji zapisovat
                for (VyrobniCislo vyrobniCislo : vc) {
                    if (pol.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat().contains(vyrobniCislo)) {
                        pol.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat().remove(vyrobniCislo);
                    }
                }
            }
            else {
                // On the receipt side, pending creations for these numbers are cancelled and the
                // numbers are queued for deletion.
                pol.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().removeAll(vc);
                pol.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().addAll(vc);
            }
            vc.clear();
            // Marks the item so that the pending cache work is carried into the save.
            pol.setDirty(true);
        }
        else if (this.isPrijemVyrobnichCisel(pol)) {
            Set<VyrobniCislo> prijataVC = getVyrobniCisla(pol, true);
            for (VyrobniCislo vCislo : prijataVC) {
                if (WSValidationUtil.equals(pol.getCenik(), vCislo.getCenik())
                    && WSValidationUtil.equals(pol.getSklad(), vCislo.getSklad())) {
                    continue;
                }
                // Pokud cenik nebo sklad nesouhlasi, vyrobni cislo se zmeni
                pol.getVyrobniCislaCache().getTmpVyrobniCislaPrijemZmenit().add(vCislo);
            }

            // The item is marked dirty whenever it has any received numbers, even if none of them
            // needed a change.
            if (!prijataVC.isEmpty()) {
                pol.setDirty(true);
            }

        }
        else if (!this.polBL.getModul().isObchod()) {
            throw new IllegalStateException("Nelze nastavit spravny stav vyrobnich cisel.");
        }
    }

    /**
     * A transfer document: SKL module, issue movement, and sklad movement vydejPrevod. The
     * DoklSklad cast is reached only after the SKL check has passed.
     */
    private boolean isPrevodka(Doklad persistentDoklad) {
        return this.polBL.getModul().isSkl()
            && "typPohybu.vydej".equals(persistentDoklad.getTypPohybuK())
            && "typPohybuSklad.vydejPrevod".equals(((DoklSklad) persistentDoklad).getTypPohybuSkladK());
    }

    /**
     * This method handles vyrobni cisla of whole doklad according to vyrobniCislaPrijata, vyrobniCislaVydana properties of PolDokl
     *
     * @param persistentDoklad to process
     *
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    public void zpracujVyrobniCisla(Doklad persistentDoklad)
        throws WSStaleStateException, WSDaoException {

        // Does nothing when the module does not support serial numbers, so callers may invoke it
        // unconditionally.
        if (!this.polBL.isVyrobniCislaSupported()) {
            return;
        }
        // Changes run first. They rely on getVyrobniCislaPrijataPoZmenach, which reads the pending
        // create and attach sets, so those sets must still be filled. Creation also follows here,
        // which means new numbers already carry the changed ceník and sklad when they are stored.
        this.zmenitVyrobniCislaIfNeeded(persistentDoklad);
        this.vytvoritVyrobniCislaIfNeeded(persistentDoklad);

        // Transfers swap detached numbers for attached ones pairwise and carry the swap into the
        // linked receipts. Other documents attach, then delete and detach.
        if (this.isPrevodka(persistentDoklad)) {
            this.vymenitVyrobniCislaIfNeeded((DoklSklad) persistentDoklad);
        } else {
            this.privazatVyrobniCislaIfNeeded(persistentDoklad);
            this.smazatVyrobniCislaIfNeeded(persistentDoklad);
        }
        // The apply steps mostly leave their sets filled. Clearing every item's cache here keeps a
        // second call from repeating the creates and updates.
        this.vyprazdniVyrobniCislaNaPolozkach(persistentDoklad);
    }

    /**
     * This method handles vyrobni cisla of one polozka according to vyrobniCislaPrijata, vyrobniCislaVydana properties of PolDokl
     *
     * @param polDokl to process
     *
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    public void zpracujVyrobniCisla(PolDokl polDokl)
        throws WSStaleStateException, WSDaoException {

        if (!this.polBL.isVyrobniCislaSupported()) {
            return;
        }
        // Per-item order differs from the document version: attachments run before creations, and
        // transfer swapping is never used.
        this.zmenitVyrobniCislaIfNeeded(polDokl);
        this.privazatVyrobniCislaIfNeeded(polDokl);
        this.vytvoritVyrobniCislaIfNeeded(polDokl);
        this.smazatVyrobniCislaIfNeeded(polDokl);
        this.vyprazdniVyrobniCislaNaPolozce(polDokl);
    }

    /**
     * Clears the cache of each item of the document, whether or not that item had pending work.
     */
    public void vyprazdniVyrobniCislaNaPolozkach(Doklad persistentObject) {
        for (PolDokl polDokl : persistentObject.getPolozkyDokladu()) {
            this.vyprazdniVyrobniCislaNaPolozce(polDokl);
        }
    }

    /**
     * Vymazani tmp dat na polozce po provedeni akci co s vyrobnimi cisly ve {@link #vytvoritVyrobniCislaIfNeeded(PolDokl)},
     * {@link #privazatVyrobniCislaIfNeeded(PolDokl)}, {@link #smazatVyrobniCislaIfNeeded(PolDokl)}, {@link #vymenitVyrobniCislaIfNeeded(PolSklad)}
     */
    public void vyprazdniVyrobniCislaNaPolozce(PolDokl polDokl) {
        // Empties all temporary sets of the item at once, including any that the apply steps did
        // not clear themselves.
        polDokl.getVyrobniCislaCache().clear();
    }

    /**
     * This method sets cenik and sklad of polozka to vyrobni cisla of all polozky of given doklad according to
     * tmpVyrobniCislaPrijemZmenit.
     *
     * @param persistentDoklad to process
     *
     * @throws WSDaoException
     */
    private void zmenitVyrobniCislaIfNeeded(Doklad persistentDoklad)
        throws WSDaoException {
        // Delegates per item. The per-item method returns early when an item has nothing queued
        // for change.
        Set<PolDokl> polozky = persistentDoklad.getPolozkyDokladu();

        for (PolDokl polDokl : polozky) {
            this.zmenitVyrobniCislaIfNeeded(polDokl);
        }
    }

    private void zmenitVyrobniCislaIfNeeded(PolDokl polDokl) throws WSDaoException {
        if (!this.polBL.isVyrobniCislaSupported()) {
            throw new UnsupportedOperationException("Unsupported method for modul '" + this.polBL.getModul() + "'");
        }
        Set<VyrobniCislo> vyrobniCislaPrijata = null;
        Set<VyrobniCislo> vyrobniCislaProZmenu = null;
        // Only PrijemZmenit is consulted here. A null or empty set means there is nothing to do.
        vyrobniCislaProZmenu = polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemZmenit();

        if (vyrobniCislaProZmenu == null || vyrobniCislaProZmenu.isEmpty()) {
            return;
        }

        VyrobniCisloBLImpl vcBl = (VyrobniCisloBLImpl) this.polBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        // The helper is fetched from polBL rather than using this instance, and is used only to
        // compute the received set after pending changes.
        VyrobniCislaHelper helper = this.polBL.getVyrobniCislaHelper();

        // The received set includes pending creations and attachments. That lets numbers that are
        // not yet stored be adjusted in memory before they are created.
        vyrobniCislaPrijata = helper.getVyrobniCislaPrijataPoZmenach(polDokl);
        for (VyrobniCislo vyrobniCislo : vyrobniCislaProZmenu) {
            // menit jen ta, ktera jsou na polozce po zmenach stale prijata
            if (vyrobniCislaPrijata.contains(vyrobniCislo)) {
                vyrobniCislo.setCenik(polDokl.getCenik());
                vyrobniCislo.setSklad(polDokl.getSklad());
                if (vyrobniCislo.isPersistent()) {
                    vcBl.update(vyrobniCislo);
                }
            }
        }
    }

    /**
     * This method creates new vyrobni cisla for all polozky of given doklad according to
     * tmpVyrobniCislaPrijemVytvorit.
     * <p/>
     * Before calling this method you must ensure, that persistentDoklad is exactly doklad in DB with all states
     * have been flushed ie. you must call session.flush().
     *
     * @param persistentDoklad to process
     *
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    private void vytvoritVyrobniCislaIfNeeded(Doklad persistentDoklad)
        throws WSStaleStateException, WSDaoException {
        // Delegates per item. Creation needs the item to be persistent, because each new number is
        // linked to it as its receipt item.
        Set<PolDokl> polozky = persistentDoklad.getPolozkyDokladu();

        for (PolDokl polDokl : polozky) {
            this.vytvoritVyrobniCislaIfNeeded(polDokl);
        }
    }

    private void vytvoritVyrobniCislaIfNeeded(PolDokl polDokl)
        throws WSStaleStateException, WSDaoException {

        if (!this.polBL.isVyrobniCislaSupported()) {
            throw new UnsupportedOperationException("Unsupported method for modul '" + this.polBL.getModul() + "'");
        }

        Set<VyrobniCislo> vyrobniCislaProVytvoreni = null;
        VyrobniCisloBLImpl vcBl = (VyrobniCisloBLImpl) this.polBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);

        // Each pending number is linked to the item through the receipt field matching the item's
        // concrete type and then created. For an item that is none of PolFak, PolInt or PolSklad
        // nothing is created.
        vyrobniCislaProVytvoreni = polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit();
        if (polDokl instanceof PolFak) {
            for (VyrobniCislo vyrobniCislo : vyrobniCislaProVytvoreni) {
                vyrobniCislo.setIdPolFakPrijem((PolFak) polDokl);
                vcBl.create(vyrobniCislo);
            }
        }
        else if (polDokl instanceof PolInt) {
            for (VyrobniCislo vyrobniCislo : vyrobniCislaProVytvoreni) {
                vyrobniCislo.setIdPolIntPrijem((PolInt) polDokl);
                vcBl.create(vyrobniCislo);
            }
        }
        else if (polDokl instanceof PolSklad) {
            for (VyrobniCislo vyrobniCislo : vyrobniCislaProVytvoreni) {
                vyrobniCislo.setIdPolSkladPrijem((PolSklad) polDokl);
                vcBl.create(vyrobniCislo);
            }
        }
    }

    /**
     * This method attaches vyrobni cisla to all polozky of given doklad according to
     * tmpVyrobniCislaVydejPrivazat and tmpVyrobniCislaPrijemPrivazat
     * <p/>
     * Before calling this method you must ensure, that persistentDoklad is exactly doklad in DB with all states
     * have been flushed ie. you must call session.flush().
     *
     * @param persistentDoklad to process
     *
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    private void privazatVyrobniCislaIfNeeded(Doklad persistentDoklad)
        throws WSStaleStateException, WSDaoException {

        // Delegates per item for both the issue and the receipt attachments.
        Set<PolDokl> polozky = persistentDoklad.getPolozkyDokladu();

        for (PolDokl polDokl : polozky) {
            this.privazatVyrobniCislaIfNeeded(polDokl);
        }
    }

    private void privazatVyrobniCislaIfNeeded(PolDokl polDokl)
        throws WSStaleStateException, WSDaoException {

        if (!this.polBL.isVyrobniCislaSupported()) {
            throw new UnsupportedOperationException("Unsupported method for modul '" + this.polBL.getModul() + "'");
        }

        Set<VyrobniCislo> vyrobniCislaProPrivazani = null;
        // Typed as the generic WSValueObjectBL because only update is needed here.
        WSValueObjectBL vyrobniCisloBL = this.polBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);

        // privazat vydana vyrobni cisla
        vyrobniCislaProPrivazani = polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat();

        // Sets the issue link that matches the item's type and stores the number. An item of
        // another type still triggers an update, with the number left unchanged.
        for (VyrobniCislo vyrobniCislo : vyrobniCislaProPrivazani) {
            if (polDokl instanceof PolFak) {
                vyrobniCislo.setIdPolFakVydej((PolFak) polDokl);
            }
            else if (polDokl instanceof PolInt) {
                vyrobniCislo.setIdPolIntVydej((PolInt) polDokl);
            }
            else if (polDokl instanceof PolSklad) {
                vyrobniCislo.setIdPolSkladVydej((PolSklad) polDokl);
            }
            vyrobniCisloBL.update(vyrobniCislo);
        }

        // privazat prijata vyrobni cisla
        vyrobniCislaProPrivazani = polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemPrivazat();

        // Same as above for receipt attachments, using the receipt link fields.
        for (VyrobniCislo vyrobniCislo : vyrobniCislaProPrivazani) {
            if (polDokl instanceof PolFak) {
                vyrobniCislo.setIdPolFakPrijem((PolFak) polDokl);
            }
            else if (polDokl instanceof PolInt) {
                vyrobniCislo.setIdPolIntPrijem((PolInt) polDokl);
            }
            else if (polDokl instanceof PolSklad) {
                vyrobniCislo.setIdPolSkladPrijem((PolSklad) polDokl);
            }
            vyrobniCisloBL.update(vyrobniCislo);
        }
    }

    /**
     * Detaches pending issued numbers from each item, clearing only the issue link that matches
     * the item's type. Returns true as soon as one update ran; for example, one item with two
     * numbers to detach gives true, and a document with no queued numbers gives false.
     */
    public boolean odvazatVydanaVyrobniCislaJenOdDokladu(Doklad doklad) throws WSDaoException {
        WSValueObjectBL vyrobniCisloBL = this.polBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        boolean odvazano = false;

        for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
            Set<VyrobniCislo> vyrobniCislaProOdvazani = polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat();

            for (VyrobniCislo vyrobniCislo : vyrobniCislaProOdvazani) {
                if (polDokl instanceof PolFak) {
                    vyrobniCislo.setIdPolFakVydej(null);
                }
                else if (polDokl instanceof PolInt) {
                    vyrobniCislo.setIdPolIntVydej(null);
                }
                else if (polDokl instanceof PolSklad) {
                    vyrobniCislo.setIdPolSkladVydej(null);
                }


                vyrobniCisloBL.update(vyrobniCislo);
                odvazano = true;
            }
            // Emptying the set here keeps smazatVyrobniCislaIfNeeded from detaching the same
            // numbers again later.
            vyrobniCislaProOdvazani.clear();
        }

        return odvazano;
    }

    /**
     * This method deletes vyrobni cisla according to tmpVyrobniCislaPrijemSmazat and detaches vyrobni cisla
     * according to tmpVyrobniCislaVydejOdvazat for all polozky of given doklad.
     * <p/>
     * Before calling this method you must ensure, that persistentDoklad is exactly doklad in DB with all states
     * have been flushed ie. you must call session.flush().
     *
     * @param persistentDoklad to process
     *
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    private void smazatVyrobniCislaIfNeeded(Doklad persistentDoklad)
        throws WSStaleStateException, WSDaoException {

        // Delegates per item. Both the deletions and the detachments happen in the per-item
        // method.
        Set<PolDokl> polozky = persistentDoklad.getPolozkyDokladu();
        for (PolDokl polDokl : polozky) {
            this.smazatVyrobniCislaIfNeeded(polDokl);
        }
    }

    private void smazatVyrobniCislaIfNeeded(PolDokl polDokl)
        throws WSStaleStateException, WSDaoException {
        if (!this.polBL.isVyrobniCislaSupported()) {
            throw new UnsupportedOperationException("Unsupported method for modul '" + this.polBL.getModul() + "'");
        }

        Set<VyrobniCislo> vyrobniCislaProSmazani = null;
        Set<VyrobniCislo> vyrobniCislaProOdvazani = null;
        WSValueObjectBL vyrobniCisloBL = this.polBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);

        // Both sets are read from the cache before either is processed. The null checks below
        // guard against a cache that returns null.
        vyrobniCislaProOdvazani = polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat();
        vyrobniCislaProSmazani = polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat();

        // smazat vyrobni cisla
        if (vyrobniCislaProSmazani != null) {
            for (VyrobniCislo vyrobniCislo : vyrobniCislaProSmazani) {
                // Deletes each received number queued for deletion, then empties the set. The
                // detach set is left for vyprazdniVyrobniCislaNaPolozce to clear.
                vyrobniCisloBL.delete(vyrobniCislo);
            }
            vyrobniCislaProSmazani.clear();
        }

        // odvazat vyrobni cisla
        if (vyrobniCislaProOdvazani != null) {
            for (VyrobniCislo vyrobniCislo : vyrobniCislaProOdvazani) {
                // Unlike odvazatVydanaVyrobniCislaJenOdDokladu, all three issue links are cleared
                // whatever the item type.
                vyrobniCislo.setIdPolSkladVydej(null);
                vyrobniCislo.setIdPolFakVydej(null);
                vyrobniCislo.setIdPolIntVydej(null);
                vyrobniCisloBL.update(vyrobniCislo);
            }
        }
    }

    private void vymenitVyrobniCislaIfNeeded(DoklSklad persistentDoklad) throws WSDaoException {
        // Only the sklad items of the transfer are processed. Each one either swaps its numbers
        // pairwise or falls back to plain attach and detach.
        Set<PolSklad> polozky = persistentDoklad.getSkladovePolozky();
        for (PolSklad polSklad : polozky) {
            this.vymenitVyrobniCislaIfNeeded(polSklad);
        }
    }

    /**
     * Metoda v prevodkach vymeni odvazana VC za privazana a zmenu promitne do navaznych prijmovych polozek
     *
     * @param polSklad - Skladova polozka
     *
     * @throws WSDaoException
     */
    private void vymenitVyrobniCislaIfNeeded(PolSklad polSklad) throws WSDaoException {
        VyrobniCisloBLImpl vcBL = (VyrobniCisloBLImpl) this.polBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);

        List<VyrobniCislo> vyrobniCislaPrivazat = new ArrayList<VyrobniCislo>(polSklad
            .getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat());
        List<VyrobniCislo> vyrobniCislaOdvazat = new ArrayList<VyrobniCislo>(polSklad
            .getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat());

        // pokud se pocty odvazanych a privazanych cisel lisi, zpracuje se bezne privazani a odvazani
        if (vyrobniCislaOdvazat.size() != vyrobniCislaPrivazat.size()) {
            this.privazatVyrobniCislaIfNeeded(polSklad);
            this.smazatVyrobniCislaIfNeeded(polSklad);
            return;
        }

        //otevirani VC na prijmu
        VazbaDoklBLImpl vazbaBL = this.polBL.getDokladBL().getVazbyDoklBL();
        // Pairs detached and attached numbers by position. Each list was copied from its cache
        // set, so the pairing follows that set's iteration order.
        for (int i = 0; i < vyrobniCislaOdvazat.size(); i++) {
            VyrobniCislo odvazane = vyrobniCislaOdvazat.get(i);
            VyrobniCislo privazane = vyrobniCislaPrivazat.get(i);

            // The issue item of the detached number is kept before it is cleared. The attached
            // number takes over that issue item, and the chain walk below starts from it.
            PolSklad odvazanePolSkladVydej = odvazane.getIdPolSkladVydej();

            odvazane.setIdPolSkladVydej(null);
            privazane.setIdPolSkladVydej(odvazanePolSkladVydej);
            vcBL.update(privazane);
            vcBL.update(odvazane);

            // Follows the transfer chain. Transfer links from the current issue item lead to
            // receipt items, where the matching number takes the attached number's
            // vyrobniCisloHlav, ceník and kód. The walk continues from that number's own issue
            // item until no link is found.
            VyrobniCislo vcWhile = odvazane;
            while (vcWhile != null) {
                //hledam navazny dokument
                List<VazbaDokl> vazby = null;
                if (odvazanePolSkladVydej != null) {
                    // When the current number has no issue item, vazby stays null and the else
                    // branch ends the walk.
                    vazby = vazbaBL.findVazbyPolozkaPrevodSkl(odvazanePolSkladVydej);
                }
                if (vazby != null && !vazby.isEmpty()) {
                    System.out.println("vazby.sise() = " + vazby.size());
                    for (VazbaDokl vazbaDokl : vazby) {
                        //filtr podle hlavniho cisla  a id navazne polozky
                        WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("vyrobniCisloHlav", odvazane.getVyrobniCisloHlav()),
                            WSFilters.eq("idPolSkladPrijem", vazbaDokl.getIdTabB()));
                        List<VyrobniCislo> vyrobniCisla = vcBL.readTO(filter);
                        // Each linked receipt item must hold exactly one matching number. Zero or
                        // several abort the swap with a runtime business exception.
                        if (vyrobniCisla.size() != 1) {
                            throw new WSBusinessRTException("na polsklad s id " + vazbaDokl.getIdTabB()
                                + " je navazan spatny pocet vc "
                                + vyrobniCisla.size());
                        }

                        for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
                            vyrobniCislo.setVyrobniCisloHlav(privazane.getVyrobniCisloHlav());
                            vyrobniCislo.setCenik(privazane.getCenik());
                            vyrobniCislo.setKod(privazane.getKod());
                            vcBL.update(vyrobniCislo);
                            vcWhile = vyrobniCislo;
                            odvazanePolSkladVydej = vcWhile.getIdPolSkladVydej();
                        }
                    }
                }
                else {
                    vcWhile = null;
                }
            }
        }
    }

    /**
     * Uses the item's document movement type and the item's own quantity.
     */
    public boolean isVydejVyrobnichCisel(T pol) {
        return isVydejVyrobnichCisel0(pol.getDoklad(), pol.getMnozMj());
    }

    /**
     * Passing 0 makes the quantity count as non-negative, so the answer depends only on module and
     * document movement type.
     */
    public boolean isVydejVyrobnichCiselPodleDruhuDokladu(Doklad doklad) {
        return isVydejVyrobnichCisel0(doklad, 0);
    }

    /**
     * Issue holds for FAP with negative quantity and FAV with non-negative quantity. It also holds
     * for SKL issue with non-negative or receipt with negative quantity, and for POK issue with
     * negative or receipt with non-negative quantity. Example: a FAV item with mnozMj -2 gives
     * false. Modules outside these four always give false.
     */
    private boolean isVydejVyrobnichCisel0(Doklad dokl, double mnozMj) {
        Modul modul = this.polBL.getModul();
        boolean isVydej = "typPohybu.vydej".equals(dokl.getTypPohybuK());
        boolean isPrijem = "typPohybu.prijem".equals(dokl.getTypPohybuK());
        boolean isMnozMjKladny = mnozMj >= 0;
        return modul.isFap() && !isMnozMjKladny ||
            modul.isFav() && isMnozMjKladny || modul.isSkl() && isVydej && isMnozMjKladny ||
            modul.isSkl() && isPrijem && !isMnozMjKladny ||
            modul.isPok() && isVydej && !isMnozMjKladny ||
            modul.isPok() && isPrijem && isMnozMjKladny;
    }

    /**
     * Mirrors the issue rule with the quantity sign reversed, but reads typPohybuK from the item
     * rather than from its document. Example: FAP with mnozMj 3 gives true. For SKL or POK with a
     * movement type that is neither receipt nor issue, both rules give false.
     */
    public boolean isPrijemVyrobnichCisel(T pol) {
        Modul modul = this.polBL.getModul();
        boolean isPrijem = "typPohybu.prijem".equals(pol.getTypPohybuK());
        boolean isVydej = "typPohybu.vydej".equals(pol.getTypPohybuK());
        boolean isMnozMjKladny = pol.getMnozMj() >= 0;
        boolean bVratka = false;

        if (pol instanceof PolSklad) {
            String typPohybuSkladK = ((PolSklad) pol).getDoklSklad().getTypPohybuSkladK();
            bVratka = "typPohybuSklad.prijemVratka".equals(typPohybuSkladK);
        }

        return modul.isFap() && isMnozMjKladny ||
            modul.isFav() && !isMnozMjKladny ||
            modul.isSkl() && isPrijem && isMnozMjKladny ||
            modul.isSkl() && isVydej && !isMnozMjKladny ||
            modul.isPok() && isVydej && isMnozMjKladny ||
            modul.isPok() && isPrijem && !isMnozMjKladny;
    }

    /**
     * True for a dobropis document, for a sklad item whose document is prijemVratka, or for
     * negative quantity in FAP, FAV or POK. A negative quantity alone does not count in SKL.
     */
    public boolean isDobropisOrVratka(T pol) {
        boolean isDobropis = pol.getDoklad().getTypDokl() != null &&
            "typDokladu.dobropis".equals(pol.getDoklad().getTypDokl().getTypDoklK());
        boolean isVratka = false;

        if (pol instanceof PolSklad) {
            String typPohybuSkladK = ((PolSklad) pol).getDoklSklad().getTypPohybuSkladK();
            isVratka = "typPohybuSklad.prijemVratka".equals(typPohybuSkladK);
        }

        Modul modul = this.polBL.getModul();
        boolean bZaporneMnozstvi = (modul.isFap() || modul.isFav() || modul.isPok())
            && pol.getMnozMj() < 0;

        return isDobropis || isVratka || bZaporneMnozstvi;
    }

    /**
     * true selects received numbers and false selects issued numbers. Both results include pending
     * changes.
     */
    public Set<VyrobniCislo> getVyrobniCisla(T pol, boolean prijata) throws WSDaoException {
        if (prijata) {
            return getVyrobniCislaPrijataPoZmenach(pol);
        }
        else {
            return getVyrobniCislaVydanaPoZmenach(pol);
        }
    }

    /**
     * PolFak, PolSklad and PolInt all use the same property names. Any other item type gives null.
     */
    public String getVyrobniCislaProperty(T pol, boolean prijata) {
        if (pol instanceof PolFak) {
            return prijata ? "vyrobniCislaPrijata" : "vyrobniCislaVydana";
        }
        else if (pol instanceof PolSklad) {
            return prijata ? "vyrobniCislaPrijata" : "vyrobniCislaVydana";
        }
        else if (pol instanceof PolInt) {
            return prijata ? "vyrobniCislaPrijata" : "vyrobniCislaVydana";
        }
        return null;
    }

    /**
     * Picks the set used for the purchase unit price. FAV uses issued numbers and FAP received
     * ones, with the direction reversed on a dobropis. POK receipts use issued numbers, obchod
     * gets a new empty set, and any other case throws.
     */
    public Set<VyrobniCislo> getVyrobniCislaForKalkulaciCenyMjNakup(T polozka) throws WSDaoException {
        Set<VyrobniCislo> vyrobniCisla = null;
        Modul modul = this.polBL.getModul();
        String typPohybuK = polozka.getTypPohybuK();
        String typDoklK = null;

        if (modul.isFav()) {
            if (polozka.getDoklad().getTypDokl() != null)
                typDoklK = polozka.getDoklad().getTypDokl().getTypDoklK();
            // u dobropisu se berou vyrobni cisla opacneho smeru
            if ("typDokladu.dobropis".equals(typDoklK)) {
                vyrobniCisla = getVyrobniCislaPrijataPoZmenach(polozka);
            }
            else {
                vyrobniCisla = this.getVyrobniCislaVydanaPoZmenach(polozka);
            }
        }
        else if (modul.isFap()) {
            if (polozka.getDoklad().getTypDokl() != null)
                typDoklK = polozka.getDoklad().getTypDokl().getTypDoklK();
            // u dobropisu se berou vyrobni cisla opacneho smeru
            if ("typDokladu.dobropis".equals(typDoklK)) {
                vyrobniCisla = getVyrobniCislaVydanaPoZmenach(polozka);
            }
            else {
                vyrobniCisla = getVyrobniCislaPrijataPoZmenach(polozka);
            }
        }
        else if (modul.isPok() && "typPohybu.prijem".equals(typPohybuK)) {
            vyrobniCisla = this.getVyrobniCislaVydanaPoZmenach(polozka);
        }
        else if (modul.isObchod()) {
            return new HashSet<VyrobniCislo>();
        }
        else {
            throw new UnsupportedOperationException();
        }
        return vyrobniCisla;
    }

    /**
     * Vraci mnozinu vyrobnich cisel prijatych na dane polozce s aplikovanymi zmenami
     * (tmpVyrobniCislaPrijemVytvorit, tmpVyrobniCislaPrijemSmazat, tmpVyrobniCislaPrijemPrivazat)
     */
    public Set<VyrobniCislo> getVyrobniCislaPrijataPoZmenach(PolDokl polDokl) throws WSDaoException {
        // Deletions are removed before additions, so a number that is both queued for deletion and
        // queued for creation or attachment stays in the result.
        Set<VyrobniCislo> result = getVyrobniCislaPrijataBezeZmen(polDokl);
        result.removeAll(polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat());
        result.addAll(polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit());
        result.addAll(polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemPrivazat());

        return result;
    }

    /**
     * A non-persistent item returns an empty set without a query. The LinkedHashSet keeps the
     * order in which the rows were read.
     */
    public Set<VyrobniCislo> getVyrobniCislaPrijataBezeZmen(PolDokl polDokl) throws WSDaoException {
        Set<VyrobniCislo> result = new LinkedHashSet<VyrobniCislo>();
        if (polDokl.isPersistent()) {
            VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) this.polBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
            WSFilters.WSFilter filter;
            if (polDokl instanceof PolFak) {
                filter = WSFilters.eq("idPolFakPrijem", polDokl);
            }
            else if (polDokl instanceof PolInt) {
                filter = WSFilters.eq("idPolIntPrijem", polDokl);
            }
            else if (polDokl instanceof PolSklad) {
                filter = WSFilters.eq("idPolSkladPrijem", polDokl);
            }
            else {
                // Thrown for a persistent item whose type has no receipt link field.
                throw new WSBusinessRTException("Pro dany modul " + polDokl.getModul() + " nejde evidovat vyrobni cisla.");
            }
            result.addAll(vyrobniCisloBL.readTO(filter));
        }
        return result;
    }

    /**
     * Vraci mnozinu vyrobnich cisel vydanych na dane polozce s aplikovanymi zmenami
     * (tmpVyrobniCislaVydejOdvazat, tmpVyrobniCislaVydejPrivazat)
     */
    public Set<VyrobniCislo> getVyrobniCislaVydanaPoZmenach(PolDokl polDokl) throws WSDaoException {
        // Unlike the receipt path, the pending sets are applied even for a non-persistent item.
        // Detachments are removed before attachments are added, so a number in both sets stays.
        Set<VyrobniCislo> result = new LinkedHashSet<VyrobniCislo>();

        if (polDokl.isPersistent()) {
            VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) this.polBL
                .getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
            WSFilters.WSFilter filter = null;
            if (polDokl instanceof PolFak) {
                filter = WSFilters.eq("idPolFakVydej", polDokl);
            }
            else if (polDokl instanceof PolInt) {
                filter = WSFilters.eq("idPolIntVydej", polDokl);
            }
            else if (polDokl instanceof PolSklad) {
                filter = WSFilters.eq("idPolSkladVydej", polDokl);
            }
            else {
                throw new WSBusinessRTException("Pro dany modul " + polDokl.getModul() + " nejde evidovat vyrobni cisla.");
            }
            result.addAll(vyrobniCisloBL.readTO(filter));
        }

        result.removeAll(polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat());
        result.addAll(polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat());

        return result;
    }

    /**
     * A number counts as issued only when some issue link points to an item that is not storno.
     * Links to storno items are ignored.
     */
    public boolean isVyrobniCisloVydane(VyrobniCislo vc) {
        PolFak polFakVydej = vc.getIdPolFakVydej();
        if (polFakVydej != null && !polFakVydej.isStorno()) {
            return true;
        }

        PolInt polIntVydej = vc.getIdPolIntVydej();
        if (polIntVydej != null && !polIntVydej.isStorno()) {
            return true;
        }

        PolSklad polSkladVydej = vc.getIdPolSkladVydej();
        if (polSkladVydej != null && !polSkladVydej.isStorno()) {
            return true;
        }

        return false;
    }

    /**
     * Metoda vlozi vyrobni cisla storno polozky do mnoziny tmpVyrobniCislaVydejOdvazat nebo tmpVyrobniCislaPrijemSmazat
     * v zavislosti na tom ,jestli se jedna o prijem nebo vydej vyrobnich cisel.
     *
     * @param polDokl stornovana polozka
     * @param stornoVyrobnichCisel vyrobni cisla ke stornu
     * @param stornoCache cache storna
     */
    public void stornujVyrobniCislaNaPolozce(T polDokl,
                                             Set<VyrobniCislo> stornoVyrobnichCisel,
                                             StornoCache stornoCache) {
        // For receipts, the storno cache keeps a number from being queued for deletion on more
        // than one item. Only the first item that reaches it adds it. Issued numbers are all
        // queued for detaching, with no such check.
        if (isPrijemVyrobnichCisel(polDokl)) {
            for (VyrobniCislo vyrobniCislo : stornoVyrobnichCisel) {
                if (!stornoCache.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().contains(vyrobniCislo)) {
                    polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().add(vyrobniCislo);
                    stornoCache.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().add(vyrobniCislo);
                }
            }
        }
        else if (isVydejVyrobnichCisel(polDokl)) {
            polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat().addAll(stornoVyrobnichCisel);
        }
        else {
            throw new WSBusinessRTException("Pro dany modul " + polDokl.getModul() + " nejde evidovat vyrobni cisla.");
        }
    }

    /**
     * Collects the numbers to be undone for a storno. A receipt item whose numbers were already
     * issued elsewhere cannot be cancelled automatically.
     */
    public Set<VyrobniCislo> prepareStornoVyrobnichCisel(T polDokl) throws StornoSuppressedException, WSDaoException {
        Set<VyrobniCislo> stornoVyrobnichCisel = null;
        List<VyrobniCislo> vydanaVyrobniCisla = new ArrayList<VyrobniCislo>();

        if (isPrijemVyrobnichCisel(polDokl)) {
            stornoVyrobnichCisel = getVyrobniCislaPrijataPoZmenach(polDokl);
            //zjistim jestli neexistuji vydana vyrobni cisla, pokud ano, tak nejde doklad stornovat automaticky
            for (VyrobniCislo vyrobniCislo : stornoVyrobnichCisel) {
                if (isVyrobniCisloVydane(vyrobniCislo)) {
                    vydanaVyrobniCisla.add(vyrobniCislo);
                }
            }
            if (vydanaVyrobniCisla != null && !vydanaVyrobniCisla.isEmpty()) {
                // The message key is looked up with a fallback text, and the item's cisRad is
                // passed as the single argument for the %p placeholder.
                String msg = this.polBL.getMessage("stornoPolDoklNekteraVyrobniCislaJsouVydana",
                    "Některá výrobní čísla z položky č. %p už jsou již vydána.", new Object[]{polDokl.getCisRad()});
                throw new StornoSuppressedException(msg);
            }
        }
        else if (isVydejVyrobnichCisel(polDokl)) {
            stornoVyrobnichCisel = getVyrobniCislaVydanaPoZmenach(polDokl);
        }
        else {
            // Neither direction applies. The exception carries module, movement type, quantity and
            // document type (plus the sklad movement type for sklad items) to help trace the case.
            String debugInfo = "Pro dany modul " + polDokl.getModul() + " nejde evidovat vyrobni cisla.\n";
            debugInfo += "typPohybu = " + polDokl.getTypPohybuK() + "\n";
            debugInfo += "mnozMj = " + polDokl.getMnozMj() + "\n";
            debugInfo += "typDoklK = " + (polDokl.getDoklad().getTypDokl() != null ? polDokl.getDoklad().getTypDokl().getTypDoklK() : "") + "\n";
            if (polDokl instanceof PolSklad) {
                debugInfo += "typPohybuSklad = " + ((PolSklad) polDokl).getDoklSklad().getTypPohybuSkladK() + "\n";
            }
            throw new WSBusinessRTException(debugInfo);
        }

        return stornoVyrobnichCisel;
    }

    /**
     * For each item, picks the first unused entry with equal ceník and sklad and exactly equal
     * mnozMj, then removes it so it is used at most once. Two matching items and two entries each
     * get a different entry. Items without a match are left untouched.
     */
    public void doplnVyrobniCislaSady(List<? extends PolDokl> pols, Map<Sada, ParovaniInfo.CenikCisla> cislaIn) {
        List<ParovaniInfo.CenikCisla> cislas = new ArrayList<ParovaniInfo.CenikCisla>(cislaIn.values());

        for (PolDokl pol : pols) {
            ParovaniInfo.CenikCisla zvolena = null;
            for (ParovaniInfo.CenikCisla cisla : cislas) {
                if (cisla.getCenik().equals(pol.getCenik()) &&
                    cisla.getSklad().equals(pol.getSklad()) &&
                    cisla.getMnozMj() == pol.getMnozMj()) {
                    zvolena = cisla;
                    break;
                }
            }
            if (zvolena != null) {
                cislas.remove(zvolena);
                Set<VyrobniCislo> vyrCis = zvolena.getVyrobniCisla();
                if (zvolena.isPrijemVyrCis()) {
                    // The matched set replaces the cache set rather than being added to it.
                    // Receipt entries become numbers to create, and issue entries become numbers
                    // to attach.
                    pol.getVyrobniCislaCache().setTmpVyrobniCislaPrijemVytvorit(vyrCis);
                }
                else {
                    pol.getVyrobniCislaCache().setTmpVyrobniCislaVydejPrivazat(vyrCis);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void aktualizujVyrobniCisla(PolDoklBLImpl polDoklBL, PolDokl polDokl, Set<VyrobniCislo> novaVyrobniCisla) throws WSDaoException, WSValidationException {
        // The quantity is captured before any change. Its sign decides the sign of the new
        // quantity, and it forms the old state passed to postValMnozMj.
        double mnozMjPredZmenou = polDokl.getMnozMj();
        // Every currently issued number, including ones only pending, is queued for detaching and
        // withdrawn from pending attachment.
        for (Object object : getVyrobniCislaVydanaPoZmenach(polDokl)) {
            VyrobniCislo cislo = (VyrobniCislo) object;

            if (polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat().contains(cislo)) {
                polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat().remove(cislo);
            }
            polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat().add(cislo);
        }

        polDokl.setDirty(true);

        // nastavit nova vyrobni cisla
        for (VyrobniCislo vyrobniCislo : novaVyrobniCisla) {
            polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat().add(vyrobniCislo);

            if (polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat().contains(vyrobniCislo)) {
                polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat().remove(vyrobniCislo);
            }
        }

        // nastavit mnozMj podle poctu vyrobnich cisel
        boolean bVratka = false;
        // Only sklad items whose document has typPohybuSkladK prijemVydejVratka count as a return
        // here.
        if (polDokl instanceof PolSklad) {
            String typPohybuSkladK = ((PolSklad) polDokl).getDoklSklad().getTypPohybuSkladK();
            bVratka = "typPohybuSklad.prijemVydejVratka".equals(typPohybuSkladK);
        }

        // The quantity becomes the number count, negated for a katalog or obecny item on a
        // dobropis, for such a return, or when the old quantity was negative. Example: old -2 with
        // 3 new numbers gives -3.
        double mnozMj = novaVyrobniCisla.size();

        if (((polDoklBL.getDokladBL().isDobropis(polDokl.getDoklad()) &&
            ("typPolozky.katalog".equals(polDokl.getTypPolozkyK()) || "typPolozky.obecny".equals(polDokl.getTypPolozkyK())))
            || bVratka) || mnozMjPredZmenou < 0) {
            mnozMj = -1 * mnozMj;
        }

        polDokl.setMnozMj(mnozMj);

        // The old and new quantity states let postValMnozMj run its follow-up handling for the
        // mnozMj change.
        WSPropertyState oldPropState = WSPropertyState.createPropertyState("mnozMj", mnozMjPredZmenou);
        WSPropertyState newPropState = WSPropertyState.createPropertyState("mnozMj", mnozMj);

        polDoklBL.postValMnozMj(polDokl, oldPropState, newPropState);
    }

    @SuppressWarnings("deprecation")
    public void vydejVyrobniCislo(PolDoklBLImpl polDoklBL, PolDokl polDokl, VyrobniCislo vyrobniCislo) throws WSDaoException, WSValidationException {
        // Adds one number to the issued set after changes and rebuilds the item from it. With 2
        // issued, the quantity becomes 3, or -3 under the negation rules.
        Set<VyrobniCislo> vyrobniCisla = this.getVyrobniCislaVydanaPoZmenach(polDokl);
        vyrobniCisla.add(vyrobniCislo);
        this.aktualizujVyrobniCisla(polDoklBL, polDokl, vyrobniCisla);
    }

    /**
     * Returns the kód of each number upper-cased, in input order, with duplicates kept. A null or
     * empty input gives a new empty list.
     */
    public static Collection<String> prevedNaKody(Collection<VyrobniCislo> vyrobniCisla) {
        Collection<String> kody = new ArrayList<String>();
        if (vyrobniCisla == null || vyrobniCisla.isEmpty()) {
            return kody;
        }
        for (VyrobniCislo vc : vyrobniCisla) {
            kody.add(StringUtils.upperCase(vc.getKod()));
        }
        return kody;
    }
}
