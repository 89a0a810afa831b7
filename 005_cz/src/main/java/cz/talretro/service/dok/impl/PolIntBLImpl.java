/*
 * Business logic for internal document items (PolInt), which hands field-level access rules to a
 * PolIntAccessor that it creates. It also shapes the item's property sets by project, module and
 * form: which properties are visible, active, license-restricted, and which are the fixed set for
 * the Ban module. When the form is set, a filter is registered so that only items whose zapocet
 * flag matches the current module are listed. Whether an item can be edited or deleted also
 * depends on the document's business logic. Post-validation handlers keep dependent fields
 * consistent after a change, such as copying danEvidK from the document or clearing the original
 * VAT rate.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolInt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolIntBLImpl extends PolDoklBLImpl<PolInt> {

	private static final Logger LOG = LoggerFactory.getLogger(PolIntBLImpl.class);
	private static final Class<PolInt> VO_CLAZZ = PolInt.class;

	public PolIntBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public PolIntAccessor createAccessor() {
		return new PolIntAccessor(this);
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> vp = super.createDefaultVisibleProperties();
		
		// When testColumnsSaveToXml is set, the full set from the superclass is returned before
		// any module-based pruning.
		if (WSUIUtil.testColumnsSaveToXml) {
			return vp;
		}
		
		// The evidence-reason pair is hidden for Ucto projects and for the Int module.
		if (getProject().isUcto() || getModul().isInt()) {
			vp.remove("kopDanEvid");
			vp.remove("danEvidK");
		}
			
		return vp;
	}


	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);

		// The filter is skipped for form 30035, which isModulFree treats as free, and for form
		// 13015, so those forms list items regardless of zapocet.
		if (!isModulFree() && getFormInfo().getId() != 13015)
		{
			// Položky se filtrují podle příznaku zápočtu daného modulu.
			boolean bZapocet = isZapocetModul();
			WSFilters.WSFilter filter = WSFilters.eq("zapocet", bZapocet);
			filter.setName("dontLocalize");
			putPropertyFilter("zapocet", filter);
		}
	}


	@Override
	public boolean isModulFree() {
		// Reads the form info, so setFormInfo must have run first.
		return getFormInfo().getId() == 30035;
	}

	@Override
	public boolean isVoDeletable(PolInt pol) {
		// Deletion needs both the item's own rule and the owning document's rule to allow it, so
		// an item of a locked document cannot be deleted.
		return super.isVoDeletable(pol) && getDokladBL().isVoDeletable(pol.getDoklad());
	}

	@Override
	public boolean isVoEditable(PolInt pol) {
		return super.isVoEditable(pol) && getDokladBL().isVoEditable(pol.getDoklad());
	}

	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();

		Modul modul = getModul();
		// With an empty module, only the base accessibility applies and the module-specific table
		// below is never registered.
		if ( modul.isEmpty() ) {
			return;
		}

		// Alternating pairs of property name and active flag; for example, zapocet is active only
		// in the Ban module and zdrojProSkl only in Pok.
		final Object[] PROPERTIES_ACCESSIBILITY = {
			"kopDanEvid", true,
			"danEvidK", modul.isDeSupported(),
			"doklInt", true,
			"poplatekParentPolInt",  isPoplatkySupported(),
			"zdrojProSkl",  modul.isPok(),
			"eetTypPlatbyK",  modul.isEetSupported(getUctoProject()),
			"zapocet",  modul.isBan()
		};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}

	@Override
	public void initPolDoklDefaultsFromDoklad(PolInt pol, Doklad d, boolean bTextPol) {
		super.initPolDoklDefaultsFromDoklad(pol, d, bTextPol);
		if (d instanceof DoklInt) {
			// The new item inherits the document's zapocet flag, which is the same property the
			// form filter in setFormInfo matches on.
			pol.setZapocet(((DoklInt) d).isZapocet());
		}
	}


	@Override public boolean isPropertyChangePossible(PolInt vo, String propertyName, Object newPropertyValue) {
		boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
		if (!result) return result;
		
		Doklad doklad = vo.getDoklad();
		DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
		
		// An item that is not yet persistent counts as unsent, so its EET payment type stays
		// changeable even on a document already sent to EET.
		boolean bNeodeslanEET = !vo.isPersistent() || !dokladBL.isDokladOdeslanEet(doklad) ;

		// vlastnost položky -> zda je její změna povolena
		Map<String, Boolean> zakazovaneVlastnosti = new LinkedHashMap<String, Boolean>();
		zakazovaneVlastnosti.put("eetTypPlatbyK", 	bNeodeslanEET);
		
		// For listed properties the map value replaces the superclass's true; for example, a
		// persistent item on a sent document gets false for eetTypPlatbyK. Any other property
		// keeps the superclass result.
		if ( zakazovaneVlastnosti.containsKey(propertyName) ) {
			return zakazovaneVlastnosti.get(propertyName);
			
		}
		return result;
		
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedPropertiesImpl() {
		Set<String> restricted = super.createDefaultLicenseRestrictedPropertiesImpl();
		UctoProject project = getUctoProject();
		
		// zdrojProSkl becomes license-restricted when the project has no warehouse support, which
		// in turn makes initNewVoDefaults clear it.
		if (!project.isSkladSupported()) {
			restricted.add("zdrojProSkl");
		}
		return restricted;
	}

	@Override
	public PolInt newPolDoklInstance(Doklad d) throws WSBusinessRTException {
		PolInt pol = newVoInstance();
		// The cast requires a DoklInt; any other Doklad subtype fails with ClassCastException.
		pol.setDoklInt((DoklInt)d);
		return pol;
	}

	@Override
	public void initNewVoDefaults(PolInt pol) throws WSDaoLocalizedException {
		super.initNewVoDefaults(pol);
		// Pokud příznak zdroj pro sklad není aktivní (např. kvůli licenci),
		// nastaví se na false.
		if(!isActiveProperty("zdrojProSkl")){
			pol.setZdrojProSkl(false);
		}
	}

	@Override
	public String[] getActivePropertiesNames() {
		// The Ban module uses a fixed whitelist instead of the superclass's computed names.
		if (getModul().isBan()) {
			return getActivePropertiesNamesForModulBan();
		}
		return super.getActivePropertiesNames();
	}

	private String[] getActivePropertiesNamesForModulBan() {
		// Any property not named here is inactive for Ban items.
		return new String[] {
				"id",
				"lastUpdate",
				"updatedBy",
				"createdBy",
				"createdDate",
				
				"ucetni",
				"modul",
				"nazev", "nazevA", "nazevB", "nazevC",
				"cisRad", "typPolozkyK",
				"typSzbDphK",
				"szbDph", "sumZkl", "sumDph", "sumCelkem", "sumZklMen", "sumDphMen", "sumCelkemMen",
				"autogen", "poznam", "datVyst",
				"kopZklMdUcet", "kopZklDalUcet", "kopDphMdUcet", "kopDphDalUcet",
				"kopTaxKey", "kopTypUcOp", "kopZakazku", "kopStred", "kopCinnost", "kopKlice", 
				"kopClenDph", "kopDatUcto", "datUcto",
				"storno", "stornoPol",
				"kopDanEvid", "danEvidK",
				
				"stredisko", "cinnost", 
				"mena", 
				"typUcOp",
				"zklMdUcet", "zklDalUcet", "dphMdUcet", "dphDalUcet", "taxKey", 
				"zakazka",
				"clenDph",
				"sazbaDph",
				"doklInt",
				"source",
				"clenKonVykDph","kopClenKonVykDph",
				"dphPren",
				"stitky"
		};
	}

	@Override
	public void postValKopDanEvid(PolInt pol, //
			WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {

		String propName = "kopDanEvid";
		boolean newKopDanEvidK = newPropState.booleanValue();

		// Only checking Kopírovat copies the document's value; unchecking it leaves the current
		// danEvidK in place for the user to edit.
		if (newKopDanEvidK) {
			pol.setDanEvidK(pol.getDoklInt().getDanEvidK());
		}

		fireOkPostValidationResult(propName);
	}

	// Pokud původní sazbu DPH nelze editovat, vymaže se.
	public void postValEetTypPlatbyK(PolInt pol, //
			WSPropertyState oldPropState, WSPropertyState newPropState) {

		String propName = "eetTypPlatbyK";
 
		// A fresh accessor evaluates the original-rate rule against the item that already holds
		// the new payment type.
		PolIntAccessor accessor = createAccessor();

		if ( !accessor.canEditableSazbaDphPuv(pol) ) {
			pol.setSazbaDphPuv(null);
		}

		fireOkPostValidationResult(propName);
	}




}
