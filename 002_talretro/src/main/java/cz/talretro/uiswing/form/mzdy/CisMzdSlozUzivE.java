/*
 * Edit form for a user payroll component with a code, four name properties, a base wage, a wage
 * amount, a percentage of the base and an hourly amount. initEPanel first enables the
 * accessibility manager. Then initComponents creates the fields and lays them out on bodyPN.
 * Finally, postInitComponents ties the names' flags, labels and text fields together and binds
 * each field, with its label, to a property of master. The layout has two columns: labels on the
 * left and, on the right, the code, the names and a two-by-two grid of amounts.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.CisMzdSloz;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Editace uživatelské mzdové složky.
 */
public class CisMzdSlozUzivE extends MzdyFormE<CisMzdSloz> {
	private static final Logger LOG = LoggerFactory.getLogger(CisMzdSlozE.class);

	/**
	 * Holds every field; the form's own layout only places this panel.
	 */
	private JPanel bodyPN;

	private WSCurrencyField castkaHodCF;

	private WSLabel castkaHodLB;

	private WSCurrencyField castkaMzdCF;

	private WSLabel castkaMzdLB;

	private WSLabel kodLB;

	private WSTextField kodTF;

	private WSI18nCollapsableFlagsAndIcon nazvyFIs;

	private WSI18nCollapsableLabels nazvyILs;

	private WSI18nCollapsableTextFields nazvyTFs;

	private WSDoubleField procMzdDF;

	private WSLabel procMzdLB;

	private WSCurrencyField zaklMzdyCF;

	private WSLabel zaklMzdyLB;

