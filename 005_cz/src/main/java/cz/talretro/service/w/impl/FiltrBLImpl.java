/*
 * Stores and reads users' saved filters as Filtr records and converts them to and from the
 * WSUserFilterSetting objects that forms work with. On save, the in-memory filter is serialized to
 * WQL text and written with the current user as owner. On read, records are turned back into
 * settings that carry only the WQL text; loadFilter or convertToWsFilter then parses that text
 * against a fresh master BL for the requesting form. Listing queries return public filters plus
 * the current user's own, limited to the form's saved-filters resource key. Throughout the class,
 * an id of -1 marks a setting that has not been persisted yet.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.query.WSUserFilterHelper;
import cz.talretro.config.query.WSUserFilterSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSColumnBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Filtr;
import cz.talretro.wql.Wql;
import cz.talretro.wql.WqlSerializingException;
import cz.talretro.wql.env.WqlEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace business logiky filtru, kterou je možné využít
 * k práci s takzvanými oblíbenými filtry.
 */
public class FiltrBLImpl extends UctoBLImpl<Filtr> implements WSUserFilterHelper {
    
    private static final Logger LOG = LoggerFactory.getLogger(FiltrBLImpl.class);
    
    private static final Class<Filtr> VO_CLAZZ = Filtr.class;
    
    /**
     * Starts at -1 and changes only through setLoggedUserId; the queries below take the user from
     * getUctoProject() instead.
     */
    private int loggedUserId = -1;
    
    
    public FiltrBLImpl(WSSessionManager sessionManager) {
        super( VO_CLAZZ, sessionManager);
        // Runs on every construction, so each instance works with the DAO cache extension switched
        // on.
        init();
    }
    
    
    private void init() {
        getDao().setCacheExtensionEnabled(true);
    }
    
    public void dispose() {
        // The base service may be absent, so it is closed only when present.
        if ( getBaseService() != null ) {
            getBaseService().close();
        }
    }
    
    public int getLoggedUserId() {
        return loggedUserId;
    }

    
    public void setLoggedUserId( int loggedUserId) {
        this.loggedUserId = loggedUserId;
    }
    
    public String getSavedFiltersResourceKey( int formId) {
        // klíč uložených filtrů zjistí BL daného formuláře
        WSValueObjectBL masterVoBL = WSBLFactory.createBL(formId, null, getProject());
        
        // The finally block closes the temporary form BL even when the key lookup throws.
        try {
            return masterVoBL.getSavedFiltersResourceKey();
        } finally {
            masterVoBL.close();
        }
        
    }
    
    /**
     * A setting with id -1 has no record yet, so the result is false without querying; otherwise
     * the stored record is loaded and the project checks it against this BL's form id.
     */
    public boolean hasUpdatePrivilege(WSUserFilterSetting userFilter) throws WSDaoException {
        boolean hasPriv = false;
        
        if ( userFilter.getId() != -1 ) {
            Filtr filtr = findByPk( userFilter.getId());
            hasPriv = getProject().hasUpdatePrivilege(getFormInfo().getId(), filtr);
        }
        
        return hasPriv;
        
    }
    
    /**
     * Follows the same rule as hasUpdatePrivilege: false for id -1, otherwise the project decides
     * for the stored record.
     */
    public boolean hasDeletePrivilege(WSUserFilterSetting userFilter) throws WSDaoException {
        boolean hasPriv = false;
        
        if ( userFilter.getId() != -1 ) {
            Filtr filtr = findByPk( userFilter.getId());
            hasPriv = getProject().hasDeletePrivilege(getFormInfo().getId(), filtr);
        }
        
        return hasPriv;
    }
    
    private Filtr newFiltrInstance(WSUserFilterSetting userFilter) {
        Filtr filtr = newVoInstance();
        fillFiltr( filtr, userFilter);
        
        return filtr;
    }
    
    /**
     * Used for both create and update, so an update also writes the current user as the owner.
     * When the setting carries no parsed filter, obsahFiltru is left untouched: it keeps the old
     * WQL on update and stays unset on a new record. Wql.fromFilter can throw
     * WqlSerializingException, which insertOrUpdate turns into a business exception.
     */
    private void fillFiltr( Filtr filtr, WSUserFilterSetting userFilter) {
        filtr.setKod( userFilter.getKod());
        filtr.setNazev( userFilter.getNazev());
        filtr.setBeanKey( userFilter.getBeanKey());
        if ( userFilter.getFilter() != null) {
            // obsah filtru se ukládá serializovaný do WQL
            filtr.setObsahFiltru( Wql.fromFilter(userFilter.getFilter()));
        }
        filtr.setPrivatni( userFilter.isPrivatni());
        filtr.setSaveColumns( userFilter.isSaveColumns());
        filtr.setNavrhar(userFilter.isNavrhar());
        filtr.setUzivatel( getUctoProject().getUzivatel());
    }
    
