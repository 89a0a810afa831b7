/*
 * Defines what a project object supplies to the application: company and accounting-period data,
 * the logged-in user's identity and rights, localisation, currency and legislation checks, license
 * data, and configuration helpers. Implementations answer the primitive queries, and the default
 * methods derive feature switches from the five per-country legislation predicates. A feature's
 * availability therefore follows from which legislation flag is true. The static helper lets a
 * caller test for Slovak legislation on a project reference that may be null.
 */
package cz.talretro;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSColumnSettingBL;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSLangSettingTitles;
import cz.talretro.config.WSOknoHelper;
import cz.talretro.config.query.WSUserFilterHelper;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public interface WSProject {

	/**
	 * Two initializers: one works without a data source, while the other reads from one and may
	 * throw WSBusinessException.
	 */
	void initTestValuesWithoutDataSource();

	void initTestValuesFromDataSource() throws WSBusinessException;

	void dispose();

	boolean isDisposed();

	WSBundle getBundle();

	String getCompanyKey();

	String getNazevFirmy();

	void setNazevFirmy(String nazevFirmy);

	String getAppTitleAppendix();

	void setAppTitleAppendix(String appTitleAppendix);

	DatabaseInfo getAktualniFirma();

	String getUcetniObdobiKod();

	Calendar getUcetniObdobiPlatiOd();

	Calendar getUcetniObdobiPlatiDo();

	boolean isDatumVUcetnimObdobi(Calendar cal);

	UserInfo getLoggedUserInfo();

	Set<String> getStatyDphKody();

	boolean isDe();

	boolean isUcto();

	boolean isDeveloperMode();

	boolean isSkontoSupported();

	/**
	 * Due-date support follows legislation: true only when isCeskaorSlovenskaLegislativa is true.
	 */
	default boolean isPoSplatnostiSupported() {
		return isCeskaorSlovenskaLegislativa();
	}

	default boolean isCeskaorSlovenskaLegislativa() {
		return isCeskaLegislativa() || isSlovenskaLegislativa();
	}

	boolean isActualTaxationSupported();

	/**
	 * Tax keys are supported only under DACH legislation. Advance payments and changing VAT payer
	 * status are allowed only outside it, so those two switches always give the opposite of this
	 * one.
	 */
	default boolean isTaxKeySupported() {
		return isDachLegislativa();
	}

	default boolean isAdvancePaymentSupported() {
		return !isDachLegislativa();
	}

	/**
	 * Only Swiss legislation turns this off; for example, an Austrian or German project still
	 * yields true.
	 */
	default boolean isKontrolniHlaseniSupported() {
		return !isSvycarskaLegislativa();
	}

	boolean isUsageInfoDisabled();

	default boolean isVatPayerChangeable() {
		return !isDachLegislativa();
	}

	boolean canUzivBackup();

	String getUzivJmeno();

	String getUzivJmenoReal();

	String getUzivPrijmeni();

	int getUzivId();

	String getUzivOpravneni();

	boolean isUzivAdmin();

	boolean isUzivSuperUziv();

	String getUzivRoleKod();

	String getUzivRoleStandardKod();

	WSLangSettingTitles getSettingTitles();
	
	String[] getLangsType();

	/**
	 * The varargs form carries no locale, while the overload below takes an explicit Locale.
	 */
	String getLocalizedText(String... texts);

	String getLocalizedText(String[] texts, Locale locale);

	WSNastaveni getNastaveniAPI();

	WSNastaveni getNastaveniAPI(Calendar cal) throws WSBusinessException;

	boolean isZaklMena(String kodMeny);

	boolean isCiziMena(String kodMeny);

	String getKodZaklMeny();

	String getLegislationCountryCode();

	boolean isCeskaLegislativa();

	boolean isSlovenskaLegislativa();

	boolean isSvycarskaLegislativa();

	boolean isRakouskaLegislativa();

	boolean isNemeckaLegislativa();

	/**
	 * True for Swiss, German or Austrian legislation; for example, a Czech-only project gives
	 * false, which makes isTaxKeySupported false and isAdvancePaymentSupported true.
	 */
	default boolean isDachLegislativa() {
		return isSvycarskaLegislativa() || isNemeckaLegislativa() || isRakouskaLegislativa();
	}

	/**
	 * Same as isDachLegislativa without Swiss: true only for German or Austrian legislation.
	 */
	default boolean isDachNotFullySupportedLegislativa() {
		return isNemeckaLegislativa() || isRakouskaLegislativa();
	}

	boolean isInvertedExchangeRate();

	/**
	 * A VAT id is supported only under Slovak legislation.
	 */
	default boolean isVatIdSupported() {
		return isSlovenskaLegislativa();
	}

	/**
	 * The formId-only checks apply to a whole form, the overloads taking vo apply to one record,
	 * and the editable checks add a property name and, optionally, an inserting-mode flag.
	 */
	boolean hasCreatePrivilege(int formId);

	boolean hasReadPrivilege(int formId);

	boolean hasPristupNaFormular(int formId);

	boolean hasReadPrivilege(int formId, WSValueObject vo);

	boolean hasUpdatePrivilege(int formId, WSValueObject vo);

	boolean hasDeletePrivilege(int formId, WSValueObject vo);

	boolean hasEditablePrivilege(int formId, WSValueObject vo, String propertyName);

	boolean hasEditablePrivilege(int formId, WSValueObject vo, String propertyName, boolean bInsertingMode);

	WSFilters.WSFilter getPravaDataFilter(Class voClass, String modul, boolean bEditable);

	boolean hasDataReadPrivilege(WSValueObject vo, String modul);

	boolean hasDataWritePrivilege(WSValueObject vo, String modul);

	int[] getUcetnichObdobiIds();

	Map<String, String[]> getLicenseParams();

	String getLicenseId();

	String getLicenseDescription();

	INewsBreaker getNewsBreaker();

	void setNewsBreaker(INewsBreaker newsBreaker);

	WSDbSettingHelper getDbSettingHelper();

	WSOknoHelper getOknoHelper();

	void saveOknoChanges();

	WSColumnSettingBL getColumnHelper();

	void saveColumnsChanges();

	WSUserFilterHelper getUserFilterHelper();

	void invalidateCache();

	/**
	 * Null-safe form of the instance check: a null project gives false instead of a
	 * NullPointerException.
	 */
	static boolean isSlovenskaLegislativa(WSProject project) {
		return project != null && project.isSlovenskaLegislativa();
	}
	
	/**
	 * Defaults to false; implementations override this to report an API project.
	 */
	default boolean isApiProject() {
		return false;
	}
	
	default boolean isReportRendering() {
		return false;
	}
	
	/**
	 * The default ignores its argument, so isReportRendering stays false unless an implementation
	 * overrides both methods.
	 */
	default void setReportRendering(boolean reportRendering) {
		
	}
	
	/**
	 * Customer and supplier numbers follow isDachLegislativa, like isTaxKeySupported.
	 */
	default boolean isCustomerSupplierNumbersSupported() {
		return isDachLegislativa();
	}
	
	/**
	 * True unless an implementation overrides it, regardless of legislation.
	 */
	default boolean isProductAutoNumbersSupported() {
		return true;
	}
}
