package cz.talretro.service;

import static cz.talretro.dao.query.WSFilters.eq;

import cz.talretro.api.EvidenceFilterGroup;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.WSFilterObject.KeyType;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Definuje sadu užatelských filtrů pro DS rows.
*/
public class WSFilterGroup<T> implements EvidenceFilterGroup {
    
    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(WSFilterGroup.class);
    
    /** Předdefinovaný klíč pro separator. */
    public static class SeparatorItem<T> extends WSFilterObject<T> {
    
        /** 
         * Konstruktor. 
         *
         * @param separatorKey Klíč.
         */        
        public SeparatorItem(final String separatorKey) {
            super(separatorKey, "separator", null);
        }
    }
        
    private String name;    
    private WSBaseService service; 
    
    // auto-loading (lokalizovaný číselník = kod), (formEvd = pk)
    private String propertyName;
    private int formId;    
    private String lcName;
    
    private boolean bAutoLoadingEnabled; // false = ruční režím
    
    /**
     * Konstruktor s povinnou volbou názvu sady, tzn. veřejného identifikátoru u filterBods
     * 
     * @param strName Veřejný identifikátor u filterBods    
     * @param baseService service filtrované tabulky
     */
    public WSFilterGroup(final String strName, final WSBaseService baseService) {
        // -1 means no form and propName is null, so auto-loading starts off.
        this(strName, baseService, null, -1);
    }
    
    /** 
     * Konstruktor s auto-loading na základě propertyName. 
     * <p>Hodnota automaticky přenastaví /formId/ nebo /lcName/. 
    */
    public WSFilterGroup(final String strName, final WSBaseService baseService, 
                         final String propName) {
        this(strName, baseService, propName, -1);
        // This must run after the delegated constructor, which sets service and propertyName and
        // leaves auto-loading off because formId is -1. This call may then switch it on.
        initAutoLoading(true, true);
    }
    
    /**
     * A type id of 5 takes the FK branch even when no form id is found, so the localized codebook
     * branch is then not tried. If neither branch applies, formId, lcName and the flag keep their
     * constructor values.
     */
    private void initAutoLoading(final boolean bInitVo, final boolean bInitLc) {
        if (null == service) {
            formId    = -1;
            lcName    = null;
            bAutoLoadingEnabled = false;
            return;
        }
        
        final WSValueObjectBL voBL = service.getMasterVoBL();
        final WSValSetting currentVs = voBL.getValidationSetting(propertyName);
        
        // 5 = FK vlastnost
        if (bInitVo && WSValSettingConstants.TYPE_ID_OBJECT == currentVs.getTypeId()) {
            
            formId    = voBL.getFkPropertyFormId(propertyName);

            // -1 means no form was found, so auto-loading stays off.
            bAutoLoadingEnabled = (formId != -1);
        
        } else if (bInitLc && currentVs.isLokCiselnik()) {
            lcName  = voBL.getLokCiselnikName(propertyName);
        
            bAutoLoadingEnabled = (lcName != null);
        }
    }
    
    /** Konstruktor s auto-loading na základě formId. */
    public WSFilterGroup(final String strName, final WSBaseService baseService, 
                         final String propName, final int nformId) {
        name = strName;
        service = baseService;
        propertyName = propName;
        
        formId    = nformId;

        lcName = null;
        // Auto-loading needs both a property name and a form id other than -1.
        bAutoLoadingEnabled = (null != propName && nformId != -1); 
    }
    
    /** Konstruktor s auto-loading na základě lcName. */
    public WSFilterGroup(final String strName, final WSBaseService baseService, 
                         final String propName, final String lokCiselnikName) {
        name = strName;
        service = baseService;        
        propertyName = propName;
        
        formId    = -1;

        lcName    = lokCiselnikName;
        
        // Auto-loading needs both a property name and a codebook name.
        bAutoLoadingEnabled = (null != propName && null != lokCiselnikName);             
    }
    
    
	public String getName() {
        return name;
    }
    
    /** Vrátí busines service k filtrované tabulce. */    
    public WSBaseService getService() {
        return service;
    }
    
