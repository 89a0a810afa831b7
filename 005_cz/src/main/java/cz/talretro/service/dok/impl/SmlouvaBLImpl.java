/*
 * Manages contracts (Smlouva) for a form whose id selects the movement type: 4124 and 4125 give
 * typPohybu.vydej, while 4121 and 4101 give typPohybu.prijem. That choice, read through
 * getTypPohybuK and isOdberatelska, decides visible properties, item and foreign-key form ids,
 * resource key suffixes and the typSml filter. The form info must be set before most methods run,
 * because they read its id and unmapped ids throw. Post-validation hooks keep den, mesic, nazev
 * and kontaktOsoba in step with their source fields. Creating a contract may also create a Zakazka
 * inside the same transaction.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.service.util.DateFilterUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.ConvertBLToViewBLInDryRun;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL pro smlouvu.
 */
@ConvertBLToViewBLInDryRun
public class SmlouvaBLImpl extends CiselnikBLImpl<Smlouva> implements PrilohableBL, UdalostableBL {

	/**
	 * Hides the inherited logger field, which is why the hiding warning is suppressed.
	 */
	@SuppressWarnings("hiding")
	private static final Logger LOG = LoggerFactory.getLogger(SmlouvaBLImpl.class);

	private static final Class<Smlouva> VO_CLAZZ = Smlouva.class;

