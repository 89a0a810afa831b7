package cz.talretro.service.dok.impl;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.cen.impl.MerJedBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.ucto.impl.DphPrenBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.DphPren;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads ISDOC invoice XML into a DoklFak with its PolFak items and VAT summaries; the import
 * currency mode and bIgnoreSecMena decide which amounts are read and where they are stored.
 */
public class IsDocHelper {

    protected DoklFakBLImpl doklBL;

    private boolean bCiziMena = false;

    private boolean bZdrojCizi = false;

    private boolean bIgnoreSecMena = false;

    /**
     * Items whose warehouse could not be decided on import, each mapped to its candidate
     * warehouses (possibly an empty list); it must be set before such items are read.
     */
    private Map<PolFak, List<Bsp>> sklady = null;

    /**
     * VAT summary for amounts stored in the local currency; the one below holds the
     * foreign-currency summary.
     */
    private IsdocDphSouhrn dphSouhrnImport = new IsdocDphSouhrn();

    private IsdocDphSouhrn dphSouhrnMenaImport = new IsdocDphSouhrn();

    /**
     * Fills one of the two summaries, chosen by import mode and by which currency is being read;
     * combinations that do not belong to the mode return without reading anything.
     */
    private void readSouhrnDph(Element rootElement, DoklFak doklad, boolean isCistProCiziMena) throws WSXMLUncorrectException, WSBusinessException {
        IsdocDphSouhrn dphSouhrn = null;

        if (isImportLokalniMenyStejne()) {
            if (isCistProCiziMena) {
                if (bIgnoreSecMena) return;
                dphSouhrn = dphSouhrnMenaImport;
            } else {
                dphSouhrn = dphSouhrnImport;
            }
        }

        if (isImportPouzeLokalniMenaZCizi()) {
            if (!isCistProCiziMena) return;
            dphSouhrn = dphSouhrnImport;
        }

        if (isImportPouzeCiziMenaZCizi()) {
            if (!isCistProCiziMena) return;
            dphSouhrn = dphSouhrnMenaImport;
        }

        if (isImportPouzeCiziMenaZLokalni()) {
            if (isCistProCiziMena) return;
            dphSouhrn = dphSouhrnMenaImport;
        }

        Element taxTotal = this.getFirstElement(rootElement, "TaxTotal", false);
        Element legalMonetaryTotal = this.getFirstElement(rootElement, "LegalMonetaryTotal", false);

        // Both totals blocks are needed, so without either one no summary is filled.
        if (taxTotal == null || legalMonetaryTotal == null) return;

        // Rates valid at the document date are indexed by percent, so each TaxSubTotal percent
        // resolves to exactly one rate.
        SazbaDphBLImpl sazbaBL = (SazbaDphBLImpl) doklBL.getVoBL(1003);
        sazbaBL.setOrder(new IOrder[] {new WSOrder("platiOdData", false)});
        List<SazbaDph> sazby = sazbaBL.findAllSazbyDph(doklad.getDatumDokladu(), null, doklad.getStatDph(), true, null);
        Map<Double, SazbaDph> sazbyByProc = new HashMap<>();
        for (SazbaDph sazbaDph : sazby) {
            SazbaDph existing = sazbyByProc.get(sazbaDph.getSzbDph());
            // An open-ended rate always replaces an earlier entry for the same percent, and a
            // bounded rate never replaces an open-ended one; between two bounded rates the later
            // end date wins.
            if (sazbaDph.getPlatiDoData() == null || existing == null
                || (existing.getPlatiDoData() != null && existing.getPlatiDoData().before(sazbaDph.getPlatiDoData()))) {
                sazbyByProc.put(sazbaDph.getSzbDph(), sazbaDph);
            }
        }

        NodeList taxNodes = this.getElementsByTagName(taxTotal, "TaxSubTotal");
        for (int i = 0; i < taxNodes.getLength(); i++) {
            IsDocDphSouhrnSazba souhrnSazby = new IsDocDphSouhrnSazba();
            Element taxNode = (Element) taxNodes.item(i);

            Element taxCategory = getFirstElement(taxNode, "TaxCategory", true);
            Double percent = this.getNodeDoubleContent(taxCategory, "Percent");
            // A percent with no rate valid at the document date throws and aborts the whole
            // import. Keys are Doubles, so the match is exact: "21" parses to 21.0 and matches a
            // rate of 21.0.
            SazbaDph sazbaDph = getSazbaDphByPercent(doklad, sazbyByProc, percent);

            souhrnSazby
                .setDphProcento(WSMath.bd(percent))
                .setTypSazby(TypSazby.getBySazbaDph(sazbaDph))
                .setZaklad(readMoneyAmount(taxNode, "TaxableAmount", isCistProCiziMena))
                .setDph(readMoneyAmount(taxNode, "TaxAmount", isCistProCiziMena))
                .setCelkem(readMoneyAmount(taxNode, "TaxInclusiveAmount", isCistProCiziMena))
                .setOdpoctenoZaklad(readMoneyAmount(taxNode, "AlreadyClaimedTaxableAmount", isCistProCiziMena))
                .setOdpoctenoDph(readMoneyAmount(taxNode, "AlreadyClaimedTaxAmount", isCistProCiziMena))
                .setOdpoctenoCelkem(readMoneyAmount(taxNode, "AlreadyClaimedTaxInclusiveAmount", isCistProCiziMena))
                .setRozdilZaklad(readMoneyAmount(taxNode, "DifferenceTaxableAmount", isCistProCiziMena))
                .setRozdilDph(readMoneyAmount(taxNode, "DifferenceTaxAmount", isCistProCiziMena))
                .setRozdilCelkem(readMoneyAmount(taxNode, "DifferenceTaxInclusiveAmount", isCistProCiziMena));

            dphSouhrn.addSouhrnSazby(souhrnSazby);
        }

        dphSouhrn.setZaklad(readMoneyAmount(legalMonetaryTotal, "TaxExclusiveAmount", isCistProCiziMena))
            .setCelkem(readMoneyAmount(legalMonetaryTotal, "TaxInclusiveAmount", isCistProCiziMena))
            .setOdpoctenoZddZaklad(readMoneyAmount(legalMonetaryTotal, "AlreadyClaimedTaxExclusiveAmount", isCistProCiziMena))
            .setOdpoctenoZddCelkem(readMoneyAmount(legalMonetaryTotal, "AlreadyClaimedTaxInclusiveAmount", isCistProCiziMena))
            .setRozdilZddZaklad(readMoneyAmount(legalMonetaryTotal, "DifferenceTaxExclusiveAmount", isCistProCiziMena))
            .setRozdilZddCelkem(readMoneyAmount(legalMonetaryTotal, "DifferenceTaxInclusiveAmount", isCistProCiziMena))
            .setZaokrouhleni(readMoneyAmountOpt(legalMonetaryTotal, "PayableRoundingAmount", isCistProCiziMena))
            .setOdpoctenoZalohy(readMoneyAmount(legalMonetaryTotal, "PaidDepositsAmount", isCistProCiziMena))
            .setCelkemKUhrade(readMoneyAmount(legalMonetaryTotal, "PayableAmount", isCistProCiziMena));
    }

