/*
 * Keeps one fixed settings table for the `MajetekStavKDatu` view and returns it through `Cloner`'s
 * `deepClone` instead of exposing the field itself. The table is a four-level `Object` array
 * holding a single entry. That entry lists the value-object class, a boolean flag, an ascending
 * sort on `kod`, triples that name a property together with the referenced entity class, and the
 * property names of the view.
 */
package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.util.Cloner;
import cz.talretro.vo.maj.MajetekStavKDatu;
import cz.talretro.vo.maj.Sazba;
import cz.talretro.vo.maj.TypMaj;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

public final class MajetekBeanSettingsViews {

    /**
     * Groups in the one entry, in order: class, flag, an empty group, sort order, reference
     * triples, an empty group, property names. Code that reads this table by position depends on
     * this order.
     */
    private final static Object[][][][] VOS_SETTINGS = {
        // stavkdatu
        {{{MajetekStavKDatu.class}}, {{false}},
            {new Object[0]},
            {{WSOrder.asc("kod")}},
            {{"typMajetku", TypMaj.class, "typMajetku"},
             {"sazba", Sazba.class, "sazba"},
             {"stredisko", Stredisko.class, "stredisko"},
             {"primUcet", Ucet.class, "primUcet"},
             {"protiUcetZar", Ucet.class, "protiUcetZar"},
             {"odpUcet", Ucet.class, "odpUcet"},
             {"opravUcet", Ucet.class, "opravUcet"},
             {"zustVyrazUcet", Ucet.class, "zustVyrazUcet"}},
            new Object[0][],
            {{"cena", "cenaAktualni", "cenaAktualniDan", "cenaDanova", "danoveOdpisy", "danoveOdpisyObdobi", "datPuvZar", "datUdalVyr", "datZacDan", "datZacUcet", "datZar", "idMajetekStavKDatu", "kod", "nazev", "nazevA", "nazevB", "nazevC", "sazba", "stariPor", "typMajetku", "ucetniOdpisy", "ucetniOdpisyObdobi", "ucetniStejneJakoDanove", "zustatekDanovy", "zustatekUcetni", "stredisko", "predpisUcetOdp", "dobaOdpMesic", "primUcet", "protiUcetZar", "odpUcet", "opravUcet", "zustVyrazUcet", "datPoslDanOdpis", "datPoslUcetOdpis", "sumPoslDanOdpis", "sumPoslUcetOdpis", "zmenaCenyZkl", "zmenaCenyZklDan", "sumVyrazeni", "sumTechZhodnoceni", "sumZmenaVstupniCenyDan", "sumZmenaVstupniCenyUcet"}}
        }
    };

    /**
     * The private constructor stops the class from being instantiated, so only the static accessor
     * is used.
     */
    private MajetekBeanSettingsViews() {
    }

    public static Object[][][][] getVosSettings() {
        // The result of `deepClone` is handed out, not `VOS_SETTINGS`, so callers never get a
        // reference to the static field.
        return Cloner.instance().deepClone(VOS_SETTINGS);
    }

}
