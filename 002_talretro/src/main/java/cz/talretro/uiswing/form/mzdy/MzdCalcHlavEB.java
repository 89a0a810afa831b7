/*
 * Edit bean for a payroll-calculation header that lays out its fields and binds each one to a
 * property of the master VO. initEPanel must build the components before postInitComponents binds
 * them. It then listens for VO rebinding so that the "bulk before" combo always offers the current
 * header's calculation rows. For sub-tables of the two calculation forms it supplies its own table
 * controller. That controller's toolbar adds move-up and move-down actions and, for one form id, a
 * "move to row" action. This action asks for a target row, saves the header if needed, moves the
 * row through MzdCalcBLImpl and then reloads the data. The other sub-tables use the inherited
 * controller.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.MzdCalcBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.MzdyFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.MzdyTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.mzdy.MzdCalc;
import cz.talretro.vo.mzdy.MzdCalcHlav;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hlavičková EditBean mzdových výpočtů.
 */
public class MzdCalcHlavEB extends MzdyFormEB<MzdCalcHlav> {
    
    private static final Logger LOG = LoggerFactory.getLogger(MzdCalcHlavEB.class);

	/**
	 * Set by MzdCalcTableBController.createUserToolBar. Each toolbar build replaces the previous
	 * actions.
	 */
	private Action upAction;
	private Action downAction;

	private JPanel bodyPN;
	private WSComboDateField doCDF;
	private WSLabel doLB;
	private WSLabel kodLB;
	private WSTextField kodTF;
	/**
	 * Coordinates the per-language labels and text fields below. postInitComponents links them
	 * together.
	 */
	private WSI18nCollapsableFlagsAndIcon nazvyFIs;
	private WSI18nCollapsableLabels nazvyILs;
	private WSI18nCollapsableTextFields nazvyTFs;
	private WSComboDateField odCDF;
	private WSLabel odLB;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSComboVOBox radkaHromCVB;
	private WSLabel radkaHromLB;
	private JPanel spravaPN;
	private WSTabbedPane tabbedPane;
	private JPanel textyPN;

