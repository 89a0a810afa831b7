/*
 * Holds the settings of one report: its name, form code, preselected record count, extensibility
 * and summing flags, country, organisation and accounting scope, ordering, encryption and saveable
 * flags, and whether an ISDOC is attached. An instance is built either through the chain of public
 * constructors, each filling defaults and passing to the ten-argument one, or by the
 * package-private constructor that parses one semicolon-separated line. The report code, URL id
 * and the config, metadata and localization keys are not stored; they are derived on each call
 * from name, code, formInfoCode and sumKod. name and formInfoCode are final, while the other
 * fields can be changed through setters after construction.
 */
package cz.talretro.reports.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deskriptor pro nějaký report. Takto mohou být některé hodnoty některých reportů nastaveny i explicitně.
 *
 */
public class WSReportDescriptor {


	//konstanty

	/**
	 * Vždy se budou tisknout všechny záznamy.
	 */
	public static final String VSECHNY_ZAZNAMY = "N";

	/**
	 * Vždy se bude tisknout pouze aktuální záznam.
	 */
	public static final String AKTUALNI_ZAZNAM = "1";


	/**
	 * Konstanty pro rozšiřitelnost.
	 */
	public static final String IS_ROZSIRITELNA   = "R";
	/**
	 * When a report line is parsed only the exact value "R" makes the report extensible, so this
	 * blank value and any other text both give false.
	 */
	public static final String IS_NEROZSIRITELNA = " ";


	/**
	 * Konstanty pro sumu.
	 */
	public static final String IS_SUM_POTLACENA = "NES";
	/**
	 * Parsing checks only the prefix, so a sum field such as "SUM1" still turns summing on, and
	 * the full text is kept in sumKod.
	 */
	public static final String IS_SUM_TISTENA   = "SUM";


	/**
	 * Konstanty, zda report může být použit jako default.
	 */
	public static final String IS_DEFAULT      = "1";
	/**
	 * Only the exact value "1" in the parsed line sets isDefault; anything else gives false.
	 */
	public static final String IS_NOT_DEFAULT  = "0";


	/**
	 * Konstantní hodnota specifikující, že report platí pro všechny státy.
	 */
	public static final String IS_FOR_ALL_COUNTRIES = "ALL";


	/**
	 * Konstantní hodnota specifikující, nepodstatnost - co je použit jako specifikace pro Organ.
	 */
	public static final String IS_FOR_ALL_TYP_ORG = "ALL";


	/**
	 * Konstantní hodnota specifikující, nepodstatnost - pro jaký druh účtování.
	 */
	public static final String IS_FOR_ALL_UCTO_TYPES = "ALL";


	/**
	 * cILOVÉ SKUPINY tisku.
	 */
	public static final String IS_FOR_PU = "PU";
	public static final String IS_FOR_DE = "DE";


	/**
	 * Je zde uložen SPECIÁLNÍ kód pro uložení, kdy máme řadit záznamy podle pořadí zadaného uživatelem. Jinak považuj hodnotu za list-řazení.
	 */
	public static final String USER_ORDER = "USER";

	/**
	 * Separátor při explicitním zadání řazení.
	 */
	public static final String LIST_SEPARATOR = ",";


	/**
	 * Separátor jména reportu.
	 */
	public static final String NAME_SEP = ":";



	/**
	 * isEncrypted compares case-sensitively with "TRUE", so a parsed value "true" reads as not
	 * encrypted.
	 */
	public static final String ENCRYPTED = "TRUE";
	public static final String UNENCRYPTED = "FALSE";

	/**
	 * setConfigurable(boolean) writes one of these two strings and isConfigurable tests for the
	 * first one only.
	 */
	public static final String CONFIGURABLE = "TRUE"; //"configurable" is old term for "saveable" here
	public static final String NON_CONFIGURABLE = "FALSE"; //"non configurable" is old term for "non saveable" here

	public static final String PRESELECTED_PDF_PASSWORD = "preselectedPdfPassword";


	/**
	 * getReportCode falls back to this when no code is set and the name does not contain both '.'
	 * and '/'.
	 */
	public static final String DEFAULT_NAME = "dokument";		//výchozí kód, pokud nelze odvodit z názvu reportu

	public static final String METADATA_FILENAME_PREFIX = "metadata";
	public static final String METADATA_FILENAME_POSTFIX = ".json";

