/*
 * Browser form for PrehledPracPom rows that adds four filter combos in preInitComponents: rok,
 * mesic, skupOsob and stredisko.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.form.MzdyFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.vo.mzdy.PrehledPracPom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrehledPracPomB extends MzdyFormB<PrehledPracPom> {

  private static final Logger LOG = LoggerFactory.getLogger(PrehledPracPomB.class);

  public PrehledPracPomB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
  }

  @Override
  protected void preInitComponents() {
    // The superclass setup runs before the filters are added.
    super.preInitComponents();
    initFilters();
  }

  /**
   * The skupOsob and stredisko combos each start with an unrestricted title taken from
   * getLabelText and show 15 rows when open.
   */
  protected void initFilters() {
    this.createRokFilterCB("rok", "prehledPracPomB.rok", false);
    createMesicCB();

    String skupOsobNeomezenaTitle = getLabelText("filterSkupOsobNeomezena");
    WSComboBox skupOsobCB =
        this.addFilterComboBox("skupOsob", skupOsobNeomezenaTitle);
    skupOsobCB.setMaximumRowCount(15);

    String strediskoNeomezenoTitle = getLabelText("vsechnaStrediska");
    WSComboBox strediskoCB =
        this.addFilterComboBox("stredisko", strediskoNeomezenoTitle);
    strediskoCB.setMaximumRowCount(15);

  }

  /**
   * Builds a month filter combo of twelve FilterObjects. Index i gets key "" + i, the month name
   * mesice[i] and a filter mesic == i + 1; for example, i = 0 gives key "0" and mesic 1.
   * getMonthsUpperCase must return at least twelve names. The combo starts on filters[11], that is
   * mesic 12, and shows 13 rows when open.
   */
  private void createMesicCB() {
    String[] mesice = getBundle().getMonthsUpperCase();

    FilterObject filters[] = new FilterObject[12];
    for (int i = 0; i < 12; i++) {
      WSFilters.WSFilter filter = WSFilters.eq("mesic", i + 1);
      filters[i] = new FilterObject("" + i, mesice[i], filter);
    }

    WSComboBox mesicMzdCB = new WSComboBox();
    mesicMzdCB.setName("aktualMzdyB.mesic");
    mesicMzdCB.setMaximumRowCount(13);
    for (FilterObject filterObject : filters) {
      mesicMzdCB.addItem(filterObject);
    }
    mesicMzdCB.setSelectedItem(filters[11]);
    addFilterComboBox(mesicMzdCB);
  }

}
