/*
 * Dialog page for paying an invoice in cash. It collects the cash desk, cash document type, amount
 * and date, and for foreign-currency invoices also a rate and rate quantity, plus two flags. The
 * constructor builds the fields, fills the cash desk box through HotovostniUhradaHelper,
 * preselects the given values and locks fields according to edit mode and currency. showForm wraps
 * this pane as the only page of a WSWizardForm whose accept() validates the amount and selection.
 * Afterwards, callers read the getters and the accepted flag copied back onto this pane.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.uhrada.HotovostniUhradaHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.util.WSMath;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.TypDokl;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Hotovostní úhrada faktury: pokladna, typ pokladního dokladu, částka, datum a u cizí měny kurz.
 * Při úpravě existující úhrady (editace) lze měnit jen částku, nejvýše do maxCastka.
 */
public class HotovostniUhradaWizard extends WSFormPane {

	private final DoklFakBLImpl doklFakBL;
	/**
	 * True when an existing payment is changed. accept() then checks the amount against maxCastka
	 * and does not require a cash desk or type.
	 */
	private final boolean editace;
	/**
	 * Upper bound on the absolute amount, checked only when editace is true. The shorter
	 * constructor passes Double.MAX_VALUE.
	 */
	private final double maxCastka;
	/**
	 * Decided once from the invoice. It enables the two rate fields and makes the rate getters
	 * return values.
	 */
	private final boolean ciziMena;

	private WSLabel pokladnaLB;
	private WSComboVOBox pokladnaCVB;
	private WSLabel typDoklLB;
	private WSComboVOBox typDoklCVB;
	private WSLabel castkaLB;
	private WSCurrencyField castkaCF;
	private WSLabel datumLB;
	private WSComboDateField datumDF;
	private WSLabel kurzLB;
	private WSDoubleField kurzDF;
	private WSLabel kurzMnozstviLB;
	private WSDoubleField kurzMnozstviDF;
	private WSCheckBox zbytekZauctovatCH;
	private WSCheckBox tiskCH;

	public HotovostniUhradaWizard(DoklFak faktura, DoklFakBLImpl doklFakBL, WSGUIPanel gui, WSFormPane ownerForm,
			List<TypDokl> typyDoklPok, TypDokl pokladnaTypDokl, Bsp pokladna, double castka) {
		// New payment: editace is false and maxCastka is Double.MAX_VALUE, so the amount limit is
		// not checked.
		this(faktura, doklFakBL, gui, ownerForm, typyDoklPok, pokladnaTypDokl, pokladna, castka, Double.MAX_VALUE, false);
	}

	public HotovostniUhradaWizard(DoklFak faktura, DoklFakBLImpl doklFakBL, WSGUIPanel gui, WSFormPane ownerForm,
			List<TypDokl> typyDoklPok, TypDokl pokladnaTypDokl, Bsp pokladna, double castka, double maxCastka,
			boolean editace) {
		super(gui, ownerForm, doklFakBL.getLabelTitle("hotovUhrTitle", "Hotovostní úhrada"));
		this.doklFakBL = doklFakBL;
		this.editace = editace;
		this.maxCastka = maxCastka;
		this.ciziMena = doklFakBL.isCiziMena(faktura);
		// The combo boxes and fields must exist before they are filled and preset below.
		initComponents();

		// If the cash desks cannot be read, the error is shown in a dialog and construction
		// continues, so the form still opens, with the cash desk box lacking that data.
		try {
			pokladnaCVB.setData(new HotovostniUhradaHelper(doklFakBL).pokladnyProHotovostniUhradu(faktura));
		} catch (WSBusinessException e) {
			WSHlaseni.showError(e.getLocalizedMessage(), e);
		}
		// Preselection runs after setData. A null argument keeps whatever selection setData left.
		if (pokladna != null) {
			pokladnaCVB.getVOBox().setSelectedItem(pokladna);
		}
		typDoklCVB.setData(typyDoklPok);
		if (pokladnaTypDokl != null) {
			typDoklCVB.getVOBox().setSelectedItem(pokladnaTypDokl);
		}
		castkaCF.setDouble(castka);
		// The date starts at the current moment.
		datumDF.setDate(new GregorianCalendar());

		// In edit mode everything except the amount and the print checkbox is locked. The rate
		// fields are also locked for an invoice in the home currency.
		pokladnaCVB.setEnabled(!editace);
		typDoklCVB.setEnabled(!editace);
		datumDF.setEnabled(!editace);
		kurzDF.setEnabled(ciziMena && !editace);
		kurzMnozstviDF.setEnabled(ciziMena && !editace);
		zbytekZauctovatCH.setEnabled(!editace);
	}

	public Double getCastka() {
		return castkaCF.getDouble();
	}

	public TypDokl getTypDokl() {
		return (TypDokl) typDoklCVB.getVOBox().getSelectedItem();
	}

	public Bsp getBsp() {
		return (Bsp) pokladnaCVB.getVOBox().getSelectedItem();
	}

