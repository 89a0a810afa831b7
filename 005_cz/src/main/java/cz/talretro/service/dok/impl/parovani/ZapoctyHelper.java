/*
 * Creates mutual offset documents that settle receivables against payables. There are two entry
 * points: pairing an invoice with its credit note, or searching counter-documents for a single
 * invoice. Both end in generujZapocty, which runs payables, then receivables, through
 * generujZapoctyProDoklady. That method splits the amount over the documents, and
 * generujDokladZapocet creates and pairs one internal document for each one paid. The field
 * castkyKVyporadaniActTax is assigned only in the actual-taxation check, which must run before
 * generation. It then stays on the instance and is handed to the pairing of every document created
 * afterwards.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolozkaCastky;
import cz.talretro.service.dok.impl.RozpadUhradyHelper;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.uhrada.DokladCastkyTax;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Rozdělení funkcionality týkající se vzájemných zápočtů a úhrad
 */
public class ZapoctyHelper {

    /**
     * Internal-document service used for every lookup, setting, message and create call; its
     * getVoBL also supplies the other services.
     */
    DoklIntBLImpl doklIntBL;

    /**
     * Tax-split amounts of whichever document the offset fully settles. When it is non-null it is
     * passed to pairing; it is negated temporarily while a credit note is paired.
     */
    private DokladCastkyTax castkyKVyporadaniActTax;

    public ZapoctyHelper(DoklIntBLImpl doklIntBL) {
        this.doklIntBL = doklIntBL;
    }

