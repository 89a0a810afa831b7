/*
 * Runs a two-page wizard that posts one day's sales receipts (prodejky) of one receipt type into a
 * cash document, then can print that document and run a daily close on a fiscal till. The first
 * page collects the date, the receipt type, the cash document type and the cash desk. Its next
 * step validates them, loads the receipts and their payment forms through
 * ZauctovaniProdejekHelper, and fills the second page with one combo box per payment form that
 * needs a document type. Accepting checks those combos and saves two preferences. Only after the
 * wizard returns accepted does showForm compute amounts, resolve a document series and call the
 * helper to create the posting, all through one WSBaseService opened in init and closed in
 * dispose.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSProject;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.elcom.ElcomHelper;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.ZauctovaniProdejekHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.WSVOSelector;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form pane that builds its wizard pages in initComponents but shows them through a WSWizardForm
 * created in showForm, so the pane itself is never displayed directly; the owning DoklFakB
 * supplies the form id and project used for every lookup.
 */
public class ZauctovaniProdejekWizard extends WSFormPane {

	/**
	 * Used only when the fiscal daily close fails, so that error reaches the log as well as the
	 * dialog.
	 */
	private static final Logger LOG = LoggerFactory
			.getLogger(ZauctovaniProdejekWizard.class);
	/**
	 * Settings key for the print checkbox; the same string doubles as the localization key for
	 * that checkbox's text.
	 */
	public static final String TISK_KEY = "zauctovaniProdejek.tisk";
	/**
	 * Settings key for the zero-amount cash document checkbox; read in fillInInitialValues and
	 * written in saveValues.
	 */
	public static final String NULOVA_POK_KEY = "zauctovaniProdejek.nulovaPok";
	private DoklFakB owner;
	/**
	 * Service shared by all BL lookups in this form; it must stay open until dispose, because
	 * showForm still uses it after the wizard closes.
	 */
	private WSBaseService bs;
	private ZauctovaniProdejekHelper helper;
	private final WSDbSettingHelper dbSettingsHelper;
	/**
	 * Payment form to the combo box in which the user picks its document type; rebuilt by each
	 * refillTypDoklPanel and read both in accept and after the wizard.
	 */
	private Map<FormaUhradyCis, WSComboVOBox> cbs;
	/**
	 * Set when the initial data load fails; a non-null value makes showForm show it and return
	 * null without opening the wizard.
	 */
	private String errMsg;
	/**
	 * Receipts with their payment records, found when leaving page one; showForm reads it after
	 * acceptance, so it reflects the last time the user pressed next.
	 */
	private Map<DoklFak, List<FormaUhrady>> prodejky;

	public ZauctovaniProdejekWizard(WSGUIPanel gui, DoklFakB ownerForm) {
		super(gui, ownerForm);
		// Assigned before init because init ends in fillInInitialValues, which reads this helper;
		// swapping the two lines would hit a null field.
		this.dbSettingsHelper = gui.getProject().getDbSettingHelper();
		init(ownerForm);
	}

	private void init(DoklFakB ownerForm) {
		setTitle(getDialogText("zauctovaniProdejekWizard"));
		this.owner = ownerForm;
		// Built from the owner's form id, so its master BL is the owner's; the helper below casts
		// that BL to DoklFakBLImpl and fails with a ClassCastException for any other owner.
		bs = new WSBaseService(owner.getFormInfo().getId(), null, owner.getUctoProject());
		helper = new ZauctovaniProdejekHelper((DoklFakBLImpl) bs.getMasterVoBL());
		// Components must exist before postInitComponents, which localizes them and fills their
		// data.
		initComponents();
		postInitComponents();

	}

	@Override
	public void dispose() {
		// bs may be null if init threw before creating it; the check lets dispose still reach
		// super.dispose.
		if (bs != null) {
			bs.close();
		}
		super.dispose();
	}