	//konstanty

	private static final Logger LOG = LoggerFactory.getLogger(WSReportDescriptor.class);



	/**
	 * Set by every constructor; the parsing constructor takes the last field of the line.
	 */
	private final String name;
	private       String title;
	private       String titleAppendix;
	private       String code;
	private       String codeForLocalization;
	/**
	 * "N" makes isVsechnyZaznamy true, and "1" together with form code "favAkt" turns on the ISDOC
	 * default.
	 */
	private       String predvybranyPocet;
	private       boolean rozsiritelna;
	private       boolean sumovana;
	private       String sumKod;
	private final String formInfoCode;
	private       boolean isDefault;
	/**
	 * The explicit constructors and setStatCode build a one-element ArrayList; the parsing
	 * constructor stores a fixed-size list backed by the split array, so adding to it throws
	 * UnsupportedOperationException.
	 */
	private       List<String> statCodes;
	private       String typOrgCode;
	private       String uctoTypeCode;
	/**
	 * Null means records follow the order the user gave (USER_ORDER); otherwise the list holds the
	 * explicit ordering entries.
	 */
	private       List<String> ordering;
	private       String description;
	private       String attachmentName;
	private int reportId;
	private Calendar reportLastUpdate;
	private int reportVersionForCaching;


	/**
	 * Comma-separated locale codes, filtered by getAddonLocalesList.
	 */
	private String addonLocales;

	/**
	 * Encryption.
	 */
	private String encrypted;
	private String configurable;
	private String masterPassword;

	/**
	 * Is to attach Isdoc to the report (e.g. Faktura).
	 */
	private boolean attachIsdoc;




	/**
	 * Konstruktor, kt. rozšiřitelnost nastaví jako default true.
	 *
	 * @param name
	 * @param predvybranyPocet
	 */
	public WSReportDescriptor(String name, String formInfoCode, String predvybranyPocet){
		// Example: a three-argument call ends with rozsiritelna and sumovana true, countries ALL,
		// accounting types ALL, no ordering, no code and sumKod "".
		this(name, formInfoCode, predvybranyPocet, true);
	}


	/**
	 * Konstruktor, kt. sumování nastaví jako default true.
	 *
	 * @param name
	 * @param predvybranyPocet
	 */
	public WSReportDescriptor(String name, String formInfoCode, String predvybranyPocet, boolean rozsiritelna){
		this(name, formInfoCode, predvybranyPocet, rozsiritelna, true);
	}


	public WSReportDescriptor(String name, String formInfoCode, String predvybranyPocet, boolean rozsiritelna, boolean sumovana){
		this(name, formInfoCode, predvybranyPocet, rozsiritelna, sumovana, IS_FOR_ALL_COUNTRIES, IS_FOR_ALL_UCTO_TYPES, null, null);
	}


	/**
	 *
	 * @param name
	 * @param predvybranyPocet
	 * @param rozsiritelna
	 * @param sumovana
	 */
	public WSReportDescriptor(String name, String formInfoCode, String predvybranyPocet, boolean rozsiritelna, boolean sumovana, String statCode,
			String typUctoCode, List<String> ordering, String code){
		// An empty sumKod is blank, so getReportIdForURL adds no "$$" suffix for descriptors built
		// through this chain.
		this(name, formInfoCode, predvybranyPocet, rozsiritelna, sumovana, "", statCode, typUctoCode, ordering, code);
	}

	/**
	 *
	 * @param name
	 * @param predvybranyPocet
	 * @param rozsiritelna
	 * @param sumovana
	 */
	public WSReportDescriptor(String name, String formInfoCode, String predvybranyPocet, boolean rozsiritelna, boolean sumovana, String sumKod, String statCode,
							  String typUctoCode, List<String> ordering, String code){

		this.name = name;
		this.predvybranyPocet = predvybranyPocet;
		this.rozsiritelna = rozsiritelna;
		this.sumovana = sumovana;
		this.sumKod = sumKod;
		this.formInfoCode = formInfoCode;

		// The single country passed in becomes the whole list, ALL when the shorter constructors
		// are used.
		this.statCodes = new ArrayList<>();
		this.statCodes.add(statCode);
		this.ordering = ordering;
		// Both codes start equal but can be changed separately through their setters.
		this.codeForLocalization = code;
		this.code = code;


		// The organisation type is not a constructor parameter, so it is ALL here until
		// setTypOrgCode is called.
		this.typOrgCode = IS_FOR_ALL_TYP_ORG;		//default nastav jako nepoužitelné
		this.uctoTypeCode = typUctoCode;
		this.addonLocales = null;

		// Reports built in code start unencrypted and not saveable; only the parsed line or the
		// setters change this.
		this.encrypted = UNENCRYPTED;
		this.configurable = NON_CONFIGURABLE;

		//attach ISDOC?
		this.attachIsdoc = defaultIsAttachIsdoc(formInfoCode, predvybranyPocet);
	}

