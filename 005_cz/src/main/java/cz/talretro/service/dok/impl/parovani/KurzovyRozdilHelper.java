/*
 * Computes exchange-rate differences and revaluations for foreign-currency invoices and internal
 * documents, and builds internal documents that record them. Static methods do the rounding
 * arithmetic and decide gain versus loss. Instance methods use the injected DokladBLImpl for
 * settings, the DAO, localized texts and other business objects, and read sums of linked payments,
 * revaluations and earlier differences through KurzovyRozdilDao. Creating a difference document
 * runs from the public createKurzovyRozdil overloads through the private one, then
 * fillKurzovyRozdil, then resetDphProperties. updateActualTaxationCurrRateDiff adds VAT correction
 * items for actual taxation to an existing difference document and saves it.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.dok.KurzovyRozdilDao;
import cz.talretro.dao.ucto.KurzDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolozkaCastky;
import cz.talretro.service.dok.impl.RozpadUhradyHelper;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.uhrada.DokladCastkyTax;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída pro práci s kurzovými rozdíly.
 */
public class KurzovyRozdilHelper {
    private static final Logger LOG = LoggerFactory.getLogger(KurzovyRozdilHelper.class);

    /**
     * Supplies the project settings, DAO, messages and business objects used by every instance
     * method; it is set once in the constructor.
     */
    private DokladBLImpl doklBL;

    public KurzovyRozdilHelper(DokladBLImpl doklBL) {
        this.doklBL = doklBL;
    }

    /**
     * Vypočte výši kurzového rozdílu.
     *
     * @param castka cizoměnová částka k přecenění.
     * @param oldJednKurz výchozí jednotkový kurz
     * @param newJednKurz nový jednotkový kurz, na který se přepočítává.
     *
     * @return vypočtený kurzový rozdíl
     */
    public static double calcKurzovyRozdil(double castka, double oldJednKurz, double newJednKurz) {
        // Each side is rounded to two decimals before subtracting, so the result is the difference
        // between two booked domestic amounts. For example, 100 at 25.123 gives 2512.30 and at
        // 25.456 gives 2545.60, so the difference is 33.30. A positive result means the new rate
        // is higher.
        double oldCastka = WSMath.round(castka * oldJednKurz, 2);
        double newCastka = WSMath.round(castka * newJednKurz, 2);

        double kr = newCastka - oldCastka;

        return WSMath.round(kr, 2);
    }

    /**
     * Compares the already booked domestic amount with the foreign amount revalued at jednKurz.
     * For example, 100 units booked as 2500 and revalued at 25.5 give 2550 − 2500 = 50. The last
     * rounding removes floating-point residue from the subtraction.
     */
    public static double calcPreceneni(double castkaMena, double castkaTuzMena, double jednKurz) {
        double oldCastka = WSMath.round(castkaTuzMena, 2);
        double newCastka = WSMath.round(castkaMena * jednKurz, 2);

        double kr = newCastka - oldCastka;

        return WSMath.round(kr, 2);
    }

    /**
     * Rozhodne, zda dle modulu dokladu je kurzový rozdíl ziskem či ztrátou.
     *
     * @return <code>true</code> pro zisk, <code>false</code> pro ztrátu.
     */
    public static boolean isKurzovyZisk(String modulCode, double kurzRozdil) {
        // A positive difference is a gain in modules matching isFakturaceOrTaxPrijem or isFinance.
        // A negative difference is a gain in modules matching isFakturaceOrTaxVydej. A zero
        // difference, or any other module, returns false (loss). For example, −12.50 in a vydej
        // module counts as a gain.
        Modul modul = new Modul(modulCode);
        return (kurzRozdil > 0.0 && modul.isFakturaceOrTaxPrijem())
                || (kurzRozdil < 0.0 && modul.isFakturaceOrTaxVydej())
                || (kurzRozdil > 0.0 && modul.isFinance());
    }

    public static boolean isKurzovyZisk(DoklFak doklFak, double kurzRozdil) {
        return isKurzovyZisk(doklFak.getModul(), kurzRozdil);
    }

    public TypDokl getTypDoklProKurzRozdil(DoklFak doklFak, double kurzRozdil) {
        return getTypDoklProKurzRozdil(isKurzovyZisk(doklFak, kurzRozdil));
    }

