/*
 * Contract for a document record: id, module code and a sub-module flag.
 */
package cz.talretro.vo.vyk;

public interface DoklVykazAPI {

  static final String ID_DOKL = "idDokl", MODUL = "modul",
      SUB_MODUL = "subModul";

  int getIdDokl();

  void setIdDokl(int idDokl);

  String getModul();

  void setModul(String modul);

  boolean isSubModul();

}
