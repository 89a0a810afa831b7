/*
 * Decides which Radek properties the form shows and allows editing. Three technical fields are
 * always hidden. Each time the edited row changes, summation rows lock the six value columns and
 * show only the summation field, while other rows show their breakdown and rule fields instead.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.vo.uses.Radek;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RadekAccessor extends UctoAccessor<Radek> {
    private static final Logger LOG = LoggerFactory.getLogger(RadekAccessor.class);

    public RadekAccessor(UctoBLImpl<Radek> radekUctoBL) {
        super(radekUctoBL);
    }

    @Override
	protected void initDefaults() {
		super.initDefaults();
		setVisible(false, "kodRad");
        setVisible(false, "cisRadXml");
        setVisible(false, "ucetniSestava");
	}
    
	@Override
	public void propertyChangeId(Radek radek) {
        super.propertyChangeId(radek);
		// Assumes the accessor's BL is a RadekBLImpl; the cast fails otherwise.
		boolean bSumacni = ((RadekBLImpl)getVoBL()).jeSumacniRadek(radek);
		// Example: for a summation row bSumacni is true, so hod1–hod6 become read-only, the
		// breakdown and rule fields are hidden, and "sumace" is shown. A non-summation row gets
		// the reverse.
		setEditable(!bSumacni, new String[] { "hod1", "hod2", "hod3", "hod4", "hod5", "hod6" });
		setVisible(!bSumacni, new String[] { "rozpadRadku", "uzivPredpisy", "stdPredpisy" });
		setVisible(bSumacni, "sumace");
        ParamProvider pp = this.getUctoProject().getParamProvider();
        boolean test = pp.isTestSestav();
        // Oznaceni muzeme editovat jenom u nestandardnich sestav nebo v testovacim rezimu
        setEditable(!radek.getUcetniSestava().isStandard() || test, "oznaceni");
    }

}
