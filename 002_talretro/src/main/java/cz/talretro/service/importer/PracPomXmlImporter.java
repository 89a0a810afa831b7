/*
 * Imports employment relations (PracPom) from XML elements and prepares them for saving.
 * importItem first finds the target record through findValueObject, which tries the element's id
 * attribute, then the id node, then an idPpv search limited to a person and to active contracts.
 * It then attaches the relation header and its person before the inherited property import runs.
 * Per-property hooks call business-logic fill or postValidate right after each value is stored,
 * and modifyImportedPropertiesList orders the properties so the driving ones come first and the
 * three child sets come last. The returned item runs create and update inside
 * DoWithFlushMode.onWrite and, when requested, propagates the changes to future settings
 * afterwards.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.WSOsobaFormat;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.mzdy.impl.PracPomHlavBLImpl;
import cz.talretro.service.mzdy.impl.PraceStredBLImpl;
import cz.talretro.service.mzdy.impl.StalaMzdSlozBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSToXml;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * import pracovni pomer
 * 
 */
public class PracPomXmlImporter extends OsobableXmlImporter<PracPom> {

	private static final Logger LOG = LoggerFactory.getLogger(PracPomXmlImporter.class);
	
	public PracPomXmlImporter(final WSValueObjectBLImpl logika, final ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}


	/**
	 * The result is null or marked do-not-modify only when the inherited import returns it so.
	 * Otherwise the record is re-wrapped with a saving action whose update also calls
	 * updateBudouciNastaveni when propagation was requested for an already persistent record.
	 */
	@Override
	public ImportSaver.ItemForPersister<PracPom> importItem(final Element voElem, PracPom vo) throws WSBusinessException, WSDaoException {
		// Boolean.parseBoolean is true only for "true" in any letter case. A missing attribute
		// comes back from DOM getAttribute as an empty string, so it gives false.
		final boolean propsatDoBudoucna = Boolean.parseBoolean(voElem.getAttribute("propsatDoBudoucna"));
		
		//najit existující
		vo = vo != null ? vo : getValueObject(voElem);
		if(vo == null) {
			vo = getNewValueObject(voElem);
		}
		//ziskat hlav
		setPracPomHlav(voElem, vo);
		if(vo.getPracPomHlav() != null) {
			// The person for the header is chosen in this order: the person this importer is bound
			// to, then the record's own person, then the osoba node of the element. setOsobaHlav
			// needs a non-null header, and this branch guarantees one.
			if(getOsoba() != null) {
				vo.getPracPomHlav().setOsoba(getOsoba().getOsobaHlav());
			} else if(vo.getOsoba() != null) {
				vo.getPracPomHlav().setOsoba(vo.getOsoba());
			} else {
				setOsobaHlav(voElem, vo);
			}
		}
		
		// The clone must be taken before super.importItem overwrites the properties, so it holds
		// the pre-import state that updateBudouciNastaveni compares against. New records, and
		// imports without propsatDoBudoucna, get null and skip propagation.
		final PracPom originalVo = propsatDoBudoucna && vo.isPersistent() ? pracPomBL().cloneVo(vo) : null;
		final ImportSaver.ItemForPersister<PracPom> supItem = super.importItem(voElem, vo);
		if(supItem != null && !supItem.isMarkedDoNotModify()) {
			final PracPom pracPom = supItem.getValueObject();
			// The inherited import may have changed the osoba property, so the header's person is
			// synced again from the record.
			pracPom.getPracPomHlav().setOsoba(pracPom.getOsoba());
			pracPomBL().srovnejZamNenastoupil(pracPom);
			
			return new ImportSaver.ItemForPersister<PracPom>(pracPom, new ImportSaver.PersisterItemSavingAction() {
				@Override
				protected void update(final WSValueObjectBL pracPomBL,
						final WSValueObject pracPom)
						throws WSBusinessException {
						
					// Propagation runs after the update within the same onWrite block. It calls
					// the importer's own business logic rather than the pracPomBL parameter.
					DoWithFlushMode.onWrite(pracPomBL, () -> {
						pracPomBL.update(pracPom);
						
						if(originalVo != null) {
							pracPomBL().updateBudouciNastaveni(originalVo, (PracPom)pracPom);
						}
					});
				}

				@Override
				protected void create(WSValueObjectBL pracPomBL, WSValueObject vo)
						throws WSBusinessException {
						// There is no propagation on create, because originalVo is set only for
						// records that were already persistent.
						DoWithFlushMode.onWrite(pracPomBL, () -> pracPomBL.create(vo));
				}});
		} else {
			return supItem;
		}
	}

