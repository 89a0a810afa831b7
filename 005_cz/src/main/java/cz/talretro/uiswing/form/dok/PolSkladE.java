/*
 * Provides the edit form for a PolSklad line, built on PolDoklE, and keeps its prices, accounts
 * and SkladKarta consistent while the user edits. initEPanel sets the support flags, lets the
 * superclass build the form, then attaches focus and property listeners. The focus listeners
 * convert between package price and unit price in both directions. Changes of zklMdUcet and
 * zklDalUcet are checked later on the event queue against linked documents and rolled back when
 * refused. Choosing a cenik or sklad makes sure a SkladKarta exists, and preSave asks before
 * saving a prijem line with zero quantity.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.ButtonProxyModel;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.Ucet;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.ButtonModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Edit polozky skladoveho dokladu
 */
public class PolSkladE extends PolDoklE<PolSklad> {

	/**
	 * Cena baleni v okamziku ziskani fokusu.
	 */
	double tmpCenaBaleni;

	/**
	 * Konstruktor bez parametru.
	 */
	public PolSkladE() {
		super(UctoFormConstants.SKL_POL_ID);
	}

	/**
	 * Konstruktor s parametry.
	 *
	 * @param formInfo - informace pro formular
	 * @param gui
	 * @param tableBController
	 */
	public PolSkladE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * Inicializuje formular.
	 */
	@Override
	protected void initEPanel() {
		enableAccessibilityManager();
		// The support flags must be set before super.initEPanel runs, and postInitComponents must
		// run after it because it registers listeners on the form's fields.
		preInitEPanel();
		super.initEPanel();
		postInitComponents();
		// Each newly bound value object refreshes the selling-price visibility and the price card
		// panel.
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
	}

	private void preInitEPanel() {
		// Both flags are set to true here, so the branch in postInitComponents always runs for
		// this form.
		bHlavniSklSupported = true;
		bUpresneniSklSupported = true;
		setMinimumSize(new Dimension(700, 500));
	}

	private void postInitComponents() {
		if (bHlavniSklSupported) {
			postInitComponent(skladSklCVB, skladSklLB, "master", "sklad", new WSSkladPCHL());
			postInitComponent(skladCenaMjProdejCF, skladCenaMjProdejLB, "master", "cenaMjProdej");
			postInitComponent(cenaMjPorizSklCF, cenaMjPorizSklLB, "master", "cenaMjPoriz");
			postInitComponent(cenaMjNaklSklCF, cenaMjNaklSklLB, "master", "cenaMjNakl");
			cenikSklCVF.addPropertyChangeListener("cenik", new WSCenikPCHL());
			// The package price field records its value on focus gain and recomputes the unit
			// price on focus loss.
			cenaBaleniSklNF.addFocusListener(new RefreshCenaMj());
			// Leaving any unit price or total field recomputes the package price from the current
			// cenaMj.
			cenaMjPorizSklCF.addFocusListener(new RefreshCenaBaleni());
			cenaMjSklCF.addFocusListener(new RefreshCenaBaleni());
			cenaMjNaklSklCF.addFocusListener(new RefreshCenaBaleni());
			sumCelkemSklCF.addFocusListener(new RefreshCenaBaleni());
			sumCelkemMenSklCF.addFocusListener(new RefreshCenaBaleni());
		}
	}

	/**
	 * Reacts only to focus loss; gaining focus does nothing.
	 */
	protected class RefreshCenaBaleni implements FocusListener {

		public void focusLost(FocusEvent e) {
			refreshCenaBaleniByCenaMj();
		}

		public void focusGained(FocusEvent e) {
		}
	}

	private boolean shouldRefreshCenaBaleni(PolSklad pol) {
		// Requires a visible package price, a selected baleniId and a nonzero package price in the
		// field, so an empty or zero field is never used as a source or overwritten.
		return isCenaBaleniVisible(pol)
				&& (pol.getBaleniId() != 0)
				&& (cenaBaleniSklNF.getDoubleValue() != 0);
	}

	private double getBaleniPocetMj(PolSklad pol) {
		return pol.getCenik().getBaleni(pol.getBaleniId()).getPocetMj();
	}

