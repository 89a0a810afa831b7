package cz.talretro.service;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.QNameMap;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.io.xml.StaxWriter;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import cz.talretro.AppConstants;
import cz.talretro.util.DataTransmitter;
import cz.talretro.util.SimpleJSONWriter;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStreamUtil;
import cz.talretro.util.WSToXml;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.verificator.LicenseChecker;
import cz.talretro.verificator.LicenseException;
import cz.talretro.verificator.LicenseParser;
import cz.talretro.verificator.PemException;
import cz.talretro.verificator.PemHolder;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.StatInfo;
import cz.talretro.vo.license.LicencingMethod;
import cz.talretro.vo.license.License;
import cz.talretro.vo.license.License.AllCode;
import cz.talretro.vo.license.License.Block;
import cz.talretro.vo.license.License.Code;
import cz.talretro.vo.license.License.FeatureBlock;
import cz.talretro.vo.license.License.FeatureCode;
import cz.talretro.vo.license.License.LanguageBlock;
import cz.talretro.vo.license.License.LanguageCode;
import cz.talretro.vo.license.License.LegislationBlock;
import cz.talretro.vo.license.License.LegislationCode;
import cz.talretro.vo.license.License.ModuleBlock;
import cz.talretro.vo.license.License.ModuleCode;
import cz.talretro.vo.license.LicenseConstants;
import cz.talretro.vo.license.LicenseData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper to process license management.
 */
public abstract class LicenseHelper {

	private static final Logger LOG = LoggerFactory.getLogger( LicenseHelper.class );

	/** Folder path for license file and other files. */
	public static final String LICENSE_PATH = "resources/license/";
	public static final String LICENSE_KEYS_PATH = LICENSE_PATH + "keys/";
	public static final String LICENSE_CA = LICENSE_KEYS_PATH + "ca.pem";
	public static final String LICENSE_START = LICENSE_PATH + "start-version.talretro-license";

	/**
	 * The zone is required because dates are formatted from an Instant, and formatting an Instant
	 * without a zone throws. Parsing and formatting both use the system default zone, so they
	 * round-trip.
	 */
	private static final DateTimeFormatter DATE_IN_LICENSE = DateTimeFormatter.ofPattern( "uuuu-MM-dd", Locale.forLanguageTag( "cs_CZ" ) ).withZone( ZoneId.systemDefault() );

	private static final int LICENSE_NEWS_INTERVAL_MIN = 5;

	private static final int MILIS_IN_MINUTE = 60 * 1000;

	/**
	 * 5 * 60000 = 300000 ms.
	 */
	public static final int LICENSE_NEWS_INTERVAL = LICENSE_NEWS_INTERVAL_MIN * MILIS_IN_MINUTE; // 5 minut v milisekundach

	/**
	 * Calendar months are zero-based, so the month argument 10 is the eleventh month.
	 */
	public static final Calendar APP_RELEASE_DATE = new GregorianCalendar( 2026, 10, 20 );

	/**
	 * Status of a license; a higher priority marks a more severe status.
	 */
	public static enum LicenseStatus {

		/**
		 * Equal priorities compare as equal in getLicenceStatusPair, so OK and NONE tie, and so do
		 * ENDS and TESTING.
		 */
		OK( 1 ),
		ENDS( 10 ),
		TESTING( 10 ),
		NONE( 1 ),
		ANOTHER_VERSION( 100 ),
		YET_INVALID( 100 ),
		ELSE_INVALID( 100 ),
		MINI_ANOTHER_LANGUAGE( 100 ),
		FORBIDDEN_REMOTE_ACCESS( 100 ),
		WARRANTY_EXPIRED( 100 );

		private int priority;

		LicenseStatus( int priority ) {
			this.priority = priority;
		}

		public int getPriority() {
			return priority;
		}
	}

	/**
	 * Demo or registred
	 *
	 */
	public static enum LicenseStartType {
		REGISTRED, UNREGISTRED
	}

	public static enum LicenseFileContent {

		/**
		 * A real license needs no error message, so both values are null.
		 */
		LICENSE( null, null ),
		CONNECTION( "licenceSouborJeNastaveniDatovehoZdroje", "Nahrávaný soubor neobsahuje licenci, ale nastavení datového zdroje." ),
		OTHER( "licenceSouborNeobsahujeLicenci", "Nahrávaný soubor neobsahuje licenci." );

		private final String messageKey;
		private final String defaultMessage;
		
		private LicenseFileContent(String messageKey, String defaultMessage) {
			this.messageKey = messageKey;
			this.defaultMessage = defaultMessage;
		}
		
		public String getMessageKey() {
			return messageKey;
		}
		
		public String getDefaultMessage() {
			return defaultMessage;
		}
	}
	
	/**
	 * Container for result that has date and status - licence status.
	 */
	public static class LicenseStatusPair {

		private final Calendar calendar;
		private final LicenseStatus licenseStatus;

		public LicenseStatusPair(LicenseStatus licenseStatus, Calendar calendar) {
			this.licenseStatus = licenseStatus;
			this.calendar = calendar;
		}

		public Calendar getDate() {
			return calendar;
		}

		public LicenseStatus getLicenseStatus() {
			return licenseStatus;
		}
	}

	public static class LicenseInvalidStructureException extends LicenseException {

		private final String locMessage;

		/**
		 * The same message serves as the exception message and the localized message.
		 */
		public LicenseInvalidStructureException(Exception exc, String locMessage) {
			super( locMessage, exc );
			this.locMessage = locMessage;
		}

		@Override
		public String getLocalizedMessage() {
			return locMessage;
		}
	}
	
	private LicenseXmlLoader licenseXmlLoader;
	
	/**
	 * Logical object that will controll every operation in this helper.
	 */
	protected License license;

