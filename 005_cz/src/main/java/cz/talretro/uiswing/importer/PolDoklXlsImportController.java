/*
 * Imports document line items from XLS by wrapping each row's item inside its parent document
 * header in the generated XML. The parent document's property and evidence type come from a
 * PolDoklBLImpl business logic, and any other business logic makes those lookups throw
 * UnsupportedOperationException. The row adjuster's startXml opens the document element and its
 * polozkyDokladu list, the base adjuster writes the item, and endXml closes both elements in
 * reverse order. Serial-number columns are accepted even without a base column type and are
 * written as nested lists of codes.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Import položek dokladů ({@link PolDoklBLImpl}) z XLS; položky se zapisují do hlavičky dokladu.
 */
public class PolDoklXlsImportController extends XlsImportController {

	/**
	 * Names the item property that points to the parent document. It is added to the mandatory and
	 * imported properties, and startXml uses it as the key to read the document code from each
	 * row.
	 */
	public String getDokladPropertyName() {
		if (getVoBL() instanceof PolDoklBLImpl) {
			return ((PolDoklBLImpl) getVoBL()).getDokladProperty();
		}
		throw new UnsupportedOperationException("Zatím není doplněna podpora pro import položek dokladů s formId = " + getVoBL().getFormInfo().getId());
	}

	/**
	 * A null evidence type from the business logic is handled like an unsupported form and throws,
	 * so startXml never opens an element with a null path.
	 */
	public EvidenceType getDokladEvidenceType() {
		if (getVoBL() instanceof PolDoklBLImpl) {
			EvidenceType et = ((PolDoklBLImpl) getVoBL()).getDokladEvidenceType();
			if (et != null) {
				return et;
			}
		}
		throw new UnsupportedOperationException("Zatím není doplněna podpora pro import položek dokladů s formId = " + getVoBL().getFormInfo().getId());
	}

	@Override
	public ConvertXlsToXml.XmlIdFromXls getXmlIdFromXls() {
		return null;
	}

	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException {
		List<String> result = super.getMandatoryProperties();
		// The parent document column is required because startXml calls toString on this row value
		// directly.
		result.add(getDokladPropertyName());
		return result;
	}

	public PolDoklXlsImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}

	@Override
	protected List<String> getImportedProperties() throws WSBusinessException {
		// Appends the document property and "id" to the importer's list, so every row carries its
		// parent reference and, when present, the item's own id.
		List<String> result = getImporter(logika).getImportedPropetiesList();
		result.add(getDokladPropertyName());
		result.add("id");
		return result;
	}

	@Override
	protected boolean isColumnImportable(String propertyName, ColumnType typSloupce) {
		// The document property and both serial-number properties are always importable, whatever
		// the base class would decide. Every other property is left to the base class.
		if (getDokladPropertyName().equals(propertyName))
			return true;
		else if ("vyrobniCislaPrijata".equals(propertyName) || "vyrobniCislaVydana".equals(propertyName) )
			return true;

		return super.isColumnImportable(propertyName, typSloupce);
	}

	@Override
	protected ColumnType createColumnType(String propertyName) {
		ColumnType ct = super.createColumnType(propertyName);
		// Only when the base class has no column type for a serial-number property is one built
		// here. It uses value-setting type id 0, that type's name from TYPES, and a title looked
		// up for the VO class and property.
		if (ct == null && ("vyrobniCislaPrijata".equals(propertyName) || "vyrobniCislaVydana".equals(propertyName) )) {
			WSValSetting valSetting = new WSValSetting(propertyName);
			int vsTypeId = 0;
			valSetting.setTypeId(vsTypeId);
			valSetting.setTypeName(WSValSettingConstants.TYPES.get(vsTypeId));
			String jmeno = WSConfig.getFullTitle(WSBundleConstants.GID_BEANS, logika.getVoClassName(), propertyName);
			ct = new ColumnType(valSetting, jmeno);
		}
		return ct;
	}

	@Override
	public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
		return new ConvertXlsToXml.XlsRowAdjuster() {
			public void forCreate(Map<String, Object> row, DataWriter xmlWriter) throws IOException {
			}

			public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) {
				// nedelat nic
			}

			// Both flags return false, and forCreate and forUpdate write nothing.
			public boolean isUpdateEnabled() {
				return false;
			}

			public boolean isCreateEnabled() {
				return false;
			}

			@Override
			public void startXml(EvidenceType evidenceType, DataWriter xmlWriter, Map<String, Object> row) throws IOException {
				// Each row becomes a document element with create="ignore", an id of "code:" plus
				// the row's document value, bezPolozek false, and an open polozkyDokladu element.
				// For example, a value FV001 gives id "code:FV001".
				xmlWriter.startObject(getDokladEvidenceType().getPath());
				xmlWriter.writeAttribute("create", "ignore");
				Object obj = row.get(getDokladPropertyName());
				xmlWriter.value("id", "code:" + obj.toString());
				xmlWriter.value("bezPolozek", false);
				xmlWriter.startObject("polozkyDokladu");
				super.startXml(evidenceType, xmlWriter, row);
			}
			@Override
			public void endXml(DataWriter xmlWriter) throws IOException {
				// Closes the item through super first, then polozkyDokladu, then the document
				// element, mirroring the order used in startXml.
				super.endXml(xmlWriter);
				xmlWriter.endObject();
				xmlWriter.endObject();
			}

			@Override
			public void writeValue(DataWriter xmlWriter, String propertyName, String propertyValue) throws IOException {
				// A blank id is not written, so the item carries no id element.
				if ("id".equals(propertyName) && WSValidationUtil.isBlank(propertyValue)) {
					return;
				} else if ("vyrobniCislaPrijata".equals(propertyName) || "vyrobniCislaVydana".equals(propertyName) ) {
					if (!WSValidationUtil.isBlank(propertyValue)) {
						xmlWriter.startObject(propertyName);
						xmlWriter.writeAttribute("removeAll", "true");
						// Splits on commas and newlines, trims, and drops blanks. For example,
						// "A1, A2\n\nA3" yields A1, A2 and A3, and each becomes a VYROBNI_CISLA
						// object with its kod. A blank value writes nothing at all, not even the
						// wrapper with removeAll.
						String[] splittedVyrobniCisla = WSStringUtils.splitAndTrimNoBlanks(propertyValue, "[,\n]");
						for (String vyrobniCislo : splittedVyrobniCisla) {
							xmlWriter.startObject(EvidenceType.VYROBNI_CISLA.getPath());
							xmlWriter.value("kod", vyrobniCislo);
							xmlWriter.endObject();
						}
						xmlWriter.endObject();
					}
				} else {
					super.writeValue(xmlWriter, propertyName, propertyValue);
				}
			}
		};
	}
}
