/*
 * Wraps one record together with the BL of its form so expressions can follow its relations, raise
 * a workflow signal or unwrap it with one. relationFilter picks a related BL by relation name,
 * narrows it to this record through a master object, secondary filter or foreign-key filter set on
 * that BL, checks read privilege and hands it to a QueryAdaptor.
 */
package cz.talretro.service.activiti;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.service.vyk.impl.VazbaViewBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.w.Priloha;
import cz.talretro.wql.Wql;
import cz.talretro.wql.WqlParsingException;
import cz.talretro.wql.env.WqlEnvironment;

import java.util.Collections;

@SuppressWarnings("deprecation")
public class OneAdaptor {
	private WSValueObjectBL voBL;
	private WSValueObject object;

	public OneAdaptor(WSValueObjectBL voBL, WSValueObject object) {
		this.voBL = voBL;
		this.object = object;
	}
	
	/**
	 * Same as relationFilter with no WQL filter.
	 */
	public QueryAdaptor relation(String relationName) throws WqlParsingException, WSBusinessException {
		return relationFilter(relationName, null);
	}
	
	public QueryAdaptor relationFilter(String relationName, String strFilter) throws WqlParsingException, WSBusinessException {
		int subFormId = WSBaseFormConstants.ROOT_ID;
		WSValueObjectBL voBL2 = null;		
		// Four names get special handling, checked in this order; every other name is looked up
		// among the BL's visible relations.
		if ("uzivatelske-vazby".equalsIgnoreCase(relationName)) {
			subFormId = UctoFormConstants.VAZBA_VIEW_ID;
			// uzivatelske-vazby is accepted for any BL and binds the view BL to this record's form
			// id and record id.
			VazbaViewBLImpl vvBL = (VazbaViewBLImpl)voBL.getVoBL(subFormId);
			int parentFormId = voBL.getFormInfo().getId();
			vvBL.setMasterObject(parentFormId, object.getId());		
			voBL2 = vvBL;
		} else if ((voBL instanceof DokladBL) && "vazby".equalsIgnoreCase(relationName)) {
			subFormId = UctoFormConstants.NEZ_VAZBY_DOKL_ID;
			VazbaDoklBLImpl vdBL = (VazbaDoklBLImpl)voBL.getVoBL(subFormId);
			WSFilters.WSFilter dokladFilter = vdBL.createFilter((Doklad) object);
			vdBL.setSecondaryFilters(Collections.singleton(dokladFilter));
			voBL2 = vdBL;			
		} else if ((voBL instanceof PolDoklBL) && (relationName.startsWith("vyrobniCisla"))) {
			if (!((PolDoklBLImpl)voBL).isVyrobniCislaSupported()) {
				throw new WSBusinessException(String.format("Relation '%s' not supported", relationName));
			}
			subFormId = UctoFormConstants.SKL_VYR_CIS_ID;
			voBL2 = voBL.getVoBL(subFormId);
			voBL2.setFkFilterPropName(VyrobniCisloBLImpl.getFkPropertyPolDokl(voBL.getModulKey(), "vyrobniCislaPrijata".equals(relationName)));
			voBL2.setFkFilterValue(object.getId());
		} else if ((voBL instanceof PrilohableBL) && ("prilohy".equalsIgnoreCase(relationName))) {
			subFormId = ((PrilohableBL) voBL).getPrilohyFormId();
			@SuppressWarnings("unchecked")
			PrilohaBLImpl<Priloha> prilohaBL =  (PrilohaBLImpl<Priloha>) voBL.getVoBL(subFormId);
			voBL2 = prilohaBL;
			voBL2.setFkFilterPropName(prilohaBL.getPropertyPrilohaFor(voBL.getVoClass()));
			voBL2.setFkFilterValue(object.getId());
		} else {
			WSRelation rel = null;
			// Relation or collection names are compared ignoring case and the first match wins.
			for(WSRelation relation : voBL.getVisibleRelations()) {
				if (relationName.equalsIgnoreCase(relation.getRelationOrCollectionName())) {
					rel = relation;
					break;
				}
			}
			if (rel == null) {
				throw new RuntimeException("Relation "+relationName+" not found");
			}
			subFormId = rel.getFormId();
			voBL2 = voBL.getVoBL(subFormId);
			voBL2.setFkFilterPropName(rel.getFkPropName());
			voBL2.setFkFilterValue(object.getId());
		}
		
		// Read privilege is checked on the related form only after its BL has been configured
		// above, and a denial throws RuntimeException.
		if (voBL.getProject().hasReadPrivilege(subFormId)) {			
		} else {
			throw new RuntimeException("User doesn't have access to relation "+relationName);
		}
		WSFilters.WSFilter filter = null;
		// A null or empty filter string leaves the query restricted only by what was set on the
		// related BL above.
		if (strFilter != null && !strFilter.isEmpty()) {
			filter = Wql.toFilter(strFilter, WqlEnvironment.from(voBL));
		}
		return new QueryAdaptor(voBL2, filter);
	}


	/**
	 * Requires the project to be an UctoProject; passes this record and its BL to the workflow
	 * manager with a null last argument.
	 */
	public void signal(String signalName) {
		((UctoProject)voBL.getProject()).getWorkflowManager().signalProcess(voBL.getBaseService(), signalName, voBL, object, null);
	}
	
	/**
	 * May be null when this adaptor was created by QueryAdaptor.firstQuery on an empty result.
	 */
	public WSValueObject one() {
		return object;
	}
}