    /**
     * Copies the record back, including the id assigned on create, so the caller's setting matches
     * what was stored.
     */
    private void fillUserFiltr( WSUserFilterSetting userFilter, Filtr filtr) {
        userFilter.setId( filtr.getId());
        userFilter.setKod( filtr.getKod());
        userFilter.setNazev( filtr.getNazev());
        userFilter.setBeanKey( filtr.getBeanKey());
        String wql = filtr.getObsahFiltru();
        userFilter.setObsahFiltru( wql);
        // Drops any previously parsed filter so it cannot disagree with the WQL just copied;
        // loadFilter rebuilds it from obsahFiltru.
        userFilter.setFilter( null);
        userFilter.setPrivatni( filtr.isPrivatni());
        userFilter.setSaveColumns( filtr.isSaveColumns());
        userFilter.setNavrhar(filtr.isNavrhar());
    }
    
    private WSUserFilterSetting convertToUserFilter( Filtr filtr) {
        WSUserFilterSetting userFilter = new WSUserFilterSetting();
        fillUserFiltr( userFilter, filtr);
        
        return userFilter;
    }
    
    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    private List<WSUserFilterSetting> convertToUserFilter( List<Filtr> filtry) {
        List<WSUserFilterSetting> userFiltry = new ArrayList<WSUserFilterSetting>();
        
        for (Filtr f : filtry) {
            WSUserFilterSetting userFilter = convertToUserFilter(f);
            userFiltry.add( userFilter);
        }
        
        return userFiltry;
    }
    
    
    public WSFilters.WSFilter convertToWsFilter( WSUserFilterSetting userFilter, WSValueObjectBL voBL) throws WSBusinessException {
        
        // 1. vytvoření nové instance master vo bl pro formulář předaného BL
        int formId = voBL.getFormInfo().getId();
        // try-with-resources closes the temporary service, and with it the master BL, on both
        // success and failure.
        try (WSBaseService service = new WSBaseService( formId, null, getProject()) ) {
            WSValueObjectBL masterVoBL = service.getMasterVoBL();
            
            // 2. převzetí nastavení z předaného BL
            masterVoBL.copySettings( voBL);
            
            // 3. nyní je již možné převést WQL obsah filtru na instanci WSFilter
            WqlEnvironment env = new WqlEnvironment(masterVoBL, false, "" + getProject().getUzivId());
            WSFilters.WSFilter filter = Wql.toFilter( userFilter.getObsahFiltru(), env);

            // value objekty v operandech filtru se hned načtou; chyby se jen zalogují
            materializeValueObjectOperands(filter);
            
            // vlastnost lastUpdateTimestamp se přejmenuje na lastUpdate
            List<WSFilters.WSFilter> filters = WSFilters.decomposeFilter(filter);
            // Matches only AbstractPropertyFilter instances named lastUpdateTimestamp, so the cast
            // in the consumer below cannot fail.
            Predicate<WSFilters.WSFilter> isLastUpdate = new Predicate<WSFilters.WSFilter>(){

                @Override
                public boolean test(WSFilters.WSFilter t) {
                    return (t instanceof WSFilters.AbstractPropertyFilter)
                            && "lastUpdateTimestamp".equals(((WSFilters.AbstractPropertyFilter)t).getPropertyName());
                }
            };
                Consumer<WSFilters.WSFilter> renameToLastUpdate =  new Consumer<WSFilters.WSFilter>() {
                
                    @Override
                    public void accept(WSFilters.WSFilter t) {
                        ((WSFilters.AbstractPropertyFilter)t).setPropertyName("lastUpdate");
                    }
                };
                // Only filters in the list returned by decomposeFilter that pass the predicate are
                // renamed; every other filter is left as is.
                filters.stream().filter(isLastUpdate).forEach(renameToLastUpdate);
            return filter;            
        } catch(WSBusinessException ex) {
            // A WSBusinessException from any step is rethrown under a localized message, with the
            // built-in text as the fallback and the cause kept.
            String errMsg = getMessage("savedFilterNepodporovanyFormat", "Nepodporovaný formát uloženého filtru.");
            throw new WSBusinessException( errMsg, ex);
        }
    }

    
    /**
     * Projde strom filtru a nad operandy, které jsou value objekty, vyvolá {@code toString()},
     * aby se jejich instance načetly.
     */ 
    static void materializeValueObjectOperands(WSFilters.WSFilter filter) {
        // Walks the tree depth-first; for a null filter, or a type not listed here, nothing
        // happens.
        if (filter instanceof WSFilters.LogicalFilter) {
            for (WSFilters.WSFilter child : ((WSFilters.LogicalFilter) filter).getFilters()) {
                materializeValueObjectOperands(child);
            }
        } else if (filter instanceof WSFilters.NotFilter) {
            materializeValueObjectOperands(((WSFilters.NotFilter) filter).getFilter());
        } else if (filter instanceof WSFilters.SubselectFilter) {
            materializeValueObjectOperands(((WSFilters.SubselectFilter) filter).getFilter());
        } else if (filter instanceof WSFilters.AbstractExistsFilter) {
            materializeValueObjectOperands(((WSFilters.AbstractExistsFilter) filter).getFilter());
        } else if (filter instanceof WSFilters.SimpleFilter) {
            WSFilters.SimpleFilter sf = (WSFilters.SimpleFilter) filter;
            touchValueObject(sf.getValue1());
            touchValueObject(sf.getValue2());
        } else if (filter instanceof WSFilters.InFilter) {
            for (Object value : ((WSFilters.InFilter) filter).getValues()) {
                touchValueObject(value);
            }
        } else if (filter instanceof WSFilters.InElementsFilter) {
            touchValueObject(((WSFilters.InElementsFilter) filter).getValue());
        }
    }

