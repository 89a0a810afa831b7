/*
 * Business logic for Text records: a short-cut search by description prefix, license-based hiding
 * of the per-module usage flags, and a dataset filter preparer. The preparer builds two filter
 * groups, one for where a text is used and one for the modules that use it. Each group starts with
 * an "unrestricted" item and then has one boolean-equality filter per vsb property, in array
 * order. The module flags link to module codes through MODULES_MAP, which drives the license
 * restriction.
 */
package cz.talretro.service.w.impl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.w.Text;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Логики предметной области для справочника Текст.
 */
public class TextBLImpl extends UctoBLImpl<Text> {
    private static final Logger LOG = LoggerFactory.getLogger(TextBLImpl.class);
    private static final Class<Text> VO_CLAZZ = Text.class;

    /**
     * Boolean per-module usage flags. Their order is the order of items in the module filter
     * group, and each one needs an entry in MODULES_MAP to be license-restricted.
     */
    public static final String[] VSB_MODULY = {
        "vsbFav",
        "vsbPhl",
        "vsbFap",
        "vsbZav",
        "vsbTxp",
        "vsbTxz",
        "vsbSkl",
        "vsbBan",
        "vsbPok",
        "vsbInt",
        "vsbObp",
        "vsbNav",
        "vsbPpp",
        "vsbObv",
        "vsbNap",
        "vsbPpv"
    };

    /**
     * Boolean usage-place flags. None of them is in MODULES_MAP, so license checks never hide
     * them.
     */
    public static final String[] VSB_POUZITI = {
        "vsbPopis",
        "vsbPoznamka",
        "vsbUvod",
        "vsbZaver",
        "vsbDoprava",
        "vsbNazevPol",
        "vsbPoznamPol"
    };

    /**
     * Maps each module flag property to the module code passed to hasModulAccess.
     */
    private static final Map<String, String> MODULES_MAP = WSUtils.WSMap.of("vsbFav", "FAV").and("vsbPhl", "PHL").and("vsbFap", "FAP")
            .and("vsbZav", "ZAV").and("vsbTxp", "TXP").and("vsbTxz", "TXZ").and("vsbSkl", "SKL").and("vsbBan", "BAN")
            .and("vsbPok", "POK").and("vsbInt", "INT").and("vsbObp", "OBP").and("vsbNav", "NAV").and("vsbPpp", "PPP")
            .and("vsbObv", "OBV").and("vsbNap", "NAP").and("vsbPpv", "PPV");

    /**
     * Names of the two filter groups built by TextFilterGroupsPreparer.
     */
    public static final String FILTER_MISTO_POUZITI_NAME = "filterMistoPouziti";
    public static final String FILTER_MODUL_POUZITI_NAME = "filterModulPouziti";

    /**
     * Создает экземпляр бизнес логики.
     * 
     * @param sessionManager
     */
    public TextBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * A blank text leaves the filter null, so the requested page is read without a condition;
     * otherwise rows whose popis begins with the text are read. Each row becomes a short-cut
     * holding only the id and popis as title.
     */
    @Override
    public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize) throws WSDaoException {
        // beginTx records whether this call opened the transaction. resultTx becomes true only
        // after the list is built, so an exception ends the transaction with false.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // первым делом создаем условие фильтрации для бизнес-логики
            WSFilters.WSFilter filter = null;
            // данный участок кода не будет вызываться при отсутствии искомого
            // текста
            if (!WSValidationUtil.isBlank(text)) {
                filter = WSFilters.begins("popis", text);
            }
            // теперь читаем требуемую страницу
            List<Text> voItems = readPage(startIndex, pageSize, filter, true);

            List<WSVoShortCut> scItems = new ArrayList<WSVoShortCut>();
            for (Text vo : voItems) {
                WSVoShortCut shortCut = new WSVoShortCut();
                shortCut.setVoClass(this.getVoClass());
                shortCut.setId(vo.getId());
                shortCut.setTitle(vo.getPopis());
                scItems.add(shortCut);
            }
            resultTx = true;
            return scItems;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> restricted = super.createDefaultLicenseRestrictedProperties();
        // Adds to the set returned by super the property of each module the project cannot access;
        // for example, without access to "BAN", "vsbBan" is added.
        MODULES_MAP.entrySet().stream().filter(entry -> !getUctoProject().hasModulAccess(entry.getValue()))
            .forEach(entry -> restricted.add(entry.getKey()));
        return restricted;
    }

    @Override
    protected WSFilterGroupsPreparer createFiltersPreparer() {
        return new TextFilterGroupsPreparer();
    }

    /**
     * Класс конкретной реализации настройщика фильтров набора данных для Текст.
     * 
     */
    public class TextFilterGroupsPreparer extends WSFilterGroupsPreparer {

        @Override
        public WSFilterGroups prepare() {
            // Groups are added in this order: usage place first, then modules.
            final WSFilterGroups fgroups = new WSFilterGroups(service);
            fgroups.add(createMistoPouzitiFilterGroup());
            fgroups.add(createModulyPouzitiFilterGroup());
            return fgroups;
        }

        protected WSFilterGroup<Boolean> createMistoPouzitiFilterGroup() {
            final WSFilterGroup<Boolean> fgroup = new WSFilterGroup<Boolean>(FILTER_MISTO_POUZITI_NAME, getService());
            fillPouzitiFilterGroup(fgroup, "filterMistoPouzitiNeomezeno", VSB_POUZITI);

            return fgroup;
        }

        protected WSFilterGroup<Boolean> createModulyPouzitiFilterGroup() {
            final WSFilterGroup<Boolean> fgroup = new WSFilterGroup<Boolean>(FILTER_MODUL_POUZITI_NAME, getService());
            fillPouzitiFilterGroup(fgroup, "filterModulyPouzitiNeomezeno", VSB_MODULY);

            return fgroup;
        }

        /**
         * Adds the "unrestricted" item under neomezenoKey, then for each property a filter object
         * whose condition is the property equal to true.
         */
        protected void fillPouzitiFilterGroup(WSFilterGroup<Boolean> fgroup, String neomezenoKey, String[] vsbProps) {
            // сначала элемент "без ограничений"
            fgroup.addNeomezenoItem(neomezenoKey);

            // затем все свойства vsb*
            for (String vsbProp : vsbProps) {
                // The title is the Text bean's localized label for the property.
                String title = WSConfig.getTitle(WSBundleConstants.GID_BEANS, Text.class.getName(), vsbProp, false);
                WSFilterObject fo = WSFilterObject.createFilterObject(vsbProp, title, WSFilters.eq(vsbProp, true), true);
                fgroup.addItem(fo);
            }
        }
    }
}
