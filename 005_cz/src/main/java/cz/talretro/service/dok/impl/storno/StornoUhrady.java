/*
 * Cancels a payment link between an invoice (DoklFak) and an internal document (DoklInt), together
 * with the KR, ZB and PP links found for those documents and the documents the links lead to.
 * prepare starts from either side and loads the other document. It refuses with
 * StornoSuppressedException on a lock, a blocking link or a different accounting period. It then
 * registers everything in the shared StornoCache and builds a nested StornoDokladu for each
 * dependent document. setStorno unpairs the payment and flags the collected links and nested
 * cancellations, relying on the fields prepare filled.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoUhrady implements Stornable
{
  private static final Logger LOG = LoggerFactory.getLogger(StornoUhrady.class);

  private StornoCache stornoCache;
  private DokladBLImpl doklBL;

  /**
   * The payment link being cancelled; the two documents it joins are held in uhrDoklFak and
   * uhrDoklInt.
   */
  private VazbaDokl vazbaUhrady;
  //still data
  private DoklFak uhrDoklFak;
  private DoklInt uhrDoklInt;
  //storno data
  private VazbaDokl vazbaKr;
  private VazbaDokl vazbaUhradaKr;
  private List<VazbaDokl> vazbaZb;
  private List<VazbaDokl> vazbaPp;

  /**
   * Each nested cancellation is non-null only when prepareKRaZB found the matching links, and
   * setStorno uses that to decide which group to flag.
   */
  private StornoDokladu stornoDoklKr = null;
  private List<StornoDokladu> stornoDoklZb = null;
  private List<StornoDokladu> stornoDoklPp = null;

  public StornoUhrady(StornoCache stornoCache, DokladBLImpl doklBL)
  {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }


  /**
   * The uhradaKR check runs before the type check. A uhradaKR link where the document is the B
   * side (same id and module) gives StornoSuppressedException, while the same link seen from side
   * A falls through to IllegalArgumentException.
   */
  public void prepare(VazbaDokl vazbaDokl, Doklad doklad) throws StornoSuppressedException, WSDaoException
  {
    String typVazbyK = vazbaDokl.getTypVazbyK();
    if ((vazbaDokl.getIdTabB() == doklad.getId()) && (vazbaDokl.getModulB().equals(doklad.getModul())))
    {
      if ("typVazbyDokl.uhradaKR".equals(typVazbyK))
      {
        String msg = doklBL.getMessage("stornoDoklNelzeStorno", "Tento doklad nelze stornovat.");
        throw new StornoSuppressedException(msg);
      }
    }

    // storno uhrady dokladu
    if (!("typVazbyDokl.uhrada".equals(typVazbyK) || "typVazbyDokl.uhradaZALOHY".equals(typVazbyK)))
      throw new IllegalArgumentException("Nepripustny typ vazby '" + typVazbyK + "' pro tridu stornoUhrady.");
    this.vazbaUhrady = vazbaDokl;
    // find the second doklad
    UcetniObdobi ucetObd = doklBL.findUcetniObdobiDokladu(doklad);
    // An invoice is the A side, so its counterpart is read from side B as an internal document. An
    // internal document gets its invoice from side A.
    if (doklad instanceof DoklFak)
    {
      uhrDoklFak = (DoklFak) doklad;
      readDoklIntProVazbu(vazbaDokl, ucetObd);
    }
    else if (doklad instanceof DoklInt)
    {
      uhrDoklInt = (DoklInt) doklad;
      readDoklFakProVazbu(vazbaDokl, ucetObd);
    }
    else
    {
      throw new IllegalArgumentException("Illegal type of doklad");
    }

    // nastavit uhradu do cache
    stornoCache.add(vazbaDokl);
    // The link and both documents are cached only after the reader has passed all its checks, so a
    // refusal throws before prepare caches anything.
    stornoCache.add(uhrDoklFak);
    stornoCache.add(uhrDoklInt);

    // a konecne nastavit krp. doklady a zb do cache
    prepareKRaZB();
  }

  /** Nalezne interní doklad na druhe strane vazby uhrady.
   */
  private void readDoklIntProVazbu(VazbaDokl vazbaDokl, UcetniObdobi obdobiProtiDokl)
                                    throws StornoSuppressedException, WSDaoException
  {
    // find directly by module of link
    int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklInt.class, vazbaDokl.getModulB());
    uhrDoklInt = ((DoklIntBLImpl)doklBL.getVoBL(formId)).findByPk(vazbaDokl.getIdTabB());
    // pokud je uhrazující doklad zamknut, nelze stornovat
    if (doklBL.isDokladZamknut(uhrDoklInt))
    {
      // Each check throws, so a later check runs only if the earlier ones passed.
      chybaNelzeStornoZamek();
    }
    // pokud uhrazující doklad spolu s uhr. dokladem tvoří vazbu ZDD, nelze stornovat
    if (isDokladVeVazbe(uhrDoklInt, "typVazbyDokl.vazbaZDD"))
    {
      chybaNelzeStornoVazbaZdd();
    }
    // pokud se obdobi liší, nelze stornovat
    if (!UcetniObdobi.equalsIgnoreVersion(obdobiProtiDokl, doklBL.findUcetniObdobiDokladu(uhrDoklInt)))
    {
      chybaNelzeStornoObdobi();
    }
  }

  /** Nalezne fakturu na druhe strane vazby uhrady.
   */
  private void readDoklFakProVazbu(VazbaDokl vazbaDokl, UcetniObdobi obdobiProtiDokl)
                                    throws StornoSuppressedException, WSDaoException
  {
    // find directly by module of link
    int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklFak.class, vazbaDokl.getModulA());
    // A lock, an odpocetZALOHY link or a different period refuses.
    uhrDoklFak = ((DoklFakBLImpl)doklBL.getVoBL(formId)).findByPk(vazbaDokl.getIdTabA());
    // pokud uhrazovaná faktura je zamknutá, nelze stornovat
    if (doklBL.isDokladZamknut(uhrDoklFak))
    {
      chybaNelzeStornoZamek();
    }
    // pokud je uhrazovaná faktura ve vazbě typu odpočet zálohy, nelze stornovat
    if (isDokladVeVazbe(uhrDoklFak, "typVazbyDokl.odpocetZALOHY"))
    {
      chybaNelzeStornoOdpZalohy();
    }
    // pokud se obdobi liší, nelze stornovat
    if (!UcetniObdobi.equalsIgnoreVersion(obdobiProtiDokl, doklBL.findUcetniObdobiDokladu(uhrDoklFak)))
    {
      chybaNelzeStornoObdobi();
    }
  }

  /** Připraví doklady ve vazbě KR, ZB a PP a uloží do atributů třídy.
   * @throws StornoSuppressedException Vazba KR, ZB nebo PP z nějakého důvodu nemůže být zrušena.
   */
  private void prepareKRaZB() throws StornoSuppressedException, WSDaoException
  {
    // All three lookups run before any field is set. ZB and PP links are searched on the internal
    // document only; KR links are searched on both documents.
    List<VazbaDokl> vazbaDoklZB = doklBL.getVazbyDoklBL().findVazbyDoklZB(uhrDoklInt);
    Map<String, VazbaDokl> vazbyKR = doklBL.getVazbyDoklBL().findVazbyDoklUhradyKRaKR(uhrDoklInt, uhrDoklFak);
    List<VazbaDokl> vazbaPP = doklBL.getVazbyDoklBL().findVazbyDoklPP(uhrDoklInt);

    // zálohové faktury
    if (WSUtils.isNotEmpty(vazbaDoklZB))
    {
      vazbaZb = vazbaDoklZB;
      stornoDoklZb = prepareStornoDokladu(vazbaDoklZB);
    }
    // Any non-empty KR map leads to a nested cancellation built from its KR entry. The uhradaKR
    // entry is only stored for flagging.
    if (vazbyKR.size() > 0)
    {
      vazbaUhradaKr = vazbyKR.get("typVazbyDokl.uhradaKR");
      vazbaKr = vazbyKR.get("typVazbyDokl.KR");
      stornoDoklKr = prepareStornoXY(vazbaKr);
    }
    if (WSUtils.isNotEmpty(vazbaPP))
    {
      vazbaPp = vazbaPP;
      stornoDoklPp = prepareStornoDokladu(vazbaPP);
    }
  }


  /**
   * Builds one nested cancellation per link in list order; the first refusal stops the loop with
   * its StornoSuppressedException.
   */
  private List<StornoDokladu> prepareStornoDokladu(List<VazbaDokl> vazbyDokl) throws WSDaoException, StornoSuppressedException
  {
    List<StornoDokladu> stornoList = new ArrayList<>();

    for (VazbaDokl vazbaDokl : vazbyDokl)
    {
      stornoList.add(prepareStornoXY(vazbaDokl));
    }
    return stornoList;
  }

  /**
   * Loads the document on side B of the link, using the form id for side B, and refuses if it is
   * locked before the link is cached. The nested cancellation gets setIgnoreUhrKRaUhrZB(true) and
   * is prepared at once, so its own checks and cache entries happen inside this call.
   */
  private StornoDokladu prepareStornoXY(VazbaDokl vazbaXy) throws WSDaoException, StornoSuppressedException
  {
    int dokladXyId = vazbaXy.getIdTabB();
    int formId = VazbaDoklBLImpl.getFormIdForVazba(vazbaXy, false);
    Doklad xyDoklad = (Doklad)((DokladBLImpl)doklBL.getVoBL(formId)).findByPk(dokladXyId);
    // pouze pro nezamčené doklady
    if (doklBL.isDokladZamknut(xyDoklad))
    {
      chybaNelzeStornoZamek();
    }
    // if not, set up caches
    stornoCache.add(vazbaXy);
    StornoDokladu stornoDoklXy = new StornoDokladu(doklBL, stornoCache);
    stornoDoklXy.setIgnoreUhrKRaUhrZB(true);
    stornoDoklXy.prepare(xyDoklad);

    return stornoDoklXy;
  }

  /**
   * Asks the link BL whether the document has a link of the single given type.
   */
  private boolean isDokladVeVazbe(Doklad doklad, String typVazby) throws WSDaoLocalizedException
  {
    return doklBL.getVazbyDoklBL().existVazba(doklad, false, new String[] {typVazby});
  }

  /**
   * Each chyba method joins localized messages, passing the Czech text alongside each key. It
   * always throws, so the caller never continues past the call.
   */
  private void chybaNelzeStornoOdpZalohy() throws StornoSuppressedException
  {
    String msg = doklBL.getMessage("stornoDoklUhradaOdpZaloha",
        "Uhrazovaný doklad ve vazbě úhrady je odpočtená záloha, úhrada nelze stornovat.") + "\n" +
        doklBL.getMessage("stornoDoklOdstranitVazbu", "Nejprve musíte zrušit toto provázání.");
    throw new StornoSuppressedException(msg);
  }

  private void chybaNelzeStornoVazbaZdd() throws StornoSuppressedException
  {
    String msg = doklBL.getMessage("stornoDoklUhradaVazbaZdd",
        "Pro uhrazující doklad ve vazbě úhrady existuje zálohový daňový doklad, úhrada nelze stornovat.") + "\n" +
        doklBL.getMessage("stornoDoklOdstranitVazbu", "Nejprve musíte zrušit toto provázání.");
    throw new StornoSuppressedException(msg);
  }

  private void chybaNelzeStornoObdobi() throws StornoSuppressedException
  {
    String msg = doklBL.getMessage("stornoDoklUhradaJineObdobi",
        "Doklad je ve vazbě úhrady s jiným dokladem, který patří do jiného období. Storno nelze provést.");
    throw new StornoSuppressedException(msg);
  }

  private void chybaNelzeStornoZamek() throws StornoSuppressedException
  {
    String msg = doklBL.getMessage("stornoDoklVazanyDokladZamcen", "Doklad je provázán s jiným dokladem, který je zamčen.")
               + "\n" + doklBL.getMessage("stornoDoklZrusitZamek", "Nejprve musíte zrušit tento zámek.");
    throw new StornoSuppressedException(msg);
  }


  @Override
  public void setStorno(boolean storno) throws WSDaoException
  {
    if (!storno)
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");

    // zrušit parování úhrady
    int formId = DokladBLImpl.getFormIdForVO(uhrDoklInt);
    // Unpairing runs before any flag is set and uses the business object for the internal
    // document's form.
    ParovaniUhradHelper parHelp = new ParovaniUhradHelper((DoklIntBLImpl)doklBL.getVoBL(formId));
    parHelp.fillDokladyPriOdpojeni(uhrDoklInt, uhrDoklFak, vazbaUhrady);

    vazbaUhrady.setStorno(storno);
    // vazbaKr, vazbaUhradaKr and stornoDoklKr are assigned in the same block of prepareKRaZB, so
    // this check on stornoDoklKr stands for the whole group.
    if (null != stornoDoklKr)
    {
      vazbaKr.setStorno(storno);
      vazbaUhradaKr.setStorno(storno);
      stornoDoklKr.setStorno(storno);
    }
    // ZB and PP each flag every link of their list first, then every nested cancellation.
    if (null != stornoDoklZb)
    {
      stornoVazby(vazbaZb, storno);
      stornoDokladu(stornoDoklZb, storno);
    }
    if (null != stornoDoklPp)
    {
      stornoVazby(vazbaPp, storno);
      stornoDokladu(stornoDoklPp, storno);
    }
  }

  private void stornoVazby(List<VazbaDokl> vazby, boolean storno)
  {
    for (VazbaDokl vazbaDokl : vazby)
    {
      vazbaDokl.setStorno(storno);
    }
  }

  private void stornoDokladu(List<StornoDokladu> stornaDokladu, boolean storno) throws WSDaoException
  {
    for (StornoDokladu stornoDokladu : stornaDokladu)
      stornoDokladu.setStorno(storno);
  }

}
