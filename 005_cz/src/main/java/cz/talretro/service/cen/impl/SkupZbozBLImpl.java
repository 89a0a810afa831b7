/*
 * Business logic for goods groups, scoped to the current organisation type. setProject installs a
 * typOrganizace filter, and findByCode and initNewVoDefaults use the same organisation type. Which
 * properties are license-restricted or visible is derived from the project's capabilities. The
 * postVal handlers keep dependent fields consistent: the calculation type is reset when its base
 * price type changes, quantity limits are checked together, and percentages are revalidated when
 * their calculation type changes. The prepocti-prodejni-cenu action recalculates the group's
 * price-list items through CenikBLImpl, and createAccessor pairs the form with SkupZbozAccessor.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.ActionTask;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants.ValidationType;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.vyk.impl.DanovaEvidenceBLImpl;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupZboz;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL implementace správy skupin zboží
 */
public class SkupZbozBLImpl extends RokCiselnikBLImpl<SkupZboz> {

	private static final Logger LOG = LoggerFactory.getLogger(SkupZbozBLImpl.class);

	private static final Class<SkupZboz> VO_CLAZZ = SkupZboz.class;

    /**
     * Properties that become license-restricted when the extended price list is unsupported. They
     * are the fields SkupZbozAccessor enables and disables when extended pricing is on.
     */
    private static final String [] ROZS_CENIK_AR = {
            "typCenyDphK",
            "zaokrJakK",
            "zaokrNaK",
            "typCenyVychoziK",
            "typVypCenyK",
            "procZakl",
            "typCenyVychozi25K",
            "typVypCeny25K",
            "limMnoz2",
            "limMnoz3",
            "limMnoz4",
            "limMnoz5",
            "procento2",
            "procento3",
            "procento4",
            "procento5"
    };


