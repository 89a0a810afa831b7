/*
 * Builds the Swing panel for editing a Stredisko value object. initEPanel runs three steps: it
 * creates and lays out the components, pairs each component with its label and a property name
 * under "master", then shows or hides tabs from project settings. The layout has a header panel
 * for the code and two localized name groups, plus a five-tab pane for the address, EET, texts,
 * selection keys and validity years. Project state steers what is shown: vatId visibility picks
 * which tax field FirmaInfoUtil registers, and project flags decide whether the address and EET
 * tabs are visible.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.Stredisko;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *Formulář pro editaci střediska
 */
public class StrediskoE extends UctoFormE<Stredisko> {

    /**
     * Logger pro třídu.
     */
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(StrediskoE.class);

    /**
     * Implicitní konstruktor.
     */
    public StrediskoE() {
        // Passes only the form identifier CIS_STR_ID to UctoFormE; unlike the three-argument
        // constructor it supplies no form info, GUI panel or parent table controller.
        super(UctoFormConstants.CIS_STR_ID);
    }

    /**
     * Konstruktor formuláře
     * 
     * @param formInfo
     *            informace o formuláři
     * @param guiPanel
     *            GUI View pro správu formulářů
     * @param bController
     *            rodičovský controller
     */
    public StrediskoE(WSFormInfo formInfo, WSGUIPanel guiPanel,
            WSTableBController bController) {
        // Hands all three arguments to UctoFormE unchanged; this constructor itself creates no
        // components, since they are built in initEPanel.
        super(formInfo, guiPanel, bController);
    }

    @Override
    protected void initEPanel() {
        initComponents();
        // Must run after initComponents, because it calls setNullable, setVisible, setText and
        // setActive directly on fields that initComponents assigns; before that the fields are
        // null and those calls would throw NullPointerException.
        postInitComponents();
        // Runs after initComponents so that every panel passed to customizeTab has already been
        // added to tabbedPane.
        customizeTabs();
    }

