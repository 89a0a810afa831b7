/*
 * Cancels a deduction link and the invoice item it points to, and adjusts the invoice totals.
 * prepare loads the item at idTabB of the link, and setStorno then marks both the link and the
 * item as cancelled, so prepare must come first.
 */
package cz.talretro.service.dok.impl.storno;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.VazbaDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StornoKrOdpoctu implements Stornable {

  private static final Logger LOG = LoggerFactory.getLogger(StornoVazbaPolObch.class);

  private StornoCache stornoCache;
  private DokladBL doklBL;
  private VazbaDokl vazbaDokl;
  private PolFak polKr;
  private boolean bIndividualStorno;

  public StornoKrOdpoctu(DokladBL doklBL, StornoCache stornoCache) {
    this.stornoCache = stornoCache;
    this.doklBL = doklBL;
  }

  public void prepare(VazbaDokl vazbaDokl) throws WSDaoException {
    this.vazbaDokl = vazbaDokl;
    PolFakBLImpl polFakBL = getPolFakBL();
    polKr = polFakBL.findByPk(vazbaDokl.getIdTabB());

  }

  private PolFakBLImpl getPolFakBL() {
    // The item form comes from module A of the link, while the item id comes from side B.
    int formId = PolFakBLImpl.getPolDoklFormId(vazbaDokl.getModulA());
    return (PolFakBLImpl) doklBL.getVoBL(formId);
  }

  @Override
  public void setStorno(boolean storno) {
    if (!storno) {
      throw new UnsupportedOperationException("Storno storna není podporovaná operace.");
    }

    vazbaDokl.setStorno(storno);
    polKr.setStorno(storno);
    // Removes the item's total from the invoice's juhSum before all sums are recomputed from the
    // items; with juhSum 1000 and sumCelkem 200, juhSum becomes 800.
    polKr.getDoklFak().setJuhSum(polKr.getDoklFak().getJuhSum() - polKr.getSumCelkem());
    doklBL.refreshAllSumyByPolozky(polKr.getDoklFak());

    // Only when individual cancellation was requested is the item also flagged through
    // setStornoPol.
    if (bIndividualStorno) {
      polKr.setStornoPol(storno);
    }
  }

    /**
     * @return the bIndividualStorno
     */
  public boolean isIndividualStorno() {
    return bIndividualStorno;
  }

    /**
     * @param individualStorno the bIndividualStorno to set
     */
  public void setIndividualStorno(boolean individualStorno) {
    this.bIndividualStorno = individualStorno;
  }

}