	/**
	 * Fills in the default legislations and the standard features of the license variant.
	 *
	 * @param logicValue
	 */
	public void loadStandardVariantData( License logicValue ) {

		// bez zadane legislativy se doplni vsechny podporovane zeme
		if ( logicValue.getLegislations().getContent().isEmpty() ) {
			// Codes are lowercased before being added to the empty legislation block.
			StatInfo.SUPPORTED_COUNTRY_CODES.stream()
				.map( String::toLowerCase )
				.map( License.LegislationCode::new )
				.forEach( block -> logicValue.getLegislations().getContent().add( block ) );
		}

		// otestuje jestli licence obsahuje featury pro danou variantu - pokud ne, doplni z bezplatne licence
		List<FeatureCode> missingFeatures = LicenseStandardFeatures.getVariantFeatures( logicValue.getVariant() ).stream()
			.filter( feature -> !logicValue.getFeatures().getContent().contains( new FeatureCode( feature ) ) )
			.map( FeatureCode::new )
			.collect( Collectors.toList() );
		// Only features missing from the license are appended, so existing entries are not
		// duplicated.
		logicValue.getFeatures().getContent().addAll( missingFeatures );

		// varianta basic nema pod touto licenci modul SKL
		if( AppConstants.isAlaraLicense() ) {
			if( "basic".equals( logicValue.getVariant() ) ) {
				logicValue.getModules().getContent().removeIf( m -> Objects.equals( m.getCode(), "SKL" ) );
			}
		}
		
		// These removals run after the standard features are added, so the additions cannot put
		// the removed features back.
		if(AppConstants.isAlaraLicense()) {
			List<String> dachDisabledFeatures = Arrays.asList( 
		            "kasa",
		            "intrastat",
		            "ekokom",
		            "fio-adapter",
		            "finbricks-adapter");
			logicValue.getFeatures().getContent().removeIf( k -> dachDisabledFeatures.contains( k.getCode() ));
        }
	}

	/**
	 * Creates instance working with the given license.
	 */
	public LicenseHelper(License license) {
		// Only the no-argument constructor creates the XML loader. An instance built with this
		// constructor must not call the XML or JSON conversion methods or getStartLicense.
		this.license = license;
	}