    public TypDokl getTypDoklProKurzRozdil(boolean bZisk) {
        // Settings are read on every call. The revenue document type is used for a gain and the
        // expense type for a loss.
        Nastaveni nast = doklBL.getUctoProject().getNastaveni(doklBL.getSessionManager(), false);
        return bZisk ? nast.getTdKurzovyRozdilVynos() : nast.getTdKurzovyRozdilNaklad();
    }

    public Rada getRadaProKurzRozdil(TypDokl krTypDokl) {
        // This is the same receipt series that the four-argument createKurzovyRozdil uses when no
        // series is given.
        return krTypDokl.getRadaPrijem();
    }

    /**
     * Returns the effective per-unit rate of the part still unpaid at datumUhrady, or the
     * invoice's own rate when nothing remains.
     */
    public double findVypoctovyKurzDoklFak(DoklFak doklFak, Calendar datumUhrady)
        throws WSDaoException {
        double jednKurzFak = doklFak.getKurzZaJednotku();
        // This cheap check uses the payment total already stored on the invoice. Only when it
        // shows an open balance are payments recalculated up to the payment date.
        if (doklFak.getSumCelkemMen() - doklFak.getJuhSumMen() != 0) { // Neni uhrazena
            double juhSumMen = spoctiUhradyMen(doklFak, datumUhrady);

            // This check also keeps zbyvaMen non-zero, so the division below cannot divide by
            // zero.
            if (doklFak.getSumCelkemMen() - juhSumMen != 0) { // Neni uhrazena
                double preceneni = spoctiPreceneni(doklFak, datumUhrady);

                double juhSumTuz = spoctiUhrady(doklFak, datumUhrady);

                double celkemKr = spoctiKR(doklFak, datumUhrady);

                // Remaining domestic amount is the total plus revaluations minus domestic payments
                // plus earlier differences. For example, a total of 25000 for 1000 units, 400
                // units paid as 10200, no revaluation and 200 of earlier differences gives 15000 /
                // 600 = 25.
                double zbyvaTuz = doklFak.getSumCelkem() + preceneni - juhSumTuz + celkemKr;
                double zbyvaMen = doklFak.getSumCelkemMen() - juhSumMen;

                jednKurzFak = zbyvaTuz / zbyvaMen;
            }
        }

        return jednKurzFak;
    }

    /**
     * Keeps the invoice rate for documents of the current accounting period. For a document dated
     * before the period start, it uses the last rate of the previous period in the invoice
     * currency. That lookup may throw KurzNotFoundException.
     */
    public double findVypoctovyKurzDoklFakProPreceneni(DoklFak doklFak)
        throws WSDaoException, KurzBLImpl.KurzNotFoundException {
        double jednKurzFak = doklFak.getKurzZaJednotku();

        //Kurz pouzivany pri preceneni je kurz predchazejiciho ucetniho obdobi a nebo kurz k datu dokladu
        final Calendar datKurzu = doklFak.getDatumDokladu();

        if (datKurzu.before(doklBL.getProject().getUcetniObdobiPlatiOd())) {
            //Doklad z predchoziho ucetniho obdobi
            jednKurzFak = findPosledniKurzPredchazejicihoUcetnihoObdobi(doklFak.getMena());
        }

        return jednKurzFak;
    }

    /**
     * Returns the effective rate of the part of the internal document not yet matched and not
     * covered by zbytek. It returns the document rate when the foreign total is zero or nothing
     * remains.
     */
    public double findVypoctovyKurzDoklInt(DoklInt doklInt, Rozdil zbytek) {
        double doklIntKurz = doklInt.getKurzZaJednotku();

        double sparovano = doklInt.getSumJizSparovanoUhradou();

        // A null zbytek, or one flagged to be ignored, contributes nothing.
        double zbytekCastka = zbytek != null && !zbytek.isIgnorovat()
            ? zbytek.getCastkaAsDouble()
            : 0.0;

        if (doklInt.getSumCelkemMen() != 0 && doklInt.getSumCelkemMen() - zbytekCastka - sparovano != 0) {
            // The matched amount is converted with WSMath.calcFraction using the document's
            // domestic and foreign totals, rounded to two decimals, before it is subtracted from
            // the domestic total.
            BigDecimal sparovanoMen =
                WSMath.calcFraction(sparovano, doklInt.getSumCelkem(), doklInt.getSumCelkemMen(), 2);

            double zbyvaTuz =
                doklInt.getSumCelkem() - zbytekCastka * doklIntKurz - sparovanoMen.doubleValue();

            double zbyvaMen = doklInt.getSumCelkemMen() - zbytekCastka - sparovano;

            doklIntKurz = zbyvaTuz / zbyvaMen;
        }

        return doklIntKurz;
    }

