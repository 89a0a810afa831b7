/*
 * Browser of payroll components that narrows what its business layer offers by installing property
 * filters before the components are built.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.CisMzdSlozBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.CisMzdSlozFiltrable;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Přehled mzdových složek.
 */
public class CisMzdSlozB extends MzdyFormB<CisMzdSloz> {

	private static final Logger LOG = LoggerFactory.getLogger(CisMzdSlozB.class);

	public CisMzdSlozB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();

		// Filters are put on the business layer returned by getVoBL, keyed by property name.
		CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl) getVoBL();

        // v testech se pracovní složky nefiltrují
		if(!WSUIUtil.TEST) {
			// Outside tests, only components whose pracovni is false are offered.
			cisSlozBL.putPropertyFilter("pracovni", WSFilters.eq("pracovni", false));
		}

		// vlastník formuláře může omezit skupiny a typ nabízených složek
		if (getOwnerForm() instanceof CisMzdSlozFiltrable) {

			CisMzdSlozFiltrable cmsf = (CisMzdSlozFiltrable) getOwnerForm();
			String[] skupSlozK = cmsf.getSkupSlozK();
			// A null or empty group list leaves the groups unrestricted; otherwise only components
			// in one of the listed groups are offered.
			if (skupSlozK != null && skupSlozK.length > 0) {
				cisSlozBL.putPropertyFilter("skupSlozkyK",
						WSFilters.in("skupSlozkyK", skupSlozK));

			}

			String typSlozK = cmsf.getTypSlozK();
			// A given type restricts the components to exactly that type.
			if (typSlozK != null) {
				cisSlozBL.putPropertyFilter("typSlozkyK", WSFilters.eq(
						"typSlozkyK", typSlozK));
			} else {
				// bez zadaného typu se skryjí složky typu výpočet
				cisSlozBL.putPropertyFilter("typSlozkyK", WSFilters.ne(
						"typSlozkyK", "typSlozky.vypocet")
						);
			}
		}
		
	}

}
