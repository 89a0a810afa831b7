/*
 * Business logic for payment orders and direct-debit orders (Prikaz), built on
 * PrikazAbstractBLImpl. New orders take their defaults from the company settings. Invoice
 * documents become order items through vlozDoklady, and the order total plus each linked
 * document's sent sums and state are kept in step inside transactions. generujDoRetezce picks
 * either a template-based Generace or an XSLT pain.001 helper and keeps it, with the target
 * directory, in instance fields. generujDoSouboru then writes the file from that state, and
 * sendOnline can upload it to the bank's import service. Validation and post-validation hooks
 * check direct-debit support and pain v9 header fields, and fill in the firm name and currency.
 */
package cz.talretro.service.eban.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.ElBanFormatBLImpl;
import cz.talretro.service.dok.impl.NacitaniVypisuHelper;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.HttpUtils;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The fields gener, helper and adresar carry state from generujDoRetezce to generujDoSouboru and
 * getPrikazFile. A later generujDoRetezce call on the same instance replaces what an earlier one
 * left.
 */
public class PrikazBLImpl extends PrikazAbstractBLImpl<Prikaz> {

    /**
     * Used only by the online upload path, to log HTTP failures, unexpected bank error codes and
     * parsing exceptions.
     */
    private static final Logger LOG = LoggerFactory.getLogger(PrikazBLImpl.class);

    private static final Class<Prikaz> VO_CLAZZ = Prikaz.class;

    /** Šablona pro ABO příkaz se splatností u položek. */
    private static final String PRIKAZ_ABO_SPLAT_POL_XML = "abo-splat-prik.xml";

    /**
     * posliSouborAsFio returns this marker when the bank reports code 0, and isOkResult compares
     * against it. Any other returned string is the bank's own message for an accepted import.
     */
    private static final String OK_RESULT = "";

    /** Kontejner generací XML z dokladů. */
    private Generace gener;

    /** Generátor příkazu přes XSLT (pain.001). */
    private Pain001Helper helper;

    /** Adresář pro vygenerování do souboru */
    private String adresar;

    /**
     * Passes Prikaz.class to the abstract base so it knows which value-object type this logic
     * handles.
     */
    public PrikazBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /* (non-Javadoc)
     * @see cz.talretro.service.eban.impl.PrikazAbstractBLImpl#getVisibleRelations()
     */
    @Override
    public WSRelation[] getVisibleRelations() {
        // The relation always uses the form id from getPolozkyPrikazuFormId, so direct-debit forms
        // and payment-order forms each link to their own item form.
        List<WSRelation> list = new ArrayList<>();

        if (isInkaso()) {
            //defaultně zobrazovat seznam inkasních příkazů
            list.add(new WSRelation(getPolozkyPrikazuFormId(), "polozky", "prikaz"));
        } else {
            list.add(new WSRelation(getPolozkyPrikazuFormId(), "polozky", "prikaz"));
        }

        return list.toArray(new WSRelation[list.size()]);
    }

    /**
     * Only four template names allow direct debit, compared exactly and case-sensitively against
     * formatPrikaz. For example, a format with "abo.xml" returns true and one ending in ".xslt"
     * returns false. validate and postValBanka both rely on this result to reject a bank account
     * for direct-debit orders.
     */
    public boolean isInkasoSupported(ElBanFormat format) {
        //když není zadaný formát, povolujeme inkaso
        if (format == null)
            return true;

        if ("multicache.xml".equals(format.getFormatPrikaz()))
            return true;
        if ("abo.xml".equals(format.getFormatPrikaz()))
            return true;
        if ("kbbest.xml".equals(format.getFormatPrikaz()))
            return true;
        if ("gemini.xml".equals(format.getFormatPrikaz()))
            return true;

        return false;
    }

    /** Pokud se pracuje s inkasem, vrátí hodnotu odpovídající inkasu, jinak klasickému příkazu. */
    public String getTypPrikazuK() {
        // The returned key is both written to new orders by initNewVoDefaults and used as the list
        // filter value. New records therefore always match the filter of the form that created
        // them.
        if (isInkaso())
            return "typPrikazu.inkaso";
        else
            return "typPrikazu.prikaz";
    }

    /** Vrací filtr na typ příkazu podle toho, zda se pracuje s inkasem. */
    public WSFilters.WSFilter getTypPrikazuKFilter() {
        // The value is compared with the stored typPrikazK key through an equality filter, so it
        // must match getTypPrikazuK exactly.
        WSFilters.WSFilter filter = WSFilters.eq("typPrikazK", getTypPrikazuK());
        filter.setName("dontLocalize");
        return filter;
    }

    @Override
    public void setFormInfo(WSFormInfo formInfo) {
        // The typPrikazK filter is re-registered on every form-info change, so lists keep showing
        // only orders of the kind the current form handles.
        super.setFormInfo(formInfo);

        WSFilters.WSFilter filter = getTypPrikazuKFilter();
        putPropertyFilter("typPrikazK", filter);
    }

    /** Vrací id form. záznamu položek příkazu. */
    public int getPolozkyPrikazuFormId() {
        // These are the form ids of the item logic for direct-debit orders and for payment orders.
        // vlozDoklad and delete use them, as does getVisibleRelations, so items are always handled
        // by the matching item logic.
        return (isInkaso()) ? 23006 : 23002;
    }

    /**
     * Inicializuje nového business object.
     *
     * @throws cz.talretro.dao.WSDaoLocalizedException
     */
    @Override
    public void initNewVoDefaults(Prikaz prikaz) throws WSDaoLocalizedException {
        // Base defaults are applied first; the company name, address, state and currency below
        // then overwrite whatever the base set for those fields.
        super.initNewVoDefaults(prikaz);

        UctoProject project = (UctoProject) getProject();
        Nastaveni nast = project.getNastaveni(getSessionManager());

        prikaz.setNazFirmy(nast.getNazFirmy());
        prikaz.setFaUlice(nast.getUlice());
        prikaz.setFaMesto(nast.getMesto());
        prikaz.setFaPsc(nast.getPsc());
        prikaz.setFaStat(nast.getStat());
        prikaz.setMena(nast.getMena());
        // A new order starts in state vytvoren, which is the only state that isOdeslano treats as
        // not sent.
        prikaz.setStavPrikazK("elPrikazStav.vytvoren");
        // Due date and creation date both start as the current calendar. pripravOdeslani later
        // truncates the creation date to midnight.
        prikaz.setDatSplat(WSCalendarUtil.getActualCalendar());
        prikaz.setDatVytvor(WSCalendarUtil.getActualCalendar());
        prikaz.setTypPrikazK(getTypPrikazuK());
    }

    /*
     * (non-Javadoc)
     *
     * @see cz.talretro.service.eban.impl.PrikazAbstractBLImpl#createAccessor()
     */
    @Override
    public PrikazAccessor createAccessor() {
        return new PrikazAccessor(this);
    }

    @Override
    public boolean isVoDeletable(Prikaz vo) {
        // Deletion follows exactly the same rule as editing, including the block on sent orders.
        return isVoEditable(vo);
    }

    @Override
    public boolean isVoEditable(Prikaz vo) {
        // The result combines the base deletability check with the state check. A null order, or
        // one in state odeslan (compared ignoring case), is neither editable nor deletable.
        boolean voDeletable = super.isVoDeletable(vo);
        voDeletable &= (vo != null && !"elPrikazStav.odeslan".equalsIgnoreCase(vo.getStavPrikazK()));
        return voDeletable;
    }

