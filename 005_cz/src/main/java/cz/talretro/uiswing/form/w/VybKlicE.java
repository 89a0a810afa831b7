/*
 * Builds the Swing editor panel for a VybKlic record. The panel has a header with a code and
 * multilingual names, a bordered grid of 21 module visibility check boxes, a group combo box, and
 * a tabbed area for texts, validity years and a tester tab that holds the id. initEPanel is the
 * entry point. It must run initComponents first, because postInitComponents and customizeTabs use
 * the fields that method creates. Before saving, preSave refuses a record in which no visibility
 * flag is set and shows an error dialog.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.w.VybKlic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GUI Editoru pro Výběr a klasifikace.
 */
public final class VybKlicE extends UctoFormE<VybKlic> {

  private final static Logger LOG = LoggerFactory.getLogger(VybKlicE.class);

  /**
   * Root content panel that holds every other component. It is named "ePanel" in initComponents
   * and is the only child placed by this editor's own GroupLayout.
   */
  private javax.swing.JPanel bodyPN;

  /**
   * Top strip of bodyPN. It holds the code row and, below it, the three collapsible name
   * components, and it stretches across the full width of bodyPN.
   */
  private javax.swing.JPanel hlavniPN;

  /**
   * Shows the record id and is read-only. It is passed to postInitComponent only when
   * WSUIUtil.testPanels is false, so in the other mode it keeps whatever text initComponents gave
   * it.
   */
  private cz.talretro.uiswing.component.WSIntegerField idIF;

  private cz.talretro.uiswing.component.WSLabel idLB;

  private cz.talretro.uiswing.component.WSLabel kodLB;

  private cz.talretro.uiswing.component.WSTextField kodTF;

  /**
   * The flags/icon, labels and text fields for the names are created separately in initComponents
   * and placed in different columns of hlavniPN. One CiselnikController then drives them together.
   */
  private cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon nazvyFIs;

  private cz.talretro.uiswing.component.WSI18nCollapsableLabels nazvyILs;

  private cz.talretro.uiswing.component.WSI18nCollapsableTextFields nazvyTFs;

  private cz.talretro.uiswing.component.WSIntegerField platiDoIF;

  private cz.talretro.uiswing.component.WSLabel platiDoLB;

  /**
   * The design-time text set in initComponents does not last. postInitComponents replaces it with
   * the HTML-formatted label text for the key "ciselnikRokPlatnost".
   */
  private cz.talretro.uiswing.component.WSLabel platiInfoLB;

  private cz.talretro.uiswing.component.WSIntegerField platiOdIF;

  private cz.talretro.uiswing.component.WSLabel platiOdLB;

  private cz.talretro.uiswing.component.WSLabel popisLB;

  private cz.talretro.uiswing.component.WSTextArea popisTA;

  private cz.talretro.uiswing.component.WSLabel poznamLB;

  private cz.talretro.uiswing.component.WSTextArea poznamTA;

  /**
   * Group selector. postInitComponent pairs it with the property name "skupVybKlic", which is not
   * derived from the field name the way the other pairings are.
   */
  private cz.talretro.uiswing.component.WSComboVOBox skupKlicCVB;

  private cz.talretro.uiswing.component.WSLabel skupKlicLB;

  /**
   * Uses a null layout, so each child is placed only by its setBounds call. A child added without
   * bounds would have zero size and not appear.
   */
  private javax.swing.JPanel spravaPN;

  private cz.talretro.uiswing.component.WSTabbedPane tabbedPane;

  /**
   * Tab that holds only the id label and field.
   */
  private javax.swing.JPanel testerPN;

  private javax.swing.JPanel textyPN;

  /**
   * Bordered panel that holds the 21 visibility check boxes. Its title is set in initComponents
   * and then localized in postInitComponents.
   */
  private javax.swing.JPanel viditelnostPN;

  /**
   * First of the 21 vsb check boxes. Each one is paired in postInitComponents with the property
   * whose name is the field name without the "CH" suffix. Each gets a null label because the box
   * shows its own text.
   */
  private cz.talretro.uiswing.component.WSCheckBox vsbAdrCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbBanCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbCisCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbFapCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbFavCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbIntCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbKatalogCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbMajCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbMzdCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbNapCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbNavCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbObpCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbObvCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbPhlCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbPokCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbPppCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbPpvCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbSklCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbTxpCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbTxzCH;

