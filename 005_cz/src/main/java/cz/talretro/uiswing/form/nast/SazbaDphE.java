/*
 * Edit panel for a single VAT rate (SazbaDph) on top of UctoFormE. initEPanel builds the Swing
 * components, pairs them with properties of the "master" VO, styles the two tabs and, each time a
 * VO is bound, keeps a clone of it in puvodniSazbaDph. Listeners on the stat, typSzbDphK and
 * platiOdData properties all call refreshPlatiDoComponent, which decides whether the
 * end-of-validity checkbox may be used; that checkbox in turn enables or clears the platiDoData
 * field. preSave reads the checkbox and the cloned original to choose its checks, so a VO must
 * have been bound after initEPanel before a persistent rate is saved. insertVo collects every
 * inserted rate in noveSazbyDph.
 */
package cz.talretro.uiswing.form.nast;

import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.nast.SazbaDph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akční panel editačního formuláře sazby DPH
 */
public class SazbaDphE extends UctoFormE<SazbaDph> {

  private static final Logger LOG = LoggerFactory.getLogger(SazbaDphE.class);

  /** Množina nově vytvořených sazeb DPH */
  private Set<SazbaDph> noveSazbyDph = new HashSet<SazbaDph>();

  /** Původní (neupravovaný) objekt sazby DPH */
  private SazbaDph puvodniSazbaDph;

  /**
   * Outermost content panel, named "ePanel" in initComponents and laid out at the top left of this
   * form.
   */
  private javax.swing.JPanel bodyPN;

  /**
   * Holds only tabbedPane, which is pinned to the right edge at 568 by 195 pixels.
   */
  private javax.swing.JPanel hlavniLevyPN;

  /**
   * Bordered panel with a null layout, so its three children (checkbox, end-date label, end-date
   * field) sit at the fixed bounds set in initComponents.
   */
  private javax.swing.JPanel jPanel3;

  /**
   * End-of-validity date field for the platiDoData property; ukonceniPlatnostiCHActionPerformed
   * enables it only while the checkbox is ticked and sets it to null when the checkbox is
   * unticked.
   */
  private WSComboDateField platiDoDataCDF;

  private WSLabel platiDoDataLB;

  /**
   * Start date for platiOdData; it is one of the three values isSazbaDphVyplnena needs, and each
   * change reruns refreshPlatiDoComponent.
   */
  private WSComboDateField platiOdDataCDF;

  private WSLabel platiOdDataLB;

  private WSLabel popisLB;

  private WSTextArea popisTA;

  private WSLabel poznamLB;

  private WSTextArea poznamTA;

  /**
   * Country selector for the stat property; a change reruns refreshPlatiDoComponent.
   */
  private WSComboVOBox statCVB;

  private WSLabel statLB;

  /**
   * Rate value for szbDph; unlike the other basic fields it plays no part in isSazbaDphVyplnena.
   */
  private WSDoubleField szbDphDF;

  private WSLabel szbDphLB;

  /**
   * Two tabs, "Základní" and "Texty", both adjusted by customizeTabs after initComponents has
   * added them.
   */
  private WSTabbedPane tabbedPane;

  private javax.swing.JPanel textyPN;

  private WSLabel typSzbDphKLB;

  /**
   * Rate type selector for typSzbDphK; a change reruns refreshPlatiDoComponent.
   */
  private WSLokCiselnikCB typSzbDphKLCB;

  /**
   * Enabled or disabled by refreshPlatiDoComponent; when ticked it unlocks platiDoDataCDF, and in
   * preSave it decides whether documents dated after the new end date are counted.
   */
  private WSCheckBox ukonceniPlatnostiCH;

  private javax.swing.JPanel zakladniPN;

  /**
   * Konstruktor panelu pro správné vytvoření druhu VO
   * @throws cz.talretro.service.WSBusinessException
   */
  public SazbaDphE() throws WSBusinessException {
    // Passes the fully qualified name of the VO class to the superclass.
    super("cz.talretro.vo.nast.SazbaDph");
  }

