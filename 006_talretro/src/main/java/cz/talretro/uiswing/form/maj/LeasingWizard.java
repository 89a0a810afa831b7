package cz.talretro.uiswing.form.maj;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.maj.impl.LeasingBLImpl;
import cz.talretro.service.maj.impl.LeasingWizardData;
import cz.talretro.service.maj.impl.LeasingWizardData.LOG_TYP_SPL;
import cz.talretro.service.maj.impl.LeasingWizardData.LogickaPolozkaLeasingu;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.maj.Leasing;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Průvodce generováním splátkového kalendáře leasingu. Pages: the extraordinary payment, the fee
 * for closing the contract (financial activity), the zero payment, the regular payments and the
 * last payments (each a leasing payment with its financial activity part), and finally the VAT
 * country and the document type and series of the liabilities. A page left with zero payments
 * adds nothing. getData returns what was entered.
 */
public class LeasingWizard extends WSWizardForm {

	private static final Logger LOG = LoggerFactory.getLogger(LeasingWizard.class);

	private final LeasingBLImpl leasingBL;
	private final Leasing leasing;
	private final WSProject project;

	private final PolozkaPanel mimSpl;
	private final PolozkaPanel mimFc;
	private final PolozkaPanel prvSpl;
	private final PolozkaPanel obecSpl;
	private final PolozkaPanel obecFc;
	private final PolozkaPanel poslSpl;
	private final PolozkaPanel poslFc;

	private final WSComboBox statDphCB = new WSComboBox();
	private final WSComboBox typDoklCB = new WSComboBox();
	private final WSComboBox radaCB = new WSComboBox();

	private List<WSLokCiselnik> typySazbyDph = new ArrayList<>();
	private List<ClenDph> cleneniDph = new ArrayList<>();

	private LeasingWizardData data;

	public LeasingWizard(WSGUIPanel gui, WSFormPane owner, LeasingBLImpl leasingBL, Leasing leasing, WSProject project) {
		super(gui, owner, null);
		this.leasingBL = leasingBL;
		this.leasing = leasing;
		this.project = project;
		setTitle(getLabelTitle("leasingWizTitle", "Generov\u00e1n\u00ed spl\u00e1tkov\u00e9ho kalend\u00e1\u0159e"));
		setModal(true);
		setResizable(true);

		loadCiselniky();

		// Single payments: at most one each, so the count field holds 0 or 1.
		mimSpl = new PolozkaPanel("typSpl.akontace", "clenSpl.vstupni", false);
		mimFc = new PolozkaPanel("typSpl.mimFinCin", "clenSpl.financni", false);
		prvSpl = new PolozkaPanel("typSpl.prvni", "clenSpl.vstupni", false);
		// Regular and last payments: the financial activity part shares count, date and period
		// with the leasing payment, so each payment has both parts under the same order number.
		obecSpl = new PolozkaPanel("typSpl.bezna", "clenSpl.vstupni", true);
		obecFc = new PolozkaPanel("typSpl.bezna", "clenSpl.financni", obecSpl);
		poslSpl = new PolozkaPanel("typSpl.posledni", "clenSpl.vstupni", true);
		poslFc = new PolozkaPanel("typSpl.posledni", "clenSpl.financni", poslSpl);

		initDefaults();

		putPanels(new JPanel[] {
				createPage("leasingWizMimSplVyzva", "Nejprve zadejte mimo\u0159\u00e1dnou spl\u00e1tku", mimSpl, null),
				createPage("leasingWizMimFCVyzva", "Zadejte fina\u010dn\u00ed \u010dinnost (popl. za uzav\u0159en\u00ed smlouvy)", mimFc, null),
				createPage("leasingWizPrvSplVyzva", "Zadejte nultou spl\u00e1tku", prvSpl, null),
				createPage("leasingWizObecSplVyzva", "Zadejte obecnou spl\u00e1tku", obecSpl, obecFc),
				createPage("leasingWizPoslSplVyzva", "Zadejte posledn\u00ed spl\u00e1tku", poslSpl, poslFc),
				createPosledniPage()});
		showImage();
	}

