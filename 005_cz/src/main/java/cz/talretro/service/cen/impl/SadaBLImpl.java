package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.PostValResult;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL pro sady navázané na ceník.
 */
public class SadaBLImpl extends UctoBLImpl<Sada> implements BaleniableBL<Sada> {

	private final static Logger LOG = LoggerFactory.getLogger(SadaBLImpl.class);

	private final static Class<Sada> VO_CLAZZ = Sada.class;

	/** Příznak ignorování přepočtu počtu balení. */
	private boolean bIgnoreRefreshBaleniPocet;

	public SadaBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public SadaAccessor createAccessor() {
		return new SadaAccessor(this);
	}

	protected void initProjectionsForGui() {

		// Only form 6011 gets this projection. The listed ceník columns are read together with
		// each set row.
		if (this.getFormInfo().getId() == 6011) {
			WSStatusSupport ss = new WSStatusSupport(getVoClass());

			// načte všechny vlastnosti
			ss.setMasterProjection(getViewMasterProjectionPropertiesArray());

			// načte cenik i s jeho některými vlastnostmi
			ss.putAssociationProjection("cenik", new String[] { "kod", "nazev", "nazevA", "nazevB", "nazevC", "mj1", "cenaZakl" });

			getDao().setStatusSupport(ss);

		}
	}

	/** Přidá mnozBaleni. */
	@Override
	public Set<String> createAdditionalFilledProperties() {
		Set<String> additionalFilledProperties = super.createAdditionalFilledProperties();
		// mnozBaleni is a virtual column. It must be listed here so that
		// fillViewVoVirtualProperties fills it.
		additionalFilledProperties.add("mnozBaleni");
		return additionalFilledProperties;
	}

	/** Plní mnozBaleni. */
	@Override
	public void fillViewVoVirtualProperties(WSViewVo viewVo) {
		super.fillViewVoVirtualProperties(viewVo);
		// The value is read from the Sada stored under "_this", not from a stored view column.
		viewVo.setValue("mnozBaleni", ((Sada) viewVo.getValue("_this")).getMnozBaleni());
	}

	@Override
	public void initNewVoDefaults(Sada sada) throws WSDaoLocalizedException {
		super.initNewVoDefaults(sada);
		
		sada.setMnozMj(1.0);
	}

	/**
	 * Odebere sadu z kolekce sad ceníku a smaže ji.
	 * 
	 * @see cz.talretro.service.impl.UctoBLImpl#delete(java.lang.Object)
	 */
	@Override
	public void delete(Sada sada) throws WSDaoException {

		// odstraní se sada i z kolekce sad aktuálního ceníku
		sada.getCenikSada().getSady().remove(sada);

		// The set leaves the collection of its owner ceník before the delete. getCenikSada() is
		// dereferenced, so the owner must be set.
		super.delete(sada);
	}

	@Override
	public void validate(Sada sada) throws WSValidationException, WSDaoException {
		super.validate(sada);

		this.validateSady(sada);
	}

	/**
	 * Validuje kombinaci hlavního ceníku a ceníku v sadě.
	 * 
	 * Ceník hlavní položky (výrobku) nesmí být stejný jako cenik pro sadu.
	 * <p/>
	 * Pokud vybraná položka ceníku má nastavena balení,
	 * je povinnost vybrat i balení v sadě.
	 * 
	 * @param sada sada
	 * 
	 * @throws WSValidationException
	 *           Vybraný ceník pro sadu je shodný s vlastníkem sady.
	 * @throws WSDaoException
	 */
	public void validateSady(Sada sada) throws WSValidationException, WSDaoException {
		final String propName;
		String msg;

		Cenik cenik = sada.getCenik();
		Cenik cenikSada = sada.getCenikSada();

		// Both checks need both ceníky. If either is missing, nothing is validated here.
		if (cenik != null && cenikSada != null) {
			// nemohu dát rekurzi v cenících
			if (cenik.equalsIgnoreVersion(cenikSada)) {
				propName = "cenik";
				msg = this.getMessage("sadaNelzeRekurzePrima", "Nelze vytvořit položku sady shodnou s ceníkem.");
				throw new WSValidationException(propName, msg);
			}

			// pokud mám balení v ceníku, musím i vybrat balení v sadě!
			if ((sada.getBaleniId() == 0) && (cenik.getVyplnenaBaleni().length > 0)) {
				propName = "baleniId";
				msg = this.getMessage("validace.notEmpty", "Pole '%p' musí být vyplněno.", getPropertyTitle(propName));
				throw new WSValidationException(propName, msg);
			}

			// Runs only after the packaging requirement has passed, so a baleniId of 0 gets here
			// only when the ceník has no packaging.
			validateBaleniExists(sada, cenik);
		}
	}

