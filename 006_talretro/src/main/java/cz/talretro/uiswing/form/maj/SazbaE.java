/*
 * A Swing edit form for Sazba records, whose inputs are bound to properties of the "master" value
 * object. initEPanel builds the widgets, binds each input and its label to a master property, and
 * localizes the tab titles. It then registers listeners, so that binding a new record or changing
 * typOdpK both run valueChangeTypOdpK. That method asks SazbaAccessor whether the record is
 * accelerated (zrychleny) or straight-line (rovnomerny) and enables the matching coefficient
 * column. It also shows a warning label when the record may not be edited; for a saved record that
 * check queries MajetekBLImpl for assets linked to it.
 */
package cz.talretro.uiswing.form.maj;

import cz.talretro.service.MajetekFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.maj.impl.MajetekBLImpl;
import cz.talretro.service.maj.impl.SazbaAccessor;
import cz.talretro.service.maj.impl.SazbaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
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
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.maj.Sazba;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular pro odpisove sazby.
 */
public class SazbaE extends UctoFormE<Sazba> {
    /**
     * Used only to log a failure of the linked-asset check in isOdpisovaSkupinaEditable.
     */
    private static final Logger LOG = LoggerFactory.getLogger(SazbaE.class);

    /**
     * All widgets are created in initComponents; each "LB" label is paired in postInitComponents
     * with the input of the same stem and bound to one master property.
     */
    private JPanel bodyPN;
    private WSLabel dobaOdpLB;
    private WSIntegerField dobaOdpTF;
    private WSLabel editovatelnostLB;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private JPanel koeficientyPN;
    private WSLabel minDobaOdpLB;
    private WSIntegerField minDobaOdpTF;
    /**
     * These three name components are handed together to one CiselnikController instead of being
     * bound one by one.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSLabel rovOdpDalRokyLB;
    /**
     * The straight-line (rovOdp) coefficients are double fields with a "%" label beside them,
     * while the accelerated (zrychOdp) ones are integer fields.
     */
    private WSDoubleField rovOdpDalRokyTF;
    private WSLabel rovOdpLB;
    private WSLabel rovOdpPrvRokLB;
    private WSDoubleField rovOdpPrvRokTF;
    private WSLabel rovOdpZvysCenyLB;
    private WSDoubleField rovOdpZvysCenyTF;
    private WSTabbedPane specTabPane;
    private JPanel spravaPN;
    private JPanel textyPN;
    private WSLabel typLB;
    private WSLokCiselnikCB typLCB;
    /**
     * Bound to the master property "zmena"; isOdpisovaSkupinaEditable starts from sazba.isZmena()
     * when deciding editability.
     */
    private WSCheckBox uzZmenaCH;
    private WSLabel wSLabel1;
    private WSLabel wSLabel2;
    private WSLabel wSLabel3;
    private WSLabel zrychOdpDalRokyLB;
    private WSIntegerField zrychOdpDalRokyTF;
    private WSLabel zrychOdpLB;
    private WSLabel zrychOdpPrvRokLB;
    private WSIntegerField zrychOdpPrvRokTF;
    private WSLabel zrychOdpZvysCenyLB;
    private WSIntegerField zrychOdpZvysCenyTF;

    /**
     * Builds the form from its form id alone, MAJ_SAZBY_ID, leaving the rest of the setup to the
     * superclass.
     */
    public SazbaE() {
        super(MajetekFormConstants.MAJ_SAZBY_ID);
    }

    /**
     * Passes the form info, GUI panel and table controller unchanged to the superclass.
     */
    public SazbaE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * The order matters: widgets must exist before postInitComponents binds them and before
     * customizeTabs touches the tabs, because both dereference fields that initComponents creates.
     */
    @Override
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();
        customizeTabs();