    public double spoctiKR(DoklFak doklFak, Calendar datumUhrady) throws WSDaoException {
        // Each spocti method wraps the shared DAO in a new KurzovyRozdilDao. This one sums the
        // differences linked to the invoice by the payment-difference link type, up to the payment
        // date, on the invoice's primary account.
        KurzovyRozdilDao krDao = new KurzovyRozdilDao(doklBL.getDao());

        return krDao.readSumCelkemKR(
            doklFak.getId(), doklFak.getModul(), doklFak.getTypPohybuK(),
            doklFak.getPrimUcet(), "typVazbyDokl.uhradaKR", datumUhrady
        );
    }

    public double spoctiKR(DoklInt doklInt) throws WSDaoException {
        KurzovyRozdilDao krDao = new KurzovyRozdilDao(doklBL.getDao());

        // Uses the plain difference link type and the counter account, and passes no date.
        return krDao.readSumCelkemKR(
            doklInt.getId(), doklInt.getModul(), doklInt.getTypPohybuK(),
            doklInt.getProtiUcet(), "typVazbyDokl.KR", null
        );
    }

    public double spoctiPreceneni(DoklFak doklFak, Calendar datumUhrady) throws WSDaoException {
        KurzovyRozdilDao krDao = new KurzovyRozdilDao(doklBL.getDao());

        // Uses the same DAO query as spoctiKR, but with the revaluation link type. It feeds the
        // remaining-amount formula in findVypoctovyKurzDoklFak.
        return krDao.readSumCelkemKR(
            doklFak.getId(), doklFak.getModul(), doklFak.getTypPohybuK(),
            doklFak.getPrimUcet(), "typVazbyDokl.preceneni", datumUhrady
        );
    }

    public double spoctiUhrady(DoklFak doklFak, Calendar datumUhrady) throws WSDaoException {
        KurzovyRozdilDao krDao = new KurzovyRozdilDao(doklBL.getDao());

        // Sum of domestic payments of the invoice up to the payment date.
        return krDao.readCelkemUhrady(doklFak.getId(), doklFak.getModul(), datumUhrady);
    }

    public double spoctiUhradyMen(DoklFak doklFak, Calendar datumUhrady) throws WSDaoException {
        KurzovyRozdilDao krDao = new KurzovyRozdilDao(doklBL.getDao());

        double sumMen = krDao.readCelkemUhradyMen(doklFak.getId(), doklFak.getModul(), datumUhrady);
        Modul modulFak = new Modul(doklFak.getModul());

        // The sign is flipped when the movement type opposes the module direction, that is a
        // receipt on an issued invoice or an issue on a received one. For example, a read sum of
        // 300 is returned as −300.
        if ((doklFak.isTypPohybuPrijem() && modulFak.isFakturaceVydej())
            || (doklFak.isTypPohybuVydej() && modulFak.isFakturacePrijem())) {
            sumMen = -sumMen;
        }

        return sumMen;
    }

    public double spoctiSparovani(DoklInt doklInt) throws WSDaoException {
        KurzovyRozdilDao krDao = new KurzovyRozdilDao(doklBL.getDao());

        // Falls back to the issue date when the document has no accounting date.
        return krDao.readCelkemSparovani(
            doklInt.getId(), doklInt.getModul(),
            doklInt.getDatUcto() != null ? doklInt.getDatUcto() : doklInt.getDatVyst()
        );
    }

