/*
 * Runs a modal wizard that swaps one wage-component code for another on chosen employees,
 * optionally limited to a month/year range. The first panel collects the original and replacement
 * components and the period, and the original choice narrows which replacements are offered. On
 * Next, the period is checked for locked payrolls. If any exist, a second panel asks whether
 * locked months change too; otherwise the wizard jumps straight to a person browser filtered by
 * component, lock choice and period. Shared fields carry these choices into showForm, which
 * applies the update once the wizard is accepted.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.mzdy.impl.CisMzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.mzdy.vystupy.MzdovyListWizard;
import cz.talretro.uiswing.form.mzdy.vystupy.OsobaPanelUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The pane's own layout only hosts a tab pane whose three panels are handed to a WSWizardForm in
 * showForm.
 */
public class ZmenaCiselnikuSlozkyWizard extends WSFormPane {
   private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(MzdovyListWizard.class);

   /**
    * Person browser created on the first initOsobaB call and reused on later visits; each visit
    * puts a new filter built from the current panel values.
    */
   private OsobaB osobaB;
   /**
    * False when the person filter matched nobody; nactiOsoby then lets the wizard finish with an
    * empty selection, and showForm reports that no person was found.
    */
   private boolean validateVybranaOsoba = true;
   /**
    * Filled by nactiOsoby when the wizard is accepted and read by showForm to build the OsobaHlav
    * list for the update.
    */
   private List<Osoba> selectedOsoby;

   /**
    * Full list of components from getSlozkyPenzPojistneho. It is the initial data of both combo
    * boxes and the fallback offer when the original fits none of the groups below.
    */
   private List<CisMzdSloz> cisPojistneho;
   /**
    * The three lists below pair with the three single components declared after them;
    * puvodniSlozkaChanged maps each list to its single counterpart and back.
    */
   private List<CisMzdSloz> cisPojistnehoFixni;
   private List<CisMzdSloz> cisPojistnehoProc;
   private List<CisMzdSloz> cisPojistnehoSrazka;
   private CisMzdSloz cisPojistne23Fixni;
   private CisMzdSloz cisPojistne23Proc;
   private CisMzdSloz cisPojistne23Srazka;

   /**
    * These indices match the order in which initComponents adds the tabs (components, lock info,
    * persons), and putPanels receives them in that order.
    */
   final static Integer TAB_SLOZKY = 0;
   final static Integer TAB_ZAMCENE_INFO = 1;
   final static Integer TAB_OSOBY = 2;

   /**
    * True only when locked payrolls exist in the period and the user picked the option to change
    * them too; it is passed both to the person filter and to the update.
    */
   private boolean menitIZamcene = false;
   /**
    * Set each time the first panel is left. prev() reads it to decide whether Back must skip the
    * lock panel.
    */
   private boolean existsZamcene = true;

   /** Creates new form ZmenaCiselnikuSlozkyWizard */
   public ZmenaCiselnikuSlozkyWizard(WSGUIPanel gui, WSFormPane ownerForm) {
      // initComponents must create the widgets before postInitComponents localizes them and fills
      // them with data.
      super(gui, ownerForm);
      initComponents();
      postInitComponents();
   }