    private BigDecimal readMoneyAmount(Element elem, String tagName, boolean isCiziMena) throws WSXMLUncorrectException {
        return readMoneyAmount(elem, tagName, isCiziMena, false);
    }

    private BigDecimal readMoneyAmountOpt(Element elem, String tagName, boolean isCiziMena) throws WSXMLUncorrectException {
        return readMoneyAmount(elem, tagName, isCiziMena, true);
    }

    /**
     * Foreign amounts are read from the same tag with a "Curr" suffix, e.g. TaxAmount becomes
     * TaxAmountCurr. Only non-optional local-currency tags are required. When the secondary
     * currency is ignored, foreign amounts are zero without reading. Credit-note fixing negates
     * every amount read here.
     */
    private BigDecimal readMoneyAmount(Element elem, String tagName, boolean isCiziMena, boolean optional) throws WSXMLUncorrectException {
        if (this.bIgnoreSecMena && isCiziMena) return BigDecimal.ZERO;

        String suffix = isCiziMena ? "Curr" : "";
        BigDecimal amount = WSMath.bd(this.getNodeDoubleContent(elem, tagName + suffix, !optional && !isCiziMena));
        return isFixCastkyDobropis() ? amount.negate() : amount;
    }

    private SazbaDph getSazbaDphByPercent(DoklFak d, Map<Double, SazbaDph> sazbyByProc, Double percent) throws WSBusinessException {
        SazbaDph sazbaDph = sazbyByProc.get(percent);
        if (sazbaDph == null)
            throw new WSBusinessException(doklBL.getMessage("polDoklNeniSazbaDph",
                "Ke dni %p neexistuje platná %p sazba DPH.", new Object[] {WSFormatUtil.formatToShortDate(d.getDatumDokladu()), percent}));
        return sazbaDph;
    }