	public LicenseHelper() {
		try {
			licenseXmlLoader = new LicenseXmlLoader();
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
	}

	public void setLicense(License license) {
		this.license = license;
	}

	public static String getLicenseSupportServerXML(License license, String appVersion, String osName, boolean isCloud) {
		// Uses the license's real serial. The download URL below sends -1 instead.
		return getSupportUrl( license, appVersion, osName, license.getSerial(), isCloud );
	}

	public static String getLicenseDownloadSupportServerXML(License license, String appVersion, String osName, boolean isCloud) {
		return getSupportUrl( license, appVersion, osName, -1, isCloud );
	}

	/**
	 * Builds the support server news URL from the app version, the license ID,
	 * the serial and the OS name.
	 * 
	 * @param license
	 * @return support server URL
	 */
	private static String getSupportUrl(License license, String appVersion, String osName, int serial, boolean isCloud) {
		StringBuilder buff = new StringBuilder();
		buff.append( "https://support.vendor.example/news/2.0/" );
		buff.append( appVersion );
		buff.append( "/" ).append( license.getId() ).append( "/" );
		// For example, version "12.0.0", id "ABC", serial 5 and OS "Linux" in the cloud give the
		// path "12.0.0/ABC/5/Linux/cloud/".
		buff.append( serial ).append( "/" );
		buff.append( osName ).append( "/" );
		if( isCloud ) {
			buff.append( "cloud/" );
		}
		return buff.toString();
	}

	public abstract LicenseData getVerifiedLicense() throws WSServerException, VerificatorException;

	public abstract void createLicense(LicenseData licenseFile) throws WSServerException;

	public abstract void deleteLicense() throws WSServerException;

	/**
	 * Use this method to get an actual license.
	 * 
	 * @return Logical ValueObject of the license
	 * @throws VerificatorException
	 */
	public abstract License getApplicationLicense() throws WSServerException, VerificatorException;

	public abstract License getApplicationLicense(boolean withoutCache) throws WSServerException, VerificatorException;

	public Calendar getExtendedWarrantyTo(String licenseId) {

		String url = "https://support.vendor.example/remote/warranty/" + license.getId() + "/";

		try (DataTransmitter trans = new DataTransmitter( url )) {
			BufferedReader br = new BufferedReader( new InputStreamReader( trans.getResponse(), StandardCharsets.UTF_8 ) );
			String str = br.readLine();
			// Only the first response line is used. An empty body means there is no extended
			// warranty.
			if( str == null || str.isEmpty() ) {
				return null;
			}

			// SimpleDateFormat is not thread-safe
			SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
			// parse(String) reads from the start and ignores trailing characters. The default
			// lenient mode rolls out-of-range fields over instead of failing.
			Date date = sdf.parse( str );
			Calendar cal = Calendar.getInstance();
			cal.setTime( date );
			return cal;

		} catch (NoSuchAlgorithmException | KeyManagementException | ParseException | IOException exc) {
			// Network, TLS and parse failures are all logged and end in a null result.
			LOG.error( "Could not get extended warranty to license id: " + licenseId, exc );
		}

		return null;
	}

	/**
	 * The method updates licence key.
	 * 
	 * @param id
	 *            required param in URL address.
	 * @param key
	 *            access key required param in URL address.
	 * @return if updating was successfull
	 * @throws LicenseException
	 *             if the downloaded license is not valid.
	 * @throws WSServerException
	 *             server gives WSServerStatus error.
	 * @throws IOException
	 */
	public boolean updateLicenseFromWeb(String id, String key) throws LicenseException, WSServerException, IOException, NoSuchAlgorithmException, KeyManagementException {

		String url = "https://support.vendor.example/remote/license/" + id + "/?key=" + key;

		byte[] newLicense;
		try (DataTransmitter trans = new DataTransmitter( url )) {
			newLicense = WSStreamUtil.readWholeStream( trans.getResponse() );
		}

		// A null body reports failure without storing anything.
		if( newLicense == null ) {
			return false;
		}

		X509Certificate ca = getCertificateFromClasspath( LICENSE_CA );
		LicenseChecker checker = new LicenseChecker( ca, true, false );
		// Verification throws before createLicense, so a license that fails the check is never
		// stored.
		checker.verifyLicense( new LicenseParser().parse( newLicense ) );

		LicenseData newLicenseData = new LicenseData();
		newLicenseData.setLicense( newLicense );

		createLicense( newLicenseData );

		return true;
	}

	/**
	 * Loads a PEM file and returns the last certificate from it.
	 * 
	 * @param path
	 *            required
	 * @return last certificate or null if the file has none
	 * @throws PemException
	 */
	public static X509Certificate getCertificateFromClasspath(String path) throws PemException {
		LOG.debug( "getCertificateFromClasspath(path={})" , path );
		PemHolder pem = PemHolder.load( path, null );
		if( !pem.hasCertificates() )
		 {
			return null;
		}
		// When the PEM file holds a chain, only the last certificate is used.
		return (X509Certificate) pem.getCertificates().get( pem.getCertificates().size() - 1 );
	}

    public static LicenseFileContent getLicenseFileContent(InputStream is) {
        String rootElement;
        try {
        	// The stream is consumed. Only the root element name decides the content type.
        	rootElement = WSXMLLoader.getDOM(is).getDocumentElement().getNodeName();
        } catch (WSXMLUncorrectException exc) {
            LOG.info("License file is not a valid XML.", exc);
            // Unparsable input is classified as OTHER rather than raising an error.
            return LicenseFileContent.OTHER;
        }
        switch (rootElement) {
            case "license": 
                return LicenseFileContent.LICENSE;
            case "connection":
                return LicenseFileContent.CONNECTION;
            default:
                return LicenseFileContent.OTHER;
        }
    }

	/**
	 * Loads from input stream only one license and return logical value
	 * object according to configuration of this instance of LicenseHelper.
	 * 
	 * @param license
	 *            if it is null then it returns null.
	 * @return null or logical value of object loaded from stream.
	 */
	public License getLogicalVoLicense(InputStream license) throws LicenseInvalidStructureException {
		return licenseXmlLoader.getLogicalVoLicense(license);
	}

	/**
	 * Returns a string with converted logical object to string value.
	 * 
	 * @param logicalVoLicence
	 *            is license as logical value object
	 * @return talretro xml that contains logicalVoLicense
	 */
	public String getLicenseAsXML(License logicalVoLicence) {
		return licenseXmlLoader.getLicenseAsXML(logicalVoLicence);
	}

	/**
	 * Returns a string with converted logical object to string value.
	 * 
	 * @param logicalVoLicence
	 *            is license as logical value object
	 * @return JSON that contains logicalVoLicense
	 */
	public String getLicenseAsJSON(License logicalVoLicence) {
		return licenseXmlLoader.getLicenseAsJSON(logicalVoLicence);
	}

	/**
	 * @return string representation of Application version
	 */
	public abstract String getApplicationVersionDetail();

	public abstract String getLicenseInvalidStructureExceptionMessage();

	/**
	 * @return string with the message that support unlimited tag.
	 */
	public abstract String getUnlimitedMessage();

	/**
	 * Returns by actual date and defined licence the status of licence.
	 * Status of licence is the most severe status from the actual date
	 * and the alternative date.
	 * 
	 * @param license
	 *            according to which it decide about status
	 * @param alternativeDate
	 *            deadline according to which it decide about status,
	 *            typically when using databases
	 * @return pair of date and status
	 * @throws LicenseInvalidStructureException
	 */
	public LicenseStatusPair getLicenceStatusPair(License license, Calendar alternativeDate) throws LicenseInvalidStructureException {
		LicenseStatusPair lsp = new LicenseValidator().getLicenceStatusPair( license );
		if( alternativeDate != null ) {
			LicenseStatusPair alterLsp = new LicenseValidator( alternativeDate ).getLicenceStatusPair( license );
			// Only a strictly higher priority replaces the current-date result, so on a tie the
			// current-date status and date are kept.
			return (alterLsp.getLicenseStatus().getPriority() > lsp.getLicenseStatus().getPriority()) ? alterLsp : lsp;
		} else {
			return lsp;
		}
	}

	/**
	 * @return true if missing LICENSE_LANGUAGE_AS_ANOTHER
	 */
	public boolean hasAnotherLanguage() {
		// This base implementation always reports false. Subclasses may override it.
		return false;
	}

	/**
	 * @return true if missing LICENSE_ACCESS_REMOTE
	 */
	public boolean hasForbiddenRemoteAccess(String ipAdress) {
		return false;
	}

	/**
	 * The method returns if the license ends within the warning period.
	 * 
	 * @return true if the license ends soon
	 */
	public boolean isLicenseEnds() {
		return new LicenseValidator().isLicenseEnds();
	}

	/**
	 * The method returns the statement, if the license is variant => start
	 * 
	 * @return true if actual creating license is start
	 */
	public boolean isStartLicense() {
		return new LicenseValidator().isStartLicense();
	}

	public boolean isRegistredStartLicense() {
		return new LicenseValidator().isStartLicenseByType( LicenseStartType.REGISTRED );
	}

	public boolean isUnregistredStartLicense() {
		return new LicenseValidator().isStartLicenseByType( LicenseStartType.UNREGISTRED );
	}

	/**
	 * The method returns the statement that the license is testing.
	 * 
	 * @return true if actual creating license is testing
	 */
	public boolean isTestingLicence(License alternativeLicense) {
		// A null license is never a testing license.
		if( alternativeLicense == null ) {
			return false;
		}
		String workflow = alternativeLicense.getWorkflow();
		return "testovaci".equals( workflow ) || "testovaci_expired".equals( workflow ) || "testovaci_potvrzena".equals( workflow );
	}

	/**
	 * Return true if application has own acess to Modul according to License.
	 * 
	 * @param includedCode
	 * @return
	 */
	public boolean hasModulAccess(String includedCode) {
		return new LicenseValidator().hasModulAccess( includedCode );
	}

	/**
	 * @param featureCode
	 * @return true if license has feature, if not, then it returns false
	 */
	public boolean hasFeature(String featureCode) {
		// Features listed for the variant count as present even when the license's own feature
		// block lacks them.
		if( LicenseStandardFeatures.hasVariantFeature( license.getVariant(), featureCode ) ) {
			return true;
		}
		// otherwise check logical licence
		return new LicenseValidator().hasFeature( featureCode );
	}

	/**
	 * Method returns true if the license contains a feature stated in array.
	 * 
	 * @param featureKeys list of licence features
	 * @return true if license has feature
	 */
	public boolean hasAnyFeature(String[] featureKeys) {
		// An empty array returns false.
		for( String featureKey : featureKeys ) {
			if( hasFeature( featureKey ) ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Method returns true if the license contains all features stated in array.
	 * 
	 * @param featureKeys list of licence features
	 * @return true if license has all features
	 */
	public boolean hasAllFeatures(String[] featureKeys) {
		// An empty array returns true.
		for( String featureKey : featureKeys ) {
			if( !hasFeature( featureKey ) ) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns true if the license is licensed with the provided legislation.
	 * 
	 * @param includedCode
	 * @return
	 */
	public boolean hasLegislation(String includedCode) {
		return new LicenseValidator().hasLegislation( includedCode );
	}

	public boolean hasLicenseLanguage(String includedCode) {
		return new LicenseValidator().hasLicenseLanguage( includedCode );
	}

	/**
	 * @param code
	 *            is Module code
	 * @return allowed amount of items from the license
	 */
	public int getModuleItemsCount(String code) {
		return new LicenseValidator().getModuleItemsCount( code );
	}

	/**
	 * Returns localized value, giving the expected possibility that it is
	 * unlimited.
	 * 
	 * @param value
	 *            numeric number value, -1 represents the case unlimited
	 * @return unlimited message or string value from number
	 */
	public String getStringValue(int value) {
		// -1 means unlimited.
		if( value != -1 ) {
			return Integer.toString( value );
		}
		return getUnlimitedMessage();
	}

	/**
	 * Returns localized string expected to return the date LICENSE_DATE_FORMAT
	 * and any unlimited possibility of unlimited message support.
	 * 
	 * @param value
	 *            calendar that can expect limits
	 * @return unlimited or date with format LICENSE_DATE_FORMAT
	 */
	public String getStringValue(Calendar value) {
		// This is an identity comparison. It recognises only the exact UNLIMITED_CAL instance,
		// which CalendarConverter returns for an empty or "unlimited" value.
		if( value != LicenseConstants.UNLIMITED_CAL ) {
			return DATE_IN_LICENSE.format( value.toInstant() );
		}
		return getUnlimitedMessage();
	}
	
	/**
	 * Each version part occupies four decimal digits. This must stay consistent with
	 * MAX_VERSION_PART_LENGTH, or parts would overlap.
	 */
	static private final long VERSION_PART_SHIFT = (int) Math.pow( 10, 4 );
	/**
	 * <pre>
	 * Regular expression for matching simplified version string e.g. "12.0.0.205".
	 * Group 1 -> first part of version
	 * Group 2 -> second part with its leading dot, if present
	 * Group 3 -> third part with its leading dot, if present
	 * Further parts are matched but not captured.
	 * </pre>
	 */
	public static final String VERSION_REGEX = "(\\d+)(\\.\\d+)?(\\.\\d+)?(?:\\.\\d+)*";
	private static final Pattern VERSION_PATTERN = Pattern.compile( VERSION_REGEX );
	/**
	 * Number of version parts converted to the long value.
	 */
	private static final int MAX_VERSION_PARTS = 3;
	/**
	 * Each part can have at most <var>MAX_VERSION_PART_LENGTH</var> digits (e.g. 3 -> 100.0.0)
	 */
	private static final int MAX_VERSION_PART_LENGTH = 4;

    public static long getLongVersion(String version) {

		int dashIndex = version.indexOf( '-' );
		// Only the numeric part before the dash is converted to a single long value (e.g. 11001000221).
		String numericVersionOnly = (dashIndex != -1) ? version.substring( 0, dashIndex ) : version;

		Matcher matcher = VERSION_PATTERN.matcher( numericVersionOnly );
		if( !matcher.matches() ) {
			LOG.error( String.format( "Wrong application version was given: '%s' (numeric part: '%s')", version, numericVersionOnly ) );
			return -1;
		}
		try {
			long rv = 0;
			for( int i = 1; i <= MAX_VERSION_PARTS; i++ ) {
				// Shifting before adding gives each part its own four-digit slot. The largest
				// result, from 9999.9999.9999, is about 10^12, which fits easily in a long.
				rv *= VERSION_PART_SHIFT;
				String strVPart = removeDotPrefix( matcher.group( i ) );
				rv += getVersionPartInt( strVPart );
			}
			return rv;
		} catch (NumberFormatException e) {
			LOG.error( e.getMessage() );
			return -1;
		}

    }
	
	/**
	 * Remove a dot prefix from a version number part (e.g. for ".2" -> "2").
	 * @param str
	 * @return str without first dot character
	 */
	private static String removeDotPrefix(String str) {
		if( str == null ) return null;
		return str.startsWith( "." ) ? str.substring( 1 ) : str;
	}

    /**
     * Convert a string number (MAX length=<var>MAX_VERSION_PART_LENGTH</var>) to int value.
     * @param strNum
     * @return
     * @throws NumberFormatException
     */
    private static int getVersionPartInt(String strNum) throws NumberFormatException {
		// A missing part, such as the second and third parts of "12", counts as 0.
		if( strNum == null ) return 0;
		if (strNum.length() > MAX_VERSION_PART_LENGTH ) {
			throw new NumberFormatException( String.format( "Version part number is too long: %s (max supported length=%d)",
						strNum, MAX_VERSION_PART_LENGTH ) );
		}
		return Integer.parseInt( strNum );
	}
    
    private static int charCount(String strValue, Character ch) {
		int count = 0;
		for( int i = 0; i < strValue.length(); i++ ) {
    		char c = strValue.charAt( i );
    		if( c == ch ) count++;
		}
    	return count;
	}
    
    public LicencingMethod getLicencingMethod() throws WSServerException, VerificatorException {
		// Any named-user count of 0 or more means named licensing. Only -1 (empty or unlimited)
		// means concurrent users.
		return getApplicationLicense().getNamedUsers() > -1 ? LicencingMethod.NAMED_USERS : LicencingMethod.CONCURRENT_USERS;
	}
    
    /**
	 * @return logical object of license for Start variant
	 */
	protected License getStartLicense() throws VerificatorException {
		X509Certificate ca = getCertificateFromClasspath( LICENSE_CA );
		LicenseChecker checker = new LicenseChecker( ca, true, false );
		cz.talretro.verificator.License lic = new LicenseParser()
				.parse( LICENSE_START, null );
		// The start license is verified against the CA before its XML is read into the logical
		// object.
		checker.verifyLicense( lic );

		// The leading slash makes the resource path absolute on the classpath.
		try (InputStream startLic = LicenseHelper.class.getResourceAsStream( "/" + LICENSE_START )) {
			return getLogicalVoLicense( startLic );
		} catch (IOException e) {
			throw new IllegalStateException( "Could not read the start license.", e );
		}
	}

    public static String getAktualizaceLicenceURL( License license ) {
		String url = "http://www.vendor.example/licence/info/" + license.getId() + "/";
		// The key segment is appended only when the key is non-empty.
		if (StringUtils.isNotEmpty(license.getKey())) url += license.getKey() + "/";
    
		return url;
	}
	
	public static String getOstrouVerziLicenceURL( License license ) {
		return "https://www.vendor.example/potvrzeni-objednavky/?key=" + license.getKey();
	}
    
    /**
	 * Class that provides access for default file with license and have
	 * functionality to convert from String (or file) to the logical value
	 * object representing the root license conntainer, and vice versa.
	 */
	private final class LicenseXmlLoader {

		private final XStream licenseXStream;

		private LicenseXmlLoader() throws XMLStreamException {

			// Members declared on Object are never serialized. XStream asks about Object for
			// elements it cannot map to a field, so unknown elements in a license file are skipped
			// instead of failing the read.
			licenseXStream = new XStream( new StaxDriver() ) {
				protected MapperWrapper wrapMapper(MapperWrapper next) {
					return new MapperWrapper( next ) {
						@Override
						public boolean shouldSerializeMember(Class clazz, String fieldName) {
							return !clazz.equals( Object.class ) ? super.shouldSerializeMember( clazz, fieldName ) : false;
						}
					};
				}
			};

			// XStream instantiates only these types from XML. A new value class used inside
			// License must be added here, or reading a license that contains it fails.
			licenseXStream.allowTypes( new Class[] {
					License.class, Block.class, ModuleBlock.class, FeatureBlock.class, LegislationBlock.class,
					LanguageBlock.class, Code.class, AllCode.class, ModuleCode.class, FeatureCode.class,
					LegislationCode.class, LanguageCode.class
			} );

			licenseXStream.alias( "license", License.class );
			// This converter applies only to the variant field of License, so renaming legacy
			// variants does not touch other String fields.
			licenseXStream.registerLocalConverter( License.class, "variant", new VariantConverter() );

			licenseXStream.alias( "modules", ModuleBlock.class );
			licenseXStream.alias( "module", ModuleCode.class );

			licenseXStream.alias( "features", FeatureBlock.class );
			licenseXStream.alias( "feature", FeatureCode.class );

			licenseXStream.alias( "legislations", LegislationBlock.class );
			licenseXStream.alias( "legislation", LegislationCode.class );

			licenseXStream.alias( "languages", LanguageBlock.class );
			licenseXStream.alias( "lang", LanguageCode.class );

			licenseXStream.aliasField( "warranty-to", License.class, "warrantyTo" );
			licenseXStream.addImplicitCollection( ModuleBlock.class, "moduleItems", "module", ModuleCode.class );
			licenseXStream.useAttributeFor( ModuleBlock.class, "all" );
			licenseXStream.addImplicitCollection( FeatureBlock.class, "featureItems", "feature", FeatureCode.class );
			licenseXStream.useAttributeFor( FeatureBlock.class, "all" );
			licenseXStream.addImplicitCollection( LegislationBlock.class, "legislationItems", "legislation", LegislationCode.class );
			licenseXStream.useAttributeFor( LegislationBlock.class, "all" );
			licenseXStream.addImplicitCollection( LanguageBlock.class, "languageItems", "lang", LanguageCode.class );
			licenseXStream.useAttributeFor( LanguageBlock.class, "all" );

			licenseXStream.registerConverter( new CalendarConverter() );
			licenseXStream.registerConverter( new IntValueConverter() );
			licenseXStream.registerConverter( new CodeSingleConverter() );
			licenseXStream.registerConverter( new CodeConverter( ModuleCode.class ) );
			licenseXStream.registerConverter( new CodeConverter( FeatureCode.class ) );
			licenseXStream.registerConverter( new CodeConverter( LanguageCode.class ) );
			licenseXStream.registerConverter( new CodeConverter( LegislationCode.class ) );
			licenseXStream.useAttributeFor( License.class, "version" );
			// Omitted fields are neither read from nor written to the XML, so they keep whatever
			// value the License instance already has.
			licenseXStream.omitField( License.class, "Signature" );
			licenseXStream.omitField( License.class, "certBytes" );
			licenseXStream.omitField( License.class, "adminKey" );
		}

		private License getLogicalVoLicense(InputStream is) throws LicenseInvalidStructureException {
			// A null stream yields null rather than an exception.
			if( is == null ) {
				return null;
			}
			try {
				// Unmarshals into a fresh License root. Any failure, including conversion errors,
				// surfaces as LicenseInvalidStructureException carrying the subclass's localized
				// message.
				return (License)licenseXStream.fromXML( is, new License() );
			} catch (Exception exc) {
				throw new LicenseInvalidStructureException( exc, getLicenseInvalidStructureExceptionMessage() );
			}
		}

		private String getLicenseAsXML(License logicalVoLicence) {

			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				XMLStreamWriter writer = WSToXml.createXMLStreamWriter( out );
				writeLicenseString( logicalVoLicence, writer );
				// The stream bytes are decoded as UTF-8.
				return out.toString( "utf-8" );
			} catch (UnsupportedEncodingException ex) {
				throw new RuntimeException( ex );
			} catch (XMLStreamException ex) {
				throw new RuntimeException( ex );
			}
		}
		
		private String getLicenseAsJSON(License logicalVoLicence) {

			try {
				StringWriter out = new StringWriter();
				XMLStreamWriter writer = SimpleJSONWriter.getJSONWriter( out );
				writeLicenseString( logicalVoLicence, writer );
				return out.toString();
			} catch (XMLStreamException ex) {
				throw new RuntimeException( ex );
			}
		}

		private void writeLicenseString(License logicalVoLicence, XMLStreamWriter writer) throws XMLStreamException {
			licenseXStream.marshal( logicalVoLicence, new StaxWriter( new QNameMap(), writer ) );
		}

		/**
		 * It returns calendar date with the concrete format.
		 */
		private final class CalendarConverter implements Converter {

			@Override
			public boolean canConvert(Class clazz) {
				return Calendar.class.isAssignableFrom( clazz );
			}

			@Override
			public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
				Calendar calendar = (Calendar)value;
				writer.setValue( DATE_IN_LICENSE.format( calendar.toInstant() ) );
			}

			@Override
			public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
				String value = reader.getValue();
				// An empty element and the word "unlimited" both map to the shared UNLIMITED_CAL
				// instance, never to a new Calendar.
				if( "".equals( value ) || "unlimited".equals( value ) ) {
					return LicenseConstants.UNLIMITED_CAL;
				}
				try {
					// The parsed day is turned into midnight in the system default zone, matching
					// the zone DATE_IN_LICENSE uses when writing the date back.
					LocalDate date = LocalDate.parse( value, DATE_IN_LICENSE );

					GregorianCalendar calendar = new GregorianCalendar();
					calendar.setTime( Date.from( date.atStartOfDay( ZoneId.systemDefault() ).toInstant() ) );
					return calendar;
				} catch (DateTimeParseException e) {
					throw new ConversionException( e.getMessage(), e );
				}
			}
		}

		private class CodeConverter implements Converter {

			private final Class clazz;

			public CodeConverter(Class clazz) {
				this.clazz = clazz;
			}

			@Override
			public boolean canConvert(Class inputClazz) {
				boolean canConvert = clazz.isAssignableFrom( inputClazz );
				return canConvert;
			}

			@Override
			public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
				// A value that is not a Code leaves the element empty.
				if( value instanceof Code ) {
					Code code = (Code)value;
					writer.setValue( code.getCode() );
				}
			}

			@Override
			public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
				try {
					// The target class needs a public constructor taking a single String. On any
					// failure the error is logged and null is returned, so a bad code becomes a
					// null entry instead of aborting the read.
					Constructor constr = clazz.getConstructor( new Class[] {
							String.class
					} );
					Object obj = constr.newInstance( reader.getValue() );
					return obj;
				} catch (Exception exc) {
					LOG.error( "Unmarshalling failed.", exc );
					return null;
				}
			}
		}

		/**
		 * Unmarshall value of integer as Integer, or -1 for an empty or unlimited value.
		 */
		private class IntValueConverter implements Converter {

			@Override
			public boolean canConvert(Class clazz) {
				return Integer.class.isAssignableFrom( clazz );
			}

			@Override
			public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
				Integer integer = (Integer)value;
				writer.setValue( integer.toString() );
			}

			@Override
			public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {

				String value = reader.getValue();
				// -1 is the unlimited marker, matching getStringValue(int) and the named-users
				// test in getLicencingMethod.
				if( "".equals( value ) || "unlimited".equals( value ) ) {
					return -1;
				}
				try {
					return Integer.parseInt( value );
				} catch (NumberFormatException exc) {
					throw new ConversionException( exc.getMessage(), exc );
				}
			}
		}

		private class CodeSingleConverter implements SingleValueConverter {

			@Override
			public boolean canConvert(Class clazz) {
				boolean canConvert = AllCode.class.isAssignableFrom( clazz );
				return canConvert;
			}

			@Override
			public String toString(Object obj) {
				return ( (AllCode)obj ).getCode();
			}

			@Override
			public Object fromString(String code) {
				return new AllCode( code );
			}
		}

		private class VariantConverter implements SingleValueConverter {

			public boolean canConvert(Class type) {
				return String.class.isAssignableFrom( type );
			}

			public String toString(Object obj) {
				// A null variant is written as an empty string.
				return obj != null ? obj.toString() : "";
			}

			public Object fromString(String str) {
				// starsi nazvy variant
				switch (str) {
				// Legacy variant names are mapped while reading, so the variant table and the
				// variant checks only ever see the current names.
				case "basic2016":
					return "basic";
				case "standard":
					return "business";
				default:
					return str;
				}
			}
		}
	}

