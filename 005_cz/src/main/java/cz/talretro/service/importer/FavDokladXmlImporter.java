/*
 * Extends invoice import so that deductions listed in the XML are applied once the invoice itself
 * has been saved. importItem reads each odpocet element, looks up the referenced document, checks
 * that the stated amount equals that document's total, and collects pairs. The pairs go into one
 * of two lists, depending on whether the imported invoice is itself a ZDD-type document. The
 * returned persister item first runs the parent's persist action and only then calls odpocti and
 * odpoctiUhradyZdd. Those two methods create the deduction links through DoWithFlushMode.onWrite,
 * so they rely on the invoice already being stored.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.Mena;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XML implementace importu faktur s odpočty záloh a ZDD.
 */
public class FavDokladXmlImporter extends DoklFakXmlImporter{


    public FavDokladXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    /**
     * Deducts each listed advance invoice or ZDD from doklad, one pair at a time. Each pair is
     * first checked against the documents the business logic reports as eligible for that invoice.
     */
    public void odpocti(DoklFak doklad, Collection<OdpocetPair> seznamZalohAZdd) throws WSBusinessException {
        final DoklFakBLImpl doklBL = (DoklFakBLImpl) getVoBL();
        final VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl)doklBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        ParovaniZalohHelper helper = new ParovaniZalohHelper(doklBL);
        List<DoklFak> odpoctitelneZalohy = doklBL.listDokladyVhodneProOdpocetZalohy(doklad);
        List<DoklFak> odpoctitelneZdd = doklBL.listDokladyVhodneProOdpocetZdd(doklad);

        // A null or empty collection writes nothing. The eligibility lists above are still queried
        // before this check.
        if (seznamZalohAZdd == null || seznamZalohAZdd.isEmpty())
            return;

        // seřadíme odpočty podle data pro DPH, pak podle id
        seznamZalohAZdd = seznamZalohAZdd.stream()
                .sorted(Comparator.comparing((OdpocetPair p) -> p.odpocet.getDatumDokladuProDph()) //NOSONAR
                        .thenComparing(p -> p.odpocet.getId()))
                .collect(Collectors.toList());