    /**
     * Generuje zápočet dobropisu s fakturou
     * @param faktura
     * @param dobropis
     * @param typZapoctu
     * @throws WSBusinessException
     */
    public void generujZapocetDobropisu(DoklFak faktura, DoklFak dobropis, TypDokl typZapoctu) throws WSBusinessException
    {
        // A single invoice service, chosen by the invoice's form, validates the pair and reads the
        // remaining amounts of both documents.
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(DokladBLImpl.getFormIdForVO(faktura));

        // A failed pre-check is reported as a warning through finishValidation, and the method
        // returns without creating anything.
        String nelzeVytvoritError = ZapoctyHelper.getGenerovaniZapoctuZDobropisuError(faktura, dobropis, doklFakBL);
        if (nelzeVytvoritError != null) {
            doklFakBL.finishValidation(null,
                    nelzeVytvoritError,
                    true, WSValidationConstants.WARNING_SEVERITY);
            return;
        }
        boolean ciziMena = doklIntBL.isCiziMena(faktura);
        // The pre-check guarantees opposite signs, so when the invoice is the receivable it is not
        // also the payable, and the credit note fills the other list.
        List<DoklFak> pohledavky = List.of(isPohledavka(faktura, doklFakBL) ? faktura : dobropis);
        List<DoklFak> zavazky = List.of(isZavazek(faktura, doklFakBL) ? faktura : dobropis);
        BigDecimal dobropisZbyva = WSMath.bd(doklFakBL.getZbyvaUhradit(dobropis)).abs();
        BigDecimal fakturaZbyva = WSMath.bd(doklFakBL.getZbyvaUhradit(faktura)).abs();
        // The offset amount is the smaller absolute remaining amount. For example, 1000 left on
        // the invoice and -300 on the credit note give 300.
        BigDecimal castka = WSMath.min(dobropisZbyva, fakturaZbyva);

        // This must precede generation, because it stores the tax-split amounts that
        // generujDokladZapocet passes on, and it throws if they cannot be offset.
        zapocetDobropisuActualTaxationCheck(faktura, dobropis, ciziMena, castka);


        // The later of the two document dates becomes the offset date; on equal dates the credit
        // note is chosen, because after is strict.
        DoklFak novejsiDoklad = faktura.getDatumDokladu().after(dobropis.getDatumDokladu()) ? faktura : dobropis;
        Calendar datumZapoctu = novejsiDoklad.getDatumDokladu();
        Nastaveni nastaveni = doklIntBL.getUctoProject().getNastaveni(datumZapoctu, doklFakBL.getSessionManager());
        TypDokl krZiskTypDokl = null, krZtrataTypDokl = null;
        Rada krZiskRada = null, krZtrataRada = null;
        if (ciziMena) {
            @SuppressWarnings("unused")
            TypDoklBLImpl typDoklBLImpl = (TypDoklBLImpl) doklIntBL.getVoBL(UctoFormConstants.INT_TYP_ID);

            // In foreign currency, both the gain and the loss exchange-difference types are
            // required up front. Each series is taken from the receipt series of its type.
            krZiskTypDokl = nastaveni.getTdKurzovyRozdilVynos();
            krZtrataTypDokl = nastaveni.getTdKurzovyRozdilNaklad();
            if (krZiskTypDokl == null || krZtrataTypDokl == null) {
                throw new WSBusinessException(doklIntBL.getMessage("vzajemnyZapocetChybiRadaKurzRozdil",
                        "Tvorba vzájemného zápočtu se nezdařila. V nastavení chybí není vyplněn typ dokladu nebo řada pro doklad kurzového rozdílu."));
            }
            krZiskRada = krZiskTypDokl.getRadaPrijem();
            krZtrataRada = krZtrataTypDokl.getRadaPrijem();
        }

        // kurz ke dni novějšího dokladu, v domácí měně nulový
        Kurz kurz;
        if (ciziMena) {
            KurzBLImpl kurzBL = (KurzBLImpl) getVoBL(UctoFormConstants.CIS_KURZY_ID);
            // The rate is looked up for the credit note's currency, which the pre-check has
            // already matched to the invoice's currency.
            kurz = kurzBL.findKurzByDatum(dobropis.getMena(), novejsiDoklad.getDatumDokladu());
        } else {
            // A zero rate is enough here, because generujDokladZapocet reads the rate only for a
            // foreign-currency document.
            kurz = new Kurz();
            kurz.setKurz(0);
            kurz.setKurzMnozstvi(0);
        }

        // The offset number falls back from the variable symbol to cisDosle, and then to the
        // invoice code, skipping blank values.
        String cisloZapoctu = faktura.getVarSym();

        if (StringUtils.isBlank(cisloZapoctu)) {
            cisloZapoctu = StringUtils.defaultIfBlank(faktura.getCisDosle(), faktura.getKod());
        }

        generujZapocty(dobropis.getMena(), pohledavky, zavazky, castka.doubleValue(), cisloZapoctu, datumZapoctu,  typZapoctu, kurz.getKurz(), kurz.getKurzMnozstvi(), krZiskTypDokl, krZiskRada, krZtrataTypDokl, krZtrataRada);
    }

