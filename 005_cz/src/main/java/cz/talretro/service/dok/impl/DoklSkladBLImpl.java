/*
 * Business rules for warehouse documents (receipts and issues), built on the shared document logic
 * of DokladBLImpl. A document carries a movement type (typPohybuK, receipt or issue) and a
 * warehouse movement subtype (typPohybuSkladK) whose key must start with the matching prefix, so
 * the default, validation and fill-from-document-type hooks keep the two consistent and clear or
 * derive one from the other. Saving runs preSave, which may mark production receipts and recompute
 * purchase prices, and create/update then reload items and sums when the settings generate
 * withdrawal requests. A "dokoncit-prevodku" action builds the receiving side of a transfer, and
 * the rozpocti methods spread an extra cost over the items by purchase value or by quantity,
 * pushing any rounding remainder onto one item.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.dok.DoklSkladDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.ActionTask;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.KusovnikBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.MnozMjable;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Specialises the generic document logic for DoklSklad; the movement type and the stock state
 * (stavSkladK) decide what may be edited, deleted or added.
 */
public class DoklSkladBLImpl extends DokladBLImpl<DoklSklad> {

    private static final Logger LOG = LoggerFactory.getLogger(DoklSkladBLImpl.class);
    /**
     * Passed to the base constructor so the shared document logic works on DoklSklad instances.
     */
    private static final Class<DoklSklad> VO_CLAZZ = DoklSklad.class;

    public DoklSkladBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

    @Override
    public DokladAccessor<DoklSklad> createAccessor() {
        // Each call returns a fresh accessor bound to this logic object.
        return new DoklSkladAccessor(this);
    }

    /**
     * Inner (non-static) class, so it reaches the enclosing service and its helpers while building
     * the filter list.
     */
    public class DoklSkladFilterGroupsPreparer extends DokladFilterGroupsPreparer {

        @Override
        public WSFilterGroups prepare() {
            WSFilterGroups fgroups = new WSFilterGroups(service);
            // With filters unsupported, the caller still gets a non-null, empty group collection.
            if (!isFiltersSupported()) {
                return fgroups;
            }
            addDateFilters(fgroups, false);
            fgroups.add(createSkladFilterGroup());
            fgroups.add(createTypDoklFilterGroup());
            fgroups.add(createTypPohybuFilterGroup());
            fgroups.add(createStavSkladuFilterGroup());
            fgroups.add(createUzivatelFilterGroup());
            return fgroups;
        }
        
        protected WSFilterGroup<Bsp> createSkladFilterGroup() {
            // Filters by the warehouse (the "bsp" property); the unlimited item lets the user drop
            // the restriction.
            WSFilterGroup<Bsp> fgroup = new WSFilterGroup<Bsp>("bsp", service, "bsp");
            fgroup.addNeomezenoItem("filterSkladNeomezen");
            return fgroup; 
        }

        protected WSFilterGroup<Object> createStavSkladuFilterGroup() {
            WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>("filterStavSkladK", getService());
            fgroup.setToolTipKey("filterStavSkladK");
            fgroup.setMaximumRowCount(15);
            fgroup.addNeomezenoItem("filterStavSkladNeomezen");
            // Documents with no stock state cannot be matched by equality, so this item uses an
            // isNull test and is keyed as a label, not a dial value.
            fgroup.addItem("filterStavSklad.nevyplnen", WSFilters.isNull("stavSkladK"), WSFilterObject.KeyType.LABEL);
            // Each remaining item matches stavSkladK against its own dial key, so the item key and
            // the stored value are the same string.
            fgroup.addItem("stavSklad.vyfakt", WSFilters.eq("stavSkladK", "stavSklad.vyfakt"), WSFilterObject.KeyType.DIAL);
            fgroup.addItem("stavSklad.vyfaktHrom", WSFilters.eq("stavSkladK", "stavSklad.vyfaktHrom"), WSFilterObject.KeyType.DIAL);
            fgroup.addItem("stavSklad.vygenFakt", WSFilters.eq("stavSkladK", "stavSklad.vygenFakt"), WSFilterObject.KeyType.DIAL);
            fgroup.addItem("stavSklad.uhrazen", WSFilters.eq("stavSkladK", "stavSklad.uhrazen"), WSFilterObject.KeyType.DIAL);
            fgroup.addItem("stavSklad.vygenPokl", WSFilters.eq("stavSkladK", "stavSklad.vygenPokl"), WSFilterObject.KeyType.DIAL);
            fgroup.addItem("stavSklad.prevodka", WSFilters.eq("stavSkladK", "stavSklad.prevodka"), WSFilterObject.KeyType.DIAL);
            fgroup.addItem("stavSklad.vyroba", WSFilters.eq("stavSkladK", "stavSklad.vyroba"), WSFilterObject.KeyType.DIAL);
            return fgroup;
        }
        
