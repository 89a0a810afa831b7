/*
 * A Swing wizard that builds a JMHZ submission for a chosen year and start month. The user picks a
 * submission type, picks employment relations to submit, and reviews the regular, corrective and
 * cancellation rows before export. next() and prev() move between the seven panels supplied by
 * JmhzPanel and skip any panel whose table would be empty. Each setup method rebuilds the filters
 * on a panel's business object from the selections made on earlier panels, using
 * startMonthCalendar, which next() recomputes first. accept() validates the target path and runs
 * doExport, which builds reports through JmhzDataHelper, writes them as XML or ZIP, can open them
 * in a viewer, and stores the submission through HlavPodaniJmhzBLImpl once the user confirms it
 * was sent.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.reports.JmhzDataHelper;
import cz.talretro.reports.JmhzXmlFiller;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.UctoBL;
import cz.talretro.service.mzdy.MhGuidGenerator;
import cz.talretro.service.mzdy.impl.HlavPodaniJmhzBLImpl;
import cz.talretro.service.mzdy.impl.PracPomPodanoViewBLImpl;
import cz.talretro.service.mzdy.impl.PracPomViewAbstractBLImpl;
import cz.talretro.service.mzdy.impl.PracPomViewBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.exception.WSDesktopException;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.table.CheckerTableModel;
import cz.talretro.uiswing.table.WSTableChecker;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.vo.MzdyLokCiselniky;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.jmhz.JmhzVykaz;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.not;
import static cz.talretro.dao.query.WSFilters.or;

import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Wizard form whose panel indices are the PANEL_* constants, which follow the order of the array
 * passed to putPanels in initComponents.
 */
public class JmhzWizard extends WSWizardForm implements MzdVystupyWizardInterface {

   private static final Logger LOG = LoggerFactory.getLogger(JmhzWizard.class);

   /**
    * Key of a database setting whose Boolean value preselects PDF or XML export in
    * setupExportPanel; built from the simple class name, so it reads "JmhzWizard-pdfExport".
    */
   private static final String EXPORT_PDF_SETTING_KEY
           = JmhzWizard.class.getSimpleName() + "-pdfExport";

   /**
    * Řetězec, který je ve jméně výstupního souboru nahrazen pořadovým číslem balíku.
    */
   public static final String FILENAME_PORADI = "%poradi";

   /**
    * Created in initComponents for the JMHZ header form id; its master BL is used for every data
    * lookup here, and the service is closed in dispose().
    */
   private WSBaseService baseService;

   /**
    * The same object as baseService.getMasterVoBL(), cast once so the submission-specific methods
    * (ulozPodani, findUlozenePodani, getMessage) can be called directly.
    */
   private HlavPodaniJmhzBLImpl hlavPodaniBL;
   private JmhzPanel panels;
   /**
    * First day of the selected start month, rebuilt at the top of every next() call and handed to
    * each view BL through setDoData before its table is reloaded.
    */
   private Calendar startMonthCalendar;
   /** Klíče vybraných mzdových formulářů k podání při minulém předvýběru opravného JMHZ. */
   private int[] lastOpravnePreselectKPodaniKeys;

   /**
    * These indices must match the array order given to putPanels; if one list is reordered without
    * the other, next() and prev() route to the wrong panels.
    */
   private static final int PANEL_TYP_PODANI = 0;
   private static final int PANEL_K_PODANI = 1;
   private static final int PANEL_K_PODANI_OPRAVNY = 2;
   private static final int PANEL_RADNE = 3;
   private static final int PANEL_OPRAVNE = 4;
   private static final int PANEL_KE_STORNO = 5;
   private static final int PANEL_EXPORT = 6;

   /**
    * Interval pravidelného zjišťování, zda uživatel již uložil podání v Prohlížeči JMHZ.
    */
   private static final int PODANI_POLL_MILLIS = 5_000;

   /** Hodnota dialogu nastavená automatickou kontrolou, když bylo podání již uloženo. */
   private static final Object PODANI_JIZ_ULOZENO = new Object();

