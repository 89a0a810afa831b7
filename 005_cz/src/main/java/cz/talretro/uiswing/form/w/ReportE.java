/*
 * Edits a single report: its code, name, form-info code, print options, extra locales, main report
 * and attachment name, plus a tab listing the report's attachments. initEPanel builds the
 * generated components, binds them to attributes of "master", adds the attachment tab from a
 * PrilohyTableBController, localizes both tabs and then listens for changes of the bound value
 * object. Whenever that object changes, a non-final save completes or the attachment controller
 * reports changed content, the attachment sub-table is rebound or the main-report combo is
 * reloaded with the attachments that belong to the current report. dispose releases the attachment
 * controller after the inherited cleanup.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.Report;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;

/**
 * Implements the attachment listener interface so that the PrilohyTableBController, which receives
 * this form in its constructor, can have it refresh the main-report choices.
 */
public class ReportE extends UctoFormE implements PrilohyTableBController.PrilohaContentChangedListener {

    /**
     * Null until postInitComponents runs; dispose checks for that, while the listener and postSave
     * use it without a check and so rely on initEPanel having completed.
     */
    private PrilohyTableBController prilohyTableBController;
    /**
     * Panel of the attachment table, taken from the controller and used both as the "Prilohy" tab
     * and as the panel handed to customizeTabs.
     */
    private JPanel prilohaPN;

    public ReportE(final WSFormInfo formInfo, final WSGUIPanel gui, final WSTableBController tbc) {
        super(formInfo, gui, tbc);
    }

    /**
     * Nastaví listener BindedVo a inicializuje závislé
     * komponenty. Nastaví jméno ePanelu a zavolá metodu
     * postInitComponents.
     */
    protected void initEPanel() {
        // Must come first: it creates ePanel and every field that the following steps bind, name
        // or add tabs to.
        initComponents();
        ePanel.setName("ePanel");
        postInitComponents();
        // Runs after postInitComponents because prilohaPN is assigned there; called earlier, it
        // would receive null for the attachment tab.
        customizeTabs();
        // Registered last, since its handler calls prilohyTableBController, which exists only once
        // postInitComponents has run.
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
    }

    /**
     * Napoji komponenty na atributy master (kod, nazev, formInfoCode,
     * rozsiritelny, sumovany, predvybranyPocetK, addonLocales, hlavniReport,
     * nazevPrilohy) a prida zalozku s prilohami.
     */
    protected void postInitComponents() {
        // Each call pairs an input with its label (null for the two checkboxes, which carry their
        // own text) and the attribute name under "master" that it edits.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(formInfoCodeTF, formInfoCodeLB, "master", "formInfoCode");
        postInitComponent(rozsiritelnaCHB, null, "master", "rozsiritelny");
        postInitComponent(sumovanaCHB, null, "master", "sumovany");
        postInitComponent(predvybranyPocetCB, predvybranyPocetLB, "master", "predvybranyPocetK");
        postInitComponent(addonLocalesTF, addonLocalesLB, "master", "addonLocales");
        postInitComponent(hlavniReportCB, hlavniReportLB, "master", "hlavniReport");
        postInitComponent(nazevPrilohyTF, nazevPrilohyLB, "master", "nazevPrilohy");

        // The attachment table is built after the bindings and given this form, which implements
        // its content-change listener interface; update mode is turned off for that table.
        prilohyTableBController = new PrilohyTableBController(this);
        prilohyTableBController.setUpdateModeEnabled(false);
        prilohaPN = prilohyTableBController.getTableBPane();
        // Appended after the settings tab that initComponents already added, so attachments appear
        // as the second tab.
        volbyPN.add("Prilohy", prilohaPN);
    }

    protected void customizeTabs() {
        // Both panels are in volbyPN by now: nastaveniPN from initComponents and prilohaPN from
        // postInitComponents.
        customizeTab(volbyPN, prilohaPN, "dokladEBPrilohyPN");
        customizeTab(volbyPN, nastaveniPN, "reportNastaveniPN");
    }

    /**
     * @see WSFormE#dispose()
     */
    @Override
    public void dispose() {
        // Inherited cleanup runs first, then the attachment controller's; the null check covers a
        // form disposed before initEPanel created the controller.
        super.dispose();
        if(prilohyTableBController != null) {
            prilohyTableBController.dispose();
        }
    }