    public double findPosledniKurzPredchazejicihoUcetnihoObdobi(Mena mena)
        throws WSDaoException, KurzBLImpl.KurzNotFoundException {
        //Predchozi ucetni obdobi
        UcetniObdobi ucetniObdobi = doklBL.getUctoProject().getPredchazejiciUcetniObdobi();
        // The rate is looked up at the last day of the previous accounting period.
        Calendar dat = ucetniObdobi.getPlatiDoData();

        KurzBLImpl kurzBL = (KurzBLImpl) doklBL.getVoBL(UctoFormConstants.CIS_KURZY_PRECEN_ID);

        try {
            // Tries the revaluation rate list first.
            return kurzBL.findKurzByDatum(mena, dat, false, true, true).getKurzKoeficient();
        }
        catch (KurzBLImpl.KurzNotFoundException e) {
            final KurzDao kurzDao = new KurzDao(doklBL.getDao());

            // If no revaluation rate exists, falls back to the general rate type at the same date.
            // If that also returns null, the original exception is rethrown.
            Kurz kurz = kurzDao.selectKurz(mena, dat, false, "typKurzu.obecny");

            if (kurz != null) {
                return kurz.getKurzKoeficient();
            }
            else {
                throw e;
            }
        }
    }

    public DoklInt createKurzovyRozdil(
        DoklFak doklFak, TypDokl krTypDokl, double krCastka, Calendar datUcto
    )
        throws WSDaoException, WSBusinessException {
        // Uses the document type's receipt series.
        return createKurzovyRozdil(doklFak, krTypDokl, krTypDokl.getRadaPrijem(), krCastka, datUcto);
    }

    public DoklInt createKurzovyRozdil(
        DoklFak doklFak, TypDokl krTypDokl, Rada krRada, double krCastka, Calendar datUcto
    )
        throws WSDaoException, WSBusinessException {
        // Wraps the invoice as the source of accounts, symbols and firm.
        return createKurzovyRozdil(new KurzovyRozdilSourceData(doklFak), krTypDokl, krRada, krCastka, datUcto);
    }

    public DoklInt createKurzovyRozdil(
        KurzovyRozdilSourceData kurzovyRozdilSourceData, TypDokl krTypDokl, Rada krRada,
        double krCastka, Calendar datUcto
    )
        throws WSDaoException, WSBusinessException {
        // A zero difference creates no document and returns null, without opening a business
        // object.
        if (krCastka == 0.0) {
            return null;
        }

        // A fresh internal-document business object is opened in try-with-resources, so it is
        // closed once the new document has been filled. The filled instance is returned to the
        // caller.
        try (DoklIntBLImpl krDoklBL = (DoklIntBLImpl) doklBL
            .createVoBL(UctoFormConstants.INT_DOKL_ID)) {
            DoklInt krDokl = krDoklBL.newVoInstance();
            krDoklBL.initNewVoDefaults(krDokl);

            return
                createKurzovyRozdil(kurzovyRozdilSourceData, krTypDokl, krRada, krCastka, datUcto, krDokl, krDoklBL);
        }

    }

    private DoklInt
    createKurzovyRozdil(
        final KurzovyRozdilSourceData doklFakSource, TypDokl krTypDokl, Rada krRada,
        double krCastka, Calendar datUcto, final DoklInt krDokl,
        final DoklIntBLImpl krDoklBL)
        throws WSBusinessException {
        if (krCastka == 0.0) {
            return null;
        }

        // The document type fills its defaults first. A series chosen here is replaced below only
        // when another one is requested.
        krDoklBL.fillDokladTypemDokladu(krDokl, krTypDokl, null, true, true, false);

        // The series is refreshed only when one is requested and it differs from the series the
        // type filled in.
        if ((krRada != null) && !Rada.equals(krDokl.getRada(), krRada)) {
            krDoklBL.refreshRadu(krDokl, krRada);
        }

        // Without a series the document cannot be numbered, so creation stops with a localized
        // WSBusinessException.
        if (krDokl.getRada() == null) {
            String error = doklBL.getMessage(
                "ciselnaRadaNezadanaKurzRozdil",
                "Není zadána číselná řada, která se má použít u "
                    + "generovaného dokladu kurzového rozdílu."
            );

            throw new WSBusinessException(error);
        }

        fillKurzovyRozdil(krDokl, doklFakSource, krCastka, datUcto);

        return krDokl;
    }

