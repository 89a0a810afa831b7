/*
 * Modal dialog that asks for a year within the project's accounting period and a tax kind (advance
 * or withholding), then loads payroll tax-settlement data and shows it as a Jasper report. The
 * constructor builds the Swing components, fills the year combo from the accounting period and
 * then applies localized texts. showForm hands the main panel to an inner wizard, whose accept
 * step does the data read and report display and then closes the wizard. The wizard's acceptance
 * is copied back onto this form.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.reports.PodkladyFinInfo;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Formulář pro výstup s podklady pro vyúčtování daně z příjmů ze závislé činnosti.
 */
public class PodklVyucDaneForm extends WSFormPane {

	/**
	 * Created anew on every showForm call; only its accepted state outlives the call.
	 */
	private PodklVyucDaneWizardForm wizard;

    /** Hlavní panel s komponenty */
    private JPanel centerPN;
    /**
     * Groups the two tax-kind radio buttons so that only one of them can be selected; the
     * advance-tax button starts selected.
     */
    private ButtonGroup danBG;
    private WSLabel nadpisLB;
    private WSComboBox rokCB;
    private WSLabel rokLB;
    private WSRadioButton srazkovaRB;
    private WSRadioButton zalohovaRB;

	/**
	 * Order matters: initComponents creates the fields that postInitComponents and localizeLabels
	 * dereference, so calling them first would throw NullPointerException. The stored formInfo
	 * later supplies the report code and title.
	 */
	public PodklVyucDaneForm(final WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setFormInfo(formInfo);

        initComponents();
        postInitComponents();
        localizeLabels();
	}

	/** Po inicializaci komponent je nutné doplnit post-kompoznentní operace */
    private void postInitComponents() {
        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

        // The combo offers every calendar year touched by the accounting period, not only the
        // start year.
        Calendar platiOd = getGui().getProject().getUcetniObdobiPlatiOd();
        Calendar platiDo = getGui().getProject().getUcetniObdobiPlatiDo();
        if (platiOd != null && platiDo != null) {
            int rokOd = platiOd.get(Calendar.YEAR);
            int rokDo = platiDo.get(Calendar.YEAR);

            // One entry per year, inclusive at both ends: a period from 2019 to 2021 gives length
            // 2021 - 2019 + 1 = 3.
            String[] roky = new String[rokDo - rokOd + 1];
            for (int i = 0; i < roky.length; i++) {
                // Stored as strings, so accept has to parse the selected item back into an
                // Integer; for the example above the entries are "2019", "2020", "2021".
                roky[i] = "" + (rokOd + i);
            }

            // The model starts with its first entry selected, so the earliest year is preselected.
            rokCB.setModel(new DefaultComboBoxModel<>(roky));
        } else {
            // If either bound of the period is missing, the constructor fails and the form is
            // never shown.
            throw new NullPointerException("Platnost ucetniho obdobi nesmi byt null.");
        }
    }

    private void localizeLabels() {
        // The heading comes from the forms-info bundle group and replaces the text set in
        // initComponents.
        String title = getBundle().getTitle(WSBundleConstants.GID_FORMS_INFO, "mzdyVystupPodklVyucDane", true);
        nadpisLB.setText(title);
        localizeLabel(rokLB, "mzdyVystupRok");

        zalohovaRB.setText(this.getLabelText("mzdyVystupZalohovaDan"));
        srazkovaRB.setText(this.getLabelText("mzdyVystupSrazkovaDan"));
    }

    /**
     * Vytvoří průvodce a zobrazí ho.
     *
     * @return vrací okno formuláře
     */
    @Override
    public WSFormWindowAPI showForm() {
        // The wizard shows centerPN as its only page, with an image.
        wizard = new PodklVyucDaneWizardForm(getGui(), this, getTitle());
        wizard.putPanels(new JPanel[]{centerPN});
        wizard.showImage();

        WSFormWindowAPI formWindow = wizard.showForm();

        // Acceptance is read after wizard.showForm returns, so callers of this form see the
        // wizard's result.
        this.setAccepted(wizard.isAccepted());
        return formWindow;
    }

    /**
     * Průvodce pro výpočet podkladů pro vyúčtování daně
     */
    private final class PodklVyucDaneWizardForm extends WSWizardForm {

        /** Vytvoří nový průvodce formuláře pro výpočet podkladů pro vyúčtování daně. */
        private PodklVyucDaneWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }

        @Override
        protected void accept() {
            // zde by mělo proběnout uložení dat, ale v tomto případě je to kvoli generovani tisku
            try (WSBaseService baseService = new WSBaseService(UctoFormConstants.PER_MZD_SLOZ_ID, null, getGui().getProject())) {
            	// The master business object of the payroll-component service, cast to the
            	// concrete type that the helper and report chooser take. try-with-resources closes
            	// the service after the report is shown or a DAO error is reported.
            	MzdSlozBLImpl slozBL = (MzdSlozBLImpl)baseService.getMasterVoBL();
            	
                // Parses the string stored by postInitComponents, for example "2020" becomes 2020.
                Integer rok = new Integer((String) rokCB.getSelectedItem());

                // nacti data
                LegislVystupyHelper helper = new LegislVystupyHelper(slozBL);
                // The boolean is true for advance tax, false for withholding tax.
                List<PodkladyFinInfo> data = helper.readDataForPodkladyVucDane(rok, zalohovaRB.isSelected());

                // vypis
                String reportPath;
                List<WSReportDescriptor> reporty = new ArrayList<>();

                // The report template follows the same radio choice that selected the data, so
                // data and layout always match.
                if (zalohovaRB.isSelected()) {
                    reportPath = "/resources/wsreports/zamestnanci/finPodkladyDan/finPodkladyDan.jasper";
                } else {
                    reportPath = "/resources/wsreports/zamestnanci/finPodkladyDan/finPodkladyDanSrazka.jasper";
                }
                // The descriptor uses the outer form's code, reached through
                // PodklVyucDaneForm.this because this here is the wizard.
                reporty.add(new WSReportDescriptor(reportPath, PodklVyucDaneForm.this.getFormInfo().getCode(), "N", false, true));

                // The chooser receives the rows loaded above and the single-entry report list.
                WSReportChooser vypis = new MzdyReportChooser<>(slozBL, this.getGui(), this.getOwnerForm(), data, reporty, null);
                vypis.setTitle(PodklVyucDaneForm.this.getFormInfo().getTitle());

                // Passes the selected year to the report under the name _ROK.
                vypis.getReportBL().setParameter("_ROK", rok);
                vypis.showReport();
            } catch (WSDaoException ex) {
                // Localized text with a Czech fallback if the key is missing.
                String msg = getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
                WSHlaseni.showError(msg, ex);
            }

            // Runs even after a DAO error, so the wizard is accepted and closes whether or not the
            // report was shown.
            super.accept();
      	}
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Default Czech texts set here are replaced by localizeLabels, except the heading, which
        // is replaced from the bundle title.
        danBG = new ButtonGroup();
        centerPN = new JPanel();
        nadpisLB = new WSLabel();
        rokLB = new WSLabel();
        rokCB = new WSComboBox();
        zalohovaRB = new WSRadioButton();
        srazkovaRB = new WSRadioButton();

        this.setLayout(new BorderLayout());

        nadpisLB.setText("Podklady pro vyúčtování daně z příjmu ze závislé činnosti");

        rokLB.setText("Rok:");

        danBG.add(zalohovaRB);
        // Advance tax is the default choice, so accept works without the user touching the radios.
        zalohovaRB.setSelected(true);
        zalohovaRB.setText("Zálohová daň");

        danBG.add(srazkovaRB);
        srazkovaRB.setText("Srážková daň");

        GroupLayout centerPNLayout = new GroupLayout(centerPN);
        centerPN.setLayout(centerPNLayout);
        // The heading stretches from a preferred width of 432; the year label and combo share a
        // row, and the radios stack beneath, with the advance-tax button at a preferred width of
        // 260.
        centerPNLayout.setHorizontalGroup(
            centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(centerPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nadpisLB, GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE)
                    .addGroup(centerPNLayout.createSequentialGroup()
                        .addComponent(rokLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rokCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(centerPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(srazkovaRB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(zalohovaRB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Fixed gaps of 22 and 18 separate the heading, the year row and the radios.
        centerPNLayout.setVerticalGroup(
            centerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(centerPNLayout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(nadpisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(centerPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rokLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rokCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(zalohovaRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(srazkovaRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(37, Short.MAX_VALUE))
        );

        // The panel is placed in this form's centre before showForm gives it to the wizard.
        this.add(centerPN, BorderLayout.CENTER);
    }// </editor-fold>


}