    /**
     * Inicilizace komponent po pracování properties formuláře.
     */
    private void postInitComponents() {

        // Each postInitComponent call passes the component, its label and the property name under
        // "master"; the same pattern repeats below for every bound field, with a null label where
        // the component has no separate label.
        postInitComponent(kodTF, kodLB, "master", "kod");

        // The first localized name group (flags and icon, labels, text fields) uses the
        // no-argument postInitComponents, so no property names are given here.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs,
                nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents();

        CiselnikController nazev2Ctrl = new CiselnikController(this, nazvy2FIs,
                nazvy2ILs, nazvy2TFs);
        // The second name group uses the same controller type but names its four properties
        // explicitly, "nazev2" plus the A, B and C variants.
        nazev2Ctrl.postInitComponents("nazev2", "nazev2A", "nazev2B", "nazev2C");

        postInitComponent(uliceTF, uliceLB, "master", "ulice");
        postInitComponent(pscTF, pscLB, "master", "psc");
        postInitComponent(mestoTF, mestoLB, "master", "mesto");
        postInitComponent(statCVB, statLB, "master", "stat");
        postInitComponent(telefonTF, telefonLB, "master", "tel");
        postInitComponent(mobilTF, mobilLB, "master", "mobil");
        postInitComponent(faxTF, faxLB, "master", "fax");
        postInitComponent(emailTF, emailLB, "master", "email");
        postInitComponent(wwwTF, wwwLB, "master", "www");
        // A null label is passed because the checkbox carries its own caption, set in
        // initComponents.
        postInitComponent(tisknoutCH, null, "master", "tisknout");
        postInitComponent(icTF, icLB, "master", "ic");
        postInitComponent(dicTF, dicLB, "master", "dic");

        // EET
        postInitComponent(eetTypKCB, eetTypKLB, "master", "eetTypK");
        // The EET property is "eetEvidJednotka" although the field is named eetProvozovnaIF; keep
        // this property name if the field is renamed.
        postInitComponent(eetProvozovnaIF, eetProvozovnaLB, "master", "eetEvidJednotka");
        postInitComponent(eetLimitDF, eetLimitLB, "master", "eetLimit");
        // Both EET number fields are made nullable only after they are bound.
        eetProvozovnaIF.setNullable(true);
        eetLimitDF.setNullable(true);
        // The EET type combo stays bound to "eetTypK" but is hidden together with its label, so
        // the EET tab shows only the two number rows.
        eetTypKCB.setVisible(false);
        eetTypKLB.setVisible(false);
        


        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        // The list displays the "vybKlice" property; kliceBT gets no listener in this class, so
        // its behaviour comes only from createVybKliceController.
        postInitComponent(kliceList, kliceLB, "master", "vybKlice");
        createVybKliceController(kliceBT);
        postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

        // The text fetched by key "ciselnikRokPlatnost" is converted to HTML and replaces the
        // fixed text given to platiInfoLB in initComponents.
        String platiInfoText = getLabelText("ciselnikRokPlatnost");
        platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

        // Anotace pro ziskavani firemnich dat
        Stat statLeg = getUctoProject().getNastaveniReadOnly().getStatLegislativa();

        // Both link labels, uliceLB and mestoLB, receive identical registrations with the same
        // city field, street field, state combo and legislative state read from the read-only
        // project settings.
        FirmaInfoUtil
                .registerMap(uliceLB, mestoTF, uliceTF, statCVB, statLeg);

        FirmaInfoUtil
                .registerMap(mestoLB, mestoTF, uliceTF, statCVB, statLeg);
        
        // Exactly one tax label is registered through registerDic. When vatId is visible, icDphLB
        // is registered with icDphTF and dicLB is deactivated. Otherwise the icDph pair is hidden
        // and dicLB is registered with dicTF. In both branches dicTF stays bound to "dic".
        if (getVoBL().isVisibleProperty("vatId")) {
            postInitComponent(icDphTF, icDphLB, "master", "vatId");
            FirmaInfoUtil.registerDic(icDphLB, icDphTF);
            dicLB.setActive(false);
        } else {
            icDphLB.setVisible(false);
            icDphTF.setVisible(false);
            FirmaInfoUtil.registerDic(dicLB, dicTF);
        }    

        // Registered in every case, independent of the vatId branch above, with the same state
        // combo and legislative state as the map labels.
        FirmaInfoUtil.registerIc(icLB, icTF, statCVB, statLeg);
    }

    /**
     * Zviditelní či zneviditelní záložky podle nastavení.
     */
    private void customizeTabs() {

        // Two independent sources feed the address tab's visibility: a project capability and a
        // project parameter.
        boolean bStredAdr = getUctoProject().isStrediskovaAdresaSupported();
        ParamProvider pp = getUctoProject().getParamProvider();
        Boolean icDicVatId = pp.getBooleanValue(ParamConstants.Parameter.STREDISKO_IC_DIC_VATID);
        
        // The address tab is shown if either flag is true. For example, bStredAdr false and
        // icDicVatId true gives false || true = true, so the tab stays visible; only both false
        // hides it.
        customizeTab(tabbedPane, adresaPN, "adresaPN", bStredAdr || icDicVatId.booleanValue());
        // These three calls use the variant without a visibility flag. The key passed for
        // vybKlicePN is "klicePN", not the field name.
        customizeTab(tabbedPane, textyPN, "textyPN");
        customizeTab(tabbedPane, spravaPN, "spravaPN");
        customizeTab(tabbedPane, vybKlicePN, "klicePN");
        // The EET tab's visibility follows isEetSupported, under the key "dokladEBEetPN".
        customizeTab(tabbedPane, eetPN, "dokladEBEetPN", getUctoProject().isEetSupported());
    }

