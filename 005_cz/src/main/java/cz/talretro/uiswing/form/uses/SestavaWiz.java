/*
 * A modal, fixed-size Swing dialog that collects the parameters for computing a report (Sestava).
 * It gathers an accounting period and a month range, and for reports with isVypMinObd it also
 * offers a previous period with its own month range. It also collects rounding options and a set
 * of cost centres. The constructor stores the report business-logic object and creates a second
 * one for cost centres, then init builds the widgets, wires the actions, loads default parameters
 * and fills the combos. Combo listeners rebuild the month lists, keep the start month from falling
 * after the end month, and recompute the default previous period. The accept action checks the
 * cost-centre choice; getData then turns the widget state into a new ParametryVypoctu, and dispose
 * closes the cost-centre object.
 */
package cz.talretro.uiswing.form.uses;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.ucto.impl.StrediskoBLImpl;
import cz.talretro.service.uses.impl.RadekBLImpl;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.service.uses.impl.sestava.Mesic;
import cz.talretro.service.uses.impl.sestava.ParametryVypoctu;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.uses.Sestava;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog form built on WSFormPane; all of its state lives in the widgets plus the report and its
 * default calculation parameters, and it is driven entirely from the Swing event thread through
 * the listeners registered in postInitComponents and initComponents.
 */
