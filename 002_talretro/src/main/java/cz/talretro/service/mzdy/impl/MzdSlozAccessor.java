/*
 * Controls which form fields of a payroll item (MzdSloz) are editable or visible. The defaults
 * lock the amount and time fields plus a set of fixed fields. When the record id changes, the
 * person, component, code and name fields open according to the business object. A change of the
 * component or of either change flag recomputes the remaining fields from the flags of the chosen
 * component.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdSlozAccessor extends UctoAccessor<MzdSloz> {

    private static final Logger LOG = LoggerFactory.getLogger(MzdSlozAccessor.class);

    public MzdSlozAccessor(UctoBLImpl<MzdSloz> mzdSlozUctoBL) {
        super(mzdSlozUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();

        setEditable(false, new String[]{"castkaHod", "hodiny", "zaklMzd", "procMzd", "castMzd", "pocetMes", "dnyPrac"});

        // Nothing in this accessor reopens these fields later, except pracPom, which the refresh
        // below sets from the component.
        setEditable(false, new String[]{"datumOd",
                "datumDo", "zakazka", "stalaMzdSloz",
                "doplatZdravK", "skupSlozkyK", "prumNaHodNem",
                "prumNaDenNem", "pracPom", "typSlozkyK",
                "cisRad", "pracovni"});
    }

    @Override
    public void propertyChangeId(MzdSloz mzdSloz) {
        super.propertyChangeId(mzdSloz);

        MzdSlozBLImpl mzdSlozBL = getMzdSlozBL();

        boolean editHlav = mzdSlozBL.isZmenaPrislusnostiEnabled(mzdSloz);
        setEditable(editHlav, new String[]{"osoba", "cisMzdSloz"});
        // Code and name need both the general permission and a non-V2 business object, while osoba
        // and cisMzdSloz need only the permission.
        setEditable(editHlav && !getVoBL().isV2(), new String[]{"kod", "nazev"});
    }

    public void propertyChangeZmenaCasu(MzdSloz mzdSloz) {
        refreshPristupnostPoli(mzdSloz);
    }

    public void propertyChangeZmenaCastMzd(MzdSloz mzdSloz) {
        refreshPristupnostPoli(mzdSloz);
    }

    public void propertyChangeCisMzdSloz(MzdSloz mzdSloz) {
        refreshPristupnostPoli(mzdSloz);
    }

    private void refreshPristupnostPoli(MzdSloz mzdSloz) {
        CisMzdSloz cisSloz = mzdSloz.getCisMzdSloz();
        // Without a chosen component, every field keeps whatever state it already had.
        if (cisSloz == null) {
            return;
        }

        MzdSlozBLImpl mzdSlozBL = getMzdSlozBL();
        boolean editHlav = mzdSlozBL.isZmenaPrislusnostiEnabled(mzdSloz);
        setEditable(editHlav && !cisSloz.isNaOsobu(), "pracPom");

        // This is true only for an input or copy component in either of the two absence groups
        // named here. A copy component in any other group hides datumDoklad.
        boolean bNemoc = (("typSlozky.vstup".equals(cisSloz.getTypSlozkyK())) ||
                ("typSlozky.kopie".equals(cisSloz.getTypSlozkyK()))) &&
                (("skupinaSlozky.nepritNemoc".equals(cisSloz.getSkupSlozkyK())) ||
                ("skupinaSlozky.nepritKaran".equals(cisSloz.getSkupSlozkyK())));
        setVisible(bNemoc, "datumDoklad");
        setEditable(cisSloz.isVsZmenaCastMzd(), new String[]{"zmenaCastMzd", "zmenaCasu"});
        setEditable(mzdSlozBL.isPocetMesEnabled(mzdSloz), "pocetMes");

        boolean zCast = mzdSlozBL.isZmenaCastMzdNeboJeVstup(mzdSloz);
        boolean zCasu = mzdSlozBL.isZmenaCasuNeboJeVstup(mzdSloz);

        // Each amount field opens only when its kind of change applies and the component allows
        // it. With only zCast true, hodiny and dnyPrac stay locked even if the component allows
        // them.
        if (zCast || zCasu) {
            setEditable(zCast && cisSloz.isVsCastNaHod(), "castkaHod");
            setEditable(zCasu && cisSloz.isVsHodiny(), "hodiny");
            setEditable(zCast && cisSloz.isVsZaklMzd(), "zaklMzd");
            setEditable(zCast && cisSloz.isVsProcMzd(), "procMzd");
            setEditable(zCast && cisSloz.isVsCastMzd(), "castMzd");
            setEditable(zCasu && cisSloz.isVsDnyPrac(), "dnyPrac");
        } else {
            setEditable(false, new String[]{"castkaHod", "hodiny", "zaklMzd", "procMzd", "castMzd", "dnyPrac"});
        }
    }

    /**
     * The accessor must be built with a MzdSlozBLImpl, because any other UctoBLImpl fails with
     * ClassCastException here.
     */
    private MzdSlozBLImpl getMzdSlozBL() {
        return (MzdSlozBLImpl) getVoBL();
    }
}
