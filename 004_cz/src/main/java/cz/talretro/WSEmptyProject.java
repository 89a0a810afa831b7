/*
 * Implements WSProject with fixed answers and no data source behind it: most getters return null,
 * empty strings or fresh empty objects, every access and privilege check returns true, and
 * legislation is fixed to Czech. The only state that changes after construction is the disposed
 * flag, set by dispose and read by isDisposed. The accounting-period list methods throw
 * UnsupportedOperationException, so callers must not reach them through this class. The
 * interface's default methods resolve against these fixed answers; for example,
 * isPoSplatnostiSupported yields true because isCeskaLegislativa is true.
 */
package cz.talretro;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSColumnSettingBL;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSLangSettingTitles;
import cz.talretro.config.WSOknoHelper;
import cz.talretro.config.query.WSUserFilterHelper;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tridu pouzivat s rozvahou.
 * 
 */
public class WSEmptyProject implements WSProject {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(WSEmptyProject.class);

	private boolean ucto;
	private int rok;
	private int obdobi;
	private int splatDny;
	/**
	 * No code here assigns langsType, so getLangsType hands back null.
	 */
	private String[] langsType;

	/**
	 * Runs the no-data-source initializer, so splatDny is already 3 once construction finishes.
	 */
	public WSEmptyProject() {
		initTestValuesWithoutDataSource();
	}

	@Override
	public void initTestValuesWithoutDataSource() {
		this.splatDny = 3;
	}

	/**
	 * Nothing is read from a data source here, so this never actually throws.
	 */
	@Override
	public void initTestValuesFromDataSource() throws WSBusinessException {
	}

	/**
	 * Set once by dispose and never reset, so after dispose isDisposed stays true.
	 */
	private boolean disposed = false;

