/*
 * Enables or disables the fields of the depreciation rate form from the chosen depreciation type
 * and from whether the rate may still be changed. Loading a record (propertyChangeId) and changing
 * the type (propertyChangeTypOdpK) both lead to enabledComponents, which first decides editability
 * and then switches the field groups.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.maj.Sazba;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akcesor pro sazby.
 */
public class SazbaAccessor extends UctoAccessor<Sazba> {

	private static final Logger LOG = LoggerFactory.getLogger(SazbaAccessor.class);

    public SazbaAccessor(SazbaBLImpl sazbaUctoBL) {
        super(sazbaUctoBL);
    }

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // The zmena field stays disabled in the form, but its value still decides editability in
        // isOdpisovaSkupinaEditable.
        setEnabled(false, "zmena");
    }

    @Override
    public void propertyChangeId(Sazba sazba) {
        super.propertyChangeId(sazba);
        enabledComponents(sazba);
    }

    public void propertyChangeTypOdpK(Sazba sazba){
        enabledComponents(sazba);
    }

    private void enabledComponents(Sazba sazba){
        boolean isEditable = isOdpisovaSkupinaEditable(sazba);

        boolean zrychleny = isZrychleny(sazba);
        boolean rovnomerny = isRovnomerny(sazba);
        // Coefficient fields apply only to the accelerated type and percentage fields only to the
        // straight-line type, so a type matching neither key leaves both groups disabled.
        setEnabled(zrychleny && isEditable, "koefZrOdp1");
        setEnabled(zrychleny && isEditable, "koefZrOdpDalsi");
        setEnabled(zrychleny && isEditable, "koefZrOdpZvCeny");

        setEnabled(rovnomerny && isEditable, "prcRoOdp1");
        setEnabled(rovnomerny && isEditable, "prcRoOdpDalsi");
        setEnabled(rovnomerny && isEditable, "prcRoOdpZvCeny");

        // When the rate is not editable, all eleven fields here are disabled whatever the type.
        setEnabled(isEditable, "typOdpK");
        setEnabled(isEditable, "dobaOdp");
        setEnabled(isEditable, "minDobaOdp");
        setEnabled(isEditable, "platiOd");
        setEnabled(isEditable, "platiDo");
    }

    private boolean isOdpisovaSkupinaEditable(Sazba sazba) {
        boolean isEditable = sazba.isZmena();

		// A saved rate stays editable only while no asset uses it: zmena true with a count of 2
		// gives false. A new rate depends on zmena alone.
		if (sazba.isPersistent()) {
			MajetekBLImpl majetekBL = (MajetekBLImpl) getVoBL().getVoBL(UctoFormConstants.MAJ_MAJETEK_ID);
			try {
				isEditable &= (majetekBL.findMajetkySOdpisovouSazbou(sazba) == 0);
			} catch (WSBusinessException exp) {
				// pri chybe sazbu nelze editovat
				isEditable = false;
			}
		}
        return isEditable;
    }

    public boolean isZrychleny(Sazba sazba) {
        String typOdpK = sazba.getTypOdpK();
        return WSValidationUtil.equals(typOdpK, "typOdp.zrych");
    }

    public boolean isRovnomerny(Sazba sazba) {
        String typOdpK = sazba.getTypOdpK();
        return WSValidationUtil.equals(typOdpK, "typOdp.rovn");
    }

}
