/*
 * Swing edit form for invoice documents (DoklFak), built on DokladEB. initEPanel first sets panel
 * flags by module, then lets the base build the panel and binds extra fields. For module FAV and
 * form id 8013 it also puts the body into a CardLayout next to a ProdejkaPN panel, and
 * valueChangeProdejka switches between the two cards. The toolbar and the item table create
 * actions and keep them in fields, so refreshVoStateActions can enable each one for the current
 * document. Account field changes are checked later on the Swing event queue against linked
 * documents and put back to the committed value if refused. saveParovaniZalohy keeps a pairing
 * controller in a field only while saveVo runs, so updateVo sends that save through the
 * controller.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.cad.CADOperationProcessor;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.elcom.ElcomHelper;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.ucto.Ucet;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * EditBean pro evidence formulare dokladu faktury.
 */
public class DoklFakEB
		extends DokladEB<DoklFak>
		implements ParovaniZalohController.ParovaniZalohSaver {

	/**
	 * Used to log access denial in the payments button and business errors in the fiscal cash
	 * register refund.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(DoklFakEB.class);

	/**
	 * Created only by initProdejkaPN, holding bodyPN under "body" and prodejPN under "prodejka";
	 * otherwise null, which valueChangeProdejka checks before switching cards.
	 */
	private JPanel cardPN;
	/**
	 * Null unless initProdejkaPN ran; scanner handling, dispose, the save checks and
	 * refreshProdejkaAccessibity all test it and fall back to base behaviour when it is null.
	 */
	private ProdejkaPN prodejPN;
	/**
	 * The action fields below are set only when the toolbar or item table actually adds the
	 * matching menu item, so refreshVoStateActions skips each one that stays null.
	 */
	private Action hotovostniUhradaAction;
	private Action uhradaPreplatkuAction;
	private Action vytvorZddAction;
	private Action odpocetZalohyAction;
	/**
	 * A second deduction action, created for the item table's list of new actions;
	 * refreshOdpocetAccessibity enables it together with odpocetZalohyAction.
	 */
	private Action odpocetZalohyAction2;
	private Action exportIsDocAction;
	private Action hromadnaFakturaceVydejekAction;
	private Action hromadnaFakturacePrijemekAction;
	private Action fakturaceObjednavekAction;
	private Action tiskUpominkyAction;
	private Action zobrazitDokladEetKomunikace;
	private Action stornoFiscalKasa;
	private Action transakceTerminal;
	/**
	 * Non-null only while saveParovaniZalohy runs saveVo; updateVo uses it to pick the controller
	 * save path.
	 */
	private ParovaniZalohController parovaniZalohController;

	public DoklFakEB() {
		// Uses the FAV_AKT_ID form info.
		super(UctoFormConstants.FAV_AKT_ID);
	}

	public DoklFakEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public DoklFakEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * Order matters: the b* flags are set before super.initEPanel so their values are already in
	 * place. initProdejkaPN moves bodyPN into the card panel, so it runs after the base
	 * initialisation. postInitComponents then binds the remaining fields, and the listener keeps
	 * bindedGenerovatSkl in step with the bound document.
	 */
	@Override
	protected void initEPanel() {
		enableAccessibilityManager();
		preInitEPanel();
		super.initEPanel();
		// Only the FAV module with form id 8013 gets the card panel; in every other case cardPN
		// and prodejPN stay null.
		if (getModul().isFav() && 8013 == getFormInfo().getId()) {
			initProdejkaPN();
		}
		postInitComponents();
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
	}

	/**
	 * Metoda pro dodatecnou inicializaci GUI komponent prodejky.
	 */
	private void initProdejkaPN() {
		// remove bodyPN from this form
		bodyPN.setName(null);
		// bodyPN loses its name and is detached, so that cardPN, named "ePanel", can take its
		// place in this form and hold it as one card.
		remove(bodyPN);

		// create cardPN with CardLayout
		cardPN = new JPanel(new CardLayout());
		cardPN.setName("ePanel");

		prodejPN = new ProdejkaPN(this);

		// add both cards
		cardPN.add(bodyPN, "body");
		// Body and card panel get the same fixed 820x410 size, so switching cards keeps the form's
		// area unchanged.
		bodyPN.setPreferredSize(new Dimension(820, 410));
		cardPN.add(prodejPN, "prodejka");
		add(cardPN);

		cardPN.setMinimumSize(new Dimension(820, 410));
		cardPN.setBounds(0, 0, 820, 410);

		// Binds the prodejka panel's own fields to the master properties slevaDokl, firma and
		// typDokl; the typDokl binding is given FAV_TYP_PRODEJKY_ID and a type listener.
		postInitComponent(prodejPN.getSlevaCF(), prodejPN.getSlevaLB(), "master", "slevaDokl");
		postInitComponent(prodejPN.getFirmaCVF(), prodejPN.getFirmaLB(), "master", "firma",
				new FirmaPCHL());
		postInitComponent(prodejPN.getKasaCVB(), prodejPN.getKasaLB(), "master", "typDokl", UctoFormConstants.FAV_TYP_PRODEJKY_ID,
				new WSTypDoklPCHL());
	}

	/**
	 * Sets the panel flags from the module and project. For example, the tax module turns bDoplnek
	 * and bIntrastat off, and bKcBa is on for the FAP, PHL, ZAV, TXP and TXZ modules.
	 */
	private void preInitEPanel() {
		Modul modul = getModul();
		DoklFakBLImpl doklBL = getDoklFakBL();
		// definice stavu panelu dle modulu a k tomu prislusejicich promennych
		bHlavni = true;
		bDoplnek = !modul.isTax();
		bPoznamka = true;
		// The intro and closing text sections depend on whether the BL keeps those properties
		// active.
		bUvod = doklBL.isActiveProperty("uvodTxt");
		bZaver = doklBL.isActiveProperty("zavTxt");
		bSpecif = true;
		bUctoFa = this.getProject().isUcto();
		bDe = this.getProject().isDe();
		bIntrastat = this.getUctoProject().isIntrastatSupported() && !modul.isTax();
		bKcFa = modul.isFav();
		bKcFap = modul.isFap();
		bKcBa = modul.isFap() || modul.isPhl() || modul.isZav() || modul.isTxp() || modul.isTxz();
		bMenaFa = true;
		// Reminders need both the FAV module and project support for them.
		bUpominky = modul.isFav() && this.getUctoProject().isUpominkySupported();
	}

	private void postInitComponents() {
		//stavUhr
		stavUhrKCB.setLokCiselnikName("stavUhrRucne");
		postInitComponent(stavUhrKCB, stavUhrKLB, "master", "stavUhrK");

		//formaUhr
		postInitComponent(formaUhrCVB, formaUhrLB, "master", "formaUhradyCis");

		//osobUprava*
		postInitComponent(osobUpravaDphCH, osobUpravaDphLB, "master", "osobUpravaDph");
		postInitComponent(osobUpravaDphDodCH, osobUpravaDphDodLB, "master", "osobUpravaDphDodavatel");
		//upominky pro faktury ve FAV
		if (getModul().isFav()) {
			postInitComponent(datUp1CDF, datUp1LB, "master", "datUp1");
			postInitComponent(datUp2CDF, datUp2LB, "master", "datUp2");
			postInitComponent(datSmirCDF, datSmirLB, "master", "datSmir");
			postInitComponent(datPenaleCDF, datPenaleLB, "master", "datPenale");
		}
		//zaokrouhleniPoOdpoctu
		if (getModul().isZaokrouhleniPoOdpoctuSupported()) {
			postInitComponent(zaokrouhleniPoOdpoctuCB, zaokrouhleniPoOdpoctuLB, "master", "zaokrouhlitPoOdpoctu");
			// The checkbox text is cleared, so the label bound with it carries the caption.
			zaokrouhleniPoOdpoctuCB.setText(null);
		}
		//danEvidK
		if (bDe) {
			// With bDe the danEvidK combo is bound, three info fields are hidden, and the label
			// takes its title from the BL property.
			postInitComponent(danEvidKCB, danEvidKLB, "master", "danEvidK");
			danEvidInfoTF.setVisible(false);
			zuctovanoInfoTF.setVisible(false);
			typUcOpSpecInfoTF.setVisible(false);
			danEvidKLB.setText(getDokladBL().getPropertyTitle("danEvidK"));
		}

		//eet*
		if (bEet) {
			// The EET fields are bound only when bEet is set.
			postInitComponent(eetPokladniZarizeniTF, eetPokladniZarizeniLB, "master", "eetPokladniZarizeni");
			postInitComponent(eetProvozovnaIF, eetProvozovnaLB, "master", "eetEvidJednotka");
			postInitComponent(eetDicPoverujicihoTF, eetDicPoverujicihoLB, "master", "eetEicPoverujiciho");
			postInitComponent(eetPovereniVicePoplCB, eetPovereniVicePoplLB, "master", "eetPovereniVicePopl");
			eetPovereniVicePoplCB.setText(null);
			postInitComponent(eetFikTF, eetFikLB, "master", "eetPok");
			postInitComponent(eetTypKCB, eetTypKLB, "master", "eetTypK");
			postInitComponent(eetStavKCB, eetStavKLB, "master", "eetStavK");
		}
		// Set outside the bEet branch, so the establishment field accepts null whether or not EET
		// is active.
		eetProvozovnaIF.setNullable(true);
		// These fields are bound only when the static testPanels flag is on.
		if (WSUIUtil.testPanels) {
			postInitComponent(juhSumCF, juhSumLB, "master", "juhSum");
			postInitComponent(juhSumMenCF, juhSumMenLB, "master", "juhSumMen");

			postInitComponent(datUhrCDF, datUhrLB, "master", "datUhr");
			postInitComponent(hromFaktCH, null, "master", "hromFakt");
			postInitComponent(generovatSklCH, null, "master", "generovatSkl");
			postInitComponent(prodejkaCH, null, "master", "prodejka");
			postInitComponent(formaUhrKCB, formaUhrKLB, "master", "formaUhrK");
		}
	}

	/**
	 * Returns null when the form has no card panel, which createTransakceTerminal checks.
	 */
	public ProdejkaPN getProdejkaPN() {
		return prodejPN;
	}

	@Override
	protected void beforeScannerEvent(WSScannerEvent evt, PolDoklEanController eanContr) {
		// While the prodejka card is visible, scans go to that panel; otherwise, or without the
		// panel, the base handling applies.
		if (prodejPN != null && prodejPN.isVisible()) {
			prodejPN.beforeScannerEvent(evt, eanContr);
		} else {
			super.beforeScannerEvent(evt, eanContr);
		}
	}

	@Override
	public void dispose() {
		// The panel is disposed before the base dispose.
		if (prodejPN != null) {
			prodejPN.dispose();
		}
		super.dispose();
	}

	@Override
	protected WSToolBar createUserToolBar() {
		// Builds on the base toolbar, or on a new one if the base returns null.
		WSToolBar toolBar = super.createUserToolBar();
		if (toolBar == null) {
			toolBar = new WSToolBar();
		}
		// Form id 8013 gets a large button that opens a modal browser listing the rows linked to
		// the current document.
		if (getDokladBL().getFormInfo().getId() == 8013) {
			Action uhrady = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						DoklFak vo = getVo();
						// Without a document the button does nothing.
						if (vo == null) {
							return;
						}
						WSFormB formB = WSFormFactory.createBrowserForm(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID,
								getOwnerForm(), true, false);
						formB.setWindowType(WSFormPane.DIALOG_WINDOW);
						formB.setModal(true);
						formB.setCreateModeEnabled(true);
						// The secondary filter restricts the browser to rows whose doklFak is this
						// document; create mode stays on so new rows can be added from the dialog.
						formB.getTableBController().getVoBL().putSecondaryFilter(WSFilters.eq("doklFak", vo));
						formB.showForm();
					} catch (WSAccessDeniedException ex) {
						// Access denial is only logged; the user sees no dialog.
						LOG.error(ex.getMessage(), ex);
					}
				}
			};
			WSUIUtil.initActionProps(uhrady, WSBundleConstants.GID_ACTIONS, "uhrady");
			toolBar.addLargeButton(uhrady);
		}

		//services
		if (getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.Sluzby) &&
				!getModul().isTax()) {
			WSComboButton sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
			// Cash payment and overpayment settlement are not offered on form 8013; overpayment
			// also needs project support.
			if (getFormInfo().getId() != 8013) {
				hotovostniUhradaAction = createHotovostniUhradaAction();
				sluzbyBT.addMenuAction(hotovostniUhradaAction);
			}

			if (this.getUctoProject().isPreplatkySupported() && getFormInfo().getId() != 8013) {
				uhradaPreplatkuAction = createUhradaPreplatkuAction();
				sluzbyBT.addMenuAction(uhradaPreplatkuAction);
			}
			// The ZDD link action and the deduction action are added together when the BL supports
			// advance deduction.
			if (this.getDoklFakBL().isOdpocetZalohySupported()) {
				vytvorZddAction = createVytvorZDDAction();
				odpocetZalohyAction = createOdpocetZalohyAction();
				sluzbyBT.addMenuAction(vytvorZddAction);
				sluzbyBT.addMenuAction(odpocetZalohyAction);
			}

			// FAP needs the Import privilege and FAV the Export privilege; any other module gives
			// false.
			boolean isIsdocEnabled = (getModul().isFap() && getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Import))
					|| (getModul().isFav() && getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Export));

			if (isIsdocEnabled) {
				exportIsDocAction = createExportIsDocAction();
				sluzbyBT.addMenuAction(exportIsDocAction);
				// Reminder printing sits inside the ISDOC branch, so it needs the same privilege
				// plus reminder support.
				if (getUctoProject().isUpominkySupported()) {
					tiskUpominkyAction = createTiskUpominkyAction();
					sluzbyBT.addMenuAction(tiskUpominkyAction);
				}
			}

			if (getDoklFakBL().isKorekceCenPossible()) {
				Action korekceCastek = getKorekceCastekAction();
				sluzbyBT.addMenuAction(korekceCastek);
				// The domestic-currency price correction is offered only outside FAV.
				if (!getModul().isFav()) {
					Action korekceTuzCastek = getKorekceTuzCastekAction();
					sluzbyBT.addMenuAction(korekceTuzCastek);
				}
			}
			if (getModul().isFap()) {
				Action rozuctovaniNakladuAction = getRozuctovaniNakladuAction();
				sluzbyBT.addMenuAction(rozuctovaniNakladuAction);
			}

			// Intrastat cost allocation is always offered in FAP, and in FAV only with intrastat
			// support.
			if (getModul().isFap() || (getModul().isFav() && getUctoProject().isIntrastatSupported())) {
				Action rozuctovaniNakladuIntrastatAction = getRozuctovaniNakladuIntrastatAction();
				sluzbyBT.addMenuAction(rozuctovaniNakladuIntrastatAction);
			}

			if (this.getDoklFakBL().isRozuctovaniDokladuActionSupported()) {
				sluzbyBT.addMenuAction(getRozuctovaniDokladuAction());
			}
			// The factory may return null; then no menu item is added and the field stays null, so
			// refreshVoStateActions skips it.
			zobrazitDokladEetKomunikace = createZobrazitDokladEetKomunikaceAction();
			if (zobrazitDokladEetKomunikace != null) {
				sluzbyBT.addMenuAction(zobrazitDokladEetKomunikace);
			}

			// Fiscal storno and terminal query are offered only on form 8013, each with its own
			// project support flag.
			if (getFormInfo().getId() == 8013 && this.getUctoProject().isKasaFiskalSupported()) {
				stornoFiscalKasa = createStornoFiscalKasa();
				sluzbyBT.addMenuAction(stornoFiscalKasa);
			}
			if (getFormInfo().getId() == 8013 && this.getUctoProject().isPlatebniTerminalSupported()) {
				transakceTerminal = createTransakceTerminal();
				sluzbyBT.addMenuAction(transakceTerminal);
			}
			toolBar.add(sluzbyBT);
		}
		return toolBar;
	}

	/**
	 * Like most actions here, it runs only with a document, after doActionsBeforeSave and
	 * saveVoIfNeeded both succeed; the && stops at the first failure. The label key is built from
	 * the module code, e.g. "FAP" gives "isDocFAPExport".
	 */
	private Action createExportIsDocAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak doklFak = getVo();
				if (doklFak != null && doActionsBeforeSave() && saveVoIfNeeded()) {
					new IsDocExportController(DoklFakEB.this, (DoklFakBLImpl) getVoBL()).exportIsDoc(doklFak);
					refreshVoIfEetSupported();
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"isDoc" + getModul().getKod() + "Export");
		return action;
	}

	/**
	 * Creates or removes the ZDD link through a new ParovaniZalohController, which is given this
	 * bean, the ParovaniZalohSaver it implements.
	 */
	private Action createVytvorZDDAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak doklFak = getVo();
				if (doklFak != null && doActionsBeforeSave() && saveVoIfNeeded()) {
					createParovaniZalohController().vytvorNeboZrusVazbuZDD(doklFak);
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"parovaniZDD");
		return action;
	}

	/**
	 * Unlike the other actions it skips doActionsBeforeSave. After the controller runs,
	 * rebindSubTables reloads the sub-tables so they show what the controller changed.
	 */
	private Action createOdpocetZalohyAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak doklFak = getVo();
				if (doklFak != null && saveVoIfNeeded()) {
					createParovaniZalohController().vytvorOdpocetZalohyOrZdd(doklFak, true, true);
					rebindSubTables();
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"odpocetZalohyOrZdd");
		return action;
	}

	private Action createHotovostniUhradaAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak doklFak = getVo();
				if (doklFak != null && doActionsBeforeSave() && saveVoIfNeeded()) {
					// The controller is disposed in finally, so it is released even when
					// uhradFakturu throws.
					HotovostniUhradaController huc = new HotovostniUhradaController(DoklFakEB.this, getProject(), getFormInfo().getId());
					try {
						huc.uhradFakturu(doklFak);
					} finally {
						huc.dispose();
					}
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"hotovostniUhrada");
		return action;
	}

	private Action createHromadnaFakturaceVydejekAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak doklFak = getVo();
				if (doklFak != null && saveVoIfNeeded()) {
					HromFaktController hfc = new HromFaktController(DoklFakEB.this);
					// The document is reloaded only when the controller reports a result.
					if (hfc.fakturujVydejky(doklFak)) {
						refreshVo();
					}
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"polFakPridatPolVydejek");
		return action;
	}

	private Action createHromadnaFakturacePrijemekAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak doklFak = getVo();
				if (doklFak != null && saveVoIfNeeded()) {
					HromFaktController hfc = new HromFaktController(DoklFakEB.this);
					// The document is reloaded only when invoicing the receipts reports a result.
					if (hfc.fakturujPrijemky(doklFak)) {
						refreshVo();
					}
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"polFakPridatPolPrijemek");
		return action;
	}

	private Action createFakturaceObjednavkyAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak doklFak = getVo();
				if (doklFak != null && saveVoIfNeeded()) {
					ParovaniObchoduController poc = new ParovaniObchoduController(DoklFakEB.this, getDoklFakBL());
					// Links an order to this existing invoice; the document is reloaded only on a
					// true result.
					if (poc.realizujObjDoExistFak(doklFak)) {
						refreshVo();
					}
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"polFakPridatPolObjednavka");
		return action;
	}

	private Action createTiskUpominkyAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak doklFak = getVo();
				if (doklFak != null && doActionsBeforeSave() && saveVoIfNeeded()) {
					UpominkyController uc = new UpominkyController(DoklFakEB.this, doklFak);
					try {
						// Passes this document as a one-element list. It is reloaded only when
						// printing reports that dates were written, and the controller is disposed
						// in finally.
						if (uc.tiskniUpominkyAZapisDatumy((DoklFakBLImpl) getVoBL(), Collections.singletonList(doklFak))) {
							refreshVo();
						}
					} finally {
						uc.dispose();
					}
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"upominkaVytvorit");
		return action;
	}

	private Action createUhradaPreplatkuAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak d = getVo();
				if (d != null && doActionsBeforeSave() && saveVoIfNeeded()) {
					try {
						ParovaniUhradController puCtrl = new ParovaniUhradController(DoklFakEB.this);
						// On success both the unpaired amount label and the document are
						// refreshed; a business exception is shown in an error dialog and nothing
						// is refreshed.
						puCtrl.vytvorSpojeniUhradyPreplatkem(d);
						refreshNesparovanoIntCastka();
						refreshVo();
					} catch (WSBusinessException ex) {
						WSHlaseni.showError(ex.getMessage(), ex);
					}
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"parovaniUhradPreplatky");
		return action;
	}

	private Action createStornoFiscalKasa() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DoklFak d = getVo();
				// Works only on a storno document, and only after the user agrees in
				// askOdeslatFiscalStorno.
				if (d != null && d.isStorno()) {
					if (DokladB.askOdeslatFiscalStorno(d, getDoklFakBL())) {
						try {
							// VAT payer status comes from the settings valid on the document date
							// and is passed to the refund.
							boolean platceDph = getDokladBL().getNastaveni(d.getDatumDokladu()).isPlatceDph();
							new ElcomHelper(getDoklFakBL()).refund(d, platceDph);
						} catch (WSBusinessException ex) { // Storno fiskalni kase pouze vypise chybove hlaseni
							LOG.error(ex.getMessage());
							WSHlaseni.showError(ex.getMessage());
						}
					}
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "stornoFiscalKasa");
		return action;
	}

	private Action createTransakceTerminal() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Needs both the prodejka panel and its CAD processor; without either the action
				// does nothing.
				ProdejkaPN prodejkaPN = getProdejkaPN();
				if (prodejkaPN != null) {
					CADOperationProcessor cadProcessor = prodejkaPN.getCadOperationProcessor();
					if (cadProcessor != null) {
						PlatebniTerminalController ctrl = new PlatebniTerminalController(DoklFakEB.this, cadProcessor);
						// Asks the terminal for the last transaction of this form id and document
						// id. Success shows the message; otherwise an error dialog anchored on the
						// panel shows both the general and the terminal message.
						PlatebniTerminalController.OperationStatus status = ctrl.zjistiPosledniTransakci(getFormInfo().getId(), getVo().getId());
						if (status.isSuccess()) {
							WSHlaseni.showInfo(status.getMsg());
						} else {
							PlatebniTerminalController.showTerminalError(prodejkaPN, status.getMsg(), status.getTerminalMsg());
						}
					}
				}
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "transakceTerminal");
		return action;
	}

	/**
	 * Item table controller with extra new actions and two overrides that add invoice rules.
	 */
	@Override
	protected PolDoklTableBController createPolDoklTableBController() {
		return new PolDoklTableBController(DoklFakEB.this) {
			@Override
			protected List<Action> createNewActions() {
				List<Action> list = super.createNewActions();
				// Without the Sluzby privilege only the base actions are returned.
				if (!getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.Sluzby))
					return list;
				// This check asks the module whether deduction is supported, while the toolbar
				// asks the BL.
				if (getModul().isOdpocetZalohySupported()) {
					odpocetZalohyAction2 = createOdpocetZalohyAction();
					list.add(odpocetZalohyAction2);
				}
				if (getModul().isFav()) {
					hromadnaFakturaceVydejekAction = createHromadnaFakturaceVydejekAction();
					list.add(hromadnaFakturaceVydejekAction);
				}
				if (getModul().isFap()) {
					hromadnaFakturacePrijemekAction = createHromadnaFakturacePrijemekAction();
					list.add(hromadnaFakturacePrijemekAction);
				}
				// Order invoicing is offered in both FAP and FAV.
				if (getModul().isFap() || getModul().isFav()) {
					fakturaceObjednavekAction = createFakturaceObjednavkyAction();
					list.add(fakturaceObjednavekAction);
				}
				return list;
			}

			@Override
			protected void newPolozkaDokladu(String typPolozky) {
				DoklFak doklFak = getVo();
				// Catalog items are refused on a document marked for bulk invoicing, with an info
				// message; other item types go on to the base.
				if (doklFak.isHromFakt() && "typPolozky.katalog".equals(typPolozky)) {
					String msg = getMessage("hromadnaFakturaceNelzeVkladatSamKatObPol",
							"Na fakturu určenou k hromadné fakturaci nelze vkládat samostatné katalogové/obecné položky.");
					WSHlaseni.showInfo(msg);
					return;
				}
				super.newPolozkaDokladu(typPolozky);
			}

			@Override
			public boolean isRowDeletable(WSValueObject vo) {
				// Whether a row can be deleted is left entirely to the item BL.
				return getPolDoklBL().isVoDeletable(vo);
			}
		};
	}

	public DoklFakBLImpl getDoklFakBL() {
		// Assumes the form's BL is a DoklFakBLImpl; any other BL makes the cast throw
		// ClassCastException.
		return (DoklFakBLImpl) getVoBL();
	}

	private ParovaniZalohController createParovaniZalohController() {
		return new ParovaniZalohController(this, getDoklFakBL());
	}

	@Override
	protected boolean preSave(DoklFak df) {
		// Serial numbers are checked only after the base preSave passes, using the document's
		// generovatSkl flag.
		boolean result = super.preSave(df);
		if (result) {
			if (!checkVyrobniCisla(df, df.isGenerovatSkl())) {
				return false;
			}
		}
		return result;
	}

	@Override
	protected void postSave(DoklFak d, boolean bFinalSave) {
		super.postSave(d, bFinalSave);
		// Re-reads generovatSkl from the current document after saving.
		bindedGenerovatSkl = getVo().isGenerovatSkl();
	}

	@Override
	protected boolean preSave(DoklFak vo, boolean bFinalSave) {
		boolean ok = super.preSave(vo, bFinalSave);
		// Only a final save with the prodejka panel runs the payment check, which can veto the
		// save.
		if (ok && bFinalSave) {
			if (prodejPN != null) {
				ok = prodejPN.checkUhradyBeforeClose();
			}
		}
		return ok;
	}

	@Override
	protected boolean notSaveVo(DoklFak d, boolean bClosingForm) {
		if (prodejPN != null) {
			// A failed payment check returns false at once, without calling the base.
			if (!prodejPN.checkUhradyBeforeClose()) {
				return false;
			}
		}
		return super.notSaveVo(d, bClosingForm);
	}

	@Override
	protected void accept() {
		DoklFak df = getVo();
		super.accept();
		// Automatic sending runs only when a document existed, it was accepted and it is a new
		// document.
		if (df != null && isAccepted() && bindedNovyDoklad) {
			getDoklFakBL().automatickyOdeslatFakturuIfNeeded(df);
		}
	}

	@Override
	protected boolean saveVoAndNew(DoklFak df, boolean bAskSaving) {
		boolean result = super.saveVoAndNew(df, bAskSaving);
		// Same rule as accept: the invoice is sent only for a new document that was saved.
		if (result && bindedNovyDoklad) {
			getDoklFakBL().automatickyOdeslatFakturuIfNeeded(df);
		}
		return result;
	}

	@Override
	protected boolean updateVo(DoklFak doklFak) throws WSDaoException, WSBusinessException {
		// With a pairing controller set, the document being saved must equal the controller's
		// document, otherwise IllegalArgumentException. The save is then done by the controller
		// and not by the base.
		if (this.parovaniZalohController != null) {
			if (!DoklFak.equals(doklFak, this.parovaniZalohController.getDoklFak())) {
				throw new IllegalArgumentException("Nelze ulozit " + doklFak.toInfoLog()
						+ " kdyz je pro parovani pripraven "
						+ this.parovaniZalohController.getDoklFak().toInfoLog());
			}
			return this.parovaniZalohController.save();
		} else {
			return super.updateVo(doklFak);
		}
	}

	@Override
	public boolean saveParovaniZalohy(ParovaniZalohController parovaniZalohController) {
		// The controller is set before saveVo so that updateVo, reached through saveVo, takes the
		// controller path; it is cleared afterwards.
		this.parovaniZalohController = parovaniZalohController;
		// Marked dirty so saveVo treats the document as changed.
		getVo().setDirty(true);
		boolean result = saveVo();
		this.parovaniZalohController = null;
		return result;
	}

	@Override
	protected void refreshVoStateActions(DoklFak d) {
		super.refreshVoStateActions(d);

		// The shared enabled flag needs a document with editing allowed. The cash payment action
		// has its own rule below.
		boolean enabled = d != null && isEditationEnabled(d);
		if (hotovostniUhradaAction != null) {
			@SuppressWarnings("unchecked")
			DoklIntBLImpl pokBL = (DoklIntBLImpl) getVoBL().getVoBL(UctoFormConstants.POK_AKT_ID);
			// Cash payment needs a non-storno document, update mode, the update privilege, the
			// create privilege on POK_AKT_ID, and that form to be createable.
			boolean hotov = (d != null && ! d.isStorno() && isUpdateModeEnabled() && hasUpdatePrivilege(d) &&
					getUctoProject().hasCreatePrivilege(UctoFormConstants.POK_AKT_ID) &&
					pokBL.getFormInfo().isCreateable());
			hotovostniUhradaAction.setEnabled(hotov);
		}
		if (uhradaPreplatkuAction != null) {
			uhradaPreplatkuAction.setEnabled(enabled);
		}
		if (vytvorZddAction != null) {
			// The ZDD link action also needs the BL to classify the document as ZDD.
			boolean vytvorZddEnabled = enabled && ((DoklFakBLImpl) getVoBL()).isDokladZDD(d);
			vytvorZddAction.setEnabled(vytvorZddEnabled);
		}

		if (hromadnaFakturaceVydejekAction != null) {
			hromadnaFakturaceVydejekAction.setEnabled(enabled);
		}

		if (hromadnaFakturacePrijemekAction != null) {
			hromadnaFakturacePrijemekAction.setEnabled(enabled);
		}

		if (fakturaceObjednavekAction != null) {
			fakturaceObjednavekAction.setEnabled(enabled);
		}

		refreshOdpocetAccessibity();
		refreshProdejkaAccessibity();

		if (tiskUpominkyAction != null) {
			// Reminders need an unpaid document: a null stavUhrK or any value except
			// "stavUhr.uhrazeno". For example, "stavUhr.uhrazeno" disables the action even on an
			// editable document.
			boolean neuhrazen = d != null && (d.getStavUhrK() == null || !"stavUhr.uhrazeno".equals(d.getStavUhrK()));
			tiskUpominkyAction.setEnabled(enabled && neuhrazen);
		}

		if (zobrazitDokladEetKomunikace != null) {
			// The EET communication view needs a document already sent to EET; fiscal storno needs
			// a storno document.
			zobrazitDokladEetKomunikace.setEnabled(d != null && d.isDokladOdeslanEet());
		}

		if (stornoFiscalKasa != null) {
			stornoFiscalKasa.setEnabled(d != null && d.isStorno());
		}

		refreshAkceKorekceCenVTuzMene();
		refreshAkceZaokrouhleniCen();
	}

	@Override
	protected void refreshTypDoklAccessibity(DoklFak d) {
		// The type combo's state is decided entirely by the document accessor.
		typDoklCVB.setEnabled(getDokladAccessor().canEnableTypDokl(d));
	}

	@Override
	protected void initPropertyValueChangeListeners() {
		super.initPropertyValueChangeListeners();
		// Several handlers are also called once directly after registration, so the form matches
		// the current document before any change arrives.
		addMasterPropertyValueChangeListener("stavUhrK", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeStavUhrK();
			}
		});
		// Initial run for the current payment state.
		valueChangeStavUhrK();
		addMasterPropertyValueChangeListener("firma", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeFirma(evt);
			}
		});
		addMasterPropertyValueChangeListener("smlouva", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeSmlouva();
			}
		});
		// The direct call also refreshes the unpaired amount, which valueChangeFirma would
		// otherwise do only on a firma change.
		valueChangeSmlouva();
		addMasterPropertyValueChangeListener("zamekK", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Lock, item-less and type changes all recompute whether deduction is available.
				refreshOdpocetAccessibity();
			}
		});
		addMasterPropertyValueChangeListener("bezPolozek", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				refreshOdpocetAccessibity();
			}
		});
		addMasterPropertyValueChangeListener("typDokl", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				refreshOdpocetAccessibity();
			}
		});
		refreshOdpocetAccessibity();

		addMasterPropertyValueChangeListener("primUcet", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangePrimUcet(evt);
			}
		});
		addMasterPropertyValueChangeListener("protiUcet", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeProtiUcet(evt);
			}
		});
		addMasterPropertyValueChangeListener("dphZaklUcet", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeDphZaklUcet(evt);
			}
		});
		addMasterPropertyValueChangeListener("dphSnizUcet", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeDphSnizUcet(evt);
			}
		});
		addMasterPropertyValueChangeListener("prodejka", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeProdejka(evt);
			}
		});
		// Called with a null event, which valueChangeProdejka ignores, to show the right card from
		// the start.
		valueChangeProdejka(null);

		if (prodejPN != null) {
			// The prodejka panel registers its own listeners after this form's.
			prodejPN.initPropertyValueChangeListeners();
		}
		addMasterPropertyValueChangeListener("zaokrouhlitPoOdpoctu",
				(evt) -> {
					// Changing rounding after deduction rebinds the item sub-table later on the
					// event queue.
					invokeLaterRebindPolDoklSubTable();
				}
		);
	}

	@Override
	protected void valueChangeTypDokl() {
		super.valueChangeTypDokl();
		// A type change also refreshes the unpaired amount.
		refreshNesparovanoIntCastka();
	}

	private void valueChangeStavUhrK() {
		invokeLaterRefreshCastkyComponents();
	}

	private void valueChangeProdejka(PropertyChangeEvent evt) {
		if (cardPN != null) {
			// isProdejka true shows the "prodejka" card and false shows "body"; without a card
			// panel nothing happens.
			String kam = getVo().isProdejka() ? "prodejka" : "body";
			((CardLayout) cardPN.getLayout()).show(cardPN, kam);
		}
	}

	private void valueChangeFirma(PropertyChangeEvent evt) {
		refreshNesparovanoIntCastka();
	}

	private void valueChangeSmlouva() {
		refreshNesparovanoIntCastka();
	}

	private void valueChangePrimUcet(PropertyChangeEvent evt) {
		// The document at event time is captured. The deferred check runs only if the same
		// document is still bound, so a change is never applied to a document bound after the
		// event.
		final DoklFak destDoklad = getVo();
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				DoklFak actDoklad = getVo();
				if (DoklFak.equals(actDoklad, destDoklad)) {
					delegatePrimUcetChange(actDoklad, evt);
				}
			}
		});
	}

	private void delegatePrimUcetChange(DoklFak df, PropertyChangeEvent evt) {
		// If the change is refused, the account is put back to the value committed in the field.
		if (!isPrimUcetChangeEnable(df, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(), (Ucet) primUcetCVF.getValComp().getCommitedValue())) {
			df.setPrimUcet((Ucet) primUcetCVF.getValComp().getCommitedValue());
		}
	}

	private void valueChangeProtiUcet(PropertyChangeEvent evt) {
		final DoklFak destDoklad = getVo();
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				DoklFak actDoklad = getVo();
				if (DoklFak.equals(actDoklad, destDoklad)) {
					delegateProtiUcetChange(actDoklad, evt);
				}
			}
		});
	}

	private void delegateProtiUcetChange(DoklFak df, PropertyChangeEvent evt) {
		// Passes true for the zkl flag, so in FAP the store-link check applies; the VAT account
		// handlers pass false.
		if (!isProtiUcetChangeEnable(df, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(), (Ucet) protiUcetCVF.getValComp().getCommitedValue(), true)) {
			df.setProtiUcet((Ucet) protiUcetCVF.getValComp().getCommitedValue());
		}
	}

	private void valueChangeDphZaklUcet(PropertyChangeEvent evt) {
		final DoklFak destDoklad = getVo();
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				DoklFak actDoklad = getVo();
				if (DoklFak.equals(actDoklad, destDoklad)) {
					delegateDphZaklChange(actDoklad, evt);
				}
			}
		});
	}

	private void delegateDphZaklChange(DoklFak df, PropertyChangeEvent evt) {
		if (!isProtiUcetChangeEnable(df, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(), (Ucet) dphZaklUcetCVF.getValComp().getCommitedValue(), false)) {
			df.setDphZaklUcet((Ucet) dphZaklUcetCVF.getValComp().getCommitedValue());
		}
	}

	private void valueChangeDphSnizUcet(PropertyChangeEvent evt) {
		final DoklFak destDoklad = getVo();
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				DoklFak actDoklad = getVo();
				if (DoklFak.equals(actDoklad, destDoklad)) {
					delegateDphSnizUcetChange(actDoklad, evt);
				}
			}
		});
	}

	private void delegateDphSnizUcetChange(DoklFak df, PropertyChangeEvent evt) {
		if (!isProtiUcetChangeEnable(df, (Ucet) evt.getOldValue(), (Ucet) evt.getNewValue(), (Ucet) dphSnizUcetCVF.getValComp().getCommitedValue(), false)) {
			df.setDphSnizUcet((Ucet) dphSnizUcetCVF.getValComp().getCommitedValue());
		}
	}

	protected boolean isDokladUhrazen() {
		DoklFak vo = getVo();
		// False when there is no document.
		return vo != null && getDoklFakBL().isDokladUhrazen(vo);
	}

	protected boolean cannotEditOsobUprava() {
		return getDoklFakBL().cannotEditOsobUprava(getVo());
	}

	@Override
	protected boolean isPolDoklCreatingLockEnabled() {
		DoklFak doklFak = this.getVo();
		// With no document, dokladBezUhrad is false, so !dokladBezUhrad makes the lock true;
		// creating items is always locked without a document.
		boolean dokladBezUhrad = doklFak != null ? !this.isDokladUhrazen() : false;
		boolean dokladOdeslanEet = doklFak != null ? doklFak.isDokladOdeslanEet() : false;

		// Locked when sent to EET, paid, blocked by the reverse-charge edit rule, or locked by the
		// base.
		return dokladOdeslanEet || !dokladBezUhrad || this.cannotEditOsobUprava() || super.isPolDoklCreatingLockEnabled();
	}

	@Override
	protected boolean isPolDoklStornoLockEnabled() {
		DoklFak doklFak = this.getVo();
		boolean dokladBezUhrad = doklFak != null ? !this.isDokladUhrazen() : false;
		boolean dokladOdeslanEet = doklFak != null ? doklFak.isDokladOdeslanEet() : false;

		// Same conditions as the creation lock, applied to storno of items.
		return dokladOdeslanEet || !dokladBezUhrad || this.cannotEditOsobUprava() || super.isPolDoklStornoLockEnabled();
	}

	private boolean isPrimUcetChangeEnable(DoklFak doklFak, Ucet oldUcet, Ucet newUcet, Ucet commitedUcet) {
		// A check is needed only when isCommitedUcetChanged says the committed account is
		// involved; otherwise the change is allowed. Payment, advance payment and ZDD links are
		// checked at document level (vazbaNaPol false).
		if (isCommitedUcetChanged(oldUcet, newUcet, commitedUcet)) {
			return overZmenuUctuPresVazby(doklFak, "dokladUcetZmenaPrim", false,
					"typVazbyDokl.uhrada", "typVazbyDokl.uhradaZALOHY", "typVazbyDokl.vazbaZDD");
		}
		return true;
	}

	private boolean isProtiUcetChangeEnable(DoklFak doklFak, Ucet oldUcet, Ucet newUcet, Ucet commitedUcet, boolean zkl) {
		if (isCommitedUcetChanged(oldUcet, newUcet, commitedUcet)) {
			// ZDD documents and accounting advance invoices check odpocetZDD links at item level.
			// Only when neither applies and zkl is set in FAP are store links checked.
			boolean isZdd = doklFak.getTypDokl() != null && "typDokladu.zdd".equals(doklFak.getTypDokl().getTypDoklK());
			boolean isUcetniZaloha = doklFak.getTypDokl() != null && "typDokladu.zalohFaktura"
					.equals(doklFak.getTypDokl().getTypDoklK()) && doklFak.isUcetni();
			if (isZdd || isUcetniZaloha) {
				return overZmenuUctuPresVazby(doklFak, "dokladUcetZmenaProti", true, "typVazbyDokl.odpocetZDD");
			}
			if (zkl && getModul().isFap()) {
				// nelze menit, existuje-li vazba FAK -> HLASKL
				return overZmenuUctuPresVazbySkladu(doklFak, "dokladUcetZmenaProti");
			}
		}
		return true;
	}

	private boolean overZmenuUctuPresVazbySkladu(DoklFak doklFak, String msgCode) {
		try {
			// Refused only if a store document link exists, the invoice is not the store source,
			// and store accounting is used on the document date; then a warning points to the
			// linked store document.
			if (getDoklFakBL().getVazbyDoklBL().existVazba(doklFak, "typVazbyDokl.hlavaSkl")) {
				if (doklFak.isZdrojProSkl()) {
					return true;
				}
				if (!getUctoProject().getNastaveni(doklFak.getDatumDokladu()).isSklUcto()) {
					return true; // uctovani skladu nepouzito
				}
				String msg = getMessage("dokladUcetZmenaZakaz", "Změna není povolena. Chcete-li změnit účet, "
								+ "změňte ho na %p.", getMessage("dokladUcetZmenaZakazDoklSklad", "navázaném "
										+ "skladovém dokladu"));
				WSHlaseni.showWarning(msg);
				return false;
			}
		} catch (WSDaoException ex) {
			// A DAO error interrupts the form and refuses; a business error lets the user decide
			// with a yes/no dialog.
			this.interrupt(ex);
			return false;
		} catch (WSBusinessException ex) {
			String msg = getMessage("dokladUcetZmenaOvereniChyba", "Chyba při ověřování zda změna účtu neovlivní i jiné doklady."
					+ "\nOpravdu chcete provést tuto změnu?");
			return WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) == WSHlaseni.YES_OPTION;
		}
		return true;
	}

	private boolean overZmenuUctuPresVazby(DoklFak doklFak, String msgCode, boolean vazbaNaPol,
			String... typVazbyK) {
		try {
			// No link of the given types means the change is allowed at once.
			if (!getDoklFakBL().getVazbyDoklBL().existVazba(doklFak, typVazbyK)) {
				return true;
			}
			// Any locked linked document refuses the change with an error. Otherwise the user must
			// confirm, because the account also changes on linked documents.
			if (getDoklFakBL().getVazbyDoklBL().existNavazanyZamcenyDoklad(doklFak, vazbaNaPol, typVazbyK)) {
				String msg2 = getMessage("dokladUcetZmenaZamceneError", "Některé navázané doklady jsou zamčené, proto nelze provést změnu účtu.");
				WSHlaseni.showError(msg2);
				return false;
			}
			String msg = getMessage("dokladUcetZmenaDotaz", "Změna %p ovlivní účet i na navázaných dokladech.\nOpravdu chcete provést tuto změnu účtu?", getMessage(msgCode, "účtu"));
			return WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) == WSHlaseni.YES_OPTION;
		} catch (WSDaoException ex) {
			this.interrupt(ex);
			return false;
		} catch (WSBusinessException ex) {
			String msg = getMessage("dokladUcetZmenaOvereniChyba", "Chyba při ověřování zda změna účtu neovlivní i jiné doklady."
					+ "\nOpravdu chcete provést tuto změnu?");
			return WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) == WSHlaseni.YES_OPTION;
		}
	}

	private void refreshOdpocetAccessibity() {
		// Does nothing unless the BL supports advance deduction.
		if (getDoklFakBL().isOdpocetZalohySupported()) {
			DoklFak d = getVo();
			boolean bPolozkovy = d != null && !d.isBezPolozek();    //pouze v polozkovych
			// The type must be non-null and none of advance invoice, proforma or ZDD; for example
			// "typDokladu.proforma" disables deduction.
			String typDoklK;
			//pouze u faktur, nikoliv zaloh, proforem ani ZDD
			boolean bTypDoklOk = (typDoklK = (d == null || d.getTypDokl() == null ? null : d.getTypDokl().getTypDoklK())) != null
					&& ! "typDokladu.zalohFaktura".equals(typDoklK)
					&& ! "typDokladu.proforma".equals(typDoklK)
					&& ! "typDokladu.zdd".equals(typDoklK);
			// The item form must allow creation, checked through the item sub-table's BL form
			// info.
			final WSTableBController tbc = getSubTableController(polDoklFormId);
			final WSFormInfo formInfo = tbc.getVoBL().getFormInfo();
			// bPolozkovy is false for a null document, so the && stops before d.isDokladOdeslanEet
			// can be called on null.
			boolean enabled = bPolozkovy && bTypDoklOk && !d.isDokladOdeslanEet() && !isDokladUhrazen() && !cannotEditOsobUprava()
					&& formInfo.isCreateable() && isEditationEnabled(d) && isCreationEnabled();
			if (odpocetZalohyAction != null) {
				odpocetZalohyAction.setEnabled(enabled);
			}
			if (odpocetZalohyAction2 != null) {
				odpocetZalohyAction2.setEnabled(enabled);
			}
		}
	}

	private void refreshProdejkaAccessibity() {
		if (prodejPN != null) {
			prodejPN.refreshEditationEnabled();
		}
	}

	private void refreshNesparovanoIntCastka() {
		DoklFak df = getVo();
		String castkaText = null;
		String castkaTooltip = null;
		// Computed only while the label is visible and the document has a firm or contract;
		// otherwise text and tooltip are both set to null.
		if (nesparovanoIntCastkaLB.isVisible() && (df.getFirma() != null || df.getSmlouva() != null)) {
			castkaText = "";
			castkaTooltip = "";
			try {
				double sumCastka = 0;
				@SuppressWarnings("unchecked")
				DoklIntBLImpl diFreeBL = (DoklIntBLImpl) getServise().getVoBL(UctoFormConstants.DOKLINT_UHRADY_MODULFREE_ID);
				WSFilters.WSFilter filter = ParovaniUhradHelper.createVhodneDoklIntFilter(df);
				List<DoklInt> dis = diFreeBL.readTO(filter, false);
				for (DoklInt di : dis) {
					diFreeBL.loadVazbyDokl(di);
					// Each tooltip entry shows the running total, not the document's own amount:
					// amounts 100 and 50 give entries with 100 and then 150.
					sumCastka += di.getSumZbyvaSparovatUhradou();
					// Length is checked before appending, so the last entry can take the tooltip
					// past 50 characters; after that " ..." is appended once.
					if (castkaTooltip.length() < 50) {
						castkaTooltip += di.getKod() + " - " + WSFormatUtil.format(sumCastka) + ", ";
					} else if (!castkaTooltip.contains("...")) {
						castkaTooltip += " ...";
					}
				}
				castkaText = WSFormatUtil.formatCurrency(sumCastka);
			} catch (WSDaoException ex) {
				// On a DAO error both texts are cleared and the form is interrupted.
				castkaText = null;
				castkaTooltip = null;
				this.interrupt(ex);
			}
		}

		nesparovanoIntCastkaLB.setText(castkaText);
		nesparovanoIntCastkaLB.setToolTipText(castkaTooltip);
	}

	/**
	 * On a bindedVoProperty change it reloads bindedGenerovatSkl from the newly bound document,
	 * like postSave does.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			bindedGenerovatSkl = getVo().isGenerovatSkl();
		}
	}

	public static void main(String args[]) {
		// Opens a preview of this form through createAndShowFormPreview.
		createAndShowFormPreview(DoklFakEB.class);
	}

}
