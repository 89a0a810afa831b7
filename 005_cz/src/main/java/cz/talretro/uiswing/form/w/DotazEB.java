/*
 * Edits one Dotaz record on tabs for the dotaz text, settings and free texts, plus sub-tables for
 * its parameters, properties and linked reports. initEPanel builds the Swing components, then
 * postInitComponents binds them to "master" properties, localizes the buttons, fills the
 * primary-form combo and enables editing controls by update privilege. Two property-change
 * listeners then keep the combo and the usage-place list in step with the bound VO. The buttons
 * work on the currently bound VO: they insert or create <<code>> parameter placeholders in the
 * dotaz text, generate property rows from the first row the query returns, or save and then run
 * the query. Every edit made outside the bound components marks the VO dirty, and changes to a
 * child collection are followed by rebindSubTable so its table shows the new rows.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.DotazBLImpl;
import cz.talretro.service.w.impl.DotazParamBLImpl;
import cz.talretro.service.w.impl.DotazPropBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.ManyToManyController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSBeanKeysListChooserForm;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.Report;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GUI komponenta pro editaci dotazu.
 */
public class DotazEB extends UctoFormEB<Dotaz> {

    /** Instance loggeru */
    private static final Logger LOG = LoggerFactory.getLogger(DotazEB.class);

    /**
     * Chooser behind the usage-place list and its "Vyber" button; it is created in
     * postInitComponents, and refreshShowKeysList, the new-VO listener and
     * showKeysBTActionPerformed all dereference it, so none of them may run before initEPanel.
     */
    private WSBeanKeysListChooserForm<WSFormInfoBeanKey> beanKeysListChooserForm;

