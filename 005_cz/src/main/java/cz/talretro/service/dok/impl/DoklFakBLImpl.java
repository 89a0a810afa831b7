/*
 * Business logic for invoice documents (DoklFak) on top of the generic DokladBLImpl, switched per
 * module: cash sales (prodejka), tax documents (TXP/TXZ), issued/received invoices and the free
 * module. It decides which properties are active, licence-restricted or editable and builds
 * WSFilter trees for unpaid invoices, which payment orders, reminders, payment pairing and
 * credit-limit checks use. It computes how much of advance invoices and ZDD is still available for
 * deduction and writes the deduction and payment links through VazbaDoklBLImpl. Multi-step writes
 * use the beginTransaction/endTransaction pattern, with a success flag that stays false when any
 * step throws. Post-validation hooks recompute the actual-taxation flag and skonto fields, and the
 * action methods expose signing, payment by overpayments, offsetting and e-invoice sending.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.BiFunctionWithBusinessException;
import cz.talretro.WSProject;
import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.api.ApiHelper;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.dok.DoklFakDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.ActionTask;
import cz.talretro.service.PostImportActionTask;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSFilterObject.KeyType;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.parovani.OdpocetZalohKrHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper.CastkyOdpocet;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.dok.impl.parovani.ZapoctyHelper;
import cz.talretro.service.dok.impl.uhrada.HotovostniUhradaHelper;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.vyk.impl.DanovaEvidenceBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.Skonto;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.w.Sablona;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.lang3.tuple.Triple;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída pro vykonávání bussines logiky pro doklad faktur - DoklFak.
 */
public class DoklFakBLImpl extends DokladBLImpl<DoklFak> {

    /**
     * Logger for failures while loading document links and for the missing-rate warning in the ZDD
     * deduction calculation.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DoklFakBLImpl.class);
    /**
     * Passed to the superclass constructor, and used as the root entity of the reminder query in
     * findNeuhrazene.
     */
    private static final Class<DoklFak> VO_CLAZZ = DoklFak.class;

    /**
     * Caches the e-invoicing connection check. Once it has become true it stays true for the
     * lifetime of this instance; while it is false, isNapojeniEFakturaceAktivni queries the helper
     * again on every call.
     */
    private boolean napojeniEFakturaceAktivni;

    public DoklFakBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Returns a fresh accessor on each call. isPropertyChangePossible uses it to ask whether
     * rounding and skonto fields are editable.
     */
    @Override
    public DoklFakAccessor createAccessor() {
        return new DoklFakAccessor(this);
    }

    /**
     * In the cash-sale (prodejka) module the key gets the "$$favProdejky" suffix, so the cash-sale
     * form resolves its own localizations while sharing this class with ordinary invoices. The
     * next two methods apply the same suffix rule.
     */
    @Override
    public String getLocalizationsResourceKey() {
        String resKey = super.getLocalizationsResourceKey();
        if (isProdejkaModul()) {
            resKey += "$$favProdejky";
        }
        return resKey;
    }

    @Override
    public String getUserRelationsResourceKey() {
        String resKey = super.getUserRelationsResourceKey();
        if (isProdejkaModul()) {
            resKey += "$$favProdejky";
        }
        return resKey;
    }

    @Override
    public String getEvidenceResourceKey() {
        String resKey = super.getEvidenceResourceKey();
        if (isProdejkaModul()) {
            resKey += "$$favProdejky";
        }
        return resKey;
    }

    /**
     * Tax documents (TXP/TXZ) always answer false. For other modules the links are loaded on
     * demand and the document counts as having a helper document when any link of the
     * VAT-after-due-date types exists. A DAO failure is rethrown unchecked, which lets the method
     * sit inside boolean chains such as isVoDeletableForWUI.
     */
    @Override
    public boolean hasPomocnyDoklad(DoklFak doklad){
        Modul modul = getModul();
        if (modul.isTxp() || modul.isTxz()){
            return false;
        }
        try {
            if (!doklad.isVazbyDoklLoaded()) {
                loadVazbyDokl(doklad);
            }
            return  !doklad.getVazbyForTypy(VazbaDoklBLImpl.VAZBY_DPH_PO_SPLATNOSTI).isEmpty();
        }catch (WSDaoException e){
            LOG.error("Chyba při získávání vazeb", e);
            throw new WSDaoRTException(e);
        }
    }

    /**
     * A null payment state means no payment was ever recorded on the document. isRadaChangeIgnored
     * and cannotEditOsobUprava both rely on this.
     */
    public boolean isDokladBezUhrad(DoklFak df) {
        return df.getStavUhrK() == null;
    }

    public boolean isDokladUhrazen(DoklFak df) {
        return isUhrazen(df);
    }

    /**
     * Only the exact partial-payment key counts. Fully paid and manually paid documents answer
     * false here.
     */
    public boolean isDokladCastecneUhrazen(DoklFak vo) {
        return "stavUhr.castUhr".equals(vo.getStavUhrK());
    }

    /**
     * Any non-null deduction state counts, including a partial deduction and the state meaning
     * that a ZDD was created.
     */
    public boolean isDokladOdpocten(DoklFak vo) {
        return vo.getStavOdpocetK() != null;
    }

    /**
     * For invoices "paired" is not tracked separately, so this gives the same answer as isUhrazen.
     */
    @Override
    public boolean isDokladUhrazenOrSparovan(DoklFak df) {
        return isUhrazen(df);
    }

    /**
     * A document is deletable only when the superclass allows it and none of the blocking states
     * apply. A fully paid document with a zero total stays deletable, because the paid test also
     * requires a non-zero sumCelkem. Advances and ZDD are blocked once they are partly or fully
     * deducted.
     */
    @Override
    public boolean isVoDeletableForWUI(DoklFak d) {
        return super.isVoDeletableForWUI(d)
                && !isDokladCastecneUhrazen(d)
                && !("stavUhr.uhrazeno".equals(d.getStavUhrK()) && d.getSumCelkem() != 0)
                && !d.isDobropisovano()
                && !((isDokladZaloha(d) || isDokladZDD(d))
                && ("stavOdp.cast".equals(d.getStavOdpocetK()) || "stavOdp.komplet".equals(d.getStavOdpocetK())))
                && !isZauctovanaProdejka(d)
                && !isDokladSVyskladnenouPrijemkou(d)
                && !hasPomocnyDoklad(d);
    }

    /**
     * Applies only in the cash-sale module. Both the booked state and the booked-then-changed
     * state block deletion.
     */
    private boolean isZauctovanaProdejka(DoklFak d) {
        return isProdejkaModul() && ("stavUziv.zauctovano".equals(d.getStavUzivK())
                || "stavUziv.zaucZmena".equals(d.getStavUzivK()));
    }

    /**
     * Static so that code without a BL instance can use it. Both the automatic paid state and the
     * manually set paid state count as paid.
     */
    public static boolean isUhrazen(DoklFak df) {
        return "stavUhr.uhrazeno".equals(df.getStavUhrK()) || "stavUhr.uhrazenoRucne".equals(df.getStavUhrK());
    }

    /**
     * Once a persisted document carries any payment state, changing the document type no longer
     * changes its series. New documents and documents without payments still follow the type.
     */
    @Override
    protected boolean isRadaChangeIgnored(final DoklFak df) {
        return !isDokladBezUhrad(df) && df.isPersistent();
    }

    /**
     * Requires project-level advance support and module support together, and is always off for
     * cash sales.
     */
    @Override
    public boolean isOdpocetZalohySupported() {
        return getProject().isAdvancePaymentSupported() && getModul().isOdpocetZalohySupported() && !isProdejkaModul();
    }

    /**
     * <p>
     * Vrátí {@code true} pokud nelze měnit nastavení osobní úpravy DPH. To platí pokud:
     * <ul>
     * <li>doklad má nastaven stav úhrady</li>
     * <li>a zároveň má nastavenu osobní úpravu DPH</li>
     * </ul>
     *
     * @param doklFak
     *            Doklad k validaci
     * @return <code>true</code> pokud osobní úpravu DPH nelze měnit
     */
    public boolean cannotEditOsobUprava(DoklFak doklFak) {
        // A null document answers false, so callers may pass an unselected record without checking
        // for it first.
        if (doklFak == null) {
            return false;
        }
        return !this.isDokladBezUhrad(doklFak) && doklFak.isOsobUpravaDph();
    }

    /**
     * The tax-evidence codelist name comes from the tax-evidence BL and depends on its setup.
     * Under Slovak legislation the EET type uses a separate codelist.
     */
    @Override
    public String getLokCiselnikName(String propName) {
        if ("danEvidK".equals(propName)) {
            DanovaEvidenceBLImpl danEvidenceBl = (DanovaEvidenceBLImpl) getVoBL(UctoFormConstants.VYS_DAN_EVID_ID);
            return danEvidenceBl.getDanEvidCiselnik(false);
        }
        if ("eetTypK".equals(propName) && getUctoProject().isSlovenskaLegislativa()) {
            return "eetTypSk";
        }
        return super.getLokCiselnikName(propName);
    }

    /**
     * Registers which properties are active for the current module. The empty (all-modules) view
     * activates only idJournal and stops there, leaving every other property to the superclass
     * defaults.
     */
    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        boolean isDach = isDachLegislativa();
        boolean isTax = getModul().isTax();

        Modul modul = getModul();
        if (modul.isEmpty()) {
            putPropertiesActivityState(new Object[] { "idJournal", isDach });
            return;
        }

        boolean bProdejky = isProdejkaModul();
        // Tax documents and cash sales share the rule that payment, reminder and deduction fields
        // are inactive, so one flag covers both.
        boolean notProdejkaOrTax = !bProdejky && !isTax;
        boolean isSkontoSupported = modul.isSkontoSupported();


        // Laid out as alternating name and boolean pairs, so every added property needs both
        // entries in this order. Fields for payment tracking, reminders and deductions depend on
        // notProdejkaOrTax; the EET fields depend on Czech or Slovak EET support.
        Object[] PROPERTIES_ACCESSIBILITY = { //
                "datUp1", notProdejkaOrTax, //
                "datUp2", notProdejkaOrTax, //
                "datSmir", notProdejkaOrTax, //
                "datPenale", notProdejkaOrTax, //
                "podpisPrik", notProdejkaOrTax, //
                "prikazSum", notProdejkaOrTax, //
                "prikazSumMen", notProdejkaOrTax, //
                "danEvidK", modul.isDeSupported(), //
                "juhSum", notProdejkaOrTax, //
                "juhSumMen", notProdejkaOrTax, //
                "juhDat", notProdejkaOrTax, //
                "juhDatMen", notProdejkaOrTax, //
                "zbyvaUhradit", notProdejkaOrTax, //
                "zbyvaUhraditMen", notProdejkaOrTax, //
                "formaUhrK", !isTax, //
                "formaUhradyCis", !isTax, //
                "stavUhrK", notProdejkaOrTax, //
                "juhSumPp", notProdejkaOrTax, //
                "juhSumPpMen", notProdejkaOrTax, //
                "sumPrepl", notProdejkaOrTax, //
                "sumPreplMen", notProdejkaOrTax, //
                "sumZalohy", !bProdejky, //
                "sumZalohyMen", !bProdejky, //
                "stavOdpocetK", notProdejkaOrTax, //
                "generovatSkl", modul.isFav() || modul.isFap(), //
                "idJournal", isDach, //
                "zaokrouhlitPoOdpoctu", modul.isZaokrouhleniPoOdpoctuSupported(), //
                "hromFakt", modul.isFav() || modul.isFap(), //
                "zdrojProSkl", modul.isFav() || modul.isFap(), //
                "prodejka", modul.isFav(), //
                "formaUhradyCisKasa", modul.isPhl(), //
                "stavMailK", this.isAutomatickeOdeslaniMailemSupported(), //
                "stavEFakturaceK", this.isOdesilaniEFakturyModul() && this.getUctoProject().isEfakturaceNapojeniSupported(), //
                "zakazPlatba", modul.isFakturaceVydej(), //
                "dobropisovano", modul.isFav() || modul.isFap(), //
                "sumCelkemBezZaloh", !bProdejky, //
                "sumCelkemBezZalohMen", !bProdejky, //
                "osobUpravaDph", modul.isActualTaxationSupported() && getUctoProject().isActualTaxationSupported(), //
                "osobUpravaDphDodavatel", modul.isFap() && getUctoProject().isActualTaxationSupported(), //
                "odpocAuto", modul.isFav() && !bProdejky, //
                "eetEicPoverujiciho", this.isEetSupported(), //
                "eetPovereniVicePopl", this.isEetSupported(), //
                "eetPok", this.isEetSupported() || this.isSlovakEetSupported(), //
                "eetPkp", this.isEetSupported(), //
                "eetBkp", this.isEetSupported() || this.isSlovakEetSupported(), //
                "eetPokladniZarizeni", this.isEetSupported(), //
                "eetEvidJednotka", this.isEetSupported(), //
                "eetStavK", this.isEetSupported() || this.isSlovakEetSupported(), //
                "eetTypK", this.isEetSupported(), //
                "eetDatCasTrzby", this.isEetSupported(), //
                "eetTisknoutPkp", this.isEetSupported(), //
                "skonto", isSkontoSupported, //
                "skontoDatum", isSkontoSupported, //
                "skontoSleva", isSkontoSupported //
        };

        this.putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    private boolean isDachLegislativa() {
        return this.getUctoProject().isDachLegislativa();
    }

    /**
     * Adds properties the licence does not cover to the superclass set, so they are hidden
     * regardless of the module activity rules above.
     */
    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();

        boolean bUpominky = this.getUctoProject().isUpominkySupported();
        if (!bUpominky) {
            set.add("datUp1");
            set.add("datUp2");
            set.add("datSmir");
        }

        boolean bPenale = this.getUctoProject().isPenaleSupported();
        // The penalty date stays available when either penalties or reminders are licensed, and is
        // restricted only when both are missing.
        if (!bPenale && !bUpominky) {
            set.add("datPenale");
        }

        boolean bKasa = this.getUctoProject().isKasaSupported();
        if (!bKasa) {
            set.add("prodejka");
        }

        boolean isEetSupported = this.getUctoProject().isEetSupported();
        if (!isEetSupported) {
            set.add("eetEicPoverujiciho");
            set.add("eetPovereniVicePopl");
            set.add("eetPkp");
            set.add("eetPokladniZarizeni");
            set.add("eetEvidJednotka");
            set.add("eetTypK");
            set.add("eetDatCasTrzby");
            set.add("eetTisknoutPkp");
        }
        boolean isSlovakEetSupported = this.isSlovakEetSupported();
        // The receipt number, security code and EET state are shared by Czech and Slovak EET, so
        // they are restricted only when neither is supported.
        if (!isEetSupported && !isSlovakEetSupported) {
            set.add("eetPok");
            set.add("eetBkp");
            set.add("eetStavK");
        }

        // Stock generation fields need access to the warehouse module.
        boolean skladAccess = this.getUctoProject().hasModulAccess("SKL");
        if (!skladAccess) {
            set.add("generovatSkl");
            set.add("zdrojProSkl");
        }

        if (!this.getUctoProject().isSmlouvySupported()) {
            set.add("smlouva");
        }

        if (!this.getProject().isSkontoSupported()) {
            set.add("skonto");
            set.add("skontoDatum");
            set.add("skontoSleva");
        }
        // Without advance-payment support all deduction-related fields and totals net of advances
        // are restricted as a group.
        if (!this.getProject().isAdvancePaymentSupported()) {
            set.add("zaokrouhlitPoOdpoctu");
            set.add("odpocAuto");
            set.add("stavOdpocetK");
            set.add("sumCelkemBezZaloh");
            set.add("sumCelkemBezZalohMen");
            set.add("sumZalohy");
            set.add("sumZalohyMen");
        }

        if (!this.getUctoProject().isEfakturaceSupported()) {
            set.add("stavEFakturaceK");
        }


