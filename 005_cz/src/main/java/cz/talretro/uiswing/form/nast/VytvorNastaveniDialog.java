/*
 * Asks how changed company settings are saved. There are three mutually exclusive options, a date
 * for option 2, a date for option 3, and a checkbox to carry the changes into following settings.
 * showForm wraps this pane in a one-page wizard whose accept step requires the date of the chosen
 * option. The caller then reads isAccepted and the getters.
 */
package cz.talretro.uiswing.form.nast;

import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dotaz při uložení změněného nastavení firmy: změnit stávající záznam (1), vytvořit nový platný
 * od zvoleného data (2), nebo vytvořit první nastavení platné do zvoleného data (3).
 */
public class VytvorNastaveniDialog extends WSFormPane {

	/**
	 * Supplies the label texts and the form info for the wizard.
	 */
	private final NastaveniBLImpl nastBL;

	private WSLabel infoLB;
	private JRadioButton upravitRB;
	private JRadioButton novePlatiOdRB;
	private JRadioButton prvniPlatiDoRB;
	private WSComboDateField platiOdDF;
	private WSComboDateField platiDoDF;
	private WSCheckBox promitnutiZmenCH;

	public VytvorNastaveniDialog(WSGUIPanel gui, WSFormPane ownerForm, NastaveniBLImpl nastBL) {
		super(gui, ownerForm, nastBL.getLabelTitle("vytvorNastaveniTitle", "Uložení nastavení"));
		this.nastBL = nastBL;
		initComponents();
	}

	/** @return zvolená možnost 1, 2 nebo 3 */
	public int getVolba() {
		if (novePlatiOdRB.isSelected()) {
			return 2;
		}
		if (prvniPlatiDoRB.isSelected()) {
			return 3;
		}
		return 1;
	}

	/**
	 * Can return null when the field is cleared. Only option 2 requires this date to be filled.
	 */
	public Calendar getPlatiOd() {
		return platiOdDF.getDate();
	}

	public Calendar getPlatiDo() {
		return platiDoDF.getDate();
	}

	/** @return změny se mají promítnout i do následujících nastavení */
	public boolean isPromitnutiZmen() {
		return promitnutiZmenCH.isSelected();
	}

	@Override
	public WSFormWindowAPI showForm() {
		WSWizardForm wizard = new WSWizardForm(nastBL.getFormInfo(), getGui(), getOwnerForm(), getTitle()) {
			@Override
			protected void accept() {
				// && binds tighter than ||, so this reads as "option 2 without a start date, or
				// option 3 without an end date". Option 1 needs no date, and returning keeps the
				// wizard open.
				if (getVolba() == 2 && getPlatiOd() == null || getVolba() == 3 && getPlatiDo() == null) {
					WSHlaseni.showError(getMessage("vytvorNastaveniChybiDatum", "Vyplňte datum."));
					return;
				}
				super.accept();
			}
		};
		wizard.putPanels(new JPanel[] { this });
		wizard.setFinishAlwaysVisible(true);
		WSFormWindowAPI formWindow = wizard.showForm();
		// Copies the wizard's result so the caller can check this pane instead of the wizard.
		setAccepted(wizard.isAccepted());
		return formWindow;
	}

	private void initComponents() {
		infoLB = new WSLabel(nastBL.getLabelTitle("vytvorNastaveniInfo", "Nastavení bylo změněno. Jak chcete změnu uložit?"));
		upravitRB = new JRadioButton(nastBL.getLabelTitle("vytvorNastaveniUpravit", "Upravit stávající nastavení"));
		novePlatiOdRB = new JRadioButton(nastBL.getLabelTitle("vytvorNastaveniNovePlatiOd", "Vytvořit nové nastavení platné od:"));
		prvniPlatiDoRB = new JRadioButton(nastBL.getLabelTitle("vytvorNastaveniPrvniPlatiDo", "Vytvořit první nastavení platné do:"));
		// The button group keeps exactly one option selected. upravitRB starts selected, so
		// getVolba returns 1 until the user changes it.
		ButtonGroup group = new ButtonGroup();
		group.add(upravitRB);
		group.add(novePlatiOdRB);
		group.add(prvniPlatiDoRB);
		upravitRB.setSelected(true);
		// The start date defaults to today. The end date starts empty, so option 3 needs the user
		// to enter it.
		platiOdDF = new WSComboDateField();
		platiOdDF.setDate(new GregorianCalendar());
		platiDoDF = new WSComboDateField();
		promitnutiZmenCH = new WSCheckBox(nastBL.getLabelTitle("vytvorNastaveniPromitnout", "Promítnout změny do následujících nastavení"));

		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.LINE_START;
		c.gridx = 0;
		c.gridy = 0;
		// The info text and option 1 span both columns. Options 2 and 3 put their date field in
		// column 1.
		c.gridwidth = 2;
		add(infoLB, c);
		c.gridy = 1;
		add(upravitRB, c);
		c.gridwidth = 1;
		c.gridy = 2;
		add(novePlatiOdRB, c);
		c.gridx = 1;
		add(platiOdDF, c);
		c.gridx = 0;
		c.gridy = 3;
		add(prvniPlatiDoRB, c);
		c.gridx = 1;
		add(platiDoDF, c);
		c.gridx = 0;
		c.gridy = 4;
		// The checkbox again spans both columns below the options.
		c.gridwidth = 2;
		add(promitnutiZmenCH, c);
	}
}