  private cz.talretro.uiswing.component.WSCheckBox vsbZavCH;

  // End of variables declaration

  public VybKlicE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
    // Hands all three collaborators to UctoFormE unchanged. Components are built later in
    // initEPanel, not here.
    super(formInfo, gui, tableBController);
  }

  /**
   * Call order matters: initComponents creates and lays out all fields, postInitComponents
   * configures them through the inherited helpers, and customizeTabs acts on tabs that already
   * exist in tabbedPane. Swapping the first two would pass null fields to postInitComponent.
   */
  protected void initEPanel() {
    initComponents();
    postInitComponents();
    customizeTabs();
  }

  /**
   * Passes each tab panel with a string key to the inherited customizeTab. The tester tab uses a
   * different key text, "testerPane", and an extra false argument.
   */
  private void customizeTabs() {
    customizeTab(tabbedPane, textyPN, "textyPN");
    customizeTab(tabbedPane, spravaPN, "spravaPN");
    // The tester tab is customized only when testPanels is false. When testPanels is true, it
    // stays as initComponents added it.
    if (!WSUIUtil.testPanels) {
      customizeTab(tabbedPane, testerPN, "testerPane", false);
    }
  }

  private void postInitComponents() {

    // Each postInitComponent call passes a control, its label (or null), the source name "master"
    // and a property name. Here kodTF is paired with "kod".
    postInitComponent(kodTF, kodLB, "master",
        "kod");
    // The controller receives this editor and the three name components together. Its
    // postInitComponents must run after all three exist, which is why this call comes after
    // initComponents.
    CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs,
        nazvyILs, nazvyTFs);
    cisCtrl.postInitComponents();

    postInitComponent(popisTA, popisLB, "master",
        "popis");
    postInitComponent(poznamTA, poznamLB, "master",
        "poznam");

    postInitComponent(platiOdIF, platiOdLB, "master",
        "platiOd");
    postInitComponent(platiDoIF, platiDoLB, "master",
        "platiDo");
    // The info label text comes from getLabelText rather than from the Czech text in
    // initComponents. It is wrapped through formatToHtmlText so the JLabel can render it over
    // several lines within its fixed 330x40 bounds.
    String platiInfoText = getLabelText("ciselnikRokPlatnost");
    platiInfoLB.setText(WSFormatUtil.formatToHtmlText(platiInfoText));

    // Replaces the hard-coded border title "Viditelnost v modulech" with the text for the key
    // "vybKliceViditelnost".
    localizeTitledBorder(viditelnostPN, "vybKliceViditelnost");

    // The 21 check boxes are registered one by one, each with a null label. The order here does
    // not match the order in initComponents or in the grid, so a new box must be added at all
    // three places.
    postInitComponent(vsbAdrCH, null, "master",
        "vsbAdr");
    postInitComponent(vsbKatalogCH, null, "master",
        "vsbKatalog");
    postInitComponent(vsbSklCH, null, "master",
        "vsbSkl");
    postInitComponent(vsbFavCH, null, "master",
        "vsbFav");
    postInitComponent(vsbPhlCH, null, "master",
        "vsbPhl");
    postInitComponent(vsbTxpCH, null, "master",
        "vsbTxp");
    postInitComponent(vsbFapCH, null, "master",
        "vsbFap");
    postInitComponent(vsbZavCH, null, "master",
        "vsbZav");
    postInitComponent(vsbTxzCH, null, "master",
        "vsbTxz");
    postInitComponent(vsbBanCH, null, "master",
        "vsbBan");
    postInitComponent(vsbPokCH, null, "master",
        "vsbPok");
    postInitComponent(vsbIntCH, null, "master",
        "vsbInt");
    postInitComponent(vsbMajCH, null, "master",
        "vsbMaj");
    postInitComponent(vsbMzdCH, null, "master",
        "vsbMzd");
    postInitComponent(vsbNapCH, null, "master",
        "vsbNap");
    postInitComponent(vsbObpCH, null, "master",
        "vsbObp");
    postInitComponent(vsbPppCH, null, "master",
        "vsbPpp");
    postInitComponent(vsbNavCH, null, "master",
        "vsbNav");
    postInitComponent(vsbObvCH, null, "master",
        "vsbObv");
    postInitComponent(vsbPpvCH, null, "master",
        "vsbPpv");
    postInitComponent(vsbCisCH, null, "master",
        "vsbCis");

    // The label and combo box sit in bodyPN below viditelnostPN. The property name "skupVybKlic"
    // is the only one here that does not match its field's stem.
    postInitComponent(skupKlicCVB, skupKlicLB, "master",
        "skupVybKlic");
    
    // Same testPanels condition as in customizeTabs. The id field is registered only when the test
    // panels flag is off.
    if (!WSUIUtil.testPanels) {
      postInitComponent(idIF, null, "master",
          "id");
    }
  }

  /**
   * Validates the record before it is saved. The result is true only when the inherited preSave
   * accepts the record and at least one module visibility flag is true.
   */
  @Override
  public boolean preSave(VybKlic vo) {
    // ORs all 21 visibility flags read from the value object, not from the check boxes. For
    // example, a record with only vsbCis true gives true on the last term, while a record with
    // every flag false gives false. Java stops at the first true term.
    boolean bVisible = vo.isVsbAdr() || vo.isVsbKatalog() || vo.isVsbSkl()
        || vo.isVsbFav() || vo.isVsbPhl() || vo.isVsbTxp() || vo.isVsbTxz()
        || vo.isVsbFap() || vo.isVsbZav() || vo.isVsbBan() || vo.isVsbPok()
        || vo.isVsbInt() || vo.isVsbMaj() || vo.isVsbObp() || vo.isVsbNav()
        || vo.isVsbPpp() || vo.isVsbObv() || vo.isVsbNap() || vo.isVsbPpv()
        || vo.isVsbMzd() || vo.isVsbCis();
    // When no module is ticked, one error dialog is shown. The text comes from getMessage with the
    // key "vybKliceChybaViditelnost", and the Czech string is the fallback argument.
    if (!bVisible) {
      String msg = getMessage("vybKliceChybaViditelnost",
          "Musí být nastavena viditelnost alespoň v jednom modulu.");
      WSHlaseni.showError(msg);
    }
    // super.preSave runs first and is always evaluated, even when bVisible is already false. The
    // inherited checks and any messages they show still happen, and the result is false either
    // way.
    return super.preSave(vo) && bVisible;
  }

  /**
   * Creates every component first, then sets texts and sizes, then builds each panel's GroupLayout
   * from the innermost panel out to this editor. The tabs are added in the order Texty,
   * TesterPane, Správa, which fixes their indices in tabbedPane.
   */
  private void initComponents() {

    bodyPN = new javax.swing.JPanel();
    tabbedPane = new cz.talretro.uiswing.component.WSTabbedPane();
    textyPN = new javax.swing.JPanel();
    popisLB = new cz.talretro.uiswing.component.WSLabel();
    popisTA = new cz.talretro.uiswing.component.WSTextArea();
    poznamLB = new cz.talretro.uiswing.component.WSLabel();
    poznamTA = new cz.talretro.uiswing.component.WSTextArea();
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
    viditelnostPN = new javax.swing.JPanel();
    vsbAdrCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbKatalogCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbSklCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbFavCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbPhlCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbFapCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbZavCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbBanCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbPokCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbIntCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbMajCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbNapCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbObpCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbPppCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbNavCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbObvCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbPpvCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbMzdCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbCisCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbTxpCH = new cz.talretro.uiswing.component.WSCheckBox();
    vsbTxzCH = new cz.talretro.uiswing.component.WSCheckBox();
    skupKlicLB = new cz.talretro.uiswing.component.WSLabel();
    skupKlicCVB = new cz.talretro.uiswing.component.WSComboVOBox();

    // The name "ePanel" identifies the body panel. Its preferred width of 584 is used by the outer
    // horizontal layout. The preferred height of 452 is overridden, because the outer vertical
    // layout fixes bodyPN at 483.
    bodyPN.setName("ePanel"); // NOI18N
    bodyPN.setPreferredSize(new java.awt.Dimension(584, 452));

    popisLB.setText("Popis: "); // NOI18N

    // Neither text area ever shows a horizontal scroll bar. The same policy is set again for
    // poznamTA below.
    popisTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    poznamLB.setText("Poznámka: "); // NOI18N

    poznamTA.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    // Horizontal layout of the texts tab: a 13 px left margin, a label column whose preferred
    // width is 92, a related gap, and the text areas (popisTA preferred 428), then a 22 px right
    // margin. Both label columns can grow up to Short.MAX_VALUE.
    org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(
        textyPN);
    textyPN.setLayout(textyPNLayout);
    textyPNLayout.setHorizontalGroup(textyPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        textyPNLayout.createSequentialGroup().add(13, 13, 13).add(
            textyPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(poznamLB,
                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 92,
                Short.MAX_VALUE).add(popisLB,
                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 92,
                Short.MAX_VALUE)).addPreferredGap(
            org.jdesktop.layout.LayoutStyle.RELATED).add(
            textyPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.TRAILING, false).add(poznamTA,
                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 428,
                Short.MAX_VALUE)).add(22, 22, 22)));
    // Vertical layout of the texts tab: an 11 px top margin, then two rows of label plus text
    // area. Each text area is fixed at 55 px high, with a related gap between the rows and a
    // container gap at the bottom.
    textyPNLayout.setVerticalGroup(textyPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        textyPNLayout.createSequentialGroup().add(11, 11, 11).add(
            textyPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(popisLB,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(popisTA,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
            org.jdesktop.layout.LayoutStyle.RELATED).add(
            textyPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(poznamLB,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(poznamTA,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

    // First tab, at index 0. The title set here is a literal, and customizeTabs later receives
    // this panel with the key "textyPN".
    tabbedPane.addTab("Texty", textyPN);

    idLB.setText("ID: "); // NOI18N

    // The id is shown but cannot be edited by the user.
    idIF.setEditable(false);
    idIF.setText("123546"); // NOI18N

    // Tester tab row: a 15 px margin, idLB fixed at 40 px, no gap, idIF fixed at 45 px, then a
    // trailing gap preferring 459 px that can stretch. The preferred row width is 15 + 40 + 45 +
    // 459 = 559 px.
    org.jdesktop.layout.GroupLayout testerPNLayout = new org.jdesktop.layout.GroupLayout(
        testerPN);
    testerPN.setLayout(testerPNLayout);
    testerPNLayout.setHorizontalGroup(testerPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        testerPNLayout.createSequentialGroup().add(15, 15, 15).add(idLB,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(
            idIF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 45,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
            459, Short.MAX_VALUE)));
    // Vertically there is a 10 px top margin, one row of label and field at their preferred
    // heights, and a bottom gap that prefers 109 px and can stretch.
    testerPNLayout.setVerticalGroup(testerPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        testerPNLayout.createSequentialGroup().add(10, 10, 10).add(
            testerPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(idLB,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(idIF,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(
            109, Short.MAX_VALUE)));

    // The tester tab is always added here, at index 1. Only its customization in customizeTabs
    // depends on testPanels.
    tabbedPane.addTab("TesterPane", testerPN);

    // Turns off layout management for the Správa tab, so every child below must get explicit
    // bounds.
    spravaPN.setLayout(null);

    platiInfoLB.setText("<html>Platnost se udává v kalendářních rocích, pro neomezenou platnost zadejte 0-9999.</html>"); // NOI18N
    spravaPN.add(platiInfoLB);
    // The info label occupies x 10 to 340 and y 10 to 50. The year row therefore starts at y 60,
    // 10 px below it.
    platiInfoLB.setBounds(10, 10, 330, 40);

    platiOdLB.setText("Platí od: "); // NOI18N
    spravaPN.add(platiOdLB);
    platiOdLB.setBounds(10, 60, 60, 20);

    platiOdIF.setText("2006"); // NOI18N
    spravaPN.add(platiOdIF);
    // The platiOd field starts at x 75: the label starts at 10 and is 60 wide, ending at 70, and a
    // 5 px gap follows. The field is 50 wide and ends at 125.
    platiOdIF.setBounds(75, 60, 50, 20);

    platiDoLB.setText("Platí do: "); // NOI18N
    spravaPN.add(platiDoLB);
    platiDoLB.setBounds(150, 60, 60, 20);

    platiDoIF.setText("9999"); // NOI18N
    spravaPN.add(platiDoIF);
    // Same pattern for the second pair: the label spans 150 to 210, and after a 5 px gap the field
    // spans 215 to 265. The 25 px between 125 and 150 separates the two pairs.
    platiDoIF.setBounds(215, 60, 50, 20);

    // Third tab, at index 2. customizeTabs receives this panel with the key "spravaPN".
    tabbedPane.addTab("Správa", spravaPN);

    kodLB.setText("Kód: "); // NOI18N

    // kodTF is laid out at its preferred size in hlavniPN and does not stretch. Its width depends
    // on the component's preferred size, not on the width of the panel.
    kodTF.setText("123456789012345"); // NOI18N

    org.jdesktop.layout.GroupLayout hlavniPNLayout = new org.jdesktop.layout.GroupLayout(
        hlavniPN);
    hlavniPN.setLayout(hlavniPNLayout);
    // The label column is a non-resizable parallel group. kodLB asks for only 1 px, so the column
    // takes its width from nazvyILs at 66 px. To its right, nazvyTFs stretches, nazvyFIs stays
    // fixed at 60 px with a 26 px margin, and kodTF keeps its preferred width.
    hlavniPNLayout.setHorizontalGroup(hlavniPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        hlavniPNLayout.createSequentialGroup().addContainerGap().add(
            hlavniPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING, false).add(kodLB,
                0, 1,
                Short.MAX_VALUE).add(nazvyILs,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 66,
                Short.MAX_VALUE)).addPreferredGap(
            org.jdesktop.layout.LayoutStyle.RELATED).add(
            hlavniPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                hlavniPNLayout.createSequentialGroup().add(nazvyTFs,
                    org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE).addPreferredGap(
                    org.jdesktop.layout.LayoutStyle.RELATED).add(nazvyFIs,
                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60,
                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(26, 26,
                    26)).add(
                hlavniPNLayout.createSequentialGroup().add(kodTF,
                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()))));
    // A 12 px top margin, then the code row. That row is aligned on baseline, with kodLB fixed at
    // 20 px high. Below it, the three name components share one row band: nazvyFIs prefers 29 px
    // and can grow, and nazvyILs grows with an 11 px gap after it.
    hlavniPNLayout.setVerticalGroup(hlavniPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        hlavniPNLayout.createSequentialGroup().add(12, 12, 12).add(
            hlavniPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.BASELINE).add(kodLB,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(kodTF,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
            org.jdesktop.layout.LayoutStyle.RELATED).add(
            hlavniPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                hlavniPNLayout.createSequentialGroup().add(nazvyFIs,
                    org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 29,
                    Short.MAX_VALUE).addContainerGap()).add(
                hlavniPNLayout.createSequentialGroup().add(nazvyILs,
                    org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE).add(11, 11, 11)).add(
                hlavniPNLayout.createSequentialGroup().add(nazvyTFs,
                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()))));

    // Hard-coded title. localizeTitledBorder in postInitComponents replaces it.
    viditelnostPN.setBorder(javax.swing.BorderFactory.createTitledBorder("Viditelnost v modulech"));
    // This preferred size does not decide the final width, because bodyPN's layout adds
    // viditelnostPN at a fixed 534 px width.
    viditelnostPN.setPreferredSize(new java.awt.Dimension(504, 190));

    // Check box captions are literals here. Nothing shown in this document replaces them, unlike
    // the border and info label texts.
    vsbAdrCH.setText("Adresář"); // NOI18N

    vsbKatalogCH.setText("Katalog"); // NOI18N

    vsbSklCH.setText("Sklad"); // NOI18N

    vsbFavCH.setText("Faktury vydané"); // NOI18N

    vsbPhlCH.setText("Pohledávky"); // NOI18N

    vsbFapCH.setText("Faktury přijaté"); // NOI18N

    vsbZavCH.setText("Závazky"); // NOI18N

    vsbBanCH.setText("Banka"); // NOI18N

    vsbPokCH.setText("Pokladna"); // NOI18N

    vsbIntCH.setText("Interní doklady"); // NOI18N

    vsbMajCH.setText("Majetek"); // NOI18N

    vsbNapCH.setText("Nabídky přijaté"); // NOI18N

    vsbObpCH.setText("Objednávky přijaté"); // NOI18N

    vsbPppCH.setText("Poptávky přijaté"); // NOI18N

    vsbNavCH.setText("Nabídky vydané"); // NOI18N

    vsbObvCH.setText("Objednávky vydané"); // NOI18N

    vsbPpvCH.setText("Poptávky vydané"); // NOI18N

    vsbMzdCH.setText("Mzdy"); // NOI18N

    vsbCisCH.setText("Číselníky"); // NOI18N

    vsbTxpCH.setText("Uplatnění daně - pohledávky"); // NOI18N

    vsbTxzCH.setText("Uplatnění daně - závazky"); // NOI18N

    org.jdesktop.layout.GroupLayout viditelnostPNLayout = new org.jdesktop.layout.GroupLayout(
        viditelnostPN);
    viditelnostPN.setLayout(viditelnostPNLayout);
    // Builds the check boxes into three columns. The first column holds Fap, Fav and Adr, then
    // Nap, Maj and Nav. Ban and Pok sit side by side. The Obv, Obp and Mzd column and the Ppp, Int
    // and Ppv column follow, and Cis sits alone with a stretching gap after it. Changing a box's
    // place needs matching edits in this horizontal group and in the vertical group.
    viditelnostPNLayout.setHorizontalGroup(viditelnostPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        viditelnostPNLayout.createSequentialGroup().addContainerGap().add(
            viditelnostPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                viditelnostPNLayout.createSequentialGroup().add(
                    viditelnostPNLayout.createParallelGroup(
                        org.jdesktop.layout.GroupLayout.LEADING).add(
                        viditelnostPNLayout.createSequentialGroup().add(
                            viditelnostPNLayout.createParallelGroup(
                                org.jdesktop.layout.GroupLayout.TRAILING,
                                false).add(
                                org.jdesktop.layout.GroupLayout.LEADING,
                                viditelnostPNLayout.createSequentialGroup().add(
                                    viditelnostPNLayout.createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.TRAILING,
                                        false).add(
                                        org.jdesktop.layout.GroupLayout.LEADING,
                                        vsbNapCH,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).add(
                                        org.jdesktop.layout.GroupLayout.LEADING,
                                        vsbMajCH,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).add(
                                        org.jdesktop.layout.GroupLayout.LEADING,
                                        vsbNavCH,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE)).addPreferredGap(
                                    org.jdesktop.layout.LayoutStyle.RELATED).add(
                                    viditelnostPNLayout.createParallelGroup(
                                        org.jdesktop.layout.GroupLayout.LEADING).add(
                                        vsbObvCH,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).add(vsbObpCH,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE).add(vsbMzdCH,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(
                                org.jdesktop.layout.GroupLayout.LEADING,
                                viditelnostPNLayout.createSequentialGroup().add(
                                    vsbBanCH,
                                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                    org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                    org.jdesktop.layout.LayoutStyle.RELATED).add(
                                    vsbPokCH,
                                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                    org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                    org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).addPreferredGap(
                            org.jdesktop.layout.LayoutStyle.RELATED).add(
                            viditelnostPNLayout.createParallelGroup(
                                org.jdesktop.layout.GroupLayout.LEADING).add(
                                vsbPppCH,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                180, Short.MAX_VALUE).add(vsbIntCH,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).add(vsbPpvCH,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE))).add(
                        viditelnostPNLayout.createSequentialGroup().add(
                            vsbCisCH,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
                            0, 0, Short.MAX_VALUE))).addContainerGap()).add(
                viditelnostPNLayout.createSequentialGroup().add(
                    viditelnostPNLayout.createParallelGroup(
                        org.jdesktop.layout.GroupLayout.TRAILING, false).add(
                        org.jdesktop.layout.GroupLayout.LEADING, vsbFapCH,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).add(
                        org.jdesktop.layout.GroupLayout.LEADING, vsbFavCH,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).add(
                        org.jdesktop.layout.GroupLayout.LEADING, vsbAdrCH,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)).addPreferredGap(
                    org.jdesktop.layout.LayoutStyle.RELATED).add(
                    viditelnostPNLayout.createParallelGroup(
                        org.jdesktop.layout.GroupLayout.LEADING).add(
                        viditelnostPNLayout.createSequentialGroup().add(
                            vsbZavCH,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            org.jdesktop.layout.LayoutStyle.RELATED).add(
                            vsbTxzCH,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
                            0, 0, Short.MAX_VALUE)).add(
                        viditelnostPNLayout.createSequentialGroup().add(
                            vsbKatalogCH,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            org.jdesktop.layout.LayoutStyle.RELATED).add(
                            vsbSklCH,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE)).add(
                        viditelnostPNLayout.createSequentialGroup().add(
                            vsbPhlCH,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            org.jdesktop.layout.LayoutStyle.RELATED).add(
                            vsbTxpCH,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE)))))));
    // Stacks the rows with 0 px gaps: Adr/Katalog/Skl, Fav/Phl/Txp, Fap/Zav/Txz, Ban/Pok/Int,
    // Maj/Mzd, Nap/Obp/Ppp, Nav/Obv/Ppv. After a related gap comes Cis on its own row, then a
    // stretching bottom gap. vsbZavCH is the only box with a fixed height of 20 px.
    viditelnostPNLayout.setVerticalGroup(viditelnostPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        viditelnostPNLayout.createSequentialGroup().add(
            viditelnostPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.BASELINE).add(vsbAdrCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbKatalogCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbSklCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(0, 0, 0).add(
            viditelnostPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.BASELINE).add(vsbFavCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbPhlCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbTxpCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(0, 0, 0).add(
            viditelnostPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.BASELINE).add(vsbFapCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbZavCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbTxzCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(0, 0, 0).add(
            viditelnostPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.BASELINE).add(vsbBanCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbPokCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbIntCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(0, 0, 0).add(
            viditelnostPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.BASELINE).add(vsbMajCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbMzdCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(0, 0, 0).add(
            viditelnostPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.BASELINE).add(vsbNapCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbObpCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbPppCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(0, 0, 0).add(
            viditelnostPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.BASELINE).add(vsbNavCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbObvCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(vsbPpvCH,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
            org.jdesktop.layout.LayoutStyle.RELATED).add(vsbCisCH,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(
            org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // Caption for the group combo box. postInitComponents passes this label to postInitComponent
    // together with skupKlicCVB.
    skupKlicLB.setText("Skupina štítků:");

    org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(
        bodyPN);
    bodyPN.setLayout(bodyPNLayout);
    // hlavniPN spans the full width. Below it, inside container gaps, tabbedPane prefers 572 px
    // and stretches. The label and combo box row (combo fixed at 200 px) and viditelnostPN (fixed
    // at 534 px) sit in a left-aligned column with a stretching filler after it.
    bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(hlavniPN,
        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
        bodyPNLayout.createSequentialGroup().addContainerGap().add(
            bodyPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(tabbedPane,
                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 572,
                Short.MAX_VALUE).add(
                bodyPNLayout.createSequentialGroup().add(
                    bodyPNLayout.createParallelGroup(
                        org.jdesktop.layout.GroupLayout.LEADING).add(
                        bodyPNLayout.createSequentialGroup().add(skupKlicLB,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            org.jdesktop.layout.LayoutStyle.RELATED).add(
                            skupKlicCVB,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                            200,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(
                            viditelnostPN,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                            534,
                            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(
                        0, 0, Short.MAX_VALUE))).addContainerGap()));
    // Top to bottom: hlavniPN at its preferred height, then viditelnostPN with no gap, then a
    // related gap and the group row. An unrelated gap follows, then tabbedPane at its preferred
    // height, then a bottom gap that prefers 12 px and can stretch.
    bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        bodyPNLayout.createSequentialGroup().add(hlavniPN,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(viditelnostPN,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
            org.jdesktop.layout.LayoutStyle.RELATED).add(
            bodyPNLayout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(skupKlicLB,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(skupKlicCVB,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
            org.jdesktop.layout.LayoutStyle.UNRELATED).add(tabbedPane,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(12,
            Short.MAX_VALUE)));

    // Outer layout of the editor itself. Its only child is bodyPN, which fills the width and is
    // aligned to the trailing edge.
    org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
        this);
    this.setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        org.jdesktop.layout.GroupLayout.TRAILING, bodyPN,
        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    // bodyPN is fixed at 483 px high regardless of its own preferred height. The gap below it
    // prefers 73 px and absorbs any extra height, so the editor prefers 483 + 73 = 556 px.
    layout.setVerticalGroup(layout.createParallelGroup(
        org.jdesktop.layout.GroupLayout.LEADING).add(
        layout.createSequentialGroup().add(bodyPN,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 483,
            org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 73,
            Short.MAX_VALUE)));
  }

  /**
   * Spusti testovaci instanci programu.
   * 
   * @param args
   *            the command line arguments.
   */
  public static void main(String args[]) {
    // Passes this class to the inherited createAndShowFormPreview, which opens the editor on its
    // own without the rest of the application.
    createAndShowFormPreview(VybKlicE.class);
  }

}