	private void postInitComponents() {
		localizeLabel(datumLB, "zauctovaniProdejek.datum");
		localizeLabel(typProdLB, "zauctovaniProdejek.typProd");
		localizeLabel(typPokLB, "zauctovaniProdejek.typPok");
		localizeLabel(pokLB, "zauctovaniProdejek.pok");

		localizeButton(tiskCH, "zauctovaniProdejek.tisk");
		localizeButton(denniFinUzav, "zauctovaniProdejek.denniUzavPokl");
		localizeButton(nulovaPokCH, "zauctovaniProdejek.nulovaPok");

		// Cleared first, so only a failure in the load below leaves a message for showForm.
		errMsg = null;
		datumDF.setDate(WSCalendarUtil.getActualCalendar());
		try {
			TypDoklBLImpl typPokBL = (TypDoklBLImpl) bs.getVoBL(UctoFormConstants.POK_TYP_ID);
			// Restricts the cash document types to those the user's rights allow for that BL's
			// module key.
			WSFilters.WSFilter pravaFilter = owner.getUctoProject().getPravaDataFilter(TypDokl.class, typPokBL.getModulKey(), true);
			List<TypDokl> typyPok = typPokBL.readTO(pravaFilter);
			typPokCVB.setData(typyPok);
			// With more than one type the selection is cleared, so the user has to choose; with
			// one, whatever setData selected stays.
			if (typyPok.size() > 1) {
				typPokCVB.getVOBox().setSelectedItem(null);
			}

			// Cash desks are loaded the same way: filtered by rights, and the selection is cleared
			// only when there is a choice.
			BspBLImpl pokBL = (BspBLImpl) bs.getVoBL(UctoFormConstants.POK_BSP_ID);
			pravaFilter = owner.getUctoProject().getPravaDataFilter(Bsp.class, pokBL.getModulKey(), true);
			List<Bsp> pokladny = pokBL.readTO(pravaFilter);
			pokCVB.setData(pokladny);
			if (pokladny.size() > 1) {
				pokCVB.getVOBox().setSelectedItem(null);
			}

			TypDoklBLImpl typProdBL = (TypDoklBLImpl) bs.getVoBL(UctoFormConstants.FAV_TYP_PRODEJKY_ID);
			// Only document types flagged as receipts are offered; when a rights filter exists for
			// the literal module key it is ANDed on, and when it is null the receipt flag alone
			// applies.
			WSFilters.WSFilter prodFilter = WSFilters.eq("prodejka", true);
			pravaFilter = owner.getUctoProject().getPravaDataFilter(TypDokl.class, "PRD", true);
			if (pravaFilter != null) {
				prodFilter = WSFilters.and(new WSFilters.WSFilter[]{prodFilter, pravaFilter});
			}
			typProdCVB.setData(typProdBL.readTO(prodFilter));
		} catch (WSDaoException ex) {
			// Any DAO failure in the three loads above lands here; the combos keep whatever was
			// set before the failure, and showForm will refuse to open.
			errMsg = getMessage("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z datového zdroje.");
		}

		typProdCVB.getVOBox().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				typProdChanged();
			}
		});
		// Called once so the dependent combos match the receipt type that is initially selected;
		// typPokChanged needs no separate initial call because typProdChanged ends by calling it.
		typProdChanged();

		typPokCVB.getVOBox().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				typPokChanged();
			}
		});

		// The posting-mode radios and their descriptions are hidden, so the default chosen in
		// initComponents decides the mode passed to the helper.
		bezPolozekTP.setVisible(false);
		bezPolozekRB.setVisible(false);
		poPolozkachTP.setVisible(false);
		poPolozkachRB.setVisible(false);

		// The daily close option only appears when the project supports a fiscal till; showForm
		// checks the same flag again before acting on it.
		denniFinUzav.setVisible(owner.getUctoProject().isKasaFiskalSupported());
		
		fillInInitialValues();
	}

	private void fillInInitialValues() {
		// A missing print setting is taken as whatever getValueBoolean returns for it, while the
		// zero-amount setting below is read as an object so that absence can be told apart.
		boolean b = dbSettingsHelper.getValueBoolean(TISK_KEY);
		tiskCH.setSelected(b);
		
		Boolean nulovaB = dbSettingsHelper.getValueBooleanObj(NULOVA_POK_KEY);
		// Null means never saved and defaults to checked; e.g. stored false gives unchecked, while
		// stored true or nothing gives checked.
		nulovaPokCH.setSelected(nulovaB == null || nulovaB);
	}

	/**
	 * Cascades from the receipt type to its default cash document type, and then through
	 * typPokChanged to that type's cash desk.
	 */
	private void typProdChanged() {
		TypDokl typProd = (TypDokl) typProdCVB.getVOBox().getSelectedItem();
		// With no receipt type, or one without a default cash type, the current cash type
		// selection is left as it is.
		if (typProd != null && typProd.getTypDoklPok() != null) {
			// The default is selected only when it is among the rights-filtered items; otherwise
			// the combo is cleared rather than left pointing at an unrelated type.
			if (typPokCVB.getVOBox().getAllItems().contains(typProd.getTypDoklPok())) {
				typPokCVB.getVOBox().setSelectedItem(typProd.getTypDoklPok());
			} else {
				typPokCVB.getVOBox().setSelectedItem(null);
			}
		}
		typPokChanged();
	}

	private void typPokChanged() {
		TypDokl typPok = (TypDokl) typPokCVB.getVOBox().getSelectedItem();
		// Same rule for the cash desk: the document type's desk is chosen if the user may see it,
		// otherwise cleared; a type without a desk leaves the combo unchanged.
		if (typPok != null && typPok.getBsp() != null) {
			Bsp pok = typPok.getBsp();
			if (pokCVB.getVOBox().getAllItems().contains(pok)) {
				pokCVB.getVOBox().setSelectedItem(pok);
			} else {
				pokCVB.getVOBox().setSelectedItem(null);
			}
		}
	}

	/**
	 * Rebuilds page two from the helper's map of payment forms to proposed document types; it also
	 * replaces cbs, so combos from an earlier pass through page one are dropped.
	 */
	private void refillTypDoklPanel(Map<FormaUhradyCis, TypDokl> fucs) throws WSBusinessException {
		typyPN.removeAll();
		cbs = new HashMap<FormaUhradyCis, WSComboVOBox>();

		// With nothing to choose, only the finish text is shown and cbs stays empty, so accept has
		// nothing to check and the posting gets an empty type map.
		if (fucs.isEmpty()) {
			localizeLabel(info2LB, "zauctovaniProdejek.dokoncit");
			typySP.setVisible(false);
			return;
		} else {
			localizeLabel(info2LB, "zauctovaniProdejek.zvolit");
			typySP.setVisible(true);
		}

		// All document types for that form id are read once and given to every combo, each
		// starting at the type the helper proposed for its payment form.
		List<TypDokl> typyPhl = ((TypDoklBLImpl) bs.getVoBL(UctoFormConstants.PHL_TYP_ID)).readAll();

		for (FormaUhradyCis fuc : fucs.keySet()) {
			WSLabel lb = new WSLabel(fuc.getKod());
			WSComboVOBox cvb = new WSComboVOBox();
			cvb.getVOBox().setData(typyPhl);

			cvb.getVOBox().setSelectedItem(fucs.get(fuc));
			// Fixes the width at 160 pixels while keeping the combo's own preferred height.
			cvb.setPreferredSize(new Dimension(160, cvb.getPreferredSize().height));
			JPanel pn = new JPanel();
			pn.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
			pn.add(lb);
			pn.add(cvb);

			typyPN.add(pn);

			cbs.put(fuc, cvb);
		}
	}

	/**
	 * Opens a selector over the BL for the given form id and returns the picked item, which may be
	 * null; the BL is closed in finally whether or not the selection throws.
	 */
	public WSValueObject chooseVo(int formId) {
		WSValueObjectBL voBL = bs.createVoBL(formId);
		try {
			WSVOSelector voSelector = new WSVOSelector(this, voBL);
			return voSelector.selectItem();
		} finally {
			voBL.close();
		}
	}

	@Override
	public WSFormWindowAPI showForm() {
		// A failed initial load stops here, before any wizard is built.
		if (errMsg != null) {
			WSHlaseni.showError(errMsg);
			return null;
		}
		// Anonymous wizard subclass: next is intercepted only on page 0 for validation and
		// loading, and accept checks page two's combos.
		WSWizardForm wizard = new WSWizardForm(getGui(), getOwnerForm(), getTitle()) {

			@Override
			public void next() {
				// Page index 0 is panel1, the first tab added to panels.
				if (getAktPanel() == 0) {
					nextFromBasicPanel();
				} else {
					super.next();
				}
			}

			private void nextFromBasicPanel() {
				Calendar datum = datumDF.getDate();
				// Date and receipt type are always required; the else branch at the end shows the
				// missing-data warning.
				if (datum != null && typProdCVB.getVOBox().getSelectedItem() != null) {
					// When zero-amount cash documents are wanted, both the cash document type and
					// the cash desk must be filled, even before it is known whether any cash is
					// involved.
					if (nulovaPokCH.isSelected() && (typPokCVB.getVOBox().getSelectedItem() == null || pokCVB.getVOBox().getSelectedItem() == null)) {
						String msg = getMessage("zauctovaniProdejekNevyplneno", "Nejsou vyplněny všechny povinné údaje.");
						WSHlaseni.showWarning(msg);
						return;
					}
					final WSProject project = owner.getUctoProject();
					// The date must fall in the project's current accounting period; the warning
					// formats the period's start and end dates into the message.
					if (!project.isDatumVUcetnimObdobi(datum)) {
						final Calendar platiOd = project.getUcetniObdobiPlatiOd();
						final Calendar platiDo = project.getUcetniObdobiPlatiDo();

						final String msg = getMessage("dokladDatumMimoAktualniUcetniObdobi",
								"Zadané datum je mimo aktuální účetní období,\nkteré je od %p do %p.", new Object[]{
									WSFormatUtil.formatToShortDate(platiOd),
									WSFormatUtil.formatToShortDate(platiDo)
								});
						WSHlaseni.showWarning(msg);
						return;
					}
					try {
						TypDokl typProd = (TypDokl) typProdCVB.getVOBox().getSelectedItem();
						// Receipts of the chosen date and type, then their payment records; the
						// pair is combined into the prodejky map kept for showForm.
						List<DoklFak> prods = helper.findProdejky(datum, typProd);
						List<FormaUhrady> fus = helper.findFormyUhradyProProdejky(prods);

						prodejky = helper.findProdejkySUhradama(prods, fus);
						// A missing cash desk is rejected only when the helper says these payments
						// need one; otherwise it may stay empty.
						if (pokCVB.getVOBox().getSelectedItem() == null && helper.isRequirePokladna(fus, prodejky)) {
							WSHlaseni.showWarning(getMessage("zauctovaniProdejekNevyplneno", "Nejsou vyplněny všechny povinné údaje."));
							return;
						}

						// The helper decides which payment forms need a document type and proposes
						// one for each, and this map drives page two.
						Map<FormaUhradyCis, TypDokl> fucs = helper.findPotrebneFormyUhrady(prods, fus, typProd);

						refillTypDoklPanel(fucs);
						// Moves on only after page two has been rebuilt; on either exception the
						// wizard stays on page one.
						super.next();
					} catch (WSDaoException ex) {
						// DAO errors abort the wizard through interrupt, while business errors
						// only show a message and let the user correct the input.
						interrupt(ex);
					} catch (WSBusinessException ex) {
						WSHlaseni.showError(this, ex.getMessage());
					}
				} else {
					String msg = getMessage("zauctovaniProdejekNevyplneno", "Nejsou vyplněny všechny povinné údaje.");
					WSHlaseni.showWarning(msg);
				}
			}

			@Override
			protected void accept() {
				// Each payment-form combo must have a type; the first empty one blocks acceptance
				// with a warning.
				for (WSComboVOBox cvb : cbs.values()) {
					if (cvb.getVOBox().getSelectedItem() == null) {
						String msg = getMessage("zauctovaniProdejekNevyplneno", "Nejsou vyplněny všechny povinné údaje.");
						WSHlaseni.showWarning(msg);
						return;
					}
				}
				// Preferences are saved only on acceptance, so a cancelled wizard keeps the
				// previous values.
				saveValues();
				super.accept();
			}
		};
		// Each tab's panel becomes a wizard page in tab order: panel1 is page 0 and panel2 is page
		// 1.
		wizard.putPanels(panels.getComponents());
		wizard.setFinishAlwaysVisible(false);
		wizard.showImage();

		WSFormWindowAPI formWindow = wizard.showForm();
		// isAccepted is read right after showForm returns, and only an accepted wizard leads to
		// the posting below.
		boolean accept = wizard.isAccepted();
		setAccepted(accept);
		if (accept) {
			// Mode 0 is without items and 1 is per item; with the radios hidden the default from
			// initComponents gives 0.
			int zpusob = 0;
			if (poPolozkachRB.isSelected()) {
				zpusob = 1;
			}
			boolean nulovaPokladna = nulovaPokCH.isSelected();
			Bsp pok = (Bsp) pokCVB.getVOBox().getSelectedItem();
			TypDokl typPok = (TypDokl) typPokCVB.getVOBox().getSelectedItem();
			TypDokl typProd = (TypDokl) typProdCVB.getVOBox().getSelectedItem();

			try {
				Calendar datum = datumDF.getDate();

				// Earlier postings for the same date and receipt type are handed to the helper
				// with the new posting; a declined confirmation returns before anything is
				// changed.
				List<Doklad> zaucOld = helper.findZauctovaniProdejek(datum, typProd, false);
				if (zaucOld.size() > 0) {
					String msg = getMessage("zauctovaniProdejekExistuje", "Pro zvolený den a kasu bylo nalezeno existující zaúčtování.\nPokračováním bude smazáno. Pokračovat?");
					if (WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) != WSHlaseni.YES_OPTION) {
						return formWindow;
					}
				}

				// No receipts for the day ends here with an info message, returning null instead
				// of the wizard window.
				if (prodejky.isEmpty()) {
					String formatted = WSFormatUtil.formatToShortDate(datum);
					String msg = getMessage("zauctovaniProdejekNejsouProdejky", "Pro zvolené datum %p nebyly nalezeny žádné prodejky.", new Object[]{formatted});
					WSHlaseni.showInfo(msg);
					return null;
				}

				// Both maps are filled in place by calculateCastky: per-receipt amounts for the
				// first, and per payment form then per receipt for the second.
				Map<DoklFak, Double> castkyHotTuz = new HashMap<DoklFak, Double>();
				Map<FormaUhradyCis, Map<DoklFak, Double>> castkyPhl = new HashMap<FormaUhradyCis, Map<DoklFak, Double>>();

				helper.calculateCastky(prodejky, castkyHotTuz, castkyPhl);

				DoklIntBLImpl intBL = (DoklIntBLImpl) bs.getVoBL(UctoFormConstants.POK_AKT_ID);
				UctoProject uctoProject = intBL.getUctoProject();
				Rada rada = null;
				// A document series is resolved only when the helper requires one for these
				// amounts and the zero-amount choice: first the preferred series for the desk,
				// type, income direction and current user, then the user's pick, and with neither
				// the posting is abandoned.
				if (helper.isRequireRada(castkyHotTuz, nulovaPokladna)) {
					rada = intBL.getPreferredRadu(pok, typPok, "typPohybu.prijem", uctoProject.getUzivatel());
					if (rada == null) {
						rada = (Rada) chooseVo(UctoFormConstants.POK_RADY_ID);
					}
					if (rada == null) {
						String msg = getMessage("zauctovaniProdejekNeniRada", "Není vyplněna řada.");
						WSHlaseni.showError(msg);
						return null;
					}
				}

				// Snapshot of the types chosen on page two, keyed like cbs.
				Map<FormaUhradyCis, TypDokl> tds = new HashMap<FormaUhradyCis, TypDokl>();
				for (FormaUhradyCis fuc : cbs.keySet()) {
					tds.put(fuc, (TypDokl) cbs.get(fuc).getVOBox().getSelectedItem());
				}

				// A null result means no cash document was created, which picks the success
				// message without a document code.
				DoklInt newPok = helper.zauctujProdejky(castkyHotTuz, castkyPhl, datum, typProd, pok, typPok, zpusob, zaucOld, rada, tds, nulovaPokladna);

				String msg;
				if (newPok != null) {

					if (tiskCH.isSelected()) {
						// A separate service is opened for the form that matches the new document,
						// so the document can be reloaded and printed; it is closed in finally and
						// does not affect the field bs.
						WSBaseService bs = new WSBaseService(DokladBLImpl.getFormIdForVO(newPok), null, owner.getUctoProject());
						try {
							DokladBLImpl dokBL = (DokladBLImpl) bs.getMasterVoBL();
							Doklad dok = (Doklad) dokBL.findByPk(newPok.getId());
							// Printing runs only when the reload finds the document.
							if (dok != null) {
								TiskDokladuController tdc = new TiskDokladuController(dokBL, owner);
								tdc.print(dok, true);
							}
						} catch (WSDaoException e1) {
						} finally {
							bs.close();
						}
					}

					msg = getMessage("zauctovaniProdejekUspech", "Vytvoření zaúčtování prodejek bylo provedeno. Byl vytvořen pokladní doklad '%p'.", new Object[]{newPok.getKod()});
				} else {
					msg = getMessage("zauctovaniProdejekUspechBezPok", "Vytvoření zaúčtování prodejek bylo provedeno.");
				}
				WSHlaseni.showInfo(msg);
			} catch (WSBusinessException ex) {
				// A business error from the posting is shown, and control still falls through to
				// the daily close below.
				WSHlaseni.showError(ex.getMessage(), ex);
			}
			try {
				// The daily close runs after any posting outcome that reached this point, but not
				// after the early returns above; it needs both fiscal support and the checkbox.
				if (owner.getUctoProject().isKasaFiskalSupported() && denniFinUzav.isSelected()) {
					new ElcomHelper((DokladBLImpl) bs.getVoBL(UctoFormConstants.FAV_AKT_ID)).makeDailyClose();
				}
			} catch (WSBusinessException e) {
				WSHlaseni.showError(e.getMessage());
				LOG.error("makeDailyClose() failed.", e);
			}
		}
		return formWindow;
	}

	private void saveValues() {
		// Persists both checkboxes under the keys that fillInInitialValues reads when the form
		// next opens.
		dbSettingsHelper.putValue(TISK_KEY, tiskCH.isSelected());
		dbSettingsHelper.putValue(NULOVA_POK_KEY, nulovaPokCH.isSelected());
	}
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        zpusobBG = new javax.swing.ButtonGroup();
        panels = new cz.talretro.uiswing.component.WSTabbedPane();
        panel1 = new javax.swing.JPanel();
        datumLB = new cz.talretro.uiswing.component.WSLabel();
        datumDF = new cz.talretro.uiswing.component.WSComboDateField();
        poPolozkachRB = new cz.talretro.uiswing.component.WSRadioButton();
        bezPolozekRB = new cz.talretro.uiswing.component.WSRadioButton();
        bezPolozekTP = new cz.talretro.uiswing.component.WSTextPane();
        poPolozkachTP = new cz.talretro.uiswing.component.WSTextPane();
        typPokLB = new cz.talretro.uiswing.component.WSLabel();
        typPokCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        typProdLB = new cz.talretro.uiswing.component.WSLabel();
        typProdCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        tiskCH = new cz.talretro.uiswing.component.WSCheckBox();
        pokLB = new cz.talretro.uiswing.component.WSLabel();
        pokCVB = new cz.talretro.uiswing.component.WSComboVOBox();
        denniFinUzav = new cz.talretro.uiswing.component.WSCheckBox();
        nulovaPokCH = new javax.swing.JCheckBox();
        panel2 = new javax.swing.JPanel();
        info2LB = new cz.talretro.uiswing.component.WSLabel();
        typySP = new javax.swing.JScrollPane();
        typy1PN = new javax.swing.JPanel();
        typyPN = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        datumLB.setText("Zaúčtování prodejek z data:");

        // The group makes the two mode radios exclusive; bezPolozekRB starts selected, which is
        // why zpusob defaults to 0.
        zpusobBG.add(poPolozkachRB);
        poPolozkachRB.setText("Na položky");

        zpusobBG.add(bezPolozekRB);
        bezPolozekRB.setSelected(true);
        bezPolozekRB.setText("Bez položek");

        bezPolozekTP.setEditable(false);
        bezPolozekTP.setBorder(null);
        bezPolozekTP.setText("Vytvoří se pokladní doklad bez položek.");
        bezPolozekTP.setFocusable(false);
        bezPolozekTP.setOpaque(false);

        poPolozkachTP.setEditable(false);
        poPolozkachTP.setBorder(null);
        poPolozkachTP.setText("Vytvoří se pokladní doklad s položkami, kde každá položka bude odpovídat jedné položce prodejky.");
        poPolozkachTP.setFocusable(false);
        poPolozkachTP.setOpaque(false);

        typPokLB.setText("Typ pokladního dokladu:");

        typProdLB.setText("Prodejky z kasy:");

        tiskCH.setText("Vytisknout vytvořený pokladní doklad (report musí být vybrán na pokladně)");

        pokLB.setText("Pokladna:");

        denniFinUzav.setText("Provést na pokladně denní uzávěrku");

        nulovaPokCH.setText("Vytvořit pokladní doklad při nulové částce");

        javax.swing.GroupLayout panel1Layout = new javax.swing.GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(tiskCH, javax.swing.GroupLayout.PREFERRED_SIZE, 531, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(pokLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(typProdLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(datumLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE)
                            .addComponent(typPokLB, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(pokCVB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(typProdCVB, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                            .addComponent(typPokCVB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(datumDF, javax.swing.GroupLayout.PREFERRED_SIZE, 108, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addComponent(bezPolozekTP, javax.swing.GroupLayout.PREFERRED_SIZE, 407, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 4, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(bezPolozekRB, javax.swing.GroupLayout.PREFERRED_SIZE, 350, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(poPolozkachRB, javax.swing.GroupLayout.PREFERRED_SIZE, 357, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(panel1Layout.createSequentialGroup()
                        .addGap(106, 106, 106)
                        .addComponent(poPolozkachTP, javax.swing.GroupLayout.PREFERRED_SIZE, 407, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(nulovaPokCH, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(denniFinUzav, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(datumLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(datumDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(typProdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typProdCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(typPokLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typPokCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pokLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pokCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(bezPolozekRB, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bezPolozekTP, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(poPolozkachRB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(poPolozkachTP, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
                .addComponent(nulovaPokCH)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(denniFinUzav, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tiskCH, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The tab titles are never shown to the user as tabs, because showForm moves the panels
        // into the wizard.
        panels.addTab("tab1", panel1);

        info2LB.setText("Pro následující formy úhrady je nutné zvolit typy pohledávek pro vytvoření.");

        typySP.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Caps the inner panel's width at 350 while leaving height unbounded, so many payment-form
        // rows scroll vertically; horizontal scrolling is disabled above.
        typy1PN.setMaximumSize(new java.awt.Dimension(350, 32767));
        typy1PN.setLayout(new java.awt.BorderLayout());

        // Rows added by refillTypDoklPanel stack top to bottom.
        typyPN.setLayout(new javax.swing.BoxLayout(typyPN, javax.swing.BoxLayout.PAGE_AXIS));
        // Placing the row list at NORTH keeps few rows at the top instead of stretching them over
        // the viewport.
        typy1PN.add(typyPN, java.awt.BorderLayout.NORTH);

        typySP.setViewportView(typy1PN);

        javax.swing.GroupLayout panel2Layout = new javax.swing.GroupLayout(panel2);
        panel2.setLayout(panel2Layout);
        panel2Layout.setHorizontalGroup(
            panel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(info2LB, javax.swing.GroupLayout.PREFERRED_SIZE, 434, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typySP, javax.swing.GroupLayout.PREFERRED_SIZE, 393, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(105, Short.MAX_VALUE))
        );
        panel2Layout.setVerticalGroup(
            panel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(info2LB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14)
                .addComponent(typySP, javax.swing.GroupLayout.PREFERRED_SIZE, 229, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(91, Short.MAX_VALUE))
        );

        // Second wizard page, filled at run time by refillTypDoklPanel.
        panels.addTab("tab2", panel2);

        add(panels, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cz.talretro.uiswing.component.WSRadioButton bezPolozekRB;
    private cz.talretro.uiswing.component.WSTextPane bezPolozekTP;
    private cz.talretro.uiswing.component.WSComboDateField datumDF;
    private cz.talretro.uiswing.component.WSLabel datumLB;
    private cz.talretro.uiswing.component.WSCheckBox denniFinUzav;
    private cz.talretro.uiswing.component.WSLabel info2LB;
    /**
     * A plain Swing checkbox, unlike its neighbours; its state gates the cash type and desk checks
     * in nextFromBasicPanel and is passed to the helper.
     */
    private javax.swing.JCheckBox nulovaPokCH;
    private javax.swing.JPanel panel1;
    private javax.swing.JPanel panel2;
    private cz.talretro.uiswing.component.WSTabbedPane panels;
    private cz.talretro.uiswing.component.WSRadioButton poPolozkachRB;
    private cz.talretro.uiswing.component.WSTextPane poPolozkachTP;
    /**
     * Cash desk choice; it may stay empty when the helper does not require a desk and zero-amount
     * documents are off.
     */
    private cz.talretro.uiswing.component.WSComboVOBox pokCVB;
    private cz.talretro.uiswing.component.WSLabel pokLB;
    private cz.talretro.uiswing.component.WSCheckBox tiskCH;
    private cz.talretro.uiswing.component.WSComboVOBox typPokCVB;
    private cz.talretro.uiswing.component.WSLabel typPokLB;
    /**
     * Receipt type selection; changing it updates the cash document type and cash desk through the
     * listener added in postInitComponents.
     */
    private cz.talretro.uiswing.component.WSComboVOBox typProdCVB;
    private cz.talretro.uiswing.component.WSLabel typProdLB;
    private javax.swing.JPanel typy1PN;
    /**
     * Container whose rows are replaced on each pass from page one; the entries in cbs refer to
     * combos inside it.
     */
    private javax.swing.JPanel typyPN;
    private javax.swing.JScrollPane typySP;
    private javax.swing.ButtonGroup zpusobBG;
    // End of variables declaration//GEN-END:variables
}