    /** Konstruktor typu "Formulářový editační panel" */
    public DotazEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // Used when the panel is embedded in a form pane; all setup happens later in initEPanel.
        super(formInfo, gui, ownerForm);
    }

    /** Konstruktor typu "Tabulkový editační panel" */
    public DotazEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // Used when the panel edits rows of a table controller; apart from the owner it is set up
        // the same way as the form variant.
        super(formInfo, gui, tableBController);
    }

    @Override
    protected void initEPanel() {
        // initComponents must run first because postInitComponents dereferences every field it
        // creates; swapping the two calls would throw NullPointerException.
        initComponents();
        postInitComponents();

        // Both listeners are registered only after beanKeysListChooserForm exists, since each of
        // them calls it.
        addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
        addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());

    }

    /**
     * Poinicializační nastavení komponent.
     */
    @SuppressWarnings("unchecked")
    private void postInitComponents() {

        // Each postInitComponent call pairs an editor with its label (null where the editor has
        // none) and a property path under "master"; the localized-name trio is handled separately
        // by CiselnikController.
        postInitComponent(kodTF, kodLB, "master", "kod");
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(dotazTA, null, "master", "dotaz");
        // A monospaced 12-point font keeps the columns of the dotaz text aligned while the user
        // edits it.
        dotazTA.getTextArea().setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));

        localizeButton(vlozParamBT, "dotazVlozParam");
        localizeButton(vytvorParamBT, "dotazVytvorParam");
        localizeButton(createPropsBT, "dotazCreateProps");
        localizeButton(spustitDotazBT, "dotazSpustitDotaz");

        postInitComponent(privatniCH, null, "master", "privatni");
        postInitLabel(masterKeyLB, "master", "masterBeanKey");
        postInitLabel(showKeysLB, "master", "showBeanKeys");
        localizeButton(showKeysBT, "vybKliceVyber");
        // The combo gets getBeanKeys(true), while the usage-place chooser later gets
        // getBeanKeys(false); the two lists come from the same BL call with different flags. At
        // most 15 entries show before the popup scrolls.
        masterKeyCB.setData(getDotazBL().getBeanKeys(true));
        masterKeyCB.setMaximumRowCount(15);
        // Copies the combo selection into masterBeanKey and marks the VO dirty only when the key
        // really changes. If refreshData selects the stored key "X" and the combo reports an
        // action, newKey is again "X", so the VO is not marked dirty by a mere refresh. An empty
        // selection stores null, and with no bound VO nothing is written.
        masterKeyCB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (getVo() == null) {
                    return;
                }
                WSFormInfoBeanKey beanKey = (WSFormInfoBeanKey) masterKeyCB.getSelectedItem();
                String newKey = null;
                if (beanKey != null) {
                    newKey = beanKey.getBeanKey();
                }
                if (!WSValidationUtil.equals(getVo().getMasterBeanKey(), newKey)) {
                    getVo().setMasterBeanKey(newKey);
                    getVo().setDirty(true);
                }
            }
        });
        // The chooser is built from the raw type, which is why the method suppresses unchecked
        // warnings; it shows its keys in showKeysLST and uses the localized "dotaz.mistaPouziti"
        // text.
        beanKeysListChooserForm = new WSBeanKeysListChooserForm(
                showKeysLST, getGui(), this, getDialogText("dotaz.mistaPouziti"));

        customizeTab(tabbedPane, dotazPN, "dotazPN");
        customizeTab(tabbedPane, detailPN, "detailPN");
        customizeTab(tabbedPane, textyPN, "textyPN");

        // The privilege is evaluated once, here, for the VO bound at setup time; nothing in this
        // class evaluates it again when another record is bound. The run button is not part of
        // this group.
        boolean isEditEnabled = getUctoProject().hasUpdatePrivilege(getFormId(), getVo());
        vlozParamBT.setEnabled(isEditEnabled);
        vytvorParamBT.setEnabled(isEditEnabled);
        createPropsBT.setEnabled(isEditEnabled);
        masterKeyCB.setEnabled(isEditEnabled);
        showKeysBT.setEnabled(isEditEnabled);
    }

    /**
     * Assumes the panel's BL is a DotazBLImpl; any other BL makes this cast throw
     * ClassCastException.
     */
    private DotazBLImpl getDotazBL() {
        return (DotazBLImpl) getVoBL();
    }

    /**
     * Obnoveni dat na foru.
     */
    private void refreshData() {
        if (getVo() == null) {
            return;
        }

        String masterKey = getVo().getMasterBeanKey();
        Object fi = null;
        if (!WSValidationUtil.isEmpty(masterKey)) {
            fi = getDotazBL().getBeanKey(masterKey);
        }
        masterKeyCB.setSelectedItem(fi);

        refreshShowKeysList();
    }

    /**
     * Refresh seznamu klicu
     */
    private void refreshShowKeysList() {
        // With no bound VO a null key string is passed on, so the chooser is refreshed from no
        // keys at all.
        String beanKeys = getVo() != null ? getVo().getShowBeanKeys() : null;
        beanKeysListChooserForm.refreshKeysList(beanKeys, getVoBL());
    }

    /**
     * Fires on "bindedVoProperty" and rereads the combo and key list from the newly bound VO.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            refreshData();
        }
    }

    /**
     * On "newVoProperty" both controls are cleared directly instead of being read from the fresh
     * VO.
     */
    @SuppressWarnings("unchecked")
    private class WSNewVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            masterKeyCB.setSelectedItem(null);
            beanKeysListChooserForm.clear();
        }
    }

    @Override
    protected WSTableBController[] createSubTableBControllers() {
        // The superclass controllers keep their order and the reports controller is appended last.
        // If super returns 2 controllers, copyOf yields 3 slots with index 2 null, and that slot
        // is filled below.
        WSTableBController[] superTbcs = super.createSubTableBControllers();
        WSTableBController[] tbcs = Arrays.copyOf(superTbcs, superTbcs.length + 1);

        // The reports table is created without autoloading.
        WSTableBController reportyTbc = new WSTableBController(this, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
        // Links reports (REPORT_ID, collection "reporty") to this record through reportyTbc; the
        // override enables the update-from-table action only when the user has update privilege on
        // this form for the bound VO, checked at the moment the action is created.
        new ManyToManyController<Report>(this, UctoFormConstants.REPORT_ID, "reporty", reportyTbc) {
            @Override
            public Action createAktualizaceByTbcAction() {
                Action aktualizaceByTbcAction = super.createAktualizaceByTbcAction();
                aktualizaceByTbcAction.setEnabled(DotazEB.this.getUctoProject()
                        .hasUpdatePrivilege(DotazEB.this.getFormId(), DotazEB.this.getVo()));
                return aktualizaceByTbcAction;
            }
        };
        registerSubTableController(UctoFormConstants.CEN_STAV_CEN_CENIK_ID, reportyTbc);
        // Fills the slot left empty by Arrays.copyOf; leaving it unset would return a null
        // controller.
        tbcs[tbcs.length - 1] = reportyTbc;

        return tbcs;
    }

    @Override
    protected WSTableBController createSubTableBController(int formId, String collectionName, String fkPropName, WSTableConstants.TableType tableType) {
        // parametry (30019) a vlastnosti (30020) dotazu maji vlastni tabulku s posunem radku
        if (formId == UctoFormConstants.DOTAZY_PARAM_ID || formId == UctoFormConstants.DOTAZY_PROP_ID) {
            // Parameters and properties get the move-capable controller below; every other
            // sub-table falls through to the superclass.
            WSTableBController tbc = new DotazTableBController(this, tableType);
            initSubTableBController(tbc, formId, collectionName, fkPropName, tbc.getTableType());
            return tbc;
        }
        return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
    }

    /**
     * Sub-table controller whose user toolbar has only two small buttons, move-up and move-down,
     * both built by the outer panel for the form id of the table's own BL.
     */
    private class DotazTableBController extends UctoTableBController {

        public DotazTableBController(WSFormPane parentForm, WSTableConstants.TableType tableType) {
            super(parentForm, tableType);
        }

        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = new WSToolBar();
            Action upAction = DotazEB.this.createMoveUpAction(getVoBL().getFormInfo().getId());
            Action downAction = DotazEB.this.createMoveDownAction(getVoBL().getFormInfo().getId());
            toolBar.addSmallButton(upAction);
            toolBar.addSmallButton(downAction);
            return toolBar;
        }
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {
        // Creates every component before any layout step uses it; postInitComponents relies on all
        // of these fields being non-null afterwards.
        bodyPN = new javax.swing.JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();
        nazvyTFs = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyFIs = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        tabbedPane = new WSTabbedPane();
        dotazPN = new javax.swing.JPanel();
        dotazTA = new cz.talretro.uiswing.component.WSTextArea();
        jPanel1 = new javax.swing.JPanel();
        vlozParamBT = new cz.talretro.uiswing.component.WSButton();
        vytvorParamBT = new cz.talretro.uiswing.component.WSButton();
        createPropsBT = new cz.talretro.uiswing.component.WSButton();
        spustitDotazBT = new WSButton();
        detailPN = new javax.swing.JPanel();
        privatniCH = new WSCheckBox();
        masterKeyLB = new WSLabel();
        masterKeyCB = new WSComboBox();
        showKeysLB = new WSLabel();
        showKeysSP = new javax.swing.JScrollPane();
        showKeysLST = new WSList();
        showKeysBT = new WSButton();
        textyPN = new javax.swing.JPanel();
        popisLB = new WSLabel();
        popisTA = new cz.talretro.uiswing.component.WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new cz.talretro.uiswing.component.WSTextArea();

        bodyPN.setName("ePanel"); // NOI18N

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        vlozParamBT.setText("Vlož parametr");
        vlozParamBT.setFocusable(false);
        // Each button delegates to a private handler below; all handlers return without effect
        // when no VO is bound.
        vlozParamBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vlozParamBTActionPerformed(evt);
            }
        });

        vytvorParamBT.setText("Vytvoř parametr");
        vytvorParamBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vytvorParamBTActionPerformed(evt);
            }
        });

        createPropsBT.setText("Vytvoř vlastnosti");
        createPropsBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                createPropsBTActionPerformed(evt);
            }
        });

        spustitDotazBT.setText("Spustit dotaz");
        spustitDotazBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                spustitDotazBTActionPerformed(evt);
            }
        });

        // jPanel1 is the button column beside the dotaz text: three buttons stacked at the top,
        // and a stretchable gap pushes spustitDotazBT to the bottom edge.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(createPropsBT, javax.swing.GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                    .addComponent(vlozParamBT, javax.swing.GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                    .addComponent(spustitDotazBT, javax.swing.GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                    .addComponent(vytvorParamBT, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(vlozParamBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vytvorParamBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(createPropsBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(spustitDotazBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // dotazTA takes all spare width and height, with the button column flush against its right
        // side.
        javax.swing.GroupLayout dotazPNLayout = new javax.swing.GroupLayout(dotazPN);
        dotazPN.setLayout(dotazPNLayout);
        dotazPNLayout.setHorizontalGroup(
            dotazPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, dotazPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(dotazTA, javax.swing.GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        dotazPNLayout.setVerticalGroup(
            dotazPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, dotazPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dotazPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(dotazTA, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        tabbedPane.addTab("Dotaz", dotazPN);

        privatniCH.setText("Privátní");

        masterKeyLB.setText("Primární formulář:");

        showKeysLB.setText("Místa použití:");

        // The usage-place keys wrap horizontally into columns, with six rows visible inside
        // showKeysSP.
        showKeysLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        showKeysLST.setVisibleRowCount(6);
        showKeysSP.setViewportView(showKeysLST);

        showKeysBT.setText("Vyber");
        showKeysBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showKeysBTActionPerformed(evt);
            }
        });

        // Settings tab: the private checkbox, then the master-key label and combo on one baseline
        // row, then the usage-place label and button stacked to the left of the 348-pixel-wide
        // list.
        javax.swing.GroupLayout detailPNLayout = new javax.swing.GroupLayout(detailPN);
        detailPN.setLayout(detailPNLayout);
        detailPNLayout.setHorizontalGroup(
            detailPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(privatniCH, javax.swing.GroupLayout.PREFERRED_SIZE, 308, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addComponent(masterKeyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(masterKeyCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addGroup(detailPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(showKeysLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(showKeysBT, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(showKeysSP, javax.swing.GroupLayout.PREFERRED_SIZE, 348, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(146, Short.MAX_VALUE))
        );
        detailPNLayout.setVerticalGroup(
            detailPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(privatniCH, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(masterKeyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(masterKeyCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(detailPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(detailPNLayout.createSequentialGroup()
                        .addComponent(showKeysLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(showKeysBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(showKeysSP, javax.swing.GroupLayout.PREFERRED_SIZE, 108, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(84, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Nastavení", detailPN);

        // With a null layout every component needs explicit bounds: labels sit at x=10, the text
        // areas at x=120 and are 535 by 110 pixels, and a component added without setBounds would
        // stay invisible at zero size.
        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(10, 11, 107, 20);

        popisTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(120, 10, 535, 110);

        poznamLB.setText("Poznámka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(10, 135, 107, 20);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(120, 135, 535, 110);

        tabbedPane.addTab("Texty", textyPN);

        // Body: code label and field on the top row, the localized names below, and the tab pane
        // under them filling the remaining space.
        javax.swing.GroupLayout bodyPNLayout = new javax.swing.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(nazvyILs, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(nazvyTFs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nazvyFIs, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())))))
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(nazvyFIs, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazvyILs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(nazvyTFs, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The panel itself holds only bodyPN at its preferred size, with stretchable gaps to the
        // right and below.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(75, Short.MAX_VALUE))
        );

    }// </editor-fold>

    /**
     * selectKeys receives the VO, the property name "showBeanKeys" and the full key list; only
     * when it returns true is the displayed list reloaded from the VO.
     */
    private void showKeysBTActionPerformed(ActionEvent evt) {
        if (beanKeysListChooserForm.selectKeys(getVo(), "showBeanKeys", getDotazBL().getBeanKeys(false))) {
            refreshShowKeysList();
        }
    }

    /**
     * The query runs only after saveVoIfNeeded reports success, so the view is opened for a saved
     * record; if saving fails the button does nothing.
     */
    private void spustitDotazBTActionPerformed(ActionEvent evt) {
        Dotaz dotaz = getVo();
        if (dotaz != null) {
            if (saveVoIfNeeded()) {
                DotazViewController dvc = new DotazViewController(this, getProject());
                dvc.showDotazView(dotaz);
            }
        }
    }

    /**
     * Builds property rows from the columns of the query's first result row. A WSDaoRTException
     * shows the error and leaves dview null, which then also leads to the no-result warning below.
     */
    private void createPropsBTActionPerformed(ActionEvent evt) {
        Dotaz dotaz = getVo();
        if (dotaz != null) {
            DotazViewController dvc = new DotazViewController(this, getProject());
            WSViewVo dview = null;
            try {
                dview = dvc.readDotazFirstTO(dotaz);
            } catch (WSDaoRTException ex) {
                WSHlaseni.showError(ex.getLocalizedMessage());
            }
            if (dview != null) {
                // Existing property codes are lowercased before comparison. With props "ID" and
                // "Nazev" the set is {"id","nazev"}; for view properties "id" and "castka" only
                // "castka" gets a new row, so running the button twice adds nothing new.
                Set<String> props0 = new HashSet<String>();
                for(DotazProp dprop : dotaz.getProps()) {
                    props0.add(dprop.getKod().toLowerCase());
                }
                DotazPropBLImpl dpropBL = (DotazPropBLImpl)getServise().getVoBL(UctoFormConstants.DOTAZY_PROP_ID);
                for(String prop : dview.getViewProperties()) {
                    if (!props0.contains(prop)) {
                        // The new row is attached to the parent in both directions before defaults
                        // are applied; kod and nazev are set after initNewVoDefaults, so they
                        // always carry the column name, and the type is derived from that column's
                        // value in the first row.
                        DotazProp dprop = dpropBL.newVoInstance();
                        dotaz.getProps().add(dprop);
                        dprop.setDotaz(dotaz);
                        try {
                            dpropBL.initNewVoDefaults(dprop);
                        } catch (WSDaoLocalizedException e) {
                            interrupt(e);
                        }
                        dprop.setKod(prop);
                        dprop.setNazev(prop);
                        dpropBL.refreshTypProp(dprop, dview.getValue(prop));
                        dotaz.setDirty(true);
                    }
                }
            } else {
                String msg = getVoBL().getMessage("dotazView.sqlNoResult", 
                        "Aby bylo možné vlastnosti vygenerovat, je nutné, aby SQL dotaz vracel alespoň jednu řádku.");
                WSHlaseni.showWarning(msg);
            }
            // Rebinding refreshes the properties table only when the VO is dirty, which also
            // covers a VO that was already dirty before the button was pressed.
            if (dotaz.isDirty()) {
                rebindSubTable(UctoFormConstants.DOTAZY_PROP_ID);
            }
        }
    }

    /**
     * Inserts the selected parameter as "<<kod>>" at the caret, replacing any selected text;
     * nothing happens when the parameters table is missing or has no selected row.
     */
    private void vlozParamBTActionPerformed(ActionEvent evt) {
        Dotaz dotaz = getVo();
        if (dotaz != null) {
            WSTableBController tbc = getSubTableController(UctoFormConstants.DOTAZY_PARAM_ID);
            if (tbc != null && tbc.getSelectedRowVo() != null) {
                DotazParam param = (DotazParam)tbc.getSelectedRowVo();
                dotazTA.getTextArea().replaceSelection("<<"+param.getKod()+">>");
            }
        }
    }

    /**
     * Creates a parameter, attaches it to the parent, marks the VO dirty and applies defaults
     * before reading cisRad. With cisRad 3 the code and name become "param_3", and "<<param_3>>"
     * is inserted into the dotaz text at the caret; the table is then rebound to show the new row.
     */
    private void vytvorParamBTActionPerformed(ActionEvent evt) {
        Dotaz dotaz = getVo();
        if (dotaz != null) {
            DotazParamBLImpl dparamBL = (DotazParamBLImpl)getServise().getVoBL(UctoFormConstants.DOTAZY_PARAM_ID);
            DotazParam dparam = dparamBL.newVoInstance();
            dparam.setDotaz(dotaz);
            dotaz.getParams().add(dparam);
            dotaz.setDirty(true);
            try {
                dparamBL.initNewVoDefaults(dparam);
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
            }
            String kodParam = "param_"+dparam.getCisRad();
            dparam.setKod(kodParam);
            dparam.setNazev(kodParam);
            dotazTA.getTextArea().replaceSelection("<<"+kodParam+">>");
            rebindSubTable(UctoFormConstants.DOTAZY_PARAM_ID);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JPanel bodyPN;
    private cz.talretro.uiswing.component.WSButton createPropsBT;
    private javax.swing.JPanel detailPN;
    private javax.swing.JPanel dotazPN;
    /**
     * Holds the dotaz text, bound to "master"/"dotaz"; both parameter buttons insert their
     * placeholders here through replaceSelection.
     */
    private cz.talretro.uiswing.component.WSTextArea dotazTA;
    private javax.swing.JPanel jPanel1;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    /**
     * Its selection is written back to masterBeanKey by the listener set up in postInitComponents.
     */
    private cz.talretro.uiswing.component.WSComboBox masterKeyCB;
    private cz.talretro.uiswing.component.WSLabel masterKeyLB;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextArea popisTA;
    private cz.talretro.uiswing.component.WSLabel poznamLB;
    private cz.talretro.uiswing.component.WSTextArea poznamTA;
    private cz.talretro.uiswing.component.WSCheckBox privatniCH;
    private cz.talretro.uiswing.component.WSButton showKeysBT;
    private cz.talretro.uiswing.component.WSLabel showKeysLB;
    /**
     * Filled and cleared only through beanKeysListChooserForm.
     */
    private cz.talretro.uiswing.component.WSList showKeysLST;
    private javax.swing.JScrollPane showKeysSP;
    private WSButton spustitDotazBT;
    private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
    private javax.swing.JPanel textyPN;
    private cz.talretro.uiswing.component.WSButton vlozParamBT;
    private cz.talretro.uiswing.component.WSButton vytvorParamBT;
    // End of variables declaration

}
