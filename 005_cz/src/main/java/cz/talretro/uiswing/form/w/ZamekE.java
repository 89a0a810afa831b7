/*
 * Edit form for a Zamek record: a from/to date range, a value picked from a code-list combo, one
 * checkbox per module and a flag for non-accounting documents. initEPanel builds the Swing
 * components, binds each to a property of the "master" object and wires two buttons that set or
 * clear all module flags through ZamekBLImpl. When the combo holds "zamek.zamceno" or
 * "zamek.polozamceno", preSave asks ZamekBLImpl about unposted documents and uncalculated payroll
 * and lets the user cancel. postSave then marks cached table models of the document classes tied
 * to the chosen modules out of date.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.w.Zamek;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Zamek.
 *
 */
public class ZamekE extends UctoFormEB<Zamek> {

	private static final Logger LOG = LoggerFactory.getLogger(ZamekE.class);

	/**
	 * Builds the form from the ZAMKY_ID form constant alone, without a parent panel or table
	 * controller.
	 */
	public ZamekE() {
		super(UctoFormConstants.ZAMKY_ID);
	}

	/**
	 * Builds the form for a given form info, parent panel and the table controller of the list it
	 * belongs to; all three go straight to the superclass.
	 */
	public ZamekE(WSFormInfo formInfo, WSGUIPanel wsParent, WSTableBController tableBController) {
		super(formInfo, wsParent, tableBController);
	}

	/**
	 * The order matters: initComponents must create the fields before postInitComponents binds
	 * them, or postInitComponent would receive null components. customizeTabs runs last and
	 * currently does nothing.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		initComponents();
		postInitComponents();
		customizeTabs();
	}

	/**
	 * Each call ties an editor to a property of the "master" object by name. The two date fields
	 * and the combo pass their label so the label belongs to the editor. Checkboxes pass null
	 * because their own text is their caption. A property name that differs from the Zamek getter
	 * names, such as "modulFav" for isModulFav, would leave that checkbox unbound.
	 */
	private void postInitComponents() {
		postInitComponent(platiOdDataCDF, platiOdDataLB, "master", "platiOdData");
		postInitComponent(platiDoDataCDF, platiDoDataLB, "master", "platiDoData");
		postInitComponent(zamekKCB, zamekKLB, "master", "zamekK");
		postInitComponent(modulFavCH, null, "master", "modulFav");
		postInitComponent(modulFapCH, null, "master", "modulFap");
		postInitComponent(modulPhlCH, null, "master", "modulPhl");
		postInitComponent(modulZavCH, null, "master", "modulZav");
		postInitComponent(modulTxpCH, null, "master", "modulTxp");
		postInitComponent(modulTxzCH, null, "master", "modulTxz");
		postInitComponent(modulBanCH, null, "master", "modulBan");
		postInitComponent(modulPokCH, null, "master", "modulPok");
		postInitComponent(modulIntCH, null, "master", "modulInt");
		postInitComponent(modulSklCH, null, "master", "modulSkl");
		postInitComponent(modulPppCH, null, "master", "modulPpp");
		postInitComponent(modulPpvCH, null, "master", "modulPpv");
		postInitComponent(modulNapCH, null, "master", "modulNap");
		postInitComponent(modulNavCH, null, "master", "modulNav");
		postInitComponent(modulObpCH, null, "master", "modulObp");
		postInitComponent(modulObvCH, null, "master", "modulObv");
		postInitComponent(modulMajCH, null, "master", "modulMaj");
		// modulLeaCH is bound like every other module box, although initComponents creates it
		// disabled.
		postInitComponent(modulLeaCH, null, "master", "modulLea");
		postInitComponent(modulMzdCH, null, "master", "modulMzd");
		// neucetni is bound and saved with the record, but postSave does not look at it, so it
		// never triggers a table refresh.
		postInitComponent(neucetniCH, null, "master", "neucetni");

		// Runs after binding. It only sets the titled border of the module panel. Label texts are
		// handled by postInitComponent or left as set in initComponents.
		localizeLabels();

		// Both buttons share one helper. true is passed for the "mark all" button and false for
		// the "unmark all" button, and the value goes unchanged to checkAllModuls.
		initCheckAllButton(checkAllBT, "oznacitVseBT", true);
		initCheckAllButton(uncheckAllBT, "odznacitVseBT", false);
	}

