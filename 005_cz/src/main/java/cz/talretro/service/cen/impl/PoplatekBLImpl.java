package cz.talretro.service.cen.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PoplatkyHelper;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.dok.PolDokl;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL pro poplatky navázané na ceník.
 */
public class PoplatekBLImpl extends UctoBLImpl<Poplatek> {

	private final static Logger LOG = LoggerFactory.getLogger(PoplatekBLImpl.class);

	private final static Class<Poplatek> VO_CLAZZ = Poplatek.class;

	public PoplatekBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	protected void initProjectionsForGui() {

		// Only form 6024 gets this projection. All master properties are loaded, and the listed
		// ceník columns are read together with each fee.
		if (this.getFormInfo().getId() == 6024) {
			WSStatusSupport ss = new WSStatusSupport(getVoClass());

			// načte všechny vlastnosti
			ss.setMasterProjection(getViewMasterProjectionPropertiesArray());

			// načte cenik i s jeho některými vlastnostmi
			ss.putAssociationProjection("cenik", new String[] { "kod", "nazev",
					"nazevA", "nazevB", "nazevC", "mj1", "cenaZakl" });

			getDao().setStatusSupport(ss);

		}
	}

	@Override
	public void initNewVoDefaults(Poplatek popl) throws WSDaoLocalizedException {
		super.initNewVoDefaults(popl);

		// A new fee starts with a quantity of 1 and the general fee type.
		popl.setMnozMj(1.0);
		popl.setTypPoplatkuK("typPoplatku.obecny");

	}

	/**
	 * Vrátí všechny poplatky navázané na předaný abstraktní ceník.
	 * 
	 * @param cenik
	 *            předaný abstraktní ceník
	 */
	public List<Poplatek> readPoplatky(CenikAbstract cenik) throws WSDaoException {
		// Returns a copy, so changing the list does not change the price list's own collection.
		return new ArrayList<Poplatek>(cenik.getPoplatky());
	}

	@Override
	public void delete(Poplatek poplatek) throws WSStaleStateException, WSDaoException {
		// odstraní se poplatek i z kolekce poplatků aktuálního ceníku
		poplatek.getCenikOtec().getPoplatky().remove(poplatek);
		// The fee leaves its owner's collection before the delete. getCenikOtec() is dereferenced,
		// so the fee must have an owner.
		super.delete(poplatek);
	}

	@Override
	public void validate(Poplatek popl) throws WSValidationException, WSDaoException {
		super.validate(popl);
		// Inherited checks run first. The ceník check then runs with bValidation true, the save
		// path.
		this.validateCenik(popl);
	}

	/**
	 * Validuje, zdali položka ceníku je poplatek, aby mohl být vybrán
	 * v řádku na dokladovém formuláři.
	 * 
	 * @param popl
	 * @throws WSValidationException
	 */
	protected void validateCenik(Poplatek popl) throws WSValidationException {

		Cenik cenik = popl.getCenik();
		final String propName = "cenik";
		boolean bValidation = true;

		validateCenik(cenik, propName, bValidation, popl);

	}

	/**
	 * Vrací pomocný objekt pro výpočty poplatků v dokladu
	 * 
	 * @param polDoklBl
	 *            BL položek dokladu
	 * @return pomocný objekt
	 */
	public PoplatkyHelper<PolDokl> getPoplatkyHelper(PolDoklBLImpl polDoklBl) {
		return new PoplatkyHelper<>(polDoklBl);
	}

	/**
	 * 
	 * Je daný řádek dokladu recyklační poplatek?
	 * 
	 * @param polPoplatek
	 * @param polBL
	 * @return
	 * @throws WSDaoException
	 */
	public boolean isRecyklacniPoplatek(PolDokl polPoplatek, PolDoklBLImpl polBL) throws WSDaoException {
		Cenik poplatekCenik = polPoplatek.getCenik();

		Cenik parentCenik = null;
		if (polPoplatek.getPoplatekParentPolDokl() != null) {
			parentCenik = polPoplatek.getPoplatekParentPolDokl().getCenik();
		}

		// Both the fee line's item and its parent line's item are required. A line without a
		// parent line is never a recycling fee.
		if (poplatekCenik != null && parentCenik != null) {
			PoplatkyHelper<PolDokl> helper = this.getPoplatkyHelper(polBL);

			// The found fee is dereferenced directly, so a fee link must exist for this pair of
			// items.
			Poplatek poplatek = helper.findPoplatek(poplatekCenik, parentCenik);
			return "typPoplatku.recyklacni".equals(poplatek.getTypPoplatkuK());
		}

		return false;
	}

