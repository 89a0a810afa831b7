/*
 * Business rules for document types (TypDokl), all tied to the active form's numeric id and a
 * module key. A Modul is built from that key on each call and, with the form id, decides which
 * properties are visible, active or license-restricted, which filters apply and which defaults a
 * new record gets. setProject, setFormInfo and postInit install property filters, so the form info
 * must be set before nearly every other method runs. create and update run inside a transaction
 * that first clears the primarni flag on other records. validate and the postVal* handlers check
 * or adjust dependent fields and report through fireOkPostValidationResult,
 * firePostValidationResult or finishValidation.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.ModulableVoBL;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.impl.ObdCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.SablonaMailBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.AutoTisk;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Most decisions here read getFormInfo().getId(), so a form info must be set before these methods
 * are called; getModul() builds a Modul from getModulKey() on every call.
 */
public class TypDoklBLImpl extends ObdCiselnikBLImpl<TypDokl> implements ModulableVoBL<TypDokl> {

    private static final Logger LOG = LoggerFactory.getLogger(TypDoklBLImpl.class);

    /**
     * Passed to the superclass constructor as the value-object class this logic serves.
     */
    private static final Class<TypDokl> VO_CLAZZ = TypDokl.class;
    /**
     * Only forwards the class and session manager; project and form info are set later through
     * setProject and setFormInfo.
     */
    public TypDoklBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<TypDokl> createAccessor() {
        // Each call returns a new TypDoklAccessor bound to this instance.
        return new TypDoklAccessor(this);
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        vp.remove("typOrganizace");
        vp.remove("formaUhrK");

        Modul modul = getModul();
        if (modul.isTxp() || modul.isTxz()) {
            vp.remove("typDoklK");
        }

        boolean bProdejka = getFormInfo().getId() == 8015;
        if (!bProdejka) {
            vp.remove("umoznitRefun");
        }

        // When either condition holds, primUcet and the accounting operation types stay visible;
        // the else branch hides them.
        if (WSUIUtil.testColumnsSaveToXml || getProject().isUcto()) {
            // nothing do
        } else {
            vp.remove("primUcet");

            // typUcOpPrijem and typUcOpVydej are hidden only when both the outer condition failed
            // and the module has no DE support.
            if (!modul.isDeSupported()) {
                vp.remove("typUcOpPrijem");
                vp.remove("typUcOpVydej");
            }
        }

        return vp;
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        // Copies the parent's relations into a growable list before appending, since Arrays.asList
        // would give a fixed-size list.
        List<WSRelation> list = new ArrayList<>();
        list.addAll(Arrays.asList(super.getVisibleRelations()));
        // Adds the autoTisky relation, linked back through the typDokl property of the AutoTisk
        // form.
        list.add(new WSRelation(UctoFormConstants.AUTOTISK_ID, "autoTisky", "typDokl"));
        return list.toArray(new WSRelation[list.size()]);
    }

    @Override
    public void setProject(WSProject project) {
        LOG.debug("setProject(project={})",project);
        // The parent is updated first so getTypOrganizace() below is read with the new project in
        // place.
        super.setProject(project);

        // filtr pro vazebni ciselnik typOrganizace
        WSFilters.WSFilter typOrgFilter = WSFilters.eq("typOrganizace", getTypOrganizace());
        typOrgFilter.setName("dontLocalize");
        putPropertyFilter("typOrganizace", typOrgFilter);
    }

    @Override
    public void setFormInfo(WSFormInfo formInfo) {
        // The parent stores the form info first, because isModulFree reads it through
        // getFormInfo().
        super.setFormInfo(formInfo);
        // For form 30006 neither filter is installed, so that form sees prodejka and zapocet
        // records alike.
        if (!isModulFree()) {
            // filtr pro prodejky a zapocty
            boolean bProdejka = 8015 == formInfo.getId();
            // Form 8015 lists only records with prodejka true, every other form only those with
            // prodejka false; for example form 13013 gets prodejka=false and zapocet=true.
            WSFilters.WSFilter filter = WSFilters.eq("prodejka", bProdejka);
            filter.setName("dontLocalize");
            this.putPropertyFilter("prodejka", filter);

            boolean bZapocet = 13013 == formInfo.getId();
            WSFilters.WSFilter filterZapocet = WSFilters.eq("zapocet", bZapocet);
            filterZapocet.setName("dontLocalize");
            this.putPropertyFilter("zapocet", filterZapocet);
        }
    }


    @Override
    public void postInit() {
        // The parent's initialization runs before the extra filter is added.
        super.postInit();

        // The skonto filter is added only for form 2101 when the project has a license id; without
        // a license id the two codes stay selectable even without skonto support.
        if ((getFormInfo().getId() == 2101) && (
                getProject().getLicenseId() != null ) && ! getProject().isSkontoSupported()) {
            // bez podpory skonta skryj typy dokladu pro skonto zisku a ztraty
            WSFilters.WSFilter filterSkonto =
                WSFilters.notIn("typDoklK",
                                new String[]{ "typDokladu.skontoZtrata", "typDokladu.skontoZisk" }
                );
            // Named like the other property filters in this class.
            filterSkonto.setName("dontLocalize");
            this.putPropertyFilter("typDoklK", filterSkonto);
        }
    }

    public boolean isModulFree() {
        // True only for form 30006, the one form setFormInfo leaves without the prodejka and
        // zapocet filters.
        return getFormInfo().getId() == 30006;
    }

    @Override
    public boolean hasModul() {
        // A missing module key means no module, which also leaves findByCode without a module
        // condition.
        return getModulKey() != null;
    }

    @Override
    public String getEvidenceResourceKey() {
        String resKey = super.getEvidenceResourceKey();
        if (isProdejkaModul()) {
            resKey += "$$" + "favProdejky";
        } else if (isZapocetModul()) {
            resKey += "$$" + "banZapocty";
        }
        return resKey;
    }

