/*
 * Generates payable documents (DoklFak) from a leasing's installment schedule and links each
 * document to the installment or installments it covers. generujZavazky makes two passes over the
 * schedule: the first gives entries of the akontace, mimFinCin and prvni types one document each,
 * and the second joins each regular or last input-price entry with the financial-activity entry of
 * the same order number into one document. createZavazek builds every document through the
 * injected doklFakBL in a fixed order: defaults, dates, document type and series, supplier data,
 * leasing data, then installment data and sums. It then links the installments and validates. Each
 * field it sets is reported to postValidate with the previous value.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.FormaUhradyCisBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.maj.SplatKal;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocná třída pro generování závazků ze splátkového kalendáře k leasingu
 */
public class SplatKalZavazkyHelper {
    private static final Logger LOG = LoggerFactory.getLogger(SplatKalZavazkyHelper.class);
    /**
     * Supplied by the caller; all creation, filling, recalculation and validation of the documents
     * goes through it.
     */
    private DoklFakBLImpl doklFakBL = null;

    public SplatKalZavazkyHelper(DoklFakBLImpl doklFakBL) {
        this.doklFakBL = doklFakBL;
    }

    /**
     * Nothing is returned: each generated document is reachable through the installment's zavazek.
     * An exception from any installment stops the run, and installments handled before it keep the
     * document already set on them.
     */
    public void generujZavazky(Leasing leasing, TypDokl typDokl, Rada rada, Calendar odData, Calendar doData) throws WSDaoException, LeasingBLImpl.WSLeasingException, WSBusinessException {
        // generovani zavazku.
        // Podminky:
        // generovani vsech typSplatek krome typu.bezna i posledni v zakladni mene,
        // generovat pouze zavazky, kde je datVyst mezi odData a doData a zaroven jeste neexistuje
        for (SplatKal splatKal : leasing.getSplatKalendar()) {
            // This pass ignores clenSplK, so every entry of these three types is a candidate for
            // its own document.
            if (("typSpl.akontace".equals(splatKal.getTypSplK()) || "typSpl.mimFinCin".equals(splatKal.getTypSplK())
                    || "typSpl.prvni".equals(splatKal.getTypSplK())) && generovatZavazek(splatKal, odData, doData)) {
                createZavazek(splatKal, null, leasing, typDokl, rada);
            }
        }

        // K bezne a posledni splatce se vstupni cenou se hleda splatka z financni cinnosti
        // se stejnym poradim; obe spolecne tvori jeden zavazek.
        for (SplatKal vstupCenaSk : leasing.getSplatKalendar()) {
            // Only input-price entries start a document here. A financial-activity entry of the
            // same order is pulled in as the partner and is never processed on its own in this
            // pass.
            if (("typSpl.bezna".equals(vstupCenaSk.getTypSplK()) || "typSpl.posledni".equals(vstupCenaSk.getTypSplK()))
                    && "clenSpl.vstupni".equals(vstupCenaSk.getClenSplK())) {
                List<SplatKal> finCinSKals = getSplatKalWith(leasing, vstupCenaSk.getCisRad(), "clenSpl.financni");
                SplatKal finCinSk;
                if (finCinSKals.isEmpty()) {
                    // k platbě vstupní ceny obvykle k splátce musí VŽDY existovat odpovídající finanční činnost
                    testSplatKalNotNull("clenSpl.financni", vstupCenaSk.getCisRad());
                    finCinSk = null;
                } else {
                    finCinSk = finCinSKals.iterator().next();
                }

                // The date window and the already-generated test use the financial-activity
                // entry's datVyst and zavazek, not those of the input-price entry.
                if (generovatZavazek(finCinSk, odData, doData)) {
                    createZavazek(vstupCenaSk, finCinSk, leasing, typDokl, rada);
                }
            }
        }
    }

    /**
     * Both bounds are inclusive. With odData 1 Jan and doData 31 Jan, an installment dated 31 Jan
     * qualifies. An installment that already has a zavazek is skipped, which keeps a repeated run
     * from creating a second document for it.
     */
    private boolean generovatZavazek(SplatKal splatKal, Calendar odData, Calendar doData) {
        return splatKal.getDatVyst().compareTo(odData) >= 0
                && splatKal.getDatVyst().compareTo(doData) <= 0
                && splatKal.getZavazek() == null;
    }

