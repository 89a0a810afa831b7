/*
 * Modal, non-resizable dialog that shows two read-only amounts, one for the current period and one
 * for the previous period. It lets the user pick one summary row of a Sestava to receive a
 * rounding difference. The constructor builds and localizes the widgets. Callers then feed the
 * amounts through setRozdil and the rows through setSestava. After the dialog closes,
 * getSelectedRadek reads the choice. The OK button accepts only when a row is selected and shows a
 * warning otherwise, while the second button cancels without any check. If a radekNes row is
 * supplied, the info text uses a second message key filled with that row's text.
 */
package cz.talretro.uiswing.form.uses;

import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wizard pro vyber sumacniho radku sestavy, do ktereho se pricte rozdil
 * vznikly zaokrouhlenim na tisice.
 */
public class ZaokrouhleniWiz extends WSFormPane {
	//~ Static fields/initializers ............................................................................

	private static final Logger LOG = LoggerFactory.getLogger(ZaokrouhleniWiz.class);

	//~ Instance fields .......................................................................................

	private SestavaBLImpl sestavaBL;

	/** Radek nesouhlasu rozvahy (muze byt null) */
	private Radek radekNes;

	private JPanel bodyPN;

	private JPanel bottomPN;

	/**
	 * Its designer text is overwritten in postInitComponents with a localized message chosen by
	 * whether radekNes is null.
	 */
	private WSTextPane infoTP;

	private WSButton okBT;

	/**
	 * Gets its rows only from setSestava, since auto loading is switched off in
	 * postInitComponents.
	 */
	private WSComboVOBox radekCVB;

	private WSLabel radekLB;

	/**
	 * Read-only display filled by setRozdil; rozdilMinCF below works the same way for the previous
	 * period.
	 */
	private WSCurrencyField rozdilCF;

	private WSLabel rozdilLB;

	private WSCurrencyField rozdilMinCF;

	private WSLabel rozdilMinLB;

	private WSButton stornoBT;

	//~ Constructors ..........................................................................................

	/**
	 * Konstruktor wizardu.
	 * 
	 * @param gui
	 * @param ownerForm
	 * @param sestavaBL Objekt zprostredkovavajici operace nad sestavami (zde v roli
	 *        hledani sumacnich radku).
	 * @param title
	 */
	public ZaokrouhleniWiz(WSGUIPanel gui, WSFormPane ownerForm, SestavaBLImpl sestavaBL, String title) {
		// Delegates with a null radekNes, so postInitComponents falls back to the plain
		// "sestavaZaokrWiz.info" text.
		this(gui, ownerForm, sestavaBL, title, null);
	}

	/**
	 * Konstruktor wizardu.
	 * 
	 * @param gui
	 * @param ownerForm
	 * @param sestavaBL
	 * @param title
	 * @param radekNes - radek nesouhlasu rozvahy (muze byt null)
	 */
	public ZaokrouhleniWiz(WSGUIPanel gui, WSFormPane ownerForm, SestavaBLImpl sestavaBL, String title, Radek radekNes) {
		super(gui, ownerForm, title);
		this.sestavaBL = sestavaBL;
		this.radekNes = radekNes;
		// Runs only after both fields are assigned, because postInitComponents reads radekNes to
		// choose the info text.
		init();
	}

	//~ Methods ...............................................................................................