    /**
     * Any row number above 9990 triggers renumbering from 1 in the order of the old numbers. For
     * example, 5, 10000 and 2 become 2, 3 and 1. The counter stops at 9990, so every row past the
     * 9990th gets 9990.
     */
    private void precislujRadkyIfNeeded(DoklFak dokl) {
        boolean bPrecisluj = false;
        for (PolFak polFak : dokl.getPolozkyFaktury()) {
            if (polFak.getCisRad() > 9990) {
                bPrecisluj = true;
                break;
            }
        }

        if (bPrecisluj) {
            Map<Integer, PolFak> pols = new TreeMap<>();
            for (PolFak polFak : dokl.getPolozkyFaktury()) {
                pols.put(polFak.getCisRad(), polFak);
            }

            int cisRad = 1;
            for (Integer puvCis : pols.keySet()) {
                pols.get(puvCis).setCisRad(cisRad);
                if (cisRad < 9990) cisRad++;
            }
        }
    }

    /**
     * Takes the highest row number in the document plus one, or 1 when there are no items yet.
     */
    private void priradCisloRadky(PolFak pol) {
        int maxCislo = 0;
        for (PolFak polFak : pol.getDoklFak().getPolozkyFaktury()) {
            if (polFak.getCisRad() > maxCislo) maxCislo = polFak.getCisRad();
        }

        pol.setCisRad(maxCislo+1);
    }

    private boolean bImportAsFav = false;

