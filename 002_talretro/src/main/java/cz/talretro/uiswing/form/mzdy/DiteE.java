/*
 * Swing edit form for one child record. initEPanel creates the components and then binds each
 * editor and its label to a property of the "master" object. It also hands the tag button to a
 * selection controller. The fields are laid out as label–editor rows inside bodyPN, which sits at
 * the top left of the form with stretchable gaps taking the extra space.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.mzdy.Dite;

import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Edit form typed to Dite; both constructors pass straight to MzdyFormE and create no components
 * themselves.
 */
public class DiteE extends MzdyFormE<Dite> {

	/**
	 * Inner panel holding every label and editor; the form's own layout positions only this panel.
	 */
	private JPanel bodyPN;
	private WSComboDateField datNarozCDF;
	private WSLabel datNarozLB;
	private WSLabel jmenoLB;
	private WSTextField jmenoTF;
	/**
	 * Handed to createVybKliceController; this class sets no action on it.
	 */
	private WSButton kliceBT;
	private WSLabel kliceLB;
	/**
	 * Bound to vybKlice and displayed inside kliceSP.
	 */
	private WSList kliceLST;
	private JScrollPane kliceSP;
	/**
	 * Bound to pohlaviK, which DiteBLImpl can fill from the birth number.
	 */
	private WSLokCiselnikCB pohlaviCB;
	private WSLabel pohlaviLB;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSLabel prijmeniLB;
	private WSTextField prijmeniTF;
	private WSLabel rcLB;
	/**
	 * Bound to rodCis; its post-validation in DiteBLImpl also sets datNaroz and pohlaviK.
	 */
	private WSTextField rcTF;
	/**
	 * Bound to ztp_P with no separate label, because the checkbox shows its own caption.
	 */
	private WSCheckBox ztpCH;
	/**
	 * Bound to ztp_PDo; DiteAccessor makes it editable only while ztp_P is true.
	 */
	private WSComboDateField ztpDoCDF;
	private WSLabel ztpDoLB;
	/**
	 * Bound to ztp_POd, with the same editability rule as ztpDoCDF.
	 */
	private WSComboDateField ztpOdCDF;
	private WSLabel ztpOdLB;

