/*
 * Fills a health insurer's premium payment summary PDF from one ZdrPojPrehledPojistne record. The
 * constructor picks the insurer's own PDF if it exists on the classpath, otherwise a generic one,
 * and records whether the insurer has its own form (hasForm) and a logo (hasLogo). getDataForPdf
 * builds a map of form field keys to text values, and fillImages draws the logo. Both flags decide
 * which fields are written and under which keys: the generic form gets separate address fields and
 * the insurer abbreviations, while an insurer's own form gets one combined address field and keys
 * passed through getTextKey.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.reports.ZdrPojPrehledPojistne;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**  
 * Filler pro vyplnění PDF přehledu o platbě pojistného do formulářů zdravotních pojišťoven.
 */
public class ZdrPojPrehledPojistnePdfFiller extends PdfFiller {

	//Mapa kód pojišťovny -> (náš klíč -> klíč pole ve formuláři) pro formuláře s odlišnými názvy polí
	private static final Map<String, Map<String, String>> IRREG_TF_CODES = new HashMap<String, Map<String, String>>();
	
	//Mapa číslo pojišťovny -> její název
	private static final Map<String, String> ZP_CODES = new HashMap<String, String>();
	
	//Mapa číslo pojišťovny -> kód formuláře
	private static final Map<String, String> ZP_FORM_CODES = new HashMap<String, String>();
	
	static {
		// ZP_CODES gives the abbreviation used in the logo caption and in the five abbreviation
		// fields of the generic form; a code missing here makes the generic form show "ZP".
		ZP_CODES.put("111", "VZP");  
		ZP_CODES.put("211", "ZPMV\u010cR");
		ZP_CODES.put("209", "ZP\u0160");
		ZP_CODES.put("217", "ZP M-A");
		ZP_CODES.put("213", "RBP");
		ZP_CODES.put("228", "ZP M\u00e9dia");
		ZP_CODES.put("207", "OZP");
		ZP_CODES.put("205", "\u010cPZP");
		ZP_CODES.put("201", "VoZP");
		
		//kód formuláře se skládá z této zkratky a FORM_CODE
		ZP_FORM_CODES.put("211", "ZPMV");       
		// Keys are the same three-digit insurer codes as in ZP_CODES; getDataForObecne joins the
		// value with FORM_CODE into the zpTypForm field.
		ZP_FORM_CODES.put("213", "RBP");        
		ZP_FORM_CODES.put("209", "ZP\u0160");        
		ZP_FORM_CODES.put("228", "ZPM");       
		ZP_FORM_CODES.put("205", "\u010cPZP");       
		ZP_FORM_CODES.put("201", "VoZP");      
		ZP_FORM_CODES.put("207", "OZP");        
		ZP_FORM_CODES.put("213", "RBP");        
		ZP_FORM_CODES.put("217", "ZPMA");
	}
	
	/**
	 * Used only by fillImages; existsLogo writes the ".png" extension itself, so the two must
	 * change together.
	 */
	private static final String PIC_SUFFIX = ".png";
	/**
	 * The leading space separates the abbreviation from the rest; for example "ZPMV" becomes
	 * "ZPMV" + FORM_CODE.
	 */
	private static final String FORM_CODE = " 06.51/2010";
	
	/**
	 * The record supplies the insurer code and every value written into the PDF.
	 */
	private ZdrPojPrehledPojistne data;
	/**
	 * True when the insurer has its own PDF form; it selects the address layout, the key mapping
	 * and whether the generic-only fields are filled.
	 */
	private boolean hasForm = false;
	/**
	 * True when a logo PNG exists for the insurer; it adds the caption field and, on the generic
	 * form only, the drawn logo.
	 */
	private boolean hasLogo = false;
	
	/**
	 * The form path is worked out by the static getFormPath before super runs, because instance
	 * fields cannot be used yet; both flags are then set from the same insurer code.
	 */
	public ZdrPojPrehledPojistnePdfFiller(ZdrPojPrehledPojistne data, File outFile) throws DocumentException, IOException  {
		super(CsszPrehledPojistnePdfFiller.class.getResourceAsStream(getFormPath(data.getKodPojistovny())), outFile);
		this.data = data;
		this.hasForm = existsForm(data.getKodPojistovny());
		this.hasLogo = existsLogo(data.getKodPojistovny());
	}
	
