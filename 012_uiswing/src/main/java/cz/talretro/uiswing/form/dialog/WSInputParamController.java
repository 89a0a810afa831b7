package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.component.WSValContainerAPI;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

/**
 * Controler for complex input parameters form.
 *
 */
public class WSInputParamController {

    private WSGUIPanel gui;

    private WSFormPane ipForm;

    /**
     * Insertion order fixes row order in the panel and the order of mandatory checks. Putting an
     * existing name again replaces its panel but keeps the original position.
     */
    private LinkedHashMap<String, InputPanel> rows;

    /**
     * Shared title width for all rows, so value components line up. It starts at 100 and only ever
     * grows, even when a title is replaced by a shorter one.
     */
    private int maxLabelWidth = 100;

    public WSInputParamController() {
        // gui stays null here and is passed on unchanged to the forms this controller creates.
        this(null);
    }

    public WSInputParamController(WSGUIPanel gui) {
        super();

        this.gui = gui;
        rows = new LinkedHashMap<String, InputPanel>();
    }

    /**
     * Show input parameter form.
     *
     * @param owner owner fo input form.
     * @return true if form accepted, false otherwise.
     */
    public boolean showInputParamForm(WSFormPane owner, String title) {
        // Reading isAccepted right after showForm relies on InputParamForm being modal.
        WSFormPane ipf = createInputParamForm(owner, title);
        ipf.showForm();

        return ipf.isAccepted();
    }

    public WSFormPane createInputParamForm(WSFormPane owner, String title) {
        // createInputParamPanel runs before ipForm is reassigned, so during this build rows still
        // see the previous form or null.
        ipForm = new InputParamForm(gui, owner, title, createInputParamPanel());
        return ipForm;
    }

    /**
     * Each row is rebuilt here. Operators, multiple mode or titles changed after this call show
     * only after the panel is built again.
     */
    public JPanel createInputParamPanel() {
        JPanel rowsPN = new JPanel();
        rowsPN.setLayout(new BoxLayout(rowsPN, BoxLayout.PAGE_AXIS));

        for (InputPanel elem : rows.values()) {
            elem.rebuild(maxLabelWidth);
            elem.setAlignmentX(Component.LEFT_ALIGNMENT);
            rowsPN.add(elem);
        }
        return rowsPN;
    }

    protected InputPanel createInputPanel() {
        return new InputPanel();
    }

    protected InputPanel createInputPanel(InputType type) {
        return new InputPanel(type);
    }

    protected InputPanel createInputPanel(JComponent component) {
        return new InputPanel(component);
    }