        // Covers a newly bound record as well as edits: without it, the enabled column and the
        // warning label would keep the state of the previous record until typOdpK changed.
        addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeTypOdpK();
            }
        });
    }

    /**
     * Binds every input to its master property, then overwrites some label texts with keyed texts,
     * which replace the literal texts set in initComponents; it therefore has to run after
     * initComponents.
     */
    private void postInitComponents() {
        postInitComponent(kodTF, kodLB, "master", "kod");

        // The names part (flags, labels and text fields) is bound through CiselnikController
        // rather than postInitComponent.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        postInitComponent(typLCB, typLB, "master", "typOdpK");
        postInitComponent(dobaOdpTF, dobaOdpLB, "master", "dobaOdp");
        postInitComponent(minDobaOdpTF, minDobaOdpLB, "master", "minDobaOdp");

        postInitComponent(zrychOdpPrvRokTF, zrychOdpPrvRokLB, "master", "koefZrOdp1");
        postInitComponent(zrychOdpDalRokyTF, zrychOdpDalRokyLB, "master", "koefZrOdpDalsi");
        postInitComponent(zrychOdpZvysCenyTF, zrychOdpZvysCenyLB, "master", "koefZrOdpZvCeny");

        postInitComponent(rovOdpPrvRokTF, rovOdpPrvRokLB, "master", "prcRoOdp1");
        postInitComponent(rovOdpDalRokyTF, rovOdpDalRokyLB, "master", "prcRoOdpDalsi");
        postInitComponent(rovOdpZvysCenyTF, rovOdpZvysCenyLB, "master", "prcRoOdpZvCeny");

        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // The checkbox carries its own text, so no separate label is passed.
        postInitComponent(uzZmenaCH, null, "master", "zmena");

        // These three labels are not bound to any property; only their texts are looked up by key.
        zrychOdpLB.setText(getLabelText("sazbaZrychOdp"));
        rovOdpLB.setText(getLabelText("sazbaRovnOdp"));
        editovatelnostLB.setText(getLabelText("sazbaENelzeUpravovat"));

        // zvyrazneni popisku
        setHighlightForLabel(true, editovatelnostLB);

        // The info text goes through formatToHtmlText, in keeping with the html-wrapped literal
        // that initComponents puts into the same label.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
    }

    /**
     * Expects specTabPane to already hold the three panels added in initComponents; each panel is
     * matched with its own key.
     */
    private void customizeTabs() {
      customizeTab(specTabPane, koeficientyPN, "koeficientyPN");
      customizeTab(specTabPane, textyPN, "textyPN");
      customizeTab(specTabPane, spravaPN, "spravaPN");
    }

    /**
     * The flags choose which column-header label is enabled through setLabelComponentEnabled;
     * passing false for both disables both columns. Each call recomputes editability, so for a
     * saved record every type change or record binding queries the asset BL again.
     */
    private void enabledComponents(boolean zrychleny, boolean rovnomerny) {
        boolean isEditable = isOdpisovaSkupinaEditable(getVo());

        WSUISwingUtil.setLabelComponentEnabled(zrychOdpLB, zrychleny); //povolit aktivne zrychlene odpisy/neodpisovat
        WSUISwingUtil.setLabelComponentEnabled(rovOdpLB, rovnomerny); //povolit aktivne rovnomerne odpisy/neodpisovat

        // info o nemoznosti editace
        editovatelnostLB.setVisible(!isEditable);
    }

    /**
     * Vraci, zda odpisova skupina je editovatelna.
     *
     * @param sazba overovana odpisova sazba
     * @return editovatelnost skupiny
     */
    private boolean isOdpisovaSkupinaEditable(Sazba sazba) {
        // Starting point: the zmena flag alone; a false flag makes the result false whatever the
        // asset check finds.
        boolean isEditable = sazba.isZmena();

        // Unsaved records skip the query, so their editability is just the flag; only saved
        // records can have assets linked to them.
        if (sazba.isPersistent()) {
            MajetekBLImpl majetekBL = (MajetekBLImpl) getServise().getVoBL(UctoFormConstants.MAJ_MAJETEK_ID);
            try {
                // sazba je editovatelna, jen pokud na ni nejsou navazany zadne majetky
                isEditable = isEditable && (majetekBL.findMajetkySOdpisovouSazbou(sazba) == 0);
            } catch (WSBusinessException exp) {
                // The user sees an error message looked up by key, with the Czech text as
                // fallback; the exception is also logged.
                WSHlaseni.showError(getMessage("sazbaChybaZjisteniNavazanychMajetku", "Nepoda\u0159ilo se ov\u011b\u0159it, zda na" +
                        " odpisovou sazbu nejsou nav\u00e1z\u00e1ny evidovan\u00e9 majetky."));

                LOG.error("Verification failed.", exp);

                // k chybe doslo, odpisovou sazbu neumoznit editovat
                isEditable = false;
            }
        }
        // Example: zmena true on a record never saved gives true without touching MajetekBLImpl.
        return isEditable;
    }

    /**
     * Hooks the refresh to edits of the master property typOdpK, complementing the
     * bindedVoProperty listener registered in initEPanel.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        addMasterPropertyValueChangeListener("typOdpK", new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueChangeTypOdpK();
            }
        });
    }

    /**
     * Event volaný při změně typu odepisování
     */
    private void valueChangeTypOdpK() {
        // A new accessor is built over the form's BL, cast to SazbaBLImpl, on every call; the type
        // tests come from it, not from the form.
        SazbaAccessor sazbaAccessor = new SazbaAccessor((SazbaBLImpl) getVoBL());

        Sazba vo = getVo();
        // Accelerated is tested first, so a record for which both tests would be true gets only
        // the accelerated column; a record matching neither gets both columns disabled.
        if (sazbaAccessor.isZrychleny(vo)) {
            // povolit zrychlene odpisovani
            enabledComponents(true, false);
        } else if (sazbaAccessor.isRovnomerny(vo)) {
            // povolit rovnomerne odpisovani
            enabledComponents(false, true);
        } else {
            // zakazat vsechny odpisy
            enabledComponents(false, false);
        }
    }

    /* ============================================================ * *
     * |                  Generated Stuff                           * *
     * ============================================================ * */

    /**
     * Vytvori a rozmisti komponenty formulare.
     */
    private void initComponents() {
        // Builds the whole widget tree: bodyPN uses a GridBagLayout with the code and names block
        // in row 0 and the type row, warning and tabs in row 1, and the form itself holds bodyPN
        // in a GroupLayout.
        bodyPN = new JPanel();
        jPanel3 = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        jPanel1 = new JPanel();
        typLB = new WSLabel();
        typLCB = new WSLokCiselnikCB();
        uzZmenaCH = new WSCheckBox();
        editovatelnostLB = new WSLabel();
        specTabPane = new WSTabbedPane();
        koeficientyPN = new JPanel();
        zrychOdpPrvRokLB = new WSLabel();
        zrychOdpZvysCenyLB = new WSLabel();
        zrychOdpDalRokyLB = new WSLabel();
        dobaOdpLB = new WSLabel();
        rovOdpDalRokyLB = new WSLabel();
        rovOdpPrvRokLB = new WSLabel();
        rovOdpZvysCenyLB = new WSLabel();
        zrychOdpLB = new WSLabel();
        rovOdpLB = new WSLabel();
        wSLabel1 = new WSLabel();
        wSLabel2 = new WSLabel();
        wSLabel3 = new WSLabel();
        dobaOdpTF = new WSIntegerField();
        zrychOdpPrvRokTF = new WSIntegerField();
        zrychOdpDalRokyTF = new WSIntegerField();
        zrychOdpZvysCenyTF = new WSIntegerField();
        rovOdpPrvRokTF = new WSDoubleField();
        rovOdpDalRokyTF = new WSDoubleField();
        rovOdpZvysCenyTF = new WSDoubleField();
        minDobaOdpLB = new WSLabel();
        minDobaOdpTF = new WSIntegerField();
        textyPN = new JPanel();
        poznamTA = new WSTextArea();
        poznamLB = new WSLabel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();

        bodyPN.setName("ePanel"); // NOI18N
        bodyPN.setLayout(new GridBagLayout());

        kodLB.setText("K\u00f3d: "); // NOI18N

        // The first column shares its width between kodLB and the name labels; the second holds
        // kodTF and the name fields, with the flags fixed at 60 px to their right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                        .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The code label and field are baseline-aligned; the names row below may stretch
        // vertically.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Row 0 stretches only horizontally and has no vertical weight, so any extra height goes
        // to row 1.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 0.1;
        bodyPN.add(jPanel3, gridBagConstraints1);

        typLB.setText("Zp\u016fsob odp.:"); // NOI18N

        typLCB.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        uzZmenaCH.setText("Uzivatelsky zmeneno"); // NOI18N

        editovatelnostLB.setText("Skupiny dan\u00e9 legislativou \u010di ji\u017e pou\u017e\u00edvan\u00e9 skupiny nelze upravovat."); // NOI18N

        // Null layout, so every widget below is placed with absolute bounds. The row y=10 holds
        // the depreciation period and y=30 the minimum period. The column headers sit at y=60.
        // Rows y=80, 100 and 120 hold first year, further years and price increase: accelerated
        // fields at x=140, straight-line labels at x=260 and their fields at x=380.
        koeficientyPN.setLayout(null);

        zrychOdpPrvRokLB.setText("Prvn\u00ed rok: "); // NOI18N
        koeficientyPN.add(zrychOdpPrvRokLB);
        zrychOdpPrvRokLB.setBounds(10, 80, 110, 20);

        zrychOdpZvysCenyLB.setText("Zv\u00fd\u0161en\u00ed vst. ceny: "); // NOI18N
        koeficientyPN.add(zrychOdpZvysCenyLB);
        zrychOdpZvysCenyLB.setBounds(10, 120, 120, 20);

        zrychOdpDalRokyLB.setText("Dal\u0161\u00ed roky: "); // NOI18N
        koeficientyPN.add(zrychOdpDalRokyLB);
        zrychOdpDalRokyLB.setBounds(10, 100, 110, 20);

        dobaOdpLB.setText("Doba odpisu: "); // NOI18N
        koeficientyPN.add(dobaOdpLB);
        dobaOdpLB.setBounds(10, 10, 110, 20);

        rovOdpDalRokyLB.setText("Dal\u0161\u00ed roky: "); // NOI18N
        koeficientyPN.add(rovOdpDalRokyLB);
        rovOdpDalRokyLB.setBounds(260, 100, 120, 20);

        rovOdpPrvRokLB.setText("Prvn\u00ed rok: "); // NOI18N
        koeficientyPN.add(rovOdpPrvRokLB);
        rovOdpPrvRokLB.setBounds(260, 80, 120, 20);

        rovOdpZvysCenyLB.setText("Zv\u00fd\u0161en\u00ed vst. ceny: "); // NOI18N
        koeficientyPN.add(rovOdpZvysCenyLB);
        rovOdpZvysCenyLB.setBounds(260, 120, 120, 20);

        zrychOdpLB.setText("Zrychlen\u00e9 odepisov\u00e1n\u00ed "); // NOI18N
        koeficientyPN.add(zrychOdpLB);
        zrychOdpLB.setBounds(120, 60, 190, 20);

        rovOdpLB.setText("Rovnom\u011brn\u00e9 odepisov\u00e1n\u00ed"); // NOI18N
        koeficientyPN.add(rovOdpLB);
        rovOdpLB.setBounds(360, 60, 170, 20);

        // The "%" labels start at x=510, where the straight-line fields end (380 + 130), so only
        // that column shows a percent unit.
        wSLabel1.setText("%"); // NOI18N
        koeficientyPN.add(wSLabel1);
        wSLabel1.setBounds(510, 80, 20, 20);

        wSLabel2.setText("%"); // NOI18N
        koeficientyPN.add(wSLabel2);
        wSLabel2.setBounds(510, 100, 20, 20);

        wSLabel3.setText("%"); // NOI18N
        koeficientyPN.add(wSLabel3);
        wSLabel3.setBounds(510, 120, 20, 20);

        dobaOdpTF.setText("wSIntegerField1"); // NOI18N
        koeficientyPN.add(dobaOdpTF);
        dobaOdpTF.setBounds(140, 10, 110, 20);

        zrychOdpPrvRokTF.setText("wSIntegerField1"); // NOI18N
        koeficientyPN.add(zrychOdpPrvRokTF);
        zrychOdpPrvRokTF.setBounds(140, 80, 110, 20);

        zrychOdpDalRokyTF.setText("wSIntegerField1"); // NOI18N
        koeficientyPN.add(zrychOdpDalRokyTF);
        zrychOdpDalRokyTF.setBounds(140, 100, 110, 20);

        zrychOdpZvysCenyTF.setText("wSIntegerField1"); // NOI18N
        koeficientyPN.add(zrychOdpZvysCenyTF);
        zrychOdpZvysCenyTF.setBounds(140, 120, 110, 20);

        rovOdpPrvRokTF.setText("wSDoubleField1"); // NOI18N
        koeficientyPN.add(rovOdpPrvRokTF);
        rovOdpPrvRokTF.setBounds(380, 80, 130, 20);

        rovOdpDalRokyTF.setText("wSDoubleField1"); // NOI18N
        koeficientyPN.add(rovOdpDalRokyTF);
        rovOdpDalRokyTF.setBounds(380, 100, 130, 20);

        rovOdpZvysCenyTF.setText("wSDoubleField1"); // NOI18N
        koeficientyPN.add(rovOdpZvysCenyTF);
        rovOdpZvysCenyTF.setBounds(380, 120, 130, 20);

        minDobaOdpLB.setText("Min. doba odpisu: "); // NOI18N
        koeficientyPN.add(minDobaOdpLB);
        minDobaOdpLB.setBounds(10, 30, 120, 20);

        minDobaOdpTF.setText("wSIntegerField1"); // NOI18N
        koeficientyPN.add(minDobaOdpTF);
        minDobaOdpTF.setBounds(140, 30, 110, 20);

        // Literal tab titles here; customizeTabs runs afterwards with a key for each panel.
        specTabPane.addTab("Koeficienty", koeficientyPN);

        // Horizontal scrolling is turned off for both text areas.
        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Pozn\u00e1mka: "); // NOI18N

        popisLB.setText("Popis: "); // NOI18N

        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Labels share one column; both text areas are fixed at 388 px wide and followed by a
        // fixed 510 px gap.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(popisLB, 0, 0, Short.MAX_VALUE)
                    .add(poznamLB, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisTA, GroupLayout.PREFERRED_SIZE, 388, GroupLayout.PREFERRED_SIZE)
                    .add(poznamTA, GroupLayout.PREFERRED_SIZE, 388, GroupLayout.PREFERRED_SIZE))
                .add(510, 510, 510))
        );
        // The two text areas have fixed heights of 48 and 56 px; only the bottom gap can grow.
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(popisTA, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(poznamTA, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                    .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
        );

        specTabPane.addTab("Texty", textyPN);

        // Null layout again: the validity info sits on top, with the from and to year fields in
        // one row at y=60.
        spravaPN.setLayout(null);

        // This literal is replaced in postInitComponents by the keyed, HTML-formatted text.
        platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v kalend\u00e1\u0159n\u00edch roc\u00edch, pro neomezenou platnost zadejte 0-9999.</html>"); // NOI18N
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Plat\u00ed od: "); // NOI18N
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        platiOdIF.setText("2006"); // NOI18N
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Plat\u00ed do: "); // NOI18N
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999"); // NOI18N
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        specTabPane.addTab("Spr\u00e1va", spravaPN);

        // One column holds three parts: the type row (label 90 px, combo 140 px, checkbox 178 px),
        // the warning label, and the tab pane, which takes the remaining width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(specTabPane, 0, 549, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(typLB, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(typLCB, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(uzZmenaCH, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
                        .add(123, 123, 123))
                    .add(editovatelnostLB, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE))
                )
        );
        // The warning label sits between the type row and the tabs, and only the tab pane grows
        // vertically; the label's visibility is set in enabledComponents.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(typLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(typLCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(uzZmenaCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(editovatelnostLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(specTabPane, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE))
        );

        // Row 1 fills and takes weight in both directions, so resizing the form mainly enlarges
        // the tab area.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.weighty = 0.1;
        bodyPN.add(jPanel1, gridBagConstraints2);

        // The form itself holds only bodyPN, which grows in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
                .addContainerGap())
        );
    }//GEN-END:initComponents

    /**
     * Main pro nahled formulare.
     */
    public static void main(String args[]) {
      // Opens the form in a preview through createAndShowFormPreview, given only the class.
      createAndShowFormPreview(SazbaE.class);
    }

}
