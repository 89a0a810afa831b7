/*
 * Turns the differences found in an inventory into warehouse documents.
 * readPolozkyProGenerovaniRozdilovychDokladu refreshes card quantities and reads the items.
 * generujRozdiloveDoklady then builds at most one receipt and one issue document, adds an item for
 * each non-zero difference, validates it, and saves the document after each item. Saving runs with
 * database transaction variables set for price list entries that track batches or expiry.
 * getMnozMjRealDleVlny supplies the counted quantity of the latest wave the inventory state
 * allows.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.skl.InventuraDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSVoValidationException;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventuraAbstract;
import cz.talretro.vo.skl.PolInventuraView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InventuraHelper {

    public static final int LIMIT = 5000;
    
    /** Nazev transakcni promenne, podle ktere je i prazdna sarze brana jako hodnota.
     */
    public static final String SAR_PRAZDNO_JE_TAKY_HODNOTA_TX_VARIABLE = "sarPrazdnoJeTakyHodnotaTxName";

    /** Nazev transakcni promenne, podle ktere je i prazdna expirace brana jako hodnota.
     */
    public static final String EXP_PRAZDNO_JE_TAKY_HODNOTA_TX_VARIABLE = "expPrazdnoJeTakyHodnotaTxName";

    /**
     * Refreshes card quantities before reading, so the differences are computed against current
     * stock. It then reads the inventory's items through findPolozkyProGenerovaniOpravnehoDokladu
     * with both flags true.
     */
    public List<PolInventuraView> readPolozkyProGenerovaniRozdilovychDokladu(Inventura inventura, InventuraBLImpl inventuraBL) throws WSDaoException {
        // Nejprve se aktualizuji stavy na polozkach inventury.
        inventuraBL.aktualizujStavyNaPolozkach(inventura);
        // A docteme polozky rozdilu...
        InventuraDao dao = new InventuraDao(inventuraBL.getDao());
        List<PolInventuraView> seznam = dao.findPolozkyProGenerovaniOpravnehoDokladu(inventura.getId(), true, true);
        return seznam;
    }

    /**
     * Spocita mnozstvi dle aktualniho stavu vlny inventury
     */
    public static Double getMnozMjRealDleVlny(PolInventuraAbstract polInventura) {
        // Starts from the first-wave count. Each later wave overrides it when it has a value and
        // the state is not one of the earlier wave states. The inventory on the item must not be
        // null, because getStavK is called on it.
        Double mnozMjReal = polInventura.getMnozMjReal();
        final Inventura inventura = polInventura.getInventura();
        // Example: with state stavInventury.2vlna, wave 2 = 8 and wave 3 = 9, the wave 2 check
        // passes and the wave 3 check fails, so 8 is returned. With state 3vlna and only wave 2
        // set, wave 2 is returned.
        if (polInventura.getMnozMjRealVlna2() != null && !"stavInventury.1vlna".equals(inventura.getStavK())) {
            mnozMjReal = polInventura.getMnozMjRealVlna2();
        }
        if (polInventura.getMnozMjRealVlna3() != null && !"stavInventury.1vlna".equals(inventura.getStavK()) && !"stavInventury.2vlna".equals(inventura.getStavK())) {
            mnozMjReal = polInventura.getMnozMjRealVlna3();
        }
        if (polInventura.getMnozMjRealVlna4() != null && !"stavInventury.1vlna".equals(inventura.getStavK()) && !"stavInventury.2vlna".equals(inventura.getStavK()) && !"stavInventury.3vlna".equals(inventura.getStavK())) {
            mnozMjReal = polInventura.getMnozMjRealVlna4();
        }
        return mnozMjReal;
    }

    /**
     * Documents are created lazily: the first item with a negative difference creates the receipt,
     * and the first with a positive one creates the issue. Each is added to result when it is
     * created. A document's bsp comes from the item that created it, while every item sets its own
     * sklad.
     */
    public List<DoklSklad> generujRozdiloveDoklady(final Inventura inventura, final InventuraBLImpl inventuraBL, TypDokl typDokl, List<PolInventuraView> seznam) throws WSBusinessException {

        final DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) inventuraBL.getVoBL(UctoFormConstants.SKL_AKT_ID);
        final PolSkladBLImpl polSkladBL = (PolSkladBLImpl) inventuraBL.getVoBL(UctoFormConstants.SKL_POL_ID);
        List<DoklSklad> result = new ArrayList<DoklSklad>();

        DoklSklad doklSkladPrijem = null;
        DoklSklad doklSkladVydej = null;
        
        final WSGenericDao<Inventura, Integer> invDao = inventuraBL.getDao();

        for(PolInventuraView polInventura : seznam) {
            Calendar datZahaj = inventura.getDatZahaj();

            DoklSklad doklSklad = null;

            // Kolik bylo evidovano a kolik se preuctuje
            Double mnozMjReal = getMnozMjRealDleVlny(polInventura);
            double rozdil = 0;
            if (mnozMjReal != null){
                rozdil = polInventura.getMnozMjKarta() - mnozMjReal;
            }
            // This is an exact floating-point comparison, so only a difference of exactly zero is
            // skipped.
            if (rozdil == 0.) {
                // Rozdil je nulovy, polozka se preskoci.
                continue;
            }
            // Example: card 10 and count 12 give -2, so 2 units go on the receipt. Card 10 and
            // count 7 give 3, so 3 units go on the issue.
            if (rozdil <= 0) {
                // Prijem skladu
                if (doklSkladPrijem == null) {
                    doklSkladPrijem = vytvorDoklSklad(doklSkladBL, typDokl, polInventura.getSklad(), "typPohybu.prijem", datZahaj, inventura);
                    result.add(doklSkladPrijem);
                }
                doklSklad = doklSkladPrijem;
            } else {
                // Vydej skladu
                if (doklSkladVydej == null) {
                    doklSkladVydej = vytvorDoklSklad(doklSkladBL, typDokl, polInventura.getSklad(), "typPohybu.vydej", datZahaj, inventura);
                    result.add(doklSkladVydej);
                }
                doklSklad = doklSkladVydej;
            }

            // Fields are set and post-validated one at a time in this order, cenik then sklad.
            // Only after that do doplnSkladKartu and calcAllSumy run on the filled item.
            PolSklad polSklad = polSkladBL.newPolDoklInstance(doklSklad);
            // Inicializace defaultnich hodnot polozky skladu
            polSkladBL.initNewVoDefaults(polSklad);
            polSklad.setCenik(polInventura.getCenik());
            polSkladBL.postValidate("cenik", null, polInventura.getCenik(), polSklad);
            polSklad.setSklad(polInventura.getSklad());
            polSkladBL.postValidate("sklad", null, polInventura.getSklad(), polSklad);
            // Doplneni PS o data skladove karty
            polSkladBL.doplnSkladKartu(polSklad, false);
            // The document's movement type carries the direction, so the item quantity is the
            // positive size of the difference.
            double newMnozMj = Math.abs(rozdil);
            polSklad.setMnozMj(newMnozMj);
            polSkladBL.calcAllSumy(polSklad);

            final Cenik cenik = polInventura.getCenik();
            final boolean evidSarze = cenik.isEvidSarze();
            final boolean evidExpir = cenik.isEvidExpir();
            final boolean evidVyrCisl = cenik.isEvidVyrCis();
            // Batch and expiry are copied only when the item's price list entry tracks them.
            if (evidSarze) {
                polSklad.setSarze(polInventura.getSarze());
            }
            if (evidExpir) {
                polSklad.setExpirace(polInventura.getExpirace());
            }

            // Failures are rethrown as WSVoValidationException, keyed to the inventory item id and
            // class. A failure on mnozMj is reworded to say stock would go negative after the
            // inventory date.
            try {
                polSkladBL.validate(polSklad, false, false, false);
            } catch (WSValidationException ex) {
                String msg = ex.getLocalizedMessage();
                if ("mnozMj".equals(ex.getPropertyName())) {
                    msg = polSkladBL.getMessage("inventuraChybaNaSkladeNeniDostatekZbozi", "Vygenerování dokladu způsobí záporný stav skladu po datu inventury.");
                }
                String errMsg = polSkladBL.getMessage("inventuraChybaNaPolozce", "Na položce pro '%p' s [ID=%p] se vyskytla chyba:\n %p", polInventura.getCenik(), polInventura.getId(), msg);
                throw new WSVoValidationException(polInventura.getId(), polInventura.getClass().getSimpleName(), ex.getPropertyName(), errMsg);
            }
            // The item joins the document before saving, so each save carries every item collected
            // so far.
            doklSklad.getPolozkyDokladu().add(polSklad);

            final DoklSklad finalDoklSklad = doklSklad;
            
            // Each item saves its whole document in its own business task: create on the first
            // pass, update on later passes, chosen by isPersistent.
            doklSkladBL.doBusinessTask(() -> {
                if (finalDoklSklad != null) {
                    try {
                        // The variables are put on the database only for the flags this item's
                        // price list entry has. The finally block removes the same ones even when
                        // the save fails.
                        if (evidSarze) {
                            invDao.callStoredProcedure("putglotxvariable", new Object[]{SAR_PRAZDNO_JE_TAKY_HODNOTA_TX_VARIABLE, "true"});
                        }
                        if (evidExpir) {
                            invDao.callStoredProcedure("putglotxvariable", new Object[]{EXP_PRAZDNO_JE_TAKY_HODNOTA_TX_VARIABLE, "true"});
                        }
                        if (finalDoklSklad.isPersistent()) {
                            doklSkladBL.update(finalDoklSklad);
                        } else {
                            doklSkladBL.create(finalDoklSklad);
                        }
                    } finally {
                        if (evidSarze) {
                            invDao.callStoredProcedure("removeglotxvariable", new Object[]{SAR_PRAZDNO_JE_TAKY_HODNOTA_TX_VARIABLE});
                        }
                        if (evidExpir) {
                            invDao.callStoredProcedure("removeglotxvariable", new Object[]{EXP_PRAZDNO_JE_TAKY_HODNOTA_TX_VARIABLE});
                        }
                    }
                }
                return true;
            });

        }

        // Po vygenerovani dokladu se znovu aktualizuji stavy na polozkach.
        inventuraBL.aktualizujStavyNaPolozkach(inventura);

        return result;
    }

    /**
     * Builds an unsaved document header. typPohybuK, datVyst, typDokl and bsp are set and
     * post-validated in turn, then the header gets a description and the inventory link and goes
     * through full validation.
     */
    private DoklSklad vytvorDoklSklad(DoklSkladBLImpl doklSkladBL, TypDokl typDokl, Bsp sklad, String typPohybuK, Calendar datum, Inventura inventura) throws WSDaoException, WSValidationException {
        DoklSklad result = doklSkladBL.newVoInstance();
        doklSkladBL.initNewVoDefaults(result);
        result.setTypPohybuK(typPohybuK);
        doklSkladBL.postValidate("typPohybuK", null, typPohybuK, result);
        result.setDatVyst(datum);
        doklSkladBL.postValidate("datVyst", null, datum, result);
        if (typDokl == null) {
            // Prvni typ dokladu modulu skladu
            typDokl = (TypDokl) doklSkladBL.getVoBL(UctoFormConstants.SKL_TYP_ID).findFirstTO(WSFilters.eq("modul", "SKL"));
        }
        result.setTypDokl(typDokl);
        doklSkladBL.postValidate("typDokl", null, typDokl, result);
        result.setBsp(sklad);
        doklSkladBL.postValidate("bsp", null, sklad, result);
        // The description joins the display text of the movement type with the warehouse code.
        String popis = doklSkladBL.getLabelTitle("inventuraPopisRozdil", "Inventurní rozdíl - %p pro sklad %p", doklSkladBL.getDialText(typPohybuK), sklad.getKod());
        result.setPopis(popis);
        result.setInventura(inventura);
        // Plna validace
        doklSkladBL.validate(result);
        return result;
    }
}
