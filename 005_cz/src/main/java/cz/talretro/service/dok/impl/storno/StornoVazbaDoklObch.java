/*
 * Cancels a single document link with no dependent documents. prepare stores the link and
 * registers it in the shared StornoCache, and setStorno flags only that link.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.service.dok.DokladBL;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoVazbaDoklObch implements Stornable
{
  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger(StornoVazbaDoklObch.class);

  private StornoCache stornoCache;
  private DokladBL doklBL;

  private VazbaDokl vazbaDokl;
 
  public StornoVazbaDoklObch(DokladBL doklBL, StornoCache stornoCache)
  {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }
  
  /**
   * The document argument is not read; only the link is kept.
   */
  public void prepare(VazbaDokl vazbaDokl, Doklad doklad)
  {
    this.vazbaDokl = vazbaDokl;
    stornoCache.add(vazbaDokl);
  }
  
  @Override
  public void setStorno(boolean storno)
  {
    // Only cancelling is supported; false throws.
    if (!storno)
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");
    
    vazbaDokl.setStorno(storno);
  }
}
