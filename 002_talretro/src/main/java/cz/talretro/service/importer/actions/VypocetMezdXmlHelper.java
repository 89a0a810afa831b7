/*
 * Reads payroll-action settings from XML elements for one Osoba given at construction. It either
 * cancels that person's calculation for a month at once, or checks inputs and the monthly licence
 * limit and returns a deferred Action. In both paths, year and month must be present or a
 * WSBusinessException is thrown. Messages use the importer's property titles when an importer
 * exists, else the raw keys.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;

import org.w3c.dom.Element;

public class VypocetMezdXmlHelper extends XmlActionsBase<Osoba> {

    /**
     * The person every action of this helper applies to; both constructors set it.
     */
    private Osoba osoba;

    public VypocetMezdXmlHelper(XmlImporter<Osoba> doklObchXmlImporter, Osoba osoba) {
        super(doklObchXmlImporter);
        this.osoba = osoba;
    }

    public VypocetMezdXmlHelper(WSValueObjectBLImpl<Osoba> voBl, boolean ignoreErrors, Osoba osoba) {
        super(voBl, ignoreErrors);
        this.osoba = osoba;
    }

    /**
     * Supplies the fixed person as the value object the inherited action handling works on.
     */
    protected WSValueObject voForAction() {
        return osoba;
    }

    /**
     * Zrušení výpočtu mezd za osobu.
     *
     * @param zrusVyp xml element s nastavením výpočtu
     * @throws cz.talretro.exportimport.WSPropertyImportException
     */
    public void zruseniVypoctuMezd(final Element zrusVyp) throws WSPropertyImportException, WSDaoException, WSBusinessException {
        final Integer rok = XmlReadValue.integerElem(zrusVyp, null, "rok");
        final Integer mesic = XmlReadValue.integerElem(zrusVyp, null, "mesic");
        final String uzivZmeny = XmlReadValue.stringElem(zrusVyp, null, "uzivatelskeZmeny");
        final boolean bUziv = "true".equals(uzivZmeny);
        final String smazNeprit = XmlReadValue.stringElem(zrusVyp, null, "nepritomnosti");
        final boolean bNeprit = "true".equals(smazNeprit);
        // Validation comes after all reads, so a malformed element fails in XmlReadValue before
        // this message is built.
        if ((rok == null) || (mesic == null)) {
            throw new WSBusinessException(voBl().getMessage("zruseniVyzadovanyProperty",
                "Při zrušení výpočtu mezd musí být zadán %p a %p.", new Object[]{
                optImporter().map(i -> i.getPropertyTitleOrKey("rok")).orElse("rok"),
                optImporter().map(i -> i.getPropertyTitleOrKey("mesic")).orElse("mesic")
                }));
        }

        // Cancelling is delegated to the payroll-component logic looked up by form id, with both
        // flags, and takes effect right away.
        final MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) voBl().getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

        mzdSlozBL.zrusVypocetMezd(osoba, rok, mesic, bUziv, bNeprit);
    }

    /**
     * Výpočet mezd za osobu.
     *
     * @param vypocet xml element s nastavením výpočtu
     * @throws cz.talretro.exportimport.WSPropertyImportException
     */
    public Action vypocetMezd(final Element vypocet) throws WSPropertyImportException, WSBusinessException {
        final Integer rok = XmlReadValue.integerElem(vypocet, null, "rok");
        final Integer mesic = XmlReadValue.integerElem(vypocet, null, "mesic");

        if ((rok == null) || (mesic == null)) {
            throw new WSBusinessException(voBl().getMessage("vypocetVyzadovanyProperty",
                "Při výpočtu mezd musí být zadán %p a %p.", new Object[]{
                optImporter().map(i -> i.getPropertyTitleOrKey("rok")).orElse("rok"),
                optImporter().map(i -> i.getPropertyTitleOrKey("mesic")).orElse("mesic")}));
        }
        AktualMzdyBLImpl aktMzdBL = (AktualMzdyBLImpl) voBl().getVoBL(MzdyFormConstants.PER_AKTUAL_MZDY_E_ID);

        final int maxOsob = aktMzdBL.getUctoProject().getMzdyMesicneCountLimit();
        // Any negative limit skips the check. With a limit of 10, a count of 10 refuses the
        // calculation and 9 allows it; a limit of 0 refuses whenever the count is zero or more.
        if (maxOsob > -1) {
            // The count is requested for the person's OsobaHlav id, not the Osoba id, for the
            // given month.
            final int spoctenych = aktMzdBL.readSpoctenychOsobMimoZadane(osoba.getOsobaHlav().getId(), rok, mesic);

            if (spoctenych >= maxOsob) {
                final String msg = aktMzdBL.getMessage("mzdyVypocetJedneLicenceNespocteno",
                        "Není možné spočítat mzdu z důvodu licenčního omezení na %p spočtených mezd měsíčně.",
                        new Object[]{maxOsob});
                throw new WSBusinessException(msg);
            }
        }
        // Nothing is calculated yet; the limit was checked now, and the work runs only when go()
        // is called.
        return new VypocetMezd(aktMzdBL, osoba.getId(), rok, mesic);
    }
    
    /**
     * Holds the logic, the person id, the year and the month, so the calculation can run later via
     * go(). The year and month are plain ints because both were checked for null before
     * construction.
     */
    public static final class VypocetMezd implements Action {
        
        private AktualMzdyBLImpl aktMzdBL;
        private int idOsoba;
        private int rok;
        private int mesic;

        public VypocetMezd(AktualMzdyBLImpl aktMzdBL, int idOsoba, int rok, int mesic) {
            this.aktMzdBL = aktMzdBL;
            this.idOsoba = idOsoba;
            this.rok = rok;
            this.mesic = mesic;
        }

        @Override
        public void go() throws WSBusinessException {
            aktMzdBL.vypoctiMzdu(idOsoba, rok, mesic);
        }
        
    }

}