	public Calendar getDatum() {
		return datumDF.getDate();
	}

	/** @return kurz zadaný uživatelem, null = kurz k datu */
	public Double getKurzKoeficient() {
		// Gives null for the home currency even if the field holds a number, and the rate for the
		// date then applies.
		return ciziMena ? kurzDF.getDouble() : null;
	}

	/** @return kurzové množství zadané uživatelem, null = podle kurzu k datu */
	public Double getKurzMnozstvi() {
		return ciziMena ? kurzMnozstviDF.getDouble() : null;
	}

	/** @return zbytek nedoplatku se má zaúčtovat */
	public boolean isZbytekZauctovat() {
		return zbytekZauctovatCH.isSelected();
	}

	/** @return pokladní doklad se má po uložení vytisknout */
	public boolean isTisk() {
		return tiskCH.isSelected();
	}

	@Override
	public WSFormWindowAPI showForm() {
		// accept() runs three checks in order. The first that fails shows its message and returns
		// without calling super.accept().
		WSWizardForm wizard = new WSWizardForm(doklFakBL.getFormInfo(), getGui(), getOwnerForm(), getTitle()) {
			@Override
			protected void accept() {
				Double castka = getCastka();
				// A missing amount and an amount of zero are both rejected.
				if (castka == null || WSMath.isZero(WSMath.bd(castka))) {
					WSHlaseni.showError(getMessage("hotovUhrCastkaNulova", "Částka úhrady musí být nenulová."));
					return;
				}
				// Compared by absolute value, so negative amounts are limited too. Example: with
				// maxCastka 500, −600 fails (600 > 500) and −400 passes.
				if (editace && Math.abs(castka) > Math.abs(maxCastka)) {
					WSHlaseni.showError(getMessage("hotovUhrCastkaPrilisVelka", "Částka úhrady je příliš velká."));
					return;
				}
				// Cash desk and document type are required only for a new payment; in edit mode
				// their boxes are disabled and skipped here.
				if (!editace && (getBsp() == null || getTypDokl() == null)) {
					WSHlaseni.showError(getMessage("chybiPokladna", "Chybějící pokladna."));
					return;
				}
				super.accept();
			}
		};
		// This pane is the wizard's single page, and the Finish button is kept visible on it.
		wizard.putPanels(new JPanel[] { this });
		wizard.setFinishAlwaysVisible(true);
		WSFormWindowAPI formWindow = wizard.showForm();
		// The wizard's accepted flag is copied onto this pane once wizard.showForm() returns, so
		// the result can be read from this form.
		setAccepted(wizard.isAccepted());
		return formWindow;
	}

	/**
	 * Adds a row directly to this pane: the label in column 0 and the field in column 1 taking all
	 * spare width, with 3 px insets on every side. A null label leaves column 0 empty.
	 */
	private void addRow(int row, JComponent label, JComponent field) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.gridy = row;
		c.anchor = GridBagConstraints.LINE_START;
		if (label != null) {
			c.gridx = 0;
			add(label, c);
		}
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(field, c);
	}

	private void initComponents() {
		pokladnaLB = new WSLabel(doklFakBL.getLabelTitle("hotovUhrPokladna", "Pokladna:"));
		pokladnaCVB = new WSComboVOBox();
		typDoklLB = new WSLabel(doklFakBL.getLabelTitle("hotovUhrTypDokl", "Typ dokladu:"));
		typDoklCVB = new WSComboVOBox();
		castkaLB = new WSLabel(doklFakBL.getLabelTitle("hotovUhrCastka", "Částka:"));
		castkaCF = new WSCurrencyField();
		datumLB = new WSLabel(doklFakBL.getLabelTitle("hotovUhrDatum", "Datum:"));
		datumDF = new WSComboDateField();
		kurzLB = new WSLabel(doklFakBL.getLabelTitle("hotovUhrKurz", "Kurz:"));
		kurzDF = new WSDoubleField();
		kurzMnozstviLB = new WSLabel(doklFakBL.getLabelTitle("hotovUhrKurzMnozstvi", "Kurzové množství:"));
		kurzMnozstviDF = new WSDoubleField();
		zbytekZauctovatCH = new WSCheckBox(doklFakBL.getLabelTitle("hotovUhrZbytekZauctovat", "Zbytek zaúčtovat"));
		tiskCH = new WSCheckBox(doklFakBL.getLabelTitle("hotovUhrTisk", "Vytisknout pokladní doklad"));

		// The running counter numbers the rows 0 (cash desk) to 7 (print checkbox). The two
		// checkboxes take no label.
		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		int row = 0;
		addRow(row++, pokladnaLB, pokladnaCVB);
		addRow(row++, typDoklLB, typDoklCVB);
		addRow(row++, castkaLB, castkaCF);
		addRow(row++, datumLB, datumDF);
		addRow(row++, kurzLB, kurzDF);
		addRow(row++, kurzMnozstviLB, kurzMnozstviDF);
		addRow(row++, null, zbytekZauctovatCH);
		addRow(row++, null, tiskCH);
	}
}