    /** 
       Vrátí propertyName hlavního V.O.
     */
    public String getPropertyName() {
        return propertyName;
    }
    
    // FilterObjects           
    private Map<String, WSFilterObject<T>> items = new LinkedHashMap<String, WSFilterObject<T>>();        

    private WSFilterObject<T> neomezenoItem;
    private List<SeparatorItem> separatorItems = new ArrayList<SeparatorItem>();
    
    private WSFilterObject<T> defaultItem;     
    private WSFilterObject<T> selectedItem; // runtime value
    
    private String tooltipKey;
    private String tooltipText;
    
    private WSBundle bundle; // runtime bundle

    
    /**  Vrátí počet v seznamu. */
	public int size() {
        return items.size();
    }
        
	public List<WSFilterObject<T>> getAllItems() {
        // This returns a copy, so changes to the list do not affect the group.
        return new ArrayList<WSFilterObject<T>>(items.values());
    }
    /**
     * Clearing separatorItems restarts separator numbering at separator1. The neomezeno item is
     * put back, so the unrestricted choice survives a reset. selectedItem and defaultItem are left
     * as they were.
     */
    public void removeAllItems() {
        items.clear();
        separatorItems.clear();
        
        // obnovení i "neomezeno" filtru
        if (null != getNeomezenoItem()) {
            addItem(getNeomezenoItem());
        }
    }
	public WSFilterObject<T> getItem(final String key) {
        return items.get(key);
    }
    /**
       Vrátí FilterObject pro hodnotu.
       
       <p><strong>Funguje pouze na VO!</strong> (viz {@link WSLokCiselnik} a {@link WSValueObject})
     */
    public WSFilterObject<T> getItemByValue(final T value) {
        // createItemKey gives null for types other than WSLokCiselnik, WSValueObject or
        // WSFilterObject, and the lookup then finds nothing.
        return getItem(createItemKey(value));
    }
    public WSFilterObject<T> removeItem(final String key) {
        return items.remove(key);
    }
    
    // ----------------
    // ADD FILTEROBJECT
    // ----------------
    
    public void addItem(final WSFilterObject<T> filterObject) {
                
        // put
        items.put(filterObject.getKey(), filterObject);
        // LinkedHashMap keeps items in insertion order. A second item with an existing key
        // replaces the first one in its original position, but a replaced separator stays in
        // separatorItems. A null filterObject fails at getKey().
        if (filterObject instanceof SeparatorItem) {
            separatorItems.add((SeparatorItem)filterObject); 
        }
    }
    
    /**
     * Default metoda, přidá položku jako typu konsatnty.
     * 
     * @param key klíč konstanty k LOCALIZATION položek.
     * @param filter filtr.
     * @return Položka.
     */
	public WSFilterObject<T> addItem(final String key, final WSFilter filter, final KeyType keyType) {
        return addItem(key, filter, keyType, null);
    }
    
    /** Default metoda, odpovídá {@link #createItem(java.lang.String, WSFilter, KeyType, Object)} */
	public WSFilterObject<T> addItem(
            final String key, final WSFilter filter, final KeyType keyType, final T value) {
        final WSFilterObject<T> fo = createItem(key, filter, keyType, value);
        addItem(fo);
        return fo;
    }
    /**
       Metoda, která nastaví jako titulek libovolný řetězec.
     */
	public WSFilterObject<T> addItem(final String key, final WSFilter filter, final String title) {
        return addItem(key, filter, title, null);
    }
    