	/**
	 * It contains relevant methods that decide about license status by actual
	 * date.
	 */
	private final class LicenseValidator {

		private static final int DAY_EXP_WARNING = 15;

		private final Calendar actualDate;

		/**
		 * Creates instance with actual date.
		 */
		private LicenseValidator() {
			actualDate = WSCalendarUtil.getActualCalendar();
		}

		private LicenseValidator(Calendar actualDate) {
			// The given date is cut to the start of its day before comparing.
			this.actualDate = WSCalendarUtil.getStartOfThisDay( actualDate );
		}

		/**
		 * @param license
		 *            license to check; if it is null then the status is NONE
		 * @return pair with the relevant date and the status
		 * @throws LicenseInvalidStructureException
		 */
		private LicenseStatusPair getLicenceStatusPair(License license) throws LicenseInvalidStructureException {

			// A null license gives NONE without replacing the helper's license.
			if( license == null ) {
				return new LicenseStatusPair( LicenseStatus.NONE, null );
			}
			// This assignment is a side effect. Every later check in this validator, and every
			// helper method called afterwards, works on the license passed in here and no longer
			// on the one the helper held before.
			LicenseHelper.this.license = license;
			// The checks run in a fixed order and the first match wins. A license that both ends
			// soon and is testing reports ENDS, and an expired license is reported before its
			// warranty is checked.
			if( isAnotherVersion() ) {
				return new LicenseStatusPair( LicenseStatus.ANOTHER_VERSION, null );
			}
			// Calendar.after and before return false for a null argument, so a missing validTo or
			// validFrom never triggers these statuses.
			if( actualDate.after( license.getValidTo() ) ) {
				return new LicenseStatusPair( LicenseStatus.YET_INVALID, license.getValidTo() );
			}
			if( actualDate.before( license.getValidFrom() ) ) {
				return new LicenseStatusPair( LicenseStatus.ELSE_INVALID, license.getValidFrom() );
			}

			// Compares the fixed release date of this build, not today's date. A license whose
			// warranty ended before this build was released is rejected even while its validity
			// period still runs.
			if( LicenseHelper.APP_RELEASE_DATE.after( license.getWarrantyTo() ) ) {
				return new LicenseStatusPair( LicenseStatus.WARRANTY_EXPIRED, license.getWarrantyTo() );
			}

			if( isLicenseEnds() ) {
				return new LicenseStatusPair( LicenseStatus.ENDS, license.getValidTo() );
			}

			if( isTestingLicence( license ) ) {
				return new LicenseStatusPair( LicenseStatus.TESTING, license.getValidTo() );
			}
			return new LicenseStatusPair( LicenseStatus.OK, null );
		}

