/*
 * Edits a DashboardPanel record in a small fixed-size form with a kod field, a block of localized
 * names, a wrapped popis text area and a priority integer field. initEPanel builds the components,
 * then binds each one through postInitComponent and a CiselnikController. Whether a record may be
 * edited or deleted is decided by the business object from getVoBL(). When the master "nazev"
 * property changes on a record whose id is not -1, the new value becomes the title of the
 * WSFormInfo that the business layer returns for that record. After every save or delete the quick
 * pane's dashboard is refreshed.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.DashboardPanelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.WSQuickPane;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.w.DashboardPanel;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardPanelE extends UctoFormEB<DashboardPanel> {
    private final static Logger LOG =
        LoggerFactory.getLogger(DashboardPanelE.class);

    /**
     * Constructs panel with the default form id
     */
    public DashboardPanelE() {
        // Uses the fixed DASHBOARD_PANEL_ID, so this constructor needs no form info, GUI panel or
        // table controller from the caller.
        super(UctoFormConstants.DASHBOARD_PANEL_ID);
    }

    /**
     * Constructs panel with given formInfo
     *
     * @param formInfo
     *            FormInfo for this panel
     */
    public DashboardPanelE(WSFormInfo formInfo, WSGUIPanel gui,
        WSTableBController tableBController) {
        // Passes all three collaborators unchanged to UctoFormEB.
        super(formInfo, gui, tableBController);
    }

    /**
     * Initializes this EPanel
     */
    protected void initEPanel() {
        // Order matters: initComponents creates every field, so postInitComponents would hit null
        // components if it ran first. enableAccessibilityManager is called before any component
        // exists.
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();
    }

    /**
     * Initializes components
     */
    private void postInitComponents() {
        // Word wrapping works together with the HORIZONTAL_SCROLLBAR_NEVER policy set in
        // initComponents, so long popis text breaks at word boundaries inside the area instead of
        // scrolling sideways.
        popisTA.getTextArea().setLineWrap(true);
        popisTA.getTextArea().setWrapStyleWord(true);

        // The three localized-name components created together in initComponents are handed as one
        // set to CiselnikController, which finishes their setup in its own postInitComponents.
        CiselnikController cisCtrl =
            new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        // Each editor is passed with its label, the "master" group and its property name. The
        // listeners in initPropertyValueChangeListeners use the same "master" property naming.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(priorityIF, priorityLB, "master", "priority");
        localizeLabels();
    }

    private void customizeTabs() {
    }

    private void localizeLabels() {
    }

    @Override
    protected boolean isVoEditable(DashboardPanel vo) {
        // Delegates to the business object returned by getVoBL(); the form adds no rule of its
        // own.
        return getVoBL().isVoEditable(vo);
    }

    @Override
    protected boolean isVoDeletable(DashboardPanel vo) {
        // Same delegation as isVoEditable, applied to deletion.
        return getVoBL().isVoDeletable(vo);
    }

    /**
     * Registers listeners on changes of master properties.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        addMasterPropertyValueChangeListener("nazev",
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    // Records whose getVoId() is -1 are skipped. For any other id, getVoBL() must
                    // return a DashboardPanelBLImpl, or the cast throws ClassCastException.
                    if (getVoId() != -1) {
                        WSFormInfo formInfo =
                            ((DashboardPanelBLImpl) getVoBL())
                                .getFormInfoForPanel(getVo());
                        // evt.getNewValue() is cast to String, so a non-String value would throw
                        // ClassCastException, while null passes through as a null title.
                        formInfo.setTitle((String) evt.getNewValue());
                    }
                }
            });

        addMasterPropertyValueChangeListener("id", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (getVoId() != -1) {
                    List<DashboardPanel> panels =
                        new ArrayList<DashboardPanel>();
                    panels.add(getVo());
                }
            }
        });
    }

    @Override
    protected void postSave(DashboardPanel vo, boolean bFinalSave) {
        // super.postSave runs first, so the dashboard is refreshed only after the base class has
        // handled the save. The refresh reaches the quick pane through the WSQuickPane singleton
        // and its GUI.
        super.postSave(vo, bFinalSave);
        WSQuickPane.getInstance().getGui().getQuickPane().refreshDashboard();
    }

    @Override
    protected void postDelete() {
        super.postDelete();
        // Same refresh as in postSave, made after the base class has handled the delete.
        WSQuickPane.getInstance().getGui().getQuickPane().refreshDashboard();
    }

    //CHECKSTYLE:OFF
    public static void main(final String[] args) {
        // Opens this form class standalone through createAndShowFormPreview.
        createAndShowFormPreview(DashboardPanelE.class);
    }

    /**
     * Creates and lays out the form components.
     */
    //GEN-BEGIN:initComponents
    private void initComponents() {
        bodyPN = new JPanel();
        hlavniPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        popisTA = new WSTextArea();
        popisLB = new WSLabel();
        priorityLB = new WSLabel();
        priorityIF = new WSIntegerField();

        // These 330x340 sizes do not decide bodyPN's final height: the outer GroupLayout at the
        // end of this method pins bodyPN at 320 by 200.
        setMaximumSize(new Dimension(330, 340));
        setPreferredSize(new Dimension(330, 340));

        bodyPN.setMaximumSize(new Dimension(330, 340));
        bodyPN.setMinimumSize(new Dimension(310, 220));
        bodyPN.setName("ePanel"); // NOI18N
        bodyPN.setPreferredSize(new Dimension(330, 340));
        // GridLayout with no arguments gives one row and one column, so hlavniPN, its only child,
        // fills the whole of bodyPN.
        bodyPN.setLayout(new GridLayout());

        hlavniPN.setMaximumSize(new Dimension(330, 340));
        hlavniPN.setPreferredSize(new Dimension(330, 340));

        kodLB.setText("K\u00f3d: ");

        kodTF.setText("123456789012345"); // NOI18N

        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        popisLB.setText("Popis: "); // NOI18N

        priorityLB.setText("Priorita: "); // NOI18N

        GroupLayout hlavniPNLayout = new GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        // Horizontally there is a 19-pixel indent, then a non-resizable label column, a related
        // gap and a field column. In the label column, nazvyILs is fixed at 66 and popisLB at 52,
        // while priorityLB (preferred 73) and kodLB (preferred 1) may grow. The column therefore
        // takes the widest preferred width, 73, and those two labels stretch to it. The names row
        // is nazvyTFs at 144, a gap, then nazvyFIs at 69. kodTF is fixed at 140, and priorityIF
        // stretches to popisTA's preferred 202 within their shared non-resizable group.
        hlavniPNLayout.setHorizontalGroup(hlavniPNLayout
            .createParallelGroup(GroupLayout.LEADING)
            .add(
                hlavniPNLayout
                    .createSequentialGroup()
                    .add(19, 19, 19)
                    .add(
                        hlavniPNLayout
                            .createParallelGroup(GroupLayout.LEADING, false)
                            .add(nazvyILs, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                            .add(popisLB, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                            .add(priorityLB, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                            .add(kodLB, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                    .addPreferredGap(LayoutStyle.RELATED).add(
                        hlavniPNLayout
                            .createParallelGroup(GroupLayout.LEADING)
                            .add(
                                hlavniPNLayout
                                    .createSequentialGroup()
                                    .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                            .add(kodTF, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                            .add(
                                hlavniPNLayout
                                    .createParallelGroup(GroupLayout.TRAILING, false)
                                    .add(GroupLayout.LEADING, popisTA, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE)
                                    .add(GroupLayout.LEADING, priorityIF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically there is a container gap, then kodTF and kodLB aligned on their text baseline
        // (kodLB 20 high), and an unrelated gap. Next come the three name components aligned at
        // their bottom edges and another unrelated gap. After that, popisTA is fixed at 58 high
        // beside popisLB, followed by 24 pixels, the baseline-aligned priority row, and 36 pixels
        // at the bottom.
        hlavniPNLayout.setVerticalGroup(hlavniPNLayout.createParallelGroup(GroupLayout.LEADING).add(
            GroupLayout.TRAILING,
            hlavniPNLayout
                .createSequentialGroup()
                .addContainerGap()
                .add(
                    hlavniPNLayout.createParallelGroup(GroupLayout.BASELINE).add(kodTF, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(kodLB, GroupLayout.PREFERRED_SIZE,
                        20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(
                    hlavniPNLayout
                        .createParallelGroup(GroupLayout.TRAILING)
                        .add(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)
                        .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)
                        .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED)
                .add(
                    hlavniPNLayout
                        .createParallelGroup(GroupLayout.LEADING)
                        .add(popisTA, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                        .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)).add(24, 24, 24)
                .add(
                    hlavniPNLayout
                        .createParallelGroup(GroupLayout.BASELINE)
                        .add(priorityLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE).add(priorityIF, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(36, 36, 36)));
        // hlavniPN goes into bodyPN's single grid cell; the layout below then places bodyPN in
        // this form.
        bodyPN.add(hlavniPN);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Minimum and maximum are both PREFERRED_SIZE, so bodyPN is pinned to 320 wide here and,
        // on the vertical axis below, to 200 high. That is less than the 340 preferred height set
        // on it above.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(bodyPN,
            GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(bodyPN,
            GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE));
    }
    //GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel bodyPN;
    private JPanel hlavniPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * nazvyFIs, nazvyILs and nazvyTFs are used only as a set: they share one row of the layout and
     * are passed together to CiselnikController.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSIntegerField priorityIF;
    private WSLabel priorityLB;
    // End of variables declaration//GEN-END:variables
}
