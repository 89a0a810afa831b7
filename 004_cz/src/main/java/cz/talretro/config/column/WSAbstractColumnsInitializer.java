/*
 * Base for column-settings classes. A subclass supplies its columns through getColumns, and
 * initialize copies every one into the shared WSColumnsBundle singleton, keyed by each column's
 * bean key and property name. The bundle name is only stored and returned; initialize does not use
 * it.
 */
package cz.talretro.config.column;

import cz.talretro.config.WSColumnsBundle;
import cz.talretro.config.WSInitializer;
import cz.talretro.vo.WSColumn;

import org.apache.log4j.Logger;

/**
 * Abstraktní třída pro nastavení sloupců tabulek.
 *
 */
public abstract class WSAbstractColumnsInitializer implements WSInitializer {

  private static final Logger LOG = Logger.getLogger(WSAbstractColumnsInitializer.class);


  private String bundleName;

  //==========================================================================

  public WSAbstractColumnsInitializer(String bundleName) {
    this.bundleName = bundleName;
  }

  //==========================================================================

  /**
   * @see cz.talretro.config.WSInitializer#initialize()
   */
  @Override
  public void initialize() {

    if(LOG.isInfoEnabled()) {
      LOG.info("Loading columns settings from '"+ getClass().getSimpleName()+ "' ...");
    }

    // getColumns is called once per initialize. Columns with the same bean key and property name
    // go to the same putColumn key.
    for(WSColumn column : getColumns()) {
      WSColumnsBundle columnsBundle = WSColumnsBundle.getInstance();
      columnsBundle.putColumn(column.getBeanKey(), column.getPropName(), column);
    }
  }

  public String getBundleName() {
    return bundleName;
  }

  //===========================================================================

  /**
   * Vrátí všechny sloupce tabulek.
   */
  public abstract WSColumn[] getColumns();

  /**
   * Joins the per-bean-key parts of a subclass's columns into one array, in their order.
   */
  protected static WSColumn[] join(WSColumn[]... parts) {
    // Parts are flattened in argument order, e.g. join(a with 2, b with 3) gives 5 columns with
    // a's first. No parts gives an empty array.
    return java.util.Arrays.stream(parts).flatMap(java.util.Arrays::stream).toArray(WSColumn[]::new);
  }

}
