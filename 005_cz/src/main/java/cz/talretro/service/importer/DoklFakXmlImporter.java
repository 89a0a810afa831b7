/*
 * Imports DoklFak documents from XML on top of the generic document importer. It trims the
 * imported property list per module and recomputes the paid sums from the payment state. It also
 * allows the payment state to change only between empty and stavUhr.uhrazenoRucne. importItem
 * first lets the superclass build the persist item, then collects actions from nested elements
 * such as hotovostni-uhrada, fakturuj and the dobropis and zdd link elements, and wraps the
 * persist action with them. When odpocty-zaloh elements yield deductions, an outer action runs the
 * wrapped persist and then saves those deductions. Property hooks for skonto, mena and datVyst
 * keep the skonto and taxation fields consistent with the imported values.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.service.importer.actions.DobropisXMLHelper;
import cz.talretro.service.importer.actions.FakturaXmlHelper;
import cz.talretro.service.importer.actions.HotovostniUhradaXmlHelper;
import cz.talretro.service.importer.actions.ZddXMLHelper;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Skonto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DoklFakXmlImporter extends DokladXmlImporter<DoklFak> {

    public static final String UHRAZUJICI_DOKL = "uhrazujiciDokl";
    /**
     * Element names looked up inside each imported document element; each name is passed to a
     * helper that turns matching elements into actions run with the persist step.
     */
    public static final String ACTION_HOTOVOSTNI_UHRADA = "hotovostni-uhrada";
    public static final String ACTION_VYTVOR_DOBROPIS = "dobropisuj";
    public static final String ACTION_VYTVOR_FAKTURU = "fakturuj";
    public static final String ACTION_ZE_ZALOH = "vytvorZUhrazenychZaloh";
    public static final String ACTION_NAVAZ_DOBROPIS = "vytvor-vazbu-dobropis";
    public static final String ACTION_ODVAZ_DOBROPIS = "zrus-vazbu-dobropis";
    public static final String ACTION_NAVAZ_ZDD = "vytvor-vazbu-zdd";
    public static final String ACTION_ODVAZ_ZDD = "zrus-vazbu-zdd";
    public static final String ACTION_ODPOCTY_ZALOH = "odpocty-zaloh";

    public DoklFakXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // The cast requires the importer's business logic to be a DoklFakBLImpl, and the module it
        // reports decides which skonto fields stay in the list.
        Modul modul = ((DoklFakBLImpl) getVoBL()).getModul();
        result.remove("idJournal");
        result.remove("stavEFakturaceK");
        // In the FAP module skontoSleva and skontoDatum are kept and ordered against skonto
        // through putAfterIfExists. In every other module both are dropped.
        if (modul.isFap()) {
            putAfterIfExists(result, "skonto", "skontoSleva", "skontoDatum");
        } else {
            result.remove("skontoSleva");
            result.remove("skontoDatum");
        }
        if (modul.isFakturaceOrTaxPrijem()) {
            result.remove("osobUpravaDph");
        }
    }

    @Override
    public ImportSaver.ItemForPersister<DoklFak> importItem(Element voElem, DoklFak vo)
            throws WSBusinessException {
        ImportSaver.ItemForPersister<DoklFak> supItem = super.importItem(voElem, vo);
        // A null item, or one marked not to be modified, is returned as it is, so no sums, actions
        // or deductions are attached to documents the superclass skipped.
        if (supItem == null || supItem.isMarkedDoNotModify()) return supItem;
        DoklFak doklFak = supItem.getValueObject();
        String stavUhrK = doklFak.getStavUhrK();
        // Manual payment: for documents with items, rounding lines are generated and the totals
        // refreshed first, so the paid sums copy the final totals in both currencies and the
        // payment date becomes the issue date.
        if ("stavUhr.uhrazenoRucne".equals(stavUhrK)) {
            if (!doklFak.isBezPolozek()) {
                dokladBL().generateZaokrPolDokl(doklFak);
                dokladBL().refreshAllSumyByPolozky(doklFak);
            }
            doklFak.setJuhSum(doklFak.getSumCelkem());
            doklFak.setJuhSumMen(doklFak.getSumCelkemMen());
            doklFak.setDatUhr(doklFak.getDatVyst());
        } else if (stavUhrK == null) {
            doklFak.setJuhSum(DokladBLImpl.getSumCelkemPolKrOdpoctu(doklFak));
            doklFak.setJuhSumMen(0.0);
            doklFak.setDatUhr(null);
        }

        // collect actions given in the XML element
        List<Action> actions = new ArrayList<Action>();
        // The hotovostni-uhrada helper runs for every module. The remaining helpers run only for
        // the FAV and FAP modules.
        HotovostniUhradaXmlHelper hotovostniUhrada = new HotovostniUhradaXmlHelper(this, doklFak);
        actions.addAll(hotovostniUhrada.processActions(voElem, ACTION_HOTOVOSTNI_UHRADA));
        if ("FAV".equals(doklFak.getModul()) || "FAP".equals(doklFak.getModul())) {
            FakturaXmlHelper faktura = new FakturaXmlHelper(this, doklFak);
            actions.addAll(faktura.processActions(voElem, ACTION_VYTVOR_FAKTURU));
            actions.addAll(faktura.processActions(voElem, ACTION_ZE_ZALOH));
            DobropisXMLHelper dobropis = new DobropisXMLHelper(this, doklFak);
            actions.addAll(dobropis.processActions(voElem, ACTION_ODVAZ_DOBROPIS));
            actions.addAll(dobropis.processActions(voElem, ACTION_NAVAZ_DOBROPIS));
            actions.addAll(dobropis.processActions(voElem, ACTION_VYTVOR_DOBROPIS));
            // The zdd link actions also need the type key typDokladu.zdd. The null check keeps
            // documents without a typDokl from failing here.
            if (doklFak.getTypDokl() != null && "typDokladu.zdd".equals(doklFak.getTypDokl().getTypDoklK())) {
                ZddXMLHelper zddHelper = new ZddXMLHelper(this, doklFak);
                actions.addAll(zddHelper.processActions(voElem, ACTION_NAVAZ_ZDD));
                actions.addAll(zddHelper.processActions(voElem, ACTION_ODVAZ_ZDD));
            }
        }

        // The persist action is wrapped only when at least one action was found, so documents
        // without action elements keep the superclass item unchanged.
        if (!actions.isEmpty()) {
            supItem = new ImportSaver.ItemForPersister<DoklFak>(doklFak, new ActionsAwarePersisterItemAction(supItem
                    .getPersistAction(), actions), supItem);
        }

        ZalohyXmlHelper zalHelper = new ZalohyXmlHelper(this);
        NodeList odpoctyZal = voElem.getElementsByTagName(ACTION_ODPOCTY_ZALOH);
        // getElementsByTagName matches odpocty-zaloh elements at any depth below voElem, not only
        // direct children.
        boolean automatickyOdpocet = odpoctyZal != null && zalHelper.isAutomatickyOdpocet(odpoctyZal);
        // Deductions are computed only when at least one odpocty-zaloh element exists. Otherwise
        // the empty list skips the block below and supItem is returned.
        Collection<ParovaniZalohHelper.Odpocet> seznamOdpoctu = (odpoctyZal != null) && (odpoctyZal.getLength() > 0)
                ? zalHelper.odpocty(odpoctyZal, doklFak, automatickyOdpocet)
                : new ArrayList<>();
        if (!seznamOdpoctu.isEmpty()) {

            // A warning is added, and the import goes on, only when osobUpravaDph is set, the
            // project supports actual taxation and some deduction line has the type
            // typPolozky.odpocetZalohy.
            if (doklFak.isOsobUpravaDph() && getVoBL().getProject().isActualTaxationSupported()) {
                boolean neucetniExists = seznamOdpoctu.stream()
                        .flatMap(s -> s.polozky.stream())
                        .map(PolozkaOdpoctu::getPolOdpocet)
                        .anyMatch(pol -> "typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK()));
                if (neucetniExists) {
                    String msg = getVoBL()
                            .getMessage("neucetniOdpocetActTaxNepodporovan",
                                    "Při zapnutém zvláštním režimu DPH není odpočet neúčetní zálohy podporován. DPH nebude správně zaúčtováno");
                    addWarning(doklFak, "odpocty-zaloh", msg, true);
                }
            }

            // Captures the current item, possibly already the action-aware wrapper, for the
            // anonymous action. Its persist runs first, so the document and its actions are stored
            // before ulozOdpocty. If that persist throws, no deductions are saved.
            ImportSaver.ItemForPersister<DoklFak> aktItem = supItem;
            return new ImportSaver.ItemForPersister<DoklFak>(doklFak, new ImportSaver.PersisterItemAction() {
                @Override
                public void perform(WSValueObjectBL voBL, WSValueObject valueObject,
                        Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
                    aktItem.getPersistAction().perform(voBL, valueObject, validationEvents);
                    zalHelper.ulozOdpocty(doklFak, seznamOdpoctu, automatickyOdpocet);
                }
            }, supItem);
        }
        return supItem;
    }

    /**
     * The payment state may be changed only from empty or 'stavUhr.uhrazenoRucne',
     * and only to empty or 'stavUhr.uhrazenoRucne'.
     */
    @Override
    protected void importLokCiselnik(DoklFak valueObject, String propertyName, String propertyValue)
            throws WSDaoException, WSBusinessException {
        // The old value is read before the superclass assigns the new one. Checks apply only to
        // stavUhrK when the value really changes, so re-importing the same state never throws. For
        // example, changing stavUhr.uhrazenoRucne to empty passes, while changing any other
        // non-empty state throws the first error.
        String old = (String) valueObject.getValue(propertyName);
        if ("stavUhrK".equals(propertyName) && !WSValidationUtil.equals(old, propertyValue)) {
            if (old != null && !old.isEmpty() && !"stavUhr.uhrazenoRucne".equals(old)) {
                throw new WSValidationException("stavUhrK", logika().getMessage(
                        "stavUhradyJenPokudNenastaven",
                        "Stav úhrady lze změnit jen pokud ještě není nastaven nebo je nastaven na '%p'",
                        new Object[] { getDialTextOrKey("stavUhr.uhrazenoRucne") }));
            }
            if (propertyValue != null && !propertyValue.isEmpty()
                    && !"stavUhr.uhrazenoRucne".equals(propertyValue)) {
                throw new WSValidationException("stavUhrK", logika().getMessage("stavUhradyJenOdstranit",
                        "Stav úhrady lze jen odstranit nebo nastavit na '%p'",
                        new Object[] { getDialTextOrKey("stavUhr.uhrazenoRucne") }));
            }
        }
        super.importLokCiselnik(valueObject, propertyName, propertyValue);
    }

    @Override
    protected Set<String> getAllowedElementsUnderLock() {
        Set<String> allowedElements = super.getAllowedElementsUnderLock();
        // The inherited set is extended in place, so the superclass must return a mutable set.
        allowedElements.add("hotovostni-uhrada");
        return allowedElements;
    }

    @Override
    protected WSValueObject importValueObject(DoklFak vo, String propertyName, WSValueObject propertyValue, Element voElem)
            throws WSBusinessException {
        WSValueObject result = super.importValueObject(vo, propertyName, propertyValue, voElem);
        // Runs after the base import has assigned the property. skonto fills the dependent fields
        // from the imported Skonto, and mena recomputes the actual-taxation properties.
        if ("skonto".equals(propertyName)) {
            getDoklFakBLImpl().fillBySkonto(vo, (Skonto) propertyValue);
        } else if ("mena".equals(propertyName)) {
            getDoklFakBLImpl().fillActualTaxationProp(vo);
        }
        return result;
    }

    @Override
    public Calendar importDate(DoklFak valueObject, String propertyName, Calendar date)
            throws WSBusinessException {
        Calendar result = super.importDate(valueObject, propertyName, date);
        // The skonto date follows the raw imported date, and only when a skonto is already
        // present. If datVyst is read before skonto for a document, this branch does not run for
        // it.
        if ("datVyst".equals(propertyName) && valueObject.getSkonto() != null) {
            getDoklFakBLImpl().setSkontoDatumByDatVyst(valueObject, valueObject.getSkonto(), date);
        }
        return result;
    }

    private DoklFakBLImpl getDoklFakBLImpl() {
        return (DoklFakBLImpl) getVoBL();
    }

}