    @Override
    public String getLokCiselnikName(String propName) {
        // Only typDoklK gets a form-dependent lookup name; every other property uses the parent's
        // name.
        if ("typDoklK".equals(propName)) {
            return getTypDoklCiselnikName();
        } else {
            return super.getLokCiselnikName(propName);
        }
    }

    /**
     * Checks run in order and the first match wins, so for example form 8015 gets
     * typDokladuProdejka even when the project uses the Swiss legislation checked further down.
     */
    private String getTypDoklCiselnikName() {
        List<Integer> bankaAZapocet = Arrays.asList(13013, 13001);
        if (getFormInfo().getId() == 8015) {
            return "typDokladuProdejka";
        } else if (bankaAZapocet.contains(getFormInfo().getId())) {
            return "typBanUctu";
        } else if (getFormInfo().getId() == 2101) {
            return "typDokladuInt";
        } else if (List.of(11101, 8101).contains(getFormInfo().getId())) {
            return "typDokladuPhlZav";
        } else if (getProject().isSvycarskaLegislativa()) {
            return "typDokladuCh";
        } else {
            return "typDokladu";
        }
    }

    public boolean isProdejkaModul() {
        // Same test as bProdejka in createDefaultVisibleProperties and the 8015 checks elsewhere.
        return getFormInfo().getId() == 8015;
    }

    public boolean isZapocetModul() {
        return getFormInfo().getId() == 13013;
    }

    @Override
    public void initNewVoDefaults(TypDokl td) throws WSDaoLocalizedException {
        // The flags are set before the parent runs and before the AutoTisk step, since
        // getFormIdForVO reads isProdejka and isZapocet to pick the form.
        if (8015 == getFormInfo().getId()) {
            td.setProdejka(true);
            td.setUcetni(true); // prodejka je vzdy ucetni
            td.setTypDoklK("typDokladu.prodejka");
        }

        if (13013 == getFormInfo().getId()) {
            td.setTypDoklK("typBanUctu.kc");
            td.setZapocet(true);
        }

        // The parent fills its defaults between the form-specific flags and the module-specific
        // ones below.
        super.initNewVoDefaults(td);

        Modul modul = this.getModul();
        try {
            // The module decides whether the type is ucetni; in the SKL module it also needs the
            // Nastaveni for the current calendar to report isSklUcto.
            boolean ucetni = modul.isUcetniSupported();
            if (ucetni && modul.isSkl()) {
                ucetni = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar(true)).isSklUcto();
            }
            td.setUcetni(ucetni);
        } catch (WSDaoLocalizedException ex) {
            throw new WSBusinessRTException(ex);
        }

        if (modul.isPhl() || modul.isZav()) {
            td.setTypDoklK("typDokladu.faktura");
        }

        // The base currency is filled only when mena is an active property;
        // initPropertiesActivityState makes it active only for modules without BSP support.
        if (isActiveProperty("mena")) {
            Mena zaklMena = ((UctoProject) this.getProject()).getZaklMena0(getSessionManager());
            td.setMena(zaklMena);
        }

        if (modul.isDphLegislativaSupported()) {
            UctoProject project = (UctoProject) this.getProject();
            Nastaveni nast = project.getNastaveni(this.getSessionManager());
            // The VAT state defaults to the legislation state from the project's Nastaveni.
            td.setStatDph(nast.getStatLegislativa());
        }

        if (modul.isZaokrouhleniSupported()) {
            td.setMetodaZaokrDoklK("metodaZaokr.zklDph");
        }

        td.setTypOrganizace(getTypOrganizace());

        // Asks the AutoTisk logic for a default print setting for the document form derived from
        // this type, then links it both ways so it is stored with the type.
        AutoTiskBLImpl autoTiskBL = (AutoTiskBLImpl) getVoBL(UctoFormConstants.AUTOTISK_ID);
        AutoTisk autoTisk = autoTiskBL.getDefaultAutoTisk(getDoklFormIdFromTypDoklVO(td));
        autoTisk.setTypDokl(td);
        td.getAutoTisky().add(autoTisk);
        // generovatSkl is set on every new record, true only in the FAP, FAV and POK modules.
        if (modul.isFap() || modul.isFav() || modul.isPok()) {
            td.setGenerovatSkl(true);
        } else {
            td.setGenerovatSkl(false);
        }

