/*
 * A modal dialog shown after a person's data changed, asking whether to correct the existing
 * person record or to start a new record valid from a chosen date. The constructor stores the
 * business layer, the validity controller and the before/after person values, then init builds the
 * components and replaces their default Czech texts with localized labels. When the user confirms,
 * accept may first push the changes into later settings through voBl, then either accepts the
 * dialog (correction) or has the controller create a new setting from the chosen date and cancels
 * the dialog. The owner form can read the choice through getVolba and the date through getPlatiOd,
 * and DAO failures are handed to the owning OsobaEB form's interrupt.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.Osoba;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VytvorOsobaDialog extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(VytvorOsobaDialog.class);
    private final OsobaBLImpl voBl;
    private final PlatiOdDoController<Osoba> platiOdDoController;

    /**
     * Person state before the edit; it is passed together with soucasneNastaveniOsoby to both
     * updateBudouciNastaveni and vytvorNastaveni.
     */
    private final Osoba puvodniNastaveniOsoby;

    private final Osoba soucasneNastaveniOsoby;

    /**
     * Value returned by getVolba while option 1 (correct the existing record) is selected.
     */
    public final static int OSOBA_OPRAVA = 1;

    /**
     * Value returned by getVolba while option 2 (new record from a date) is selected.
     */
    public final static int OSOBA_NOVA = 2;

    private WSTextPane descriptionTP;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private WSCheckBox promitnoutCH;
    private ButtonGroup skupinaBG;
    private WSTextPane volba1DescTP;
    private WSRadioButton volba1RB;
    private WSComboDateField volba2CDF;
    private WSTextPane volba2DescTP;
    private WSRadioButton volba2RB;

    public VytvorOsobaDialog(WSGUIPanel gui, OsobaEB owner, OsobaBLImpl nastaveniBL,
	    PlatiOdDoController<Osoba> platiOdDoController, Osoba originalValue, Osoba soucasneNastaveniOsoby) {
	super(gui, owner, false, true);
	this.platiOdDoController = platiOdDoController;
	this.voBl = nastaveniBL;
	this.puvodniNastaveniOsoby = originalValue;
	this.soucasneNastaveniOsoby = soucasneNastaveniOsoby;

	init();
    }

    private void init() {

	setWindowType(DIALOG_WINDOW);

	setModal(true);
	setResizable(true);
	setTitle(getDialogText("vytvorOsobaNadpis"));

	// Preferred size is measured here, before initComponents adds any content, and only its width
	// is kept as the minimum width.
	Dimension pref = getPreferredSize();
	Dimension min = getMinimumSize();
	setMinimumSize(new Dimension(pref.width, min.height));

	// Components must exist before createManagePanel and postInitComponents run; under the
	// page-axis BoxLayout the manage panel is stacked below jPanel1.
	initComponents();
	add(createManagePanel());

	postInitComponents();
    }

    @Override
    protected void accept() {
	try {

	    // Runs before either branch, so later settings are updated for a correction as well as for
	    // a new record; if it throws, neither branch runs and the owner's interrupt handles the
	    // error.
	    if (isPromitnutiZmen()) {
		// pokud je zaskrtnuto Promitnout zmeny do nasledujicich
		// zaznamu osob, promitnou se zmeny nejprve do budoucich
		// nastaveni osob
		voBl.updateBudouciNastaveni(puvodniNastaveniOsoby, soucasneNastaveniOsoby);
	    }

	    // Both radio buttons share skipinaBG and option 1 starts selected, so one of the two
	    // branches is taken.
	    if (volba1RB.isSelected()) {
		super.accept();
	    } else if (volba2RB.isSelected()) {// back value == 2

		// The new setting starts at the date in volba2CDF, which changeRadioButton filled with the
		// current calendar when option 2 was chosen; the dialog then closes through cancel instead
		// of super.accept.
		platiOdDoController.vytvorNastaveni(volba2CDF.getDate(), puvodniNastaveniOsoby,
			soucasneNastaveniOsoby);
		cancel();
	    }

	} catch (WSDaoException e) {
	    ((OsobaEB) getOwnerForm()).interrupt(e);
	}
    }

    private void postInitComponents() {
	// The selection is set and changeRadioButton is called directly, so the date field starts
	// cleared and disabled to match option 1.
	volba1RB.setSelected(true);
	changeRadioButton();

	// Localized texts overwrite the Czech defaults written in initComponents.
	descriptionTP.setText(getLabelText("vytvorOsobaPopis"));
	volba1RB.setText(getLabelText("vytvorOsobaVolba1"));
	volba2RB.setText(getLabelText("vytvorOsobaVolba2"));
	volba1DescTP.setText(getLabelText("vytvorOsobaVolba1Desc"));
	volba2DescTP.setText(getLabelText("vytvorOsobaVolba2Desc"));
	promitnoutCH.setText(getLabelText("vytvorNastaveniPromitnuti"));

    }

    /**
     * Keeps the date field in step with the selected option: option 1 clears and disables it,
     * option 2 enables it and resets it to the current calendar on every action event, replacing
     * any date picked earlier.
     */
    private void changeRadioButton() {
	if (volba1RB.isSelected()) {
	    volba2CDF.setDate(null);
	    volba2CDF.setEnabled(false);
	}
	if (volba2RB.isSelected()) {
	    volba2CDF.setEnabled(true);
	    volba2CDF.setDate(WSCalendarUtil.getActualCalendar());

	}
    }

    /**
     * returns actual value.
     *
     * @return Returns the value.
     */
    public int getVolba() {
	// Any state other than option 1 being selected is reported as OSOBA_NOVA.
	return volba1RB.isSelected() ? OSOBA_OPRAVA : OSOBA_NOVA;
    }

    public Calendar getPlatiOd() {
	// Returns null while option 1 is selected, because changeRadioButton cleared the field.
	return volba2CDF.getDate();
    }

    private boolean isPromitnutiZmen() {
	return promitnoutCH.isSelected();
    }

    private void volba2RBActionPerformed(ActionEvent evt) {
	changeRadioButton();
    }

    private void volba1RBActionPerformed(ActionEvent evt) {
	changeRadioButton();
    }

    private void initComponents() {
	skupinaBG = new ButtonGroup();
	jPanel1 = new JPanel();
	descriptionTP = new WSTextPane();
	jPanel2 = new JPanel();
	volba1DescTP = new WSTextPane();
	volba2RB = new WSRadioButton();
	volba1RB = new WSRadioButton();
	volba2CDF = new WSComboDateField();
	volba2DescTP = new WSTextPane();
	promitnoutCH = new WSCheckBox();

	// Page-axis layout stacks jPanel1 and the later manage panel vertically.
	setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

	jPanel1.setName("ePanel");

	descriptionTP.setEditable(false);
	descriptionTP.setText(
		"Došlo ke změně údajů osoby. Chcete upravit existující záznam osoby, nebo vytvořit nový záznam platný od zvoleného data?");
	descriptionTP.setOpaque(false);

	jPanel2.setBorder(BorderFactory.createTitledBorder(""));

	volba1DescTP.setBackground(new Color(240, 240, 240));
	volba1DescTP.setBorder(null);
	volba1DescTP.setEditable(false);
	volba1DescTP.setText(
		"Zvolte, pokud si přejete upravit aktuální údaje existující osoby. Úprava bude platná od současného data platnosti záznamu.");
	volba1DescTP.setFocusable(false);
	volba1DescTP.setOpaque(false);

	// Both radio buttons join one ButtonGroup, so selecting one deselects the other.
	skupinaBG.add(volba2RB);
	volba2RB.setText("Založit nový záznam platný od");
	volba2RB.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent evt) {
		volba2RBActionPerformed(evt);
	    }
	});

	skupinaBG.add(volba1RB);
	volba1RB.setSelected(true);
	volba1RB.setText("Opravit existující nastavení firmy");
	volba1RB.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent evt) {
		volba1RBActionPerformed(evt);
	    }
	});

	volba2DescTP.setBackground(new Color(240, 240, 240));
	volba2DescTP.setBorder(null);
	volba2DescTP.setEditable(false);
	volba2DescTP.setText(
		"Zvolte, pokud si přejete vytvořit nový záznam osoby. Nový záznam bude platný od vybraného data a starý záznam tím ukončí svou platnost.");
	volba2DescTP.setFocusable(false);
	volba2DescTP.setOpaque(false);

	GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
	jPanel2.setLayout(jPanel2Layout);
	// The horizontal layout indents each description 21 pixels under its radio button and places
	// the date field to the right of option 2 after a stretchable gap.
	jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
		jPanel2Layout.createSequentialGroup().add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
			.add(GroupLayout.LEADING, jPanel2Layout.createSequentialGroup().add(21, 21, 21)
				.add(volba2DescTP, 0, 0, Short.MAX_VALUE))
			.add(GroupLayout.LEADING, jPanel2Layout.createSequentialGroup().add(21, 21, 21)
				.add(volba1DescTP, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE))
			.add(GroupLayout.LEADING, volba1RB, GroupLayout.PREFERRED_SIZE, 264,
				GroupLayout.PREFERRED_SIZE)
			.add(GroupLayout.LEADING,
				jPanel2Layout.createSequentialGroup().add(volba2RB, GroupLayout.PREFERRED_SIZE, 266,
					GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED, 57, Short.MAX_VALUE)
					.add(volba2CDF, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)))
			.addContainerGap()));
	// The vertical layout runs option 1, its description, then option 2 with the date field on the
	// same row, then option 2's description.
	jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		.add(jPanel2Layout.createSequentialGroup().addContainerGap()
			.add(volba1RB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.UNRELATED)
			.add(volba1DescTP, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED)
			.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(volba2RB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE)
				.add(volba2CDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
					GroupLayout.PREFERRED_SIZE))
			.add(12, 12, 12)
			.add(volba2DescTP, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.RELATED)));

	promitnoutCH.setText("Promítnout změny do případných novějších nastavení");

	GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	jPanel1.setLayout(jPanel1Layout);
	jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout
		.createSequentialGroup().addContainerGap()
		.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
			.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.add(jPanel1Layout.createSequentialGroup()
				.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(descriptionTP,
					GroupLayout.PREFERRED_SIZE, 428, GroupLayout.PREFERRED_SIZE).add(promitnoutCH,
						GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(24, Short.MAX_VALUE)))));
	jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout
		.createSequentialGroup().addContainerGap()
		.add(descriptionTP, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE).add(1, 1, 1)
		.add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		.addPreferredGap(LayoutStyle.RELATED).add(promitnoutCH, GroupLayout.PREFERRED_SIZE,
			GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		.addContainerGap(31, Short.MAX_VALUE)));

	// Only jPanel1 is added here; the manage panel is added afterwards in init.
	add(jPanel1);

    }

}
