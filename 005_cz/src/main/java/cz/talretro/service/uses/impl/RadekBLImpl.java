/*
 * Business logic for Radek rows of a Sestava. It limits what an import may change in a row's
 * collections and which properties may be edited, shown or deleted. It numbers new rows, clones a
 * row with its predpis collections, and saves a row together with dirty sibling rows after a
 * recursion check. It generates UzivPredpis entries per analytic account from the row's StdPredpis
 * entries, and keeps account maps and flags that the caller passes in. For a non-summation row,
 * generujSestavuInt evaluates each UzivPredpis through VypoctiSoucty into six column maps keyed by
 * StdUcet, fills the RozpadUce breakdown, and writes the summed columns into hod1..hod6.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.uses.RadekDao;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.uses.impl.sestava.ParametryVypoctu;
import cz.talretro.service.uses.impl.sestava.VypoctiSoucty;
import cz.talretro.service.uses.impl.sestava.ZacykleniException;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.UzivPredpis;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business object for Radek, bound to the Radek value-object class through VO_CLAZZ in the
 * constructor.
 */
public class RadekBLImpl extends UctoBLImpl<Radek> {

	/**
	 * Used only when a new row number cannot be obtained in initNewVoDefaults.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(RadekBLImpl.class);

	private static final Class<Radek> VO_CLAZZ = Radek.class;

	@Override
	public RadekAccessor createAccessor() {
		// The accessor is bound to this BL instance.
		return new RadekAccessor(this);
	}

	public RadekBLImpl (WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Kontrola, zda lze pri importu upravit danou kolekci radku sestavy.
	 */
    @Override
    public Optional<String> getImportCollectionItemError(WSValueObject vo, Class<?> collectionItemClass) {
        // The superclass check runs first, and any error it reports is returned before the
        // row-specific rules are applied.
        Optional<String> insertCollectionItemError = super.getImportCollectionItemError(vo, collectionItemClass);
        if (insertCollectionItemError.isPresent()) {
            return insertCollectionItemError;
        }
   		// The cast assumes the value object passed in is a Radek.
   		Radek radek = (Radek) vo;
		// A row counts as a summation row here when its sumace collection is non-empty.
		boolean hasSumace = WSUtils.isNotEmpty(radek.getSumace());

		// rozpad radku na ucty nelze upravit
		if (RozpadUce.class.isAssignableFrom(collectionItemClass)) {
			// RozpadUce items are rejected on every row, because the breakdown is filled by
			// generujSestavuInt rather than by the user.
			return importCollectionError("sestavaRadekRozpadUce", "Rozpad \u0159\u00e1dk\u016f sestavy na \u00fa\u010dty nelze upravit.");
		}
		
		// radek nemuze mit sumacni a standardni predpis sestavy soucasne 
		if (StdPredpis.class.isAssignableFrom(collectionItemClass) && hasSumace) {
			// This is the StdPredpis half of the mutual exclusion: standard predpisy may not be
			// imported into a row that already has sumace. The Sumace half is checked at 84.
			return importCollectionError("sestavaRadekSumaceStdPredpis", "\u0158\u00e1dek sestavy '%p' nem\u016f\u017ee m\u00edt sou\u010dasn\u011b vypln\u011bn\u00fd suma\u010dn\u00ed a standardn\u00ed p\u0159edpis sestavy.", vo);
	
		} else if (UzivPredpis.class.isAssignableFrom(collectionItemClass) && hasSumace) {
			return importCollectionError("sestavaRadekSumaceUzivPredpis", "\u0158\u00e1dek sestavy '%p' nem\u016f\u017ee m\u00edt sou\u010dasn\u011b vypln\u011bn\u00fd suma\u010dn\u00ed a u\u017eivatelsk\u00fd p\u0159edpis sestavy.", vo);
		}	
		
		// Importing sumace is refused when the row already has a breakdown, standard predpisy or
		// user predpisy, checked in that order, so only the first conflict is reported.
		if (Sumace.class.isAssignableFrom(collectionItemClass)) {
			if (WSUtils.isNotEmpty(radek.getRozpadRadku())) {
				return importCollectionError("sestavaRadekRozpadUce", "Rozpad \u0159\u00e1dk\u016f sestavy na \u00fa\u010dty nelze upravit.");
			}
			if (WSUtils.isNotEmpty(radek.getStdPredpisy())) {
				return importCollectionError("sestavaRadekSumaceStdPredpis", "\u0158\u00e1dek sestavy '%p' nem\u016f\u017ee m\u00edt sou\u010dasn\u011b vypln\u011bn\u00fd suma\u010dn\u00ed a standardn\u00ed p\u0159edpis sestavy.", vo);
			}
			if (WSUtils.isNotEmpty(radek.getUzivPredpisy())) {
				return importCollectionError("sestavaRadekSumaceUzivPredpis", "\u0158\u00e1dek sestavy '%p' nem\u016f\u017ee m\u00edt sou\u010dasn\u011b vypln\u011bn\u00fd suma\u010dn\u00ed a u\u017eivatelsk\u00fd p\u0159edpis sestavy.", vo);
			}
		}
		
    	// standardni neni editovatelna
		if (radek.getUcetniSestava().isStandard()) {
			// On a standard sestava all three predpis kinds are locked. These checks run after the
			// mixing checks, so a mixing error is reported first.
			if (StdPredpis.class.isAssignableFrom(collectionItemClass)) {
				return importCollectionError("sestavaStandardRadekStdPredpis", "Standardn\u00ed p\u0159edpis sestavy na standardn\u00edch sestav\u00e1ch nelze upravit.");
			}
			if (UzivPredpis.class.isAssignableFrom(collectionItemClass)) {
				return importCollectionError("sestavaStandardRadekUzivPredpis", "U\u017eivatelsk\u00fd p\u0159edpis sestavy na standardn\u00edch sestav\u00e1ch nelze upravit.");
			}
			if (Sumace.class.isAssignableFrom(collectionItemClass)) {
				return importCollectionError("sestavaStandardRadekSumace", "Suma\u010dn\u00ed p\u0159edpis sestavy na standardn\u00edch sestav\u00e1ch nelze upravit.");
			}
		}

        // An empty result means the collection may be changed during import.
        return Optional.empty();
    }
    
