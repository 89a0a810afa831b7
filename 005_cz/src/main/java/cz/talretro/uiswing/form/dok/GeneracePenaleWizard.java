/*
 * One-page wizard that collects parameters for generating penalty invoices: a document type, a
 * numeric amount, and a start and end date. The constructor builds the panel and pre-fills it from
 * project database settings stored under four keys. showForm wraps the panel in the inner
 * GeneracePenaleWizardForm, whose accept validates the input. If the wizard is accepted, showForm
 * saves the values back under the same keys. It then lets the user check invoices in a modal
 * browser form through vyberFakturyKPenalizaci and runs the GeneracePenaleHelper generation as a
 * progress task. Finally it reports either the helper's error list or a success message.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.GeneracePenaleHelper;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.importer.WSAbstractImportController;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.TypDokl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class GeneracePenaleWizard extends WSFormPane {

  /**
   * Setting keys that postInitComponents reads and showForm writes after acceptance, so the last
   * used values come back the next time the wizard opens.
   */
  public static final String PENALE_TYP_DOKL = "penaleWizardTypDokl";
  public static final String PENALE_PROCENTO = "penaleWizardProcPenale";
  public static final String PENALE_DATUM_OD = "penaleWizardDatumOd";
  public static final String PENALE_DATUM_DO = "penaleWizardDatumDo";

  /**
   * initComponents must come first because postInitComponents fills and localizes the components
   * it creates.
   */
  public GeneracePenaleWizard(WSGUIPanel gui, WSFormPane ownerForm) {
    super(gui, ownerForm);
    initComponents();
    postInitComponents();
  }

  private void postInitComponents() {
    setTitle(getLabelText("penaleWizard.title"));
    
    WSDbSettingHelper settingsHelper = new WSDbSettingHelper(getGui().getProject());
    // The BL is created for FAV_TYP_ID and cast to TypDoklBLImpl, so the factory must return that
    // class for this id.
    TypDoklBLImpl typDoklBL = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.FAV_TYP_ID, getGui().getProject());
    
    try {
      List<TypDokl> typyDokladu = typDoklBL.readAll();
      typDoklCB.setData(typyDokladu);
      // The saved id is null when nothing was stored yet, and then no item is selected.
      Integer typDoklId = settingsHelper.getValueInteger(PENALE_TYP_DOKL);
	  TypDokl selectedTypDokl = null;
      if (typDoklId != null) {
        TypDokl typDokl = typDoklBL.findByPk(typDoklId);
        // The stored type is selected only if it is still among the loaded types, as judged by
        // TypDokl equality. Otherwise the selection stays null.
        if (typyDokladu.contains(typDokl)) {
		  selectedTypDokl = typDokl;
        }
      }
	  // Passing null explicitly leaves the combo with no selection, which accept later rejects.
	  typDoklCB.getVOBox().setSelectedItem(selectedTypDokl);
    } catch (WSDaoException ex) {
      WSHlaseni.showError(getMessage("penaleWizardNepodariloSeNacistTypDokl",
          "Nepodařilo se načíst typ dokladů pro penalizační faktury."));
    }
    
    // getValueDouble returns a primitive, so the field always receives a number.
    double procPenale = settingsHelper.getValueDouble(PENALE_PROCENTO);
    procPenaleNF.setDouble(procPenale);
    
    Calendar datumOd = settingsHelper.getValueCalendar(PENALE_DATUM_OD);
    datumOdDF.setDate(datumOd);
    
    Calendar datumDo = settingsHelper.getValueCalendar(PENALE_DATUM_DO);
    datumDoDF.setDate(datumDo);
    WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
    
    // The localized texts replace the placeholder label texts set in initComponents.
    localizeLabel(welcomeLB, "penaleWizard.welcome");
    localizeLabel(typDoklLB, "penaleWizard.typDokl");
    localizeLabel(procPenaleLB, "penaleWizard.procPenale");
    localizeLabel(datumOdLB, "penaleWizard.datumOd");
    localizeLabel(datumDoLB, "penaleWizard.datumDo");
  }

  @Override
  public WSFormWindowAPI showForm() {
    // The wizard holds this pane as its single panel. Its accepted state is read right after
    // showForm and copied to this pane.
    WSWizardForm wizard = new GeneracePenaleWizardForm(getGui(), getOwnerForm(), getTitle());
    wizard.putPanels(new JPanel[]{this});
    wizard.showImage();
    WSFormWindowAPI formWindow = wizard.showForm();
    setAccepted(wizard.isAccepted());
    if (wizard.isAccepted()) {
      WSDbSettingHelper settingsHelper = new WSDbSettingHelper(getGui().getProject());
      // Storing the id is skipped when no type is selected, so the previously saved type is kept.
      WSValueObject typDokl = (WSValueObject) typDoklCB.getVOBox().getSelectedItem();
      if (typDokl != null) {
        settingsHelper.putValue(PENALE_TYP_DOKL, typDokl.getId());
      }
      // The amount is saved even when it is zero or negative, which accept allows after the user
      // confirms.
      settingsHelper.putValue(PENALE_PROCENTO, procPenaleNF.getDoubleValue());
      Calendar datumOd = datumOdDF.getDate();
      // The start date is saved as is, possibly null, and is passed unchanged to the helper.
      settingsHelper.putValue(PENALE_DATUM_OD, datumOd);
      settingsHelper.putValue(PENALE_DATUM_DO, datumDoDF.getDate());
      // An empty end date falls back to the current date and time for generation. The setting
      // stored just above keeps the raw value.
      Calendar datumDo = (datumDoDF.getDate() != null) ? datumDoDF.getDate() : new GregorianCalendar();
      DoklFakBLImpl doklFakBL = null;
	 
	  // The helper is final so the anonymous task can use it. The same instance reads the
	  // candidate invoices, generates the penalties and then supplies getErrorList.
	  final GeneracePenaleHelper helper = new GeneracePenaleHelper((UctoProject) getGui().getProject(),
          procPenaleNF.getDoubleValue());
      try {
		  
        // The result is null when no candidates exist or none were checked, and empty when the
        // browser was not accepted. In both cases no generation runs.
        List<Integer> fakturyKPenalizaci = vyberFakturyKPenalizaci(datumOd, datumDo, helper);
        if (fakturyKPenalizaci != null && !fakturyKPenalizaci.isEmpty()) 
		{
		// Final copies let the anonymous WSRunnableTask capture these locals.
		final List<Integer> ffinal = fakturyKPenalizaci;
		final Calendar datumOdfinal = datumOd;
		final Calendar datumDofinal = datumDo;
          WSRunnableTask task = new WSRunnableTask() {
			// The document type is read from the combo when the task runs, not when it is created.
			public void processRun() throws Throwable {		
				helper.generujPenalizace(datumOdfinal, datumDofinal,
                (TypDokl) typDoklCB.getVOBox().getSelectedItem(),ffinal);
			}
          };
          WSBundle bundle = getBundle();
          String processTitle = bundle.getMessageTitle("penalizaceGenerovaniFakturProgressTitle",
              "Generování faktur");
          String processDesc = bundle.getMessageTitle("penalizaceGenerovaniFakturProgressDescription",
              "Probíhá generování penalizačních faktur...");
          task.setMessage(processDesc);
          WSProgressProcess process = new WSProgressProcess(getGui().getFrame(), task, processTitle);
          process.setPrototypeDisplayValue(processDesc);
          try {
            // The result is reported only when the process returns true. A WSApplicationException
            // it throws is shown as an error below.
            if (process.processAndCatchForeignExceptions()) {
              // A non-empty error list is shown in a text window. Its first line is the localized
              // heading followed by a colon, and each helper error follows on its own line.
              if (helper.getErrorList() != null && !helper.getErrorList().isEmpty()) {
                List<String> resultList = new ArrayList<String>();

                String msg = null;

                msg = bundle.getMessageTitle("smlouvaGenerovaniFakturUNekterychChyby",
                    "U následujících smluv se vyskytly chyby"); 

                msg += ":";
                resultList.add(msg);

                resultList.addAll(helper.getErrorList());

                msg = bundle.getMessageTitle("smlouvaGenerovaniFakturResult",
                    "Výsledek generování faktur");
                
                
                // The row count passed is the list size, so a heading plus 3 errors gives 4.
                WSAbstractImportController.showTextAreaWindow(getGui(), "format", resultList,
                      msg, resultList.size(), 10);
              } else {
                String msg = bundle.getMessageTitle("penalizaceFakturyBylyVygenerovany",
                    "Byly vygenerovány penalizační faktury.");
                WSHlaseni.showInfo(msg);
              }
            }
          } catch (WSApplicationException ex) {
            WSHlaseni.showError(ex.getMessage(), ex);
          }
        }
      } finally {
        if (doklFakBL != null) {
          doklFakBL.close();
        }
      }
    }
    // formWindow is returned whether or not the wizard was accepted.
    return formWindow;
  }

  /**
   * Opens a modal popup browser over DOKLFAK_PENALE_MODULFREE_ID with a row checker and restricts
   * its rows to the candidates the helper reads up to datumDo. It returns the checked ids in their
   * order. It returns null, after showing a message, when there are no candidates or nothing was
   * checked. It returns an empty list when the browser is not accepted or an access or DAO
   * exception occurs.
   */
  public List<Integer> vyberFakturyKPenalizaci(Calendar datumOd, Calendar datumDo,
      GeneracePenaleHelper helper) {
    WSFormB form = null;
    List<Integer> result = new ArrayList<Integer>();
    try {
      form = WSFormFactory.createBrowserForm(UctoFormConstants.DOKLFAK_PENALE_MODULFREE_ID,
          this, true, false);
      form.setModal(true);
      form.setPopup(true);
      // Closing only hides the window, so the checker selection can still be read after showForm.
      // The finally block disposes the window.
      form.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
      // The checker must be enabled before getTableChecker is used to read the selection.
      form.getTableBController().enableTableChecker();

      // vyber faktury k penalizaci
      DoklFakBLImpl formDoklFakBL = (DoklFakBLImpl) form.getVoBL();
      List<DoklFak> fakturyKPenalizaci =
          helper.readFakturyKPenalizaci(formDoklFakBL, datumDo, null);
      if (fakturyKPenalizaci == null || fakturyKPenalizaci.isEmpty()) {
        String msg = getMessage("penalizaceNejsouDostupneZadneFaktury",
            "Nejsou dostupné žádné faktury k penalizaci.");
        WSHlaseni.showInfo(msg);
        return null;
      }

      // An "in" filter on id limits the browser to the candidate invoices.
      WSFilters.WSFilter filter = WSFilters.in("id", fakturyKPenalizaci);
      formDoklFakBL.putPropertyFilter("id", filter);

      form.showForm();

      if (form.isAccepted())
      {
        // The checked keys are copied in order. For example, keys {7, 3} give the result [7, 3].
        int[] faktObjs = form.getTableBController().getTableChecker().getSelectedOrderedKeys();
        if (faktObjs != null && faktObjs.length > 0) {
          for (int idDoklFak : faktObjs) {
            result.add(idDoklFak);
          }
        } else {
          String msg = getMessage("penalizaceNebyliVybranyZadneFaktury",
              "Nebyly vybrány žádné faktury pro penalizaci.");
          WSHlaseni.showInfo(msg);
          return null;
        }
      }
    } catch (WSAccessDeniedException e) {
    } catch (WSDaoException e) {
    } finally {
      // The form is disposed on every path, including the early null returns and the caught
      // exceptions.
      if (form != null) {
        form.dispose();
      }
    }
    // The result stays empty when the browser was cancelled.
    return result;
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Labels receive placeholder texts here that postInitComponents later replaces with localized
    // ones.
    jPanel1 = new javax.swing.JPanel();
    typDoklCB = new cz.talretro.uiswing.component.WSComboVOBox();
    typDoklLB = new cz.talretro.uiswing.component.WSLabel();
    procPenaleLB = new cz.talretro.uiswing.component.WSLabel();
    datumOdLB = new cz.talretro.uiswing.component.WSLabel();
    datumOdDF = new cz.talretro.uiswing.component.WSComboDateField();
    datumDoLB = new cz.talretro.uiswing.component.WSLabel();
    datumDoDF = new cz.talretro.uiswing.component.WSComboDateField();
    welcomeLB = new cz.talretro.uiswing.component.WSLabel();
    procPenaleNF = new cz.talretro.uiswing.component.WSDoubleField();


    typDoklLB.setText("Typ dokladu penále:");

    procPenaleLB.setText("Castka:");

    datumOdLB.setText("Datum:");

    datumDoLB.setText("Datum:");

    welcomeLB.setText("Pruvodce tvorbou penalizačních faktur");

    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    // The welcome label has a preferred width of 368, procPenaleNF 140 and datumOdDF 109, and all
    // three may grow. The non-resizable parallel groups make each pair of fields share one width.
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(procPenaleLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel1Layout.createSequentialGroup()
            .addGap(12, 12, 12)
            .addComponent(typDoklLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
              .addComponent(procPenaleNF, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
              .addComponent(typDoklCB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
          .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(welcomeLB, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
          .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(datumDoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(datumOdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
              .addComponent(datumDoDF, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(datumOdDF, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE))))
        .addContainerGap())
    );
    // The welcome label is fixed at 48 high, with a 10 gap under it and a fixed 132 gap below the
    // date rows.
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(welcomeLB, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(10, 10, 10)
        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(typDoklLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(typDoklCB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(procPenaleLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(procPenaleNF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(jPanel1Layout.createSequentialGroup()
            .addComponent(datumOdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(datumDoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel1Layout.createSequentialGroup()
            .addComponent(datumOdDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(datumDoDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        .addGap(132, 132, 132))
    );

    // jPanel1 keeps its preferred width, with a growable right gap of at least 56. Vertically it
    // fills the pane, with a preferred height of 300.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(56, Short.MAX_VALUE))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
    );
  }// </editor-fold>//GEN-END:initComponents


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private cz.talretro.uiswing.component.WSComboDateField datumDoDF;
  private cz.talretro.uiswing.component.WSLabel datumDoLB;
  private cz.talretro.uiswing.component.WSComboDateField datumOdDF;
  private cz.talretro.uiswing.component.WSLabel datumOdLB;
  private javax.swing.JPanel jPanel1;
  private cz.talretro.uiswing.component.WSLabel procPenaleLB;
  private cz.talretro.uiswing.component.WSDoubleField procPenaleNF;
  private cz.talretro.uiswing.component.WSComboVOBox typDoklCB;
  private cz.talretro.uiswing.component.WSLabel typDoklLB;
  private cz.talretro.uiswing.component.WSLabel welcomeLB;
  // End of variables declaration//GEN-END:variables


  public class GeneracePenaleWizardForm extends WSWizardForm {

    /**
     * This is a non-static inner class so that accept can read the outer panel's fields. The
     * constructor only forwards to the superclass.
     */
    public GeneracePenaleWizardForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
      super(gui, ownerForm, title);
    }

    /**
     * The checks run in order: a missing type, then a missing end date, then an amount that is not
     * positive. Each failing check shows a message and returns, and super.accept runs only after
     * all checks pass.
     */
    @Override
    protected void accept() {
      if (typDoklCB.getVOBox().getSelectedItem() == null) {
        String msg = getMessage("penaleNeniVybranTypDokladu",
            "Není vybrán typ dokladu penalizačních faktur.");
        WSHlaseni.showWarning(msg);
        return;
      }
      if (datumDoDF.getDate() == null) {
        String msg = getMessage("penaleNeniVybranDatumDo",
            "Není vybrán datum, do kterého se mají penále počítat.");
        WSHlaseni.showWarning(msg);
        return;
      }
      // Values such as 0 or -1.5 ask for confirmation. Only a NO answer aborts, so YES or closing
      // the dialog (CLOSED_OPTION, which differs from NO_OPTION) proceeds.
      if (procPenaleNF.getDoubleValue() <= 0d) {
        String msg = getMessage("penaleOpravduChceteGenerovatNulovePenale",
            "Opravdu chcete generovat nulové penále?");
        int res = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
        if (res == JOptionPane.NO_OPTION) {
          return;
        }
      }
      super.accept();
    }
  }
}
