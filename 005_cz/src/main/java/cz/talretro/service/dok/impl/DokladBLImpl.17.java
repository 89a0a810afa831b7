package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>, PrilohableBL, UdalostableBL {

	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

    protected final DokladBLImpl<T>.DefaultDokladValues defaultValues = new DefaultDokladValues();

    /**
     * When true, postValDatVyst skips both date validation and document number refresh.
     */
    private boolean bLockCisloDokladu = false;

	/**
	 * Pri zmene priznaku generovani recyklacnich poplatku mezi starym a novym
	 * typem dokladu prepocita poplatky na dokladu.
	 * @param d Doklad
	 * @param oldTd Typ dokl, ktery je nastaveny
	 * @param newTd Typ dokl, ktery bude nastaven
	 * @throws WSBusinessException
	 */
	public void refreshPoplatky(T d, TypDokl oldTd, TypDokl newTd) throws WSBusinessException{
		// Nothing happens unless both types are set and their recycling fee flags differ.
		if (oldTd != null && newTd != null) {
			PolDoklBLImpl polBL = (PolDoklBLImpl)this.getPolDoklBL();
			if (!polBL.isPoplatkySupported()){
				return;
			}
			if (oldTd.isGenerovatRecyklacniPoplatky() != newTd.isGenerovatRecyklacniPoplatky()){
				polBL.getPoplatkyHelper().refreshPoplatkyByTypDokl(d, oldTd.isGenerovatRecyklacniPoplatky(),newTd.isGenerovatRecyklacniPoplatky());
			}
		}
	}

    private boolean checkJednaPlusJednaPoZmeneTd(T d, TypDokl newTd, TypDokl oldTd) {
        final String propName = "typDokl";
        boolean newTdJednaPlusJedna = newTd != null && newTd.isJednaPlusJedna();
        boolean oldTdJednaPlusJedna = oldTd != null && oldTd.isJednaPlusJedna();
        // prechod na typ 1+1 neni mozny, pokud ma nektera polozka nevhodne mnozstvi
        if (newTdJednaPlusJedna && !oldTdJednaPlusJedna && hasPolozkaWithWrongAmountForJednaPlusJedna(d)) {
            return false;
        }
        return true;
    }

    private boolean checkStavSkladuPoZmeneTd(T doklad, TypDokl newTd) throws WSBusinessException {
        final String propName = "typDokl";
        if (isSkladVydej(doklad)) {
            Nastaveni nast = getNastaveni(doklad.getDatumDokladu());
            // When the settings allow generating requests, a shortage is not an error, so the
            // change passes without checking stock.
            if (nast.isSklGenerovatPozadavky()) {
                return true;
            }
            // puvodni typ dokladu se nacte v samostatne session
            try (DokladBL dokladBLnewSession = (DokladBL) WSBLFactory.createBL(getFormInfo().getId(), getProject())) {
                TypDokl oldTd = null;
                if (doklad.isPersistent()) {
                    Doklad dokladNewSession = (Doklad) dokladBLnewSession.findByPk(doklad.getId());
                    if (dokladNewSession != null) {
                        oldTd = dokladNewSession.getTypDokl();
                    }
                }
                // The stock check runs only when stock generation is being switched on. Switching
                // it off or keeping it on needs no check.
                if ((oldTd == null || !oldTd.isGenerovatSkl()) && newTd != null && newTd.isGenerovatSkl()) {
                    List<Integer> objsPolIds = null;
                    if (getModul().isFav() || getModul().isFap()) {
                        PolObchBLImpl polObchBL = (PolObchBLImpl) getVoBL(30026);
                        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
                        // polozky rezervaci z navazanych obchodnich dokladu
                        List<Doklad> doklsObch = vazbaBL.findNavazaneDoklady(doklad, "typVazbyDokl.obchod_faktura_hla");
                        // For invoices, the ids of reservation items on linked trade documents are
                        // passed to checkStavSkladu. For other modules the list stays null.
                        objsPolIds = doklsObch.stream()
                                .flatMap(doklObch -> doklObch.getRezervacePolozkyDokladu().stream())
                                .map(WSValueObject::getId).collect(Collectors.toList());
                    }
                    if (!checkStavSkladu(doklad, objsPolIds, false, false)) {
                        final String msg = getMessage("polSkladNaSkladeNeniDostatekZboziPozadavek",
                                "Na sklad\u011b nen\u00ed dostatek zbo\u017e\u00ed a nem\u00e1te povoleno generov\u00e1n\u00ed po\u017eadavk\u016f na v\u00fddej.");
                        firePostValidationResult(propName, 120, msg);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean checkVyrobniCislaPoZmeneTd(T d, TypDokl newTd, TypDokl oldTd) throws WSDaoException {
        final String propName = "typDokl";
        PolDoklBLImpl polBL = (PolDoklBLImpl) this.getPolDoklBL();
        if (!polBL.isVyrobniCislaSupported()) {
            return true;
        }
        // A null type counts as not a credit note, so clearing the type also triggers this check.
        boolean oldDobr = oldTd != null && "typDokladu.dobropis".equals(oldTd.getTypDoklK());
        boolean newDobr = newTd != null && "typDokladu.dobropis".equals(newTd.getTypDoklK());
        // doklad s vyrobnimi cisly nelze prepnout mezi fakturou a dobropisem
        if (oldDobr != newDobr) {
            for (PolDokl polDokl : d.getPolozkyDokladu()) {
                if (polBL.isVyrCislaNeeded(polDokl, true)) {
                    // The type is set back to oldTd before the message is fired, so a rejected
                    // switch leaves the document unchanged even though the severity is only 110.
                    d.setTypDokl(oldTd);
                    final String msg = getMessage("dokladZmenaTdOverVyrCisDobropis",
                            "Doklad s v\u00fdrobn\u00edmi \u010d\u00edsly nelze zm\u011bnit z faktury na dobropis nebo naopak.");
                    firePostValidationResult(propName, 110, msg);
                    return false;
                }
            }
        }
        if (d instanceof DoklFak || d instanceof DoklInt) {
            boolean oldGenSkl;
            if (d instanceof DoklFak) {
                oldGenSkl = ((DoklFak) d).isGenerovatSkl();
            }
            else {
                oldGenSkl = ((DoklInt) d).isGenerovatSkl();
            }
            // A null new type keeps the current flag, so no stock switch-off is detected.
            boolean newGenSkl = newTd == null ? oldGenSkl : newTd.isGenerovatSkl();
            // vypnuti generovani skladu neni mozne, pokud uz byla prijata vyrobni cisla vydana
            if (oldGenSkl && !newGenSkl) {
                VyrobniCislaHelper vch = polBL.getVyrobniCislaHelper();
                for (PolDokl polDokl : d.getPolozkyDokladu()) {
                    if (polBL.isVyrCislaNeeded(polDokl, true) && vch.isPrijemVyrobnichCisel(polDokl)) {
                        Set<VyrobniCislo> vyrCis = vch.getVyrobniCislaPrijataBezeZmen(polDokl);
                        for (VyrobniCislo vyrobniCislo : vyrCis) {
                            if (vch.isVyrobniCisloVydane(vyrobniCislo)) {
                                // The change is reverted here as well, as soon as one issued
                                // serial number is found.
                                d.setTypDokl(oldTd);
                                final String msg = getMessage("dokladZmenaTdOverVyrCisPrijemVydana",
                                        "Doklad p\u0159ij\u00edmaj\u00edc\u00ed v\u00fdrobn\u00ed \u010d\u00edsla, kter\u00e1 jsou ji\u017e vydan\u00e1, \nnelze zm\u011bnit na doklad negeneruj\u00edc\u00ed skladov\u00fd doklad.");
                                firePostValidationResult(propName, 110, msg);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public void removeVyrobniCislaZDokladu(T d) throws WSDaoException {
        PolDoklBLImpl polBL = (PolDoklBLImpl) this.getPolDoklBL();
        VyrobniCislaHelper vch = polBL.getVyrobniCislaHelper();
        if (!polBL.isVyrobniCislaSupported()) {
            return;
        }
        for (PolDokl polDokl : d.getPolozkyDokladu()) {
            if (!polBL.isVyrCislaNeeded(polDokl, true)) {
                continue;
            }
            // The cache is cleared before it is refilled. Received numbers are marked for deletion
            // and issued ones for unlinking. A position that receives numbers is never also
            // treated as issuing.
            polDokl.getVyrobniCislaCache().clear();
            // prijata cisla se oznaci ke smazani, vydana k odvazani
            if (vch.isPrijemVyrobnichCisel(polDokl)) {
                Set<VyrobniCislo> vyrCis = vch.getVyrobniCislaPrijataBezeZmen(polDokl);
                polDokl.getVyrobniCislaCache().getTmpVyrobniCislaPrijemSmazat().addAll(vyrCis);
                continue;
            }
            if (vch.isVydejVyrobnichCisel(polDokl)) {
                Set<VyrobniCislo> vyrCis = vch.getVyrobniCislaVydanaPoZmenach(polDokl);
                polDokl.getVyrobniCislaCache().getTmpVyrobniCislaVydejOdvazat().addAll(vyrCis);
            }
        }
    }

    public void postValBsp(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "bsp";
        Bsp newBsp = (Bsp) newPropState.getValue();
        Bsp oldBsp = (Bsp) oldPropState.getValue();
        if (newBsp != null) {
            fillByBsp(d, newBsp, oldBsp, true);
        }
        fireOkPostValidationResult(propName);
    }

    public void postValTypPohybuK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "typPohybuK";

        String newTypPohybuK = newPropState.stringValue();
        String oldTypPohybuK = oldPropState.stringValue();
        // The new value is remembered as the default before any refresh that could fail.
        this.defaultValues.lastTypPohybuK = newTypPohybuK;

        // A failure to refresh the series is only logged, and the change of typPohybuK still goes
        // ahead.
        try {
            refreshRadu(d, d.getBsp(), d.getTypDokl(), newTypPohybuK);
        } catch (WSBusinessException ex) {
            final String errMsg = ex.getMessage();
            LOG.warn(errMsg);            
        }

        TypUcOp oldTempTuo = getPreferredTypUcOp(d.getTypDokl(), oldTypPohybuK, d.isUcetni());
        TypUcOp newTempTuo = getPreferredTypUcOp(d.getTypDokl(), newTypPohybuK, d.isUcetni());
        // Both preferred types are passed so canRewrite can compare the current typUcOp against
        // them. When it is kept, the dependent fields are still refilled for the new movement
        // type.
        if (canRewrite(d.getTypUcOp(), newTempTuo, oldTempTuo)) {
            refreshTypUcOp(d, d.getTypDokl(), newTypPohybuK, true);
        }
        else {
            try {
                fillDokladByTypUcOp(d, d.getTypUcOp(), d.getTypUcOp(), newTypPohybuK);
            } catch (WSDaoException e) {
                firePostValidationResult(propName, 120, e.getLocalizedMessage());
                throw new WSValidationException(propName, e.getLocalizedMessage());
            }
        }

        Modul modul = getModul();
        if (modul.isSkl()) {
            PolSkladBLImpl polSkladBL = (PolSkladBLImpl)this.getPolDoklBL();
            // This branch assumes every document in the stock module is a DoklSklad.
            for (PolSklad pol : ((DoklSklad)d).getSkladovePolozky()) {
				Ucet newPrefPruc = polSkladBL.getPreferredProtiUcet(pol.getModul(), newTypPohybuK,
                        ((DoklSklad)d).getTypPohybuSkladK(), pol.getCenik().getSkupZboz(), pol.isUcetni());
                if (newPrefPruc != null) {
                    polSkladBL.setKopProtiUcet(pol, false);
                    polSkladBL.setProtiUcet(pol, newPrefPruc);
                }
                else {
                    // bez preferovaneho protiuctu se prevezme protiucet z dokladu
                    polSkladBL.setKopProtiUcet(pol, true);
                    polSkladBL.setProtiUcet(pol, d.getProtiUcet());
                }
                polSkladBL.refreshPrimUcetBySklad(pol, pol.getSklad());
            }
        }
        if (getModul().isPok()) {
            fillStatDph(d);
        }
        if (getModul().isPok() || getModul().isBan()) {
            if ("typPohybu.prijem".equals(d.getTypPohybuK())) {
                // For receipts, duzpPuv post-validation is run again against the new movement
                // type.
                this.postValidate("duzpPuv", null, d.getDuzpPuv(), d);
            }
            fillCleneniDph(d, d.getTypUcOp(), d.getTypPohybuK(), true);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValKod(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "kod";

        final String newKod = newPropState.stringValue();
        final String oldKod = oldPropState.stringValue();

        // nepouzite cislo se vrati do rady
        try {
            // The number taken from the series is returned, and rada and polozkaRady are cleared,
            // before the new code is checked for uniqueness. If the return fails, kod is restored
            // to oldKod and the change is rejected.
            if (null != d.getRada() && null != d.getPolozkaRady()) {
                putBackCisloDokladu(d, oldKod, d.getRada());
                d.setRada(null);
                d.setPolozkaRady(null);
            }
        } catch (WSBusinessException ex) {
            d.setKod(oldKod);
            final String errMsg = getMessage("dokladNavratNepouzCislaChyba", "Chyba b\u011bhem n\u00e1vratu nepou\u017eit\u00e9ho \u010d\u00edsla do \u0159ady.");
            final String msg = errMsg + " " + "\n" + ex.getMessage();
            firePostValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }

        boolean testRunnedButFailed = false;
        try {
            CisloDokladuGen cisDoklGen = new CisloDokladuGen(this);
            if (!cisDoklGen.isUniqueCisDokl(newKod, d.getId(), d.getModul(), d.getTypPohybuK())) { // validace na unikatnost doklad cisla
                testRunnedButFailed = true;
            }
        } catch (WSBusinessException ex) {
            final String errMsg = getMessage("dokladUnikatniKodChyba", "Chyba b\u011bhem testov\u00e1n\u00ed unik\u00e1tnosti k\u00f3du.");
            final String msg = errMsg + " " + "\n" + ex.getMessage();
            firePostValidationResult(propName, 120, msg);
            throw new WSValidationException(propName, msg);
        }
        if (testRunnedButFailed) {
            final String errMsg = getMessage("dokladNeniUnikatniKod", "Zadan\u00e9 intern\u00ed \u010d\u00edslo nen\u00ed unik\u00e1tn\u00ed.");
            // pro API chceme jen varovani (110)
            int errorSeverity = isApiProject() ? 110 : 120;
            firePostValidationResult(propName, errorSeverity, errMsg);
            if (120 == errorSeverity) {
                throw new WSValidationException(propName, errMsg);
            }
        }

        if (isVarSymAutoFillSupported()) {
            refreshVarSym(d, newKod, d.getCisDosle());
        }

        fireOkPostValidationResult(propName);
    }

    public void postValCisDosle(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "cisDosle";

        final String newCisDosle = newPropState.stringValue();
        if (isVarSymAutoFillSupported()) {
            refreshVarSym(d, d.getKod(), newCisDosle);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValCisObj(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "cisObj";

        final String newCisObj = newPropState.stringValue();
        final TypDokl td = d.getTypDokl();

        // The variable symbol is taken from cisObj only when the type allows it and the new value
        // is not blank. Otherwise it is left as it is.
        if (isVarSymAutoFillSupported()
                && null != td && td.isVsCisObj()
                && !WSValidationUtil.isBlank(newCisObj)) {
            refreshVarSym(d, d.getKod(), d.getCisDosle(), newCisObj);
        }

        fireOkPostValidationResult(propName);
    }

    public void postValDatVyst(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "datVyst";
        Calendar newDatVyst = newPropState.calendarValue();

        LOG.debug("postValDatVyst VO='" + WSFormatUtil.formatToShortDateTime(d.getDatVyst()) + "' new='"
                + WSFormatUtil.formatToShortDateTime((Calendar) newPropState.getValue()) + "' old='"
                + WSFormatUtil.formatToShortDateTime(oldPropState.calendarValue()) + "'");

        boolean bOkResult = true;

        // A date outside the accounting period is only a warning (110). Processing continues and
        // the date is kept.
        if (newDatVyst != null) {
            WSProject project = this.getProject();
            if (!project.isDatumVUcetnimObdobi(newDatVyst)) {
                Calendar platiOd = project.getUcetniObdobiPlatiOd();
                Calendar platiDo = project.getUcetniObdobiPlatiDo();
                String message = getMessage("dokladDatumMimoAktualniUcetniObdobi",
                        "Zadan\u00e9 datum je mimo aktu\u00e1ln\u00ed \u00fa\u010detn\u00ed obdob\u00ed,\nkter\u00e9 je od %p do %p.", new Object[]{
                            WSFormatUtil.formatToShortDate(platiOd),
                            WSFormatUtil.formatToShortDate(platiDo)
                        });
                firePostValidationResult(propName, 110, message);
                bOkResult = false;
            }
        }

        // Items are refreshed even when the new date is null. The DUZP and VAT rate refreshes
        // below need a date.
        getPolDoklBL().refreshPolozkyByDatVyst(d, newDatVyst);

        refreshDatUcto(d, d.isUcetni(), newDatVyst);
        if (isDatumSplatnostiSupported()) {
            refreshDatSplat(d, newDatVyst, d.getDuzpPuv(), d.getZakazka(), d.getFirma(), d.getTypDokl());
        }
        if (getModul().isStatDphSupported()) {
            refreshStatDph(d, "datVyst", false);
        }

        if (isDphSupported() && null != newDatVyst) {
            refreshDuzp(d, d.isUcetni(), newDatVyst, true);
            refreshDuzpUctoIfConfigured(d, newDatVyst, "fapDatProDuzpUctoK.datVyst");

            if (!d.isUcetni()) {
                try {
                    refreshSazbyDph(d, newDatVyst);
                } catch (TooManySazebDphException ex) {
                    firePostValidationResult(propName, 110, ex.getMessage());
                    bOkResult = false;
                } catch (WSBusinessException ex) {
                    final String msg = ex.getMessage();
                    firePostValidationResult(propName, 120, msg);
                    throw new WSValidationException(propName, msg);
                }
            }
        }

        // Date validation runs before the number refresh, so no document number is drawn for a
        // date that gets rejected. When bLockCisloDokladu is true, both steps are skipped.
        if (!d.isUcetni() && newDatVyst != null && !bLockCisloDokladu) {
            try {
                validateDatumDokladu(newDatVyst, propName);
            } catch (WSValidationException ve) {
                firePostValidationResult(propName, 120, ve.getMessage());
                throw ve;
            }
            try {
                refreshCisloDokladu(d, newDatVyst);
            } catch (WSDaoLocalizedException ex) {
                final String errMsg = ex.getLocalizedMessage();
                firePostValidationResult(propName, 120, errMsg);
                throw new WSValidationException(propName, errMsg);
            } catch (WSBusinessException ex) {
                final String errMsg = ex.getLocalizedMessage();
                firePostValidationResult(propName, 120, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }

        // This is reached only if nothing above threw, so a rejected date never becomes the
        // remembered default.
        this.defaultValues.lastDatVyst = newDatVyst;

        if (!checkDuzpUctoVsDatVyst(propName, newDatVyst, d.getDuzpUcto(), false)) {
            bOkResult = false;
        }

        if(!shouldUseDuzpUcto(d)) { //prepocet sum pouze kdyz se nepouziva duzp ucto
            // The old date is passed so the sums are recalculated only if the coefficient setting
            // differs between the old and new dates.
            recaclSumyIfUseDphCoefficientChanged(d, oldPropState.calendarValue());
        }

        // When a warning was fired, no OK result follows, so the warning stays visible.
        if (bOkResult) {
            this.fireOkPostValidationResult(propName);
        }
    }

    public void postValDatSazbyDph(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException, TooManySazebDphException {
        final String propName = "datSazbyDph";
        Calendar newDatSazbyDph = newPropState.calendarValue();

        // A null date leaves the VAT rates unchanged. Exceptions from refreshSazbyDph propagate
        // without a validation result.
        if (null != newDatSazbyDph) {
            refreshSazbyDph(d, newDatSazbyDph);
        }

        fireOkPostValidationResult(propName);
    }

}
