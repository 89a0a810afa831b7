package cz.talretro.service;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.importer.ImportUctoProject;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Uzivatel;

import java.time.Year;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Projekt pro testy s přímo nastavenými daty. Nepřistupuje do databáze.
 * 
 * @see UctoProject
 */
public class TestUctoProject extends ImportUctoProject {
    private static final Logger LOG = LoggerFactory.getLogger(TestUctoProject.class);
	
	/** První rok vytvářených účetních období */
	private static final Integer UO_POCATECNI_ROK = 2000;
	/** Rok, před kterým vytváření účetních období končí */
	private static final Integer UO_KONECNY_ROK = Year.now().plusYears(5L).getValue();
	
	/**
	 * Never null: the constructor fills it, and setUcetniObdobiListTest always builds a new list.
	 */
	private List<UcetniObdobi> ucetniObdobiListTest;
	private UcetniObdobi ucetniObdobi;
	/**
	 * Kept equal to the code of ucetniObdobi by setUcetniObdobi. It is null while no period is
	 * set.
	 */
	private String kodUcetnihoObdobi;
	/**
	 * Null means the period start falls back to 1.1.2008 in getUcetniObdobiPlatiOd.
	 */
	private Calendar platiOdData = null;

	private final TypOrgInfo typOrg;
	
	
	/**
	 * Setter pro ucetni obdobi vytvorena pro test
	 * @param ucetObdobi
	 */
	public void setUcetniObdobiListTest(List<UcetniObdobi> ucetObdobi){
		// Copies into a fresh list, so later changes to the caller's list are not seen here. A
		// null argument gives an empty list, not null.
		ucetniObdobiListTest = new ArrayList<UcetniObdobi>();
		if(ucetObdobi != null){
			ucetniObdobiListTest.addAll(ucetObdobi);
		}
	}

	/**
	 * Konstruktor projektu pro testy s výchozím typem organizace.
	 */
	public TestUctoProject() {
		this(TypOrgInfo.getCzPodnikatelePu(new TestBundleAccessor()));
	}

	/**
	 * Konstruktor projektu pro testy, s daným typem organizace
	 * @param typOrg - typ organizace
	 */
	public TestUctoProject(TypOrgInfo typOrg) {
		this.typOrg = typOrg;
		// The yearly periods are built here, so getAllUcetniObdobi returns a filled list even
		// before initTestValuesWithoutDataSource runs.
		initAllUcetniObdobi();
	}

	/**
	 * Nastavi testovaci ucetni obdobi a nastaveni projektu bez pristupu k datovemu zdroji.
	 */
	@Override
	public void initTestValuesWithoutDataSource() {
		LOG.debug("initTestValuesWithoutDataSource()");
		
		// definuj ucetni obdobi
		UcetniObdobi ucetObd = createUcetniObdobi(getUcetniObdobiPlatiOd(), getUcetniObdobiPlatiDo());
		// The period runs from getUcetniObdobiPlatiOd to 31.12.2008. Its code is the start year:
		// "2008" by default, or "2007" when setPlatiOdData gave a 2007 date.
		setUcetniObdobi(ucetObd);

		// definuj nastaveni
		Nastaveni nast = new Nastaveni();
		nast.setFirmaUUID("aaa-123-bbc");
		nast.setNazFirmy("Moje Firma s.r.o");
		nast.setPodvojUcto(typOrg.isPodvojUcto());

		Mena mena = createTestTuzemskaMena();
		nast.setMena(mena);
		
		Stat stat = new Stat();
		stat.setKod(typOrg.getKodStat());
		stat.setNazev(typOrg.getCountryName());
		nast.setStatLegislativa(stat);
		// The legislation state is the only state registered for VAT, and the refresh flag is
		// cleared together with it.
		this.registraceDphStaty = new ArrayList<>();
		this.registraceDphStaty.add(stat);
		this.bNeedRefreshSupportedDphStaty = false;
		
		TypOrganizace org = new TypOrganizace();
		org.setKod(typOrg.getDbKod());
		org.setNazev(typOrg.getLabel());
		org.setStat(stat);
		nast.setTypOrganizace(org);
		
		// Calendar months are zero-based, so month 9 is October and this date is 1.10.2019.
		nast.setDatZacNovelyZdph19(new GregorianCalendar(2019,9,1));
		
		setNastaveni(nast);
		
		Uzivatel uzivatel = new Uzivatel();
		Role role = new Role();
		role.setKod("role1");
		role.setStandardRole(role);
		uzivatel.setRole(role);

		// Runs last, once the period and the settings are set on this project.
		super.initTestValuesWithoutDataSource();
	}

	@Override
	public Nastaveni getNastaveni(WSSessionManager sessionManager) throws WSBusinessRTException {
		// Every getNastaveni variant ignores the session and the date and returns the one object
		// stored by setNastaveni. The cast throws ClassCastException if that object is not a
		// Nastaveni.
		return (Nastaveni) getNastaveniReadOnly();
	}
	
	@Override
	public Nastaveni getNastaveni(Calendar cal, WSSessionManager sessionManager) throws WSDaoLocalizedException {
		return (Nastaveni) getNastaveniReadOnly();
	}
	
	@Override
	public Nastaveni getNastaveni(WSSessionManager sessionManager, boolean bIfNullReturnActual) throws WSBusinessRTException {
		return (Nastaveni) getNastaveniReadOnly();
	}
	
	@Override
	public WSNastaveni getNastaveniAPI(Calendar cal) {
		return (WSNastaveni) getNastaveniReadOnly();
	}	
	
