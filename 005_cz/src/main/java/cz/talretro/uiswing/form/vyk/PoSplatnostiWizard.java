/*
 * One-page wizard for two reports. Opened with the balance wizard id, it asks only for a date,
 * then opens a browser form of balances at that date. Otherwise it also asks for six band limits
 * in days, computes the overdue overview through PoSplatnostiBLImpl and shows it in a report
 * chooser. The accept step requires a date. PoSplatnostiAction opens the wizard without an owner
 * form.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.PoSplatnostiBLImpl;
import cz.talretro.service.vyk.impl.SaldoKdatuBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.vo.vyk.PoSplatnosti;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Průvodce přehledem pohledávek po splatnosti (k datu, s hranicemi pásem ve dnech) a saldem k datu.
 * U přehledu po splatnosti se po potvrzení zobrazí sestava, u salda k datu přehled salda.
 */
public class PoSplatnostiWizard extends WSFormPane {

	/**
	 * Form ids for the overdue service, for recognising the balance variant, and for creating the
	 * balance browser form.
	 */
	private static final int PO_SPLATNOSTI_FORM_ID = 24036;
	private static final int SALDO_K_DATU_WIZARD_ID = 24063;
	private static final int SALDO_K_DATU_FORM_ID = 24062;

	/**
	 * Default band limits in days. They are used both as the initial field values and when a field
	 * is left empty. The length sets the number of fields, and zobrazPoSplatnosti reads exactly
	 * indexes 0 to 5.
	 */
	private static final int[] VYCHOZI_KRITERIA = { 180, 360, 540, 720, 900, 1080 };

	private final boolean saldo;

	private WSLabel datumLB;
	private WSComboDateField datumDF;
	private WSIntegerField[] kriteriaIF;

	public PoSplatnostiWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);
		// The variant is fixed at construction by comparing the form id.
		this.saldo = formInfo.getId() == SALDO_K_DATU_WIZARD_ID;
		initComponents();
	}

	@Override
	public WSFormWindowAPI showForm() {
		WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle()) {
			@Override
			protected void accept() {
				// Returning without super.accept keeps the wizard open until a date is filled.
				if (datumDF.getDate() == null) {
					WSHlaseni.showError(getMessage("poSplatnostiChybiDatum", "Vyplňte datum."));
					return;
				}
				super.accept();
			}
		};
		wizard.putPanels(new JPanel[] { this });
		wizard.setFinishAlwaysVisible(true);
		wizard.showImage();
		WSFormWindowAPI formWindow = wizard.showForm();
		// The acceptance is read after showForm returns, and it selects which result to open.
		setAccepted(wizard.isAccepted());
		if (isAccepted()) {
			if (saldo) {
				zobrazSaldo();
			} else {
				zobrazPoSplatnosti();
			}
		}
		return formWindow;
	}

	private void zobrazSaldo() {
		try {
			// The date is set and the parameters rebuilt before postInitBrowserForm and showForm,
			// so the refresh flagged below loads balances for the chosen date.
			WSFormB formB = WSFormFactory.createBrowserForm(SALDO_K_DATU_FORM_ID, getOwnerForm(), false, false, false);
			((SaldoKdatuBLImpl) formB.getVoBL()).setDatum(datumDF.getDate());
			((SaldoKdatuBLImpl) formB.getVoBL()).rebuildParameters();
			formB.getTableBController().setNeedRefresh(true);
			WSFormFactory.postInitBrowserForm(formB);
			formB.showForm();
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ex.getMessage());
		}
	}

	private void zobrazPoSplatnosti() {
		WSBaseService service = new WSBaseService(PO_SPLATNOSTI_FORM_ID, null, getGui().getProject());
		try {
			PoSplatnostiBLImpl bl = (PoSplatnostiBLImpl) service.getMasterVoBL();
			// The date and all six limits must be set before rebuildParameters and readAll, so the
			// query uses them. The service is closed in finally even when reading fails.
			bl.setDatVypocet(datumDF.getDate());
			bl.setKriterium1(kriterium(0));
			bl.setKriterium2(kriterium(1));
			bl.setKriterium3(kriterium(2));
			bl.setKriterium4(kriterium(3));
			bl.setKriterium5(kriterium(4));
			bl.setKriterium6(kriterium(5));
			bl.rebuildParameters();
			new UctoReportChooser<PoSplatnosti>(bl, getGui(), getOwnerForm(), bl.readAll()).showForm();
		} catch (WSDaoException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
		} finally {
			service.close();
		}
	}

	/**
	 * An empty field falls back to its default. For example, index 2 left blank gives 540.
	 */
	private int kriterium(int i) {
		Integer value = kriteriaIF[i].getInteger();
		return value != null ? value : VYCHOZI_KRITERIA[i];
	}

	private void initComponents() {
		datumLB = new WSLabel(getLabelTitle("poSplatnostiDatum", "K datu:"));
		datumDF = new WSComboDateField();
		Calendar dnes = new GregorianCalendar();
		datumDF.setDate(dnes);

		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.LINE_START;
		c.gridy = 0;
		c.gridx = 0;
		add(datumLB, c);
		c.gridx = 1;
		add(datumDF, c);

		// Fields are created in both variants, but they are laid out only for the overdue
		// overview. In the balance variant kriterium is never called.
		kriteriaIF = new WSIntegerField[VYCHOZI_KRITERIA.length];
		for (int i = 0; i < VYCHOZI_KRITERIA.length; i++) {
			kriteriaIF[i] = new WSIntegerField();
			kriteriaIF[i].setInteger(VYCHOZI_KRITERIA[i]);
			if (!saldo) {
				c.gridy = i + 1;
				c.gridx = 0;
				// Row i + 1 because the date occupies row 0. Labels are numbered 1 to 6.
				add(new WSLabel((i + 1) + ". " + getLabelTitle("poSplatnostiKriterium", "hranice pásma (dny):")), c);
				c.gridx = 1;
				add(kriteriaIF[i], c);
			}
		}
	}

	/**
	 * Menu akce přehledu pohledávek po splatnosti.
	 */
	public static class PoSplatnostiAction extends WSGUIAbstractAction {
		public PoSplatnostiAction() {
		}

		/**
		 * Opens the wizard with the action's form info and no owner form.
		 */
		public void doActionPerformed(ActionEvent evt) {
			WSGUIPanel gui = getGui(evt);
			new PoSplatnostiWizard(getFormInfo(), gui, null).showForm();
		}
	}
}