   private void postInitComponents() {
      // The code lists must be loaded before the combo boxes further down receive them as data.
      initCisMzdSloz();

      setWindowType(DIALOG_WINDOW);
      setModal(true);
      setTitle(getDialogText("zmenaCiselnikuSlozky.title"));
      localizeLabel(popisLB, "zmenaCiselnikuSlozky.popis");
      localizeLabel(puvodniSlozkaLB, "zmenaCiselnikuSlozky.puvodniSlozka");
      localizeLabel(novaSlozkaLB, "zmenaCiselnikuSlozky.novaSlozka");
      localizeLabel(zamceneObdobiInfoLB, "zmenaCiselnikuSlozky.zamceneObdobiInfo");
      localizeButton(zamceneRB, "zmenaCisSlozZamcene");
      localizeButton(nezamceneRB, "zmenaCisSlozBezZamceneho");

      // Clearable month boxes let the user drop a month bound again; a cleared box yields null
      // from getSelectedMesicOd/Do.
      mesicOdCB.setClearSelectedItemEnabled(true);
      mesicDoCB.setClearSelectedItemEnabled(true);

      // Month names indexed from 0, so the getSelectedMesic helpers add 1 to get the calendar
      // month.
      String[] mesice = getBundle().getMonthsUpperCase();
      // Nastavení roku a měsíce

      // příznak od kdy
      rokOdSP.setValue(LegislVystupyHelper.getAktRok());
      mesicOdCB.setData(mesice);
      // Index -1 means no month chosen, which getSelectedMesicOd turns into null.
      mesicOdCB.setSelectedIndex(-1);
      // Shows all twelve months at once without a scroll bar.
      mesicOdCB.setMaximumRowCount(12);
      // příznak do kdy
      rokDoSP.setValue(LegislVystupyHelper.getAktRok());
      mesicDoCB.setData(mesice);
      mesicDoCB.setSelectedIndex(-1);
      mesicDoCB.setMaximumRowCount(12);

      // The listener is registered only on the original box, so every change of the original
      // recomputes the replacement offer.
      puvodniSlozkaCVB.getVOBox().setData(cisPojistneho);
      puvodniSlozkaCVB.getVOBox().addActionListener(al -> puvodniSlozkaChanged());
      novaSlozkaCVB.getVOBox().setData(cisPojistneho);
      // Both boxes start empty, so the user must pick both; next() rejects a null selection on
      // either.
      puvodniSlozkaCVB.getVOBox().setSelectedItem(null);
      novaSlozkaCVB.getVOBox().setSelectedItem(null);
      // Stays disabled until puvodniSlozkaChanged fills it with a list that fits the chosen
      // original.
      novaSlozkaCVB.setEnabled(false);
   }

