/*
 * Edit panel for one workflow definition record (ActDefinice). It shows the code, localized names,
 * description and note texts, the list of usage places with an autorun flag, and a validity range
 * in years. initEPanel builds the widgets, binds them to the record's properties and registers a
 * listener that reloads the usage-places list whenever the bound record changes. A toolbar action
 * lets the user pick an XML file and passes it to the workflow manager's createDeployment. The key
 * it returns becomes the record's code, and preSave refuses to save while that code is empty.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.ActDefiniceBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSFileChooser;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSBeanKeysListChooserForm;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.w.ActDefinice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.activiti.engine.repository.ProcessDefinition;
import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Operační panel definice workflow.
 */
public class ActDefiniceE extends cz.talretro.uiswing.form.UctoFormE<ActDefinice> {
	/**
	 * Used only in loadXmlDefinici, to log a WSBusinessException raised while the chosen XML file
	 * is being deployed.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(ActDefiniceE.class);

	/** Nastavuje beanBeys pro vybrany objekt. */
	private WSBeanKeysListChooserForm<WSFormInfoBeanKey> beanKeysListChooserForm;

	/** Akce ze seznamu obsluhujici naceteni xml definici. */
	private Action nactiDefiniciAction;

	/**
	 * Widgets created in initComponents. Each ...LB label is paired with the field of the same
	 * stem in postInitComponents, which binds the field to a property of the "master" binding.
	 */
	private WSCheckBox autorunCH;
	private WSButton beanKeysBT;
	private WSLabel beanKeysLB;
	private javax.swing.JPanel bodyPN;
	private javax.swing.JPanel detailPN;
	private javax.swing.JPanel hlavniPN;
	private WSLabel kodLB;
	private WSTextField kodTF;
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private WSIntegerField platiDoIF;
	private WSLabel platiDoLB;
	private WSLabel platiInfoLB;
	private WSIntegerField platiOdIF;
	private WSLabel platiOdLB;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSList showKeysLST;
	private javax.swing.JScrollPane showKeysSP;
	private javax.swing.JPanel spravaPN;
	private WSTabbedPane tabbedPane;
	private javax.swing.JPanel textyPN;

