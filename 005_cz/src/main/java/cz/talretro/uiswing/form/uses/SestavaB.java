/*
 * Browse form for Sestava records that replaces the default table controller with an inner one to
 * add toolbar actions. When the project parameters enable it, the toolbar gets a report-test
 * action. For Slovak legislation it gets PDF print and XML export if the accounting period ends in
 * 2014 or earlier, and otherwise a combined XML export of two reports looked up by type. The
 * public static helpers do the file choice, validation, XML or PDF generation and error reporting,
 * and the actions delegate to them. The controller keeps the created actions in fields so
 * refreshActions can enable them only while a current record exists.
 */
package cz.talretro.uiswing.form.uses;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.reports.PdfSigner;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.uses.SestavaPdfFiller;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.service.uses.impl.SestavaHelper;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.FileUtil;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSFileFilter;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.TypOrganizace;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class SestavaB extends UctoFormB<Sestava> {

	private static final Logger LOG = LoggerFactory.getLogger(SestavaB.class);

	public SestavaB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected WSTableBController createDefaultTableBController(
			WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {

		// Returning the inner controller is what makes createUserToolBar and refreshActions below
		// take effect for this form.
		return new SestavaTableBController(this, tableModel, tableType);
	}

	/**
	 * Action používaná k test sestav.
	 */
	protected Action createTestSestavAction() {
		// Runs the BL report test. A WSBusinessException is shown as an error pane with its
		// message, and success shows "OK".
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SestavaBLImpl sestavaBL = (SestavaBLImpl) getVoBL();
				try {
					sestavaBL.testSestavy();
					WSHlaseni.showInfo("OK");
				} catch (WSBusinessException ex) {
					WSHlaseni.showErrorPane(ex.getMessage());
				}
			}
		};
		action.putValue(Action.NAME, "Test sestav");
		return action;
	}

	/**
	 * Table B controler pro sestavy.
	 */
	private class SestavaTableBController extends UctoTableBController {


		/**
		 * Each action is assigned only when createUserToolBar adds it, so a null field means that
		 * button is not on the toolbar.
		 */
		private Action tiskPdfAction;
		private Action exportXmlAction;
		private	Action exportXmlUctovnaZavierkaAction;

		public SestavaTableBController(WSFormPane parentForm,
				WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {

			super(parentForm, tableModel, tableType);
		}

		@Override
		public boolean isRowDeletable(WSValueObject vo) {
			// Whether a row may be deleted is decided by the business layer for each value object.
			return (getVoBL().isVoDeletable(vo));
		}

		/**
		 * Přidá možnost testu sestav a pro slovenskou legislativu tisk a export
		 * sestav.
		 */
		@Override
		protected WSToolBar createUserToolBar() {
			// The superclass may return null. Each branch below then creates a rollover toolbar
			// lazily, and both branches share the same one, so the result is still null when
			// neither applies.
			WSToolBar userToolBar = super.createUserToolBar();

			ParamProvider pp = SestavaB.this.getUctoProject().getParamProvider();
			if (pp.isTestSestav()) {
				if (userToolBar == null) {
					userToolBar = new WSToolBar();
					userToolBar.setRollover(true);
				}
				userToolBar.addLargeButton(createTestSestavAction());
			}

			if (SestavaB.this.getUctoProject().isSlovenskaLegislativa()) {
				if (userToolBar == null) {
					userToolBar = new WSToolBar();
					userToolBar.setRollover(true);
				}

				// The year comes from the end date of the accounting period. For example, a period
				// ending in 2014 gives rok 2014 and adds PDF plus XML, while one ending in 2015
				// adds only the combined export.
				int rok = SestavaB.this.getUctoProject().getUcetniObdobi().getPlatiDoData().get(Calendar.YEAR);
				if(rok <= 2014){
					tiskPdfAction = createTiskPdfAction(SestavaB.this.getOwnerForm());
					userToolBar.addLargeButton(tiskPdfAction);

					exportXmlAction = createExportXmlAction(SestavaB.this.getOwnerForm());
					userToolBar.addLargeButton(exportXmlAction);
				}else{
					exportXmlUctovnaZavierkaAction = createExportRozvahaVysledovkaXmlAction(SestavaB.this.getOwnerForm());
					userToolBar.addLargeButton(exportXmlUctovnaZavierkaAction);
				}
			}
			return userToolBar;
		}

		@Override
		public void refreshActions() {
			// Every action that was created is enabled only while the form has a current Sestava.
			super.refreshActions();
			if (tiskPdfAction != null) {
				tiskPdfAction.setEnabled(SestavaB.this.getVo() != null);
			}
			if (exportXmlAction != null) {
				exportXmlAction.setEnabled(SestavaB.this.getVo() != null);
			}
			if (exportXmlUctovnaZavierkaAction != null) {
				exportXmlUctovnaZavierkaAction.setEnabled(SestavaB.this.getVo() != null);
			}
		}

	}

	private Action createExportXmlAction(final WSFormPane ownerPane) {
		final Action sestavaDoXml = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Sestava sestava = getVo();
				SestavaBLImpl sestavaBL = (SestavaBLImpl) getVoBL();
				// Exports only the currently selected record, which leads to the single-report
				// branch of exportDoXml.
				exportDoXml(ownerPane, sestavaBL, sestava);
			} // actionPerformed
		};
		WSUIUtil.initActionProps(sestavaDoXml, WSBundleConstants.GID_ACTIONS, "sestavaDoXml");
		return sestavaDoXml;
	}

	private Action createExportRozvahaVysledovkaXmlAction(final WSFormPane ownerPane) {
		final Action sestavaDoXml = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent event) {
				try {
					SestavaBLImpl sestavaBL = (SestavaBLImpl) getVoBL();
					// Settings are taken for the period end date. mikro is true only when the unit
					// type key is "typUcJednotky.mikro", and both reports are looked up for the
					// end date's year. A business exception here is only logged and no message is
					// shown to the user.
					Calendar platiDoData = getUctoProject().getUcetniObdobi().getPlatiDoData();
					Nastaveni nast = getUctoProject().getNastaveni(platiDoData);
					TypOrganizace organizace = nast.getTypOrganizace();
					boolean mikro = getUctoProject().isSlovenskaLegislativa() &&
							 "typUcJednotky.mikro".equals(nast.getTypUcJednotkyK());
					Sestava rozvaha = sestavaBL.findSestava(organizace, "typSestavy.rozvaha", platiDoData.get(Calendar.YEAR), true, mikro);
					Sestava vysledovka = sestavaBL.findSestava(organizace, "typSestavy.vysledov", platiDoData.get(Calendar.YEAR), true, mikro);
					exportDoXmlRozvahaVysledovka(ownerPane, sestavaBL, rozvaha, vysledovka);
				} catch (WSBusinessException e) {
					LOG.error("Export failed (rozvaha-vysledovka).", e);
				}
			} // actionPerformed
		};
		WSUIUtil.initActionProps(sestavaDoXml, WSBundleConstants.GID_ACTIONS, "sestavaDoXmlSkUctovnaZavierka");
		return sestavaDoXml;
	}

	public static void exportDoXmlRozvahaVysledovka(WSFormPane ownerPane, SestavaBLImpl sestavaBL, Sestava rozvaha, Sestava vysledovka) {
		// Exports only if both reports are computed; otherwise it shows an error naming both
		// reports.
		if(SestavaBLImpl.checkSestavyVypoctene(rozvaha, vysledovka)){
			exportDoXml(ownerPane, sestavaBL, rozvaha, vysledovka);
		}else{
			String errMsg = sestavaBL.getMessage(
					"sestavaUctovnaUzaverkaNeniVypocet",
					"Pro vygenerování XML pro Účtovná závierka musí být vypočtené sestavy %p a %p.",
					new Object[] {rozvaha.getNazev(), vysledovka.getNazev()});
			WSHlaseni.showError(errMsg);
		}
	}

	public static void exportDoXml(WSFormPane ownerPane, SestavaBLImpl sestavaBL, Sestava... sestava) {
		try {
			// The output file name is built from the given reports. If the user cancels the file
			// chooser, the method returns without writing anything.
			String name = SestavaBLImpl.createBasicName(sestava);
			File outFile = FileUtil.chooseOutpuFile(name, ownerPane, WSFileFilter.FILTER_XML_EDANE);
			if (outFile == null) {
				return;
			}
			SestavaHelper helper = new SestavaHelper(sestavaBL);
			Document doc;
			// A single report gives its own XML. Otherwise the first two arguments are treated as
			// balance sheet and income statement, and any further ones are ignored.
			if(sestava.length == 1){
				doc = helper.createSestavaXml(sestava[0]);
			}else{
				doc = helper.createVysledovkaRozvahaXmlInterniSlovenska(sestava[0], sestava[1]);
			}
			helper.writeXml(doc, outFile);
		} catch (Exception e) {
			LOG.error("XML export failed.", e);
			String msg = sestavaBL.getMessage("mzdyVystupSouborChyba",
					"Při ukládání souboru došlo k chybě.");
			WSHlaseni.showError(msg, e);
		}
	}

	/*
	 * tisk do PDF
	 */

	private Action createTiskPdfAction(final WSFormPane ownerPane) {
		final Action sestavaDoPdf = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Sestava sestava = getVo();
				SestavaBLImpl sestavaBL = (SestavaBLImpl) getVoBL();
				tiskDoPdf(ownerPane, sestavaBL, sestava);
			} // actionPerformed
		};
		WSUIUtil.initActionProps(sestavaDoPdf, WSBundleConstants.GID_ACTIONS, "sestavaDoPdf");
		return sestavaDoPdf;
	}

	public static void tiskDoPdf(WSFormPane ownerPane, SestavaBLImpl sestavaBL, Sestava sestava) {
		try {
			// A non-null validation message stops the print before any file is chosen.
			String errMsg = SestavaPdfFiller.getCanPrintErrMsg(sestava, sestavaBL);
			if (errMsg != null) {
				WSHlaseni.showError(errMsg);
				return;
			}
			String name = SestavaBLImpl.createBasicName(sestava);
			File outFile = FileUtil.chooseOutpuFile(name, ownerPane, WSFileFilter.FILTER_PDF);
			if (outFile == null) {
				return;
			}
			// Calendar months are zero-based. For example, rokDo 2014 and mesicDo 12 give 1
			// December 2014, and the settings valid on that date are used.
			GregorianCalendar cal = new GregorianCalendar(sestava.getRokDo(), sestava.getMesicDo() - 1, 1);
			Nastaveni nastaveni = sestavaBL.getUctoProject().getNastaveni(cal);
			SestavaPdfFiller pdfFiller = new SestavaPdfFiller(nastaveni, sestava, outFile);
			// The user picks the signing certificate, which is then passed to createPdf together
			// with the output file.
			PdfSigner signer = OsCertB.selectOsCertHelper(sestavaBL, ownerPane, false);
			File pdf = pdfFiller.createPdf(false, signer);
			WSDesktopUtil.editOrOpenFile(pdf);
		} catch (Exception e) {
			LOG.error("Print to PDF failed.", e);
			String msg = sestavaBL.getMessage("mzdyVystupSouborChyba",
					"Při ukládání souboru došlo k chybě.");
			WSHlaseni.showError(msg, e);
		}
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		// The table checker is enabled only after the inherited initialization has set up the
		// table controller.
		getTableBController().enableTableChecker();
	}
}