    public boolean isCastkaNula(Prikaz prikaz) {
        // True only when the item set is empty; items whose amounts add up to zero do not count. A
        // null order gives false.
        return prikaz != null && prikaz.getPolozky().isEmpty();
    }

    public boolean isOdeslano(Prikaz prikaz) {
        // Any state other than vytvoren counts as sent, compared ignoring case. A null order gives
        // false.
        return prikaz != null && !"elPrikazStav.vytvoren".equalsIgnoreCase(prikaz.getStavPrikazK());
    }

    /* (non-Javadoc)
     * @see cz.talretro.service.BusinessLogicAbstract#cloneVo(cz.talretro.vo.VOAbstract)
     */
    @Override
    public Prikaz cloneVo(Prikaz sourceVo) throws WSBusinessException {
        // The copy is reset to vytvoren, so cloning a sent order yields an editable and deletable
        // order.
        Prikaz prikaz = super.cloneVo(sourceVo);
        prikaz.setStavPrikazK("elPrikazStav.vytvoren");
        return prikaz;
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // typPrikazK is always hidden because the form's filter already fixes it.
        vp.remove("typPrikazK");
        if (isInkaso()) {
            //u inkas se pole zahraniční nezobrazuje
            vp.remove("zahranicni");
        }
        return vp;
    }

    @Override
    public WSReportAdapter<Prikaz> createReportAdapter() {
        return new PrikazReportAdapterImpl(this);
    }

