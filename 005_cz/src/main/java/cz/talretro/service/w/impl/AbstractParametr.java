package cz.talretro.service.w.impl;

import cz.talretro.api.PropertyDescriptor;
import cz.talretro.config.WSBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface AbstractParametr {

  public static enum ParametrType {
    /**
     * Klasicky typ - enum objekt,
     */
    STANDARD_ENUM,
    WUI,;
  };
  
  Class<?> getType();
  
  // metoda mapuje typ property podle atributu typu property tridy do typu property dle WSPropertyDescriptoru
  // tuto metodu by nemeli mus prekryvat implementace tridy, ktera vraci atribut typu ale jen pokud se
  // jedna o Enumtor
  default PropertyDescriptor.PropertyType getPropertyType(){
      // Integer must be tested before Number because Integer is itself a Number. Other numeric
      // types such as Long or BigDecimal map to numeric, and anything else, enums included, maps
      // to string.
      if (Integer.class.isAssignableFrom(getType())) {
          return PropertyDescriptor.PropertyType.integer;
      } else if (Number.class.isAssignableFrom(getType())) {
          return PropertyDescriptor.PropertyType.numeric;
      } else if (Boolean.class.isAssignableFrom(getType())) {
          return PropertyDescriptor.PropertyType.logic;
      } else {
          return PropertyDescriptor.PropertyType.string;
      }
  }
  
  Object getDefaultValue();
  
  String getNameK();

  List<String> getAddonParams();

  String getTitle(WSBundle bundle);

  String getDescription();

  /**
   * WUI - enumeration definovan ve webovem rozhrani,
   * STANDARD_ENUM - tradicionni typ definovany v kodu prostredi patternu enum typu
   */
  ParametrType getParametrType();
  
  /**
   * Arrays.asList returns a fixed-size list, so callers must copy it before adding entries.
   */
  default List<String> createDefaultAddonParams() {
    return Arrays.asList("stredisko", "bsp", "typDokl", "firma", "skupFir", "zakazka", "kodReportu");
  }

  default List<String> createAllAddonParams() {
    // Copied into an ArrayList so add works; adding to the Arrays.asList list directly would throw
    // UnsupportedOperationException.
    final List<String> params = new ArrayList<>(createDefaultAddonParams());
    params.add("uzivatel");
    params.add("role");
    return params;
  }
}
