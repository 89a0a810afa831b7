/*
 * Browser of vacation drawings that adds three filters, by year, person group and cost centre,
 * right after the base class's pre-initialisation.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.mzdy.DovolenaCerpani;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * UI =browser panel pro {@link DovolenaCerpani}
 * 
 */
public class DovolenaCerpaniB extends MzdyFormB<DovolenaCerpani> {

	private static final Logger LOG = LoggerFactory.getLogger(DovolenaCerpaniB.class);

	public DovolenaCerpaniB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		// super.preInitComponents runs first, so the filters are added to a form whose base
		// pre-initialisation has already happened.
		super.preInitComponents();
		initFilters();
	}

	/**
	 * Vytvoří filtry podle roku, skupiny osob a střediska.
	 */
	protected void initFilters() {
		createRokFilterCB("rok", "dovolenaCerpaniB.rok");

		// The text for each combo's no-restriction entry is looked up from the form's labels and
		// passed, together with the filtered property name, to addFilterComboBox.
		final String skupOsobNeomezenaTitle = getLabelText("filterSkupOsobNeomezena");

		final WSComboBox skupOsobCB = addFilterComboBox("skupOsob",
				skupOsobNeomezenaTitle);

		skupOsobCB.setMaximumRowCount(15);

		final String strediskoNeomezenoTitle = getLabelText("vsechnaStrediska");

		final WSComboBox strediskoCB = addFilterComboBox("stredisko",
				strediskoNeomezenoTitle);

		strediskoCB.setMaximumRowCount(15);

	}

}
