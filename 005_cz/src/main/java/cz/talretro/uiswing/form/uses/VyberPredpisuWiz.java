package cz.talretro.uiswing.form.uses;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.UzivPredpis;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
 * Wizard, ktery pro kazdy ucet nabizi vyber predpisu (radku sestavy).
 */
public class VyberPredpisuWiz extends WSFormPane {
	//~ Static fields/initializers ............................................................................

	private static final int SCROLL_HEIGHT = 400;
	private static final int LABEL_WIDTH = 80;
	/**
	 * Fixed combo width; the height is taken from the combo's own preferred height.
	 */
	private static final int COMBO_WIDTH = 400;

	//~ Instance fields .......................................................................................

	/** Možnosti přiřazení dle účtů. */
	private Map<Ucet, List<StdPredpis>> moznosti;

	/** Výběry jako uživatelské předpisy. */
	private Map<Ucet, UzivPredpis> vybrane;
	/**
	 * Consulted only for accounts that have no entry in vybrane.
	 */
	private Map<Ucet, StdPredpis> defaultniPredpisy;

	/**
	 * Holds one combo per account in moznosti, filled while the rows are built. Its key set
	 * defines both the result of getVybranePredpisy and what accept checks.
	 */
	private Map<Ucet, WSComboVOBox> comboBoxy;

	//~ Constructors ..........................................................................................

	/**
	 * Konstruktor zobrazovaneho okna vice variant vyberu.
	 * 
	 * @param gui
	 * @param owner parent form
	 * @param title
	 * @param moznosti analyticke ucty (Ucet) a jejich predpisy, ktere muzou
	 *        byt pouzity pro jejich zauctovani.
	 * @param vybrane analyticke ucty a jejich vybrane/odpovidajici uzivatelske
	 *        zpusoby zauctovani/uziv. predpisy.
	 * @param defaultniPredpisy - pokud v mape vybrane neni predpis, je zde
	 *        mapa s predpisem, ktery uzivateli na zacatku preda
	 */
	public VyberPredpisuWiz(WSGUIPanel gui, WSFormPane owner, String title, Map<Ucet, List<StdPredpis>> moznosti,
			Map<Ucet, UzivPredpis> vybrane, Map<Ucet, StdPredpis> defaultniPredpisy) {
		super(gui, owner, title);
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		this.moznosti = moznosti;
		this.vybrane = vybrane;
		this.defaultniPredpisy = defaultniPredpisy;
		// Must exist before initComponents, because building each row stores its combo here.
		comboBoxy = new HashMap<>();
		initComponents();
	}

	//~ Methods ...............................................................................................

	/**
	 * Vrati ucty a jejich vybrane radky.
	 * 
	 * @return mapa analytickych uctu a jejich vybranych predpisu.
	 */
	public Map<Ucet, Radek> getVybranePredpisy() {
		// Has one entry per displayed account. A value may be null unless accept has passed, since
		// accept refuses any empty combo.
		final Map<Ucet, Radek> vysledek = new HashMap<>();

		for (Ucet ucet : comboBoxy.keySet()) {
			final WSComboVOBox combo = comboBoxy.get(ucet);
			Radek radek = (Radek) combo.getValComp().getValue();
			vysledek.put(ucet, radek);
		}

		return vysledek;
	}

	//~ Inits .................................................................................................

	private void initComponents() {
		//button panel -> bottom
		final JPanel managePN = createManagePanel();

		//Input Panel -> center
		final JComponent inputPN = createInputPanel();

		setLayout(new BorderLayout());
		add(inputPN, BorderLayout.CENTER);
		add(addTopSeparatorToPanel(managePN), BorderLayout.PAGE_END);
	}

