/*
 * Swing edit form for a Duchod record, with a type combo box, a from/to date pair and a note area,
 * each beside its label. initEPanel first builds and lays out the widgets in initComponents. It
 * then hands each widget, its label and a property name under "master" to the inherited
 * postInitComponent. Both constructors only forward to MzdyFormE, one with a form pane and one
 * with a table controller, so both paths get the same panel.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.Duchod;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.apache.log4j.Logger;

public class DuchodE extends MzdyFormE<Duchod> {

	private final static Logger LOG = Logger.getLogger(DuchodE.class);
	/**
	 * These widget fields stay null until initComponents assigns them.
	 */
	private JPanel bodyPN;
	private WSComboDateField doCDF;
	private WSLabel doLB;
	private WSComboDateField odCDF;
	private WSLabel odLB;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSLokCiselnikCB typDuchodCB;
	private WSLabel typDuchodLB;

	/**
	 * Variant that hosts the form in a WSFormPane; the arguments go to the superclass unchanged.
	 */
	public DuchodE(final WSFormInfo info, final WSGUIPanel guiPanel, final WSFormPane formPane) {
		super(info, guiPanel, formPane);
	}

	/**
	 * Variant driven by a table controller instead of a form pane.
	 */
	public DuchodE(final WSFormInfo info, final WSGUIPanel guiPanel, final WSTableBController tableBController) {
		super(info, guiPanel, tableBController);
	}

	@Override
	protected void initEPanel() {
		// The order matters: postInitComponents reads the widget fields, so running it before
		// initComponents would pass nulls to postInitComponent.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		// The property names are plain strings, so the compiler does not check them against
		// Duchod; renaming a property means editing these literals. Each widget is passed together
		// with the label shown beside it.
		postInitComponent(typDuchodCB, typDuchodLB, "master", "typDuchoduK");
		postInitComponent(odCDF, odLB, "master", "platiOd");
		postInitComponent(doCDF, doLB, "master", "platiDo");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
	}

	/**
	 * Creates the form components and lays them out.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// Every widget field is created here and nowhere else, so this must run before any code
		// touches them.
		bodyPN = new javax.swing.JPanel();
		typDuchodLB = new WSLabel();
		typDuchodCB = new WSLokCiselnikCB();
		odLB = new WSLabel();
		odCDF = new WSComboDateField();
		doLB = new WSLabel();
		doCDF = new WSComboDateField();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();

		// The NOI18N marker keeps this name out of translation.
		bodyPN.setName("ePanel"); // NOI18N

		// Label texts are fixed Czech strings, not looked up from resources.
		typDuchodLB.setText("Typ důchodu:");

		odLB.setText("Pobírán od:");

		doLB.setText("Pobírán do:");

		poznamLB.setText("Poznámka:");

		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		// Rows are stacked at the left edge. The note area has a preferred width of 324 and may
		// grow. The od/do rows sit in a non-resizable trailing group, so that group is as wide as
		// its widest row. The od field is fixed at 112 while the do field (maximum
		// Short.MAX_VALUE) stretches to that width, so both date rows end at the same right edge.
		bodyPNLayout
				.setHorizontalGroup(bodyPNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(bodyPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(bodyPNLayout
										.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
										.addGroup(bodyPNLayout
												.createSequentialGroup()
												.addComponent(typDuchodLB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(typDuchodCB, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.addComponent(poznamLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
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
																		GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
		// The type label and combo align on their baseline, while the date rows align on their top
		// edge. The do row is a parallel group in which doLB, a gap and poznamLB form one sequence
		// beside doCDF, so the note label's vertical place depends on doCDF's height. A
		// stretchable bottom gap takes up any spare height.
		bodyPNLayout
				.setVerticalGroup(bodyPNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(bodyPNLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(bodyPNLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(typDuchodLB, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(typDuchodCB, GroupLayout.PREFERRED_SIZE,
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
		// bodyPN is held at its preferred size. The trailing gap (at least 52, up to
		// Short.MAX_VALUE) takes all extra width, which keeps the panel pinned to the left.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(52, Short.MAX_VALUE)));
		// Same idea vertically: the panel keeps its preferred height at the top, and a gap of at
		// least 50 fills the space below.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(50, Short.MAX_VALUE)));
	}// </editor-fold>
}