    /**
     * The document is created with bezPolozek set, so its amounts come only from the calculator
     * totals written in fillSumyZavazku. The installments are linked before validation, so if
     * validation fails they already point to the rejected document when the exception propagates.
     */
    private void createZavazek(SplatKal splatKal, SplatKal finCinSk, Leasing leasing, TypDokl typDokl, Rada rada)
            throws WSDaoException, WSBusinessException {

        DoklFak zavazek = doklFakBL.newVoInstance();
        doklFakBL.initNewVoDefaults(zavazek);
        zavazek.setBezPolozek(true);
        fillDatumyZavazku(zavazek, splatKal, finCinSk);
        doklFakBL.fillDokladTypemDokladu(zavazek, typDokl);
        // The series is refreshed only when one was passed and it differs from the series that the
        // document type just set.
        if (rada != null && !WSValueObject.equals(zavazek.getRada(), rada)) {
            doklFakBL.refreshRadu(zavazek, rada);
        }
        doklFakBL.fillZaklUdajeOFirme(zavazek, leasing.getDodavatel());
        doklFakBL.fillFirmaBanSpoj(zavazek, leasing.getDodavatel());

        fillUdajeZavazku(zavazek, leasing, splatKal, finCinSk);

        splatKal.setZavazek(zavazek);
        if (finCinSk != null) {
            finCinSk.setZavazek(zavazek);
        }

        try {
            doklFakBL.validate(zavazek);
        } catch (WSValidationException exc) {
            // The message names the leasing, the installment's date in short format and the
            // installment's code. The validation text is appended after a newline.
            String errMsg = cz.talretro.config.WSConfig.getMessageTitle("leasingNelzeGenerovatNeplatnyZavazek",
                    "Při validaci závazku k leasingu '%p' a splatkovému kalendáři s datem '%p' a kódem '%p' nastala chyba:",
                    new Object[]{leasing.getNazev(), WSFormatUtil.formatToShortDate(splatKal.getDatVyst()), splatKal.getKod()});

            throw new LeasingBLImpl.WSLeasingException(errMsg + "\n" + exc.getLocalizedMessage());
        }

    }

    /**
     * Resolves the localized title of the member code from the GID_DIALS bundle and always ends by
     * throwing.
     */
    private void testSplatKalNotNull(String typSplatky, int cisRad) throws LeasingBLImpl.WSLeasingException {
        String lokTyp = cz.talretro.config.WSConfig.getTitle(WSBundleConstants.GID_DIALS, typSplatky, false);
        String errMsg = cz.talretro.config.WSConfig.getMessageTitle("leasingNemaVstupniCenaSplatKalSPoradim",
                "K leasingu neexistuje splátkový kalendář pro '%p' k splátce s pořadím '%p'.",
                new Object[]{lokTyp, cisRad});

        throw new LeasingBLImpl.WSLeasingException(errMsg);
    }

    /**
     * Collects every schedule entry with the given order number and member code. The list is empty
     * when none match.
     */
    private List<SplatKal> getSplatKalWith(Leasing leasing, int cisRad, String clenSplatky) {
        List<SplatKal> result = new ArrayList<SplatKal>();
        for (SplatKal splatKal : leasing.getSplatKalendar()) {
            if (cisRad == splatKal.getCisRad() && WSValidationUtil.equals(splatKal.getClenSplK(), clenSplatky)) {
                result.add(splatKal);
            }
        }
        return result;
    }

    /**
     * Every date is taken from the installment's datVyst, so issue, tax, due and accounting dates
     * all coincide.
     */
    private void fillDatumyZavazku(DoklFak zavazek, SplatKal vstupCenaSk, SplatKal finCinSk) {
        // 1.) Datum vystaveni dokladu je roven datu splatky.
        Calendar oldDatVyst = zavazek.getDatVyst();
        zavazek.setDatVyst(vstupCenaSk.getDatVyst());
        doklFakBL.postValidate("datVyst", oldDatVyst, zavazek.getDatVyst(), zavazek);

        // 2.) Původní DUZP.
        // Vyplňuje se jen pokud splátka (nebo k ní patřící splátka z finanční činnosti) podléhá DPH,
        // jinak zůstane prázdné.
        Calendar oldDuzpPuv = zavazek.getDuzpPuv();
        // Example: the input-price entry has a non-VAT member and sumDph 0, while its partner has
        // sumDph 210. fillDuzp is then true, and both DUZP fields get the installment date instead
        // of null.
        boolean finCinDphFillDuzpPuv = finCinSk != null 
                && (finCinSk.getClenDph().isJeDph() || finCinSk.getSumDph() != 0);
        boolean fillDuzp = vstupCenaSk.getClenDph().isJeDph() || vstupCenaSk.getSumDph() != 0
                || finCinDphFillDuzpPuv;
        if (fillDuzp) {
            zavazek.setDuzpPuv(vstupCenaSk.getDatVyst());
        } else {
            zavazek.setDuzpPuv(null);
        }
        doklFakBL.postValidate("duzpPuv", oldDuzpPuv, zavazek.getDuzpPuv(), zavazek);

        // 3.) DUZP pro účetnictví se vyplňuje stejně jako předchozí údaj.
        Calendar oldDuzpUcto = zavazek.getDuzpUcto();
        if (fillDuzp) {
            zavazek.setDuzpUcto(vstupCenaSk.getDatVyst());
        } else {
            zavazek.setDuzpUcto(null);
        }
        doklFakBL.postValidate("duzpUcto", oldDuzpUcto, zavazek.getDuzpUcto(), zavazek);

        // 4.) Datum splatnosti je rovno datu splátky
        Calendar oldDatSplat = zavazek.getDatSplat();
        zavazek.setDatSplat(vstupCenaSk.getDatVyst());
        doklFakBL.postValidate("datSplat", oldDatSplat, zavazek.getDatSplat(), zavazek);

        // 5) Datum účetního případu 
        Calendar datUcto;
        datUcto = vstupCenaSk.getDatVyst();
        Calendar oldDatUcto = zavazek.getDatUcto();
        zavazek.setDatUcto(datUcto);
        doklFakBL.postValidate("datUcto", oldDatUcto, zavazek.getDatUcto(), zavazek);
    }

