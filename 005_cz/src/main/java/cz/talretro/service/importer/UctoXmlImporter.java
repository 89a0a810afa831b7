/*
 * Imports accounting records from XML into value objects through a shared import context and hands
 * them to the persister as queued items. The base XmlImporter drives the parsing. The overrides
 * here add lookups by alternate identifiers, turn `action` attributes into persister actions and
 * handle lock checks. They also merge label lists, run the attachment and user-relation sets
 * through child importers, and add validation hooks. Child importers get the same `ctx`, so
 * everything they queue lands in the same ImportData (`voList`, `delayedVoList`, `errorList`). Two
 * values are cached per instance on first use: the evidence type and the deferred-validation
 * parameter.
 */
package cz.talretro.service.importer;

import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportResult;
import cz.talretro.api.actions.Action;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.exportimport.CollectionImportMode;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.ImportData;
import cz.talretro.exportimport.ImporterConstants;
import cz.talretro.exportimport.PagingIterator;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.ActionTask;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.PostImportActionTask;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dp.DataPravaRealType;
import cz.talretro.service.dp.DataPravaType;
import cz.talretro.service.dp.UctoDataPravaDefinitions;
import cz.talretro.service.impl.CiselnikBL;
import cz.talretro.service.impl.ImportLicenseCompliance;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.ImportSaver.ItemForPersister;
import cz.talretro.service.impl.RokCiselnikBL;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.service.importer.actions.UcelXmlHelper;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.service.w.impl.VybKlicBLImpl;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.stapler.export.XMLStreamReaderWrapper;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.FaRegionable;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.ObdCiselnik;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Sourceable;
import cz.talretro.vo.Standardable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSINable;
import cz.talretro.vo.WSKlicable;
import cz.talretro.vo.WSPluable;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSUuidable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVatIdable;
import cz.talretro.vo.Zamekable;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.license.License;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.w.ActClenstvi;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.Parametr;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;
import cz.talretro.wql.Wql;
import cz.talretro.wql.env.WqlEnvironment;
import cz.talretro.xml.XSLTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * T is the value-object type this importer creates or updates through `logika()`. Nested records
 * use separate importer instances made by createSetXmlImporter and createVoImporter.
 */
public class UctoXmlImporter<T extends WSValueObject> extends XmlImporter<T> {
    private static final Logger LOG = LoggerFactory.getLogger(UctoXmlImporter.class);
    /**
     * Names of child elements for creating and cancelling a purpose record. importItem passes them
     * to UcelXmlHelper, and getAllowedElementsUnderLock lets them through on locked records.
     */
    private static final String ACTION_VYTVOR_UCEL = "vytvor-ucel";
    private static final String ACTION_ZRUS_UCEL = "zrus-ucel";
    /**
     * Filled lazily by getEvidenceType; null means not computed yet.
     */
    private EvidenceType evidenceType;
    /**
     * Tri-state cache: null until isOdlozenaValidaceEnabled first reads the project parameter,
     * then fixed for this importer's lifetime.
     */
    private Boolean odlozenaValidaceEnabled;

    /**
     * Assumes the context's data object is an ImportDataUctoImpl; a context built with another
     * ImportData type makes this cast throw ClassCastException.
     */
    protected final ImportDataUctoImpl ctxUctoData() {
        return (ImportDataUctoImpl)ctx.data();
    }

    public UctoXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    /**
     * Serialises the DOM document to a stream and runs it through a BatchImportHelper bound to
     * this importer. It then copies the errors from every returned ImportResult into the shared
     * context's error list, so callers read failures from the context rather than from the
     * results. A TransformerException while serialising is rethrown as WSBusinessException.
     */
    @Override
    public void massUpdate(Document doc) throws WSBusinessException {
        BatchImportHelper bih = new BatchImportHelper(this, false, null);
        try {
            bih.go(null, WSXmlUtil.getInputStreamForDocument(doc));
        } catch (TransformerException ex) {
            throw new WSBusinessException(ex);
        }
        for (ImportResult result : bih.getResults()) {
            ctx().data().errorList().addAll(result.getErrors());
        }
    }

    /**
     * Builds an ImportContextUctoImpl from the session manager, this importer's formId and the
     * company key, user, license, current company and bundle taken from the project. The project
     * must be an UctoProject or the cast fails. The setting caches are cleared only when both
     * conditions hold: V2 mode and not a dry run.
     */
    protected final ImportContext buildImportContext(WSValueObjectBLImpl logika) throws WSBusinessException {
        final UctoProject project = (UctoProject)logika.getProject();
        final String companyKey = project.getCompanyKey();
        final Uzivatel uzivatel = project.getUzivatel();
        final License license = project.getLicense();
        final DatabaseInfo aktualniFirma = project.getAktualniFirma();
        final WSBundle bundle = project.getBundle();
        //noinspection unchecked
        final ImportContext context = new ImportContextUctoImpl(logika.getSessionManager(), formId, companyKey, uzivatel, license, aktualniFirma, bundle);
        //clear cache after dryrun committed
        if (isV2() && !context.settings().isDryRun())
            project.getDbSettingHelper().clearCaches();

        return context;
    }

    /**
     * Returns a transformed stream only when the source equals one of the CSSZ start tags. That
     * case uses the "eneschopenka" XSLT format with evidence type NEPRITOMNOST. For any other
     * source it returns null, so callers must treat null as "no transformation" and keep the
     * original stream. An IOException from the conversion is rethrown as WSBusinessException.
     */
    protected InputStream applyXslt(InputStream is, String source) throws WSBusinessException {
        String format = null;
        // This local shadows the evidenceType field; the field is neither read nor changed here.
        EvidenceType evidenceType = null;
        if (ImporterConstants.CSSZ_START_TAGS.stream().anyMatch(source::equals)) {
            format = "eneschopenka";
            evidenceType = EvidenceType.NEPRITOMNOST;
        }

        final InputStream transformedIs;
        try {
            transformedIs = format != null && evidenceType != null
                ? XSLTool.convert(is, true, format, evidenceType, Collections.<String, String>emptyMap())
                : null;
        } catch (IOException e) {
            throw new WSBusinessException(e);
        }

        return transformedIs;
    }

    /**
     * Before the base partial import, a non-blank source is written into a database-side variable
     * through the stored procedure `putglotxvariable`. For example, source "xml-import" stores
     * "import xml-import" under `zurnalTxName`. A blank or null source skips the call, and the
     * base method runs in either case.
     */
    @Override
    public final Set<ItemForPersister<? extends WSValueObject>> importXmlPartial(XMLStreamReaderWrapper reader, T vo, Integer maxAtOnce) throws WSBusinessException, WSDaoException {
        final String importSource = ctx.settings().getSource();
        if (!WSValidationUtil.isBlank(importSource)) {
            logika().callStoredProcedure("putglotxvariable", "zurnalTxName", "import " + importSource);
        }
        return super.importXmlPartial(reader, vo, maxAtOnce);
    }

