/*
 * Adds no state or mapping: both constructors just forward to WSViewVo, one passing a
 * WSValueObject subclass.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

public class DotazView extends WSViewVo {

  public DotazView() {
    super();
  }/*konstruktor*/

  public DotazView(Class<? extends WSValueObject> voClass) {
    super(voClass);
  }/*konstruktor*/
}