	private boolean defaultIsAttachIsdoc(String formInfoCode, String predvybranyPocet){
		// Both values must match exactly, so "favAkt" with predvybranyPocet "N" gives false.
		return "favAkt".equals(formInfoCode) && "1".equals(predvybranyPocet);
	}


	/**
	 * Konstruktor pro načtení podle zadaného řádku výstupu procedury vracející report descriptor.
	 *
	 *
	 * @param reportLine	hodnoty oddělené ';', poslední je název reportu
	 */
	WSReportDescriptor(String reportLine){
		// Fields in order: preselected count, extensible, sum code, default, countries,
		// organisation type, accounting type, ordering, form code with an optional ":" code,
		// encrypted, configurable, and the name last. Fewer than eleven fields throws
		// ArrayIndexOutOfBoundsException, and since split drops trailing empty strings, empty
		// fields at the end shorten the array. Example:
		// "N;R;SUM1;1;CZ,SK;ALL;ALL;USER;fav:abc;FALSE;TRUE;wsReports/x/ABC.jrxml" gives all
		// records, extensible, summed, default, two countries, user ordering and code "abc".
		String[] splitedReportLine = reportLine.split(";");

		String pomoc;

		//předvybraný pocet
		pomoc = splitedReportLine[0];
		this.predvybranyPocet = pomoc;

		//rozsirujici
		pomoc = splitedReportLine[1];
		this.rozsiritelna = IS_ROZSIRITELNA.equals(pomoc);

		//sumovaní
		pomoc = splitedReportLine[2];
		this.sumovana = pomoc != null && pomoc.startsWith(IS_SUM_TISTENA);
		this.sumKod = pomoc;

		//isdefault
		pomoc = splitedReportLine[3];
		if (IS_DEFAULT.equals(pomoc)){
			this.isDefault = true;
		}
		else{
			this.isDefault = false;
		}


		//statcode
		pomoc = splitedReportLine[4];
		// "CZ,SK" becomes two entries; no trimming is done, so spaces stay part of the codes.
		List<String> staty = Arrays.asList(pomoc.split(","));
		this.statCodes = staty;


		//typ-org
		pomoc = splitedReportLine[5];
		this.typOrgCode = pomoc;

		//druh-uctu
		pomoc = splitedReportLine[6];
		this.uctoTypeCode = pomoc;

		//current ordering
		pomoc = splitedReportLine[7];
		String[] splitedOrdering = pomoc.split(",");
		// Only the first entry is compared, so "USER,a" still yields null ordering and drops "a".
		if (USER_ORDER.equals(splitedOrdering[0])){
			this.ordering = null;
		}
		else{
			// No earlier step of this constructor sets ordering, so a new list is created here and
			// receives every split entry.
			if (this.ordering == null){
				this.ordering = new ArrayList<>();
			}

			for (String order : splitedOrdering){
				this.ordering.add(order);
			}
		}

		//final report name
		String[] formAndLocalizationCodes = splitedReportLine[8].split(":");
		this.formInfoCode = formAndLocalizationCodes[0];
		this.codeForLocalization = formAndLocalizationCodes.length > 1 ? formAndLocalizationCodes[1] : null;
		this.code = formAndLocalizationCodes.length > 1 ? formAndLocalizationCodes[1] : null;

		//encryption
		this.encrypted = splitedReportLine[9];
		this.configurable = splitedReportLine[10];


		//attach ISDOC?
		this.attachIsdoc = defaultIsAttachIsdoc(this.formInfoCode, this.predvybranyPocet);

		this.name = splitedReportLine[splitedReportLine.length - 1];
		this.addonLocales = null;
	}

	@Override
	public String toString(){
		// Without a description the default Object text is returned.
		return description == null ? super.toString() : description;
	}


	public String getName(){
		return name;
	}