	@SuppressWarnings("unused")
	public void postValBaleniId(Sada pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		defaultPostValBaleniId(pol, oldPropState, newPropState);
	}

	@SuppressWarnings("deprecation")
	public void postValMnozBaleni(Sada pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		defaultPostValMnozBaleni(pol, oldPropState, newPropState);
	}

	/**
	 * Přepočítá balení podle nového množství v měrných jednotkách.
	 * 
	 * @param pol
	 * @param oldPropState
	 * @param newPropState
	 * @throws WSValidationException
	 */
	public void postValMnozMj(Sada pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {

		final String propName = "mnozMj";
		double newMnozMj = newPropState.doubleValue();
		double oldMnozMj = oldPropState.doubleValue();
		LOG.trace("Postval {} old: {} new: {} [{}]", propName, oldMnozMj, newMnozMj, pol);

		// Starts with severity 100 and no message. refreshValBal may replace both before they are
		// fired.
		PostValResult result = new PostValResult(WSValidationConstants.OK_SEVERITY, null);

		refreshValBal(pol, newMnozMj, result);

		this.firePostValidationResult(propName, result.getSeverity(), result.getMessage());

	}

	@Override
	public boolean isIgnoreRefreshBaleniPocet() {
		return bIgnoreRefreshBaleniPocet;
	}

	@Override
	public void setIgnoreRefreshBaleniPocet(boolean ignoreRefreshBaleniPocet) {
		bIgnoreRefreshBaleniPocet = ignoreRefreshBaleniPocet;
	}

	/**
	 * Nastaví id relevantního Baleni nebo nastaví 0 pokud žádné balení nemá vyplněno.<br/>
	 */
	public void postValCenik(Sada sada, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		Cenik newCenik = (Cenik) newPropState.getValue();
		// Changing the ceník picks the packaging again before the OK result is fired.
		fillSadaCenikem(sada, newCenik);

		fireOkPostValidationResult("cenik");
	}

	/**
	 * Vyplní výchozí balení v rámci sady.<br/>
	 * Pokud sada má nastavené balení, které je mezi vyplněnými baleními ceníku {@link Cenik#getVyplnenaBaleni()}, ponechá se. Jinak se nastaví první vyplněné balení ceníku, případně 0.
	 * 
	 * @param sada
	 *          sada
	 * @param cenik
	 *          ceník
	 */
	public void fillSadaCenikem(Sada sada, Cenik cenik) {
		int oldValue = sada.getBaleniId();
		int newValue = getBaleniId(sada, cenik);
		// baleniId is set and post-validated only on an actual change, so refilling from the same
		// ceník fires nothing.
		if (oldValue != newValue) {
			sada.setBaleniId(newValue);
			postValidate("baleniId", oldValue, newValue, sada);
		}
	}

	/**
	 * A null ceník, or one without packaging, gives 0. A current baleniId found among the ceník's
	 * packaging is kept; otherwise the first packaging is used. E.g. with packaging ids {5, 8}, a
	 * current 8 stays 8, while a current 3 or 0 becomes 5.
	 */
	public int getBaleniId(Sada sada, Cenik cenik) {

		if (cenik == null) {
			return 0;
		}

		Baleni[] vyplnenaBaleni = cenik.getVyplnenaBaleni();

		boolean sadaMaNastaveneBaleni = sada.getBaleniId() > 0;
		boolean cenikMaVyplneneBaleni = vyplnenaBaleni.length > 0;
		if (cenikMaVyplneneBaleni) {
			boolean nastaveneBaleniJeVyplnene = false;
			if (sadaMaNastaveneBaleni) {
				for (Baleni vyplnene : vyplnenaBaleni) {
					if (sada.getBaleniId() == vyplnene.getId()) {
						// sada má nastavene Baleni a má to i ceník, vrátím ho
						return sada.getBaleniId();
					}
				}
			}

			if (sadaMaNastaveneBaleni && nastaveneBaleniJeVyplnene) {
				return 0;
			} else {
				// ceník balení má, ale sada ne, použije se první
				return vyplnenaBaleni[0].getId();
			}
		} else {
			// ceník nemá vyplněné balení
			return 0;
		}
	}

	@Override
	public void normalizeData(Sada vo) {
		super.normalizeData(vo);
		// For API projects the packaging is resolved here from the ceník. A given baleniId that
		// the ceník has is kept.
		if (isApiProject()) {
			// API musí zajistit načtení správného balení
			fillSadaCenikem(vo, vo.getCenik());
		}
	}
}