		private boolean isAnotherVersion() {

			long versionFrom = LicenseHelper.getLongVersion( license.getVersionFrom() );

			String stVersionTo = license.getVersionTo();
			if( "10.9999.9999".equals( stVersionTo ) )// starý licenční klíč (dokud nepřibydou další verze) nastavíme, aby nejel od 2100tého roku
			 {
				stVersionTo = "2100.9999.9999";
			}
			// With the widened bound, versionTo is 2100*10^8 + 9999*10^4 + 9999 = 210099999999.
			// The legacy "10.9999.9999" alone would be 1099999999.
			long versionTo = LicenseHelper.getLongVersion( stVersionTo );
			String stAppVersion = getApplicationVersionDetail();

			// verze SNAPSHOT se nekontroluje
			if( "SNAPSHOT".equals( stAppVersion ) ) {
				return false;
			}

			long appVersion = LicenseHelper.getLongVersion( stAppVersion );
			// Both bounds are inclusive. An unparsable versionTo gives -1, so any valid app
			// version counts as another version. An unparsable versionFrom gives -1, which
			// disables the lower bound.
			return appVersion < versionFrom || appVersion > versionTo;
		}

		/**
		 * The method returns if the license ends within the warning period.
		 * 
		 * @return true if the license ends soon
		 */
		private boolean isLicenseEnds() {
			// neomezena doba platnosti
			if( license.getValidTo() == null ) {
				return false;
			}

			// Only a day difference from 0 to 14 inclusive counts as ending soon. Negative
			// differences and differences of 15 or more do not.
			long diff = WSCalendarUtil.diffCalendars( Calendar.DAY_OF_YEAR, license.getValidTo(), actualDate );
			return ((0 <= diff) && (diff < DAY_EXP_WARNING));

		}

