/*
 * Exports user links seen through VazbaView objects. It reshapes the property list, computes
 * evidenceType, objectId and id from the link, takes external ids from the underlying Vazba, and
 * writes the linked object as a nested "object" array. The linked object's form is found through
 * the link type BL's bean key, and that form's BL supplies both the evidence type path and the
 * object lookup.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.VazbaBLImpl;
import cz.talretro.service.w.impl.VazbaTypBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.vyk.VazbaView;
import cz.talretro.vo.w.Vazba;

import java.io.IOException;
import java.util.List;

public class UzivVazbaXmlExporter extends UctoXmlExporter {

	/**
	 * Names of computed properties and of the addon array. None of them is a stored VazbaView
	 * property.
	 */
	public static final String EVIDENCE_TYPE_PROP = "evidenceType";
	public static final String OBJECT_ID_PROP = "objectId";
	public static final String OBJECT_PROP = "object";

	public UzivVazbaXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		super.modifyExportedPropertiesList(propertyList, info, voBL);
		// For detail levels other than id and custom, internal link properties are removed, id is
		// put first unless noIds is set, and vazbaTyp is inserted at index 1. Insertion at index 1
		// needs at least one property left in the list; with noIds set, vazbaTyp lands after
		// whatever property is first. Full detail also appends popis, poznam, evidenceType and
		// objectId.
		if (info != ListParameters.Info.id && info != ListParameters.Info.custom) {
			propertyList.remove("idVazbaView");
			propertyList.remove("vazba");
			propertyList.remove("beanKey");
			propertyList.remove("vazId");
			if (!noIds) {
				propertyList.add(0, "id");
			}
			propertyList.add(1, "vazbaTyp");
			if (info == ListParameters.Info.full) {
				propertyList.add("popis");
				propertyList.add("poznam");
				propertyList.add(EVIDENCE_TYPE_PROP);
				propertyList.add(OBJECT_ID_PROP);
			}
		}
	}

	@Override
	public List<String> getAddonsPropertiesList(ListParameters.Info info, @SuppressWarnings("rawtypes") WSValueObjectBL voBL) {
		final List<String> list = super.getAddonsPropertiesList(info, voBL);
		// Adds the linked object as an addon property.
		list.add(OBJECT_PROP);
		return list;
	}

	@Override
	protected Object getPropValue(WSValueObject vo, String propertyName, @SuppressWarnings("rawtypes") WSValueObjectBL voBl)
			throws WSBusinessException, WSDaoException {
		// Every value object passed here must be a VazbaView, even for properties handled by the
		// superclass.
		final VazbaView vv = (VazbaView) vo;
		if (EVIDENCE_TYPE_PROP.equals(propertyName)) {
			// evidenceType is the path of the evidence type of the linked object's form. objectId
			// is the linked object's id. id is the id of the underlying Vazba, or null when there
			// is none.
			return EvidenceTypeMapping.getEvidenceTypeForVoBlOrFail(getVazVoBL(vo, voBl)).getPath();
		} else if (OBJECT_ID_PROP.equals(propertyName)) {
			return vv.getVazId();
		} else if ("id".equals(propertyName)) {
			return vv.getVazba() != null ? vv.getVazba().getId() : null;
		}
		return super.getPropValue(vo, propertyName, voBl);
	}

	private VazbaBLImpl getVazbaBL(WSValueObjectBL voBL) {
		return (VazbaBLImpl) voBL.getVoBL(UctoFormConstants.VAZBA_ID);
	}

	private int getVazFormId(WSValueObject valueObject, WSValueObjectBL voBL) {
		// Resolves the linked object's form id from the view's bean key through the link type BL.
		final VazbaView vv = (VazbaView) valueObject;
		final VazbaTypBLImpl vtBL = (VazbaTypBLImpl) voBL.getVoBL(UctoFormConstants.VAZBA_TYP_ID);
		final VazbaTypBLImpl.VazbaBeanKey beanKey = vtBL.getBeanKey(vv.getBeanKey());
		return beanKey.getFormInfo().getId();
	}

	private WSValueObjectBL getVazVoBL(WSValueObject valueObject, WSValueObjectBL voBL) {
		final int vazFormId = getVazFormId(valueObject, voBL);
		return voBL.getVoBL(vazFormId);
	}

	@Override
	protected List<WSExtIdable> getExternalIds(WSValueObject valueObject, @SuppressWarnings("rawtypes") WSValueObjectBL voBL)
			throws WSBusinessException, IOException {
		// External ids come from the underlying Vazba with the Vazba BL when it exists, otherwise
		// from the view object itself.
		final Vazba vazba = ((VazbaView) valueObject).getVazba();
		if (vazba != null) {
			return super.getExternalIds(vazba, getVazbaBL(voBL));
		}
		return super.getExternalIds(valueObject, voBL);
	}

	@Override
	public void exportValueObjectAddon(DataWriter writer, WSValueObject valueObject, @SuppressWarnings("rawtypes") WSValueObjectBL voBL)
			throws WSBusinessException, IOException {
		super.exportValueObjectAddon(writer, valueObject, voBL);
		// Written only when the writer's include path matches "object". The array is opened and
		// closed in any case, so it stays empty when findByPk returns null.
		if (writer.matchesPathToInclude(OBJECT_PROP)) {
			final VazbaView vazba = (VazbaView) valueObject;
			writer.startArray(OBJECT_PROP, null);
			@SuppressWarnings({"unchecked", "rawtypes"})
			final WSValueObjectBLImpl voBL2 = (WSValueObjectBLImpl) voBL.getVoBL(getVazFormId(valueObject, voBL));
			final WSValueObject vo2 = voBL2.findByPk(vazba.getVazId());
			if (vo2 != null) {
				// The child exporter has this exporter's form as its parent and inherits settings
				// under the "object" path.
				final XmlExporter exporter = createSetXmlExporter(voBL2);
				exporter.updateSettingFromExporter(voBL, this, OBJECT_PROP);
				exporter.exportValueObject(writer, vo2, voBL2);
			}
			writer.endArray();
		}
	}

}
