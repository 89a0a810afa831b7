/*
 * Decides which fields of a DoklSklad form are editable or visible, and decides again when a
 * tracked property changes. Each decision is delegated to the stock-document business logic from
 * getDokladBL. The change handlers call the private refresh methods, so one change updates every
 * field that depends on it.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.dok.DoklSklad;

public class DoklSkladAccessor extends DokladAccessor<DoklSklad>
{
    public DoklSkladAccessor(UctoBLImpl<DoklSklad> dokladBL)
    {
        super(dokladBL);
    }

    /**
     * Narrows the inherited business object. The constructor argument must be a DoklSkladBLImpl,
     * otherwise every call here fails with a ClassCastException.
     */
    @Override
    protected DoklSkladBLImpl getDokladBL()
    {
        return (DoklSkladBLImpl)super.getDokladBL();
    }

    @Override
    protected void initDefaultsExc() throws WSDaoLocalizedException
    {
        super.initDefaultsExc();

        // Stock state is editable only when the WSUIUtil.TEST flag is set. The accounting date and
        // the four totals are locked after the inherited defaults run.
        this.setEditable(WSUIUtil.TEST, "stavSkladK");

        this.setEditable(false, "datUcto");

        this.setEditable(false, new String[] {"sumCelkem", "sumCelkemMen", "sumOsv", "sumOsvMen"});
    }

    @Override
    public void propertyChangeId(DoklSklad d)
    {
        super.propertyChangeId(d);
        // After the inherited id handling, both the stock movement type and the stock state are
        // re-evaluated against the loaded document.
        this.setEditable(this.canEditableTypPohybuSkladK(d), "typPohybuSkladK");
        this.refreshStavSkladK(d);
    }

    public void propertyChangeStavSkladK(DoklSklad d, WSPropertyState oldPropState, WSPropertyState newPropState)
    {
        // A state change can allow or forbid changes to typPohybuK, bsp and typPohybuSkladK, so
        // all three are re-evaluated.
        this.refreshTypPohybu(d);
        this.refreshBsp(d);
        this.refreshTypPohybuSkladK(d);
    }

    public void propertyChangeTypPohybuK(DoklSklad d)
    {
        this.setVisible(d.isTypPohybuVydej(), "branchId");
    }

    public void propertyChangeTypPohybuSkladK(DoklSklad d)
    {
        this.refreshSkladCil(d);
    }

    public boolean canEditableTypPohybu(DoklSklad d)
    {
        return this.getDokladBL().isTypPohybuChangePossible(d);
    }

    @Override
    public boolean canEditableBsp(DoklSklad d)
    {
        return this.getDokladBL().isBspChangePossible(d);
    }

    public boolean canEditableTypPohybuSkladK(DoklSklad d)
    {
        return this.getDokladBL().isTypPohybuSkladKChangePossible(d);
    }
    private void refreshTypPohybu(DoklSklad d)
    {
        this.setEditable(this.canEditableTypPohybu(d), "typPohybuK");
    }

    private void refreshBsp(DoklSklad d)
    {
        this.setEditable(this.canEditableBsp(d), "bsp");
    }

    private void refreshTypPohybuSkladK(DoklSklad d)
    {
        this.setEditable(this.canEditableTypPohybuSkladK(d), "typPohybuSkladK");
    }

    public void refreshStavSkladK(DoklSklad doklSklad)
    {
        this.setEditable(this.getDokladBL().isStavDoklKChangePossible(doklSklad), "stavSkladK");
    }

    @Override
    public void refreshSkladCil(DoklSklad doklSklad)
    {
        super.refreshSkladCil(doklSklad);
        // The inherited refresh runs first, so these two calls set the final visibility and
        // editability of skladCil.
        this.setVisible(this.getDokladBL().isSkladCilEnabled(doklSklad), "skladCil");
        this.setEditable(this.getDokladBL().isSkladCilChangePossible(doklSklad), "skladCil");
    }
}
