/*
 * Swing panel for choosing a reporting period: a year, then either a month or a quarter picked by
 * two grouped radio buttons, plus an optional row of from and to dates. The constructor only
 * creates and lays out the child components with default Czech texts. postInitComponents must be
 * called afterwards: it loads the remembered month-or-quarter choice from the database settings,
 * fills the year range from the project's accounting period, fills the month and quarter names,
 * preselects values from today's date and applies localized texts. storeSettings writes the choice
 * back under the same settings key, and callers read the chosen period through the getters.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Komponent obsahující výběr roku, měsíce a čtvrteletí.
 */
public class WSYearMonthQuarterComponent extends JPanel {

    private WSComboBox monthCB;

    private WSRadioButton monthRB;

    private WSComboBox yearCB;

    private WSLabel yearLB;

    private WSComboBox quarterCB;

    private WSRadioButton quarterRB;

    /**
     * Holds monthRB and quarterRB so that selecting one deselects the other.
     */
    private ButtonGroup periodBG;

    private WSLabel dateFromLB;

    private WSComboDateField dateFromDF;

    private WSLabel dateToLB;

    private WSComboDateField dateToDF;

    /**
     * Settings key under which the month-or-quarter choice is read in fillInInitValues and written
     * in storeSettings; it stays null until postInitComponents sets it.
     */
    private String typeOfPayerWizardKey;

    /**
     * Konstruktor.
     */
    public WSYearMonthQuarterComponent() {
        // Only builds the components; no data is loaded until postInitComponents is called.
        init();
    }

    /**
     * Creates every child component before createView adds them to the layout and wires the radio
     * button listeners, so no field is null afterwards.
     */
    private void init() {
        this.monthCB = new WSComboBox();
        this.monthRB = new WSRadioButton();
        this.yearCB = new WSComboBox();
        this.yearLB = new WSLabel();
        this.quarterCB = new WSComboBox();
        this.quarterRB = new WSRadioButton();
        this.periodBG = new ButtonGroup();
        this.dateFromLB = new WSLabel();
        this.dateFromDF = new WSComboDateField();
        this.dateToLB = new WSLabel();
        this.dateToDF = new WSComboDateField();

        createView();
    }

    /**
     * Initialization of the period and year combo boxes.<p>
     * Using the value of parameter <code>typeOfPayerWizzardKey</code> sets typeOfPayerWizardKey.<p>
     * Configures visibility of datum fields.
     *
     * @param formPane the form pane where the component resides
     * @param typeOfPayerWizzardKey the pro měsíchní or čtvrtletní plátce db key
     * @param showDatumOdADo if the dateFrom and dateTo must be shown
     * @param showMesic if month components must be shown
     */
    public void postInitComponents(WSFormPane formPane, String typeOfPayerWizzardKey, boolean showDatumOdADo, boolean showMesic) {
        // Must be stored first, because fillInInitValues reads the setting under this key.
        this.typeOfPayerWizardKey = typeOfPayerWizzardKey;

        fillInInitValues(formPane);
        initDateFromAndTo(showDatumOdADo);
        initMonth(showMesic);

        // The accounting period bounds the offered years, and both ends are required; a missing
        // end throws a NullPointerException after the radio state and visibility have already been
        // applied.
        Calendar platiOd = formPane.getGui().getProject().getUcetniObdobiPlatiOd();
        Calendar platiDo = formPane.getGui().getProject().getUcetniObdobiPlatiDo();
        if (platiOd == null || platiDo == null) {
            throw new NullPointerException("Platnost ucetniho obdobi nesmi byt null.");
        }

        int rokOd = platiOd.get(Calendar.YEAR);
        int rokDo = platiDo.get(Calendar.YEAR);

        // Offers the years from the period's first year to its last, so a period that starts and
        // ends in the same year yields a single entry.
        WSUISwingUtil.initComboBoxYear(yearCB, rokOd, rokDo);

        String[] mesice = formPane.getBundle().getMonthsUpperCase();
        monthCB.setModel(new DefaultComboBoxModel<String>(mesice));

        // Quarter names come from the label keys filter1ctvrtleti to filter4ctvrtleti, so index 0
        // is the first quarter.
        String[] ctvrtleti = new String[4];
        for (int i = 0; i < 4; i++) {
            ctvrtleti[i] = formPane.getLabelText("filter" + (i + 1) + "ctvrtleti");
        }
        quarterCB.setModel(new DefaultComboBoxModel<String>(ctvrtleti));

        Calendar aktual = WSCalendarUtil.getActualCalendar();
        int aktualRok = aktual.get(Calendar.YEAR);

        // Today's date drives the preselection only when the current year lies within the
        // accounting period; otherwise the combos keep the selection their models start with.
        if (aktualRok >= rokOd && aktualRok <= rokDo) {
            yearCB.setSelectedItem(new Integer(aktualRok));
            // Calendar.MONTH is zero-based, and index aktualMesic - 1 picks the previous month: in
            // March (2) index 1, February, is selected, while in January (0) or February (1) the
            // month selection is left as it is.
            int aktualMesic = aktual.get(Calendar.MONTH);
            if (aktualMesic > 1) {
                monthCB.setSelectedIndex(aktualMesic - 1);
            }
            if (aktualMesic > 3) {
                // In May (4) this gives 4 / 3 - 1 = 0, the first quarter, and in August (7) it
                // gives 7 / 3 - 1 = 1, the second; for months up to April (3) the quarter
                // selection is left unchanged.
                quarterCB.setSelectedIndex((aktualMesic / 3) - 1);
            }
        }

        // Runs last, so the localized texts replace the default texts set in createView.
        localizeComponents(formPane);
    }

