/*
 * Supplies the SQL subselect and the filters for a view of EET communication records. The
 * subselect unions the deetkom rows, joined to their ddoklfak or ddoklint document by formid, with
 * EET-mode documents that have no matching record. Unsent documents therefore appear as rows with
 * null communication columns. createSqlSubselect swaps the named placeholders for literal values.
 * The inner preparer builds year, sent-state and communication-mode filter groups over the
 * resulting columns.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.vo.vyk.EetKomView;

/**
 * Pohled na záznamy komunikace s EET serverem.
 * 
 */
public class EetKomViewBLImpl extends UctoViewBLImpl<EetKomView> {
    /**
     * Value object class handed to the superclass constructor.
     */
    private static final Class<EetKomView> VO_CLAZZ = EetKomView.class;

    /**
     * Column list for documents without a communication record. It fills every deetkom column with
     * a typed or plain null so the rows line up with the first branch of the union all. It
     * computes odeslano from the document's own eetstavk, with a null state read as an empty
     * string.
     */
    private static final String DOKL_COLUMNS = "cast(null as integer) as verze, "
            + "d.modul as modul, d.storno as storno, d.datvyst as datvyst, "
            + "coalesce(d.eetstavk, '') in (':eetStavOd',':eetStavOdSt') as odeslano, "
            + "cast(null as timestamp) as cas, cast(null as timestamp) as casposl, "
            + "cast(null as varchar(50)) as eetmodk, "
            + "cast(null as varchar(50)) as eettypk, cast(null as varchar(255)) as chyba, "
            + "null as celktrzba, null as sumosv, null as sumzklzakl, "
            + "null as sumdphzakl, null as sumzklsniz, null as sumdphsniz, "
            + "null as sumzklsniz2, null as sumdphsniz2, null as cestsluz, "
            + "null as pouzitzboz1, null as pouzitzboz2, null as pouzitzboz3, "
            + "null as urcenocerpzuct, null as cerpzuct, "
            + "cast(null as varchar(255)) as varovani, "
            + "cast(null as text) as zprava, cast(null as text) as odpoved, "
            + "cast(null as text) as zpravaposl, cast(null as text) as odpovedposl, "
            + "d.kod as kod, d.eettypk as dokleettypk ";

    /**
     * Limits the unsent branches to documents whose eettypk is one of the two EET types.
     */
    private static final String DOKL_REZIM_EET = "d.eettypk in (':eetTypZjednoduseny', ':eetTypBezny')";
    /**
     * The left join plus "ek.iddokl is null" keeps only ddoklfak documents with no deetkom row for
     * the same id, the same storno flag and one of the two invoice form ids. formid is chosen by
     * the prodejka flag. bigid gets 1 here and 2 in the ddoklint branch.
     */
    private static final String DOKLFAK_NEODESL_SQL = "(select bigid(iddoklfak, 1) as ideetkom, iddoklfak as iddokl, "
            + "(case when d.prodejka = true then :prodejkyFormId else :favFormId end) as formid, "
            + DOKL_COLUMNS
            + "from ddoklfak d left join deetkom ek on "
            + "(d.iddoklfak = ek.iddokl and d.storno = ek.storno "
            + "and ek.formid in(':prodejkyFormId', ':favFormId')) "
            + "where ek.iddokl is null and " + DOKL_REZIM_EET + ")";

    /**
     * Same anti-join for ddoklint, matched only on the single pokFormId form id.
     */
    private static final String DOKLINT_NEODESL_SQL = "(select bigid(iddoklint, 2) as ideetkom, iddoklint as iddokl, "
            + ":pokFormId as formid, "
            + DOKL_COLUMNS
            + "from ddoklint d left join deetkom ek on "
            + "(d.iddoklint = ek.iddokl and d.storno = ek.storno "
            + "and ek.formid = ':pokFormId') "
            + "where ek.iddokl is null and "
            + DOKL_REZIM_EET + ")";

    /**
     * A storno record counts as sent only when the document state is odeslanoStorno; any other
     * record counts as sent for any of the four listed states. coalesce takes the state from
     * whichever document table joined, and a null becomes an empty string that matches none of
     * them.
     */
    private static final String DOKL_ODESLANO = "(case when ek.storno then"
            + " coalesce(df.eetstavk, di.eetstavk, '') in (':eetStavOdSt') else"
            + " coalesce(df.eetstavk, di.eetstavk, '') in (':eetStavOd', ':eetStavNeSt', ':eetStavNeuspechSt', ':eetStavOdSt') "
            + "end)";

