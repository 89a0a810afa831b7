/*
 * Runs the Swing side of the zaloha and ZDD pairing flows. It picks documents or items in modal
 * browser forms, asks for amounts in small dialogs, builds the records through the business-logic
 * helpers, and hands itself to the owner form for saving. Each flow fills shared fields (doklFak,
 * uhrada, zdds, zalDoklFak, polozkyOdpoctu, odpoctyPol, suma), sets one mode flag and calls
 * callFormSaveParovani; save() reads those flags to choose the update, so a flag is set just
 * before that call and cleared after it. One constructor binds DoklIntBLImpl and the other
 * DoklFakBLImpl, and flows needing the other binding throw or return early.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.PolDoklValidator;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSInfoException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSWarningException;
import cz.talretro.service.dok.OdpocetZalohArrayConstants;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.TiskDokladuHelper;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.OdpocetRecommendation;
import cz.talretro.service.dok.impl.parovani.OdpocetRecommendationHelper;
import cz.talretro.service.dok.impl.parovani.OdpoctovaSkupPlneni;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSBeforeAcceptValidator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DokladGen;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The fields below are shared by all flows: each flow overwrites the ones it needs, so the public
 * getters return what the most recent flow stored.
 */
public class ParovaniZalohController extends ParovaniDokladuController implements OdpocetZalohArrayConstants {
	private static final Logger LOG = LoggerFactory.getLogger(ParovaniZalohController.class);
	/**
	 * Once construction succeeds, exactly one of doklIntBL and doklFakBL is non-null, depending on
	 * which constructor ran.
	 */
	private DoklIntBLImpl doklIntBL;
	private DoklFakBLImpl doklFakBL ;
	/**
	 * Taken from whichever BL was bound, so link lookups work with either constructor.
	 */
	private VazbaDoklBLImpl vazbaBL;

	/**
	 * save() tests these flags in a fixed order: bGenerateZdd, then bVazbaZdd (where bSpojit picks
	 * create or delete), then bOdpocet, then bOdpocetPol. If more than one were set, only the
	 * first would run.
	 */
	private boolean bGenerateZdd = false;
	private boolean bVazbaZdd = false;
	private boolean bSpojit = false;
	private boolean bOdpocet = false;
	private boolean bOdpocetPol = false;
	
	/**
	 * Holds the invoice the current flow works on. getVytvorenyDoklad and getDoklFak both return
	 * it.
	 */
	private DoklFak doklFak;
	/**
	 * Holds the payment document for linking, unlinking or generating ZDDs; save() passes it to
	 * the BL in those modes.
	 */
	private DoklInt uhrada;
	/**
	 * Generated ZDDs stored by the ZddSaver callback. save(), printOrNahled and formatKodyZdd read
	 * them afterwards.
	 */
	private Map<DoklFak, DoklFak> zdds;
	/**
	 * Amount handed back by the BL callback in vytvorVazbuZDD and passed on to
	 * updateDokladAndCreateVazbuZDD.
	 */
	private double suma;
	/**
	 * Set only by vytvorFakturu, from the helper's result; stays null in every other flow.
	 */
	private Map<DoklFak, List<PolFak>> odpocty;
	/**
	 * The zaloha or ZDD being deducted. In bOdpocet mode it is saved together with polozkyOdpoctu.
	 */
	private DoklFak zalDoklFak;
	private PolozkaOdpoctu[] polozkyOdpoctu;
	/**
	 * Item-to-deduction map saved in bOdpocetPol mode.
	 */
	private Map<PolFak, PolozkaOdpoctu> odpoctyPol;
	/**
	 * Stays null until vytvorFakturu copies the helper's full deduction list here.
	 */
	private List<PolozkaOdpoctu> polozkyOdpoctuVsechny = null;

	/**
	 * Kept between ZDD deductions so the next dialog preselects the last chosen group. While it is
	 * null, the dialog selects all().
	 */
	private OdpoctovaSkupPlneni vybranaSkupinaPlneni;
	
	/**
	 * Binds the internal-document BL and leaves doklFakBL null. With this binding,
	 * vytvorOdpocetZalohyOrZdd throws and vytvorNeboZrusVazbuZDD returns at once.
	 */
	public ParovaniZalohController(WSForm ownerForm, DoklIntBLImpl doklIntBL) {
		super(ownerForm, doklIntBL.getFormInfo().getId());
		this.doklIntBL = doklIntBL;
		this.doklFakBL = null;
		this.vazbaBL = (VazbaDoklBLImpl) doklIntBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
	}

	/**
	 * Binds the invoice BL and leaves doklIntBL null. With this binding, vytvorZDD returns at
	 * once.
	 */
	public ParovaniZalohController(WSForm ownerForm, DoklFakBLImpl doklFakBL) {
		super(ownerForm, doklFakBL.getFormInfo().getId());
		this.doklFakBL = doklFakBL;
		this.doklIntBL = null;
		this.vazbaBL = (VazbaDoklBLImpl) doklFakBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
	}

	/**
	 * Opens a modal browser form with create, update and delete turned off and returns the id of
	 * the accepted row. It returns -1 when the user cancels or access is denied; in the denied
	 * case an error is shown.
	 */
	private int selectVoIdAtBrowserForm(int formId, WSForm ownerForm,
			String title, int voId, String prefixKod, WSFilters.WSFilter filter) {
		int selVoId = -1;
		try {
			WSFormB formB = WSFormFactory.createBrowserForm(formId, ownerForm, true);

			formB.setUpdateModeEnabled(false);
			formB.setCreateModeEnabled(false);
			formB.setDeleteModeEnabled(false);

			if (filter != null) {
				// The filter is installed as a secondary filter and the filter action is disabled,
				// so the user cannot widen the list beyond it.
				formB.getVoBL().putSecondaryFilter(filter);
				formB.getTableBController().getTableActions().getFilterAction().setEnabled(false);
			}
			if (formB != null) {
				if (title != null) {
					formB.setTitle(title);
				}
				// Preselects the row matching voId and prefixKod. Callers in this class pass -1
				// and null.
				WSFormFactory.selectDefaultRow(formB, voId, prefixKod);
				formB.showForm();
				if (formB.isAccepted()) {
					selVoId = formB.getVoId();
				}
			}
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage());
		}

