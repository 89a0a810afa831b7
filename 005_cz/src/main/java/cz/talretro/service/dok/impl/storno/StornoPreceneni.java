/*
 * Cancels a repricing link from an invoice and, through a nested StornoDokladu, the internal
 * repricing document on its B side. prepare accepts only links of type preceneni and refuses
 * internal documents with a localized StornoSuppressedException. It rejects any other document
 * type. setStorno then flags the link and passes the cancel on to the nested StornoDokladu.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoPreceneni implements Stornable
{
  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger(StornoPreceneni.class);

  private StornoCache stornoCache;
  private DokladBLImpl doklBL;

  private VazbaDokl vazbaDokl;
  private DoklInt preceneni;
  private StornoDokladu stornoPreceneni = null;


  public StornoPreceneni(DokladBLImpl doklBL, StornoCache stornoCache)
  {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }


  /**
   * vazbaDokl is stored before any check, so it stays set even when prepare throws.
   */
  public void prepare(VazbaDokl vazbaDokl, Doklad doklad) throws StornoSuppressedException, WSDaoException
  {
    // storno preceneni faktury
    this.vazbaDokl = vazbaDokl;
    if (!"typVazbyDokl.preceneni".equals(vazbaDokl.getTypVazbyK()))
      throw new IllegalArgumentException("Nepripustny typ vazby '" + vazbaDokl.getTypVazbyK() + "' pro tridu StornoPreceneni.");
    if (doklad instanceof DoklFak)
    {
      // volame interni doklad s modulem vazby
      int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklInt.class, vazbaDokl.getModulB());
      // The form id comes from the DoklInt class and module B of the link, and the document is
      // loaded by the B-side id.
      preceneni = ((DoklIntBLImpl)doklBL.getVoBL(formId)).findByPk(vazbaDokl.getIdTabB());

      // nastavit preceneni do cache
      stornoPreceneni = new StornoDokladu(doklBL, stornoCache);
      // The ignore flag is set on the nested cancellation before its prepare call.
      stornoPreceneni.setIgnorePreceneni(true);
      stornoPreceneni.prepare(preceneni);

      // nastavit vazbu do cache
      stornoCache.add(vazbaDokl);
    }
    else if (doklad instanceof DoklInt)
    {
      String msg = doklBL.getMessage("stornoDoklNelzeStorno", "Tento doklad nelze stornovat.");
      throw new StornoSuppressedException(msg);
    }
    else
    {
      throw new IllegalArgumentException("Illegal type of doklad");
    }
  }


  @Override
  public void setStorno(boolean storno) throws WSDaoException
  {
    if (!storno)
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");

    vazbaDokl.setStorno(storno);
    // stornoPreceneni is created only in the invoice branch of prepare, so it can be null here.
    if (null != stornoPreceneni)
      stornoPreceneni.setStorno(storno);
  }
}