    /**
     * Při podpoře skutečného zdanění ověří, že částky faktury a dobropisu lze vzájemně započíst,
     * a uloží si částky k vypořádání
     * @param faktura
     * @param dobropis
     * @param ciziMena
     * @param castka
     * @throws WSBusinessException
     */
    private void zapocetDobropisuActualTaxationCheck(DoklFak faktura, DoklFak dobropis, boolean ciziMena, BigDecimal castka) throws WSBusinessException {
        // The check runs only when the project supports actual taxation and at least one of the
        // two documents has osobUpravaDph set.
        if (doklIntBL.getUctoProject().isActualTaxationSupported() && (faktura.isOsobUpravaDph() || dobropis.isOsobUpravaDph())) {
            DoklFakBLImpl actTaxBl = RozpadUhradyHelper.getTaxBl(faktura, doklIntBL, RozpadUhradyHelper.TaxDokladType.ACTUAL_TAX);
            RozpadUhradyHelper helper = new RozpadUhradyHelper(actTaxBl);

            // The invoice's amounts are requested with the stavUhrK flag whenever that state is
            // set; the credit note's are always requested without it.
            DokladCastkyTax fakturaCastky = helper.getCastkyKUhradeTax(
                    faktura,
                    ciziMena,
                    faktura.getStavUhrK() != null,
                    actTaxBl,
                    "typVazbyDokl.uhrazovanaFaktura",
                    RozpadUhradyHelper.TaxDokladType.ACTUAL_TAX
            );

            DokladCastkyTax dobropisCastky = helper.getCastkyKUhradeTax(
                    dobropis,
                    ciziMena,
                    false,
                    actTaxBl,
                    "typVazbyDokl.uhrazovanaFaktura",
                    RozpadUhradyHelper.TaxDokladType.ACTUAL_TAX
            );

            // částky dobropisu obrátíme, aby šly porovnat s částkami faktury
            dobropisCastky.negate();
            WSBusinessException nelzeZapocetActTax = new WSBusinessException(doklIntBL.getMessage("vzajemnyZapocetActTaxRozdilneCastky",
                    "Vzájemný zápočet není možný, protože faktura a dobropis mají odlišné částky k úhradě."));

            // The document whose absolute total equals the offset amount is settled in full. Each
            // of its non-zero items must fit into the other document. For example, with invoice
            // 1000 and credit note 300, the credit note matches, so each of its items must be
            // covered by the invoice's base and VAT. If neither total matches, the offset is
            // refused.
            if (WSMath.eq(fakturaCastky.getSumCelkem().abs(), castka)) {
                if (!areAllItemsPresent(fakturaCastky, dobropisCastky)) {
                    throw nelzeZapocetActTax;
                }
                castkyKVyporadaniActTax = fakturaCastky;
            } else if (WSMath.eq(dobropisCastky.getSumCelkem().abs(), castka)) {
                if (!areAllItemsPresent(dobropisCastky, fakturaCastky)) {
                    throw nelzeZapocetActTax;
                }
                castkyKVyporadaniActTax = dobropisCastky;
            } else {
                throw nelzeZapocetActTax;
            }

        }
    }

