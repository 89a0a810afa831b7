package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.CsszJmhzPracPomXmlImporter;
import cz.talretro.service.mzdy.JmhzFieldConstants;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Import dat z ČSSZ portálu. 
 * Pokud byl importován soubor ve starém formátu, import se nemůže provést.
 *
 */
public class CsszPracPomJmhzXlsImportController extends PracPomJmhzXlsImportController {
	
	private CsszJmhzPracPomXmlImporter csszImporter;
	
	/**
	 * Column index is zero-based, so this is the fifth column. buildCsszFixedColumns maps that
	 * same column to konecPomeru.
	 */
	private static final int OLD_FORMAT_CHECK_COLUMN = 4;
	private static final String OLD_FORMAT_HEADER = "Druh činnosti";

	/**
	 * Konstruktor.
	 *
	 * @param formId
	 * @param project
	 * @param gui
	 * @param ownerForm
	 */
	public CsszPracPomJmhzXlsImportController(int formId, WSProject project,
			WSGUIPanel gui, WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getColumnsSettingKey(int formId) {
		return "xlsImport.jmhz.pracPom.cssz";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected List<String> getImportedProperties() throws WSBusinessException {
		List<String> importedProperties = new ArrayList<String>(JmhzFieldConstants.getCsszPracPomJmhzFields());
		return importedProperties;
	}
	
	/**
	 * Implement preProcess method.
	 * COnverts loaded Excel spreadsheet to XML by calling ConvertXlsToXml.
	 */
	@Override
	protected void preProcess() {
		// If nothing is selected, the method returns before any state changes, and importFile is
		// left as it was.
		String selectedFile = selectFile(new String[] { "xlsx", "xls" }, new String[] { "fileChooserSesitMicrosftExcelXlsx", "fileChooserSesitMicrosftExcel" });
		if (selectedFile == null || selectedFile.isEmpty()) {
			return;
		}
		
		List<WSValSetting> fixedColumns = buildCsszFixedColumns();
		
		// The sheet starts with a header row, which validateNotOldFormat reads as row 0. The
		// converter must skip it.
		ignorovatPrvniRadku = true;
		try {
			// The format check runs before conversion. An old-format file is rejected with a
			// readable message instead of being mapped by the fixed column list.
			validateNotOldFormat(selectedFile);
			EvidenceType evidenceType = EvidenceTypeMapping.getEvidenceTypeForVoBL(logika);
			ConvertXlsToXml converted = new ConvertXlsToXml(selectedFile, fixedColumns, getXmlIdFromXls(), createXlsRowAdjuster(), 
					evidenceType, ignorovatPrvniRadku, atomicFalse);
			// On conversion errors importFile is not assigned, so nothing from this file goes on
			// to import.
			if (converted.hasErrors()) {
				showResult(ownerForm == null ? gui.getFrame() : ownerForm, "Xls", converted.getErrors());
				return;
			}
			importFile = converted.getConvertedXmlFileName();
		} catch (WSBusinessException e) {
			WSHlaseni.showError(e.getMessage());
		}
	}

	/**
	 * Kontroluje, zda importovaný soubor není ve starém formátu. Pokud ano, tak vyhodí výjimku.
	 * @param excelFile Soubor pro kontrolu.
	 * @throws WSBusinessException Pokud je importovaný starý formát.
	 */
	private void validateNotOldFormat(String excelFile) throws WSBusinessException {
		// Only the first row of the first sheet is checked, and a sheet without row 0 passes. The
		// workbook is closed by try-with-resources.
		try (Workbook workbook = WorkbookFactory.create(new File(excelFile))) {
			Sheet sheet = workbook.getSheetAt(0);
			Row headerRow = sheet.getRow(0);
			if (headerRow != null) {
				Cell checkCell = headerRow.getCell(OLD_FORMAT_CHECK_COLUMN);
				
				// The match is exact and case-sensitive against the header text.
				if (checkCell != null && OLD_FORMAT_HEADER.equals(checkCell.getStringCellValue())) {
					throw new WSBusinessException(logika.getMessage("csszJmhzPracPomImportStaryFormat", 
								"Importovaný soubor je ve starém formátu ČSSZ. Stáhněte si prosím nový soubor z ePortálu ČSSZ pomocí on-line služby Seznam zaměstnanců."));
				}
			}
		} catch (WSBusinessException e) {
			// The old-format message passes through unchanged. Only I/O and encrypted-file
			// failures are wrapped.
			throw e;
		} catch (IOException | EncryptedDocumentException e) {
			throw new WSBusinessException(e);
		}
	}
	
	/**
	 * Vrátí fixní sloupce pro import ČSSZ pracovních poměrů.
	 * @return Fixní sloupce pro import ČSSZ pracovních poměrů.
	 */
	private List<WSValSetting> buildCsszFixedColumns() {
		// Entries match sheet columns by position: index 0 is RODČIS, index 9 is OIC. Inserting or
		// removing an entry shifts every later column.
		List<WSValSetting> columns = new ArrayList<>();
		columns.add(createStringValSetting("csszRodCis")); 			// RODČIS
		columns.add(createSkipValSetting(1)); 						// IČO
		columns.add(createSkipValSetting(2)); 						// R.č.
		columns.add(createSkipValSetting(3)); 						// Druh činnosti
		columns.add(createStringValSetting("konecPomeru"));			// Konec PP
		columns.add(logika.getValidationSetting("kodCsszPP"));  					// KÓD ČSSZ PP
		columns.add(createSkipValSetting(6)); 						// Koeficient konce PP
		columns.add(createSkipValSetting(7));						// VMPH v %
		columns.add(logika.getValidationSetting("idPpv"));			// PPV
		columns.add(createStringValSetting("oic"));					// OIC
	
		
		return columns;
	}
	
	/**
	 * Vrátí {@link WSValSetting} pro sloupec, který se musí přeskočit, aby bylo možné importovat CSSZ soubor.
	 * @param index Index přeskakovaného sloupce.
	 * @return {@link WSValSetting} pro sloupec, který se musí přeskočit, aby bylo možné importovat CSSZ soubor.
	 */
	private WSValSetting createSkipValSetting(int index) {
		// The index makes each skip name distinct, so several skipped columns can coexist in one
		// list.
		WSValSetting valSetting = new WSValSetting("_csszSkip" + index);
		valSetting.setTypeId(WSValSettingConstants.TYPE_ID_STRING);
		return valSetting;
	}
	

	/**
	 * Vrátí textový {@link WSValSetting} pro zadanou vlastnost.
	 * @param name Jméno vlastnosti.
	 * @return Textový {@link WSValSetting}.
	 */
	private WSValSetting createStringValSetting(String name) {
		WSValSetting valSetting = new WSValSetting(name);
		valSetting.setTypeId(WSValSettingConstants.TYPE_ID_STRING);
		return valSetting;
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
			 * Starts the XML object and sets attribute 'propsatDoBudoucna' to true.
			 * Called once for each row of imported file (XLS).  
			 */
			@Override
			public void startXml(EvidenceType evidenceType, DataWriter xmlWriter, Map<String, Object> row) throws IOException {
				xmlWriter.startObject(evidenceType.getPath());
				xmlWriter.writeAttribute("propsatDoBudoucna", "true");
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
			
			/**
			 * Zapíše hodnotu do XML.
			 * Hodnotu `konecPomeru` převádí z českého formátu data do XML formátu.
			 * @param xmlWriter XMLWritter.
			 * @param propertyName Jméno parametru.
			 * @param value Hodnota.
			 * @throws IOException Chyba zápisu.
			 */
			@Override
			public void writeValue(DataWriter xmlWriter, String propertyName, String value) throws IOException {
				// Only konecPomeru is reformatted. Null or empty values are written as they are.
				if ("konecPomeru".equals(propertyName) && value != null && value.isEmpty() == false) {
					value = convertCzechDateToXml(value);
				}
				xmlWriter.value(propertyName, value);
			}
		}; 
	}
	
	/**
	 * Převede datum v českém formátu (DD.MM.YYYY) na XML formát (YYYY-MM-DD).
	 * @param czechDate Datum v českém formátu.
	 * @return Datum v XML formátu.
	 */
	private String convertCzechDateToXml(String czechDate) {
		if (czechDate == null || czechDate.isEmpty()) {
			return czechDate;
		}
		
		// A d.m.yyyy value with single digits stays unpadded, giving yyyy-m-d. A value without
		// exactly two dots, such as one already in yyyy-mm-dd, is returned unchanged.
		String[] parts = czechDate.split("\\.");
		if (parts.length != 3) {
			// Pokud formát neodpovídá, vrátí se původní hodnota
			return czechDate;
		}
		
		// DD.MM.YYYY -> YYYY-MM-DD
		return parts[2] + "-" + parts[1] + "-" + parts[0];
	}
	
	/**
	 * Import id is not determined from XLS.
	 * 
	 * @return null
	 */
	@Override
	public ConvertXlsToXml.XmlIdFromXls getXmlIdFromXls() {
		return null;
	}

	
	@Override
	protected boolean postProcessSuccess(boolean firstRun) {
		boolean ret = super.postProcessSuccess(firstRun);
		
		// The warning appears only on the first successful run. csszImporter is null until
		// getImporter has been called.
		if (firstRun && ret && csszImporter != null && !csszImporter.getSkippedRowsInfo().isEmpty()) {
			List<String> skippedRows = csszImporter.getSkippedRowsInfo();
			
			String headerMsg = logika.getMessage("csszJmhzPracPomImportPreskocenoRadku", 
				"%p řádků nebylo importováno (osoba nebo pracovní poměr nenalezeny):", 
				new Object[] { Integer.valueOf(skippedRows.size()) });
			
			// The count header and the detail lines are separated by a blank line, one line per
			// skipped row.
			String detailsMsg = String.join("\n", skippedRows);
			
			WSHlaseni.showWarningPane(ownerForm, headerMsg + "\n\n" + detailsMsg);
		}
		
		return ret;
	}

    /**
     * {@inheritDoc}
     * <p>Na rozdíl od {@link PracPomJmhzXlsImportController#getImporter} zde vytvářím
     * {@link CsszJmhzPracPomXmlImporter}, který dokáže přeskočit řádky,
     * pokud pracovní poměr nebo osoba nebyly v systému nalezeny.</p>
     */
	@Override
    protected XmlImporter getImporter(WSValueObjectBLImpl bl) throws WSBusinessException {
        // The importer is kept in a field so postProcessSuccess can read its skipped rows. Each
        // call replaces the previous instance.
        csszImporter = new CsszJmhzPracPomXmlImporter(bl, null);
        setImporter(csszImporter);
        return csszImporter;
    }
}
