/*
 * Presents a Swing wizard page where the user picks one of four kinds of declaration, a full or
 * simplified extent for two statements and, for accounting periods starting in 2018 or later, an
 * accounting unit type from a database code list. On acceptance it builds a PriznaniPoInfo, has
 * PriznaniDanPoHelper fill it and turn it into an XML document, and writes that document to a file
 * the user chooses. The constructors build the components, then postInitComponents sets defaults,
 * localizes texts and loads the code list. showForm hosts panel2PN in a WSWizardForm whose accept
 * step is gated by validateForm. The last exported unit-type code is saved as a database setting
 * and preselected the next time the form opens.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.WSProject;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.service.vyk.impl.PriznaniDanPoHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.FileUtil;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.vyk.PriznaniPoInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Acts both as the holder of the widgets and as the launcher: showForm opens a separate
 * WSWizardForm around panel2PN and reports the outcome through setAccepted.
 */
public class PriznaniDanPoWizard extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(PriznaniDanPoWizard.class);

	/**
	 * Database setting key shared by postInitComponents, which reads it to preselect the combo
	 * box, and showForm, which writes it only after the XML file has been written.
	 */
	private static final String TYP_UCETNI_JEDNOTKY_SETTING_KEY = "priznaniDanPo.typUcetniJednotkyK";

	/**
	 * Takes the title from formInfo and stores formInfo, which showForm later passes to the
	 * WSWizardForm it creates.
	 */
	public PriznaniDanPoWizard(WSFormInfo formInfo, WSGUIPanel gui, final WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);

		initComponents();
		postInitComponents();
	}


	/**
	 * Builds the same components with an explicit title; unlike the other constructor it sets no
	 * form info before showForm reads getFormInfo.
	 */
	public PriznaniDanPoWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
		super(gui, ownerForm, title);

		initComponents();
		postInitComponents();
	}

	/**
	 * Must run after initComponents, because every widget field is null until then. Selecting the
	 * first button of each of the three groups means each group starts with a selection, so the
	 * if-chains in showForm have a branch that matches.
	 */
	private void postInitComponents() {
		druhRadnyRB.setSelected(true);
		rozsahRozvahaPlnRB.setSelected(true);
		rozsahVysledovkaPlnRB.setSelected(true);

		// Runs after initComponents has set the hard-coded label and button texts, and replaces
		// them with texts looked up by resource key.
		localizeComponents();

		WSProject project = this.getGui().getProject();
		// The year comes from the start of the project's accounting period. Example: a period
		// starting in 2017 hides the unit-type label and combo box and reads no code list;
		// validateForm applies the same year test, so the hidden combo box is not required.
		int zdanovaciObdobiRok = project.getUcetniObdobiPlatiOd().get(Calendar.YEAR);
		if (zdanovaciObdobiRok < 2018) {
			typUcetniJednotkyLB.setVisible(false);
			typUcetniJednotkyCB.setVisible(false);
		} else {
			// The service is opened only to reach the code-list business object, and the finally
			// block closes it whether loading succeeds or throws.
			WSBaseService baseService = new WSBaseService(WSBaseFormConstants.CIS_LOKCIS_ID, null, project);
			try {
				WSLokCiselnikBL ciselnikBL = (WSLokCiselnikBL)baseService.getMasterVoBL();
				// The code-list name has to be set first, because the next line reads it back as
				// the argument to readCiselnikItems.
				typUcetniJednotkyCB.setLokCiselnikName("typUcetniJednotkyCz");
				List<WSLokCiselnik> allItems = ciselnikBL.readCiselnikItems(typUcetniJednotkyCB.getLokCiselnikName());
				typUcetniJednotkyCB.setData(allItems);
				// Lets the user clear the selection; validateForm then rejects acceptance for
				// periods from 2018 on.
				typUcetniJednotkyCB.setClearSelectedItemEnabled(true);

				WSDbSettingHelper settingHelper = project.getDbSettingHelper();
				// Code saved by the previous successful export. When no item has this code,
				// getCiselnikItemByKod returns null and the combo box starts with no selection.
				String typUcetniJednotkyK = settingHelper.getValueString(TYP_UCETNI_JEDNOTKY_SETTING_KEY);
				WSLokCiselnik selectedItem = getCiselnikItemByKod(allItems, typUcetniJednotkyK);
				typUcetniJednotkyCB.setSelectedItem(selectedItem);

			} catch(WSDaoException e) {
				String msg = "Selhala inicializace formuláře: " + e.getLocalizedMessage();
				LOG.error(msg, e);
				WSHlaseni.showError(msg, e);
			} finally {
				baseService.close();
			}
		}
	}

	/**
	 * Linear search that returns the first item whose kod equals the given code. It returns null
	 * for an empty list, for no match, or for a null code, because equals(null) is false.
	 */
	private WSLokCiselnik getCiselnikItemByKod(List<WSLokCiselnik> items, String kod) {
		for (WSLokCiselnik lc : items) {
			if (lc.getKod().equals(kod)) {
				return lc;
			}
		}
		return null;
	}
	/**
	 * The resource keys for full and simplified extent are shared by both extent groups, so both
	 * columns show the same two texts.
	 */
	private void localizeComponents() {
		localizeLabel(zvolteDruhLB, "priznDanPo.druh");
		localizeLabel(zvolteRozsahRozvahaLB, "priznDanPo.rozsah.rozvaha");
		localizeLabel(zvolteRozsahVysledovkaLB, "priznDanPo.rozsah.vysledovka");
		localizeLabel(typUcetniJednotkyLB, "typUcetniJednotky");

		druhRadnyRB.setText(getLabelText("priznDanPo.radne"));
		druhRadOprRB.setText(getLabelText("priznDanPo.radne.opravne"));
		druhDodatRB.setText(getLabelText("priznDanPo.dodatecne"));
		druhDodOprRB.setText(getLabelText("priznDanPo.dodatecne.opravne"));

		rozsahRozvahaPlnRB.setText(getLabelText("priznDanPo.rozsah.plne"));
		rozsahRozvahaZjedRB.setText(getLabelText("priznDanPo.rozsah.zjednodus"));

		rozsahVysledovkaPlnRB.setText(getLabelText("priznDanPo.rozsah.plne"));
		rozsahVysledovkaZjedRB.setText(getLabelText("priznDanPo.rozsah.zjednodus"));
	}
	/**
	 * Uses the same year test as postInitComponents. For periods starting in 2018 or later with no
	 * unit type selected, it shows an error with the label's text substituted for %p and returns
	 * false. The wizard's accept override then skips super.accept.
	 */
	protected boolean validateForm() {
		int zdanitelneObdobiRok = this.getGui().getProject().getUcetniObdobiPlatiOd().get(Calendar.YEAR);
		if (zdanitelneObdobiRok >= 2018 && typUcetniJednotkyCB.getSelectedItem() == null) {
			String errMsg = getBundle().getMessageTitle("zvolteHodnotu", "Zvolte hodnotu \"%p\"!", new Object[]{typUcetniJednotkyLB.getText()});
			WSHlaseni.showError(errMsg);
			return false;
		}
		return true;
	}
	/**
	 * Opens the wizard, reads its accepted state once wizard.showForm returns, and only then, if
	 * accepted, builds the info and exports the file. The window is returned in every path except
	 * a fillInfo validation failure, which returns null.
	 */
	public WSFormWindowAPI showForm() {
		// The anonymous subclass runs validateForm before the base accept, so invalid input never
		// reaches the accepted state.
		WSWizardForm wizard = new WSWizardForm(this.getFormInfo(), this.getGui(), this.getOwnerForm()) {
			protected void accept() {
				if (PriznaniDanPoWizard.this.validateForm()) {
					super.accept();
				}
			}
		};
		// Only panel2PN, the panel holding the inner panel1X, is handed to the wizard; the tabbed
		// pane built in initComponents is not.
		wizard.putPanel(panel2PN);
		wizard.showImage();

		WSFormWindowAPI formWindow = wizard.showForm();
		boolean accept = wizard.isAccepted();
		// Starts from the wizard's result; a cancelled file choice or an exception during export
		// later resets it to false.
		this.setAccepted(accept);

		if (accept) {
			PriznaniPoInfo info = new PriznaniPoInfo();
			// Each selected kind becomes a one-letter code: B, O, D or E, in the order the buttons
			// appear. The ButtonGroup keeps at most one selected, and the default set in
			// postInitComponents means one is selected.
			if (druhRadnyRB.isSelected()) {
				info.setDruh("B");
			} else if (druhRadOprRB.isSelected()) {
				info.setDruh("O");
			} else if (druhDodatRB.isSelected()) {
				info.setDruh("D");
			} else if (druhDodOprRB.isSelected()) {
				info.setDruh("E");
			}

			// Both extent groups map full to P and simplified to Z, each set independently on the
			// info.
			if (rozsahRozvahaPlnRB.isSelected()) {
				info.setRozsahRozvaha("P");
			} else if (rozsahRozvahaZjedRB.isSelected()) {
				info.setRozsahRozvaha("Z");
			}

			if (rozsahVysledovkaPlnRB.isSelected()) {
				info.setRozsahVysledovka("P");
			} else if (rozsahVysledovkaZjedRB.isSelected()) {
				info.setRozsahVysledovka("Z");
			}
			
			// The selected item is null when the combo box is hidden for pre-2018 periods or was
			// cleared. In that case no unit-type code is set on the info, and the value saved at
			// the end is whatever the info then returns.
			WSLokCiselnik typUcetniJednotkyLC = (WSLokCiselnik)typUcetniJednotkyCB.getSelectedItem();
			if (typUcetniJednotkyLC != null) {
				info.setTypUcetniJednotkyK(typUcetniJednotkyLC.getKod());
			}
			
			// try-with-resources closes the report service on every exit from the block, including
			// the early returns after a validation failure or a cancelled file dialog.
			try (WSBaseService sestavaBs = new WSBaseService(UctoFormConstants.UC_SEST_UCET_ID, null, getGui().getProject())) {
				SestavaBLImpl sestavaBL = (SestavaBLImpl)sestavaBs.getMasterVoBL();
				PriznaniDanPoHelper helper = new PriznaniDanPoHelper(sestavaBL);

				// A validation failure from fillInfo is shown as its plain message and ends the
				// method with null, before any file dialog opens.
				try {
					helper.fillInfo(info, sestavaBL);
				} catch (WSValidationException e) {
					WSHlaseni.showError(e.getMessage());
					return null;
				}

				// The suggested file name uses the rozvaha and vysledovka values on the info, so
				// it must come after fillInfo has populated them.
				String name = SestavaBLImpl.createBasicName(info.getRozvaha(), info.getVysledovka());
				File outFile = FileUtil.chooseOutpuFile(name, this, WSFileFilter.FILTER_XML_EDANE);
				// A cancelled file dialog writes nothing, saves no setting and marks the form as
				// not accepted, but still returns the window.
				if (outFile == null) {
					this.setAccepted(false);
					return formWindow;
				}

				// The XML document is built from the filled info and written to the chosen file; a
				// failure in either step is handled by the outer catch.
				Document doc = helper.createPriznaniDphXml(info);
				helper.writeXml(doc, outFile);

				// The setting is saved only after the write succeeds, so a failed export never
				// changes the next default selection.
				WSDbSettingHelper settingHelper = sestavaBL.getProject().getDbSettingHelper();
				settingHelper.putValue(TYP_UCETNI_JEDNOTKY_SETTING_KEY, info.getTypUcetniJednotkyK());
			
			} catch(Exception ex) {
				LOG.error(ex.getMessage(), ex);
				this.setAccepted(false);
				WSHlaseni.showError("Export selhal: " + ex.getLocalizedMessage(), ex);
			}
		}
		return formWindow;
	}
	/**
	 * Creates every widget and puts the four kind buttons in one ButtonGroup and each pair of
	 * extent buttons in its own group. It then nests panel1X in panel2PN, panel2PN in a tab of
	 * panels, and panels in this pane. The hard-coded Czech texts set here are replaced by
	 * localizeComponents.
	 */
	private void initComponents() {
		druhBG = new ButtonGroup();
		rozsahRozvahaBG = new ButtonGroup();
		rozsahVysledovkaBG = new ButtonGroup();
		panels = new WSTabbedPane();
		panel2PN = new JPanel();
		panel1X = new JPanel();
		zvolteDruhLB = new WSLabel();
		druhRadnyRB = new WSRadioButton();
		druhRadOprRB = new WSRadioButton();
		druhDodatRB = new WSRadioButton();
		druhDodOprRB = new WSRadioButton();
		zvolteRozsahRozvahaLB = new WSLabel();
		rozsahRozvahaPlnRB = new WSRadioButton();
		rozsahRozvahaZjedRB = new WSRadioButton();
		typUcetniJednotkyLB = new WSLabel();
		typUcetniJednotkyCB = new WSLokCiselnikCB();
		zvolteRozsahVysledovkaLB = new WSLabel();
		rozsahVysledovkaPlnRB = new WSRadioButton();
		rozsahVysledovkaZjedRB = new WSRadioButton();

		zvolteDruhLB.setText("Zvolte druh kontrolní hlášení:");

		druhBG.add(druhRadnyRB);
		druhRadnyRB.setText("řádné");
		druhRadnyRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				druhRadnyRBActionPerformed(evt);
			}
		});

		druhBG.add(druhRadOprRB);
		druhRadOprRB.setText("řádné/opravné");
		druhRadOprRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				druhRadOprRBActionPerformed(evt);
			}
		});

		druhBG.add(druhDodatRB);
		druhDodatRB.setText("dodatečné");
		druhDodatRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				druhDodatRBActionPerformed(evt);
			}
		});

		druhBG.add(druhDodOprRB);
		druhDodOprRB.setText("dodatečné/opravné");
		druhDodOprRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				druhDodOprRBActionPerformed(evt);
			}
		});

		zvolteRozsahRozvahaLB.setText("Rozsah rozvahy:");

		rozsahRozvahaBG.add(rozsahRozvahaPlnRB);
		rozsahRozvahaPlnRB.setText("plný");

		rozsahRozvahaBG.add(rozsahRozvahaZjedRB);
		rozsahRozvahaZjedRB.setText("zjednodušený");

		typUcetniJednotkyLB.setText("Typ účetní jednotky:");
		
		zvolteRozsahVysledovkaLB.setText("Rozsah výsledovky:");

		rozsahVysledovkaBG.add(rozsahVysledovkaPlnRB);
		rozsahVysledovkaPlnRB.setText("plný");

		rozsahVysledovkaBG.add(rozsahVysledovkaZjedRB);
		rozsahVysledovkaZjedRB.setText("zjednodušený");

		// Horizontally, the kind buttons are indented 12 pixels under their label. The two extent
		// columns sit side by side; the balance-sheet label is fixed at 300 pixels, and the
		// 238-pixel combo box is indented under it.
		GroupLayout panel1XLayout = new GroupLayout(panel1X);
		panel1X.setLayout(panel1XLayout);
		panel1XLayout.setHorizontalGroup(panel1XLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panel1XLayout.createSequentialGroup().addContainerGap()
				.addGroup(panel1XLayout   .createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(panel1XLayout.createSequentialGroup().addGap(12, 12, 12)
						.addGroup(panel1XLayout   .createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(druhDodOprRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(druhDodatRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(druhRadnyRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(druhRadOprRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(0, 0, Short.MAX_VALUE))
					.addGroup(panel1XLayout.createSequentialGroup()
						.addGroup(panel1XLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(typUcetniJednotkyLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(zvolteDruhLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(panel1XLayout.createSequentialGroup()
								.addGroup(panel1XLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(zvolteRozsahRozvahaLB, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
									.addGroup(panel1XLayout.createSequentialGroup().addGap(12, 12, 12)
										.addGroup(panel1XLayout   .createParallelGroup(GroupLayout.Alignment.LEADING)
											.addComponent(typUcetniJednotkyCB, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)
											.addComponent(rozsahRozvahaZjedRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addComponent(rozsahRozvahaPlnRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
									)
									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
									.addGroup(panel1XLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(zvolteRozsahVysledovkaLB, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
										.addGroup(panel1XLayout.createSequentialGroup()
											.addGroup(panel1XLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(rozsahVysledovkaPlnRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(rozsahVysledovkaZjedRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
											.addGap(0, 0, Short.MAX_VALUE)))
											)
								)
											.addContainerGap())
								)));
							// Vertically, the order is: kind label, the four kind buttons, then
							// the two extent columns as baseline-aligned rows (labels, full,
							// simplified), then the unit-type label and combo box. A flexible
							// bottom gap of at least 106 follows.
							panel1XLayout.setVerticalGroup(panel1XLayout   .createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(panel1XLayout.createSequentialGroup().addContainerGap()
									.addComponent(zvolteDruhLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(druhRadnyRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(druhRadOprRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(druhDodatRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addComponent(druhDodOprRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

									.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
									.addGroup(panel1XLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(zvolteRozsahRozvahaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(zvolteRozsahVysledovkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(panel1XLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
											.addComponent(rozsahRozvahaPlnRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addComponent(rozsahVysledovkaPlnRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(panel1XLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
											.addComponent(rozsahRozvahaZjedRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addComponent(rozsahVysledovkaZjedRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
											.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
											.addComponent(typUcetniJednotkyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(typUcetniJednotkyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
											.addContainerGap(106, Short.MAX_VALUE))
											);

										druhRadOprRB.getAccessibleContext().setAccessibleName("řádné-opravné");
										zvolteRozsahRozvahaLB.getAccessibleContext().setAccessibleName("Rozsah rozvahy:");
										zvolteRozsahVysledovkaLB.getAccessibleContext().setAccessibleName("Rozsah vysl");

										GroupLayout panel2PNLayout = new GroupLayout(panel2PN);
										panel2PN.setLayout(panel2PNLayout);
										panel2PNLayout.setHorizontalGroup(panel2PNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGap(0, 636, Short.MAX_VALUE)
												.addGroup(panel2PNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(panel1X, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
										panel2PNLayout.setVerticalGroup(panel2PNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGap(0, 345, Short.MAX_VALUE)
												.addGroup(panel2PNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(panel1X, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

										// panel2PN is the same panel that showForm hands to the
										// wizard.
										panels.addTab("tab3", panel2PN);

										// This pane contains only the tabbed pane, held at a fixed
										// preferred height of 382.
										GroupLayout layout = new GroupLayout(this);
										this.setLayout(layout);
										layout.setHorizontalGroup(layout .createParallelGroup(GroupLayout.Alignment.LEADING)
											.addGroup(GroupLayout.Alignment.TRAILING,
												layout.createSequentialGroup().addComponent(panels, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
											layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(panels, GroupLayout.PREFERRED_SIZE, 382, GroupLayout.PREFERRED_SIZE));
	}

	/**
	 * These handlers are wired to the kind buttons but do nothing; selections are read only in
	 * showForm after acceptance.
	 */
	private void druhDodOprRBActionPerformed(ActionEvent evt) {
	}

	private void druhDodatRBActionPerformed(ActionEvent evt) {
	}

	private void druhRadOprRBActionPerformed(ActionEvent evt) {
	}

	private void druhRadnyRBActionPerformed(ActionEvent evt) {
	}


	/**
	 * One group per choice, so at most one button in each group is selected at a time.
	 */
	private ButtonGroup druhBG;
	private ButtonGroup rozsahRozvahaBG;
	private ButtonGroup rozsahVysledovkaBG;

	private JPanel panel1X;
	private WSRadioButton druhDodOprRB;
	private WSRadioButton druhDodatRB;
	private WSRadioButton druhRadOprRB;
	private WSRadioButton druhRadnyRB;
	private WSLabel zvolteDruhLB;
	private WSRadioButton rozsahRozvahaPlnRB;
	private WSRadioButton rozsahRozvahaZjedRB;
	private WSRadioButton rozsahVysledovkaPlnRB;
	private WSRadioButton rozsahVysledovkaZjedRB;
	/**
	 * Filled from the code list in postInitComponents; the selected item's kod goes into the info
	 * and into the saved setting.
	 */
	private WSLokCiselnikCB typUcetniJednotkyCB;
	private WSLabel typUcetniJednotkyLB;
	private WSLabel zvolteRozsahRozvahaLB;
	private WSLabel zvolteRozsahVysledovkaLB;
	/**
	 * Holds panel2PN as its single tab and is the only child of this pane's layout.
	 */
	private WSTabbedPane panels;
	private JPanel panel2PN;
}