    /**
     * Zavolá {@code toString()} nad value objektem. Případná {@link RuntimeException} se jen zaloguje.
     * @param value potenciální VO
     */
    private static void touchValueObject(Object value) {
        // Null and non-VO operands fail the instanceof check and are skipped.
        if (value instanceof WSValueObject) {
            try {
                // The result is discarded; the call only forces the instance to load.
                value.toString();
            } catch (RuntimeException ex) {
                // Logged and swallowed, so one broken operand does not stop the filter from
                // loading.
                LOG.warn("Warm-up toString() VO operandu filtru selhal: {}", value.getClass().getName(), ex);
            }
        }
    }
    
    /*Insert/Update*/
    public void insertOrUpdate(WSUserFilterSetting userFilter) throws WSStaleStateException, WSDaoException, WSBusinessException {
        // WqlSerializingException from serializing the filter in fillFiltr is turned into a
        // localized WSBusinessException.
        try {
            insertOrUpdate0(userFilter);
        } catch(WqlSerializingException ex) {
            String errMsg = getMessage("savedFilterNepodporovanyFormatToSave", "Nepodporovaný formát filtru.");
            throw new WSBusinessException(errMsg, ex);
        } 
    }
    
    private void insertOrUpdate0(WSUserFilterSetting userFilter) throws WSStaleStateException, WSDaoException {
        Filtr filtr = null;
        
        if ( userFilter.getId() != -1 ) {
            // zaznam existuje
            filtr = findByPk( userFilter.getId());
        }
        
        // A record is created both for id -1 and for an id whose record is no longer found.
        if ( filtr != null) {
            fillFiltr( filtr, userFilter);
            update( filtr);
        } else {
            filtr = newFiltrInstance( userFilter);
            create( filtr);
        }
        
        // Writes the stored values, including a newly assigned id, back into the caller's setting.
        fillUserFiltr( userFilter, filtr);
    }
    
    /*Delete*/
    public void delete(WSUserFilterSetting userFilter) throws WSStaleStateException, WSDaoException {
        
        // A setting with id -1 was never stored, so nothing is deleted.
        if ( userFilter.getId() != -1 ) {
            // Nejdřív se smažou všechny vazby na daný filtr.
            WSColumnBLImpl columnBL = (WSColumnBLImpl) getVoBL(WSBaseFormConstants.COLUMN_ID);
            // Passing an empty list together with a filtrId condition to the column BL's
            // persistInTransaction handles every column row tied to this filter before the Filtr
            // row itself is deleted.
            columnBL.persistInTransaction(Collections.emptyList(), WSFilters.eq("filtrId", userFilter.getId()));
            
            Filtr filtr = findByPk( userFilter.getId());
            delete(filtr);
        }
        
    }
    