		/**
		 * The method returns statemen if licence is variant => START
		 * 
		 * @return true if it has start variant
		 */
		private boolean isStartLicense() {
			// Any variant starting with "start", including "start-unregistered", counts as a start
			// license.
			return license.getVariant().startsWith( "start" );
		}

		/**
		 * The method returns statemen if licence is the START variant of the given type
		 * 
		 * @return true if it has start variant of the given type
		 */
		private boolean isStartLicenseByType(LicenseStartType licenseType) {
			return ((licenseType == LicenseStartType.REGISTRED) && "start".equals( license.getVariant() ))
					|| (licenseType == LicenseStartType.UNREGISTRED) && "start-unregistered".equals( license.getVariant() );
		}

		/**
		 * @param includedCode
		 *            is Modul code
		 * @return true if the license allows the module
		 */
		private boolean hasModulAccess(String includedCode) {
			// Start variants ignore the module block entirely and allow every module except the
			// three listed.
			if( isStartLicense() ) {
				// varianta start nepovoluje moduly MAJ, LEA a MZD
				if( "MAJ".equals( includedCode ) || "LEA".equals( includedCode ) || "MZD".equals( includedCode ) ) {
					return false;
				}
				return true;
			}
			Block block = license.getModules();
			return block.hasCode( includedCode );
		}