   /**
    * formInfo supplies only the window title; the services are built later in initComponents.
    */
   public JmhzWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerPane) {
      super(gui, ownerPane, formInfo.getTitle());
      initComponents();
   }

   /**
    * Order matters: baseService must exist before JmhzPanel is created, because the panel receives
    * the service's master BL.
    */
   private void initComponents() {
      showImage();
      setResizable(true);
      baseService = new WSBaseService(MzdyFormConstants.MZD_VYST_JMHZ_HLAV_ID, null, getGui().getProject());
      hlavPodaniBL = (HlavPodaniJmhzBLImpl) baseService.getMasterVoBL();
      panels = new JmhzPanel(this, (HlavPodaniJmhzBLImpl) baseService.getMasterVoBL());
      // Array position becomes the panel index, matching PANEL_TYP_PODANI (0) through PANEL_EXPORT
      // (6).
      putPanels(new JPanel[]{panels.getJmhzObdobiPanel(),
                             panels.getPracPomPanelKpodani(),
                             panels.getPracPomPanelKpodaniOpravny(),
                             panels.getPracPomPanelRadne(),
                             panels.getPracPomPanelOpravny(),
                             panels.getPracPomPanelKeStorno(),
                             panels.getJmhzExportPanel()});
      // Focus is requested on the year combo once the form has opened; the request is deferred so
      // that it runs after the window is shown.
      addFormListener(new WSFormAdapter() {
         @Override
         public void formOpened(WSFormEvent e) {
            new WSUISwingUtil.WSLaterFocusManager(panels.getRokCB()).invokeLaterRequestFocus();
         }
      });
   }

   /**
    * Forward routing, decided by the current panel and the submission type chosen on the first
    * panel.
    */
   @Override
   public void next() {
      // Recomputed on every step, so a changed year or month on the first panel takes effect; the
      // month is 1-based while Calendar months are 0-based, e.g. month 3 becomes index 2, giving 1
      // March.
      startMonthCalendar = new GregorianCalendar(panels.getSelectedRok(),
              panels.getSelectedObdobiOd() - 1, 1);
      // From the type panel: a cancellation jumps straight to export, and any other type goes to
      // the selection panel for its kind (regular or corrective variant).
      if (getAktPanel() == PANEL_TYP_PODANI) {
         if (panels.isStorno()) {
            // při stornu se přeskakuje výběr pracovních poměrů
            setupExportPanel();
            changePanel(PANEL_EXPORT);
         } else {
            setupPanelKPodani();
            changePanel(panels.isOpravny() ? PANEL_K_PODANI_OPRAVNY : PANEL_K_PODANI);
         }
      } else if (getAktPanel() == (panels.isOpravny() ? PANEL_K_PODANI_OPRAVNY : PANEL_K_PODANI)) {
         // With nothing selected, only the regular type stops here; the other types may continue
         // to submit corrections or cancellations alone.
         if (isNothingKPodaniSelected()) {
            if (panels.isRadny()) {
               // při výběru řádného JMHZ nelze přeskočit výběr mzdového formuláře k podání
               String errMsg = getMessage("nebylVybranPracPom", "Nebyl vybrán pracovní poměr.");
               WSHlaseni.showError(errMsg);
               return;
            } else {
               // Both panels are prepared before the check, because isNothingToOpravovat reads the
               // row count of the freshly reloaded corrections table.
               setupPanelKeStorno();
               setupPanelOpravne();
               if (isNothingToOpravovat()) {
                  changePanel(PANEL_KE_STORNO);
               } else {
                  changePanel(PANEL_OPRAVNE);
               }
            }
         } else if (panels.isRadny()) {
            // A regular submission never shows the review, correction or cancellation panels.
            setupExportPanel();
            changePanel(PANEL_EXPORT);
         } else {
            setupPanelRadne();
            changePanel(PANEL_RADNE);
         }
      } else if (getAktPanel() == PANEL_RADNE) {
         setupPanelOpravne();
         if (isNothingToOpravovat()) {
            setupPanelKeStorno();
            if (isNothingToStorno()) {
               setupExportPanel();
               changePanel(PANEL_EXPORT);
            } else {
               changePanel(PANEL_KE_STORNO);
            }
         } else {
            changePanel(PANEL_OPRAVNE);
         }
      } else if (getAktPanel() == PANEL_OPRAVNE) {
         // The cancellation filter excludes rows selected on the corrections panel, so it has to
         // be rebuilt after the user has finished choosing there.
         setupPanelKeStorno();
         if (isNothingToStorno()) {
            setupExportPanel();
            changePanel(PANEL_EXPORT);
         } else {
            changePanel(PANEL_KE_STORNO);
         }
      } else if (getAktPanel() == PANEL_KE_STORNO) {
         setupExportPanel();
         changePanel(PANEL_EXPORT);
      }
   }

   /**
    * Backward routing that mirrors the skips made in next(); branches that skipped a panel return
    * early, and all others fall through to super.prev().
    */
   @Override
   public void prev() {
      if (getAktPanel() == PANEL_OPRAVNE) {
         // With the corrective type and nothing selected, the review panel was skipped on the way
         // forward, so the user goes back to the selection panel.
         if (panels.isOpravny() && isNothingKPodaniSelected()) {
            changePanel(panels.isOpravny() ? PANEL_K_PODANI_OPRAVNY : PANEL_K_PODANI);
            return;
         }
      } else if (getAktPanel() == PANEL_KE_STORNO) {
         // An empty corrections table was skipped on the way forward; the user returns to the
         // review panel if relations were selected, or else to the selection panel.
         if (isNothingToOpravovat()) {
            if (isNothingKPodaniSelected()) {
               changePanel(panels.isOpravny() ? PANEL_K_PODANI_OPRAVNY : PANEL_K_PODANI);
            } else {
               changePanel(PANEL_RADNE);
            }
            return;
         }
      } else if (getAktPanel() == PANEL_EXPORT) {
         // Export is reached directly from the selection panel for the regular type and from the
         // type panel for a cancellation.
         if (panels.isRadny()) {
            changePanel(panels.isOpravny() ? PANEL_K_PODANI_OPRAVNY : PANEL_K_PODANI);
            return;
         } else if (panels.isStorno()) {
            changePanel(PANEL_TYP_PODANI);
            return;
         } else if (isNothingToStorno()) {
            if (isNothingToOpravovat()) {
               if (isNothingKPodaniSelected()) {
                  changePanel(panels.isOpravny() ? PANEL_K_PODANI_OPRAVNY : PANEL_K_PODANI);
               } else {
                  changePanel(PANEL_RADNE);
               }
            } else {
               changePanel(PANEL_OPRAVNE);
            }
            return;
         }
      } else if (getAktPanel() == PANEL_K_PODANI_OPRAVNY) {
         // The corrective selection panel sits at index 2 but follows the type panel at index 0,
         // skipping the regular selection panel at index 1.
         changePanel(PANEL_TYP_PODANI);
         return;
      } else if (getAktPanel() == PANEL_RADNE) {
         // při návratu z panelu řádných se zruší výběr a filtr řádných
         cleanupPanelRadne();
      }
      super.prev();
   }

   /**
    * Clears the selection, the "selectedPracPoms" filter and the table contents, so the next
    * setupPanelRadne starts from the current selection only.
    */
   private void cleanupPanelRadne() {
      panels.getPracPomBRadne().getTableBController().getTableChecker().unselectAll();
      panels.getPracPomBRadne().getVoBL().removePropertyFilter("selectedPracPoms");
      panels.getPracPomBRadne().getTableBController().refreshOrReloadData();
   }

   /**
    * Matches relations that are active and valid for at least one day of the month: they start on
    * or before the last day, end on or after the first day, a null bound counts as open, and
    * relations flagged as never started are excluded. For month 2, a relation whose aktivniDo is
    * 15 January fails the second condition.
    */
   private WSFilter getKPodaniFilter() {
      int rok = panels.getSelectedRok();
      int mesic = panels.getSelectedObdobiOd();
      Calendar zacMesic = new GregorianCalendar(rok, mesic - 1, 1);
      Calendar konMesic = WSCalendarUtil.getEndOfThisMonth(zacMesic);
      return and(or(isNull("aktivniOd"), le("aktivniOd", konMesic)),
              or(isNull("aktivniDo"), ge("aktivniDo", zacMesic)),
              or(isNull("platiOd"), le("platiOd", konMesic)),
              or(isNull("platiDo"), ge("platiDo", zacMesic)),
              ne("zamNenastoupil", Boolean.TRUE));
   }

   /**
    * Limits rows to relations already marked as submitted; the corrections and cancellation panels
    * use it.
    */
   private WSFilter getPodanoFilter() {
      return eq("podano", true);
   }

   /**
    * Applies to whichever selection panel is active for the current type.
    */
   private WSFilter getNotSelectedInKPodaniFilter() {
      return getNotSelectedFilter(panels.getPracPomBKPodani(panels.isOpravny()));
   }

   private WSFilter getNotSelectedInOpravneFilter() {
      return getNotSelectedFilter(panels.getPracPomBOpravny());
   }

   /**
    * Vrátí filtr na všechny položky kromě vybraných v dané formě, nebo null, není-li nic vybráno.
    */
   private WSFilter getNotSelectedFilter(WSFormB formB) {
      // The keys come from the checker model, i.e. the rows the user ticked, not the rows
      // displayed.
      CheckerTableModel opravneCheckerModel = formB.getTableBController()
              .getTableChecker().getCheckerTableModel();
      long[] selectedKeys = opravneCheckerModel.getSelectedLongKeys();
      WSFilter notSelectedInKPodaniFilter = null;
      // No key yields null, and callers then leave the term out of their and(); one key uses ne;
      // more keys use not(in(...)), e.g. keys 7 and 9 give not(in("idPracPomView", [7, 9])).
      if (selectedKeys.length == 0) {
         // nic nevybráno
         notSelectedInKPodaniFilter = null;
      } else if (selectedKeys.length == 1) {
         notSelectedInKPodaniFilter = ne("idPracPomView", selectedKeys[0]);
      } else {
         List<Long> selectedOpravneKeysList = new ArrayList<>();
         for (long key : selectedKeys) {
            selectedOpravneKeysList.add(key);
         }
         notSelectedInKPodaniFilter = not(in("idPracPomView", selectedOpravneKeysList));
      }
      return notSelectedInKPodaniFilter;
   }

   /**
    * Prepares the selection panel for the current type; next() calls it only when leaving the type
    * panel.
    */
   private void setupPanelKPodani() {
      // resetovat zapamatované výchozí vybrané klíče
      lastOpravnePreselectKPodaniKeys = null;
      // filtr
      WSFilter pracPomFil = getKPodaniFilter();
      // The month filter is stored on the view BL under the name "pracPomKDatu", and the view is
      // bound to the start month as well.
      panels.getPracPomBKPodani(panels.isOpravny()).getVoBL().putPropertyFilter("pracPomKDatu", pracPomFil);
      ((PracPomViewAbstractBLImpl) panels.getPracPomBKPodani(panels.isOpravny()).getVoBL()).setDoData(startMonthCalendar);
      // The corrective view is additionally tied to the header submission chosen on the first
      // panel.
      if (panels.isOpravny()) {
         ((PracPomPodanoViewBLImpl) panels.getPracPomBKPodani(panels.isOpravny()).getVoBL())
                 .setSelectedHlavPodani(panels.getSelectedHlavPodani());
      }
      // Reload so that the new filter, date and header take effect before the panel is shown.
      panels.getPracPomBKPodani(panels.isOpravny()).getTableBController().refreshOrReloadData();
   }

   /**
    * Checks ticked keys on the selection panel of the current type; the visible row count does not
    * matter.
    */
   private boolean isNothingKPodaniSelected() {
      return panels.getPracPomBKPodani(panels.isOpravny()).getTableBController()
              .getTableChecker().getCheckerTableModel().getSelectedLongKeys().length == 0;
   }

   /**
    * Shows exactly the relations ticked on the selection panel; next() calls it only after
    * confirming at least one is ticked, so the in() branch always receives a non-empty list.
    */
   private void setupPanelRadne() {
      CheckerTableModel checkerModel = panels.getPracPomBKPodani(panels.isOpravny()).getTableBController()
              .getTableChecker().getCheckerTableModel();
      long[] selectedKeys = checkerModel.getSelectedLongKeys();
      WSFilter selectedPracPomsFilter;
      // A single key uses eq, and several keys use in; e.g. keys 4 and 8 give in("idPracPomView",
      // [4, 8]).
      if (selectedKeys.length == 1) {
         selectedPracPomsFilter = eq("idPracPomView", selectedKeys[0]);
      } else {
         List<Long> selectedIdsList = new ArrayList<>();
         for (long key : selectedKeys) {
            selectedIdsList.add(key);
         }
         selectedPracPomsFilter = in("idPracPomView", selectedIdsList);
      }
      ((PracPomViewBLImpl) panels.getPracPomBRadne().getVoBL()).setDoData(startMonthCalendar);
      panels.getPracPomBRadne().getVoBL().putPropertyFilter("selectedPracPoms", selectedPracPomsFilter);
      panels.getPracPomBRadne().getTableBController().refreshOrReloadData();
      // výběr řádných nelze měnit, vše je vybráno
      disableTableChecker(panels.getPracPomBRadne());
      // The rows are ticked after the checker is disabled, so the whole review table goes into the
      // export.
      preselectAllRowsInPanel(panels.getPracPomBRadne());
   }

   /**
    * Znemožní změnu výběru v <code>TableChecker</code>u dané formy.
    */
   private void disableTableChecker(WSFormB pracPomForm) {
      WSTableChecker tableChecker = pracPomForm.getTableBController().getTableChecker();
      tableChecker.setQuickCheckerModeEnabled(false);
      JCheckBox headerCheckBox = tableChecker.getHeaderCheckBox();
      if (headerCheckBox != null) {
         headerCheckBox.setEnabled(false);
      }
      CheckerTableModel nonEditableModel = new CheckerTableModel(pracPomForm.getTableBController()) {
         @Override
         public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
         }
      };
      tableChecker.setCheckerTableModel(nonEditableModel);
   }

   /**
    * Lists relations already submitted in the month that were not ticked on the selection panel,
    * so one relation cannot appear as both regular and corrective.
    */
   private void setupPanelOpravne() {
      WSFilter kPodaniFilter = getKPodaniFilter();
      WSFilter podanoFilter = getPodanoFilter();
      WSFilter notSelectedInKPodaniFilter = getNotSelectedInKPodaniFilter();
      WSFilter combinedFilter;
      // The not-selected term is null when nothing was ticked, so only the month and submitted
      // filters are combined.
      if (notSelectedInKPodaniFilter == null) {
         combinedFilter = and(kPodaniFilter, podanoFilter);
      } else {
         combinedFilter = and(kPodaniFilter, podanoFilter, notSelectedInKPodaniFilter);
      }
      ((PracPomPodanoViewBLImpl) panels.getPracPomBOpravny().getVoBL()).setDoData(startMonthCalendar);
      ((PracPomPodanoViewBLImpl) panels.getPracPomBOpravny().getVoBL()).setSelectedHlavPodani(panels
              .getSelectedHlavPodani());
      panels.getPracPomBOpravny().getVoBL().putPropertyFilter("opravnePracPoms", combinedFilter);
      panels.getPracPomBOpravny().getTableBController().refreshOrReloadData();
      // Opravné se předvyberou všechny jen tehdy, změnil-li se výběr k podání od minulého předvýběru.
      int[] kPodaniKeys = panels.getPracPomBKPodani(panels.isOpravny()).getTableBController()
              .getTableChecker().getCheckerTableModel().getSelectedKeys();
      Arrays.sort(kPodaniKeys);
      if (!Arrays.equals(kPodaniKeys, lastOpravnePreselectKPodaniKeys)) {
         preselectAllRowsInPanel(panels.getPracPomBOpravny());
         lastOpravnePreselectKPodaniKeys = kPodaniKeys;
      }
   }

   /**
    * Uses the table model row count after the reload in setupPanelOpravne, so it is only
    * meaningful once that method has run.
    */
   private boolean isNothingToOpravovat() {
      return panels.getPracPomBOpravny().getTableBController().getTableModel().getRowCount() == 0;
   }

   /**
    * Lists relations already submitted in the month that were ticked on neither the selection
    * panel nor the corrections panel; and() receives two to four terms, depending on which
    * exclusions are non-null.
    */
   private void setupPanelKeStorno() {
      WSFilter kPodaniFilter = getKPodaniFilter();
      WSFilter podanoFilter = getPodanoFilter();
      WSFilter notSelectedInKPodaniFilter = getNotSelectedInKPodaniFilter();
      WSFilter notSelectedInOpravneFilter = getNotSelectedInOpravneFilter();
      List<WSFilter> filters = new ArrayList<>();
      filters.add(kPodaniFilter);
      filters.add(podanoFilter);
      if (notSelectedInKPodaniFilter != null) {
         filters.add(notSelectedInKPodaniFilter);
      }
      if (notSelectedInOpravneFilter != null) {
         filters.add(notSelectedInOpravneFilter);
      }
      WSFilter combinedFilter = and(filters.toArray(new WSFilter[0]));
      ((PracPomPodanoViewBLImpl) panels.getPracPomBKeStorno().getVoBL()).setDoData(startMonthCalendar);
      ((PracPomPodanoViewBLImpl) panels.getPracPomBKeStorno().getVoBL()).setSelectedHlavPodani(panels
              .getSelectedHlavPodani());
      panels.getPracPomBKeStorno().getVoBL().putPropertyFilter("keStornoPracPoms", combinedFilter);
      panels.getPracPomBKeStorno().getTableBController().refreshOrReloadData();
   }

   /**
    * Counts rows in the checker model of the cancellation table; setupPanelKeStorno must have run
    * first for the count to be current.
    */
   private boolean isNothingToStorno() {
      return panels.getPracPomBKeStorno().getTableBController().getTableChecker().getCheckerTableModel()
              .getRowCount() == 0;
   }

   /**
    * Ticks every row currently loaded in the form's table.
    */
   private void preselectAllRowsInPanel(WSFormB pracPomForm) {
      pracPomForm.getTableBController().getTableChecker().selectAll();
   }

   /**
    * The saved PDF/XML choice is applied only when the setting exists; otherwise the panel keeps
    * its current choice. The path is regenerated each time so it reflects the current type, year
    * and month.
    */
   private void setupExportPanel() {
      WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
      Optional.ofNullable(settingHelper.getValueBooleanObj(EXPORT_PDF_SETTING_KEY))
              .ifPresent(panels::selectPdfOrXmlExport);
      panels.setZamknoutPdf(false);
      panels.setExportFilePath(getExportFilePath());
   }

   /**
    * ZIP names omit the type and the order placeholder because everything goes into one file. XML
    * and PDF names keep FILENAME_PORADI, which doExport later replaces. For sanitized firm name
    * "Firma", remaining type text "A" and month 3, the XML name ends with
    * "JMHZ_Firma_A_<year>_03%poradi.xml".
    */
   @Override
   public String getExportFilePath() {
      String op = MzdyLokCiselniky.removeTypPodaniPrefix(panels.getTypPodaniK());
      WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
      String exportDir = settingsHelper.getInitialDataDirectory("exportDirectory");
      String nazevFirmy = WSStringUtils.sanitizeForFilename(getGui().getProject().getNazevFirmy());
      // Zero-padded to two digits: month 3 gives "03" and month 11 gives "11".
      String mesic = String.format("%02d", panels.getSelectedObdobiOd());
      if (panels.isExportZip()) {
         return exportDir + File.separator
                 + "MH_" + nazevFirmy
                 + '_' + panels.getSelectedRok()
                 + '_' + mesic
                 + ".zip";
      }
      String initFilePath = exportDir + File.separator
              + "JMHZ_" + nazevFirmy
              + '_' + op
              + '_' + panels.getSelectedRok()
              + '_' + mesic
              + FILENAME_PORADI;
      if (panels.isExportPdf()) {
      }
      return initFilePath.concat(panels.isExportPdf() ? ".pdf" : ".xml");
   }

   /**
    * The wizard closes only when validation passes; doExport reports its own errors and returns
    * normally, so super.accept() follows whenever validateForm returned true.
    */
   @Override
   protected void accept() {
      if (validateForm()) {
         doExport();
         super.accept();
      }
   }

   /**
    * A blank path is always rejected. For ZIP, overwriting is confirmed here because the name is
    * final; numbered XML names are checked in doExport once their count is known.
    */
   private boolean validateForm() {
      if (WSValidationUtil.isBlank(panels.getExportFilePath())) {
         String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
         WSHlaseni.showError(this, errMsg);
         return false;
      } else if (panels.isExportZip()) {
         File zipFile = new File(panels.getExportFilePath());
         if (zipFile.exists()) {
            String msg = getMessage("souborJizExistuje", "Soubor s tímto názvem již existuje. "
                          + "Přejete si jej přepsat?");
            return WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
         }
      }
      return true;
   }

   /**
    * Collects the ticked relations, builds the reports and XML, writes the files, optionally opens
    * the viewer, and finally asks whether the submission was sent before storing it.
    */
   private void doExport() {
      try {
         int rok = panels.getSelectedRok();
         int mesic = panels.getSelectedObdobiOd();
         // A cancellation has no relation lists and takes its own path.
         if (panels.isStorno()) {
            doStornoExport(rok, mesic);
            return;
         }
         // získat vybrané poměry
         List<PracPom> pracPomRadne;
         // The regular type reads its relations straight from the selection panel; other types
         // read them from the review panel, where every row is ticked.
         if (panels.isRadny()) {
            pracPomRadne = MzdVystupyPanel.getSelectedPracPoms(panels.getPracPomBKPodani(panels.isOpravny()),
                    false, baseService.getMasterVoBL(), this, panels);
         } else {
            pracPomRadne = MzdVystupyPanel.getSelectedPracPoms(panels.getPracPomBRadne(), false,
                    baseService.getMasterVoBL(), this, panels);
         }
         List<PracPom> pracPomOpravne = MzdVystupyPanel.getSelectedPracPoms(panels.getPracPomBOpravny(), false,
                 baseService.getMasterVoBL(), this, panels);
         List<PracPom> pracPomStorno = MzdVystupyPanel.getSelectedPracPoms(panels.getPracPomBKeStorno(), false,
                 baseService.getMasterVoBL(), this, panels);
         // The export stops with an error only when all three lists are empty; any one non-empty
         // list is enough.
         if (pracPomRadne.isEmpty() && pracPomOpravne.isEmpty() && pracPomStorno.isEmpty()) {
            // nic nevybráno
            String errMsg = hlavPodaniBL.getMessage("mzdyZadnyPracPom",
                    "Musíte vybrat nejméně jeden pracovní poměr.");
            WSHlaseni.showError(this, errMsg);
            return;
         }
         final HlavPodaniJmhz selectedHlavPodani = panels.getSelectedHlavPodani();
         JmhzDataHelper jmhzHelper = new JmhzDataHelper(rok, mesic,
                 panels.getTypPodaniK(), pracPomRadne, pracPomOpravne, pracPomStorno,
                 baseService.getMasterVoBL(), false, selectedHlavPodani);
         // One report object per package; each one becomes its own XML document below.
         List<JmhzVykaz> vykazy = jmhzHelper.createVykazMh();
         List<String> warnings = jmhzHelper.getWarnings();
         // Warnings describe adjustments the helper made and are shown as one bulleted message;
         // the export continues afterwards.
         if (!warnings.isEmpty()) {
            // zobrazit varování
            StringBuilder warningMsg = new StringBuilder();
            warningMsg.append(getMessage("jmhzVarovaniNadpis",
                    "Při generování výkazu byly provedeny následující úpravy:")).append("\n");
            for (String warning : warnings) {
               warningMsg.append("• ").append(warning).append("\n");
            }
            WSHlaseni.showWarning(this, warningMsg.toString());
         }
         // vytvořit XML dokumenty
         JmhzXmlFiller xmlFiller = new JmhzXmlFiller(baseService.getMasterVoBL());
         List<Document> xmlDocs = new ArrayList<>();
         for (JmhzVykaz vykaz : vykazy) {
            Document jmhzXml = xmlFiller.createJmhzXml(vykaz);
            xmlDocs.add(jmhzXml);
            // validace proti XSD, pokud se výstup neotevírá v prohlížeči
            if (!panels.isOpenInBrowser()) {
               String balik = getMessage("mzdyVystupSouborChybaXsdBalik",
                       " (balík č. %p)", vykaz.getHlavicka().getBalikPoradi());
               CsszUtils.validationWarning(jmhzXml, getClass()
                       .getResource("/resources/jmhz/jmhzPodani.xsd"), getBundle(), balik);
            }
         }
         // export do ZIP
         List<String> exportedFilenames = new ArrayList<>();
         // Entry names get a "_n" suffix only when there are several reports: three reports with
         // base name "MH_XML" give MH_XML_1.xml to MH_XML_3.xml, while a single report gives
         // MH_XML.xml.
         if (panels.isExportZip()) {
            String zipFilePath = panels.getExportFilePath();
            String xmlBaseName = panels.getNazevDilcichXml();
            if (WSValidationUtil.isBlank(xmlBaseName)) {
               xmlBaseName = "MH_XML";
            }
            // try-with-resources closes the ZIP stream even if writing an entry throws, and the
            // exception then reaches the outer catch.
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath))) {
               int poradi = 1;
               for (Document doc : xmlDocs) {
                  String xmlFileName = xmlBaseName
                          + (vykazy.size() > 1 ? "_" + (poradi++) : "")
                          + ".xml";
                  zos.putNextEntry(new ZipEntry(xmlFileName));
                  String xmlContent = WSXmlUtil.writeXmlDocumentToString(doc);
                  // Each document is serialized to a string and written as UTF-8 bytes inside its
                  // own entry.
                  zos.write(xmlContent.getBytes(StandardCharsets.UTF_8));
                  zos.closeEntry();
                  exportedFilenames.add(xmlFileName);
               }
            }
         } else if (!panels.isExportPdf()) {
            // export do XML souborů
            List<String> filenames = new ArrayList<>();
            int poradi = 1;
            for (int i = 0; i < xmlDocs.size(); i++) {
               filenames.add(panels.getExportFilePath().replace(FILENAME_PORADI,
                            xmlDocs.size() > 1 ? "_" + (poradi++) : ""));
            }
            // One confirmation covers all files; declining returns before anything is written and
            // before the sent question, so nothing is stored.
            boolean existuje = filenames.stream().anyMatch(f -> new File(f).exists());
            if (existuje) {
               String msg = getMessage("souborJizExistuje", "Soubor s tímto názvem již existuje. "
                             + "Přejete si jej přepsat?");
               if (WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                  return;
               }
            }
            for (int i = 0; i < xmlDocs.size(); i++) {
               File file = new File(filenames.get(i));
               xmlFiller.writeXml(xmlDocs.get(i), file);
               exportedFilenames.add(file.getName());
            }
         }
         // Volitelně: otevřít vygenerované XML v prohlížeči
         if (panels.isOpenInBrowser() && !exportedFilenames.isEmpty()) {
            try {
               // Kontextová data pro uložení výkazu z prohlížeče
               List<PracPom> allPracPoms = new ArrayList<>();
               allPracPoms.addAll(pracPomRadne);
               allPracPoms.addAll(pracPomOpravne);
               allPracPoms.addAll(pracPomStorno);
               MhGuidGenerator guidGen = jmhzHelper.getGuidGenerator();
               Map<PracPom, String> idRadkuMap = new HashMap<>();
               Map<String, Integer> pracPomHlavByIdFormulare = new HashMap<>();
               // The same generator instance is asked again here and when storing items below, so
               // both places take the relation GUIDs from the helper that built the reports.
               for (PracPom pp : allPracPoms) {
                  String guidPracPom = guidGen.getGuidPracPom(pp).getGuid();
                  idRadkuMap.put(pp, guidPracPom);
                  if (pp.getPracPomHlav() != null) {
                     pracPomHlavByIdFormulare.put(guidPracPom, pp.getPracPomHlav().getId());
                  }
               }
               String csvContent = JmhzViewerHelper.buildCsvFromPracPoms(allPracPoms, idRadkuMap);
               String customerNo = ((UctoProject) getProject()).getLicense().getCustomerNo();
               if (panels.isExportZip()) {
                  // Výkazy jsou už v ZIPu na disku — otevři ho
                  File zipFile = new File(panels.getExportFilePath());
                  JmhzViewerHelper.openZipInViewer(getProject(), zipFile, zipFile.getName(),
                          JmhzViewerHelper.JmhzViewerOptions.withSaveContext(customerNo, csvContent, rok, mesic,
                          panels.getTypPodaniK(), pracPomHlavByIdFormulare));
               } else {
                  // XML export
                  JmhzViewerHelper.openXmlInViewer(getProject(), xmlDocs, exportedFilenames,
                          JmhzViewerHelper.JmhzViewerOptions.withSaveContext(customerNo, csvContent, rok, mesic,
                          panels.getTypPodaniK(), pracPomHlavByIdFormulare));
               }
            } catch (IOException | WSDesktopException e) {
               LOG.warn("JMHZ export could not be opened in browser.", e);
               String msg = panels.isExportZip()
                       ? getMessage("mzdyVystupSouborChybaProhlizecZip", "ZIP soubor se nepodařilo otevřít v prohlížeči.")
                       : getMessage("mzdyVystupSouborChybaProhlizec", "XML soubor se nepodařilo otevřít v prohlížeči.");
               WSHlaseni.showError(msg, e);
            }
         }
         // The report GUID and fill date identify the submission when askByloOdeslano looks it up
         // for changes made in the viewer.
         String guidMh = jmhzHelper.getGuidMh();
         Timestamp datumPodani = new Timestamp(jmhzHelper.getDatumVyplneni().getTimeInMillis());
         // uložit podání, pokud uživatel potvrdí odeslání
         if (!panels.isStorno() && askByloOdeslano(guidMh, panels.getTypPodaniK(), datumPodani)
                 == ByloOdeslano.ANO) {
            // Items from the regular, corrective and cancellation lists are stored together, each
            // with its header and GUID.
            List<HlavPodaniJmhzBLImpl.PolPodaniData> polozky = new ArrayList<>();
            MhGuidGenerator guidGen = jmhzHelper.getGuidGenerator();
            for (PracPom pp : pracPomRadne) {
               polozky.add(new HlavPodaniJmhzBLImpl.PolPodaniData(pp.getPracPomHlav(), guidGen.getGuidPracPom(pp)));
            }
            for (PracPom pp : pracPomOpravne) {
               polozky.add(new HlavPodaniJmhzBLImpl.PolPodaniData(pp.getPracPomHlav(), guidGen.getGuidPracPom(pp)));
            }
            for (PracPom pp : pracPomStorno) {
               polozky.add(new HlavPodaniJmhzBLImpl.PolPodaniData(pp.getPracPomHlav(), guidGen.getGuidPracPom(pp)));
            }
            // All documents are joined with newline separators into one string that is stored with
            // the submission.
            StringBuilder xmlBuilder = new StringBuilder();
            for (Document doc : xmlDocs) {
               if (xmlBuilder.length() > 0) xmlBuilder.append("\n");
               xmlBuilder.append(WSXmlUtil.writeXmlDocumentToString(doc));
            }
            hlavPodaniBL.ulozPodani(rok, mesic,
                    guidMh, xmlBuilder.toString(),
                    jmhzHelper.getDatumVyplneni(), panels.getTypPodaniK(), polozky);
         }
         // remember export dir
         try {
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            settingsHelper.saveDataDirectory(new File(panels.getExportFilePath()),
                    "exportDirectory");
         } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
         }
      } catch (DocumentException | TransformerException | IOException e) {
         LOG.error("Export failed.", e);
         String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
         WSHlaseni.showError(msg, e);
      } catch (WSBusinessException ex) {
         WSHlaseni.showError(ex.getLocalizedMessage(), ex);
      }
   }

   /**
    * Builds one cancellation XML for the header submission chosen on the first panel, writes it,
    * and stores it after the user confirms it was sent.
    */
   private void doStornoExport(int rok, int mesic) throws WSBusinessException,
           TransformerException, IOException {
      HlavPodaniJmhz selectedHlavPodani = panels.getSelectedHlavPodani();
      // Without a selected header, nothing is written or stored.
      if (selectedHlavPodani == null) {
         // nic nevybráno
         WSHlaseni.showError(hlavPodaniBL.getMessage("mzdyJmhzChybiPodaniKeStorno",
                 "Musíte vybrat podání ke stornu."));
         return;
      }
      JmhzXmlFiller xmlFiller = new JmhzXmlFiller(baseService.getMasterVoBL());
      // výpočet VS
      UctoBL uctoBL = (UctoBL) hlavPodaniBL.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
      String varSym = JmhzDataHelper.getOsszVs(uctoBL, rok, mesic);
      // The current time is used both as the XML fill date and as the stored submission date.
      Calendar datumVyplneni = WSCalendarUtil.getActualCalendarTime();
      // vytvořit XML
      Document stornoDoc = xmlFiller.createStornoXml(selectedHlavPodani.getGuid(), varSym,
              mesic, rok, datumVyplneni);
      // uložit na disk
      if (panels.isExportZip()) {
         String zipFilePath = panels.getExportFilePath();
         String xmlBaseName = panels.getNazevDilcichXml();
         if (WSValidationUtil.isBlank(xmlBaseName)) {
            xmlBaseName = "MH_XML";
         }
         try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath))) {
            String xmlFileName = xmlBaseName + ".xml";
            zos.putNextEntry(new ZipEntry(xmlFileName));
            String xmlContent = WSXmlUtil.writeXmlDocumentToString(stornoDoc);
            zos.write(xmlContent.getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
         }
      } else if (!panels.isExportPdf()) {
         // Only one document exists, so the order placeholder is simply removed.
         String filename = panels.getExportFilePath().replace(FILENAME_PORADI, "");
         xmlFiller.writeXml(stornoDoc, new File(filename));
         // The viewer receives no CSV and no header map, because a cancellation carries no
         // relations.
         if (panels.isOpenInBrowser()) {
            String customerNo = ((UctoProject) getProject()).getLicense().getCustomerNo();
            try {
               JmhzViewerHelper.openXmlInViewer(getProject(), stornoDoc, filename,
                       JmhzViewerHelper.JmhzViewerOptions.withSaveContext(customerNo, null, rok, mesic,
                               "typPodaniMh.S", null));
            } catch (IOException | WSDesktopException e) {
               LOG.warn("JMHZ export could not be opened in browser.", e);
               String msg = getMessage("mzdyVystupSouborChybaProhlizec",
                       "XML soubor se nepodařilo otevřít v prohlížeči.");
               WSHlaseni.showError(msg, e);
            }
         }
      }
      // storno se uloží jen po potvrzení odeslání
      Timestamp datumPodani = new Timestamp(datumVyplneni.getTimeInMillis());
      // The cancellation is stored under the selected header's GUID with an empty item list.
      if (askByloOdeslano(selectedHlavPodani.getGuid(), "typPodaniMh.S", datumPodani)
              == ByloOdeslano.ANO) {
         hlavPodaniBL.ulozPodani(rok, mesic, selectedHlavPodani.getGuid(),
                 WSXmlUtil.writeXmlDocumentToString(stornoDoc), datumVyplneni,
                 "typPodaniMh.S", Collections.emptyList());
      }
   }

   /**
    * Výsledek otázky „Bylo odesláno?"
    */
   private enum ByloOdeslano {

      /** Uživatel potvrdil odeslání. */
      ANO,
      /** Uživatel odeslání nepotvrdil; podání se neukládá. */
      NE,
      /**
       * Podání bylo mezitím uloženo z Prohlížeče JMHZ; volající už nic dalšího neukládá.
       */
      JIZ_ULOZENO
   }

   /**
    * Zeptá se, zda bylo podání odesláno. Při otevření v prohlížeči dotaz průběžně kontroluje,
    * zda uživatel podání mezitím neuložil v Prohlížeči JMHZ, a v tom případě se sám zavře.
    *
    * @param guid guid podávaného výkazu
    * @param typPodani typ podání
    * @param datumPodani datum podání
    * @return ANO = uživatel potvrdil odeslání; NE = uživatel odeslání nepotvrdil;
    *         JIZ_ULOZENO = podání bylo uloženo z Prohlížeče JMHZ
    */
   private ByloOdeslano askByloOdeslano(String guid, String typPodani, Timestamp datumPodani) {
      String question = WSConfig.getMessageTitle("jmhzByloOdeslano", "Bylo odesláno?");
      // Without the viewer, a plain modal yes/no decides between ANO and NE.
      if (!panels.isOpenInBrowser()) {
         return WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION
                 ? ByloOdeslano.ANO : ByloOdeslano.NE;
      }
      // Počáteční stav podání; změna se zjišťuje oproti němu.
      HlavPodaniJmhz puvodni;
      boolean puvodniZjisten;
      // The baseline state is read before the dialog opens; later checks compare against it, and
      // if reading it fails, detection is turned off for this dialog.
      try {
         puvodni = hlavPodaniBL.findUlozenePodani(guid, typPodani, datumPodani);
         puvodniZjisten = true;
      } catch (WSDaoException e) {
         // Nepodařilo se stav zjistit → dotaz se nebude sám zavírat.
         LOG.warn("Nepodařilo se zjistit výchozí stav podání; dotaz se nebude sám zavírat.", e);
         puvodni = null;
         puvodniZjisten = false;
      }
      // Effectively final copies are needed because the lambda and the listener below capture
      // them.
      final HlavPodaniJmhz puvodniStav = puvodni;
      final boolean detekceMozna = puvodniZjisten;

      // Vlastní pane bez výchozího fokusu tlačítka.
      JOptionPane pane = new JOptionPane(question, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION) {
         @Override
         public void selectInitialValue() {
            // neaktivuj žádné tlačítko
         }
      };
      // The dialog is modal and owned by the wizard.
      JDialog dialog = pane.createDialog(this, WSOptionPane.titleConfirm);
      // Periodicky i při získání fokusu zjisti, zda uživatel podání mezitím neuložil
      // v Prohlížeči JMHZ; pokud ano, dialog se zavře.
      ActionListener kontrola = e -> {
         // The isShowing guard makes timer ticks after closing do nothing; setting the pane value
         // closes a dialog made by createDialog, and the sentinel records why it closed.
         if (dialog.isShowing() && ulozenoZProhlizece(guid, typPodani, datumPodani, puvodniStav, detekceMozna)) {
            pane.setValue(PODANI_JIZ_ULOZENO);
         }
      };
      // The Swing Timer fires every PODANI_POLL_MILLIS (5 seconds) on the event thread, so each
      // lookup runs there while the modal dialog is open.
      final Timer poll = new Timer(PODANI_POLL_MILLIS, kontrola);
      // A focus gain triggers an immediate check, e.g. when the user switches back from the viewer
      // window, rather than waiting up to 5 seconds.
      dialog.addWindowFocusListener(new WindowAdapter() {
         @Override
         public void windowGainedFocus(WindowEvent e) {
            kontrola.actionPerformed(null);
         }
      });
      // The timer starts before setVisible, which blocks until a modal dialog closes; the finally
      // block stops it and disposes the dialog even if showing throws.
      poll.start();
      try {
         dialog.setVisible(true);
      } finally {
         poll.stop();
         dialog.dispose();
      }
      // The value is the sentinel, an Integer option, or something else when the window is closed
      // without choosing; anything other than the sentinel or YES yields NE.
      Object value = pane.getValue();
      if (value == PODANI_JIZ_ULOZENO) {
         return ByloOdeslano.JIZ_ULOZENO;
      }
      if (value instanceof Integer && (Integer) value == JOptionPane.YES_OPTION) {
         // Uživatel potvrdil; podání mezitím mohlo být uloženo v Prohlížeči → už neukládat.
         return ulozenoZProhlizece(guid, typPodani, datumPodani, puvodniStav, detekceMozna)
                 ? ByloOdeslano.JIZ_ULOZENO : ByloOdeslano.ANO;
      }
      return ByloOdeslano.NE;
   }

   /**
    * Proti výchozímu stavu zjistí, jestli uživatel podání mezitím v Prohlížeči JMHZ uložil.
    *
    * @param guid guid podávaného výkazu
    * @param typPodani typ podání
    * @param datumPodani datum podání
    * @param puvodniStav stav podání před zobrazením dotazu
    * @param detekceMozna false = výchozí stav nešel zjistit; pak se vždy vrací false
    * @return true, pokud se stav podání oproti výchozímu změnil
    */
   private boolean ulozenoZProhlizece(String guid, String typPodani, Timestamp datumPodani,
           HlavPodaniJmhz puvodniStav, boolean detekceMozna) {
      // With no baseline, a change cannot be detected, so the dialog never closes by itself and a
      // YES answer maps to ANO.
      if (!detekceMozna) {
         return false;
      }
      try {
         // A change is judged by HlavPodaniJmhzBLImpl.zmenilSeObsah between the baseline and the
         // current lookup; a lookup failure is logged and counts as no change.
         HlavPodaniJmhz aktualniStav = hlavPodaniBL.findUlozenePodani(guid, typPodani, datumPodani);
         return HlavPodaniJmhzBLImpl.zmenilSeObsah(puvodniStav, aktualniStav);
      } catch (WSDaoException e) {
         LOG.warn("Kontrola uložení podání z Prohlížeče JMHZ selhala.", e);
         return false;
      }
   }

   @Override
   public void dispose() {
      // Panels and service are released before super.dispose(); the null checks cover a wizard
      // whose initComponents did not assign them.
      if (panels != null) {
         panels.dispose();
      }
      if (baseService != null) {
         baseService.close();
      }
      super.dispose();
   }

}
