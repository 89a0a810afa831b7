/*
 * Runs a one-page wizard in which the user picks a target (a firm or a price group), a date, a
 * currency and a cost centre. The chosen values are then handed to the CenyViewBLImpl taken from
 * the owner form. The constructor fetches that object before any component exists, initComponents
 * builds the Swing page, and postInitComponents fills the currency and cost-centre boxes from it
 * and applies localized texts. showForm wraps the page in a WSWizardForm whose accept step refuses
 * to finish until a target record and a date are given. Only after an accepted run does it push
 * the values into the business object and call rebuildParameters, while refreshPristupnost keeps
 * only the chooser of the selected target enabled.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.CenyViewBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;

import java.awt.Component;
import java.util.List;

public class CenyViewWizard extends WSFormPane {
    /**
     * Business object shared with the owner form. postInitComponents reads the currency and
     * cost-centre lists from it, and showForm writes the accepted choices into it; the cast in the
     * constructor requires the owner's object to be a CenyViewBLImpl.
     */
    private cz.talretro.service.vyk.impl.CenyViewBLImpl bl;

    /**
     * Creates new form CenyViewWizard
     */
    public CenyViewWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        // Stored before the components are built so that getFormInfo returns it when showForm
        // creates the wizard.
        setFormInfo(formInfo);
        bl = null;
        // Only an owner of type UctoFormB supplies the business object; with any other owner bl
        // keeps the null assigned just above.
        if (ownerForm instanceof UctoFormB) {
            UctoFormB cenikyB = (UctoFormB)ownerForm;
            bl = (CenyViewBLImpl)cenikyB.getVoBL();
        }

        // The order matters: components must exist before postInitComponents configures them, and
        // bl must already be assigned because postInitComponents reads from it.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Binds the firm and price-group choosers to the form ids they look up records in. The
        // date field starts at the current calendar date returned by WSCalendarUtil.
        firmaCVF.setFormId(UctoFormConstants.ADR_FIR_ID);
        skupCenCVF.setFormId(UctoFormConstants.CEN_SKUP_CEN_ID);
        datumDF.setDate(WSCalendarUtil.getActualCalendar());

        menaCVB.setFormId(UctoFormConstants.CIS_MENY_ID);
        // Automatic loading is switched off and the list is supplied explicitly below from readAll
        // on the currency business object. The project's base currency, read through the session
        // manager, is then preselected.
        menaCVB.setAutoLoadingEnabled(false);
        try {
            menaCVB.setData(bl.getVoBL(UctoFormConstants.CIS_MENY_ID).readAll());
            menaCVB.getVOBox().setSelectedItem(bl.getUctoProject().getZaklMena(bl.getSessionManager()));
        } catch (WSDaoException e) {
        }

        strediskoCVB.setFormId(UctoFormConstants.CIS_STR_ID);
        strediskoCVB.setAutoLoadingEnabled(false);
        try {
            // The list gets a null inserted at index 0 so the box offers an empty cost-centre
            // choice, which showForm later passes on to setStredisko as null. The currency list
            // gets no such entry. This requires readAll to return a modifiable list, because
            // List.add throws UnsupportedOperationException on an unmodifiable one.
            List<Stredisko> strediska = bl.getVoBL(UctoFormConstants.CIS_STR_ID).readAll();
            strediska.add(0, null);
            strediskoCVB.setData(strediska);
        } catch (WSDaoException e) {
        }

        // The welcome label gets header styling, then each label and radio button is localized by
        // its cenyView key.
        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        localizeLabel(welcomeLB, "cenyView.welcome");
        localizeLabel(info1LB, "cenyView.info1");
        localizeButton(firmaRB, "cenyView.firma");
        localizeButton(skupCenRB, "cenyView.skupCen");
        localizeLabel(datumLB, "cenyView.datum");
        localizeLabel(menaLB, "cenyView.mena");
        localizeLabel(strediskoLB, "cenyView.stredisko");
        // Brings the choosers' enabled state in line with the radio buttons at start; while
        // neither button is selected, both choosers stay disabled until the user picks a target.
        refreshPristupnost();
    }

    @Override
    public WSFormWindowAPI showForm() {
        // Anonymous subclass so the wizard's accept step can validate this pane's fields before
        // calling the base accept.
        WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle()) {

            @Override
            protected void accept() {
                // Accepts only when the selected target's chooser holds a record and a date is
                // set. Example: the firm button is selected and the firm chooser is empty, while
                // the price-group chooser is filled. The first clause is false, and the second is
                // false because skupCenRB is not selected, so super.accept is not called and the
                // warning is shown.
                if (((firmaRB.isSelected() && firmaCVF.getSelectedVo() != null)
                        || (skupCenRB.isSelected() && skupCenCVF.getSelectedVo() != null)) &&
                        datumDF.getDate() != null) {
                    super.accept();
                } else {
                    // The text is looked up by the cenyView.zadatFirmu key, with a literal Czech
                    // message passed alongside it.
                    String msg = getMessage("cenyView.zadatFirmu", "Musíte vyplnit firmu nebo ceníkovou skupinu a datum.");
                    WSHlaseni.showWarning(msg);
                }

            }
        };
        // The wizard receives the components of the tabbed pane built in initComponents, which
        // holds the single page panel1.
        wizard.putPanels(panels.getComponents());
        // The finish button and the wizard image are configured before showForm so that they apply
        // when the wizard is displayed.
        wizard.setFinishAlwaysVisible(true);
        wizard.showImage();

        WSFormWindowAPI formWindow = wizard.showForm();
        // isAccepted is read right after showForm returns and mirrored into this pane with
        // setAccepted, so code that asks this pane sees the wizard's outcome.
        boolean accept = wizard.isAccepted();

        setAccepted(accept);
        if (accept) {
            // cenikPro holds whichever record was chosen. Both radio branches are tested
            // separately, but cilBG allows at most one button to be selected, so at most one
            // branch runs.
            Ciselnik cenikPro = null;
            // The date, target, currency and cost centre are set first, and rebuildParameters is
            // called last, after all four values have been stored.
            bl.setDatumCeniku(datumDF.getDate());
            if (firmaRB.isSelected()) {
                cenikPro = (Adresar)firmaCVF.getSelectedVo();
                bl.setCenikForFirma( (Adresar)firmaCVF.getSelectedVo());
            }
            if (skupCenRB.isSelected()) {
                cenikPro = (SkupCen)skupCenCVF.getSelectedVo();
                bl.setCenikForSkupCen((SkupCen)skupCenCVF.getSelectedVo());
            }
            // The owner receives only the chosen record's getKod, and only when it is a CenyViewB.
            if (cenikPro != null && getOwnerForm() instanceof CenyViewB) {
                ((CenyViewB)getOwnerForm()).setCenyPro(cenikPro.getKod());
            }
            bl.setMena((Mena)menaCVB.getVOBox().getSelectedItem());
            // The value is null when the leading empty entry added in postInitComponents is
            // selected.
            bl.setStredisko((Stredisko)strediskoCVB.getVOBox().getSelectedItem());
            bl.rebuildParameters();

        }
        return formWindow;
    }

    /**
     * Enables each chooser only while its radio button is selected, so only one target can be
     * edited. It is called once at start and again after each radio click.
     */
    private void refreshPristupnost() {
        firmaCVF.setEnabled(firmaRB.isSelected());
        skupCenCVF.setEnabled(skupCenRB.isSelected());
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All components are created first, then texts and listeners are set. panel1 is then laid
        // out and added as the only tab of panels.
        cilBG = new javax.swing.ButtonGroup();
        panels = new cz.talretro.uiswing.component.WSTabbedPane();
        panel1 = new javax.swing.JPanel();
        datumLB = new cz.talretro.uiswing.component.WSLabel();
        datumDF = new cz.talretro.uiswing.component.WSComboDateField();
        welcomeLB = new cz.talretro.uiswing.component.WSLabel();
        info1LB = new cz.talretro.uiswing.component.WSLabel();
        firmaRB = new cz.talretro.uiswing.component.WSRadioButton();
        skupCenRB = new cz.talretro.uiswing.component.WSRadioButton();
        firmaCVF = new cz.talretro.uiswing.component.WSComboVOField();
        skupCenCVF = new cz.talretro.uiswing.component.WSComboVOField();
        menaLB = new cz.talretro.uiswing.component.WSLabel();
        menaCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        strediskoLB = new cz.talretro.uiswing.component.WSLabel();
        strediskoCVB = new cz.talretro.uiswing.component.WSComboVOBox();

        datumLB.setText("K datu:");

        welcomeLB.setText("Vítejte v průvodci tvorby individuálního ceníku");
        welcomeLB.setFocusable(false);

        info1LB.setText("Zadejte firmu případně ceníkovou skupinu, pro kterou chcete ceník vytvořit.");

        // Both radio buttons join cilBG, so selecting one deselects the other.
        cilBG.add(firmaRB);
        firmaRB.setText("Pro firmu");
        // Each radio click is routed to its handler, which refreshes the choosers' enabled state
        // and moves focus.
        firmaRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                firmaRBActionPerformed(evt);
            }
        });

        cilBG.add(skupCenRB);
        skupCenRB.setText("Pro ceníkovou skupinu");
        skupCenRB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skupCenRBActionPerformed(evt);
            }
        });

        menaLB.setText("Pro měnu:");

        strediskoLB.setText("Pro středisko:");

        // Horizontally, the radio buttons and the date label form a left column beside their
        // choosers, and the currency and cost-centre rows each pair a label with its box.
        // Vertically, fixed gaps of 63 and 62 separate the introduction, the target block and the
        // date row.
        javax.swing.GroupLayout panel1Layout = new javax.swing.GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(welcomeLB, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
                    .addComponent(info1LB, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panel1Layout.createSequentialGroup()
                                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(skupCenRB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(firmaRB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(datumLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(skupCenCVF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(datumDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(firmaCVF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                            .addGroup(panel1Layout.createSequentialGroup()
                                .addComponent(menaLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(menaCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(panel1Layout.createSequentialGroup()
                                .addComponent(strediskoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(strediskoCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcomeLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(info1LB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(63, 63, 63)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addComponent(firmaRB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(skupCenRB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addComponent(firmaCVF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(skupCenCVF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(62, 62, 62)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(datumDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(datumLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(menaLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(menaCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(strediskoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(strediskoCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(36, Short.MAX_VALUE))
        );

        // panel1 is the only tab. showForm hands the components of panels to the wizard, so a
        // further wizard page would have to be added to panels here.
        panels.addTab("tab1", panel1);

        // The pane's own layout centres panels with 0-to-max gaps on both sides, at a fixed
        // preferred size of 479 by 364.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 479, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(panels, javax.swing.GroupLayout.PREFERRED_SIZE, 479, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 364, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(panels, javax.swing.GroupLayout.PREFERRED_SIZE, 364, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enables the firm chooser and disables the price-group chooser, then puts focus into the
     * chooser that was just enabled.
     */
    private void firmaRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_firmaRBActionPerformed
        refreshPristupnost();
        firmaCVF.requestFocus();
    }//GEN-LAST:event_firmaRBActionPerformed

    /**
     * The mirror of the firm handler: enables the price-group chooser and focuses it.
     */
    private void skupCenRBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_skupCenRBActionPerformed
        refreshPristupnost();
        skupCenCVF.requestFocus();
    }//GEN-LAST:event_skupCenRBActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cz.talretro.uiswing.component.WSComboDateField datumDF;
    private cz.talretro.uiswing.component.WSLabel datumLB;
    private cz.talretro.uiswing.component.WSComboVOField firmaCVF;
    private cz.talretro.uiswing.component.WSRadioButton firmaRB;
    private cz.talretro.uiswing.component.WSLabel info1LB;
    private javax.swing.ButtonGroup cilBG;
    private cz.talretro.uiswing.component.WSComboVOBox menaCVB;
    private cz.talretro.uiswing.component.WSLabel menaLB;
    private javax.swing.JPanel panel1;
    /**
     * Its components are handed to WSWizardForm as the wizard pages.
     */
    private cz.talretro.uiswing.component.WSTabbedPane panels;
    private cz.talretro.uiswing.component.WSComboVOField skupCenCVF;
    private cz.talretro.uiswing.component.WSRadioButton skupCenRB;
    private cz.talretro.uiswing.component.WSComboVOBox strediskoCVB;
    private cz.talretro.uiswing.component.WSLabel strediskoLB;
    private cz.talretro.uiswing.component.WSLabel welcomeLB;
    // End of variables declaration//GEN-END:variables

}