	protected void refreshCenaBaleniByCenaMj() {
		final PolSklad pol = getVo();
		if (shouldRefreshCenaBaleni(pol)) {
			double balPocetMj = getBaleniPocetMj(pol);
			if (balPocetMj != 0) {
				// Package price is (cenaMj - cenaMjNakl) times units per package, e.g. (12.50 -
				// 0.50) * 10 = 120.00, rounded by the "cenaMj" rule.
				double cenaBaleni = (pol.getCenaMj() - pol.getCenaMjNakl()) * balPocetMj;
				cenaBaleniSklNF.setValue(MathBL.round(cenaBaleni, "cenaMj", getVoBL()));
			} // if
		} // if
	}

	/**
	 * Together with refreshCenaMjByBaleni, lets a focus pass that leaves the value untouched
	 * change nothing.
	 */
	protected class RefreshCenaMj implements FocusListener {

		public void focusLost(FocusEvent e) {
			refreshCenaMjByBaleni(false);
		}

		public void focusGained(FocusEvent e) {
			tmpCenaBaleni = cenaBaleniSklNF.getDoubleValue();
		}
	}

	/**
	 * Inverse of refreshCenaBaleniByCenaMj: unit price is round(cenaBaleni / balPocetMj) +
	 * cenaMjNakl, e.g. 120.00 / 10 = 12.00 + 0.50 = 12.50, so the two directions agree.
	 */
	protected void refreshCenaMjByBaleni(boolean ignorovatTmpCenaBaleni) {
		final PolSklad pol = getVo();
		if (shouldRefreshCenaBaleni(pol)) {
			double cenaBaleni = cenaBaleniSklNF.getDoubleValue();
			// Skips the update when the value equals the focus-gain snapshot; the baleniId
			// listener passes true to force it because the package changed, not the price.
			if ((tmpCenaBaleni != cenaBaleni) || ignorovatTmpCenaBaleni) {
				double balPocetMj = getBaleniPocetMj(pol);
				// Guards the division; a zero unit count leaves cenaMj as it was.
				if (balPocetMj != 0) {
					double _cenaMj = MathBL.round(cenaBaleni / balPocetMj, "cenaMj", getVoBL());
					double oldCenaMj = pol.getCenaMj();
					double newCenaMj = _cenaMj + pol.getCenaMjNakl();
					// cenaMj is written straight to the value object, so postValCenaMj is called
					// with old and new property states to run the business-layer follow-up for a
					// cenaMj change.
					pol.setCenaMj(newCenaMj);
					// synchronizovat stav cenyMj v UI
					WSPropertyState oldPropState = WSPropertyState.createPropertyState("cenaMj", oldCenaMj);
					WSPropertyState newPropState = WSPropertyState.createPropertyState("cenaMj", newCenaMj);
					try {
						((PolDoklBLImpl) getVoBL()).postValCenaMj(pol, oldPropState, newPropState);
					} catch (WSValidationException ex) {
						// Validation errors are only shown; a localized DAO error interrupts the
						// form.
						WSHlaseni.showError(ex.getLocalizedMessage(), ex);
					} catch (WSDaoLocalizedException e) {
						interrupt(e);
					}
				} // if
			} // if
		} // if
	}

	@Override
	protected void bind(PolSklad vo) {
		super.bind(vo);
		// The instanceof check wraps the checkbox model only once, so repeated binds do not stack
		// proxies.
		final ButtonModel origModel = kopZklDalUcetSklCH.getModel();
		if (!(origModel instanceof KopZklDalProxyModel)) {
			kopZklDalUcetSklCH.setModel(new KopZklDalProxyModel(origModel));
		}
	}

