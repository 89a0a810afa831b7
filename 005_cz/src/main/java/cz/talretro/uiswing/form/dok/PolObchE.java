/*
 * Editor form for a PolObch item, built on PolDoklE. It turns on two feature flags before the base
 * setup, then binds the reservation and ordered quantities, the grouping flag, the term date with
 * its copy checkbox, and the warehouse to "master" properties.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.dok.PolObch;

import java.awt.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolObchE extends PolDoklE<PolObch> {
	
	
	private static final Logger LOG = LoggerFactory.getLogger(PolObchE.class);

	
	public PolObchE() {
		super(UctoFormConstants.PPP_POL_ID);
	}

	
	public PolObchE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}
	
	
	/** inicializovat komponenty */
	protected void initEPanel() {
		enableAccessibilityManager();
		
		preInitEPanel();

		super.initEPanel();
		
		postInitComponents();
	}

	
	private void preInitEPanel() {
		getModul();
		// Both flags are set to true for every module. The getModul result is not used.
		this.bHlavniVfPfPoSupported = (true);
		this.bUpresneniObSupported = (true);
	}
	

	private void postInitComponents() {
		postInitComponent(
			rezervovatMjDF, rezervovatMjLB, "master", "rezervovatMj"
		);
		postInitComponent(
			objednanoMjDF, objednanoMjLB, "master", "objednanoMj"
		);
		postInitComponent(
				nesesObjCH, null, "master", "neseskupovatObj"
			);
		// komponenty pro terminPol
		postInitComponent(
			terminPolDateF, terminPolLB, "master", "datTermin"
		);
		// checkbox pro kopirovani
		postInitComponent(
			kopTerminObCH, null, "master", "kopDatTermin"
		);
		// Clears the checkbox text so it shows no label of its own.
		kopTerminObCH.setText(null);
		// The warehouse that the item check asks of a stock item or product. The other rows of the
		// stock panel belong to stock documents only.
		postInitComponent(skladSklCVB, skladSklLB, "master", "sklad");
		// Hides every component of skladPN except the warehouse label and field, then makes the
		// panel itself visible.
		for (Component c : skladPN.getComponents()) {
			c.setVisible(c == skladSklLB || c == skladSklCVB);
		}
		skladPN.setVisible(true);
	}
	
	
	@Override
	public PolObchBLImpl getPolDoklBL() {
		// The base business logic is cast to PolObchBLImpl.
		return (PolObchBLImpl) getVoBL();
	}
	
	
	/**
	 * main.
	 * @param args main.
	 */
	public static void main(final String[] args) {
		createAndShowFormPreview(PolObchE.class);
	}

}// ~
