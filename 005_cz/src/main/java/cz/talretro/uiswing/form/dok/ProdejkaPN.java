/*
 * Runs the cash-register sale screen for a DoklFak document owned by a DokladEB form. The cashier
 * fills one pending line item, newPol, by choosing a price-list item (cenik), a quantity and an
 * optional packaging (baleni). Each widget change is written into newPol and passed to
 * PolFakBLImpl's postVal methods, after which refreshPolInfo redraws the info labels. Saving
 * attaches newPol to the owner's document and then creates a fresh pending line. Listeners
 * installed by initPropertyValueChangeListeners keep the total, currency, customer and warehouse
 * displays in step with the document. The payment button saves the document, collects payments and
 * can send the sale through ElcomHelper before printing or starting a new document; dispose closes
 * the payment terminal connection and cancels the image refresher.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.cad.CADOperationProcessor;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.elcom.ElcomHelper;
import cz.talretro.rxtx.PosInitializer;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.FormaUhradyBLImpl;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIdComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.RefreshObrazekHelper;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Mena;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel with absolute positioning: initComponents places every child with setBounds. All business
 * work is delegated to the owner form and to the DoklFakBLImpl and PolFakBLImpl taken from it.
 */
public class ProdejkaPN extends JPanel {

	private static final Logger LOG = LoggerFactory.getLogger(ProdejkaPN.class);
	/**
	 * Tolerance used by checkUhradyBeforeClose. Payments count as too high only when they exceed
	 * the document total by more than 0.001.
	 */
	public static final double DELTA = 0.001;
	private DokladEB owner;
	private DoklFakBLImpl doklBL;
	private PolFakBLImpl polBL;
	/**
	 * Pending line item that is not yet part of the document. initNewPol replaces it after each
	 * successful save, on every document binding and after the detail editor persists it.
	 * mnozFocusLost, cenikPropertyChange and refreshPolInfo read it without a null check, so they
	 * rely on binded having created it.
	 */
	private PolFak newPol;
	/**
	 * Price levels loaded for the current cenik, or null when the line does not support price
	 * levels. When it is null, selectBestCenovaHladina clears any price level already on newPol.
	 */
	private List<CenHlad> cenoveHladiny;
	/**
	 * True when the current cenik has filled packagings. The quantity field then counts packages,
	 * and mnozFocusLost multiplies it by the package's pocetMj.
	 */
	private boolean bBaleniEnabled;
	/**
	 * Stays null unless the project supports a payment terminal and PosInitializer returns a
	 * processor. It is handed to the payment wizard.
	 */
	private CADOperationProcessor cadOperationProcessor;
	private RefreshObrazekHelper obrazekHelper;

	/**
	 * The owner must supply a DoklFakBLImpl whose line BL is a PolFakBLImpl, otherwise the casts
	 * throw ClassCastException. initComponents must run before postInitComponents, because the
	 * second method configures the widgets the first one creates.
	 */
	public ProdejkaPN(DokladEB ownerForm) {
		owner = ownerForm;
		doklBL = (DoklFakBLImpl) owner.getVoBL();
		polBL = (PolFakBLImpl) doklBL.getPolDoklBL();
		initComponents();
		postInitComponents();
	}

	/**
	 * Returns true unless a saved document has payments above its total and the user declines to
	 * continue. Example: total 100, one payment with castka 150 and vratit 30 gives a net of 120,
	 * which exceeds 100, so the user is asked. Transient documents are skipped, and a DAO error
	 * also lets the close proceed.
	 */
	public boolean checkUhradyBeforeClose() {
		DoklFak vo = getVo();
		if ((vo != null) && !vo.isTransient()){
			// The try-with-resources block closes the temporary service that provides the payment
			// BL.
			try(WSBaseService bs = new WSBaseService(UctoFormConstants.FAV_PRODEJKY_PLATBY_ID, null, owner.getUctoProject())){
				FormaUhradyBLImpl uhradaBL = (FormaUhradyBLImpl) bs.getMasterVoBL();
				List<FormaUhrady> existUhr = uhradaBL.readTO(WSFilters.eq("doklFak", vo));
				double suma = 0.0;
				for (FormaUhrady fu : existUhr){
					suma += fu.getCastka() - fu.getVratit();
				}
				// A negative total (a refund) is clamped to 0, so any positive net payment on a
				// refund triggers the confirmation.
				double sumCelkem = Math.max(vo.getSumCelkem(), 0.0);
				if (WSMath.gt(suma, sumCelkem, DELTA)){
					String msg = owner.getMessage("prodejkaPnDokladMensiPlatby", 
							"Máte nastaveny platby na větší částku než je částka dokladu. Doklad nebo platby je nutné ručně upravit.\nChcete přesto pokračovat?");
					int vysl = WSHlaseni.showConfirm(owner, msg, JOptionPane.YES_NO_OPTION);
					return vysl == JOptionPane.YES_OPTION;
				} else {
					return true;
				}
			} catch (WSDaoException e) {
				return true;
			}
		} else {
			return true;
		}		
	}

	/**
	 * Frees the terminal port before stopping the image refresher.
	 */
	public void dispose() {
		if (cadOperationProcessor != null) {
			LOG.info("Ukonceni spojeni s platebnim terminalem na portu "+cadOperationProcessor.getUsedPortName());
			cadOperationProcessor.close();
		}
		obrazekHelper.cancel();
	}

	/**
	 * Called before scanned codes are processed, so the EAN controller picks items from the
	 * warehouse currently selected here.
	 */
	protected void beforeScannerEvent(WSScannerEvent evt,
			PolDoklEanController eanContr) {
		eanContr.setDefaultSklad(
				(Bsp) skladCVB.getVOBox().getSelectedItem());
	}

	/**
	 * When enabled, multiplies the label's current font size by five, for example 12 pt becomes 60
	 * pt. A second call would multiply the already enlarged size again. When disabled, the label
	 * gets the default JLabel font back.
	 */
	public static void setMegaHeaderForLabel(JLabel label, boolean bEnabled) {
		Font font;
		if (bEnabled) {
			font = label.getFont();
			font = font.deriveFont(Font.PLAIN, font.getSize2D() * 5);
		} else {
			JLabel prototype = new JLabel();
			font = prototype.getFont();
		}
		label.setFont(font);
	}

