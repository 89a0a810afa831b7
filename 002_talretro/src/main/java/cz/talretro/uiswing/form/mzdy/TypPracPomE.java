/*
 * Swing edit form for a TypPracPom record. It has code and name text fields, a from/to date pair
 * and a note area, each beside its label. initEPanel first creates and lays out every widget in
 * initComponents. postInitComponents then passes each widget, its label and a property name under
 * "master" to the inherited postInitComponent. The two constructors differ only in hosting: one
 * takes a form pane, the other a table controller, and both forward unchanged to MzdyFormE. Types
 * are written fully qualified instead of imported, which has no effect on behavior.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.apache.log4j.Logger;

public class TypPracPomE extends cz.talretro.uiswing.form.MzdyFormE<cz.talretro.vo.mzdy.TypPracPom> {

	private final static Logger LOG = Logger.getLogger(TypPracPomE.class);
	/**
	 * Every widget field below stays null until initComponents assigns it.
	 */
	private javax.swing.JPanel bodyPN;
	private cz.talretro.uiswing.component.WSComboDateField doCDF;
	private cz.talretro.uiswing.component.WSLabel doLB;
	private cz.talretro.uiswing.component.WSLabel kodLB;
	private cz.talretro.uiswing.component.WSTextField kodTF;
	private cz.talretro.uiswing.component.WSLabel nazevLB;
	private cz.talretro.uiswing.component.WSTextField nazevTF;
	private cz.talretro.uiswing.component.WSComboDateField odCDF;
	private cz.talretro.uiswing.component.WSLabel odLB;
	private cz.talretro.uiswing.component.WSLabel poznamLB;
	private cz.talretro.uiswing.component.WSTextArea poznamTA;

	/**
	 * Builds the form for display in a WSFormPane by forwarding all arguments to the superclass.
	 */
	public TypPracPomE(final WSFormInfo info, final WSGUIPanel guiPanel, final WSFormPane formPane) {
		super(info, guiPanel, formPane);
	}

	/**
	 * Builds the form for use from a table controller; the superclass receives the arguments as
	 * given.
	 */
	public TypPracPomE(final WSFormInfo info, final WSGUIPanel guiPanel, final WSTableBController tableBController) {
		super(info, guiPanel, tableBController);
	}

	@Override
	protected void initEPanel() {
		// The order is required: postInitComponents passes the widget fields on, and they are only
		// non-null after initComponents.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		// Property names are unchecked strings. Here the dates bind to datumOd and datumDo, not
		// the platiOd and platiDo names used by the Duchod and OdecitPol forms, so copying lines
		// between these forms needs care. Each widget is registered with the label that sits
		// beside it.
		postInitComponent(kodTF, kodLB, "master", "kod");
		postInitComponent(nazevTF, nazevLB, "master", "nazev");
		postInitComponent(odCDF, odLB, "master", "datumOd");
		postInitComponent(doCDF, doLB, "master", "datumDo");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
	}

	/**
	 * Creates the form components and lays them out.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// Creates every widget once. A new field must be constructed here, placed in both the
		// horizontal and vertical groups, and registered in postInitComponents.
		bodyPN = new javax.swing.JPanel();
		kodLB = new cz.talretro.uiswing.component.WSLabel();
		kodTF = new cz.talretro.uiswing.component.WSTextField();
		nazevLB = new cz.talretro.uiswing.component.WSLabel();
		nazevTF = new cz.talretro.uiswing.component.WSTextField();
		odLB = new cz.talretro.uiswing.component.WSLabel();
		odCDF = new cz.talretro.uiswing.component.WSComboDateField();
		doLB = new cz.talretro.uiswing.component.WSLabel();
		doCDF = new cz.talretro.uiswing.component.WSComboDateField();
		poznamLB = new cz.talretro.uiswing.component.WSLabel();
		poznamTA = new cz.talretro.uiswing.component.WSTextArea();

		// The NOI18N marker excludes the panel name from translation.
		bodyPN.setName("ePanel"); // NOI18N

		// All label texts are fixed Czech strings, not localized resources.
		kodLB.setText("Kód:");

		nazevLB.setText("Název:");

		odLB.setText("Platí od data:");

		doLB.setText("Platí do data:");

		poznamLB.setText("Poznámka:");

		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		// Rows line up at the left. The note area has a preferred width of 324, can grow, and
		// mostly sets the panel's width. The od/do rows form a non-resizable trailing group as
		// wide as its widest row. odCDF is fixed at 112 and doCDF stretches up to Short.MAX_VALUE
		// to fill the rest, so both date fields share a right edge.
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
												.addComponent(kodLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(kodTF, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.addGroup(bodyPNLayout
												.createSequentialGroup()
												.addComponent(nazevLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(nazevTF, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.addComponent(poznamLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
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
		// The code and name rows align label and field on the baseline, while the date rows align
		// on the top edge. In the do row, doLB, a gap and poznamLB stack beside doCDF, so the note
		// label's vertical place depends on doCDF's height. The note area follows at its preferred
		// height, and a stretchable bottom gap absorbs the rest.
		bodyPNLayout
				.setVerticalGroup(bodyPNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(bodyPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(bodyPNLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(kodLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(kodTF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(bodyPNLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(nazevLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(nazevTF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(bodyPNLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(odLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(odCDF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(bodyPNLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(bodyPNLayout
												.createSequentialGroup()
												.addComponent(doLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(poznamLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.addComponent(doCDF, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(poznamTA, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// bodyPN is fixed at its preferred width. A trailing gap of at least 56 takes the extra
		// width and keeps the panel at the left.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(56, Short.MAX_VALUE)));
		// Vertically the panel keeps its preferred height at the top, with a gap of at least 68
		// below absorbing any extra space.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(68, Short.MAX_VALUE)));
	}// </editor-fold>
}
