/*
 * Builds the Swing edit form for a role: a header with the code, names per language, an access
 * field and a standard flag, a tab with description and note texts, and a tab that pairs a menu
 * tree with access-right controls. Picking a tree node shows the role's access right for that form
 * as one of four type radio buttons plus a rebuilt list of feature checkboxes; each click writes
 * the controls back into the shown right through refreshFromComponents. Leaving a node, or saving
 * the role, first runs savePristPravoChanges, which can copy the right to every descendant node.
 * The shown right, the propagateChanges flag and the checkbox list are fields shared by the tree
 * listener, the action listeners and the save hooks. The access-right helper only exists after the
 * bound role changes, so the tree renderer and the editing code check for or rely on that event
 * having happened.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.PristPravaFeaturesable;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.DashboardPanelBLImpl;
import cz.talretro.service.w.impl.PristPravaHelper;
import cz.talretro.service.w.impl.PristPravoBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTree;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Role;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * getVo() is the role being edited; every access-right lookup below passes it to the helper as the
 * key.
 */
public class RoleE extends UctoFormE<Role> {

	private static final Logger LOG = LoggerFactory.getLogger(RoleE.class);

	// Konstanty
	private static final int BORDER_SIZE = 5;
	/**
	 * Padding of 5 px on top, left and right and none at the bottom, shared by the body and the
	 * gaps of the header panel.
	 */
	private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(
			BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
	/**
	 * Menu item codes that addNodes leaves out of the rights tree together with their whole
	 * subtree.
	 */
	private static final List<String> HIDDEN_FORM_INFO_CODES = Arrays.asList(
		"separator", "vyberFirmyAction", "souKonec", "napoveda",
		"podpora", "poslatReakci", "oAplikaci");

	// Komponenty
	private JPanel bodyPN;
	private JSplitPane sPane;
	private WSTabbedPane tabbedPN;
	private JPanel zakladniListPN;
	private JPanel textyPN;

	private WSLabel kodLB;
	private WSTextField kodTF;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSLabel pristupKLB;
	private WSLokCiselnikCB pristupKCB;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSCheckBox standardCH;

	private ButtonGroup typeKBG;
	private WSRadioButton plnyCH;
	private WSRadioButton pouzeCistCH;
	private WSRadioButton nepristupneCH;
	private WSRadioButton upresneniCH;

	private WSTree pristPravoTree;

	/**
	 * Right of the selected tree node, or null when nothing is selected, creation failed or the
	 * save in editPristPravoNode failed; refreshFromComponents changes it in place.
	 */
	private PristPravo pristPravo;
	/**
	 * Reset to false whenever a node is shown and set to true after any click on a type radio or
	 * feature checkbox, so that a persistent right is only propagated with a question after the
	 * user actually touched it.
	 */
	private boolean propagateChanges;
	/**
	 * The four type radio buttons, kept as a list so they can be enabled, disabled or cleared in
	 * one loop.
	 */
	private List<AbstractButton> typeKCHs;
	/**
	 * Feature checkboxes of the selected node, rebuilt by createFeaturesPanel in the same order as
	 * featuresPN's children.
	 */
	private List<FeatureCHB> featuresCHB;
	private WSLabel warningLB;

	private JPanel featuresPN;

	/**
	 * Created anew by WSBindedVoPCHL for each bound role and null before that; the cell renderer
	 * skips its font logic while it is null.
	 */
	private PristPravaHelper pristPravaHelper;
	private PristPravaTreeHelper pristPravaTreeHelper;

	public RoleE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public RoleE(int formId) {
		super(formId);
	}

	public RoleE(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * The order matters: components must exist before their texts are set and before layout,
	 * layout builds the tree that postInitComponents attaches listeners to, and customizeTab needs
	 * the tab panels created during layout.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();

		createComponents();
		localizeLabels();
		createAndDoLayoutComponents();
		customizeTab();
		postInitComponents();

		addFormListener(new RoleFormAdapter());

		// The bound-role listener is where pristPravaHelper is created and the first node is
		// shown, so no right is shown before a role is bound.
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());

		setUserSizeEnabled(true);
	}

	@Override
	protected void cancel() {
		// editPristPravoNode marks the role dirty when it creates a missing right for a viewed
		// node, even on a role that cannot be edited; clearing the flag here keeps that from
		// counting as an unsaved change on cancel.
		if (getVo() != null && !isVoEditable(getVo())) {
			getVo().setDirty(false);
		}

		super.cancel();
	}

	@Override
	public void dispose() {
		// The divider position is stored under the same key that createAndDoLayoutComponents
		// reads, so the split is restored when the form is opened again.
		getUctoProject().getDbSettingHelper().putValue(
			getDivLocationSettingKey(), sPane.getDividerLocation());

		super.dispose();
	}

