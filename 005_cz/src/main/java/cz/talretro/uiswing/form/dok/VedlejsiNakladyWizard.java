/*
 * Swing wizard that spreads an entered amount of incidental costs over a document's items, either
 * onto a stock receipt or onto invoice items that carry intrastat data. The static action factory
 * saves the owner document, builds the wizard, calls openDoklad and shows the form only when that
 * succeeds. openDoklad loads or selects the target document, and setDoklad fills the three amount
 * fields, the currency labels and the distribution method. The user edits either the costs or the
 * resulting total and the other field is recomputed. accept then distributes the costs by price or
 * by quantity, saves the document and refreshes the owner form; in stock mode the wizard owns a
 * service that dispose closes.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.MnozMjable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.nast.Nastaveni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro rozúčtování vedlejších nákladů - buď na příjemku (sklad), nebo na položky faktury,
 * u kterých se eviduje intrastat.
 */
public class VedlejsiNakladyWizard extends WSWizardForm {
   private static final Logger LOG = LoggerFactory.getLogger(VedlejsiNakladyWizard.class);
   /**
    * Owner editor form, set only when the owner is a DokladEB; accept refreshes it after a
    * successful distribution.
    */
   private DokladEB<Doklad> doklEB;
   /**
    * Service created only in stock mode, used to reach the stock business logic and the
    * document-link logic; closed in dispose.
    */
   private WSBaseService service;
   private DokladBLImpl doklBL;
   private PolDoklBLImpl polBL;
   /**
    * Selects stock mode (receipt) versus intrastat invoice mode; it decides the texts, the
    * business objects and every distribution branch.
    */
   private boolean bProSklad = false;
   /**
    * When true the currency labels show the document's currency, otherwise the currency from the
    * settings valid on the document date.
    */
   private boolean bMenaDoklad = false; //zobrazit symbol měny dokladu

   // components
   private JLabel infoLabel;
   /**
    * Sum of the items before the distributed costs; read-only and filled from the document.
    */
   private WSCurrencyField cenaMjCpCF;
   /**
    * Costs to distribute; accept reads its value as the amount to spread.
    */
   private WSCurrencyField cenaMjNaklCF;
   /**
    * Total after distribution, always kept equal to the base sum plus the costs by the listeners
    * in createCastkyPane.
    */
   private WSCurrencyField cenaMjCF;
   private WSLabel cenaMjCpMenaLB;
   private WSLabel cenaMjNaklMenaLB;
   private WSLabel cenaMjMenaLB;
   private WSLabel cenaMjLB;

   @SuppressWarnings("UnusedDeclaration")
   public VedlejsiNakladyWizard() {
      // Creates a wizard with no owner and no GUI, so init binds no business objects;
      // createTestInstance sets them afterwards.
      this(null, null, "Title", false);
   }

   /**
    * Konstruktor se správným titulkem.
    * @param bProSklad true pokud to je pro sklad
    */
   public VedlejsiNakladyWizard(WSFormPane ownerForm, boolean bProSklad) {
      // The dialog title is taken from the owner's texts and chosen by mode, one key for stock and
      // one for intrastat.
      this(ownerForm.getGui(), ownerForm, bProSklad ? ownerForm.getDialogText("dokladRozuctovaniNakladu") : ownerForm.getDialogText("dokladRozuctovaniNakladuIntrastat"), bProSklad);
   }

   public VedlejsiNakladyWizard(WSGUIPanel gui, WSFormPane owner, String title, boolean bProSklad) {
      super(gui, owner, title);
      this.bProSklad = bProSklad;
      // init must run after bProSklad is assigned, because the components and the business objects
      // it creates depend on the mode.
      init();
   }

   @Override
   public void dispose() {
      // Only stock mode creates its own service, so in other modes there is nothing to close here.
      if (service != null) {
         service.close();
      }
      super.dispose();
   }