    /**
     * Accept form. Checks that all mandatory properties are filled in.
     *
     * @return true if all checks passed, false otherwise.
     */
    public boolean accept() {
        // Stops at the first row that fails, in insertion order, so the user gets only one warning
        // at a time.
        for (InputPanel ip : rows.values()) {
            if (!ip.checkMandatory()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Put property - property has type <code>InputType.STRING</code>.
     *
     * @param propertyName name of property.
     */
    public void putProperty(String propertyName) {
        // No title is set, so maxLabelWidth is not widened by this row.
        InputPanel newRow = createInputPanel();
        rows.put(propertyName, newRow);
    }

    /**
     * Put property of given type.
     *
     * @param propertyName name of property.
     */
    public void putProperty(String propertyName, InputType type) {
        InputPanel newRow = createInputPanel(type);
        rows.put(propertyName, newRow);
    }

    /**
     * Put property with given value component.
     *
     * @param propertyName name of property.
     * @param component    value component.
     */
    public void putProperty(String propertyName, JComponent component) {
        InputPanel newRow = createInputPanel(component);
        rows.put(propertyName, newRow);
    }

    /**
     * Put property.
     *
     * @param propertyName name of property.
     * @param labelText    title of property.
     */
    public void putProperty(String propertyName, String labelText) {
        InputPanel newRow = createInputPanel();
        // setTitle returns the pixel width of the text, e.g. a 140 px title raises the shared
        // width from 100 to 140 for every row.
        maxLabelWidth = Math.max(newRow.setTitle(labelText), maxLabelWidth);
        rows.put(propertyName, newRow);
    }

    /**
     * Put property.
     *
     * @param propertyName name of property.
     * @param labelText    title of property.
     */
    public void putProperty(String propertyName, InputType type, String labelText) {
        InputPanel newRow = createInputPanel(type);
        maxLabelWidth = Math.max(newRow.setTitle(labelText), maxLabelWidth);
        rows.put(propertyName, newRow);
    }

    /**
     * Put property.
     *
     * @param propertyName name of property.
     * @param component    value component.
     * @param labelText    title of property.
     */
    public void putProperty(String propertyName, JComponent component, String labelText) {
        InputPanel newRow = createInputPanel(component);
        maxLabelWidth = Math.max(newRow.setTitle(labelText), maxLabelWidth);
        rows.put(propertyName, newRow);
    }

    /**
     * Set property title.
     *
     * @param property  name of property.
     * @param labelText title of property.
     */
    public void setPropertyTitle(String property, String labelText) {
        InputPanel pn = null;
        // Unknown property names are ignored silently; the same holds for all setters below.
        if ((pn = rows.get(property)) != null) {
            maxLabelWidth = Math.max(pn.setTitle(labelText), maxLabelWidth);
        }
    }

    /**
     * Set to property list of available operators.
     *
     * @param property  name of property.
     * @param operators list of operarotr for number property.
     */
    public void setPropertyOperators(String property, String[] operators) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            pn.setOperators(operators);
        }
    }

    /**
     * Set to property selected operator from list of operators.
     *
     * @param property property name.
     * @param operator selected operator.
     */
    public void setPropertySelectedOperator(String property, String operator) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            pn.setSelectedOperator(operator);
        }
    }

    /**
     * Set list of values for object property.
     *
     * @param property name of object property.
     * @param values   list of values.
     */
    public void setPropertyValues(String property, Object[] values) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            pn.setValues(values);
        }
    }

    /**
     * Set selected value for object property.
     *
     * @param property name of object property.
     * @param value    selected value or null for no selection
     */
    public void setPropertySelectedValue(String property, Object value) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            pn.setSelectedValue(value);
        }
    }

    /**
     * Return true if map of filters contains the specific filter.
     *
     * @param property filter property.
     * @return true if map of filters contains the filter.
     */
    public boolean containsProperty(String property) {
        return rows.containsKey(property);
    }

    /**
     * Gets property title.
     *
     * @param property name of property.
     * @return null or title for property.
     */
    public String getPropertyTitle(String property) {
        // Getters return null, or false, for a property that was never put.
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            return pn.getTitle();
        }
        return null;
    }

    /**
     * Gets property list of available operators.
     *
     * @param property name of property.
     * @return null or list of operarotr for number property.
     */
    public String[] getPropertyOperators(String property) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            return pn.getOperators();
        }
        return null;
    }

    /**
     * Gets selected operator from list of operators.
     *
     * @param property property name.
     * @return selected operator.
     */
    public String getPropertySelectedOperator(String property) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            return pn.getSelectedOperator();
        }
        return null;
    }

    /**
     * Gets list of values for object property.
     *
     * @param property name of object property.
     * @return list of values.
     */
    public Object[] getPropertyValues(String property) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            return pn.getValues();
        }
        return null;
    }

    /**
     * Gets selected value for object property.
     *
     * @param property name of object property.
     * @return selected value.
     */
    public Object getPropertySelectedValue(String property) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            return pn.getSelectedValue();
        }
        return null;
    }

    /**
     * Gets selected values for multiple selection object property.
     *
     * @param property name of object property.
     * @return selected values for multiple selections
     * @exception UnsupportedOperationException if lis is not set to multiple selection
     */
    public Object[] getPropertySelectedValues(String property) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            return pn.getSelectedValues();
        }
        return null;
    }

    public Component getPropertyComponent(String property) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            return pn.getValueComponent();
        }
        return null;
    }

    /**
     * Gets value of 'multiple selection' status for the property.
     */
    public boolean isPropertyMultipleSelectionEnabled(String property) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            return pn.isMultiple();
        }
        return false;
    }

    /**
     * Sets value of 'multiple selection' status for the property.
     */
    public void setPropertyMultipleSelectionEnabled(String property, boolean multiple) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            pn.setMultiple(multiple);
        }
    }

    /**
     * Set value of 'mandatory' status for the property.
     */
    public void setPropertyMandatoryEnabled(String property, boolean mandatory) {
        InputPanel pn = null;
        if ((pn = rows.get(property)) != null) {
            pn.setMandatory(mandatory);
        }
    }

    /**
     * gets ipForm from last call <code>showInputParamForm</code>.
     *
     * @return ipForm from last call <code>showInputParamForm</code>.
     */
    public WSFormPane getInputParamForm() {
        return ipForm;
    }

    /**
     * Set ipForm for other options.
     *
     * @param ipForm the ipForm to set
     */
    public void setInputParamForm(WSFormPane ipForm) {
        this.ipForm = ipForm;
    }

    /**
     * Declaration of type of input expression
     */
    public enum InputType {
        STRING,
        DOUBLE,
        INTEGER,
        DATE,
        OBJECT, // value type of object is selected from list of values
        BOOLEAN
    }

    /**
     * One row of the input form: title, optional operator component and value component.
     */
    protected class InputPanel extends JPanel {
        private static final int PREFERRED_TITLE_WIDTH = 100;
        private static final int PREFERRED_OPERATOR_WIDTH = 120;

        /**
         * A row built from a custom component keeps type STRING, which setSelectedValue relies on.
         */
        private InputType type = InputType.STRING;
        private WSLabel titleLB = null;
        private JComponent operatorCMP = null;
        private JComponent valueCMP = null;
        private JScrollPane valuesScrollPane;
        private WSList valuesList;
        private DefaultListModel listModel;
        private WSButton selectBT;
        private String[] operators = null;
        private Object[] values = null;
        private boolean bMultiple;
        private boolean bMandatory;

        public InputPanel() {
            super();
            initComponents();
        }

        public InputPanel(InputType type) {
            super();
            this.type = type;
            initComponents();
        }

        public InputPanel(JComponent component) {
            super();
            valueCMP = component;
            initComponents();
        }

        /**
         * Init pane.
         */
        private void initComponents() {
            setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
            setBorder(new EmptyBorder(5, 5, 0, 5));

            titleLB = new WSLabel();

            // A component given to the constructor is used as is; type only picks a default
            // editor.
            if (valueCMP == null) {
                // set value component
                switch (type) {
                    case STRING:
                        valueCMP = new WSTextField();
                        break;
                    case INTEGER:
                        valueCMP = new WSIntegerField();
                        break;
                    case DOUBLE:
                        valueCMP = new WSDoubleField();
                        break;
                    case DATE:
                        valueCMP = new WSComboDateField();
                        break;
                    case BOOLEAN:
                        valueCMP = new WSCheckBox();
                        break;
                    case OBJECT:
                        valueCMP = new WSComboBox();
                        break;
                }
            }
        }

        /**
         * Rebuild GUI panel. Typical example is visibility operator component.
         *
         * @param titleWidth width of title label.
         */
        public void rebuild(int titleWidth) {
            // Only the width is forced; the height stays at the label's preferred height.
            Dimension preferredSizeLB = new Dimension(titleLB.getPreferredSize());
            preferredSizeLB.setSize(titleWidth, preferredSizeLB.getHeight());
            titleLB.setPreferredSize(preferredSizeLB);

            // Clears children so repeated rebuilds do not add the same components twice.
            removeAll();

            // Multiple mode shows the chooser list instead of valueCMP, so valueCMP keeps no part
            // in the layout.
            if (isMultiple()) {
                buildMultiplePane();
                return;
            }

            add(titleLB);

            if (operatorCMP != null) {
                add(operatorCMP);
            }
            add(valueCMP);
        }

        /**
         * Build pane with list of selected objects.
         */
        private void buildMultiplePane() {
            // Replaces the FlowLayout set in initComponents for this row.
            setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

            // Created once and reused, so rebuilding does not stack listeners on a new button.
            if (selectBT == null) {
                selectBT = new WSButton("Vyber");

                // Localization is skipped when no form exists yet; the button then keeps its
                // default text.
                if (ipForm != null) {
                    ipForm.localizeButton(selectBT, "vyberQueryForm");
                }

                final Dimension buttonSize = new Dimension(90, 20);
                selectBT.setPreferredSize(buttonSize);
                selectBT.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        selectObjects();
                    }
                });
            }

            JPanel legendPN = new JPanel();
            legendPN.setLayout(new BoxLayout(legendPN, BoxLayout.PAGE_AXIS));

            legendPN.add(titleLB);
            legendPN.add(selectBT);

            add(legendPN);

            if (operatorCMP != null) {
                add(operatorCMP);
            }

            // Created once so items already chosen survive a rebuild. listModel is null until this
            // has run.
            if (valuesList == null) {
                listModel = new DefaultListModel();
                valuesList = new WSList();
                valuesList.setModel(listModel);
                valuesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                valuesList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
                valuesScrollPane = new JScrollPane(valuesList);
                valuesScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

                Dimension size = new Dimension(160, 40);
                valuesScrollPane.setPreferredSize(size);
                valuesScrollPane.setMinimumSize(size);

            }

            add(valuesScrollPane);
        }

        /**
         * Selects objects from list of possible objects.
         */
        private void selectObjects() {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "filterFormVyberMultipleTitle", true);
            MultipleObjectChooserForm lcf = new MultipleObjectChooserForm(gui, ipForm, title);
            // values are set only through setValues on a combo-box row, otherwise the chooser gets
            // null.
            lcf.setItems(values);
            lcf.showForm();

            // Cancelling leaves the current list untouched. Accepting replaces it wholesale, and
            // an empty choice clears it.
            if (lcf.isAccepted()) {
                Object[] items = lcf.getSelectedItems();

                listModel.removeAllElements();

                for (Object item : items) {
                    listModel.addElement(item);
                }
            }
        }

        /**
         * Check if value input is mandatory. Show warning if value is empty.
         *
         * @return true if control passed, false otherwise.
         */
        public boolean checkMandatory() {
            // Multiple mode needs at least one chosen item. Single mode needs a non-null value,
            // and a String must not be blank.
            if (isMandatory()) {
                boolean sel = false;

                if (isMultiple()) {
                    sel = getSelectedValues().length > 0;
                } else {
                    sel = getSelectedValue() != null;

                    if (sel && (getSelectedValue() instanceof String)) {
                        sel = !WSValidationUtil.isBlank((String) getSelectedValue());
                    }
                }
                if (!sel) {
                    // Needs ipForm set; the row title replaces '%p' in the message.
                    String msg = ipForm.getMessage("inputParamContr.nevyplnen", "Parametr '%p' musí být vyplněn.",
                            getTitle());
                    WSHlaseni.showWarning(msg);

                    return false;
                }
            }
            return true;
        }

        /**
         * Set title components and return word width of titled text.
         *
         * @param labelText title text.
         * @return word width of titled text.
         */
        public int setTitle(String labelText) {
            titleLB.setText(labelText);

            // Width is measured with the label's current font, so a font change after this call is
            // not reflected.
            int width = titleLB.getFontMetrics(titleLB.getFont()).stringWidth(labelText);

            return width;
        }

        /**
         * Set to component list of available operator. If list is null then operator component is null. If list has
         * single item then operator component is label. Otherwise operator component is the comboBox.
         *
         * @param operators list of operator for component.
         */
        public void setOperators(String[] operators) {
            this.operators = operators;

            // null and an empty array both remove the operator component.
            if ((operators != null) && (operators.length != 0)) {
                if (operators.length == 1) {
                    operatorCMP = new WSLabel(operators[0]);
                } else {
                    operatorCMP = new WSComboBox(operators);
                }

                // Width is fixed to PREFERRED_OPERATOR_WIDTH, the height is kept, so one and
                // several operators take the same space.
                int height = (new Double(operatorCMP.getPreferredSize().getHeight())).intValue();
                operatorCMP.setPreferredSize(new Dimension(PREFERRED_OPERATOR_WIDTH, height));
            } else {
                operatorCMP = null;
            }
        }

        /**
         * Set selected operator from list of available operators. If operator is not combobox then nothing.
         *
         * @param operator one of availible operator.
         */
        public void setSelectedOperator(String operator) {
            // A single operator is a label and has nothing to select, so the call is a no-op then.
            if (operatorCMP instanceof WSComboBox) {
                ((WSComboBox) operatorCMP).setSelectedItem(operator);
            }
        }

        /**
         * Set values for value component. Function set values only if value component is combo-box.
         *
         * @param values values offered by the combo-box.
         */
        public void setValues(Object[] values) {
            // Ignored for other components, and values then stays as before.
            if (valueCMP instanceof WSComboBox) {
                this.values = values;
                ((WSComboBox) valueCMP).setModel(new DefaultComboBoxModel<Object>(values));
            }
        }

        /**
         * Set value for value component.
         *
         * @param value value for active component. It should be object which string representation is in list of
         *              component items.
         */
        public void setSelectedValue(Object value) {
            // A combo-box is set directly. Otherwise dispatch is by type, so another custom
            // component on a STRING row must be a WSTextField.
            if (valueCMP instanceof WSComboBox) {
                ((WSComboBox) valueCMP).setSelectedItem(value);
                return;
            }
            switch (type) {
                case STRING:
                    ((WSTextField) valueCMP).setText(value == null ? null : value.toString());
                    break;
                case INTEGER:
                    // A null also fails instanceof, so null cannot clear INTEGER, DOUBLE, DATE or
                    // BOOLEAN fields, unlike STRING and OBJECT.
                    if (!(value instanceof Integer)) {
                        // can't set - type mismatch
                        return;
                    }
                    ((WSIntegerField) valueCMP).setInteger((Integer) value);
                    break;
                case DOUBLE:
                    if (!(value instanceof Double)) {
                        // can't set - type mismatch
                        return;
                    }
                    ((WSDoubleField) valueCMP).setDouble((Double) value);
                    break;
                case DATE:
                    if (!(value instanceof GregorianCalendar)) {
                        // can't set - type mismatch
                        return;
                    }
                    ((WSComboDateField) valueCMP).setDate((GregorianCalendar) value);
                    break;
                case BOOLEAN:
                    if (!(value instanceof Boolean)) {
                        // can't set - type mismatch
                        return;
                    }
                    ((WSCheckBox) valueCMP).setSelected((Boolean) value);
                    break;
                // null clears the combo-box selection.
                case OBJECT:
                    ((WSComboBox) valueCMP).setSelectedItem(value);
                    break;
            }
        }

        /**
         * Return component title.
         *
         * @return component title.
         */
        public String getTitle() {
            return titleLB.getText();
        }

        /**
         * Return list of available operators.
         *
         * @return list of available operators.
         */
        public String[] getOperators() {
            return operators;
        }

        /**
         * Get selected operator as string.
         *
         * @return selected operator.
         */
        public String getSelectedOperator() {
            if (operatorCMP == null) {
                return null;
            }
            if (operatorCMP instanceof WSComboBox) {
                return (String) ((WSComboBox) operatorCMP).getSelectedItem();
            } else {
                return ((WSLabel) operatorCMP).getText();
            }
        }

        /**
         * Return list of possible values if component is combo-box.
         *
         * @return list of all values for combo-Box.
         */
        public Object[] getValues() {
            return values;
        }

        /**
         * Returns value of active component or null if value component is null or have not any selected value.
         *
         * @return value of active component.
         */
        public Object getSelectedValue() {
            // In multiple mode the value lives in listModel; use getSelectedValues.
            if (isMultiple()) {
                throw new UnsupportedOperationException("Unsupported for multiple selection");
            }

            if (valueCMP instanceof WSValComponentAPI) {
                return ((WSValComponentAPI) valueCMP).getValue();
            } else if (valueCMP instanceof WSValContainerAPI) {
                return ((WSValContainerAPI) valueCMP).getValComp().getValue();
            }

            // A component implementing neither API always yields null, so a mandatory row with it
            // never passes checkMandatory.
            return null;
        }

        public Object[] getSelectedValues() {
            if (!isMultiple()) {
                throw new UnsupportedOperationException("Unsupported for single selection");
            }

            // Requires the row to have been built in multiple mode, otherwise listModel is null.
            Object[] items = new Object[listModel.size()];
            int n = listModel.size();
            for (int i = 0; i < n; i++) {
                items[i] = listModel.get(i);
            }

            return items;
        }

        /**
         * Gets component.
         *
         * @return component.
         */
        public Component getValueComponent() {
            return valueCMP;
        }

        /**
         * Gets true if value component support multiple selection.
         *
         * @return true if value component support multiple selection.
         */
        public boolean isMultiple() {
            return bMultiple;
        }

        /**
         * Sets multiple property.
         *
         * @param multiple multiple property.
         */
        public void setMultiple(boolean multiple) {
            this.bMultiple = multiple;
        }

        /**
         * Return true if value is mandatory.
         *
         * @return true if value is mandatory
         */
        public boolean isMandatory() {
            return bMandatory;
        }

        /**
         * Sets mandatory property.
         *
         * @param bMandatory mandatory property.
         */
        public void setMandatory(boolean bMandatory) {
            this.bMandatory = bMandatory;
        }

        /**
         * BoxLayout may not shrink a row below its preferred size.
         */
        @Override
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }

        @Override
        public Dimension getMaximumSize() {
            // Only combo-box rows may stretch in BoxLayout; other rows stay at their preferred
            // size.
            if (valueCMP instanceof WSComboBox) {
                return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
            }

            return getPreferredSize();
        }
    }

    protected static class InputParamForm extends WSFormPane {
        public InputParamForm(WSGUIPanel gui, WSFormPane owner, String title, JPanel inputPN) {
            super(gui, owner, title);

            setWindowType(DIALOG_WINDOW);
            setModal(true);
            setLayout(new BorderLayout());
            add(inputPN, BorderLayout.CENTER);
            add(createManagePanel(), BorderLayout.PAGE_END);
        }
    }

    protected static class MultipleObjectChooserForm extends WSListChooserForm<Object> {
        public MultipleObjectChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
            super(gui, ownerForm, title);
        }

        /**
         * No right-hand sort pane is supplied for this chooser.
         */
        @Override
        protected JComponent createRightSortPane() {
            return null;
        }
    }
}
