/*
 * Wizard form where the user picks customer or supplier side and a reporting period (month,
 * quarter or date range) for the §92a evidence listing, and the choice is passed to the owner's
 * business logic. The constructor takes the business-logic object from the owning form, builds the
 * generated widgets, then wires radio groups, combo models, defaults and localization. showForm
 * moves the built tab panel into an inner wizard, whose accept step checks the date-range fields.
 * If the wizard is accepted, the selection is turned into start and end calendars and parameters
 * on the shared business logic. The business logic is then asked how many incomplete rows the
 * period has, and the user decides whether to show them.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.DphPrenPolBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DphPrenPolWizard extends WSFormPane {

    private static final Logger LOG = LoggerFactory
            .getLogger(DphPrenPolWizard.class);
    /**
     * Business logic shared with the owning form. It is assigned only when the owner is a
     * DphPrenPolB whose BL is a DphPrenPolBLImpl, otherwise it stays null; both postInitComponents
     * and showForm call it.
     */
    private DphPrenPolBLImpl bl;

    public DphPrenPolWizard(WSFormInfo formInfo, WSGUIPanel gui,
            WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        if (ownerForm instanceof DphPrenPolB) {
            DphPrenPolB prehledB = (DphPrenPolB) ownerForm;
            if (prehledB.getVoBL() instanceof DphPrenPolBLImpl) {
                bl = (DphPrenPolBLImpl) prehledB.getVoBL();
            }
        }
        // The widgets must exist before postInitComponents groups, fills and localizes them.
        initComponents();
        postInitComponents();
    }

    private void postInitComponents() {
        // Two separate groups: one for customer/supplier and one for the three period modes, so
        // selecting a radio clears only the others in its own group.
        ButtonGroup bg = new ButtonGroup();
        bg.add(odberatelRB);
        bg.add(dodavatelRB);
        ButtonGroup period = new ButtonGroup();
        period.add(mesicneRB);
        period.add(ctvrtletneRB);
        period.add(zaObdobiRB);

        // Quarter labels come from keys filter1ctvrtleti to filter4ctvrtleti, so combo index 0..3
        // is the quarter number minus one, which getPeriodLimit relies on.
        String[] ctvrtleti = new String[4];
        for (int i = 0; i < 4; i++) {
            String msg = getLabelText("filter" + (i + 1) + "ctvrtleti");
            ctvrtleti[i] = msg;
        }
        ctvrtletiCB.setModel(new DefaultComboBoxModel<>(ctvrtleti));
        // Month combo index matches Calendar.MONTH (0 = first month), which lets getPeriodLimit
        // pass the index straight to GregorianCalendar.
        String[] mesiceFinal = getBundle().getMonthsUpperCase();
        mesicCB.setModel(new DefaultComboBoxModel<>(mesiceFinal));
        Calendar aktUcDatum = bl.getUctoProject().getAktualniUcetniDatum();
        // Preselects from the current accounting date, e.g. month index 4 gives quarter index 4 /
        // 3 = 1, the second quarter.
        int month = aktUcDatum.get(Calendar.MONTH);
        mesicCB.setSelectedIndex(month);
        ctvrtletiCB.setSelectedIndex(month / 3);
        // The year is capped at 2015, the same value as the maximum of both spinner models set in
        // initComponents.
        int value = Math.min(aktUcDatum.get(Calendar.YEAR), 2015);
        mRokSP.setValue(value);
        cRokSP.setValue(value);

        WSUISwingUtil.setHeader3ForLabel(titleLB, true);
        localizeLabel(titleLB, "dphPren.title");
        localizeButton(dodavatelRB, "dphPren.dodavatel");
        localizeButton(odberatelRB, "dphPren.odberatel");
        localizeLabel(mesicLB, "mzdyVystupMesic");
        localizeLabel(ctvrtletiLB, "mzdyVystupCtvrtleti");
        localizeLabel(cRokLB, "mzdyVystupRok");
        localizeLabel(mRokLB, "mzdyVystupRok");
        odLB.setText(getLabelText("od") + ":");
        doLB.setText(getLabelText("do") + ":");
        localizeButton(mesicneRB, "mesicne");
        localizeButton(ctvrtletneRB, "ctvrtletne");
        localizeButton(zaObdobiRB, "zaObdobi");
        // One listener instance serves all three period radios, and each click re-runs
        // refreshPeriodEnablity.
        ActionListener periodChangeListener = createPeriodChangeListener();
        mesicneRB.addActionListener(periodChangeListener);
        ctvrtletneRB.addActionListener(periodChangeListener);
        zaObdobiRB.addActionListener(periodChangeListener);
        // Applies the initial state: initComponents preselects mesicneRB, so only the month
        // controls start enabled.
        refreshPeriodEnablity();
    }

    /**
     * Vytvori a vrati listener na zmenu radio listener.
     *
     * @return - vytvoreny listener
     */
    private ActionListener createPeriodChangeListener() {
        // AbstractAction implements ActionListener, so it can be registered directly on the
        // radios; only actionPerformed is used.
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                refreshPeriodEnablity();
            }
        };
    }

    /**
     * Enabluje/disabluje comboboxy mesicne /ctvrtletni/Za rozmezi.
     */
    private void refreshPeriodEnablity() {
        // Each row of controls is enabled exactly when its mode's radio is selected. Disabled rows
        // keep their values, but getPeriodLimit and showForm read only the selected mode.
        boolean mesicne = mesicneRB.isSelected();
        boolean ctvrtletne = ctvrtletneRB.isSelected();
        boolean zaObdobi = zaObdobiRB.isSelected();

        mesicLB.setEnabled(mesicne);
        mesicCB.setEnabled(mesicne);
        mRokLB.setEnabled(mesicne);
        mRokSP.setEnabled(mesicne);

        ctvrtletiLB.setEnabled(ctvrtletne);
        ctvrtletiCB.setEnabled(ctvrtletne);
        cRokLB.setEnabled(ctvrtletne);
        cRokSP.setEnabled(ctvrtletne);

        odLB.setEnabled(zaObdobi);
        odCDF.setEnabled(zaObdobi);
        doLB.setEnabled(zaObdobi);
        doCDF.setEnabled(zaObdobi);
    }

    @Override
    public WSFormWindowAPI showForm() {
        // The wizard receives the components of the tab pane built in initComponents, so the
        // fields read below are the ones the user edited inside the wizard.
        WSWizardForm wizard = new DphPrenPolWizardForm(getGui(), getOwnerForm(), getTitle());
        wizard.putPanels(panels.getComponents());
        wizard.setFinishAlwaysVisible(true);
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        // Acceptance is read after wizard.showForm returns and mirrored onto this form.
        boolean accept = wizard.isAccepted();
        setAccepted(accept);
        if (accept) {
            // Only the selected mode's values are passed: quarter index and year for quarterly,
            // month index and year for monthly, nulls otherwise. The bounds come from
            // getPeriodLimit, which returns the raw field dates in date-range mode.
            boolean mesicne = mesicneRB.isSelected();
            boolean ctvrtletne = ctvrtletneRB.isSelected();

            //Nastaveni parametru pro BL
            bl.setParameters(odberatelRB.isSelected(),
                    getPeriodLimit(true), getPeriodLimit(false),
                    ctvrtletne ? ctvrtletiCB.getSelectedIndex() : null,
                    mesicne ? mesicCB.getSelectedIndex() : null,
                    ctvrtletne ? (Integer) cRokSP.getValue()
                            : mesicne ? (Integer) mRokSP.getValue() : null, true);
            // Starts at Integer.MAX_VALUE, so if readRowCount throws, the count stays non-zero and
            // the code below takes the non-zero branch and retitles the owner form.
            int invalidRowsCount = Integer.MAX_VALUE;
            try {
                invalidRowsCount = bl.readRowCount();
                if (invalidRowsCount > 0) {
                    String question = getMessage("dphPrenZobrazitNeuplne",
                            "V dané období nejsou vyplněny všechny povinné údaje evidence dle § 92a.\n"
                            + "Přejete si je zobrazit?");
                    int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
                    // A result of 0 corresponds to JOptionPane.YES_OPTION. Any other answer
                    // cancels and returns before the owner title or the show-invalid setting is
                    // changed.
                    if (result != 0) {
                        cancel();
                        return formWindow;
                    }
                }
            } catch (WSDaoException exc) {
                LOG.error("Could not read count of invalid rows.", exc);
                cancel();
                String errMsg = getMessage("dphPrenChybaPriOvereniVyplneni",
                        "Při ověření vyplnění povinných položek evidence dle § 92a nastala chyba.");
                WSHlaseni.showError(errMsg);
            }
            // Zero incomplete rows turns off showing invalid rows. A positive count the user
            // agreed to view keeps the BL setting and changes the owner's title instead.
            if (invalidRowsCount == 0) {
                bl.setShowInvalid(false);
            } else {
                getOwnerForm().setTitle(getLabelText("dphPrenNeplatnePolozky"));
            }
        }
        return formWindow;
    }

    /**
     * Vrati "od" nebo "do" kalendar dle zadaneho obdobi vytvoreny jako prvni nebo posledni den
     * obdobi.
     *
     * @param start - true pro pocatek obdobi, false pro konec obdobi
     * @return - jeden den vymezeneho obdobi nastaveny na true/false
     */
    private Calendar getPeriodLimit(boolean start) {
        Calendar from = null;
        Calendar to = null;
        // Both bounds are computed on each call and one is returned, so showForm's two calls yield
        // the first and last day of the same period. A combo index of -1 leaves both null.
        if (mesicneRB.isSelected() || ctvrtletneRB.isSelected()) {
            if (mesicneRB.isSelected()) {
                int mIndex = mesicCB.getSelectedIndex();
                if (mIndex != -1) {
                    // Month mode: from is day 1 of the chosen month, and to starts as a copy that
                    // is moved to the month's last day below.
                    from = new GregorianCalendar((Integer) mRokSP.getValue(), mIndex, 1);
                    to = (Calendar) from.clone();
                }
            } else if (ctvrtletneRB.isSelected()) {
                int period = ctvrtletiCB.getSelectedIndex();
                if (period != -1) {
                    // Quarter mode, e.g. index 2: from is month 6 (the seventh month) day 1, and
                    // to is set to month (2 + 1) * 3 - 1 = 8, the ninth month.
                    from = new GregorianCalendar((Integer) cRokSP.getValue(), period * 3, 1);
                    to = (Calendar) from.clone();
                    to.set(Calendar.MONTH, (period + 1) * 3 - 1);
                }
            }

            if (to != null) {
                // getActualMaximum accounts for month length and leap years, e.g. the second month
                // of 2012 ends on day 29. The earlier clone keeps from unchanged.
                to.set(Calendar.DATE, to.getActualMaximum(Calendar.DATE));
            }
        } else if (zaObdobiRB.isSelected()) {
            // Date-range mode returns the field values as entered, possibly null; the wizard's
            // accept step requires both to be filled.
            from = odCDF.getDate();
            to = doCDF.getDate();
        }
        return start ? from : to;
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
        private void initComponents() {
        // Absolute-layout UI: the title and the customer/supplier panel sit above the period
        // panel, all on one tab of panels.
        panels = new WSTabbedPane();
        jPanel1 = new JPanel();
        titleLB = new WSLabel();
        jPanel3 = new JPanel();
        mesicLB = new WSLabel();
        ctvrtletiLB = new WSLabel();
        cRokLB = new WSLabel();
        mesicCB = new WSComboBox();
        ctvrtletiCB = new WSComboBox();
        mRokSP = new WSSpinner();
        odLB = new WSLabel();
        doLB = new WSLabel();
        odCDF = new WSComboDateField();
        doCDF = new WSComboDateField();
        mesicneRB = new WSRadioButton();
        ctvrtletneRB = new WSRadioButton();
        cRokSP = new WSSpinner();
        mRokLB = new WSLabel();
        zaObdobiRB = new WSRadioButton();
        jPanel2 = new JPanel();
        odberatelRB = new WSRadioButton();
        dodavatelRB = new WSRadioButton();

        setLayout(new BorderLayout());

        panels.setPreferredSize(new Dimension(400, 300));

        jPanel1.setPreferredSize(new Dimension(400, 300));
        jPanel1.setLayout(null);

        titleLB.setText("<html>Vypis z evidence pro danove ucely vedene podle §92a zakona o dani z pridane hodnoty</html>");
        jPanel1.add(titleLB);
        titleLB.setBounds(12, 5, 355, 60);

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));
        jPanel3.setLayout(null);

        mesicLB.setText("Mesic:");
        jPanel3.add(mesicLB);
        mesicLB.setBounds(30, 30, 60, 20);

        ctvrtletiLB.setText("Ctvrtleti:");
        jPanel3.add(ctvrtletiLB);
        ctvrtletiLB.setBounds(30, 80, 60, 20);

        cRokLB.setText("Rok:");
        jPanel3.add(cRokLB);
        cRokLB.setBounds(210, 80, 30, 20);
        jPanel3.add(mesicCB);
        mesicCB.setBounds(90, 30, 110, 20);
        jPanel3.add(ctvrtletiCB);
        ctvrtletiCB.setBounds(90, 80, 110, 20);

        // The spinner model starts at 0, with no minimum, a maximum of 2015 and a step of 1;
        // postInitComponents replaces the start value.
        mRokSP.setModel(new SpinnerNumberModel(0, null, 2015, 1));
        jPanel3.add(mRokSP);
        mRokSP.setBounds(240, 30, 110, 20);

        odLB.setText("Od:");
        jPanel3.add(odLB);
        odLB.setBounds(30, 130, 40, 20);

        doLB.setText("Do:");
        jPanel3.add(doLB);
        doLB.setBounds(210, 130, 30, 20);
        jPanel3.add(odCDF);
        odCDF.setBounds(90, 130, 110, 20);
        jPanel3.add(doCDF);
        doCDF.setBounds(240, 130, 110, 20);

        // Default selections are the monthly period and the supplier side.
        mesicneRB.setSelected(true);
        mesicneRB.setText("Mesicne");
        jPanel3.add(mesicneRB);
        mesicneRB.setBounds(10, 5, 128, 24);

        ctvrtletneRB.setText("Ctvrtletne");
        jPanel3.add(ctvrtletneRB);
        ctvrtletneRB.setBounds(10, 55, 128, 24);

        cRokSP.setModel(new SpinnerNumberModel(0, null, 2015, 1));
        jPanel3.add(cRokSP);
        cRokSP.setBounds(240, 80, 110, 20);

        mRokLB.setText("Rok:");
        jPanel3.add(mRokLB);
        mRokLB.setBounds(210, 30, 30, 20);

        zaObdobiRB.setText("Za obdobi");
        jPanel3.add(zaObdobiRB);
        zaObdobiRB.setBounds(10, 105, 128, 24);

        jPanel1.add(jPanel3);
        jPanel3.setBounds(10, 110, 360, 170);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setLayout(null);

        odberatelRB.setText("Odberatel");
        jPanel2.add(odberatelRB);
        odberatelRB.setBounds(210, 10, 98, 24);

        dodavatelRB.setSelected(true);
        dodavatelRB.setText("Dodavatel");
        jPanel2.add(dodavatelRB);
        dodavatelRB.setBounds(40, 10, 97, 24);

        jPanel1.add(jPanel2);
        jPanel2.setBounds(10, 70, 360, 40);

        // This single tab is what showForm hands to the wizard via panels.getComponents().
        panels.addTab("tab1", jPanel1);

        add(panels, BorderLayout.CENTER);
    }

    private WSLabel cRokLB;
    private WSSpinner cRokSP;
    private WSComboBox ctvrtletiCB;
    private WSLabel ctvrtletiLB;
    private WSRadioButton ctvrtletneRB;
    private WSComboDateField doCDF;
    private WSLabel doLB;
    private WSRadioButton dodavatelRB;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private WSLabel mRokLB;
    private WSSpinner mRokSP;
    private WSComboBox mesicCB;
    private WSLabel mesicLB;
    private WSRadioButton mesicneRB;
    private WSComboDateField odCDF;
    private WSLabel odLB;
    private WSRadioButton odberatelRB;
    private WSTabbedPane panels;
    private WSLabel titleLB;
    private WSRadioButton zaObdobiRB;
    // </editor-fold>

    /**
     * Vlastni implementace wizardu -- validuje vyplnene hodnoty.
     */
    private final class DphPrenPolWizardForm extends WSWizardForm {

        private DphPrenPolWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }

        @Override
        protected void accept() {
            // Only date-range mode is validated here; the month and quarter modes get preselected
            // combo values in postInitComponents.
            String errMsg = null;
            if (zaObdobiRB.isSelected()) {
                if (odCDF.getDate() == null) {
                    errMsg = getMessage("novaFirmaPovinnyUdajNevyplnen",
                            "Vyplňte prosím údaj označený popiskem '%p'.",
                            new Object[]{getLabelText("od") + ":"});
                }
                // When both dates are empty, this check overwrites the first message, so the user
                // is told only about the 'do' field.
                if (doCDF.getDate() == null
                        ) {
                    errMsg = getMessage("novaFirmaPovinnyUdajNevyplnen",
                            "Vyplňte prosím údaj označený popiskem '%p'.",
                            new Object[]{getLabelText("do") + ":"});
                }
            }
            // On a missing date the error is shown against the owner form and super.accept is
            // skipped for this call.
            if (errMsg != null) {
                WSHlaseni.showError(getOwnerForm(), errMsg);
                return;
            }
            super.accept();
        }

    }
}