   private void init() {
      setResizable(true);
      // Components are built before the business objects are bound, so refreshVolbaZpusobu and
      // refreshInfoLabel first run with no document and fall back to the remembered choice and a
      // fixed code.
      initComponents();
      if (getOwnerForm() instanceof DokladEB) {
         doklEB = (DokladEB<Doklad>)getOwnerForm();
         // Stock mode opens a separate service for the stock module, because the owner form may be
         // an invoice or internal document whose business object cannot handle receipts.
         if (bProSklad) {
            service = new WSBaseService(UctoFormConstants.SKL_AKT_ID, null, doklEB.getUctoProject());
            doklBL = (DoklSkladBLImpl)service.getMasterVoBL();
            polBL = (PolSkladBLImpl)doklBL.getPolDoklBL();
         } else {
            // In invoice mode the owner's own business object is reused, so accept saves through
            // the same object the owner form uses.
            doklBL = (DokladBLImpl)doklEB.getVoBL();
            polBL = (PolDoklBLImpl)doklBL.getPolDoklBL();
         }
      }
   }

   //instance pro testování
   static VedlejsiNakladyWizard createTestInstance(DoklSkladBLImpl doklBL) {
      // Built through the no-arg constructor, so there is no owner, no service and no doklEB;
      // accept then skips refreshing an owner form.
      VedlejsiNakladyWizard wiz = new VedlejsiNakladyWizard();
      wiz.doklBL = doklBL;
      wiz.polBL = (PolDoklBLImpl) doklBL.getPolDoklBL();
      return wiz;
   }

   private void initComponents() {
      putPanel(createBodyPane());
      showImage();
   }

