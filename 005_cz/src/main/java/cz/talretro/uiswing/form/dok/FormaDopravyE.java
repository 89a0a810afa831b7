/*
 * Sets up a tabbed Swing edit panel whose inputs are tied to properties of the FormaDopravy value:
 * a code and localized names at the top, then tabs for parcel number ranges and carrier export
 * settings, free texts, e-shop options, selection keys, a test ID view and yearly validity. The
 * overridden initEPanel fixes the order: it reads the e-shop support flag into bInterObch, creates
 * and lays out the widgets, binds them and removes inapplicable tabs, and only then customizes the
 * tabs. bInterObch is the state shared by the binding and tab steps. The ellipsis button leads to
 * vyberSpecialniSluzby, which opens a services wizard or shows an error.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.dok.FormaDopravy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form typed on FormaDopravy through UctoFormE; the value returned by getVo() exposes
 * getFormaDopravyK, which the services button checks.
 */
public class FormaDopravyE extends UctoFormE<FormaDopravy> {

  private static final Logger LOG = LoggerFactory.getLogger(FormaDopravyE.class);

  /**
   * Cached result of the project's isInternetoveObchodySupported, set at the start of initEPanel;
   * postInitComponents and customizeTabs both branch on it, so it has to be assigned before either
   * runs, otherwise it keeps its default false and the e-shop tab is removed.
   */
  private boolean bInterObch;

// ------- KONSTRUKTORS -------

  public FormaDopravyE() {
    // No-argument constructor; it hands the superclass a class name string in place of form info,
    // GUI panel and owner.
    super("cz.talretro.vo.ucto.Ucet");
  }

  /**
   * Variant owned by another form pane; all three arguments go straight to UctoFormE.
   */
  public FormaDopravyE(final WSFormInfo formInfo,
      final WSGUIPanel gui, final WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
  }

  /**
   * Variant tied to a table controller instead of an owner form; all three arguments go straight
   * to UctoFormE.
   */
  public FormaDopravyE(final WSFormInfo formInfo, final WSGUIPanel gui,
      final WSTableBController tableBController) {
    super(formInfo, gui, tableBController);
  }

// ------- INIT methods -------

  @Override
  protected void initEPanel() {
    // Called first, before any widget exists.
    enableAccessibilityManager();

    // Read before initComponents and postInitComponents, because postInitComponents consults
    // bInterObch to bind or remove the e-shop tab.
    bInterObch = getUctoProject().isInternetoveObchodySupported();

    // These three steps must keep this order: postInitComponent calls need the widgets created by
    // initComponents, and customizeTabs relies on postInitComponents having already removed the
    // e-shop and keys tabs when they do not apply.
    initComponents();
    postInitComponents();
    customizeTabs();
  }

  /**
   * Applies customizeTab to each tab panel with its own key string; it runs after
   * postInitComponents, so panels removed there may already be gone from tabbedPane.
   */
  private void customizeTabs() {
    // Only this call and the tester call pass a fourth boolean argument; here it is the project's
    // carrier support flag, so how the parcel numbers tab is treated depends on whether carriers
    // are supported.
    customizeTab(tabbedPane, cislaBalPN, "cislaBalPN", getUctoProject()
        .isPodporaDopravcuSupported());
    customizeTab(tabbedPane, textyPN, "textyPN");
    customizeTab(tabbedPane, vybKlicePN, "klicePN");

    // Guarded by the same flag that made postInitComponents remove interObchPN, so the e-shop tab
    // is customized only while it is still in tabbedPane.
    if (bInterObch) {
      customizeTab(tabbedPane, interObchPN, "interObchPN");
    }

    customizeTab(tabbedPane, spravaPN, "spravaPN");

    // karta testru
    if (!WSUIUtil.testPanels) {
      // Reached only when WSUIUtil.testPanels is false; the tester tab is then customized with an
      // explicit false, whereas with testPanels true no customizeTab call is made for it at all.
      customizeTab(tabbedPane, testerPN, "testerPane", false);
    }
  }

