/*
 * Updates an existing absence (Nepritomnost) from an XLS sheet in two steps. buildDiffs recognises
 * the sheet layout by its identifier cell and reads the mapped fields. It then finds the single
 * absence by decision number and absence reason, using the birth number (rodCis) to choose when
 * several absences match. Finally it records a Diff for each field whose value changes. The caller
 * can show getDiffs and then call applyDiffs, which writes the chosen values into the found
 * absence, post-validates each one and saves the record. The found absence, the diffs map and the
 * optional person given to the constructor are state shared across these calls.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.FieldMappedXlsImporter;
import cz.talretro.exportimport.XlsFieldCustomizer;
import cz.talretro.exportimport.XlsFieldDefinition;
import cz.talretro.exportimport.XlsImporter;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.mzdy.impl.CisMzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBlizkaHlavBLImpl;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.util.Diff;
import cz.talretro.util.MzdyXlsDefinition;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;

/**
 * Import XLS souboru s úpravami nepřítomnosti
 */
public class NepritomnostXlsImporter extends FieldMappedXlsImporter {
	private final NepritomnostBLImpl nepritomnostBL;
	private Nepritomnost nepritomnost;
	/**
	 * Person the import is bound to; when null, verifyOsoba checks nothing.
	 */
	private OsobaHlav osoba;
	/**
	 * Keyed by field name; stays null until buildDiffs reaches its comparison loop.
	 */
	private Map<String, Diff> diffs;
	/**
	 * Field name of the birth-number cell in a layout definition, used to tell absences with the
	 * same decision number apart.
	 */
	public static final String RC_FIELD_NAME = "osoba.rodCis";

	public NepritomnostXlsImporter(String fileName, NepritomnostBLImpl nepritomnostBL, OsobaHlav osoba) throws IOException, WSBusinessException {
		super(fileName);
		this.nepritomnostBL = nepritomnostBL;
		this.osoba = osoba;
	}

	/**
	 * Načte data z XLS a vytvoří změnové záznamy
	 */
	public void buildDiffs() throws WSBusinessException, WSDaoException {
		// If no layout's identifier cell matches, the file is rejected before any field is read.
		MzdyXlsDefinition chosenDef = findDefinitionInExcel();
		if (chosenDef == null) {
			throw new WSBusinessException(nepritomnostBL.getMessage("importNepritNepodporovanyExcel", "Nesprávný formát Excel souboru: Chybí specifický nadpis potvrzující, že jde o oficiální dokument. Použijte prosím správnou verzi souboru."));
		}
		// Fields in EXPORT mode take no part in reading or comparing.
		List<XlsFieldDefinition> mainFields = chosenDef
				.getFieldDefinitions()
				.stream()
				.filter(f -> f.getDefinitionMode() != XlsFieldDefinition.DefinitionMode.EXPORT)
				.collect(Collectors.toList());
		addFieldDefinitions(mainFields);
		// Naimportuje hodnoty z Xls do mapy v podobě <název atributu, importovaná hodnota>
		Map<String, Object> excelValues = importPredefinedFields();

		// When a care reason other than the closed-school one is given, the school name and school
		// ID fields are left out of the comparison below.
		if (excelValues.containsKey("csszDuvodOsetrovneK")
				&& !"csszDuvodOsetrovne.uzavrenaSkola".equals(excelValues.get("csszDuvodOsetrovneK"))) {
			mainFields.removeIf(f -> "csszNazevSkoly".equals(f.getFieldName()));
			mainFields.removeIf(f -> "csszIcSkoly".equals(f.getFieldName()));
		}

		// Cell read errors collected during import end processing here without an exception, so
		// the caller has to check getErrorList.
		if (!getErrorList().isEmpty()) {
			return;
		}

		// Vyhledá nepřítomnost dle čísla rozhodnutí a typu důvodu nepřítomnosti
		String cisloRozh = (String) excelValues.get("cisloRozhodnuti");
		if (WSValidationUtil.isBlank(cisloRozh)) {
			throw new WSBusinessException(nepritomnostBL.getMessage("importNepritChybiCisRoz", "Číslo rozhodnutí není vyplněno v Excelu. Nelze importovat."));
		}
		CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) nepritomnostBL.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		// The reason comes from the layout's duvodNeprit uuid; the absence must match both the
		// decision number and this wage component.
		CisMzdSloz cisMzdSloz = cisMzdSlozBL.findFirstTO(WSFilters.eq("uuid", chosenDef.getDuvodNeprit()));
		List<Nepritomnost> nepritomnostList = nepritomnostBL.readTO(WSFilters.and(WSFilters.eq("cisloRozhodnuti", cisloRozh), WSFilters.eq("cisMzdSloz", cisMzdSloz)));