    protected ImportLicenseCompliance newImportLicenseCompliance() {
        return new UctoImportLicenseCompliance();
    }

    /**
     * True for the four listed classes matched exactly, and for Doklad and any of its subclasses;
     * every other class gets false.
     */
    protected final boolean shouldUseActualFilterForFindByCode(Class<?> voClass) {
        return DotazParam.class == voClass
            || DotazProp.class == voClass
            || SmerKod.class == voClass
            || ClenDph.class == voClass
            || Doklad.class.isAssignableFrom(voClass);
    }

    /**
     * Finds the best match for a code among records that may be outside their validity. It throws
     * UnsupportedOperationException when the entity cannot be looked up by code. Two branches
     * query: RokCiselnik types and ObdCiselnik types. Any other class leaves objs null, so the
     * method returns null even though the code check passed.
     */
    @SuppressWarnings("unchecked")
    protected <U extends WSValueObject> U findNearestInvalidByCode(String code, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result = null;
        Class<U> voClass = voBL.getVoClass();
        if (!isFindByKodPossible(voClass)) {
            String errMsg = voBL.getMessage("neniKodNeboNemuzeBytID",
                "Entita '%p' neobsahuje kód nebo ho nelze použít jako ID (není unikátní)", voBL.getVoSimpleName());
            throw new UnsupportedOperationException(errMsg);
        }

        List<U> objs = null;
        if (RokCiselnik.class.isAssignableFrom(voClass)) {
            // The BL's sort order is shared state, so the old order is saved and restored in
            // finally. This holds even if readPage throws.
            IOrder[] oldOrder = voBL.getOrder();
            try {
                // Descending platiOd with a page of one row returns the newest record. For two
                // records with the same kod, the one whose platiOd is later wins.
                voBL.setOrder(new IOrder[]{WSOrder.desc("platiOd")});
                objs = voBL.readPage(0, 1, WSFilters.eq("kod", code), false);
            } finally {
                voBL.setOrder(oldOrder);
            }
        } else if (ObdCiselnik.class.isAssignableFrom(voClass)) {
            // je možné, že existuje položka, ale s viditelností jiného období, proto budeme filtrovat nejdříve podle viditelnosti a pokud nic nenajdeme, zkusíme to bez něj
            objs = findPossibleInvalidObdCiselnikByKod(voBL, code, WSQueryConstants.Join.INNER_JOIN);
            if (objs == null || objs.isEmpty()) {
                objs = findPossibleInvalidObdCiselnikByKod(voBL, code, WSQueryConstants.Join.LEFT_JOIN);
            }
        }

        // Both null and an empty list mean no match; otherwise the first row of the one-row page
        // is returned.
        if (objs == null || objs.size() == 0) {
            result = null;
        } else {
            result = objs.get(0);
        }

        return result;
    }

    /**
     * Queries records with the given kod, joins the `ucetObdobiOd` relation with the requested
     * join type and sorts by `platiOdData` descending. It reads from offset 0 with a size of 1, so
     * at most the newest matching row comes back. The join type decides whether rows without a
     * period can appear.
     */
    private <U extends WSValueObject> List<U> findPossibleInvalidObdCiselnikByKod(WSValueObjectBLImpl<U> voBL, String code, WSQueryConstants.Join joinType) throws WSDaoException {
        final WSQuery query = WSQuery.createInstance(voBL.getVoClass());
        query
            .add(WSFilters.eq("kod", code))
            .createQuery("ucetObdobiOd", joinType)
            .addOrder(WSOrder.desc("platiOdData"));
        return voBL.readViewRS(query, 0, 1);
    }

