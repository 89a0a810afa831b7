/*
 * Abstract edit form shared by document item forms. initComponents always builds every section:
 * the basic item grid, stock, trade and intrastat panels on the "Položka" tab, and invoice, VAT
 * and stock account panels on the "Účtování" tab. The two postInit steps then bind fields to the
 * item and show or hide panels according to the support flags, which subclasses must set before
 * calling initEPanel. insertVo and updateVo do not write the item directly; they attach it to its
 * document and refresh the document's sums. The static helpers offer shared stock checks, the
 * price list selector setup and the VAT rate list to other forms.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklAccessor;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Společný editační formulář položek dokladů. Potomci před {@link #initEPanel()} nastaví příznaky,
 * které části formuláře (účty faktur/pokladny/banky, skladové účty, upřesnění) se mají zobrazit, a
 * doplní vlastní pole.
 */
public abstract class PolDoklE<T extends PolDokl> extends UctoFormE<T> {

	/**
	 * Used only by readSazbyDphComboBoxItems, which logs a failed VAT rate lookup instead of
	 * raising it.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(PolDoklE.class);

	// ------------------------------------------------------------------ co formulář podporuje

	/** hlavní účty faktur, pokladny a (vnitřních) dokladů */
	protected boolean bHlavniVfPfPoSupported;
	/** hlavní účty banky, interních dokladů, pohledávek a závazků */
	protected boolean bHlavniBaInPohlZaSupported;
	/** hlavní účty skladu */
	protected boolean bHlavniSklSupported;
	/** upřesnění (DPH účty) faktur */
	protected boolean bUpresneniVfSupported;
	/** upřesnění obchodních dokladů */
	protected boolean bUpresneniObSupported;
	/** upřesnění skladu */
	protected boolean bUpresneniSklSupported;

	/** akce storna položky (pokud ji formulář má) */
	protected Action stornoAction;

	// ------------------------------------------------------------------ základní údaje

	protected WSLabel nazevLB;
	protected WSTextField nazevTF;
	protected WSLabel typPolozkyLB;
	protected WSComboBox typPolozkyCB;
	protected WSLabel cenikLB;
	protected WSComboVOField cenikCVF;
	protected WSLabel mnozMjLB;
	protected WSDoubleField mnozMjDF;
	/** zadání výrobních čísel položky (příjem, výdej nebo dobropis podle směru položky) */
	protected WSButton vyrobniCislaBT;
	protected WSLabel cenaMjLB;
	protected WSCurrencyField cenaMjCF;
	protected WSLabel sazbaDphLB;
	protected WSComboVOBox sazbaDphCVB;
	protected WSLabel slevaPolLB;
	protected WSDoubleField slevaPolDF;
	protected WSLabel sumCelkemLB;
	protected WSCurrencyField sumCelkemCF;
	protected WSLabel sumCelkemMenLB;
	protected WSCurrencyField sumCelkemMenCF;
	protected WSLabel poznamLB;
	protected WSTextArea poznamTA;

	// ------------------------------------------------------------------ sklad

	protected JPanel skladPN;
	protected WSLabel skladSklLB;
	protected WSComboVOBox skladSklCVB;
	protected WSLabel cenikSklLB;
	protected WSComboVOField cenikSklCVF;
	protected WSLabel cenaMjSklLB;
	protected WSCurrencyField cenaMjSklCF;
	protected WSLabel cenaBaleniSklLB;
	protected WSDoubleField cenaBaleniSklNF;
	protected WSLabel sumCelkemSklLB;
	protected WSCurrencyField sumCelkemSklCF;
	protected WSLabel sumCelkemMenSklLB;
	protected WSCurrencyField sumCelkemMenSklCF;
	/** karty rozšířené ceny: "cenaNakl" (příjem) a "cenaProdej" (výdej) */
	protected JPanel cenySklSub21CardPN;
	protected JPanel cenyNaklSklPN;
	protected JPanel cenyProdejSklPN;
	protected WSLabel cenaMjPorizSklLB;
	protected WSCurrencyField cenaMjPorizSklCF;
	protected WSLabel cenaMjNaklSklLB;
	protected WSCurrencyField cenaMjNaklSklCF;
	protected WSLabel skladCenaMjProdejLB;
	protected WSCurrencyField skladCenaMjProdejCF;