	/**
	 * Only passes its arguments to UctoFormE; no widget of this panel is created here.
	 */
	public ActDefiniceE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSFormPane parent) {
		super(formInfo, gui, parent);
	}

	/**
	 * Like the other constructor, it only delegates, here taking a table controller instead of a
	 * parent form pane.
	 */
	public ActDefiniceE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSTableBController tableController) {
		super(formInfo, gui, tableController);
	}

	/**
	 * The order matters. postInitComponents and customizeTabs dereference fields that
	 * initComponents creates. The listener is added last because refreshBeanKeysList uses
	 * beanKeysListChooserForm, which postInitComponents creates; an earlier event would find that
	 * field null.
	 */
	@Override
	protected void initEPanel() {
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
		customizeTabs();
		addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
	}

	/**
	 * Only the "Texty" and "Správa" tabs go through customizeTab; the "Nastavení" tab keeps the
	 * title set in initComponents.
	 */
	private void customizeTabs() {
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, spravaPN, "spravaPN");
	}

	/**
	 * Binds each field and its label to a "master" property; for example kodTF and kodLB are bound
	 * to "kod". autorunCH gets a null label because the checkbox shows its own text. The three
	 * localized-name widgets are handed as a group to CiselnikController. The chooser form is
	 * built last, over showKeysLST.
	 */
	private void postInitComponents() {
		postInitComponent(kodTF, kodLB, "master", "kod");

		final CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();

		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(autorunCH, null, "master", "autorun");
		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		// Replaces the designer text of platiInfoLB with the localized text, converted to HTML by
		// formatToHtmlText.
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

		postInitLabel(beanKeysLB, "master", "beanKeys");
		localizeButton(beanKeysBT, "vybKliceVyber");
		beanKeysListChooserForm = new WSBeanKeysListChooserForm<WSFormInfoBeanKey>(showKeysLST, getGui(), this, getDialogText("dotaz.mistaPouziti"));
	}

	/**
	 * Uses a fresh WSToolBar when the base class returns none. The action is created only on the
	 * first call and reused afterwards, so refreshVoStateActions enables or disables the same
	 * instance that backs the button.
	 */
	@Override
	protected WSToolBar createUserToolBar() {
		WSToolBar toolBar = super.createUserToolBar();
		if (toolBar == null) {
			toolBar = new WSToolBar();
		}
		if (nactiDefiniciAction == null) {
			nactiDefiniciAction = createNactiDefiniciAction();
		}
		toolBar.addLargeButton(nactiDefiniciAction);
		return toolBar;
	}

	/**
	 * The action only forwards to loadXmlDefinici; its label and other properties come from the
	 * "nactiWorkflowDefinici" entry of the actions group.
	 */
	private Action createNactiDefiniciAction() {
		final Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				loadXmlDefinici();
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "nactiWorkflowDefinici");
		return action;
	}

	/**
	 * The cast assumes the business layer from getVoBL is an ActDefiniceBLImpl; any other type
	 * fails here with ClassCastException.
	 */
	private ActDefiniceBLImpl getActDefiniceBL() {
		return (ActDefiniceBLImpl) getVoBL();
	}

	/**
	 * Provede obnovu seznamu mist pouziti dle naslednicich beanKeys. Volat po zmene propertyBinded.
	 */
	private void refreshBeanKeysList() {
		// With no record loaded, null is passed as the keys string to refreshKeysList.
		String beanKeys = getVo() != null ? getVo().getBeanKeys() : null;
		beanKeysListChooserForm.refreshKeysList(beanKeys, getVoBL());
	}

	/**
	 * Does nothing when no record is loaded or the file dialog returns null. The code is always
	 * overwritten with the deployed definition's key. The name is filled only when it is null or
	 * empty: a name the user already typed is kept, while an empty "" is replaced by
	 * dep.getName(). Only WSBusinessException is caught; it is logged and shown to the user, and
	 * the record is left unchanged.
	 */
	private void loadXmlDefinici() {
		ActDefinice ad = getVo();
		if (ad != null) {
			File file = selectXmlDefinitionFile();
			if (file != null) {
				try {
					ProcessDefinition dep = getUctoProject().getWorkflowManager().createDeployment(getServise(), file);
					ad.setKod(dep.getKey());
					if ((ad.getNazev() == null) || ad.getNazev().isEmpty()) {
						ad.setNazev(dep.getName());
					}
				} catch (final WSBusinessException ex) {
					LOG.error("Could not load the XML definition.", ex);
					WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
				}
			}
		}
	}

	/**
	 * Dialog pro vybrani ulozene XML definice
	 * 
	 * @return soubor xml definice nebo <code>null</code>
	 */
	protected File selectXmlDefinitionFile() {
		// The dialog opens in the directory stored under the "importDirectory" setting and allows
		// one file at a time, with an xml filter labelled from the bundle.
		final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		final WSFileChooser fc = new WSFileChooser(settingsHelper.getInitialDataDirectory("importDirectory"));
		fc.setMultiSelectionEnabled(false);
		fc.addChoosableFileFilter("xml", getLabelText("fileChooserTalretroXml"));
		final int akce = fc.showOpenDialog(this);

		// Any result other than APPROVE_OPTION, such as cancel or a dialog error, yields null.
		final File file = (akce == JFileChooser.APPROVE_OPTION) ? fc.getSelectedFile() : null;
		if (file == null) {
			// On cancel, the helper's maybeDeleteDataDirectory is called instead of storing a
			// directory.
			settingsHelper.maybeDeleteDataDirectory();
		} else {
			try {
				// The chosen file is stored under the same "importDirectory" key that opened the
				// dialog. If storing fails, the exception is swallowed, so the chosen file is
				// still returned.
				settingsHelper.saveDataDirectory(file, "importDirectory");
			} catch (WSAppSettingsHelper.WSAppSettingsException e) {
				// NOOP
			}
		}
		return file;
	}

	/** {@inheritDoc} */
	@Override
	protected boolean preSave(ActDefinice def, boolean bFinalSave) {
		// A record without a code cannot be saved. The user gets an info message and false is
		// returned, so the save stops. Only when the code is filled does the base class's preSave
		// decide.
		if (WSValidationUtil.isEmpty(def.getKod())) {
			final String message = getMessage("workflow.nacteteWorkflow", "Nejprve musíte načíst ze souboru strukturu workflow.");
			WSHlaseni.showInfo(this, message);
			return false;
		} else {
			return super.preSave(def, bFinalSave);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void refreshVoStateActions(ActDefinice vo) {
		// The load action is enabled only when a record is present and isEditationEnabled allows
		// editing it. The null check covers calls made before createUserToolBar has created the
		// action.
		super.refreshVoStateActions(vo);
		final boolean enabled = (vo != null) && isEditationEnabled(vo);
		if (nactiDefiniciAction != null) {
			nactiDefiniciAction.setEnabled(enabled);
		}
	}

	/**
	 * The empty override keeps the base class's version from running for this panel.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
		// NOOP - neni unbound property montitoring
	}

	// ------------- nested -----------------
	private class BindedVoPCHL implements PropertyChangeListener {
		/**
		 * Runs for every "bindedVoProperty" change, whatever the old and new values are, and
		 * reloads the usage-places list from the newly bound record.
		 */
		public void propertyChange(final PropertyChangeEvent evt) {
			refreshBeanKeysList();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content
	 * of this method is always regenerated by the Form Editor.
	 */
	// //GEN-BEGIN:initComponents
	private void initComponents() {
		// All widgets are instantiated first because the layout groups below refer to them.
		bodyPN = new javax.swing.JPanel();
		tabbedPane = new WSTabbedPane();
		textyPN = new javax.swing.JPanel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		detailPN = new javax.swing.JPanel();
		beanKeysLB = new WSLabel();
		showKeysSP = new javax.swing.JScrollPane();
		showKeysLST = new WSList();
		beanKeysBT = new WSButton();
		autorunCH = new WSCheckBox();
		spravaPN = new javax.swing.JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		hlavniPN = new javax.swing.JPanel();
		kodLB = new WSLabel();
		kodTF = new WSTextField();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyILs = new WSI18nCollapsableLabels();

		bodyPN.setName("ePanel");

		popisLB.setText("Popis: ");

		popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		poznamLB.setText("Poznámka: ");

		poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// The labels share a 107 px wide column after a 15 px left gap; the text areas fill the
		// remaining width up to a 12 px right gap.
		org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
		textyPN.setLayout(textyPNLayout);
		textyPNLayout.setHorizontalGroup(textyPNLayout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						textyPNLayout
								.createSequentialGroup()
								.add(15, 15,
										15)
								.add(
										textyPNLayout
												.createParallelGroup(
														org.jdesktop.layout.GroupLayout.LEADING)
												.add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														107,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
												.add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
														107,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED)
								.add(
										textyPNLayout
												.createParallelGroup(
														org.jdesktop.layout.GroupLayout.LEADING)
												.add(poznamTA,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.add(popisTA,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														428, Short.MAX_VALUE))
								.add(12, 12, 12)));
		// Each text area starts at a 55 px preferred height and may grow; each label keeps its
		// preferred height beside its area.
		textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				textyPNLayout.createSequentialGroup().add(14, 14, 14).add(
						textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(popisTA,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE).add(popisLB,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(poznamTA,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE).add(poznamLB,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		tabbedPane.addTab("Texty", textyPN);

		beanKeysLB.setText("Místa použití:");

		// Entries flow horizontally and wrap, with 6 visible rows inside showKeysSP.
		showKeysLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		showKeysLST.setVisibleRowCount(6);
		showKeysSP.setViewportView(showKeysLST);

		beanKeysBT.setText("Vyber");
		// Button clicks are forwarded to beanKeysBTActionPerformed.
		beanKeysBT.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				beanKeysBTActionPerformed(evt);
			}
		});

		autorunCH.setText("Automaticky spouštět při založení objektu");

		org.jdesktop.layout.GroupLayout detailPNLayout = new org.jdesktop.layout.GroupLayout(detailPN);
		detailPN.setLayout(detailPNLayout);
		// The label and the 132 px wide button form one column, beside a 348 px wide list; the
		// checkbox sits below, indented 21 px and 391 px wide.
		detailPNLayout.setHorizontalGroup(detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				detailPNLayout.createSequentialGroup().add(
						detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
								detailPNLayout.createSequentialGroup().addContainerGap().add(
										detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
												beanKeysLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(beanKeysBT,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 132,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED).add(showKeysSP,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 348,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(
												detailPNLayout.createSequentialGroup().add(21, 21, 21).add(
														autorunCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 391,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addContainerGap(44,
						Short.MAX_VALUE)));
		// The button sits under the label, next to the 90 px tall list. The checkbox follows after
		// a related gap, and a flexible gap of at least 18 px sits below it.
		detailPNLayout.setVerticalGroup(detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				detailPNLayout.createSequentialGroup().addContainerGap().add(
						detailPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
								detailPNLayout.createSequentialGroup().add(beanKeysLB,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED).add(beanKeysBT,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(showKeysSP,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(autorunCH,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(18, Short.MAX_VALUE)));

		tabbedPane.addTab("Nastavení", detailPN);

		// A null layout means each child is placed only by the absolute setBounds calls that
		// follow.
		spravaPN.setLayout(null);

		// This designer text is replaced in postInitComponents by the localized, HTML-formatted
		// text.
		platiInfoLB
				.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
		spravaPN.add(platiInfoLB);
		platiInfoLB.setBounds(10, 10, 330, 40);

		platiOdLB.setText("Platí od: ");
		spravaPN.add(platiOdLB);
		platiOdLB.setBounds(10, 60, 60, 20);

		platiOdIF.setText("2006");
		spravaPN.add(platiOdIF);
		platiOdIF.setBounds(75, 60, 50, 20);

		platiDoLB.setText("Platí do: ");
		spravaPN.add(platiDoLB);
		platiDoLB.setBounds(150, 60, 60, 20);

		platiDoIF.setText("9999");
		spravaPN.add(platiDoIF);
		platiDoIF.setBounds(215, 60, 50, 20);

		tabbedPane.addTab("Správa", spravaPN);

		kodLB.setText("Kód: ");

		kodTF.setText("123456789012345");

		org.jdesktop.layout.GroupLayout hlavniPNLayout = new org.jdesktop.layout.GroupLayout(hlavniPN);
		hlavniPN.setLayout(hlavniPNLayout);
		// The code row and the localized-names row share a label column; nazvyTFs stretches, with
		// the 60 px flags widget and a 26 px gap to its right.
		hlavniPNLayout.setHorizontalGroup(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				hlavniPNLayout.createSequentialGroup().addContainerGap().add(
						hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(kodLB,
								0, 1, Short.MAX_VALUE).add(nazvyILs,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
								hlavniPNLayout.createSequentialGroup().add(nazvyTFs,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED).add(nazvyFIs,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(26, 26, 26)).add(
								hlavniPNLayout.createSequentialGroup().add(kodTF,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()))));
		// kodLB and kodTF are baseline-aligned on one row, 12 px from the top; the three name
		// widgets are stacked in parallel beneath them.
		hlavniPNLayout.setVerticalGroup(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				hlavniPNLayout.createSequentialGroup().add(12, 12, 12).add(
						hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(kodLB,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(kodTF,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
						org.jdesktop.layout.LayoutStyle.RELATED).add(
						hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
								hlavniPNLayout.createSequentialGroup().add(nazvyFIs,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE).addContainerGap())
								.add(
										hlavniPNLayout.createSequentialGroup().add(nazvyILs,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE).add(11,
												11, 11)).add(
										hlavniPNLayout.createSequentialGroup().add(nazvyTFs,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()))));

		// hlavniPN spans the full width on top; tabbedPane follows 10 px below, with 10 px side
		// margins, and takes the remaining height.
		org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(hlavniPN,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
				bodyPNLayout.createSequentialGroup().add(10, 10, 10).add(tabbedPane,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).add(10, 10, 10)));
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				bodyPNLayout.createSequentialGroup().add(hlavniPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(10, 10, 10).add(tabbedPane,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)));

		// The panel itself holds only bodyPN, which stretches horizontally and keeps its preferred
		// height.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(2, bodyPN,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(bodyPN,
				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Offers all keys from getBeanKeys(false) for the record's "beanKeys" property. The list is
	 * refreshed only when selectKeys returns true; otherwise it stays as it was.
	 */
	private void beanKeysBTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_beanKeysBTActionPerformed
		if (beanKeysListChooserForm.selectKeys(getVo(), "beanKeys", getActDefiniceBL().getBeanKeys(false))) {
			refreshBeanKeysList();
		}
	}// GEN-LAST:event_beanKeysBTActionPerformed

	/**
	 * Pro kontrolu UI
	 * 
	 * @param args
	 */
	public static void main(final String[] args) {
		// Ignores args and passes only this class to createAndShowFormPreview.
		createAndShowFormPreview(ActDefiniceE.class);
	}

}
