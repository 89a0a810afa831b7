package cz.talretro.service;

import cz.cymebex.fixopia.Fixopia;
import cz.talretro.AppConstants;
import cz.talretro.INewsBreaker;
import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.CustomButtonProvider;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSBundleTitles;
import cz.talretro.config.WSColumnSettingBL;
import cz.talretro.config.WSColumnsBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSDbSettingHelperDummy;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLangSettingTitles;
import cz.talretro.config.WSOknoHelper;
import cz.talretro.config.query.WSUserFilterHelper;
import cz.talretro.custombutton.CustomButtonProviderImpl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.CompanySession;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.service.dp.DataPravaHelper;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.service.w.impl.AutCertHelper;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.DashboardPanelBLImpl;
import cz.talretro.service.w.impl.FiltrBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.PristPravaHelper;
import cz.talretro.service.w.impl.PristPravaProvider;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.license.License;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.NastaveniReadOnly;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.w.DashboardPanel;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Uzivatel;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Projekt firmy: aktualni databaze, session k serveru, uzivatel, licence a nastaveni platna pro celou firmu.
 */
public class UctoProject implements WSProject, Cloneable {

	private static final Logger LOG = LoggerFactory.getLogger(UctoProject.class);

	public static final String KOD_STATU_CZ = "CZ";

	public static final String KOD_STATU_SK = "SK";

	public static final String KOD_STATU_CH = "CH";

	public static final String KOD_STATU_LI = "LI";

	/** Kod defaultni meny v Ceske Rep. */
	public static final String KOD_MENY_CZK = "CZK";

	public static final String KOD_MENY_SKK = "SKK";

	public static final String KOD_MENY_EUR = "EUR";

	public static final String KOD_MENY_CHF = "CHF";

	/** Zastupny kod defaultni meny (znak ¢). */
	public static final String KOD_MENY_DEFAULT = "¢";

	public static final String PODNIKATELE_CZ = "PODNIKATELE";
	public static final String ROZPOCTOVE_CZ = "ROZPOCTOVE";
	public static final String NEZISKOVE_CZ = "NEZISKOVE";
	public static final String PODNIKATELE_SK = "PODNIKATELIA";

	public static final String SKR03_DE = "SKR_03_DE";

	/**
	 * Forms refused while isMzdy() is true.
	 */
	private static final List<Integer> FORM_IDS_MZDY = Collections.unmodifiableList(Arrays.asList(52000, 55000, 54000, 56000, 59000, 4003, 4006,
			4004, 4009, 4030, 4010, 1014, 30008, 30057, 1026, 20011, 20008, 20023, 20025, 20101, 1003, 20005, 20006, 1023, 1015, 1002, 1042));

	private WSBundle bundle;

	/** Klic firmy, ke ktere je projekt pripojen. */
	private String companyKey;

	private boolean ucto; // pocitaji se UCTO nebo DE funkcionality

	private String nazevFirmy; // nazev pripojene firmy;

	// K nazvu firmy se casto pridava nazev aplikace. Pokud neni nastaven, tak se nebude pridavat nic.
	private String appTitleAppendix;

	private Mena zaklMena;

	private Rada uzivRada;

	/** kody jazyku nadefinovanych v nastaveni firmy */
	private String[] langsType;

	/** uzivatel */
	private Uzivatel uzivatel;

	/** Nastaveni firmy v aktualnim ucetnim obdobi projektu */
	private Nastaveni nastaveniFirmy;

	/** Aktualni ucetni obdobi */
	private UcetniObdobi ucetniObdobi;

	/** aktualni databaze vybrana uzivatelem */
	private DatabaseInfo aktualniFirma;

	/** Informace o rezimu pripojeni k aktualni firme */
	private CompanySession companySession;

	private License license;

	private boolean isStartLicence = false;

	private INewsBreaker newsBreaker;

	private int idTypOrganizace = -1;

	/** Filtry pro cteni a zapis dat. */
	private DataPravaHelper dataPravaHelper;

	private Calendar lastLicenseCheckDate;

	private Long serverClientDateOffset = 0L;

	private boolean licenseReadSuccessfully = false;

	private AutCertHelper autCertHelper;

	private UserInfo loggedUI;

	public UctoProject() {
		// Empty company key, with no user, licence or settings.
		this("");
	}

	public UctoProject(Uzivatel uzivatel) throws WSDaoLocalizedException {
		this("", uzivatel);
	}

	public UctoProject(String companyKey) {
		this.companyKey = companyKey;
	}

	public UctoProject(String companyKey, Uzivatel uzivatel) throws WSDaoLocalizedException {
		this.companyKey = companyKey;
		setUzivatel(uzivatel);

		// Only this constructor records the licence check time. The others leave it null.
		setLastLicenseCheckDate(Calendar.getInstance());
	}

	private boolean disposed = false;

