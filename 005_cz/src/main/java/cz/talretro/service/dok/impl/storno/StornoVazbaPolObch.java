/*
 * Cancels a single link reached from a document item (PolDokl). prepare stores the link and
 * registers it in the shared StornoCache, and setStorno flags only that link.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.service.dok.DokladBL;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.VazbaDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoVazbaPolObch implements Stornable
{
  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger(StornoVazbaPolObch.class);

  private StornoCache stornoCache;
  private DokladBL doklBL;

  private VazbaDokl vazbaDokl;

  public StornoVazbaPolObch(DokladBL doklBL, StornoCache stornoCache)
  {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }

  /**
   * The item argument is not read; only the link is kept.
   */
  public void prepare(VazbaDokl vazbaDokl, PolDokl polDokl)
  {
    this.vazbaDokl = vazbaDokl;
    stornoCache.add(vazbaDokl);
  }

  @Override
  public void setStorno(boolean storno)
  {
    // false throws, so a cancel cannot be undone here.
    if (!storno)
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");

    vazbaDokl.setStorno(storno);
  }
}
