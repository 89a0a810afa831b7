/*
 * Lists the links of one master record: wvazba rows where the record is side A or side B, plus
 * links found by findvazbyautomat. setMasterObject stores the master form and record id, resolves
 * the relation key and rebuilds parameters. createSqlSubselect then pastes the key and id into the
 * query text, and copyParamsFromOtherBL carries that master state to another instance of this
 * view.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.vo.vyk.VazbaView;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VazbaViewBLImpl extends UctoViewBLImpl {

	private static final Logger LOG = LoggerFactory.getLogger(VazbaViewBLImpl.class);

	private static final Class VO_CLAZZ = VazbaView.class;

	/**
	 * Three unioned branches share one row shape: the first two return the other side of stored
	 * links, and the third returns automatic links with null link fields. wvazbadetail yields an
	 * array whose positions 1 to 5 become kod, nazev, modul, castka and datum, and rows without a
	 * kod are dropped.
	 */
	private static final String SQL = "(select idVazbaView, beanKey, vazId, idVazbaTyp, idVazba, popis, poznam, detail[1] as kod, detail[2] as nazev,   detail[3] as modul, detail[4] as castka, detail[5] as datum from (select idVazba as idVazbaView, V.beanKeyB as beanKey, V.idTabB as vazId, idVazbaTyp, idVazba, popis, poznam,     wvazbadetail(V.idVazba, V.tableNameB, V.pkDbNameB, V.idTabB) as detail   from wvazba as V where V.beanKeyA = ':beanKey' and V.idTabA = :vazId and V.visibleA = true  union select idVazba as idVazbaView, V.beanKeyA as beanKey, V.idTabA as vazId, idVazbaTyp, idVazba, popis, poznam,     wvazbadetail(V.idVazba, V.tableNameA, V.pkDbNameA, V.idTabA) as detail   from wvazba as V where V.beanKeyB = ':beanKey' and V.idTabB = :vazId and V.visibleB = true union select BigID(idrec, idvazbatyp) as idVazbaView, beankey, idrec as vazId, idvazbatyp, null as idVazba, null as popis, null as poznam,    wvazbadetail(null, tableName, pkName, idRec) as detail  from findvazbyautomat(':beanKey', :vazId)) as A where detail[1] is not null)";

	private int masterFormId;
	/**
	 * Until setMasterObject runs, createSqlSubselect substitutes these defaults.
	 */
	private int masterVoId = -1;
	private String masterBeanKey = "nemame";
	
	public VazbaViewBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);

        setMasterBeanFormId(UctoFormConstants.VAZBA_ID);
        // idVazbaView is the key column in all three branches: idVazba for stored links and
        // BigID(idrec, idvazbatyp) for automatic ones.
        setPkPropertyName("idVazbaView");
	}

	public void setMasterObject(int masterFormId, int masterVoId) {
		this.masterFormId = masterFormId;
		this.masterVoId = masterVoId;
		
		// The bean key comes from the master form's BL, and it is set, like the id, before
		// rebuildParameters runs.
		masterBeanKey = getVoBL(masterFormId).getUserRelationsResourceKey();
		
		rebuildParameters();
	}
	
	public int getMasterFormId() {
		return masterFormId;
	}
	

	public int getMasterVoId() {
		return masterVoId;
	}
	

    public String createSqlSubselect() {
    	
    	String sql = SQL;
    	
    	// String.replace swaps every occurrence: key X and id 42 give V.beanKeyA = 'X' and
    	// V.idTabA = 42, and findvazbyautomat('X', 42).
    	sql = sql.replace(":beanKey", masterBeanKey);
    	
    	sql = sql.replace(":vazId", "" + masterVoId);
    	
        
        return sql;
        
    }
    
    
    
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
    	super.copyParamsFromOtherBL(fromBL);
    	// From a view of another type only the superclass parameters are copied, and the master
    	// fields stay as they were.
    	if (fromBL instanceof VazbaViewBLImpl) {
    		VazbaViewBLImpl vvBL = (VazbaViewBLImpl) fromBL;
    		
    		this.masterFormId = vvBL.masterFormId;
    		this.masterVoId = vvBL.masterVoId;
    		this.masterBeanKey = vvBL.masterBeanKey;
    	}
    }
    
	/**
	 * The texts, validations and columns of the view are its own (code, name, amount, date, ...),
	 * not those of the link form that the master form id names.
	 */
	@Override
	public String getLocalizationsResourceKey() {
		return getVoClassName();
	}

	@Override
	public String getValidationsResourceKey() {
		return getVoClassName();
	}

	@Override
	public String getColumnsSettingsResourceKey() {
		return getVoClassName();
	}

	@Override
	public Collection<String> getIngoreMissingValSettingsProperties() {
		Collection<String> properties = super.getIngoreMissingValSettingsProperties();
		
		properties.add("evidenceType");
		properties.add("objectId");

		return properties;
	}	

	
    @Override
    public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {

      	Class fkVoClazz = getFkPropertyVoClazz(fkPropName);
      	// A property with no FK value-object class gives -1 and skips the superclass lookup.
      	if (fkVoClazz==null) { return -1; }
      	
      	return super.getFkPropertyFormId(fkPropName);
        	
    }
	
	
}
