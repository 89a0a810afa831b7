/*
 * Builds the Swing edit form for an EkoKom value object on top of UctoFormE and binds its widgets
 * to the object's properties. initEPanel sets the order: initComponents creates every widget and
 * lays it out, postInitComponents binds each widget and its label to a property path under
 * "master", and customizeTabs adjusts the tabs by name. A header panel holds the localized names,
 * handled through CiselnikController. Below it, a tabbed pane has five tabs: packaging details,
 * free texts, selection keys, a tester tab showing the id, and validity years. The selection-key
 * tab and its binding depend on whether the value class implements Klicable.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.cen.EkoKom;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EkoKomE extends UctoFormE<EkoKom> {
	final private static Logger LOG = LoggerFactory.getLogger(EkoKomE.class);

	// Variables declaration - do not modify
	private WSLokCiselnikCB barvaMaterialuKCB;

	private WSLabel barvaMaterialuKLB;

	private JPanel bodyPN;

	private JPanel hlavniPN;

	private WSLabel hmotnostLB;

	/**
	 * Weight value, bound to "hmotnost"; its unit comes from mjHmotKCB, which sits between the
	 * bracket labels on the same row.
	 */
	private WSDoubleField hmotnostNF;

	private WSIntegerField idIF;

	private WSLabel idLB;

	private WSButton kliceBT;

	private WSLabel kliceLB;

	private WSList kliceList;

	private JScrollPane kliceScrollPane;

	/**
	 * Plastic weight of the littering packaging, bound to "litterObalHmotnostPlast"; the label
	 * beside it shows the unit, localized from "ekokom.gramy".
	 */
	private WSDoubleField litterObalHmotnostPlastDF;

	private WSLabel litterObalHmotnostPlastLB;

	private WSLabel litterObalHmotnostPlastMjLB;

	private WSLokCiselnikCB litterObalKCB;

	private WSLabel litterObalKLB;

	private WSLabel litteringLB;

	private JPanel litteringPN;

	private WSLokCiselnikCB materialKCB;

	private WSLabel materialKLB;

	private WSLokCiselnikCB mjHmotKCB;

	/**
	 * Together with nazvyILs and nazvyTFs, this is handed to one CiselnikController, which binds
	 * the name properties nazev, nazevA, nazevB and nazevC.
	 */
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;

	private WSI18nCollapsableLabels nazvyILs;

	private WSI18nCollapsableTextFields nazvyTFs;

	private WSCheckBox obsahujeNapojeCHB;

	/**
	 * Last validity year, bound to "platiDo"; platiOdIF holds the first year, and both are entered
	 * as calendar years.
	 */
	private WSIntegerField platiDoIF;

	private WSLabel platiDoLB;

	/**
	 * Its text set in initComponents is replaced in postInitComponents by the localized
	 * "ciselnikRokPlatnost" text converted to HTML.
	 */
	private WSLabel platiInfoLB;

	private WSIntegerField platiOdIF;

	private WSLabel platiOdLB;

	private WSLabel popisLB;

	private WSTextArea popisTA;

	private WSLabel poznamLB;

	private WSTextArea poznamTA;

	private JPanel spravaPN;

	private WSLokCiselnikCB surovinaKCB;

	private WSLabel surovinalKLB;

	private WSTabbedPane tabbedPane;

	/**
	 * Holds only the read-only id; customizeTabs passes false for this tab when
	 * WSUIUtil.testPanels is off.
	 */
	private JPanel testerPN;

	private JPanel textyPN;

	private WSLokCiselnikCB typObaluKCB;

	private WSLabel typObaluKLB;

	private WSLokCiselnikCB typPouzitiKCB;

	private WSLabel typPouzitiKLB;

	private WSLokCiselnikCB typVznikuKCB;

	private WSLabel typVznikuKLB;

	private JPanel upresneniPN;

	/**
	 * The selection-key tab; customizeTabs passes it the result of the Klicable check on the value
	 * class, the same check that decides whether kliceList is bound.
	 */
	private JPanel vybKlicePN;

	private WSLabel zavorkaLevaLB;

	private WSLabel zavorkaPravaLB;

	// End of variables declaration

	/**
	 * Creates new form.
	 */
	public EkoKomE() {
		// Hands a fully qualified class name to the superclass instead of form info, GUI panel and
		// owner.
		super("cz.talretro.vo.ucto.Ucet");
	}

	/**
	 * Creates new form.
	 * 
	 * @param formInfo
	 * @param gui
	 * @param ownerForm
	 */
	public EkoKomE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		// Variant for a form opened from an owner form pane; all arguments go to the superclass
		// unchanged.
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Creates new form.
	 * 
	 * @param formInfo
	 * @param gui
	 * @param tableBController
	 */
	public EkoKomE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		// Variant for a form opened from a table controller instead of an owner form.
		super(formInfo, gui, tableBController);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		// Must run before postInitComponents and customizeTabs, because those read the component
		// fields, which stay null until this call creates them.
		initComponents();
		postInitComponents();
		// Runs last because it works on tabs that initComponents has already added to tabbedPane.
		customizeTabs();
	}

	/**
	 * Applies per-tab settings by tab key; the keys tab and the tester tab also get a boolean flag
	 * computed here.
	 */
	private void customizeTabs() {
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, spravaPN, "spravaPN");
		customizeTab(tabbedPane, vybKlicePN, "klicePN", WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class));
		// With test panels switched off, the tester tab gets the flag false, as the keys tab does
		// for a value class that is not Klicable.
		if (!WSUIUtil.testPanels) {
			customizeTab(tabbedPane, testerPN, "testerPane", false);
		}
	}

	/**
	 * Binds each component to a property under the "master" path, passing its label where one
	 * exists; the checkbox, the weight unit combo and the id field are bound without a label.
	 */
	private void postInitComponents() {
		postInitComponent(idIF, null, "master", "id");

		// The three name components are bound as one group; the four property names cover the main
		// name and its three variants.
		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents("nazev", "nazevA", "nazevB", "nazevC");
		postInitComponent(typObaluKCB, typObaluKLB, "master", "typObaluK");
		postInitComponent(typPouzitiKCB, typPouzitiKLB, "master", "typPouzitiK");
		postInitComponent(typVznikuKCB, typVznikuKLB, "master", "typVznikuK");
		postInitComponent(materialKCB, materialKLB, "master", "materialK");
		postInitComponent(surovinaKCB, surovinalKLB, "master", "surovinaK");
		postInitComponent(barvaMaterialuKCB, barvaMaterialuKLB, "master", "barvaMaterialuK");
		postInitComponent(obsahujeNapojeCHB, null, "master", "obsahujeNapoje");
		postInitComponent(hmotnostNF, hmotnostLB, "master", "hmotnost");
		postInitComponent(mjHmotKCB, null, "master", "mjHmotK");
		postInitComponent(litterObalKCB, litterObalKLB, "master", "litterObalK");
		postInitComponent(litterObalHmotnostPlastDF, litterObalHmotnostPlastLB, "master", "litterObalHmotnostPlast");
		// These two labels are only localized, not bound; they have no property of their own.
		localizeLabel(litterObalHmotnostPlastMjLB, "ekokom.gramy");
		localizeLabel(litteringLB, "ekokom.litteringovyObal");

		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		// Without Klicable on the value class, the key list stays unbound and the "Vyber" button
		// gets no controller, matching the flag the keys tab receives in customizeTabs.
		if (WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class)) {
			postInitComponent(kliceList, kliceLB, "master", "vybKlice");
			createVybKliceController(kliceBT);
		}
		postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");
		// The localized text replaces the Czech text set in initComponents and is wrapped as HTML,
		// so the JLabel can wrap it within its 330x40 bounds.
		String platiInfoText = getLabelText("ciselnikRokPlatnost");
		platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
	}

	/**
	 * Creates the form components and lays them out. Called from initEPanel.
	 */
	private void initComponents() {
		// Creates every component first; the configuration and layout code below expects all of
		// them to exist, since labels and fields are referenced across groups.
		bodyPN = new JPanel();
		tabbedPane = new WSTabbedPane();
		upresneniPN = new JPanel();
		typObaluKLB = new WSLabel();
		typObaluKCB = new WSLokCiselnikCB();
		typVznikuKLB = new WSLabel();
		typVznikuKCB = new WSLokCiselnikCB();
		typPouzitiKLB = new WSLabel();
		typPouzitiKCB = new WSLokCiselnikCB();
		materialKLB = new WSLabel();
		materialKCB = new WSLokCiselnikCB();
		hmotnostLB = new WSLabel();
		mjHmotKCB = new WSLokCiselnikCB();
		zavorkaPravaLB = new WSLabel();
		zavorkaLevaLB = new WSLabel();
		hmotnostNF = new WSDoubleField();
		surovinalKLB = new WSLabel();
		surovinaKCB = new WSLokCiselnikCB();
		barvaMaterialuKLB = new WSLabel();
		barvaMaterialuKCB = new WSLokCiselnikCB();
		obsahujeNapojeCHB = new WSCheckBox();
		litteringPN = new JPanel();
		litteringLB = new WSLabel();
		litterObalKLB = new WSLabel();
		litterObalKCB = new WSLokCiselnikCB();
		litterObalHmotnostPlastLB = new WSLabel();
		litterObalHmotnostPlastDF = new WSDoubleField();
		litterObalHmotnostPlastMjLB = new WSLabel();
		textyPN = new JPanel();
		popisLB = new WSLabel();
		popisTA = new WSTextArea();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		vybKlicePN = new JPanel();
		kliceLB = new WSLabel();
		kliceBT = new WSButton();
		kliceScrollPane = new JScrollPane();
		kliceList = new WSList();
		testerPN = new JPanel();
		idLB = new WSLabel();
		idIF = new WSIntegerField();
		spravaPN = new JPanel();
		platiInfoLB = new WSLabel();
		platiOdLB = new WSLabel();
		platiOdIF = new WSIntegerField();
		platiDoLB = new WSLabel();
		platiDoIF = new WSIntegerField();
		hlavniPN = new JPanel();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyILs = new WSI18nCollapsableLabels();

		bodyPN.setName("ePanel");

		// Keeps the tab area at least 640 pixels wide, enough for the 610-pixel width of the
		// details tab content.
		tabbedPane.setMinimumSize(new java.awt.Dimension(640, 151));

		// Absolute positioning: labels sit at x=10 with width 110, combos at x=120 with width 180,
		// in 20-pixel rows. Statement order is not visual order; surovina is added after the
		// weight row but sits at y=70, between typ použití (y=50) and materiál (y=90).
		upresneniPN.setLayout(null);

		typObaluKLB.setText("Typ obalu:");
		upresneniPN.add(typObaluKLB);
		typObaluKLB.setBounds(10, 10, 110, 20);
		upresneniPN.add(typObaluKCB);
		typObaluKCB.setBounds(120, 10, 180, 20);

		typVznikuKLB.setText("Typ vzniku:");
		upresneniPN.add(typVznikuKLB);
		typVznikuKLB.setBounds(10, 30, 110, 20);
		upresneniPN.add(typVznikuKCB);
		typVznikuKCB.setBounds(120, 30, 180, 20);

		typPouzitiKLB.setText("Typ použití:");
		upresneniPN.add(typPouzitiKLB);
		typPouzitiKLB.setBounds(10, 50, 110, 20);
		upresneniPN.add(typPouzitiKCB);
		typPouzitiKCB.setBounds(120, 50, 180, 20);

		materialKLB.setText("Materiál:");
		upresneniPN.add(materialKLB);
		materialKLB.setBounds(10, 90, 110, 20);
		upresneniPN.add(materialKCB);
		materialKCB.setBounds(120, 90, 180, 20);

		// The weight row at y=150 reads left to right: number field 120–180, "[" at 190–205, unit
		// combo 210–300, " ]" at 300–320. The unit thus appears in brackets after the number.
		hmotnostLB.setText("Hmotnost:");
		upresneniPN.add(hmotnostLB);
		hmotnostLB.setBounds(10, 150, 110, 20);
		upresneniPN.add(mjHmotKCB);
		mjHmotKCB.setBounds(210, 150, 90, 20);

		zavorkaPravaLB.setHorizontalAlignment(SwingConstants.LEFT);
		zavorkaPravaLB.setText(" ]");
		upresneniPN.add(zavorkaPravaLB);
		zavorkaPravaLB.setBounds(300, 150, 20, 20);

		zavorkaLevaLB.setHorizontalAlignment(SwingConstants.RIGHT);
		zavorkaLevaLB.setText("[");
		upresneniPN.add(zavorkaLevaLB);
		zavorkaLevaLB.setBounds(190, 150, 15, 20);
		upresneniPN.add(hmotnostNF);
		hmotnostNF.setBounds(120, 150, 60, 20);

		surovinalKLB.setText("Surovina:");
		upresneniPN.add(surovinalKLB);
		surovinalKLB.setBounds(10, 70, 110, 20);
		surovinalKLB.getAccessibleContext().setAccessibleDescription("");
		upresneniPN.add(surovinaKCB);
		surovinaKCB.setBounds(120, 70, 180, 20);

		barvaMaterialuKLB.setText("Barva:");
		upresneniPN.add(barvaMaterialuKLB);
		// This label is 70 wide, narrower than the other 110-wide labels, but its combo still
		// starts at x=120.
		barvaMaterialuKLB.setBounds(10, 110, 70, 20);
		upresneniPN.add(barvaMaterialuKCB);
		barvaMaterialuKCB.setBounds(120, 110, 180, 20);

		obsahujeNapojeCHB.setText("Obsahuje nápoje");
		upresneniPN.add(obsahujeNapojeCHB);
		obsahujeNapojeCHB.setBounds(10, 130, 160, 20);

		// Also absolutely positioned; the panel is placed at x=320, just where the bracket label
		// of the weight row ends, so the two columns touch without overlapping.
		litteringPN.setLayout(null);

		litteringLB.setText("Litteringový obal");
		// If Segoe UI is absent, the JDK falls back to a default font.
		litteringLB.setFont(new Font("Segoe UI", Font.BOLD, 12));
		litteringPN.add(litteringLB);
		litteringLB.setBounds(0, 0, 160, 20);

		litterObalKLB.setText("Typ:");
		litteringPN.add(litterObalKLB);
		litterObalKLB.setBounds(0, 26, 130, 20);
		litteringPN.add(litterObalKCB);
		litterObalKCB.setBounds(130, 26, 160, 20);

		litterObalHmotnostPlastLB.setText("Hmotnost plastu:");
		litteringPN.add(litterObalHmotnostPlastLB);
		litterObalHmotnostPlastLB.setBounds(0, 46, 130, 20);

		// The "1" here and the "g" below are only initial texts; the field is bound in
		// postInitComponents and the unit label is localized there.
		litterObalHmotnostPlastDF.setText("1");
		litteringPN.add(litterObalHmotnostPlastDF);
		litterObalHmotnostPlastDF.setBounds(130, 46, 78, 20);

		litterObalHmotnostPlastMjLB.setText("g");
		litteringPN.add(litterObalHmotnostPlastMjLB);
		litterObalHmotnostPlastMjLB.setBounds(214, 46, 76, 20);

		upresneniPN.add(litteringPN);
		litteringPN.setBounds(320, 10, 290, 160);

		// Tabs are added in this order: Upřesnění, Texty, Výběrové klíče, TesterPane, Správa.
		// customizeTabs addresses them by their panel and key, not by index.
		tabbedPane.addTab("Upřesnění", upresneniPN);

		popisLB.setText("Popis: ");

		// With no horizontal scrollbar, long lines in the text area can only scroll vertically.
		popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		poznamLB.setText("Poznámka: ");

		poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// Labels share a column of preferred width 179 after a 15-pixel margin; the text areas
		// share a second column that stretches, with popisTA preferring 428 pixels, and a 12-pixel
		// right margin.
		GroupLayout textyPNLayout = new GroupLayout(textyPN);
		textyPN.setLayout(textyPNLayout);
		textyPNLayout.setHorizontalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
			textyPNLayout.createSequentialGroup().add(15, 15, 15).add(
				textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(popisLB, GroupLayout.DEFAULT_SIZE,
					179, Short.MAX_VALUE).add(poznamLB, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)).addPreferredGap(
				LayoutStyle.RELATED).add(
				textyPNLayout.createParallelGroup(GroupLayout.LEADING, false).add(poznamTA,
					GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(popisTA,
					GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)).add(12, 12, 12)));
		// The two text areas stack with preferred heights of 86 and 87, each label aligned to the
		// top of its area.
		textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
			textyPNLayout.createSequentialGroup().add(14, 14, 14).add(
				textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(popisTA, GroupLayout.DEFAULT_SIZE, 86,
					Short.MAX_VALUE).add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
				textyPNLayout.createParallelGroup(GroupLayout.LEADING).add(poznamTA, GroupLayout.DEFAULT_SIZE, 87,
					Short.MAX_VALUE).add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		tabbedPane.addTab("Texty", textyPN);

		kliceLB.setText("Výběrové klíče: ");

		kliceBT.setText("Vyber");

		kliceScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// HORIZONTAL_WRAP lays the keys out in rows, wrapping to the next row when the
		// 206-pixel-wide scroll pane is full.
		kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		kliceScrollPane.setViewportView(kliceList);

		// The label and the "Vyber" button stack in a left column; the key list sits to their
		// right at a fixed 206x103.
		GroupLayout vybKlicePNLayout = new GroupLayout(vybKlicePN);
		vybKlicePN.setLayout(vybKlicePNLayout);
		vybKlicePNLayout.setHorizontalGroup(vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING).add(
			vybKlicePNLayout.createSequentialGroup().addContainerGap().add(
				vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING, false).add(kliceLB, GroupLayout.DEFAULT_SIZE,
					GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(kliceBT, GroupLayout.DEFAULT_SIZE, 179,
					Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(kliceScrollPane,
				GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE).addContainerGap(243, Short.MAX_VALUE)));
		vybKlicePNLayout.setVerticalGroup(vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING).add(
			vybKlicePNLayout.createSequentialGroup().addContainerGap().add(
				vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING).add(kliceScrollPane,
					GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE).add(
					vybKlicePNLayout.createSequentialGroup().add(kliceLB, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.UNRELATED).add(kliceBT, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).add(27, 27, 27)));

		tabbedPane.addTab("Výběrové klíče", vybKlicePN);

		idLB.setText("ID: ");

		// The id is shown read-only; postInitComponents binds it with no label.
		idIF.setEditable(false);
		idIF.setText("123546");

		// The id label is 40 wide and the field 45 wide, with no gap between them.
		GroupLayout testerPNLayout = new GroupLayout(testerPN);
		testerPN.setLayout(testerPNLayout);
		testerPNLayout.setHorizontalGroup(testerPNLayout.createParallelGroup(GroupLayout.LEADING).add(
			testerPNLayout.createSequentialGroup().add(15, 15, 15).add(idLB, GroupLayout.PREFERRED_SIZE, 40,
				GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(idIF, GroupLayout.PREFERRED_SIZE, 45,
				GroupLayout.PREFERRED_SIZE).addContainerGap(540, Short.MAX_VALUE)));
		testerPNLayout.setVerticalGroup(testerPNLayout.createParallelGroup(GroupLayout.LEADING).add(
			testerPNLayout.createSequentialGroup().add(10, 10, 10).add(
				testerPNLayout.createParallelGroup(GroupLayout.LEADING).add(idLB, GroupLayout.PREFERRED_SIZE,
					GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(idIF, GroupLayout.PREFERRED_SIZE,
					GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(169, Short.MAX_VALUE)));

		tabbedPane.addTab("TesterPane", testerPN);

		// Absolute positioning; the info text spans the top 40 pixels, and the two year fields
		// share a row at y=60.
		spravaPN.setLayout(null);

		platiInfoLB
			.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
		spravaPN.add(platiInfoLB);
		platiInfoLB.setBounds(10, 10, 330, 40);

		platiOdLB.setText("Platí od: ");
		spravaPN.add(platiOdLB);
		platiOdLB.setBounds(10, 60, 60, 20);

		// The initial texts 2006 and 9999 are later overwritten through the "platiOd" and
		// "platiDo" bindings; the info text names 0–9999 as the range for unlimited validity.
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

		// Name labels get 66 pixels, the text fields take the remaining width, and the flags and
		// icon get 60 pixels, followed by a 26-pixel right margin.
		GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
		hlavniPN.setLayout(hlavniPNLayout);
		hlavniPNLayout.setHorizontalGroup(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(
			hlavniPNLayout.createSequentialGroup().addContainerGap().add(nazvyILs, GroupLayout.PREFERRED_SIZE,
				66, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(nazvyTFs,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(
				LayoutStyle.RELATED).add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60,
				GroupLayout.PREFERRED_SIZE).add(26, 26, 26)));
		// The label column may grow to the full header height, while the text fields keep their
		// preferred height and the flags column prefers 29 pixels.
		hlavniPNLayout.setVerticalGroup(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(
			hlavniPNLayout.createSequentialGroup().addContainerGap().add(
				hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(nazvyILs, GroupLayout.DEFAULT_SIZE,
					GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
					hlavniPNLayout.createSequentialGroup().add(
						hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(nazvyFIs,
							GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE).add(nazvyTFs,
							GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap()))));

		// Stacks the header above the tabs; the tabs are indented 8 pixels on the left, take the
		// remaining width and prefer a height of 230.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING).add(hlavniPN,
			GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
			GroupLayout.TRAILING,
			bodyPNLayout.createSequentialGroup().add(8, 8, 8).add(tabbedPane, GroupLayout.DEFAULT_SIZE,
				GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.LEADING).add(
			bodyPNLayout.createSequentialGroup().add(hlavniPN, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
				tabbedPane, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE).addContainerGap(
				GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The form holds the body at its preferred width plus a 16-pixel right margin and prefers
		// a body height of 262, with free space below.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
			layout.createSequentialGroup().add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE).add(16, 16, 16)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
			layout.createSequentialGroup().add(bodyPN, GroupLayout.PREFERRED_SIZE, 262,
				GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * Pro preview.
	 * 
	 * @param args
	 *            command line parameters
	 */
	public static void main(String[] args) {
		// Opens a standalone preview of this form class, for viewing the layout without the
		// surrounding application.
		createAndShowFormPreview(EkoKomE.class);
	}
}