	// ------------------------------------------------------------------ obchod, EET, intrastat

	protected WSLabel rezervovatMjLB;
	protected WSDoubleField rezervovatMjDF;
	protected WSLabel objednanoMjLB;
	protected WSDoubleField objednanoMjDF;
	protected WSCheckBox nesesObjCH;
	protected WSLabel terminPolLB;
	protected WSComboDateField terminPolDateF;
	protected WSCheckBox kopTerminObCH;
	protected JPanel obchodPN;
	protected WSCheckBox zalohaCH;
	protected WSLabel eetTypPlatbyLB;
	protected WSComboBox eetTypPlatbyCB;
	protected JPanel intrastatPN;
	protected WSLabel sumVedlNaklIntrMenLB;
	protected WSCurrencyField sumVedlNaklIntrMenCF;

	// ------------------------------------------------------------------ účty

	protected JPanel uctyVfPN;
	protected WSLabel zklMdUcetVfLB;
	protected WSComboVOField zklMdUcetVfCVF;
	protected WSCheckBox kopZklMdUcetVfCH;
	protected WSLabel zklDalUcetVfLB;
	protected WSComboVOField zklDalUcetVfCVF;
	protected WSCheckBox kopZklDalUcetVfCH;
	protected JPanel uctyDphVfPN;
	protected WSLabel dphMdUcetVfLB;
	protected WSComboVOField dphMdUcetVfCVF;
	protected WSCheckBox kopDphMdUcetVfCH;
	protected WSLabel dphDalUcetVfLB;
	protected WSComboVOField dphDalUcetVfCVF;
	protected WSCheckBox kopDphDalUcetVfCH;
	protected JPanel uctySklPN;
	protected WSLabel zklMdUcetSklLB;
	protected WSComboVOField zklMdUcetSklCVF;
	protected WSCheckBox kopZklMdUcetSklCH;
	protected WSLabel zklDalUcetSklLB;
	protected WSComboVOField zklDalUcetSklCVF;
	protected WSCheckBox kopZklDalUcetSklCH;

	/**
	 * Holds two tabs: index 0 carries the item, stock, trade and intrastat panels, index 1 the
	 * account panels.
	 */
	protected JTabbedPane tabbedPane;

	public PolDoklE(int formId) {
		super(formId);
	}

	public PolDoklE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * The cast requires the form's BL to be a PolDoklBLImpl. Every BL call in this class goes
	 * through here, so another BL type fails on first use with ClassCastException.
	 */
	public PolDoklBLImpl getPolDoklBL() {
		return (PolDoklBLImpl) getVoBL();
	}

	/**
	 * A document item is saved with its document: a new item is attached to its document, which
	 * refreshes the document's sums, and the document form saves both (no read-back after the save).
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected boolean insertVo(T pol) throws WSStaleStateException, WSDaoException, WSBusinessException {
		// the items table of the document may already hold the new item, numbered
		if (pol.getDoklad().getPolozkyDokladu().contains(pol)) {
			return updateVo(pol);
		}
		// The document's BL, cast to DokladBLImpl, is passed along with the document and the item.
		getPolDoklBL().attachPolozkaWithDokladAndApplyActions(pol.getDoklad(), pol, (DokladBLImpl) getPolDoklBL().getDokladBL());
		// not in the database until the document is saved
		setNeedPostSaveRefresh(false);
		return true;
	}

	/**
	 * Writes nothing itself. It recomputes the document's sums from all its items, marks the
	 * document dirty and turns off the post-save read-back, then always returns true. insertVo
	 * also falls back to this for an item already on the document.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected boolean updateVo(T pol) throws WSStaleStateException, WSDaoException, WSBusinessException {
		((DokladBLImpl) getPolDoklBL().getDokladBL()).refreshAllSumyByPolozky(pol.getDoklad());
		pol.getDoklad().setDirty(true);
		setNeedPostSaveRefresh(false);
		return true;
	}

	/**
	 * @return modul dokladů formuláře
	 */
	public Modul getModul() {
		return getPolDoklBL().getModul();
	}