	//  --- INIT ---
	private void init() {
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(false);
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		// Turns off auto loading, so the combo's items come only from the explicit setData call in
		// setSestava.
		radekCVB.setAutoLoadingEnabled(false);

		// The amount fields only display values pushed in by setRozdil and cannot be edited by the
		// user.
		rozdilCF.setEditable(false);
		rozdilMinCF.setEditable(false);

		final String msg;
		// If radekNes is null, the plain info key is used. Otherwise, "sestavaZaokrWiz.info2" is
		// formatted with the row's toString as its single argument.
		if (radekNes == null) {
			msg = getLabelText("sestavaZaokrWiz.info");
		} else {
			msg = getLabelText("sestavaZaokrWiz.info2", new Object[] {radekNes.toString()});
		}
		infoTP.setText(msg);

		// Replaces the designer's Czech texts with localized ones. setRozdil later overwrites the
		// two difference labels again.
		localizeLabel(rozdilLB, "sestavaZaokrWiz.rozdil");
		localizeLabel(rozdilMinLB, "sestavaZaokrWiz.rozdilMin");
		localizeLabel(radekLB, "sestavaZaokrWiz.radek");
		localizeButton(okBT, "sestavaZaokrWiz.ok");
		localizeButton(stornoBT, "sestavaZaokrWiz.storno");
	}

	/**
	 * Nastavi rozdily v aktualnim a minulem obdobi.
	 * 
	 * @param rozdil hodnota rozdilu v aktualnim obdobi.
	 * @param rozdilMin hodnota rozdilu v minulem obdobi.
	 * @param vTisicich je v tisicich?
	 */
	public void setRozdil(double rozdil, double rozdilMin, boolean vTisicich) {
		// Example: with vTisicich true, both labels read as the localized label, a space, the "in
		// thousands" text and then a colon. With false, they read as the label followed directly
		// by the colon.
		rozdilCF.setDouble(rozdil);
		rozdilMinCF.setDouble(rozdilMin);
		String dopln = ":";
		if (vTisicich) {
			dopln = " " + getLabelText("sestavaZaokrWiz.rozdilVtisicich") + dopln;
		}
		rozdilLB.setText(getLabelText("sestavaZaokrWiz.rozdil") + dopln);
		rozdilMinLB.setText(getLabelText("sestavaZaokrWiz.rozdilMin") + dopln);
	}

	/**
	 * Nastavi sestavu pro dohledani sumacnich radku (vybere takove
	 * z dane sestavy).
	 * 
	 * @param sestava
	 */
	public void setSestava(Sestava sestava) {
		// Each call replaces any earlier rows with the summary rows that sestavaBL finds in the
		// given Sestava.
		radekCVB.setData(sestavaBL.vyberSumacniRadky(sestava));
		// Clears the selection so no row is preselected; OK therefore warns until the user
		// actively picks a row.
		radekCVB.getVOBox().setSelectedItem(null);
	}