    /** Default metoda, odpovídá {@link #createItem(java.lang.String, WSFilter, java.lang.String, Object)} */
	public WSFilterObject<T> addItem(
                final String key, final WSFilter filter, final String title, final T value) {        
        final WSFilterObject<T> fo = createItem(key, filter, title, value);
        addItem(fo);
        return fo;
    }    
    /**
     * Předdefinovaná metoda pro tzv. "neomezeno" položku.
     * 
     * @return Výchozí položka.
     */
	public WSFilterObject<T> addNeomezenoItem(final String key) {
        // The null filter makes this the unrestricted choice. Its title is looked up in the bundle
        // as a label.
        final WSFilterObject<T> fo = addItem(key, null, KeyType.LABEL);
        
        setNeomezenoItem(fo);        
        
        return fo;
    }    
    /**
       Vrátí tzv. "neomezeno" položku -> {@link #addNeomezenoItem(String)}
    */
    @Override
	public WSFilterObject<T> getNeomezenoItem() {
        return neomezenoItem;
    }
    /** Nastaví tzv. neomezeno item. */
    public void setNeomezenoItem(final WSFilterObject<T> defaultItem) {        
        neomezenoItem = defaultItem;
    }    
    /**
     * <strong>Předdefinovaná metoda pro přídání titulu jako value object.</strong>  
     * 
     * <p> Je považována za stěžejní pro {@link #loadItems() autoLoading}.
     * 
     *  <p> Standardní implementace vrátí FilterObject s key=pk, titulem=vo.toString() atd.       
     *  
     * @param vo hodnota typu T.
     */
    public WSFilterObject<T> addVoItem(final T vo) {
        // filter
        WSFilter filter = (null != propertyName)?(eq(propertyName, vo)):(null); // null => 'neomezeno'
        
        // FilterObject
        return addItem(createItemKey(vo), filter, vo.toString(), vo);
    }
    
    /** <strong>Konvenční metoda pro přidání položky lokalizovaného číselníku.</strong> */
    public WSFilterObject<T> addLcItem(final WSLokCiselnik lc) {
        // Both the key and the value are the codebook code. The code string is stored as T by an
        // unchecked cast, so reading getSelectedValue() as a non-String T throws
        // ClassCastException.
        WSFilter filter = (null != propertyName)?(eq(propertyName, lc.getKod())):(null);
        
        return addItem(createItemKey(lc), filter, lc.toString(), (T)lc.getKod() );
    }
    
    public SeparatorItem addSeparatorItem() {
        // Keys are numbered from the current separator count. With two separators already added,
        // the next key is separator3.
        final String key = "separator" + (separatorItems.size() + 1); 
        
        return addSeparatorItem(key);        
    }
    
    private SeparatorItem addSeparatorItem(final String custometKey) {
        
        final SeparatorItem<T> fo = new SeparatorItem<>(custometKey);        
        addItem(fo);
        return fo;
    }
        
    // CreateItem        
    /**
     *  Metoda je určena k <i>overriding</i>.
     * 
     *  <p> Default implementace vytvoří {@link WSFilterObject} z hodnot z parametrů.
     *  
     *  @return Instance {@link WSFilterObject}.
     */
    protected WSFilterObject<T> createItem(final String key, final WSFilter filter, final KeyType keyType) {
        return createItem(key, filter, keyType, null);
    }
    
    /**
     * Metoda je určena k <i>overriding</i>.
     * 
     *  <p> Default implementace vytvoří {@link WSFilterObject} z hodnot z parametrů.
     *  
     *  @param keyType Určuje, jak se bude zacházet s hodnotou key.
     * @return Instance {@link WSFilterObject}
     */
    protected WSFilterObject<T> createItem(
            final String key, final WSFilter filter, final KeyType keyType, final T value) {
        String defaultTitle = null;
        // A null keyType throws NullPointerException here, because a switch on an enum
        // dereferences it. The default branch catches any constant not listed.
        switch (keyType) {
        case LABEL:
            defaultTitle = getBundle().getTitle(WSBundleConstants.GID_LABELS, key, true);
            break;
        case DIAL:
            defaultTitle = getBundle().getTitle(WSBundleConstants.GID_DIALS, key, true);
            break;
        case NO_L10N:
            defaultTitle = key;
            break;
        default:
            throw new IllegalArgumentException("Support for keyType=" 
                    + keyType + " not implemented yet");
        }
        return createItem(key, filter, defaultTitle, value);
    }
    
    /**
     *  Metoda je určena k <i>overriding</i>.
     * 
     * Implementace vytvoří {@link WSFilterObject} z hodnot z parametrů.
     * 
     * @return Instance {@link WSFilterObject}
     */
    protected WSFilterObject<T> createItem(final String key, final WSFilter filter, final String title) {
        return createItem(key, filter, title, null);
    }
    /** Default metoda, pouze přidá vo jako paramatr do nadřazené metody. */
    protected WSFilterObject<T> createItem(
                final String key, final WSFilter filter, final String title, final T vo) {        
        return createFilterObject(key, title, filter, vo);
    }
    
