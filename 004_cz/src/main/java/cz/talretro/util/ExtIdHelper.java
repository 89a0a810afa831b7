package cz.talretro.util;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.isNotNull;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSCiselnikBL;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tato třída je používána pro import a export xml z formulářů a dialogů.
 * <p/>
 * 
 * V základu každé implementace je BL pro entitu T, který navazuje na VO entity T
 * (VO=ValueObject). T je obvykle beanMaster.
 * <p/>
 * 
 * @see cz.talretro.vo.BeanExterni
 * @see cz.talretro.vo.WSExtIdable
 * 
 */
public abstract class ExtIdHelper<T extends WSValueObject, U extends WSValueObject & WSExtIdable> {

    /**
     * Instances hold no per-call state; the three BLs and the resource key are fixed in the
     * constructor.
     */
    private final static Logger LOG = LoggerFactory.getLogger(ExtIdHelper.class);

    private WSValueObjectBL<U> externaBL;

    private WSValueObjectBL<T> masterBL;

    protected Class<? extends T> voClass;

    private String beanResourceKey;

    /**
     * The external-id BL is obtained from masterBL by externalFormId, so both always belong to the
     * same master entity.
     */
    public ExtIdHelper(WSValueObjectBL<T> masterBL, int externalFormId) {
        this.masterBL = masterBL;
        this.voClass = masterBL.getVoClass();
        this.externaBL = masterBL.getVoBL(externalFormId);
        this.beanResourceKey = masterBL.getBeanResourceKey();

    }

    /**
     * getExternalIdBl
     * 
     * @return externaBL WSValueObjectBL
     */
    public WSValueObjectBL<U> getExternalIdBl() {
        return externaBL;
    }

    // TODO odstranit a misto toho rozsirit promennou "type"
    public abstract String getExternalIdPropertyName();

    /**
     * Vrací hodnotu v master POJO z předaného beanExterni.
     * 
     * @param extId extId
     * @param propertyName propertyName
     * @return bean WSValueObject
     */
    public T getValue(WSExtIdable extId, String propertyName) {
        T bean = null;
        if (extId instanceof WSValueObject) {
            // Unchecked cast: the property is assumed to hold a T. Objects that are not
            // WSValueObject give null.
            bean = (T) ((WSValueObject) extId).getValue(propertyName);
        }
        return bean;
    }

    /**
     * Vrací bean z DB tabulky podle externího id.
     * 
     * @param externalId externalId
     * @return bean WSValueObject
     * @throws WSBusinessException ex
     */
    public T findByExternalId(String externalId) throws WSBusinessException {
        final String propertyName = getExternalIdPropertyName();
        // A null or empty property name means the entity keeps no external ids, so lookup fails
        // with a business error naming the bean.
        if ((propertyName == null) || (propertyName.isEmpty())) {
            final String voName = externaBL.getBundle().getBeanTitle(beanResourceKey);
            throw new WSBusinessException(externaBL.getMessage("importXmlNepodporujeExtId", "%p nepodoruje externí identifikátory.", voName));
        }
        // zaznam muze byt vzdy nalezen pouze jeden, proto se ctou nejvyse dva
        final WSFilter filter = and(eq("extId", externalId), isNotNull(getExternalIdPropertyName()), masterBL.createTableFilterForExternalId(beanResourceKey));
        // Page 0 of size 2 is enough to tell exactly one match from several without reading them
        // all.
        final List<U> extIds = externaBL.readPage(0, 2, filter, true);

        if ((extIds == null) || extIds.isEmpty()) {
            return null; // externí id neexistuje
        }
        // Two or more rows with the same extId for this table are an error, not a choice of the
        // first.
        if (extIds.size() > 1) {
            throw new WSBusinessException(externaBL.getMessage("notUniqueIdentifier", "Zadaný idenfitikátor není unikátní! Bylo nalezeno více záznamů, které "
                    + "mají vlastnost '%p' s hodnotou '%p'.", "id", externalId));
        }
        U extId = extIds.get(0); // jeste najdu zaznam v beanex a ziskam z nej idx
                                 // instance BeanM
        final T bean = getValue(extId, propertyName);
        // An external record whose master property is empty yields null, the same as an unknown
        // id.
        if (bean == null) {
            return null; // tento slucaj by nastat nemusel, ale pro jistotu tady je
        }
        // The master is read again by id through masterBL so its DAO filters apply. A row they
        // hide is reported as missing permission, not as absent.
        WSFilter fl = eq("id", bean.getId()); // jeste filtrum podle id master masterBL
                                              // (dulezite, pro testovani prav
        final WSFilter statusFilter = getStatusFilter();

        if (statusFilter != null) {
            fl = and(statusFilter, fl);
        }
        final T beanMaster = masterBL.findFirstTO(fl, false);
        if (beanMaster == null) {
            throw new WSBusinessException(masterBL.getMessage("zaznamNemateOpravneni", "Nemáte oprávnění pro zobrazení tohoto záznamu."));
        }
        return beanMaster;
    }

    // Vypla  a zapla filtr plarnosti
    private WSFilter getStatusFilter() {
        // For a code list with the validity filter on, the filters are built with it off, so
        // entries outside their validity can still be found by external id. The finally block
        // restores the flag even if building fails.
        WSFilter statusFilter = null;
        if (masterBL instanceof WSCiselnikBL && ((WSCiselnikBL) masterBL).isFiltrPlatnostiEnabled()) {
            final WSCiselnikBL viewBl = (WSCiselnikBL) masterBL;
            try {
                viewBl.setFiltrPlatnostiEnabled(false);
                statusFilter = masterBL.getDao().getAllFilters();
            } finally {
                viewBl.setFiltrPlatnostiEnabled(true);
            }
        } else {
            statusFilter = masterBL.getDao().getAllFilters();
        }
        return statusFilter;

    }

    /**
     * Vrátí seznam všech externí identifikátorů pro data vo.
     * 
     * @param vo  vo
     * @throws  WSDaoException WSDaoException
     * @return List BeanExterni
     */
    public List<U> getAllExternalId(T vo) throws WSDaoException {
        // Unsaved objects have no external ids. This branch returns an immutable empty list, while
        // the other paths return a mutable ArrayList.
        if (!vo.isPersistent())
            return Collections.emptyList();
        List<U> externalIds = new ArrayList<>();
        String propertyName = getExternalIdPropertyName();
        // Only a null name skips the query; an empty name is still used as a filter property here.
        if (propertyName != null) {
            WSFilter fl = and(isNotNull(propertyName), eq(propertyName, vo));
            List<U> result = externaBL.readTO(fl);
            externalIds.addAll(result);
        }
        return externalIds;
    }

}
