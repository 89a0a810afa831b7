/*
 * Edits one Smeny value object, a month's shift plan for one employment relation, and shows it in
 * a TimeTable that adds DNI_PRED days before and DNI_PO days after the month. The employment combo
 * and the rok and mesic fields are bound to master properties. Changes to the bound VO, to rok or
 * mesic, or to the combo selection all lead to refreshData. refreshData matches the combo to the
 * VO, decides whether the table may be edited, and loads holidays and shifts. preSave writes the
 * table's shifts through SmenyBLImpl, and only when the table is editable.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.MzdyParamBLImpl;
import cz.talretro.service.mzdy.impl.SmenyBLImpl;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.Smeny;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Typed as MzdyFormE<Smeny>, so getVo() here returns the Smeny plan, and the casts of getVoBL() to
 * SmenyBLImpl rely on this form's BL being that implementation.
 */
public class SmenyE extends MzdyFormE<Smeny> {

    private static final Logger LOG = LoggerFactory.getLogger(SmenyE.class);

    /**
     * The same count is given to the table, to nactiSmeny and to ulozSmeny, so reading, showing
     * and saving agree on how many leading days the data holds.
     */
    private static final int DNI_PRED = 3;

    /**
     * Used for the table and for nactiSmeny. ulozSmeny gets tt.getDays() instead, so the trailing
     * days are counted from what the table actually holds.
     */
    private static final int DNI_PO = 3;

    /**
     * Created in postInitComponents, not in the generated code. preSave and refreshData
     * dereference it whenever a VO is bound.
     */
    private TimeTable tt;

    private JPanel bodyPN;

    private JPanel bottomPN;

    private JPanel jPanel1;

    private WSIntegerField mesicIF;

    private WSLabel mesicLB;

    private WSComboVOBox pracPomCVB;

    private WSLabel pracPomLB;

    private WSIntegerField rokIF;

    private WSLabel rokLB;

