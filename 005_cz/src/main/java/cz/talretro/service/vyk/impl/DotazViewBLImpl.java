/*
 * Wraps a user-defined SQL query held in a Dotaz as a browsable view, turning each of its props
 * into a lower-cased property with its own label, validation type and default column settings.
 * setDotaz stores the query and rebuilds parameters. createSqlSubselect then takes the query text,
 * removes any marked stored-procedure call from it and keeps the procedure name in
 * procedureToCall. The next beginTransaction runs that procedure once. The data-reading overrides
 * pass every DAO or argument failure through handleKnownException, which always throws: either a
 * readable user error for a few known database messages or the original exception.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSColumnSettingBL;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSDaoRTException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSUserErrorException;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSColumn;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.vyk.DotazView;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.hibernate.ScrollableResults;
import org.postgresql.util.PSQLException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DotazViewBLImpl extends AbstractDotazViewBLImpl
{
    private static final Logger LOG = LoggerFactory.getLogger(DotazViewBLImpl.class);

    private static final String CALL_PROCEDURE_START = "CALL_PROCEDURE_START";
    private static final String CALL_PROCEDURE_FINISH = "CALL_PROCEDURE_FINISH";

    /**
     * Suffix of Dotaz uuids that isPrehledZmenZaznamu treats as a change overview.
     */
    public static final String ZMENY_SUFFIX = "-ZMENY";

    private Dotaz dotaz;
    /**
     * Set by processProcedureCall and cleared by beginTransaction, so it holds at most one pending
     * call between building the SQL and opening the transaction.
     */
    private String procedureToCall;

    @SuppressWarnings("javadoc")
    public DotazViewBLImpl(WSSessionManager sessionManager)
    {
        super(sessionManager);
    }

    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl<DotazView> fromBL)
    {
        super.copyParamsFromOtherBL(fromBL);
        // The cast requires fromBL to be a DotazViewBLImpl. setDotaz also rebuilds the parameters
        // for the copied query.
        DotazViewBLImpl srcDotazBL = (DotazViewBLImpl) fromBL;
        setDotaz(srcDotazBL.getDotaz());
    }

    @Override
    public String[] getAllPropertiesNames()
    {
        // Property names come only from the query, so without one there is nothing to return.
        if (dotaz == null)
        {
            throw new NullPointerException();
        }
        List<String> list = new ArrayList<String>();

        for (DotazProp dprop : dotaz.getProps()) {
            // Codes are lower-cased here, so every other method keyed by property name must use
            // the same lower-cased form.
            list.add(dprop.getKod().toLowerCase());
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    protected Map<String, WSLangSetting> createLanguageSettings()
    {
        Map<String, WSLangSetting> map = new HashMap<String, WSLangSetting>();

        // The "_title" key carries the query's own name, alongside one entry per prop.
        addLangSetting(map, "_title", dotaz.getNazev());

        for (DotazProp dprop : dotaz.getProps())
        {
            addLangSetting(map, dprop.getKod().toLowerCase(), dprop.getNazev());
        }
        return map;
    }

    private WSLangSetting addLangSetting(Map<String, WSLangSetting> map, String key, String title)
    {
        WSLangSetting ls = new WSLangSetting(key);
        ls.setTitle(title);
        ls.setFullTitle(title);

        map.put(key, ls);
        return ls;
    }

    @Override
    protected Map<String, WSValSetting> createValidationSettings()
    {
        Map<String, WSValSetting> map = new HashMap<String, WSValSetting>();
        // Props whose type is null get no entry at all. An unrecognised type stops the whole build
        // with UnsupportedOperationException.
        for (DotazProp dprop : dotaz.getProps())
        {
            WSValSetting vs = new WSValSetting(dprop.getKod().toLowerCase());
            String typPropK = dprop.getTypPropK();

            if (typPropK == null)
            {
                continue;
            }

            // index do WSValSettingConstants.TYPES
            int vsTypeId;

            if ("datazTypParam.string".equals(typPropK))
            {
                vsTypeId = 0;
            }
            else if ("datazTypParam.logic".equals(typPropK))
            {
                vsTypeId = 4;
            }
            else if ("datazTypParam.integer".equals(typPropK))
            {
                vsTypeId = 1;
            }
            else if ("datazTypParam.numeric".equals(typPropK))
            {
                vsTypeId = 2;
            }
            else if ("datazTypParam.date".equals(typPropK))
            {
                vsTypeId = 3;
            }
            else if ("datazTypParam.object".equals(typPropK))
            {
                // Both object and actId types are validated like integer (index 1), and actModul
                // like string (index 0).
                vsTypeId = 1;
            }
            else if ("datazTypParam.actId".equals(typPropK))
            {
                vsTypeId = 1;
            }
            else if ("datazTypParam.actModul".equals(typPropK))
            {
                vsTypeId = 0;
            }
            else
            {
                throw new UnsupportedOperationException("TODO for typPropK=" + typPropK);
            }

            vs.setTypeName(WSValSettingConstants.TYPES.get(vsTypeId));

            map.put(vs.getName(), vs);
        }
        return map;
    }

    private String createColumnsSettingsResourceKey()
    {
        int id = dotaz.getId();
        // One column-settings key per query id, e.g. "cz.talretro.vo.vyk.DotazView$$42".
        return DotazView.class.getName() + "$$" + String.valueOf(id);
    }

    @Override
    public String getColumnsSettingsResourceKey()
    {
        // One key per query id, so column layouts are stored separately for each query.
        String beanKey = createColumnsSettingsResourceKey();
        try
        {
            WSColumnSettingBL ch = getUctoProject().getColumnHelper();

            // When the test flag is set, the stored columns are ignored and every property gets
            // its default written again.
            Map<String, WSColumn> csMap = WSUIUtil.testColumnsSaveToXml ? null : ch.getColumns(beanKey);
            initDefaultColumnsSettings(beanKey, csMap);
        }
        catch (WSDaoLocalizedException ex)
        {
            LOG.error("Could not get columns for beanKey: " + beanKey, ex);
            // If the lookup fails, defaults are still written for all properties, so the view can
            // open.
            initDefaultColumnsSettings(beanKey, null);
        }
        return beanKey;
    }

    private void initDefaultColumnsSettings(String beanKey, Map<String, WSColumn> csMap)
    {
        //nastav a zapis do DB vychozi hodnoty
        WSColumnSettingBL ch = getUctoProject().getColumnHelper();

        String[] propNames = getAllPropertiesNames();
        for (String propName : propNames)
        {
            // Only properties missing from the stored map get a default, so columns the user
            // already saved are kept.
            if (csMap == null || !csMap.containsKey(propName)) {
                WSColumn col = getDefaultColumnsSetting(beanKey, propName);
                ch.putColumn(beanKey, propName, col);
            }
        }
    }

    public WSColumn getDefaultColumnsSetting(String beanKey, String propName) {
        for (DotazProp dprop : dotaz.getProps()) {
            // The comparison ignores case because propName is lower-cased while the prop code may
            // not be.
            if (propName.equalsIgnoreCase(dprop.getKod())) {
                WSColumn col = new WSColumn();
                col.setPropName(propName);
                col.setBeanKey(beanKey);
                col.setVisible(!dprop.isHideColumn()); //priznak skryty sloupec
                col.setPoradi(dprop.getCisRad());
                // A width of 0 means unset and becomes 50. The column is marked dirty, presumably
                // so the helper persists it.
                col.setSirka(dprop.getWidth() != 0 ? dprop.getWidth() : 50);
                col.setDirty(true);
                return col;
            }
        }
        // Reached only when no prop code matches the requested name.
        throw new IllegalStateException("Undefined property '" + propName + "'");
    }

    public Dotaz getDotaz()
    {
        return dotaz;
    }

    public void setDotaz(Dotaz dotaz)
    {
        this.dotaz = dotaz;

        // Parameters are rebuilt from the new query before the master form is set. The query must
        // not be null, since its master form id is read next.
        rebuildParameters();

        if (dotaz.getMasterFormId() != null)
        {
            // A null master form id leaves any previously set master form unchanged.
            setMasterBeanFormId(dotaz.getMasterFormId());
        }
    }

    @Override
    public String createSqlSubselect()
    {
        // With no query, a subselect that returns no rows is used.
        String sql = "select * from aadresar where 1=0";
        if (dotaz != null)
        {
            sql = dotaz.getDotaz();
            sql = processProcedureCall(sql);
        }
        // The parentheses let the caller use the text as a subselect.
        return "(" + sql + ")";
    }

    /**
     * Check for procedure call mark and store procedure name in the field. It
     * prepare SQL query without procedure call. Stored procedure call perform
     * in beginTransaction.
     *
     * @param sqlText SQL query text to process
     * @return SQL query with hidden procedure call
     */
    private String processProcedureCall(String sqlText)
    {
        if (sqlText.contains(CALL_PROCEDURE_START) && sqlText.contains(CALL_PROCEDURE_FINISH))
        {
            // Only the first START and first FINISH markers are used. For example, "select * from
            // t CALL_PROCEDURE_START p_x CALL_PROCEDURE_FINISH" gives callDeclaration of the whole
            // marked span and procedureToCall "p_x".
            int start = sqlText.indexOf(CALL_PROCEDURE_START);
            int finish = sqlText.indexOf(CALL_PROCEDURE_FINISH) + CALL_PROCEDURE_FINISH.length();
            String callDeclaration = sqlText.substring(start, finish);

            start = CALL_PROCEDURE_START.length();
            finish = callDeclaration.length() - CALL_PROCEDURE_FINISH.length();
            procedureToCall = callDeclaration.substring(start, finish).trim();

            sqlText = sqlText.replace(callDeclaration, "/* call " + procedureToCall + "() */");
        }
        return sqlText;
    }

    /**
     * In the case of SQL query with procedure call command. Perform stored
     * procedure call once the DB transaction has begun.
     */
    @Override
    protected boolean beginTransaction() throws WSDaoException
    {
        // The parent transaction is opened first, so the procedure runs inside it before the query
        // is read.
        boolean beginTx = super.beginTransaction();
        if (procedureToCall != null)
        {
            String procedureName = procedureToCall;
            // Cleared before the call, so even if the call fails it is not repeated until
            // createSqlSubselect sets it again.
            procedureToCall = null; // reset
            LOG.info("Calling stored procedure " + procedureName + "...");
            callStoredProcedure(procedureName);
        }
        return beginTx;
    }

    public boolean isPrehledZmenZaznamu()
    {
        // StringUtils.endsWith returns false for a null uuid rather than throwing.
        return StringUtils.endsWith(dotaz.getUuid(), ZMENY_SUFFIX);
    }

    private void handleKnownException (Exception ex) throws WSDaoException
    {
        String exMsg = null;
        // The argument-exception branch catches the parameter-name error raised when a colon in
        // the query is read as a named parameter. The character code 58 is passed to chr() in the
        // hint.
        if (ex instanceof IllegalArgumentException)
        {
            String msgThrowable = ex.getMessage();
            if (msgThrowable != null)
            {
                if (msgThrowable.startsWith("Invalid filter-parameter name format"))
                {
                    exMsg = nepovolenyZnakMsg(msgThrowable, ":", "58");
                }
            }
        }
        else //db exceptiony
        {
            // The PostgreSQL exception may be nested anywhere in the cause chain. With none found,
            // msgThrowable stays null and the original exception is rethrown below.
            PSQLException pex = ExceptionUtils.throwableOfType(ex, PSQLException.class);
            String msgThrowable = pex != null ? pex.getMessage() : null;
            if (msgThrowable != null)
            {
                if (msgThrowable.contains("syntax error at or near \":\""))
                {
                    //pro SQL dotazy - je problem, jelikoz dvojtecka oznacuje parametry v HQL
                    exMsg = nepovolenyZnakMsg(null, ":", "58");
                }
                else if (msgThrowable.startsWith("Unterminated string literal started at position"))
                {
                    exMsg = nepovolenyZnakMsg(msgThrowable, "'", "39");
                }
            }
        }

        //vysledky
        if (exMsg != null)
        {
            throw new WSUserErrorException(exMsg);
        }
        //unknown
        else if (ex instanceof IllegalArgumentException)
        {
            throw (IllegalArgumentException) ex;
        }
        else if (ex instanceof WSDaoException)
        {
            throw (WSDaoException) ex;
        }
        else if (ex instanceof WSDaoRTException)
        {
            throw (WSDaoRTException) ex;
        }
        throw new WSDaoException(ex);
    }

    private String nepovolenyZnakMsg (String chybaZDatabaze, String znak, String kodZnaku)
    {
        String uvod = getMessage("dotazView.chybaPriSpousteni",
                    "Chyba při spouštění SQL dotazu: ");

        String navod = getMessage("dotaz.NepovolenyZnak",
                    "V zadaném dotazu se nejspíše nachází nepovolený znak %p, tento znak lze nahradit sekvencí chr(%p).",
                    new Object[] {znak, kodZnaku});

        // With database text, the result is intro, that text, a newline, then the hint. Without
        // it, the intro runs straight into the hint.
        return (chybaZDatabaze != null) ? uvod + chybaZDatabaze + "\n" + navod : uvod + navod;
    }

    private DotazView convertWSViewVOToDotazView(WSViewVo wsViewVo) {
        if (wsViewVo == null) {
            return null;
        }
        // Every view property is copied into a new DotazView of the same VO class. A null input
        // gives null.
        DotazView dotazView = new DotazView(wsViewVo.getVoClass());
        for (String propName : wsViewVo.getViewProperties()) {
            Object value = wsViewVo.getValue(propName);
            dotazView.setValue(propName, value);
        }
        return dotazView;
    }

    @Override
    public int readRowCount() throws WSDaoException
    {
        try
        {
            return super.readRowCount();
        }
        catch (WSDaoException | IllegalArgumentException | WSDaoRTException ex)
        {
            handleKnownException(ex); //throw
        }
        // handleKnownException always throws, so this return is never reached. The returns after
        // the same catch in the methods below are likewise never reached.
        return -1;
    }

    @Override
    public ScrollableResults<DotazView> scrollPage(int startIndex, int pageSize, WSFilters.WSFilter filter, boolean bUseActualFilter) throws WSDaoException
    {
        try
        {
            return super.scrollPage(startIndex, pageSize, filter, bUseActualFilter);
        }
        catch (WSDaoException | IllegalArgumentException | WSDaoRTException ex)
        {
            handleKnownException(ex); //throw
        }
        return null;
    }

    @Override
    public DotazView findFirstTO(WSFilters.WSFilter filter, boolean bUseActualFilter) throws WSDaoException
    {
        try
        {
            // The parent's result is rebuilt as a DotazView by copying its property values.
            return convertWSViewVOToDotazView((WSViewVo) super.findFirstTO(filter, bUseActualFilter));
        }
        catch (WSDaoException | IllegalArgumentException | WSDaoRTException ex)
        {
            handleKnownException(ex); //throw
        }
        return null;
    }

    @Override
    public List<DotazView> readAll() throws WSDaoException
    {
        try
        {
            return super.readAll();
        }
        catch (WSDaoException | IllegalArgumentException | WSDaoRTException ex)
        {
            handleKnownException(ex); //throw
        }
        return null;
    }
}