	/**
	 * Vytvoří komponenty a sváže je s položkou. Potomci před voláním nastaví příznaky podpory.
	 */
	protected void initEPanel() {
		// Flags are read only by the two postInit steps, so a flag set after this call has no
		// effect on the built form. Components are created regardless of the flags.
		initComponents();
		postInitComponents();
		postInitComponentsForUctoTabbedPanel();
	}

	private void postInitComponents() {
		// A stock item binds name, quantity and note through the shared fields, but its price
		// list, unit price and sums through the stock panel fields. So "cenik", "cenaMj",
		// "sumCelkem" and "sumCelkemMen" are bound to exactly one of the two component sets. The
		// item type, VAT rate and discount are not bound at all in this branch.
		if (bHlavniSklSupported) {
			postInitComponent(nazevTF, nazevLB, "master", "nazev");
			postInitComponent(cenikSklCVF, cenikSklLB, "master", "cenik");
			postInitComponent(mnozMjDF, mnozMjLB, "master", "mnozMj");
			postInitComponent(cenaMjSklCF, cenaMjSklLB, "master", "cenaMj");
			postInitComponent(sumCelkemSklCF, sumCelkemSklLB, "master", "sumCelkem");
			postInitComponent(sumCelkemMenSklCF, sumCelkemMenSklLB, "master", "sumCelkemMen");
			postInitComponent(poznamTA, poznamLB, "master", "poznam");
			// the stock panel carries the stock item's price list item, price and sums: the rows of
			// the other items stay unbound here and are not shown
			for (JComponent c : new JComponent[] {typPolozkyLB, typPolozkyCB, cenikLB, cenikCVF, cenaMjLB, cenaMjCF, sazbaDphLB,
					sazbaDphCVB, slevaPolLB, slevaPolDF, sumCelkemLB, sumCelkemCF, sumCelkemMenLB, sumCelkemMenCF}) {
				c.setVisible(false);
			}
		} else {
			// Other items bind the full basic grid, including item type, VAT rate and discount.
			// valueChangeTypPolozkyK reads the item type to enable or disable the price list
			// field.
			postInitComponent(typPolozkyCB, typPolozkyLB, "master", "typPolozkyK");
			postInitComponent(nazevTF, nazevLB, "master", "nazev");
			postInitComponent(cenikCVF, cenikLB, "master", "cenik");
			postInitComponent(mnozMjDF, mnozMjLB, "master", "mnozMj");
			postInitComponent(cenaMjCF, cenaMjLB, "master", "cenaMj");
			postInitComponent(sazbaDphCVB, sazbaDphLB, "master", "sazbaDph");
			postInitComponent(slevaPolDF, slevaPolLB, "master", "slevaPol");
			postInitComponent(sumCelkemCF, sumCelkemLB, "master", "sumCelkem");
			postInitComponent(sumCelkemMenCF, sumCelkemMenLB, "master", "sumCelkemMen");
			postInitComponent(poznamTA, poznamLB, "master", "poznam");
		}
		// The stock panel is built in every form but shown only when bHlavniSklSupported is set.
		// The trade panel follows the trade refinement flag.
		skladPN.setVisible(bHlavniSklSupported);
		obchodPN.setVisible(bUpresneniObSupported);
	}

