/*
 * Imports accounts. Before parsing, the account code is read. Outside DACH legislation, the
 * matching standard account is looked up from the code's synthetic part and its attributes are
 * copied into the account. The account-type code list value is then checked against that standard
 * account. A standard account set directly through XML is passed to the business logic's
 * post-validation with its old and new values. Which properties are read depends on v2 mode and
 * DACH legislation.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.ucto.Ucet;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Importer pro účet. Je speciální to, že pokud má účet zaplněný syntetický účet, který má nastaven
 * typ účtu, a neplatí to pro typ analytického, tak se ucet doplní atributy ze syntetického.
 */
public class UcetXmlImporter extends UctoXmlImporter<Ucet> {

    private static final Logger LOG = LoggerFactory.getLogger(UcetXmlImporter.class);

    public UcetXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    protected void beforeParse(Element voElem, Ucet valueObject) throws WSBusinessException {
        String kod;
        try {
            // A malformed "kod" node is rethrown as a business exception.
            kod = getNodeContent(voElem, Ucet.class, "kod");
        } catch (WSXMLUncorrectException e) {
            throw new WSBusinessException(e);
        }
        // Outside v2, a missing code is allowed only for an account that is already persistent,
        // which keeps its code; a new account without one is rejected. In v2 a missing code passes
        // on.
        if (kod == null && !isV2()) {
            if (valueObject.isPersistent()) {
                return;
            }
            throw new WSBusinessException(getVoBL().getMessage("cisloUctuChybi", "Číslo účtu musí být zadáno"));
        }
        // A blank code skips the lookup. If no standard account matches the synthetic part, the
        // account is left as it is.
        if (WSValidationUtil.isNotBlank(kod) && !logika().getProject().isDachLegislativa()) {
            final UcetBLImpl ucetBl = (UcetBLImpl) logika();
            final WSValueObjectBLImpl<StdUcet> stdUcetBl = (WSValueObjectBLImpl<StdUcet>) logika()
                            .getVoBL(UctoFormConstants.CIS_UCEROZ_ID);
            final StdUcet stdUcet = findByCode(ucetBl.getSyntetickouCastKodu(kod), stdUcetBl);
            if (stdUcet != null) {
                valueObject.setStdUcet(stdUcet);
                ucetBl.fillUcet(valueObject, stdUcet);
            }
        }
    }

    @Override
    protected void importLokCiselnik(Ucet valueObject, String propertyName, String propertyValue)
                    throws WSDaoException, WSBusinessException {
        // The account type is checked only in non-DACH legislation; otherwise the parent imports
        // it unchanged.
        if ("typUctuK".equals(propertyName) && !project().isDachLegislativa()) {
            // jen analytický bez vazby na synt. účet smí mít typ uctu podrozvahový nebo vnitropodnikový
            if (valueObject.getStdUcet() == null
                            && !"typUctu.podrozvahovy".equals(propertyValue)
                            && !"typUctu.vnitropodnikovy".equals(propertyValue)) {
                // A null type also fails here, as it matches neither allowed value.
                throw new WSValidationException("typUctuK",
                                getVoBL().getMessage("analytickyBezVazbySmiByt",
                                                "Analytický účet, který nemá vazbu na syntetický účet, smí být pouze %p nebo %p.",
                                                getDialTextOrKey("typUctu.podrozvahovy"),
                                                getDialTextOrKey("typUctu.vnitropodnikovy")));
                // typ analytického účtu musí být stejný jako u syntetického účtu
            } else if (valueObject.getStdUcet() != null) {
                String typStdUctu = valueObject.getStdUcet().getTypUctuK();
                // A null value passes, and so does one equal to the standard account's type.
                if (propertyValue != null && !propertyValue.equals(typStdUctu)) {
                    throw new WSValidationException("typUctuK", getVoBL().getMessage(
                                    "typAnalytUctuJakoSynt",
                                    "Typ analytického účtu %p musí být stejný jako typ příslušného syntetického účtu %p.",
                                    getDialTextOrKey(propertyValue), getDialTextOrKey(typStdUctu)));
                }

                // With a standard account the value is never passed to the parent, so the type
                // keeps what the account already holds.
                return;
            }
        }
        // Reached for other properties, for DACH legislation, and for an account without a
        // standard account whose type is one of the two allowed values.
        super.importLokCiselnik(valueObject, propertyName, propertyValue);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // Outside v2 and DACH, the standard account comes from the code in beforeParse, so it is
        // not read from XML; otherwise it is moved to the front if present.
        if (isV2() || project().isDachLegislativa()) {
            putOnBeginIfExists(result, new String[] {"stdUcet"});
        } else {
            result.remove("stdUcet");
        }
        // These properties are never imported for accounts.
        result.remove("typOrganizace");
        result.remove("prijemFav");
        result.remove("vydejFap");
        result.remove("prijemSkl");
        result.remove("vydejSkl");
        result.remove("prijemBan");
        result.remove("vydejBan");
        result.remove("prijemPok");
        result.remove("vydejPok");
        result.remove("ledgerTypeK");
    }

    @Override
    protected WSValueObject importValueObject(Ucet ucet, String propertyName,
                    WSValueObject propertyValue, Element voElem) throws WSBusinessException {
        // Taken before the parent call replaces it, so post-validation receives both the old and
        // the new standard account.
        StdUcet oldVal = ucet.getStdUcet();
        WSValueObject subVo = super.importValueObject(ucet, propertyName, propertyValue, voElem);
        if ("stdUcet".equals(propertyName)) {
            StdUcet stdUcet = (StdUcet) subVo;
            final UcetBLImpl ucetBL = (UcetBLImpl) logika();
            ucetBL.postValStdUcet(ucet, new WSPropertyState("stdUcet", "old", oldVal),
                            new WSPropertyState("stdUcet", "new", stdUcet));
        }

        return subVo;
    }

}
