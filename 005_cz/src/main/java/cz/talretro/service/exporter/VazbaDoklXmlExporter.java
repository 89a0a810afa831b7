/*
 * Exports document links (VazbaDokl) that join an object on side A to an object on side B. The
 * link type typVazbyK decides, through VazbaDoklBLImpl, which form each side belongs to. The
 * static helpers turn that into a form id, an evidence type, or the record loaded by its idTabA or
 * idTabB key. exportValueObjectAddon uses them to write the amount, the currency of side B when it
 * is a Doklad, and the references "a" and "b" that replace the raw id and module columns removed
 * from the property list.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ListParameters;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.VazbaDokl;

import java.io.IOException;
import java.util.List;

public class VazbaDoklXmlExporter extends UctoXmlExporter {

	public VazbaDoklXmlExporter(int formId, WSProject project,
			RelationHandler relHandler) {
		super(formId, project, relHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyNames,
			ListParameters.Info info, WSValueObjectBL voBL) {
		// Does not call super; the five names are removed from whatever list is passed in. A name
		// that is absent leaves the list unchanged.
		propertyNames.remove("lastUpdate");
		propertyNames.remove("idTabA");
		propertyNames.remove("idTabB");
		propertyNames.remove("modulA");
		propertyNames.remove("modulB");
	}

	@Override
	protected List<String> createSummaryPropertyNamesList(WSValueObjectBL logika) {
		// The summary keeps the superclass names and adds the amount, the storno flag and the link
		// type.
		List<String> propertyNames = super.createSummaryPropertyNamesList(logika);
		propertyNames.add("castka");
		propertyNames.add("storno");
		propertyNames.add("typVazbyK");
		return propertyNames;
	}

	@Override
	public void exportValueObjectAddon(DataWriter dw, WSValueObject vo,
			WSValueObjectBL logic) throws WSBusinessException, IOException {
		super.exportValueObjectAddon(dw, vo, logic);

		VazbaDokl vazbaDokl = (VazbaDokl) vo;
		// Each lookup resolves the form id and then reads the record by primary key. An
		// unrecognised link type throws UnsupportedOperationException here, after the superclass
		// output is already written.
		WSValueObject objectA = getInstanceForObjectA(vo, logic);
		WSValueObject objectB = getInstanceForObjectB(vo, logic);

		// castkaMen repeats the link amount, turned into text by string concatenation and typed as
		// Double.
		addNewElement(dw, "castkaMen", "" + vazbaDokl.getCastka(), Double.class);

		// The currency is written only when side B is a Doklad; otherwise no "mena" element
		// appears.
		if (objectB instanceof Doklad) {
			writeRef(logic, dw, "mena", UctoFormConstants.CIS_MENY_ID, ((Doklad)objectB).getMena(), null, vo, null);
		}

		// The already loaded objects are passed to the form-id lookup, whereas the one-argument
		// overloads pass null.
		writeRef(logic, dw, "a", getFormIdForObjectA(objectA, vo), objectA, null, vo, null);
		writeRef(logic, dw, "b", getFormIdForObjectB(objectB, vo), objectB, null, vo, null);
	}

	/**
	 * Overload for callers without a loaded object on side A; it passes null in its place.
	 */
	public static int getFormIdForObjectA(WSValueObject vazba) {
		return getFormIdForObjectA(null, vazba);
	}

	public static int getFormIdForObjectA(WSValueObject objectA,
			WSValueObject vazba) {
		int formIdA;
		VazbaDokl vazbaDokl = (VazbaDokl) vazba;
		String typ = vazbaDokl.getTypVazbyK();
		// The link type must be recognised as a document or document-line type for side A; any
		// other type, including null if the checks reject it, ends in
		// UnsupportedOperationException naming the type.
		if (VazbaDoklBLImpl.isTypVazbyDokladA(typ)) {
			formIdA = VazbaDoklBLImpl.getFormIdForVazba(objectA, vazbaDokl, true);
		} else if (VazbaDoklBLImpl.isTypVazbyPolDoklA(typ)) {
			formIdA = VazbaDoklBLImpl.getFormIdForVazba(objectA, vazbaDokl, true);
		} else {
			throw new UnsupportedOperationException("Pro typ vazby [" + typ
					+ "] není znám typ objektu na straně A");
		}
		return formIdA;		
	}

	public static int getFormIdForObjectB(WSValueObject vazba) {
		return getFormIdForObjectB(null, vazba);
	}

	public static int getFormIdForObjectB(WSValueObject objectB,
			WSValueObject vazba) {
		int formIdB;
		VazbaDokl vazbaDokl = (VazbaDokl) vazba;
		String typ = vazbaDokl.getTypVazbyK();
		// Mirrors the side A rule with the B checks and false as the side flag passed to
		// getFormIdForVazba.
		if (VazbaDoklBLImpl.isTypVazbyDokladB(typ)) {
			formIdB = VazbaDoklBLImpl.getFormIdForVazba(objectB, vazbaDokl, false);
		} else if (VazbaDoklBLImpl.isTypVazbyPolDoklB(typ)) {
			formIdB = VazbaDoklBLImpl.getFormIdForVazba(objectB, vazbaDokl, false);
		} else {
			throw new UnsupportedOperationException("Pro typ vazby [" + typ
					+ "] není znám typ objektu na straně B");
		}
		return formIdB;		
	}

	public static EvidenceType getEvidenceTypeForObjectA(WSValueObject vazba, WSValueObjectBL logic) {
		// Resolves side A's form id without loading the record, takes that form's logic from the
		// given logic, and maps it to an EvidenceType.
		return EvidenceTypeMapping.getEvidenceTypeForVoBL(logic.getVoBL(getFormIdForObjectA(vazba)));
	}

	public static EvidenceType getEvidenceTypeForObjectB(WSValueObject vazba, WSValueObjectBL logic) {
		return EvidenceTypeMapping.getEvidenceTypeForVoBL(logic.getVoBL(getFormIdForObjectB(vazba)));
	}

	public static WSValueObject getInstanceForObjectA(WSValueObject vazba, WSValueObjectBL logic) throws WSDaoException {
		VazbaDokl vazbaDokl = (VazbaDokl) vazba;
		int formIdA = getFormIdForObjectA(vazba);
		// Loads side A through the logic of its form by the idTabA key.
		return logic.getVoBL(formIdA).findByPk(vazbaDokl.getIdTabA());
	}

	public static WSValueObject getInstanceForObjectB(WSValueObject vazba, WSValueObjectBL logic) throws WSDaoException {
		VazbaDokl vazbaDokl = (VazbaDokl) vazba;
		int formIdB = getFormIdForObjectB(vazba);
		return logic.getVoBL(formIdB).findByPk(vazbaDokl.getIdTabB());
	}

}
