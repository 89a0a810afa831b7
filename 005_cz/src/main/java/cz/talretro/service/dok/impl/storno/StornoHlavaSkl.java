/*
 * Cancels a stock-document header link together with the stock document on its other side. prepare
 * checks the link type and the kind of document being cancelled, loads the linked DoklSklad,
 * builds a nested StornoDokladu for it and registers the link in the shared StornoCache. setStorno
 * then marks the link and passes the cancellation on to that nested object. prepare must run
 * before setStorno, because setStorno reads the link that prepare stores.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoHlavaSkl implements Stornable {

  private static final Logger LOG = LoggerFactory.getLogger(StornoHlavaSkl.class);

  private StornoCache stornoCache;
  private DokladBLImpl doklBL;
  private VazbaDokl vazbaDokl;
  private DoklSklad doklSklad;
  private StornoDokladu stornoDoklSklad = null;

  public StornoHlavaSkl(DokladBLImpl doklBL, StornoCache stornoCache) {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }

  public void prepare(VazbaDokl vazbaDokl, Doklad doklad) throws StornoSuppressedException, WSDaoException {
    this.vazbaDokl = vazbaDokl;

    // Only the three header link types are accepted; any other type is treated as a programming
    // error, not as a business refusal.
    if (!"typVazbyDokl.hlavaSkl".equals(vazbaDokl.getTypVazbyK())
            && !"typVazbyDokl.hlavaSklKus".equals(vazbaDokl.getTypVazbyK())
            && !"typVazbyDokl.hlavaSklPrevod".equals(vazbaDokl.getTypVazbyK())) {
      throw new IllegalArgumentException("Nepripustny typ vazby '" + vazbaDokl.getTypVazbyK()
              + "' pro tridu StornoHlavaSkl.");
    }

    // A document is allowed when it is an invoice or an internal document, a receipt stock
    // document on a per-piece header link, or any stock document on a transfer link.
    if (!(doklad instanceof DoklFak) && !(doklad instanceof DoklInt) //
            && !((doklad instanceof DoklSklad) //
            && "typVazbyDokl.hlavaSklKus".equals(vazbaDokl.getTypVazbyK()) //
            && "typPohybu.prijem".equals(doklad.getTypPohybuK()))
            && !((doklad instanceof DoklSklad) //
            && "typVazbyDokl.hlavaSklPrevod".equals(vazbaDokl.getTypVazbyK()))) {
      // A disallowed stock document is a business refusal whose message lists the records it is
      // linked to, while any other document class raises an argument error.
      if (doklad instanceof DoklSklad) {
        VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) doklBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        List<String> infos = vazbaDoklBLImpl.popisNavazaneZaznamy(doklad, Collections.singletonList(vazbaDokl));
        String msg = doklBL.getMessage("dokladNelzeStornoVazba",
                "Nelze stornovat doklad %p, protože je ve vazbě: %p",
                new Object[]{doklad, WSStringUtils.join(infos, ", ")});
        throw new StornoSuppressedException(msg);
      } else {
        throw new IllegalArgumentException("Illegal type of doklad");
      }
    }

    int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklSklad.class, vazbaDokl.getModulB());
    // u převodu se bere doklad na opačné straně vazby
    if ("typVazbyDokl.hlavaSklPrevod".equals(vazbaDokl.getTypVazbyK())) {
      // Picks the side opposite the cancelled document: with document id 7, idTabA 7 and idTabB
      // 12, the document with id 12 is loaded.
      if (doklad.getId() == vazbaDokl.getIdTabA()) {
        doklSklad = ((DoklSkladBLImpl) doklBL.getVoBL(formId)).findByPk(vazbaDokl.getIdTabB());
      } else {
        doklSklad = ((DoklSkladBLImpl) doklBL.getVoBL(formId)).findByPk(vazbaDokl.getIdTabA());
      }
    } else { //hlava skladového dokladu
      doklSklad = ((DoklSkladBLImpl) doklBL.getVoBL(formId)).findByPk(vazbaDokl.getIdTabB());
    }
    stornoDoklSklad = new StornoDokladu(doklBL, stornoCache);
    // The flag is set before prepare, so it is already in effect while the nested cancellation
    // prepares.
    stornoDoklSklad.setIgnoreHlavaSkl(true);
    stornoDoklSklad.prepare(doklSklad);
    stornoCache.add(vazbaDokl);
  }

  @Override
  public void setStorno(boolean storno) throws WSDaoException {
    // Only cancellation is supported; calling with false to undo a cancellation throws.
    if (!storno) {
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");
    }

    vazbaDokl.setStorno(storno);

    if (stornoDoklSklad != null) {
      stornoDoklSklad.setStorno(storno);
    }

  }

}