    /**
     * The first branch takes existing records, each joined to ddoklfak or ddoklint depending on
     * formid, and takes datvyst, kod and eettypk from whichever join matched. The two unsent
     * branches follow. The whole union is wrapped in parentheses so it can serve as a subselect.
     */
    private static final String SQL = "("
            + "(select ek.ideetkom, ek.iddokl, ek.formid, ek.verze, ek.modul, ek.storno, coalesce(df.datvyst, di.datvyst) as datvyst, "
            + DOKL_ODESLANO
            + " as odeslano, ek.cas, ek.casposl, "
            + "ek.eetmodk, ek.eettypk, ek.chyba, ek.celktrzba, ek.sumosv, ek.sumzklzakl, ek.sumdphzakl, "
            + "ek.sumzklsniz, ek.sumdphsniz, ek.sumzklsniz2, ek.sumdphsniz2, ek.cestsluz, ek.pouzitzboz1, "
            + "ek.pouzitzboz2, ek.pouzitzboz3, ek.urcenocerpzuct, ek.cerpzuct,  ek.varovani, ek.zprava, ek.odpoved, "
            + "ek.zpravaposl, ek.odpovedposl, coalesce(df.kod, di.kod) as kod, coalesce(df.eettypk, di.eettypk) as dokleettypk from deetkom ek "
            + "left join ddoklfak df on (df.iddoklfak = ek.iddokl and ek.formid in(':prodejkyFormId', ':favFormId')) "
            + "left join ddoklint di on (di.iddoklint = ek.iddokl and ek.formid = ':pokFormId'))"
            + " union all "
            + DOKLFAK_NEODESL_SQL + "union all " + DOKLINT_NEODESL_SQL + ")";

    /**
     * Vytvoří instanci.
     * 
     * @param sman session manager
     */
    public EetKomViewBLImpl(WSSessionManager sman) {
        super(VO_CLAZZ, sman);
    }

    /**
     * Vytváří SQL dotaz pro data.
     */
    public String createSqlSubselect() {
        // Placeholders are replaced as plain text. Quoted ones become string literals, e.g.
        // ':pokFormId' becomes '14002', while the unquoted ones in the formid columns become
        // numbers. The ":eetStavOdSt" replacement must stay before ":eetStavOd", because the
        // shorter name is a prefix of the longer. Reversed, ':eetStavOdSt' would turn into
        // 'eetStav.odeslanoSt'.
        String aSQL = SQL;
        aSQL = aSQL.replaceAll(":prodejkyFormId", String.valueOf(8013));
        aSQL = aSQL.replaceAll(":pokFormId", String.valueOf(14002));
        aSQL = aSQL.replaceAll(":favFormId", String.valueOf(8002));
        aSQL = aSQL.replaceAll(":eetTypBezny", String.valueOf("eetTyp.anoBezny"));
        aSQL = aSQL.replaceAll(":eetTypZjednoduseny", String.valueOf("eetTyp.anoZjednoduseny"));
        aSQL = aSQL.replaceAll(":eetStavNeuspechSt", String.valueOf("eetStav.neuspechStorno"));
        aSQL = aSQL.replaceAll(":eetStavNeSt", String.valueOf("eetStav.neStorno"));
        aSQL = aSQL.replaceAll(":eetStavOdSt", String.valueOf("eetStav.odeslanoStorno"));
        aSQL = aSQL.replaceAll(":eetStavOd", String.valueOf("eetStav.odeslano"));
        return aSQL;
    }