        @Override
        protected WSFilterGroup<String> createTypPohybuFilterGroup() {
            WSFilterGroup<String> fgroup = new WSFilterGroup<String>("filterTypPohybuK", getService());
            fgroup.setToolTipKey("filterTypPohybu");
            fgroup.setMaximumRowCount(15);
            fgroup.addNeomezenoItem("filterTypPohybuNeomezen");
            fgroup.addItem("typPohybu.prijem", WSFilters.eq("typPohybuK", "typPohybu.prijem"), WSFilterObject.KeyType.DIAL);
            fgroup.addItem("typPohybu.vydej", WSFilters.eq("typPohybuK", "typPohybu.vydej"), WSFilterObject.KeyType.DIAL);
            fgroup.addSeparatorItem();
            // A null entry marks where the loop below inserts a separator, splitting the receipt
            // subtypes from the issue subtypes. The last key sits in the issue block but begins
            // with the receipt prefix, so the prefix checks in this class treat it as a receipt
            // subtype.
            String[] typyPohybuSklad = {
                "typPohybuSklad.prijemHoly",
                "typPohybuSklad.prijemPoFak",
                "typPohybuSklad.prijemPoObch",
                "typPohybuSklad.prijemProFak",
                "typPohybuSklad.prijemPrevod",
                "typPohybuSklad.prijemVyrob",
                "typPohybuSklad.prijemVratka",
                null,
                "typPohybuSklad.vydejHoly",
                "typPohybuSklad.vydejPoFak",
                "typPohybuSklad.vydejPoObch",
                "typPohybuSklad.vydejProFakCenik",
                "typPohybuSklad.vydejProFakRucne",
                "typPohybuSklad.vydejPrevod",
                "typPohybuSklad.vydejVyrob",
                "typPohybuSklad.prijemVydejVratka"
            };
            for (String typPohybuSklad : typyPohybuSklad) {
                if (typPohybuSklad != null) {
                    // Each subtype filters typPohybuSkladK by equality with its own key, the same
                    // string shown as the dial text.
                    fgroup.addItem(typPohybuSklad, WSFilters.eq("typPohybuSkladK", typPohybuSklad), WSFilterObject.KeyType.DIAL);
                } else {
                    fgroup.addSeparatorItem();
                }
            }
            return fgroup;
        }
	    
	}

    @Override
    public DoklSkladFilterGroupsPreparer createFiltersPreparer() {
        return new DoklSkladFilterGroupsPreparer();
    }

	/**
	 * Every subtype key begins with one of these two prefixes; a startsWith test against them
	 * tells whether a subtype fits a movement type, e.g. "typPohybuSklad.vydejPrevod" fits
	 * "typPohybu.vydej".
	 */
	public static final String PREFIX_TYP_POHYBU_SKLAD_VYDEJ = "typPohybuSklad.vydej";
	public static final String PREFIX_TYP_POHYBU_SKLAD_PRIJEM = "typPohybuSklad.prijem";

    @Override
    public void initNewVoDefaults(final DoklSklad ds) throws WSDaoLocalizedException {
        super.initNewVoDefaults(ds);
        String newTypPohybuSkladK = null;
        if (defaultValues.getTypPohybuSkladK() != null) {
            newTypPohybuSkladK = defaultValues.getTypPohybuSkladK();
        }
        if (ds.getTypPohybuK() != null && newTypPohybuSkladK != null) {
            String typPohybuSkladPrefix = getTypPohybuSkladKPrefix(ds.getTypPohybuK());
            if (!newTypPohybuSkladK.startsWith(typPohybuSkladPrefix)) {
                newTypPohybuSkladK = null;
            }
        }
        if (newTypPohybuSkladK != null) {
            ds.setTypPohybuSkladK(newTypPohybuSkladK);
        }
    }
    
    @Override
    public boolean canImportProperty(DoklSklad vo, String propertyName) {
        if("branchId".equals(propertyName) && vo.isTypPohybuPrijem()) {
            return false;
        }
        return super.canImportProperty(vo, propertyName);
    }

    /**
     * Records the user's last subtype choice in the shared default values, the same store
     * postValTypPohybuSkladK writes to.
     */
    public void setLastTypPohybuSkladK(final String lastTypPohybuSkladK) {
        defaultValues.setLastTypPohybuSkladK(lastTypPohybuSkladK);
    }
    
    @Override
	protected void initPropertiesActivityState()
	{
		// With an empty module only the "ic" flag is registered; otherwise the full property table
		// below is applied.
		Modul modul = getModul();
		if (modul.isEmpty())
		{
			putPropertiesActivityState(
                "ic", !getProject().isSvycarskaLegislativa() );
		}
		else
		{		
			// Alternating name and flag pairs, so the array length must stay even. "ic" is
			// inactive under Swiss legislation and "idJournal" is active only under DACH
			// legislation; the rest are always active.
			final Object[] PROPERTIES_ACCESSIBILITY = {
				"id", true,
				"lastUpdate", true,
                "updatedBy", true,
				"createdBy", true,
				"createdDate", true,
				"kod", true,
				"zamekK", true,
				"modul", true,
				"typPohybuK", true, 
                "varSym", true, 
                "cisObj", true,
                "cisDodak", true, 
                "doprava", true,
				"datVyst", true,
				"popis", true, 
                "poznam", true, 
                "uvodTxt", true, 
                "zavTxt", true, 
                "sumOsv", true,
                "sumZklCelkem", true,
                "sumCelkem", true, 
                "sumOsvMen", true, 
                "sumZklCelkemMen", true,
                "sumCelkemMen", true, 
                "kurz", true, 
                "kurzMnozstvi", true, 
				"nazFirmy", true, 
                "faNazev2", true, 
                "ulice", true, 
                "mesto", true, 
                "psc", true,
				"region", true, 
                "faRegion", true,
				"eanKod", true,
				"ic", !getProject().isSvycarskaLegislativa(), 
                "dic", true,
				"pocetPriloh", true, 
                "postovniShodna", true, 
                "faNazev", true,
				"faNazev2", true,
				"faUlice", true,
				"faMesto", true, 
                "faPsc", true, 
                "faStat", true, 
                "faEanKod", true, 
				"bezPolozek", true,
				"ucetni", true, 
                "zuctovano", true, 
                "idJournal", getProject().isDachLegislativa(), 
                "datUcto", true,
				"storno", true, 
                "stitky", true,
				"hromFakt", true,
				"typDokl", true,
				"bsp", true,
				"mena", true,
				"firma", true,
				"stat", true,
				"mistUrc", true, 
                "typUcOp", true,
				"primUcet", true,
				"protiUcet", true, 
                "stredisko", true,
				"cinnost", true, 
                "zakazka", true, 
                "statOdesl", true, 
                "statUrc", true, 
                "statPuvod", true,
				"dodPodm", true,
				"obchTrans", true,
				"druhDopr", true, 
                "zvlPoh", true, 
                "krajUrc", true,
				"uzivatel", true,
				"zodpOsoba", true,
				"kontaktOsoba", true, 
                "kontaktJmeno", true, 
                "kontaktEmail", true, 
                "kontaktTel", true,
				"rada", true, 
                "polozkaRady", true, 
                "zdrojProFak", true, 
                "stavSkladK", true, 
                "typPohybuSkladK", true, 
				"typDoklSkl", true,
                "formaDopravy", true,
                "uuid", true,
                "source", true,
                "vyloucitSaldo", true,
                "skladCil", true, 
                "inventura", true,
                "branchId", true
		    };
			putPropertiesActivityState(
				PROPERTIES_ACCESSIBILITY);
		}
	}
	
