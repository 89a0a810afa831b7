/*
 * Declares the per-company context. It looks up evidences, forms and descriptors, checks a user's
 * access, logs users in and keeps their user contexts, and reads or writes dashboards, permissions
 * and report configuration. Most operations take the UserContext that login returns. It also holds
 * a static table of evidence types to leave out of metadata, evidence lists, invisible lists or
 * permissions. The static helpers scan that table for the first matching entry and read one flag
 * from it, so a type that is not in the table is never reported as ignored.
 */
package cz.talretro.api;

import cz.talretro.net.connector.CompanySession;
import cz.talretro.service.WSBusinessException;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.license.License;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface CompanyContext {

	/**
	 * An immutable entry of the ignore table: one evidence type and four independent flags, one
	 * for each place where the type may be skipped.
	 */
	class IgnoredEvidenceConfig {
		private final EvidenceType evidenceType;

		private final boolean isIgnoreInMetadata;
		private final boolean isIgnoreInEvidenceList;
		private final boolean isIgnoreInInvisiblelist;
		private final boolean isIgnoreInPermissions;

		/**
		 * Lets each of the four places be chosen separately; the table entries built with (true,
		 * false, true, true) stay in the evidence list but are ignored in metadata, invisible
		 * lists and permissions.
		 */
		public IgnoredEvidenceConfig(EvidenceType evidenceType, boolean isIgnoreInMetadata, boolean isIgnoreInEvidenceList,
									 boolean isIgnoreInInvisiblelist, boolean isIgnoreInPermissions) {
			this.evidenceType = evidenceType;
			this.isIgnoreInMetadata = isIgnoreInMetadata;
			this.isIgnoreInEvidenceList = isIgnoreInEvidenceList;
			this.isIgnoreInInvisiblelist = isIgnoreInInvisiblelist;
			this.isIgnoreInPermissions = isIgnoreInPermissions;
		}
		/**
		 * Ignores the type in all four places; every REALIZACE entry of the table is built this
		 * way.
		 */
		public IgnoredEvidenceConfig(EvidenceType evidenceType) {
			this.evidenceType = evidenceType;
			this.isIgnoreInMetadata = true;
			this.isIgnoreInEvidenceList = true;
			this.isIgnoreInInvisiblelist = true;
			this.isIgnoreInPermissions = true;
		}

		public EvidenceType getEvidenceType() {
			return evidenceType;
		}

		public boolean isIgnoreInMetadata() {
			return isIgnoreInMetadata;
		}

		public boolean isIgnoreInEvidenceList() {
			return isIgnoreInEvidenceList;
		}

		public boolean isIgnoreInInvisiblelist() {
			return isIgnoreInInvisiblelist;
		}

		public boolean isIgnoreInPermissions() {
			return isIgnoreInPermissions;
		}
	}

	/**
	 * Evidence types ignored in metadata, evidence lists, invisible lists or permissions
	 */
	ArrayList<IgnoredEvidenceConfig> IGNORED_EVIDENCE_TYPES = new ArrayList<>(Arrays.asList(
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBP_DO_NOVE_FAV),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBP_DO_EXISTUJICI_FAV),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBP_DO_NOVE_PRODEJKY),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBP_DO_EXISTUJICI_PRODEJKY),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBP_DO_NOVE_VYDEJKY),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBP_DO_EXISTUJICI_VYDEJKY),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBV_DO_NOVE_FAP),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBV_DO_EXISTUJICI_FAP),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBV_DO_NOVE_PRIJEMKY),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_OBV_DO_EXISTUJICI_PRIJEMKY),
			new IgnoredEvidenceConfig(EvidenceType.REALIZACE_POLOZKA),
			new IgnoredEvidenceConfig(EvidenceType.VYPOCET_MZDY, true, false, true, true),
			new IgnoredEvidenceConfig(EvidenceType.ZRUSENI_VYPOCTU_MZDY, true, false, true, true),
			new IgnoredEvidenceConfig(EvidenceType.VYPOCET_MEZD, true, false, true, true),
			new IgnoredEvidenceConfig(EvidenceType.GENEROVANI_ZAVAZKU_MEZD, true, false, true, true),
			new IgnoredEvidenceConfig(EvidenceType.INTEGRACE, true, false, true, true),
			new IgnoredEvidenceConfig(EvidenceType.DOPLNEK, true, false, true, true),
			new IgnoredEvidenceConfig(EvidenceType.OBJEKT_DOPLNKU, true, false, true, true)
	));

	/**
	 * The helpers read IGNORED_EVIDENCE_TYPES, a mutable ArrayList shared through the interface,
	 * so an entry added at runtime affects every later lookup.
	 */
	static boolean isEvidenceIgnoredInInvisibleList(EvidenceType evidenceType) {
		return isEvidenceIgnored(evidenceType, IgnoredEvidenceConfig::isIgnoreInInvisiblelist);
	}

	static boolean isEvidenceIgnoredInMetadata(EvidenceType evidenceType) {
		return isEvidenceIgnored(evidenceType, IgnoredEvidenceConfig::isIgnoreInMetadata);
	}

	static boolean isEvidenceIgnoredInPermissions(EvidenceType evidenceType) {
		return isEvidenceIgnored(evidenceType, IgnoredEvidenceConfig::isIgnoreInPermissions);
	}

	/**
	 * Matches by the type's path string instead of enum identity, so a caller that only has a path
	 * can ask too; the first entry with an equal path decides, and an unknown path gives false.
	 */
	static boolean isEvidenceIgnoredInPermissions(String evidencePath) {
		IgnoredEvidenceConfig foundEvidence = IGNORED_EVIDENCE_TYPES.stream()
				.filter(cfg -> cfg.getEvidenceType().getPath().equals(evidencePath))
				.findFirst()
				.orElse(null);
		return foundEvidence != null && foundEvidence.isIgnoreInPermissions();
	}

	static boolean isEvidenceIgnoredInEvidenceList(EvidenceType evidenceType) {
		return isEvidenceIgnored(evidenceType, IgnoredEvidenceConfig::isIgnoreInEvidenceList);
	}

	/**
	 * Compares enum constants by identity, takes the first match and applies the flag selector to
	 * it; with no match the empty Optional falls back to false. For example, VYPOCET_MZDY with the
	 * evidence-list selector finds its entry and returns false, while REALIZACE_POLOZKA returns
	 * true.
	 */
	private static boolean isEvidenceIgnored(EvidenceType evidenceType, Function<IgnoredEvidenceConfig, Boolean> predicate) {
		Optional<IgnoredEvidenceConfig> foundIgnoredEvidenceDonfig = IGNORED_EVIDENCE_TYPES.stream()
				.filter(cfg -> cfg.getEvidenceType() == evidenceType)
				.findFirst();

		return foundIgnoredEvidenceDonfig.map(predicate).orElse(false);
	}

	/**
	 * KCOLLECT is the only constant and selects what getConfig returns.
	 */
	enum ConfigType {
		KCOLLECT;
	}

	RequestContextProvider createStandaloneRequestContextProvider();

	/**
	 * Returns the UserContext that most other methods here take as their first argument.
	 */
	UserContext login(UserInfo user, String langCode, License license, CompanySession companySession, boolean keepSolving);

	/**
	 * Convenience overload that always passes keepSolving as false.
	 */
	default UserContext login(UserInfo user, String langCode, License license, CompanySession companySession) {
		return this.login(user, langCode, license, companySession, false);
	}

	Evidence getEvidence(EvidenceType evidenceType, String path);

	VirtualEvidence getVirtualEvidence(VirtualEvidenceType evidenceType);

	int getActionEvidenceFormId(ActionEvidenceType evidenceType);

	String getFormTitle(int formId);

	Evidence getEvidenceForFk(PropertyDescriptor propertyDescriptor, Object value);

	Boolean isLokCisMandatory(PropertyDescriptorDeveloper propertyDescriptor, Object value);

	List<LokCisDescriptor> getLokCisPossibleValues(PropertyDescriptorDeveloper propertyDescriptor, Object value);

	VirtualEvidence getVirtualEvidence(String path);

	String getCompanyId();

	/**
	 * @return identifikator instance firmy (databaze hosta), ne firmy samotne
	 */
	String getInstanceId();

	String getKey();

	OpaqueId getCompanyIdCsSkupina();

	void dispose();

	/**
	 * @param tagName XML element/tag name
	 * @return recognized type
	 */
	EvidenceType getEvidenceTypeForTagName(String tagName);

	/**
	 * @param evidenceType
	 * @return formId
	 */
	int getFormIdForEvidenceType(EvidenceType evidenceType);

	/**
	 * The access checks take the caller's UserContext, so the same evidence type can be allowed
	 * for one user and refused for another.
	 */
	EvidenceInfo getInfoForEvidence(UserContext userContext, EvidenceType evidenceType);

	boolean canAccessEvidence(UserContext userContext, EvidenceType evidenceType);

	boolean canAccessEvidence(UserContext userContext, VirtualEvidenceType evidenceType);

	boolean canAccessDashboard(UserContext userContext, int formId);

	boolean canCreateEvidence(UserContext userContext, EvidenceType evidenceType);

	/**
	 * The descriptionInUserLanguage flag is passed per call, so one user can request descriptions
	 * in both settings.
	 */
	EvidenceDescriptor getEvidenceDescriptor(UserContext userContext, EvidenceType evidenceType, boolean descriptionInUserLanguage);

	VirtualEvidenceDescriptor getVirtualEvidenceDescriptor(UserContext userContext, VirtualEvidenceType evidenceType, boolean descriptionInUserLanguage,
			boolean someFlag);

	EvidenceInfo getInfoForVirtualEvidence(UserContext userContext, VirtualEvidenceType evidenceType);

	String getLang(UserContext userContext, String key, String languageCode);

	String getUrlForHelp(UserContext userContext, EvidenceTypeContract evidenceType, boolean userLanguage);

	Object getSettingsForDate(UserContext userContext, Calendar date) throws WSBusinessException;

    ProjectHelper getProjectHelper(UserContext userContext);

	/**
	 * Writes into the supplied DataWriter instead of returning a value, and may fail with an
	 * IOException from that writer or with a WSBusinessException.
	 */
	void getMetadata(DataWriter writer, UserContext userContext, boolean propertyDescriptors, boolean permissions,
			boolean binaryPermissions) throws IOException, WSBusinessException;

	void refreshDatabaseInfo(DatabaseInfo dbInfo);

	/**
	 * Per-user question, unlike the static ignore helpers above, which take no user.
	 */
	boolean isSkipIgnoredEvidences(UserContext userContext);

	/**
	 * Only one ConfigType exists, so this is called with KCOLLECT.
	 */
	String getConfig(ConfigType type, UserContext userContext) throws WSBusinessException;

	Object getWorkflowManager() throws WSBusinessException;

	Collection<UserContext> getUserContexts();

	/**
	 * Retrieve UserContext
	 *
	 * @param key userContext key
	 */
	UserContext getUserContext(String key);

	CustomButtonProvider getCustomButtonProvider();

	List<DashboardDescriptor> getDashboards();

	/**
	 * Retrieve permissions structure for specified form
	 *
	 * @param userContext user context
	 * @param formId      form ID
	 */
	Object getPermissions(UserContext userContext, int formId);

	/**
	 * Selects the form by path together with a dashboard path and may fail with a
	 * WSBusinessException.
	 */
	Object getPermissions(UserContext userContext, String formPath, String dashboardPath) throws WSBusinessException;

	void loadDashboards(UserContext userContext);

	/**
	 * Both overloads may throw any Exception; the second narrows the result by a category filter.
	 */
	Collection<ReportDescriptorSimple> getConfigurableReports(UserContext userContext) throws Exception;

	Collection<ReportDescriptorSimple> getConfigurableReports(UserContext userContext, String categoryFilter) throws Exception;

	String getMetadataForReport(UserContext userContext, String formVideId) throws Exception;

	String getConfigurationForReport(UserContext userContext, String formVideId) throws Exception;

	/**
	 * Configuration and localization are saved as raw bytes but read back as Strings by the
	 * matching getters.
	 */
	void saveConfigurationForReport(UserContext userContext, String formVideId, byte[] content) throws Exception;

	String getLocalizationForReport(UserContext userContext, String formVideId) throws Exception;

	void saveLocalizationForReport(UserContext userContext, String formVideId, byte[] content) throws Exception;

	boolean isUserBlocked(UserContext userContext);

}