	/**
	 * Variant used with an owning form pane.
	 */
	public DiteE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Variant used with a table controller instead of an owner pane.
	 */
	public DiteE(WSFormInfo formInfo, WSGUIPanel gui,
			WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * Inicializuje paněl hlavních komponent formuláře.
	 */
	protected void initEPanel() {
		// Called before any component exists.
		enableAccessibilityManager();

		// Must run before postInitComponents, which uses every field created here; reversing the
		// two would pass null components to the bindings.
		initComponents();

		postInitComponents();
	}

	/**
	 * Inicializace dodatečných vlastností komponent formuláře.
	 */
	private void postInitComponents() {
		// Each call links an editor and its label to a property on "master". The names must match
		// the Dite properties used in DiteBLImpl and DiteAccessor, or the editor stays unbound.
		postInitComponent(prijmeniTF, prijmeniLB, "master",
				"prijmeni");
		postInitComponent(jmenoTF, jmenoLB, "master", "jmeno");
		// When postValRodCis runs for this property, the date and sex editors bound just below
		// show the derived values.
		postInitComponent(rcTF, rcLB, "master", "rodCis");
		postInitComponent(datNarozCDF, datNarozLB, "master",
				"datNaroz");
		postInitComponent(pohlaviCB, pohlaviLB, "master", "pohlaviK");
		// A null label is passed because ztpCH carries its own text.
		postInitComponent(ztpCH, null, "master", "ztp_P");
		// These two bindings are the ones DiteAccessor enables or disables together from ztp_P.
		postInitComponent(ztpOdCDF, ztpOdLB, "master", "ztp_POd");
		postInitComponent(ztpDoCDF, ztpDoLB, "master", "ztp_PDo");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		// vybKlice is shown in the list.
		postInitComponent(kliceLST, kliceLB, "master", "vybKlice");

		// Runs after the list is bound, so the controller attached to kliceBT works with a bound
		// kliceLST.
		createVybKliceController(kliceBT);
	}

	/**
	 * Adds no listeners, so no property change triggers code of this form here.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
	}

	/**
	 * Creates the components, sets their captions, and lays out bodyPN with one GroupLayout. A
	 * second GroupLayout places bodyPN in the form.
	 */
	private void initComponents() {
		// To add a field, construct it here, add it to both layout groups, and bind it in
		// postInitComponents; a component missing from a group is not positioned by GroupLayout.
		bodyPN = new JPanel();
		prijmeniLB = new WSLabel();
		prijmeniTF = new WSTextField();
		jmenoLB = new WSLabel();
		jmenoTF = new WSTextField();
		rcLB = new WSLabel();
		rcTF = new WSTextField();
		datNarozLB = new WSLabel();
		datNarozCDF = new WSComboDateField();
		pohlaviLB = new WSLabel();
		pohlaviCB = new WSLokCiselnikCB();
		ztpCH = new WSCheckBox();
		ztpOdLB = new WSLabel();
		ztpOdCDF = new WSComboDateField();
		ztpDoLB = new WSLabel();
		ztpDoCDF = new WSComboDateField();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		kliceLB = new WSLabel();
		kliceBT = new WSButton();
		kliceSP = new JScrollPane();
		kliceLST = new WSList();

		bodyPN.setName("ePanel");

		// Captions are fixed Czech text set directly on each label.
		prijmeniLB.setText("Příjmení:");

		jmenoLB.setText("Jméno:");

		rcLB.setText("Rodné číslo:");

		datNarozLB.setText("Datum narození:");

		pohlaviLB.setText("Pohlaví:");

		// The checkbox text doubles as the ZTP/P caption.
		ztpCH.setText("ZTP/P");

		ztpOdLB.setText("ZTP/P od:");

		ztpDoLB.setText("ZTP/P do:");

		poznamLB.setText("Poznámka:");

		kliceLB.setText("Štítky:");

		// Caption of the tag selection button.
		kliceBT.setText("Vyber");

		// HORIZONTAL_WRAP lays items left to right and wraps them onto new rows, so several items
		// fit the 75-pixel-high scroll pane.
		kliceLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		// The list scrolls when its items exceed the pane.
		kliceSP.setViewportView(kliceLST);

		// A GroupLayout must be the layout of the container it was created for, so it is installed
		// on bodyPN before any group is defined.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		// Horizontally, all rows share one leading-aligned, non-resizable parallel group between
		// container gaps. Each row is a label, a related gap and an editor at preferred size.
		// ztpCH and poznamLB stand alone. poznamTA has maximum Short.MAX_VALUE, so it stretches to
		// the widest row. kliceLB asks for a preferred width of 104, and kliceBT stretches to the
		// same column beside kliceSP. Row order here does not set vertical order. The trailing gap
		// grows without limit, so extra width collects on the right.
		bodyPNLayout
				.setHorizontalGroup(bodyPNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								bodyPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
														.addComponent(ztpCH,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				prijmeniLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				prijmeniTF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				jmenoLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				jmenoTF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				rcLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				rcTF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				datNarozLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				datNarozCDF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				ztpOdLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				ztpOdCDF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				ztpDoLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				ztpDoCDF,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(poznamLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addGroup(
																				bodyPNLayout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING,
																								false)
																						.addComponent(
																								kliceBT,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								kliceLB,
																								GroupLayout.DEFAULT_SIZE,
																								104,
																								Short.MAX_VALUE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				kliceSP))
														.addComponent(
																poznamTA,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				pohlaviLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				pohlaviCB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		// Vertically, the rows run surname, name, birth number, birth date and sex. An unrelated
		// gap comes before the ZTP/P checkbox and its two date rows, and another before the note
		// label, note area and tag block. Text rows align on baseline. The birth-date row aligns
		// on the trailing edge and the ZTP/P date rows on the leading edge. The tag block stacks
		// its label over the button, next to a scroll pane fixed at 75 pixels high. Spare height
		// goes to the final gap.
		bodyPNLayout
				.setVerticalGroup(bodyPNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								bodyPNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(prijmeniLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(prijmeniTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(jmenoLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jmenoTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(rcLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(rcTF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																datNarozLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																datNarozCDF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(pohlaviLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(pohlaviCB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(ztpCH,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(ztpOdLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(ztpOdCDF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(ztpDoLB,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(ztpDoCDF,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(poznamLB,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(poznamTA,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												bodyPNLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																bodyPNLayout
																		.createSequentialGroup()
																		.addComponent(
																				kliceLB,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				kliceBT,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(kliceSP,
																GroupLayout.PREFERRED_SIZE,
																75,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// The second GroupLayout belongs to the form itself and contains only bodyPN.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// bodyPN keeps its preferred width. The gap to its right starts at 84 and grows without
		// limit, so widening the form adds empty space rather than widening the fields.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(84, Short.MAX_VALUE)));
		// The same applies vertically: bodyPN keeps its preferred height, and the gap below it
		// starts at 56 and absorbs any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(bodyPN, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(56, Short.MAX_VALUE)));
	}

}
