/*
 * Shows stock cards (skladové karty) for the project's current accounting period and adds stock
 * tools to the table toolbar. The anonymous table controller built in
 * createDefaultTableBController assembles that toolbar. It merges the XLS/XML export buttons into
 * one export/import combo. It then adds mass update, sums, negative-stock listing, date
 * correction, the stock-state wizard and a test-mode repair action, each gated by project
 * features, privileges or admin rights. The private factory methods create the actions, and
 * WSUIUtil.initActionProps labels each one with a key in the actions bundle group.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.skl.impl.ResultKontrolaSkladu;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.skl.impl.SumaceSkladKartaHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.cen.CenikB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dok.UctoMassUpdateController;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.skl.SkladKarta;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkladKartaB extends UctoFormB<SkladKarta> {

	private final static Logger LOG = LoggerFactory.getLogger(CenikB.class);
	
	public SkladKartaB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
		
		// The equality filter on ucetObdobi uses the period the project holds at this moment, so
		// the rows loaded belong only to that accounting period.
		WSFilters.WSFilter obdobiFilter = WSFilters.eq("ucetObdobi", getUctoProject().getUcetniObdobi());
		getVoBL().putPropertyFilter("ucetObdobi", obdobiFilter);
	}
	
	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		// This runs after the base class has finished building the components, so the table
		// controller it switches on already exists.
		getTableBController().enableTableChecker();
	}

	/**
	 * The sums button built here is added only for tables that autoload (see createUserToolBar).
	 */
	private Action createSumAction() {
		Action sumyAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showSumyInfo();
			}
		};
		WSUIUtil.initActionProps(sumyAction, WSBundleConstants.GID_ACTIONS, "sumyPolDokl");

		return sumyAction;
	}
	
	private Action createStavSkladuAction() {
		Action ssAction = new AbstractAction() {
			public void actionPerformed(ActionEvent ae) {
				try {
					// The form is obtained by id through the factory and cast to StavSkladuWizard.
					// A user without access sees the denial message instead of the wizard.
					StavSkladuWizard ssWizard = (StavSkladuWizard)WSFormFactory.createForm(7018, getOwnerForm());
					ssWizard.showForm();
				} catch (WSAccessDeniedException exc) {
					WSHlaseni.showError(exc.getLocalizedMessage());
				}
			}
		};
		WSUIUtil.initActionProps(ssAction, WSBundleConstants.GID_ACTIONS, "stavSkladu");

		return ssAction;
	}

	private Action createDatVystToDatSkladAction() {
		Action datVystToDatSkladAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The work runs inside a WSProgressProcess owned by the application frame. The
				// outcome is reported only after processAndCatchForeignExceptions returns.
				Frame ownerFrame = getGui().getFrame();
				WSProgressProcess process = new WSProgressProcess(ownerFrame);
				process.setTask(new WSRunnableTask() {
					@Override
					public void processRun() throws Throwable {
						SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL();
						try {
							// This check must come before the write. Any non-empty list of
							// negative items for the current period throws a business exception,
							// so zapisDatVystDoDatSklad never runs and the user is told some items
							// would stay negative.
							List<ResultKontrolaSkladu> rks = skladKartaBL.findPolozkyVZaporu(getUctoProject().getUcetniObdobi(), null, null, null);
							if (rks != null && !rks.isEmpty()) {
								String msg = SkladKartaB.this.getMessage("zapisDatVystToDatSkladZustaneZapor", "Některé položky budou po opravě v záporu");
								throw new WSBusinessException(msg);
							}
							skladKartaBL.zapisDatVystDoDatSklad(getUctoProject().getUcetniObdobi());
						} catch (WSDaoException ex) {
							throw new UnsupportedOperationException(ex);
						}
					}
				});
				try {
					// The success info is shown only when the process reports true.
					boolean ok = process.processAndCatchForeignExceptions();
					if (ok) {
						WSHlaseni.showInfo(getMessage("zapisDatVystToDatSkladVPoradku", "Oprava datumů proběhla úspěšně."));
					}
				} catch (WSApplicationException ex) {
					// A WSBusinessException shows just its own text. Any other
					// WSApplicationException shows a generic "dates could not be corrected"
					// message with the exception attached.
					if (ex instanceof WSBusinessException) {
						WSHlaseni.showError(ex.getMessage());
					}
					else {
						WSHlaseni.showError(getMessage("zapisDatVystToDatSkladSpatne", "Datumy se nepodařilo opravit."), ex);
					}
				}
			}
		};
		WSUIUtil.initActionProps(datVystToDatSkladAction, WSBundleConstants.GID_ACTIONS, "zapisDatVystDoDatSklad");

		return datVystToDatSkladAction;
	}
	
	private Action createVypisZapornePolozkyAction() {
		Action vypisZapornePolozky = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The wizard receives this form as its owner, so it can work with this form's
				// data.
				VypisPolozekVZaporuWizard wizard = new VypisPolozekVZaporuWizard(getGui(), SkladKartaB.this);
				wizard.showForm();
			}
		};
		WSUIUtil.initActionProps(vypisZapornePolozky, WSBundleConstants.GID_ACTIONS, "vypisZapornePolozky");
		return vypisZapornePolozky;
	}

	private void showSumyInfo() {
		try {
			// The helper computes the sums from this form's business layer and formats them as
			// text. The result is shown in a read-only monospaced text area, 70 columns wide.
			SumaceSkladKartaHelper sumace = new SumaceSkladKartaHelper((SkladKartaBLImpl) getVoBL());
			String vysledky = sumace.formatSumaceGroup(sumace.createSumyInfo());
			int maxLines = 18;
			WSTextArea wta = new WSTextArea(vysledky, maxLines, 70);
			wta.getTextArea().setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
			wta.getTextArea().setEditable(false);
			// Rows are counted by splitting on newlines. With 25 lines, which is more than 18, the
			// preferred height is fixed at 18 * 20 = 360 pixels. The width grows by the
			// scrollbar's width so that the bar does not take space from the 70 text columns.
			int rowCount = vysledky.split("\n").length;
			if (rowCount > maxLines) {
				Dimension dim = wta.getPreferredSize();
				dim.height = maxLines * 20;
				dim.width += wta.getVerticalScrollBar().getPreferredSize().width;
				wta.setPreferredSize(dim);
			}
			String title = getMessage("sumSkladKartyTitle", "Sumy aktuálně zobrazených skladových karet");
			WSOptionPane.showMessageDialog(this, wta, title, JOptionPane.INFORMATION_MESSAGE);
		} catch (WSDaoException ex) {
			// On a DAO failure, the error text comes from the business layer's messages, and the
			// exception is attached to the error dialog.
			String errMsg = getVoBL().getMessage("sumSkladKartyChyba", "Nepodařilo se provést sumaci skladových karet.");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new UctoTableBController<SkladKarta>(this, tableModel, tableType) {
			/**
			 * Akce exportu XLS a importu XML nahradit spolecnym tlacitkem exportu/importu
			 */
			@Override
			protected WSToolBar createExtendedToolBar(int toolBarId) {
				// isActionNeeded tests the export bits of toolBarId. If either bit is set, both
				// are cleared so the base toolbar creates no separate export buttons. A single
				// combo button is added instead, with bXls passed as the first two flags and bXml
				// as the third.
				boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
				boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
				if (bXls || bXml) {
					toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
				}
				WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
				if (bXls || bXml) {
					ImportUtil importUtil = new ImportUtil(this);
					toolBar.add(importUtil.createExportImportButton(bXls, bXls, bXml, false));
				}
				return toolBar;
			}
			@Override
			protected WSToolBar createUserToolBar() {
				WSToolBar toolBar = super.createUserToolBar();
				// The base class may return no toolbar, so an empty one is created to hold the
				// buttons added below.
				if (toolBar == null) {
					toolBar = new WSToolBar();
				}
				Set<String> massUpdateProperties = ((SkladKartaBLImpl) getVoBL()).createMassUpdateProperties();
				// The mass-update combo appears only when all of these hold: the business layer
				// offers at least one property, the project supports mass changes, and the user
				// holds the HromZmeny privilege for this form id. Its enabled state is taken once,
				// from isEditationEnabled at creation.
				if (massUpdateProperties != null && !massUpdateProperties.isEmpty() &&
						(SkladKartaB.this.getUctoProject().isHromadneZmenySupported() && SkladKartaB.this.getUctoProject().hasFeaturePrivilege(SkladKartaB.this.getFormInfo().getId(), UctoPristPravaFeatures.HromZmeny))) {
						WSMassUpdateController hzCtrl = new UctoMassUpdateController(SkladKartaB.this, SkladKartaB.this.getFormInfo().getId());
						hzCtrl.setAvailableProperties(massUpdateProperties);
						WSComboButton button = hzCtrl.createMassUpdateComboButton();
						button.setEnabled(isEditationEnabled());
						toolBar.add(button);
				}
				// Sums are offered only when the table loads its rows automatically.
				if (getTableType() != WSTableConstants.TableType.WITHOUT_AUTOLOADING) {
					toolBar.addLargeButton(SkladKartaB.this.createSumAction());
				}
				// Listing negative items needs the extended stock functions. The date correction
				// additionally needs an admin user.
				if (SkladKartaB.this.getUctoProject().isRozsireneSkladoveFunkceSupported()) {
					toolBar.addLargeButton(SkladKartaB.this.createVypisZapornePolozkyAction());
					if (SkladKartaB.this.getUctoProject().isUzivAdmin()) {
						toolBar.addLargeButton(SkladKartaB.this.createDatVystToDatSkladAction());
					}
				}
				toolBar.addLargeButton(SkladKartaB.this.createStavSkladuAction());
				// The repair action exists only for admins while WSUIUtil.TEST is on.
				if (SkladKartaB.this.getProject().isUzivAdmin() && WSUIUtil.TEST) {
					Action opravSkladAction = new AbstractAction() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// Repair works on the selected card's id. With no card selected, an
							// error message is shown instead.
							if (SkladKartaB.this.getVo() != null) {
								int skladKartaId = SkladKartaB.this.getVoId();
								new OpravSkladUtil().opravSkladActionPerformed(SkladKartaB.this.getUctoProject(), getGui().getFrame(), skladKartaId);
							}
							else {
								String msg = SkladKartaB.this.getMessage("skladKartaNeniVybrana", "Není vybrána žádná skladová karta.");
								WSHlaseni.showError(msg);
							}
						}
					};
					WSUIUtil.initActionProps(opravSkladAction, WSBundleConstants.GID_ACTIONS, "opravSkladKartu");
					toolBar.addLargeButton(opravSkladAction);
				}
				return toolBar;
			}

			@Override
			public boolean isRowDeletable(WSValueObject vo) {
				// u radku z pohledu se kontroluje puvodni skladova karta
				SkladKarta karta;
				// A view row carries its stock card under "_this", and that card is what the
				// business layer checks. Deletion requires both the business check and the base
				// controller's check to pass.
				if (vo instanceof WSViewVo) {
					karta = (SkladKarta)((WSViewVo)vo).getValue("_this"); 
				}
				else {
					karta = (SkladKarta)vo;
				}
				return getVoBL().isVoDeletable(karta) && super.isRowDeletable(vo);
			}
		};
	}


}
