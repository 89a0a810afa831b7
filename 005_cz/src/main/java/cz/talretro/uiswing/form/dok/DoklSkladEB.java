/*
 * Provides the Swing edit form for a stock document (DoklSklad) on top of the generic DokladEB
 * form. Before the base panel is initialised it sets the flags for which optional panels to show.
 * Afterwards it binds the target warehouse, movement sub-type and stock state components. A
 * services toolbar menu offers invoice, pay and transfer actions; each saves the document first
 * and then hands it to a ParovaniPolozekSklController. After an issue-transfer document is
 * accepted or saved, the form offers to complete the transfer with a receipt. Changes of the
 * header counter account are checked against linked documents and reverted if refused; changes of
 * the movement type reload the sub-type list and offer to update the counter accounts on the
 * items.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit form bound to DoklSklad; the business logic behind getVoBL() is treated as a
 * DoklSkladBLImpl throughout.
 */
public class DoklSkladEB extends DokladEB<DoklSklad> {
	private static final Logger LOG = LoggerFactory.getLogger(DoklSkladEB.class);

	/**
	 * Kept as fields but created only in createUserToolBar, and only for a stock module with the
	 * services privilege; otherwise they stay null.
	 */
	private Action fakturujAction;
	private Action zaplatAction;
	private Action prevedAction;


	// /////////////////////////// CONSTRUCTOR ///////////////////////////////

	public DoklSkladEB() {
		// The no-argument form opens with the stock document form id.
		super(UctoFormConstants.SKL_AKT_ID);
	}

	public DoklSkladEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public DoklSkladEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	// /////////////////////////////////////////////////////////////////////////

	@Override
	protected void initEPanel() {
		// The b* flags are set before super.initEPanel() so they are already in place when the
		// base initialisation runs; postInitComponents() comes last because it binds components
		// the base form owns.
		enableAccessibilityManager();
		preInitEPanel();
		super.initEPanel();
		postInitComponents();
	}

	private void preInitEPanel() {
		// activate non vital components
		bHlavniSkl = true;
		bDoplnekSkl = true;
		bPoznamka = true;
		final DoklSkladBLImpl doklSklBL = getDoklSkladBL();
		// The intro and closing text panels appear only when the business logic reports those
		// properties as active.
		bUvod = doklSklBL.isActiveProperty("uvodTxt");
		bZaver = doklSklBL.isActiveProperty("zavTxt");

		bFirma = true;
		bMur = ((DoklSkladBLImpl) getDokladBL()).isFirmaMistoUrceniSupported();
		bSpecif = true;
		// The accounting panel for stock is shown only in an accounting project, and the Intrastat
		// panel only when the project supports it.
		bUctoSkl = getProject().isUcto();
		bDe = false;
		bUctoOb = false;
		bIntrastat = getUctoProject().isIntrastatSupported();
		bKcSkl = true;
	}

	private void postInitComponents() {
		// The bulk-invoicing checkbox is bound only when the testPanels switch is on.
		if (WSUIUtil.testPanels) {
			postInitComponent(hromFaktCH, null, "master", "hromFakt");
		}

		postInitComponent(skladCilCVB, skladCilLB, "master", "skladCil", UctoFormConstants.SKL_BSP_CIL_ID);
		// The movement sub-type combo gets TypPohybuSkladPCHL, so each change of the sub-type
		// triggers the deferred counter-account refresh for the items.
		postInitComponent(typPohybuSkladKCB, typPohybuSkladKLB, "master", "typPohybuSkladK",
				new TypPohybuSkladPCHL());
		postInitComponent(stavSkladKCB, stavSkladKLB, "master", "stavSkladK");
	}

	@Override
	protected WSToolBar createUserToolBar() {
		WSToolBar toolbar = super.createUserToolBar();
		if (toolbar == null) {
			toolbar = new WSToolBar();
		}
		// Without the services privilege (an undefined feature counts as allowed), the toolbar is
		// returned without the services button.
		if (!getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
				UctoPristPravaFeatures.Sluzby)) {
			return toolbar;
		}
		Modul modul = getModul();
		WSComboButton sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
		// Invoice, pay, transfer and cost allocation are offered only for a stock module; the
		// summary-info action is added in every case.
		if (modul.isSkl()) {
			fakturujAction = createFakturujAction();
			sluzbyBT.addMenuAction(fakturujAction);

			zaplatAction = createZaplatAction();
			sluzbyBT.addMenuAction(zaplatAction);

			prevedAction = createPrevedAction();
			sluzbyBT.addMenuAction(prevedAction);

			Action rozuctovaniNakladuAction = getRozuctovaniNakladuAction();
			sluzbyBT.addMenuAction(rozuctovaniNakladuAction);
		}

