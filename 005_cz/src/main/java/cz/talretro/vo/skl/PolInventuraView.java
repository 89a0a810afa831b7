/*
 * Concrete entity over the PolInventuraAbstract mappings, with the id from column IdPolInventura.
 * It has no @GeneratedValue, so the id must come from existing rows.
 */
package cz.talretro.vo.skl;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
public class PolInventuraView extends PolInventuraAbstract {
private static final Logger LOG = LoggerFactory.getLogger(PolInventura.class);

  public static final boolean CACHEABLE = false;

  @Override
  protected void initDefaults() {
    super.initDefaults();
  }

  // constructor
  public PolInventuraView() {
    super();
  }


  @Override
  @Id
  @Column(name = "IdPolInventura")
  public int getId() {
    return super.getId();
  }
  


}