    private void fillUdajeZavazku(DoklFak zavazek, Leasing leasing, SplatKal vstupCenaSk, SplatKal finCinSk) throws WSDaoException {
        // údaje z leasingu
        fillZavazekLeasingem(zavazek, leasing);
        
        // 6) výchozí forma úhrady pro převod
        FormaUhradyCisBLImpl fucBL = (FormaUhradyCisBLImpl) doklFakBL.getVoBL(UctoFormConstants.CIS_FORMA_UHRADY_FAK_ID);
        // When no default payment form exists for formaUhr.prevod, the document keeps whatever
        // payment form it already had.
        FormaUhradyCis fuc = fucBL.findDefaultFuc("formaUhr.prevod");
        if (fuc != null) {
            FormaUhradyCis oldFormaUhr = zavazek.getFormaUhradyCis();
            doklFakBL.fillFormaUhrady(zavazek, fuc);
            doklFakBL.postValidate("formaUhradyCis", oldFormaUhr, fuc, zavazek);
        }

        // 7) střediska
        Stredisko oldStredisko = zavazek.getStredisko();
        zavazek.setStredisko(vstupCenaSk.getStredisko());
        doklFakBL.postValidate("stredisko", oldStredisko, zavazek.getStredisko(), zavazek);

        // 8) stát DPH a člen DPH ze splátky vstupní ceny
        Stat oldStat = zavazek.getStat();
        zavazek.setStatDph(vstupCenaSk.getStatDph());
        doklFakBL.postValidate("statDph", oldStat, zavazek.getStatDph(), zavazek);

        ClenDph oldClenDph = zavazek.getClenDph();
        zavazek.setClenDph(vstupCenaSk.getClenDph());
        doklFakBL.postValidate("clenDph", oldClenDph, zavazek.getClenDph(), zavazek);

        // 9) účty
        Ucet oldPrimUcet = zavazek.getPrimUcet();
        zavazek.setPrimUcet(vstupCenaSk.getZklDalUcet());
        doklFakBL.postValidate("primUcet", oldPrimUcet, zavazek.getPrimUcet(), zavazek);

        Ucet oldProtiUcet = zavazek.getProtiUcet();
        zavazek.setProtiUcet(vstupCenaSk.getZklMdUcet());
        doklFakBL.postValidate("protiUcet", oldProtiUcet, zavazek.getProtiUcet(), zavazek);

        // 10) sumy ze splátek
        if (vstupCenaSk.getDatVyst() == null) {
            throw new NullPointerException("Datum splatKalendare nemuze byt null");
        }
        fillSumyZavazku(zavazek, vstupCenaSk);
        // Runs after the input-price sums, so the partner's amounts are added on top. One document
        // then carries the totals of both installments.
        if (finCinSk != null) {
            // přičíst i sumy splátky z finanční činnosti
            fillSumyZavazku(zavazek, finCinSk);
        }

    }

    /**
     * Builds a calculator for the document, adds this installment's base and VAT in the base
     * currency, and has refreshAllSumy write the recalculated totals back.
     */
    private void fillSumyZavazku(DoklFak zavazek, SplatKal splatka) {
        DphCalculatorUtil dphCalc = doklFakBL.createDphCalculator(zavazek);
        DphCalculatorUtil.MultiDphCalculator tuzMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
        fillSumyZavazku(tuzMenaCalc, splatka.getTypSzbDphK(), splatka.getSumZkl(), splatka.getSumDph());

        doklFakBL.refreshAllSumy(zavazek, dphCalc);
    }

