/*
 * Collects the settings for an invoice-item overview and hands them to the owner browser form's
 * business logic. The overview covers sales, or purchases when the form id is the
 * purchase-analysis one. The nested action creates the browser form first and passes it to the
 * wizard as owner, and the constructor takes that form's business logic. showForm runs a one-page
 * wizard. Only on acceptance does it push the period, both grouping items and both flags into the
 * logic, then call rebuildParameters. The action then shows the browser marked for refresh, or
 * disposes it if the wizard was cancelled.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.PrehledPolozekFakturBLImpl;
import cz.talretro.service.vyk.impl.PrehledPolozekFakturBLImpl.GroupItem;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.service.UctoProject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Průvodce přehledem položek faktur (prodeje) a analýzou nákupu: období vystavení, seskupení a
 * volby výpočtu se nastaví business logice přehledu, který se pak zobrazí.
 */
public class PrehledPolozekFakturWizard extends WSFormPane {

	/** průvodce analýzou nákupu; ostatní jsou přehledy prodeje */
	private static final int ANALYZA_NAKUPU_WIZARD_ID = 24065;

	/**
	 * Business logic of the owner browser form. The constructor casts the owner to WSFormB, so
	 * this wizard needs a browser form as owner, which the nested action supplies.
	 */
	private final PrehledPolozekFakturBLImpl bl;
	/**
	 * True for every form id except the purchase-analysis one. It selects which grouping items are
	 * offered and is also passed to the logic as the sales flag.
	 */
	private final boolean prodej;

	private WSLabel obdobiLB;
	private WSComboDateField odDF;
	private WSComboDateField doDF;
	private WSLabel seskupeni1LB;
	private WSComboBox seskupeni1CB;
	private WSLabel seskupeni2LB;
	private WSComboBox seskupeni2CB;
	private WSCheckBox vyloucitNeucetniCH;
	private WSCheckBox pocitatNekatalogoveCH;

	public PrehledPolozekFakturWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);
		this.bl = (PrehledPolozekFakturBLImpl) ((WSFormB) ownerForm).getVoBL();
		this.prodej = formInfo.getId() != ANALYZA_NAKUPU_WIZARD_ID;
		// Must come after bl and prodej are assigned, because the grouping combos are filled from
		// bl.getGroupItems(prodej, ...).
		initComponents();
	}

	@Override
	public WSFormWindowAPI showForm() {
		WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle());
		wizard.putPanels(new JPanel[] { this });
		wizard.setFinishAlwaysVisible(true);
		wizard.showImage();
		WSFormWindowAPI formWindow = wizard.showForm();
		// The dialog's result is copied onto this pane, because the action reads isAccepted from
		// the pane rather than from the dialog.
		setAccepted(wizard.isAccepted());
		if (isAccepted()) {
			bl.setAnalyzaProdeje(prodej);
			bl.setFiltrDatumVystaveni(odDF.getDate(), doDF.getDate());
			// The combos hold only items returned by getGroupItems, so the cast matches what they
			// contain.
			bl.setGroupItem1((GroupItem) seskupeni1CB.getSelectedItem());
			bl.setGroupItem2((GroupItem) seskupeni2CB.getSelectedItem());
			bl.setVyloucitNeucetni(vyloucitNeucetniCH.isSelected());
			bl.setPocitatNekatalogove(pocitatNekatalogoveCH.isSelected());
			// Called after every setter, so the rebuilt parameters include the whole new filter.
			bl.rebuildParameters();
		}
		return formWindow;
	}

	private void initComponents() {
		UctoProject project = (UctoProject) getGui().getProject();
		obdobiLB = new WSLabel(getLabelTitle("pokladniDenik.zvolteDatumOdDo", "Datum vystavení od-do:"));
		odDF = new WSComboDateField();
		doDF = new WSComboDateField();
		// The issue-date range defaults to the project's accounting period.
		Calendar od = project.getUcetniObdobiPlatiOd();
		Calendar dO = project.getUcetniObdobiPlatiDo();
		odDF.setDate(od);
		doDF.setDate(dO);
		seskupeni1LB = new WSLabel(getLabelTitle("prehledPolozekFaktur.groupColumn1", "Seskupit podle:"));
		// The two combos differ only in the second argument: false for the first grouping, true
		// for the further grouping.
		seskupeni1CB = new WSComboBox(bl.getGroupItems(prodej, false).toArray());
		seskupeni2LB = new WSLabel(getLabelTitle("prehledPolozekFaktur.groupColumn2", "Dále seskupit podle:"));
		seskupeni2CB = new WSComboBox(bl.getGroupItems(prodej, true).toArray());
		vyloucitNeucetniCH = new WSCheckBox(getButtonText("prehledPolozekFaktur.vyloucitNeucetni"));
		pocitatNekatalogoveCH = new WSCheckBox(getButtonText("prehledPolozekFaktur.pocitatNekatalogove"));

		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.LINE_START;
		c.gridy = 0;
		c.gridx = 0;
		add(obdobiLB, c);
		c.gridx = 1;
		add(odDF, c);
		c.gridx = 2;
		add(doDF, c);
		c.gridy = 1;
		c.gridx = 0;
		add(seskupeni1LB, c);
		c.gridx = 1;
		// The combo spans both date-field columns so it lines up with the from-to row. gridwidth
		// is reset to 1 before the next label.
		c.gridwidth = 2;
		add(seskupeni1CB, c);
		c.gridy = 2;
		c.gridx = 0;
		c.gridwidth = 1;
		add(seskupeni2LB, c);
		c.gridx = 1;
		c.gridwidth = 2;
		add(seskupeni2CB, c);
		c.gridy = 3;
		c.gridx = 0;
		// The check boxes span all three columns. The last row reuses gridx 0 and gridwidth 3 from
		// this one.
		c.gridwidth = 3;
		add(vyloucitNeucetniCH, c);
		c.gridy = 4;
		add(pocitatNekatalogoveCH, c);
	}

	/**
	 * Menu akce: nejdřív průvodce (wizardFormId), po potvrzení přehled (browserFormId).
	 */
	public static class PrehledPolozekFakturAction extends AbstractAction {
		private final int wizardFormId;
		private final int browserFormId;

		public PrehledPolozekFakturAction(int wizardFormId, int browserFormId) {
			this.wizardFormId = wizardFormId;
			this.browserFormId = browserFormId;
		}

		@Override
		public void actionPerformed(ActionEvent evt) {
			try {
				// The browser form is created before the wizard so it can serve as the wizard's
				// owner, whose logic the wizard fills.
				WSFormB formB = WSFormFactory.createBrowserForm(browserFormId, null, false, false, false);
				WSFormPane wizard = WSFormFactory.createForm(wizardFormId, formB);
				wizard.showForm();
				if (wizard.isAccepted()) {
					// Refresh is flagged before postInitBrowserForm and showForm, so the browser
					// loads with the filter just set.
					formB.getTableBController().setNeedRefresh(true);
					WSFormFactory.postInitBrowserForm(formB);
					formB.showForm();
				} else {
					// Cancel leaves the browser form unused, so it is disposed instead of shown.
					formB.dispose();
				}
			} catch (WSAccessDeniedException ex) {
				// If either factory call is denied access, the action shows the message and no
				// form opens.
				WSHlaseni.showError(ex.getMessage());
			}
		}
	}
}