    protected void fillKurzovyRozdil(
        DoklInt krDokl, DoklFak doklFak, double kurzRozdil, Calendar datUcto
    ) {
        fillKurzovyRozdil(krDokl, new KurzovyRozdilSourceData(doklFak), kurzRozdil, datUcto);
    }

    protected void fillKurzovyRozdil(
        DoklInt krDokl, KurzovyRozdilSourceData kurzovyRozdilSourceData, double kurzRozdil,
        Calendar datUcto
    ) {
        // Gain or loss decides the description and which side receives the source's primary
        // account. For a gain it goes to the primary account, for a loss to the counter account.
        boolean isKurzovyZisk = isKurzovyZisk(kurzovyRozdilSourceData.getModul(), kurzRozdil);

        String popis;

        if (isKurzovyZisk) {
            popis = doklBL.getLabelTitle("kurzovyRozdilZisk", "Kurzový zisk");
            krDokl.setPrimUcet(kurzovyRozdilSourceData.getPrimUcet());
        }
        else {
            popis = doklBL.getLabelTitle("kurzovyRozdilZtrata", "Kurzová ztráta");
            krDokl.setProtiUcet(kurzovyRozdilSourceData.getPrimUcet());
        }

        krDokl.setPopis(popis);

        // Variable symbol, centre, order and activity are copied only from invoice sources.
        if (kurzovyRozdilSourceData.isFak()) {
            krDokl.setVarSym(kurzovyRozdilSourceData.getVarSym());
            krDokl.setStredisko(kurzovyRozdilSourceData.getStredisko());
            krDokl.setZakazka(kurzovyRozdilSourceData.getZakazka());
            krDokl.setCinnost(kurzovyRozdilSourceData.getCinnost());
        }

        // This business object is separate from the one that created the document. It is needed
        // here for firm validation and the VAT-payer check.
        try (DoklIntBLImpl krDoklBL = (DoklIntBLImpl) doklBL
            .createVoBL(UctoFormConstants.INT_DOKL_ID)) {
            if (kurzovyRozdilSourceData.getAdresar() != null) {
                final Adresar newFirma = kurzovyRozdilSourceData.getAdresar();
                // postValidate is given a null old value, so the firm is handled as newly entered.
                final Adresar oldFirma = null;

                krDokl.setFirma(newFirma);

                krDoklBL.postValidate("firma", oldFirma, newFirma, krDokl);
            }

            krDokl.setDatVyst(datUcto);
            krDokl.setDatUcto(datUcto);

            // The sign is already expressed by the gain/loss choice and the account side, so the
            // amounts are stored unsigned. The movement type is always receipt. For example, a
            // loss of −33.30 is stored as 33.30.
            double absKurzRozdil = Math.abs(kurzRozdil);
            krDokl.setSumOsv(absKurzRozdil);
            krDokl.setSumCelkem(absKurzRozdil);

            krDokl.setTypPohybuK("typPohybu.prijem");

            // The document is created without items. Items are added later, if at all, by
            // updateActualTaxationCurrRateDiff.
            krDokl.setBezPolozek(true);

            resetDphProperties(krDokl, krDoklBL);
        }
    }

    private void resetDphProperties(DoklInt d, DoklIntBLImpl krDoklBL) {
        Calendar duzpPuv = null;
        Calendar duzpUcto = null;
        Calendar datSazbyDph = null;

        try {
            // The VAT-payer check is made for the issue date, which fillKurzovyRozdil sets to the
            // accounting date.
            final boolean bPlatceDph = krDoklBL.isPlatceDph(d.getDatVyst());

            if (bPlatceDph) {
                //DuzpPuv, DuzpUcto i datum sazby DPH se nastavi na datum vystaveni
                duzpPuv = (Calendar) d.getDatVyst().clone();
                // Separate clones keep the three dates independent of each other and of the issue
                // date object.
                duzpUcto = (Calendar) duzpPuv.clone();
                datSazbyDph = (Calendar) duzpPuv.clone();
            }
        }
        catch (WSDaoException ex) {
            // If the check fails, the error is logged and the three dates stay null. Processing
            // continues without an exception.
            LOG.error("Could not check if it is the VAT payer, duzpPuv and duzpUcto will be set to null!",
                ex);
        }

        d.setDuzpPuv(duzpPuv);
        d.setDuzpUcto(duzpUcto);
        d.setDatSazbyDph(datSazbyDph);

        // VAT accounts are cleared in every case.
        d.setDphSnizUcet(null);
        d.setDphSniz2Ucet(null);
        d.setDphZaklUcet(null);
    }