    /**
     * See also {@link #postInitComponents(WSFormPane, String, boolean, boolean)}.
     * @param formPane
     * @param typPlatceWizzardKey
     */
    public void postInitComponents(WSFormPane formPane, String typPlatceWizzardKey) {
        // Shortcut that hides the date row and shows the month controls.
        postInitComponents(formPane, typPlatceWizzardKey, false, true);
    }

    /**
     * Hiding the month controls does not change which radio button is selected, so isMonthSelected
     * and storeSettings still report the loaded value.
     */
    private void initMonth(
            boolean mesic) {
        this.monthCB.setVisible(mesic);
        this.monthRB.setVisible(mesic);
    }

    private void fillInInitValues(final WSFormPane formPane) {
        // The stored Boolean selects the month radio button when true and the quarter radio button
        // when false; a missing setting (null) defaults to month.
        Boolean typPlatceMes = formPane.getGui().getProject().getDbSettingHelper().getValueBooleanObj(this.typeOfPayerWizardKey);

        if (typPlatceMes == null) {
            typPlatceMes = true;
        }

        // Exactly one radio button ends up selected and only its combo is enabled, the same state
        // that monthOrQuarterRBActionPerformed keeps on later clicks.
        monthRB.setSelected(typPlatceMes);
        quarterRB.setSelected(!typPlatceMes);
        quarterCB.setEnabled(quarterRB.isSelected());
        monthCB.setEnabled(monthRB.isSelected());
    }

    /**
     * Replaces the default texts with texts looked up by these keys through the form pane.
     */
    private void localizeComponents(final WSFormPane formPane) {
        formPane.localizeLabel(this.yearLB, "priznaniDph.rok");
        formPane.localizeRadioButton(this.monthRB, "priznaniDph.mesic");
        formPane.localizeRadioButton(this.quarterRB, "priznaniDph.ctvrtleti");
        formPane.localizeLabel(this.dateFromLB, "vykMoss.datumOdLB");
        formPane.localizeLabel(this.dateToLB, "vykMoss.datumDoLB");
    }