	public void dispose() {
		// Only the column setting helper is released. The flag is set even if that helper was
		// never created.
		if (csBL != null) {
			csBL.dispose();
			csBL = null;
		}
		disposed = true;
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Pokud neni bundle nastaven, vraci bundle podle jazyka, legislativy a titulku z nastaveni firmy.
	 */
	@Override
	public WSBundle getBundle() {
		// Without an explicit bundle, one is built on every call from the default locale language,
		// the legislation country and the current setting titles. The result is not stored in the
		// field.
		if (bundle == null) {
			return WSBundle.getBundleTitles(Locale.getDefault().getLanguage(), getLegislationCountryCode(), getSettingTitles());
		} else {
			return bundle;
		}
	}

	public void setBundle(WSBundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public String getCompanyKey() {
		return companyKey;
	}

	@Override
	public String getNazevFirmy() {
		return nazevFirmy;
	}

	public void setNazevFirmy(String nazevFirmy) {
		this.nazevFirmy = nazevFirmy;
	}

	public String getAppTitleAppendix() {
		return appTitleAppendix;
	}

	public void setAppTitleAppendix(String appTitleAppendix) {
		this.appTitleAppendix = appTitleAppendix;
	}

	/**
	 * Aktualne otevrena databaze
	 * @return Aktualni databaze nebo <code>null</code>.
	 */
	@Override
	public DatabaseInfo getAktualniFirma() {
		return aktualniFirma;
	}

	public void setAktualniFirma(DatabaseInfo aktualniFirma) {
		this.aktualniFirma = aktualniFirma;
	}

	public CompanySession getCompanySession() {
		return companySession;
	}

	public void setCompanySession(CompanySession companySession) {
		this.companySession = companySession;
	}

	/**
	 * @return Kod aktualniho ucetniho obdobi nebo <code>null</code>.
	 */
	@Override
	public String getUcetniObdobiKod() {
		return ucetniObdobi != null ? ucetniObdobi.getKod() : null;
	}

	@Override
	public Calendar getUcetniObdobiPlatiOd() {
		return ucetniObdobi != null ? ucetniObdobi.getPlatiOdData() : null;
	}

	@Override
	public Calendar getUcetniObdobiPlatiDo() {
		return ucetniObdobi != null ? ucetniObdobi.getPlatiDoData() : null;
	}

	/**
	 * @return Pri neplatnosti vraci <code>false</code>.
	 */
	@Override
	public boolean isDatumVUcetnimObdobi(Calendar datum) {
		return isDatumVUcetnimObdobi(datum, getUcetniObdobi());
	}

	/**
	 * Validace na platnost data v ucetnim obdobi.
	 * @param cal
	 *        Testovane datum.
	 * @throws WSBusinessRTException
	 *         Nenastaveno ucetni obdobi.
	 * @return Pri neplatnosti vraci <code>false</code>.
	 */
	public static boolean isDatumVUcetnimObdobi(Calendar cal, UcetniObdobi ucObd) {
		// A null date gives false before the period is checked, so it is never an error, even
		// without a period.
		if (cal == null) {
			return false;
		}
		if (ucObd == null) {
			String message = WSConfig.getMessageTitle("dokladDatumMimoVsechnaUcetniObdobi", "K datu %p neexistuje žádné účetní období.",
					WSFormatUtil.formatToShortDate(cal));
			throw new WSBusinessRTException(message);
		}

		// ziskani promennych pro porovnani
		Calendar platiOd = ucObd.getPlatiOdData();
		Calendar platiDo = ucObd.getPlatiDoData();
		// Only year, month and day are copied. A time of 15:30 on the last day of the period
		// becomes midnight of that day and still counts as inside. The bounds are passed as they
		// are.
		Calendar normalized = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

		// porovnani s odstranenim casove slozky
		return WSValidationUtil.isCalendarInInterval(normalized, platiOd, platiDo);
	}

	/**
	 * Rika, zda je dana firma UCTO nebo DE.
	 * @return DE firma = true, Ucto firma = false
	 */
	@Override
	public boolean isDe() {
		return !isUcto();
	}

	@Override
	public boolean isUcto() {
		return ucto;
	}

	public boolean isMzdy() {
		return false;
	}

	@Override
	public UserInfo getLoggedUserInfo() {
		// Only a successful lookup is cached. After a server error null is returned, and the next
		// call asks again.
		if (loggedUI != null)
			return loggedUI;

		try {
			loggedUI = getUzivatelHelper().findUzivatel();
			return loggedUI;
		} catch (WSServerException exc) {

			LOG.error("Could not find user. Ignoring exception and returning null.", exc);

			// chyba se nevyhazuje, vraci se null
			return null;
		}
	}

	public CsUzivatelHelper getUzivatelHelper() {
		// A new helper is created on each call for the client authenticator's current user.
		Authenticator auth = TalreTroClient.getAuthenticator();
		return new CsUzivatelHelper(auth.getUser());
	}

	public Stat getStatLegislativa(Calendar cal) throws WSDaoException {
		Nastaveni nastaveni = getNastaveni(cal);
		return nastaveni == null ? null : nastaveni.getStatLegislativa();
	}

	public String getStatLegislativaKod() {
		NastaveniReadOnly nast = getNastaveniReadOnly();
		return nast != null ? nast.getStatLegislativyCode() : null;
	}

	public Set<String> getStatyDphKody() {
		Set<String> kodyDph = new LinkedHashSet<>();
		// nejprve kod statu legislativy
		kodyDph.add(getStatLegislativaKod());
		// The set keeps insertion order and drops a repeated code.
		for (Stat stat : getStatyDph()) {
			kodyDph.add(stat.getKod());
		}
		return kodyDph;
	}

	/**
	 * Licence aplikace.
	 * 
	 * @return Licence.
	 */
	public License getLicense() {
		return license;
	}

	public Map<String, String[]> getLicenseParams() {
		Map<String, String[]> licenseParams = new HashMap<>();
		// An empty map is returned while no licence is set.
		if (license != null) {
			licenseParams = license.toMap(new ClientLicenseHelper(license));
		}
		return licenseParams;
	}

	/**
	 * Vraci id licence
	 *
	 * @return id licence
	 */
	@Override
	public String getLicenseId() {
		if (license != null)
			return license.getId();
		return null;
	}

	/**
	 * Navraci popis licence.
	 * 
	 */
	public String getLicenseDescription() {
		// String.valueOf gives "null" while no licence is set.
		return String.valueOf(license);
	}

	public void setLicense(License license) {
		this.license = license;
		// The start licence flag is computed once here. hasPristupNaFormular reads it for forms
		// 62007 and 62008.
		isStartLicence = new ClientLicenseHelper(license).isStartLicense();
	}

	/**
	 * Rika, zda uzivatel aplikace ma k dispozici modul.
	 * @param module
	 *        Kod modulu licence.
	 * @return Pokud ma, vraci <code>true</code>, jinak <code>false</code>.
	 */
	public boolean hasModulAccess(String module) {
		// The legislation and region checks run first and can refuse a module the licence
		// includes. A null licence throws before either check.
		if (license == null) {
			throw new NullPointerException("No license has been setted");
		}

		if (isModulDisabledByLegislation(module)) {
			return false;
		}

		if (isModulDisabledByRegion(module)) {
			return false;
		}

		return new ClientLicenseHelper(license).hasModulAccess(module);
	}

	private boolean isModulDisabledByRegion(String module) {
		if (AppConstants.isAlaraLicense()) {
			return isModulDisabledByAlara(module);
		}

		return false;
	}

	private boolean isModulDisabledByAlara(String module) {
		// Only the basic variant loses the warehouse module, and only when isModulDisabledByRegion
		// selects this check.
		return "basic".equals(license.getVariant()) && "SKL".equals(module);
	}

	private boolean isModulDisabledByLegislation(String module) {
		// These refusals override the licence. Through hasModulAccess they also hide the features
		// and forms that depend on these modules, such as payroll under Slovak legislation.
		if(this.isDachLegislativa()) {
			return List.of("TXP", "TXZ", "MZD", "MAJ", "LEA").contains(module);
		} else if(this.isSlovenskaLegislativa()) {
			return "MZD".equals(module);
		}

		return false;
	}

	/**
	 * Every feature check goes through here and throws NullPointerException until a licence is
	 * set.
	 */
	private boolean hasFeature(String feature) {
		if (license == null) {
			throw new NullPointerException("No license has been setted");
		}
		return new ClientLicenseHelper(license).hasFeature(feature);
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce stredisek. */
	public boolean isStrediskoSupported() {
		return hasFeature("strediska");
	}

	public boolean isDeveloperMode() {
		return hasFeature("developer-mode");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce cinnosti. */
	public boolean isCinnostSupported() {
		return hasFeature("cinnosti");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce zakazek. */
	public boolean isZakazkaSupported() {
		return hasFeature("zakazky");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce FIFO. */
	public boolean isFifoSupported() {
		// Warehouse-dependent features also need the SKL module, which hasModulAccess may refuse
		// whatever the feature flag says.
		return isSkladSupported() && hasFeature("sklad-fifo");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce ucetnictvi. */
	public boolean isPodvojUctoSupported() {
		return hasFeature("podvojne-ucetnictvi");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce intrastat. */
	public boolean isIntrastatSupported() {
		return hasFeature("intrastat") && !isDachLegislativa();
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce ekokom. */
	public boolean isEkokomSupported() {
		return hasFeature("ekokom") && !isDachLegislativa();
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce kalendare aktivit. */
	public boolean isAktivityKalendarSupported() {
		return hasFeature("aktivity-kalendar");
	}

	public boolean isDashboardSupported() {
		return hasFeature("dashboard");
	}

	public boolean isUzivDashboardSupported() {
		return hasFeature("uziv-dashboard");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce hromadne zmeny. */
	public boolean isHromadneZmenySupported() {
		return hasFeature("hromadne-zmeny");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce XML vykazu. */
	public boolean isVykazXmlSupported() {
		return hasFeature("vykaz-xml");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce pokrocilych aktivit. */
	public boolean isPokrocileAktivitySupported() {
		return hasFeature("pokrocile-aktivity");
	}

	public boolean isUmisteniVeSkladuSupported() {
		return isSkladSupported() && hasFeature("umisteni-ve-skladu");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce strediskove cenotvorby. */
	public boolean isStrediskovaCenotvorbaSupported() {
		return hasFeature("strediskova-cenotvorba");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce strediskove adresy. */
	public boolean isStrediskovaAdresaSupported() {
		return hasFeature("strediskova-adresa");
	}

	public boolean isZodpovednaOsobaSupported() {
		return hasFeature("zodpovedna-osoba");
	}

	public boolean isKontaktniOsobaSupported() {
		// Either the responsible person feature or online shops enable contact persons.
		return isZodpovednaOsobaSupported() || isInternetoveObchodySupported();
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce zakladnich aktivit. */
	public boolean isZakladniAktivitySupported() {
		return hasFeature("zakladni-aktivity");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce priloh. */
	public boolean isPrilohySupported() {
		return hasFeature("prilohy");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce editoru formularu. */
	public boolean isEditorSupported() {
		return hasFeature("wui-editor-formularu");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce kontaktu. */
	public boolean isKontaktySupported() {
		return hasFeature("kontakty");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce certifikatu. */
	public boolean isCertifikatSupported() {
		return hasFeature("certifikat");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce upominek. */
	public boolean isUpominkySupported() {
		return hasFeature("upominky");
	}

	public boolean isSluzbaUpominkySupported() {
		return hasFeature("sluzba-upominky");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce danove evidence. */
	public boolean isDanEvidSupported() {
		return hasFeature("danova-evidence");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce uctovani. */
	public boolean isUctovaniSupported() {
		return hasFeature("uctovani");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce rezervaci. */
	public boolean isRezervaceSupported() {
		return isSkladSupported() && hasFeature("rezervace");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce mapovani skladu. */
	public boolean isMapovaniSkladuSupported() {
		return isSkladSupported() && hasFeature("mapovani-skladu");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce vyrobnich cisel. */
	public boolean isVyrobniCislaSupported() {
		return isSkladSupported() && hasFeature("vyrobni-cisla");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce sarzi. */
	public boolean isSarzeSupported() {
		return isSkladSupported() && hasFeature("sarze");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce zakladnich pristupovych prav. */
	public boolean isZakladniPravaSupported() {
		return hasFeature("zakladni-prava");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce pristupovych prav podle roli. */
	public boolean isPristupovaPravaRoleSupported() {
		// The advanced rights feature implies role-based rights.
		return isPristupovaPravaSupported() || hasFeature("pristupova-prava-role");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce pokrocilych pristupovych prav. */
	public boolean isPristupovaPravaSupported() {
		return hasFeature("pristupova-prava");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce rozsireneho ceniku. */
	public boolean isRozsirenyCenikSupported() {
		return hasFeature("rozsireny-cenik");
	}

	public boolean isMinimalniMarzeSupported() {
		return hasFeature("minimalni-marze");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce kusovniku. */
	public boolean isKusovnikSupported() {
		return isSkladSupported() && hasFeature("kusovnik");
	}

	public boolean isInternetoveObchodySupported() {
		return hasFeature("internetovy-obchod");
	}

	public boolean isSyncSupported() {
		// Either feature name enables synchronization.
		return hasFeature("flexibee-sync") || hasFeature("sync");
	}

	public boolean isSkenerPrilohSupported() {
		return hasFeature("skener-priloh");
	}

	public boolean isStromovyCenikSupported() {
		return hasFeature("stromovy-cenik");
	}

	public boolean isZamykaniPokrocileSupported() {
		return hasFeature("zamykani-pokrocile");
	}

	public boolean isAnalyzaProdejeSupported() {
		return hasFeature("analyza-prodeje");
	}

	public boolean isMzdySupported() {
		// This goes through hasModulAccess, so payroll is refused for DACH and Slovak legislation
		// regardless of the licence. isIspvSupported depends on it.
		return hasModulAccess("MZD");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce zurnal. */
	public boolean isZurnalSupported() {
		return hasFeature("zurnal");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce uzivatelskych reportu. */
	public boolean isUzivReportySupported() {
		return hasFeature("uziv-reporty");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce uzivatelskych dotazu. */
	public boolean isUzivDotazySupported() {
		return hasFeature("uziv-dotazy");
	}

	public boolean isUzivDotazyReadAndExecuteSupported() {
		return hasFeature("uziv-dotazy-read-and-execute");
	}

	/** Informuje, zda je na aktualni licenci zpristupeno mailovani uzivatelskych dotazu. */
	public boolean isUzivDotazyMailSupported() {
		return hasFeature("uziv-dotazy-mail");
	}

	/** Informuje, zda je na aktualni licenci zpristupeno definovani vlastnich XSLT transformaci. */
	public boolean isUzivXsltSupported() {
		return hasFeature("uziv-xslt");
	}

	public boolean isIspvSupported() {
		return isMzdySupported() && hasFeature("ispv");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce kasa. */
	public boolean isKasaSupported() {
		return !isDachLegislativa() && hasFeature("kasa");
	}

	public boolean isKasaFiskalSupported() {
		return hasFeature("kasa-fiskal");
	}

	public boolean isIfrsSupported() {
		return hasFeature("ifrs");
	}

	public boolean isEdiSupported() {
		return hasFeature("komunikace-edi");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce efakturace. */
	public boolean isEfakturaceSupported() {
		return hasFeature("efakturace");
	}

	/**
	 * Rika, zda je zpristupneno napojeni efakturace.
	 * @return napojeni efakturace
	 */
	public boolean isEfakturaceNapojeniSupported() {
		// Depends on legislation only, not on the licence.
		return isSlovenskaLegislativa();
	}

	public boolean isAutomatizaceEvidenceSupported() {
		return hasFeature("automatizace-evidence");
	}

	public boolean isATCompAdapterSupported() {
		return hasFeature("atcomp-adapter");
	}

	public boolean isFioAdapterSupported() {
		return hasFeature("fio-adapter") && !isDachLegislativa();
	}

	public boolean isCustomPairingDrgnSupported() {
		return hasFeature("custom-pairing-drgn");
	}

	public boolean isInkasoSupported() {
		return hasFeature("inkaso");
	}

	public boolean isSipoSupported() {
		return hasFeature("sipo");
	}

	public boolean isPayPalSupported() {
		return hasFeature("paypal");
	}

	public boolean isPostovniPoukazkaASupported() {
		return hasFeature("postovni-poukazka-a");
	}

	public boolean isBezdokladovaDobirkaSupported() {
		return hasFeature("bezdokladova-dobirka");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce smluv. */
	public boolean isSmlouvySupported() {
		return hasFeature("smlouvy");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce penale. */
	public boolean isPenaleSupported() {
		return hasFeature("penale");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce automaticke komunikace. */
	public boolean isAutomatickaKomunikaceSupported() {
		return hasFeature("automaticka-komunikace");
	}

	public boolean isPreplatkySupported() {
		return hasFeature("preplatky");
	}

	/** Informuje, zda je na aktualni licenci zpristupen obchodni modul. */
	public boolean isObchodProdejSupported() {
		return hasModulAccess("PPP") || hasModulAccess("NAV") || hasModulAccess("OBP");
	}

	public boolean isOfflineCteckaSupported() {
		return hasFeature("offline-ctecka");
	}

	public boolean isObjednaniDotazemSupported() {
		return hasFeature("objednani-dotazem");
	}

	public boolean isWorkflowSupported() {
		return hasFeature("workflow");
	}

	/** Informuje, zda je na aktualni licenci zpristupena funkce podpory dopravcu. */
	public boolean isPodporaDopravcuSupported() {
		return hasFeature("podpora-dopravcu");
	}

	public boolean isPodporaDopravcuPplSupported() {
		return hasFeature("podpora-dopravcu-ppl");
	}

	public boolean isPodporaDopravcuGeisSupported() {
		return hasFeature("podpora-dopravcu-geis");
	}

	public boolean isPodporaDopravcuCeskaPostaSupported() {
		return hasFeature("podpora-dopravcu-ceska-posta");
	}

	public boolean isMossSupported() {
		return hasFeature("feature_moss");
	}

	public boolean isOssSupported() {
		return hasFeature("feature_oss");
	}

	public boolean isRozsireneSkladoveFunkceSupported() {
		return hasFeature("rozsirene-skladove-funkce");
	}

	/**
	 * Zjisti, zda je licencovana funkce dodat na.
	 * @return Je/Neni licencovana funkce dodat na
	 */
	public boolean isDodatNaSupported() {
		return hasFeature("dodat-na");
	}

	public boolean isViceRegistraciDphSupported() {
		return hasFeature("vice-registraci-dph");
	}

	public boolean isPlatebniTerminalSupported() {
		return hasFeature("kasa-pay-terminal");
	}

	public boolean isImportXlsZakazkySupported() {
		return hasFeature("import-xls-zakazka");
	}

	public boolean isImportXlsFavSupported() {
		return hasFeature("import-xls-fav");
	}

	public boolean isImportXlsFapSupported() {
		return hasFeature("import-xls-fap");
	}

	public boolean isImportXlsPokSupported() {
		return hasFeature("import-xls-pok");
	}

	public boolean isImportXlsBanSupported() {
		return hasFeature("import-xls-ban");
	}

	public boolean isImportXlsIntSupported() {
		return hasFeature("import-xls-int");
	}

	public boolean isImportXlsSklSupported() {
		return hasFeature("import-xls-skl");
	}

	public boolean isImportXlsObpSupported() {
		return hasFeature("import-xls-obp");
	}

	public boolean isImportXlsObvSupported() {
		return hasFeature("import-xls-obv");
	}

	public boolean isImportXlsNapSupported() {
		return hasFeature("import-xls-nap");
	}

	public boolean isImportXlsNavSupported() {
		return hasFeature("import-xls-nav");
	}

	public boolean isImportXlsPppSupported() {
		return hasFeature("import-xls-ppp");
	}

	public boolean isImportXlsPpvSupported() {
		return hasFeature("import-xls-ppv");
	}

	public boolean isImportXlsKusovnikSupported() {
		return isKusovnikSupported() && hasFeature("import-xls-kusovnik");
	}

	public boolean isEetSupported() {
		return isCeskaLegislativa() && hasFeature("eet");
	}

	public boolean isEetActive(Nastaveni nastaveni) {
		// Settings without an EET mode count as mode "eetMod.ne", so EET is inactive.
		String eetMod = (String) WSUtils.defaultIfNull(nastaveni.getEetModK(), "eetMod.ne");
		return isEetSupported() && !"eetMod.ne".equals(eetMod);
	}

	public boolean isEetModSupported(String eetMod) {
		// Modes other than the three named ones are always accepted. The two test modes need the
		// internal feature. The live mode depends on isEetOstryModSupported, which returns false
		// here.
		if ("eetMod.ostry".equals(eetMod))
			return isEetOstryModSupported();
		else if ("eetMod.ostryTest".equals(eetMod) || "eetMod.overovaciTest".equals(eetMod))
			return hasFeature("internal");
		return true;
	}

	public boolean isEetOstryModSupported() {
		return false;
	}

	public boolean isMailTemplatesSupported() {
		return hasFeature("mail-templates");
	}

	public boolean isFinbricksSupported() {
		return hasFeature("finbricks-adapter") && !isDachLegislativa();
	}

	public boolean isBankyOdDativerySupported() {
		return hasFeature("banky-od-dativery") && isCeskaorSlovenskaLegislativa();
	}

	@Override
	public boolean isSkontoSupported() {
		// All three are required: the feature, DACH legislation and the ENABLE_SKONTO parameter.
		return hasFeature("skonto") && isDachLegislativa() && getParamProvider().isTrue(ParamConstants.Parameter.ENABLE_SKONTO);
	}

	public boolean isUsageInfoDisabled() {
		return hasFeature("disable-usage-info");
	}

	public boolean isSkladSupported() {
		return hasModulAccess("SKL");
	}

	private Boolean vzniklaMigraciZS3 = null;
	/**
	 * Priznak, zda byla databaze vytvorena migraci z S3.<br>
	 * Nacita se z db settingu a pri prvnim dotazu se uklada.
	 * @return <code>true</code>, pokud db setting migrace existuje.
	 */
	public boolean vzniklaMigraciZS3() {
		// The value is read once from the db setting and cached. setVzniklaMigraciZS3 overrides
		// the cache without writing the setting.
		if (vzniklaMigraciZS3 == null) {
			vzniklaMigraciZS3 = getDbSettingHelper().getValueString("MigraceS3") != null;
		}
		return vzniklaMigraciZS3;
	}

	public void setVzniklaMigraciZS3(boolean vzniklaMigraciZS3) {
		this.vzniklaMigraciZS3 = vzniklaMigraciZS3;
	}

	/**
	 * Metoda vraci pocet povolenych objektu daneho modulu.
	 * @param modulKey
	 * @return
	 */
	public int getItemsCountLimit(String modulKey) {
		// Throws while no licence is set.
		if (license == null) {
			throw new NullPointerException("No license has been setted");
		}
		return new ClientLicenseHelper(license).getModuleItemsCount(modulKey);
	}

	/**
	 * Metoda vraci mesicni limit mezd z licence.
	 * @return
	 */
	public int getMzdyMesicneCountLimit() {
		if (license == null) {
			throw new NullPointerException("No license has been setted");
		}
		return license.getMzdyMesicne();
	}

	public Rada getUzivRada() {
		return uzivRada;
	}

	public void setUzivRada(Rada rada) {
		this.uzivRada = rada;
	}

	public boolean canUzivBackup() {
		// Backup follows the read privilege on form 50003, so it passes through every check of
		// hasPristupNaFormular as well.
		return hasReadPrivilege(50003);
	}

	/**
	 * Metoda vraci KOD uzivatele.
	 *
	 * @return kod uzivatele
	 */
	@Override
	public String getUzivJmeno() {
		// The user must be set. This getter and those below read it without a null check.
		return uzivatel.getKod();
	}

	/**
	 * Metoda vraci JMENO uzivatele.
	 *
	 * @return jmeno uzivatele
	 */
	@Override
	public String getUzivJmenoReal() {
		return uzivatel.getJmeno();
	}

	/**
	 * Metoda vraci PRIJMENI uzivatele.
	 *
	 * @return prijmeni uzivatele
	 */
	@Override
	public String getUzivPrijmeni() {
		return uzivatel.getPrijmeni();
	}

	/**
	 * Zjisti ID uzivatele.
	 *
	 * @return ID uzivatele
	 */
	@Override
	public int getUzivId() {
		return uzivatel.getId();
	}

	/**
	 * Metoda vraci kod opravneni uzivatele podle jeho role.
	 *
	 * @return opravneni
	 */
	@Override
	public String getUzivOpravneni() {
		// Needs a user with a role. The admin, super user and read-only checks compare this code
		// as a string.
		return uzivatel.getRole().getPristupK();
	}

	/**
	 * Vraci aktualne nastavene ucetni obdobi.
	 *
	 * @return nastavene ucetni obdobi
	 */
	public UcetniObdobi getUcetniObdobi() {
		return ucetniObdobi;
	}

	@Override
	public boolean isUzivAdmin() {
		return "typPrav.admin".equals(this.getUzivOpravneni());
	}

	public boolean isUzivSuperUziv() {
		return "typPrav.superUzivatel".equals(this.getUzivOpravneni());
	}

	public boolean isUzivUcetni() {
		return UzivatelBLImpl.isUcetni(uzivatel);
	}

	public boolean isUzivBlocked() {
		// A user without a role counts as blocked.
		return this.getUzivRole() != null ? this.getPristPravaHelper().isZablokovan(this.getUzivRole()) : true;
	}

	public String getUzivRoleKod() {
		return this.getUzivRole() != null ? getUzivRole().getKod() : null;
	}

	public String getUzivRoleStandardKod() {
		Role role = this.getUzivRole();
		// For a non-standard role, the code of its standard role is returned.
		return role != null ? (role.isStandard() ? role.getKod() : role.getStandardRole().getKod()) : null;
	}

	private Role getUzivRole() {
		return this.uzivatel != null ? this.uzivatel.getRole() : null;
	}

	public UcetniObdobi getUcetniObdobi(WSSessionManager sessionManager) throws WSDaoException {
		if (ucetniObdobi == null) {
			LOG.warn("ucetniObdobi is null!");
			return null;
		}
		// Re-read by id through a BL created for the given session manager.
		return (UcetniObdobi) getFromSession(ucetniObdobi, UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, sessionManager, false);
	}

	/**
	 * Metoda nastavi ucetni obdobi do projektu.<br>
	 * Pri zmene obdobi se nastavi i Nastaveni platne k aktualnimu ucetnimu datu a znovu se nactou sazby DPH.
	 *
	 * @param ucetniObdobi
	 * 	nastavene ucetni obdobi
	 */
	public void setUcetniObdobi(UcetniObdobi ucetniObdobi) throws WSBusinessException {
		LOG.trace("setUcetniObdobi(ucetniObdobi={})", ucetniObdobi);

		UcetniObdobi puvodniUcetniObdobi = this.ucetniObdobi;
		this.ucetniObdobi = ucetniObdobi;
		// Settings and VAT rates are reloaded only when the new period's start or end differs from
		// the previous one. A period with the same dates keeps the current settings, even if it is
		// a different object. The field is assigned before this test because
		// getAktualniUcetniDatum below reads the new period.
		if ((puvodniUcetniObdobi == null)
				|| !(ucetniObdobi.getPlatiOdData().equals(puvodniUcetniObdobi.getPlatiOdData()) && ucetniObdobi.getPlatiDoData().equals(
						puvodniUcetniObdobi.getPlatiDoData()))) {
			try {
				// Nastaveni platne k aktualnimu ucetnimu datu noveho obdobi
				Nastaveni nastaveni = this.getNastaveni(this.getAktualniUcetniDatum());
				if (nastaveni == null) {
					String errMsg = WSConfig.getMessageTitle("ucetniObdobiNenalezenoNelzeZmenit",
							"Nepodařilo se změnit účetní období. Nastavení firmy pro účetní období nebylo nalezeno.");
					throw new WSBusinessException(errMsg);
				}
				this.setNastaveni(nastaveni);
			} catch (WSBusinessException ex) {
				// Restore the previous period so the project never holds a period without matching
				// settings, then rethrow the exception unchanged.
				this.ucetniObdobi = puvodniUcetniObdobi;
				throw ex;
			}

			// sazby DPH pro nove obdobi
			this.initSazbyDph();
		}
	}

	/**
	 * @return Aktualni ucetni datum
	 */
	public Calendar getAktualniUcetniDatum() {
		// When today lies outside the current period, the period's end date is used instead, so
		// for a closed period every date-dependent lookup works at its last day. With no period
		// set, isDatumVUcetnimObdobi throws WSBusinessRTException instead.
		Calendar actCal = Calendar.getInstance();
		// pokud aktualni datum neni v ucetnim obdobi, vraci se konec ucetniho obdobi.
		if (!isDatumVUcetnimObdobi(actCal)) {
			actCal = getUcetniObdobi().getPlatiDoData();
		}
		return actCal;
	}

	public UcetniObdobi getPredchazejiciUcetniObdobi() throws WSDaoException {
		List<UcetniObdobi> allUcetniObdobi = getAllUcetniObdobi();

		UcetniObdobi lastUcetniObdobi = null;
		int i;
		// Index 0, meaning the first period or one not found, gives null.
		if ((i = getIndexAktUcetniObdobi(ucetniObdobi, allUcetniObdobi)) > 0) {
			lastUcetniObdobi = allUcetniObdobi.get(i - 1);
		}

		return lastUcetniObdobi;
	}

	public UcetniObdobi getNasledujiciUcetniObdobi() throws WSDaoException {
		List<UcetniObdobi> allUcetniObdobi = getAllUcetniObdobi();

		UcetniObdobi nextUcetniObdobi = null;
		int i;
		// For an empty list, size minus one is -1 and the result is null.
		if ((i = getIndexAktUcetniObdobi(ucetniObdobi, allUcetniObdobi)) < (allUcetniObdobi.size() - 1)) {
			nextUcetniObdobi = allUcetniObdobi.get(i + 1);
		}

		return nextUcetniObdobi;
	}

	private int getIndexAktUcetniObdobi(UcetniObdobi uo, List<UcetniObdobi> all) {

		for (int i = 0; i < all.size(); ++i) {
			if (UcetniObdobi.equalsIgnoreVersion(uo, all.get(i))) {
				return i;
			}
		}
		// When the period is not in the list, index 0 is returned. The previous period is then
		// null and the next one is the second in the list. The comparison ignores the version, so
		// a reloaded copy of the same period still matches.
		return 0;
	}

	public List<UcetniObdobi> getAllUcetniObdobi() throws WSBusinessRTException {
		UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, this);
		try {
			// Sorting by ascending start date is what gives the previous and next lookups, and the
			// arrays of ids and dates, their chronological order.
			ucetniObdobiBL.setOrder(new IOrder[] { WSOrder.asc("platiOdData") });
			return ucetniObdobiBL.readAll();
		} catch (WSDaoException ex) {
			String msg = WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "ucetniObdobiDaoChybaZiskaniUcetnichObdobi", true,
					new Object[] { "Nepodařilo se získat informace o účetních obdobích." });
			throw new WSBusinessRTException(msg + "\nHibernateException: " + ex.getMessage(), ex);
		} finally {
			ucetniObdobiBL.close();
		}
	}

	public int getIdTypOrganizace() {
		return idTypOrganizace;
	}

	public void setIdTypOrganizace(int idTypOrganizace) {
		this.idTypOrganizace = idTypOrganizace;
	}

	private WSValueObject getFromSession(WSValueObject vo, int formId, WSSessionManager sessionManager, boolean bRefreshIfL1Cached)
			throws WSDaoException {
		WSValueObjectBL voBL = WSBLFactory.createBL(formId, sessionManager, this);
		try {
			vo = voBL.findByPk(vo.getId(), bRefreshIfL1Cached);
			// Lazy references are touched before the BL is closed in finally, so they can still be
			// read afterwards.
			if (vo instanceof Nastaveni) {
				invokeLazyLoading((Nastaveni) vo);
			} else if (vo instanceof Mena) {
				invokeLazyLoading((Mena) vo);
			}
			return vo;
		} finally {
			voBL.close();
		}

	}

	@Deprecated
	private WSValueObject getFromSession0(WSValueObject vo, int formId, WSSessionManager sessionManager, boolean bRefreshIfL1Cached)
			throws WSBusinessRTException {
		try {
			return getFromSession(vo, formId, sessionManager, bRefreshIfL1Cached);
		} catch (WSDaoException ex) {
			// DAO errors become the unchecked WSBusinessRTException with the same message.
			throw new WSBusinessRTException(ex.getMessage(), ex);
		}
	}

	/**
	 * Zpristupni LAZY inicializovane vlastnosti Nastaveni.
	 */
	protected final void invokeLazyLoading(Nastaveni nast) {
		this.invokeLazyLoading(nast.getStat(), nast.getMena(), nast.getStatLegislativa(), nast.getStatFakturacniAdresy(),
		        nast.getStatPostovniAdresy(), nast.getTypOrganizace());
	}

	/**
	 * Zpristupni LAZY inicializovane vlastnosti zadanych WSKodable objektu.
	 */
	private void invokeLazyLoading(WSKodable... kodables) {
		for (WSKodable kodable : kodables)
			if (kodable != null)
				kodable.getKod();
	}

	/**
	 * Zpristupni LAZY inicializovane vlastnosti Uzivatele (standardni roli jeho role).
	 */
	private void invokeLazyLoading(Uzivatel uziv) {
		if (uziv != null && uziv.getRole() != null) {
			invokeLazyLoading(uziv.getRole().getStandardRole());
		}
	}

	@Deprecated
	public Nastaveni getNastaveni() {
		return nastaveniFirmy;
	}

	public NastaveniReadOnly getNastaveniReadOnly() {
		return nastaveniFirmy;
	}

	public void setNastaveni(Nastaveni nastaveni) {
		LOG.debug("setNastaveni(nastaveni={})", nastaveni);

		// Null settings are refused here. Callers that may find none, like initNastaveni, check
		// before calling.
		nastaveniFirmy = Objects.requireNonNull(nastaveni, "NastaveniFirmy must not be null!");

		invokeLazyLoading(nastaveni);
		// Name, currency and accounting type are copied before the titles are built, because
		// getSettingTitles reads the base currency from the project fields.
		this.setNazevFirmy(nastaveniFirmy.getNazFirmy());
		this.setZaklMena(nastaveniFirmy.getMena());
		this.setUcto(nastaveniFirmy.isPodvojUcto());

		// titulky meny a jazyku; pokud se lisi od titulku bundle, bundle se zahodi
		WSLangSettingTitles titles = this.getSettingTitles();
		// If the GUI titles are already initialized, they are updated in place and the bundle is
		// kept. Otherwise the bundle is dropped only if it was built with different titles, so
		// getBundle rebuilds it from the new currency and language codes.
		if (WSLangSetting.TITLES_FOR_GUI.isInitialized()) {
			WSLangSetting.TITLES_FOR_GUI.setValuesFrom(titles);
		} else {
			WSLangSettingTitles old = (bundle instanceof WSBundleTitles) ? ((WSBundleTitles) bundle).getTitles() : null;
			if (WSLangSettingTitles.isDifferent(old, titles)) {
				bundle = null;
			}
		}
		// kody jazyku ciselnikovych polozek
		this.initLangsType();
	}

	public List<Nastaveni> getAllNastaveniFrom(Calendar from, WSSessionManager sessionManager) throws WSDaoLocalizedException {
		try (NastaveniBLImpl nastBL = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, this);) {
			Nastaveni prvniPlatneNastaveni = getNastaveni(from);
			// Starts at the settings valid on the given date, and those settings must exist. If
			// they have a start date, every settings record starting on or after it is read.
			// Otherwise all records are read.
			List<Nastaveni> nastavenis = prvniPlatneNastaveni.getPlatiOdData() != null ? nastBL.readTO(WSFilters.ge("platiOdData",
					prvniPlatneNastaveni.getPlatiOdData())) : nastBL.readAll();
			nastavenis.forEach(this::invokeLazyLoading);
			return nastavenis;
		} catch (WSDaoException ex) {
			String msg = WSConfig.getMessageTitle("listNastaveniFirmyNepodariloZiskat",
					"Problém během získávání všech nastavení firmy.");
			throw new WSDaoLocalizedException(msg, ex);
		}
	}

	public Nastaveni getNastaveni(WSSessionManager sessionManager) throws WSBusinessRTException {
		if (nastaveniFirmy == null) {
			return null;
		}
		// This overload always asks to refresh an instance already held in the L1 cache.
		return (Nastaveni) getFromSession0(nastaveniFirmy, UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, true);
	}

	public Nastaveni getNastaveni(WSSessionManager sessionManager, boolean refreshL1Cache) throws WSBusinessRTException {
		if (nastaveniFirmy == null) {
			return null;
		}
		return (Nastaveni) getFromSession0(nastaveniFirmy, UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, refreshL1Cache);
	}

	public Nastaveni getNastaveni(LocalDate ld) throws WSDaoLocalizedException {
		return getNastaveni(WSCalendarUtil.toCalendar(ld));
	}

	/**
	 * Dotaz na nastaveni firmy platne k datu.
	 *
	 * @throws WSDaoLocalizedException
	 * 			pri chybe pri praci s db
	 */
	public Nastaveni getNastaveni(Calendar cal) throws WSDaoLocalizedException {
		return getNastaveni(cal, null);
	}

	public Nastaveni getNastaveni(Calendar cal, WSSessionManager sessionManager) throws WSDaoLocalizedException {
		Nastaveni nast;
		NastaveniBLImpl nastBL = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, this);
		try {
			nast = nastBL.readNastaveniFirmy(cal);
			if (nast != null) {
				invokeLazyLoading(nast);
			}
		} catch (WSDaoException ex) {
			String msg = WSConfig.getMessageTitle("nastaveniFirmyNepodariloZiskat",
					"Problém během získávání nastavení firmy k datu %p.", WSFormatUtil.formatToShortDate(cal));
			throw new WSDaoLocalizedException(msg, ex);
		} finally {
			nastBL.close();
		}
		return nast;
	}

	/**
	 * Dotaz na nastaveni firmy podle data platnosti od. Pro platiOdData == null vraci
	 * Nastaveni, ktere datum platnosti od nema.
	 *
	 * @param platiOdData datum platnosti od nebo <code>null</code>
	 * @param sessionManager
	 * @return nastaveni nebo <code>null</code> pokud neexistuje
	 * @throws WSDaoException pri chybe pri praci s db
	 */
	public Nastaveni getNastaveniWithPlatiOdData(Calendar platiOdData, WSSessionManager sessionManager) throws WSDaoException {
		Nastaveni nastaveni;
		NastaveniBLImpl nastBL = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, this);
		try {
			WSFilters.WSFilter filter;
			// A null date selects the settings record without a start date instead of matching
			// nothing.
			if (platiOdData == null)
				filter = WSFilters.isNull("platiOdData");
			else
				filter = WSFilters.eq("platiOdData", platiOdData);
			nastaveni = nastBL.findFirstTO(filter);
		} catch (WSDaoException ex) {
			String msg = WSConfig.getMessageTitle("nastaveniFirmyNepodariloZiskat",
					"Problém během získávání nastavení firmy k datu %p.", WSFormatUtil.formatToShortDate(platiOdData));
			throw new WSDaoLocalizedException(msg, ex);
		} finally {
			nastBL.close();
		}
		return nastaveni;
	}

	/*
	 * Vraci prvni nastaveni s vyplnenym datem platnosti od.
	 */
	public Nastaveni getPrvniNastaveniSPlatnostiOd(WSSessionManager sessionManager) throws WSDaoException {
		try (NastaveniBLImpl nastBL = (NastaveniBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_NASTAVENI_ID, sessionManager, this);) {
			return nastBL.readPrvniNastaveniSPlatnostiOd();
		}
	}

	/**
	 * @return Zakladni mena.
	 */
	public Mena getZaklMena() {
		return zaklMena;
	}

	/**
	 * Nacte zakladni menu v zadane session.
	 */
	public Mena getZaklMena0(WSSessionManager sessionManager) throws WSBusinessRTException {
		if (zaklMena == null) {
			return null;
		}
		return (Mena) getFromSession0(zaklMena, UctoFormConstants.CIS_MENY_ID, sessionManager, false);
	}

	/**
	 * Nacte zakladni menu v zadane session.
	 */
	public Mena getZaklMena(WSSessionManager sessionManager) throws WSDaoException {
		if (zaklMena == null) {
			return null;
		}
		return (Mena) getFromSession(zaklMena, UctoFormConstants.CIS_MENY_ID, sessionManager, false);
	}

	/**
	 * @param zaklMena
	 */
	public void setZaklMena(Mena zaklMena) {
		this.zaklMena = zaklMena;
		invokeLazyLoading(zaklMena);
	}

	/** Kod zakladni meny nebo null */
	@Override
	public String getKodZaklMeny() {
		return (zaklMena != null) ? zaklMena.getKod() : null;
	}

	public String getSymbolOrKodZaklMeny() {
		return (zaklMena != null) ? zaklMena.getSymbolOrKod() : null;
	}

	@Override
	public String getLegislationCountryCode() {
		NastaveniReadOnly nastaveni = getNastaveniReadOnly();
		// Missing settings, type or type code fall back to "CZ", and so does an unrecognized
		// legislation. This method therefore never returns null.
		if (nastaveni == null || nastaveni.getTypOrganizace() == null || nastaveni.getTypOrganizace().getKod() == null) {
			LOG.debug("Code of legislation country is not available");
			return "CZ";
		}

		if (isCeskaLegislativa())
			return "CZ";
		if (isSlovenskaLegislativa())
			return "SK";
		if (isSvycarskaLegislativa())
			return "CH";
		if (isRakouskaLegislativa())
			return "AT";
		if (isNemeckaLegislativa())
			return "DE";
		LOG.warn("Legislation country was not recognized");
		return "CZ";
	}

	@Override
	public boolean isZaklMena(String kodMeny) {
		// Codes are compared ignoring case, so "czk" matches "CZK". A null code or a missing base
		// currency makes both isZaklMena and isCiziMena false, so such a value is neither.
		return ((kodMeny != null) && (zaklMena != null)) ? (kodMeny.compareToIgnoreCase(zaklMena.getKod()) == 0) : false;
	}

	@Override
	public boolean isCiziMena(String kodMeny) {
		return ((kodMeny != null) && (zaklMena != null)) ? (kodMeny.compareToIgnoreCase(zaklMena.getKod()) != 0) : false;
	}

	public boolean isZaklMena(Mena mena) {
		// Compared ignoring version, so a reloaded copy of the base currency still counts as base.
		return (mena != null) ? Mena.equalsIgnoreVersion(mena, getZaklMena()) : false;
	}

	public boolean isCiziMena(Mena mena) {
		return (mena != null) ? !Mena.equalsIgnoreVersion(mena, getZaklMena()) : false;
	}

	/**
	 * @return prihlaseny uzivatel
	 */
	public Uzivatel getUzivatel() {
		return uzivatel;
	}

	/**
	 * Nacte uzivatele v zadane session.
	 * @see #getZaklMena(WSSessionManager)
	 */
	public Uzivatel getUzivatel(WSSessionManager sessionManager) throws WSBusinessRTException {
		if (uzivatel == null) {
			return null;
		}
		return (Uzivatel) getFromSession0(uzivatel, UctoFormConstants.CIS_OSOBY_ID, sessionManager, false);
	}

	public void setUzivatel(Uzivatel uzivatel) throws WSDaoLocalizedException {
		Uzivatel oldUzivatel = this.uzivatel;

		this.uzivatel = uzivatel;
		invokeLazyLoading(uzivatel);

		// Per-user helpers are re-pointed only when a different user is set. Setting the same user
		// again, even a newer version, only replaces the reference and loads its lazy role data.
		if (!Uzivatel.equalsIgnoreVersion(uzivatel, oldUzivatel)) {

			// datova prava noveho uzivatele
			dataPravaHelper = new DataPravaHelper(uzivatel.getId(), this);

			// The db setting, window and column helpers are created here on first use and then
			// given the new user id, so helpers created earlier for another user switch over too.
			getDbSettingHelper().setLoggedUserId(uzivatel.getId());

			getOknoHelper().setLoggedUserId(uzivatel.getId());

			getColumnHelper().setLoggedUserId(uzivatel.getId());

			getParamProvider().loadAll(uzivatel);

			// bez nastaveni firmy se prava nactou az v initDefaultValuesFromDataSource
			if (nastaveniFirmy != null) {
				getPristPravaProvider().loadPristPrava(uzivatel);
			}
		}
	}

	public Set<Uzivatel> getZastUzivatele() {
		return getPristPravaProvider().getZastUzivatele();
	}

	/**
	 * Empty until initSupportedDphStaty succeeds.
	 */
	private Set<String> supportedDphStaty = Collections.emptySet();

	/** Priznak, ze registrace k DPH je treba znovu nacist. */
	private boolean bNeedRefreshRegistraceDph;

	protected List<Stat> registraceDphStaty;

	/** Priznak, ze staty podporujici DPH je treba znovu nacist. */
	protected boolean bNeedRefreshSupportedDphStaty;

	/** Firma ma registraci k DPH se slovenskym DIC. */
	private boolean bRegistraceDphSk;

	/** Firma ma registraci k DPH s ceskym DIC. */
	private boolean bRegistraceDphCz;

	public boolean isNeedRefreshRegistraceDph() {
		return bNeedRefreshRegistraceDph;
	}

	/**
	 * Oznaci registrace k DPH jako neaktualni; pri dalsim dotazu se znovu nactou.
	 */
	public void needRefreshRegistraceDph() {
		// This only sets the flag. The getters that check it reload the data lazily.
		if (!bNeedRefreshRegistraceDph) {
			bNeedRefreshRegistraceDph = true;
		}
	}

	public boolean isNeedRefreshSupportedDphStaty() {
		return bNeedRefreshSupportedDphStaty;
	}

	/**
	 * Oznaci podporovane staty DPH jako neaktualni; pri dalsim dotazu se znovu nactou.
	 */
	public void needRefreshSupportedDphStaty() {
		bNeedRefreshSupportedDphStaty = true;
	}

	/**
	 * Without the multiple VAT registrations feature nothing is read and the refresh flag keeps
	 * its value. Registrations and the SK and CZ flags stay as loaded before, which is none at
	 * first.
	 */
	private synchronized void initRegistraceDph() throws WSDaoLocalizedException {
		if (!isViceRegistraciDphSupported())
			return;

		WSBaseService service = new WSBaseService(UctoFormConstants.CIS_STATY_ID, null, this);
		try {
			StatBLImpl statBL = (StatBLImpl) service.getMasterVoBL();
			WSFilters.WSFilter filter = WSFilters.isNotEmpty("vatId", WSFilters.EmptyType.BLANK_TEXT_OR_NULL);
			registraceDphStaty = statBL.readTO(filter);
			// Both flags are reset before the scan, so a registration removed since the last load
			// no longer counts. A state counts as SK or CZ by the prefix of its VAT id, whatever
			// state record holds it.
			bRegistraceDphSk = false;
			bRegistraceDphCz = false;

			for (Stat stat : registraceDphStaty) {
				if (stat.getVatId() != null && stat.getVatId().startsWith("SK")) {
					bRegistraceDphSk = true;
				}
				if (stat.getVatId() != null && stat.getVatId().startsWith("CZ")) {
					bRegistraceDphCz = true;
				}
			}
			bNeedRefreshRegistraceDph = false;
		} catch (WSDaoException ex) {
			throw new WSDaoLocalizedException(ex.getLocalizedMessage(), ex);
		} finally {
			service.close();
		}
	}

	private synchronized void initSupportedDphStaty() throws WSDaoLocalizedException {
		WSBaseService service = new WSBaseService(UctoFormConstants.CIS_CLENDPH_ID, null, this);
		try {
			ClenDphBLImpl clenDphBL = (ClenDphBLImpl) service.getMasterVoBL();
			// projekce na ruzne staty clenu DPH
			List<Stat> staty = clenDphBL.read(WSProjections.distinct(WSProjections.property("stat")), null, null, false);
			Set<String> newSupportedDphStaty = new HashSet<>(staty.size());
			for (Stat s : staty)
				newSupportedDphStaty.add(s.getKod());
			// The new set is built separately and swapped in with one assignment, so readers never
			// see a half-filled set. On a DAO error the previous set stays.
			supportedDphStaty = newSupportedDphStaty;
			bNeedRefreshSupportedDphStaty = false;
		} catch (WSDaoException ex) {
			throw new WSDaoLocalizedException(ex.getLocalizedMessage(), ex);
		} finally {
			service.close();
		}
	}

	/**
	 * Metoda vraci staty DPH evidovane ve firme:
	 * stat legislativy a staty, ve kterych je firma registrovana k DPH.
	 */
	public Set<Stat> getStatyDph() {
		// A failed refresh is swallowed and the previously loaded registrations are used. The flag
		// stays set, so the next call tries again. Settings must be set for the legislation state
		// below.
		if (isNeedRefreshRegistraceDph()) {
			try {
				initRegistraceDph();
			} catch (WSDaoException ex) {
			}
		}
		Set<Stat> set = new LinkedHashSet<>();
		set.add(getNastaveniReadOnly().getStatLegislativa());
		if (registraceDphStaty != null) {
			set.addAll(registraceDphStaty);
		}
		return set;
	}

	@Override
	public boolean isActualTaxationSupported() {
		// Slovak VAT, through legislation or an SK registration, enables this even when the
		// parameter is off.
		return isDphSlovenskoSupported() || getParamProvider().isTrue(ParamConstants.Parameter.ENABLE_ACT_TAX);
	}

	public synchronized boolean isDphSlovenskoSupported() {
		if (isSlovenskaLegislativa()) {
			return true;
		}
		// Legislation alone enables it. Otherwise a failed refresh leaves the last known SK flag,
		// which starts false.
		if (isNeedRefreshRegistraceDph()) {
			try {
				initRegistraceDph();
			} catch (WSDaoException ex) {
			}
		}
		return bRegistraceDphSk;
	}


	public synchronized boolean isDphCeskaRepublikaSupported(){
	    if (isCeskaLegislativa()) {
	        return true;
        }
		// Same rule as isDphSlovenskoSupported, with the CZ flag.
		if (isNeedRefreshRegistraceDph()) {
			try {
				initRegistraceDph();
			} catch (WSDaoException ex) {
			}
		}
		return bRegistraceDphCz;
	}

	/**
	 * Metoda rozhoduje, zda je podporovan zadany stat pro DPH:
	 * stat musi mit cleneni DPH a firma v nem musi byt registrovana.
	 */
	public boolean isDphSupported(Stat stat) {
		if (stat == null) {
			return false;
		}
		if (isNeedRefreshSupportedDphStaty()) {
			try {
				initSupportedDphStaty();
			} catch (WSDaoLocalizedException lExc) {
				LOG.error("Could not refresh list of states supporting VAT.", lExc);
			}
		}
		// If the refresh failed, the previous set is used. Before the first successful load that
		// set is empty and no state is supported. The state must also be the legislation state or
		// a registered state.
		boolean bSupported = supportedDphStaty.contains(stat.getKod());
		boolean bRegistrace = getStatyDphKody().contains(stat.getKod());
		return bSupported && bRegistrace;
	}

	/**
	 * Vraci zadany stat, pokud je podporovan pro DPH, jinak stat legislativy.
	 */
	public Stat getSupportedStatDph(Stat stat) {
		// An unsupported or null state falls back to the legislation state from the settings.
		return this.isDphSupported(stat) ? stat : this.getNastaveniReadOnly().getStatLegislativa();
	}

	public Stat getSupportedStatDph(Doklad d) {
		return this.getSupportedStatDph(d.getStatDph());
	}

	/**
	 * Stat, ktery se pouzije pro DPH.
	 * Pro plneni OSS/MOSS do statu EU vraci stat legislativy, jinak podporovany stat DPH.
	 */
	public Stat getEffectiveStatDph(Stat statDph, Calendar datum, TypUcOp typUcOp) throws WSDaoException {
		// A missing date counts as today for the OSS and EU test.
		if (isPlneniOssAStatEu(statDph, (datum != null) ? datum : WSCalendarUtil.getActualCalendar(), typUcOp)) {
			return getStatLegislativa(datum);
		}
		return getSupportedStatDph(statDph);
	}

	public boolean isPlneniOssAStatEu(Stat statDph, Calendar datumProDph, TypUcOp typUcOp) {
		return TypUcOpBLImpl.isKodPlneniMossOrOss(typUcOp) && isStatClenEu(statDph, datumProDph);
	}
	
	public boolean isNotPlneniOssAStatEuASupportedDph(Stat statDph, Calendar datumProDph, TypUcOp typUcOp) {
        return !isPlneniOssAStatEu(statDph, datumProDph, typUcOp) && isDphSupported(statDph);
    }

	public Stat getEffectiveStatDph(Doklad d) throws WSDaoException {
		return getEffectiveStatDph(d.getStatDph(), d.getDatumDokladuProDph(), d.getTypUcOp());
	}

	/**
	 * Metoda zjisti, zda je dany stat clenem EU k datu dokladu pro DPH.
	 * 
	 */
	public boolean isStatClenEu(Stat stat, Doklad doklad) {
		Objects.requireNonNull(doklad, "doklad is null");
		return isStatClenEu(stat, doklad.getDatumDokladuProDph());
	}

	/**
	 * Metoda zjisti, zda je dany stat clenem EU k datu.
	 * GB je clenem EU do roku 2020 vcetne.
	 * 
	 */
	public boolean isStatClenEu(Stat stat, Calendar datum) {
		Objects.requireNonNull(datum, "datum is null");
		if (stat == null) {
			return false;
		}
		// Only the year field is compared, so any day of the last accepted year counts. Other
		// states use the stored EU flag whatever the date.
		if ("GB".equals(stat.getKod())) {
			return datum.get(Calendar.YEAR) <= 2020;
		}
		return stat.isClenEu();
	}

	/**
	 * Vraci zda je stat clen EHP v zavislosti na danem datu.
	 * 
	 * @param stat
	 *        stat
	 * @param datum
	 *        datum
	 * @return zda je stat clen EHP v zavislosti na danem datu
	 */
	public boolean isStatClenEhp(Stat stat, Calendar datum) {
		if (isStatClenEu(stat, datum))
			return true;

		// clenove EHP mimo EU
		Set<String> nonEuEhpMembers = new HashSet<>(Arrays.asList("IS", "LI", "NO"));
		// A null state is never a member.
		return stat != null && nonEuEhpMembers.contains(stat.getKod());
	}

	/**
	 * sazby DPH platne k aktualnimu ucetnimu datu podle typu sazby.
	 */
	private Map<String, SazbaDph> sazbyDph = new LinkedHashMap<>();

	public Map<String, SazbaDph> getSazbyDph() {
		return sazbyDph;
	}

	private void setSazbyDph(Map<String, SazbaDph> sazbyDph) {
		this.sazbyDph = sazbyDph;
	}

	/**
	 * Znovu nacte sazby DPH.
	 * 
	 */
	public void initSazbyDph() throws WSDaoLocalizedException {
		Map<String, SazbaDph> sazby;

		// Non-payers get an empty map. The payer flag comes from settings valid today, while the
		// rates are read for the current accounting date, which differs when the period is closed.
		// Settings valid today must exist.
		if (getNastaveni(WSCalendarUtil.getActualCalendar()).isPlatceDph()) {
			SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_DPH_ID, null, this);
			try {
				Calendar dat = getAktualniUcetniDatum();
				Stat statLegislativy = getStatLegislativa(dat);
				List<SazbaDph> allSazby = sazbaDphBL.findAllSazbyDph(dat, null, statLegislativy);
				// Of all rates valid at that date for the legislation state, only the first per
				// rate type is kept.
				sazby = sazbaDphBL.getFirstSazbyDphByTypSazby(allSazby);
			} catch (WSDaoException ex) {
				throw new WSDaoLocalizedException(ex.getLocalizedMessage(), ex);
			} finally {
				sazbaDphBL.close();
			}
		} else {
			// neplatce nic nepotrebuje
			sazby = new LinkedHashMap<>();
		}
		// The map is replaced as a whole, so maps handed out earlier by getSazbyDph keep the old
		// rates.
		setSazbyDph(sazby);
	}

	/**
	 * Nacte implicitni data potrebna pro provoz.<br>
	 * 
	 * @return String s chybovymi hlaskami, budou-li nejake problemy. Jinak null.
	 */
	public String initDefaultValuesFromDataSource() throws WSDaoLocalizedException {
		StringBuilder buff = new StringBuilder();
		String info;
		if (uzivatel == null) {
			info = WSConfig.getMessageTitle("uctoProjectNeniUzivatelInfo", "Není nastaven aktuální uživatel.");
			buff.append(info);
		}
		// Order matters here. Setting the period loads settings for its accounting date, and
		// initNastaveni then replaces them with settings valid today. VAT rates need those
		// settings. Access rights come last, which is the step setUzivatel postpones when settings
		// were still missing. A missing user, period or settings adds a message, and messages are
		// joined by newlines. Database errors are thrown instead of collected.
		info = initUcetniObdobi();
		if (info != null) {
			if (!buff.toString().isEmpty()) {
				buff.append("\n");
			}
			buff.append(info);
		}
		info = initNastaveni();
		if (info != null) {
			if (!buff.toString().isEmpty()) {
				buff.append("\n");
			}
			buff.append(info);
		}
		initRegistraceDph();
		initSupportedDphStaty();
		initSazbyDph();
		getPristPravaProvider().loadPristPrava(uzivatel);
		return (buff.toString().isEmpty() ? null : buff.toString());
	}

	/**
	 * Nacte nastaveni firmy platne k aktualnimu datu a nastavi ho do projektu.
	 * 
	 * @return <code>String</code> s chybovou hlaskou nebo <code>null</code>.
	 * @throws WSDaoLocalizedException
	 *         Chyba pri zjistovani nastaveni.
	 */
	public String initNastaveni() throws WSDaoLocalizedException {
		Nastaveni nastaveni = getNastaveni(WSCalendarUtil.getActualCalendar(), null);
		if (nastaveni == null) {
			return WSConfig.getMessageTitle("uctoProjectNeniNastaveniInfo", "Nastavení firmy ještě nebylo zadáno.");
		}
		this.setNastaveni(nastaveni);

		return null;
	}

	private String initUcetniObdobi() throws WSDaoLocalizedException {

		UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, null, this);
		try {
			UcetniObdobi uo = ucetniObdobiBL.findNejblizsiUcetniObdobiKDatu(Calendar.getInstance());
			if (uo == null) {
				return WSConfig.getMessageTitle("uctoProjectNeniUcetniObdobiInfo", "Účetní období ještě nebylo zadáno.");
			} else {
				try {
					this.setUcetniObdobi(uo);
					return null;
				} catch (WSBusinessException exc) {
					return exc.getLocalizedMessage();
				}
			}
		} catch (WSDaoException exc) {
			String errMsg = ucetniObdobiBL.getMessage("ucetObdobiChybaCteni", "Nepodařilo se načíst účetní období firmy.");
			throw new WSDaoLocalizedException(errMsg, exc);
		} finally {
			ucetniObdobiBL.close();
		}
	}

	/**
	 * Nastavi testovaciho uzivatele, licenci a prava bez pristupu k datovemu zdroji.
	 * 
	 */
	public synchronized void initTestValuesWithoutDataSource() {
		LOG.debug("initTestValuesWithoutDataSource()");
		Uzivatel testUser = new Uzivatel();
		testUser.setKod("karel");
		Role role = new Role();
		role.setPristupK("typPrav.admin");
		role.setStandard(true);
		testUser.setRole(role);
		testUser.setPravoZamykat(true);
		// The user is assigned directly rather than through setUzivatel, so no data rights,
		// parameters or per-user helpers are loaded from the database. The dummy db setting helper
		// set below keeps getDbSettingHelper from creating a real one.
		uzivatel = testUser;
		setUzivRada(null);
		setLicense(License.createTestLicense());
		getPristPravaProvider().loadStandardPristPrava(uzivatel);

		dbSettingHelper = new WSDbSettingHelperDummy(this);
	}

	/**
	 * Inicializuje projekt testovaci licenci a daty z databaze.
	 * 
	 * @throws WSBusinessException
	 */
	public void initTestValuesFromDataSource() throws WSBusinessException {
		LOG.debug("initTestValuesFromDataSource()");
		setLicense(License.createTestLicense());
		WSValueObjectBL uzivatelBL = WSBLFactory.createBL(UctoFormConstants.CIS_OSOBY_ID, null, this);
		try {
			// hledej primarne admina
			Uzivatel uziv = (Uzivatel) uzivatelBL.findByCode("admin");
			if (uziv == null) {
				// jinak prvniho uzivatele
				uziv = (Uzivatel) uzivatelBL.findFirstTO(null);
			}
			invokeLazyLoading(uziv);
			setUzivatel(uziv);
		} catch (WSDaoException e) {
			// chyba se ignoruje
		} finally {
			uzivatelBL.close();
		}
		// These steps run even when no user could be read. Database errors above are ignored and
		// leave the project's current user in place.
		this.initUcetniObdobi();
		this.initNastaveni();
		this.initRegistraceDph();
		this.initSupportedDphStaty();
		this.initSazbyDph();
		this.getPristPravaProvider().loadPristPrava(this.getUzivatel());
	}

	/**
	 * True pro podvojne ucetnictvi.
	 * 
	 */
	public void setUcto(boolean ucto) {
		this.ucto = ucto;
	}

	/** Posbira kod a symbol zakladni meny a kody jazyku z nastaveni firmy */
	public WSLangSettingTitles getSettingTitles() {
		WSLangSettingTitles titles = new WSLangSettingTitles();
		titles.setCurrencyCodeTitle(this.getKodZaklMeny());
		titles.setCurrencySymbolTitle(this.getSymbolOrKodZaklMeny());
		Nastaveni nastaveni = this.getNastaveni();
		if (nastaveni != null) {
			String langACode = getLangCode(nastaveni.getJazyk2K());
			String langBCode = getLangCode(nastaveni.getJazyk3K());
			String langCCode = getLangCode(nastaveni.getJazyk4K());
			titles.setLanguageATitle(WSStringUtils.toUpperCase(langACode));
			titles.setLanguageBTitle(WSStringUtils.toUpperCase(langBCode));
			titles.setLanguageCTitle(WSStringUtils.toUpperCase(langCCode));

		}
		return titles;
	}

	private String getLangCode(String jazykK) {
		if (jazykK == null || "jazyk.none".equals(jazykK))
			return null;
		// The "jazyk." prefix is stripped, so "jazyk.en" gives "en". An unset slot or "jazyk.none"
		// gives null.
		return jazykK.substring("jazyk.".length());
	}

	/**
	 * Metoda inicializuje kody jazyku z nastaveni firmy, ktere se budou pouzivat v ciselnikovych polozkach.
	 * Index kodu je zaroven indexem jazyka nazvu.
	 */
	public void initLangsType() {
		// The result always has four entries, one per language slot of the settings, with null for
		// unused slots. Name arrays are indexed by the same position. Company settings must be
		// set.
		List<String> codes = new ArrayList<>();

		String[] jazykyAr = { nastaveniFirmy.getJazyk1K(), nastaveniFirmy.getJazyk2K(), nastaveniFirmy.getJazyk3K(), nastaveniFirmy.getJazyk4K() };
		for (String jazykK : jazykyAr) {
			String code = getLangCode(jazykK);
			codes.add(code);
		}

		String[] codesAr = codes.toArray(new String[codes.size()]);
		setLangsType(codesAr);
	}

	@Override
	public String[] getLangsType() {
		if (langsType == null) {
			initLangsType();
		}
		return langsType;
	}

	/** Nastavi kody jazyku i jako vychozi kody pro ciselniky */
	private void setLangsType(String[] langsType) {
		this.langsType = langsType;
		// The codes also become CiselnikFormatUtil's defaults, so new settings change the codes
		// used for code list texts.
		CiselnikFormatUtil.setDefaultLangCodes(langsType);
	}

	/** Vybere text podle vychoziho jazyka. */
	@Override
	public String getLocalizedText(String[] texts) {
		return getLocalizedText(texts, Locale.getDefault());
	}

	/** Vybere text podle zadaneho jazyka */
	@Override
	public String getLocalizedText(String[] texts, Locale locale) {
		String[] langCodes = getLangsType();
		// There must be exactly one text per language slot, which is four as initLangsType builds
		// them.
		if (langCodes.length != texts.length)
			throw new IllegalArgumentException("Nazvy arrays must have length " + texts.length);
		return CiselnikFormatUtil.chooseText(texts, langCodes, locale);
	}

	/**
	 * Vyplni nazvy ciselnikove polozky ve vsech jazycich firmy.
	 * 
	 * @param vo
	 * @param resourceKey
	 * @param defaultMessage
	 * @param params
	 */
	public void fillNazvyAbc(NazevAbcable vo, String resourceKey, String defaultMessage, Object... params) {
		String[] langCodes = getLangsType();
		String legislationCountryCode = getLegislationCountryCode();
		CiselnikFormatUtil.fillNazvyAbc(vo, resourceKey, defaultMessage, langCodes, legislationCountryCode, params);
	}

	/**
	 * Vraci datova prava prihlaseneho uzivatele.
	 * 
	 * @return Filtry nebo <code>null</code>.
	 */
	public DataPravaHelper getDataPravaHelper() {
		return dataPravaHelper;
	}

	// lazy inicializovany
	private PristPravaProvider pristPravaProvider;

	private PristPravaProvider getPristPravaProvider() {
		if (pristPravaProvider == null) {
			pristPravaProvider = new PristPravaProvider(this);
		}
		return pristPravaProvider;
	}

	/**
	 * Vraci default pristupova prava.
	 * 
	 * @return
	 */
	public PristPravaHelper getPristPravaHelper() {
		return getPristPravaProvider().getDefaultPristPravaHelper();
	}

	/**
	 * Nastavuje default pristupova prava.
	 * 
	 * @param pristPravaHelper
	 */
	public void setPristPravaHelper(PristPravaHelper pristPravaHelper) {
		getPristPravaProvider().setDefaultPristPravaHelper(pristPravaHelper);
	}

	/**
	 * Licence podporuje operaci s formulářem, pokud obsahuje modul formuláře (pro čtení i zápis).
	 */
	public boolean isOperationSupportedByLicense(int formId, PristPravaProvider.Operation operation) {
		WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
		return formInfo != null && getModulForAccessCheck(formInfo).map(this::hasModulAccess).orElse(true);
	}

	public boolean isReadOnlyAccess() {
		// Read-only if the company session is read-only or the user's role only allows reading.
		return isReadOnlyCompany() || "typPrav.jenCist".equals(getUzivOpravneni());
	}

	public boolean isReadOnlyCompany() {
		// No company session means not read-only.
		return companySession != null ? companySession.isIsReadOnly() : false;
	}

	/**
	 * Pristup k formulari pri zakazanem prihlasovani.
	 */
	private boolean hasPristupPriZakazanemPrihlas(int formId) {
		if (WSUIUtil.testLoginOff) {
			// While WSUIUtil.testLoginOff is set, the listed forms are refused and all others pass
			// this check.
			return formId != 50004 && formId != 50008 && formId != UctoFormConstants.PRAVA_FIRMY_ID && formId != 50002 && formId != 50003
					&& formId != UctoFormConstants.CIS_OSOBY_ID && formId != 62005 && formId != 62006 && formId != UctoFormConstants.NASTAV_SERVER_ID;
		}
		return true;
	}

	/**
	 * Pristup k ciselnikum vazanym na moduly licence.
	 */
	private boolean hasModulAccessCis(int formId) {
		if (formId == 20141 && !isSkladSupported())
			return false;
		if (formId == 20132 && !hasModulAccess("FAP"))
			return false;
		if (formId == 20131 && !hasModulAccess("FAV"))
			return false;
		if (formId == 20135 && !hasModulAccess("BAN"))
			return false;
		if (formId == 20138 && !hasModulAccess("POK"))
			return false;
		if (formId == 20144 && !hasModulAccess("INT"))
			return false;
		if (formId == 20134 && !hasModulAccess("ZAV"))
			return false;
		if (formId == 20133 && !hasModulAccess("PHL"))
			return false;
		if (formId == 20145 && !hasModulAccess("TXP"))
			return false;
		if (formId == 20146 && !hasModulAccess("TXZ"))
			return false;

		if (!hasFormaUhradyCisAccess(formId))
			return false;

		return true;
	}

	private boolean hasFormaUhradyCisAccess(int formId) {
		if (formId == 20035) {
			// Form 20035 is available if any one of these modules is licensed.
			return Stream.of("FAV", "FAP", "PHL", "ZAV", "OBP", "OBV", "NAP", "TXP", "TXZ").anyMatch(this::hasModulAccess);
		}

		if (formId == 20037)
			return hasModulAccess("POK");
		else if (formId == 20036)
			return isKasaSupported();

		return true;
	}

	private boolean isLicensedZakazka(WSFormInfo formInfo) {
		if (formInfo.getId() == 20002 && !isZakazkaSupported())
			return false;
		if (formInfo.getId() == 24034 && !isZakazkaSupported())
			return false;
		if (formInfo.getId() == 24033 && !isZakazkaSupported())
			return false;
		if (formInfo.getId() == 20014 && !isZakazkaSupported())
			return false;
		if (formInfo.getId() == 20015 && !isZakazkaSupported())
			return false;
		if (formInfo.getId() == 20016 && !isZakazkaSupported())
			return false;
		if (formInfo.getId() == 20017 && !isZakazkaSupported())
			return false;
		if (formInfo.getId() == 20003 && !isZakazkaSupported())
			return false;
		if (formInfo.getId() == 20018 && !isZakazkaSupported())
			return false;

		return true;
	}

	public int formIdForZakazky() {
		// Form 20002 is used unless the ZAKAZKY_FILTROVAT_HOTOVE parameter is true.
		// isLicensedZakazka gates both forms the same way.
		if (getParamProvider().isNotTrue(ParamConstants.Parameter.ZAKAZKY_FILTROVAT_HOTOVE)) {
			return 20002;
		} else {
			return 20003;
		}
	}

	private boolean isLicensedSmlouvy(int formId, WSFormInfo formInfo) {
		if (formInfo.getId() == 4101 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4121 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4124 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4125 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4102 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4103 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4104 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4105 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4106 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4107 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4111 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4126 && !isSmlouvySupported())
			return false;
		if (formInfo.getId() == 4112 && !isSmlouvySupported())
			return false;

		return true;
	}

	private boolean isLicensedRozsirenyCenik(int formId, WSFormInfo formInfo) {
		if (formInfo.getId() == 6002 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 7011 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 6026 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 6021 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 6027 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 24052 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 24051 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 6022 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 6023 && !isRozsirenyCenikSupported())
			return false;
		// This form additionally needs the warehouse module.
		if (formInfo.getId() == 6011 && !(isRozsirenyCenikSupported() && isSkladSupported()))
			return false;
		if (formInfo.getId() == 6024 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 6025 && !isRozsirenyCenikSupported())
			return false;
		if (formInfo.getId() == 20008 && !isRozsirenyCenikSupported())
			return false;

		return true;
	}

	private boolean isLicensedIntrastat(int formId, WSFormInfo formInfo) {
		if (formInfo.getId() == 21007 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 24039 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 21015 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 21009 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 21010 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 21012 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 21011 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 21013 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 21014 && !isIntrastatSupported())
			return false;
		if (formInfo.getId() == 21008 && !isIntrastatSupported())
			return false;

		return true;
	}

	private boolean isLicensedOther(int formId, WSFormInfo formInfo) {
		if (formInfo.getId() == 20001 && !isStrediskoSupported())
			return false;
		if (formInfo.getId() == 20013 && !isCinnostSupported())
			return false;
		if (formInfo.getId() == 8016 && !isUpominkySupported())
			return false;
		if (formInfo.getId() == 4026 && !isPokrocileAktivitySupported())
			return false;
		if (formInfo.getId() == 4028 && !isPokrocileAktivitySupported())
			return false;
		if (formInfo.getId() == 4011 && !isAktivityKalendarSupported())
			return false;
		if (formInfo.getId() == 4027 && !isPokrocileAktivitySupported())
			return false;

		if (formInfo.getId() == 24027 && !isAnalyzaProdejeSupported())
			return false;
		if (formInfo.getId() == 24028 && !isAnalyzaProdejeSupported())
			return false;
		if (formInfo.getId() == 24064 && !isAnalyzaProdejeSupported())
			return false;
		if (formInfo.getId() == 24065 && !isAnalyzaProdejeSupported())
			return false;
		if (formInfo.getId() == 30100 && !isZamykaniPokrocileSupported())
			return false;
		if (formInfo.getId() == 20041 && !isWorkflowSupported())
			return false;

		if (formInfo.getId() == 58000 && !isMzdySupported())
			return false;

		if (formInfo.getId() == 8013 && !isKasaSupported())
			return false;
		if (formInfo.getId() == 8014 && !isKasaSupported())
			return false;
		if (formInfo.getId() == 8015 && !isKasaSupported())
			return false;
		if (formInfo.getId() == 8017 && !isKasaSupported())
			return false;
		if (formInfo.getId() == 23008 && !isInkasoSupported())
			return false;
		if (formInfo.getId() == 23005 && !isInkasoSupported())
			return false;

		if (formInfo.getId() == 58919 && !isIspvSupported())
			return false;

		if (formInfo.getId() == 6031 && !isKusovnikSupported())
			return false;

		if (formInfo.getId() == 6045 && !isInternetoveObchodySupported())
			return false;
		if (formInfo.getId() == 6049 && !isInternetoveObchodySupported())
			return false;
		if (formInfo.getId() == 6043 && !isInternetoveObchodySupported())
			return false;
		if (formInfo.getId() == 6046 && !isInternetoveObchodySupported())
			return false;
		if (formInfo.getId() == 6047 && !isInternetoveObchodySupported())
			return false;
		if (formInfo.getId() == 6044 && !isInternetoveObchodySupported())
			return false;

		if (formInfo.getId() == 24083 && !isEkokomSupported())
			return false;
		if (formInfo.getId() == 24082 && !isEkokomSupported())
			return false;
		if (formInfo.getId() == 6050 && !isEkokomSupported())
			return false;

		if (formInfo.getId() == 24086 && !isMossSupported())
			return false;
		if (formInfo.getId() == 24087 && !isMossSupported())
			return false;
		if (formInfo.getId() == 24089 && !isOssSupported())
			return false;
		if (formInfo.getId() == 24088 && !isOssSupported())
			return false;

		if (formInfo.getId() == 24094 && !isVykazXmlSupported())
			return false;

		if (formInfo.getId() == 1044 && !isFinbricksSupported())
			return false;

		if (formInfo.getId() == 30033 && !isDashboardSupported())
			return false;

		if (formInfo.getId() == 30084 && !isEfakturaceSupported())
			return false;
		if (formInfo.getId() == 8023 && !isEfakturaceSupported())
			return false;
		if (formInfo.getId() == 30085 && !isEfakturaceSupported())
			return false;
		if (formInfo.getId() == 30089 && !isEfakturaceSupported())
			return false;

		// formulare dashboardu
		if (formId >= 65000 && formId <= 65099 && !isDashboardSupported())
			return false;

		return true;
	}

	private boolean nemaPravoNaFormular(WSFormInfo formInfo) {
		if (formInfo.getId() == 30100) {
			return !getUzivatel().isPravoZamykat();
		}
		if (formInfo.getId() == 30085) {
			return !hasCreatePrivilege(UctoFormConstants.FAP_AKT_ID);
		}
		if (formInfo.getId() == 30089) {
			return !hasCreatePrivilege(UctoFormConstants.PEPPOL_IMPORT_ID);
		}

		return false;
	}

	private boolean hasPristupNaFormularWorkshop(int formId, WSFormInfo formInfo) {
		if (formId == 1102 && !isWorkflowSupported())
			return false;
		if (formId == 1103 && !isWorkflowSupported())
			return false;
		if (formId == 1104 && !isWorkflowSupported())
			return false;
		if (formId == 1121 && !isWorkflowSupported())
			return false;
		if (formId == 1122 && !isWorkflowSupported())
			return false;
		if (formId == 1123 && !isWorkflowSupported())
			return false;
		if (formId == 1124 && !isWorkflowSupported())
			return false;
		if (formId == 1125 && !isWorkflowSupported())
			return false;
		if (formId == 1126 && !isWorkflowSupported())
			return false;
		if (formId == 1127 && !isWorkflowSupported())
			return false;
		if (formId == 1128 && !isWorkflowSupported())
			return false;

		return true;
	}

	private boolean hasPristupNaFormularNational(int formId) {
		if (formId == 20032 && !isDphCeskaRepublikaSupported())
			return false;
		if (formId == 24050 && !isCeskaLegislativa())
			return false;
		// Needs Slovak legislation, a non-DACH type and double-entry accounting, and settings must
		// be set.
		if (formId == 24091 && (isDachLegislativa() || !isSlovenskaLegislativa() || !getNastaveniReadOnly().isPodvojUcto()))
			return false;
		if (formId == 24095 && !isPodnikateleCz())
			return false;
		if (formId == 24094 && !isCeskaLegislativa())
			return false;
		if ((formId == 30084 || formId == 8023) && !isEfakturaceNapojeniSupported())
			return false;

		return true;
	}

	private boolean hasPristupNaFormularNakupProdej(int formId) {
		if (formId == 55000) {
			// Each of these forms needs at least one of its listed modules.
			if (!hasModulAccess("FAP") && !hasModulAccess("NAP") && !hasModulAccess("OBV")
					&& !hasModulAccess("PPV"))
				return false;
		}

		if (formId == 54000) {
			if (!hasModulAccess("FAV") && !hasModulAccess("NAV") && !hasModulAccess("PRD")
					&& !hasModulAccess("OBP") && !hasModulAccess("PPP"))
				return false;
		}
		return true;
	}

	private boolean hasPristupNaFormularUcel(int formId, WSFormInfo formInfo) {
		if (formId == UctoFormConstants.UCEL_ID
				|| formId == UctoFormConstants.MAJ_UCEL_ID
				|| formId == UctoFormConstants.MZD_UCEL_ID
				|| formId == UctoFormConstants.DEFINICE_UCELU_ID
				|| formId == UctoFormConstants.POZADAVEK_ID) {
			// These forms follow the GDPR processing flag of settings valid today. A lookup error
			// is logged, sent by debug mail and refuses access.
			Nastaveni nastaveni = null;
			try {
				nastaveni = this.getNastaveni(WSCalendarUtil.getActualCalendar());
			} catch (WSDaoLocalizedException e) {
				LOG.error(e.getMessage(), e);
				Fixopia.sendDebugMail(e.getMessage());
				return false;
			}
			return nastaveni.isZpracovaniGdpr();
		}
		return true;
	}

	private boolean hasPristupNaImportLicence() {
		try {
			return getUzivatelHelper().isLicenseMgmt();
		} catch (WSServerException ex) {
			LOG.error("Chyba pri zjistovani prav uzivatele.", ex);
			return false;
		}
	}

	private boolean isDataWriteForm(int formId) {
		return formId == 1038 || formId == 1011 || formId == UctoFormConstants.IMPORT_Z_ISDOC_ID || formId == 1014 || formId == 1040 || formId == UctoFormConstants.PREPOCET_OBRATU_ID
				|| formId == UctoFormConstants.PREPOCET_DANEVID_ID || formId == 30999 || formId == 50008;
	}

	/**
	 * Metoda rozhoduje, zda je dany formular povoleno zobrazit a pracovat s nim
	 * (licence, legislativa a opravneni uzivatele).
	 *
	 * @param formId
	 * 	identifikator formulare
	 * @see #hasCreatePrivilege(int)
	 * @see #hasReadPrivilege(int)
	 * @see #hasUpdatePrivilege(int, cz.talretro.vo.WSValueObject)
	 * @see #hasDeletePrivilege(int, cz.talretro.vo.WSValueObject)
	 */
	@Override
	public boolean hasPristupNaFormular(int formId) {
		// Unknown form ids are refused. The checks run in this order and the first refusal wins.
		// Forms 1012 and 62006 return early and skip every check that follows them.
		WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);

		if (formInfo == null)
			return false;
		if (!hasPristupPriZakazanemPrihlas(formId))
			return false;
		// An entry in EXTRA_FORM_ID_MODULE_MAPPING overrides the module from the form info. A form
		// with neither is not restricted by module.
		if (!getModulForAccessCheck(formInfo).map(this::hasModulAccess).orElse(true)) {
			return false;
		}

		// pouze pro uzivatele se spravou vsech firem
		if (formInfo.getId() == 1012) {
			UserInfo loggUI = getLoggedUserInfo();
			// Null user info, for example after a failed server lookup, refuses the form.
			return loggUI != null && loggUI.isManageAll();
		}
		// pouze pro administratora
		if (50004 == formInfo.getId()) {
			if (!isUzivAdmin()) {
				return false;
			}
		}

		if (nemaPravoNaFormular(formInfo))
			return false;

		// formular pouze pro startovaci licenci
		if (!isStartLicence && formInfo.getId() == 62007)
			return false;
		// formular pouze pro jinou nez startovaci licenci
		if (isStartLicence && formInfo.getId() == 62008)
			return false;

		if (!hasModulAccessCis(formId))
			return false;

		if (formId == 1027) {
			if (!hasModulAccess("FAV") || !hasModulAccess("FAP"))
				return false;
		}

		if (!isLicensedSmlouvy(formId, formInfo))
			return false;
		if (!isLicensedZakazka(formInfo))
			return false;
		if (!isLicensedRozsirenyCenik(formId, formInfo))
			return false;
		if (!isLicensedIntrastat(formId, formInfo))
			return false;
		if (!isLicensedOther(formId, formInfo))
			return false;

		// Both lists below are matched against the master form id, not the form id itself.
		int masterFormId = EvidenceTypeMapping.getMasterFormIdForAnyFormId(formInfo.getId());

		// formulare pouze pro ucetnictvi
		if (isDe() || !isPodvojUctoSupported())
			if (getFormularePouzeProUcetnictvi().contains(masterFormId))
				return false;

		// formulare pouze pro danovou evidenci
		if (isUcto() || !isDanEvidSupported()) {
			if (getFormularePouzeProDE().contains(masterFormId))
				return false;
		}

		// rezervace
		if (isRezervaceForm(formInfo)) {
			if (!(isRezervaceSupported()))
				return false;
		}

		if (formInfo.getId() == 7011) {
			if (!isMapovaniSkladuSupported())
				return false;
		}

		if (formInfo.getId() == 7010
				|| formInfo.getId() == 7013
				|| formInfo.getId() == 7016
				|| formInfo.getId() == 7015) {
			if (!isVyrobniCislaSupported())
				return false;
		}

		if (formInfo.getId() == 7021
				|| formInfo.getId() == 7022
				|| formInfo.getId() == 7024
				|| formInfo.getId() == 7023) {
			if (!isUmisteniVeSkladuSupported())
				return false;
		}

		if ((formInfo.getId() == 1029 || formInfo.getId() == 1030) && !isPrilohySupported())
			return false;

		if (!hasPristupNaFormularAdresar(formInfo))
			return false;
		// formulare konektoru
		if (!hasPristupNaFormulareKonektor(formInfo.getId())) {
			return false;
		}
		// formulare nedostupne v mzdove verzi
		if (this.isMzdy() && FORM_IDS_MZDY.contains(formInfo.getId())) {
			return false;
		}

		if (!isUctovaniSupported()) {
			List<Integer> restrictFormIds = Arrays.asList(30008, 63000);

			if (restrictFormIds.contains(formInfo.getId())) {
				return false;
			}
		}

		if (!hasPristupNaFormularNakupProdej(formId))
			return false;

		if (!isAdvancePaymentSupported() && isAdvancePaymentFormId(formId))
			return false;

		if (!isKontrolniHlaseniSupported() && isKontrolniHlaseniFormId(formId))
			return false;

		if (formInfo.getId() == 1035 && !isUzivReportySupported())
			return false;

		if ((formInfo.getId() == 30012
				|| formInfo.getId() == 30014) && !isStromovyCenikSupported())
			return false;

		if (formInfo.getId() == 20040 && !isPodporaDopravcuSupported())
			return false;

		// The query forms need either of the two query features.
		if (isAnyDotazForm(formInfo.getId()) && (!isUzivDotazyReadAndExecuteSupported() && !isUzivDotazySupported()))
			return false;

		// Form 20029 needs role rights, which the advanced rights imply, or basic rights.
		if (formInfo.getId() == 20029 && (!isPristupovaPravaRoleSupported() && !isZakladniPravaSupported()))
			return false;

        if(!hasPristupNaFormularNational(formId))
			return false;

		if(Arrays.asList(54006, 54005, 1042).contains(formId) && !isEetSupported())
			return false;

		if (formId == 1041 && !(vzniklaMigraciZS3()))
			return false;

		if (!hasPristupNaFormularWorkshop(formId, formInfo))
			return false;

		if(!hasPristupNaFormularUcel(formId, formInfo))
			return false;

		// import licence
		if (formId == 62006)
			return this.hasPristupNaImportLicence();

		// Only these forms are hidden in read-only access. Other forms stay visible, and writes
		// are refused by the create, update and delete checks.
		if(this.isDataWriteForm(formId) && isReadOnlyAccess())
			return false;

		if (formId == 1053 && !isMailTemplatesSupported())
			return false;

		if (isDisabledByCountry(formInfo.getId())) {
			return false;
		}

		if (formId == 24094) {
			if (isNeziskoveCz() || isRozpoctoveCz())
				return false;
		}

		if (formId == 20044 && !isSkontoSupported())
			return false;

		if ((formId == 20045 || formId == 20046) && !isTaxKeySupported())
			return false;

		// This may call hasPristupNaFormular again for the forms it depends on. None of those
		// forms has dependencies of its own, so the recursion ends after one level.
		if (!hasDependentFormIdPristupNaFormular(formId))
			return false;
		
		if (formId == 30074) {
			return isCustomerSupplierNumbersSupported() || isProductAutoNumbersSupported();
		}

		return true;
	}

	private static Optional<String> getModulForAccessCheck(WSFormInfo formInfo) {
		return getExtraModul(formInfo).or(() -> Optional.ofNullable(formInfo.getModul()));
	}

	// modul pro formulare, ktere ho nemaji ve form info
	private static Optional<String> getExtraModul(WSFormInfo formInfo) {
		return Optional.ofNullable(EXTRA_FORM_ID_MODULE_MAPPING.get(formInfo.getId()));
	}

	/**
	 * Forms whose form info carries no module. Here they are gated on the warehouse module.
	 */
	private static final Map<Integer, String> EXTRA_FORM_ID_MODULE_MAPPING = WSUtils.WSMap.of(7026, "SKL")
			.and(7027, "SKL").and(30009, "SKL")
			.and(30010, "SKL").and(30023, "SKL")
			.and(7019, "SKL").and(7031, "SKL")
			.and(7032, "SKL");

	/**
	 * Formulare zalohovych plateb.
	 * 
	 * @param formId formId
	 */
	private boolean isAdvancePaymentFormId(int formId) {
		return List.of(8019, 8020).contains(formId);
	}

	private boolean isKontrolniHlaseniFormId(int formId) {
		return List.of(20042, 24029, 24032, 24084, 24085, 30063).contains(formId);
	}

	/**
	 * Pristup k formularum adresare podle licencovanych funkci kontaktu, aktivit a certifikatu.
	 */
	private boolean hasPristupNaFormularAdresar(WSFormInfo formInfo) {
		if (formInfo.getId() == 4003
				|| formInfo.getId() == 4029
				|| formInfo.getId() == 4009) {

			if (!isKontaktySupported())
				return false;
		}

		if (formInfo.getId() == 4004 || formInfo.getId() == 4010) {

			if (!isZakladniAktivitySupported())
				return false;
		}

		if (formInfo.getId() == 1019
				|| formInfo.getId() == 1015) {

			if (!isCertifikatSupported())
				return false;
		}

		return true;
	}

	private boolean hasDependentFormIdPristupNaFormular(int formId) {
		if (formId == UctoFormConstants.REALIZACE_POL_ID) {
			// Either of the two forms is enough here. In the map below, all listed forms are
			// required, and forms not in the map pass.
			return this.hasPristupNaFormular(UctoFormConstants.OBP_DOKL_ID)
					|| this.hasPristupNaFormular(UctoFormConstants.OBV_DOKL_ID);
		}
		// formular je pristupny, jen pokud jsou pristupne vsechny formulare, na kterych zavisi
		Map<Integer, List<Integer>> dependencyMap = WSUtils.WSMap.<Integer, List<Integer>>of()
		        .and(30065, List.of(15502, 8002))
				.and(30064, List.of(15502, 8002))
				.and(30066, List.of(15502, 8013))
				.and(30067, List.of(15502, 8013))
				.and(30068, List.of(15502, 7003))
				.and(30069, List.of(15502, 7003))
				.and(30070, List.of(15602, 11002))
				.and(30071, List.of(15602, 11002))
				.and(30072, List.of(15602, 7003))
				.and(30073, List.of(15602, 7003))
				.and(30089, List.of(30084));
		List<Integer> dependentFormIds = dependencyMap.getOrDefault(formId, List.of());

		return dependentFormIds.stream().allMatch(this::hasPristupNaFormular);
	}

	private boolean isDisabledByCountry(int formInfoId) {
		if (isDachLegislativa()) {
			// The list applies to every legislation isDachLegislativa accepts.
			List<Integer> disabledForCh = new ArrayList<>(
					Arrays.asList(23005, 23006,
							23007, 23008,
							20012, 1027,
							24110, 24111,
							24210, 24211, 20145,
							20146));

			return disabledForCh.contains(formInfoId);
		} else
			return false;
	}

	private boolean hasPristupNaFormulareKonektor(int formId) {
		// formulare konektoru
		if ((formId == 1032 || formId == 1033)) {
			if (!(isSyncSupported() || isATCompAdapterSupported()))
				return false;
		} else if (formId == 1034) {
			return isSyncSupported();
		} else if (formId == 1039) {
			return isATCompAdapterSupported();
		}

		return true;
	}

	/**
	 * @param formId
	 * @return zda jde o formular uzivatelskych dotazu
	 */
	private boolean isAnyDotazForm(int formId) {
		return formId == UctoFormConstants.DOTAZY_ID || formId == UctoFormConstants.DOTAZY_PARAM_ID
				|| formId == UctoFormConstants.DOTAZY_PROP_ID;
	}

	private boolean isRezervaceForm(WSFormInfo formInfo) {
		return formInfo.getId() == 7009 || formInfo.getId() == 7030
				|| formInfo.getId() == 7029;
	}

	/**
	 * @return Seznam formularu povolenych pouze pro ucetnictvi.
	 */
	private List<Integer> getFormularePouzeProUcetnictvi() {
		List<Integer> list = new ArrayList<>();
		list.addAll(Arrays.asList(3102, 57113,
				3103, 3104,
				3105, 3106, 3107,
				3108, 3109, 20023,
				2001, 2008, 2006,
				24092, 24093, 24001,
				24003, 24005, 24021,
				24009, 24020,
				24023, 24025, 24024,
				24026, 24095));

		list.add(30008);
		list.add(24033);
		list.add(24054);
		list.add(24094);

		return list;
	}

	/**
	 * @return Seznam formularu povolenych pouze pro danovou evidenci.
	 */
	private List<Integer> getFormularePouzeProDE() {
		List<Integer> list = new ArrayList<>();
		list.add(24030);
		list.add(30057);
		return list;
	}

	/**
	 * Pro panel dashboardu vraci formular, ktery panel zobrazuje; jinak zadany formular.
	 * 
	 * @see EvidenceTypeMapping
	 */
	private int getRealFormId(int formId, WSValueObject vo) {
		// Only a dashboard panel whose code has its own form info is mapped to that form. Any
		// other value keeps form 30033. The BL is closed in every case.
		if (UctoFormConstants.DASHBOARD_PANEL_ID == formId && vo instanceof DashboardPanel) {
			DashboardPanelBLImpl voBL = (DashboardPanelBLImpl) WSBLFactory.createBL(UctoFormConstants.DASHBOARD_PANEL_ID, this);
			try {
				DashboardPanel panel = (DashboardPanel) vo;
				String code = voBL.getCodeForPanel(panel);
				if (WSFormInfoSettings.hasFormInfo(code)) {
					WSFormInfo delegateFormInfo = voBL.getFormInfoForPanel(panel);
					formId = delegateFormInfo.getId();
				}
			} finally {
				voBL.close();
			}
		}

		return formId;
	}

	/**
	 * <br>Metoda rozhoduje, zda je uzivatel opravnen ke cteni daneho formulare.
	 * @param formId ID zadaneho formulare
	 * @return true/false opravneni k prohlizeni
	 */
	public boolean hasReadPrivilege(int formId, WSValueObject vo) {
		formId = getRealFormId(formId, vo);
		return hasReadPrivilege(formId);
	}

	/**
	 * <br>Metoda rozhoduje, zda je uzivatel opravnen ke cteni daneho formulare.
	 * @param formId ID zadaneho formulare
	 * @return true/false opravneni k prohlizeni
	 */
	@Override
	public boolean hasReadPrivilege(int formId) {
		if (!hasPristupNaFormular(formId)) {
			return false;
		}
		return getPristPravaProvider().hasReadPrivilege(formId);
	}

	/**
	 * Metoda rozhoduje, zda je uzivatel opravnen k vytvareni zaznamu daneho formulare.
	 * @param formId ID zadaneho formulare
	 * @return true/false opravneni k vytvareni
	 */
	@Override
	public boolean hasCreatePrivilege(int formId) {
		// In read-only access, create rights are possible only for forms PristPravaHelper marks
		// writable even then. hasCreatePrivilegeIgnoreReadOnly skips this step.
		if (isReadOnlyAccess() && !PristPravaHelper.isWritableEvenIfReadOnlyAccess(formId)) {
			return false;
		}
		if (!hasPristupNaFormular(formId)) {
			return false;
		}
		return getPristPravaProvider().hasCreatePrivilege(formId);
	}

	/**
	 * Funguje stejne ako hasCreatePrivilege s tym rozdielom, ze ignoruje read-only
	 * rezim.
	 * @param formId
	 * @return
	 */
	public boolean hasCreatePrivilegeIgnoreReadOnly(int formId) {
		if (!hasPristupNaFormular(formId)) {
			return false;
		}
		return getPristPravaProvider().hasCreatePrivilege(formId);
	}

	/**
	 * Metoda rozhoduje, zda je uzivatel opravnen k editaci daneho zaznamu formulare.
	 * Uzivatel smi vzdy editovat sam sebe.
	 *
	 * @param formId ID zadaneho formulare
	 * @return true/false opravneni k editaci
	 */
	@Override
	public boolean hasUpdatePrivilege(int formId, WSValueObject vo) {
		// Users may always update their own record, matched by code. This bypasses read-only
		// access, missing privileges and data rights, but not hasPristupNaFormular, which can
		// still refuse the form. A user must be set.
		boolean me = vo instanceof Uzivatel && getUzivJmeno().equals(((Uzivatel) vo).getKod());

		formId = getRealFormId(formId, vo);
		if (isReadOnlyAccess() && !PristPravaHelper.isWritableEvenIfReadOnlyAccess(formId) && !me) {
			return false;
		}

		if (!hasPristupNaFormular(formId))
			return false;

		boolean b = getPristPravaProvider().hasUpdatePrivilege(formId);

		// datova prava uzivatele
		if (b && vo != null && dataPravaHelper != null) {
			WSFormInfo fi = WSFormInfoSettings.getFormInfo(formId);
			String modul = fi.getModul();
			// For forms 8013 and 8015, data rights are checked under module PRD instead of the
			// form's own module.
			if (formId == UctoFormConstants.FAV_PRODEJKY_ID || formId == UctoFormConstants.FAV_TYP_PRODEJKY_ID) {
				modul = "PRD";
			}
			b &= hasDataWritePrivilege(vo, modul);
		}

		return b || me;
	}

	/**
	 * <br>Metoda rozhoduje, zda je uzivatel opravnen ke smazani daneho zaznamu formulare.
	 * @param formId   ID zadaneho formulare
	 * @param vo Objekt, ktery chcete mazat
	 * @return true/false opravneni ke smazani
	 */
	@Override
	public boolean hasDeletePrivilege(int formId, WSValueObject vo) {
		// Unlike update, the form id is not mapped through getRealFormId and there is no exception
		// for the user's own record.
		if (isReadOnlyAccess() && !PristPravaHelper.isWritableEvenIfReadOnlyAccess(formId)) {
			return false;
		}
		if (!hasPristupNaFormular(formId))
			return false;

		boolean b = getPristPravaProvider().hasDeletePrivilege(formId);

		// datova prava uzivatele
		if (b && vo != null && dataPravaHelper != null) {
			WSFormInfo fi = WSFormInfoSettings.getFormInfo(formId);
			String modul = fi.getModul();
			if (formId == UctoFormConstants.FAV_PRODEJKY_ID || formId == UctoFormConstants.FAV_TYP_PRODEJKY_ID) {
				modul = "PRD";
			}
			b &= hasDataWritePrivilege(vo, modul);
		}

		return b;
	}

	/**
	 * <br>Metoda rozhoduje, zda je uzivatel opravnen k editaci daneho pole zaznamu formulare.
	 *
	 * @param formId   ID zadaneho formulare
	 * @param propertyName  nazev editovaneho pole
	 * @return true/false opravneni k editaci daneho pole
	 */
	@Override
	public boolean hasEditablePrivilege(int formId, WSValueObject vo, String propertyName) {
		// A value object not yet persisted counts as an insert and needs the create privilege. A
		// null value object counts as an update.
		boolean bInsertingMode = ((vo != null) && !vo.isPersistent());
		return hasEditablePrivilege(formId, vo, propertyName, bInsertingMode);
	}

	/**
	 * @see #hasEditablePrivilege(int, cz.talretro.vo.WSValueObject, String)
	 * 
	 */
	public boolean hasEditablePrivilege(int formId, WSValueObject vo, String propertyName, boolean bInsertingMode) {
		if ((bInsertingMode && !hasCreatePrivilege(formId)) || (!bInsertingMode && !hasUpdatePrivilege(formId, vo))) {
			return false;
		}
		// id neni editovatelne nikdy, lastUpdate jen v API v2
		if ("id".equals(propertyName) || ("lastUpdate".equals(propertyName) && !ApiHelper.isV2()))
			return false;
		return true;
	}

	/**
	 * Vyhodnocuje opravneni k funkci podle pristupovych prav.
	 * @param formId
	 * @param feature
	 * @return
	 */
	public boolean hasFeaturePrivilege(int formId, PristPravaFeaturesable feature) {
		return getPristPravaProvider().hasFeaturePrivilege(formId, feature);
	}

	/**
	 * Pokud funkce neni v pristupovych pravech formulare definovana, vraci TRUE.
	 * @param formId
	 * @param feature
	 * @return
	 */
	public boolean hasFeaturePrivilegeOrUndefinedFeature(int formId, PristPravaFeaturesable feature) {
		// A feature not defined for the form counts as granted.
		return !getPristPravaProvider().isFeatureSupported(formId, feature) || getPristPravaProvider().hasFeaturePrivilege(formId, feature);
	}

	/**
	 * Vraci filtr datovych prav uzivatele.
	 *
	 * @param voClass Trida, pro kterou se hleda filtr.
	 * @param modul   Kod modulu.
	 * @param bEditovat Jestli se vybira pro editaci (true) nebo cteni.
	 *
	 * @return Filtr prav k datum nebo <code>null</code>
	 */
	@Override
	public WSFilters.WSFilter getPravaDataFilter(Class voClass, String modul, boolean bEditovat) {
		// The helper exists only after setUzivatel, so until then no filter is returned.
		if (dataPravaHelper != null) {
			return dataPravaHelper.getFilter(voClass, modul, bEditovat);
		}
		return null;
	}

	/**
	 * Metoda rozhoduje, zda je uzivatel opravnen ke CTENI daneho objektu.
	 *
	 * @param vo
	 * 	Objekt, ktery chcete cist
	 * @param modul
	 * 	Kod modulu
	 * @return true/false opravneni ke cteni
	 * @see #getPravaDataFilter(Class, String, boolean)
	 */
	@Override
	public boolean hasDataReadPrivilege(WSValueObject vo, String modul) {
		return hasDataPrivilege(vo, modul, false);
	}

	/**
	 * Metoda rozhoduje, zda je uzivatel opravnen k ZAPISU daneho objektu.
	 * 
	 */
	@Override
	public boolean hasDataWritePrivilege(WSValueObject vo, String modul) {
		return hasDataPrivilege(vo, modul, true);
	}

	/**
	 * Overi datova prava ke konkretni instanci objektu.
	 */
	public boolean hasDataPrivilege(WSValueObject vo, String modul, boolean bEditovat) {
		LOG.debug("hasDataPrivilege(vo={}, modul={}, bEditovat={})", vo, modul, bEditovat);

		// A null object is never readable or writable. Without data rights, which exist only after
		// setUzivatel, every object is allowed.
		if (vo == null)
			return false;

		if (dataPravaHelper != null) {
			Class<?> voClass = vo.getVoClass();
			return bEditovat ? dataPravaHelper.isEditableVo(voClass, modul, vo) : dataPravaHelper.isReadableVo(voClass, modul, vo);
		} else
			return true;

	}

	public AutCertHelper getAutCertHelper() throws WSDaoException, KeyStoreException, IOException, NoSuchAlgorithmException,
			CertificateException, CertificateHelper.InitCertificateHelperException {
		if (autCertHelper == null) {
			autCertHelper = new AutCertHelper(this);
		}
		return autCertHelper;
	}

	/** vybrane stredisko nebo NULL */
	private Stredisko filteredStredisko;

	public Stredisko getFilteredStredisko() {
		return filteredStredisko;
	}

	public void setFilteredStredisko(Stredisko stredisko) {
		this.filteredStredisko = stredisko;
	}

	public Stredisko getDefaultStredisko() {
		return getFilteredStredisko();
	}

	/**
	 * Najde vsechna strediska z databaze
	 *
	 * @return seznam nactenych stredisek
	 */
	public List<Stredisko> getAllStrediska() throws WSDaoException {
		WSValueObjectBL<Stredisko> stredBL = WSBLFactory.createBL(UctoFormConstants.CIS_STR_ID, null, this);
		try {
			return stredBL.readAll();
		} finally {
			stredBL.close();
		}
	}

	/**
	 * <b>WS API</b>
	 */
	@Override
	public WSNastaveni getNastaveniAPI() {
		return getNastaveni();
	}

	/**
	 * <b>WS API</b>
	 */
	@Override
	public WSNastaveni getNastaveniAPI(Calendar cal) throws WSBusinessException {
		return getNastaveni(cal);
	}

	@Override
	public boolean isCeskaLegislativa() {
		return isCeskaLegislativa(getKodLegislativy());
	}

	@Override
	public boolean isSlovenskaLegislativa() {
		return isSlovenskaLegislativa(getKodLegislativy());
	}

	@Override
	public boolean isSvycarskaLegislativa() {
		return isSvycarskaLegislativa(getKodLegislativy());
	}
	
	@Override
	public boolean isRakouskaLegislativa() {
		return isRakouskaLegislativa(getKodLegislativy());
	}
	
	@Override
	public boolean isNemeckaLegislativa() {
		return isNemeckaLegislativa(getKodLegislativy());
	}

	/**
	 * Settings with an organisation type are required. Unlike getLegislationCountryCode there is
	 * no fallback, so every isXxxLegislativa check needs settings.
	 */
	private String getKodLegislativy() {
		// kod typu organizace
		return getNastaveniReadOnly().getTypOrganizace().getKod();
	}

	public boolean isPodnikateleCz() {
		return PODNIKATELE_CZ.equals(getKodLegislativy());
	}

	public boolean isRozpoctoveCz() {
		return ROZPOCTOVE_CZ.equals(getKodLegislativy());
	}

	public boolean isNeziskoveCz() {
		return NEZISKOVE_CZ.equals(getKodLegislativy());
	}

	public boolean isSkr03De() {
		return SKR03_DE.equals(getKodLegislativy());
	}

	public boolean isTypOrganizace(String typOrg) {
		return getKodLegislativy().equals(typOrg);
	}

	public static String getLokalizacniKodOrg(String kodTypOrg, boolean podvojUcto) {
		return TypOrgInfo.getLokalizacniKodOrg(kodTypOrg, podvojUcto);
	}

	public static boolean isCeskaLegislativa(String kodTypOrg) {
		// vraci true, pokud kodTypOrg odpovida nekteremu z ceskych typu organizace
		TypOrgInfo[] czOrgTypes = TypOrgInfo.getOrgCz(null);
		for (TypOrgInfo oi : czOrgTypes) {
			if (oi.getDbKod().equals(kodTypOrg)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isSlovenskaLegislativa(String kodTypOrg) {
		return TypOrgInfo.isSlovenskaLegislativa(kodTypOrg);
	}

	public static boolean isSvycarskaLegislativa(String kodTypOrg) {
		return TypOrgInfo.isSvycarskaLegislativa(kodTypOrg);
	}
	
	public static boolean isRakouskaLegislativa(String kodTypOrg) {
		return TypOrgInfo.isRakouskaLegislativa(kodTypOrg);
	}
	
	public static boolean isNemeckaLegislativa(String kodTypOrg) {
		return TypOrgInfo.isNemeckaLegislativa(kodTypOrg);
	}

	/**
	 * Vraci informaci, zda se pro aktualni legislativu pouziva obraceny kurz.
	 * @return
	 */
	@Override
	public boolean isInvertedExchangeRate() {
		// Only Slovak legislation uses the inverted rate.
		return isSlovenskaLegislativa();
	}

	/*
	 * Testovaci meny s pevne nastavenym id.
	 */
	public static Mena createTestTuzemskaMena() {
		Mena mena = new Mena();
		mena.setId(14561);
		mena.setKod(KOD_MENY_CZK);
		return mena;
	}

	public static Mena createTestEuroMena() {
		Mena mena = new Mena();
		mena.setId(14562);
		mena.setKod("EUR");
		return mena;
	}

	public static Mena createTestUsdMena() {
		Mena mena = new Mena();
		mena.setId(14563);
		mena.setKod("USD");
		return mena;
	}

	/**
	 * Vraci pole ID vsech ucetnich obdobi (serazenych chronologicky)
	 * @return
	 */
	public int[] getUcetnichObdobiIds() {
		List<UcetniObdobi> ucetniObdobiList = getAllUcetniObdobi();
		// Ordered like getAllUcetniObdobi, by ascending start date. A database error surfaces as
		// WSBusinessRTException.
		int[] ids = new int[ucetniObdobiList.size()];

		int i = 0;
		for (UcetniObdobi uo : ucetniObdobiList) {
			ids[i++] = uo.getId();
		}

		return ids;
	}

	/**
	 * Vraci pole dat platnosti od vsech ucetnich obdobi.
	 * @return
	 */
	public Calendar[] getPlatiOdDataUcetnichObdobi() {
		List<UcetniObdobi> ucetniObdobiList = getAllUcetniObdobi();
		Calendar[] platiOd = new Calendar[ucetniObdobiList.size()];

		int i = 0;
		for (UcetniObdobi uo : ucetniObdobiList) {
			platiOd[i++] = uo.getPlatiOdData();
		}
		return platiOd;
	}

	public Calendar[] getPlatiDoDataUcetnichObdobi() {
		List<UcetniObdobi> ucetniObdobiList = getAllUcetniObdobi();
		Calendar[] platiDo = new Calendar[ucetniObdobiList.size()];
		int i = 0;
		for (UcetniObdobi uo : ucetniObdobiList) {
			platiDo[i++] = uo.getPlatiDoData();
		}
		return platiDo;
	}

	/**
	 * @return breaker na zobrazovane novinky
	 */
	public INewsBreaker getNewsBreaker() {
		return newsBreaker;
	}

	public void setNewsBreaker(INewsBreaker newsBreaker) {
		this.newsBreaker = newsBreaker;
	}

	/**
	 * Instance dbSettingHelperu s ID prihlaseneho uzivatele.
	 */
	private WSDbSettingHelper dbSettingHelper;

	@Override
	public synchronized WSDbSettingHelper getDbSettingHelper() {
		// This is synchronized, unlike the window and column helpers. The helper starts with the
		// user id current at that moment, and setUzivatel later points it to a new user.
		if (dbSettingHelper == null) {
			dbSettingHelper = new WSDbSettingHelper(this);
			dbSettingHelper.setLoggedUserId(getUzivId());
		}
		return dbSettingHelper;
	}

	/**
	 * Instance oknoHelperu s ID prihlaseneho uzivatele.
	 */
	private WSOknoHelper oknoHelper;

	public WSOknoHelper getOknoHelper() {
		if (oknoHelper == null) {
			oknoHelper = new WSOknoHelper(this);
			oknoHelper.setLoggedUserId(getUzivId());
		}
		return oknoHelper;
	}

	public void saveOknoChanges() {
		try {
			getOknoHelper().saveAllChanges();
		} catch (WSDaoLocalizedException exc) {
			LOG.error("Could not save changes.", exc);
		}
	}

	/**
	 * Instance nastaveni sloupcu
	 */
	private WSColumnSettingBL csBL;

	public WSColumnSettingBL getColumnHelper() {
		if (csBL == null) {
			csBL = new WSColumnSettingBL(this);
			csBL.setLoggedUserId(getUzivId());
		}
		return csBL;
	}

	/**
	 * Ulozeni zmen nastaveni sloupcu
	 */
	public void saveColumnsChanges() {
		if (WSUIUtil.testColumnsSaveToXml)
			WSColumnsBundle.getInstance().saveAllBundles();

		try {
			getColumnHelper().updateAllColumns();
		} catch (WSDaoLocalizedException exc) {
			LOG.error("Could not update columns", exc);
		}
	}

	public WSUserFilterHelper getUserFilterHelper() {
		// A new service and filter BL are created on every call.
		WSBaseService baseService = new WSBaseService(UctoFormConstants.FILTRY_ID, null, this);
		FiltrBLImpl filtrBL = (FiltrBLImpl) baseService.getMasterVoBL();
		filtrBL.setLoggedUserId(getUzivId());
		return filtrBL;
	}

	private ParamProvider paramProvider;

	public ParamProvider getParamProvider() {
		if (paramProvider == null)
			paramProvider = new ParamProvider(this);
		return paramProvider;
	}

	private WorkflowManager workflowManager;

	public WorkflowManager getWorkflowManager() {
		if (workflowManager == null) {
			// The name is fixed at first use: the database name if a company database is set,
			// otherwise the company key. Later changes do not affect the cached manager.
			workflowManager = new WorkflowManagerImpl(aktualniFirma != null ? aktualniFirma.getDbNazev() : companyKey);
		}
		return workflowManager;
	}

	/**
	 * Metoda vraci, zda je mozne overit, zda je dodavatel platcem DPH (pouze pro legislativu CZ a SK).
	 */
	public boolean isVatPayerCheckSupported(Stat supplierCountry) {
		String country = this.getStatLegislativaKod();
		return KOD_STATU_CZ.equals(country) || KOD_STATU_SK.equals(country);
	}

	private CustomButtonProvider customButtonProvider;

	public CustomButtonProvider getCustomButtonProvider() {
		if (this.customButtonProvider == null) {
			this.customButtonProvider = new CustomButtonProviderImpl();
		}
		return this.customButtonProvider;
	}

	public Calendar getLastLicenseCheckDate() {
		return lastLicenseCheckDate;
	}

	public void setLastLicenseCheckDate(Calendar lastLicenseCheckDate) {
		this.lastLicenseCheckDate = lastLicenseCheckDate;
	}

	public Long getServerClientDateOffset() {
		return serverClientDateOffset;
	}

	public void setServerClientDateOffset(Long serverClientDateOffset) {
		this.serverClientDateOffset = serverClientDateOffset;
	}

	public void setLicenseReadSuccessfully(boolean licenseReadSuccessfully) {
		this.licenseReadSuccessfully = licenseReadSuccessfully;
	}

	public boolean isLicenseReadSuccessfully() {
		return licenseReadSuccessfully;
	}

	/**
	 * Zda prvni vyplnene datum (jinak dnesek) neni pred datem zacatku novely ZDPH 2019.
	 *
	 * @return
	 */
	public boolean isPoPlatnostiNovelyZdph2019(Calendar... dates) {
		Calendar datZacNovelyZdph19;
		try {
			// A lookup error is logged, sent by debug mail and treated as true, which makes
			// isVatCoefficientEnabled false. Settings valid today must exist.
			datZacNovelyZdph19 = this.getNastaveni(WSCalendarUtil.getActualCalendar()).getDatZacNovelyZdph19();
		} catch (WSDaoLocalizedException e) {
			LOG.error(e.getMessage(), e);
			Fixopia.sendDebugMail(e.getMessage());
			return true;
		}

		for (Calendar d : dates) {
			// Only the first non-null date is used. With none, the current time is compared.
			if (d != null) {
				return WSCalendarUtil.isAfterOrSameDay(datZacNovelyZdph19, d);
			}
		}
		return WSCalendarUtil.isAfterOrSameDay(datZacNovelyZdph19, new GregorianCalendar());

	}

	public boolean isVatCoefficientEnabled(Calendar... dates) {
		return !this.isPoPlatnostiNovelyZdph2019(dates);
	}

	public void invalidateCache() {
	}

	@Override
	public UctoProject clone() {
		try {
			// Object.clone copies field references only, so the clone shares the user, licence,
			// settings, helpers and rate map with the original.
			return (UctoProject) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new UnsupportedOperationException("The method clone() is not supported for class '"
					+ this.getClass().getSimpleName() + "'!");
		}
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

}