  /**
   * Konstruktor panelu s naplněním informací o formuláři a panelu používaných ke správnému
   * zobrazení/vypsání dat
   * 
   * @param formInfo
   *          informace o formuláři
   * @param gui
   *          okno formuláře
   * @param tableBController
   *          ovladač BPanelu
   * @throws WSBusinessException
   *           chyba při vytváření panelu
   */
  public SazbaDphE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController)
      throws WSBusinessException {
    // Form info, GUI window and B-panel controller are handed to the superclass unchanged.
    super(formInfo, gui, tableBController);
  }

  /**
   * The order matters: the accessibility manager is enabled first, initComponents must create the
   * fields before postInitComponents pairs them with properties, and customizeTabs needs the tabs
   * that initComponents added.
   */
  @Override
  protected void initEPanel() {
    // povolení AccessibilityManageru
    enableAccessibilityManager();
    // * vytvoření a inicializace komponent
    initComponents();
    // * dokončení inicializace komponent
    postInitComponents();
    // přizpůsobit záložky GUI vzhledu aplikace
    customizeTabs();
    // při navázání VO si uložit kopii původního VO
    addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {
      // Runs each time a VO is bound and overwrites the previous snapshot, so preSave compares
      // against the rate as it was when loaded into the form. Until this has fired,
      // puvodniSazbaDph is null, while preSave reads its platiDoData for any persistent rate.
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        // uloží kopii původního VO
        puvodniSazbaDph = (SazbaDph) (getVo()).clone();
      }
    });
  }

  /**
   * Inicializace komponent formuláře
   */
  private void postInitComponents() {
    // Each call passes a component, its label, the "master" section and a SazbaDph property name.
    // The same property names are the ones the value-change listeners in
    // initPropertyValueChangeListeners subscribe to.
    postInitComponent(statCVB, statLB, "master", "stat");
    postInitComponent(typSzbDphKLCB, typSzbDphKLB, "master", "typSzbDphK");
    postInitComponent(szbDphDF, szbDphLB, "master", "szbDph");
    postInitComponent(platiOdDataCDF, platiOdDataLB, "master", "platiOdData");
    postInitComponent(platiDoDataCDF, platiDoDataLB, "master", "platiDoData");
    postInitComponent(popisTA, popisLB, "master", "popis");
    postInitComponent(poznamTA, poznamLB, "master", "poznam");

    // Runs after initComponents, so this localized label text replaces the literal checkbox text
    // set there.
    String sazbaDphUkonceniPlatnosti = getLabelText("sazbaDphUkonceniPlatnosti");
    ukonceniPlatnostiCH.setText(sazbaDphUkonceniPlatnosti);
  }

  /**
   * Přizpůsobení záložek formuláře
   */
  private void customizeTabs() {
    // Called once both tabs exist, with the tab key used by customizeTab for each of them.
    customizeTab(tabbedPane, zakladniPN, "zakladniPN");
    customizeTab(tabbedPane, textyPN, "textyPN");
  }

  /**
   * Zjištění, zda je sazba DPH plně vyplněna ( alespoň základní pole )
   * @return boolean true/false podle toho, zda jsou/nejsou vyplněna základní pole
   */
  private boolean isSazbaDphVyplnena() {
    // True only when stat, typSzbDphK and platiOdData are all non-null. Example: country and type
    // chosen but no start date gives false, and refreshPlatiDoComponent then disables and unticks
    // the checkbox. The rate value szbDph is not checked.
    return (getVo().getStat() != null && getVo().getTypSzbDphK() != null && getVo().getPlatiOdData() != null);
  }

  // -----------------------------------------------------------------------------------------
  // overridden methods
  // - kontrola vstupnich dat, ktera neni mozne zkontrolovat komponentami
  // -----------------------------------------------------------------------------------------

  /**
   * Kontrola vstupu před uložením. Kontroluje vyplnění povinných polí, překrytí jiné sazby DPH
   * u nové sazby a doklady za datem ukončení platnosti u ukončované sazby.
   */
  @Override
  protected boolean preSave(SazbaDph sazbaDph) {
    // Save goes ahead only if this stays YES_OPTION: when no confirmation was shown, or when the
    // last dialog shown returned YES_OPTION.
    int confirmAdd = WSHlaseni.YES_OPTION;
    // Cast to the concrete BL class because the overlap and document-count queries used below are
    // called on it; any other BL implementation would fail the cast.
    SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) getVoBL();

    // kontrola, zda jsou vyplnena vsechna povinna pole
    if (!sazbaDphBL.isPovinnePoleVyplnene(sazbaDph)) {
      // Missing required fields stop the save before any database query or confirmation dialog.
      WSHlaseni.showError(getMessage("sazbaDphNevyplnenyPovinnePole",
          "Nejsou vyplněny povinná pole. Před uložením je prosím vyplňte."));
      return false;
    }

    // u nove sazby DPH overime, zda neovlivni jiz zalozene doklady
    if (!sazbaDph.isPersistent()) {
      // Both queries share one try block, so a WSBusinessException from either one aborts the save
      // with an error dialog.
      try {
        // A null result means the new rate overlaps no existing rate: then the document count is
        // skipped, no dialog appears and confirmAdd stays YES_OPTION.
        SazbaDph prekryvanaSazba = sazbaDphBL.findPrekryvajiciSazbuDph(sazbaDph);
        if (prekryvanaSazba != null) {
          // Counts the documents affected by placing the new rate over the overlapped one; only a
          // positive count triggers the confirmation.
          int pocetOvlivnenychPolozek = sazbaDphBL.readRowCountDokladyKSazbeDph(sazbaDph,
              prekryvanaSazba);
          if (pocetOvlivnenychPolozek > 0) {
            String msg = getMessage(
                "sazbaDphOpravduPridat",
                "Přidávaná sazba DPH znehodnotí výpočty již založených dokladů spadajících \n"
                + "do nově přidávané sazby. Chcete sazbu DPH skutečně přidat?");
            // No or Cancel leaves confirmAdd different from YES_OPTION, and the check at the end
            // then rejects the save. The later branch cannot overwrite this answer, because it
            // requires isPersistent() and this branch runs only when it is false.
            confirmAdd = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_CANCEL_OPTION);
          }
        }
      } catch (WSBusinessException exp) {
        String errorMsg = getMessage("sazbaDphNepodariloOverOvlivDokl",
            "Nepodařilo se ověřit, zda nově přidávaná sazba DPH neovlivní již přidané doklady.");
        // The exception is passed with the message so the dialog can show its detail; returning
        // false keeps the form open with the rate unsaved.
        WSHlaseni.showError(errorMsg, exp);
        return false;
      }
    }

    // speciální případ nastává, pokud opravujeme (tj. je perzistentní), dále pokud předtím
    // nebyl zadán konec platnosti, avšak nyní je, a poslední speciální podmínka je, pokud to je
    // požadavek uživatele
    if (sazbaDph.isPersistent() && puvodniSazbaDph.getPlatiDoData() == null && sazbaDph.getPlatiDoData() != null) {
      // hledám, zda existuje nějaký doklad, který se nachází za datem ukončení platnosti, a zároveň
      // má danou sazbu DPH
      if (ukonceniPlatnostiCH.isSelected()) {
        // Reached only when a persistent rate that originally had no end date now has one and the
        // checkbox is ticked. Example: original platiDoData null, edited date set, checkbox
        // ticked, so the count below runs; with the checkbox unticked the action handler has
        // already cleared the date.
        int pocetDokladuPoPlatnosti = 0;
        try {
          // Counts the documents dated after the new end date that still use this rate.
          pocetDokladuPoPlatnosti = sazbaDphBL.readRowCountDokladyPoKonciPlatnostiSazbyDph(sazbaDph);
        } catch (WSBusinessException exp) {
          String errorMsg = getMessage("sazbaDphDokladZaUkoncenimSazby",
              "Nepodařilo se ověřit, zda se za datem ukončení sazby DPH nenachází doklad.");
          WSHlaseni.showError(errorMsg, exp);
          return false;
        }

        // Zero documents means no dialog, and confirmAdd keeps its initial YES_OPTION.
        if (pocetDokladuPoPlatnosti > 0) {
          String msg = getMessage(
              "sazbaDphOpravduEditovat",
              "Za datem ukončení platnosti sazby DPH se nacházejí doklady navázané \n"
              + "na ukončovanou sazby DPH. Chcete skutečně ukončit platnost sazby DPH?");
          // For a persistent rate this is the only dialog that can set confirmAdd, since the
          // new-rate branch was skipped.
          confirmAdd = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_CANCEL_OPTION);
        }
      }
    }

    // Only an explicit Yes, or no dialog at all, reaches the superclass checks, and those can
    // still reject the save.
    if (confirmAdd == WSHlaseni.YES_OPTION) {
      return super.preSave(sazbaDph);
    } else {
      return false;
    }
  }

  /**
   * Vloží sazbu DPH a zapamatuje si ji mezi nově vytvořenými sazbami
   */
  @Override
  protected final boolean insertVo(SazbaDph sazbaDph) throws WSStaleStateException, WSBusinessException {
    // The superclass inserts first. The rate is then added to the set whatever result it returned,
    // but not if it threw. Being a HashSet, the collection keeps one entry per equal SazbaDph.
    boolean result = super.insertVo(sazbaDph);
    // novou sazbu DPH přidáme do množiny
    noveSazbyDph.add(sazbaDph);
    return result;
  }

  /**
   * Akce následovaná po změně hodnoty a zároveň provedena při inicializaci komponent GUI
   */
  @Override
  protected void initPropertyValueChangeListeners() {

    // Each listener is registered and then its handler is called once, so the checkbox state
    // matches the VO shown right after initialization. All three handlers end in
    // refreshPlatiDoComponent, so this initial pass evaluates it three times.
    addMasterPropertyValueChangeListener("stat", new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        valueChangeStat();
      }
    });
    valueChangeStat();

    addMasterPropertyValueChangeListener("typSzbDphK", new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        valueChangeTypSazby();
      }
    });
    valueChangeTypSazby();

    addMasterPropertyValueChangeListener("platiOdData", new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        valueChangePlatiOdData();
      }
    });
    valueChangePlatiOdData();
  }

  /**
   * These three handlers are identical; each property change simply re-evaluates the
   * end-of-validity checkbox.
   */
  private void valueChangeStat() {
    refreshPlatiDoComponent();
  }

  private void valueChangeTypSazby() {
    refreshPlatiDoComponent();
  }

  private void valueChangePlatiOdData() {
    refreshPlatiDoComponent();
  }

  /**
   * Aktualizuje dostupnost volby ukončení platnosti sazby DPH
   */
  private void refreshPlatiDoComponent() {

    // Works on the VO currently bound to the form, not on puvodniSazbaDph.
    SazbaDph sazbaDph = getVo();
    SazbaDphBLImpl sazbaDphBLImpl = (SazbaDphBLImpl) getVoBL();

    // The checkbox is enabled when the basic fields are filled and either no newer rate exists or
    // no end date is set yet. The && short-circuits, so findNovejsiSazbaDph is queried only for
    // filled rates, and platiDoData is read only when a newer rate exists.
    try {
      // povolení pro vyplnění platnosti
      if (isSazbaDphVyplnena() && (sazbaDphBLImpl.findNovejsiSazbaDph(sazbaDph) == null || sazbaDph.getPlatiDoData() == null)) {
        ukonceniPlatnostiCH.setEnabled(true);
      } else {
        // Example: a filled rate with a newer successor and an end date already set lands here,
        // and the checkbox is both disabled and unticked so that preSave skips the document count.
        ukonceniPlatnostiCH.setEnabled(false);
        ukonceniPlatnostiCH.setSelected(false);
      }
    } catch (WSBusinessException ex) {
      // On a lookup failure the checkbox keeps its previous state, and the exception is not passed
      // to the dialog.
      WSHlaseni.showError(getMessage("sazbaDphPosledniVRadeChyba",
          "Nepodařilo se zjistit, zda je daná sazba DPH poslední v časové posloupnosti."));
    }

  }

  /** This method is called from initEPanel to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Only creates the components; texts, models, listeners and layouts follow below.
    bodyPN = new javax.swing.JPanel();
    hlavniLevyPN = new javax.swing.JPanel();
    tabbedPane = new WSTabbedPane();
    zakladniPN = new javax.swing.JPanel();
    typSzbDphKLB = new WSLabel();
    szbDphLB = new WSLabel();
    platiOdDataLB = new WSLabel();
    platiOdDataCDF = new WSComboDateField();
    szbDphDF = new WSDoubleField();
    statLB = new WSLabel();
    typSzbDphKLCB = new WSLokCiselnikCB();
    jPanel3 = new javax.swing.JPanel();
    ukonceniPlatnostiCH = new WSCheckBox();
    platiDoDataCDF = new WSComboDateField();
    platiDoDataLB = new WSLabel();
    statCVB = new WSComboVOBox();
    textyPN = new javax.swing.JPanel();
    popisLB = new WSLabel();
    popisTA = new WSTextArea();
    poznamLB = new WSLabel();
    poznamTA = new WSTextArea();

    // The form itself gets an empty name, while the body panel is named "ePanel".
    setName("");
    bodyPN.setName("ePanel");
    typSzbDphKLB.setText("Typ sazby:");

    szbDphLB.setText("Hodnota sazby:");

    platiOdDataLB.setText("Platnost od:");

    statLB.setText("Stát:");

    typSzbDphKLCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

    jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
    // With no layout manager, each child added below needs setBounds or it stays invisible at zero
    // size.
    jPanel3.setLayout(null);

    ukonceniPlatnostiCH.setText("Ukončení platnosti sazby DPH");
    // The handler runs on user clicks; programmatic setSelected calls in refreshPlatiDoComponent
    // do not go through it, so they neither clear nor disable the date field.
    ukonceniPlatnostiCH.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ukonceniPlatnostiCHActionPerformed(evt);
      }
    });

    jPanel3.add(ukonceniPlatnostiCH);
    ukonceniPlatnostiCH.setBounds(10, 10, 225, 20);

    jPanel3.add(platiDoDataCDF);
    platiDoDataCDF.setBounds(110, 40, 110, 20);

    platiDoDataLB.setText("Platnost do:");
    jPanel3.add(platiDoDataLB);
    platiDoDataLB.setBounds(10, 40, 110, 20);

    // Uses the swing-layout GroupLayout: a label column at least 121 pixels wide, a field column,
    // an 18-pixel gap and then the 240-pixel bordered end-date panel.
    org.jdesktop.layout.GroupLayout zakladniPNLayout = new org.jdesktop.layout.GroupLayout(zakladniPN);
    zakladniPN.setLayout(zakladniPNLayout);
    zakladniPNLayout.setHorizontalGroup(
      zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(zakladniPNLayout.createSequentialGroup()
        .addContainerGap()
        .add(zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(platiOdDataLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
          .add(typSzbDphKLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
          .add(statLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
          .add(szbDphLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(szbDphDF, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(platiOdDataCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
          .add(zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
            .add(org.jdesktop.layout.GroupLayout.LEADING, typSzbDphKLCB, 0, 0, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.LEADING, statCVB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)))
        .add(18, 18, 18)
        .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 240, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    // Vertically the labels stack on the left, while the country and rate fields sit beside the
    // bordered panel, which is at least 77 pixels tall, with the start date below them.
    zakladniPNLayout.setVerticalGroup(
      zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(zakladniPNLayout.createSequentialGroup()
        .addContainerGap()
        .add(zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(zakladniPNLayout.createSequentialGroup()
            .add(statLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
              .add(typSzbDphKLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
              .add(typSzbDphKLCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(szbDphLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(platiOdDataLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
          .add(zakladniPNLayout.createSequentialGroup()
            .add(zakladniPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
              .add(zakladniPNLayout.createSequentialGroup()
                .add(statCVB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(32, 32, 32)
                .add(szbDphDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
              .add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(platiOdDataCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(9, 9, 9)))
        .addContainerGap(44, Short.MAX_VALUE))
    );
    // The literal tab title can be adjusted later by customizeTabs, which runs after this method.
    tabbedPane.addTab("Základní", zakladniPN);

    popisLB.setText("Popis: ");

    poznamLB.setText("Poznámka: ");

    // Two label and text-area rows; the text areas start 460 pixels wide and grow with the panel.
    org.jdesktop.layout.GroupLayout textyPNLayout = new org.jdesktop.layout.GroupLayout(textyPN);
    textyPN.setLayout(textyPNLayout);
    textyPNLayout.setHorizontalGroup(
      textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(textyPNLayout.createSequentialGroup()
        .addContainerGap()
        .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
          .add(poznamLB, 0, 0, Short.MAX_VALUE)
          .add(popisLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
          .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
          .add(popisTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE))
        .addContainerGap())
    );
    textyPNLayout.setVerticalGroup(
      textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(textyPNLayout.createSequentialGroup()
        .addContainerGap()
        .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(popisLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(popisTA, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 69, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(textyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(poznamLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(poznamTA, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE))
        .addContainerGap())
    );
    tabbedPane.addTab("Texty", textyPN);

    // A flexible leading gap pushes the fixed-size tabbedPane against the right edge.
    org.jdesktop.layout.GroupLayout hlavniLevyPNLayout = new org.jdesktop.layout.GroupLayout(hlavniLevyPN);
    hlavniLevyPN.setLayout(hlavniLevyPNLayout);
    hlavniLevyPNLayout.setHorizontalGroup(
      hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(org.jdesktop.layout.GroupLayout.TRAILING, hlavniLevyPNLayout.createSequentialGroup()
        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 568, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    hlavniLevyPNLayout.setVerticalGroup(
      hlavniLevyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(hlavniLevyPNLayout.createSequentialGroup()
        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .add(tabbedPane, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 195, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
    );
    // The body keeps hlavniLevyPN at its preferred size, with a growing gap below it.
    org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
    bodyPN.setLayout(bodyPNLayout);
    bodyPNLayout.setHorizontalGroup(
      bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(hlavniLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
    );
    bodyPNLayout.setVerticalGroup(
      bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(bodyPNLayout.createSequentialGroup()
        .add(hlavniLevyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    // The form's own layout puts bodyPN top left, with trailing gaps of 36 and 293 pixels that can
    // grow.
    org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
        .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(36, Short.MAX_VALUE))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
        .add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(293, Short.MAX_VALUE))
    );
  }//GEN-END:initComponents

  /**
   * Ticking enables the end date; unticking sets it to null before disabling it. A null end date
   * means the document check in preSave cannot be triggered on save.
   */
  private void ukonceniPlatnostiCHActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ukonceniPlatnostiCHActionPerformed
    boolean enabled;
    if (ukonceniPlatnostiCH.isSelected()) {
      enabled = true;
    } else {
      // zakážeme a zároveň vymažeme zadané datum konce platnosti
      enabled = false;
      platiDoDataCDF.setDate(null);
    }
    // nastavení dostupnosti data konce platnosti
    platiDoDataCDF.setEnabled(enabled);
    // Passes the same enabled state to getAccessor() for the platiDoData property, so it follows
    // the Swing field.
    getAccessor().setEnabled(enabled, "platiDoData");
  }//GEN-LAST:event_ukonceniPlatnostiCHActionPerformed

}
