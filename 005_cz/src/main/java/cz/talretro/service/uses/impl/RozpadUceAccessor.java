/*
 * Makes every RozpadUce property read-only and disabled and hides the "radek" property.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.uses.RozpadUce;

public class RozpadUceAccessor extends UctoAccessor<RozpadUce> {

    public RozpadUceAccessor(UctoBLImpl<RozpadUce> rozpadUceBL) {
        super(rozpadUceBL);
    }

    @Override
	protected void initDefaults() {
		super.initDefaults();
		// Passing all property names means nothing in a breakdown record can be edited or enabled.
		setEditable(false, getVoBL().getAllPropertiesNames());
		setEnabled(false, getVoBL().getAllPropertiesNames());
		setVisible(false, "radek"); // do tabulky se bere jenom jako detail uctoveho radku
	}

}