        return set;
    }

    /**
     * Outside the free module, every query of this form is limited to records whose prodejka flag
     * matches the module. The cash-sale form and the invoice form therefore see disjoint sets of
     * records.
     */
    @Override
    public void setFormInfo(final WSFormInfo formInfo) {
        super.setFormInfo(formInfo);
        if (!this.isModulFree()) {
            boolean bProdejka = this.isProdejkaModul();
            WSFilter filter = WSFilters.eq("prodejka", bProdejka);
            // The filter is given the name "dontLocalize" so that it is not offered to the user as
            // a localized filter label.
            filter.setName("dontLocalize");
            this.putPropertyFilter("prodejka", filter);
        }
    }

    /**
     * <p>
     * Vrátí hodnotu {@code true} v případě, že jde o volný modul.
     * </p>
     *
     * @return {@code true} v případě, že jde o volný modul.
     */
    @Override
    public boolean isModulFree() {
        // Free-module detection rests solely on the form id being equal to this constant.
        return this.getFormInfo().getId() == 30004;
    }

    /**
     * Fills the defaults of a new document after the superclass. The order matters: the
     * actual-taxation flag is computed last, so it sees the module and properties set just above.
     */
    @Override
    public void initNewVoDefaults(final DoklFak d) throws WSDaoLocalizedException {
        super.initNewVoDefaults(d);

        if (this.isProdejkaModul()) {
            d.setProdejka(true);
        }

        // Uses the module stored on the document rather than this BL's module. Only issued and
        // received invoices keep stock generation and act as a stock source.
        Modul modul = new Modul(d.getModul());
        if (!modul.isFap() && !modul.isFav()) {
            d.setZdrojProSkl(false);
            d.setGenerovatSkl(false);
        } else {
            d.setZdrojProSkl(true);
        }

        // When the EET printing property is inactive, the flag is forced off so that it cannot
        // carry a default from elsewhere.
        if (!this.isActiveProperty("eetTisknoutPkp")) {
            ((WSEetable) d).setEetTisknoutPkp(false);
        }

        if (this.isActiveProperty("stavEFakturaceK")) {
            // nastaveni defaultni hodnoty stavu e-fakturace pri vytvareni dokladu
            d.setStavEFakturaceK("stavEFakturace.neodeslano");
        }

        fillActualTaxationProp(d);
    }

    /**
     * Cash sales read document types from their own type form. All other modules use the
     * superclass type BL.
     */
    @Override
    public TypDoklBLImpl getTypDoklBL() {
        if (this.isProdejkaModul()) {
            return (TypDoklBLImpl) getVoBL(UctoFormConstants.FAV_TYP_PRODEJKY_ID);
        } else {
            return super.getTypDoklBL();
        }
    }

    /**
     * Adjusts the default column set. Tax evidence is shown only for German projects unless the
     * XML column test switch is on, and the series item column is dropped on the free payments
     * form.
     */
    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> set = super.createDefaultVisibleProperties();

        set.remove("formaUhrK");

        if (!WSUIUtil.testColumnsSaveToXml && !getUctoProject().isDe()) {
            set.remove("danEvidK");
        }

        if (UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID == getFormId()){
            set.remove("polozkaRady");
        }

        return set;
    }

    /**
     * The superclass veto is checked first. Documents generated for actual taxation cannot be
     * changed at all. After that a few properties have their own rule, and any property missing
     * from the map defaults to TRUE.
     */
    @Override
    public boolean isPropertyChangePossible(final DoklFak vo, final String propertyName, final Object newPropertyValue) {

        boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);

        if (!result) {
            return false;
        }

        if (this.isActualTaxationGeneratedDoc(vo)) {
            return false;
        }

        DoklFakAccessor accessor = this.createAccessor();
        // The API version decides which accessor rule governs the rounding-after-deduction flag.
        boolean canEditableZaokrouhleni = ApiHelper.isV2() ? accessor.canEditableZaokrouhleni(vo) : accessor.isZaokrouhlitPoOdpoctuEditable(vo);
        boolean skontoFieldsEditable = accessor.isSkontoFieldsEditable(vo);

        final Map<String, Boolean> propertyChangePossible = WSUtils.WSMap //
                .of("zaokrouhlitPoOdpoctu", Boolean.valueOf(canEditableZaokrouhleni)) //
                .and("skonto", skontoFieldsEditable) //
                .and("skontoDatum", skontoFieldsEditable) //
                .and("skontoSleva", skontoFieldsEditable) //
                .and("osobUpravaDph", this.getModul().isFakturaceOrTaxVydej());

        return propertyChangePossible.getOrDefault(propertyName, Boolean.TRUE);
    }

    /**
     * Copies the rounding-after-deduction flag from the document type only when a type is given
     * and the document supports that rounding. The superclass result is returned unchanged.
     */
    @Override
    public boolean fillZaokrouhleniDokladu(final DoklFak d, final TypDokl td) {
        boolean result = super.fillZaokrouhleniDokladu(d, td);
        if (td != null && this.isZaokrouhleniPoOdpoctuSupported(d)) {
            d.setZaokrouhlitPoOdpoctu(td.isZaokrouhlitPoOdpoctu());
        }
        return result;
    }

    @Override
    public WSReportAdapter<DoklFak> createReportAdapter() {
        return new DoklFakReportAdapterImpl(this);
    }

    @Override
    protected void preSave(final DoklFak d)
            throws WSDaoLocalizedException, WSDaoException, WSBusinessException {
        super.preSave(d);
    }

    /**
     * Sends the invoice only when its mail state asks for sending and the project licenses
     * automatic communication.
     */
    public void automatickyOdeslatFakturuIfNeeded(final DoklFak df) {
        if ("stavMail.odeslat".equals(df.getStavMailK()) && getUctoProject().isAutomatickaKomunikaceSupported()) {
            this.automatickyOdeslatFakturu(df);
        }
    }

    /**
     * Hands a single-id list to the remote connector with the company database name and the user
     * name. Any exception is swallowed, so a failed send never disturbs the caller's save.
     */
    public void automatickyOdeslatFakturu(final DoklFak faktura) {
        try {
            TalreTroClient.getConnector().automatickyOdeslatFaktury(this.getUctoProject().getAktualniFirma().getDbNazev(),
                    this.getUctoProject().getUzivJmeno(), Collections.singletonList(faktura.getId()), TalreTroClient.getAuthenticator());
        } catch (Exception e) {
            // chyba pri automatickem odeslani se ignoruje
        }
    }

    /**
     * In the empty-module view a separate rights filter is requested for each listed module and
     * combined with OR. For example, if only FAP has a rights filter F, the result is
     * or(modul=FAV, and(modul=FAP, F), modul=PHL, ...), so the other modules stay unrestricted.
     * When no module has a rights filter, null is returned, meaning no restriction.
     */
    @Override
    public WSFilter getPravaDataFilter() {
        if (this.getModul().isEmpty()) {
            boolean bFilter = false;
            List<WSFilter> filters = new ArrayList<WSFilter>();
            String[] moduls = new String[] { "FAV", "FAP", "PHL", "ZAV", "TXP", "TXZ" };
            for (String modul : moduls) {
                WSFilter filter = this.getProject().getPravaDataFilter(this.getVoClass(), modul, isFilterDataPravaForEditEnabled());
                WSFilter filterModul = WSFilters.eq("modul", modul);
                if (filter != null) {
                    bFilter = true;
                    filters.add(WSFilters.and(filterModul, filter));
                } else {
                    filters.add(filterModul);
                }
            }
            return bFilter ? WSFilters.or(filters) : null;
        } else {
            // Cash sales are checked under the "PRD" rights key instead of the module key, and
            // return null when no project is attached.
            if (this.isProdejkaModul()) {
                return this.getProject() != null ? this.getProject().getPravaDataFilter(this.getVoClass(), "PRD", isFilterDataPravaForEditEnabled())
                        : null;
            } else {
                return super.getPravaDataFilter();
            }
        }
    }

    /**
     * Cash-sale read rights use the "PRD" key; every other module defers to the superclass.
     */
    @Override
    public boolean hasDataReadPrivilege(DoklFak d) {
        if (this.getProject() != null && this.isProdejkaModul()) {
            return this.getProject().hasDataReadPrivilege(d, "PRD");
        } else {
            return super.hasDataReadPrivilege(d);
        }
    }

    /**
     * Write rights follow the same split as the read rights above.
     */
    @Override
    public boolean hasDataWritePrivilege(DoklFak d) {
        if (this.getProject() != null && this.isProdejkaModul()) {
            return this.getProject().hasDataWritePrivilege(d, "PRD");
        } else {
            return super.hasDataWritePrivilege(d);
        }
    }

    /**
     * Returns true when the document has any paying link (or a payment link for a ZDD), or
     * contains an advance or ZDD deduction item. A null document answers false.
     */
    public boolean existUhradaNeboOdpocet(final DoklFak uhrazFak) throws WSDaoException {
        if (uhrazFak == null) {
            return false;
        }


        if (getVazbyDoklBL().existVazbyUhrazujiciDokladyOrUhradyProZdd(uhrazFak)) {
            return true;
        }

        // kontrola položek
        for (PolFak pf : uhrazFak.getPolozkyFaktury()) {
            if ("typPolozky.odpocetZalohy".equals(pf.getTypPolozkyK()) || "typPolozky.odpocetZdd".equals(pf.getTypPolozkyK())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order and each matching check overwrites the message, so only the last failing
     * reason is reported. For example, a cancelled document that is also paid reports "je
     * stornován". Nothing is thrown when no check matches.
     */
    public void validateDoklFakForPrikaz(final DoklFak doklad, final Bsp ucet, final Mena mena) throws WSValidationException {
        String message = null;
        if (doklad.isZakazPlatba()) {
            message = this.getMessage("prikazInvalidDoklFakZakazPlatba", "je zákazáno jeho proplacení");
        }
        // A document without a bank account passes; only a different account set on the document
        // fails.
        if ((ucet != null) && (doklad.getBspBan() != null) && (ucet.getId() != doklad.getBspBan().getId())) {
            message = this.getMessage("prikazInvalidDoklFakBspBan", "bankovní účet neodpovídá účtu příkazu");
        }
        // Collection mode (inkaso) is detected solely by the form id matching this constant; it
        // reverses the expected money direction below.
        boolean inkaso = this.getFormInfo().getId() == 23007;
        double celkem = doklad.getSumCelkem();
        Modul modul = new Modul(doklad.getModul());
        // The sign of the total and the module direction together must match the order type: in
        // collection mode a positive issued-module document fails, and in payment-order mode a
        // positive received-module document fails.
        if (inkaso && celkem > 0 && modul.isFakturaceVydej() || (!inkaso && celkem > 0 && modul.isFakturacePrijem())) {
            message = this.getMessage("prikazInvalidDoklFakVydej", "není peněžní výdej");
        }
        if (inkaso && celkem < 0 && modul.isFakturacePrijem() || (!inkaso && celkem < 0 && modul.isFakturaceVydej())) {
            message = this.getMessage("prikazInvalidDoklFakPrijem", "není peněžní příjem");
        }
        if ("stavUhr.uhrazeno".equals(doklad.getStavUhrK()) || "stavUhr.uhrazenoRucne".equals(doklad.getStavUhrK())) {
            message = this.getMessage("prikazInvalidDoklFakUhrazeno", "je již uhrazen");
        }
        if (doklad.isStorno()) {
            message = this.getMessage("prikazInvalidDoklFakStorno", "je stornován");
        }
        if ("stavUziv.celPrikaz".equals(doklad.getStavUzivK())) {
            message = this.getMessage("prikazInvalidDoklFakOdeslano", "je již odeslán");
        }
        // An order in a foreign currency needs the document in exactly that currency. Otherwise
        // the document must be in the home currency or have no currency.
        Mena menaNast = ((UctoProject) this.getProject()).getNastaveni(this.getSessionManager()).getMena();
        if (mena != null && !Mena.equals(mena, menaNast)) {
            if (!(mena.equals(doklad.getMena()))) {
                message = this.getMessage("prikazInvalidDoklFakMenaPrikaz", "měna neodpovídá příkazu");
            }
        } else {
            if ((doklad.getMena() != null) && !(doklad.getMena().equals(menaNast))) {
                message = this.getMessage("prikazInvalidDoklFakMenaNastaveni", "není v domácí měně");
            }
        }
        // The signature requirement applies only to payment orders, not collection, and only when
        // the settings require signing.
        if (!doklad.isPodpisPrik() && !inkaso && this.getProject().getNastaveniAPI().isPodpisPrik()) {
            message = this.getMessage("prikazInvalidDoklFakPodpisPrik", "není podepsán");
        }
        // ZDD documents can never be placed into an order, whatever their state.
        if ("typDokladu.zdd".equals(doklad.getTypDokl().getTypDoklK())) {
            message = this.getMessage("prikazInvalidDoklFakZDD", "jedná se o ZDD");
        }
        if (message != null) {
            throw new WSValidationException("doklFak", this.getMessage("prikazInvalidDoklFak",
                    "Doklad %p nelze do příkazu vložit - %p.", new Object[] { doklad.getKod(), message }));
        }
    }

    /**
     * Builds the AND of all conditions that readNeuhrazene uses to offer documents for a payment
     * order, mirroring the checks in validateDoklFakForPrikaz. The list jizVlozene must not be
     * null; an empty list adds no id exclusion.
     */
    public WSFilter createNeuhrazeneFakturyFilter(Bsp ucet, Mena mena, final Stat stat, final boolean bNullStatEnable, final List<DoklFak> jizVlozene) {
        boolean inkaso = this.getFormInfo().getId() == 23007;
        List<WSFilter> filtry = new ArrayList<WSFilter>();
        filtry.add(WSFilters.eq("zakazPlatba", Boolean.FALSE));
        if (ucet != null) {
            // A document with no bank account or with the order's account qualifies.
            WSFilter filterUcetRovno = WSFilters.eq("bspBan", ucet.getId());

            WSFilter filterUcetNull = WSFilters.isNull("bspBan");

            filtry.add(WSFilters.or(filterUcetNull, filterUcetRovno));
        }

        WSFilter filterFav = WSFilters.in("modul", new String[] { "FAV", "PHL" });
        WSFilter filterFap = WSFilters.in("modul", new String[] { "FAP", "ZAV" });

        // In payment-order mode positive totals must come from FAP/ZAV and negative totals (credit
        // notes) from FAV/PHL; collection mode swaps the module groups.
        filtry.add(WSFilters.or( //
                WSFilters.and(WSFilters.gt("sumCelkem", 0d), inkaso ? filterFav : filterFap), //
                WSFilters.and(WSFilters.lt("sumCelkem", 0d), inkaso ? filterFap : filterFav)) //
                );

        filtry.add(createNeuhrazenoFilter());

        //filtr ucetniho stavu nesmi obsahovat stav 'odeslano'...
        filtry.add(WSFilters.or(WSFilters.isNull("stavUzivK"),
                WSFilters.ne("stavUzivK", "stavUziv.celPrikaz")));

        // The same currency rule as in validateDoklFakForPrikaz, expressed as a query condition.
        Mena menaNast = ((UctoProject) this.getProject()).getNastaveni(this.getSessionManager()).getMena();
        if (mena != null && !Mena.equals(mena, menaNast)) {
            filtry.add(WSFilters.eq("mena", mena));
        } else {
            filtry.add(WSFilters.or(WSFilters.isNull("mena"), WSFilters.eq("mena", menaNast)));
        }
        if (jizVlozene.size() > 0) {
            filtry.add(WSFilters.notIn("id", jizVlozene));
        }

        // Only signed documents are offered for payment orders when the settings require signing.
        if (!inkaso && this.getProject().getNastaveniAPI().isPodpisPrik()) {
            filtry.add(WSFilters.eq("podpisPrik", Boolean.TRUE));
        }
        WSFilter filtrVysl = WSFilters.and(filtry.toArray(new WSFilter[filtry.size()]));
        return filtrVysl;
    }

    /**
     * The filter has no type condition, so ZDD documents are removed in memory after the read.
     */
    public List<DoklFak> readNeuhrazene(Bsp ucet, Mena mena, final Stat stat, final boolean bNullStatEnable, final List<DoklFak> jizVlozene)
            throws WSBusinessException {
        WSFilter filtrVysl = this.createNeuhrazeneFakturyFilter(ucet, mena, stat, bNullStatEnable, jizVlozene);

        List<DoklFak> nacteno = readTO(filtrVysl);
        List<DoklFak> vysledek = new ArrayList();
        for (DoklFak df : nacteno) {
            if (!"typDokladu.zdd".equals(df.getTypDokl().getTypDoklK())) {
                vysledek.add(df);
            }
        }
        return vysledek;
    }

    /**
     * Looks up ZDD for the document's company and currency with no business-document restriction
     * (-1) and without limiting to automatic deduction.
     */
    public Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> findDokladyVhodneProOdpocetZdd(DoklFak doklFak) throws WSDaoException {
        return findDokladyVhodneProOdpocetZdd(doklFak.getFirma(), doklFak.getMena(), -1, false);
    }

    /**
     * @deprecated use {@link #findDokladyVhodneProOdpocetZdd(Adresar, Mena, int, boolean)}
     */
    @Deprecated
    public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZdd(final Adresar firma, final Mena mena) throws WSBusinessException {
            return findDokladyVhodneProOdpocetZdd(firma, mena, -1, false).entrySet().stream()
                    .map(e -> Pair.of(e.getKey(), e.getValue().getVcetneDphAsArray()))
                    .collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    /**
     * Vrátí ZDD vhodné k odpočtu spolu s částkami k odpočtu.
     *
     * @param firma doklad firma
     * @param mena měna
     * @param idDoklObch id obchodního dokladu
     * @param jenAutoOdpoc zda se mají vrátit jen doklady vhodné pro automatický odpočet
     * @return Mapa obsahující doklady spolu s částkami bez DPH a včetně DPH
     */
    public Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> findDokladyVhodneProOdpocetZdd(final Adresar firma, final Mena mena, final int idDoklObch, final boolean jenAutoOdpoc) throws WSDaoException {
        // Works in two steps. The DAO returns candidate ZDD with their remaining bases; the
        // VAT-inclusive remainders are then computed from each ZDD's earlier deduction items. Both
        // arrays are paired into a CastkyOdpocet per document, and the result map has no defined
        // order.
        Map<DoklFak, Double[]> dokladyCastkyCelkem = new HashMap<>();

        // A null currency falls back to the base currency, and the foreign-currency flag then
        // decides which total fields are read.
        Mena finalMena = mena == null ? this.getUctoProject().getZaklMena(this.getSessionManager()) : mena;
        final boolean isCiziMena = finalMena != null && this.getProject().isCiziMena(finalMena.getKod());

        Map<DoklFak, Double[]> dokladyVhodneProOdpocetZddZaklady = findDokladyVhodneProOdpocetZddZaklady(firma, finalMena, idDoklObch, jenAutoOdpoc);

        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        // Fetches the deduction items of all candidates in one query instead of one query per ZDD.
        Map<DoklFak, List<PolFak>> odpoctovePolozkyProZdd = doklFakDao.findOdpoctovePolozkyProZdd(dokladyVhodneProOdpocetZddZaklady.keySet());

        for (Map.Entry<DoklFak, Double[]> doklFakEntry : dokladyVhodneProOdpocetZddZaklady.entrySet()) {
            DoklFak zdd = doklFakEntry.getKey();

            Double[] castkySDph = getCastkyKOdpoctuZddVcetneDph(odpoctovePolozkyProZdd.getOrDefault(zdd, Collections.emptyList()), zdd, isCiziMena);
            dokladyCastkyCelkem.put(zdd, castkySDph);
        }

        return dokladyCastkyCelkem.keySet()
                .stream()
                .map(dokl -> Pair.of(dokl, new ParovaniZalohHelper.CastkyOdpocet(dokladyVhodneProOdpocetZddZaklady.get(dokl), dokladyCastkyCelkem.get(dokl))))
                .collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    /**
     * Returns one slot per VAT rate type, indexed by getOdpocetZalohArrayIndex. Without deduction
     * items the ZDD header totals are the remainder. Otherwise each deduction item's VAT-inclusive
     * amount is subtracted from the header total at its rate. For example, a header of 121 at one
     * rate and a deduction item whose total is -60.5 gives 60.5 back from getCelkemOdpoctenoZeZdd,
     * leaving 121 - 60.5 = 60.5.
     */
    private Double[] getCastkyKOdpoctuZddVcetneDph(final List<PolFak> odpoctovePolozkyProZdd, final DoklFak zdd, final boolean isCiziMena) {
        final Double[] castkySDph = new Double[TypSazby.values().length];

        if (odpoctovePolozkyProZdd.isEmpty()) {
            // kdyz se nenasla zadna odpoctova polozka, pouzivaji se castky z hlavicky zdd
            TypSazby.getOdNejvyssi()
                    .forEach(sazba -> castkySDph[sazba.getOdpocetZalohArrayIndex()] = sazba.getSumCelk(zdd, isCiziMena));
        } else {
            DokladCastky dokladCastky = DokladCastky.fromDoklad(zdd, isCiziMena);
            // Computes the rate coefficient for every item with a non-zero base.
            // getCelkemOdpoctenoZeZdd later reads it through getSazbaCoeficientCalculated.
            dokladCastky.findPolozkyWithNotZeroZkl().forEach(PolozkaCastky::calcSazbuProcenta);

            // naplnim vsechny castky z hlavicky zdd vcetne dph
            Map<TypSazby, Double> castkyKOdpoctu = TypSazby.getOdNejvyssi().stream()
                    .collect(Collectors.toMap(s -> s, s -> s.getSumCelk(zdd, isCiziMena)));

            // odectu castky z odpoctovych polozek zdd, takze v castkyKOdpoctu zustanou castky, ktere jeste nejsou
            // odpoctene ze zdd
            for (PolFak polFak : odpoctovePolozkyProZdd) {
                Triple<String, Double, BigDecimal> odpoctenoPuv = getCelkemOdpoctenoZeZdd(polFak, dokladCastky, isCiziMena);
                // Accumulates per rate type, so several deduction items at the same rate are
                // subtracted in turn.
                castkyKOdpoctu.compute(
                        TypSazby.getByTypSazbyK(odpoctenoPuv.getLeft()),
                        (s, castka) -> castka - odpoctenoPuv.getRight().doubleValue()
                );
            }

            // vrátim zbytky pro jednotlive sazby dph
            castkyKOdpoctu.forEach((s, castka) -> castkySDph[s.getOdpocetZalohArrayIndex()] = castka);
        }
        return castkySDph;
    }

    /**
     * Vrátí typ sazby, sazbu a částku odečtenou ze ZDD včetně DPH (se záporným znaménkem).
     *
     * @param zddCastky částky ZDD
     * @param isCiziMena zda se počítá v cizí měně
     */
    public Triple<String, Double, BigDecimal> getCelkemOdpoctenoZeZdd(PolDokl polFak, DokladCastky zddCastky, boolean isCiziMena) {
        String typSazbyPuv;
        double sazbaPuv;
        BigDecimal sumCelkemOdpoctenoPuv;
        if (polFak.getSazbaDphPuv() == null) {
            typSazbyPuv = polFak.getTypSzbDphK();
            sazbaPuv = polFak.getSzbDph();
            sumCelkemOdpoctenoPuv = WSMath.bd(isCiziMena ? polFak.getSumCelkemMen() : polFak.getSumCelkem());
        } else {
            TypSazby sazba = TypSazby.getByTypSazbyK(polFak.getSazbaDphPuv().getTypSzbDphK());
            Optional<PolozkaCastky> polozkaCastky = zddCastky.find(sazba, polFak.getSazbaDphPuv().getSzbDph());
            sazbaPuv = polFak.getSazbaDphPuv().getSzbDph();
            typSazbyPuv = polFak.getSazbaDphPuv().getTypSzbDphK();

            BigDecimal sumZakladu = WSMath.bd(isCiziMena ? polFak.getSumZklMen() : polFak.getSumZkl());
            if(!polozkaCastky.isPresent()) {
                LOG.warn("Nepodařilo se najít odpovídající položku částky pro odpočet záloh");

                // nenasla se polozka, pouzije se sazba DPH z polozky
                sumCelkemOdpoctenoPuv = WSMath.roundAmount(WSMath.bd(WSMath.divide(polFak.getSazbaDphPuv().getSzbDph(), 100.0)).add(WSMath.BD_1).multiply(sumZakladu));
            }else{
                sumCelkemOdpoctenoPuv = WSMath.roundAmount(polozkaCastky.get().getSazbaCoeficientCalculated().add(WSMath.BD_1).multiply(sumZakladu));
            }
        }

        return Triple.of(typSazbyPuv, sazbaPuv, sumCelkemOdpoctenoPuv.negate());
    }


    /**
     * Vrátí ZDD vhodné k odpočtu spolu se základy k odpočtu.
     */
    public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZddZaklady(final Adresar firma, final Mena mena, final int idDoklObch, final boolean jenAutoOdpoc) throws WSDaoException {
        Mena finalMena = mena == null ? this.getUctoProject().getZaklMena(this.getSessionManager()) : mena;
        String modul = this.getModulKey();
        boolean bCizi = finalMena == null ? false : this.getProject().isCiziMena(finalMena.getKod());

        boolean povolitZaporneZdd = this.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.ODPOCET_ZAPORNE_ZDD);
        boolean jenUhrazene = !this.isOdpocetNeuhrazenychZalohAllowed();

        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.findDokladyVhodneProOdpocetZdd(modul, firma, finalMena, !bCizi, jenUhrazene, idDoklObch, jenAutoOdpoc, povolitZaporneZdd);
    }

    /**
     * Convenience overload without a business-document restriction (-1).
     */
    public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZalohy(final Adresar firma, final Mena mena) throws WSBusinessException {
        return findDokladyVhodneProOdpocetZalohy(firma, mena, -1);
    }

    /**
     * Convenience overload that does not limit the result to automatic deduction.
     */
    public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZalohy(final Adresar firma, final Mena mena, int idDoklObch) throws WSDaoException {
    	return findDokladyVhodneProOdpocetZalohy(firma, mena, idDoklObch, false);
    }

    /**
     * Same parameter derivation as for ZDD but without the negative-ZDD parameter. Each value
     * array holds one amount per rate slot.
     */
    public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZalohy(final Adresar firma, final Mena mena, final int idDoklObch, final boolean jenAutoOdpoc) throws WSDaoException {
        Mena finalMena = mena == null ? this.getUctoProject().getZaklMena(this.getSessionManager()) : mena;
        String modul = this.getModulKey();
        boolean bCizi = finalMena == null ? false : this.getProject().isCiziMena(finalMena.getKod());

        boolean jenUhrazene = !this.isOdpocetNeuhrazenychZalohAllowed();

        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.findDokladyVhodneProOdpocetZalohy(modul, firma, finalMena, !bCizi, jenUhrazene, idDoklObch, jenAutoOdpoc);
    }

    /**
     * Finds the document linked by the VAT-refund-after-due-date link type; the cast assumes the
     * linked document is an invoice.
     */
    public DoklFak findDokladVraceniDph(final DoklFak zdrojFak) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = this.getVazbyDoklBL();
        return (DoklFak) vazbaBL.findDoklad(zdrojFak, "typVazbyDokl.splatVraceniDPH");
    }

    /**
     * Delegates to the DAO to find the helper document that claims VAT for the given invoice and
     * payment.
     */
    public DoklFak findDokladUplatneniDph(final DoklFak zdrojFak, final DoklInt uhrada) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.findPomDoklUplatneniDph(zdrojFak, uhrada);
    }

    public List<DoklFak> listDokladyVhodneProOdpocetZalohy(DoklFak doklad) throws WSBusinessException {
        return listDokladyVhodneProOdpocetZalohyOrZdd(doklad, true, false);
    }

    public List<DoklFak> listDokladyVhodneProOdpocetZdd(DoklFak doklad) throws WSBusinessException {
        return listDokladyVhodneProOdpocetZalohyOrZdd(doklad, false, true);
    }

    /**
     * Returns only the documents, in the order produced by findDokladyVhodneProOdpocet, with bases
     * excluding VAT requested.
     */
    public List<DoklFak> listDokladyVhodneProOdpocetZalohyOrZdd(DoklFak doklad, boolean zalohy, boolean zdd) throws WSBusinessException {
        return new ArrayList<>(findDokladyVhodneProOdpocetZalohyOrZdd(doklad.getFirma(), doklad.getMena(), zalohy, zdd, -1, true).keySet());
    }

    /**
     * Returns advances and ZDD together, with amounts excluding VAT.
     */
    public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZaklady(DoklFak doklad) throws WSBusinessException{
        return findDokladyVhodneProOdpocetZalohyOrZdd(doklad.getFirma(), doklad.getMena(), true, true, -1, true);
    }

    /**
     * @deprecated use {@link #findDokladyVhodneProOdpocet(Adresar, Mena, boolean, boolean, int, boolean)}
     */
    @Deprecated
    public Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZalohyOrZdd(Adresar firma, Mena mena, boolean zalohy, boolean zdd, int idDoklObch) throws WSBusinessException {
        return findDokladyVhodneProOdpocetZalohyOrZdd(firma, mena, zalohy, zdd, idDoklObch, false);
    }


    /**
     * Reduces each CastkyOdpocet to a single array: bases when cenyBezDph is set, VAT-inclusive
     * amounts otherwise. The LinkedHashMap keeps the date ordering of the source map.
     */
    private Map<DoklFak, Double[]> findDokladyVhodneProOdpocetZalohyOrZdd(Adresar firma, Mena mena, boolean zalohy, boolean zdd, int idDoklObch, boolean cenyBezDph) throws WSBusinessException {
        return findDokladyVhodneProOdpocet(firma, mena, zalohy, zdd, idDoklObch, cenyBezDph).entrySet().stream()
                .map(e -> Pair.of(e.getKey(),
                        cenyBezDph ? e.getValue().getBezDphAsArray() : e.getValue().getVcetneDphAsArray()))
                .collect(Collectors.toMap(Pair::getLeft, Pair::getRight, (l, r) -> l, LinkedHashMap::new));
    }

    /**
     * An advance or ZDD cannot itself deduct other advances, so it gets an empty map without any
     * query.
     */
    public Map<DoklFak, CastkyOdpocet> findDokladyVhodneProOdpocet(DoklFak faktura) throws WSDaoException{
        if (ParovaniZalohHelper.isTypDoklZalohyOrZdd(faktura.getTypDokl().getTypDoklK())){
            return Collections.emptyMap();
        }
        return findDokladyVhodneProOdpocet(faktura.getFirma(), faktura.getMena(), true, true, -1, false);
    }

    /**
     * Same guard as above, then delegates to the single-query union lookup with the given row
     * limit.
     */
    public Map<DoklFak, CastkyOdpocet> findDokladyVhodneProOdpocetUnion(DoklFak faktura, int limit) throws WSDaoException{
        if (ParovaniZalohHelper.isTypDoklZalohyOrZdd(faktura.getTypDokl().getTypDoklK())){
            return Collections.emptyMap();
        }
        return findDokladyVhodneProOdpocetUnion(faktura.getFirma(), faktura.getMena(), -1, limit);
    }

    /**
     * Vrátí zálohy a ZDD vhodné k odpočtu, seřazené podle data dokladu pro DPH a id.
     *
     * @param firma adresář
     * @param mena měna
     * @param idDoklObch id obchodního dokladu
     * @param zalohy zda vracet zálohy
     * @param zdd zda vracet zdd
     * @param jenCenyBezDph zda u ZDD vracet jen částky bez DPH
     * @return mapu dokladů a částek k odpočtu
     * @throws WSDaoException
     */
    public Map<DoklFak, CastkyOdpocet> findDokladyVhodneProOdpocet(Adresar firma, Mena mena, boolean zalohy, boolean zdd, int idDoklObch, boolean jenCenyBezDph) throws WSDaoException{
        Map<DoklFak, CastkyOdpocet> out = new LinkedHashMap<>();
        if (zalohy) {
            out.putAll(findDokladyVhodneProOdpocetZalohy(firma, mena, idDoklObch)
                    .entrySet().stream().map(e -> Pair.of(e.getKey(), new CastkyOdpocet(e.getValue(), e.getValue())))
                    .collect(Collectors.toMap(Pair::getLeft, Pair::getRight)));
        }
        if (zdd) {
            if (jenCenyBezDph) {
                out.putAll(findDokladyVhodneProOdpocetZddZaklady(firma, mena, idDoklObch, false)
                        .entrySet().stream().map(e -> Pair.of(e.getKey(), new CastkyOdpocet(e.getValue(), e.getValue())))
                        .collect(Collectors.toMap(Pair::getLeft, Pair::getRight)));
            }else{
                out.putAll(findDokladyVhodneProOdpocetZdd(firma, mena, idDoklObch, false));
            }
        }

        return out.entrySet().stream()
                .sorted(Comparator.comparing((Entry<DoklFak, CastkyOdpocet> e) -> e.getKey().getDatumDokladuProDph())
                        .thenComparing(e -> e.getKey().getId()))
                .collect(Collectors.toMap(Entry::getKey, Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
    }

    /**
     * Vrátí zálohy a ZDD vhodné k odpočtu jedním dotazem.
     *
     * @param firma adresář
     * @param mena měna
     * @param idDoklObch id obchodního dokladu
     * @param limit maximální počet výsledků
     * @return mapu dokladů a částek k odpočtu
     * @throws WSDaoException
     */
    public Map<DoklFak, CastkyOdpocet> findDokladyVhodneProOdpocetUnion(Adresar firma, Mena mena, int idDoklObch, int limit) throws WSDaoException{
        Mena finalMena = mena == null ? this.getUctoProject().getZaklMena(this.getSessionManager()) : mena;

        String modul = this.getModulKey();
        boolean bCizi = finalMena == null ? false : this.getProject().isCiziMena(finalMena.getKod());
        boolean povolitZaporneZdd = this.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.ODPOCET_ZAPORNE_ZDD);
        boolean jenUhrazene = !this.isOdpocetNeuhrazenychZalohAllowed();

        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        Map<DoklFak, Double[]> all = doklFakDao.findDokladyVhodneProOdpocetZalohyUnionZdd(modul, firma, finalMena
                , !bCizi, jenUhrazene, idDoklObch, false, limit, povolitZaporneZdd);

        Map<DoklFak, Double[]> zdds = all.entrySet().stream().filter(d -> !ParovaniZalohHelper.isNeucetniZaloha(d.getKey()))
                .collect(Collectors.toMap(Entry::getKey, Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));

        Map<DoklFak, List<PolFak>> odpoctovePolozkyProZdd = doklFakDao.findOdpoctovePolozkyProZdd(zdds.keySet());

        Map<DoklFak, Double[]> dokladyCastkyCelkem = new HashMap<>();

        for(Entry<DoklFak, Double[]> entry : zdds.entrySet()){
            DoklFak zdd = entry.getKey();

            Double[] castkySDph = getCastkyKOdpoctuZddVcetneDph(odpoctovePolozkyProZdd.getOrDefault(zdd, Collections.emptyList()), zdd, bCizi);
            dokladyCastkyCelkem.put(zdd, castkySDph);
        }

        // Advances reuse their amount array for both slots; ZDD pair the DAO bases with the
        // recomputed VAT-inclusive remainders.
        Map<DoklFak, CastkyOdpocet> allCastky = new LinkedHashMap<>();
        for(Entry<DoklFak, Double[]> entry : all.entrySet()){
            DoklFak dokl = entry.getKey();
            boolean isZdd = !ParovaniZalohHelper.isNeucetniZaloha(dokl);
            if(isZdd){
                allCastky.put(dokl, new CastkyOdpocet(zdds.get(dokl), dokladyCastkyCelkem.get(dokl)));
            }else{
                allCastky.put(entry.getKey(), new CastkyOdpocet(entry.getValue(), entry.getValue()));
            }
        }
        return allCastky;
    }

    /**
     * Vrací částky dostupné k odpočtu pro neúčetní zálohu nebo ZDD. Pro doklady, které neodpovídají typu
     * nebo jsou již odečteny, vrací prázdný Optional.
     *
     * @param zaloha
     * @return
     */
    public Optional<CastkyOdpocet> getdostupneCastkyKOdpoctu(DoklFak zaloha) throws WSDaoException {
        if(Arrays.asList("stavOdp.komplet", "stavOdp.vytvZdd").contains(zaloha.getStavOdpocetK())
                || !ParovaniZalohHelper.isTypDoklZalohyOrZdd(zaloha.getTypDokl().getTypDoklK())){
            return Optional.empty();
        }
        if (ParovaniZalohHelper.isNeucetniZaloha(zaloha)) {
            return Optional.of(getdostupneCastkyKOdpoctuZalohy(zaloha));
        }else{
            return Optional.of(getdostupneCastkyKOdpoctuZdd(zaloha));
        }
    }

    /**
     * @param zdd
     * @return bez-dph/z-dph
     * @throws WSDaoException
     */
    private CastkyOdpocet getdostupneCastkyKOdpoctuZdd(DoklFak zdd) throws WSDaoException {

        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        List<PolFak> odpoctovePolozky = doklFakDao.findOdpoctovePolozkyProZdd(Collections.singleton(zdd)).getOrDefault(zdd, Collections.emptyList());
        boolean ciziMena = isCiziMena(zdd);

        Double[] castkyVcetneDph = getCastkyKOdpoctuZddVcetneDph(odpoctovePolozky, zdd, ciziMena);
        CastkyOdpocet castkyOdpocet = ParovaniZalohHelper.CastkyOdpocet.empty().setVcetneDph(castkyVcetneDph);

        // získá základ
        Set<PolFak> vsechnyPolozky = new HashSet<>(odpoctovePolozky);
        // The HashSet merges items present in both sources, so no item's base is counted twice.
        zdd.getPolozkyFaktury().stream().filter(p -> !p.isStorno()).forEach(vsechnyPolozky::add);
        for (PolFak pol : vsechnyPolozky) {
            // A ZDD deduction item with sazbaDphPuv is booked under that earlier rate type. Its
            // negative base then offsets the ZDD base at the same rate instead of landing in
            // another slot.
            String typSzbDphK =
                    "typPolozky.odpocetZdd".equals(pol.getTypPolozkyK()) && pol.getSazbaDphPuv() != null
                            ? pol.getSazbaDphPuv().getTypSzbDphK() : pol.getTypSzbDphK();
            castkyOdpocet.addBezDph(TypSazby.getByTypSazbyK(typSzbDphK), ciziMena ? pol.getSumZklMen() : pol.getSumZkl());
        }

        return castkyOdpocet;
    }

    /**
     * @param zaloha
     * @return bez-dph/z-dph
     * @throws WSDaoException
     */
    private CastkyOdpocet getdostupneCastkyKOdpoctuZalohy(DoklFak zaloha) throws WSDaoException {
        double zbyvaOdecist = WSMath.roundAmountDbl(getZbyvaOdecist(zaloha, "typSzbDph.dphOsv"));

        return ParovaniZalohHelper.CastkyOdpocet.empty()
                .addBezDph(TypSazby.OSVOBOZENA, zbyvaOdecist)
                .addVcetneDph(TypSazby.OSVOBOZENA, zbyvaOdecist);
    }

        /**
         * Same selection parameters as findDokladyVhodneProOdpocetZalohy, but the DAO returns
         * individual advance items with their amounts.
         */
        public Map<PolFak, Double[]> findPolozkyVhodneProOdpocetZalohy(final Adresar firma, final Mena mena) throws WSBusinessException {
        Mena finalMena = mena == null ? this.getUctoProject().getZaklMena(this.getSessionManager()) : mena;
        String modul = this.getModulKey();
        boolean bCizi = finalMena == null ? false : this.getProject().isCiziMena(finalMena.getKod());

        boolean jenUhrazene = !this.isOdpocetNeuhrazenychZalohAllowed();

        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.findPolozkyVhodneProOdpocetZalohy(modul, firma, finalMena, !bCizi, jenUhrazene);
    }

    /**
     * Returns the already credited quantities keyed by an integer id, as produced by the DAO.
     */
    public Map<Integer, Double> readDobropisovanaMnozstvi(final DoklFak doklFak) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.readDobropisovanaMnozstvi(doklFak);
    }

    /**
     * Reads the settings valid today. FAV and PHL use the issued-side flag; every other module,
     * including FAP, ZAV and the tax modules, uses the received-side flag.
     */
    public boolean isOdpocetNeuhrazenychZalohAllowed() throws WSDaoLocalizedException {
        Nastaveni nastaveni = this.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());

        if (!getModul().isFav() && !getModul().isPhl()) {
            return nastaveni.isOdpocNeuhrZalFap();
        }

        return nastaveni.isOdpocNeuhrZalFav();
    }

    /**
     * The DAO is told whether to read home-currency amounts, based on the deducting document's
     * currency.
     */
    public BigDecimal getZbyvaOdecist(final DoklFak odpDoklad, final String typSzbDphK) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.getZbyvaOdecist(odpDoklad, !this.isCiziMena(odpDoklad), typSzbDphK);
    }

    /**
     * Collects supply groups only from billable items: cancelled, text, advance-deduction and
     * correction items are skipped.
     */
    public Set<SkupPlneni> getSkupinyPlneni(final DoklFak doklFak) {
        return doklFak.getPolozkyDokladu().stream()
                .filter(p -> !p.isStorno() && !Arrays.asList("typPolozky.text", "typPolozky.odpocetZalohy", "typPolozky.korekceRekapitulace", "typPolozky.korekceOdpoctu").contains(p.getTypPolozkyK()))
                .map(PolDokl::getSkupPlneni)
                .collect(Collectors.toSet());
    }

    /**
     * <p>
     * Vytvoří filtr pro dobropisy.
     * </p>
     *
     * @param moduly pole modulů
     * @return filtr
     */
    public WSFilter createDobropisFilter(final String[] moduly) throws WSDaoException {
        List<Integer> idsList = this.findTypyDokladuDobropisIds(moduly);

        WSFilter filter = WSFilters.in("typDokl", idsList);
        return filter;
    }
    
    /**
     * <p>
     * Vytvoří filtr pro vyfiltrovani vsech typu dokladu, 
     * ktere nejsou dobropis.
     * </p>
     *
     * @param moduly pole modulů
     * @return filtr
     */
    public WSFilter createNedobropisFilter(final String[] moduly) throws WSDaoException {
        List<Integer> idsList = this.findTypyDokladuDobropisIds(moduly);
        
        WSFilter filter = WSFilters.notIn("typDokl", idsList);
        return filter;
    }

    /**
     * Uses a temporary BL created for this lookup and closes it in finally, so its secondary
     * filter never leaks into other reads. An empty result gets -1 added, so WSFilters.in and
     * notIn always receive a non-empty list.
     */
    public List<Integer> findTypyDokladuDobropisIds(final String[] moduly) throws WSDaoException {
        WSValueObjectBL typDoklBL = this.createVoBL(UctoFormConstants.TYP_DOKL_DOBR_MODULFREE_ID);
        try {
            WSFilter filterTypDokl = WSFilters.and( //
                    WSFilters.in("modul", moduly), //
                    WSFilters.eq("typDoklK", "typDokladu.dobropis") //
            );
            typDoklBL.putSecondaryFilter(filterTypDokl);
            List<Integer> idsList = typDoklBL.readAll(new String[] { "id" });
            if (idsList == null) {
                idsList = new ArrayList<>();
            }
            if (idsList.isEmpty()) {
                idsList.add(-1);
            }
            return idsList;
        } finally {
            typDoklBL.close();
        }

    }

    /**
     * Builds a notIn filter on document type that drops the types listed by
     * getTypyNeuhrazovanychDokladu for the given modules. It uses the same temporary-BL and -1
     * pattern as findTypyDokladuDobropisIds.
     */
    public WSFilter createJeUhrazovanoFilter(final String[] moduly) throws WSDaoException {
        WSValueObjectBL typDoklBL = this.createVoBL(UctoFormConstants.TYP_DOKL_UHRADA_MODULFREE_ID);
        try {
            WSFilter filterTypDokl = WSFilters.and( //
                    WSFilters.in("modul", moduly), //
                    WSFilters.in("typDoklK", ParovaniUhradHelper.getTypyNeuhrazovanychDokladu()) //
            );
            typDoklBL.putSecondaryFilter(filterTypDokl);
            List<Integer> typyDokladuZDD = typDoklBL.readAll(new String[] { "id" });
            if (typyDokladuZDD == null) {
                typyDokladuZDD = new ArrayList<>();
            }
            if (typyDokladuZDD.isEmpty()) {
                typyDokladuZDD.add(-1);
            }

            WSFilter filter = WSFilters.notIn("typDokl", typyDokladuZDD);
            return filter;

        } finally {
            typDoklBL.close();
        }
    }

    /**
     * @return {@link WSFilter} který vrátí pouze doklady s neuhrazenou částkou
     */
    public WSFilter createNeuhrazenoFilter() {
        WSFilter filterNeuhrazeno = WSFilters.or( //
                WSFilters.isNull("stavUhrK"), //
                WSFilters.and( //
                        WSFilters.ne("stavUhrK", "stavUhr.uhrazeno"), //
                        WSFilters.ne("stavUhrK", "stavUhr.uhrazenoRucne") //
                ) //
        );
        filterNeuhrazeno = WSFilters.and( //
                filterNeuhrazeno, //
                WSFilters.eq("storno", Boolean.FALSE), //
                WSFilters.notIn("modul", new String[] { "TXP", "TXZ" }) //
        ); //
        filterNeuhrazeno.setName("filter.stavUhradyNeuhrazeno");
        return filterNeuhrazeno;
    }

    /**
     * @return {@link WSFilter} který vrátí pouze neuhrazené doklady + přičtený {@param filter}
     */
    public WSFilter createNeuhrazenoFilter(WSFilter filter) {
        return WSFilters.and(this.createNeuhrazenoFilter(), filter);
    }

    /**
     * @return {@link WSFilter} který vrátí pouze neuhrazené doklady odpovídající dodaným modulům
     */
    public WSFilter createNeuhrazenoFilter(String[] moduly) {
        WSFilter filter = this.createFilterModuly(moduly);
        return this.createNeuhrazenoFilter(filter);
    }

    /**
     * Matches ordinary documents of the base modules or credit notes of the credit-note modules,
     * each still unpaid.
     */
    public WSFilter createNeuhrazenoFilterDobropis(String[] moduly, final String[] modulyDobropis) {
        WSFilter filterModuly = this.createFilterModulyVsechny(moduly, modulyDobropis);
        return this.createNeuhrazenoFilter(filterModuly);
    }

    public WSFilter createNeuhrazenoFilterDobropis(String[] moduly, final String[] modulyDobropis, final String varSym) {
        WSFilter filterVarSym = WSFilters.eq("varSym", varSym);
        return WSFilters.and(filterVarSym, this.createNeuhrazenoFilterDobropis(moduly, modulyDobropis));
    }

    private WSFilter createFilterModuly(String[] moduly) {
        return WSFilters.in("modul", moduly);
    }

    /*
     * Vrati filter pro moduly dobropisů
     */
    private WSFilter createFilterModulyDobropis(final String[] moduly) {
        // Within the credit-note modules only documents with a negative total count as credit
        // notes.
        return WSFilters.and(this.createFilterModuly(moduly), WSFilters.lt("sumCelkem", Integer.valueOf(0)));
    }

    /*
     * Vraci filter pro zakladni moduly nebo moduly dobropisu
     */
    private WSFilter createFilterModulyVsechny(String[] moduly, final String[] modulyDobropis) {
        WSFilter filterZakladni = this.createFilterModuly(moduly);
        WSFilter filterDobropisy = this.createFilterModulyDobropis(modulyDobropis);
        return WSFilters.or(filterZakladni, filterDobropisy);
    }

    /**
     * @return {@link WSFilter} který vrátí pouze neuhrazené doklady odpovídající danému {@param varSym}
     */
    public WSFilter createNeuhrazenoFilter(String varSym) {
        return this.createNeuhrazenoFilter(WSFilters.eq("varSym", varSym));
    }

    /**
     * @return {@link WSFilter} který vrátí pouze neuhrazené doklady odpovídající danému {@param varSym} a daným {@param moduly}
     */
    public WSFilter createNeuhrazenoFilter(String[] moduly, String varSym) {
        WSFilter filter = WSFilters.and(this.createFilterModuly(moduly), WSFilters.eq("varSym", varSym));
        return this.createNeuhrazenoFilter(filter);
    }

    /**
     * @return {@link WSFilter} který vrátí pouze neuhrazené doklady odpovídající dané {@param sumCelkem}
     */
    public WSFilter createNeuhrazenoFilter(double sumCelkem) {
        return this.createNeuhrazenoFilter(WSFilters.eq("sumCelkem", sumCelkem));
    }

    /**
     * @return {@link WSFilter} který vrátí pouze neuhrazené doklady odpovídající dané {@param sumCelkem}, {@param varSym} a {@param moduly}
     */
    public WSFilter createNeuhrazenoFilter(String[] moduly, String varSym, double sumCelkem) {
        WSFilter filter = WSFilters.and( //
                WSFilters.eq("sumCelkem", sumCelkem), //
                WSFilters.eq("varSym", varSym), //
                this.createFilterModuly(moduly) //
        );
        return this.createNeuhrazenoFilter(filter);
    }

    /**
     * Offers the invoices a bank or cash document may be manually paired with. Invoices already
     * linked to it are ORed in, so they stay visible even when they are paid or belong to another
     * company.
     */
    public WSFilter createParovaniUhradyRucneFilter(DoklInt di, final boolean filtrovatPodleFirmy) {
        ParovaniUhradHelper puh = new ParovaniUhradHelper();
        Set<DoklFak> navazaneDoklFak = di.getUhrazeneDoklFak();
        String[] moduly = puh.getModulyFaktur(di);
        String[] modulyDobropis = puh.getModulyFakturDobropis(di);
        WSFilter filter = this.createNeuhrazenoFilterDobropis(moduly, modulyDobropis);

        // The company restriction applies only when the caller asks for it and the paying document
        // has a company.
        if ((di.getFirma() != null) && filtrovatPodleFirmy) {
            filter = WSFilters.and(filter, WSFilters.eq("firma", di.getFirma()));
        }

        if (!navazaneDoklFak.isEmpty()) {
            WSFilter navazaneFilter = WSFilters.in("id", navazaneDoklFak);

            filter = WSFilters.or(navazaneFilter, filter);
        }

        // An EET paying document may be paired only with invoices whose EET type is "no" or unset.
        if (di.isDokladEet()) {
            filter = WSFilters.and(filter, WSFilters.and(filter, WSFilters.or( //
                    WSFilters.eq("eetTypK", "eetTyp.ne"), //
                    WSFilters.isNull("eetTypK") //
            )));
        }

        return filter;
    }

    /**
     * Counts unpaid invoices with the variable symbol whose types can be paid. A DAO failure
     * becomes a localized exception naming the variable symbol.
     */
    public int readCountNeuhrazenychDoklFak(String[] moduly, String varSym) throws WSDaoLocalizedException {

        try {
            WSFilter filter = WSFilters.and( //
                    this.createNeuhrazenoFilter(moduly, varSym), //
                    this.createJeUhrazovanoFilter(moduly) //
            );
            return this.readRowCount(filter);
        } catch (WSDaoException ex) {
            String msg = this.getMessage("doklFakSelhaloNacitaniNeuhrFaktur",
                    "Selhalo načítání počtu neuhrazených faktur s variabilním symbolem %p.", new Object[] { varSym });
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Same count, but also includes credit notes of the credit-note modules.
     */
    public int readCountNeuhrazenychDoklFakDobropis(String[] moduly, final String[] modulyDobropis, final String varSym) throws WSDaoLocalizedException {
        try {
            WSFilter filter = WSFilters.and( //
                    this.createNeuhrazenoFilterDobropis(moduly, modulyDobropis, varSym), //
                    this.createJeUhrazovanoFilter(moduly) //
            );
            return this.readRowCount(filter);
        } catch (WSDaoException ex) {
            String msg = this.getMessage("doklFakSelhaloNacitaniNeuhrFaktur",
                    "Selhalo načítání počtu neuhrazených faktur s variabilním symbolem %p.", new Object[] { varSym });
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Returns the first match of the same filter as readCountNeuhrazenychDoklFak.
     */
    public DoklFak findFirstNeuhrazenyDoklFak(String[] moduly, String varSym) throws WSDaoLocalizedException {
        try {
            WSFilter filter = WSFilters.and( //
                    this.createNeuhrazenoFilter(moduly, varSym), //
                    this.createJeUhrazovanoFilter(moduly) //
            );
            return this.findFirstTO(filter);
        } catch (WSDaoException ex) {
            String msg = this.getMessage("doklFakSelhaloNacitaniNeuhrFaktury",
                    "Selhalo načítání neuhrazené faktury s variabilním symbolem %p.", new Object[] { varSym });
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * The credit-note variant of findFirstNeuhrazenyDoklFak.
     */
    public DoklFak findFirstNeuhrazenyDoklFakDobropis(String[] moduly, final String[] modulyDobropis, final String varSym) throws WSDaoLocalizedException {
        try {
            WSFilter filter = WSFilters.and( //
                    this.createNeuhrazenoFilterDobropis(moduly, modulyDobropis, varSym), //
                    this.createJeUhrazovanoFilter(moduly) //
            );
            return this.findFirstTO(filter);
        } catch (WSDaoException ex) {
            String msg = this.getMessage("doklFakSelhaloNacitaniNeuhrFaktury",
                    "Selhalo načítání neuhrazené faktury s variabilním symbolem %p.", new Object[] { varSym });
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Searches step by step from the strictest to the loosest filter and stops at the first hit.
     * The steps are: unpaid with symbol and amount, unpaid with symbol, unpaid with amount, symbol
     * and amount in any state, symbol alone, and finally any document whose total is at least the
     * amount. With a blank symbol and an amount of 500, only the unpaid-with-amount step and the
     * at-least-500 step run.
     */
    public int findNearestPk(String prefVarSym, double prefSumCelkem, boolean bCiziMena, Adresar prefFirma) throws WSDaoLocalizedException {

        try {
            WSFilter neuhrazenoFilter = this.createNeuhrazenoFilter();

            WSFilter varSymFilter = (WSValidationUtil.isBlank(prefVarSym)) ? null : WSFilters.eq("varSym", prefVarSym);

            WSFilter sumCelkemFilter;
            String celkemPropName = bCiziMena ? "sumCelkemMen" // má hledat podle celkové sumy v cizí měně
                    : "sumCelkem"; // má hledat podle celkové sumy v Kč

            // A zero preferred amount disables every amount-based step.
            if (prefSumCelkem == 0.00) {
                sumCelkemFilter = null;
            } else {
                sumCelkemFilter = WSFilters.eq(celkemPropName, prefSumCelkem);
            }

            // -1 is treated as "not found" both between the steps and in the returned value.
            int doklFakId = -1;

            if ((varSymFilter != null) && (sumCelkemFilter != null)) {
                // vyhledávání dle více filtrů
                // WSFilter = neuhrazenoFilter AND varSym AND celkem
                WSFilter filter = WSFilters.and( //
                        neuhrazenoFilter, //
                        varSymFilter, //
                        sumCelkemFilter //
                );
                doklFakId = this.findFirstPk(filter);
            }

            if ((doklFakId == -1) && (varSymFilter != null)) {
                // vyhledávání dle variabilního symbolu
                // WSFilter = neuhrazenoFilter AND varSym
                WSFilter filter = this.createNeuhrazenoFilter(prefVarSym);
                doklFakId = this.findFirstPk(filter);
            }

            if ((doklFakId == -1) && (sumCelkemFilter != null)) {
                // vyhledávání dle celkové částky k úhradě
                // WSFilter = neuhrazenoFilter a celkem
                WSFilter filter = this.createNeuhrazenoFilter(sumCelkemFilter);
                doklFakId = this.findFirstPk(filter);
            }

            if ((doklFakId == -1) && (varSymFilter != null) && (sumCelkemFilter != null)) {
                // vyhledávání dle více filtrů
                // WSFilter = varSym AND celkem
                WSFilter filter = WSFilters.and(varSymFilter, sumCelkemFilter);
                doklFakId = this.findFirstPk(filter);
            }

            if ((doklFakId == -1) && (varSymFilter != null)) {
                // vyhledávání dle variabilního symbolu
                // WSFilter = varSym
                doklFakId = this.findFirstPk(varSymFilter);
            }

            if ((doklFakId == -1) && (sumCelkemFilter != null)) {
                // vyhledávání dle větší částky k úhradě
                // WSFilter = celkem v Kč nebo cizi měně větší nebo rovno prefSumCelkem
                WSFilter filter = WSFilters.ge(celkemPropName, prefSumCelkem);
                doklFakId = this.findFirstPk(filter);
            }

            return doklFakId;
        } catch (WSDaoException ex) {
            String msg = this.getMessage("doklFakChybaVyhledavaniVhodneFaktury", "Chyba během vyhledávání vhodné faktury.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * A document with no currency counts as home currency.
     */
    public WSFilter createTuzemskaMenaFilter() {
        Mena tuzMena = this.getUctoProject().getZaklMena();
        return WSFilters.or(WSFilters.isNull("mena"), WSFilters.eq("mena", tuzMena.getId()));
    }

    /**
     * Requires a set currency that differs from the base currency; the complement of
     * createTuzemskaMenaFilter.
     */
    public WSFilter createCiziMenaFilter() {
        Mena tuzMena = this.getUctoProject().getZaklMena();
        return WSFilters.and(WSFilters.isNotNull("mena"), WSFilters.ne("mena", tuzMena.getId()));
    }

    public List<DoklFak> findNeuhrazeneDoklFakVCiziMene() throws WSDaoLocalizedException {
        try {
            WSFilter filter = WSFilters.and( //
                    this.createNeuhrazenoFilter(), // není již uhrazeno
                    this.createCiziMenaFilter() // v cizí měně
                    );
            return this.readTO(filter);
        } catch (WSDaoException ex) {
            String msg = this.getMessage("dokFakChybaNacitaniZavazku", "Selhalo načítání neuhrazených pohledávek/závazků v cizí měně.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Both cut-off dates are mandatory and a missing one raises a business exception before any
     * query runs. An empty exclusion collection adds no module filter, and the DAO returns the ids
     * of the matching documents.
     */
    public ArrayList<Integer> findNeuhrazeneDoklFakVCiziMene(final Calendar maxDatUcto, final Calendar maxDatUhrady, final Collection<String> excludedModules)
            throws WSDaoLocalizedException, WSBusinessException {
        if ((maxDatUcto == null) || (maxDatUhrady == null)) {
            String msg = this.getMessage("dokFakChybaParametruPriNacitaniZavazku",
                    "Pro nalezení neuhrazených pohledávek/závazků v cizí měně musíte zadat jak maximální datum zaúčtování tak maximální datum úhrady.");
            throw new WSBusinessException(msg);
        }
        try {
            // definuji filter, nacitam pouze doklady v cizi mene
            WSFilter menaFilter = this.createCiziMenaFilter();
            // odfiltruji vyloucene moduly
            WSFilter moduleExclusionFilter = null;
            if (!excludedModules.isEmpty()) {
                moduleExclusionFilter = WSFilters.notIn("modul", excludedModules);
            }
            WSFilter combinedFilter = (moduleExclusionFilter == null) ? menaFilter : WSFilters.and(menaFilter, moduleExclusionFilter);

            String[] typyDoklUhr = ParovaniUhradHelper.getTypyUhrazovanychDokladu();
            DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
            return doklFakDao.findNeuhrazeneDoklFak(maxDatUcto, maxDatUhrady, combinedFilter, typyDoklUhr);
        } catch (WSDaoException ex) {
            String msg = this.getMessage("dokFakChybaNacitaniZavazku", "Selhalo načítání neuhrazených pohledávek/závazků v cizí měně.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * For each given document the DAO sums the payments made up to the date, keyed by an integer
     * id.
     */
    public Map<Integer, Double> findCastkyKNeuhrazenymDoklFak( //
            final List<DoklFak> neuhrazeneDoklFak, //
            final Calendar maxDatUhrady //
            ) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.findSumUhrazenychCastekNeuhrazenychDoklFak(neuhrazeneDoklFak, maxDatUhrady);
    }

    /**
     * Combines the FAV and FAP results into one list: FAV contributes its non-credit-note
     * documents and FAP only its credit notes.
     */
    public List<DoklFak> findNeuhrazeneProUpominky(final Sablona upominka, final Integer dnuPoSplatnosti, final Double sumCelkemNad, final Adresar firma, final SkupFir skupFir) throws WSDaoLocalizedException {
        List<DoklFak> list = findNeuhrazene(upominka, dnuPoSplatnosti, sumCelkemNad, firma, skupFir, "FAV");

        list.addAll(findNeuhrazene(upominka, dnuPoSplatnosti, sumCelkemNad, firma, skupFir, "FAP"));

        return list;
    }

    private List<DoklFak> findNeuhrazene(final Sablona upominka, final Integer dnuPoSplatnosti, final Double sumCelkemNad, final Adresar firma, final SkupFir skupFir, final String modul)
            throws WSDaoLocalizedException {
        try {
            // Drops the module property filter because the module is set explicitly below. The
            // removal is not restored afterwards, so it stays in effect on this BL.
            removePropertyFilter("modul");
            WSFilter filter = this.createNeuhrazenoFilter();
            WSFilter propFilter = getPropertyFilters();
            if (propFilter != null) {
                filter = WSFilters.and(filter, propFilter);
            }
            filter = WSFilters.and(filter, WSFilters.eq("modul", modul));
            if ("FAV".equals(modul)) {
                filter = WSFilters.and(filter, createNedobropisFilter(new String[] { "FAV" }));
            }
            else if ("FAP".equals(modul)) {
                filter = WSFilters.and(filter, createDobropisFilter(new String[] { "FAP" }));
            }

            // Each reminder template picks only documents whose date for that reminder is still
            // empty, so the same reminder is not selected twice.
            if (upominka != null) {
                String typSablonyK = upominka.getTypSablonyK();
                if ("typSablony.prvniUpominka".equals(typSablonyK)) {
                    filter = WSFilters.and(filter, WSFilters.isNull("datUp1"));
                } else if ("typSablony.druhaUpominka".equals(typSablonyK)) {
                    filter = WSFilters.and(filter, WSFilters.isNull("datUp2"));
                } else if ("typSablony.pokusOSmir".equals(typSablonyK)) {
                    filter = WSFilters.and(filter, WSFilters.isNull("datSmir"));
                }
            }

            // Due date on or before today minus the given days: 10 days selects documents due at
            // least 10 days ago.
            if (dnuPoSplatnosti != null) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, -1 * dnuPoSplatnosti);

                filter = WSFilters.and(filter, WSFilters.le("datSplat", cal));
            }

            if (sumCelkemNad != null) {
                filter = WSFilters.and(filter, WSFilters.gt("sumCelkem", sumCelkemNad));
            }

            if (firma != null) {
                filter = WSFilters.and(filter, WSFilters.eq("firma", firma));
            }

            WSQuery query = WSQuery.createInstance(VO_CLAZZ);
            query.add(filter);
            // The customer-group condition is applied through a sub-query on the related company.
            if (skupFir != null) {
                query.createQuery("firma").add(WSFilters.eq("skupFir", skupFir));
            }
            List list = this.readViewRS(query);

            List<DoklFak> vydFak = new ArrayList();

            // The view read may return non-DoklFak rows, which are dropped.
            for (Object obj : list) {
                if (obj instanceof DoklFak) {
                    vydFak.add((DoklFak) obj);
                }
            }
            return vydFak;
        } catch (WSDaoException exc) {
            String errMsg = this.getMessage("doklFakSelhaloNacitaniNeuhrFakturSParametry", "Selhalo načítání neuhrazených faktur.");
            throw new WSDaoLocalizedException(errMsg, exc);
        }
    }

    /**
     * Returns the company's total invoiced amount as computed by the DAO.
     */
    public double readCelkFakt(final Adresar adresar) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.readCelkFakt(adresar);
    }

    /**
     * Returns the company's unpaid FAV amount, calculated by the DAO.
     */
    public double readCelkNeuhrFav(final Adresar firma) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.readNeuhrazeno(firma);
    }

    /**
     * Returns the company's unpaid amount past the due date, calculated by the DAO.
     */
    public double readNeuhrazenoPoDatSplat(final Adresar adresar) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.readNeuhrazenoPoDatSplat(adresar);
    }

    /**
     * Returns the company's average payment delay, calculated by the DAO.
     */
    public double readPrumProdl(final Adresar adresar) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.readPrumProdl(adresar);
    }

    /**
     * Unpaid FAV of the company excluding cash sales and the given document. With no document to
     * exclude, the id must differ from -1, which excludes nothing real. Credit notes can
     * optionally be left out.
     */
    public WSFilter createNeuhrFavFilter(final Adresar firma, final DoklFak exceptDf, final boolean bIgnoreDobropisy) throws WSDaoException {
        WSFilter filter = WSFilters.and(WSFilters.eq("modul", "FAV"), WSFilters.eq("firma", firma),
                WSFilters.ne("id", (exceptDf != null) ? exceptDf : Integer.valueOf(-1)), WSFilters.eq("prodejka", Boolean.FALSE), this.createNeuhrazenoFilter());
        if (bIgnoreDobropisy) {
            filter = WSFilters.and(filter, this.createNedobropisFilter(new String[] { "FAV" }));
        }

        return filter;
    }

    /**
     * Sums the totals minus the paid amounts over the matching documents: totals of 5000 with 1200
     * paid give 3800.
     */
    public double readCelkNeuhrFav(final Adresar firma, final DoklFak exceptDf) throws WSDaoException {
        WSFilter filter = this.createNeuhrFavFilter(firma, exceptDf, false);

        double sumCelkem = this.readSum("sumCelkem", filter, false);
        double sumJuhSum = this.readSum("juhSum", filter, false);

        double sumNeuhr = sumCelkem - sumJuhSum;
        return sumNeuhr;
    }

    /**
     * Returns the earliest due date among the company's unpaid FAV, credit notes excluded, or null
     * when there are none.
     */
    public Calendar readMinSplatNeuhrFav(final Adresar firma, final DoklFak exceptDf) throws WSDaoException {
        WSProjection proj = WSProjections.min("datSplat");
        WSFilter filter = this.createNeuhrFavFilter(firma, exceptDf, true);
        List rslt = this.read(proj, filter, null, false);
        Object rs = !rslt.isEmpty() ? rslt.get(0) : null;
        return rs instanceof Calendar ? (Calendar) rs : null;
    }

    public boolean isLimitFakturacePrekrocen(final DoklFak df) throws WSDaoException {
        Adresar firma = (df != null) ? df.getFirma() : null;
        return this.isLimitFakturacePrekrocen(df, firma);
    }

    /**
     *
     * @param df pokud není null, je přičten k součtu neuhrazených faktur při porovnání s limitem doklad {@param df}
     */
    public boolean isLimitFakturacePrekrocen(final DoklFak df, final Adresar firma) throws WSDaoException {
        double limitFak = (firma != null) ? firma.getLimitFak() : 0d;

        if (limitFak == 0.0d) {
            return false;
        }

        double celkemNeuhrazeno = this.readCelkNeuhrFav(firma, df);

        if (df != null) {
            celkemNeuhrazeno += (df.getSumCelkem() - df.getJuhSum());
        }

        return celkemNeuhrazeno > limitFak;
    }

    /**
     * Without a document, the check compares against today.
     */
    public boolean isLimitPoSplatPrekrocen(final Adresar firma) throws WSDaoException {
        return this.isLimitPoSplatPrekrocen((DoklFak) null, firma);
    }

    public boolean isLimitPoSplatPrekrocen(final DoklFak df) throws WSDaoException {
        Adresar firma = (df != null) ? df.getFirma() : null;

        return this.isLimitPoSplatPrekrocen(df, firma);
    }

    /**
     * Vrací, zda byl u firmy překročen limit počtu dní po splatnosti.
     * Pokud není null, doklad {@param df} se z hledání nejstarší splatnosti vylučuje.
     */
    public boolean isLimitPoSplatPrekrocen(final DoklFak df, final Adresar firma) throws WSDaoException {
        Integer limitPoSplat = (firma != null) ? firma.getLimitPoSplatDny() : null;

        if (limitPoSplat == null) {
            return false;
        }

        Calendar minSplat = this.readMinSplatNeuhrFav(firma, df);

        if (minSplat != null) {
            // Modifies the calendar returned by the query; it is not used anywhere else.
            minSplat.add(Calendar.DATE, limitPoSplat);

            Calendar datVyst = (df != null) && (df.getDatVyst() != null) ? df.getDatVyst() : Calendar.getInstance();

            if (minSplat.before(datVyst)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Vraci castku, ktera zbyva uhradit po odecteni prikazu, hotovostnich uhrad a zapoctu.
     *
     * @throws WSBusinessException
     */
    public double getZbyvaUhraditVcetnePrikazu(final DoklFak doklFak) throws WSBusinessException {
        double zbyva = 0;
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());

        if (!this.isCiziMena(doklFak)) {
            zbyva = doklFak.getSumCelkem()
                    - doklFak.getPrikazSum()
                    - doklFakDao.readSumUhrazenoHotove(doklFak, false)
                    - doklFakDao.readSumUhrazenoZapoctem(doklFak, false);
        } else {
            zbyva = doklFak.getSumCelkemMen()
                    - doklFak.getPrikazSumMen()
                    - doklFakDao.readSumUhrazenoHotove(doklFak, true)
                    - doklFakDao.readSumUhrazenoZapoctem(doklFak, true);
        }
        return zbyva;
    }

    public boolean isUhrazenoVcetnePrikazu(final DoklFak doklFak) throws WSBusinessException {
        return this.getCastkaProPrikaz(doklFak) <= 0.0;
    }

    /**
     * Vraci castku, kterou lze zaradit do prikazu (nikdy zapornou).
     * @throws WSBusinessException
     */
     public double getCastkaProPrikaz(final DoklFak doklFak) throws WSBusinessException {
        boolean ciziMena = this.isCiziMena(doklFak);
        double celkem = ciziMena ? doklFak.getSumCelkemMen() : doklFak.getSumCelkem();
        double zbyvaPrikazem = this.getZbyvaUhraditVcetnePrikazu(doklFak);
        // u zaporneho dokladu se znamenko otoci
        zbyvaPrikazem = celkem >= 0.0 ? zbyvaPrikazem : 0.0 - zbyvaPrikazem;

        double juhSum = ciziMena ? doklFak.getJuhSumMen() : doklFak.getJuhSum();
        double zbyvaUhradit = celkem - juhSum;
        // u zaporneho dokladu se znamenko otoci
        zbyvaUhradit = celkem >= 0.0 ? zbyvaUhradit : 0.0 - zbyvaUhradit;
        double minimum = Math.min(zbyvaUhradit, zbyvaPrikazem);

        return Math.max(0.0, minimum);
    }

    /**
     * Vrací zbývající částku k úhradě k datu {@param kDatu}
     */
    public BigDecimal getZbyvaUhradit(final DoklFak doklFak, final Calendar kDatu) throws WSDaoException {
        BigDecimal zbyva;
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());

        if (!this.isCiziMena(doklFak)) {
            zbyva = WSMath.bd(doklFak.getSumCelkem()).subtract(doklFakDao.readSumUhrazeno(doklFak, kDatu, false));
        } else {
            zbyva = WSMath.bd(doklFak.getSumCelkemMen()).subtract(doklFakDao.readSumUhrazeno(doklFak, kDatu, true));
        }

        return zbyva;
    }

    /**
     * Reads the stored remaining-amount fields rather than recomputing them, picking the currency
     * variant.
     */
    public double getZbyvaUhradit(final DoklFak doklad) {
        return this.isCiziMena(doklad) ? doklad.getZbyvaUhraditMen() : doklad.getZbyvaUhradit();
    }

    /**
     * Payment forms are read through the cash-sale payments form BL, filtered by this document.
     */
    public List<FormaUhrady> readFormyUhrady(final DoklFak doklad) throws WSDaoException {
        FormaUhradyBLImpl fuBL = (FormaUhradyBLImpl) this.getVoBL(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID);
        return fuBL.readTO(WSFilters.eq("doklFak", doklad));
    }

    /**
     * A new helper bound to this BL is created on every call.
     */
    public ParovaniZalohHelper getParovaniZaloh() {
        return new ParovaniZalohHelper(this);
    }

    /**
     * Vytvori uhradu a sparuje ji s fakturou v jedne transakci.
     *
     * @param uhrada uhrazujici doklad
     * @param doklFak uhrazovana faktura
     * @param krRozdil
     * @throws WSStaleStateException
     * @throws WSDaoException
     * @throws WSBusinessException
     */
    public void createUhraduAndSparujUhradou(DoklInt uhrada, final DoklFak doklFak, final Rozdil krRozdil, final boolean zbytekZauctovat) throws WSStaleStateException,
            WSDaoException, WSBusinessException {
        DoklIntBLImpl pokladnaBL = (DoklIntBLImpl) this.getVoBL(UctoFormConstants.POK_AKT_ID);

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            pokladnaBL.create(uhrada);
            updateDokladyAndCreateSparovaniUhrady(uhrada, doklFak, krRozdil, zbytekZauctovat);
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Removes every existing pairing of the cash document, refills its amount for this invoice and
     * pairs again, all within one transaction.
     */
    public void updateUhraduAndSparovani(DoklInt uhrada, final DoklFak doklFak, double castka, final Rozdil krRozdil, final boolean zbytekZauctovat)
            throws WSDaoException, WSStaleStateException, WSBusinessException {
        DoklIntBLImpl pokladnaBL = (DoklIntBLImpl) this.getVoBL(UctoFormConstants.POK_AKT_ID);

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            pokladnaBL.updateDokladyAndDeleteAllSparovaniUhrady(uhrada);
            HotovostniUhradaHelper hotUhrHelper = new HotovostniUhradaHelper(this);
            hotUhrHelper.fillSum(uhrada, doklFak, castka);
            updateDokladyAndCreateSparovaniUhrady(uhrada, doklFak, krRozdil, zbytekZauctovat);
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Pairs a cash document with an invoice. Home-currency documents compute the paired amount and
     * the remainder handling here; foreign-currency documents use the simpler pairing overload.
     */
    private void updateDokladyAndCreateSparovaniUhrady(DoklInt uhrada, final DoklFak doklFak, final Rozdil krRozdil, final boolean zbytekZauctovat) throws WSBusinessException {
        DoklIntBLImpl pokladnaBL = (DoklIntBLImpl) this.getVoBL(UctoFormConstants.POK_AKT_ID);

        if (!this.isCiziMena(doklFak)) { // TUZEMSKÁ MĚNA
            ParovaniUhradHelper parUhrHelper = pokladnaBL.getParovaniUhrad();
            double uhrCastka = parUhrHelper.calcParUhradu(uhrada, doklFak);

            boolean castecnaUhrada;

            Rozdil zbytek;
            // When the remainder is to be booked, a negative remainder increases the paired
            // amount: 100 paid with a remainder of -0.4 pairs 100.4.
            if (zbytekZauctovat) {
                castecnaUhrada = false;
                zbytek = this.calcZbytek(parUhrHelper, uhrada, doklFak);
                if (zbytek != null) {
                    // zaporny zbytek se pricte k castce uhrazeni
                    double zbytekCastka = zbytek.getCastkaAsDouble();
                    if (zbytekCastka < 0.0) {
                        uhrCastka = WSMath.roundFraction(uhrCastka - zbytekCastka);
                    }
                }
            } else {
                // pokud nebude zbytek zauctovan, je nutné zjistit, zda jde
                // o castecnou uhradu
                castecnaUhrada = parUhrHelper.isCastecnaUhradaAvailable(uhrada, doklFak);
                zbytek = uhrada.getSumCelkem() == Math.abs(uhrCastka) ? null : Rozdil.ignorovatRozdil();
            }
            pokladnaBL.updateDokladyAndCreateSparovaniUhrady(uhrada, doklFak, castecnaUhrada, uhrCastka, krRozdil, zbytek);
        } else {
            pokladnaBL.updateDokladyAndCreateSparovaniUhrady(uhrada, doklFak, krRozdil);
        }
    }

    /**
     * Returns null when there is no difference. Otherwise a negative remaining amount on the
     * invoice marks a credit note, and the remainder's document type and income series are chosen
     * from that.
     */
    private Rozdil calcZbytek(ParovaniUhradHelper helper, DoklInt uhrada, DoklFak doklFak) throws WSBusinessException {
        double zbytekUhrady = helper.calcRozdil(uhrada, doklFak);
        if (zbytekUhrady == 0.0) {
            return null;
        }

        boolean isDobropis = doklFak.getZbyvaUhradit() < 0.0;

        TypDokl zbytekTypDokl = helper.getTypDoklProZbytek(doklFak, zbytekUhrady, isDobropis);

        Rada dokladovaRada = zbytekTypDokl.getRadaPrijem();
        return Rozdil.zbytekRozdil(zbytekTypDokl, dokladovaRada, zbytekUhrady, this);
    }

    /**
     * Checks a newly prepared paying (cash) document before it is created: the document must be
     * valid on its own and must be pairable with an invoice.
     *
     * @param uhrada prepared paying document, not yet saved
     */
    public void validateUhradu(DoklInt uhrada) throws WSBusinessException {
        DoklIntBLImpl pokladnaBL = (DoklIntBLImpl) this.getVoBL(UctoFormConstants.POK_AKT_ID);
        pokladnaBL.validate(uhrada);
        pokladnaBL.getParovaniUhrad().checkDoklIntForParovani(uhrada);
    }

    /**
     * Checks an existing cash document that is to pay an invoice: it must not be cancelled and
     * must be pairable.
     *
     * @param pokladniDoklad existing paying document
     */
    public void validatePokladniDoklad(DoklInt pokladniDoklad) throws WSBusinessException {
        if (pokladniDoklad.isStorno()) {
            throw new WSBusinessException(this.getMessage("stornoDokladAkceNelze",
                    "Akce nelze provést na stornovaném dokladu."));
        }
        DoklIntBLImpl pokladnaBL = (DoklIntBLImpl) this.getVoBL(UctoFormConstants.POK_AKT_ID);
        pokladnaBL.getParovaniUhrad().checkDoklIntForParovani(pokladniDoklad);
    }

    /**
     * Checks that the payment held by an existing cash document may be changed: the document is
     * checked as in {@link #validatePokladniDoklad(DoklInt)} and must not lie in a locked period.
     *
     * @param uhrada existing paying document
     */
    public void validateZmenuUhrady(DoklInt uhrada) throws WSBusinessException {
        validatePokladniDoklad(uhrada);
        DoklIntBLImpl pokladnaBL = (DoklIntBLImpl) this.getVoBL(UctoFormConstants.POK_AKT_ID);
        pokladnaBL.throwIfLockedPeriod(uhrada, null);
    }

    /**
     * Signing is allowed only when today's settings enable signing for payment; the change is
     * saved immediately through update.
     */
    public void podepsatFakturu(DoklFak faktura, final boolean bPodpis) throws WSBusinessException {
        if (this.getNastaveni(WSCalendarUtil.getActualCalendar(true)).isPodpisPrik()) {
            faktura.setPodpisPrik(bPodpis);
            this.update(faktura);
        } else {
            throw new WSBusinessException(this.getMessage("doklFakNeniNastavenoPodepisFaktur", "Neni nastaveno podepisovani faktur!"));
        }
    }

    /**
     * Undoes a ZDD payment. The advance paid by the same document whose total exactly equals the
     * ZDD total, and which is in the ZDD-created state, gets its deduction state cleared. The
     * ZDD's payment state and paid amounts are reset in the same transaction.
     */
    public void updateDokladAndDeleteVazbuZDD(DoklFak doklFak, DoklInt uhrada) throws WSBusinessException {
        boolean bCizi = this.isCiziMena(doklFak);
        double castkaZdd = bCizi ? doklFak.getSumCelkemMen() : doklFak.getSumCelkem();

        List<DoklFak> zalohy = this.getVazbyDoklBL().findUhrazeneZalohy(uhrada);

        DoklFak zaloha = null;
        for (DoklFak zal : zalohy) {
            // Only advances that already produced a ZDD can belong to this link, so the others are
            // skipped.
            if (!"stavOdp.vytvZdd".equals(zal.getStavOdpocetK())) { // pokud neni vytvoreno zdd, tak nema cenu to kontrolovat
                continue;
            }

            double castkaZal = bCizi ? zal.getSumCelkemMen() : zal.getSumCelkem();
            if (castkaZal == castkaZdd) {
                zaloha = zal;
                break;
            }
        }

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            this.getVazbyDoklBL().deleteVazbuZDD(doklFak, uhrada);

            doklFak.setStavUhrK(null);
            doklFak.setJuhSum(0.0d);
            doklFak.setJuhSumMen(0.0d);

            this.update(doklFak);

            if (zaloha != null) {
                zaloha.setStavOdpocetK(null);

                this.update(zaloha);
            }
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Links a ZDD to its paying document. The first advance with no deduction state and a total
     * equal to castka is marked as having produced a ZDD. The ZDD becomes fully paid and the
     * paying document's counter account switches to the ZDD's primary account.
     */
    public void updateDokladAndCreateVazbuZDD(DoklFak doklFak, DoklInt doklInt, double castka) throws WSBusinessException {
        List<DoklFak> zalohy = this.getVazbyDoklBL().findUhrazeneZalohy(doklInt);

        DoklFak zaloha = null;

        final boolean bCizi = this.isCiziMena(doklFak);
        for (DoklFak zal : zalohy) {
            if (zal.getStavOdpocetK() != null) { // zaloha s nastavenym stavem odpoctu se preskoci
                continue;
            }

            double castkaZal = bCizi ? zal.getSumCelkemMen() : zal.getSumCelkem();
            if (castkaZal == castka) {
                zaloha = zal;
                break;
            }
        }

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            this.getVazbyDoklBL().createVazbuZDD(doklFak, doklInt, castka);

            // The paying document's own BL is looked up by its form id, because it may belong to
            // another form than the cash form.
            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) this.getVoBL(DoklIntBLImpl.getFormIdForVO(doklInt));
            Ucet oldProtiUcet = doklInt.getProtiUcet();
            doklInt.setProtiUcet(doklFak.getPrimUcet());
            // aktualizace protiúčtů v položkách
            doklIntBL.getPolDoklBL().refreshPolozkyByProtiUcet(doklInt, oldProtiUcet, doklInt.getProtiUcet());
            doklIntBL.update(doklInt);

            // nastaveni stavu uhrazeno a uhrazenych castek
            doklFak.setStavUhrK("stavUhr.uhrazeno");
            doklFak.setJuhSum(doklFak.getSumCelkem());
            doklFak.setJuhSumMen(doklFak.getSumCelkemMen());

            this.update(doklFak);

            if (zaloha != null) {
                zaloha.setStavOdpocetK("stavOdp.vytvZdd");

                this.update(zaloha);
            }
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Regenerates automatic items and totals after deductions changed. A zero remainder marks the
     * document paid; a non-zero remainder leaves any existing payment state unchanged.
     */
    public void correctDokladPoOdpoctu(final DoklFak doklFak) {

        this.processAutoPolDoklGenerationSilently(doklFak);
        this.refreshAllSumyByPolozky(doklFak);

        double diff; // zustatek pohledavky
        if (this.isCiziMena(doklFak)) {
            diff = WSMath.roundFraction(doklFak.getSumCelkemMen() - doklFak.getJuhSumMen());
        } else {
            diff = WSMath.roundFraction(doklFak.getSumCelkem() - doklFak.getJuhSum());
        }

        BigDecimal diffBd = WSMath.bd(diff);
        if (WSMath.isZero(diffBd)) {
            doklFak.setStavUhrK("stavUhr.uhrazeno");
        }
    }

    /**
     * Default variant: corrects the document's totals and creates no helper document.
     */
    public void updateDokladAndCreateVazbyOdpocet(final DoklFak doklFak, final DoklFak zaloha, final PolozkaOdpoctu... polozky) throws WSBusinessException {
        this.updateDokladAndCreateVazbyOdpocet(doklFak, zaloha, true, null, polozky);
    }

    /**
     * Slouží pro úpravu stavu odpočtu v záloze a vytvoření vazeb odpočtových položek dokladu
     * <code>doklFak</code>.
     * Volitelně lze zadat pomocný doklad {@param pomocny}, který se vytvoří a naváže na doklad a zálohu.
     *
     * @param doklFak
     * @param zaloha
     * @param correctDoklad      jestli se mají opravit sumy dokladu
     * @param pomocny            pomocný doklad, který je navázán k faktuře
     * @param polozky            odpočtové položky
     * @throws WSBusinessException
     */
    public void updateDokladAndCreateVazbyOdpocet(final DoklFak doklFak, final DoklFak zaloha, boolean correctDoklad, final Doklad pomocny, final PolozkaOdpoctu... polozky)
            throws WSBusinessException {

        if (correctDoklad) {
            this.correctDokladPoOdpoctu(doklFak);
        }

        List<PolFak> polozkyOdpoctu = new ArrayList();
        for (PolozkaOdpoctu polozka : polozky) {
            PolFak polOdp = polozka.getPolOdpocet();

            polozkyOdpoctu.add(polOdp);

        }
        // Reloads a stored advance so that the new deduction state is computed from its current
        // database items.
        if (zaloha.isPersistent()) {
            this.refresh(zaloha);
        }
        String stavOdp = this.createNewStavOdpoctu(zaloha, polozkyOdpoctu); // kontroluje jestli jsou vsechny polozky odpocteny

        if (!stavOdp.equals(zaloha.getStavOdpocetK())) {
            zaloha.setStavOdpocetK(stavOdp);
            zaloha.setDirty(true);
        }

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            try {
                if (correctDoklad) {
                    this.update(doklFak);
                }
                if (zaloha.isDirty()) {
                    this.update(zaloha);
                }

                VazbaDoklBLImpl vazbaBL = this.getVazbyDoklBL();
                for (PolozkaOdpoctu polozka : polozky) {
                    PolFak polOdpoctu = polozka.getPolOdpocet();
                    if ("typPolozky.odpocetZalohy".equals(polOdpoctu.getTypPolozkyK())) {
                        vazbaBL.createVazbuOdpocetZalohy(polOdpoctu, zaloha);
                    } else if ("typPolozky.odpocetZdd".equals(polOdpoctu.getTypPolozkyK())) {
                        vazbaBL.createVazbuOdpocetZDD(polOdpoctu, zaloha);
                    }
                }

                // pomocny doklad
                if (pomocny != null) {
                    DokladBL actTaxBL = (DokladBL) this.getBaseService().getVoBL(DokladBLImpl.getFormIdForVO(pomocny));
                    actTaxBL.create(pomocny);

                    vazbaBL.createVazbuOdpocetZalohySk(doklFak, zaloha, pomocny);
                }

                // With the special VAT regime active, deducting a non-accounting advance only
                // raises a warning; the links are still created.
                if (doklFak.isOsobUpravaDph() && this.getProject().isActualTaxationSupported()) {
                    boolean polozkyNeucetniZalohyExists = Arrays.stream(polozky)
                            .map(PolozkaOdpoctu::getPolOdpocet)
                            .anyMatch(pol -> "typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK()));
                    if (polozkyNeucetniZalohyExists) {
                        String msg = getMessage("neucetniOdpocetActTaxNepodporovan",
                                "Při zapnutém zvláštním režimu DPH není odpočet neúčetní zálohy podporován. DPH nebude správně zaúčtováno");
                        this.fireValidationResult("kod", WSValidationConstants.WARNING_SEVERITY, msg, true);
                    }
                }

                for (PolozkaOdpoctu polozka : polozky) {

                    OdpocetZalohKrHelper helper = new OdpocetZalohKrHelper(this);
                    helper.createZddKurzRozdilIfNeeded(doklFak, zaloha, polozka.getOdecitanaPol(), polozka.getPolOdpocet());

                }
            } catch (WSDaoException ex) {
                // On a DAO error the invoice is reloaded to drop the in-memory corrections before
                // the exception propagates.
                this.refresh(doklFak);
                throw ex;

            }
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Creates a new invoice together with its deduction links. Every advance in the map is marked
     * fully deducted, regardless of the amounts. A zero remainder marks the invoice paid before it
     * is saved.
     */
    public void createDokladAndCreateVazbyOdpocet(final DoklFak doklFak, final Map<DoklFak, List<PolFak>> map) throws WSBusinessException {

        double diff = WSMath.roundFraction(doklFak.getSumCelkem() - doklFak.getJuhSum()); // zustatek pohledavky
        if (diff == 0) {
            doklFak.setStavUhrK("stavUhr.uhrazeno");
        }

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            // aktualizace skutečně objednaného množství po založení faktury z objednávky
            if (this.getModul().isFav()) {
                Set<DoklObch> doklObch2Update = new HashSet<DoklObch>();
                PolObchBLImpl polObchBL = (PolObchBLImpl) this.getVoBL(UctoFormConstants.OBP_POL_ID);

                for (PolDokl polFak : doklFak.getPolozkyDokladu()) {
                    if (!polFak.isPersistent() && (polFak.getIdPolObchZdroj() != null)) {
                        PolObch polObch = polObchBL.findByPk(polFak.getIdPolObchZdroj().intValue());

                        polObch.setMnozMjReal(Math.max(Math.min(polObch.getMnozMjReal() + polFak.getMnozMj(), polObch.getMnozMj()), 0.0));
                        polObch.setMnozMjPlan(polFak.getMnozMj());

                        doklObch2Update.add(polObch.getDoklObch());
                    }
                }

                // Each affected business document has its user state recomputed for this module
                // and is saved once.
                if (!doklObch2Update.isEmpty()) {
                    DoklObchBLImpl doklObchBL = (DoklObchBLImpl) polObchBL.getDokladBL();

                    for (DoklObch doklObch : doklObch2Update) {
                        doklObchBL.refreshStavUzivK(doklObch, doklFak.getModul());

                        doklObchBL.update(doklObch);
                    }
                }
            }

            this.create(doklFak);
            VazbaDoklBLImpl vazbaBL = this.getVazbyDoklBL();
            for (DoklFak zaloha : map.keySet()) {
                for (PolFak polozka : map.get(zaloha)) {

                    if ("typPolozky.odpocetZalohy".equals(polozka.getTypPolozkyK())) {
                        vazbaBL.createVazbuOdpocetZalohy(polozka, zaloha);
                    } else if ("typPolozky.odpocetZdd".equals(polozka.getTypPolozkyK())) {
                        vazbaBL.createVazbuOdpocetZDD(polozka, zaloha);
                    }
                }
                zaloha.setStavOdpocetK("stavOdp.komplet");
                this.update(zaloha);
            }
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * The type of the first new item decides whether advance or ZDD totals are checked. An empty
     * item list takes the ZDD path.
     */
    private String createNewStavOdpoctu(final DoklFak zalohaNeboZdd, List<PolFak> polozkyOdpoctu) throws WSDaoException {
        boolean bCizi = this.getUctoProject().isCiziMena(zalohaNeboZdd.getMena());

        boolean odpocetZalohy = WSUtils.isNotEmpty(polozkyOdpoctu) && "typPolozky.odpocetZalohy".equals(polozkyOdpoctu.get(0).getTypPolozkyK());
        String vazba = odpocetZalohy ? "typVazbyDokl.odpocetZALOHY" : "typVazbyDokl.odpocetZDD";

        // získá se seznam položek, které se ze zálohy již odečetly
        List<PolFak> jizOdpoctenePolozky = this.getParovaniZaloh().findOdpoctyZalohy(zalohaNeboZdd, vazba);
        double zbyvaBezDph = 0.0d;
        double zbyvaSDph = 0.0d;

        // Sums the advance's own items, the new deduction items and the earlier deductions, all
        // cancelled items excluded. An advance of 1000 with -600 already deducted and -400 now
        // gives 0, so it is complete; -300 now leaves 100, so it is partial.
        List<PolFak> polozky = new ArrayList<PolFak>(zalohaNeboZdd.getPolozkyFaktury());
        polozky.addAll(polozkyOdpoctu);
        polozky.addAll(jizOdpoctenePolozky);

        for (PolFak pol : WSUtils.filter(polozky, p -> !p.isStorno())) {
            if ("typVazbyDokl.odpocetZALOHY".equals(vazba)) {
                // zde řeším odpočet neúčetní zálohy
                zbyvaSDph += bCizi ? pol.getSumCelkemMen() : pol.getSumCelkem();
            } else {
                // zde řeším odpočet ZDD
                zbyvaBezDph += bCizi ? pol.getSumZklMen() : pol.getSumZkl();
            }
        }

        return WSMath.roundFraction(zbyvaSDph) == 0.0d && WSMath.roundFraction(zbyvaBezDph) == 0 ? "stavOdp.komplet" : "stavOdp.cast";
    }

    public void createVoAndParujIsDoc(final DoklFak newDokl, final ParovaniInfo parInfo, final String souborPriloha) throws WSBusinessException {
        createVoAndParujIsDoc(newDokl, parInfo, souborPriloha, null);
    }

    /**
     * Creates the document, its deduction links and an optional attachment in one transaction. A
     * failure while reading the attachment path is ignored, so the document is still created
     * without it.
     */
    public void createVoAndParujIsDoc(final DoklFak newDokl, final ParovaniInfo parInfo, final String souborPriloha, final String fileName) throws WSBusinessException {

        if (parInfo.getOdpocty() != null) {
            this.correctDokladPoOdpoctu(newDokl);
        }

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            this.create(newDokl);

            if (parInfo.getOdpocty() != null) {
                Map<DoklFak, List<PolFak>> vazby = parInfo.getOdpocty();
                VazbaDoklBLImpl vazbaBL = this.getVazbyDoklBL();
                for (DoklFak odpocten : vazby.keySet()) {
                    // Nastavime zalohovemu dokladu odpovidajici status odpoctu zalohy
                    List<PolFak> polozky = vazby.get(odpocten);
                    String stavOdp = this.createNewStavOdpoctu(odpocten, polozky); // kontroluje jestli jsou vsechny polozky odpocteny

                    if (!stavOdp.equals(odpocten.getStavOdpocetK())) {
                        odpocten.setStavOdpocetK(stavOdp);
                        this.update(odpocten);
                    }

                    // Vytvorime vazby mezi polozkami faktury a zalohou, se kterou bylo provedeno parovani
                    for (PolFak pol : vazby.get(odpocten)) {
                        if ("typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK())) {
                            vazbaBL.createVazbuOdpocetZalohy(pol, odpocten);
                        } else if ("typPolozky.odpocetZdd".equals(pol.getTypPolozkyK())) {
                            vazbaBL.createVazbuOdpocetZDD(pol, odpocten);
                        }

                        OdpocetZalohKrHelper helper = new OdpocetZalohKrHelper(this);
                        helper.createZddKurzRozdilIfNeeded(newDokl, odpocten, null, pol);
                    }
                }
            }

            try {
                if (souborPriloha != null) {
                    PrilohaBLImpl prilohaBL = (PrilohaBLImpl) this.getVoBL(UctoFormConstants.PRILOHA_ID);
                    File priloha = new File(souborPriloha);

                    // Asks the attachment BL whether the file is to be attached to the document or
                    // only stored with metadata.
                    boolean prilozit = prilohaBL.prikladatPrilohu(newDokl, false);

                    prilohaBL.createPrilohaWithMetadata(priloha.getCanonicalPath(), newDokl, prilozit, this, fileName, null, false);
                }
            } catch (IOException e) {
                // chyba pri vytvareni prilohy se ignoruje
            }

            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    public void updateDokladAndCreateVazbyOdpocet(final DoklFak doklFak, final Map<PolFak, PolozkaOdpoctu> odpoctyPol) throws WSBusinessException {
        updateDokladAndCreateVazbyOdpocet(doklFak, null, odpoctyPol);
    }

    /**
     * Each deduction item is added to the invoice first, so correctDokladPoOdpoctu counts it.
     * Exchange-rate differences are computed per item before the transaction. The map keys are the
     * advance items the item-level links point to.
     */
    public void updateDokladAndCreateVazbyOdpocet(final DoklFak doklFak, final DoklFak doklZal, final Map<PolFak, PolozkaOdpoctu> odpoctyPol)
            throws WSBusinessException {
        for (PolozkaOdpoctu polozka : odpoctyPol.values()) {
            doklFak.addPolDokl(polozka.getPolOdpocet());
            OdpocetZalohKrHelper helper = new OdpocetZalohKrHelper(this);
            helper.createZddKurzRozdilIfNeeded(doklFak, doklZal, polozka.getOdecitanaPol(), polozka.getPolOdpocet());
        }

        this.correctDokladPoOdpoctu(doklFak);

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;
        try {
            try {
                this.update(doklFak);

                VazbaDoklBLImpl vazbaBL = this.getVazbyDoklBL();
                for (PolFak zaloha : odpoctyPol.keySet()) {
                    // Vytvorime vazby mezi odpoctovymi polozkami faktury a polozkami zalohy
                    PolozkaOdpoctu odpocet = odpoctyPol.get(zaloha);
                    vazbaBL.createVazbuOdpocetPolozky(odpocet.getPolOdpocet(), zaloha);
                }
            } catch (WSDaoException ex) {
                this.refresh(doklFak);
                throw ex;
            }
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Adds the remaining-amount and net-of-advance totals, which are also computed by SQL, to the
     * master list.
     */
    @Override
    public List<String> getMasterVirtualSqlAnnotatedProperties() {
        List<String> visPropsAr = super.getMasterVirtualSqlAnnotatedProperties();
        visPropsAr.add("zbyvaUhradit");
        visPropsAr.add("zbyvaUhraditMen");
        visPropsAr.add("sumCelkemBezZaloh");
        visPropsAr.add("sumCelkemBezZalohMen");
        return visPropsAr;
    }

    /**
     * <p>
     * Updatuje doklad {@param doklFak}.
     * </p>
     * <p>
     * U prodejkového modulu se dokladu, který není prodejkou, smažou formy úhrady. U dobropisovaného dokladu
     * se aktualizují ceny navázaných dobropisů.
     * </p>
     */
    @Override
    public void update(DoklFak doklFak) throws WSStaleStateException, WSDaoException {
        LOG.debug("update(doklFak={})", doklFak);

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;

        try {
            if (this.isProdejkaModul() && !doklFak.isProdejka()) {
                FormaUhradyBLImpl formaUhraduBl = (FormaUhradyBLImpl) this.getVoBL(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID);
                formaUhraduBl.deleteUhradyDokladu(doklFak);
            }
            if (doklFak.isDobropisovano()) {
                // aktualizace cen u dobropisu
                this.updateNavazDobropis(doklFak);
            }
            super.update(doklFak);
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Stamps every document with the same current time for the reminder type. Inventory templates
     * change nothing. An unknown template type throws, which ends the transaction unsuccessfully
     * and rethrows.
     */
    public void updateDatumUpominek(final Sablona upominka, final List<DoklFak> doklady) throws WSDaoException {
        Calendar now = Calendar.getInstance();

        String typSablonyK = upominka.getTypSablonyK();
        if ("typSablony.inventarizace".equals(typSablonyK)) {
            return;
        }

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;

        try {
            for (DoklFak doklad : doklady) {
                if ("typSablony.prvniUpominka".equals(typSablonyK)) {
                    doklad.setDatUp1(now);
                } else if ("typSablony.druhaUpominka".equals(typSablonyK)) {
                    doklad.setDatUp2(now);
                } else if ("typSablony.pokusOSmir".equals(typSablonyK)) {
                    doklad.setDatSmir(now);
                } else {
                    throw new IllegalStateException(typSablonyK + " je neznamy typ sablony. Nelze vyplnit odpovidajici atribut s datumem jeho vzniku.");
                }

                this.update(doklad);
            }
        } catch (Throwable e) {
            this.endTransaction(resultTx, beginTx);
            throw e;
        }
        resultTx = true;
        this.endTransaction(resultTx, beginTx);
    }

    /**
     * Compares the in-memory item prices with the stored ones by reading the items through a
     * separate service. Returns item id mapped to {in-memory item, stored item}, only for items
     * whose price differs.
     */
    private Map<Integer, PolFak[]> findZmenenePolozkyCena(final DoklFak df) throws WSDaoException {
        WSBaseService bs = new WSBaseService( //
                this.getPolDoklBL().getFormInfo().getId(), null, this.getProject());

        try {
            Map<Integer, PolFak> ids = new HashMap<Integer, PolFak>();
            for (PolFak pf : df.getPolozkyFaktury()) {
                ids.put(pf.getId(), pf);
            }
            PolFakBLImpl secPolBL = (PolFakBLImpl) bs.getMasterVoBL();
            List<PolFak> secPols = secPolBL.readTO(//
                    WSFilters.in("id", ids.keySet()), false);

            Map<Integer, PolFak[]> zmenene = new HashMap<Integer, PolFak[]>();
            for (PolFak secPol : secPols) {
                PolFak pol = ids.get(secPol.getId());
                if ((pol == null) || (pol.getCenaMj() == secPol.getCenaMj())) {
                    continue;
                }
                zmenene.put(pol.getId(), new PolFak[] { pol, secPol });
            }
            return zmenene;
        } finally {
            bs.close();
        }
    }

    /**
     * Credit-note items linked to a changed invoice item take the new price only while they still
     * hold the stored old price, so credit notes edited separately keep their price. Each affected
     * credit note is then saved once.
     */
    private void updateNavazDobropis(final DoklFak df) throws WSDaoException {
        Map<Integer, PolFak[]> zmenene = this.findZmenenePolozkyCena(df);
        if (zmenene.isEmpty()) {
            return;
        }

        VazbaDoklBLImpl vazbaBL = this.getVazbyDoklBL();
        List<VazbaDokl> vazby = vazbaBL.findVazbyPolDobropisu(zmenene.keySet(), df.getModul());
        if (vazby.isEmpty()) {
            return;
        }

        Map<Integer, VazbaDokl> vazbyMap = new HashMap<Integer, VazbaDokl>();
        for (VazbaDokl vazba : vazby) {
            vazbyMap.put(vazba.getIdTabB(), vazba);
        }

        PolFakBLImpl pfBL = (PolFakBLImpl) this.getPolDoklBL();
        List<PolFak> dobrPols = pfBL.readTO(WSFilters.in("id", vazbyMap.keySet()), false);

        Set<DoklFak> updateDokls = new HashSet<DoklFak>();

        for (PolFak dobrPol : dobrPols) {
            VazbaDokl vazba = vazbyMap.get(dobrPol.getId());
            if (vazba == null) {
                break;
            }

            PolFak[] fakPol = zmenene.get(vazba.getIdTabA());
            if (fakPol == null) {
                break;
            }

            if ((fakPol != null) && (dobrPol.getCenaMj() == fakPol[1].getCenaMj())) {
                dobrPol.setCenaMj(fakPol[0].getCenaMj());

                pfBL.calcAllSumy(dobrPol);
                updateDokls.add(dobrPol.getDoklFak());
            }
        }

        for (DoklFak updateDokl : updateDokls) {
            this.update(updateDokl);
        }
    }

    /**
     * Smaže doklad, pokud není zcela nebo částečně zařazen v příkazu k úhradě; takové doklady nelze smazat.
     *
     * @throws WSDaoException při selhání při mazání dokladu
     * @throws WSDaoLocalizedException pokud je doklad obsažen v příkazu k úhradě
     */
    @Override
    public void delete(DoklFak transientDoklad) throws WSStaleStateException, WSDaoException {
        String stavUzivK = transientDoklad.getStavUzivK();
        if ("stavUziv.celPrikaz".equals(stavUzivK) ||
                "stavUziv.castPrikaz".equals(stavUzivK)) {
            String msg = this.getMessage("dokladNelzeSmazatPrikaz","Doklad nelze smazat, protože je obsažen v příkazu k úhradě.");
            throw new WSDaoLocalizedException(msg);
        }

        boolean beginTx = this.beginTransaction();
        boolean resultTx = false;

        try {
            // Cash sales also lose their payment-form records before the document itself is
            // deleted.
            if (this.isProdejkaModul()) {
                FormaUhradyBLImpl formaUhraduBl = (FormaUhradyBLImpl) this.getVoBL(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID);
                formaUhraduBl.deleteUhradyDokladu(transientDoklad);
            }
            // In PHL the links that book a cash sale are removed first.
            if (this.getModul().isPhl()) {
                // smazani vazeb zauctovani prodejky
                VazbaDoklBLImpl vazbaDoklBL = this.getVazbyDoklBL();
                vazbaDoklBL.deleteVazbyZauctovaniProdejky(transientDoklad);
            }
            // Tax documents drop their VAT-after-due-date links before deletion.
            if (this.getModul().isTxp() || this.getModul().isTxz()) {
                    VazbaDoklBLImpl vazbaDoklBL = this.getVazbyDoklBL();
                    vazbaDoklBL.deleteVazbyDphPoSplatnosti(transientDoklad);
            }
            super.delete(transientDoklad);
            resultTx = true;
        } finally {
            this.endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Fills the document's transient set of paying bank and cash documents, in the order the link
     * lookup returns them.
     */
    public void loadSparovaneDoklIntUhradou(DoklFak doklFak) throws WSDaoException {
        Set<DoklInt> parDoklIntSet = new LinkedHashSet<>();
        List<DoklInt> uhrDoklIntList = this.getVazbyDoklBL().findUhrazujiciDoklady(doklFak, true, true);
        parDoklIntSet.addAll(uhrDoklIntList);
        doklFak.setUhrazujiciDoklInt(parDoklIntSet);
    }

    /**
     * Copies stock generation, and for FAV auto-deduction, from the new type. Types other than
     * "faktura" clear all skonto fields before the superclass fills the rest.
     */
    @Override
    public void fillDokladTypemDokladu(final DoklFak df, final TypDokl newTd, final TypDokl oldTd, final boolean generateNewCisloDokladu, final boolean setTypPohybuK)
            throws WSBusinessException {
        if (newTd != null) {
            df.setGenerovatSkl(newTd.isGenerovatSkl());

            if (this.getModul().isFav()) {
                df.setOdpocAuto(newTd.isOdpocAuto());
            }
        }

        if ((newTd != null) && !Objects.equals(newTd.getTypDoklK(), "typDokladu.faktura")) {
            // skonto se vyplnuje jen u typu faktura
            df.setSkonto(null);
            df.setSkontoSleva(0);
            df.setSkontoDatum(null);
        }

        super.fillDokladTypemDokladu(df, newTd, oldTd, generateNewCisloDokladu, setTypPohybuK);
    }

    /**
     * Decides the personal VAT adjustment flag. Documents generated for actual taxation keep
     * theirs; unsupported modules always get false. Otherwise the project and the settings at the
     * document date must both allow it, and the legislation picks the rule below.
     */
    public void fillActualTaxationProp(DoklFak d) throws WSDaoLocalizedException {
        Modul modul = Modul.of(d);

        if (isActualTaxationGeneratedDoc(d)) {
            return;
        }

        if (!modul.isActualTaxationSupported()) {
            d.setOsobUpravaDph(false);
            return;
        }


        Nastaveni nastaveni = getUctoProject().getNastaveni(d.getDatumDokladu());
        boolean actualTaxationSupported = getUctoProject().isActualTaxationSupported() && nastaveni.isOsobUpravaDph();

        boolean actualTaxation = false;
        if (actualTaxationSupported) {
            // CH
            if (this.getProject().isSvycarskaLegislativa()) {
                actualTaxation = true;
            }
            // -> CZ/SK - jen vydane se statem DPH SK
            else if (getProject().isSlovenskaLegislativa() || getProject().isCeskaLegislativa()) {
                // Czech and Slovak projects apply it only to FAV with VAT state SK. Slovak
                // projects additionally need the state to be empty or SK, or a domestic taxable
                // supply.
                if (modul.isFav()
                        && d.getStatDph() != null && "SK".equals(d.getStatDph().getKodDph())) {
                    if (getUctoProject().isSlovenskaLegislativa()) {
                        if (d.getStat() == null || "SK".equals(d.getStat().getKodDph()) || d.isUzpTuzemsko()) {
                            actualTaxation = true;
                        }
                    } else {
                        actualTaxation = true;
                    }
                }
            }
            // -> DE/AT - jen do domácího státu
            else if (getProject().isNemeckaLegislativa() || getProject().isRakouskaLegislativa()) {
                // German and Austrian projects apply it only to home-currency FAV without reverse
                // charge whose VAT state equals the legislation state in the settings.
                Stat statLegislativa = nastaveni.getStatLegislativa();
                if (modul.isFav()
                        && !isCiziMena(d)
                        && !this.isReverseCharge(d)
                        && Stat.equalsIgnoreVersion(statLegislativa, d.getStatDph())
                ) {
                    actualTaxation = true;
                }
            }
        }

        d.setOsobUpravaDph(actualTaxation);
    }

    /**
     * Null-safe check for documents whose type key is the actual-taxation type.
     */
    public boolean isActualTaxationGeneratedDoc(DoklFak doklFak) {
        return doklFak != null
                && doklFak.getTypDokl() != null
                && "typDokladu.actualTaxation".equals(doklFak.getTypDokl().getTypDoklK());
    }

    // vrati polozky odpoctu zalohy a zdd
    public List<PolDokl> getPolozkyOdpocetZalohyZdd(final Doklad d) {
        // Keeps only advance and ZDD deduction items, in document order.
        List<PolDokl> polozky = new ArrayList<PolDokl>();
        for (PolDokl pol : d.getPolozkyDokladu()) {
            if (!"typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK())
                    && !"typPolozky.odpocetZdd".equals(pol.getTypPolozkyK())) {
                continue;
            }
            polozky.add(pol);
        }
        return polozky;
    }

    /**
     * Stops at the first advance or ZDD deduction item found.
     */
    public boolean isDokladSOdpoctemZaloh(final Doklad d) {
        for (PolDokl pol : d.getPolozkyDokladu()) {
            if (!"typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK())
                    && !"typPolozky.odpocetZdd".equals(pol.getTypPolozkyK())) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Both advance invoices and proformas count as advances. A null document or type answers
     * false.
     */
    public boolean isDokladZaloha(Doklad d) {
        return (d != null) && (d.getTypDokl() != null)
                && ("typDokladu.zalohFaktura".equals(d.getTypDokl().getTypDoklK()) || "typDokladu.proforma".equals(d.getTypDokl().getTypDoklK()));
    }

    public boolean isDokladZDD(DoklFak doklad) {
        return (doklad != null) && (doklad.getTypDokl() != null) && "typDokladu.zdd".equals(doklad.getTypDokl().getTypDoklK());
    }

    /**
     * Recomputes the advance totals after the superclass totals. Deduction, correction and
     * rounding-after-deduction items are subtracted, so items of -500 and -100 give sumZalohy 600.
     */
    @Override
    public void refreshAllSumyByPolozky(final DoklFak d) {
        super.refreshAllSumyByPolozky(d);
        // nastavi sumy zaloh a odpoctu
        double zal = 0d;
        double zalMen = 0d;
        List<String> typyZalohovychPolozek = Arrays.asList("typPolozky.odpocetZalohy", "typPolozky.odpocetZdd", "typPolozky.korekceOdpoctu", "typPolozky.zaokrPoOdpoctu");
        for (PolFak polFak : d.getPolozkyFaktury()) {
            if (!polFak.isStorno() && typyZalohovychPolozek.contains(polFak.getTypPolozkyK())) {
                zal -= polFak.getSumCelkem();
                zalMen -= polFak.getSumCelkemMen();
            }
        }

        d.setSumZalohy(zal);
        d.setSumZalohyMen(zalMen);
    }

    /**
     * Copying between invoices is delegated entirely to DokladCopyUtil.
     */
    @Override
    public void copyDokladToDoklad(final DoklFak oldDokl, final DoklFak newDokl) throws WSBusinessException {
        DokladCopyUtil.copyDoklFakToDoklFak(oldDokl, newDokl, this);
    }

    /**
     * A negative cash sale is rejected unless its type allows refunds. The skonto rules are then
     * checked for every document.
     */
    @Override
    public void validate(DoklFak df) throws WSValidationException, WSDaoException {
        super.validate(df);

        if (df.isProdejka()) {
            String propName = "sumCelkem";
            if ((df.getSumCelkem() < 0) && ((df.getTypDokl() == null) || !df.getTypDokl().isUmoznitRefun())) {
                String msg = getMessage("prodejkaPnZapornyDoklad", "Doklad v kase nesmí být na částku menší než nula.");
                this.fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            }
            this.fireOkValidationResult(propName);
        }

        this.validateSkonto(df);
    }

    /**
     * Skonto date and discount must be filled together, and the skonto date may not fall after the
     * due date. The first failing rule stops validation.
     */
    private void validateSkonto(final DoklFak doklad) throws WSValidationException {
        if ((doklad.getSkontoSleva() != 0) && (doklad.getSkontoDatum() == null)) {
            String error = getMessage("skontoDatumPrazdne", "Datum skonta je prázdné, ale sleva je vyplněna.");
            this.fireValidationResult("skontoDatum", WSValidationConstants.ERROR_SEVERITY, error);
            throw new WSValidationException("skontoDatum", error);
        }

        if ((doklad.getSkontoDatum() != null) && (doklad.getSkontoSleva() == 0)) {
            String error = getMessage("skontoSlevaPrazdna", "Skonto sleva je prázdná, ale datum je vyplněno.");
            this.fireValidationResult("skontoSleva", WSValidationConstants.ERROR_SEVERITY, error);
            throw new WSValidationException("skontoDatum", error);
        }

        if ((doklad.getDatSplat() != null) && (doklad.getSkontoDatum() != null) && doklad.getSkontoDatum().after(doklad.getDatSplat())) {
            String error = getMessage("skontoDatumPoSplatnosti", "Datum skonta je po datu splatnosti.");
            this.fireValidationResult("skontoDatum", WSValidationConstants.ERROR_SEVERITY, error);
            throw new WSValidationException("skontoDatum", error);
        }

        this.fireOkValidationResult("skontoDatum");
    }

    /**
     * Parameter SLEVA_MIN_VALUE overrides the lower bound of the skonto discount when set;
     * otherwise the superclass bound applies.
     */
    @Override
    public double getValidationSettingsMinValue(final WSValSetting vs) {
        if ("skontoSleva".equals(vs.getName())) {
            ParamProvider pp = this.getUctoProject().getParamProvider();
            Double minValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MIN_VALUE);
            if (minValue != null) {
                return minValue;
            }
        }
        return super.getValidationSettingsMinValue(vs);
    }

    /**
     * Parameter SLEVA_MAX_VALUE overrides the upper bound in the same way.
     */
    @Override
    public double getValidationSettingsMaxValue(final WSValSetting vs) {
        if ("skontoSleva".equals(vs.getName())) {
            ParamProvider pp = this.getUctoProject().getParamProvider();
            Double maxValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MAX_VALUE);
            if (maxValue != null) {
                return maxValue;
            }
        }
        return super.getValidationSettingsMaxValue(vs);
    }

    /**
     * For the amount still to pay, the stored remaining amount in the document's currency is used
     * instead of the total.
     */
    @Override
    public double getCastkaForQRCode(final DoklFak doklad, final UctoProject uctoProject, final boolean isCelkem) {
        if (isCelkem) {
            return super.getCastkaForQRCode(doklad, uctoProject, isCelkem);
        } else {    // castka k uhrade
            return uctoProject.isCiziMena(doklad.getMena()) ? doklad.getZbyvaUhraditMen() : doklad.getZbyvaUhradit();
        }
    }

    /**
     * Only manual payment or clearing the state is supported, and only from an empty or manual
     * state. Both checks run before any field is set, so a rejected change leaves the document
     * untouched. Clearing restores juhSum to the value of getSumCelkemPolKrOdpoctu; manual payment
     * marks the full totals paid as of the issue date.
     */
    @SuppressWarnings("javadoc")
    public void postValStavUhrK(final DoklFak df, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException {
        String propName = "stavUhrK";
        String newStavUhrK = newPropState.stringValue();
        String oldStavUhrK = oldPropState.stringValue();
        final double juhSum;
        final double juhSumMen;
        final Calendar datUhr;
        if (newStavUhrK == null) {
            juhSum = this.getSumCelkemPolKrOdpoctu(df);
            juhSumMen = 0d;
            datUhr = null;
        } else if ("stavUhr.uhrazenoRucne".equals(newStavUhrK)) {
            juhSum = df.getSumCelkem();
            juhSumMen = df.getSumCelkemMen();
            datUhr = df.getDatVyst();
        } else {
            throw new UnsupportedOperationException("Unsupported method for stavUhrK='"+newStavUhrK+"'");
        }
        if ((oldStavUhrK != null) && !"stavUhr.uhrazenoRucne".equals(oldStavUhrK)) {
            throw new UnsupportedOperationException("Unsupported method when stavUhrK.old='"+oldStavUhrK+"'");
        }
        df.setJuhSum(juhSum);
        df.setJuhSumMen(juhSumMen);
        df.setDatUhr(datUhr);
        this.fireOkPostValidationResult(propName);
    }

    /**
     * A company change can alter the VAT state, so the actual-taxation flag is recomputed after
     * the superclass fill.
     */
    @Override
    public void fillDokladByFirma(final DoklFak d, final Adresar newFirma, final Adresar oldFirma)
            throws WSValidationException, WSDaoLocalizedException {
        super.fillDokladByFirma(d, newFirma, oldFirma);
        fillActualTaxationProp(d);
    }

    /**
     * Recomputes the actual-taxation flag only when the VAT state really changed, ignoring version
     * differences.
     */
    @Override
    public void postValStatDph(final DoklFak d, final WSPropertyState oldPropState, final WSPropertyState newPropState)
            throws WSValidationException, WSDaoLocalizedException {

        String propName = "statDph";
        Stat newStatDph = (Stat) newPropState.getValue();
        Stat oldStatDph = (Stat) oldPropState.getValue();

        super.postValStatDph(d, oldPropState, newPropState);

        if (!Stat.equalsIgnoreVersion(oldStatDph, newStatDph)) {
            this.fillActualTaxationProp(d);
        }

        this.fireOkPostValidationResult(propName);
    }

    /**
     * Regenerates the rounding item on any change. A business failure becomes a warning on the
     * property instead of blocking the edit.
     */
    @SuppressWarnings("javadoc")
    public void postValZaokrouhlitPoOdpoctu(final DoklFak df, final WSPropertyState oldPropState, final WSPropertyState newPropState) 
            throws WSValidationException {
        String propName = "zaokrouhlitPoOdpoctu";
        if (!oldPropState.getValue().equals(newPropState.getValue())) {
            try {
                this.generateZaokrPolDokl(df);
            } catch (WSBusinessException e) {
                this.firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, e.getMessage());
                return;
            }
        }
        this.fireOkPostValidationResult(propName);
    }

    /**
     * A changed domestic-supply flag affects the Slovak actual-taxation rule, so the flag is
     * recomputed.
     */
    @Override
    public void postValUzpTuzemsko(final DoklFak d, final WSPropertyState oldPropState, final WSPropertyState newPropState)
            throws WSValidationException, WSDaoLocalizedException {
        String propName = "uzpTuzemsko";
        boolean newUzpTuzemsko = newPropState.booleanValue();
        boolean oldUzpTuzemsko = oldPropState.booleanValue();
        super.postValUzpTuzemsko(d, oldPropState, newPropState);
        if (newUzpTuzemsko != oldUzpTuzemsko) {
            this.fillActualTaxationProp(d);
        }
        this.fireOkPostValidationResult(propName);
    }

    /**
     * Only a switch into or out of reverse charge matters for actual taxation.
     */
    @Override
    public void postValClenDph(final DoklFak d, final WSPropertyState oldPropState, final WSPropertyState newPropState)
            throws WSValidationException, WSDaoLocalizedException {
        super.postValClenDph(d, oldPropState, newPropState);

        ClenDph oldValue = (ClenDph) oldPropState.getValue();
        ClenDph newValue = (ClenDph) newPropState.getValue();

        if (ClenDphBLImpl.isReverseCharge(oldValue) != ClenDphBLImpl.isReverseCharge(newValue)) {
            fillActualTaxationProp(d);
        }
        fireOkPostValidationResult("clenDph");
    }

    /**
     * Currency enters the German and Austrian rule, so a change triggers recomputation.
     */
    @Override
    public void postValMena(DoklFak d, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException, WSDaoLocalizedException {
        super.postValMena(d, oldPropState, newPropState);

        Mena oldValue = (Mena) oldPropState.getValue();
        Mena newValue = (Mena) newPropState.getValue();
        if (!Mena.equalsIgnoreVersion(oldValue, newValue)) {
            fillActualTaxationProp(d);
        }
        fireOkPostValidationResult("mena");
    }

    /**
     * Moving the issue date shifts an existing skonto date by the same number of days from the new
     * date.
     */
    @Override
    public void postValDatVyst(final DoklFak d, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException {
        super.postValDatVyst(d, oldPropState, newPropState);

        Calendar newDatVyst = newPropState.calendarValue();
        if ((d.getSkonto() != null) && (newDatVyst != null)) {
            this.setSkontoDatumByDatVyst(d, d.getSkonto(), newDatVyst);
        }

    }

    /**
     * Refills the skonto date and discount only when the skonto definition really changed.
     */
    public void postValSkonto(final DoklFak d, final WSPropertyState oldPropState, final WSPropertyState newPropState) throws WSValidationException {
        String propName = "skonto";

        Skonto newSkonto = (Skonto) newPropState.getValue();
        Skonto oldSkonto = (Skonto) oldPropState.getValue();

        if (!Skonto.equalsIgnoreVersion(oldSkonto, newSkonto)) {
            this.fillBySkonto(d, newSkonto);
        }

        this.fireOkPostValidationResult(propName);
    }

    /**
     * Clearing skonto resets the date and sets the discount to 0; a new skonto takes its
     * percentage and derives the date.
     */
    public void fillBySkonto(final DoklFak doklad, final Skonto newSkonto) {
        if (newSkonto == null) {
            doklad.setSkontoDatum(null);
            doklad.setSkontoSleva(0d);
        } else {
            this.setSkontoDatumByDatVyst(doklad, newSkonto, doklad.getDatVyst());
            doklad.setSkontoSleva(newSkonto.getSlevaProcento());
        }
    }

    /**
     * Only FAV get a derived date: issue date plus the skonto's days, on a copy so the issue date
     * itself is not changed. Other modules keep their skonto date as it is.
     */
    public void setSkontoDatumByDatVyst(final DoklFak doklad, final Skonto skonto, final Calendar datVyst) {
        if (Modul.of(doklad).isFav()) {
            if (datVyst != null) {
                Calendar skontoDatum = (Calendar) datVyst.clone();
                skontoDatum.add(Calendar.DATE, skonto.getPocetDni());
                doklad.setSkontoDatum(skontoDatum);
            } else {
                doklad.setSkontoDatum(null);
            }
        }
    }

    @Override
    protected BigDecimal getSkontoSlevaProcento(final DoklFak dokl) {
        return WSMath.bd(dokl.getSkontoSleva());
    }

    /**
     * Resolves the form id from the VO class and module key and casts the factory result to this
     * class.
     */
    public static DoklFakBLImpl getInstance(String modul, final WSSessionManager sm, final WSProject project)
            throws IllegalArgumentException {
        int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklFak.class, modul);
        return (DoklFakBLImpl) WSBLFactory.createBL(formId, sm, project);
    }

    /**
     * Adds up the amounts of all ZDD links of the document; 0.0 when there are none.
     */
    public Double getSumVazebZdd(int id) throws WSDaoException {
        VazbaDoklBLImpl vazbaBL = this.getVazbyDoklBL();

        DoklFak doklad = findByPk(id);

        double result = 0.0;

        List<VazbaDokl> vazby = vazbaBL.findVazby(doklad, new String[] { "typVazbyDokl.vazbaZDD" });
        if ((vazby != null) && !vazby.isEmpty()) {
            for (VazbaDokl vazbaDokl : vazby) {
                result += vazbaDokl.getCastka();
            }
        }
        return result;
    }

    @Override
    public DoklFakFilterGroupsPreparer createFiltersPreparer() {
        return new DoklFakFilterGroupsPreparer();
    }

    /**
     * Vytvoří filtr pro doklady faktur
     */
    public class DoklFakFilterGroupsPreparer extends DokladFilterGroupsPreparer {

        public DoklFakFilterGroupsPreparer() {
            super();
        }

        @Override
        public WSFilterGroups prepare() {
            // Returns an empty group set when filters are not supported for this service.
            WSFilterGroups fgroups = new WSFilterGroups(service);
            if (!isFiltersSupported()) {
                return fgroups;
            }

            int formId = DoklFakBLImpl.this.getFormInfo().getId();

            // filtry pro formulář "nastavení formy úhrady"
            if (formId == 23003) {
                fgroups.add(this.createFormaUhrFilterGroup());
                fgroups.add(this.createObsazenVprikazuFilterGroup());
            } else {
                this.addDateFilters(fgroups, true);
                fgroups.add(this.createTypDoklFilterGroup());
                fgroups.add(this.createStavUhrFilterGroup());
                fgroups.add(this.createUzivatelFilterGroup());
            }
            return fgroups;
        }

        /**
         * "Unpaid after due date" also includes partially paid documents whose due date is before
         * today.
         */
        protected WSFilterGroup<Object> createStavUhrFilterGroup() {
            WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("filterStavUhrK", this.getService());
            fgroup.setToolTipKey("filterStavUhrK");

            fgroup.addNeomezenoItem("filterStavUhrNeomezen");

            fgroup.addItem("filterStavUhr.neuhraz", DoklFakBLImpl.this.createNeuhrazenoFilter(), KeyType.LABEL);

            WSFilter neuhrPoSplatFilter = WSFilters.and( //
                    WSFilters.lt("datSplat", WSCalendarUtil.getActualCalendar()), //
                    WSFilters.or( //
                            DoklFakBLImpl.this.createNeuhrazenoFilter(), //
                            WSFilters.eq("stavUhrK", "stavUhr.castUhr") //
                    ) //
            );

            fgroup.addItem("filterStavUhr.neuhrazPoSplatnosti", neuhrPoSplatFilter, KeyType.LABEL);

            fgroup.addItem("stavUhr.uhrazeno", WSFilters.in("stavUhrK", new String[] { "stavUhr.uhrazeno", "stavUhr.uhrazenoRucne" }), KeyType.DIAL);

            fgroup.addItem("stavUhr.castUhr", WSFilters.eq("stavUhrK", "stavUhr.castUhr"), KeyType.DIAL);

            return fgroup;
        }

        /**
         * The group opens with "transfer or empty" selected, so documents without a payment method
         * appear with transfers.
         */
        protected WSFilterGroup<String> createFormaUhrFilterGroup() {
            WSFilterGroup<String> fgroup = new WSFilterGroup("filterFormaUhrK", getService());
            fgroup.setToolTipKey("filterFormaUhrK");

            fgroup.setMaximumRowCount(10);

            fgroup.addNeomezenoItem("filterFormaUhrNeomezena");

            WSFilter filPrev = WSFilters.or(WSFilters.isNull("formaUhrK"), WSFilters.eq("formaUhrK", "formaUhr.prevod"));
            @SuppressWarnings("unchecked")
            WSFilterObject<String> selFo = fgroup.addItem("filterFormaUhrPrevPrazdny", filPrev, KeyType.LABEL);

            String[] formyUhradyK = new String[] { "formaUhr.prevod", "formaUhr.hotove", "formaUhr.slozenka", "formaUhr.dobirka",
                    "formaUhr.platKart", "formaUhr.zapocet", "formaUhr.jina", "formaUhr.sek", "formaUhr.cenina" };
            for (String formaUhradyK : formyUhradyK) {
                fgroup.addItem(formaUhradyK, WSFilters.eq("formaUhrK", formaUhradyK), KeyType.DIAL);
            }

            fgroup.setSelectedItem(selFo);
            return fgroup;
        }

        /**
         * Splits documents by whether they are fully placed in a payment order.
         */
        protected WSFilterGroup<String> createObsazenVprikazuFilterGroup() {
            WSFilterGroup<String> fgroup = new WSFilterGroup("filterObsazenPrikazK", getService());
            fgroup.setToolTipKey("filterObsazenPrikazK");

            fgroup.setMaximumRowCount(10);

            fgroup.addNeomezenoItem("filterObsazenPrikazNeomezen");

            WSFilter filNeob = filterObsazenPrikazNeobsazen();
            fgroup.addItem("filterObsazenPrikazNeobsazen", filNeob, KeyType.LABEL);

            fgroup.addItem("stavUziv.obsaPrikaz", filterObsazenPrikazObsazen(), KeyType.DIAL);

            return fgroup;
        }
    }

    /**
     * Doklady bez stavu, částečně v příkazu nebo bez příkazu
     */
    private WSFilter filterObsazenPrikazNeobsazen() {
        WSFilter filNeob = WSFilters.or(WSFilters.isNull("stavUzivK"), WSFilters.in("stavUzivK", //
                new String[] { "stavUziv.castPrikaz", "stavUziv.bezPrikazu" }) //
        );
        return filNeob;
    }

    /**
     * Filtr stavuUziv - obsazeno v příkazu
     */
    private WSFilter filterObsazenPrikazObsazen() {
        return WSFilters.eq("stavUzivK", "stavUziv.obsaPrikaz");
    }

    /**
     * Without a document (list context) both sign and unsign actions are offered; with one, only
     * the action that changes its signature. Pay-by-overpayments is offered for unpaid FAV, and
     * offsetting when licensed and outside tax modules.
     */
    @Override
    public Collection<ActionDescriptor> getActionDescriptors(DoklFak vo) throws WSBusinessException {
        final Collection<ActionDescriptor> actions = super.getActionDescriptors(vo);
        if (this.isSigningForPaymentPossible(vo)) {
            final Boolean invoiceSigned = vo != null ? vo.isPodpisPrik() : null;
            if (invoiceSigned == null || !invoiceSigned) {
                actions.add(this.createSignForPaymentActionDescriptor(this.getBundle(), invoiceSigned));
            }
            if (invoiceSigned == null || invoiceSigned) {
                actions.add(this.createUnsignForPaymentActionDescriptor(this.getBundle(), invoiceSigned));
            }
        }
        if (this.getModul().isFav() && (vo == null || !this.isDokladUhrazen(vo))){
            actions.add(this.createVytvorSpojeniUhradyPreplatkemDescriptor(this.getBundle()));
        }
        if (((UctoProject) this.getProject()).isPreplatkySupported()
                && !this.getModul().isTax()
                && (vo == null || !this.isDokladUhrazen(vo))) {
            actions.add(this.createUhradZapoctemDescriptor(this.getBundle()));
        }
        if (this.isOdeslaniEFakturyPossible(vo)) {
            actions.add(this.createOdeslatEFakturuDescriptor(this.getBundle()));
        }

        return actions;
    }

    private ActionDescriptor createSignForPaymentActionDescriptor(WSBundle bundle, Boolean invoiceSigned) {
        return new ActionDescriptor("sign-for-payment", bundle.getLabelTitle("podepsatKUhrade"),
                ActionMakesSense.ONLY_WITH_INSTANCE_AND_NOT_IN_EDIT, true, ActionDescriptorIsService.YES);
    }

    private ActionDescriptor createUnsignForPaymentActionDescriptor(WSBundle bundle, Boolean invoiceSigned) {
        return new ActionDescriptor("unsign-for-payment", bundle.getLabelTitle("zrusitPodpisKUhrade"),
                ActionMakesSense.ONLY_WITH_INSTANCE_AND_NOT_IN_EDIT, true, ActionDescriptorIsService.YES);
    }

    private ActionDescriptor createVytvorSpojeniUhradyPreplatkemDescriptor(WSBundle bundle){
        return new ActionDescriptor("uhrad-preplatky", bundle.getTitle(WSBundleConstants.GID_ACTIONS, "parovaniUhradPreplatky"),
                ActionMakesSense.ONLY_WITH_INSTANCE_AND_NOT_IN_EDIT, true, ActionDescriptorIsService.YES);
    }

    private ActionDescriptor createUhradZapoctemDescriptor(WSBundle bundle){
        return new ActionDescriptor("uhrad-zapoctem", bundle.getTitle(WSBundleConstants.GID_ACTIONS, "uhradZapoctem"),
                ActionMakesSense.ONLY_WITH_INSTANCE_AND_NOT_IN_EDIT, true, ActionDescriptorIsService.YES);
    }

    private ActionDescriptor createOdeslatEFakturuDescriptor(WSBundle bundle) {
        return new ActionDescriptor("odeslat-e-fakturu", bundle.getTitle(WSBundleConstants.GID_ACTIONS, "odeslatEFakturu"),
                ActionMakesSense.ONLY_WITH_INSTANCE_AND_NOT_IN_EDIT, true, ActionDescriptorIsService.YES);
    }

    /**
     * E-invoicing is sent only from FAV.
     */
    private boolean isOdesilaniEFakturyModul() {
        return this.getModul().isFav();
    }

    public boolean isOdeslaniEFakturySupported() {
        return isOdesilaniEFakturyModul()
                && this.getUctoProject().isEfakturaceSupported()
                && this.getUctoProject().isEfakturaceNapojeniSupported();
    }

    /**
     * Also needs the locking right, a sendable document (or none) and an active connection. The
     * connection check runs last, so it is skipped when an earlier condition fails.
     */
    private boolean isOdeslaniEFakturyPossible(DoklFak vo) throws WSBusinessException {
        return this.isOdeslaniEFakturySupported()
                && this.getUctoProject().getUzivatel().isPravoZamykat()
                && (vo == null || OdeslaniEFakturyHelper.lzeOdeslat(vo))
                && isNapojeniEFakturaceAktivni();
    }

    private boolean isNapojeniEFakturaceAktivni() throws WSDaoException {
        if (this.napojeniEFakturaceAktivni == false) {
            this.napojeniEFakturaceAktivni = new OdeslaniEFakturyHelper(this).jeNapojeniAktivni();
        }
        return napojeniEFakturaceAktivni;
    }

    /**
     * Only FAP, FAV and ZAV support signing for payment.
     */
    public boolean isSigningForPaymentSupported() {
        return this.getModul().isFap() || this.getModul().isFav() || this.getModul().isZav();
    }

    /**
     * ZAV always allows signing, FAV only credit notes and FAP only non-credit-notes; a null
     * document passes the document-type rule. Today's settings and the feature right must also
     * allow it.
     */
    public boolean isSigningForPaymentPossible(DoklFak doklad) {
        boolean podpisSupported;
        String typDoklK = doklad != null && doklad.getTypDokl() != null ? doklad.getTypDokl().getTypDoklK() : null;
        boolean isDobropis = "typDokladu.dobropis".equals(typDoklK);
        podpisSupported = this.getModul().isZav() ||
                this.getModul().isFav() && (doklad == null || isDobropis) ||
                this.getModul().isFap() && (doklad == null || !isDobropis);
        return
                this.isSigningForPaymentSupported() &&
                        podpisSupported &&
                        getNastaveni(WSCalendarUtil.getActualCalendar(true)).isPodpisPrik() &&
                        getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                                UctoPristPravaFeatures.PodepsatFaktury);
    }

    @Override
    public ActionTask<DoklFak> getActionTask(final String actionName, final DoklFak vo) throws WSBusinessException, PaymentRequiredException {
        // Signs or unsigns only when the flag differs, so a repeated action does not trigger a
        // save.
        if ("sign-for-payment".equals(actionName) || "unsign-for-payment".equals(actionName)) {
            return new ActionTask<DoklFak>() {
                @Override
                public void perform(final DoklFak vo) throws WSBusinessException {
                    boolean podepsat = "sign-for-payment".equals(actionName);
                    if (vo.isPodpisPrik() != podepsat) {
                        podepsatFakturu(vo, podepsat);
                    }
                }
            };
        } else if ("uhrad-preplatky".equals(actionName)) {
            return new ActionTask<DoklFak>() {
                @Override
                public void perform(final DoklFak vo) throws WSBusinessException {
                    if (isDokladUhrazen(vo)) {
                        return;
                    }
                    // Pairs suitable unpaired bank or cash documents one by one and stops as soon
                    // as the invoice counts as paid.
                    List<DoklInt> nesparovaneDis = ParovaniUhradHelper.nactiVhodneDoklInt(vo, getBaseService());
                    for (DoklInt doklInt : nesparovaneDis) {
                        DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getBaseService().getVoBL(DokladBLImpl.getFormIdForVO(doklInt));
                        doklIntBL.loadVazbyDokl(doklInt);
                        doklIntBL.updateDokladyAndCreateSparovaniUhrady(doklInt, vo);
                        if (isDokladUhrazen(vo)) {
                            // uhrazeno, ukoncit
                            break;
                        }
                    }
                }
            };
        } else if ("uhrad-zapoctem".equals(actionName)) {
            // Offsetting needs the overpayment licence; without it the task is refused before any
            // work.
            if (!((UctoProject) this.getProject()).isPreplatkySupported()) {
                throw new PaymentRequiredException();
            }
            return new ActionTask<DoklFak>() {
                @Override
                public void perform(DoklFak vo) throws WSBusinessException {
                    DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getBaseService().getVoBL(UctoFormConstants.BAN_ZAPOCTY_ID);
                    new ZapoctyHelper(doklIntBL).uhradZapoctem(vo);
                }
            };
        } else if ("odeslat-e-fakturu".equals(actionName) && this.isOdesilaniEFakturyModul()) {
            if (!this.getUctoProject().isEfakturaceSupported()) {
                throw new PaymentRequiredException(this.getMessage("notEnabledByLicense", "Funkce není povolena v licenci."));
            }
            if (!this.getUctoProject().isEfakturaceNapojeniSupported()) {
                throw new WSAccessDeniedException(this.getMessage("akcePristupOdepren", "K této akci nemáte přístup."));
            }
            if (!this.getUctoProject().getUzivatel().isPravoZamykat()) {
                throw new WSAccessDeniedException(this.getMessage("importXmlSchaziPravoZamykat", "Nemáte oprávnění k zamykání dokladů."));
            }

            return new PostImportActionTask<DoklFak>() {
                @Override
                public void perform(DoklFak vo) throws WSBusinessException {
                    new OdeslaniEFakturyHelper(DoklFakBLImpl.this).odesli(vo);
                }
            };
        } else {
            return super.getActionTask(actionName, vo);
        }
    }

    /**
     * HQL "update versioned" increments the version while setting the e-invoicing state and
     * locking the document.
     */
    void oznacPredaniEFaktury(int idDokladu, String stav) throws WSBusinessException {
        doBusinessTask(() -> {
            Query<?> query = getDao().currentSession().createQuery("update versioned " + this.getVoClassName() + " set stavEFakturaceK = :stav, zamekK = :zamek where id = :id");
            query.setParameter("stav", stav);
            query.setParameter("zamek", "zamek.zamceno");
            query.setParameter("id", idDokladu);
            return query.executeUpdate();
        });
    }

    /**
     * The state condition skips rows already in that state, so unchanged documents keep their
     * version.
     */
    public void zapisStavEFaktury(int idDokladu, String stav) throws WSBusinessException {
        doBusinessTask(() -> {
            Query<?> query = getDao().currentSession().createQuery("update versioned " + this.getVoClassName() + " set stavEFakturaceK = :stav where id = :id and (stavEFakturaceK is null or stavEFakturaceK <> :stav)");
            query.setParameter("stav", stav);
            query.setParameter("id", idDokladu);
            return query.executeUpdate();
        });
    }

    /**
     * Slovak EET needs Slovak legislation together with fiscal cash-register support.
     */
    private boolean isSlovakEetSupported() {
        return getUctoProject().isSlovenskaLegislativa() && getUctoProject().isKasaFiskalSupported();
    }

    /**
     * Adds reminder dates for FAV and skonto fields when both project and module support skonto.
     */
    @Override
    public Set<String> listMassUpdateProperties() {
        Set<String> result = super.listMassUpdateProperties();

        result.add("stavMailK");

        if (this.getModul().isFav()) {
            result.add("datUp1");
            result.add("datUp2");
            result.add("datSmir");
            result.add("datPenale");
        }

        if (this.getUctoProject().isSkontoSupported() && this.getModul().isSkontoSupported()) {
            result.add("skonto");
            result.add("skontoSleva");
        }

        result.add("metodaZaokrDoklK");
        result.add("formaUhrK");

        return result;
    }

    /**
     * A cash sale counts as negative when either currency total is below zero.
     */
    public boolean isZapornaProdejka(final DoklFak doklFak) {
        return doklFak.isProdejka() && ((doklFak.getSumCelkem() < 0.0) || (doklFak.getSumCelkemMen() < 0.0));
    }

    /**
     * Takes the rounding of the document onto the ZDD, with its rounding method when set, and then
     * regenerates the rounding item.
     */
    @SuppressWarnings("javadoc")
    public <T extends Doklad & WSRoundable> void setZaokrouhleniZDDPodleDokladu(final DoklFak zdd, final T doklad) throws WSValidationException {
        DokladCopyUtil.copyZaokrJakNaSum(doklad, zdd);
        // Metoda zaokrouhleni z dokladu
        final String metodaZaokrouhleniUhrada = ((WSRoundable) doklad).getMetodaZaokrDoklK();
        if (metodaZaokrouhleniUhrada != null) {
            zdd.setMetodaZaokrDoklK(metodaZaokrouhleniUhrada);
        }
        this.generateZaokrPolDoklSilently(zdd);
    }

    /**
     * Accepts the ZDD only when the sum of the link amounts equals its total after the paying
     * document's rounding. With one link, a second attempt uses the advance's rounding and
     * restores the earlier rounding if that fails too. For example, links of 1000.40 against a ZDD
     * rounded to 1000 pass only if the advance's rounding yields 1000.40.
     */
    public Map<String, WSIdable> vytvorVazbuZDD(final DoklFak doklFak, final DoklInt uhrada, final Map<VazbaDokl, DoklFak> uhrady,
            final BiFunctionWithBusinessException<Double, Double, Map<String, WSIdable>> onSuccess) throws WSBusinessException {

        double suma = 0;
        for (VazbaDokl vazba : uhrady.keySet()) {
            suma += vazba.getCastka();
        }

        // Metoda zaokrouhleni z doklInt
        this.setZaokrouhleniZDDPodleDokladu(doklFak, uhrada);
        double castkaF = isCiziMena(doklFak) ? doklFak.getSumCelkemMen() : doklFak.getSumCelkem();

        final double originalCastkaF = castkaF;

        if (suma == castkaF) {
            return onSuccess.apply(suma, castkaF);
        }

        if (uhrady.size() == 1) {
            // vyzkousi zaokrouhlit podle zalohy
            DoklFak doklFakWithOriginalRounding = (DoklFak) doklFak.clone();
            this.setZaokrouhleniZDDPodleDokladu(doklFak, uhrady.get(uhrady.keySet().iterator().next()));
            castkaF = isCiziMena(doklFak) ? doklFak.getSumCelkemMen() : doklFak.getSumCelkem();
            if (suma == castkaF) {
                return onSuccess.apply(suma, castkaF);
            }
            this.setZaokrouhleniZDDPodleDokladu(doklFak, doklFakWithOriginalRounding);
            String msg = this.getMessage("zalohyChybaZddCastkyPar", "Částka ZDD (%p) nesouhlasí s částkami záloh navázaných na vybraný uhrazující doklad (%p).",
                    new Object[] { castkaF, suma });
            throw new WSBusinessException(msg);
        } else {
            String msg = this.getMessage("zalohyChybaZddCastkyPar", "Částka ZDD (%p) nesouhlasí s částkami záloh navázaných na vybraný uhrazující doklad (%p).",
                    new Object[] { castkaF, suma });
            throw new WSBusinessException(msg);
        }
    }

    /**
     * Copies the chosen quantities into the credit note and links each new item to its source item
     * by id. Serial numbers are attached to the new items, and the variable symbol is refreshed
     * from the order number when the type asks for it.
     */
    public ParovaniInfo dobropisuj(final DoklFak dobropis, final DoklFak df, final Map<PolDokl, Double> mj, final Map<PolDokl, Set<VyrobniCislo>> vyrCis,
            final Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> vyrobniCislaSad) throws WSBusinessException {

        Map<Integer, PolDokl> vazby = DokladCopyUtil.copyDoklFakToDobropis(df, dobropis, this, mj);
        TypDokl td = dobropis.getTypDokl();
        if (isVarSymAutoFillSupported() && (td != null) && td.isVsCisObj() && !WSValidationUtil.isBlank(dobropis.getCisObj())) {
            this.refreshVarSym(dobropis, dobropis.getKod(), dobropis.getCisDosle());
        }

        // prirazeni vyrobnich cisel na nove polozky dobropisu
        if ((vyrCis != null) && !vyrCis.isEmpty()) {
            for (PolDokl fromPol : df.getPolozkyDokladu()) {
                if (vazby.containsKey(fromPol.getId()) && vyrCis.containsKey(fromPol)) {
                    PolDokl newPol = vazby.get(fromPol.getId());
                    Set<VyrobniCislo> vyrobniCislaSet = vyrCis.get(fromPol);
                    // When the new item belongs to SKL with a receipt movement, or to another
                    // module with an issue movement, the existing serial numbers are attached for
                    // issue; otherwise fresh copies are prepared for receipt.
                    boolean bPrijemVyrCis = ("SKL".equals(newPol.getModul()) && "typPohybu.prijem".equals(newPol.getDoklad().getTypPohybuK()))
                            || (!"SKL".equals(newPol.getModul()) && "typPohybu.vydej".equals(newPol.getDoklad().getTypPohybuK()));
                    if (bPrijemVyrCis) {
                        newPol.getVyrobniCislaCache().setTmpVyrobniCislaVydejPrivazat(vyrobniCislaSet);
                    } else {
                        Set<VyrobniCislo> newVcs = new HashSet<VyrobniCislo>();
                        for (VyrobniCislo puvVc : vyrobniCislaSet) {
                            VyrobniCislo vyrobniCislo = new VyrobniCislo();
                            vyrobniCislo.setVyrobniCisloHlav(puvVc.getVyrobniCisloHlav());
                            vyrobniCislo.setKod(puvVc.getKod());
                            vyrobniCislo.setCenik(puvVc.getCenik());
                            vyrobniCislo.setSklad(puvVc.getSklad());

                            newVcs.add(vyrobniCislo);
                        }
                        newPol.getVyrobniCislaCache().setTmpVyrobniCislaPrijemVytvorit(newVcs);
                    }
                }
            }
        }

        // oreferencuji nove polozky na puvodni polozky
        for (PolDokl fromPol : df.getPolozkyDokladu()) {
            if (vazby.containsKey(fromPol.getId())) {
                PolDokl newPol = vazby.get(fromPol.getId());
                newPol.setIdPolDobropis(fromPol.getId());

                // sklad z typu protidokladu
                this.setSkladPodlePrijemky(dobropis, fromPol, newPol);
            }
        }


        return new ParovaniInfo(df, vazby, vyrobniCislaSad, null);
    }

    /**
     * For stock price-list items, the warehouse of the type's receipt counter-document is used
     * when the parameter DOBROPIS_POUZIT_SKLAD_PRODEJKY is on.
     */
    private void setSkladPodlePrijemky(final DoklFak dobropis, final PolDokl fromPol, final PolDokl newPol) {
        final boolean fromPolCenikIsSkladove = (fromPol.getCenik() != null) ? fromPol.getCenik().isSkladove() : false;
        if (fromPolCenikIsSkladove && dobropis.getTypDokl().getTypProtiDokladuPrijem() != null){
            boolean isPouzijSkladZProdejky = this.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.DOBROPIS_POUZIT_SKLAD_PRODEJKY);
            final Bsp skladZTypuDokladu = dobropis.getTypDokl().getTypProtiDokladuPrijem().getBsp();
            if (skladZTypuDokladu != null && isPouzijSkladZProdejky) {
                newPol.setSklad(skladZTypuDokladu);
            }
        }
    }

    /**
     * FAP always allow price correction; FAV only with parameter ZAOKROUHLENI_CEN_NA_FAV.
     */
    @Override
    public boolean isKorekceCenPossible() {
        boolean korekceCenNaFav = this.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.ZAOKROUHLENI_CEN_NA_FAV);
        return this.getModul().isFap() || (korekceCenNaFav && this.getModul().isFav());
    }

    /**
     * On import, the payment state may take only the values of the manual payment-state codelist.
     */
    @Override
    public List<WSLokCiselnik> readImportableLokCiselnikValues(final String propertyName, final String lokCiselnikName, final DoklFak vo) throws WSDaoException {
        if ("stavUhrK".equals(propertyName)) {
            WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl) this.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
            return lokCisBl.readCiselnikItems("stavUhrRucne");
        }
        return super.readImportableLokCiselnikValues(propertyName, lokCiselnikName, vo);
    }

    /**
     * A null or blank movement type throws a NullPointerException with a message; every value
     * other than "typPohybu.prijem" maps to "typPohybu.prijem".
     */
    @SuppressWarnings("javadoc")
    public static String getOpacnyTypPohybu(final String typPohybu) {
        Objects.requireNonNull(WSStringUtils.trimToNull(typPohybu), "Typ pohybu musi byt definovan");
        return "typPohybu.prijem".equals(typPohybu) ? "typPohybu.vydej" : "typPohybu.prijem";
    }

    /**
     * Returns the payment links after the due date that the DAO finds for this document.
     */
    public List<VazbaDokl> findObnovaDphUhrada(DoklFak doklFak) throws WSDaoException {
        DoklFakDao doklFakDao = new DoklFakDao(this.getDao());
        return doklFakDao.readUhradaPoSplatnosti(doklFak);
    }

    /**
     * Cash sales use the cash-register payment-method codelist.
     */
    @Override
    protected FormaUhradyCisBLImpl getFormaUhradyCisBL(String propertyName) {
        FormaUhradyCisBLImpl fuBL = super.getFormaUhradyCisBL(propertyName);
        if (this.isProdejkaModul()) {
            fuBL = (FormaUhradyCisBLImpl) this.getVoBL(UctoFormConstants.CIS_FORMA_UHRADY_KASA_ID);
        }
        return fuBL;
    }

    /**
     * Only "formaUhradyCis" is treated as the payment-method codelist property.
     */
    @Override
    protected boolean isFormaUhradyCisPropertyName(String propertyName) {
        return "formaUhradyCis".equals(propertyName);
    }

}
