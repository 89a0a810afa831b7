package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.autopol.ZaokrPolDoklGenerator;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyItemBLImpl;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import java.util.Calendar;
import java.util.Optional;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"UnusedDeclaration"})
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T> implements DokladBL<T>,PrilohableBL, UdalostableBL {
    private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	// A home-currency document accepts only a zero rate; anything else is an error at level 120
	// and aborts. A foreign-currency document has its amounts recalculated with the new rate and
	// the current rate quantity. Business errors are shown as a validation error on this property.
	public void postValKurz(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "kurz";
        double newKurz = newPropState.doubleValue();
        if( ! getUctoProject().isCiziMena(d.getMena())) {
            // pro tuzemskou měnu nelze použít kurz
            if( newKurz != 0.0 ) {
                String errMsg = getMessage("dokladNelzePouzitKurz", "Pro tuzemskou měnu '%p' nelze použít kurz '%p'.", new Object[]{String.valueOf(d.getMena()), String.valueOf(newKurz)});
                firePostValidationResult(propName, 120, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        } else {
            try {
                refreshCastkyByMenaAndKurz(d, d.getMena(), d.getKurzMnozstvi(), newKurz);
            } catch( WSBusinessException ex ) {
                // pokud nastane chyba, jednoduše ji zobrazíme
                String errMsg = ex.getMessage();
                firePostValidationResult(propName, 120, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }
        processAutoPolDoklGenerationSilently(d);
        fireOkPostValidationResult(propName);
	}

	// Same rules as for the rate. The new quantity is passed explicitly, together with the
	// document's current rate.
	public void postValKurzMnozstvi(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "kurzMnozstvi";
        double newKurzMnozstvi = newPropState.doubleValue();
        if( ! getUctoProject().isCiziMena(d.getMena())) {
            // pro tuzemskou měnu nelze použít kurzové množství
            if( newKurzMnozstvi != 0.0 ) {
                String errMsg = getMessage("dokladNelzePouzitKurzMnozstvi", "Pro tuzemskou měnu '%p' nelze použít kurzové množství '%p'..", new Object[]{String.valueOf(d.getMena()), String.valueOf(newKurzMnozstvi)});
                firePostValidationResult(propName, 120, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        } else {
            try {
                refreshCastkyByMenaAndKurz(d, d.getMena(), newKurzMnozstvi, d.getKurz());
            } catch( WSBusinessException e ) {
                String errMsg = e.getMessage();
                firePostValidationResult(propName, 120, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }
        processAutoPolDoklGenerationSilently(d);
        fireOkPostValidationResult(propName);
	}

    public void postValZaokrJakSumK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrJakSumK";
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

    public void postValZaokrNaSumK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrNaSumK";
        String newZaokrNaSumK = (String) newPropState.getValue();
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

    // Runs only on an actual change. When correction items are turned off, the existing ones are
    // removed before regenerating, so none are left from the old setting.
    public void postValVytvaretKorPol(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "vytvaretKorPol";
        if(oldPropState.booleanValue() != newPropState.booleanValue()) {
            try {
                if (! newPropState.booleanValue()) {
                    // Nevytvářet položky korekce
                    ZaokrPolDoklGenerator.removePolozkyKorekce(d);
                }
                generateZaokrPolDokl(d);
            } catch( WSDaoException ex ) {
                String errMsg = ex.getMessage();
                firePostValidationResult(propName, 120, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }
        fireOkPostValidationResult(propName);
    }

    public void postValZaokrJakDphK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrJakDphK";
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

    public void postValZaokrNaDphK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrNaDphK";
        generateZaokrPolDoklSilently(d);
        fireOkPostValidationResult(propName);
    }

	// A mismatch here is only a warning at level 110 with no exception. Rounding items are
	// regenerated either way, and the OK result is fired only when no warning was raised.
	public void postValMetodaZaokrDoklK(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "metodaZaokrDoklK";
        boolean ok = true;
        if( d instanceof WSRoundable ) {
            WSRoundable r = (WSRoundable) d;
            boolean isCzLeg = getUctoProject().isCeskaLegislativa();
            boolean isZaokrZeroVat = "metodaZaokr.0sazba".equals(r.getMetodaZaokrDoklK());
            boolean isZaokrZklDph = "metodaZaokr.zklDph".equals(r.getMetodaZaokrDoklK());
            // Fill in defaults only where nothing is set, so a value the user chose is never
            // overwritten.
            if( (isZaokrZeroVat || isZaokrZklDph) && r.getZaokrJakSumK() == null ) {
                r.setZaokrJakSumK("zaokrJak.matem");
            }
            if( isCzLeg && isZaokrZeroVat && r.getZaokrNaSumK() == null ) {
                r.setZaokrNaSumK("zaokrNa.jednotky");
            }
            if( isCzLeg && isZaokrZeroVat && ! "zaokrNa.jednotky".equals(d.getZaokrNaSumK()) ) {
                String msg = getMessage("dokladMetodaZoakrouhleni0sazbaCelkemNa", "V případě zaokrouhlení do 0 sazby by mělo být nastaveno zaokrouhlení \"Celkem (řády)\" na \"jednotky\".");
                firePostValidationResult(propName, 110, msg);
                ok = false;
            }
        }
        generateZaokrPolDoklSilently(d);
        if(ok){
            fireOkPostValidationResult(propName);
        }
	}

    public void postValBezPolozek(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "bezPolozek";
        boolean newBezPolozek = newPropState.booleanValue();
        refreshSlevaDokl(d, newBezPolozek);
        fireOkPostValidationResult(propName);
    }

    // GEIS and PPL default to one parcel, but only when the count is still 0, so a count already
    // entered is kept. Any other form, or none, resets the count to 0.
    public void postValFormaDopravy(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "formaDopravy";
        final FormaDopravy fd = (FormaDopravy) newPropState.getValue();
        final boolean balPoctEnabled = fd != null && ("formaDopravy.geis".equals(fd.getFormaDopravyK()) || "formaDopravy.ppl".equals(fd.getFormaDopravyK()));
        if(balPoctEnabled) {
            // pokud je zadána forma dopravy PPL nebo GEIS, je předvolen počet balíků 1
            if(d.getBalikPocet() == 0) {
                d.setBalikPocet(1);
            }
        } else {
            d.setBalikPocet(0);
        }
        // vymazat atributy při nastavení formy dopravy
        Set<Atribut> attrs = (Set<Atribut>) d.getValue("atributy");
        attrs.clear();
        fireOkPostValidationResult(propName);
    }

    public void postValEetEvidJednotka(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validateEetProvozovna(d, ((WSEetable)d).getEetEvidJednotka(), false);
    }

    public void postValEetPokladniZarizeni(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validateEetPokladniZarizeni(d, ((WSEetable)d).getEetPokladniZarizeni(), false);
    }

    public void postValEetEicPoverujiciho(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validateEetDicPoverujiciho(d, ((WSEetable)d).getEetEicPoverujiciho(), false);
    }

    // Documents that are not WSRoundable return without firing any validation result, not even an
    // OK one.
    public void postValFormaUhradyCis(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException{
        if(!(d instanceof WSRoundable)) {
            return;
        }
        final String PROP_NAME = "formaUhradyCis";
        final FormaUhradyCis fuc = (FormaUhradyCis)newPropState.getValue();
        fillFormaUhrady(d, fuc);
        String msg = null;
        // If the document value may change, rounding is refilled, and rounding items are
        // regenerated only when the fill reports a change. Otherwise rounding is only tested, and
        // a difference turns the result into a warning saying the payment form was taken but
        // rounding was not changed.
        if(jeMoznoMenitHodnotuDokladu(d)) {
            if(fillZaokrouhleniDokladuFormaUhrady(d)) {
                generateZaokrPolDoklSilently(d);
            }
        } else {
            if( fillZaokrouhleniDokladuFormaUhradyTest(d) ) {
                msg = (fuc != null ? getMessage("validace.zadano", "Zadáno '%p'.", new Object[]{CiselnikFormatUtil.formatToNazevOrKod(fuc)})
                                   : getMessage("validace.vymazanoPole", "Vymazáno pole %p.", new Object[]{getPropertyFullName("formaUhradyCis")}));
                msg += " "+getMessage("nesloZmenitZaokrouhleni", "Ale nebylo možné změnit zaokrouhlení dokladu.");
            }
        }
        // msg stays null when there is nothing to warn about.
        finishValidation(PROP_NAME, msg, false, 110);
    }

    public void postValTaxKeyZakl(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String property = "taxKeyZakl";
        final TaxKey value = (TaxKey) newPropState.getValue();
        final TaxKey oldValue = (TaxKey) oldPropState.getValue();
        boolean isOk = postValTaxKey(d, property, oldValue, value);
        if (isOk) {
            fireOkPostValidationResult(property);
        }
    }

    public void postValTaxKeySniz(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String property = "taxKeySniz";
        final TaxKey value = (TaxKey) newPropState.getValue();
        final TaxKey oldValue = (TaxKey) oldPropState.getValue();
        boolean isOk = postValTaxKey(d, property, oldValue, value);
        if (isOk) {
            fireOkPostValidationResult(property);
        }
    }

    public void postValTaxKeySniz2(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String property = "taxKeySniz2";
        final TaxKey value = (TaxKey) newPropState.getValue();
        final TaxKey oldValue = (TaxKey) oldPropState.getValue();
        boolean isOk = postValTaxKey(d, property, oldValue, value);
        if (isOk) {
            fireOkPostValidationResult(property);
        }
    }

    public void postValTaxKeyOsv(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String property = "taxKeyOsv";
        final TaxKey value = (TaxKey) newPropState.getValue();
        final TaxKey oldValue = (TaxKey) oldPropState.getValue();
        boolean isOk = postValTaxKey(d, property, oldValue, value);
        if (isOk) {
            fireOkPostValidationResult(property);
        }
    }

    // Refreshes only when the keys differ, ignoring version, so re-picking the same key leaves
    // accounts and items untouched. Always returns true, so callers always fire OK.
    private boolean postValTaxKey(T doklad, String property, TaxKey oldValue, TaxKey value) {
        final TypSazby typSazby = TaxKeyBLImpl.getTypSazbyForTaxKey(property);
        if (!TaxKey.equalsIgnoreVersion(oldValue, value)) {
            refreshByTaxKey(doklad, value, typSazby);
        }
        return true;
    }

    // The exempt rate is skipped. A rate with no tax key is refreshed with null.
    public void refreshByTaxKeys(T doklad) {
        TypSazby.stream().filter(t -> t != TypSazby.OSVOBOZENA).forEach(t -> refreshByTaxKey(doklad, t.getTaxKey(doklad).orElse(null), t));
    }

    // The tax key item is looked up at the document date. The exempt rate has no VAT
    // counter-account, so for it only the items are refreshed.
    public void refreshByTaxKey(T doklad, TaxKey value, TypSazby typSazby) {
        final TaxKeyBLImpl taxKeyBL = TaxKeyBLImpl.instance(this);

        // Aktualizace protiúčtu
        final Optional<TaxKeyItem> taxKeyItem = taxKeyBL.getTaxKeyItem(value, doklad.getDatumDokladu());
        if (typSazby != TypSazby.OSVOBOZENA) {
            final TaxKeyItemBLImpl taxKeyItemBL = taxKeyBL.getTaxKeyItemBL();
            final Ucet protiDphUcet = taxKeyItemBL.getProtiDphUcet(doklad, taxKeyItem.orElse(null));
            typSazby.setDphUcet(doklad, protiDphUcet);
        }
        // Aktualizace položek dokladu
        getPolDoklBL().refreshPolozkyByTaxKey(doklad, value, typSazby);
    }

    // Returns a message or null. A MOSS or OSS supply code is rejected when the customer is a VAT
    // payer based in an EU member state. MOSS is checked before OSS.
    @Override
    public String validateMossOssOdberatelPlatce(T d, TypUcOp typUcOp) {
        if (typUcOp != null && "kodPlneni.sluzbyMOSS".equals(typUcOp.getKodPlneniK()) && d.getFirma() != null && d.getFirma().isPlatceDph() && d.getFirma().getStat() != null && getUctoProject().isStatClenEu(d.getFirma().getStat(), d)) {
            return getMessage("dokladMossEuPlatce", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH MOSS, ale odběratelem je plátce DPH se sídlem v EU.");
        }
        if (typUcOp != null && ("kodPlneni.sluzbyOSS".equals(typUcOp.getKodPlneniK()) || "kodPlneni.zboziOSS".equals(typUcOp.getKodPlneniK())
                || "kodPlneni.mimoEuOSS".equals(typUcOp.getKodPlneniK()) || "kodPlneni.dovozOSS".equals(typUcOp.getKodPlneniK()))
                && d.getFirma() != null && d.getFirma().isPlatceDph() && d.getFirma().getStat() != null && getUctoProject().isStatClenEu(d.getFirma().getStat(), d)) {
            return getMessage("dokladOssEuPlatce", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH OSS, ale odběratelem je plátce DPH se sídlem v EU.");
        }
        return null;
    }

    @Override
    public String validateTypUcOpMossOssStatDph(T d, TypUcOp typUcOp) {
        // Each guard returns null, meaning nothing to report. That covers no MOSS module, an
        // inactive typUcOp property and no VAT state, which also guards every later getStatDph()
        // dereference.
        if (!getIsModulProMoss(d)) {
            return null;
        }
        if (!isActiveProperty("typUcOp")) {
            return null;
        }
        if (d.getStatDph() == null) {
            return null;
        }

        boolean bTypUcOpMoss = typUcOp != null && "kodPlneni.sluzbyMOSS".equals(typUcOp.getKodPlneniK());

        boolean bTypUcOpOss = typUcOp != null && ("kodPlneni.sluzbyOSS".equals(typUcOp.getKodPlneniK()) || "kodPlneni.zboziOSS".equals(typUcOp.getKodPlneniK())
                || "kodPlneni.mimoEuOSS".equals(typUcOp.getKodPlneniK()) || "kodPlneni.dovozOSS".equals(typUcOp.getKodPlneniK()));

        if (bTypUcOpMoss && !getUctoProject().isStatClenEu(d.getStatDph(), d)) {
            return getMessage("dokladMossNeclenEu", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH MOSS, ale stát DPH není členem EU.");
        }
        if (bTypUcOpOss && !getUctoProject().isStatClenEu(d.getStatDph(), d)) {
            return getMessage("dokladOssNeclenEu", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH OSS, ale stát DPH není členem EU.");
        }
        if (bTypUcOpMoss && StringUtils.isNotBlank(d.getStatDph().getVatId())) {
            return getMessage("dokladMossVatId", "Doklad obsahuje předpis zaúčtování s kódem plnění pro DPH MOSS a zároveň jste ve státu DPH registrováni k DPH.");
        }

        // The first failing check wins, so the order of these checks decides which message the
        // user sees. A settings lookup that fails with a localized DAO error is logged and treated
        // as passing, so it never blocks saving.
        try {
            // účetní doklad bez účetního DUZP: k datu vystavení musí být firma plátcem DPH, aby mohla účtovat MOSS
            if (d.isUcetni() && d.getDuzpUcto() == null && d.getDatVyst() != null) {
                final Nastaveni n = getUctoProject().getNastaveni(d.getDatVyst());
                if (n != null && bTypUcOpMoss && !n.isPlatceDph()) {
                    return getMessage("dokladMossNeplatce", "Předpis zaúčtování je s kódem plnění pro DPH MOSS, ale firma není plátcem DPH.");
                }
            }
            final Calendar kDatu = getDatumProNastaveniMoss(d);
            if (kDatu == null) {
                return null;
            }
            final Nastaveni nastaveni = getUctoProject().getNastaveni(kDatu);
            if (nastaveni == null) {
                return null;
            }
            if (!nastaveni.isMossOrOss()) {
                return null;
            }
            final Stat statLegis = nastaveni.getStatLegislativa();
            // Only for accounting documents with neither MOSS nor OSS: the VAT state is an EU
            // member where no VAT ID is registered, and it is not the legislation state of the
            // settings valid at the MOSS date.
            if (d.isUcetni() && !bTypUcOpMoss && !bTypUcOpOss && getUctoProject().isStatClenEu(d.getStatDph(), d) && StringUtils.isBlank(d.getStatDph().getVatId()) && !d.getStatDph().equals(statLegis)) {
                return getMessage("dokladMossClenEu", "Předpis zaúčtování není s kódem plnění pro DPH MOSS ani OSS, ale stát DPH je členem EU.");
            }
            if (bTypUcOpMoss && d.getStatDph().equals(statLegis)) {
                return getMessage("dokladMossStatLegis", "Předpis zaúčtování je s kódem plnění pro DPH MOSS, ale stát DPH je stát legislativy.");
            }
            if( bTypUcOpOss && d.getStatDph().equals(statLegis) ) {
                return getMessage("dokladOssStatLegis", "Předpis zaúčtování obsahuje kód plnění pro DPH OSS, přestože stát DPH je stát legislativy.");
            }
        } catch(WSDaoLocalizedException ex) {
            LOG.warn(ex.getMessage(), ex);
            // při chybě nastavení kontrolu přeskočíme
            return null;
        }
        return null;
    }
}
