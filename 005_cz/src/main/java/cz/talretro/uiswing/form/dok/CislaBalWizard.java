/*
 * A Swing wizard that, for a chosen set of documents, either assigns parcel numbers, prints parcel
 * labels, or exports a carrier-specific file. The caller must pass ids through setDoklIds before
 * loadData, which reads the documents into dokls and fills the carrier combo with the carriers the
 * project supports. The carrier combo and the radio buttons drive refreshFilePathAndName and
 * refreshExportComponents. next() then runs the selected action on dokls through the parcel-number
 * business object and advances the wizard. baseService owns the data access and is closed in
 * dispose.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.CisloBalBLImpl;
import cz.talretro.service.dok.impl.CisloBalHelper;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.FormaDopravyBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.report.UctoReportChooser;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaDopravy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Průvodce tvorbou čísel balíků.
 */
public class CislaBalWizard extends WSWizardForm {
	private static final Logger LOG = LoggerFactory.getLogger(CislaBalWizard.class);
	/**
	 * Settings key for the last export directory: refreshFilePathAndName reads it first, and
	 * exportuj saves the directory under it after a file is written.
	 */
	private static final String EXPORT_DIR = "exportDirectoryBal.PPL";
	private WSBaseService baseService;
	private DokladBLImpl doklBL;
	private CislaBalWizardPane panely;
	/**
	 * Ids of the documents to process; loadData reads them with an "in" filter, so they must be
	 * set before it runs.
	 */
	private int[] doklIds;
	/**
	 * Documents read by loadData; assigning, printing and exporting all work on this list.
	 */
	private List<Doklad> dokls;

