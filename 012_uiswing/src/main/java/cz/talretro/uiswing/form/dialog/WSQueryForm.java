/*
 * Builds a query form in which each row turns one property of the master value object into a
 * WSFilter. createFilterPane picks a FilterPane subclass from the property's validation type:
 * plain text, a string backed by a WSLokCiselnik list, integer, decimal, date, logic, or a
 * reference to another record. MultipleObjectPane is built separately through
 * createMultipleFilterPane. Each pane holds an operator combo and up to two operand components,
 * and its toFilter turns the current choice into a filter or null. Listeners switch operand
 * visibility per operator, keep range bounds ordered, tint filled fields, and report changes
 * through the overridable operatorChanged and operandChanged hooks. All panes read the master
 * VoBL, which receives the table controller VoBL's settings when the form is constructed.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.query.WSFilterPaneSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.EmptyType;
import cz.talretro.dao.query.WSFilters.LogicalFilter;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSStatus;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.form.WSBeanWizardForm;
import cz.talretro.uiswing.form.WSCompDataControllerImpl;
import cz.talretro.uiswing.form.WSCompValControllerImpl;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.text.WSCalendarDocument;
import cz.talretro.uiswing.text.WSNumberDocument;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Query form bound to one table controller. Its inner pane classes are non-static, so each pane
 * reaches the form's master VoBL, components controller, label texts and change hooks directly.
 */
public class WSQueryForm extends WSBeanWizardForm implements WSQueryConstants
{

    private static final Logger LOG = LoggerFactory.getLogger(WSQueryForm.class);
    
    /**
     * Orientation codes accepted by every pane's init. Horizontal puts label, operator and
     * operands on one line; vertical stacks labelled rows. Any other value makes init throw
     * IllegalArgumentException.
     */
    protected static final int ORIEN_HORIZONTAL = 0;
    protected static final int ORIEN_VERTICAL = 1;
    
    /**
     * Fixed pixel sizes shared by the layouts. RIGID is the horizontal gap between operator and
     * operands, and every row is HEIGHT (20) pixels tall.
     */
    protected static final int RIGID = 15;
    protected static final int WIDTH_TFB = 90;
    protected static final int WIDTH_TFC = 195;
    protected static final int WIDTH_TFA1 = 120;
    protected static final int WIDTH_TFA2 = 75;
    protected static final int HEIGHT = 20;
    
    /**
     * Preset dimensions. Horizontal rows use DIM_LB for the legend label, DIM_OP for the operator
     * combo and DIM_B for the operands. Vertical rows use DIM_A1 for inputs and DIM_A2 for their
     * labels. DIM_C (195 x 20) is the filler that LogicPane puts where other rows have operands.
     */
    protected static final Dimension DIM_LB = new Dimension(110, HEIGHT);
    protected static final Dimension DIM_OP = new Dimension(WIDTH_TFB, HEIGHT);
    protected static final Dimension DIM_A1 = new Dimension(WIDTH_TFA1, HEIGHT);
    protected static final Dimension DIM_A2 = new Dimension(WIDTH_TFA2, HEIGHT);
    protected static final Dimension DIM_B  = new Dimension(WIDTH_TFB, HEIGHT);
    protected static final Dimension DIM_C  = new Dimension(WIDTH_TFC, HEIGHT);
    
    private String textNegace = "Negace";
    
    /**
     * Both are set once in init from the controller given to the constructor. The getters below
     * expose them to subclasses.
     */
    private WSTableBPane tableB;
    private WSTableBController tableBController;
    
    /**
     * The superclass is created from the form info of the controller's VoBL, so the form describes
     * the same kind of record the table shows. init must run before any pane is created because
     * panes read the master VoBL.
     */
    public WSQueryForm(WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tableBController)
    {
        super(gui, ownerForm, false, tableBController.getVoBL().getFormInfo());
        init(tableBController);
    }
    
    /**
     * Stores the table pane and controller, then applies copySettings with the table's VoBL to the
     * master VoBL. Validation and language settings read later by createFilterPane and
     * createMultipleFilterPane therefore come from a master VoBL that has already received them.
     */
    private void init(WSTableBController tableBController)
    {
        this.tableB = tableBController.getTableBPane();
        this.tableBController = tableBController;
        WSValueObjectBL masterVoBL = getService().getMasterVoBL();
        masterVoBL.copySettings(tableBController.getVoBL());
    }

    /**
     * Replaces the superclass default with a WSCompValControllerImpl bound to this form's service.
     * Every pane hands its operand components to this controller through postInitComponent or
     * postInitContainer.
     */
    @Override
    protected WSCompDataControllerImpl createDefaultComponentsController()
    {
        return new WSCompValControllerImpl(this, getService());
    }

    
    /**
     * Takes the legend from the title in the master VoBL's language settings for the property,
     * then delegates to the overload that accepts an explicit legend.
     */
    protected FilterPane createMultipleFilterPane(String propName, Integer propFormId,
            WSFilter propFilter, int orientation)
    {
        String propLegend = getMasterVoBL().getLanguageSettings(propName).getTitle();
        return createMultipleFilterPane(propName, propLegend, propFormId, propFilter, orientation);
    }
    
    /**
     * Factory hook for MultipleObjectPane. propFormId selects the VoBL whose records are offered,
     * and propFilter limits which of them are read in the pane's constructor.
     */
    protected FilterPane createMultipleFilterPane(String propName, String propLegend, Integer propFormId,
            WSFilter propFilter, int orientation)
    {
        return new MultipleObjectPane(propName, propLegend, propFormId, propFilter, orientation);
    }

    
    /**
     * Maps the property's validation type id to a pane. It returns null when there is no
     * validation setting (after showWarning), when a WSLokCiselnik-backed string has no list name,
     * when an object property has no referenced form (id -1), or when the type id is not handled.
     * A null result means the property gets no row.
     */
    protected FilterPane createFilterPane(String propName, String propLegend, int orientation)
    {
        WSValSetting vs = getMasterVoBL().getValidationSetting(propName);
        if (vs == null)
        {
            WSHlaseni.showWarning("Chybějící validační nastavení!\n"
                    + "Vynechávám vlastnost '" + propLegend+"'");
            return null;
        }
        
        FilterPane propPane;
        // WSUIUtil.testMarkUnbind is a static flag shared across the UI. It is held false while
        // the pane's components are built and controller-initialised, and its previous value is
        // put back before returning.
        boolean oldMarkUnbind = WSUIUtil.testMarkUnbind;
        WSUIUtil.testMarkUnbind = false;
        switch (vs.getTypeId())
        {
            case WSValSettingConstants.TYPE_ID_STRING:
                if (vs.isLokCiselnik())
                {
                    propPane = createLokCiselnikPane(propName, propLegend, orientation);
                    // The first operand of a LokCiselnikPane is its WSLokCiselnikCB. Without a
                    // list name the combo has nothing to load, so the pane is logged and
                    // discarded.
                    WSLokCiselnikCB lcb = (WSLokCiselnikCB) propPane.getOperand1Component();
                    if (lcb.getLokCiselnikName()==null)
                    {
                        LOG.error("Pro vlastnost " + getMasterVoBL().getVoSimpleName()
                                + "." + propName + " neni definovan defaultni lokalizovany ciselnik.");
                        propPane = null;
                    }
                }
                else
                {
                    propPane = createStringPane(propName, propLegend, orientation);
                }
                break;
            case WSValSettingConstants.TYPE_ID_INTEGER:
                propPane = createIntegerPane(propName, propLegend, orientation, vs.isMandatory());
                break;
            case WSValSettingConstants.TYPE_ID_NUMERIC:
                propPane = createNumericPane(propName, propLegend, orientation, vs.isMandatory());
                break;
            case WSValSettingConstants.TYPE_ID_DATE:
            // DATE and DATETIME share DatePane, which filters on calendar values.
            case WSValSettingConstants.TYPE_ID_DATETIME:
                propPane = createDatePane(propName, propLegend, orientation);
                break;
            case WSValSettingConstants.TYPE_ID_LOGIC:
                propPane = createLogicPane(propName, propLegend, orientation);
                break;
            case WSValSettingConstants.TYPE_ID_OBJECT:
                // The ValueObjectPane constructor returns before building any components when
                // getFkFormId gives -1. Such a half-built pane is dropped here by repeating the
                // same test.
                ValueObjectPane voPN = createValueObjectPane(propName, propLegend, orientation);
                propPane = voPN.getFkFormId() != -1 ? voPN : null;
                break;
            default:
                propPane = null;
                break;
        }
        WSUIUtil.testMarkUnbind = oldMarkUnbind;
        return propPane;
    }
    
    /**
     * Factory hooks used by createFilterPane, one per property kind. A subclass can override any
     * of them to supply its own pane for that kind.
     */
    protected StringPane createStringPane(String propName, String propLegend, int orientation)
    {
        return new StringPane(propName, propLegend, orientation);
    }
    
    protected LokCiselnikPane createLokCiselnikPane(String propName, String propLegend, int orientation)
    {
        return new LokCiselnikPane(propName, propLegend, orientation);
    }
    
    /**
     * Integer and decimal properties share NumericPane. The fourth argument picks WSIntegerField
     * (true) or WSDoubleField (false). mandatory removes EMPTY and NOT_EMPTY from the offered
     * operators.
     */
    protected NumericPane createIntegerPane(String propName, String propLegend, int orientation, boolean mandatory)
    {
        return new NumericPane(propName, propLegend, orientation, true, mandatory);
    }
    
    protected NumericPane createNumericPane(String propName, String propLegend, int orientation, boolean mandatory)
    {
        return new NumericPane(propName, propLegend, orientation, false, mandatory);
    }
    
    
    protected DatePane createDatePane(String propName, String propLegend, int orientation)
    {
        return new DatePane(propName, propLegend, orientation);
    }
    
    protected LogicPane createLogicPane(String propName, String propLegend, int orientation)
    {
        return new LogicPane(propName, propLegend, orientation);
    }
    
    protected ValueObjectPane createValueObjectPane(String propName, String propLegend, int orientation)
    {
        return new ValueObjectPane(propName, propLegend, orientation);
    }
    
    
    /**
     * Called by each pane's operator listener after a non-null operator is chosen, with the pane
     * name (the property name) and the new operator. It is empty here so that subclasses can
     * react, for example by refreshing a preview.
     */
    protected void operatorChanged(String propName, Object operator)
    {
        
    }
    
    /**
     * Called when an operand changes. WSOperandTFPCHL calls it on a text field's "value" property
     * change, and the combo listeners in LogicPane, ValueObjectPane and LokCiselnikPane call it
     * directly. It is empty here.
     */
    protected void operandChanged(String propName)
    {
        
    }
    
    
    
    protected WSTableBPane getTableB()
    {
        return tableB;
    }
    
    protected WSTableBController getTableBController()
    {
        return tableBController;
    }
    
    protected WSValueObjectBL getTbcVoBL()
    {
        return tableBController.getVoBL();
    }

    
    /**
     * Base for one property's row: a legend label, an operator combo and up to two operand
     * components. A subclass's init sets the operators, creates and registers the components with
     * the setters, adds listeners, selects the default operator and finally calls one of the
     * layout methods. toFilter then reads those components.
     */
    public abstract class FilterPane extends JPanel
    {
        
        private String beanName;
        private String propName;
        private String legend;
        private boolean bHighLightFilledEnabled;
        private WSLabel legendLB;
        private FilterType[] operators;
        private FilterType defaultOperator;
        private WSComboBox operatorCB;
        private JComponent operand1Comp;
        private JComponent operand2Comp;
        
        
        public FilterPane(String propName, String legend)
        {
            // The Swing name equals the property name. Subclasses pass getName() to WSFilters and
            // to the change hooks, so the two must stay equal.
            setName(propName);
            // Every pane registers its operands with the components controller under this fixed
            // bean name.
            beanName = "master";
            this.propName = propName;
            this.legend = legend;
            // Starts with an empty operator array so getOperators and selectOperator can run
            // before a subclass calls setOperators.
            operators = new FilterType[0];
        }
        
        /**
         * The label shows the legend followed by a colon, or the raw property name when
         * WSUIUtil.testPropnameTitles is set. The tooltip always holds the legend. The 7-pixel
         * right border separates the label from the operator combo.
         */
        protected WSLabel createLegendLabel()
        {
            WSLabel lb = new WSLabel(propName);
            lb.setName(propName);
            lb.setPreferredSize(DIM_LB);
            lb.setMinimumSize(DIM_LB);
            lb.setBorder(new EmptyBorder(0, 0, 0, 7));
            String text = WSUIUtil.testPropnameTitles ? propName : legend + ":";
            lb.setText(text);
            lb.setToolTipText(legend);
            return lb;
        }
        
        protected WSComboBox createOperatorComboBox()
        {
            return createOperatorComboBox(getOperators());
        }

        /**
         * The combo starts with no selection (index -1). The subclass's later setSelectedItem of
         * the default operator is then a real change, which reaches the listeners registered just
         * before it and applies the operand visibility for that operator.
         */
        protected WSComboBox createOperatorComboBox(FilterType[] items)
        {
            WSComboBox cb = new WSComboBox(items);
            // Shows up to 10 operators without scrolling. The longest operator list in this file,
            // StringPane's, has nine entries.
            cb.setMaximumRowCount(10);
            cb.setPreferredSize(DIM_OP);
            Font font = cb.getFont();
            font = font.deriveFont(Font.PLAIN);
            cb.setFont(font);
            cb.setSelectedIndex(-1);
            return cb;
        }

        /**
         * Lays out label, operator, gap, operand 1, gap and operand 2 on one line, with glue
         * absorbing extra width. Both operands must be non-null because their preferred sizes are
         * set here, which is why LogicPane (no operands) and MultipleObjectPane (no operator)
         * override it.
         */
        protected void createHorizontalPane(WSComboBox operatorCB, JComponent operand1Comp, JComponent operand2Comp)
        {
            // mandatory
            operatorCB.setMaximumSize(DIM_OP);
            operand1Comp.setPreferredSize(DIM_B);
            operand2Comp.setPreferredSize(DIM_B);

            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            this.add(this.getLegendLabel());
            this.add(operatorCB);
            this.add(Box.createRigidArea(new Dimension(RIGID, 1)));
            this.add(operand1Comp);
            this.add(Box.createRigidArea(new Dimension(RIGID, 1)));
            this.add(operand2Comp);
            this.add(Box.createHorizontalGlue());
        }

