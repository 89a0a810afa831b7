package cz.talretro.exportimport;

import cz.talretro.FunctionWithWSBusinessException;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.Question;
import cz.talretro.api.actions.Action;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSHashable;
import cz.talretro.vo.WSINable;
import cz.talretro.vo.WSIbanable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSPluable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVatIdable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Imports XML elements into value objects of one type. The property sets below hold the state of
 * the item being imported, so importItem clears them before each item and restoreItemImportState
 * can swap them back in.
 */
public abstract class XmlImporter<T extends WSValueObject> implements AutoCloseable {

    private static final Logger LOG = LoggerFactory.getLogger(XmlImporter.class);

    protected final int formId;

    protected final ImportContext ctx;

    private final Set<String> changedPropertiesByImport = new HashSet<>();

    private final Set<String> changedPropertiesByPreviousValue = new HashSet<>();

    private final Set<String> importableProperties = new HashSet<>();

    private final List<Question> loadedQuestions = new ArrayList<>();

    private final List<Question> notAnsweredQuestions = new ArrayList<>();

    /**
     * Snapshot of one item's import state, together with its element and persist action.
     * restoreItemImportState copies the three property sets back into the importer.
     */
    protected static class ValidationState {

        final Set<String> changedProperties;

        final Set<String> changedPropertiesByPreviousValue;

        final Set<String> importableProperties;

        final Element itemElement;

        final ImportSaver.PersisterItemAction persistAction;

        final boolean markedDoNotModify;

        final XmlImporter<?> capturedBy;

        ValidationState(Set<String> changedProperties, Set<String> changedPropertiesByPreviousValue,
                        Set<String> importableProperties, Element itemElement, ImportSaver.PersisterItemAction persistAction,
                        boolean markedDoNotModify, XmlImporter<?> capturedBy) {
            this.changedProperties = changedProperties;
            this.changedPropertiesByPreviousValue = changedPropertiesByPreviousValue;
            this.importableProperties = importableProperties;
            this.itemElement = itemElement;
            this.persistAction = persistAction;
            this.markedDoNotModify = markedDoNotModify;
            this.capturedBy = capturedBy;
        }
    }

    interface PropertyValueAccessor {
        String getValue(String propertyName) throws WSBusinessException;
    }

    interface SetElementAccessor {
        Element getElement(String propertyName) throws WSBusinessException;
    }

