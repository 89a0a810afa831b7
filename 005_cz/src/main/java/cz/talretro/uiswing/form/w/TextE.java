/*
 * A Swing edit form for a Text value object: a name field, a multi-line text area, and two titled
 * panels of check boxes that mark where the text is visible, first by module and then by place of
 * use. initEPanel first builds every component and its GroupLayout in initComponents. It then runs
 * postInitComponents, which hands each component, its label (or null) and a property name under
 * the "master" source to postInitComponent. Check boxes for optional modules are handed over only
 * when the project reports access to that module code, and are hidden otherwise. When a new Text
 * is created from the TextB table form, initNewVoDefaults switches on the visibility flags that
 * match that table's current filter selection.
 */
package cz.talretro.uiswing.form.w;

import static org.jdesktop.layout.GroupLayout.BASELINE;
import static org.jdesktop.layout.GroupLayout.DEFAULT_SIZE;
import static org.jdesktop.layout.GroupLayout.LEADING;
import static org.jdesktop.layout.GroupLayout.PREFERRED_SIZE;
import static org.jdesktop.layout.GroupLayout.TRAILING;
import static org.jdesktop.layout.LayoutStyle.RELATED;
import static org.jdesktop.layout.LayoutStyle.UNRELATED;

import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.w.Text;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form bound to the Text value object type; the form itself is the outer container that
 * receives bodyPN in initComponents.
 */
