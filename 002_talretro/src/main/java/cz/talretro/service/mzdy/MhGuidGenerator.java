package cz.talretro.service.mzdy;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.PolPodaniJmhzBLImpl;
import cz.talretro.util.WSTranslationUtil;
import cz.talretro.vo.mzdy.HlavPodaniJmhz;
import cz.talretro.vo.mzdy.PolPodaniJmhz;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Pomocná třída pro generování GUID (UUID) pro JMHZ podání. Každý pracovní
 * poměr (PracPom) získá svůj GUID a GUID hlavičky podání (MH) je
 * společný pro všechny generované záznamy. Pro opravné/storno pracovní poměry
 * se použije existující GUID z vybraného podání.
 */
public class MhGuidGenerator {

	/** Kód pro chybu -> Pracovní poměr nenalezen. */
	private static final String PRAC_POM_NENALEZEN_CODE = "mzdyJmhzPracPomNenalezen";

	private final String typPodaniK;
	private final Collection<PracPom> radnePp;
	private final Collection<PracPom> opravnePp;
	private final Collection<PracPom> stornoPp;
	private final WSValueObjectBL bl;
	/** Vybraná hlavička podání, ze které se budou vytahovat existující GUID. */
	private final HlavPodaniJmhz selectedHlavPodani;
	/** Mapa: id pracovního poměru hlavičky -> GUID z existujícího PolPodaniJmhz. */
	private final Map<Integer, String> existingPolGuids;
	/** Generovaný GUID hlavičky podání - cachovaný pro všechny záznamy (mh) v jednom podání. */
	private String guidMhCache;
	/** Cache pro GUID pracovních poměrů - mapa: id pracovního poměru hlavičky -> GuidPracPom. */
	private final Map<Integer, GuidPracPom> guidPracPomCache;
	
	public MhGuidGenerator(final WSValueObjectBL bl,
						   final Collection<PracPom> radnePp,
						   final Collection<PracPom> opravnePp,
						   final Collection<PracPom> stornoPp,
						   final String typPodaniK,
						   final HlavPodaniJmhz selectedHlavPodani ) throws WSBusinessException {
		this.guidPracPomCache = new HashMap<Integer, GuidPracPom>();
		this.bl = bl;
		this.radnePp = radnePp;
		this.opravnePp = opravnePp;
		this.stornoPp = stornoPp;
		this.typPodaniK = typPodaniK;
		this.selectedHlavPodani = selectedHlavPodani;
		// The existing form GUIDs are read once, here, so records saved to that submission later
		// are not seen by this instance.
		this.existingPolGuids = loadExistingPolGuids(bl, selectedHlavPodani);
	}
	
	/**
	 * Vrátí GUID hlavičky podání (atribut mh).
	 * Pokud je typ podání řádný, vygeneruje a vrátí nový guid.
	 * Pokud je opravný nebo storno, vrátí guid vybrané existující hlavičky podání.
	 * @return GUID hlavičky podání
	 */
	public String getGuidMH() throws WSBusinessException {
		// Cached so every call on one instance returns the same MH GUID; for a regular submission
		// it is generated only once.
		if( guidMhCache == null ) {
			if( "typPodaniMh.R".equals( typPodaniK )){				
				guidMhCache = UUID.randomUUID().toString().toUpperCase();
			} else {
				//opravné/storno podání musí dědit guid hlavičky podání z existujícího podání
				if(selectedHlavPodani==null) {
					// Nothing is cached on this path, so every call throws again until a header is
					// supplied.
					throw new WSBusinessException( bl.getMessage("mzdyJmhzChybiHlavickaPodani",
							"Pro opravné/storno podání musí být vybrána hlavička podání."));
				}			
				guidMhCache = selectedHlavPodani.getGuid();
			}
		}
		return guidMhCache;
	}
	
