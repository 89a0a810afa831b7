/*
 * Builds the edit panel for a UzivPredpis record, made of an account field, a report-column
 * choice, a calculation-method choice and two checkboxes. initEPanel, called through the UctoFormE
 * base, first creates and lays out the widgets in initComponents and then wires each one up in
 * postInitComponents. That order is required, because postInitComponents reads fields that only
 * initComponents assigns. Each widget is passed to postInitComponent together with its label and
 * the keys "master" and a property name. The column choice alone gets its items here, computed
 * from the current value object.
 */
package cz.talretro.uiswing.form.uses;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.uses.UzivPredpis;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Editacni panel uzivatelskeho predpisu (ucet, sloupec sestavy, zpusob vypoctu
 * a priznaky zpracovani).
 */
public class UzivPredpisE extends UctoFormE<UzivPredpis> {
	private static final Logger LOG = LoggerFactory.getLogger(UzivPredpisE.class);

	/**
	 * Holds the report-column choice; its generated placeholder model is replaced in
	 * postInitComponents by the values getPossibleIntPropertyValues returns for "cisSloup".
	 */
	private WSComboBox cisSloupCVB;

	private WSLabel cisSloupLB;

	/**
	 * Holds the account field tied to "cisloUctuAna"; it is the only widget given an extra
	 * UctoFormConstants value when it is wired up.
	 */
	private WSComboVOField idUcetCVF;

	private WSLabel idUcetLB;

	private JPanel jPanel1;

	private WSCheckBox jenKladneCH;

	private WSCheckBox prevratZnamCH;

	private WSLabel zpusobVypKLB;

	private WSLokCiselnikCB zpusobVypKLCB;

	//~ Constructors ..........................................................................................

	/**
	 * Konstruktor bez uvedeni informaci pro formular.
	 */
	public UzivPredpisE() {
		// Passes only this form's ID constant to the base; no GUI panel or table controller is
		// supplied on this path.
		super(UctoFormConstants.UC_SEST_UZIV_PRED_ID);
	}

	/**
	 * Konstruktor s uvedenim informaci pro formular a parent GUI.
	 * 
	 * @param formInfo
	 * @param gui
	 * @param tableBController
	 */
	public UzivPredpisE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		// Hands the supplied form info, parent GUI and table controller straight to the UctoFormE
		// base.
		super(formInfo, gui, tableBController);
	}

	//~ Methods ...............................................................................................

	@Override
	protected void initEPanel() {
		// Must run before postInitComponents, since the widget fields are still null until this
		// call assigns them.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		// Also passes UC_DOKL_UCTY_ID, the constant from the same class that supplies this form's
		// own ID in the no-argument constructor.
		postInitComponent(idUcetCVF, idUcetLB, "master", "cisloUctuAna", UctoFormConstants.UC_DOKL_UCTY_ID);

		// data pro ComboBox
		cisSloupCVB.setData(getVoBL().getPossibleIntPropertyValues("cisSloup", getVo()));
		// nastavit komponenty
		postInitComponent(cisSloupCVB, cisSloupLB, "master", "cisSloup");
		// Unlike cisSloupCVB, this combo gets no setData call here, so its generated placeholder
		// items stay unless postInitComponent replaces them.
		postInitComponent(zpusobVypKLCB, zpusobVypKLB, "master", "zpusobVypK");
		// The label is null because a checkbox shows its own caption, set in initComponents.
		postInitComponent(prevratZnamCH, null, "master", "prevratZnam");
		postInitComponent(jenKladneCH, null, "master", "jenKladne");
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents() {
		// Each widget is created before any is configured or placed, so the layout code below
		// never meets a null field.
		this.jPanel1 = new JPanel();
		this.jenKladneCH = new WSCheckBox();
		this.prevratZnamCH = new WSCheckBox();
		this.zpusobVypKLB = new WSLabel();
		this.cisSloupLB = new WSLabel();
		this.idUcetCVF = new WSComboVOField();
		this.idUcetLB = new WSLabel();
		this.zpusobVypKLCB = new WSLokCiselnikCB();
		this.cisSloupCVB = new WSComboBox();

		this.jPanel1.setName("ePanel");

		// A zero empty border and a zero margin strip the checkbox padding, so the box lines up
		// with the left edge of the combos in the same column.
		this.jenKladneCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.jenKladneCH.setText("Uvažovat jen kladné hodnoty");
		this.jenKladneCH.setMargin(new Insets(0, 0, 0, 0));

		this.prevratZnamCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.prevratZnamCH.setText("Převrátit znaménko");
		this.prevratZnamCH.setMargin(new Insets(0, 0, 0, 0));

		this.zpusobVypKLB.setText("Způsob výpočtu:");

		this.cisSloupLB.setText("Číslo sloupce sestavy:");

		this.idUcetLB.setText("Číslo účtu analytické:");

		// Placeholder items from the form designer, shown only if nothing later replaces the
		// model.
		this.zpusobVypKLCB.setModel(new DefaultComboBoxModel<>(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));

		this.cisSloupCVB.setModel(new DefaultComboBoxModel<>(new String[] {"Item 1", "Item 2", "Item 3", "Item 4"}));

		// The inner panel gets its own GroupLayout; the panel itself is then sized and placed by
		// the outer layout further down.
		final GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		// Horizontally, the three labels form a right-aligned column with a preferred width of 173
		// that can grow. The controls form a left-aligned column beside it, with a fixed 51-pixel
		// gap after it. Within that column, the checkboxes, the method combo and the account field
		// share one width, while the column combo keeps its preferred size.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup().addContainerGap()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
								.add(this.zpusobVypKLB, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
								.add(this.cisSloupLB, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
								.add(this.idUcetLB, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
										.add(this.jenKladneCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.add(this.prevratZnamCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.add(this.zpusobVypKLCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.add(this.idUcetCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.add(this.cisSloupCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.add(51, 51, 51)));
		// Vertically, the rows run account, column, method, then the two checkboxes, and end in a
		// gap of 34 that can grow. The column and method rows align label and control on their
		// text baseline, while the account row aligns them on their top edge.
		jPanel1Layout
				.setVerticalGroup(
						jPanel1Layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel1Layout.createSequentialGroup().addContainerGap()
										.add(jPanel1Layout
												.createParallelGroup(GroupLayout.LEADING).add(this.idUcetLB,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(this.idUcetCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jPanel1Layout
												.createParallelGroup(GroupLayout.BASELINE).add(this.cisSloupLB,
														GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.add(this.cisSloupCVB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
												.add(this.zpusobVypKLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.add(this.zpusobVypKLCB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(this.prevratZnamCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(this.jenKladneCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(34, Short.MAX_VALUE)));

		// The outer layout keeps the inner panel at its preferred size. Spare width goes to a gap
		// of at least 23 on the right, and spare height goes to the bottom gap, so the fields
		// never stretch.
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.add(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(23, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.add(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}// </editor-fold>
}