    /*Read*/
    private WSFilters.WSFilter createFiltryUzivateleFilter() {
        // Example: another user's private filter fails both conditions and is excluded, while any
        // public filter passes the first one.
        WSFilters.WSFilter filter = WSFilters.or(
                WSFilters.eq("privatni", false),
                WSFilters.eq("uzivatel", getUctoProject().getUzivatel()));
        return filter;
    }
    
    private WSFilters.WSFilter createFiltryUzivateleFilter( int formId) {
        WSFilters.WSFilter filter = WSFilters.and( 
                WSFilters.eq("beanKey", getSavedFiltersResourceKey( formId)),
                createFiltryUzivateleFilter()
                );
        return filter;
    }
    
    private WSFilters.WSFilter createFiltryUzivateleProNavrharFilter( int formId) {
        WSFilters.WSFilter filter = WSFilters.and( 
                createFiltryUzivateleFilter( formId),
                WSFilters.eq("navrhar", true)
                );
        return filter;
    }
    
    /**
     * Vrací filtry daného formuláře označené pro návrhář.
     */
    public List<WSUserFilterSetting> readFiltryProNavrhar( int formId) throws WSDaoException {
        // Only filters visible to the user for this form that also carry navrhar = true.
        List<Filtr> filtry = readTO( createFiltryUzivateleProNavrharFilter( formId));
        
        return convertToUserFilter( filtry);
    }
    
    /**
     * Počet oblíbených filtrů daného formuláře.
     * @param formId Identifikátor formuláře, pro který je požadován počet oblíbených filtrů.
     */
    public int readFavoritesCount( int formId) throws WSDaoException {
        return readRowCount( createFiltryUzivateleFilter( formId), true);
    }
    
    public List<WSUserFilterSetting> readFavorites( int formId) throws WSDaoException {
        
        List<Filtr> filtry = readTO( createFiltryUzivateleFilter( formId), true);
        
        return convertToUserFilter( filtry);
    }
    
    public List<WSUserFilterSetting> readFavorites( int formId, int limit) throws WSDaoException {
        
        // Reads the first page, starting at offset 0 with at most limit rows, under the same
        // visibility filter as readFavorites.
        List<Filtr> filtry = readPage( 0, limit, createFiltryUzivateleFilter( formId), true);
        
        return convertToUserFilter( filtry);
    }
    
    public void loadFilter( WSUserFilterSetting userFilter, WSValueObjectBL voBL) throws WSBusinessException {
        
        WSFilters.WSFilter filter = userFilter.getFilter();
        // WQL text takes precedence over an already set filter object; with no WQL, the existing
        // filter is kept.
        if ( userFilter.getObsahFiltru() != null) {
            // filtr je třeba inicializovat z WQL řetězce
            filter = convertToWsFilter( userFilter, voBL);
        }
        
        if (filter != null) {
            // The display name is the stored name with an l10n: prefix.
            filter.setName("l10n:" + userFilter.getNazev());
        }
        userFilter.setFilter( filter);
    }
    
    public void refreshFilter(WSUserFilterSetting userFilter, WSValueObjectBL voBL) throws WSObjectNotFoundException, WSDaoException, WSBusinessException {
        
        // A missing record raises WSObjectNotFoundException instead of returning quietly;
        // otherwise the setting is refilled from the record and its WQL is parsed again.
        Filtr filtr = findByPk( userFilter.getId(), true);
        if ( filtr == null) {
            throw new WSObjectNotFoundException(userFilter.getId(), getVoClass().getSimpleName());
        }
        
        fillUserFiltr( userFilter, filtr);
        loadFilter( userFilter, voBL);
    }
    
    public void updateAfterUsage( int idFilter) throws WSObjectNotFoundException, WSStaleStateException, WSDaoException {
        
        Filtr filtr = findByPk( idFilter);
        if ( filtr == null) {
             throw new WSObjectNotFoundException(idFilter, getVoClass().getSimpleName());
        }
        
        updateAfterUsage( filtr);
    }
    
    public void updateAfterUsage( Filtr filtr) throws WSStaleStateException, WSDaoException {
        
        // Each use adds one to the counter and sets lastUsage to the current time; update can
        // throw WSStaleStateException.
        filtr.setUsageCnt( filtr.getUsageCnt() + 1);
        filtr.setLastUsage( WSCalendarUtil.getActualCalendarTime());
        
        update( filtr);
    }
    

}
