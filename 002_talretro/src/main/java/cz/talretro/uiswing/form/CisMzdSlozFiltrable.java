/*
 * Contract for a form that supplies a VO combo field plus group codes and one type code.
 */
package cz.talretro.uiswing.form;

import cz.talretro.uiswing.component.WSComboVOField;

public interface CisMzdSlozFiltrable {
  WSComboVOField getCisMzdSlozVOField();
  String[] getSkupSlozK();
  String getTypSlozK();
}
