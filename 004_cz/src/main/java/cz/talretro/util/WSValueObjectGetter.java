/*
 * Extracts a U-typed value from a given value object.
 */
package cz.talretro.util;

import cz.talretro.vo.WSValueObject;

public interface WSValueObjectGetter<T extends WSValueObject, U>
{

  public U getValue(T vo);

}
