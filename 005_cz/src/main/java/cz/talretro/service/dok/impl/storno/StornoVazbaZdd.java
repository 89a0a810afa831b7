/*
 * Cancels a ZDD link and, when started from the internal document, the ZDD invoice on side A
 * through a nested StornoDokladu. prepare accepts only vazbaZDD links and rejects documents that
 * are neither DoklFak nor DoklInt. setStorno flags the link, and the nested cancellation too if
 * one was made.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoVazbaZdd implements Stornable
{
  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger(StornoVazbaZdd.class);

  private StornoCache stornoCache;
  private DokladBLImpl doklBL;

  private VazbaDokl vazbaDokl;
  private DoklFak zdd;
  private StornoDokladu stornoZdd = null;


  public StornoVazbaZdd(DokladBLImpl doklBL, StornoCache stornoCache)
  {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }


  public void prepare(VazbaDokl vazbaDokl, Doklad doklad) throws StornoSuppressedException, WSDaoException
  {
    this.vazbaDokl = vazbaDokl;
    if (!"typVazbyDokl.vazbaZDD".equals(vazbaDokl.getTypVazbyK()))
      throw new IllegalArgumentException("Nepripustny typ vazby '" + vazbaDokl.getTypVazbyK() + "' pro tridu StornoVazbaZdd.");
    // When started from the invoice, nothing more is loaded, so stornoZdd stays null and only the
    // link is cancelled.
    if (doklad instanceof DoklFak)
    {
    }
    else if (doklad instanceof DoklInt)
    {
      // The invoice form comes from the DoklFak class with module A of the link, and the invoice
      // is loaded by the A-side id.
      int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklFak.class, vazbaDokl.getModulA());
      zdd = ((DoklFakBLImpl)doklBL.getVoBL(formId)).findByPk(vazbaDokl.getIdTabA());
      stornoZdd = new StornoDokladu(doklBL, stornoCache);
      stornoZdd.prepare(zdd); // no need to set ignore flags
    }
    else
    {
      throw new IllegalArgumentException("Illegal type of doklad");
    }
    // The link is cached after the nested prepare, so a refusal from the nested prepare leaves
    // this link out of the cache.
    stornoCache.add(vazbaDokl);
  }

  @Override
  public void setStorno(boolean storno) throws WSDaoException
  {
    if (!storno)
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");

    vazbaDokl.setStorno(storno);
    if (null != stornoZdd)
      stornoZdd.setStorno(storno);
  }
}