		SouhrnneInfoController souhrnneInfoController = new SouhrnneInfoController(this);
		sluzbyBT.addMenuAction(souhrnneInfoController.createSouhrnInfoAction());

		toolbar.add(sluzbyBT);
		return toolbar;
	}

	@Override
	protected void beforeScannerEvent(WSScannerEvent evt, final PolDoklEanController eanContr) {
		// Scanned items default to the stock warehouse currently selected in the header; this is
		// set before the base class processes the scan.
		eanContr.setDefaultSklad((Bsp) bspSklCVB.getVOBox().getSelectedItem());
		super.beforeScannerEvent(evt, eanContr);
	}

	public DoklSkladBLImpl getDoklSkladBL() {
		return (DoklSkladBLImpl) getVoBL();
	}

	private ParovaniPolozekSklController createParovaniSklController() {
		// A new controller is made on each call, keyed by the form id of the document business
		// logic.
		return new ParovaniPolozekSklController(this, getDoklSkladBL().getFormInfo().getId());
	}

	protected void vytvorPrevodku(final DoklSklad vo) {
		// Only an issue whose sub-type is an issue transfer qualifies; every other combination
		// does nothing.
		if ("typPohybu.vydej".equals(vo.getTypPohybuK())
				&& "typPohybuSklad.vydejPrevod".equals(vo.getTypPohybuSkladK())) {
			VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID, getProject());
			try {
				// If a transfer link already exists, the receipt has already been made and the
				// user is not asked again.
				final boolean jePrevodkou = vazbaBL.existVazba(vo, new String[] { "typVazbyDokl.hlavaSklPrevod" });
				if (!jePrevodkou) {
					final String msg = getMessage("doklSkladVygenerovatPrevodku",
							"Chcete dokončit převodku příjmem na cílový sklad?");
					int choice = WSHlaseni.showConfirm(DoklSkladEB.this, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
					// Only YES starts the transfer; NO and CANCEL both leave it. The owner form is
					// not refreshed by the controller.
					if (choice == WSHlaseni.YES_OPTION) {
						final ParovaniPolozekSklController ctrl = new ParovaniPolozekSklController(
								DoklSkladEB.this, getVoBL().getFormInfo().getId());
						ctrl.setRefreshOwnerForm(false);
						ctrl.preved(vo);
					}
				}
			} catch (WSDaoLocalizedException ex) {
				// A localized DAO error is shown to the user, and the link business logic is still
				// closed in the finally block.
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			} finally {
				if (vazbaBL != null) {
					vazbaBL.close();
				}
			}
		}
	}

	@Override
	protected void accept() {
		// The document is read before super.accept(), so the transfer prompt works on the document
		// that was accepted, whatever getVo() returns afterwards.
		final DoklSklad vo = getVo();
		super.accept();
		// The transfer prompt appears only after a successful accept of a form bound to a new
		// document.
		if (isAccepted() && vo != null && bindedNovyDoklad) {
			vytvorPrevodku(vo);
		}
	}

	@Override
	protected boolean saveVoAndNew(DoklSklad vo, boolean bAskSaving) {
		boolean result = super.saveVoAndNew(vo, bAskSaving);
		// Same rule as in accept(): only a successful save of a new document leads to the transfer
		// prompt.
		if (result && bindedNovyDoklad) {
			vytvorPrevodku(vo);
		}
		return result;
	}

	@Override
	protected boolean preSave(DoklSklad ds) {
		boolean result = super.preSave(ds);
		return result;
	}

	private Action createFakturujAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The action needs a current document and a successful save; if saveVoIfNeeded()
				// returns false, nothing is handed on.
				if (getVo() != null && saveVoIfNeeded()) {
					createParovaniSklController().fakturuj(getVo());
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "fakturovatSklad");
		return action;
	}

	private Action createZaplatAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (getVo() != null && saveVoIfNeeded()) {
					createParovaniSklController().zaplat(getVo());
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "zaplatitSklad");
		return action;
	}

	private Action createPrevedAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (getVo() != null && saveVoIfNeeded()) {
					createParovaniSklController().preved(getVo());
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "prevestSklad");
		return action;
	}

	@Override
	protected PolDoklTableBController createPolDoklTableBController() {
		return new PolDoklTableBController(this) {
			@Override
			public void newVo(boolean bSaveOwnerMasterVoIfNeeded) {
				// kontrola stavu dokladu a moznosti pridani nove polozky
				DoklSklad doklSklad = DoklSkladEB.this.getVo();
				// Adding an item is refused when the document's stock state does not allow it; the
				// message shows the display text of that state, and super.newVo is not called.
				if (!((PolSkladBLImpl) DoklSkladEB.this.getPolDoklBL()).allowsStavSkladuAddingNewItem(doklSklad)) {
					String msg = DoklSkladEB.this.getMessage("doklSkladEBnejdePridatNovouPolozkuStav",
							"Na doklad nelze přidat novou položku, protože je ve stavu %p.",
							new Object[] { DoklSkladEB.this.getDialText(doklSklad.getStavSkladK()) });
					WSHlaseni.showInfo(msg);
					return;
				}
				super.newVo(bSaveOwnerMasterVoIfNeeded);
			}
		};
	}

	@Override
	protected void initPropertyValueChangeListeners() {
		super.initPropertyValueChangeListeners();
		// A change of the header counter account is checked against linked documents in
		// valueChangeProtiUcet.
		addMasterPropertyValueChangeListener("protiUcet", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeProtiUcet(evt);
			}
		});

		addMasterPropertyValueChangeListener("typPohybuK", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypPohybuK();
			}
		});

		// Called once at initialisation so the sub-type list matches the current movement type
		// even before any change.
		valueChangeTypPohybuK();
	}

	private void valueChangeTypPohybuK() {
		String typPohybuK = getVo().getTypPohybuK();
		String lokCisName = "typPohybuSklad";
		// For example, "typPohybu.prijem" selects "typPohybuSkladPrijem". Any other value, null
		// included, keeps the general "typPohybuSklad" list.
		if ("typPohybu.prijem".equals(typPohybuK)) {
			lokCisName = "typPohybuSkladPrijem";
		} else if ("typPohybu.vydej".equals(typPohybuK)) {
			lokCisName = "typPohybuSkladVydej";
		}
		typPohybuSkladKCB.setLokCiselnikName(lokCisName);
		typPohybuSkladKCB.reloadData();
	}

	@Override
	protected boolean isPolDoklCreatingLockEnabled() {
		boolean enabled = super.isPolDoklCreatingLockEnabled();
		DoklSklad ds = getVo();
		// Creating items is locked if the base form locks it or if the business logic reports an
		// item lock for this transfer document.
		enabled |= ds != null && getDoklSkladBL().isPrevodkaPolozkyLockEnabled(ds);
		return enabled;
	}

	@Override
	protected boolean isPolDoklDeletingLockEnabled() {
		boolean enabled = super.isPolDoklDeletingLockEnabled();
		DoklSklad ds = getVo();
		enabled |= ds != null && getDoklSkladBL().isPrevodkaPolozkyLockEnabled(ds);
		return enabled;
	}

	@Override
	protected boolean canEditableBsp() {
		DoklSklad ds = getVo();
		boolean b = super.canEditableBsp();
		// Bsp stays editable only if both the base form and the business logic allow it; the
		// current document is passed even when null.
		b &= getDoklSkladBL().isBspChangePossible(ds);
		return b;
	}

	private void valueChangeProtiUcet(final PropertyChangeEvent evt) {
		final DoklSklad destDoklad = getVo();
		// The check is deferred to the event queue; when it runs, it acts only if the form still
		// shows the same document that had the change.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				final DoklSklad actDoklad = getVo();
				if (DoklSklad.equals(actDoklad, destDoklad)) {

					try {
						delegateProtiUcetChange(actDoklad, evt);
					} catch (WSDaoLocalizedException ex) {
						WSHlaseni.showError(ex.getLocalizedMessage(), ex);
					}
				}
			}
		});
	}

	private void delegateProtiUcetChange(DoklSklad ds, PropertyChangeEvent evt) throws WSDaoLocalizedException {
		Ucet oldValue = (Ucet) evt.getOldValue();
		Ucet newValue = (Ucet) evt.getNewValue();
		Ucet ucet = (Ucet) protiUcetSklCVF.getValComp().getCommitedValue();
		// If the change is refused, the document's counter account is set back to the value last
		// committed in the field.
		if (!isProtiUcetChangeEnable(ds, oldValue, newValue, ucet)) {
			ds.setProtiUcet(ucet);
		}
	}

	private boolean isProtiUcetChangeEnable(DoklSklad ds, Ucet oldUcet, Ucet newUcet, Ucet commitedUcet)
			throws WSDaoLocalizedException {
		// A receipt is checked against both the stock-header and the transfer links, an issue only
		// against transfer links, and any other movement type is allowed without checks.
		if ("typPohybu.prijem".equals(ds.getTypPohybuK())) {
			return isProtiUcetChangeEnable(ds, oldUcet, newUcet, commitedUcet,
					"typVazbyDokl.hlavaSkl", "typVazbyDokl.hlavaSklPrevod");
		}
		if ("typPohybu.vydej".equals(ds.getTypPohybuK())) {
			return isProtiUcetChangeEnable(ds, oldUcet, newUcet, commitedUcet,
					"typVazbyDokl.hlavaSklPrevod");
		}
		return true;
	}

	private boolean isProtiUcetChangeEnable(DoklSklad ds, Ucet oldUcet, Ucet newUcet, Ucet commitedUcet,
			String... typyVazebK) throws WSDaoLocalizedException {
		// evidence skladu v uctu nastavitelna - neovlivnuje navazane doklady
		if (!getUctoProject().getNastaveni(ds.getDatumDokladu()).isSklUcto()) {
			return true;
		}

		String msg;
		if (isCommitedUcetChanged(oldUcet, newUcet, commitedUcet)) {
			try {
				VazbaDoklBLImpl vazbaBL = getDokladBL().getVazbyDoklBL();
				List<VazbaDokl> vazby = vazbaBL.findVazby(ds, false, typyVazebK);
				// Propagation is assumed whenever links exist. For a receipt with a stock-header
				// link, a FAP or POK source is refused unless the document is a source for
				// invoicing. A FAV source clears propagation for the rest of the loop, and any
				// other module throws.
				boolean bPrenos = !vazby.isEmpty();
				for (VazbaDokl vazba : vazby) {
					if (getDokladBL().isTypPohybuPrijem(ds)
							&& "typVazbyDokl.hlavaSkl".equals(vazba.getTypVazbyK())) {
						// Example: a receipt with a single FAP stock-header link and
						// isZdrojProFak() false shows a warning and returns false.
						if ("FAP".equals(vazba.getModulA())) {
							if (!ds.isZdrojProFak()) {
								msg = getMessage("dokladUcetZmenaZakaz",
										"Změna není povolena. Chcete-li změnit účet, změnte ho na %p.",
										new Object[] { getMessage("dokladUcetZmenaZakazDoklFak",
												"navázané přijaté faktuře") });
								WSHlaseni.showWarning(this, msg);
								return false;
							}
						} else if ("POK".equals(vazba.getModulA())) {
							if (!ds.isZdrojProFak()) {
								msg = getMessage("dokladUcetZmenaZakaz",
										"Změna není povolena. Chcete-li změnit účet, změnte ho na %p.",
										new Object[] { getMessage("dokladUcetZmenaZakazDoklPok",
												"navázaném pokladním dokladu") });
								WSHlaseni.showWarning(this, msg);
								return false;
							}
						} else if ("FAV".equals(vazba.getModulA())) {
							bPrenos = false;
						} else {
							throw new UnsupportedOperationException(
									"Unsupported for vazba.modulA=" + vazba.getModulA());
						}
					}
				}
				if (bPrenos) {
					// If any linked document is locked, the change is refused outright; otherwise
					// the user confirms that linked documents will change too.
					boolean usp = getDokladBL().getVazbyDoklBL().existNavazanyZamcenyDoklad(ds, false, typyVazebK);
					if (usp) {
						msg = getMessage("dokladUcetZmenaZamceneError",
								"Některé navázané doklady jsou zamčené, proto nelze provést změnu účtu.");
						WSHlaseni.showError(msg);
						return false;
					}
					msg = getMessage("dokladUcetZmenaDotaz",
							"Změna %p ovlivní účet i na navázaných dokladech.\nOpravdu chcete provést tuto změnu účtu?",
							new Object[] { getMessage("dokladUcetZmenaProti", "účtu") });
					int result = WSHlaseni.showConfirm(this, msg, WSHlaseni.YES_NO_OPTION);
					return result == WSHlaseni.YES_OPTION;
				}
			} catch (WSDaoException ex) {
				// A DAO failure interrupts the form and refuses the change; a business failure
				// lets the user decide whether to proceed anyway.
				interrupt(ex);
				return false;
			} catch (WSBusinessException ex) {
				msg = getMessage("dokladUcetZmenaOvereniChyba",
						"Chyba při ověřování zda změna účtu neovlivní i jiné doklady.\nOpravdu chcete provést tuto změnu?");
				int result = WSHlaseni.showConfirm(this, msg, WSHlaseni.YES_NO_OPTION);
				return result == WSHlaseni.YES_OPTION;
			}
		}
		return true;
	}

	private void invokeRefreshProtiUcetPolozekByTypPohybuSkladK(final String oldTypPohybuSkladK,
			final String newTypPohybuSkladK) {
		// Deferred so the refresh runs after the sub-type change has finished processing.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				refreshCenyPolozekByTypPohybuSkladK(oldTypPohybuSkladK, newTypPohybuSkladK);
			}
		});
	}

	private void refreshCenyPolozekByTypPohybuSkladK(String oldTypPohybuSkladK, String newTypPohybuSkladK) {
		DoklSklad doklSklad = getVo();
		PolDoklBL polDoklBL = getPolDoklBL();
		if (doklSklad == null) {
			return;
		}

		// For a manual issue for invoicing, the unit sale prices are first refreshed from the
		// price list.
		if ("typPohybuSklad.vydejProFakRucne".equals(newTypPohybuSkladK)) {
			getDoklSkladBL().refreshCenyMjProdejZCeniku(doklSklad);
		}

		// Insertion order keeps the items in document order. A null value means the item goes back
		// to copying the header counter account.
		Map<PolSklad, Ucet> polozky = new LinkedHashMap<PolSklad, Ucet>();
		for (PolSklad pol : doklSklad.getSkladovePolozky()) {
			SkupZboz skupZboz = pol.getCenik() != null ? pol.getCenik().getSkupZboz() : null;
			Ucet oldPrefPruc = polDoklBL.getPreferredProtiUcet(pol.getModul(), pol.getTypPohybuK(),
					oldTypPohybuSkladK, skupZboz, pol.isUcetni());

			Ucet newPrefPruc = polDoklBL.getPreferredProtiUcet(pol.getModul(), pol.getTypPohybuK(),
					newTypPohybuSkladK, skupZboz, pol.isUcetni());

			Ucet actPruc = polDoklBL.getProtiUcet(pol);
			// Example: if the new preferred account is set and differs from the item's account,
			// the item gets it. If there is none and the item still holds the old preferred
			// account, it reverts to the header account. Accounts chosen by hand are left alone.
			if (newPrefPruc != null) {
				if (!Ucet.equalsIgnoreVersion(newPrefPruc, actPruc)) {
					polozky.put(pol, newPrefPruc);
				}
			} else {
				if (Ucet.equalsIgnoreVersion(actPruc, oldPrefPruc)) {
					polozky.put(pol, null);
				}
			}
		}

		// Nothing to change, so no question is asked.
		if (polozky.isEmpty()) {
			return;
		}

		String message = getMessage("dokladAktualizaceProtiUctu",
				"Chcete aktualizovat protiúčet na položkách?");

		int result = WSHlaseni.showConfirm(this, message, WSHlaseni.YES_NO_OPTION);
		if (result == WSHlaseni.YES_OPTION) {
			for (PolSklad pol : polozky.keySet()) {
				Ucet newPruc = polozky.get(pol);
				// An explicit account clears the copy flag. A null entry sets the flag and applies
				// the header's counter account. Each changed item marks its document dirty, and
				// the table is refreshed once at the end.
				if (newPruc != null) {
					polDoklBL.setKopProtiUcet(pol, false);
					polDoklBL.setProtiUcet(pol, newPruc);
				} else {
					polDoklBL.setKopProtiUcet(pol, true);
					polDoklBL.setProtiUcet(pol, pol.getDoklad().getProtiUcet());
				}
				pol.getDoklSklad().setDirty(true);
			}
			getPolDoklTableController().fireTableDataChanged();
		}
	}

	/**
	 * U výdejových dokladů se ceny položek při změně měny nepřepočítávají.
	 */
	@Override
	protected void refreshCenyPolozekByMena(Mena oldMena, Mena newMena) {
		DoklSklad d = getVo();
		DoklSkladBLImpl doklSkladBL = getDoklSkladBL();
		// With no current document, the base recalculation still runs.
		if (d != null && doklSkladBL.isTypPohybuVydej(d)) {
			return;
		}
		super.refreshCenyPolozekByMena(oldMena, newMena);
	}

	// /////////////////////////// INNER CLASSES //////////////////////////////
	private class TypPohybuSkladPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Both states are turned into their string codes and passed on to the deferred refresh
			// of the items' counter accounts.
			WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
			WSPropertyState newPS = (WSPropertyState) evt.getNewValue();
			invokeRefreshProtiUcetPolozekByTypPohybuSkladK(oldPS.stringValue(), newPS.stringValue());
		}
	}

}