	/**
	 * Sets the button caption from msgKey, then adds a listener. The listener reads getVo() at
	 * click time, not when it is wired, so it always acts on the record currently shown. The cast
	 * assumes the form's business object is a ZamekBLImpl; any other type would throw
	 * ClassCastException on click.
	 */
	private void initCheckAllButton(WSButton checkButton, String msgKey, boolean bCheck) {
		localizeButton(checkButton, msgKey);
		checkButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With no record loaded the click is ignored, so checkAllModuls is never handed
				// null.
				if (getVo() != null) {
					((ZamekBLImpl) getVoBL()).checkAllModuls(getVo(), bCheck);
				}
			}
		});
	}

	/**
	 * Empty hook kept in the initEPanel sequence; tab adjustments would go here.
	 */
	private void customizeTabs() {
	}

	/**
	 * Sets the module panel border from the message key "zamekPlatnostVModulech" instead of the
	 * fixed title given in initComponents.
	 */
	private void localizeLabels() {
		localizeTitledBorder(modulyPN, "zamekPlatnostVModulech");
	}

	/**
	 * Order of checks: the superclass validation first, then the early exit for unchanged records,
	 * then the two confirmations. Returning false stops the save. Example: the combo holds
	 * "zamek.polozamceno", the record is new, unposted documents exist and the user declines, so
	 * the result is false. If the user accepts instead and no uncalculated payroll exists, the
	 * result is true.
	 */
	@Override
	protected boolean preSave(Zamek vo) {
		// If the superclass rejects the record, neither the business layer nor the user is
		// consulted, and the false is returned at the end.
		boolean preSaveResult = super.preSave(vo);
		if (preSaveResult) {
			// A stored record with no changed values is saved without warnings, which also skips
			// both business-layer queries.
			if (vo.isPersistent() && !isVoValueChanged()) {
				return preSaveResult;
			}

			// Constant-first equals keeps a null zamekK from throwing. Because of the
			// short-circuit &&, existNezauctovaneDoklady is called only for the two listed combo
			// values; any other value skips the query entirely.
			try {
				if (("zamek.zamceno".equals(vo.getZamekK()) || "zamek.polozamceno".equals(vo.getZamekK()))
						&& ((ZamekBLImpl) getVoBL()).existNezauctovaneDoklady(vo)
				) {
					// The second argument is the text used when the message key gives nothing.
					String msg =
							getMessage(
									"dokladTestNezauctovaneExistujiDoklady",
									"V některém z modulů zamykaného období existují nezaúčtované doklady."
							);
					// Declining cancels the save at once, so the payroll check below is not run.
					// Accepting falls through to it, so the user may see two dialogs in a row.
					boolean cont = askForPreSaveContinue(msg);
					if (!cont) {
						return false;
					}
				}

				// Same condition on zamekK as above, evaluated again after the first dialog, with
				// the payroll query existNevypocteneMzdy.
				if (("zamek.zamceno".equals(vo.getZamekK()) || "zamek.polozamceno".equals(vo.getZamekK()))
						&& ((ZamekBLImpl) getVoBL()).existNevypocteneMzdy(vo)
				) {
					String msg =
							getMessage("mzdyTestNevypocteneExistujiMzdy", "V zamykaném období existuje nevypočtená mzda.");
					boolean cont = askForPreSaveContinue(msg);
					if (!cont) {
						return false;
					}
				}
			}
			catch (WSDaoLocalizedException e) {
				WSHlaseni.showError(this, e.getLocalizedMessage());
			}
		}

		return preSaveResult;
	}

	/**
	 * Runs the superclass post-save first, then checks each module group on its own. Any number of
	 * document classes can be marked in one save. Example: with only modulBan and modulSkl set,
	 * DoklInt and DoklSklad are marked, and DoklFak and DoklObch are left as they are. The
	 * modulMzd and modulLea flags mark nothing here.
	 */
	@Override
	protected void postSave(Zamek savedVO, boolean bFinalSave) {
		super.postSave(savedVO, bFinalSave);
		// Invoice-type modules and the other receivables, payables and tax-claim modules share one
		// cached class, DoklFak.
		if (savedVO.isModulFav() || savedVO.isModulFap() || savedVO.isModulPhl() || savedVO.isModulZav() || savedVO.isModulTxp()
				|| savedVO.isModulTxz()
		) {
			WSFormFactory.getTableModelsContainer().setOutOfDate(DoklFak.class, true);
		}
		// Bank, cash and internal modules share DoklInt.
		if (savedVO.isModulBan() || savedVO.isModulPok() || savedVO.isModulInt()) {
			WSFormFactory.getTableModelsContainer().setOutOfDate(DoklInt.class, true);
		}
		if (savedVO.isModulSkl()) {
			WSFormFactory.getTableModelsContainer().setOutOfDate(DoklSklad.class, true);
		}
		// Demand, offer and order modules in both directions share DoklObch.
		if (savedVO.isModulPpp() || savedVO.isModulPpv() || savedVO.isModulNap() || savedVO.isModulNav() || savedVO.isModulObp()
				|| savedVO.isModulObv()
		) {
			WSFormFactory.getTableModelsContainer().setOutOfDate(DoklObch.class, true);
		}
		// The class is named by a string, so this form compiles without it on the classpath.
		if (savedVO.isModulMaj()) {
			try {
				// If the class cannot be loaded at runtime, the ClassNotFoundException is
				// swallowed and nothing is marked for this module.
				WSFormFactory.getTableModelsContainer().setOutOfDate("cz.talretro.vo.maj.Majetek", true);
			}
			catch (ClassNotFoundException cnfe) {
				// nedeje se
			}
		}
	}

	/**
	 * Empty on purpose: this form registers no listeners on property changes of the record.
	 */
	@Override
	protected void initPropertyValueChangeListeners() {
	}

	/**
	 * Creates the components and lays out the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		// Fields are created in this method and not in their declarations. Anything used before
		// initEPanel calls initComponents is still null.
		wSTextField1 = new cz.talretro.uiswing.component.WSTextField();
		bodyPN = new javax.swing.JPanel();
		platiOdDataLB = new cz.talretro.uiswing.component.WSLabel();
		platiDoDataLB = new cz.talretro.uiswing.component.WSLabel();
		zamekKLB = new cz.talretro.uiswing.component.WSLabel();
		platiOdDataCDF = new cz.talretro.uiswing.component.WSComboDateField();
		platiDoDataCDF = new cz.talretro.uiswing.component.WSComboDateField();
		zamekKCB = new cz.talretro.uiswing.component.WSLokCiselnikCB();
		modulyPN = new javax.swing.JPanel();
		modulFavCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulFapCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulSklCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulBanCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulPokCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulIntCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulPppCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulPpvCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulNavCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulNapCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulObpCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulObvCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulMajCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulLeaCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulMzdCH = new cz.talretro.uiswing.component.WSCheckBox();
		checkAllBT = new cz.talretro.uiswing.component.WSButton();
		uncheckAllBT = new cz.talretro.uiswing.component.WSButton();
		modulTxpCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulPhlCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulTxzCH = new cz.talretro.uiswing.component.WSCheckBox();
		modulZavCH = new cz.talretro.uiswing.component.WSCheckBox();
		neucetniCH = new cz.talretro.uiswing.component.WSCheckBox();

		wSTextField1.setText("wSTextField1");

		bodyPN.setName("ePanel");

		// Texts set here are the defaults shown before localization. postInitComponents later
		// passes the module panel border and both buttons to the localize helpers with message
		// keys.
		platiOdDataLB.setText("Od:");

		platiDoDataLB.setText("Do:");

		zamekKLB.setText("Zámek:");

		modulyPN.setBorder(javax.swing.BorderFactory.createTitledBorder("Platnost v modulech"));

		modulFavCH.setText("Faktury vydané");

		modulFapCH.setText("Faktury přijaté");

		modulSklCH.setText("Sklad");

		modulBanCH.setText("Banka");

		modulPokCH.setText("Pokladna");

		modulIntCH.setText("Interní doklady");

		modulPppCH.setText("Poptávky přijaté");

		modulPpvCH.setText("Poptávky vydané");

		modulNavCH.setText("Nabídky vydané");

		modulNapCH.setText("Nabídky přijaté");

		modulObpCH.setText("Objednávky přijaté");

		modulObvCH.setText("Objednávky vydané");

		modulMajCH.setText("Majetek");

		modulLeaCH.setText("Leasing");
		// Created disabled, so the user cannot change the leasing flag from this form.
		modulLeaCH.setEnabled(false);

		modulMzdCH.setText("Mzdy");

		// Both button captions are replaced by localizeButton with the keys "oznacitVseBT" and
		// "odznacitVseBT".
		checkAllBT.setText("Označit vše");

		uncheckAllBT.setText("Odznačit vše");

		modulTxpCH.setText("Uplatnění daně - pohledávky");

		modulPhlCH.setText("Ost. pohledávky");

		modulTxzCH.setText("Uplatnění daně - závazky");

		modulZavCH.setText("Ost. závazky");

		// Module panel, horizontal axis. The two buttons form a row indented 12 px, each fixed at
		// 116 px wide. Below them sit three checkbox columns with minimum widths of about 187, 185
		// and 178 px. GroupLayout needs every component in both the horizontal and the vertical
		// group, so a new module checkbox must be added here and in the vertical group below.
		org.jdesktop.layout.GroupLayout modulyPNLayout = new org.jdesktop.layout.GroupLayout(modulyPN);
		modulyPN.setLayout(modulyPNLayout);
		modulyPNLayout.setHorizontalGroup(modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				modulyPNLayout.createSequentialGroup().add(modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
						modulyPNLayout.createSequentialGroup().add(12, 12, 12).add(checkAllBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(
								uncheckAllBT,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								116,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
						)

				).add(
						modulyPNLayout.createSequentialGroup().addContainerGap().add(modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
								modulyPNLayout.createSequentialGroup().add(modulyPNLayout.createParallelGroup(
										org.jdesktop.layout.GroupLayout.LEADING
								).add(modulMajCH, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
										modulPpvCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE
								)).add(33, 33, 33)
						).add(
								modulyPNLayout.createSequentialGroup().add(
										modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
												modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING,
														false
												).add(org.jdesktop.layout.GroupLayout.LEADING, modulPppCH, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
														org.jdesktop.layout.GroupLayout.LEADING,
														modulBanCH,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE
												).add(
														org.jdesktop.layout.GroupLayout.LEADING,
														modulFapCH,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE
												).add(org.jdesktop.layout.GroupLayout.LEADING, modulTxpCH, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(
												modulFavCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												187,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										)
								).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE
								)
						)
						).add(
								modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(modulPokCH, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE).add(
										modulNavCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE
								).add(
										modulNapCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE
								).add(
										modulLeaCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE
								).add(
										modulTxzCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										185,
										Short.MAX_VALUE
								).add(
										modulPhlCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										185,
										Short.MAX_VALUE
								).add(
										modulZavCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										185,
										Short.MAX_VALUE
								)
						).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
								modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(modulMzdCH, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE).add(
										modulObvCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										178,
										Short.MAX_VALUE
								).add(
										modulObpCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										178,
										Short.MAX_VALUE
								).add(
										modulIntCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										178,
										Short.MAX_VALUE
								).add(
										modulSklCH,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										178,
										Short.MAX_VALUE
								)
						)
				))
						.addContainerGap()
		));
		// Vertical axis. Checkboxes from different columns are paired into rows aligned on their
		// text baseline. The Pok, Nav, Nap and Lea column is stacked as its own sequence beside
		// those rows. A stretchable gap of at least 18 px then pushes the button row to the
		// bottom.
		modulyPNLayout.setVerticalGroup(modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				modulyPNLayout.createSequentialGroup().add(
						modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(
								modulyPNLayout.createSequentialGroup().add(
										modulyPNLayout.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE
										).add(modulFavCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
												modulPhlCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										)
								).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
										modulyPNLayout.createParallelGroup(
												org.jdesktop.layout.GroupLayout.TRAILING
										).add(modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(
												modulSklCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										).add(
												modulZavCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										)).add(
												modulFapCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												20,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										)
								).add(5, 5, 5).add(
										modulyPNLayout.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE
										).add(modulTxzCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(modulTxpCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
										modulyPNLayout.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE
										).add(modulIntCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
												modulBanCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										)
								).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
										modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(
												modulPppCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										).add(modulObpCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								).add(0, 0, 0).add(
										modulyPNLayout.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE
										).add(modulPpvCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
												modulObvCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										)
								).add(18, 18, 18).add(
										modulyPNLayout.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE
										).add(modulMajCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
												modulMzdCH,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										)
								)
						).add(
								modulyPNLayout.createSequentialGroup().add(modulPokCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED
								).add(modulNavCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
										0,
										0,
										0
								).add(modulNapCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
										18,
										18,
										18
								).add(modulLeaCH, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, Short.MAX_VALUE).add(
						modulyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(checkAllBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
								uncheckAllBT,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
						)
				).addContainerGap()
		));
		// This checkbox lies outside the module panel, so neither layout above places it; the body
		// layout does.
		neucetniCH.setText("Zamykat i neúčetní doklady");

		// Body panel, horizontal axis. The three labels share one column, with the "from" label
		// fixed at 106 px. The date fields and combo follow after an unrelated gap. The module
		// panel and the non-accounting checkbox (321 px) sit at the same left edge below.
		org.jdesktop.layout.GroupLayout bodyPNLayout = new org.jdesktop.layout.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				bodyPNLayout.createSequentialGroup().addContainerGap().add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
						modulyPN,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
				).add(
						bodyPNLayout.createSequentialGroup().add(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING,
								false
						).add(org.jdesktop.layout.GroupLayout.LEADING, zamekKLB, 0, 1, Short.MAX_VALUE).add(
								org.jdesktop.layout.GroupLayout.LEADING,
								platiDoDataLB,
								0,
								0,
								Short.MAX_VALUE
						).add(
								org.jdesktop.layout.GroupLayout.LEADING,
								platiOdDataLB,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								106,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
						)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(
								bodyPNLayout.createParallelGroup(
										org.jdesktop.layout.GroupLayout.LEADING
								).add(platiOdDataCDF, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(
										platiDoDataCDF,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
								).add(zamekKCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						)
				).add(
						neucetniCH,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
						321,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
				)).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		));
		// Body panel, vertical order: the "from" row, then the "to" row with the combo row under
		// it, then an 18 px gap, the module panel, the checkbox, and a trailing gap of at least 30
		// px.
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				bodyPNLayout.createSequentialGroup().addContainerGap().add(
						bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(
								platiOdDataCDF,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
						).add(platiOdDataLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
				).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
						bodyPNLayout.createParallelGroup(
								org.jdesktop.layout.GroupLayout.LEADING
						).add(
								bodyPNLayout.createSequentialGroup().add(
										platiDoDataLB,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
								).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
										bodyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(
												zamekKLB,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
										).add(zamekKCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								)
						).add(
								platiDoDataCDF,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
						)
				).add(18, 18, 18).add(
						modulyPN,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
				).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(
						neucetniCH,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE
				).addContainerGap(30, Short.MAX_VALUE)
		));
		// The form itself shows bodyPN at its preferred size. The trailing gaps (141 px wide, 93
		// px high) take up any extra space, so the body panel does not stretch.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(141, Short.MAX_VALUE)
		));
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().add(bodyPN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(93, Short.MAX_VALUE)
		));
	}//GEN-END:initComponents

	/**
	 * Pomocna metoda pro spusteni formulare za ucelem jeho testovani ci ladeni.
	 */
	public static void main(String args[]) {
		// Opens the form on its own through the preview helper of the base class.
		createAndShowFormPreview(ZamekE.class);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JPanel bodyPN;
	/**
	 * The action for this button and uncheckAllBT is attached in initCheckAllButton, not in
	 * initComponents.
	 */
	private cz.talretro.uiswing.component.WSButton checkAllBT;
	private cz.talretro.uiswing.component.WSCheckBox modulBanCH;
	private cz.talretro.uiswing.component.WSCheckBox modulFapCH;
	private cz.talretro.uiswing.component.WSCheckBox modulFavCH;
	private cz.talretro.uiswing.component.WSCheckBox modulIntCH;
	/**
	 * Bound to "modulLea" but created disabled.
	 */
	private cz.talretro.uiswing.component.WSCheckBox modulLeaCH;
	private cz.talretro.uiswing.component.WSCheckBox modulMajCH;
	private cz.talretro.uiswing.component.WSCheckBox modulMzdCH;
	private cz.talretro.uiswing.component.WSCheckBox modulNapCH;
	private cz.talretro.uiswing.component.WSCheckBox modulNavCH;
	private cz.talretro.uiswing.component.WSCheckBox modulObpCH;
	private cz.talretro.uiswing.component.WSCheckBox modulObvCH;
	private cz.talretro.uiswing.component.WSCheckBox modulPhlCH;
	private cz.talretro.uiswing.component.WSCheckBox modulPokCH;
	private cz.talretro.uiswing.component.WSCheckBox modulPppCH;
	private cz.talretro.uiswing.component.WSCheckBox modulPpvCH;
	private cz.talretro.uiswing.component.WSCheckBox modulSklCH;
	private cz.talretro.uiswing.component.WSCheckBox modulTxpCH;
	private cz.talretro.uiswing.component.WSCheckBox modulTxzCH;
	private cz.talretro.uiswing.component.WSCheckBox modulZavCH;
	private javax.swing.JPanel modulyPN;
	/**
	 * Bound to the "neucetni" property; postSave ignores it.
	 */
	private cz.talretro.uiswing.component.WSCheckBox neucetniCH;
	private cz.talretro.uiswing.component.WSComboDateField platiDoDataCDF;
	private cz.talretro.uiswing.component.WSLabel platiDoDataLB;
	private cz.talretro.uiswing.component.WSComboDateField platiOdDataCDF;
	private cz.talretro.uiswing.component.WSLabel platiOdDataLB;
	private cz.talretro.uiswing.component.WSButton uncheckAllBT;
	private cz.talretro.uiswing.component.WSTextField wSTextField1;
	/**
	 * Its value is bound to zamekK, the value preSave compares with "zamek.zamceno" and
	 * "zamek.polozamceno" to decide whether to warn.
	 */
	private cz.talretro.uiswing.component.WSLokCiselnikCB zamekKCB;
	private cz.talretro.uiswing.component.WSLabel zamekKLB;
	// End of variables declaration//GEN-END:variables
}
