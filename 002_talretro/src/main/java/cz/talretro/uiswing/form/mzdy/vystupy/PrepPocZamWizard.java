/*
 * A wizard that asks for a year and a period range, then builds one recalculated record from the
 * payroll data through LegislVystupyHelper and shows it in a report chooser. The MzdVystupyPanel
 * supplies both the single wizard page and the values read back in accept.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.vo.reports.PrepPocZam;

import java.util.Collections;
import java.util.List;

/**
 * Wizard that creates the recalculated employee count report for a chosen year and period.
 *
 */
public class PrepPocZamWizard extends WSWizardForm {

    //<editor-fold defaultstate="collapsed" desc=" members ">
    private MzdVystupyPanel panels;
    //</editor-fold>


    //<editor-fold defaultstate="collapsed" desc=" constructors ">

    public PrepPocZamWizard(WSGUIPanel gui, WSFormPane owner, String title) {
        super(gui, owner, title);
        initComponents();
    }

    public PrepPocZamWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
        initComponents();
    }

    private void initComponents() {
        showImage();
        // The same panel object later gives accept the selected year and period bounds, so it is
        // kept in a field.
        panels = new MzdVystupyPanel(this, getTitle());

        putPanel(panels.getRokPanel(true, true));
    }

    //</editor-fold>


    //<editor-fold defaultstate="collapsed" desc=" implementation of accept ">

    @Override
    protected void accept() {
        // The wizard is accepted before the report is built, so errors below are reported after
        // acceptance.
        super.accept();
        int rok = panels.getSelectedRok();
        // Try-with-resources closes the service whether the report opens or an exception is
        // caught.
        try (WSBaseService bs = new WSBaseService(UctoFormConstants.PER_MZD_SLOZ_ID, null,
                getGui().getProject())) {
            WSValueObjectBL masterBL = bs.getMasterVoBL();
            LegislVystupyHelper lvh = new LegislVystupyHelper(masterBL);
            PrepPocZam ppz = lvh.createPrepocData(rok, panels.getSelectedObdobiOd(), panels.getSelectedObdobiDo());
            // The report chooser takes a list, so the single record is wrapped in a one-element
            // list.
            List<PrepPocZam> data = Collections.singletonList(ppz);
            WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(MzdyFormConstants.MZD_VYST_PREP_POC_ZAM_ID);
            WSReportChooser vypis = new MzdyReportChooser<>(formInfo, masterBL, getGui(), this, data);
            vypis.showForm();
        } catch (WSDaoException ex) {
            // Database errors get a generic localized message with the exception attached, while
            // business errors appear as a warning with their own localized text.
            String msg = getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
            WSHlaseni.showError(this, msg, ex);
        } catch (WSBusinessException ex) {
            WSHlaseni.showWarning(this, ex.getLocalizedMessage());
        }
    }

    //</editor-fold>

}
