package cz.talretro.vo;

/**
 * ZAMEK_K holds the property name of the zamekK accessors, for access by name.
 */
public interface Zamekable {

  public static final String ZAMEK_K = "zamekK";

  /**
   * @return the zamekK
   */
  String getZamekK();

  /**
   * @param zamekK
   *          the zamekK to set
   */
  void setZamekK(String zamekK);
}