	/**
	 * Metoda vrátí cestu k obecnému či oficiálnímu formuláři pro danou zdravotní pojišťovnu.
	 */
	private static String getFormPath(String kodPojistovny) {
		// For code "111", if existsForm finds that insurer's own PDF the path ends in "111.pdf";
		// for a code with no such file it ends in "obecny.pdf", the generic form.
		String path = "/resources/wsreports/zamestnanci/zdrPrehledPojForm/";
		path += "povp-2010-";
		if (!existsForm(kodPojistovny)) {
			path += "obecny";
		} else {
			path += kodPojistovny;
		}
		path += ".pdf";
		return path;
	}
	
	/**
	 * Existuje pro vybranou zdravotní pojišťovnu oficiální formulář?
	 */
	public static boolean existsForm(String kodPojistovny) {
		// This must build the same path that getFormPath builds; any non-null resource stream
		// counts as an existing form.
		String fp = "/resources/wsreports/zamestnanci/zdrPrehledPojForm/povp-2010-"+kodPojistovny+".pdf";
		return ZdrPojPrehledPojistnePdfFiller.class.getResourceAsStream(fp) != null;
	}
	
	/**
	 * Existuje pro vybranou zdravotní pojišťovnu její logo?
	 */
	public static boolean existsLogo(String kodPojistovny) {
		// fillImages builds the same logo path from PIC_SUFFIX, so the directory and name pattern
		// must match here.
		String fp = "/resources/wsreports/zamestnanci/zdrPrehledPojForm/zdrPojLoga/povp-logo-"+kodPojistovny+".png";
		return ZdrPojPrehledPojistnePdfFiller.class.getResourceAsStream(fp) != null;
	}

	@Override
	protected void fillImages() throws IOException, DocumentException {
		// An insurer's own form already contains its logo, so the image is drawn only onto the
		// generic form, at page 1 with the arguments 40 and 90.
		if (!hasForm && hasLogo) {  // jinak je logo součástí formuláře
			String imagePath = "/resources/wsreports/zamestnanci/zdrPrehledPojForm/zdrPojLoga/povp-logo-"+data.getKodPojistovny()+PIC_SUFFIX;
			fillImage(imagePath, 1, 40, 90);
		}
	}

	public Map<String,String> getDataForPdf() {
		Map<String,String> values = new HashMap<String,String>();
		
		// The caption field is filled whenever a logo exists, even on an insurer's own form; with
		// neither a logo nor a form, nazPoj gets a generic title ending in the insurer code.
		if (hasLogo) {
			values.put("untitled0", getTextForPictureDesc());
		} else if (!hasForm) {
			values.put("nazPoj", "Zdravotn\u00ed poji\u0161\u0165ovna "+data.getKodPojistovny());
		}
		
		// Values that an insurer's own form may name differently go through getTextKey; the ID is
		// passed to formatLeft with width 10 and fill character "0".
		values.put(getTextKey("zamIc"), WSStringUtils.formatLeft(data.getZamIc(), 10, "0"));
		values.putAll(getDataDatumSplat());
		values.put(getTextKey("datumVypln"), WSFormatUtil.formatToShortDate(data.getDatumVypln()));
		// Month and year are written as plain integers without padding, so month 3 becomes "3".
		values.putAll(getDataForMesicRok());
		// The radio group key "radnyGroup" is used as it stands and does not go through
		// getTextKey.
		values.putAll(getDataTypPrehledu());
		values.put(getTextKey("pocetZamestnancu"), Integer.toString(data.getPocetZamestnancu()));
		values.put(getTextKey("uhrnVymZakl"), Integer.toString(data.getUhrnVymZakl()));
		values.put(getTextKey("vysePoj"), Integer.toString(data.getVysePoj()));
		values.putAll(getDataForAdresa());
		values.putAll(getDataForObecne());
		
		return values;
	}

	private String getTextForPictureDesc() {
		StringBuilder buff = new StringBuilder();
		// For code "111" the caption is the ZP_CODES abbreviation, then the literal " - kód ",
		// then "111".
		buff.append(ZP_CODES.get(data.getKodPojistovny()));
		buff.append(" - k\u00f3d ");
		buff.append(data.getKodPojistovny());
		return buff.toString();
	}

	private Map<String,String> getDataDatumSplat() {
		Map<String,String> values = new HashMap<String,String>();
		//datum splatnosti se do formuláře nevyplňuje
		return values;
	}

	private Map<String,String> getDataTypPrehledu() {
		Map<String,String> values = new HashMap<String,String>();
		// true selects the "radny" option of the group, and false selects "opravny".
		if (data.getTypPrehleduRadny()) {
			values.put("radnyGroup", "radny");  //název skupiny přepínačů ve formuláři je "radnyGroup"
		} else {
			values.put("radnyGroup", "opravny");
		}
		return values;
	}

