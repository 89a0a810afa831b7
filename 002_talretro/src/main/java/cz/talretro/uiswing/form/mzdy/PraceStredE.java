/*
 * Edit form for one PraceStred record. It builds a Swing GroupLayout panel of labelled fields and
 * binds each field to a "master" property. When the browser form is an OsobaEB, it also fills the
 * pracPom combo with that person's PracPom records. Two property-change listeners keep that combo
 * in step with the bound record: before binding they refilter its list, and after binding they
 * select the matching item. initNewVoDefaults seeds a new record either from an AktualMzdyEB table
 * controller or from the default PracPom found during setup. A user change in the combo writes the
 * PracPomHlav back to the record, runs postValidate and marks the record dirty.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.PraceStred;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PraceStredE extends MzdyFormE<PraceStred> {

  private static final Logger LOG = LoggerFactory.getLogger(PraceStredE.class);

  /**
   * Default PracPom picked by findVychoziPracPom during postInitComponents. It stays null when the
   * browser form is not an OsobaEB or the lookup failed, and initNewVoDefaults uses it as the
   * fallback pracPom for new records.
   */
  private PracPom hlavniPracPom;
  /**
   * Every PracPom loaded for the browser form's person. It is only set in the OsobaEB branch of
   * postInitComponents, and WSPrebindingVoPCHL tests it for null to tell whether that branch ran.
   */
  private List<PracPom> pracPomyOsoby;


  /**
   * Passes the owner form straight to MzdyFormE; the panel itself is built later in initEPanel.
   */
  public PraceStredE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);

  }

  /**
   * Variant that takes a table controller instead of an owner form. initNewVoDefaults checks
   * getTbc() to see whether that controller is an AktualMzdyEB.AktualMzdyTableBController.
   */
  public PraceStredE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
    super(formInfo, gui, tableBController);
  }


  /**
   * Order matters here: postInitComponents and both listeners reference pracPomCVB and the other
   * fields, so initComponents must create them first.
   */
  protected void initEPanel() {
    initComponents();
    postInitComponents();

    addPropertyChangeListener("prebindingVoProperty", new WSPrebindingVoPCHL());
    addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
  }

  /**
   * Binds every field to its "master" property and decides whether the pracPom combo is shown and
   * filled. The combo is only active when the browser form is an OsobaEB; otherwise it is hidden.
   */
  private void postInitComponents() {
    postInitLabel(pracPomLB, "master", "pracPom");

    // The cast to Object lets the instanceof test and the cast to OsobaEB compile whatever the
    // declared return type of getBrowserForm is.
    if (getBrowserForm() != null && (Object) getBrowserForm() instanceof OsobaEB) {
      OsobaEB osobaE = (OsobaEB) (Object) getBrowserForm();
      Osoba masterVo = osobaE.getVo();

      try {
        // The generic BL is cast to PracPomBLImpl to reach the person-specific finders
        // findPracPomyProOsobu and findVychoziPracPom.
        PracPomBLImpl pracPomBL = (PracPomBLImpl) getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        pracPomyOsoby = pracPomBL.findPracPomyProOsobu(masterVo.getOsobaHlav());
        // Passing null here means no extra record is handed to filtrujNastoupili.
        // WSPrebindingVoPCHL later calls it again with the bound record's own PracPomHlav.
        List<PracPom> pracPoms =
            PracPomBLImpl.filtrujNastoupili(this.pracPomyOsoby, null);

        // Auto loading and form B are switched off before setData, so the combo offers the list
        // supplied here.
        this.pracPomCVB.setAutoLoadingEnabled(false);
        this.pracPomCVB.getVOBox().setFormBEnabled(false);
        this.pracPomCVB.getVOBox().setData(pracPoms);

        // The default is chosen from the filtered list, selected in the combo, and kept for
        // initNewVoDefaults.
        this.hlavniPracPom = pracPomBL.findVychoziPracPom(pracPoms);
        this.pracPomCVB.getVOBox().setSelectedItem(hlavniPracPom);

      } catch (WSDaoException ex) {
        // A DAO failure is handed to interrupt. Fields assigned before the failing call keep their
        // values; those after it stay null.
        interrupt(ex);
      }

      // Copies a user's combo choice into the bound record and triggers validation of the
      // "pracPom" property.
      this.pracPomCVB.getVOBox().addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // With no bound record there is nothing to update.
          if (getVo() == null) {
            return;
          }
          Object obj = PraceStredE.this.pracPomCVB.getVOBox().getSelectedItem();
          PracPomHlav newPracPom = null;
          // A null or non-PracPom selection leaves newPracPom null, which clears the record's
          // pracPom.
          if (obj != null && obj instanceof PracPom) {
            newPracPom = ((PracPom) obj).getPracPomHlav();
          }
          // Comparing through WSValidationUtil.equals means a selection that already matches the
          // record, such as one made by WSBindedVoPCHL, neither validates nor marks the record
          // dirty.
          if (!WSValidationUtil.equals(getVo().getPracPom(), newPracPom)) {
            String prop = "pracPom";
            PracPomHlav oldPracPom = getVo().getPracPom();
            // The new value is set before postValidate, so the record passed to it already holds
            // newPracPom, while the old value travels only in the first WSPropertyState.
            getVo().setPracPom(newPracPom);
            // force validation
            getVoBL().postValidate(prop, new WSPropertyState(prop, null, oldPracPom), new WSPropertyState(prop, null, newPracPom), getVo());
            // Dirty is set after validation, whatever postValidate reported.
            getVo().setDirty(true);
          }
        }
      });

    } else {
      // Without an OsobaEB browser form the combo is never filled or bound, so it and its label
      // are hidden. pracPomyOsoby stays null, which turns WSPrebindingVoPCHL into a no-op.
      this.pracPomCVB.setVisible(false);
      this.pracPomLB.setVisible(false);

    }

    // Each remaining field is bound to the "master" property of the same name and paired with its
    // label.
    postInitComponent(stredCVB, stredLB, "master", "stredisko");
    postInitComponent(zakazkaCVF, zakazkaLB, "master", "zakazka");
    postInitComponent(cinnostCVB, cinnostLB, "master", "cinnost");

    postInitComponent(odCDF, odLB, "master", "datumOd");
    postInitComponent(doCDF, doLB, "master", "datumDo");
    postInitComponent(hodinDF, hodinLB, "master", "hodin");
    postInitComponent(procentoDF, procentoLB, "master", "procento");

    postInitComponent(poznamTA, poznamLB, "master", "poznam");
  }

  /** {@inheritDoc} */
  @Override
  protected void initNewVoDefaults(PraceStred vo) {
    // Runs the superclass defaults first, then sets the owner fields. Inside an AktualMzdyEB table
    // controller it takes osoba, mesic and rok from getAktualMzdy(), and takes pracPom only when
    // the controller has one. Otherwise it falls back to hlavniPracPom. When neither applies,
    // pracPom keeps whatever the superclass left.
    super.initNewVoDefaults(vo);

    if (getTbc() instanceof AktualMzdyEB.AktualMzdyTableBController) {
      AktualMzdyEB.AktualMzdyTableBController tableBContrl = (AktualMzdyEB.AktualMzdyTableBController) getTbc();
      vo.setOsoba(tableBContrl.getAktualMzdy().getOsobaHlav());

      if (tableBContrl.getPracPom() != null) {
        vo.setPracPom(tableBContrl.getPracPom().getPracPomHlav());
      }
      vo.setMesic(tableBContrl.getAktualMzdy().getMesic());
      vo.setRok(tableBContrl.getAktualMzdy().getRok());

    } else if (this.hlavniPracPom != null) {
      // Only reachable when postInitComponents found a default PracPom in the OsobaEB branch.
      vo.setPracPom(this.hlavniPracPom.getPracPomHlav());
    }
  }

  /**
   * Fires on "prebindingVoProperty" before a record is shown. It rebuilds the combo list from
   * pracPomyOsoby, passing the record's current PracPomHlav to filtrujNastoupili instead of the
   * null used at setup. It does nothing unless the OsobaEB branch loaded the list and a record is
   * present.
   */
  private class WSPrebindingVoPCHL implements PropertyChangeListener {
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // pouziva se jen pro formular OsobaE
      if (pracPomyOsoby != null && getVo() != null) {
        pracPomCVB.getVOBox().setData(
            PracPomBLImpl.filtrujNastoupili(pracPomyOsoby, getVo().getPracPom()));
      }
    }
  }

  /**
   * Fires on "bindedVoProperty" once a record is bound. It selects the combo item whose
   * PracPomHlav equals the record's pracPom, so the item that is linked to the record is chosen
   * even when several items are alike. getVo() is used without a null check here.
   */
  private class WSBindedVoPCHL implements PropertyChangeListener {
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // tady je dulezite vybrat pro combo box prave ten objekt pro kterou je
      // zaznam prac. cinnosti svazan - i kdyz pomery jsou od sebe shodne
      PracPomHlav pracPom = getVo().getPracPom();
      // The loop has no break, so when several items match, the last one stays selected. When none
      // match, the selection is left as it was.
      for (Object o : pracPomCVB.getVOBox().getAllItems()) {
        if (o != null && o instanceof PracPom) {
          if (WSValidationUtil.equals(((PracPom) o).getPracPomHlav(), pracPom)) {
            pracPomCVB.getVOBox().setSelectedItem(o);
          }
        }
      }
    }
  }

  /**
   * Creates every field and label, sets the label texts, then builds two GroupLayouts: one inside
   * bodyPN and one placing bodyPN in this form. The field variables it assigns are declared at the
   * end of the class.
   */
  private void initComponents() {
    this.bodyPN = new JPanel();
    this.pracPomLB = new WSLabel();
    this.pracPomCVB = new WSComboVOBox();
    this.stredLB = new WSLabel();
    this.stredCVB = new WSComboVOBox();
    this.zakazkaLB = new WSLabel();
    this.zakazkaCVF = new WSComboVOField();
    this.cinnostLB = new WSLabel();
    this.cinnostCVB = new WSComboVOBox();
    this.odLB = new WSLabel();
    this.odCDF = new WSComboDateField();
    this.doLB = new WSLabel();
    this.doCDF = new WSComboDateField();
    this.hodinLB = new WSLabel();
    this.hodinDF = new WSDoubleField();
    this.procentoLB = new WSLabel();
    this.procentoDF = new WSDoubleField();
    this.poznamLB = new WSLabel();
    this.poznamTA = new WSTextArea();

    // The panel gets the component name "ePanel".
    this.bodyPN.setName("ePanel");

    this.pracPomLB.setText("Pracovn\u00ed pom\u011br:");

    this.stredLB.setText("St\u0159edisko:");

    this.zakazkaLB.setText("Zak\u00e1zka:");

    this.cinnostLB.setText("\u010cinnost:");

    this.odLB.setText("Datum od:");

    this.doLB.setText("Datum do:");

    this.hodinLB.setText("Hodin:");

    this.hodinDF.setText("wSDoubleField1");

    this.procentoLB.setText("Procento:");

    this.procentoDF.setText("wSDoubleField1");

    this.poznamLB.setText("Pozn\u00e1mka:");

    // Horizontal layout of bodyPN: poznamTA and the cinnost row stretch to full width. The pracPom
    // combo has a preferred width of 160, and the three date fields odCDF, doCDF and hodinDF
    // prefer 112. The do and hodin labels share one column so their fields line up.
    GroupLayout bodyPNLayout = new GroupLayout(this.bodyPN);
    this.bodyPN.setLayout(bodyPNLayout);
    bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
        bodyPNLayout.createSequentialGroup().addContainerGap().addGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.poznamTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addGroup(
                bodyPNLayout.createSequentialGroup().addComponent(this.cinnostLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cinnostCVB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(
                bodyPNLayout.createSequentialGroup().addGroup(
                    bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addGroup(
                            bodyPNLayout.createSequentialGroup().addComponent(this.pracPomLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.pracPomCVB,
                                    GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)).addGroup(
                            bodyPNLayout.createSequentialGroup().addComponent(this.stredLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.stredCVB,
                                    GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addGroup(
                        bodyPNLayout.createSequentialGroup().addComponent(this.zakazkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(this.zakazkaCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(
                        bodyPNLayout.createSequentialGroup().addComponent(this.odLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(this.odCDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)).addGroup(
                        bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addGroup(
                            GroupLayout.Alignment.LEADING,
                            bodyPNLayout.createSequentialGroup().addComponent(this.procentoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.procentoDF,
                                    0, 1, Short.MAX_VALUE)).addGroup(
                            GroupLayout.Alignment.LEADING,
                            bodyPNLayout.createSequentialGroup().addGroup(
                                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(
                                    this.doLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.hodinLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                                    bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(
                                        this.doCDF, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE).addComponent(this.hodinDF, GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE))))
                    .addComponent(this.poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));

    // Vertical layout of bodyPN: the rows are stacked top to bottom as pracPom, stredisko,
    // zakazka, cinnost, od, do, hodin and procento, then the poznam label and text area. A
    // growable container gap sits at the bottom.
    bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
        bodyPNLayout.createSequentialGroup().addContainerGap()
            .addGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.pracPomCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE).addComponent(this.pracPomLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.stredLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.stredCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.zakazkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.zakazkaCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.cinnostLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.cinnostCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.odLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.odCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.doLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.doCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.hodinLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.hodinDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(
                bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.procentoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE).addComponent(this.procentoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(this.poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addComponent(this.poznamTA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)));

    // The form holds bodyPN at its preferred size, followed by growable gaps of 58 to the right
    // and 77 below.
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
        layout.createSequentialGroup().addComponent(this.bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(58, Short.MAX_VALUE)));

    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
        layout.createSequentialGroup().addComponent(this.bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(77, Short.MAX_VALUE)));
  }


  /**
   * Components created in initComponents. pracPomCVB is additionally filled and observed by
   * postInitComponents and both listeners.
   */
  private JPanel bodyPN;
  private WSComboVOBox cinnostCVB;
  private WSLabel cinnostLB;
  private WSComboDateField doCDF;
  private WSLabel doLB;
  private WSDoubleField hodinDF;
  private WSLabel hodinLB;
  private WSComboDateField odCDF;
  private WSLabel odLB;
  private WSLabel poznamLB;
  private WSTextArea poznamTA;
  private WSComboVOBox pracPomCVB;
  private WSLabel pracPomLB;
  private WSDoubleField procentoDF;
  private WSLabel procentoLB;
  private WSComboVOBox stredCVB;
  private WSLabel stredLB;
  private WSComboVOField zakazkaCVF;
  private WSLabel zakazkaLB;

}
