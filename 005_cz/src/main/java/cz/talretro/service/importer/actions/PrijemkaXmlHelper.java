/*
 * Redistributes secondary costs over the items of a receipt stock document. rozuctuj first
 * validates the receipt and reads the rozuctuj XML, requiring vedlejsiNaklady. It then resets each
 * item's cost share at once and returns an Action. When run, the Action spreads the costs either
 * by price or by quantity.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSklad;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Element;

public class PrijemkaXmlHelper extends XmlActionsBase<DoklSklad> {

  /**
   * Receipt whose items are modified both when the action is built and when it runs.
   */
  private final DoklSklad prijemka;

  public PrijemkaXmlHelper(XmlImporter<DoklSklad> xmlImporter, DoklSklad prijemka) {
    super(xmlImporter);
    this.prijemka = prijemka;
  }

  public PrijemkaXmlHelper(WSValueObjectBLImpl<DoklSklad> doklSkladBL, boolean ignoreErrors,
                           DoklSklad prijemka) {
    super(doklSkladBL, ignoreErrors);
    this.prijemka = prijemka;
  }

  public Action rozuctuj(Element rozuctujXml) throws WSBusinessException {
    final DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) voBl();

    // Validation comes before unmarshalling, so an unsuitable receipt is rejected even if the XML
    // is malformed.
    doklSkladBL.validaceRozuctovaniNa(prijemka);

    Rozuctuj rozuctuj;
    try {
      rozuctuj = WSXMLLoader.unmarshal(rozuctujXml, Rozuctuj.class);
    } catch (JAXBException e) {
      throw new WSBusinessException(e.getMessage(), e);
    }

    if (rozuctuj.getVedlejsiNaklady() == null) {
      throw new WSBusinessException(doklSkladBL.getMessage("undefinedProperty",
        "Není definována vlastnost '%p'", "vedlejsiNaklady"));
    }

    // Runs now, not inside the Action, so item prices are already reset when rozuctuj returns.
    zajisteniIdempotence();

    return () -> {
      if (rozuctuj.getPodleCeny()) {
        doklSkladBL.rozpoctiPodleCeny(prijemka, rozuctuj.getVedlejsiNaklady());
      } else {
        doklSkladBL.rozpoctiPodleMnoz(prijemka, rozuctuj.getVedlejsiNaklady());
      }
    };
  }

  /**
   * Removes a previous distribution so that a repeated run does not stack costs. With cenaMjPoriz
   * 100, cenaMjNakl 20 and cenaMj 120, cenaMj returns to 100; if cenaMj were 130 it stays 130.
   * cenaMjNakl is zeroed for every item either way.
   */
  private void zajisteniIdempotence() {
    for (PolSklad pol : prijemka.getSkladovePolozky()) {
      if (WSMath.eq(WSMath.bd(pol.getCenaMj()),
        WSMath.sum(pol.getCenaMjPoriz(), pol.getCenaMjNakl()))) {
        pol.setCenaMj(pol.getCenaMjPoriz());
      }
      pol.setCenaMjNakl(0d);
    }
  }
}