		return selVoId;
	}

	/**
	 * Shorthand that uses doklIntBL as the master BL and resolves the dialog title from a key on
	 * the owner form.
	 */
	private WSValueObject chooseVoPz(int formId, String dialogKey, WSFilters.WSFilter filter) {
		return chooseVoPz(doklIntBL, formId, ownerForm.getDialogText(dialogKey), filter);
	}

	@SuppressWarnings("unchecked")
	private WSValueObject chooseVoPz(WSValueObjectBLImpl masterBL, int formId, String title,
			WSFilters.WSFilter filter) {
		int id = selectVoIdAtBrowserForm(formId, ownerForm, title, -1, null, filter);
		try {
			return masterBL.getVoBL(formId).findByPk(id, true);
		} catch (WSBusinessException be) {
			String errMsg = masterBL.getMessage("voSelektorNepodariloNacistZaznam", "Z datového zdroje se nepodařilo načíst vybraný záznam");
			WSHlaseni.showError(errMsg + ":\n" + be.getMessage());
			return null;
		}
	}

	/**
	 * Delegates to the owner form; params fill the placeholders in the message text.
	 */
	private String getMessage(String itemName, String defaultMessage, Object... params) {
		return ownerForm.getMessage(itemName, defaultMessage, params);
	}

	private void showInfo(String itemName, String defaultMessage) {
		String msg = getMessage(itemName, defaultMessage);
		WSHlaseni.showInfo(msg);
	}

	/**
	 * Shows the candidate documents in a checkbox browser. It returns the checked documents in
	 * selection order, or only the current row when nothing is checked. It returns null on cancel,
	 * on access denial, or when the list is empty, and in the empty case shows an info message
	 * instead of opening the form.
	 */
	public DoklFak[] vyberZalohuOrZddProOdpocet(DoklFak faktura, List<DoklFak> zalohy) {
		if (zalohy.size() > 0) {
			try {
				// The browser form id depends only on the invoice module: "FAP" gets one form and
				// every other module gets the other.
				int formId = "FAP".equals(faktura.getModul()) 
					? 11007
					: 8007;

				DoklFakNonPagedB vyberB = (DoklFakNonPagedB) WSFormFactory.createBrowserForm(formId, ownerForm, true);
				vyberB.getTableBController().enableTableChecker();
				vyberB.setData(zalohy);
				vyberB.showForm();
				if (!vyberB.isAccepted()) return null;
				Object[] doklObj = vyberB.getTableBController().getTableChecker().getSelectedOrderedObjects();
				if (doklObj.length > 0) {
					// Retypes the Object[] to DoklFak[]; every checked object has to be a DoklFak.
					DoklFak[] doklFak = Arrays.copyOf(doklObj, doklObj.length, DoklFak[].class);
					return doklFak;
				}
				return new DoklFak[] { vyberB.getVo() };
			} catch (WSAccessDeniedException ex) {
				WSHlaseni.showError(ex.getMessage());
			}
		} else {
			showInfo("zalohyProOdpocetNotFound", "Nebyli nalezeny žádné vhodné doklady pro zvolenou firmu a měnu.");
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public PolFak[] vyberPolozkuProOdpocet(DoklFak faktura, Collection<PolFak> polozky, WSBeforeAcceptValidator validator) {
		try {
			int formId = "FAP".equals(faktura.getModul()) ? 11012 : 8018;
			
			PolDoklNonPagedB<PolFak> vyberB = (PolDoklNonPagedB<PolFak>) WSFormFactory.createBrowserForm(formId, ownerForm, true);
			vyberB.setData(polozky);
			if (validator != null) {
				validator.setForm(vyberB);
				vyberB.setValidator(validator);
			}
			vyberB.showForm();
			if (!vyberB.isAccepted()) return null;
			// The checker is not enabled here, so checked items are read only if the form enables
			// it itself; otherwise the single current row is returned.
			if (vyberB.getTableBController().isTableCheckerEnabled()) {
				Object[] polsObj = vyberB.getTableBController().getTableChecker().getSelectedOrderedObjects();
				if (polsObj.length > 0) {
					PolFak[] pols = Arrays.copyOf(polsObj, polsObj.length, PolFak[].class);
					return pols;
				}
			}
			return new PolFak[] { vyberB.getVo() };
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ex.getMessage());
		}
		return null;
	}
	
	/**
	 * Collects the distinct DoklFak ids of all rows the table holds. Example: rows from documents
	 * 5, 5 and 7 give the set {5, 7}, size 2, so the user is asked and validation passes only on
	 * Yes. No or Cancel returns false.
	 */
	protected WSBeforeAcceptValidator createSkBeforeAcceptValidator() {
		return new WSBeforeAcceptValidator() {
			@Override
			public boolean validate() {
				Object[] objects = form.getTableBController().getVos();
				PolFak[] pols = Arrays.copyOf(objects, objects.length, PolFak[].class);
				Set<Integer> kody = new HashSet<Integer>();
				for (PolFak pol : pols) {
					kody.add(pol.getDoklFak().getId());
				}
				if (kody.size() > 1) {
					// zeptej se, jestli chce opravdu pokracovat
					String msg = ParovaniZalohController.this.getMessage("polozkyProOdpocetViceDokladu", "Vybrané položky jsou rozmístěné na více dokladech.")
					 + "\n" + ParovaniZalohController.this.getMessage("dokladPreSaveChcesUlozit", "Chcete pokračovat?");
					int result = WSHlaseni.showConfirm(ParovaniZalohController.this.ownerForm, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
					return result == WSHlaseni.YES_OPTION;
				}
				return true;
			}
		};
	}

	/**
	 * Routes one selected document by its type code. Plain zalohFaktura and proforma take the
	 * single-amount path with the remaining gross amounts. Ucetni zalohFaktura and zdd take the
	 * per-rate ZDD path. Any other type throws a runtime exception that is not caught here. A null
	 * zaloha does nothing.
	 */
	private void vytvorOdpocetZalohyOrZdd(DoklFak faktura, DoklFak zaloha, ParovaniZalohHelper.CastkyOdpocet zbyvaOdpoc) {
		try {
			if (zaloha != null) {
				TypDokl td = zaloha.getTypDokl();
				String tdK = td.getTypDoklK();
				// Since && binds tighter than ||, this condition reads as (zalohFaktura and not
				// ucetni) or proforma.
				if ("typDokladu.zalohFaktura".equals(tdK) && !(td.isUcetni()) //obycejne zalohove faktury
						|| "typDokladu.proforma".equals(tdK)
						) {
					vytvorOdpocetZalohy(faktura, zaloha, zbyvaOdpoc.getVcetneDphAsArray());
				} else if (("typDokladu.zalohFaktura".equals(tdK) && td.isUcetni())
						|| "typDokladu.zdd".equals(tdK) //zalohove danove doklady
						) {
					vytvorOdpocetZdd(faktura, zaloha, zbyvaOdpoc);
				} else {
					throw new WSBusinessRTException("Nepodporovaný typ dokladu pro odpočet: '" + tdK + "'");
				}
			}
		} catch (WSBusinessException ex) {
			String errMsg = getMessage("zalohyProOdpocetChyba", "Nepodařilo se odpočítat zálohu/ZDD.");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Three-way answer: null when the dialog is closed (result -1), true for the second button
	 * (item), false for the first button (document).
	 */
	private Boolean vyberOdpocitavatPolozky() {
		String choiceMsg = getMessage("zalohyZvolteFakturyPolozky", "Chcete odpočítat zálohový doklad nebo zálohovou položku.");
		String[] options = {
				ownerForm.getButtonText("parovaniZalohDoklad"),
				ownerForm.getButtonText("parovaniZalohPolozka")
		};
		int result = WSHlaseni.showChoice(ownerForm, choiceMsg, WSOptionPane.titleConfirm, options, options[0]);
		if (result == -1) {
			return null;
		}
		return result == 1;
	}

	/**
	 * Public deduction entry point. It needs doklFakBL and an invoice with a firma. It loads
	 * candidate documents (limited by the zalohy and zdd switches) and candidate items for the
	 * same firma and mena. Each selected document is then deducted and saved separately.
	 */
	public void vytvorOdpocetZalohyOrZdd(DoklFak faktura, boolean zalohy, boolean zdd) {
		if (doklFakBL == null) {
			throw new UnsupportedOperationException("Nepovolena operace pro business logiku predanou v konstruktoru.");
		}
		if (faktura == null) {
			return;
		}
		if (faktura.getFirma() == null) {
			showInfo("zalohyNutnoFirma", "Doklad musí mít nejdříve vyplněnou firmu.");
			return;
		}

		try {
			//najdi zalohy a zdds
			Map<DoklFak, ParovaniZalohHelper.CastkyOdpocet> doklady = doklFakBL.findDokladyVhodneProOdpocet(
					faktura.getFirma(), faktura.getMena(), zalohy, zdd, -1,
					false);
			//najdi polozky
			Map<PolFak, Double[]> polozky = doklFakBL.findPolozkyVhodneProOdpocetZalohy(
					faktura.getFirma(), faktura.getMena());
			
			//pokud jsou zalohove polozky a zaroven zalohove doklady, zeptej se
			Boolean bPol = false;
			// Items only: the item path. Items and documents: the user chooses. No items: the
			// document path, which for an empty document list only shows the not-found info.
			if (!polozky.isEmpty()) {
				bPol = true;
				if (!doklady.isEmpty()) {
					bPol = vyberOdpocitavatPolozky();
					if (bPol == null) {
						return;
					}
				}
			}
			
			//zeptej se na zalohu/zdd
			DoklFak[] odpZalohy = null;
			ParovaniZalohHelper.CastkyOdpocet zbyvaOdpoc = null;
			PolFak[] odpPolozky = null;
			// The item path saves through vytvorOdpocetPolozek and returns, so the payment-state
			// check below applies only to document deductions.
			if (bPol) {
				odpPolozky = vyberPolozkuProOdpocet(faktura, polozky.keySet(), createSkBeforeAcceptValidator());
				if (odpPolozky == null) {
					return;
				}
				vytvorOdpocetPolozek(faktura, odpPolozky);
				return;
			} else {
				odpZalohy = vyberZalohuOrZddProOdpocet(faktura, new ArrayList<DoklFak>(doklady.keySet()));
				if (odpZalohy != null) {
					// Orders the selection by DPH date ascending, then by id, so older documents
					// are deducted first and equal dates still give a fixed order.
					odpZalohy = Arrays.stream(odpZalohy)
						.sorted(Comparator.comparing((DoklFak d) -> d.getDatumDokladuProDph()).thenComparing(d -> d.getId()))
						.toArray(DoklFak[]::new);
					
					// Saved before any deduction so the payment state can be restored afterwards.
					String stavUhrKOriginal = faktura.getStavUhrK();

					for (DoklFak zaloha : odpZalohy) {
						// The remaining amounts come from the map loaded above, keyed by the
						// selected document.
						zbyvaOdpoc = doklady.get(zaloha);
						vytvorOdpocetZalohyOrZdd(faktura, zaloha, zbyvaOdpoc);
					}					

					// If the deductions left the invoice marked paid while a nonzero amount
					// remains (in foreign or base currency, matching the invoice), the original
					// state is put back on the in-memory invoice. Example: 0.01 still due gives a
					// diff of 0.01, so the state is restored.
					if ("stavUhr.uhrazeno".equals(faktura.getStavUhrK())) {
						boolean isForeignCurrency = doklFakBL.isCiziMena(faktura);
						double diff = isForeignCurrency ? faktura.getZbyvaUhraditMen() : faktura.getZbyvaUhradit();
						if (diff != 0) {
							faktura.setStavUhrK(stavUhrKOriginal);
							return;
						}
					}
				}
			}
		} catch (WSBusinessException e) {
			String errMsg = getMessage("zalohyProOdpocetChybaCteni", "Nepodařilo se načíst vhodné doklady z databáze.");
			WSHlaseni.showError(errMsg, e);
			return;
		}

	}

	/**
	 * Builds the item-to-deduction map from the chosen items, then saves in bOdpocetPol mode.
	 * Errors are shown and not rethrown.
	 */
	private void vytvorOdpocetPolozek(DoklFak faktura, PolFak[] polozky) {
		try {
			odpoctyPol = doklFakBL.getParovaniZaloh().createPolFakFromPolozky(faktura, polozky);
			bOdpocetPol = true;
			doklFak = faktura;
			callFormSaveParovani();
			bOdpocetPol = false;
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getMessage(), ex);
		}
		
	}

	/**
	 * Asks for a single amount. The dialog is prefilled with the summed remaining amount and
	 * rejects anything above it or not above zero. Only an accepted dialog continues to the save
	 * overload.
	 */
	private void vytvorOdpocetZalohy(DoklFak faktura, DoklFak zaloha, Double[] zbyvaOdpoc) throws WSBusinessException {
		OdpocetZalohaCastkyForm castkaForm = new OdpocetZalohaCastkyForm(ownerForm.getGui(),
				ownerForm, zaloha.getKod());
		double castkaD = doklFakBL.getParovaniZaloh().sumCastkaOdpocet(zbyvaOdpoc); 
		castkaForm.setCastka(castkaD);
		castkaForm.showForm();
		if (castkaForm.isAccepted()) {
			vytvorOdpocetZalohy(faktura, zaloha, castkaForm.getCastka());
		}
	}

	/**
	 * Builds one deduction record for the given amount, stores the invoice, the zaloha and the
	 * record, and saves in bOdpocet mode.
	 */
	private void vytvorOdpocetZalohy(DoklFak faktura, DoklFak zaloha, double castka) {
		try {    
			PolozkaOdpoctu polozka = doklFakBL.getParovaniZaloh().createPolFakFromZaloha(faktura, zaloha, castka);
			bOdpocet = true;
			doklFak = faktura;
			zalDoklFak = zaloha;
			polozkyOdpoctu = new PolozkaOdpoctu[] { polozka };
			callFormSaveParovani();
			bOdpocet = false;
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getMessage(), ex);
		}
	}

	/**
	 * Per-rate ZDD deduction. bCizi is true only when the ZDD has a mena the project treats as
	 * foreign. The calculator is prefilled from the remaining per-rate amounts, and the dialog
	 * also receives the invoice's groups, the last chosen group and the recommendations.
	 */
	private void vytvorOdpocetZdd(DoklFak faktura, DoklFak zdd, ParovaniZalohHelper.CastkyOdpocet zbyvaOdpoc) throws WSBusinessException {

		boolean bCizi = zdd.getMena() == null ? false : doklFakBL.getProject().isCiziMena(zdd.getMena().getKod());
		DphCalculatorUtil dphUtil = doklFakBL.createDphCalculator(zdd);
		DphCalculatorUtil.MultiDphCalculator dphCalc = createMultiDphCalculatorFromZdd(faktura, zdd, zbyvaOdpoc, bCizi, dphUtil);

		OdpocetRecommendationHelper recommendationHelper = new OdpocetRecommendationHelper(doklFakBL);
		List<OdpocetRecommendation<?>> recommendations = recommendationHelper.getOdpocetZddRecommendation(faktura, zdd, zbyvaOdpoc);

		OdpocetZddCastkyForm castkaForm = new OdpocetZddCastkyForm(ownerForm.getGui(), ownerForm,
				zdd.getKod());
		castkaForm.setDphCalculator(dphCalc);
		castkaForm.setSkupinyPlneni(doklFakBL.getSkupinyPlneni(faktura));
		castkaForm.setSelectedSkupPlneni(vybranaSkupinaPlneni);
		castkaForm.setRecommendations(recommendations);
		castkaForm.showForm();
		if (castkaForm.isAccepted()) {
			// The exchange rate is applied only after the dialog is accepted, so a cancelled
			// dialog leaves dphUtil unchanged by this step.
			if (bCizi) {
				dphUtil.applyKurz();
			}
			vybranaSkupinaPlneni = castkaForm.getSelectedSkupPlneni();
			// Recommendations are written to the invoice before the deduction records are built,
			// so those records see the updated invoice.
			applyRecommendations(castkaForm.getAcceptedRecommendations(), faktura);
			
			vytvorOdpocetZDD(faktura, zdd, dphCalc, vybranaSkupinaPlneni);
		}
	}
	
	/**
	 * Sets each accepted recommendation by property name, then runs the automatic item generation
	 * once. An empty list changes nothing.
	 */
	private void applyRecommendations(List<OdpocetRecommendation<?>> acceptedRecommendations, DoklFak faktura) {
		if (!acceptedRecommendations.isEmpty()) {
			for (OdpocetRecommendation<?> recommendation : acceptedRecommendations) {
				faktura
					.setValue(recommendation.getPropertyName(), recommendation.getRecommendedValue());
			}
			doklFakBL.processAutoPolDoklGenerationSilently(faktura);
		}
	}

	/**
	 * Sets the invoice's per-unit rate on dphUtil before choosing the foreign or base calculator.
	 * For each rate type it derives the rate from the remaining amounts. Example: net 1000 and
	 * gross 1210 give (1210-1000)/1000 = 0.21.
	 */
	private DphCalculatorUtil.MultiDphCalculator createMultiDphCalculatorFromZdd(DoklFak faktura, DoklFak zdd, ParovaniZalohHelper.CastkyOdpocet zbyvaOdpoc, boolean bCizi, DphCalculatorUtil dphUtil) {
		dphUtil.setKurz(faktura.getKurzZaJednotku());
		DphCalculatorUtil.MultiDphCalculator dphCalc = bCizi ? dphUtil.getMultiDphCalcProCiziMenu() : dphUtil.getMultiDphCalcProZaklMenu();
		
		for (TypSazby typSazby : TypSazby.values()) {
			double bezDph = WSMath.roundAmount( zbyvaOdpoc.getBezDph(typSazby) );
			double vcetneDph = WSMath.roundAmount( zbyvaOdpoc.getVcetneDph(typSazby) );			
			double dphProc = bezDph == 0.0d 
					? 0.0d 
					: WSMath.divide(vcetneDph - bezDph, bezDph);

			// A zero net amount, or gross equal to net, gives 0, so the rate is taken from the ZDD
			// instead. Example: 15 becomes 0.15.
			if (dphProc == 0.0d) {
				dphProc = WSMath.divide(typSazby.getSzbDph(zdd), 100.0);
			}

			typSazby.setDphProc(dphCalc, dphProc);
			// Sets the rounded remaining net amount for the rate; this becomes the per-rate
			// maximum the dialog enforces.
			typSazby.setZkl(dphCalc, bezDph, true);
			
		}
		return dphCalc;
	}

	/**
	 * Builds the deduction records from the edited calculator and the chosen group, then saves in
	 * bOdpocet mode. Errors are shown and not rethrown.
	 */
	private void vytvorOdpocetZDD(DoklFak faktura, DoklFak zdd, DphCalculatorUtil.MultiDphCalculator dphCalc, OdpoctovaSkupPlneni skupPlneni) {
		// The notice is checked against the current system date, not the document date, and only
		// before a fixed cutoff. It fires only for rates with a nonzero total whose rate differs
		// between the invoice and the ZDD.
		if (LocalDate.now().isBefore(LocalDate.of(2024, 5, 1))) {
			boolean snizDiff = dphCalc.getCelkSniz() != 0.0d && !SazbaDph.equals(faktura.getSazbaDphSniz(), zdd.getSazbaDphSniz());
			boolean sniz2Diff = dphCalc.getCelkSniz2() != 0.0d && !SazbaDph.equals(faktura.getSazbaDphSniz2(), zdd.getSazbaDphSniz2());
			boolean zaklDiff = dphCalc.getCelkZakl() != 0.0d && !SazbaDph.equals(faktura.getSazbaDphZakl(), zdd.getSazbaDphZakl());
			if (snizDiff || sniz2Diff || zaklDiff) {
				String msg = ownerForm.getMessage("zalohyOdpocZddNesouhlasiSazby", "Jen upozorňuji na zákon.");
				WSHlaseni.showInfo(ownerForm, msg);
			}
		}
		try {
			List<PolozkaOdpoctu> polozky = doklFakBL.getParovaniZaloh().createPolFakFromZdd(faktura, zdd, dphCalc, true, false, skupPlneni);
			bOdpocet = true;
			doklFak = faktura;
			zalDoklFak = zdd;
			polozkyOdpoctu = polozky.toArray(new PolozkaOdpoctu[polozky.size()]);
			callFormSaveParovani();
			bOdpocet = false;
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getMessage(), ex);
		}
	}

	/**
	 * Toggle: if a paying document with a vazbaZDD link exists, the link to the first one found is
	 * removed; otherwise a new link is offered. The method does nothing for a null document or
	 * when doklFakBL is not bound.
	 */
	public void vytvorNeboZrusVazbuZDD(DoklFak doklFak) {
		if (doklFak == null || doklFakBL == null) return;
		if (doklFak.getTypDokl() == null 
				|| !"typDokladu.zdd".equals(doklFak.getTypDokl().getTypDoklK())) {
			showInfo("zalohyDokladNeniZdd", "Vybraný doklad není zálohový daňový doklad.");
			return;
		}

		try {
			List<DoklInt> uhrady = vazbaBL.findUhrazujiciDoklady(doklFak, "typVazbyDokl.vazbaZDD");
			if (uhrady.size() > 0) {
				zrusVazbuZDD(doklFak, uhrady.get(0));
			} else {
				vytvorVazbuZDD(doklFak);
			}
		} catch (WSBusinessException ex) {
			String errMsg = getMessage("zalohyChybaHledaniVazby", "Chyba při vyhledání vazby.");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Removal is refused while the ZDD has an odpocetZDD link. bSpojit false sends save() to the
	 * delete branch. The success info appears only when the owner form reports a successful save.
	 */
	private void zrusVazbuZDD(DoklFak doklFak, DoklInt uhrada) throws WSBusinessException {
		if (vazbaBL.existVazba(doklFak, false, new String[] { "typVazbyDokl.odpocetZDD" })) {
			showInfo("zalohyZddVazbaJizOdpocten", "Vybraný zálohový daňový doklad již byl odpočten, nelze zrušit vazbu.\nNejprve zrušte vazbu odpočtu.");
			return;
		}

		bVazbaZdd = true;
		bSpojit = false;
		this.doklFak = doklFak;
		this.uhrada = uhrada;
		boolean result = callFormSaveParovani();
		bVazbaZdd = false;
		if (result) {
			showInfo("zalohyZddVazbaOdstanena", "Vazba byla odstraněna.");
		}
	}

	/**
	 * Offers link creation only while the ZDD has no payments. The user picks the BAN or POK
	 * module. Result 0 selects BAN with its browser form, and any other button the POK form.
	 * Closing the dialog (-1) cancels.
	 */
	private void vytvorVazbuZDD(DoklFak doklFak) {
		if (!doklFakBL.isDokladBezUhrad(doklFak)) {
			String errMsg = getMessage("zalohyNelzeVytvoritNeboSmazatVazbuZDDSuhradou",
				"Nelze vytvořit nebo smazat vazbu ZDD pokud k dokladu již existuje úhrada.\nNejprve zrušte vazbu úhrady.");
			WSHlaseni.showError(errMsg);
			return;
		}

        String choiceMsg = getMessage("zalohyZvolteModulUhrady", "Zvolte, kde chcete vyhledávat úhradu.");
        String[] options = {
                ownerForm.getButtonText("parovaniZalohBanka"),
                ownerForm.getButtonText("parovaniZalohPokladna")
        };
        int result = WSHlaseni.showChoice(choiceMsg, WSOptionPane.titleConfirm, options, options[0]);
		if (result == -1) {
			return;
		}

		String modulInt = result == 0 ? "BAN" : "POK";
		int formId = result == 0 ? 13006 : 14007;
        Map<DoklInt, Map<VazbaDokl, DoklFak>> uhrady;
        try {
			// Returns a map from each candidate payment to its own link-to-document map. The
			// chosen payment's inner map is passed on as it is.
			uhrady = doklFakBL.getParovaniZaloh().findZddReadyZalohyProDoklad(doklFak, modulInt, formId);
        } catch (WSBusinessException ex) {
			String errMsg = getMessage("zalohyChybaHledaniUhrad", "Při vyhledávání vhodných úhrad došlo k chybě.");
			WSHlaseni.showError(errMsg, ex);
			return;
        }

        if (uhrady != null && uhrady.size() > 0) {
			try {
				DoklIntNonPagedB vyberB = (DoklIntNonPagedB) WSFormFactory.createBrowserForm(formId, ownerForm, true);
				vyberB.setData(new ArrayList<DoklInt>(uhrady.keySet()));
				vyberB.showForm();
				if (vyberB.isAccepted()) {
					DoklInt vybrano = vyberB.getVo();
					vytvorVazbuZDD(doklFak, vybrano, uhrady.get(vybrano));
				}
			} catch (WSAccessDeniedException ex) {
				WSHlaseni.showWarning(ex.getLocalizedMessage());
			}
        } else {
            showInfo("zalohyZddNenalezUhrada", "Nebyly nalezeny žádné vhodné doklady pro párování zálohového daňového dokladu.");
        }
	}

	/**
	 * The BL computes the amount and invokes the callback with it. The callback stores the
	 * documents and the amount and saves with bSpojit true, which sends save() to the create
	 * branch.
	 */
	private void vytvorVazbuZDD(DoklFak doklFak, DoklInt uhrada, Map<VazbaDokl, DoklFak> uhrady) {
		try {
			doklFakBL.vytvorVazbuZDD(doklFak, uhrada, uhrady,
					(suma, castkaF) -> {
						bVazbaZdd = true;
						bSpojit = true;
						this.doklFak = doklFak;
						this.uhrada = uhrada;
						this.suma = suma;
						boolean result = callFormSaveParovani();
						bVazbaZdd = false;
						if (result) {
							showInfo("zalohyZddSparovano", "Doklady byli úspěšně spárovány.");
						}
						return null;
					});
		} catch (WSBusinessException e) {
			WSHlaseni.showError(e.getMessage());
		}
	}

	/**
	 * Opens the editor for the form of the first zaloha, so the list must not be empty. It
	 * re-reads the zalohy through the editor's BL, asks for a target document type (excluding
	 * zaloha, proforma and zdd types) and lets the helper build the invoice. It stops quietly when
	 * the type, the new document or the helper result is null.
	 */
	private void vytvorFakturu(List<DoklFak> zalohyPuv, Mena mena) throws WSBusinessException {
		DoklFakEB doklEB = null;
		try {
			doklEB = (DoklFakEB) WSFormFactory.createEditorForm(DokladBLImpl.getFormIdForVO(zalohyPuv.get(0)), ownerForm);
			DoklFakBLImpl fakBL = (DoklFakBLImpl) doklEB.getVoBL();
			List<DoklFak> zalohy = fakBL.readTO(WSFilters.in("id", zalohyPuv), false);

			String msg = ownerForm.getMessage("obchodGenerVyberTypDokl", "Nejprve musíte zvolit typ vytvářeného dokladu.",
					new Object[] { ownerForm.getMessage("obchodGenerVyberTypDokl" + fakBL.getModulKey(), "") });
			WSHlaseni.showInfo(msg);
			TypDokl td = (TypDokl) chooseVoPz(fakBL, fakBL.getTypDoklBL().getFormInfo().getId(),
					fakBL.getTypDoklBL().getVoTitle(), WSFilters.notIn("typDoklK",
							new String[] { "typDokladu.zalohFaktura", "typDokladu.proforma", "typDokladu.zdd" }));
			if (td == null) return;

			DoklFak newDokl = vytvorFakDoklad(fakBL, td);
			if (newDokl == null) return;

			ParovaniZalohHelper pzh = fakBL.getParovaniZaloh();
			// Opens the vyrobni cisla dialog only when it has panels. A dialog with no panels
			// counts as filled, so the helper continues.
			ParovaniZalohHelper.DoplneniVyrobnichCisel dVC = dokl -> {
				DoplnVyrCislaForm dvcf = new DoplnVyrCislaForm(ownerForm, fakBL, dokl);
				boolean doplneno = true;
				if (dvcf.getPanelCount() > 0) {
					dvcf.showForm();
					doplneno = dvcf.isAccepted();
				}
				return doplneno;
			};
			ParovaniZalohHelper.FakturaZeZaloh fZZ = pzh.vytvorFakturu(fakBL, newDokl, zalohy, mena, dVC);
			if (fZZ == null) return;

			doklFak = fZZ.vytvorenaFaktura;
			odpocty = fZZ.vazbyOdpoctuFaktury;

			UctoProject uctoProject = fakBL.getUctoProject();
			// Read from the settings valid at the new document's issue date and captured by the
			// validator below.
			boolean sklGenerovatPozadavky = uctoProject
				.getNastaveni(newDokl.getDatVyst()).isSklGenerovatPozadavky();
			
			PolFakBLImpl polDoklBL = (PolFakBLImpl) fakBL.getPolDoklBL();
			// Raises a validation error on mnozMj for any item that would produce a stock
			// requisition, but only when the settings enable requisitions.
			PolDoklValidator<PolFak> polFakGenerovatPozadavkyValidator = new PolDoklValidator<PolFak>(polDoklBL) {
				@Override
				public void validate(PolFak pol) throws WSValidationException, WSDaoException {
					if (sklGenerovatPozadavky && polDoklBL.budeVygenerovanPozadavekNaVydej(pol)) {
						String msg = ParovaniZalohController.this.getMessage("polDoklEBudeGenerovanPozadavekNaVydej", 
								"Na skladu není dostatek zboží. Proto bude vygenerován požadavek na výdej.");
						throw new WSValidationException("mnozMj", msg);
					}
				}
			};
			doklEB.addpolDoklBeforeSaveValidator(polFakGenerovatPozadavkyValidator);

			PolDoklValidator<PolFak> polFakPolDoklValidator = new PolDoklValidator<PolFak>(polDoklBL);

			// Stores the helper's results before the editor opens, so this controller's getters
			// already return them while the editor is shown.
			polozkyOdpoctuVsechny = fZZ.polozkyOdpoctuVsechny;
			doklEB.setOpenFromParovaniZalohController(this);
			// Closing only hides the editor; the finally block disposes it on every exit, early
			// returns included.
			doklEB.setDefaultCloseOperation(WSFormPane.HIDE_ON_CLOSE);
			doklEB.setPolDoklValidator(polFakPolDoklValidator);
			doklEB.newVo(newDokl);

			DokladEB.showUpozorneniFromFirma(fakBL, newDokl);

			doklEB.showForm();
		} finally {
			if (doklEB != null) {
				doklEB.dispose();
			}
		}
	}

	/**
	 * Finds the zalohy paid by this internal document and their currency, then builds the invoice.
	 * WSWarningException is caught first, so it shows as a warning rather than as the generic
	 * error.
	 */
	public void vytvorFakturu(DoklInt doklInt) {
		if (doklInt == null) return;
		try {
			ParovaniZalohHelper pzh = doklIntBL.getParovaniZaloh();
			List<DoklFak> zalohy = pzh.findZalohyProFakturu(doklInt);
			Mena mena = pzh.getMena(zalohy, doklInt);
			vytvorFakturu(zalohy, mena);
		} catch (WSWarningException ex) {
			WSHlaseni.showWarning(ex.getMessage());
		} catch (WSBusinessException ex) {
			String errMsg = getMessage("zalohyChybaFakGen", "Chyba při vytváření faktury.");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Refuses with a warning when a payment of the zaloha already has a vazbaZDD link, when the
	 * zaloha is not paid as deduction requires, or when it is unsuitable for an invoice. Otherwise
	 * it builds from that single zaloha in its own currency.
	 */
	public void vytvorFakturu(DoklFak zaloha) {
		if (zaloha == null) return;
		if (!ParovaniZalohHelper.isTypDoklZalohyOrZdd(zaloha.getTypDokl().getTypDoklK(),
				true, false)) return;
		try {
			List<DoklInt> uhrady = vazbaBL.findUhrazujiciDoklady(zaloha, "typVazbyDokl.uhradaZALOHY");
			for (DoklInt doklInt : uhrady) {
				if (vazbaBL.existVazba(doklInt, false, new String[] { "typVazbyDokl.vazbaZDD" })) {
					String msg = ownerForm.getMessage("zalohyFakZalohaExistZdd",
							"Ze zvoleného dokladu byl již vytvořen zálohový daňový doklad.");
					WSHlaseni.showWarning(msg);
					return;
				}
			}
			if (!vazbaBL.isZalohaUhrazenaProOdpocet(zaloha)) {
				String msg = getMessage("zalohyFakZalohaNeuhr",
						"Zvolená záloha není uhrazená a v nastavení není povolen odpočet neuhrazených záloh.");
				WSHlaseni.showWarning(ownerForm, msg);
				return;
			}

			List<DoklFak> zalohy = Collections.singletonList(zaloha);
			if (vazbaBL.vyberZalohyVhodneProTvorbuFaktury(zalohy).isEmpty()) {
				String msg = ownerForm.getMessage("zalohyFakZalohaNevhodna", "Zvolená záloha není vhodná pro vytvoření faktury.\nNesmí být bezpoložková, nesmí generovat skladový doklad a nesmí být již odpočtená.");
				WSHlaseni.showWarning(msg);
				return;
			}
			vytvorFakturu(zalohy, zaloha.getMena());
		} catch (WSBusinessException ex) {
			String errMsg = getMessage("zalohyChybaFakGen", "Chyba při vytváření faktury.");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Same field as getDoklFak: the invoice from the most recent flow.
	 */
	public DoklFak getVytvorenyDoklad() {
		return doklFak;
	}

	/**
	 * Set only by the document-deduction paths; null until one of them runs.
	 */
	public DoklFak getOdpocitavanyDoklad() {
		return zalDoklFak;
	}

	/**
	 * Null unless vytvorFakturu has run.
	 */
	public Map<DoklFak, List<PolFak>> getVazbyOdpoctuVytvoreneFaktury() {
		return odpocty;
	}
	
	/**
	 * Null unless vytvorFakturu has run.
	 */
	public List<PolozkaOdpoctu> getPolozkyOdpoctuVsechny() {
		return polozkyOdpoctuVsechny;
	}

	/**
	 * Generates ZDDs from an internal document; needs doklIntBL. The helper drives the steps
	 * through the callbacks built here and returns a state. Only a saved state leads to automatic
	 * printing or to an info message with the generated codes.
	 */
	public void vytvorZDD(DoklInt doklInt) {
		if (doklIntBL == null || doklInt == null) return;
		ParovaniZalohHelper pzh = doklIntBL.getParovaniZaloh();
		try {
			// Each chooser returns the default the helper passes when there is one, and asks the
			// user only otherwise. The type chooser lists only the zdd document type.
			ParovaniZalohHelper.VoChooser<TypDokl> typDokl = (formId, defaultVo) -> defaultVo != null
					? defaultVo
					: (TypDokl) chooseVoPz(formId, "doklIntZvolteTypDoklZDD",
							WSFilters.eq("typDoklK", "typDokladu.zdd"));
			ParovaniZalohHelper.VoChooser<Rada> rada = (formId, defaultVo) -> defaultVo != null
					? defaultVo
					: (Rada) ownerForm.chooseVo(formId, "doklIntZvolteRaduZDD");
			ParovaniZalohHelper.VoChooser<ClenDph> clenDph = (formId, defaultVo) -> defaultVo != null
					? defaultVo
					: (ClenDph) ownerForm.chooseVo(formId, "doklIntZvolteClenDphZDD");

			ParovaniZalohHelper.CisDosleOption cisDosle = () -> {
				String question = doklIntBL.getMessage("zalohyZddGenPrenosCisDosle", "Přejete si ze zálohy přenést číslo došlé do vytvářeného ZDD?");
				int result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
				return result == WSHlaseni.YES_OPTION;
			};
			ParovaniZalohHelper.ZddCastkySetter castky = (dphCalc, castkaVazba, zalohaKod) -> {
				GenZddCastkyForm castkyF = new GenZddCastkyForm(ownerForm.getGui(), ownerForm);
				castkyF.setDphCalculator(dphCalc);
				castkyF.setCastkaCelkem(castkaVazba);
				castkyF.setOznaceniDokladu(zalohaKod);
				castkyF.showForm();
				return castkyF.isAccepted();
			};

			// Stores uhrada and zdds before saving because save(), printOrNahled and formatKodyZdd
			// read them. The flag is cleared even when the save fails.
			ParovaniZalohHelper.ZddSaver saver = (uhrada, zdds) -> {
				bGenerateZdd = true;
				this.uhrada = uhrada;
				this.zdds = zdds;
				boolean result = callFormSaveParovani();
				bGenerateZdd = false;
				return result;
			};

			ParovaniZalohHelper.StavZDD stav = pzh.vytvorZDD(doklInt, typDokl, rada, clenDph, cisDosle, castky, saver);
			if (stav.ulozeny) {
				if (stav.tiskAutomat) {
					printOrNahled();
				} else {
					String kodyZdd = formatKodyZdd();
					String msg = getMessage("zalohyZddVygenerovanKod",
							"Zálohový daňový doklad %p byl úspěšně vygenerován.", kodyZdd);
					// When the state says the document is not vydany, a note is appended asking
					// for the variable symbol to be edited.
					if (!stav.vydany) {
						msg += "\n" + getMessage("zalohyZddUpravitVarSym",
								"Na vygenerovaném dokladu je třeba upravit variabilní symbol.");
					}
					WSHlaseni.showInfo(msg);
				}
			}
		} catch (WSInfoException e) {
			WSHlaseni.showInfo(e.getMessage());
		} catch (WSBusinessException ex) {
			LOG.error(ex.getMessage(), ex);
			String errMsg = getMessage("zalohyChybaZddGen", "Chyba při generování zálohového daňového dokladu.");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Builds the report list from the first ZDD in the map's iteration order but passes every
	 * stored ZDD to the chooser. It returns without printing when that ZDD has no reports. DAO
	 * errors are only logged.
	 */
	@SuppressWarnings("unchecked")
	protected void printOrNahled() {
		if (zdds != null && !zdds.isEmpty()) {
			try {
				DoklFak zdd = zdds.keySet().iterator().next();
				// This local BL is looked up from doklIntBL for the ZDD's form and shadows the
				// field, which is null in the doklIntBL binding this flow uses.
				DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(DoklFakBLImpl.getFormIdForVO(zdd));
				Map<WSValueObject, List<Exportable>> reportByDoklad = TiskDokladuHelper
						.createReportBLsByDoklad(doklFakBL, Collections.singletonList(zdd).iterator(), true, doklIntBL.getBundle()
								.getLocaleCode());

				List<Exportable> reports = reportByDoklad.get(zdd);
				if (reports == null || reports.isEmpty()) {
					return;
				}

				List<WSReportDescriptor> descriptors = new ArrayList<WSReportDescriptor>();
				for (Exportable report : reports) {
					descriptors.add(report.getReportDescriptor());
				}

				WSReportChooser vypis = new UctoReportChooser<>(doklFakBL,
						ownerForm.getGui(), ownerForm, new ArrayList(zdds.keySet()), descriptors, null);
				vypis.setWithPrintDialog(true);
				vypis.print();
			} catch (WSDaoException e) {
				LOG.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Joins the kod of every stored ZDD with ','. It returns "" when zdds is null or empty.
	 */
	private String formatKodyZdd() {
		if (zdds != null && !zdds.isEmpty()) {
			Set<DoklFak> doklFaks = zdds.keySet();
			List<String> kody = WSValueObjectUtils.getListOfPropertyValues(doklFaks, vo -> {
				return ((DokladGen) vo).getKod();
			});
			return WSFormatUtil.joinString(kody, ',');
		}
		return "";
	}

	public DoklInt getUhrada() {
		return uhrada;
	}

	public DoklFak getDoklFak() {
		return doklFak;
	}

	/**
	 * Saving is delegated to the owner form, which must implement ParovaniZalohSaver; any other
	 * owner form gets UnsupportedOperationException. The returned flag is the owner form's own
	 * result.
	 */
	private boolean callFormSaveParovani() {
		if (ownerForm instanceof ParovaniZalohSaver) {
			return ((ParovaniZalohSaver) ownerForm).saveParovaniZalohy(this);
		} else {
			throw new UnsupportedOperationException("Vazbu zdd lze vytvaret/rusit pouze z formulare implementujici rozhrani " + ParovaniZalohSaver.class.getName());
		}
	}

	/**
	 * Runs the BL update that matches the first set mode flag and does nothing when none is set.
	 * Only the ZDD-generation branch rethrows (wrapped with a localized message). The other
	 * branches log, show the error and still fall through to return true.
	 */
	public boolean save() throws WSBusinessException {
		if (bGenerateZdd) {
			try {
				doklIntBL.updateDokladAndCreateZDDs(uhrada, zdds);
			} catch (WSBusinessException ex) {
				LOG.error(ex.getMessage(), ex);
				String errMsg = getMessage("zalohyChybaZddGen", "Chyba při generování zálohového daňového dokladu.");
				throw new WSBusinessException(errMsg, ex);
			}
		} else if (bVazbaZdd) {
			if (bSpojit) {
				try {
					doklFakBL.updateDokladAndCreateVazbuZDD(doklFak, uhrada, suma);
				} catch (WSBusinessException ex) {
					LOG.error(ex.getMessage(), ex);
					String errMsg = getMessage("zalohyChybaVytvorVazbu", "Chyba při vytváření vazby.");
					WSHlaseni.showError(errMsg, ex);
				}
			} else {
				try {
					doklFakBL.updateDokladAndDeleteVazbuZDD(doklFak, uhrada);
				} catch (WSBusinessException ex) {
					LOG.error(ex.getMessage(), ex);
					String errMsg = getMessage("zalohyChybaZrusVazbu", "Vazbu se nepodařilo odstranit.");
					WSHlaseni.showError(errMsg, ex);
				}
			}
		} else if (bOdpocet) {
			try {
				doklFakBL.updateDokladAndCreateVazbyOdpocet(doklFak, zalDoklFak, polozkyOdpoctu);
			} catch (WSBusinessException ex) {
				LOG.error(ex.getMessage(), ex);
				String errMsg = getMessage("zalohyProOdpocetChybaUlozeni", "Chyba při ukládání dokladu a vazeb.");
				WSHlaseni.showError(errMsg, ex);
			}
			
		} else if (bOdpocetPol) {
			try {
				doklFakBL.updateDokladAndCreateVazbyOdpocet(doklFak, odpoctyPol);
			} catch (WSBusinessException ex) {
				LOG.error(ex.getMessage(), ex);
				String errMsg = getMessage("zalohyProOdpocetChybaUlozeni", "Chyba při ukládání dokladu a vazeb.");
				WSHlaseni.showError(errMsg, ex);
			}
		}

		return true;
	}

	/**
	 * Implemented by owner forms that can run a pairing save; they receive this controller and
	 * read its state through the public getters.
	 */
	public interface ParovaniZalohSaver {

		boolean saveParovaniZalohy(ParovaniZalohController controller);

	}

	private class DuzpComparator implements Comparator<DoklInt> {
		@Override
		public int compare(DoklInt o1, DoklInt o2) {
			if (o1.getDuzpUcto() == null && o2.getDuzpUcto() == null)
				return 0;
			if (o1.getDuzpUcto() == null && o2.getDuzpUcto() != null)
				return -1;
			if (o1.getDuzpUcto() != null && o2.getDuzpUcto() == null)
				return 1;
			return o1.getDuzpUcto().compareTo(o2.getDuzpUcto());
		}
	}
	
	/**
	 * Modal dialog for one amount. maxCastka is both the prefill and the upper limit. Accept
	 * rejects values at or below 0 and values above the maximum. Example: with max 500, 600 and 0
	 * are refused and 500 is accepted.
	 */
	private static class OdpocetZalohaCastkyForm extends WSFormPane {
		private double maxCastka = 0.0;
		private WSCurrencyField castkaCF;
		private String cisloDokladu;

		public OdpocetZalohaCastkyForm(WSGUIPanel gui, WSFormPane ownerForm, String cisloDokladu) {
			super(gui, ownerForm);
			this.cisloDokladu = cisloDokladu;
			init();
		}

		private void init() {
			setLayout(new BorderLayout());
			setTitle(getDialogText("odpocetZalohyCastkaTitle", new Object[] { cisloDokladu }));
			setMinimumSizeEnabled(true);
			setMinimumSize(new Dimension(400, 60));
			setModal(true);
			setResizable(false);
			setWindowType(DIALOG_WINDOW);
			initComponents();
		}
		
		/**
		 * Must be called before showing the dialog: while maxCastka is 0, no value passes both
		 * checks in accept.
		 */
		public void setCastka(double castka) {
			this.maxCastka = castka;
			castkaCF.setDouble(castka);
		}

		public double getCastka() {
			return castkaCF.getDoubleValue();
		}

		private void initComponents() {
			add(createManagePanel(), BorderLayout.PAGE_END);
			castkaCF = new WSCurrencyField();
			castkaCF.setPreferredSize(new Dimension(100, castkaCF.getPreferredSize().height));
			JPanel pnCastka = new JPanel();
			pnCastka.add(new WSLabel(getLabelText("odpocetZalohyCastkaCastka")));
			pnCastka.add(castkaCF);
			add(pnCastka, BorderLayout.CENTER);
		}

		@Override
		protected void accept() {
			if (castkaCF.getDoubleValue() <= 0) {
				String msg = getMessage("hotovUhrCastkaMala", "Zvolená částka musí být větší než 0.");
				WSHlaseni.showWarning(msg);
				return;
			}
			if (castkaCF.getDoubleValue() > maxCastka) {
				String msg = getMessage("hotovUhrCastkaVelka", "Zvolená částka nesmí být větší než %p.",
						new Object[] { maxCastka });
				WSHlaseni.showWarning(msg);
				return;
			}
			super.accept();
		}

	}
	
	/**
	 * Per-rate ZDD amount dialog. It is an inner class because it reads the outer doklFakBL for
	 * the negative-ZDD parameter and the recommendation panel. It also shows the group selector
	 * and the recommendations.
	 */
	private class OdpocetZddCastkyForm extends ParovaniZalohCastkyForm {
		private double maxOsv = 0.0;
		private double maxSniz = 0.0;
		private double maxSniz2 = 0.0;
		private double maxZakl = 0.0;
		private WSComboBox skupPlneniCB;
		private JPanel skupinaPlneniPanel;
		private OdpocetRecommendationPanel recommendationPanel;

		public OdpocetZddCastkyForm(WSGUIPanel gui, WSFormPane ownerForm, String cisloDokladu) {
			super(gui, ownerForm, true, "odpocetZalohyCastkaTitle", cisloDokladu);
			init();
		}

		private void init() {
			setLabel(getLabelText("odpocetZddCastkyInfo"));
		}

		@Override
		public void setDphCalculator(DphCalculatorUtil.MultiDphCalculator dphCalc) {
			// The limits are taken from the calculator as prefilled, before the user edits it, so
			// they stay the remaining per-rate amounts.
			maxOsv = dphCalc.getOsv();
			maxSniz = dphCalc.getZklSniz();
			maxSniz2 = dphCalc.getZklSniz2();
			maxZakl = dphCalc.getZklZakl();
			super.setDphCalculator(dphCalc);
		}

		@Override
		protected void accept() {
			DphCalculatorUtil.MultiDphCalculator dphCalc = getDphCalculator();
			if (!testNesmiVetsi(maxOsv, dphCalc.getOsv(), "typSzbDph.dphOsv")) return;
			if (!testNesmiVetsi(maxSniz, dphCalc.getZklSniz(), "typSzbDph.dphSniz")) return;
			if (!testNesmiVetsi(maxSniz2, dphCalc.getZklSniz2(), "typSzbDph.dphSniz2")) return;
			if (!testNesmiVetsi(maxZakl, dphCalc.getZklZakl(), "typSzbDph.dphZakl")) return;
			
			// Unless the ODPOCET_ZAPORNE_ZDD parameter is true, at least one of osv or the three
			// rate totals must be positive. Example: all four at 0 triggers the warning.
			if (!ParovaniZalohController.this.doklFakBL.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.ODPOCET_ZAPORNE_ZDD)) {
				if (dphCalc.getOsv() <= 0 
						&& dphCalc.getCelkSniz() <= 0 
						&& dphCalc.getCelkSniz2() <= 0
						&& dphCalc.getCelkZakl() <= 0
				) {
					String msg = getMessage("hotovUhrCastkaMala", "Zvolená částka musí být větší než 0.");
					WSHlaseni.showWarning(msg);
					return;
				}
			}
			super.accept();
		}
		
		/**
		 * The allowed range runs from zero to the limit in either sign. Example: limit 500 allows
		 * 0 to 500, and limit -300 allows -300 to 0, so -10 against limit 500 is refused as too
		 * small.
		 */
		private boolean testNesmiVetsi(double maxCastka, double castka, String szbDph) {
			double max = Math.max(maxCastka, 0.0);
			double min = Math.min(maxCastka, 0.0);
			if (castka > max) {
				String msg = ParovaniZalohController.this.getMessage("odpocetZddCastkyCastkaVelka", "Zvolená částka pro sazbu %p nesmí být větší než %p.",
						getDialText(szbDph), max);
				WSHlaseni.showWarning(msg);
				return false;
			}
			if (castka < min) {
				String msg = ParovaniZalohController.this.getMessage("odpocetZddCastkyCastkaMala", "Zvolená částka pro sazbu %p nesmí být menší než %p.",
						getDialText(szbDph), min);
				WSHlaseni.showWarning(msg);
				return false;
			}
			return true;
		}

		/**
		 * Stacks the base amount panel, the group panel and the recommendation panel vertically.
		 * The two new panels are created here, so the setters below depend on this having run.
		 */
		@Override
		protected JComponent createContentComponent() {
			JComponent castkyPanel = super.createContentComponent();
			skupinaPlneniPanel = createSkupinaPlneniPanel();
			recommendationPanel = createRecommendationPanel();
			JPanel contentPanel = new JPanel();
			contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
			contentPanel.add(castkyPanel);
			contentPanel.add(skupinaPlneniPanel);
			contentPanel.add(recommendationPanel);
			return contentPanel;
		}

		/**
		 * Hidden until setSkupinyPlneni runs. While it is hidden, getSelectedSkupPlneni returns
		 * all().
		 */
		private JPanel createSkupinaPlneniPanel() {
			JPanel skupinaPlneniPanel = new JPanel(new GridLayout(0, 2));
			skupinaPlneniPanel.setVisible(false);
			skupinaPlneniPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
			skupinaPlneniPanel.add(new WSLabel(getLabelText("skupPlneniLabel")));
			skupPlneniCB = new WSComboBox();
			skupinaPlneniPanel.add(skupPlneniCB);
			return skupinaPlneniPanel;
		}

		private OdpocetRecommendationPanel createRecommendationPanel() {
			return new OdpocetRecommendationPanel(this, ParovaniZalohController.this.doklFakBL);
		}

		/**
		 * Fills the combo in this order: all, empty, then other only when at most one non-null
		 * group exists, a separator if any non-null group exists, then the non-null groups sorted
		 * by toString. Example: {null, A} gives all, empty, other, separator, A.
		 */
		public void setSkupinyPlneni(Set<SkupPlneni> skupiny) {
			skupinaPlneniPanel.setVisible(true);
			skupPlneniCB.removeAllItems();
			skupPlneniCB.addItem(new OdpoctovaSkupPlneni.ComboSkupPlneni(OdpoctovaSkupPlneni.all(), getBundle()));
			skupPlneniCB.addItem(new OdpoctovaSkupPlneni.ComboSkupPlneni(OdpoctovaSkupPlneni.empty(), getBundle()));
			if (skupiny.stream().filter(Objects::nonNull).count() <= 1) {
				skupPlneniCB.addItem(new OdpoctovaSkupPlneni.ComboSkupPlneni(OdpoctovaSkupPlneni.other(), getBundle()));
			}
			if (skupiny.stream().anyMatch(Objects::nonNull)) {
				skupPlneniCB.addSeparatorItem();
			}
			skupiny.stream()
				.filter(Objects::nonNull)
				.sorted(Comparator.comparing(Ciselnik::toString))
				.forEach(s -> skupPlneniCB.addItem(new OdpoctovaSkupPlneni.ComboSkupPlneni(
						OdpoctovaSkupPlneni.selected(s), getBundle())));
		}

		public void setSelectedSkupPlneni(OdpoctovaSkupPlneni skupPlneni) {
			// A null selection falls back to all(), matching the first combo entry.
			skupPlneniCB.setSelectedItem(
					new OdpoctovaSkupPlneni.ComboSkupPlneni(
							skupPlneni == null ? OdpoctovaSkupPlneni.all() : skupPlneni,
							getBundle()));
		}

		public OdpoctovaSkupPlneni getSelectedSkupPlneni() {
			return skupinaPlneniPanel.isVisible() 
					? ((OdpoctovaSkupPlneni.ComboSkupPlneni) skupPlneniCB.getSelectedItem()).getSkupPlneni()
					: OdpoctovaSkupPlneni.all();
		}

		public void setRecommendations(List<OdpocetRecommendation<?>> recommendations) {
			recommendationPanel.setRecommendations(recommendations);
		}

		public List<OdpocetRecommendation<?>> getAcceptedRecommendations() {
			return recommendationPanel.getAcceptedRecommendations();
		}
	}

	/**
	 * Dialog for splitting a fixed gross total across rates. Accept requires the calculator's
	 * total to equal the given amount exactly.
	 */
	private static class GenZddCastkyForm extends ParovaniZalohCastkyForm {
		private double castka = 0.0;

		public GenZddCastkyForm(WSGUIPanel gui, WSFormPane ownerForm) {
			super(gui, ownerForm);
		}

		/**
		 * Needs the calculator to be set first. If any rate total is already positive, only the
		 * amount is stored. Otherwise every total is zeroed and the whole amount goes to the rate
		 * the form reports as selected (basic, reduced, second reduced, or else osv), with
		 * coefficient calculation switched off during the change and restored afterwards.
		 */
		public void setCastkaCelkem(double castka) {
			this.castka = castka;
			if (getDphCalculator().getCelkZakl() > 0
					|| getDphCalculator().getCelkSniz() > 0
					|| getDphCalculator().getCelkSniz2() > 0) {
				// uz bylo zadano
				return;
			}
			getDphCalculator().setCelkZakl(0.0, true);
			getDphCalculator().setCelkSniz(0.0, true);
			getDphCalculator().setCelkSniz2(0.0, true);
			getDphCalculator().setOsv(0.0);
			boolean puvCoeff = getDphCalculator().isCoefficientCalcEnabled();
			getDphCalculator().setCoefficientCalcEnabled(false);
			if (isZakl()) {
				getDphCalculator().setCelkZakl(castka, true);
			} else if (isSniz()) {
				getDphCalculator().setCelkSniz(castka, true);
			} else if (isSniz2()) {
				getDphCalculator().setCelkSniz2(castka, true);
			} else {//osv
				getDphCalculator().setOsv(castka);
			}
			getDphCalculator().setCoefficientCalcEnabled(puvCoeff);
			refreshAll();
		}

		public void setOznaceniDokladu(String oznaceni) {
			setLabel(getLabelText("zalohyCastkyInfo", new Object[] { oznaceni }));
		}

		@Override
		protected void accept() {
			// Exact double comparison: a total of 1210.0 against an amount of 1210.0 passes; any
			// difference shows the error and does not call super.accept.
			if (getDphCalculator().getCelkCelkem() == castka) {
				super.accept();
			} else {
				String msg = getMessage("zalohyCastkyNesouhlasiCastka", "Celková částka s daní musí být %p.", new Object[] { castka });
				WSHlaseni.showError(msg);
			}
		}
	}
}
