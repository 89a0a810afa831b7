/*
 * Swing edit form for an OdecitPol record, holding a type combo box and a from/to date pair, each
 * with a label. initEPanel builds and lays out the widgets in initComponents. It then passes each
 * widget, its label and a property name under "master" to the inherited postInitComponent. Both
 * constructors only forward to MzdyFormE, so the form pane and table controller paths share the
 * same panel setup.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.OdecitPol;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.apache.log4j.Logger;

public class OdecitPolE extends MzdyFormE<OdecitPol> {

	private final static Logger LOG = Logger.getLogger(OdecitPolE.class);
	/**
	 * All widget fields are null until initComponents runs.
	 */
	private JPanel bodyPN;
	private WSComboDateField doCDF;
	private WSLabel doLB;
	private WSComboDateField odCDF;
	private WSLabel odLB;
	private WSLokCiselnikCB typPolozkyCB;
	private WSLabel typPolozkyLB;

	/**
	 * Forwards to the superclass for display inside a WSFormPane.
	 */
	public OdecitPolE(final WSFormInfo info, final WSGUIPanel guiPanel, final WSFormPane formPane) {
		super(info, guiPanel, formPane);
	}

	/**
	 * Forwards to the superclass for use from a table controller.
	 */
	public OdecitPolE(final WSFormInfo info, final WSGUIPanel guiPanel, final WSTableBController tableBController) {
		super(info, guiPanel, tableBController);
	}

	@Override
	protected void initEPanel() {
		// initComponents must come first, because postInitComponents reads the fields it creates.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		// Property names are unchecked string literals. typOdecitPolK, platiOd and platiDo must
		// stay in step with the value object's property names, and each widget is paired with its
		// own label.
		postInitComponent(typPolozkyCB, typPolozkyLB, "master", "typOdecitPolK");
		postInitComponent(odCDF, odLB, "master", "platiOd");
		postInitComponent(doCDF, doLB, "master", "platiDo");
	}

	/**
	 * Creates the form components and lays them out.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// This is the only place the widgets are created. Adding a field means creating it here,
		// placing it in both layout groups and registering it in postInitComponents.
		bodyPN = new javax.swing.JPanel();
		typPolozkyLB = new WSLabel();
		typPolozkyCB = new WSLokCiselnikCB();
		odLB = new WSLabel();
		odCDF = new WSComboDateField();
		doLB = new WSLabel();
		doCDF = new WSComboDateField();

		// The NOI18N marker keeps the panel name out of translation.
		bodyPN.setName("ePanel"); // NOI18N

		// Label texts are hard-coded Czech strings.
		typPolozkyLB.setText("Typ položky:");

		odLB.setText("Platí od data:");

		doLB.setText("Platí do data:");

		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		// Both rows start at the left container gap. The two date rows share a non-resizable
		// trailing group: odCDF stays at 112 wide, while doCDF may stretch up to Short.MAX_VALUE
		// to the group width, so the two date fields end flush. A stretchable trailing gap takes
		// any extra width inside the panel.
		bodyPNLayout
				.setHorizontalGroup(bodyPNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(bodyPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(bodyPNLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(bodyPNLayout
												.createSequentialGroup()
												.addComponent(typPolozkyLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(typPolozkyCB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.addGroup(bodyPNLayout
												.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
												.addGroup(GroupLayout.Alignment.LEADING,
														bodyPNLayout
																.createSequentialGroup()
																.addComponent(doLB, GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(doCDF, GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
												.addGroup(GroupLayout.Alignment.LEADING,
														bodyPNLayout
																.createSequentialGroup()
																.addComponent(odLB, GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(odCDF, GroupLayout.PREFERRED_SIZE, 112,
																		GroupLayout.PREFERRED_SIZE)))).addContainerGap(
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// The type row aligns label and combo on their baseline, while each date row aligns its
		// label and field on the top edge. The three rows are separated by related gaps, and a
		// stretchable bottom gap takes up any extra height.
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				bodyPNLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(bodyPNLayout
								.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(typPolozkyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(typPolozkyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(bodyPNLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(odLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(odCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(bodyPNLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(doLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(doCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// bodyPN keeps its preferred width. The trailing gap (at least 49) absorbs the rest, so
		// the panel stays anchored at the left.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(49, Short.MAX_VALUE)));
		// The panel keeps its preferred height, and a gap of at least 37 below it takes any spare
		// vertical space.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(37, Short.MAX_VALUE)));
	}// </editor-fold>
}