    /**
     * Skutecne zdanitelne plneni - doplni do dokladu kurzoveho rozdilu polozky korekce DPH
     * pro uhrazenou fakturu v cizi mene.
     */
    public void updateActualTaxationCurrRateDiff(
        final DoklInt rateDiffDoc,
        final DoklFak paidInvoice,
        final Doklad actualTaxVatDoc,
        final BigDecimal originalRateDiff
    ) throws WSBusinessException {
        // Nothing happens without an actual-taxation VAT document, without a difference document,
        // or for a domestic-currency invoice.
        if (actualTaxVatDoc == null) {
            return;
        }

        if (rateDiffDoc == null) {
            return;
        }

        if (!doklBL.isCiziMena(paidInvoice)) {
            return;
        }

        final DoklIntBLImpl doklIntBl =
            (DoklIntBLImpl) doklBL.getVoBL(UctoFormConstants.INT_DOKL_ID);
        doklIntBl.processAutoPolDoklGenerationSilently(rateDiffDoc);

        // diffValues collects the per-rate corrections. The two actual-taxation sets hold domestic
        // and currency (Curr) VAT sums of the current taxation document.
        final DokladCastkyTax.DokladCastkyActualTaxRateDiff diffValues =
            new DokladCastkyTax.DokladCastkyActualTaxRateDiff();
        final DokladCastkyTax.DokladCastkyActualTaxRateDiff vatValuesActTax =
            DokladCastkyTax.DokladCastkyActualTaxRateDiff.fromDokladDph(actualTaxVatDoc, false);
        final DokladCastkyTax.DokladCastkyActualTaxRateDiff vatValuesActTaxCurr =
            DokladCastkyTax.DokladCastkyActualTaxRateDiff.fromDokladDph(actualTaxVatDoc, true);

        // Test na uplnu uhradu jednou platbou - porovnanie sum DPH z faktury a zo skut. zdan.
        if (isFullyPaidByOnePayment(paidInvoice, actualTaxVatDoc)) {
            // When one payment settles the invoice, the correction per rate is the taxation VAT
            // minus the invoice VAT. This is computed in place on vatValuesActTax.
            vatValuesActTax.substractDokladDph(paidInvoice, false);

            diffValues.add(vatValuesActTax);
        }
        else {
            final VazbaDoklBLImpl vazbyBL = doklBL.getVazbyDoklBL();

            // Otherwise, the other taxation documents and the earlier difference documents linked
            // to the invoice are gathered. This lets each correction cover only what is not yet
            // corrected.
            final List<Doklad> existingVatDocuments = vazbyBL
                .findNavazaneDoklady(paidInvoice, "typVazbyDokl.uhrazovanaFaktura");

            final List<Doklad> existingRateDiffDocuments =
                vazbyBL.findNavazaneDoklady(paidInvoice, "typVazbyDokl.uhradaKR");

            final DokladCastkyTax.DokladCastkyActualTaxRateDiff existingRateDiffValues =
                new DokladCastkyTax.DokladCastkyActualTaxRateDiff();

            existingRateDiffDocuments.forEach(existingRateDiffValues::addKurzRozdilDoklad);

            for (final Doklad vatDoc : existingVatDocuments) {
                if (Doklad.equalsIgnoreVersion(vatDoc, actualTaxVatDoc)) {
                    // Prave aktualne spracovavany - nedavaj ho do zoznamu, inak by to bol duplikat.
                    continue;
                }
                // Pripocti ostatne danove doklady
                vatValuesActTax.addDokladDph(vatDoc, false);
                vatValuesActTaxCurr.addDokladDph(vatDoc, true);
            }

            final DokladCastkyTax.DokladCastkyActualTaxRateDiff vatValuesInvoice =
                DokladCastkyTax.DokladCastkyActualTaxRateDiff.fromDokladDph(paidInvoice, false);
            final DokladCastkyTax.DokladCastkyActualTaxRateDiff vatValuesInvoiceCurr =
                DokladCastkyTax.DokladCastkyActualTaxRateDiff.fromDokladDph(paidInvoice, true);

            // For each non-zero invoice VAT line, the matching sums are looked up, or created
            // empty, by the same line parameters.
            for (final PolozkaCastky vatInvoiceValue : vatValuesInvoice.listNotZeroable()) {
                final BigDecimal totalVatInvoice = vatInvoiceValue.getSumCelkem();
                final BigDecimal totalVatInvoiceCurr =
                    vatValuesInvoiceCurr.findOrNewWithSameParams(vatInvoiceValue).getSumCelkem();

                final BigDecimal totalVatActTax =
                    vatValuesActTax.findOrNewWithSameParams(vatInvoiceValue).getSumCelkem();
                final BigDecimal totalVatActTaxCurr =
                    vatValuesActTaxCurr.findOrNewWithSameParams(vatInvoiceValue).getSumCelkem();

                final BigDecimal existingVatDiff =
                    existingRateDiffValues.findOrNewWithSameParams(vatInvoiceValue).getSumCelkem();

                // paidRatio is derived from the currency VAT of all taxation documents and of the
                // invoice. The domestic invoice VAT is scaled by it.
                final BigDecimal paidRatio =
                    WSMath.calcFraction(WSMath.BD_1, totalVatActTaxCurr, totalVatInvoiceCurr);
                BigDecimal vatInvoiceOfRatio = totalVatInvoice.multiply(paidRatio);

                // For example, invoice VAT 2100 with paidRatio 0.5 gives 1050. With 1020 of
                // taxation VAT and 10 of earlier corrections, finalDiff is 20.
                final BigDecimal finalDiff =
                    vatInvoiceOfRatio.subtract(totalVatActTax).subtract(existingVatDiff);

                // Pridaj rozdielovu polozku
                diffValues.addPolozka(finalDiff, BigDecimal.ZERO, vatInvoiceValue);
            }
        }

        // Len ak existuju nenulove rozdielove polozky
        if (!diffValues.listNotZeroable().isEmpty()) {
            // Gain or loss is taken from the original difference and the invoice module, as for
            // the document itself.
            boolean isRateProfit = isKurzovyZisk(paidInvoice, originalRateDiff.doubleValue());

            updateActualTaxationCurrRateDiff(
                rateDiffDoc, paidInvoice, actualTaxVatDoc, diffValues, isRateProfit);
        }
    }