  /**
   * Connects each input and its label to a property path under master, sets up the localized name
   * fields and removes tabs whose feature is unavailable. Every postInitComponent call uses the
   * master prefix; a null label is passed for the three check boxes and for idIF.
   */
  private void postInitComponents() {
    postInitComponent(idIF, null, "master", "id");
    postInitComponent(kodTF, kodLB, "master", "kod");

    // Lokalizovaný číselník :
    CiselnikController cisCtrl = new CiselnikController(
        this, nazvyFIs, nazvyILs, nazvyTFs);
    // The controller receives the flag, label and text field groups of the localized names
    // together and finishes their setup itself, instead of going through postInitComponent.
    cisCtrl.postInitComponents();

    // Parcel numbering block: the check box goes to cisBal, and the long fields hold the range to
    // create from, the range to create from afterwards and the current number, as their labels
    // say.
    postInitComponent(cisBalCH, null, "master", "cisBal");
    postInitComponent(cisBalOdIF, cisBalOdLB, "master", "cisBalOd");
    postInitComponent(cisBalDoIF, cisBalDoLB, "master", "cisBalDo");
    postInitComponent(cisBalAktIF, cisBalAktLB, "master", "cisBalAkt");
    // Component names put Bud before Od or Do, while the property names end in Bud (cisBalOdBud,
    // cisBalDoBud); keep this mapping when renaming either side.
    postInitComponent(cisBalBudOdIF, cisBalBudOdLB, "master", "cisBalOdBud");
    postInitComponent(cisBalBudDoIF, cisBalBudDoLB, "master", "cisBalDoBud");
    // Prefix, digit count and suffix together describe the number's shape; the digit count is an
    // integer field, the two ends are text fields.
    postInitComponent(cisBalPrefixTF, cisBalPrefixLB, "master",
        "cisBalPrefix");
    postInitComponent(cisBalCislicIF, cisBalCislicLB, "master",
        "cisBalCislic");
    postInitComponent(cisBalPostfixTF, cisBalPostfixLB, "master",
        "cisBalPostfix");
    postInitComponent(cisBalKodZakTF, cisBalKodZakLB, "master",
        "cisBalKodZak");
    postInitComponent(cisBalDepoTF, cisBalDepoLB, "master", "cisBalDepo");

    // Carrier export settings; the export format combo is tied to the formaDopravyK property, the
    // same one vyberSpecialniSluzby reads through getVo() to choose the wizard or an error.
    postInitComponent(formaDopravyKCB, formaDopravyKLB, "master", "formaDopravyK");
    postInitComponent(cisBalIdZakTF, cisBalIdZakLB, "master", "cisBalIdZak");
    postInitComponent(specialniSluzbyTF, specialniSluzbyLB, "master", "specialniSluzby");
    postInitComponent(poradoveCisloIF, poradoveCisloLB, "master", "poradoveCislo");

    // Bound apart from the other numbering fields; this is the check box labeled for the control
    // digit.
    postInitComponent(cisBalKonCisCH, null, "master", "cisBalKonCis");

    // texty
    postInitComponent(popisTA, popisLB, "master", "popis");
    postInitComponent(poznamTA, poznamLB, "master", "poznam");

    // Internetove obchody
    if (bInterObch) {
      // The e-shop widgets are bound only when the project supports internet shops; otherwise the
      // whole panel leaves tabbedPane and its check box and shipping fee field are never bound.
      postInitComponent(exportEshopCH, null, "master", "exportEshop");
      postInitComponent(dopravneCVF, dopravneLB, "master", "dopravne");
    } else {
      tabbedPane.remove(interObchPN);
    }

    // výběrové klíče pokud vo implementuje Klicable
    if (WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class)) {
      // The test looks at the value object class reported by getVoBL, not at a current instance,
      // so the keys tab is kept or removed once for the whole form.
      postInitComponent(kliceList, kliceLB, "master", "vybKlice");
      // kliceBT gets its selection controller only in this branch; otherwise the button is left
      // without one together with its removed tab.
      createVybKliceController(kliceBT);
    } else {
      tabbedPane.remove(vybKlicePN);
    }

    // správa
    postInitComponent(platiOdIF, platiOdLB, "master", "platiOd");
    postInitComponent(platiDoIF, platiDoLB, "master", "platiDo");

