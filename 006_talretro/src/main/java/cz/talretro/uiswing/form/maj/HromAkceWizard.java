/*
 * Builds a two-page Swing wizard that runs one bulk operation over a list of Majetek records
 * passed in by the caller. The constructor stores the business object and the list, builds the
 * components, then fills the operation list from HromAkceHelper. showForm wraps the tabbed pane's
 * pages in a WSWizardForm whose next() handles leaving the first page specially. After the wizard
 * closes accepted, the selected HromadnaOperace is filled from the form fields and passed to
 * HromAkceHelper.hromadneOperuj inside a progress task. The collected errors are then listed in a
 * text window; if there are none, a success message is shown instead.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.WSApplicationException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.maj.impl.HromAkceHelper;
import cz.talretro.service.maj.impl.HromAkceHelper.HromadnaOperace;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.importer.WSAbstractImportController;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.ucto.Ucet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Holds the wizard's pages plus the asset list and business object that the chosen operation works
 * on; the wizard field is set only while showForm runs.
 */
public class HromAkceWizard extends WSFormPane {

    /** Creates new form HromAkceWizard */
    public HromAkceWizard(WSGUIPanel gui, WSFormPane ownerForm, MajetekBLImpl majetekBL, List<Majetek> majetky) {
        // The fields are set before the components are built, so everything later in the
        // constructor can already use the asset list and majetekBL.
        super(gui, ownerForm);
        this.majetekBL = majetekBL;
        this.majetky = majetky;
        initComponents();
        // Must follow initComponents, because it localizes and configures the components created
        // there.
        postInitComponents();
    }
    /**
     * Localizes the labels, fills the operation list and sets the defaults for the second page's
     * date and account fields.
     */
    private void postInitComponents() {
        localizeLabel(welcomeLB, "hromOperace.welcome");
        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        // model
        DefaultListModel model = new DefaultListModel();
        // The list shows each operation in the order createHromadneOperace returns it for the
        // owner form's bundle.
        HromAkceHelper hah = new HromAkceHelper();
        for (Iterator i = hah.createHromadneOperace(getOwnerForm().getBundle()).iterator(); i.hasNext();) {
            HromadnaOperace ho = (HromadnaOperace) i.next();
            model.addElement(ho);
        }
        hromadnaOperaceLST.setModel(model);
        // mouse listener = výber na 2x klik
        hromadnaOperaceLST.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                // wizard stays null until showForm builds it, so double-clicks on the list before
                // then are ignored.
                if (wizard != null) {
                    // Any click event with a count of two or more moves the wizard to the next
                    // page, just like its Next button.
                    if (e.getClickCount() >= 2) {
                        wizard.next();
                    }
                }
            }
            // The remaining MouseListener methods must exist because the interface is implemented
            // directly, but they do nothing.
            public void mousePressed(MouseEvent e) {
            }
            public void mouseReleased(MouseEvent e) {
            }
            public void mouseEntered(MouseEvent e) {
            }
            public void mouseExited(MouseEvent e) {
            }

        });


        // datum
        datumDF.setDate(WSCalendarUtil.getActualCalendar());
        // The date field starts at the current date, so accepting without touching it uses today.
        localizeLabel(datumLB, "hromOperace.datum");
        // účet MD
        ucetMdCVF.setFormId(UctoFormConstants.UC_DOKL_UCTY_ID);
        localizeLabel(ucetMdLB, "hromOperace.ucetMD");
        // účet DAL
        ucetDalCVF.setFormId(UctoFormConstants.UC_DOKL_UCTY_ID);
        localizeLabel(ucetDalLB, "hromOperace.ucetDal");
    }
    /**
     * Shared between showForm, which creates it, and the list's mouse listener, which calls next()
     * on it.
     */
    WSWizardForm wizard = null;
    @Override
    public WSFormWindowAPI showForm() {
        // The title comes from the form's localized labels, while the messages below are read
        // through majetekBL.getMessage with built-in Czech fallbacks.
        String formTitle = getLabelText("hromOperace.title");
        // Overrides only next(); every other wizard behaviour stays as in WSWizardForm.
        wizard = new WSWizardForm(getGui(), getOwnerForm(), formTitle) {
            @Override
            public void next() {
                // specialita v pripade prepoctu odpisu od akt. obdobi
                if (getAktPanel() == 0) {
                    // Called before the type check so the second page shows or hides the account
                    // fields to match the current selection.
                    refreshUcetVisibility();
                    Object val = hromadnaOperaceLST.getSelectedValue();
                    if (val instanceof HromadnaOperace) {
                        HromadnaOperace ho = (HromadnaOperace) val;
                        // For this operation type the wizard finishes straight from the first page
                        // after confirmation, so the second page is never shown and its fields
                        // keep their defaults.
                        if ("hromZmenaPrepocetOdpisuOdAktObdobi".equals(ho.typOperace)) {
                            String msg = majetekBL.getMessage("hromOperace.prepocetInfo", "Při přepočtu dojde ke zrušení případných uživatelských změn, které následují po prvním dni aktuálního účetního období.\n"
                                    + "Přejete si pokračovat?");
                            // The confirmation text warns that user changes after the first day of
                            // the current period will be lost.
                            int res  = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
                            // Only an explicit Yes accepts; any other answer keeps the wizard on
                            // the first panel.
                            if (res != JOptionPane.YES_OPTION) {
                                return;
                            }
                    
                            // byl potvrzen vyber dialogu
                            super.accept();
                            // proces se ukoncuje
                            return;
                        }
                    }
                }
                // Every other operation type, and every page other than the first, moves forward
                // normally.
                super.next();
            }
        };

        // The pages are the two panels added to the tabbed pane in initComponents, in the order
        // they were added: the operation list first, then the date and accounts.
        wizard.putPanels(panels.getComponents());
        wizard.showImage();
        // očekáváme zpracování v parentch metodách
        WSFormWindowAPI formApi = wizard.showForm();
        // kontrola zda byl formulář potvrzen
        boolean accept = wizard.isAccepted();
        // Passes the wizard's result on to this pane, so the caller sees whether the user
        // accepted.
        setAccepted(accept);
        if (accept) {
            // If nothing is selected in the list, the instanceof check fails and nothing runs,
            // even though the form counts as accepted.
            Object val = hromadnaOperaceLST.getSelectedValue();
            if (val instanceof HromadnaOperace) {
                HromadnaOperace ho = (HromadnaOperace) val;
                // Taken from the second page even when it was skipped, so the skipping path above
                // uses the default date set in postInitComponents.
                ho.datum = datumDF.getDate();
                // An empty date field falls back to the current date, so the operation always
                // receives a date.
                if (ho.datum == null) {
                    ho.datum = WSCalendarUtil.getActualCalendar();
                }
                // The accounts are read even when their fields were hidden; it is up to
                // hromadneOperuj whether it uses them for the chosen type.
                ho.ucetMD = (Ucet) ucetMdCVF.getSelectedVo();
                ho.ucetDal = (Ucet) ucetDalCVF.getSelectedVo();
                // Everything the operation needs travels inside ho, so hromadneOperuj receives all
                // of its input through this one object.
                ho.majetekBL = majetekBL;
                ho.majetky = majetky;
                // zde jsou uložnéchyby
                final List<String> errorList = new ArrayList<String>();
                // provedení operace - potřebuji progress
                WSRunnableTask task = new WSRunnableTask() {
                    @Override
                    public void processRun() throws Throwable {
                        // Progress is set to determinate, with one step per asset; for example, 25
                        // assets give a maximum of 25 starting from 0.
                        setIndeterminate(false);
                        setMaximum(ho.majetky.size());
                        setProgress(0);
                        HromAkceHelper hah = new HromAkceHelper();
                        // The task itself is passed as the second argument, and the list it
                        // returns holds one error text per problem.
                        List<String> res = hah.hromadneOperuj(ho, this);
                        if (!res.isEmpty()) {
                            // Errors are copied into errorList, which lives outside the task, so
                            // they can be read once the progress process has finished.
                            errorList.addAll(res);
                        }
                    }
                };
                // Runs the task under a progress dialog owned by the main frame.
                WSProgressProcess process = new WSProgressProcess(getGui().getFrame(), task, "Provádím hromadnou operaci");
                try {
                    // Only a WSApplicationException from this call reaches the catch below; the
                    // error list is checked only after it returns normally.
                    process.processAndCatchForeignExceptions();
                    // chyby
                    if (!errorList.isEmpty()) {
                        // The report is a header line followed by each error, so 3 errors give 4
                        // lines, and that count of 4 is passed on to the text window.
                        List<String> resultList = new ArrayList<String>();
                        String msg = majetekBL.getMessage("hromOperace.seznamChyb", "U následujících majetků se vyskytly chyby");
                        resultList.add(msg + ":");
                        resultList.addAll(errorList);
                        msg = majetekBL.getMessage("hromOperace.vysledek", "Výsledek hromadné operace");
                        WSAbstractImportController.showTextAreaWindow(getGui(), "format", resultList, msg, resultList.size(), 10);
                    } else {
                        // Reached only when the operation returned no errors at all.
                        String msg = majetekBL.getMessage("hromOperace.vPoradku", "Hromadná operace proběhla úspěšně.");
                        WSHlaseni.showInfo(msg);
                    }
                } catch (WSApplicationException ex) {
                    // An application error replaces the result report with an error dialog that
                    // carries the exception.
                    String msg = majetekBL.getMessage("hromOperace.chyba", "Při provádění hromadné operace došlo k chybě.");
                    WSHlaseni.showError(msg, ex);
                }

            }
        }

        // The wizard's window API is returned whether or not the form was accepted or the
        // operation succeeded.
        return formApi;
    }
    /**
     * Hides or shows the two account fields and their labels together, depending on the selected
     * operation type.
     */
    private void refreshUcetVisibility() {
        boolean bVisible = false;
        Object obj = hromadnaOperaceLST.getSelectedValue();
        if (obj instanceof HromadnaOperace) {
            HromadnaOperace ho = (HromadnaOperace) obj;
            // Only the two posting-change types use accounts; with no selection, or any other
            // type, all four components are hidden.
            bVisible = "hromZmenaZauctovaniDan".equals(ho.typOperace) || "hromZmenaZauctovaniUcet".equals(ho.typOperace);
        }
        ucetMdCVF.setVisible(bVisible);
        ucetMdLB.setVisible(bVisible);
        ucetDalCVF.setVisible(bVisible);
        ucetDalLB.setVisible(bVisible);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        panels = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        welcomeLB = new cz.talretro.uiswing.component.WSLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        hromadnaOperaceLST = new javax.swing.JList();
        jPanel2 = new javax.swing.JPanel();
        ucetMdLB = new cz.talretro.uiswing.component.WSLabel();
        ucetMdCVF = new cz.talretro.uiswing.component.WSComboVOField();
        datumLB = new cz.talretro.uiswing.component.WSLabel();
        datumDF = new cz.talretro.uiswing.component.WSComboDateField();
        ucetDalLB = new cz.talretro.uiswing.component.WSLabel();
        ucetDalCVF = new cz.talretro.uiswing.component.WSComboVOField();

        // This text and the label texts below are replaced by localized labels in
        // postInitComponents.
        welcomeLB.setText("Vítejte v průvodci tvorby přehledu položek dokladů");
        welcomeLB.setFocusable(false);

        jScrollPane1.setViewportView(hromadnaOperaceLST);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(welcomeLB, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcomeLB, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 208, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // First wizard page: the welcome label above the scrollable operation list.
        panels.addTab("tab1", jPanel1);

        ucetMdLB.setText("Účet MD:");

        datumLB.setText("Datum:");

        ucetDalLB.setText("Účet DAL:");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(datumLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(ucetMdLB, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(ucetMdCVF, javax.swing.GroupLayout.PREFERRED_SIZE, 181, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(datumDF, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(ucetDalLB, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(ucetDalCVF, javax.swing.GroupLayout.PREFERRED_SIZE, 181, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(datumLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(datumDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ucetMdCVF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ucetMdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(ucetDalCVF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(ucetDalLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(191, Short.MAX_VALUE))
        );

        // Second wizard page: the date, followed by the MD and DAL account fields.
        panels.addTab("tab2", jPanel2);

        // The tabbed pane fills the whole form; at run time the wizard shows its pages one at a
        // time.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panels)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panels)
        );
    }//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cz.talretro.uiswing.component.WSComboDateField datumDF;
    private cz.talretro.uiswing.component.WSLabel datumLB;
    /**
     * Holds HromadnaOperace items; its selection decides the account-field visibility, the
     * shortcut in next() and the operation that runs.
     */
    private javax.swing.JList hromadnaOperaceLST;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its components become the wizard's pages in showForm.
     */
    private javax.swing.JTabbedPane panels;
    private cz.talretro.uiswing.component.WSComboVOField ucetDalCVF;
    private cz.talretro.uiswing.component.WSLabel ucetDalLB;
    private cz.talretro.uiswing.component.WSComboVOField ucetMdCVF;
    private cz.talretro.uiswing.component.WSLabel ucetMdLB;
    private cz.talretro.uiswing.component.WSLabel welcomeLB;
    // End of variables declaration//GEN-END:variables
    private MajetekBLImpl majetekBL;
    /**
     * Passed to the operation unchanged, and its size sets the progress maximum.
     */
    private List<Majetek> majetky;
}
