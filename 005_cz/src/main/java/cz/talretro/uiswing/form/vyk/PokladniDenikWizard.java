/*
 * Builds a single-page wizard for the cash journal ("POK") or the bank journal ("BAN"): the user
 * picks a register (Bsp) and an issue-date range, and on acceptance the code reads the balances
 * and documents and opens a report chooser. The module string picks the service form ID, the child
 * document BL and the label texts, and it suffixes every stored-setting key. That way the last
 * choices are restored the next time the same module is opened. The constructor must build the
 * components before localizing them, and showForm must run after construction.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class PokladniDenikWizard extends WSFormPane {
	
	/**
	 * Each key is used with the module code appended, so "POK" and "BAN" keep separate remembered
	 * values; months are stored as Calendar.MONTH values, which count from zero.
	 */
	public final static String DB_CODE_BSP = "pokDenik.vybranyBsp";
	public final static String DB_CODE_DATUM_OD_DEN = "pokDenik.datumOdDen";
	public final static String DB_CODE_DATUM_OD_MESIC = "pokDenik.datumOdMesic";
	public final static String DB_CODE_DATUM_OD_ROK = "pokDenik.datumOdRok";
	public final static String DB_CODE_DATUM_DO_DEN = "pokDenik.datumDoDen";
	public final static String DB_CODE_DATUM_DO_MESIC = "pokDenik.datumDoMesic";
	public final static String DB_CODE_DATUM_DO_ROK = "pokDenik.datumDoRok";

	private String modul;
	/**
	 * At most one of these flags is true; for any module other than "POK" or "BAN" both stay
	 * false, and showForm then throws IllegalArgumentException.
	 */
	boolean isPok;
	boolean isBan;
	
	private WSComboDateField doDataDF;
	private WSComboDateField odDataDF;
	private WSComboVOBox pokladnaCVOB;
	
	private WSLabel pomlckaLB;
	private WSLabel welcomeLB;
	private WSLabel zvolteDatumOdDoLB;
	private WSLabel zvolteTypDoklLB;
	
	public PokladniDenikWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm,
			String modul) {
		super(gui, ownerForm, formInfo.getTitle());
		this.modul = modul;
		isPok = "POK".equals(modul);
		isBan = "BAN".equals(modul);
		// initComponents must run first, because postInitComponents localizes labels that
		// initComponents creates and would otherwise hit null fields.
		initComponents();
		postInitComponents();
	}

	protected void postInitComponents() {
		WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
		// For an unsupported module, the welcome and type labels keep the Czech default texts from
		// initComponents.
		if (isPok) {
			localizeLabel(welcomeLB, "pokladniDenik.welcome");
			localizeLabel(zvolteTypDoklLB, "pokladniDenik.zvolteTypDokl");
		} else if (isBan) {
			localizeLabel(welcomeLB, "bankovniDenik.welcome");
			localizeLabel(zvolteTypDoklLB, "bankovniDenik.zvolteTypDokl");
		}
		localizeLabel(zvolteDatumOdDoLB, "pokladniDenik.zvolteDatumOdDo");
	}
	
	/**
	 * Opens a service for the module, fills and restores the inputs, and shows the wizard. Once
	 * the wizard reports acceptance, it saves the choices and opens the report. It returns the
	 * wizard's window, or null if a DAO call fails; the finally block closes any service that was
	 * created.
	 */
	@Override
	public WSFormWindowAPI showForm() {
		WSBaseService service = null;
		try {
			DoklIntBLImpl doklIntBL = null;
			WSValueObjectBL pokDenikBL = null;
			BspBLImpl bspBL = null;
			
			if (isPok) {
				service = new WSBaseService(UctoFormConstants.POK_DENIK_ID, null, getGui().getProject());
			} else if (isBan) {
				service = new WSBaseService(UctoFormConstants.BAN_DENIK_ID, null, getGui().getProject());
			} else {
				// Thrown inside the try but not caught by the WSDaoException handler, so it
				// reaches the caller; finally still runs, with service still null.
				throw new IllegalArgumentException("Nepodporovany modul " + modul);
			}
			
			pokDenikBL = service.getMasterVoBL();
			if (isPok) {
				doklIntBL = (DoklIntBLImpl) pokDenikBL.getVoBL(UctoFormConstants.POK_AKT_ID);
			} else if (isBan) {
				doklIntBL = (DoklIntBLImpl) pokDenikBL.getVoBL(UctoFormConstants.BAN_AKT_ID);
			}
			// Sets the document order on datVyst before any data is read through this BL.
			doklIntBL.setOrder(new IOrder [] {new WSOrder("datVyst", true)});
			bspBL = doklIntBL.getBspBL();
			List<Bsp> pokladny = bspBL.readAll();
			pokladnaCVOB.setData(pokladny);
			
			WSDbSettingHelper helper = doklIntBL.getUctoProject().getDbSettingHelper();
			
			// A stored index is applied only if it is within the list. For example, a stored 3
			// with two registers leaves the combo's default selection.
			int index = helper.getValueInt(DB_CODE_BSP + modul);
			if (index < pokladny.size()) {
				pokladnaCVOB.getVOBox().setSelectedIndex(index);
			}
			
			Integer den = helper.getValueInteger(DB_CODE_DATUM_OD_DEN + modul);
			Integer mesic = helper.getValueInteger(DB_CODE_DATUM_OD_MESIC + modul);
			Integer rok = helper.getValueInteger(DB_CODE_DATUM_OD_ROK + modul);
			// The saved date is used only when day, month and year are all present; otherwise
			// today is used. Because the month was stored zero-based, GregorianCalendar(rok,
			// mesic, den) rebuilds the same date: day 15 with month 0 gives 15 January.
			if ((den != null) && (mesic != null) && (rok != null)) {
				odDataDF.setDate(new GregorianCalendar(rok, mesic, den));
			} else {
				odDataDF.setDate(new GregorianCalendar());
			}
			
			den = helper.getValueInteger(DB_CODE_DATUM_DO_DEN + modul);
			mesic = helper.getValueInteger(DB_CODE_DATUM_DO_MESIC + modul);
			rok = helper.getValueInteger(DB_CODE_DATUM_DO_ROK + modul);
			if ((den != null) && (mesic != null) && (rok != null)) {
				doDataDF.setDate(new GregorianCalendar(rok, mesic, den));
			} else {
				doDataDF.setDate(new GregorianCalendar());
			}
			
			// Overrides accept so that finishing without a selected register shows an error and
			// keeps the wizard open; super.accept is skipped in that case.
			WSWizardForm wizard = new WSWizardForm(pokDenikBL.getFormInfo(), getGui(),
					getOwnerForm(), getTitle()) {
				@Override
				protected void accept() {
					Bsp bsp = (Bsp) pokladnaCVOB.getVOBox().getSelectedItem();
					if (bsp == null) {
						WSHlaseni.showError(getMessage("chybiPokladna", "Chybějící pokladna."));
						return;
					}
					super.accept();
				}
			};
			// This form itself is the wizard's only page.
			wizard.putPanels(new JPanel[]{this});
			wizard.setFinishAlwaysVisible(true);
			wizard.showImage();
			WSFormWindowAPI formWindow = wizard.showForm();
			boolean accept = wizard.isAccepted();
			// Copies the wizard's outcome to this form, so callers can check acceptance after
			// showForm returns.
			setAccepted(accept);
			if (accept) {
				// A cleared date field falls back to today, so both the saved settings and the
				// balance query always get a date.
				Calendar odDatum = odDataDF.getDate();
				if (odDatum == null) {
					odDatum = new GregorianCalendar();
				}
				Calendar doDatum = doDataDF.getDate();
				if (doDatum == null) {
					doDatum = new GregorianCalendar();
				}
				
				Bsp bsp = (Bsp) pokladnaCVOB.getVOBox().getSelectedItem();
				// Settings are saved before any data is read, so the choices are kept even if
				// readStavy or readTO throws WSDaoException.
				helper.putValue(DB_CODE_BSP + modul, pokladnaCVOB.getVOBox().getSelectedIndex());
				helper.putValue(DB_CODE_DATUM_OD_DEN + modul, odDatum.get(Calendar.DAY_OF_MONTH));
				helper.putValue(DB_CODE_DATUM_OD_MESIC + modul, odDatum.get(Calendar.MONTH));
				helper.putValue(DB_CODE_DATUM_OD_ROK + modul, odDatum.get(Calendar.YEAR));
				helper.putValue(DB_CODE_DATUM_DO_DEN + modul, doDatum.get(Calendar.DAY_OF_MONTH));
				helper.putValue(DB_CODE_DATUM_DO_MESIC + modul, doDatum.get(Calendar.MONTH));
				helper.putValue(DB_CODE_DATUM_DO_ROK + modul, doDatum.get(Calendar.YEAR));
				
				// The result feeds two later calls: its filter data selects the documents loaded
				// by readTO, and the result itself is passed with both dates to
				// prepareBanPokDenikParams, which fills the report parameters.
				DoklIntBLImpl.StavyResult result = doklIntBL.readStavy(bsp, odDatum, doDatum);
				
				List<DoklInt> data = doklIntBL.readTO(result.getFilterData());
				
				WSReportChooser reportPane = new UctoReportChooser<DoklInt>(pokDenikBL, getGui(),
						getOwnerForm(), data);
				// The list already holds only the chosen range, so only the "all" scope is enabled
				// and selected; "current" and from-to are switched off.
				reportPane.setVsechnoEnabledAndSelected(true);
				reportPane.setAktualniEnabledAndSelected(false);
				reportPane.setOdDoEnabled(false);
				
				WSReportImpl reportBL = reportPane.getReportBL();
				doklIntBL.prepareBanPokDenikParams(reportBL, result, odDatum, doDatum);
				reportPane.showForm();
			}
			return formWindow;
		} catch (WSDaoException ex) {
			// A DAO failure shows a message about the opening and closing balance and returns null
			// instead of a window.
			WSHlaseni.showError(getMessage("pokladniDenikWizardNepodariloSeVypocitatPocatecniAKoncovyZustatek", "Nepodařilo se vypočítat počáteční a koncový zůstatek."), ex);
			return null;
		} finally {
			if (service != null) {
				service.close();
			}
		}
	}

	/**
	 * Creates the register combo, the two date fields and the labels, then lays them out with
	 * GroupLayout. The welcome header is on top, then the type row, then the date row with a
	 * centered dash between the from and to fields. These texts are Czech defaults that
	 * postInitComponents may replace.
	 */
	private void initComponents() {

		pokladnaCVOB = new WSComboVOBox();
		odDataDF = new WSComboDateField();
		doDataDF = new WSComboDateField();
		zvolteTypDoklLB = new WSLabel();
		welcomeLB = new WSLabel();
		zvolteDatumOdDoLB = new WSLabel();
		pomlckaLB = new WSLabel();

		zvolteTypDoklLB.setText("Typ dokladu:");

		welcomeLB.setText("Vítejte v průvodci tvorby pokladního deníku");

		zvolteDatumOdDoLB.setText("Datum vystavení od-do:");

		pomlckaLB.setHorizontalAlignment(SwingConstants.CENTER);
		pomlckaLB.setText("-");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(12, 12, 12)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(welcomeLB, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addComponent(zvolteTypDoklLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(zvolteDatumOdDoLB, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED, 37, Short.MAX_VALUE)
							.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
								.addGroup(layout.createSequentialGroup()
									.addComponent(odDataDF, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
									.addGap(4, 4, 4)
									.addComponent(pomlckaLB, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
									.addGap(2, 2, 2)
									.addComponent(doDataDF, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
								.addComponent(pokladnaCVOB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(10, 10, 10)
					.addComponent(welcomeLB, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addGap(70, 70, 70)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(zvolteTypDoklLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(pokladnaCVOB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(10, 10, 10)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(zvolteDatumOdDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(doDataDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(odDataDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(pomlckaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
	}
	
	/**
	 * Opens the wizard in cash-journal mode with no owner form.
	 */
	public static class PokladniDenikAction extends WSGUIAbstractAction {
		public PokladniDenikAction() {
		}
	
		public void doActionPerformed(ActionEvent evt) {
			WSGUIPanel gui = getGui(evt);
			PokladniDenikWizard wiz = new PokladniDenikWizard(getFormInfo(), gui, null, "POK");
			wiz.showForm();
		}
	}
	
	/**
	 * Opens the wizard in bank-journal mode with no owner form.
	 */
	public static class BankovniDenikAction extends WSGUIAbstractAction {
		public BankovniDenikAction() {
		}
	
		public void doActionPerformed(ActionEvent evt) {
			WSGUIPanel gui = getGui(evt);
			PokladniDenikWizard wiz = new PokladniDenikWizard(getFormInfo(), gui, null, "BAN");
			wiz.showForm();
		}
	}
}
