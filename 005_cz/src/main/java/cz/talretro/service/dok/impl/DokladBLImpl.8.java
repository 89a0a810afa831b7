package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSBankAccountable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;
import java.util.Calendar;

import net.codecrete.qrbill.generator.Payments;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL,
        UdalostableBL {
    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);
    /**
     * The old number goes back to the old series before a new one is drawn. The document is left
     * with a null kod when the new series, date or movement type is missing.
     */
    private void refreshCisloDokladu(T d, Rada oldRada, Rada newRada, Calendar newDatum, String typPohybuK)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        if (newRada == null && oldRada == null)
            return;
        PolozkaRady oldPolozkaRady = d.getPolozkaRady();
        // Nothing is renumbered when the series is the same, the date falls in the same accounting
        // period and the current item belongs to that series.
        if (Rada.equalsIgnoreVersion(newRada, oldRada)) {
            int oldIdUcetnihoObdobi = (oldPolozkaRady != null) ? oldPolozkaRady.getUcetObdobi().getId() : -1;
            int newIdUcetnihoObdobi = (newDatum != null) ? findUcetniObdobiIdProRadu(newDatum) : -1;
            // Both ids are -1 when there is no item and no date, but the non-null item check keeps
            // that case from counting as "unchanged".
            if (oldIdUcetnihoObdobi == newIdUcetnihoObdobi && oldPolozkaRady != null &&
                    Rada.equalsIgnoreVersion(oldPolozkaRady.getRada(), oldRada)) {
                return;
            }
        }
        try {
            boolean bFillCisloPossible = (newRada != null && newDatum != null && typPohybuK != null);
            if (oldRada != null &&
                    oldPolozkaRady != null &&
                    Rada.equalsIgnoreVersion(oldPolozkaRady.getRada(), oldRada)) {
                putBackCisloDokladu(d, d.getKod(), oldRada);
                refreshKod(d, null);
            }
            try {
                if (bFillCisloPossible)
                    fillCisloDokladu(d, newRada, newDatum, typPohybuK);
                firePostValidationResult("kod", 100);
            } catch (WSBusinessException ex) {
                // The kod validation result is reported before the exception leaves the inner
                // block.
                firePostValidationResult("kod", 120,
                        ex.getMessage());
                throw ex;
            }
        } catch (CisloDokladuGen.CisloDokladuException ex) {
            throw ex;
        } catch (WSDaoException ex) {
            throw ex;
        } catch (WSBusinessException ex) {
            String errMsg = getMessage("radaZmenaCislaDokladuSelhala", "Nepodařilo se změnit číslo dokladu");
            throw new WSBusinessException(errMsg, ex);
        }
    }
    private void refreshCisloDokladu(T d, Calendar newDatum)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        refreshCisloDokladu(d, d.getRada(), d.getRada(), newDatum, d.getTypPohybuK());
    }
    /**
     * Throws rather than returning a sentinel when no period covers the date.
     */
    private int findUcetniObdobiIdProRadu(Calendar newDatum) throws WSDaoException, WSBusinessException {
        UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl)getVoBL(1005);
        UcetniObdobi newUcetniObdobi = ucetniObdobiBL.findUcetniObdobiKDatu(newDatum);
        if (newUcetniObdobi == null) {
            String errMsg = getMessage("ucetniObdobiKDatuNotFound", "K datu %p neexistuje žádné účetní období",
                    new Object[] { WSFormatUtil.formatToShortDate(newDatum) });
            throw new WSBusinessException(errMsg);
        }
        return newUcetniObdobi.getId();
    }
    /**
     * A DAO error is logged and treated as a missing period.
     */
    private boolean neniUcetniObdobiKDatu(Calendar newDatum) {
        UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl)getVoBL(1005);
        try {
            return (ucetniObdobiBL.findUcetniObdobiKDatu(newDatum) == null);
        } catch (WSDaoException e) {
            LOG.error(e.getMessage(), e);
            return true;
        }
    }
    public UcetniObdobi findUcetniObdobiDokladu(T d) throws WSDaoException {
        Calendar datum = d.getDatumDokladu();
        if (datum == null)
            return null;
        UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl)getVoBL(1005);
        return ucetniObdobiBL.findUcetniObdobiKDatu(datum);
    }
    public final void refreshRadu(T d) throws WSBusinessException {
        refreshRadu(d, d.getBsp(), d.getTypDokl(), d.getTypPohybuK(), d.getDatumDokladu());
    }
    private void refreshRadu(T d, Bsp bsp, TypDokl td, String typPohybuK)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        refreshRadu(d, bsp, td, typPohybuK, d.getDatumDokladu());
    }
    private void refreshRadu(T d, Bsp bsp, TypDokl td, String typPohybuK, Calendar newDatum)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        Uzivatel uzivatel = getUctoProject().getUzivatel();
        Rada newRada = getPreferredRadu(bsp, td, typPohybuK, uzivatel);
        refreshRadu(d, newRada, d.getRada(), typPohybuK, newDatum);
    }
    @Override
    public void refreshRadu(T d, Rada rada)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        refreshRadu(d, rada, d.getRada(), d.getTypPohybuK(), d.getDatumDokladu());
    }
    public final void refreshRadu(T doklad, Rada newRada, Rada oldRada)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        refreshRadu(doklad, newRada, oldRada, doklad.getTypPohybuK(), doklad.getDatumDokladu());
    }
    private void refreshRadu(T d, Rada newRada, Rada oldRada, String typPohybuK, Calendar newDatum)
            throws WSDaoException, WSBusinessException, CisloDokladuGen.CisloDokladuException {
        if (isRadaChangeIgnored(d))
            return;
        // The new series is set before renumbering, so the old series has to be passed in because
        // d.getRada() already returns the new one.
        d.setRada(newRada);
        refreshCisloDokladu(d, oldRada, newRada, newDatum, typPohybuK);
    }
    protected boolean isRadaChangeIgnored(T d) {
        return false;
    }
    private void refreshKod(T d, String kod) {
        // Assigning a kod also regenerates the variable symbol from it when auto-fill is
        // supported.
        d.setKod(kod);
        if (isVarSymAutoFillSupported())
            refreshVarSym(d, kod, d.getCisDosle());
    }
    private void refreshKonSym(T d, TypDokl td, BanSpojAbstract banSpojDod) {
        KonSym newKonSym = null;
        // Bank details of the document take precedence over the document type. When neither gives
        // a value, the symbol is cleared.
        if (isFirmaBanSpojDodSupported() && banSpojDod != null && banSpojDod.getKonSym() != null) {
            newKonSym = banSpojDod.getKonSym();
        } else if (td != null) {
            newKonSym = td.getKonSym();
        }
        KonSym oldKonSym = d.getKonSym();
        // postValidate runs only on a real change.
        if (!KonSym.equals(oldKonSym, newKonSym)) {
            d.setKonSym(newKonSym);
            postValidate("konSym", oldKonSym, newKonSym, d);
        }
    }
    public void refreshVarSym(T d, String cisDokl, String cisDosle) {
        refreshVarSym(d, cisDokl, cisDosle, d.getCisObj());
    }
    public void refreshVarSym(T d, String cisDokl, String cisDosle, String cisObj) {
        refreshVarSym(d, cisDokl, cisDosle, cisObj, null);
    }
    public void refreshVarSym(T d, String cisDokl, String cisDosle, String cisObj, String varSymObj) {
        // Callers must check auto-fill support first; this throws otherwise.
        if (!isVarSymAutoFillSupported())
            throw getModul().createUnsupportedOperationException();
        if (canRefreshVarSymbol(d, cisDosle))
            d.setVarSym(generateVarSymbol(d, cisDokl, cisDosle, cisObj, varSymObj));
    }
    /**
     * Cash receipts and liabilities without a received document number keep their current variable
     * symbol.
     */
    public boolean canRefreshVarSymbol(T d, String cisDosle) {
        if (getModul().isPok() && "typPohybu.prijem".equals(d.getTypPohybuK())) {
            return false;
        }
        if (getModul().isZav() && WSValidationUtil.isBlank(cisDosle)) {
            return false;
        }
        return true;
    }
    public String generateVarSymbol(T d, String cisDokl, String cisDosle, String cisObj, String varSymObj) {
        Modul modul = getModul();
        // Swiss received invoices build a payment reference from the digits of the document
        // number. It is null when that number is null.
        if (getProject().isSvycarskaLegislativa() && getModul().isFakturacePrijem()) {
            return generateVarSymCH(createVarSym(cisDokl), d);
        }
        String srcStr = null;
        if (modul.isFakturaceOrTaxPrijem()) {
            srcStr = !WSValidationUtil.isBlank(cisDosle) ? cisDosle : cisDokl;
        } else if (modul.isFakturaceOrTaxVydej() || modul.isPok() || modul.isInt()) {
            srcStr = cisDosle;
        } else {
            throw modul.createUnsupportedOperationException();
        }
        TypDokl td = d.getTypDokl();
        // An order number on a type flagged for it wins over everything. The order's variable
        // symbol is used otherwise, when given.
        if (td != null && td.isVsCisObj() && !WSValidationUtil.isBlank(cisObj)) {
            srcStr = cisObj;
        } else if (WSValidationUtil.isNotBlank(varSymObj)) {
            srcStr = varSymObj;
        }
        // A null source becomes "", so the result is never null here.
        if (srcStr == null) {
            srcStr = "";
        }
        String newValue = createVarSym(srcStr);
        return WSStringUtils.cutLeft(newValue, getValidationSettingMaxLength("varSym"));
    }
    /**
     * Keeps digits only and drops leading zeros, e.g. "FV-0012/24" gives "1224". Returns "" when
     * there are no digits.
     */
    public String createVarSym(String text) {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (Character.isDigit(ch) && (ch != '0' || sb.length() > 0)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
    public String generateVarSymCH(String text, T doklad) {
        if (text == null || doklad.getTypDokl() == null) {
            return null;
        }
        WSBankAccountable bankAccountable = getBankAccountNoExc(doklad);
        // The type id is taken modulo 1000, so id 12345 becomes "345" before padding to 4
        // characters.
        String idTypuDokladu = WSStringUtils.formatRight(Integer.toString(doklad.getTypDokl().getId() % 1000), 4, "0");
        // A QR-IBAN requires a QR reference. Any other account, or none, gets an ISO 11649
        // creditor reference.
        if ((bankAccountable != null && !WSStringUtils.isEmpty(bankAccountable.getIban()) &&
                Payments.isQRIBAN(bankAccountable.getIban()))) {
            String besrId = "";
            if (doklad.getBankovniUcet() != null && doklad.getBankovniUcet().getBesrId() != null)
                besrId = WSStringUtils.formatLeft(doklad.getBankovniUcet().getBesrId().toString(), 6, "0");
            // Layout is the 6-character BESR id, the 4-character type id and the 16-character
            // text. A missing bank account or BESR id leaves only 20 characters.
            String preparedRefNumber = besrId + idTypuDokladu + WSStringUtils.formatRight(text, 16, "0");
            return Payments.createQRReference(preparedRefNumber);
        }
        return Payments.createISO11649Reference(idTypuDokladu + text);
    }
    @Override
    public void refreshDatSplat(T d) {
        refreshDatSplat(d, d.getDatVyst(), d.getDuzpPuv(), d.getZakazka(), d.getFirma(), d.getTypDokl());
    }
    public void refreshDatSplat(T d, Calendar datVyst, Calendar duzp, Zakazka zakazka, Adresar firma, TypDokl td) {
        refreshDatSplat(d, datVyst, duzp, null, zakazka, null, firma, null, td, true);
    }
    private void refreshDatSplat(T d, Calendar datVyst, Calendar duzp, Zakazka oldZakazka, Zakazka newZakazka,
                                 Adresar oldFirma, Adresar newFirma, TypDokl oldTd, TypDokl newTd,
                                 boolean bAlwaysOverwrite) {
        if (!isDatumSplatnostiSupported())
            return;
        if (datVyst == null)
            return;
        Calendar datum = datVyst;
        ParamProvider pp = getUctoProject().getParamProvider();
        boolean datSplatZDuzp = pp.getBooleanValue(ParamConstants.Parameter.DAT_SPLAT_Z_DUZP, getModulKey());
        // With the parameter set, DUZP is the base, falling back to the issue date when DUZP is
        // null.
        if (datSplatZDuzp && duzp != null)
            datum = duzp;
        Calendar oldValue = d.getDatSplat();
        Calendar calcOldValue = calcDatumSplatnosti(datum, oldZakazka, oldFirma, oldTd);
        Calendar calcNewValue = calcDatumSplatnosti(datum, newZakazka, newFirma, newTd);
        // When bAlwaysOverwrite is false, the due date is replaced only if the old and new
        // company, order or type give different results. This keeps a manually entered date when
        // the change would not move it.
        if (calcNewValue != null && (bAlwaysOverwrite || !WSValidationUtil.equals(calcNewValue, calcOldValue))) {
            Calendar newValue = calcNewValue;
            d.setDatSplat(newValue);
            postValidate("datSplat", oldValue, newValue, d);
        }
    }
    public Calendar calcDatumSplatnosti(Doklad d) {
        ParamProvider pp = getUctoProject().getParamProvider();
        boolean datSplatZDuzp = pp.getBooleanValue(ParamConstants.Parameter.DAT_SPLAT_Z_DUZP, getModulKey());
        // Here there is no fallback: with the parameter set and no DUZP, the result is null.
        Calendar datum = datSplatZDuzp ? d.getDuzpPuv() : d.getDatVyst();
        return calcDatumSplatnosti(datum, d.getZakazka(), d.getFirma(), d.getTypDokl());
    }
    public Calendar calcDatumSplatnosti(Calendar datVyst, Zakazka zakazka, Adresar firma, TypDokl td) {
        UctoProject uctoProject = getUctoProject();
        Modul modul = getModul();
        String typPohybuK = modul.isPrijemSupported() ? "typPohybu.prijem" : "typPohybu.vydej";
        return calcDatumSplatnosti(datVyst, zakazka, firma, td, uctoProject, typPohybuK, modul);
    }
    public static Calendar calcDatumSplatnosti(Calendar datVyst, Zakazka zakazka, Adresar firma, TypDokl td,
                                               UctoProject uctoProject, String typPohybuK, Modul modul) {
        Calendar datSplat = null;
        if (datVyst != null) {
            Integer splatDnyObj = null;
            // Order days count only in the Fav module. Then company, then document type, then the
            // settings valid at that date.
            if (zakazka != null && zakazka.getSplatDny() != null && modul.isFav()) {
                splatDnyObj = zakazka.getSplatDny();
            } else if (firma != null && firma.getSplatDny() != null) {
                splatDnyObj = firma.getSplatDny();
            } else if (td != null && td.getSplatDny() != null) {
                splatDnyObj = td.getSplatDny();
            } else {
                try {
                    Nastaveni nastaveni = uctoProject.getNastaveni(datVyst);
                    // Purchase days apply to any movement other than receipt. A null movement type
                    // gets the sales days.
                    if (typPohybuK != null && !"typPohybu.prijem".equals(typPohybuK)) {
                        splatDnyObj = nastaveni.getSplatDnyNakup();
                    } else {
                        splatDnyObj = nastaveni.getSplatDny();
                    }
                } catch (WSDaoLocalizedException e) {
                }
            }
            datSplat = calcDatumSplatnosti(datVyst, splatDnyObj);
        }
        return datSplat;
    }
    public static Calendar calcDatumSplatnosti(Calendar datVyst, Integer splatDnyObj) {
        Calendar datSplat = null;
        if (datVyst != null && splatDnyObj != null) {
            int splatDny = splatDnyObj.intValue();
            // The clone keeps the caller's date unchanged. Field 5 is Calendar.DATE, so 28 January
            // plus 14 gives 11 February, and negative days move back.
            datSplat = (Calendar)datVyst.clone();
            datSplat.add(5, splatDny);
        }
        return datSplat;
    }
    public static Calendar calcDatumSplatnosti(Calendar datVyst, Adresar firma) {
        Integer splatDnyObj = (firma == null || firma.getSplatDny() == null) ? null :
                firma.getSplatDny();
        return calcDatumSplatnosti(datVyst, splatDnyObj);
    }
    @Override
    public boolean isPrepsatDatSplatNaDotaz(T d, Adresar firma) {
        return (firma != null && firma.getSplatDny() != null && isPrepsatDatSplatNaDotazSupported(d));
    }
    public boolean isPrepsatDatSplatNaDotazSupported(T d) {
        Modul modul = getModul();
        // The question is asked only outside receipt modules and only when a due date is already
        // set.
        return (!modul.isPrijemSupported() && d.getDatSplat() != null);
    }
    /**
     * Clamps to the current accounting period unless the API parameter disables it. For a period
     * of January to December, a March date of the previous year becomes 1 January. Bounds are
     * cloned so later edits do not change the period; an in-range date is returned as the same
     * instance.
     */
    protected Calendar fitToUcetniObdobi(Calendar cal) {
        if (getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.API_DISABLE_FIT_TO_UCETNI_OBDOBI))
            return cal;
        UcetniObdobi ucObd = getUctoProject().getUcetniObdobi();
        Calendar platiOd = ucObd.getPlatiOdData();
        Calendar platiDo = ucObd.getPlatiDoData();
        Calendar retDatum;
        if (cal.before(platiOd)) {
            retDatum = (Calendar)platiOd.clone();
        } else if (cal.after(platiDo)) {
            retDatum = (Calendar)platiDo.clone();
        } else {
            retDatum = cal;
        }
        return retDatum;
    }
    public void copyFirmaProperties(T destDoklad, Doklad sourceDoklad) {
        copyFirmaProperties(destDoklad, sourceDoklad, true, true, true);
    }
    public void copyFirmaProperties(T destDoklad, Doklad sourceDoklad, boolean bFaktAdresa, boolean bMur,
                                    boolean bBanSpoj) {
        destDoklad.setFirma(sourceDoklad.getFirma());
        DokladCopyUtil.copyAdresa(sourceDoklad, destDoklad);
        destDoklad.setEanKod(sourceDoklad.getEanKod());
        destDoklad.setIc(sourceDoklad.getIc());
        destDoklad.setDic(sourceDoklad.getDic());
        destDoklad.setVatId(sourceDoklad.getVatId());
        if (getUctoProject().isZodpovednaOsobaSupported())
            destDoklad.setZodpOsoba(sourceDoklad.getZodpOsoba());
        if (bFaktAdresa && isFirmaFaAdresaSupported())
            DokladCopyUtil.copyFaAdresa(sourceDoklad, destDoklad);
        if (bMur && isFirmaMistoUrceniSupported()) {
            destDoklad.setMistUrc(sourceDoklad.getMistUrc());
        }
        // Constant and specific symbols travel with the bank details, so they are copied only
        // together.
        if (bBanSpoj && isFirmaBanSpojDodSupported()) {
            DokladCopyUtil.copyBankovniUdaje(sourceDoklad, destDoklad);
            destDoklad.setKonSym(sourceDoklad.getKonSym());
            destDoklad.setSpecSym(sourceDoklad.getSpecSym());
        }
    }
    private Ucet getPreferredPrimUcet(Adresar firma) {
        Ucet primUcet = null;
        SkupFir skupFir = (firma != null) ? firma.getSkupFir() : null;
        if (skupFir != null) {
            Modul modul = getModul();
            // Modules that are neither receipt nor issue get no group account.
            if (modul.isFakturaceOrTaxPrijem()) {
                primUcet = skupFir.getUcetPrimVfa();
            } else if (modul.isFakturaceOrTaxVydej()) {
                primUcet = skupFir.getUcetPrimPfa();
            }
        }
        return primUcet;
    }
    public boolean isAutoUctyFilling(T d) {
        boolean bFillUcty;
        try {
            bFillUcty = !isDe(d);
        } catch (WSDaoException ex) {
            // A DAO failure disables automatic account filling.
            bFillUcty = false;
        }
        return bFillUcty;
    }
    protected void refreshPrimUcet(T d, Bsp bsp, TypDokl td, Adresar firma) {
        if (!isAutoUctyFilling(d))
            return;
        if (getModul().isInt())
            return;
        Ucet newPrimUcet = null;
        // Precedence is the company group, then the document type, then the Bsp.
        if (d.isUcetni()) {
            newPrimUcet = getPreferredPrimUcet(firma);
            if (newPrimUcet == null &&
                    td != null &&
                    td.getPrimUcet() != null) {
                newPrimUcet = td.getPrimUcet();
            }
            if (newPrimUcet == null &&
                    bsp != null &&
                    bsp.getPrimUcet() != null) {
                newPrimUcet = bsp.getPrimUcet();
            }
        }
        // Non-accounting documents always get a null account. Accounting documents with no
        // candidate keep their current one.
        if (newPrimUcet != null || !d.isUcetni()) {
            Ucet oldPrimUcet = d.getPrimUcet();
            if (!Ucet.equals(oldPrimUcet, newPrimUcet)) {
                d.setPrimUcet(newPrimUcet);
                postValidate("primUcet", oldPrimUcet, newPrimUcet, d);
            }
        }
    }
    public TypUcOp getPreferredTypUcOp(TypDokl td, String typPohybuK, boolean bUcetni) {
        return getPreferredTypUcOp(td, typPohybuK, bUcetni, true);
    }
}