    /**
     * Parses one property value according to its validation setting type and sets it when
     * shouldValueBeImported allows it. The setting is looked up before the null check, so a
     * property without a setting fails even when no value was given. A null value leaves the
     * property untouched.
     */
    private void onImportItemValue(T valueObject, Element voElem, String propertyName, String propertyValue)
            throws WSBusinessException, WSDaoException {

        if (LOG.isTraceEnabled()) {
            LOG.trace("onImportItemValue(valueObject, voElem={}, propertyName={}, propertyValue={})", voElem, propertyName, propertyValue);
        }

        WSValSetting valSetting = logika().getValidationSetting(propertyName);

        if (valSetting == null) {
            throw new WSBusinessRTException("Neexistuje validacni nastaveni pro " + logika().getBeanResourceKey() + "." + propertyName);
        }

        if (propertyValue == null) {
            return;
        }

        Object oldValue = valueObject.getValue(propertyName);

        // For types 1, 2 and 4 an empty string on a nullable, non-mandatory property means "clear
        // it". Primitive or mandatory properties fall through to the type parsers instead.
        if (propertyValue.isEmpty()
                && !valueObject.isPropertyPrimitive(propertyName)
                && !valSetting.isMandatory()
                && (valSetting.getTypeId() == 1
                || valSetting.getTypeId() == 2
                || valSetting.getTypeId() == 4)) {
            // an empty value of a non-mandatory, non-primitive property is imported as null
            Object newValue = null;
            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                valueObject.setValue(propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == 0) {
            String newValue = getString(valueObject, propertyName, propertyValue);
            // Values of a local code list are trimmed, and a blank one becomes null. Other strings
            // become null only when empty and not mandatory, so "  " is kept as is.
            if (valSetting.isLokCiselnik()) {
                newValue = StringUtils.trimToNull(newValue);
            } else if (StringUtils.isEmpty(newValue) && !valSetting.isMandatory()) {
                newValue = null;
            }

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importString(valueObject, propertyName, newValue, valSetting, voElem);
            }

        } else if (valSetting.getTypeId() == 3) {
            Calendar newValue = getDate(valueObject, propertyName, propertyValue);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importDate(valueObject, propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == 6) {
            Calendar newValue = getDateTime(valueObject, propertyName, propertyValue);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importDateTime(valueObject, propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == 1) {
            int newValue = getInt(valueObject, propertyName, propertyValue);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importInt(valueObject, propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == 4) {
            boolean newValue = getBoolean(valueObject, propertyName, propertyValue);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importBoolean(valueObject, propertyName, newValue);
            }
        } else if (valSetting.getTypeId() == 2) {
            double newValue = getDouble(valueObject, propertyName, propertyValue, true);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importDouble(valueObject, propertyName, newValue);
            }

        } else if (valSetting.getTypeId() == 5) {
            WSValueObject newValue = getValueObject(valueObject, propertyName, propertyValue, voElem);

            if (shouldValueBeImported(valueObject, voElem, propertyName, valSetting, newValue, oldValue)) {
                importValueObject(valueObject, propertyName, newValue, voElem);
            }
        } else {
            throw new WSBusinessRTException(logika().getBeanResourceKey() + "." + propertyName + " , " + propertyValue + " je spatne validacni nast.");
        }

        // The value is read back rather than taken from the parsed one, because the import methods
        // may store something other than what was parsed. Change tracking must see what is really
        // on the object.
        Object newValue = valueObject.getValue(propertyName);

        if (isPropertyChanged(valSetting.getTypeId(), newValue, oldValue)) {
            markDirty(valueObject);

            changedPropertiesByImport.add(propertyName);

            // This is switched on only around the second phase in importItem. First-phase values
            // therefore do not trigger postValidate.
            if (ctx().settings().isCallPostValidateOnImportPropertyValueChange()) {
                logika().postValidate(propertyName, oldValue, newValue, valueObject);
            }

            // A change of "kod" on a code list is passed to the context's code registry, so later
            // lookups by code find the record under its new code.
            if (valueObject instanceof WSCiselnikAPI && "kod".equals(propertyName)) {
                ctx().data().getKody(logika()).change((String) oldValue, (String) newValue);
            }
        }
    }

    // Decides whether the new value gets set; remembers the property as importable when a change is possible.
    private boolean shouldValueBeImported(T valueObject, Element voElem, String propertyName, WSValSetting valSetting, Object newValue, Object oldValue) throws WSBusinessException {
        // For strings, an old "" and a new null count as equal, so clearing an already empty
        // string is not seen as a change. The change-possibility test still gets the raw old
        // value.
        Object normalizedOldValue;

        if (valSetting.getTypeId() == 0) {
            normalizedOldValue = (newValue == null && "".equals(oldValue)) ? null : oldValue;
        } else {
            normalizedOldValue = oldValue;
        }

        boolean propertyChangePossible = false;

        WSBusinessException changeTestException = null;

        // A failure of the change test is held back. It is thrown only if the value would really
        // be imported, so an unchanged value without mode "remove" never raises it.
        try {
            propertyChangePossible = isPropertyChangePossible(valueObject, propertyName, newValue, oldValue);
            if (propertyChangePossible) {
                importableProperties.add(propertyName);
            }
        } catch (WSBusinessException e) {
            changeTestException = e;
        }

        boolean importIfNotChanged = shouldImportIfNotChanged(valueObject, voElem, propertyName);
        boolean propertyChanged = isPropertyChanged(valSetting.getTypeId(), newValue, normalizedOldValue);

        if (!(importIfNotChanged || propertyChanged)) {
            return false;
        }

        if (changeTestException != null) {
            throw changeTestException;
        }

        if (propertyChanged) {
            logika().getPropertyChangeWarning(valueObject, propertyName, newValue).ifPresent(warning -> addWarning(valueObject, propertyName, warning));
        }

        // A changed value whose change is not possible is skipped silently. The exception path
        // above covers only the case where the test threw.
        return propertyChangePossible;
    }

    /**
     * Vraci true, pokud je u property uveden mode 'remove'; pak se importuje i nezmenena hodnota.
     * @param valueObject value object
     * @param voElem voElem
     * @param propertyName property name
     * @return true pokud se ma importovat i nezmenena hodnota
     */
    protected boolean shouldImportIfNotChanged( T valueObject, Element voElem, String propertyName ) throws WSBusinessException {
        String modeStr = readAttributeXMLOrJson( valueObject, voElem, propertyName, "mode" );
        return ( CollectionImportMode.getEnum( modeStr ) == CollectionImportMode.REMOVE );
    }

    /**
     * Vraci true v pripade ze existuje property s previous value (atribut nebo element s priponou -previousValue).
     * @param valueObject value object
     * @param voElem voElem
     * @param propertyName name of property
     * @return true pokud je uvedena previous value
     */
    protected boolean hasPreviousValue( T valueObject, Element voElem, String propertyName ) {
        String modul = WSValueObjectUtils.getModulValue( valueObject );
        Element element = XmlReadValue.childOf( voElem, valueObject.getVoClass(), modul, propertyName );

        // A previous value is given either as a "previousValue" attribute on the property element
        // or as a sibling element named "<property>-previousValue".
        return ( element != null && element.hasAttribute( "previousValue" ) )
               || XmlReadValue.childOf( voElem, valueObject.getVoClass(), modul, propertyName + "-previousValue" ) != null;
    }

    protected String getPreviousValue( T valueObject, Element voElem, String propertyName ) {
        // Aliases of the property are tried in order when the property's own name gives no
        // previous value. The first one found wins.
        String value = readAttributeXMLOrJson( valueObject, voElem, propertyName, "previousValue" );
        if ( value == null ) {
            String modul = WSValueObjectUtils.getModulValue( valueObject );
            for ( XmlAliases.Alias alias: XmlAliases.aliasesFor( valueObject.getVoClass(), modul, propertyName ) ) {
                value = readAttributeXMLOrJson( valueObject, voElem, alias.getName(), "previousValue" );
                if ( value != null ) break;
            }
        }

        return value;
    }

    protected String readAttributeXMLOrJson(T valueObject, Element voElem, String propertyName, String attribute) {
        // An attribute on the property wins over an element named "<property>-<attribute>".
        String value = XmlReadValue.stringAttr( voElem, valueObject.getVoClass(), propertyName, attribute );
        if (value == null)
                value = XmlReadValue.stringElem( voElem, valueObject.getVoClass(), propertyName + "-" + attribute );

        return value;
    }

    /**
     * Zda muze import zakladat nove zaznamy. Muze byt dale omezeno atributem importu 'create'.
     *
     * @return true pokud je zakladani novych zaznamu povoleno.
     */
    protected boolean isCreateAllowed() {
        return true;
    }


    // ----------------------------- ITEM Loading ------------------------------------------


    /**
     * Importuje item.
     */
    public ImportSaver.ItemForPersister<T> importItem(Element voElem, T vo) throws WSBusinessException, WSDaoException {

        LOG.debug("importItem(voElem={}, vo={})", voElem, vo);

        // The importer is reused for many items, so the state left by the previous item must go
        // first.
        clearChangedPropertiesBeforeImport();
        ApiHelper.setDictionary( voElem, getVoBL().getBeanSetting().getAllPropertiesDictionary() );

        // In ignoreId mode the caller has to supply the object, because no id is parsed from the
        // element to find or create one.
        if (ctx.data().isIgnoreId() && vo == null) {
            throw new WSBusinessRTException("Interní chyba: null objekt v módu ignoreId");
        }

        // In relation mode the element only points to an existing object. It is returned
        // unmodified, and if it cannot be found an exception is thrown instead of creating a new
        // one.
        if (isRelationMode()) {
            T obj = findValueObject( voElem );
            if ( obj != null ) {
                ImportSaver.ItemForPersister<T> importResult = new ImportSaver.ItemForPersister<>( obj, new ImportSaver.PersisterItemSavingAction() );
                importResult.markNotModify();
                return importResult;
            } else {
                throw new WSObjectNotFoundException( collectIds( voElem ).toString(), logika().getVoClassName(), "importXmlRelacniRezim",
                        "Importér \"%p\" je v relačním režimu a dovoluje pouze vytváření vazeb na existující objekty.", logika().getVoTitle() );
            }
        }

        T valueObject = vo != null ? vo : getValueObject(voElem);

        if( isOdlozenaValidaceEnabled() ) {
            registerCollectionListeners( valueObject, WSBeanSettingFactory.getBeanSetting( valueObject.getVoClass() ) );
        }

        boolean createAllowed = isCreateAllowed();
        boolean failOnCreate = false;

        boolean failOnUpdate = false;
        boolean updateIgnore = false;

        // atribut 'create': ignore, fail nebo ok
        String attr = getAttributeValueLowerCase(voElem, "create");

        if (attr != null) {
            if ("ignore".equals(attr)) {
                createAllowed = false;
            } else if ("fail".equals(attr)) {
                failOnCreate = true;
            } else if (!"ok".equals(attr)) {
                String msg = logika().getMessage("importXmlCreateJeSpatne", "Atribut 'create' obsahuje špatnou hodnotu. Smí obsahovat jen 'ignore', 'fail' a 'ok'.");
                throw new WSBusinessException(msg);
            }
        }

        // atribut 'update': ignore, fail nebo ok
        attr = getAttributeValueLowerCase(voElem, "update");

        if (attr != null) {
            if ("ignore".equals(attr)) {
                // proste preskocit
                updateIgnore = true;
            } else if ("fail".equals(attr)) {
                failOnUpdate = true;
            } else if (!"ok".equals(attr)) {
                String msg = logika().getMessage("importXmlUpdateJeSpatne", "Atribut 'update' obsahuje špatnou hodnotu. Smí obsahovat jen 'ignore', 'fail' a 'ok'.");
                throw new WSBusinessException(msg);
            }
        }

        if (valueObject.isPersistent()) {

            if (failOnUpdate) {
                String msg = logika().getMessage("importXmlUpdateNeniPovolen", "Atribut update='fail' zakazuje změnu existujícího záznamu.");
                throw new WSBusinessException(msg);
            }

            // Returning null means the item is skipped without error.
            if (updateIgnore) {
                return null;
            }

            if (!project().hasUpdatePrivilege(formId, vo)) {
                String msg = logika().getMessage("importXmlNeopravnenyUpdate", "Nemáte oprávnění na změnu záznamu v evidenci %p.", logika().getVoTitle());
                throw new WSBusinessException(msg);
            }

        } else {

            if (failOnCreate) {
                String msg = logika().getMessage("importXmlCreateNeniPovolen", "Atribut create='fail' zakazuje založení nového záznamu.");
                throw new WSBusinessException(msg);
            } else if (!createAllowed) {
                // prazdna operace
                return null;
            }

            if (!project().hasCreatePrivilege( formId )) {
                String msg = logika().getMessage("importXmlNeopravnenyCreate", "Nemáte oprávnění na vytvoření záznamu v evidenci %p.", logika().getVoTitle());
                msg += " (" + logika().getBundle().getTitle(8, "global", "role", true) + ": ";
                msg += logika().getProject().getUzivRoleKod() + ")";
                throw new WSBusinessException(msg);
            }

        }

        // Locked records are refused after the create and update checks, so a skipped item never
        // reaches this point.
        if (isZamceno(valueObject, voElem)) {
            throw new WSBusinessException(logika().getMessage("importXmlJeZamceno", "Záznam je zamčený."));
        }

        String actionName = getAttributeValueLowerCase( voElem, "action" );
        if (actionName != null) {
            // An action with a result replaces the property import. A null result lets the normal
            // import go on.
            ImportSaver.ItemForPersister<T> result = parseAction( actionName, valueObject );
            if (result != null) {
                result.markNotModify();
                return result;
            }
        }

        checkLastUpdate( valueObject, voElem );

        try {
            beforeParse(voElem, valueObject);

            if (ApiHelper.isQuestionsSupported()) {
                loadAnswers( voElem );
            }

            XmlElementHelper voElemHelper = new XmlElementHelper(voElem);

            if (!ctx.data().isIgnoreId()) {

                /* Nastavi primarni klic ze specifického uzlu xml */
                parseId( voElemHelper, valueObject );
                removeExternalIdsByPrefix(ctx.data().getRemoveExtIds(), valueObject, collectIds( voElem ));
            }

            List<String> propList = getImportedPropetiesList();
            // A property listed with an empty previous value still gets an entry (""). Without it,
            // the first-phase accessor would fall back to the new value.
            final Map<String, String> previousValues = new LinkedHashMap<>();
            for( String propertyName: propList ) {
                if ( hasPreviousValue( valueObject, voElem, propertyName ) ) {
                    String previousValue = getPreviousValue( valueObject, voElem, propertyName );
                    previousValues.put( propertyName, WSUtils.defaultIfNull( previousValue, "" ) );
                }
            }

            changedPropertiesByPreviousValue.addAll( previousValues.keySet() );

            // first phase: previous values where given, otherwise the new values
            PropertyValueAccessor firstPhasePropValAccessor = new PropertyValueAccessor() {
                @Override
                public String getValue( String propertyName ) throws WSBusinessException {
                    String value = previousValues.get( propertyName );
                    return value != null ? value : getNodeContent( voElem, valueObject, propertyName );
                }
            };

            // second phase: the new values of properties that had a previous value
            PropertyValueAccessor secondPhasePropValAccessor = new PropertyValueAccessor() {
                @Override
                public String getValue( String propertyName ) throws WSBusinessException {
                    return WSUtils.defaultIfNull( getNodeContent( voElem, valueObject, propertyName ), "" );
                }
            };

            SetElementAccessor normalSetElemAccessor = new SetElementAccessor() {
                @Override
                public Element getElement( String propertyName ) throws WSBusinessException {
                    return getFirstChildElementByPrefferedTagName( valueObject, voElemHelper, propertyName );
                }
            };

            for( String propertyName: propList ) {
                if( canImportProperty( valueObject, propertyName ) ) {
                    importProperty( voElem, valueObject, propertyName, firstPhasePropValAccessor, normalSetElemAccessor );
                }
            }

            // postValidate on value changes runs only in phase two. The finally block restores the
            // default even when an import fails.
            ctx().settings().setCallPostValidateOnImportPropertyValueChange( true );

            doActionsBeforeSecondPhase( voElem, valueObject );

            try {
                for( String propertyName: previousValues.keySet() ) {
                    if( canImportProperty( valueObject, propertyName ) ) {
                        importProperty( voElem, valueObject, propertyName, secondPhasePropValAccessor, normalSetElemAccessor );
                    }
                }
            } finally {
                ctx().settings().restoreDefaultCallPostValidateOnImportPropertyValueChange();
            }

            doActionsAfterSecondPhase( voElem, valueObject );

        } catch (WSBusinessException ex ) {

            // On a business error the object is excluded from saving before the exception goes on.
            notSaveVo( valueObject );
            throw ex;
        }

        fillCodeFromNazev(valueObject);

        // The item is registered in the key caches under each key it has, so later items in the
        // same import can find it before it is saved.
        if( valueObject instanceof WSEanable ) {
            getKeyCache().getEanable().setKey( ( (WSEanable) valueObject ).getEanKod(), (WSEanable) valueObject );
        }
        if( valueObject instanceof WSINable ) {
            getKeyCache().getINable().setKey( ( (WSINable) valueObject ).getIc(), (WSINable) valueObject );
        }
        if( valueObject instanceof WSPluable ) {
            getKeyCache().getPluable().setKey( ( (WSPluable) valueObject ).getKodPlu(), (WSPluable) valueObject );
        }
        if ( valueObject instanceof WSVatIdable) {
            getKeyCache().getVatIdable().setKey(((WSVatIdable) valueObject).getVatId(), (WSVatIdable) valueObject);
        }
        if ( valueObject instanceof WSKodable) {
            getKeyCache().getKodable().setKey(((WSKodable) valueObject).getKod(), (WSKodable) valueObject );
        }
        if ( valueObject instanceof WSIbanable) {
            getKeyCache().getIbanable().setKey(((WSIbanable) valueObject).getIban(), (WSIbanable) valueObject);
        }
        if ( valueObject instanceof WSHashable) {
            getKeyCache().getHashable().setKey(((WSHashable) valueObject).getVypisHash(), (WSHashable) valueObject);
        }

        // The update privilege is checked again on the object with its imported values, which also
        // covers newly created records.
        if (!project().hasUpdatePrivilege(formId, valueObject)) {
            String msg = logika().getMessage("importXmlNeopravnenyUpdate", "Nemáte oprávnění na změnu záznamu v evidenci %p.", logika().getVoTitle());
            throw new WSBusinessException(msg);
        }

        return new ImportSaver.ItemForPersister<>( valueObject, buildPersisterItemAction( voElem, valueObject ) );
    }

    /**
     * Runs an action with its own validation listener. The finally block merges that listener's
     * events into the import even when the action throws.
     */
    public Action processAction(FunctionWithWSBusinessException<Element, Action> action, String actionName, Element child) throws WSBusinessException {
        try {
            createNewImportValidationResultListener();
            return action.apply( child );
        } finally {
            CollectingValidationResultListener listener = getAndRemoveImportValidationResultListener();
            List<WSValidationResultEvent> errors = listener.getErrors();
            for( WSValidationResultEvent error : errors ) {
                // Each error's path gets a part "<action>.<property>".
                error.addPathPart( actionName + "." + error.getPropertyName() );
                if( error.isSeverityError() && isDryRunImport() ) {
                    // in a dry run, errors of actions are only soft
                    error.setSoft( true );
                }
            }
            addValidationEvents( listener.getEvents() );
        }
    }

    private void clearChangedPropertiesBeforeImport() {
        importableProperties.clear();
        changedPropertiesByPreviousValue.clear();
        changedPropertiesByImport.clear();

        loadedQuestions.clear();
        notAnsweredQuestions.clear();
    }

    void restoreItemImportState(ValidationState state) {
        importableProperties.clear();
        changedPropertiesByPreviousValue.clear();
        changedPropertiesByImport.clear();
        // A null state leaves all three sets empty.
        if (state != null) {
            importableProperties.addAll(state.importableProperties);
            changedPropertiesByPreviousValue.addAll( state.changedPropertiesByPreviousValue);
            changedPropertiesByImport.addAll(state.changedProperties);
        }
    }

}