    /**
     * Creates every component first, then places them. Absolute bounds are used on the address,
     * texts and administration tabs, and GroupLayout on the EET tab, the selection-key tab, the
     * header and the outer panels.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bodyPN = new JPanel();
        tabbedPane = new WSTabbedPane();
        adresaPN = new JPanel();
        telefonLB = new WSLabel();
        mobilLB = new WSLabel();
        faxLB = new WSLabel();
        emailLB = new WSLabel();
        wwwLB = new WSLabel();
        wwwTF = new WSTextField();
        emailTF = new WSTextField();
        faxTF = new WSTextField();
        mobilTF = new WSTextField();
        telefonTF = new WSTextField();
        jPanel1 = new JPanel();
        uliceTF = new WSTextField();
        pscTF = new WSTextField();
        mestoTF = new WSTextField();
        statCVB = new WSComboVOBox();
        mestoLB = new WSLinkLabel();
        pscLB = new WSLabel();
        statLB = new WSLabel();
        uliceLB = new WSLinkLabel();
        tisknoutCH = new WSCheckBox();
        icLB = new WSLinkLabel();
        icTF = new WSTextField();
        dicTF = new WSTextField();
        dicLB = new WSLinkLabel();
        icDphTF = new WSTextField();
        icDphLB = new WSLinkLabel();
        eetPN = new JPanel();
        eetTypKLB = new WSLabel();
        eetTypKCB = new WSLokCiselnikCB();
        eetProvozovnaLB = new WSLabel();
        eetLimitLB = new WSLabel();
        eetLimitDF = new WSDoubleField();
        eetProvozovnaIF = new WSIntegerField();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        vybKlicePN = new JPanel();
        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceScrollPane = new JScrollPane();
        kliceList = new WSList();
        spravaPN = new JPanel();
        platiInfoLB = new WSLabel();
        platiOdLB = new WSLabel();
        platiOdIF = new WSIntegerField();
        platiDoLB = new WSLabel();
        platiDoIF = new WSIntegerField();
        hlavniLevyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvy2ILs = new WSI18nCollapsableLabels();
        nazvy2TFs = new WSI18nCollapsableTextFields();
        nazvy2FIs = new WSI18nCollapsableFlagsAndIcon();

        // The body panel is given the component name "ePanel".
        bodyPN.setName("ePanel"); // NOI18N

        // A null layout means each child appears only where its setBounds call places it; a
        // component added without bounds would have zero size.
        adresaPN.setLayout(null);

        // The contact rows sit in a right-hand column 20 pixels apart, at y = 5, 25, 45, 65 and
        // 85. Labels start at x = 320 and fields at x = 390 with width 150, so fields end at 540.
        telefonLB.setText("Telefon: ");
        adresaPN.add(telefonLB);
        telefonLB.setBounds(320, 5, 60, 20);

        mobilLB.setText("Mobil: ");
        adresaPN.add(mobilLB);
        mobilLB.setBounds(320, 25, 60, 20);

        faxLB.setText("Fax: ");
        adresaPN.add(faxLB);
        faxLB.setBounds(320, 45, 60, 20);

        emailLB.setText("Email: ");
        adresaPN.add(emailLB);
        emailLB.setBounds(320, 65, 60, 20);

        wwwLB.setText("Www: ");
        adresaPN.add(wwwLB);
        wwwLB.setBounds(320, 85, 65, 20);
        adresaPN.add(wwwTF);
        wwwTF.setBounds(390, 85, 150, 20);
        adresaPN.add(emailTF);
        emailTF.setBounds(390, 65, 150, 20);
        adresaPN.add(faxTF);
        faxTF.setBounds(390, 45, 150, 20);
        adresaPN.add(mobilTF);
        mobilTF.setBounds(390, 25, 150, 20);
        adresaPN.add(telefonTF);
        telefonTF.setBounds(390, 5, 150, 20);

        // jPanel1 has its own null layout, and its children's coordinates are relative to it. For
        // example, uliceTF spans 75 to 315, inside jPanel1's width of 320.
        jPanel1.setLayout(null);

        jPanel1.add(uliceTF);
        uliceTF.setBounds(75, 5, 240, 20);

        jPanel1.add(pscTF);
        pscTF.setBounds(75, 25, 60, 20);

        jPanel1.add(mestoTF);
        mestoTF.setBounds(185, 25, 130, 20);

        jPanel1.add(statCVB);
        statCVB.setBounds(75, 45, 240, 20);

        mestoLB.setText("M\u011bsto:");
        jPanel1.add(mestoLB);
        // mestoLB sits between the postcode field (75 to 135) and the city field (from 185), so
        // the second row holds three components.
        mestoLB.setBounds(135, 25, 50, 20);

        pscLB.setText("PS\u010c: ");
        jPanel1.add(pscLB);
        pscLB.setBounds(10, 25, 60, 20);

        statLB.setText("St\u00e1t: ");
        jPanel1.add(statLB);
        statLB.setBounds(10, 45, 60, 20);

        uliceLB.setText("Ulice:");
        jPanel1.add(uliceLB);
        uliceLB.setBounds(10, 5, 60, 20);

        tisknoutCH.setText("Tisknout na doklady");
        jPanel1.add(tisknoutCH);
        tisknoutCH.setBounds(10, 65, 300, 20);

        adresaPN.add(jPanel1);
        // jPanel1 covers the left part of adresaPN from y 0 to 90, which is why the row of tax
        // fields below starts at y = 110.
        jPanel1.setBounds(0, 0, 320, 90);

        icLB.setText("I\u010cO:");
        adresaPN.add(icLB);
        icLB.setBounds(10, 110, 50, 20);

        adresaPN.add(icTF);
        icTF.setBounds(70, 110, 100, 20);

        adresaPN.add(dicTF);
        dicTF.setBounds(220, 110, 105, 20);

        dicLB.setText("DI\u010c:");
        adresaPN.add(dicLB);
        dicLB.setBounds(180, 110, 40, 20);
        // The icDph pair sits right of the dic pair on the same y = 110 row, from x = 340 to 500;
        // it is hidden in postInitComponents when vatId is not visible.
        adresaPN.add(icDphTF);
        icDphTF.setBounds(400, 110, 100, 20);

        icDphLB.setText("I\u010c DPH:");
        adresaPN.add(icDphLB);
        icDphLB.setBounds(340, 110, 60, 20);

        // Tabs are added in this order: Adresa, EET, Texty, Výběrové klíče, Správa; the tab
        // indices follow this order.
        tabbedPane.addTab("Adresa", adresaPN);

        eetTypKLB.setText("Typ EET: ");

        eetProvozovnaLB.setText("Ozna\u010den\u00ed provozovny");

        eetLimitLB.setText("Limit odpov\u011bdi [s]");

        // The limit field starts at 0.0 and forwards its action events to
        // eetLimitDFActionPerformed.
        eetLimitDF.setDouble(new Double(0.0));
        eetLimitDF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                eetLimitDFActionPerformed(evt);
            }
        });

        eetProvozovnaIF.setText("wSIntegerField1");

        // The horizontal layout has a 180-pixel label column and a 120-pixel field column; the
        // hidden type combo has its own row with the same widths. The trailing container gap of
        // 240 can grow, so the extra width goes to the right.
        GroupLayout eetPNLayout = new GroupLayout(eetPN);
        eetPN.setLayout(eetPNLayout);
        eetPNLayout.setHorizontalGroup(
            eetPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(eetPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(eetPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(eetPNLayout.createSequentialGroup()
                        .add(eetTypKLB, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, 0)
                        .add(eetTypKCB, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .add(eetPNLayout.createSequentialGroup()
                        .add(eetPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(eetProvozovnaLB, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                            .add(eetLimitLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .add(eetPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(eetLimitDF, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                            .add(eetProvozovnaIF, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))))
                .addContainerGap(240, Short.MAX_VALUE))
        );
        // Vertically there are three rows: type, then the establishment number aligned on
        // baseline, then the limit, with related gaps between them and up to 44 pixels of stretch
        // below.
        eetPNLayout.setVerticalGroup(
            eetPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(eetPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(eetPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(eetTypKLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(eetTypKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(eetPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(eetProvozovnaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(eetProvozovnaIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(eetPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(eetLimitLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(eetLimitDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(44, Short.MAX_VALUE))
        );

        tabbedPane.addTab("EET", eetPN);

        // The texts tab also uses absolute bounds. Both text areas are 410 by 50 at x = 105, at y
        // = 10 and y = 65.
        textyPN.setLayout(null);

        popisLB.setText("Popis: ");
        textyPN.add(popisLB);
        popisLB.setBounds(15, 10, 80, 20);

        // Horizontal scrolling is turned off, so long lines are constrained to the 410-pixel
        // width.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(popisTA);
        popisTA.setBounds(105, 10, 410, 50);

        poznamLB.setText("Pozn\u00e1mka: ");
        textyPN.add(poznamLB);
        poznamLB.setBounds(15, 65, 90, 20);

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        textyPN.add(poznamTA);
        poznamTA.setBounds(105, 65, 410, 50);

        tabbedPane.addTab("Texty", textyPN);

        kliceLB.setText("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de: ");

        kliceBT.setText("Vyber");

        kliceScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // With HORIZONTAL_WRAP, and no horizontal scrollbar on the 206 by 103 scroll pane, the
        // selected keys flow across and then down.
        kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        // The label and the Vyber button share a non-resizable column up to 179 pixels wide, left
        // of the list's scroll pane, with an expandable gap of 154 on the right.
        GroupLayout vybKlicePNLayout = new GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
        vybKlicePNLayout.setHorizontalGroup(
            vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(kliceLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(kliceBT, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(kliceScrollPane, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(154, Short.MAX_VALUE))
        );
        vybKlicePNLayout.setVerticalGroup(
            vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(kliceScrollPane, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                    .add(vybKlicePNLayout.createSequentialGroup()
                        .add(kliceLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(kliceBT, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(27, 27, 27))
        );

        tabbedPane.addTab("V\u00fdb\u011brov\u00e9 kl\u00ed\u010de", vybKlicePN);

        spravaPN.setLayout(null);

        // This fixed HTML text is overwritten in postInitComponents by the text from getLabelText.
        platiInfoLB.setText("<html>Platnost se ud\u00e1v\u00e1 v kalend\u00e1\u0159n\u00edch roc\u00edch, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Plat\u00ed od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Plat\u00ed do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Spr\u00e1va", spravaPN);

        kodLB.setText("K\u00f3d: ");

        kodTF.setText("123456789012345");

        // The header puts labels in a 144-pixel column. The two name text groups stretch in the
        // middle, and their flag-and-icon strips are fixed at 60 pixels on the right; kodTF keeps
        // its preferred width.
        GroupLayout hlavniLevyPNLayout = new GroupLayout(hlavniLevyPN);
        hlavniLevyPN.setLayout(hlavniLevyPNLayout);
        hlavniLevyPNLayout.setHorizontalGroup(
            hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(nazvy2ILs, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                    .add(nazvyILs, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hlavniLevyPNLayout.createSequentialGroup()
                        .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(nazvy2TFs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .add(nazvy2FIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The header starts 12 pixels from the top, with the code row aligned on baseline, then
        // the first name group, then the second. The name rows do not resize, and their heights
        // come from the collapsible components.
        hlavniLevyPNLayout.setVerticalGroup(
            hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniLevyPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(kodLB, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                    .add(nazvyILs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hlavniLevyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(nazvy2TFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(nazvy2FIs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(nazvy2ILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The header panel takes the full body width, while the tab pane is fixed at 560 wide and
        // 165 high, with a stretchable gap to its right.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hlavniLevyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 560, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniLevyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The form itself shows bodyPN at its preferred height, followed by a gap with minimum 0,
        // preferred 44 and unbounded maximum that absorbs any extra height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(bodyPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(0, 44, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void eetLimitDFActionPerformed(ActionEvent evt) {//GEN-FIRST:event_eetLimitDFActionPerformed
        
    }//GEN-LAST:event_eetLimitDFActionPerformed

    /**
     * Tato metoda slouží jako vstupní bod aplikace. Volá metodu
     * <code>createAndShowFormPreview</code>, která pomáhá zobrazit
     * ePanel na obrazovce.
     * 
     * @param args
     *            the command line arguments
     */
    public static void main(String args[]) {

        // Opens this form in preview by passing its class to createAndShowFormPreview; the
        // command-line arguments are not used.
        createAndShowFormPreview(StrediskoE.class);
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel adresaPN;
    /**
     * The root content panel, named "ePanel", containing the header panel and the tab pane.
     */
    private JPanel bodyPN;
    /**
     * Deactivated in postInitComponents when the vatId property is visible, because icDphLB then
     * gets the registerDic registration.
     */
    private WSLinkLabel dicLB;
    private WSTextField dicTF;
    private WSDoubleField eetLimitDF;
    private WSLabel eetLimitLB;
    private JPanel eetPN;
    private WSIntegerField eetProvozovnaIF;
    private WSLabel eetProvozovnaLB;
    /**
     * Bound to "eetTypK" but always hidden after postInitComponents.
     */
    private WSLokCiselnikCB eetTypKCB;
    private WSLabel eetTypKLB;
    private WSLabel emailLB;
    private WSTextField emailTF;
    private WSLabel faxLB;
    private WSTextField faxTF;
    private JPanel hlavniLevyPN;
    /**
     * This pair is bound to "vatId" only when that property is visible; otherwise both components
     * are hidden.
     */
    private WSLinkLabel icDphLB;
    private WSTextField icDphTF;
    private WSLinkLabel icLB;
    private WSTextField icTF;
    /**
     * The nested absolute-layout block in adresaPN holding the ulice, psc, mesto and stat fields
     * and the tisknout checkbox.
     */
    private JPanel jPanel1;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    /**
     * Shows the "vybKlice" property, laid out with horizontal wrap inside kliceScrollPane.
     */
    private WSList kliceList;
    private JScrollPane kliceScrollPane;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private WSLinkLabel mestoLB;
    private WSTextField mestoTF;
    private WSLabel mobilLB;
    private WSTextField mobilTF;
    /**
     * This second name group is handled by nazev2Ctrl with explicit property names.
     */
    private WSI18nCollapsableFlagsAndIcon nazvy2FIs;
    private WSI18nCollapsableLabels nazvy2ILs;
    private WSI18nCollapsableTextFields nazvy2TFs;
    /**
     * This first name group is handled by cisCtrl using the no-argument postInitComponents.
     */
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSIntegerField platiDoIF;
    private WSLabel platiDoLB;
    /**
     * Its text comes from getLabelText("ciselnikRokPlatnost") converted to HTML.
     */
    private WSLabel platiInfoLB;
    private WSIntegerField platiOdIF;
    private WSLabel platiOdLB;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSLabel pscLB;
    private WSTextField pscTF;
    private JPanel spravaPN;
    private WSComboVOBox statCVB;
    private WSLabel statLB;
    /**
     * Holds the five tabs; customizeTabs sets the visibility of the address and EET tabs from
     * project settings.
     */
    private WSTabbedPane tabbedPane;
    private WSLabel telefonLB;
    private WSTextField telefonTF;
    private JPanel textyPN;
    private WSCheckBox tisknoutCH;
    private WSLinkLabel uliceLB;
    private WSTextField uliceTF;
    private JPanel vybKlicePN;
    private WSLabel wwwLB;
    private WSTextField wwwTF;
    // End of variables declaration//GEN-END:variables
    
}
