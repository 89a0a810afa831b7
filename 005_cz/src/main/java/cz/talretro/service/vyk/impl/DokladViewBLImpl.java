/*
 * Presents documents from ddoklfak, ddoklint, ddoklobch and ddoklsklad as one view via UNION ALL.
 * When the base service is set, the alias and per-table WHERE placeholders are replaced and the
 * result is stored with setSQLSubselect. Each WHERE is built from the filters of every form for
 * that document class the user can reach and read. A row therefore appears when it matches the
 * filter of at least one such form.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.vyk.DokladView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DokladViewBLImpl extends UctoViewBLImpl<DokladView> {
    private static final Logger LOG = LoggerFactory.getLogger(DokladViewBLImpl.class);
    private static final Class<DokladView> VO_CLAZZ = DokladView.class;

    private static final String ALIAS = ":alias";
    private static final String WHERE_DOKL_FAK = ":whereDoklFak";
    private static final String WHERE_DOKL_INT = ":whereDoklInt";
    private static final String WHERE_DOKL_OBCH = ":whereDoklObch";
    private static final String WHERE_DOKL_SKLAD = ":whereDoklSklad";

    /**
     * Each branch passes a different second argument to bigid, 1 to 4, and names its source table
     * in evdname. ddoklfak and ddoklint take submodul from prodejka and zapocet; the other two use
     * a constant true.
     */
    private static final String SQL =
        "(SELECT bigid(iddoklfak, 1) as idDokladView, iddoklfak as idDokl, kod, popis, varSym, sumCelkem, nazFirmy, ic, dic, faNazev, modul, 'doklfak' AS evdname, prodejka AS submodul\n" +
        "  FROM ddoklfak "+ALIAS+" WHERE "+WHERE_DOKL_FAK+"\n" +
        "UNION ALL\n" +
        "SELECT bigid(iddoklint, 2) as idDokladView, iddoklint as idDokl, kod, popis, varSym, sumCelkem, nazFirmy, ic, dic, faNazev, modul, 'doklint' AS evdname, zapocet AS submodul\n" +
        "  FROM ddoklint "+ALIAS+" WHERE "+WHERE_DOKL_INT+"\n" +
        "UNION ALL\n" +
        "SELECT bigid(iddoklobch, 3) as idDokladView, iddoklobch as  idDokl, kod, popis, varSym, sumCelkem, nazFirmy, ic, dic, faNazev, modul, 'doklobch' AS evdname, true AS submodul\n" +
        "  FROM ddoklobch "+ALIAS+" WHERE "+WHERE_DOKL_OBCH+"\n" +
        "UNION ALL\n" +
        "SELECT bigid(iddoklsklad, 4) as idDokladView, iddoklsklad as idDokl, kod, popis, varSym, sumCelkem, nazFirmy, ic, dic, faNazev, modul, 'doklsklad' AS evdname, true AS submodul\n" +
        "  FROM ddoklsklad "+ALIAS+" WHERE "+WHERE_DOKL_SKLAD+")"
        ;

    public DokladViewBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        putPropertiesActivityState("ic", !getProject().isSvycarskaLegislativa());
    }

    @Override
    public void setBaseService(WSBaseService baseService) {
        super.setBaseService(baseService);

        // The same dao alias names every table here and is also used to render filters in
        // getAllBlFiltersFor, so the conditions refer to the alias the FROM clauses declare.
        String sql = SQL;
        sql = sql.replace(ALIAS, getDao().getVoAlias());
        sql = sql.replace(WHERE_DOKL_FAK, getAllBlFiltersFor(DoklFak.class));
        sql = sql.replace(WHERE_DOKL_INT, getAllBlFiltersFor(DoklInt.class));
        sql = sql.replace(WHERE_DOKL_OBCH, getAllBlFiltersFor(DoklObch.class));
        sql = sql.replace(WHERE_DOKL_SKLAD, getAllBlFiltersFor(DoklSklad.class));

        setSQLSubselect(sql);
    }

    /**
     * The subselect is built and set in setBaseService; this method returns an empty string.
     */
    public String createSqlSubselect() {
        return "";
    }


    /**
     * Builds the OR of per-form filters for one document class. A form is skipped when no menu,
     * navigation or desktop root reaches it, when the project lacks read privilege on it, or when
     * its BL has an empty modul key. A form whose BL returns null filters adds nothing. Example:
     * two remaining forms with filters A and B give "(A) OR (B)".
     */
    private <T extends Doklad> String getAllBlFiltersFor(Class<T> voClass) {
        List<String> filters = new ArrayList<>();
        for (WSFormInfo fi : WSFormInfoSettings.getFormsInfo(voClass).values()) {
            boolean isAccessible = fi.hasMenuRoot() || fi.hasNavigRoot() || fi.hasDesktopRoot();
            if (!isAccessible) {
                continue;
            }
            if (!getProject().hasReadPrivilege(fi.getId())) {
                continue;
            }
            WSValueObjectBLImpl bl = (WSValueObjectBLImpl)getVoBL(fi.getId());
            if (StringUtils.isEmpty(bl.getModulKey())) {
                continue;
            }
            WSFilters.WSFilter blFilters = bl.getAllFilters();
            if (blFilters != null) {
                filters.add("(" + blFilters.toSqlString(bl.getMapping(), voClass, getDao().getVoAlias()) + ")");
            }
        }

        // no accessible form: the branch must return no rows
        if (filters.isEmpty()) {
            return "FALSE";
        }
        else {
            return StringUtils.join(filters, " OR ");
        }
    }

}
