/*
 * Business logic for UcelMzdy records that adapts the generic UcelBLImpl rules to payroll persons:
 * references from Osoba or OsobaHlav are resolved through the osobaHlav property, and kod columns
 * for osbCis get their own width.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.w.UcelMzdy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro {@link UcelMzdy}
 */
public class UcelMzdyBLImpl extends UcelBLImpl<UcelMzdy> //
{

  /** SLF4J logger pro instanci. */
  private static final Logger LOG = LoggerFactory.getLogger(UcelMzdyBLImpl.class);

  /** Třída value objektu, se kterým pracuje instance. */
  private static final Class<UcelMzdy> VO_CLAZZ = UcelMzdy.class;

  /**
   * Konstruktor třídy.
   *
   * @param sessionManager správce session
   */
  public UcelMzdyBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ, sessionManager);
  }

  /**
   * The GDPR foreign-key filter works on the osobaHlav property alone.
   */
  public String[] getGdprFkPropertiesNamesForFilter() {
    return new String[]{"osobaHlav"};
  }

  @Override
  public String[] getExternalIdPropertyNames(Class clazz) {
    // Osoba and OsobaHlav classes, subtypes included, resolve their external id through osobaHlav;
    // any other class falls back to the parent rules.
    if (Osoba.class.isAssignableFrom(clazz)) {
      return new String[]{"osobaHlav"};
    } else if (OsobaHlav.class.isAssignableFrom(clazz)) {
      return new String[]{"osobaHlav"};
    }
    return super.getExternalIdPropertyNames(clazz);
  }

  @Override
  protected WSUcelable getUcelable(Object o) {
    // An Osoba is not itself the ucelable object; its OsobaHlav is used in its place.
    if (o instanceof Osoba) {
      return ((Osoba) o).getOsobaHlav();
    } else {
      return super.getUcelable(o);
    }
  }

  @Override
  protected int getWidthForKod(String kodProp) {
    // osbCis codes get width 80; every other kod property keeps the inherited width.
    if ("osbCis".equals(kodProp)) {
      return 80;
    }
    return super.getWidthForKod(kodProp);
  }
}
