package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dp.MzdyDataPravaDefinitions;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSCisloRozhodnutiable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.w3c.dom.Element;

/**
 * Payroll base importer. Records are found by decision number and, for persons, by birth or
 * personal number before the code. Settings timelines are corrected when a validity start is set
 * or a setting is deleted.
 */
public class MzdyXmlImporter<T extends WSValueObject> extends UctoXmlImporter<T> {

	public MzdyXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public ImportSaver.ItemForPersister<T> importItem(Element voElem, T vo) throws WSBusinessException, WSDaoException {
		ImportSaver.ItemForPersister<T> supItem = super.importItem(voElem, vo);

		// Rejstříky i pro nové položky
		if (vo instanceof WSCisloRozhodnutiable) {
			getKeyCache().getCisloRozhodnutiable().setKey(((WSCisloRozhodnutiable) vo).getCisloRozhodnuti(),
					(WSCisloRozhodnutiable) vo);
		}

		return supItem;
	}

	@Override
	protected ImportSaver.ItemForPersister<T> parseAction(String action, T vo) throws WSBusinessException {
		ImportSaver.ItemForPersister<T> result = super.parseAction(action, vo);
		// Po smazání nastavení je třeba opravit časovou osu
		if ("delete".equals(action) && logika() instanceof HlavNastavBL) {
			opravCasovouOsuPoSmazaniNastaveni(vo);
		}

		return result;
	}

	@Override
	public Calendar importDate(T vo, String propertyName, Calendar cal) throws WSBusinessException {
		// The check must run before super stores the new date, since for an existing setting it
		// compares against the stored value.
		boolean hlavNastavPlatiOd = "platiOd".equals(propertyName) && logika() instanceof HlavNastavBL;
		// Před změnou začátku platnosti nastavení je třeba provést kontrolu
		if (hlavNastavPlatiOd) {
			checkPlatiOd(vo, cal);
		}

		Calendar calendar = super.importDate(vo, propertyName, cal);

		// U nového nastavení se časová osa opraví až po nastavení hodnoty
		if (hlavNastavPlatiOd && !vo.isPersistent()) {
			opravCasovouOsuPoZmeneNastaveni(vo, cal);
		}

		return calendar;
	}

	private <N extends WSValueObject & Platiable> void opravCasovouOsuPoSmazaniNastaveni(T vo) throws WSBusinessException {
		new NastaveniImportHelper<N>((HlavNastavBL) logika(), ctx).opravCasovouOsuPoSmazaniNastaveni((N) vo);
	}

	private <N extends WSValueObject & Platiable> void opravCasovouOsuPoZmeneNastaveni(T vo, Calendar platiOd) throws WSBusinessException {
		new NastaveniImportHelper<N>((HlavNastavBL) logika(), ctx).opravCasovouOsuPoZmeneNastaveni((N) vo, platiOd);
	}

	@Override
	public Set<String> getFindByCodeProperties(Class<?> voClass) {
		// Pokud je uvedeno číslo rozhodnutí, hledá se podle čísla rozhodnutí
		Set<String> result = new LinkedHashSet<>();
		if (WSCisloRozhodnutiable.class.isAssignableFrom(voClass)) {
			result.add("cisloRozhodnuti"); // První
		}
		// U osoby se hledá i podle osobního čísla
		if (Osoba.class.isAssignableFrom(voClass)) {
			result.add("osbCis");
		}
		result.addAll(super.getFindByCodeProperties(voClass));

		return result;
	}

	@Override
	protected <U extends WSValueObject> U findByCode(String code, WSValueObjectBLImpl<U> voBL)
			throws WSBusinessException {
		// Hledá se podle čísla rozhodnutí, u osob podle rodného nebo osobního čísla,
		// a pokud se nic nenajde, podle kódu.
		U result = null;
		// The key cache is checked before the database, so records from earlier elements of the
		// same import are found.
		if (WSCisloRozhodnutiable.class.isAssignableFrom(voBL.getVoClass())) {
			result = (U) getKeyCache(voBL).getCisloRozhodnutiable().getKey(code);
			if (result == null) {
				result = voBL.findByValue("cisloRozhodnuti", code);
			}
		}

		if (OsobaHlav.class.isAssignableFrom(voBL.getVoClass())) {
			// Osoba se hledá nejprve podle rodného čísla
			OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) voBL;

			OsobaBLImpl osobaBL = (OsobaBLImpl) osobaHlavBL.getVoBL(UctoFormConstants.PER_OSOBA_ID);
			WSFilters.WSFilter rcFilter = createRodCisFilter(code);

			// At most two rows are read, enough to tell a unique match from an ambiguous one. Rows
			// of the same OsobaHlav are merged, so they count as one match.
			List<OsobaHlav> osoby = osobaBL.readPage(0, 2, rcFilter, true)
					.stream()
					.map(Osoba::getOsobaHlav)
					.distinct().collect(Collectors.toList());

			if (osoby.size() == 0) {
				// Podle rodného čísla nenalezeno, hledá se podle osobního čísla
				osoby = osobaHlavBL.readPage(0, 2,
						WSFilters.eq("osbCis", code), true);
			}
			if (osoby.size() == 1) {
				result = (U) osoby.get(0);
			} else if (osoby.size() > 1) {
				// Two distinct persons for one code are reported as inconsistent data rather than
				// picking one.
				String errMsg = voBL.getMessage("daoNekonzistDatabazeViceZaznamu",
						"Nekonzistence v databázi.\nNalezeno více záznamů, které obsahují stejný kód %p!",
						code);
				throw new WSBusinessException(errMsg);
			}
		}

		// Nenalezeno-li jinak, hledá se podle kódu
		if (result == null && isFindByKodPossible(voBL.getVoClass())) {
			result = super.findByCode(code, voBL);
		}

