/*
 * Declares VAT identifier and DIC accessors, plus the property-name constants that identify each.
 */
package cz.talretro.vo;

public interface WSVatIdable {
  
  // Value object property name identifiers //
  public static final String  VAT_ID      = "vatId";
  public static final String  DIC         = "dic";

  String getVatId();
  
  void setVatId( String vatId );
  
  String getDic();

  void setDic( String dic );
}