    public String createItemKey(final Object vo) {
        String key = null;
        // WSLokCiselnik is tested before WSValueObject, so an object of both types is keyed by its
        // code, not its id. Any other type, or null, yields a null key.
        if (vo instanceof WSLokCiselnik) 
        {
            final WSLokCiselnik lokCiselnik = (WSLokCiselnik)vo;            
            key = lokCiselnik.getKod();                                
        } 
        else if (vo instanceof WSValueObject) 
        {
            final WSValueObject valueObject = (WSValueObject)vo;            
            key = String.valueOf(valueObject.getId());                                            
        }
        else if (vo instanceof WSFilterObject) 
        {
            final WSFilterObject filterObject = (WSFilterObject)vo;            
            key = filterObject.getKey();                                            
        }
        return key;
    }
    
    /**  The instantiation. */
    protected WSFilterObject<T> createFilterObject(final String key, final String title, final WSFilter filter, final T vo) {        
        return new WSFilterObject<>(key, title, filter, vo);
    }
    
    public WSFilterObject<T> getDefaultItem() {
        return defaultItem;
    }
    public void setDefaultItem(final WSFilterObject<T> defaultItem) {        
        this.defaultItem = defaultItem;
    }        
    /** Nastaví položku jako defaultní. Key musí existovat ve filterGroup. */
    public WSFilterObject<T> setDefaultItem(final String key) {
        // An unknown key sets the default to null and returns null.
        WSFilterObject<T> item = getItem(key);
        setDefaultItem(item);
        return item;
    }
    
    /** Vrátí vybranou položku. */    
    public WSFilterObject<T> getSelectedItem() {
       return selectedItem; 
    }      
    /** select filterObject */    
    public void setSelectedItem(final WSFilterObject<T> selectedItem) {
        this.selectedItem = selectedItem;
    }
    
	public String getSelectedKey() {
        return (null != selectedItem)?(selectedItem.getKey()):(null);
    }
    /** Vrátí filtr vybrané položky nebo null. */
    public WSFilter getSelectedFilter() {
        return (null != selectedItem)?(selectedItem.getFilter()):(null);
    }
    public T getSelectedValue() {
        return (null != selectedItem)?(selectedItem.getValue()):(null);
    }
    
    public String getToolTipKey() {
        return tooltipKey;
    }
    
    /** Nastaví locale tooltip. */
    public void setToolTipKey(final String resourceKey) {
        this.tooltipKey = resourceKey;
    }    
    
	public String getToolTipText() {
        // Explicit text wins over the key. The key is resolved through the bundle on each call.
        if (null != tooltipText) {
            return tooltipText;
        }
        
        if (null != tooltipKey) {
            return getBundle().getTitle(WSBundleConstants.GID_LABELS, tooltipKey, false);
        }
        
        return null;
    }
    
    /** Nastaví tooltip text. Má přednost před tooltipKey. */
    public void setToolTipText(final String text) {
        this.tooltipText = text;
    }

    public WSBundle getBundle() {
        // Without an explicit bundle, the service's master VO bundle is used, or the default
        // bundle when there is no service. The fallback is not stored.
        if (null == bundle) {
            return null != service?(service.getMasterVoBL().getBundle()):(WSBundle.getDefaultBundle());
        }
        
        return bundle;
    }
    
    public void setBundle(final WSBundle bundle) {
        this.bundle = bundle;
    }

    /**
     * This stays -1 until setMaximumRowCount is called.
     */
    int maximumRowCount = -1;
    
           
    /** Nastaví maximální počet řádků v combo. */
    public void setMaximumRowCount(final int number) {
        this.maximumRowCount = number;
    }
    /** Vrátí maximální počet řádků v combo. */
    public int getMaximumRowCount() {
        return maximumRowCount;
    }        
    
