/*
 * Shows one EetKom record in a form: a header of typ, mód, verze, two time fields, storno, chyba
 * and varování, above a tab pane holding four text areas for zprava, odpoved, zpravaPosl and
 * odpovedPosl. initEPanel builds the Swing tree, then binds most components to "master" properties
 * through postInitComponent and titles the tabs through customizeTab. The two time fields are not
 * bound that way. A listener on "bindedVoProperty" fills them from getVo() each time a record is
 * bound. The static showKomunikaceForDoklad opens the record for a given idDokl and formId through
 * a filtered browser form.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.EetKom;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Typed to EetKom, so getVo() yields the record whose getCas and getCasPosl the bound-vo listener
 * reads.
 */
public class EetKomE extends UctoFormE<EetKom> {

    /**
     * Used only by showKomunikaceForDoklad, to log the access-denied exception before it returns
     * false.
     */
    private static final Logger LOG = LoggerFactory.getLogger(EetKomE.class);

    /**
     * Both constructors only hand their arguments to the superclass: one takes an owning form
     * pane, the other a table controller.
     */
    public EetKomE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public EetKomE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Order matters: initComponents creates every component field, and postInitComponents and
     * customizeTabs dereference those fields, so calling them earlier would throw
     * NullPointerException. The listener is added last, once the two time text fields exist.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();
        customizeTabs();
        // Needed because eetCasTF and eetCasPoslTF are not passed to postInitComponent, so nothing
        // else puts the record's times into them when a new vo is bound.
        addPropertyChangeListener("bindedVoProperty", new EetKomE.BindedVoPCHL());
    }

    /**
     * Inner (non-static) class so it can reach getVo() and the two text fields. It ignores the
     * event's old and new values and rereads both times from the current vo.
     */
    private class BindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // When no vo is bound, neither field is touched.
            if (getVo() != null) {
                fillCasField(getVo().getCas(), eetCasTF);
                fillCasField(getVo().getCasPosl(), eetCasPoslTF);
            }
        }
    }

    /**
     * Formats a Timestamp for display through WSFormatUtil.formatToShortDateTimeInSeconds, which
     * takes a Calendar, so the instant is moved over as epoch milliseconds. A null time clears the
     * field. Either way the field ends up non-editable, because these times are only shown, never
     * typed.
     */
    protected void fillCasField(Timestamp cas, WSTextField textField) {
        if (cas != null) {
            // Calendar.getInstance uses the default time zone, so the shown wall-clock time is the
            // Timestamp's instant in that zone.
            Calendar casCal = Calendar.getInstance();
            casCal.setTimeInMillis(cas.getTime());
            textField.setText(WSFormatUtil.formatToShortDateTimeInSeconds(casCal));
        } else {
            textField.setText(null);
        }
        // Outside the if/else so the field is read-only whether or not a time was present.
        textField.setEditable(false);
    }

    /**
     * One call per panel, in the same order the panels were added to zpravaTP in initComponents,
     * each with its own key. The final true argument is the same for all four.
     */
    private void customizeTabs() {
        customizeTab(zpravaTP, zpravaPN, "eetZprava", true);  // NOI18N
        customizeTab(zpravaTP, odpovedPN, "eetOdpoved", true);  // NOI18N
        customizeTab(zpravaTP, zpravaPoslPN, "eetZpravaPosl", true);  // NOI18N
        customizeTab(zpravaTP, odpovedPoslPN, "eetOdpovedPosl", true);  // NOI18N
    }

    /**
     * Pairs each header component with its label and the "master" property it shows. The binding
     * then follows from the property name rather than from the component.
     */
    private void postInitComponents() {
        postInitComponent(eetTypKCB, eetTypKLB, "master", "eetTypK"); // NOI18N
        postInitComponent(eetModKCB, eetModKLB, "master", "eetModK"); // NOI18N
        postInitComponent(eetVerzeIF, eetVerzeLB, "master", "verze"); // NOI18N
        postInitComponent(eetChybaTF, eetChybaLB, "master", "chyba"); // NOI18N
        postInitComponent(eetStornoCB, eetStornoLB, "master", "storno"); // NOI18N
        postInitComponent(eetVarovaniTA, eetVarovaniLB, "master", "varovani"); // NOI18N

        // These four text areas each fill a whole tab and have no label of their own, so null is
        // passed for the label.
        postInitComponent(zpravaTA, null, "master", "zprava"); // NOI18N
        postInitComponent(odpovedTA, null, "master", "odpoved"); // NOI18N
        postInitComponent(zpravaPoslTA, null, "master", "zpravaPosl"); // NOI18N
        postInitComponent(odpovedPoslTA, null, "master", "odpovedPosl"); // NOI18N

        // The two time labels get their titles from the bean bundle's "global" group, because
        // their fields are filled by fillCasField instead of postInitComponent.
        final String casT = getVoBL().getBundle().getTitle(WSBundleConstants.GID_BEANS, "global", "cas", true);  // NOI18N
        final String casPoslT = getVoBL().getBundle().getTitle(WSBundleConstants.GID_BEANS, "global", "casPosl", true);  // NOI18N

        // Runs after initComponents, so these bundle titles replace the literal texts set there
        // for eetCasLB and eetCasPoslLB.
        eetCasLB.setText(casT);
        eetCasPoslLB.setText(casPoslT);
    }

    /**
     * Supplies no file toolbar for this form.
     */
    @Override
    protected WSToolBar createFileToolBar() {
        return null;
    }

    /**
     * Supplies no vazby action for this form.
     */
    @Override
    protected Action createVazbyAction() {
        return null;
    }

    /**
     * Returns true once the browser form was created and the filter, selection and edit steps ran.
     * It does not report whether a matching record existed. It returns false only on
     * WSAccessDeniedException, which is logged.
     */
    public static boolean showKomunikaceForDoklad(WSForm ownerForm, int idDokl, int formId) {
        // Both conditions must hold. For example, idDokl 15 and formId 3 match only rows whose
        // idDokl is 15 and whose formId is 3.
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("idDokl", idDokl), //NOI18N
                WSFilters.eq("formId", formId)});  //NOI18N

        try {
            // Creating the browser can throw WSAccessDeniedException; it is caught below and turns
            // into false.
            WSFormB<EetKom> formB = WSFormFactory.createBrowserForm(54005, ownerForm);
            try {
                // Passed as a one-element list, so this filter is the only secondary filter the
                // browser gets.
                formB.getVoBL().setSecondaryFilters(Collections.singletonList(filter));
                // Selection must come first, because editSelectedVo opens whatever row is selected
                // at that moment.
                formB.getTableBController().selectFirst();
                formB.getTableBController().editSelectedVo();

            } finally {
                // The browser itself is never returned to the caller. The finally block disposes
                // it whether editing succeeded or a step threw.
                formB.dispose();
            }
            return true;

        } catch (WSAccessDeniedException e) {
            LOG.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Builds the component tree. This panel (BorderLayout) holds mainPN in the centre. mainPN
     * holds headerPN to the north and bodyPN in the centre. bodyPN holds zpravaTP, whose four tabs
     * are each a BorderLayout panel with one text area in the centre. Every field declared below
     * is assigned here, and only here.
     */
    private void initComponents() {

        mainPN = new JPanel();
        bodyPN = new JPanel();
        zpravaTP = new WSTabbedPane();
        zpravaPN = new JPanel();
        zpravaTA = new WSTextArea();
        odpovedPN = new JPanel();
        odpovedTA = new WSTextArea();
        zpravaPoslPN = new JPanel();
        zpravaPoslTA = new WSTextArea();
        odpovedPoslPN = new JPanel();
        odpovedPoslTA = new WSTextArea();
        headerPN = new JPanel();
        eetTypKLB = new WSLabel();
        eetTypKCB = new WSLokCiselnikCB();
        eetVerzeLB = new WSLabel();
        eetModKLB = new WSLabel();
        eetModKCB = new WSLokCiselnikCB();
        eetCasTF = new WSTextField();
        eetCasPoslTF = new WSTextField();
        eetCasLB = new WSLabel();
        eetCasPoslLB = new WSLabel();
        eetVerzeIF = new WSIntegerField();
        eetStornoCB = new WSCheckBox();
        eetStornoLB = new WSLabel();
        eetChybaTF = new WSTextField();
        eetChybaLB = new WSLabel();
        eetVarovaniTA = new WSTextArea();
        eetVarovaniLB = new WSLabel();

        // Preferred size 800x400. headerPN asks for 200 of that height, leaving the rest to the
        // tabs.
        setPreferredSize(new Dimension(800, 400));
        setLayout(new BorderLayout());

        mainPN.setName("ePanel"); // NOI18N
        mainPN.setLayout(new BorderLayout());

        bodyPN.setLayout(new BorderLayout());

        zpravaPN.setLayout(new BorderLayout());
        zpravaPN.add(zpravaTA, BorderLayout.CENTER);

        // Only zpravaTA gets an explicit accessible parent; the other three text areas do not.
        zpravaTA.getAccessibleContext().setAccessibleParent(zpravaPN);

        // Tab index follows add order: 0 zprava, 1 odpoved, 2 zpravaPosl, 3 odpovedPosl.
        // customizeTabs visits the panels in the same order.
        zpravaTP.addTab("tab1", zpravaPN);

        odpovedPN.setLayout(new BorderLayout());
        odpovedPN.add(odpovedTA, BorderLayout.CENTER);

        zpravaTP.addTab("tab2", odpovedPN);

        zpravaPoslPN.setLayout(new BorderLayout());
        zpravaPoslPN.add(zpravaPoslTA, BorderLayout.CENTER);

        zpravaTP.addTab("tab3", zpravaPoslPN);

        odpovedPoslPN.setLayout(new BorderLayout());
        odpovedPoslPN.add(odpovedPoslTA, BorderLayout.CENTER);

        zpravaTP.addTab("tab4", odpovedPoslPN);

        bodyPN.add(zpravaTP, BorderLayout.CENTER);

        zpravaTP.getAccessibleContext().setAccessibleName("Zpráva"); // NOI18N

        mainPN.add(bodyPN, BorderLayout.CENTER);

        // Fixed preferred height of 200 px for the header. Under BorderLayout NORTH only that
        // height is used, and the tabs take what remains.
        headerPN.setPreferredSize(new Dimension(800, 200));

        // Literal label texts. For eetCasLB and eetCasPoslLB they are later overwritten with
        // bundle titles in postInitComponents.
        eetTypKLB.setText("Typ EET: ");

        eetVerzeLB.setText("Verze:");

        eetModKLB.setText("Mód komunikace:");

        eetCasLB.setText("Čas 1. odpovědi:");

        eetCasPoslLB.setText("Čas poslední odpovědi:");

        eetStornoLB.setText("Storno:");

        eetChybaLB.setText("Chyba:");

        eetVarovaniLB.setText("Varování:");

        // Lays the header out as a grid. Row one holds typ and verze, row two mód and čas, row
        // three storno and čas poslední. Chyba has a row of its own, and varování spans the bottom
        // with a 574 px text area.
        GroupLayout headerPNLayout = new GroupLayout(headerPN);
        headerPN.setLayout(headerPNLayout);
        // Horizontally, labels are 100 px wide and the two combo boxes 170 px. Fixed gaps place
        // the second label column. eetCasPoslLB is set by a fixed 308 px gap and eetStornoCB by a
        // 114 px gap, not by sharing a column group. The trailing container gap of at least 214 px
        // may grow without limit, so extra width collects on the right.
        headerPNLayout.setHorizontalGroup(
            headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(headerPNLayout.createSequentialGroup()
                .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(headerPNLayout.createSequentialGroup()
                        .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(headerPNLayout.createSequentialGroup()
                                .addGap(12, 12, 12)
                                .addComponent(eetTypKLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10))
                            .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(headerPNLayout.createSequentialGroup()
                                    .addGap(12, 12, 12)
                                    .addComponent(eetModKLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .addGap(14, 14, 14))
                                .addGroup(GroupLayout.Alignment.TRAILING, headerPNLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(eetStornoLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))))
                        .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(eetModKCB, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                            .addComponent(eetTypKCB, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                        .addGap(12, 12, 12)
                        .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(eetCasLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                            .addComponent(eetVerzeLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(eetVerzeIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(eetCasTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(headerPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(eetVarovaniTA, GroupLayout.PREFERRED_SIZE, 574, GroupLayout.PREFERRED_SIZE)
                            .addGroup(headerPNLayout.createSequentialGroup()
                                .addComponent(eetChybaLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(eetChybaTF, GroupLayout.PREFERRED_SIZE, 460, GroupLayout.PREFERRED_SIZE))
                            .addGroup(headerPNLayout.createSequentialGroup()
                                .addGap(114, 114, 114)
                                .addComponent(eetStornoCB, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                            .addComponent(eetVarovaniLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(headerPNLayout.createSequentialGroup()
                        .addGap(308, 308, 308)
                        .addComponent(eetCasPoslLB, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(eetCasPoslTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(214, Short.MAX_VALUE))
        );
        // Vertically, the rows follow from top to bottom with small gaps. The gap before the
        // varování label can grow to Short.MAX_VALUE, so the header's spare height collects there
        // and the 46 px text area stays at the bottom.
        headerPNLayout.setVerticalGroup(
            headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(headerPNLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(eetTypKLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(eetTypKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(eetVerzeLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(eetVerzeIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(eetModKLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(eetModKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(eetCasLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(eetCasTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(eetStornoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(eetCasPoslLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(eetCasPoslTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(eetStornoCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(headerPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(eetChybaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(eetChybaTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(eetVarovaniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(eetVarovaniTA, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Header in the north and body in the centre, so only the tab pane grows when the form is
        // resized.
        mainPN.add(headerPN, BorderLayout.NORTH);

        add(mainPN, BorderLayout.CENTER);
    }
    /**
     * Assigned only by initComponents. Every other method here assumes it has already run.
     */
    private JPanel bodyPN;
    private WSLabel eetCasLB;
    private WSLabel eetCasPoslLB;
    private WSTextField eetCasPoslTF;
    private WSTextField eetCasTF;
    private WSLabel eetChybaLB;
    private WSTextField eetChybaTF;
    private WSLokCiselnikCB eetModKCB;
    private WSLabel eetModKLB;
    private WSCheckBox eetStornoCB;
    private WSLabel eetStornoLB;
    private WSLokCiselnikCB eetTypKCB;
    private WSLabel eetTypKLB;
    private WSLabel eetVarovaniLB;
    private WSTextArea eetVarovaniTA;
    private WSIntegerField eetVerzeIF;
    private WSLabel eetVerzeLB;
    private JPanel headerPN;
    private JPanel mainPN;
    private JPanel odpovedPN;
    private JPanel odpovedPoslPN;
    private WSTextArea odpovedPoslTA;
    private WSTextArea odpovedTA;
    private JPanel zpravaPN;
    private JPanel zpravaPoslPN;
    private WSTextArea zpravaPoslTA;
    private WSTextArea zpravaTA;
    private WSTabbedPane zpravaTP;
}
