/*
 * Business logic for invoice items: defaults, module- and license-dependent properties,
 * deletability, property-change vetoes, cash-register (prodejka) validations and an Intrastat
 * read. Field editability is delegated to a PolFakAccessor that createAccessor builds fresh on
 * each call. Document state (paid, sent to EET, auxiliary document, generated by actual taxation)
 * is queried through the DoklFakBLImpl from getDoklFakBL. Most overrides call super first and then
 * only narrow or extend its result.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.dok.PolFakDao;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.NumberComparator;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValueObjectComparator;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolFak;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolFakBLImpl extends PolDoklBLImpl<PolFak> {

    private static final Logger LOG = LoggerFactory.getLogger(PolFakBLImpl.class);

    /**
     * The value-object class handed to the parent constructor, so generic code creates and loads
     * PolFak instances.
     */
    private static final Class<PolFak> VO_CLAZZ = PolFak.class;

    public PolFakBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public PolFakAccessor createAccessor() {
        // Each call builds a new accessor bound to this BL, so isPropertyChangePossible gets a
        // fresh accessor for every check.
        return new PolFakAccessor(this);
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        
        if (WSUIUtil.testColumnsSaveToXml) {
            // kdyz bezi test ukladani sloupcu, vraci se vychozi vlastnosti beze zmen
            return vp;
        }
        
        // Accounting projects hide the tax-evidence copy flag and code by default; this runs only
        // outside the column-save test.
        if (getProject().isUcto()) {
            vp.remove("kopDanEvid");
            vp.remove("danEvidK");
        }

        return vp;
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedPropertiesImpl() {
        Set<String> restricted = super.createDefaultLicenseRestrictedPropertiesImpl();
        // zaloha is restricted without advance-payment support, and zdrojProSkl without warehouse
        // support; initNewVoDefaults then forces the inactive stock-source flag off.
        if (!getProject().isAdvancePaymentSupported()) {
            restricted.add("zaloha");
        }
        if (!getUctoProject().isSkladSupported()) {
            restricted.add("zdrojProSkl");
        }
        return restricted;
    }

    @Override
    public void setFormInfo(WSFormInfo formInfo) {
        super.setFormInfo(formInfo);
    }

    @Override
    public boolean isModulFree() {
        return (getFormInfo().getId() == 30024);
    }
    
    public DoklFakBLImpl getDoklFakBL()
    {
        // The form id is looked up for DoklFak under the current module key, and the BL registered
        // for it is cast to DoklFakBLImpl.
        int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklFak.class, getModulKey());
        return (DoklFakBLImpl)getVoBL(formId);
    }

    @Override
    public boolean isVoDeletable(PolFak polFak) {
        // The parent must allow deletion first. An item is then deletable only on an unsent,
        // unpaid invoice with no personal VAT adjustment and no auxiliary document. Advance and
        // ZDD deduction items are exempt from all four. Example: a normal item on a paid invoice
        // gives false, but a deduction item on the same invoice stays true.
        boolean result = super.isVoDeletable(polFak);
        if (result) {
            DoklFak doklFak = polFak.getDoklFak();
            boolean dokladEet = doklFak != null ? doklFak.isDokladOdeslanEet() : false;
            boolean dokladUhrazen = doklFak != null ? getDoklFakBL().isDokladUhrazen(doklFak) : false;
            // je potreba ponechat moznost smazani polozek typ Odpocet_Zaloha a ZDD
            result &= (((!dokladEet && !dokladUhrazen &&
                    !getDoklFakBL().cannotEditOsobUprava(doklFak) && !hasPomocny(doklFak)) ||
                    (isTypOdpocetZalohy(polFak) || isTypOdpocetZDD(polFak)))
                    );
        }
        return result;
    }
    
    private boolean hasPomocny(DoklFak doklFak)
    {
    	// An item without an invoice counts as having no auxiliary document.
    	return doklFak != null ? getDoklFakBL().hasPomocnyDoklad(doklFak) : false;
    }

    // ---------------------------------------------------------------------------------------------------------------------
    //	Properties inicialisation and defaults
    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();

        Modul modul = getModul();
        // An empty module keeps only the parent's activity states.
        if (modul.isEmpty()) {
            return;
        }   
        
        boolean bIntrastat = getUctoProject().isIntrastatSupported();
        boolean deSupported = modul.isDeSupported();

        // properties, ktere se meni v zavislosti na modulu
        Object[] PROPERTIES_ACCESSIBILITY = {
                "kopDanEvid", deSupported,
                "danEvidK", deSupported,
                "doklFak", true,
                "poplatekParentPolFak", isPoplatkySupported(),
                "zdrojProSkl", modul.isFav() || modul.isFap(),
                "zaloha", modul.isFav() || modul.isFap(),
                "sumVedlNaklIntrMen", bIntrastat,
                "eetTypPlatbyK", modul.isEetSupported(getUctoProject()),
                "prodejka", modul.isFav()
        };

        // The array alternates property names and activity flags. For example, prodejka is active
        // only in FAV, and zdrojProSkl and zaloha only in FAV or FAP.
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    @Override
    public PolFak newPolDoklInstance(Doklad d) throws WSBusinessRTException {
        PolFak pol = newVoInstance();
        // The document must be a DoklFak; any other Doklad fails the cast.
        pol.setDoklFak((DoklFak) d);
        return pol;
    }

    @Override
    public void initNewVoDefaults(PolFak pol) throws WSDaoLocalizedException {
        super.initNewVoDefaults(pol);
        if (!isActiveProperty("zdrojProSkl")) {
            // A new item whose stock-source property is inactive, because of the module or the
            // license, must not be treated as a stock source.
            pol.setZdrojProSkl(false);
        }
    }
    
    @Override
    public void copyDefaultsFromDoklad(PolFak pol, Doklad d, boolean bTextPol)
    {
        super.copyDefaultsFromDoklad(pol, d, bTextPol);
    }
            
    @Override
    public void initPolDoklDefaultsFromDoklad(PolFak pol, Doklad d, boolean bTextPol)
    {
    	super.initPolDoklDefaultsFromDoklad(pol, d, bTextPol);
    	if (d instanceof DoklFak) {
    		// The prodejka flag is inherited only from invoice documents; other document types
    		// leave the item's value untouched.
    		pol.setProdejka(((DoklFak)d).isProdejka());
    	}
    }
    
    
    public boolean isRefundaceSkladoveAllowed(DoklFak doklFak) {
		ParamProvider pp = getUctoProject().getParamProvider();
		// The REFUNDACE_SKLADOVE parameter is resolved for the document and, if a firm is set, its
		// firm group; with no firm the group is null.
		SkupFir skupFir = doklFak.getFirma() != null ? doklFak.getFirma().getSkupFir() : null;
		Boolean refSklad = pp.getBooleanValue(ParamConstants.Parameter.REFUNDACE_SKLADOVE, doklFak, skupFir);
		return refSklad;
	}
    
	
    @Override
	public boolean isPropertyChangePossible(PolFak vo, String propertyName, Object newPropertyValue) {
        // Checks run in order, and the first veto wins: the parent's answer, then documents
        // generated by actual taxation (everything blocked), then the EET payment type, then
        // account fields via the accessor.
        boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
        
        if (!result) {
            return result;
        }
        
        DoklFak doklad = vo.getDoklFak();
        DoklFakBLImpl dokladBL = getDoklFakBL();
        
        if (dokladBL.isActualTaxationGeneratedDoc(doklad)) {
            return false;
        }
        
        // New (non-persistent) items may always change the EET payment type; stored ones only
        // until the invoice is sent to EET.
        boolean bNeodeslanEET = !vo.isPersistent() || !dokladBL.isDokladOdeslanEet(doklad);
        
        Map<String, Boolean> zakazovaneVlastnosti = new LinkedHashMap<>();
        zakazovaneVlastnosti.put("eetTypPlatbyK", bNeodeslanEET);
        // A listed property returns its own flag here and skips the account checks below.
        if (zakazovaneVlastnosti.containsKey(propertyName)) {
            return zakazovaneVlastnosti.get(propertyName).booleanValue();
        }
        
        boolean enableMaDatiDal = getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_MA_DATI_DAL_POLOZKY_API);
        
        // When the POVOLIT_MA_DATI_DAL_POLOZKY_API parameter is on, account properties skip the
        // accessor's editability checks.
        if (!enableMaDatiDal) {
            
            if ("zklDalUcet".equals(propertyName) || "dphDalUcet".equals(propertyName)) {
                if (!createAccessor().canEditableDal(vo)) {
                    return false;
                }
            } else if ("zklMdUcet".equals(propertyName) || "dphMdUcet".equals(propertyName)) {
                if (!createAccessor().canEditableMaDati(vo)) {
                    return false;
                }
            } else if ("kopZklMdUcet".equals(propertyName)) {
                if (! createAccessor().canEditableKopZklMd(vo)) {
                    return false;
                }
            }
            
        }
        
        return result;
    }
   
    
    
    
    
    @Override
    public String[] getZauctovaniErrorProperties(PolFak pol)
    {
        String[] zauctovaniErrorProperties = super.getZauctovaniErrorProperties(pol);
        
        if (getDoklFakBL().isActualTaxationGeneratedDoc(pol.getDoklFak())) {
            // For documents generated by actual taxation, if the errors include zklDalUcet, both
            // zklDalUcet and zklMdUcet are dropped from them.
            if (ArrayUtils.contains(zauctovaniErrorProperties, "zklDalUcet") &&
                ArrayUtils.contains(zauctovaniErrorProperties, "zklDalUcet")) {
                zauctovaniErrorProperties = ArrayUtils.removeElements(zauctovaniErrorProperties, new String[] {"zklDalUcet", "zklMdUcet"});
            }
        }
        
        return zauctovaniErrorProperties;
    }
    
    
    
    
    // ---------------------------------------------------------------------------------------------------------------------
    //	Validations rem. post-validations add as needed
    // ---------------------------------------------------------------------------------------------------------------------
    @Override
    protected void validateMnozstviNaSklade(PolFak pol, DoklObch fromDoklObch, boolean bValidovatRezervaceNaSklade) throws WSValidationException {
    	
        // u katalogoveho zbozi mnozstvi na sklade nekontroluju, ale pouze u tech, co ho nevydavaj
    	if (isTypKatalogova(pol) && !pol.getDoklFak().isGenerovatSkl()) {
    		// Catalogue items on invoices that do not generate warehouse documents skip the stock
    		// check; mnozMj is reported valid instead.
    		fireOkValidationResult("mnozMj"); 
    	} else {
    		super.validateMnozstviNaSklade(pol, fromDoklObch, bValidovatRezervaceNaSklade);
    	}
    }
    
	@Override
	protected void validateMnozstvi(PolFak pol, boolean bValidovatNasobkyMJ) throws WSValidationException {
		super.validateMnozstvi(pol, bValidovatNasobkyMJ);
		// These rules apply only to cash-register documents, and the first failing rule throws.
		// Example: a stock item with quantity -1 and refunds disallowed hits the first rule. A
		// non-stock item totalling -50 on a document type without refunds hits the second.
		if (pol.getDoklFak() != null && pol.getDoklFak().isProdejka()) {
            boolean umoznitRef = pol.getDoklFak().getTypDokl() != null && pol.getDoklFak().getTypDokl().isUmoznitRefun();
			// pokud se jedna o skladove zbozi, mnozstvi musi byt vetsi nez nula, pokud refundace neni povolena
			if (pol.getMnozMj() <= 0 && pol.getCenik() != null && pol.getCenik().isSkladove() && !isRefundaceSkladoveAllowed(pol.getDoklFak())) {
				String propName = "mnozMj";
				String msg = getMessage("prodejkaPnMaleMnozstvi", "Prodávané množství skladového zboží musí být větší než nula.");
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(propName, msg);
			} else if (!umoznitRef && pol.getSumCelkem() < 0) {
				String propName = "sumCelkem";
				String msg = getMessage("prodejkaPnZapornyDoklad", "Doklad v kase nesmí být na částku menší než nula.");
				fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(propName, msg);
            } else if (!umoznitRef && pol.getMnozMj() < 0) {
                String propName = "mnozMj";
                String msg = getMessage("prodejkaPnRefundaceZakazana", "Nemáte povolenou refundaci zboží.");
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
			}
			
			// Reached only when no rule threw, and it clears any earlier mnozMj error.
			fireOkValidationResult("mnozMj");
		}
	}
	
    @Override
	public void validate(PolFak pf) throws WSValidationException, WSDaoException {
		super.validate(pf);
		if (pf.isProdejka()) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Boolean jenCenikove = pp.getBooleanValue(ParamConstants.Parameter.KASA_JEN_CENIKOVE);
			
			if (jenCenikove && pf.getCenik() == null && !pf.isAutoZaokr() && !pf.isAutogen()) {
				throw new WSValidationException("cenik", "Na prodejní kase musí být u položky vyplněn ceník.");
			}
		}
	}

    @Override
	public void postValCenik(PolFak pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "cenik";
        Cenik newCenik = (Cenik)newPropState.getValue();
        Cenik oldCenik = (Cenik)oldPropState.getValue();
        DoklFak d = pol.getDoklFak();
        
        // The parent post-validation runs first. Then a cash-register document rejects an entry
        // not sellable at the register. A null entry passes, but the item must have an invoice,
        // since d is dereferenced.
        super.postValCenik(pol, oldPropState, newPropState);
        if (d.isProdejka() && newCenik != null && !newCenik.isProdejKasa()) {
            String msg = getMessage("kasaNelzeProdat", "Uvedenou položku ceníku nelze na kase prodat.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        } else {
            fireOkPostValidationResult(propName);
        }
    }
    
	public void postValEetTypPlatbyK(PolFak pol, WSPropertyState oldPropState, WSPropertyState newPropState) {
		String propName = "eetTypPlatbyK";
		PolFakAccessor accessor = createAccessor();
		// Clears sazbaDphPuv once the new payment type makes it non-editable, so a stale value
		// does not remain on the item.
		if (!accessor.canEditableSazbaDphPuv(pol)) {
			pol.setSazbaDphPuv(null);
		}
		fireOkPostValidationResult(propName);
	}

    
	@SuppressWarnings("unchecked")
	public List<PolFak> readPolozkyFakturyCenikIntrastat(DoklFak doklFak, String orderProperty) throws WSDaoException {
		PolFakDao dao = new PolFakDao(getDao());
		List<PolFak> polFaks = dao.readPolozkyFakturyCenikIntrastat(doklFak);
		
		// A null orderProperty keeps the DAO order; otherwise items are sorted by that property
		// with numeric comparison.
		if (orderProperty != null) {
			WSValueObjectComparator<Double> cmp = new WSValueObjectComparator(orderProperty, new NumberComparator());
			Collections.sort(polFaks, cmp);
		}
		
		return polFaks;
	}

    @Override
    public Set<String> listMassUpdateProperties() {
        Set<String> massUpdateProperties = super.listMassUpdateProperties();

        // dphPren is always mass-updatable; skontoApplicable is added only when both the project
        // and the module support skonto.
        massUpdateProperties.add("dphPren");
        if (getUctoProject().isSkontoSupported() && getModul().isSkontoSupported()) {
    		massUpdateProperties.add("skontoApplicable");    		
    	}

        return massUpdateProperties;
    }    
}