	private Map<String,String> getDataForMesicRok() {
		Map<String,String> values = new HashMap<String,String>();
		values.put(getTextKey("mesic"), Integer.toString(data.getMesic()));
		values.put(getTextKey("rok"), Integer.toString(data.getRok()));
		return values;
	}

	private Map<String, String> getDataForObecne() {
		Map<String,String> values = new HashMap<String,String>();
		// Nothing is added for an insurer's own form, because these fields exist only on the
		// generic form.
		if (!hasForm) {
			// All five fields get the same abbreviation, either the mapped one or the fallback
			// "ZP".
			if (ZP_CODES.containsKey(data.getKodPojistovny())) {
				String code = ZP_CODES.get(data.getKodPojistovny());
				//všechna tato pole nesou zkratku pojišťovny
				values.put("zpUrazitkaText", code);
				values.put("untitled2", code);
				values.put("zpVysePoj", code);
				values.put("untitled3", code);
				values.put("untitled1", code);
			} else {
				//neznámá pojišťovna - použije se obecná zkratka
				values.put("zpUrazitkaText", "ZP");
				values.put("untitled2", "ZP");
				values.put("zpVysePoj", "ZP");
				values.put("untitled3", "ZP");
				values.put("untitled1", "ZP");
			}
			
			// For code "211" this gives "ZPMV" + FORM_CODE; an unmapped code gives "ZP" +
			// FORM_CODE.
			if (ZP_FORM_CODES.containsKey(data.getKodPojistovny())) {
				values.put("zpTypForm", ZP_FORM_CODES.get(data.getKodPojistovny())+FORM_CODE);
			} else {
				values.put("zpTypForm", "ZP"+FORM_CODE);
			}
		}
		return values;
	}

	private Map<String,String> getDataForAdresa() {
		Map<String,String> values = new HashMap<String,String>();
		// The generic form has one field per address part, while an insurer's own form gets
		// everything in the single zamNazev field.
		if (!hasForm) {
			values.put(getTextKey("zamCo"), data.getZamCo());
			values.put(getTextKey("zamCp"), data.getZamCp());
			values.put(getTextKey("zamObec"), data.getZamObec());
			values.put(getTextKey("zamPsc"), data.getZamPsc());
			values.put(getTextKey("zamTelefon"), data.getZamTelefon());
			values.put(getTextKey("zamUlice"), data.getZamUlice());
			values.put(getTextKey("zamNazev"), data.getZamNazev());
		} else {
			//název, adresa a telefon zaměstnavatele v jednom poli
			String value = data.getZamNazev();
			if (!WSValidationUtil.isBlank(data.getZamUlice())) {
				boolean hasCp = !WSValidationUtil.isBlank(data.getZamCp());
				boolean hasCo = !WSValidationUtil.isBlank(data.getZamCo());
				value += "\n" + data.getZamUlice();
				if (hasCp) value += " " + data.getZamCp();
				// The slash appears only when both house numbers are present; if the street is
				// blank, both numbers are left out even if they are filled.
				if (hasCo && hasCp) value += "/";
				if (hasCo) value += data.getZamCo();
			}
			// The line break is always added, so an empty second line remains when postcode, town
			// and phone are all blank.
			value += "\n";
			boolean hasZamPsc = !WSValidationUtil.isBlank(data.getZamPsc());
			boolean hasZamObec = !WSValidationUtil.isBlank(data.getZamObec());
			if (hasZamPsc) value += data.getZamPsc();
			if (hasZamPsc && hasZamObec) value += " ";
			if (hasZamObec) value += data.getZamObec();
			boolean hasTel = !WSValidationUtil.isBlank(data.getZamTelefon());
			// The comma comes only after a non-blank town; with a postcode but no town, the phone
			// follows the postcode directly.
			if (!WSValidationUtil.isBlank(data.getZamObec()) && hasTel) value += ", ";
			if (hasTel) value += "tel. "+data.getZamTelefon();
			values.put(getTextKey("zamNazev"), value);
			
		}
		return values;
	}
	
	private String getTextKey(String ourKey) {
		// On the generic form the keys are always the code's own names.
		if (!hasForm) return ourKey;
		String cisPoj = data.getKodPojistovny();
		// Bez zvláštního mapování se použije náš klíč
		if (IRREG_TF_CODES.containsKey(cisPoj) && IRREG_TF_CODES.get(cisPoj).containsKey(ourKey)) {
			return IRREG_TF_CODES.get(cisPoj).get(ourKey);
		}
		return ourKey;
	}
}