	/**
	 * Preselection order is the user's predpis, then the default, otherwise empty. moznosti must
	 * not be null because it is iterated.
	 */
	private JPanel createComboBoxPanel(Ucet ucet, List<StdPredpis> moznosti, UzivPredpis predvyber,
			StdPredpis defaultniPredpis) {
		// transform StdPredpis -> Radek
		final List<Radek> naRadky = new ArrayList<>();
		for (StdPredpis moznost : moznosti) {
			naRadky.add(moznost.getRadek());
		}

		// create new panel
		final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setBorder(new EmptyBorder(5, 5, 0, 5));

		// setup label with title (kod with title)
		final WSLabel popisLB = new WSLabel();
		// Label text is the configured title, a space, the account code and a colon.
		popisLB.setText(WSConfig.getTitle(WSBundleConstants.GID_LABELS, "sestavaWizUcet", true) + " " + ucet.getKod() + ":");
		// A null preferred size makes the label size itself to its text.
		popisLB.setPreferredSize(null);
		//setup combobox
		final WSComboVOBox vyberCB = new WSComboVOBox();
		vyberCB.setPreferredSize(new Dimension(COMBO_WIDTH, vyberCB.getPreferredSize().height));
		vyberCB.setData(naRadky);
		if (predvyber != null) {
			vyberCB.getVOBox().setValue(predvyber.getRadek(), false);
		} else if (defaultniPredpis != null) {
			vyberCB.getVOBox().setValue(defaultniPredpis.getRadek(), false);
		} else {
			vyberCB.getVOBox().setValue(null, false);
		}
		// add to hashmap
		comboBoxy.put(ucet, vyberCB);

		//add all to the panel
		panel.add(popisLB);
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		panel.add(vyberCB);

		return panel;
	}

	/*
	 * Create Label + ComboBox items to the panel
	 */
	private JComponent createInputPanel() {
		final JPanel inputPN = new JPanel();
		inputPN.setLayout(new BoxLayout(inputPN, BoxLayout.PAGE_AXIS));

		// setup TreeMap (Setrizovane podle Ucet.kod)
		Map<String, Ucet> ucetKody = new TreeMap<>();
		for (Ucet ucet : moznosti.keySet()) {
			ucetKody.put(ucet.getKod(), ucet);
		}

		// for each tree map --> make ComboBox, set values to it
		for (String kodUcet : ucetKody.keySet()) {
			Ucet ucet = ucetKody.get(kodUcet);
			// vybrane and defaultniPredpisy must be non-null maps; an account missing from either
			// yields null.
			inputPN.add(createComboBoxPanel(ucet, moznosti.get(ucet), vybrane.get(ucet), defaultniPredpisy.get(ucet)));
		}

		// wrap into Scroller
		if (inputPN.getPreferredSize().height > SCROLL_HEIGHT) {
			final JScrollPane scrollSPN = new JScrollPane(inputPN);
			final int sirkaSkrolitka = scrollSPN.getVerticalScrollBar().getPreferredSize().width;
			scrollSPN.setPreferredSize(new Dimension(inputPN.getPreferredSize().width + sirkaSkrolitka, SCROLL_HEIGHT));
			return scrollSPN;
		} else {
			return inputPN;
		}
	}

	//~ WSFormPane standard methods  ..........................................................................

	/* (non-Javadoc)
	 * @see cz.talretro.uiswing.form.WSFormPane#accept()
	 */
	@Override
	protected void accept() {
		// Any empty combo shows an error and keeps the dialog open. With no accounts there are no
		// combos, and accept passes at once.
		for (WSComboVOBox combo : comboBoxy.values()) {
			//  je aspon u jednoho nastavena hodnota na null?
			if (combo.getValComp().getValue() == null) {
				final String errMsg = WSConfig.getMessageTitle("sestavaWizNutnoZadat",
						"Pro všechny účty musíte zvolit variantu.");
				WSHlaseni.showError(errMsg);
				return;
			}
		}

		super.accept();
	}

	//~ Utils .................................................................................................

	/*
	 * Add Border Line (to the top) between main Panel and Button Panel
	 */
	private JPanel addTopSeparatorToPanel(JPanel destinationPN) {
		final JSeparator separator = new JSeparator();
		// A 3 px high separator placed above the button panel.
		separator.setPreferredSize(new Dimension(1, 3));
		final JPanel manageSepPN = new JPanel(new BorderLayout());
		manageSepPN.add(separator, BorderLayout.PAGE_START);
		manageSepPN.add(destinationPN, BorderLayout.CENTER);

		return manageSepPN;
	}
}