	/**
	 * Each constructor just forwards to MzdyFormE: this one takes an owner form, and the next one
	 * takes a table controller.
	 */
	public CisMzdSlozUzivE(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public CisMzdSlozUzivE(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

    /**
     * postInitComponents must come after initComponents, because it reads the fields that
     * initComponents creates; before that call they are still null.
     */
    protected void initEPanel() {
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {

		// The flags component is given the labels and text fields first, so that the getTextField
		// and getLabel calls below can refer to them; setLangs takes the project's language
		// setting.
		nazvyFIs.setLabels(nazvyILs);
		nazvyFIs.setTextFields(nazvyTFs);
		nazvyFIs.setLangs(getProject().getLangsType());

		postInitComponent(kodTF, kodLB, "master", "kod");
		// Name slots 0 to 3 map in order to nazev, nazevA, nazevB and nazevC on master.
		postInitComponent(nazvyFIs.getTextField(0), nazvyFIs
				.getLabel(0), "master", "nazev");
		postInitComponent(nazvyFIs.getTextField(1), nazvyFIs
				.getLabel(1), "master", "nazevA");
		postInitComponent(nazvyFIs.getTextField(2), nazvyFIs
				.getLabel(2), "master", "nazevB");
		postInitComponent(nazvyFIs.getTextField(3), nazvyFIs
				.getLabel(3), "master", "nazevC");

		// Property names do not all match the field names: castkaMzdCF binds castMzd, zaklMzdyCF
		// binds zaklMzd and procMzdDF binds procMzd.
		postInitComponent(zaklMzdyCF, zaklMzdyLB, "master", "zaklMzd");
		postInitComponent(castkaMzdCF, castkaMzdLB, "master", "castMzd");
		postInitComponent(procMzdDF, procMzdLB, "master", "procMzd");
		postInitComponent(castkaHodCF, castkaHodLB, "master",
				"castkaHod");

	}

	/**
	 * Vytvoří a rozmístí komponenty formuláře (generováno editorem formulářů).
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
	private void initComponents() {

		// All components are created before any layout group refers to them.
		bodyPN = new JPanel();
		kodLB = new WSLabel();
		kodTF = new WSTextField();
		nazvyILs = new WSI18nCollapsableLabels();
		nazvyTFs = new WSI18nCollapsableTextFields();
		nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
		procMzdLB = new WSLabel();
		procMzdDF = new WSDoubleField();
		castkaHodLB = new WSLabel();
		castkaHodCF = new WSCurrencyField();
		zaklMzdyLB = new WSLabel();
		zaklMzdyCF = new WSCurrencyField();
		castkaMzdLB = new WSLabel();
		castkaMzdCF = new WSCurrencyField();

		bodyPN.setName("ePanel"); // NOI18N

		kodLB.setText("Zkratka:");

		procMzdLB.setText("Procento ze základu:");

		procMzdDF.setText("wSDoubleField1");

		castkaHodLB.setText("Částka za hodinu:");

		castkaHodCF.setText("wSCurrencyField1");

		zaklMzdyLB.setText("Základ mzdy:");

		zaklMzdyCF.setText("wSCurrencyField3");

		castkaMzdLB.setText("Částka mzdy:");

		castkaMzdCF.setText("wSCurrencyField3");

		// bodyPN uses a GroupLayout, in which the horizontal group defines the columns and the
		// vertical group defines the rows; each component must appear in both.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		// Horizontally, the flags component sits alone after a fixed 544-pixel gap and has a fixed
		// 60-pixel width, so it lies to the right of the name fields while sharing their row
		// vertically.
		bodyPN.setLayout(bodyPNLayout);
		// The labels column is a TRAILING group with resizing off, and each label's maximum is
		// Short.MAX_VALUE, so every label is stretched to the width of the widest one. After a
		// related gap comes a LEADING non-resizable column holding nazvyTFs (preferred width 373),
		// kodTF and the amount grid; nazvyTFs and kodTF stretch to the column's width. In the
		// grid, zaklMzdyCF (preferred 95) and procMzdDF (preferred 1) share a fixed width of 95.
		// An 18-pixel gap then precedes the castkaMzd and castkaHod label-and-field pairs. The
		// trailing container gap, preferred 26, absorbs extra width.
		bodyPNLayout
				.setHorizontalGroup(bodyPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								bodyPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addGap(
																				544,
																				544,
																				544)
																		.addComponent(
																				nazvyFIs,
																				GroupLayout.PREFERRED_SIZE,
																				60,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addGroup(
																				bodyPNLayout
																						.createParallelGroup(
																								Alignment.TRAILING,
																								false)
																						.addComponent(
																								nazvyILs,
																								Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								kodLB,
																								Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								zaklMzdyLB,
																								Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								procMzdLB,
																								Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				bodyPNLayout
																						.createParallelGroup(
																								Alignment.LEADING,
																								false)
																						.addComponent(
																								nazvyTFs,
																								GroupLayout.DEFAULT_SIZE,
																								373,
																								Short.MAX_VALUE)
																						.addGroup(
																								bodyPNLayout
																										.createSequentialGroup()
																										.addGroup(
																												bodyPNLayout
																														.createParallelGroup(
																																Alignment.TRAILING,
																																false)
																														.addComponent(
																																procMzdDF,
																																Alignment.LEADING,
																																0,
																																1,
																																Short.MAX_VALUE)
																														.addComponent(
																																zaklMzdyCF,
																																Alignment.LEADING,
																																GroupLayout.DEFAULT_SIZE,
																																95,
																																Short.MAX_VALUE))
																										.addGap(
																												18,
																												18,
																												18)
																										.addGroup(
																												bodyPNLayout
																														.createParallelGroup(
																																Alignment.LEADING)
																														.addGroup(
																																bodyPNLayout
																																		.createSequentialGroup()
																																		.addComponent(
																																				castkaMzdLB,
																																				GroupLayout.PREFERRED_SIZE,
																																				GroupLayout.DEFAULT_SIZE,
																																				GroupLayout.PREFERRED_SIZE)
																																		.addPreferredGap(
																																				LayoutStyle.ComponentPlacement.RELATED)
																																		.addComponent(
																																				castkaMzdCF,
																																				0,
																																				1,
																																				Short.MAX_VALUE))
																														.addGroup(
																																bodyPNLayout
																																		.createSequentialGroup()
																																		.addComponent(
																																				castkaHodLB,
																																				GroupLayout.PREFERRED_SIZE,
																																				GroupLayout.DEFAULT_SIZE,
																																				GroupLayout.PREFERRED_SIZE)
																																		.addPreferredGap(
																																				LayoutStyle.ComponentPlacement.RELATED)
																																		.addComponent(
																																				castkaHodCF,
																																				GroupLayout.PREFERRED_SIZE,
																																				1,
																																				Short.MAX_VALUE))))
																						.addComponent(
																								kodTF,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)))).addContainerGap(26,
										Short.MAX_VALUE)));
		// Vertically there are four rows: the code label and field on a shared baseline; the name
		// labels, flags and text fields aligned at the top; zaklMzdy beside castkaMzd; and procMzd
		// beside castkaHod. This row pairing is what puts the two amount columns of the horizontal
		// grid side by side. Every component keeps its preferred height, and the closing gap,
		// preferred 22, absorbs extra height.
		bodyPNLayout
				.setVerticalGroup(bodyPNLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								bodyPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(kodLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(kodTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(nazvyILs,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(nazvyFIs,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(nazvyTFs,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																zaklMzdyLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																zaklMzdyCF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																castkaMzdLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																castkaMzdCF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																Alignment.BASELINE)
														.addComponent(
																procMzdLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																procMzdDF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																castkaHodLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																castkaHodCF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)).addContainerGap(
										22, Short.MAX_VALUE)));

		// The form itself places bodyPN at its preferred size against the leading and top edges.
		// The following container gaps of 42 and 41 pixels can grow to Short.MAX_VALUE, so extra
		// space goes to the margins and the body keeps its size.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, bodyPN has its minimum and maximum both fixed at its preferred size, so
		// the layout never stretches or shrinks it.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup().addComponent(bodyPN,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addContainerGap(
								42, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup().addComponent(bodyPN,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addContainerGap(
								41, Short.MAX_VALUE)));
	}// </editor-fold>//GEN-END:initComponents

}