   private JPanel createBodyPane() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.add(createHeaderPane(), BorderLayout.PAGE_START);
      panel.add(createDataPane(), BorderLayout.CENTER);
      return panel;
   }

   //=== pruh s nazvem formulare na vrchu ======================================
   private JPanel createHeaderPane() {
      JLabel headerLabel = createHeaderLabel();
      //inicializace a nastavi int. texty
      infoLabel = new JLabel();
      // Must run after infoLabel is created, because it writes straight into it.
      refreshInfoLabel();

      JPanel panel = new JPanel();
      panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
      panel.add(headerLabel);
      panel.add(Box.createRigidArea(new Dimension(0, 10)));
      panel.add(infoLabel);
      return panel;
   }

   /**
    * Nastaví int. text (zadejte částku %p).
    */
   private void refreshInfoLabel() {
      // Until a document is set a fixed code is shown; the stock message puts the code in place of
      // %p, while the intrastat message takes no code.
      String kod = doklad != null ? doklad.getKod() : "S+ 0/0000";
      String infoText;
      if (bProSklad) {
         infoText = getMessage("dokladRozuctovaniNakladu.zadejteCastku", "Zadejte částku, kterou chcete rozúčtovat do příjemky %p.", kod);
      } else {
         infoText = getMessage("dokladRozuctovaniNakladuIntrastat.zadejteCastku", "Zadejte částku, kterou chcete rozúčtovat pro intrastat.");
      }
      infoLabel.setText(infoText);
   }

   //zobrazeni headeru (nadpis formulare)
   private JLabel createHeaderLabel() {
      JLabel headerLabel = new JLabel();
      String headerText;
      if (bProSklad) {
         headerText = getMessage("dokladRozuctovaniNakladu.header", "Rozúčtování vedlejších nákladů na sklad");
      } else {
         headerText = getMessage("dokladRozuctovaniNakladuIntrastat.header", "Rozúčtování vedlejších nákladů pro intrastat");
      }
      headerLabel.setText(headerText);
      WSUISwingUtil.setHeader1ForLabel(headerLabel, true);
      return headerLabel;
   }

   //=== data zakladni cast formulare =============================================
   private JPanel createDataPane() {
      JPanel panel = new JPanel();
      panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 0));
      panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
      panel.add(createCastkyPane());
      //mezera
      panel.add(Box.createRigidArea(new Dimension(1, 20)));
      panel.add(createVolbaZpusobuPane());
      //rozperačka
      panel.add(Box.createVerticalGlue());
      return panel;
   }

   /**
    * Vytvorí a vráti panel s jednotlivými částkama (cena celkem, náklady celkem, atd.).
    * Vedle každé částky je zobrazen symbol měny.
    */
   private JPanel createCastkyPane() {
      JPanel panel = new JPanel();

      // Left alignment keeps this panel flush with the method panel inside the vertical BoxLayout
      // of the data pane.
      panel.setAlignmentX(Component.LEFT_ALIGNMENT);
      panel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
      panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

      // Cena bez nákladů:
      WSLabel cenaMjCpLB = new WSLabel();
      // One preferred size is shared by all three caption labels so the fields line up in a
      // column.
      Dimension preferredSize = new Dimension(240, 20);
      cenaMjCpLB.setPreferredSize(preferredSize);
      if (bProSklad) {
         localizeLabel(cenaMjCpLB, "dokladRozuctovaniNakladu.sumCenaPoriz");
      } else {
         localizeLabel(cenaMjCpLB, "dokladRozuctovaniNakladuIntrastat.sumCena");
      }
      cenaMjCpCF = new WSCurrencyField();
      //cena celkem je vyhodnocena podle polozek
      cenaMjCpCF.setEditable(false);
      // This value is replaced by refreshDoklSklad or refreshDoklFak as soon as a document is set.
      cenaMjCpCF.setDouble(500.0);
      cenaMjCpMenaLB = createMenaLabel();
      addRow(panel, cenaMjCpLB, cenaMjCpCF, cenaMjCpMenaLB);

      // Náklady celkem:
      WSLabel cenaMjNaklLB = new WSLabel();
      cenaMjNaklLB.setPreferredSize(preferredSize);
      // The costs caption uses the same key in both modes, unlike the other two captions.
      localizeLabel(cenaMjNaklLB, "dokladRozuctovaniNakladu.sumCenaNakl");
      cenaMjNaklCF = new WSCurrencyField();
      cenaMjNaklMenaLB = createMenaLabel();
      addRow(panel, cenaMjNaklLB, cenaMjNaklCF, cenaMjNaklMenaLB);
      // Přepočítej cenu celkem
      cenaMjNaklCF.addPropertyChangeListener("value",
            evt -> cenaMjCF.setValue(WSMath.sum(cenaMjCpCF.getBigDecimal(), cenaMjNaklCF.getBigDecimal())));


      // Cena celkem po rozúčtování:
      cenaMjLB = new WSLabel();
      cenaMjLB.setPreferredSize(preferredSize);
      if (bProSklad) {
         localizeLabel(cenaMjLB, "dokladRozuctovaniNakladu.sumCenaCelkem");
      } else {
         localizeLabel(cenaMjLB, "dokladRozuctovaniNakladuIntrastat.sumCenaCelkem");
      }
      cenaMjCF = new WSCurrencyField();
      cenaMjMenaLB = createMenaLabel();
      addRow(panel, cenaMjLB, cenaMjCF, cenaMjMenaLB);
      // Přepočítej náklady celkem
      cenaMjCF.addPropertyChangeListener("value",
            evt -> cenaMjNaklCF.setValue(WSMath.subtract(cenaMjCF.getBigDecimal(), cenaMjCpCF.getBigDecimal())));

      return panel;
   }

   /**
    * Static, so the last chosen method is shared by every wizard instance and survives until the
    * application ends.
    */
   private static boolean bPodleCeny = true;  //static aby se pamatoval mezi jednotlivými formuláři
   /**
    * Set while refreshVolbaZpusobu selects a button from code, so the listener ignores events
    * raised then and only user clicks change bPodleCeny.
    */
   private boolean bVolbaZpusobuRegisterOff = false;
   private WSRadioButton podleCenyRB;
   private WSRadioButton podleMnozRB;
   private Doklad doklad;

   private JPanel createVolbaZpusobuPane() {
      JPanel panel = new JPanel();

      panel.setAlignmentX(Component.LEFT_ALIGNMENT);
      panel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 0));
      panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
      WSLabel zpusobRozuctLB = new WSLabel();
      zpusobRozuctLB.setAlignmentX(Component.LEFT_ALIGNMENT);
      localizeLabel(zpusobRozuctLB, "dokladRozuctovaniNakladu.zpusobRozuctovani");
      panel.add(zpusobRozuctLB);
      panel.add(Box.createRigidArea(new Dimension(1, 5)));
      podleCenyRB = new WSRadioButton();
      localizeButton(podleCenyRB, "dokladRozuctovaniNakladu.podleCenyButton");
      podleCenyRB.setActionCommand("podleCeny");
      panel.add(podleCenyRB);
      podleMnozRB = new WSRadioButton();
      localizeButton(podleMnozRB, "dokladRozuctovaniNakladu.podleKusuButton");
      podleMnozRB.setActionCommand("podleMnoz");
      panel.add(podleMnozRB);

      //group
      ButtonGroup bg = new ButtonGroup();
      bg.add(podleCenyRB);
      bg.add(podleMnozRB);

      // Called here, before the listener is attached and before any document exists, so the
      // remembered method is preselected.
      refreshVolbaZpusobu();

      ActionListener listener = new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Events raised while the selection is set programmatically must not overwrite the
            // remembered method.
            if (bVolbaZpusobuRegisterOff) return;
            if ("podleCeny".equals(e.getActionCommand())) { // NOI18N
               bPodleCeny = true;
            } else if ("podleMnoz".equals(e.getActionCommand())) { // NOI18N
               bPodleCeny = false;
            }
         }
      };
      podleCenyRB.addActionListener(listener);
      podleMnozRB.addActionListener(listener);

      return panel;
   }


   private WSLabel createMenaLabel() {
      // The placeholder text is overwritten by refreshMenaLabels once a document is set.
      WSLabel menaLB = new WSLabel("ABC");
      // With no preferred size the label sizes itself to the currency symbol it shows.
      menaLB.setPreferredSize(null); //unset pref size
      return menaLB;
   }

   private void addRow(JPanel panel, WSLabel titleLB, WSCurrencyField cf, WSLabel menaLB) {
      JPanel pn = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1)); //řádek: popisek, pole a měna vedle sebe
      pn.add(titleLB);
      pn.add(cf);
      pn.add(menaLB);
      // Capping the row at its preferred size stops the vertical BoxLayout from stretching the row
      // across the free height.
      pn.setMaximumSize(pn.getPreferredSize());
      panel.add(pn);
   }


   /**
    * Nastaví symboly měny - měny dokladu, nebo měny z nastavení.
    */
   private void refreshMenaLabels() {
      // All three labels always show one and the same symbol, because the three amounts are in one
      // currency.
      if (bMenaDoklad) {
         //měna dokladu
         String symbolMenyText = getSymbolMeny(doklad);
         cenaMjCpMenaLB.setText(symbolMenyText);
         cenaMjMenaLB.setText(symbolMenyText);
         cenaMjNaklMenaLB.setText(symbolMenyText);
      } else {
         String symbolMenyNastaveni = getSymbolMenyNastaveni();
         cenaMjCpMenaLB.setText(symbolMenyNastaveni);
         cenaMjMenaLB.setText(symbolMenyNastaveni);
         cenaMjNaklMenaLB.setText(symbolMenyNastaveni);
      }
   }

   public String getSymbolMeny(Doklad d) {
      // An empty string is returned when there is no document or it has no currency, leaving the
      // labels blank.
      return d != null && d.getMena() != null ? d.getMena().getSymbolOrKod() : "";
   }

   public String getSymbolMenyNastaveni() {
      Nastaveni nastaveni;
      try {
         // The settings are looked up for the document date, or for today's date when no document
         // is set yet.
         Calendar datum = doklad != null ? doklad.getDatumDokladu() : WSCalendarUtil.getActualCalendar();
         nastaveni = doklBL.getUctoProject().getNastaveni(datum);
      } catch (WSDaoLocalizedException e) {
         // On a lookup error the wizard is interrupted and the labels get an empty symbol instead
         // of the exception spreading.
         interrupt(e);
         return "";
      }
      return nastaveni != null && nastaveni.getMena() != null ? nastaveni.getMena().getSymbolOrKod() : "";
   }

   public Doklad getDoklad() {
      return doklad;
   }

   /**
    * Nastaví doklad do tohoto dialogu.
    * Nastaví instanční proměnou doklad a následne nastaví hodnoty jednotlivých polí.
    */
   private void setDoklad(Doklad d) throws WSDaoException {
      // The field is assigned first, because the refresh methods below read doklad rather than the
      // argument.
      doklad = d;
      if (bProSklad) {
         refreshDoklSklad((DoklSklad) d);
         // A receipt always shows its own currency, because refreshDoklSklad fills the fields from
         // the receipt's sums.
         bMenaDoklad = true;
      } else {
         refreshDoklFak((DoklFak) d);
         // For invoices, the document currency symbol is used for a foreign currency, in which
         // refreshDoklFak shows the amounts, or when it equals the settings currency for the
         // document date. Otherwise, and for a document without a currency, the settings currency
         // is shown.
         if (d == null || d.getMena() == null) {
            bMenaDoklad = false;
         } else {
            Nastaveni nastaveni = doklBL.getUctoProject().getNastaveni(d.getDatumDokladu());
            bMenaDoklad = doklBL.isCiziMena(d) || (nastaveni != null && WSValueObject.equalsIgnoreVersion(d.getMena(), nastaveni.getMena()));
         }
      }
      // These refreshes run after the amount fields are filled, since refreshVolbaZpusobu decides
      // the method from the current costs value.
      refreshInfoLabel();
      refreshMenaLabels();
      refreshVolbaZpusobu();
   }

   private void refreshDoklSklad(DoklSklad d) throws WSDaoException {
      // najít cenaMj, cenaPoriz, cenaNakl
      DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl)doklBL;
      // When the correction reports a change, the receipt is saved before its sums are computed,
      // so the shown amounts match the stored items.
      if (doklSkladBL.correctPolCenaMjPoriz(d)) {
         doklSkladBL.update(d);
      }
      BigDecimal cenaMj = doklSkladBL.calcSumCelkem(d);
      BigDecimal cenaMjPoriz = doklSkladBL.calcSumCenaPoriz(d);
      BigDecimal cenaMjNakl = doklSkladBL.calcSumCenaNaklad(d);

      //nastaveni hodnot
      cenaMjCpCF.setValue(cenaMjPoriz);
      cenaMjNaklCF.setValue(cenaMjNakl);
      cenaMjCF.setValue(cenaMj);
   }

   private void refreshDoklFak(DoklFak d) throws WSDaoException {
      PolFakBLImpl polFakBL = (PolFakBLImpl) polBL;
      boolean cizi = doklBL.isCiziMena(d);
      // Only invoice items that carry intrastat data are read; no sort property is given here.
      List<PolFak> polozky = polFakBL.readPolozkyFakturyCenikIntrastat(d, null);

      // Absolute values are summed, so negative item bases still add up; items of -300 and 200
      // give a base of 500. Foreign-currency invoices use the currency base, others the local
      // base.
      BigDecimal sumPol = WSMath.sumItemsDbl(polozky, p -> Math.abs(cizi ? p.getSumZklMen() : p.getSumZkl()));
      // The costs already stored on the items are shown as the starting costs, so reopening the
      // wizard shows the previous distribution.
      BigDecimal cenaVedlNakl = WSMath.sumItemsDbl(polozky, PolFak::getSumVedlNaklIntrMen);
      BigDecimal cenaMj = WSMath.sum(sumPol, cenaVedlNakl);

      // hodnoty zobrazeni
      cenaMjCpCF.setValue(sumPol);
      cenaMjNaklCF.setValue(cenaVedlNakl);
      cenaMjCF.setValue(cenaMj);
   }


   /**
    * Otevře doklad pro rozúčtování - pro sklad přes příjemku, jinak přes fakturu s intrastatem.
    *
    * @param d doklad, ze kterého se rozúčtování spouští
    * @return true pokud lze dialog zobrazit
    */
   public boolean openDoklad(Doklad d) {
       // The mode fixed at construction decides the path, not the runtime type of the given
       // document.
       if (bProSklad) {
          return openDoklSklad(d);
       }

       return openDoklFak(d);
   }

   private boolean openDoklFak(Doklad d) {
      DoklFak df = null;
      try {
          // The invoice is reloaded by id so the wizard works on the stored state, not on the
          // owner form's instance.
          df = (DoklFak)doklBL.findByPk(d.getId());

          // faktura musí mít položky s intrastatem
          PolFakBLImpl polFakBL = (PolFakBLImpl)polBL;
          // Without intrastat items there is nothing to spread the costs over, so the wizard is
          // not shown.
          if (polFakBL.readPolozkyFakturyCenikIntrastat(df, null).isEmpty()) {
              String msg = getMessage("dokladRozuctovaniNakladuIntrastat.lzePouzitJenProDokladSIntrastatem",
                      "Rozúčtování lze použít jen fakturu, která obsahuje alespoň jednu položku, u které se eviduje intrastat.");
              WSHlaseni.showInfo(getOwnerForm(), msg);
              return false;
          }

          setDoklad(df);
          return true;
      } catch (WSDaoException ex) {
          LOG.error(ex.getMessage(), ex);
          String errMsg = getMessage("dokladRozuctovaniNakladu.nacteniDoklChyba", "Chyba během načítání dokladu.");
          WSHlaseni.showError(getOwnerForm(), errMsg);
          return false;
      }
   }

   private boolean openDoklSklad(Doklad d) {
      DoklSklad ds = null;
      // A receipt is reloaded by id; an invoice or internal document leads to its linked receipts
      // instead; for any other type ds stays null.
      if (d instanceof DoklSklad) {
         try {
            ds = (DoklSklad) doklBL.findByPk(d.getId());
         } catch (WSDaoException ex) {
            String errMsg = getMessage("dokladRozuctovaniNakladu.nacteniDoklSkladChyba", "Chyba během načítání skladového dokladu.");
            WSHlaseni.showError(getOwnerForm(), errMsg);
            return false;
         }
      } else if (d instanceof DoklFak || d instanceof DoklInt) {
         // najít navázané příjemky, pokud je jich víc, je potřeba přes selektor vybrat jednu
         try {
            VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) service.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
            List<DoklSklad> dsList = vazbaBL.findDoklSkladListForHlavaSkl(d);
            // With several linked receipts the user picks one, and a cancelled choice leaves ds
            // null; with none ds also stays null.
            if (dsList.size() > 1) {
               ds = chooseDoklSklad(dsList);
            } else if (dsList.size() == 1) {
               ds = dsList.get(0);
            }
         } catch (WSDaoException ex) {
            String errMsg = getMessage("dokladRozuctovaniNakladu.hledaniNavazDoklSkladChyba", "Chyba během hledání navázaného skladového dokladu.");
            WSHlaseni.showError(getOwnerForm(), errMsg);
            return false;
         }
      }

      // validace
      try {
         ((DoklSkladBLImpl)service.getMasterVoBL()).validaceRozuctovaniNa(ds);
      } catch (WSValidationException e) {
         WSHlaseni.showInfo(getOwnerForm(), e.getMessage());
         return false;
      }
      try {
         setDoklad(ds);
      } catch (WSDaoException ex) {
         LOG.error(ex.getMessage(), ex);
         String errMsg = getMessage("dokladRozuctovaniNakladu.nacteniDoklChyba", "Chyba během načítání dokladu.");
         WSHlaseni.showError(getOwnerForm(), errMsg);
         return false;
      }
      return true;
   }


   private DoklSklad chooseDoklSklad(List<DoklSklad> dsList) {
      try {
         // Opens the stock module's browser form owned by the document editor, restricted below to
         // the linked receipts only.
         WSFormB formB = WSFormFactory.createBrowserForm(UctoFormConstants.SKL_AKT_ID, doklEB, true);
         if (formB == null) return null;
         String title = getMessage("dokladRozuctovaniNakladu.zvoltePrijemku", "Zvolte příjemku, do které chcete rozúčtovat náklady");
         formB.setTitle(title);
         // The filter keeps only rows whose id is among the linked receipts, so the user cannot
         // pick an unrelated receipt.
         formB.getVoBL().putPropertyFilter("DoklSklad.id", WSFilters.in("id", dsList));

         //označení prvního záznamu
         formB.getTableBController().selectFirst();

         formB.showForm();
         // Any outcome other than an accepted selection, including a closed browser, returns null
         // to the caller.
         if (!formB.isAccepted()) return null;
         DoklSklad ds = (DoklSklad) formB.getVo();
         if (ds == null) return null;
         // The chosen row is reloaded in full by id, because the browser's object may hold only
         // what the table shows.
         return (((DoklSkladBLImpl) doklBL).findByPk(ds.getId())); //reload everything

      } catch (WSAccessDeniedException ex) {
         WSHlaseni.showError(getOwnerForm(), ex.getLocalizedMessage());
         return null;
      } catch (WSDaoException ex) {
         String errMsg = doklBL.getMessage("voSelektorNepodariloNacistZaznam", "Z datového zdroje se nepodařilo načíst vybraný záznam");
         WSHlaseni.showError(getOwnerForm(), errMsg, ex);
         return null;
      }
   }

   @Override
   protected void accept() {
      //rozpocti doklad
      try {
         // The selected button, not the static bPodleCeny, decides the method, so a choice made in
         // this dialog applies even if another instance changed the static value.
         if (podleCenyRB.isSelected()) {
            if (bProSklad) {
               ((DoklSkladBLImpl)doklBL).rozpoctiPodleCeny((DoklSklad)doklad, cenaMjNaklCF.getBigDecimal());
            } else {
               rozpoctiPodleCeny((DoklFak)doklad, cenaMjNaklCF.getBigDecimal());
            }
         } else if (podleMnozRB.isSelected()) {
            if (bProSklad) {
               ((DoklSkladBLImpl)doklBL).rozpoctiPodleMnoz((DoklSklad)doklad, cenaMjNaklCF.getBigDecimal());
            } else {
               rozpoctiPodleMnoz((DoklFak)doklad, cenaMjNaklCF.getBigDecimal());
            }
         } else {
            String msg = getMessage("dokladRozuctovaniNakladu.nejprveZvolteZpusobRozuctovani", "Nejprve zvolte způsob rozúčtování nákladů.");
            WSHlaseni.showWarning(this, msg);
            return;
         }
         // Items changed by either method are persisted through the document's business object in
         // a single update.
         doklBL.update(doklad);
      } catch (WSDaoException ex) {
         String errMsg = getMessage("dokladRozuctovaniNakladu.rozuctovaniSeNepodariloDokoncit", "Rozúčtování nákladů se nepodařilo dokončit.");
         WSHlaseni.showError(this, errMsg);
         return;
      } catch (WSBusinessException ex) {
         WSHlaseni.showError(this, ex.getLocalizedMessage());
         return;
      }

      //refresh hlavniho formulare
      if (doklEB != null) {
         // The owner form reloads its record so it shows the saved costs and sums.
         doklEB.refreshVo();
      }

      //zavreni okna
      super.accept();
   }

   /**
    * Rozpočítá náklady na položky faktury podle jejich ceny celkem.
    */
   private void rozpoctiPodleCeny(DoklFak d, BigDecimal naklady) throws WSDaoException {
      boolean bCiziMena = doklBL.isCiziMena(d);
      // The property name is passed to the item query and must match the value the getter returns,
      // in the invoice currency for foreign invoices.
      String hodnotaProperty = bCiziMena ? "sumCelkemMen" : "sumCelkem";
      WSValueObjectGetter<PolFak, Double> polHodnota = bCiziMena
            ? polozka -> ((PolDokl)polozka).getSumCelkemMen()
            : polozka -> ((PolDokl)polozka).getSumCelkem();
      rozpoctiNaklady((PolFakBLImpl)polBL, d, naklady, hodnotaProperty, polHodnota);
   }

   private void rozpoctiPodleMnoz(DoklFak d, BigDecimal naklady) throws WSDaoException {
      // Distribution by quantity uses each item's quantity in its unit as the weight.
      rozpoctiNaklady((PolFakBLImpl)polBL, d, naklady, "mnozMj", polozka -> ((MnozMjable)polozka).getMnozMj());
   }

   private void rozpoctiNaklady(PolFakBLImpl bl, DoklFak d, BigDecimal naklady, String hodnotaProperty, WSValueObjectGetter<PolFak, Double> hodnotaGetter) throws WSDaoException {
      // načti položky s intrastatem
      List<PolFak> polFaks = bl.readPolozkyFakturyCenikIntrastat(d, hodnotaProperty);

      //součet hodnot položek
      BigDecimal hodn = WSValueObjectUtils.calcSum(polFaks, hodnotaGetter);

      // Rozpočti a edituj položky, poslední položka dostane zbytek nákladů
      int i = 1;
      for (PolFak pol : polFaks) {
         BigDecimal polHodnota = WSMath.bd(hodnotaGetter.getValue(pol));

         // Each share is computed from the costs and weight still left, and the last item gets the
         // exact remainder; costs 100 over weights 2 and 3 give 100 × 2 / 5 = 40, then the last
         // item takes the remaining 60.
         BigDecimal sumVedlNakl = i++ != polFaks.size() ? WSMath.calcFraction(naklady, polHodnota, hodn) : naklady;
         // Rounding is applied per item to the precision configured for costs; subtracting the
         // rounded share keeps the total of all shares equal to the entered costs.
         sumVedlNakl = MathBL.round(sumVedlNakl, "sumNaklady", doklBL);
         pol.setSumVedlNaklIntrMen(sumVedlNakl.doubleValue());
         naklady = naklady.subtract(sumVedlNakl);
         hodn = hodn.subtract(polHodnota);
      }

      // The document's sums are recomputed from the changed items before accept saves the
      // document.
      doklBL.refreshAllSumyByPolozky(d);
   }


   /**
    * Nastaví volbu způsobu rozúčtování podle již rozúčtovaného skladového dokladu,
    * jinak podle poslední volby uživatele.
    */
   private void refreshVolbaZpusobu() {
      // The flag is cleared in finally so a failing lookup cannot leave the listener switched off.
      bVolbaZpusobuRegisterOff = true;
      try {
         BigDecimal naklady = cenaMjNaklCF.getBigDecimal();
         // Only a receipt with non-zero costs is matched against the stored distribution; if
         // neither method matches, whichever button was selected before stays selected.
         if (doklad instanceof DoklSklad && doklad != null && WSMath.isNotZero(naklady)) {
            //existuje doklad, zkusime syncnout stav
            DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) doklBL;
            if (doklSkladBL.isRozpoctenoPodleCeny((DoklSklad)doklad, naklady)) {
               podleCenyRB.setSelected(true);
            } else if (doklSkladBL.isRozpoctenoPodleMnozMj((DoklSklad)doklad, naklady)) {
               podleMnozRB.setSelected(true);
            }
         } else {
            //jinak posledni volba
            if (bPodleCeny) {
               podleCenyRB.setSelected(true);
            } else {
               podleMnozRB.setSelected(true);
            }
         }
      } finally {
         bVolbaZpusobuRegisterOff = false;
      }
   }

   //===== Static Factory Actions =======================================

   /**
    * Vytvoří akci pro rozúčtování vedlejších nákladů.
    */
   public static Action createRozuctovaniNakladuAction(final DokladEB<? extends Doklad> dokladEB, final boolean bProSklad) {
      Action vazbyAction = new AbstractAction() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Nothing happens when the owner has no record or saving its pending changes fails, so
            // the wizard always works with a saved document.
            if (dokladEB.getVo() == null || !dokladEB.saveVoIfNeeded()) {
               return;
            }

            // A new wizard is built on each invocation, so every run starts from freshly loaded
            // data.
            VedlejsiNakladyWizard wizard = new VedlejsiNakladyWizard(dokladEB, bProSklad);
            try {
               if (wizard.openDoklad((Doklad) dokladEB.getVo())) {
                  wizard.showForm();
               }
            } finally {
               // Disposing in finally closes the stock-mode service even when opening fails or an
               // exception is thrown.
               wizard.dispose();
            }
         }
      };

      if (bProSklad) {
         // The action's name, icon and other properties are taken from the action bundle under a
         // key chosen by mode.
         WSUIUtil.initActionProps(vazbyAction, WSBundleConstants.GID_ACTIONS, "dokladRozuctovaniNakladu");
      } else {
         WSUIUtil.initActionProps(vazbyAction, WSBundleConstants.GID_ACTIONS, "dokladRozuctovaniNakladuIntrastat");
      }
      return vazbyAction;
   }

}