	/**
	 * The imported person is put on the shared business logic only while the inherited validation
	 * runs. The finally block clears it even when validation throws, so a later validation does
	 * not see a stale person.
	 */
	@Override
	protected void validateImportedItem(
			ImportSaver.ItemForPersister<PracPom> item, Element elem)
			throws WSBusinessException {
		 
		//nastaveni osoby pro validace
		pracPomBL().setImportovaneNastaveniOsoby(getOsoba());
		try {
			super.validateImportedItem(item, elem);
		} finally {
			pracPomBL().setImportovaneNastaveniOsoby(null); 
		}
	}

	/**
	 * Assumes the business logic passed to the constructor is a PracPomBLImpl; any other type
	 * fails here with ClassCastException.
	 */
	private PracPomBLImpl pracPomBL() {
		return (PracPomBLImpl)logika();
	}
	
	/**
	 * Lookup order is the element attribute id, then the id node, then the idPpv-based search. A
	 * record found by id is still checked against the idPpv node by verifyIdentifiersMatch, which
	 * throws on a conflict.
	 */
	@Override
	protected PracPom findValueObject(Element voElem) throws WSBusinessException, WSDaoException {
		final String idXml = getNodeContent(voElem, logika(), "id");
		final String osobaXml = getNodeContent(voElem, logika(), "osoba");
		final String idPpvXml = getNodeContent(voElem, logika(), "idPpv");
		final String platiOdStr = getNodeContent(voElem, logika(), "platiOd");
		
		validateIdentifiers(idXml, osobaXml, idPpvXml, platiOdStr);
		
		// An attribute id that matches nothing falls through to the id node instead of ending the
		// search.
		String idString = voElem.getAttribute("id");
		if(idString != null && !idString.isEmpty()) {
			PracPom found = getValueObject(idString);
			if(found != null) {
				verifyIdentifiersMatch(found, idPpvXml);
				return found;
			}
		}
		// A non-empty id node that matches nothing returns null without trying idPpv, so the
		// caller creates a new record.
		if(!WSStringUtils.isEmpty(idXml)) {
			PracPom found = getValueObject(idXml);
			if(found != null) {
				verifyIdentifiersMatch(found, idPpvXml);
				return found;			
			} else {
				return null;
			}
		}
		
		return findByFieldIdentifiers(osobaXml, idPpvXml, platiOdStr);
	}

	/**
	 * Ignores platiOdStr and searches by person and idPpv only.
	 */
	protected PracPom findByFieldIdentifiers(String osobaXml, String idPpvXml,
			String platiOdStr) throws WSBusinessException, WSDaoException {
		return findPracPomByIdentifiers(osobaXml, idPpvXml);
	}
	

	/**
	 * Performs no checks; findValueObject calls it before any lookup.
	 */
	protected void validateIdentifiers(String idXml, String osobaXml,
			String idPpvXml, String platiOdStr) throws WSBusinessException {
	}

