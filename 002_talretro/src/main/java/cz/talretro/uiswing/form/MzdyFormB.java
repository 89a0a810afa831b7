/*
 * Browse form base that adds a year filter combo. An optional unlimited item comes first, then one
 * item per year from the minimum to the maximum rok found in wage components. A DAO failure leaves
 * only the optional item. The combo is added in every case.
 */
package cz.talretro.uiswing.form;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.table.FilterObject;
import cz.talretro.vo.WSValueObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdyFormB<T extends WSValueObject> extends UctoFormB<T> {
  public final static boolean IS_SLUZBA_PREDVYPLNIT_POCET_HODIN_DOVOLENE_ENABLED = false;

  private static final Logger LOG = LoggerFactory.getLogger(MzdyFormB.class);

  
  public MzdyFormB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
  }

  protected void createRokFilterCB(String rokProp, String cbName) {
    // The unlimited item is included by default.
    createRokFilterCB(rokProp, cbName, true);
  }

  protected void createRokFilterCB(String rokProp, String cbName, boolean addNeomezenoItem) {
    WSComboBox rokMzdCB = new WSComboBox();
    rokMzdCB.setName(cbName);
    if (addNeomezenoItem) {
      // The first item carries a null filter, keyed by label.
      rokMzdCB.addItem(createFilterObject("filterRokMzdyNeomezen", null, WSFilterObject.KeyType.LABEL));
    }
    try {
      MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) getVoBL().getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
      // The bounds are rounded to whole years. Min 2019.0 and max 2021.0 give the items 2019, 2020
      // and 2021.
      long minRok = Math.round(mzdSlozBL.readMin("rok", true));
      long maxRok = Math.round(mzdSlozBL.readMax("rok", true));
      for (long i = minRok; i <= maxRok; i++) {
        // Label and key are both the year text, and the filter tests rokProp for equality with the
        // year as a Long.
        FilterObject filter = new FilterObject("" + i, "" + i, WSFilters.<Long>eq(rokProp, i));
        rokMzdCB.addItem(filter);
      }
    } catch (WSDaoException e) {
      //ignore
    }
    // Reached even after a DAO failure, so the combo always appears.
    addFilterComboBox(rokMzdCB);
  }

}
