/*
 * Sets which fields of the document-type form are enabled, editable and visible. initDefaults sets
 * the starting state from the module, from the active properties reported by TypDoklBLImpl, from
 * the user's feature privilege and from project mail-template support. The propertyChange handlers
 * then recompute only the fields that depend on the value that changed in the edited TypDokl. All
 * of them reach the module and business logic through the BL given to the constructor, which is
 * cast to TypDoklBLImpl.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.TypDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypDoklAccessor extends UctoAccessor<TypDokl> {
    private static final Logger LOG = LoggerFactory.getLogger(TypDoklAccessor.class);

    /**
     * The BL must really be a TypDoklBLImpl, because getTypDoklBL and refreshUcetniComponent cast
     * it; any other UctoBLImpl fails with ClassCastException on first use.
     */
    public TypDoklAccessor(UctoBLImpl<TypDokl> tdBL) {
        super(tdBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();

        //Nemele by se nikdy zobrazovat jako editovatelne
        setEditable(false, "prodejka");

        // Read once here and reused for the plain module checks below.
        Modul modul = getModul();

        // rady prijmu a vydeje podle modulu
        setEnabled(isPrijemSupported(), "radaPrijem");
        setEnabled(isVydejSupported(), "radaVydej");

        setEnabled(modul.isPok(), "nekatalPolDoAnalyzy");

        // Both flags follow the same active-property answer, so an inactive typDoklK is neither
        // enabled nor editable.
        boolean typDoklActive = getTypDoklBL().isActiveProperty("typDoklK");
        setEnabled(typDoklActive, "typDoklK");
        setEditable(typDoklActive, "typDoklK");

        // oznacit komponenty jako aktivni podle skupiny a modulu
        setEnabled(getTypDoklBL().isActiveProperty("bspBan"), "bspBan");
        setEnabled(getTypDoklBL().isActiveProperty("splatDny"), "splatDny");
        setEnabled(getTypDoklBL().isActiveProperty("konSym"), "konSym");
        // This only enables slevaDokl; whether it can be edited is decided separately by the
        // privilege check below.
        setEnabled(getTypDoklBL().isActiveProperty("slevaDokl"), "slevaDokl");

        // oznacit zaokrouhlovaci komponenty jako aktivni podle modulu
        setEnabled(modul.isZaokrouhleniSupported(), "zaokrJakDphK", "zaokrNaDphK", "zaokrJakSumK",
                "zaokrNaSumK", "metodaZaokrDoklK");

        setEnabled(modul.isZaokrouhleniPoOdpoctuSupported(), "zaokrouhlitPoOdpoctu");

        //sleva dokladu nebude editovatelna pokud nema uzivatel pravo SLZM
        boolean slevaFeature = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(
                getVoBL().getFormInfo().getId(), UctoPristPravaFeatures.SlevaZmenaCeny);
        // Enabled and editable are independent, so an active slevaDokl without the privilege stays
        // visible but read-only.
        setEditable(slevaFeature, "slevaDokl");

        setEnabled(getTypDoklBL().isActiveProperty("statOdesl"), "statOdesl");
        setEnabled(getTypDoklBL().isActiveProperty("statUrc"), "statUrc");
        setEnabled(getTypDoklBL().isActiveProperty("statPuvod"), "statPuvod");
        setEnabled(getTypDoklBL().isActiveProperty("krajUrc"), "krajUrc");

        // sablony
        boolean mailTemplatesSupported = getUctoProject().isMailTemplatesSupported();
        // When the project has no mail templates, sablonaMail is both hidden and disabled.
        setVisible(mailTemplatesSupported, "sablonaMail");
        setEnabled(mailTemplatesSupported, "sablonaMail");

    }

    @Override
    public void propertyChangeId(TypDokl typDokl) {
        super.propertyChangeId(typDokl);
        // After the record changes, ucetni editability and the counter-document fields are
        // recomputed for the new TypDokl.
        refreshUcetniComponent();
        refreshTypProtidokladuAccessibility(typDokl);
    }

    // Popis EAN akce je editovatelny jen pri zaskrtnutem nahravani
    public void propertyChangeEanAkceNahrat(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) {
        // Clearing eanAkceNahrat makes eanAkcePopis read-only.
        setEditable(td.isEanAkceNahrat(), "eanAkcePopis");
    }

    // Obnovi dostupnost komponent pro zaokrouhleni
    public void propertyChangeMetodaZaokrDoklK(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) {
        refreshZaokrAccessibility(td);
    }

    public void propertyChangeMena(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) {
        // A currency change re-runs the rounding checks, since isZaokrNaSumKEditable receives the
        // whole TypDokl.
        refreshZaokrAccessibility(td);
    }

    public void refreshZaokrAccessibility(TypDokl td) {
        // Only the value "metodaZaokr.individ" shows the two DPH rounding fields; any other value,
        // including null, hides them.
        boolean isIndiv = "metodaZaokr.individ".equals(td.getMetodaZaokrDoklK());
        setVisible(isIndiv, "zaokrJakDphK", "zaokrNaDphK");

        setEditable(getTypDoklBL().isZaokrNaSumKEditable(td), "zaokrNaSumK", "zaokrJakSumK");
    }

    private void refreshZaokrouhlitPoOdpoctuAccessibility(TypDokl td) {
        Modul modul = new Modul(td.getModul());
        setVisible(modul.isZaokrouhleniPoOdpoctuSupported(), "zaokrouhlitPoOdpoctu");
        // editovatelnost podle zpusobu zaokrouhleni sumy
        setEditable(!"zaokrNa.zadne".equals(td.getZaokrNaSumK()));
    }

    public void propertyChangeUcetni(TypDokl typDokl) {
        refreshUctyComponents(typDokl);
    }

    public void propertyChangeTypDoklK(TypDokl typDokl) {
        // The document type also decides whether odpocAuto is usable.
        refreshTypProtidokladuAccessibility(typDokl);
        refreshOdpocAutoAccessibility(typDokl);
    }

    public void propertyChangeGenerovatSkl(TypDokl typDokl) {
        refreshTypProtidokladuAccessibility(typDokl);
    }

    public void propertyChangeTypPohybuK(TypDokl typDokl) {
        // Receipt and issue series, the account fields and the counter-document fields all depend
        // on the movement type.
        refreshPrijemVydejComponents(typDokl);
        refreshTypProtidokladuAccessibility(typDokl);
    }

    /**
     * Povoli, pripadne zakaze pomocny komponentu odpocAuto
     */
    protected void refreshOdpocAutoAccessibility(TypDokl typDokl) {
        String typDoklK = typDokl.getTypDoklK();
        // odpocAuto is enabled only when ParovaniZalohHelper.isTypDoklZalohyOrZdd accepts the type
        // code.
        boolean bOdpocAutoEnabled = ParovaniZalohHelper.isTypDoklZalohyOrZdd(typDoklK);
        setEnabled(bOdpocAutoEnabled, "odpocAuto");
    }

    /**
     * Povoli, pripadne zakaze komponenty typProtiDokladuPrijem a typProtiDokladuVydej.
     */
    protected void refreshTypProtidokladuAccessibility(TypDokl typDokl) {

        Modul modul = getModul();
        String typDoklK = typDokl.getTypDoklK();
        boolean generovatSkl = typDokl.isGenerovatSkl();
        String typPohybuK = typDokl.getTypPohybuK();
        
        // Example: FAV module, generovatSkl true, typDoklK "typDokladu.dobropis" gives receipt
        // enabled and issue disabled; the same FAV case with an invoice gives the reverse. SKL
        // enables both regardless of generovatSkl, OBV only the receipt and OBP only the issue.
        boolean bTypProtidokladPrijemEnabled = ( generovatSkl && 
                ( modul.isFap() || (modul.isFav() && "typDokladu.dobropis".equals(typDoklK)) 
                || (modul.isPok() && !"typPohybu.prijem".equals(typPohybuK))
                ) )
                || modul.isSkl() || modul.isObv();


        // For POK with generovatSkl, a receipt movement enables only the issue side and an issue
        // movement only the receipt side.
        boolean bTypProtidokladVydejEnabled = ( generovatSkl && 
                ( (modul.isFav() && !"typDokladu.dobropis".equals(typDoklK)) 
                    || (modul.isPok() && !"typPohybu.vydej".equals(typPohybuK)) 
                )) || modul.isSkl() || modul.isObp();

        setEnabled(bTypProtidokladPrijemEnabled, "typProtiDokladuPrijem");
        setEnabled(bTypProtidokladVydejEnabled, "typProtiDokladuVydej");
    }

    private void refreshUcetniComponent() {
        Modul modul = getModul();
        // Same cast as getTypDoklBL; the module decides whether the ucetni flag may be edited.
        setEditable(((TypDoklBLImpl) getVoBL()).isPriznakUcetniSupported(modul), "ucetni");
    }

    private void refreshPrijemVydejComponents(TypDokl typDokl) {
        // pokud modul podporuje tuto volbu
        if (getTypDoklBL().getModul().isBspSupported()) {
            boolean bPrijem = getTypDoklBL().isPrijemEnabled(typDokl);
            boolean bVydej = getTypDoklBL().isVydejEnabled(typDokl);

            setEnabled(bPrijem, "radaPrijem");
            setEnabled(bVydej, "radaVydej");
        }

        // The account fields are refreshed whether or not the series block ran.
        refreshUctyComponents(typDokl);
    }


    private void refreshUctyComponents(TypDokl typDokl) {
        boolean bFlag = getTypDoklBL().isPrimUcetEnabled(typDokl);
        // Both operation-type fields require primUcet to be enabled, so a disabled primUcet
        // disables both regardless of direction.
        boolean bPrijemFlag = bFlag && getTypDoklBL().isPrijemEnabled(typDokl);
        boolean bVydejFlag = bFlag && getTypDoklBL().isVydejEnabled(typDokl);

        setEnabled(bFlag, "primUcet");
        setEnabled(bPrijemFlag, "typUcOpPrijem");
        setEnabled(bVydejFlag, "typUcOpVydej");
    }


    private TypDoklBLImpl getTypDoklBL() {
        return (TypDoklBLImpl) getVoBL();
    }

    public Modul getModul() {
        return getTypDoklBL().getModul();
    }

    private boolean isPrijemSupported() {
        return getModul().isPrijemSupported();
    }

    private boolean isVydejSupported() {
        return getModul().isVydejSupported();
    }

    /**
     * Vraci, zda projekt podporuje DPH.
     */
    public boolean isDphSupported() {
        return getTypDoklBL().isDphSupported();
    }
}
