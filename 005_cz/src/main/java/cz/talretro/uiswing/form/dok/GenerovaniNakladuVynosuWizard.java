/*
 * Wizard form that collects a count, a date range and a document type, then generates cost and
 * revenue documents from one source document set by setFromDokl. The constructor builds the Swing
 * layout, then localizes the labels and fills the type combo from the document-type BL. showForm
 * wraps the single panel in a WSWizardForm whose accept validates the inputs. After acceptance,
 * generujDoklady runs inside a progress process: it opens its own service for the source
 * document's form, collects the documents already linked as costs or revenues and passes
 * everything to GenerovaniNakladuVynosuHelper.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.GenerovaniNakladuVynosuHelper;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Průvodce generováním nákladů a výnosů z dokladu
 */
public class GenerovaniNakladuVynosuWizard extends WSFormPane
{
    /**
     * Source document to split; it must be set through setFromDokl before the wizard is accepted,
     * because generujDoklady derives the service form id and the existing links from it.
     */
    private Doklad fromDokl;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private WSComboDateField datumDoDF;
    private WSComboDateField datumOdDF;
    private WSLabel datumOdDoLB;
    private WSLabel infoLB;
    private JPanel jPanel1;
    private WSIntegerField pocetIF;
    private WSLabel pocetLB;
    private WSComboVOBox typDoklCVB;
    private WSLabel typDoklLB;
    private WSTabbedPane wSTabbedPane1;
    private WSLabel welcomeLB;
    // End of variables declaration//GEN-END:variables

    public GenerovaniNakladuVynosuWizard(WSGUIPanel gui, WSFormPane ownerForm)
    {
        // initComponents must run before postInitComponents, which localizes the labels and fills
        // the combo created there; the texts set in initComponents are only defaults until then.
        super(gui, ownerForm);
        setTitle(getLabelText("generovaniNakladuVynosu.title"));
        initComponents();
        postInitComponents();
    }

    private void postInitComponents()
    {
        localizeLabel(welcomeLB, "generovaniNakladuVynosu.welcome");
        localizeLabel(infoLB, "generovaniNakladuVynosu.info");
        localizeLabel(pocetLB, "generovaniNakladuVynosu.pocet");
        localizeLabel(datumOdDoLB, "generovaniNakladuVynosu.datumOdDo");
        localizeLabel(typDoklLB, "generovaniNakladuVynosu.typDokl");
        // Loads all document types for the combo and closes the BL in finally whether reading
        // succeeds or fails, so the combo keeps objects read through a BL that is no longer open.
        // A read failure shows an error and leaves the combo without data instead of stopping the
        // constructor.
        TypDoklBLImpl typDoklBL = (TypDoklBLImpl)WSBLFactory.createBL(UctoFormConstants.INT_TYP_ID, getGui().getProject());
        try
        {
            List<TypDokl> typy = typDoklBL.readAll();
            typDoklCVB.setData(typy);
        }
        catch (WSDaoException ex)
        {
            String msg = getMessage("generovaniNakladuVynosu.typDoklSeNepodariloNacist", "Nepodařilo se načíst typy dokladů.");
            WSHlaseni.showError(this, msg, ex);
        }
        finally
        {
            if (typDoklBL != null)
            {
                typDoklBL.close();
            }
        }
    }

    /**
     * Called from the progress task, and DAO errors propagate to it. All BL access goes through
     * one WSBaseService opened for the form of fromDokl and closed in finally, so every BL
     * obtained from it is valid only inside this method.
     */
    private void generujDoklady() throws WSDaoException
    {
        GenerovaniNakladuVynosuHelper helper = new GenerovaniNakladuVynosuHelper();
        int formId = DokladBLImpl.getFormIdForVO(fromDokl);
        WSBaseService bs = new WSBaseService(formId, null, getGui().getProject());
        try
        {
            DokladBLImpl dokladBL = (DokladBLImpl)bs.getMasterVoBL();
            // The selected type is fetched again by id through this service's type BL instead of
            // using the combo object; with nothing selected the helper would get a null type,
            // though accept already requires a selection.
            TypDokl typDoklOldSession = (TypDokl)typDoklCVB.getVOBox().getSelectedItem();
            TypDokl typDokl = null;
            if (typDoklOldSession != null)
            {
                TypDoklBLImpl intTypBL = (TypDoklBLImpl)dokladBL.getVoBL(UctoFormConstants.INT_TYP_ID);
                typDokl = intTypBL.findByPk(typDoklOldSession.getId());
            }
            // na zacatku zjisti puvodni rozpad - existuji uz n/v k temuto dokladu ?
            List<DoklInt> puvodniRozlozeni = new ArrayList<>();
            // Documents already created from this source are found via its links of type
            // typVazbyDokl.nakladVynos, and each link's idTabB is looked up as an internal
            // document. Two such links give a two-element list; no links give an empty list rather
            // than null.
            VazbaDoklBLImpl vazbaBL = dokladBL.getVazbyDoklBL();
            List<VazbaDokl> vazby = vazbaBL.findVazby(fromDokl, new String[]{"typVazbyDokl.nakladVynos"});
            if (vazby != null && !vazby.isEmpty())
            {
                DoklIntBLImpl doklIntBL = (DoklIntBLImpl)dokladBL.getVoBL(UctoFormConstants.INT_DOKL_ID);
                for (VazbaDokl vazbaDokl : vazby)
                {
                    puvodniRozlozeni.add(doklIntBL.findByPk(vazbaDokl.getIdTabB()));
                }
            }
            // Dates and count come straight from the fields; accept has already checked that they
            // are set and that the count is positive.
            helper.generujNakladyAVynosy(fromDokl, datumOdDF.getDate(), datumDoDF.getDate(), pocetIF.getIntValue(), typDokl,
                    dokladBL, puvodniRozlozeni);
        }
        finally
        {
            if (bs != null)
            {
                bs.close();
            }
        }
    }

