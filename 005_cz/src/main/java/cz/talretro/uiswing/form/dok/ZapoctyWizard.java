/*
 * Offsets unpaid receivables against unpaid payables of one company in the domestic currency and
 * generates the offset documents. showForm gets the business objects from a WSBaseService, builds
 * the panel, loads the documents and shows the panel as the single page of a WSWizardForm. Every
 * change of selection in either list recomputes the amount. The wizard's accept step runs
 * zkontroluj and stays open on an error. After an accepted close that did not come from the manual
 * button, generuj passes the selections, number, date, type and amount to
 * DoklIntBLImpl.generujZapocty.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.parovani.ZapoctyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Průvodce zápočtem: uživatel vybere neuhrazené pohledávky a závazky jedné firmy v tuzemské měně,
 * typ, číslo a datum zápočtu; započítá se menší ze součtů obou stran. Tlačítkem "ručně" se místo
 * průvodce založí zápočet ručně (bRucne).
 */
public class ZapoctyWizard extends WSFormPane {

	/** typy zápočtů (banTypZapocty) */
	private static final int TYP_ZAPOCTU_FORM_ID = 13013;
	/**
	 * Form id used to get the invoice business object from the master business object in showForm.
	 */
	private static final int DOKL_FAK_FORM_ID = 30055;

	/** uživatel chce zápočet zadat ručně */
	boolean bRucne;

	/**
	 * Kept because showForm creates both the service and the wizard from the same form info.
	 */
	private final WSFormInfo formInfo;
	/**
	 * Both business objects are assigned only in showForm, so every other method relies on
	 * showForm having run first.
	 */
	private DoklIntBLImpl doklIntBL;
	private DoklFakBLImpl doklFakBL;

	/**
	 * Each list holds only DoklFak arrays set in nactiDoklady, and its selection feeds prepocti,
	 * zkontroluj and generuj.
	 */
	private JList<DoklFak> pohledavkyLS;
	private JList<DoklFak> zavazkyLS;
	private WSComboVOBox typZapoctuCVB;
	private WSTextField cisloTF;
	private WSComboDateField datumDF;
	/**
	 * prepocti refills this field on every selection change, zkontroluj requires a positive value,
	 * and generuj passes whatever value it holds.
	 */
	private WSCurrencyField castkaCF;