	/**
	 * Sorts in place with the most preferred first. Relations with no aktivniDo come before any
	 * that have one, and between two end dates the later one comes first. Ties go to the later
	 * platiOd, and a missing platiOd comes last. Remaining ties go to the larger id, so ids 9 and
	 * 5 sort as 9, 5. Each candidate needs a non-null header, because getAktivniDo is read from
	 * it.
	 */
	protected static void sortByPreferredFirst(final List<PracPom> candidates) {
		candidates.sort((a, b) -> {
			// prednost maji pomery bez konce aktivity, pak ty s pozdejsim koncem
			final LocalDate aAktivniDo = WSCalendarUtil.toLocalDate(a.getPracPomHlav().getAktivniDo());
			final LocalDate bAktivniDo = WSCalendarUtil.toLocalDate(b.getPracPomHlav().getAktivniDo());
			if(aAktivniDo == null && bAktivniDo != null) {
				return -1;
			}
			if(aAktivniDo != null && bAktivniDo == null) {
				return 1;
			}
			if(aAktivniDo != null && bAktivniDo != null) {
				// The arguments are swapped (b before a) to give descending order, so the later
				// end date wins.
				final int cmp = bAktivniDo.compareTo(aAktivniDo);
				if(cmp != 0) {
					return cmp;
				}
			}
			
			final LocalDate aOd = WSCalendarUtil.toLocalDate(a.getPlatiOd());
			final LocalDate bOd = WSCalendarUtil.toLocalDate(b.getPlatiOd());
			// Unlike aktivniDo, a missing platiOd sorts last.
			if(aOd == null && bOd != null) {
				return 1;
			}
			if(aOd != null && bOd == null) {
				return -1;
			}
			if(aOd != null && bOd != null) {
				final int cmp = bOd.compareTo(aOd);
				if (cmp != 0) {
					return cmp;
				}
			}
			// Pokud je jejich nastup stejny, tak dame prednost tomu s vetsim id.
			return Long.compare(b.getId(), a.getId());
		});
	}

	/**
	 * Filters by idPpv and, when a person resolves, also by that person. It returns the first
	 * candidate whose platiOd equals the given date per WSCalendarUtil.eq, or null. If no person
	 * resolves and the importer is not bound to one, the search spans all persons.
	 */
	protected PracPom findPracPomByIdPpvAndPlatiOd(final String idPpv, final String osobaXml, final Calendar platiOd) throws WSBusinessException, WSDaoException {
		WSFilters.WSFilter filter = WSFilters.eq("idPpv", idPpv);
		final OsobaHlav osobaHlav = findImportOsobaHlav(osobaXml);
		if(osobaHlav != null) {
			filter = WSFilters.and(new WSFilters.WSFilter[] {filter, WSFilters.eq("osoba", osobaHlav)});
		} else {
			// When the importer is bound to a person whose header is null, this returns null
			// rather than matching idPpv across other persons.
			if(getOsoba() != null) {
				return null;
			}
		}
		final List<PracPom> candidates = pracPomBL().readTO(filter);
		
		//najit presnou shodu platiOd
		for (final PracPom pracPom : candidates) {
			if (WSCalendarUtil.eq(pracPom.getPlatiOd(), platiOd)) {
				return pracPom;
			}
		}
		return null;
	}

	/**
	 * Does nothing when the pracPomHlav node is absent or does not resolve, so any header set
	 * earlier stays.
	 */
	protected void setPracPomHlav(Element voElem, PracPom vo) throws WSBusinessException, WSDaoException {
		final String pracPomHlav = getNodeContent(voElem, logika(), "pracPomHlav");
		if (pracPomHlav != null) {
				PracPomHlavBLImpl pracPomHlavBl = (PracPomHlavBLImpl) logika().getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
				PracPomHlav found = getValueObject(pracPomHlavBl, "pracPomHlav", pracPomHlav);
				if (found != null) {
					vo.setPracPomHlav(found);
				}
		}
	}
	
	/**
	 * Called only when the record already has a header (see importItem), so setOsoba is never
	 * called on a null header. An unresolved osoba node leaves the header's person as it was.
	 */
	private void setOsobaHlav(Element voElem, PracPom vo) throws WSBusinessException {
		String osobaHlav = getNodeContent(voElem, logika(), "osoba");
		if (osobaHlav != null) {
			OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
			OsobaHlav foundOsobaHlav = getValueObject(osobaHlavBL, "osoba", osobaHlav);
			if (foundOsobaHlav != null) {
				vo.getPracPomHlav().setOsoba(foundOsobaHlav);
			}
		}
	}
	
