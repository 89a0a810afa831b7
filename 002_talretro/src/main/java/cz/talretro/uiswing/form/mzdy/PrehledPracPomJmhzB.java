/*
 * Browser form for PrehledPracPomJmhz rows. It adds typPracPom, skupOsob and stredisko filter
 * combos, turns off the quick search's prefix filter, and supplies a table controller whose
 * toolbar can carry a mass update button for PER_PRAC_POM_ID. That button only appears when the
 * project supports mass updates, the user holds the HromZmeny privilege, and PracPomBLImpl lists
 * at least one updatable property.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.MzdyPristPravaFeatures;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.UctoMassUpdateController;
import cz.talretro.uiswing.table.MzdyTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.mzdy.PrehledPracPomJmhz;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrehledPracPomJmhzB extends MzdyFormB<PrehledPracPomJmhz> {

  private static final Logger LOG = LoggerFactory.getLogger(PrehledPracPomJmhzB.class);


  public PrehledPracPomJmhzB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
  }


  @Override
  protected void preInitComponents() {
    super.preInitComponents();
    initFilters();
  }


  @Override
  protected void postInitComponents() {
    // The superclass runs first so that getTableBController() already returns the controller whose
    // quick search is changed.
    super.postInitComponents();
    // vypni prefixovy filtr rychleho hledani
    getTableBController().getTableQuickSearch().setEnabledPrefixFilter(false);
  }

  /**
   * Returns an MzdyTableBController whose createUserToolBar may append the mass update combo
   * button.
   */
  protected WSTableBController<PrehledPracPomJmhz> createDefaultTableBController(WSDefaultTableModel tableModel,
      WSTableConstants.TableType tableType) {
    return new MzdyTableBController<PrehledPracPomJmhz>(this, tableModel, tableType) {
      @Override
      protected WSToolBar createUserToolBar() {
        WSToolBar toolBar = super.createUserToolBar();

        // hromadna zmena jen pokud je podporovana a uzivatel ma opravneni
        if (!PrehledPracPomJmhzB.this.getUctoProject().isHromadneZmenySupported()
            || !PrehledPracPomJmhzB.this.getUctoProject().hasFeaturePrivilege(58113,
                MzdyPristPravaFeatures.HromZmeny)) {
          return toolBar;
        }

        // The set of properties offered for mass update comes from the PracPomBLImpl registered
        // under PER_PRAC_POM_ID.
        PracPomBLImpl pracPomBL = (PracPomBLImpl) getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        Set<String> massUpdateProperties = pracPomBL.listMassUpdateProperties();
        // With no updatable properties, the toolbar is returned without the button and the table
        // checker stays off.
        if (!WSUtils.isNotEmpty(massUpdateProperties)) {
          return toolBar;
        }
        // The table checker is enabled only after all three checks have passed.
        enableTableChecker();

        // The superclass may not create a toolbar, so one is made here to hold the button.
        if (toolBar == null) {
          // super toolbar nevytvoril
          toolBar = new WSToolBar();
          toolBar.setRollover(true);
        }

        // The controller works on this form for PER_PRAC_POM_ID and is limited to the properties
        // listed above.
        UctoMassUpdateController hzCtrl =
            new UctoMassUpdateController(PrehledPracPomJmhzB.this, MzdyFormConstants.PER_PRAC_POM_ID);
        hzCtrl.setAvailableProperties(massUpdateProperties);

        WSComboButton button = hzCtrl.createMassUpdateComboButton();
        // A null button leaves the toolbar as it was.
        if (button != null) {
          toolBar.add(button);
        }
        return toolBar;
      }
    };
  }

  /**
   * Each filter combo starts with an unrestricted title taken from getLabelText and shows 15 rows
   * when open.
   */
  protected void initFilters() {
    String typPracPomNeomezenTitle = getLabelText("filterTypPracPomNeomezen");
    WSComboBox typPracPomCB =
        this.addFilterComboBox("typPracPom", typPracPomNeomezenTitle);
    typPracPomCB.setMaximumRowCount(15);

    String skupOsobNeomezenaTitle = getLabelText("filterSkupOsobNeomezena");
    WSComboBox skupOsobCB =
        this.addFilterComboBox("skupOsob", skupOsobNeomezenaTitle);
    skupOsobCB.setMaximumRowCount(15);

    String strediskoNeomezenoTitle = getLabelText("vsechnaStrediska");
    WSComboBox strediskoCB =
        this.addFilterComboBox("stredisko", strediskoNeomezenoTitle);
    strediskoCB.setMaximumRowCount(15);

  }

}