   /**
    * Reads every component list through a service closed by try-with-resources. On a DAO error it
    * logs, shows a database error dialog and leaves the fields unassigned.
    */
   private void initCisMzdSloz() {
      try (WSBaseService bs = new WSBaseService(MzdyFormConstants.CIS_MZD_SLOZ_ID, null, getGui().getProject())) {
         CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) bs.getMasterVoBL();
         // seznam složek
         cisPojistneho = cisMzdSlozBL.getSlozkyPenzPojistneho();
         cisPojistnehoFixni = cisMzdSlozBL.getSlozkyPenzPojistnehoFixni24();
         cisPojistnehoProc = cisMzdSlozBL.getSlozkyPenzPojistnehoProc24();
         cisPojistnehoSrazka = cisMzdSlozBL.getSlozkyPenzPojistnehoSrazka24();
         cisPojistne23Fixni = cisMzdSlozBL.getSlozkaPenzPojistnehoFixni23();
         cisPojistne23Proc = cisMzdSlozBL.getSlozkaPenzPojistnehoProc23();
         cisPojistne23Srazka = cisMzdSlozBL.getSlozkaPenzPojistnehoSrazka23();
      } catch (WSDaoException e) {
         LOG.error(e.getMessage(), e);
         String msg = getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
         WSHlaseni.showError(msg, e);
      }
   }

   /**
    * Offers replacements matching the chosen original. A member of one of the three lists maps to
    * its single counterpart, and that single component maps back to the whole list. Example:
    * picking an item of cisPojistnehoFixni offers only cisPojistne23Fixni; picking
    * cisPojistne23Fixni offers all of cisPojistnehoFixni.
    */
   private void puvodniSlozkaChanged() {
      CisMzdSloz selectedPuvCisMzdSloz = (CisMzdSloz) puvodniSlozkaCVB.getVOBox().getSelectedItem();
      List<CisMzdSloz> data;
      // List membership is tested before the equality tests, so an item found in a list always
      // maps to the single counterpart.
      if (cisPojistnehoFixni.contains(selectedPuvCisMzdSloz)) {
         data = Collections.singletonList(cisPojistne23Fixni);
      } else if (cisPojistnehoProc.contains(selectedPuvCisMzdSloz)) {
         data = Collections.singletonList(cisPojistne23Proc);
      } else if (cisPojistnehoSrazka.contains(selectedPuvCisMzdSloz)) {
         data = Collections.singletonList(cisPojistne23Srazka);
      } else if (cisPojistne23Fixni.equals(selectedPuvCisMzdSloz)) {
         data = cisPojistnehoFixni;
      } else if (cisPojistne23Proc.equals(selectedPuvCisMzdSloz)) {
         data = cisPojistnehoProc;
      } else if (cisPojistne23Srazka.equals(selectedPuvCisMzdSloz)) {
         data = cisPojistnehoSrazka;
      } else {
         data = cisPojistneho;
      }
      // Replaces the offer each time the original changes, so a replacement picked for an earlier
      // original does not stay selected.
      novaSlozkaCVB.getVOBox().setData(data);
      // With several candidates nothing is preselected and the user must choose; with one
      // candidate, for example the single cisPojistne23Proc, index 0 is preselected.
      novaSlozkaCVB.getVOBox().setSelectedIndex(data.size() > 1 ? -1 : 0);
      // From here on the user may change the replacement.
      novaSlozkaCVB.setEnabled(true);
   }

   /**
    * Loads the person panel for the chosen component and period. DAO errors propagate to the
    * wizard's next(), which hands them to interrupt. Access denial logs, shows the message and
    * disposes this form.
    */
   private void initOsobaB() throws WSDaoException {
      try (WSBaseService bs = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, getGui().getProject())) {
         OsobaBLImpl osobaBL = (OsobaBLImpl) bs.getMasterVoBL();
         if (osobaB == null) {
            // Created only once; later calls reuse the same browser and only replace its filter
            // and contents.
            osobaB = (OsobaB) WSFormFactory.createBrowserForm(UctoFormConstants.PER_OSOBA_ID, this);
         }

         // filtr dle zadaných údajů
         Integer rokOd = (Integer) rokOdSP.getValue();
         Integer mesicOd = getSelectedMesicOd();
         Integer rokDo = (Integer) rokDoSP.getValue();
         Integer mesicDo = getSelectedMesicDo();
         // The filter combines the original component, the lock flag and the period. The months
         // may be null when no month is selected in the box.
         WSFilters.WSFilter filter = osobaBL.getOsobySeSlozkamiFilter((CisMzdSloz) puvodniSlozkaCVB.getVOBox().getSelectedItem(), menitIZamcene, mesicOd, rokOd, mesicDo, rokDo);
         // Put under the same key on every call, so a repeat visit after Back works with the new
         // period and lock choice.
         osobaB.getVoBL().putPropertyFilter("osobaPanelFilter", filter);
         // zadané hodnoty pro vyhledání počátku období
         osobaB.initPropertyFilters(WSCalendarUtil.getStartOfThisYear(osobaBL.getUctoProject().getAktualniUcetniDatum()));
         // Reads all matching persons only to decide whether a selection will be required on
         // accept.
         List<Osoba> osoby = osobaB.getVoBL().readAll();
         if (osoby.isEmpty()) {
            // No person matches, so accept must not demand a selection, or the wizard could never
            // finish.
            validateVybranaOsoba = false;
         } else {
            validateVybranaOsoba = true;
         }

         // nastavení výšky
         osobaB.setPreferredSize(new Dimension(osobaB.getPreferredSize().width, 320));
         // Replaces the generated GroupLayout of this placeholder panel so the browser fills its
         // center.
         vyberOsobPN.setLayout(new BorderLayout(5, 5));
         vyberOsobPN.add(osobaB, BorderLayout.CENTER);

      } catch (WSAccessDeniedException exc) {
         LOG.error("Access denied.", exc);
         WSHlaseni.showError(exc.getLocalizedMessage(), exc);
         // Closes the form, since the person list cannot be shown without access.
         this.dispose();
      }
   }

   /**
    * Builds and shows the wizard, then, only if it was accepted, applies the component swap to the
    * selected persons' OsobaHlav records.
    */
   @Override
   public WSFormWindowAPI showForm() {

      // The anonymous subclass overrides navigation so the lock panel appears only when locked
      // payrolls exist, and overrides acceptance so it depends on the person selection.
      final WSWizardForm wizard = new WSWizardForm(getGui(), getOwnerForm(), getTitle()) {

         @Override
         public void next() {
            // On the component panel Next validates and branches on locks. On the lock panel it
            // records the choice and advances. On the person panel no branch matches, so Next does
            // nothing.
            if (getAktPanel() == TAB_SLOZKY) {
               // Messages are appended so that a missing original and a missing replacement are
               // reported together in one dialog.
               String errMsg = "";
               if (puvodniSlozkaCVB.getVOBox().getSelectedItem() == null) {
                  errMsg += getMessage("zmenaCiselnikuSlozkyChybiPuvodniSlozka", "Musíte vybrat původní složku.");
               }
               if (novaSlozkaCVB.getVOBox().getSelectedItem() == null) {
                  errMsg += getMessage("zmenaCiselnikuSlozkyChybiNovaSlozka", "Musíte vybrat novou složku.");
               }
               // chybí výběr složek - nelze pokračovat dál
               if (!errMsg.isEmpty()) {
                  WSHlaseni.showError(errMsg);
                  return;
               }
               // The lock service is opened just for this check and closed by try-with-resources.
               try (WSBaseService bs = new WSBaseService(UctoFormConstants.ZAMKY_ID, null, getGui().getProject())) {
                  ZamekBLImpl zamekBL = (ZamekBLImpl) bs.getMasterVoBL();
                  // Uses the same nullable months as the person filter, so a null month leaves
                  // that side of the period open here too.
                  existsZamcene = zamekBL.existZamekMezdVobdobiNullable((Integer) rokOdSP.getValue(), getSelectedMesicOd(), (Integer) rokDoSP.getValue(), getSelectedMesicDo());
                  // pokud existují zamčené mzdy, je třeba přejít na další obrazovku - výběr, zda se mají složky přepočítat i v uzavřených obdobích
                  if (existsZamcene) {
                     // The lock panel still needs an answer before persons are loaded, so
                     // initOsobaB is not called yet.
                     changePanel(TAB_ZAMCENE_INFO);
                     // Jdeme dál na výběr osob
                  } else {
                     // Reset so that a lock choice from an earlier pass, made before the period
                     // was changed, does not carry over.
                     menitIZamcene = false;
                     initOsobaB();
                     // Jumps past the lock panel; prev() mirrors this jump.
                     changePanel(TAB_OSOBY);
                  }
               } catch (WSDaoException e) {
                  // A DAO failure while checking locks or loading persons is handed to the
                  // wizard's interrupt.
                  interrupt(e);
               }
            } else if (getAktPanel() == TAB_ZAMCENE_INFO) { // existují uzavřené mzdy v daném období
               // nastala chyba
               if ((!zamceneRB.isSelected()) && (!nezamceneRB.isSelected())) {
                  WSHlaseni.showError(getMessage("zmenaCiselnikuSlozkyChybiVyberZamcene", "Musíte vybrat, jestli se mají změnit i složky v zamčeném období."));
                  return;
               }
               // nastaviené řešení, kterým se změní hodnoty i v zamčených měsících
               menitIZamcene = existsZamcene && zamceneRB.isSelected();
               // Persons are loaded with the new flag before advancing, so the browser shows the
               // filtered list when its panel opens.
               try {
                  initOsobaB();
               } catch (WSDaoException e) {
                  interrupt(e);
               }
               // The base wizard advances from the lock panel to the person panel.
               super.next();

            }
         }

         @Override
         public void prev() {
            // bez zamčeného období se vrací rovnou na výběr složek
            if (getAktPanel() == TAB_OSOBY && !existsZamcene) {
               // Without locks the person panel was reached directly from the component panel, so
               // Back returns there too.
               changePanel(TAB_SLOZKY);
            } else {
               // With locks Back steps normally, from persons to the lock panel and from it to the
               // component panel.
               super.prev();
            }
         }

         @Override
         protected void accept() {
            // The wizard closes as accepted only when the person selection passes nactiOsoby.
            if (nactiOsoby()) {
               super.accept();
            }
         }

         /**
          * Metoda načte hodnoty z formuláře.
          */
         private boolean nactiOsoby() {
            // OsobaPanelUtil reads the browser's selection and enforces a non-empty one only when
            // validateVybranaOsoba is set.
            try {
               selectedOsoby = OsobaPanelUtil.getSelectedOsoby(osobaB, this, validateVybranaOsoba);
            } catch (WSDaoException ex) {
               interrupt(ex);
            }
            // True when persons were picked or validation is off. Example: a filter matching
            // nobody sets validateVybranaOsoba false, so this returns true even with an empty
            // selection.
            return ((selectedOsoby != null && !selectedOsoby.isEmpty()) || !validateVybranaOsoba);
         }

      };

      // Panels are passed in tab order, so the wizard's panel indices equal the TAB_* constants.
      wizard.setResizable(true);
      wizard.putPanels(panels.getComponents());
      wizard.showImage();

      // The wizard's outcome is read right after showForm returns.
      final WSFormWindowAPI formWindow = wizard.showForm();
      boolean accept = wizard.isAccepted();
      // Mirrors the wizard's result onto this pane so the owner can check whether anything was
      // changed.
      this.setAccepted(accept);
      if (accept) {
         // This service is not in try-with-resources; the finally block below closes it on both
         // success and failure.
         WSBaseService bs = new WSBaseService(UctoFormConstants.PER_MZD_SLOZ_ID, null, getGui().getProject());
         MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bs.getMasterVoBL();
         try {
            List<OsobaHlav> osobaHlavList = new ArrayList<>();
            // An empty selection only happens when validation was off because nobody matched; the
            // user is told and no update runs.
            if (selectedOsoby.isEmpty()) {
               WSHlaseni.showInfo(mzdSlozBL.getMessage("zmenaCiselnikuSlozkyZadnaOsoba", "Nebyla nalezena žádná osoba, u které by šlo přenastavit složku."));
            } else {
               // zmenim to na naplneny zoznam osobHlav
               osobaHlavList = selectedOsoby.stream().map(o -> o.getOsobaHlav()).collect(Collectors.toList());
               // období dle zadaných údajů
               Integer rokOd = (Integer) rokOdSP.getValue();
               // Reads the same period widgets as initOsobaB, so the update covers the period the
               // person list was filtered by.
               Integer mesicOd = getSelectedMesicOd();
               Integer rokDo = (Integer) rokDoSP.getValue();
               Integer mesicDo = getSelectedMesicDo();
               // Swaps the original for the replacement on every selected person, honoring the
               // lock flag and the optional month bounds.
               mzdSlozBL.updateZmenaCiselnikuSlozek(osobaHlavList, (CisMzdSloz) puvodniSlozkaCVB.getVOBox().getSelectedItem(), (CisMzdSloz) novaSlozkaCVB.getVOBox().getSelectedItem(), menitIZamcene, mesicOd, rokOd, mesicDo, rokDo);
               WSHlaseni.showInfo(mzdSlozBL.getMessage("zmenaCiselnikuSlozkyZmeneno", "Složky byly úspěšně přenastaveny."));
            }
         } catch (WSDaoException ex) {
            // A DAO failure shows a localized error with the exception, and the service is still
            // closed.
            String msg = mzdSlozBL.getMessage("zmenaCiselnikuSlozkyChybaZmeny", "Složky se nepodařilo změnit.");
            WSHlaseni.showError(msg, ex);
         } finally {
            bs.close();
         }
      }
      // The wizard's window is returned, not one of this pane.
      return formWindow;
   }

   /**
    * Converts the 0-based box index to a 1-based month, or null when nothing is selected; index 0
    * gives 1 and index 11 gives 12.
    */
   private Integer getSelectedMesicDo() {
      return (mesicDoCB.getSelectedIndex() == -1) ? null : mesicDoCB.getSelectedIndex() + 1;
   }

   /**
    * Same conversion for the start month: index 2 gives 3, and -1 gives null.
    */
   private Integer getSelectedMesicOd() {
      return (mesicOdCB.getSelectedIndex() == -1) ? null : mesicOdCB.getSelectedIndex() + 1;
   }

   /**
    * This method is called from within the constructor to
    * initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is
    * always regenerated by the Form Editor.
    */
   @SuppressWarnings("unchecked")
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {

      // Groups the two lock radio buttons so at most one can be selected.
      zamekBG = new javax.swing.ButtonGroup();
      panels = new javax.swing.JTabbedPane();
      vyberSlozekPN = new javax.swing.JPanel();
      puvodniSlozkaCVB = new cz.talretro.uiswing.component.WSComboVOBox();
      novaSlozkaCVB = new cz.talretro.uiswing.component.WSComboVOBox();
      puvodniSlozkaLB = new cz.talretro.uiswing.component.WSLabel();
      novaSlozkaLB = new cz.talretro.uiswing.component.WSLabel();
      popisLB = new cz.talretro.uiswing.component.WSLabel();
      mesicOdLB = new cz.talretro.uiswing.component.WSLabel();
      mesicOdCB = new cz.talretro.uiswing.component.WSComboBox();
      rokOdLB = new cz.talretro.uiswing.component.WSLabel();
      rokOdSP = new cz.talretro.uiswing.component.WSSpinner();
      mesicDoLB = new cz.talretro.uiswing.component.WSLabel();
      mesicDoCB = new cz.talretro.uiswing.component.WSComboBox();
      rokDoLB = new cz.talretro.uiswing.component.WSLabel();
      rokDoSP = new cz.talretro.uiswing.component.WSSpinner();
      // Panel asking whether locked months are changed; next() shows it only when locks exist.
      zamekPN = new javax.swing.JPanel();
      zamceneObdobiInfoLB = new cz.talretro.uiswing.component.WSLabel();
      zamceneRB = new cz.talretro.uiswing.component.WSRadioButton();
      nezamceneRB = new cz.talretro.uiswing.component.WSRadioButton();
      // Empty placeholder that initOsobaB later fills with the person browser.
      vyberOsobPN = new javax.swing.JPanel();

      puvodniSlozkaLB.setText("Původní složka:");

      novaSlozkaLB.setText("Nová složka:");

      popisLB.setText("<html>Vyberte složku z číselníku mzdových složek, která bude u vybraných zaměstnanců nahrazena za novou.<br/>Nahrazení se provede bez ohledu na to, jestli je složka ve výpočtených mzdách, v uzavřeném období.<br/>Pokud omezíte období, budou měněny složky jen ve zvoleném období.</html>");

      mesicOdLB.setText("Měsíc od:");

      rokOdLB.setText("Rok od:");

      mesicDoLB.setText("Měsíc do:");

      rokDoLB.setText("Rok do:");

      javax.swing.GroupLayout vyberSlozekPNLayout = new javax.swing.GroupLayout(vyberSlozekPN);
      vyberSlozekPN.setLayout(vyberSlozekPNLayout);
      vyberSlozekPNLayout.setHorizontalGroup(
         vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(vyberSlozekPNLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(vyberSlozekPNLayout.createSequentialGroup()
                  .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                     .addComponent(popisLB)
                     .addGroup(vyberSlozekPNLayout.createSequentialGroup()
                        .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                           .addComponent(puvodniSlozkaLB, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                           .addComponent(novaSlozkaLB, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                           .addComponent(puvodniSlozkaCVB, javax.swing.GroupLayout.DEFAULT_SIZE, 544, Short.MAX_VALUE)
                           .addComponent(novaSlozkaCVB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                  .addGap(33, 33, 33))
               .addGroup(vyberSlozekPNLayout.createSequentialGroup()
                  .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                     .addComponent(mesicDoLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                     .addComponent(mesicOdLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                     .addGroup(vyberSlozekPNLayout.createSequentialGroup()
                        .addComponent(mesicOdCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(rokOdLB, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                     .addGroup(vyberSlozekPNLayout.createSequentialGroup()
                        .addComponent(mesicDoCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(rokDoLB, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)))
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                  .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                     .addComponent(rokOdSP, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                     .addComponent(rokDoSP, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
      );
      vyberSlozekPNLayout.setVerticalGroup(
         vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, vyberSlozekPNLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(popisLB, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
               .addComponent(mesicOdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addComponent(mesicOdCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addComponent(rokOdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addComponent(rokOdSP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addGroup(vyberSlozekPNLayout.createSequentialGroup()
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(mesicDoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addGap(18, 18, 18))
               .addGroup(vyberSlozekPNLayout.createSequentialGroup()
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                     .addComponent(mesicDoCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                     .addComponent(rokDoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                     .addComponent(rokDoSP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addComponent(puvodniSlozkaCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addComponent(puvodniSlozkaLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addGroup(vyberSlozekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addComponent(novaSlozkaCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addComponent(novaSlozkaLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(70, 70, 70)
            )
      );

      // Added first, so this panel has index 0, TAB_SLOZKY.
      panels.addTab("tab1", vyberSlozekPN);

      zamceneObdobiInfoLB.setText("Ve zvoleném období existují zamčené mzdy. Které složky si přejete změnit?");

      // Joining the group makes this option exclusive with nezamceneRB.
      zamekBG.add(zamceneRB);
      zamceneRB.setText("chci změnit i složky v zamčeném období");

      zamekBG.add(nezamceneRB);
      nezamceneRB.setText("nechci změnit složky v zamčeném období");

      javax.swing.GroupLayout zamekPNLayout = new javax.swing.GroupLayout(zamekPN);
      zamekPN.setLayout(zamekPNLayout);
      zamekPNLayout.setHorizontalGroup(
         zamekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(zamekPNLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(zamekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
               .addComponent(zamceneObdobiInfoLB, javax.swing.GroupLayout.PREFERRED_SIZE, 684, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addGroup(zamekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                  .addComponent(nezamceneRB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                  .addComponent(zamceneRB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addContainerGap(36, Short.MAX_VALUE))
      );
      zamekPNLayout.setVerticalGroup(
         zamekPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGroup(zamekPNLayout.createSequentialGroup()
            .addGap(29, 29, 29)
            .addComponent(zamceneObdobiInfoLB, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(51, 51, 51)
            .addComponent(zamceneRB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(nezamceneRB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(119, Short.MAX_VALUE))
      );

      // Added second, so its index is 1, TAB_ZAMCENE_INFO, whatever its title says.
      panels.addTab("tab3", zamekPN);

      javax.swing.GroupLayout vyberOsobPNLayout = new javax.swing.GroupLayout(vyberOsobPN);
      vyberOsobPN.setLayout(vyberOsobPNLayout);
      // Only a gap reserving 730 by 276 pixels until initOsobaB swaps in a BorderLayout with the
      // browser.
      vyberOsobPNLayout.setHorizontalGroup(
         vyberOsobPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGap(0, 730, Short.MAX_VALUE)
      );
      vyberOsobPNLayout.setVerticalGroup(
         vyberOsobPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGap(0, 276, Short.MAX_VALUE)
      );

      // Added third, so its index is 2, TAB_OSOBY.
      panels.addTab("tab2", vyberOsobPN);

      // The tab pane fills this pane on both axes.
      javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(panels)
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addComponent(panels)
      );
   }// </editor-fold>//GEN-END:initComponents

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private WSComboBox mesicDoCB;
   private WSLabel mesicDoLB;
   private WSComboBox mesicOdCB;
   private WSLabel mesicOdLB;
   private WSRadioButton nezamceneRB;
   private WSComboVOBox novaSlozkaCVB;
   private WSLabel novaSlozkaLB;
   private javax.swing.JTabbedPane panels;
   private WSLabel popisLB;
   private WSComboVOBox puvodniSlozkaCVB;
   private WSLabel puvodniSlozkaLB;
   private WSLabel rokDoLB;
   private WSSpinner rokDoSP;
   private WSLabel rokOdLB;
   private WSSpinner rokOdSP;
   private javax.swing.JPanel vyberOsobPN;
   private javax.swing.JPanel vyberSlozekPN;
   private WSLabel zamceneObdobiInfoLB;
   private WSRadioButton zamceneRB;
   private javax.swing.ButtonGroup zamekBG;
   private javax.swing.JPanel zamekPN;
   // End of variables declaration//GEN-END:variables

}
