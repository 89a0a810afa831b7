package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Specializovaný importér pro CSSZ JMHZ prac. poměry.
 * 
 * Osobu dohledává podle rodného čísla (případně podle ECP) a sloupec OIČ 
 * doplňuje do osoby (pokud tam ještě není). Nové prac. poměry nevytváří.
 *
 */
public class CsszJmhzPracPomXmlImporter extends JmhzPracPomXmlImporter
{
	/**
	 * Birth numbers are padded with "0" to this length through formatRight before any lookup.
	 */
	private static final int DELKA_RODNEHO_CISLA = 10;
	
	/**
	 * One entry is added per row that matched no relation. Entries accumulate across rows for the
	 * life of the importer.
	 */
	private final List<String> skippedRowsInfo = new ArrayList<>();
	
	public CsszJmhzPracPomXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException
	{
		super(logika, ctx);
	}
	
	/**
	 * @return řetězce popisující řádky z XML/CSV importu, které 
	 * nebylo možné mapovat na žádné prac. poměry v účt.
	 */
	public List<String> getSkippedRowsInfo()
	{
		return skippedRowsInfo;
	}
	
	@Override
	protected void validateIdentifiers(String idXml, String osobaXml, String idPpvXml, String platiOdStr)
	{
		// identifikátory se nekontrolují
	}

	@Override
	protected PracPom findValueObject(Element voElem) throws WSBusinessException
	{
		// Cleared first so a person found for the previous row cannot carry over into this row's
		// lookups.
		setOsoba(null);
		
		String rodCis = getNodeContent(voElem, logika(), "csszRodCis");
		String oic = getNodeContent(voElem, logika(), "oic");
		String idPpvFromElem = getNodeContent(voElem, logika(), "idPpv");
		
		// The ECP fallback searches with the same padded value as the birth-number search.
		if(WSStringUtils.isNotBlank(rodCis)) 
		{
			rodCis = WSStringUtils.formatRight(rodCis, DELKA_RODNEHO_CISLA, "0");
			
			OsobaHlav osobaHlav = findOsobaHlavByRodCis(rodCis);
			
			if(osobaHlav == null) {
				// fallback pro vazbu podle ECP
				osobaHlav = findOsobaHlavByEcp(rodCis);
			}
			
			if(osobaHlav != null) 
			{
				Osoba osoba = findCurrentOsoba(osobaHlav);
				
				if(osoba != null) 
				{
					setOsoba(osoba);
				}
			}
		}
		
		// The person is already set, or null, when the superclass lookup runs.
		PracPom pracPom = super.findValueObject(voElem);
		
		// záložní dohledání podle kódu ČSSZ a konce poměru
		if(pracPom == null && getOsoba() != null) 
		{
			String kodCssz = getNodeContent(voElem, logika(), "kodCsszPP");
			String konecPomeruStr = getNodeContent(voElem, logika(), "konecPomeru");
			// Passes a null value object. An unparseable end date aborts the row's lookup with
			// WSBusinessException.
			Calendar konecPomeru = getDate(null, "konecPomeru", konecPomeruStr);
			
			// Without a ČSSZ code there is no fallback search. A null end date drops the end-date
			// condition rather than matching empty ends.
			if(WSStringUtils.isNotBlank(kodCssz))
			{
				pracPom = findPracPomByOsobaKodCsszAndKonecPomeru(getOsoba().getOsobaHlav(), kodCssz, konecPomeru);
			}
		}
		
		// osoba nebyla nalezena podle RČ -> převzít ji z nalezeného prac. poměru
		if(pracPom != null && getOsoba() == null) 
		{
			OsobaHlav osobaHlav = pracPom.getOsoba();
			
			if(osobaHlav != null) 
			{
				Osoba osoba = findCurrentOsoba(osobaHlav); 
				
				if(osoba != null) {
					setOsoba(osoba);
				}
			}
		}
		
		// OIČ can be written only once a person is resolved, either by birth number, by ECP, or
		// through the found relation.
		if(getOsoba() != null) 
		{
			// OIČ je součástí osoby, ne pracovního poměru
			// doplníme jej tedy do Osoby
			updateOsobaOic(getOsoba(), oic);
		}
		
		if(pracPom == null) {
			// zaznamenat přeskočený řádek
			skippedRowsInfo.add("OIČ: " + oic + ", ID PPV: " + idPpvFromElem);
		}
		
		return pracPom;
	}
	
