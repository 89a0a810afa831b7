/*
 * Builds the edit panel for a RozpadUce record: an account combo above a single "Sestava" tab that
 * holds six numeric value fields, each with a label. initEPanel first creates and lays out the
 * Swing components, then binds each field and its label to a property of the "master" object
 * through the inherited postInitComponent, and finally passes the tab to the inherited
 * customizeTab. That order matters because binding and tab customization work on the component
 * fields that initComponents assigns. The layout is nested: the form holds jPanel1, which holds
 * the account row and the tab pane, and the tab pane holds sestavaPN with the six value rows.
 */
package cz.talretro.uiswing.form.uses;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.uses.RozpadUce;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RozpadUceE extends UctoFormE<RozpadUce> {

	private static final Logger LOG = LoggerFactory.getLogger(RozpadUceE.class);

	/**
	 * Six label/field pairs, bound in postInitComponents to the master properties hod1 to hod6 and
	 * laid out in that order as rows of sestavaPN.
	 */
	private WSDoubleField hod1DF;
	private WSLabel hod1LB;
	private WSDoubleField hod2DF;
	private WSLabel hod2LB;
	private WSDoubleField hod3DF;
	private WSLabel hod3LB;
	private WSDoubleField hod4DF;
	private WSLabel hod4LB;
	private WSDoubleField hod5DF;
	private WSLabel hod5LB;
	private WSDoubleField hod6DF;
	private WSLabel hod6LB;
	/**
	 * Account selector bound to the master property "ucet"; unlike the numeric fields, its binding
	 * also gets a form-ID constant.
	 */
	private WSComboVOField idUcetCVF;
	private WSLabel idUcetLB;
	/**
	 * Outer container named "ePanel"; it holds the account row and the tab pane and is the only
	 * child added to the form itself.
	 */
	private JPanel jPanel1;
	private JPanel sestavaPN;
	private WSTabbedPane tabbedPane;

	/**
	 * Passes only the form ID to the superclass, while the second constructor passes form info,
	 * GUI panel and table controller.
	 */
	public RozpadUceE() {
		super(UctoFormConstants.UC_SEST_ROZP_UCTY_ID);
	}

	public RozpadUceE(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	protected void initEPanel() {
		// Must run first: postInitComponents and customizeTabs read the component fields, which
		// are still null until initComponents assigns them.
		initComponents();
		postInitComponents();
		customizeTabs();
	}

	private void postInitComponents() {
		// The extra UC_DOKL_UCTY_ID argument goes only to the combo binding; the value fields use
		// the four-argument overload.
		postInitComponent(idUcetCVF, idUcetLB, "master", "ucet",
				UctoFormConstants.UC_DOKL_UCTY_ID);
		postInitComponent(hod1DF, hod1LB, "master", "hod1");
		postInitComponent(hod2DF, hod2LB, "master", "hod2");
		postInitComponent(hod3DF, hod3LB, "master", "hod3");
		postInitComponent(hod4DF, hod4LB, "master", "hod4");
		postInitComponent(hod5DF, hod5LB, "master", "hod5");
		postInitComponent(hod6DF, hod6LB, "master", "hod6");
	}

	private void customizeTabs() {
		// The string passed matches the variable name of the panel added as the "Sestava" tab.
		customizeTab(tabbedPane, sestavaPN, "sestavaPN");
	}

	/**
	 * Creates every component, sets the label texts and builds three nested GroupLayouts; it does
	 * no data binding.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		idUcetLB = new WSLabel();
		tabbedPane = new WSTabbedPane();
		sestavaPN = new JPanel();
		hod1LB = new WSLabel();
		hod2LB = new WSLabel();
		hod3LB = new WSLabel();
		hod4LB = new WSLabel();
		hod5LB = new WSLabel();
		hod6LB = new WSLabel();
		hod1DF = new WSDoubleField();
		hod2DF = new WSDoubleField();
		hod3DF = new WSDoubleField();
		hod4DF = new WSDoubleField();
		hod5DF = new WSDoubleField();
		hod6DF = new WSDoubleField();
		idUcetCVF = new WSComboVOField();

		// Only this panel gets a component name; the name is not used anywhere else in this class.
		jPanel1.setName("ePanel"); // NOI18N

		idUcetLB.setText("ID účtu:");

		hod1LB.setText("Hodnota 1:");

		hod2LB.setText("Hodnota 2:");

		hod3LB.setText("Hodnota 3:");

		hod4LB.setText("Hodnota 4:");

		hod5LB.setText("Hodnota 5:");

		hod6LB.setText("Hodnota 6:");

		// sestavaPN is laid out as two columns, labels on the left and value fields on the right,
		// with one row per value.
		final GroupLayout sestavaPNLayout = new GroupLayout(sestavaPN);
		sestavaPN.setLayout(sestavaPNLayout);

		// The label column is a non-resizable parallel group. hod1LB is fixed at 92 px, so the
		// column is 92 px wide. The other labels have preferred size 0 and maximum
		// Short.MAX_VALUE, so they stretch to the same 92 px. The fields keep their preferred
		// width, and the trailing gap starts at 49 px and can grow.
		sestavaPNLayout.setHorizontalGroup(sestavaPNLayout
				.createParallelGroup(GroupLayout.LEADING).add(
						sestavaPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.add(sestavaPNLayout
										.createParallelGroup(GroupLayout.TRAILING, false)
										.add(GroupLayout.LEADING, hod6LB,
												0, 0,
												Short.MAX_VALUE)
										.add(GroupLayout.LEADING, hod5LB,
												0, 0,
												Short.MAX_VALUE)
										.add(GroupLayout.LEADING, hod4LB,
												0, 0,
												Short.MAX_VALUE)
										.add(GroupLayout.LEADING, hod3LB,
												0, 0,
												Short.MAX_VALUE)
										.add(GroupLayout.LEADING, hod2LB,
												0, 0,
												Short.MAX_VALUE)
										.add(GroupLayout.LEADING,
												hod1LB, GroupLayout.PREFERRED_SIZE, 92,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										LayoutStyle.RELATED)
								.add(sestavaPNLayout
										.createParallelGroup(GroupLayout.LEADING)
										.add(hod1DF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(hod2DF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(hod3DF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(hod4DF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(hod5DF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.add(hod6DF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addContainerGap(49, Short.MAX_VALUE)));

		// Each row aligns its label and field on the baseline, with related gaps between rows and
		// a bottom gap that starts at 32 px and can grow.
		sestavaPNLayout.setVerticalGroup(sestavaPNLayout.createParallelGroup(
				GroupLayout.LEADING).add(
				sestavaPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(sestavaPNLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(hod1LB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(hod1DF, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(sestavaPNLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(hod2LB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(hod2DF, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(sestavaPNLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(hod3LB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(hod3DF, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(sestavaPNLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(hod4LB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(hod4DF, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(sestavaPNLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(hod5LB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(hod5DF, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(sestavaPNLayout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(hod6LB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(hod6DF, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(32, Short.MAX_VALUE)));

		// The value rows are reachable only through this single tab.
		tabbedPane.addTab("Sestava", sestavaPN);

		// The account label is fixed at 107 px and the tab pane at 320 px wide. Both start at the
		// same left container gap, so the account row sits above the tab pane.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(jPanel1Layout
										.createParallelGroup(
												GroupLayout.LEADING)
										.add(jPanel1Layout
												.createSequentialGroup()
												.add(idUcetLB,
														GroupLayout.PREFERRED_SIZE,
														107,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(
														LayoutStyle.RELATED)
												.add(idUcetCVF,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.add(tabbedPane,
												GroupLayout.PREFERRED_SIZE,
												320,
												GroupLayout.PREFERRED_SIZE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Unlike the value rows, the account label and combo are top-aligned rather than
		// baseline-aligned. The tab pane is fixed at 218 px tall, and the bottom gap starts at 21
		// px and can grow.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(jPanel1Layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(idUcetLB, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(idUcetCVF, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(tabbedPane, GroupLayout.PREFERRED_SIZE, 218,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(21, Short.MAX_VALUE)));

		// The form keeps jPanel1 at its preferred size in the top-left corner; any extra space
		// goes into the growable right and bottom gaps.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup()
						.add(jPanel1, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup()
						.add(jPanel1, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}
}
