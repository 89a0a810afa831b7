/*
 * Collects filter parameters for an order analysis through a two-tab wizard and applies them to a
 * PohybyNaUctechBLImpl business object held in bl. Each constructor obtains bl, builds the
 * components, then postInitComponents localizes texts and loads the cost/revenue account list
 * through bl. The select buttons on the tabs lazily load the centre, order or activity code list
 * through bl, open a list chooser, and keep the result in a selection array. Only after the wizard
 * is accepted does showForm clear bl's parameters, set the date, account, centre, order and
 * activity filters from that state, and rebuild the parameters.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.vyk.impl.PohybyNaUctechBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserForm;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

/**
 * Form pane whose tab panels become the pages of a WSWizardForm built in showForm; the pane itself
 * is never shown directly.
 */
public class AnalyzaZakazkyWizard extends WSFormPane {

	/**
	 * Receives the filters in showForm and also supplies, through getVoBL, the business objects
	 * that read the code lists; every loader dereferences it, so it must be non-null before
	 * postInitComponents runs.
	 */
	private PohybyNaUctechBLImpl bl;
	/**
	 * Cost/revenue accounts; null means not loaded yet, and it stays null after a failed load so
	 * that the next call tries again.
	 */
	private List<Ucet> uctyNakVyn = null;
	/**
	 * Lazily loaded centre list, null until the first successful load, following the same retry
	 * rule as uctyNakVyn.
	 */
	private List<Stredisko> strediska = null;
	/**
	 * Chosen centres; the empty array means no centre filter is sent to bl.
	 */
	private Stredisko[] strediskaSel = new Stredisko[0];
	private List<Zakazka> zakazky = null;
	private Zakazka[] zakazkySel = new Zakazka[0];
	private List<Cinnost> cinnosti = null;
	private Cinnost[] cinnostiSel = new Cinnost[0];
	/**
	 * Latest chooser result, read by the list model created in showSelectWindow.
	 */
	private Object[] selectedObjects;

	private WSButton cinnostBT;
	private WSLabel cinnostLB;
	private WSList cinnostLST;
	private JScrollPane cinnostSP;
	private WSLabel info1LB;
	private WSLabel info2LB;
	private WSLabel info3LB;
	private JPanel panel1;
	private JPanel panel2;
	private WSTabbedPane panels;
	private WSLabel stredInfoLB;
	private WSButton strediskaBT;
	private WSLabel strediskaLB;
	private WSList strediskoLST;
	private JScrollPane strediskoSP;
	private WSComboDateField uctovaniDoDF;
	private WSLabel uctovaniDoLB;
	private WSLabel uctovaniLB;
	private WSComboDateField uctovaniOdDF;
	private WSLabel welcomeLB;
	private WSButton zakazkaBT;
	private WSLabel zakazkaLB;
	private WSList zakazkaLST;
	private JScrollPane zakazkaSP;

