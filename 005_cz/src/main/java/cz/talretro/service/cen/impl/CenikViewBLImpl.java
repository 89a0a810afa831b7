/*
 * Builds the price-list view: it composes SQL over ccenik that adds per-item stock sums from
 * skarty for the chosen warehouses and accounting period, optionally limited to tree nodes, and
 * gives the DAO a lighter page query over the same rows. It also computes each row's net and gross
 * base price from cenaZakl, the price type and the VAT rate. Filters and orders on those two
 * computed properties are rewritten into per-rate expressions over cenaZakl. Warehouse and tree
 * selections are kept in fields, and each setter calls rebuildParameters. For several warehouses,
 * a temporary table may be created lazily when temporary-table mode is on, is dropped in close,
 * and is re-flagged for creation by a session interceptor after a session reopens.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.cen.CenikViewDao;
import cz.talretro.dao.query.IFkOrder;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSConditionalOrder;
import cz.talretro.dao.query.WSConditionalOrder.WSCaseOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.AbstractPropertyFilter;
import cz.talretro.dao.query.WSFilters.LogicalFilter;
import cz.talretro.dao.query.WSFilters.NotFilter;
import cz.talretro.dao.query.WSFilters.SimpleFilter;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSFkConditionalOrder;
import cz.talretro.dao.query.WSFkOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.dao.query.WSQueryConstants.FilterType;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.impl.RokCiselnikViewBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.util.SingleExactDphCalculator;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenikViewBLImpl extends RokCiselnikViewBLImpl<CenikView>
		implements PrilohableBL, UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(CenikViewBLImpl.class);
    private static final Class<CenikView> VO_CLAZZ = CenikView.class;
    
    /**
     * Full query template. The inner select adds three stock sums per price-list row, and the
     * outer select derives sumDostupMj as stock minus reserved minus requested. ":kartaPre" is
     * replaced before ":kartaPost", so with a join ":kartaPrestavmj :kartaPost" becomes
     * "coalesce(S.stavmj ,0)". Without a join it becomes a correlated "(select coalesce(sum(stavmj
     * ),0) from skarty ...)" subselect.
     */
    private static final String SQL = 
        "(select V.*, (V.sumStavMj - V.sumRezerMj - V.sumPozadavkyMj) as sumDostupMj from "
            + "(select C.*, \n:kartaPrestavmj :kartaPost as sumStavMj,"
            + "\n:kartaPrerezervmj :kartaPost as sumRezerMj,"
            + "\n:kartaPrepozadavkyMj :kartaPost as sumPozadavkyMj"
            + "\n  from ccenik as C :joinKarta :joinStrom where :filterWhere) as V" 
        + ")";
        
    /**
     * Same rows as SQL but without the stock sums; getPageSql fills its placeholders and the
     * result is set as the DAO's page query.
     */
    private static final String CORE_SQL = 
            "(select C.* from ccenik as C :joinKarta :joinStrom where :filterWhere)";    
    
    /**
     * Stock condition used when skarty or the temporary table is joined as S. It keeps items that
     * have a card row for the joined warehouse, plus all non-stock items.
     */
    private static final String WHERE_SKLAD_JOIN = "(S.idcenik is not null or C.skladove = false)";
    
    /**
     * Stock condition used without a join. It counts the item's cards in the period that match
     * :filterSklad, so it still holds placeholders that replaceParameters fills after inserting
     * it.
     */
    private static final String WHERE_SKLAD_SUB = 
            "((select count(*) from skarty where idcenik = C.idcenik "
       + "and iducetobdobi = :obdobi and :filterSklad) > 0 or C.skladove = false)";
    
    /**
     * Prefix and suffix around a skarty column for the subselect variant. The suffix requires
     * C.skladove, so non-stock items get 0 through coalesce.
     */
    private static final String SQL_KARTA_PRE_SUB =  "(select coalesce(sum(";
    private static final String SQL_KARTA_POST_SUB = "),0) from skarty where idcenik = C.idcenik "
            + "and C.skladove and iducetobdobi = :obdobi and :filterSklad)";
    
    /**
     * Prefix and suffix around a column of the joined alias S; coalesce turns a missing card row
     * into 0.
     */
    private static final String SQL_KARTA_PRE_JOIN  = "coalesce(S.";
    private static final String SQL_KARTA_POST_JOIN = ",0)";
    
    
    /**
     * sklad is an explicitly chosen warehouse. sklady is the warehouse list, filled on the first
     * finalizeParameters; a one-element list is treated like a single warehouse.
     */
    private List<Bsp> sklady = null;
    private Bsp sklad = null;
    
    /**
     * Tree-node restriction; when notInUzlyVStromu is true the query keeps rows linked to no node
     * instead of rows linked to the given nodes.
     */
    private List<Uzel> uzlyVStromu;
    private boolean notInUzlyVStromu;
    /**
     * Ensures the session interceptor is registered at most once per instance.
     */
    private boolean bInterceptorInicialized = false;
    /**
     * Becomes true after the first creation attempt, whether or not it succeeded; it is cleared
     * when the table is dropped or when the interceptor sees a newly opened session.
     */
    private boolean bSkladTemporaryTableCreated = false;
    private String temporaryTableName = null;
    /**
     * Recomputed by refreshTemporaryTableMode after each session open; only when it is true does a
     * multi-warehouse query join a temporary table.
     */
    private boolean bTemporaryTableMode;

    
    /**
     * Scale passed to the price calculator in fillAdditionalValuesAbstract, and the upper bound on
     * rounding digits in createCastkaFilterForSazba.
     */
    public static final int DECIMAL_SCALE = 6;
    
    /**
     * VAT rates cached by loadSazbyDph and read from the project's rate map under fixed keys.
     */
    private SazbaDph sazbaDphSniz;
    private SazbaDph sazbaDphSniz2;
    private SazbaDph sazbaDphZakl;
    private SazbaDph sazbaDphOsv;
    
    
    public CenikViewBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ,sessionManager);
        // Ties this view to the price-list form, whose BL getCenikBL later fetches for reads and
        // deletes.
        setMasterBeanFormId(UctoFormConstants.CEN_AKT_ID);
    }
    
    
    @Override
    public CenikViewAccessor createAccessor() {
    	return new CenikViewAccessor(this);
    }
    
    
    @Override
    public void setProject(WSProject project) {
        super.setProject(project);
        // The SQL depends on the project's accounting period, so parameters are rebuilt once the
        // project is known. The four stock-sum columns are then passed to the DAO's
        // setTwoPhaseViolatingColumns.
        rebuildParameters();
        getDao().setTwoPhaseViolatingColumns(new String[]{ "sumStavMj", "sumRezerMj", "sumPozadavkyMj", "sumDostupMj" });
    }
    
    
    public boolean isTemporaryTableFormId() {
    	return false;
    }
    
    
    /**
     * Each selection setter calls rebuildParameters so that the next query reflects the new
     * warehouse or tree selection.
     */
    public void setSklady(List<Bsp> sklady){
        this.sklady = sklady;
        this.rebuildParameters();
    }      
    public void setSklad(Bsp sklad){
        this.sklad = sklad;
        this.rebuildParameters();
    }
    public void setUzlyVStromu(List<Uzel> uzlyVStromu, boolean notInUzlyVStromu) {
        this.uzlyVStromu = uzlyVStromu;
        this.notInUzlyVStromu = notInUzlyVStromu;
        this.rebuildParameters();
    }
    public List<Uzel> getUzlyVStromu() {
        return uzlyVStromu;
    }
    public boolean isNotInUzlyVStromu() {
        return notInUzlyVStromu;
    }
    
    /**
     * Creates the multi-warehouse temporary table for the current period and warehouse list,
     * inside a transaction run by doTask. A DAO failure is only logged; the flag is still set, so
     * the attempt is not repeated until something resets the flag.
     */
    private void createSkladTemporaryTableIfNeeded() {
    	if(bSkladTemporaryTableCreated){
			return;
		}
    	
    	final CenikViewDao dao = new CenikViewDao(this.getDao());
    	// The name is derived from the hash of a freshly created DAO wrapper, for example hash
    	// 12345 gives "sskladem12345".
    	this.temporaryTableName = "sskladem" + dao.hashCode();
    	try {
	        doTask(new WSTransactionTask<Void>() {
	            @Override
	            public Void execute() throws WSDaoException {
	            	dao.createSkladTemporaryTable(temporaryTableName, 
	            			getUctoProject().getUcetniObdobi().getId(), sklady);
	                return null;
	            }
	        });
    	} catch(WSDaoException ex) {
    		LOG.error("Could not create temporary table. Exception ignored.", ex);
    	}
		bSkladTemporaryTableCreated  = true;
    }
    
    /**
     * Drops the table only if it was flagged as created and has a name. Any Throwable is logged,
     * and the finally block clears the name and flag even on failure, so a later query triggers a
     * new creation.
     */
    private void dropTemporaryTableIfNeeded() {
    	if(bSkladTemporaryTableCreated && temporaryTableName != null){
	    	try {
		        doTask(new WSTransactionTask<Void>() {
		            @Override
		            public Void execute() throws WSDaoException {
		            	CenikViewDao dao = new CenikViewDao(getDao());
		            	dao.dropSkladTemporaryTable(temporaryTableName);
		                return null;
		            }
		        });
			} catch(Throwable ex) {
				LOG.error("Could not drop temporary table. Exception ignored.", ex);
			} finally {
				this.temporaryTableName = null;
				this.bSkladTemporaryTableCreated = false;
			}
		}
    }
    
    /**
     * Drops the table and rebuilds the parameters, so a query needing it creates a fresh one; this
     * does nothing unless the form uses temporary tables.
     */
    public void refreshTemporaryTable() {
    	if(isTemporaryTableFormId()){
    		dropTemporaryTableIfNeeded();
    		rebuildParameters();
    	}
    }
    
    /**
     * Refreshes the temporary table mode; called after a session is opened.
     */
    private void refreshTemporaryTableMode() {
    	// Mode is on only when the form uses temporary tables and the session manager reports an
    	// active retained-connection session.
    	bTemporaryTableMode = isTemporaryTableFormId() && getSessionManager().isRetainedConnectionSessionActive();
    }

    
    /**
     * Chooses how stock sums are obtained. An explicit sklad, or a one-element sklady, joins
     * skarty for that warehouse. A longer or empty sklady list either joins the temporary table
     * (in temporary-table mode) or switches to correlated subselects. With no sklad and no sklady,
     * the join uses warehouse id -1, which no skarty row is expected to carry, so the sums come
     * out 0.
     */
    public String createSqlSubselect() {   
        boolean bJoin = true;
        Bsp sklJoin;                
        String kartaJoin = "";        

        sklJoin = sklad;
        if(sklJoin == null && sklady != null && sklady.size() == 1){
            sklJoin = sklady.get(0);
        }
        if(sklJoin == null && sklady != null){
        	if(bTemporaryTableMode)
        	{
        		createSkladTemporaryTableIfNeeded();
                
        		// If table creation failed, the name is null and the fixed fallback name is joined
        		// instead.
        		kartaJoin += "left outer join " + WSUtils.defaultIfNull(temporaryTableName, "sskladem_temp_create_failed") + " as S on C.idcenik = S.idcenik";
        	}
        	else
        	{
                bJoin = false;
        	}
        } else {
            int sklId = sklJoin != null ? sklJoin.getId() : -1;
            kartaJoin += "left outer join skarty as S "
                + "on C.idcenik = S.idcenik and S.iducetobdobi = :obdobi "
                + "and S.idskladu = " + sklId;
        }
        
        // sklFil restricts skarty rows inside the subselects and WHERE_SKLAD_SUB: one warehouse
        // gives "idskladu = <id>", a list gives an IN expression, and no selection gives "1=1".
        String sklFil = "1=1";
        if(sklJoin != null){
            sklFil = "idskladu = " + sklJoin.getId();
        } else {
            if(sklady != null){
                sklFil = WSQueryUtil.generateObjectExpression(
                    "idskladu", FilterType.IN, sklady.toArray(new Bsp[sklady.size()]));
            }
        }
        
        String whereSklad = (bJoin ? WHERE_SKLAD_JOIN : WHERE_SKLAD_SUB);
        String where = "1=1";
        String join = "";
        // The stock condition is applied only for an explicitly set sklad; a one-element sklady
        // list picks the join warehouse but leaves the row set unfiltered.
        if(sklad != null){
            where = whereSklad;
        } 
        
        if (uzlyVStromu != null && !uzlyVStromu.isEmpty()) {
            String filterVUzlu;
            // The exclusion variant left-joins wvazuzel and keeps rows with no link. The inclusion
            // variant uses an IN subselect over the given node ids.
            if (notInUzlyVStromu) {
                join = " left outer join wvazuzel as U on C.idcenik = U.idzaznamu ";
                filterVUzlu = "U.idvazuzel is null";
            } else {
                filterVUzlu = "C.idcenik in (" 
                    + "select idzaznamu from wvazuzel where iduzlu in (" 
                    + WSQueryUtil.convertForInterval(uzlyVStromu.toArray(new Uzel[uzlyVStromu.size()])) + "))";
            }
            // Appends the tree condition to the stock condition when that is in place; otherwise
            // it replaces the neutral "1=1".
            if (where.equals(whereSklad)) {
                where += " and " + filterVUzlu;
            } else {
                where = filterVUzlu;
            }
        } 
         
        // The page query is set on the DAO as a side effect, so it always matches the full SQL
        // returned by the same call.
        String pageSql = getPageSql(where, sklFil, kartaJoin, join);
        getDao().setPageQuery(pageSql);
        
        return getSql(bJoin, where, sklFil, kartaJoin, join);
    }


	private String getSql(boolean bJoin, String where, String filterSklad, String joinKarta, String joinStrom) {
		// The :kartaPre/:kartaPost replacements come first because the subselect suffix adds
		// :obdobi and :filterSklad, which replaceParameters fills afterwards.
		String sql = SQL
                .replace(":kartaPre", bJoin ? SQL_KARTA_PRE_JOIN : SQL_KARTA_PRE_SUB); 
        sql = sql.replace(":kartaPost", 
                bJoin ? SQL_KARTA_POST_JOIN : SQL_KARTA_POST_SUB);
        
        sql = replaceParameters(where, filterSklad, joinKarta, joinStrom, sql);
		return sql;
	}

	private String getPageSql(String where, String filterSklad, String joinKarta, String joinStrom) {
		return replaceParameters(where, filterSklad, joinKarta, joinStrom, CORE_SQL);
	}

	private String replaceParameters(String where, String filterSklad, String joinKarta, String joinStrom, String sql) {
		// :filterWhere is replaced first because WHERE_SKLAD_SUB brings :obdobi and :filterSklad
		// into the text. The joins are inserted before :obdobi for the same reason, since the
		// skarty join contains it.
		sql = sql.replace(":filterWhere", where);
        sql = sql.replace(":joinStrom", joinStrom);        
        sql = sql.replace(":joinKarta", joinKarta);
        // The period is inserted as the plain integer id of the project's current accounting
        // period.
        sql = sql.replace(":obdobi", Integer.toString(getUctoProject().getUcetniObdobi().getId()));
        sql = sql.replace(":filterSklad", filterSklad);
		return sql;
	}

	
	/**
	 * Reloads all four rates from the project map whenever any cached one is null, so a rate
	 * missing from the map causes a re-read on every call. Returns the non-null rates in the order
	 * sniz, sniz2, zakl, osv as an unmodifiable list, which may be empty.
	 */
	private List<SazbaDph> loadSazbyDph() {
        List<SazbaDph> sazby = new ArrayList<>();
        if (WSUtils.anyNull(sazbaDphSniz, sazbaDphSniz2, sazbaDphZakl, sazbaDphOsv)) {
            Map<String, SazbaDph> sazbyDph = getUctoProject().getSazbyDph();
            sazbaDphSniz = sazbyDph.get("typSzbDph.dphSniz");
            sazbaDphSniz2 = sazbyDph.get("typSzbDph.dphSniz2");
            sazbaDphZakl  = sazbyDph.get("typSzbDph.dphZakl");
            sazbaDphOsv  = sazbyDph.get("typSzbDph.dphOsv");
        }
        WSUtils.addIfNotNull(sazby, sazbaDphSniz, sazbaDphSniz2, sazbaDphZakl, sazbaDphOsv);
        return Collections.unmodifiableList(sazby);
    }
    
    
    @Override
    public void fillAdditionalValues(CenikView c) {
        fillAdditionalValuesAbstract(c);
    }
    
    
    /**
     * Uses a calculator over cenaZakl, the price type and the row's VAT rate. For a missing or
     * bezDph type, cenaZakl is the net price and the calculator's total gives the gross price. For
     * sDph or sDphKoef, cenaZakl is the gross price and the calculator's base gives the net price.
     * Any other type leaves both computed prices untouched.
     */
    public <C extends CenikAbstract> void fillAdditionalValuesAbstract(C c) {
        final Map<String, SazbaDph> sazbyDph = getUctoProject().getSazbyDph();
        SingleExactDphCalculator sdc = new SingleExactDphCalculator(WSMath.bd(c.getCenaZakl()),
                c.getTypCenyDphK(), sazbyDph.get(c.getTypSzbDphK()), DECIMAL_SCALE);
        
        if(c.getTypCenyDphK() == null || "typCeny.bezDph".equals(c.getTypCenyDphK())){
            c.setCenaZaklBezDph(c.getCenaZakl());
            c.setCenaZaklVcDph(WSMath.db(sdc.getCelkem()));
        } else if("typCeny.sDph".equals(c.getTypCenyDphK()) || "typCeny.sDphKoef".equals(c.getTypCenyDphK())){
            c.setCenaZaklBezDph(WSMath.db(sdc.getZkl()));
            c.setCenaZaklVcDph(c.getCenaZakl());        
        }
    }
    
    
    @Override
    public void setSecondaryFilters(Collection<WSFilter> filters){
    	// Filters on the computed price properties are rewritten before the base class stores
    	// them.
    	List<WSFilter> modified = modifyFilterIfAdditionalFilledProperties(filters);
    	super.setSecondaryFilters(modified);
    }

    
    @Override
    public void putSecondaryFilter(WSFilter filter){
    	// The rewrite returns one entry per input, so for a single filter the first element is its
    	// rewritten form; the emptiness check only guards the fallback to the original.
    	List<WSFilter> filters = modifyFilterIfAdditionalFilledProperties(Collections.singletonList(filter));
    	
    	filter = WSUtils.isNotEmpty(filters) ? filters.get(0) : filter;
    	
    	super.putSecondaryFilter(filter);
    }

    
    /**
     * Nahradí filtry na dopočítávaná pole cena bez DPH a s DPH filtry na pole cenaZakl.
     */
    private List<WSFilter> modifyFilterIfAdditionalFilledProperties(Collection<WSFilter> filters) {
    	// The output keeps the input order and size; a filter needing no change is added as the
    	// same instance.
    	List<WSFilter> modifiedFilters = new ArrayList<WSFilter>();

    	// každý filtr se upraví, pokud je to nutné, jinak se použije původní
    	for (WSFilter filter : filters) {
	    	WSFilter modified = modifyGenericFilter(filter);
	    	
	    	modifiedFilters.add(WSUtils.defaultIfNull(modified, filter));
    	}
    	
    	return modifiedFilters;
    }
    
    
	/**
	 * NOT and logical filters are rebuilt recursively and always return a new filter. A property
	 * filter returns null when it needs no change, and callers then keep the original.
	 */
	private WSFilter modifyGenericFilter(WSFilter filter) {
		if (filter instanceof NotFilter) {
			return modifyNotFilter((NotFilter)filter);
		}
		if (filter instanceof LogicalFilter) {
			return modifyLogicalFilter((LogicalFilter)filter);
		}
		
		return modifyPropertyFilter(filter);
		
	}

	
	private WSFilter modifyNotFilter(NotFilter filter) {
		WSFilter modified;

		WSFilter innerFilter = filter.getFilter();
		WSFilter modifiedInnerFilter = modifyGenericFilter(innerFilter);
		// A NOT filter is always re-created, even when its inner filter was left unchanged.
		modified = WSFilters.not(WSUtils.defaultIfNull(modifiedInnerFilter, innerFilter));
		
		return modified;
	}

	
	/**
	 * NULL and NOT_NULL tests on computed prices are dropped only when they are operands of a
	 * logical filter. Every other operand is rewritten recursively, and a new filter is built with
	 * the same operator.
	 */
	private WSFilter modifyLogicalFilter(LogicalFilter filter) {
		WSFilter modified;
		
		WSFilter[] logicalFilters = filter.getFilters();
		List<WSFilter> lgFilters  = new ArrayList<WSFilter>();
		for (WSFilter lfOrig : logicalFilters) {
			if(lfOrig instanceof AbstractPropertyFilter) {
				boolean shouldBeDeleted = createAdditionalFilledProperties().contains(((AbstractPropertyFilter) lfOrig).getPropertyName());
				if (shouldBeDeleted) {
					FilterType filterType = ((AbstractPropertyFilter) lfOrig).getFilterType();
					boolean filterIsForNULLValue = ((filterType == FilterType.NOT_NULL) || (filterType == FilterType.NULL)); 

					// filtry na prázdnou hodnotu dopočítávaných polí se vynechají
					if (filterIsForNULLValue) {
						continue;
					}
				}
			}
			
			WSFilter lfModified = modifyGenericFilter(lfOrig);
			lgFilters.add(WSUtils.defaultIfNull(lfModified, lfOrig));
		}
		
		WSFilter[] toArray = lgFilters.toArray(new WSFilter[0]);
		modified = new LogicalFilter(filter.getOperator(), toArray);
		
		return modified;
	}    
	

	/**
	 * Returns null for filters that are not property filters, and for properties other than
	 * cenaZaklBezDph and cenaZaklVcDph.
	 */
	private WSFilter modifyPropertyFilter(WSFilter filter) {
		WSFilter modified = null;
		
		if (filter instanceof AbstractPropertyFilter) {
			AbstractPropertyFilter propertyFilter = (AbstractPropertyFilter)filter;
			
			String propertyName = propertyFilter.getPropertyName();
			
			if (createAdditionalFilledProperties().contains(propertyName)) {
				modified = modifyFilterForAdditionalFilledProperty(filter, propertyName);
			}
		}
		
		return modified;
	}    
	
	
	/**
	 * With no VAT rates loaded, the original filter is returned unchanged. Only simple filters are
	 * rewritten, and their values must be Numbers because they are cast and converted through
	 * double into BigDecimal. Other filter kinds on these properties pass through unchanged.
	 */
	private WSFilter modifyFilterForAdditionalFilledProperty(WSFilter filter, String propertyName) {
		WSFilter modified = null;
		List<SazbaDph> sazbyDph = loadSazbyDph();
		if(sazbyDph.isEmpty()) {
			return filter;
		}
		
		// nahraď filtr na *VcDph*, *BezDph
		if (filter instanceof SimpleFilter) {
			SimpleFilter f = (SimpleFilter)filter;
			BigDecimal value1 = null;
			if(f.getValue1() != null) {
				value1 = WSMath.bd(((Number)f.getValue1()).doubleValue());
			}
			BigDecimal value2 = null;
			if(f.getValue2() != null) {
				value2 = WSMath.bd(((Number)f.getValue2()).doubleValue());
			}
			
			FilterType filterType = f.getFilterType();
			
			if ("cenaZaklVcDph".equals(propertyName)) {
				modified = createFilterForCenaZaklVcDph(sazbyDph, filterType, value1, value2);
			} else if ("cenaZaklBezDph".equals(propertyName)) {
				modified = createFilterForCenaZaklBezDph(sazbyDph, filterType, value1, value2);
			}
		}
		
		return WSUtils.defaultIfNull(modified, filter);
	}
	

	@Override
	public void setOrder(IOrder... orders) {
		// The rates are passed as a supplier, so they are loaded only when an order actually
		// targets a computed price.
		IOrder[] modifiedOrders = modifyVirtualOrder(orders, this::loadSazbyDph);
		super.setOrder(modifiedOrders);
	}
	
	/**
	 * Nahradí řazení podle dopočítávaných polí cenaZaklVcDph a cenaZaklBezDph řazením podle
	 * pole cenaZakl přepočteného koeficientem jednotlivých sazeb DPH (CASE WHEN ... END).
	 * Není-li žádná sazba DPH, řadí se přímo podle pole cenaZakl.
	 * 
	 * @param orders původní řazení
	 * @param loadSazbyDph zdroj sazeb DPH
	 * @return upravené řazení
	 */
    public static IOrder[] modifyVirtualOrder(IOrder[] orders, Supplier<List<SazbaDph>> loadSazbyDph) {
        // The result has the same length and positions as the input, and unaffected orders stay
        // the same instances. A conditional order built for a foreign-key order is wrapped so that
        // it still applies through that key's property. With no VAT rates, the order falls back to
        // plain cenaZakl.
        IOrder[] tmp = new IOrder[orders.length];
        
        for (int i = 0; i < orders.length; i++) {
        	IOrder order = orders[i];
            Object o = null;
            String propertyName = order.getPropertyName();
			
            if (createAdditionalFilledPropertiesInternal().contains(propertyName)) {
            	List<SazbaDph> sazbyDph = loadSazbyDph.get();
    			boolean bezSazebDph = sazbyDph.isEmpty();
    			
	            if ("cenaZaklVcDph".equals(propertyName)) {
	            	o = bezSazebDph ? createOrderForCenaZakl(order) : createOrderForCenaZaklVcDph(sazbyDph, order.isAscending());
	            } else if ("cenaZaklBezDph".equals(propertyName)) {
	            	o = bezSazebDph ? createOrderForCenaZakl(order) : createOrderForCenaZaklBezDph(sazbyDph, order.isAscending());
	            }
	            
	            if (o instanceof WSConditionalOrder && order instanceof IFkOrder) {
	            	o = new WSFkConditionalOrder(((IFkOrder)order).getFkPropertyName(), (WSConditionalOrder)o);
	            }
            }
            
            tmp[i] = (IOrder)WSUtils.defaultIfNull(o, order);
        }
        
        return tmp;
    }
    
    
    /**
     * Keeps the foreign-key form of the original order while switching the property to cenaZakl.
     */
    private static IOrder createOrderForCenaZakl(IOrder order) {
		return (order instanceof IFkOrder) 
				? new WSFkOrder(((IFkOrder)order).getFkPropertyName(), "cenaZakl", order.isAscending())
				: new WSOrder("cenaZakl", order.isAscending());
    }


	/**
	 * převede filtr na cenaZaklVcDph na filtry podle pole cenaZakl: 
	 * a) pro každou sazbu DPH se spočítá základ odpovídající hledané ceně
	 * b) výsledné filtry se spojí přes OR
	 */
	private WSFilter createFilterForCenaZaklVcDph(List<SazbaDph> sazbyDph, FilterType type, BigDecimal cilovaCena1,
			BigDecimal cilovaCena2) {
		// One operand per rate matches net-priced rows of that rate whose cenaZakl converts to the
		// target, so two rates give three OR operands including the one added below.
		List<WSFilter> filters = new ArrayList<>();
		for (SazbaDph szb : sazbyDph) {
		    WSFilter filterDphProc = createFilterVcDphForTypCeny(szb, type, cilovaCena1, cilovaCena2);
		    filters.add(filterDphProc);
		}
		// This last operand matches rows whose stored cenaZakl already includes VAT and equals the
		// target, whatever the rate.
		WSFilter typCenyVcDph = WSFilters.or(WSFilters.eq("typCenyDphK", "typCeny.sDph"), WSFilters.eq("typCenyDphK", "typCeny.sDphKoef"));
		WSFilter vcDph = WSFilters.and(WSFilters.expression("cenaZakl", type, cilovaCena1, cilovaCena2), typCenyVcDph);
		filters.add(vcDph);
		
	    WSFilter wsOrFilter = WSFilters.or(filters);
		return wsOrFilter;
	}
	

	private WSFilter createFilterForCenaZaklBezDph(List<SazbaDph> sazbyDph, FilterType type, BigDecimal cilovaCena1,
			BigDecimal cilovaCena2) {
		// Each rate adds two operands, one per gross price type, and a final operand compares
		// cenaZakl directly for net-priced or untyped rows. Four rates therefore give nine OR
		// operands.
		List<WSFilter> filters = new ArrayList<>();
		
		for (SazbaDph szb : sazbyDph) {
			filters.add(createFilterBezDphForTypCeny(szb, "typCeny.sDph", type, cilovaCena1, cilovaCena2));
		    filters.add(createFilterBezDphForTypCeny(szb, "typCeny.sDphKoef", type, cilovaCena1, cilovaCena2));
		}
		
		WSFilter typCeny = WSFilters.or(WSFilters.isNull("typCenyDphK"), WSFilters.eq("typCenyDphK", "typCeny.bezDph"));
		WSFilter byCena = WSFilters.expression("cenaZakl", type, cilovaCena1, cilovaCena2);
		WSFilter bezDph = WSFilters.and(byCena, typCeny);
		filters.add(bezDph);
				
		WSFilter wsOrFilter = WSFilters.or(filters);
		return wsOrFilter;
	}

	
    private WSFilter createFilterBezDphForTypCeny(SazbaDph szb, String typCenyK, FilterType type,
			BigDecimal cilovaCena1, BigDecimal cilovaCena2) {
		// The calculator carries the gross price type and the rate percentage, so the conversion
		// done in createCastkaFilterForSazba follows that type.
		SingleExactDphCalculator sdcProc = new SingleExactDphCalculator(
				BigDecimal.ZERO, typCenyK, WSMath.bd(szb.getSzbDph()));
		return createFilterForTypSzbTypCena(szb, typCenyK, type, cilovaCena1, cilovaCena2, sdcProc);
	}
    
    
    private WSFilter createFilterVcDphForTypCeny(SazbaDph szb, FilterType type, BigDecimal cilovaCena1, BigDecimal cilovaCena2) {
		// The rate is turned into a fraction, for example 21 gives 0.21, and that fraction alone
		// configures the calculator. The result is then matched against net-priced rows.
		BigDecimal dphProc = WSMath.divide(WSMath.bd(szb.getSzbDph()), WSMath.BD_100);
		SingleExactDphCalculator sdcProc = new SingleExactDphCalculator(dphProc);
		return createFilterForTypSzbTypCena(szb, "typCeny.bezDph", type, cilovaCena1, cilovaCena2, sdcProc);
	}


	private WSFilter createFilterForTypSzbTypCena(SazbaDph szb, String typCenyK, FilterType type,
			BigDecimal cilovaCena1, BigDecimal cilovaCena2, SingleExactDphCalculator sdcProc) {
		WSFilter filterDphProc = createCastkaFilterForSazba(sdcProc, type, cilovaCena1, cilovaCena2);
	    WSFilter typSzb = WSFilters.eq("typSzbDphK", szb.getTypSzbDphK());
	    // A row with no price type counts as a price without VAT, so it is matched only by the
	    // branch for typCeny.bezDph.
	    WSFilter typCeny = "typCeny.bezDph".equals(typCenyK)
	    		? WSFilters.or(WSFilters.isNull("typCenyDphK"), WSFilters.eq("typCenyDphK", typCenyK))
	    		: WSFilters.eq("typCenyDphK", typCenyK);
				
		// A row matches only if its cenaZakl satisfies the converted bounds and it has both the
		// given price type and this rate's type.
		WSFilter and = WSFilters.and(filterDphProc, typCeny, typSzb);
		return and;
	}


	private WSFilter createCastkaFilterForSazba(
			SingleExactDphCalculator sdc, FilterType type,
			BigDecimal cilovaCena1, BigDecimal cilovaCena2) {
		// Without a lower bound, for example in a filter with no value, the original values are
		// applied to cenaZakl unconverted.
		if (cilovaCena1 == null) {
			return WSFilters.expression("cenaZakl", type, cilovaCena1, cilovaCena2);
		}
		// Rounding follows the precision of the entered value, capped at DECIMAL_SCALE. For
		// example, 121.5 has scale 1 and gives 1 digit, while a value with scale 7 gives 6. The
		// same rounding also applies to the second bound.
		int roundDigits = Math.min(cilovaCena1.scale(), DECIMAL_SCALE);
		sdc.setRoundDigits(roundDigits);
		// The calculator is reset before each conversion, so the second bound is not computed from
		// values left over from the first.
		sdc.resetAllValues();
		sdc.setCelkem(cilovaCena1, true);
		BigDecimal castka1 = sdc.getZkl();
		
		
		BigDecimal castka2 = null;
		// An upper bound exists only for two-value filter types; castka2 otherwise stays null.
		if (cilovaCena2 != null) {
			sdc.resetAllValues();
			sdc.setCelkem(cilovaCena2, true);
			castka2 = sdc.getZkl();
		}
		
		WSFilter filterDphProc = WSFilters.expression("cenaZakl", type, castka1, castka2);
		return filterDphProc;
	}
	
	
    /**
     * Řazení podle pole cenaZaklVcDph: u cen bez DPH (nebo bez typu ceny) se hodnota pole cenaZakl
     * násobí koeficientem dané sazby DPH, ostatní se řadí podle hodnoty pole cenaZakl.
     */
    private static WSConditionalOrder createOrderForCenaZaklVcDph(List<SazbaDph> sazbyDph, boolean ascending) {
		// The coefficient is the calculator's total for a net amount of 1 at the given rate. Each
		// rate adds a CASE branch ordering by "cenaZakl * <coefficient>".
		final WSValueObjectGetter<SazbaDph, BigDecimal> getterForProcDphKoef = 
			new WSValueObjectGetter<SazbaDph, BigDecimal>() {
				@Override
				public BigDecimal getValue(SazbaDph szb) {
					SingleExactDphCalculator sdc = new SingleExactDphCalculator(BigDecimal.ONE, "typCeny.bezDph", szb);
					return sdc.getCelkem();
				}
			};
                
		WSFilter typCeny = WSFilters.or(WSFilters.isNull("typCenyDphK"), WSFilters.eq("typCenyDphK", "typCeny.bezDph"));                
		
		List<WSConditionalOrder.WSCaseOrder> conditions = new ArrayList<WSConditionalOrder.WSCaseOrder>();
		WSProjection cenaZakl = WSProjections.property("cenaZakl");
		
		for (SazbaDph szb : sazbyDph) {
		    WSFilter typSzb = WSFilters.eq("typSzbDphK", szb.getTypSzbDphK());
		    WSFilter condition = WSFilters.and(typCeny, typSzb);
		    String expression = " * " + getterForProcDphKoef.getValue(szb);
		    WSCaseOrder order = new WSCaseOrder(condition, cenaZakl, expression);                    
		    
		    conditions.add(order);
		}
		
		WSConditionalOrder.WSCaseOther other = new WSConditionalOrder.WSCaseOther(cenaZakl);
		
		return new WSConditionalOrder("cenaZaklVcDph", ascending, conditions, other);
    }
    
    
    /**
     * Each rate adds two CASE branches. sDph rows divide cenaZakl by 1 plus the calculator's
     * getDphProc, and sDphKoef rows divide it by the calculator's total for 1. Net-priced and
     * untyped rows fall through to plain cenaZakl.
     */
    private static WSConditionalOrder createOrderForCenaZaklBezDph(List<SazbaDph> sazbyDph, boolean ascending) {
		WSFilter typCenyProc = WSFilters.eq("typCenyDphK", "typCeny.sDph");
		final WSValueObjectGetter<SazbaDph, BigDecimal> getterForProcDphKoef = 
			new WSValueObjectGetter<SazbaDph, BigDecimal>() {
				@Override
				public BigDecimal getValue(SazbaDph szb) {
					SingleExactDphCalculator sdc = new SingleExactDphCalculator(BigDecimal.ONE, "typCeny.bezDph", szb);
					return WSMath.sum(BigDecimal.ONE, sdc.getDphProc());
				}
			};
			
			final WSValueObjectGetter<SazbaDph, BigDecimal> getterForSzbDphKoef = 
			new WSValueObjectGetter<SazbaDph, BigDecimal>() {
				@Override
				public BigDecimal getValue(SazbaDph szb) {
					SingleExactDphCalculator sdc = new SingleExactDphCalculator(BigDecimal.ONE, "typCeny.bezDph", szb);
					return sdc.getCelkem();
				}
			};
		
		
		WSFilter typCenyKoef = WSFilters.eq("typCenyDphK", "typCeny.sDphKoef");		
		WSProjection property = WSProjections.property("cenaZakl");
		List<WSConditionalOrder.WSCaseOrder> conditions = new ArrayList<WSConditionalOrder.WSCaseOrder>();		
		for (SazbaDph szb : sazbyDph) {
		    WSFilter typSzb = WSFilters.eq("typSzbDphK", szb.getTypSzbDphK());
		    String expression = " / " + getterForProcDphKoef.getValue(szb);
		    WSCaseOrder order1 = new WSCaseOrder(WSFilters.and(typCenyProc, typSzb), property, expression);
		    
		    conditions.add(order1);
		    
		    expression = " / " + getterForSzbDphKoef.getValue(szb);
		    WSCaseOrder order2 = new WSCaseOrder(WSFilters.and(typCenyKoef, typSzb), property, expression);
		    conditions.add(order2);
		}
		
		WSConditionalOrder.WSCaseOther other = new WSConditionalOrder.WSCaseOther(property);
		return new WSConditionalOrder("cenaZaklBezDph", ascending, conditions, other);
	}
    
    
    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // Reuses the price-list BL's activity states for this form id on top of the inherited
        // ones.
        putPropertiesActivityState(CenikBLImpl.createPropertiesActivityState(getUctoProject(), getFormInfo().getId()));
    }

    
    @Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		CenikBLImpl.removeCommonInvisibleProperties(getUctoProject(), vp);

		// Columns are adjusted only when testColumnsSaveToXml is off. For VAT payers, cenaZakl is
		// hidden unless API v2 is active. For non-payers, both computed prices are hidden outside
		// the server.
		if (!WSUIUtil.testColumnsSaveToXml) {
			if (getProject().getNastaveniAPI().isPlatceDph()) {
				if (!ApiHelper.isV2()) {
					vp.remove("cenaZakl");
				}
			} else {
				if (!WSUtils.isServer()) {
					vp.removeAll(createAdditionalFilledProperties());
				}
			}
		}

		return vp;
	}
    
    
    @Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> set = super.createDefaultLicenseRestrictedProperties();

		CenikBLImpl.addLicenseRestrictedProperties(getUctoProject(), set);
		
		// If the skladove column is license-restricted, all four stock-sum columns derived from it
		// are restricted too.
		if (set.contains("skladove")) {
			set.add("sumStavMj");
			set.add("sumRezerMj");
			set.add("sumPozadavkyMj");
			set.add("sumDostupMj");
		}
		
		return set;
	}
    
    
    @Override
    public Set<String> createAdditionalFilledProperties() {
    	return createAdditionalFilledPropertiesInternal();
    }
    
    
    /**
     * Static so that modifyVirtualOrder can use it without an instance; each call returns a new
     * unmodifiable set of the two computed price properties.
     */
    private static Set<String> createAdditionalFilledPropertiesInternal() {
    	Set<String> properties = new HashSet<String>();
    	
    	Collections.addAll(properties, new String[] { "cenaZaklBezDph", "cenaZaklVcDph" });
    	
    	return Collections.unmodifiableSet(properties);
    }
    
    
    
    @Override
    public String getUserRelationsResourceKey() {
        return getCenikBL().getUserRelationsResourceKey();
    }
    
    
    public WSFilter getSkladoveFilter(boolean skladove) {
        // Used by the stock-status filter group to tell stock from non-stock items.
        return WSFilters.eq("skladove", skladove);
    }
    
    @Override
    public WSReportAdapter createReportAdapter() {
        return new CenikReportAdapterImpl(getCenikBL());
    }
    
    public CenikBLImpl getCenikBL() {
        return (CenikBLImpl)getVoBL(UctoFormConstants.CEN_AKT_ID);
    }
    
    
    public List<Adresar> readAllVyrobce() throws WSDaoException {
        CenikViewBLImpl newBL = null;
        try {
            // A separate BL for the same form gets the current id filter and tree selection, so
            // manufacturers are read for the same row set without touching this instance's query.
            newBL = (CenikViewBLImpl)WSBLFactory.createBL(getFormInfo().getId(), null, getProject());
            newBL.putPropertyFilter("id", getPropertyFilter("id"));
            newBL.setUzlyVStromu(uzlyVStromu, notInUzlyVStromu);
            List<Adresar> firmy = new CenikViewDao(newBL.getDao()).readAllVyrobce();
            return firmy;
        } finally {
            // close also drops any temporary table that the helper BL created.
            if(newBL != null) {
				newBL.close();
			}
        }
    }
    
    @Override
	public Collection<String> getIngoreMissingValSettingsProperties() {
		Collection<String> properties = super.getIngoreMissingValSettingsProperties();
		// Adds four keys to the inherited collection and returns that same collection.
		properties.add("sady-a-komplety");
		properties.add("ceniky-ve-stromu");
		properties.add("ceny-v-mene");
		properties.add("dodavatele");
		return properties;
	}

    public Cenik readCenik(CenikView cenik) throws WSDaoException{        
        // Loads the full price-list entity by the view row's id.
        return getCenikBL().findByPk(cenik.getId());
    }
    
    @Override
    public void delete(CenikView cenik) throws WSStaleStateException,WSDaoException{
        // The delete goes through the price-list BL by id, not through the view.
        getCenikBL().delete(cenik.getId());
    }

    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl<CenikView> fromBL) {
    	// The interceptor is registered before the base class copies parameters, and only if the
    	// source instance had one.
    	if(fromBL instanceof CenikViewBLImpl && ((CenikViewBLImpl)fromBL).bInterceptorInicialized){
    		initCenikViewSessionInterceptor();
    	}
        super.copyParamsFromOtherBL(fromBL);
        if(fromBL instanceof CenikViewBLImpl){
            CenikViewBLImpl cenikViewFromBL = (CenikViewBLImpl)fromBL;
            // The lists are shared by reference with the source, and parameters are rebuilt from
            // the copied selection.
            sklady = cenikViewFromBL.sklady;
            sklad = cenikViewFromBL.sklad;
            uzlyVStromu = cenikViewFromBL.uzlyVStromu;
            notInUzlyVStromu = cenikViewFromBL.notInUzlyVStromu;
            rebuildParameters();
        }
    }
    
    
    /**
     * Package-private flag that limits warehouse loading to the first finalizeParameters call.
     */
    boolean bDbInitialized = false;
    
    public static final String FILTER_VYROBCE_NAME   = "filterVyrobce";
    public static final String FILTER_NA_SKLADE_NAME = "filterNaSklade";    
    public static final String FILTER_SKLAD_NAME     = "filterSklad";
    
	@Override
	public void finalizeParameters() {
		super.finalizeParameters();
		
		// sklady se načtou jen při první finalizaci parametrů
		if (!bDbInitialized){ 
			bDbInitialized = true;
			
			BspBLImpl sklBl = (BspBLImpl)getVoBL(UctoFormConstants.SKL_BSP_ID);
			try {
		        List<Bsp> skls = sklBl.readAll();
				setSklady(skls);
			} catch (WSDaoException e) {
			}
		}
	}

	@Override
	public void close() {
		// The temporary table is dropped before the base class closes.
		dropTemporaryTableIfNeeded();
		super.close();
	}

	@Override
	public ExtIdHelper<CenikView,? extends WSExtIdable> getExternalIdHelper() {
		return new ExtIdHelper<CenikView,UctoExtId>(this, UctoFormConstants.EXTERNAL_ID_ID) {
			@Override
			public String getExternalIdPropertyName() {
				return "cenik";
			}
		};
	}
	
	@Override
	public CenikViewFilterGroupsPreparer createFiltersPreparer() {
		return new CenikViewFilterGroupsPreparer();
	}

	/**
	 * Type and goods-group filters are always added. The warehouse and stock-status groups are
	 * added only with the SKL module, and the manufacturer group only when a tree price list is
	 * supported.
	 */
	public class CenikViewFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {
		@SuppressWarnings({"rawtypes", "unchecked"})
		public WSFilterGroups prepare() {
			final WSFilterGroups fgroups = new WSFilterGroups(service);
			
	        fgroups.add(createSkupZbozFilterGroup());
	        fgroups.add(createTypZasobyFilterGroup());

	        if(getUctoProject().hasModulAccess("SKL")){                
	            fgroups.add(createSkladFilterGroup());           
	            fgroups.add(createJeNaSkladeFilterGroup());                          
	        }

			if (getUctoProject().isStromovyCenikSupported()) {
				fgroups.add(createVyrobceFilterGroup());
			}
	        
			return fgroups;
		}
		
		
		protected WSFilterGroup<SkupZboz> createSkupZbozFilterGroup() {
			final WSFilterGroup<SkupZboz> fgroup = new WSFilterGroup<SkupZboz>("skupZboz", service, "skupZboz");
	        fgroup.setToolTipKey("filterSkupinaZbozi");
	        fgroup.addNeomezenoItem("filterSkupinaZboziNeomezena");
			return fgroup;
		}

		
		protected WSFilterGroup<String> createTypZasobyFilterGroup() {
			final WSFilterGroup<String> fgroup = new WSFilterGroup<String>("typZasobyK", service, "typZasobyK");
	        fgroup.setToolTipKey("filterTypZasoby");
	        fgroup.setMaximumRowCount(10);
	        fgroup.addNeomezenoItem("filterTypZasobyNeomezen");
			return fgroup;
		}		
		
		protected WSFilterGroup<Object> createJeNaSkladeFilterGroup() {
			final WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>(FILTER_NA_SKLADE_NAME, getService());
			fgroup.setToolTipKey(FILTER_NA_SKLADE_NAME);
			fgroup.addNeomezenoItem("filterNaSkladeNeomezen");
			
			WSFilter neskladoveFilter = getSkladoveFilter(false); 
			WSFilter skladoveFilter = getSkladoveFilter(true);
			// Items: in stock or non-stock; in stock (sumStavMj > 0); stock item with zero or
			// negative stock; and any stock item.
			fgroup.addItem("filterNaSkladeJeNesklad", WSFilters.or(WSFilters.gt("sumStavMj", 0), neskladoveFilter), WSFilterObject.KeyType.LABEL);
			fgroup.addItem("filterNaSkladeJe", 		  WSFilters.gt("sumStavMj", 0), WSFilterObject.KeyType.LABEL);
			fgroup.addItem("filterNaSkladeNeni",      WSFilters.and(WSFilters.le("sumStavMj", 0), skladoveFilter), WSFilterObject.KeyType.LABEL);
			fgroup.addItem("filterNaSkladeJeNeni",    skladoveFilter, WSFilterObject.KeyType.LABEL);	

			return fgroup;
		}	
		
		
		protected WSFilterGroup<Bsp> createSkladFilterGroup() {
			// Warehouse items are auto-loaded, and each item is labelled with the warehouse's
			// toString.
			final WSFilterGroup<Bsp> fgroup = new WSFilterGroup<Bsp>(FILTER_SKLAD_NAME, service, null, UctoFormConstants.SKL_BSP_ID) {
				@Override
				public WSFilterObject<Bsp> addVoItem(Bsp sklad) {
					WSFilterObject<Bsp> fo = createItem(createItemKey(sklad), null, sklad.toString(), sklad);
					addItem(fo);
					return fo;
				}
			};
	        fgroup.setAutoLoadingEnabled(true);
	        fgroup.setToolTipKey(FILTER_SKLAD_NAME);
	        fgroup.addNeomezenoItem("filterSkladNeomezen");
			return fgroup;
		}

		
		protected WSFilterGroup<Adresar> createVyrobceFilterGroup() {
			final WSFilterGroup<Adresar> fgroup = new WSFilterGroup<Adresar>(FILTER_VYROBCE_NAME, null, "vyrobce") {
				@Override
				public void loadItems() throws WSDaoLocalizedException {
					if (!isAutoLoadingEnabled()) {
						throw new UnsupportedOperationException();
					}
					try {
						List<Adresar> items = readAllVyrobce();
						for (Adresar adr : items) {
							if (adr != null) {
								addVoItem(adr);
							}
						}
					} catch (WSDaoException ex) {
						// A DAO failure is rethrown as a localized exception with a message key, a
						// fallback text, the column title and -1 as the record number.
						String errMsg = getMessage("daoZaznamySeznamuSeNepodariloNacist", 
							"Záznamy pro seznam '%p' (#%p) se nepodařilo načíst z datového zdroje.", 
							new Object[] { getPropertyTitle("vyrobce"), Integer.valueOf(-1) });
						throw new WSDaoLocalizedException(errMsg, ex);
					}
				}
			};
	        fgroup.setAutoLoadingEnabled(true);
	        fgroup.setToolTipKey(FILTER_VYROBCE_NAME);
	        fgroup.addNeomezenoItem("filterVyrobceNeomezen");
			return fgroup;
		}
		
		
		@SuppressWarnings({ "unchecked" })
		public WSFilterGroup<Adresar> refillVyrobceFilterItems(WSFilterGroups fgroups) throws WSDaoLocalizedException {
            // Reloads the manufacturer items and then reselects the previously selected
            // manufacturer by its item key. Auto-loading is forced on only for the reload and then
            // restored. Returns null if the group is absent.
            WSFilterGroup<Adresar> fgroup = fgroups.get(FILTER_VYROBCE_NAME);
            if (fgroup != null) {
                Adresar selectedAdr = fgroup.getSelectedValue();
                fgroup.removeAllItems();
                boolean bAutoLoad = fgroup.isAutoLoadingEnabled();
                fgroup.setAutoLoadingEnabled(true);
                fgroup.loadItems();
                fgroup.setAutoLoadingEnabled(bAutoLoad);
                WSFilterObject<Adresar> fo = fgroup.getItem(fgroup.createItemKey(selectedAdr));
                fgroup.setSelectedItem(fo);
            }
            return fgroup;
		}
		
	}
	
	
	public void initCenikViewSessionInterceptor() {
		// Registers only once, and only for forms that use temporary tables.
		if(!bInterceptorInicialized && this.isTemporaryTableFormId()){
			this.getSessionManager().addInterceptor(new CenikViewInterceptor(this));
			bInterceptorInicialized = true;
		} 
	}
	
	

	/**
	 * Asks for a retained-connection session before each session opens. After it opens, it
	 * recomputes temporary-table mode and, if a table was flagged as created, clears the flag and
	 * rebuilds, so the next multi-warehouse query creates the table again.
	 */
	private static class CenikViewInterceptor extends WSSessionManager.EmptyInterceptor {

		private CenikViewBLImpl bl;
		
		public CenikViewInterceptor(CenikViewBLImpl bl) {
			this.bl = bl;
		}
		
		public void beforeSessionOpen() {
			bl.getSessionManager().requestRetainedConnectionSession();
		}

		public void afterSessionOpen(Session session) {
			bl.refreshTemporaryTableMode();

			if(bl.bSkladTemporaryTableCreated){
    			bl.bSkladTemporaryTableCreated = false;
    			bl.rebuildParameters();
			}
		}
		
	}

	@Override
	public Optional<String> getImportCollectionItemError(WSValueObject vo, Class<?> collectionItemClass) {
		// An error from the base class takes precedence.
		Optional<String> error = super.getImportCollectionItemError(vo, collectionItemClass);
		if (error.isPresent()) {
			return error;
		}

		if (Poplatek.class.isAssignableFrom(collectionItemClass)) {
			// importuje se poplatek
			PoplatekBLImpl poplatekBL = (PoplatekBLImpl)getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
			// For fee items, the fee BL's check decides, and a null result becomes an empty
			// Optional.
			return Optional.ofNullable(poplatekBL.checkIfIsPoplatkyPossible((CenikAbstract)vo));
		}

		return Optional.empty();
	}
	

	@Override
	public WSRelation[] getVisibleRelations() {
		// The visible relations are the price-list BL's for the current project.
		return CenikBLImpl.getVisibleRelations(getUctoProject());
	}
	
}