    // Replaces the explanatory text set in initComponents with the localized ciselnikRokPlatnost
    // label, run through WSFormatUtil.formatToHtmlText in line with the html text it replaces, so
    // it can wrap inside the fixed 330 by 40 label.
    String platiInfoText = getLabelText("ciselnikRokPlatnost");
    platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));
  }

  /**
   * Handler behind the services button. It reads the export format key of the edited value and
   * opens the services wizard for four keys only; a null key and any other key both end in an
   * error dialog, the second naming the carrier's display text.
   */
  private void vyberSpecialniSluzby() {
    String formaDopravyK = getVo().getFormaDopravyK();
    // průvodce speciálními službami umí jen vybrané formáty exportu
    if ("formaDopravy.ceskaPostaM".equals(formaDopravyK)
        || "formaDopravy.ceskaPostaPO".equals(formaDopravyK)
        || "formaDopravy.geis".equals(formaDopravyK)
        || "formaDopravy.ppl".equals(formaDopravyK)) {

      // Each equals is called on the string literal, so a null key fails all four tests without an
      // exception and reaches the null branch. For example the key formaDopravy.ppl matches the
      // fourth test and lands here. The wizard gets the GUI panel, this form as owner and a key
      // string.
      FormaDopravySpecialniSluzbyWizard sluzbyWizard = new FormaDopravySpecialniSluzbyWizard(this.getGui(), this, "specialniSluzbyWizard");
      sluzbyWizard.showForm();

    } else if (formaDopravyK == null) {
      // Both errors pass a message key together with Czech default text to getMessage.
      WSHlaseni.showError(getMessage("specialniSluzbyWizardNeniFormatExportu", "Není vybrán formát exportu."));
    } else {
      // The argument array fills the %p placeholder; getDialText turns the unsupported key into
      // display text, so the user sees the carrier's name rather than the raw key.
      WSHlaseni.showError(getMessage("specialniSluzbyWizardNepodporovanyDopravce",
          "Vybraný dopravce '%p' není v průvodci podporován.", new Object[]{getDialText(formaDopravyK)}));
    }
  }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Creates every widget first and only afterwards sets texts, bounds and layouts; all
        // widget fields declared at the end of the class are assigned here, so none of them may be
        // touched before initEPanel has called this method.
        bodyPN = new javax.swing.JPanel();
        tabbedPane = new cz.talretro.uiswing.component.WSTabbedPane();
        cislaBalPN = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        cisBalOdLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalBudOdLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalPrefixLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalPrefixTF = new cz.talretro.uiswing.component.WSTextField();
        cisBalDoLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalBudDoLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalCislicLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalCislicIF = new cz.talretro.uiswing.component.WSIntegerField();
        cisBalAktLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalPostfixLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalPostfixTF = new cz.talretro.uiswing.component.WSTextField();
        cisBalCH = new cz.talretro.uiswing.component.WSCheckBox();
        cisBalKonCisCH = new cz.talretro.uiswing.component.WSCheckBox();
        cisBalOdIF = new cz.talretro.uiswing.component.WSLongField();
        cisBalDoIF = new cz.talretro.uiswing.component.WSLongField();
        cisBalAktIF = new cz.talretro.uiswing.component.WSLongField();
        cisBalBudOdIF = new cz.talretro.uiswing.component.WSLongField();
        cisBalBudDoIF = new cz.talretro.uiswing.component.WSLongField();
        jPanel2 = new javax.swing.JPanel();
        formaDopravyKLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalKodZakLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalIdZakLB = new cz.talretro.uiswing.component.WSLabel();
        cisBalIdZakTF = new cz.talretro.uiswing.component.WSTextField();
        cisBalKodZakTF = new cz.talretro.uiswing.component.WSTextField();
        formaDopravyKCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
        cisBalDepoLB = new cz.talretro.uiswing.component.WSLabel();
        specialniSluzbyLB = new cz.talretro.uiswing.component.WSLabel();
        poradoveCisloLB = new cz.talretro.uiswing.component.WSLabel();
        poradoveCisloIF = new cz.talretro.uiswing.component.WSIntegerField();
        specialniSluzbyTF = new cz.talretro.uiswing.component.WSTextField();
        cisBalDepoTF = new cz.talretro.uiswing.component.WSTextField();
        specialniSluzbyBT = new cz.talretro.uiswing.component.WSButton();
        textyPN = new javax.swing.JPanel();
        popisLB = new cz.talretro.uiswing.component.WSLabel();
        popisTA = new cz.talretro.uiswing.component.WSTextArea();
        poznamLB = new cz.talretro.uiswing.component.WSLabel();
        poznamTA = new cz.talretro.uiswing.component.WSTextArea();
        interObchPN = new javax.swing.JPanel();
        exportEshopCH = new cz.talretro.uiswing.component.WSCheckBox();
        dopravneCVF = new cz.talretro.uiswing.component.WSComboVOField();
        dopravneLB = new cz.talretro.uiswing.component.WSLabel();
        vybKlicePN = new javax.swing.JPanel();
        kliceLB = new cz.talretro.uiswing.component.WSLabel();
        kliceBT = new cz.talretro.uiswing.component.WSButton();
        kliceScrollPane = new javax.swing.JScrollPane();
        kliceList = new cz.talretro.uiswing.component.WSList();
        testerPN = new javax.swing.JPanel();
        idLB = new cz.talretro.uiswing.component.WSLabel();
        idIF = new cz.talretro.uiswing.component.WSIntegerField();
        spravaPN = new javax.swing.JPanel();
        platiInfoLB = new cz.talretro.uiswing.component.WSLabel();
        platiOdLB = new cz.talretro.uiswing.component.WSLabel();
        platiOdIF = new cz.talretro.uiswing.component.WSIntegerField();
        platiDoLB = new cz.talretro.uiswing.component.WSLabel();
        platiDoIF = new cz.talretro.uiswing.component.WSIntegerField();
        hlavniPN = new javax.swing.JPanel();
        kodLB = new cz.talretro.uiswing.component.WSLabel();
        kodTF = new cz.talretro.uiswing.component.WSTextField();
        nazvyFIs = new cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new cz.talretro.uiswing.component.WSI18nCollapsableTextFields();
        nazvyILs = new cz.talretro.uiswing.component.WSI18nCollapsableLabels();

        // Only bodyPN receives a component name.
        bodyPN.setName("ePanel"); // NOI18N

        // The parcel numbers tab and its two sub-panels use absolute positioning, so every child
        // needs its own setBounds and sizes do not adapt to fonts or resizing.
        cislaBalPN.setLayout(null);

        // A titled border with an empty title frames the numbering block.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("")); // NOI18N
        jPanel1.setLayout(null);

        // Rows in jPanel1 start at y 10, 30, 50 and 70 with height 20, so each row sits right
        // under the previous one; left labels start at x 10 and their fields at x 150 or 170.
        cisBalOdLB.setText("Vytvářet od:");
        jPanel1.add(cisBalOdLB);
        cisBalOdLB.setBounds(10, 30, 160, 20);

        cisBalBudOdLB.setText("Poté vytvářet od:");
        jPanel1.add(cisBalBudOdLB);
        cisBalBudOdLB.setBounds(10, 50, 160, 20);

        cisBalPrefixLB.setText("Tvar čísla - začátek:");
        jPanel1.add(cisBalPrefixLB);
        cisBalPrefixLB.setBounds(10, 70, 160, 20);

        cisBalPrefixTF.setText("123456789012345");
        jPanel1.add(cisBalPrefixTF);
        cisBalPrefixTF.setBounds(170, 70, 80, 20);

        cisBalDoLB.setText("do");
        jPanel1.add(cisBalDoLB);
        cisBalDoLB.setBounds(260, 30, 40, 20);

        cisBalBudDoLB.setText("do");
        jPanel1.add(cisBalBudDoLB);
        cisBalBudDoLB.setBounds(260, 50, 40, 20);

        cisBalCislicLB.setText("číslic:");
        jPanel1.add(cisBalCislicLB);
        cisBalCislicLB.setBounds(260, 70, 70, 20);

        cisBalCislicIF.setText("wSIntegerField1");
        jPanel1.add(cisBalCislicIF);
        cisBalCislicIF.setBounds(330, 70, 50, 20);

        cisBalAktLB.setText("Aktuální:");
        jPanel1.add(cisBalAktLB);
        cisBalAktLB.setBounds(390, 30, 70, 20);

        cisBalPostfixLB.setText("Ukončení:");
        jPanel1.add(cisBalPostfixLB);
        cisBalPostfixLB.setBounds(390, 70, 70, 20);

        cisBalPostfixTF.setText("123456789012345");
        jPanel1.add(cisBalPostfixTF);
        cisBalPostfixTF.setBounds(460, 70, 80, 20);

        cisBalCH.setText("Vytvářet čísla balíků");
        jPanel1.add(cisBalCH);
        // The numbering check box fills the top row at y 10, above the three rows of fields.
        cisBalCH.setBounds(10, 10, 292, 20);

        cisBalKonCisCH.setText("Kontrolní číslo");
        jPanel1.add(cisBalKonCisCH);
        // The control digit check box takes the right column of the second row, where the first
        // row has the current number and the third the suffix.
        cisBalKonCisCH.setBounds(390, 50, 150, 20);

        cisBalOdIF.setText("wSLongField1");
        jPanel1.add(cisBalOdIF);
        cisBalOdIF.setBounds(150, 30, 100, 20);

        cisBalDoIF.setText("wSLongField2");
        jPanel1.add(cisBalDoIF);
        cisBalDoIF.setBounds(280, 30, 100, 20);

        cisBalAktIF.setText("wSLongField3");
        jPanel1.add(cisBalAktIF);
        cisBalAktIF.setBounds(450, 30, 90, 20);

        cisBalBudOdIF.setText("wSLongField1");
        jPanel1.add(cisBalBudOdIF);
        cisBalBudOdIF.setBounds(150, 50, 100, 20);

        cisBalBudDoIF.setText("wSLongField1");
        jPanel1.add(cisBalBudDoIF);
        cisBalBudDoIF.setBounds(280, 50, 100, 20);

        cislaBalPN.add(jPanel1);
        // jPanel1 covers y 10 to 10+100 = 110 and jPanel2 starts at y 110, so the two blocks
        // touch; changing the first height means moving the second.
        jPanel1.setBounds(10, 10, 550, 100);

        jPanel2.setLayout(null);

        formaDopravyKLB.setText("Formát exportu:");
        jPanel2.add(formaDopravyKLB);
        formaDopravyKLB.setBounds(10, 10, 120, 20);

        cisBalKodZakLB.setText("Kód zákazníka:");
        jPanel2.add(cisBalKodZakLB);
        cisBalKodZakLB.setBounds(10, 30, 120, 20);

        cisBalIdZakLB.setText("Id zákazníka:");
        jPanel2.add(cisBalIdZakLB);
        cisBalIdZakLB.setBounds(10, 50, 120, 20);

        cisBalIdZakTF.setText("123456789012345");
        jPanel2.add(cisBalIdZakTF);
        cisBalIdZakTF.setBounds(130, 50, 120, 20);

        cisBalKodZakTF.setText("123456789012345");
        jPanel2.add(cisBalKodZakTF);
        cisBalKodZakTF.setBounds(130, 30, 120, 20);

        jPanel2.add(formaDopravyKCB);
        formaDopravyKCB.setBounds(130, 10, 120, 20);

        cisBalDepoLB.setText("Depo:");
        jPanel2.add(cisBalDepoLB);
        cisBalDepoLB.setBounds(260, 10, 120, 20);

        specialniSluzbyLB.setText("Speciální služby:");
        jPanel2.add(specialniSluzbyLB);
        specialniSluzbyLB.setBounds(260, 30, 120, 20);

        poradoveCisloLB.setText("Pořadové číslo souboru:");
        jPanel2.add(poradoveCisloLB);
        poradoveCisloLB.setBounds(260, 50, 120, 20);

        poradoveCisloIF.setText("wSIntegerField1");
        jPanel2.add(poradoveCisloIF);
        poradoveCisloIF.setBounds(380, 50, 160, 20);

        specialniSluzbyTF.setText("123456789012345");
        jPanel2.add(specialniSluzbyTF);
        specialniSluzbyTF.setBounds(380, 30, 130, 20);

        cisBalDepoTF.setText("123456789012345");
        jPanel2.add(cisBalDepoTF);
        cisBalDepoTF.setBounds(380, 10, 160, 20);

        specialniSluzbyBT.setText("...");
        // The anonymous listener forwards the click to specialniSluzbyBTActionPerformed, which
        // calls vyberSpecialniSluzby.
        specialniSluzbyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                specialniSluzbyBTActionPerformed(evt);
            }
        });
        jPanel2.add(specialniSluzbyBT);
        // Width arithmetic: specialniSluzbyTF runs from x 380 to 380+130 = 510 and the button from
        // 510 to 540, matching the right edge of cisBalDepoTF and poradoveCisloIF at 380+160 =
        // 540.
        specialniSluzbyBT.setBounds(510, 29, 30, 20);

        cislaBalPN.add(jPanel2);
        jPanel2.setBounds(10, 110, 550, 80);

        // Tab order follows the addTab calls: parcel numbers, texts, e-shop, keys, tester,
        // administration; postInitComponents may later remove the e-shop and keys tabs.
        tabbedPane.addTab("Čísla balíků", cislaBalPN);

        popisLB.setText("Popis: ");

        // Both text areas never show a horizontal scroll bar.
        popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // The texts tab uses the swing-layout GroupLayout: labels share a column of preferred
        // width 109, the areas share a second column with the description area preferring 428, and
        // vertically the description and note areas prefer 87 and 88 pixels and may grow.
        org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE))
                .add(12, 12, 12))
        );
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .add(14, 14, 14)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                    .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
                    .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabbedPane.addTab("Texty", textyPN);

        // The e-shop tab also uses absolute bounds; an empty border removes the check box's
        // default padding.
        interObchPN.setLayout(null);

        exportEshopCH.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        exportEshopCH.setText("Exportovat na e-shop");
        interObchPN.add(exportEshopCH);
        exportEshopCH.setBounds(10, 10, 380, 20);

        interObchPN.add(dopravneCVF);
        dopravneCVF.setBounds(100, 40, 190, 20);

        dopravneLB.setText("Dopravné:");
        interObchPN.add(dopravneLB);
        dopravneLB.setBounds(10, 40, 85, 20);

        // Always added here and taken out again in postInitComponents when the project lacks
        // internet shop support.
        tabbedPane.addTab("Internetové obchody", interObchPN);

        kliceLB.setText("Výběrové klíče: ");

        kliceBT.setText("Vyber");

        kliceScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // The key list lays items out horizontally with wrapping inside a scroll pane that never
        // scrolls sideways, so keys flow into rows and scroll vertically.
        kliceList.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        kliceScrollPane.setViewportView(kliceList);

        // Keys tab: label and Vyber button stacked in a left column of preferred width 179, list
        // scroll pane fixed at 206 by 103 beside them, and at least 167 free pixels to the right.
        org.jdesktop.layout.GroupLayout vybKlicePNLayout = new org.jdesktop.layout.GroupLayout(vybKlicePN);
        vybKlicePN.setLayout(vybKlicePNLayout);
        vybKlicePNLayout.setHorizontalGroup(
            vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kliceLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(kliceBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(167, Short.MAX_VALUE))
        );
        vybKlicePNLayout.setVerticalGroup(
            vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(vybKlicePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(vybKlicePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(kliceScrollPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 103, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(vybKlicePNLayout.createSequentialGroup()
                        .add(kliceLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(kliceBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(27, 27, 27))
        );

        tabbedPane.addTab("Výběrové klíče", vybKlicePN);

        idLB.setText("ID: ");

        // The ID is shown read-only; postInitComponents binds it to master.id with no label.
        idIF.setEditable(false);
        idIF.setText("123546");

        org.jdesktop.layout.GroupLayout testerPNLayout = new org.jdesktop.layout.GroupLayout(testerPN);
        testerPN.setLayout(testerPNLayout);
        testerPNLayout.setHorizontalGroup(
            testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(15, 15, 15)
                .add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 45, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(468, Short.MAX_VALUE))
        );
        testerPNLayout.setVerticalGroup(
            testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(testerPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(testerPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(idLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(176, Short.MAX_VALUE))
        );

        // The tester tab is always created here; customizeTabs handles it only when
        // WSUIUtil.testPanels is false.
        tabbedPane.addTab("TesterPane", testerPN);

        // Administration tab with absolute bounds: the from-year field spans x 75 to 125 and the
        // to-year field x 215 to 265, each right of its 60-wide label.
        spravaPN.setLayout(null);

        platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>");
        spravaPN.add(platiInfoLB);
        platiInfoLB.setBounds(10, 10, 330, 40);

        platiOdLB.setText("Platí od: ");
        spravaPN.add(platiOdLB);
        platiOdLB.setBounds(10, 60, 60, 20);

        platiOdIF.setText("2006");
        spravaPN.add(platiOdIF);
        platiOdIF.setBounds(75, 60, 50, 20);

        platiDoLB.setText("Platí do: ");
        spravaPN.add(platiDoLB);
        platiDoLB.setBounds(150, 60, 60, 20);

        platiDoIF.setText("9999");
        spravaPN.add(platiDoIF);
        platiDoIF.setBounds(215, 60, 50, 20);

        tabbedPane.addTab("Správa", spravaPN);

        kodLB.setText("Kód: ");

        kodTF.setText("123456789012345");

        // Header above the tabs: code label and field on a baseline-aligned first row, then the
        // localized name labels, text fields and a 60-wide flag column side by side; the name
        // fields stretch while the flags keep a fixed width and a 26-pixel gap on their right.
        org.jdesktop.layout.GroupLayout hlavniPNLayout = new org.jdesktop.layout.GroupLayout(hlavniPN);
        hlavniPN.setLayout(hlavniPNLayout);
        hlavniPNLayout.setHorizontalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(kodLB, 0, 1, Short.MAX_VALUE)
                    .add(nazvyILs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(26, 26, 26))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                )
        );
        hlavniPNLayout.setVerticalGroup(
            hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPNLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(kodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kodTF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(hlavniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyFIs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyILs, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(11, 11, 11))
                    .add(hlavniPNLayout.createSequentialGroup()
                        .add(nazvyTFs, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                )
        );

        // The body stacks header and tabbedPane; the tab pane is inset 10 pixels on each side, a
        // flexible gap between header and tabs takes up extra height, and 71 pixels stay free
        // below.
        org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(hlavniPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bodyPNLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPNLayout.createSequentialGroup()
                .add(hlavniPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(71, 71, 71))
        );

        // The form itself holds only bodyPN, which fills the width and is fixed vertically at 327
        // pixels.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, bodyPN, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 327, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The event object is ignored; all logic is in vyberSpecialniSluzby.
     */
    private void specialniSluzbyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_specialniSluzbyBTActionPerformed
      vyberSpecialniSluzby();
    }//GEN-LAST:event_specialniSluzbyBTActionPerformed

  /**
   * Standalone entry point: the arguments are ignored and only the class object goes to the
   * inherited createAndShowFormPreview.
   */
  public static void main(String[] args) {
    createAndShowFormPreview(FormaDopravyE.class);
  }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel bodyPN;
    /**
     * Widget fields assigned once in initComponents; by their declared types the suffixes mean LB
     * labels, TF text fields, IF integer or long fields, CH check boxes, TA text areas, BT buttons
     * and PN panels.
     */
    private cz.talretro.uiswing.component.WSLongField cisBalAktIF;
    private cz.talretro.uiswing.component.WSLabel cisBalAktLB;
    private cz.talretro.uiswing.component.WSLongField cisBalBudDoIF;
    private cz.talretro.uiswing.component.WSLabel cisBalBudDoLB;
    private cz.talretro.uiswing.component.WSLongField cisBalBudOdIF;
    private cz.talretro.uiswing.component.WSLabel cisBalBudOdLB;
    private cz.talretro.uiswing.component.WSCheckBox cisBalCH;
    private cz.talretro.uiswing.component.WSIntegerField cisBalCislicIF;
    private cz.talretro.uiswing.component.WSLabel cisBalCislicLB;
    private javax.swing.JPanel cislaBalPN;
    private cz.talretro.uiswing.component.WSLabel cisBalDepoLB;
    private cz.talretro.uiswing.component.WSTextField cisBalDepoTF;
    private cz.talretro.uiswing.component.WSLongField cisBalDoIF;
    private cz.talretro.uiswing.component.WSLabel cisBalDoLB;
    private cz.talretro.uiswing.component.WSLabel cisBalIdZakLB;
    private cz.talretro.uiswing.component.WSTextField cisBalIdZakTF;
    private cz.talretro.uiswing.component.WSLabel cisBalKodZakLB;
    private cz.talretro.uiswing.component.WSTextField cisBalKodZakTF;
    private cz.talretro.uiswing.component.WSCheckBox cisBalKonCisCH;
    private cz.talretro.uiswing.component.WSLongField cisBalOdIF;
    private cz.talretro.uiswing.component.WSLabel cisBalOdLB;
    private cz.talretro.uiswing.component.WSLabel cisBalPostfixLB;
    private cz.talretro.uiswing.component.WSTextField cisBalPostfixTF;
    private cz.talretro.uiswing.component.WSLabel cisBalPrefixLB;
    private cz.talretro.uiswing.component.WSTextField cisBalPrefixTF;
    private cz.talretro.uiswing.component.WSComboVOField dopravneCVF;
    private cz.talretro.uiswing.component.WSLabel dopravneLB;
    private cz.talretro.uiswing.component.WSCheckBox exportEshopCH;
    /**
     * Tied to formaDopravyK, the property whose value selects the branch in vyberSpecialniSluzby.
     */
    private cz.talretro.uiswing.component.WSLokCiselnikCB formaDopravyKCB;
    private cz.talretro.uiswing.component.WSLabel formaDopravyKLB;
    private javax.swing.JPanel hlavniPN;
    private cz.talretro.uiswing.component.WSIntegerField idIF;
    private cz.talretro.uiswing.component.WSLabel idLB;
    /**
     * Removed from tabbedPane in postInitComponents when bInterObch is false, though this field
     * still refers to it.
     */
    private javax.swing.JPanel interObchPN;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private cz.talretro.uiswing.component.WSButton kliceBT;
    private cz.talretro.uiswing.component.WSLabel kliceLB;
    private cz.talretro.uiswing.component.WSList kliceList;
    private javax.swing.JScrollPane kliceScrollPane;
    private cz.talretro.uiswing.component.WSLabel kodLB;
    private cz.talretro.uiswing.component.WSTextField kodTF;
    private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;
    private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;
    private cz.talretro.uiswing.component.WSIntegerField platiDoIF;
    private cz.talretro.uiswing.component.WSLabel platiDoLB;
    private cz.talretro.uiswing.component.WSLabel platiInfoLB;
    private cz.talretro.uiswing.component.WSIntegerField platiOdIF;
    private cz.talretro.uiswing.component.WSLabel platiOdLB;
    private cz.talretro.uiswing.component.WSLabel popisLB;
    private cz.talretro.uiswing.component.WSTextArea popisTA;
    private cz.talretro.uiswing.component.WSIntegerField poradoveCisloIF;
    private cz.talretro.uiswing.component.WSLabel poradoveCisloLB;
    private cz.talretro.uiswing.component.WSLabel poznamLB;
    private cz.talretro.uiswing.component.WSTextArea poznamTA;
    private cz.talretro.uiswing.component.WSButton specialniSluzbyBT;
    private cz.talretro.uiswing.component.WSLabel specialniSluzbyLB;
    private cz.talretro.uiswing.component.WSTextField specialniSluzbyTF;
    private javax.swing.JPanel spravaPN;
    /**
     * Holds the six tab panels; two of them may be removed before customizeTabs runs.
     */
    private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;
    private javax.swing.JPanel testerPN;
    private javax.swing.JPanel textyPN;
    /**
     * Removed from tabbedPane in postInitComponents unless the value object class implements
     * Klicable.
     */
    private javax.swing.JPanel vybKlicePN;
    // End of variables declaration//GEN-END:variables
}
