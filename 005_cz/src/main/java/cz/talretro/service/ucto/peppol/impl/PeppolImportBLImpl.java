package cz.talretro.service.ucto.peppol.impl;

import cz.talretro.api.PropertyDescriptor;
import cz.talretro.api.einvoicing.EInvoicingGateway;
import cz.talretro.api.einvoicing.EInvoicingGatewayException;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.peppol.PeppolImportException;
import cz.talretro.service.peppol.PeppolImporter;
import cz.talretro.service.peppol.UblDokument;
import cz.talretro.service.ucto.impl.SluzbaBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.service.w.impl.EInvoicingBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.peppol.PeppolImport;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL importu dokladu z UBL.
 *
 * Načítá UBL dokument (z Base64 nebo stažením ze služby e-fakturace),
 * kontroluje jeho obsah, typ dokladu, účetní období a duplicitu dokladu.
 */
public class PeppolImportBLImpl extends SluzbaBLImpl<PeppolImport> {

    private static final Logger LOG = LoggerFactory.getLogger(PeppolImportBLImpl.class);

    private static final Class<PeppolImport> VO_CLAZZ = PeppolImport.class;

    /**
     * Pole doplněná z UBL – úprava jejich hodnoty není povolena.
     */
    public static final Set<String> READ_ONLY_PROPERTIES = Set.of(
            "nazFirmy", "ic", "cisDosle", "datSplat", "datUcto", "mena",
            "zbyvaUhraditUbl", "typDoklK", "firma", "iban", "buc", "smerKod"
    );

    public PeppolImportBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public WSValueObjectAccessor<PeppolImport> createAccessor() {
        return new PeppolImportAccessor(this);
    }

    @Override
    public void initNewVoDefaults(PeppolImport peppolImport) throws WSDaoLocalizedException {
        super.initNewVoDefaults(peppolImport);
        // New imports start with the duplicity check and both creation offers switched on.
        peppolImport.setKontrolaDuplicity(true);
        peppolImport.setZalozFirmu(true);
        peppolImport.setZalozBankSpoj(true);
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // stahování ze zdroje je dostupné jen při podporovaném napojení na e-fakturaci.
        putPropertiesActivityState(new Object[]{
                "idZdrojUbl",
                getUctoProject().isEfakturaceNapojeniSupported()
        });
    }

    /**
     * Je-li vyplněn UBL dokument, načte ho a zkontroluje jeho obsah
     * (viz {@link #validate(PeppolImport, UblDokument)}).
     */
    @Override
    public void validate(PeppolImport peppolImport) throws WSValidationException, WSDaoException {
        // A blank UBL skips all UBL checks. Invalid Base64 fails here, before the superclass
        // validation runs.
        UblDokument ubl = WSValidationUtil.isBlank(peppolImport.getUbl()) ? null : nactiUbl(peppolImport.getUbl());
        validate(peppolImport, ubl);
    }

    /**
     * Validace s již načteným UBL dokumentem, aby se nemusel načítat opakovaně.
     *
     * @param peppolImport import dokladu z UBL
     * @param ubl          načtený UBL dokument, nebo {@code null}
     * @throws WSValidationException při chybě validace
     * @throws WSDaoException        při chybě čtení dat
     */
    public void validate(PeppolImport peppolImport, UblDokument ubl) throws WSValidationException, WSDaoException {
        // UBL checks run before super.validate, so their errors are reported first.
        if (ubl != null) {
            validateUbl(peppolImport, ubl);
        }
        super.validate(peppolImport);
    }

