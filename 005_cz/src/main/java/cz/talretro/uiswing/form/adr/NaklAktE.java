/*
 * Builds the edit form for a NaklAkt record. initEPanel enables the accessibility manager and then
 * builds the components into five absolutely positioned subpanels. It then binds each editor to a
 * "master" property by name. The file registers no listeners, so all behaviour past layout and
 * binding comes from UctoFormE through postInitComponent.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.adr.NaklAkt;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class NaklAktE extends UctoFormE<NaklAkt> {

	private JPanel bodyPN;

	private WSComboVOField cenikCVF;

	private WSLabel cenikLB;

	private WSDoubleField faktMnozDF;

	private WSLabel faktMnozLB;

	private WSCheckBox fakturovanoCH;

	private WSCheckBox fakturovatCH;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JPanel jPanel3;

	private JPanel jPanel4;

	private JPanel jPanel5;

	private WSLabel poznamLB;

	private WSTextArea poznamTA;

	private WSDoubleField realMnozDF;

	private WSLabel realMnozLB;

	private WSComboDateField terminCDF;

	private WSLabel terminLB;

	private WSComboVOBox typNaklAktCVB;

	private WSLabel typNaklAktLB;

	private WSComboVOBox zodpPracCVB;

	private WSLabel zodpPracLB;

	/**
	 * Creates new form NaklAktE
	 */
	public NaklAktE() {
		// Passes only the form id constant, while the other constructor also supplies the form
		// info, GUI parent and table controller.
		super(UctoFormConstants.ADR_NAKL_AKT_ID);
	}

	public NaklAktE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	protected void initEPanel() {
		// The accessibility manager is enabled before any component exists, then components are
		// built, then bound; binding must follow initComponents because it dereferences the fields
		// created there.
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		postInitComponent(typNaklAktCVB, typNaklAktLB, "master", "typNaklAkt");
		postInitComponent(cenikCVF, cenikLB, "master", "cenik");
		postInitComponent(zodpPracCVB, zodpPracLB, "master", "zodpPrac");
		postInitComponent(terminCDF, terminLB, "master", "termin");
		// Both checkboxes carry their own text, so no label is passed for them.
		postInitComponent(fakturovatCH, null, "master", "fakturovat");
		postInitComponent(fakturovanoCH, null, "master", "fakturovano");
		postInitComponent(faktMnozDF, faktMnozLB, "master", "faktMnoz");
		postInitComponent(realMnozDF, realMnozLB, "master", "realMnoz");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
	}

	/**
	 * Creates the form components and lays them out.
	 */
	private void initComponents() {

		bodyPN = new JPanel();
		jPanel1 = new JPanel();
		typNaklAktLB = new WSLabel();
		typNaklAktCVB = new WSComboVOBox();
		cenikLB = new WSLabel();
		cenikCVF = new WSComboVOField();
		jPanel2 = new JPanel();
		terminLB = new WSLabel();
		zodpPracLB = new WSLabel();
		zodpPracCVB = new WSComboVOBox();
		terminCDF = new WSComboDateField();
		jPanel3 = new JPanel();
		fakturovanoCH = new WSCheckBox();
		realMnozLB = new WSLabel();
		jPanel4 = new JPanel();
		faktMnozLB = new WSLabel();
		faktMnozDF = new WSDoubleField();
		realMnozDF = new WSDoubleField();
		fakturovatCH = new WSCheckBox();
		jPanel5 = new JPanel();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();

		// The form panel and bodyPN both use null layouts, so every panel and component is placed
		// only by its setBounds call.
		setLayout(null);

		bodyPN.setName("ePanel");
		bodyPN.setLayout(null);

		jPanel1.setLayout(null);

		typNaklAktLB.setText("Typ n\u00e1kladu na aktivitu:");
		jPanel1.add(typNaklAktLB);
		typNaklAktLB.setBounds(0, 0, 160, 20);
		jPanel1.add(typNaklAktCVB);
		typNaklAktCVB.setBounds(160, 0, 150, 20);

		cenikLB.setText("Cen\u00edk:");
		jPanel1.add(cenikLB);
		cenikLB.setBounds(0, 20, 160, 20);
		jPanel1.add(cenikCVF);
		cenikCVF.setBounds(160, 20, 150, 20);

		bodyPN.add(jPanel1);
		// jPanel1 ends at x 320 (10 + 310), exactly where jPanel2 starts, so the two sit side by
		// side in one 40-pixel row.
		jPanel1.setBounds(10, 10, 310, 40);

		jPanel2.setLayout(null);

		terminLB.setText("\u010cas n\u00e1kladu:");
		jPanel2.add(terminLB);
		terminLB.setBounds(40, 20, 130, 20);

		zodpPracLB.setText("Zodpov\u011bdn\u00fd pracovn\u00edk:");
		jPanel2.add(zodpPracLB);
		zodpPracLB.setBounds(40, 0, 140, 20);
		jPanel2.add(zodpPracCVB);
		zodpPracCVB.setBounds(180, 0, 140, 20);
		jPanel2.add(terminCDF);
		terminCDF.setBounds(180, 20, 140, 20);

		bodyPN.add(jPanel2);
		jPanel2.setBounds(320, 10, 320, 40);

		jPanel3.setLayout(null);

		fakturovanoCH.setText("Fakturov\u00e1no");
		jPanel3.add(fakturovanoCH);
		// The checkboxes sit at x 350 in jPanel3, right of the quantity fields, which end at x 310
		// (210 + 100).
		fakturovanoCH.setBounds(350, 20, 140, 20);

		realMnozLB.setText("Realizovan\u00e9 mno\u017estv\u00ed:");
		jPanel3.add(realMnozLB);
		realMnozLB.setBounds(0, 0, 160, 20);

		// jPanel4 holds only a 130×30 gap in each direction and contains no components; its bounds
		// below place it at the right end of jPanel3.
		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0,
				130, Short.MAX_VALUE));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 30,
				Short.MAX_VALUE));

		jPanel3.add(jPanel4);
		jPanel4.setBounds(490, 0, 130, 30);

		faktMnozLB.setText("Fakturovan\u00e9 mno\u017estv\u00ed:");
		jPanel3.add(faktMnozLB);
		faktMnozLB.setBounds(0, 20, 160, 20);

		faktMnozDF.setText("wSDoubleField1");
		jPanel3.add(faktMnozDF);
		faktMnozDF.setBounds(210, 20, 100, 20);

		realMnozDF.setText("wSDoubleField2");
		jPanel3.add(realMnozDF);
		realMnozDF.setBounds(210, 0, 100, 20);

		fakturovatCH.setText("Fakturovat");
		jPanel3.add(fakturovatCH);
		fakturovatCH.setBounds(350, 0, 140, 20);

		bodyPN.add(jPanel3);
		// jPanel3 starts at y 60, leaving a 10-pixel gap below the first row, which ends at y 50.
		jPanel3.setBounds(10, 60, 630, 40);

		jPanel5.setLayout(null);

		poznamLB.setText("Pozn\u00e1mka:");
		jPanel5.add(poznamLB);
		poznamLB.setBounds(0, 0, 90, 20);
		jPanel5.add(poznamTA);
		// The 80-pixel-high text area fits inside jPanel5's 90-pixel height. jPanel5 starts at y
		// 110 and ends at 200, which is bodyPN's full height.
		poznamTA.setBounds(90, 0, 540, 80);

		bodyPN.add(jPanel5);
		jPanel5.setBounds(10, 110, 630, 90);

		add(bodyPN);
		bodyPN.setBounds(0, 0, 660, 200);
	}

}
