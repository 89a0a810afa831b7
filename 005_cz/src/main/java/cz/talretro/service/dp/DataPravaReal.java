package cz.talretro.service.dp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data holder pro DataPravaRealType.
 */
public class DataPravaReal {
  
  /** logger */
  private static final Logger LOG = LoggerFactory.getLogger(DataPravaReal.class);
  
  /**
   * One expanded right: a mapping plus the object id and edit flag taken from a DataPrava row.
   * Class, module, property and allowNull come from the mapping. With the no-arg constructor it
   * stays null and has no setter, so those getters need the full constructor.
   */
  private DataPravaRealType dataPravaRealType;

  /** id objektu, na ktery se pravo vztahuje */
  private int idObjektu;

  /** id uzivatele, kteremu pravo omezuje (to je: komu nastavuje pravo) */
  private int idUzivatel;

  /** 
   * priznak, ze je povolena editace toho data, jinak pouze view povoleno. 
   */
  private boolean editovat;
  
  /** definice nutnych podminek, pokud chceme editovat/videt dana data */
  private DataPravaRealType[] condMapping;
  
  public DataPravaReal() {}
  
  public DataPravaReal(DataPravaRealType dataPravaRealType, int idObjektu,
      int idUzivatel, boolean editovat, DataPravaRealType[] condMapping) {
    this.dataPravaRealType = dataPravaRealType;
    this.idObjektu = idObjektu;
    this.idUzivatel = idUzivatel;
    this.editovat = editovat;
    this.condMapping = condMapping;
  }

  public DataPravaRealType getDataPravaRealType() {
    return dataPravaRealType;
  }
  
  public DataPravaRealType[] getCondMapping() {
    return condMapping;
  }

  public Class getVoClass() {
    return dataPravaRealType.getVoClass();
  }

  public String getModulK() {
    return dataPravaRealType.getModul();
  }

  public String getPropertyName() {
    return dataPravaRealType.getPropertyName();
  }

  public boolean isAllowNull() {
    return dataPravaRealType.isAllowNull();
  }

  public int getIdUzivatel() {
    return idUzivatel;
  }

  public void setIdUzivatel(int idUzivatel) {
    this.idUzivatel = idUzivatel;
  }

  public int getIdObjektu() {
    return idObjektu;
  }

  public void setIdObjektu(int idObjektu) {
    this.idObjektu = idObjektu;
  }
  
  public boolean isEditovat() {
    return editovat;
  }
  
  public void setEditovat(boolean editovat) {
    this.editovat = editovat;
  }
}