	@Override
	public boolean isVoDeletableForWUI(DoklSklad vo) {   
        // All four conditions must hold: the base check, a stock state that still allows adding
        // items, and neither transfer/production check nor isDokladSVyskladnenouPrijemkou
        // reporting dependent stock.
        boolean isDeletable = super.isVoDeletableForWUI(vo);
		isDeletable = isDeletable && ((PolSkladBLImpl) getPolDoklBL()).allowsStavSkladuAddingNewItem(vo);
        isDeletable = isDeletable && !isPrevodkaVydejAPrevodkaPrijemJeVyskladnena(vo);
        isDeletable = isDeletable && !isDokladSVyskladnenouPrijemkou(vo);
        return isDeletable;
	}
    
    /**
     * Proverit, ze pro dany doklad nejsou v prevodce vydeji navazane nejake prijemky ktere jsou vyskladnene.
     */
    private boolean isPrevodkaVydejAPrevodkaPrijemJeVyskladnena(DoklSklad vo) {
        if (vo.isBezPolozek()) {
            return false;
        }
        // A DAO wrapper is built on the current session DAO for this single lookup.
        DoklSkladDao doklSkladDao = new DoklSkladDao(getDao());
        try {
            if (!isTypPohybuVydej(vo)) {
                return false;
            }
            String stavSkladK = vo.getStavSkladK();
			if ("stavSklad.prevodka".equals(stavSkladK)) {
                return doklSkladDao.isPrevodkaVydejAPrevodkaPrijemJeVyskladnena(vo);
            }
			if ("stavSklad.vyroba".equals(stavSkladK)) {
                return doklSkladDao.isVydejMaterialuDoVyroby(vo);
            }
            return false;
        } catch (WSDaoException e) {
            LOG.warn("Nastal problém při zjišťování příznaku deletable u dokladu:" + vo, e);
            return true;
        }
    }
	