    /**
     * The WQL string is parsed into a filter right away, so a syntax error is thrown here rather
     * than during iteration. The returned Iterable is lazy, and every iterator() call creates a
     * new PagingIterator. Iterating twice therefore queries the database again.
     */
    protected final Iterable<T> readByFilter(final String filterStr) throws WSBusinessException, WSDaoException {
        final WSValueObjectBLImpl<T> voBl = logika();
        final WSFilters.WSFilter filter = Wql.toFilter(filterStr, WqlEnvironment.from(voBl, ctx()));
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return new PagingIterator<>(voBl, filter, false, null, null);
            }
        };
    }

    /**
     * Turns an `action` attribute into a persister item. The lock privilege is checked first, and
     * only for locking actions. An action the BL supplies as an ActionTask is deferred into a
     * PersisterItemAction. "delete" goes through privilege and deletability checks. Anything else
     * raises an error that lists the valid actions: "delete" followed by whatever
     * `getSupportedActions` returns for this object.
     */
    protected ItemForPersister<T> parseAction(String action, final T valueObject) throws WSBusinessException {
        if (ActionDescriptor.isLockingAction(action) && !((UctoProject) project()).getUzivatel().isPravoZamykat()) {
            throw new WSBusinessException(
                logika().getMessage(
                    "importXmlSchaziPravoZamykat",
                    "Nemáte oprávnění k zamykání dokladů."
                )
            );
        }

        ActionTask<T> actionTask = logika().getActionTask(action, valueObject);
        if (actionTask != null) {
            ItemForPersister<T> ifp = new ItemForPersister<T>(valueObject, new ImportSaver.PersisterItemAction() {
                @Override
                public void perform(WSValueObjectBL voBL, WSValueObject vo, Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
                    // This check runs when the persister executes the item, not while parsing. An
                    // object that is not persistent at that point is rejected, because an action
                    // needs an existing record.
                    if (!valueObject.isPersistent()) {
                        String msg = voBL.getMessage("importXmlActionJenPersistentni", "Objekt bude teprve vytvořen, žádnou akci nelze provést.");
                        throw new WSBusinessException(msg);
                    }
                    try {
                        actionTask.perform(valueObject);
                    } catch (WSBusinessException e) {
                        // pokud mame ignorovat chyby, odchytime vyjimku
                        if (isIgnoreErrors()) {
                            return;
                        }
                        throw e;
                    }
                }
            });
            // Tasks of type PostImportActionTask are flagged so the saver treats them as
            // post-import items.
            if (actionTask instanceof PostImportActionTask) {
                ifp.markPostImport();
            }
            return ifp;
        } else if ("delete".equals(action)) {
            // smazani objektu
            if (!project().hasDeletePrivilege(formId, valueObject)) {
                String msg = logika().getMessage("importXmlNeopravnenyDelete", "Nemáte oprávnění ke smazání záznamu v evidenci %p.", logika().getVoTitle());
                throw new WSBusinessException(msg);
            }
            // standard chrani pred mazanim
            if ((valueObject instanceof Standardable && !logika().isVoDeletable(valueObject))
                || (valueObject instanceof DoklInt && ((DoklIntBLImpl) logika()).isTypDoklPocatecniStav((((DoklInt) valueObject).getTypDokl())))) {
                throw new WSBusinessException(logika().getMessage(
                    "deleteNotAllowed",
                    "Vybraný záznam nelze smazat."
                ));
            }
            // The delete action receives the ignore-errors flag, so a failing delete can be
            // tolerated in the same way as other items.
            return new ItemForPersister<T>(valueObject, new ImportSaver.PersisterItemDeleteAction(isIgnoreErrors()));
        } else {
            List<String> validActions = new ArrayList<String>(Arrays.asList("delete"));
            validActions.addAll(logika().getSupportedActions(valueObject));
            String str = String.format("Atribut 'action' obsahuje špatnou hodnotu. Pro daný objekt smí obsahovat jen: %s.", validActions);
            String msg = logika().getMessage("importXmlActionNotSupported", str, validActions);
            throw new WSBusinessException(msg);
        }
    }

    /**
     * Uses this importer's own BL as the owner of the external-id table.
     */
    protected void saveExternalId(String extId, T valueObject) throws WSBusinessException {
        saveExternalId(extId, valueObject, logika());
    }

    /**
     * Queues a new external-id record linking extId to valueObject, unless one already exists. It
     * returns quietly when the BL has no external-id helper or the object is null. Nothing is
     * written immediately: the new record goes into `delayedVoList`. The per-BL key cache
     * remembers it, so the same extId seen again in this import is not queued twice, even for a
     * different object.
     */
    @SuppressWarnings("unchecked")
    protected final void saveExternalId(String extId, WSValueObject valueObject, WSValueObjectBLImpl voBL) throws WSBusinessException {
        ExtIdHelper helper = voBL.getExternalIdHelper();
        if (helper == null)
            return;
        if (valueObject == null)
            return;
        WSValueObjectBL extIdBL = helper.getExternalIdBl();

        // kontrola, zda externalId je v databazi ulozene
        try {
            // Looks at the external ids already stored for this object; an exact, case-sensitive
            // match means nothing needs to be added.
            for (WSExtIdable externalIdIter : (List<? extends WSExtIdable>) helper.getAllExternalId(valueObject)) {
                if (externalIdIter.getExtId().equals(extId)) {
                    return;
                }
            }
        } catch (WSDaoException ex) {
            throw new WSBusinessException(ex);
        }

        // kontrola, zda externalId jiz nebylo pridane do fronty, ktera se odesle do propsani
        WSExtIdable externalId = getKeyCache(voBL).getExtIdable().getKey(extId);
        if (externalId == null) {
            externalId = (WSExtIdable) extIdBL.newVoInstance();
            externalId.setExtId(extId);
            // The table key records which BL the id belongs to, and the helper's property name
            // links the new record to the owning object.
            externalId.setTabulka(voBL.getBeanResourceKey());
            ((WSValueObject) externalId).setValue(helper.getExternalIdPropertyName(), valueObject);
            // Validation runs on the new external-id record before it is queued, not at persist
            // time.
            extIdBL.validate((WSValueObject) externalId);
            ItemForPersister item = new ItemForPersister((WSValueObject) externalId, extIdBL, null, new ImportSaver.PersisterItemSavingAction());
            ctx.data().delayedVoList().add(item);
            getKeyCache(voBL).getExtIdable().setKey(extId, externalId);
        }
    }

    /**
     * Two set names get special BLs: "prilohy" on a BL that implements PrilohableBL, which uses
     * that BL's attachment form, and "uzivatelske-vazby" when the BL has a user-relations resource
     * key, which uses the VAZBA_ID form. Everything else goes to the base lookup.
     */
    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        if ("prilohy".equals(propertyName) && logika() instanceof PrilohableBL) {
            return (PrilohaBLImpl)logika().getVoBL(((PrilohableBL)logika()).getPrilohyFormId());
        } else if ("uzivatelske-vazby".equals(propertyName) && logika().getUserRelationsResourceKey() != null) {
            return (WSValueObjectBLImpl)logika().getVoBL(UctoFormConstants.VAZBA_ID);
        }
        return super.getVoBLForSet(propertyName);
    }

    /**
     * Dispatch is by BL type for attachments and by property name for user relations; every other
     * set uses the base implementation. For "uzivatelske-vazby" the BL is cast to UctoBLImpl.
     */
    @Override
    protected void importSet(T masterVo, String propertyName, Element itemElement) throws WSBusinessException {
        WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);

        if(voBLForSet instanceof PrilohaBLImpl) {
            importSetInternal(masterVo, propertyName, itemElement, (PrilohaBLImpl)voBLForSet);
        } else if("uzivatelske-vazby".equals(propertyName)) {
            importSetExternal(masterVo, propertyName, itemElement, (UctoBLImpl)voBLForSet);

        } else { //Pokud se nejedna o interni set
            super.importSet(masterVo, propertyName, itemElement);
        }
    }

    /**
     * Imports attachment elements one by one with a fresh PrilohaXmlImporter each time. Successful
     * items go to `delayedVoList` and their ids are recorded. With removeAll set on the set
     * element, existing attachments of the master that were not imported here are then queued for
     * deletion. For example, if the master has attachments 1, 2 and 3 and the elements resolve to
     * 1 and 3, then 2 is deleted.
     */
    private <O extends WSValueObject> void importSetInternal(T masterVo, String propertyName, Element itemElement, PrilohaBLImpl<Priloha> importedBL) throws WSBusinessException {
        List<Integer> attachedIds = new ArrayList<Integer>();
        NodeList nodes = itemElement.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                PrilohaXmlImporter polozkaImporter = (PrilohaXmlImporter) createSetXmlImporter(masterVo, propertyName, importedBL);
                ImportData data = ctx().data();
                ItemForPersister<Priloha> setItem = null;
                try {
                    // A validation listener is created before each item and removed in finally.
                    // Events are therefore collected per element and do not leak into the next
                    // one.
                    createNewImportValidationResultListener();
                    setItem = polozkaImporter.importItem((Element) node, null);
                    if (setItem != null) {
                        // The project parameter chooses between deferred import validation and
                        // immediate validation of the imported item.
                        if (isOdlozenaValidaceEnabled()) {
                            polozkaImporter.performImportValidation(setItem, (Element) node);
                        } else {
                            polozkaImporter.validateImportedItem(setItem, (Element) node);
                        }    
                        data.delayedVoList().add(setItem);
                        attachedIds.add(setItem.getValueObject().getId());
                    }
                } catch (WSBusinessException e) {
                    // Errors are collected rather than thrown only with ignore-errors or in API
                    // V2; otherwise the first failing element aborts the whole set.
                    if (isIgnoreErrors() || ApiHelper.isV2()) {
                        WSBusinessException reported = e;
                        // The instanceof test and cast go through Object, so they compile whatever
                        // the relation between the two exception types. A not-found error is then
                        // reported against the property "id", with the missing identifier as the
                        // value.
                        if ((Object) e instanceof WSObjectNotFoundException) {
                            WSObjectNotFoundException nfe = (WSObjectNotFoundException) (Object) e;
                            reported = new WSPropertyImportException("id", String.valueOf(nfe.getIdentifier()), e.getLocalizedMessage());
                        }
                        addSetResult(itemElement, masterVo, propertyName, importedBL, (Element)node, setItem, reported);
                        // In V2 without GUI or ignore-errors mode, the failed item is only
                        // reported. With no item built, there is nothing to queue. Otherwise the
                        // failed item is still added to `voList`.
                        if (!(isImportAsGui() || isIgnoreErrors()) || setItem == null) {
                            continue;
                        }
                        data.voList().add(setItem);
                    } else {
                        throw e;
                    }
                } finally {
                    // Runs on success and failure alike: this element's validation events are
                    // stored, even when setItem is null, and the child importer's collection
                    // listeners are detached.
                    List<WSValidationResultEvent> validationEvents = getAndRemoveImportValidationResultListener().getEvents();
                    saveValidationEventsForSet(validationEvents, (Element)node, propertyName, importedBL, true, setItem);
                    polozkaImporter.removeCollectionListeners();
                }
            }
        }
        if (isRemoveAll(itemElement)) {
            // Only ids added to attachedIds above, which are elements that imported without an
            // exception, protect an existing attachment from deletion.
            List<Priloha> currentAttachments = importedBL.readAttachmentsFor(masterVo);
            for (Priloha attachment : currentAttachments) {
                if (!attachedIds.contains(attachment.getId())) {
                    ctx.data().voList().add(new ItemForPersister<Priloha>(
                        attachment, importedBL, new ImportSaver.PersisterItemDeleteAction(true)));
                }
            }
        }
    }

    /**
     * Imports user-relation elements in the same per-element pattern as importSetInternal.
     * Failures are different: they become result messages in the error list, tagged with the
     * current row number, instead of set results. No removeAll reconciliation is done here.
     */
    private <O extends WSValueObject> void importSetExternal(T masterVo, String propertyName, Element itemElement, UctoBLImpl<O> importedBL) throws WSBusinessException {
        NodeList nodes = itemElement.getChildNodes();
        ImportData data = ctx().data();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                UctoXmlImporter<O> polozkaImporter = (UctoXmlImporter<O>) createSetXmlImporter(masterVo, propertyName, importedBL);
                ItemForPersister<O> setItem = null;
                try {
                    createNewImportValidationResultListener();
                    setItem = polozkaImporter.importItem((Element) node, null);
                    if (setItem != null) {
                        List<String> operations = new ArrayList<String>();
                        if (isOdlozenaValidaceEnabled()) {
                            polozkaImporter.performImportValidation(setItem, (Element) node);
                        } else {
                            polozkaImporter.validateImportedItem(setItem, (Element) node);
                        }
                        data.delayedVoList().add(setItem);
                    }
                } catch (WSBusinessException e) {
                    // When errors are ignored or V2 is used, the messages are added to the error
                    // list with the current row number instead of the exception going on.
                    if(isIgnoreErrors() || ApiHelper.isV2()) {
                        int row = ctx().data().getCurrentRowNum();
                        data.errorList().addAll(buildImportResultMessages(e, setItem, masterVo, row, null));
                        // A failed item is still queued for saving in GUI or ignore-errors mode,
                        // provided it was built.
                        if ((isImportAsGui() || isIgnoreErrors()) && setItem != null) {
                            data.voList().add(setItem);
                        }
                    } else {
                        throw e;
                    }
                } finally {
                    List<WSValidationResultEvent> validationEvents = getAndRemoveImportValidationResultListener().getEvents();
                    saveValidationEventsForSet(validationEvents, (Element)node, propertyName, importedBL, true, setItem);
                    polozkaImporter.removeCollectionListeners();
                }
            }
        }
    }

    /**
     * Picks the child importer by set name: attachments get their master object, and user
     * relations get both the master's BL and object. Any other set uses a plain UctoXmlImporter.
     * All three share `ctx`, so their queued items and errors go into the same import data.
     */
    public XmlImporter createSetXmlImporter(T masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
        if ("prilohy".equals(propertyName)) {
            PrilohaXmlImporter prilohaXmlImporter = new PrilohaXmlImporter(setVoBL, ctx);
            prilohaXmlImporter.setMaster(masterVo);
            return prilohaXmlImporter;
        }
        if ("uzivatelske-vazby".equals(propertyName)) {
            UzivVazbaXmlImporter vazbaXmlImporter = new UzivVazbaXmlImporter(setVoBL, ctx);
            vazbaXmlImporter.setMasterVoAndObject(logika(), masterVo);
            return vazbaXmlImporter;
        }
        return new UctoXmlImporter(setVoBL, ctx);
    }

    /**
     * Maps an element tag, matched case-insensitively, to its master form id and builds an
     * importer for that form through ImporterFactory. Two results give no importer: -1, meaning an
     * unknown tag, and the root form id. In those cases the method returns null, and callers must
     * handle that.
     */
    protected XmlImporter<? extends WSValueObject> createVoImporter(String tagName) throws WSBusinessException {
        XmlImporter<? extends WSValueObject> result = null;
        tagName = tagName.toLowerCase();
        int formId = -1;

        formId = EvidenceTypeMapping.getMasterFormIdForTagName(tagName);

        if (formId != -1 && formId != WSBaseFormConstants.ROOT_ID) {
            WSValueObjectBLImpl setVoBl = (WSValueObjectBLImpl) logika().getVoBL(formId);
            result = ImporterFactory.createXmlImporter(setVoBl, ctx, false, true);
        }

        return result;
    }

    /**
     * Sources are copied only onto objects that implement Sourceable, and only when the importer
     * has a non-null source. Otherwise the object's existing source stays.
     */
    @Override
    protected void preInit(T valueObject) {
        super.preInit(valueObject);
        if (valueObject instanceof Sourceable) {
            if (getSource() != null) {
                ((Sourceable)valueObject).setSource(getSource());
            }
        }
    }

    /**
     * Computed once from the BL and cached; if the mapping yields null, it is looked up again on
     * the next call.
     */
    public EvidenceType getEvidenceType() {
        if (evidenceType == null) {
            evidenceType = EvidenceTypeMapping.getEvidenceTypeForVoBL(logika());
        }
        return evidenceType;
    }

    /**
     * Returns null for entities without an EAN; findByEan then adds no query of its own.
     */
    protected WSFilters.WSFilter getFindByEanFilter(String eanCode, WSValueObjectBLImpl voBL) {
        WSFilters.WSFilter filter = null;
        if (WSEanable.class.isAssignableFrom(voBL.getVoClass()))
            filter = WSFilters.eq("eanKod", eanCode);
        return filter;
    }
    
    /**
     * The base lookup runs first. Only when it finds nothing and the entity has an `eanKod`
     * property is the first record matching that EAN read directly. DAO failures are rethrown as
     * WSBusinessException.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <U extends WSValueObject> U findByEan(String eanCode, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result = super.findByEan(eanCode, voBL);
        if (result == null) {
            WSFilters.WSFilter filter = getFindByEanFilter(eanCode, voBL);
            if (filter != null) {
                try {
                    result = voBL.findFirstTO(filter);
                } catch (WSDaoException ex) {
                    throw new WSBusinessException(ex);
                }
            }
        }
        return result;
    }

    /**
     * Builds a filter on `kodPlu` for entities that implement WSPluable; null otherwise.
     */
    protected WSFilters.WSFilter getFindByPluFilter(String pluCode, WSValueObjectBLImpl voBL) {
        WSFilters.WSFilter filter = null;
        if (WSPluable.class.isAssignableFrom(voBL.getVoClass()))
            filter = WSFilters.eq("kodPlu", pluCode);
        return filter;
    }
    
    /**
     * Same fallback pattern as findByEan, using the PLU filter.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <U extends WSValueObject> U findByPLU(String pluCode, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result = super.findByPLU(pluCode, voBL);
        if (result == null) {
            WSFilters.WSFilter filter = getFindByPluFilter(pluCode, voBL);
            if (filter != null) {
                try {
                    result = voBL.findFirstTO(filter);
                } catch (WSDaoException ex) {
                    throw new WSBusinessException(ex);
                }
            }
        }
        return result;
    }

    /**
     * Filters on `vatId` when that property is visible in this BL and on `dic` otherwise, so the
     * same input matches whichever column the form exposes.
     */
    protected WSFilters.WSFilter getFindByVatIdFilter(String vatIdCode, WSValueObjectBLImpl voBL) {
        WSFilters.WSFilter filter = null;
        if (WSVatIdable.class.isAssignableFrom(voBL.getVoClass())) {
            String vatIdPropName = voBL.isVisibleProperty("vatId") ? "vatId" : "dic";
            filter = WSFilters.eq(vatIdPropName, vatIdCode);
        }
        return filter;
    }
    
    /**
     * Falls back to a direct query with the VAT filter when the base lookup returns null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <U extends WSValueObject> U findByVatId(String vatIdCode, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result = super.findByVatId(vatIdCode, voBL);
        if (result == null) {
            WSFilters.WSFilter filter = getFindByVatIdFilter(vatIdCode, voBL);
            if (filter != null) {
                try {
                    result = voBL.findFirstTO(filter);
                } catch (WSDaoException ex) {
                    throw new WSBusinessException(ex);
                }
            }
        }
        return result;
    }
    
    /**
     * Filters on `ic` for entities that implement WSINable; null otherwise.
     */
    protected WSFilters.WSFilter getFindByINFilter(String inCode, WSValueObjectBLImpl voBL) {
        WSFilters.WSFilter filter = null;
        if (WSINable.class.isAssignableFrom(voBL.getVoClass())) {
            filter = WSFilters.eq("ic", inCode);
        }
        return filter;
    }
    
    /**
     * Falls back to a direct query with the identification-number filter when the base lookup
     * returns null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <U extends WSValueObject> U findByIN(String inCode, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result = super.findByIN(inCode, voBL);
        if (result == null) {
            WSFilters.WSFilter filter = getFindByINFilter(inCode, voBL);
            if (filter != null) {
                try {
                    result = voBL.findFirstTO(filter);
                } catch (WSDaoException ex) {
                    throw new WSBusinessException(ex);
                }
            }
        }
        return result;
    }

    /**
     * Filters on `uuid` for entities that implement WSUuidable; null otherwise.
     */
    protected WSFilters.WSFilter getFindByUuidFilter(String uuid, WSValueObjectBLImpl voBL) {
        WSFilters.WSFilter filter = null;
        if (WSUuidable.class.isAssignableFrom(voBL.getVoClass())) {
            filter = WSFilters.eq("uuid", uuid);
        }
        return filter;
    }

    /**
     * Falls back to a direct query with the UUID filter when the base lookup returns null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <U extends WSValueObject> U findByUuid(String uuid, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result = super.findByUuid(uuid, voBL);
        if (result == null) {
            WSFilters.WSFilter filter = getFindByUuidFilter(uuid, voBL);
            if (filter != null) {
                try {
                    result = voBL.findFirstTO(filter);
                } catch (WSDaoException ex) {
                    throw new WSBusinessException(ex);
                }
            }
        }
        return result;
    }

    /**
     * Builds a lookup filter from a prefixed id string. The prefix is matched case-insensitively,
     * but the value is cut from the original string, so its case is kept: "EAN:ABC1" yields the
     * EAN filter for "ABC1". The "key:" prefix means `klic` for WSSetting and `uuid` for other
     * classes. An unknown prefix returns null, and a null idString throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public WSFilters.WSFilter getValueObjectFilter(String idString) {
        String idStrLC = idString.toLowerCase();
        if (idStrLC.startsWith("vatid:")) {
            String vatIdStr = idString.substring("vatid:".length());
            return getFindByVatIdFilter(vatIdStr, logika());
        } else if (idStrLC.startsWith("in:")) {
            String inStr = idString.substring("in:".length());
            return getFindByINFilter(inStr, logika());
        } else if (idStrLC.startsWith("ean:")) {
            String eanStr = idString.substring("ean:".length());
            return getFindByEanFilter(eanStr, logika());
        } else if (idStrLC.startsWith("plu:")) {
            String pluStr = idString.substring("plu:".length());
            return getFindByPluFilter(pluStr, logika());
        } else if (idStrLC.startsWith("key:")) {
            String uuidStr = idString.substring("key:".length());
            if (logika().getVoClass() == WSSetting.class) {
                return getFindByKlicFilter(uuidStr, logika());
            } else {
                return getFindByUuidFilter(uuidStr, logika());
            }
        }
        return null;
    }

    /**
     * Reads the project parameter on every call, unlike the deferred-validation flag below.
     */
    protected boolean isMultiIdFilterEnabled() {
        return ((UctoProject)logika().getProject()).getParamProvider().isTrue(ParamConstants.Parameter.MULTI_ID_FILTER_ENABLED);
    }

    /**
     * The first call reads the parameter and later calls reuse it; importSetInternal and
     * importSetExternal call this once per set element.
     */
    protected boolean isOdlozenaValidaceEnabled() {
        if (odlozenaValidaceEnabled == null) {
            odlozenaValidaceEnabled = ((UctoProject)logika().getProject()).getParamProvider().isTrue(ParamConstants.Parameter.IMPORT_ODLOZENA_VALIDACE);
        }
        return odlozenaValidaceEnabled;
    }

    /**
     * With no parent object the result is empty. A Doklad parent gets the BL of the form that
     * matches its document type. Other parents use the base resolution.
     */
    @Override
    protected Optional<WSValueObjectBL<?>> getParentVoBL() {
        return getParentVo().flatMap(vo -> {
            if (vo instanceof Doklad) {
                return Optional.<WSValueObjectBL<?>>of(getVoBL().getVoBL(DokladBLImpl.getFormIdForVO((Doklad) vo)));
            }

            return super.getParentVoBL();
        });
    }

    /**
     * Filters on `klic` for entities that implement WSKlicable; null otherwise.
     * getValueObjectFilter uses it for "key:" on WSSetting.
     */
    protected WSFilters.WSFilter getFindByKlicFilter(String klic, WSValueObjectBLImpl voBL) {
        WSFilters.WSFilter filter = null;
        if (WSKlicable.class.isAssignableFrom(voBL.getVoClass())) {
            filter = WSFilters.eq("klic", klic);
        }
        return filter;
    }

    /**
     * Falls back to a direct query with the `klic` filter when the base lookup returns null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <U extends WSValueObject> U findByKlic(String klic, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result = super.findByKlic(klic, voBL);
        if (result == null) {
            WSFilters.WSFilter filter = getFindByKlicFilter(klic, voBL);
            if (filter != null) {
                try {
                    result = voBL.findFirstTO(filter);
                } catch (WSDaoException ex) {
                    throw new WSBusinessException(ex);
                }
            }
        }
        return result;
    }

    /**
     * Decides whether a locked record blocks this element. Locking actions are never blocked, so
     * lock and unlock can run on locked records. A locked Zamekable with no action still passes
     * when every child element is on the allowed list, compared case-insensitively. So a locked
     * record with only `id` and `uzivatelske-vazby` children passes, but any other child blocks
     * it. A locked record with a non-locking action is blocked.
     */
    @SuppressWarnings("unchecked")
    protected boolean isZamceno(T valueObject, final Element voElem) {
        final String action = voElem.getAttribute("action");
        if (ActionDescriptor.isLockingAction(action)) {
            return false;
        }
        boolean result = false;
        if (valueObject instanceof Zamekable) {
            ZamekBLImpl zamekBL = (ZamekBLImpl) logika().getVoBL(UctoFormConstants.ZAMKY_ID);
            result = zamekBL.isZamknuto(((Zamekable) valueObject).getZamekK());
        }
        if (result && StringUtils.isBlank(action)) {
            Set<String> allowedElements = lowerCaseFilter(getAllowedElementsUnderLock());
            for (Element subElem : (List<Element>) (List) new XmlElementHelper(voElem).getChildElements()) {
                if (!allowedElements.contains(subElem.getNodeName().toLowerCase())) {
                    return result;
                }
            }
            return false;
        }
        return result;
    }

    /**
     * Lowercases the allowed names so they compare equal to lowercased node names; the input set
     * is not changed.
     */
    private Set<String> lowerCaseFilter(Set<String> in) {
        Set<String> out = new HashSet<String>(in.size());
        for (String val : in) {
            out.add(val.toLowerCase());
        }
        return out;
    }

    /**
     * Returns a new set on every call, so the caller may change it; subclasses can override this
     * to widen the list.
     */
    protected Set<String> getAllowedElementsUnderLock() {
        return new HashSet<String>(Arrays.asList("id", "uzivatelske-vazby", ACTION_VYTVOR_UCEL, ACTION_ZRUS_UCEL));
    }

    /**
     * Merges labels into a Klicable after the base import. `removeAll` and `mode` may not both be
     * set. `removeAll` set to true, or the REPLACE mode, clears the existing labels first. The
     * value is split on commas with the surrounding spaces dropped, and an unknown label aborts
     * with an error. Removals are collected and applied at the end, so a later add can cancel
     * them.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void importStitky(T valueObject, String propertyName, String propertyValue, Element voElem) throws WSDaoException, WSBusinessException {
        super.importStitky(valueObject, propertyName, propertyValue, voElem);

        if (valueObject instanceof Klicable) {
            String removeAllStr = readAttributeXMLOrJson(valueObject, voElem, propertyName, "removeAll");
            String modeStr = readAttributeXMLOrJson(valueObject, voElem, propertyName, "mode");
            CollectionImportMode mode = CollectionImportMode.getEnum(modeStr);

            if(modeStr != null && removeAllStr != null){
                throw new WSBusinessException( logika().getMessage( "importXmlNeuvadetRemoveAllAMode",
                    "V jednom elementu nelze použít současně atributy 'removeAll' a 'mode'."));
            }
            // Boolean.parseBoolean is true only for "true", ignoring case; any other text, or
            // null, leaves removal to the mode check.
            boolean removeExisting = Boolean.parseBoolean( removeAllStr) || mode == CollectionImportMode.REPLACE;
            if (removeExisting) {
                Klicable klicable = (Klicable) valueObject;
                klicable.getVybKlice().clear();
            }
            if (propertyValue != null && !propertyValue.isEmpty()) {
                String[] stitky = propertyValue.split("\\s*,\\s*"); // cárky oddelené seznamy musíme rozdelit
                Klicable klicable = (Klicable) valueObject;
                Set<VybKlic> odeber = new HashSet<VybKlic>();
                for (String stitek : stitky) {
                    if (stitek != null && !stitek.isEmpty()) {
                        VybKlic vybKlic = findVybKlic(stitek.trim());
                        if (vybKlic == null) {
                            String msg = logika().getMessage("importXmlNeexistujeStitek", "Neexistuje štítek s kódem %p.", stitek);
                            throw new WSBusinessException(msg);
                        }

                        // In a group that allows only one label, adding a label schedules the
                        // other labels of that group for removal. For "A,B" with both labels in
                        // such a group, processing B schedules A, and only B remains.
                        if (vybKlic.getSkupVybKlic() != null && vybKlic.getSkupVybKlic().isPouzeJeden()) {
                            // pro skupinu klicu puzeJednouNaDefinici musime prvky mazat z existujicich klicu
                            for (VybKlic existKlic : klicable.getVybKlice()) {
                                if (!vybKlic.equals(existKlic) && vybKlic.getSkupVybKlic().equals(existKlic.getSkupVybKlic())) {
                                    odeber.add(existKlic);
                                }
                            }
                        }

                        // In REMOVE mode the listed labels are only scheduled for removal; in the
                        // other modes they are added.
                        if(mode ==  CollectionImportMode.REMOVE){
                            odeber.add( vybKlic);
                        } else  { // pridat
                            klicable.getVybKlice().add(vybKlic);
                            // Cancels an earlier group-based removal of the same label, so a label
                            // that is explicitly listed survives.
                            odeber.remove(vybKlic); // mohlo byt v odeber kvuli skupine, ikdyz je zadany ve stitky
                        }
                    }
                }
                klicable.getVybKlice().removeAll(odeber); // realne smazeme vsechny z konecneho odeberu
            }
        }
    }

    /**
     * On first use within an import context, every label record is loaded into two maps in the
     * shared context data, one by code and one by id. Later calls, including calls from child
     * importers, reuse those maps. Ids must parse as integers or a business error is raised. An
     * unknown id or code returns null.
     */
    private VybKlic findVybKlic(String stitek) throws WSBusinessException {
        if (!ctxUctoData().isVyberoveKliceNacteny()) {
            VybKlicBLImpl vybKlicBL = (VybKlicBLImpl)logika().getVoBL(UctoFormConstants.CIS_VYBKLICE_ID);
            for (VybKlic vybKlic : vybKlicBL.readAll()) {
                ctxUctoData().vyberoveKliceByKod().put(vybKlic.getKod(), vybKlic);
                ctxUctoData().vyberoveKliceById().put(vybKlic.getId(), vybKlic);
            }
            ctxUctoData().setVyberoveKliceNacteny(true);
        }
        // The importer's setting decides whether the text is read as a numeric id or as a label
        // code.
        if (isStitkyAsIds()) {
            try {
                return ctxUctoData().vyberoveKliceById().get(Integer.parseInt(stitek));
            } catch (NumberFormatException e) {
                throw new WSBusinessException(getVoBL().getMessage("stitekIdNeniCislo", "Text %p není číselné ID štítku.", stitek));
            }
        } else {
            return ctxUctoData().vyberoveKliceByKod().get(stitek);
        }
    }

    /**
     * Adjusts the list of importable properties. It removes system-maintained fields: `uzivatel`,
     * except for Parametr and ActClenstvi; the audit fields of UserModifiable; the lock key; the
     * attachment count; and the `standard` flag. It adds the attachment set for attachment-capable
     * BLs. It adds user relations when the BL has a user-relations key and the user may create
     * those relations.
     */
    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);

        // sourcable atribut uzivatel se nemuze importovat
        if (!Parametr.class.isAssignableFrom(logika().getVoClass()) && !ActClenstvi.class.isAssignableFrom(logika().getVoClass())) { // vyjimka pro parametry
            result.remove("uzivatel");
        }

        if (UserModifiable.class.isAssignableFrom(logika().getVoClass())) {
            result.remove("createdBy");
            result.remove("updatedBy");
            result.remove("createdDate");
        }
        if (Zamekable.class.isAssignableFrom(logika().getVoClass())) {
            result.remove("zamekK");
        }
        if (logika() instanceof PrilohableBL) {
            result.add("prilohy");
            result.remove("pocetPriloh");
        }

        if (logika().getUserRelationsResourceKey() != null && logika().getProject().hasCreatePrivilege(UctoFormConstants.VAZBA_ID)) {
            result.add("uzivatelske-vazby");
        }

        if (Standardable.class.isAssignableFrom(logika().getVoClass())) {
            result.remove("standard");
        }
    }

    /**
     * When the base lookup finds nothing, the account is looked up by IBAN through the
     * bank-account BL. That result is cast to U whatever voBL's own entity type is.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected <U extends WSValueObject> U findByIban(String iban, WSValueObjectBLImpl<U> voBL) throws WSBusinessException {
        U result = super.findByIban(iban, voBL);
        if (result == null) {
            BspBLImpl bspBL = (BspBLImpl) voBL.getVoBL(UctoFormConstants.BAN_BSP_ID);
            Bsp bsp = bspBL.findUcetByIban(iban);
            return (U) bsp;
        }
        return result;
    }
    
    /**
     * Rounding precision comes from MathBL, based on the property name and this importer's BL.
     */
    protected double roundDouble(String propertyName, double d) {
        return MathBL.round(d, propertyName, logika());
    }
    
    /**
     * A state created as a linked object gets its VAT code set to its own code, so the two match.
     */
    @Override
    protected WSValueObject createVazebniObject(WSValueObjectBL voBl, String propertyName, Object propertyValue) throws WSBusinessException, WSDaoException {
        WSValueObject obj = super.createVazebniObject(voBl, propertyName, propertyValue);
        if (obj instanceof Stat) {
            Stat stat = (Stat) obj;
            stat.setKodDph(stat.getKod());
        }
        return obj;
    }

    /**
     * Derives a code from a name through the address-book BL's rule, limited to kodMaxLen
     * characters.
     */
    protected String createCodeBase(String nazev, int kodMaxLen) {
        return AdresarBLImpl.createKodFromNazev(nazev, kodMaxLen);
    }

    /**
     * After the base import, a record that is not marked do-not-modify and implements WSUcelable
     * has its purpose-action child elements processed. Any resulting actions wrap the original
     * persist action in an ActionsAwarePersisterItemAction that keeps a reference to the base
     * item. The wrapped item is returned at once, so setVoSourceDefaults runs only for items
     * returned unwrapped.
     */
    @Override
    public ItemForPersister<T> importItem(Element voElem, T vo) throws WSBusinessException, WSDaoException {
        ItemForPersister<T> supItem = super.importItem(voElem, vo);
        if (supItem != null && !supItem.isMarkedDoNotModify()) {
            final T voFromImport = supItem.getValueObject();
            if (voFromImport instanceof WSUcelable) {
                UcelXmlHelper ucelXmlHelper = new UcelXmlHelper(this, voFromImport);
                List<Action> actions = ucelXmlHelper.processActions(voElem, ACTION_VYTVOR_UCEL, ACTION_ZRUS_UCEL);
                if (!actions.isEmpty()) {
                    return new ItemForPersister<T>(
                        voFromImport, new ActionsAwarePersisterItemAction(supItem.getPersistAction(), actions), supItem);
                }
            }

            getVoBL().setVoSourceDefaults(voFromImport, getSource());
            return supItem;
        }
        return supItem;
    }

    /**
     * Always throws; this importer offers no separate validator.
     */
    public XmlValidatorHelper getValidator() {
        throw new UnsupportedOperationException("Validator not supported in this importer.");
    }

    /**
     * For year-based code lists imported by mass update, XLS or XML, the BL's post-validation
     * hooks for `platiOd` and `platiDo` run first. The old value passed is null and the new value
     * is read from the object. Base validation runs afterwards in every case.
     */
    @Override
    protected void validateImportedItem(ItemForPersister<T> item, Element elem) throws WSBusinessException {
        if (logika() instanceof RokCiselnikBL && (isSourceMassUpdate() || isSourceXlsImport() || isSourceXmlImport())) {
            RokCiselnik valueObject = (RokCiselnik) item.getValueObject();
            @SuppressWarnings({"unchecked", "rawtypes"})
            RokCiselnikBLImpl<RokCiselnik> bl = (RokCiselnikBLImpl) logika();
            bl.postValPlatiOd(
                    (RokCiselnik) item.getValueObject(), new WSPropertyState("platiOd", "stará hodnota platí od", null),
                    new WSPropertyState("platiOd", "nová hodnota platí od", valueObject.getPlatiOd())
            );
            bl.postValPlatiDo(
                    (RokCiselnik) item.getValueObject(), new WSPropertyState("platiDo", "stará hodnota platí do", null),
                    new WSPropertyState("platiDo", "nová hodnota platí do", valueObject.getPlatiDo())
            );
        }

        super.validateImportedItem(item, elem);
    }

    /**
     * Rejects a date change that moves a record out of the accounting period of its old date. An
     * ImportUctoProject scans its preloaded period list, where the last matching period wins.
     * Other projects query the period BL. For example, an old date in period P1 and a new date in
     * P2, or in no period, raises an error that shows P1's bounds. An old date outside every
     * period skips the check.
     */
    protected void validateDatumVUcetnimObdobi(Calendar oldDatum, Calendar newDatum, String propertyName) throws WSDaoException, WSValidationException {
        UcetniObdobi oldUO = null;
        UcetniObdobi newUO = null;
        if (project() instanceof ImportUctoProject) {
            ImportUctoProject project = (ImportUctoProject) project();
            for (UcetniObdobi ucetniObdobi : project.getAllUcetniObdobi()) {
                if (UctoProject.isDatumVUcetnimObdobi(oldDatum, ucetniObdobi)) {
                    oldUO = ucetniObdobi;
                }
                if (UctoProject.isDatumVUcetnimObdobi(newDatum, ucetniObdobi)) {
                    newUO = ucetniObdobi;
                }
            }
        } else {
            UcetniObdobiBLImpl obdobiBL = (UcetniObdobiBLImpl)getVoBL().getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
            oldUO = obdobiBL.findUcetniObdobiKDatu(oldDatum);
            newUO = obdobiBL.findUcetniObdobiKDatu(newDatum);
        }

        if (oldUO != null && !oldUO.equals(newUO)) {
            String msg = getVoBL().getMessage("dokladDatumMimoAktualniUcetniObdobi", "Zadané datum je mimo aktuální účetní období,\nkteré je od %p do %p.", WSFormatUtil.formatToShortDate(oldUO.getPlatiOdData()), WSFormatUtil.formatToShortDate(oldUO.getPlatiDoData()));
            throw new WSValidationException(propertyName, msg);
        }
    }

    /**
     * The source strings compared here also decide when validateImportedItem runs the year-list
     * hooks.
     */
    private boolean isSourceMassUpdate() {
        return "mass-update".equals(getSource());
    }

    private boolean isSourceXlsImport() {
        return "xls-import".equals(getSource());
    }

    private boolean isSourceXmlImport() {
        return "xml-import".equals(getSource());
    }

    /**
     * After the base import of a linked object, changing `stat` on a Regionable or `faStat` on a
     * FaRegionable lets the BL drop a region that no longer fits. The BL compares against the
     * incoming property value, not against the object the base returned.
     */
    @Override
    protected WSValueObject importValueObject(T valueObject, String propertyName, WSValueObject propertyValue, Element voElem) throws WSBusinessException {
        WSValueObject subVo = super.importValueObject(valueObject, propertyName, propertyValue, voElem); // stat nebo faStat
        if (valueObject instanceof Regionable && "stat".equals(propertyName)) {
            getUctoBL().removeRegionWhenStatesAreNotEquals((Regionable) valueObject, propertyValue);
        } else if (valueObject instanceof FaRegionable && "faStat".equals(propertyName)) {
            getUctoBL().removeFaRegionWhenStatesAreNotEquals((FaRegionable) valueObject, propertyValue);
        }
        return subVo;
    }

    /**
     * The BL must be an UctoBLImpl or this cast throws ClassCastException.
     */
    private UctoBLImpl getUctoBL() {
        return (UctoBLImpl) getVoBL();
    }

    /**
     * The previous value of the code-list validity filter is restored in finally, so the BL's
     * setting survives a failing lookup. For BLs that are not code lists, nothing is toggled.
     */
    @Override
    protected T findById(int id) throws WSDaoException {
        Boolean filtrPlatnostiOldValue = null;
        WSValueObjectBL voBl = logika();
        CiselnikBL ciselnikBL = null;
        if (voBl instanceof CiselnikBL) { // pro ciselniky vypnout filtrPlatnosti, protoze potrebujeme s narocnejsim kodem najit terminovane zaznamy
            ciselnikBL = (CiselnikBL) voBl;
            filtrPlatnostiOldValue = ciselnikBL.isFiltrPlatnostiEnabled();
            ciselnikBL.setFiltrPlatnostiEnabled(false);
        }
        try {
            //noinspection unchecked
            return super.findById(id);
        } finally {
            if (ciselnikBL != null && filtrPlatnostiOldValue != null) {
                ciselnikBL.setFiltrPlatnostiEnabled(filtrPlatnostiOldValue);
            }
        }
    }

    /**
     * Invisible values may be imported only for properties that no data-rights definition maps for
     * this importer's form; referencedFormId does not affect the result.
     */
    protected boolean isInvisibleValueImportEnabled(int referencedFormId, String propertyName) {
        return !isPropertyInDataPravaTypes(propertyName, UctoDataPravaDefinitions.DATA_PRAVA_TYPES);
    }

    /**
     * Returns true on the first mapping whose form id equals this importer's `formId` and whose
     * property name matches exactly; false when nothing matches or the list is empty.
     */
    protected boolean isPropertyInDataPravaTypes(String propertyName, List<DataPravaType> dataPravaTypes) {
        for (DataPravaType dpt : dataPravaTypes) {
            DataPravaRealType[] mapping = dpt.getMapping();
            for (DataPravaRealType dprt : mapping) {
                if (dprt.getFormId().intValue() == formId && dprt.getPropertyName().equals(propertyName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