public class TextE
	extends UctoFormE<Text> {

	private static final Logger LOG = LoggerFactory.getLogger(TextE.class);

	/**
	 * Adds no state of its own; form info, GUI panel and table controller all go to UctoFormE.
	 */
	public TextE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	protected void initEPanel() {
		// initComponents must run first, because every field used in postInitComponents is null
		// until initComponents creates it, so swapping these two calls fails with a
		// NullPointerException.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		// The name and text inputs are paired with their labels, while every check box below
		// passes null because its caption is its own text.
		postInitComponent(nazevTF, nazevLB, "master", "nazev");
		postInitComponent(textTA, textLB, "master", "popis");

		// The two panels are passed with a key each; their literal Czech titles were set earlier
		// in initComponents, so this call must come after it.
		localizeTitledBorder(vsbModulPN, "vybKliceViditelnost");
		localizeTitledBorder(vsbMistoPN, "textyViditelnostPouziti");

		postInitComponent(vsbFavCH, null, "master", "vsbFav");
		postInitComponent(vsbPhlCH, null, "master", "vsbPhl");
		postInitComponent(vsbTxpCH, null, "master", "vsbTxp");
		postInitComponent(vsbFapCH, null, "master", "vsbFap");
		postInitComponent(vsbZavCH, null, "master", "vsbZav");
		postInitComponent(vsbTxzCH, null, "master", "vsbTxz");
		postInitComponent(vsbBanCH, null, "master", "vsbBan");
		postInitComponent(vsbPokCH, null, "master", "vsbPok");
		postInitComponent(vsbIntCH, null, "master", "vsbInt");
		// The seven blocks from here all follow one pattern: a module code decides whether the
		// check box is registered for its property or only hidden. A hidden box is never handed to
		// postInitComponent, so its property gets no component on this form.
		if (getUctoProject().hasModulAccess("SKL")) {
			postInitComponent(vsbSklCH, null, "master", "vsbSkl");
		} else {
			vsbSklCH.setVisible(false);
		}
		if (getUctoProject().hasModulAccess("NAP")) {
			postInitComponent(vsbNapCH, null, "master", "vsbNap");
		} else {
			vsbNapCH.setVisible(false);
		}
		if (getUctoProject().hasModulAccess("OBP")) {
			postInitComponent(vsbObpCH, null, "master", "vsbObp");
		} else {
			vsbObpCH.setVisible(false);
		}
		if (getUctoProject().hasModulAccess("PPP")) {
			postInitComponent(vsbPppCH, null, "master", "vsbPpp");
		} else {
			vsbPppCH.setVisible(false);
		}
		if (getUctoProject().hasModulAccess("NAV")) {
			postInitComponent(vsbNavCH, null, "master", "vsbNav");
		} else {
			vsbNavCH.setVisible(false);
		}
		if (getUctoProject().hasModulAccess("OBV")) {
			postInitComponent(vsbObvCH, null, "master", "vsbObv");
		} else {
			vsbObvCH.setVisible(false);
		}
		if (getUctoProject().hasModulAccess("PPV")) {
			postInitComponent(vsbPpvCH, null, "master", "vsbPpv");
		} else {
			vsbPpvCH.setVisible(false);
		}

		// The place-of-use flags have no access check and are always registered, like the first
		// nine module flags above.
		postInitComponent(vsbPopisCH, null, "master", "vsbPopis");
		postInitComponent(vsbPoznamCH, null, "master", "vsbPoznamka");
		postInitComponent(vsbDopravaCH, null, "master", "vsbDoprava");
		postInitComponent(vsbUvodCH, null, "master", "vsbUvod");
		postInitComponent(vsbZaverCH, null, "master", "vsbZaver");
		// The property names don't mirror the field names letter for letter (vsbPolNazevCH maps to
		// vsbNazevPol, vsbPoznamCH to vsbPoznamka), so a rename on either side must be matched by
		// hand.
		postInitComponent(vsbPolNazevCH, null, "master", "vsbNazevPol");
		postInitComponent(vsbPolPoznamCH, null, "master", "vsbPoznamPol");
	}

	@Override
	protected void initNewVoDefaults(Text vo) {
		// The superclass defaults are applied first, so the filter-based flags below are set on
		// top of them and win on any shared property.
		super.initNewVoDefaults(vo);

		// nastav viditelnost podle výchozího nastavení ve svém filtru
		if (getOwnerForm() instanceof TextB) {
			// The cast is guarded by the instanceof check, so a new Text opened from any other
			// owner gets only the superclass defaults.
			TextB tableOwner = (TextB) getOwnerForm();
			WSFilterGroups fgroups = tableOwner.getFilterGroups();

			// The lookup by group name may return null when TextB defines no such group, and the
			// null check covers that case. A non-null selected value only means something is
			// chosen; its Boolean content is never read. The selected key is used as a property
			// name. For example, a selected key of "vsbFav" leads to vo.setValue("vsbFav", true).
			// Only true is ever written, so other flags keep their defaults.
			WSFilterGroup<Boolean> vsbModulFg = fgroups.get("filterModulPouziti");
			if (vsbModulFg != null && vsbModulFg.getSelectedValue() != null) {
				String vsbModulProp = vsbModulFg.getSelectedKey();
				vo.setValue(vsbModulProp, true);
			}

			// This group is checked independently of the module group, so when both have a
			// selection two flags end up true on the new object.
			WSFilterGroup<Boolean> vsbMistoFg = fgroups.get("filterMistoPouziti");
			if (vsbMistoFg != null && vsbMistoFg.getSelectedValue() != null) {
				String vsbMistoProp = vsbMistoFg.getSelectedKey();
				vo.setValue(vsbMistoProp, true);
			}
		}
	}

	/** Builds the form's components and their layouts. */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// All components are created before any layout refers to them, since the GroupLayout
		// builders below take the instances directly.
		bodyPN = new JPanel();
		hlavniPN = new JPanel();
		nazevLB = new WSLabel();
		nazevTF = new WSTextField();
		textLB = new WSLabel();
		textTA = new WSTextArea();
		vsbModulPN = new JPanel();
		vsbFavCH = new WSCheckBox();
		vsbPhlCH = new WSCheckBox();
		vsbFapCH = new WSCheckBox();
		vsbZavCH = new WSCheckBox();
		vsbBanCH = new WSCheckBox();
		vsbPokCH = new WSCheckBox();
		vsbIntCH = new WSCheckBox();
		vsbNapCH = new WSCheckBox();
		vsbObpCH = new WSCheckBox();
		vsbNavCH = new WSCheckBox();
		vsbObvCH = new WSCheckBox();
		vsbSklCH = new WSCheckBox();
		vsbPppCH = new WSCheckBox();
		vsbPpvCH = new WSCheckBox();
		vsbTxzCH = new WSCheckBox();
		vsbTxpCH = new WSCheckBox();
		vsbMistoPN = new JPanel();
		vsbPopisCH = new WSCheckBox();
		vsbPoznamCH = new WSCheckBox();
		vsbDopravaCH = new WSCheckBox();
		vsbUvodCH = new WSCheckBox();
		vsbZaverCH = new WSCheckBox();
		vsbPolNazevCH = new WSCheckBox();
		vsbPolPoznamCH = new WSCheckBox();

		// The body panel carries the name "ePanel"; nothing in this class reads it back.
		bodyPN.setName("ePanel"); // NOI18N

		nazevLB.setText("Název: ");

		nazevTF.setText("123456789012345");

		textLB.setText("Text:");

		GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
		hlavniPN.setLayout(hlavniPNLayout);
		// The labels share one non-resizable column and the inputs share a second one. nazevLB
		// prefers 98 px and nazevTF prefers 408 px, and both can grow to Short.MAX_VALUE. Extra
		// width goes to the flexible trailing container gap.
		hlavniPNLayout.setHorizontalGroup(
			hlavniPNLayout.createParallelGroup(LEADING)
			.add(hlavniPNLayout.createSequentialGroup().addContainerGap()
				.add(hlavniPNLayout.createParallelGroup(LEADING, false)
					.add(textLB, 0, 0, Short.MAX_VALUE)
					.add(nazevLB, DEFAULT_SIZE, 98, Short.MAX_VALUE))
				.addPreferredGap(RELATED)
				.add(hlavniPNLayout.createParallelGroup(TRAILING, false)
					.add(textTA, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
					.add(nazevTF, DEFAULT_SIZE, 408, Short.MAX_VALUE))
				.addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The name row is baseline-aligned, with the label fixed at 20 px high. The text row is
		// top-aligned so the label stays level with the first line of the area. Spare height falls
		// to the trailing gap.
		hlavniPNLayout.setVerticalGroup(
			hlavniPNLayout.createParallelGroup(LEADING)
			.add(hlavniPNLayout.createSequentialGroup().addContainerGap()
				.add(hlavniPNLayout.createParallelGroup(BASELINE)
					.add(nazevLB, PREFERRED_SIZE, 20, PREFERRED_SIZE)
					.add(nazevTF, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.addPreferredGap(RELATED)
				.add(hlavniPNLayout.createParallelGroup(LEADING)
					.add(textLB, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(textTA, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// This literal title is later passed, through the panel, to localizeTitledBorder in
		// postInitComponents.
		vsbModulPN.setBorder(BorderFactory.createTitledBorder("Viditelnost v modulech")); // NOI18N

		vsbFavCH.setText("Faktury vydané");

		vsbPhlCH.setText("Pohledávky");

		vsbFapCH.setText("Faktury přijaté");

		vsbZavCH.setText("Závazky");

		vsbBanCH.setText("Banka");

		vsbPokCH.setText("Pokladna");

		vsbIntCH.setText("Interní doklady");

		vsbNapCH.setText("Nabídky přijaté");

		vsbObpCH.setText("Objednávky přijaté");

		vsbNavCH.setText("Nabídky vydané");

		vsbObvCH.setText("Objednávky vydané");

		vsbSklCH.setText("Sklad");

		vsbPppCH.setText("Poptávky přijaté");

		vsbPpvCH.setText("Poptávky vydané");

		vsbTxzCH.setText("Uplatnění daně - závazky");

		vsbTxpCH.setText("Uplatnění daně - pohledávky");

		GroupLayout vsbModulPNLayout = new GroupLayout(vsbModulPN);
		vsbModulPN.setLayout(vsbModulPNLayout);
		// The check boxes form a grid: Fav/Phl/Txp, Fap/Zav/Txz, Ban/Pok/Int, then Skl alone, then
		// Nap/Obp/Ppp and Nav/Obv/Ppv. Nested sequential groups inside trailing parallel groups
		// keep the columns lined up. vsbTxzCH is fixed at 179 px wide, and the right-hand gap is
		// at least 11 px.
		vsbModulPNLayout.setHorizontalGroup(
			vsbModulPNLayout.createParallelGroup(LEADING)
			.add(vsbModulPNLayout.createSequentialGroup().addContainerGap()
				.add(vsbModulPNLayout.createParallelGroup(LEADING)
					.add(vsbSklCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbModulPNLayout.createParallelGroup(TRAILING)
						.add(LEADING, vsbModulPNLayout.createSequentialGroup()
							.add(vsbModulPNLayout.createParallelGroup(TRAILING, false)
								.add(LEADING, vsbNapCH, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
								.add(LEADING, vsbNavCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
							.addPreferredGap(RELATED)
							.add(vsbModulPNLayout.createParallelGroup(LEADING, false)
								.add(vsbObpCH, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
								.add(vsbObvCH, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
							.addPreferredGap(RELATED)
							.add(vsbModulPNLayout.createParallelGroup(LEADING)
								.add(vsbPpvCH, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
								.add(vsbPppCH, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)))
						.add(LEADING, vsbModulPNLayout.createSequentialGroup()
							.add(vsbModulPNLayout.createParallelGroup(TRAILING, false)
								.add(LEADING, vsbFapCH, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
								.add(LEADING, vsbFavCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
							.addPreferredGap(RELATED)
							.add(vsbModulPNLayout.createParallelGroup(LEADING)
								.add(vsbModulPNLayout.createSequentialGroup()
									.add(vsbPhlCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
									.addPreferredGap(RELATED)
									.add(vsbTxpCH, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
								.add(vsbModulPNLayout.createSequentialGroup()
									.add(vsbZavCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
									.addPreferredGap(RELATED)
									.add(vsbTxzCH, PREFERRED_SIZE, 179, PREFERRED_SIZE))))
						.add(LEADING, vsbModulPNLayout.createSequentialGroup()
							.add(vsbBanCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
							.addPreferredGap(RELATED)
							.add(vsbPokCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
							.addPreferredGap(RELATED)
							.add(vsbIntCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))))
				.addContainerGap(11, Short.MAX_VALUE))
		);
		// The rows are stacked in the same order as the grid, each baseline-aligned, with
		// zero-height gaps between them and no top container gap, so the boxes sit tight under the
		// border title.
		vsbModulPNLayout.setVerticalGroup(
			vsbModulPNLayout.createParallelGroup(LEADING)
			.add(vsbModulPNLayout.createSequentialGroup()
				.add(vsbModulPNLayout.createParallelGroup(BASELINE)
					.add(vsbFavCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbPhlCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbTxpCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.add(0, 0, 0)
				.add(vsbModulPNLayout.createParallelGroup(BASELINE)
					.add(vsbFapCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbZavCH, PREFERRED_SIZE, 20, PREFERRED_SIZE)
					.add(vsbTxzCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.add(0, 0, 0)
				.add(vsbModulPNLayout.createParallelGroup(BASELINE)
					.add(vsbBanCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbPokCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbIntCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.add(0, 0, 0)
				.add(vsbSklCH,PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
				.add(0, 0, 0)
				.add(vsbModulPNLayout.createParallelGroup(BASELINE)
					.add(vsbNapCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbObpCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbPppCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.add(0, 0, 0)
				.add(vsbModulPNLayout.createParallelGroup(BASELINE)
					.add(vsbNavCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbObvCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbPpvCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// As with the module panel, this title is passed on to localizeTitledBorder after
		// construction.
		vsbMistoPN.setBorder(BorderFactory.createTitledBorder("Viditelnost v místech použití")); // NOI18N

		vsbPopisCH.setText("Popis");

		vsbPoznamCH.setText("Poznámka");

		vsbDopravaCH.setText("Doprava a vyskladnění");

		vsbUvodCH.setText("Úvod");

		vsbZaverCH.setText("Závěr");

		vsbPolNazevCH.setText("Název položky");

		vsbPolPoznamCH.setText("Poznámka položky");

		GroupLayout vsbMistoPNLayout = new GroupLayout(vsbMistoPN);
		vsbMistoPN.setLayout(vsbMistoPNLayout);
		// There are three left-aligned rows: Popis/Poznam/Doprava, Uvod/Zaver, and the two
		// item-level boxes. Only vsbDopravaCH can stretch to fill the row width.
		vsbMistoPNLayout.setHorizontalGroup(
			vsbMistoPNLayout.createParallelGroup(LEADING)
			.add(vsbMistoPNLayout.createSequentialGroup().addContainerGap()
				.add(vsbMistoPNLayout.createParallelGroup(LEADING)
					.add(vsbMistoPNLayout.createSequentialGroup()
						.add(vsbPopisCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
						.addPreferredGap(RELATED)
						.add(vsbPoznamCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
						.addPreferredGap(RELATED)
						.add(vsbDopravaCH, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
					.add(vsbMistoPNLayout.createSequentialGroup()
						.add(vsbUvodCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
						.addPreferredGap(RELATED)
						.add(vsbZaverCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
					.add(vsbMistoPNLayout.createSequentialGroup()
						.add(vsbPolNazevCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
						.addPreferredGap(RELATED)
						.add(vsbPolPoznamCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)))
				.addContainerGap())
		);
		// The first two rows touch with a zero gap. An unrelated-size gap then separates the
		// item-level row from the two document-level rows above it.
		vsbMistoPNLayout.setVerticalGroup(
			vsbMistoPNLayout.createParallelGroup(LEADING)
			.add(vsbMistoPNLayout.createSequentialGroup()
				.add(vsbMistoPNLayout.createParallelGroup(BASELINE)
					.add(vsbPopisCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbPoznamCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbDopravaCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.add(0, 0, 0)
				.add(vsbMistoPNLayout.createParallelGroup(BASELINE)
					.add(vsbUvodCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbZaverCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
				.addPreferredGap(UNRELATED)
				.add(vsbMistoPNLayout.createParallelGroup(BASELINE)
					.add(vsbPolNazevCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
					.add(vsbPolPoznamCH, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)))
		);

		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		// hlavniPN keeps its preferred width, followed by a filler gap of at least 19 px.
		// vsbModulPN is pushed to the right edge by a gap that can shrink to zero. vsbMistoPN
		// stretches across the full width.
		bodyPNLayout.setHorizontalGroup(
			bodyPNLayout.createParallelGroup(LEADING)
			.add(bodyPNLayout.createSequentialGroup()
				.add(bodyPNLayout.createParallelGroup(LEADING)
					.add(bodyPNLayout.createSequentialGroup()
						.add(hlavniPN, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
						.add(0, 19, Short.MAX_VALUE))
					.add(TRAILING, bodyPNLayout.createSequentialGroup()
						.add(0, 0, Short.MAX_VALUE)
						.add(vsbModulPN, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
					.add(TRAILING, vsbMistoPN, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// The three panels are stacked top to bottom. hlavniPN and vsbModulPN touch directly, a
		// related gap comes before vsbMistoPN, and leftover height goes to the bottom container
		// gap.
		bodyPNLayout.setVerticalGroup(
			bodyPNLayout.createParallelGroup(LEADING)
			.add(bodyPNLayout.createSequentialGroup()
				.add(hlavniPN, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
				.add(0, 0, 0)
				.add(vsbModulPN, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
				.addPreferredGap(RELATED)
				.add(vsbMistoPN, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
				.addContainerGap(DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// The form itself holds only bodyPN at its preferred size. Trailing gaps of at least 38 px
		// horizontally and 42 px vertically take up any extra space when the form is enlarged.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(LEADING)
			.add(layout.createSequentialGroup()
				.add(bodyPN, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
				.addContainerGap(38, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(LEADING)
			.add(layout.createSequentialGroup()
				.add(bodyPN, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
				.addContainerGap(42, Short.MAX_VALUE))
		);
	}// </editor-fold>

	// Variables declaration - do not modify
	private JPanel bodyPN;
	/**
	 * Holds the name and text inputs with their labels.
	 */
	private JPanel hlavniPN;
	private WSLabel nazevLB;
	/**
	 * Shown with placeholder text from initComponents and registered for the "nazev" property.
	 */
	private WSTextField nazevTF;
	private WSLabel textLB;
	private WSTextArea textTA;
	private WSCheckBox vsbBanCH;
	private WSCheckBox vsbDopravaCH;
	private WSCheckBox vsbFapCH;
	private WSCheckBox vsbFavCH;
	private WSCheckBox vsbIntCH;
	/**
	 * Holds the seven place-of-use check boxes.
	 */
	private JPanel vsbMistoPN;
	/**
	 * Holds the sixteen module check boxes, seven of which may be hidden by module access.
	 */
	private JPanel vsbModulPN;
	private WSCheckBox vsbNapCH;
	private WSCheckBox vsbNavCH;
	private WSCheckBox vsbObpCH;
	private WSCheckBox vsbObvCH;
	private WSCheckBox vsbPhlCH;
	private WSCheckBox vsbPokCH;
	private WSCheckBox vsbPolNazevCH;
	private WSCheckBox vsbPolPoznamCH;
	private WSCheckBox vsbPopisCH;
	private WSCheckBox vsbPoznamCH;
	private WSCheckBox vsbPppCH;
	private WSCheckBox vsbPpvCH;
	/**
	 * One of the seven access-dependent boxes; it stays hidden unless the project reports access
	 * to module code "SKL".
	 */
	private WSCheckBox vsbSklCH;
	private WSCheckBox vsbTxpCH;
	private WSCheckBox vsbTxzCH;
	private WSCheckBox vsbUvodCH;
	private WSCheckBox vsbZavCH;
	private WSCheckBox vsbZaverCH;
	// End of variables declaration
}
