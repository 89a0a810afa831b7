/*
 * Exports a person (Osoba) to XML together with six related collections that are not properties of
 * the person object itself. getVoBLForSet maps each collection name to the logic object of a form,
 * and getPropValue reads that form's records filtered by the person's OsobaHlav. Employment
 * relations also get their own exporter. modifyExportedPropertiesList decides which collections
 * appear at each detail level, and exportValueObjectAddon writes the children claimed for
 * deduction after the inherited addon output.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ListParameters;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.io.IOException;
import java.util.List;

public class OsobaXmlExporter extends UctoXmlExporter {
    /**
     * These names serve as exported property names and as keys in getPropValue and getVoBLForSet,
     * so all three places must stay in step.
     */
    public static final String PRAC_POM_SET = "pracovniPomery";
    public static final String DETI_SET = "deti";
    public static final String OSOBY_BLIZKE_SET = "osobyBlizke";
    public static final String SRAZKY_SET = "srazky";
    public static final String BAN_SPOJ_MZDY_SET = "bankovniSpojeni";
    public static final String NEPRITOMNOST_SET = "nepritomnosti";

    public OsobaXmlExporter(int formId, WSProject project,
                            RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

	@Override
	protected Object getPropValue(WSValueObject vo, String prop, WSValueObjectBL voBl)
			throws WSBusinessException, WSDaoException {
		// Only the six collection names are handled here; any other property goes to the
		// superclass.
		if (PRAC_POM_SET.equals(prop) || DETI_SET.equals(prop) || OSOBY_BLIZKE_SET.equals(prop)
				|| NEPRITOMNOST_SET.equals(prop) || SRAZKY_SET.equals(prop) || BAN_SPOJ_MZDY_SET.equals(prop)) {
			// vo must be an Osoba, or the cast throws ClassCastException.
			Osoba osoba = (Osoba) vo;
			OsobaHlav osobaHlav = osoba.getOsobaHlav();
			// A person without an OsobaHlav exports null for every collection instead of an empty
			// list.
			if (osobaHlav == null) {
				return null;
			}
			// getVoBLForSet covers all six names, so the result is not null here.
			WSValueObjectBLImpl osobableVoBl = getVoBLForSet(prop, voBl);
			// Child records are matched by their "osoba" attribute against the OsobaHlav, not
			// against the Osoba.
			WSFilters.WSFilter filter = WSFilters.eq("osoba", osobaHlav);
			// At important detail only, close persons with dite set are filtered out; at other
			// levels the filter matches on the person alone.
			if (OSOBY_BLIZKE_SET.equals(prop) && (ListParameters.Info.important == getInfo())) {
				filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.eq("dite", false)});
			}
			// The second readTO argument is true only for the children collection.
			return osobableVoBl.readTO(filter, DETI_SET.equals(prop));
		}
		return super.getPropValue(vo, prop, voBl);
	}

    @Override
    public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
    	// Full detail adds all six collections, absences included.
    	if (ListParameters.Info.full == info) {
            propertyList.add(PRAC_POM_SET);
            propertyList.add(NEPRITOMNOST_SET);
            propertyList.add(DETI_SET);
            propertyList.add(OSOBY_BLIZKE_SET);
            propertyList.add(SRAZKY_SET);
            propertyList.add(BAN_SPOJ_MZDY_SET);
    	}
    	
        // Important detail adds the scalar fields and five collections, but not absences.
        if (ListParameters.Info.important == info) {
            propertyList.add("osbCis");
            propertyList.add("jmeno");
            propertyList.add("prijmeni");
            propertyList.add("datNaroz");
            propertyList.add("rodCis");

            propertyList.add("pohlaviK");
            propertyList.add("zpusPlatbyK");
            propertyList.add("zdravPoj");
            propertyList.add("typVztahuK");
            propertyList.add("prijmeniRod");
            propertyList.add("mistoNaroz");
            propertyList.add("oic");
            propertyList.add("ecp");
            propertyList.add("nejvyssiVzdelaniK");

            propertyList.add("ulice");
            propertyList.add("cisPopisne");
            propertyList.add("cisOrientacni");
            propertyList.add("psc");
            propertyList.add("posta");
            propertyList.add("mesto");
            propertyList.add("stat");
            propertyList.add("uliceKonTuz");
            propertyList.add("cisPopisneKonTuz");
            propertyList.add("pscKonTuz");
            propertyList.add("postaKonTuz");
            propertyList.add("mestoKonTuz");
            propertyList.add("statKonTuz");
            propertyList.add("statNaroz");
            propertyList.add("statObcan");
            propertyList.add("statRezidentstvi");

            propertyList.add("podpisProhl");
            propertyList.add("slevaPoplat");
            propertyList.add("odpocetDeti");
            propertyList.add("detiVyzivujeJinaOsoba");
            propertyList.add("diteOdpoc1");
            propertyList.add("diteOdpoc2");
            propertyList.add("osobaVyzivDeti");
            propertyList.add("zdrPojDoplat");

            propertyList.add("volnyPristupTrhPrace");
            propertyList.add("cizVolnyPristupTrhPraceDuvodK");
            propertyList.add("cizTypDokladuK");
            propertyList.add("cizCisDoklTotoznosti");
            propertyList.add("cizDoklTotoznostiVydal");
            propertyList.add("statVydalDoklTotoznosti");
            propertyList.add(PRAC_POM_SET);
            propertyList.add(DETI_SET);
            propertyList.add(OSOBY_BLIZKE_SET);
            propertyList.add(SRAZKY_SET);
            propertyList.add(BAN_SPOJ_MZDY_SET);
        }
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String prop, WSValueObjectBL masterVoBL) {
    	// Returns the logic object of the form that stores each collection, or null for any other
    	// name.
    	if (PRAC_POM_SET.equals(prop)) {
    		return (WSValueObjectBLImpl) masterVoBL.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
    	} else if (DETI_SET.equals(prop)) {
        	return (WSValueObjectBLImpl) masterVoBL.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_DITE_ID);		
    	} else if (OSOBY_BLIZKE_SET.equals(prop)) {
        	return (WSValueObjectBLImpl) masterVoBL.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_OSTATNI_ID);
    	} else if (SRAZKY_SET.equals(prop)) {
        	return (WSValueObjectBLImpl) masterVoBL.getVoBL(MzdyFormConstants.PER_SRAZKA_ID);
    	} else if (BAN_SPOJ_MZDY_SET.equals(prop)) {
        return (WSValueObjectBLImpl) masterVoBL.getVoBL(MzdyFormConstants.PER_BAN_SPOJ_MZDY_ID);    		
    	} else if (NEPRITOMNOST_SET.equals(prop)) {
        	return (NepritomnostBLImpl) masterVoBL.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
    	}
    	return null;
    }

    /**
     * Pro set pracovnich pomeru se pouzije vlastni exporter
     */
    @Override
    public XmlExporter createSetXmlExporter(WSValueObjectBLImpl setVoBL) {
    	
    	// Only employment relations get PracPomXmlExporter, built with the set's own form id and
    	// project and no RelationHandler; other sets use the inherited exporter.
    	if (setVoBL instanceof PracPomBLImpl) {
        	return new PracPomXmlExporter(setVoBL.getFormInfo().getId(), setVoBL.getProject(), null);
    	}
    	return super.createSetXmlExporter(setVoBL);
    }    

	/**
	 * Specialni pro deti uplatnene k odpoctu
	 */
    
	@Override
	public void exportValueObjectAddon(DataWriter writer, WSValueObject vo, WSValueObjectBL voBL)
			throws WSBusinessException, IOException {
		// The inherited addon output is written first, then a detiOdpoc object with one nested
		// object per deduction child.
		super.exportValueObjectAddon(writer, vo, voBL);
		
		// The wrapper object is written even when the list of deduction children is empty.
		writer.startObject("detiOdpoc");
        for (OsobaBlizkaHlav dite : ((Osoba) vo).getDetiOdpoc()) {
        	writer.startObject(EvidenceType.DITE.getPath());
        	// The child form's logic object is looked up for each child, and each child is written
        	// with its external id and an "id" reference into that form.
        	WSValueObjectBL subVoBl = voBL.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_DITE_ID);
        	exportExternalId(writer, dite, subVoBl);
        	writeRef(voBL, writer, "id", subVoBl.getFormInfo().getId(), dite, null, vo, null);
        	writer.endObject();
        }
        writer.endObject();

	}
}