    private void createView() {

        // Fallback texts, shown until localizeComponents runs; main never replaces them.
        this.yearLB.setText("Rok přiznání:");
        this.dateFromLB.setText("Datum od:");
        this.dateToLB.setText("do:");

        // Horizontally, the year label and both radio buttons form a right-aligned column beside a
        // column holding the year, month and quarter combos, with the date row (from label, from
        // field, to label, to field) below and a trailing gap of preferred width 214 that may
        // shrink to zero or grow; vertically, the year, month, quarter and date rows are stacked,
        // each aligned on its baseline, above a stretchable bottom gap of preferred height 164.
        GroupLayout yearMonthQuarterPN = new GroupLayout(this);
        this.setLayout(yearMonthQuarterPN);
        yearMonthQuarterPN.setHorizontalGroup(
                yearMonthQuarterPN.createParallelGroup(Alignment.LEADING)
                .addGroup(yearMonthQuarterPN.createSequentialGroup()
                .addContainerGap()
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.LEADING)
                .addGroup(yearMonthQuarterPN.createSequentialGroup()
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.LEADING)
                .addGroup(yearMonthQuarterPN.createSequentialGroup()
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.TRAILING, false)
                .addComponent(quarterRB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(monthRB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(yearLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.LEADING)
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.LEADING)
                .addGroup(yearMonthQuarterPN.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(yearCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(Alignment.TRAILING, yearMonthQuarterPN.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(monthCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGroup(Alignment.TRAILING, yearMonthQuarterPN.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(quarterCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGroup(yearMonthQuarterPN.createSequentialGroup()
                .addComponent(dateFromLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(dateFromDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dateToLB, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dateToDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 214, Short.MAX_VALUE)))
                .addContainerGap()));
        yearMonthQuarterPN.setVerticalGroup(
                yearMonthQuarterPN.createParallelGroup(Alignment.LEADING)
                .addGroup(yearMonthQuarterPN.createSequentialGroup()
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.BASELINE)
                .addComponent(yearLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(yearCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.BASELINE)
                .addComponent(monthCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(monthRB, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.BASELINE)
                .addComponent(quarterCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(quarterRB, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(yearMonthQuarterPN.createParallelGroup(Alignment.BASELINE)
                .addComponent(dateFromLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(dateFromDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(dateToLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(dateToDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(164, Short.MAX_VALUE)));

        // Each click re-evaluates which combo is enabled.
        this.periodBG.add(this.monthRB);
        this.monthRB.setText("Měsíc:");
        // A zero empty border removes the default insets around the radio button.
        this.monthRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.monthRB.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                monthOrQuarterRBActionPerformed();
            }
        });

        this.periodBG.add(this.quarterRB);
        this.quarterRB.setText("Čtvrtletí:");
        this.quarterRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.quarterRB.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                monthOrQuarterRBActionPerformed();
            }
        });

        // The 5-pixel left border spaces the combos from the label column.
        this.monthCB.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        this.quarterCB.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        this.yearCB.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        // The layout pins both date fields to their preferred size, so this fixes them at 95 by 20
        // pixels.
        this.dateFromDF.setPreferredSize(new Dimension(95, 20));
        this.dateToDF.setPreferredSize(new Dimension(95, 20));
    }

    /**
     * Called by both radio buttons' listeners; enables only the combo belonging to the selected
     * period type.
     */
    private void monthOrQuarterRBActionPerformed() {
        this.quarterCB.setEnabled(this.quarterRB.isSelected());
        this.monthCB.setEnabled(this.monthRB.isSelected());
    }

    /**
     * Stores the month/quarter selection to database under typeOfPayerWizardKey.
     *
     * @param dbSettingHelper the settings
     */
    public void storeSettings(final WSDbSettingHelper dbSettingHelper) {
        // Writes true for month and false for quarter under the key that fillInInitValues reads,
        // so the next postInitComponents restores this choice; the key is null unless
        // postInitComponents ran first.
        dbSettingHelper.putValue(this.typeOfPayerWizardKey, isMonthSelected());
    }

    /**
     * Sets visibility of the date from and to components.
     *
     * @param visible visible or not
     */
    public void initDateFromAndTo(final boolean visible) {
        // Toggles all four parts of the date row together and may be called again after
        // postInitComponents to change the visibility set there.
        this.dateFromLB.setVisible(visible);
        this.dateFromDF.setVisible(visible);
        this.dateToLB.setVisible(visible);
        this.dateToDF.setVisible(visible);
    }

    /**
     * Adds an <code>ActionListener</code> to the combo boxes and radio buttons.
     *
     * @param listener
     */
    public void addActionListener(final ActionListener listener) {
        // One listener receives events from all five controls, so a single handler can read the
        // whole period back through the getters after any change; the combos also fire when their
        // selection is set in code, as the preselection in postInitComponents does.
        this.yearCB.addActionListener(listener);
        this.monthCB.addActionListener(listener);
        this.quarterCB.addActionListener(listener);
        this.monthRB.addActionListener(listener);
        this.quarterRB.addActionListener(listener);
    }

    /**
     * Returns the selected year.
     *
     * @return the selected year
     */
    public Integer getSelectedYear() {
        // The cast requires the year combo to hold Integer items, like the Integer that
        // postInitComponents selects; with no selection the result is null.
        return (Integer) this.yearCB.getSelectedItem();
    }

    /**
     * Returns <code>true</code> if the month radio button is selected, otherwise <code>false</code>.
     *
     * @return selected month radio button
     */
    public boolean isMonthSelected() {
        return this.monthRB.isSelected();
    }

    /**
     * Returns <code>true</code> if the quarter radio button is selected, otherwise <code>false</code>.
     *
     * @return selected quarter radio button
     */
    public boolean isQuarterSelected() {
        return this.quarterRB.isSelected();
    }

    /**
     * Returns the selected quarter.
     *
     * @return the selected quarter
     */
    public Integer getSelectedQuarter() {
        // Converts the zero-based index into a quarter number from 1 to 4; with no selection the
        // index -1 yields 0.
        return this.quarterCB.getSelectedIndex() + 1;
    }

    /**
     * Returns the selected quarter index.
     *
     * @return the selected quarter index
     */
    public Integer getSelectedQuarterIndex() {
        // Zero-based; -1 when nothing is selected.
        return this.quarterCB.getSelectedIndex();
    }

    /**
     * Sets new datu do.
     *
     * @param dateTo datum do
     */
    public void setDateTo(Calendar dateTo) {
        dateToDF.setDate(dateTo);
    }

    /**
     * Sets new datu od.
     *
     * @param dateFrom datum od
     */
    public void setDateFrom(Calendar dateFrom) {
        dateFromDF.setDate(dateFrom);
    }

    /**
     * Returns the selected month.
     *
     * @return the selected month
     */
    public Integer getSelectedMonth() {
        // Same conversion as getSelectedQuarter: index 0 becomes month 1, and with no selection
        // the result is 0.
        return this.monthCB.getSelectedIndex() + 1;
    }

    /**
     * Returns the selected month index.
     *
     * @return the selected month index
     */
    public Integer getSelectedMonthIndex() {
        // Zero-based; -1 when nothing is selected.
        return this.monthCB.getSelectedIndex();
    }

    /**
     * Returns datum od.
     *
     * @return datum od
     */
    public Calendar getDateFrom() {
        // Reads the field whether or not the date row is visible.
        return dateFromDF.getDate();
    }

    /**
     * Returns datum do.
     *
     * @return datum do
     */
    public Calendar getDateTo() {
        // Reads the field whether or not the date row is visible.
        return dateToDF.getDate();
    }

    /**
     * @return the yearCB
     */
    public WSComboBox getYearCB() {
        // Returns the child component itself, so callers can change it directly, bypassing the
        // enable logic kept by the radio buttons.
        return yearCB;
    }

    /**
     * @return the yearLB
     */
    public WSLabel getYearLB() {
        return yearLB;
    }

    /**
     * @return the quarterCB
     */
    public WSComboBox getQuarterCB() {
        return quarterCB;
    }

    /**
     * @return the dateFromDF
     */
    public WSComboDateField getDateFromDF() {
        return dateFromDF;
    }

    /**
     * @return the dateToDF
     */
    public WSComboDateField getDateToDF() {
        return dateToDF;
    }

    /**
     * @return the monthCB
     */
    public WSComboBox getMonthCB() {
        return monthCB;
    }

    /**
     * @return the monthRB
     */
    public WSRadioButton getMonthRB() {
        return monthRB;
    }

    /**
     * @return the quarterRB
     */
    public WSRadioButton getQuarterRB() {
        return quarterRB;
    }

    /**
     * Test method for <code>WSYearMonthQuarterComponent</code>.
     *
     * @param args
     *            command line arguments
     */
    public static void main(String[] args) {

        // Opens the panel in an 800 by 600 window so its layout can be viewed on its own.
        JFrame frame = new JFrame("YearMonthQuarterJPane test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLayout(new FlowLayout());
        frame.setPreferredSize(new Dimension(800, 600));
        frame.setMinimumSize(new Dimension(800, 600));
        // Built without postInitComponents, so the combos stay empty, no radio button is selected,
        // the date row stays visible and the default texts are shown.
        WSYearMonthQuarterComponent yearMonthQuarterJPane = new WSYearMonthQuarterComponent();
        frame.getContentPane().add(yearMonthQuarterJPane);
        frame.setVisible(true);

    }
}