	public CislaBalWizard(final WSFormInfo formInfo, final WSGUIPanel gui,
			final WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm, "wizard");
		this.initComponents(ownerForm.getFormInfo().getId());
	}

	/**
	 * The owner form's id selects the service, and the service's master business object is cast to
	 * DokladBLImpl, so that form must serve documents.
	 */
	private void initComponents(final int formId) {
		this.setTitle(this.getDialogText("cislujBalikyWizard"));
		this.showImage();
		this.setResizable(true);
		this.panely = new CislaBalWizardPane(this);

		this.baseService = new WSBaseService(formId, null, this.getGui().getProject());
		this.doklBL = (DokladBLImpl) this.baseService.getMasterVoBL();
		// Runs before loadData fills the combo, so the field first gets the generic Export_ name
		// in the stored directory.
		this.refreshFilePathAndName();
		this.panely.fdCB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				CislaBalWizard.this.refreshFilePathAndName();
			}
		});
		// One listener shared by the three option buttons, so any switch re-evaluates whether the
		// export controls are usable.
		final ActionListener rbsActList = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				CislaBalWizard.this.refreshExportComponents();
			}
		};
		this.panely.priradRB.addActionListener(rbsActList);
		this.panely.tiskRB.addActionListener(rbsActList);
		this.panely.exportRB.addActionListener(rbsActList);
		// Sets the initial enabled state to match whichever option is preselected.
		this.refreshExportComponents();
	}

	/**
	 * Načte data do editorů.
	 */
	public void loadData() {
		try {
			this.dokls = this.doklBL.readTO(
					WSFilters.in("id", this.doklIds), false);
		} catch (final WSDaoException ex) {
			this.interrupt(ex);
		}
		this.putPanels(this.panely.panels.getComponents());
		// A LinkedHashSet keeps first-seen order and merges documents that share an equal carrier
		// into one combo entry.
		final Set<FormaDopravy> fds = new LinkedHashSet<FormaDopravy>();
		for (final Doklad dokl : this.dokls) {
			// A carrier is offered only if it is flagged isCisBal, has a non-empty key, and the
			// key is one of the four known ones whose support is switched on in the project. For
			// example, a document with "formaDopravy.geis" in a project without Geis support is
			// left out of the combo but stays in dokls for assigning and printing.
			if ((dokl.getFormaDopravy() != null)
					&& dokl.getFormaDopravy().isCisBal()
					&& !WSValidationUtil.isEmpty(dokl.getFormaDopravy().getFormaDopravyK())) {
				final String formaDopravyK = dokl.getFormaDopravy().getFormaDopravyK();
				final UctoProject proj = this.doklBL.getUctoProject();
				if (("formaDopravy.ceskaPostaM".equals(formaDopravyK)
						&& proj.isPodporaDopravcuCeskaPostaSupported())
						|| ("formaDopravy.ceskaPostaPO".equals(formaDopravyK) && proj.isPodporaDopravcuCeskaPostaSupported())
						|| ("formaDopravy.geis".equals(formaDopravyK) && proj.isPodporaDopravcuGeisSupported())
						|| ("formaDopravy.ppl".equals(formaDopravyK) && proj.isPodporaDopravcuPplSupported())) {
					fds.add(dokl.getFormaDopravy());
				}
			}
		}
		final FormaDopravyBLImpl fdBL = (FormaDopravyBLImpl) this.doklBL
				.getVoBL(UctoFormConstants.CIS_FORMA_DOPRAVY_ID);
		// Each distinct carrier is refreshed from storage once before it is shown.
		for (final FormaDopravy fd : fds) {
			try {
				fdBL.refresh(fd);
			} catch (final WSDaoException ex) {
				this.interrupt(ex);
			}
		}
		this.panely.fdCB.setData(fds);
		// With several carriers, the selection is cleared so the user must pick one; the file name
		// then falls back to the generic form.
		if (fds.size() > 1) {
			this.panely.fdCB.setSelectedItem(null);
		}
		this.refreshFilePathAndName();
	}

	/**
	 * Keeps documents whose carrier key equals formaDopravyK; documents without a carrier are
	 * skipped, and the key itself must not be null.
	 */
	private List<Doklad> filtrujDleFormyDopravy(final List<Doklad> dokls,
			final String formaDopravyK) {
		final List<Doklad> list = new ArrayList<Doklad>();
		for (final Doklad dokl : dokls) {
			if ((dokl.getFormaDopravy() != null)
					&& formaDopravyK.equals(dokl.getFormaDopravy().getFormaDopravyK())) {
				list.add(dokl);
			}
		}
		return list;
	}

	/**
	 * Keeps only the directory of the current path and appends a new name. With "/" as separator,
	 * "/data/exp/old.csv" becomes "/data/exp/" plus the name chosen below. Text without a
	 * separator is kept whole as the directory. A blank result falls back to the saved export
	 * directory, then the general one.
	 */
	private void refreshFilePathAndName() {
		String initFilePath = this.panely.cilCFF.getFileField().getText();
		if ((initFilePath != null) && (initFilePath.lastIndexOf(File.separator) != -1)) {
			initFilePath = initFilePath.substring(0, initFilePath.lastIndexOf(File.separator));
		}
		final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		if (WSValidationUtil.isBlank(initFilePath)) {
			initFilePath = settingsHelper.getInitialDataDirectory(EXPORT_DIR);
		}
		if (WSValidationUtil.isBlank(initFilePath)) {
			initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory");
		}
		if (!initFilePath.endsWith(File.separator)) {
			initFilePath += File.separator;
		}
		// The current date in yyyy-MM-dd form goes into the generic, Česká pošta PO and PPL names;
		// the other two carriers get names from CisloBalHelper.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		final Calendar dat = WSCalendarUtil.getActualCalendar();
		final String datum = sdf.format(dat.getTime());
		String fileName = "Export_" + datum + ".fbe";
		final FormaDopravy fd = (FormaDopravy) this.panely.fdCB.getSelectedItem();
		if (fd != null) {
			if ("formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK())) {
				fileName = CisloBalHelper.createFileNameCeskaPostaM(fd);
			} else if ("formaDopravy.ceskaPostaPO".equals(fd.getFormaDopravyK())) {
				fileName = "Podani_online-" + datum + ".csv";
			} else if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
				fileName = CisloBalHelper.createFileNameGeis(fd);
			} else if ("formaDopravy.ppl".equals(fd.getFormaDopravyK())) {
				fileName = "PPL_" + datum + ".xml";
			}
		}
		initFilePath += fileName;
		System.out.println(initFilePath);
		this.panely.cilCFF.getFileField().setText(initFilePath);
	}

	private void refreshExportComponents() {
		// Carrier and target file matter only for export, so they are enabled only while the
		// export option is selected.
		final boolean editable = this.panely.exportRB.isSelected();
		this.panely.fdCB.setEnabled(editable);
		this.panely.cilCFF.setEnabled(editable);
	}

	/**
	 * Creates numbers for all loaded documents; errors are only shown, and next() still advances
	 * because this returns nothing.
	 */
	private void priradCisla() {
		final CisloBalBLImpl cisBL = (CisloBalBLImpl) this.doklBL
				.getVoBL(UctoFormConstants.CISLO_BAL_ID);
		try {
			cisBL.vytvorCisla(this.dokls);
		} catch (final WSDaoException ex) {
			final String msg = this.getMessage("numbersCreationFailed",
					"Chyba při vytváření čísel");
			WSHlaseni.showError(msg);
		} catch (final WSBusinessException e) {
			LOG.warn(e.getMessage(), e);
			WSHlaseni.showError(e.getMessage());
		}
	}

	private void tiskni() {
		try {
			final CisloBalBLImpl cisBL = (CisloBalBLImpl) this.doklBL
					.getVoBL(UctoFormConstants.CISLO_BAL_ID);
			final CisloBalHelper helper = new CisloBalHelper(cisBL);
			// Only Geis documents are validated here; a validation error is shown in a pane and
			// the method goes on to create numbers.
			try {
				final List<Doklad> list = this.filtrujDleFormyDopravy(this.dokls,
						"formaDopravy.geis");
				helper.validateDokladyGeis(list);
			} catch (final WSBusinessException e) {
				WSHlaseni.showErrorPane(e.getMessage());
			}
			// The map's per-document lists are flattened into one report list, skipping null or
			// empty ones, while the full map also reaches the report as the "_MAPA" parameter.
			final Map<Doklad, List<CisloBal>> mapa = cisBL.vytvorCisla(this.dokls);
			final List<CisloBal> info = new ArrayList<CisloBal>();
			for (final List<CisloBal> list : mapa.values()) {
				if ((list != null) && !list.isEmpty()) {
					info.addAll(list);
				}
			}
			// The postcode comes from company settings at the current date; when empty, only a
			// warning is shown and the report still opens.
			final String psc = this.doklBL.getUctoProject()
					.getNastaveni(WSCalendarUtil.getActualCalendar()).getPsc();
			if (StringUtils.isEmpty(psc)) {
				final String msg = this
						.getMessage("cislaBalWizardChybiPsc",
								"Informace o svozovém depu nemohou být vyplněny. Není vyplněno PSČ v nastavení firmy.");
				WSHlaseni.showWarning(msg);
			}
			final WSReportChooser vypis = new UctoReportChooser<CisloBal>(cisBL,
					this.getGui(), this, info);
			vypis.getReportBL().setParameter("_MAPA", mapa);
			vypis.showForm();
		} catch (final WSDaoException ex) {
			final String msg = this.getMessage("cislaBalWizardChybaPriTisku",
					"Při tisku štítků došlo k chybě.");
			WSHlaseni.showError(msg, ex);
		} catch (final Exception e) {
			LOG.warn(e.getMessage(), e);
			WSHlaseni.showError(e.getMessage());
		}
	}

	/**
	 * Returns true only after a file has been written, which lets next() advance. It returns false
	 * when the carrier or path is missing, the user declines to overwrite, the carrier key is
	 * unknown, or writing throws.
	 */
	private boolean exportuj() {
		final FormaDopravy fd = (FormaDopravy) this.panely.fdCB.getSelectedItem();
		final String path = this.panely.cilCFF.getFileField().getText();
		if ((fd != null) && !WSValidationUtil.isBlank(path)) {
			if (new File(path).exists()) {
				if (WSOptionPane.showWSConfirmDialog(null,
						WSConfig.getMessageTitle(
								"filePrepsatSoubor",
								"Chcete soubor přepsat?"),
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return false;
				}
			}
			// Only documents whose carrier equals the selected one go into the file.
			final List<Doklad> doklsEx = new ArrayList<Doklad>();
			for (final Doklad dokl : this.dokls) {
				if (fd.equals(dokl.getFormaDopravy())) {
					doklsEx.add(dokl);
				}
			}
			final CisloBalBLImpl cisBL = (CisloBalBLImpl) this.doklBL
					.getVoBL(UctoFormConstants.CISLO_BAL_ID);
			try {
				final CisloBalHelper helper = new CisloBalHelper(cisBL);
				if ("formaDopravy.ppl".equals(fd.getFormaDopravyK())) {
					helper.createCislaXmlPpl(fd, doklsEx, new File(path));
				} else if ("formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK())) {
					helper.createCislaCsvCeskaPosta(fd, doklsEx, new File(path));
				} else if ("formaDopravy.ceskaPostaPO".equals(fd.getFormaDopravyK())) {
					helper.createCislaCsvCeskaPosta(fd, doklsEx, new File(path));
				} else if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
					try {
						helper.validateDokladyGeis(doklsEx);
					} catch (final WSBusinessException e) {
						WSHlaseni.showErrorPane(e.getMessage());
					}
					helper.createCislaGeis(fd, doklsEx, new File(path));
				} else {
					return false;
				}
				final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
				// Failing to remember the directory still counts as a successful export.
				try {
					settingsHelper.saveDataDirectory(new File(path), EXPORT_DIR);
					return true;
				} catch (final WSAppSettingsHelper.WSAppSettingsException ex) {
					WSHlaseni.showError(ex.getLocalizedMessage(), ex);
					return true;
				}
			} catch (final WSDaoException ex) {
				final String msg = "Chyba při načítání čísel.";
				WSHlaseni.showError(msg);
			} catch (final TransformerException ex) {
				final String msg = this.getMessage("mzdyVystupSouborChyba",
						"Při ukládání souboru došlo k chybě.");
				WSHlaseni.showError(msg, ex);
			} catch (final FileNotFoundException ex) {
				final String msg = this.getMessage("mzdyVystupSouborChyba",
						"Při ukládání souboru došlo k chybě.");
				WSHlaseni.showError(msg, ex);
			} catch (final IOException ex) {
				final String msg = this.getMessage("mzdyVystupSouborChyba",
						"Při ukládání souboru došlo k chybě.");
				WSHlaseni.showError(msg, ex);
			} catch (final WSBusinessException e) {
				LOG.warn(e.getMessage(), e);
				WSHlaseni.showError(e.getMessage());
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	public void next() {
		if (this.panely.isPriradCisla()) {
			this.priradCisla();
		} else if (this.panely.isTiskni()) {
			this.tiskni();
		} else if (this.panely.isExportuj()) {
			if (!this.exportuj()) {
				return;
			}
		} else {
			return;
		}
		super.next();
	}

	@Override
	public void dispose() {
		// The null check skips close when the service was never created.
		if (this.baseService != null) {
			this.baseService.close();
		}
		super.dispose();
	}

	/**
	 * @param doklIds the doklIds to set
	 */
	public void setDoklIds(final int[] doklIds) {
		this.doklIds = doklIds;
	}

}