public class SestavaWiz extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(SestavaWiz.class);
	/**
	 * Report business logic supplied by the caller; it provides the default parameters, the list
	 * of accounting periods and the session and project used to create strediskoBL.
	 */
	private SestavaBLImpl sestavaBL;
	/**
	 * Cost-centre business logic created by this dialog in the constructor and closed by it in
	 * dispose, so it must not be shared beyond the dialog's lifetime.
	 */
	private StrediskoBLImpl strediskoBL;
	/**
	 * Daný výkaz
	 */
	private Sestava sestava;
	/**
	 * Parametry výpočtu
	 */
	private ParametryVypoctu parametryVypoctu;

	/** Creates new form SestavaWiz */
	public SestavaWiz(WSGUIPanel gui, WSFormPane ownerForm, SestavaBLImpl ucetniSestavaBL, Sestava sestava) {
		super(gui, ownerForm, false, true);
		sestavaBL = ucetniSestavaBL;

		// Creates the cost-centre object on the same session manager and project as the report
		// object, so both read from the same data context.
		strediskoBL = (StrediskoBLImpl)WSBLFactory.createBL(UctoFormConstants.CIS_STR_ID,
				ucetniSestavaBL.getSessionManager(),
				ucetniSestavaBL.getProject());

		this.sestava = sestava;

		// Must run after sestava is assigned, because init reads it both for the default
		// parameters and for restoring the stored month range.
		init();
	}

	/**
	 * Order matters: widgets must exist before initActions attaches actions to the buttons, and
	 * parametryVypoctu must be loaded before postInitComponents reads its rounding flag.
	 */
	private void init() {
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(false);
		// Sizes are measured before initComponents adds any widgets, so the minimum size combines
		// the empty pane's preferred width with its minimum height.
		Dimension d = getPreferredSize();
		Dimension d2 = getMinimumSize();
		setMinimumSize(new Dimension(d.width, d2.height));

		initComponents();
		add(createManagePanel(), "South");
		initActions();

		// Default parameters derived from the report; only the rounding flag is read back in this
		// class, while getData builds a separate new object.
		parametryVypoctu = sestavaBL.initVychoziParametryVypoctu(sestava);
		postInitComponents();
	}

	/**
	 * Connects the add and remove buttons to actions that move the selected cost centres between
	 * the two lists; the designer only gives the buttons arrow captions.
	 */
	protected void initActions() {
		Action addAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// getSelectedValues returns the selected items in list order, so several centres
				// can be moved in one step.
				move(stredListL.getSelectedValues());
			}
		};
		WSUIUtil.initActionProps(addAction, WSBundleConstants.GID_ACTIONS, "pridat");

		Action removeAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				remove(stredVybL.getSelectedValues());
			}
		};
		WSUIUtil.initActionProps(removeAction, WSBundleConstants.GID_ACTIONS, "odebrat");

		vyberBUT.setAction(addAction);
		// setAction copies the action name onto the button as its caption; clearing it afterwards
		// leaves only the other properties set by initActionProps.
		vyberBUT.setText(null);
		smazBUT.setAction(removeAction);
		smazBUT.setText(null);
	}

	/**
	 * Fills and wires the widgets after construction. Listeners are attached only after the
	 * initial values are set, so the start-up selections do not trigger the recalculation handlers
	 * before the combos they touch are ready.
	 */
	private void postInitComponents() {
		// Fills the period combo with all accounting periods and selects the project's current
		// one; this happens before the listener exists, so obdobiChange is called directly below.
		obdobiCB.setData(sestavaBL.getUctoProject().getAllUcetniObdobi());
		obdobiCB.setSelectedItem(sestavaBL.getUctoProject().getUcetniObdobi());
		obdobiCB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				obdobiChange();
				refreshPredchoziObdobi();
			}
		});

		// First fill of the month combos for the initially selected period; the month listeners
		// are attached only after this call.
		obdobiChange();
		mesicDoCB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// When the end month changes, the start month is pulled back if needed, and the
				// default previous period follows the new range.
				validateMesice(false);
				refreshPredchoziObdobi();
			}
		});

		mesicOdCB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// When the start month changes, the end month is pushed forward if needed.
				validateMesice(true);
				refreshPredchoziObdobi();
			}
		});


		try {
			// Replaces the designer placeholder lists with DefaultListModel instances, the type
			// that move and remove cast to; the chosen list starts empty.
			stredListL.setModel(getStrediska());
			stredVybL.setModel(new DefaultListModel());
		} catch (WSBusinessException exp) {
			String errMsg = getMessage("sestavaWizStrediskaNenacteny", "Nepodařilo se načíst seznam středisek.");
			LOG.error(errMsg, exp);
			WSHlaseni.showError(errMsg);
		}

		// The "all cost centres" checkbox starts checked, so the two lists and the move buttons
		// start disabled; unchecking it enables them.
		setEnabledStrediska(false);
		strediskaCB.setSelected(true);
		strediskaCB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				setEnabledStrediska(!strediskaCB.isSelected());
			}
		});

		// Localized texts from the resource bundle overwrite the Czech texts set in
		// initComponents.
		setTitle(getLabelText("sestavaWiz.vypocetSes"));
		localizeLabel(odLB, "sestavaWiz.odMes");
		localizeLabel(doLB, "sestavaWiz.doMes");
		localizeLabel(rokLB, "sestavaWiz.obdobi");


		localizeLabel(odPredLB, "sestavaWiz.odMes");
		localizeLabel(doPredLB, "sestavaWiz.doMes");
		localizeLabel(rokPredLB, "sestavaWiz.obdobi");


		predchoziCH.setText(getLabelText("sestavaWiz.predchoziObdobi"));

		strediskaCB.setText(getLabelText("sestavaWiz.vsechnyStred"));

		//zaokrouhlovani
		nezaokrouhlitRB.setText(getLabelText("sestavaWiz.nezaokr"));
		zaokrouhlitRB.setText(getLabelText("sestavaWiz.zaokrJednotky"));
		zaokrouhlitTisiceRB.setText(getLabelText("sestavaWiz.zaokrTisice"));
		zaokrouhlovatRadkyRB.setText(getLabelText("sestavaWiz.zaokrRadky"));
		zaokrouhlovatSyntetickeUctyRB.setText(getLabelText("sestavaWiz.zaokrSynUcty"));
		zaokrouhlovatAnalytickeUctyRB.setText(getLabelText("sestavaWiz.zaokrAnaUcty"));
		zaokrouhleniPN.setBorder(BorderFactory.createTitledBorder(getLabelText("sestavaWiz.nastaveniZaokr")));
		

		// The manual previous-period panel stays hidden until predchoziCH is checked, as handled
		// in predchoziCHActionPerformed.
		predchoziPN.setVisible(false);
		if (sestava.isVypMinObd()) {
			//predchozi obdobi se nabizi jen pro sestavy s vypoctem minuleho obdobi
			obdobiPredCB.setData(sestavaBL.getUctoProject().getAllUcetniObdobi());
			obdobiPredCB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Changing the previous period rebuilds its month combos.
					obdobiPredChanged();
				}
			});
			mesicDoPredCB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					validatePredMesice(false);
				}
			});
			mesicOdPredCB.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					validatePredMesice(true);
				}
			});
			// Computes the initial default previous period once its listeners are in place.
			refreshPredchoziObdobi();
		} else {
			predchoziCH.setVisible(false);
		}

		//kdyz existuji nejake parametry, tak se snazi do toho nastavit vychoziho stavu
		if (sestava.getMesicOd() != 0 && sestava.getRokOd() != 0) {
			// Calendar months are zero-based, hence the minus one. For a stored start of March
			// 2021, begin is 1 March 2021.
			Calendar begin = new GregorianCalendar(sestava.getRokOd(), sestava.getMesicOd() - 1, 1);
			UcetniObdobi vyber = null;
			// The loop keeps the last period that does not start after begin and stops at the
			// first that does. With periods starting 1.1.2020, 1.1.2021 and 1.1.2022, it keeps
			// 2020 and then 2021, and breaks at 2022, so vyber is the 2021 period. If every period
			// starts after begin, vyber stays null and nothing is restored.
			for (UcetniObdobi obdobi : sestavaBL.getUctoProject().getAllUcetniObdobi()) {
				if (obdobi.getPlatiOdData().after(begin)) {
					break;
				}
				vyber = obdobi;
			}
			if (vyber != null) {
				// When this selection fires the obdobiCB listener, the month combos are rebuilt
				// for the chosen period before they are searched below.
				obdobiCB.setSelectedItem(vyber);
				for (Object object : mesicOdCB.getAllItems()) {
					Mesic mesic = (Mesic)object;
					// A match needs both the month and the year, because a period's month list can
					// cover more than one calendar year; if there is no match, the default
					// selection stays.
					if (mesic.mesic == sestava.getMesicOd() && mesic.rok == sestava.getRokOd()) {
						mesicOdCB.setSelectedItem(mesic);
						break;
					}
				}

				// The end month is restored only when it is stored too; otherwise it stays at the
				// last month of the period set by obdobiChange.
				if (sestava.getMesicDo() != 0 && sestava.getRokDo() != 0) {
					for (Object object : mesicDoCB.getAllItems()) {
						Mesic mesic = (Mesic)object;
						if (mesic.mesic == sestava.getMesicDo() && mesic.rok == sestava.getRokDo()) {
							mesicDoCB.setSelectedItem(mesic);
							break;
						}
					}
				}
			}
		}
		
		// When the defaults ask for rounding, selecting "round to units" deselects "no rounding"
		// through the button group, and its item listener enables the rounding-target buttons.
		// When rounding is off, nothing changes here and "no rounding" stays selected from
		// initComponents.
		zaokrouhlitRB.setSelected(parametryVypoctu.isZaokrouhleni());
	}

	@Override
	public Action createAcceptAction() {
		Action acceptAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				if (validateData()) {
					SestavaWiz.this.accept();
				}
			}
		};
		acceptAction.putValue(Action.NAME, getButtonText("vypocet"));
		return acceptAction;
	}

	@Override
	public Action createCancelAction() {
		Action cancelAction = new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		};
		cancelAction.putValue(Action.NAME, getButtonText("cancel"));
		return cancelAction;
	}

	/**
	 * Přesune vybraná střediska ze seznamu k výběru do seznamu vybraných
	 */
	private void move(Object[] strediska) {
		// All selected items are removed first and then appended in their original order, so a
		// centre is never in both lists at once.
		for (int i = 0; i < strediska.length; i++) {
			((DefaultListModel)stredListL.getModel()).removeElement(strediska[i]);
		}
		for (int i = 0; i < strediska.length; i++) {
			((DefaultListModel)stredVybL.getModel()).addElement(strediska[i]);
		}
	}

	/**
	 * Odebere vybraná střediska ze seznamu vybraných a vrátí je do seznamu k výběru
	 */
	private void remove(Object[] strediska) {
		// Mirror of move: the centres return to the end of the available list, not to their
		// original positions.
		for (int i = 0; i < strediska.length; i++) {
			((DefaultListModel)stredVybL.getModel()).removeElement(strediska[i]);
		}
		for (int i = 0; i < strediska.length; i++) {
			((DefaultListModel)stredListL.getModel()).addElement(strediska[i]);
		}
	}

	/**
	 * Vrátí model se všemi středisky k výběru
	 */
	private ListModel getStrediska() throws WSBusinessException {
		// Copies the cost centres from readAll into a new model in the same order; a
		// WSBusinessException propagates to postInitComponents, which logs it and shows an error.
		DefaultListModel model = new DefaultListModel();
		List<Stredisko> list = strediskoBL.readAll();

		for (int i = 0; i < list.size(); i++) {
			model.add(i, list.get(i));
		}
		return model;
	}

	/**
	 * Vrátí datový objekt pro výpočet výkazu
	 */
	public ParametryVypoctu getData() {
		// A new object is built from the current widgets on each call; the parametryVypoctu field
		// is not reused.
		ParametryVypoctu data = new ParametryVypoctu();

		UcetniObdobi obdobi = (UcetniObdobi)obdobiCB.getSelectedItem();
		data.setUcetniObdobi(obdobi);
		// The month combos hold Mesic items once obdobiChange has run, which postInitComponents
		// does before any caller can reach this.
		Mesic koncovy = (Mesic)mesicDoCB.getSelectedItem();
		Mesic pocatecni = (Mesic)mesicOdCB.getSelectedItem();
		data.setRokOd(pocatecni.rok);
		data.setOdObdobi(pocatecni.mesic);
		data.setRokDo(koncovy.rok);
		data.setDoObdobi(koncovy.mesic);

		// The previous period is null when there is no earlier period in obdobiCB, or when the
		// report offers none. In that case the previous month fields are left unset.
		obdobi = (UcetniObdobi)obdobiPredCB.getSelectedItem();
		data.setMinuleUcetniObdobi(obdobi);
		if (obdobi != null) {
			koncovy = (Mesic)mesicDoPredCB.getSelectedItem();
			pocatecni = (Mesic)mesicOdPredCB.getSelectedItem();
			data.setRokOdPred(pocatecni.rok);
			data.setOdObdobiPred(pocatecni.mesic);
			data.setRokDoPred(koncovy.rok);
			data.setDoObdobiPred(koncovy.mesic);
		}

		// When "all cost centres" is checked, the set stays empty; otherwise it holds every centre
		// in the chosen list, whether or not it is highlighted.
		Set<Stredisko> strediska = new HashSet<Stredisko>();
		if (!((Boolean)strediskaCB.getValue())) {
			ListModel model = stredVybL.getModel();
			for (int i = 0; i < model.getSize(); i++) {
				strediska.add((Stredisko)model.getElementAt(i));
			}
		}
		data.setStrediska(strediska);
		
		// Rounding is on for both "units" and "thousands"; only "thousands" also sets the
		// thousands flag. With "thousands" and "Řádky" selected, the result is zaokrouhleni=true,
		// naTisice=true and coZaokrouhlovat=RADKY.
		boolean isZaokrouhlovat = zaokrouhlitRB.isSelected() || zaokrouhlitTisiceRB.isSelected();
		data.setZaokrouhleni(isZaokrouhlovat);
		data.setZaokrouhleniNaTisice(zaokrouhlitTisiceRB.isSelected());
		if (isZaokrouhlovat) {
			// The target is set only when rounding is on, and is taken from whichever of the three
			// target buttons is selected.
			ParametryVypoctu.CoZaokrouhlovat coZaokrouhlovat = null;
			if (zaokrouhlovatRadkyRB.isSelected()) {
				coZaokrouhlovat = ParametryVypoctu.CoZaokrouhlovat.RADKY;
			} else if (zaokrouhlovatSyntetickeUctyRB.isSelected()) {
				coZaokrouhlovat = ParametryVypoctu.CoZaokrouhlovat.SYNTETICKE_UCTY;
			} else if (zaokrouhlovatAnalytickeUctyRB.isSelected()) {
				coZaokrouhlovat = ParametryVypoctu.CoZaokrouhlovat.ANALYTICKE_UCTY;
			}
			data.setCoZaokrouhlovat(coZaokrouhlovat);
		}

		return data;
	}

	/**
	 * Vybere vychozi predchozi obdobi dle ucetniho obdobi vypoctu
	 */
	private void refreshPredchoziObdobi() {
		if (sestava.isVypMinObd() && !predchoziCH.isSelected()) { //aktualizuj jen, neni-li zvolena zmena vychoziho predchoziho obdobi
			int index = obdobiCB.getSelectedIndex() - 1;
			UcetniObdobi minObdobi = index < 0 ? null : 
				(UcetniObdobi) obdobiCB.getItemAt(index);
			obdobiPredCB.setSelectedItem(minObdobi);
			// Rebuilds the previous month lists for the new previous period before the months are
			// set on them below.
			obdobiPredChanged();
			if (minObdobi != null) {
				// Takes a snapshot of the current main range and lets aktualizuj rewrite its month
				// and year fields in place; those rewritten fields are then read as the previous
				// range.
				ParametryVypoctu minule = getData();
				RadekBLImpl.VypocetObdobi.aktualizuj(minule); // nastaveni minulych mesicu (uprava minuleho ucetniho obdobi)
				// New Mesic objects are passed, so the selection depends on Mesic equality
				// matching an entry in the rebuilt lists.
				mesicOdPredCB.setSelectedItem(new Mesic(minule.getRokOd(), minule.getOdObdobi()));
				mesicDoPredCB.setSelectedItem(new Mesic(minule.getRokDo(), minule.getDoObdobi()));
			}
		}
	}

	/**
	 * Both month combos get their own model over the same month array, so their indices refer to
	 * the same months. The new model leaves "from" on the first month, and "to" is moved to the
	 * last month only when the list is not empty.
	 */
	private void obdobiPredChanged() {
		UcetniObdobi vybrane = (UcetniObdobi)obdobiPredCB.getSelectedItem();
		Mesic[] mesice = Mesic.getMesiceProObdobi(vybrane).toArray(new Mesic[0]);
		mesicOdPredCB.setModel(new DefaultComboBoxModel(mesice));
		mesicDoPredCB.setModel(new DefaultComboBoxModel(mesice));
		if (mesice.length > 0) {
			mesicDoPredCB.setSelectedItem(mesice[mesice.length - 1]);
		}
	}

	/**
	 * Keeps the previous start month from falling after the previous end month; the combo the user
	 * just changed wins. Comparing indices works because both combos list the same months.
	 */
	private void validatePredMesice(boolean bZmenaOd) {
		if (mesicOdPredCB.getSelectedIndex() > mesicDoPredCB.getSelectedIndex()) {
			// Example: if "to" is at index 3 and the user moves "from" to index 5, "to" becomes 5.
			// If the user instead moves "to" below "from", then "from" follows it down.
			if (bZmenaOd) mesicDoPredCB.setSelectedIndex(mesicOdPredCB.getSelectedIndex());
			else mesicOdPredCB.setSelectedIndex(mesicDoPredCB.getSelectedIndex());
		}
	}

	/**
	 * Same rule as validatePredMesice for the main range. The selection it makes fires the other
	 * combo's listener, which finds the indices equal and only refreshes the previous period.
	 */
	private void validateMesice(boolean bZmenaOd) {
		if (mesicOdCB.getSelectedIndex() > mesicDoCB.getSelectedIndex()) {
			if (bZmenaOd) mesicDoCB.setSelectedIndex(mesicOdCB.getSelectedIndex());
			else mesicOdCB.setSelectedIndex(mesicDoCB.getSelectedIndex());
		}
	}

	/**
	 * V závislosti na vybraném účetním období mění combo měsíce, které má uživatel k dispozici.
	 *
	 * Vždycky nastavuje poslední měsíc jako vybraný
	 */
	private void obdobiChange() {
		UcetniObdobi vybrane = (UcetniObdobi)obdobiCB.getSelectedItem();
		Mesic[] mesice = Mesic.getMesiceProObdobi(vybrane).toArray(new Mesic[0]);
		mesicOdCB.setModel(new DefaultComboBoxModel(mesice));
		mesicDoCB.setModel(new DefaultComboBoxModel(mesice));
		mesicDoCB.setSelectedItem(mesice[mesice.length - 1]);
	}

	/**
	 * Enables or disables both cost-centre lists and both move buttons together, in line with the
	 * "all cost centres" checkbox.
	 */
	private void setEnabledStrediska(boolean bEnabled) {
		stredListL.setEnabled(bEnabled);
		stredVybL.setEnabled(bEnabled);
		vyberBUT.setEnabled(bEnabled);
		smazBUT.setEnabled(bEnabled);
	}

	/**
	 * The only check before accepting: when "all cost centres" is unchecked, at least one centre
	 * must be in the chosen list.
	 */
	private boolean validateData() {
		if (!strediskaCB.isSelected() && stredVybL.getModel().getSize() == 0) {
			WSHlaseni.showError(WSConfig.getTitle(WSBundleConstants.GID_MESSAGES, "sestavaWizStrediska", true));
			return false;
		}
		return true;
	}

	@Override
	public void dispose() {
		if (strediskoBL != null) {
			strediskoBL.close();
		}
		super.dispose();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	// Variables declaration - do not modify
	private ButtonGroup coZaokrouhlovatBG;
	private WSLabel doLB;
	private WSLabel doPredLB;
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	/**
	 * Groups the "how to round" buttons (none, units, thousands); coZaokrouhlovatBG groups the
	 * targets (rows, synthetic accounts, analytic accounts).
	 */
	private ButtonGroup jakZaokrouhlovatBG;
	private WSComboBox mesicDoCB;
	private WSComboBox mesicDoPredCB;
	private WSComboBox mesicOdCB;
	private WSComboBox mesicOdPredCB;
	private WSRadioButton nezaokrouhlitRB;
	private WSComboBox obdobiCB;
	private WSComboBox obdobiPredCB;
	private WSLabel odLB;
	private WSLabel odPredLB;
	private WSCheckBox predchoziCH;
	private JPanel predchoziPN;
	private WSLabel rokLB;
	private WSLabel rokPredLB;
	private JButton smazBUT;
	private WSList stredListL;
	private WSList stredVybL;
	private WSCheckBox strediskaCB;
	private JButton vyberBUT;
	private JPanel vypocetSesP;
	private JPanel zaokrouhleniPN;
	private WSRadioButton zaokrouhlitRB;
	private WSRadioButton zaokrouhlitTisiceRB;
	private WSRadioButton zaokrouhlovatAnalytickeUctyRB;
	private WSRadioButton zaokrouhlovatRadkyRB;
	private WSRadioButton zaokrouhlovatSyntetickeUctyRB;
	// End of variables declaration

	private void initComponents() {
		// Designer-generated setup: it creates the widgets and lays them out with GroupLayout. The
		// placeholder "Item" models and the Czech texts set here are replaced in
		// postInitComponents.
		jakZaokrouhlovatBG = new ButtonGroup();
		coZaokrouhlovatBG = new ButtonGroup();
		jPanel1 = new JPanel();
		vypocetSesP = new JPanel();
		odLB = new WSLabel();
		rokLB = new WSLabel();
		strediskaCB = new WSCheckBox();
		jScrollPane1 = new JScrollPane();
		stredListL = new WSList();
		jScrollPane2 = new JScrollPane();
		stredVybL = new WSList();
		vyberBUT = new JButton();
		smazBUT = new JButton();
		mesicOdCB = new WSComboBox();
		obdobiCB = new WSComboBox();
		doLB = new WSLabel();
		mesicDoCB = new WSComboBox();
		predchoziCH = new WSCheckBox();
		predchoziPN = new JPanel();
		rokPredLB = new WSLabel();
		obdobiPredCB = new WSComboBox();
		odPredLB = new WSLabel();
		mesicOdPredCB = new WSComboBox();
		doPredLB = new WSLabel();
		mesicDoPredCB = new WSComboBox();
		zaokrouhleniPN = new JPanel();
		nezaokrouhlitRB = new WSRadioButton();
		zaokrouhlitRB = new WSRadioButton();
		zaokrouhlitTisiceRB = new WSRadioButton();
		zaokrouhlovatRadkyRB = new WSRadioButton();
		zaokrouhlovatSyntetickeUctyRB = new WSRadioButton();
		zaokrouhlovatAnalytickeUctyRB = new WSRadioButton();

		setLayout(new BorderLayout());

		jPanel1.setName("ePanel"); // NOI18N
		jPanel1.setLayout(new BorderLayout());

		vypocetSesP.setBorder(BorderFactory.createTitledBorder(""));

		odLB.setText("Od měsíce:");
		odLB.setVerticalAlignment(SwingConstants.TOP);

		rokLB.setText("Pro rok:");

		strediskaCB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		strediskaCB.setSelected(true);
		strediskaCB.setText("Všechny střediska");

		// Placeholder model; postInitComponents replaces it with a DefaultListModel of real cost
		// centres.
		stredListL.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
		// A double-click moves the centre, through the add button.
		stredListL.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				stredListLMouseClicked(evt);
			}
		});
		jScrollPane1.setViewportView(stredListL);

		stredVybL.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
		stredVybL.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				stredVybLMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(stredVybL);

		vyberBUT.setText("-->");
		vyberBUT.setFocusable(false);

		smazBUT.setText("<--");
		smazBUT.setFocusable(false);

		// Twelve visible rows let a full year of months drop down without scrolling.
		mesicOdCB.setMaximumRowCount(12);
		mesicOdCB.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		obdobiCB.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		doLB.setText("do:");

		mesicDoCB.setMaximumRowCount(12);
		mesicDoCB.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		predchoziCH.setText("změnit výchozí předchozí období");
		// Toggling this checkbox shows or hides the manual previous-period panel.
		predchoziCH.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				predchoziCHActionPerformed(evt);
			}
		});

		rokPredLB.setText("Pro rok:");

		odPredLB.setText("Od měsíce:");
		odPredLB.setVerticalAlignment(SwingConstants.TOP);

		mesicOdPredCB.setMaximumRowCount(12);

		doPredLB.setText("do:");

		mesicDoPredCB.setMaximumRowCount(12);

		GroupLayout predchoziPNLayout = new GroupLayout(predchoziPN);
		predchoziPN.setLayout(predchoziPNLayout);
		predchoziPNLayout.setHorizontalGroup(
				predchoziPNLayout.createParallelGroup(GroupLayout.LEADING)
				.add(predchoziPNLayout.createSequentialGroup()
						.add(predchoziPNLayout.createParallelGroup(GroupLayout.LEADING, false)
								.add(rokPredLB, 0, 1, Short.MAX_VALUE)
								.add(odPredLB, GroupLayout.PREFERRED_SIZE, 60, Short.MAX_VALUE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(predchoziPNLayout.createParallelGroup(GroupLayout.LEADING, false)
								.add(GroupLayout.TRAILING, mesicOdPredCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(GroupLayout.TRAILING, obdobiPredCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(doPredLB, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
								.add(2, 2, 2)
								.add(mesicDoPredCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				);
		predchoziPNLayout.setVerticalGroup(
				predchoziPNLayout.createParallelGroup(GroupLayout.LEADING)
				.add(predchoziPNLayout.createSequentialGroup()
						.add(predchoziPNLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(rokPredLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(obdobiPredCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(predchoziPNLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(odPredLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(mesicOdPredCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(mesicDoPredCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(doPredLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										);

		zaokrouhleniPN.setBorder(BorderFactory.createTitledBorder("Nastavení zaokrouhlení"));

		jakZaokrouhlovatBG.add(nezaokrouhlitRB);
		// "No rounding" starts selected, so the three target buttons below start disabled.
		nezaokrouhlitRB.setSelected(true);
		nezaokrouhlitRB.setText("Nezaokrouhlovat");
		// Item events fire on both selection and deselection, so the target buttons stay enabled
		// only while some rounding is chosen.
		nezaokrouhlitRB.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				nezaokrouhlitRBItemStateChanged(evt);
			}
		});

		jakZaokrouhlovatBG.add(zaokrouhlitRB);
		zaokrouhlitRB.setText("Zaokrouhlit na jednotky");

		jakZaokrouhlovatBG.add(zaokrouhlitTisiceRB);
		zaokrouhlitTisiceRB.setText("Zaokrouhlit na celé tisíce");

		coZaokrouhlovatBG.add(zaokrouhlovatRadkyRB);
		// "Rows" starts selected, so a rounding target is always selected once rounding is turned
		// on.
		zaokrouhlovatRadkyRB.setSelected(true);
		zaokrouhlovatRadkyRB.setEnabled(!nezaokrouhlitRB.isSelected());
		zaokrouhlovatRadkyRB.setLabel("Řádky");

		coZaokrouhlovatBG.add(zaokrouhlovatSyntetickeUctyRB);
		zaokrouhlovatSyntetickeUctyRB.setText("Syntetické účty");
		zaokrouhlovatSyntetickeUctyRB.setEnabled(!nezaokrouhlitRB.isSelected());
		zaokrouhlovatSyntetickeUctyRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				zaokrouhlovatSyntetickeUctyRBActionPerformed(evt);
			}
		});

		coZaokrouhlovatBG.add(zaokrouhlovatAnalytickeUctyRB);
		zaokrouhlovatAnalytickeUctyRB.setText("Analytické účty");
		zaokrouhlovatAnalytickeUctyRB.setEnabled(!nezaokrouhlitRB.isSelected());

		GroupLayout zaokrouhleniPNLayout = new GroupLayout(zaokrouhleniPN);
		zaokrouhleniPN.setLayout(zaokrouhleniPNLayout);
		zaokrouhleniPNLayout.setHorizontalGroup(
				zaokrouhleniPNLayout.createParallelGroup(GroupLayout.LEADING)
				.add(zaokrouhleniPNLayout.createSequentialGroup()
						.addContainerGap()
						.add(zaokrouhleniPNLayout.createParallelGroup(GroupLayout.LEADING)
								.add(zaokrouhleniPNLayout.createSequentialGroup()
										.add(nezaokrouhlitRB, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
										.add(18, 18, 18)
										.add(zaokrouhlovatRadkyRB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.add(zaokrouhleniPNLayout.createSequentialGroup()
												.add(zaokrouhlitTisiceRB, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
												.add(18, 18, 18)
												.add(zaokrouhlovatAnalytickeUctyRB, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
												.add(zaokrouhleniPNLayout.createSequentialGroup()
														.add(zaokrouhlitRB, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
														.add(18, 18, 18)
														.add(zaokrouhlovatSyntetickeUctyRB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
														.addContainerGap()));
		zaokrouhleniPNLayout.setVerticalGroup(
				zaokrouhleniPNLayout.createParallelGroup(GroupLayout.LEADING)
				.add(zaokrouhleniPNLayout.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(zaokrouhleniPNLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(nezaokrouhlitRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(zaokrouhlovatRadkyRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(zaokrouhleniPNLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(zaokrouhlitRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(zaokrouhlovatSyntetickeUctyRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(zaokrouhleniPNLayout.createParallelGroup(GroupLayout.BASELINE)
												.add(zaokrouhlitTisiceRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.add(zaokrouhlovatAnalytickeUctyRB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addContainerGap()));

		zaokrouhlovatRadkyRB.getAccessibleContext().setAccessibleDescription("");

		GroupLayout vypocetSesPLayout = new GroupLayout(vypocetSesP);
		vypocetSesP.setLayout(vypocetSesPLayout);
		vypocetSesPLayout.setHorizontalGroup(
				vypocetSesPLayout.createParallelGroup(GroupLayout.LEADING)
				.add(vypocetSesPLayout.createSequentialGroup()
						.addContainerGap()
						.add(vypocetSesPLayout.createParallelGroup(GroupLayout.LEADING)
								.add(strediskaCB, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
								.add(predchoziPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(vypocetSesPLayout.createParallelGroup(GroupLayout.TRAILING, false)
										.add(GroupLayout.LEADING, predchoziCH, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(GroupLayout.LEADING, vypocetSesPLayout.createSequentialGroup()
												.add(vypocetSesPLayout.createParallelGroup(GroupLayout.LEADING, false)
														.add(odLB, GroupLayout.PREFERRED_SIZE, 60, Short.MAX_VALUE)
														.add(rokLB, 0, 1, Short.MAX_VALUE))
														.addPreferredGap(LayoutStyle.RELATED)
														.add(vypocetSesPLayout.createParallelGroup(GroupLayout.LEADING, false)
																.add(GroupLayout.TRAILING, mesicOdCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.add(GroupLayout.TRAILING, obdobiCB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																.addPreferredGap(LayoutStyle.RELATED)
																.add(doLB, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
																.add(2, 2, 2)
																.add(mesicDoCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																.add(vypocetSesPLayout.createParallelGroup(GroupLayout.TRAILING, false)
																		.add(GroupLayout.LEADING, zaokrouhleniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(GroupLayout.LEADING, vypocetSesPLayout.createSequentialGroup()
																				.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(vypocetSesPLayout.createParallelGroup(GroupLayout.LEADING)
																						.add(vyberBUT)
																						.add(smazBUT))
																						.addPreferredGap(LayoutStyle.RELATED)
																						.add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))))
																						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		vypocetSesPLayout.setVerticalGroup(
				vypocetSesPLayout.createParallelGroup(GroupLayout.LEADING)
				.add(vypocetSesPLayout.createSequentialGroup()
						.addContainerGap()
						.add(vypocetSesPLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(rokLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(obdobiCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(vypocetSesPLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(odLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(mesicOdCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(mesicDoCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(doLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(predchoziCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(predchoziPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(zaokrouhleniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(strediskaCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(vypocetSesPLayout.createParallelGroup(GroupLayout.LEADING, false)
												.add(vypocetSesPLayout.createSequentialGroup()
														.add(vyberBUT)
														.addPreferredGap(LayoutStyle.RELATED)
														.add(smazBUT))
														.add(jScrollPane1)
														.add(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jPanel1.add(vypocetSesP, BorderLayout.CENTER);
		vypocetSesP.getAccessibleContext().setAccessibleName("Výpočet");

		add(jPanel1, BorderLayout.CENTER);
	}

	/**
	 * While checked, the panel is shown, and refreshPredchoziObdobi stops overwriting the previous
	 * period the user is editing.
	 */
	private void predchoziCHActionPerformed(ActionEvent evt) {
		predchoziPN.setVisible(predchoziCH.isSelected());
	}

	private void stredListLMouseClicked(MouseEvent evt) {
		// Only a left-button double-click counts. doClick goes through the button, so it does
		// nothing while setEnabledStrediska has disabled the button.
		if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
			vyberBUT.doClick();
		}
	}

	private void stredVybLMouseClicked(MouseEvent evt) {
		// Double-clicking a chosen centre returns it to the available list, through the remove
		// button.
		if (evt.getClickCount() == 2 && evt.getButton() == MouseEvent.BUTTON1) {
			smazBUT.doClick();
		}
	}
	/**
	 * Runs on both select and deselect of "no rounding", so the target buttons follow its current
	 * state.
	 */
	private void nezaokrouhlitRBItemStateChanged(ItemEvent evt) {
		zaokrouhlovatRadkyRB.setEnabled(!nezaokrouhlitRB.isSelected());
		zaokrouhlovatSyntetickeUctyRB.setEnabled(!nezaokrouhlitRB.isSelected());
		zaokrouhlovatAnalytickeUctyRB.setEnabled(!nezaokrouhlitRB.isSelected());
	}

	private void zaokrouhlovatSyntetickeUctyRBActionPerformed(ActionEvent evt) {
	}

// </editor-fold>

}