		/**
		 * @param includedCode
		 * @return true if the license contains the feature
		 */
		private boolean hasFeature(String includedCode) {
			Block block = license.getFeatures();
			return block.hasCode( includedCode );
		}

		private boolean hasLegislation(String includedCode) {
			Block block = license.getLegislations();

			// An empty legislation block allows every legislation.
			if( block.getContent().isEmpty() ) {
				return true;
			}

			return block.hasCode( includedCode );
		}

		private boolean hasLicenseLanguage(String includedCode) {
			Block block = license.getLanguages();

			// Languages are restricted only for the "mini" variant (case-insensitive) and only
			// when it lists some languages. Every other case allows any language.
			if( (!block.getContent().isEmpty()) && "mini".equalsIgnoreCase( license.getVariant() ) ) {
				return block.hasCode( includedCode );
			}

			return true;
		}

		/**
		 * @param includedCode
		 *            is Module code
		 * @return allowed amount of items from the license
		 */
		private int getModuleItemsCount(String includedCode) {
			// Returns the license item count for every module code, since multiplying by 1.0
			// leaves it unchanged.
			int items = license.getItems();
			float koef = 1.0f;
			return (int)(items * koef);
		}
	}
	
	
	
	/**
	 * Features included in each standard license variant.
	 */
	protected static class LicenseStandardFeatures {

		private static final Map<String,List<String>> VARIANT_FEATURES_MAP = new HashMap<>();
		