    /**
     * Typ dokladu má vlastní formId.
     */
    @Override
    public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
        int formId;
        if ("typDokl".equals(fkPropName)) {
            // typDokl gets its own formId instead of the superclass mapping.
            formId = UctoFormConstants.FAP_TYP_ID;
        } else {
            formId = super.getFkPropertyFormId(fkPropName);
        }
        return formId;
    }

    /**
     * Typ dokladu formId podporuje.
     */
    @Override
    public boolean isFormIdSupported(String propertyName) {
        boolean supported;
        if ("typDokl".equals(propertyName)) {
            supported = true;
        } else {
            supported = super.isFormIdSupported(propertyName);
        }
        return supported;
    }

    /**
     * Identifikátor zdroje UBL se v detailu nezobrazuje.
     */
    @Override
    public boolean isVisiblePropertyInDetail(String propertyName) {
        boolean isVisible;
        if ("idZdrojUbl".equals(propertyName)) {
            isVisible = false;
        } else {
            isVisible = super.isVisiblePropertyInDetail(propertyName);
        }
        return isVisible;
    }

    @Override
    public PropertyDescriptor.PropertyType getMetadataPropertyType(String propertyName, WSValSetting valSetting) {
        if ("ubl".equals(propertyName)) {
            return PropertyDescriptor.PropertyType.blob;
        } else {
            return super.getMetadataPropertyType(propertyName, valSetting);
        }
    }

    /**
     * Pole doplněná z UBL nejsou na formuláři editovatelná.
     */
    @Override
    public boolean isPropertyOnFormEditable(int formId, String propertyName) {
        // Both the standard rule and the read-only list must allow editing.
        if (!super.isPropertyOnFormEditable(formId, propertyName))  // mají platit první standardní podmínky
            return false;
        return !READ_ONLY_PROPERTIES.contains(propertyName);
    }

    /**
     * Typ účetní operace se omezuje podle viditelnosti v modulu,
     * typ dokladu podle druhu dokladu.
     */
    @Override
    public WSFilters.WSFilter getFilterForProperty(String propertyName, PeppolImport peppolImport) throws WSBusinessException {
        WSFilters.WSFilter newFilter = null, propertyFilter = super.getFilterForProperty(propertyName, peppolImport);
        if ("typUcOp".equals(propertyName)) {
            TypUcOpBLImpl typUcOpBL = (TypUcOpBLImpl) getVoBL(UctoFormConstants.CIS_TYPUCOP_FAP_ID);
            newFilter = typUcOpBL.createModulVisibilityPropertyFilter(typUcOpBL.getDefaultModulVisibilityItemKey());
        } else if ("typDokl".equals(propertyName)) {
            newFilter = typDoklPodleDruhuFilter(peppolImport);
        }
        // Either filter may be null. For other properties only the superclass filter applies.
        return WSFilters.andSkipNulls(new WSFilters.WSFilter[]{propertyFilter, newFilter});
    }

    // implementace post-validací

    public void postValUbl(PeppolImport peppolImport, WSPropertyState oldPropState, WSPropertyState newPropState) {
        // These post-validations only report success and trigger no dependent checks.
        fireOkPostValidationResult("ubl");
    }

    public void postValIdZdrojUbl(PeppolImport peppolImport, WSPropertyState oldPropState, WSPropertyState newPropState) {
        fireOkPostValidationResult("idZdrojUbl");
    }

    public void postValTypDokl(PeppolImport peppolImport, WSPropertyState oldPropState, WSPropertyState newPropState) {
        fireOkPostValidationResult("typDokl");
    }

    public void postValTypUcOp(PeppolImport peppolImport, WSPropertyState oldPropState, WSPropertyState newPropState) {
        fireOkPostValidationResult("typUcOp");
    }

    public void postValSklad(PeppolImport peppolImport, WSPropertyState oldPropState, WSPropertyState newPropState) {
        fireOkPostValidationResult("sklad");
    }

    public void postValDatVyst(PeppolImport peppolImport, WSPropertyState oldPropState, WSPropertyState newPropState) {
        fireOkPostValidationResult("datVyst");
    }

    public void postValKontrolaDuplicity(PeppolImport peppolImport, WSPropertyState oldPropState, WSPropertyState newPropState) {
        fireOkPostValidationResult("kontrolaDuplicity");
    }

    // specifické veřejné aktivity

    /**
     * Dekóduje UBL dokument z Base64 a načte ho.
     *
     * @param ublString UBL dokument zakódovaný v Base64.
     * @return načtený UBL dokument
     * @throws WSValidationException při neplatném Base64 nebo chybě čtení dokumentu
     */
    public UblDokument nactiUbl(String ublString) throws WSValidationException {
        UblDokument importovanyUbl;
        byte[] surovyUBL;
        try {
            // bílé znaky (např. zalomení řádků) se před dekódováním odstraní.
            surovyUBL = Base64.getDecoder().decode(ublString.replaceAll("\\s+", ""));
        } catch (IllegalArgumentException ex) {
            throw new WSValidationException("ubl",
                    getMessage("peppolImportChybneBase64", "UBL dokument není zakódovaný v Base64."), ex);
        }
        try {
            importovanyUbl = new PeppolImporter(doklFakBL()).nactiUbl(surovyUBL);
        } catch (PeppolImportException ex) {
            // Reader errors are reported on "ubl" with the importer's own message.
            throw new WSValidationException("ubl", ex.getMessage(), ex);
        }
        return importovanyUbl;
    }

    /**
     * Stáhne UBL dokument ze služby e-fakturace.
     * Musí být aktivní přijímání a vyplněné UUID firmy.
     *
     * @param idZdrojUbl identifikátor dokumentu ve službě e-fakturace.
     * @return obsah dokumentu v UTF-8
     * @throws WSValidationException při neaktivním přijímání, chybějícím UUID firmy nebo chybě služby
     * @throws WSDaoException        při chybě čtení dat
     */
    public byte[] stahniUbl(String idZdrojUbl) throws WSValidationException, WSDaoException {
        // Receiving must be active before the company UUID or the gateway is consulted.
        if (!EInvoicingBLImpl.jePrijimaniAktivni(EInvoicingBLImpl.napojeni(this))) {
            throw new WSValidationException("idZdrojUbl", EInvoicingBLImpl.napojeniNeniHotoveMessage(this));
        }

        String companyUuid = getUctoProject().getNastaveniAPI().getFirmaUUID();
        // A missing UUID is shown to the user as UNAVAILABLE. The cause is only logged.
        if (WSValidationUtil.isBlank(companyUuid)) {
            LOG.error("Company UUID is missing, cannot download a document from the e-invoicing gateway.");
            throw new WSValidationException("idZdrojUbl",
                    zdrojUblError(EInvoicingGatewayException.Reason.UNAVAILABLE, idZdrojUbl));
        }

        String ublEncoded;
        try {
            ublEncoded = ((EInvoicingGateway) FlexiContainer.getMainComponent(EInvoicingGateway.class))
                    .downloadInboxDocument(companyUuid, idZdrojUbl);
        } catch (EInvoicingGatewayException e) {
            LOG.warn("Downloading document {} from the e-invoicing gateway failed: {}", idZdrojUbl, e.getReason(), e);
            throw new WSValidationException("idZdrojUbl", zdrojUblError(e.getReason(), idZdrojUbl), e);
        }
        // The gateway's string is returned as UTF-8 bytes without decoding it.
        return ublEncoded.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Zaregistruje interceptor, který po commitu potvrdí zdrojový dokument
     * ve službě e-fakturace (viz {@link PotvrzeniPoCommitu}).
     */
    public void potvrdPoCommitu(String idZdrojUbl, DoklFak faktura) {
        WSSessionManager sessionManager = getSessionManager();
        // The company UUID is read now, when the interceptor is registered, not at commit time.
        sessionManager.addInterceptor(new PotvrzeniPoCommitu(sessionManager,
                (EInvoicingGateway) FlexiContainer.getMainComponent(EInvoicingGateway.class),
                getUctoProject().getNastaveniAPI().getFirmaUUID(),
                idZdrojUbl, faktura));
    }

    /**
     * Odvodí typ dokladu podle druhu {@code typDoklK}.
     *
     * @return jediný odpovídající typ dokladu, jinak jediný primární z nich, jinak {@code null}
     */
    public TypDokl odvodTypDokl(String typDoklK) throws WSDaoException {
        return resolveTypDoklPodleDruhu(readTypDoklPodleDruhu(typDoklK));
    }

    /**
     * Doplní preferovaný typ účetní operace podle typu dokladu.
     */
    public void refreshTypUcOp(PeppolImport peppolImport) {
        TypDokl typDokl = peppolImport.getTypDokl();
        if (typDokl == null) {
            return;         // bez typu dokladu nelze nic odvodit.
        }
        // Without a movement type, "typPohybu.vydej" is used.
        String typPohybu = typDokl.getTypPohybuK() != null ? typDokl.getTypPohybuK() : "typPohybu.vydej";  // bez typu pohybu se použije výdej.
        TypUcOp typUcOp = doklFakBL().getPreferredTypUcOp(typDokl, typPohybu, typDokl.isUcetni());
        // For an accounting type, a null result keeps the current typUcOp. For a non-accounting
        // type, the result is set even if null.
        if (typUcOp != null || !typDokl.isUcetni()) {
            peppolImport.setTypUcOp(typUcOp);
        }
    }

    /**
     * Kontroluje obsah UBL dokumentu, měnu, datum vystavení, typ dokladu,
     * účetní období a duplicitu dokladu.
     *
     * @throws WSValidationException při chybě validace
     * @throws WSDaoException        při chybě čtení dat
     */
    private void validateUbl(PeppolImport peppolImport, UblDokument ubl) throws WSValidationException, WSDaoException {
        final DoklFakBLImpl dfBL = doklFakBL();
        final PeppolImporter dfViaUblBL = new PeppolImporter(dfBL);
        try {
            // Content is checked first. The returned external id drives the duplicity check below.
            String extId = dfViaUblBL.overObsah(ubl);
            if (peppolImport.getMena() == null) {
                throw new WSValidationException("mena",
                        getMessage("peppolImportNeznamaMena", "Měna dokladu (cbc:DocumentCurrencyCode) není v číselníku měn."));
            }
            if (peppolImport.getDatVyst() == null) {
                throw new WSValidationException("datVyst",
                        getMessage("peppolImportChybiDatumVystaveni", "Chybí datum vystavení (cbc:IssueDate)."));
            }
            // Throws when typDokl is null, so getTypDokl() below is never null.
            validateTypDokl(peppolImport.getTypDokl(), peppolImport.getTypDoklK(), dfViaUblBL);
            // datUcto is always checked. datVyst is checked only for non-accounting document
            // types.
            validateUcetniObdobi("datUcto", peppolImport.getDatUcto());
            if (!peppolImport.getTypDokl().isUcetni()) {
                validateUcetniObdobi("datVyst", peppolImport.getDatVyst());
            }

            Optional<String> duplicitaError = duplicitaError(dfBL, extId, peppolImport);
            if (duplicitaError.isPresent()) {
                throw new WSValidationException("ubl", duplicitaError.get());
            }
        } catch (WSValidationException | WSDaoException ex) {
            // Caught before WSBusinessException so validation errors keep their own property
            // instead of being moved to "ubl".
            throw ex;
        } catch (WSBusinessException ex) {
            throw new WSValidationException("ubl", ex.getMessage(), ex);
        }
    }

    private void validateTypDokl(TypDokl typDokl, String typDoklK, PeppolImporter dfViaUblBL) throws WSBusinessException {
        if (typDokl == null) {
            // chybějící typ dokladu: zpráva podle počtu typů odpovídajících druhu.
            List<TypDokl> vhodneTypyDokl = readTypDoklPodleDruhu(typDoklK);
            // The message depends on how many types match the kind, as decided in
            // typDoklKaskadaError.
            throw new WSValidationException("typDokl", typDoklKaskadaError(typDoklK, vhodneTypyDokl));
        }
        try {
            // typ dokladu musí odpovídat druhu dokladu z UBL.
            dfViaUblBL.overSouladTypuDokladu(typDokl, typDoklK);
        } catch (PeppolImportException ex) {
            throw new WSValidationException("typDokl", ex.getMessage(), ex);
        }
    }

    private void validateUcetniObdobi(String propertyName, Calendar datum) throws WSBusinessException {
        UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        // Fails if no accounting period contains the date. The error is attached to the given
        // property.
        if (uoBL.findUcetniObdobiKDatu(datum) == null) {
            throw new WSValidationException(propertyName,
                    getMessage("ucetniObdobiKDatuNotFound",
                            "K datu %p neexistuje žádné účetní období.",
                            new Object[]{WSFormatUtil.formatToShortDate(datum)}));
        }
    }

    /**
     * Vrátí chybovou zprávu pro chybu služby e-fakturace při stahování dokumentu.
     * Zamítnutý požadavek se hlásí jako nedostupnost služby.
     */
    public String zdrojUblError(EInvoicingGatewayException.Reason reason, String idZdrojUbl) {
        // NOT_FOUND gets its own message naming the document. REQUEST_REJECTED is shown as
        // UNAVAILABLE, and other reasons pass through unchanged.
        if (reason == EInvoicingGatewayException.Reason.NOT_FOUND) {
            return getMessage("peppolImportZdrojNenalezen", "Dokument '%p' ve službě e-fakturace není.",
                    new Object[]{idZdrojUbl});
        }

        return EInvoicingBLImpl.userMessageFor(this,
                reason == EInvoicingGatewayException.Reason.REQUEST_REJECTED
                        ? EInvoicingGatewayException.Reason.UNAVAILABLE : reason);
    }

    /**
     * Filtr typů dokladu podle druhu dokladu; bez vyplněného druhu {@code null}.
     */
    private static WSFilters.WSFilter typDoklPodleDruhuFilter(PeppolImport peppolImport) {
        // A blank kind means no filter, so every document type is offered.
        if (WSValidationUtil.isBlank(peppolImport.getTypDoklK())) {
            return null;
        }

        return WSFilters.eq("typDoklK", peppolImport.getTypDoklK());
    }

    private List<TypDokl> readTypDoklPodleDruhu(String typDoklK) throws WSDaoException {
        return doklFakBL().getTypDoklBL().readTO(WSFilters.eq("typDoklK", typDoklK));
    }

    /**
     * Vrátí jediný typ dokladu, jinak jediný primární z nich, jinak {@code null}.
     */
    private static TypDokl resolveTypDoklPodleDruhu(List<TypDokl> vhodneTypyDokl) {
        // Examples: [A] gives A; [A primary, B] gives A; [A primary, B primary] gives null; []
        // gives null.
        if (vhodneTypyDokl.size() == 1) {
            return vhodneTypyDokl.get(0);
        }
        List<TypDokl> primarni = new ArrayList<>();
        for (TypDokl kandidat : vhodneTypyDokl) {
            if (kandidat.isPrimarni()) {
                primarni.add(kandidat);
            }
        }
        return primarni.size() == 1 ? primarni.get(0) : null;
    }

    private String typDoklKaskadaError(String typDoklK, List<TypDokl> vhodneTypyDokl) throws WSBusinessException {
        // Order: derivable but unset, then no type for the kind, then ambiguous.
        if (resolveTypDoklPodleDruhu(vhodneTypyDokl) != null) {
            return getMessage("peppolImportTypDoklPovinny", "Typ dokladu musí být vyplněn.");
        }
        if (vhodneTypyDokl.isEmpty()) {
            return getMessage("peppolImportTypDoklZadny",
                    "Pro druh dokladu '%p' neexistuje žádný typ dokladu. Založte ho, nebo zadejte parametr '%p'.",
                    new Object[]{getDialText(typDoklK), "typDokl"});
        }
        return getMessage("peppolImportTypDoklNejednoznacny",
                "Typ dokladu nelze jednoznačně určit (druhu '%p' odpovídá více typů). Zadejte parametr '%p'.",
                new Object[]{getDialText(typDoklK), "typDokl"});
    }

    /**
     * Je-li zapnuta kontrola duplicity, hledá doklad se stejným externím id
     * a u známého partnera doklad se stejným číslem došlým.
     *
     * @return chybová zpráva při nalezení duplicity, jinak prázdná
     */
    private static Optional<String> duplicitaError(DoklFakBLImpl doklFakBL, String extId,
                                                   PeppolImport peppolImport) throws WSBusinessException {
        // With the check off, neither search runs.
        if (!peppolImport.isKontrolaDuplicity()) {
            return Optional.empty();
        }
        // A match on external id is reported first, even if a partner and cisDosle match also
        // exists.
        DoklFak existujici = doklFakBL.getExternalIdHelper().findByExternalId(extId);
        if (existujici != null) {
            return Optional.of(doklFakBL.getMessage("peppolImportDuplicitniDoklad",
                    "Doklad už byl importován jako '%p' (externí id '%p').",
                    new Object[]{existujici.getKod(), extId}));
        }
        // The cisDosle check needs a known partner. A probe instance carries the partner and
        // cisDosle to the lookup.
        if (peppolImport.getFirma() != null) {
            // duplicita podle partnera a čísla došlého.
            DoklFak diskuze = doklFakBL.newVoInstance();
            diskuze.setFirma(peppolImport.getFirma());
            diskuze.setCisDosle(peppolImport.getCisDosle());
            DoklFak existujiciDoklad2 = doklFakBL.findDublicitniDoklad(diskuze);
            if (existujiciDoklad2 != null) {
                return Optional.of(doklFakBL.getMessage("dokladTestDuplicityExistujeDoklad",
                        "Se zadaným číslem došlým '%p' již u stejné firmy existuje doklad č. '%p'.",
                        new Object[]{peppolImport.getCisDosle(), existujiciDoklad2.getKod()}));
            }
        }
        return Optional.empty();
    }

    private DoklFakBLImpl doklFakBL() {
        return (DoklFakBLImpl) getVoBL(UctoFormConstants.FAP_AKT_ID);
    }
}