        /**
         * Stacks up to three labelled rows: operator, operand 1 and operand 2, with label texts
         * from the keys "operace", "hodnota1" and "hodnota2". A missing component is replaced by a
         * VGAPTF rigid area, and VGAP05 gaps separate the rows. The trailing empty BorderLayout
         * panel comes last.
         */
        protected void createVerticalPane(WSComboBox operatorCB, JComponent operand1Comp, JComponent operand2Comp)
        {
            this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
            // operatorPN
            if (operatorCB != null)
            {
                operatorCB.setPreferredSize(DIM_A1);
                WSLabel operatorLB = new WSLabel(getLabelText("operace"));
                operatorLB.setPreferredSize(DIM_A2);
                operatorLB.setBorder(new EmptyBorder(0, 0, 0, 7));
                JPanel operatorPN = new JPanel();
                operatorPN.setLayout(new BoxLayout(operatorPN, BoxLayout.LINE_AXIS));
                operatorPN.add(operatorLB);
                operatorPN.add(operatorCB);
                this.add(operatorPN);
            }
            else
            {
                this.add(Box.createRigidArea(WSUIUtil.VGAPTF));
            }
            // operand1PN
            this.add(Box.createRigidArea(WSUIUtil.VGAP05));
            if (operand1Comp != null)
            {
                operand1Comp.setPreferredSize(DIM_A1);
                WSLabel operand1LB = new WSLabel(getLabelText("hodnota1"));
                operand1LB.setPreferredSize(DIM_A2);
                operand1LB.setBorder(new EmptyBorder(0, 0, 0, 7));
                JPanel operand1PN = new JPanel();
                operand1PN.setLayout(new BoxLayout(operand1PN, BoxLayout.LINE_AXIS));
                operand1PN.add(operand1LB);
                operand1PN.add(operand1Comp);
                this.add(operand1PN);
            }
            else
            {
                this.add(Box.createRigidArea(WSUIUtil.VGAPTF));
            }
            // operand2PN
            this.add(Box.createRigidArea(WSUIUtil.VGAP05));
            if (operand2Comp != null)
            {
                operand2Comp.setPreferredSize(DIM_A1);
                WSLabel operand2LB = new WSLabel(getLabelText("hodnota2"));
                operand2LB.setPreferredSize(DIM_A2);
                operand2LB.setBorder(new EmptyBorder(0, 0, 0, 7));
                JPanel operand2PN = new JPanel();
                operand2PN.setLayout(new BoxLayout(operand2PN, BoxLayout.LINE_AXIS));
                operand2PN.add(operand2LB);
                operand2PN.add(operand2Comp);
                this.add(operand2PN);
            }
            else
            {
                this.add(Box.createRigidArea(WSUIUtil.VGAPTF));
            }
            // reservPN
            this.add(new JPanel(new BorderLayout()));
        }
        
        /**
         * Convenience overloads that pick the UIManager key prefix by component kind: "TextField"
         * for text fields and "ComboBox" for combos.
         */
        public void refreshComponentBackground(JTextField tf, boolean bHighLight, Color defaultBackground)
        {
            refreshComponentBackground(tf, bHighLight, defaultBackground, "TextField");
        }
        
        public void refreshComponentBackground(JComboBox cb, boolean bHighLight, Color defaultBackground)
        {
            refreshComponentBackground(cb, bHighLight, defaultBackground, "ComboBox");
        }
        
        /**
         * Does nothing while highlighting is off for this pane. When highlighted it uses the
         * look-and-feel color "<prefix>.filledFilterBackground", for example
         * "ComboBox.filledFilterBackground", and falls back to defaultBackground if that key is
         * undefined. When not highlighted it restores defaultBackground.
         */
        public void refreshComponentBackground(JComponent comp, boolean bHighLight, Color defaultBackground, String hightlightColorResourcePrefixKey)
        {
            if (!isHighLightFilledEnabled()) return;
            
            Color color = null;
            if (bHighLight)
            {
                color = UIManager.getColor(hightlightColorResourcePrefixKey + ".filledFilterBackground");
                if (color == null)
                {
                    color = defaultBackground;
                }
            }
            else
            {
                color = defaultBackground;
            }
            // This is a reference comparison. setBackground is skipped only when the very same
            // Color instance is already set, which avoids the property change and repaint it would
            // cause.
            if (comp.getBackground() != color)
            {
                comp.setBackground(color);
            }
        }
        
        public String getBeanName()
        {
            return beanName;
        }
        
        public String getPropertyName()
        {
            return propName;
        }
        
        public String getLegend()
        {
            return legend;
        }

        public boolean isHighLightFilledEnabled()
        {
            return bHighLightFilledEnabled;
        }

        public void setHighLightFilledEnabled(boolean b)
        {
            this.bHighLightFilledEnabled = b;
        }
        
        /**
         * Each subclass returns its operator set. init passes the result to setOperators before
         * the operator combo is created, because createOperatorComboBox reads getOperators.
         */
        protected abstract FilterType[] createDefaultOperators();

        public FilterType[] getOperators()
        {
            return operators;
        }

        /**
         * The first operator becomes the default only while none is set. Subclasses call
         * setDefaultOperator right after, which takes precedence. For LogicPane the first entry is
         * null, so the default stays null.
         */
        public void setOperators(FilterType[] operators)
        {
            this.operators = operators;
            if (defaultOperator==null && operators.length > 0)
            {
                defaultOperator = operators[0];
            }
        }
        
        /**
         * Precondition: setOperatorComboBox has been called; there is no null check here, unlike
         * setSelectedOperator.
         */
        public FilterType getSelectedOperator()
        {
            return (FilterType) operatorCB.getSelectedItem();
        }
        
        /**
         * Does nothing when no operator combo has been set yet.
         */
        public void setSelectedOperator(FilterType filterType)
        {
            if (operatorCB != null) operatorCB.setSelectedItem(filterType);
        }
        
        /**
         * Looks in the combo's own item list, which createOperatorComboBox filled from
         * getOperators.
         */
        public boolean containsOperator(FilterType filterType)
        {
            return operatorCB.getAllItems().contains(filterType);
        }
        
        public FilterType getDefaultOperator()
        {
            return defaultOperator;
        }

        public void setDefaultOperator(FilterType filterType)
        {
            this.defaultOperator = filterType;
        }

        /**
         * Created on first use and reused, so both layout methods and subclasses add the same
         * label instance.
         */
        public WSLabel getLegendLabel()
        {
            if (legendLB == null)
            {
                legendLB = createLegendLabel();
            }
            return legendLB;
        }

        public WSComboBox getOperatorComboBox()
        {
            return operatorCB;
        }

        protected void setOperatorComboBox(WSComboBox operatorCB)
        {
            this.operatorCB = operatorCB;
        }

        public JComponent getOperand1Component()
        {
            return operand1Comp;
        }

        protected void setOperand1Component(JComponent operand1Comp)
        {
            this.operand1Comp = operand1Comp;
        }

        public JComponent getOperand2Component()
        {
            return operand2Comp;
        }

        protected void setOperand2Component(JComponent operand2Comp)
        {
            this.operand2Comp = operand2Comp;
        }

        /**
         * One WSOperandTFFL per operand field, created on first request. Because the instance is
         * shared, the listener added in addListeners and the one used by setOperandValue and reset
         * to refresh the background hold the same captured default background.
         */
        private Map<JComponent, WSOperandTFFL> operandTFFLMap = new HashMap<>();
        protected WSOperandTFFL getOperandTFFL(JTextField operandTF)
        {
            WSOperandTFFL operandTFFL = operandTFFLMap.get(operandTF);
            if (operandTFFL == null)
            {
                operandTFFL = new WSOperandTFFL(this, operandTF);
                operandTFFLMap.put(operandTF, operandTFFL);
            }
            return operandTFFL;
        }

        /**
         * Null clears the selection and returns true. Otherwise it selects the matching entry of
         * the operators array and returns true, or returns false without changing anything when
         * the operator is not offered. For example, NOT_CONTAINS on a NumericPane returns false.
         */
        public boolean selectOperator(FilterType filterType)
        {
            if (filterType == null)
            {
                operatorCB.setSelectedIndex(-1);
                return true;
            }
            for (int i=0; i < operators.length; i++)
            {
                if (filterType.equals(operators[i]))
                {
                    operatorCB.setSelectedItem(operators[i]);
                    return true;
                }
            }
            return false;
        }
        
        /**
         * No-op by default. ValueObjectPane and LokCiselnikPane override it to reload their combo
         * items from the data source.
         */
        public void loadOperands() throws WSDaoLocalizedException
        {
            
        }
        
        /**
         * Restores the default operator, then clears whichever operand components exist. For
         * LogicPane the default is null, which clears the operator combo. MultipleObjectPane
         * overrides this method.
         */
        public void reset()
        {
            setSelectedOperator(defaultOperator);
            if (operand1Comp != null) resetOperandComponent(operand1Comp);
            if (operand2Comp != null) resetOperandComponent(operand2Comp);
        }
        
        /**
         * Text fields are cleared and their highlight recalculated, and combo boxes lose their
         * selection. Any other component type throws UnsupportedOperationException naming the pane
         * class.
         */
        private void resetOperandComponent(JComponent operandComp)
        {
            if (operandComp instanceof JTextField)
            {
                JTextField tf = (JTextField) operandComp;
                tf.setText(null);
                // WSOperandTFFL defers the background refresh with invokeLater, so the check sees
                // the emptied text.
                getOperandTFFL(tf).refreshComponentBackground();
            }
            else if (operandComp instanceof JComboBox)
            {
                ((JComboBox) operandComp).setSelectedItem(null);
            }
            else 
            {
                throw new UnsupportedOperationException("Unsupported for "
                        + getClass().getSimpleName() + " (component=" + operandComp + ")");
            }
        }
        
        /**
         * Applies a stored WSFilterPaneSetting. The operator is set first, then each operand whose
         * stored value is not null; a null value leaves that operand as it is. The result is false
         * if any operand setter reports failure. The operator must come first because
         * ValueObjectPane swaps its operand components and its setOperandValue branch when the
         * operator changes.
         */
        public boolean preset(WSFilterPaneSetting fps)
        {
            boolean result = true;
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Filterpane.preset: propertyName=" + fps.getPropertyName()
                        + " filterType=" + fps.getFilterType()
                        + " value1=" + fps.getValue1()
                        + " value2=" + fps.getValue2());
            }
            
