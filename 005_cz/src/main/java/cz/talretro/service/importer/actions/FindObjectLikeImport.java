package cz.talretro.service.importer.actions;

import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSCiselnikBL;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.CiselnikBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.EmptyImportContext;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Objekt pro hledání evidenčních dat pro strukturované argumenty API.
 *
 * Identifikátorem může být ID, ale i kód, ext:, tmp:, uuid:, ws: apod.; ty se vyhodnocují stejně jako v XML importu.
 */
public final class FindObjectLikeImport<T extends WSValueObject> {

    private final WSValueObjectBLImpl<T> voBl;
    private final ImportContext ctx;
    private boolean ignoreDateValidity = false;
    private boolean defaultAsCode = false;
    private boolean throwExceptionIfNotFound = false;
    private boolean forceGivenBL = false;
    private String idParamName;

    public FindObjectLikeImport(WSValueObjectBL<T> voBl, ImportContext ctx) {
        // Only WSValueObjectBLImpl instances are accepted, otherwise the cast throws.
        this.voBl = (WSValueObjectBLImpl<T>) voBl;
        this.ctx = ctx;
    }

    /**
     * Without a context, each lookup builds its own EmptyImportContext.
     */
    public FindObjectLikeImport(WSValueObjectBL<T> voBl) {
        this(voBl, null);
    }

    /**
     * Při hledání položek číselníků podle ID se nepoužije filtr platnosti.
     */
    public FindObjectLikeImport<T> ignoreDateValidity() {
        this.ignoreDateValidity = true;
        return this;
    }

    /**
     * Metoda pro nastavení názvu parametru, který se bude odkazovat ihned v chybové hlášce
     */
    public FindObjectLikeImport<T> withIdParamName(String name) {
        this.idParamName = name;
        return this;
    }

    /**
     * Identifikátor bez prefixu se hledá podle kódu a ne jako {PK}.
     */
    public FindObjectLikeImport<T> withDefaultAsCode() {
        this.defaultAsCode = true;
        return this;
    }

    /**
     * Pokud objekt není nalezen, vyhodí se výjimka.
     */
    public FindObjectLikeImport<T> throwExceptionIfNotFound() {
        this.throwExceptionIfNotFound = true;
        return this;
    }

    public FindObjectLikeImport<T> throwExceptionIfNotFound(boolean throwExceptionIfNotFound) {
        this.throwExceptionIfNotFound = throwExceptionIfNotFound;
        return this;
    }

    public FindObjectLikeImport<T> forceGivenBL() {
        this.forceGivenBL = true;
        return this;
    }

    public T forString(String stringId) throws WSBusinessException {
        return forString(stringId, voBl);
    }

    /**
     * Hlavní metoda hledající objekt podle různých druhů identifikátorů.
     * @param stringId
     * @return nalezený objekt, jinak null
     * @throws WSBusinessException pokud objekt není nalezen a má se vyhodit výjimka
     */
    private T forString(String stringId, WSValueObjectBLImpl<T> voBl) throws WSBusinessException {

        // throwNotFoundException never returns, so a blank id gives either an exception or null.
        if (StringUtils.isBlank(stringId)) {
            if (throwExceptionIfNotFound) throwNotFoundException(stringId);
            else return null;
        }

        //Hledání podle číselného ID, pokud se nehledá primárně podle kódu
        try {
            // Numeric ids are tried first as primary keys. Non-numeric text and numbers beyond int
            // range throw NumberFormatException and fall through to the importer. With
            // defaultAsCode set, "123" skips this and becomes "code:123", while "ext:X" keeps its
            // prefix because it contains a colon.
            if (!defaultAsCode)
                return findById(stringId, voBl);
        } catch (NumberFormatException e) {
            // neni ciselne ID, zkusime jinak
        }

        //Identifikátor bez prefixu se hledá podle kódu
        if (defaultAsCode && !StringUtils.contains(stringId, ":"))
            stringId = "code:" + stringId;

        ImportContext localCtx = ctx != null ? ctx : new EmptyImportContext(voBl);
        // The double cast goes through the raw type so that the factory result can be typed as
        // XmlImporter<T>.
        XmlImporter<T> importer = (XmlImporter<T>) (XmlImporter) ImporterFactory.createXmlImporter(voBl, localCtx, false, false, forceGivenBL);
        importer.setStrictFinding(true);
        importer.setThrowExceptionIfNotFound(throwExceptionIfNotFound);

        // The finally block disposes the importer even when the lookup throws.
        try {
            T valueObject = importer.getValueObject(stringId);
            // The importer is also told to throw, but a null result is still checked here.
            if (valueObject == null && throwExceptionIfNotFound)
                throwNotFoundException(stringId);
            return valueObject;
        } finally {
            importer.dispose();
        }
    }

