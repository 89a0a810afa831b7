/*
 * Business logic for payment order items (PolozkaPrikazu). It sets an item's defaults from its
 * parent Prikaz and the project settings, fills it from a DoklFak invoice and checks whether it
 * may be edited or deleted. Validation rules depend on whether the order is foreign, XML, painV9
 * or NURG. Each create, update and successful delete is followed by an update of the parent order.
 * Other business objects (orders, banks, invoices) are reached through getVoBL with form ids from
 * UctoFormConstants, so the parent Prikaz must be set on an item before almost any method here is
 * called.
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
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.ElBanFormatBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolozkaPrikazuBLImpl extends PrikazAbstractBLImpl<PolozkaPrikazu> {
    private static final Logger LOG = LoggerFactory.getLogger(PolozkaPrikazuBLImpl.class);

    private static final Class<PolozkaPrikazu> VO_CLAZZ = PolozkaPrikazu.class;

    /**
     * Characters that upravPopisPrikazu replaces with spaces in a description, but only when the
     * order's bank has the direction code "0600".
     */
    private static final String MONETA_NEPOVOLENE_ZNAKY_REGEX = "[<>~#$%^(){}@*+=\\-]";
    /**
     * Compared with the start of the bank's order format code to detect MultiCash orders in
     * isNevyplnenaAdresaBankyUZahranicnichPrikazuProCSNeboRB.
     */
    private static final String MULTICASH_PREFIX = "MLT";
    /**
     * Bank address fields that must be filled for foreign MultiCash orders to the two banks
     * checked there. Set.of has no fixed iteration order, so when several fields are empty, which
     * name getNameOfEmptyFieldFromAdresaBanky returns is not fixed.
     */
    private static final Set<String> NOT_EMPTY_FIELDS_FOR_CS = Set.of("nazBanky", "uliceBanky", "mestoBanky");

    public PolozkaPrikazuBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(PolozkaPrikazu polPrik) throws WSDaoLocalizedException {
        super.initNewVoDefaults(polPrik);
        final UctoProject project = (UctoProject) getProject();
        Nastaveni nast = project.getNastaveni(getSessionManager());
        polPrik.setKonSym(polPrik.getPrikaz().getKonSym());
        polPrik.setMena(polPrik.getPrikaz().getMena());
        polPrik.setBaStat(nast.getStat());
        polPrik.setFaStat(nast.getStat());
        setPoplatekK(polPrik, "elPrikazPoplatek.spolecne");
        polPrik.setDoklFak(null);
    }

    @Override
    public PolozkaPrikazuAccessor createAccessor() {
        return new PolozkaPrikazuAccessor(this);
    }

    @Override
    public boolean isVoEditable(PolozkaPrikazu vo) {
        boolean voEditable = super.isVoEditable(vo);
        voEditable &= createAccessor().isVoEditable(vo);
        return voEditable;
    }

    @Override
    public boolean isVoDeletable(PolozkaPrikazu vo) {
        return isVoEditable(vo);
    }

    @Override
    public boolean isPropertyChangePossible(PolozkaPrikazu vo, String propertyName, Object newPropertyValue) {
        boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
        if (!result) {
            return result;
        }

        final Map<String, Boolean> zakazovaneVlastnosti = new LinkedHashMap<>();
        zakazovaneVlastnosti.put("doklFak", createAccessor().isDoklFakEditable(vo));

        if (zakazovaneVlastnosti.containsKey(propertyName)) {
            return zakazovaneVlastnosti.get(propertyName);
        } else {
            return result;
        }
    }

    /**
     * Reads all stored items linked to the given invoice by its id, so doklFak must not be null.
     */
    public List<PolozkaPrikazu> readPolozkyProDoklad(DoklFak doklFak) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("doklFak", doklFak.getId());
        return readTO(filter);
    }

    public int getPolozekProDoklad(DoklFak doklad) throws WSDaoException {
        return readPolozkyProDoklad(doklad).size();
    }

    /** Uložení i smazání položky uloží příkaz, jehož celková částka se tak přepočítá podle položek. */
    @Override
    public void create(PolozkaPrikazu pol) throws WSStaleStateException, WSDaoException {
        super.create(pol);
        // Runs after super.create so the new item is already stored when the parent order is saved
        // again.
        getVoBL(UctoFormConstants.EBAN_PRIKAZ_ID).update(pol.getPrikaz());
    }

    @Override
    public void update(PolozkaPrikazu pol) throws WSStaleStateException, WSDaoException {
        super.update(pol);
        getVoBL(UctoFormConstants.EBAN_PRIKAZ_ID).update(pol.getPrikaz());
    }

    @Override
    public void delete(PolozkaPrikazu pol) throws WSStaleStateException, WSDaoException {
        if (!isVoDeletable(pol)) {
            throw new WSDaoException(getMessage("ebanGeneracePolDeleteNotAllowed","Položku odeslaného příkazu nelze smazat."));
        }

        beforeDelete(pol);
        try {
            super.delete(pol);
        } catch (WSDaoException ex) {
            if (pol.getDoklFak() != null) {
                DoklFakBLImpl doklBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.FAP_AKT_ID);
                doklBL.refresh(pol.getDoklFak());
            }
            throw ex;
        }
        getVoBL(UctoFormConstants.EBAN_PRIKAZ_ID).update(pol.getPrikaz());
    }

    @Override
    public void beforeDelete(PolozkaPrikazu pol) throws WSDaoException {
        final DoklFak doklad = pol.getDoklFak();

        if (doklad != null) {
            // The count still includes the item being deleted, because the delete runs later. For
            // example, an invoice with two items gives 2 here, so its status is kept.
            final int polPrik = getPolozekProDoklad(doklad);
            // mažeme poslední položku dokladu - doklad zůstane bez příkazu
            if (polPrik <= 1) {
                doklad.setStavUzivK("stavUziv.bezPrikazu");
            }
        }
    }

    @Override
    public void validate(PolozkaPrikazu polPrik) throws WSValidationException, WSDaoException {
        super.validate(polPrik);

        final Prikaz prikaz = polPrik.getPrikaz();
        boolean zahranicni = prikaz.isZahranicni();
        Bsp banka = prikaz.getBanka();
        boolean bXmlPrikaz = ElBanFormatBLImpl.isFormatForXmlPrikaz(banka);
        boolean painV9Prikaz = ElBanFormatBLImpl.isPainV9Prikaz(prikaz);
        BspBLImpl bspBl = (BspBLImpl) getVoBL(UctoFormConstants.BAN_BSP_ID);
        final PrikazBLImpl prikazBl = (PrikazBLImpl) getVoBL(UctoFormConstants.EBAN_PRIKAZ_ID);

        boolean ibanEmpty = WSValidationUtil.isBlank(polPrik.getIban());
        // The counterparty country code comes from the order bank's country, or from the project's
        // legislative country when the bank or its country is missing.
        final String kodProtistrany = (banka != null && banka.getStat() != null) ? banka.getStat().getKod() : bspBl.getUctoProject().getStatLegislativaKod();
        final boolean missingBicRequired = prikazBl.isMissingBicRequired(polPrik.getIban(), polPrik.getBic(), kodProtistrany, banka);
        final boolean isNurgPayment = prikazBl.isNURGPayment(prikaz);

        // Foreign orders other than painV9 need an IBAN, and also a BIC when isMissingBicRequired
        // says so. The message names the pair when the BIC is the issue.
        if (!painV9Prikaz && zahranicni && (ibanEmpty || missingBicRequired)) {
            String msg = (missingBicRequired)
                    ? getMessage("ebanPolozkaNeniUcetZahranicniIbanBic","U položky zahraničního příkazu musíte vyplnit dvojici IBAN a BIC.")
                    : getMessage("ebanPolozkaNeniUcetZahranicniIban","U položky zahraničního příkazu musíte vyplnit IBAN");
            throw new WSValidationException("buc", msg);
        }

        // The same IBAN and BIC rule for XML-format orders, except NURG payments, which
        // validateNurgPayment checks instead. The message includes the bank's format code.
        if (!painV9Prikaz && bXmlPrikaz && !isNurgPayment && (ibanEmpty || missingBicRequired)) {
            String kodFormatu = banka.getElBanFormatPrikaz().getKod();
            String msg = (missingBicRequired)
                    ? getMessage("ebanPolozkaNeniUcetXmlPrikazIbanBic","U položky příkazu ve formátu %p musíte vyplnit dvojici IBAN a BIC.",new Object[]{kodFormatu})
                    : getMessage("ebanPolozkaNeniUcetXmlPrikazIban","U položky příkazu ve formátu %p musíte vyplnit IBAN.",new Object[]{kodFormatu});
            throw new WSValidationException("buc", msg);
        }

        // Domestic non-XML orders need both an account number and a direction code. The NURG
        // branch is reached only for foreign or XML orders.
        if (!zahranicni && !bXmlPrikaz) {
            boolean bucEmpty = WSValidationUtil.isBlank(polPrik.getBuc()) || polPrik.getSmerKod() == null;
            if (bucEmpty) {
                String msg = getMessage("ebanPolozkaNeniUcetTuzemsky","U položky tuzemského příkazu musíte vyplnit dvojici číslo účtu a směrový kód.");
                throw new WSValidationException("buc", msg);
            }
        } else if (isNurgPayment) {
            validateNurgPayment(polPrik);
        }

        if (painV9Prikaz) {
            validatePainV9TransactionData(polPrik, prikazBl);
        }

        // Passing true limits this address check to items that are not yet persistent, so already
        // saved items with an empty bank address still pass. The error is attached to the first
        // empty address field found.
        if (isNevyplnenaAdresaBankyUZahranicnichPrikazuProCSNeboRB(polPrik, true)) {
            PrikazBLImpl prikazBL = (PrikazBLImpl) getVoBL(UctoFormConstants.EBAN_PRIKAZ_ID);
            var nazevBanky = prikazBL.isCeskaSporitelna(prikaz)
                    ? getMessage("nazevBankyCS", "Českou spořitelnu")
                    : getMessage("nazevBankyRB", "Raiffeisenbank");
            String msg = getMessage("notEmptyAdresaBankyUZahranicniCS", "Adresa banky příjemce musí být u zahraničního příkazu ve formátu MultiCash pro %p vyplněna.", new Object[]{nazevBanky});
            throw new WSValidationException(getNameOfEmptyFieldFromAdresaBanky(polPrik), msg);
        }

        // For painV9 orders the receiver's variable symbol skips this digits-only check, because
        // validatePainV9Remittance checks it against QR-IBAN rules.
        if (!painV9Prikaz && WSValidationUtil.isNotBlank(polPrik.getVarSymPrijem()) && !WSValidationUtil.isDigit(polPrik.getVarSymPrijem())) {
            String msg = getMessage("invalidVarSym","Variabilní symbol smí obsahovat pouze číslice.");
            throw new WSValidationException("varSymPrijem", msg);
        }

        if (WSValidationUtil.isNotBlank(polPrik.getVarSymPrikaz()) && !WSValidationUtil.isDigit(polPrik.getVarSymPrikaz())) {
            String msg = getMessage("invalidVarSym","Variabilní symbol smí obsahovat pouze číslice.");
            throw new WSValidationException("varSymPrikaz", msg);
        }

        validateDoklFak(polPrik, banka, prikaz.getMena());
    }

    /**
     * painV9 items always need a payee name and an IBAN. A BIC is needed only when
     * Pain001v09Helper classifies the payment as type X. The remittance reference is checked last.
     */
    private void validatePainV9TransactionData(PolozkaPrikazu polPrik, final PrikazBLImpl prikazBl) throws WSValidationException {
        validatePainV9RequiredText("nazPrijem", polPrik.getNazPrijem());
        validatePainV9RequiredText("iban", polPrik.getIban());

        var paymentType = Pain001v09Helper.determinePaymentType(prikazBl, polPrik.getPrikaz(), polPrik);
        if (paymentType == Pain001v09Helper.PaymentType.X) {
            validatePainV9RequiredText("bic", polPrik.getBic());
        }

        validatePainV9Remittance(polPrik);
    }

    private void validatePainV9Remittance(PolozkaPrikazu polPrik) throws WSValidationException {
        // Both the IBAN and the reference are normalized before the checks. Items without a
        // QR-IBAN get no reference check at all.
        var iban = Pain001v09Helper.normalizeCode(polPrik.getIban());
        if (!Pain001v09Helper.isQrIban(iban)) {
            return;
        }

        var propName = "varSymPrijem";
        var reference = Pain001v09Helper.normalizeCode(polPrik.getVarSymPrijem());
        // A blank reference with a QR-IBAN is reported as a missing required field, not as an
        // invalid QRR.
        if (WSValidationUtil.isBlank(reference)) {
            validatePainV9RequiredText(propName, reference);
            return;
        }

        if (!Pain001v09Helper.isQrr(reference, true)) {
            var msg = getMessage("ebanPain001v09QrIbanRequiresQrr", "QR-IBAN vyžaduje platnou referenci QRR.");
            finishValidation(propName, msg, true, WSValidationConstants.ERROR_SEVERITY);
        }
    }

    private void validatePainV9RequiredText(String propName, String value) throws WSValidationException {
        // A null message is passed to finishValidation when the value is present. Otherwise the
        // required-field message includes the property's display title.
        String msg = WSValidationUtil.isBlank(value)
                ? getMessage("validace.notNull","Pole '%p' musí být vyplněno.",new Object[]{getPropertyTitle(propName)})
                : null;
        finishValidation(propName, msg, true, WSValidationConstants.ERROR_SEVERITY);
    }

    private void validateNurgPayment(PolozkaPrikazu polPrik) throws WSValidationException {
        // The map is keyed by Boolean, so it holds at most two entries and each put overwrites the
        // earlier one with the same key. The "true" entry ends up naming the last empty property
        // in put order (nazPrijem, buc, smerKod, bic). For example, with bic and buc empty, true
        // maps to "buc", so the error is raised for buc. At most one exception is thrown.
        final boolean isBicEmpty = WSStringUtils.isEmpty(polPrik.getBic());
        final boolean isSmerKodEmpty = polPrik.getSmerKod() == null;
        final boolean isBucEmpty = WSStringUtils.isEmpty(polPrik.getBuc());
        final boolean isNazFirmyEmpty = WSStringUtils.isEmpty(polPrik.getNazPrijem());
        final String kodFormatu = polPrik.getPrikaz().getBanka().getElBanFormatPrikaz().getKod();

        final Map<Boolean, String> propertyCheck = new HashMap<>();
        propertyCheck.put(isBicEmpty, "bic");
        propertyCheck.put(isSmerKodEmpty, "smerKod");
        propertyCheck.put(isBucEmpty, "buc");
        propertyCheck.put(isNazFirmyEmpty, "nazPrijem");

        for (Map.Entry<Boolean, String> entry : propertyCheck.entrySet()) {
            if (entry.getKey()) {
                final String missingProp = entry.getValue();
                final String msg = getMessage(
                        "ebanPolozkaNurgChybiPotrebneUdaje",
                        "U položky tuzemského příkazu ve formátu %p musíte vyplnit %p.",
                        new Object[]{kodFormatu, getPropertyTitle(missingProp)}
                );
                throw new WSValidationException(missingProp, msg);
            }
        }
    }

    /**
     * True only when all of these hold: the order is foreign, prikazBL recognises its bank as
     * Česká spořitelna or RB, the format code starts with MLT and at least one address field in
     * NOT_EMPTY_FIELDS_FOR_CS is empty. When checkOnlyNotPersistent is set, the item must also not
     * yet be persistent.
     */
    public boolean isNevyplnenaAdresaBankyUZahranicnichPrikazuProCSNeboRB(PolozkaPrikazu polPrik, boolean checkOnlyNotPersistent) {
        var prikaz = polPrik.getPrikaz();
        var prikazBL = (PrikazBLImpl) getVoBL(UctoFormConstants.EBAN_PRIKAZ_ID);

        var isZahranicni = prikaz.isZahranicni();
        var isCeskaSporitelnaOrRB = prikazBL.isCeskaSporitelna(prikaz) || prikazBL.isRB(prikaz);
        var isMultiCash = prikaz.getBanka() != null && prikaz.getBanka().getElBanFormatPrikaz() != null
                && prikaz.getBanka().getElBanFormatPrikaz().getKod() != null
                && prikaz.getBanka().getElBanFormatPrikaz().getKod().startsWith(MULTICASH_PREFIX);

        var isEmptySomeField = isZahranicni && isCeskaSporitelnaOrRB && isMultiCash && getNameOfEmptyFieldFromAdresaBanky(polPrik) != null;
        return checkOnlyNotPersistent ? !polPrik.isPersistent() && isEmptySomeField : isEmptySomeField;
    }

    /**
     * Checks persistent items too, unlike the call from validate.
     */
    public boolean isNevyplnenaAdresaBankyUZahranicnichPrikazuProCSNeboRB(PolozkaPrikazu polPrik) {
        return isNevyplnenaAdresaBankyUZahranicnichPrikazuProCSNeboRB(polPrik, false);
    }

    /**
     * Returns the first empty address field name, or null when all are filled. validate uses the
     * name as the property the error belongs to.
     */
    public String getNameOfEmptyFieldFromAdresaBanky(PolozkaPrikazu polPrik) {
        return NOT_EMPTY_FIELDS_FOR_CS.stream()
                .filter(e -> WSStringUtils.isEmpty(polPrik.getString(e)))
                .findFirst().orElse(null);
    }

    private void validateDoklFak(PolozkaPrikazu polPrik, Bsp banka, Mena mena) throws WSValidationException {
        // Items without a linked invoice have nothing more to check. Otherwise the invoice
        // business object is chosen by isInkaso() and validates the invoice against the order's
        // bank and currency.
        final DoklFak doklad = polPrik.getDoklFak();
        if (doklad == null) {
            return;
        }

        DoklFakBLImpl doklFakBl = (DoklFakBLImpl) getVoBL(isInkaso() ? 23007 : 23003);
        doklFakBl.validateDoklFakForPrikaz(doklad, banka, mena);
    }

    public void postValCastka(PolozkaPrikazu polozka, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {

        String propName = "castka";
        newPropState.doubleValue();
        // Without a linked invoice the amount is always accepted.
        final DoklFak doklad = polozka.getDoklFak();

        if (doklad != null) {
            final String kodMeny = (polozka.getMena() != null) ? polozka.getMena().getKod() : null;

            // The currency code is null when the item has no currency. isCiziMena decides whether
            // the home-currency totals or the foreign-currency (Men) totals are compared.
            if (!getProject().isCiziMena(kodMeny)) {
                // zapor is the sign of the invoice total, so negative invoices are compared on
                // absolute values. Example: total 1000 and already ordered 600 give 600 + 500 =
                // 1100 > 1000 for an amount of 500, an error. A total of -1000 with -600 already
                // ordered gives the same 1100 > 1000.
                final double zapor = (doklad.getSumCelkem() >= 0) ? 1 : -1;

                if ((zapor * doklad.getPrikazSum() + polozka.getCastka()) > zapor * doklad.getSumCelkem()) {
                    chybaVetsiCastka(propName);
                }
                // A second bound compares the amount against juhSum, and it is checked on its own.
                // chybaVetsiCastka throws, so the first bound that is exceeded ends the check.
                if (zapor * doklad.getJuhSum() + polozka.getCastka() > zapor * doklad.getSumCelkem()) {
                    chybaVetsiCastka(propName);
                }
            } else {
                final double zapor = (doklad.getSumCelkemMen() >= 0) ? 1 : -1;
                if (zapor * doklad.getPrikazSumMen() + polozka.getCastka() > zapor * doklad.getSumCelkemMen()) {
                    chybaVetsiCastka(propName);
                }
                if (zapor * doklad.getJuhSumMen() + polozka.getCastka() > zapor * doklad.getSumCelkemMen()) {
                    chybaVetsiCastka(propName);
                }
            }
        }
        // Reached only when no bound was exceeded.
        fireOkPostValidationResult(propName);
    }

    public void postValPopis(PolozkaPrikazu polozka, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "popis";
        Prikaz prikaz = polozka.getPrikaz();

        // Cleans the description the user entered with the same rule used for generated
        // descriptions.
        polozka.setPopis(upravPopisPrikazu(polozka.getPopis(), prikaz));

        fireOkPostValidationResult(propName);
    }

    private void chybaVetsiCastka(String propName) throws WSValidationException {
        // Fires an error result for the property and then throws, so callers never reach the OK
        // result.
        String msg = getMessage("ebanVetsiCastkaChyba","Zadali jste větší částku, než zbývá uhradit.");
        firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
        throw new WSValidationException(propName, msg);
    }

    public void fillPolPrikazuDokladem(Prikaz prikaz, PolozkaPrikazu polPrik, DoklFak doklad) throws WSBusinessException {
        // Copies payment, symbol, address and description data from the invoice into the item and
        // links the invoice last. The order is passed separately because createPopis uses its bank
        // settings.
        polPrik.setBuc(doklad.getBuc());
        polPrik.setBic(doklad.getBic());
        polPrik.setIban(doklad.getIban());
        polPrik.setSmerKod(doklad.getSmerKod());

        Mena dokladMena = doklad.getMena();
        // Falls back to the project's base currency when the invoice has no currency.
        polPrik.setMena(dokladMena != null ? dokladMena : ((UctoProject) getProject()).getZaklMena0(getSessionManager()));

        DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getDoklFakBL(doklad);
        polPrik.setCastka(doklFakBL.getCastkaProPrikaz(doklad));

        polPrik.setDatSplat(doklad.getDatSplat());
        polPrik.setKonSym(WSUtils.getKodOrDefault(doklad.getKonSym(), ""));
        // One cleaned variable symbol is used for both the receiver's and the order's variable
        // symbol.
        final String varSym = WSFormatUtil.replaceNonDigitsCharsWithChar(doklad.getVarSym(), null);
        polPrik.setVarSymPrijem(varSym);
        polPrik.setVarSymPrikaz(varSym);
        polPrik.setSpecSymPrijem(doklad.getSpecSym());
        polPrik.setSpecSymPrikaz(doklad.getSpecSym());

        // Bank address and bank country are overwritten only when the invoice has supplier bank
        // details. Otherwise the item keeps its previous values.
        if (doklad.getBanSpojDod() != null) {
            polPrik.setNazBanky(doklad.getBanSpojDod().getNazBanky());
            polPrik.setUliceBanky(doklad.getBanSpojDod().getUlice());
            polPrik.setMestoBanky(doklad.getBanSpojDod().getMesto());
            polPrik.setPscBanky(doklad.getBanSpojDod().getPsc());
            polPrik.setBaStat(doklad.getBanSpojDod().getStat());
        }

        polPrik.setNazPrijem(doklad.getNazFirmy());
        polPrik.setUlicePrijem(doklad.getUlice());
        polPrik.setMestoPrijem(doklad.getMesto());
        polPrik.setPscPrijem(doklad.getPsc());
        polPrik.setFaStat(doklad.getStat());
        polPrik.setKod(doklad.getKod());
        polPrik.setPoznam(doklad.getPoznam());
        polPrik.setPopis(createPopis(prikaz, doklad));
        // When filled from an invoice, the default fee payer is "elPrikazPoplatek.odesilatel", not
        // the shared default used for new items.
        setPoplatekK(polPrik, "elPrikazPoplatek.odesilatel");
        polPrik.setDoklFak(doklad);
    }

    private void setPoplatekK(PolozkaPrikazu polPrik, String noParamValue) {
        // Only foreign orders read the default-fee parameter. Domestic orders, and foreign ones
        // with no parameter value, get noParamValue.
        var params = getUctoProject().getParamProvider();
        boolean zahranicni = polPrik.getPrikaz().isZahranicni();
        var paramValue = (zahranicni) ? params.getStringValue(ParamConstants.Parameter.EL_PRIKAZ_POPLATEK_VYCHOZI) : null;
        polPrik.setPoplatekK(paramValue != null ? paramValue : noParamValue);
    }

    protected String createPopis(Prikaz prikaz, DoklFak doklad) {
        ParamProvider pp = getUctoProject().getParamProvider();
        // For foreign orders with this parameter set for the bank, document type and user, the raw
        // invoice variable symbol becomes the description and upravPopisPrikazu is not applied.
        boolean vsVZahrPrikazu = pp.isTrue(ParamConstants.Parameter.VS_V_ZAHR_PRIKAZU_K_UHRADE, prikaz.getBanka(), doklad.getTypDokl(), pp.getUzivatel());
        if (prikaz.isZahranicni() && vsVZahrPrikazu) {
            return doklad.getVarSym();
        }

        // The bank's flags choose whether the firm name and the invoice description go into the
        // text, joined with " - ". Without a bank neither part is used.
        String popNaz = (prikaz.getBanka() != null && prikaz.getBanka().isPrikPopKlient()) ? doklad.getNazFirmy() : null;
        String popPop = (prikaz.getBanka() != null && prikaz.getBanka().isPrikPopPopis()) ? doklad.getPopis() : null;
        String popis = WSStringUtils.join(new String[] {popNaz, popPop}, " - ");
        return upravPopisPrikazu(popis, prikaz);
    }

    protected String upravPopisPrikazu(String popis, Prikaz prikaz) {
        // Only descriptions for banks whose direction code is "0600" are changed. Null
        // descriptions and orders without a bank are returned unchanged.
        if (popis != null && prikaz.getBanka() != null && "0600".equals(WSUtils.getKodOrNull(prikaz.getBanka().getSmerKod()))) {
            popis = popis.replaceAll(MONETA_NEPOVOLENE_ZNAKY_REGEX, " ");
        }
        return popis;
    }

    public void setStavUzivK(DoklFak doklad) {
        // Only an invoice with no status, or with the "no order" status that beforeDelete sets, is
        // marked as contained in an order. Any other user status is kept.
        if (doklad.getStavUzivK() == null || "stavUziv.bezPrikazu".equals(doklad.getStavUzivK())) {
            doklad.setStavUzivK("stavUziv.obsaPrikaz");
        }
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // Name and flag pairs: konSym and both specific symbols stay active only when the project
        // is not under Dach legislation.
        Object[] PROPERTIES_ACCESSIBILITY = {"konSym", !getProject().isDachLegislativa(),
                "specSymPrijem", !getProject().isDachLegislativa(),
                "specSymPrikaz", !getProject().isDachLegislativa()};

        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }
}