    public void setFromDokl(Doklad fromDokl)
    {
        this.fromDokl = fromDokl;
    }

    @Override
    public WSFormWindowAPI showForm()
    {
        // accept passes on to the wizard only when the count is above zero, both dates are filled
        // and a type is selected. For example, a count of 0 produces the error message and
        // super.accept is not called, so the wizard is not accepted.
        WSWizardForm wizard = new WSWizardForm(getGui(), getOwnerForm(), getTitle())
        {
            @Override
            protected void accept()
            {
                if (pocetIF.getIntValue() > 0 && datumOdDF.getDate() != null &&
                        datumDoDF.getDate() != null && typDoklCVB.getVOBox().getSelectedItem() != null)
                {
                    super.accept();
                }
                else
                {
                    String msg = getMessage("generovaniNakladuVynosu.vyplnteParametry", "Vyplňte prosím potřebné parametry.");
                    WSHlaseni.showError(msg);
                }
            }
        };
        wizard.putPanel(jPanel1);
        wizard.showImage();
        // isAccepted is read right after showForm returns and copied into this form's accepted
        // state; the generation itself starts only afterwards, outside the wizard.
        WSFormWindowAPI formWindow = wizard.showForm();
        boolean accept = wizard.isAccepted();
        setAccepted(accept);
        if (accept)
        {
            try
            {
                // generujDoklady runs as the task of a WSProgressProcess. The success message is
                // shown only when processAndCatchForeignExceptions returns true, and a
                // WSApplicationException it throws ends in an error dialog. The form window is
                // returned whether or not the user accepted and whether or not generation
                // succeeded.
                WSRunnableTask task = new WSRunnableTask() {
                    @Override
                    public void processRun() throws Throwable
                    {
                        generujDoklady();
                    }
                };
                String title = getMessage("generovaniNakladuVynosu.probiha", "Probíhá rozložení nákladů a výnosů.");
                WSProgressProcess proces = new WSProgressProcess(getGui().getFrame(), task, title);
                if (proces.processAndCatchForeignExceptions())
                {
                    String msg = getMessage("generovaniNakladuVynosu.hotovo", "Rozložení nákladů a výnosů úspěšně dokončeno.");
                    WSHlaseni.showInfo(msg);
                }
            }
            catch (WSApplicationException ex)
            {
                String msg = getMessage("generovaniNakladuVynosu.chyba", "Během rozložení nákladů a výnosů došlo k chybě.");
                WSHlaseni.showError(msg, ex);
            }
        }
        return formWindow;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        wSTabbedPane1 = new WSTabbedPane();
        jPanel1 = new JPanel();
        datumOdDoLB = new WSLabel();
        datumOdDF = new WSComboDateField();
        datumDoDF = new WSComboDateField();
        pocetLB = new WSLabel();
        pocetIF = new WSIntegerField();
        typDoklLB = new WSLabel();
        typDoklCVB = new WSComboVOBox();
        welcomeLB = new WSLabel();
        infoLB = new WSLabel();

        datumOdDoLB.setText("Datum od-do:");

        pocetLB.setText("Počet rozpadů:");

        pocetIF.setText("wSIntegerField1");

        typDoklLB.setText("Typ dokladu:");

        welcomeLB.setText("Vítejte v průvodci generování nákladů a výnosů");

        infoLB.setText("Zvolte parametry, které ovlivní vygenerované doklady.");

        // Horizontally the three labels share a trailing-aligned column beside a column holding
        // the two date fields side by side, the count field and the type combo, with a 32-pixel
        // gap on the right. The welcome and info labels span the full width with a 419-pixel
        // preferred width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(typDoklLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pocetLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(datumOdDoLB, GroupLayout.DEFAULT_SIZE, 201, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(datumOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(datumDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(pocetIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(typDoklCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(32, 32, 32))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(infoLB, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
                            .addComponent(welcomeLB, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        // Vertically the rows run welcome, info, count, dates and type, each separated by a
        // related gap, with a bottom gap of 122 pixels that can grow to fill the remaining height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcomeLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(infoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pocetLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pocetIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(datumDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(datumOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(datumOdDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(typDoklLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(typDoklCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(122, Short.MAX_VALUE))
        );

        // jPanel1 sits in a one-tab pane that fills the whole form; showForm hands the same panel
        // to the wizard with putPanel.
        wSTabbedPane1.addTab("tab1", jPanel1);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(wSTabbedPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(wSTabbedPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents
}
