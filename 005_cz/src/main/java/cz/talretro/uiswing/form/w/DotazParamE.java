/*
 * Edits one DotazParam query parameter: its code, localized names, description and note, type,
 * flags, and a default value whose editor depends on the type. initEPanel builds the Swing
 * components, hands the plain fields to the inherited binding, then wires listeners. Each
 * default-value editor writes its value back to the record as text through setNewVychozi, which
 * marks the record dirty only on a real change. refreshData goes the other way when a record is
 * bound, parsing the stored text into the editor for the record's type. valueChangeTypParamK shows
 * only the editors for the current type and resets them; it runs once at setup and again whenever
 * the type code changes.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.DotazBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.w.DotazParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * getVo() returns the record being edited and may be null, so every listener and refresh step
 * below checks it before reading or writing the record.
 */
public class DotazParamE extends UctoFormE<DotazParam> {

    @SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(DotazParamE.class);

    /**
     * Marker stored as the default of a date parameter in place of a yyyy-MM-dd text when the
     * current date is to be preselected; aktualniCH writes it and refreshData recognizes it only
     * by exact, case-sensitive match.
     */
    public static final String AKT_DATUM = "now";

    /**
     * Creates new form DotazParamE
     */
    public DotazParamE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // Only passes the form info, GUI panel and table controller up; no component exists yet,
        // since they are created in initEPanel.
        super(formInfo, gui, tableBController);
    }

    protected void initEPanel() {
        // initComponents must run first, because postInitComponents reads the component fields it
        // creates and would meet nulls otherwise.
        initComponents();
        postInitComponents();

        // Registered after the components exist: binding a record refreshes the type-specific
        // editors from the stored text, and a new record clears the bean key selection.
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
        addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());
    }

    @SuppressWarnings("boxing")
    private void postInitComponents() {

        // Plain fields go to the inherited postInitComponent with their label and master property
        // name; the default-value editors other than vychoziTF are synced by hand below because
        // their text form depends on the type.
        postInitComponent(kodTF, kodLB, "master", "kod");

        // texty
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        // The flag icons, labels and text fields for the names are handed together to a
        // CiselnikController, which finishes their setup for this form.
        cisCtrl.postInitComponents();

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        postInitComponent(typCLB, typLB, "master", "typParamK");
        // The two checkboxes pass no label, since their own text set in initComponents serves as
        // the caption.
        postInitComponent(mohutnostCH, null, "master", "mohutnostN");
        postInitComponent(povinnyCH, null, "master", "povinny");

        postInitComponent(vychoziTF, vychoziLB, "master", "vychozi");

        // Only the label goes through the inherited setup; the combo itself is filled and synced
        // by hand below.
        postInitLabel(beanKeyLB, "master", "beanKey");

        // Otevřít z. Vždy načti obsah combo boxu. Izolované spojení modelu s komponentou.
        beanKeyCB.setData(getDotazBL().getBeanKeys(false).toArray());
        // Writes the selected bean key into the record; the items are WSFormInfoBeanKey objects
        // loaded once from the DotazBL just above.
        beanKeyCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With no record bound there is nothing to write.
                if (getVo() == null) {
                    return;
                }

                // A cleared selection yields null, which clears the stored key.
                WSFormInfoBeanKey beanKey = (WSFormInfoBeanKey) beanKeyCB.getSelectedItem();
                String newKey = null;
                if (beanKey != null) {
                    newKey = beanKey.getBeanKey();
                }

                // Written and marked dirty only when the key differs, so selecting the key already
                // stored, as refreshData does, leaves the record clean.
                if (!WSValidationUtil.equals(getVo().getBeanKey(), newKey)) {
                    getVo().setBeanKey(newKey);
                    getVo().setDirty(true);
                }
            }
        });

        // Výchozí hodnota
        vychoziCH.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only a logic parameter keeps its default in this checkbox; the value is stored
                // as the text true or false.
                if (getVo() == null || !"datazTypParam.logic".equals(getVo().getTypParamK())) {
                    return;
                }

                setNewVychozi(Boolean.toString(vychoziCH.isSelected()));
            }
        });

        vychoziIF.setNullable(true);
        vychoziIF.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Integer and actId parameters share vychoziIF. An emptied field stores null,
                // otherwise the decimal text, so 42 is stored as 42, the form Integer.valueOf
                // reads back in refreshData.
                if (getVo() == null || !("datazTypParam.integer".equals(getVo().getTypParamK()) ||
                        "datazTypParam.actId".equals(getVo().getTypParamK()))) {
                    return;
                }

                setNewVychozi(vychoziIF.getInteger() != null ? String.valueOf(vychoziIF.getIntValue()) : null);
            }
        });

        vychoziDF.setNullable(true);
        vychoziDF.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Only numeric parameters use vychoziDF. String.valueOf stores 2.5 as 2.5 and a
                // whole 3 as 3.0, both of which Double.valueOf reads back in refreshData; an
                // emptied field stores null.
                if (getVo() == null || !"datazTypParam.numeric".equals(getVo().getTypParamK())) {
                    return;
                }

                setNewVychozi(vychoziDF.getDouble() != null ? String.valueOf(vychoziDF.getDoubleValue()) : null);
            }
        });

        aktualniCH.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null || !"datazTypParam.date".equals(getVo().getTypParamK())) {
                    return;
                }

                // Checking disables and empties the date field and stores the now marker;
                // unchecking re-enables the still empty field and stores null until a date is
                // entered and focus leaves it.
                boolean sel = aktualniCH.isSelected();
                vychoziCDF.setEnabled(!sel);
                vychoziCDF.setDate(null);

                setNewVychozi(sel ? AKT_DATUM : null);
            }
        });

        // Listens on the inner date field, so the default is written when focus leaves it rather
        // than on each edit.
        vychoziCDF.getDateField().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (getVo() == null || !"datazTypParam.date".equals(getVo().getTypParamK())) {
                    return;
                }

                Calendar newDate = vychoziCDF.getDate();
                // Same pattern refreshData parses, so a date written here round-trips unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
                String newVych = newDate != null ? sdf.format(newDate.getTime()) : null;

                setNewVychozi(newVych);
            }
        });

        // Evaluated once here, with the record bound at this moment; the default editors keep this
        // enabled state, and refreshData reads it back through aktualniCH.isEnabled().
        boolean isEditEnabled = getUctoProject().hasUpdatePrivilege(getFormId(), getVo());

        vychoziTF.setEnabled(isEditEnabled);
        vychoziTF.setEnabled(isEditEnabled);
        vychoziCH.setEnabled(isEditEnabled);
        vychoziIF.setEnabled(isEditEnabled);
        vychoziDF.setEnabled(isEditEnabled);
        vychoziCDF.setEnabled(isEditEnabled);
        aktualniCH.setEnabled(isEditEnabled);
    }

    /**
     * Callers must have checked getVo() for null. The text is compared with
     * WSValidationUtil.equals, so focus leaving an unchanged editor neither rewrites the value nor
     * marks the record dirty.
     */
    private void setNewVychozi(String newVych) {
        if (!WSValidationUtil.equals(getVo().getVychozi(), newVych)) {
            getVo().setVychozi(newVych);
            getVo().setDirty(true);
        }
    }

    /**
     * Looks up the business logic registered under DOTAZY_ID and casts it to the concrete class
     * that supplies getBeanKeys and getBeanKey; any other registered type fails here with a
     * ClassCastException.
     */
    private DotazBLImpl getDotazBL() {
        return (DotazBLImpl) getVoBL().getVoBL(UctoFormConstants.DOTAZY_ID);
    }

    @SuppressWarnings("boxing")
    private void refreshData() {
        // With no record bound the editors keep what they already show.
        if (getVo() == null) {
            return;
        }

        String openKey = getVo().getBeanKey();
        Object fi = null;
        // A null or empty key selects nothing; otherwise the stored key string is turned back into
        // the combo item the DotazBL returns for it.
        if (!WSValidationUtil.isEmpty(openKey)) {
            fi = getDotazBL().getBeanKey(openKey);
        }
        beanKeyCB.setSelectedItem(fi);

        // A missing default shows unchecked. parseBoolean ignores case, so TRUE or true checks the
        // box and any other text leaves it unchecked.
        if ("datazTypParam.logic".equals(getVo().getTypParamK())) {
            boolean l = getVo().getVychozi() !=  null ? Boolean.parseBoolean(getVo().getVychozi()) : false;
            vychoziCH.setSelected(l);
        } else if ("datazTypParam.integer".equals(getVo().getTypParamK())) {
            // The stored text must be a plain decimal integer, as the focus listener writes it. A
            // missing default shows an empty field.
            Integer i = getVo().getVychozi() != null ? Integer.valueOf(getVo().getVychozi()) : null;
            vychoziIF.setInteger(i);
        } else if ("datazTypParam.numeric".equals(getVo().getTypParamK())) {
            // A stored default is in the form String.valueOf writes. A missing one shows an empty field.
            Double d = getVo().getVychozi() != null ? Double.valueOf(getVo().getVychozi()) : null;
            vychoziDF.setDouble(d);
        } else if ("datazTypParam.date".equals(getVo().getTypParamK())) {
            // Three outcomes: a null default gives an empty, enabled field; the now marker checks
            // aktualniCH and disables the field; any other text is parsed as yyyy-MM-dd.
            Calendar cal = null;
            boolean akt = false;
            if (getVo().getVychozi() != null) {
                akt = AKT_DATUM.equals(getVo().getVychozi());

                if (!akt) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
                    try {
                        // cal is created before parsing, so when the text cannot be parsed it
                        // still holds the current time and that is what the field shows.
                        cal = new GregorianCalendar();
                        cal.setTime(sdf.parse(getVo().getVychozi()));
                    } catch (ParseException e) {
                        // unparsable value is ignored
                    }
                }
            }

            aktualniCH.setSelected(akt);
            // The date field is enabled only when now is not selected and aktualniCH itself is
            // enabled, which carries the edit privilege set in postInitComponents.
            vychoziCDF.setEnabled(!akt && aktualniCH.isEnabled());
            vychoziCDF.setDate(cal);
        } else if  ("datazTypParam.actId".equals(getVo().getTypParamK())) {
            // actId stores an integer default and is shown in the same field as the integer type.
            Integer i = getVo().getVychozi() != null ? Integer.valueOf(getVo().getVychozi()) : null;
            vychoziIF.setInteger(i);
        }
    }


    /**
     * Keeps the default editors in step with each record the base form binds.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshData();
        }
    }

    /**
     * Clears the bean key combo so a selection left from the previous record is not shown for a
     * new one.
     */
    private class WSNewVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            beanKeyCB.setSelectedItem(null);
        }
    }

    /**
     * Registers the type listener and then calls the same method once, so editor visibility
     * already matches the record before any change event arrives.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        addMasterPropertyValueChangeListener("typParamK", new PropertyChangeListener() { //$NON-NLS-1$
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeTypParamK();
            }
        });
        // init
        valueChangeTypParamK();
    }

    @SuppressWarnings("boxing")
    private void valueChangeTypParamK() {

        boolean bString = false;
        boolean bLogic = false;
        boolean bInt = false;
        boolean bDouble = false;
        boolean bDate = false;
        boolean bObjekt = false;

        // A null record, a null type or any code not listed leaves every flag false.
        if (getVo() != null && getVo().getTypParamK() != null) {
            String typK = getVo().getTypParamK();

            if ("datazTypParam.string".equals(typK)) {
                bString = true;
            } else if ("datazTypParam.logic".equals(typK)) {
                bLogic = true;
            } else if ("datazTypParam.integer".equals(typK)) {
                bInt = true;
            } else if ("datazTypParam.numeric".equals(typK)) {
                bDouble = true;
            } else if ("datazTypParam.date".equals(typK)) {
                bDate = true;
            } else if ("datazTypParam.object".equals(typK)) {
                bObjekt = true;
            } else if ("datazTypParam.actId".equals(typK)) {
                // actId reuses the integer editor and, below, actModul reuses the plain text
                // editor.
                bInt = true;
            } else if ("datazTypParam.actModul".equals(typK)) {
                bString = true;
            }
        }

        // Each editor is shown only for its type. The default label is hidden just for object
        // parameters, which pick from the bean key combo instead; with no known type, every editor
        // and the bean key pair are hidden while the label stays.
        vychoziTF.setVisible(bString);
        vychoziCH.setVisible(bLogic);
        vychoziIF.setVisible(bInt);
        vychoziDF.setVisible(bDouble);
        vychoziCDF.setVisible(bDate);
        aktualniCH.setVisible(bDate);
        vychoziLB.setVisible(!bObjekt);

        beanKeyLB.setVisible(bObjekt);
        beanKeyCB.setVisible(bObjekt);

        // Resets what the typed editors show on every type change, including the initial call; the
        // record's default changes only when one of the listeners above writes it.
        vychoziCH.setSelected(false);
        vychoziIF.setInteger(0);
        vychoziDF.setDouble(0.0);
        vychoziCDF.setDate(null);
    }

    /**
     * Initializes the form components.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings({ "unchecked", "boxing", "cast", "rawtypes" })
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every component before any layout refers to it.
        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        tabbedPane = new WSTabbedPane();
        detailPN = new JPanel();
        typLB = new WSLabel();
        typCLB = new WSLokCiselnikCB();
        mohutnostCH = new WSCheckBox();
        vychoziLB = new WSLabel();
        vychoziTF = new WSTextField();
        beanKeyLB = new WSLabel();
        beanKeyCB = new WSComboBox();
        vychoziIF = new WSIntegerField();
        vychoziDF = new WSDoubleField();
        vychoziCDF = new WSComboDateField();
        vychoziCH = new WSCheckBox();
        aktualniCH = new WSCheckBox();
        povinnyCH = new WSCheckBox();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();

        bodyPN.setName("ePanel"); // NOI18N

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        typLB.setText("Typ:");

        mohutnostCH.setText("Mohutnost N");

        vychoziLB.setText("Výchozí hodnota:");

        beanKeyLB.setText("Výběr z:");

        vychoziIF.setText("wSIntegerField1");

        vychoziDF.setText("wSDoubleField1");

        aktualniCH.setText("Předvybrat aktuální");

        povinnyCH.setText("Povinný");

        // Settings tab: type combo and mohutnost checkbox on the first row, the default-value
        // editors below, then the bean key row, then povinny.
        GroupLayout detailPNLayout = new GroupLayout(detailPN);
        detailPN.setLayout(detailPNLayout);
        // Labels share one left column. All default editors sit side by side in a single row,
        // which works because valueChangeTypParamK leaves visible only the editors for one type.
        detailPNLayout.setHorizontalGroup(
            detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(beanKeyLB, 0, 0, Short.MAX_VALUE)
                    .addComponent(vychoziLB, 0, 1, Short.MAX_VALUE)
                    .addComponent(typLB, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(povinnyCH, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addComponent(beanKeyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(aktualniCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addComponent(typCLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(mohutnostCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addComponent(vychoziTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vychoziIF, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vychoziDF, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vychoziCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vychoziCH, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // beanKeyCB and aktualniCH share the row right under the default editors with no gap,
        // while vychoziCDF spans both rows beside them.
        detailPNLayout.setVerticalGroup(
            detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(typLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(typCLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mohutnostCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(vychoziCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(vychoziLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(vychoziTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(vychoziIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(vychoziDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(detailPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(beanKeyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(aktualniCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(beanKeyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(vychoziCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(povinnyCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );

        // The settings panel becomes the first tab and the texts panel the second.
        tabbedPane.addTab("Nastavení", detailPN);

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Texts tab: description and note areas with their labels to the left; both areas had
        // horizontal scrollbars turned off above.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyPNLayout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(popisLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
                    .addComponent(poznamLB, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(popisTA, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
                .addGap(12, 12, 12))
        );
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyPNLayout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(popisTA, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
                    .addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(poznamTA, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
                    .addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabbedPane.addTab("Texty", textyPN);

        // Body: code row, names row with the flags and icon at the right, then the tabbed pane
        // taking the remaining height.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 323, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(34, Short.MAX_VALUE))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap(18, Short.MAX_VALUE))))
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // The form itself holds only bodyPN at its preferred size, with free space to the right
        // and below.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(44, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(37, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private WSCheckBox aktualniCH;
    /**
     * Holds WSFormInfoBeanKey items; the selection maps to the record's beanKey and is shown only
     * for object parameters.
     */
    private WSComboBox beanKeyCB;
    private WSLabel beanKeyLB;
    private JPanel bodyPN;
    private JPanel detailPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSCheckBox mohutnostCH;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSCheckBox povinnyCH;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSTabbedPane tabbedPane;
    private JPanel textyPN;
    private WSLokCiselnikCB typCLB;
    private WSLabel typLB;
    /**
     * Date default; disabled while aktualniCH is checked or editing is not allowed.
     */
    private WSComboDateField vychoziCDF;
    /**
     * Logic default, stored as true or false.
     */
    private WSCheckBox vychoziCH;
    /**
     * Numeric default.
     */
    private WSDoubleField vychoziDF;
    /**
     * Shared by integer and actId defaults.
     */
    private WSIntegerField vychoziIF;
    /**
     * Hidden only for object parameters.
     */
    private WSLabel vychoziLB;
    /**
     * Default for string and actModul parameters; bound through the inherited postInitComponent.
     */
    private WSTextField vychoziTF;
    // End of variables declaration//GEN-END:variables

}
