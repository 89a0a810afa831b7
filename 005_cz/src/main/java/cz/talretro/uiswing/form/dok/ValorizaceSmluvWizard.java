/*
 * Asks for a year, a percentage and whether to limit the run to selected contracts, then applies
 * the price increase through ValorizaceSmluvHelper. showForm wraps this panel as the only page of
 * a WSWizardForm whose accept refuses a blank year or percentage. If the wizard reports
 * acceptance, valorizuj reads the same inputs, picks the contract form id from the owner's view,
 * calls the helper and reloads the owner's table.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.smlouvy.ValorizaceSmluvHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.vo.WSValueObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Valorizace smluv: pro zvolený rok zvýší ceny valorizovaných položek smluv o zadané procento
 * (všech smluv, nebo jen vybraných v přehledu).
 */
public class ValorizaceSmluvWizard extends WSFormPane {

	/** přehled smluv dodavatelů (4125) patří ke smlouvám 4124, ostatní ke smlouvám 4101 */
	private static final int SMLOUVY_DODAV_VIEW_ID = 4125;

	private WSLabel rokLB;
	private WSIntegerField rokIF;
	private WSLabel procentoLB;
	private WSDoubleField procentoDF;
	private WSCheckBox jenVybraneCH;

	public ValorizaceSmluvWizard(WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, ownerForm.getLabelTitle("smlouvaValorizovatSmlouvy", "Valorizace smluv"));
		initComponents();
	}

	@Override
	public WSFormWindowAPI showForm() {
		WSWizardForm wizard = new WSWizardForm(getOwnerForm().getFormInfo(), getGui(), getOwnerForm(), getTitle()) {
			// A blank year or percentage is reported and the base accept is not called; valorizuj
			// later reads both values again.
			@Override
			protected void accept() {
				if (rokIF.getInteger() == null || procentoDF.getDouble() == null) {
					WSHlaseni.showError(getMessage("valorizaceChybiUdaje", "Vyplňte rok a procento valorizace."));
					return;
				}
				super.accept();
			}
		};
		wizard.putPanels(new JPanel[] { this });
		wizard.setFinishAlwaysVisible(true);
		WSFormWindowAPI formWindow = wizard.showForm();
		// The wizard's result is copied to this pane, so isAccepted decides whether the update
		// runs.
		setAccepted(wizard.isAccepted());
		if (isAccepted()) {
			valorizuj();
		}
		return formWindow;
	}

	private void valorizuj() {
		// The owner must be a WSFormB, because its form info and table controller are needed; any
		// other owner fails here with ClassCastException.
		WSFormB ownerB = (WSFormB) getOwnerForm();
		int viewId = ownerB.getFormInfo().getId();
		// From view 4125 the helper gets form id 4124; from any other view it gets 4101.
		int smlouvaFormId = viewId == SMLOUVY_DODAV_VIEW_ID ? 4124 : 4101;
		// null sets no restriction. With the checkbox on, the ids of the selected rows are
		// collected instead, and an empty selection yields an empty list rather than null.
		List<Integer> ids = null;
		if (jenVybraneCH.isSelected()) {
			ids = new ArrayList<Integer>();
			for (Object vo : ownerB.getTableBController().getSelectedVosList()) {
				ids.add(((WSValueObject) vo).getId());
			}
		}
		try {
			UctoProject project = (UctoProject) getGui().getProject();
			int pocet = new ValorizaceSmluvHelper(project).valorizujSmlouvy(rokIF.getInteger(), ids, smlouvaFormId,
					procentoDF.getDouble());
			// The helper's return value is the count shown to the user. A WSBusinessException
			// skips this message and the reload and shows its own message instead.
			WSHlaseni.showInfo(getMessage("valorizaceHotovo", "Počet zvalorizovaných smluv: %p", new Object[] { pocet }));
			ownerB.getTableBController().reloadData();
		} catch (WSBusinessException e) {
			WSHlaseni.showError(e.getLocalizedMessage(), e);
		}
	}

	private void initComponents() {
		rokLB = new WSLabel(getLabelTitle("valorizaceRok", "Rok:"));
		rokIF = new WSIntegerField();
		// The year defaults to the current calendar year.
		rokIF.setInteger(Calendar.getInstance().get(Calendar.YEAR));
		procentoLB = new WSLabel(getLabelTitle("valorizaceProcento", "Valorizace [%]:"));
		procentoDF = new WSDoubleField();
		jenVybraneCH = new WSCheckBox(getLabelTitle("valorizaceJenVybrane", "Jen vybrané smlouvy"));

		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.LINE_START;
		c.gridy = 0;
		c.gridx = 0;
		add(rokLB, c);
		c.gridx = 1;
		add(rokIF, c);
		c.gridy = 1;
		c.gridx = 0;
		add(procentoLB, c);
		c.gridx = 1;
		add(procentoDF, c);
		c.gridy = 2;
		c.gridx = 0;
		// Only the checkbox row spans both columns. One constraints object is reused for all rows
		// because GridBagLayout copies it on each add.
		c.gridwidth = 2;
		add(jenVybraneCH, c);
	}
}
