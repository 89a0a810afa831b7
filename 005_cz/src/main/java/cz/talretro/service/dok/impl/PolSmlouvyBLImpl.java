/*
 * Business logic for PolSmlouvy items: hides properties the project's license does not support,
 * lists mass-update properties, sets new-item defaults and clears derived values when cloning.
 * Several behaviours depend on the current form id: 4103 and 4106 restrict the list to extGener
 * false, 4104 and 4107 to extGener true and also default new items to extGener, and 4102 to 4104
 * pick the form id for typDoklFak. Post-validation handlers keep cenaCelkem equal to mnozMj times
 * cenaMj, each rounded through MathBL with the property's name.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.PolSmlouvy;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolSmlouvyBLImpl extends UctoBLImpl<PolSmlouvy> implements PrilohableBL, UdalostableBL {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(PolSmlouvyBLImpl.class);

	private static final Class<PolSmlouvy> VO_CLAZZ = PolSmlouvy.class;

	public PolSmlouvyBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		// Each unsupported project feature adds its property to the inherited restricted set.
		Set<String> set = super.createDefaultLicenseRestrictedProperties();

		if (!getUctoProject().isStrediskoSupported()) {
			set.add("stredisko");
		}

		if (!getUctoProject().isZakazkaSupported()) {
			set.add("zakazka");
		}
		
		if (!getUctoProject().isCinnostSupported()) {
			set.add("cinnost");
		}

		return set;
	}
	
	// ///////////////////////////////////////////////////////////////
	// object of business interface
	// ///////////////////////////////////////////////////////////////

	@Override
	public Set<String> listMassUpdateProperties() {
		// Extends the inherited set with the validity dates, mesic, frekFakt and den so they can
		// be set on many items at once.
		Set<String> props = super.listMassUpdateProperties();
		
		props.add("platiDoData");
		props.add("platiOdData");
		props.add("mesic");
		
		props.add("frekFakt");
		props.add("den");
		return props;
	}
	
	@Override
	protected Set<String> createDefaultVisibleProperties() {
		Set<String> set = super.createDefaultVisibleProperties();
		set.remove("vypovedniLhuta");
		return set;
	}

	@Override
	public PolSmlouvyAccessor createAccessor() {
		return new PolSmlouvyAccessor(this);
	}
	
	@Override
    public String getLocalizationsResourceKey() {		
		String resKey = super.getLocalizationsResourceKey();

		WSFormInfo formInfo = getFormInfo();
		// Without form info the id is 0, which matches none of the forms below, so the base key is
		// returned unchanged.
		int id = formInfo == null ? 0 : formInfo.getId();
		
		if (4103 == id ||
			4104 == id || 
			4106 == id || 
			4107 == id) {
			// For example, a base key K on form 4104 becomes K + "$$" + that form's code.
			resKey += "$$" + (formInfo == null ? "" : formInfo.getCode());
		}
		
		return resKey;
	}
	
	@Override
	public void setProject(WSProject project) {
		super.setProject(project);
		
		// Forms that generate only one kind get a fixed extGener filter: true for the ext-only
		// forms, false for the int-only forms.
		if (isIntGenerOnlySupported() || isExtGenerOnlySupported()) {
			boolean bExtGener = isExtGenerOnlySupported();
			WSFilters.WSFilter extGenFilter = WSFilters.eq("extGener", bExtGener);
			extGenFilter.setName("dontLocalize"); 
			putPropertyFilter("extGener",  extGenFilter);
		}
	}
	
	public boolean isIntGenerOnlySupported()
	{
		return 4103 == getFormInfo().getId() ||
			4106 == getFormInfo().getId();
	}

	public boolean isExtGenerOnlySupported()
	{
		return 4104 == getFormInfo().getId() ||
			4107 == getFormInfo().getId();
	}
	
	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		if ("typDoklFak".equals(fkPropName)) {
			// The odberatelska forms point typDoklFak at form 8001, all others at 11001.
			return isOdberatelska() ? 8001 : 11001;
		}
		return super.getFkPropertyFormId(fkPropName);
	}

	public boolean isOdberatelska() {
		return 4102 == getFormInfo().getId() ||
			4103 == getFormInfo().getId() ||
			4104 == getFormInfo().getId();
	}

	
	@Override
	public void initNewVoDefaults(PolSmlouvy psml) throws WSDaoLocalizedException {
		super.initNewVoDefaults(psml);
		// New items are valid from the current date and default to a quantity of 1.
		psml.setPlatiOdData(WSCalendarUtil.getActualCalendar());
		
		// Přednastaví výchozí množství = 1 
		psml.setMnozMj(1.0);
		if(isExtGenerOnlySupported()){
			psml.setExtGener(true);
		}
	}
	
	@Override
	public PolSmlouvy cloneVo(PolSmlouvy srcPol) throws WSBusinessException {
		PolSmlouvy destPol = super.cloneVo(srcPol);
		// The copy starts without the last invoiced period date and without the valorization link
		// of the source item.
		destPol.setDatPoslFaktObd(null);
		destPol.setValorPolSml(null);
		return destPol;
	}
	
	// ///////////////////////////////////////////////////////////////
	// PROPERTY VALIDATION
	// ///////////////////////////////////////////////////////////////
	
	public void fillPolSmlouvyCenikem(PolSmlouvy psml, Cenik cenik) {
		// A null cenik leaves the item unchanged; otherwise code, names, unit price and VAT types
		// are copied and cenaCelkem is recomputed from the item's current mnozMj.
		if (cenik != null) {
			psml.setKod(cenik.getKod());
			psml.setNazev(cenik.getNazev());
			psml.setNazevA(cenik.getNazevA());
			psml.setNazevB(cenik.getNazevB());
			psml.setNazevC(cenik.getNazevC());
			psml.setCenaMj(cenik.getCenaZakl());
			psml.setTypCenyDphK(cenik.getTypCenyDphK());
			psml.setTypSzbDphK(cenik.getTypSzbDphK());
			refreshCenaCelkem(psml, psml.getMnozMj(), psml.getCenaMj());
		}
	}
	
	public void postValCenik(PolSmlouvy psml, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "cenik";

		Cenik newCenik = (Cenik) newPropState.getValue();
		fillPolSmlouvyCenikem(psml, newCenik);
		fireOkPostValidationResult(propName);
	}

	public void postValMnozMj(PolSmlouvy psml, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "mnozMj";

		double newMnozMj = newPropState.doubleValue();
		refreshCenaCelkem(psml, newMnozMj, psml.getCenaMj());
		fireOkPostValidationResult(propName);
	}

	public void postValCenaMj(PolSmlouvy psml, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "cenaMj";

		double newCenaMj = newPropState.doubleValue();
		refreshCenaCelkem(psml, psml.getMnozMj(), newCenaMj);
		fireOkPostValidationResult(propName);
	}

	public void postValCenaCelkem(PolSmlouvy psml, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "cenaCelkem";

		double newCenaCelkem = newPropState.doubleValue();
		// Editing the total recomputes the unit price rather than the quantity.
		refreshCenaCenaMj(psml, psml.getMnozMj(), newCenaCelkem);
		fireOkPostValidationResult(propName);
	}

	public void refreshCenaCelkem(PolSmlouvy psml, double mnozMj, double cenaMj) {
		// Example: mnozMj 3 and cenaMj 12.5 give 37.5, then rounded by the rule for "cenaCelkem".
		double cenaCelkem = mnozMj * cenaMj;
		// zaokrouhli cenaCelkem
		cenaCelkem = MathBL.round(cenaCelkem, "cenaCelkem", this);
		psml.setCenaCelkem(cenaCelkem);
	}

	public void refreshCenaCenaMj(PolSmlouvy psml, double mnozMj, double cenaCelkem) {
		// A zero quantity yields a unit price of 0 instead of dividing by zero; for example 10
		// over 4 gives 2.5 before rounding.
		double cenaMj = mnozMj != 0.0 ? cenaCelkem / mnozMj : 0.0;
		// zaokrouhli cenaMj
		cenaMj = MathBL.round(cenaMj, "cenaMj", this);
		psml.setCenaMj(cenaMj);
	}

}