            setSelectedOperator(fps.getFilterType());
            if (operand1Comp != null && fps.getValue1() != null)
            {
                if (!setOperand1Value(fps.getValue1())) result = false;
            }
            if (operand2Comp != null && fps.getValue2() != null)
            {
                if (!setOperand2Value(fps.getValue2())) result = false;
            }
            return result;
        }
        
        /**
         * Returns false without doing anything when the pane has no first operand, as in
         * LogicPane. Otherwise the subclass decides how the value is applied.
         */
        public boolean setOperand1Value(Object value)
        {
            if (operand1Comp != null)
            {
                return setOperandValue(operand1Comp, value); 
            }
            else
            {
                return false;
            }
        }
        
        public boolean setOperand2Value(Object value)
        {
            if (operand2Comp != null)
            {
                return setOperandValue(operand2Comp, value); 
            }
            else
            {
                return false;
            }
        }
        
        /**
         * Returns null when the first operand is absent. Otherwise the subclass reads the
         * component, for example a String from a text field or a Calendar from a date field.
         */
        public Object getOperand1Value()
        {
            if (operand1Comp != null)
            {
                return getOperandValue(operand1Comp); 
            }
            else
            {
                return null;
            }
        }
        
        public Object getOperand2Value()
        {
            if (operand2Comp != null)
            {
                return getOperandValue(operand2Comp); 
            }
            else
            {
                return null;
            }
        }
        
        /**
         * Subclass contract: convert and show value in the given component, returning false only
         * when the value could not be applied. A wrong value type throws IllegalArgumentException.
         */
        protected abstract boolean setOperandValue(JComponent operandComp, Object value);
        
        protected abstract Object getOperandValue(JComponent operandComp);
        
        /**
         * Builds a filter from the current operator and operands. Returns null when the operator
         * is unset or a required operand is blank or missing, meaning this pane restricts nothing.
         */
        public abstract WSFilter toFilter();

        
        /**
         * Calling this runs toFilter. In NumericPane that can also rewrite the second operand
         * field when a BETWEEN range is reversed.
         */
        @Override
        public String toString()
        {
            WSFilter filter = toFilter();
            return filter != null ? String.valueOf(filter) : null;
        }
    }
    
    /**
     * Pane for plain text properties with two WSTextField operands. The second field is visible
     * only for BETWEEN, and both are hidden for EMPTY and NOT_EMPTY.
     */
    public class StringPane extends FilterPane
    {
        
        private final FilterType[] filterTypes = new FilterType[] {
            FilterType.CONTAINS, FilterType.NOT_CONTAINS,
            FilterType.EQUALS, FilterType.NOT_EQUALS,
            FilterType.BEGINS,
            FilterType.ENDS,
            FilterType.BETWEEN,
            FilterType.EMPTY, FilterType.NOT_EMPTY
        };
        
        private WSTextField operand1TF;
        private WSTextField operand2TF;
        /**
         * The operator combo's background captured before any highlighting. It is restored
         * whenever an operator that needs a value is chosen.
         */
        private Color defColorOperator;

        public StringPane(String propName, String legend, int orientation)
        {
            super(propName, legend);
            init(propName, orientation);
        }
        
        /**
         * The order matters. Operators must be set before createOperatorComboBox reads them.
         * Listeners must exist before the default operator is selected, so that operand visibility
         * is applied for it. The layout comes last because it adds the already-configured
         * components.
         */
        private void init(String name, int orientation)
        {
            this.setHighLightFilledEnabled(true);
            setOperators(createDefaultOperators());
            setDefaultOperator(FilterType.CONTAINS);
            WSComboBox operatorCB = createOperatorComboBox();
            setOperatorComboBox(operatorCB);
            defColorOperator = operatorCB.getBackground();
            operand1TF = new WSTextField();
            operand2TF = new WSTextField();
            setOperand1Component(operand1TF);
            setOperand2Component(operand2TF);
            // Both operand fields are handed to the form's components controller for bean "master"
            // and this property before any listener is attached.
            getComponentsController().postInitComponent(operand1TF, null, getBeanName(), getPropertyName());
            getComponentsController().postInitComponent(operand2TF, null, getBeanName(), getPropertyName());
            addListeners();
            operatorCB.setSelectedItem(getDefaultOperator());
            
            switch (orientation)
            {
                case ORIEN_HORIZONTAL:
                    createHorizontalPane(operatorCB, operand1TF, operand2TF);
                    break;
                    
                case ORIEN_VERTICAL:
                    createVerticalPane(operatorCB, operand1TF, operand2TF);
                    break;
                default:
                    throw new IllegalArgumentException("Illegal orientation");
            }
        }
        
        @Override
        protected FilterType[] createDefaultOperators()
        {
            return filterTypes;
        }
        
        private void addListeners()
        {
            // On each operator change: show operand 1 unless the operator is EMPTY or NOT_EMPTY,
            // show operand 2 only for BETWEEN, set tooltips, re-order the operands, tint the
            // operator combo, notify the form, and revalidate because visibility changed.
            getOperatorComboBox().addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    FilterType filterType = (FilterType) cb.getSelectedItem();
                    // A cleared selection (index -1, as after selectOperator(null) or reset on a
                    // null default) is ignored, so the previous visibility stays.
                    if (filterType == null) return;
                    
                    boolean bEnabled1 = isMandatoryOperand1(filterType);
                    operand1TF.setVisible(bEnabled1);
                    
                    boolean bEnabled2 = isMandatoryOperand2(filterType);
                    operand2TF.setVisible(bEnabled2);
                    
                    switch(filterType)
                    {
                        case BETWEEN:
                            // For BETWEEN both fields get tooltips from the labels bundle keys
                            // "od" and "do".
                            operand1TF.setToolTipText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "od", true));
                            operand2TF.setToolTipText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "do", true));
                            break;

                        default:
                            // For other operators the first field shows the operator's own text as
                            // tooltip and the second has none.
                            operand1TF.setToolTipText(filterType.toString());
                            operand2TF.setToolTipText(null);
                    }
                    
                    validateOperand1(filterType);

                    if (isHighLightFilledEnabled())
                    {
                        // The combo is tinted exactly when the chosen operator needs no operand
                        // (EMPTY or NOT_EMPTY), because the operator alone then forms the whole
                        // filter and counts as filled in.
                        boolean bHighLight = !isMandatoryOperand1(filterType);
                        refreshComponentBackground(cb, bHighLight, defColorOperator);
                    }
                    
                    operatorChanged(getName(), cb.getSelectedItem());
                    StringPane.this.revalidate();
                }
            });
            
            // The "value" listeners forward edits to operandChanged. The shared WSOperandTFFL
            // tints a field when it holds text. The two extra focus listeners keep operand 1 not
            // greater than operand 2 whenever either field loses focus.
            operand1TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
            operand2TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
            operand1TF.addFocusListener(getOperandTFFL(operand1TF));
            operand2TF.addFocusListener(getOperandTFFL(operand2TF));
            operand1TF.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                    StringPane.this.validateOperand1(
                            (FilterType) StringPane.this.getOperatorComboBox().getSelectedItem());
                }
            });
            operand2TF.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                    StringPane.this.validateOperand2(
                            (FilterType) StringPane.this.getOperatorComboBox().getSelectedItem());
                }
            });
        }
        
        /**
         * EMPTY and NOT_EMPTY take no value; every other operator, including a null one, needs
         * operand 1.
         */
        private boolean isMandatoryOperand1(FilterType filterType)
        {
            return !(filterType == FilterType.EMPTY || filterType == FilterType.NOT_EMPTY);
        }
        
        /**
         * Only BETWEEN uses a second operand.
         */
        private boolean isMandatoryOperand2(FilterType filterType)
        {
            return filterType == FilterType.BETWEEN;
        }
        
        /**
         * Runs for any operator, so the hidden second field is adjusted too. If field 2 has null
         * text it receives field 1's text, and for BETWEEN the focus moves there. Otherwise field
         * 2 is raised to field 1 when field 1 sorts after it ignoring case. Example: "b" and "A"
         * compare greater than zero, so field 2 becomes "b".
         */
        private void validateOperand1(FilterType filterType)
        {
            String text1 = operand1TF.getText();
            if (text1 == null) return;

            String text2 = operand2TF.getText();
            if (text2 == null)
            {
                operand2TF.setText(text1);
                if (isMandatoryOperand2(filterType))
                {
                    operand2TF.requestFocus();
                }
                return;
            }
            
            if (text1.compareToIgnoreCase(text2) > 0)
            {
                operand2TF.setText(text1);
            }
        }
        
        /**
         * Mirror of validateOperand1, run when field 2 loses focus. A field 1 with null text
         * receives field 2's text, with focus moved to it for every value-taking operator.
         * Otherwise field 1 is lowered to field 2 when it sorts after it. Example: "m" and "c"
         * leave field 1 as "c".
         */
        private void validateOperand2(FilterType filterType)
        {
            String text2 = operand2TF.getText();
            if (text2 == null) return;

            String text1 = operand1TF.getText();
            if (text1 == null)
            {
                operand1TF.setText(text2);
                if (isMandatoryOperand1(filterType))
                {
                    operand1TF.requestFocus();
                }
                return;
            }
            
            if (text1.compareToIgnoreCase(text2) > 0)
            {
                operand1TF.setText(text2);
            }
        }
        
        /**
         * Accepts a String or null; any other type throws IllegalArgumentException. The background
         * refresh is queued by WSOperandTFFL, so it runs after the text is set.
         */
        @Override
        protected boolean setOperandValue(JComponent operandComp, Object value)
        {
            WSTextField operandTF = (WSTextField) operandComp;
            if (value!=null && !(value instanceof String))
            {
                throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
            }
            
            operandTF.setText((String)value);
            
            getOperandTFFL(operandTF).refreshComponentBackground();
            return true;
        }
        
        @Override
        protected Object getOperandValue(JComponent operandComp)
        {
            return ((WSTextField) operandComp).getText();
        }
        
        /**
         * Returns null when no operator is chosen or a required field is blank according to
         * WSValidationUtil.isBlank. EMPTY and NOT_EMPTY use BLANK_TEXT_OR_NULL; value operators
         * call expressionSafetyNull with one or two texts. Example: CONTAINS with "ab" yields
         * expressionSafetyNull(name, CONTAINS, "ab"), while BETWEEN with "a" and a blank second
         * field yields null.
         */
        @Override
        public WSFilter toFilter()
        {
            String text1 = operand1TF.getText();
            String text2 = operand2TF.getText();
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();
            
            boolean bMandatory1 = isMandatoryOperand1(filterType);
            boolean bMandatory2 = isMandatoryOperand2(filterType);

            if (filterType == null ||
                    bMandatory1 && WSValidationUtil.isBlank(text1) ||
                    bMandatory2 && WSValidationUtil.isBlank(text2))
            {
                return null;
            }
            
            WSFilter filter;
            if (filterType == FilterType.EMPTY) {
                filter = WSFilters.isEmpty(getName(), EmptyType.BLANK_TEXT_OR_NULL);
            } else if (filterType == FilterType.NOT_EMPTY) {
                filter = WSFilters.isNotEmpty(getName(), EmptyType.BLANK_TEXT_OR_NULL);
            } else if (bMandatory1) {
                if (bMandatory2) {
                    filter = WSFilters.expressionSafetyNull(getName(), filterType, text1, text2);
                } else {
                    filter = WSFilters.expressionSafetyNull(getName(), filterType, text1);
                }
            } else {
                filter = WSFilters.expression(getName(), filterType);
            }
            return filter;
        }
    }
    
    // NumericPane
    public class NumericPane extends FilterPane
    {
        /**
         * Operators for nullable numeric properties. filterTypesNotNull, used when the property is
         * mandatory, omits EMPTY and NOT_EMPTY. createDefaultOperators chooses between the two
         * lists through bMandatory.
         */
        private final FilterType[] filterTypesAll = new FilterType[] {
            FilterType.EQUALS, FilterType.NOT_EQUALS,
            FilterType.LESSER_OR_EQUALS, FilterType.GREATER_OR_EQUALS,
            FilterType.BETWEEN,
            FilterType.EMPTY,
            FilterType.NOT_EMPTY
        };
        private final FilterType[] filterTypesNotNull = new FilterType[] {
            FilterType.EQUALS, FilterType.NOT_EQUALS,
            FilterType.LESSER_OR_EQUALS, FilterType.GREATER_OR_EQUALS,
            FilterType.BETWEEN
        };
        private boolean bInteger;
        private boolean bMandatory;
        private WSTextField operand1TF;
        private WSTextField operand2TF;
        private Color defColorOperator;
        
        public NumericPane(String propName, String legend, int orientation,
                boolean bInteger, boolean mandatory)
        {
            super(propName, legend);
            // Must be assigned before init, because init calls createDefaultOperators, which reads
            // bMandatory to pick the operator list.
            bMandatory = mandatory;
            init(propName, orientation, bInteger);
        }
        
        private void init(String name, int orientation, boolean bInteger)
        {
            this.setHighLightFilledEnabled(true);
            this.bInteger = bInteger;
            setOperators(createDefaultOperators());
            // Numbers default to a range. The second field is therefore visible from the start.
            setDefaultOperator(FilterType.BETWEEN);
            WSComboBox operatorCB = createOperatorComboBox();
            setOperatorComboBox(operatorCB);
            defColorOperator = operatorCB.getBackground();
            // Integer properties get WSIntegerField and others WSDoubleField. The validate methods
            // and toFilter cast both documents to WSNumberDocument and choose getInteger or
            // getDouble by the same bInteger flag.
            operand1TF = bInteger ? new WSIntegerField() : new WSDoubleField();
            operand2TF = bInteger ? new WSIntegerField() : new WSDoubleField();
            setOperand1Component(operand1TF);
            setOperand2Component(operand2TF);
            getComponentsController().postInitComponent(operand1TF, null, getBeanName(), getPropertyName());
            getComponentsController().postInitComponent(operand2TF, null, getBeanName(), getPropertyName());
            addListeners();
            operatorCB.setSelectedItem(getDefaultOperator());
            
            switch (orientation)
            {
                case ORIEN_HORIZONTAL:
                    createHorizontalPane(operatorCB, operand1TF, operand2TF);
                    break;
                    
                case ORIEN_VERTICAL:
                    createVerticalPane(operatorCB, operand1TF, operand2TF);
                    break;
                default:
                    throw new IllegalArgumentException("Illegal orientation");
            }
        }

        @Override
        protected FilterType[] createDefaultOperators()
        {
            return bMandatory ? filterTypesNotNull : filterTypesAll;
        }
        
        private void addListeners()
        {
            // Same sequence as the text pane, without tooltips: set visibility, order the
            // operands, tint the operator when no value is needed, notify the form, then
            // revalidate.
            getOperatorComboBox().addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    FilterType filterType = (FilterType) cb.getSelectedItem();
                    if (filterType == null) return;
                    
                    boolean bEnabled1 = isMandatoryOperand1(filterType);
                    operand1TF.setVisible(bEnabled1);
                    
                    boolean bEnabled2 = isMandatoryOperand2(filterType);
                    operand2TF.setVisible(bEnabled2);
                    
                    validateOperand1(filterType);

                    if (isHighLightFilledEnabled())
                    {
                        boolean bHighLight = !isMandatoryOperand1(filterType);
                        refreshComponentBackground(cb, bHighLight, defColorOperator);
                    }
                    
                    operatorChanged(getName(), cb.getSelectedItem());
                    NumericPane.this.revalidate();
                }
            });
            
            operand1TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
            operand2TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
            operand1TF.addFocusListener(getOperandTFFL(operand1TF));
            operand2TF.addFocusListener(getOperandTFFL(operand2TF));
            operand1TF.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                    NumericPane.this.validateOperand1(
                            (FilterType) NumericPane.this.getOperatorComboBox().getSelectedItem());
                }
            });
            operand2TF.addFocusListener(new FocusAdapter()
            {

                @Override
                public void focusLost(FocusEvent e)
                {
                    NumericPane.this.validateOperand2(
                            (FilterType) NumericPane.this.getOperatorComboBox().getSelectedItem());
                }
            });
        }
        
        private boolean isMandatoryOperand1(FilterType filterType)
        {
            return !(filterType == FilterType.EMPTY || filterType == FilterType.NOT_EMPTY);
        }
        
        private boolean isMandatoryOperand2(FilterType filterType)
        {
            return filterType == FilterType.BETWEEN;
        }
        
        /**
         * The text pane's ordering rule applied to parsed numbers. An empty second operand
         * receives the first, with focus moved to it for BETWEEN, and a smaller second operand is
         * raised. Examples: 10 and 5 make operand 2 equal 10, while 3 and 5 are left unchanged.
         */
        private void validateOperand1(FilterType filterType)
        {
            WSNumberDocument ndoc1 = (WSNumberDocument) operand1TF.getDocument();
            WSNumberDocument ndoc2 = (WSNumberDocument) operand2TF.getDocument();
            if (bInteger)
            {
                Integer val1Obj = ndoc1.getInteger();
                if (val1Obj == null) return;
                
                Integer val2Obj = ndoc2.getInteger();
                if (val2Obj == null)
                {
                    ndoc2.setInteger(val1Obj);
                    if (isMandatoryOperand2(filterType))
                    {
                        NumericPane.this.operand2TF.requestFocus();
                    }
                    return;
                }
                
                // Unboxed so that > compares the numeric values. The boxed objects are only passed
                // back to the document.
                int val1 = val1Obj;
                int val2 = val2Obj;
                if (val1 > val2)
                {
                    ndoc2.setInteger(val1Obj);
                }
            }
            else
            {
                Double val1Obj = ndoc1.getDouble();
                if (val1Obj == null) return;
                
                Double val2Obj = ndoc2.getDouble();
                if (val2Obj == null)
                {
                    ndoc2.setDouble(val1Obj);
                    if (isMandatoryOperand2(filterType))
                    {
                        NumericPane.this.operand2TF.requestFocus();
                    }
                    return;
                }

                double val1 = val1Obj;
                double val2 = val2Obj;
                if (val1 > val2)
                {
                    ndoc2.setDouble(val1Obj);
                }
            }
        }
        
        /**
         * Mirror run when operand 2 loses focus. An empty operand 1 receives operand 2, and a
         * larger operand 1 is lowered. Example: operand 1 = 5 and operand 2 = 2 make operand 1
         * equal 2.
         */
        private void validateOperand2(FilterType filterType)
        {
            WSNumberDocument ndoc1 = (WSNumberDocument) operand1TF.getDocument();
            WSNumberDocument ndoc2 = (WSNumberDocument) operand2TF.getDocument();
            if (bInteger)
            {
                Integer val2Obj = ndoc2.getInteger();
                if (val2Obj == null) return;
                
                Integer val1Obj = ndoc1.getInteger();
                if (val1Obj == null)
                {
                    ndoc1.setInteger(val2Obj);
                    if (isMandatoryOperand1(filterType))
                    {
                        NumericPane.this.operand1TF.requestFocus();
                    }
                    return;
                }
                
                int val1 = val1Obj;
                int val2 = val2Obj;
                if (val1 > val2)
                {
                    ndoc1.setInteger(val2Obj);
                }
            }
            else
            {
                Double val2Obj = ndoc2.getDouble();
                if (val2Obj == null) return;
                
                Double val1Obj = ndoc1.getDouble();
                if (val1Obj == null)
                {
                    ndoc1.setDouble(val2Obj);
                    if (isMandatoryOperand1(filterType))
                    {
                        NumericPane.this.operand1TF.requestFocus();
                    }
                    return;
                }

                double val1 = val1Obj;
                double val2 = val2Obj;
                if (val1 > val2)
                {
                    ndoc1.setDouble(val2Obj);
                }
            }
        }
        
        /**
         * The value type must match the field kind: Integer for integer panes, Double otherwise.
         * For example, an Integer preset on a decimal pane throws IllegalArgumentException. A null
         * value is passed on to setInteger or setDouble unchanged.
         */
        @Override
        protected boolean setOperandValue(JComponent operandComp, Object value)
        {
            if (bInteger)
            {
                WSIntegerField operandIF = (WSIntegerField) operandComp;
                if (value!=null && !(value instanceof Integer))
                {
                    throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
                }

                operandIF.setInteger((Integer)value);
                getOperandTFFL(operandIF).refreshComponentBackground();
                return true;
            }
            else
            {
                WSDoubleField operandNF = (WSDoubleField) operandComp;
                if (value!=null && !(value instanceof Double))
                {
                    throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
                }

                operandNF.setDouble((Double)value);
                getOperandTFFL(operandNF).refreshComponentBackground();
                return true;
            }
        }
        
        /**
         * Returns the field's parsed value, which toFilter casts to Number.
         */
        @Override
        protected Object getOperandValue(JComponent operandComp)
        {
            return ((WSTextField) operandComp).getValue();
        }
        
        /**
         * Reads both operands as Numbers. Returns null if the operator is unset or a required
         * operand is null. For BETWEEN it re-reads the documents and, when the lower bound exceeds
         * the upper, raises the upper bound both in the filter and in the visible field. Example:
         * 8 and 3 produce a BETWEEN 8..8 filter, and the second field then shows 8.
         */
        @Override
        public WSFilter toFilter()
        {
            Number value1 = (Number) operand1TF.getValue();
            Number value2 = (Number) operand2TF.getValue();
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();
            
            boolean bMandatory1 = isMandatoryOperand1(filterType);
            boolean bMandatory2 = isMandatoryOperand2(filterType);

            if (filterType == null
                    || bMandatory1 && value1 == null
                    || bMandatory2 && value2 == null
                    )
            {
                return null;
            }
            
            if (filterType == FilterType.BETWEEN)
            {
                WSNumberDocument ndoc1 = (WSNumberDocument) operand1TF.getDocument();
                WSNumberDocument ndoc2 = (WSNumberDocument) operand2TF.getDocument();
                if (bInteger)
                {
                    int val1 = ndoc1.getInteger();
                    int val2 = ndoc2.getInteger();
                    if (val1 > val2)
                    {
                        val2 = val1;
                        ndoc2.setInteger(val2);
                    }
                    value1 = val1;
                    value2 = val2;
                }
                else
                {
                    double val1 = ndoc1.getDouble();
                    double val2 = ndoc2.getDouble();
                    if (val1 > val2)
                    {
                        val2 = val1;
                        ndoc2.setDouble(val2);
                    }
                    value1 = val1;
                    value2 = val2;
                }
            }
                    
            WSFilter filter;
            if (filterType == FilterType.EMPTY)
            {
                // Numbers pass EmptyType.ZERO_VALUE_OR_NULL, where the text pane passes
                // BLANK_TEXT_OR_NULL and the date pane NULL.
                filter = WSFilters.isEmpty(getName(), EmptyType.ZERO_VALUE_OR_NULL);
            }
            else if (filterType == FilterType.NOT_EMPTY)
            {
                filter = WSFilters.isNotEmpty(getName(), EmptyType.ZERO_VALUE_OR_NULL);
            }
            else
            {
                filter = expresionAddNotNullIfNotMandatory(filterType, value1, value2, bMandatory);
            }
            return filter;
        }
        
        /**
         * Mandatory properties get a plain expression; others get expressionSafetyNull. The number
         * of operands follows the operator: two for BETWEEN, one for any other value operator, and
         * none for EMPTY or NOT_EMPTY.
         */
        private WSFilter expresionAddNotNullIfNotMandatory(FilterType filterType, 
                Number value1, Number value2, boolean bMandatory)
        {
            WSFilter filter;
            boolean bMandatory1 = isMandatoryOperand1(filterType);
            boolean bMandatory2 = isMandatoryOperand2(filterType);
            if (bMandatory1)
            {
                if (bMandatory2)
                {
                    if (bMandatory)
                    {
                        filter = WSFilters.expression(getName(), filterType, value1, value2);
                    } else {
                        filter = WSFilters.expressionSafetyNull(getName(), filterType, value1, value2);
                    }
                } else {
                    if (bMandatory)
                    {
                        filter = WSFilters.expression(getName(), filterType, value1);
                    } else {
                        filter = WSFilters.expressionSafetyNull(getName(), filterType, value1);
                    }
                }
            }
            else
            {
                filter = WSFilters.expression(getName(), filterType);
            }
            return filter;
        }
    }
    
    // DatePane
    public class DatePane extends FilterPane
    {
        /**
         * LESSER is offered among the date operators. Its label is replaced by OperatorsRenderer,
         * and its operand is a day count typed into operand1IF rather than a date.
         */
        private final FilterType[] filterTypes = new FilterType[] {
            FilterType.EQUALS, FilterType.NOT_EQUALS,
            FilterType.LESSER_OR_EQUALS, FilterType.GREATER_OR_EQUALS,
            FilterType.BETWEEN,
            FilterType.LESSER,
            FilterType.EMPTY,
            FilterType.NOT_EMPTY
        };
        
        /**
         * The combo date fields are what the layout shows and hides. The inner date fields taken
         * from them are the registered operands that presets, resets and ordering work on.
         */
        private WSComboDateField operand1CDF;
        private WSComboDateField operand2CDF;
        private WSTextField operand1TF;
        private WSTextField operand2TF;
        /**
         * operand1PN is a CardLayout holder with the first combo date field under "date" and the
         * day-count field under "integer"; the operator listener switches between the two cards.
         */
        protected WSIntegerField operand1IF;
        protected JPanel operand1PN;
        private Color defColorOperator;
        
        public DatePane(String propName, String legend, int orientation)
        {
            super(propName, legend);
            init(propName, orientation);
        }
        
        private void init(String name, int orientation)
        {
            this.setHighLightFilledEnabled(true);
            setOperators(createDefaultOperators());
            setDefaultOperator(FilterType.BETWEEN);
            WSComboBox operatorCB = createOperatorComboBox();
            // The wrapping renderer only changes what LESSER displays. The item itself stays
            // FilterType.LESSER, which the listener and toFilter test for.
            operatorCB.setRenderer(new OperatorsRenderer(operatorCB.getRenderer()));
            setOperatorComboBox(operatorCB);
            defColorOperator = operatorCB.getBackground();
            operand1CDF = new WSComboDateField();
            operand2CDF = new WSComboDateField();
            operand1IF = new WSIntegerField();
            // The combo date fields go through postInitContainer because they are containers.
            // Their inner date fields then become operand 1 and operand 2.
            getComponentsController().postInitContainer(operand1CDF, null, getBeanName(), getPropertyName());
            getComponentsController().postInitContainer(operand2CDF, null, getBeanName(), getPropertyName());
            operand1TF = operand1CDF.getDateField();
            operand2TF = operand2CDF.getDateField();
            setOperand1Component(operand1TF);
            setOperand2Component(operand2TF);
            operand1PN = new JPanel();
            operand1PN.setLayout(new CardLayout());
            operand1PN.add(operand1CDF, "date");
            operand1PN.add(operand1IF, "integer");
            addListeners();
            operatorCB.setSelectedItem(getDefaultOperator());
            switch (orientation)
            {
                case ORIEN_HORIZONTAL:
                    // The layout receives the card panel and the second combo date field, not the
                    // inner fields registered as operands.
                    createHorizontalPane(operatorCB, operand1PN, operand2CDF);
                    break;
                    
                case ORIEN_VERTICAL:
                    createVerticalPane(operatorCB, operand1PN, operand2CDF);
                    break;
                default:
                    throw new IllegalArgumentException("Illegal orientation");
            }
        }

        /**
         * Decorates the combo's existing renderer. It delegates first and then, only for a JLabel
         * result whose value is LESSER, replaces the text with the "filter.dnyPredPo" label. All
         * other values pass through unchanged.
         */
        public class OperatorsRenderer implements ListCellRenderer
        {
            private final ListCellRenderer renderer;
            
            public OperatorsRenderer(ListCellRenderer realRenderer)
            {
                this.renderer = realRenderer;
            }
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                Component rv = renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                
                if (rv instanceof JComponent)
                {
                    JComponent comp = (JComponent) rv;
                    if (comp instanceof JLabel)
                    {
                        JLabel label = (JLabel) comp;
                        if (value instanceof FilterType)
                        {
                            FilterType filterType = (FilterType) value;
                            if (filterType == FilterType.LESSER)
                            {
                                String text = getLabelText("filter.dnyPredPo");
                                label.setText(text);
                            }
                        }
                    }
                }
                
                return rv;
            }
            
        
        }
        @Override
        protected FilterType[] createDefaultOperators()
        {
            return filterTypes;
        }
        
        private void addListeners()
        {
            // Besides visibility and tooltips, this listener shows the "integer" card for LESSER
            // or GREATER and the "date" card otherwise. Visibility is applied to the combo date
            // fields because they are what the layout contains.
            getOperatorComboBox().addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    FilterType filterType = (FilterType) cb.getSelectedItem();
                    if (filterType == null) return;
                    
                    boolean bEnabled1 = isMandatoryOperand1(filterType);
                    operand1CDF.setVisible(bEnabled1);
                    
                    boolean bEnabled2 = isMandatoryOperand2(filterType);
                    operand2CDF.setVisible(bEnabled2);
                    
                    switch(filterType)
                    {
                        case BETWEEN:
                            operand1TF.setToolTipText(getLabelText("od"));
                            operand2TF.setToolTipText(getLabelText("do"));
                            break;

                        default:
                            operand1TF.setToolTipText(filterType.toString());
                            operand2TF.setToolTipText(null);
                    }
                    String cardName = (filterType == FilterType.LESSER || filterType == FilterType.GREATER )
                            ? "integer" : "date";
                    CardLayout cl = (CardLayout)(DatePane.this.operand1PN.getLayout());
                    cl.show(DatePane.this.operand1PN, cardName);
                    
                    validateOperand1(filterType);

                    if (isHighLightFilledEnabled())
                    {
                        boolean bHighLight = !isMandatoryOperand1(filterType);
                        refreshComponentBackground(cb, bHighLight, defColorOperator);
                    }
                    
                    operatorChanged(getName(), cb.getSelectedItem());
                    DatePane.this.revalidate();
                }
            });
            
            operand1TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
            operand2TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
            // The day-count field gets the change and highlight listeners too, but no ordering
            // listener, because a day count is not compared with a date.
            operand1IF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
            operand1TF.addFocusListener(getOperandTFFL(operand1TF));
            operand2TF.addFocusListener(getOperandTFFL(operand2TF));
            operand1IF.addFocusListener(getOperandTFFL(operand1IF));
            operand1TF.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                    DatePane.this.validateOperand1(
                            (FilterType) DatePane.this.getOperatorComboBox().getSelectedItem());
                }
            });
            operand2TF.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                    DatePane.this.validateOperand2(
                            (FilterType) DatePane.this.getOperatorComboBox().getSelectedItem());
                }
            });
        }
        
        private boolean isMandatoryOperand1(FilterType filterType)
        {
            return !(filterType == FilterType.EMPTY || filterType == FilterType.NOT_EMPTY);
        }
        
        private boolean isMandatoryOperand2(FilterType filterType)
        {
            return filterType == FilterType.BETWEEN;
        }
        
        /**
         * Compares the Calendar values of the two documents. An empty operand 2 receives operand
         * 1, with focus moved to it for BETWEEN. Otherwise operand 2 is replaced whenever operand
         * 1 is not strictly before it; equal dates therefore also trigger the copy, which leaves
         * the value the same.
         */
        private void validateOperand1(FilterType filterType)
        {
            WSCalendarDocument doc1 = (WSCalendarDocument) operand1TF.getDocument();
            WSCalendarDocument doc2 = (WSCalendarDocument) operand2TF.getDocument();
            
            Calendar cal1 = doc1.getCalendar();
            if (cal1 == null) return;

            Calendar cal2 = doc2.getCalendar();
            if (cal2 == null)
            {
                doc2.setCalendar(cal1);
                if (isMandatoryOperand2(filterType))
                {
                    operand2TF.requestFocus();
                }
                return;
            }
            
            if (!cal1.before(cal2))
            {
                doc2.setCalendar(cal1);
            }
        }
        
        /**
         * Mirror run when operand 2 loses focus. An empty operand 1 receives operand 2, and
         * operand 1 is set to operand 2 unless it is strictly earlier.
         */
        private void validateOperand2(FilterType filterType)
        {
            WSCalendarDocument doc1 = (WSCalendarDocument) operand1TF.getDocument();
            WSCalendarDocument doc2 = (WSCalendarDocument) operand2TF.getDocument();
            
            Calendar cal2 = doc2.getCalendar();
            if (cal2 == null) return;

            Calendar cal1 = doc1.getCalendar();
            if (cal1 == null)
            {
                doc1.setCalendar(cal2);
                if (isMandatoryOperand1(filterType))
                {
                    operand1TF.requestFocus();
                }
                return;
            }
            
            if (!cal1.before(cal2))
            {
                doc1.setCalendar(cal2);
            }
        }
        
        /**
         * Accepts a Calendar or null. A Timestamp is reduced to year, month and day in a new
         * GregorianCalendar, dropping the time of day; its month value is lowered by one because
         * Calendar months count from 0, so month value 3 becomes Calendar month 2. Any other type
         * throws IllegalArgumentException.
         */
        @Override
        protected boolean setOperandValue(JComponent operandComp, Object value)
        {
            WSDateField operandDF = (WSDateField) operandComp;
            if (value!=null && !(value instanceof Calendar))
            {
                if (value instanceof Timestamp)
                {
                    LocalDateTime ldt = ((Timestamp) value).toLocalDateTime();
                    GregorianCalendar calendar = new GregorianCalendar(ldt.getYear(), ldt.getMonthValue() - 1, ldt.getDayOfMonth());
                    operandDF.setDate(calendar);
                    getOperandTFFL(operandDF).refreshComponentBackground();
                    return true;
                }
                throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
            }
            
            operandDF.setDate((Calendar)value);
            getOperandTFFL(operandDF).refreshComponentBackground();
            return true;
        }
        
        @Override
        protected Object getOperandValue(JComponent operandComp)
        {
            return ((WSDateField) operandComp).getDate();
        }
        
        /**
         * Tests blankness on field text rather than parsed dates. For LESSER and GREATER, the
         * first operand text is taken from operand1IF instead. For LESSER, the current calendar is
         * moved back by the typed number of days before the filter is built. For example, 30
         * shifts the calendar 30 days back.
         */
        @Override
        public WSFilter toFilter()
        {
            String text1 = operand1TF.getText();
            String text2 = operand2TF.getText();
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();
            
            boolean bMandatory1 = isMandatoryOperand1(filterType);
            boolean bMandatory2 = isMandatoryOperand2(filterType);
            
            if (filterType == FilterType.LESSER || filterType == FilterType.GREATER )
            {
                text1 = operand1IF.getText();
            }

            if (filterType == null ||
                    bMandatory1 && WSValidationUtil.isBlank(text1) ||
                    bMandatory2 && WSValidationUtil.isBlank(text2))
            {
                return null;
            }
            
            WSFilter filter;
            if (filterType == FilterType.EMPTY)
            {
                filter = WSFilters.isEmpty(getName(), EmptyType.NULL);
            }
            else if (filterType == FilterType.NOT_EMPTY)
            {
                filter = WSFilters.isNotEmpty(getName(), EmptyType.NULL);
            }
            else if (filterType == FilterType.LESSER || filterType == FilterType.GREATER )
            {
                // operand is a number of days counted back from today
                Calendar cal = WSCalendarUtil.getActualCalendar();
                int value = operand1IF.getIntValue();
                if (filterType == FilterType.LESSER)
                {
                    cal.add(Calendar.DAY_OF_MONTH, -value);
                }
                else if (filterType == FilterType.GREATER) 
                {
                    throw new UnsupportedOperationException("Not implemented yet");
                }
                filter = WSFilters.le(getName(), cal);
            }
            else if (bMandatory1)
            {
                if (bMandatory2)
                {
                    // The dates come from the combo date fields, while the blank test above used
                    // the text of their inner fields.
                    filter = WSFilters.expressionSafetyNull(getName(), filterType, operand1CDF.getDate(), operand2CDF.getDate());
                } else {
                    filter = WSFilters.expressionSafetyNull(getName(), filterType, operand1CDF.getDate());
                }
            }
            else
            {
                filter = WSFilters.expression(getName(), filterType);
            }
            return filter;
        }
    }

    // LogicPane
    public class LogicPane extends FilterPane
    {
        /**
         * The leading null entry stands for "no filter" and is also the default operator, so the
         * row starts unrestricted. TRUE and FALSE carry the value in the operator itself.
         */
        private final FilterType[] filterTypes = new FilterType[] {
            null, FilterType.TRUE, FilterType.FALSE
        };
        
        /**
         * Non-highlight background for the operator combo; this pane never captures the combo's
         * own color.
         */
        private Color defaultBackground = Color.white;
        
        public LogicPane(String propName, String legend, int orientation)
        {
            super(propName, legend);
            init(propName, orientation);
        }
        
        private void init(String name, int orientation)
        {
            this.setHighLightFilledEnabled(true);
            setOperators(createDefaultOperators());
            setDefaultOperator(null);
            WSComboBox operatorCB = createOperatorComboBox();
            setOperatorComboBox(operatorCB);
            addListeners();
            // Selects the null entry by index, because selecting by value would not distinguish it
            // from the combo's initial empty selection.
            operatorCB.setSelectedIndex(0);

            switch (orientation)
            {
                case ORIEN_HORIZONTAL:
                    // There are no operand components. The vertical layout replaces the missing
                    // operands with gaps, and the horizontal one is overridden below.
                    createHorizontalPane(operatorCB, null, null);
                    break;
                    
                case ORIEN_VERTICAL:
                    createVerticalPane(operatorCB, null, null);
                    break;
                    
                default:
                    throw new IllegalArgumentException("Illegal orientation");
            }
        }
        
        @Override
        protected FilterType[] createDefaultOperators()
        {
            return filterTypes;
        }
        
        /**
         * The base row without operands. A fixed 195 x 20 filler takes the space the operand
         * fields occupy in other rows.
         */
        @Override
        protected void createHorizontalPane(WSComboBox operatorCB, JComponent comp, JComponent dummy)
        {
            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            this.add(this.getLegendLabel());
            this.add(operatorCB);
            this.add(Box.createRigidArea(new Dimension(RIGID, 1)));
            this.add(new Box.Filler(DIM_C, DIM_C, DIM_C));
        }

        /**
         * Choosing TRUE or FALSE tints the combo and fires both hooks, since here the operator is
         * also the value. The null entry returns early.
         */
        private void addListeners()
        {
            getOperatorComboBox().addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    FilterType filterType = (FilterType) cb.getSelectedItem();
                    if (filterType == null) return;

                    if (isHighLightFilledEnabled())
                    {
                        boolean bHighLight = filterType != null;
                        refreshComponentBackground(cb, bHighLight, defaultBackground);
                    }
                    
                    operatorChanged(getName(), cb.getSelectedItem());
                    operandChanged(getName());
                }
            });
        }
        
        /**
         * Maps a selected TRUE or FALSE to the matching Boolean.
         */
        private Object getValue()
        {
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();
            Boolean value;
            switch (filterType)
            {
                case TRUE: value = Boolean.TRUE; break;
                case FALSE: value = Boolean.FALSE; break;
                default: value = null;
            }
            return value;
        }
        
        /**
         * With no operand components, an operand preset reports failure and reading an operand
         * gives null.
         */
        @Override
        protected boolean setOperandValue(JComponent operandComp, Object value)
        {
            return false;
        }
        
        @Override
        protected Object getOperandValue(JComponent operandComp)
        {
            return null;
        }
        
        /**
         * Returns null when the "no filter" entry is chosen. TRUE and FALSE go to
         * WSFilters.expression with the operator alone.
         */
        @Override
        public WSFilter toFilter()
        {
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();

            if (filterType == null)
            {
                return null;
            }
            
            WSFilter filter;
            if (filterType == FilterType.EMPTY)
            {
                filter = WSFilters.isEmpty(getName(), EmptyType.LOGIC_FALSE_ONLY);
            }
            else if (filterType == FilterType.NOT_EMPTY)
            {
                filter = WSFilters.isNotEmpty(getName(), EmptyType.LOGIC_FALSE_ONLY);
            }
            else
            {
                filter = WSFilters.expression(getName(), filterType);
            }
            return filter;
        }
    }
    
    // ValueObjectPane
    public class ValueObjectPane extends FilterPane
    {
        /**
         * Index and text of the placeholder entry that loadOperands0 puts first in the record
         * combo. A selected index equal to ANY_ID means "any record".
         */
        private static final int ANY_ID = 0;
        private static final String ANY_TEXT = "";
        
        /**
         * Ref operators compare the reference with one chosen record. The subselect set adds text
         * operators that are applied to the referenced records' "kod" property. It is offered only
         * when isSubselectOperatorSupported is true.
         */
        private final FilterType[] filterTypesRef = new FilterType[] {
            FilterType.EQUALS, FilterType.NOT_EQUALS,
            FilterType.EMPTY, FilterType.NOT_EMPTY
        };
        private final FilterType[] filterTypesSubselect = new FilterType[] {
            FilterType.EQUALS, FilterType.NOT_EQUALS,
            FilterType.CONTAINS,
            FilterType.BEGINS,
            FilterType.ENDS,
            FilterType.BETWEEN,
            FilterType.EMPTY, FilterType.NOT_EMPTY
        };
        
        /**
         * Card names inside operandsCardPN: one for the record picker or combo, one for the two
         * subselect text fields.
         */
        private static final String OPERAND_REF_CARD_NAME = "operandsRef";
        private static final String OPERAND_SS_CARD_NAME = "operandsSs";
        
        private int orientation;
        /**
         * true picks a single record through a WSComboVOField. false uses a combo filled with
         * every record of the referenced form, loaded lazily.
         */
        private boolean bFormBSelect;
        /**
         * Whether the record combo has been filled. setVisible and paintComponent load it when
         * this is false.
         */
        private boolean bLoaded;
        private JPanel operandsCardPN;
        private JTextField operand1TF;
        private WSComboVOField operand1CVF;
        private WSComboBox operand1CB;
        private WSTextField operandSs1TF;
        private WSTextField operandSs2TF;
        private Color defColorOperator;
        private Color defColorOperand = Color.white;
        /**
         * The card currently shown. refreshOperandPane switches cards and copies the record's code
         * only when the wanted card differs from it.
         */
        private String lastCardName;
        /**
         * Lazily computed answer of isSubselectOperatorSupported; it stays null until first asked.
         */
        private Boolean bSsSuppoted;
        
        /**
         * With no referenced form (id -1) it logs a warning and returns before init, leaving a
         * pane without components. Otherwise a temporary VoBL for that form decides the operand
         * style: records that are not cacheable use the WSComboVOField picker, and others use the
         * preloaded combo. The VoBL is closed in finally, even if init throws.
         */
        public ValueObjectPane(String propName, String legend, int orientation)
        {
            super(propName, legend);
            int formId = getFkFormId();
            if (formId == -1)
            {
                LOG.warn("Unknown FormId for property '" + getMasterVoBL().getVoSimpleName() + "." + propName + "'");
                return;
            }
            WSValueObjectBL fkVoBL = getService().createVoBL(formId);
            try
            {
                boolean bFormBSelect = !fkVoBL.isCacheable();
                init(propName, orientation, bFormBSelect);
            }
            finally
            {
                fkVoBL.close();
            }
        }
        
        /**
         * Lets a caller set the operand style directly, without creating a VoBL for the referenced
         * form.
         */
        public ValueObjectPane(String propName, String legend, int orientation, boolean bFormBSelect)
        {
            super(propName, legend);
            init(propName, orientation, bFormBSelect);
        }
        
        /**
         * orientation must be stored first. createDefaultOperators calls
         * isSubselectOperatorSupported, which reads it, and the answer is cached on that first
         * call.
         */
        private void init(String name, int orientation, boolean bFormBSelect)
        {
            this.orientation = orientation;
            this.bFormBSelect = bFormBSelect;
            bLoaded = false;
            
            this.setHighLightFilledEnabled(true);
            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            setOperators(createDefaultOperators());
            setDefaultOperator(FilterType.EQUALS);
            WSComboBox operatorCB = createOperatorComboBox();
            setOperatorComboBox(operatorCB);
            defColorOperator = operatorCB.getBackground();
            JComponent operand1Comp;
            JComponent operand1CompView;
            // The picker style registers its container and uses the inner WSVOField as operand.
            // The combo style uses the combo for both roles. operand1CompView is what the layout
            // shows.
            if (bFormBSelect)
            {
                operand1CVF = new WSComboVOField();
                operand1CVF.setPreferredSize(DIM_B);
                getComponentsController().postInitContainer(operand1CVF, null, getBeanName(), getPropertyName());
                operand1TF = operand1CVF.getVOField();
                operand1Comp = operand1TF;
                operand1CompView = operand1CVF;
            }
            else
            {
                operand1CB = new WSComboBox();
                operand1CB.setPreferredSize(DIM_A1);
                operand1CB.setAutoLoadingEnabled(false);
                getComponentsController().postInitComponent(operand1CB, null, getBeanName(), getPropertyName());
                operand1Comp = operand1CB;
                operand1CompView = operand1CB;
            }
            setOperand1Component(operand1Comp);
            // The subselect text fields exist only when subselect is supported. Every later use of
            // them is guarded by the same test.
            if (isSubselectOperatorSupported())
            {
                operandSs1TF = new WSTextField();
                operandSs2TF = new WSTextField();
                getComponentsController().postInitComponent(operandSs1TF, null, getBeanName(), getPropertyName());
                getComponentsController().postInitComponent(operandSs2TF, null, getBeanName(), getPropertyName());
            }
            addListeners();
            operatorCB.setSelectedItem(getDefaultOperator());
            
            switch (orientation)
            {
                case ORIEN_HORIZONTAL:
                    createHorizontalPane(operatorCB, operand1CompView, bFormBSelect);
                    break;
                    
                case ORIEN_VERTICAL:
                    // The vertical layout builds no card panel, so operandsCardPN stays null and
                    // refreshOperandPane skips card switching.
                    createVerticalPane(operatorCB, operand1CompView, null);
                    break;
                default:
                    throw new IllegalArgumentException("Illegal orientation");
            }
            
            // Runs again once the layout exists. The call triggered by selecting the default
            // operator came before operandsCardPN was created.
            refreshOperandPane();
        }
        
        @Override
        protected FilterType[] createDefaultOperators()
        {
            return isSubselectOperatorSupported() ? filterTypesSubselect : filterTypesRef;
        }
        
        /**
         * True only for horizontal panes whose referenced value class implements WSKodable.
         * Example: a vertical pane returns false without looking up the class.
         */
        public boolean isSubselectOperatorSupported()
        {
            if (bSsSuppoted == null)
            {
                boolean b = orientation == ORIEN_HORIZONTAL;
                if (b)
                {
                    Class voClass = getFkVoClass();
                    b &= WSClassUtil.implementsInterface(voClass, WSKodable.class);
                }
                bSsSuppoted = b;
            }
            return bSsSuppoted;
        }

        /**
         * Compares by identity with filterTypesRef. EQUALS, NOT_EQUALS, EMPTY and NOT_EMPTY count
         * as ref operators; CONTAINS, BEGINS, ENDS and BETWEEN do not; a null selection returns
         * false.
         */
        public boolean isSelectedRefOperator()
        {
            FilterType selOp = getSelectedOperator();
            for (FilterType filterType : filterTypesRef)
            {
                if (filterType == selOp) return true;
            }
            return false;
        }

        /**
         * The picker style (bSizeBBB true) is followed by a gap and a DIM_B filler; the combo
         * style by a DIM_A2 filler. Both end up in the ref card. The subselect card holds two
         * DIM_B text fields when supported, and the ref card is recorded as the one shown first.
         */
        protected void createHorizontalPane(WSComboBox operatorCB, JComponent operand1Comp, boolean bSizeBBB)
        {
            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            this.add(getLegendLabel());
            
            operatorCB.setMaximumSize(DIM_OP);
            this.add(operatorCB);
            this.add(Box.createRigidArea(new Dimension(RIGID, 1)));
            operandsCardPN = new JPanel();
            operandsCardPN.setLayout(new CardLayout());
            this.add(operandsCardPN);
            JPanel operandsRefPN = new JPanel();
            operandsRefPN.setLayout(new BoxLayout(operandsRefPN, BoxLayout.LINE_AXIS));
            if (bSizeBBB)
            {
                operandsRefPN.add(operand1Comp);
                operandsRefPN.add(Box.createRigidArea(new Dimension(RIGID, 1)));
                operandsRefPN.add(new Box.Filler(DIM_B, DIM_B, DIM_B));
            }
            else
            {
                operandsRefPN.add(operand1Comp);
                operandsRefPN.add(new Box.Filler(DIM_A2, DIM_A2, DIM_A2));
            }
            operandsRefPN.add(Box.createHorizontalGlue());
            operandsCardPN.add(operandsRefPN, OPERAND_REF_CARD_NAME);
            lastCardName = OPERAND_REF_CARD_NAME;
            
            if (isSubselectOperatorSupported())
            {
                operandSs1TF.setPreferredSize(DIM_B);
                operandSs2TF.setPreferredSize(DIM_B);
                JPanel operandsSsPN = new JPanel();
                operandsSsPN.setLayout(new BoxLayout(operandsSsPN, BoxLayout.LINE_AXIS));
                operandsSsPN.add(operandSs1TF);
                operandsSsPN.add(Box.createRigidArea(new Dimension(RIGID, 1)));
                operandsSsPN.add(operandSs2TF);
                operandsSsPN.add(Box.createHorizontalGlue());
                operandsCardPN.add(operandsSsPN, OPERAND_SS_CARD_NAME);
            }
        }

        private void addListeners()
        {
            getOperatorComboBox().addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    FilterType filterType = (FilterType) cb.getSelectedItem();
                    if (filterType == null) return;
                    
                    // Rebinds the operand components and switches the card before tinting and
                    // notifying, so listeners of the hooks see components that match the new
                    // operator.
                    refreshOperandPane();

                    if (isHighLightFilledEnabled())
                    {
                        boolean bHighLight = !isMandatoryOperand1(filterType);
                        refreshComponentBackground(cb, bHighLight, defColorOperator);
                    }

                    operatorChanged(getName(), cb.getSelectedItem());
                    ValueObjectPane.this.revalidate();
                }
            });
            if (bFormBSelect)
            {
                operand1TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
                operand1TF.addFocusListener(getOperandTFFL(operand1TF));
            }
            else
            {
                operand1CB.addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        JComboBox cb = (JComboBox) e.getSource();
                        int index = cb.getSelectedIndex();
                        if (isHighLightFilledEnabled())
                        {
                            // Tinted only when a real record is chosen. Index -1 (nothing
                            // selected) and index 0 (the ANY_TEXT placeholder) are left untinted.
                            boolean bHighLight = index!=-1 && index!=0;
                            refreshComponentBackground(cb, bHighLight, defColorOperand);
                        }
                        
                        operandChanged(getName());
                    }
                });
            }
            if (isSubselectOperatorSupported())
            {
                operandSs1TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
                operandSs2TF.addPropertyChangeListener("value", new WSOperandTFPCHL(this));
                operandSs1TF.addFocusListener(getOperandTFFL(operandSs1TF));
                operandSs2TF.addFocusListener(getOperandTFFL(operandSs2TF));
                operandSs1TF.addFocusListener(new FocusAdapter()
                {
                    @Override
                    public void focusLost(FocusEvent e)
                    {
                        ValueObjectPane.this.validateOperandSs1(
                                (FilterType) ValueObjectPane.this.getOperatorComboBox().getSelectedItem());
                    }
                });
                operandSs2TF.addFocusListener(new FocusAdapter()
                {
                    @Override
                    public void focusLost(FocusEvent e)
                    {
                        ValueObjectPane.this.validateOperandSs2(
                                (FilterType) ValueObjectPane.this.getOperatorComboBox().getSelectedItem());
                    }
                });
            }
        }
        
        /**
         * Rebinds operand 1 and operand 2 to the component set the operator needs. Ref operators
         * use the record picker or combo and have no second operand; subselect operators use the
         * two text fields with the text pane's BETWEEN rules. When the shown card actually changes
         * to the subselect card, the chosen record's code, or its toString if it is not WSKodable,
         * is copied into the first text field.
         */
        public void refreshOperandPane()
        {
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();
            if (filterType == null) return;
                    
            if (isSelectedRefOperator())
            {
                JComponent operand1Comp = bFormBSelect ? operand1TF : operand1CB;
                setOperand1Component(operand1Comp);
                setOperand2Component(null);
                    
                boolean bEnabled1 = isMandatoryOperand1(filterType);
                if (bFormBSelect)
                {
                    operand1CVF.setVisible(bEnabled1);
                }
                else
                {
                    operand1CB.setVisible(bEnabled1);
                }
            }
            else
            {
                setOperand1Component(operandSs1TF);
                setOperand2Component(operandSs2TF);

                boolean bEnabled1 = isMandatoryOperand1(filterType);
                operandSs1TF.setVisible(bEnabled1);
                
                boolean bEnabled2 = isMandatoryOperand2(filterType);
                operandSs2TF.setVisible(bEnabled2);
                
                switch(filterType)
                {
                    case BETWEEN:
                        operandSs1TF.setToolTipText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "od", true));
                        operandSs2TF.setToolTipText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "do", true));
                        break;

                    default:
                        operandSs1TF.setToolTipText(filterType.toString());
                        operandSs2TF.setToolTipText(null);
                }

                validateOperandSs1(filterType);
            }
            
            if (operandsCardPN != null)
            {
                String cardName = isSelectedRefOperator() ? OPERAND_REF_CARD_NAME : OPERAND_SS_CARD_NAME;
                if (!cardName.equals(lastCardName))
                {
                    CardLayout cl = (CardLayout) this.operandsCardPN.getLayout();
                    cl.show(this.operandsCardPN, cardName);
                    if (OPERAND_SS_CARD_NAME.equals(cardName))
                    {
                        WSValueObject vo = getOperandValueRef();
                        if (vo!=null)
                        {
                            String text = vo instanceof WSKodable ? ((WSKodable) vo).getKod(): vo.toString();
                            operandSs1TF.setText(text);
                        }
                    }
                    lastCardName = cardName;
                }
            }
        }
        
        private boolean isMandatoryOperand1(FilterType filterType)
        {
            return !(filterType == FilterType.EMPTY || filterType == FilterType.NOT_EMPTY);
        }
        
        private boolean isMandatoryOperand2(FilterType filterType)
        {
            return filterType == FilterType.BETWEEN;
        }
        
        /**
         * The text pane's ordering rule, except that an empty second field also counts as missing
         * and is filled, and focus is not moved. Example: "x" with an empty field 2 makes field 2
         * "x".
         */
        private void validateOperandSs1(FilterType filterType)
        {
            String text1 = operandSs1TF.getText();
            if (text1 == null) return;
            
            String text2 = operandSs2TF.getText();
            if (text2 == null || text2.isEmpty())
            {
                operandSs2TF.setText(text1);
                return;
            }
            
            if (text1.compareToIgnoreCase(text2) > 0)
            {
                operandSs2TF.setText(text1);
            }
        }
        
        /**
         * Mirror for the second subselect field. An empty or null first field receives field 2's
         * text, and a first field sorting after it is lowered.
         */
        private void validateOperandSs2(FilterType filterType)
        {
            String text2 = operandSs2TF.getText();
            if (text2 == null) return;

            String text1 = operandSs1TF.getText();
            if (text1 == null || text1.isEmpty())
            {
                operandSs1TF.setText(text2);
                return;
            }
            
            if (text1.compareToIgnoreCase(text2) > 0)
            {
                operandSs1TF.setText(text2);
            }
        }
        
        /**
         * Dispatches on the currently selected operator, so the operator must be chosen before
         * values are applied, as preset does.
         */
        @Override
        protected boolean setOperandValue(JComponent operandComp, Object value)
        {
            if (isSelectedRefOperator())
            {
                return setOperandValueRef(operandComp, value);
            }
            else
            {
                return setOperandValueSs(operandComp, value);
            }
        }
        
        @Override
        protected Object getOperandValue(JComponent operandComp)
        {
            return ((WSValComponentAPI) operandComp).getValue();
        }
        
        /**
         * An Integer is taken as a record id. The combo's items are searched first, then the
         * record is fetched by primary key, and a fetched record is added to the combo so it can
         * be selected. If no record is found, a warning is logged and the method returns false;
         * DAO errors are only logged and end the same way. The resolved record, or a WSValueObject
         * passed directly, is then applied, and other types throw.
         */
        protected boolean setOperandValueRef(JComponent operandComp, Object value)
        {
            if (value instanceof Integer)
            {
                WSValueObject selVo = null;
                int fkVoId = (Integer) value;
                if (!bFormBSelect)
                {
                    WSComboBox operandCB = (WSComboBox)operandComp;
                    for (Object item : operandCB.getAllItems())
                    {
                        if (item instanceof WSValueObject)
                        {
                            WSValueObject vo = (WSValueObject) item;
                            if (vo.getId() == fkVoId)
                            {
                                selVo = vo;
                                break;
                            }
                        }
                    }
                }
                
                if (selVo == null)
                {
                    try
                    {
                        selVo = loadOperandValue(fkVoId);
                        if (selVo != null && !bFormBSelect)
                        {
                            WSComboBox operandCB = (WSComboBox)operandComp;
                            operandCB.addItem(selVo);
                        }
                    }
                    catch (WSDaoException ex)
                    {
                        LOG.error(ex.getLocalizedMessage());
                    }
                }
                    
                if (selVo == null)
                {
                    LOG.warn(getPropertyName() + ": Nenalezen zaznam s id=" + fkVoId);
                    return false;
                }
                
                value = selVo;
            }
            
            if (bFormBSelect)
            {
                WSComboVOField.WSVOField operandVF = (WSComboVOField.WSVOField) operandComp;
                if (value!=null && !(value instanceof WSValueObject))
                {
                    throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
                }

                operandVF.setValue(value, false);
                getOperandTFFL(operandVF).refreshComponentBackground();
                return true;
            }
            else
            {
                WSComboBox operandCB = (WSComboBox) operandComp;
                if (value!=null && !(value instanceof WSValueObject))
                {
                    throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
                }
                
                operandCB.setSelectedItem(value);
                return true;
            }
        }
        
        /**
         * Accepts a String or null for a subselect text field, with the same deferred highlight
         * refresh as the text pane.
         */
        protected boolean setOperandValueSs(JComponent operandComp, Object value)
        {
            WSTextField operandTF = (WSTextField) operandComp;
            if (value!=null && !(value instanceof String))
            {
                throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
            }
            
            operandTF.setText((String)value);
            
            getOperandTFFL(operandTF).refreshComponentBackground();
            return true;
        }
        
        /**
         * The picker style returns the record selected in the WSComboVOField. For the combo, index
         * 0 (the placeholder) gives null, and otherwise the selected item is returned.
         */
        public WSValueObject getOperandValueRef()
        {
            WSValueObject vo;
            if (bFormBSelect)
            {
                vo = operand1CVF.getSelectedVo();
            }
            else
            {
                vo = operand1CB.getSelectedIndex() != ANY_ID
                        ? (WSValueObject) operand1CB.getSelectedItem()
                        : null;
            }
            return vo;
        }
        
        @Override
        public WSFilter toFilter()
        {
            if (isSelectedRefOperator())
            {
                return toFilterRef();
            }
            else
            {
                return toFilterSs();
            }
        }
        
        /**
         * Returns null when no operator is set or a value operator has no chosen record. EMPTY and
         * NOT_EMPTY test the reference for null; EQUALS and NOT_EQUALS compare it with the chosen
         * record through expressionSafetyNull.
         */
        public WSFilter toFilterRef()
        {
            if (!isSelectedRefOperator())
            {
                throw new UnsupportedOperationException("Unsupported operation for filter type " + getSelectedOperator());
            }
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();
            if (filterType == null) return null;
            
            boolean bMandatory1 = isMandatoryOperand1(filterType);
            WSValueObject vo = null;
            
            if (bMandatory1)
            {
                vo = getOperandValueRef();
                if (vo == null) return null;
            }
            
            WSFilter filter;
            if (filterType == FilterType.EMPTY)
            {
                filter = WSFilters.isEmpty(getName(), EmptyType.NULL);
            }
            else if (filterType == FilterType.NOT_EMPTY)
            {
                filter = WSFilters.isNotEmpty(getName(), EmptyType.NULL);
            }
            else if (bMandatory1)
            {
                filter = WSFilters.expressionSafetyNull(getName(), filterType, vo);
            }
            else
            {
                filter = WSFilters.expression(getName(), filterType);
            }
            return filter;
        }
        
        /**
         * For WSKodable records the text filter targets the "kod" property and is wrapped by
         * subselect on this property. Positive operators are then ANDed with a not-null test and
         * marked safety-null. Example: BEGINS "AB" becomes and(isNotNull(prop), subselect(prop,
         * expression("kod", BEGINS, "AB"))). EMPTY, NOT_EMPTY and negated operators throw here.
         */
        public WSFilter toFilterSs()
        {
            if (isSelectedRefOperator())
            {
                throw new UnsupportedOperationException("Unsupported operation for filter type " + getSelectedOperator());
            }
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();
            boolean bMandatory1 = isMandatoryOperand1(filterType);
            boolean bMandatory2 = isMandatoryOperand2(filterType);
            String text1 = operandSs1TF.getText();
            String text2 = operandSs2TF.getText();
                    
            if (filterType == null ||
                    bMandatory1 && WSValidationUtil.isBlank(text1) ||
                    bMandatory2 && WSValidationUtil.isBlank(text2))
            {
                return null;
            }
            
            boolean bSubselect = false;
            String fpropName;
            Class voClass = getFkVoClass();
            if (WSClassUtil.implementsInterface(voClass, WSKodable.class))
            {
                fpropName = "kod";
                bSubselect = true;
            }
            else
            {
                fpropName = getName();
            }
            
            WSFilter filter;
            if (filterType == FilterType.EMPTY)
            {
                throw new IllegalStateException();
            }
            else if (filterType == FilterType.NOT_EMPTY)
            {
                throw new IllegalStateException();
            }
            else
            {
                if (bMandatory1)
                {
                    if (bMandatory2)
                    {
                        filter = WSFilters.expression(fpropName, filterType, text1, text2);
                    } else {
                        filter = WSFilters.expression(fpropName, filterType, text1);
                    }
                }
                else
                {
                    filter = WSFilters.expression(fpropName, filterType);
                }
            }
            if (bSubselect)
            {
                filter = WSFilters.subselect(getName(), filter);
                if (filterType==FilterType.CONTAINS
                        || filterType==FilterType.EQUALS
                        || filterType==FilterType.LIKE_SIMILAR
                        || filterType==FilterType.BEGINS_SIMILAR
                        || filterType==FilterType.BEGINS
                        || filterType==FilterType.ENDS
                        || filterType==FilterType.LESSER
                        || filterType==FilterType.LESSER_OR_EQUALS
                        || filterType==FilterType.GREATER
                        || filterType==FilterType.GREATER_OR_EQUALS
                        || filterType==FilterType.BETWEEN
                        )
                {
                    LogicalFilter lf = (LogicalFilter) WSFilters.and(new WSFilter[] {
                        WSFilters.isNotNull(getName()), filter
                    });
                    lf.setSafetyNull(true);
                    filter = lf;
                }
                else if (filterType==FilterType.NOT_CONTAINS
                        || filterType==FilterType.NOT_EQUALS
                        || filterType==FilterType.NOT_LIKE_SIMILAR
                        )
                {
                    throw new IllegalStateException();
                }
                else
                {
                    throw new UnsupportedOperationException("Unsupported Operation for filterType=" + filterType);
                }
            }
            return filter;
        }
        
        /**
         * A property joined from another data source is resolved through the status support: the
         * column gives a path, and a temporary VoBL for that path converts the column alias to a
         * property name and returns its form id, being closed in finally. Plain properties ask the
         * master VoBL directly. -1 means no referenced form.
         */
        protected int getFkFormId()
        {
            int formId = -1;
            String propName = getName();
            WSValueObjectBL masterVoBL = getMasterVoBL();
            if (masterVoBL.isDataSourceJoinedProperty(propName))
            {
                WSStatusSupport ss = masterVoBL.getDao().getStatusSupport();
                WSStatus status = ss.getStatusByColumn(propName);
                WSValueObjectBL tmpFkVoBL = masterVoBL.createVoBL(status.getPath());
                try
                {
                    String tmpPropName = ss.convertColumnAliasToPropertyName(propName);
                    formId = tmpFkVoBL.getFkPropertyFormId(tmpPropName);
                }
                finally
                {
                    if (tmpFkVoBL != null) tmpFkVoBL.close();
                }
            }
            else
            {
                formId = masterVoBL.getFkPropertyFormId(propName);
            }
            return formId;
        }
        
        /**
         * Recomputes the form id on every call and asks the master VoBL for the value class of
         * that form.
         */
        protected Class getFkVoClass()
        {
            int formId = getFkFormId();
            WSValueObjectBL masterVoBL = getMasterVoBL();
            return masterVoBL.getVoBL(formId).getVoClass();
        }
        
        /**
         * Clears the loaded flag so the combo is refilled even if it was already loaded.
         */
        @Override
        public void loadOperands() throws WSDaoLocalizedException
        {
            bLoaded = false;
            loadOperands0();
        }
        
        /**
         * Does nothing for the picker style. The flag is set before reading, so a failing load is
         * not repeated on every repaint. The combo is rebuilt as ANY_TEXT followed by all records,
         * and the previous item, or the placeholder if none, is selected again. DAO errors become
         * a localized exception naming the legend and form id, and the VoBL is closed in finally.
         */
        private void loadOperands0() throws WSDaoLocalizedException
        {
            if (bFormBSelect) return;
            
            bLoaded = true;
            int formId = getFkFormId();
            WSValueObjectBL fkVoBL = WSBLFactory.createBL(formId, null, getMasterVoBL().getProject());
            try
            {
                LOG.debug(fkVoBL.getClass().getSimpleName() + ".readAll();");
                List<WSValueObject> list = fkVoBL.readAll();
                for (WSValueObject vo : list)
                {
                    // Calls toString on every record while the VoBL is still open, before it is
                    // closed in finally; the results are discarded.
                    if (vo != null) vo.toString();
                }
                
                Object lastSelItem = operand1CB.getSelectedItem();
                if (lastSelItem == null) lastSelItem = ANY_TEXT;
                operand1CB.removeAllItems();
                operand1CB.addItem(ANY_TEXT);
                for (Object obj : list)
                {
                    operand1CB.addItem(obj);
                }
                operand1CB.setSelectedItem(lastSelItem);
            }
            catch (WSDaoException ex)
            {
                String errMsg = fkVoBL.getMessage("daoZaznamyCiselnikSeNepodariloNacist",
                        "Záznamy pro číselník '%p' (#%p) se nepodařilo načíst z datového zdroje.",
                        new Object[] {getLegend(), formId});
                throw new WSDaoLocalizedException(errMsg, ex);
            }
            finally
            {
                fkVoBL.close();
            }
        }
        
        /**
         * Creates a fresh VoBL for the referenced form, looks the record up by primary key and
         * closes the VoBL in finally. A DAO error propagates to setOperandValueRef.
         */
        private WSValueObject loadOperandValue(int voId) throws WSDaoException
        {
            int formId = getFkFormId();
            WSValueObjectBL fkVoBL = WSBLFactory.createBL(formId, null, getMasterVoBL().getProject());
            try
            {
                return fkVoBL.findByPk(voId);
            }
            finally
            {
                fkVoBL.close();
            }
        }
        
        /**
         * The combo is loaded the first time the pane is shown. A load error is shown to the user
         * with showError.
         */
        @Override
        public void setVisible(boolean bFlag)
        {
            super.setVisible(bFlag);
            if (bFlag && !bFormBSelect && !bLoaded)
            {
                try
                {
                    loadOperands0();
                }
                catch (WSDaoLocalizedException ex)
                {
                    WSHlaseni.showError(ex.getLocalizedMessage());
                }
            }
        }

        /**
         * Painting also triggers the first load. Here a load error is only logged, and because the
         * flag is already set, the next paint does not retry.
         */
        @Override
        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            if (!bFormBSelect && !bLoaded)
            {
                try
                {
                    loadOperands0();
                }
                catch (WSDaoLocalizedException ex)
                {
                    LOG.error(ex.getLocalizedMessage());
                }
            }
        }
    }

    // LokCiselnikPane
    public class LokCiselnikPane extends FilterPane
    {
        /**
         * Index and text of the placeholder entry that loadOperands0 puts first. toFilter treats
         * index ANY_ID as "no item chosen".
         */
        private static final int ANY_ID = 0;
        private static final String ANY_TEXT = "";
        
        private final FilterType[] filterTypes = new FilterType[] {
            FilterType.EQUALS, FilterType.NOT_EQUALS,
            FilterType.EMPTY, FilterType.NOT_EMPTY
        };
        
        /**
         * The list combo is the only operand. defColorOperand is its background captured right
         * after creation, used when the combo is not tinted.
         */
        private WSLokCiselnikCB operand1KCB;
        private Color defColorOperator;
        private Color defColorOperand;
        private boolean bLoaded;
        
        public LokCiselnikPane(String propName, String legend, int orientation)
        {
            super(propName, legend);
            init(propName, orientation);
        }
        
        /**
         * Same build order as the other panes: operators, combo, operand registration, listeners,
         * default operator, then layout.
         */
        private void init(String name, int orientation)
        {
            this.setHighLightFilledEnabled(true);
            
            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            setOperators(createDefaultOperators());
            setDefaultOperator(FilterType.EQUALS);
            WSComboBox operatorCB = createOperatorComboBox();
            setOperatorComboBox(operatorCB);
            defColorOperator = operatorCB.getBackground();
            operand1KCB = new WSLokCiselnikCB();
            defColorOperand = operand1KCB.getBackground();
            operand1KCB.setPreferredSize(DIM_A1);
            getComponentsController().postInitComponent(operand1KCB, null, getBeanName(), getPropertyName());
            setOperand1Component(operand1KCB);
            addListeners();
            operatorCB.setSelectedItem(getDefaultOperator());
            
            switch (orientation)
            {
                case ORIEN_HORIZONTAL:
                    // Uses this class's own two-argument layout, which adds a DIM_A2 filler after
                    // the combo instead of a second operand.
                    createHorizontalPane(operatorCB, operand1KCB);
                    break;
                    
                case ORIEN_VERTICAL:
                    createVerticalPane(operatorCB, operand1KCB, null);
                    break;
                default:
                    throw new IllegalArgumentException("Illegal orientation");
            }
        }
        
        @Override
        protected FilterType[] createDefaultOperators()
        {
            return filterTypes;
        }
        
        protected void createHorizontalPane(WSComboBox operatorCB, JComponent operand1Comp)
        {
            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            this.add(getLegendLabel());
            
            operatorCB.setMaximumSize(DIM_OP);
            this.add(operatorCB);
            this.add(Box.createRigidArea(new Dimension(RIGID, 1)));
            this.add(operand1Comp);
            this.add(new Box.Filler(DIM_A2, DIM_A2, DIM_A2));
            this.add(Box.createHorizontalGlue());
        }

        private void addListeners()
        {
            getOperatorComboBox().addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    FilterType filterType = (FilterType) cb.getSelectedItem();
                    if (filterType == null) return;
                    
                    // The list combo is hidden for EMPTY and NOT_EMPTY, which need no item.
                    boolean bEnabled1 = isMandatoryOperand1(filterType);
                    operand1KCB.setVisible(bEnabled1);

                    if (isHighLightFilledEnabled())
                    {
                        boolean bHighLight = !isMandatoryOperand1(filterType);
                        refreshComponentBackground(cb, bHighLight, defColorOperator);
                    }
                    
                    operatorChanged(getName(), cb.getSelectedItem());
                    LokCiselnikPane.this.revalidate();
                }
            });
            
            operand1KCB.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    JComboBox cb = (JComboBox) e.getSource();
                    int index = cb.getSelectedIndex();
                    if (isHighLightFilledEnabled())
                    {
                        // Tinted only for a real item. Index -1 and index 0, the ANY_TEXT
                        // placeholder, stay untinted.
                        boolean bHighLight = index!=-1 && index!=0;
                        refreshComponentBackground(cb, bHighLight, defColorOperand);
                    }
                    
                    operandChanged(getName());
                }
            });
        }
        
        private boolean isMandatoryOperand1(FilterType filterType)
        {
            return !(filterType == FilterType.EMPTY || filterType == FilterType.NOT_EMPTY);
        }
        
        /**
         * A String is matched against the items' codes with WSValidationUtil.compareTo. If nothing
         * matches, a new WSLokCiselnik carrying only that code is added, so an unknown preset code
         * can still be selected. The resulting item, or null, is then selected; any other type
         * throws IllegalArgumentException.
         */
        @Override
        protected boolean setOperandValue(JComponent operandComp, Object value)
        {
            WSLokCiselnikCB operandKCB = (WSLokCiselnikCB) operandComp;
            if (value instanceof String)
            {
                WSLokCiselnik selLcItem = null;
                for (Object item : operandKCB.getAllItems())
                {
                    if (item instanceof WSLokCiselnik)
                    {
                        if (WSValidationUtil.compareTo((String) value, ((WSLokCiselnik) item).getKod()))
                        {
                            selLcItem = (WSLokCiselnik) item;
                            break;
                        }
                    }
                }
                if (selLcItem == null)
                {
                    selLcItem = new WSLokCiselnik();
                    selLcItem.setKod((String) value);
                    operandKCB.addItem(selLcItem);
                }
                
                value = selLcItem;
            }
            
            if (value!=null && !(value instanceof WSLokCiselnik))
            {
                throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
            }
            
            operandKCB.setSelectedItem(value);
            return true;
        }
        
        @Override
        protected Object getOperandValue(JComponent operandComp)
        {
            return ((WSLokCiselnikCB) operandComp).getSelectedItem();
        }
        
        /**
         * Value operators need a real item: index 0 (the placeholder) or an empty selection
         * returns null. The filter compares the property with the item's code, while EMPTY and
         * NOT_EMPTY test for null.
         */
        @Override
        public WSFilter toFilter()
        {
            FilterType filterType = (FilterType) getOperatorComboBox().getSelectedItem();
            if (filterType == null) return null;

            boolean bMandatory1 = isMandatoryOperand1(filterType);
            WSLokCiselnik lc = null;
            
            if (bMandatory1)
            {
                lc = operand1KCB.getSelectedIndex() != ANY_ID
                        ? (WSLokCiselnik) operand1KCB.getSelectedItem()
                        : null;

                if (lc == null) return null;
            }
            
            WSFilter filter;
            if (filterType == FilterType.EMPTY)
            {
                filter = WSFilters.isEmpty(getName(), EmptyType.NULL);
            }
            else if (filterType == FilterType.NOT_EMPTY)
            {
                filter = WSFilters.isNotEmpty(getName(), EmptyType.NULL);
            }
            else if (bMandatory1)
            {
                filter = WSFilters.expressionSafetyNull(getName(), filterType, lc.getKod());
            }
            else
            {
                filter = WSFilters.expression(getName(), filterType);
            }
            return filter;
        }
        
        @Override
        public void loadOperands() throws WSDaoLocalizedException
        {
            bLoaded = false;
            loadOperands0();
        }
        
        /**
         * The flag is set before loading, so a failure is not retried on every paint. Items are
         * rebuilt as the placeholder followed by the list's entries: an entry with code
         * "separator" becomes a separator and entries with a null code are skipped. Lists of more
         * than 15 entries show 15 rows at a time, for example 20 entries scroll within 15 rows.
         * The previous selection is selected again.
         */
        public void loadOperands0() throws WSDaoLocalizedException
        {
            bLoaded = true;
            String lcName = operand1KCB.getLokCiselnikName();
            List<WSLokCiselnik> items = getService().loadLokCiselnikData(lcName);
            Object lastSelItem = operand1KCB.getSelectedItem();
            if (lastSelItem==null) lastSelItem = ANY_TEXT;
            operand1KCB.removeAllItems();
            operand1KCB.addItem(ANY_TEXT);
            for (WSLokCiselnik lc : items)
            {
                if ("separator".equals(lc.getKod()))
                {
                    operand1KCB.addSeparatorItem();
                }
                else if (lc.getKod() != null)
                {
                    operand1KCB.addItem(lc);
                }
            }
            if (operand1KCB.getModel().getSize() > 15)
            {
                operand1KCB.setMaximumRowCount(15);
            }
            operand1KCB.setSelectedItem(lastSelItem);
        }
        
        @Override
        public void setVisible(boolean bFlag)
        {
            super.setVisible(bFlag);
            // First display triggers the load, and errors are shown to the user.
            if (bFlag && !bLoaded)
            {
                try
                {
                    loadOperands0();
                }
                catch (WSDaoLocalizedException ex)
                {
                    WSHlaseni.showError(ex.getLocalizedMessage());
                }
            }
        }

        @Override
        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            // Painting triggers the load too. Errors are only logged.
            if (!bLoaded)
            {
                try
                {
                    loadOperands0();
                }
                catch (WSDaoLocalizedException ex)
                {
                    LOG.error(ex.getLocalizedMessage());
                }
            }
        }
    }

    // MultipleObjectPane
    public class MultipleObjectPane extends FilterPane
    {
        /**
         * all holds every record offered for choice, read once in the constructor, and stays null
         * if that read fails. selected is the current choice, starting empty and replaced as a
         * whole on each change.
         */
        private WSValueObject[] all = null;
        private WSValueObject[] selected = new WSValueObject[0];
        private JScrollPane selectSP;
        private WSList selectLST;
        /**
         * Mode combo: index 0 ANDs the selected records, 1 ORs them, and 2 excludes every record
         * in all. toFilter, preset and the select button's enabled state depend on these indices.
         */
        private WSComboBox filtrCB;        
        
        public MultipleObjectPane(String propName, String legend, Integer propFormId, 
                WSFilter propFilter, int orientation)
        {
            super(propName, legend);
            initData(propFormId, propFilter);
            init(propName, orientation);
        }
        
        /**
         * Reads the records matching propFilter from the VoBL for propFormId. On a DAO error it
         * shows a localized error and leaves all unset.
         */
        private void initData(Integer propFormId, WSFilter propFilter)
        {
            WSValueObjectBL voBL = getMasterVoBL().getVoBL(propFormId);
            try
            {
                List<WSValueObject> vos = voBL.readTO(propFilter);
                all = vos.toArray(new WSValueObject[vos.size()]);
            }
            catch (WSDaoException ex)
            {
                String msg = getMessage("queryFormMultipleChybaNacitani", "Chyba při načítání položek pro výběr.");
                WSHlaseni.showError(msg, ex);
            }
        }
        
        /**
         * The first operand is the list, which shows the selection wrapped horizontally inside a
         * scroll pane two rows high without a horizontal scrollbar. The layouts get no operator
         * combo: the button panel takes the first operand slot and the scroll pane the second.
         */
        private void init(String name, int orientation)
        {
            selectSP = new JScrollPane();
            selectLST = new WSList();
            setOperand1Component(selectLST);
            selectSP.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            selectLST.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            selectLST.setLayoutOrientation(JList.HORIZONTAL_WRAP);
            selectSP.setViewportView(selectLST);
            selectSP.setPreferredSize(new Dimension(WIDTH_TFC, HEIGHT*2));
            selectSP.setMinimumSize(new Dimension(WIDTH_TFC, HEIGHT*2));
            
            switch (orientation)
            {
                case ORIEN_HORIZONTAL:
                    createHorizontalPane(null, createSelectButton(), selectSP);
                    break;
                    
                case ORIEN_VERTICAL:
                    createVerticalPane(null, createSelectButton(), selectSP);
                    break;
                default:
                    throw new IllegalArgumentException("Illegal orientation");
            }
        }
        
        /**
         * Builds the select button and the mode combo side by side. Choosing mode 2 disables the
         * button, because that mode's filter ignores the selection.
         */
        private JPanel createSelectButton()
        {
            WSButton butt = new WSButton("Vyber");
            localizeButton(butt, "vyberQueryForm");
            butt.setPreferredSize(DIM_B);
            butt.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    selectObjects();
                }
            });
            filtrCB = new WSComboBox();
            filtrCB.setPreferredSize(DIM_B);
            filtrCB.setData(new String[] {
                getLabelText("filterFormMultipleAndFilter"),
                getLabelText("filterFormMultipleOrFilter"),
                getLabelText("filterFormMultipleNoneFilter")
            });
            filtrCB.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    butt.setEnabled(filtrCB.getSelectedIndex() != 2);
                }
            });
            JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
            // HEIGHT / 5 gives a preferred panel height of 4 pixels.
            panel.setPreferredSize(new Dimension(WIDTH_TFB, HEIGHT / 5));
            panel.add(butt);
            panel.add(filtrCB);
            return panel;
        }
        
        /**
         * Label, button panel, gap and list only; there is no operator combo in this pane.
         */
        @Override
        protected void createHorizontalPane(WSComboBox operatorCB, JComponent operand1Comp,
                JComponent operand2Comp)
        {
            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
            this.add(getLegendLabel());
            this.add(operand1Comp);
            this.add(Box.createRigidArea(new Dimension(RIGID, 1)));
            this.add(operand2Comp);
        }
        
        /**
         * Opens a chooser over all with the current selection preset. Only when the chooser is
         * accepted is selected replaced and shown through a read-only list model that captures
         * that array.
         */
        private void selectObjects()
        {
            String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "filterFormVyberMultipleTitle", true);
            MultipleObjectChooserForm<WSValueObject> lcf = new MultipleObjectChooserForm<>(
                    getGui(),
                    WSQueryForm.this,
                    title);
            lcf.setItems(all);
            lcf.setSelectedItems(selected);
            lcf.showForm();
            if (lcf.isAccepted())
            {
                selected = lcf.getSelectedItems(new WSValueObject[0]);
                selectLST.setModel(new AbstractListModel()
                {
                    Object[] select = selected;
                    
                    @Override
                    public int getSize()
                    {
                        return select.length;
                    }
                    
                    @Override
                    public Object getElementAt(int i)
                    {
                        return select[i];
                    }
                }
                );
            }
        }
        
        /**
         * Mode returns to AND (index 0), the selection is emptied and the list gets an empty
         * model. The base reset is not used because this pane has no operator combo.
         */
        @Override
        public void reset()
        {
            filtrCB.setSelectedIndex(0);
            selected = new WSValueObject[0];
            selectLST.setModel(new DefaultListModel<>());
        }
        
        /**
         * Maps the stored filter type to the mode combo. IN_ELEMENTS with LogicalOperator AND
         * gives 0; IN_ELEMENTS with any other value, including null, gives 1; NOT_IN_ELEMENTS
         * gives 2; other types throw. Stored values are applied only outside NOT_IN_ELEMENTS.
         */
        @Override
        public boolean preset(WSFilterPaneSetting fps)
        {
            boolean result = true;
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Filterpane.preset: propertyName=" + fps.getPropertyName()
                        + " filterType=" + fps.getFilterType()
                        + " value1=" + fps.getValue1()
                        + " value2=" + fps.getValue2());
            }
            
            int index = -1;
            switch (fps.getFilterType())
            {
                case IN_ELEMENTS:
                    WSFilters.LogicalOperator oper = (WSFilters.LogicalOperator) fps.getValue2();
                    index = oper == WSFilters.LogicalOperator.AND ? 0 : 1;
                    break;
                case NOT_IN_ELEMENTS:
                    index = 2;
                    break;
                default:
                    throw new UnsupportedOperationException("Unsupported for filterType "
                            + fps.getFilterType());
            }
            filtrCB.setSelectedIndex(index);
            if (selectLST != null && fps.getValue1() != null
                    && fps.getFilterType() != FilterType.NOT_IN_ELEMENTS)
            {
                if (!setOperand1Value(fps.getValue1())) result = false;
            }
            return result;
        }
        
        /**
         * There is no operator list in this pane, and preset is overridden so it does not call
         * setSelectedOperator.
         */
        @Override
        protected FilterType[] createDefaultOperators()
        {
            throw new UnsupportedOperationException("Unsupported for MultipleObjectPane");
        }
        
        @Override
        public void setSelectedOperator(FilterType filterType)
        {
            throw new UnsupportedOperationException("Unsupported for MultipleObjectPane");
        }
        
        /**
         * Expects an Object[] of ids or records. Integers are resolved against all: an unknown id
         * logs a warning, makes the result false and adds nothing. Records are added, null entries
         * are skipped and other types throw. Example: [3, 99] with only id 3 in all selects one
         * record and returns false.
         */
        @Override
        protected boolean setOperandValue(JComponent operandComp, Object values)
        {
            boolean result = true;
            List<WSValueObject> selVos = new ArrayList<>();
            for (Object value : (Object[])values)
            {
                if (value instanceof Integer)
                {
                    WSValueObject selVo = null;
                    int fkVoId = (Integer) value;
                    for (WSValueObject vo : all)
                    {
                        if (vo.getId() == fkVoId)
                        {
                            selVo = vo;
                            break;
                        }
                    }
                    if (selVo == null)
                    {
                        LOG.warn(getPropertyName() + ": Nenalezen zaznam s id=" + fkVoId);
                        result = false;
                    }
                    value = selVo;
                }
                if (value instanceof WSValueObject)
                {
                    selVos.add((WSValueObject) value);
                }
                else if (value != null)
                {
                    throw new IllegalArgumentException("Unsupported type of value (class=" + value.getClass() + ")");
                }
            }
            selected = selVos.toArray(new WSValueObject[selVos.size()]);
            WSList oprndList = (WSList) operandComp;
            oprndList.setElements(selVos);
            return result;
        }
        
        @Override
        protected Object getOperandValue(JComponent operandComp)
        {
            return null;
        }
        
        /**
         * Mode 2 ANDs a notInElements filter for every record in all, whatever is selected.
         * Otherwise an empty selection gives null, and each selected record gets an inElements
         * filter, combined with OR in mode 1 and with AND for any other index. Example: two
         * selected records in mode 1 give or(inElements(a), inElements(b)).
         */
        @Override
        public WSFilter toFilter()
        {
            if (filtrCB.getSelectedIndex() == 2)
            {
                WSFilter[] filters = new WSFilter[all.length];
                for (int i = 0; i < all.length; i++)
                {
                    filters[i] = WSFilters.notInElements(getPropertyName(), all[i]);
                }
                return WSFilters.and(filters);
            }
            if (selected.length == 0)
            {
                return null;
            }
            WSFilter[] filters = new WSFilter[selected.length];
            for (int i = 0; i < selected.length; i++)
            {
                filters[i] = WSFilters.inElements(getPropertyName(), selected[i]);
            }
            if (filtrCB.getSelectedIndex() == 1)
            {
                return WSFilters.or(filters);
            }
            return WSFilters.and(filters);
        }
    }

    /**
     * List chooser used by MultipleObjectPane. It returns null for the right-hand sort pane.
     */
    public class MultipleObjectChooserForm<E> extends WSListChooserForm<E>
    {

        public MultipleObjectChooserForm(WSGUIPanel gui, WSFormPane ownerForm, String title)
        {
            super(gui, ownerForm, title);
        }

        @Override
        protected javax.swing.JComponent createRightSortPane()
        {
            return null;
        }
    }
    
    /**
     * Focus listener for one operand field. On focus loss it tints the field when its text is not
     * blank. defaultBackground is captured at construction, before any tint, and is what the field
     * returns to.
     */
    public class WSOperandTFFL extends FocusAdapter
    {
        
        private FilterPane filterPN;
        private JTextField operandTF;
        private Color defaultBackground;
        
        private String oldFocusText;
        
        public WSOperandTFFL(FilterPane filterPN, JTextField operandTF)
        {
            this.filterPN = filterPN;
            this.operandTF = operandTF;
            this.defaultBackground = operandTF.getBackground();
            this.oldFocusText = null;
        }
        
        @Override
        public void focusGained(FocusEvent e)
        {
            JTextField tf = (JTextField) e.getSource();
            // Remembers the text the field had when focus arrived.
            oldFocusText = tf.getText();
        }

        @Override
        public void focusLost(FocusEvent e)
        {
            JTextField tf = (JTextField) e.getSource();
            String text = tf.getText();
            if (filterPN.isHighLightFilledEnabled())
            {
                boolean bHighLight = !WSValidationUtil.isBlank(tf.getText());
                filterPN.refreshComponentBackground(tf, bHighLight, defaultBackground);
            }
        }

        /**
         * Defers the check with invokeLater, so it runs after the current event, once code such as
         * setOperandValue or reset has finished changing the text.
         */
        public void refreshComponentBackground()
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshComponentBackground0();
                }
            });
        }
        
        private void refreshComponentBackground0()
        {
            if (filterPN.isHighLightFilledEnabled())
            {
                boolean bHighLight = !WSValidationUtil.isBlank(operandTF.getText());
                filterPN.refreshComponentBackground(operandTF, bHighLight, defaultBackground);
            }
        }
    }
    
    /**
     * Forwards every "value" property change of an operand field to operandChanged with the pane's
     * name. The event itself is not inspected.
     */
    public class WSOperandTFPCHL implements PropertyChangeListener
    {
        
        private FilterPane filterPN;

        public WSOperandTFPCHL(FilterPane filterPN)
        {
            this.filterPN = filterPN;
        }
        
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            operandChanged(filterPN.getName());
        }
    }
}
