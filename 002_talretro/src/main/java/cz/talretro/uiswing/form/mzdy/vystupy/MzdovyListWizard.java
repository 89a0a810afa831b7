/*
 * Runs a two-page wizard that prints payroll sheets for a chosen year and a chosen set of persons.
 * The year combo on the first page is filled from the years found in current wages. The person
 * list on the second page is built only when the user leaves the first page, because it depends on
 * that year. After the wizard is accepted, showForm widens the selection to every person sharing a
 * main person with a selected one, reads the matching AktualMzdy sorted like the person table,
 * converts them with LegislVystupyHelper and opens the report chooser. The fields osobaB and
 * selectedOsoby carry state from the wizard into this processing.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFkOrder;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.mzdy.OsobaB;
import cz.talretro.uiswing.report.MzdyReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.MzdovyListInfo;
import cz.talretro.vo.mzdy.Osoba;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Průvodce tvorbou mzdových listů.
 * 
 */
public class MzdovyListWizard extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(MzdovyListWizard.class);
	/**
	 * Person browser shown on the second page; it is created on the first call to initOsobaB and
	 * reused on later calls, since prepareOsobyPanel only creates it when it is null.
	 */
	private OsobaB osobaB;
	/**
	 * Persons checked in osobaB, set when the wizard is accepted and read afterwards by showForm
	 * to build the person filter.
	 */
	private List<Osoba> selectedOsoby; // Vyber osob

	/**
	 * Creates new form MzdovyList
	 * 
	 * @param formInfo informace o formulari
	 * @param gui gui
	 * @param ownerForm owner form
	 */
	public MzdovyListWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);
		initComponents();
		postInitComponents();
	}

	public MzdovyListWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
		super(gui, ownerForm, title);
		initComponents();
		postInitComponents();
	}

	// lokalizace
	private void postInitComponents() {
		WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
		localizeLabel(welcomeLB, "mzdoveListy.vitejte");
		localizeLabel(info1LB, "mzdoveListy.info1");
		localizeLabel(info2LB, "mzdoveListy.info2");
		localizeLabel(info3LB, "ucetniDenik.info3");
		localizeLabel(obdobiLB, "mzdoveListy.obdobi");
		obdobiCB.setName("aktualMzdyB.rok");

		// Seznam roků podle aktuálních mezd
		try (MzdSlozBLImpl bl = (MzdSlozBLImpl) new WSBaseService(UctoFormConstants.PER_MZD_SLOZ_ID, null, getGui().getProject()).getMasterVoBL()) {
			MzdySwingUiUtil.initComboBoxYearFromAktualMzdy(obdobiCB, bl);
		} catch (WSDaoException e) {
		}
	}

	/**
	 * Builds or refreshes the person browser for the year selected in obdobiCB and places it into
	 * jPanel2.
	 */
	private void initOsobaB() {
		osobaB = OsobaPanelUtil.initOsobaB(this, osobaB, jPanel2, obdobiCB);
	}

	@Override
	public WSFormWindowAPI showForm() {

		// The anonymous wizard hooks page navigation and acceptance into this form's state.
		WSWizardForm wizard = new WSWizardForm(getGui(), getOwnerForm(), getTitle()) {

			@Override
			public void next() {
				// Nacti osoby do osobaB
				if (getAktPanel() == 0) {
					initOsobaB();
					super.next();
				}
			}

			@Override
			protected void accept() {
				// Acceptance goes through only when at least one person is checked; otherwise the
				// wizard stays open.
				if (nactiOsoby()) {
					super.accept();
				}
			}

			private boolean nactiOsoby() {
				try {
					// Returns null after showing an error when nothing is checked, so the return
					// below yields false.
					selectedOsoby = OsobaPanelUtil.getSelectedOsoby(osobaB, this);
				} catch (WSDaoException ex) {
					// On a DAO error interrupt is called, and the result then depends on whatever
					// selectedOsoby already holds.
					interrupt(ex);
				}
				return (selectedOsoby != null && !selectedOsoby.isEmpty());
			}
		};
		wizard.setResizable(true);
		// The tab pane built by initComponents serves only as a container; its page components are
		// handed to the wizard.
		wizard.putPanels(panels.getComponents());
		wizard.showImage();

		// Zobraz průvodce
		WSFormWindowAPI formWindow = wizard.showForm();

		// The accepted flag is read right after showForm returns, and it gates all of the
		// processing below.
		boolean accept = wizard.isAccepted();
		setAccepted(accept);
		if (accept) {
			// Zpracuj data a vytiskni mzdové listy
			WSBaseService bs = new WSBaseService(UctoFormConstants.PER_AKTUAL_MZDY_B_ID, null, getGui().getProject());
			AktualMzdyBLImpl aktualMzdyBL = (AktualMzdyBLImpl) bs.getMasterVoBL();
			try {
				// získej úplná data k aktuálním mzdám
				List<WSFilters.WSFilter> filters = new ArrayList<>();
				// With no year selected, no year filter is added.
				Integer rok = (Integer) obdobiCB.getSelectedItem();
				if (rok != null) {
					filters.add(WSFilters.eq("rok", rok));
				}
				// Filtruj vybrané osoby včetně všech osob se stejnou hlavní osobou
				OsobaBLImpl osobaBL = (OsobaBLImpl) bs.getVoBL(UctoFormConstants.PER_OSOBA_ID);
				// Only persons with an employment active in the year are candidates, which is the
				// same filter the person browser uses.
				List<Osoba> osobas = osobaBL.readTO(OsobaPanelUtil.osobaFilterHavingPracPomInYear(rok));
				List<Osoba> selectedOsobyAll = new ArrayList<>();
				selectedOsoby.forEach(so -> {
					List<Osoba> collect = osobas.stream().filter(o -> {
						return (WSValueObject.equalsIgnoreVersion(o.getOsobaHlav(), so.getOsobaHlav()));
					}).collect(Collectors.toList());
					selectedOsobyAll.addAll(collect);
				});
				// An empty expanded list adds no person filter, so the read is then limited only
				// by the year filter.
				if (!selectedOsobyAll.isEmpty()) {
					filters.add(WSFilters.in("osoba", selectedOsobyAll));
				}
				aktualMzdyBL.setSecondaryFilters(filters);
				// Wages come out in the order the user sorted the person table, mapped onto the
				// osoba reference.
				aktualMzdyBL.setOrder(getOrders());

				List<AktualMzdy> aktualMzdy = aktualMzdyBL.readAll();
				LegislVystupyHelper helper = new LegislVystupyHelper(aktualMzdyBL);
				// List s daty zpracuj na data k tisku mzdových listů
				List<MzdovyListInfo> infos = helper.createDataForMzdovyList(aktualMzdy);
				// Vytiskni mzdový list
				WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(MzdyFormConstants.MZD_VYST_MZD_LIST_ID);
				// The report chooser is owned by the wizard and receives the prepared
				// payroll-sheet data.
				WSReportChooser vypis = new MzdyReportChooser<>(formInfo, aktualMzdyBL, getGui(), wizard, infos);
				vypis.showForm();
			} catch (WSDaoException ex) {
				// The localized message falls back to the given Czech text.
				String msg = aktualMzdyBL.getMessage("mzdovyListSeNepodaril", "Nepodařilo se zpracovat data pro mzdový list.");
				WSHlaseni.showError(msg, ex);
			} finally {
				bs.close();
			}
		}
		return formWindow;
	}

	/**
	 * Converts each sort order on the person table into the same order through the osoba reference
	 * of AktualMzdy. For example, prijmeni ascending becomes WSFkOrder("osoba", "prijmeni", true).
	 * When the table has no sort orders, the result is an empty array.
	 */
	private IOrder[] getOrders() {
		// konvertovat řazení Osoba.XXX -> AktMzdy.osoba.XXX
		IOrder[] osobaOrders = osobaB.getTableBController().getSortableOrders();
		List<IOrder> aktualMzdyOrders = new ArrayList<>();
		if (osobaOrders != null) {
			for (IOrder oO : osobaOrders) {
				aktualMzdyOrders.add(new WSFkOrder("osoba", oO.getPropertyName(), oO.isAscending()));
			}
		}
		return aktualMzdyOrders.toArray(new IOrder[0]);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Each tab becomes one wizard page: the first holds the intro texts and the year, the
		// second hosts the person browser.
		panels = new JTabbedPane();
		jPanel1 = new JPanel();
		welcomeLB = new WSLabel();
		info1LB = new WSLabel();
		info2LB = new WSLabel();
		info3LB = new WSLabel();
		obdobiLB = new WSLabel();
		obdobiCB = new WSComboBox();
		jPanel2 = new JPanel();

		welcomeLB.setText("V\u00edtejte v pr\u016fvodci tvorby mzdov\u00fdch list\u016f");
		welcomeLB.setFocusable(false);

		info1LB.setText("M\u016f\u017eete specifikovat parametry mzdov\u00fdch list\u016f.");

		info2LB.setText("Zobraz\u00ed se pouze \u00fadaje, kter\u00e9 vyhovuj\u00ed v\u0161em zadan\u00fdm krit\u00e9ri\u00edm.");

		info3LB.setText("\u017d\u00e1dn\u00fd \u00fadaj nen\u00ed nutno povinn\u011b vyplnit, zpracuj\u00ed se pouze ty, kter\u00e9 zad\u00e1te.");

		obdobiLB.setText("Rok:");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel1Layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(welcomeLB, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
										.addComponent(info2LB, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
										.addComponent(info1LB, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
										.addComponent(info3LB, GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
										.addGroup(jPanel1Layout.createSequentialGroup()
												.addComponent(obdobiLB, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(obdobiCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()
								)
				);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanel1Layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(welcomeLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(info1LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(info2LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(info3LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(obdobiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(obdobiCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(137, Short.MAX_VALUE)
								)
				);

		panels.addTab("tab1", jPanel1);

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGap(0, 469, Short.MAX_VALUE)
				);
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGap(0, 272, Short.MAX_VALUE)
				);

		// The second tab starts empty; initOsobaB adds the person browser to it.
		panels.addTab("tab2", jPanel2);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(panels)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(panels)
				);
	}// </editor-fold>//GEN-END:initComponents
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private WSLabel info1LB;
	private WSLabel info2LB;
	private WSLabel info3LB;
	private JPanel jPanel1;
	/**
	 * Host panel for osobaB, laid out with a BorderLayout by OsobaPanelUtil.initOsobaB.
	 */
	private JPanel jPanel2;
	/**
	 * Holds Integer years; the selected one drives the person list, the person expansion and the
	 * wage filter.
	 */
	private WSComboBox obdobiCB;
	private WSLabel obdobiLB;
	private JTabbedPane panels;
	private WSLabel welcomeLB;
	// End of variables declaration//GEN-END:variables
}
