/*
 * Sets up the XLS import of employment relations for the JMHZ column set. It supplies its own
 * settings key, imported and preselected fields, and id and osoba column types. It requires no
 * mandatory properties and takes no XML id from the sheet. Each row becomes one XML object under
 * the evidence type path, with no extra attributes. The XML goes to a JmhzPracPomXmlImporter,
 * which is also registered through setImporter. CsszPracPomJmhzXlsImportController overrides the
 * key, fields, row adjuster and importer.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.JmhzPracPomXmlImporter;
import cz.talretro.service.mzdy.JmhzFieldConstants;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Import pracovních poměrů z JMHZ.
 *
 */
public class PracPomJmhzXlsImportController extends PracPomXlsImportController {
	
	
	/**
	 * Konstruktor.
	 *
	 * @param formId
	 * @param project
	 * @param gui
	 * @param ownerForm
	 */
	public PracPomJmhzXlsImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getColumnsSettingKey(int formId) {
		// This key differs from the ČSSZ subclass's "xlsImport.jmhz.pracPom.cssz", so the two
		// variants look up separate settings.
		return "xlsImport.jmhz.pracPom";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List<String> getImportedProperties() throws WSBusinessException {
		// Copying into a new ArrayList lets callers change the result without touching the list
		// from JmhzFieldConstants.
		List<String> importedProperties = new ArrayList<String>(JmhzFieldConstants.getPracPomJmhzFields());
		return importedProperties;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ColumnType createColumnType(String title) {
		// The superclass is asked first. The id and osoba fallbacks below apply only when it
		// returns null for that title.
		ColumnType ct = super.createColumnType(title);
		
		if (ct == null && "id".equals(title)) {
			WSValSetting valSetting = new WSValSetting(title);
			valSetting.setTypeId(WSValSettingConstants.TYPE_ID_INTEGER);
			// For example, the title "id" gets an integer setting labelled "ID", and "osoba" gets
			// a string setting labelled "Osoba".
			ct = new ColumnType(valSetting, "ID");
		}
		
		if (ct == null && "osoba".equals(title)) {
			WSValSetting valSetting = new WSValSetting(title);
			valSetting.setTypeId(WSValSettingConstants.TYPE_ID_STRING);
			ct = new ColumnType(valSetting, "Osoba");
		}
		
		return ct;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isColumnImportable(String title, ColumnType typSloupce) {
		
		// osoba is accepted whatever the superclass rule says; every other title goes to that
		// rule.
		if ("osoba".equals(title)) {
			return true;
		}
		
		return super.isColumnImportable(title, typSloupce);
	}
	

	@Override
	protected List<String> getDefaultPreselectedFieldNames() {
		List<String> result = new ArrayList<String>(JmhzFieldConstants.getPracPomJmhzFields());
		// id is dropped from the default preselection. If the list lacks it, remove leaves the
		// list unchanged.
		result.remove("id");
		return result;
	}
	
	/**
	 * No properties are mandatory.
	 */
	@Override
	public List<String> getMandatoryProperties()  {
		// A fresh mutable empty list is returned on each call, so no column is required.
		return new ArrayList<String>();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ConvertXlsToXml.XmlIdFromXls getXmlIdFromXls() {
		// ConvertXlsToXml receives null here, as it also does in the ČSSZ subclass.
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
		return new ConvertXlsToXml.XlsRowAdjuster() {

			/**
			 * Starts the XML object.
			 * Called once for each row of imported file (XLS).  
			 */
			@Override
			public void startXml(EvidenceType evidenceType, DataWriter xmlWriter, Map<String, Object> row) throws IOException {
				// This only opens the object. Unlike the ČSSZ subclass, it writes no
				// propsatDoBudoucna attribute.
				xmlWriter.startObject(evidenceType.getPath());

			}

			/**
			 * Does nothing. 
			 * Called by ConvertXlsToXML if current XML is CREATE comman.
			 */
			@Override
			public void forCreate(Map<String, Object> row, DataWriter xmlWriter) {
				//
			}

			/**
			 * Does nothing. 
			 * Called by ConvertXlsToXML if current XML is UPDATE comman.
			 */
			@Override
			public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) {
				//
			}
		};
	}

    /**
     * {@inheritDoc}
     * <p>Vytváří {@link JmhzPracPomXmlImporter}.</p>
     */
	@Override
    protected XmlImporter getImporter(WSValueObjectBLImpl bl) throws WSBusinessException {
        // A new importer is created on each call, registered via setImporter and returned.
        XmlImporter imp = new JmhzPracPomXmlImporter(bl, null);
        setImporter(imp);
        return imp;
    }
}