    /**
     * Vytvoří preparer pro filtry.
     * 
     * @return preparer filtrů
     * @see cz.talretro.service.impl.WSValueObjectBLImpl.WSFilterGroupsPreparer
     */
    @Override
    protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
        // Returns the inner preparer so the filter groups below are used for this view.
        return new EetKomFilterGroupsPreparer();
    }

    /**
     * @see cz.talretro.service.impl.WSValueObjectBLImpl.WSFilterGroupsPreparer
     * 
     */
    public class EetKomFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {
        /**
         * Items created by the sent-state and mode groups, kept on the preparer instance.
         */
        private WSFilterObject<Boolean> odeslFilterObj;
        private WSFilterObject<Boolean> neodeslFilterObj;
        private WSFilterObject<String> ostraTypKomFilterObj;
        private WSFilterObject<String> testTypKomFilterObj;

        /**
         * Builds three groups in this order: year of datVyst, sent state and communication mode.
         */
        public WSFilterGroups prepare() {
            WSFilterGroups fgroups = new WSFilterGroups(service);
            fgroups.add(createRokFilterGroup());
            fgroups.add(createOdeslanoFilterGroup());
            fgroups.add(createTypKomunikaceFilterGroup());
            return fgroups;
        }

        // ROK group
        private WSFilterGroup<Integer> createRokFilterGroup() {
            return new DateFilterUtil(EetKomViewBLImpl.this)
                    .createRokPreparedFilter("datVyst", true);
        }

        private WSFilterGroup<Boolean> createOdeslanoFilterGroup() {
            // Group over the computed odeslano column, with an unrestricted item plus the sent and
            // unsent items.
            WSFilterGroup<Boolean> fgroup = new WSFilterGroup<Boolean>(
                    "odeslano", getService());
            fgroup.setToolTipKey("filterEetOdeslaniDesc");
            fgroup.addNeomezenoItem("filterEetOdeslaniNeomezeno");
            odeslFilterObj = fgroup.addItem("eetOdeslaniOdeslano",
                    createOdeslanoFilter(), WSFilterObject.KeyType.LABEL);
            neodeslFilterObj = fgroup.addItem("eetOdeslaniNeodeslano",
                    createNeodeslanoFilter(), WSFilterObject.KeyType.LABEL);
            fgroup.addItem(odeslFilterObj);
            fgroup.addItem(neodeslFilterObj);
            return fgroup;
        }

        private WSFilterGroup<String> createTypKomunikaceFilterGroup() {
            // Group over eetModK. The first item matches only eetMod.ostry, and the second matches
            // the three other listed modes.
            WSFilterGroup<String> fgroup = new WSFilterGroup<String>("eetModK",
                    getService());
            fgroup.setToolTipKey("filterEetTypKomunikaceDesc");
            fgroup.addNeomezenoItem("filterEetTypKomunikaceNeomezeno");
            ostraTypKomFilterObj = fgroup.addItem("filterEetTypKomunikaceOstra",
                    createOstraTypKomFilter(), WSFilterObject.KeyType.LABEL);
            testTypKomFilterObj = fgroup.addItem("filterEetTypKomunikaceTest",
                    createTestTypKomFilter(), WSFilterObject.KeyType.LABEL);
            fgroup.addItem(ostraTypKomFilterObj);
            fgroup.addItem(testTypKomFilterObj);
            return fgroup;
        }
    }

    private WSFilters.WSFilter createOdeslanoFilter() {
        return WSFilters.eq("odeslano", true);
    }

    /**
     * Unsent also requires doklEetTypK to be one of the two EET types, so a record with odeslano
     * false whose document is not in EET mode is left out. Rows from the unsent branches already
     * meet this through DOKL_REZIM_EET.
     */
    private WSFilters.WSFilter createNeodeslanoFilter() {
        return WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("odeslano", false), WSFilters.in("doklEetTypK", new String[] {
            "eetTyp.anoBezny", "eetTyp.anoZjednoduseny" }) });
    }

    private WSFilters.WSFilter createOstraTypKomFilter() {
        return WSFilters.eq("eetModK", "eetMod.ostry");
    }

    private WSFilters.WSFilter createTestTypKomFilter() {
        return WSFilters.in("eetModK", new String[] {
            "eetMod.overovaci", "eetMod.overovaciTest", "eetMod.ostryTest" });
    }

    @Override
	public WSValSetting getValidationSetting(String propertyName) {
        // For cas and casPosl the type id is switched to the index of "string" in TYPES, so these
        // timestamp columns take the string type's setting. A null setting is returned unchanged.
        WSValSetting vs = super.getValidationSetting(propertyName);
        if (vs != null && ("cas".equals(vs.getName()) || "casPosl".equals(vs.getName()))) {
            vs.setTypeId(WSValSettingConstants.TYPES.indexOf("string"));
        }
        return vs;
    }

}
