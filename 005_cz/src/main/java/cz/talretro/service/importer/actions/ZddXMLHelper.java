/*
 * Builds import Actions that either link the zdd document given at construction to a DoklInt
 * payment found from XML, or remove that link. vytvorVazbuZdd reads the first "uhrada" element.
 * Its type attribute picks the business-logic object to search, and its text is the id to look up;
 * the payment found is packed into a NavazOdvazZddAction. When the action's go() runs, linking
 * checks that zdd has no payments yet and asks the pairing logic for candidate links, then
 * delegates to the static vytvorVazbuZDD. Unlinking delegates to zrusVazbuZDD. Both helpers
 * replace lower-level business exceptions with localized messages and keep the original as cause.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.DoWithFlushMode;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.VazbaDokl;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ZddXMLHelper extends XmlActionsBase<DoklFak> {

    private final DoklFak zdd;

    /**
     * Tag of the element that carries the payment id; also used to re-read its text for the
     * not-found message.
     */
    private static final String UHRADA_DOKL_ID_KEY = "uhrada";

    /**
     * Wires the base class through an importer; the other constructor passes the business logic
     * and the ignore-errors flag directly.
     */
    public ZddXMLHelper(XmlImporter<DoklFak> xmlImporter, DoklFak zdd) {
        super(xmlImporter);
        this.zdd = zdd;
    }

    public ZddXMLHelper(WSValueObjectBLImpl<DoklFak> doklFakBL, boolean ignoreErrors, DoklFak zdd) {
        super(doklFakBL, ignoreErrors);
        this.zdd = zdd;
    }

    public Action vytvorVazbuZdd(Element navazZdd) throws WSBusinessException {
        // Assumes the base business logic is a DoklFakBLImpl; any other type fails here with
        // ClassCastException.
        final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) voBl();
        // Default search target is the logic registered under BAN_AKT_ID; it is replaced below
        // only when the type attribute maps to a real form.
        DoklIntBLImpl doklIntBL = (DoklIntBLImpl) doklFakBL.getVoBL(UctoFormConstants.BAN_AKT_ID);
        NodeList uhradaNodes = navazZdd.getElementsByTagName(UHRADA_DOKL_ID_KEY);
        // getElementsByTagName searches all descendants and only the first match is used; item(0)
        // on an empty list yields null, which the next check turns into a business error.
        Element uhradaElem = (Element) uhradaNodes.item(0);
        if (uhradaElem == null) {
            String msg = doklFakBL.getMessage("parovaniZddNenalezenElementUhrada", "Element uhrada nebyl nalezen.");
            throw new WSBusinessException(msg);
        }
        String type = uhradaElem.getAttribute("type");
        int formId = EvidenceTypeMapping.getMasterFormIdForTagName(type);
        // ROOT_ID is taken as "no mapping", so for an unmapped type the BAN_AKT_ID logic stays in
        // use.
        if (formId != WSBaseFormConstants.ROOT_ID) {
            doklIntBL = (DoklIntBLImpl) doklFakBL.getVoBL(EvidenceTypeMapping.getMasterFormIdForTagName(type));
        }
        String uhradaId = uhradaElem.getTextContent();
        // The last argument is true exactly when errors are not ignored; a null result is still
        // rejected below either way.
        DoklInt uhrada = findById(doklIntBL, uhradaId, type, !isIgnoreErrors());
        if (uhrada == null) {
            String uhrazujiciDokladlId = XmlReadValue.stringElem(navazZdd, null, UHRADA_DOKL_ID_KEY);
            String msg = doklFakBL.getMessage("parovaniZddNenalezenUhrazujiciDoklad", "Úhrada (id = %p) nebyla nalezena.", new Object[] { uhrazujiciDokladlId });
            throw new WSBusinessException(msg);
        }
        // The id string only feeds the action's not-found message, so it is built from the id of
        // the payment actually found.
        return new NavazOdvazZddAction(doklFakBL, this.zdd, uhrada, true, Integer.toString(uhrada.getId()));
    }

    /**
     * The element is not read; unlinking needs only zdd, so the payment and id are null.
     */
    public Action zrusVazbuZdd(Element odvazZdd) {
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) voBl();
        return new NavazOdvazZddAction(doklFakBL, this.zdd, null, false, null);
    }

    /**
     * One action type serves both directions: svazat true links zdd to uhrada, false removes zdd's
     * existing link and leaves uhrada unused.
     */
    public static final class NavazOdvazZddAction implements Action {

        private final DoklFakBLImpl doklFakBL;

        private final DoklFak zdd;

        private final DoklInt uhrada;

        private final boolean svazat;

        private final String doklIntIdStr;

        public NavazOdvazZddAction(DoklFakBLImpl doklFakBl, DoklFak dobropis, DoklInt uhrada, boolean svazat, String doklIntIdStr) {
            this.doklFakBL = doklFakBl;
            this.zdd = dobropis;
            this.uhrada = uhrada;
            this.svazat = svazat;
            this.doklIntIdStr = doklIntIdStr;
        }

        @Override
        public void go() throws WSBusinessException {
            // The link or unlink work runs as a callback through DoWithFlushMode.onWrite with this
            // business logic, not directly.
            DoWithFlushMode.onWrite(this.doklFakBL, (DoWithFlushMode.Callback) this::provazOdvazZddSBankou);
        }

        private void provazOdvazZddSBankou() throws WSBusinessException {
            if (this.svazat) {
                // Guarded again because the constructor is public and may receive a null payment
                // with svazat true.
                if (this.uhrada == null) {
                    throw new WSBusinessException(this.doklFakBL.getMessage("zalohyPlatbaNenalezena", "Bankovní/pokladní doklad identifikovaný pomocí %s nebyl v datovém zdroji nalezen.", new Object[] { this.doklIntIdStr }));
                }
                // Precondition: a link may be created only while isDokladBezUhrad reports zdd as
                // having no payments.
                if (!this.doklFakBL.isDokladBezUhrad(this.zdd)) {
                    String errMsg = this.doklFakBL.getMessage("zalohyNelzeVytvoritNeboSmazatVazbuZDDSuhradou", "Nelze vytvořit nebo smazat vazbu ZDD pokud k dokladu již existuje úhrada.\nNejprve zrušte vazbu úhrady.");
                    throw new WSBusinessException(errMsg);
                }
                // Candidates are looked up by the payment's module, its form id and its numeric
                // id; the map keys are the links and the values the matching documents.
                Map<VazbaDokl, DoklFak> uhrady = this.doklFakBL.getParovaniZaloh().findZddReadyZalohyProDokladPodleUhradaId(this.zdd, this.uhrada.getModul(), DokladBLImpl.getFormIdForVO(this.uhrada), this.uhrada.getId());
                // Only null is rejected; an empty map is passed on to vytvorVazbuZDD as is.
                if (uhrady == null) {
                    String errMsg = this.doklFakBL.getMessage("zalohyZddNenalezUhrada", "Nebyly nalezeny žádné vhodné doklady pro párování zálohového daňového dokladu.");
                    throw new WSBusinessException(errMsg);
                }
                // The callback ignores suma; castkaF is converted to double and used as the amount
                // of the created link, and null is returned as the callback's result.
                this.doklFakBL.vytvorVazbuZDD(this.zdd, this.uhrada, uhrady, (suma, castkaF) -> {
                    ZddXMLHelper.vytvorVazbuZDD(this.doklFakBL, this.zdd, this.uhrada, castkaF.doubleValue());
                    return null;
                });
            } else {
                ZddXMLHelper.zrusVazbuZDD(this.doklFakBL, this.zdd);
            }
        }
    }

    /**
     * A DAO localized exception is rethrown with its own localized text. A business exception is
     * replaced by the generic "zalohyChybaVytvorVazbu" message, keeping it as cause.
     */
    public static void vytvorVazbuZDD(DoklFakBLImpl doklFakBL, DoklFak zdd, DoklInt uhrada, double castka) throws WSBusinessException {
        try {
            doklFakBL.updateDokladAndCreateVazbuZDD(zdd, uhrada, castka);
            return;
        } catch (WSDaoLocalizedException exc) {
            throw new WSBusinessException(exc.getLocalizedMessage(), exc);
        } catch (WSBusinessException exc) {
            String errMsg = doklFakBL.getMessage("zalohyChybaVytvorVazbu", "Chyba při vytváření vazby.");
            throw new WSBusinessException(errMsg, exc);
        }
    }

    public static void zrusVazbuZDD(DoklFakBLImpl doklFakBL, DoklFak zdd) throws WSBusinessException {
        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklFakBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        // Unlinking is refused once an odpocetZDD link exists, and this is checked before any
        // payment is looked up.
        if (vazbaBL.existVazba(zdd, false, new String[] { "typVazbyDokl.odpocetZDD" })) {
            String errMsg = doklFakBL.getMessage("zalohyZddVazbaJizOdpocten", "Vybraný zálohový daňový doklad již byl odpočten, nelze zrušit vazbu.\nNejprve zrušte vazbu odpočtu.");
            throw new WSBusinessException(errMsg);
        }
        // Payments are searched via links of type vazbaZDD; an empty list means there is nothing
        // to remove.
        List<DoklInt> uhrady = vazbaBL.findUhrazujiciDoklady(zdd, "typVazbyDokl.vazbaZDD");
        if (uhrady.isEmpty()) {
            String errMsg = doklFakBL.getMessage("zalohyZddNemaVazbu", "Vybraný zálohový daňový doklad nemá vazbu na úhradu.");
            throw new WSBusinessException(errMsg);
        }
        try {
            // Only the first payment returned is unlinked, even when several are found.
            doklFakBL.updateDokladAndDeleteVazbuZDD(zdd, uhrady.iterator().next());
            return;
        } catch (WSBusinessException ex) {
            String errMsg = doklFakBL.getMessage("zalohyChybaZrusVazbu", "Vazbu se nepodařilo odstranit.");
            throw new WSBusinessException(errMsg, ex);
        }
    }
}
