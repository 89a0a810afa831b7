/*
 * Asks for a year and a month range, then on accept reads the payrolls of that year whose month
 * falls in the range and passes them, with the one report below, to a report chooser that prints
 * them. The year spinner starts at LegislVystupyHelper.getAktRok() and the months cover the whole
 * year. init must run preInitComponents before createBodyPane, which places those fields. A
 * reversed range or a database error shows a message and leaves the wizard open; super.accept runs
 * only after the report has been shown.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.mzdy.AktualMzdy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Wizard for the statutory employer's liability insurance overview: the payrolls of the chosen
 * year and months are printed with the insurance report.
 */
public class PojisteniOdpovednostiForm extends WSWizardForm {

	/**
	 * The only report offered by accept, registered under the form's code.
	 */
	private static final String REPORT_PATH = "/resources/wsreports/zamestnanci/socPojOdpovednosti/socPojOdpovednosti.jasper";

	private final WSFormInfo formInfo;
	/**
	 * The period inputs stay null until preInitComponents creates them.
	 */
	private WSSpinner rokSP;
	private WSComboBox mesicOdCB;
	private WSComboBox mesicDoCB;

	public PojisteniOdpovednostiForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		this.formInfo = formInfo;
		init();
	}

	private void init() {
		setResizable(true);
		// Must come before createBodyPane, which adds these fields to its panels; adding a
		// still-null field would throw a NullPointerException.
		preInitComponents();
		putPanel(createBodyPane());
		showImage();
	}

	private void preInitComponents() {
		rokSP = new WSSpinner();
		rokSP.setValue(LegislVystupyHelper.getAktRok());

		// The whole year is preselected; the combo index is the 0-based month.
		String[] mesice = getBundle().getMonthsUpperCase();
		mesicOdCB = new WSComboBox();
		mesicOdCB.setData(mesice);
		mesicOdCB.setMaximumRowCount(12);
		mesicOdCB.setSelectedIndex(0);
		mesicDoCB = new WSComboBox();
		mesicDoCB.setData(mesice);
		mesicDoCB.setMaximumRowCount(12);
		mesicDoCB.setSelectedIndex(11);
	}

	private JPanel createBodyPane() {
		WSLabel nadpisLB = new WSLabel();
		nadpisLB.setPreferredSize(null);
		nadpisLB.setText(getTitle());
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
		nadpisLB.setBorder(new EmptyBorder(0, 0, 20, 20));
		nadpisLB.setAlignmentX(Component.LEFT_ALIGNMENT);

		WSLabel rokLB = new WSLabel();
		rokLB.setPreferredSize(null);
		localizeLabel(rokLB, "mzdyVystupRok");
		WSLabel mesicLB = new WSLabel();
		mesicLB.setPreferredSize(null);
		localizeLabel(mesicLB, "mzdyVystupMesic");

		JPanel datePanel = new JPanel();
		datePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		datePanel.setLayout(new BoxLayout(datePanel, BoxLayout.LINE_AXIS));
		datePanel.add(rokLB);
		datePanel.add(Box.createRigidArea(new Dimension(3, 0)));
		datePanel.add(rokSP);
		datePanel.add(Box.createRigidArea(new Dimension(10, 0)));
		datePanel.add(mesicLB);
		datePanel.add(Box.createRigidArea(new Dimension(3, 0)));
		datePanel.add(mesicOdCB);
		datePanel.add(Box.createRigidArea(new Dimension(3, 0)));
		datePanel.add(new WSLabel("-"));
		datePanel.add(Box.createRigidArea(new Dimension(3, 0)));
		datePanel.add(mesicDoCB);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(Box.createRigidArea(new Dimension(0, 20)));
		panel.add(nadpisLB);
		panel.add(Box.createRigidArea(new Dimension(0, 10)));
		panel.add(datePanel);

		JPanel centerPN = new JPanel();
		centerPN.setLayout(new BorderLayout());
		centerPN.add(panel, BorderLayout.NORTH);
		return centerPN;
	}

	@Override
	protected void accept() {
		// Month combos hold 0-based indexes, so adding 1 gives months 1 to 12: indexes 0 and 11
		// give the range 1 to 12.
		int rok = ((Integer) rokSP.getValue()).intValue();
		int mesicOd = mesicOdCB.getSelectedIndex() + 1;
		int mesicDo = mesicDoCB.getSelectedIndex() + 1;
		// Equal months are allowed and select a single month, for example 3 to 3.
		if (mesicOd > mesicDo) {
			WSHlaseni.showError(this, getMessage("mzdyVystupMesicOdDo", "M\u011bs\u00edc od nesm\u00ed b\u00fdt pozd\u011bji ne\u017e m\u011bs\u00edc do."));
			return;
		}

		// Try-with-resources closes the service once the report has been shown or the read has
		// failed.
		try (WSBaseService service = new WSBaseService(UctoFormConstants.PER_AKTUAL_MZDY_B_ID, null, getGui().getProject())) {
			AktualMzdyBLImpl aktMzdyBL = (AktualMzdyBLImpl) service.getMasterVoBL();
			// The payrolls of the chosen year and months, mesic in 1..12.
			aktMzdyBL.putSecondaryFilter(WSFilters.and(
					WSFilters.eq("rok", Integer.valueOf(rok)),
					WSFilters.ge("mesic", Integer.valueOf(mesicOd)),
					WSFilters.le("mesic", Integer.valueOf(mesicDo))));
			// readAll returns only the rows that match the secondary filter set just above.
			List<AktualMzdy> mzdy = aktMzdyBL.readAll();

			List<WSReportDescriptor> reporty = new ArrayList<>();
			reporty.add(new WSReportDescriptor(REPORT_PATH, formInfo.getCode(), "N", false, true));
			WSReportChooser vypis = new MzdyReportChooser<>(aktMzdyBL, getGui(), this, mzdy, reporty, null);
			vypis.setTitle(formInfo.getTitle());
			// The chosen period goes to the report BL before showReport, so the report receives
			// the same year and months as the filter.
			vypis.getReportBL().setParameter("_ROK", rok);
			vypis.getReportBL().setParameter("_MESIC_OD", mesicOd);
			vypis.getReportBL().setParameter("_MESIC_DO", mesicDo);
			vypis.showReport();
		} catch (WSDaoException ex) {
			String msg = getMessage("daoChybaPraceSDatabazi", "Nastala chyba p\u0159i pr\u00e1ci s datab\u00e1z\u00ed.");
			WSHlaseni.showError(this, msg, ex);
			// Returning here skips super.accept, so the wizard stays open and the user can try
			// again.
			return;
		}

		// Reached only with a valid range and a report that was shown without a database error.
		super.accept();
	}
}