	@Override
	public void dispose() {
		disposed = true;
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Returns the shared default bundle instead of building one per project.
	 */
	@Override
	public WSBundle getBundle() {
		return WSBundle.getDefaultBundle();
	}

	@Override
	public String getCompanyKey() {
		return "";
	}

	
	@Override
	public String getNazevFirmy() {
		return "";
	}

	/**
	 * Ignores the value, so getNazevFirmy keeps returning the empty string; setAppTitleAppendix
	 * likewise leaves getAppTitleAppendix at null.
	 */
	@Override
	public void setNazevFirmy(String nazevFirmy) {
	}

	@Override
	public String getAppTitleAppendix() {
		return null;
	}

	@Override
	public void setAppTitleAppendix(String appTitleAppendix) {
	}

	/**
	 * Builds a new DatabaseInfo on each call, so changes a caller makes to it are not seen by
	 * later calls; getLoggedUserInfo behaves the same way.
	 */
	@Override
	public DatabaseInfo getAktualniFirma() {
		return new DatabaseInfo();
	}

	@Override
	public String getUcetniObdobiKod() {
		return null;
	}

	@Override
	public Calendar getUcetniObdobiPlatiOd() {
		return null;
	}

	@Override
	public Calendar getUcetniObdobiPlatiDo() {
		return null;
	}

	@Override
	public String getLicenseId() {
		return null;
	}

	@Override
	public String getLicenseDescription() {
		return "?";
	}

	/**
	 * No period is held, so any date, including null, counts as inside the accounting period; the
	 * argument is never read.
	 */
	@Override
	public boolean isDatumVUcetnimObdobi(Calendar cal) {
		return true;
	}

	@Override
	public UserInfo getLoggedUserInfo() {
		return new UserInfo();
	}

	@Override
	public Set<String> getStatyDphKody() {
		return Collections.emptySet();
	}

	@Override
	public boolean isDe() {
		return true;
	}

	@Override
	public boolean isUcto() {
		return true;
	}

	@Override
	public boolean isDeveloperMode() {
		return true;
	}

	@Override
	public boolean isSkontoSupported() {
		return true;
	}
	
	@Override
	public boolean isActualTaxationSupported() {
		return false;
	}

	@Override
	public boolean isUsageInfoDisabled() {
		return true;
	}

	public int getSplatDny() {
		return 0;
	}

	public int getSplatDny(Calendar cal) {
		return 0;
	}

	@Override
	public boolean canUzivBackup() {
		return false;
	}

	@Override
	public String getUzivJmeno() {
		return "";
	}

	@Override
	public String getUzivJmenoReal() {
		return "";
	}

	@Override
	public String getUzivPrijmeni() {
		return "";
	}

	@Override
	public int getUzivId() {
		return -1;
	}

	@Override
	public String[] getLangsType() {
		return langsType;
	}

	/**
	 * Uses the JVM default locale, and because the two-argument form returns null, this one does
	 * too.
	 */
	@Override
	public String getLocalizedText(String... texts) {
		return getLocalizedText(texts, Locale.getDefault());
	}

	@Override
	public String getLocalizedText(String[] texts, Locale locale) {
		return null;
	}

	/**
	 * Every form-level and record-level privilege check returns true whatever formId, vo or
	 * property is passed, so none of them blocks an action.
	 */
	@Override
	public boolean hasCreatePrivilege(int formId) {
		return true;
	}

	@Override
	public boolean hasReadPrivilege(int formId) {
		return true;
	}

	@Override
	public boolean hasPristupNaFormular(int formId) {
		return true;
	}

	@Override
	public boolean hasUpdatePrivilege(int formId, WSValueObject vo) {
		return true;
	}

	@Override
	public boolean hasReadPrivilege(int formId, WSValueObject vo) {
		return true;
	}

	@Override
	public boolean hasDeletePrivilege(int formId, WSValueObject vo) {
		return true;
	}

	@Override
	public boolean hasEditablePrivilege(int formId, WSValueObject vo, String propertyName) {
		return true;
	}

	@Override
	public boolean hasEditablePrivilege(int formId, WSValueObject vo, String propertyName, boolean bInsertingMode) {
		return true;
	}

	/**
	 * Returns null for any class, module and flag, so no data-rights filter is supplied.
	 */
	@Override
	public WSFilters.WSFilter getPravaDataFilter(Class voClass, String modul, boolean bEditable) {
		return null;
	}

	@Override
	public boolean hasDataReadPrivilege(WSValueObject vo, String modul) {
		return true;
	}

	@Override
	public boolean hasDataWritePrivilege(WSValueObject vo, String modul) {
		return true;
	}

	/**
	 * No settings object exists; the Calendar overload returns null as well and never actually
	 * throws.
	 */
	@Override
	public WSNastaveni getNastaveniAPI() {
		return null;
	}

	@Override
	public WSNastaveni getNastaveniAPI(Calendar cal) throws WSBusinessException {
		return null;
	}

	@Override
	public String getUzivOpravneni() {
		return "";
	}

	@Override
	public boolean isUzivAdmin() {
		return false;
	}

	@Override
	public boolean isUzivSuperUziv() {
		return false;
	}

	@Override
	public String getUzivRoleKod() {
		return null;
	}

	@Override
	public String getUzivRoleStandardKod() {
		return null;
	}

	@Override
	public WSLangSettingTitles getSettingTitles() {
		return null;
	}

	@Override
	public String getKodZaklMeny() {
		return null;
	}

	/**
	 * Fixed to Czech: isCeskaLegislativa is true and the other four legislation checks are false.
	 * As a result isDachLegislativa is false, so the defaults isAdvancePaymentSupported and
	 * isVatPayerChangeable return true, while isTaxKeySupported returns false.
	 */
	@Override
	public String getLegislationCountryCode() {
		return "CZ";
	}

	@Override
	public boolean isCeskaLegislativa() {
		return true;
	}

	@Override
	public boolean isSlovenskaLegislativa() {
		return false;
	}

	@Override
	public boolean isSvycarskaLegislativa() {
		return false;
	}

	@Override
	public boolean isRakouskaLegislativa() {
		return false;
	}

	@Override
	public boolean isNemeckaLegislativa() {
		return false;
	}

	/**
	 * Treats every currency code, null included, as the base currency; isCiziMena returns false
	 * for the same codes.
	 */
	@Override
	public boolean isZaklMena(String kodMeny) {
		return true;
	}

	@Override
	public boolean isCiziMena(String kodMeny) {
		return false;
	}

	@Override
	public boolean isInvertedExchangeRate() {
		return false;
	}

	/**
	 * Of the accounting-period methods that throw, only getUcetnichObdobiIds belongs to WSProject;
	 * this one, its PlatiDo counterpart and setUcetniObdobiList are extra public methods of this
	 * class.
	 */
	public GregorianCalendar[] getPlatiOdDataUcetnichObdobi(WSSessionManager sm) {
		throw new UnsupportedOperationException("Neni treba naimplementovat");
	}

	public GregorianCalendar[] getPlatiDoDataUcetnichObdobi(WSSessionManager sm) {
		throw new UnsupportedOperationException("Neni treba naimplementovat");
	}

	@Override
	public int[] getUcetnichObdobiIds() {
		throw new UnsupportedOperationException("Neni treba naimplementovat");
	}

	public void setUcetniObdobiList(List ucetObdobi) {
		throw new UnsupportedOperationException("Neni treba naimplementovat");
	}

	/**
	 * Returns a new, empty, mutable map on each call, so entries a caller adds do not show up in
	 * later calls.
	 */
	@Override
	public Map<String, String[]> getLicenseParams() {
		return new HashMap<String, String[]>();
	}

	@Override
	public INewsBreaker getNewsBreaker() {
		return null;
	}

	/**
	 * Discards its argument, so getNewsBreaker keeps returning null.
	 */
	@Override
	public void setNewsBreaker(INewsBreaker newsBreaker) {
	}

	/**
	 * Every helper getter returns null and the matching save methods do nothing, so code that
	 * dereferences a helper from this project gets a NullPointerException.
	 */
	@Override
	public WSDbSettingHelper getDbSettingHelper() {
		return null;
	}

	@Override
	public WSOknoHelper getOknoHelper() {
		return null;
	}

	@Override
	public void saveOknoChanges() {
	}

	@Override
	public WSColumnSettingBL getColumnHelper() {
		return null;
	}

	@Override
	public void saveColumnsChanges() {
	}

	@Override
	public WSUserFilterHelper getUserFilterHelper() {
		return null;
	}

	/**
	 * Nothing is cached here, so there is nothing to invalidate.
	 */
	@Override
	public void invalidateCache() {
	}

	/**
	 * ReflectionToStringBuilder reads this object's fields by reflection, private ones such as
	 * splatDny and disposed included.
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}
}
