/*
 * Business rules for Bsp records (bank accounts, cash registers and store entries, picked by a
 * module code) behind one form-bound service. The module key of the instance (getModulKey) and the
 * form id drive most behaviour: which properties are active or visible, which filters are
 * installed by setFormInfo and setProject, and whether writes are allowed. New records get
 * module-specific defaults, and field edits run postValXxx hooks that keep dependent fields in
 * step. The validate chain stops at the first failing rule. Static helpers normalise account
 * numbers, BICs and IBANs and build a payment fingerprint, while instance lookups find records by
 * code or IBAN and gather accounts for currency revaluation.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.bsp.BspDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.ModulableVoBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.eban.impl.dativery.DativeryHelper;
import cz.talretro.service.eban.impl.finbricks.FinbricksHelper;
import cz.talretro.service.impl.ObdCiselnikBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.util.QRPlatbyUtil;
import cz.talretro.service.w.impl.DoplnekBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.ModulConstants;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.codecrete.qrbill.generator.Payments;

import org.apache.commons.lang3.StringUtils;
import org.iban4j.Iban;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance serves either one module key or none; with no key it acts as the combined BAN/POK
 * form, which reads across both modules but rejects create, update and delete.
 */
public class BspBLImpl extends ObdCiselnikBLImpl<Bsp> implements ModulableVoBL<Bsp>{

	
	/**
	 * Passed to the superclass constructor so the generic code knows which value-object class it
	 * loads and saves.
	 */
	private static final Class<Bsp> VO_CLAZZ = Bsp.class;

    private static final Logger LOG = LoggerFactory.getLogger(BspBLImpl.class);

	
	public BspBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
	
