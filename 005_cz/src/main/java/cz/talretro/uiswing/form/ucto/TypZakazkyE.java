/*
 * Edit form for TypZakazky records that builds a fixed Swing layout and then binds it to the
 * record. The layout has a header with the code and localized names, above tabs for basic info,
 * texts, a tester panel and administration. initEPanel runs three steps in order: initComponents
 * creates the tree, postInitComponents binds each editor to a "master" property, and customizeTabs
 * adjusts the tabs. Several bindings and the tester tab's handling depend on the
 * WSUIUtil.testPanels switch.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.TypZakazky;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

public class TypZakazkyE extends UctoFormE<TypZakazky>
{
	/**
	 * This is the root panel, named "ePanel", holding the header panel above the tabbed pane. It
	 * is the only child added directly to this form.
	 */
	private JPanel			bodyPN;
	private WSComboVOBox	strediskoCVB;
	private WSLabel			strediskoLB;
	private JPanel			spravaPN;
	private JPanel			testerPN;
	private WSComboVOBox	zodpPracCVB;
	private WSLabel			zodpPracLB;
	/**
	 * jPanel1, jPanel2 and jPanel3 hold no components. Their GroupLayout gaps only give them a
	 * size inside the absolute-positioned tabs, for example 200 by 60 for jPanel2.
	 */
	private JPanel			jPanel3;
	private WSLabel			idLB;
	private JPanel			zaklInfoPN;
	private WSLokCiselnikCB	druhZakKCB;
	private WSLabel			druhZakKLB;
	private JPanel			textyPN;
	private WSLabel			popisLB;
	private WSTextArea		popisTA;
	private WSLabel			poznamLB;
	private WSTextArea		poznamTA;
	/**
	 * This field sits read-only on the tester tab and is bound to "id" only when
	 * WSUIUtil.testPanels is set.
	 */
	private WSIntegerField	idIF;
	private WSLabel			platiOdLB;
	private WSIntegerField	platiOdIF;
	private WSLabel			platiDoLB;
	private WSIntegerField	platiDoIF;
	private WSLabel			platiInfoLB;
	private JPanel			jPanel2;
	private WSTabbedPane			tabbedPane;
	private JPanel			hlavniPN;
	private WSLabel			kodLB;
	private WSTextField		kodTF;
	/**
	 * The three nazvy components are passed together to a CiselnikController in postInitComponents
	 * rather than being bound one by one.
	 */
	private WSI18nCollapsableFlagsAndIcon			nazvyFIs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private JPanel jPanel1;

	public TypZakazkyE()
	{
		super(UctoFormConstants.CIS_TYP_ZAK_ID);
	}

	public TypZakazkyE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController)
	{
		super(formInfo, gui, tableBController);
	}

	/**
	 * The order matters. Components must exist before postInitComponents binds them, and the tabs
	 * must already be added before customizeTabs adjusts them.
	 */
	@Override
	protected void initEPanel()
	{
		initComponents();
		postInitComponents();
		customizeTabs();
	}

	/**
	 * Each postInitComponent call pairs an editor with its label, the "master" group and a record
	 * property name. The localized name fields go through CiselnikController instead.
	 */
	private void postInitComponents()
	{
		postInitComponent(kodTF, kodLB, "master", "kod");
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents();

		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
		// This replaces the fixed label text set in initComponents with the localized
		// "ciselnikRokPlatnost" text, converted by WSFormatUtil.formatToHtmlText.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

		postInitComponent(zodpPracCVB, zodpPracLB, "master", "zodpPrac");
		postInitComponent(druhZakKCB, druhZakKLB, "master", "druhZakK");
		postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");

		// The id field is bound without a label, and only in test mode. That is the same case in
		// which customizeTabs skips the call that passes false for the tester tab.
		if (WSUIUtil.testPanels)
		{
			postInitComponent(idIF, null, "master", "id");
		}
	}

	/**
	 * The texts tab is always customized. The tester tab is passed with the false flag only when
	 * test panels are off, so in test mode it keeps its default state.
	 */
	private void customizeTabs()
	{
		customizeTab(tabbedPane, textyPN, "textyPN");
		if (!WSUIUtil.testPanels)
		{
			customizeTab(tabbedPane, testerPN, "testerPane", false); // skryju testerPane
		}
	}

	/**
	 * Builds the whole component tree with fixed pixel bounds. This form and the four tab panels
	 * use a null layout, so every child there needs setBounds or it stays at zero size and is not
	 * shown.
	 */
	private void initComponents()
	{

		bodyPN = new JPanel();
		tabbedPane = new WSTabbedPane();

		zaklInfoPN = new JPanel();
		jPanel2 = new JPanel();
		druhZakKCB = new WSLokCiselnikCB();
		druhZakKLB = new WSLabel();
		strediskoLB = new WSLabel();
		strediskoCVB = new WSComboVOBox();
		zodpPracLB = new WSLabel();
		zodpPracCVB = new WSComboVOBox();
		textyPN = new JPanel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		testerPN = new JPanel();
		idLB = new WSLabel();
		idIF = new WSIntegerField();
		jPanel3 = new JPanel();
		spravaPN = new JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		jPanel1 = new JPanel();
		hlavniPN = new JPanel();
		kodLB = new WSLabel();
		kodTF = new WSTextField();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyILs = new WSI18nCollapsableLabels();

		setLayout(null);

		bodyPN.setName("ePanel"); 

		zaklInfoPN.setLayout(null);

		// The gaps give jPanel2 a preferred size of 200 by 60. Its setBounds below fixes the same
		// size at x 334, to the right of the combo columns.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 200, Short.MAX_VALUE)
		);
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 60, Short.MAX_VALUE)
		);

		zaklInfoPN.add(jPanel2);
		jPanel2.setBounds(334, 0, 200, 60);

		druhZakKCB.setModel(new DefaultComboBoxModel<Object>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		zaklInfoPN.add(druhZakKCB);
		// The label column spans x 10 to 110 and the combos start at 110. zodpPracLB is 160 wide,
		// so its combo runs from 170 to 330, just left of jPanel2 at 334.
		druhZakKCB.setBounds(110, 40, 160, 20);

		druhZakKLB.setText("Druh zakázky: ");
		zaklInfoPN.add(druhZakKLB);
		druhZakKLB.setBounds(10, 40, 100, 20);

		strediskoLB.setText("Středisko: ");
		zaklInfoPN.add(strediskoLB);
		strediskoLB.setBounds(10, 60, 100, 20);
		zaklInfoPN.add(strediskoCVB);
		strediskoCVB.setBounds(110, 60, 160, 20);

		zodpPracLB.setText("Zodpovědný pracovník:");
		zaklInfoPN.add(zodpPracLB);
		zodpPracLB.setBounds(10, 10, 160, 20);
		zaklInfoPN.add(zodpPracCVB);
		zodpPracCVB.setBounds(170, 10, 160, 20);

		// Tabs are added in the order basic info, texts, tester, administration. customizeTabs
		// later looks up two of them by panel.
		tabbedPane.addTab("Zákl. informace", zaklInfoPN);

		textyPN.setLayout(null);

		popisLB.setText("Popis: ");
		textyPN.add(popisLB);
		popisLB.setBounds(10, 10, 90, 20);

		popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		textyPN.add(popisTA);
		popisTA.setBounds(100, 10, 460, 40);

		poznamLB.setText("Poznámka: ");
		textyPN.add(poznamLB);
		poznamLB.setBounds(10, 60, 90, 20);

		poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		textyPN.add(poznamTA);
		poznamTA.setBounds(100, 60, 460, 60);

		tabbedPane.addTab("Texty", textyPN);

		testerPN.setLayout(null);

		idLB.setText("ID: ");
		testerPN.add(idLB);
		idLB.setBounds(10, 20, 40, 20);

		// The id is shown but cannot be edited.
		idIF.setEditable(false);
		idIF.setText("123546");
		testerPN.add(idIF);
		idIF.setBounds(50, 20, 90, 20);

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
			jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 410, Short.MAX_VALUE)
		);
		jPanel3Layout.setVerticalGroup(
			jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 40, Short.MAX_VALUE)
		);

		testerPN.add(jPanel3);
		jPanel3.setBounds(150, 10, 410, 40);

		tabbedPane.addTab("TesterPane", testerPN);

		spravaPN.setLayout(null);

		// postInitComponents overwrites this text with the localized label.
		platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, " + "pro neomezenou platnost zadejte 0-9999.</html>"); 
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

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 190, Short.MAX_VALUE)
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 70, Short.MAX_VALUE)
		);

		spravaPN.add(jPanel1);
		jPanel1.setBounds(350, 10, 190, 70);

		tabbedPane.addTab("Správa", spravaPN);

		kodLB.setText("Kód: ");

		kodTF.setText("123456789012345");

		// There are two horizontal columns. The first holds the labels, with kodLB preferring 74
		// and nazvyILs sized to match. The second holds the fields, where the names row is
		// nazvyTFs (preferred 363, growable), a related gap, nazvyFIs fixed at 60, then 26 pixels
		// of padding.
		GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
		hlavniPN.setLayout(hlavniPNLayout);
		hlavniPNLayout.setHorizontalGroup(
			hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(hlavniPNLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(nazvyILs, 0, 0, Short.MAX_VALUE)
					.addComponent(kodLB, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(hlavniPNLayout.createSequentialGroup()
						.addComponent(nazvyTFs, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addGap(26, 26, 26))
					.addGroup(hlavniPNLayout.createSequentialGroup()
						.addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())))
		);
		// kodLB, fixed at 20 high, and kodTF are baseline-aligned 12 pixels from the top. Below
		// them comes the names row, where the labels and flags prefer a height of 29 and the text
		// fields keep their preferred height.
		hlavniPNLayout.setVerticalGroup(
			hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(hlavniPNLayout.createSequentialGroup()
				.addGap(12, 12, 12)
				.addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
					.addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(hlavniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
					.addComponent(nazvyFIs, GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
					.addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);

		// Both children share the full width, with tabbedPane preferring 553. Vertically, hlavniPN
		// keeps its preferred height, a gap of at least 7 absorbs any extra space, and the tabbed
		// pane stays fixed at 170 high.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(
			bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(hlavniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)
		);
		bodyPNLayout.setVerticalGroup(
			bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(bodyPNLayout.createSequentialGroup()
				.addComponent(hlavniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
				.addComponent(tabbedPane, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
		);

		// bodyPN must be placed explicitly because this form has a null layout. Its width of 553
		// matches the tabbed pane's preferred width.
		add(bodyPN);
		bodyPN.setBounds(0, 0, 553, 256);
	}
}
