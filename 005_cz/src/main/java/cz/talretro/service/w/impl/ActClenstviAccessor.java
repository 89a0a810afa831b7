/*
 * Accessor for ActClenstvi records that keeps the UctoAccessor defaults and changes only whether
 * the uzivatel property is editable.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.ActClenstvi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActClenstviAccessor extends UctoAccessor<ActClenstvi> {

  private static final Logger LOG = LoggerFactory.getLogger(ActClenstviAccessor.class);
  
  public ActClenstviAccessor(final UctoBLImpl<ActClenstvi> actClenstviUctoBL) {
    super(actClenstviUctoBL);
  }

  @Override
  protected void initDefaults() {
    super.initDefaults();

    // Runs after super.initDefaults, so this setting overrides whatever the base defaults set for
    // uzivatel.
    getPropertyAccessibity("uzivatel").setEditable(true, 0);
  }
  
}//end ActClenstviAccessor