	/**
	 * Najde první poplatek navázaný na danou položku ceníku.
	 * 
	 * @param c
	 *            položka ceníku
	 * @return první nalezený poplatek
	 */
	public Poplatek findFirstPoplatekForCenik(Cenik c) throws WSDaoException {
		return findFirstTO(WSFilters.eq("cenik", c), false);
	}

	@SuppressWarnings("unused")
	public void postValCenik(Poplatek popl, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cenik";

		Cenik newCenik = (Cenik) newPropState.getValue();
		// false marks the interactive post-validation path; validate passes true.
		boolean bValidation = false;

		validateCenik(newCenik, propName, bValidation, popl);
	}

	/**
	 * Provede validaci ceníku, zdali je v ceníku zásoba typu poplatek.
	 * 
	 * @param newCenik
	 *            předaný ceník
	 * @param propName
	 * @param bValidation
	 * @throws WSValidationException
	 */
	private void validateCenik(Cenik newCenik, String propName, boolean bValidation, Poplatek popl) throws WSValidationException {
		String msg = null;

		// A null item skips both checks and only finishes validation with no message.
		if (newCenik != null) {

			CenikBLImpl cenikBL = getCenikBL();

			// zásoba musí být poplatek!
			if (!cenikBL.isCenikPoplatek(newCenik)) {
				msg = this.getMessage("poplatekCenikNeniPoplatek",
						"Vybraná položka z ceníku musí mít typ zásoby typu poplatek.");
				finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
			}

			// zkontroluje se, zda nevzniká vnořený poplatek
			msg = checkIfIsPoplatkyPossible(newCenik, popl.getCenikOtec());

		}

		// msg now holds the nested-fee result. The type message, if any, was already passed to
		// finishValidation above.
		finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
	}

	/**
	 * Zkontroluje, zdali je možné změnit vybranou položku poplatku. Nesmí vzniknout vnořený poplatek.
	 * 
	 * @param cenik
	 *            předaná položka ceníku
	 * @param cenikOtec
	 *            aktuální ceník
	 * @return msg zpráva podle splnění podmínek
	 */
	private String checkIfIsPoplatkyPossible(Cenik cenik, Cenik cenikOtec) {
		String msg;

		CenikBLImpl cenikBL = getCenikBL();

		// Nemůže mít poplatek jako ceník zásoby jiný poplatek!! Zacyklení
		if (cenikBL.isCenikPoplatek(cenik) && cenikBL.isCenikPoplatek(cenikOtec)) {
			msg = this.getMessage("nelzeVytvoritVnorenyPoplatek",
					"Vybraná položka z ceníku je typ zásoby poplatek. Nelze vytvořit vnořený poplatek.");
			return msg;
		}

		// null means the selection is allowed.
		msg = null;
		return msg;
	}

	/**
	 * Zkontroluje, zdali předaná položka ceníku není sama poplatkem.
	 * 
	 * @param cenik
	 *            předaná položka ceníku
	 * @return msg zpráva podle splnění podmínek
	 */

	public String checkIfIsPoplatkyPossible(CenikAbstract cenik) {
		String msg;

		CenikBLImpl cenikBL = getCenikBL();

		// položka ceníku je sama poplatkem
		if (cenikBL.isCenikPoplatek(cenik)) {
			msg = this.getMessage("nelzeVytvoritVnorenyPoplatek", "Vybraná položka z ceníku je typ zásoby poplatek. Nelze vytvořit vnořený poplatek.");
			return msg;
		}
		msg = null;
		return msg;
	}

	private CenikBLImpl getCenikBL() {
		return (CenikBLImpl) getVoBL(UctoFormConstants.CEN_AKT_ID);
	}

}