    /**
     * For each non-zero item of fromDoc, this looks up the item with the same parameters in inDoc,
     * or a new one. It fails if either the base or the VAT there is smaller. An empty fromDoc
     * passes.
     */
    private boolean areAllItemsPresent(DokladCastkyTax fromDoc, DokladCastkyTax inDoc) {
        for (PolozkaCastky fromItem: fromDoc.listNotZeroable()) {
            PolozkaCastky inItem = inDoc.findOrNewWithSameParams(fromItem);
            if (WSMath.lt(inItem.getZkl(), fromItem.getZkl()) || WSMath.lt(inItem.getDph(), fromItem.getDph())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Určí, zda je doklad pohledávkou
     * @param doklad
     * @param bl
     * @return
     */
    public static boolean isPohledavka(DoklFak doklad, DoklFakBLImpl bl) {
        // A document is a receivable when it is a receipt-module invoice with a non-negative
        // remaining amount, or an issue-module invoice with a negative one. Zero counts as
        // non-negative.
        Modul modul = Modul.of(doklad);
        boolean isZaporne = bl.getZbyvaUhradit(doklad) < 0;
        return modul.isFakturacePrijem() && !isZaporne || modul.isFakturaceVydej() && isZaporne;
    }

    /**
     * Mirror of isPohledavka: an issue-module invoice with a non-negative remaining amount, or a
     * receipt-module invoice with a negative one.
     */
    public static boolean isZavazek(DoklFak doklad, DoklFakBLImpl bl) {
        Modul modul = Modul.of(doklad);
        boolean isZaporne = bl.getZbyvaUhradit(doklad) < 0;
        return modul.isFakturaceVydej() && !isZaporne || modul.isFakturacePrijem() && isZaporne;
    }

    public static boolean isGenerovaniZapoctuZDobropisuPossible(DoklFak faktura, DoklFak dobropis, DoklFakBLImpl fakBl) {
        return getGenerovaniZapoctuZDobropisuError(faktura, dobropis, fakBl) == null;
    }

    /**
     * The checks run in order, and each failing check overwrites the message, so only the last
     * applicable reason is appended after the general "not performed" text.
     */
    public static String getGenerovaniZapoctuZDobropisuError(DoklFak faktura, DoklFak dobropis, DoklFakBLImpl bl) {
        String message = null;
        double zbyvaUhraditFaktura = bl.getZbyvaUhradit(faktura);
        double zbyvaUhraditDobropis = bl.getZbyvaUhradit(dobropis);

        if (zbyvaUhraditFaktura == 0) {
            message = bl.getMessage("vzajemnyZapocetZDobropisuFakturaUhrazena",
                    "Faktura je již uhrazena.");
        }
        if (zbyvaUhraditDobropis == 0) {
            message = bl.getMessage("vzajemnyZapocetZDobropisuDobropisUhrazen",
                    "Dobropis je již uhrazen.");
        }

        if (!Mena.equalsIgnoreVersion(faktura.getMena(), dobropis.getMena())) {
            message = bl.getMessage("vzajemnyZapocetZDobropisuDobropisJineMeny",
                    "Doklady jsou v různých měnách.");
        }

        // The offset needs remaining amounts of opposite sign; equal signs pick a reason from the
        // invoice's sign.
        if (WSMath.isNeg(WSMath.bd(zbyvaUhraditFaktura)) == WSMath.isNeg(WSMath.bd(zbyvaUhraditDobropis))) {
            if (WSMath.isPos(WSMath.bd(zbyvaUhraditFaktura))) {
                message = bl.getMessage("vzajemnyZapocetZDobropisuDobropisStejneKladne",
                        "K úhradě zbývá u obou dokladů kladná částka.");
            } else {
                message = bl.getMessage("vzajemnyZapocetZDobropisuDobropisStejneZaporne",
                        "K úhradě zbývá u obou dokladů záporná částka.");
            }
        }

        // The result is a null when the offset is possible; otherwise it is the prefix, a space
        // and the reason.
        if (message != null) { // nelze vytvorit
            return bl.getMessage("vzajemnyZapocetZDobropisuNelze",
                    "Vzájemný zápočet nebyl proveden.") + " " + message;
        } else {
            return null;
        }

    }

    /**
     * Generuje zápočet
     * @param castka
     * @param typZapoctu
     * @throws WSBusinessException
     */
    public void generujZapocty(
            Mena mena,
            List<DoklFak> pohledavky,
            List<DoklFak> zavazky,
            double castka,
            String cisloZapoctu,
            Calendar datumZapoctu,
            TypDokl typZapoctu,
            double kurz,
            double kurzMnozstvi,
            TypDokl krZiskTypDokl,
            Rada krZiskRada,
            TypDokl krZtrataTypDokl,
            Rada krZtrataRada
    ) throws WSBusinessException
    {
        // One module-free offset invoice service is used for reloading, remaining amounts and
        // pairing across both lists.
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(UctoFormConstants.DOKLFAK_ZAPOCTY_MODULFREE_ID);

        // Payables get issue-movement offset documents and receivables get receipt-movement ones.
        // Each list independently consumes the full amount.
        generujZapoctyProDoklady(zavazky, castka, cisloZapoctu, datumZapoctu, typZapoctu,
                kurz, kurzMnozstvi,
                krZiskTypDokl, krZiskRada,
                krZtrataTypDokl, krZtrataRada,
                doklFakBL,
                "typPohybu.vydej");

        generujZapoctyProDoklady(pohledavky, castka, cisloZapoctu, datumZapoctu, typZapoctu,
                kurz, kurzMnozstvi,
                krZiskTypDokl, krZiskRada,
                krZtrataTypDokl, krZtrataRada,
                doklFakBL,
                "typPohybu.prijem");
    }


    private void generujZapoctyProDoklady(
            List<DoklFak> zavazky,
            double castka,
            String cisloZapoctu,
            Calendar datumZapoctu,
            TypDokl typZapoctu,
            double kurz,
            double kurzMnozstvi,
            TypDokl krZiskTypDokl,
            Rada krZiskRada,
            TypDokl krZtrataTypDokl,
            Rada krZtrataRada,
            DoklFakBLImpl doklFakBL, String typPohybuK)
            throws WSBusinessException {
        // The amount is spread greedily in list order. For example, 500 over documents with 300
        // and 400 remaining pays 300, then 200, and the loop stops once nothing is left.
        BigDecimal castkaZav = WSMath.bd(castka).abs();
        for (DoklFak obj : zavazky) {
            // Reloading by primary key means the remaining amount reflects pairings already stored
            // earlier in this run.
            DoklFak doklFak = doklFakBL.findByPk(obj.getId());
            BigDecimal uhrada = WSMath.bd(doklFakBL.getZbyvaUhradit(doklFak)).abs();
            uhrada = WSMath.min(castkaZav, uhrada);

            generujDokladZapocet(doklFak, typPohybuK,
                    uhrada.doubleValue(), cisloZapoctu, datumZapoctu, typZapoctu,
                    kurz, kurzMnozstvi,
                    krZiskTypDokl, krZiskRada, krZtrataTypDokl, krZtrataRada, doklFakBL);
            castkaZav = castkaZav.subtract(uhrada);
            if (WSMath.isZero(castkaZav))
                break;
        }
    }

    /**
     * Generuje doklad zápočet k relevantní faktuře
     * @param doklFak
     * @param typPohybuK
     * @param castka
     * @param cisloZapoctu
     * @param datumZapoctu
     * @param typZapoctu
     * @param doklFakBL
     * @return
     * @throws WSStaleStateException
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    private DoklInt generujDokladZapocet(
            DoklFak doklFak, String typPohybuK, double castka,
            String cisloZapoctu, Calendar datumZapoctu, TypDokl typZapoctu,
            double kurz, double kurzMnozstvi,
            TypDokl krZiskTypDokl,
            Rada krZiskRada,
            TypDokl krZtrataTypDokl, Rada krZtrataRada,
            DoklFakBLImpl doklFakBL) throws WSStaleStateException, WSDaoException, WSBusinessException
    {
        // A new item-less internal document takes the offset date as its issue, both
        // taxable-supply and posting dates.
        DoklInt result = doklIntBL.newVoInstance();
        doklIntBL.initNewVoDefaults(result);
        result.setDatVyst(datumZapoctu);
        result.setDuzpPuv(datumZapoctu);
        result.setDuzpUcto(datumZapoctu);
        result.setDatUcto(datumZapoctu);

        result.setTypPohybuK(typPohybuK);
        result.setTypDokl(typZapoctu);
        result.setBezPolozek(true);

        // The type is filled in before the VAT rates are refreshed and the partner data are
        // copied.
        doklIntBL.fillDokladTypemDokladu(result, typZapoctu, true);

        doklIntBL.refreshSazbyDph(result);

        result.setFirma(doklFak.getFirma());
        doklIntBL.fillZaklUdajeOFirme(result, doklFak.getFirma());

        // souhrnné číslo dokladu je číslo zápočtu
        result.setCisSouhrnne(cisloZapoctu);

        // Cost centre, activity, contract and variable symbol are copied from the paid document so
        // the offset is booked against them.
        result.setStredisko(doklFak.getStredisko());
        result.setCinnost(doklFak.getCinnost());
        result.setZakazka(doklFak.getZakazka());

        result.setVarSym(doklFak.getVarSym());

        // v cizí měně se částka v domácí měně přepočítá kurzem
        if (doklFak.getMena() != null && doklIntBL.getUctoProject().isCiziMena(doklFak.getMena())) {
            result.setMena(doklFak.getMena());
            result.setKurz(kurz);
            result.setKurzMnozstvi(kurzMnozstvi);
            result.setSumOsvMen(castka);
            result.setSumCelkemMen(castka);
            // The domestic amount is the foreign amount times the per-unit rate, rounded by the
            // sumOsv rule. For example, 100 at a per-unit rate of 25 gives 2500.
            double sumOsv = castka * result.getKurzZaJednotku();

            sumOsv = MathBL.round(sumOsv, "sumOsv", doklIntBL);
            result.setSumOsv(sumOsv);
            result.setSumCelkem(sumOsv);
        }
        else {
            result.setSumCelkem(castka);
            result.setSumOsv(castka);
        }

        // Links are loaded before the pairing amount is calculated; a DAO failure is rethrown with
        // a localized message.
        try {
            doklFakBL.loadVazbyDokl(doklFak);
        } catch (WSDaoException ex) {
            String msg = doklFakBL.getMessage("parovaniUhradSelhaloNacitaniVazebNeboUhrDoklFak",
                    "Během načítání vazeb nebo navázaných dokladů nastala chyba.");
            throw new WSDaoLocalizedException(msg, ex);
        }

        ParovaniUhradHelper helper = doklIntBL.getParovaniUhrad();
        // The pairing amount comes from the new document and the paid document, and is used for
        // the exchange difference and the final pairing.
        double castkaUhrady = helper.calcParUhradu(result, doklFak);


        Rozdil kurzRozdil = null;
        // kurzový rozdíl vzniká jen u dokladů v cizí měně
        if (doklFak.getMena() != null && doklIntBL.getUctoProject().isCiziMena(doklFak.getMena())) {
            // A non-zero difference picks the gain or loss type and series. A missing one throws
            // before the document is created.
            double krCastka = helper.calcKurzovyRozdil(result, doklFak, castkaUhrady, null, false);
            if (krCastka != 0)
            {
                boolean bZisk = KurzovyRozdilHelper.isKurzovyZisk(doklFak, krCastka);
                TypDokl krTypDokl = bZisk ? krZiskTypDokl : krZtrataTypDokl;
                Rada krRada = bZisk ? krZiskRada : krZtrataRada;
                if (krTypDokl == null || krRada == null)
                {
                    throw new WSBusinessException(doklFakBL.getMessage("vzajemnyZapocetChybiRadaKurzRozdil",
                            "Tvorba vzájemného zápočtu se nezdařila. V nastavení není vyplněn typ dokladu nebo řada pro doklad kurzového rozdílu."));
                }
                kurzRozdil = Rozdil.kurzovyRozdilIfExists(krTypDokl, krRada, krCastka, doklIntBL);
            }
        }

        // The document is validated and stored before pairing, which updates both it and the paid
        // document.
        doklIntBL.validate(result);
        doklIntBL.create(result);

        // Availability of partial payment is decided by the pairing helper for this pair, after
        // creation.
        boolean bCastUhrada = helper.isCastecnaUhradaAvailable(result, doklFak);
        DokladCastkyTax castkyActualTax = castkyKVyporadaniActTax;
        boolean negovano = false;
        if (castkyActualTax != null) {
            if ("typDokladu.dobropis".equals(doklFak.getTypDokl().getTypDoklK())) {
                // The shared amounts object is negated in place for a credit note and turned
                // back after pairing, so later documents in this run see the original sign.
                castkyActualTax.negate();
                negovano = true;
            }
        }

        // The finally block turns the shared amounts back even if pairing throws, so later
        // documents in the same run are not affected.
        try {
            doklIntBL.updateDokladyAndCreateSparovaniUhrady(
                    result,
                    doklFak,
                    bCastUhrada, castkaUhrady, kurzRozdil, null,
                    castkyActualTax);
        } finally {
            if (negovano) {
                castkyActualTax.negate();
            }
        }

        return result;
    }



    /**
     * Přijme fakturu a zkusí k ní najít vhodné protidoklady a uhradit je zápočtem
     * @param doklFak Doklad, ke kterému bude hledána protiúhrada (v opačném poli)
     * @return true = doklad je uhrazen nebo byly nalezeny protidoklady, false = vyhovující doklady nebyly nalezeny
     * @throws WSStaleStateException
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    public boolean uhradZapoctem(DoklFak doklFak)
            throws WSStaleStateException, WSDaoException,
            WSBusinessException
    {
        // A document that is already paid counts as success and nothing is generated.
        if (DoklFakBLImpl.isUhrazen(doklFak)) {
            return true;
        }

        // Without candidate counter-documents the method reports failure; all other paths return
        // true.
        List<DoklFak> nesparovaneDfps = ParovaniUhradHelper.nactiVhodneProtiDoklFak(doklFak, getBaseService());

        if (nesparovaneDfps.isEmpty()) {
            return false;
        }

        List<DoklFak> pohledavky = new ArrayList<>();
        List<DoklFak> zavazky = new ArrayList<>();
        double castkaZapoctu = 0;
        Mena mena = doklFak.getMena();
        List<DoklFak> dfpZapList;
        // A receipt document is the receivable and its candidates become payables; any other
        // movement type is treated as a payable.
        if ("typPohybu.prijem".equals(doklFak.getTypPohybuK())) {
            pohledavky.add(doklFak);
            dfpZapList = zavazky;
        } else {
            zavazky.add(doklFak);
            dfpZapList = pohledavky;
        }

        ParovaniUhradHelper helper = new ParovaniUhradHelper(doklIntBL);
        // Candidates are taken in order up to what this document still needs. For example, 1000
        // against 600 and 700 takes 600, then 400, for a total of 1000. Candidates that add zero
        // are not listed.
        double zbyvaZapocet = helper.getZbyvaUhraditUhradou(doklFak);
        for (DoklFak dfp : nesparovaneDfps) {
            double zbyvaUhraditP = helper.getZbyvaUhraditUhradou(dfp);
            double castkaZapoctuP = Math.min(zbyvaZapocet, zbyvaUhraditP);
            if (castkaZapoctuP != 0) {
                castkaZapoctu += castkaZapoctuP;
                zbyvaZapocet -= castkaZapoctuP;

                // zaokrouhlení průběžných součtů
                castkaZapoctu = WSMath.roundFraction(castkaZapoctu);
                zbyvaZapocet = WSMath.roundFraction(zbyvaZapocet);
                dfpZapList.add(dfp);
            }
            // An exact zero after rounding ends the search; otherwise every candidate is examined.
            if (zbyvaZapocet == 0) {
                break;
            }
        }

        // Nothing is generated unless at least one candidate contributed, yet the method still
        // returns true.
        if (!pohledavky.isEmpty() && !zavazky.isEmpty()) {
            // The offset uses the document's code as its number, today's date and the first offset
            // document type found.
            String cisloZapoctu = doklFak.getKod();
            Calendar datumZapoctu = WSCalendarUtil.getActualCalendar();
            TypDoklBLImpl tdZapBL = (TypDoklBLImpl) getVoBL(UctoFormConstants.BAN_TYP_ZAPOCTY_ID);
            TypDokl typZapoctu = tdZapBL.findFirstTO(null);

            // Foreign currency is rejected before generation, so the zero rate and null
            // exchange-difference types below are used only for domestic currency.
            if (doklIntBL.getUctoProject().isCiziMena(mena)) {
                throw new UnsupportedOperationException(
                        "Zápočty v cizí měně " + (mena != null ? mena.getKod() : "NULL") + " zatím nejsou podporovány. Není možné vyplnit typ dokladu kurzového rozdílu.");
            }

            // kurzový rozdíl vzniká jen v cizí měně, ta je výše vyloučena

            generujZapocty(mena, pohledavky, zavazky, castkaZapoctu,
                    cisloZapoctu, datumZapoctu, typZapoctu,
                    0, 0,
                    null, null, null, null);
        }
        return true;
    }


    private WSValueObjectBL getVoBL(int formId)
    {
        return doklIntBL.getVoBL(formId);
    }

    private WSBaseService getBaseService()
    {
        return doklIntBL.getBaseService();
    }
}
