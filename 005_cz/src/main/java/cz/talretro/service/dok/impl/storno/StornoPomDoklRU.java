/*
 * Cancels a link between two documents, together with both documents it joins and, if one exists,
 * the link of the opposite payment type on the A-side document. prepare checks the request, loads
 * every object, registers each one in the shared StornoCache and keeps it in a field. setStorno
 * later flags those same objects, so prepare must run first. setStorno(false) throws.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoPomDoklRU implements Stornable
{
  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger(StornoPomDoklRU.class);

  private StornoCache stornoCache;
  private DokladBLImpl doklBL;

  private VazbaDokl vazbaDokl;
  private Doklad dokladTabA;
  private Doklad dokladTabB;
  private VazbaDokl vazbaOther;


  public StornoPomDoklRU(DokladBLImpl doklBL, StornoCache stornoCache)
  {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }

  /**
   * Refuses when the given document is the A side of the link, matched by both id and module; a
   * document with the same id in another module passes. The A document must be loaded before
   * prepareOtherLink runs, because that method searches its links.
   */
  public void prepare(VazbaDokl vazbaDokl, Doklad doklad) throws StornoSuppressedException, WSDaoException
  {
    // je nutne zkontrolovat,zda nestornujeme dedicnou vazbu
    if ((vazbaDokl.getIdTabA() == doklad.getId()) && (vazbaDokl.getModulA().equals(doklad.getModul())))
    {
      String msg = doklBL.getMessage("stornoDoklNelzeStorno", "Tento doklad nelze stornovat.");
      throw new StornoSuppressedException(msg);
    }
    this.vazbaDokl = vazbaDokl;
    this.dokladTabA = readDoklTabAProVazbu(vazbaDokl);
    this.dokladTabB = readDoklTabBProVazbu(vazbaDokl);
    // nastavit do cache
    stornoCache.add(vazbaDokl);
    stornoCache.add(dokladTabA);
    stornoCache.add(dokladTabB);

    // nastavit protidoklad
    String typVazbyOther = "typVazbyDokl.uhrazovanaFaktura".equals(vazbaDokl.getTypVazbyK())
                         ? "typVazbyDokl.uhrazujiciDoklad"
                         : "typVazbyDokl.uhrazovanaFaktura";
    // The opposite type follows from the link type. For example, uhrazovanaFaktura gives
    // uhrazujiciDoklad, while any other value, uhrazujiciDoklad included, gives uhrazovanaFaktura.
    prepareOtherLink(vazbaDokl, typVazbyOther);
  }

  /**
   * Uses the business object for the A-side form of this link, asks it for links of the opposite
   * type on dokladTabA and keeps only the first one found. If none is found, vazbaOther stays null
   * and nothing is cached.
   */
  private void prepareOtherLink(VazbaDokl vazbaDokl, String typVazbyOther) throws WSDaoException
  {
    int formId = VazbaDoklBLImpl.getFormIdForVazba(vazbaDokl, true);
    ((DokladBLImpl)doklBL.getVoBL(formId)).getVazbyDoklBL().findVazby(dokladTabA, new String[] {typVazbyOther}).stream().findFirst().ifPresent(v -> {
      stornoCache.add(v);
      vazbaOther = v;
    });
  }

  /**
   * Both readers resolve the form from the link, passing true for side A and false for side B, and
   * load the document by that side's id.
   */
  private Doklad readDoklTabAProVazbu(VazbaDokl vazbaDokl) throws WSDaoException
  {
    int formId = VazbaDoklBLImpl.getFormIdForVazba(vazbaDokl, true);
    // dohledat doklad
    return (Doklad)doklBL.getVoBL(formId).findByPk(vazbaDokl.getIdTabA());
  }

  private Doklad readDoklTabBProVazbu(VazbaDokl vazbaDokl) throws WSDaoException
  {
    int formId = VazbaDoklBLImpl.getFormIdForVazba(vazbaDokl, false);
    // dohledat doklad
    return (Doklad)doklBL.getVoBL(formId).findByPk(vazbaDokl.getIdTabB());
  }


  @Override
  public void setStorno(boolean storno)
  {
    if (!storno)
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");

    vazbaDokl.setStorno(true);
    dokladTabA.setStorno(true);
    dokladTabB.setStorno(true);
    // The opposite link is optional, so it is flagged only when prepare found one.
    if (null != vazbaOther)
      vazbaOther.setStorno(true);
  }
}