	/**
	 * Sváže pole záložky účtování podle podporovaných částí.
	 */
	protected void postInitComponentsForUctoTabbedPanel() {
		// One invoice account panel serves both the invoice/cash/document flag and the
		// bank/internal/receivable flag, so either flag alone binds and shows it. Each copy
		// checkbox is bound beside its account with no label.
		boolean bUctyVf = bHlavniVfPfPoSupported || bHlavniBaInPohlZaSupported;
		if (bUctyVf) {
			postInitComponent(zklMdUcetVfCVF, zklMdUcetVfLB, "master", "zklMdUcet");
			postInitComponent(kopZklMdUcetVfCH, null, "master", "kopZklMdUcet");
			postInitComponent(zklDalUcetVfCVF, zklDalUcetVfLB, "master", "zklDalUcet");
			postInitComponent(kopZklDalUcetVfCH, null, "master", "kopZklDalUcet");
		}
		if (bUpresneniVfSupported) {
			postInitComponent(dphMdUcetVfCVF, dphMdUcetVfLB, "master", "dphMdUcet");
			postInitComponent(kopDphMdUcetVfCH, null, "master", "kopDphMdUcet");
			postInitComponent(dphDalUcetVfCVF, dphDalUcetVfLB, "master", "dphDalUcet");
			postInitComponent(kopDphDalUcetVfCH, null, "master", "kopDphDalUcet");
		}
		// The stock panel binds zklMdUcet and zklDalUcet too. When bUctyVf is also true, these two
		// properties are bound in both panels.
		if (bHlavniSklSupported) {
			postInitComponent(zklMdUcetSklCVF, zklMdUcetSklLB, "master", "zklMdUcet");
			postInitComponent(kopZklMdUcetSklCH, null, "master", "kopZklMdUcet");
			postInitComponent(zklDalUcetSklCVF, zklDalUcetSklLB, "master", "zklDalUcet");
			postInitComponent(kopZklDalUcetSklCH, null, "master", "kopZklDalUcet");
		}
		// Visibility uses the same conditions as the binding above, so every visible account panel
		// is a bound one.
		uctyVfPN.setVisible(bUctyVf);
		uctyDphVfPN.setVisible(bUpresneniVfSupported);
		uctySklPN.setVisible(bHlavniSklSupported);
	}

