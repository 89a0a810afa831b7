/*
 * Payroll variant of the bank-connection edit form whose only addition is in createVo. A new
 * record gets the person header of the browser form's current value object, but only when that
 * browser is an OsobaEB.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.adr.BanSpojE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bankovní spojení osoby ve mzdách; nový záznam přebírá osobu z
 * {@link OsobaEB}.
 */
public class BanSpojMzdyE extends BanSpojE<BanSpojMzdy> {

	private static final Logger LOG = LoggerFactory.getLogger(BanSpojMzdyE.class);

	public BanSpojMzdyE(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {
		super(formInfo,gui,tableBController);
	}

    @Override
    protected BanSpojMzdy createVo() {
        BanSpojMzdy vo = super.createVo();
        // Casting through Object lets the check and the cast compile even though the declared
        // browser type is unrelated to OsobaEB.
        if (getBrowserForm() != null && (Object) getBrowserForm() instanceof OsobaEB) {
            OsobaHlav masterVo =
                ((OsobaEB)(Object)getBrowserForm()).getVo().getOsobaHlav();

            vo.setOsoba(masterVo);
        }
        return vo;
    }
}
