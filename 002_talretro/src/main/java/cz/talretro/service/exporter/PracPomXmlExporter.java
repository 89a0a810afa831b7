/*
 * Exports employment-relationship records to XML, adding three nested sets to what the accounting
 * exporter it extends already exports. modifyExportedPropertiesList picks the property names for a
 * detail level. For each set name, getPropValue asks getVoBLForSet for the logic of the child form
 * and reads the child records linked to the record's header. Any other name goes to the parent's
 * handling. The names that getVoBLForSet recognises must match those tested in getPropValue, or
 * the logic it returns would be null.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.PracPom;

import java.util.List;

public class PracPomXmlExporter extends UctoXmlExporter {

	/**
	 * These constants and the literal "nepritomnosti" serve both as entries in the exported list
	 * and as keys in getVoBLForSet.
	 */
	public static final String STALE_MZD_SLOZ_SET = "staleMzdoveSlozky";
	public static final String PRACE_PRO_STREDISKA_SET = "praceProStrediska";

	public PracPomXmlExporter(int formId, WSProject project, RelationHandler relationHandler) 
	{
		super(formId, project, relationHandler);
	}

	@Override
	protected Object getPropValue(WSValueObject vo, String propertyName, WSValueObjectBL voBl) throws WSBusinessException, WSDaoException
	{
		// Only these three names are computed here, and the cast below assumes the exporter only
		// receives PracPom records for them.
		if(STALE_MZD_SLOZ_SET.equals(propertyName) ||
				"nepritomnosti".equals(propertyName) ||
				PRACE_PRO_STREDISKA_SET.equals(propertyName))
		{
			PracPom pracPom = (PracPom) vo;

			WSValueObjectBLImpl pracPomableVoBl = getVoBLForSet(propertyName, voBl);

			// Children are matched by the relationship's header (getPracPomHlav) under the
			// property pracPom, not by the exported record itself.
			WSFilters.WSFilter filter = WSFilters.eq("pracPom", pracPom.getPracPomHlav());
			return pracPomableVoBl.readTO(filter, false);
		}

		return super.getPropValue(vo, propertyName,voBl);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL)
	{
		// Full detail adds only the three sets. Important detail adds the scalar fields and two of
		// the sets, leaving out praceProStrediska. Any other level leaves the list unchanged, and
		// the parent's version is not called.
		if(ListParameters.Info.full == info)
		{
			propertyList.add(STALE_MZD_SLOZ_SET);
			propertyList.add("nepritomnosti");
			propertyList.add(PRACE_PRO_STREDISKA_SET);
		}

		if(ListParameters.Info.important == info)
		{
			propertyList.add("typPracPom");
			propertyList.add("aktivniOd");
			propertyList.add("aktivniDo");
			propertyList.add("zacatek");
			propertyList.add("konecPomeru");
			propertyList.add("hlavni");
			propertyList.add("pracRozvrhK");
			propertyList.add("zacPracDoby");
			propertyList.add("uvazHodDenne");
			propertyList.add("uvazDnuTydne");
			propertyList.add("uvazPo");
			propertyList.add("uvazUt");
			propertyList.add("uvazSt");
			propertyList.add("uvazCt");
			propertyList.add("uvazPa");
			propertyList.add("uvazSo");
			propertyList.add("uvazNe");
			propertyList.add("dovoleneRocne");
			propertyList.add("dovoleneRocneHod");
			propertyList.add("fondSta");
			propertyList.add("svatkyPrumer");
			propertyList.add("predHrubPrijem");
			propertyList.add("idPpv");
			propertyList.add("kodELDP");
			propertyList.add("kodCsszPP");
			propertyList.add("pracovniRezimK");
			propertyList.add("blizsiUrceniPpvK");
			propertyList.add("postaveniVZamestnani");
			propertyList.add("profeseKod");
			propertyList.add("poziceNazev");
			propertyList.add("profeseMinVzdelaniK");
			propertyList.add("mistoVykPracePredpokl");
			propertyList.add("mistoVykPracePracSmlouva");
			propertyList.add("mistoVykPracePracSmlouvaObec");
			propertyList.add("mistoVykPraceObecPracSmlouvaKod");
			propertyList.add("mistoVykPraceObec");
			propertyList.add("mistoVykPraceObecKod");
			propertyList.add("statMistoVykPrace");
			propertyList.add(STALE_MZD_SLOZ_SET);
			propertyList.add("nepritomnosti");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL)
	{
		if(STALE_MZD_SLOZ_SET.equals(propertyName))
		{
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(MzdyFormConstants.PER_STALA_MZD_SLOZ_ID);
		}
		if("nepritomnosti".equals(propertyName))
		{
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
		}
		if(PRACE_PRO_STREDISKA_SET.equals(propertyName))
		{
			return (WSValueObjectBLImpl) masterVoBL.getVoBL(MzdyFormConstants.PER_PRACE_STRED_ID);
		}
		// Any other name gives null, so callers must pass one of the three set names.
		return null;
	}

}