	/**
	 * Výrobní čísla zadává jen položka s ceníkem, který je eviduje, v modulu, který je podporuje.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void refreshVoStateActions(T vo) {
		super.refreshVoStateActions(vo);
		// The button is null until initComponents runs, and then this block is skipped. Visibility
		// depends only on the BL. Enabling needs an item, a price list that records serial
		// numbers, an accessibility manager and the accessor's consent; evaluation stops at the
		// first false condition, so the accessor is asked only about items with such a price list.
		if (vyrobniCislaBT != null) {
			vyrobniCislaBT.setVisible(getPolDoklBL().isVyrobniCislaSupported());
			vyrobniCislaBT.setEnabled(vo != null && vo.getCenik() != null && vo.getCenik().isEvidVyrCis()
					&& getAccessibilityManager() != null && ((PolDoklAccessor<T>) getAccessor()).canEnableVyrCis(vo));
		}
	}

	/**
	 * Otevře zadání výrobních čísel položky: příjem (u dobropisu či vratky výběr dobropisovaných),
	 * nebo výběr vydávaných.
	 */
	@SuppressWarnings("unchecked")
	protected void zadejVyrobniCisla() {
		// The helper chooses one controller call: receipt of a credit note or return goes to
		// dobropisujVyrobniCislo, any other receipt to prijmoutVyrobniCislo, an issue to
		// vydatVyrobniCislo. An item that is neither receipt nor issue opens nothing.
		T pol = getVo();
		VyrobniCislaController vcController = new VyrobniCislaController(getGui(), this, getPolDoklBL());
		VyrobniCislaHelper<T> helper = getPolDoklBL().getVyrobniCislaHelper();
		try {
			if (helper.isPrijemVyrobnichCisel(pol)) {
				if (helper.isDobropisOrVratka(pol)) {
					vcController.dobropisujVyrobniCislo(pol);
				} else {
					vcController.prijmoutVyrobniCislo(pol);
				}
			} else if (helper.isVydejVyrobnichCisel(pol)) {
				vcController.vydatVyrobniCislo(pol);
			}
		} catch (WSValidationException | WSDaoException ex) {
			WSHlaseni.showError(this, ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * Ceník lze vybrat jen u katalogové položky; u ostatních typů se ceník nezadává.
	 */
	protected void valueChangeTypPolozkyK() {
		T pol = getVo();
		// With no item loaded, the item counts as a catalogue item, so the price list field stays
		// enabled. Writing the constant first makes a null type code simply compare false.
		// Example: "typPolozky.katalog" enables the field; any other code, or null, disables it.
		boolean bKatalog = pol == null || "typPolozky.katalog".equals(pol.getTypPolozkyK());
		cenikCVF.setEnabled(bKatalog);
	}

	/**
	 * Ruční změna vlastnosti nastaví příznak, že se hodnota kopíruje (např. kopDanEvid pro danEvidK).
	 */
	protected void addKopirovatPropertyValueChangeListener(final String kopPropertyName, final String propertyName) {
		// Listens on the master property propertyName. The copy flag kopPropertyName is set to
		// TRUE only when an item is loaded and isBindingProcessing() is false; changes arriving
		// during binding leave it alone. Nothing here ever resets the flag to false.
		addMasterPropertyValueChangeListener(propertyName, evt -> {
			T pol = getVo();
			if (pol != null && !isBindingProcessing()) {
				WSBeanUtils.setValue(pol, kopPropertyName, Boolean.TRUE);
			}
		});
	}

	/**
	 * Cena balení se zobrazuje u položky s ceníkem, který má balení.
	 */
	protected boolean isCenaBaleniVisible(PolSklad pol) {
		// Gives false for a null item, for a missing price list, and when the price list has no
		// package for the item's baleniId.
		if (pol == null) {
			return false;
		}
		Cenik cenik = pol.getCenik();
		return cenik != null && cenik.getBaleni(pol.getBaleniId()) != null;
	}

	// ------------------------------------------------------------------ sdílené kontroly

	/**
	 * Zkontroluje, zda lze pro položku vygenerovat skladový doklad (doklad má typ skladového
	 * dokladu a položka sklad); jinak zobrazí chybu.
	 *
	 * @return true pokud lze pokračovat
	 */
	public static boolean checkTypDoklProGenerovaniSkladu(PolDokl pol, PolDoklBL polBL, WSFormPane owner) {
		// The cast requires polBL to be a PolDoklBLImpl. Checks run in order, and the first
		// failure shows its message and returns false. An item that will not produce a stock
		// document passes at once. Otherwise the document must have a stock document type, a check
		// skipped when the item has no document. Finally checkSklad must return no message.
		PolDoklBLImpl bl = (PolDoklBLImpl) polBL;
		if (!bl.isBudeVygenerovanSkladovyDoklad(pol)) {
			return true;
		}
		if (pol.getDoklad() != null && pol.getDoklad().getTypDoklSkl() == null) {
			WSHlaseni.showError(owner, bl.getMessage("polDoklChybiTypDoklSkl",
					"Doklad nemá vyplněn typ skladového dokladu, skladový doklad nelze vygenerovat."));
			return false;
		}
		String errMsg = bl.checkSklad(pol);
		if (errMsg != null) {
			WSHlaseni.showError(owner, errMsg);
			return false;
		}
		return true;
	}

	/**
	 * Zkontroluje řadu skladu pro generovaný skladový doklad; pokud chybí, zobrazí chybu.
	 *
	 * @return true pokud lze pokračovat
	 */
	public static boolean checkSkladRaduAndRepairIfNeeded(PolDokl pol, PolDoklBL polBL, WSFormPane owner) {
		PolDoklBLImpl bl = (PolDoklBLImpl) polBL;
		// This method only shows the BL's message and returns false. A null message means the row
		// is in order.
		String errMsg = bl.getSkladRadaErrorWhenMissing(pol);
		if (errMsg != null) {
			WSHlaseni.showError(owner, errMsg);
			return false;
		}
		return true;
	}

	/**
	 * Nastaví výběr ceníku pro pole ceníku (business logika ceníku formuláře vlastníka).
	 */
	public static void initCenikActionListener(WSComboVOField cenikCVF, WSForm<?> owner) {
		// The price list selector receives the BL that the owner's BL hands out for this field's
		// form id.
		cenikCVF.getVOField().getSelector().setVoBL(owner.getVoBL().getVoBL(cenikCVF.getFormId()));
	}

	/**
	 * @return sazby DPH platné k datu plnění dokladu pro jeho stát DPH (položky comboboxu)
	 */
	public static List<Object> readSazbyDphComboBoxItems(Doklad d, PolDoklBLImpl polBL) {
		// Always returns a new list, never null. On a DAO failure the error is logged and the list
		// comes back empty.
		List<Object> items = new ArrayList<Object>();
		try {
			// The cast requires the BL registered under NASTAV_DPH_ID to be a SazbaDphBLImpl.
			// Rates are read for the document's VAT state at duzpUcto, or at datVyst when duzpUcto
			// is null.
			SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) polBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID);
			items.addAll(sazbaDphBL.findAllSazbyDph(d.getDuzpUcto() != null ? d.getDuzpUcto() : d.getDatVyst(), null,
					d.getStatDph()));
		} catch (WSDaoException e) {
			LOG.error("Cannot read VAT rates", e);
		}
		return items;
	}

	// ------------------------------------------------------------------ komponenty

	private static void addRow(JPanel panel, int row, JComponent label, JComponent field) {
		// Adds one grid row: the label goes in column 0 and the field in column 1 with weight 1.0
		// and horizontal fill, so the field takes all spare width. A null label leaves column 0
		// empty. The five-argument version builds on this.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 4, 2, 4);
		c.gridy = row;
		c.anchor = GridBagConstraints.LINE_START;
		if (label != null) {
			c.gridx = 0;
			panel.add(label, c);
		}
		c.gridx = 1;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(field, c);
	}

	/**
	 * Same row plus a third component in column 2 with default constraints: no insets, weight or
	 * fill. It keeps its preferred size while the field still takes the spare width. Used for the
	 * copy checkboxes and the serial number button.
	 */
	private static void addRow(JPanel panel, int row, JComponent label, JComponent field, JComponent kop) {
		addRow(panel, row, label, field);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = row;
		panel.add(kop, c);
	}

	private void initComponents() {
		nazevLB = new WSLabel("Název:");
		nazevTF = new WSTextField();
		typPolozkyLB = new WSLabel("Typ položky:");
		typPolozkyCB = new WSLokCiselnikCB();
		cenikLB = new WSLabel("Ceník:");
		cenikCVF = new WSComboVOField();
		mnozMjLB = new WSLabel("Množství:");
		mnozMjDF = new WSDoubleField();
		// A click calls zadejVyrobniCisla. refreshVoStateActions sets the button's visibility and
		// enabled state.
		vyrobniCislaBT = new WSButton(getButtonText("polDoklEvyrobniCisla"));
		vyrobniCislaBT.addActionListener(e -> zadejVyrobniCisla());
		cenaMjLB = new WSLabel("Cena za MJ:");
		cenaMjCF = new WSCurrencyField();
		sazbaDphLB = new WSLabel("Sazba DPH:");
		sazbaDphCVB = new WSComboVOBox();
		slevaPolLB = new WSLabel("Sleva:");
		slevaPolDF = new WSDoubleField();
		sumCelkemLB = new WSLabel("Celkem:");
		sumCelkemCF = new WSCurrencyField();
		sumCelkemMenLB = new WSLabel("Celkem [měna]:");
		sumCelkemMenCF = new WSCurrencyField();
		poznamLB = new WSLabel("Poznámka:");
		poznamTA = new WSTextArea();

		skladSklLB = new WSLabel("Sklad:");
		skladSklCVB = new WSComboVOBox();
		cenikSklLB = new WSLabel("Ceník:");
		cenikSklCVF = new WSComboVOField();
		cenaMjSklLB = new WSLabel("Cena za MJ:");
		cenaMjSklCF = new WSCurrencyField();
		cenaBaleniSklLB = new WSLabel("Cena balení:");
		cenaBaleniSklNF = new WSDoubleField();
		sumCelkemSklLB = new WSLabel("Celkem:");
		sumCelkemSklCF = new WSCurrencyField();
		sumCelkemMenSklLB = new WSLabel("Celkem [měna]:");
		sumCelkemMenSklCF = new WSCurrencyField();
		cenaMjPorizSklLB = new WSLabel("Pořizovací cena:");
		cenaMjPorizSklCF = new WSCurrencyField();
		cenaMjNaklSklLB = new WSLabel("Náklady na MJ:");
		cenaMjNaklSklCF = new WSCurrencyField();
		skladCenaMjProdejLB = new WSLabel("Prodejní cena:");
		skladCenaMjProdejCF = new WSCurrencyField();

		rezervovatMjLB = new WSLabel("Rezervovat:");
		rezervovatMjDF = new WSDoubleField();
		objednanoMjLB = new WSLabel("Objednáno:");
		objednanoMjDF = new WSDoubleField();
		nesesObjCH = new WSCheckBox("Neseskupovat v objednávkách");
		terminPolLB = new WSLabel("Termín:");
		terminPolDateF = new WSComboDateField();
		kopTerminObCH = new WSCheckBox();
		zalohaCH = new WSCheckBox("Záloha");
		eetTypPlatbyLB = new WSLabel("Typ platby EET:");
		eetTypPlatbyCB = new WSComboBox();
		sumVedlNaklIntrMenLB = new WSLabel("Vedlejší náklady:");
		sumVedlNaklIntrMenCF = new WSCurrencyField();

		zklMdUcetVfLB = new WSLabel("Základ MD:");
		zklMdUcetVfCVF = new WSComboVOField();
		kopZklMdUcetVfCH = new WSCheckBox();
		zklDalUcetVfLB = new WSLabel("Základ DAL:");
		zklDalUcetVfCVF = new WSComboVOField();
		kopZklDalUcetVfCH = new WSCheckBox();
		dphMdUcetVfLB = new WSLabel("DPH MD:");
		dphMdUcetVfCVF = new WSComboVOField();
		kopDphMdUcetVfCH = new WSCheckBox();
		dphDalUcetVfLB = new WSLabel("DPH DAL:");
		dphDalUcetVfCVF = new WSComboVOField();
		kopDphDalUcetVfCH = new WSCheckBox();
		zklMdUcetSklLB = new WSLabel("Základ MD:");
		zklMdUcetSklCVF = new WSComboVOField();
		kopZklMdUcetSklCH = new WSCheckBox();
		zklDalUcetSklLB = new WSLabel("Základ DAL:");
		zklDalUcetSklCVF = new WSComboVOField();
		kopZklDalUcetSklCH = new WSCheckBox();

		// Rows come from a running counter, so inserting a row shifts the later ones without
		// renumbering. Every section is placed here regardless of the flags.
		JPanel zakladPN = new JPanel(new GridBagLayout());
		int row = 0;
		addRow(zakladPN, row++, typPolozkyLB, typPolozkyCB);
		addRow(zakladPN, row++, nazevLB, nazevTF);
		addRow(zakladPN, row++, cenikLB, cenikCVF);
		addRow(zakladPN, row++, mnozMjLB, mnozMjDF, vyrobniCislaBT);
		addRow(zakladPN, row++, cenaMjLB, cenaMjCF);
		addRow(zakladPN, row++, sazbaDphLB, sazbaDphCVB);
		addRow(zakladPN, row++, slevaPolLB, slevaPolDF);
		addRow(zakladPN, row++, sumCelkemLB, sumCelkemCF);
		addRow(zakladPN, row++, sumCelkemMenLB, sumCelkemMenCF);
		addRow(zakladPN, row++, eetTypPlatbyLB, eetTypPlatbyCB);
		addRow(zakladPN, row++, null, zalohaCH);
		addRow(zakladPN, row++, poznamLB, poznamTA);

		skladPN = new JPanel(new GridBagLayout());
		row = 0;
		addRow(skladPN, row++, skladSklLB, skladSklCVB);
		addRow(skladPN, row++, cenikSklLB, cenikSklCVF);
		addRow(skladPN, row++, cenaMjSklLB, cenaMjSklCF);
		addRow(skladPN, row++, cenaBaleniSklLB, cenaBaleniSklNF);
		addRow(skladPN, row++, sumCelkemSklLB, sumCelkemSklCF);
		addRow(skladPN, row++, sumCelkemMenSklLB, sumCelkemMenSklCF);
		cenyNaklSklPN = new JPanel(new GridBagLayout());
		addRow(cenyNaklSklPN, 0, cenaMjPorizSklLB, cenaMjPorizSklCF);
		addRow(cenyNaklSklPN, 1, cenaMjNaklSklLB, cenaMjNaklSklCF);
		cenyProdejSklPN = new JPanel(new GridBagLayout());
		addRow(cenyProdejSklPN, 0, skladCenaMjProdejLB, skladCenaMjProdejCF);
		// CardLayout shows the first card added, "cenaNakl", until another card is shown by its
		// name. The two names are the keys for that switch.
		cenySklSub21CardPN = new JPanel(new CardLayout());
		cenySklSub21CardPN.add(cenyNaklSklPN, "cenaNakl");
		cenySklSub21CardPN.add(cenyProdejSklPN, "cenaProdej");
		addRow(skladPN, row++, null, cenySklSub21CardPN);

		obchodPN = new JPanel(new GridBagLayout());
		row = 0;
		addRow(obchodPN, row++, rezervovatMjLB, rezervovatMjDF);
		addRow(obchodPN, row++, objednanoMjLB, objednanoMjDF);
		addRow(obchodPN, row++, terminPolLB, terminPolDateF, kopTerminObCH);
		addRow(obchodPN, row++, null, nesesObjCH);

		intrastatPN = new JPanel(new GridBagLayout());
		addRow(intrastatPN, 0, sumVedlNaklIntrMenLB, sumVedlNaklIntrMenCF);

		// The four section panels are stacked top to bottom with a vertical BoxLayout and pinned
		// to NORTH, so they keep their preferred heights.
		JPanel hlavniPN = new JPanel(new BorderLayout());
		JPanel northPN = new JPanel();
		northPN.setLayout(new javax.swing.BoxLayout(northPN, javax.swing.BoxLayout.PAGE_AXIS));
		northPN.add(zakladPN);
		northPN.add(skladPN);
		northPN.add(obchodPN);
		northPN.add(intrastatPN);
		hlavniPN.add(northPN, BorderLayout.NORTH);

		uctyVfPN = new JPanel(new GridBagLayout());
		addRow(uctyVfPN, 0, zklMdUcetVfLB, zklMdUcetVfCVF, kopZklMdUcetVfCH);
		addRow(uctyVfPN, 1, zklDalUcetVfLB, zklDalUcetVfCVF, kopZklDalUcetVfCH);
		uctyDphVfPN = new JPanel(new GridBagLayout());
		addRow(uctyDphVfPN, 0, dphMdUcetVfLB, dphMdUcetVfCVF, kopDphMdUcetVfCH);
		addRow(uctyDphVfPN, 1, dphDalUcetVfLB, dphDalUcetVfCVF, kopDphDalUcetVfCH);
		uctySklPN = new JPanel(new GridBagLayout());
		addRow(uctySklPN, 0, zklMdUcetSklLB, zklMdUcetSklCVF, kopZklMdUcetSklCH);
		addRow(uctySklPN, 1, zklDalUcetSklLB, zklDalUcetSklCVF, kopZklDalUcetSklCH);
		// The account panels are stacked in the same way: invoice accounts, then VAT accounts,
		// then stock accounts.
		JPanel uctyPN = new JPanel(new BorderLayout());
		JPanel uctyNorthPN = new JPanel();
		uctyNorthPN.setLayout(new javax.swing.BoxLayout(uctyNorthPN, javax.swing.BoxLayout.PAGE_AXIS));
		uctyNorthPN.add(uctyVfPN);
		uctyNorthPN.add(uctyDphVfPN);
		uctyNorthPN.add(uctySklPN);
		uctyPN.add(uctyNorthPN, BorderLayout.NORTH);

		tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Položka", hlavniPN);
		tabbedPane.addTab("Účtování", uctyPN);

		// The tabs fill the centre of the form's only panel.
		JPanel ePN = new JPanel(new BorderLayout());
		ePN.setName("ePanel"); // NOI18N
		ePN.add(tabbedPane, BorderLayout.CENTER);
		setLayout(new BorderLayout());
		add(ePN, BorderLayout.CENTER);
	}
}