	public String getTitle(){
		return title;
	}

	public String getTitleWithAppendix(){
		return WSStringUtils.join(new String[]{title, titleAppendix}, " ");
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitleAppendix(){
		return titleAppendix;
	}

	public void setTitleAppendix(String titleAppendix){
		this.titleAppendix = titleAppendix;
	}

	public String getReportCodeForLocalizations(){
		return getReportCode(this.codeForLocalization);
	}

	public String getReportCode(){
		return getReportCode(this.code);
	}


	/**
	 * A set code wins. Otherwise "wsReports/faktury/ABC.jrxml" gives "ABC" from between the last
	 * '/' and the last '.'; the last '.' must follow the last '/', or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getReportCode(String userCode){
		if (userCode != null){
			return userCode;
		}
		else{
			String report = name;
			String reportCode = DEFAULT_NAME;

			//máme zadaný plný tvar reportu wsReports/faktury/ABC.jrxml a jako code vem pak ABC
			if (report.contains(".") && report.contains("/")){
				reportCode = report.substring(report.lastIndexOf("/") + 1,	report.lastIndexOf("."));
			}
			return reportCode;
		}
	}

	public String getReportIdForURL(){
		// Example: code "ABC" with sumKod "SUM1" gives "ABC$$SUM1", and with a blank sumKod just
		// "ABC".
		return getReportCode() + (!WSValidationUtil.isBlank(sumKod) ? "$$" + sumKod : "");
	}

	public String getDescription(){
		return description;
	}

	public String getAttachmentName(){
		return attachmentName;
	}

	public int getReportId() {
		return reportId;
	}

	public Calendar getReportLastUpdate() {
		return reportLastUpdate;
	}

	public void setReportLastUpdate(Calendar reportLastUpdate) {
		this.reportLastUpdate = reportLastUpdate;
	}

	public int getReportVersionForCaching() {
		return reportVersionForCaching;
	}

	public void setReportVersionForCaching(int reportVersionForCaching) {
		this.reportVersionForCaching = reportVersionForCaching;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public void setPredvybranyPocet(String predvybranyPocet) {
		this.predvybranyPocet = predvybranyPocet;
	}

	public String getPredvybranyPocet() {
		return predvybranyPocet;
	}


	/**
	 * Zda musí být tisknuty všechny záznamy
	 * @return
	 */
	public boolean isVsechnyZaznamy(){
		return VSECHNY_ZAZNAMY.equals(this.predvybranyPocet);
	}


	/**
	 * Je report uživatelský?
	 * @return
	 */
	public boolean isUzivatelsky(){
		// Any name containing "db:" anywhere counts as a user report.
		return name.contains("db:");	//jen ten je uživatelský
	}


	public void setRozsiritelna(boolean rozsiritelna) {
		this.rozsiritelna = rozsiritelna;
	}


	public boolean isRozsiritelna() {
		return rozsiritelna;
	}


	public void setSumovana(boolean sumovana) {
		this.sumovana = sumovana;
	}


	public boolean isSumovana() {
		return sumovana;
	}


	public void setSumKod(String sumKod) {
		this.sumKod = sumKod;
	}


	public String getSumKod() {
		return sumKod;
	}


	public String getFormInfoCode() {
		return formInfoCode;
	}

	public void setDefault(boolean isDefault){
		this.isDefault = isDefault;
	}

	public boolean isDefault(){
		return isDefault;
	}

	public List<String> getStatCodes(){
		return statCodes;
	}

	public void setStatCode(String statCode){
		//předchozí seznam států se nezachovává
		this.statCodes = new ArrayList<>();
		this.statCodes.add(statCode);
	}


	public String getCodeForLocalization(){
		return this.codeForLocalization;
	}

	public void setCodeForLocalization(String codeForLocalization){
		this.codeForLocalization = codeForLocalization;
	}

	public String getCode(){
		return this.code;
	}

	public void setCode(String code){
		this.code = code;
	}


	public List<String> getOrdering() {
		return ordering;
	}

	public void setOrdering(List<String> ordering) {
		this.ordering = ordering;
	}


	public String getTypOrgCode() {
		return typOrgCode;
	}

	public void setTypOrgCode(String typOrgCode) {
		this.typOrgCode = typOrgCode;
	}


	public String getUctoTypeCode() {
		return uctoTypeCode;
	}

	public void setUctoTypeCode(String uctoTypeCode) {
		this.uctoTypeCode = uctoTypeCode;
	}


	public String getAddonLocales() {
		return addonLocales;
	}


	public void setAddonLocales(String addonLocales) {
		this.addonLocales = addonLocales;
	}


	public String getEncrypted() {
		return encrypted;
	}


	public void setEncrypted(String encrypted) {
		this.encrypted = encrypted;
	}


	public String getConfigurable() {
		return configurable;
	}


	public void setConfigurable(String configurable) {
		this.configurable = configurable;
	}


	public void setConfigurable(boolean isConfigurable) {
		// Keeps the string field as the single stored form of the flag.
		setConfigurable(isConfigurable ? CONFIGURABLE : NON_CONFIGURABLE);
	}


	public boolean isEncrypted() {
		return ENCRYPTED.equals(encrypted);
	}


	public boolean isConfigurable() {
		return CONFIGURABLE.equals(configurable);
	}


	public String getMasterPassword() {
		return masterPassword;
	}


	public void setMasterPassword(String masterPassword) {
		this.masterPassword = masterPassword;
	}

	/**
	 * Example: " cs_CZ, ,xx" yields the trimmed "cs_CZ" if Java has that locale, skips the empty
	 * entry and only logs "xx" if unavailable. Null or blank input gives an empty list, never
	 * null.
	 */
	public List<String> getAddonLocalesList(){
		List<String> result = new ArrayList<>();

		if (!WSValidationUtil.isBlank(addonLocales)){
			String[] addonLocalesArray = addonLocales.split(LIST_SEPARATOR);

			for (String addonLocale : addonLocalesArray){
				addonLocale = WSStringUtils.trimToNull(addonLocale);
				if (addonLocale != null){
					Locale loc = WSConfig.createCorrectLocale(addonLocale);

					if (LocaleUtils.isAvailableLocale(loc)){
						result.add(addonLocale);
					}
					else{
						LOG.info(String.format("Locale '%s' is not available in Java.", addonLocale));
					}
				}
			}
		}

		return result;
	}

	/**
	 * Jaký název bude tato kofigurace mít při jejím ukládání jako attachment.
	 *
	 * @return
	 */
	public String getNameForAutoTisk(){
		return getNameForAutoTiskInternal(false);
	}


	public String getNameForAutoTiskNormalized(){
		return getNameForAutoTiskInternal(true);
	}


	public String getKeyForConfig(){
		return getNameForAutoTiskNormalized() + "-" + CfgReportAttachment.CONFIGURATION;
	}

	public String getKeyForMetadata(){
		return getKeyForMetadata(null);
	}

	public String getKeyForMetadata(String country){
		// The normalized name has every ":" replaced by "-", then "-metadata", an optional "__"
		// plus country, and ".json" are appended under the metadata folder; the no-argument
		// overload omits the country part.
		return "/resources/wsreports/metadata/" + getNameForAutoTiskNormalized().replace(NAME_SEP, "-") + "-" + METADATA_FILENAME_PREFIX + ((country != null) ? ("__" + country) : "") + METADATA_FILENAME_POSTFIX;
	}

	public String getKeyForLocalizations(){
		return getNameForAutoTiskNormalized() + "-" + CfgReportAttachment.LOCALIZATION;
	}




	private String getNameForAutoTiskInternal(boolean normalize){
		return WSReportHelper.normalizeReportCode(getName(), this.formInfoCode, this.getSumKod(), normalize);
	}


	public boolean equalsByName(WSReportDescriptor rd){
		// Null names on both sides count as equal; a null argument throws NullPointerException.
		return StringUtils.equals(this.getName(), rd.getName());
	}


	/**
	 * Only predvybranyPocet is copied, and only when this descriptor has none; an existing value
	 * is never overwritten.
	 */
	public void copySettingsIfNodefined(WSReportDescriptor from){
		//jediné co se kopíruje je default-hodnota pro predvybrany pocet
		if (this.predvybranyPocet == null){
			this.setPredvybranyPocet(from.getPredvybranyPocet());
		}

	}


	public boolean isAttachIsdoc(){
		return this.attachIsdoc;
	}

	public void setAttachIsdoc(boolean attachIsdoc){
		// Overrides the default computed from form code and preselected count in the constructors.
		this.attachIsdoc = attachIsdoc;
	}

}