    // AUTO-LOADING METHODS
    public int getFormId() {
        return formId;
    }
    public void setFormId(final int formId) {
        this.formId = formId;
    }
        
    /** Pro filtraci nad lokalizovaných číselníků. */
    public String getLokCiselnikName() {
        return lcName;
    }    
    public void setLokCiselnikName(final String lcName) {
        this.lcName = lcName;
    }
    
    /** Zda se mají automaticky přidávat položky do filterGroup. */
    public boolean isAutoLoadingEnabled() {
        return bAutoLoadingEnabled;
    }
    /** Povolí nebo zakáže automatické načítání položek. */
    public void setAutoLoadingEnabled(final boolean bEnabled) {
        this.bAutoLoadingEnabled = bEnabled;
    }

    /** Načte data do služby filtru a vytvoří položky. Funguje pouze s nastaveným /lcName/ nebo /formId/ atd. */
    public void loadItems() throws WSDaoLocalizedException {

        // Items are appended without clearing first, so reloading re-puts the same keys, which
        // replace earlier items in place. A form id wins over lcName when both are set.
        if (!isAutoLoadingEnabled()) {
            throw new UnsupportedOperationException();
        }
        
        if (formId != -1) {
            
            final List<WSValueObject> list = readVoItems();
            
            for (WSValueObject vo : list) {
                addVoItem((T)vo);
            }
        } else if (null != lcName) {
            final List<WSLokCiselnik> list = readLcItems();
            
            for (WSLokCiselnik lc : list) {
                addLcItem(lc);
            }
        } else {
            throw new IllegalArgumentException("FormId or LcName must be filled.");
        }
    }
    
    /** Načte vo položky pro nadřazené DS. */
    protected List<WSValueObject> readVoItems() throws WSDaoLocalizedException {
        List<WSValueObject> vos;
        
        // This is checked here too, because subclasses or callers can reach this method without
        // going through loadItems.
        if (formId < 0) {
            throw new IllegalArgumentException("FormId is smaller than 0.");
        }

        // The BL created here belongs to this method and is closed in the finally block, on
        // success or failure.
        final WSValueObjectBL fkVoBL = service.createVoBL(formId);        
        try {
            try {
                vos = fkVoBL.readAll();
                
                // zavolá toString() na každém načteném záznamu ještě před zavřením BL
                for (WSValueObject vo : vos) {
                    // addVoItem later uses toString() as the item title, after fkVoBL has been
                    // closed, so the text is produced here while the BL is still open.
                    if (null != vo) {
                        vo.toString();
                    }
                }
            } catch (WSDaoException ex) {                    
                // The %p placeholders are filled in order with the form title and formId.
                final String errMsg = fkVoBL.getMessage("daoZaznamySeznamuSeNepodariloNacist", 
                    "Záznamy pro seznam '%p' (#%p) se nepodařilo načíst z datového zdroje.",
                    fkVoBL.getFormInfo().getTitle(), formId);
                
                throw new WSDaoLocalizedException(errMsg, ex);            
            }
        } finally {
            fkVoBL.close();
        }
        
        return vos;
    }
    
    /** Načte položky lokalizovaného číselníku. */
    protected List<WSLokCiselnik> readLcItems() throws WSDaoLocalizedException {
        List<WSLokCiselnik> items;
        
        if (null == lcName) {
            throw new IllegalArgumentException("LokCiselnik name is null.");
        }

        // This BL is closed in the finally block even when reading fails.
        final WSLokCiselnikBL lcBL = (WSLokCiselnikBL) WSBLFactory.createBL(
                WSBaseFormConstants.CIS_LOKCIS_ID, null, service.getProject());
        
        try {
            
            items = lcBL.readCiselnikItems(lcName);

        } catch (WSDaoException ex) {            
        
            final String errMsg = lcBL.getMessage("daoZaznamyLokCiselnikSeNepodariloNacist", 
                 "Záznamy pro lokalizovaný číselník (#%p) se nepodařilo načíst z datového zdroje.", 
                 lcName);
            
            throw new WSDaoLocalizedException(errMsg, ex);
        } finally {
            lcBL.close();
        }
        
        return items;
    }
    
    
}