    /**
     * @see WSFormPane#postSave(cz.talretro.vo.WSValueObject, boolean)
     */
    @Override
    protected void postSave(final WSValueObject vo, boolean bFinalSave) {
        super.postSave(vo, bFinalSave);
        // Only after a non-final save is the attachment sub-table rebound to the value object the
        // form now holds; after a final save it is left untouched.
        if(!bFinalSave) {
            prilohyTableBController.bindPrilohySubTable(getVo());
        }
    }

    @Override
    public void prilohaContentChanged() {
        // Attachment changes alter which attachments can be chosen as the main report, so the
        // combo is reloaded from storage.
        setDataHlavniReportCB();
    }

    /**
     * Reacts to changes of bindedVoProperty by rebinding the attachment table to the newly bound
     * report first and then reloading the main-report choices for it.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            prilohyTableBController.bindPrilohySubTable(getVo());
            setDataHlavniReportCB();
        }
    }

    protected void setDataHlavniReportCB() {
        // The attachment business object is looked up from this form's business object by
        // PRILOHA_ID and cast to PrilohaBLImpl, whose readTO query method is used below.
        final PrilohaBLImpl prilohaBL = (PrilohaBLImpl)getVoBL().getVoBL(UctoFormConstants.PRILOHA_ID);
        final Report report = (Report)getVo();
        // Equality filter on the attachment's "report" attribute, so only attachments of the
        // currently bound report are read.
        final WSFilters.WSFilter filter = WSFilters.eq("report", report);
        try {
            // The whole result list replaces the combo's data.
            final List<Priloha> prilohy = prilohaBL.readTO(filter);
            hlavniReportCB.setData(prilohy);
        }
        catch (WSDaoException ex) {
            WSHlaseni.showError("Chyba pri nacitani seznamu priloh.", ex);
        }
    }

    /**
     * This method is called from initEPanel to initialize the form.
     */
    private void initComponents() {
        // Creates every component field; the label texts and layouts below only arrange them,
        // while the bindings happen later in postInitComponents.
        ePanel = new javax.swing.JPanel();
        nazevLB = new cz.talretro.uiswing.component.WSLabel();
        kodLB = new cz.talretro.uiswing.component.WSLabel();
        formInfoCodeLB = new cz.talretro.uiswing.component.WSLabel();
        formInfoCodeTF = new cz.talretro.uiswing.component.WSTextField();
        kodTF = new cz.talretro.uiswing.component.WSTextField();
        nazevTF = new cz.talretro.uiswing.component.WSTextField();
        hlavniReportLB = new cz.talretro.uiswing.component.WSLabel();
        hlavniReportCB = new cz.talretro.uiswing.component.WSComboVOBox();
        volbyPN = new cz.talretro.uiswing.component.WSTabbedPane();
        nastaveniPN = new javax.swing.JPanel();
        rozsiritelnaCHB = new cz.talretro.uiswing.component.WSCheckBox();
        sumovanaCHB = new cz.talretro.uiswing.component.WSCheckBox();
        predvybranyPocetLB = new cz.talretro.uiswing.component.WSLabel();
        predvybranyPocetCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
        addonLocalesLB = new cz.talretro.uiswing.component.WSLabel();
        addonLocalesTF = new cz.talretro.uiswing.component.WSTextField();
        nazevPrilohyLB = new cz.talretro.uiswing.component.WSLabel();
        nazevPrilohyTF = new cz.talretro.uiswing.component.WSTextField();

        nazevLB.setText("Nazev reportu:");

        kodLB.setText("Kod reportu:");

        formInfoCodeLB.setText("Form info code:");

        hlavniReportLB.setText("Hlavni report:");

        rozsiritelnaCHB.setText("umoznit rozsireny tisk");

        sumovanaCHB.setText("umoznit tisk sumaci");

        predvybranyPocetLB.setText("pocet zaznamu:");

        addonLocalesLB.setText("Přídavné jazyky:");

        // Settings tab: the two checkboxes span the width with a preferred width of 344, and the
        // record-count and extra-language rows each pair a label at its preferred size with an
        // input that prefers 196 and grows without limit.
        javax.swing.GroupLayout nastaveniPNLayout = new javax.swing.GroupLayout(nastaveniPN);
        nastaveniPN.setLayout(nastaveniPNLayout);
        nastaveniPNLayout.setHorizontalGroup(
            nastaveniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nastaveniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nastaveniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(sumovanaCHB, javax.swing.GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)
                    .addGroup(nastaveniPNLayout.createSequentialGroup()
                        .addComponent(predvybranyPocetLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(predvybranyPocetCB, javax.swing.GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE))
                    .addComponent(rozsiritelnaCHB, javax.swing.GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)
                    .addGroup(nastaveniPNLayout.createSequentialGroup()
                        .addComponent(addonLocalesLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addonLocalesTF, javax.swing.GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically the checkboxes stack, the label rows align on their text baseline, and the
        // bottom gap prefers 72 but may stretch to fill the tab.
        nastaveniPNLayout.setVerticalGroup(
            nastaveniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(nastaveniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rozsiritelnaCHB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sumovanaCHB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nastaveniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(predvybranyPocetLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(predvybranyPocetCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nastaveniPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(addonLocalesLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addonLocalesTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(72, Short.MAX_VALUE))
        );

        volbyPN.addTab("Nastavení reportu", nastaveniPN);

        nazevPrilohyLB.setText("Název přílohy:");

        javax.swing.GroupLayout ePanelLayout = new javax.swing.GroupLayout(ePanel);
        ePanel.setLayout(ePanelLayout);
        // Main panel: each label keeps its preferred width and its input takes the remaining
        // width, with the tabbed pane spanning the full width beneath.
        ePanelLayout.setHorizontalGroup(
            ePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(volbyPN, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(ePanelLayout.createSequentialGroup()
                        .addComponent(formInfoCodeLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(formInfoCodeTF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(ePanelLayout.createSequentialGroup()
                        .addComponent(nazevLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazevTF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, ePanelLayout.createSequentialGroup()
                        .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kodTF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(ePanelLayout.createSequentialGroup()
                        .addComponent(hlavniReportLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hlavniReportCB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(ePanelLayout.createSequentialGroup()
                        .addComponent(nazevPrilohyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazevPrilohyTF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(0, 0, 0)))
                .addContainerGap())
        );
        // Rows run code, name, form-info code, main report and attachment name; the main-report
        // row aligns on top edges rather than baselines, and a stretchable gap pushes the tabbed
        // pane down, with the pane itself also free to grow.
        ePanelLayout.setVerticalGroup(
            ePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nazevLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazevTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(formInfoCodeLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formInfoCodeTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hlavniReportLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hlavniReportCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(ePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nazevPrilohyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazevPrilohyTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(volbyPN, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The form itself holds only ePanel, which fills it in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(ePanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(ePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cz.talretro.uiswing.component.WSLabel addonLocalesLB;
    private cz.talretro.uiswing.component.WSTextField addonLocalesTF;
    private javax.swing.JPanel ePanel;
    private cz.talretro.uiswing.component.WSLabel formInfoCodeLB;
    private cz.talretro.uiswing.component.WSTextField formInfoCodeTF;
    /**
     * Its choices are the Priloha list loaded by setDataHlavniReportCB; the selection is bound to
     * the hlavniReport attribute of master.
     */
    private cz.talretro.uiswing.component.WSComboVOBox hlavniReportCB;
    private cz.talretro.uiswing.component.WSLabel hlavniReportLB;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    private javax.swing.JPanel nastaveniPN;
    private cz.talretro.uiswing.component.WSLabel nazevLB;
    private cz.talretro.uiswing.component.WSLabel nazevPrilohyLB;
    private cz.talretro.uiswing.component.WSTextField nazevPrilohyTF;
    private cz.talretro.uiswing.component.WSTextField nazevTF;
    /**
     * Bound to predvybranyPocetK under master and shown in the settings tab.
     */
    private cz.talretro.uiswing.component.WSLokCiselnikCB predvybranyPocetCB;
    private cz.talretro.uiswing.component.WSLabel predvybranyPocetLB;
    private cz.talretro.uiswing.component.WSCheckBox rozsiritelnaCHB;
    private cz.talretro.uiswing.component.WSCheckBox sumovanaCHB;
    /**
     * Holds the settings tab and the attachment tab.
     */
    private cz.talretro.uiswing.component.WSTabbedPane volbyPN;
    // End of variables declaration//GEN-END:variables
    
}
