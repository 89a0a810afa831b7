/*
 * Cancels an advance or tax-document deduction link, the deduction item on side A of the link and,
 * where present, the deduction state of the deduction invoice, which is either passed in or loaded
 * from side B. Each prepare overload validates the link, records the link and the invoice in the
 * shared StornoCache, and may build a nested StornoPolDokl for the deduction item. setStorno then
 * marks the link, downgrades a complete deduction state to partial and delegates to that nested
 * object.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.VazbaDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoOdpoctuZalohy implements Stornable {

  private static final Logger LOG = LoggerFactory.getLogger(StornoOdpoctuZalohy.class);
  private StornoCache stornoCache;
  private DokladBL doklBL;
  private PolFak polDokl;
  private VazbaDokl vazbaDokl;
  private DoklFak odpDoklad = null;
  private StornoPolDokl stornoOdpPol = null;

  public StornoOdpoctuZalohy(DokladBL doklBL, StornoCache stornoCache) {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }

  /**
   * Document-level entry: it accepts only the two whole-document link types and always goes on to
   * cancel the deduction item on side A.
   */
  public void prepare(VazbaDokl vazbaDokl, Doklad odpDoklad) throws WSDaoException, StornoSuppressedException {
    if (!"typVazbyDokl.odpocetZALOHY".equals(vazbaDokl.getTypVazbyK()) //
            && !"typVazbyDokl.odpocetZDD".equals(vazbaDokl.getTypVazbyK())) {
      throw new IllegalArgumentException("Nepripustny typ vazby '" + vazbaDokl.getTypVazbyK()
              + "' pro tridu stornoOdpoctuZalohy.");
    }
    if (!(odpDoklad instanceof DoklFak)) {
      throw new IllegalArgumentException("Illegal type of doklad");
    }

    this.vazbaDokl = vazbaDokl;
    this.odpDoklad = (DoklFak) odpDoklad;
    stornoCache.add(vazbaDokl);
    stornoCache.add(odpDoklad);

    stornoOdpocPolozky();
  }

  /**
   * Item-level entry, which also accepts the item-to-item link type.
   */
  public void prepare(VazbaDokl vazbaDokl, PolDokl polDokl) throws StornoSuppressedException, WSDaoException {
    if (!"typVazbyDokl.odpocetZALOHY".equals(vazbaDokl.getTypVazbyK()) //
            && !"typVazbyDokl.odpocetPolZALOHY".equals(vazbaDokl.getTypVazbyK()) //
            && !"typVazbyDokl.odpocetZDD".equals(vazbaDokl.getTypVazbyK())) {
      throw new IllegalArgumentException("Nepripustny typ vazby '" + vazbaDokl.getTypVazbyK()
              + "' pro tridu stornoOdpoctuZalohy.");
    }
    if (!(polDokl instanceof PolFak)) {
      throw new IllegalArgumentException("Illegal type of polDokl");
    }

    this.vazbaDokl = vazbaDokl;
    this.polDokl = (PolFak) polDokl;

    // v případě vazby položka-položka není potřeba řešit odpoctovy doklad ZÁLOHA/ZDD
    if (!"typVazbyDokl.odpocetPolZALOHY".equals(vazbaDokl.getTypVazbyK())) {

      final DoklFakBLImpl dokladBL = (DoklFakBLImpl) doklBL.getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
      this.odpDoklad = dokladBL.findByPk(vazbaDokl.getIdTabB());
      stornoCache.add(odpDoklad);
    }
    stornoCache.add(vazbaDokl);

    // u vazby položka-položka se odpočtová položka stornuje, jen když je stornovaná položka cílem vazby
    if ("typVazbyDokl.odpocetPolZALOHY".equals(vazbaDokl.getTypVazbyK()) && vazbaDokl.getIdTabB() == polDokl.getId()) {
      stornoOdpocPolozky();
    }

  }

  /**
   * Replaces polDokl with the item on side A of the link and prepares its individual cancellation
   * through a new StornoPolDokl that shares the same cache.
   */
  private void stornoOdpocPolozky() throws WSDaoException, StornoSuppressedException {
    final int formId = PolFakBLImpl.getPolDoklFormId(vazbaDokl.getModulA());
    final PolFakBLImpl polFakBL = (PolFakBLImpl) doklBL.getVoBL(formId);
    this.polDokl = polFakBL.findByPk(vazbaDokl.getIdTabA());

    this.stornoOdpPol = new StornoPolDokl(doklBL, stornoCache);
    this.stornoOdpPol.setIndividualStorno(true);
    this.stornoOdpPol.prepare(polDokl);
  }

  @Override
  public void setStorno(boolean storno) throws WSDaoException {
    if (!storno) {
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");
    }

    vazbaDokl.setStorno(storno);
    // A complete deduction state falls back to partial once this link is cancelled; any other
    // state is left unchanged, as is the case with no invoice in the item-to-item path.
    if (odpDoklad != null && "stavOdp.komplet".equals(odpDoklad.getStavOdpocetK())) {
      odpDoklad.setStavOdpocetK("stavOdp.cast");
    }

    if (stornoOdpPol != null) {
      this.stornoOdpPol.setStorno(storno);
    }
  }
}