        // The pairs are processed in order of VAT date, then id. If a later pair throws, the links
        // already written for earlier pairs remain.
        for (OdpocetPair pairFak : seznamZalohAZdd) {
            DoklFak doklFak = pairFak.odpocet;

            //Odpočet je možné provést, jen pokud neexistuje předchozí vazba.
            List<VazbaDokl> existujiciVazby = null;
            // The document's type key selects which existing link type to look for. Any type other
            // than advance invoice, proforma or ZDD leaves the list null and goes straight to the
            // eligibility check.
            String typDoklK = doklFak.getTypDokl().getTypDoklK();
            if ("typDokladu.zalohFaktura".equals(typDoklK) || "typDokladu.proforma".equals(typDoklK)) {
                existujiciVazby = vazbaBL.findVazby(doklFak, new String[]{"typVazbyDokl.odpocetZALOHY"});
            } else if ("typDokladu.zdd".equals(typDoklK)) {
                existujiciVazby = vazbaBL.findVazby(doklFak, new String[]{"typVazbyDokl.odpocetZDD"});
            }
            // A document that already has a deduction link is skipped without error. Importing the
            // same invoice again therefore does not deduct it a second time.
            if (existujiciVazby != null && !existujiciVazby.isEmpty())
                continue;

            List<PolozkaOdpoctu> polozky;
            // An advance invoice yields exactly one deduction item, while a ZDD may yield several
            // from the helper. A document in neither eligible list stops the whole import with a
            // business exception.
            if (odpoctitelneZalohy.contains(doklFak)) {
                PolozkaOdpoctu polFak = helper.createPolFakFromZaloha(doklad, doklFak);
                polozky = Collections.singletonList(polFak);
            } else if (odpoctitelneZdd.contains(doklFak)) {
                polozky = helper.createPolFakFromZdd(doklad, doklFak);
            } else {
                throw new WSBusinessException(getVoBL().getMessage("fakturuNelzeOdpocitat",
                        "Fakturu '%p' nelze odpočítat od faktury '%p'; je to zálohová faktura/ZDD?", doklFak, doklad));
            }
            final List<PolozkaOdpoctu> finalPolozky = polozky;
            DoWithFlushMode.onWrite(doklBL, new DoWithFlushMode.Callback() {
                @Override
                public void run() throws WSBusinessException {
                    PolozkaOdpoctu[] polozkyArray = finalPolozky.toArray(new PolozkaOdpoctu[finalPolozky.size()]);
                    // The update API takes an array, so the items are copied into one. The call
                    // updates doklad and creates the deduction links to doklFak in one write.
                    doklBL.updateDokladAndCreateVazbyOdpocet(doklad, doklFak, polozkyArray);
                }
            });
        }
    }

    /**
     * Deducts each listed payment from dokladZdd. It sums the amounts of links that match the
     * payment's module and id, and requires the rounded sum to equal the rounded ZDD total. For
     * example, links of 600 and 400 give 1000, which passes against a ZDD total of 1000.00 and
     * fails against 1200. The caller invokes this only with a non-empty collection.
     */
    public void odpoctiUhradyZdd(DoklFak dokladZdd, Collection<OdpocetZddPair> seznamUhradZdd) throws WSBusinessException {
        final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL();
        final VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl)doklFakBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);

        for (OdpocetZddPair pair : seznamUhradZdd) {
            List<VazbaDokl> vazby = vazbaBL.findVazbyUhradyVhodneProVazbuZDDPodleUhradaId(dokladZdd,
                    pair.odpocet.getModul(), pair.odpocet.getId());
            double suma = 0;
            for (VazbaDokl vazba : vazby) {
                suma += vazba.getCastka();
            }

            // For a foreign-currency ZDD, the comparison and the linked amount use the total in
            // that currency rather than the domestic total.
            final double castkaZdd = doklFakBL.isCiziMena(dokladZdd) ?
                    dokladZdd.getSumCelkemMen() : dokladZdd.getSumCelkem();
            // Both values are rounded before the exact != comparison. Without this, accumulated
            // floating-point error in the sum (for example 0.1 + 0.2) could fail an otherwise
            // matching total.
            double rSuma = WSMath.roundFraction(suma);
            double rCastkaZdd = WSMath.roundFraction(castkaZdd);

            if (rSuma != rCastkaZdd) {
                throw new WSBusinessException(getVoBL().getMessage("odpoctyNerovnajíZDD",
                        "Suma odpočtů (%p) musí být rovna částce Zálohovému daňovému dokladu (%p). " +
                                "Je možné, že byl již odpočten.", rSuma, rCastkaZdd));
            }
            final OdpocetZddPair finalPair = pair;
            DoWithFlushMode.onWrite(doklFakBL, new DoWithFlushMode.Callback() {
                @Override
                public void run() throws WSBusinessException {
                    // The link receives the full ZDD amount, not the amount stated on the pair.
                    doklFakBL.updateDokladAndCreateVazbuZDD(dokladZdd, finalPair.odpocet, castkaZdd);
                }
            });
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Pomocné vnitřní přenosové třídy">
    class OdpocetPair {
        /**
         * The advance invoice or ZDD to deduct, resolved from the XML doklad reference.
         */
        public DoklFak odpocet;
        /**
         * The castkaMen value from the XML. It was checked at import to equal the document's
         * total.
         */
        double castka;

        public OdpocetPair(DoklFak odpocet, double castka) {
            this.odpocet = odpocet;
            this.castka = castka;
        }
    }

    class OdpocetZddPair {
        /**
         * A payment document resolved through the business logic for form 13002 or 14002.
         */
        DoklInt odpocet;
        double castka;

        public OdpocetZddPair(DoklInt odpocet, double castka) {
            this.odpocet = odpocet;
            this.castka = castka;
        }
    }
    //</editor-fold>

    @Override
    public ImportSaver.ItemForPersister<DoklFak> importItem(Element voElem, DoklFak vo) throws WSBusinessException{
        // If the parent returns null or an item marked do-not-modify, that item is returned
        // unchanged and no deductions are read.
        final ImportSaver.ItemForPersister<DoklFak> supItem = super.importItem(voElem, vo);

        if (supItem != null && !supItem.isMarkedDoNotModify()) {
            final DoklFak doklad = supItem.getValueObject();
            final DoklFakBLImpl doklBL = (DoklFakBLImpl) getVoBL();
            //pokud v XML není uvedena úprava DPH, nastaví se aktuální daňové vlastnosti
            if (!vo.isPersistent()) {
                //nastavuje se jen pro nové doklady!
                NodeList osobDPH = voElem.getElementsByTagName("osobUpravaDph");
                // getElementsByTagName searches all descendants. So the current taxation
                // properties are filled in only when no osobUpravaDph element appears anywhere
                // under the record.
                if(osobDPH.getLength() == 0) {
                    doklBL.fillActualTaxationProp(vo);
                }
            }

            //import odpočtů
            boolean isZdd = false;
            // A missing document type leaves isZdd false, so the deductions are treated as advance
            // invoices or ZDDs rather than ZDD payments.
            if (doklad.getTypDokl() != null) {
                isZdd = WSValidationUtil.equals(doklad.getTypDokl().getTypDoklK(), "typDokladu.zdd");
            }

            /** Zálohy a ZDD k odpočtu. */
            final Collection<OdpocetPair> seznamZalohAZdd = new ArrayList<OdpocetPair>();
            /** Úhrady ZDD k odpočtu. */
            final Collection<OdpocetZddPair> seznamUhradZdd = new ArrayList<OdpocetZddPair>();

            // seznam odpočtů
            NodeList odpocty = voElem.getElementsByTagName("odpocty");
            // Every odpocet under every odpocty element is collected. Any missing reference or
            // mismatched amount aborts the import before anything is saved.
            for (int i = 0; i < odpocty.getLength(); i++) {
                Element node = (Element) odpocty.item(i);
                NodeList odpocet = node.getElementsByTagName("odpocet");
                for (int j = 0; j < odpocet.getLength(); j++) {
                    Element od = (Element) odpocet.item(j);
                    try {
                        // The amount comes from castkaMen and the reference from the doklad
                        // element's content; both are read as optional.
                        double castka = getDouble(vo, "castkaMen",
                                WSXMLLoader.getNodeContent(od, "castkaMen", false, false), false);
                        String id = WSXMLLoader.getNodeContent(od, "doklad", false, false);

                        if (isZdd) {
                            // With no doklad element, or with a type attribute equal to "BAN", the
                            // lookup uses form 13002. Any other type uses form 14002.
                            boolean isBan = true;
                            NodeList nl = od.getElementsByTagName("doklad");
                            if (nl.getLength() > 0) {
                                String type = ((Element)nl.item(0)).getAttribute("type");
                                isBan = WSValidationUtil.equals(type, "BAN");
                            }
                            int formId = isBan ? 13002
                                               : 14002;
                            DoklInt doklInt = getValueObject(
                                    (DoklIntBLImpl)getVoBL().getVoBL(formId),
                                    "doklad", id);
                            if (doklInt == null) {
                                throw new WSBusinessException(getVoBL().getMessage("objektProOdpocetNenalezen",
                                        "Objekt pro odpočet nenalezen %p %p.", id, DoklInt.class.getName()));
                            }

                            Mena mena = doklad.getMena();
                            boolean bCizi = (mena != null) && getVoBL().getProject().isCiziMena(mena.getKod());
                            // The amounts must match exactly as doubles. A foreign-currency
                            // invoice compares against the document's foreign total, otherwise the
                            // domestic total is used; for example, 1210 in the XML passes only
                            // against a total of exactly 1210.
                            if ((!bCizi && doklInt.getSumCelkem() != castka) ||
                                    (bCizi && doklInt.getSumCelkemMen() != castka)) {
                                throw new WSBusinessException(getVoBL().getMessage("castkaPriOdpoctuNerovnaDokladu",
                                        "Částka při odpočtu (%p) musí odpovídat částce dokladu (%p).",
                                        castka, doklInt.getSumCelkem()));
                            }

                            // This is only queued here. The link is created after the invoice has
                            // been saved.
                            seznamUhradZdd.add(new OdpocetZddPair(doklInt, castka));

                        } else {
                            // Invoice-type documents are looked up through this importer's own
                            // business logic.
                            DoklFak doklFak = getValueObject(getVoBL(), "doklad", id);
                            if (doklFak == null) {
                                throw new WSBusinessException(getVoBL().getMessage("objektProOdpocetNenalezen",
                                        "Objekt pro odpočet nenalezen %p %p.", id, DoklFak.class.getName()));
                            }

                            Mena mena = doklad.getMena();
                            boolean bCizi = (mena != null) && getVoBL().getProject().isCiziMena(mena.getKod());
                            if ((!bCizi && doklFak.getSumCelkem() != castka) ||
                                    (bCizi && doklFak.getSumCelkemMen() != castka)) {
                                throw new WSBusinessException(getVoBL().getMessage("castkaPriOdpoctuNerovnaDokladu",
                                        "Částka při odpočtu (%p) musí odpovídat částce dokladu (%p).",
                                        castka, doklFak.getSumCelkem()));
                            }

                            seznamZalohAZdd.add(new OdpocetPair(doklFak, castka));
                        }
                    } catch (WSXMLUncorrectException ex) {
                        // XML reading errors are rethrown wrapped in a business exception, so
                        // callers handle a single exception type.
                        throw new WSBusinessException(ex);
                    }
                }
            }
            //uložení nadřazeným importerem a následné zpracování odpočtů
            return new ImportSaver.ItemForPersister<DoklFak>(doklad, new ImportSaver.PersisterItemAction() {
                @Override
                public void perform(WSValueObjectBL voBL, WSValueObject valueObject, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
                    // The parent's persist action runs first, so the invoice exists before any
                    // deduction refers to it. Invoice deductions are then applied before ZDD
                    // payment deductions.
                    supItem.getPersistAction().perform(voBL, valueObject, validationEvents);
                    if (!seznamZalohAZdd.isEmpty()) {
                        //zpracování odpočtů
                        odpocti(doklad, seznamZalohAZdd);
                    }
                    if (!seznamUhradZdd.isEmpty()) {
                        //zpracování odpočtů úhrad ZDD
                        odpoctiUhradyZdd(doklad, seznamUhradZdd);
                    }
                }
            }, supItem);
        }
        // Reached only when the parent returned null or a do-not-modify item.
        return supItem;
    }

}