    public SmenyE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public SmenyE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run before postInitComponents, because the latter configures fields the
     * former creates and puts tt into bodyPN. The VO listeners are added last, so they never see
     * half-built controls.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
        addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());
    }

    private void postInitComponents() {
        // Only when the form is opened under an OsobaEB are the combo items limited to that
        // person. The filter keeps PracPom rows whose platiDo is null and whose osoba is the
        // person's OsobaHlav. In every other case the combo keeps its own loading.
        if (getBrowserForm() != null && (Object) getBrowserForm() instanceof OsobaEB) {
            Osoba masterVo = ((OsobaEB) (Object) getBrowserForm()).getVo();
            try {
                WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.isNull("platiDo"),
                        WSFilters.eq("osoba", masterVo.getOsobaHlav())});
                List<PracPom> pracPoms = getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID).readTO(filter);
                // The combo's own loading and its form button are switched off before the list is
                // set, and nothing is selected. refreshData later selects the item that matches
                // the bound VO.
                pracPomCVB.setAutoLoadingEnabled(false);
                pracPomCVB.getVOBox().setFormBEnabled(false);
                pracPomCVB.getVOBox().setData(pracPoms);
                pracPomCVB.getVOBox().setSelectedItem(null);
            } catch (WSDaoException ex) {
                // A read failure is passed to interrupt and leaves the combo without the filtered
                // list.
                interrupt(ex);
            }
        }
        // The combo lists PracPom rows, but the Smeny stores a PracPomHlav, so the selection is
        // mapped to that before it is compared. refreshData itself calls setSelectedItem. If that
        // re-enters here, the values already match, so the VO is not marked dirty again.
        pracPomCVB.getVOBox().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Selections made while no VO is bound, such as the reset in postInitComponents,
                // are ignored.
                if (getVo() == null) {
                    return;
                }
                Object obj = pracPomCVB.getVOBox().getSelectedItem();
                PracPomHlav newPracPom = null;
                // Anything that is not a PracPom, including null, clears the plan's employment to
                // null.
                if (obj != null && obj instanceof PracPom) {
                    newPracPom = ((PracPom) obj).getPracPomHlav();
                }
                if (!WSValidationUtil.equals(getVo().getPracPom(), newPracPom)) {
                    getVo().setPracPom(newPracPom);
                    getVo().setDirty(true);
                    // The chosen employment decides whether the plan may be drawn.
                    refreshData();
                }
            }
        });
        
        // Binds the label and the two integer fields to the master properties pracPom, rok and
        // mesic.
        postInitLabel(pracPomLB, "master", "pracPom");
        postInitComponent(rokIF, rokLB, "master", "rok");
        postInitComponent(mesicIF, mesicLB, "master", "mesic");

        tt = new TimeTable();
        // The table starts read-only. Only refreshData may enable it, once an employment, the
        // user's rights and the payroll lock have been checked.
        tt.setEditable(false);
        tt.setDayBeforeAndAfter(DNI_PRED, DNI_PO);
        bodyPN.add(tt, BorderLayout.CENTER);

        // The TimeTable reports edits through its client property "zmena". When that is true the
        // plan is marked dirty, so the form treats it as changed even though no bound field moved.
        tt.addPropertyChangeListener("zmena", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ((Boolean) tt.getClientProperty("zmena")) {
                    getVo().setDirty(true);
                }
            }
        });
    }

    @Override
    protected boolean preSave(Smeny smeny) {
        // The superclass check runs first. Shifts are written only if it passes and the table is
        // editable, so a read-only table never overwrites stored shifts.
        boolean vysl = super.preSave(smeny);
        //je-li editovatelna tabulka - ulozi smeny
        if (vysl && tt.isEditable()) {
            try {
                ((SmenyBLImpl) getVoBL()).ulozSmeny(smeny, tt.getData(), DNI_PRED, tt.getDays());
            } catch (WSDaoException ex) {
                // A write failure is shown to the user and preSave reports false instead of the
                // superclass result.
                WSHlaseni.showError(this, ex.getMessage());
                return false;
            }
        }
        return vysl;
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        // Each master listener is followed by a direct call, so the table matches the current rok
        // and mesic as soon as the listeners are attached.
        addMasterPropertyValueChangeListener(
                "rok", new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        valueChangeRok();
                    }
                });
        valueChangeRok();

        addMasterPropertyValueChangeListener(
                "mesic", new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        valueChangeMesic();
                    }
                });
        valueChangeMesic();
    }

    /**
     * Any change of year reloads everything, because holidays, the lock and the shifts all depend
     * on rok.
     */
    private void valueChangeRok() {
        refreshData();
    }

    /**
     * A change of month also runs the full refresh, since the lock and the shifts depend on mesic.
     */
    private void valueChangeMesic() {
        refreshData();
    }

    /**
     * Nastaví data do TimeTable a nastaví editabilitu tabulky.
     */
    private void refreshData() {
        // The table can be edited only when all three hold: the matching employment's pracRozvrhK
        // is not "pracRozvrh.pravidelny", the user may update the VO, and payroll is not locked
        // for rok/mesic. The lock is checked only if the first two already allow editing and rok and
        // mesic are given (a new plan's relation may be chosen before they are typed).
        if (getVo() == null) {
            // With no bound VO there is nothing to show, and the table keeps whatever it had.
            return;
        }
        Integer mesic = getVo().getMesic();
        Integer rok = getVo().getRok();
        PracPomHlav pracPom = getVo().getPracPom();
        // The employment is chosen when a plan is added and stays fixed once it is saved.
        pracPomCVB.setEnabled(!getVo().isPersistent());
        // The table is reset to read-only first. If no combo item matches pracPom, for example
        // when it is null or missing from the filtered list, it stays read-only.
        tt.setEditable(false);
        // Every item is checked against the plan's PracPomHlav, and a match is selected and
        // decides editability. For example, a match whose pracRozvrhK is "pracRozvrh.pravidelny"
        // gives false at once, so the lock is never read.
        for (Object object : pracPomCVB.getVOBox().getAllItems()) {
            if (object != null && object instanceof PracPom
                    && WSValidationUtil.equals(((PracPom) object).getPracPomHlav(), pracPom)) {
                pracPomCVB.getVOBox().setSelectedItem(object);
                boolean bEditable = !"pracRozvrh.pravidelny".equals(((PracPom) object).getPracRozvrhK())
                        && hasUpdatePrivilege(getVo());
                if (bEditable && rok != null && mesic != null) {
                    try {
                        bEditable = !((ZamekBLImpl) getVoBL().getVoBL(UctoFormConstants.ZAMKY_ID)).isMzdyZamcene(rok, mesic);
                    } catch (WSDaoException ex) {
                        // A lock-read failure is passed to interrupt. bEditable then keeps the
                        // value computed just above.
                        interrupt(ex);
                    }
                }
                tt.setEditable(bEditable);
            }
        }

        // rok and mesic must be set, with mesic between 1 and 12 and rok between 1900 and 2200.
        // For example, mesic 13 or an empty rok clears the table with setMonth(null, null) and
        // reads nothing.
        if (mesic == null || rok == null || mesic < 1 || mesic > 12 || rok < 1900 || rok > 2200) {
            tt.setMonth(null, null);
        } else {
            try {
                // Holidays are read for rok only and set before the month. Then setMonth and
                // setData fill the table in that order.
                Set<Calendar> svatky = ((MzdyParamBLImpl) getVoBL().getVoBL(UctoFormConstants.PER_MZDY_PARAM_ID)).readSvatky(rok);
                tt.setSvatky(svatky);
                tt.setMonth(rok, mesic);
                // nactiSmeny receives the whole plan and both margins, so the data it returns
                // covers the same span as the table.
                tt.setData(((SmenyBLImpl) getVoBL()).nactiSmeny(getVo(), DNI_PRED, DNI_PO));
            } catch (WSDaoException ex) {
                interrupt(ex);
            }
        }
    }

    /**
     * A newly bound VO changes the employment, rok and mesic together, so the whole table is
     * rebuilt.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshData();
        }
    }

    /**
     * Clears the combo when a new VO is created. The action listener applies this only if a VO is
     * already bound and its employment differs.
     */
    private class WSNewVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            pracPomCVB.getVOBox().setSelectedItem(null);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bodyPN = new javax.swing.JPanel();
        bottomPN = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        rokLB = new cz.talretro.uiswing.component.WSLabel();
        rokIF = new cz.talretro.uiswing.component.WSIntegerField();
        mesicLB = new cz.talretro.uiswing.component.WSLabel();
        mesicIF = new cz.talretro.uiswing.component.WSIntegerField();
        pracPomLB = new cz.talretro.uiswing.component.WSLabel();
        pracPomCVB = new cz.talretro.uiswing.component.WSComboVOBox();

        bodyPN.setName("ePanel"); // NOI18N
        bodyPN.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout bottomPNLayout = new javax.swing.GroupLayout(bottomPN);
        bottomPN.setLayout(bottomPNLayout);
        bottomPNLayout.setHorizontalGroup(
            bottomPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 551, Short.MAX_VALUE)
        );
        bottomPNLayout.setVerticalGroup(
            bottomPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 13, Short.MAX_VALUE)
        );

        bodyPN.add(bottomPN, java.awt.BorderLayout.PAGE_END);

        rokLB.setText("Rok:");

        rokIF.setText("wSIntegerField1");

        mesicLB.setText("Měsíc:");

        mesicIF.setText("wSIntegerField2");

        pracPomLB.setText("Pracovní poměr:");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(pracPomLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pracPomCVB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(rokLB, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rokIF, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mesicLB, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mesicIF, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(129, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pracPomLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pracPomCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rokLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rokIF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mesicLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mesicIF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // jPanel1 holds the employment, year and month controls at the top, and bottomPN sits at
        // the bottom. The CENTER of bodyPN stays free for the TimeTable added in
        // postInitComponents.
        bodyPN.add(jPanel1, java.awt.BorderLayout.PAGE_START);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, 551, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(141, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, 444, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(81, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
}