	public SmlouvaBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Adds properties to the parent's restricted set when the project licence lacks the feature
	 * behind them.
	 */
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		Set<String> set = super.createDefaultLicenseRestrictedProperties();
		if (!getUctoProject().isStrediskoSupported()) {
			set.add("stredisko");
		}
		if (!getUctoProject().isZakazkaSupported()) {
			set.add("zakazka");
		}
		if (!getUctoProject().isZodpovednaOsobaSupported()) {
			set.add("zodpOsoba");
		}
		if (!getUctoProject().isKontaktniOsobaSupported()) {
			set.add("kontaktOsoba");
		}
		return set;
	}
	
	/**
	 * kontaktOsoba is taken out of the importer's mass-update set, so an import cannot overwrite
	 * it.
	 */
	@Override
	public Set<String> listMassUpdatePropertiesByImporter() {
		Set<String> props = super.listMassUpdatePropertiesByImporter();
		props.remove("kontaktOsoba");
		
		return props;
	}
	
	/**
	 * typPohybuK is always hidden because setFormInfo already filters on it. The auto* flags show
	 * only when isOdberatelska is true, and konSym is hidden under DACH legislation.
	 */
	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> set = super.createDefaultVisibleProperties();
		set.remove("typPohybuK");
		if (!isOdberatelska()) {
			set.remove("autoProdl");
			set.remove("autoZakazka");
			set.remove("autoMail");
		}
		if (getProject().isDachLegislativa()) {
			set.remove("konSym");
		}
		
		set.remove("valorizovat");
		set.remove("valorizovatMesic");
		
		return set;
	}
	
	/**
	 * Internal items are left out here; getVisibleRelations exposes polozkySmlouvy and
	 * polozkySmlouvyExt instead.
	 */
	@Override
	public Set<String> getRelationProperties() {
		Set<String> relationProperties = super.getRelationProperties();
		relationProperties.remove("polozkySmlouvyInt");
		return relationProperties;
	}

	@Override
	public SmlouvaAccessor<Smlouva> createAccessor() {
		return new SmlouvaAccessor<Smlouva>(this);
	}
	
	@Override
	public Map<String, GdprFieldType> getGdprRestrictedRelations() {
		Map<String, GdprFieldType> relations = super.getGdprRestrictedRelations();
		relations.remove("firmaFakt");
		return relations;
	}
	
	/**
	 * The contract start date, when set, is used as the purpose validity start; otherwise the
	 * parent's rule decides.
	 */
	@Override
	public Calendar getUcelPlatiOd(Smlouva vo){
		if (vo.getSmlouvaOd() != null) {
			return vo.getSmlouvaOd();
		} else {
			return super.getUcelPlatiOd(vo);
		}		
	}
	
	/**
	 * Builds a new map rather than extending the parent's, so only firma and firmaFakt are mapped.
	 */
	@Override
	public Map<String, String> getVoUcelMapping() {
		Map<String, String> vos = new HashMap<String, String>();
		vos.put("firma", "adresar");
		vos.put("firmaFakt", "dodatNa");
		return vos;
	}
	
	/**
	 * Limits the DAO projection to the master view properties plus four typDoklFak columns, which
	 * convertToViewVo later copies into typDoklFak* keys.
	 */
	protected void initProjectionsForGui() {
		if (getFormInfo().getId() == 4101) { //pouze view
			WSStatusSupport ss = new WSStatusSupport(getVoClass());
			ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
			
			ss.putAssociationProjection("typDoklFak", new String[] {"splatDny", "stredisko", "cinnost", "bspBan"});
			
			getDao().setStatusSupport(ss);
		}
	}
	
	/**
	 * Removing stitky here pairs with createViewVirtualProperties and fillViewVoVirtualProperties,
	 * which add it back as a virtual value.
	 */
	@Override
	public List<String> getViewMasterProjectionProperties() {
		//stitky se do viewVO plni jako virtualni property
		List<String> list = super.getViewMasterProjectionProperties();
		list.remove("stitky");
		return list;
	}
	
	@Override
	protected Set<String> createViewVirtualProperties() {
		Set<String> set = super.createViewVirtualProperties();		
		set.add("stitky");
		return set;
	}
	
	/**
	 * Reads the contract from the "_this" entry, so the parent call must have stored it there
	 * before stitky is copied.
	 */
	@Override
	public void fillViewVoVirtualProperties(WSViewVo viewVo) {
		super.fillViewVoVirtualProperties(viewVo);
		Smlouva sml = (Smlouva) viewVo.getValue("_this");
		viewVo.setValue("stitky", sml.getStitky());
	}
	
	/**
	 * Both relation form ids depend on isOdberatelska, for example 4103 and 4104 when it is true,
	 * and 4106 and 4107 otherwise.
	 */
	@Override
	public WSRelation[] getVisibleRelations() {
		return new WSRelation[] {
				new WSRelation(getPolSmlouvyIntId(), "polozkySmlouvy", "smlouva"),
				new WSRelation(getPolSmlouvyExtId(), "polozkySmlouvyExt", "smlouva") };
	}
	
	public int getChooserFormId() {
		return 4121;
	}
	
	/**
	 * Flattens the invoice document type into separate view keys, each null when the contract has
	 * no typDoklFak. poslDatSplat is always set to null.
	 */
	@Override
	public WSViewVo convertToViewVo(Smlouva vo) {
		WSViewVo smlouvaView = super.convertToViewVo(vo);
		
		TypDokl td = vo.getTypDoklFak();
		smlouvaView.setValue("typDoklFakStredisko", td != null ? td.getStredisko() : null);
		smlouvaView.setValue("typDoklFakCinnost", td != null ? td.getCinnost() : null);
		smlouvaView.setValue("typDoklFakBspBan", td != null ? td.getBspBan() : null);
		smlouvaView.setValue("typDoklFakSplatDny", td != null ? td.getSplatDny() : null);
		
		smlouvaView.setValue("poslDatSplat", null);
		smlouvaView.setValue("firma_nazev", vo.getFirma() != null ? vo.getFirma().getNazev() : null);
		
		smlouvaView.setValue("lastUpdateTimestamp", vo.getLastUpdateTimestamp());
		smlouvaView.setValue("polozkySmlouvy", vo.getPolozkySmlouvy());
		smlouvaView.setValue("polozkySmlouvyExt", vo.getPolozkySmlouvyExt());
		
		return smlouvaView;
	}
	
	/**
	 * Each item form id comes in pairs chosen by isOdberatelska; the three getters feed the three
	 * PolSmlouvyBLImpl lookups below.
	 */
	public int getPolSmlovyId() {
		return isOdberatelska() ? 4102 : 4105;
	}

	public int getPolSmlouvyIntId() {
		return isOdberatelska() ? 4103: 4106;
	}

	public int getPolSmlouvyExtId() {
		return isOdberatelska() ? 4104 : 4107;
	}
	
	public PolSmlouvyBLImpl getPolSmlouvyBL() {
		return (PolSmlouvyBLImpl) getVoBL(getPolSmlovyId());
	}
	
	public PolSmlouvyBLImpl getPolSmlouvyIntBL() {
		return (PolSmlouvyBLImpl) getVoBL(getPolSmlouvyIntId());
	}
	
	public PolSmlouvyBLImpl getPolSmlouvyExtBL() {
		return (PolSmlouvyBLImpl) getVoBL(getPolSmlouvyExtId());
	}

	/**
	 * After the parent stores the form info, a property filter restricts records to the movement
	 * type of this form. Form ids not listed in getTypPohybuK make this throw.
	 */
	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		WSFilters.WSFilter filter = WSFilters.eq("typPohybuK", getTypPohybuK());
		putPropertyFilter("typPohybuK", filter);
	}
	
	/**
	 * Maps form ids 4124 and 4125 to vydej and 4121 and 4101 to prijem; any other id raises
	 * WSBusinessRTException with the id in the message.
	 */
	public String getTypPohybuK() {
		if (4125 == getFormInfo().getId() 
				|| 4124 == getFormInfo().getId()) {
			return "typPohybu.vydej";
		} else if (4121 == getFormInfo().getId() 
				|| 4101 == getFormInfo().getId()) {
			return "typPohybu.prijem";
		}
		else {
			throw new WSBusinessRTException("nozohlednene formID = " + getFormInfo().getId());
		}
	}
	
	/**
	 * True only for typPohybu.prijem; it throws like getTypPohybuK when the form id is not mapped.
	 */
	public boolean isOdberatelska() {
		return "typPohybu.prijem".equals(getTypPohybuK());
	}
	
	/**
	 * Keeps the two contract directions apart in stored settings, for example key "X" becomes
	 * "X$$ODB" for prijem forms and "X$$DOD" otherwise.
	 */
	private String addResourceKeySuffix(String key) {
		return key + "$$" + (isOdberatelska() ? "ODB" : "DOD");
	}
	
	@Override
	public String getUserRelationsResourceKey() {
		return addResourceKeySuffix(super.getUserRelationsResourceKey());
	}
	
	@Override
	public String getEvidenceResourceKey() {
		return addResourceKeySuffix(super.getEvidenceResourceKey());
	}
	
	@Override
	public String getSavedSqlQueriesResourceKey() {
		return addResourceKeySuffix(super.getSavedSqlQueriesResourceKey());
	}
	
	/**
	 * New contracts start today. Unlike getTypPohybuK, this default never throws: any form id
	 * other than 4124 or 4125 gets prijem.
	 */
	@Override
	public void initNewVoDefaults(Smlouva sml) throws WSDaoLocalizedException {
		super.initNewVoDefaults(sml);
		
		sml.setSmlouvaOd(WSCalendarUtil.getActualCalendar());
		
		String typPohybuK = "typPohybu.prijem";  
		if (4124 == getFormInfo().getId() 
				|| 4125 == getFormInfo().getId()) {
			typPohybuK = "typPohybu.vydej";
		}		
		sml.setTypPohybuK(typPohybuK);
		
		// The code is set only when generation returns a value, so a null result leaves whatever
		// the parent defaults set.
		String kod = generateKod();
		if (kod != null) {
			sml.setKod(kod);
		}
		
		// With the responsible-person feature licensed, the current user becomes the responsible
		// person.
		if (getUctoProject().isZodpovednaOsobaSupported()) {
			Uzivatel uzivatel = getUctoProject().getUzivatel(getSessionManager());
			sml.setZodpOsoba(uzivatel);
		}
		
	}
	
	/**
	 * Contract-specific mappings win; the -1 sentinel from getFkPropertyFormIdSmlouva hands the
	 * name to the parent.
	 */
	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		int formId = getFkPropertyFormIdSmlouva(fkPropName);
		if (formId != -1) {
			return formId;
		}
		else {
			return super.getFkPropertyFormId(fkPropName);
		}
	}
	
	/**
	 * typDoklFak maps to 8001 or 11001 and typSml to 4111 or 4126, depending on isOdberatelska;
	 * any other name returns -1.
	 */
	public int getFkPropertyFormIdSmlouva(String fkPropName) {
		if ("typDoklFak".equals(fkPropName)) {
			return isOdberatelska() ? 8001 : 11001;
		}
		if ("typSml".equals(fkPropName)) {
			return isOdberatelska() ? 4111 : 4126;
		}
		return -1;
	}

	/**
	 * After the parent clones the header, items from getPolozkySmlouvy are cloned through the
	 * internal-item BL, and each copy is pointed at the new contract before being added.
	 */
	@Override
	public Smlouva cloneVo(Smlouva srcSml) throws WSBusinessException {
		Smlouva destSml = super.cloneVo(srcSml);

		PolSmlouvyBLImpl polSmlIntBL = getPolSmlouvyIntBL();

		for (PolSmlouvy srcPolSml : srcSml.getPolozkySmlouvy()) {
			PolSmlouvy destPolSml = polSmlIntBL.cloneVo(srcPolSml);
			destPolSml.setSmlouva(destSml);
			destSml.getPolozkySmlouvy().add(destPolSml);
		}
		
		return destSml;
	}

	/**
	 * The Zakazka is built before the transaction, only when none is set and the contract type has
	 * autoZakazka. typSml must then be non-null, because it is dereferenced.
	 */
	@Override
	public void create(Smlouva transientObject) throws WSStaleStateException,
			WSDaoException {

		ZakazkaBLImpl zakBL = (ZakazkaBLImpl)getVoBL(UctoFormConstants.CIS_ZAK_ID);// zakazka
		Zakazka zak = null;
		if (transientObject.getZakazka() == null && transientObject.getTypSml().isAutoZakazka()) {
			zak = zakBL.createZakazkaFromSmlouva(transientObject);
		}
		
		// beginTx records whether this call opened the transaction. resultTx becomes true only
		// after both creates succeed, and the finally block always passes both to endTransaction.
		boolean beginTx = beginTransaction();
		boolean resultTx = false;
		try {
			
			// The Zakazka is created first and then attached, so the contract is saved already
			// referencing it.
			if (zak != null) {
				zakBL.create(zak);
				transientObject.setZakazka(zak);
			}
			
			super.create(transientObject);
			resultTx = true;
		} finally {
			endTransaction(resultTx, beginTx);
		}
	}	
	
	/**
	 * The GENERACE_KODU_SMLOUVY parameter names the procedure suffix, for example value "A" calls
	 * generujKod_A. The first result row is the code, while an unset parameter, an empty result or
	 * any Throwable yields null.
	 */
	private String generateKod() {
		//Parametr GENERACE_KODU_SMLOUVY
		String funkce = getUctoProject().getParamProvider().getStringValue(
				ParamConstants.Parameter.GENERACE_KODU_SMLOUVY);

		if (funkce != null) {
			try {
				List<?> rslt = callStoredProcedure("generujKod_" + funkce);
				if (rslt.isEmpty()) {
					return null;
				}
				return (String) rslt.get(0);
			} catch (Throwable e) {
				// pri chybe procedury se kod negeneruje
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Does nothing without the contact-person licence, and never changes a contact that has no
	 * firma. A new contact is chosen when there is none yet, or when the new firma differs from
	 * the current contact's firma.
	 */
	private void refreshKontaktOsoba(Smlouva sml, Adresar newFirma, Adresar oldFirma, Zakazka newZakazka,
			Zakazka oldZakazka) {
		
		if (!getUctoProject().isKontaktniOsobaSupported())
			return;

		Kontakt oldKontakt = sml.getKontaktOsoba();
		if (oldKontakt != null && oldKontakt.getFirma() == null)
			//kontakt bez firmy se nemeni
			return;

		if ((oldKontakt == null)
				|| (newFirma != null) && (oldKontakt != null)
				&& (!WSValidationUtil.equals(newFirma, oldKontakt.getFirma())))
		//jina firma nez u puvodniho kontaktu
		{

			// The Zakazka's contact person takes precedence. Otherwise the first primary contact
			// of the new firma is used, or null when it has none.
			if ((newZakazka != null) && (newZakazka.getKontaktOsoba() != null)) {
				fillZaklUdajeOKontaktu(sml, newZakazka.getKontaktOsoba());
			} else if (newFirma != null) {
				Kontakt newKontakt = null;
				for (Kontakt kontakt : newFirma.getKontakty()) {
					if (kontakt.isPrimarni()) {
						newKontakt = kontakt;
						break;
					}
				}
				fillZaklUdajeOKontaktu(sml, newKontakt);
				return;
			}
		}
	}
	
	public void fillZaklUdajeOKontaktu(Smlouva sml, Kontakt kontakt) {
		sml.setKontaktOsoba(kontakt);
	}
	
	/**
	 * With ignorovatTypSml set, the contract's own autoMail flag counts; otherwise the type's flag
	 * counts, so typSml must be non-null. For example, type flag true, kontrolovatLicenci true and
	 * automatic communication unlicensed gives false.
	 */
	public static boolean isAutoMailActive(Smlouva smlouva, UctoProject project, boolean kontrolovatLicenci){
		boolean isAutoMail;
		if (smlouva.isIgnorovatTypSml()) {
			isAutoMail  = smlouva.isAutoMail();
		} else {
			isAutoMail = smlouva.getTypSml().isAutoMail();
		}
		boolean isAutomatickaKomunikaceSupported = kontrolovatLicenci ? 
				project.isAutomatickaKomunikaceSupported() : true;
		return isAutoMail && isAutomatickaKomunikaceSupported;
	}
	
	/**
	 * Fills den and mesic only when both are empty. Calendar.MONTH is zero-based, so 15 March
	 * gives den 15 and mesic 3.
	 */
	public void fillSmlouvuDatemSmlouvaOd(Smlouva sml, Calendar smlouvaOd) {
		if ((smlouvaOd != null) && (sml.getDen() == null) && (sml.getMesic() == null)) {
			sml.setDen(smlouvaOd.get(Calendar.DAY_OF_MONTH));
			sml.setMesic(smlouvaOd.get(Calendar.MONTH) + 1);
		}		
	}
	
	
	/**
	 * The OK result is fired before den and mesic are derived. oldDen and oldMesic are always null
	 * here because of the guard, and the postValidate calls run those fields' own hooks.
	 */
	public void postValSmlouvaOd(Smlouva sml, WSPropertyState oldPropState,WSPropertyState newPropState) throws WSValidationException {
		String propName = "smlouvaOd";
		Calendar newSmlouvaOd = newPropState.calendarValue();
		fireOkPostValidationResult(propName);
		
		if (newSmlouvaOd != null && sml.getDen() == null && sml.getMesic() == null) {
			Integer oldDen = sml.getDen();
			Integer oldMesic = sml.getMesic();
			Integer newDen = newSmlouvaOd.get(Calendar.DAY_OF_MONTH);
			Integer newMesic = newSmlouvaOd.get(Calendar.MONTH) + 1;

			sml.setDen(newDen);
			sml.setMesic(newMesic);

			postValidate("den", oldDen, newDen, sml);
			postValidate("mesic", oldMesic, newMesic, sml);
		}
		
	}
	
	/**
	 * A null type, or a type without a name, leaves the contract name unchanged.
	 */
	public void fillSmlouvuTypemSmlouvy(Smlouva sml, TypSmlouvy typSml) {
		String nazev = typSml != null ? typSml.getNazev() : null;
		if (nazev != null) {
			sml.setNazev(nazev);
		}
	}
	
	/**
	 * The name is replaced only while it still equals the old type's default. For example, a
	 * contract named "Lease" under a type named "Lease" takes the new type's name, but a
	 * user-edited name is kept.
	 */
	public void postValTypSml(Smlouva sml, WSPropertyState oldPropState,WSPropertyState newPropState) throws WSValidationException {
		String propName = "typSml";
		TypSmlouvy newTypSml = (TypSmlouvy)newPropState.getValue();
		TypSmlouvy oldTypSml = (TypSmlouvy)oldPropState.getValue();
		String oldDefaultNazev = oldTypSml != null ? oldTypSml.getNazev() : null;
		String newDefaultNazev = newTypSml != null ? newTypSml.getNazev() : null;
		if (WSValidationUtil.compareTo(sml.getNazev(), oldDefaultNazev)) {
			String oldNazev = sml.getNazev();
			sml.setNazev(newDefaultNazev);
			postValidate("nazev", oldNazev, newDefaultNazev, sml);
		}
		
		fireOkPostValidationResult(propName);
	
	}
	
	/**
	 * The current Zakazka is passed as both old and new, so only the firma change drives the
	 * contact refresh.
	 */
	public void postValFirma(Smlouva sml,WSPropertyState oldPropState,WSPropertyState newPropState) throws WSValidationException {
		String propName = "firma";
		Adresar newFirma = (Adresar) newPropState.getValue();
		Adresar oldFirma = (Adresar) oldPropState.getValue();
		refreshKontaktOsoba(sml,newFirma, oldFirma, sml.getZakazka(), sml.getZakazka());
		
		fireOkPostValidationResult(propName);
	
	}
	
	/**
	 * The current firma is passed as both old and new, so only the Zakazka change drives the
	 * contact refresh.
	 */
	public void postValZakazka(Smlouva sml,WSPropertyState oldPropState,WSPropertyState newPropState) throws WSValidationException {
		String propName = "zakazka";
		Zakazka newZakazka =  (Zakazka) newPropState.getValue();
		Zakazka oldZakazka =  (Zakazka) oldPropState.getValue();		
		refreshKontaktOsoba(sml,sml.getFirma(), sml.getFirma(), newZakazka, oldZakazka);

		fireOkPostValidationResult(propName);
	
	}

	@Override
	protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer() {
		return new SmlouvaFilterGroupsPreparer(this);
	}
	
	/**
	 * Builds the filter groups for contract lists. It keeps its own reference to the BL for
	 * labels, date helpers and the direction check.
	 */
	public static class SmlouvaFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {
		private WSValueObjectBL voBL;
		
		public SmlouvaFilterGroupsPreparer(WSValueObjectBL voBL) {
			this.voBL = voBL;
		}
		
		public DateFilterUtil getDateFilterUtil() {
			return new DateFilterUtil(voBL);
		}
		
		/**
		 * Adds year and period groups on smlouvaOd, a typSml group whose chooser form follows the
		 * direction, and a stavSml group.
		 */
		public WSFilterGroups prepare() {
			WSFilterGroups fgroups = new WSFilterGroups(service);

			addDateFilters(fgroups, true);

			// Falls back to 4111 when the BL is not a SmlouvaBLImpl.
			int typSmlFormId = 4111;
			if (this.voBL instanceof SmlouvaBLImpl) {
				typSmlFormId = ((SmlouvaBLImpl) voBL).isOdberatelska() ? 4111 : 4126;
			}

			fgroups.add("typSml", "filterTypSmlDesc", "filterTypSmlNeomezen", "typSml",
					typSmlFormId);

			fgroups.add("stavSml", "filterStavSmlDesc", "filterStavSmlNeomezen");

			return fgroups;
		}
		

		/**
		 * Pridani obou skupin filtru podle roku i podle mesice.
		 */
		protected void addDateFilters(WSFilterGroups fgroups, boolean dphSupported) {
			// A year group with no selection passes -1 to the period group.
			WSFilterGroup<Integer> rokFg = createRokFilterGroup();
			int rok = rokFg.getSelectedValue() != null ? rokFg.getSelectedValue().intValue() : -1;
			fgroups.add(rokFg);
			fgroups.add(createObdobiFilterGroup(rok));

		}
		
		/**
		 * Vytvoreni groupy filtru po rocich
		 */
		protected WSFilterGroup<Integer> createRokFilterGroup() {
			// Year choices are based on smlouvaOd, with an extra unrestricted item.
			WSFilterGroup<Integer> fgroup = getDateFilterUtil().createRokPreparedFilter("smlouvaOd", true);
			fgroup.setToolTipKey("filterSmlouvaOdRokDesc");
			fgroup.addNeomezenoItem("filterRokNeomezen");
			return fgroup;
		}
		
		/**
		 * The period group for the given year shows at most 15 rows in its list.
		 */
		protected WSFilterGroup<Object> createObdobiFilterGroup(int year) {
			WSFilterGroup<Object> fgroup = getDateFilterUtil().createObdobiFilter("smlouvaOd", voBL
					.getLabelText("filterSmlouvaOdMesicNeomezen"), voBL
					.getLabelText("filterSmlouvaOdMesicDesc"), true, year);
			fgroup.setMaximumRowCount(15);
			return fgroup;
		}
		
	}
	
}