	@Override
	public Calendar getDate(PracPom valueObject, String propertyName, String date) throws WSBusinessException
	{
		// The superclass format is tried first. M/d/yy takes unpadded month-first dates, and
		// SimpleDateFormat places a two-digit year within 80 years before and 20 years after the
		// present. If both parses fail, the first exception is rethrown, so its message describes
		// the main format.
		try {
			return super.getDate(valueObject, propertyName, date);
		}
		catch(WSBusinessException e)
		{
			// záložní parsování data ve formátu M/d/yy
			try {
				SimpleDateFormat format = new SimpleDateFormat("M/d/yy");
				return WSCalendarUtil.getCalendarFromString(date, format);
			}
			catch(ParseException pe) 
			{
				// vyhodit původní výjimku
				throw e;
			}
		}
	}

	private PracPom findPracPomByOsobaKodCsszAndKonecPomeru(OsobaHlav osobaHlav, String kodCssz, Calendar konecPomeru) 
			throws WSDaoException
	{		
		// Returns the first candidate after sortByPreferredFirst, or null when none is current at
		// the reference date.
		PracPomBLImpl pracPomBL = (PracPomBLImpl) logika().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		Calendar referenceDate = getReferencniDatum();
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] {
				WSFilters.eq("osoba", osobaHlav),
				WSFilters.eq("kodCsszPP", kodCssz),
				Platiable.createAktualniFilter(referenceDate)
		});
		
		if(konecPomeru != null) {
			filter = WSFilters.and(new WSFilters.WSFilter[] {filter, WSFilters.eq("konecPomeru", konecPomeru)});
		}
				
		List<PracPom> candidates = pracPomBL.readTO(filter);
		sortByPreferredFirst(candidates);
		return candidates.isEmpty() ? null : candidates.get(0);
	}
	
	/**
	 * All current-version lookups in this importer use this fixed date, not today.
	 */
	private Calendar getReferencniDatum() {
		// pevné referenční datum pro dohledání platných záznamů
		return WSCalendarUtil.toCalendar(LocalDate.of(2026, 1, 1));
	}
	
	private void updateOsobaOic(Osoba osoba, String oic) throws WSBusinessException, WSDaoException
	{
		// An existing OIČ is never overwritten, and a blank incoming value is ignored.
		if(WSStringUtils.isNotBlank(oic) && WSStringUtils.isEmpty(osoba.getOic()))
		{
			OsobaBLImpl osobaBL = (OsobaBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_ID);
			
			// The clone must be taken before setOic, so updateBudouciNastaveni receives the old
			// and the new state.
			Osoba original = osobaBL.cloneVo(osoba);
			
			osoba.setOic(oic);
			osobaBL.update(osoba);
			osobaBL.updateBudouciNastaveni(original, osoba);
		}
	}

	/**
	 * @param osobaHlav hlavička osoby
	 * @return aktuální osoba k referenčnímu datumu
	 * @throws WSDaoException
	 */
	private Osoba findCurrentOsoba(OsobaHlav osobaHlav) throws WSDaoException
	{
		OsobaBLImpl osobaBL = (OsobaBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_ID);
		Calendar referenceDate = getReferencniDatum();
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] {
				WSFilters.eq("osobaHlav", osobaHlav),
				Platiable.createAktualniFilter(referenceDate)
		});

		// May return null. Every caller checks for it before calling setOsoba.
		return osobaBL.findFirstTO(filter);
	}

	/**
	 * Returning false means rows with no matching relation are only recorded as skipped, never
	 * created.
	 */
	protected boolean isCreateAllowed() 
	{
		// nové prac. poměry se tímto importem nevytvářejí
		return false;
	}
	
	@Override
	public void modifyImportedPropertiesList(List<String> result)
	{
		// Removed after the superclass fills the list, so these columns are not imported
		// generically. They are read directly in findValueObject.
		super.modifyImportedPropertiesList(result);
		
		// dané sloupce zpracováváme po svém
		result.remove("csszRodCis");
		result.remove("oic");
		result.remove("konecPomeru");
		
		// přeskočené klíče
		result.removeIf(prop -> prop.startsWith("_csszSkip"));
	}
}