	/**
	 * Konstruktor pro definici z formuláře
	 * @param formInfo info k VO tohoto formuláře
	 * @param gui panel aplikace
	 * @param ownerForm formulář, ke kterému je EB přiřazen (BC)
	 */
	public MzdCalcHlavEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Konstruktor pro definici z výčtového controlleru
	 * @param formInfo info k VO tohoto bázového formuláře
	 * @param gui panel aplikace
	 * @param tableBController tabulkový controller, ke kterému je EB přiřazen
	 */
	public MzdCalcHlavEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	/**
	 * Inicializuje (nastaví) ePanel včetně obsažených komponent.
	 */
	@Override
	protected void initEPanel() {
		// Order matters: postInitComponents reads fields that initComponents creates, and would
		// fail on nulls if run first.
		initComponents();
		postInitComponents();

		// Fires whenever a VO is bound, so the combo choices follow the current header instead of
		// staying as they were at init.
		addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				bindedVo();
			}
		});
	}

	/**
	 * Doinicializuje komponenty ePanelu a naváže je na vlastnosti VO.
	 */
	private void postInitComponents() {

		// The flags component must receive the labels, fields and language setting before
		// getTextField and getLabel are indexed below.
		nazvyFIs.setLabels(nazvyILs);
		nazvyFIs.setTextFields(nazvyTFs);
		nazvyFIs.setLangs(getProject().getLangsType());

		postInitComponent(kodTF, kodLB, "master", "kod");

		// Indices 0 to 3 map the language variants to nazev, nazevA, nazevB and nazevC of the
		// master VO.
		postInitComponent(nazvyFIs.getTextField(0), nazvyFIs.getLabel(0), "master", "nazev");
		postInitComponent(nazvyFIs.getTextField(1), nazvyFIs.getLabel(1), "master", "nazevA");
		postInitComponent(nazvyFIs.getTextField(2), nazvyFIs.getLabel(2), "master", "nazevB");
		postInitComponent(nazvyFIs.getTextField(3), nazvyFIs.getLabel(3), "master", "nazevC");

		// Only the selected value is bound here. The list of choices comes from bindedVo.
		postInitComponent(radkaHromCVB, radkaHromLB, "master", "radkaHromadne");
		
		postInitComponent(odCDF, odLB, "master", "platiOd");
		postInitComponent(doCDF, doLB, "master", "platiDo");

		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		
	}

	/**
	 * The two calculation forms get MzdCalcTableBController, initialised with that controller's
	 * own table type (WITHOUT_AUTOLOADING) rather than the tableType argument. Every other form id
	 * is handled by the inherited implementation.
	 */
	@Override
	protected WSTableBController createSubTableBController(final int formId, final String collectionName, final String fkPropName,
			final WSTableConstants.TableType tableType) {
		// pro tyto dva formuláře se použije vlastní controller
		if (formId == MzdyFormConstants.PER_MZD_CALC_ID || formId == MzdyFormConstants.PER_MZD_CALC_HROM_ID) {
			WSTableBController mzdCalcTbc = new MzdCalcTableBController(this);
			initSubTableBController(mzdCalcTbc, formId, collectionName, fkPropName, mzdCalcTbc.getTableType());
			return mzdCalcTbc;
		} else {
			return super.createSubTableBController(formId, collectionName, fkPropName, tableType);
		}
	}
	
	private void bindedVo() {
		// Passes null to the combo when no VO is bound. Otherwise it passes the header's
		// calculation rows.
		Set<MzdCalc> data =  (getVo() != null) ? getVo().getRadkyMzdCalc() : null;
		radkaHromCVB.setData(data);
	}

	/**
	 * Vlastní tabulkový controller s akcemi pro přesun řádek.
	 */
	private class MzdCalcTableBController extends MzdyTableBController {

		/**
		 * konstruktor
		 * @param parentForm	konkrétní formulář
		 */
		public MzdCalcTableBController(WSFormPane parentForm) {
			// Uses WITHOUT_AUTOLOADING, so rows are not loaded automatically by the base
			// controller.
			super(parentForm, WSTableConstants.TableType.WITHOUT_AUTOLOADING);
		}
		
		@Override
		protected WSToolBar createUserToolBar() {
			WSToolBar toolBar = new WSToolBar();

			// Both actions are keyed by the id of the form this controller's BL serves, and they
			// are stored in the outer fields.
			upAction = createMoveUpAction(getVoBL().getFormInfo().getId());
			downAction = createMoveDownAction(getVoBL().getFormInfo().getId());
			toolBar.addSmallButton(upAction);
			toolBar.addSmallButton(downAction);

			// Only the form with id 58302 gets the extra "move to row" button.
			if (getVoBL().getFormInfo().getId() == 58302) {
				Action moveAction = createMoveAction();
				toolBar.addSmallButton(moveAction);
			}

			return toolBar;
		}

		private Action createMoveAction() {
			Action moveAction = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Does nothing when no row is selected.
					MzdCalc sel = (MzdCalc) getSelectedRowVo();
					if (sel == null) {
						return;
					}

					WSSpinner spin = new WSSpinner();
					// The spinner starts at the selected row's current number, so confirming
					// without a change targets the same row.
					spin.setValue(sel.getCisRad());
					// Any answer other than yes cancels the move.
					if (WSHlaseni.showConfirm(spin, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
						return;
					}
					// The value is read only after a yes. It is cast to Integer, matching the
					// value the spinner was given.
					int radka = (Integer) spin.getValue();

					// Validates the header and saves pending changes first. If either step fails,
					// no move happens and nothing is reloaded.
					if (verifyVo(getVo()) && saveVoIfNeeded()) {
						try {
							((MzdCalcBLImpl) getVoBL()).presunNaRadku(sel, radka);
						} catch (WSDaoException ex) {
							// A DAO failure shows only a generic error, and the reload below still
							// runs.
							WSHlaseni.showError("Chyba");
						}
						// Reloads the header and rebinds the sub-tables so the displayed order
						// matches what is now stored.
						refreshVo();
						rebindSubTables();
					}
				}
			};
			moveAction.putValue(Action.NAME, "Přesuň na řádku");
			return moveAction;
		}
	}

	/**
	 * The outer panel and bodyPN use absolute positioning, so every child needs explicit bounds.
	 * Only the two tab pages use GroupLayout.
	 */
	private void initComponents() {

        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        tabbedPane = new WSTabbedPane();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        spravaPN = new JPanel();
        odLB = new WSLabel();
        odCDF = new WSComboDateField();
        doCDF = new WSComboDateField();
        doLB = new WSLabel();
        radkaHromLB = new WSLabel();
        radkaHromCVB = new WSComboVOBox();

        // With a null layout, bodyPN gets its size only from the setBounds call at the end.
        setLayout(null);

        bodyPN.setName("ePanel"); // NOI18N
        bodyPN.setLayout(null);

        kodLB.setText("Zkratka:");
        bodyPN.add(kodLB);
        kodLB.setBounds(10, 10, 120, 20);
        bodyPN.add(kodTF);
        kodTF.setBounds(140, 10, 160, 20);
        bodyPN.add(nazvyILs);
        nazvyILs.setBounds(10, 35, 120, 23);
        bodyPN.add(nazvyTFs);
        nazvyTFs.setBounds(140, 35, 280, 23);
        bodyPN.add(nazvyFIs);
        // Code, names and flags sit on rows y=10 and y=35. The names row is 23 px high, so it ends
        // at y=58.
        nazvyFIs.setBounds(430, 35, 70, 23);

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Poznámka: ");

        poznamTA.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // "Texty" tab: a label column and a text-area column. The description area is 50 px high
        // and the note area 60 px.
        final javax.swing.GroupLayout textyPNLayout = new javax.swing.GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
        	textyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        	.addGroup(textyPNLayout.createSequentialGroup()
        		.addContainerGap()
        		.addGroup(textyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
        			.addComponent(poznamLB, 0, 0, Short.MAX_VALUE)
        			.addComponent(popisLB, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
        		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        		.addGroup(textyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
        			.addComponent(poznamTA, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        			.addComponent(popisTA, javax.swing.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE))
        		.addContainerGap(51, Short.MAX_VALUE))
        );
        textyPNLayout.setVerticalGroup(
        	textyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        	.addGroup(textyPNLayout.createSequentialGroup()
        		.addContainerGap()
        		.addGroup(textyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        			.addComponent(popisLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        			.addComponent(popisTA, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
        		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        		.addGroup(textyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        			.addComponent(poznamTA, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
        			.addComponent(poznamLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        		.addContainerGap(25, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Texty", textyPN);

        odLB.setText("Platí od data:");

        doLB.setText("Platí do data:");

        // "Správa" tab: two rows for the valid-from and valid-to dates, each date field 110 px
        // wide.
        final javax.swing.GroupLayout spravaPNLayout = new javax.swing.GroupLayout(spravaPN);
        spravaPN.setLayout(spravaPNLayout);
        spravaPNLayout.setHorizontalGroup(
        	spravaPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        	.addGroup(spravaPNLayout.createSequentialGroup()
        		.addContainerGap()
        		.addGroup(spravaPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        			.addGroup(spravaPNLayout.createSequentialGroup()
        				.addComponent(odLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        				.addComponent(odCDF, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE))
        			.addGroup(spravaPNLayout.createSequentialGroup()
        				.addComponent(doLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        				.addComponent(doCDF, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)))
        		.addContainerGap(272, Short.MAX_VALUE))
        );
        spravaPNLayout.setVerticalGroup(
        	spravaPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        	.addGroup(spravaPNLayout.createSequentialGroup()
        		.addContainerGap()
        		.addGroup(spravaPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        			.addComponent(odLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        			.addComponent(odCDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        		.addGroup(spravaPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        			.addComponent(doLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        			.addComponent(doCDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        		.addContainerGap(90, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Správa", spravaPN);

        bodyPN.add(tabbedPane);
        // Placed at y=100, below the "bulk before" row at y=70, inside a 557×180 area.
        tabbedPane.setBounds(10, 100, 557, 180);

        radkaHromLB.setText("Hromadně před:");

        bodyPN.add(radkaHromLB);
        radkaHromLB.setBounds(10, 70, 120, 20);
        bodyPN.add(radkaHromCVB);
        // The combo uses the same x offset and 280 px width as the name fields, keeping the value
        // column aligned.
        radkaHromCVB.setBounds(140, 70, 280, 20);

        add(bodyPN);
        // bodyPN is 580×290, which just covers the tabbed pane ending at x=567 and y=280.
        bodyPN.setBounds(0, 0, 580, 290);

    } // .initComponents

} // .class MzdCalcHlavEB