	@Override
	public Nastaveni getNastaveni(Calendar cal) {
		return (Nastaveni) getNastaveniReadOnly();
	}
	
	@Override
	public Uzivatel getUzivatel(WSSessionManager sessionManager) throws WSBusinessRTException {
		return getUzivatel();
	}
	
	/**
	 * Inicializuje seznam ucetnich obdobi pro test.
	 */
	private void initAllUcetniObdobi() {
		LOG.debug("initAllUcetniObdobi()");
		this.ucetniObdobiListTest = new ArrayList<>(createAllUcetniObdobi());
	}
	
	/**
	 * Vytvori a naplni data rokovych ucetnich obdobi od roku {@link #UO_POCATECNI_ROK} do roku pred
	 * {@link #UO_KONECNY_ROK}
	 *
	 * @return List ucetnich obdobi
	 */
	public List<UcetniObdobi> createAllUcetniObdobi() {
		ArrayList<UcetniObdobi> uos = new ArrayList<>();
		// The upper bound is exclusive and fixed at class load. With a current year Y, this gives
		// one calendar-year period for each year from 2000 through Y+4.
		for (int i = UO_POCATECNI_ROK; i < UO_KONECNY_ROK; i++) {
			Calendar platiOd = new GregorianCalendar(i, Calendar.JANUARY, 1);
			Calendar platiDo = new GregorianCalendar(i, Calendar.DECEMBER, 31);

			uos.add(createUcetniObdobi(platiOd, platiDo));
		}
		
		return uos;
	}
	
	/**
	 * Vytvori ucetni obdobi se zadanou platnosti od-do; kodem je rok data platiOd.
	 *
	 * @param platiOd - standardne 1.1. daneho roku
	 * @param platiDo - standardne 31.12. daneho roku
	 * @return ucetni obdobi nastaveny na standardni hodnoty
	 */
	private static UcetniObdobi createUcetniObdobi(Calendar platiOd, Calendar platiDo) {
		LOG.debug("createUcetniObdobi(platiOd={}, platiDo={})", WSFormatUtil.formatToShortDate(platiOd), WSFormatUtil.formatToShortDate(platiDo)); 
		// definuj ucetni obdobi
		UcetniObdobi ucetniObdobi = new UcetniObdobi();
		// The code is the start year as text, e.g. 1.1.2008 gives "2008". Two periods starting in
		// the same year get the same code.
		ucetniObdobi.setKod(Integer.toString(platiOd.get(Calendar.YEAR)));
		ucetniObdobi.setPlatiOdData(platiOd);
		ucetniObdobi.setPlatiDoData(platiDo);
		return ucetniObdobi;
	}
	
	@Override
	public List<UcetniObdobi> getAllUcetniObdobi() {
		return this.ucetniObdobiListTest;
	}

	@Override
	public UcetniObdobi getUcetniObdobi() {
		return this.ucetniObdobi;
	}

	@Override
	public String getUcetniObdobiKod() {
		return this.kodUcetnihoObdobi;
	}

	@Override
	public void setUcetniObdobi(UcetniObdobi ucetniObdobi) {
		this.ucetniObdobi = ucetniObdobi;
		// Keeps the code in step with the period; null clears both.
		this.kodUcetnihoObdobi = (ucetniObdobi == null) ? null : ucetniObdobi.getKod(); 
	}

	@Override
	public Calendar getUcetniObdobiPlatiOd() {
		// When set, this returns the stored instance itself, so a caller changing it also changes
		// this project's start date. The default is a new object on each call.
		return (platiOdData == null) ? new GregorianCalendar(2008, Calendar.JANUARY, 1) : platiOdData;
	}

	public void setPlatiOdData(Calendar platiOdData) {
		this.platiOdData = platiOdData;
	}

	@Override
	public Calendar getUcetniObdobiPlatiDo() {
		// Always 31.12.2008, whatever start date setPlatiOdData set.
		return new GregorianCalendar(2008, Calendar.DECEMBER, 31);
	}

	/**
	 * Feature, create and update checks always pass here. Read checks below still depend on
	 * hasPristupNaFormular and can fail.
	 */
	@Override
	public boolean hasFeaturePrivilegeOrUndefinedFeature(int formId, PristPravaFeaturesable feature) {
		// projekt pro test - ma vsechna prava
		return true;
	}

	@Override
	public boolean hasCreatePrivilege(int formId) {
		// projekt pro test - ma vsechna prava
		return true;
	}

	@Override
	public boolean hasUpdatePrivilege(int formId, WSValueObject vo) {
		// projekt pro test - ma vsechna prava
		return true;
	}

	@Override
	public boolean hasReadPrivilege(int formId) {
		// pravo cteni dle pristupu na formular
		return hasPristupNaFormular(formId);
	}
	
	@Override
	public boolean hasReadPrivilege(int formId, WSValueObject vo) {
		// pravo cteni dle pristupu na formular
		return hasPristupNaFormular(formId);
	}

	@Override
	public Mena getZaklMena0(WSSessionManager sessionManager) throws WSBusinessRTException {
		return getZaklMena();
	}
	
	/**
	 * Both factories only call the constructor, so each returns a new project with its own list of
	 * periods.
	 */
	public static TestUctoProject createProject() {
		return createProject(TypOrgInfo.getCzPodnikatelePu(new TestBundleAccessor()));
	}
	
	public static TestUctoProject createProject(TypOrgInfo typOrg) {
		return new TestUctoProject(typOrg);
	}
	
}
