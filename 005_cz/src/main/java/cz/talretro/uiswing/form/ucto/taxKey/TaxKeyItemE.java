/*
 * Builds the edit panel for one tax key item: two validity dates (from and to) and four account
 * pickers, arranged in nested GroupLayout panels. initEPanel creates the widgets in initComponents
 * before postInitComponents binds each editor and its label to a property of the "master" object.
 * postInitComponents then swaps the help text for a localized message. Last, initEPanel registers
 * a listener on "bindedVoProperty" whose handler has an empty body.
 * initPropertyValueChangeListeners registers no listeners itself and only calls
 * refreshStatyDph(true). main opens a standalone preview of the form.
 */
package cz.talretro.uiswing.form.ucto.taxKey;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.ucto.TaxKeyItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form typed on TaxKeyItem; everything it shows comes from the six bindings made in
 * postInitComponents.
 */
public class TaxKeyItemE
										extends UctoFormEB<TaxKeyItem> {

	private static final Logger LOG = LoggerFactory.getLogger(TaxKeyItemE.class);

	private javax.swing.JPanel bodyPN;
	private cz.talretro.uiswing.component.WSLabel discountAccountLB;
	private cz.talretro.uiswing.component.WSComboVOField discountAccountVOF;
	private javax.swing.JPanel hodnotyPN;
	private javax.swing.JScrollPane jScrollPane1;
	private cz.talretro.uiswing.component.WSLabel notDueAccountLB;
	private cz.talretro.uiswing.component.WSComboVOField notDueAccountVOF;
	/**
	 * Editor for master.platiDo; the help pane beside the dates says an empty date means unlimited
	 * validity.
	 */
	private cz.talretro.uiswing.component.WSComboDateField platiDoCDF;
	private cz.talretro.uiswing.component.WSLabel platiDoLB;
	private cz.talretro.uiswing.component.WSComboDateField platiOdCDF;
	private cz.talretro.uiswing.component.WSLabel platiOdLB;
	private cz.talretro.uiswing.component.WSTextPane platiPopisTP;
	private javax.swing.JPanel platnostPN;
	private javax.swing.ButtonGroup proKohoRBG;
	private cz.talretro.uiswing.component.WSLabel reverseChargeAccountLB;
	private cz.talretro.uiswing.component.WSComboVOField reverseChargeAccountVOF;
	private cz.talretro.uiswing.component.WSLabel taxAccountLB;
	/**
	 * Despite the LB in its name, this is the combo editor bound to master.taxAccount, paired with
	 * the label taxAccountLB.
	 */
	private cz.talretro.uiswing.component.WSComboVOField taxAccountLBVOF;

	/**
	 * Passes everything to the base form and builds no widgets; they are only created when
	 * initEPanel runs.
	 */
	public TaxKeyItemE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * initComponents must come before postInitComponents, because the latter dereferences every
	 * field and would hit nulls otherwise; accessibility is switched on before any component
	 * exists.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
		// Registered last, after every binding is in place; BindedVoPCHL has an empty body, so
		// changes to this property trigger no behaviour here.
		addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
	}

	/**
	 * Each call passes editor, label, source object "master" and property name, so a new field
	 * needs its own call here besides its widgets in initComponents.
	 */
	private void postInitComponents() {
		postInitComponent(platiOdCDF, platiOdLB, "master", "platiOd");
		postInitComponent(platiDoCDF, platiDoLB, "master", "platiDo");
		postInitComponent(taxAccountLBVOF, taxAccountLB, "master", "taxAccount");
		postInitComponent(notDueAccountVOF, notDueAccountLB, "master", "notDueAccount");
		postInitComponent(discountAccountVOF, discountAccountLB, "master", "discountAccount");
		postInitComponent(reverseChargeAccountVOF, reverseChargeAccountLB, "master", "reverseChargeAccount");
		// Replaces the designer text set in initComponents with the message under key
		// "typSazbyDphPlatiPopis" from getVoBL(), falling back to the same Czech sentence if the
		// key is missing.
		platiPopisTP.setText(getVoBL().getMessage("typSazbyDphPlatiPopis", "Prázdné datum znamená neomezenou platnost."));
	}

	/**
	 * Adds no listeners of its own and only delegates to refreshStatyDph with true.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
		refreshStatyDph(true);
	}

	/**
	 * Listener attached to "bindedVoProperty" in initEPanel; propertyChange does nothing, so any
	 * reaction to a rebind has to be added here.
	 */
	private class BindedVoPCHL
															implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
		}
	}

	/**
	 * Builds three panels: platnostPN holds the date rows and the help text, hodnotyPN holds the
	 * four account rows, and bodyPN stacks both inside this form.
	 */
	private void initComponents() {

		proKohoRBG = new javax.swing.ButtonGroup();
		bodyPN = new javax.swing.JPanel();
		platnostPN = new javax.swing.JPanel();
		platiOdLB = new cz.talretro.uiswing.component.WSLabel();
		platiOdCDF = new cz.talretro.uiswing.component.WSComboDateField();
		platiDoLB = new cz.talretro.uiswing.component.WSLabel();
		platiDoCDF = new cz.talretro.uiswing.component.WSComboDateField();
		jScrollPane1 = new javax.swing.JScrollPane();
		platiPopisTP = new cz.talretro.uiswing.component.WSTextPane();
		hodnotyPN = new javax.swing.JPanel();
		taxAccountLB = new cz.talretro.uiswing.component.WSLabel();
		taxAccountLBVOF = new cz.talretro.uiswing.component.WSComboVOField();
		notDueAccountLB = new cz.talretro.uiswing.component.WSLabel();
		notDueAccountVOF = new cz.talretro.uiswing.component.WSComboVOField();
		discountAccountLB = new cz.talretro.uiswing.component.WSLabel();
		discountAccountVOF = new cz.talretro.uiswing.component.WSComboVOField();
		reverseChargeAccountLB = new cz.talretro.uiswing.component.WSLabel();
		reverseChargeAccountVOF = new cz.talretro.uiswing.component.WSComboVOField();
		// Minimum size of the body; in this form's own layout it is placed at a preferred width of
		// 529 and does not stretch.
		bodyPN.setMinimumSize(new java.awt.Dimension(540, 280));
		// Component name "ePanel" identifies the body panel by name; the marker only keeps the
		// string out of translation.
		bodyPN.setName("ePanel"); // NOI18N
		platiOdLB.setText("Plati od data:");
		platiDoLB.setText("Plati do data:");
		// Read-only, unfocusable and transparent, so the pane reads like a multi-line label and is
		// skipped when tabbing through the fields.
		platiPopisTP.setEditable(false);
		platiPopisTP.setText("Prázdné datum znamená neomezenou platnost.");
		platiPopisTP.setFocusable(false);
		platiPopisTP.setOpaque(false);
		jScrollPane1.setViewportView(platiPopisTP);

		// Horizontal: a label column with platiDoLB preferred at 110, an unrelated gap, a date
		// column preferred at 173, another gap, the help pane fixed at 211, then a trailing gap
		// that takes any extra width.
		org.jdesktop.layout.GroupLayout platnostPNLayout = new org.jdesktop.layout.GroupLayout(platnostPN);
		platnostPN.setLayout(platnostPNLayout);
		platnostPNLayout.setHorizontalGroup(
		platnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		platnostPNLayout.createSequentialGroup().add(
		platnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false).add(
		org.jdesktop.layout.GroupLayout.LEADING, platiDoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 110,
		Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, platiOdLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0,
		Short.MAX_VALUE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(
		platnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(platiDoCDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		173, Short.MAX_VALUE).add(platiOdCDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		Short.MAX_VALUE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
		211, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
		org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertical: a stretchable top gap pushes the content to the bottom, and the help pane sits
		// in parallel with both date rows, so its height follows the two rows.
		platnostPNLayout.setVerticalGroup(
		platnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		org.jdesktop.layout.GroupLayout.TRAILING,
		platnostPNLayout.createSequentialGroup().addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
		platnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(jScrollPane1).add(
		platnostPNLayout.createSequentialGroup().add(
		platnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(platiOdLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(platiOdCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
		org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
		org.jdesktop.layout.LayoutStyle.RELATED).add(platnostPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(platiDoLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
		org.jdesktop.layout.GroupLayout.TRAILING, platiDoCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
		org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
		// A titled border with an empty title, giving the account section a frame but no caption.
		hodnotyPN.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
		// Designer defaults; unlike the help text, these label texts are not replaced in
		// postInitComponents.
		taxAccountLB.setText("DPH účet:");
		notDueAccountLB.setText("Účet nesplatné DPH:");
		discountAccountLB.setText("Skonto účet:");
		reverseChargeAccountLB.setText("Reverse-charge účet:");

		org.jdesktop.layout.GroupLayout hodnotyPNLayout = new org.jdesktop.layout.GroupLayout(hodnotyPN);
		hodnotyPN.setLayout(hodnotyPNLayout);
		// Horizontal: container gap, a label column whose width is set by reverseChargeAccountLB
		// at 146, a fixed 5 px gap, the combos at preferred width, then a fixed 202 px gap on the
		// right.
		hodnotyPNLayout.setHorizontalGroup(
		hodnotyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		org.jdesktop.layout.GroupLayout.TRAILING,
		hodnotyPNLayout.createSequentialGroup().addContainerGap().add(
		hodnotyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(org.jdesktop.layout.GroupLayout.LEADING, notDueAccountLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, taxAccountLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, discountAccountLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, reverseChargeAccountLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 146, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(5, 5, 5).add(
		hodnotyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(discountAccountVOF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
		org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(reverseChargeAccountVOF,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
		notDueAccountVOF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(taxAccountLBVOF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
		org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(202, 202, 202)));
		// Vertical: 10 px top gap, then the tax, not-due, discount and reverse-charge rows with
		// related gaps, then a bottom gap of at least 14 px.
		hodnotyPNLayout.setVerticalGroup(
		hodnotyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		hodnotyPNLayout.createSequentialGroup().add(10, 10, 10).add(
		hodnotyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(taxAccountLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
		org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(taxAccountLBVOF,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
		org.jdesktop.layout.LayoutStyle.RELATED).add(hodnotyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(notDueAccountLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
		notDueAccountVOF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
		org.jdesktop.layout.LayoutStyle.RELATED).add(hodnotyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(discountAccountLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
		discountAccountVOF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
		hodnotyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(reverseChargeAccountLB,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
		reverseChargeAccountVOF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(14, Short.MAX_VALUE)));
		org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		// platnostPN stretches to the full width; hodnotyPN keeps its preferred width and a 0..MAX
		// gap after it keeps it on the left.
		bodyPNLayout.setHorizontalGroup(
		bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		bodyPNLayout.createSequentialGroup().addContainerGap().add(
		bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(platnostPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		Short.MAX_VALUE).add(bodyPNLayout.createSequentialGroup().add(hodnotyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
		org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE))).addContainerGap()));
		// Dates above accounts with an unrelated gap between them; the trailing 0..MAX gap takes
		// spare height, so neither panel grows.
		bodyPNLayout.setVerticalGroup(
		bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		bodyPNLayout.createSequentialGroup().add(platnostPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(hodnotyPN,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0,
		0, Short.MAX_VALUE)));
		// This form holds only bodyPN, fixed at 529 wide, with a gap above and a stretchable gap
		// below.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
		layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 529,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
		layout.createSequentialGroup().addContainerGap().add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * Standalone entry point that opens a preview of this form through createAndShowFormPreview,
	 * without going through the usual form opening path.
	 */
	public static void main(String[] args) {
		createAndShowFormPreview(TaxKeyItemE.class);
	}

}
