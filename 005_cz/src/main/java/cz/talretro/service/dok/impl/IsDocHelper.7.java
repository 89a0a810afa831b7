package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.XMLCreator;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.VyrobniCislo;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IsDocHelper {
    protected cz.talretro.service.dok.impl.DoklFakBLImpl doklBL;
    
    private Document doc = null;
    
    private boolean bCisObjOrderRef = false;
    
    private Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> zdd = Collections.emptyMap();

    private String namespaceURI;
    
    /**
     * Orders are collected into a set so that an order referenced by several lines gets a single
     * OrderReference. Lines with no mapped order, or whose order line has no header, are skipped.
     * This method must run before createPolozka, because it sets bCisObjOrderRef, which the line
     * references depend on.
     */
    private void writeOrderReferences(DoklFak doklad, Map<Integer, PolObch> polObjs, Element docElem, boolean isIsdoc5)
            throws WSDaoException {
        Set<DoklObch> doklObchS = doklad.getPolozkyFaktury().stream()
                .map(polFak -> polObjs.get(polFak.getId()))
                .filter(Objects::nonNull)
                .map(PolObch::getDoklObch)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
        if (!doklObchS.isEmpty()) {
            Element orderReferences = addNewElement(docElem, "OrderReferences");
            // Reloads the collected orders before their data is written into the references.
            DoklObchBLImpl doklObchBL = (DoklObchBLImpl) doklBL.getVoBL(30025);
            doklObchBL.refresh(doklObchS);
            for (DoklObch doklObch : doklObchS) {
                addOrderReferenceElement(orderReferences, doklad, doklObch, isIsdoc5);
            }
        } else if (hasInvoiceCisObj(doklad)) {
            Element orderReferences = addNewElement(docElem, "OrderReferences");
            addOrderReferenceElement(orderReferences, doklad, null, isIsdoc5);
            bCisObjOrderRef = true;
        }
        
    }

    private void createReferencedobropis(DoklFak doklad, Map<PolFak, PolFak> dobropisovano, Element docElem,
                                         boolean isIsdoc6)
            throws WSDaoException {
        // Only credit notes get original document references. The links must be loaded before
        // getVazbyDoklDobropis is read.
        if (doklBL.isDobropis(doklad)) {
            doklBL.loadVazbyDokl(doklad);
            Set<VazbaDokl> vazby = doklad.getVazbyDoklDobropis();
            if (!vazby.isEmpty()) {
                VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) doklBL.getVoBL(30003);
                Element originalDocumentReferences = addNewElement(docElem, "OriginalDocumentReferences");
                for (VazbaDokl vazba : vazby) {
                    DoklFak orig = (DoklFak) vazbaBL.findNavazanyZaznam(doklad, vazba);
                    // Fills the caller's map of credited lines as a side effect while the
                    // references are written.
                    dobropisovanePolozky(dobropisovano, doklad, orig);
                    Element originalDocumentReference = addNewElement(originalDocumentReferences,
                            "OriginalDocumentReference");
                    // ISDOC 6 additionally requires the id attribute on each reference.
                    if (isIsdoc6) {
                        originalDocumentReference.setAttribute("id", orig.getKod());
                    }
                    addNewElement(originalDocumentReference, "ID", orig.getKod());
                    addNewElement(originalDocumentReference, "IssueDate",
                            WSFormatUtil.formatToShortSqlDate(orig.getDatVyst()));
                    // tag originalDocumentReference->UUID - UUID opravovaného dokladu
                    String uuidDobropisovany = formatUuid(orig.getUuid());
                    // UUID is written only when the stored value has at least 32 characters.
                    if (uuidDobropisovany != null) {
                        addNewElement(originalDocumentReference, "UUID", uuidDobropisovany);
                    }
                }
            }
        }
    }

    /**
     * Maps each credit-note line to the line of orig that it credits, matched by line id. Lines
     * without a credited id are not added. If the id is not among orig's lines, the value is null.
     */
    private void dobropisovanePolozky(Map<PolFak, PolFak> polDobropis, DoklFak doklad, DoklFak orig) {
        Map<Integer, PolFak> polDobropisovany = new HashMap<>();
        for (PolFak polFak : orig.getPolozkyFaktury()) {
            polDobropisovany.put(polFak.getId(), polFak);
        }
        for (PolFak polFak : doklad.getPolozkyFaktury()) {
            Integer idPolDobropis = polFak.getIdPolDobropis();
            if (idPolDobropis != null) {
                polDobropis.put(polFak, polDobropisovany.get(polFak.getIdPolDobropis()));
            }
        }
    }

    private String formatUuid(String uuidDoklad) {
        String uuid = null;
        // Returns null for a missing value or one shorter than 32 characters. A value that already
        // contains a hyphen is only upper-cased.
        if (uuidDoklad != null && uuidDoklad.length() >= 32) {
            uuid = uuidDoklad.toUpperCase();
            if (!uuid.contains("-")) {
                // Hyphens are inserted in an 8-4-4-4-12 pattern. For example,
                // "0123456789abcdef0123456789abcdef" becomes
                // "01234567-89AB-CDEF-0123-456789ABCDEF". Characters past the 32nd are dropped.
                uuid = uuid.substring(0, 8) + "-" + uuid.substring(8, 12) + "-" + uuid.substring(12, 16) + "-" +
                        uuid.substring(16, 20) + "-" + uuid.substring(20, 32);
            }
        }
        return uuid;
    }

    public static class ManifestHelper extends XMLCreator {

        /**
         * The manifest names the main document as the given file name with ".isdoc" appended.
         */
        public Document createManifest(String filename) {
            createXml("http://isdoc.cz/namespace/2013/manifest", "manifest", null);
            Element docElem = doc.getDocumentElement();
            Element maindocument = addNewElement(docElem, "maindocument");
            maindocument.setAttribute("filename", filename + ".isdoc");
            return doc;
        }

    }
    
    private Element createTotal(DoklFak dokl, boolean ciziMena) {
        // Deduction lines carry negative amounts, so every deduction sum below is negated to
        // report a positive figure. For example, a deduction line of -1000 gives
        // PaidDepositsAmount 1000.
        boolean existsOdpocetZalohy = !dokl.getPolozkyByTyp("typPolozky.odpocetZalohy").isEmpty();

        PolDoklBL polDoklBL = getPolDoklBL();
        // A rounding-after-deduction line counts as a paid deposit only when an advance deduction
        // exists and the line is VAT-exempt (no rate type counts as exempt). In every other case
        // typZdd below claims it, so each such line lands in exactly one of the two totals.
        Predicate<PolDokl> typOdpocetZal = p -> {
            boolean isOsvobozeno = p.getTypSzbDphK() == null || "typSzbDph.dphOsv".equals(p.getTypSzbDphK());
            return polDoklBL.isTypOdpocetZalohy(p) ||
                    (existsOdpocetZalohy && isOsvobozeno && polDoklBL.isTypZaokrouhlPoOdpoctu(p));
        };
        BigDecimal zalCelk = dokl.sum(typOdpocetZal, PolDokl::getSumCelkem).negate();
        BigDecimal zalCelkMen = dokl.sum(typOdpocetZal, PolDokl::getSumCelkemMen).negate();

        Predicate<PolDokl> typZdd = p -> {
            boolean isOsvobozeno = p.getTypSzbDphK() == null || "typSzbDph.dphOsv".equals(p.getTypSzbDphK());
            return polDoklBL.isTypOdpocetZDD(p) ||
                    polDoklBL.isTypKorekcePoOdpoctu(p) ||
                    (polDoklBL.isTypZaokrouhlPoOdpoctu(p) && (!existsOdpocetZalohy || !isOsvobozeno));
        };
        BigDecimal zddZkl = dokl.sum(typZdd, PolDokl::getSumZkl).negate();
        BigDecimal zddZklMen = dokl.sum(typZdd, PolDokl::getSumZklMen).negate();
        BigDecimal zddCelk = dokl.sum(typZdd, PolDokl::getSumCelkem).negate();
        BigDecimal zddCelkMen = dokl.sum(typZdd, PolDokl::getSumCelkemMen).negate();

        Predicate<PolDokl> typOstatni = p -> !polDoklBL.isTypOdpocet(p);
        BigDecimal stdZkl = dokl.sum(typOstatni, PolDokl::getSumZkl);
        BigDecimal stdZklMen = dokl.sum(typOstatni, PolDokl::getSumZklMen);
        BigDecimal stdCelk = dokl.sum(typOstatni, PolDokl::getSumCelkem);
        BigDecimal stdCelkMen = dokl.sum(typOstatni, PolDokl::getSumCelkemMen);

        Element elem = doc.createElementNS(namespaceURI, "LegalMonetaryTotal");
        addNewElement(elem, "TaxExclusiveAmount", stdZkl);
        addNewElement(elem, "TaxExclusiveAmountCurr", stdZklMen, ciziMena);
        addNewElement(elem, "TaxInclusiveAmount", stdCelk);
        addNewElement(elem, "TaxInclusiveAmountCurr", stdCelkMen, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxExclusiveAmount", zddZkl);
        addNewElement(elem, "AlreadyClaimedTaxExclusiveAmountCurr", zddZklMen, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxInclusiveAmount", zddCelk);
        addNewElement(elem, "AlreadyClaimedTaxInclusiveAmountCurr", zddCelkMen, ciziMena);
        // Difference is the standard total minus the already claimed total. For example, 1210 -
        // 605 gives 605.
        addNewElement(elem, "DifferenceTaxExclusiveAmount", WSMath.subtract(stdZkl, zddZkl));
        addNewElement(elem, "DifferenceTaxExclusiveAmountCurr", WSMath.subtract(stdZklMen, zddZklMen), ciziMena);
        addNewElement(elem, "DifferenceTaxInclusiveAmount", WSMath.subtract(stdCelk, zddCelk));
        addNewElement(elem, "DifferenceTaxInclusiveAmountCurr", WSMath.subtract(stdCelkMen, zddCelkMen), ciziMena);
        // Rounding is always reported as zero, and PayableAmount is taken straight from the
        // document total.
        addNewElement(elem, "PayableRoundingAmount", 0D);
        addNewElement(elem, "PayableRoundingAmountCurr", 0D, ciziMena);
        addNewElement(elem, "PaidDepositsAmount", zalCelk);
        addNewElement(elem, "PaidDepositsAmountCurr", zalCelkMen, ciziMena);
        addNewElement(elem, "PayableAmount", dokl.getSumCelkem());
        addNewElement(elem, "PayableAmountCurr", dokl.getSumCelkemMen(), ciziMena);
        return elem;
    }
    
    private Element createTaxSubTotal(Element dest, DoklFak dokl, SazbaDph szbDph, boolean ciziMena, boolean isIsdoc5) {
        // Cancelled lines and all deduction types are left out. Only lines with this exact rate
        // count.
        Predicate<PolDokl> nezalohy = p -> !p.isStorno() && SazbaDph.equals(p.getSazbaDph(), szbDph) &&
                !getPolDoklBL().isTypOdpocet(p);
        BigDecimal sumZkl = dokl.sum(nezalohy, PolDokl::getSumZkl);
        BigDecimal sumZklMen = dokl.sum(nezalohy, PolDokl::getSumZklMen);
        BigDecimal sumDph = dokl.sum(nezalohy, PolDokl::getSumDph);
        BigDecimal sumDphMen = dokl.sum(nezalohy, PolDokl::getSumDphMen);
        BigDecimal sumCelk = dokl.sum(nezalohy, PolDokl::getSumCelkem);
        BigDecimal sumCelkMen = dokl.sum(nezalohy, PolDokl::getSumCelkemMen);

        // Claimed amounts are negated for the same reason as in createTotal, because deduction
        // lines are negative.
        Predicate<PolDokl> zdd = getIsZddPolDokl(szbDph, dokl);
        BigDecimal sumZklZdd = dokl.sum(zdd, PolDokl::getSumZkl).negate();
        BigDecimal sumZklMenZdd = dokl.sum(zdd, PolDokl::getSumZklMen).negate();
        BigDecimal sumDphZdd = dokl.sum(zdd, PolDokl::getSumDph).negate();
        BigDecimal sumDphMenZdd = dokl.sum(zdd, PolDokl::getSumDphMen).negate();
        BigDecimal sumCelkZdd = dokl.sum(zdd, PolDokl::getSumCelkem).negate();
        BigDecimal sumCelkMenZdd = dokl.sum(zdd, PolDokl::getSumCelkemMen).negate();

        // A rate with neither a regular nor a claimed total gets no subtotal: null is returned and
        // nothing is appended to dest.
        if (WSMath.isZero(sumCelk) && WSMath.isZero(sumCelkZdd)) {
            return null;
        }
        Element elem = doc.createElementNS(namespaceURI, "TaxSubTotal");
        addNewElement(elem, "TaxableAmountCurr", sumZklMen, ciziMena);
        addNewElement(elem, "TaxableAmount", sumZkl);
        // The position of the TaxInclusiveAmount pair depends on the ISDOC version. Keep this
        // order, since the schema fixes the element sequence.
        if (isIsdoc5) {
            addNewElement(elem, "TaxInclusiveAmountCurr", sumCelkMen, ciziMena);
            addNewElement(elem, "TaxInclusiveAmount", sumCelk);
        }
        addNewElement(elem, "TaxAmountCurr", sumDphMen, ciziMena);
        addNewElement(elem, "TaxAmount", sumDph);

        if (!isIsdoc5) {
            addNewElement(elem, "TaxInclusiveAmountCurr", sumCelkMen, ciziMena);
            addNewElement(elem, "TaxInclusiveAmount", sumCelk);
        }

        addNewElement(elem, "AlreadyClaimedTaxableAmountCurr", sumZklMenZdd, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxableAmount", sumZklZdd);
        addNewElement(elem, "AlreadyClaimedTaxAmountCurr", sumDphMenZdd, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxAmount", sumDphZdd);
        addNewElement(elem, "AlreadyClaimedTaxInclusiveAmountCurr", sumCelkMenZdd, ciziMena);
        addNewElement(elem, "AlreadyClaimedTaxInclusiveAmount", sumCelkZdd);
        addNewElement(elem, "DifferenceTaxableAmountCurr", WSMath.subtract(sumZklMen, sumZklMenZdd), ciziMena);
        addNewElement(elem, "DifferenceTaxableAmount", WSMath.subtract(sumZkl, sumZklZdd));
        addNewElement(elem, "DifferenceTaxAmountCurr", WSMath.subtract(sumDphMen, sumDphMenZdd), ciziMena);
        addNewElement(elem, "DifferenceTaxAmount", WSMath.subtract(sumDph, sumDphZdd));
        addNewElement(elem, "DifferenceTaxInclusiveAmountCurr", WSMath.subtract(sumCelkMen, sumCelkMenZdd), ciziMena);
        addNewElement(elem, "DifferenceTaxInclusiveAmount", WSMath.subtract(sumCelk, sumCelkZdd));
        Element info = addNewElement(elem, "TaxCategory");
        // With no rate, Percent is written as 0.
        double sazba = szbDph != null ? szbDph.getSzbDph() : 0;

        addNewElement(info, "Percent", sazba);
        
        dest.appendChild(elem);
        return elem;
    }

    /**
     * This follows the same rounding split as typZdd in createTotal, with cancelled lines excluded
     * and only this rate kept. Keep both rules in step.
     */
    private Predicate<PolDokl> getIsZddPolDokl(SazbaDph szbDph, DoklFak dokl) {
        final boolean zalohaExists = !dokl.getPolozkyByTyp("typPolozky.odpocetZalohy").isEmpty();
        PolDoklBL polDoklBL = getPolDoklBL();
        return p -> {
            boolean isOsv = p.getTypSzbDphK() == null || "typSzbDph.dphOsv".equals(p.getTypSzbDphK());
            return !p.isStorno() && SazbaDph.equals(p.getSazbaDph(), szbDph) && (
                    polDoklBL.isTypOdpocetZDD(p) ||
                            polDoklBL.isTypKorekcePoOdpoctu(p) ||
                            (polDoklBL.isTypZaokrouhlPoOdpoctu(p) && (!zalohaExists || !isOsv))
            );
        };
    }
    
    private Element createZaloha(PolFak pol, boolean ciziMena) throws WSDaoException {
        Element elem = doc.createElementNS(namespaceURI, "NonTaxedDeposit");
        Doklad zaloha = findOdpoctenyDoklad(pol, "typVazbyDokl.odpocetZALOHY");
        // If no linked advance is found, ID and VariableSymbol are written empty.
        String kodZal = zaloha != null ? zaloha.getKod() : "";
        String varSymZal = zaloha != null ? zaloha.getVarSym() : "";
        addNewElement(elem, "ID", kodZal);
        addNewElement(elem, "VariableSymbol", varSymZal);
        // The deduction line is negative, so the deposit amount is its negation.
        addNewElement(elem, "DepositAmountCurr", -pol.getSumCelkemMen(), ciziMena);
        addNewElement(elem, "DepositAmount", -pol.getSumCelkem());
        return elem;
    }
    
    private Element createZdd(PolFak pol, boolean ciziMena) throws WSDaoException {
        Element elem = doc.createElementNS(namespaceURI, "TaxedDeposit");
        Doklad zddOdp = findOdpoctenyDoklad(pol, "typVazbyDokl.odpocetZDD");
        // If no linked tax document is found, ID and VariableSymbol are written empty.
        String kodZal = zddOdp != null ? zddOdp.getKod() : "";
        String varSymZal = zddOdp != null ? zddOdp.getVarSym() : "";
        addNewElement(elem, "ID", kodZal);
        addNewElement(elem, "VariableSymbol", varSymZal);
        addNewElement(elem, "TaxableDepositAmountCurr", -pol.getSumZklMen(), ciziMena);
        addNewElement(elem, "TaxableDepositAmount", -pol.getSumZkl());
        addNewElement(elem, "TaxInclusiveDepositAmountCurr", -pol.getSumCelkemMen(), ciziMena);
        addNewElement(elem, "TaxInclusiveDepositAmount", -pol.getSumCelkem());
        Element danInfo = addNewElement(elem, "ClassifiedTaxCategory");

        addNewElement(danInfo, "Percent", pol.getSzbDph());
        addNewElement(danInfo, "VATCalculationMethod", "0");
        return elem;
    }

    private Doklad findOdpoctenyDoklad(PolFak pol, String typVazbyK) throws WSDaoException {
        // Only the first link of the given type is used. Its table-B id is loaded as the deducted
        // document.
        List<VazbaDokl> vazby = ((VazbaDoklBLImpl) doklBL.getVoBL(30003)).findVazby(pol, typVazbyK);
        if (vazby.size() > 0) {
            int idDokl = vazby.get(0).getIdTabB();
            return (Doklad) doklBL.findByPk(idDokl);
        } else {
            return null;
        }
    }
    
    private Element createPolozka(PolFak pol, boolean ciziMena, PolObch polObch, boolean isIsdoc5, PolFak polFak) throws WSDaoException {
        Element elem = doc.createElementNS(namespaceURI, "InvoiceLine");
        // The line number serves as the line ID.
        addNewElement(elem, "ID", "" + pol.getCisRad());
        DoklFak doklFak = pol.getDoklFak();
        if (polObch != null) {
            addOrderReferenceLineElement(doklFak, polObch, elem, isIsdoc5);
        } else if (hasInvoiceCisObj(doklFak) && bCisObjOrderRef &&
                ("typPolozky.katalog".equals(pol.getTypPolozkyK()) || "typPolozky.obecny".equals(pol.getTypPolozkyK()))) {
            addOrderReferenceLineElement(doklFak, null, elem, isIsdoc5);
        }

        // vyplneni polozek Ref Doklad pokud se jedna o souvisejici doklad
        if (polFak != null) {
            // ISDOC 5 writes the original document code as an ID child. Later versions write it as
            // a ref attribute.
            Element origDokl = addNewElement(elem, "OriginalDocumentReference");
            if (isIsdoc5) {
                addNewElement(origDokl, "ID", polFak.getDoklad().getKod());
            } else {
                origDokl.setAttribute("ref", polFak.getDoklad().getKod());
            }
            addNewElement(origDokl, "LineID", polFak.getCisRad());
        }

        double mnozMj = pol.getMnozMj();
        // A zero quantity leaves out InvoicedQuantity and gives a unit price of 0, which avoids
        // dividing by zero.
        if (mnozMj != 0) {
            Element mnozstvi = addNewElement(elem, "InvoicedQuantity", mnozMj);
            if (pol.getMj() != null) {
                mnozstvi.setAttribute("unitCode", pol.getMj().getKod());
            }
        }
        addNewElement(elem, "LineExtensionAmountCurr", pol.getSumZklMen(), ciziMena);
        addNewElement(elem, "LineExtensionAmount", pol.getSumZkl());
        addNewElement(elem, "LineExtensionAmountTaxInclusiveCurr", pol.getSumCelkemMen(), ciziMena);
        addNewElement(elem, "LineExtensionAmountTaxInclusive", pol.getSumCelkem());
        addNewElement(elem, "LineExtensionTaxAmount", pol.getSumDph());
        BigDecimal castka = WSMath.bd(pol.getSumZkl());

        // kontrola nuly v celkovém množství
        BigDecimal unitPrice = mnozMj == 0 ? BigDecimal.ZERO : WSMath.divide(castka, WSMath.bd(mnozMj), 2);

        addNewElement(elem, "UnitPrice", unitPrice);
        castka = WSMath.bd(pol.getSumCelkem());
        unitPrice = mnozMj == 0 ? BigDecimal.ZERO : WSMath.divide(castka, WSMath.bd(mnozMj), 2);
        addNewElement(elem, "UnitPriceTaxInclusive", unitPrice);

        Element danInfo = addNewElement(elem, "ClassifiedTaxCategory");
        addNewElement(danInfo, "Percent", pol.getSzbDph());
        // "1" marks a price computed with the VAT coefficient. Every other price type is written
        // as "0".
        String vatMethod = "typCeny.sDphKoef".equals(pol.getTypCenyDphK()) ? "1" : "0";
        addNewElement(danInfo, "VATCalculationMethod", vatMethod);
        if (pol.getDphPren() != null) {
            Element prenDph = addNewElement(danInfo, "LocalReverseCharge");
            addNewElement(prenDph, "LocalReverseChargeCode", pol.getDphPren().getKod());
        }


        addNewElement(elem, "Note", pol.getPoznam());
        Element item = addNewElement(elem, "Item");
        addNewElement(item, "Description", pol.getNazev());
        
        Element ean = addNewElement(item, "CatalogueItemIdentification");
        // Whitespace is removed from the EAN before it is written.
        addNewElement(ean, "ID", WSStringUtils.deleteWhitespace(pol.getEanKod()));
        Element kod = addNewElement(item, "SellersItemIdentification");
        addNewElement(kod, "ID", pol.getKod());

        // Pokud je u položky dokladu evidováno výrobní číslo, uloží se do ISDOC dokumentu jako StoreBatch elementy.
        if (pol.getCenik() != null && pol.getCenik().isEvidVyrCis()) {
            Set<VyrobniCislo> vyrCisSet = doklBL.getPolDoklBL().getVyrobniCislaHelper().getVyrobniCisla(pol, false);
            if (vyrCisSet != null && !vyrCisSet.isEmpty()) {
                Element vyrCisls = addNewElement(item, "StoreBatches");
                // Each serial number becomes its own StoreBatch with quantity 1. "S" marks it as a
                // serial number rather than a batch.
                for (VyrobniCislo vyrCis : vyrCisSet) {
                    Element vyrCisElem = addNewElement(vyrCisls, "StoreBatch");
                    addNewElement(vyrCisElem, "Name", vyrCis.getKod());
                    addNewElement(vyrCisElem, "Quantity", "1");
                    addNewElement(vyrCisElem, "BatchOrSerialNumber", "S");
                }
            }
        }

        return elem;
    }

    private boolean hasInvoiceCisObj(DoklFak doklFak) {
        // An order number that is blank or only whitespace counts as absent.
        return WSStringUtils.trimToNull(doklFak.getCisObj()) != null;
    }
    
}