    private Optional<String> importCollectionError(String descriptionKey, String key, Object... params) {
		// The description key, the default text and the parameters are all handed to getMessage,
		// which produces the localized message.
		return Optional.of(getMessage(descriptionKey, key, params));
    }
    
    @Override
    public boolean isPropertyOnFormEditable(int formId, String propertyName) {
    	if (!super.isPropertyOnFormEditable(formId, propertyName)) {
    		return false;
    	}
    	// The breakdown is computed, so it is never editable on a form, even when the superclass
    	// would allow it.
    	return !("rozpadRadku".equals(propertyName));
    }
    
	@Override
	public WSRelation[] getVisibleRelations() {
		List<WSRelation> list = new ArrayList<>();
		// Each relation links a child form id to the row's collection property and to the
		// back-reference property "radek" on the child.
		list.add(new WSRelation(UctoFormConstants.UC_SEST_ROZP_UCTY_ID, "rozpadRadku", "radek"));
		list.add(new WSRelation(UctoFormConstants.UC_SEST_UZIV_PRED_ID, "uzivPredpisy", "radek"));
		list.add(new WSRelation(UctoFormConstants.UC_SEST_STD_PRED_ID, "stdPredpisy", "radek"));
		list.add(new WSRelation(UctoFormConstants.UC_SEST_SUM_ID, "sumace", "radek"));
		// The four relations are returned in this order: breakdown, user predpisy, standard
		// predpisy, sumace.
		return list.toArray(new WSRelation[list.size()]);
	}

	@Override
	protected Set<String> createDefaultVisibleProperties() {
		// Starts from the superclass defaults and only removes properties from them.
		Set<String> vp = super.createDefaultVisibleProperties();

    	// kvuli zjednodusene a zakladni
		// ParamProvider.testSestav = false
    	ParamProvider pp = getUctoProject().getParamProvider();
		// When test reports are disabled in the project parameters, the zjednodusena and zakladni
		// properties are hidden.
		if (!pp.isTestSestav()) {
			vp.remove("zjednodusena");
			vp.remove("zakladni");
		}

		return vp;
	}
    
    @Override
    public boolean isVoDeletable(Radek vo) {
    	// Rows belonging to a standard sestava can never be deleted, whatever the superclass
    	// allows.
    	return super.isVoDeletable(vo) && !vo.getUcetniSestava().isStandard();
    }

    @Override
    public void initNewVoDefaults(Radek radek) throws WSDaoLocalizedException {
    	// Superclass defaults are applied first, and the row number is then set on top of them.
    	super.initNewVoDefaults(radek);
		try {
			// For a saved sestava the DAO supplies the next number. For an unsaved one the number
			// is derived from the rows held in memory.
			if (radek.getUcetniSestava().isPersistent()) {
				radek.setCisRad(getRadekDao().getNewCisRad(radek));
			} else {
				// Takes the highest cisRad among the sestava's in-memory rows. For example, rows
				// numbered 1, 3 and 7 give a new row number of 8.
				Optional<Integer> max = radek.getUcetniSestava().getRadkySestavy().stream().map(Radek::getCisRad).max(Integer::compareTo);
				// An empty row list gives 0, and a negative maximum is clamped to 0, so the new
				// number is at least 1.
				int i = Math.max(max.orElse(Integer.valueOf(0)), 0);
				i++;
				radek.setCisRad(i);
			}
		} catch (WSBusinessException e) {
			// A failure is only logged, so the row keeps whatever cisRad the superclass defaults
			// left.
			LOG.error("Chyba pri ziskavani noveho cisla radku u formulare sestavy", e);
		}
    }

	@Override
	public Radek cloneVo(Radek sourceVo) throws WSBusinessException {
		// The superclass clones the row itself, and the loops below then deep-copy the three
		// predpis collections through their own BLs.
		Radek radek = super.cloneVo(sourceVo);

    	// naklonuje predpisy a priradi je novemu radku
    	StdPredpisBLImpl stdPredpisBL = (StdPredpisBLImpl) getVoBL(UctoFormConstants.UC_SEST_STD_PRED_ID);
    	// Each cloned child has its back-reference pointed at the new row before it is added, so
    	// the clone does not share children with the source.
    	for (StdPredpis srcStdPredpis : sourceVo.getStdPredpisy()) {
    		StdPredpis stdPredpis = stdPredpisBL.cloneVo(srcStdPredpis);
    		stdPredpis.setRadek(radek);
    		radek.getStdPredpisy().add(stdPredpis);
    	}
    	// Sumace entries are cloned in the same way. Only these three collections are copied here.
    	SumaceBLImpl sumaceBL = (SumaceBLImpl) getVoBL(UctoFormConstants.UC_SEST_SUM_ID);
    	for (Sumace srcSumace : sourceVo.getSumace()) {
    		Sumace sumace = sumaceBL.cloneVo(srcSumace);
    		sumace.setRadek(radek);
    		radek.getSumace().add(sumace);
    	}
    	UzivPredpisBLImpl uzivPredpisBL = (UzivPredpisBLImpl) getVoBL(UctoFormConstants.UC_SEST_UZIV_PRED_ID);
    	for (UzivPredpis srcUzivPredpis : sourceVo.getUzivPredpisy()) {
    		UzivPredpis uzivPredpis = uzivPredpisBL.cloneVo(srcUzivPredpis);
    		uzivPredpis.setRadek(radek);
    		radek.getUzivPredpisy().add(uzivPredpis);
    	}
    	return radek;
    }