		if (nepritomnostList.isEmpty()) {
			throw new WSBusinessException(nepritomnostBL.getMessage("importNepritNeexistujiciNeprit", "Nebyla nalezena nepřítomnost pro číslo rozhodnutí %p s důvodem %p", new Object[] { cisloRozh, chosenDef.getDuvodNeprit() }));
		} else if (nepritomnostList.size() >= 2) {
			nepritomnost = findNepritomnostByRodCis(nepritomnostList, chosenDef);
			verifyOsoba(nepritomnost);
		} else {
			nepritomnost = nepritomnostList.get(0);
			verifyOsoba(nepritomnost);

			// jakmile je nepřítomnost nalezena (na základě čísla rozhodnutí i důvodu)
			// ověří se, jestli k ní náleží osoba se stejným rc a pokud ono číslo rozhodnutí i důvod náleží někomu jinému, vyhodí chybu
			String rodCis = readRodCisFromExcel(chosenDef);
			// Compares against the person's setting valid on the absence's start date; the check
			// is skipped when the sheet has no birth number or the absence has no person.
			if (rodCis != null && !rodCis.isBlank() && nepritomnost.getOsoba() != null) {
				OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) nepritomnostBL.getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
				Osoba nastaveni = osobaHlavBL.findNastaveni(nepritomnost.getOsoba(), nepritomnost.getPlatiOd());
				if (nastaveni != null) {
					String actualRodCis = nastaveni.getRodCis();
					if (!Objects.equals(actualRodCis, rodCis)) {
						throw new WSBusinessException(
								nepritomnostBL.getMessage("importNepritJinaOsobaCisRoz", "Nepřítomnost nalezena dle čísla rozhodnutí (%p) přísluší jiné osobě, než je uvedena v Excelu.", new Object[] { cisloRozh }));
					}
				}
			}
		}

		diffs = new HashMap<>();
		// A field name already in diffs is not overwritten, so the first definition for a name
		// wins.
		for (XlsFieldDefinition def : mainFields) {
			String fieldName = def.getFieldName();
			Object rawExcelValue = excelValues.get(fieldName);
			XlsFieldCustomizer customizer = def.getFieldCustomizer();
			Object newValue = applyCustomization(fieldName, rawExcelValue, customizer);

			// u blízkých osob ponechá jen ty, které patří osobě nepřítomnosti
			if ("osobyBlizkeHlav".equals(fieldName) && (customizer != null)) {
				filterOsobyBlizke((Set<OsobaBlizkaHlav>) newValue);
			}

			Object oldValue = nepritomnost.getValue(fieldName);
			boolean hasChange = !WSValidationUtil.equals(oldValue, newValue);
			// Skips changes where both sides render as empty text, for example null against an
			// empty string.
			boolean involvesNonempty = !WSUtils.toStringEmptyIfNull(oldValue).isEmpty() || !WSUtils.toStringEmptyIfNull(newValue).isEmpty();
			boolean isUnprocessed = !diffs.containsKey(fieldName);
			if (hasChange && involvesNonempty && isUnprocessed) {
				diffs.put(fieldName, getDiff(fieldName, oldValue, newValue));
			}
		}
	}

	private void verifyOsoba(Nepritomnost nepritomnost) throws WSBusinessException {
		// Fails only when both persons are known and their ids differ.
		if (osoba != null && nepritomnost.getOsoba() != null && osoba.getId() != nepritomnost.getOsoba().getId()) {
			throw new WSBusinessException(nepritomnostBL.getMessage("importNepritJinaOsoba", "Importovaná data přísluší osobě %p.", new Object[] { nepritomnost.getOsoba().toString() }));
		}
	}

	private String readRodCisFromExcel(MzdyXlsDefinition chosenDef) throws XlsImporter.ImportXlsException {
		XlsFieldDefinition rcField = chosenDef
				.getFieldDefinitions()
				.stream()
				.filter(f -> RC_FIELD_NAME.equals(f.getFieldName()))
				.findFirst()
				.orElse(null);

		if (rcField == null) {
			return null;
		}

		// A read error goes into the error list and counts as no birth number, so the caller
		// raises its own message.
		try {
			return (String) readCellValue(rcField, sheet.getRow(rcField.getRowIndex()));
		} catch (XlsImporter.ImportXlsException ex) {
			logError(rcField.getRowIndex(), rcField.getColumnIndex(), ex.getMessage());
			return null;
		}
	}

	private Object applyCustomization(String fieldName, Object rawValue, XlsFieldCustomizer customizer) throws WSBusinessException {
		if (customizer != null) {
			if ("osobyBlizkeHlav".equals(fieldName)) {
				// The close-person customizer needs its business layer before importValue, so the
				// layer is set here on every call.
				customizer.setBl(nepritomnostBL.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID));
			}

			// A null cell stays null without calling the customizer.
			return (rawValue != null) ? customizer.importValue(rawValue) : null;
		} else {
			return rawValue;
		}
	}

	private void filterOsobyBlizke(Set<OsobaBlizkaHlav> osobyBlizkeHlav) {
		if (osobyBlizkeHlav != null) {
			osobyBlizkeHlav.removeIf(osobaBlizka -> !osobaBlizka.getOsoba().equalsIgnoreVersion(nepritomnost.getOsoba()));
		}
	}

	private Diff getDiff(String fieldName, Object oldValue, Object newValue) {
		Diff d = new Diff();
		d.propertyName = fieldName;
		d.title = nepritomnostBL.getPropertyTitle(fieldName);
		d.oldValue = oldValue;
		d.newValue = newValue;
		d.oldValText = localizeValue(oldValue, nepritomnostBL);
		d.newValText = localizeValue(newValue, nepritomnostBL);
		// A value whose text is "-" (an empty value) is unselected by default; applyDiffs with all
		// set to true still applies it.
		d.applyChange = !"-".equalsIgnoreCase(d.newValText);
		return d;
	}

	private Nepritomnost findNepritomnostByRodCis(List<Nepritomnost> nepritomnostList, MzdyXlsDefinition chosenDef) throws WSBusinessException {
		String viceNepriError = nepritomnostBL.getMessage(
				"importNepritChybnyDuvod", "Nalezeno více nepřítomností se stejným číslem rozhodnutí a důvodem, které se nepodařilo rozlišit rodným číslem osoby.");

		String rodCis = readRodCisFromExcel(chosenDef);
		// Without a birth number in the sheet, the matching absences cannot be told apart.
		if (rodCis == null || rodCis.isBlank()) {
			throw new WSBusinessException(viceNepriError);
		}

		OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) nepritomnostBL.getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
		Optional<Nepritomnost> foundNeprit = findNepritomnostByRodCis(nepritomnostList, osobaHlavBL, rodCis);
		if (foundNeprit.isEmpty()) {
			throw new WSBusinessException(viceNepriError);
		}
		return foundNeprit.get();
	}

	/**
	 * Absences with no person, with no person setting valid at their start, or whose lookup throws
	 * are skipped. The first match in list order is returned.
	 */
	private Optional<Nepritomnost> findNepritomnostByRodCis(List<Nepritomnost> nepritomnostList, OsobaHlavBLImpl osobaHlavBL, String targetRodCis) {
		return nepritomnostList
				.stream()
				.filter(n -> n.getOsoba() != null)
				.filter(n -> {
					try {
						Osoba nastaveni = osobaHlavBL.findNastaveni(n.getOsoba(), n.getPlatiOd());
						if (nastaveni == null) {
							return false;
						}
						String actualRodCis = nastaveni.getRodCis();
						return Objects.equals(actualRodCis, targetRodCis);
					} catch (WSBusinessException e) {
						return false;
					}
				})
				.findFirst();
	}

	/**
	 * Vrátí čitelný text hodnoty
	 */
	private String localizeValue(Object value, NepritomnostBLImpl nepritomnostBL) {
		String text;
		// Dates are shown in short date form and other values as their text, with null as empty
		// text. The text is then looked up as a dial title so codes appear translated.
		if (value instanceof Calendar) {
			text = WSFormatUtil.formatToShortDate((Calendar) value);
		} else {
			text = WSUtils.toStringEmptyIfNull(value);
		}
		String localized = nepritomnostBL.getBundle().getTitle(WSBundleConstants.GID_DIALS, text, false);
		text = (localized != null) ? localized : text;
		// odstraní hranaté závorky z textu hodnoty
		text = text.replace("[", "").replace("]", "");
		return text.isEmpty() ? "-" : text;
	}

	/**
	 * Aplikuje načtená data na nepřítomnost
	 */
	public void applyDiffs(boolean all) throws WSBusinessException {
		// Does nothing before buildDiffs has found an absence, or when nothing changed.
		if (diffs == null || diffs.isEmpty() || nepritomnost == null) {
			return;
		}

		// Nastaví změněné hodnoty a uloží změny
		for (Diff d : diffs.values()) {
			// Aplikuj rozdíl pokud jsme v režimu importování všech změn, anebo pokud je rozdíl zvolen k importu
			if (all || d.applyChange) {
				Object oldVal = nepritomnost.getValue(d.propertyName);
				nepritomnost.setValue(d.propertyName, d.newValue);
				WSPostValidationResultEvent postValidationResult = nepritomnostBL.postValidate(d.propertyName, oldVal, d.newValue, nepritomnost);
				// On a post-validation error the current field is restored before throwing, and
				// the update below is not reached.
				if (postValidationResult != null && postValidationResult.isSeverityError()) {
					nepritomnost.setValue(d.propertyName, oldVal);
					throw new WSBusinessException(postValidationResult.getMessage());
				}
			}
		}
		// The whole record is validated once after all chosen fields are set, before it is saved.
		nepritomnostBL.validate(nepritomnost);
		nepritomnostBL.update(nepritomnost);
	}

	/**
	 * Vrací změnové hodnoty
	 */
	public Collection<Diff> getDiffs() {
		// Needs buildDiffs to have reached its comparison loop; before that, diffs is null.
		return diffs.values();
	}

	/**
	 * Zjistí jestli excel má rozdíly oproti nepřítomnosti
	 */
	public boolean hasDiffs() {
		return (diffs != null) && !diffs.isEmpty();
	}

	private MzdyXlsDefinition findDefinitionInExcel() {
		// Tries each known layout in declaration order and returns the first whose identifier cell
		// equals the expected text. A cell that cannot be read moves on to the next layout.
		for (MzdyXlsDefinition def : MzdyXlsDefinition.values()) {
			try {
				String actualId = readIdFromExcel(def.getIdFieldDefinition());
				if (!def.getExpectedIdentifier().equals(actualId)) {
					continue;
				}
				return def;
			} catch (XlsImporter.ImportXlsException e) {
				// identifikátor nelze přečíst, zkusí se další definice
			}
		}
		return null;
	}

	private String readIdFromExcel(XlsFieldDefinition idDef) throws XlsImporter.ImportXlsException {
		Row row = sheet.getRow(idDef.getRowIndex());
		Object cellValue = importString(row, idDef.getColumnIndex());
		return cellValue.toString();
	}

	public Nepritomnost getNepritomnost() {
		return nepritomnost;
	}

	/**
	 * Turns a birth-number cell into the set of close-person headers found by that number. A
	 * non-string or blank cell gives an empty set. setBl must be called before a non-blank value
	 * is imported.
	 */
	public static XlsFieldCustomizer<OsobaBlizkaHlav, OsobaBlizkaHlavBLImpl> createOsobaBlizkaImporter() {
		return new XlsFieldCustomizer<>() {
			private OsobaBlizkaHlavBLImpl bl;

			@Override
			public Object importValue(Object rawCellValue) throws WSBusinessException {
				if (!(rawCellValue instanceof String)) {
					return new LinkedHashSet<>();
				}

				String rodneCislo = (String) rawCellValue;
				if (WSStringUtils.isBlank(rodneCislo)) {
					return new LinkedHashSet<>();
				}
				if (bl == null) {
					throw new IllegalStateException("OsobaBlizkaBLImpl must be set before importing");
				}
				// A LinkedHashSet keeps the order the search returned.
				return new LinkedHashSet<>(bl.findByRodCis(rodneCislo));
			}

			@Override
			public OsobaBlizkaHlavBLImpl getBl() {
				return bl;
			}

			@Override
			public void setBl(OsobaBlizkaHlavBLImpl bl) {
				this.bl = bl;
			}
		};
	}
}