	/**
	 * Pokud zvoleno (a potvrzeno) je zde vracen zvoleny radek.
	 * 
	 * @return zvoleny radek pro vlozeni rozdilu.
	 */
	public Radek getSelectedRadek() {
		// Returns null when no row is selected, for example when the dialog was left with
		// Ignorovat before a choice was made.
		return (Radek) radekCVB.getVOBox().getSelectedItem();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents() {
		this.bodyPN = new JPanel();
		this.infoTP = new WSTextPane();
		this.radekLB = new WSLabel();
		this.radekCVB = new WSComboVOBox();
		this.rozdilLB = new WSLabel();
		this.rozdilMinLB = new WSLabel();
		this.rozdilCF = new WSCurrencyField();
		this.rozdilMinCF = new WSCurrencyField();
		this.bottomPN = new JPanel();
		this.okBT = new WSButton();
		this.stornoBT = new WSButton();

		setLayout(new BorderLayout());

		// No border, no focus and no opaque background make the text pane look like a multi-line
		// label instead of an input field.
		this.infoTP.setBorder(null);
		this.infoTP.setText(
				"Při výpočtu rozvahy nesouhlasí vlivem zaokrouhlování na tisíce aktiva a pasiva. Můžete vybrat řádek rozvahy do kterého se má vzniklý rozdíl připočítat.");
		this.infoTP.setFocusable(false);
		this.infoTP.setOpaque(false);

		this.radekLB.setText("Řádek pro přičtení rozdílu:");

		this.rozdilLB.setText("Rozdíl v aktuálním období (v tisících):");

		this.rozdilMinLB.setText("Rozdíl v minulém období (v tisících):");

		// Placeholder text, replaced by the values that setRozdil passes to setDouble.
		this.rozdilCF.setText("wSCurrencyField1");

		this.rozdilMinCF.setText("wSCurrencyField2");

		final GroupLayout bodyPNLayout = new GroupLayout(this.bodyPN);
		this.bodyPN.setLayout(bodyPNLayout);
		// Horizontally, the info text, the row label and the row combo span the full width, with a
		// preferred 380 that can grow. Between them, the two difference labels (preferred 257) sit
		// beside their amount fields (preferred 98).
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
						bodyPNLayout.createSequentialGroup().addContainerGap()
								.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(this.infoTP, GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
										.addGroup(GroupLayout.Alignment.LEADING,
												bodyPNLayout.createSequentialGroup()
														.addGroup(bodyPNLayout.createParallelGroup(
																GroupLayout.Alignment.TRAILING, false)
																.addComponent(this.rozdilMinLB,
																		GroupLayout.Alignment.LEADING,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addComponent(this.rozdilLB,
																		GroupLayout.Alignment.LEADING,
																		GroupLayout.DEFAULT_SIZE, 257, Short.MAX_VALUE))
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(bodyPNLayout
																.createParallelGroup(GroupLayout.Alignment.LEADING,
																		false)
																.addComponent(this.rozdilMinCF, 0, 0, Short.MAX_VALUE)
																.addComponent(this.rozdilCF, GroupLayout.DEFAULT_SIZE,
																		98, Short.MAX_VALUE)))
										.addComponent(this.radekLB, GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
										.addComponent(this.radekCVB, GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
								.addContainerGap()));
		// Vertically, the info pane is fixed at 80 pixels high. The two difference rows align on
		// their text baseline. A fixed 18-pixel gap separates them from the row label and combo,
		// and the bottom gap starts at 23 and can grow.
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				bodyPNLayout.createSequentialGroup().addContainerGap().addComponent(this.infoTP,
						GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(this.rozdilLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(this.rozdilCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(this.rozdilMinLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(this.rozdilMinCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addComponent(this.radekLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(this.radekCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE)
				.addContainerGap(23, Short.MAX_VALUE)));

		// The body fills the centre of the BorderLayout; the button panel is added at PAGE_END
		// below it.
		add(this.bodyPN, BorderLayout.CENTER);

		this.okBT.setText("Připočítat");
		// The anonymous listener only forwards to the private handler, so all the validation lives
		// in okBTActionPerformed.
		this.okBT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				ZaokrouhleniWiz.this.okBTActionPerformed(evt);
			}
		});
		this.bottomPN.add(this.okBT);

		this.stornoBT.setText("Ignorovat");
		this.stornoBT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				ZaokrouhleniWiz.this.stornoBTActionPerformed(evt);
			}
		});
		this.bottomPN.add(this.stornoBT);

		add(this.bottomPN, BorderLayout.PAGE_END);
	}// </editor-fold>

	//  --- OBSLUHA UDALOSTI ---
	private void okBTActionPerformed(ActionEvent evt) {
		// validace
		if (radekCVB.getVOBox().getSelectedItem() != null) {
			// Accepts only when a row is selected, so a confirmed dialog always leaves
			// getSelectedRadek non-null.
			accept();
		} else {
			// getMessage receives both a key and a Czech fallback text for the warning shown when
			// no row is chosen.
			WSHlaseni.showWarning(getMessage("sestavaZaokrWiz.vybratRadek", "Nejprve musíte zvolit řádek rozvahy."));
		}
	}

	/**
	 * Cancels without checking the selection, so "Ignorovat" always closes the dialog even when no
	 * row is chosen.
	 */
	private void stornoBTActionPerformed(ActionEvent evt) {
		cancel();
	}
}
