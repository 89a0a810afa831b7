/*
 * Keeps the VAT rate form in step with the edited SazbaDph. Loading a record or changing its type
 * recomputes which identity fields may change, and changing stat, type or valid-from date disables
 * platiDoData.
 */
package cz.talretro.service.nast.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.nast.SazbaDph;

public class SazbaDphAccessor extends UctoAccessor<SazbaDph> {

	public SazbaDphAccessor(UctoBLImpl<SazbaDph> voBL) {
		super(voBL);
	}
	
    @Override
    public void propertyChangeId(SazbaDph sazbaDph) {
        super.propertyChangeId(sazbaDph);
        refreshDphComponents(sazbaDph);
    }

    public void propertyChangeStat(SazbaDph sazbaDph) {
        refreshPlatiDoComponent();
    }

    public void propertyChangeTypSzbDphK(SazbaDph sazbaDph) {
        refreshPlatiDoComponent();
        refreshDphComponents(sazbaDph);
    }
    
    public void propertyChangePlatiOdData(SazbaDph sazbaDph) {
        refreshPlatiDoComponent();
    }

    /**
     * Chovani pri zmene vlastnosti sazby DPH ("Po zalozeni neni mozne meni tuto vlastnost")
     */
    private void refreshDphComponents(SazbaDph sazbaDph) {
        String typSzbDphK = sazbaDph.getTypSzbDphK();
        // Once the rate is persistent, stat, type, rate and valid-from are locked; szbDph is also
        // locked for type typSzbDph.dphOsv, even before saving.
        boolean editable = !sazbaDph.isPersistent();
        boolean editableSzbDph = editable && !"typSzbDph.dphOsv".equals(typSzbDphK);
        setEditable(editable, "stat");
        setEditable(editable, "typSzbDphK");
        setEditable(editableSzbDph, "szbDph");
        setEditable(editable, "platiOdData");
    }
    
    private void refreshPlatiDoComponent() {
		// This field is disabled unconditionally; no values of the record are consulted.
		setEnabled(false, "platiDoData");
    }

}