		return result;
	}

	@Override
	protected void saveCode(String code, WSValueObject valueObject) throws WSBusinessException {
		// For these records, the code from the element is stored as the decision number, not as
		// kod.
		if (valueObject instanceof WSCisloRozhodnutiable) {
			((WSCisloRozhodnutiable) valueObject).setCisloRozhodnuti(code);
		} else {
			super.saveCode(code, valueObject);
		}
	}

	/**
	 * Kontrola, že zadaná osoba odpovídá osobě pracovního poměru
	 * @param osoba osoba
	 * @param pracPom pracovní poměr
	 */
	protected void checkOsobaInPracovniPomerIsNotDifferent(OsobaHlav osoba, PracPomHlav pracPom) throws WSBusinessException {
		// Passes when either side is missing or the employment has no person. Only two known
		// persons that differ are rejected.
		if (ObjectUtils.allNotNull(pracPom, osoba) && pracPom.getOsoba() != null &&
				!OsobaHlav.equals(osoba, pracPom.getOsoba())) {
			throw new WSBusinessException(logika().getMessage("osobaJinaNezNaPracPomeru", "Definovaná osoba (%p: %p %p) se liší od osoby pracovního poměru (%p: %p %p).",
					osoba.getOsbCis(), osoba.getJmeno(), osoba.getPrijmeni(),
					pracPom.getOsoba().getOsbCis(), pracPom.getOsoba().getJmeno(), pracPom.getOsoba().getPrijmeni()));
		}
	}

	/**
	 * Kontrola začátku platnosti nastavení
	 * @param vo nastavení
	 * @param cal nový začátek platnosti
	 */
	protected void checkPlatiOd(T vo, Calendar cal) throws WSBusinessException {
		// Pokud existuje, měnit už to nejde
		if (vo.isPersistent()) {
			// For an existing setting the start is fixed: the same date passes, any other throws.
			if (!WSCalendarUtil.eq(((Platiable) vo).getPlatiOd(), cal)) {
				throw new WSBusinessException(logika().getMessage("mzdyPlatiOdNelzeZmenit",
						"Hodnotu začátku platnosti existujícího nastavení již nelze měnit."));
			}
		} else {
			// Platnost nastavení by měla začínat prvním dnem v měsíci
			if (WSCalendarUtil.toLocalDate(cal).getDayOfMonth() != 1) {
				// A start not on the first of the month only warns. A start on the 15th is kept,
				// but wage calculation still uses the setting valid on the 1st.
				addWarning(vo, "platiOd",
						getVoBL().getMessage("mzdyPlatiOdPrvniho", "Nastavení by mělo být platné od 1. dne v měsíci. Výpočet mezd používá nastavení, které je platné k 1. dni v měsíci. Změna v průběhu měsíce se neprojeví ve výpočtu mezd a ve mzdových výstupech."));
			}
		}
	}

	/**
	 * Vytvoří filtr podle rodného čísla
	 *
	 * @param rodCis rodné číslo
	 * @return filtr
	 */
	protected static WSFilters.WSFilter createRodCisFilter(String rodCis) {
		// Hledá se v zadaném tvaru, s lomítkem i bez lomítka
		String rcWithSlash = MzdyUtil.formatRcLomitko(rodCis);
		String rcWithoutSlash = MzdyUtil.formatRcBezLomitka(rodCis);

		// Matches the value as given and in both normalized forms, so either stored form is found.
		return WSFilters.or(
				WSFilters.eq("rodCis", rodCis),
				WSFilters.eq("rodCis", rcWithSlash),
				WSFilters.eq("rodCis", rcWithoutSlash));
	}

	/**
	 * Vrací OsobaHlav podle rodného čísla (nebo null)
	 *
	 * @param rodCis rodné číslo
	 * @return OsobaHlav nebo null
	 */
	protected OsobaHlav findOsobaHlavByRodCis(String rodCis) throws WSDaoException {
		if (rodCis == null) {
			return null;
		}

		WSFilters.WSFilter rcFilter = createRodCisFilter(rodCis);
		OsobaBLImpl osobaBL = (OsobaBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_ID);
		// When several rows match, the one with the latest platiOd decides.
		Osoba osobaByRodCis = osobaBL.findFirstTOByPlatiOdDesc(rcFilter);
		if (osobaByRodCis != null) {
			return osobaByRodCis.getOsobaHlav();
		}

		return null;
	}

	/**
	 * Vrací OsobaHlav podle ECP (nebo null)
	 *
	 * @param ecp ECP
	 * @return OsobaHlav nebo null
	 */
	protected OsobaHlav findOsobaHlavByEcp(String ecp) throws WSDaoException {
		if (ecp == null) {
			return null;
		}

		OsobaBLImpl osobaBL = (OsobaBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_ID);
		WSFilters.WSFilter ecpFilter = WSFilters.eq("ecp", ecp);
		// Same latest-platiOd rule as for the birth number.
		Osoba osobaByEcp = osobaBL.findFirstTOByPlatiOdDesc(ecpFilter);
		if (osobaByEcp != null) {
			return osobaByEcp.getOsobaHlav();
		}

		return null;
	}

	/**
	 * Data-rights properties are never imported as invisible values, even where super would allow
	 * it.
	 */
	@Override
	protected boolean isInvisibleValueImportEnabled(int referencedFormId, String prop) {
		// Vlastnosti datových práv se jako neviditelné hodnoty neimportují
		return super.isInvisibleValueImportEnabled(referencedFormId, prop) &&
				!isPropertyInDataPravaTypes(prop, MzdyDataPravaDefinitions.DATA_PRAVA_TYPES);
	}
}