    /**
     * Hledání podle číselného ID; u číselníků se po dobu hledání nastaví filtr platnosti podle ignoreDateValidity.
     */
    private T findById(String stringId, WSValueObjectBLImpl<T> voBl) throws WSBusinessException {
        // This throws before the filter state is touched, so there is nothing to restore when the
        // id is not numeric.
        int id = Integer.parseInt(stringId);

        // The previous filter setting is saved and put back in finally, so this lookup does not
        // leave the BL changed. For example, with ignoreDateValidity set, the filter is off only
        // during findByPkStrict. A BL that is not a code list BL is left as it is.
        boolean filtrPlatnostiEnabled = optCiselnikBL(voBl).map(WSCiselnikBL::isFiltrPlatnostiEnabled).orElse(false);
        T result;
        try {
            optCiselnikBL(voBl).ifPresent(bl -> bl.setFiltrPlatnostiEnabled(!ignoreDateValidity));
            result = voBl.findByPkStrict(id);
        } finally {
            optCiselnikBL(voBl).ifPresent(bl -> bl.setFiltrPlatnostiEnabled(filtrPlatnostiEnabled));
        }
        if (result == null && throwExceptionIfNotFound)
            throwNotFoundException(stringId);
        return result;
    }

    private Optional<CiselnikBL<?>> optCiselnikBL(WSValueObjectBL<?> bl) {
        if (bl instanceof CiselnikBL<?>)
            return Optional.of((CiselnikBL<?>) bl);
        return Optional.empty();
    }

    /**
     * Hledání datového objektu pro daný typ platný pro inicializovaný objekt hledání
     * @param stringId
     * @param type
     * @throws cz.talretro.service.WSBusinessException
     */
    @SuppressWarnings("unchecked")
    public T forString(String stringId, String type) throws WSBusinessException {
        //Hledání datového objektu podle typu
        if (type != null && !type.isEmpty()) {
            int formId = EvidenceTypeMapping.getMasterFormIdForTagName(type);
            if (formId == WSBaseFormConstants.ROOT_ID)
                throw new WSBusinessException(voBl.getMessage("typNeexistuje", "Typ '%p' neexistuje.", new Object[]{type}));
            // The type may choose another BL only when it has the same value object class as the
            // BL given at construction.
            WSValueObjectBLImpl<T> newVoBl = (WSValueObjectBLImpl<T>) voBl.getVoBL(formId);
            if (!voBl.getVoClass().equals(newVoBl.getVoClass()))
                throw new WSBusinessException(voBl.getMessage("typNeplatnyObjekt", "Typ '%p' není platným typem objektu %p.", new Object[]{type, voBl.getVoTitle()}));

            return forString(stringId, newVoBl);
        }
        //Jinak řešíme jako konkrétní typ inicializovaného objektu
        return this.forString(stringId);
    }

    /**
     * Vyhodí výjimku pro chybějící, prázdný nebo nenalezený identifikátor.
     * @param stringId
     * @throws WSBusinessException
     */
    public void throwNotFoundException(String stringId) throws WSBusinessException {
        // This always throws. A null id and a blank id get separate messages. A named parameter is
        // cited in the message, otherwise the generic not-found error with form info is used,
        // under the default name "id".
        final String idParamName = WSUtils.defaultIfNull(this.idParamName, "id");
        if (stringId == null) {
            throw new WSBusinessException(voBl.getMessage("importXmlMissingIdentifier", "Identifikátor (%p) není uveden.", new Object[]{idParamName}));
        } else if (WSValidationUtil.isBlank(stringId)) {
            throw new WSBusinessException(voBl.getMessage("importXmlEmptyIdentifier", "Prázdná hodnota identifikátoru (%p).", new Object[]{idParamName}));
        } else {
            if (this.idParamName != null)
                throw new WSObjectNotFoundException(stringId, voBl.getVoClassName(), "importXmlNotFoundForIdentifier", "Záznam pro parametr (%p) nebyl v datovém zdroji nalezen.", new Object[]{idParamName});
            else
                throw new WSObjectNotFoundException(stringId, voBl.getVoClassName(), voBl.getFormInfo());
        }
    }

}