	protected void createComponents() {
		bodyPN = new JPanel();
		sPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		tabbedPN = new WSTabbedPane();
		featuresPN = new JPanel();

		kodLB = new WSLabel();
		kodTF = new WSTextField();
		nazvyILs = new WSI18nCollapsableLabels();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		pristupKLB = new WSLabel();
		pristupKCB = new WSLokCiselnikCB();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		standardCH = new WSCheckBox();

		plnyCH = new WSRadioButton();
		pouzeCistCH = new WSRadioButton();
		nepristupneCH = new WSRadioButton();
		upresneniCH = new WSRadioButton();

		warningLB = new WSLabel();

		// Passing null drops any fixed preferred size so each component sizes itself from its
		// text.
		plnyCH.setPreferredSize(null);
		pouzeCistCH.setPreferredSize(null);
		nepristupneCH.setPreferredSize(null);
		upresneniCH.setPreferredSize(null);

		kodLB.setPreferredSize(null);
		popisLB.setPreferredSize(null);
		nazvyILs.setPreferredSize(null);
		pristupKLB.setPreferredSize(null);
		poznamLB.setPreferredSize(null);

		warningLB.setPreferredSize(null);
		warningLB.setForeground(Color.RED);

		// The group makes the four types exclusive; clearSelection in refreshToComponents is the
		// only way all four end up unselected.
		typeKBG = new ButtonGroup();
		typeKBG.add(plnyCH);
		typeKBG.add(pouzeCistCH);
		typeKBG.add(nepristupneCH);
		typeKBG.add(upresneniCH);

		typeKCHs = Arrays.asList((AbstractButton) plnyCH,
				(AbstractButton) pouzeCistCH, (AbstractButton) nepristupneCH,
				(AbstractButton) upresneniCH);
		featuresCHB = new ArrayList<>();

		// Created here because createTreePanel, called during layout, already needs its
		// createNodes.
		pristPravaTreeHelper = new PristPravaTreeHelper();
	}

	private void createAndDoLayoutComponents() {
		// Okno
		setLayout(new BorderLayout());
		add(bodyPN, BorderLayout.CENTER);

		// Body
		bodyPN.setName("ePanel");
		bodyPN.setLayout(new BorderLayout());
		bodyPN.setBorder(PANEL_BORDER);
		bodyPN.add(createNorthPanel(), BorderLayout.NORTH);

		sPane.setLeftComponent(createTreePanel());
		sPane.setRightComponent(createRightPanel());

		Integer divLocation = getUctoProject().getDbSettingHelper()
				.getValueInteger(getDivLocationSettingKey());
		// Without a stored value the divider starts 240 px from the left.
		if (divLocation == null) {
			divLocation = 240;
		}
		sPane.setDividerLocation(divLocation);

		// Vypocet velikosti panelu pro JSplitPane
		zakladniListPN = new JPanel(new BorderLayout());
		zakladniListPN.add(sPane, BorderLayout.CENTER);

		// The tab's preferred width is divider size plus divider location plus the right panel's
		// preferred width, so the right panel fits fully at the restored position; for example 8 +
		// 240 + 300 gives 548 px, while the height is kept.
		Dimension dim = zakladniListPN.getPreferredSize();
		int width = sPane.getDividerSize();
		width += sPane.getDividerLocation();
		width += sPane.getRightComponent().getPreferredSize().width;
		dim.setSize(width, dim.getHeight());
		zakladniListPN.setPreferredSize(dim);

		// Rozvrzeni dalsich panelu
		textyPN = new JPanel(new BorderLayout());
		textyPN.add(createTextyPanel(), BorderLayout.NORTH);

		tabbedPN.addTab("Zakladni panel", zakladniListPN);
		tabbedPN.addTab("Texty", textyPN);

		bodyPN.add(tabbedPN, BorderLayout.CENTER);
	}

	private String getDivLocationSettingKey() {
		// Key is the bean resource key plus ".dividerLocation", cut to the maximum length of the
		// setting's "klic" field for the current legislation country.
		String key = getVoBL().getBeanResourceKey() + ".dividerLocation";
		String countryCode = getVoBL().getCurrentLegislationCountryCode();
		Map<String, WSValSetting> valSettting = WSConfig.getValidationSettings(
			WSSetting.class.getName(), countryCode);

		// prilis dlouhy klic se zkrati, ponecha se jeho konec
		WSValSetting klicSett = valSettting.get("klic");

		// Truncation keeps the tail: with a 30-character key and a limit of 20, substring(10, 30)
		// keeps the last 20 characters, so the distinguishing suffix survives.
		return key.length() > klicSett.getMaxLength()
			? key.substring(key.length() - klicSett.getMaxLength(), key.length())
			: key;
	}

	private JPanel createNorthPanel() {
		JPanel nPanel = new JPanel();
		nPanel.setLayout(new BoxLayout(nPanel, BoxLayout.PAGE_AXIS));

		// --- Kod, Nazvy, Pristup
		JPanel kNPanel = new JPanel(new GridBagLayout());
		// Three rows: labels in column 0 without growth, fields in column 1 filling horizontally
		// with weight 0.1, and the language flags only in column 2 of the names row.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		kNPanel.add(kodLB, gbc);
		gbc.gridy = 1;
		kNPanel.add(nazvyILs, gbc);
		gbc.gridy = 2;
		kNPanel.add(pristupKLB, gbc);

		gbc.gridx = 2;
		gbc.gridy = 1;
		// These insets are never reset, so the fields added afterwards in column 1 also get the 5
		// px left gap.
		gbc.insets = new Insets(0, BORDER_SIZE, 0, 0);
		kNPanel.add(nazvyFIs, gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.1;
		kNPanel.add(kodTF, gbc);
		gbc.gridy = 1;
		kNPanel.add(nazvyTFs, gbc);
		gbc.gridy = 2;
		kNPanel.add(pristupKCB, gbc);

		nPanel.add(kNPanel);

		nPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));

		// --- Standard
		JPanel sRolePN = new JPanel(new BorderLayout());
		sRolePN.add(standardCH, BorderLayout.WEST);
		nPanel.add(sRolePN);

		nPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));

		return nPanel;
	}

	private JPanel createTextyPanel() {
		JPanel pPanel = new JPanel();
		// Two columns, labels and text areas; the vertical gap between the description and note
		// rows is 3 px.
		GroupLayout gl = new GroupLayout(pPanel);
		pPanel.setLayout(gl);

		gl.setHorizontalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup().addComponent(popisLB)
								.addComponent(poznamLB))
				.addGap(BORDER_SIZE)
				.addGroup(
						gl.createParallelGroup().addComponent(popisTA)
								.addComponent(poznamTA)));

		gl.setVerticalGroup(gl
				.createSequentialGroup()
				.addGroup(
						gl.createParallelGroup().addComponent(popisLB)
								.addComponent(popisTA))
				.addGap(BORDER_SIZE - 2)
				.addGroup(
						gl.createParallelGroup().addComponent(poznamLB)
								.addComponent(poznamTA)));

		return pPanel;
	}

	private JComponent createTreePanel() {
		Border treeBorder = BorderFactory.createEmptyBorder(BORDER_SIZE, 0, 0,
			0);
		// The tree model is the node hierarchy built from the menu, filtered by read privilege and
		// hidden codes.
		pristPravoTree = new WSTree(pristPravaTreeHelper.createNodes());
		pristPravoTree.setBorder(treeBorder);

		return new JScrollPane(pristPravoTree);
	}

	/**
	 * Radio buttons are stacked at the top, below them a 10 px indented scroll pane of 200 by 300
	 * px holding the feature checkboxes, and the red warning label sits at the bottom.
	 */
	private JPanel createRightPanel() {
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BorderLayout());

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.PAGE_AXIS));

		JPanel ind1PN = new JPanel();
		ind1PN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		ind1PN.setLayout(new BoxLayout(ind1PN, BoxLayout.LINE_AXIS));

		ind1PN.add(Box.createRigidArea(new Dimension(10, 0)));

		JScrollPane scrollPane = new JScrollPane(featuresPN);
		scrollPane.setPreferredSize(new Dimension(200, 300));
		ind1PN.add(scrollPane);

		plnyCH.setAlignmentX(JCheckBox.LEFT_ALIGNMENT);
		pouzeCistCH.setAlignmentX(JCheckBox.LEFT_ALIGNMENT);
		nepristupneCH.setAlignmentX(JCheckBox.LEFT_ALIGNMENT);
		upresneniCH.setAlignmentX(JCheckBox.LEFT_ALIGNMENT);

		northPanel.add(plnyCH);
		northPanel.add(pouzeCistCH);
		northPanel.add(nepristupneCH);
		northPanel.add(upresneniCH);
		northPanel.add(ind1PN);

		rightPanel.add(northPanel, BorderLayout.NORTH);
		rightPanel.add(warningLB, BorderLayout.SOUTH);

		return rightPanel;
	}

	/**
	 * Vygeneruje panel s checkboxy pro priznaky cinnosti
	 */
	private void createFeaturesPanel(List<PristPravaFeaturesable> features) {
		// The panel and featuresCHB are cleared together so that each checkbox in the panel has
		// exactly one entry in the list.
		featuresPN.removeAll();
		featuresCHB.clear();
		featuresPN.setLayout(new BoxLayout(featuresPN, BoxLayout.PAGE_AXIS));

		for (PristPravaFeaturesable feature : features) {
			JCheckBox ch = new JCheckBox(feature.getFeatureName());
			// The bundle key "pristPravaUpr" plus the feature name is the same one
			// refreshToComponents uses to name the feature in the warning text.
			localizeButton(ch, "pristPravaUpr" + feature.getFeatureName());
			ch.setPreferredSize(null);
			// A null refresher means a checkbox click only writes the controls back into the
			// current right, without touching other checkboxes.
			RefreshPristPravoAL defAL = new RefreshPristPravoAL(null);
			ch.addActionListener(defAL);

			FeatureCHB featureCHB = new FeatureCHB(feature, ch);

			featuresPN.add(ch);
			featuresCHB.add(featureCHB);
		}

		featuresPN.revalidate();
		featuresPN.repaint();
	}

	private void postInitComponents() {
		postInitComponent(kodTF, kodLB, "master", "kod");

		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs,
				nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents("nazev", "nazevA", "nazevB",
			"nazevC");

		postInitComponent(pristupKCB, pristupKLB, "master",
			"pristupK");

		// The per-language name labels lose any fixed size here; adjustNazvyILPreffSize later sets
		// their height.
		for (int i = 0; i < nazvyILs.getLangs().length; i++) {
			WSLabel label = nazvyILs.getItem(i);
			label.setPreferredSize(null);
		}
		postInitComponent(standardCH, null, "master", "standard");

		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		pristPravoTree.addTreeSelectionListener(new TreeSelectionListener() {

			@Override
			public void valueChanged(TreeSelectionEvent e) {
				// Pri zmene vyberu se ulozi zmeny puvodni polozky a zobrazi
				// prava nove vybrane polozky
				WSFormInfo oldFI = e.getOldLeadSelectionPath() == null
					? null
					: (WSFormInfo) ((DefaultMutableTreeNode) e
							.getOldLeadSelectionPath().getLastPathComponent())
							.getUserObject();
				WSFormInfo newFI = e.getNewLeadSelectionPath() == null
					? null
					: (WSFormInfo) ((DefaultMutableTreeNode) e
							.getNewLeadSelectionPath().getLastPathComponent())
							.getUserObject();

				// Must run before editPristPravoNode, because savePristPravoChanges reads the
				// pristPravo field, which still holds the old node's right until
				// editPristPravoNode replaces it.
				savePristPravoChanges(oldFI);
				editPristPravoNode(newFI);
			}
		});

		// Single selection keeps getSelectionPath and getSelectedFormInfo pointing at the one
		// edited node.
		pristPravoTree.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Each type button first resets the feature checkboxes for that type and then writes
		// everything back; only the refinement type leaves the checkboxes enabled.
		plnyCH.addActionListener(new RefreshPristPravoAL(
			new RefreshUpresneniComps("typPristPrav.plny", false)));
		pouzeCistCH.addActionListener(new RefreshPristPravoAL(
			new RefreshUpresneniComps("typPristPrav.pouzeCist", false)));
		nepristupneCH.addActionListener(new RefreshPristPravoAL(
			new RefreshUpresneniComps("typPristPrav.nepripustne", false)));
		upresneniCH.addActionListener(new RefreshPristPravoAL(
			new RefreshUpresneniComps("typPristPrav.upresneni", true)));

		// Wrapping the existing renderer keeps the tree's look and only changes the font per
		// access right.
		TreeCellRenderer cellRenderer = new PristPravaCellRenderer(
			pristPravoTree.getCellRenderer());
		pristPravoTree.setCellRenderer(cellRenderer);
	}

	/**
	 * Runs on formOpened, after layout, when the text fields have real heights; each label gets
	 * the height of the text field at the same language index so the rows line up.
	 */
	private void adjustNazvyILPreffSize() {
		// Popisky se po otevreni prizpusobi vysce textovych poli, aby
		// zbytek komponent byl zarovnan
		for (int i = 0; i < nazvyILs.getLangs().length; i++) {
			WSLabel label = nazvyILs.getItem(i);
			Dimension lDim = label.getPreferredSize();
			lDim.setSize(lDim.getWidth(), nazvyTFs.getItem(i).getHeight());
			label.setPreferredSize(lDim);
		}
	}

	private void localizeLabels() {
		// --- Prepinace typu prava
		WSLangSetting ls = getBundle().getLangSetting(WSBundleConstants.GID_DIALS, "typPristPrav",
			"typPristPrav.plny");
		plnyCH.setText(ls.getTitle());
		ls = getBundle().getLangSetting(WSBundleConstants.GID_DIALS, "typPristPrav",
			"typPristPrav.pouzeCist");
		pouzeCistCH.setText(ls.getTitle());
		ls = getBundle().getLangSetting(WSBundleConstants.GID_DIALS, "typPristPrav",
			"typPristPrav.nepripustne");
		nepristupneCH.setText(ls.getTitle());
		ls = getBundle().getLangSetting(WSBundleConstants.GID_DIALS, "typPristPrav",
			"typPristPrav.upresneni");
		upresneniCH.setText(ls.getTitle());
	}

	private void customizeTab() {
		customizeTab(tabbedPN, zakladniListPN, "zakladniListPN");
		customizeTab(tabbedPN, textyPN, "textyPN");
	}

	@Override
	protected boolean preSave(Role vo, boolean bFinalSave) {
		// Flushes the pending propagation of the node still selected, which otherwise only happens
		// when the selection changes.
		savePristPravoChanges(pristPravaTreeHelper.getSelectedFormInfo());

		return super.preSave(vo, bFinalSave);
	}

	/**
	 * Po vybrani polozky se vygeneruji a zobrazi opravneni pro tuto polozku
	 */
	private void editPristPravoNode(WSFormInfo fi) {
		// Clearing both first means a null node, or a failure below, leaves the controls empty and
		// disabled.
		pristPravo = null;
		propagateChanges = false;

		if (fi != null) {
			// An editable role is saved before its rights are shown or created; if that save
			// fails, the controls are cleared and disabled and the method returns.
			if (isVoEditable(getVo()) && !saveVoIfNeeded()) {
				refreshToComponents(pristPravo);
				return;
			}

			// Rights are loaded lazily, once per persisted role, before asking whether the node
			// has a right.
			loadPristPravaIfNeeded();

			if (pristPravaHelper.hasPristPravo(getVo(), fi.getId())) {
				pristPravo = pristPravaHelper.getPristPravo(getVo(), fi.getId());
			} else {
				// A new right starts from the nearest menu ancestor's right, or from null if none
				// has one, and the role becomes dirty because a right was added.
				PristPravo parent = getPristPravaMenuAncesor(fi);

				try {
					pristPravo = pristPravaHelper.createAndGetPristPravo(
						getVo(), fi.getId(), parent);
				} catch (WSDaoLocalizedException e) {
					interrupt(e);
				}
				getVo().setDirty(true);
			}
		}

		refreshToComponents(pristPravo);
	}

	/**
	 * Vrati pristupove pravo nejblizsiho nadrizeneho formulare v hierarchii
	 * menu, ktery pravo ma, jinak null
	 */
	private PristPravo getPristPravaMenuAncesor(WSFormInfo fi) {
		int formId = fi.getId();

		// Dokud formId neni v seznamu pristupovych prav, jde se k rodici
		while (formId != WSBaseFormConstants.ROOT_ID && !pristPravaHelper.hasPristPravo(getVo(), formId)) {
			fi = WSFormInfoSettings.getFormInfo(fi.getMenuParentId());
			formId = fi.getId();
		}

		return pristPravaHelper.hasPristPravo(getVo(), formId)
			? pristPravaHelper.getPristPravo(getVo(), formId)
			: null;
	}

	private void loadPristPravaIfNeeded() {
		try {
			// Loads only when the role is persisted and its rights are not loaded yet; a new role
			// has no stored rights.
			if (getVo() != null && pristPravaHelper.getPristPrava(getVo()) == null
					&& getVo().isPersistent()) {
				pristPravaHelper.loadPristPrava(getVo());
				// All nodes are marked changed so the renderer re-derives fonts from the freshly
				// loaded rights.
				pristPravaTreeHelper.fireNodesChanged(false);
			}
		} catch (WSDaoLocalizedException exc) {
			LOG.error("Could not load the map of access rights.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			// A failed load shows the error and closes the form instead of editing with missing
			// rights.
			dispose();
		}
	}

	private void refreshToComponents(PristPravo pristPravo) {
		// No right: every type is unchecked and disabled and the feature panel is emptied.
		if (pristPravo == null) {
			for (AbstractButton ch : typeKCHs) {
				ch.setSelected(false);
				ch.setEnabled(false);
			}

			featuresPN.removeAll();
			typeKBG.clearSelection();
		} else {
			WSFormInfo formInfo = pristPravaTreeHelper.getSelectedFormInfo();

			// Features come from the selected tree node's form id, so the shown right and the
			// selected node are expected to belong together.
			List<PristPravaFeaturesable> features = pristPravaHelper
					.getPristPravaFeatures(formInfo.getId());
			createFeaturesPanel(features);

			// The type buttons are enabled according to the right's group key.
			boolean enabled = pristPravaHelper.isPristPravoEnabled(pristPravo.getGroupKey());
			for (AbstractButton ch : typeKCHs) {
				ch.setEnabled(enabled);
			}

			boolean isPlny = "typPristPrav.plny".equals(pristPravo.getTypeK());
			boolean isPouzeCist = "typPristPrav.pouzeCist".equals(pristPravo.getTypeK());
			boolean isNeprip = "typPristPrav.nepripustne".equals(pristPravo.getTypeK());
			boolean isUpresneni = "typPristPrav.upresneni".equals(pristPravo.getTypeK());

			plnyCH.setSelected(isPlny);
			pouzeCistCH.setSelected(isPouzeCist);
			nepristupneCH.setSelected(isNeprip);
			upresneniCH.setSelected(isUpresneni);

			String restricted = "";
			for (FeatureCHB chB : featuresCHB) {
				PristPravoBLImpl pristPravoBL = (PristPravoBLImpl) getVoBL()
						.getVoBL(UctoFormConstants.PRIST_PRAVA_ID);
				boolean selected = pristPravoBL.isPristPravoSelected(
					pristPravo, chB.feature);

				chB.checkBox.setSelected(selected);
				// Features are editable only for the refinement type; the other types fix their
				// checkboxes through RefreshUpresneniComps.
				chB.checkBox.setEnabled(isUpresneni);

				if (isParentRestrictedFeature(formInfo, selected, chB.feature)) {
					restricted += getButtonText("pristPravaUpr"
							+ chB.feature.getFeatureName()) + ", ";
				}
			}

			String warning = "";
			if (!"".equals(restricted)) {
				warning = getLabelText("roleNeaktivniVlastnosti",
					new Object[] { restricted.substring(0, restricted.length() - 2) });
			}
			warningLB.setText(warning);
		}

		// A role row that the table controller reports as not editable overrides everything above
		// and disables all type and feature controls; a null role counts as editable.
		boolean editRole = getVo() == null || getTbc().isRowEditable(getVo());

		if (!editRole) {
			for (AbstractButton ch : typeKCHs) {
				ch.setEnabled(false);
			}

			for (FeatureCHB chB : featuresCHB) {
				chB.checkBox.setEnabled(false);
			}
		}
	}

	/**
	 * Zjisti, zda je priznak vybrany u polozky dokladu, ale u prislusneho
	 * dokladu role toto pravo nema. Priznak mazani se nekontroluje.
	 */
	private boolean isParentRestrictedFeature(
			WSFormInfo polFormInfo, boolean selected,
			PristPravaFeaturesable feature) {
		// Kontroluji se jen formulare polozek dokladu
		if (polFormInfo == null
				|| polFormInfo.getVoClassName() == null
				|| polFormInfo.getModul() == null
				|| !WSClassUtil.implementsInterface(polFormInfo.getVoClass(),
					PolDokl.class)) {
			return false;
		}

		try {
			// Feature names that are not constants of AllGroupKeysPristPravaFeatures make valueOf
			// throw, and such features are never reported.
			AllGroupKeysPristPravaFeatures featureEnum = AllGroupKeysPristPravaFeatures
					.valueOf(feature.getFeatureName());

			if (featureEnum == AllGroupKeysPristPravaFeatures.Mazat) {
				return false;
			}
		} catch (IllegalArgumentException exc) {
			return false;
		}

		Class doklClass;

		// The item class picks its document class; any other PolDokl implementation falls back to
		// DoklObch.
		if (polFormInfo.getVoClass().equals(PolFak.class)) {
			doklClass = DoklFak.class;
		} else if (polFormInfo.getVoClass().equals(PolInt.class)) {
			doklClass = DoklInt.class;
		} else if (polFormInfo.getVoClass().equals(PolSklad.class)) {
			doklClass = DoklSklad.class;
		} else {
			doklClass = DoklObch.class;
		}

		int doklFormId = WSValueObjectBLImpl.getPotentiallyWrongFormId(
			doklClass, polFormInfo.getModul());

		// Reported only when the document form has a right for the role, the feature is checked on
		// the item, and the document's right lacks that feature.
		if (pristPravaHelper.hasPristPravo(getVo(), doklFormId)
				&& selected
				&& !pristPravaHelper.hasPristPravaFeaturePrivilege(getVo(),
					doklFormId, feature)) {
			return true;
		}

		return false;
	}

	/**
	 * Prenese stav prepinacu a checkboxu do zadaneho pristupoveho prava. Pri
	 * plnem pristupu se udeli vsechny priznaky. Pokud se pravo zmenilo,
	 * oznaci se pravo i role jako zmenene.
	 */
	private void refreshFromComponents(PristPravo pristPravo) {
		PristPravoBLImpl pristPravoBL = (PristPravoBLImpl) getVoBL().getVoBL(
			UctoFormConstants.PRIST_PRAVA_ID);
		PristPravo oldPP;

		try {
			// The copy taken before the controls are applied is what hasChanges compares against;
			// if copying fails, the error is shown and the right is left untouched.
			oldPP = pristPravoBL.cloneVo(pristPravo);
		} catch (WSBusinessException e) {
			String errMsg = pristPravoBL.getMessage("chybaPriKopiiObjektu",
				"Chyba p\u0159i vytv\u00e1\u0159en\u00ed kopie objektu.");
			WSHlaseni.showError(errMsg, e);
			return;
		}

		boolean isPlny = false;
		// If no type radio is selected, typeK keeps its previous value.
		if (plnyCH.isSelected()) {
			pristPravo.setTypeK("typPristPrav.plny");
			isPlny = true;
		} else if (pouzeCistCH.isSelected()) {
			pristPravo.setTypeK("typPristPrav.pouzeCist");
		} else if (nepristupneCH.isSelected()) {
			pristPravo.setTypeK("typPristPrav.nepripustne");
		} else if (upresneniCH.isSelected()) {
			pristPravo.setTypeK("typPristPrav.upresneni");
		}

		Set<String> features = new HashSet<String>();
		for (FeatureCHB chB : featuresCHB) {
			// For full access every feature is granted whatever its checkbox shows; for the other
			// types only checked features are kept.
			if (!isPlny && !chB.checkBox.isSelected()) {
				continue;
			}

			features.add(chB.feature.getFeatureName());
		}

		pristPravo.setFeaturesText(WSFormatUtil.joinString(features));

		// The right and the role are only marked dirty when the type or the feature set really
		// changed, so repeated clicks that restore the old state mark nothing.
		if (hasChanges(pristPravo, oldPP)) {
			pristPravo.setDirty(true);
			getVo().setDirty(true);

			pristPravaTreeHelper.fireNodesChanged(true);
		}
	}

	/**
	 * Propaguje nastavene opravneni zadane polozky na vsechny podrizene
	 * polozky ve strome. U jiz ulozeneho prava se uzivatel nejdrive zepta.
	 */
	private void savePristPravoChanges(WSFormInfo fi) {
		if (fi == null || pristPravo == null) {
			return;
		}

		// Runs only for an editable role row and for a right that is new or was modified.
		if (getTbc().isRowEditable(getVo()) && (!pristPravo.isPersistent()
				|| pristPravo.isDirty())) {

			// All descendants of the node in the tree, not only its direct children; without
			// descendants there is nothing to do.
			List<WSFormInfo> children = pristPravaTreeHelper
					.getSelectedChildren(fi);
			if (!children.isEmpty()) {
				// A new right is copied down without asking; a persistent one only with a
				// question, and only after the user changed something on this node.
				if (pristPravo.isPersistent() && propagateChanges) {
					String question = getMessage("roleNastavitPodrizeneListy",
						"Maj\u00ed se zadan\u00e1 p\u0159\u00edstupov\u00e1 pr\u00e1va nastavit i pro pod\u0159\u00edzen\u00e9 polo\u017eky?");
					Object[] options = { getButtonText("ano"),
							getButtonText("ne") };
					int choice = WSHlaseni.showChoice(question,
						getLabelText("dotaz"), options, options[0]);

					// Choice 0 is the first option, "ano"; any other answer or closing the dialog
					// leaves the descendants as they are.
					if (choice != 0) {
						return;
					}
				}

				try {
					pristPravaHelper.propagateChanges(getVo(), children, fi);
				} catch (WSDaoLocalizedException e) {
					interrupt(e);
				}

				// The descendants' rights may now differ, so the tree is repainted and the
				// selected node is refreshed.
				pristPravoTree.invalidate();
				pristPravoTree.repaint();
				pristPravaTreeHelper.fireNodesChanged(pristPravaTreeHelper
						.getSelectedTreeNode());
			}
		}
	}

	/**
	 * Equal when the type codes match and each feature set contains the other, so feature order
	 * and duplicates do not matter; one's type must be non-null because equals is called on it.
	 */
	private boolean hasChanges(PristPravo one, PristPravo two) {
		return !one.getTypeK().equals(two.getTypeK())
				|| !one.getFeaturesSet().containsAll(two.getFeaturesSet())
				|| !two.getFeaturesSet().containsAll(one.getFeaturesSet());
	}

	// --- Vnitrni tridy
	private class RoleFormAdapter extends WSFormAdapter {

		/**
		 * Fired when the form opens, the first moment the name fields have their laid-out heights.
		 */
		public void formOpened(WSFormEvent e) {
			adjustNazvyILPreffSize();
		}
	}

	/**
	 * Pri zmene navazaneho objektu vytvori pomocnika pro pristupova prava,
	 * nacte prava role a zobrazi prava vybrane polozky.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			PristPravoBLImpl pristPravoBL = (PristPravoBLImpl) getVoBL()
					.getVoBL(UctoFormConstants.PRIST_PRAVA_ID);
			// A new helper per bound role, then the role's rights are loaded if they are stored.
			pristPravaHelper = new PristPravaHelper(getUctoProject(),
					pristPravoBL);
			loadPristPravaIfNeeded();

			// Pro novou roli se zrusi vyber ve strome
			if (!getVo().isPersistent()) {
				// Clearing the selection also triggers the tree listener, and with no node
				// selected editPristPravoNode below only clears the controls.
				pristPravoTree.setSelectionPath(null);
				pristPravaTreeHelper.fireNodesChanged(false);
			}

			WSFormInfo selFi = pristPravaTreeHelper.getSelectedFormInfo();
			editPristPravoNode(selFi);
		}
	}

	/**
	 * Listener reagujici na zmeny prepinacu typu prava a checkboxu priznaku
	 */
	private final class RefreshPristPravoAL implements ActionListener {

		private RefreshUpresneniComps rUpresneni;

		private RefreshPristPravoAL(RefreshUpresneniComps rUpresneni) {
			this.rUpresneni = rUpresneni;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The type button's refresher runs first so that the checkbox states it sets are what
			// refreshFromComponents reads.
			if (rUpresneni != null) {
				rUpresneni.doRefresh();
			}

			refreshFromComponents(pristPravo);
			// Set after the write-back, so the next savePristPravoChanges for this node asks
			// before propagating a persistent right.
			propagateChanges = true;
		}
	}

	/**
	 * Podle zvoleneho typu prava zaskrtne checkboxy priznaku a povoli nebo
	 * zakaze jejich upravu.
	 */
	private class RefreshUpresneniComps {

		String typPrava;
		boolean setEnabled;

		public RefreshUpresneniComps(String typPrava, boolean setEnabled) {
			this.typPrava = typPrava;
			this.setEnabled = setEnabled;
		}

		public void doRefresh() {
			for (FeatureCHB chB : featuresCHB) {
				JCheckBox ch = chB.checkBox;

				// Read-only checks exactly the features in PRO_CTENI, inaccessible checks none,
				// and full access and refinement check all.
				if ("typPristPrav.pouzeCist".equals(typPrava)) {
					ch.setSelected(UctoPristPravaFeatures.PRO_CTENI.contains(chB.feature));
				} else if ("typPristPrav.nepripustne".equals(typPrava)) {
					ch.setSelected(false);
				} else { // Plny pristup a upresneni
					ch.setSelected(true);
				}

				// Only the refinement type passes true, so the checkboxes can be edited only
				// there.
				ch.setEnabled(setEnabled);
			}
		}
	}

	/**
	 * Help class to store feature constant with reference to the check box
	 * component assigned to the feature.
	 */
	private final class FeatureCHB {

		private PristPravaFeaturesable feature;
		private JCheckBox checkBox;

		public FeatureCHB(PristPravaFeaturesable feature, JCheckBox checkBox) {
			this.feature = feature;
			this.checkBox = checkBox;
		}
	}

	private final class PristPravaTreeHelper {

		/**
		 * Set by createNodes; every lookup and change notification walks from this node.
		 */
		private DefaultMutableTreeNode rootNode;

		/**
		 * Vytvori strom polozek menu a vrati jeho korenovy uzel.
		 */
		private DefaultMutableTreeNode createNodes() {
			// The root node holds the ROOT_ID form info and gets its menu children recursively.
			WSFormInfo rootFi = WSFormInfoSettings.getFormInfo(WSBaseFormConstants.ROOT_ID);
			rootNode = new DefaultMutableTreeNode(rootFi);
			addNodes(rootNode, rootFi.getMenuChilds());

			return rootNode;
		}

		private void addNodes(DefaultMutableTreeNode top,
				List<WSFormInfo> formInfos) {
			for (WSFormInfo fi : formInfos) {
				// Skryte polozky a formulare bez prava cteni se preskoci
				if (HIDDEN_FORM_INFO_CODES.contains(fi.getCode())
						|| !getUctoProject().hasReadPrivilege(fi.getId())) {
					continue;
				}

				DefaultMutableTreeNode node = new DefaultMutableTreeNode(fi);
				top.add(node);

				// Verejne nastenky
				if (fi.getId() == 65000) {
					try {
						DashboardPanelBLImpl panelBL = (DashboardPanelBLImpl) getVoBL()
								.getVoBL(UctoFormConstants.DASHBOARD_PANEL_ID);
						List<WSFormInfo> dashboards = panelBL
								.getFormInfosForPublicDashboards();

						WSFormInfo mainPanelFI = WSFormInfoSettings
								.getFormInfo(UctoFormConstants.DASHBOARD_PANEL_ID);
						// add(0, ...) requires the list returned by
						// getFormInfosForPublicDashboards to be modifiable.
						dashboards.add(0, mainPanelFI);
						addNodes(node, dashboards);
					} catch (WSDaoException e) {
						LOG.error(e.getMessage(), e);
						WSHlaseni.showError(e.getLocalizedMessage(), e);
						// On a load failure the node stays in the tree without children, the error
						// is shown and the whole form is closed.
						RoleE.this.dispose();
					}
				} else {
					addNodes(node, fi.getMenuChilds());
				}
			}
		}

		/**
		 * Finds fi's node by id and collects every descendant form info depth first, in tree
		 * order.
		 */
		private List<WSFormInfo> getSelectedChildren(WSFormInfo fi) {
			List<WSFormInfo> found = new ArrayList<WSFormInfo>();
			DefaultMutableTreeNode parentNode = getTreeNode(rootNode, fi);
			getSelectedChildren(found, parentNode);
			return found;
		}

		/**
		 * Rekurzivne posbira vsechny podrizene polozky zadaneho uzlu.
		 */
		private void getSelectedChildren(List<WSFormInfo> found,
				DefaultMutableTreeNode parent) {
			Enumeration enumeration = parent.children();
			while (enumeration.hasMoreElements()) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
				if (child.getUserObject() instanceof WSFormInfo) {
					found.add((WSFormInfo) child.getUserObject());
				}

				getSelectedChildren(found, child);
			}
		}

		/**
		 * Depth-first search by form id, checking the node itself and then each child before
		 * descending; returns the first match or null.
		 */
		private DefaultMutableTreeNode getTreeNode(DefaultMutableTreeNode node,
				WSFormInfo fi) {
			if (node.getUserObject() instanceof WSFormInfo) {
				WSFormInfo nfi = (WSFormInfo) node.getUserObject();
				if (nfi.getId() == fi.getId()) {
					return node;
				}
			}

			Enumeration enumeration = node.children();
			while (enumeration.hasMoreElements()) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
				if (child.getUserObject() instanceof WSFormInfo) {
					WSFormInfo nfi = (WSFormInfo) child.getUserObject();
					if (nfi.getId() == fi.getId()) {
						return child;
					}
				}

				DefaultMutableTreeNode dmtn = getTreeNode(child, fi);
				if (dmtn != null) {
					return dmtn;
				}
			}

			return null;
		}

		/**
		 * Null when nothing is selected or the selected node does not hold a form info.
		 */
		private WSFormInfo getSelectedFormInfo() {
			TreePath tp = pristPravoTree.getSelectionPath();
			if (tp != null
					&& tp.getLastPathComponent() instanceof DefaultMutableTreeNode) {
				DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tp.getLastPathComponent();
				if (dmtn.getUserObject() instanceof WSFormInfo) {
					return (WSFormInfo) dmtn.getUserObject();
				}
			}

			return null;
		}

		/**
		 * Fires an event about changed tree nodes.
		 *
		 * @param currentOnly true if only the selected node shall be fired,
		 * false to fire the root and all its descendants.
		 */
		private void fireNodesChanged(boolean currentOnly) {
			DefaultTreeModel model = (DefaultTreeModel) pristPravoTree.getModel();

			if (currentOnly) {
				model.nodeChanged(pristPravaTreeHelper.getSelectedTreeNode());
			} else {
				// the root is fired explicitly, the descendants recursively
				model.nodeChanged(rootNode);
				fireNodesChanged(rootNode);
			}

			pristPravoTree.invalidate();
		}

		/**
		 * Recursively notifies each child and then its subtree; a null node does nothing.
		 */
		private void fireNodesChanged(DefaultMutableTreeNode node) {
			if (node == null) return;

			Enumeration enumeration = node.children();
			while (enumeration.hasMoreElements()) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) enumeration.nextElement();
				((DefaultTreeModel) pristPravoTree.getModel()).nodeChanged(child);
				fireNodesChanged(child);
			}
		}

		/**
		 * Null when the tree has no selection.
		 */
		private DefaultMutableTreeNode getSelectedTreeNode() {
			TreePath tp = pristPravoTree.getSelectionPath();
			if (tp != null
					&& tp.getLastPathComponent() instanceof DefaultMutableTreeNode) {
				return (DefaultMutableTreeNode) tp.getLastPathComponent();
			}

			return null;
		}
	}

	/**
	 * Renderer polozek stromu podle pristupovych prav role: pravo upravy
	 * tucne, bez prava cteni kurzivou, jinak obycejnym pismem.
	 */
	private final class PristPravaCellRenderer implements TreeCellRenderer {

		private TreeCellRenderer defRenderer;

		private PristPravaCellRenderer(TreeCellRenderer defRenderer) {
			this.defRenderer = defRenderer;
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			// The default renderer produces the label first, and only its font is changed.
			Component parent = defRenderer.getTreeCellRendererComponent(tree,
				value, selected, expanded, leaf, row, hasFocus);
			if (value instanceof DefaultMutableTreeNode && parent instanceof JLabel
					&& pristPravaHelper != null) {
				DefaultMutableTreeNode tNode = (DefaultMutableTreeNode) value;
				JLabel label = (JLabel) parent;

				if (tNode.getUserObject() instanceof WSFormInfo) {
					WSFormInfo fi = (WSFormInfo) tNode.getUserObject();
					Font font = label.getFont();

					// Until the role's rights are loaded every node is drawn in the plain font.
					if (getVo() != null
							&& pristPravaHelper.getPristPrava(getVo()) != null) {
						// Update privilege wins over the read check, so a form with both is bold.
						if (pristPravaHelper.hasUpdatePrivilege(getVo(),
							fi.getId())) {
							font = font.deriveFont(Font.BOLD, font.getSize());
						} else if (!pristPravaHelper.hasReadPrivilege(
							getVo(), fi.getId())) {
							font = font.deriveFont(Font.ITALIC, font.getSize());
						} else {
							font = font.deriveFont(Font.PLAIN, font.getSize());
						}
					} else {
						// The default renderer may hand back the same label for every cell, so the
						// plain font is set again to undo bold or italic left by an earlier cell.
						font = font.deriveFont(Font.PLAIN, font.getSize());
					}

					// The font is only set when it differs, avoiding a change on every repaint.
					if (!font.equals(label.getFont())) {
						label.setFont(font);
					}
				}
			}

			return parent;
		}
	}
}