    private boolean isFullyPaidByOnePayment(final DoklFak paidInvoice, final Doklad actualTaxVatDoc) {
        final boolean isForeignCurr = doklBL.isCiziMena(paidInvoice);
        // In the path from the public method the invoice is always foreign. So a paid invoice
        // compares currency VAT totals, and an unpaid one compares domestic totals, both by exact
        // equality.
        return DoklFakBLImpl.isUhrazen(paidInvoice) && isForeignCurr
            ? actualTaxVatDoc.getSumDphCelkemMen() == paidInvoice.getSumDphCelkemMen()
            : actualTaxVatDoc.getSumDphCelkem() == paidInvoice.getSumDphCelkem();
    }

    private void updateActualTaxationCurrRateDiff(
        final DoklInt rateDiffDoc,
        final DoklFak paidInvoice,
        final Doklad actualTaxVatDoc,
        final DokladCastkyTax diffValues,
        final boolean isRateProfit
    )
        throws WSBusinessException {
        final DoklIntBLImpl doklIntBl = (DoklIntBLImpl) doklBL.getVoBL(
            UctoFormConstants.INT_DOKL_ID
        );

        // The document now carries items, so its sums can be rebuilt from them below.
        rateDiffDoc.setBezPolozek(false);

        // Existing items are renumbered from 1 so that the new corrections follow them.
        int polId = 1;
        for (final Iterator<PolDokl> itemIterator = rateDiffDoc.getPolozkyDokladu().iterator();
            itemIterator.hasNext(); ) {
            final PolDokl existRateDiffItem = itemIterator.next();

            existRateDiffItem.setAutogen(false); // Aby sa mohol aktualizovat
            existRateDiffItem.setCisRad(polId); // Precislovanie polozek
            polId++;
        }

        // Ucty
        final Ucet rateDiffAccount = isRateProfit ? rateDiffDoc.getProtiUcet() : rateDiffDoc.getPrimUcet();

        final PolDoklBLImpl<PolDokl> polDoklBL = (PolDoklBLImpl<PolDokl>) doklIntBl.getPolDoklBL();

        // VAT rates come from the invoice's non-cancelled items, with null rates dropped. They are
        // passed to item creation.
        Set<SazbaDph> vatRates = paidInvoice.getNestornovanePolozkyDokladu()
            .stream()
            .map(PolDokl::getSazbaDph)
            .filter(Objects::nonNull)
            .collect(Collectors.toSet());

        for (final PolozkaCastky diffValue : diffValues.listNotZeroable()) {
            final BigDecimal totalDiff = diffValue.getSumCelkem();

            // A negative correction is turned positive in place. The direction is then carried
            // only by the debit/credit account choice below.
            if (WSMath.isNeg(totalDiff)) {
                diffValue.negate();
            }

            final PolDokl newDiffItem = RozpadUhradyHelper.createActualTaxationItem(
                diffValue, rateDiffDoc, vatRates, polDoklBL);

            final Ucet vatNotDueAccount = diffValue.getUcet();

            // For a gain the difference account is debited and the diff's own account credited;
            // for a loss the two are swapped.
            final Ucet ucetMd = isRateProfit ? rateDiffAccount : vatNotDueAccount;
            final Ucet ucetDal = isRateProfit ? vatNotDueAccount : rateDiffAccount;

            setAccountsVatDocItemActualTaxation(newDiffItem, ucetMd, ucetDal);

            newDiffItem.setTypPolozkyK(
                isRateProfit ? "typPolozky.korekceKRZisk" : "typPolozky.korekceKRZtrata");

            fillItemNames(doklIntBl, newDiffItem, actualTaxVatDoc);
            polDoklBL.validate(newDiffItem);
        }

        // Sums are rebuilt from the items before validation, so the totals match the items; the
        // document is then validated and updated.
        doklIntBl.refreshAllSumyByPolozky(rateDiffDoc);
        doklIntBl.validate(rateDiffDoc);
        doklIntBl.update(rateDiffDoc);
    }


