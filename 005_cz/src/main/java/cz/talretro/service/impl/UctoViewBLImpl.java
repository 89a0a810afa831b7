/*
 * Common base for accounting view business layers, built on WSViewBLImpl. When the project is set
 * and the VO class is Strediskable, it installs a secondary filter that limits records to the cost
 * centre chosen in the project, replacing any earlier one. It builds account filters from a text
 * filter plus selected accounts, and creates a report adapter and an XML importer bound to this
 * BL. Purpose and GDPR support defaults to "off": isUcelable is false, hooks do nothing and the
 * GDPR mappings are empty, leaving subclasses to override them. It also builds an SQL expression
 * for the localized account name with a fallback.
 */
package cz.talretro.service.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.w.impl.UcelBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.w.Ucel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;

/**
 * Spolecny predek BL vrstvy pohledu v uctu
 *
 * @param <T> - WS value obect
 */
public abstract class UctoViewBLImpl<T extends WSValueObject> extends WSViewBLImpl<T> implements UctoBL<T> {

    public UctoViewBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
        super(voClazz, sessionManager);
    }

    /**
     * Odchyceni nastaveni projektu a filtr stredisek
     *
     * @param project projekt
     */
    @Override
    public void setProject(WSProject project) {
        // The superclass call runs first so that getProject returns the new project when the
        // centre filter is rebuilt.
        super.setProject(project);
        if (WSClassUtil.implementsInterface(getVoClass(), Strediskable.class))
            refreshStrediskoFilterPrava();
    }

    /**
     * Currently installed centre filter, kept so it can be removed before a new one is added.
     */
    private WSFilters.WSFilter strediskoFilter;

    /**
     * Filtruje zaznamy podle strediska vybraneho v projektu (StrediskoQuickChooser).
     */
    @Override
    public void refreshStrediskoFilterPrava() {
        // Removing the old filter first makes repeated refreshes replace the filter instead of
        // stacking it; with no selected centre or a project that is not an UctoProject, no centre
        // filter remains.
        removeSecondaryFilter(strediskoFilter);
        strediskoFilter = null;
        if (getProject() instanceof UctoProject && getUctoProject().getFilteredStredisko() != null) {
            strediskoFilter = WSFilters.eq("stredisko", getUctoProject().getFilteredStredisko());
            putSecondaryFilter(strediskoFilter);
        }
    }

    public WSReportAdapter<T> createReportAdapter() {
        return new UctoReportAdapterImpl<T>(this);
    }

    /**
     * Prida do filtru cast reprezentujici ucty zadane textovym filtrem a pripadne vybrane ucty.
     *
     * @param filters filtr
     * @param column  nazev sloupce
     * @param filtr   popis filtru, textova podoba
     * @param select  pripadny docasny filtr
     */
    public void addUctyFilter(List<Object> filters, String column, String filtr, WSIdable[] select) throws WSBusinessException {
        // The account BL is looked up by its form id and cast; it turns the textual code filter
        // into a list of accounts.
        UcetBLImpl ucetBL = (UcetBLImpl) getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
        List<Object> predFilters = new ArrayList<Object>();
        List<Ucet> ucty = ucetBL.readDleZadanychKodu(filtr);
        if (ucty != null)
            addObjectFilterFromArray(predFilters, column, ucty.toArray(new Ucet[0]), true);
        // Selected accounts go into the same predFilters list as the accounts from the text
        // filter, so both become one nested filter group.
        addObjectFilterFromArray(predFilters, column, select); // Jeste pripadne kombinuj s vygenerovanym predFiltrem
        // The group is added only if non-empty, so an empty text filter with no selection leaves
        // filters unchanged.
        if (predFilters.size() > 0)
            filters.add(predFilters);
    }

    @Override
    public WSValueObjectBL determineMultiEvidenceRelationVoBl(String linkType, String uniqueCode) throws WSBusinessException {
        // A new helper is created for each call and resolves the BL from the link type and unique
        // code.
        return new MultiEvidenceRelationHelper(this).determineVoBl(linkType, uniqueCode);
    }

    //------------------------------------------------------------------------------------------------------------------

    /*
    Podpora pro ucely zpracovani a GDPR
     */

    @Override
    public int getUcelFormId() {
        // Form id under which getUcelBL looks up the purpose BL.
        return 66001;
    }

    @Override
    public Calendar getUcelPlatiOd(T value) {
        // By default a purpose is valid from the current moment.
        return Calendar.getInstance();
    }

    @Override
    public WSUcelable getUcelableVo(T value) {
        return null;
    }

    @Override
    public boolean isUcelable() {
        return false;
    }

    @Override
    public boolean isUcelableAndGdprEnabled() throws WSDaoLocalizedException {
        // The && short-circuits, so project settings for today's date are read only when
        // isUcelable is true; with the default false, nothing is queried.
        return isUcelable() && getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).isZpracovaniGdpr();
    }

    /**
     * Default no-op; subclasses with purposes supply the update logic.
     */
    @Override
    public void updateUcelyIfNeeded(T value) throws WSDaoException {
    }

    @Override
    public void deleteNavazaneUcely(T t) throws WSDaoException {
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public UcelBLImpl<? extends Ucel> getUcelBL() {
        // Unchecked raw cast of the BL registered under getUcelFormId.
        return (UcelBLImpl) getVoBL(getUcelFormId());
    }

    @Override
    public void anonymize(Session session, T vo, Set<String> visibleProperties) throws WSDaoException {
    }

    @Override
    public List<WSFilters.WSFilter> getGdprDataFilter() {
        // The GDPR getters below return empty immutable collections, so by default no field or
        // relation is restricted.
        return Collections.emptyList();
    }

    @Override
    public Map<String, String> getVoUcelMapping() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, GdprFieldType> getGdprRestrictedFields() {
        return Collections.emptyMap();
    }

    @Override
    public Set<String> getGdprPrimaryRestrictedRelations() {
        return Collections.emptySet();
    }

    @Override
    public Set<String> getVisiblePropertiesWithoutGdprRestrictedRelations() {
        return Collections.emptySet();
    }

    @Override
    public Map<String, GdprFieldType> getGdprRestrictedRelations() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, Set<String>> getGdprRestrictedFieldsForRelation(String beanKey) {
        return Collections.emptyMap();
    }

    @Override
    public String getIdentifierForGdprCheck() {
        // VOs implementing WSKodable are identified by their "kod" property for GDPR checks;
        // others have no identifier and return null.
        if(WSKodable.class.isAssignableFrom(getVoClass())) {
            return "kod";
        } else {
            return null;
        }
    }

    @SuppressWarnings({"unchecked"})
    public final XmlImporter<T> createXmlImporter() throws WSBusinessException {
        // The double cast through the raw XmlImporter type adapts the factory's result to this
        // BL's VO type.
        return (XmlImporter<T>) (XmlImporter) ImporterFactory.createXmlImporter(this, false, true);
    }

    public int getPrilohyFormId() {
        // Form id used for attachments.
        return 1029;
    }

    /**
     * SQL expression for the account name in the user's language. The column is chosen the way
     * {@link CiselnikFormatUtil#getLocalizedNazevProperty()} chooses the property; an empty
     * translation falls back to the base name.
     *
     * @param alias table alias of the account table (e.g. "U"), may be empty
     * @return SQL expression
     */
    protected String createLocalizedNazevSqlExpression(String alias) {
        // A null or empty alias gives unqualified column names.
        String prefix = (alias == null || alias.isEmpty()) ? "" : alias + ".";
        String property = CiselnikFormatUtil.getLocalizedNazevProperty();
        // When the localized property is the base name, or is missing, no fallback is needed.
        if (property == null || "nazev".equals(property)) {
            return prefix + "nazev";
        }
        // Example: alias "U" and property p give "coalesce(nullif(U.p, ''), U.nazev)", so a null
        // or empty translation yields the base name.
        return "coalesce(nullif(" + prefix + property + ", ''), " + prefix + "nazev)";
    }
}
