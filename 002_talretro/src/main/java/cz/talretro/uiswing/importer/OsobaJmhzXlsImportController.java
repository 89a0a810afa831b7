package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.JmhzOsobaXmlImporter;
import cz.talretro.service.mzdy.JmhzFieldConstants;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Import osob z Jmhz.
 *
 */
public class OsobaJmhzXlsImportController extends OsobaXlsImportController {
	
	/**
	 * Konstuktor.
	 * @param formId
	 * @param project 
	 * @param gui
	 * @param ownerForm
	 */
	public OsobaJmhzXlsImportController(int formId, WSProject project,
			WSGUIPanel gui, WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getColumnsSettingKey(int formId) {
		return "xlsImport.jmhz.osoba";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List<String> getImportedProperties() throws WSBusinessException {
		List<String> importedProperties = new ArrayList<String>(JmhzFieldConstants.getOsobaJmhzFields());
		return importedProperties;
	}
	
	/**
	 * {@inheritDoc}</br>
	 * 
	 * Default set of pre-selected fields.
	 * Removes field id.
	 */
	@Override
	protected List<String> getDefaultPreselectedFieldNames() {
		// remove works on the copy, leaving the list from getOsobaJmhzFields untouched. id stays
		// importable but is not preselected.
		List<String> result = new ArrayList<String>(JmhzFieldConstants.getOsobaJmhzFields());
		result.remove("id");
		return result;
	}
	
	/**
	 * Extends superclass implementation.</br>
	 * 
	 * Supports XML import specialties:</br>
	 * For id, propsatDoBudoucna.
	 */
	@Override
	protected ColumnType createColumnType(String title) {
		// The superclass result wins. The id and propsatDoBudoucna fallbacks apply only to titles
		// it returns null for.
		ColumnType ct = super.createColumnType(title);
		
		if (ct == null && "id".equals(title)) {
			WSValSetting valSetting = new WSValSetting(title);
			valSetting.setTypeName("integer");
			ct = new ColumnType(valSetting, "ID");
		}
		
		if (ct == null && "propsatDoBudoucna".equals(title)) {
			WSValSetting valSetting = new WSValSetting(title);
			valSetting.setTypeName("logic");
			
			// Falls back to the raw title when no configured label exists.
			String label = WSConfig.getFullTitle(WSBundleConstants.GID_BEANS, logika.getVoClassName(), title);
			ct = new ColumnType(valSetting, label != null ? label : title);
		}
		
		return ct;
	}
	
	
	/**
	 * Class that implements interface {@link cz.talretro.exportimport.ConvertXlsToXml.XlsRowAdjuster} preset for importing from JMHZ
	 * with 'propsatDoBudoucna' parameter.
	 * 
	 */
	@Override
	public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
		return new ConvertXlsToXml.XlsRowAdjuster() {

			/**
			 * Removes empty string values from the row and starts the XML object,
			 * with attribute 'propsatDoBudoucna' if present.
			 * Called once for each row of imported file (XLS).  
			 */
			@Override
			public void startXml(EvidenceType evidenceType, DataWriter xmlWriter, Map<String, Object> row) throws IOException {
				// Blank cells are removed before propsatDoBudoucna is read. A blank cell there
				// therefore counts as absent, and no attribute is written. The row map must be
				// modifiable.
				row.entrySet().removeIf(e -> (e.getValue() instanceof String && ((String)e.getValue()).isEmpty()));
				Object propsatDoBudoucna = row.get("propsatDoBudoucna");
				xmlWriter.startObject(evidenceType.getPath());
				if (propsatDoBudoucna != null) {
					xmlWriter.writeAttribute("propsatDoBudoucna", propsatDoBudoucna.toString());
				}
			}
			
			/**
			 * Does nothing. 
			 * Called by ConvertXlsToXML if current XML is CREATE command.
			 */
			@Override
			public void forCreate(Map<String, Object> row, DataWriter xmlWriter) {
				//
			}

			/**
			 * Does nothing. 
			 * Called by ConvertXlsToXML if current XML is UPDATE command.
			 */
			@Override
			public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) {
				//
			}
		};
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected XmlImporter getImporter(WSValueObjectBLImpl bl) throws WSBusinessException {
		// Each call creates a new importer and registers it through setImporter as well as
		// returning it.
		XmlImporter importer = new JmhzOsobaXmlImporter(bl, null);
		setImporter(importer);
		return importer;
	}
}
