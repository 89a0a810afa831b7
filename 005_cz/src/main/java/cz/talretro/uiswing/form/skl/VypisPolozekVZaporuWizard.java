/*
 * Builds a wizard that asks for a warehouse and a date range, then fetches the warehouse items
 * returned by findPolozkyVZaporu and shows them as a report. The constructor sets the title and
 * builds the single tab in initComponents, then postInitComponents localizes the labels and fills
 * the warehouse combo from the Bsp business layer. showForm hands the tab's contents to a
 * WSWizardForm and shows it. If the user accepts, it runs the query inside a WSProgressProcess and
 * collects the results into a list shared with the background task. On success it opens a
 * UctoReportChooser with the opravaSkladu.jasper report over that list.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.WSApplicationException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.skl.impl.ResultKontrolaSkladu;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.dok.Bsp;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VypisPolozekVZaporuWizard extends WSFormPane
{

    private static final Logger LOG = LoggerFactory.getLogger(StavSkladuWizard.class);

    // Variables declaration - do not modify
    private WSComboDateField datumDoCDF;
    private WSLabel datumDoLB;
    private WSComboDateField datumOdCDF;
    private WSLabel datumOdLB;
    private WSLabel infoLB;
    private JPanel jPanel1;
    private WSTabbedPane panels;
    /**
     * Holds the Bsp warehouses loaded in postInitComponents; no item is selected initially, so the
     * warehouse filter starts out empty.
     */
    private WSComboVOBox skladCVB;
    private WSLabel skladLB;
    private WSLabel uvodLB;
    // End of variables declaration


    public VypisPolozekVZaporuWizard(final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(gui, ownerForm, "Pruvodec");
        setTitle(getLabelText("vypisPolozekVZaporu.title"));
        // init needs the title already set by the line above and the form created by the
        // superclass constructor.
        init();
    }


    private void init() {
        // initComponents must run first, because postInitComponents reads the labels and combo it
        // creates and would fail on null fields otherwise.
        initComponents();

        postInitComponents();
    }



    private void postInitComponents() {
        localizeLabel(uvodLB, "vypisPolozekVZaporu.uvod");
        WSUISwingUtil.setHeader1ForLabel(uvodLB, true);
        
        localizeLabel(infoLB, "vypisPolozekVZaporu.info");
        
        // These texts overwrite the fixed Czech defaults set in initComponents; the warehouse
        // label reuses the key of the stock-state form, and each label gets a trailing colon.
        skladLB.setText(getLabelText("stavSkladu.sklad") + ":");
        datumOdLB.setText(getLabelText("vypisPolozekVZaporu.datumOd") + ":");
        datumDoLB.setText(getLabelText("vypisPolozekVZaporu.datumDo") + ":");
        
        BspBLImpl skladBL = null;
        try
        {
            // A new business object is created for this one read and closed in the finally block,
            // on success and on a DAO failure alike.
            skladBL = (BspBLImpl) WSBLFactory.createBL(UctoFormConstants.SKL_BSP_ID, getGui().getProject());
            List<Bsp> sklady = skladBL.readAll();
            // Allowing the selection to be cleared and then selecting null leaves the combo empty,
            // so getSelectedSkladId returns null until the user picks a warehouse.
            skladCVB.getVOBox().setClearSelectedItemEnabled(true);
            skladCVB.setData(sklady);
            skladCVB.getVOBox().setSelectedItem(null);
        }
        catch (WSDaoException exc)
        {
            // If the warehouse list cannot be loaded, the wizard logs the error, shows a message
            // and cancels itself; the finally block still closes the business object before the
            // method returns.
            LOG.error("Could not load a list of Bsp entities.", exc);
            String errMsg = getMessage("cenikNepodariloSeNacistSeznamSkladu", "Nepodařilo se načíst seznam skladů.");
            WSHlaseni.showError(errMsg, exc);
            cancel();
            return;
        }
        finally
        {
            // Clean up.
            if (skladBL != null)
            {
                skladBL.close();
            }
        }
    }

    @Override
    public WSFormWindowAPI showForm() {
        // The wizard receives the components inside the tabbed pane, so jPanel1 becomes a wizard
        // page; the tabbed pane itself only serves as a container built by the generated code.
        final WSWizardForm wizard = new WSWizardForm(getGui(), getOwnerForm(), getTitle());
        wizard.putPanels(panels.getComponents());
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        // Acceptance is read after showForm returns and is copied to this form, so callers can
        // query it through the superclass.
        boolean accept = wizard.isAccepted();
        setAccepted(accept);
        if (accept) {
            final WSValueObjectBL voBL;
            // The value-object business layer comes from the owner only when the owner is a
            // WSFormB; it is passed both to the background task and to the report chooser.
            if (getOwnerForm() instanceof WSFormB) {
                voBL = ((WSFormB) getOwnerForm()).getVoBL();
            } else {
                voBL = null;
            }
            
            // The selections are captured into final locals so the anonymous task can use them,
            // and the query runs with the values as they stood when the wizard was accepted.
            final Integer skladId = getSelectedSkladId();
            final Calendar datumOd = getSelectedDatumOd();
            final Calendar datumDo = getSelectedDatumDo();
            
            // Only the task fills this list, and it is read after the progress process returns; it
            // is final so the anonymous task can reach it.
            final List<ResultKontrolaSkladu> rks = new ArrayList<ResultKontrolaSkladu>();
            Frame ownerFrame = getGui().getFrame();
            WSProgressProcess process = new WSProgressProcess(ownerFrame);
            process.setTask(new WSRunnableTask()
            {
                @Override
                public void processRun() throws Throwable
                {
                    final UctoProject project = (UctoProject) VypisPolozekVZaporuWizard.this.getGui().getProject();
                    final SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) voBL.getVoBL(UctoFormConstants.SKL_KAR_ID);
                    try
                    {
                        // The query takes the project's accounting period together with the
                        // captured warehouse id and both dates; the warehouse id is null when the
                        // combo was left empty.
                        rks.addAll(skladKartaBL.findPolozkyVZaporu(project.getUcetniObdobi(), skladId, datumOd, datumDo));
                    }
                    catch (WSDaoException ex)
                    {
                        // The checked DAO exception is wrapped in an unchecked one, so it leaves
                        // processRun and the progress process deals with it.
                        throw new UnsupportedOperationException(ex);
                    }
                }
            });
            try
            {
                // The report is built only when the process reports success; a false result ends
                // showForm without showing anything further.
                boolean ok = process.processAndCatchForeignExceptions();
                if (ok)
                {
                    // One descriptor points at the compiled Jasper template under the sklKar
                    // resources, and the chooser receives it as a one-element list.
                    WSReportDescriptor desc = new WSReportDescriptor("/resources/wsreports/sklKar/opravaSkladu.jasper", "sklKar", "N");
                    List<WSReportDescriptor> descs = new ArrayList<WSReportDescriptor>();
                    descs.add(desc);
                    // The chooser gets the fetched ResultKontrolaSkladu rows as report data,
                    // together with the descriptor list and the template file name.
                    WSReportChooser vypis = new UctoReportChooser<ResultKontrolaSkladu>(voBL, getGui(), getOwnerForm(), rks, descs, "opravaSkladu.jasper");
                    vypis.showForm();
                }
            }
            catch (WSApplicationException ex)
            {
                // An application exception from the progress process is shown to the user with a
                // localized message and does not propagate further.
                WSHlaseni.showError(getMessage("vypisZapornePolozkyChyba", "Záporné položky se nepodařilo načíst."), ex);
            }
        }
        // The wizard window is returned whether or not the user accepted and whether or not the
        // query succeeded.
        return formWindow;
    }

    /**
     * Returns the id of the chosen Bsp, or null when the combo has no selection.
     */
    public Integer getSelectedSkladId() {
        Bsp sklad = (Bsp) skladCVB.getVOBox().getSelectedItem();
        return sklad != null ? sklad.getId() : null;
    }


    public Calendar getSelectedDatumOd() {
        // Returns whatever the date field currently holds; showForm reads it only after the wizard
        // has been accepted.
        return datumOdCDF.getDate();
    }


    public Calendar getSelectedDatumDo() {
        return datumDoCDF.getDate();
    }



    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panels = new WSTabbedPane();
        jPanel1 = new JPanel();
        skladLB = new WSLabel();
        datumOdLB = new WSLabel();
        skladCVB = new WSComboVOBox();
        datumOdCDF = new WSComboDateField();
        uvodLB = new WSLabel();
        infoLB = new WSLabel();
        datumDoLB = new WSLabel();
        datumDoCDF = new WSComboDateField();

        // These default texts are replaced by localized ones in postInitComponents.
        skladLB.setText("Sklad:");

        datumOdLB.setText("Od data:");

        uvodLB.setText("Výpis položek v záporu");

        infoLB.setText("<html>Funkce slouží ke kontrole a opravě položek před spuštěním funkce Narovnej datumy</html>");

        datumDoLB.setText("Do data:");

        // Each row places a 100-pixel label directly against its field, with no gap between them;
        // the warehouse combo is 190 pixels wide and both date fields 120.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(skladLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(skladCVB, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(datumOdLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(datumOdCDF, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(datumDoLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(datumDoCDF, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                        .addGap(90, 148, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(infoLB)
                            .addComponent(uvodLB, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        // From top to bottom: a 10-pixel margin, the 30-pixel heading, the 70-pixel info text,
        // then the warehouse, from-date and to-date rows.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(uvodLB, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(infoLB, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(skladLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(skladCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datumOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(datumOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datumDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(datumDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The single tab holds jPanel1, and showForm passes this panel to the wizard as its page.
        panels.addTab("tab1", jPanel1);

      // The form itself lays out the tabbed pane to fill all available space, starting from 458 by
      // 300 pixels.
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(panels, GroupLayout.DEFAULT_SIZE, 458, Short.MAX_VALUE)
      );
      layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(panels, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
      );
    }// </editor-fold>//GEN-END:initComponents
}
