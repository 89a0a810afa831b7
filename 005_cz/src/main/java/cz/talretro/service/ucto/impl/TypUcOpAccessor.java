/*
 * Sets which form fields are editable, enabled or visible for a TypUcOp record, recomputing them
 * each time a property changes. Each module-flag handler calls one routine that refreshes three
 * groups in turn: the module checkboxes, the protiUcet fields and the tax-key fields. Each group
 * is derived from the whole record through the business-logic object, cast to TypUcOpBLImpl. The
 * modulInt flag interacts with the others: while it is set the other module flags are locked, and
 * both counter accounts are needed. A change of id also locks kodPlneniK once any documents are
 * counted for the record.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.ucto.TypUcOp;

import java.util.List;

public class TypUcOpAccessor extends UctoAccessor<TypUcOp> {

    public TypUcOpAccessor(UctoBLImpl<TypUcOp> voBL) {
        super(voBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    public void propertyChangeModulFav(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulFap(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulPhl(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulZav(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulTxp(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulTxz(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulBanP(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulBanV(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulPokP(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulPokV(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulSklP(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulSklV(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    public void propertyChangeModulInt(TypUcOp tuo) {
        valueChangeModulVisibility(tuo);
    }

    /**
     * Because every handler ends up here, changing any one flag re-derives all three groups from
     * the full record, so fields tied to other flags stay consistent.
     */
    private void valueChangeModulVisibility(TypUcOp tuo) {

        refreshModulVisilityComponents(tuo);

        refreshUctyComponents(tuo);

        refreshTaxKeyComponents(tuo);

    }

    /**
     * Relies on the BL object given to the constructor being a TypUcOpBLImpl; any other UctoBLImpl
     * would make this cast throw ClassCastException.
     */
    private TypUcOpBLImpl getTypUcOpBL() {
        return (TypUcOpBLImpl) getVoBL();
    }

    private void refreshModulVisilityComponents(TypUcOp tuo) {

        boolean bPrijem = getTypUcOpBL().isPrijemVisibility(tuo);
        boolean bVydej = getTypUcOpBL().isVydejVisibility(tuo);
        boolean bIntEnabled = false;
        boolean bNonIntEnabled = false;

        if (tuo != null) {
            // Example: with modulInt false and neither prijem nor vydej visible, modulInt is
            // editable; once either direction is visible it cannot be switched on, but while set
            // it stays editable so it can be cleared.
            bIntEnabled = tuo.isModulInt() || !(bPrijem || bVydej);
            // With a null record both flags stay false, so every module checkbox is locked.
            bNonIntEnabled = !tuo.isModulInt();
        }

        setEditable(bNonIntEnabled,
                "modulFav", "modulFap", "modulPhl", "modulZav", "modulTxp", "modulTxz",
                "modulBanP", "modulBanV", "modulPokP", "modulPokV", "modulSklP", "modulSklV");
        setEditable(bIntEnabled, "modulInt");

    }

    private void refreshUctyComponents(TypUcOp tuo) {

        boolean bPrucPrijem = false;
        boolean bPrucVydej = false;
        boolean bActModulInt = false;
        boolean bDphSnizUcetVisible = false;

        TypUcOpBLImpl typUcOpBL = getTypUcOpBL();

        if (tuo != null) {

            boolean bPrijem = typUcOpBL.isPrijemVisibility(tuo);
            boolean bVydej = typUcOpBL.isVydejVisibility(tuo);

            bActModulInt = tuo.isModulInt();

            // An internal document uses both counter accounts regardless of the direction flags.
            bPrucPrijem = bPrijem || bActModulInt;
            bPrucVydej = bVydej || bActModulInt;

        }

        setEnabled(bPrucPrijem, "protiUcetPrijem");
        setEnabled(bPrucVydej, "protiUcetVydej");

        if (bActModulInt) {
            bDphSnizUcetVisible = false;
        } else {
            bDphSnizUcetVisible = true;
        }
        // Hidden only for internal documents; a null record leaves it visible.
        setVisible(bDphSnizUcetVisible, "dphSniz2Ucet");
    }

    private void refreshTaxKeyComponents(TypUcOp tuo) {

        if (!getUctoProject().isTaxKeySupported()) {
            // tax key components are not used in this project
            return;
        }
        // Tax-key fields depend on the full set of selected modules, not just the flag that
        // changed.
        List<TypUcOpBLImpl.ModulProps> selected = getTypUcOpBL().getSelected(tuo);

        // tax key components are disabled for stock-only or internal documents
        boolean onlySklad = WSUtils.containsOnlyAnyOf(selected,
                TypUcOpBLImpl.ModulProps.SKL, TypUcOpBLImpl.ModulProps.SKL_V, TypUcOpBLImpl.ModulProps.SKL_P);
        // Example: a selection of only SKL_P gives onlySklad true and the tax keys are disabled;
        // adding FAV enables them unless INT is also selected.
        boolean isInternalDoc = selected.contains(TypUcOpBLImpl.ModulProps.INT);

        setEnabled(!onlySklad && !isInternalDoc,
                "taxKeyOsv" ,"taxKeySniz2", "taxKeySniz", "taxKeyZakl");

        // other components are visible on internal document
        setVisible(isInternalDoc, "dphSnizUcet", "dphZaklUcet");

    }

    @Override
    public void propertyChangeId(TypUcOp typUcOp) {
        // The inherited id handling runs first, then kodPlneniK is re-evaluated for the new
        // record.
        super.propertyChangeId(typUcOp);
        refreshKodPlneniKComponent(typUcOp);
    }

    private void refreshKodPlneniKComponent(TypUcOp typUcOp) {
        boolean editable = false;
        try {
            // kodPlneniK stays editable only while no documents are counted for this type. The
            // checked exception is rethrown unchecked because this handler's signature declares
            // none.
            int doklCount = getTypUcOpBL().readAggregatedDokladyCount(typUcOp);
            editable = doklCount == 0;
        } catch (WSBusinessException ex) {
            throw new WSBusinessRTException(ex);
        }
        setEditable(editable, "kodPlneniK");
    }

}