		// featura | LITE | BASIC | BUSINESS | PREMIUM | ACCOUNT_OFFICE
		// kasa | false | false | true | true | true
		private static final Object[][] FEATURES_VARIANTS_ARRAY = {
			{"analyza-prodeje", false, false, true, true, true},
			{"cinnosti", false, false, true, true, true},
			{"danova-evidence", true, true, true, true, true},
			{"evidence-objednavek", false, false, true, true, true},
			{"intrastat", false,  false, false, true, true},
			{"jen-lokalni-pristup", false, false, false, false, false},
			{"on-premises-server", false, true, true, true, false},
			{"mobilni-pristup", true, true, true, true, true},
			{"webovy-pristup", true, true, true, true, true},		
			{"obecny-strom", false, false, false, true, true},
			{"podvojne-ucetnictvi", true, true, true, true, true},
			{"rest-api-ro", true, true, true, true, true},
			{"penale", false, false, true, true, true},
			{"rezervace", false, false, true, true, true},
			{"rozsireny-cenik", false, false, true, true, true},
			{"sarze", false, false, true, true, true},
			{"sklad-fifo", false, false, false, true, true},
			{"skriptovani", false, false, false, true, true},
			{"strediska", false, true, true, true, true},
			{"stromovy-cenik", false, false, true, true, true},
			{"uctovani", true, true, true, true, true},
			{"upominky", false, false, true, true, true},
			{"uziv-reporty", false, false, true, true, true},
			{"vlastni-formulare", false, false, false, true, true},
			{"vyrobni-cisla", false, false, true, true, true},
			{"zakazky", false, false, true, true, true},
			{"zakladni-prava", true, true, true, true, true},
			{"zamykani-pokrocile", false, false, true, true, true},
			{"pristupova-prava-role", true, true, true, true, true},
			{"pristup-aplikaci", true, true, true, true, true},
			{"zodpovedna-osoba", false, false, true, true, true},
			{"hromadne-zmeny", false, false, true, true, true},
			{"vykaz-xml", false, true, true, true, true},		
			{"podpora-dopravcu", false, false, false, true, true},						
			{"wui-editor-formularu", false, false, false, false, false},
			{"ai-vytezovani", false, false, false, false, false},
			{"zurnal", false, false, false, false, false},
			{"pristupova-prava", false, false, false, true, true},
			{"pokrocile-aktivity", false, false, false, true, true},
			{"uziv-dotazy", false, false, false, true, true},
			{"uziv-dotazy-read-and-execute", false, false, true, true, true},
			{"uziv-dotazy-mail", false, false, false, false, false},
			{"strediskova-cenotvorba", false, false, false, true, true},
			{"strediskova-adresa", false, false, false, true, true},
			{"umisteni-ve-skladu", false, false, false, true, true},
			{"minimalni-marze", false, false, false, true, true},
			{"objednani-dotazem", false, false, false, true, true},
			{"dodat-na", false, false, false, true, true},
			{"ekokom", false, false, false, true, true},
			{"ifrs", false, false, false, false, false},
			{"internetovy-obchod", false, false, true, true, true},
			{"ispv", false, false, false, false, true},
			{"rest-api-rw", false, true, true, true, true},
			{"kasa", false, false, true, true, true},
			{"kasa-fiskal", false, false, true, true, true},
			{"eet", true, true, true, true, true},
			{"komunikace-edi", false, false, false, true, true},
			{"efakturace", false, false, false, false, false},
			{"automatizace-evidence", false, false, false, false, false},
			{"kusovnik", false, false, false, true, true},
			{"dashboard", true, true, true, true, true},
			{"uziv-dashboard", false, true, true, true, true},
			{"kasa-pay-terminal", false, false, true, true, true},
			{"fio-adapter", false, false, true, true, true},
			{"finbricks-adapter", true, true, true, true, true},
			{"inkaso", false, false, true, true, true},
			{"sipo", false, false, true, true, true},
			{"paypal", false, false, true, true, true},		
			{"preplatky", false, false, true, true, true},
			{"smlouvy", false, false, false, true, true},
			{"automaticka-komunikace", false, false, false, true, true},
			{"mail-templates", false, false, false, true, true},
			{"skener-priloh", true, true, true, true, true},
			{"prilohy", true, true, true, true, true},
			{"zakladni-aktivity", true, true, true, true, true},
			{"kontakty", true, true, true, true, true},
			{"import-export-xml", true, true, true, true, true},
			{"certifikat", true, true, true, true, true},
			{"mapovani-skladu", false, true, true, true, true},
			{"import-xls-fav", false, false, true, true, true},
	        {"import-xls-fap", false, false, true, true, true},
	        {"import-xls-pok", false, false, true, true, true},
	        {"import-xls-ban", false, false, true, true, true},
	        {"import-xls-int", false, false, true, true, true},
	        {"import-xls-skl", false, false, true, true, true},
	        {"import-xls-obp", false, false, true, true, true},
	        {"import-xls-obv", false, false, true, true, true},
	        {"import-xls-nap", false, false, true, true, true},
	        {"import-xls-nav", false, false, true, true, true},
	        {"import-xls-ppp", false, false, true, true, true},
	        {"import-xls-ppv", false, false, true, true, true},
	        {"import-xls-kusovnik", false, false, true, true, true},
	        {"import-xls-zakazka", false, false, true, true, true},
			{"feature_moss", false, false, true, true, true},
			{"feature_oss", false, false, true, true, true},
			{"account-office", false, false, false, false, true},
			{"flexi-app", true, true, true, true, true}
		};

		static {
			// The order of this array must match the boolean columns of FEATURES_VARIANTS_ARRAY.
			// Each row needs exactly one name plus five Boolean values, or class initialisation
			// fails.
			String[] variants = new String[] { "lite", "basic",
					"business", "premium", "account-office" };
			
			for( String variant : variants ) {
				VARIANT_FEATURES_MAP.put( variant, new ArrayList<String>() );
			}

			for( Object[] featDef : FEATURES_VARIANTS_ARRAY ) {
				String feature = (String)featDef[0];
				for( int i = 1; i < variants.length + 1; i++ ) {
					boolean hasFeature = (boolean)featDef[i];
					if( hasFeature ) {
						String variant = variants[i - 1];
						VARIANT_FEATURES_MAP.get( variant ).add( feature );
					}
				}
			}

			// This list is fixed-size, unlike the ArrayLists built above for the other variants.
			VARIANT_FEATURES_MAP.put( "start-unregistered",
					Arrays.asList(
							"pristup-aplikaci",
							"flexi-app",
							"webovy-pristup"));
		}

		private static boolean hasVariantFeature(String variant, String feature) {
			List<String> features = VARIANT_FEATURES_MAP.get( variant );
			// Variants missing from the map have no standard features.
			return features != null && features.contains( feature );
		}

		public static List<String> getVariantFeatures(String variant) {
			// Returns the internal list itself, so callers must not modify it. An unknown variant,
			// such as "start", yields an empty list.
			return VARIANT_FEATURES_MAP.getOrDefault( variant, Collections.emptyList() );
		}
	}
	
}
