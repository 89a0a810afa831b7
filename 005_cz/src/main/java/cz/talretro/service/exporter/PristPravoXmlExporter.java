/*
 * Exports access-right records (PristPravo). featuresText is replaced in the list by the alias
 * featureK, which inherits the accessibility of featuresText. For standard roles of type
 * typPristPrav.plny, featureK is filled from the feature list of the record's group key instead of
 * the stored array. Standard-role records also get an id built from the role code and group key.
 * groupKey carries an evidencePath attribute, found through a map from group key to form info that
 * is built on first use and cached in an instance field.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.api.EvidenceTypeContract;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.ActionEvidenceTypeMapping;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.PristPravaFeaturesable;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.PristPravaHelper;
import cz.talretro.service.w.impl.PristPravoBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.PristPravo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PristPravoXmlExporter extends UctoXmlExporter {

	private static final Logger LOG = LoggerFactory.getLogger(PristPravoXmlExporter.class);
	public static final String FEATUREK_KEY_ALIAS = "featureK";
	public static final String FEATURE_KEY_ALIAS = "feature";
	/**
	 * Filled once by getFromInfoGroupKeyMappings and never cleared; if two forms yield the same
	 * group key, the one iterated later overwrites the earlier.
	 */
	private final Map<String, WSFormInfo> formInfoGroupKey = new HashMap<>();

	public PristPravoXmlExporter(final int formId, final WSProject projekt, final RelationHandler relationHandler) {
		super(formId, projekt, relationHandler);
	}

	@Override
	protected void modifyEditInfo(EditInfo editInfo, String propertyName, WSBeanAccessibility accessibility, WSValSetting valSetting, WSValueObjectBL voBL, WSValueObject valueObject, Object propertyValue) throws WSBusinessException {
		// super runs first, so the three setters below override whatever it produced for featureK.
		super.modifyEditInfo(editInfo, propertyName, accessibility, valSetting, voBL, valueObject, propertyValue);
		// featureK takes over the accessibility of featuresText
		if (FEATUREK_KEY_ALIAS.equals(propertyName)) {
			editInfo.setEditable(accessibility.isEditable("featuresText"));
			editInfo.setEnabled(accessibility.isEnabled("featuresText"));
			editInfo.setVisible(accessibility.isVisible("featuresText"));
		}

	}

	/**
	 * Export pole featureK, odpovídající featuresText.
	 */
	@Override
	public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
		super.modifyExportedPropertiesList(propertyList, info, voBL);
		// full always qualifies, and custom only when customDetail enables featureK; the if has no
		// braces, so it governs only the nested add.
		if (info == ListParameters.Info.full || info == ListParameters.Info.custom && (getCustomDetail() != null && getCustomDetail().isFieldEnabled(FEATUREK_KEY_ALIAS)))
			if (!propertyList.contains(FEATUREK_KEY_ALIAS)) {
				propertyList.add(FEATUREK_KEY_ALIAS);
			}
		// featuresText is removed at every level, so the features can be exported only through the
		// alias.
		propertyList.remove("featuresText");
	}

	@Override
	protected void writePropertyValue(DataWriter writer, String propertyName, String text, Class<?> type, String note, String ref, Integer internalId, EditInfo data, WSValueObject valueObject, Map<String, Object> extraAttrs, WSValueObjectBL voBL) throws IOException, WSBusinessException {
		PristPravo pristPravo = (PristPravo) valueObject;
		// For example, role code X and group key g give the id uuid:X-g; records without a role or
		// with a non-standard role use the normal writer.
		if ("id".equals(propertyName) && pristPravo.getRole() != null && pristPravo.getRole().isStandard()) {
			// On this path the text, note, ref, edit info and extra attributes are not written.
			writer.value("id", "uuid:" + pristPravo.getRole().getKod() + "-" + pristPravo.getGroupKey());
		} else {
			super.writePropertyValue(writer, propertyName, text, type, note, ref, internalId, data, valueObject, extraAttrs, voBL);
		}
	}

	@Override
	protected boolean exportArray(DataWriter writer, WSValueObject valueObject, String propertyName, Object array, EditInfo data, WSValueObjectBL<?> masterVoBL) throws WSBusinessException, IOException {
		PristPravo pristPravo = (PristPravo) valueObject;
		// Only for featureK on a standard role of type typPristPrav.plny; the array passed in is
		// then ignored.
		if (FEATUREK_KEY_ALIAS.equals(propertyName) && pristPravo.getRole() != null
				&& pristPravo.getRole().isStandard() && "typPristPrav.plny".equals(pristPravo.getTypeK())) {
			PristPravoBLImpl pristPravoBL = (PristPravoBLImpl) masterVoBL.getVoBL(UctoFormConstants.PRIST_PRAVA_ID);
			// A new helper is created per call from the logic resolved by PRIST_PRAVA_ID.
			PristPravaHelper pristPravaHelper = new PristPravaHelper(projekt, pristPravoBL);
			List<PristPravaFeaturesable> pristPravaFeatures = pristPravaHelper.getPristPravaFeatures(pristPravo.getGroupKey());
			// Feature names are collected into an Object array and handed to the base array
			// export.
			return super.exportArray(writer, valueObject, propertyName, pristPravaFeatures.stream().map(PristPravaFeaturesable::getFeatureName).toArray(), data, masterVoBL);
		}

		return super.exportArray(writer, valueObject, propertyName, array, data, masterVoBL);
	}

	@Override
	protected Map<String, Object> getExtraAttrsForProperty(WSValueObject vo, String propertyName, WSValueObjectBL voBl) throws WSBusinessException {
		Map<String, Object> attributes = super.getExtraAttrsForProperty(vo, propertyName, voBl);
		PristPravo pristPravo = (PristPravo) vo;
		// Only groupKey receives the evidencePath attribute.
		if ("groupKey".equals(propertyName)) {
			Map<String, WSFormInfo> formInfoMap = getFromInfoGroupKeyMappings(voBl);
			WSFormInfo info = formInfoMap.get(pristPravo.getGroupKey());
			Object o = null;
			if (info != null) {
				// The form-id mapping is tried first and the action mapping is the fallback;
				// either result is cast to EvidenceTypeContract.
				o = EvidenceTypeMapping.getEvidenceTypeForFormId(info.getId(), projekt);
				if (o == null) {
					o = ActionEvidenceTypeMapping.getEvidenceType(info.getId());
				}
			}

			// Without a match, super's attributes are returned unchanged, which may be null.
			if (o != null) {
				if (attributes == null) {
					attributes = new HashMap<>();
				}
				attributes.put("evidencePath", ((EvidenceTypeContract) o).getPath());
			}
		}
		return attributes;
	}

	private Map<String, WSFormInfo> getFromInfoGroupKeyMappings(WSValueObjectBL<?> voBl) {
		// An empty map counts as not yet built, so if no forms are registered the loop simply runs
		// again on the next call.
		if (formInfoGroupKey.isEmpty()) {
			// The map is built with the logic of the first caller, which must be a
			// PristPravoBLImpl; later callers reuse it.
			PristPravaHelper pristPravaHelper = new PristPravaHelper(projekt, (PristPravoBLImpl) voBl);
			for (Map.Entry<Integer, WSFormInfo> info : WSFormInfoSettings.getFormsInfo().entrySet()) {
				String groupKey = pristPravaHelper.getGroupKey(info.getKey(), projekt);
				formInfoGroupKey.put(groupKey, info.getValue());
			}
		}

		return formInfoGroupKey;
	}
}