	@Override
	protected boolean preSave(PolSklad pol) {

		// Only a line whose document has typPohybu.prijem and zero quantity asks; any answer
		// except the first option (0), including No and Cancel, stops the save.
		if (pol.getMnozMj() == 0 && "typPohybu.prijem".equals(pol.getDoklSklad().getTypPohybuK())) {
			String msg = getMessage("polSkladPrijemkaNuloveMnozstvi",
					"Máte u příjemky zadáno nulové množství\nChcete ji uložit?");
			int vysledek = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_CANCEL_OPTION);
			if (vysledek != 0) {
				return false;
			} // if
		} // if
		// Superclass checks run only when the zero-quantity question did not veto the save.
		boolean result = super.preSave(pol);
		return result;
	}

	@Override
	protected void initPropertyValueChangeListeners() {
		super.initPropertyValueChangeListeners();
		addMasterPropertyValueChangeListener("zklMdUcet", new PropertyChangeListener() {

			public void propertyChange(final PropertyChangeEvent evt) {
				valueChangeZklMdUcet(evt);
			}
		});
		addMasterPropertyValueChangeListener("zklDalUcet", new PropertyChangeListener() {

			public void propertyChange(final PropertyChangeEvent evt) {
				valueChangeZklDalUcet(evt);
			}
		});
		// A new baleniId forces the unit price to be recomputed from the package price shown in
		// the field.
		addMasterPropertyValueChangeListener("baleniId", (evt) -> {
			refreshCenaMjByBaleni(true);
		});

	}

	private void valueChangeZklMdUcet(final PropertyChangeEvent evt) {
		// Captures the bound line now and runs the check later on the event queue, only if the
		// same line is still bound, so it never touches a line the user moved to.
		final PolSklad destPol = getVo();
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				final PolSklad actPol = getVo();
				if (PolSklad.equals(actPol, destPol)) {
					delegateZklMdUcetChange(actPol, evt);
				} // if
			} // run
		});
	}

	private void delegateZklMdUcetChange(PolSklad pol, PropertyChangeEvent evt) {
		// When the change is refused, the account and its kop flag are restored from the committed
		// values of their fields.
		if (!isZklMdUcetChangeEnable(pol, (Ucet) evt.getOldValue(),
				(Ucet) evt.getNewValue(), (Ucet) zklMdUcetSklCVF.getValComp().getCommitedValue())) {
			// in case of negation isZklMdUcetChangeEnable, ucet must be rollbacked
			pol.setZklMdUcet((Ucet) zklMdUcetSklCVF.getValComp().getCommitedValue());
			pol.setKopZklMdUcet((Boolean) kopZklMdUcetSklCH.getCommitedValue());
		} // if
	}

	private void valueChangeZklDalUcet(final PropertyChangeEvent evt) {
		final PolSklad destPol = getVo();
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				final PolSklad actPol = getVo();
				if (PolSklad.equals(actPol, destPol)) {
					delegateZklDalUcetChange(actPol, evt);
				} // if
			} // run
		});
	}

	private void delegateZklDalUcetChange(PolSklad pol, PropertyChangeEvent evt) {
		if (!isZklDalUcetChangeEnable(pol, (Ucet) evt.getOldValue(),
				(Ucet) evt.getNewValue(), (Ucet) zklDalUcetSklCVF.getValComp().getCommitedValue())) {
			// in case of negation isZklDalUcetChangeEnable, ucet must be rollbacked
			pol.setZklDalUcet((Ucet) zklDalUcetSklCVF.getValComp().getCommitedValue());
			pol.setKopZklDalUcet((Boolean) kopZklDalUcetSklCH.getCommitedValue());

		} // if
	}

	private boolean isZklMdUcetChangeEnable(PolSklad pol, Ucet oldUcet, Ucet newUcet, Ucet commitedUcet) {
		// zklMdUcet is guarded only on vydej documents and only through polozkaSklPrevod links.
		return isUcetChangeEnable(pol, oldUcet, newUcet, commitedUcet, "typPohybu.vydej",
				"typVazbyDokl.polozkaSklPrevod");
	}

	private boolean isZklDalUcetChangeEnable(PolSklad pol, Ucet oldUcet, Ucet newUcet, Ucet commitedUcet) {
		// zklDalUcet is guarded only on prijem documents, through both polozkaSkl and
		// polozkaSklPrevod links.
		return isUcetChangeEnable(pol, oldUcet, newUcet, commitedUcet,
				"typPohybu.prijem",
				"typVazbyDokl.polozkaSkl",
				"typVazbyDokl.polozkaSklPrevod"
		);
	}

	private boolean isUcetChangeEnable(PolSklad pol, Ucet oldUcet, Ucet newUcet, Ucet commitedUcet, String typPohybuK, String... typVazbyK) {
		// Cheap exits allow the change when nothing changed, while binding, when the value returns
		// to the committed one, or when the document's movement type is not the guarded one.
		if (WSValidationUtil.equals(newUcet, oldUcet)) {
			return true;
		} // if
		if (isBindingProcessing()) {
			return true;
		} // if
		if (WSValidationUtil.equals(newUcet, commitedUcet)) {
			return true;
		}
		if (!typPohybuK.equals(pol.getDoklSklad().getTypPohybuK())) {
			return true;
		}

		try {
			VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL().getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
			// Any link whose stop check fires refuses at once; otherwise links only lead to a
			// confirmation.
			List<VazbaDokl> vazby = vazbaBL.findVazby(pol, false, typVazbyK);

			for (VazbaDokl vazba : vazby) {
				if ("typVazbyDokl.polozkaSkl".equals(vazba.getTypVazbyK())) {
					if (stopUcetChangeForPolozkaSkl(pol, vazba)) {
						return false;
					} // if
				} else if ("typVazbyDokl.polozkaSklPrevod".equals(vazba.getTypVazbyK())) {
					if (stopUcetChangeForPolozkaSklPrevod(pol, vazba)) {
						return false;
					} // if
				} // else if
			} // for

			// With no links of the listed types the method falls through and allows the change
			// without asking.
			if (vazby.size() > 0) {
				String msg = getMessage("dokladUcetZmenaDotaz",
						"Změna %p ovlivní účet i na navázaných dokladech.\nOpravdu chcete provést tuto změnu účtu?", new Object[]{getMessage("dokladUcetZmenaZklDal", "účtu")});
				int vysledek = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
				if (vysledek != 0) {// neboli JOptionPane.YES_OPTION, viz info JOptionPane
					return false;
				} else {
					return true;
				} // if
			} // if
		} catch (WSBusinessException ex) {
			String msg = getMessage("dokladUcetZmenaOvereniChyba",
					"Chyba při ověřování zda změna účtu neovlivní i jiné doklady.\n"
					+ "Opravdu chcete provést tuto změnu?");
			int vysledek = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
			if (vysledek != 0) { // neboli YES_OPTION, viz JOptionPane
				return false;
			}
		}
		return true;
	}
	/**
	 * Keeps at most one stop warning queued; it is reset once showWarning returns inside the
	 * queued task.
	 */
	private boolean bStopWarningShowing = false;

	/**
	 * kdeKey is the message key whose text replaces %p in the warning.
	 */
	private void showWarningStopUcetChange(final String kdeKey) {
		if (!bStopWarningShowing) {
			bStopWarningShowing = true;
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					String msg = getMessage("dokladUcetZmenaZakaz",
							"Změna není povolena. Chcete-li změnit účet, změnte ho na %p.",
							new Object[]{getMessage(kdeKey, "navázané položce faktury")});
					WSHlaseni.showWarning(msg);
					bStopWarningShowing = false;
				} // run
			});
		} // if
	}

	/**
	 * Rozhodne, zda vazba typu 'polozkaSkl' brani zmene uctu polozky.
	 */
	private boolean stopUcetChangeForPolozkaSkl(final PolSklad pol, final VazbaDokl vazba) {
		// The argument checks reject a link of another type and any line that is not prijem.
		if (!("typVazbyDokl.polozkaSkl".equals(vazba.getTypVazbyK()))) {
			throw new IllegalArgumentException();
		} // if
		if (!("typPohybu.prijem".equals(pol.getTypPohybuK()))) {
			throw new UnsupportedOperationException("TODO when needed");
		} // if

		// pouze pokud je zdroj FAP nebo POK
		if ("FAP".equals(vazba.getModulA()) || "POK".equals(vazba.getModulA())) {
			// pouze pokud neni zdrojem pro fakturu
			if (!pol.isZdrojProFak()) {
				final String kde = "POK".equals(vazba.getModulA()) ? "dokladUcetZmenaZakazPolPok"
						: "dokladUcetZmenaZakazPolFak";
				showWarningStopUcetChange(kde); // yep, change is not enable.
				return true;
			} // if
		} // if
		return false;
	}

	/**
	 * Rozhodne, zda vazba typu 'polozkaSklPrevod' brani zmene uctu polozky.
	 */
	private boolean stopUcetChangeForPolozkaSklPrevod(final PolSklad pol, final VazbaDokl vazba) throws WSBusinessException {
		if (!("typVazbyDokl.polozkaSklPrevod".equals(vazba.getTypVazbyK()))) {
			throw new IllegalArgumentException();
		} // if

		// Only links whose modulA is "SKL" can block.
		if (!("SKL".equals(vazba.getModulA()))) {
			return false;
		} // if

		// u prijmu se kontroluje polozka na strane A
		if ("typPohybu.prijem".equals(pol.getTypPohybuK())) {
			// For prijem the line on side A (idTabA) is loaded; it blocks when this line does not
			// copy the Dal account but the A line copies its Md account.
			try {
				final PolSklad polSklad = getVoBL().findByPk(vazba.getIdTabA(), false);
				if (!pol.isKopZklDalUcet()) {
					if (polSklad.isKopZklMdUcet()) {
						showWarningStopUcetChange("dokladUcetZmenaZakazPolSklad");
						return true; // yep, change is not enable.
					}
				}
			} catch (WSDaoException ex) {
				// DAO errors become WSBusinessException, which isUcetChangeEnable turns into a
				// proceed-anyway question.
				throw new WSBusinessException(ex);
			}
		} // if
		// u vydeje se kontroluje polozka na strane B
		if ("typPohybu.vydej".equals(pol.getTypPohybuK())) {
			try {
				// For vydej the line on side B (idTabB) is loaded; a line copying its own Md
				// account is never blocked, otherwise a B line copying its Dal account blocks.
				final PolSklad polSklad = getVoBL().findByPk(vazba.getIdTabB(), false);
				if (pol.isKopZklMdUcet()) {
					return false;
				}
				if (polSklad.isKopZklDalUcet()) {
					showWarningStopUcetChange("dokladUcetZmenaZakazPolSklad");
					return true; // yep, change is not enable.
				} // if
			} catch (WSDaoException ex) {
				throw new WSBusinessException(ex);
			}
		} // if

		return false;
	}

	/**
	 * Prepne panel rozsirene ceny podle typu pohybu polozky.
	 */
	private void refreshRozsirenaCenaMjPanel() {
		PolSklad pol = getVo();
		// With no bound line the card falls back to "cenaProdej", as for any non-prijem line.
		boolean bPrijemka = (pol != null) && getPolDoklBL().isTypPohybuPrijem(pol);
		String cardName = bPrijemka ? "cenaNakl" : "cenaProdej";
		CardLayout cl = (CardLayout) cenySklSub21CardPN.getLayout();
		cl.show(cenySklSub21CardPN, cardName);
	}

	private class WSBindedVoPCHL implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			setEnabledFieldsForEditation();
			refreshRozsirenaCenaMjPanel();
		}
	}

	private void setEnabledFieldsForEditation() {
		// Selling price field, label and panel follow the accessor's visibility of cenaMjProdej.
		boolean bCenaMjProdejVisible = getAccessor().isVisible("cenaMjProdej");
		skladCenaMjProdejCF.setVisible(bCenaMjProdejVisible);
		skladCenaMjProdejLB.setVisible(bCenaMjProdejVisible);
		cenyProdejSklPN.setVisible(bCenaMjProdejVisible);
	}

	protected class WSCenikPCHL implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			// findSkladKarta(true) may ask the user and create a card; if a cenik was chosen but
			// no card results while a sklad is set, the cenik is reset to null, otherwise focus
			// moves to mnozMj.
			final WSPropertyState newPS = (WSPropertyState) evt.getNewValue();
			final Cenik newCenik = (Cenik) newPS.getValue();
			final SkladKarta skladKarta = findSkladKarta(true);
			if (newCenik != null) {
				if ((skladKarta == null) && (getVo().getSklad() != null)) {
					// signalizuje zakaz zmeny ceniku, jelikoz neexistuje skladova karta
					(getVo()).setCenik(null);
				} else {
					setFocusOnMasterProperty("mnozMj");
				} // if
			} // if
		}
	}

	private class WSSkladPCHL implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			// Mirror of WSCenikPCHL: choosing a sklad with a cenik set but no card resets the
			// sklad to null.
			final WSPropertyState newPS = (WSPropertyState) evt.getNewValue();
			final Bsp newSklad = (Bsp) newPS.getValue();
			final PolSklad polSklad = getVo();
			final SkladKarta skladKarta = findSkladKarta(true);
			if ((newSklad != null) && (skladKarta == null) && (polSklad.getCenik() != null)) {
				// signalizuje zakaz zmeny skladu, jelikoz neexistuje skladova karta
				polSklad.setSklad(null);
			} // if
		}
	}

	/**
	 * Najde skladovou kartu pro cenik a sklad polozky, pripadne ji vytvori.
	 *
	 * @param askIfNotExist pokud ano, uziv. se zepta, zda ma vytvorit skl. kartu
	 */
	private SkladKarta findSkladKarta(boolean askIfNotExist) {

		// Returns the line's current card unchanged unless both cenik and sklad are set; only then
		// is a lookup or creation done.
		final PolSklad polozka = getVo();
		final Bsp sklad = polozka.getSklad();
		final Cenik cenik = polozka.getCenik();
		SkladKarta skladKarta = polozka.getSkladovaKarta();

		if ((cenik != null) && (sklad != null)) {
			final UcetniObdobi ucetObdobi = ((UctoProject) getProject()).getUcetniObdobi();
			// nova skladova karta se vytvari v samostatne session
			final SkladKartaBLImpl skladKartaBLnewSession = (SkladKartaBLImpl) WSBLFactory.createBL(UctoFormConstants.SKL_KAR_ID, getProject());
			final SkladKartaBLImpl skladKartaBLpracSession
					= (SkladKartaBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);

			try {

				// A card whose cenik or sklad differs from the line's values is discarded and
				// searched for again.
				if ((skladKarta != null)
						&& (!skladKarta.getCenik().equals(cenik) || !skladKarta.getSklad().equals(sklad))) {
					// In the case of property changing (cenik and sklad) from existing document
					skladKarta = null;
				}
				if (skladKarta == null) {
					// A card is looked up by cenik, sklad and the project's ucetObdobi together.
					WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("cenik", cenik),
							WSFilters.eq("sklad", sklad), WSFilters.eq("ucetObdobi", ucetObdobi)});
					// SkladKarta existuje ?
					skladKarta = skladKartaBLpracSession.findFirstTO(filter);
					if (skladKarta == null) {
						String msg = getMessage("polSkladSkladKartaNeexistuje",
								"Není vytvořena skladová karta.\nChcete ji vytvořit?");
						// Without asking, the default OK_OPTION creates the card; when asking,
						// only the first answer creates it and No or Cancel leave the result null.
						int vysledek = JOptionPane.OK_OPTION;
						if (askIfNotExist) { // pokud je vysledek = JOptionPane.OK_OPTION, pak se bude vytvaret, jinak naopak.
							vysledek = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_CANCEL_OPTION);
						}
						if (vysledek == JOptionPane.OK_OPTION) {
							// create skladKarta
							skladKarta = skladKartaBLnewSession.createNewSkladKarta(cenik, sklad, ucetObdobi);
							skladKartaBLnewSession.create(skladKarta);
							skladKarta = skladKartaBLpracSession.findByPk(skladKarta.getId());
							polozka.setSkladovaKarta(skladKarta);
							if (askIfNotExist) {
								WSHlaseni.showInfo(getMessage("polSkladSkladKartaVytvorena",
										"Skladová karta byla vytvořena."));
							}
						}// if
					} // if
				} // if
				// The result, null included, is always written back to the line.
				polozka.setSkladovaKarta(skladKarta);
			} catch (WSStaleStateException ex) {
				// A stale-state error is reported as concurrent access and interrupts the form.
				WSHlaseni.showError(getMessage("daoDetekovanKonkurenciPristup",
						"Detekován konkurenční přístup."));
				interrupt(ex);
			} catch (WSDaoException ex) {
				String errMsg = "";
				// A localized DAO message is shown as it is; any other DAO error gets the generic
				// creation-failure text.
				if (ex instanceof WSDaoLocalizedException) {
					errMsg += ex.getLocalizedMessage();
				} else {
					errMsg += getMessage("polSkladSkladKartaNepodariloSeVytvorit",
							"Nepodařilo se vytvořit skladovou kartu.");
				} // if
				WSHlaseni.showError(errMsg, ex);
				interrupt(ex);
			} finally {
				skladKartaBLnewSession.close();
			} // try - catch
		} // if
		return skladKarta;
	}

	private class KopZklDalProxyModel extends ButtonProxyModel {

		public KopZklDalProxyModel(ButtonModel originalModel) {
			super(originalModel);
		}

		@Override
		public void setPressed(boolean b) {
			// Forwards a press only when it changes the pressed state and the button is enabled,
			// so presses on a disabled checkbox are dropped.
			if ((isPressed() != b) && isEnabled()) {
				super.setPressed(b);
			} // if
		} // setPressed
	} // class KopZklDalProxyModel

	/**
	 * Main metoda pro nahled vysledneho formulare.
	 *
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		// Opens a preview of this form outside the application.
		createAndShowFormPreview(PolSkladE.class);
	}
}
