/*
 * Collects a VAT state and a reporting period (a year plus a month or a quarter) and writes them
 * into the owner form's SouhrnneHlaseniBLImpl. The constructor finds that business layer through
 * the owner form and lays out one panel. It then fills the state combo from the project and binds
 * the period component to its stored settings. showForm hands the panel to a WSWizardForm. Only
 * when the wizard is accepted are the parameters cleared, set and rebuilt, and the period
 * selection saved.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.SouhrnneHlaseniBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSYearMonthQuarterComponent;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.adr.Stat;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class SouhrnneHlaseniWizard extends WSFormPane {

    /**
     * Stays null unless the owner is a SouhrnneHlaseniB whose business layer is a
     * SouhrnneHlaseniBLImpl. postInitComponents and showForm dereference it, so an owner of that
     * kind is required.
     */
    private SouhrnneHlaseniBLImpl bl;
    
    // klic pro vazbu ukladani a zobrazovani zvoleneho typu platce (MESICNI / CTVRTLETNI)
    private static final String TYP_PLATCE_SOUHRNNE_HLASENI_MES_KEY = "souhrnneHlaseni.typPlatce";

    private ButtonGroup buttonGroup1;
    private WSLabel infoLB;
    private JPanel jPanel1;
    private WSTabbedPane panels;
    private WSYearMonthQuarterComponent rokMesicCtvrtletiC;
    private WSComboBox statDphCB;
    private WSLabel statDphLB;
    private WSLabel welcomeLB;
    private WSLabel zvolteStatDphLB;

    public SouhrnneHlaseniWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        setFormInfo(formInfo);
        bl = null;
        if (ownerForm instanceof SouhrnneHlaseniB) {
            SouhrnneHlaseniB prehledB = (SouhrnneHlaseniB) ownerForm;
            if (prehledB.getVoBL() instanceof SouhrnneHlaseniBLImpl) {
                bl = (SouhrnneHlaseniBLImpl) prehledB.getVoBL();
            }
        }
        // Components must exist before postInitComponents fills the combo and relabels them.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Offers the project's VAT states in the combo.
        statDphCB.setData(bl.getUctoProject().getStatyDph());
        // Binds the period component to this form with the settings key declared above.
        rokMesicCtvrtletiC.postInitComponents(this, TYP_PLATCE_SOUHRNNE_HLASENI_MES_KEY);

        WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
        // The welcome and info texts set in initComponents are replaced with localized ones; the
        // two state labels keep their fixed texts.
        localizeLabel(welcomeLB, "souhrnneHlaseni.vitejte");
        localizeLabel(infoLB, "souhrnneHlaseni.info");
    }

    @Override
    public WSFormWindowAPI showForm() {
        // This pane is never shown itself. Its tab components are handed to a wizard, and
        // acceptance is read from the wizard after its showForm returns.
        WSWizardForm wizard = new WSWizardForm(getFormInfo(), getGui(), getOwnerForm());
        wizard.putPanels(panels.getComponents());
        wizard.setFinishAlwaysVisible(true);
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        boolean accept = wizard.isAccepted();
        setAccepted(accept);
        // Parameters are rewritten from scratch: first cleared, then the period and state are set,
        // then they are rebuilt.
        if (accept) {
            bl.clearParameters();
            Integer rok = rokMesicCtvrtletiC.getSelectedYear();
            // A quarter takes precedence. When a quarter is selected, the month is dropped even if
            // a month is also reported as selected.
            Integer ctvrt = rokMesicCtvrtletiC.isQuarterSelected() ? rokMesicCtvrtletiC.getSelectedQuarter() : null;
            Integer mesic = rokMesicCtvrtletiC.isMonthSelected() ? rokMesicCtvrtletiC.getSelectedMonthIndex() : null;
            if (rokMesicCtvrtletiC.isQuarterSelected()) {
                mesic = null;
            }
            try {
                // The month index is incremented before it is passed, so index 0 is sent as 1 and
                // index 11 as 12. For a month selection the quarter stays null.
                bl.setObdobiCtvrtleti(rok, ctvrt, mesic != null ? ++mesic : null);
            } catch (WSBusinessException e) {
                WSHlaseni.showError(e.getLocalizedMessage(), e);
            }
                
            bl.setStatDph((Stat) statDphCB.getSelectedItem());
            bl.rebuildParameters();
        }
        if (accept) {
            // Period settings are stored in the project's database settings only when the wizard
            // was accepted.
            rokMesicCtvrtletiC.storeSettings(this.getGui().getProject().getDbSettingHelper());
        }

        return formWindow;
    }

    /**
     * Builds one panel holding the labels, the state combo and the period component. It sits in a
     * single tab so showForm can pass the tab's components to the wizard.
     */
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        panels = new WSTabbedPane();
        jPanel1 = new JPanel();
        welcomeLB = new WSLabel();
        infoLB = new WSLabel();
        statDphLB = new WSLabel();
        statDphCB = new WSComboBox();
        zvolteStatDphLB = new WSLabel();
        rokMesicCtvrtletiC = new WSYearMonthQuarterComponent();

        setLayout(new BorderLayout());

        welcomeLB.setText("Vítejte v průvodci tvorby přiznání DPH.");

        infoLB.setText("Zvolte období, pro které chcete zpracovat přiznání DPH.");

        statDphLB.setText("Stát DPH:");

        zvolteStatDphLB.setText("Zvolte stát, pro který chcete zpracovat přiznání DPH.");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the labels and the combo share an indented column, while the period
        // component spans the full width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(welcomeLB, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(infoLB, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                        .addGap(5, 5, 5))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(zvolteStatDphLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(statDphLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(statDphCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 282, Short.MAX_VALUE))))
            .addComponent(rokMesicCtvrtletiC, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically the order is: welcome, state hint, state label and combo on one baseline, a
        // 10-pixel gap, period hint, and then the period component, which takes any extra height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(welcomeLB, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(zvolteStatDphLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(statDphLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statDphCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addComponent(infoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rokMesicCtvrtletiC, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                .addContainerGap())
        );

        panels.addTab("tab1", jPanel1);

        add(panels, BorderLayout.CENTER);
    }
}
