/*
 * Builds a deferred payment action for a stock document by reading a zaplat XML element into a
 * Zaplat object. It resolves the target document type and cash register and prepares a new
 * internal document up front. The source document is validated and its movement type computed
 * before the Action is returned. Input errors therefore surface when the action is built, not when
 * it runs. The returned Action does the writing inside DoWithFlushMode.onWrite: it sets the
 * movement type, pairs items, validates and creates the document.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.importer.DoWithFlushMode;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

public class PokladnaXmlHelper extends XmlActionsBase<DoklSklad> {

  /**
   * Stock document being paid; captured by the lambda returned from zaplat.
   */
  private final DoklSklad fromDokl;

  public PokladnaXmlHelper(XmlImporter<DoklSklad> xmlImporter, DoklSklad fromDokl) {
    super(xmlImporter);
    this.fromDokl = fromDokl;
  }

  public Action zaplat(Element zaplatXml) throws WSBusinessException {
    Zaplat zaplat = null;
    try {
      zaplat = WSXMLLoader.unmarshal(zaplatXml, Zaplat.class);
    } catch (JAXBException e) {
      // JAXB failures are rethrown as a business exception carrying the same message.
      throw new WSBusinessException(e.getMessage(), e);
    }

    final DoklSkladBLImpl fromDoklBL = (DoklSkladBLImpl) voBl();

    final TypDoklBLImpl typDoklBL = (TypDoklBLImpl) fromDoklBL.getVoBL(UctoFormConstants.POK_TYP_ID);
    // The type is required: an unknown typDokl string throws instead of returning null.
    final TypDokl newTypDokl = new FindObjectLikeImport<TypDokl>(typDoklBL).withIdParamName(
      "typDokl").throwExceptionIfNotFound().forString(zaplat.getTypDokl());

    final BspBLImpl pokladnaBL = (BspBLImpl) fromDoklBL.getVoBL(UctoFormConstants.POK_BSP_ID);
    final Bsp pokladnaTypuDokl = newTypDokl.getBsp();
    // A missing pokladna throws only when the document type has no register of its own, because
    // the type's register can then serve as the fallback.
    final Bsp pokladna = new FindObjectLikeImport<Bsp>(pokladnaBL).withIdParamName("pokladna")
      .throwExceptionIfNotFound(pokladnaTypuDokl == null).forString(zaplat.getPokladna());

    final DoklIntBLImpl doklPokBL = (DoklIntBLImpl) fromDoklBL.getVoBL(UctoFormConstants.POK_AKT_ID);
    final DoklInt doklPok = doklPokBL.newVoInstance();
    doklPokBL.initNewVoDefaults(doklPok);
    doklPok.setTypDokl(newTypDokl);
    // An explicitly given register wins over the type's register.
    doklPok.setBsp(pokladna != null ? pokladna : pokladnaTypuDokl);

    final ParovaniPolozekSklHelper parovaniPolozekSklHelper = new ParovaniPolozekSklHelper(
      fromDoklBL);
    // Validation and movement-type lookup run before the Action is built, so an invalid source
    // document fails immediately.
    parovaniPolozekSklHelper.validujDoklProZaplaceni(fromDokl);

    final String typPohybuK = parovaniPolozekSklHelper.getTypPohybuProZaplaceni(fromDokl);

    return () -> DoWithFlushMode.onWrite(fromDoklBL, () -> {
      // Returns null, so setTypPohybu receives no chosen series.
      DokladBLImpl.VoChooser<Rada> radaChooser = () -> null;
      doklPokBL.setTypPohybu(doklPok, typPohybuK, null, radaChooser, doklPok.getTypDokl(),
        doklPok.getBsp());

      final ParovaniInfo info = parovaniPolozekSklHelper.zaplat(fromDoklBL, doklPokBL, fromDokl,
        doklPok);

      // Validation happens after pairing so that it sees the pairing results.
      doklPokBL.validateForService(doklPok);
      doklPokBL.createVoAndParujDoklSklad(doklPok, info);
    });
  }
}