	@Override
	public BspAccessor createAccessor(){
		return new BspAccessor(this);
	}
	
	
	@Override
	protected void initPropertiesActivityState(){
		Modul modul = getModul();
		boolean bBanka = modul.isBan();
		boolean bAdresa = bBanka;
		boolean bFinance = modul.isFinance();
		boolean bUcto = modul.isUcetniSupported();
		boolean bPrijem = modul.isPrijemSupported();
		boolean bVydej = modul.isVydejSupported();
		// Token fields and the statement download date need a bank module plus at least one of the
		// two online adapters licensed.
		boolean finbricksOrFioSupported = getUctoProject().isFinbricksSupported() || getUctoProject().isFioAdapterSupported();
		
		// Flat array of alternating property name and active flag; each new property needs both
		// entries in that order or every following pair shifts. dativeryNapojeno is listed as
		// never active.
		final Object[] PROPERTIES_ACCESSIBILITY = {
			"id",					true,
			"lastUpdate", 			true,
			"kod",					true,
			"nazev",				true,						
			"nazevA",				true,
			"nazevB",				true,
			"nazevC",				true,
			"poznam",				true,			
			"popis",				true,
			"visible",				true,
			"ucetObdobiOd",			true,
			"ucetObdobiDo",			true,
			"platiOd",				true,
			"platiDo",				true,
			"modul",				true,
			"buc",					bBanka,
			"specSym",				!getProject().isDachLegislativa() && bBanka,
			"iban",					bBanka,
			"bic",					bBanka,
			"nazBanky",				bBanka,
			"zkrKlienta",			bBanka,
			"sloVypis",				bBanka,
			"sloPrikaz",			bBanka,
			"priVypis",				bBanka,
			"priPrikaz",			bBanka,
			"priPrikazZahr",        bBanka,
			"prikPopKlient",	    bBanka,
			"prikPopPopis",	        bBanka,
			"vypisDuplicitaK",		bBanka,
			"tokenPrikaz",			bBanka && finbricksOrFioSupported,
			"tokenPrikazPlatiDo",	bBanka && finbricksOrFioSupported,
			"tokenVypis",			bBanka && finbricksOrFioSupported,
			"tokenVypisPlatiDo",	bBanka && finbricksOrFioSupported,
			"bucPrimarni",			bBanka,
			"besrId",				bBanka && getUctoProject().isSvycarskaLegislativa(),     
			"ulice",				bAdresa,
			"mesto",				bAdresa,
			"region",				bAdresa,
			"psc",					bAdresa,
			"tel",					bAdresa,
			"mobil",				bAdresa,
			"fax",					bAdresa,
			"email",				bAdresa,
			"www",					bAdresa,
			"automatickySklad",		modul.isSkl(),       
			"vytvaretPreceneni",	bFinance,    
			"eanKod",				modul.isSkl(),            
			"stitky",				true,                  
			"radaPrijem",			bPrijem,          
			"radaVydej",			bVydej,            
			"stredisko",			true,
			"smerKod",				bBanka,
			"primUcet",				bUcto,
			"mena",                 true,
			"elBanFormatVypis",		bBanka,
			"elBanFormatPrikaz",	bBanka,
			"stahovatVypisOd",		bBanka && finbricksOrFioSupported,
			"menaBanky",			bBanka,
			"stat",					bBanka,
			"typOrganizace",		true,
			"dativeryNapojeno",		false,
			"dativeryStatusK",		bBanka && getUctoProject().isBankyOdDativerySupported()
		};
			
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);		
	}
	
	
    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
    	Set<String> set = super.createDefaultLicenseRestrictedProperties();
        if (!getUctoProject().isStrediskoSupported()) {
            set.add("stredisko");
        }
        if (!getUctoProject().isFioAdapterSupported() && !getUctoProject().isFinbricksSupported()) {
            set.add("tokenVypis");
            set.add("tokenPrikaz");
        }
        if (!getUctoProject().isEdiSupported()) {
            set.add("eanKod");
        } 
        return set;
    }
    
    
    @Override
    public String getEvidenceResourceKey() {
    	String resKey = super.getEvidenceResourceKey();
    	if (this.getFormId() == UctoFormConstants.BAN_POK_BSP_ID) {
    		resKey = resKey + ModulConstants.getModulWithSep("BAN", "POK");  
    	}
    	return resKey;
    }
    

    @Override
    public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
        if ("elBanFormatPrikaz".equals(fkPropName)) {
            return 20050;
        } else {
            return super.getFkPropertyFormId(fkPropName);
        }
    }
    
    
	@Override
	protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        vp.remove("typOrganizace");
        if (!(WSUIUtil.testColumnsSaveToXml || getProject().isUcto())) {
        	vp.remove("primUcet");
        }
        return vp;
    }
	
	
	@Override
	protected Set<String> createDefaultSensitiveProperties() {
	    Set<String> result = super.createDefaultSensitiveProperties();
	    if (isActiveProperty("tokenVypis")) {
	        result.add("tokenVypis");
	    }
	    if (isActiveProperty("tokenPrikaz")) {
	        result.add("tokenPrikaz");
	    }
	    return result;
	}
	
	
    @Override
    public Set<String> getPropertiesForCopy() {
        Set<String> properties = super.getPropertiesForCopy();
    	properties.remove("tokenVypisPlatiDo");
        properties.remove("tokenPrikazPlatiDo");
        return properties;
    }

    
	@Override
	public void setFormInfo(WSFormInfo formInfo) {
	    super.setFormInfo(formInfo);
	    if (formInfo.getId() == 30061) {
	    	putPropertyFilter("modul", getBanPokModulFilter());
	    }
	}

	
	/**
	 * Built fresh on each call; it matches records whose modul column is either of the two codes.
	 */
	private WSFilter getBanPokModulFilter() {
		return WSFilters.in("modul", new String[] { "POK", "BAN" });
	}

	    
	@Override
	public void setProject(WSProject project) {
	    super.setProject(project);
	    WSFilter typOrgFilter = WSFilters.eq("typOrganizace", getTypOrganizace());
	    typOrgFilter.setName("dontLocalize");
	    putPropertyFilter("typOrganizace", typOrgFilter);
	}
	
	@Override
	public Modul getModul() {
		Modul modul = new Modul();
		modul.setKod(getModulKey());

		return modul;		
	}

	
	@Override
	public Modul getModul(Bsp bsp) {
		Modul modul = new Modul();
		modul.setKod(bsp.getModul());

		return modul;
	}
	
	/**
	 * Checked in order bank, store, cash register; any other code throws. Used to open the form
	 * that belongs to a record's module.
	 */
	public static int getBspFormId(String modulCode) throws IllegalArgumentException {
		int formId;
		Modul modul = new Modul(modulCode);
		if (modul.isBan()) {
			formId = UctoFormConstants.BAN_BSP_ID;
		} else if (modul.isSkl()) {
			formId = UctoFormConstants.SKL_BSP_ID;
		} else if (modul.isPok()) {
			formId = UctoFormConstants.POK_BSP_ID;
		} else {
			throw new IllegalArgumentException("Bsp supported only for Bank, Store or (P)box office '" + modulCode + "'");
		}
		return formId;
	}

	@Override
	public boolean isDphSupported() { 
		// An instance without a module reports the feature as supported, so the combined form does
		// not hide anything that one of its modules might need; the next two methods follow the
		// same rule.
		return getModul().isEmpty() || getModul().isDphSupported();
	}
	
	@Override
	public boolean isPrijemSupported() {
		return getModul().isEmpty() || getModul().isPrijemSupported();
	}
	
	@Override
	public boolean isVydejSupported() {
		return getModul().isEmpty() || getModul().isVydejSupported();
	}	
	
	@Override
	public boolean hasModul() {
		return getModulKey() != null;
	}
	

	
	@Override
	public void initNewVoDefaults(Bsp bsp) throws WSDaoLocalizedException {
		super.initNewVoDefaults(bsp);
		Modul modul = getModul(bsp);
		
		bsp.setTypOrganizace(getTypOrganizace());
		
		if (modul.isBan()) {
			// Bank records start in the base currency and with the item-level duplicate check key.
			Mena zaklMena = getUctoProject().getZaklMena0(getSessionManager());
			bsp.setMenaBanky(zaklMena);

    		bsp.setVypisDuplicitaK("elVypisDuplicita.polozka");

    		// Under DACH legislation both electronic formats are preset: the statement format from
    		// one lookup service and the payment-order format from another, with a Swiss-specific
    		// order format when Swiss legislation applies.
    		if(getProject().isDachLegislativa()) {
	    		ElBanFormatBLImpl elBanFormatBL = (ElBanFormatBLImpl) getVoBL(UctoFormConstants.CIS_ELBANFORMATY_ID);
	    		ElBanFormat formatSepaXml = elBanFormatBL.getFormatSepa053Xml();
	    		ElBanFormatBLImpl elBanFormatPrikazBL = (ElBanFormatBLImpl) getVoBL(UctoFormConstants.CIS_ELBANFORMATY_PRIKAZ_ID);
	    		ElBanFormat formatPainXml;
	    		if (getProject().isSvycarskaLegislativa()) {
	    		    formatPainXml = elBanFormatPrikazBL.getFormatPainV9Xml();
	    		} else {
	    		    formatPainXml = elBanFormatPrikazBL.getFormatSepaPainXml();
	    		}
	    		ElBanFormat oldElBanFormatPrikaz = bsp.getElBanFormatPrikaz();
	    		ElBanFormat oldElBanFormatVypis = bsp.getElBanFormatVypis();
	    		// Each set is followed by postValidate with the old and new value, so the default
	    		// receives the same follow-up processing as a user edit (for example copying
	    		// priPrikaz from the format).
	    		bsp.setElBanFormatPrikaz(formatPainXml);
	    		postValidate("elBanFormatPrikaz", oldElBanFormatPrikaz, formatPainXml, bsp);
	    		bsp.setElBanFormatVypis(formatSepaXml);
	    		postValidate("elBanFormatVypis", oldElBanFormatVypis, formatSepaXml, bsp);
    		}
    		
    	} 
    	
    	// Set for every module, so non-store records get false explicitly rather than keeping
    	// whatever the superclass left.
    	bsp.setAutomatickySklad(modul.isSkl());
		
	}
	
	@Override
	public void normalizeData(Bsp vo) {
		// Only the BIC is normalised here before saving.
		super.normalizeData(vo);
		vo.setBic(normalizeBic(vo));
	}
	
	/**
	 * Whitespace is removed, an empty result becomes null and the rest is upper-cased; for example
	 * " ab cd ef gh " becomes "ABCDEFGH".
	 */
	public static String normalizeBic(Bsp vo) {
		return WSStringUtils.toUpperCase(WSStringUtils.trimToNull(WSStringUtils.deleteWhitespace(vo.getBic())));
	}

	public static String normalizeIban(Bsp vo) {
		return WSStringUtils.toUpperCase(WSStringUtils.trimToNull(WSStringUtils.deleteWhitespace(vo.getIban())));
	}
	
	/**
	 * All four conditions must hold and the project must support the adapter; with checkToken
	 * false a missing statement token does not matter, which lets callers test the setup before a
	 * token exists.
	 */
	public static boolean isFioOnline(Bsp bsp, UctoProject uctoProject, boolean checkToken) {
        boolean bFioOnline = bsp.getSmerKod() != null
            && (!checkToken || !WSValidationUtil.isBlank(bsp.getTokenVypis()))
            && bsp.getElBanFormatVypis() != null
            && SmerKodBLImpl.isFio(bsp.getSmerKod());
        return bFioOnline && uctoProject.isFioAdapterSupported();
    }
	
	@Override
	public void validate(Bsp bsp) throws WSValidationException, WSDaoException {
		super.validate(bsp);
		String msg = getLicenceErrorForElBanFormat(bsp);
		if (msg != null) {
			throw new WSValidationException("elBanFormatVypis", msg);
		}
		
		
		msg = isValidIban(bsp);
        if (msg != null) {
            throw new WSValidationException("iban", msg);
        }
        
        
        msg = isValidBic(bsp);
        if (msg != null) {
            throw new WSValidationException("bic", msg);
        }
        
        msg = isValidStahovatVypisOd(bsp);
        if (msg != null) {
            throw new WSValidationException("stahovatVypisOd", msg);
        }
        
        msg = isValidUcetForDativery(bsp);
        if (msg != null) {
            throw new WSValidationException("smerKod", msg);
        }
        
        msg = isValidMenaForDativery(bsp);
        if (msg != null) {
            throw new WSValidationException("mena", msg);
        }
		
	}
	
	/**
	 * Applies only to the statement format recognised by DativeryHelper: the bank code must be
	 * filled and the account must be one DativeryHelper supports. Returns null when nothing is
	 * wrong.
	 */
	private String isValidUcetForDativery(Bsp bsp) {
        if (DativeryHelper.isFormatVypisuDativery(bsp)) {
            if (bsp.getSmerKod() == null) {
                return getMessage("smerKodEmptyDativery", "Pro použití napojení přes Dativery je nutné vyplnit kód banky.");
            } else if (!DativeryHelper.isUcetSupportedForDativery(bsp)) {
                return getMessage("notSupportedBankDativery", "Tato banka není momentálně podporovaná pro napojení přes Dativery. Aktuálně podporované banky jsou: Raiffeisenbank, Komerční banka, ČSOB, FIO a Česká spořitelna.");
            }
        }
        return null;
    }

    /**
     * Same format condition; the currency must be filled.
     */
    private String isValidMenaForDativery(Bsp bsp) {
        if (DativeryHelper.isFormatVypisuDativery(bsp) && bsp.getMena() == null) {
            return getMessage("menaEmptyDativery", "Pro použití napojení přes Dativery je nutné vyplnit měnu.");
        }
        return null;
    }
	
	/**
	 * Skipped unless FinbricksHelper recognises the record's format. Blankness is tested on the
	 * trimmed raw value, while the syntax check runs on the normalised form, so spaces and lower
	 * case inside the BIC are accepted.
	 */
	public String isValidBic(Bsp bsp) {
        if (!FinbricksHelper.isFinbricksFormat(bsp)) {
            return null;
        }
        
        String bic = WSStringUtils.trimToNull(bsp.getBic());
        if (bic == null) {
            return getMessage("bicInvalidFinbricks", "Pro použití Finbricks je nutné vyplnit BIC.");
        }
        
        String s = BspBLImpl.normalizeBic(bsp);
        if (s != null && !QRPlatbyUtil.isValidBic(s)) {
            return getMessage("nevalidniBic", "BIC není validní.");
        }
        
        return null;
    }
	
	/**
	 * Defaults the statement download start to the current date, only for the matching statement
	 * format and only when no date is set.
	 */
	public void fillStahovatVypisOdIfMissing(Bsp bsp) {
	    if (FinbricksHelper.isFinbricksFormatVypis(bsp) && bsp.getStahovatVypisOd() == null) {
	        bsp.setStahovatVypisOd(WSCalendarUtil.getActualCalendar());
	    }
	}
	
	/**
	 * Vytvoří IBAN na základě čísla účtu a kódu banky.
	 * Pokud již iban exisuje, nic se neděje, existující IBAN zůstane.
	 * @param bsp
	 * @return informace o tom, zda byl iban zadán nebo nikoliv
	 */
	public boolean fillIbanIfMissing(Bsp bsp) {
	    // Blank counts as missing, since the value is trimmed to null first.
	    String iban = WSStringUtils.trimToNull(bsp.getIban());
	    if (iban != null) {
	    	return false;
	    }
	    
	    String buc = WSStringUtils.trimToNull(bsp.getBuc());
	    String smerKod = WSUtils.getKodOrNull(bsp.getSmerKod());
	    // The country falls back to the project's legislation country when the record has none, so
	    // a record without a state still gets an IBAN computed.
	    String stat = WSUtils.getKodOrDefault(bsp.getStat(), getUctoProject().getStatLegislativaKod());
	    if (buc == null || smerKod == null || stat == null) {
	    	return false;
	    }
	    
	    // Any failure in the computation yields false, so callers simply see that no IBAN was
	    // filled; on success the new value is post-validated with null as the old value.
	    try {
    	    String ibanCalculated = WSStringUtils.trimToNull(QRPlatbyUtil.computeIBANFromCzechBankAccount(buc, smerKod, stat));
    	    if (ibanCalculated == null) {
    	    	return false;
    	    }
    	    
    	    bsp.setIban(ibanCalculated);
    	    postValidate("iban", null, bsp.getIban(), bsp);
    		return true;
	    } catch (Exception e) {
	    	return false;
	    }
	}
	
	/**
	 * The start date is required only when the statement format matches and a statement token is
	 * present; without a token nothing is downloaded yet.
	 */
	private String isValidStahovatVypisOd(Bsp bsp) {
	    if (FinbricksHelper.isFinbricksFormatVypis(bsp)
	            && bsp.getTokenVypis() != null
	            && bsp.getStahovatVypisOd() == null) {
	        return getMessage("notFilledDatumStahovaniFinbricks", "Pro použití Finbricks je nutné vyplnit od jakého data budou výpisy stahovány.");
	    }
	    
	    return null;
	}
	
	/**
	 * A payment-order format with code FINBRICKS is rejected unless the sandbox parameter is true.
	 */
	public String isValidovatFormatPrikaz(Bsp bsp) {
        if (bsp.getElBanFormatPrikaz() != null
                && "FINBRICKS".equals(bsp.getElBanFormatPrikaz().getKod())
                && getUctoProject().getParamProvider().isNotTrue(ParamConstants.Parameter.FINBRICKS_USE_SANDBOX)) {
            return getMessage("nepodporovanyFormatPrikazFinbricks", "Příkaz k úhradě není pro Finbricks povolen.");
        }
        
        return null;
    }

	/**
	 * First rule: on a bank form under Swiss legislation, a non-zero besrId requires a non-blank
	 * IBAN that the qrbill library accepts as a QR-IBAN. The module tested is the form's, not the
	 * record's.
	 */
	private String isValidIban(Bsp bsp) {
        if (getModul().isBan()
                && getProject().isSvycarskaLegislativa()
                && bsp != null
                && !WSValidationUtil.isNullOrZero(bsp.getBesrId())
                && ( WSValidationUtil.isBlank(bsp.getIban()) || !Payments.isQRIBAN(bsp.getIban()))) {
            return getMessage("nevalidniQrIban", "Pokud je vyplněno pole BESR-ID, tak musí být vyplněn validní QR-IBAN.");
        }

        // Second rule: the format recognised by FinbricksHelper requires an IBAN; its syntax is
        // not checked here.
        if (FinbricksHelper.isFinbricksFormat(bsp)) {
            String iban = WSStringUtils.trimToNull(bsp.getIban());
            if (iban == null) {
                return getMessage("ibanInvalidFinbricks", "Pro použití Finbricks je nutné vyplnit IBAN.");
            }
        }

        return null;
    }
	
	
	/**
	 * Splits the IBAN into account number and bank code with WSFormatUtil and delegates; if either
	 * part cannot be extracted the overload returns null.
	 */
	public Bsp findUcetByIban(String iban) throws WSBusinessException {
        return findUcetByIban(WSFormatUtil.extractAccountNumberFromIban(iban), WSFormatUtil.extractBankCodeFromIban(iban), iban);
    }
	    
    
    /**
     * Any null argument yields null without querying.
     */
    public Bsp findUcetByIban(String cisloUcto, String kodBanky, String iban) throws WSBusinessException {
        if (cisloUcto == null || kodBanky == null || iban == null) {
            return null;
        }

        // Always reads through the bank-form service, so the search covers bank records whatever
        // module this instance has, and loads all of them into memory.
        List<Bsp> ucty = ((BspBLImpl)getVoBL(UctoFormConstants.BAN_BSP_ID)).readAll();
        List<Bsp> nalezeneUcty = new ArrayList<>();
        // Both sides pass through getKorektniCisloUctu, so "12-345" and "000012-0000000345"
        // compare equal; a record with no buc becomes "000000-0000000000".
        String cisloUctuKorekt = BspBLImpl.getKorektniCisloUctu(cisloUcto);
        for (Bsp ucet : ucty) {
            String ucetUctu = BspBLImpl.getKorektniCisloUctu(ucet.getBuc());
            // A record matches on padded account number plus bank code, or on exact IBAN text;
            // IBANs differing only in spaces or case do not match.
            if ((ucet.getSmerKod() != null
                    && ucetUctu.equals(cisloUctuKorekt)
                    && kodBanky.equals(ucet.getSmerKod().getKod()))
                || (ucet.getIban() != null && ucet.getIban().equals(iban))) {
                nalezeneUcty.add(ucet);
            }
        }

        // More than one match is treated as inconsistent data and throws; none returns null.
        if (nalezeneUcty.size() > 1) {
            final String errMsg = getMessage("daoNekonzistDatabazeViceZaznamuDleCUctu", "Nekonzistence v databázi.\nNalezeno více záznamů se stejným číslem účtu %p!", iban);
            throw new WSBusinessException(errMsg);
        } else if (nalezeneUcty.size() == 0) {
            return null;
        } else {
            return nalezeneUcty.iterator().next();
        }
    }

    
	/**
	 * With no record the legislation country is returned directly.
	 */
	public String getKodStatu(Bsp bsp) {
        if (bsp == null) {
            return getUctoProject().getStatLegislativaKod();
        }
		return getKodStatu(bsp.getIban(), bsp.getStat());
	}


	/**
	 * Priority is IBAN country, then the state's code, then the legislation country; an IBAN
	 * starting "DE" gives "DE" even if the state says otherwise.
	 */
	public String getKodStatu(String iban, Stat stat) {
		String countryFromIban = getCountryCodeFromIban(iban);
        if (StringUtils.isNotBlank(countryFromIban)) {
            return countryFromIban;
        }

        String kodStatu = stat == null ? null : stat.getKod();
        return StringUtils.defaultIfBlank(kodStatu, getUctoProject().getStatLegislativaKod());
	}


    /**
     * An IBAN that cannot be parsed always needs a BIC. protistranaStat must be non-null because
     * equals is called on it.
     */
    public boolean isBicNeededForIban(String iban, String protistranaStat) throws WSDaoException {
        String countryFromIban = getCountryCodeFromIban(iban);
        if (countryFromIban == null) {
            return true;
        }
        // Same country on both sides means no BIC.
        if (protistranaStat.equals(countryFromIban)) { //zacinaji oba stejne, tedy si to muzu zjednodusit
            return false;
        }
        
        // Otherwise the BIC is needed when the IBAN's country is not an EEA member as of today,
        // according to isStatClenEhp.
        StatBLImpl statBL = (StatBLImpl)getVoBL(UctoFormConstants.CIS_STATY_ID);
        Stat stat = statBL.findByCode(countryFromIban);
        return !getUctoProject().isStatClenEhp(stat, Calendar.getInstance());
    }

    /**
     * Returns null when WSFormatUtil cannot build an iban4j Iban, otherwise the two-letter country
     * code.
     */
    public static String getCountryCodeFromIban(String ibanStr) {
        Iban iban = WSFormatUtil.getIbanFromString(ibanStr);
        return iban == null ? null : iban.getCountryCode().getAlpha2();
    }
    
    
    /**
     * Only CZ and SK numbers are rewritten; other countries get the input back unchanged.
     */
    public static String getNormalizedKorektniCisloUctu(String inCislo, String kodStatuUctu){
    	// uplatnit pouze pro CZ a SK
    	if (!"CZ".equals(kodStatuUctu) && !"SK".equals(kodStatuUctu)) {
    		return inCislo;
    	}
    	
    	// The number is first padded to the "prefix-number" form so it always holds a dash to
    	// split on.
    	String korektniCU = getKorektniCisloUctu(inCislo);
    	
    	// nalezt pozici '-' a tu pouzit k rozsekani na cast PC a CU
    	String predcisli = korektniCU.substring(0, korektniCU.indexOf("-"));
    	String cislo = korektniCU.substring(korektniCU.indexOf("-") + 1);
    	
    	// Leading zeros are stripped from both parts and an all-zero prefix is dropped together
    	// with its dash: "0-0000123457" becomes "000000-0000123457", then "123457";
    	// "19-2000145399" stays "19-2000145399".
    	String predcisliN = StringUtils.stripStart(predcisli, "0");
    	String cisloN = StringUtils.stripStart(cislo, "0");
    	
    	// spojit zpatky
    	String normalizedCu = predcisliN;
    	if (!WSValidationUtil.isBlank(normalizedCu)) {
    		normalizedCu = normalizedCu + "-";
    	}
    	normalizedCu = normalizedCu + cisloN;
    	
    	return normalizedCu;
    }
	
    
    /**
     * Zformátuje číslo účtu do tvaru "881221-0400000200", tzn. předčíslí doplněné
     * nulami na 6 znaků, pomlčka a číslo doplněné nulami na 10 znaků.
     * Číslo obsahující '@' se vrací beze změny.
     * @param inCislo Vstupní číslo účtu pro formátování
     * @return Korektní číslo účtu, nebo vstupní číslo účtu obsahující '@'.
     */
	public static String getKorektniCisloUctu(String inCislo) {
        // A null input keeps both parts empty, giving "000000-0000000000".
        String predcisli = "";
        String cislo = "";
        if (null != inCislo){
            inCislo = inCislo.trim();

            if (inCislo.contains("@")) {
                return inCislo;
            }

            // With a dash, the first part is the prefix and the second the number; parts after a
            // second dash are ignored.
            if (inCislo.contains("-")) {
                String[] casti = inCislo.split("-");
                if (casti.length > 0) {
                    predcisli = WSFormatUtil.formatToString(casti[0], 6, '0');
                }
                if (casti.length > 1) {
                    cislo = WSFormatUtil.formatToString(casti[1], 10, '0');
                }
            } else {
                // Without a dash, the last ten characters are the number and anything before them
                // is the prefix: "1234567890123" gives prefix "123" and number "4567890123", so
                // "000123-4567890123".
                if (inCislo.length() <= 10) {
                    cislo = inCislo;
                } else {
                    cislo = inCislo.substring(inCislo.length() - 10, inCislo.length());
                    predcisli = inCislo.substring(0, inCislo.length() - 10);
                }
            }
        }

        // Padding runs again here, which also covers the no-dash branch and an empty prefix.
        String vysledek = WSFormatUtil.formatToString(predcisli, 6, '0') + "-"
                + WSFormatUtil.formatToString(cislo, 10, '0');

        return vysledek;
    }
    
    
    /**
     * Sestaví textový otisk platby ze zadaných údajů, jednotlivé části odděluje středníkem.
     */
    public static String createHash(
    		Calendar datum, boolean bPrijem, double castka, String varSymbol, String specSymbol,
            String konSymStr, String buc, String kodBanky,
            String iban, String bic) { 
        // The fixed pattern and the explicit '.' separator keep the amount independent of the
        // locale: 1234.5 is written as "1234.50".
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols dsf = df.getDecimalFormatSymbols();
        dsf.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dsf);

        // Every field is padded to a fixed width and joined by ';', so the same payment data
        // always gives the same string; income is prefixed "+", outgoing "-".
        return WSFormatUtil.formatToShortSqlDate(datum)
            + ";" + (bPrijem ? "+" : "-") + df.format(castka)
            + ";" + WSFormatUtil.formatToString(varSymbol, 10, '0')
            + ";" + WSFormatUtil.formatToString(specSymbol, 10, '0')
            + ";" + WSFormatUtil.formatToString(konSymStr, 4, '0')
            + ";" + BspBLImpl.getKorektniCisloUctu(buc)
            + ";" + WSFormatUtil.formatToString(kodBanky, 4, '0')
            + ";" + WSFormatUtil.formatToString(iban, 34, '0')
            + ";" + WSFormatUtil.formatToString(bic, 11, ' ');
    }
    
    
    /**
     * Looks only at the statement format code. The first two codes return their own message at
     * once; the two POSTA codes set a fragment that is inserted into the shared message. Returns
     * null when licensed or no format is set.
     */
    public String getLicenceErrorForElBanFormat(Bsp bsp) {
		if (bsp.getElBanFormatVypis() != null) {
			String typMsg = null;
			if ("SIPO".equals(bsp.getElBanFormatVypis().getKod())) {
				if (!getUctoProject().isSipoSupported()) {
					String msg = getMessage("sipoNeniLicence", "Vaše licence neumožňuje importovat SIPO.");
					return msg;
				}
			}
			if ("PAYPAL".equals(bsp.getElBanFormatVypis().getKod())) {
				if (!getUctoProject().isPayPalSupported()) {
					String msg = getMessage("payPalNeniLicence", "Vaše licence neumožňuje importovat PayPal.");
					return msg;
				}
			}
			if ("POSTA-SBD".equals(bsp.getElBanFormatVypis().getKod())) {
				if (!getUctoProject().isBezdokladovaDobirkaSupported()) {
					typMsg = getMessage("postaSbdNeniLicence", "rozpis plateb bezdokladových dobírek");
				}
			}
			if ("POSTA-S".equals(bsp.getElBanFormatVypis().getKod())) {
				if (!getUctoProject().isPostovniPoukazkaASupported()) {
					typMsg = getMessage("postaPoukANeniLicence", "poštovní poukázku A");
				}
			}
			if (typMsg != null) {
				String msg = getMessage("banImportNeniLicence", "Vaše licence neumožňuje importovat %p.", typMsg);
				return msg;
			}
		}
		return null;
	}
    
    
	@Override
	public void create(Bsp bsp) throws WSStaleStateException, WSDaoException {
		if (getModul().isEmpty()) {
			throw new UnsupportedOperationException("Unsupported method for modul '" + getModul() + "'");
		}
		super.create(bsp);
	}

	@Override
	public void update(Bsp bsp) throws WSStaleStateException, WSDaoException {
		if (getModul().isEmpty()) {
			throw new UnsupportedOperationException("Unsupported method for modul '" + getModul() + "'");
		}
		super.update(bsp);
	}

	@Override
	public void delete(Bsp bsp) throws WSStaleStateException, WSDaoException {
		if (getModul().isEmpty()) {
			throw new UnsupportedOperationException("Unsupported method for modul '" + getModul() + "'");
		}
		
		// A record marked as connected through Dativery cannot be deleted.
		if (bsp.isDativeryNapojeno()) {
		    throw new WSDaoLocalizedException(getMessage("dativeryCannotDeleteBsp", "Záznam nelze smazat, protože je napojen pomocí Dativery."));
		}
		
		super.delete(bsp);
	}
	
	
	@Override
	public Bsp findByCode(String code) throws WSDaoException {
		WSFilter filter = WSFilters.eq("kod", code);
		String modulKey = getModulKey();
		if (modulKey != null) {
			filter = WSFilters.and(filter, WSFilters.eq("modul", getModulKey()));
		} else if (getFormId() == UctoFormConstants.BAN_POK_BSP_ID) {
			filter = WSFilters.and(filter, getBanPokModulFilter()); 
		}
		
		filter = WSFilters.and(filter, WSFilters.eq("typOrganizace", getTypOrganizace()));
		List<Bsp> objs = readPage(0, 2, filter, true);
		
		if (objs == null || objs.size() == 0) {
			return null;
		} else if (objs.size() == 1) {
			return objs.get(0);
		} else {
			throw new WSDaoException(getMessage("notUniqueIdentifier", "Zadaný idenfitikátor není unikátní! Bylo nalezeno více záznamů, které mají vlastnost '%p' s hodnotou '%p'.", getPropertyTitle("kod"), code));
		}
	}
    
	
	@Override
	public WSFilter getPravaDataFilter() {
		if (7028 == getFormInfo().getId()) {
			return null;
		} else {
			return super.getPravaDataFilter();
		}
	}
 
	
	/**
	 * Runs after the statement format changes: the record's priVypis is copied from the chosen
	 * format, and a null format leaves it unchanged.
	 */
	public void postValElBanFormatVypis(Bsp bsp, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "elBanFormatVypis";

		ElBanFormat newElBanFormat = (ElBanFormat) newPropState.getValue();
		if (newElBanFormat != null) {
			bsp.setPriVypis(newElBanFormat.getPriVypis());
		}
		
		// For the matching statement format the duplicate key is forced to item level and the
		// start date is defaulted; for any other format the start date is cleared, so it only
		// exists alongside that format.
		if (FinbricksHelper.isFinbricksFormatVypis(bsp)) {
		    bsp.setVypisDuplicitaK("elVypisDuplicita.polozka");
		    fillStahovatVypisOdIfMissing(bsp);
		} else {
		    bsp.setStahovatVypisOd(null);
		}
		
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * Copies both priPrikaz and priPrikazZahr from the newly chosen format; clearing the format
	 * leaves them as they were.
	 */
	public void postValElBanFormatPrikaz(Bsp bsp, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "elBanFormatPrikaz";

		ElBanFormat newElBanFormat = (ElBanFormat) newPropState.getValue();
		if (newElBanFormat != null) {
			bsp.setPriPrikaz(newElBanFormat.getPriPrikaz());
            bsp.setPriPrikazZahr(newElBanFormat.getPriPrikazZahr());
		}
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * On a bank form, the bank name is filled from the chosen bank code only for a new record or
	 * when the name is empty, so a name the user has typed on a saved record is kept.
	 */
	public void postValSmerKod(Bsp bsp, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "smerKod";

		SmerKod newSmerKod = (SmerKod) newPropState.getValue();
		if (getModul().isBan() && newSmerKod != null && (!bsp.isPersistent() || WSValidationUtil.isEmpty(bsp.getNazBanky()))) {
			// u noveho zaznamu nebo prazdneho nazvu banky jej predvypln dle kodu banky
			bsp.setNazBanky(newSmerKod.getNazev());
		}
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * Reports the error to listeners before throwing, so the field is marked even if the caller
	 * swallows the exception.
	 */
	public void postValIban(Bsp bsp, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "iban";

		String msg = isValidIban(bsp);
		if (msg != null) {
			fireValidationResult(propName,	WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}
		
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * Changing besrId re-runs the IBAN rule and reports against "iban", because that rule links
	 * besrId to a QR-IBAN.
	 */
	public void postValBesrId(Bsp bsp, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "iban";

        String msg = isValidIban(bsp);
        if (msg != null) {
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }

        fireOkPostValidationResult(propName);
    }
	
    /**
     * When the currency changes so that revaluation is no longer allowed, the flag is cleared
     * rather than left in a state the user cannot edit.
     */
    public void postValMena(Bsp bsp, WSPropertyState oldPropState, WSPropertyState newPropState) {
        String propName = "mena";
        if (bsp.isVytvaretPreceneni() && !isVytvaretPreceneniEditabled(bsp)) {
        	bsp.setVytvaretPreceneni(false);
        }
        
        fireOkPostValidationResult(propName);
    }
	
	/**
	 * Revaluation is editable only for a finance module and a currency that the project treats as
	 * foreign.
	 */
	public boolean isVytvaretPreceneniEditabled(Bsp vo) {
		return getModul().isFinance() && getUctoProject().isCiziMena(vo.getMena());
	}
	

	/**
	 * Uses the combined-form service so both banks and cash registers are searched: flag set,
	 * currency filled and not equal to the base currency. DAO errors are rewrapped with a
	 * localized message.
	 */
	public List<Bsp> findBankyAPokladnyVCiziMeneSPriznakemPreceneni() throws WSDaoLocalizedException {
		try {
			BspBLImpl bspBLModulFree = (BspBLImpl) getVoBL(UctoFormConstants.BAN_POK_BSP_ID);
			Mena tuzMena = getUctoProject().getZaklMena();
			WSFilter filter = WSFilters.and(WSFilters.eq("vytvaretPreceneni", true), WSFilters.isNotNull("mena"), WSFilters.ne("mena", tuzMena.getId()));
			
			return bspBLModulFree.readTO(filter);
		} catch (WSDaoException ex) {
			String msg = getMessage("bspChybaNacitaniBanAPokKPreceneni", "Selhalo načítání bankovních účtů a pokladen k přecenění.");
            throw new WSDaoLocalizedException(msg, ex);
		}
	}
	
	
	/**
	 * The DAO range starts at the first unclosed accounting period from the given period's start,
	 * or the nearest period to that date when none is unclosed. The currency and double-entry flag
	 * come from the settings valid at the period's end.
	 */
	public List<Bsp> getBanAPokSPohybemVJineNetuzemskeMene(UcetniObdobi ucetniObdobi) throws WSDaoException {
		UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
		UcetniObdobi prvniNeuzavreneUO = uoBL.findPrvniNeuzavreneUcetniObdobi(ucetniObdobi.getPlatiOdData());
		if (prvniNeuzavreneUO == null) {
			prvniNeuzavreneUO = uoBL.findNejblizsiUcetniObdobiKDatu(ucetniObdobi.getPlatiOdData());
		}
		
		BspDao bspDao = new BspDao(getDao());
		Nastaveni nastaveni = getUctoProject().getNastaveni(ucetniObdobi.getPlatiDoData());
		return bspDao.getBanAPokSPohybemVJineNetuzemskeMene(prvniNeuzavreneUO.getPlatiOdData(), ucetniObdobi.getPlatiOdData(), ucetniObdobi.getPlatiDoData(), nastaveni.getMena().getId(), nastaveni.isPodvojUcto());
	}
	
    /**
     * Returns null for an empty list; otherwise each code becomes a bullet line joined by ",\n"
     * and ended with ".": ["B1","P2"] gives "• B1,\n• P2.".
     */
    public String getBspSChybnymPohybemErrMessage(List<Bsp> bspSChybnymPohybem) {
        if (bspSChybnymPohybem.isEmpty()) {
            return null;
        }

		String bspMsg = bspSChybnymPohybem.stream()
				.map(s -> "\u2022 " + s.getKod())
				.collect(Collectors.joining(",\n", "", "."));
		
        return getMessage("uzaverkaBspSChybnymPohybem", "Následující bankovní účty a pokladny nelze přecenit:\n%p\nPřeceňovány mohou být pouze bankovní účty a pokladny, které mají pohyb v měně, ve které jsou vedeny nebo v tuzemské měně.", bspMsg);
    }
    
    
    @Override
    public WSFilter createTableFilterForExternalId(String beanResourceKey) {
    	if (getFormId() == UctoFormConstants.BAN_POK_BSP_ID) {
    		return WSFilters.or(WSFilters.eq("tabulka", beanResourceKey + ModulConstants.getModulWithSep("BAN")),
    							WSFilters.eq("tabulka", beanResourceKey + ModulConstants.getModulWithSep("POK"))
    				);  
    	} else {
    		return super.createTableFilterForExternalId(beanResourceKey);
    	}
    }
	
	/**
	 * In add-on test mode every check is skipped; otherwise licence, cloud instance, REST API
	 * access and company email are checked in that order and the first failure throws.
	 */
	public void checkIsDativeryEnabled(DoplnekBLImpl doplnekBL) throws WSBusinessException {
	    if (doplnekBL.isAddonsTestMode()) {
	        return;
	    }
		
		if (!getUctoProject().isBankyOdDativerySupported()) {
			throw new WSBusinessException(getMessage("dativeryLicenceNotSupported", "Aktivace Dativery není v aktuální licenci podporována."));
		}
		if (!WSUtils.isCloud()) {
			throw new WSBusinessException(getMessage("dativeryCloudNeeded", "Aktivace Dativery je podporovaná pouze pro cloudové instance."));
		}
		if (!getUctoProject().getLicense().isRestApiAccessEnableable()) {
			throw new WSBusinessException(getMessage("dativeryApiNeeded", "Dativery lze aktivovat pouze s přístupem k API."));
		}
		if (WSStringUtils.isBlank(((UctoProject)getProject()).getNastaveni(WSCalendarUtil.getActualCalendar()).getEmail())) {
			throw new WSBusinessException(getMessage("dativeryEmailNeeded", "Pro aktivaci stahování výpisů přes Dativery musíte mít vyplněný email v nastavení firmy. Na tento email budou zasílány informace o stavu napojení."));
		}
	}
    
	/**
	 * Throws instead of returning a message: first the statement format must be the DativeryHelper
	 * format, then the bank must be supported.
	 */
	public void isDativeryEnabledForUcet(Bsp ucet) throws WSBusinessException {
        if (!DativeryHelper.isFormatVypisuDativery(ucet)) {
            throw new WSBusinessException(getMessage("dativeryFormatNeeded", "Pro aktivaci musí být nastavený formát výpisu Dativery."));
        } else if (!DativeryHelper.isUcetSupportedForDativery(ucet)) {
            throw new WSBusinessException(getMessage("notSupportedBankDativery", "Tato banka není momentálně podporovaná pro napojení přes Dativery. Aktuálně podporované banky jsou: Raiffeisenbank, Komerční banka, ČSOB, FIO a Česká spořitelna."));
        }
    }
	
	/**
	 * In add-on test mode with a blank base URL a fixed test store id is returned; otherwise the
	 * id depends on the account.
	 */
	public int getAddonStoreIdForBankovniUcet(Bsp bankovniUcet) {
	    DoplnekBLImpl doplnekBL = (DoplnekBLImpl) getVoBL(UctoFormConstants.DOPLNEK_ID);
        if (doplnekBL.isAddonsTestMode() && WSStringUtils.isBlank(doplnekBL.getAddonsBaseUrl())) {
            return DativeryHelper.getTestAddonStoreIdForBankovniUcet();
        }
		return DativeryHelper.getAddonStoreIdForBankovniUcet(bankovniUcet);
	}
	
}