    /**
     * The rate code picks the bucket. Exempt supply adds only the base to osv, and any VAT amount
     * is ignored. Reduced and basic rates add both base and VAT to their own fields. Any other
     * code, including null, adds nothing.
     */
    private void fillSumyZavazku(DphCalculatorUtil.MultiDphCalculator menaCalc, String typSazbyDphK, double sumZkl, double sumDph) {
        if ("typSzbDph.dphOsv".equals(typSazbyDphK)) {
            // osvobozené plnění
            menaCalc.setOsv(menaCalc.getOsv() + sumZkl);
        } else if ("typSzbDph.dphSniz".equals(typSazbyDphK)) {
            menaCalc.setZklSniz(menaCalc.getZklSniz() + sumZkl, false);
            menaCalc.setDphSniz(menaCalc.getDphSniz() + sumDph);
        } else if ("typSzbDph.dphZakl".equals(typSazbyDphK)) {
            menaCalc.setZklZakl(menaCalc.getZklZakl() + sumZkl, false);
            menaCalc.setDphZakl(menaCalc.getDphZakl() + sumDph);
        } // jinak se nic nedeje
    }

    /**
     * The leasing's cidPoriz serves as the received-document number and the contract number, and
     * only its digits go into varSym. The VAT accounts are replaced only when the leasing defines
     * them.
     */
    public void fillZavazekLeasingem(DoklFak zavazek, Leasing leasing) {
        // pouzit cidPoriz jako cisDosle a varSym
        String oldCisDosle = zavazek.getCisDosle();
        zavazek.setCisDosle(leasing.getCidPoriz());
        doklFakBL.postValidate("cisDosle", oldCisDosle, zavazek.getCisDosle(), zavazek);

        String oldVarSym = zavazek.getVarSym();
        zavazek.setVarSym(getCislaZCidPoriz(leasing.getCidPoriz()));
        doklFakBL.postValidate("varSym", oldVarSym, zavazek.getVarSym(), zavazek);

        // popis jako název leasingu
        String oldPopis = zavazek.getPopis();
        zavazek.setPopis(leasing.getNazev());
        doklFakBL.postValidate("popis", oldPopis, zavazek.getPopis(), zavazek);

        // číslo smlouvy z cidPoriz
        String oldCisSml = zavazek.getCisSml();
        zavazek.setCisSml(leasing.getCidPoriz());
        doklFakBL.postValidate("cisSml", oldCisSml, zavazek.getCisSml(), zavazek);

        if (leasing.getDphZaklUcet() != null) {
            Ucet oldDphZaklUcet = zavazek.getDphZaklUcet();
            zavazek.setDphZaklUcet(leasing.getDphZaklUcet());
            doklFakBL.postValidate("dphZaklUcet", oldDphZaklUcet, zavazek.getDphZaklUcet(), zavazek);
        }

        if (leasing.getDphSnizUcet() != null) {
            Ucet oldDphSnizUcet = zavazek.getDphSnizUcet();
            zavazek.setDphSnizUcet(leasing.getDphSnizUcet());
            doklFakBL.postValidate("dphSnizUcet", oldDphSnizUcet, zavazek.getDphSnizUcet(), zavazek);
        }

        // protiúčet z časového účtu leasingu
        Ucet oldProtiUcet = zavazek.getProtiUcet();
        zavazek.setProtiUcet(leasing.getCasUcet());
        doklFakBL.postValidate("protiUcet", oldProtiUcet, zavazek.getProtiUcet(), zavazek);

        Ucet oldPrimUcet = zavazek.getPrimUcet();
        zavazek.setPrimUcet(oldPrimUcet);
        doklFakBL.postValidate("primUcet", oldPrimUcet, zavazek.getPrimUcet(), zavazek);

    }

    /**
     * Keeps only characters for which Character.isDigit is true, so Unicode digits other than
     * ASCII pass as well. Example: "AB-12/345" gives "12345". Null gives null, and a string with
     * no digits gives an empty string.
     */
    public static String getCislaZCidPoriz(String cidPoriz) {
        if (cidPoriz == null) {
            return null;
        }
        StringBuilder buff = new StringBuilder();
        for (char c : cidPoriz.toCharArray()) {
            if (Character.isDigit(c))
                buff.append(c);
        }
        return buff.toString();
    }

}
