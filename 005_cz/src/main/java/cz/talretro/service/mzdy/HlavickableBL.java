/*
 * Declares one accessor, getNastaveniBL, returning a raw WSValueObjectBL.
 */
package cz.talretro.service.mzdy;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

public interface HlavickableBL<T extends WSValueObject> {

  public WSValueObjectBL getNastaveniBL();

}