	/**
	 * The VAT rate types, the VAT breakdowns, the countries and the document types and series of
	 * liabilities offered on the pages.
	 */
	private void loadCiselniky() {
		try {
			typySazbyDph = ((WSLokCiselnikBLImpl) leasingBL.getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID)).readCiselnikItems("typSzbDph");
			cleneniDph = leasingBL.getVoBL(UctoFormConstants.CIS_CLENDPH_ID).readAll();
			statDphCB.setData(leasingBL.getVoBL(UctoFormConstants.CIS_STATY_ID).readAll());
			typDoklCB.setData(leasingBL.getVoBL(UctoFormConstants.ZAV_TYP_ID).readAll());
			List<Object> rady = new ArrayList<>();
			// The empty first item keeps the series of the document type.
			rady.add(null);
			rady.addAll(leasingBL.getVoBL(UctoFormConstants.ZAV_RADY_ID).readAll());
			radaCB.setData(rady);
		} catch (WSDaoException ex) {
			LOG.error("Could not read the code lists.", ex);
			WSHlaseni.showError(getMessage("leasingWizSazbyNenacteny",
					"Nepoda\u0159ilo se na\u010d\u00edst nastaven\u00ed platn\u00fdch sazeb DPH. Generov\u00e1n\u00ed nebude fungovat korektn\u011b."), ex);
		}
	}

	/**
	 * Dates start at the purchase date, the regular count at the leasing's number of payments, the
	 * VAT country at the company's country.
	 */
	private void initDefaults() {
		for (PolozkaPanel p : new PolozkaPanel[] { mimSpl, mimFc, prvSpl, obecSpl, poslSpl }) {
			p.datumCDF.setDate(leasing.getDatKoupe() != null ? (Calendar) leasing.getDatKoupe().clone() : null);
			p.pocetIF.setInteger(0);
		}
		obecSpl.pocetIF.setInteger(leasing.getPocetSplatek());
		obecSpl.mesMeziSplIF.setInteger(1);
		poslSpl.mesMeziSplIF.setInteger(1);
		if (project instanceof UctoProject && ((UctoProject) project).getNastaveni() != null) {
			statDphCB.setSelectedItem(((UctoProject) project).getNastaveni().getStat());
		}
	}

	/**
	 * Builds the wizard data from the pages; null before the wizard was accepted.
	 */
	public LeasingWizardData getData() {
		return data;
	}

	@Override
	protected void accept() {
		String errMsg = validateWizard();
		if (errMsg != null) {
			WSHlaseni.showError(this, errMsg);
			return;
		}
		// VAT computed for another country or date is computed again; a VAT typed in for the current
		// ones stays.
		for (PolozkaPanel p : new PolozkaPanel[] { mimSpl, mimFc, prvSpl, obecSpl, obecFc, poslSpl, poslFc }) {
			if (p.getPocet() > 0 && !Arrays.asList(statDphCB.getSelectedItem(), p.getDatum()).equals(p.dphPro)) {
				p.spoctiDph();
			}
		}
		LeasingWizardData d = new LeasingWizardData();
		d.setStatDph((Stat) statDphCB.getSelectedItem());
		d.setTypDokl((TypDokl) typDoklCB.getSelectedItem());
		Rada rada = (Rada) radaCB.getSelectedItem();
		d.setRada(rada != null ? rada : d.getTypDokl().getRadaPrijem());
		d.addValue(LOG_TYP_SPL.MIM_SPL, mimSpl.createPolozka());
		d.addValue(LOG_TYP_SPL.MIM_FC, mimFc.createPolozka());
		d.addValue(LOG_TYP_SPL.PRV_SPL, prvSpl.createPolozka());
		d.addValue(LOG_TYP_SPL.OBEC_SPL, obecSpl.createPolozka());
		d.addValue(LOG_TYP_SPL.OBEC_FC, obecFc.createPolozka());
		d.addValue(LOG_TYP_SPL.POSL_SPL, poslSpl.createPolozka());
		d.addValue(LOG_TYP_SPL.POSL_FC, poslFc.createPolozka());
		data = d;
		super.accept();
	}

	/**
	 * A page with payments needs all its fields; the last regular payment must come before the
	 * first last payment; a liability needs a document type with a series.
	 */
	private String validateWizard() {
		for (PolozkaPanel p : new PolozkaPanel[] { mimSpl, mimFc, prvSpl, obecSpl, obecFc, poslSpl, poslFc }) {
			if (!p.isVyplneno()) {
				return getMessage("leasingWizardBezSplNeboVypl", "Na formul\u00e1\u0159i mus\u00edte vyplnit v\u0161echny \u00fadaje nebo nulov\u00fd po\u010det spl\u00e1tek.");
			}
		}
		if (obecSpl.getPocet() > 0 && poslSpl.getPocet() > 0) {
			Calendar posledniBezna = (Calendar) obecSpl.datumCDF.getDate().clone();
			posledniBezna.add(Calendar.MONTH, (obecSpl.getPocet() - 1) * obecSpl.getMesMeziSpl());
			if (!WSCalendarUtil.getStartOfThisDay(poslSpl.datumCDF.getDate()).after(WSCalendarUtil.getStartOfThisDay(posledniBezna))) {
				return getMessage("leasingWizardSplatkySePrekryvaji", "Leasingov\u00e9 spl\u00e1tky se nesm\u00ed p\u0159ekr\u00fdvat. Zkontrolujte zadan\u00e9 datumy.");
			}
		}
		if (statDphCB.getSelectedItem() == null || typDoklCB.getSelectedItem() == null) {
			return getMessage("leasingWizChybaNevyplnenaPole", "Mus\u00edte zadat v\u0161echna pole ve formul\u00e1\u0159i.");
		}
		if (radaCB.getSelectedItem() == null && ((TypDokl) typDoklCB.getSelectedItem()).getRadaPrijem() == null) {
			return getMessage("leasingWizChybiRadaDokladu", "Vypln\u011bn\u00fd typu dokladu nem\u00e1 zadanou \u0159adu dokladu a \u017e\u00e1dn\u00e1 nen\u00ed specifikovan\u00e1.");
		}
		return null;
	}

	private JPanel createPage(String key, String defaultText, PolozkaPanel hlavni, PolozkaPanel financni) {
		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		WSLabel nadpisLB = new WSLabel(getLabelTitle(key, defaultText));
		nadpisLB.setPreferredSize(null);
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
		panel.add(nadpisLB, BorderLayout.NORTH);
		JPanel body = new JPanel(new BorderLayout(0, 10));
		if (financni == null) {
			body.add(hlavni, BorderLayout.NORTH);
		} else {
			hlavni.setBorder(BorderFactory.createTitledBorder(getLabelTitle("leasingWizLeasSplPN", "Leasingov\u00e1 spl\u00e1tka")));
			financni.setBorder(BorderFactory.createTitledBorder(getLabelTitle("leasingWizFinCinPN", "Finan\u010dn\u00ed \u010dinnost")));
			body.add(hlavni, BorderLayout.NORTH);
			body.add(financni, BorderLayout.CENTER);
		}
		panel.add(body, BorderLayout.CENTER);
		return panel;
	}

	private JPanel createPosledniPage() {
		JPanel form = new JPanel(new GridBagLayout());
		addRow(form, 0, new WSLabel(getLabelTitle("statDph", "St\u00e1t DPH:")), statDphCB);
		addRow(form, 1, new WSLabel(getLabelTitle("typDokl", "Typ dokladu z\u00e1vazku:")), typDoklCB);
		addRow(form, 2, new WSLabel(getLabelTitle("rada", "\u0158ada:")), radaCB);
		glue(form, 3);
		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		WSLabel nadpisLB = new WSLabel(getLabelTitle("leasingWizPosledniVyzva", "Nakonec vypl\u0148te n\u00e1sleduj\u00edc\u00ed \u00fadaje"));
		nadpisLB.setPreferredSize(null);
		WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
		panel.add(nadpisLB, BorderLayout.NORTH);
		panel.add(form, BorderLayout.CENTER);
		return panel;
	}

	private static void addRow(JPanel form, int row, JComponent label, JComponent comp) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 2, 2, 8);
		form.add(label, c);
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		form.add(comp, c);
	}

	/**
	 * Empty filler taking the spare height below the rows.
	 */
	private static void glue(JPanel panel, int row) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.weighty = 1;
		panel.add(new JPanel(), c);
	}

	/**
	 * Fields of one logical payment. A financial activity part of a regular or last payment takes
	 * its count, date and period from the leasing payment it belongs to.
	 */
	private class PolozkaPanel extends JPanel {
		private final String typSpl;
		private final String clenSpl;
		private final PolozkaPanel spolecne;
		private final boolean opakovana;
		private final WSIntegerField pocetIF = new WSIntegerField();
		private final WSComboDateField datumCDF = new WSComboDateField();
		private final WSIntegerField mesMeziSplIF = new WSIntegerField();
		private final WSDoubleField zakladDF = new WSDoubleField();
		private final WSComboBox typSazbyCB = new WSComboBox();
		private final WSDoubleField dphDF = new WSDoubleField();
		private final WSComboBox clenDphCB = new WSComboBox();
		/** Rate of the last VAT computation, in percent. */
		private double sazbaDph;
		/** VAT country and date of the last VAT computation. */
		private List<Object> dphPro;

		PolozkaPanel(String typSpl, String clenSpl, boolean opakovana) {
			this(typSpl, clenSpl, opakovana, null);
		}

		PolozkaPanel(String typSpl, String clenSpl, PolozkaPanel spolecne) {
			this(typSpl, clenSpl, spolecne.opakovana, spolecne);
		}

		private PolozkaPanel(String typSpl, String clenSpl, boolean opakovana, PolozkaPanel spolecne) {
			super(new GridBagLayout());
			this.typSpl = typSpl;
			this.clenSpl = clenSpl;
			this.opakovana = opakovana;
			this.spolecne = spolecne;
			typSazbyCB.setData(typySazbyDph);
			clenDphCB.setData(cleneniDph);
			int row = 0;
			if (spolecne == null) {
				addRow(this, row++, new WSLabel(getLabelTitle("leasingWizPocetSplatek", "Po\u010det spl\u00e1tek:")), pocetIF);
				addRow(this, row++, new WSLabel(getLabelTitle("leasingWizDatum", "Datum:")), datumCDF);
				if (opakovana) {
					addRow(this, row++, new WSLabel(getLabelTitle("leasingWizMesMeziSpl", "M\u011bs\u00edc\u016f mezi spl\u00e1tkami:")), mesMeziSplIF);
				}
			}
			addRow(this, row++, new WSLabel(getLabelTitle("sumZkl", "Z\u00e1klad:")), zakladDF);
			addRow(this, row++, new WSLabel(getLabelTitle("typSzbDphK", "Typ sazby DPH:")), typSazbyCB);
			addRow(this, row++, new WSLabel(getLabelTitle("sumDph", "DPH:")), dphDF);
			addRow(this, row++, new WSLabel(getLabelTitle("clenDph", "\u010clen\u011bn\u00ed DPH:")), clenDphCB);
			glue(this, row);
			// The VAT is computed again whenever the base or the rate type changes.
			zakladDF.addFocusListener(new java.awt.event.FocusAdapter() {
				@Override
				public void focusLost(java.awt.event.FocusEvent e) {
					spoctiDph();
				}
			});
			typSazbyCB.addActionListener(e -> spoctiDph());
		}

		int getPocet() {
			PolozkaPanel zdroj = spolecne != null ? spolecne : this;
			Integer pocet = zdroj.pocetIF.getInteger();
			return pocet == null ? 0 : pocet;
		}

		int getMesMeziSpl() {
			PolozkaPanel zdroj = spolecne != null ? spolecne : this;
			Integer mes = zdroj.mesMeziSplIF.getInteger();
			return opakovana && mes != null ? mes : 0;
		}

		Calendar getDatum() {
			return (spolecne != null ? spolecne : this).datumCDF.getDate();
		}

		String getTypSazby() {
			Object item = typSazbyCB.getSelectedItem();
			return item instanceof WSLokCiselnik ? ((WSLokCiselnik) item).getKod() : null;
		}

		/**
		 * All fields are needed once there is a payment; a repeated payment also needs the
		 * months between payments.
		 */
		boolean isVyplneno() {
			if (getPocet() <= 0) {
				return true;
			}
			return getDatum() != null && getTypSazby() != null && clenDphCB.getSelectedItem() != null
					&& (!opakovana || getMesMeziSpl() > 0);
		}

		/**
		 * DPH = base times the rate valid on the payment date for the VAT country, rounded to
		 * hundredths.
		 */
		private void spoctiDph() {
			if (getDatum() == null || getTypSazby() == null) {
				return;
			}
			try {
				SazbaDph sazba = ((SazbaDphBLImpl) leasingBL.getVoBL(UctoFormConstants.NASTAV_DPH_ID)).findSazbuDph(getDatum(), getTypSazby(),
						(Stat) statDphCB.getSelectedItem());
				if (sazba == null) {
					WSHlaseni.showWarning(getMessage("leasingWizNenalezenaSazbaDph",
							"Pro dan\u00fd typ sazby DPH nebyla nalezena hodnota sazby. Spl\u00e1tky budou tud\u00ed\u017e neplatn\u00e9."));
					return;
				}
				sazbaDph = sazba.getSzbDph();
				dphDF.setValue(WSMath.round(zakladDF.getDoubleValue() * sazbaDph / 100.0, 2));
				dphPro = Arrays.asList(statDphCB.getSelectedItem(), getDatum());
			} catch (TooManySazebDphException | WSDaoException ex) {
				LOG.error("Could not find the VAT rate.", ex);
				WSHlaseni.showError(getMessage("leasingWizSazbyNenacteny",
						"Nepoda\u0159ilo se na\u010d\u00edst nastaven\u00ed platn\u00fdch sazeb DPH. Generov\u00e1n\u00ed nebude fungovat korektn\u011b."), ex);
			}
		}

		LogickaPolozkaLeasingu createPolozka() {
			return new LogickaPolozkaLeasingu(getPocet(), zakladDF.getDoubleValue(), getTypSazby(), sazbaDph, dphDF.getDoubleValue(),
					(ClenDph) clenDphCB.getSelectedItem(), getDatum(), typSpl, clenSpl, getMesMeziSpl());
		}
	}
}
