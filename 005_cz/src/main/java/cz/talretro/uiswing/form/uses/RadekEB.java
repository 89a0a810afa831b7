/*
 * Swing edit form for one Radek value object whose text, check-box, number and six currency value
 * fields are bound to properties of the "master" object. initEPanel builds the layout, binds the
 * components and then registers two listeners: one fires each time a new row is bound, the other
 * fires when the form closes. On each bind, the listener hides or shows the value columns of the
 * breakdown sub-table and enables, disables or selects the four sub-table tabs. It bases this on
 * whether the row's Sestava is standard, on the test-report parameter and on which child
 * collections are empty. Editing any value field sets two flags: one makes updateVo save through
 * updateAndPrepoctiRekurzi, the other makes closing the form refresh the parent table.
 */
package cz.talretro.uiswing.form.uses;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.uses.impl.RadekBLImpl;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTableBPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Overrides the mode setters of its base form so that the breakdown sub-table,
 * UC_SEST_ROZP_UCTY_ID, can never be created into, updated or deleted from this form.
 */
public class RadekEB extends UctoFormEB<Radek>
{
	private static final Logger LOG = LoggerFactory.getLogger(RadekEB.class);

	/**
	 * True once a value field has changed on the currently bound row; the bind listener resets it
	 * to false, and updateVo reads it to choose the recalculating save path instead of the default
	 * one.
	 */
	private boolean bZmenaHod = false;
	/**
	 * Set together with bZmenaHod but only ever assigned true in this private class, so once any
	 * value was edited while the form was open, closing the form refreshes the parent table.
	 */
	private boolean bZmenaHodCelkem = false;

	/**
	 * Creates the form for the UC_SEST_RADEK_ID form constant and leaves the form info, panel and
	 * table controller to the base class.
	 */
	public RadekEB()
	{
		super(UctoFormConstants.UC_SEST_RADEK_ID);
	}

	/**
	 * Builds the form around an existing form info, GUI panel and table controller, all handed to
	 * the base class unchanged.
	 */
	public RadekEB(WSFormInfo fi, WSGUIPanel gp, WSTableBController tbc)
	{
		super(fi, gp, tbc);
	}