	/**
	 * Completes the setup that depends on the owner. It styles and localizes the widgets, attaches
	 * the change listeners, loads the warehouse list, creates the image helper and finally opens
	 * the payment terminal. DAO failures are passed to owner.interrupt.
	 */
	private void postInitComponents() {
		setMegaHeaderForLabel(celkemLB, true);
		setMegaHeaderForLabel(celkemCLB, true);
		setMegaHeaderForLabel(menaLB, true);
		
		WSUISwingUtil.setHeader3ForLabel(nazPolozkyLB, true);
		WSUISwingUtil.setHeader3ForLabel(cenaMjLB, true);
		WSUISwingUtil.setHeader3ForLabel(cenaMjCLB, true);
		WSUISwingUtil.setHeader3ForLabel(cenaPolCLB, true);
		
		JButton bt = cenikCVF.getButton();
		// Sets the width of the selector button to the field height. The height is 30 at this
		// point, taken from the bounds set in initComponents.
		bt.setPreferredSize(new Dimension(cenikCVF.getSize().height, bt.getPreferredSize().height));

		plusBT.setIcon(WSUIUtil.createImageIcon("win/i18nPlus.png"));
		minusBT.setIcon(WSUIUtil.createImageIcon("win/i18nMinus.png"));
		WSUISwingUtil.setHeader3ForButton(uhraditBT, true);
		
		owner.localizeButton(pridatBT, "kasaUlozit");
		owner.localizeButton(upresnitBT, "kasaUpresnit");
		owner.localizeButton(uhraditBT, "kasaUhradit");
		owner.localizeButton(stornoBT, "cancel");

		owner.localizeButton(naFakturuBT, "kasaNaFakturu");
		
		localizePolLabel(cenikLB, "cenik");
		localizePolLabel(skladLB, "sklad");
		localizePolLabel(baleniIdLB, "baleniId");
		localizePolLabel(baleniIdLB, "baleniId");
		localizePolLabel(cenaMjLB, "cenaMj");
		owner.localizeLabel(stavLB, "polDoklSkladMj");
		
		// The quantity is committed when the field loses focus, not on each keystroke.
		mnozDF.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				mnozFocusLost();
			}
		});
		cenikCVF.setFormId(UctoFormConstants.CEN_AKT_VYBER_ID);
		cenikCVF.getValComp().addPropertyChangeListener("value",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						cenikPropertyChange();
					}
				});
		baleniIdCB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				baleniPropertyChange();
			}
		});
		cenikCVF.getVOField().getSelector().setVoBL(doklBL.getVoBL(cenikCVF.getFormId()));
		// The whisperer offers only cenik records flagged prodejKasa. cenikPropertyChange still
		// rejects an unflagged item that arrives through another path.
		cenikCVF.getVOField().getWhisperer().getWhispererLoader().setFilter(WSFilters.eq("prodejKasa", true));
		PolDoklE.initCenikActionListener(cenikCVF, owner);
		BspBLImpl skladBL = (BspBLImpl) owner.getVoBL().getVoBL(UctoFormConstants.SKL_BSP_ID);
		skladCVB.setFormId(UctoFormConstants.SKL_BSP_ID);
		skladCVB.getVOBox().getSelector().setVoBL(doklBL.getVoBL(UctoFormConstants.SKL_BSP_ID));
		try {
			// Restricts the warehouses to those the user may edit before they are read. On a DAO
			// error the combo is left without data.
			skladBL.setFilterDataPravaForEditEnabled(true);
			skladCVB.getVOBox().setData(skladBL.readAll());
		} catch (WSDaoException ex) {
			owner.interrupt(ex);
		}
		
		// Only for this one form id does the panel put focus on the cenik field when the form
		// opens. binded applies the same check.
		if (8013 == owner.getFormInfo().getId()) {
			owner.addFormListener(new WSFormAdapter() {

				public void formOpened(WSFormEvent e) {
					setFocus();
				}
			});
		}
		// The owner fires this property when it binds a document. binded then builds a new pending
		// line for that document.
		owner.addPropertyChangeListener("bindedVoProperty",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						binded();
					}
				});
		// Clicking the non-focusable plus and minus buttons leaves focus in the quantity field.
		// Their handlers commit the quantity themselves.
		plusBT.setFocusable(false);
		minusBT.setFocusable(false);
		kasaCVB.getVOBox().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				kasaPropertyChange();
			}
		});
		
		try {
			obrazekHelper = new RefreshObrazekHelper(owner.getServise(), obrazekLB);
		} catch (WSDaoLocalizedException e) {
			owner.interrupt(e);
		}

		initPlatebniTerminal();
	}

	/**
	 * Any exception here is logged and shown through PlatebniTerminalController, and the panel
	 * still finishes construction without a terminal. A null processor is only logged.
	 */
	private void initPlatebniTerminal() {
		try {
			if (owner.getUctoProject().isPlatebniTerminalSupported()) {
				cadOperationProcessor = PosInitializer.createCADOperationProcessor();
				if (cadOperationProcessor != null) {
					LOG.info("Inicializace spojeni s platebnim terminalem na portu "+cadOperationProcessor.getUsedPortName());
					cadOperationProcessor.initConnection();
				} else {
					LOG.error("Platebni terminal se nepodarilo inicializovat (pos.xml)");				
				}
			}
		}catch (Exception ex) {
			LOG.error(ex.getMessage());		
			PlatebniTerminalController.showTerminalError(this, ex.getMessage(),null);
		}
	}

	/**
	 * Label text comes from the PolFak bean titles with a colon appended.
	 */
	private void localizePolLabel(WSLabel lb, String prop) {
		lb.setText(WSConfig.getTitle(WSBundleConstants.GID_BEANS,
				PolFak.class.getName(), prop, true) + ":");
	}

	/**
	 * Converts the entered quantity into mnozMj and validates it. Example: with packaging enabled,
	 * an entry of 3 and a package pocetMj of 6 give mnozMj 18. With packaging enabled but no
	 * package selected, mnozMj becomes 0. If validation fails, focus returns to the field while
	 * newPol keeps the new value, and the info labels are refreshed in both cases.
	 */
	private void mnozFocusLost() {
		// Focus-loss events can still arrive after the owner form has closed; those are ignored.
		if (owner.isDisposed()) {
			return;
		}
		double mnoz = mnozDF.getDoubleValue();
		if (bBaleniEnabled) {
			Baleni bal = (Baleni) baleniIdCB.getSelectedItem();
			if (bal == null) {
				mnoz = 0.0;
			} else {
				mnoz *= bal.getPocetMj();
			}
		}
		WSPropertyState oldCenikState = new WSPropertyState("mnozMj",
				"stara hodnota mnozmj", newPol.getMnozMj());
		WSPropertyState newCenikState = new WSPropertyState("mnozMj",
				"nova hodnota mnozmj", mnoz);
		newPol.setMnozMj(mnoz);
		try {
			polBL.postValMnozMj(newPol, oldCenikState, newCenikState);
			// The price level is chosen again only after the quantity passes validation.
			selectBestCenovaHladina();
		} catch (WSValidationException ex) {
			mnozDF.requestFocus();
		}
		refreshPolInfo();
	}

	private boolean isSkladove(Cenik cen) {
		return CenikBLImpl.isSkladove(cen);
	}

	/**
	 * Deferred with invokeLater, so it runs after dispatch of the current combo event ends. It
	 * copies defaults and accounts from the document into the pending line and recalculates its
	 * sums. A DAO error is logged and interrupts the owner.
	 */
	private void kasaPropertyChange() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				DoklFak doklFak = getVo();
				if ((doklFak != null) && (newPol != null)) {
					polBL.copyDefaultsFromDoklad(newPol, doklFak, false);
					polBL.copyUctyFromDoklad(newPol, doklFak,
							newPol.getTypSzbDphK());
					try {
						polBL.calcAllSumy(newPol);
					} catch (WSDaoException ex) {
						LOG.error(ex.getLocalizedMessage(), ex);
						owner.interrupt();
					}
				}

			}
		});
	}

	/**
	 * Handles a new cenik value in this order: reject items not sold at the register, reload the
	 * full record, check stock availability, write and validate the item, fill in the warehouse,
	 * load price levels, and refresh the image, packaging and info labels.
	 */
	private void cenikPropertyChange() {
		Cenik cen = (Cenik) cenikCVF.getVOField().getValue();
		if (cen != null) {
			// An item that is not flagged for register sale produces a warning, and the field is
			// cleared. Processing then continues with a null cenik.
			if (!cen.isProdejKasa()) {
				String msg = owner.getMessage("kasaNelzeProdat",
						"Uvedenou položku ceníku nelze na kase prodat.");
				WSHlaseni.showWarning(msg);
				cen = null;
				cenikCVF.getVOField().setValue(null, false);
			} else {
				try {
					// Reloads the item by primary key from the price-list BL, so later steps work
					// with the full record rather than the selector's copy.
					cen = ((CenikBLImpl) doklBL.getVoBL(UctoFormConstants.CEN_AKT_VYBER_ID)).findByPk(cen.getId());
				} catch (WSDaoException ex) {
					owner.interrupt(ex);
				}
			}
		}
		// A stock item needs a warehouse card for the selected warehouse in the current accounting
		// period.
		if (skladCVB.getVOBox().getSelectedItem() != null && cen != null 
				&& isSkladove(cen)) {
			SkladKartaBLImpl skladBL = (SkladKartaBLImpl) owner
					.getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);
			try {
				SkladKarta karta = skladBL.findSkladKartu(
						(Bsp) skladCVB.getVOBox().getSelectedItem(), cen,
						owner.getUctoProject().getUcetniObdobi());
				if (karta == null) {
					// With user input switched off, the field goes back to the cenik already on
					// newPol. The method then returns before newPol is changed, so the line keeps
					// its previous item.
					cenikCVF.getVOField().setUserInputEnabled(false);
					cenikCVF.getVOField()
							.setValue(newPol.getCenik(), false);
					cenikCVF.getVOField().setUserInputEnabled(true);
					cenikCVF.requestFocus();
					String msg = owner
							.getMessage(
									"kasaNeniNaVybranemSklade",
									"Toto zboží není dostupné na vybraném skladě.");
					WSHlaseni.showWarning(msg);
					return;
				}
			} catch (WSDaoException ex) {
				owner.interrupt(ex);
			}
		}

		WSPropertyState oldCenikState = new WSPropertyState("cenik",
				"stara hodnota ceniku", newPol.getCenik());
		WSPropertyState newCenikState = new WSPropertyState("cenik",
				"nova hodnota ceniku", cen);
		newPol.setCenik(cen);
		try {
			polBL.postValCenik(newPol, oldCenikState, newCenikState);
			// The warehouse combo's selection is copied only when the line has no warehouse yet,
			// so a warehouse that is already set is kept.
			if (newPol.getSklad() == null && 
					cen != null && isSkladove(cen)) {
				WSPropertyState oldSkladState = new WSPropertyState("sklad",
						"stara hodnota skladu", newPol.getSklad());
				WSPropertyState newSkladState = new WSPropertyState("sklad",
						"nova hodnota skladu", skladCVB.getVOBox()
								.getSelectedItem());
				newPol.setSklad((Bsp) skladCVB.getVOBox().getSelectedItem());
				polBL.postValSklad(newPol, oldSkladState, newSkladState);
			}
			// On success focus moves on to the quantity; on a validation failure it goes back to
			// the cenik field.
			mnozDF.requestFocus();
		} catch (WSValidationException ex) {
			cenikCVF.requestFocus();
		}
		// Price levels are read for the goods group, the item, the customer's price group, the
		// customer, the issue date and the cost centre. Each may be null when no item or customer
		// is set.
		if (polBL.isCenovaHladinaSupported(newPol)) {
			
			CenHladBLImpl cenHladBL = (CenHladBLImpl) polBL
					.getVoBL(UctoFormConstants.CEN_HLAD_ID);
			Adresar firma = newPol.getDoklad().getFirma();
			SkupZboz skupZboz = cen != null ? cen.getSkupZboz() : null;
			SkupCen skupCen = firma != null ? firma.getSkupCen() : null;
			try {
				cenoveHladiny = cenHladBL.readCenoveHladiny(skupZboz, cen,
						skupCen, firma, newPol.getDatVyst(),
						newPol.getStredisko());
			} catch (WSDaoException ex) {
				owner.interrupt(ex);
			}
		} else {
			cenoveHladiny = null;
		}
		selectBestCenovaHladina();
		obrazekHelper.refresh(cen);
		refreshBaleni();
		refreshPolInfo();
	}

	/**
	 * Stores the chosen package id on the line and validates it. It then calls mnozFocusLost, so
	 * mnozMj is recalculated with the new package's pocetMj.
	 */
	private void baleniPropertyChange() {
		int baleniId = (Integer) baleniIdCB.getValue();
		WSPropertyState oldBaleniState = new WSPropertyState("baleniId",
				"stara hodnota baleni", newPol.getBaleniId());
		WSPropertyState newBaleniState = new WSPropertyState("baleniId",
				"nova hodnota baleni", baleniId);
		newPol.setBaleniId(baleniId);
		try {
			polBL.postValBaleniId(newPol, oldBaleniState, newBaleniState);
		} catch (WSValidationException ex) {
			baleniIdCB.requestFocus();
		}
		mnozFocusLost();
	}

	/**
	 * Loads the item's filled packagings, or an empty array when there is no item. Packaging
	 * controls are visible only when at least one exists, and the quantity label then reads
	 * mnozBaleni instead of mnozMj. Finally the current field value is converted again through
	 * mnozFocusLost.
	 */
	private void refreshBaleni() {
		Cenik cenik = newPol.getCenik();
		Baleni[] baleni = new Baleni[0];
		if (cenik != null) {
			baleni = cenik.getVyplnenaBaleni();
		}
		baleniIdCB.setData(baleni);
		bBaleniEnabled = baleni.length > 0;
		baleniIdLB.setVisible(bBaleniEnabled);
		baleniIdCB.setVisible(bBaleniEnabled);
		String prop = bBaleniEnabled ? "mnozBaleni" : "mnozMj";
		localizePolLabel(mnozLB, prop);
		mnozFocusLost();
	}

	/**
	 * Copies the document discount onto the pending line and recalculates its sums, so the info
	 * labels show the discounted price.
	 */
	private void refreshSlevaNaNovePolozce() {
		if (newPol != null) {
			newPol.setSlevaDokl(getVo().getSlevaDokl());
			try {
				polBL.calcAllSumy(newPol);
			} catch (WSDaoException ex) {
				LOG.error(ex.getLocalizedMessage(),ex);
				owner.interrupt();
			}
			refreshPolInfo();
		}
	}

	/**
	 * Picks the best level from cenoveHladiny, or null when no list is loaded. The line is updated
	 * and post-validated only when the level differs, with versions ignored, which avoids
	 * redundant validation.
	 */
	protected void selectBestCenovaHladina() {
		CenHlad newCenHlad = null;
		if (cenoveHladiny != null) {
			newCenHlad = polBL.selectBestCenHlad(newPol,
					cenoveHladiny, null);
		}
		if (!CenHlad.equalsIgnoreVersion(newCenHlad, newPol.getCenHlad())) {
			WSPropertyState oldSkladState = new WSPropertyState("cenHlad",
					"stara cenova hladina", newPol.getCenHlad());
			WSPropertyState newSkladState = new WSPropertyState("cenHlad",
					"nova cenova hladina", newCenHlad);
			newPol.setCenHlad(newCenHlad);
			polBL.postValidate("cenHlad", oldSkladState, newSkladState, newPol);
		}
	}

	/**
	 * Checks are made in order, and each one can stop the save. There must be an item. A negative
	 * quantity needs a document type that allows refunds, for example -1 on a type without
	 * isUmoznitRefun is refused. A zero or negative quantity of a stock item needs refunds of
	 * stock items to be allowed. Serial numbers are handled for non-negative quantities. Finally
	 * the document-type check for stock generation must pass.
	 */
	private void pridatPerformed() {
		if (newPol.getCenik() == null) {
			cenikCVF.requestFocus();
			return;
		}
		if ((newPol.getMnozMj() < 0.0)
				&& ((newPol.getDoklFak().getTypDokl() == null) || !newPol
						.getDoklFak().getTypDokl().isUmoznitRefun())) {
			String msg = owner
					.getMessage("prodejkaPnRefundaceZakazana",
							"Nemáte povolenou refundaci zboží.");
			WSHlaseni.showWarning(msg);
			mnozDF.requestFocus();
			return;
		}
		if ((newPol.getMnozMj() <= 0.0) && (newPol.getCenik() != null)
				&& newPol.getCenik().isSkladove()
				&& !polBL.isRefundaceSkladoveAllowed(getVo())) {
			String msg = owner.getMessage("prodejkaPnMaleMnozstvi", "Prodávané množství skladového zboží musí být větší než nula.");
			WSHlaseni.showWarning(msg);
			mnozDF.requestFocus();
			return;
		}
		if ((newPol.getCenik().isEvidVyrCis())
				&& (newPol.getMnozMj() >= 0.0)) {
			// The serial-number dialog can change mnozMj, so the quantity field is refreshed
			// afterwards. A cancelled dialog or an error stops the save.
			VyrobniCislaController vcController = new VyrobniCislaController(
					owner.getGui(), owner, polBL);
			try {
				if (!vcController.vydatVyrobniCislo(newPol)) {
					return;
				}
				mnozDF.setDouble(newPol.getMnozMj());
			} catch (WSValidationException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				return;
			} catch (WSDaoException ex) {
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);
				return;
			}
		}
		if (!PolDoklE.checkTypDoklProGenerovaniSkladu(newPol, polBL, owner)) return;
		
		try {
			// When preSave refuses, the detail editor opens instead of a plain save.
			if (preSave(newPol)) {
				DoklFak dokl = (DoklFak) owner.getVo();
				polBL.attachPolozkaWithDokladAndApplyActions(dokl, newPol, doklBL);
				polBL.validate(newPol);
				// If the document save fails, the line is removed again, so the document does not
				// keep an unsaved line.
				if (!owner.saveVoIfNeeded()) {
					revertAddedPolozka(newPol, dokl);
					return;
				}
				owner.setPosledniPolDokl(newPol);
				initNewPol();
				setFocusToFirstComp();
			} else {
				this.upresnitPerformed();
			}
		} catch (WSValidationException ex) {
			// A validation failure after the line was attached also removes it, then opens the
			// detail editor so the user can correct the line.
			revertAddedPolozka(newPol, (DoklFak) owner.getVo());
			upresnitPerformed();
		} catch (WSDaoException ex) {
			owner.interrupt(ex);
		}
	}

	/**
	 * Takes the line out of the document, sets its sequence number back to 0 and recalculates the
	 * document sums from the lines that remain.
	 */
	private void revertAddedPolozka(PolFak pol, DoklFak dokl){
		dokl.removePolDokl(pol);
		pol.setCisRad(0);
		doklBL.refreshAllSumyByPolozky(dokl);
	}
	
	/**
	 * Opens the first sub-table's line editor on the pending line. The document is saved first.
	 * The temporary serial-number set is cleared for the duration of that save and put back
	 * afterwards, so the save does not see it and the editor still does. If the editor persists
	 * the line, a new pending line is started.
	 */
	private void upresnitPerformed() {
		((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(upresnitBT);
		// save vyrobnich cisel k vydeji
		Set<VyrobniCislo> vyrobniCisla = newPol.getVyrobniCislaCache().getTmpVyrobniCislaVydejPrivazat();
		newPol.getVyrobniCislaCache().setTmpVyrobniCislaVydejPrivazat(null);
		owner.saveVoIfNeeded();
		// navraceni vyrobnich cisel k vydeji
		newPol.getVyrobniCislaCache().setTmpVyrobniCislaVydejPrivazat(vyrobniCisla);
		owner.getSubTableControllers()[0].editVo(newPol);
		if (newPol.isPersistent()) {
			owner.setPosledniPolDokl(newPol);
			try {
				initNewPol();
			} catch (WSDaoLocalizedException e) {
				owner.interrupt(e);
			}
			setFocusToFirstComp();
		}
	}

	/**
	 * Turns the sale into an invoice. When the settings for the document date say to ask, a user
	 * with read access to the type form chooses a document type; otherwise td stays null. The
	 * prodejka flag is then cleared on the document and on every line before
	 * fillDokladTypemDokladu runs.
	 */
	private void naFakturuPerformed() {
		((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(naFakturuBT);
		DoklFak dokl = (DoklFak) owner.getVo();
		TypDokl td = null;
		try {
			if ("jakyTypDokl.zeptat".equals(doklBL.getUctoProject().getNastaveni(dokl.getDatumDokladu()).getJakyTypFavK())) {
				int formId = UctoFormConstants.FAV_TYP_ID;
				if (doklBL.getUctoProject().hasReadPrivilege(formId)) {
					td = (TypDokl) owner.chooseVo(formId, "zvolteTypDokl");
				}
			}
		} catch (WSDaoLocalizedException e) {
			owner.interrupt(e);
			return;
		}
		dokl.setProdejka(false);
		for (PolFak pol : dokl.getPolozkyFaktury()) {
			pol.setProdejka(false);
		}
		try {
			doklBL.fillDokladTypemDokladu(dokl, td);
		} catch (WSBusinessException e) {
			// A business error is only reported, and the prodejka flags already cleared on the
			// document and its lines are not restored.
			WSHlaseni.showError(e.getLocalizedMessage());
		}		
	}

	
	/**
	 * Applies only to catalogue-type lines. The price is first checked against the purchase price,
	 * and when that passes, the minimum price differences are refreshed and the margin is checked.
	 * A message from either check means the user is only warned and the method returns false,
	 * unless the ProdejPodMinMarzi feature check passes, in which case the user may choose to
	 * continue.
	 */
	private boolean preSave(PolFak pol) {
		if (polBL.isTypKatalogova(pol)) {
			String msg;
			try {
				msg = polBL.checkCenaMjVsNakupCena(pol);
			} catch (WSDaoLocalizedException e) {
				owner.interrupt(e);
				return false;
			}
			if (msg == null) {
				polBL.refreshMinCenovyRozdilProps(pol);
				polBL.refreshCenovyRozdilProps(pol);
				msg = polBL.checkCenaMjVsMinMarze(pol);
			}
			if (msg != null) {
				boolean podMarzi = owner.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(owner.getFormInfo().getId(), UctoPristPravaFeatures.ProdejPodMinMarzi);
				if (!podMarzi) {
					WSHlaseni.showWarning(this, msg);
					return false;
				} else {
					if (owner.askForPreSaveContinue(msg)) {
						return true;
					}else {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Runs on every document binding: it creates a new pending line, sets focus for the one form
	 * id and recomputes which controls are enabled.
	 */
	private void binded() {
		try {
			initNewPol();
		} catch (WSDaoLocalizedException e) {
			owner.interrupt(e);
		}
		if (8013 == owner.getFormInfo().getId()) {
			setFocusToFirstComp();
		}
		refreshEditationEnabled();
	}

	/**
	 * Enables controls in tiers. The warehouse, payment, cancel and packaging controls follow
	 * plain editability. Item entry also requires that the odeslanEet check is false, and
	 * naFakturuBT, being set again, ends up with this stricter value. The quantity controls
	 * additionally require the 1+1 mode to be off.
	 */
	protected void refreshEditationEnabled() {
		DoklFak doklFak = getVo();
		if (doklFak != null) {
			boolean bEditable = owner.isEditationEnabled(doklFak);
			boolean bJednaPlusJedna = doklBL.isJednaPlusJednaActivated(doklFak, null);
			boolean odeslanEet = doklBL.isDokladOdeslanEet(doklFak);
			skladCVB.setEnabled(bEditable);
			uhraditBT.setEnabled(bEditable);
			stornoBT.setEnabled(bEditable);
			baleniIdCB.setEnabled(bEditable);
			naFakturuBT.setEnabled(bEditable);
			bEditable = bEditable && !odeslanEet;
			cenikCVF.setEnabled(bEditable);
			kasaCVB.setEnabled(bEditable);
			pridatBT.setEnabled(bEditable);
			upresnitBT.setEnabled(bEditable);
			naFakturuBT.setEnabled(bEditable);
			mnozDF.setEditable(bEditable && !bJednaPlusJedna);
			plusBT.setEnabled(bEditable && !bJednaPlusJedna);
			minusBT.setEnabled(bEditable && !bJednaPlusJedna);
			// In 1+1 mode the quantity is fixed at 1 and written to an unsaved pending line
			// through mnozFocusLost.
			if (bJednaPlusJedna) {
				mnozDF.setDouble(1.0);
				if ((newPol != null) && !newPol.isPersistent()) {
					mnozFocusLost();
				}
			}
		}
	}

	/**
	 * Builds a pending line for the owner's current document with the BL defaults and the document
	 * defaults, sets its quantity to 1 and clears the cenik field with user input switched off.
	 */
	private void initNewPol() throws WSDaoLocalizedException {
		newPol = polBL.newPolDoklInstance((DoklFak) owner.getVo());
		polBL.initNewVoDefaults(newPol);
		polBL.initPolDoklDefaultsFromDoklad(newPol, newPol.getDoklad(), false);
		newPol.setMnozMj(1.0);
		mnozDF.setDouble(1.0);
		cenikCVF.getVOField().setUserInputEnabled(false);
		cenikCVF.getVOField().setValue(null, false);
		cenikCVF.getVOField().setUserInputEnabled(true);
		refreshPolInfo();
	}

	/**
	 * Fills the info labels. Example: mnozMj 2.0, unit "ks" and item name N give the text "2.0 ks
	 * N". The unit price is the line total divided by mnozMj, or 0 when the quantity is 0.
	 * Foreign-currency documents use sumCelkemMen. Stock is read only when both an item and a
	 * warehouse are set, and is otherwise blank.
	 */
	private void refreshPolInfo() {
		String nazPol = "";
		if (newPol.getCenik() != null) {
			String mj = (newPol.getMj() != null) ? newPol.getMj().getKod() : "";
			nazPol += newPol.getMnozMj() + " " + mj + " ";
			nazPol += newPol.getCenik().getNazev();
		}
		nazPolozkyLB.setText(nazPol);
		double celkem = doklBL.isCiziMena(getVo()) ? newPol.getSumCelkemMen() : newPol.getSumCelkem();
		double cenaMj = (newPol.getMnozMj() != 0.0) ? (celkem / newPol
				.getMnozMj()) : 0.0;
		cenaMjCLB.setText(WSFormatUtil.formatCurrency(cenaMj));
		cenaPolCLB.setText(WSFormatUtil.formatCurrency(celkem));
		// stav skladu
		if ((newPol.getCenik() != null) && (newPol.getSklad() != null)) {
			try {
				double stav = polBL.readStavNaSkladeAktualni(newPol, null, true);
				String mj = (newPol.getMj() != null) ? " "
						+ newPol.getMj().getKod() : "";
				stavCLB.setText(WSFormatUtil.format(stav) + mj);
			} catch (WSDaoException ex) {
				owner.interrupt(ex);
			}
		} else {
			stavCLB.setText("");
		}
		// konec stav skladu
	}

	public CADOperationProcessor getCadOperationProcessor() {
		return cadOperationProcessor;
	}

	public WSLabel getSumCelkemLB() {
		return celkemLB;
	}

	public WSCurrencyField getSlevaCF() {
		return slevaCF;
	}

	public WSLabel getSlevaLB() {
		return slevaLB;
	}

	public WSComboVOField getFirmaCVF() {
		return firmaCVF;
	}

	public WSLabel getFirmaLB() {
		return firmaLB;
	}

	public WSComboVOBox getKasaCVB() {
		return kasaCVB;
	}

	public WSLabel getKasaLB() {
		return kasaLB;
	}

	public WSComboVOField getCenikCVF() {
		return cenikCVF;
	}

	public WSComboVOBox getSkladCVF() {
		return skladCVB;
	}

	/**
	 * Returns the warehouse combo's current selection, which may be null.
	 */
	public Bsp getSelectedSklad() {
		return (Bsp)skladCVB.getVOBox().getSelectedItem();
	}
	
	public void setSelectedSklad(Bsp sklad) {
		skladCVB.getVOBox().setSelectedItem(sklad);
	}	
	private DoklFak getVo() {
		return (DoklFak) owner.getVo();
	}

	/**
	 * Each listener is paired with an immediate call, so the displays show the current values
	 * right away. castkaChanged dereferences the document without a null check, so the owner must
	 * already hold a document when this is called.
	 */
	public void initPropertyValueChangeListeners() {
		owner.addMasterPropertyValueChangeListener("sumCelkem",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						castkaChanged();
					}
				});
		
		owner.addMasterPropertyValueChangeListener("sumCelkemMen",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						castkaChanged();
					}
				});
		
		castkaChanged();

		owner.addMasterPropertyValueChangeListener("firma",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						firmaChanged();
					}
				});
		firmaChanged();
		owner.addMasterPropertyValueChangeListener("typDokl",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						typDoklChanged();					
					}
				});
		typDoklChanged();

		owner.addMasterPropertyValueChangeListener("slevaDokl",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						refreshSlevaNaNovePolozce();
					}
				});
		owner.addMasterPropertyValueChangeListener("sumCelkem",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						@SuppressWarnings("unused")
						double newValue = (Double) evt.getNewValue();
						@SuppressWarnings("unused")
						double oldValue = (Double) evt.getOldValue();
					}
				});
		owner.addMasterPropertyValueChangeListener("mena",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						menaChanged();				}
				});
		menaChanged();

	}

	/**
	 * Shows the document's currency. Without one it uses the currency from the settings valid on
	 * the document date, or on today's date when the document has none. A settings error
	 * interrupts the owner and leaves the label unchanged.
	 */
	private void menaChanged() {
		Mena mena = null;
		DoklFak doklFak = getVo();
		Calendar datumDokladu = null;
		if (doklFak != null) {
			mena = doklFak.getMena();
			datumDokladu = doklFak.getDatumDokladu();
		}
		if (datumDokladu == null) {
			datumDokladu = WSCalendarUtil.getActualCalendar();
		}
		if (mena ==  null)  {
			try {
				mena = owner.getUctoProject().getNastaveni(datumDokladu).getMena();
			} catch (WSDaoLocalizedException e) {
				owner.interrupt(e);
				return;
			}	
		}
		String menaStr = (mena != null) ? mena.getSymbolOrKod() : "";
		menaLB.setText(menaStr);
	}

	/**
	 * Shows the foreign-currency total when the document is in a foreign currency, otherwise the
	 * domestic total.
	 */
	private void castkaChanged() {
		DoklFak doklFak = getVo();
		double castka = doklBL.isCiziMena(doklFak) ? doklFak.getSumCelkemMen() : doklFak.getSumCelkem();
		celkemCLB.setText(WSFormatUtil.formatCurrency(castka));
	}

	/**
	 * When the document type names a warehouse, that warehouse is selected. Editability is then
	 * recomputed, because it depends on the document type.
	 */
	private void typDoklChanged() {
		DoklFak doklFak = getVo();
		if ((doklFak != null) && (doklFak.getTypDokl() != null)
				&& (doklFak.getTypDokl().getBspSkl() != null)) {
			skladCVB.getVOBox().setSelectedItem(doklFak.getTypDokl().getBspSkl());
		}
		refreshEditationEnabled();
	}

	/**
	 * Shows the customer name and an address in the form "city, street"; the city and comma are
	 * left out when the city is blank. With no customer both labels are cleared.
	 */
	private void firmaChanged() {
		String naz = "";
		String adr = "";
		DoklFak doklFak = getVo();
		if ((doklFak != null) && (doklFak.getFirma() != null)) {
			naz = doklFak.getFirma().getNazev();
			adr = doklFak.getFirma().getUlice();
			if (!WSValidationUtil.isBlank(doklFak.getFirma().getMesto())) {
				adr = doklFak.getFirma().getMesto() + ", " + adr;
			}
		}
		firmaNazLB.setText(naz);
		firmaAdrLB.setText(adr);
	}

	private void setFocusToFirstComp() {
		cenikCVF.requestFocus();
	}

	/**
	 * Deferred with invokeLater, so focus is requested after the events already queued, such as
	 * the form opening, have been handled.
	 */
	public void setFocus() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				setFocusToFirstComp();
			}
		});

	}
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code (JFormDesigner)">
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY
		// //GEN-BEGIN:initComponents
		dokladHeaderPN = new JPanel();
		polozkyHeaderPN = new JPanel();
		slevaLB = new WSLabel();
		slevaCF = new WSCurrencyField();
		polPN = new JPanel();
		mnozLB = new WSLabel();
		mnozDF = new WSDoubleField();
		cenikCVF = new WSComboVOField();
		cenikLB = new WSLabel();
		pridatBT = new WSButton();
		upresnitBT = new WSButton();
		infoPolPN = new JPanel();
		nazPolozkyLB = new WSLabel();
		cenaPolCLB = new WSLabel();
		cenaMjLB = new WSLabel();
		cenaMjCLB = new WSLabel();
		stavLB = new WSLabel();
		stavCLB = new WSLabel();
		baleniIdCB = new WSIdComboBox();
		baleniIdLB = new WSLabel();
		plusBT = new WSButton();
		minusBT = new WSButton();
		obrazekLB = new WSLabel();
		firmaLB = new WSLabel();
		firmaCVF = new WSComboVOField();
		firmaNazLB = new WSLabel();
		firmaAdrLB = new WSLabel();
		skladLB = new WSLabel();
		skladCVB = new WSComboVOBox();
		naFakturuBT = new WSButton();
		uhraditBT = new WSButton();
		stornoBT = new WSButton();
		infoSumPN = new JPanel();
		celkemLB = new WSLabel();
		celkemCLB = new WSLabel();
		menaLB = new WSLabel();
		dokladHeaderPN1 = new JPanel();
		dokladHeaderPN2 = new JPanel();
		kasaLB = new WSLabel();
		kasaCVB = new WSComboVOBox();

		// ======== this ========
		setLayout(null);

		// ======== dokladHeaderPN ========
		dokladHeaderPN.setBackground(new Color(165, 210, 115));
		// Children are positioned only through setBounds, because the panel has no layout manager.
		add(dokladHeaderPN);
		dokladHeaderPN.setBounds(5, 8, 810, 2);

		// ======== polozkyHeaderPN ========
		polozkyHeaderPN.setBackground(new Color(165, 210, 115));
		add(polozkyHeaderPN);
		polozkyHeaderPN.setBounds(5, 402, 810, 2);

		// ---- slevaLB ----
		slevaLB.setText("Sleva:");
		add(slevaLB);
		slevaLB.setBounds(430, 310, 150, 20);

		// ---- slevaCF ----
		slevaCF.setText("wSCurrencyField1");
		add(slevaCF);
		slevaCF.setBounds(610, 310, 130, 20);

		// ======== polPN ========
		{
			polPN.setLayout(null);

			// ---- mnozLB ----
			mnozLB.setText("Množství:");
			polPN.add(mnozLB);
			mnozLB.setBounds(0, 50, 130, 30);

			// ---- mnozDF ----
			mnozDF.setText("wSDoubleField1");
			polPN.add(mnozDF);
			mnozDF.setBounds(130, 50, 100, 30);
			polPN.add(cenikCVF);
			cenikCVF.setBounds(130, 0, 160, 30);

			// ---- cenikLB ----
			cenikLB.setText("Zboží:");
			polPN.add(cenikLB);
			cenikLB.setBounds(0, 0, 130, 30);

			// ---- pridatBT ----
			pridatBT.setText("Uložit");
			pridatBT.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					pridatBTActionPerformed(evt);
				}
			});
			polPN.add(pridatBT);
			pridatBT.setBounds(0, 210, 180, 40);

			// ---- upresnitBT ----
			upresnitBT.setText("Upřesnit");
			upresnitBT.setName("upresnitBT");
			upresnitBT.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					upresnitBTActionPerformed(evt);
				}
			});
			polPN.add(upresnitBT);
			upresnitBT.setBounds(200, 210, 180, 40);

			// ======== infoPolPN ========
			{
				infoPolPN.setBackground(new Color(0, 0, 0));
				infoPolPN.setLayout(null);

				// ---- nazPolozkyLB ----
				nazPolozkyLB.setForeground(new Color(255, 255, 255));
				// Placeholder text, replaced by refreshPolInfo once a pending line exists.
				nazPolozkyLB.setText("1ks Máslo na hlavě");
				infoPolPN.add(nazPolozkyLB);
				nazPolozkyLB.setBounds(10, 0, 260, 40);

				// ---- cenaPolCLB ----
				cenaPolCLB.setForeground(new Color(255, 255, 255));
				cenaPolCLB.setHorizontalAlignment(SwingConstants.TRAILING);
				cenaPolCLB.setText("12,0");
				infoPolPN.add(cenaPolCLB);
				cenaPolCLB.setBounds(270, 0, 100, 40);

				// ---- cenaMjLB ----
				cenaMjLB.setForeground(new Color(255, 255, 255));
				cenaMjLB.setText("Cena za mj:");
				infoPolPN.add(cenaMjLB);
				cenaMjLB.setBounds(10, 40, 200, 30);

				// ---- cenaMjCLB ----
				cenaMjCLB.setForeground(new Color(255, 255, 255));
				cenaMjCLB.setHorizontalAlignment(SwingConstants.TRAILING);
				cenaMjCLB.setText("12,0");
				infoPolPN.add(cenaMjCLB);
				cenaMjCLB.setBounds(270, 40, 100, 30);

				// ---- stavLB ----
				stavLB.setForeground(new Color(255, 255, 255));
				stavLB.setText("Stav skladu:");
				infoPolPN.add(stavLB);
				stavLB.setBounds(10, 70, 190, 30);

				// ---- stavCLB ----
				stavCLB.setForeground(new Color(255, 255, 255));
				stavCLB.setText("5 ks");
				infoPolPN.add(stavCLB);
				stavCLB.setBounds(210, 70, 160, 30);
			}
			polPN.add(infoPolPN);
			infoPolPN.setBounds(0, 90, 380, 110);
			polPN.add(baleniIdCB);
			baleniIdCB.setBounds(130, 30, 160, 20);

			// ---- baleniIdLB ----
			baleniIdLB.setText("Balení:");
			polPN.add(baleniIdLB);
			baleniIdLB.setBounds(0, 30, 130, 20);

			// ---- plusBT ----
			plusBT.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					plusBTActionPerformed(evt);
				}
			});
			polPN.add(plusBT);
			plusBT.setBounds(230, 50, 30, 30);

			// ---- minusBT ----
			minusBT.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					minusBTActionPerformed(evt);
				}
			});
			polPN.add(minusBT);
			minusBT.setBounds(260, 50, 30, 30);

			// ---- obrazekLB ----
			obrazekLB.setPreferredSize(new Dimension(80, 80));
			polPN.add(obrazekLB);
			obrazekLB.setBounds(300, 0, 80, 80);
		}
		add(polPN);
		polPN.setBounds(10, 140, 380, 260);

		// ---- firmaLB ----
		firmaLB.setText("Firma:");
		add(firmaLB);
		firmaLB.setBounds(430, 210, 160, 20);
		add(firmaCVF);
		firmaCVF.setBounds(610, 210, 190, 20);
		add(firmaNazLB);
		firmaNazLB.setBounds(610, 240, 190, 20);
		add(firmaAdrLB);
		firmaAdrLB.setBounds(610, 260, 190, 20);

		// ---- skladLB ----
		skladLB.setText("Sklad:");
		add(skladLB);
		skladLB.setBounds(430, 180, 170, 20);
		add(skladCVB);
		skladCVB.setBounds(610, 180, 190, 20);

		// ---- naFakturuBT ----
		naFakturuBT.setText("P\u0159ev\u00e9st na fakturu");
		naFakturuBT.setActionCommand("<html>P\u0159ev\u00e9st<br/>na fakturu</html>");
		naFakturuBT.setName("naFakturuBT");
		naFakturuBT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				naFakturuBTActionPerformed(evt);
			}
		});
		add(naFakturuBT);
		naFakturuBT.setBounds(410, 240, 190, 30);

		// ---- uhraditBT ----
		uhraditBT.setText("Platba");
		uhraditBT.setName("uhraditBT");
		uhraditBT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				uhraditBTActionPerformed(evt);
			}
		});
		add(uhraditBT);
		uhraditBT.setBounds(410, 350, 190, 40);

		// ---- stornoBT ----
		stornoBT.setText("Zru\u0161it");
		stornoBT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				stornoBTActionPerformed(evt);
			}
		});
		add(stornoBT);
		stornoBT.setBounds(620, 350, 190, 40);

		// ======== infoSumPN ========
		{
			infoSumPN.setBackground(new Color(0, 0, 0));
			infoSumPN.setLayout(null);

			// ---- celkemLB ----
			celkemLB.setForeground(new Color(255, 255, 255));
			celkemLB.setHorizontalAlignment(SwingConstants.CENTER);
			// The sigma sign marks the total; celkemCLB next to it holds the amount, which
			// castkaChanged sets.
			celkemLB.setText("\u03a3");
			infoSumPN.add(celkemLB);
			celkemLB.setBounds(10, 10, 90, 90);

			// ---- celkemCLB ----
			celkemCLB.setForeground(new Color(255, 255, 255));
			celkemCLB.setHorizontalAlignment(SwingConstants.TRAILING);
			celkemCLB.setText("12,0");
			infoSumPN.add(celkemCLB);
			celkemCLB.setBounds(150, 10, 520, 90);

			// ---- menaLB ----
			menaLB.setForeground(new Color(255, 255, 255));
			menaLB.setHorizontalAlignment(SwingConstants.CENTER);
			menaLB.setText("K\u010d");
			infoSumPN.add(menaLB);
			menaLB.setBounds(690, 10, 100, 90);
		}
		add(infoSumPN);
		infoSumPN.setBounds(10, 15, 800, 110);

		// ======== dokladHeaderPN1 ========
		dokladHeaderPN1.setBackground(new Color(165, 210, 115));
		add(dokladHeaderPN1);
		dokladHeaderPN1.setBounds(5, 130, 810, 2);

		// ======== dokladHeaderPN2 ========
		dokladHeaderPN2.setBackground(new Color(165, 210, 115));
		add(dokladHeaderPN2);
		dokladHeaderPN2.setBounds(397, 130, 2, 272);

		// ---- kasaLB ----
		kasaLB.setText("Kasa:");
		add(kasaLB);
		kasaLB.setBounds(430, 150, 170, 20);
		add(kasaCVB);
		kasaCVB.setBounds(610, 150, 190, 20);
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private JPanel dokladHeaderPN;
	private JPanel polozkyHeaderPN;
	private WSLabel slevaLB;
	private WSCurrencyField slevaCF;
	private JPanel polPN;
	private WSLabel mnozLB;
	private WSDoubleField mnozDF;
	private WSComboVOField cenikCVF;
	private WSLabel cenikLB;
	private WSButton pridatBT;
	private WSButton upresnitBT;
	private JPanel infoPolPN;
	private WSLabel nazPolozkyLB;
	private WSLabel cenaPolCLB;
	private WSLabel cenaMjLB;
	private WSLabel cenaMjCLB;
	private WSLabel stavLB;
	private WSLabel stavCLB;
	private WSIdComboBox baleniIdCB;
	private WSLabel baleniIdLB;
	private WSButton plusBT;
	private WSButton minusBT;
	private WSLabel obrazekLB;
	private WSLabel firmaLB;
	private WSComboVOField firmaCVF;
	private WSLabel firmaNazLB;
	private WSLabel firmaAdrLB;
	private WSLabel skladLB;
	private WSComboVOBox skladCVB;
	private WSButton naFakturuBT;
	private WSButton uhraditBT;
	private WSButton stornoBT;
	private JPanel infoSumPN;
	private WSLabel celkemLB;
	private WSLabel celkemCLB;
	private WSLabel menaLB;
	private JPanel dokladHeaderPN1;
	private JPanel dokladHeaderPN2;
	private WSLabel kasaLB;
	private WSComboVOBox kasaCVB;
	// JFormDesigner - End of variables declaration //GEN-END:variables

	private void upresnitBTActionPerformed(ActionEvent e) {
		upresnitPerformed();
	}

	private void pridatBTActionPerformed(ActionEvent e) {
		pridatPerformed();
	}

	private void naFakturuBTActionPerformed(ActionEvent e) {
		naFakturuPerformed();
	}

	/**
	 * Runs the payment flow. A document without lines is refused. The pre-save actions and the
	 * save must both succeed. Then either a refund confirmation or the payment wizard decides
	 * whether the document is finished and whether to print. A finished cash-register document may
	 * then be sent through ElcomHelper before printing or before saving and starting a new
	 * document.
	 */
	private void uhraditBTActionPerformed(ActionEvent evt) {
		((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).addActionUsage(uhraditBT);
		DoklFak dokl = getVo();
		if (dokl.getPolozkyDokladu().isEmpty()) {
			String msg = owner.getMessage("prodejkaPnNelzeBezPolozek",
					"Nelze provézt platbu dokladu bez položek.");
			WSHlaseni.showWarning(msg);
			return;
		}
		if (owner.doActionsBeforeSave() && owner.saveVoIfNeeded())
		{
			boolean newDokl = false;
			boolean tisk = false;
			List<FormaUhrady> fuList = new ArrayList<>();
			// A negative total skips the wizard. Yes prints, No finishes without printing, Cancel
			// aborts. fuList stays empty on this path.
			if (dokl.getSumCelkem() < 0.0) {
				String msg = owner
						.getMessage(
								"prodejkaPnZaporNelzeFormy",
								"Pro dobropis nelze zadat různé formy úhrady. Vytisknout doklad?");
				int result = WSHlaseni.showConfirm(msg,
						JOptionPane.YES_NO_CANCEL_OPTION);

				if (result == JOptionPane.CANCEL_OPTION) {
					return;
				}
				newDokl = true;
				tisk = result == JOptionPane.YES_OPTION;
			}
			
			if (!newDokl) {
				// The wizard receives the terminal processor, so card payments can use the open
				// connection. Its accept and print choices decide the next steps, and the stored
				// payments are then read into fuList.
				ProdejkaUhraditWizard2 puw = new ProdejkaUhraditWizard2(
						owner.getGui(), owner, owner
								.getLabelText("formaUhrady.uhradaPN"));
				puw.setCadOperationProcessor(cadOperationProcessor);
				puw.showForm();
				newDokl = puw.isAccepted();
				tisk = puw.isTisknout();
				try {
					fuList.addAll(doklBL.readFormyUhrady(dokl));
				} catch (WSBusinessException e) {
					LOG.warn(e.getMessage(), e);
					WSHlaseni.showError(e.getMessage());
					return;
				}
			}

			if (newDokl) {
				owner.refreshVo();
				// Sending happens only for a cash-register document type when the project supports
				// fiscal registers, and never for a document that is already registered.
				boolean isTypDoklCashRegister = dokl.getTypDokl() != null && dokl.getTypDokl().isCashRegister();
				if (isTypDoklCashRegister && owner.getUctoProject().isKasaFiskalSupported()) {
					if (dokl.isDokladOdeslanEet()) {
						WSHlaseni.showWarning(owner.getMessage("ecrOdeslan", "Doklad je již zaregistrován v eKasa."));
						return;
					}
					
					boolean send = true;
					ElcomHelper helper = new ElcomHelper(doklBL);
					Map<String, String> configs;
					try {
						configs = helper.readConfigs();
					} catch (WSBusinessException e) {
						LOG.warn(e.getMessage(), e);
						WSHlaseni.showError(e.getMessage());
						return;
					}

					// Each of the three setting checks can fail with a prompt to continue, where 0
					// is the Yes option. A No answer sets send to false, and the later checks are
					// then skipped.
					try {
						helper.checkPriceSettings(configs);
					} catch (WSBusinessException ex) {
						LOG.warn(ex.getMessage(), ex);
						String msg = ex.getMessage() + "\n" + owner.getMessage("askPokracovat", "Přejete si pokračovat?");
						send = 0 == WSHlaseni.showConfirm(owner, msg, JOptionPane.YES_NO_OPTION);
					}
					try {
						if (send) {
							helper.checkDiscountSettings(configs);
						}
					} catch (WSBusinessException ex) {
						LOG.warn(ex.getMessage(), ex);
						String msg = ex.getMessage() + "\n" + owner.getMessage("askPokracovat", "Přejete si pokračovat?");
						send = 0 == WSHlaseni.showConfirm(owner, msg, JOptionPane.YES_NO_OPTION);
					}					
					try {
						if (send) {
							helper.checkPaymentRounding(dokl.getZaokrJakSumK(), fuList);
						}
					} catch (WSBusinessException ex) {
						LOG.warn(ex.getMessage(), ex);
						String msg = ex.getMessage() + "\n" + owner.getMessage("askPokracovat", "Přejete si pokračovat?");
						send = 0 == WSHlaseni.showConfirm(owner, msg, JOptionPane.YES_NO_OPTION);
					}

					boolean platceDph = doklBL.getNastaveni(dokl.getDatumDokladu()).isPlatceDph();
					// Repeats the sale or refund request until it succeeds, the user declines a
					// retry, or the operation turns out to be unsupported. After a success the
					// document is saved again.
					while (send) {
						try {
							helper.saleOrRefund(dokl, fuList, platceDph);
							owner.saveVoIfNeeded();
							send = false;
						} catch (WSBusinessException ex) {
							LOG.warn(ex.getMessage(), ex);
							String msg = ex.getMessage() + "\n" + owner.getMessage("ecrOpakovat", "Přejete si odeslat požadavek znovu?");
							send = 0 == WSHlaseni.showConfirm(owner, msg, JOptionPane.YES_NO_OPTION);
						} catch (UnsupportedOperationException e) {
							LOG.warn(e.getMessage(), e);
							WSHlaseni.showError(e.getMessage());
							break;
						}
					}
					
				}
				// The print choice is preset before either branch saves or prints, and is cleared
				// afterwards.
				TiskDokladuController.prednastavNextPrintAfterSave(tisk);
				if (owner.bindedNovyDoklad) {
					try {
						// The EET question is suppressed when printing was chosen. The finally
						// block sets it back to true even if the save throws.
						owner.setAskEet(!tisk);
						owner.saveVoAndNew((DoklFak) owner.getVo(), false);
					} finally {
						owner.setAskEet(true);
					}
				} else {
					new TiskDokladuController(owner).printAfterSave((DoklFak) owner.getVo());
				}
				TiskDokladuController.zrusPrednastaveniNextPrint();
			}
		}
	}

	private void stornoBTActionPerformed(ActionEvent e) {
		owner.cancel();
	}

	/**
	 * Adds one to the field and commits it at once. Example: 2 becomes 3, which with a package
	 * pocetMj of 6 gives mnozMj 18.
	 */
	private void plusBTActionPerformed(ActionEvent e) {
		mnozDF.setDouble(mnozDF.getDoubleValue() + 1.0);
		mnozFocusLost();
	}

	/**
	 * Subtracts one and commits it. Values below zero are allowed here; pridatPerformed checks
	 * them on save.
	 */
	private void minusBTActionPerformed(ActionEvent e) {
		mnozDF.setDouble(mnozDF.getDoubleValue() - 1.0);
		mnozFocusLost();
	}
}
