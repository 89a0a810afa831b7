package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.w.PrilohaMzdy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class for manipulation with attachments to other records belonging to the module Wages.
 */
public class PrilohaMzdyBLImpl extends PrilohaBLImpl<PrilohaMzdy> //
{

  /** SLF4J logger for the instance. */
  private static final Logger LOG = LoggerFactory.getLogger(PrilohaMzdyBLImpl.class);

  /** The class of the value objects the instance handles. */
  private static final Class<PrilohaMzdy> VO_CLAZZ = PrilohaMzdy.class;

  /**
   * Constructor of the business logic implementation.
   *
   * @param sessionManager session manager
   */
  public PrilohaMzdyBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager);
  }

  @Override
  public String getPropertyPrilohaFor(Class voClass) {
    String property;
    // OsobaHlav is tested before Osoba, but both map to the same "osoba" property. Any class not
    // listed here falls back to the base class mapping.
    if (WSClassUtil.implementsInterface(voClass, OsobaHlav.class)) {
      property = "osoba";
    } else if (WSClassUtil.implementsInterface(voClass, Osoba.class)) {
      property = "osoba";
    } else if (WSClassUtil.implementsInterface(voClass, Nepritomnost.class)) {
      property = "nepritomnost";
    } else {
      property = super.getPropertyPrilohaFor(voClass);
    }
    return property;
  }

  /** {@inheritDoc} */
  @Override
  public void attachPrilohaVo(WSValueObject vo, PrilohaMzdy priloha) throws WSDaoException {
    // An OsobaHlav is stored directly, while an Osoba is replaced by its OsobaHlav. Either way,
    // this method only ever links the attachment to the head record.
    if (vo instanceof OsobaHlav) {
      priloha.setOsoba((OsobaHlav) vo);
    } else if (vo instanceof Osoba) {
      priloha.setOsoba(((Osoba) vo).getOsobaHlav());
    } else if (vo instanceof Nepritomnost) {
      priloha.setNepritomnost((Nepritomnost) vo);
    } else {
      super.attachPrilohaVo(vo, priloha);
    }
  }
}
