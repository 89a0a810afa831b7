package cz.talretro.service.eban;

import cz.talretro.service.UctoReportAdapter;
import cz.talretro.vo.eban.Prikaz;

/**
 * PrikazReportAdapter is wrapper class for more easy to print Report.
 * 
 * @see Prikaz
 */
public interface PrikazReportAdapter extends UctoReportAdapter<Prikaz> {

  /**
   * @return <b>true</b> if Prikaz is type "Inkaso"<br/>
   *         <b>false</b> if Prikaz is other (not inkaso) type<br/>
   */
  public Boolean isInkaso();
  
  /**
   * @return <b>true</b> if Prikaz is type "Uhrada"<br/>
   *         <b>false</b> if Prikaz is other (not uhrada) type<br/>
   */
  public Boolean isUhrada();

}