	/**
	 * najde aktivní pracovní poměr dle identifikátoru PPV
	 * 
	 * @param osobaXml osoba
	 * @param idPpvXml ID z PPV
	 * @return nalezený pracovní poměr nebo null
	 * @throws WSBusinessException
	 * @throws WSDaoException
	 */
	protected PracPom findPracPomByIdentifiers(final String osobaXml, final String idPpvXml)
			throws WSBusinessException, WSDaoException {
		// Without an idPpv there is nothing to match, so no record is found and importItem creates
		// one.
		if (WSStringUtils.isEmpty(idPpvXml)) {
			return null;
		}
		PracPomBLImpl pracPomBL = pracPomBL();
		
		// Pokud je identifikován PPP pouze dle ID PPV, pak musíme zajistit, 
		// že záznam patří dané osobě v rámci importu dávky.
		final OsobaHlav osobaHlav = findImportOsobaHlav(osobaXml);
		// With a resolved person, the match is limited to that person's active relations with this
		// idPpv. A bound person without a header gives null. The search spans all persons only
		// when no person is bound or named.
		if (osobaHlav != null) {
			final WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { //
					WSFilters.eq("osoba", osobaHlav), //
					WSFilters.eq("idPpv", idPpvXml), //
					createActiveContractFilter() //
			}); //
			return pracPomBL.findFirstTO(filter, false);
		} else if (getOsoba() != null) {
			return null;
		}
		final WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { //
				WSFilters.eq("idPpv", idPpvXml), //
				createActiveContractFilter() //
		}); //
		return pracPomBL.findFirstTO(filter, false);
	}

	/**
	 * The person this importer is bound to takes precedence over the osoba node.
	 */
	protected OsobaHlav findImportOsobaHlav(final String osobaXml) throws WSBusinessException, WSDaoException {
		return getOsoba() != null ? getOsoba().getOsobaHlav() : findOsobaHlav(osobaXml);
	}

	/**
	 * najde osobu dle zadaného identifikátoru osoby
	 * 
	 * @param osobaXml identifikátor osoby
	 * @return nalezená osoba nebo null
	 * @throws WSBusinessException
	 * @throws WSDaoException
	 */
	protected OsobaHlav findOsobaHlav(final String osobaXml)
			throws WSBusinessException, WSDaoException {
		// Empty input gives null.
		if (WSStringUtils.isEmpty(osobaXml)) {
			return null;
		}
		OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
		// A value starting with "code:" in any letter case is reduced by extractCode and then
		// extractOsbCis and looked up by osbCis. Other values go through the generic
		// getValueObject lookup, where not-found and property-import exceptions become null.
		if (osobaXml.toLowerCase().startsWith("code:")) {
			String osbCis = WSOsobaFormat.extractOsbCis(WSToXml.extractCode(osobaXml));
			return osobaHlavBL.findFirstTO(WSFilters.eq("osbCis", osbCis), false);
		} else {
			try {
				return getValueObject(osobaHlavBL, "osoba", osobaXml);
			} catch (WSObjectNotFoundException | WSPropertyImportException e) {
				return null;
			}
		}
	}
	
	/**
	 * Matches relations that are current per Platiable.createAktualniFilter and whose header has
	 * no aktivniDo, or one not before the moment of the call. today comes from
	 * Calendar.getInstance(), so it includes the time of day.
	 */
	@SuppressWarnings("unchecked")
	protected WSFilters.WSFilter createActiveContractFilter() {
		Calendar today = Calendar.getInstance();
		return WSFilters.and(new WSFilters.WSFilter[] { //
				Platiable.createAktualniFilter(), //
				WSFilters.or(new WSFilters.WSFilter[] { //
						WSFilters.isNull("pracPomHlav.aktivniDo"), //
						WSFilters.ge("pracPomHlav.aktivniDo", today) //
				}) //
		});
	}
	
	/**
	 * ověří, že ID PPV odpovídá nalezenému pracovnímu poměru
	 * 
	 * @param found	nalezený pracovní poměr
	 * @param idPpvXml id ppv
	 * @throws WSBusinessException 
	 */
	protected void verifyIdentifiersMatch(PracPom found, String idPpvXml) throws WSBusinessException {
		// Throws only when the XML idPpv and the stored idPpv are both non-empty and differ; an
		// empty value on either side passes.
		if (!WSStringUtils.isEmpty(idPpvXml)) {
			if(!WSStringUtils.isEmpty(found.getIdPpv())) {
				if (!found.getIdPpv().equals(idPpvXml)) {
					throw new WSBusinessException(WSConfig.getMessageTitle("pracPomIdPpvNeodpovida", "ID PPV (%p) neodpovídá existující hodnotě (%p).", new Object[] { idPpvXml, found.getIdPpv() }));
				}
			}
		}
	}

	/**
	 * Maps the three child-set properties to their business logic; all other properties go to the
	 * superclass.
	 */
	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		if("staleMzdoveSlozky".equals(propertyName)) {
			return (StalaMzdSlozBLImpl)logika().getVoBL(MzdyFormConstants.PER_STALA_MZD_SLOZ_ID);
		} else if("nepritomnosti".equals(propertyName)) {
			return (NepritomnostBLImpl)logika().getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
		} else if("praceProStrediska".equals(propertyName)) {
			return (PraceStredBLImpl)logika().getVoBL(MzdyFormConstants.PER_PRACE_STRED_ID);
		} else {
			return super.getVoBLForSet(propertyName);
		}
	}
	

	/**
	 * Overridden so that pracPomable sets are imported from the other side,
	 * matched against records of the same PracPomHlav
	 * @param masterVo
	 * @param propertyName
	 * @param itemElement
	 * @throws WSBusinessException
	 */
	@Override
	protected void importSet(PracPom masterVo, String propertyName, final Element itemElement) throws WSBusinessException {
		// For the three child types, existing children are read by their pracPom reference to this
		// record's header, not to the PracPom itself. They are handed to importSetFromOtherSide as
		// the set that the XML items are matched against.
		WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
		if(voBLForSet instanceof StalaMzdSlozBLImpl || voBLForSet instanceof NepritomnostBLImpl || voBLForSet instanceof PraceStredBLImpl) {
			//import z druhe strany vazby
			final WSFilters.WSFilter filter = WSFilters.eq("pracPom", masterVo.getPracPomHlav());
			final Set<WSValueObject> pracPomables = new HashSet<WSValueObject>(voBLForSet.readTO(filter, false));
			importSetFromOtherSide(itemElement, masterVo, propertyName, voBLForSet, pracPomables);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}


	/**
	 * Each of the three child importers is bound to masterVo through setPracPom. New children
	 * therefore get this header and person in preInit, and they skip the pracPom and osoba
	 * properties from the XML.
	 */
	@Override
	public XmlImporter createSetXmlImporter(
			PracPom masterVo,
			String propertyName,
			WSValueObjectBLImpl setVoBL) throws WSBusinessException {
				
		if("staleMzdoveSlozky".equals(propertyName)) {
			StalaMzdSlozXmlImporter importer = new StalaMzdSlozXmlImporter(setVoBL, ctx);
			importer.setPracPom(masterVo);
			return importer;
			
		} else if("nepritomnosti".equals(propertyName)) {
			final NepritomnostXmlImporter importer = new NepritomnostXmlImporter(setVoBL, ctx);
			importer.setPracPom(masterVo);
			return importer;
		} else if("praceProStrediska".equals(propertyName)) {
			final PraceStredXmlImporter importer = new PraceStredXmlImporter(setVoBL, ctx);
			importer.setPracPom(masterVo);
			return importer;
		} else {
			return super.createSetXmlImporter(masterVo, propertyName, setVoBL);		
		}
	}
	

	/**
	 * odvození příznaků pracovního poměru dle importovaného typu pracovního poměru
	 * 
	 * @param pracPom
	 * @param propertyName
	 */
	@Override
	protected WSValueObject importValueObject(final PracPom pracPom,	final String propertyName, final WSValueObject propertyValue, final Element voElem)
			throws WSBusinessException {
		// The flags are derived after the inherited import has stored the new typPracPom, so
		// fillTypPracPom sees the imported value.
		final WSValueObject subVo = super.importValueObject(pracPom, propertyName, propertyValue, voElem);
		if("typPracPom".equals(propertyName)) {
			//odvodit priznaky podle importovaneho typu pp
			pracPomBL().fillTypPracPom(pracPom, pracPom.getTypPracPom());
		}
		return subVo;
	}


	

	/**
	 * odvození flagů na pracovním poměru dle formy rozvrhu
	 * 
	 * @param pracPom
	 * @param propertyName
	 * @throws WSDaoException 
	 */
	@Override
	protected void importLokCiselnik(final PracPom pracPom, final String propertyName, final String propertyValue)
			throws WSDaoException, WSBusinessException {
		// fillPracRozvrhK runs only after the codebook value for pracRozvrhK has been stored.
		super.importLokCiselnik(pracPom, propertyName, propertyValue);
		if("pracRozvrhK".equals(propertyName)) {
			pracPomBL().fillPracRozvrhK(pracPom, pracPom.getPracRozvrhK());
		}
	}



	/**
	 * odvození hodnot dle importovaného úvazku hodin denně (fillUvazHodDenne)
	 * 
	 * @param pracPom
	 * @param propertyName
	 */
	@Override
	public double importDouble(final PracPom pracPom, final String propertyName, final double doub)  throws WSBusinessException {
		// fillUvazHodDenne reads the value back from the record after the inherited import has set
		// it.
		final double result = super.importDouble(pracPom, propertyName, doub);
		if("uvazHodDenne".equals(propertyName)) {
			pracPomBL().fillUvazHodDenne(pracPom, pracPom.getUvazHodDenne());
		}
		return result;
	}	
	
	/**
	 * odvození hodnot dle importovaného úvazku dnů v týdnu (fillUvazDnuTydne)
	 * 
	 * @param pracPom
	 * @param propertyName
	 */
	@Override
	public int importInt(final PracPom pracPom, final String propertyName, final int i)  throws WSBusinessException {
		// fillUvazDnuTydne likewise reads the stored uvazDnuTydne after the inherited import.
		final int result = super.importInt(pracPom, propertyName, i);
		if("uvazDnuTydne".equals(propertyName)) {
			pracPomBL().fillUvazDnuTydne(pracPom, pracPom.getUvazDnuTydne());
		}
		return result;
	}

	/**
	 * validuje změnu kódu ELDP a kódu ČSSZ
	 * 
	 * @param vo
	 * @param propertyName
	 * @param propertyValue
	 * @param valSetting
	 * @param voElem
	 * @throws WSBusinessException
	 */
	@Override
	public String importString(PracPom vo, String propertyName, String propertyValue,
			WSValSetting valSetting, Element voElem) throws WSBusinessException {
		// pri update neprepisovat jiz vyplnene idPpv a kodCsszPP
		if((("idPpv".equals(propertyName) || "kodCsszPP".equals(propertyName)) && vo.getId() > 0)) {
			// On an existing record (id > 0), a non-empty idPpv or kodCsszPP is returned
			// unchanged. The XML value is ignored, and neither the inherited import nor
			// postValidate runs for it.
			final String existingValue = (String)vo.getValue(propertyName);
			if(!WSStringUtils.isEmpty(existingValue)) {
				return existingValue;
			}
		}
		
		// Captured before the inherited import overwrites it, so postValidate receives both the
		// old and the new value.
		final String oldVal = (String)vo.getValue(propertyName);
		final String result = super.importString(vo, propertyName, propertyValue, valSetting, voElem);
		final boolean hasPrevVal = getPreviousValue(vo, voElem, propertyName) != null;
		// This parses as (hasPrevVal && setting) || !hasPrevVal. kodELDP is post-validated when
		// there was no previous value, or when there was one and
		// isCallPostValidateOnImportPropertyValueChange is on. kodCsszPP is post-validated
		// whenever it reaches this point.
		final boolean doPostVal = hasPrevVal && ctx().settings().isCallPostValidateOnImportPropertyValueChange() || !hasPrevVal;
		if("kodELDP".equals(propertyName) && doPostVal) {
			logika().postValidate(propertyName, oldVal, result, vo);
		}
		if("kodCsszPP".equals(propertyName)) {
			logika().postValidate(propertyName, oldVal, result, vo);
		}		
		return result;
	}
	
	@Override
	public Calendar importDate(PracPom vo, String propertyName, Calendar cal)
			throws WSBusinessException {
		// The old value is read before the inherited import, so postValidate on zacatek,
		// skutecnyNastup and aktivniOd can compare the change of employment period.
		final Calendar oldVal = (Calendar)vo.getValue(propertyName);
		final Calendar result = super.importDate(vo, propertyName, cal);
		
		/***
		 * validace na změnu období zaměstnání
		 */
		if("zacatek".equals(propertyName) || "skutecnyNastup".equals(propertyName)  || "aktivniOd".equals(propertyName)) {
			logika().postValidate(propertyName, oldVal, result, vo);
		}
		
		return result;
	} 

	
	@Override
	public void modifyImportedPropertiesList(final List<String> result) {
		super.modifyImportedPropertiesList(result);

		//nebude propsáno v žádném případě
		result.remove("kod");
		result.remove("nazev");
		result.remove("pracPomHlav");
		//id se resi pri hledani existujiciho zaznamu
		result.remove("id");
		
		//tyto vlastnosti musi byt před ostatnimi, protože ovlivnuji hodnoty dalsich atributu
		putOnBeginIfExists(result, new String[] {"platiOd", "zacatek", "skutecnyNastup", "typPracPom", "pracRozvrhK", "kodELDP", "kodCsszPP"});

		//zajistit import mzdových složek, nepřítomností a prací pro střediska na konci
		result.add("staleMzdoveSlozky");
		result.add("nepritomnosti");
		result.add("praceProStrediska");
		
	}

	/**
	 * ulozi externi identifikator i k hlavicce pracovniho pomeru
	 * 
	 * @param extId identifikator
	 * @param valueObject
	 * @throws WSBusinessException
	 */
	@Override
	protected void saveExternalId(String extId, PracPom valueObject)
			throws WSBusinessException {
		// The same external id is stored on the relation and, through the header's business logic,
		// on its header.
		super.saveExternalId(extId, valueObject);
		PracPomHlavBLImpl pracPomHlavBL = (PracPomHlavBLImpl) logika().getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID); 
		PracPomHlav pracPomHlav = valueObject.getPracPomHlav();
		super.saveExternalId(extId, pracPomHlav, pracPomHlavBL);
	}
	

    /***
     * Pokud hledaci hodnota nemá plně zadanou kombinaci (K.mandat) tj. mame misto toho jen "mandat",
     * doplni se nazev lokalniho ciselniku a hodnota se vyhleda znovu
     */
    @Override
	protected WSLokCiselnik getLokCiselnik(PracPom valueObject, String propertyName, String propertyValue, boolean useVo) throws WSDaoException, WSBusinessException {
    	// If the first lookup fails validation and the value has no dot, it is retried once with
    	// the codebook name prefixed: value X with codebook name N is retried as N.X. A value that
    	// already contains a dot, or a property with no codebook name, rethrows the original
    	// exception; a failing retry throws its own.
    	try {    		
    		return super.getLokCiselnik(valueObject, propertyName, propertyValue, useVo);
    	} catch (WSValidationException e) {    		
    		if(propertyValue != null) { 
    			if(!propertyValue.contains(".")) {
    				String lokCiselnikName = getLokCiselnikName(valueObject, propertyName);
    				if(lokCiselnikName != null) {    					
    					final String fullValue = lokCiselnikName + "." + propertyValue;
    					return super.getLokCiselnik(valueObject, propertyName, fullValue, useVo);
    				}
    				
    			}
    		}
    		throw e;
    	}
    }
	
	


}
