/*
 * Manages serial-number records, each tied to a header record and to receipt and issue items of
 * stock, internal and invoice documents. Creating a record first creates and saves a header from
 * the record's price-list item and code when none is set. The unissued search treats a record as
 * free when all three issue links are empty, and it returns one record per header. The transfer
 * search collects stock-issue items and, for invoices marked as credited, follows credit-note
 * links back to stock receipts. Changing the code is refused once the issuing invoice is marked as
 * sent to EET.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.skl.VyrobniCisloDao;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaValidaceUnikatnosti;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.skl.VyrobniCisloHlav;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VyrobniCisloBLImpl extends UctoBLImpl<VyrobniCislo> {
	private static final Logger LOG = LoggerFactory.getLogger(VyrobniCisloBLImpl.class);
	private static final Class<VyrobniCislo> VO_CLAZZ = VyrobniCislo.class;

	public VyrobniCisloBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public UctoAccessor<VyrobniCislo> createAccessor() {
		return new VyrobniCisloAccessor(this);
	}
	
	@Override
	public void create(VyrobniCislo vo) throws WSDaoException {
		// The header must exist before the record is saved, so a missing one is built from the
		// record's cenik and kod and persisted first; super.create then saves the record pointing
		// at it.
		if (vo.getVyrobniCisloHlav()==null) {
			VyrobniCisloHlavBLImpl vyrobniCisloHlavBL = (VyrobniCisloHlavBLImpl) getVoBL(UctoFormConstants.SKL_VYR_CIS_HLAV_ID);
			VyrobniCisloHlav vcHlav = vyrobniCisloHlavBL.newVoInstance();
			vyrobniCisloHlavBL.initNewVoDefaults(vcHlav);
			vcHlav.setCenik(vo.getCenik());
			vcHlav.setKod(vo.getKod());
			vyrobniCisloHlavBL.create(vcHlav);
			vo.setVyrobniCisloHlav(vcHlav);
		}
		super.create(vo);
	}	
		
    @Override
    protected Set<String> createDefaultVisibleProperties() {
    	Set<String> vp = super.createDefaultVisibleProperties();
		// Only GUI projects drop the six document-item link properties; other projects keep the
		// full set from the base class.
		if (isGuiProject()) {
			// vazby na dokladove polozky se v GUI mezi viditelne vlastnosti nezahrnuji
			vp.remove("idPolFakPrijem");
			vp.remove("idPolFakVydej");
			vp.remove("idPolIntPrijem");
			vp.remove("idPolIntVydej");
			vp.remove("idPolSkladPrijem");
			vp.remove("idPolSkladVydej");
		}
		return vp;
    }

	
	/**
	 * @return seznam nevydanych vyrobnich cisel pro zadanou
	 *         kombinaci cenik-sklad.
	 */
	public List<VyrobniCislo> findNevydaneVyrobniCisla(Cenik cenik, Bsp sklad) throws WSDaoException {
		// Same search with no extra condition.
		return findNevydaneVyrobniCisla(cenik, sklad, null);
	}
	
	/** Vraci vyrobni cisla, ktera jsou skutecne nevydana */
	public List<VyrobniCislo> findNevydaneVyrobniCisla(Cenik cenik, Bsp sklad, WSFilter andFilter) throws WSDaoException {
		// A record counts as unissued only when its invoice, stock and internal issue links are
		// all null; the receipt links are not checked.
		WSFilter filter = WSFilters.and(
			WSFilters.isNull("idPolFakVydej"),
			WSFilters.isNull("idPolSkladVydej"),
			WSFilters.isNull("idPolIntVydej")
		);
		
		if (andFilter!=null) {
			// The caller's filter narrows the result further, as findNevydaneBySN does with a kod
			// condition.
			filter = WSFilters.and ( filter, andFilter );
		}
		
		if (sklad!=null) {
			filter = WSFilters.and(filter, WSFilters.eq("sklad", sklad));
		}
		
		WSQuery query = WSQuery.createInstance(VO_CLAZZ); 
		query.add(filter);
		
		if (cenik!=null) {
			// The cenik condition is attached to a sub-query on vyrobniCisloHlav rather than to
			// the record itself.
			query.createQuery("vyrobniCisloHlav").add(WSFilters.eq("cenik", cenik));
		}
		
		// Ascending id order decides which record survives the per-header deduplication below,
		// namely the one with the lowest id.
		query.addOrder(WSOrder.asc( "id" ));

		List list = readViewRS( query );
		List< VyrobniCislo > vyrobniCisla = new ArrayList<VyrobniCislo>();
		// Rows that are not VyrobniCislo are skipped, and each kept row goes through refresh
		// before its header is compared. A row is added only if no earlier row has an equal
		// header: for ids 5 and 7 on header H and id 9 on header K, the result is [5, 9].
		for ( Object vc : list ) {
			if ( vc instanceof VyrobniCislo ) {
				VyrobniCislo vyrCis = (VyrobniCislo) vc;
				refresh( vyrCis );
				boolean pridat = true;
				for ( VyrobniCislo vyrobniCislo : vyrobniCisla ) {
					if ( vyrobniCislo.getVyrobniCisloHlav().equals( vyrCis.getVyrobniCisloHlav() ) ) {
						pridat = false;
					}
				}
				if ( pridat ){
					vyrobniCisla.add( (VyrobniCislo) vc );
				}
			}
		}
		
		return vyrobniCisla;
		
	}
	
	public List<VyrobniCislo> findNevydaneBySN(String sn) throws WSDaoException {
		// Searches unissued records with the given code across every price-list item and
		// warehouse.
		return findNevydaneVyrobniCisla(null, null, WSFilters.eq("kod", sn));
	}
	
	public List<VyrobniCislo> findVydaneVyrobniCisla(Cenik cenik) throws WSDaoException {
		List<VyrobniCislo> result = new ArrayList<VyrobniCislo>();
		// beginTx and the success flag go to endTransaction in the finally block, so it runs even
		// when the DAO read throws; resultTx stays false in that case.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			VyrobniCisloDao dao = new VyrobniCisloDao(getDao());
			result = dao.readVydanaVyrobniCisla(cenik);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
		return result;
	}
	
	/**
	 * @return název property pro vazbu VyrobniCisla na dokladovou položku
	 */
	public static String getFkPropertyPolDokl(String modulKey, boolean prijem) {
		// Maps the module and direction to one of the six link property names; for example, a
		// stock module with prijem false gives "idPolSkladVydej". Modules other than stock,
		// internal, or received and issued invoices raise IllegalArgumentException.
		Modul modul = new Modul(modulKey);
		if (modul.isSkl()) { 
			return prijem ? "idPolSkladPrijem" : "idPolSkladVydej";
		} else if (modul.isPok()) {
			return prijem ? "idPolIntPrijem" : "idPolIntVydej"; 
		} else if (modul.isFap() || modul.isFav()) {
			return prijem ? "idPolFakPrijem" : "idPolFakVydej";
		} else {
			throw new IllegalArgumentException(String.format("Unknown modul '%s'", modulKey));
		}
	}
	
	@Override 
	public Class getFkPropertyVoClazz ( String fkPropName ) { 
		// Document-level link names for received and issued invoices, internal and stock documents
		// resolve to their document classes; any other name falls back to the base class.
		if ( "doklFakPrijem".equals( fkPropName ) || "doklFakVydej".equals( fkPropName ) ) { 
			return DoklFak.class; 
		} else if( "doklIntPrijem".equals( fkPropName ) || "doklIntVydej".equals( fkPropName ) ) { 
			return DoklInt.class; 
		} else if( "doklSkladPrijem".equals( fkPropName ) || "doklSkladVydej".equals( fkPropName ) ) { 
			return DoklSklad.class; 
		} 
		return super.getFkPropertyVoClazz ( fkPropName ); 
	} 

	/**
	 * Provede validaci uniátnosti kódů výrobních čísel, tj. ověří zda v databázi existuje nějaké
	 * výrobní číslo s identickým kódem pro stejný ceník (zboží) jako datové předměty ve vstupních
	 * parametrech.
	 * 
	 * @param cenik ceník k validaci
	 * @param vyrobniCislo výrobní číslo k validaci
	 * @throws WSValidationException pokud je některé výrobní číslo v rozporu s unikátností SN kódů
	 */
	public void validujUnikatnostVyrobnichCisel(Cenik cenik, VyrobniCislo vyrobniCislo) throws WSValidationException {
		// Wraps the single record in a one-element list so both overloads share one validation
		// path.
		Collection<VyrobniCislo> vyrobniCisla = new ArrayList<>();
		vyrobniCisla.add(vyrobniCislo);
		
		validujUnikatnostVyrobnichCisel(cenik, vyrobniCisla);
	}
	/**
	 * Provede validaci uniátnosti kódů výrobních čísel, tj. ověří zda v databázi existuje nějaké
	 * výrobní číslo s identickým kódem pro stejný ceník (zboží) jako datové předměty ve vstupních
	 * parametrech.
	 * 
	 * @param cenik ceník k validaci
	 * @param zadanaVyrCisla kolekce výrobních čísel k validaci
	 * @throws WSValidationException pokud je některé výrobní číslo v rozporu s unikátností SN kódů
	 */
	public void validujUnikatnostVyrobnichCisel(Cenik cenik, Collection<VyrobniCislo> zadanaVyrCisla) throws WSValidationException {
		VyrobniCislaValidaceUnikatnosti valUnik = new VyrobniCislaValidaceUnikatnosti(this);
		// The validator returns message text, and a blank result means no conflict. Otherwise the
		// message is first fired as an error on "kod" and then thrown.
		String chybaUnikatnostVyrCisel = valUnik.validujUnikatnostVyrobnichCisel(cenik, zadanaVyrCisla);
		
		if (StringUtils.isNotBlank(chybaUnikatnostVyrCisel)) {
			this.fireValidationResult("kod", WSValidationConstants.ERROR_SEVERITY, chybaUnikatnostVyrCisel);
			throw new WSValidationException("kod", chybaUnikatnostVyrCisel);
		}
	}
		
	
	
	/**
	 * @param vyrobniCislaPol	mnozina vrobnich cisel, ze kterych jsem vycetl svoje idPolSkladVydej
	 * @return	list vyrobnich cisel, ktera byla do skladu prijata pres prevodku. 
	 */
	public List<VyrobniCislo> findVyrCislaPrijatePresPrevodky (Set<VyrobniCislo> vyrobniCislaPol) throws WSDaoException {
		
		// idVyrCislaSklVydej and vyrCislaKody are filled in step, so the id at each index pairs
		// with the code at the same index when passed to the DAO. The set holds records found
		// through credit notes that have no stock-issue link.
		Set<VyrobniCislo> vyrobniCislaPolKoncove = new HashSet <VyrobniCislo> ();
		List <Integer> idVyrCislaSklVydej = new ArrayList <Integer> ();
		List <String> vyrCislaKody = new ArrayList <String> ();
		
		for ( VyrobniCislo vyrCislo : vyrobniCislaPol ) {
			// Only records with a stock-issue link take part, and only those can lead into the
			// credit-note walk.
			if ( vyrCislo.getIdPolSkladVydej()!=null ) {
				
				idVyrCislaSklVydej.add( vyrCislo.getIdPolSkladVydej().getId() );	
				vyrCislaKody.add( vyrCislo.getKod() );
				
				if ( vyrCislo.getIdPolFakVydej()!=null
						&& vyrCislo.getIdPolFakVydej().getDoklFak()!=null
						&& vyrCislo.getIdPolFakVydej().getDoklFak().isDobropisovano() ) {
					
					findVyrCislaPrijatePresPrevodkyPresDobropis ( idVyrCislaSklVydej, vyrCislaKody , vyrCislo, vyrobniCislaPolKoncove );
				
				}
			}
		}
		// Both lists grow together, so when no record had a stock-issue link the method returns
		// null rather than an empty list, even if the set is non-empty.
		if ( !idVyrCislaSklVydej.isEmpty() && !vyrCislaKody.isEmpty()) {
		
			VyrobniCisloDao dao = new VyrobniCisloDao( getDao() );
			List<VyrobniCislo> res = dao.findVyrCislaPrijatePresPrevodky ( idVyrCislaSklVydej, vyrCislaKody );
			// Records reached through credit notes that were never issued from stock are appended
			// to the DAO result.
			res.addAll( vyrobniCislaPolKoncove );
			return res;	
			
		}
		return null;
	}

	
	/**
	 * Dohleda vyrobni cisla prijata na sklad pres dobropis faktury. Vydana pridava
	 * do seznamu idVyrCislaSklVydej a vyrCislaKody, nevydana do vyrobniCislaPol.
	 * @throws WSDaoException
	 */
	private void findVyrCislaPrijatePresPrevodkyPresDobropis (  List<Integer> idVyrCislaSklVydej, List<String> vyrCislaKody, VyrobniCislo vyrCislo, Set<VyrobniCislo> vyrobniCislaPol  ) throws WSDaoException {
		// Starting from the issuing invoice, follows its credit-note header links to each
		// credit-note invoice. In each, it keeps items with the same cenik as the record and
		// follows their stock-item links to stock items with that cenik. It then looks up records
		// received on those items with the record's code. Any record issued again from stock adds
		// its issue id and the code to the lists; the rest go into the set.
		DokladBLImpl dokladBL = (DokladBLImpl) getVoBL( UctoFormConstants.FAP_AKT_ID );
		PolDoklBLImpl polBL = (PolDoklBLImpl) getVoBL( UctoFormConstants.SKL_POL_ID );
		VazbaDoklBLImpl vazbaBL =  dokladBL.getVazbyDoklBL();
		List<VazbaDokl> dobrHlava = vazbaBL.findVazby( vyrCislo.getIdPolFakVydej().getDoklFak(), new String[]{ "typVazbyDokl.hlavaDobropis" });
		for ( VazbaDokl vazbaDokl : dobrHlava ) {
			DoklFak doklFak = (DoklFak)dokladBL.findByPk( vazbaDokl.getIdTabB() );
			for ( PolFak pf : doklFak.getPolozkyFaktury() ) {
				if ( pf.getCenik()!=null && pf.getCenik().equals( vyrCislo.getCenik() ) ) {
						List<VazbaDokl> vazbyPolSkl = vazbaBL.findVazby(  pf, "typVazbyDokl.polozkaSkl" );
						for ( VazbaDokl vs : vazbyPolSkl ) {
							PolSklad polSkl =( PolSklad ) polBL.findByPk( vs.getIdTabB() );
							if ( polSkl.getCenik()!=null && polSkl.getCenik().equals( vyrCislo.getCenik() ) ) {
								for ( VyrobniCislo vcP : findVyrobniCisloPodleIdPolSklPrijem (polSkl, vyrCislo.getKod())  ) {
									if ( vcP.getIdPolSkladVydej()!=null ) 
									{ idVyrCislaSklVydej.add( vcP.getIdPolSkladVydej().getId() ); vyrCislaKody.add( vyrCislo.getKod() ); }
									else vyrobniCislaPol.add(vcP);
								} 
							}
						}
				}
			}
		}
	}
	
	/**
	 * Returns records received on the given stock item that carry the given code.
	 */
	private List<VyrobniCislo> findVyrobniCisloPodleIdPolSklPrijem (PolSklad polSklPrijem, String kod) throws WSDaoException {
		WSFilter filter = WSFilters.and( 
				WSFilters.eq( "idPolSkladPrijem", polSklPrijem ),
				WSFilters.eq( "kod", kod )
			);
		WSQuery query = WSQuery.createInstance( VO_CLAZZ ); 
		query.add(filter);
		return readTO( filter );
	}
	
	@Override
	public boolean isPropertyChangePossible(VyrobniCislo vo, String propertyName, Object newPropertyValue) {
		// A refusal from the base class always stands; the rule below can only narrow what it
		// allows.
		boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
		if (! result) {
			return result;
		}

		// Blokace změny výrobního čísla
		boolean bNeodeslanEET = (vo.getDoklFakVydej()==null || ! vo.getDoklFakVydej().isDokladOdeslanEet());

		Map<String, Boolean> zakazovaneVlastnosti = new LinkedHashMap<>();
		// Only "kod" is governed here. If the issuing invoice was sent to EET, changing kod
		// returns false, while any other property keeps the base result.
		zakazovaneVlastnosti.put("kod", bNeodeslanEET);

		if (zakazovaneVlastnosti.containsKey(propertyName)) {
			return zakazovaneVlastnosti.get(propertyName);
		}

		return result;
	}
}