    private void createPolFakFromIsDoc(DoklFakBLImpl doklBL, DoklFak dokl, Element polElem, UcetniObdobi obdobi, boolean negate)  throws WSXMLUncorrectException, WSBusinessException {
        PolFakBLImpl polBL = (PolFakBLImpl) doklBL.getPolDoklBL();

        // The foreign-currency line amounts are required only when the source is in foreign
        // currency.
        Element sumCelkemElem = this.getFirstElement(polElem, "LineExtensionAmountTaxInclusive", false);
        Element sumCelkemElemMen = this.getFirstElement(polElem, "LineExtensionAmountTaxInclusiveCurr", bZdrojCizi);
        Element sumZklElem = this.getFirstElement(polElem, "LineExtensionAmount", false);
        Element sumZklElemMen = this.getFirstElement(polElem, "LineExtensionAmountCurr", bZdrojCizi);
        Element mnozMjElem = this.getFirstElement(polElem, "InvoicedQuantity", false);

        BigDecimal sumCelkem =  this.parseBd(sumCelkemElem, "sumCelkem", polBL);
        BigDecimal sumCelkMen =  this.parseBd(sumCelkemElemMen, "sumCelkem", polBL);
        BigDecimal sumZkl =  this.parseBd(sumZklElem, "sumZkl", polBL);
        BigDecimal sumZklMen =  this.parseBd(sumZklElemMen, "sumZklMen", polBL);
        BigDecimal mnozMj = this.parseBd(mnozMjElem, "mnozMj", polBL);

        Element eanElem = this.getFirstElement(polElem, "CatalogueItemIdentification", false);
        Element kodElem = this.getFirstElement(polElem, "SellersItemIdentification", false);

        // Whitespace is removed from the EAN before the price list lookup and before it is stored.
        String ean = eanElem == null ? null : WSStringUtils.deleteWhitespace(this.getNodeContent(eanElem, "ID", true));
        String kod = kodElem != null ? this.getNodeContent(kodElem, "ID", true) : null;

        boolean textova = false;
        Cenik cenik = null;
        boolean platce = doklBL.isPlatceDph(dokl);
        String typPolozkyK;

        // Zero quantity and zero amounts make a text item; zero quantity with amounts makes an
        // accounting item; any quantity makes a general item, which becomes a catalogue item once
        // a price list entry is found.
        if (WSMath.isZero(mnozMj) && WSMath.isZero(sumCelkem) && WSMath.isZero(sumZkl)) {
            textova = true;
            typPolozkyK = "typPolozky.text";
        } else if (WSMath.isZero(mnozMj)) {
            typPolozkyK = "typPolozky.ucetni";
        } else {
            typPolozkyK = "typPolozky.obecny";

            if (!WSValidationUtil.isBlank(ean)) {
                cenik = (Cenik) ((CenikBLImpl) doklBL.getVoBL(6003)).findCenikOpt(ean, true).orElse(null);
                if (cenik != null) {
                    typPolozkyK = "typPolozky.katalog";
                    kod = cenik.getKod(); // doplnit kod zboží na základě EAN
                }
            }

            // Importing as an issued invoice matches the code against customer codes, otherwise
            // against supplier codes. Both lookups filter on the firm, so they run only for a
            // stored firm.
            if (bImportAsFav) {
                if (cenik == null && kod != null && dokl.getFirma() != null && dokl.getFirma().isPersistent()) {
                    OdberatelBLImpl odbBL = ((OdberatelBLImpl) doklBL.getVoBL(6023));

                    WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("firma", dokl.getFirma()), WSFilters.eq("kodIndi", kod));
                    Odberatel dod = (Odberatel) odbBL.findFirstTO(filter);
                    if (dod != null) {
                        typPolozkyK = "typPolozky.katalog";
                        cenik = dod.getCenik();
                        kod = cenik.getKod();
                    }
                }
            } else {
                if (cenik == null && kod != null && dokl.getFirma() != null && dokl.getFirma().isPersistent()) {
                    DodavatelBLImpl dodBL = ((DodavatelBLImpl) doklBL.getVoBL(6053));

                    WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("firma", dokl.getFirma()), WSFilters.eq("kodIndi", kod));
                    Dodavatel dod = (Dodavatel) dodBL.findFirstTO(filter);
                    if (dod != null) {
                        typPolozkyK = "typPolozky.katalog";
                        cenik = dod.getCenik();
                        kod = cenik.getKod();
                    }
                }
            }


        }

        PolFak polFak = polBL.newPolDoklInstance(dokl);
        polFak.setTypPolozkyK(typPolozkyK);

        polBL.initAllPolDoklDefaults(polFak, typPolozkyK);

        setBaleni(mnozMj, ean, cenik, polFak);

        // The row number comes from the line ID, and a non-numeric ID falls back to the next free
        // number.
        try {
            polFak.setCisRad(Integer.parseInt(getNodeContent(polElem, "ID", true)));
        } catch (NumberFormatException ex) {
            priradCisloRadky(polFak);
        }

        kod = polBL.fixStringValueByValidationSetting("kod", kod);
        polFak.setKod(kod);
        polFak.setPoznam(this.getNodeContent(polElem, "Note", false));
        String nazev = this.getNodeContent(polElem, "Description", false);
        nazev = polBL.fixStringValueByValidationSetting("nazev", nazev);
        polFak.setNazev(nazev);
        if (!WSValidationUtil.isBlank(ean)) {
            polFak.setEanKod(ean);
        }

        // Text items skip quantity, amounts, VAT and warehouse.
        if (!textova) {

            polFak.setCenik(cenik);
            if (cenik != null && CenikBLImpl.isSkladove(cenik)) {
                SkladKartaBLImpl sklKarBL = (SkladKartaBLImpl) doklBL.getVoBL(7002);
                List<SkladKarta> karty = sklKarBL.readSkladKartyForUcetniObdobi(cenik, obdobi);
                // One stock card fixes the warehouse. Otherwise the API import uses the configured
                // default warehouse, and any other case leaves the choice to later through sklady.
                if (karty.size() == 1) {
                    Bsp sklad = karty.get(0).getSklad();
                    polFak.setSklad(sklad);
                } else {
                    String vychoziSkladKod = getProject().getParamProvider().getStringValue(ParamConstants.Parameter.IMPORT_ISDOC_VYCHOZI_SKLAD);
                    if (this instanceof IsDocApiHelper && WSStringUtils.isNotBlank(vychoziSkladKod)) {
                        BspBLImpl skladBL = (BspBLImpl) doklBL.getVoBL(7020);
                        Bsp vychoziSklad = skladBL.findByCode(vychoziSkladKod);
                        polFak.setSklad(vychoziSklad);
                    } else {
                        List<Bsp> skladyPol = new ArrayList<>();
                        for (SkladKarta skladKarta : karty) {
                            skladyPol.add(skladKarta.getSklad());
                        }
                        sklady.put(polFak, skladyPol);
                    }
                }
            }

            polFak.setMnozMj(mnozMj.doubleValue());

            if (WSMath.isNotZero(mnozMj)) {
                Element mnozstvi = this.getFirstElement(polElem, "InvoicedQuantity", true);
                // The unit code is upper-cased before the unit lookup.
                String mj = mnozstvi != null ? mnozstvi.getAttribute("unitCode") : null;
                if (mj != null && !mj.isEmpty()) {
                    polFak.setMj((MerJed) ((MerJedBLImpl) doklBL.getVoBL(20011)).findByCode(mj.toUpperCase()));
                }
                polFak.setTypCenyDphK("typCeny.sDph");
            }

            String dphPrenKod = this.getNodeContent(polElem, "LocalReverseChargeCode", false);
            if (!WSValidationUtil.isBlank(dphPrenKod)) {
                DphPrenBLImpl dphPrenBL = (DphPrenBLImpl) polBL.getVoBL(20032);
                DphPren dphPren = (DphPren) dphPrenBL.findByCode(dphPrenKod);
                if (dphPren != null) { polFak.setDphPren(dphPren); }
            }

            // For a VAT non-payer the base equals the total, so the VAT below comes out as zero.
            if (!platce) {
                sumZkl = sumCelkem;
                sumZklMen = sumCelkMen;
            }

            // Three currency modes. Both currencies are copied directly. Local-only takes the Curr
            // values into the local fields. Foreign sets the foreign fields from the source side
            // and derives the local sums with the exchange rate. For example, a total of 121 and a
            // base of 100 give VAT of 21.
            if (this.isImportLokalniMenyStejne()) {
                polFak.setSumZkl(sumZkl.doubleValue());
                polFak.setSumCelkem(sumCelkem.doubleValue());
                polFak.setSumDph(WSMath.roundAmountDbl(sumCelkem.subtract(sumZkl)));

                if (!this.bIgnoreSecMena) {
                    polFak.setSumZklMen(sumZklMen.doubleValue());
                    polFak.setSumCelkemMen(sumCelkMen.doubleValue());
                    polFak.setSumDphMen(WSMath.roundAmountDbl(sumCelkMen.subtract(sumZklMen)));
                }
            } else if (!bCiziMena) {
                polFak.setSumZkl(sumZklMen.doubleValue());
                polFak.setSumCelkem(sumCelkMen.doubleValue());
                polFak.setSumDph(WSMath.roundAmountDbl(sumCelkMen.subtract(sumZklMen)));
            } else {
                BigDecimal sumZkl0 = this.bZdrojCizi ? sumZklMen : sumZkl;
                BigDecimal sumCelkem0 = this.bZdrojCizi ? sumCelkMen : sumCelkem;

                polFak.setSumZklMen(sumZkl0.doubleValue());
                polFak.setSumCelkemMen(sumCelkem0.doubleValue());
                polFak.setSumDphMen(WSMath.roundAmountDbl(sumCelkem0.subtract(sumZkl0)));

                DphCalculatorUtil dphCalc = polBL.createDphCalculator(polFak);
                dphCalc.applyKurz();
                polBL.refreshSumyForZaklMena(polFak, dphCalc);
            }

            // Sign changes come after the sums are set so that they apply to the final values. A
            // credit note flips only a positive quantity, so one that is already negative stays
            // negative.
            if (negate) negateCastky(polFak);

            if (doklBL.isDobropis(dokl) && polFak.getMnozMj() > 0) {
                // u dobropisu ma polozka bejt v minusu
                polFak.setMnozMj(-polFak.getMnozMj());
                polFak.setCenaMj(-polFak.getCenaMj());
            }

            if (platce) {
                // The item percent is matched exactly against the document's basic, reduced and
                // second reduced rates first. Any other positive percent takes the first rate
                // valid at the document date in platiOdData order, and zero takes the exempt rate.
                double dphProc = this.parseDouble(this.getNodeContent(polElem, "Percent", true));

                polFak.setSzbDph(dphProc);
                if (polFak.getDoklFak().getSazbaDphZakl() != null && polFak.getDoklFak().getSazbaDphZakl().getSzbDph() == dphProc) {
                    polFak.setSazbaDph(polFak.getDoklFak().getSazbaDphZakl());
                } else if (polFak.getDoklFak().getSazbaDphSniz() != null && polFak.getDoklFak().getSazbaDphSniz().getSzbDph() == dphProc) {
                    polFak.setSazbaDph(polFak.getDoklFak().getSazbaDphSniz());
                } else if (polFak.getDoklFak().getSazbaDphSniz2() != null && polFak.getDoklFak().getSazbaDphSniz2().getSzbDph() == dphProc) {
                    polFak.setSazbaDph(polFak.getDoklFak().getSazbaDphSniz2());
                } else if (dphProc > 0) {
                    SazbaDphBLImpl sazbaBL = (SazbaDphBLImpl) doklBL.getVoBL(1003);
                    sazbaBL.setOrder(new IOrder[] {new WSOrder("platiOdData", false)});
                    List<SazbaDph> sazby = sazbaBL.findAllSazbyDph(dokl.getDatumDokladu(), null, null, true, dphProc);
                    if (sazby.size() > 0) polFak.setSazbaDph(sazby.get(0));
                } else {
                    polFak.setSazbaDph(polFak.getDoklFak().getSazbaDphOsv());
                }

                // The rate type is copied only when some rate was found.
                if (polFak.getSazbaDph() != null) {
                    polFak.setTypSzbDphK(polFak.getSazbaDph().getTypSzbDphK());
                }

                if (this.getProject().isTaxKeySupported()) {
                    polBL.fillTaxKey(polFak);
                } else {
                    polBL.refreshDphUcty(polFak, dokl.getPrimUcet(), dokl.getDphSnizUcet(), dokl.getDphSniz2Ucet(), dokl.getDphZaklUcet(), polFak.getTypSzbDphK());
                }
            }

            // The unit price is derived from the final sums, after sign changes and VAT setup, and
            // only for a nonzero quantity.
            if (WSMath.isNotZero(mnozMj)) {
                polFak.setCenaMj(polBL.getCenaMjFromSumy(polFak));
            }
        }

        // Only batches marked "S" become serial numbers, and only for price list entries that
        // track them. Each takes the item's warehouse as set above, which stays unset for items
        // waiting in sklady.
        if (polFak.getCenik() != null && polFak.getCenik().isEvidVyrCis()) {
            Element vyrCisls = this.getFirstElement(polElem, "StoreBatches", false);
            if (vyrCisls != null) {
                NodeList cisla = this.getElementsByTagName(vyrCisls, "StoreBatch");
                for (int i=0; i < cisla.getLength(); i++) {
                    Element cislo = (Element) cisla.item(i);
                    if (cislo != null && "S".equals(this.getNodeContent(cislo, "BatchOrSerialNumber", false))) {
                        String vcKod = this.getNodeContent(cislo, "Name", true);
                        VyrobniCislo vc = new VyrobniCislo();
                        vc.setKod(vcKod);
                        vc.setCenik(polFak.getCenik());
                        vc.setSklad(polFak.getSklad());

                        polFak.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit().add(vc);
                    }
                }
            }
        }

        // The item is added last, so the row-number fallback above does not count the item itself.
        dokl.getPolozkyFaktury().add(polFak);
    }

}