        if (modul.isInt()) {
            td.setTypDoklK("typDokladu.obecny");
        }
    }

    @Override
    public boolean isPlatny(TypDokl typDokl, UcetniObdobi uo) {
        if (!super.isPlatny(typDokl, uo)) {
            return false;
        }
        // A missing period start counts as year 0 and a missing end as 9999, so an open-ended
        // period overlaps every range on that side.
        int rokOd = (uo.getPlatiOdData() != null) ? uo.getPlatiOdData().get(Calendar.YEAR) : 0;
        int rokDo = (uo.getPlatiDoData() != null) ? uo.getPlatiDoData().get(Calendar.YEAR) : 9999;
        // platiOd and platiDo hold years; the type is valid when its range overlaps the period's,
        // e.g. platiOd 5 and platiDo 7 against a period in year 8: 5 <= 8 holds but 7 >= 8 fails,
        // so it is not valid.
        return typDokl.getPlatiOd() <= rokDo && typDokl.getPlatiDo() >= rokOd;
    }

    @Override
    public WSFilters.WSFilter createFiltrPlatnosti() {
        // Same overlap test as isPlatny, expressed as a query filter over the project's current
        // period years and ANDed with the parent's filter.
        WSFilters.WSFilter uoFilter = super.createFiltrPlatnosti();
        int rokOd = getUctoProject().getUcetniObdobiPlatiOd().get(Calendar.YEAR);
        int rokDo = getUctoProject().getUcetniObdobiPlatiDo().get(Calendar.YEAR);
        WSFilters.WSFilter platiOd = WSFilters.le("platiOd", rokDo);
        WSFilters.WSFilter platiDo = WSFilters.ge("platiDo", rokOd);
        return WSFilters.and(uoFilter, platiOd, platiDo);
    }

    @Override
    public TypDokl findByCode(String code) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("kod", code);
        String modul = getModulKey();
        if (modul != null) {
            filter = WSFilters.and(filter, WSFilters.eq("modul", modul));
        }
        filter = WSFilters.and(filter, WSFilters.eq("typOrganizace", getTypOrganizace()));
        // Reads at most two rows, which is enough to tell none, one or a duplicate apart without
        // loading every match.
        List<TypDokl> objs = this.readPage(0, 2, filter, true);
        if ((objs == null) || (objs.size() == 0)) {
            return null;
        } else if (objs.size() == 1) {
            return objs.get(0);
        } else {
            // Two or more matches raise a WSDaoException with the localized not-unique message
            // instead of picking one.
            String msg = getMessage("notUniqueIdentifier", "Zadaný idenfitikátor není unikátní! Bylo nalezeno více záznamů, které mají vlastnost '%p' s hodnotou '%p'.", getPropertyTitle("kod"), code);
            throw new WSDaoException(msg);
        }
    }

    @Override
    public void update(TypDokl persistentObject) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // Other primarni records are cleared before this one is saved, inside the same
            // transaction.
            updatePrimarniDuplicitu(persistentObject);
            super.update(persistentObject);
            // Reached only when both steps finished, so a failure in either reaches endTransaction
            // with resultTx false.
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void create(TypDokl transientObject) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            updatePrimarniDuplicitu(transientObject);
            super.create(transientObject);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Clears the primarni flag on every other stored record that has it and saves each one, so
     * after a create or update only the record being saved can still carry the flag. This happens
     * only when that record is itself marked primarni.
     */
    private void updatePrimarniDuplicitu(TypDokl typ) throws WSDaoException {
        if (!typ.isPrimarni()) {
            return;
        }
        // Reads every stored record that currently has the primarni flag.
        List<TypDokl> primarni = this.readTO(WSFilters.eq("primarni", true));
        // Only a stored record can appear in the result, so it is removed from the list only then
        // and keeps its own flag.
        if (typ.isPersistent()) {
            primarni.remove(typ);
        }
        for (TypDokl typDokl : primarni) {
            typDokl.setPrimarni(false);
            // Calls the parent's update, so clearing one record does not re-enter this class's
            // update and its transaction and primarni handling.
            super.update(typDokl);
        }
    }

    @Override
    public WSFilters.WSFilter getPravaDataFilter() {
        // On form 8015 the data-rights filter is built with the "PRD" key; with no project the
        // result is null.
        if (getFormInfo().getId() == 8015) {
            return (getProject() != null) ? getProject().getPravaDataFilter(this.getVoClass(), "PRD", isFilterDataPravaForEditEnabled()) : null;
        } else {
            return super.getPravaDataFilter();
        }
    }

    @Override
    public boolean hasDataReadPrivilege(TypDokl td) {
        // Form 8015 checks read rights under the "PRD" key; without a project or on another form
        // the parent decides.
        if ((getProject() != null) && (getFormInfo().getId() == 8015)) {
            return getProject().hasDataReadPrivilege(td, "PRD");
        } else {
            return super.hasDataReadPrivilege(td);
        }
    }

    @Override
    public boolean hasDataWritePrivilege(TypDokl td) {
        // Same split as hasDataReadPrivilege, applied to write rights.
        if ((getProject() != null) && (getFormInfo().getId() == 8015)) {
            return getProject().hasDataWritePrivilege(td, "PRD");
        } else {
            return super.hasDataWritePrivilege(td);
        }
    }

    //  <editor-fold defaultstate="collapsed" desc="implTOM">
    @Override
    protected void initPropertiesActivityState() {
        Modul modul = getModul();
        boolean bObchod = modul.isObchod();
        boolean bUcto = modul.isUcetniSupported();
        boolean bZaokr = modul.isZaokrouhleniSupported();
        boolean isFavOrFap = modul.isFav() || modul.isFap();
        boolean isPhlOrZav = modul.isPhl() || modul.isZav();
        // Intrastat fields are active in the FAV, FAP, PHL, ZAV, POK and SKL modules.
        boolean bIntrastat = isFavOrFap || isPhlOrZav || modul.isPok() || modul.isSkl();
        boolean bProdejka = getFormInfo().getId() == 8015;
        boolean bZapocet = getFormInfo().getId() == 13013;
        boolean bFormaUhr = isFormaUhrady(modul);
        // EET fields need both project-level EET support and the FAV or POK module.
        boolean bEet = getUctoProject().isEetSupported() && (modul.isFav() || modul.isPok());

        // For example the FAV module on form 8015 activates typDoklPok and bspSkl but deactivates
        // uhrAuto, zapAuto and autoMail.
        boolean isFavAndIsProdejka = modul.isFav() && bProdejka;
        boolean isFavAndNotProdejka = modul.isFav() && !bProdejka;
        boolean isFavFapPhlZavAndNotProdejka = isFavAndNotProdejka || modul.isFap() || isPhlOrZav;
        // Also true for FAV types outside form 8015, not only FAP and SKL.
        boolean isFapSklAndNotProdejka = isFavAndNotProdejka || modul.isFap() || modul.isSkl();

        boolean isFavFapPok = isFavOrFap || modul.isPok();
        boolean isFavFapSklPok = modul.isSkl() || isFavFapPok;
        // Selects when the statDphTd option is active.
        boolean isPreferovatStatDph = modul.isObchodPrijem() || isFavAndNotProdejka || modul.isPhl();
        Object[] activityState = {
                "id", true,
                "lastUpdate", true,
                "kod", true,
                "nazev", true,
                "nazevA", true,
                "nazevB", true,
                "nazevC", true,
                "poznam", true,
                "popis", true,
                "visible", true,
                "ucetObdobiOd", true,
                "ucetObdobiDo", true,
                "platiOd", true,
                "platiDo", true,
                "modul", true,
                "ucetni", bUcto,
                "typPohybuK", modul.isFinance() || modul.isSkl(),
                "typPohybuSkladK", modul.isSkl(),
                "typDoklK", isFavOrFap || isPhlOrZav || modul.isBan() || modul.isInt(),
                "slevaDokl", modul.isFav() || modul.isPok() || modul.isObp(),
                "zaokrJakSumK", bZaokr,
                "zaokrNaSumK", bZaokr,
                "zaokrJakDphK", bZaokr,
                "zaokrNaDphK", bZaokr,
                "metodaZaokrDoklK", bZaokr,
                "vytvaretKorPol", bZaokr,
                "zaokrouhlitPoOdpoctu", modul.isZaokrouhleniPoOdpoctuSupported(),
                "splatDny", !bObchod && !isPhlOrZav && !modul.isInt() && !modul.isSkl(),
                "formaUhrK", bFormaUhr,
                "formaUhradyCis", bFormaUhr,
                "doprava", modul.isDopravaSupported(),
                "popisDoklad", true,
                "uvodTxt", modul.isUvodZavTextSupported(),
                "zavTxt", modul.isUvodZavTextSupported(),
                "radaPrijem", modul.isPrijemSupported(),
                "radaVydej", modul.isVydejSupported(),
                "stredisko", true,
                "cinnost", true,
                "bsp", modul.isBspSupported(),
                "bspBan", isFavOrFap || modul.isZav() || modul.isObp(),
                "typProtiDokladuPrijem", isFavFapSklPok || modul.isObv(),
                "typProtiDokladuVydej", isFavFapSklPok || modul.isObp(),
                "konSym", !getProject().isDachLegislativa() && modul.isFav(),
                "primUcet", bUcto && (!modul.isBspSupported() || bZapocet),
                "typUcOpPrijem", bUcto && modul.isPrijemSupported(),
                "typUcOpVydej", bUcto && modul.isVydejSupported(),
                "mena", !modul.isBspSupported(),
                "statDph", modul.isStatDphSupported(),
                "tiskAutomat", true,
                "workFlow", true,
                "statOdesl", bIntrastat,
                "statUrc", bIntrastat,
                "statPuvod", bIntrastat,
                "dodPodm", bIntrastat,
                "zvlPoh", bIntrastat,
                "obchTrans", bIntrastat,
                "druhDopr", bIntrastat,
                "krajUrc", bIntrastat,
                "generovatSkl", isFavFapPok,
                "razeniProTiskK", true,
                "primarni", true,
                "prodejka", modul.isFav(),
                "zapocet", modul.isBan(),
                "faktSouhrn", modul.isObp(),
                "faktAuto", modul.isObp(),
                "uhrAuto", isFavFapPhlZavAndNotProdejka,
                "zapAuto", isFavFapPhlZavAndNotProdejka,
                "autoMail", isFavAndNotProdejka,
                "typDoklPok", isFavAndIsProdejka,
                "bspSkl", isFavAndIsProdejka || modul.isObp(),
                "typOrganizace", true,
                "typDoklFak", modul.isObp() || modul.isObv(),
                "formaDopravy", modul.isDopravaSupported(),
                "emailTxt", true,
                "umoznitRefun", true,
                "ekokomK", modul.isEkokomSupported(),
                "vsCisObj", isFavFapPhlZavAndNotProdejka,
                "eanAkceNahrat", isFapSklAndNotProdejka,
                "eanAkcePopis", isFapSklAndNotProdejka,
                "cashRegister", bProdejka,
                "clenKonVykDph", modul.isDphLegislativaSupported(),
                "odpocAuto", isFavAndNotProdejka,
                "jednaPlusJedna", isJednaPlusJednaActivityState(modul),
                "eetPokladniZarizeni", bEet,
                "eetEicPoverujiciho", bEet,
                "eetPovereniVicePopl", bEet,
                "eetLimit", bEet,
                "eetEvidJednotka", bEet,
                "eetTypK", bEet,
                "nekatalPolDoAnalyzy", modul.isPok(),
                "sablonaMail", true,
                "generovatRecyklacniPoplatky", modul.isPoplatkySupported(),
                "statDphTd", isPreferovatStatDph,
                "isdocPrilohaMailu", isFavAndNotProdejka && !getProject().isDachLegislativa(),
        };
        // Hands the whole array to the parent in a single call.
        putPropertiesActivityState(activityState);
    }

    /**
     * Module test for the jednaPlusJedna activity flag.
     */
    private boolean isJednaPlusJednaActivityState(Modul modul) {
        return modul.isFav() || modul.isNav() || modul.isObp() || modul.isPpp() || getModul().isPok();
    }

    /**
     * Module test shared by the formaUhrK and formaUhradyCis activity flags.
     */
    private boolean isFormaUhrady(Modul modul) {
        return modul.isFakturace() || modul.isPok() || modul.isObp() || modul.isNap() || modul.isObv();
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();

        if (!getUctoProject().isStrediskoSupported()) {
            set.add("stredisko");
        }
        if (!getUctoProject().isCinnostSupported()) {
            set.add("cinnost");
        }
        if (!getUctoProject().isKasaSupported()) {
            set.add("prodejka");
        }
        if ((!getUctoProject().isKasaFiskalSupported())) {
            set.add("cashRegister");
        }

        // Without access to the SKL module the four stock-related properties are restricted
        // together.
        if (!getUctoProject().hasModulAccess("SKL")) {
            String[] skladAr = {"generovatSkl", "typProtiDokladuPrijem", "typProtiDokladuVydej", "bspSkl"};
            Collections.addAll(set, skladAr);
        }
        // Without Intrastat support all eight Intrastat properties are restricted together.
        if (!getUctoProject().isIntrastatSupported()) {
            String[] intrAr = {"statOdesl", "statUrc", "statPuvod", "dodPodm", "zvlPoh", "obchTrans", "druhDopr", "krajUrc"};
            Collections.addAll(set, intrAr);
        }
        if (!getUctoProject().isEkokomSupported()) {
            set.add("ekokomK");
        }
        if (!getUctoProject().isOfflineCteckaSupported()) {
            set.add("eanAkceNahrat");
            set.add("eanAkcePopis");
        }

        if (!getUctoProject().isPreplatkySupported()) {
            set.add("zapAuto");
        }

        if (!getUctoProject().isWorkflowSupported()) {
            set.add("workFlow");
        }

        if (!getUctoProject().hasModulAccess("OBP") && !getUctoProject().hasModulAccess("OBP")) {
            set.add("vsCisObj");
        }

        if (!getUctoProject().isAutomatickaKomunikaceSupported()) {
            set.add("autoMail");
        }

        if (!getUctoProject().isMailTemplatesSupported()) {
            set.add("sablonaMail");
        }
        
        // jednaPlusJedna is restricted when the parameter has no enum value.
        JednaPlusJednaMode paramMode = getUctoProject().getParamProvider().getEnumValue(JednaPlusJednaMode.class, ParamConstants.Parameter.JEDNA_PLUS_JEDNA);
        if (paramMode == null) {
            set.add("jednaPlusJedna");
        }
        
        // Both advance-payment properties depend on one project check.
        if (!getProject().isAdvancePaymentSupported()) {
            set.add("zaokrouhlitPoOdpoctu");
            set.add("odpocAuto");
        }

        return set;
    }


    /**
     * TypDokl is not ModulableVO, this modul mothods is for uniformed calling in evidence without checking instances!
     */
    @Override
    public Modul getModul() {
        // A new Modul is created on each call from the current module key, so every module test in
        // this class reflects the key at the time of the call.
        Modul modul = new Modul();
        modul.setKod(getModulKey());
        return modul;
    }

    @Override
    public Modul getModul(TypDokl td) {
        // Built from the record's own modul field rather than from this instance's module key.
        Modul modul = new Modul();
        modul.setKod(td.getModul());
        return modul;
    }

    //  </editor-fold>

    @Override
    public boolean isDphSupported() {
        // Delegates to a Modul built from the current module key.
        return getModul().isDphSupported();
    }

    @Override
    public boolean isPrijemSupported() {
        // Also used by isPrijemEnabled.
        return getModul().isPrijemSupported();
    }

    @Override
    public boolean isVydejSupported() {
        // Also used by isVydejEnabled.
        return getModul().isVydejSupported();
    }

    public List<TypDokl> readZalohoveDanoveDoklady() throws WSDaoException {
        // Selects records whose typDoklK is typDokladu.zdd through readTO.
        WSFilters.WSFilter filter = WSFilters.eq("typDoklK", "typDokladu.zdd");
        return this.readTO(filter);
    }

    public void canChangeJednaPlusJedna(TypDokl td) throws WSValidationException {
        // Only a stored type with the JEDNA_PLUS_JEDNA parameter set is checked; otherwise the
        // property is reported as OK.
        String propName = "jednaPlusJedna";
        try {
            if (td.isPersistent() && (
                    getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.JEDNA_PLUS_JEDNA) != null
                    )) {
                // Looks in the document logic for the form derived from this type for any document
                // that references it.
                DokladBLImpl doklBLImpl = (DokladBLImpl) this.getVoBL(getDoklFormIdFromTypDoklVO(td));
                Doklad dok = (Doklad) doklBLImpl.findByValue("typDokl", td);
                if (dok != null) {
                    // The stored state is read in a new session because td may already hold the
                    // edited value.
                    TypDokl staryTD = getSavedVoFromNewSession(td);
                    // Fails only when at least one document exists and the flag differs from the
                    // stored one; an error result is fired before the exception.
                    if (staryTD.isJednaPlusJedna() != td.isJednaPlusJedna()) {
                        String msg = getMessage("typDoklVypnoutJednaPlusJednaError", "Akci 1+1 zdarma nelze vypnout ani zapnout u typu dokladu, který využívá alespoň jeden doklad.");
                        this.firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                        throw new WSValidationException(propName, msg);
                    }
                }
            }
        } catch (WSDaoException ex) {
            // DAO failures surface as a validation error on the same property, carrying the DAO
            // message.
            String errMsg = ex.getLocalizedMessage();
            throw new WSValidationException(propName, errMsg);
        }
        this.fireOkPostValidationResult(propName);
    }

    @Override
    public final Set<String> listMassUpdateProperties() {
        Set<String> set = super.listMassUpdateProperties();

        if (getModul().isEetSupported(getUctoProject())) {
            set.add("eetEicPoverujiciho");
            set.add("eetPovereniVicePopl");
            set.add("eetLimit");
            set.add("eetPokladniZarizeni");
            set.add("eetEvidJednotka");
            set.add("eetTypK");
        }

        return set;
    }

    @Override
    public void validate(TypDokl td) throws WSValidationException, WSDaoException {
        // The stored copy is read before the parent's validation runs; for a new record it is null
        // and nothing counts as changed.
        TypDokl oldTd = td.isPersistent() ? getSavedVoFromNewSession(td) : null;
        super.validate(td);
        
        boolean isTypDoklKChanged = (oldTd != null && this.isTypDoklKChanged(td, oldTd.getTypDoklK()));
        boolean isUcetniChanged = oldTd != null && isUcetniChanged(td, oldTd.isUcetni());
        // The usage query runs at most once and only when typDoklK or ucetni changed; both checks
        // below share the result.
        String isTypDokladuUsedMsg = (isTypDoklKChanged || isUcetniChanged) ? this.isCiselnikUsedMsg(td) : null;
        
        // Checks run in order and the first one that throws stops the rest.
        validateJednaPlusJedna(td);
        validateEet(td);
        validateSablonaMail(td);
        this.validateZaokrNaSumK(td);
        // The usage message is passed only for the property that actually changed, so an unchanged
        // property is not flagged.
        validateCiselnikIsUsed(td, "ucetni", oldTd != null && oldTd.isUcetni(),
                isUcetniChanged ? isTypDokladuUsedMsg : null, true);
        validateCiselnikIsUsed(td, "typDoklK", oldTd != null ? oldTd.getTypDoklK() : null,
                isTypDoklKChanged ? isTypDokladuUsedMsg : null, true);
    }

    /**
     * A change counts only while typDoklK is an active property.
     */
    private boolean isTypDoklKChanged(TypDokl td, String oldTypDoklK) {
        return !WSStringUtils.equals(td.getTypDoklK(), oldTypDoklK) && isActiveProperty("typDoklK");
    }

    private boolean isUcetniChanged(TypDokl td, boolean oldIsUcetni) {
        // A change counts only where the module supports both accounting and non-accounting types
        // and the form is not 8015.
        return td.isUcetni() != oldIsUcetni && isPriznakUcetniSupported(getModul());
    }

    private void validateEet(TypDokl td) throws WSValidationException {
        // All four EET fields are checked with the validation flag true, unlike the single-field
        // postVal handlers which pass false.
        if (getModul().isEetSupported(getUctoProject())) {
            this.validateEetProvozovna(td.getEetEvidJednotka(), true);
            this.validateEetPokladniZarizeni(td.getEetPokladniZarizeni(), true);
            this.validateEetDicPoverujiciho(td.getEetEicPoverujiciho(), true);
            this.validateEetLimit(td.getEetLimit(), true);
        }
    }

    private void validateSablonaMail(TypDokl td) throws WSValidationException {
        if (td.getSablonaMail() != null) {
            // The template's bean keys are mapped to form ids by the logic of form 1053.
            SablonaMailBLImpl voBL = (SablonaMailBLImpl) getVoBL(1053);
            List<Integer> formIds = voBL.getFormIdsForSablona(td.getSablonaMail().getBeanKeys());

            // The template is rejected unless its forms include the document form derived from
            // this type.
            if (!formIds.contains(getDoklFormIdFromTypDoklVO(td))) {
                String msg = getMessage("sablonaMailBeanKeyNotSupported", "Šablona není použitelná pro tuto evidenci.");
                throw new WSValidationException("sablonaMail", msg);
            }
        }
    }

    public void validateJednaPlusJedna(TypDokl td) throws WSValidationException {
        // Shares the check with postValJednaPlusJedna.
        canChangeJednaPlusJedna(td);
    }

    private void validateZaokrNaSumK(TypDokl td) throws WSValidationException {
        boolean isZaokrNa1 = "zaokrNa.jednotky".equals(td.getZaokrNaSumK());
        String msg;
        // Error only when the field is not editable and not set to whole units, e.g. Czech
        // legislation, method metodaZaokr.0sazba, domestic or no currency and zaokrNaSumK empty.
        msg = this.isZaokrNaSumKEditable(td) || isZaokrNa1 ? null
                : getMessage("zaokrNaCeleKorunyErr", "Je-li vyplněna tuzemská nebo žádná měna a metoda zaokrouhlení do 0 sazby, musí být vyplněno zaokrouhlení na celé koruny.");
        finishValidation("zaokrNaSumK", msg, true, WSValidationConstants.ERROR_SEVERITY);
    }

    public void postValTypDoklK(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException {
        // Reports the usage warning for a stored type and, for a new type, presets ucetni from the
        // chosen code.
        String propName = "typDoklK";
        String newTypDoklK = (String) newPropState.getValue();
        String oldTypDoklK = (String) oldPropState.getValue(); // je obcas zbytecne, entita je v novem stavu
        // When the old state carries no value for a stored record, it is taken from the saved
        // copy.
        if (td.isPersistent() && (oldTypDoklK == null)) {
            oldTypDoklK = getSavedVoFromNewSession(td).getTypDoklK();
        }
        boolean warning = validateCiselnikIsUsed(td, propName, oldTypDoklK,
                isTypDoklKChanged(td, oldTypDoklK) ? this.isCiselnikUsedMsg(td) : null, false);
        // Only new records get the preset; changing the code of a stored type leaves ucetni as it
        // is.
        if (newTypDoklK != null && !td.isPersistent()) {
            // je typDoklK nastaven -> podle stum predgenerujeme stav pole ucetni
            boolean bPrefUcetni
                    = "typDokladu.faktura".equals(newTypDoklK)
                    || "typDokladu.dobropis".equals(newTypDoklK)
                    || "typDokladu.zdd".equals(newTypDoklK)
                    || "typDokladu.prodejka".equals(newTypDoklK)
                    || "typDokladu.actualTaxation".equals(newTypDoklK)
                    || "typDokladu.pocatecniStavUctu".equals(newTypDoklK);
            // For example typDokladu.dobropis gives ucetni true, while any code outside the six
            // listed gives false.
            td.setUcetni(bPrefUcetni);
        }
        // When the usage check reported a warning, the OK result is not fired so the warning
        // stays.
        if (!warning) {
            this.fireOkPostValidationResult(propName);
        }
    }

    public void postValUcetni(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException {
        // Rejects the INT and obchod modules with an unchecked exception; other modules get the
        // usage check and then the accounting reset.
        String propName = "ucetni";
        newPropState.booleanValue();
        boolean oldUcetni = oldPropState.booleanValue();
        Modul modul = getModul();
        if (modul.isInt() || modul.isObchod()) {
            throw new UnsupportedOperationException("Unsupported method for modul '" + modul.getKod() + "'");
        }
        boolean warning = validateCiselnikIsUsed(td, propName, oldUcetni,
                isUcetniChanged(td, oldUcetni) ? this.isCiselnikUsedMsg(td) : null, false);
        // Runs after the usage check, so a type switched to non-accounting loses its account and
        // operation types in the same step.
        resetUcetniProp(td);
        if (!warning) {
            fireOkPostValidationResult(propName);
        }
    }

    /** U neucetniho typu dokladu vymaze primarni ucet a typy ucetnich operaci. */
    public void resetUcetniProp(TypDokl td) {
        if (!td.isUcetni()) {
            td.setPrimUcet(null);
            td.setTypUcOpPrijem(null);
            td.setTypUcOpVydej(null);
        }
    }

    public boolean isPriznakUcetniSupported(Modul modul) {
        // Form 8015 never supports the flag, so isUcetniChanged is always false there.
        return modul.isUcetniSupported() && modul.isNeucetniSupported() && (getFormInfo().getId() != 8015);
    }

    @Override
    public Map<String, Integer> getMapuEvidenciAPocetPouzitiCiselniku(TypDokl typDokl) throws WSDaoException {
        Map<String, Integer> map = new HashMap<>();
        int formId = getDoklFormIdFromTypDoklVO(typDokl);
        WSValueObjectBL doklBL = this.getVoBL(formId);
        WSFilters.WSFilter filter = WSFilters.eq("typDokl", typDokl.getId());
        int pocetDokladu = doklBL.readRowCount(filter);
        if (pocetDokladu != 0) {
            map.put(WSValueObjectUtils.getBeanName(formId, doklBL), pocetDokladu);
        }

        return map;
    }

    public void postValStatDph(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Drops the link to a control-report member whose state differs from the type's VAT state,
        // comparing without version.
        String propName = "statDph";
        Stat newStatDph = (Stat) newPropState.getValue();
        Stat oldStatDph = (Stat) oldPropState.getValue();

        if (td.getClenKonVykDph() != null && !td.getClenKonVykDph().getStat().equalsIgnoreVersion(td.getStatDph())) {
            // vymaz vazbu na clen kontrolniho hlaseni DPH
            td.setClenKonVykDph(null);
        }
        this.fireOkPostValidationResult(propName);
    }

    public void postValTypPohybuK(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // In the SKL module a stock movement type that no longer starts with the prefix derived
        // from the new movement type is cleared.
        String newTypPohybuK = (String) newPropState.getValue();
        if (newTypPohybuK != null && getModul().isSkl()) {
            String typPohybuSkladK = td.getTypPohybuSkladK();
            if (typPohybuSkladK != null) {
                String typPohybuSkladPrefix = DoklSkladBLImpl.getTypPohybuSkladKPrefix(newTypPohybuK);
                if (!typPohybuSkladK.startsWith(typPohybuSkladPrefix)) {
                    // neni vzajemna vazby, vymaz
                    td.setTypPohybuSkladK(null);
                }
            }
        }
        this.fireOkPostValidationResult("typPohybuK");
    }

    public void postValTypPohybuSkladK(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // The reverse direction: a stock movement type fills an empty movement type from its
        // prefix, e.g. a value starting with typPohybuSklad.prijem sets typPohybu.prijem.
        String newTypPohybuSkladK = (String) newPropState.getValue();
        if (newTypPohybuSkladK != null && getModul().isSkl()) {
            String typPohybuK = td.getTypPohybuK();
            if (typPohybuK == null) {
                if (newTypPohybuSkladK.startsWith("typPohybuSklad.prijem")) {
                    td.setTypPohybuK("typPohybu.prijem");
                } else if (newTypPohybuSkladK.startsWith("typPohybuSklad.vydej")) {
                    td.setTypPohybuK("typPohybu.vydej");
                }
            }
        }
        this.fireOkPostValidationResult("typPohybuSkladK");
    }

    public void postValClenKonVykDph(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "clenKonVykDph";
        String msg = null;
        ClenKonVykDph newClenKonVykDph = (ClenKonVykDph) newPropState.getValue();
        // Without a movement type nothing is checked and the property is reported as OK.
        if (td.getTypPohybuK() == null) {
            // muze nastavit jen u nastaveneho typu pohybu
            this.fireOkPostValidationResult(propName);
            return;
        }

        // The type's VAT state is mapped through the project before the member is checked against
        // the module and movement type.
        Stat statDph = getUctoProject().getSupportedStatDph(td.getStatDph());
        ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
        msg = clenKonVykDphBL.validateClenKonVykDphTypPohybu(getModul(), statDph, td.getTypPohybuK(), newClenKonVykDph);

        if (msg == null) {
            this.fireOkPostValidationResult(propName);
        } else {
            // A failed check is reported only as a warning and throws nothing.
            this.firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
        }
    }

    public void postValFormaUhradyCis(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "formaUhradyCis";
        FormaUhradyCis newFormaUhradyCis = (FormaUhradyCis) newPropState.getValue();
        // formaUhrK mirrors the code of the selected payment form and is cleared when the
        // selection is removed.
        String formaUhrK = newFormaUhradyCis != null ? newFormaUhradyCis.getFormaUhrK() : null;
        td.setFormaUhrK(formaUhrK);
        this.fireOkPostValidationResult(propName);
    }

    public void postValStatDphTd(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "statDphTd";
        // A warning, not an error, when the type's VAT state should be used but none is set.
        if (td.isStatDphTd() && (td.getStatDph() == null)) {
            String msg = getMessage("typDoklStatDphTdNeni", "Má se použít stát DPH z typu dokladu, ale stát DPH není nastaven.");
            this.firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
        } else {
            this.fireOkPostValidationResult(propName);
        }
    }

    public void postValJednaPlusJedna(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Same check validate runs, triggered here on a single property change.
        canChangeJednaPlusJedna(td);
    }

    public void postValEetPokladniZarizeni(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Passes false where validateEet passes true; finishValidation decides what that flag
        // changes.
        this.validateEetPokladniZarizeni(td.getEetPokladniZarizeni(), false);
    }

    public void postValEetEicPoverujiciho(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Same pattern as postValEetPokladniZarizeni for the EIC field.
        this.validateEetDicPoverujiciho(td.getEetEicPoverujiciho(), false);
    }

    public void postValEetLimit(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Same pattern for the EET limit.
        this.validateEetLimit(td.getEetLimit(), false);
    }

    public void postValEetEvidJednotka(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Same pattern for the EET evidence unit.
        this.validateEetProvozovna(td.getEetEvidJednotka(), false);
    }

    public void postValZaokrNaSumK(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrNaSumK";
        String newZaokrNaSumK = (String) newPropState.getValue();
        // Choosing a rounding target with no rounding kind fills in zaokrJak.matem.
        if (newZaokrNaSumK != null && td.getZaokrJakSumK() == null) {
            td.setZaokrJakSumK("zaokrJak.matem");
        }
        this.fireOkPostValidationResult(propName);
    }

    public void postValMetodaZaokrDoklK(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Rounding fields are adjusted first, then vytvaretKorPol is true for every method except
        // metodaZaokr.individ, including an empty one.
        checkMetoduZaokrouhleni(td);
        td.setVytvaretKorPol(!"metodaZaokr.individ".equals(td.getMetodaZaokrDoklK()));
        this.fireOkPostValidationResult("metodaZaokrDoklK");
    }

    private void checkMetoduZaokrouhleni(TypDokl td) {
        // Only Czech legislation adjusts anything here.
        if (getUctoProject().isCeskaLegislativa()) {
            boolean isZaokrZklDph = "metodaZaokr.zklDph".equals(td.getMetodaZaokrDoklK());
            // When the total rounding is not editable it is forced to whole units and math
            // rounding, which validateZaokrNaSumK then accepts.
            if (!isZaokrNaSumKEditable(td)) {
                td.setZaokrNaSumK("zaokrNa.jednotky");
                td.setZaokrJakSumK("zaokrJak.matem");
            } else if (isZaokrZklDph && (td.getZaokrJakSumK() == null)) {
                td.setZaokrJakSumK("zaokrJak.matem");
            }
        }
    }

    public void postValMena(TypDokl td, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Currency feeds isZaokrNaSumKEditable, so rounding is rechecked when it changes.
        String propName = "mena";
        checkMetoduZaokrouhleni(td);
        this.fireOkPostValidationResult(propName);
    }

    private void validateEetProvozovna(Integer provozona, boolean bValidation) throws WSValidationException {
        String propName = "eetEvidJednotka";
        // Each EET check creates its own EetHelper and reports the returned message with error
        // severity.
        EetHelper helper = new EetHelper();
        String msg = helper.validateEetProvozovna(provozona, false, this);
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    private void validateEetPokladniZarizeni(String zarizeni, boolean bValidation) throws WSValidationException {
        String propName = "eetPokladniZarizeni";
        EetHelper helper = new EetHelper();
        String msg = helper.validateEetPokladniZarizeni(zarizeni, false, this);
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    private void validateEetDicPoverujiciho(String dic, boolean bValidation) throws WSValidationException {
        String propName = "eetEicPoverujiciho";
        EetHelper helper = new EetHelper();
        String msg = helper.validateEetDicPoverujiciho(dic, this);
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    private void validateEetLimit(Double limit, boolean bValidation) throws WSValidationException {
        String propName = "eetLimit";
        EetHelper helper = new EetHelper();
        String msg = helper.validateEetLimit(limit, this);
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    public static int getFormIdForVO(TypDokl td) {
        // Starts from the base form id and corrects it by the record's flags: the bank type form
        // becomes the zapocty form when zapocet is set, the FAV type form becomes the prodejky
        // form when prodejka is set.
        int formId = WSValueObjectBLImpl.getPotentiallyWrongFormIdForVO(td);
        if ((formId == UctoFormConstants.BAN_TYP_ID) && td.isZapocet()) {
            formId = UctoFormConstants.BAN_TYP_ZAPOCTY_ID;
        } else if (formId == UctoFormConstants.FAV_TYP_ID && td.isProdejka()) {
            formId = UctoFormConstants.FAV_TYP_PRODEJKY_ID;
        }
        return formId;
    }

    public static int getDoklFormIdFromTypDoklVO(TypDokl td) {
        // Maps the corrected type form id to the form id of the documents that use this type.
        return WSFormInfoSettings.getDoklFormIdFromTypDoklFormId(getFormIdForVO(td));
    }

    public boolean isZaokrNaSumKEditable(TypDokl typDokl) {
        // Editable unless all three hold: Czech legislation, method metodaZaokr.0sazba and a
        // currency that is not foreign; for example a foreign currency keeps it editable.
        boolean isCzLeg = getUctoProject().isCeskaLegislativa();
        boolean isZeroVat = "metodaZaokr.0sazba".equals(typDokl.getMetodaZaokrDoklK());
        boolean isCiziMena = getUctoProject().isCiziMena(typDokl.getMena());
        return !isCzLeg || !isZeroVat || isCiziMena;
    }

    public boolean isPrimUcetEnabled(TypDokl typDokl) {
        // False for null; otherwise true for accounting types or when the project is DE.
        return (typDokl != null) && (typDokl.isUcetni() || getUctoProject().isDe());
    }

    public boolean isPrijemEnabled(TypDokl typDokl) {
        String typPohybuK = (typDokl != null) ? typDokl.getTypPohybuK() : null;
        // Allowed only when the module supports receipts and the movement type is empty or
        // typPohybu.prijem.
        return isPrijemSupported() && ((typPohybuK == null) || "typPohybu.prijem".equals(typPohybuK));
    }

    public boolean isVydejEnabled(TypDokl typDokl) {
        String typPohybuK = (typDokl != null) ? typDokl.getTypPohybuK() : null;
        // Mirror of isPrijemEnabled for issues and typPohybu.vydej.
        return isVydejSupported() && ((typPohybuK == null) || "typPohybu.vydej".equals(typPohybuK));
    }

    public boolean isTypPohybuPrijem(TypDokl typDokl) {
        // False for null or any movement type other than typPohybu.prijem.
        return (typDokl != null) && "typPohybu.prijem".equals(typDokl.getTypPohybuK());
    }

    public boolean isFiltraceStatuEuSupported(TypDokl typDokl) {
        // Passes the current module and whether this type is a receipt to the overload that takes
        // them.
        return isFiltraceStatuEuSupported(getModul(), isTypPohybuPrijem(typDokl));
    }
}