	public SkupZbozBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
		// Starts from the superclass set and adds one group per missing capability: extended price
		// list, minimal margin, accounting (isUcto), the SKL module and skonto. The checks are
		// independent, so a project that lacks several capabilities gets the union of their
		// groups.
		Set<String> set = super.createDefaultLicenseRestrictedProperties();
        boolean bRozsCenik = getUctoProject().isRozsirenyCenikSupported();
		if(!bRozsCenik) {
            Collections.addAll(set, ROZS_CENIK_AR);
		}
        boolean bMarze = getUctoProject().isMinimalniMarzeSupported();
        if(!bMarze){
            String []marzeAr = {"hlidatMinMarzi",
                                "minMarze"
                               };
            Collections.addAll(set, marzeAr);
        }
		if(!getUctoProject().isUcto()) {
			String []ar = { "ucetProtiPfa",
							"ucetProtiVfa"
						  };
			Collections.addAll(set, ar);
		}
		boolean skladAccess = getUctoProject().hasModulAccess("SKL");
		if(!skladAccess) {
			set.add("ucetProtiSklv");
			set.add("ucetProtiSklp");
            set.add("ucetProtiSklHolyv");
			set.add("ucetProtiSklPrevv");
		}
		if(!getUctoProject().isSkontoSupported()) {
			set.add("skontoApplicable");
		}
		return set;
	}

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // With testColumnsSaveToXml set, the full superclass set is returned unchanged. Otherwise
        // non-accounting projects hide the two stock offset-account columns, and accounting
        // projects hide danEvidK.
        if(WSUIUtil.testColumnsSaveToXml) return vp;
        if(!WSUIUtil.testColumnsSaveToXml && !getProject().isUcto()) {
            vp.remove("ucetProtiSklv");
            vp.remove("ucetProtiSklp");
        }
        if(getProject().isUcto()) {
            vp.remove("danEvidK");
        }
        return vp;
    }

	@Override
	public void setProject(WSProject project) {
		super.setProject(project);
		// The organisation type is read from the read-only settings after super.setProject has
		// run. Lookups on typOrganizace are then limited to that single value.
		WSFilter typOrgFilter = WSFilters.eq("typOrganizace", getUctoProject().getNastaveniReadOnly().getTypOrganizace());
		typOrgFilter.setName("dontLocalize");
		putPropertyFilter("typOrganizace", typOrgFilter);
	}	

	@Override
	public String getLokCiselnikName(String propName) {
		// The code list for danEvidK comes from the tax-evidence BL, called with false. Every
		// other property uses the inherited lookup.
		if("danEvidK".equals(propName)) {
			DanovaEvidenceBLImpl danovaEvidenceBl = (DanovaEvidenceBLImpl) getVoBL(UctoFormConstants.VYS_DAN_EVID_ID);
			return danovaEvidenceBl.getDanEvidCiselnik(false);
		}
		return super.getLokCiselnikName(propName);
	}		
				
	@Override
	public SkupZbozAccessor createAccessor() {
		return new SkupZbozAccessor(this);
	}			
	
	@Override
	public void initNewVoDefaults(SkupZboz sz) throws WSDaoLocalizedException {
		super.initNewVoDefaults(sz);		
		// The calculation types are derived from the base price type through CenikBLImpl. This
		// keeps a new record consistent with the rule that postValTypCenyVychoziK and
		// postValTypCenyVychozi25K enforce later.
		sz.setTypCenyDphK("typCeny.bezDph");		
		sz.setZaokrJakK("zaokrJak.matem");
		sz.setZaokrNaK("zaokrNa.setiny");	
		sz.setTypVypoctuHlidatMinK("typVypCeny.prirazka");

        sz.setTypCenyVychoziK("typCenyVychozi.nakCena");		
        sz.setTypVypCenyK(CenikBLImpl.getDefaultValueForTypVypoctu(sz.getTypCenyVychoziK()));

        sz.setTypCenyVychozi25K("typCenyVychozi.nakCena");
        sz.setTypVypCeny25K(CenikBLImpl.getDefaultValueForTypVypoctu(sz.getTypCenyVychozi25K()));
        sz.setTypOrganizace(getTypOrganizace());
    }
	
	/**
	 * find by SkupZbozKod, vrací pouze objekt s danou organizací
	 */
	@Override
	public SkupZboz findByCode(String code) throws WSDaoException {
		final WSFilter filter = WSFilters.eq("kod", code);
		// Both the code and the current organisation type must match. A group with the same kod
		// under another organisation type is therefore not returned.
		final SkupZboz sz = this.findFirstTO(WSFilters.and(filter, WSFilters.eq("typOrganizace", this.getTypOrganizace())), false);
		return sz;
	}

    @Override
    public ActionTask<SkupZboz> getActionTask(String actionName, SkupZboz vo) throws WSBusinessException, PaymentRequiredException {
        // prepocti-prodejni-cenu is the only action handled here. Any other name is passed to the
        // superclass.
        if("prepocti-prodejni-cenu".equals(actionName)) {
            return new ActionTask<SkupZboz>() {
                @Override
                //Vyvolá přepocet cen na ceníku
                public void perform(SkupZboz vo) throws WSBusinessException {
                    updateCenotvorbuNaCeniku(vo);
                }
            };
        }
        return super.getActionTask(actionName, vo);
    }

    /**
     *  Vyvolá přepocet cen na ceníku
     */
    public void updateCenotvorbuNaCeniku(SkupZboz skupina) throws WSDaoException {
        // Only price-list items of this group with individCena false are selected, so individually
        // priced items are left untouched. A null or empty result skips the update call.
        WSFilter filter = WSFilters.and(WSFilters.eq("skupZboz", skupina), WSFilters.eq("individCena", false));
        CenikBLImpl cenikBL = (CenikBLImpl)getVoBL(UctoFormConstants.CEN_AKT_ID);
        List<Cenik> ceniky = cenikBL.readTO(filter);
        if(ceniky!=null && !ceniky.isEmpty()) {
            cenikBL.updateCenikyBySkupZboz(ceniky);
        }
    }	
	
	/* Validace VO */
	
	@Override
	public void validate(SkupZboz skupZboz) throws WSValidationException, WSDaoException {
		super.validate(skupZboz);
        // After the inherited checks, all percentages on the group are validated together by
        // CenikBLImpl, with this BL passed as the validation context.
        CenikBLImpl.validateAllProcenta(skupZboz, this);
	}


    private void validateProcento(String typVypoctu, double procZakl, String propertyName,
                                  ValidationType validationType) throws WSValidationException {
        CenikBLImpl.validateProcento(typVypoctu, procZakl, propertyName, validationType, this);
    }

	public void postValNazev(SkupZboz c, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "nazev";
		String nazev = (String) newPropState.getValue();
		// A code is generated only when kod is blank and the new name is not blank, so an existing
		// code is never overwritten. The code is derived from the name within kod's maximum length
		// and made unique via WSKodUtil. postValidate then runs kod's own post-validation on it.
		if(WSValidationUtil.isBlank(c.getKod()) && !WSValidationUtil.isBlank(nazev)) {
			int kodMaxLen = getValidationSetting("kod").getMaxLength();
			String newKod = new WSKodUtil(AdresarBLImpl.createKodFromNazev(nazev, kodMaxLen), kodMaxLen).getUniqueKod(this);
			String oldKod = c.getKod();
			c.setKod(newKod);
			postValidate("kod", oldKod, newKod, c);			
		}
		fireOkPostValidationResult(propName);		
	}		
	
	public void postValTypCenyVychoziK(SkupZboz sz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "typCenyVychoziK";
		String newCenaVychoziK = newPropState.stringValue();
		
		final String oldCenaVypK = sz.getTypVypCenyK();		
		// The current calculation type is kept if it is still allowed for the new base price type;
		// otherwise it is replaced with that type's default. A null default means there is no
		// calculation, so procZakl is reset to 0.
		if(!CenikBLImpl.getPossibleValuesForTypVypoctuK(newCenaVychoziK).contains(oldCenaVypK)) {
			String defaultValueForTypVypoctu = CenikBLImpl.getDefaultValueForTypVypoctu(newCenaVychoziK);
			sz.setTypVypCenyK(defaultValueForTypVypoctu);
			if(defaultValueForTypVypoctu == null) {
				sz.setProcZakl(0D);
			}
		}
		fireOkPostValidationResult(propName);
	}
	
	public void postValTypCenyVychozi25K(SkupZboz sz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "typCenyVychozi25K";
		String newCenaVychozi25K = newPropState.stringValue();
				
		final String oldCenaVyp25K = sz.getTypVypCeny25K();				
		// The same rule applies to the 2–5 tiers. When there is no default calculation type, all
		// four tier percentages are zeroed.
		if(!CenikBLImpl.getPossibleValuesForTypVypoctuK(newCenaVychozi25K).contains(oldCenaVyp25K)) {
			String defaultValueForTypVypoctu = CenikBLImpl.getDefaultValueForTypVypoctu(newCenaVychozi25K);
			sz.setTypVypCeny25K(defaultValueForTypVypoctu);
			if(defaultValueForTypVypoctu == null) {
				sz.setProcento2(0D);
				sz.setProcento3(0D);
				sz.setProcento4(0D);
				sz.setProcento5(0D);
			}
		}
		fireOkPostValidationResult(propName);
	}		
	
	/**
	 * postvalLimMnozId says which of limits 2–5 was just edited. The four values and their
	 * property names are passed in tier order to the array overload.
	 */
	private void checkLimMnoz25(int postvalLimMnozId, double lm2, double lm3, double lm4, double lm5) throws WSValidationException {		
		double[] lmAr = new double[]{lm2,lm3,lm4,lm5};
		String[] lmPropNamesAr = {"limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5"};
		checkLimMnoz25(postvalLimMnozId, lmAr, lmPropNamesAr);
	}	
	
	public void postValLimMnoz2(SkupZboz sz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "limMnoz2";
		double newLimMnoz2 = newPropState.doubleValue();
		// A zero limit skips the check, matching the accessor's disabling of procento2. Otherwise
		// the newly entered value stands in for limMnoz2, while limits 3–5 come from the object.
		if(newLimMnoz2!=0) {
			checkLimMnoz25(2, newLimMnoz2, sz.getLimMnoz3(), sz.getLimMnoz4(), sz.getLimMnoz5());
		}		
		fireOkPostValidationResult(propName);
	}	
	
	public void postValLimMnoz3(SkupZboz sz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "limMnoz3";
		double newLimMnoz3 = newPropState.doubleValue();
		if(newLimMnoz3!=0) {
			checkLimMnoz25(3, sz.getLimMnoz2(), newLimMnoz3, sz.getLimMnoz4(), sz.getLimMnoz5());
		}		
		fireOkPostValidationResult(propName);
	}

	public void postValLimMnoz4(SkupZboz sz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "limMnoz4";
		double newLimMnoz4 = newPropState.doubleValue();
		if(newLimMnoz4!=0) {
			checkLimMnoz25(4, sz.getLimMnoz2(), sz.getLimMnoz3(), newLimMnoz4, sz.getLimMnoz5());
		}		
		fireOkPostValidationResult(propName);
	}

	public void postValLimMnoz5(SkupZboz sz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "limMnoz5";
		double newLimMnoz5 = newPropState.doubleValue();
		if(newLimMnoz5!=0) {
			checkLimMnoz25(5, sz.getLimMnoz2(), sz.getLimMnoz3(), sz.getLimMnoz4(), newLimMnoz5);
		}		
		fireOkPostValidationResult(propName);
	}

	public void postValProcZakl(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "procZakl";
		double newProcZakl = newPropState.doubleValue();
		// procZakl is checked against the basic calculation type typVypCenyK. Tier percentages use
		// typVypCeny25K instead.
		validateProcento(skupZboz.getTypVypCenyK(), newProcZakl,  propName, ValidationType.POST_VALIDATION);
		fireOkPostValidationResult(propName);
	}	
	
	public void postValTypVypCenyK(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "typVypCenyK";		
		// Changing the calculation type re-runs procZakl's post-validation, with its unchanged
		// value as both old and new. A percentage accepted earlier can therefore fail under the
		// new type.
		this.postValidate("procZakl", skupZboz.getProcZakl(), skupZboz.getProcZakl(), skupZboz);
		fireOkPostValidationResult(propName);
	}
	
	public void postValProcento2(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "procento2";
		double newProcento = newPropState.doubleValue();
		// All four tier percentages share the single calculation type typVypCeny25K. The handlers
		// for tiers 3–5 below repeat this check.
		validateProcento(skupZboz.getTypVypCeny25K(), newProcento,  propName, ValidationType.POST_VALIDATION);
		fireOkPostValidationResult(propName);
	}	
	
	public void postValProcento3(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "procento3";
		double newProcento = newPropState.doubleValue();
		validateProcento(skupZboz.getTypVypCeny25K(), newProcento,  propName, ValidationType.POST_VALIDATION);
		fireOkPostValidationResult(propName);
	}		
	
	public void postValProcento4(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "procento4";
		double newProcento = newPropState.doubleValue();
		validateProcento(skupZboz.getTypVypCeny25K(), newProcento,  propName, ValidationType.POST_VALIDATION);
		fireOkPostValidationResult(propName);
	}
	
	public void postValProcento5(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "procento5";
		double newProcento = newPropState.doubleValue();
		validateProcento(skupZboz.getTypVypCeny25K(), newProcento,  propName, ValidationType.POST_VALIDATION);
		fireOkPostValidationResult(propName);
	}			
	
	public void postValTypVypCeny25K(SkupZboz skupZboz, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "typVypCeny25K";
		// Changing the tier calculation type revalidates percentages 2 to 5 in order. A
		// WSValidationException from one of them ends the method before the remaining tiers are
		// checked.
		this.postValidate("procento2", skupZboz.getProcento2(), skupZboz.getProcento2(), skupZboz);
		this.postValidate("procento3", skupZboz.getProcento3(), skupZboz.getProcento3(), skupZboz);
		this.postValidate("procento4", skupZboz.getProcento4(), skupZboz.getProcento4(), skupZboz);
		this.postValidate("procento5", skupZboz.getProcento5(), skupZboz.getProcento5(), skupZboz);
		fireOkPostValidationResult(propName);
	}		

}
