/*
 * Presents a one-page wizard where the user picks a year and either a month or a quarter, then
 * pushes that period into the business logic of the owning overdue-items overview. The constructor
 * takes the business object from the owner form only when the owner is a NeuhrazenePoSplatnostiB
 * whose BL is a NeuhrazenePoSplatnostiAbstractBLImpl. initComponents builds the Swing layout, and
 * postInitComponents localizes it and restores the previous choice. showForm hands the built page
 * to a WSWizardForm and reads its accepted flag. On acceptance it stores the selection in static
 * fields and rewrites the BL's period parameters. Because those fields are static, every instance
 * shares the last choice and reuses it the next time the wizard opens.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.NeuhrazenePoSplatnostiAbstractBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;

public class NeuhrazenePoSplatnostiWizard extends WSFormPane {

    /**
     * BL vlastnícího přehledu, které se nastavuje zvolené období
     */
    private NeuhrazenePoSplatnostiAbstractBLImpl bl;
    /**
     * Component type key passed to the year/month/quarter component in postInitComponents.
     */
    private static final String TYP_KOMPONENTY_NEUHR_PO_SPLATNOSTI = "neuhrPoSplatnosti.obdobi";
    /**
     * Static, so the value outlives each wizard instance; it stays null until a wizard is first
     * accepted, and while it is null no earlier choice is restored.
     */
    private static Integer lastSelectedYear = null;
    /**
     * Holds the month combo index, not a month number; saveLastSelection sets it only when a month
     * was chosen and nulls it otherwise.
     */
    private static Integer lastSelectedMonth = null;
    /**
     * Holds the quarter combo index; it is null whenever month selection was used last.
     */
    private static Integer lastSelectedQuarter = null;
    /** Pokud obsahuje true, byl naposledy použit výběr měsíce, jinak kvartál */
    private static Boolean lastWasMonthSelection = null;

    /** Creates new form NeuhrazenePoSplatnostiWizard */
    public NeuhrazenePoSplatnostiWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        setFormInfo(formInfo);
        // bl stays null unless the owner is a NeuhrazenePoSplatnostiB and its BL is a
        // NeuhrazenePoSplatnostiAbstractBLImpl.
        bl = null;
        if (ownerForm instanceof NeuhrazenePoSplatnostiB) {
            NeuhrazenePoSplatnostiB prehledB = (NeuhrazenePoSplatnostiB) ownerForm;
            if (prehledB.getVoBL() instanceof NeuhrazenePoSplatnostiAbstractBLImpl) {
                bl = (NeuhrazenePoSplatnostiAbstractBLImpl) prehledB.getVoBL();
            }
        }
        // initComponents must run first because postInitComponents works on rokMesicC and infoLB,
        // which are created there.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        rokMesicC.postInitComponents(this, TYP_KOMPONENTY_NEUHR_PO_SPLATNOSTI);
        localizeLabel(rokMesicC.getYearLB(), "neuhrPoSplatnosti.rok"); //NOI18N
        // The info text key is built from the simple class name of the BL's VO class, so each
        // overview variant can have its own text.
        infoLB.setText(getLabelText("neuhrPoSplatnosti.info." + bl.getVoClass().getSimpleName())); //NOI18N

        // Restores the previous year, and then the month or quarter only if the mode flag was
        // saved; otherwise the component keeps its own defaults.
        if (getLastSelectedYear() != null) {
            rokMesicC.getYearCB().setSelectedItem(getLastSelectedYear());
            if (getLastWasMonthSelection() != null) {
                if (getLastWasMonthSelection()) {
                    rokMesicC.getMonthRB().setSelected(true);
                    if (getLastSelectedMonth() != null) {
                        // The saved value is an index, so it is restored with setSelectedIndex,
                        // not setSelectedItem.
                        rokMesicC.getMonthCB().setSelectedIndex(getLastSelectedMonth());
                    }
                } else {
                    rokMesicC.getQuarterRB().setSelected(true);
                    if (getLastSelectedQuarter() != null) {
                        rokMesicC.getQuarterCB().setSelectedIndex(getLastSelectedQuarter());
                    }
                }
            }
            // Enables only the combo that matches the restored radio button and disables the other
            // one.
            rokMesicC.getQuarterCB().setEnabled(rokMesicC.getQuarterRB().isSelected());
            rokMesicC.getMonthCB().setEnabled(rokMesicC.getMonthRB().isSelected());
        }
    }

    @Override
    public WSFormWindowAPI showForm() {
        // Both overrides only delegate to super, so the wizard behaves like a plain WSWizardForm.
        WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm()) {

            @Override
            protected void accept() {
                super.accept();
            }

            @Override
            public void next() {
                super.next();
            }
        };
        // The wizard pages are the components held by the panels tab pane, here just jPanel1.
        wizard.putPanels(panels.getComponents());
        wizard.setFinishAlwaysVisible(true);
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        // The accepted flag is read once showForm returns and is copied to this pane so the caller
        // can check it.
        boolean accept = wizard.isAccepted();
        setAccepted(accept);
        if (accept) {
            // Saved before the BL is updated, so the choice is remembered even if a setter below
            // throws.
            saveLastSelection(rokMesicC.getSelectedYear(), rokMesicC.isMonthSelected(),
                    rokMesicC.getSelectedMonthIndex(), rokMesicC.getSelectedQuarterIndex());
            // Old period parameters are cleared first, so a month from an earlier run does not
            // remain when a quarter is chosen now.
            bl.clearTimePeriodParameters();
            try {
                bl.setSelectedYear(rokMesicC.getSelectedYear());
                // The year is always set; the month and quarter are each set only if their radio
                // button is the selected one.
                if (rokMesicC.isMonthSelected()) {
                    bl.setSelectedMonth(rokMesicC.getSelectedMonth());
                }
                if (rokMesicC.isQuarterSelected()) {
                    bl.setSelectedQuarter(rokMesicC.getSelectedQuarter());
                }
            } catch (WSBusinessException ex) {
                // After a WSBusinessException the error is shown, but execution still reaches
                // rebuildParameters with whatever was set before the failure.
                String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání."); //NOI18N //NOI18N
                WSHlaseni.showError(msg, ex);
            }
            // Rebuilt once all setters have run, so the parameters reflect the whole new period.
            bl.rebuildParameters();
        }
        return formWindow;
    }

    /**
     * Keeps exactly one of the two indexes and nulls the other, so postInitComponents restores
     * only the matching mode; for example, month mode with month index 4 and quarter index 1
     * stores month 4 and quarter null.
     */
    private static void saveLastSelection(Integer year, Boolean wasMonthSelection,
            Integer monthIndex, Integer quarterIndex) {

        lastSelectedYear = year;
        lastWasMonthSelection = wasMonthSelection;

        if (wasMonthSelection) {
            lastSelectedMonth = monthIndex;
            lastSelectedQuarter = null;
        } else {
            lastSelectedMonth = null;
            lastSelectedQuarter = quarterIndex;
        }
    }

    private static Integer getLastSelectedYear() {
        return lastSelectedYear;
    }

    private static Boolean getLastWasMonthSelection() {
        return lastWasMonthSelection;
    }

    private static Integer getLastSelectedMonth() {
        return lastSelectedMonth;
    }

    private static Integer getLastSelectedQuarter() {
        return lastSelectedQuarter;
    }

    // Variables declaration - do not modify                     
    private cz.talretro.uiswing.component.WSTabbedPane panels;
    private javax.swing.JPanel jPanel1;
    private cz.talretro.uiswing.component.WSYearMonthQuarterComponent rokMesicC;
    private cz.talretro.uiswing.component.WSLabel infoLB;
    // End of variables declaration                   

    private void initComponents() {

        // Builds one tab holding jPanel1, with the info label above the year/month/quarter
        // component (preferred size 624 by 176); the tab pane itself is fixed at 335 high.
        panels = new cz.talretro.uiswing.component.WSTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        rokMesicC = new cz.talretro.uiswing.component.WSYearMonthQuarterComponent();
        infoLB = new cz.talretro.uiswing.component.WSLabel();

        // This default text is replaced by the localized one in postInitComponents.
        infoLB.setText("Zvolte období, ve kterém hledáte doklady po splatnosti:");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(infoLB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(rokMesicC, javax.swing.GroupLayout.PREFERRED_SIZE, 624, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(infoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rokMesicC, javax.swing.GroupLayout.PREFERRED_SIZE, 176, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(102, Short.MAX_VALUE))
        );

        panels.addTab("tab3", jPanel1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panels, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
             .addGroup(layout.createSequentialGroup()
                .addComponent(panels, javax.swing.GroupLayout.PREFERRED_SIZE, 335, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panels.getAccessibleContext().setAccessibleName("tab1");
    }
}