    @Override
    public void create(DoklSklad d) throws WSStaleStateException, WSDaoException {
        // beginTx records whether this call opened the transaction. resultTx becomes true only
        // after both the base create and the sum refresh succeed, so any exception reaches
        // endTransaction with false.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.create(d);
            refreshSumyPoPozadavcich(d);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void update(DoklSklad d) throws WSStaleStateException, WSDaoException {
        // Same transaction pattern as create: the base update and the post-write sum refresh
        // commit or fail together.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.update(d);
            refreshSumyPoPozadavcich(d);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * With the requests for withdrawal on, the database saves an issue item that its card does not
     * cover as a request and issues what the card holds by a split item (sPolSkladPozadavek). Once
     * the items are written, the document takes its items back and its sums follow what is issued,
     * so that the header written after them keeps the same total.
     */
    private void refreshSumyPoPozadavcich(DoklSklad d) throws WSDaoException {
        // Runs only for issues whose accounting settings for the issue date turn request
        // generation on; other documents keep their sums as computed before saving.
        if ("typPohybu.vydej".equals(d.getTypPohybuK()) && getUctoProject().getNastaveni(d.getDatVyst()).isSklGenerovatPozadavky()) {
            // The flush has to come first so the database has written and split the items before
            // the header and item collection are re-read; without it the refresh would see the
            // stale items.
            getDao().currentSession().flush();
            refresh(d);
            refreshCollectionItems(d, "polozkyDokladu", PolDoklBLImpl.getPolDoklFormId(d.getModul()), getPolDoklBL(d).getDokladProperty(d));
            refreshAllSumyByPolozky(d);
            getDao().update(d);
        }
    }

	@Override
	protected void preSave(DoklSklad d) 
	throws WSDaoLocalizedException, WSDaoException, WSBusinessException
	{
		super.preSave(d);
        setStavSklad(d);
        correctPolCenaMjPoriz(d);
	}

    /**
     * Sets "stavSklad.vyroba" only on a production receipt with items and no stock state yet, and
     * only when at least one direct bill of materials for the items' price-list entries has a
     * stock-kept component. Returns whether it set the state; preSave ignores the result.
     */
    private boolean setStavSklad(DoklSklad doklSklad) throws WSDaoException {
	    
	    boolean stavSkladSet = false;
	    if (WSValidationUtil.isBlank(doklSklad.getStavSkladK())
	        && !doklSklad.getSkladovePolozky().isEmpty() && isVyroba(doklSklad)) {
	        
	        KusovnikBLImpl kusovnikBL = (KusovnikBLImpl) getVoBL(UctoFormConstants.CEN_KUSOVNIK_ID);
	        
	        List<Cenik> ceniky = new ArrayList<Cenik>();
            // One price-list entry per item, taken as is, so the list may contain nulls.
            for (PolSklad polSklad : doklSklad.getSkladovePolozky()) {
                ceniky.add(polSklad.getCenik());
            }
            if (ceniky.size() > 0) {
                List<Kusovnik> kusovniky = kusovnikBL.findDirectKusovnikyFor(ceniky);
                // The first stock-kept component is enough; the loop stops there.
                for (Kusovnik kus : kusovniky) {
                    if (kus.getCenik() != null && CenikBLImpl.isSkladove(kus.getCenik())) {
                        doklSklad.setStavSkladK("stavSklad.vyroba");
                        stavSkladSet = true;
                        break;
                    }
                }
                
            }
	    }
	    return stavSkladSet;
    }
	
    /**
     * A production receipt needs both the receipt movement type and the "prijemVyrob" subtype; the
     * null-tolerant equals lets either be null.
     */
    public static boolean isVyroba(DoklSklad doklSklad) {
        return WSValidationUtil.equals(doklSklad.getTypPohybuK(), "typPohybu.prijem")
	            && WSValidationUtil.equals(doklSklad.getTypPohybuSkladK(), "typPohybuSklad.prijemVyrob");
    }

    /**
     * Only receipts are touched. Each item's purchase price is refreshed from its current unit
     * price; the call is made before the OR, so every item is processed and the result is true if
     * any item changed.
     */
    public boolean correctPolCenaMjPoriz(DoklSklad d) {
        if (!isTypPohybuPrijem(d))
            return false;
        
        boolean result = false;
        for (PolSklad pol : d.getSkladovePolozky()) {
            boolean polResult = ((PolSkladBLImpl)getPolDoklBL()).refreshCenaMjPoriz(pol.getCenaMj(), pol, false);
            result = result || polResult;
        }
        return result;
        
    }
	
    public boolean isSkladCilEnabled(DoklSklad d) {
	    // The target warehouse applies only to transfer issues; a null document gives false.
	    return d != null && "typPohybuSklad.vydejPrevod".equals(d.getTypPohybuSkladK());
	}

    @Override
    public Collection<ActionDescriptor> getActionDescriptors(DoklSklad instance) throws WSBusinessException {
        Collection<ActionDescriptor> actions = super.getActionDescriptors(instance);
        // Without update privilege no action is added. A null instance skips the transfer check
        // and still offers the action, which is flagged as usable only with an instance.
        if (getProject().hasUpdatePrivilege(getFormInfo().getId(), instance)) {
            boolean actionIsValid = true;
            if (instance != null) {
                ParovaniPolozekSklHelper sklHelper = new ParovaniPolozekSklHelper(this);
                actionIsValid = sklHelper.getPrevodkaImpossibleError(instance, this) == null;
            }
            if (actionIsValid) {
                actions.add(new ActionDescriptor("dokoncit-prevodku", getBundle().getTitle(WSBundleConstants.GID_ACTIONS, "prevestSklad", true), ActionMakesSense.ONLY_WITH_INSTANCE, true, ActionDescriptorIsService.YES));
            }
        }
        return actions;
    }

    @Override
    public ActionTask<DoklSklad> getActionTask(final String actionName, DoklSklad vo) throws WSBusinessException, PaymentRequiredException {
        if ("dokoncit-prevodku".equalsIgnoreCase(actionName)) {
            return new ActionTask<DoklSklad>() {

                @Override
                public void perform(DoklSklad vo) throws WSBusinessException {

                    final DoklSkladBLImpl doklSkladBL = DoklSkladBLImpl.this;

                    // Pending changes must reach the database before the reload and the helper's
                    // queries, or they would check stale data.
                    doklSkladBL.getDao().currentSession().flush();
                    
                    // The parameter is replaced by the stored copy, so checks and pairing use
                    // persisted state rather than the caller's object.
                    vo = doklSkladBL.findByPk(vo.getId(), true);
                    ParovaniPolozekSklHelper sklHelper = new ParovaniPolozekSklHelper(doklSkladBL);

                    String errorMsg = sklHelper.getPrevodkaImpossibleError(vo, doklSkladBL);
                    if (errorMsg != null)
                        throw new WSBusinessException(errorMsg);

                    TypDokl newTypDokl = sklHelper.chooseTypDoklForPrevodka(vo, doklSkladBL);
                    if (newTypDokl == null) {
                        String msg = getMessage("correctDoklTypeNotFound", "Nepodařilo se najít správný typ dokladu.");
                        throw new WSBusinessException(msg);
                    }

                    Bsp newSklad = sklHelper.chooseSkladForPrevodka(vo, doklSkladBL, newTypDokl);
                    if (newSklad == null) {
                        String msg = getMessage("correctWarehouseNotFound", "Nepodařilo se najít správný sklad.");
                        throw new WSBusinessException(msg);
                    }

                    ParovaniPolozekSklHelper.ParovaniResult res = sklHelper.vytvorPrevodku(doklSkladBL, vo, newTypDokl, "typPohybu.prijem", newSklad);
                    // A null result ends the task without creating or pairing anything.
                    if (res != null) {
                        ParovaniInfo parovaniSklInfo = new ParovaniInfo(vo, res.vazby, "stavSklad.prevodka");
                        doklSkladBL.createVoAndParujDoklSklad(res.newDokl, parovaniSklInfo);
                    }
                }
            };
        }

        return super.getActionTask(actionName, vo);
    }
	
	/**
	 * The helper is built around the invoice logic, not this class. A document with no stock state
	 * is taken as unpaired and yields null without a lookup; otherwise the helper looks up the
	 * paired invoice.
	 */
	public DoklFak findSparovanyDoklad(int idDoklSklad) throws WSDaoException {
        DoklFakBLImpl doklFakBL = (DoklFakBLImpl)getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
        ParovaniPolozekSklHelper helper = new ParovaniPolozekSklHelper(doklFakBL);
        DoklSklad ds = findByPk(idDoklSklad);
        if (ds.getStavSkladK() == null) {
            return null;
        }
        DoklFak faktura = helper.findParovanyDoklFak(ds);
        return faktura;
    }
	
	@Override
	public void copyDokladToDoklad(DoklSklad oldDokl, DoklSklad newDokl) throws WSDaoException, WSBusinessException {
	    // The copy rules live in DokladCopyUtil; this class passes itself and true as the last
	    // argument.
	    DokladCopyUtil.copyDoklSkladToDoklSklad(oldDokl, newDokl, this, true);
	}
	
	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {	    
        // skladCil resolves to a fixed form id; every other foreign key property is resolved by
        // the base class.
        if ("skladCil".equals(fkPropName)) {
            return 7028;
        }
        return super.getFkPropertyFormId(fkPropName);
	}
	
	/**
	 * Maps a movement type to the prefix its subtypes must share; any other value, null included,
	 * gives null.
	 */
	public static String getTypPohybuSkladKPrefix(String typPohybuK) {
	    String prefix = null;
	    if ("typPohybu.prijem".equals(typPohybuK)) {
	        prefix = PREFIX_TYP_POHYBU_SKLAD_PRIJEM;
        } else if ("typPohybu.vydej".equals(typPohybuK)) {
            prefix = PREFIX_TYP_POHYBU_SKLAD_VYDEJ;
        }
	    return prefix;
	}
	
    @Override
    public void postValTypPohybuK(DoklSklad ds, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        super.postValTypPohybuK(ds, oldPropState, newPropState);
        String newTypPohybuK = (String)newPropState.getValue();
        if (newTypPohybuK != null) {
            String typPohybuSkladK = ds.getTypPohybuSkladK();
            if (typPohybuSkladK != null) {
                String typPohybuSkladPrefix = getTypPohybuSkladKPrefix(newTypPohybuK);
                if (!typPohybuSkladK.startsWith(typPohybuSkladPrefix)) {
                    ds.setTypPohybuSkladK(null);
                }
            }
        }
        fireOkPostValidationResult("typPohybuK");
    }
    
    /**
     * The new value, even null, becomes the remembered default. A subtype set on a document
     * without a movement type fills that type from its prefix, e.g. "typPohybuSklad.prijemVratka"
     * gives "typPohybu.prijem". Production receipts and transfer issues get a counterpart document
     * type derived from the current one; other subtypes clear it, while a null subtype leaves it
     * as it was.
     */
    public void postValTypPohybuSkladK(DoklSklad ds, WSPropertyState oldPropState,
        WSPropertyState newPropState) 
        throws WSValidationException
    {
        String newTypPohybuSkladK = (String) newPropState.getValue();
        defaultValues.setLastTypPohybuSkladK(newTypPohybuSkladK);
        if (newTypPohybuSkladK != null) {
            final String typPohybuK = ds.getTypPohybuK();
			if (typPohybuK == null) {
                if (newTypPohybuSkladK.startsWith(PREFIX_TYP_POHYBU_SKLAD_PRIJEM)) {
                    ds.setTypPohybuK("typPohybu.prijem");
                } else if (newTypPohybuSkladK.startsWith(PREFIX_TYP_POHYBU_SKLAD_VYDEJ)) {
                    ds.setTypPohybuK("typPohybu.vydej");
                }
            }
            if ("typPohybuSklad.prijemVyrob".equals(newTypPohybuSkladK)
                    || "typPohybuSklad.vydejPrevod".equals(newTypPohybuSkladK)) {
                ds.setTypDoklSkl(getTypProtiDokladu(ds, ds.getTypDokl()));
            } else {
                ds.setTypDoklSkl(null);
            }
        }
        // Leaving the manual-price issue subtype reloads sale prices from the price list, and the
        // document is marked dirty so the new prices are saved.
        if ("typPohybuSklad.vydejProFakRucne".equals(oldPropState.getValue())) {
            refreshCenyMjProdejZCeniku(ds);
            ds.setDirty(true);
        }
        fireOkPostValidationResult("typPohybuSkladK");
    }

    @Override
    public void postValDatVyst(DoklSklad d, WSPropertyState oldPropState,
        WSPropertyState newPropState) throws WSValidationException {
        super.postValDatVyst(d, oldPropState, newPropState);
    }

    @Override
    protected void fillDokladTypemDokladuSetTypPohybuSklad(
            DoklSklad doklad, TypDokl typDokl) {
                
        if (typDokl == null || doklad == null) {
            return;
        }
	    String newTypPohybuSkladK = typDokl.getTypPohybuSkladK();
        if (newTypPohybuSkladK != null && allowChangeTypPohybuSkladPoRealizaci(doklad)) {
            String typPohybuSkladPrefix = getTypPohybuSkladKPrefix(doklad.getTypPohybuK());
            if (doklad.getTypPohybuK() == null) {
                doklad.setTypPohybuSkladK(newTypPohybuSkladK);
                doklad.setTypPohybuK(newTypPohybuSkladK.startsWith(PREFIX_TYP_POHYBU_SKLAD_VYDEJ)
                        ? "typPohybu.vydej"
                        : "typPohybu.prijem");
            } else if (newTypPohybuSkladK.startsWith(typPohybuSkladPrefix)) {
                doklad.setTypPohybuSkladK(newTypPohybuSkladK);
            }   
        }
	}

    @Override
    protected void fillDokladTypemDokladuSetTypPohybu(DoklSklad doklad, TypDokl typDokl, boolean setTypPohybuK) {
        if (allowChangeTypPohybuPoRealizaci(doklad)) {
            super.fillDokladTypemDokladuSetTypPohybu(doklad, typDokl, setTypPohybuK);
        }
    }
    
    @Override
    public boolean isPropertyChangePossible(DoklSklad vo, String propertyName,
            Object newPropertyValue) {
        boolean result = super.isPropertyChangePossible(vo, propertyName,
                newPropertyValue);
        if (!result) {
            return false;
        }
        boolean canChangeDokladPoRealizaci = allowChangeTypPohybuSkladPoRealizaci(vo);
        boolean bNePrevodka = !vo.isPersistent() || !isStavSkladPrevodka(vo);

        Map<String,Boolean> zakazovaneVlastnosti = new LinkedHashMap<String, Boolean>();
        zakazovaneVlastnosti.put("typPohybuSkladK", bNePrevodka && canChangeDokladPoRealizaci);
        zakazovaneVlastnosti.put("bsp", bNePrevodka);
        zakazovaneVlastnosti.put("skladCil", bNePrevodka);
        zakazovaneVlastnosti.put("stavSkladK", bNePrevodka);
        if (zakazovaneVlastnosti.containsKey(propertyName)) {
            return zakazovaneVlastnosti.get(propertyName);
        }
        return true;
    }
    
    @Override
    public boolean isBspChangePossible(DoklSklad d) {
        // Adds the transfer lock to the base warehouse check.
        return super.isBspChangePossible(d) && !isStavSkladPrevodka(d);
    }
    
    public boolean isSkladCilChangePossible(DoklSklad d) {
        // A transfer keeps its target warehouse fixed.
        return !isStavSkladPrevodka(d);
    }
    
    public boolean isStavDoklKChangePossible(DoklSklad d) {
        // Checks the stock state for a transfer, the same test as the two methods above.
        return !isStavSkladPrevodka(d);
    }
    
    @Override
    public boolean isTypPohybuChangePossible(DoklSklad doklad) {
        // The after-realization check runs first; the base check is reached only when it passes.
        return allowChangeTypPohybuPoRealizaci(doklad)
            && super.isTypPohybuChangePossible(doklad);
    }
    
    public boolean isTypPohybuSkladKChangePossible(DoklSklad d) {
        // Needs both a non-transfer stock state and permission to change the subtype after
        // realization.
        return !isStavSkladPrevodka(d)
                && allowChangeTypPohybuSkladPoRealizaci(d);
    }
    
    /**
     * A document in one of the after-realization subtypes cannot change movement type.
     */
    private boolean allowChangeTypPohybuPoRealizaci(DoklSklad doklSklad) {
        return !hasTypPohybuPoRealizaci(doklSklad);
    }
    
    /**
     * The POVOLIT_ZMENU_POHYBU_PO_REALIZACI parameter lifts the restriction for the subtype only;
     * isTypPohybuChangePossible does not consult it.
     */
    private boolean allowChangeTypPohybuSkladPoRealizaci(DoklSklad doklSklad) {
        boolean overrideAllowChange = getUctoProject().getParamProvider().isTrue(
                ParamConstants.Parameter.POVOLIT_ZMENU_POHYBU_PO_REALIZACI);
        return overrideAllowChange || allowChangeTypPohybuPoRealizaci(doklSklad);
    }
    
    /**
     * A null subtype is not in the list, so it counts as not realized.
     */
    public boolean hasTypPohybuPoRealizaci(DoklSklad doklad) {
        return Arrays.asList(
                "typPohybuSklad.vydejPoObch", 
                "typPohybuSklad.vydejPoFak",
                "typPohybuSklad.prijemPoFak")
            .contains(doklad.getTypPohybuSkladK());
    }
    
    public boolean hasTypVydejProFakturuCenyRucne(DoklSklad doklad) {
        return "typPohybuSklad.vydejProFakRucne".equals(doklad.getTypPohybuSkladK());
    }
    
    public boolean isStavSkladPrevodka(DoklSklad d) {
		return "stavSklad.prevodka".equals(d.getStavSkladK());
	}
    
    /**
     * Items are locked only on transfers and only while PREVODKA_NEZAMYKAT_POLOZKY is not true for
     * the document type, current user and cost centre.
     */
    public boolean isPrevodkaPolozkyLockEnabled(DoklSklad d) {
        ParamProvider pp = getUctoProject().getParamProvider();
        return isStavSkladPrevodka(d) && pp.isNotTrue(
                ParamConstants.Parameter.PREVODKA_NEZAMYKAT_POLOZKY, d.getTypDokl(), pp.getUzivatel(), d.getStredisko());
    }
	
    @Override
    public String getNewOrDeleteError(DoklSklad doklSklad, PolDokl polDokl) {

        String result = super.getNewOrDeleteError(doklSklad, polDokl);
        if (result != null) {
            return result;
        }
        /* Kontrola moznosti tlacitka pro pridavani a ruseni polozek */
        if (!doklSklad.isPersistent()) {
            /* Pridani polozky u noveho dokladu je povolene */
            return null;
        }

        boolean canAddNew = ((PolSkladBLImpl) getPolDoklBL()).allowsStavSkladuAddingNewItem(doklSklad);
        canAddNew &= !isPrevodkaPolozkyLockEnabled(doklSklad);
        if (!canAddNew) {
            result = getMessage("veStavu", "ve stavu %p", getDialText(doklSklad.getStavSkladK()));
        }
        return result;
    }
	
	/**
	 * Checks run in order and stop at the first failure: no document, not a receipt (tied to
	 * typPohybuK), or no data items (tied to skladovePolozky).
	 */
	public void validaceRozuctovaniNa(DoklSklad doklad)
    throws WSValidationException {
		if (doklad == null) {
			String msg = getMessage("dokladRozuctovaniNakladu.lzePouzitJenProDokladyNavazaneNaPrijemku", "Rozúčtování lze použít jen u dokladů navázaných na příjemku.");
			throw new WSValidationException(null, msg);
		}
		if (!isTypPohybuPrijem(doklad)) {
			final String msg = getMessage("dokladRozuctovaniNakladu.lzePouzitJenProPrijemky", "Rozúčtování lze použít jen pro příjemky.");;
			throw new WSValidationException("typPohybuK", msg);
		}
		if (doklad.getDatovePolozkyDokladu().isEmpty()) {
			final String msg = getMessage("dokladRozuctovaniNakladu.lzePouzitJenProNeprazdnouPrijemku", "Rozúčtování lze použít jen pro neprázdnou příjemku.");
			throw new WSValidationException("skladovePolozky", msg);
		}
	}

    /**
     * Only items with a positive quantity that are not cancelled take part, so the later division
     * of each share by quantity never divides by zero or a negative count.
     */
    private List<PolSklad> getPolozkyProRozpocetNakladu(DoklSklad d) {
        List<PolSklad> polozky = d.getSkladovePolozky().stream()
                .filter(pol -> pol.getMnozMj() > 0)
                .filter(pol -> !pol.isStorno())
                .collect(Collectors.toList());

        return polozky;
    }
    
    /**
     * The total is the sum of each item's rounded quantity × purchase price; "cenaMj" selects
     * value-based shares in calcNakladyForPolozka, where any name other than "mnozMj" gives that
     * result.
     */
    public void rozpoctiPodleCeny(DoklSklad d, BigDecimal naklady)
            throws WSBusinessException {
        BigDecimal sumCenaPoriz = calcSumCenaPoriz(d);
        rozpoctiPodleVlastnosti(d, naklady, sumCenaPoriz, "cenaMj");
    }
    
    /**
     * Shares follow quantity; the total is the summed quantity of the taking-part items.
     */
    public void rozpoctiPodleMnoz(DoklSklad d, BigDecimal naklady)
    throws WSBusinessException {
        BigDecimal countPol = calcCountMnozMj(d);
        rozpoctiPodleVlastnosti(d, naklady, countPol, "mnozMj");
    }

    /**
     * Each item's share is computed from the full cost, not from what is left, and is turned into
     * a per-unit cost by dividing by quantity. The copy nakladyTmp tracks what is still
     * unassigned. Example: if the shares of a 100.00 cost add up to 99.99, the 0.01 left goes to
     * the correction step. A zero total skips the loop, leaving the whole cost for the correction.
     */
    private void rozpoctiPodleVlastnosti(DoklSklad d, BigDecimal naklady, BigDecimal total,
            String propertyName) throws WSBusinessException {

        BigDecimal nakladyTmp = WSMath.copyOf(naklady);
        
        List<PolSklad> polozky = getPolozkyProRozpocetNakladu(d);
        if (WSMath.isNotZero(total)) {
            for (final PolSklad pol : polozky) {
                
                BigDecimal nakladyPolozky = calcNakladyForPolozka(pol, naklady, total, propertyName);

                BigDecimal cenaMjNakl = WSMath.divide(nakladyPolozky, WSMath.bd(pol.getMnozMj()));
                
                // The per-unit cost is stored as a double, and the item's unit price and sums are
                // recomputed from it right away.
                pol.setCenaMjNakl(cenaMjNakl.doubleValue());
                refreshPolDoklCastky(pol);
                
                nakladyTmp = WSMath.subtract(nakladyTmp, nakladyPolozky);
            }
        }
        
        // Runs even when nothing was allocated, so the correction may carry the whole cost.
        korigujCenaMjNaklIfNeeded(polozky, nakladyTmp);

        // Document sums are refreshed after all items, the corrected one included.
        refreshAllSumyByPolozky(d);
        
    }
    
    /**
     * Recomputes each item's expected per-unit cost with the same share rule and counts the items
     * whose stored value differs; one mismatch is tolerated, which leaves room for the single item
     * that took the rounding correction.
     */
    private boolean isRozpoctenoPodleVlastnosti(DoklSklad d, BigDecimal naklady, BigDecimal total,
            String propertyName) {

        List<PolSklad> polozky = getPolozkyProRozpocetNakladu(d);
        int pocetChybnychPolozek = 0;
        for (final PolSklad pol : polozky) {
            
            BigDecimal nakladyPolozky = calcNakladyForPolozka(pol, naklady, total, propertyName); 
            BigDecimal cenaMjNakl = WSMath.divide(nakladyPolozky, WSMath.bd(pol.getMnozMj()));
            if (WSMath.ne(cenaMjNakl, WSMath.bd(pol.getCenaMjNakl()))) {
                pocetChybnychPolozek++;
            }
        }
        return pocetChybnychPolozek <= 1; // dopocetena cenaMjNakl polozka pri formatovani se do pocitani neraci
    }

    private BigDecimal calcNakladyForPolozka(PolSklad pol,
            BigDecimal naklady, BigDecimal total, String propertyName) {
        // The part is the item's quantity for "mnozMj" and its rounded purchase value for any
        // other name, so it matches the total the caller passed in.
        BigDecimal totalPolozka = "mnozMj".equals(propertyName)
            ? WSMath.bd(pol.getMnozMj())
            : calcSumZklBezNakladu(pol);        
        return WSMath.calcFraction(naklady, totalPolozka, total, 2);
    }
    
    /**
     * Remainders under 0.01 in absolute value are ignored. Otherwise the item with the highest
     * per-unit purchase price (not the highest line value) takes remainder ÷ its quantity added to
     * its per-unit cost, e.g. 0.01 over quantity 2 adds 0.005 before storing as double. An empty
     * item list changes nothing.
     */
    private void korigujCenaMjNaklIfNeeded(List<PolSklad> polozky, BigDecimal korekce) throws WSBusinessException {
        if (WSMath.lt(korekce.abs(),WSMath.BD_0_01)) {
            return;
        }
        // korekci pricti k nejdrazsi polozce
        Optional<PolSklad> max = polozky.stream().max(Comparator.comparing(PolSklad::getCenaMjPoriz));
        if (max.isPresent()) {
            PolSklad pol = max.get();
            BigDecimal cenaMjDiff = WSMath.divide(korekce, WSMath.bd(pol.getMnozMj()));
            pol.setCenaMjNakl(WSMath.sum(WSMath.bd(pol.getCenaMjNakl()),cenaMjDiff).doubleValue());
            refreshPolDoklCastky(pol);
        }    
    }

    public boolean isRozpoctenoPodleCeny(DoklSklad d, BigDecimal naklady) {
        BigDecimal sumCenaPoriz = calcSumCenaPoriz(d);
        return isRozpoctenoPodleVlastnosti(d, naklady, sumCenaPoriz, "cenaMj");
    }

    public boolean isRozpoctenoPodleMnozMj(DoklSklad d, BigDecimal naklady) {
        BigDecimal countPol = calcCountMnozMj(d);
        return isRozpoctenoPodleVlastnosti(d, naklady, countPol, "mnozMj");
    }
    
    private BigDecimal calcSumZklBezNakladu(PolSklad pol) {
        // Line purchase value without costs, rounded as an amount, e.g. 3 × 10.005 gives the
        // rounded value of 30.015.
        return WSMath.roundAmount(WSMath.multiply(pol.getMnozMj(), pol.getCenaMjPoriz()));
    }

    public BigDecimal calcSumCenaPoriz(DoklSklad d) {
        // Only the items taking part in cost allocation count, so cancelled items and non-positive
        // quantities are left out.
        return WSMath.sumItems(getPolozkyProRozpocetNakladu(d),
                pol -> calcSumZklBezNakladu(pol));
    }
    
    /**
     * Same item set, summing the rounded quantity × per-unit cost.
     */
    public BigDecimal calcSumCenaNaklad(DoklSklad d) {
        return WSMath.sumItems(getPolozkyProRozpocetNakladu(d),
                pol -> WSMath.roundAmount(WSMath.multiply(pol.getMnozMj(), pol.getCenaMjNakl())));
    }
    
    public BigDecimal calcSumCelkem(DoklSklad d) {
        // Foreign-currency documents sum the items' foreign-currency totals; domestic ones the
        // domestic totals.
        boolean ciziMena = isCiziMena(d);
        return WSMath.sumItems(getPolozkyProRozpocetNakladu(d),
                pol -> BigDecimal.valueOf(ciziMena ? pol.getSumCelkemMen() : pol.getSumCelkem()));
    }
    
    private BigDecimal calcCountMnozMj(DoklSklad d) {
        // Quantities are summed as doubles into a decimal total for quantity-based shares.
        return WSMath.sumItemsDbl(getPolozkyProRozpocetNakladu(d),MnozMjable::getMnozMj);
    }
    
    private void refreshPolDoklCastky(final PolSklad pol) throws WSBusinessException {
        // Unit price = purchase price + per-unit cost; this must follow any change to either part,
        // since the item sums below are computed from the unit price.
        BigDecimal cenaMj = WSMath.sum(pol.getCenaMjPoriz(), pol.getCenaMjNakl());
        pol.setCenaMj(cenaMj.doubleValue());
        ((PolDoklBLImpl)getPolDoklBL()).calcAllSumy(pol);
    }
    
    /**
     * The pricing rate is fetched once for the document's issue date and currency. Each item's
     * sale price is then recomputed from its domestic price-list price with the document currency
     * and per-unit rate, and every item is handled as PolSklad.
     */
    public void refreshCenyMjProdejZCeniku(DoklSklad d) {
        PolDoklBLImpl<PolSklad> polDoklBL = (PolDoklBLImpl<PolSklad>) getPolDoklBL();
        Double kurzProCenotvorbu = polDoklBL.getKurzProCenotvorbu(d.getDatVyst(), d.getMena());
        for (final PolDokl pol : d.getPolozkyDokladu()) {
            polDoklBL.refreshCenaMjProdej((PolSklad) pol, pol.getCenaMjCenikTuz(), pol.getDatVyst(),
                    d.getMena(), kurzProCenotvorbu, d.getKurzZaJednotku());
        }
    }
    
}