    private void fillItemNames(
        final DoklIntBLImpl doklIntBl, final PolDokl newPolDokl, final Doklad actTaxDoc
    ) {
        // Names in all languages are filled with the default "Korekce DPH". Each then gets the
        // taxation document's text representation appended in parentheses.
        doklIntBl.getUctoProject().fillNazvyAbc(newPolDokl, "vytvaretKorPol", "Korekce DPH");

        final String docCode = " (" + actTaxDoc + ")";

        newPolDokl.setNazev(newPolDokl.getNazev() + docCode);
        newPolDokl.setNazevA(newPolDokl.getNazevA() + docCode);
        newPolDokl.setNazevB(newPolDokl.getNazevB() + docCode);
        newPolDokl.setNazevC(newPolDokl.getNazevC() + docCode);
    }

    /**
     * Nastavuje ucty polozky korekce DPH pro skutecne zdanitelne plneni.
     */
    private static void setAccountsVatDocItemActualTaxation(
        final PolDokl item,
        final Ucet primarniZaklad, final Ucet protiUcetZaklad
    ) {
        // Copying of VAT and base accounts is switched off so the accounts set here are kept. The
        // item must already belong to a document, because the VAT member is read from it.
        item.setKopDphMdUcet(false);
        item.setKopDphDalUcet(false);

        item.setKopZklMdUcet(false);
        item.setKopZklDalUcet(false);

        // Ucty DPH se nenastavuji
        item.setDphMdUcet(null);
        item.setDphDalUcet(null);

        // The debit/credit pair comes from the gain/loss choice made by the caller.
        item.setZklMdUcet(primarniZaklad);
        item.setZklDalUcet(protiUcetZaklad);

        // Clen DPH se prebere z dokladu
        item.setKopClenDph(true);
        item.setClenDph(item.getDoklad().getClenDph());
    }
}