    /**
     * Ulozi radek sestavy, zkontroluje rekurzi sestavy a ulozi zmenene radky sestavy.
     * Pri zacykleni sestavy se transakce neuzavre jako uspesna.
     * @param persistentObject radek k ulozeni
     * @throws WSStaleStateException kdyz byl radek mezitim zmenen
     * @throws WSDaoException chyba databaze
     */
    public void updateAndPrepoctiRekurzi(Radek persistentObject) throws WSStaleStateException, WSDaoException {
    	// The value returned by beginTransaction is passed back to endTransaction together with
    	// the success flag.
    	boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            update(persistentObject);
            SestavaBLImpl sestavaBL = (SestavaBLImpl) getVoBL(UctoFormConstants.UC_SEST_UCET_ID);
            try {
                // The recursion check covers the whole sestava, so it runs after this row is
                // updated.
                sestavaBL.checkRekurze(persistentObject.getUcetniSestava());
            } catch (ZacykleniException ex) {
            	// On a cycle the method returns with resultTx still false, so the finally block
            	// ends the transaction as unsuccessful, as the Javadoc states.
            	return;
            }
            // Sibling rows of the same sestava that are marked dirty are saved within the same
            // transaction.
            for (Radek radek : persistentObject.getUcetniSestava().getRadkySestavy()) {
            	if (radek.isDirty()) {
                    update(radek);
            	}
            }
            // This is set only after every update has succeeded. An exception leaves it false.
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

	/* Pomocne objekty/ metody */

    private RadekDao getRadekDao() {
    	// A new DAO wrapper over the shared getDao() is created on each call.
    	return new RadekDao(getDao());
    }
    
    /**
     * Generuje uzivatelske predpisy k analytickym uctum podle standardnich predpisu radku.
     */
    protected List<UzivPredpis> generujJedenUzivPredpis(Radek radek, Map<String, List<Boolean>> apDleVysledku) throws WSDaoLocalizedException {
    	UzivPredpisBLImpl uzivPredpisSesBLImpl = null;
		Sestava sestava = radek.getUcetniSestava();
    	List<UzivPredpis> novePredpisy = new ArrayList<>();
    	try {
    		Set<StdPredpis> stds = radek.getStdPredpisy();
    		// A separate BL is created through the factory and is always closed in the finally
    		// block, even when generation fails.
    		uzivPredpisSesBLImpl = (UzivPredpisBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_SEST_UZIV_PRED_ID, getSessionManager(), getProject());
    		for (StdPredpis std : stds) {
    			std.getDruhUctuK();
    			
    			// Every account in the accounting chart of the standard predpis's synthetic
    			// account is a candidate, and each one is checked on its own.
    			for (Ucet u : std.getCisloUctuSyn().getUcetniRozvrh()) {
    				u.getDruhUctuK();
    				
    				// apDleVysledku is owned by the caller and keyed by account code. Its
    				// active/passive flags therefore carry over between the standard predpisy, and
    				// between calls that share the map.
    				if (isGenerateUzivPrd(u, sestava, std, apDleVysledku)) {
    					novePredpisy.add(uzivPredpisSesBLImpl.generujUzivPredpis(u, std));
    				}
    			}
    		}
    	} finally {
    		if (uzivPredpisSesBLImpl != null) {
    			uzivPredpisSesBLImpl.close();
    		}
    	}
    	return novePredpisy;
    }
    
    /**
     * Zjisti, zda se ma k uctu vygenerovat uzivatelsky predpis dle standardniho predpisu.
     * 
     * @return true, pokud se ma uzivatelsky predpis vygenerovat
     */
    private boolean isGenerateUzivPrd(Ucet ucet, Sestava sestava, StdPredpis std, Map<String, List<Boolean>> apDleVysledku) {
		// Accounts of kind aktpasvy can receive both an active and a passive predpis, so they are
		// tracked with the two flags rather than with a single existence check.
		if (WSValidationUtil.equals(ucet.getDruhUctuK(), "druhUctu.aktpasvy")) {
			// The first time an account is seen, the sestava is scanned once, which also removes
			// unmatched predpisy. The two found flags are then cached under the account code.
			if (!apDleVysledku.containsKey(ucet.getKod())) {
				List<Boolean> ap = hasSestavaJinyPredpisVysl(sestava, ucet);
				apDleVysledku.put(ucet.getKod(), ap);
			}
			// With an active or passive standard predpis the result is true only while the flag is
			// unset; the flag then records that such a predpis was seen.
			if (WSValidationUtil.equals(std.getDruhUctuK(), "druhUctu.aktivni")) {
				// For example, with no existing predpis the flags are [false, false]. The first
				// aktivni standard predpis returns true and sets flag 0, a second aktivni one
				// returns false, and a pasivni one still returns true.
				if (apDleVysledku.get(ucet.getKod()).get(0)) {
					return false;
				} else {
					apDleVysledku.get(ucet.getKod()).set(0, true);
					return true;
				}
			} else if (WSValidationUtil.equals(std.getDruhUctuK(), "druhUctu.pasivni")) {
				if (apDleVysledku.get(ucet.getKod()).get(1)) {
					return false;
				} else {
					apDleVysledku.get(ucet.getKod()).set(1, true);
					return true;
				}
			}
		}
		// An aktpasvy account reaches this point only when the standard predpis is neither aktivni
		// nor pasivni. All other account kinds come here directly.
		String druhUctu = ucet.getDruhUctuK();
		if (!isPripustnaKombinaceDruhu(druhUctu, std.getDruhUctuK())) {
			return false;
		}
    	// A predpis is generated only when no existing user predpis in the sestava already matches
    	// the account.
    	return !hasSestavaJinyPredpis(sestava, ucet);
    }

    /**
     * Hleda, zda existuje uzivatelsky predpis k analytickemu uctu.
     * Nevyhovujici predpis z radku odebere.
     * @param sestava ucetni sestava
     * @param ucetAna hledany ucet
     * @return pokud existuje vyhovujici predpis, vrati true, jinak false
     */
	private boolean hasSestavaJinyPredpis(Sestava sestava, Ucet ucetAna) {
    	// Rows are scanned in sestava order. The method returns at the first row that holds a
    	// predpis for the account, whether that predpis matched or was removed.
    	for (Radek radek : sestava.getRadkySestavy()) {
    		UzivPredpis odeber = null;
    		for (UzivPredpis uzip : radek.getUzivPredpisy()) {
    			Ucet ucetPred = uzip.getCisloUctuAna();
    			// Only user predpisy for the same analytic account are considered.
    			if (WSValidationUtil.equals(ucetAna, ucetPred)) {
    				StdPredpis vyhovuje = null;
    				for (StdPredpis stdPredpis : radek.getStdPredpisy()) {
    					// A standard predpis matches when its synthetic account is the account's
    					// standard account and the kinds are compatible. The matching user predpis
    					// is then re-synchronised from that standard predpis.
    					if (WSValidationUtil.equals(stdPredpis.getCisloUctuSyn(), ucetAna.getStdUcet()) &&
    						isPripustnaKombinaceDruhu(ucetAna.getDruhUctuK(), stdPredpis.getDruhUctuK())) {
    						// vyhovuje
    						vyhovuje = stdPredpis;
							nastavUzivPredpis(uzip, stdPredpis);
							break;
    					}
    				}
    				if (vyhovuje != null) {
    					// A matching predpis ends the search with true, so later rows are not
    					// examined.
    					return true;
    				}
    				// If several predpisy for the account in one row fail to match, only the last
    				// of them is kept as the one to remove.
    				odeber = uzip;
    			}
    		}
    		if (odeber != null) {
    			// The removal happens after the inner loop, so the set is not modified while it is
    			// being iterated. Only one predpis is removed, and false is returned straight
    			// away.
    			radek.getUzivPredpisy().remove(odeber);
    			return false;
    		}
    	}
		return false;
	}

	private void nastavUzivPredpis(UzivPredpis uzip, StdPredpis stdp) {
		// Delegates to the user-predpis BL obtained through getVoBL.
		UzivPredpisBLImpl uzivBL = (UzivPredpisBLImpl) getVoBL(UctoFormConstants.UC_SEST_UZIV_PRED_ID);
		uzivBL.nastavUzivPredpis(uzip, stdp);
	}

	/**
     * Hleda, zda existuje uzivatelsky predpis k analytickemu uctu v aktivnich a pasivnich predpisech.
     * Predpisy bez odpovidajiciho standardniho predpisu z radku odebere.
     * @param sestava ucetni sestava
     * @param ucetAna hledany ucet
     * @return seznam dvou priznaku: [0] nalezen aktivni predpis, [1] nalezen pasivni predpis
     */
	private List<Boolean> hasSestavaJinyPredpisVysl(Sestava sestava, Ucet ucetAna) {
    	// The result holds two flags, [0] for active and [1] for passive, and both start as false.
    	List<Boolean> ap = new ArrayList<>();
    	ap.add(false);
    	ap.add(false);
    	// Unlike hasSestavaJinyPredpis, every row is scanned, and every non-matching predpis for
    	// the account is removed.
    	for (Radek radek : sestava.getRadkySestavy()) {
    		List<UzivPredpis> odeber = new ArrayList<>();
    		for (UzivPredpis uzip : radek.getUzivPredpisy()) {
    			Ucet ucetPred = uzip.getCisloUctuAna();
    			if (WSValidationUtil.equals(ucetAna, ucetPred)) {
    				boolean odeberPred = true;
    				for (StdPredpis stdPredpis : radek.getStdPredpisy()) {
    					// Only the synthetic account is compared here. A standard predpis whose
    					// kind is neither aktivni nor pasivni does not keep the user predpis.
    					if (WSValidationUtil.equals(stdPredpis.getCisloUctuSyn(), ucetAna.getStdUcet())) {
    						if ("druhUctu.aktivni".equals(stdPredpis.getDruhUctuK())) {
    							odeberPred = false;
    							ap.set(0, true);
    							// If several standard predpisy in the row match, nastavUzivPredpis
    							// runs for each of them, so the last match decides the final
    							// settings.
    							nastavUzivPredpis(uzip, stdPredpis);
    						} else if ("druhUctu.pasivni".equals(stdPredpis.getDruhUctuK())) {
    							odeberPred = false;
    							ap.set(1, true);
    							nastavUzivPredpis(uzip, stdPredpis);
    						}
    					}
    				}
    				if (odeberPred) {
    					odeber.add(uzip);
    				}
    			}
    		}
    		// Non-matching predpisy are gathered first and removed after iteration, to avoid
    		// changing the set while looping over it.
    		radek.getUzivPredpisy().removeAll(odeber);
    	}
		return ap;
	}
	
	/**
	 * Jestli <code>druhPredpisu</code> je podle zadaneho <code>druhUctu</code> pripustny
	 */
	private boolean isPripustnaKombinaceDruhu(String druhUctu, String druhPredpisu) {
		// Because && binds tighter than ||, the expression reads (not aktivni and not pasivni) or
		// equal kinds. For example, an aktpasvy account accepts any predpis kind, an aktivni
		// account rejects a pasivni predpis, and an aktivni account accepts an aktivni one.
		return !"druhUctu.aktivni".equals(druhUctu) && !"druhUctu.pasivni".equals(druhUctu) || WSValidationUtil.equals(druhUctu, druhPredpisu);
	}

	/**
	 * Zjisti, jestli řádek je sumační
	 * 
	 * @return true pokud je sumační, false pokud není
	 */
    public boolean jeSumacniRadek(Radek formular) {
        // A null or empty sumace collection means the row is not a summation row.
        return formular.getSumace() != null && !formular.getSumace().isEmpty();
    }

    public void zaokrouhlitRadek(Radek radek, ParametryVypoctu parametryVypoctu) {
        // Rounds all six columns in place, using the same rule as zaokrouhliHodnotu.
        radek.setHod1(zaokrouhliHodnotu(radek.getHod1(), parametryVypoctu));
        radek.setHod2(zaokrouhliHodnotu(radek.getHod2(), parametryVypoctu));
        radek.setHod3(zaokrouhliHodnotu(radek.getHod3(), parametryVypoctu));
        radek.setHod4(zaokrouhliHodnotu(radek.getHod4(), parametryVypoctu));
        radek.setHod5(zaokrouhliHodnotu(radek.getHod5(), parametryVypoctu));
        radek.setHod6(zaokrouhliHodnotu(radek.getHod6(), parametryVypoctu));
    }

    /**
     * Třída pro výpočet posunu období
     *
     */
    public static class VypocetObdobi {

        /**
         * Subtracts oObdobi months from the given year and month, borrowing a year while the month
         * is below 1. The result is written into either the from-fields or the to-fields. For
         * example, month 2 minus 5 gives -3, which becomes month 9 of the previous year.
         */
        private static void jdiZpet(ParametryVypoctu parametry, int odRoku, int odObdobi, int oObdobi, boolean bSetOd) {
            int obd = odObdobi - oObdobi;
            int rok = odRoku;
            while (obd < 1) {
                obd += 12;
                rok--;
            }
            if (bSetOd) {
                parametry.setRokOd(rok);
                parametry.setOdObdobi(obd);
            } else {
                parametry.setRokDo(rok);
                parametry.setDoObdobi(obd);
            }
        }

        /**
         * Posune období do minulého účetního období a uloží jej do <code>parametry</code>
         */
        public static void aktualizuj(ParametryVypoctu parametry) {
            // A previous accounting period is required, because it becomes the new current period.
            if (parametry.getMinuleUcetniObdobi() == null) {
                throw new NullPointerException("Minule obdobi nesmi byt null.");
            }
            int delka = 0;
            boolean konec = false;
            boolean pocatek = false;

            // Calendar.MONTH is zero-based, so 1 is added to get months 1 to 12.
            int aktRokOd = parametry.getUcetniObdobi().getPlatiOdData().get(Calendar.YEAR);
            int aktRokDo = parametry.getUcetniObdobi().getPlatiDoData().get(Calendar.YEAR);
            int aktObdOd = parametry.getUcetniObdobi().getPlatiOdData().get(Calendar.MONTH) + 1;
            int aktObdDo = parametry.getUcetniObdobi().getPlatiDoData().get(Calendar.MONTH) + 1;
            // delka v mesicich
            delka = (parametry.getRokDo() - parametry.getRokOd()) * 12 + (parametry.getDoObdobi()) - (parametry.getOdObdobi());

            // The current period's bounds and the range length in months are read before the
            // period is switched to the previous one. After the switch the same getters return the
            // previous period.
            parametry.setUcetniObdobi(parametry.getMinuleUcetniObdobi());
            parametry.setMena(parametry.getMinulaMena());
            int minRokOd = parametry.getUcetniObdobi().getPlatiOdData().get(Calendar.YEAR);
            int minRokDo = parametry.getUcetniObdobi().getPlatiDoData().get(Calendar.YEAR);
            int minObdOd = parametry.getUcetniObdobi().getPlatiOdData().get(Calendar.MONTH) + 1;
            int minObdDo = parametry.getUcetniObdobi().getPlatiDoData().get(Calendar.MONTH) + 1;

            // rozhodni co delat
            if (aktRokOd == parametry.getRokOd() && aktObdOd == parametry.getOdObdobi()) {
                // A range starting on the current period's first month is moved to the previous
                // period's first month.
                parametry.setRokOd(minRokOd);
                parametry.setOdObdobi(minObdOd);
                pocatek = true;
            }
            // A range ending on the current period's last month is moved to the previous period's
            // last month.
            if (aktRokDo == parametry.getRokDo() && aktObdDo == parametry.getDoObdobi()) {
                parametry.setRokDo(minRokDo);
                parametry.setDoObdobi(minObdDo);
                konec = true;
            }
            // When neither bound coincides, the end keeps its distance from the period end, and
            // the start is placed delka months before it. When only the end was moved, the start
            // is likewise stepped back delka months from the new end.
            if (!konec && !pocatek) {
                // rok i mesic jinak -> delka se nemeni
                int oObdobi = (aktRokDo - parametry.getRokDo()) * 12 + aktObdDo - parametry.getDoObdobi();
                // For example, if the current period ends in month 12 and the range ends in month
                // 9, oObdobi is 3, so the new end is 3 months before the previous period's end.
                jdiZpet(parametry, minRokDo, minObdDo, oObdobi, false);
                jdiZpet(parametry, parametry.getRokDo(), parametry.getDoObdobi(), delka, true);
            } else if (!konec) {
                // dopocitej konec
                int obd = parametry.getOdObdobi() + delka;
                // Only the start was moved, so the end is recomputed forward. For example,
                // odObdobi 7 and delka 8 give obd 15, which means the following year and month 3.
                parametry.setRokDo(parametry.getRokOd() + (obd - 1) / 12);
                parametry.setDoObdobi((obd - 1) % 12 + 1);
            } else if (!pocatek) {
                // dopocitej pocatek
                jdiZpet(parametry, parametry.getRokDo(), parametry.getDoObdobi(), delka, true);
            }
        }

        /**
         * Aktualizuje na minule obdobi
         *
         * @param parametry parametry vypoctu
         */
        public static void aktualizujNaPredchozi(ParametryVypoctu parametry) {
            // Unlike aktualizuj, this method does not compute the range. It copies the stored
            // previous-period fields.
            if (parametry.getMinuleUcetniObdobi() == null) {
                throw new NullPointerException("Minule obdobi nesmi byt null.");
            }
            // nastavim ucetni obdobi na minule
            parametry.setUcetniObdobi(parametry.getMinuleUcetniObdobi());
            // The currency is switched together with the period.
            parametry.setMena(parametry.getMinulaMena());
            // nastavim rok a obdobi z predchoziho
            parametry.setRokOd(parametry.getRokOdPred());
            parametry.setRokDo(parametry.getRokDoPred());
            parametry.setOdObdobi(parametry.getOdObdobiPred());
            parametry.setDoObdobi(parametry.getDoObdobiPred());
        }
    }

    public double zaokrouhliHodnotu(double origHodnota, ParametryVypoctu parametryVypoctu) {
        // Values are returned unchanged unless rounding is enabled. With thousands enabled,
        // 12345.6 is divided to 12.3456 before WSMath.round is applied.
        if (parametryVypoctu.isZaokrouhleni()) {
            if (parametryVypoctu.isZaokrouhleniNaTisice()) {
                return WSMath.round(origHodnota / 1000d);
            }
            return WSMath.round(origHodnota);
        }
        return origHodnota;
    }
    
	private double vypocti(UzivPredpis uzivPred, VypoctiSoucty soucty, ParametryVypoctu parametryVypoctu,
			boolean predchoziObdobi, boolean hospodarske) throws WSBusinessException {
		// The calculation method and the period and activity changes below go to the clone. The
		// original parametryVypoctu is still used for the rounding test at the end.
		ParametryVypoctu parametry = parametryVypoctu.clone();
		parametry.setZpusobVypoctu(uzivPred.getZpusobVypK());

		if (predchoziObdobi) {
			// posunu na minule obdobi
			VypocetObdobi.aktualizujNaPredchozi(parametry);
		}

		// The hospodarske activities are used only when that list is non-empty. Otherwise the
		// calculation uses the same activities as the main value.
		if (hospodarske && parametry.getHospodarske() != null && parametry.getHospodarske().size() > 0) {
			parametry.setCinnosti(parametry.getHospodarske());
		}

		// The amount is computed for the analytic account of the predpis.
		double value = soucty.pocitej(uzivPred.getCisloUctuAna(), parametry);
		// The sign is inverted for predpisy marked with isPrevratZnam.
		if (uzivPred.isPrevratZnam()) {
			value *= -1;
		}
		// Analytic values are rounded only when both the general rounding flag and the
		// analytic-account rounding flag are set.
		value = ((parametryVypoctu.isZaokrouhleni() && parametryVypoctu.isZaokrouhlovatAnaUcty())) ?
				zaokrouhliHodnotu(value, parametryVypoctu) : value;
		return value;
	}

	// ukladani rozpadu
	private RozpadUce generujRozpadRadku(int pos, double value, int pos2, double value2, Ucet ucet, Radek radek, RozpadUce rozpad, boolean hasUcet) throws WSDaoLocalizedException {
    	RozpadUceBLImpl rozpadNaUctySesBLImpl = null;
		// pos and pos2 are zero-based column indexes, and an index outside 0 to 5 is ignored. For
		// example, pos 0 with 100 and pos2 3 with 80 give hod1 = 100 and hod4 = 80.
		double hod1 = 0, hod2 = 0, hod3 = 0, hod4 = 0, hod5 = 0, hod6 = 0;
		try {
    		switch (pos) {
			case 0: hod1 += value; break;
			case 1: hod2 += value; break;
			case 2: hod3 += value; break;
			case 3: hod4 += value; break;
			case 4: hod5 += value; break;
			case 5: hod6 += value; break;
			default: break;
    		}
    		switch (pos2) {
			case 0: hod1 += value2; break;
			case 1: hod2 += value2; break;
			case 2: hod3 += value2; break;
			case 3: hod4 += value2; break;
			case 4: hod5 += value2; break;
			case 5: hod6 += value2; break;
			default: break;
    		}
    		
    		// When the sestava defines column 3 as the sum of columns 1 and 2, or column 6 as the
    		// sum of 4 and 5, that sum replaces anything added directly to the column.
    		if (radek.getUcetniSestava().isSloupec3Sum12()) {
    			hod3 = hod1 + hod2;
    		}
    		if (radek.getUcetniSestava().isSloupec6Sum45()) {
    			hod6 = hod4 + hod5;
    		}
    		
    		// A breakdown BL is created for each call and closed in the finally block.
    		rozpadNaUctySesBLImpl = (RozpadUceBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_SEST_ROZP_UCTY_ID, getSessionManager(), getProject());
			// With an existing breakdown the values are added to it. Otherwise a new breakdown is
			// generated for the account and returned.
			if (hasUcet) {
				rozpadNaUctySesBLImpl.prictiHodnoty(rozpad, hod1, hod2, hod3, hod4, hod5, hod6);
	    	} else {
    	    	rozpad = rozpadNaUctySesBLImpl.generujRozpad(ucet, radek, hod1, hod2, hod3, hod4, hod5, hod6);
    	    }
    	    return rozpad;
    	} finally {
    		if (rozpadNaUctySesBLImpl != null) {
    			rozpadNaUctySesBLImpl.close();
    		}
    	}
	}
	
    /**
     * Spocita hodnotu uzivatelskeho predpisu (pripadne i za hospodarskou cinnost)
     * a pro predpisy jen kladne scita hodnoty za syntetický ucet.
	 */
	private void pocitejUzivPredpis(UzivPredpis uzivPred, VypoctiSoucty soucty,
		ParametryVypoctu parametryVypoctu, boolean predchoziObdobi, Map<UzivPredpis, Double> values,
			Map<UzivPredpis, Double> valuesHosp, Map<StdUcet, Double> ucetValues) throws WSBusinessException {

		// The hospodarske value is computed only when the caller supplied a map for it.
		if (valuesHosp != null) {
			double value = vypocti(uzivPred, soucty, parametryVypoctu, predchoziObdobi, true);
			valuesHosp.put(uzivPred, value);
		}
		double value = this.vypocti(uzivPred, soucty, parametryVypoctu, predchoziObdobi, false);
		values.put(uzivPred, value);
		// For predpisy marked jenKladne, values are accumulated per synthetic account. For
		// example, two such predpisy of 50 and -80 leave -30 under their account.
		if (uzivPred.isJenKladne()) {
			StdUcet stdUc = uzivPred.getCisloUctuAna().getStdUcet();
			Double oldUcetValue = ucetValues.get(stdUc);
			if (oldUcetValue != null) {
				value += oldUcetValue;
			}
			ucetValues.put(stdUc, value);
		}
	}
	
	private void nulujZaporne(Map<UzivPredpis, Double> values,
			Map<UzivPredpis, Double> valuesHosp, Map<StdUcet, Double> ucetValues, Radek radek) {
		// nuluj zaporne hodnoty predpisu, ktere maji byt jen kladne
		for (StdUcet stdUcet : ucetValues.keySet()) {
			for (UzivPredpis uzivPredpis : radek.getUzivPredpisy()) {
				Double value = values.get(uzivPredpis);
				if (value != null && value < 0 &&
						uzivPredpis.isJenKladne() && WSValidationUtil.equals(stdUcet, uzivPredpis.getCisloUctuAna().getStdUcet())) {
					values.put(uzivPredpis, (double) 0);
					if (valuesHosp != null) {
						// Its hospodarske value is zeroed as well, even if that value was
						// positive.
						valuesHosp.put(uzivPredpis, (double) 0);
					}
				}
			}
		}
	}

    public void generujSestavuInt(Radek radek, VypoctiSoucty soucty, ParametryVypoctu parametryVypoctu) throws WSBusinessException {
        // Summation rows are rejected, so this method handles only rows built from user predpisy.
        if (jeSumacniRadek(radek)) {
        	String errMsg =getMessage("radekNesumacniRadek", "Tato metoda sm\u00ed b\u00fdt vol\u00e1na jen na nesuma\u010dn\u00ed \u0159\u00e1dky.");
            throw new IllegalStateException(errMsg);
        }

        // Six maps, one per report column at index column minus 1, each keyed by synthetic
        // account.
        List<Map<StdUcet, Double>> hodnoty = initListWithMaps(6);
        
        // All breakdown values are reset first, so the amounts below are added to zero.
        for (RozpadUce rozpad : radek.getRozpadRadku()) {
			RozpadUceBLImpl.resetHodnoty(rozpad);
		}
        
        // hodnoty predpisu za aktualni obdobi
        Map<UzivPredpis, Double> values = new HashMap<>();
        Map<StdUcet, Double> ucetValues = new HashMap<>();
        Map<UzivPredpis, Double> valuesHosp = null;
        // Hospodarske values are tracked only when the parameters contain a hospodarske list.
        if (parametryVypoctu.getHospodarske() != null) {
        	valuesHosp = new HashMap<>();
        }

    	// k minulemu obdobi
    	Map<UzivPredpis, Double> oldValues = null;
    	Map<StdUcet, Double> ucetOldValues = new HashMap<>();
    	Map<UzivPredpis, Double> oldValuesHosp = null;
    	// Previous-period values are computed only when the sestava requests them and a previous
    	// period is present.
    	if (radek.getUcetniSestava().isVypMinObd() && parametryVypoctu.getMinuleUcetniObdobi() != null) {
    		oldValues = new HashMap<>();
    		ucetOldValues = new HashMap<>();
    		if (valuesHosp != null) {
    			oldValuesHosp = new HashMap<>();
    		}
    	}

        // vypocti vysledne vysky predpisu za tento radek
        for (UzivPredpis uzivPred : radek.getUzivPredpisy()) {
			// Each predpis is evaluated for the current period and, when required, for the
			// previous period. Values are computed first so that nulujZaporne can adjust them
			// before they are distributed into columns.
			pocitejUzivPredpis(uzivPred, soucty, parametryVypoctu, false, values, valuesHosp, ucetValues);
			if (oldValues != null) {
				pocitejUzivPredpis(uzivPred, soucty, parametryVypoctu, true, oldValues, oldValuesHosp, ucetOldValues);
			}
		}

        nulujZaporne(values, valuesHosp, ucetValues, radek);
        // ucetOldValues is never null. Without a previous period it stays empty, so this call
        // changes nothing.
        if (ucetOldValues != null) {
        	nulujZaporne(oldValues, oldValuesHosp, ucetOldValues, radek);
        }

        Set<RozpadUce> pouziteRoz = new HashSet<>();
        // naplneni vysledku do slozeni hodnoty + do rozpadu
        for (UzivPredpis uzivPred : radek.getUzivPredpisy()) {
            Ucet ucet = uzivPred.getCisloUctuAna();
            StdUcet stdUcet = ucet.getStdUcet();
            // cisSloup 1 places the current main value in column 1 and the hospodarske part in
            // column 2. The previous-period values go into columns 4 and 5, at offsets of +3 and
            // +4.
            int pos = uzivPred.getCisSloup() - 1;

            // Every predpis of the row was stored in values by the first loop, so the unboxing
            // here finds a value.
            double value = values.get(uzivPred);
            double valueHosp = valuesHosp != null ? valuesHosp.get(uzivPred) : 0;

            // The main column receives the total minus the hospodarske part, so the two columns
            // together give the full amount.
            prictiHodnotuK(hodnoty, pos, stdUcet, value - valueHosp);
            prictiHodnotuK(hodnoty, pos + 1, stdUcet, valueHosp);
            
            boolean hasUcet = false;
            RozpadUce rozpadNaUcty = null;
            // najdi existujici rozpad pro ucet
            for (RozpadUce rozpad : radek.getRozpadRadku()) {
            	if (ucet.getKod().equals(rozpad.getUcet().getKod())) {
            		hasUcet = true;
            		rozpadNaUcty = rozpad;
            		break;
            	}
            }

            // K minulemu obdobi
            double valueMinObd = 0;
            double valueHospMin = 0;
            
            if (oldValues != null) {
            	valueMinObd = oldValues.get(uzivPred);
            	valueHospMin = oldValuesHosp != null ? oldValuesHosp.get(uzivPred) : 0;

            	prictiHodnotuK(hodnoty, pos + 3, stdUcet, valueMinObd - valueHospMin);
            	prictiHodnotuK(hodnoty, pos + 4, stdUcet, valueHospMin);
            }
            
            // One call records the current and previous non-hospodarske amounts. The hospodarske
            // amounts are then added to the same breakdown, with hasUcet forced to true.
            rozpadNaUcty = generujRozpadRadku(pos, value - valueHosp, pos + 3, valueMinObd - valueHospMin, ucet, radek, rozpadNaUcty, hasUcet);
            if (valueHosp != 0 || valueHospMin != 0) {
            	generujRozpadRadku(pos + 1, valueHosp, pos + 4, valueHospMin, ucet, radek, rozpadNaUcty, true);
            }
            pouziteRoz.add(rozpadNaUcty);
        }
        // Breakdown entries that no predpis used in this run are removed from the row.
        radek.getRozpadRadku().retainAll(pouziteRoz);
        
        // zaokrouhlovaní synů na řádky
        if (parametryVypoctu.isZaokrouhleni() && parametryVypoctu.isZaokrouhlovatSynUcty()) {
            zaokrouhlitSynUcty(hodnoty, parametryVypoctu);
        }

        // Each column is the sum of its per-account values.
        double[] hodnotySum = soucetHodnotVMapach(hodnoty);
        
        radek.setHod1(hodnotySum[0]);
        radek.setHod2(hodnotySum[1]);
        // The sestava's sum flags override the computed columns 3 and 6.
        if (radek.getUcetniSestava().isSloupec3Sum12()) {
        	radek.setHod3(hodnotySum[0] + hodnotySum[1]);
        } else {
        	radek.setHod3(hodnotySum[2]);
        }
        radek.setHod4(hodnotySum[3]);
        radek.setHod5(hodnotySum[4]);
        if (radek.getUcetniSestava().isSloupec6Sum45()) {
        	radek.setHod6(hodnotySum[3] + hodnotySum[4]);
        } else {
        	radek.setHod6(hodnotySum[5]);
        }
    }

    private double[] soucetHodnotVMapach(List<Map<StdUcet, Double>> hodnoty) {
    	// The result array has one entry per map, each holding the sum of that map's values. An
    	// empty map gives 0.
    	double[] hodnotyPole = new double[hodnoty.size()];
    	for (int i = 0; i < hodnoty.size(); i++) {
    		double sum = 0;
    		for (Double value : hodnoty.get(i).values()) {
    			sum += value;
    		}
    		hodnotyPole[i] = sum;
    	}
    	return hodnotyPole;
    }

    private void zaokrouhlitSynUcty(List<Map<StdUcet, Double>> hodnoty, ParametryVypoctu parametryVypoctu) {
    	for (Map<StdUcet, Double> mapaUctu : hodnoty) {
    		// Every value is replaced in place by its rounded form.
    		mapaUctu.replaceAll((k, v) -> zaokrouhliHodnotu(v, parametryVypoctu));
    	}
    }

    private void prictiHodnotuK(List<Map<StdUcet, Double>> hodnoty, int pozice, StdUcet synUcet, double coPricist) {
		Map<StdUcet, Double> hodnota = hodnoty.get(pozice);
		// Adds the amount to any value already stored for the account, or stores it as the first
		// value.
		if (hodnota.containsKey(synUcet)) {
			coPricist += hodnota.get(synUcet);
		}
		hodnota.put(synUcet, coPricist);
    }

    private List<Map<StdUcet, Double>> initListWithMaps(int size) {
    	// Creates the given number of empty maps, so that get by index works for positions 0 to
    	// size minus 1.
    	List<Map<StdUcet, Double>> array = new ArrayList<>(size);
    	for (int i = 0; i < size; i++) {
			array.add(i, new HashMap<>());
		}
    	return array;
	}

    /** 
     * Najde radek dle zadaneho cisla radku.
     * @param sestava aktualni sestava.
     * @param cisloRadku hledane cislo radku.
     * @return radek dle zadaneho cisla radku, pokud takovy neexistuje, vraci null.
     * @throws WSDaoException pri chybe databaze
     */
    public Radek findRadek(Sestava sestava, int cisloRadku) throws WSDaoException {
    	// Both conditions must hold: the row belongs to the given sestava and has the requested
    	// number.
    	WSFilters.WSFilter zaklFilter = WSFilters.and(new WSFilters.WSFilter[] {WSFilters.eq("ucetniSestava", sestava),
        		WSFilters.eq("cisRad", Integer.valueOf(cisloRadku))});
        return findFirstTO(zaklFilter);
    }

}