	public ZapoctyWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		this.formInfo = formInfo;
		setFormInfo(formInfo);
	}

	@Override
	public WSFormWindowAPI showForm() {
		// The service is closed in the finally block, so it is released on success, on an error
		// and on an early return.
		WSBaseService service = new WSBaseService(formInfo.getId(), null, getGui().getProject());
		try {
			doklIntBL = (DoklIntBLImpl) service.getMasterVoBL();
			doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(DOKL_FAK_FORM_ID);
			// initComponents must come first, because nactiDoklady writes into the lists and the
			// combo box that it creates.
			initComponents();
			nactiDoklady();

			// The overridden accept returns without super.accept on a validation error, so the
			// wizard stays open with the user's selections kept.
			WSWizardForm wizard = new WSWizardForm(formInfo, getGui(), getOwnerForm(), getTitle()) {
				@Override
				protected void accept() {
					String chyba = zkontroluj();
					if (chyba != null) {
						WSHlaseni.showError(chyba);
						return;
					}
					super.accept();
				}
			};
			// The wizard shows this pane as its only page.
			JPanel[] panels = new JPanel[] { this };
			wizard.putPanels(panels);
			wizard.setFinishAlwaysVisible(true);
			WSFormWindowAPI formWindow = wizard.showForm();
			// The manual button sets bRucne and disposes the window, so generation is skipped even
			// when the wizard reports acceptance.
			setAccepted(wizard.isAccepted() && !bRucne);
			if (isAccepted()) {
				generuj();
			}
			return formWindow;
		} catch (WSBusinessException e) {
			WSHlaseni.showError(e.getLocalizedMessage(), e);
			return null;
		} finally {
			service.close();
		}
	}

	/**
	 * Reads documents that are not cancelled, still have something left to pay, and have either no
	 * currency or the domestic currency valid today. It splits them into receivables and payables
	 * with ZapoctyHelper, drops documents that are neither, and fills the type combo with every
	 * record of the offset-type business object.
	 */
	private void nactiDoklady() throws WSDaoException {
		UctoProject project = (UctoProject) getGui().getProject();
		Mena tuzMena = project.getNastaveni(cz.talretro.util.WSCalendarUtil.getActualCalendar()).getMena();
		List<DoklFak> neuhrazene = doklFakBL.readTO(WSFilters.and(WSFilters.eq("storno", false),
				WSFilters.ne("zbyvaUhradit", 0.0), WSFilters.or(WSFilters.isNull("mena"), WSFilters.eq("mena", tuzMena))),
				false);
		List<DoklFak> pohledavky = new ArrayList<DoklFak>();
		List<DoklFak> zavazky = new ArrayList<DoklFak>();
		// The else-if keeps a document that counts as a receivable out of the payables list.
		for (DoklFak d : neuhrazene) {
			if (ZapoctyHelper.isPohledavka(d, doklFakBL)) {
				pohledavky.add(d);
			} else if (ZapoctyHelper.isZavazek(d, doklFakBL)) {
				zavazky.add(d);
			}
		}
		pohledavkyLS.setListData(pohledavky.toArray(new DoklFak[0]));
		zavazkyLS.setListData(zavazky.toArray(new DoklFak[0]));
		typZapoctuCVB.setData(((cz.talretro.service.WSValueObjectBL<?>) doklIntBL.getVoBL(TYP_ZAPOCTU_FORM_ID)).readAll());
	}

	/**
	 * Sums absolute remaining amounts, so negative balances count by size: remaining 1000 and -300
	 * give 1300. An empty list gives 0.
	 */
	private double soucet(List<DoklFak> doklady) {
		double sum = 0;
		for (DoklFak d : doklady) {
			sum += Math.abs(doklFakBL.getZbyvaUhradit(d));
		}
		return sum;
	}

	/**
	 * The offset amount is the smaller side. For example, receivables 5000 + 2000 = 7000 and
	 * payables 4500 give 4500. With one side unselected the result is 0, which zkontroluj then
	 * rejects.
	 */
	private void prepocti() {
		castkaCF.setDouble(Math.min(soucet(pohledavkyLS.getSelectedValuesList()), soucet(zavazkyLS.getSelectedValuesList())));
	}

	/**
	 * Returns the first failed check as a message, or null when all checks pass. The checks run in
	 * this order: both sides selected, one company, a type chosen, a positive amount.
	 */
	private String zkontroluj() {
		List<DoklFak> pohledavky = pohledavkyLS.getSelectedValuesList();
		List<DoklFak> zavazky = zavazkyLS.getSelectedValuesList();
		if (pohledavky.isEmpty() || zavazky.isEmpty()) {
			return getMessage("zapoctyVyberteDoklady", "Vyberte alespoň jednu pohledávku a jeden závazek.");
		}
		// The first receivable's company is the reference. Every selected document, including that
		// one, must equal it, and a null reference company fails the check.
		Object firma = pohledavky.get(0).getFirma();
		List<DoklFak> vse = new ArrayList<DoklFak>(pohledavky);
		vse.addAll(zavazky);
		for (DoklFak d : vse) {
			if (firma == null || !firma.equals(d.getFirma())) {
				return getMessage("zapoctyRuzneFirmy", "Započítat lze jen doklady jedné firmy.");
			}
		}
		if (typZapoctuCVB.getVOBox().getSelectedItem() == null) {
			return getMessage("zapoctyChybiTyp", "Vyberte typ zápočtu.");
		}
		// The null test comes first so that the comparison never unboxes a null.
		if (castkaCF.getDouble() == null || castkaCF.getDouble() <= 0) {
			return getMessage("zapoctyChybiCastka", "Částka zápočtu musí být kladná.");
		}
		return null;
	}

	/**
	 * Errors from generation are shown but not rethrown, so showForm still returns the window and
	 * the pane stays marked as accepted.
	 */
	private void generuj() {
		try {
			List<DoklFak> pohledavky = pohledavkyLS.getSelectedValuesList();
			// The currency passed on is the first receivable's, which nactiDoklady limits to null
			// or the domestic currency.
			Mena mena = pohledavky.get(0).getMena();
			doklIntBL.generujZapocty(mena, pohledavky, zavazkyLS.getSelectedValuesList(), castkaCF.getDouble(),
					cisloTF.getText(), datumDF.getDate(), (TypDokl) typZapoctuCVB.getVOBox().getSelectedItem(), 1.0, 1.0,
					null, null, null, null);
		} catch (WSBusinessException e) {
			WSHlaseni.showError(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Builds a multi-select list. Each row shows code, company name (blank when null) and the
	 * formatted remaining amount. Each selection event, including intermediate ones while
	 * dragging, recomputes the amount.
	 */
	private JList<DoklFak> createList() {
		JList<DoklFak> list = new JList<DoklFak>();
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public java.awt.Component getListCellRendererComponent(JList<?> l, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				DoklFak d = (DoklFak) value;
				String text = d.getKod() + "  " + (d.getNazFirmy() != null ? d.getNazFirmy() : "") + "  "
						+ WSFormatUtil.formatCurrency(doklFakBL.getZbyvaUhradit(d));
				return super.getListCellRendererComponent(l, text, index, isSelected, cellHasFocus);
			}
		});
		list.addListSelectionListener(e -> prepocti());
		return list;
	}

	private void initComponents() {
		pohledavkyLS = createList();
		zavazkyLS = createList();
		typZapoctuCVB = new WSComboVOBox();
		cisloTF = new WSTextField();
		datumDF = new WSComboDateField();
		// The offset date defaults to today.
		datumDF.setDate(new GregorianCalendar());
		castkaCF = new WSCurrencyField();
		JButton rucneBT = new JButton(getButtonText("zapocty.rucne"));
		// Closes the enclosing window directly, bypassing accept and zkontroluj. bRucne is set
		// first, so showForm skips generation after the close.
		rucneBT.addActionListener(e -> {
			bRucne = true;
			java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(rucneBT);
			if (window != null) {
				window.dispose();
			}
		});

		// A 1x2 grid gives receivables and payables equal width side by side.
		JPanel listyPN = new JPanel(new GridLayout(1, 2, 6, 6));
		JScrollPane pohledavkySP = new JScrollPane(pohledavkyLS);
		pohledavkySP.setBorder(BorderFactory.createTitledBorder(getLabelTitle("zapocty.pohledavky", "Pohledávky")));
		JScrollPane zavazkySP = new JScrollPane(zavazkyLS);
		zavazkySP.setBorder(BorderFactory.createTitledBorder(getLabelTitle("zapocty.zavazky", "Závazky")));
		listyPN.add(pohledavkySP);
		listyPN.add(zavazkySP);

		JPanel udajePN = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.anchor = GridBagConstraints.LINE_START;
		// Each row is a label and field pair. The loop puts labels in column 0 at natural width
		// and fields in column 1, stretched horizontally.
		Object[][] rows = {
				{ new WSLabel(getLabelTitle("zapocty.typZapoctu", "Typ zápočtu:")), typZapoctuCVB },
				{ new WSLabel(getLabelTitle("zapocty.cisloZapoctu", "Číslo zápočtu:")), cisloTF },
				{ new WSLabel(getLabelTitle("zapocty.datumZapoctu", "Datum:")), datumDF },
				{ new WSLabel(getLabelTitle("zapocty.zapocetCastka", "Částka:")), castkaCF } };
		for (int i = 0; i < rows.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			c.weightx = 0;
			c.fill = GridBagConstraints.NONE;
			udajePN.add((java.awt.Component) rows[i][0], c);
			c.gridx = 1;
			c.weightx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			udajePN.add((java.awt.Component) rows[i][1], c);
		}
		// The manual button goes on an extra row under the fields, right-aligned in column 1. It
		// keeps weightx 1 from the last loop pass.
		c.gridy = rows.length;
		c.gridx = 1;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.LINE_END;
		udajePN.add(rucneBT, c);

		// The lists take the growing centre area, and the detail fields sit at the bottom.
		setLayout(new BorderLayout(6, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(listyPN, BorderLayout.CENTER);
		add(udajePN, BorderLayout.SOUTH);
	}
}