	/**
	 * Vrátí GUID a typ podání pro daný pracovní poměr.
	 * Pro řádné pracovní poměry se vygeneruje nový GUID, pro opravné a storno
	 * se použije GUID z existujícího podání.
	 * @return GUID existujícího formuláře nebo nový GUID
	 */
	public GuidPracPom getGuidPracPom(PracPom pracPom) throws WSBusinessException {
		// výsledek se cachuje podle hlavičky pracovního poměru
		GuidPracPom guidPracPom = guidPracPomCache.get(pracPom.getPracPomHlav().getId());
		// The cache key is the header id, not the PracPom, so two PracPom sharing one header get
		// the first result, including its submission type.
		if(guidPracPom!=null) return guidPracPom;
				
		// The checks run in this order, so a PracPom found in several collections is treated as
		// regular first, then corrective, then cancelling.
		if(radnePp.contains(pracPom)) {
			// pro řádné podání je guid vždy nový
			guidPracPom = new GuidPracPom(UUID.randomUUID().toString().toUpperCase(),"typPodaniMh.R");						
		} else if(opravnePp.contains(pracPom)) {
			// opravný formulář přebírá guid z existujícího podání
			String existingGuidPp = findExistingPolGuid( pracPom );
			// When the lookup throws, nothing is cached, so a later call repeats the lookup.
			guidPracPom = new GuidPracPom(existingGuidPp,"typPodaniMh.O");
		} else if(stornoPp.contains(pracPom)) {
			String existingGuidPp = findExistingPolGuid( pracPom ) ;
			guidPracPom = new GuidPracPom(existingGuidPp,"typPodaniMh.S");
		} else {
			throw new WSBusinessException( bl.getMessage("mzdyJmhzPracPomNeniVSeznamu", 
					"Pracovní poměr %p není obsažen v žádném ze seznamu pracovních poměrů.",
					new Object[] { pracPom } ) );
		}
		guidPracPomCache.put(pracPom.getPracPomHlav().getId(),guidPracPom);
		return guidPracPom;
	}
	
	/**
	 * Vyhledat existující guid v podání pro daný pracovní poměr na základě
	 * pracPom.pracPomHlav. Vyhledá záznam v <code>existingPolGuids</code> mající 
	 * tento pracPom.pracPomHlav a vrátí jeho guid.
	 * @param pracPom
	 * @return
	 * @throws WSBusinessException
	 */
	private String findExistingPolGuid( PracPom pracPom ) throws WSBusinessException {
		PracPomHlav pracPomHlav = pracPom.getPracPomHlav();
		//najdi záznam ve seznamu existujících formulářů mající stejný pracPomHlav
		final String guidExistPp = existingPolGuids.get( pracPomHlav.getId() );
		// This is also null when a stored record exists but has no GUID, because the map keeps
		// null values.
		if( guidExistPp == null ) {
			throw new WSBusinessException( 					
				WSTranslationUtil.insertMessageCode( PRAC_POM_NENALEZEN_CODE, 
					bl.getMessage(PRAC_POM_NENALEZEN_CODE,				
						"Pracovní poměr %p nebyl nalezen v uloženém podání JMHZ s ID %p.",
							new Object[] { pracPomHlav.getId(), this.selectedHlavPodani.getId() } 
						) 
					)
				);	
		}		
		return guidExistPp;
	}

	private static Map<Integer, String> loadExistingPolGuids(
			 WSValueObjectBL bl, HlavPodaniJmhz selectedHlavPodani ) throws WSBusinessException {
		 Map<Integer, String> map = new HashMap<Integer, String>();
		 if( selectedHlavPodani != null ) {
			 PolPodaniJmhzBLImpl polPodaniBL = (PolPodaniJmhzBLImpl)bl.getVoBL(MzdyFormConstants.MZD_VYST_JMHZ_POL_ID);
			 WSFilters.WSFilter filter = WSFilters.eq("hlavPodaniJmhz", selectedHlavPodani);
			 List<PolPodaniJmhz> polRecords = polPodaniBL.readTO(filter, false);
			 for( PolPodaniJmhz pol : polRecords) {
				 // Records without a header are skipped; if several records share a header, the
				 // last one read wins.
				 if( pol.getPracPomHlav() != null ) {
					 map.put( pol.getPracPomHlav().getId(), pol.getGuid() );
				 }				
			 }
		 }
		 return map;
	 }

	/**
	 * Immutable pair; the constructor takes the GUID first, although the fields are declared in
	 * the opposite order.
	 */
	public static class GuidPracPom {
		private final String typPodaniK, guid;
		public GuidPracPom(String guid, String typPodaniK) {
			this.guid=guid;
			this.typPodaniK=typPodaniK;
		}
		public String getGuid() {
			return guid;
		}
		public String getTypPodaniK() {
			return typPodaniK;
		}		
	}
}