    /**
     * Obnoví číslo ve dni příkazu podle aktuálního počtu příkazů v daném účtu a dni.
     * Zajistí, aby žádný z těch příkazů neměl nastaveno číslo větší nebo rovné číslu příkazu.
     *
     * @param ucet
     * @param datum
     * @throws WSDaoException
     */
    private void obnovCisloVeDni(Prikaz prikaz, Bsp ucet, Calendar datum) throws WSDaoException {

        // Without an account or a date the sequence number is left as it was, so
        // createDefaultJmenoPrikazu then uses the old value.
        if (ucet == null || datum == null) {
            return;
        }

        String smKod = WSUtils.getKodOrNull(ucet.getSmerKod());

        //pro směrový kód 0100 se berou příkazy všech účtů s tímto kódem
        WSFilters.WSFilter filterBanka = "0100".equals(smKod) ? WSFilters.subselect("banka", WSFilters.subselect("smerKod",
                WSFilters.eq("kod", smKod)))
                : WSFilters.eq("banka", ucet.getId());


        // Only orders created on the same date, through the chosen bank filter and already in
        // state odeslan are counted. Unsent drafts never reserve a number.
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("datVytvor", datum), filterBanka,
                WSFilters.eq("stavPrikazK", "elPrikazStav.odeslan")});
        // The new number is one above the highest existing number, starting at 1. Existing numbers
        // 1, 2 and 4 give 5, and no matching orders give 1; gaps are never reused.
        int poradi = 1;
        for (Prikaz elem : readTO(filter)) {
            if (elem.getPoradiPrikaz() >= poradi) {
                poradi = elem.getPoradiPrikaz() + 1;
            }
        }

        prikaz.setPoradiPrikaz(poradi);
    }

    private void obnovCisloVeDni(Prikaz prikaz) throws WSDaoException {
        // Uses the order's own account and creation date, so pripravOdeslani must set datVytvor
        // before calling this.
        obnovCisloVeDni(prikaz, prikaz.getBanka(), prikaz.getDatVytvor());
    }

    /** Vrací celkovou částku položek příkazu. */
    public double getCelCastka(Prikaz prikaz) {
        // Sums item amounts as they are, signs included. A null order or a null item set gives 0.
        double celkem = 0;
        if (prikaz != null && prikaz.getPolozky() != null) {
            for (PolozkaPrikazu elem : prikaz.getPolozky()) {
                celkem += elem.getCastka();
            }
        }
        return celkem;
    }

    /** Přepočítá hodnotu celkové částky příkazu podle jeho položek. */
    public void sumCelCastkaByPolozky(Prikaz prikaz) {
        // update calls this before every save, so celCastka never needs to be set by hand.
        prikaz.setCelCastka(getCelCastka(prikaz));
    }

    /** Vrací kolekci dokladů zařazených do příkazu. */
    public List<DoklFak> getDokladyPrikazu(Prikaz prikaz) {
        // Items without a linked document are skipped. The list follows the iteration order of the
        // item set.
        List<DoklFak> doklady = new ArrayList<>();
        for (PolozkaPrikazu polozka : prikaz.getPolozky()) {
            if (polozka.getDoklFak() != null) {
                doklady.add(polozka.getDoklFak());
            }
        }
        return doklady;

    }

    /** Vloží doklad do příkazu jako položku vyplněnou podle dokladu. */
    private void vlozDoklad(Prikaz prikaz, DoklFak doklad) throws WSBusinessException {
        // The item is linked to the order before filling, so fillPolPrikazuDokladem can read the
        // order's data.
        PolozkaPrikazu polPrik = new PolozkaPrikazu();
        polPrik.setPrikaz(prikaz);

        PolozkaPrikazuBLImpl polozkaBL = (PolozkaPrikazuBLImpl) getVoBL(getPolozkyPrikazuFormId());
        polozkaBL.fillPolPrikazuDokladem(prikaz, polPrik, doklad);

        // Validation runs before the document state is changed and before the item joins the set.
        // A validation failure therefore leaves both the order and the document untouched. Nothing
        // is persisted here; vlozDoklady saves afterwards.
        polozkaBL.validate(polPrik);
        polozkaBL.setStavUzivK(doklad);
        prikaz.getPolozky().add(polPrik);
    }

    /**
     * Vloží do příkazu položky vyplněné podle zadaných dokladů. Doklady, které
     * již mají ve zvoleném příkazu vytvořenou položku, jsou ignorovány.
     *
     * @param prikaz Příkaz
     * @param dokladyIds ID vkládaných dokladů
     * @return true, pokud nějaký doklad již měl položku v daném příkazu,
     * jinak false
     */
    public boolean vlozDoklady(Prikaz prikaz, int[] dokladyIds) throws WSBusinessException {
        boolean bChange = false;
        boolean konflikt = false;

        // Documents are loaded through the invoice form's logic by their ids.
        DoklFakBLImpl dokladBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.FAP_AKT_ID);
        List<DoklFak> doklady = dokladBL.findByPks(dokladyIds, false);
        // If the number of loaded documents differs from the number of ids, for example because
        // one id was not found, the method throws before any item is inserted.
        if (doklady.size() != dokladyIds.length) {
            String msg = getMessage("ebanDokladNenalezenChyba", "Požadovaný doklad nebyl nalezen.");
            throw new WSBusinessException(msg);
        }

        for (DoklFak doklFak : doklady) {
            boolean nalezena = false;
            for (PolozkaPrikazu polozka : prikaz.getPolozky()) {
                // Documents are matched with equalsIgnoreVersion, so a document already in the
                // order is recognised even if its loaded version differs. Such documents only set
                // the conflict flag and get no new item.
                if (doklFak.equalsIgnoreVersion(polozka.getDoklFak())) {
                    nalezena = true;
                    konflikt = true;
                    break;
                }
            }
            if (!nalezena) {
                vlozDoklad(prikaz, doklFak);
                if (!bChange) {
                    bChange = true;
                }
            }
        }


        // Nothing is saved unless at least one item was added. validate runs before update, which
        // recomputes the total. Every loaded document is then updated, including those that
        // already had an item.
        if (bChange) {
            boolean beginTx = beginTransaction();
            boolean resultTx = false;
            try {
                validate(prikaz);
                update(prikaz);

                for (DoklFak doklFak : doklady) {
                    getDoklFakBL(doklFak).update(doklFak);
                }

            } catch (Throwable e) {
                endTransaction(resultTx, beginTx);
                throw e;
            }
            resultTx = true;
            endTransaction(resultTx, beginTx);
        }

        // The return value reports duplicates, not whether anything was inserted. A call that
        // added new items alongside one duplicate still returns true.
        return konflikt;
    }

    /** Přetížení update, které před uložením přepočítá celkovou částku příkazu podle jeho položek. */
    @Override
    public void update(Prikaz prikaz) throws WSStaleStateException, WSDaoException {
        // The total is recomputed from the items before the base update, so the stored celCastka
        // always matches the items being saved.
        sumCelCastkaByPolozky(prikaz);
        super.update(prikaz);
    }

    /** Přetížení delete, které před smazáním zpracuje položky příkazu. */
    @Override
    public void delete(Prikaz prikaz) throws WSStaleStateException, WSDaoException {
        // Sent orders are rejected before any item is touched.
        if (!isVoDeletable(prikaz)) {
            throw new WSDaoException(getMessage("ebanGeneraceDeleteNotAllowed",
                    "Odeslaný příkaz nelze smazat."));
        }

        PolozkaPrikazuBLImpl polozkaBL = (PolozkaPrikazuBLImpl) getVoBL(getPolozkyPrikazuFormId());
        for (PolozkaPrikazu pol : prikaz.getPolozky()) {
            // Every item goes through the item logic's beforeDelete before the order itself is
            // deleted.
            polozkaBL.beforeDelete(pol);
        }

        //Nyní můžeme smazat příkaz
        try {
            super.delete(prikaz);
        } catch (WSDaoException ex) {
            // If the delete fails, each linked document is reloaded so its in-memory values match
            // the stored ones again. The original exception is then rethrown.
            DoklFakBLImpl doklBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.FAP_AKT_ID);
            for (PolozkaPrikazu pol : prikaz.getPolozky()) {
                if (pol.getDoklFak() != null) {
                    doklBL.refresh(pol.getDoklFak());
                }
            }

            throw ex;
        }

    }

    /** Validuje účty dokladu se smyslem zjistit, zda má ve výstupním příkazu klíčové údaje. */
    public boolean validateUcetDokladu(DoklFak doklad, Prikaz prikaz, boolean zahranicni, String statProtiprotistrany) throws WSDaoException {
        // The account used for the BIC rule is the order's bank when an order is given, otherwise
        // the document's own bank account.
        boolean ibanEmpty = WSValidationUtil.isBlank(doklad.getIban());

        Bsp bankovniUcet;
        if (prikaz != null)
            bankovniUcet = prikaz.getBanka();
        else
            bankovniUcet = doklad.getBankovniUcet();
        boolean missingBicRequired = isMissingBicRequired(doklad.getIban(), doklad.getBic(), statProtiprotistrany, bankovniUcet);

        boolean isSepa = ElBanFormatBLImpl.isSepaFormatPrikaz(doklad.getBspBan());
        boolean isIbanValid = !ibanEmpty && !missingBicRequired;


        // For NURG payments the IBAN does not matter: the document needs an account number, a sort
        // code and a BIC.
        boolean isNurgPayment = prikaz != null && isNURGPayment(prikaz);
        boolean isCisloUctuValid = WSValidationUtil.isNotBlank(doklad.getBuc()) && doklad.getSmerKod() != null;

        if (isNurgPayment) {
            return isCisloUctuValid && WSValidationUtil.isNotBlank(doklad.getBic());
        }

        // A domestic order in a non-SEPA format accepts either a usable IBAN or an account number
        // with sort code. A foreign order or a SEPA format needs the IBAN. For example, a foreign
        // order for a document with only an account number fails.
        if (!zahranicni && !isSepa) {
            return isIbanValid || isCisloUctuValid;
        } else {
            return isIbanValid;
        }
    }

    /**
     * Returns false whenever a BIC is present. With a blank BIC it returns true if there is no
     * bank, the bank has no order format, or the format marks BIC as mandatory. Only when all
     * three pass is isBicNeededForIban asked about the IBAN and country.
     */
    public boolean isMissingBicRequired(String iban, String bic, String statProtiprotistrany, Bsp banka) throws WSDaoException {
        BspBLImpl bspBl = (BspBLImpl) getVoBL(UctoFormConstants.BAN_BSP_ID);
        return WSValidationUtil.isBlank(bic)
                && (banka == null
                || banka.getElBanFormatPrikaz() == null
                || banka.getElBanFormatPrikaz().isBicPovinny()
                || (bspBl.isBicNeededForIban(iban, statProtiprotistrany)));
    }

    /** Validuje zadaný stát s dokladem. */
    public boolean validateStatDokladu(DoklFak doklad, Stat stat, boolean bNullStatEnabled) {
        // A null country always passes. The country of the supplier's bank connection, when set,
        // takes precedence over the document's own country.
        if (stat == null)
            return true;

        if (doklad.getBanSpojDod() != null && doklad.getBanSpojDod().getStat() != null) {
            return (Stat.equalsIgnoreVersion(stat, doklad.getBanSpojDod().getStat()));
        } else {
            // With no bank-connection country, a document without a country passes only when
            // bNullStatEnabled is true. Otherwise the country must match, and with the flag off
            // the check fails outright.
            if (bNullStatEnabled)
                return ((doklad.getStat() == null) || (Stat.equalsIgnoreVersion(stat, doklad.getStat())));
            else
                return false;
        }
    }

    public boolean validateStatDokladuNullAllowed(DoklFak doklad, Stat stat, boolean bNullStatEnabled) {
        // This adds one more accepted case. Nulls allowed, a given country that differs from the
        // document's country, and no bank-connection country return true. validateStatDokladu
        // would reject a non-null differing document country there.
        if (bNullStatEnabled && stat != null && !Stat.equalsIgnoreVersion(stat, doklad.getStat()) && (doklad.getBanSpojDod() == null || doklad.getBanSpojDod().getStat() == null)) {
            return true;
        }
        return validateStatDokladu(doklad, stat, bNullStatEnabled);
    }

    /**
     * Ověřuje, zda lze vygenerovat XML k odeslání. Pokud ano, vrací null, v
     * opačném případě znakový řetězec s důvodem. Neověřuje jednotlivé položky
     * příkazu.
     *
     * @param prikaz
     * @return
     */
    public String validatePrikazPredOdeslanim(Prikaz prikaz) {
        // Checks run in the order bank, sort code, format, and the first missing one determines
        // the message. Null means all three are present.
        String msg = null;

        Bsp banka = prikaz.getBanka();
        if (banka == null) {
            msg = getMessage("ebanGeneraceNezadanaBanka",
                    "Příkaz k úhradě nemá zadanou banku.");
        } else if (banka.getSmerKod() == null) {
            msg = getMessage("ebanGeneraceNezadanSmerKod",
                    "Banka nemá zadaný směrový kód.");
        } else if (banka.getElBanFormatPrikaz() == null) {
            msg = getMessage("ebanGeneraceNezadanyBankFormat",
                    "Banka příkazu k úhradě nemá nastavený formát elektronického bankovnictví.");
        }

        return msg;
    }

    /**
     * Ověřuje zda lze z aplikace odeslat příkaz do FIO banky. Jednotlivé
     * položky neověřuje.
     *
     * @param prikaz
     * @return chybová hláška, pokud příkaz odeslat nelze, jinak null
     */
    public String validatePrikazPredOdeslanimAsFio(Prikaz prikaz) {
        // The licence is checked before the order, so an unlicensed installation gets the licence
        // message even for an incomplete order.
        if (!getUctoProject().isFioAdapterSupported()) {
            return getMessage("ebanOnlineNotAllowedByLicense",
                    "Vaše licence nemá aktivní modul \"%p\" nezbytný pro online komunikaci.",
                    "Online Fio Banka");
        }
        String msg = validatePrikazPredOdeslanim(prikaz);
        if (msg != null) {
            return msg;
        }

        Bsp banka = prikaz.getBanka();
        // This runs only after validatePrikazPredOdeslanim passed, so banka and its sort code are
        // known to be non-null here.
        if (!SmerKodBLImpl.isFio(banka.getSmerKod())) {
            msg = getMessage("ebanNeniFioChyba",
                    "Účet, ze kterého se má příkaz platit, není ve FIO bance.");
        } else if (WSValidationUtil.isBlank(banka.getTokenPrikaz())) {
            msg = getMessage("ebanNeniTokenChyba",
                    "Účet, ze kterého se má příkaz platit, nemá nastavený token pro komunikaci s bankou.");
        }

        return msg;
    }

    /**
     * Kontroluje součet částek všech položek důvodně na dané faktuře. Neřeší
     * umožněná převýšení částky dokladu.
     *
     * @return Nejbližší položka, ve které je součet vyšší než dokladem
     * umožněná hodnota. <br>
     * null v případě, že součet je v pořádku.
     */
    public PolozkaPrikazu zkontrolujCastky(Prikaz prikaz) throws WSDaoException {
        DoklFakBLImpl dokladBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.FAP_AKT_ID);
        for (PolozkaPrikazu polozka : prikaz.getPolozky()) {
            DoklFak doklad = polozka.getDoklFak();
            if (doklad != null) {
                // The document is reloaded first, so the comparison uses stored sums rather than
                // in-memory values.
                dokladBL.refresh(doklad);
                String kodMeny = polozka.getMena() != null ? polozka.getMena().getKod() : null;
                // Domestic or foreign sums are chosen by the item's currency code.
                if (!getProject().isCiziMena(kodMeny)) {
                    // Both the already-sent sum plus this item and the paid sum plus this item
                    // must stay within the document total, all taken as absolute values and
                    // rounded. For example, total 1000, sent 600 and item 500 give 1100 > 1000, so
                    // that item is returned. Each item is checked alone against the stored sums.
                    if (MathBL.roundFraction(Math.abs(doklad.getPrikazSum()) + polozka.getCastka()) >
                            MathBL.roundFraction(Math.abs(doklad.getSumCelkem()))
                            || MathBL.roundFraction(Math.abs(doklad.getJuhSum()) + polozka.getCastka()) >
                            MathBL.roundFraction(Math.abs(doklad.getSumCelkem()))) {
                        return polozka;
                    }
                } else {
                    if (MathBL.roundFraction(Math.abs(doklad.getPrikazSumMen()) + polozka.getCastka()) >
                            MathBL.roundFraction(Math.abs(doklad.getSumCelkemMen())) ||
                            MathBL.roundFraction(Math.abs(doklad.getJuhSumMen()) + polozka.getCastka()) >
                                    MathBL.roundFraction(Math.abs(doklad.getSumCelkemMen()))) {
                        return polozka;
                    }
                }
            }
        }
        return null;
    }

    /** Připraví k odeslání příkaz. Nastaví defaultní údaje. */
    public void pripravOdeslani(Prikaz prikaz) throws WSDaoException {
        // The creation date is today with the time part dropped: only year, month and day are
        // copied.
        GregorianCalendar gc = new GregorianCalendar();
        GregorianCalendar vytvor = new GregorianCalendar(gc.get(Calendar.YEAR),
                gc.get(Calendar.MONTH), gc.get(Calendar.DATE));
        prikaz.setDatVytvor(vytvor);

        // The sequence number is computed after datVytvor is set, because its filter matches on
        // that date.
        obnovCisloVeDni(prikaz);
        // A due date earlier than today is moved to today. A clone is used so the two fields do
        // not share one calendar object.
        if (prikaz.getDatSplat().compareTo(vytvor) < 0) {
            prikaz.setDatSplat((GregorianCalendar) vytvor.clone());
        }
        // The file name is built last because it contains the creation date and the sequence
        // number set just above.
        prikaz.setJmenoSoub(createDefaultJmenoPrikazu(prikaz));
    }

    /** Upraví u dokladu stav podle toho, zda je daný doklad odeslán či nikoliv. */
    private void upravStavDokladu(DoklFak doklad, boolean tuzemsky, double castka) {
        // The sign of the document total decides which direction the amount moves the sent sum.
        // For a document total of -500 and an amount of 200, the sent sum becomes -200.
        double celkem;
        double zapor;
        double odeslano;
        if (tuzemsky) {
            celkem = doklad.getSumCelkem();
            zapor = (celkem >= 0) ? 1 : -1;
            doklad.setPrikazSum(doklad.getPrikazSum() + (zapor * castka));
            odeslano = doklad.getPrikazSum();
        } else {
            celkem = doklad.getSumCelkemMen();
            zapor = (celkem >= 0) ? 1 : -1;
            doklad.setPrikazSumMen(doklad.getPrikazSumMen() + (zapor * castka));
            odeslano = doklad.getPrikazSumMen();
        }
        // The state is derived from the sent sum with the sign removed. Zero or less gives
        // obsaPrikaz, less than the total gives castPrikaz, and otherwise celPrikaz. In the
        // example above, 200 < 500 gives castPrikaz.
        if (odeslano * zapor <= 0) {
            doklad.setStavUzivK("stavUziv.obsaPrikaz");
        } else if (odeslano * zapor < celkem * zapor) {
            doklad.setStavUzivK("stavUziv.castPrikaz");
        } else {
            doklad.setStavUzivK("stavUziv.celPrikaz");
        }
    }

    /**
     * Označí zadaný příkaz jako odeslaný. Přičte částky položek k dokladům
     * a upraví jejich stav.
     *
     * @param prikaz příkaz
     */
    public void oznacJakoOdeslany(Prikaz prikaz) throws WSDaoException {
        updateOdeslani(prikaz, true);
    }

    /**
     * Označí zadaný příkaz jako nový. Odečítá částky od dokladů pomocí
     * příkazu.
     *
     * @param prikaz příkaz
     */
    public void zrusOdeslani(Prikaz prikaz) throws WSDaoException {
        updateOdeslani(prikaz, false);
    }

    /**
     * Označí zadaný příkaz jako odeslaný/nový. Aktualizuje částky a stavy
     * dokladů obsažených v položkách příkazu.
     *
     * @param prikaz příkaz
     * @param odeslat true - příkaz je odeslán, false - příkaz je nový
     */
    private void updateOdeslani(Prikaz prikaz, boolean odeslat) throws WSDaoException {
        // Domestic or foreign sums are chosen by the order's currency here, whereas
        // zkontrolujCastky decides per item currency.
        String kodMeny = prikaz.getMena() != null ? prikaz.getMena().getKod() : null;
        boolean tuzemsky = !getProject().isCiziMena(kodMeny);
        Set<PolozkaPrikazu> polozky = prikaz.getPolozky();
        double castka;

        for (PolozkaPrikazu polozka : polozky) {
            // Cancelling passes each amount negated, so zrusOdeslani undoes exactly what
            // oznacJakoOdeslany added.
            castka = odeslat ? polozka.getCastka() : -polozka.getCastka();

            if (polozka.getDoklFak() != null) {
                upravStavDokladu(polozka.getDoklFak(), tuzemsky, castka);
            }
        }
        // The new state is set before saving, so it is stored in the same transaction as the
        // document changes.
        String stavPrikazK = odeslat ? "elPrikazStav.odeslan" : "elPrikazStav.vytvoren";
        prikaz.setStavPrikazK(stavPrikazK);
        updatePrikazAndUpdateDoklady(prikaz);
    }

    private void updatePrikazAndUpdateDoklady(Prikaz prikaz) throws WSDaoException {
        // update vse v transakci
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            for (PolozkaPrikazu polozka : prikaz.getPolozky()) {
                DoklFak d = polozka.getDoklFak();
                if (d != null) {
                    getDoklFakBL(d).update(d);
                }
            }

            // This goes through the overridden update, so the order total is also recomputed here.
            update(prikaz);

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Generuje do výstupního řetězce data příkazu k odeslání.
     *
     * @param prikaz příkaz k odeslání
     * @param adresar adresář pro vygenerování do souboru
     * @return string připravený k exportu do souboru
     * @throws WSBusinessException
     */
    public String generujDoRetezce(Prikaz prikaz, String adresar) throws WSBusinessException {
        /* Jméno souboru, ve kterém je uložena šablona pro generaci souboru. */
        String jmSouborXML = null;
        /* Přípona generovaného souboru. */
        String pripona = null;

        Bsp ucet = prikaz.getBanka();
        // The directory is stored before any validation, so it is already replaced even when this
        // call throws.
        this.adresar = adresar;

        if (ucet == null) {
            String msg = getMessage("ebanNeniUcetChyba",
                    "Příkaz nemá vybraný účet ze kterého se má platit.");
            throw new WSBusinessException(msg);
        }

        BspBLImpl bspBl = (BspBLImpl) getVoBL(UctoFormConstants.BAN_BSP_ID);
        // Any message from the account's format validation aborts generation as a business error.
        String msgValidFormat = bspBl.isValidovatFormatPrikaz(ucet);
        if (msgValidFormat != null) {
            throw new WSBusinessException(msgValidFormat);
        }

        if (ucet.getElBanFormatPrikaz() == null) {
            String msg = getMessage("ebanNeniFormatChyba",
                    "Účet ze kterého se má příkaz platit nemá přiřazený formát elektronické banky.");
            throw new WSBusinessException(msg);
        }

        ElBanFormat formatPrikaz = ucet.getElBanFormatPrikaz();
        // Generation needs at least one template, domestic or foreign, on the account's format.
        if (WSValidationUtil.isBlank(formatPrikaz.getFormatPrikaz())
                && WSValidationUtil.isBlank(formatPrikaz.getFormatPrikazZahr())) {
            String msg = getMessage("ebanFormatNeumoznujePrikazChyba",
                    "Formát elektronického bankovnictví %p, nastavený u účtu, ze kterého se má příkaz platit, neumožňuje vytvářet příkazy k úhradě.",
                    formatPrikaz.getKod());
            throw new WSBusinessException(msg);
        }

        if (ucet.getMenaBanky() == null) {
            String msg = getMessage("ebanNeniMenaBanChyba",
                    "Účet ze kterého se má příkaz platit nemá zvolenou měnu banky.");
            throw new WSBusinessException(msg);
        }

        // Domestic orders in the ABO format whose due dates are per item, not from the header, use
        // the dedicated template. All other domestic orders use the format's own domestic
        // template.
        if (!prikaz.isZahranicni()) {
            if ("ABO".equals(ucet.getElBanFormatPrikaz().getKod()) &&
                    !prikaz.isDatSplatZHlavicky()) {
                jmSouborXML = PRIKAZ_ABO_SPLAT_POL_XML;
            } else {
                jmSouborXML = ucet.getElBanFormatPrikaz().getFormatPrikaz();
            }
            if (jmSouborXML == null) {
                String msg = getMessage("ebanNeniFormatTuzChyba",
                        "Pro zvolený formát elektronického bankovnictví není přípustný příkaz v měně shodné s měnou banky.");
                throw new WSBusinessException(msg);
            }
        } else { // zahraniční
            // Foreign orders use only the foreign template. ABO gets its own message because it
            // supports only orders in the bank's currency.
            jmSouborXML = ucet.getElBanFormatPrikaz().getFormatPrikazZahr();
            if (jmSouborXML == null) {
                String msg;

                if ("ABO".equals(ucet.getElBanFormatPrikaz().getKod())) {
                    msg = getMessage("ebanABONeniFormatZahrChyba",
                            "Zvolený formát ABO nepodporuje příkazy v jiné měně než v měně banky.");
                } else {
                    msg = getMessage("ebanNeniFormatZahrChyba",
                            "Pro zvolený formát elektronického bankovnictví není přípustný příkaz v jiné měně než je měna banky.");
                }
                throw new WSBusinessException(msg);
            }
        }

        // The foreign extension is used only when filled in; otherwise foreign orders fall back to
        // the domestic extension.
        pripona = ucet.getPriPrikaz();
        if (prikaz.isZahranicni()) {
            if (!WSValidationUtil.isBlank(ucet.getPriPrikazZahr())) {
                pripona = ucet.getPriPrikazZahr();
            }
        }
        if (pripona == null || pripona.length() == 0) {
            String msg = getMessage("ebanNeniPriponaChyba",
                    "Není zadána přípona souboru pro příkaz u účtu vybraného pro zpracovávaný příkaz.");
            throw new WSBusinessException(msg);
        } else {
            try {
                // The XSLT decision looks at the domestic template name even for foreign orders.
                // helper is set and gener cleared, so generujDoSouboru takes the helper path. This
                // path does not set jmenoSoub.
                if (isXsltPrikaz(ucet)) {
                    gener = null;
                    helper = getPain001Helper(prikaz);
                    return helper.createPrikazPain001AsString(prikaz);
                }
                helper = null;
                // Template path: helper is cleared, and the file name is stored on the order
                // before generation. getPrikazFile later uses that name.
                gener = new Generace(jmSouborXML, this);
                prikaz.setJmenoSoub(gener.generujJmenoSouboru(prikaz, pripona));
                String vysledek = gener.generuj(prikaz);
                return vysledek;
            } catch (WSXMLUncorrectException ex) {
                // XML template errors are rethrown as business exceptions carrying the same
                // message.
                throw new WSBusinessException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * True only when the account's domestic template name ends with ".xslt"; any null along the
     * chain gives false.
     */
    public static boolean isXsltPrikaz(Bsp ucet) {
        return ucet != null && ucet.getElBanFormatPrikaz() != null
                && ucet.getElBanFormatPrikaz().getFormatPrikaz() != null
                && ucet.getElBanFormatPrikaz().getFormatPrikaz().endsWith(".xslt");
    }

    public Pain001Helper getPain001Helper(Prikaz prikaz) {
        // Orders of the pain v9 format get the v09 helper; every other order gets the base
        // pain.001 helper.
        if (ElBanFormatBLImpl.isPainV9Prikaz(prikaz)) {
            return new Pain001v09Helper(this);
        }
        return new Pain001Helper(this);
    }

    private String posliSouborAsFio(Prikaz prikaz, File soubor) throws WSBusinessException {
        // The full check is repeated here, so calling posliSouborAsFio directly still requires the
        // licence, a supported account and a token.
        String errMsg = validatePrikazPredOdeslanimAsFio(prikaz);
        if (errMsg != null) {
            throw new WSBusinessException(errMsg);
        }

        final String pageName = "https://fioapi.fio.cz/v1/rest/import/";
        // The HTTP client and the response are both closed by try-with-resources.
        try (CloseableHttpClient httpclient = HttpUtils.createClient()) {
            HttpPost httppost = new HttpPost(pageName);

            MultipartEntity data = new MultipartEntity();


            Bsp ucet = prikaz.getBanka();
            // The upload sends the account token, a type chosen by the account's format
            // (pain001_xml for SEPA formats, otherwise abo) and the generated file.
            data.addPart("token", new StringBody(ucet.getTokenPrikaz()));
            if (ElBanFormatBLImpl.isSepaFormatPrikaz(ucet)) {
                data.addPart("type", new StringBody("pain001_xml"));
            } else {
                data.addPart("type", new StringBody("abo"));
            }
            data.addPart("file", new FileBody(soubor));

            httppost.setEntity(data);

            try (CloseableHttpResponse response = httpclient.execute(httppost)) {
                int errorCode = response.getStatusLine().getStatusCode();
                // Status 300 or above is logged with the response body and passed to
                // handleErrorCode. If that call returns normally, the IOException thrown next is
                // turned by the outer catch into the generic communication error.
                if (errorCode >= 300) {
                    String msg = "PrikazBLImpl.posliSoubor()\n";
                    msg += "page = " + pageName + "\n";
                    msg += "statusCode = " + errorCode + "\n";
                    String responseStr = null;
                    if (response.getEntity() != null) {
                        responseStr = EntityUtils.toString(response.getEntity());
                        msg += "content = " + responseStr;
                    }
                    LOG.error(msg);

                    NacitaniVypisuHelper.handleErrorCode(getBundle(), errorCode, responseStr, 
                            getMessage("ebanExportOnlineChybaKomunikace", "Při komunikaci s bankou došlo k chybě."));
                    throw new IOException(response.getStatusLine().toString());
                }

                HttpEntity entity = response.getEntity();

                if (entity == null) {
                    throw new WSBusinessException(getMessage("ebanExportOnlineEmptyResponse", "Banka vrátila prázdnou odpověď."));
                }

                InputStream is = entity.getContent();
                try {
                    // The reply is read as XML. The code comes from errorCode inside result under
                    // the first responseImport element, and the message from that element's
                    // message child.
                    Document doc = WSXMLLoader.getDOM(is);
                    Element hlavniElem = (Element) doc.getElementsByTagName("responseImport").item(0);
                    Element resultElem = WSXMLLoader.getFirstElement(hlavniElem, "result");

                    int result = WSXMLLoader.getNodeIntContent(resultElem, "errorCode");
                    String message = WSXMLLoader.getNodeContent(hlavniElem, "message", false);
                    // Codes 0 and 2 count as accepted. 0 returns OK_RESULT and 2 returns the
                    // bank's message. Any other code becomes a business exception with the text
                    // built by getErrorMessage.
                    if (result == 0 || result == 2) {
                        //IMPORT OK
                    } else {
                        LOG.warn(String.format("Request '%s' returns: errorCode=%d, message=%s", pageName, result, message));
                        throw new WSBusinessException(getErrorMessage(result, doc, message));
                    }

                    return result == 0 ? OK_RESULT : message;

                } catch (WSXMLUncorrectException ex) {
                    LOG.error(ex.getMessage(), ex);
                    throw new WSBusinessException(getMessage("ebanExportOnlineChybaOdpoved",
                            "Odpověď banky je v neznámém formátu."));
                } catch (XPathExpressionException ex) {
                    LOG.error(ex.getMessage(), ex);
                    throw new WSBusinessRTException(ex);
                } finally {
                    IOUtils.closeQuietly(is);
                }
            }
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
            throw new WSBusinessException(getMessage("ebanExportOnlineChybaKomunikace",
                    "Při komunikaci s bankou došlo k chybě."));
        }
    }

    public boolean isOkResult(String result) {
        return OK_RESULT.equals(result);
    }

    /**
     * Code 1 collects every message element whose status attribute is "error". Each line takes its
     * item number from the id attribute of the element two levels up. Result: the intro line, then
     * one line per error such as the item prefix, that id, a colon and the text.
     */
    private String getErrorMessage(int result, Document doc, String message) throws XPathExpressionException, WSXMLUncorrectException {
        if (result == 1) {
            XPathFactory xPathfactory = XPathFactory.newInstance();
            XPath xpath = xPathfactory.newXPath();
            XPathExpression expr = xpath.compile("//message [@status=\"error\"]");

            NodeList nl = (NodeList) expr.evaluate(doc, XPathConstants.NODESET);
            String i;
            String msg;

            String errUvod = getMessage("ebanExportOnlineChyba1", "Online import neuspěl. Při kontrole příkazů byly nalezeny následující chyby:");
            String errPolozka = getMessage("ebanExportOnlineChyba1Polozka", "Položka č. ");

            // If code 1 yields no matching nodes, control falls through to the generic message
            // with the bank's text appended.
            if (nl != null && nl.getLength() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < nl.getLength(); j++) {
                    Node n = nl.item(j);
                    if (n != null) {
                        i = "";
                        if (n.getParentNode() != null
                                && n.getParentNode().getParentNode() != null) {
                            i = ((Element) n.getParentNode().getParentNode()).getAttribute("id");
                        }
                        msg = errPolozka + " " + i + ": " + WSXMLLoader.getNodeContent(nl.item(j));
                        sb.append(msg);
                        sb.append("\n");
                    }
                }
                return errUvod + "\n" + sb.toString();
            }
        } else if (result == 11) {
            return getMessage("ebanExportOnlineChyba11", "Online import neuspěl - syntaktická chyba.");
        } else if (result == 12 || result == 14) {
            return getMessage("ebanExportOnlineChyba12", "Online import neuspěl - soubor je prázdný.");
        } else if (result == 13) {
            return getMessage("ebanExportOnlineChyba13", "Online import neuspěl - soubor je příliš dlouhý.");
        }

        return getMessage("ebanExportOnlineChyba", "Online import neuspěl s následující chybou:") + "\n" + message;
    }

    /**
     *
     * @param prikaz
     * @return soubor, do kterého byl údaj z příkazu uložen
     * @throws WSBusinessException
     */
    public File generujDoSouboru(Prikaz prikaz) throws WSBusinessException {
        // generujDoRetezce must run first; with neither generator set this throws
        // IllegalStateException instead of a business error.
        if (gener == null && helper == null) {
            throw new IllegalStateException("Ani gener, ani helper");
        }

        try {
            File fileOut = null;
            // The template generator writes to the file named by getPrikazFile. The XSLT helper
            // picks its own file inside the stored directory and returns it.
            if (gener != null) {
                fileOut = getPrikazFile(prikaz);
                gener.uloz(fileOut);
            }

            if (helper != null) {
                fileOut = helper.ulozPrikazDoSouboru(adresar);
            }

            // A generator that produced no file is reported as a business error rather than
            // returning null.
            if (fileOut == null) {
                throw new WSBusinessException(getMessage("nothingReturnedFromGenerator", "Generátor příkazu nevrátil žádný soubor."));
            }

            return fileOut;
        } catch (WSXMLUncorrectException ex) {
            throw new WSBusinessException(ex.getMessage(), ex);
        }
    }

    /**
     * Zjistí, zda je možné provádět odesílání příkazu přímo do banky.
     *
     * @param prikaz Zpracovávaný příkaz
     * @return true, pokud je možné ho odeslat, jinak false
     */
    public boolean isSendOnlineSupported(Prikaz prikaz) {
        // Kontrola existence základních náležitostí (banka, formát banky, ...)
        if (validatePrikazPredOdeslanim(prikaz) != null) {
            return false;
        }

        //FIO banka
        if (SmerKodBLImpl.isFio(prikaz.getBanka().getSmerKod())
                && getUctoProject().isFioAdapterSupported()) {
            return true;
        }

        return false;
    }

    public String validateBeforeSendOnline(Prikaz prikaz) {
        // Banks other than the one recognised by isFio get null here; sendOnline rejects them with
        // its own message.
        if (SmerKodBLImpl.isFio(prikaz.getBanka().getSmerKod())) {
            return validatePrikazPredOdeslanimAsFio(prikaz);
        } else {
            return null;
        }

    }

    /**
     * Odesílá příkaz přímo do banky.
     *
     * @param prikaz Odesílaný příkaz.
     * @param fileOut Soubor s vygenerovaným obsahem příkazů.
     * @return Návrat ze serveru banky.
     * @throws WSBusinessException
     */
    public String sendOnline(Prikaz prikaz, File fileOut) throws WSBusinessException {
        Bsp banka = prikaz.getBanka();

        // The bank is checked explicitly because SmerKodBLImpl.isFio is called on its sort code
        // next.
        if (banka == null) {
            throw new WSBusinessException(getMessage("ebanGeneraceNezadanaBanka",
                    "Příkaz k úhradě nemá zadanou banku."));
        }

        SmerKod smerKod = banka.getSmerKod();

        if (SmerKodBLImpl.isFio(smerKod)) {
            return posliSouborAsFio(prikaz, fileOut);

        }

        // The sort code object itself is passed as the message parameter for unsupported banks.
        throw new WSBusinessException(getMessage("ebanOnlineSendNotSupported",
                "Pro banku kódu %p schází podpora online odesílání příkazů.", smerKod));
    }

    public File getPrikazFile(Prikaz prikaz) {
        // Combines the directory stored by the last generujDoRetezce with the order's jmenoSoub,
        // which is set on the template path and by pripravOdeslani.
        return new File(adresar, prikaz.getJmenoSoub());
    }

    @Override
    public void validate(Prikaz prikaz) throws WSValidationException, WSDaoException {
        super.validate(prikaz);

        String propName = "banka";
        // Direct-debit orders are rejected when the bank's format does not allow direct debit. The
        // result is first reported to listeners on the banka property and then thrown.
        if ((prikaz.getBanka() != null) && this.isInkaso() &&
                !isInkasoSupported(prikaz.getBanka().getElBanFormatPrikaz())) {

            String msg = getMessage("ebanFormatNepodporujeInkaso",
                    "Elektronický formát zvoleného bankovního účtu nepodporuje inkaso.");

            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY,
                    msg);
            throw new WSValidationException(propName, msg);
        }
        // Only pain v9 orders must have the company name and the bank's IBAN and BIC filled.
        if (ElBanFormatBLImpl.isPainV9Prikaz(prikaz)) {
            validatePainV9Header(prikaz);
        }
    }

    private void validatePainV9Header(Prikaz prikaz) throws WSValidationException {
        // nazFirmy
        validatePainV9RequiredText("nazFirmy", prikaz.getNazFirmy());

        // IBAN and BIC are reported under the banka path but titled with their own property names.
        // A missing bank counts as a blank value.
        validatePainV9RequiredText("banka", "iban", prikaz.getBanka() != null ? prikaz.getBanka().getIban() : null);
        validatePainV9RequiredText("banka", "bic", prikaz.getBanka() != null ? prikaz.getBanka().getBic() : null);
    }

    private void validatePainV9RequiredText(String propName, String value) throws WSValidationException {
        validatePainV9RequiredText(propName, propName, value);
    }

    private void validatePainV9RequiredText(String pathProp, String propName, String value) throws WSValidationException {
        // A blank value produces the notNull message with the property's title; a filled value
        // passes null. Both results go to finishValidation under pathProp.
        String msg = WSValidationUtil.isBlank(value) ? getMessage("validace.notNull",
                "Pole '%p' musí být vyplněno.", getPropertyTitle(propName)) : null;
        finishValidation(pathProp, msg, true, WSValidationConstants.ERROR_SEVERITY);
    }

    public void postValBanka(Prikaz prikaz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoException {
        String propName = "banka";

        Bsp newBanka = (Bsp) newPropState.getValue();

        // The same direct-debit check as validate runs here, so an unsupported account is rejected
        // when chosen, not only on save.
        if (newBanka != null && this.isInkaso() &&
                !isInkasoSupported(newBanka.getElBanFormatPrikaz())) {

            String msg = getMessage("ebanFormatNepodporujeInkaso",
                    "Elektronický formát zvoleného bankovního účtu nepodporuje inkaso.");

            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY,
                    msg);
            throw new WSValidationException(propName, msg);
        }


        // The firm name comes from the bank's client abbreviation. When that is blank or there is
        // no bank, it falls back to the company name from settings.
        String nazevKlienta = newBanka != null ? newBanka.getZkrKlienta() : null;
        if (WSValidationUtil.isBlank(nazevKlienta)) {
            UctoProject project = (UctoProject) getProject();
            Nastaveni nast = project.getNastaveni(getSessionManager());
            nazevKlienta = nast.getNazFirmy();
        }

        prikaz.setNazFirmy(nazevKlienta);

        // The currency is recalculated after every bank change, because it depends on the account
        // and its format.
        nastavMenuIfNeeded(prikaz);

        fireOkPostValidationResult(propName);
    }

    public void postValZahranicni(Prikaz prikaz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSDaoException {
        String propName = "zahranicni";
        // Switching between domestic and foreign changes which currency rule applies, so the
        // currency is recalculated.
        nastavMenuIfNeeded(prikaz);
        fireOkPostValidationResult(propName);
    }

    public void nastavMenuIfNeeded(Prikaz vo) throws WSDaoException {
        Bsp ucet = vo.getBanka();
        boolean isTuzemsky = !vo.isZahranicni();

        // First step: pain v9 orders, and domestic orders with an account, take the bank's
        // currency.
        if (ElBanFormatBLImpl.isPainV9Prikaz(vo) || (isTuzemsky && ucet != null)) {
            vo.setMena(ucet.getMenaBanky());
        }


        // Under Czech or Slovak legislation with a SEPA format, this step overrides the first.
        // Domestic orders that pass isCZLegAndCitibankPrikaz keep the bank's currency, and all
        // others get EUR when found. For example, a domestic SEPA order under Czech legislation
        // for a bank failing isCitiBank ends with EUR.
        if (getProject().isCeskaorSlovenskaLegislativa() && ElBanFormatBLImpl.isSepaFormatPrikaz(ucet)) {
            if (isTuzemsky && isCZLegAndCitibankPrikaz(vo)) {
                vo.setMena(ucet.getMenaBanky());
            } else {
                MenaBLImpl menaBL = (MenaBLImpl) getVoBL(UctoFormConstants.CIS_MENY_ID);
                Mena eur = menaBL.findByCode("EUR");
                if (eur != null) {
                    vo.setMena(eur);
                }
            }
        }
    }

    public boolean isCZLegAndCitibankPrikaz(Prikaz vo) {
        boolean czLeg = getUctoProject().isCeskaLegislativa();
        // True only when both Czech legislation and the isCitiBank match hold.
        boolean citibank = isCitiBank(vo);
        return czLeg && citibank;
    }

    public boolean isNURGPayment(Prikaz vo) {
        // NURG means SEPA format, Czech legislation with an isCitiBank match, a domestic order and
        // currency code CZK. validateUcetDokladu uses this to require account number and BIC.
        return ElBanFormatBLImpl.isSepaFormatPrikaz(vo.getBanka())
                && isCZLegAndCitibankPrikaz(vo)
                && !vo.isZahranicni() && "CZK".equals(vo.getMena().getKod());
    }

    public boolean isURGPPayment(Prikaz vo) {
        //URGP
        return ElBanFormatBLImpl.isSepaFormatPrikaz(vo.getBanka())
                && isCZLegAndCitibankPrikaz(vo)
                && vo.isZahranicni() && !"EUR".equals(vo.getMena().getKod());
    }

    public Prikaz vytvorPrikaz(Prikaz prikaz, List<DoklFak> doklady) throws WSBusinessException {
        // Document ids are collected in list order so vlozDoklady can load them again by primary
        // key.
        int[] dokladyIds = new int[doklady.size()];

        int index = 0;
        for (DoklFak doklFak : doklady) {
            dokladyIds[index++] = doklFak.getId();
        }

        // The order is created and filled in one transaction. The nested transaction in
        // vlozDoklady joins it, and its duplicate flag is dropped here.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            create(prikaz);

            vlozDoklady(prikaz, dokladyIds);

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }

        return prikaz;
    }

    /**
     * Generuje jméno souboru do elektronického bankovnictví, který obsahuje
     * příkaz.
     *
     * @param prikaz Zpracovávaný příkaz
     * @return Jméno souboru k exportu.
     */
    public static final String createDefaultJmenoPrikazu(Prikaz prikaz) {
        // The date comes from datVytvor when set, otherwise the current time. The result has the
        // form yyMMdd-account number-sequence; account 123456 with sequence 3 gives the date
        // digits followed by "-123456-3".
        Calendar datum = new GregorianCalendar();
        if (prikaz.getDatVytvor() != null) {
            datum = prikaz.getDatVytvor();
        }

        Bsp ucet = prikaz.getBanka();
        // The order must have a bank. A missing account number leaves an empty middle part, as in
        // the date digits followed by "--3".
        String buc = ucet.getBuc() != null ? ucet.getBuc() : "";

        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");

        return sdf.format(datum.getTime()) + "-" + buc + "-" + prikaz.getPoradiPrikaz();
    }

    public Set<PolozkaPrikazu> getPolPrikSNevyplnenouAdresouBankyUZahranicnichPrikazuProCSNeboRB(Prikaz prikaz) {
        PolozkaPrikazuBLImpl polozkaPrikazuBL = (PolozkaPrikazuBLImpl) getVoBL(UctoFormConstants.EBAN_PRIKAZ_POLOZKA_ID);

        // Returns the items that the item logic reports as lacking a bank address for foreign
        // orders; the result is a set, so it has no fixed order.
        return prikaz.getPolozky()
                .stream()
                .filter(polozkaPrikazuBL::isNevyplnenaAdresaBankyUZahranicnichPrikazuProCSNeboRB)
                .collect(Collectors.toSet());
    }

    public String getValidationMessageForPolPrikSNevyplnenouAdresouBankyUZahrPrikProCSNeboRB(Set<PolozkaPrikazu> polozkyPrik) {
        String msg = "";
        String nazevBanky = null;
        for (PolozkaPrikazu polPrik : polozkyPrik) {
            // nazev banky
            if (nazevBanky == null) {
                // The bank name is chosen once, from the first item's order, and reused for every
                // line.
                nazevBanky = isCeskaSporitelna(polPrik.getPrikaz())
                        ? getMessage("nazevBankyCS", "Českou spořitelnu")
                        : getMessage("nazevBankyRB", "Raiffeisenbank");
            }

            // Each item adds a line with its id, payee name and amount.
            String polMsg = "\n" + getMessage("notEmptyAdresaBankyUZahranicniCSPolozka",
                    "- ID položky: %p, Název příjemce: %p, Částka: %p",
                    polPrik.getId(), polPrik.getNazPrijem(), polPrik.getCastka());

            msg += polMsg;
        }

        // The header is placed in front of the item lines. With an empty set, only the header is
        // returned and the bank name passed is null.
        msg = getMessage("notEmptyAdresaBankyUZahranicniCSPolozky",
                "Adresa banky příjemce musí být u zahraničního příkazu ve formátu MultiCash pro %p vyplněna.\n" +
                "Adresa banky není vyplněna u následujících položek:",
                nazevBanky)
                + msg;
        return msg;
    }

    public boolean isRB(Prikaz prikaz) {
        // Matches either the account's BIC prefix, compared in upper case, or sort code "5500";
        // both parts are null-safe for a missing bank.
        boolean isRBSwift = prikaz.getBanka() != null && prikaz.getBanka().getBic() != null && prikaz.getBanka().getBic().toUpperCase().startsWith("RZBCCZPP");
        boolean isRBSmerKod = prikaz.getBanka() != null && prikaz.getBanka().getSmerKod() != null && "5500".equals(prikaz.getBanka().getSmerKod().getKod());

        return isRBSwift || isRBSmerKod;
    }

    public boolean isCeskaSporitelna(Prikaz prikaz) {
        // Same pattern as isRB, with a different BIC prefix and sort code "0800".
        boolean isCeskaSporitelnaSwift = prikaz.getBanka() != null && prikaz.getBanka().getBic() != null && prikaz.getBanka().getBic().toUpperCase().startsWith("GIBACZPX");
        boolean isCeskaSporitelnaSmerKod = prikaz.getBanka() != null && prikaz.getBanka().getSmerKod() != null && "0800".equals(prikaz.getBanka().getSmerKod().getKod());

        return isCeskaSporitelnaSwift || isCeskaSporitelnaSmerKod;
    }

    public boolean isCitiBank(Prikaz prikaz) {
        // Same pattern again, also null-safe for the order itself, because nastavMenuIfNeeded and
        // zahranicniVisibled may pass orders without a bank.
        boolean isCitibankSwift = prikaz != null && prikaz.getBanka() != null && prikaz.getBanka().getBic() != null && prikaz.getBanka().getBic().toUpperCase().startsWith("CITI");
        boolean isCitibankSmerKod = prikaz != null && prikaz.getBanka() != null && prikaz.getBanka().getSmerKod() != null && "2600".equals(prikaz.getBanka().getSmerKod().getKod());

        return isCitibankSwift || isCitibankSmerKod;
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // {prop1, activity1, prop2, activity2, ...}
        Object[] PROPERTIES_ACCESSIBILITY = {"konSym", !getProject().isDachLegislativa()};
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    public boolean zahranicniVisibled(Prikaz vo) {
        boolean xmlPrikaz = ElBanFormatBLImpl.isFormatForXmlPrikaz(vo != null ? vo.getBanka() : null);
        // The foreign flag is shown for non-XML formats, and for XML formats only when the
        // isCZLegAndCitibankPrikaz check passes or the order is pain v9.
        return !xmlPrikaz || isCZLegAndCitibankPrikaz(vo) || ElBanFormatBLImpl.isPainV9Prikaz(vo);
    }
}
