package cz.talretro.service.dok.impl;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.VatIdUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.ObjectUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IsDocHelper {
    private Document doc = null;
    private boolean bCiziMena = false;
    private boolean bMenyOrig = true;
    private boolean bZdrojCizi = false;
    private boolean bIgnoreSecMena = false;
    private Map<PolFak, List<Bsp>> sklady = null;
    /**
     * These defaults stay empty unless the file contains deposits. Each is replaced only in
     * readOdpoctyZalohAZdd.
     */
    private Map<DoklFak, Double[]> zalohy = Collections.emptyMap();
    private Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> zdd = Collections.emptyMap();
    private List<ZalohaInfo> zalohyImport = Collections.emptyList();
    private Map<String, List<ZalohaInfo>> zddImport = Collections.emptyMap();
    private Adresar newFirma = null;
    private List<BanSpoj> newBanSpojs = null;
    private boolean bImportAsFav = false;
    protected DoklFakBLImpl doklBL;
    private String namespaceURI;
    /**
     * null means the value has not been computed yet.
     */
    private Boolean isImportFixCastkyDobropis;

    public DoklFak createFakFromIsDoc(TypDokl typDokl, TypUcOp tuo) throws WSXMLUncorrectException, WSDaoException, WSBusinessException {

        // Stock data is reset on each import.
        sklady = new HashMap<>();
        Element rootElem = doc.getDocumentElement();

        this.namespaceURI = rootElem.getNamespaceURI();

        DoklFak dokl = (DoklFak) doklBL.newVoInstance();
        doklBL.initNewVoDefaults(dokl);
        doklBL.fillDokladTypemDokladu(dokl, typDokl, false);

        // The operation type is reapplied only when it differs from the one set by the document
        // type. The previous type is passed so dependent fields can be refilled.
        if (tuo != null && !WSValidationUtil.equals(dokl.getTypUcOp(), tuo)) {
            TypUcOp oldTuo = dokl.getTypUcOp();
            dokl.setTypUcOp(tuo);
            doklBL.fillDokladByTypUcOp(dokl, oldTuo, tuo, dokl.getTypPohybuK());
        }

        dokl.setCisDosle(getNodeContent(rootElem, "ID", false));

        dokl.setCisObj(getCisObj(rootElem));

        Calendar oldDatVyst = dokl.getDatVyst();
        dokl.setDatVyst(parseDate(getNodeContent(rootElem, "IssueDate", true)));
        // postValidate runs only when the date really changed. datVyst must be set before datUcto
        // copies it.
        postValidateIfDateHasChanged("datVyst", oldDatVyst, dokl.getDatVyst(), dokl);

        Calendar oldDatUcto = dokl.getDatUcto();
        dokl.setDatUcto(dokl.getDatVyst());
        postValidateIfDateHasChanged("datUcto", oldDatUcto, dokl.getDatUcto(), dokl);

        Calendar splat = parseDate(getNodeContent(rootElem, "PaymentDueDate", false));
        // The due date is overwritten only when the file has one.
        if (splat != null) dokl.setDatSplat(splat);

        // Tax point dates are handled only for a VAT payer.
        if (doklBL.isPlatceDph(dokl)) {
            Calendar duzpPuv = parseDate(getNodeContent(rootElem, "TaxPointDate", false));
            if (duzpPuv != null) {
                Calendar oldDuzpPuv = dokl.getDuzpPuv();
                dokl.setDuzpPuv(duzpPuv);
                postValidateIfDateHasChanged("duzpPuv", oldDuzpPuv, duzpPuv, dokl);
            }

            boolean duzpUctoConfFill = doklBL.isDuzpUctoConfFill(dokl, getNastaveni());
            Calendar duzpDleNastaveni = duzpUctoConfFill ? doklBL.getDuzpUctoForSettings(dokl, getNastaveni()) : null;

            Calendar oldDuzpUcto = dokl.getDuzpUcto();
            // A duzpUcto from the settings wins. Otherwise duzpPuv is used, which keeps its
            // default when TaxPointDate is absent.
            dokl.setDuzpUcto(duzpDleNastaveni != null ? duzpDleNastaveni : dokl.getDuzpPuv());
            postValidateIfDateHasChanged("duzpUcto", oldDuzpUcto, dokl.getDuzpUcto(), dokl);
        }

        UcetniObdobiBLImpl obdobiBL = (UcetniObdobiBLImpl) doklBL.getVoBL(1005);
        // The period is looked up only after all dates are set, and import stops when none covers
        // the document date.
        UcetniObdobi obdobi = obdobiBL.findUcetniObdobiKDatu(dokl.getDatumDokladu());
        if (obdobi == null) {
            String msg = doklBL.getMessage("isDocImportNeniUcObdobi", "Pro datum importovaného dokladu (%p) neexistuje účetní období.", new Object[] {WSFormatUtil.formatToShortDate(dokl.getDatumDokladu())});
            throw new WSBusinessException(msg);
        }

        // TooManySazebDphException is caught first so it passes through unchanged. Any other
        // business error is rewrapped as a generic database error.
        try {
            doklBL.refreshSazbyDph(dokl);
        }catch (TooManySazebDphException ex){
            throw ex;
        } catch (WSBusinessException ex) {
            String msg = doklBL.getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
            throw new WSBusinessException(msg, ex);
        }

        String poznam = getNodeContent(rootElem, "Note", false);
        if(poznam != null){
            WSValSetting vs = doklBL.getValidationSetting("popis");
            // popis gets the note cut to its maximum length, with newlines replaced by ";". The
            // full note is kept in poznam.
            dokl.setPopis(WSStringUtils.abbreviate(poznam, vs.getMaxLength()).replace("\n", ";"));
        }
        dokl.setPoznam(poznam);

        String mena = getNodeContent(rootElem, "LocalCurrencyCode", true);
        String menaCizi = getNodeContent(rootElem, "ForeignCurrencyCode", false);
        String menaNast = getNastaveni().getMena().getKod();

        // true when the file's local currency is the company currency.
        bMenyOrig = menaNast.equals(mena);
        bZdrojCizi = menaCizi != null;
        // The document is foreign-currency when the file's foreign code differs from the company
        // currency, and either a foreign block exists or the local code differs too. With company
        // CZK: local EUR and no foreign code gives EUR; local CZK and foreign EUR gives EUR; local
        // CZK and no foreign code stays domestic.
        bCiziMena = (!menaNast.equals(menaCizi)) && (bZdrojCizi || (!menaNast.equals(mena)));
        bIgnoreSecMena = WSValidationUtil.compareTo(mena, menaCizi);
        // bZdrojCizi is cleared only after bCiziMena has been computed from it. Moving this
        // earlier would change which currency is chosen.
        if (bIgnoreSecMena) {
            bZdrojCizi = false;
        }
        if (bCiziMena) {
            String ciziMenaDokl = bZdrojCizi ? menaCizi : mena;
            Mena ciziMena = ((MenaBLImpl) doklBL.getVoBL(20005)).findByCode(ciziMenaDokl);
            if (ciziMena == null) {
                String msg = doklBL.getMessage("isDocImportMenaNenelazena", "Doklad je v měně s kódem '%p'. Tato měna nebyla v číselníku měn nalezena.", new Object[] {ciziMenaDokl});
                throw new WSBusinessException(msg);
            }

            dokl.setMena(ciziMena);

            // When the file's local currency is the company currency, the rate comes from the
            // file's CurrRate and RefCurrRate. Otherwise it is fetched for the document date.
            if (bMenyOrig) {
                dokl.setKurz(parseDouble(getNodeContent(rootElem, "CurrRate", true), false));
                dokl.setKurzMnozstvi(parseDouble(getNodeContent(rootElem, "RefCurrRate", true)));
            } else {
                Calendar datKurzu = dokl.getDatumDokladu();
                doklBL.refreshKurz(dokl, ciziMena, datKurzu);
            }
        }

        Element dodavatel = getFirstElement(rootElem, "AccountingSupplierParty", true);
        Element dodavFak = getFirstElement(rootElem, "SellerSupplierParty", false);
        Element prijemce = getFirstElement(rootElem, "AccountingCustomerParty", true);
        Element prijemFak = getFirstElement(rootElem, "BuyerCustomerParty", false); // Alternativni fakturacni adresa odberatele
        // When importing as an issued invoice, the other party is the customer instead of the
        // supplier.
        Element ciziFirma = (bImportAsFav) ? prijemce : dodavatel;
        Element ciziFirmaFak = (bImportAsFav) ? prijemFak : dodavFak;

        dokl.setIc(getNodeContent(ciziFirma, "ID", true));

        String companyID = getNodeContent(ciziFirma, "CompanyID", false);
        dokl.setDic(VatIdUtil.dicPodleLegislativy(companyID, getProject()));
        dokl.setVatId(VatIdUtil.vatIdPodleLegislativy(companyID, getProject()));
        dokl.setNazFirmy(getNodeContent(getFirstElement(ciziFirma, "PartyName", true), "Name", true));

        String ulice = getNodeContent(ciziFirma, "StreetName", true);
        String cislo = getNodeContent(ciziFirma, "BuildingNumber", true);
        // The trim drops the joining space when either street or number is missing, e.g. "Main"
        // and null give "Main".
        dokl.setUlice(((ulice != null ? ulice : "") + " " + (cislo != null ? cislo : "")).trim());
        dokl.setMesto(getNodeContent(ciziFirma, "CityName", true));
        dokl.setPsc(getNodeContent(ciziFirma, "PostalZone", true));

        String statStr = getNodeContent(ciziFirma, "IdentificationCode", true);
        Stat stat = ((StatBLImpl) doklBL.getVoBL(20004)).findByCode(statStr);
        dokl.setStat(stat);
        // The firm is matched by IC only when IC is not blank. If nothing matches, a new address
        // is prepared in newFirma.
        if (!WSValidationUtil.isBlank(dokl.getIc())) {
            WSFilters.WSFilter icFilter = WSFilters.eq("ic", dokl.getIc());
            dokl.setFirma( ((AdresarBLImpl) doklBL.getVoBL(4002)).findFirstTO(icFilter) );
        }
        if (dokl.getFirma() == null) {
            newFirma = createAdresar(dokl, ciziFirmaFak, ciziFirma);
        }

        if (!bImportAsFav) {
            Element paymentMeans = getFirstElement(rootElem, "PaymentMeans", false);
            if (paymentMeans != null) {
                // Platebni informace
                List<BanSpoj> bss = readBanSpoj(dokl, paymentMeans);
                List<BanSpoj> bssSave = new ArrayList<>();

                // With a known firm, the firm's stored account is looked up by any of: account
                // with bank code, account with BIC, IBAN alone (only when BIC is blank), or IBAN
                // with BIC. Only the first match fills the supplier bank fields. Accounts with no
                // match are queued for saving.
                for (BanSpoj bs : bss) {
                    if (dokl.getFirma() != null && bs != null) {
                        BanSpoj banSpoj = null;

                        WSFilters.WSFilter bucKodFilter = null;
                        WSFilters.WSFilter bucBicFilter = null;
                        WSFilters.WSFilter ibanFilter = null;
                        WSFilters.WSFilter ibanBicFilter = null;

                        if(WSValidationUtil.isNotBlank(bs.getBuc()) && bs.getSmerKod() != null){
                            bucKodFilter = WSFilters.and(
                                    WSFilters.eq("buc", bs.getBuc()),
                                    WSFilters.eq("smerKod", bs.getSmerKod())
                            );
                        }

                        if(WSValidationUtil.isNotBlank(bs.getBuc()) && WSValidationUtil.isNotBlank(bs.getBic())){
                            bucBicFilter = WSFilters.and(
                                    WSFilters.eq("buc", bs.getBuc()),
                                    WSFilters.eq("bic", bs.getBic())
                            );
                        }

                        if(WSValidationUtil.isNotBlank(bs.getIban()) && WSValidationUtil.isBlank(bs.getBic())){
                            ibanFilter = WSFilters.eq("iban", bs.getIban());
                        }

                        if(WSValidationUtil.isNotBlank(bs.getIban()) && WSValidationUtil.isNotBlank(bs.getBic())){
                            ibanBicFilter = WSFilters.and(
                                    WSFilters.eq("iban", bs.getIban()),
                                    WSFilters.eq("bic", bs.getBic())
                            );
                        }

                        if(ObjectUtils.anyNotNull(bucKodFilter, bucBicFilter, ibanFilter, ibanBicFilter)) {
                            WSFilters.WSFilter banSpojFil = WSFilters.and(
                                    WSFilters.eq("firma", dokl.getFirma()),
                                    WSFilters.or(
                                            WSFilters.retainNonNullFilters(bucKodFilter, bucBicFilter, ibanFilter, ibanBicFilter)
                                    )
                            );

                            banSpoj = ((BanSpojBLImpl) doklBL.getVoBL(4005)).findFirstTO(banSpojFil);
                        }

                        if(banSpoj != null){
                            if(dokl.getBanSpojDod() == null) {
                                // plati stari z daneho bank. spojeni firmy
                                doklBL.fillBanSpojDod(dokl, bs);
                                dokl.setBanSpojDod(banSpoj);
                            }
                        }else{
                            // jinak chceme ulozit do nove evidence bankovnich spojeni
                            bssSave.add(bs);
                        }
                    }else {
                        // Without a known firm, each account goes through the fillUdajeZBanSpoj
                        // hook and is queued for saving.
                        fillUdajeZBanSpoj(dokl, bs);
                        bssSave.add(bs);
                    }
                }

                // newBanSpojs stays null when nothing is queued.
                if (!bssSave.isEmpty()) {
                    newBanSpojs = bssSave;
                }
            }
        }

        // variabilni symbol
        String varSym = getNodeContent(rootElem, "VariableSymbol", false);
        dokl.setVarSym(varSym);
        // cislo dosle
        if (WSValidationUtil.isBlank(dokl.getCisDosle())) {
            dokl.setCisDosle(varSym);
        }

        if (WSValidationUtil.isBlank(dokl.getCisDosle())) {
            String defaultCisloDosle = doklBL.getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.IMPORT_ISDOC_DEFAULT_CISLO_DOSLE);
            dokl.setCisDosle(defaultCisloDosle);
            dokl.setVarSym(doklBL.createVarSym(defaultCisloDosle));
        }

        // Header sums are flipped here and the negate flag is passed to each line, so source
        // amounts end up with the sign of a credit note.
        boolean negate = isFixCastkyDobropis(dokl);
        if (negate) {
            negateCastkyHlavicka(dokl);
        }

        // polozky
        Element polozkyTag = getFirstElement(rootElem, "InvoiceLines", true);
        if (polozkyTag != null) {
            NodeList polozky = getElementsByTagName(polozkyTag, "InvoiceLine");
            // Null items are skipped.
            for (int i = 0; i < polozky.getLength(); ++i) { // pridavam do dokladu
                Element polozka = (Element) polozky.item(i);
                if (polozka != null) {
                    createPolFakFromIsDoc(doklBL, dokl, polozka, obdobi, negate);
                }
            }
        }

        // souhrn DPH
        readSouhrnDph(rootElem, dokl);

        // odpocet ZDD a zaloh
        readOdpoctyZalohAZdd(dokl, rootElem);

        doklBL.refreshAllSumyByPolozky(dokl);

        generujAutoZaokr(dokl);

        // A still-blank varSym is derived from cisDosle and cut from the left to fit the field.
        if (WSValidationUtil.isBlank(dokl.getVarSym())) {
            doklBL.cutLeftAndSetValue(dokl, "varSym", doklBL.createVarSym(dokl.getCisDosle()));
        }

        // Totals are recomputed a second time so they include whatever generujAutoZaokr and the
        // varSym fallback changed.
        doklBL.refreshAllSumyByPolozky(dokl);

        return dokl;
    }

    private void readOdpoctyZalohAZdd(DoklFak dokl, Element rootElem) throws WSXMLUncorrectException, WSBusinessException {
        boolean isPlatceDph = doklBL.isPlatceDph(dokl);

        Element zalohyTag = getFirstElement(rootElem, "NonTaxedDeposits", false); //Odpočet k zúčtování do základu
        if (zalohyTag != null) {
            NodeList zalohyNodes = getElementsByTagName(zalohyTag, "NonTaxedDeposit");
            if (zalohyNodes.getLength() > 0) {
                // Candidate documents are loaded only when the file has at least one entry.
                // Otherwise the empty defaults remain.
                zalohy = doklBL.findDokladyVhodneProOdpocetZalohy(dokl.getFirma(), dokl.getMena());
                zalohyImport = new ArrayList<>();

                for (int i = 0; i < zalohyNodes.getLength(); ++i) {
                    addInfo(new ZalohaInfo((Element) zalohyNodes.item(i), false, isPlatceDph), getZalohyImport());
                }
            }
        }

        Element zddTag = getFirstElement(rootElem, "TaxedDeposits", false); //Odpočet k zúčtování do DPH
        if (zddTag != null) {
            NodeList zddNodes = getElementsByTagName(zddTag, "TaxedDeposit");
            if (zddNodes.getLength() > 0) {
                zdd = doklBL.findDokladyVhodneProOdpocetZdd(dokl);
                List<ZalohaInfo> zddsNactene = new ArrayList<>();  //Seznam všech ZDD načtených ze souboru ISDOC

                for (int i = 0; i < zddNodes.getLength(); ++i) {
                    addInfo(new ZalohaInfo((Element) zddNodes.item(i), true, isPlatceDph), zddsNactene);
                }

                // ZDD entries are grouped by kod, and file order is kept within each group.
                zddImport = new HashMap<>();
                for (ZalohaInfo zddNac : zddsNactene) { //Uložím do struktury podle kódu
                    List<ZalohaInfo> zddDokl = zddImport.get(zddNac.getKod());
                    if (zddDokl == null) {
                        zddDokl = new ArrayList<>();
                        zddImport.put(zddNac.getKod(), zddDokl);
                    }

                    zddDokl.add(zddNac);
                }
            }
        }
    }

    /**
     * An entry is kept when either its domestic or its foreign total is non-zero. Entries that are
     * zero in both are dropped.
     */
    private static void addInfo(ZalohaInfo info, List<ZalohaInfo> toInfos) {
        if (WSMath.isNotZero(info.getSumCelkem()) ||
                WSMath.isNotZero(info.getSumCelkemMen())) {
            // preskakuji doklady s nulovou zalohou/ZDD
            toInfos.add(info);
        }
    }

    private void postValidateIfDateHasChanged(String propName, Calendar oldDate, Calendar newDate, DoklFak dokl) {
        if (!WSCalendarUtil.eq(oldDate, newDate)) {
            doklBL.postValidate(propName, oldDate, newDate, dokl);
        }
    }

    protected void fillUdajeZBanSpoj(DoklFak dokl, BanSpojAbstract bs){
        // nic, jen override
    }

    /**
     * Sums the chosen currency's totals, giving ZERO when the list is empty.
     */
    private BigDecimal getZalohyCelkem(boolean isCiziMena) {
        return getZalohyImport().stream()
                .map(i -> (isCiziMena) ? i.getSumCelkemMen() : i.getSumCelkem())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private BigDecimal getZddCelkem(boolean isCiziMena) {
        return getZddImport().values().stream().flatMap(p -> p.stream())
                .map(i -> (isCiziMena) ? i.getSumCelkemMen() : i.getSumCelkem())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private String getCisObj(Element rootElem) throws WSXMLUncorrectException {
        Element orderReferences = getFirstElement(rootElem, "OrderReferences", false);
        if (orderReferences == null) {
            return null;
        }
        NodeList orderReferenceList = orderReferences.getElementsByTagName("OrderReference");
        // cislo objednavky na urovni nad polozkami umoznuji pouze v pripade, ze mame pouze jednu, jinak
        // klidne muze odkazovat na vice cisel objednavek, ktere jsme v jednom dokladu nechteli
        if (orderReferenceList.getLength() != 1) {
            return null;
        }
        Element item = (Element) orderReferenceList.item(0);
        String salesOrderID = getNodeContent(item, "SalesOrderID", false);
        String externalOrderID = getNodeContent(item, "ExternalOrderID", false);
        // ExternalOrderID wins over SalesOrderID, and blank values count as missing.
        return WSUtils.defaultIfNull(WSStringUtils.trimToNull(externalOrderID), WSStringUtils.trimToNull(salesOrderID));
    }

    /**
     * Only catalog and general item types carry quantity and unit.
     */
    private boolean isPolDoklWithMnozMjSupported(PolFak pol) {
        return "typPolozky.katalog".equals(pol.getTypPolozkyK())
                || "typPolozky.obecny".equals(pol.getTypPolozkyK());
    }

    /**
     * Negation applies only to a credit note whose source system sends positive amounts.
     */
    private boolean isFixCastkyDobropis(DoklFak dokl) {
        return doklBL.isDobropis(dokl) && isSourceSystemPositiveAmountsForDobropis();
    }

    /**
     * The result is cached after the first call, so later changes to its inputs are not seen.
     */
    private boolean isFixCastkyDobropis() throws WSXMLUncorrectException {
        if (isImportFixCastkyDobropis == null) {
            // pokud je typ dokladu jiny nez dobropis nezalezi na tom, co je v nastaveni
            isImportFixCastkyDobropis = isTypDokladuKDobropis() && isSourceSystemPositiveAmountsForDobropis();
        }
        return isImportFixCastkyDobropis;
    }

    /**
     * Lines are negated first, then the header sums are flipped and recomputed.
     */
    private void negateDoklad(DoklFak dokl) {
        for (PolFak polFak : dokl.getPolozkyFaktury()) {
            negateCastky(polFak);
        }
        negateCastkyHlavicka(dokl);
    }

    private void negateCastkyHlavicka(DoklFak dokl) {
        dokl.setSumOsv(-dokl.getSumOsv());
        dokl.setSumZklZakl(-dokl.getSumZklZakl());
        dokl.setSumZklSniz(-dokl.getSumZklSniz());
        dokl.setSumZklSniz2(-dokl.getSumZklSniz2());
        dokl.setSumDphZakl(-dokl.getSumDphZakl());
        dokl.setSumDphSniz(-dokl.getSumDphSniz());
        dokl.setSumDphSniz2(-dokl.getSumDphSniz2());
        dokl.setSumCelkSniz(-dokl.getSumCelkSniz());
        dokl.setSumCelkSniz2(-dokl.getSumCelkSniz2());
        dokl.setSumOsvMen(-dokl.getSumOsvMen());
        dokl.setSumZklZaklMen(-dokl.getSumZklZaklMen());
        dokl.setSumZklSnizMen(-dokl.getSumZklSnizMen());
        dokl.setSumZklSniz2Men(-dokl.getSumZklSniz2Men());
        dokl.setSumDphZaklMen(-dokl.getSumDphZaklMen());
        dokl.setSumDphSnizMen(-dokl.getSumDphSnizMen());
        dokl.setSumDphSniz2Men(-dokl.getSumDphSniz2Men());
        dokl.setSumCelkSnizMen(-dokl.getSumCelkSnizMen());
        dokl.setSumCelkSniz2Men(-dokl.getSumCelkSniz2Men());

        // sumCelkZakl and sumCelkZaklMen are not flipped above, so the refresh runs before they
        // are read. Example: sumOsv 100 and sumCelkSniz 121 become -100 and -121, giving sumCelkem
        // -221 when the rest are zero.
        dokl.refreshAllVirtualProperties();
        // sumCelkem = sumOsv + sumCelkSniz + sumCelkSniz2 + sumCelkZakl (obdobne v cizi mene)
        BigDecimal sumCelkem = WSMath.sum(
                dokl.getSumOsv(),
                dokl.getSumCelkSniz(),
                dokl.getSumCelkSniz2(),
                dokl.getSumCelkZakl()
        );
        dokl.setSumCelkem(WSMath.roundAmountDbl(sumCelkem));

        BigDecimal sumCelkemMen = WSMath.sum(
                dokl.getSumOsvMen(),
                dokl.getSumCelkSnizMen(),
                dokl.getSumCelkSniz2Men(),
                dokl.getSumCelkZaklMen()
        );
        dokl.setSumCelkemMen(WSMath.roundAmountDbl(sumCelkemMen));
    }
}
