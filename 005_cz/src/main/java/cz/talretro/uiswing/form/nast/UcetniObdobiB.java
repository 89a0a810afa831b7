package cz.talretro.uiswing.form.nast;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.nast.UcetniObdobi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akční panel výběrového formuláře účetního období
 */
public final class UcetniObdobiB extends UctoFormB<UcetniObdobi> {

  /**
   * Selection form for accounting periods. All behaviour comes from UctoFormB, and the constructor
   * only passes its arguments on.
   */
  private static final Logger LOG = LoggerFactory.getLogger(UcetniObdobiB.class);

  /**
   * Konstruktor s naplněním informací o formuláři, panelu a formulářovém panelu dle parametrů
   */
  public UcetniObdobiB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
  }

}