	/**
	 * Takes bl from the owner form only when that form is a PohybyNaUctechB, and in that case also
	 * fixes the row order used by bl.
	 */
	public AnalyzaZakazkyWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		bl = null;
		if (ownerForm instanceof PohybyNaUctechB) {
			PohybyNaUctechB pohybyB = (PohybyNaUctechB)ownerForm;
			bl = (PohybyNaUctechBLImpl)pohybyB.getVoBL();
			// tridit nejdriv podle zakazky, pak uctu a data uctovani
			bl.setOrder(new IOrder[] { WSOrder.asc("zakazka"), WSOrder.asc("ucet"), WSOrder.asc("datUcto") });
		}
		initComponents();
		postInitComponents();
	}

	/**
	 * Variant for a caller that supplies bl directly; the cast throws ClassCastException unless bl
	 * is a PohybyNaUctechBLImpl.
	 */
	public AnalyzaZakazkyWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
		super(gui, ownerForm, title);
		this.bl = (PohybyNaUctechBLImpl)bl;
		initComponents();
		postInitComponents();
	}

	/**
	 * Must run after initComponents, because it sets texts on the components created there; it
	 * also starts the account load, so a load error shows up when the wizard is built.
	 */
	private void postInitComponents() {
		nactiUctyNakVyn();

		// One localized caption replaces the fixed "Vyber" text that initComponents puts on all
		// three select buttons.
		String vyber = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "wizVyber", true);
		strediskaBT.setText(vyber);
		zakazkaBT.setText(vyber);
		cinnostBT.setText(vyber);

		// Formats the welcome label as a header before its localized text is set.
		WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
		localizeLabel(welcomeLB, "analyzaZakazky.vitejte");
		localizeLabel(info1LB, "analyzaZakazky.info1");
		localizeLabel(info2LB, "ucetniDenik.info2");
		localizeLabel(info3LB, "ucetniDenik.info3");
		localizeLabel(uctovaniLB, "ucetniDenik.datumUctovani");
		localizeLabel(zakazkaLB, "ucetniDenik.vybraneZakazky");
		localizeLabel(stredInfoLB, "analyzaZakazky.infoStrediska");
		localizeLabel(strediskaLB, "ucetniDenik.vybranaStrediska");
		localizeLabel(cinnostLB, "stavyUctu.cinnosti");
	}

	@Override
	public WSFormWindowAPI showForm() {
		// Each tab panel becomes one wizard page, in the order the tabs were added in
		// initComponents.
		WSWizardForm wizard = new WSWizardForm(getGui(), getOwnerForm(), getTitle());
		wizard.putPanels(panels.getComponents());
		// Finish stays visible on every page because no field is mandatory, so the user can accept
		// on the first page.
		wizard.setFinishAlwaysVisible(true);
		wizard.showImage();
		WSFormWindowAPI formWindow = wizard.showForm();
		// The result is read only after showForm has returned. Nothing below runs on cancel, so bl
		// keeps its previous parameters.
		// A failed account list load is retried here; if it fails again, the run counts as cancelled.
		boolean accept = wizard.isAccepted() && nactiUctyNakVyn();
		setAccepted(accept);
		if (accept) {
			// Parameters from an earlier run are dropped before the new filters are set, so a
			// filter left out this time does not survive.
			bl.clearParameters();
			try {
				// The date filter is set when at least one bound is filled in; the empty bound is
				// passed as null.
				if (uctovaniOdDF.getDate() != null || uctovaniDoDF.getDate() != null) {
					bl.setFiltrDatumUctovani(uctovaniOdDF.getDate(), uctovaniDoDF.getDate());
				}
				// Always restricts to the full cost/revenue account list loaded by
				// nactiUctyNakVyn, which the accept check above guarantees is non-null here.
				bl.setFiltrUcty(null, null,
						uctyNakVyn.toArray(new Ucet[uctyNakVyn.size()]));
				// An empty selection array skips its filter, so choosing nothing for a list means
				// no restriction on it.
				if (strediskaSel.length > 0) {
					bl.setFiltrStrediska(strediskaSel);
				}
				if (zakazkySel.length > 0) {
					bl.setFiltrZakazky(zakazkySel);
				}
				if (cinnostiSel.length > 0) {
					bl.setFiltrCinnosti(cinnostiSel);
				}
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
			}
			// Runs once, after all filter setters, on both the normal and the error path.
			bl.rebuildParameters();
		}
		// Returns the wizard's window, not a window of this pane.
		return formWindow;
	}

	/**
	 * Replaces the business object used by later loads and by showForm; the cast requires a
	 * PohybyNaUctechBLImpl.
	 */
	public void setBL(WSValueObjectBL bl) {
		this.bl = (PohybyNaUctechBLImpl)bl;
	}

	/**
	 * Returns true when the list is already cached or was just read; on a WSBusinessException it
	 * shows the error, leaves the cache null and returns false, and showForm relies on that
	 * result.
	 */
	private boolean nactiUctyNakVyn() {
		if (uctyNakVyn == null) {
			try {
				// Looks up the account business object under UC_DOKL_UCTY_ID and casts it to
				// UcetBLImpl to reach readNaklVynosUcty.
				uctyNakVyn = ((UcetBLImpl)bl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID)).readNaklVynosUcty(false);
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Same lazy pattern for centres: readAll runs only while strediska is null, and the result
	 * tells the button handler whether to open the chooser.
	 */
	private boolean nactiStrediska() {
		if (strediska == null) {
			try {
				strediska = bl.getVoBL(UctoFormConstants.CIS_STR_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Same lazy pattern for orders, read through the business object registered under CIS_ZAK_ID.
	 */
	private boolean nactiZakazky() {
		if (zakazky == null) {
			try {
				zakazky = bl.getVoBL(UctoFormConstants.CIS_ZAK_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Same lazy pattern for activities, read through the business object registered under
	 * CIS_CINNOST_ID.
	 */
	private boolean nactiCinnosti() {
		if (cinnosti == null) {
			try {
				cinnosti = bl.getVoBL(UctoFormConstants.CIS_CINNOST_ID).readAll();
				return true;
			} catch (WSBusinessException ex) {
				String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
				WSHlaseni.showError(msg, ex);
				return false;
			}
		}
		return true;
	}

	// <editor-fold defaultstate="collapsed" desc="Selection Window Helpers">
	@SuppressWarnings("unchecked")
	private <T> T[] showSelectWindow(String title, T[] allObject, T[] selectedObject, T[] newSel,
			WSList showSelect) {
		// Opens a chooser preloaded with all items and the current selection. On accept it returns
		// the new choice, using newSel for the result's array type, which the callers cast; on
		// cancel it returns selectedObject unchanged.
		WSListChooserForm<T> lcf = new WSListChooserForm<T>(getGui(), this, title);
		lcf.setItems(allObject);
		lcf.setSelectedItems(selectedObject);
		// isAccepted is read right after this call, so the result is taken only once the chooser
		// has closed.
		lcf.showForm();
		if (lcf.isAccepted()) {
			// With a null showSelect only the return value changes; no display list is refreshed.
			if (showSelect != null) {
				selectedObjects = lcf.getSelectedItems();
				showSelect.setModel(new javax.swing.AbstractListModel() {

					// The reference is copied when the model is created, so a later chooser run
					// that reassigns selectedObjects does not change the items this model shows.
					Object[] select = selectedObjects;

					@Override
					public int getSize() {
						return select.length;
					}

					@Override
					public Object getElementAt(int i) {
						return select[i];
					}

				});
			}
			// Reads the selection again, this time typed through newSel; for example, a Zakazka[0]
			// argument lets the caller cast the result to Zakazka[].
			return lcf.getSelectedItems(newSel);
		}
		// Cancel keeps the previous selection, so the filters sent by showForm stay as they were.
		return selectedObject;
	}

	// </editor-fold>
        @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds tab1 with the intro texts, the booking date range and the orders, and tab2 with
        // centres and activities. The fixed Czech texts set here are replaced by localized ones in
        // postInitComponents.
        panels = new WSTabbedPane();
        panel1 = new JPanel();
        uctovaniDoDF = new WSComboDateField();
        uctovaniDoLB = new WSLabel();
        uctovaniOdDF = new WSComboDateField();
        welcomeLB = new WSLabel();
        uctovaniLB = new WSLabel();
        info1LB = new WSLabel();
        info2LB = new WSLabel();
        info3LB = new WSLabel();
        zakazkaLB = new WSLabel();
        zakazkaBT = new WSButton();
        zakazkaSP = new JScrollPane();
        zakazkaLST = new WSList();
        panel2 = new JPanel();
        strediskaLB = new WSLabel();
        strediskoSP = new JScrollPane();
        strediskoLST = new WSList();
        strediskaBT = new WSButton();
        stredInfoLB = new WSLabel();
        cinnostSP = new JScrollPane();
        cinnostLST = new WSList();
        cinnostLB = new WSLabel();
        cinnostBT = new WSButton();

        setLayout(new BorderLayout());

        // Dash placed between the from and to date fields.
        uctovaniDoLB.setText("-");

        welcomeLB.setText("Vítejte v průvodci tvorby analýzy zakázky");
        welcomeLB.setFocusable(false);

        uctovaniLB.setText("Datum účtování od-do:");

        info1LB.setText("Můžete specifikovat parametry analýzy zakázky.");

        info2LB.setText("Zobrazí se pouze údaje, které vyhovují všem zadaným kritériím.");

        info3LB.setText("Žádný údaj není nutno povinně vyplnit, zpracují se pouze ty, které zadáte.");

        zakazkaLB.setText("Vybrané zakázky:");

        zakazkaBT.setText("Vyber");
        // Each select button forwards its click to its own handler further down.
        zakazkaBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                zakazkaBTActionPerformed(evt);
            }
        });

        // With vertical wrap and a visible row count of 0, JList fits the rows to the height it
        // has and then wraps into further columns, so a long selection spreads sideways inside the
        // 61-pixel-high scroll pane.
        zakazkaLST.setLayoutOrientation(JList.VERTICAL_WRAP);
        zakazkaLST.setVisibleRowCount(0);
        zakazkaSP.setViewportView(zakazkaLST);

        org.jdesktop.layout.GroupLayout panel1Layout = new org.jdesktop.layout.GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panel1Layout.createSequentialGroup()
                        .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(welcomeLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, info3LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, info2LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                            .add(info1LB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                            .add(panel1Layout.createSequentialGroup()
                                .add(uctovaniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 171, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(44, 44, 44)
                                .add(uctovaniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(uctovaniDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(uctovaniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                    .add(panel1Layout.createSequentialGroup()
                        .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(zakazkaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                            .add(panel1Layout.createSequentialGroup()
                                .add(zakazkaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                                .add(4, 4, 4)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(zakazkaSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                        .add(12, 12, 12))))
        );
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(welcomeLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(info1LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(info2LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(info3LB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(uctovaniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniOdDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniDoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uctovaniDoDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(panel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panel1Layout.createSequentialGroup()
                        .add(zakazkaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(zakazkaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(zakazkaSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(103, Short.MAX_VALUE))
        );

        // The tab title is never read by the wizard, which takes only the components; addTab order
        // sets the page order.
        panels.addTab("tab1", panel1);

        strediskaLB.setText("Vybraná střediska:");

        strediskoLST.setLayoutOrientation(JList.VERTICAL_WRAP);
        strediskoLST.setVisibleRowCount(0);
        strediskoSP.setViewportView(strediskoLST);

        strediskaBT.setText("Vyber");
        strediskaBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                strediskaBTActionPerformed(evt);
            }
        });

        stredInfoLB.setText("Můžete vybrat střediska, popř. činnosti, kterých se má analýza zakázky týkat.");

        cinnostLST.setLayoutOrientation(JList.VERTICAL_WRAP);
        cinnostLST.setVisibleRowCount(0);
        cinnostSP.setViewportView(cinnostLST);

        cinnostLB.setText("Vybrané činnosti:");

        cinnostBT.setText("Vyber");
        cinnostBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cinnostBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout panel2Layout = new org.jdesktop.layout.GroupLayout(panel2);
        panel2.setLayout(panel2Layout);
        panel2Layout.setHorizontalGroup(
            panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panel2Layout.createSequentialGroup()
                        .add(stredInfoLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panel2Layout.createSequentialGroup()
                        .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(strediskaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                            .add(cinnostLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                            .add(cinnostBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                            .add(strediskaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(panel2Layout.createSequentialGroup()
                                .add(cinnostSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
                                .addContainerGap())
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, panel2Layout.createSequentialGroup()
                                .add(strediskoSP, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
                                .add(12, 12, 12))))))
        );
        panel2Layout.setVerticalGroup(
            panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(stredInfoLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panel2Layout.createSequentialGroup()
                        .add(strediskaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(strediskaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(strediskoSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(cinnostSP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 61, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(panel2Layout.createSequentialGroup()
                        .add(cinnostLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cinnostBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(138, Short.MAX_VALUE))
        );

        // Second wizard page, added after tab1 so that it follows it.
        panels.addTab("tab2", panel2);

        // NORTH keeps the tabs at their preferred height.
        add(panels, BorderLayout.NORTH);
    }// </editor-fold>//GEN-END:initComponents

/**
 * Opens the chooser only when the order list is available; the chosen orders become zakazkySel,
 * which showForm passes to setFiltrZakazky.
 */
private void zakazkaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_zakazkaBTActionPerformed
	if (nactiZakazky()) {
		String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberZakazky", true);
		// zakazky.toArray() gives the full set of items; the cast works because newSel sets the
		// array type of the result.
		zakazkySel = (Zakazka[])showSelectWindow(title, zakazky.toArray(), zakazkySel, new Zakazka[0], zakazkaLST);
	}
}//GEN-LAST:event_zakazkaBTActionPerformed

/**
 * Same flow for centres: loads the list if needed, then stores the choice in strediskaSel and
 * shows it in strediskoLST.
 */
private void strediskaBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_strediskaBTActionPerformed
	if (nactiStrediska()) {
		String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "ucetniDenik.vyberStrediska", true);
		strediskaSel = (Stredisko[])showSelectWindow(title, strediska.toArray(), strediskaSel, new Stredisko[0], strediskoLST);
	}
}//GEN-LAST:event_strediskaBTActionPerformed

/**
 * Same flow for activities, storing the choice in cinnostiSel and showing it in cinnostLST.
 */
private void cinnostBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cinnostBTActionPerformed
	if (nactiCinnosti()) {
		String title = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "stavyUctu.vyberCinnosti", true);
		cinnostiSel = (Cinnost[])showSelectWindow(title, cinnosti.toArray(), cinnostiSel, new Cinnost[0], cinnostLST);
	}
}//GEN-LAST:event_cinnostBTActionPerformed

}
