/*
 * Provides the edit form for Ucel records: a type selector, two validity dates and a section
 * showing the UcelLog of the record. initEPanel builds the layout and binds the type and dates to
 * the "master" value. It also gives the type selector a filter built from the form two levels up
 * the owner chain. When the bound type changes, a listener asks the Ucel business logic to fill
 * the record for that type, then copies the resulting validity dates into the date fields. bind
 * fills the log section and decides whether the note is editable. saveVoExc creates the log from
 * the note text for a new record, before the superclass save runs.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.DefiniceUceluBLImpl;
import cz.talretro.service.w.impl.UcelBLImpl;
import cz.talretro.service.w.impl.UcelLogBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFilterGetter;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSStaleStateSolver;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Ucel;
import cz.talretro.vo.w.UcelLog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class UcelE extends UctoFormE<Ucel> {

    /**
     * There are two constructors: this one receives a table controller, and the next one an owner
     * form. DefiniceFilterGetter walks getOwnerForm() upward, so the filter it builds depends on
     * which constructor was used.
     */
    public UcelE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    public UcelE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * The label texts set here are placeholders in the sense that postInitComponents later
     * overwrites the three log labels with bean titles. The type and date labels keep the text
     * given here.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        platiOdLB = new WSLabel();
        platiDoLB = new WSLabel();
        typLB = new WSLabel();
        logVznikuPN = new JPanel();
        logPoznLB = new WSLabel();
        logPoznTA = new WSTextArea();
        logVznikDF = new WSDateField();
        logVznikLB = new WSLabel();
        logAutorVOF = new WSComboVOField();
        logAutorLB = new WSLabel();
        typVO = new WSComboVOField();
        platiOdDF = new WSComboDateField();
        platiDoDF = new WSComboDateField();

        jPanel1.setName("ePanel");

        platiOdLB.setText("Plati od");

        platiDoLB.setText("Plati do");

        typLB.setText("Typ");

        // This border title is later passed, together with the key "ucelLog.okolnostiVzniku", to
        // localizeTitledBorder in postInitComponents.
        logVznikuPN.setBorder(BorderFactory.createTitledBorder("Okolnosti vzniku \u00fa\u010delu"));
        logVznikuPN.setToolTipText("");

        logPoznLB.setText("Pozn\u00e1mka");

        logVznikLB.setText("Vytvo\u0159en");

        logAutorLB.setText("Autor");

        GroupLayout logVznikuPNLayout = new GroupLayout(logVznikuPN);
        logVznikuPN.setLayout(logVznikuPNLayout);
        // In the log panel, the labels form one column and the fields another, aligned to the
        // trailing edge with 25 pixels of space on the right. The author combo is fixed at 109
        // pixels and the note area at 257 pixels, while the date field uses its preferred width.
        logVznikuPNLayout.setHorizontalGroup(
            logVznikuPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, logVznikuPNLayout.createSequentialGroup()
                .addGroup(logVznikuPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(logPoznLB, GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE)
                    .addComponent(logVznikLB, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                    .addComponent(logAutorLB, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logVznikuPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(logAutorVOF, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                    .addComponent(logVznikDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(logPoznTA, GroupLayout.PREFERRED_SIZE, 257, GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25))
        );
        logVznikuPNLayout.setVerticalGroup(
            logVznikuPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(logVznikuPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(logVznikuPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(logPoznLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(logPoznTA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logVznikuPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(logVznikLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(logVznikDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logVznikuPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(logAutorLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(logAutorVOF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(43, Short.MAX_VALUE))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The type combo stretches across the width left beside its label. Both date fields are
        // fixed at 105 pixels, and the log panel fills the whole width under them.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(logVznikuPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(typLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(typVO, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(platiOdDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(platiDoDF, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addGap(0, 82, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // From the top come a 24-pixel gap, the type row, the "from" row, the "to" row and then
        // the log panel. Any leftover height ends up below the log panel.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(typLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(typVO, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(platiOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(platiDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(logVznikuPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        logVznikuPN.getAccessibleContext().setAccessibleName("Vznik \u00fa\u010delu");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The 410 and 324 gaps sit in parallel with jPanel1. A parallel group takes the largest
        // preferred size of its children, so the form asks for at least 410 by 324 pixels even if
        // jPanel1 is smaller.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 410, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 324, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
    }

    private JPanel jPanel1;
    private WSLabel logAutorLB;
    private WSComboVOField logAutorVOF;
    private WSLabel logPoznLB;
    private WSTextArea logPoznTA;
    private WSDateField logVznikDF;
    private WSLabel logVznikLB;
    private JPanel logVznikuPN;
    private WSComboDateField platiDoDF;
    private WSLabel platiDoLB;
    private WSComboDateField platiOdDF;
    private WSLabel platiOdLB;
    private WSLabel typLB;
    private WSComboVOField typVO;

    /**
     * enableAccessibilityManager runs before any component exists. initComponents must precede
     * postInitComponents, because binding reads the fields it creates.
     */
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents(); // bindovani na hodnoty
    }

    /**
     * The note is made editable only when a value object is already present and is not persistent.
     * With no value object it starts read-only, and bind adjusts it again for each record shown.
     * The author and creation-date fields are always locked, since they only display the log.
     */
    private void postInitComponents() {
        postInitComponent(typVO, typLB, "master", "definiceUcelu");
        postInitComponent(platiOdDF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoDF, platiDoLB, "master", "platiDo");
        // The type selector's choices are limited by DefiniceFilterGetter each time the selector
        // asks it for a filter.
        typVO.getVOField().getSelector().setFilterGetter(
                new DefiniceFilterGetter()   );
        if (getVo() != null && !getVo().isPersistent()) { // je to novy zaznam
            logPoznTA.setEditable(true);
        } else {
            logPoznTA.setEditable(false);
        }
        logAutorVOF.setEnabled(false);
        logVznikDF.setEditable(false);
        // The three log labels take their titles from the UcelLog bean properties "poznam",
        // "datVznik" and "uzivatel", so they match wherever else those properties are titled.
        logPoznLB.setText(WSConfig.getTitle(WSBundleConstants.GID_BEANS,
                UcelLog.class.getName(),
                "poznam", true));
        logVznikLB.setText(WSConfig.getTitle(WSBundleConstants.GID_BEANS,
                UcelLog.class.getName(),
                "datVznik", true));
        logAutorLB.setText(WSConfig.getTitle(WSBundleConstants.GID_BEANS,
             UcelLog.class.getName(),
             "uzivatel", true));
        localizeTitledBorder(logVznikuPN, "ucelLog.okolnostiVzniku");
        logAutorVOF.setFormId(UctoFormConstants.UCEL_ID);
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        // The listener fires on changes to the master property "definiceUcelu", which is the same
        // property the type combo is bound to.
        addMasterPropertyValueChangeListener("definiceUcelu", new DefinicePCHL());
    }

    /**
     * When the record has a type, "from" is set to the current calendar. fillUcelForDefinice then
     * receives the record, that calendar, the primary value object found through the BL's GDPR
     * foreign-key filters, and the type. "To" is read back from the record afterwards, whereas
     * "from" shows the local calendar. When the type is cleared or there is no record, both date
     * fields are set to null.
     */
    private class DefinicePCHL implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            Calendar platiOd = null;
            Calendar platiDo = null;
            Ucel ucel = getVo();
            if (ucel != null && ucel.getDefiniceUcelu() != null ) {
                platiOd = WSCalendarUtil.getActualCalendar(true);
                 // This cast requires that getVoBL() return a UcelBLImpl.
                 UcelBLImpl uclBL = (UcelBLImpl) getVoBL();
                 WSValueObject wso =(WSValueObject) uclBL.getPrimaryVoFromBlFilters( uclBL.getGdprFkPropertiesNamesForFilter());
                 uclBL.fillUcelForDefinice(ucel, platiOd, wso,
                    ucel.getDefiniceUcelu());
                platiDo = ucel.getPlatiDo();
            }
            platiOdDF.setDate(platiOd);
            platiDoDF.setDate(platiDo);
        }
    }


    /**
     * The filter is built from the grandparent form, which is the owner of this form's owner. That
     * form's id selects its business logic, whose GDPR resource key is then passed to the
     * DefiniceUceluBLImpl found under DEFINICE_UCELU_ID. The result is a filter over definitions
     * that are valid for that key. When there is no grandparent, it returns null.
     */
    private class DefiniceFilterGetter implements WSFilterGetter {
         @Override
        public WSFilters.WSFilter getFilter() {
            // definice platne pro typ zaznamu nadrazeneho formulare
            final WSFormPane uzelova = getOwnerForm().getOwnerForm();
            if (uzelova != null) {
                int formNr = uzelova.getFormInfo().getId();
                WSValueObjectBL wsvoBL = getVoBL().getVoBL(formNr);
                String blResourceKey = wsvoBL.getGdprResourceKey();
                DefiniceUceluBLImpl definBL = (DefiniceUceluBLImpl)
                   getVoBL().getVoBL(UctoFormConstants.DEFINICE_UCELU_ID);
                return definBL
                .getValidByBeanKeyFilter(blResourceKey,null, false);
            }
            return null;
        }
    }

    /**
     * super.bind runs first. Log fields are filled only when the record carries a UcelLog. The
     * note is read-only when a log exists or the record is persistent. For a new record it is
     * editable and starts empty, so the note of a record shown before is not saved with it.
     */
    @Override
    protected void bind(Ucel vo) {
        super.bind(vo);
        if (vo != null && vo.getUcelLog() != null) {
            final UcelLog log = vo.getUcelLog();
            logPoznTA.setText(log.getPoznam());
            logVznikDF.setDate(log.getDatVznik());
            logAutorVOF.getVOField().setValue(log.getUzivatel(),false);
            logPoznTA.setEditable(false);
        }
        else {
            if (vo != null && vo.isPersistent()){
                logPoznTA.setEditable(false);
            } else {
                logPoznTA.setText(null);
                logPoznTA.setEditable(true);
            }
        }
    }

    @Override
    protected boolean saveVoExc(Ucel vo, boolean bFinalSave,
                            boolean bSolveStaleState)
                throws WSStaleStateSolver.WSUnresolvableStaleStateException,
                       WSDaoException, WSBusinessException {
        // Only a record that is not yet persistent gets a new log, built from the current note
        // text. The log is created before the superclass save, so if createUcelLogForUcel throws,
        // that save is not reached. The note is read-only for persistent records, which means it
        // is captured only once, when the record is first saved. The vo argument must not be null.
        if (!vo.isPersistent()){
            final UcelLogBLImpl logBL = (UcelLogBLImpl) getVoBL().getVoBL(UctoFormConstants.UCEL_LOG_ID);
            logBL.createUcelLogForUcel(vo, logPoznTA.getText());
        }
        return super.saveVoExc(vo, bFinalSave, bSolveStaleState);    
    }

}