	/**
	 * The order matters: initComponents creates the widgets, postInitComponents binds and relabels
	 * those same fields, and customizeTabs uses textyPN and hodnotyPN, so each step needs the one
	 * before it; the listeners are added last, after every component exists.
	 */
	@Override
	protected void initEPanel()
	{
		enableAccessibilityManager();

		initComponents();
		postInitComponents();
		customizeTabs();

		addFormListener(new WSFormAdapter()
		{
			@Override
			public void formClosed(WSFormEvent evt)
			{
    			// Only refreshes if some hodN value was edited during the form's lifetime;
    			// invokeLater defers fireTableDataChanged until the close event has been handled,
    			// so the parent table redraws afterwards with the recalculated data.
    			if (bZmenaHodCelkem)
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						@Override
						public void run()
						{
							getTbc().getTableBPane().getTableModel().fireTableDataChanged();
						}
					});
				}
			}
		});

		// Runs each time a different Radek is bound to the form, so tab states and visible columns
		// are recomputed per record rather than once at startup.
		addPropertyChangeListener("bindedVoProperty", new PropertyChangeListener()
		{
			// Positions of the four sub-table tabs inside getSubTablesTabbedPane(); every
			// setEnabledAt, setSelectedIndex and getComponentAt call below relies on the tabs
			// being added in exactly this order.
			private static final int ROZPAD_RADKU = 0;
			private static final int UZIV_PREDPIS = 1;
			private static final int STD_PREDPIS = 2;
			private static final int SUMACE = 3;

			@Override
            public void propertyChange(PropertyChangeEvent evt)
			{
				// Cleared before anything else so that value edits made on the previously bound
				// row cannot send this row through the recalculating save in updateVo.
				bZmenaHod = false;

				JTabbedPane tabbedPane = getSubTablesTabbedPane();
				// Column visibility comes from the row's Sestava, so it is reapplied for every
				// bound row before the tab states are decided.
				setVisibleColumns();

				ParamProvider pp = getUctoProject().getParamProvider();
				// The test-report flag decides whether rows of a standard Sestava keep editable
				// sub-tables; for a non-standard Sestava it is not consulted.
				boolean test = pp.isTestSestav();

				// A standard Sestava takes one of two paths: in test mode every tab keeps its
				// toolbar and sub-tables are editable; otherwise the toolbars are removed and all
				// sub-tables are made read-only by the loop further down.
				if (getVo().getUcetniSestava().isStandard())
				{
					if (test)
					{
						// Only sumace and standard predpisy are checked here, so a row that has
						// only user predpisy also gets all four tabs enabled, with STD_PREDPIS
						// selected.
						if (getVo().getSumace().isEmpty() &&
							getVo().getStdPredpisy().isEmpty())
						{
							tabbedPane.setEnabledAt(ROZPAD_RADKU, true);
							tabbedPane.setEnabledAt(UZIV_PREDPIS, true);
							tabbedPane.setEnabledAt(STD_PREDPIS, true);
							tabbedPane.setSelectedIndex(STD_PREDPIS);

							tabbedPane.setEnabledAt(SUMACE, true);

						}
						else
						{
							// Sumace and predpisy exclude each other in the tab states: if the row
							// has sumace, only the SUMACE tab stays usable and is selected;
							// otherwise the three predpis tabs are enabled and SUMACE is disabled.
							if (!getVo().getSumace().isEmpty())
							{
								tabbedPane.setEnabledAt(ROZPAD_RADKU, false);
								tabbedPane.setEnabledAt(UZIV_PREDPIS, false);
								tabbedPane.setEnabledAt(STD_PREDPIS, false);
								tabbedPane.setEnabledAt(SUMACE, true);
								tabbedPane.setSelectedIndex(SUMACE);

							}
							else
							{
								tabbedPane.setEnabledAt(ROZPAD_RADKU, true);
								tabbedPane.setEnabledAt(UZIV_PREDPIS, true);
								tabbedPane.setEnabledAt(STD_PREDPIS, true);
								tabbedPane.setSelectedIndex(STD_PREDPIS);
								tabbedPane.setEnabledAt(SUMACE, false);

							}
						}
					}
					else
					{
						((WSTableBPane) tabbedPane.getComponentAt(ROZPAD_RADKU)).setToolBar(null);
						((WSTableBPane) tabbedPane.getComponentAt(UZIV_PREDPIS)).setToolBar(null);
						((WSTableBPane) tabbedPane.getComponentAt(STD_PREDPIS)).setToolBar(null);
						((WSTableBPane) tabbedPane.getComponentAt(SUMACE)).setToolBar(null);


						// By now the toolbars of all four tab panes have been set to null. Tab
						// states follow the same sumace rule as in test mode, except that a row
						// without sumace opens on ROZPAD_RADKU rather than STD_PREDPIS.
						if (!getVo().getSumace().isEmpty())
						{
							tabbedPane.setEnabledAt(ROZPAD_RADKU, false);
							tabbedPane.setEnabledAt(UZIV_PREDPIS, false);
							tabbedPane.setEnabledAt(STD_PREDPIS, false);
							tabbedPane.setEnabledAt(SUMACE, true);
							tabbedPane.setSelectedIndex(SUMACE);
						}
						else
						{
							tabbedPane.setEnabledAt(ROZPAD_RADKU, true);
							tabbedPane.setSelectedIndex(ROZPAD_RADKU);
							tabbedPane.setEnabledAt(UZIV_PREDPIS, true);
							tabbedPane.setEnabledAt(STD_PREDPIS, true);
							tabbedPane.setEnabledAt(SUMACE, false);
						}
					}

					// Runs only for a standard Sestava: with test false every sub-table
					// controller, the breakdown one included, gets create, update and delete
					// turned off; with test true all three are turned on.
					for (WSTableBController contrl : RadekEB.this.getSubTableControllers())
					{
						contrl.setCreateModeEnabled(test);
						contrl.setUpdateModeEnabled(test);
						contrl.setDeleteModeEnabled(test);
					}
				}
				else
				{
					((WSTableBPane) tabbedPane.getComponentAt(ROZPAD_RADKU)).setToolBar(null);

					// For a non-standard Sestava only the ROZPAD_RADKU pane has lost its toolbar
					// just above; the other three tabs keep theirs, and the controllers' modes are
					// left unchanged.
					Radek radek = getVo();
					// A row with no standard predpisy, no user predpisy and no sumace has all four
					// tabs enabled and opens on STD_PREDPIS, so any kind of child can be added
					// first.
					if (radek.getStdPredpisy().isEmpty() &&
						radek.getUzivPredpisy().isEmpty() &&
						radek.getSumace().isEmpty())
					{

						tabbedPane.setEnabledAt(ROZPAD_RADKU, true);
						tabbedPane.setEnabledAt(UZIV_PREDPIS, true);
						tabbedPane.setEnabledAt(STD_PREDPIS, true);
						tabbedPane.setEnabledAt(SUMACE, true);
						tabbedPane.setSelectedIndex(STD_PREDPIS);

					}
					else if (!radek.getSumace().isEmpty())
					{
						// If sumace exist, they lock out the three predpis tabs, and the form
						// opens on SUMACE.
						tabbedPane.setEnabledAt(ROZPAD_RADKU, false);
						tabbedPane.setEnabledAt(UZIV_PREDPIS, false);
						tabbedPane.setEnabledAt(STD_PREDPIS, false);
						tabbedPane.setEnabledAt(SUMACE, true);
						tabbedPane.setSelectedIndex(SUMACE);
					}
					else
					{
						// Reached only when predpisy exist and sumace are empty. Example: a row
						// with two standard predpisy and no sumace gets tabs 0 to 2 enabled, tab 3
						// disabled and tab 0 selected.
						tabbedPane.setEnabledAt(ROZPAD_RADKU, true);
						tabbedPane.setSelectedIndex(ROZPAD_RADKU);
						tabbedPane.setEnabledAt(UZIV_PREDPIS, true);
						tabbedPane.setEnabledAt(STD_PREDPIS, true);
						tabbedPane.setEnabledAt(SUMACE, false);
					}
				}

			}
		});
	}

	/**
	 * Keeps the base actions and then re-initializes deleteAction's properties from the
	 * "deleteRadek" key in the GID_ACTIONS bundle group, with its enabled state taken from
	 * isDeleteModeEnabled() at that moment.
	 */
	@Override
	protected void initActions()
	{
		super.initActions();


		WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "deleteRadek", isDeleteModeEnabled());
	}

	/**
	 * Binds each widget, and its label where there is one, to a property path under "master"; the
	 * CiselnikController wires the three name widget groups to the nazev, nazevA, nazevB and
	 * nazevC properties.
	 */
	private void postInitComponents()
	{

		CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
		cisCtrl.postInitComponents("nazev", "nazevA", "nazevB", "nazevC");

		postInitComponent(cisRadIF, cisRadLB, "master", "cisRad");
		postInitComponent(zjednodusenaCHB, null, "master", "zjednodusena");
		postInitComponent(zakladniCHB, null, "master", "zakladni");
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(oznaceniTF, oznaceniLB, "master", "oznaceni");

		// One listener instance is shared by all six value fields, so a change to any hodN
		// property sets both change flags.
		PropertyChangeListener hodnotaPchl = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				bZmenaHod = true;
				bZmenaHodCelkem = true;
			}
		};
		postInitComponent(hod1CF, hod1LB, "master", "hod1", hodnotaPchl);
		postInitComponent(hod2CF, hod2LB, "master", "hod2", hodnotaPchl);
		postInitComponent(hod3CF, hod3LB, "master", "hod3", hodnotaPchl);
		postInitComponent(hod4CF, hod4LB, "master", "hod4", hodnotaPchl);
		postInitComponent(hod5CF, hod5LB, "master", "hod5", hodnotaPchl);
		postInitComponent(hod6CF, hod6LB, "master", "hod6", hodnotaPchl);

        // When this form is opened from a SestavaEB whose VO is loaded, each value label whose
        // column is shown is renamed after that Sestava's column; for example, a column 2 named
        // "Q1" with isZobrazit2 true gives hod2LB the text "Q1:". Hidden columns keep the default
        // "Hodnota N:" text from initComponents.
        if(getOwnerForm() != null
           && getOwnerForm() instanceof SestavaEB)
        {
        	Sestava ses = ((SestavaEB)getOwnerForm()).getVo();
        	if(ses != null)
        	{
        		if(ses.isZobrazit1())
        		{
        			hod1LB.setText(ses.getNazevSloup1() + ":");
        		}
        		if(ses.isZobrazit2())
        		{
        			hod2LB.setText(ses.getNazevSloup2() + ":");
        		}
        		if(ses.isZobrazit3())
        		{
        			hod3LB.setText(ses.getNazevSloup3() + ":");
        		}
        		if(ses.isZobrazit4())
        		{
        			hod4LB.setText(ses.getNazevSloup4() + ":");
        		}
        		if(ses.isZobrazit5())
        		{
        			hod5LB.setText(ses.getNazevSloup5() + ":");
        		}
        		if(ses.isZobrazit6())
        		{
        			hod6LB.setText(ses.getNazevSloup6() + ":");
        		}
        	}
        }


	}

	/**
	 * Passes the two form tabs built in initComponents, texts and values, to the base customizeTab
	 * together with the keys "textyPN" and "sestavaRadek.hodnoty".
	 */
	private void customizeTabs()
	{
		customizeTab(tabbedPane, textyPN, "textyPN");
		customizeTab(tabbedPane, hodnotyPN, "sestavaRadek.hodnoty");
	}

	/**
	 * Whatever value of bUseSuspender the caller passes, sub-table tab content is always built
	 * with it set to false.
	 */
	@Override
	protected Component createSubTableTabContent(WSTableBController tbc, WSTabbedPane tabbedPane,
			boolean bUseSuspender)
	{
		return super.createSubTableTabContent(tbc, tabbedPane, false);
	}

	/**
	 * The base call applies b to the form; the breakdown sub-table is then forced to read-only in
	 * all three modes, so enabling update on the row never opens it for editing.
	 */
	@Override
	public void setUpdateModeEnabled(boolean b)
	{
		super.setUpdateModeEnabled(b);

		WSTableBController rozpadTable = getSubTableController(UctoFormConstants.UC_SEST_ROZP_UCTY_ID);
		rozpadTable.setCreateModeEnabled(false);
		rozpadTable.setUpdateModeEnabled(false);
		rozpadTable.setDeleteModeEnabled(false);
	}

	/**
	 * Only the breakdown table's create mode is switched off here, whatever b is; its update and
	 * delete modes are left as they were.
	 */
	@Override
	public void setCreateModeEnabled(boolean b)
	{
		super.setCreateModeEnabled(b);

		WSTableBController rozpadTable = getSubTableController(UctoFormConstants.UC_SEST_ROZP_UCTY_ID);
		rozpadTable.setCreateModeEnabled(false);
	}

	/**
	 * Mirrors setCreateModeEnabled: the form gets b, and the breakdown table's delete mode is
	 * always turned off.
	 */
	@Override
	public void setDeleteModeEnabled(boolean b)
	{
		super.setDeleteModeEnabled(b);

		WSTableBController rozpadTable = getSubTableController(UctoFormConstants.UC_SEST_ROZP_UCTY_ID);
		rozpadTable.setDeleteModeEnabled(false);
	}

	/**
	 * Builds six {property, "true"/"false"} pairs from the row's Sestava and hands them to the
	 * breakdown sub-table. For example, with only columns 1 and 3 shown, the pairs are hod1=true,
	 * hod2=false, hod3=true and hod4 to hod6=false. A Radek and its Sestava must already be bound.
	 */
	public void setVisibleColumns()
	{
		WSTableBController tbc = getSubTableController(UctoFormConstants.UC_SEST_ROZP_UCTY_ID);
		Sestava sestava = getVo().getUcetniSestava();

		String[][] columns = new String[6][2];
		columns[0][0] = "hod1";
		columns[0][1] = String.valueOf(sestava.isZobrazit1());
		columns[1][0] = "hod2";
		columns[1][1] = String.valueOf(sestava.isZobrazit2());
		columns[2][0] = "hod3";
		columns[2][1] = String.valueOf(sestava.isZobrazit3());
		columns[3][0] = "hod4";
		columns[3][1] = String.valueOf(sestava.isZobrazit4());
		columns[4][0] = "hod5";
		columns[4][1] = String.valueOf(sestava.isZobrazit5());
		columns[5][0] = "hod6";
		columns[5][1] = String.valueOf(sestava.isZobrazit6());

		tbc.setVisibleColumns(columns);
	}

	/**
	 * When a value changed on this row, the save goes through RadekBLImpl.updateAndPrepoctiRekurzi
	 * and reports true without calling the base update; otherwise the base updateVo does the save.
	 * The cast throws ClassCastException if getVoBL() is any other type.
	 */
	@Override
	protected boolean updateVo(Radek persistentVo) throws WSStaleStateException, WSDaoException, WSBusinessException
	{
		if (bZmenaHod)
		{
			((RadekBLImpl) getVoBL()).updateAndPrepoctiRekurzi(persistentVo);
			return true;
		}

		return super.updateVo(persistentVo);
	}

	/**
	 * Builds all widgets with the swing-layout GroupLayout. jPanel1 holds a header with the
	 * designation, the localized names and the row number, above a tabbed pane with the "Texty"
	 * and "Hodnoty" tabs; the form itself holds only jPanel1.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {
        jPanel1 = new JPanel();
        tabbedPane = new WSTabbedPane();
        textyPN = new JPanel();
        popisLB = new WSLabel();
        popisTA = new WSTextArea();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        hodnotyPN = new JPanel();
        hod1LB = new WSLabel();
        hod1CF = new WSCurrencyField();
        hod4LB = new WSLabel();
        hod4CF = new WSCurrencyField();
        hod2LB = new WSLabel();
        hod2CF = new WSCurrencyField();
        hod5LB = new WSLabel();
        hod5CF = new WSCurrencyField();
        hod3LB = new WSLabel();
        hod3CF = new WSCurrencyField();
        hod6LB = new WSLabel();
        hod6CF = new WSCurrencyField();
        zjednodusenaCHB = new WSCheckBox();
        zakladniCHB = new WSCheckBox();
        oznaceniLB = new WSLabel();
        oznaceniTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();
        nazvyTFs = new WSI18nCollapsableTextFields();
        nazvyILs = new WSI18nCollapsableLabels();
        cisRadLB = new WSLabel();
        cisRadIF = new WSIntegerField();

        jPanel1.setName("ePanel");

        popisLB.setText("Popis: ");

        popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        poznamLB.setText("Pozn\u00e1mka: ");

        poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Both text labels are fixed at 81 pixels and the text areas stretch from 487 pixels;
        // vertically the two areas are fixed at 50 and 52 pixels, 5 pixels apart.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(textyPNLayout.createSequentialGroup()
                        .add(popisLB, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(popisTA, GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE))
                    .add(textyPNLayout.createSequentialGroup()
                        .add(poznamLB, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(poznamTA, GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)))
                .addContainerGap()
            )
        );
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(textyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(popisTA, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                .add(5, 5, 5)
                .add(textyPNLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(textyPNLayout.createSequentialGroup()
                        .add(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(textyPNLayout.createSequentialGroup()
                        .add(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
            )
        );

        tabbedPane.addTab("Texty", textyPN);

        hod1LB.setText("Hodnota 1:");

        hod1CF.setText("wSCurrencyField1");

        hod4LB.setText("Hodnota 4:");

        hod4CF.setText("wSCurrencyField2");

        hod2LB.setText("Hodnota 2:");

        hod2CF.setText("wSCurrencyField3");

        hod5LB.setText("Hodnota 5:");

        hod5CF.setText("wSCurrencyField4");

        hod3LB.setText("Hodnota 3:");

        hod3CF.setText("wSCurrencyField5");

        hod6LB.setText("Hodnota 6:");

        hod6CF.setText("wSCurrencyField6");

        zjednodusenaCHB.setText("Zjednodu\u0161en\u00e1");

        zakladniCHB.setText("Z\u00e1kladn\u00ed");

        // Values are laid out in two columns, hod1 to hod3 on the left and hod4 to hod6 on the
        // right, with the two check boxes in a row of two 160-pixel cells above them. The parallel
        // groups are created non-resizable, so the fields sized 0/1/MAX stretch to the width set
        // by the 110-pixel hod1CF and hod4CF rows.
        GroupLayout hodnotyPNLayout = new GroupLayout(hodnotyPN);
        hodnotyPN.setLayout(hodnotyPNLayout);
        hodnotyPNLayout.setHorizontalGroup(
            hodnotyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hodnotyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hodnotyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hodnotyPNLayout.createSequentialGroup()
                        .add(zjednodusenaCHB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(zakladniCHB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .add(hodnotyPNLayout.createSequentialGroup()
                        .add(hodnotyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(hodnotyPNLayout.createSequentialGroup()
                                .add(hod3LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(hod3CF, 0, 1, Short.MAX_VALUE))
                            .add(hodnotyPNLayout.createSequentialGroup()
                                .add(hod1LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(hod1CF, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                            .add(hodnotyPNLayout.createSequentialGroup()
                                .add(hod2LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(hod2CF, 0, 1, Short.MAX_VALUE)))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(hodnotyPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(hodnotyPNLayout.createSequentialGroup()
                                .add(hod4LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(hod4CF, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                            .add(hodnotyPNLayout.createSequentialGroup()
                                .add(hod5LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(hod5CF, 0, 1, Short.MAX_VALUE))
                            .add(hodnotyPNLayout.createSequentialGroup()
                                .add(hod6LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(hod6CF, 0, 1, Short.MAX_VALUE)))))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        // Each label sits on the same baseline as its field. The two three-row columns are stacked
        // in parallel, the check box row comes below them, and at least 22 pixels of slack are
        // left at the bottom.
        hodnotyPNLayout.setVerticalGroup(
            hodnotyPNLayout.createParallelGroup(GroupLayout.LEADING)
            .add(hodnotyPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(hodnotyPNLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hodnotyPNLayout.createSequentialGroup()
                        .add(hodnotyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(hod1LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(hod1CF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(hodnotyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(hod2LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(hod2CF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(hodnotyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(hod3LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(hod3CF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(hodnotyPNLayout.createSequentialGroup()
                        .add(hodnotyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(hod4LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(hod4CF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(hodnotyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(hod5LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(hod5CF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(hodnotyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(hod6LB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(hod6CF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(hodnotyPNLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(zjednodusenaCHB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(zakladniCHB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Hodnoty", hodnotyPN);

        oznaceniLB.setText("Ozna\u010den\u00ed:");

        cisRadLB.setText("\u010c\u00edslo \u0159\u00e1dky:");

        cisRadIF.setText("wSIntegerField1");

        // The header puts the designation and row number on one baseline, with the name labels and
        // fields beneath them. The flag icons, 60 pixels wide, are pushed down 27 pixels to line
        // up with the names row, and the tabbed pane is fixed at 597 by 155 pixels.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(nazvyILs, 0, 0, Short.MAX_VALUE)
                            .add(oznaceniLB, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(oznaceniTF, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                            .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(nazvyFIs, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .add(0, 0, Short.MAX_VALUE))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(0, 0, Short.MAX_VALUE)
                                .add(cisRadLB, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(cisRadIF, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)))
                        .add(50, 50, 50))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 597, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(22, Short.MAX_VALUE))
                )
            )
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(oznaceniLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(oznaceniTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(cisRadLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(cisRadIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(nazvyILs, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
                            .add(nazvyTFs, GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(27, 27, 27)
                        .add(nazvyFIs, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tabbedPane, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE)
                .add(30, 30, 30))
        );

        // jPanel1 fills the form's full width but keeps only its preferred height, so extra
        // vertical space stays empty below it.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
	}

    /**
     * Widget fields are created in initComponents and bound in postInitComponents; each
     * hodNCF/hodNLB pair maps to the master property hodN, N being 1 to 6.
     */
    private WSIntegerField cisRadIF;
    private WSLabel cisRadLB;
    private WSCurrencyField hod1CF;
    private WSLabel hod1LB;
    private WSCurrencyField hod2CF;
    private WSLabel hod2LB;
    private WSCurrencyField hod3CF;
    private WSLabel hod3LB;
    private WSCurrencyField hod4CF;
    private WSLabel hod4LB;
    private WSCurrencyField hod5CF;
    private WSLabel hod5LB;
    private WSCurrencyField hod6CF;
    private WSLabel hod6LB;
    private JPanel hodnotyPN;
    private JPanel jPanel1;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLabel oznaceniLB;
    private WSTextField oznaceniTF;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    private WSTabbedPane tabbedPane;
    private JPanel textyPN;
    private WSCheckBox zakladniCHB;
    private WSCheckBox zjednodusenaCHB;
}
