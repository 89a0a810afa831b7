/*
 * A modal dialog that lets the user pick an S3 agenda and a range of its years, then runs the
 * migration under a progress window. When the form opens, the listener creates the S3Helper, fills
 * the agenda list and calls loadComponents. Each agenda selection reloads rokyAgendy, a map from
 * year to a string value, and rebuilds both year spinners from its sorted keys. accept() may first
 * create a new company when the current project is empty. It then runs a MigrationTask, which
 * reads the spinners, the checkboxes and rokyAgendy to choose the years passed to the helper.
 * s3Helper and rokyAgendy are set only after the form has opened, so accept relies on that order.
 */
package cz.talretro.uiswing.form.mig;

import cz.talretro.WSApplicationException;
import cz.talretro.WSEmptyProject;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.FirmaCreatorHelper;
import cz.talretro.service.mig.S3Helper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cs.NewFirmaCreator;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.util.UctoProjectUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.verificator.LicenseException;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SpinnerListModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class S3MigratorForm extends WSFormPane
{
	private static final Logger LOG = LoggerFactory.getLogger(S3MigratorForm.class);

	/**
	 * Created in formOpened and null until then; every later call on it assumes the form has
	 * already opened.
	 */
	private S3Helper s3Helper;

	/**
	 * Filled once in formOpened, in the key order of the helper's map; it backs the combo box.
	 */
	private List<Agenda> companies = new ArrayList<Agenda>();

	/**
	 * Replaced on every reloadYears call with the selected agenda's year map, or with an empty map
	 * after an IOException; MigrationTask reads it when the migration runs.
	 */
	private Map<Integer, String> rokyAgendy;

	/**
	 * Set to true only when accept has created a new company and linked it to the migration.
	 */
	private boolean logged;

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private WSLabel agendaLB;

	private WSComboBox companyCB;

	private WSLinkLabel dbfExportLL;

	private WSLabel doRokuLB;

	private WSSpinner doRokuSP;

	private javax.swing.JPanel jPanel1;

	private WSLabel odRokuLB;

	private WSSpinner odRokuSP;

	private WSCheckBox pocStavyCH;

	private WSLabel titleLB;

	private WSCheckBox ucDenikCH;

	private WSLabel ucDenikInfoLB;

	// End of variables declaration//GEN-END:variables

	public S3MigratorForm(WSGUIPanel gui, WSFormPane ownerForm)
	{
		super(gui, ownerForm);

		// initComponents must run before init, because init localizes and lays out the fields it
		// creates.
		initComponents();

		init();
	}

	private void init()
	{
		this.setWindowType(DIALOG_WINDOW);
		this.setModal(true);
		this.setResizable(true);

		setTitle(getLabelText("migS3Title"));

		// The generated field panel sits in the centre; the manage panel goes below it.
		add(createManagePanel(), BorderLayout.SOUTH);
		
		setPreferredSize(new Dimension(250, 230));

		this.addFormListener(new S3MigratorFormListener());

		localizeComponents();
	}

	private void localizeComponents()
	{
		localizeLabel(titleLB, "migS3Uvod");
		localizeLabel(agendaLB, "migS3Agenda");
		localizeLabel(odRokuLB, "migS3RokOd");
		localizeLabel(doRokuLB, "migS3RokDo");
		localizeButton(ucDenikCH, "migS3ucDenik");
		localizeLabel(ucDenikInfoLB, "migS3ucDenikInfo");
		localizeLabel(dbfExportLL, "migS3dbfExporter");
		String link = getLabelText("migS3dbfExporterLink");
		dbfExportLL.setLinkUrl(link);
		localizeButton(pocStavyCH, "migS3PocStavy");
	}

	/**
	 * The helper's companies replace the designer's placeholder items. The listener then handles
	 * later selections, and the direct reloadYears call covers the agenda that is already
	 * selected. Both checkboxes are enabled only when hasDbfExporter reports true; a
	 * FileNotFoundException from that check is rethrown unchecked.
	 */
	private void loadComponents()
	{
		companyCB.setData(this.companies);
		companyCB.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					reloadYears();
				}
			}
		});

		reloadYears();

		try
		{
			boolean hasDbfExporter = s3Helper.hasDbfExporter();
			this.ucDenikCH.setEnabled(hasDbfExporter);
			this.pocStavyCH.setEnabled(hasDbfExporter);
		}
		catch (FileNotFoundException exc)
		{
			throw new RuntimeException(exc);
		}
	}

	/**
	 * Nothing happens when no agenda is selected. Years are sorted ascending before they reach the
	 * spinners; for example, keys 2019, 2017 and 2018 become the list 2017, 2018, 2019.
	 */
	private void reloadYears()
	{
		Agenda agenda = (Agenda)companyCB.getSelectedItem();
		if (agenda == null)
		{
			return;
		}
		try
		{
			rokyAgendy = s3Helper.getCompanyYearsForMig(agenda.agenda);
			List<Integer> serazeneRoky = new ArrayList<Integer>(rokyAgendy.keySet());
			Collections.sort(serazeneRoky);
			if (serazeneRoky.isEmpty())
			{
				// With no years, both spinners get default list models that contain none of them,
				// so MigrationTask selects nothing.
				odRokuSP.setModel(new SpinnerListModel());
				doRokuSP.setModel(new SpinnerListModel());
				return;
			}
			// A SpinnerListModel starts at its first element, so the lower bound starts at the
			// oldest year.
			odRokuSP.setModel(new SpinnerListModel(serazeneRoky));
			SpinnerListModel doSLM = new SpinnerListModel(serazeneRoky);
			doRokuSP.setModel(doSLM);
			// Defaults the upper bound to the newest year so the initial range covers every year.
			Integer last = serazeneRoky.get(serazeneRoky.size() - 1);
			doSLM.setValue(last);
		}
		catch (IOException exc)
		{
			// On failure a log entry is written and rokyAgendy and the spinners are cleared.
			LOG.error("Could not reload years.", exc);
			rokyAgendy = new HashMap<Integer, String>();
			odRokuSP.setModel(new SpinnerListModel());
			doRokuSP.setModel(new SpinnerListModel());
		}
	}

	/**
	 * Tells the caller whether this dialog created and linked a new company.
	 */
	public boolean isLogged()
	{
		return logged;
	}

	@Override
	protected void accept()
	{
		try
		{
			Agenda agenda = (Agenda)companyCB.getSelectedItem();
			if (agenda == null)
			{
				return;
			}
			String agendaName = agenda.agenda;
			DatabaseInfo dbInfo;
			CompanyInfo companyInfo;
			// An empty project has no company to migrate into, so one is created from the agenda's
			// data first.
			if (getGui().getProject() instanceof WSEmptyProject)
			{
				// vytvoreni nove firmy ve FlexiBee
				dbInfo = this.s3Helper.createDatabaseInfo(agendaName);
				companyInfo = this.s3Helper.createCompanyInfo(agendaName, this.getBundle());

				NewFirmaCreator firmaCreator = new NewFirmaCreator(dbInfo, false, FirmaCreatorHelper.CreatorAction.CREATE_COMPANY, getGui());
				firmaCreator.setNewFirmaInfo(companyInfo);
				DatabaseInfo newDbInfo = firmaCreator.createFirma(this);
				if (newDbInfo != null)
				{
					UctoProject project = (UctoProject)getGui().getProject();
					// zapsani informace o migraci
					this.s3Helper.associateFlexibeeCompanyWithMigration(
						project, agendaName);

					getGui().getMenuBar().rebuildMenu(project);
					logged = true;
				}
				else
				{
					return;
				}
			}

			// The progress window is owned by the owner window only when that window is a Frame;
			// otherwise it has no owner.
			Frame frame = getOwnerWindow() instanceof Frame ? (Frame)getOwnerWindow() : null;
			MigrationTask migTask = new MigrationTask(agendaName);
			WSProgressProcess process = new WSProgressProcess(frame, migTask, getLabelText("migS3Title"));
			process.processAndCatchForeignExceptions();
			// The quick pane is refreshed and success is reported only if the task was not
			// interrupted.
			if (!migTask.isInterrupted())
			{
				UctoProjectUtil ucPrUtil = new UctoProjectUtil(getGui());
				ucPrUtil.refreshQuickPane();
				String infoMsg = getMessage("migS3Successfull", "Firma byla úspěšně převedena.");
				WSHlaseni.showInfo(this, infoMsg);
			}
		}
		catch (LicenseException exc)
		{
			LOG.error("S3 migration failed.", exc);
			WSHlaseni.showError(this, getMessage("licenceChybaNacitani",
				"Při načítání licence nastala chyba."), exc);
		}
		catch (FileNotFoundException exc)
		{
			throw new RuntimeException(exc);
		}
		catch (IOException exc)
		{
			LOG.error("S3 migration failed.", exc);
			String errMsg = getMessage("interObchSynchChybaIO",
				"Nastala vstupně/výstupní chyba při zpracování souborů s daty.");
			WSHlaseni.showError(this, errMsg, exc);
		}
		catch (WSServerException|S3Helper.MigException exc)
		{
			LOG.error("S3 migration failed.", exc);
			WSHlaseni.showError(this, exc.getLocalizedMessage(), exc);
		}
		catch (WSApplicationException exc)
		{
			LOG.error("S3 migration failed.", exc);
			String errMsg = getMessage("migS3obecnaChyba", "Při migraci agendy z Money S3 nastala chyba: %p.",
				new Object[] { exc.getLocalizedMessage() });
			WSHlaseni.showError(this, errMsg, exc);
		}
		super.accept();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	// //GEN-BEGIN:initComponents
	private void initComponents()
	{
		jPanel1 = new javax.swing.JPanel();
		odRokuLB = new cz.talretro.uiswing.component.WSLabel();
		titleLB = new cz.talretro.uiswing.component.WSLabel();
		doRokuLB = new cz.talretro.uiswing.component.WSLabel();
		companyCB = new cz.talretro.uiswing.component.WSComboBox();
		agendaLB = new cz.talretro.uiswing.component.WSLabel();
		doRokuSP = new cz.talretro.uiswing.component.WSSpinner();
		odRokuSP = new cz.talretro.uiswing.component.WSSpinner();
		ucDenikCH = new cz.talretro.uiswing.component.WSCheckBox();
		ucDenikInfoLB = new cz.talretro.uiswing.component.WSLabel();
		dbfExportLL = new cz.talretro.uiswing.component.WSLinkLabel();
		pocStavyCH = new cz.talretro.uiswing.component.WSCheckBox();

		setName(""); // NOI18N
		setLayout(new java.awt.BorderLayout());

		// The null layout means every component is placed by the absolute pixel bounds below,
		// inside the 250 by 230 size that init sets.
		jPanel1.setLayout(null);

		odRokuLB.setText("Od roku:"); // NOI18N
		jPanel1.add(odRokuLB);
		odRokuLB.setBounds(10, 70, 70, 20);

		titleLB.setText("Průvodce migrací firmy z Money S3");
		jPanel1.add(titleLB);
		titleLB.setBounds(10, 10, 230, 30);

		doRokuLB.setText("Do roku:"); // NOI18N
		jPanel1.add(doRokuLB);
		doRokuLB.setBounds(10, 90, 70, 20);

		// Placeholder items only; setData replaces them once the form opens.
		companyCB.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]
		{ "Item 1", "Item 2", "Item 3", "Item 4" })); // NOI18N
		jPanel1.add(companyCB);
		companyCB.setBounds(80, 50, 160, 20);

		agendaLB.setText("Agenda:"); // NOI18N
		jPanel1.add(agendaLB);
		agendaLB.setBounds(10, 50, 70, 20);

		jPanel1.add(doRokuSP);
		doRokuSP.setBounds(80, 90, 160, 18);

		jPanel1.add(odRokuSP);
		odRokuSP.setBounds(80, 70, 160, 18);

		ucDenikCH.setText("Migrovat účetní deník");
		ucDenikCH.setEnabled(false);
		jPanel1.add(ucDenikCH);
		ucDenikCH.setBounds(10, 110, 160, 20);

		ucDenikInfoLB
			.setText("<html>Pozn. Pro migraci účetního deníku a počátečních stavů musíte mít nainstalován program:</html>");
		ucDenikInfoLB.setEnabled(false);
		ucDenikInfoLB.setFocusable(false);
		jPanel1.add(ucDenikInfoLB);
		ucDenikInfoLB.setBounds(10, 150, 240, 30);

		dbfExportLL.setText("Export databází Money S3 do formátu DBF");
		dbfExportLL.setEnabled(false);
		jPanel1.add(dbfExportLL);
		dbfExportLL.setBounds(10, 180, 210, 20);

		pocStavyCH.setText("Migrovat počáteční stavy účtů");
		pocStavyCH.setEnabled(false);
		jPanel1.add(pocStavyCH);
		pocStavyCH.setBounds(10, 130, 180, 20);

		add(jPanel1, java.awt.BorderLayout.CENTER);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Form opening is the point where the helper is built and the agenda list loaded, rather than
	 * the constructor.
	 */
	private final class S3MigratorFormListener extends WSFormAdapter
	{
		@Override
		public void formOpened(WSFormEvent e)
		{
			try
			{
				s3Helper = new S3Helper();
				Map<String, String> companiesMap = s3Helper.getCompaniesReadyForMig(getGui().getProject());
				for (String compName : companiesMap.keySet())
				{
					companies.add(new Agenda(compName, companiesMap.get(compName)));
				}
				loadComponents();
			}
			catch (IOException exc)
			{
				LOG.error("Could not open S3 migration form.", exc);
				// The exception comes before any agenda is added, so the combo box is given an
				// empty list and loses its placeholder items.
				companyCB.setData(companies);
			}
		}
	}

	/**
	 * Pairs the agenda key passed to the helper with a display name. toString gives the combo box
	 * text and falls back to the key when the name is null.
	 */
	private final class Agenda
	{
		private String agenda;

		private String userName;

		private Agenda(String agenda, String userName)
		{
			this.agenda = agenda;
			this.userName = userName;
		}

		@Override
		public String toString()
		{
			return (userName != null) ? userName : agenda;
		}
	}

	/**
	 * Runs inside WSProgressProcess. It gathers the selected year range into a map and hands it to
	 * the helper.
	 */
	private final class MigrationTask extends WSRunnableTask
	{
		private String agendaName;

		private MigrationTask(String agendaName)
		{
			this.agendaName = agendaName;
		}

		@Override
		public void processRun() throws Throwable
		{
			List<Integer> serazeneRoky = new ArrayList<Integer>(rokyAgendy.keySet());
			Collections.sort(serazeneRoky);
			Map<Integer, String> yearDirs = new HashMap<Integer, String>();
			// The loop walks the sorted years from the lower spinner's index to the upper
			// spinner's index, inclusive. For example, with years 2017, 2018, 2019 and a range of
			// 2018 to 2019, i goes from 1 to 2 and two years are collected. If the lower year is
			// after the upper one, or the upper value is not in the list (index -1), nothing is
			// collected. Math.max turns a missing lower value into 0.
			for (int i = Math.max(0, serazeneRoky.indexOf(odRokuSP.getValue())); i <= serazeneRoky.indexOf(doRokuSP.getValue()); i++)
			{
				yearDirs.put(serazeneRoky.get(i), rokyAgendy.get(serazeneRoky.get(i)));
			}
			// The selection is checked first, with the two checkbox flags and the current project.
			// doMigration then receives the task itself.
			s3Helper.checkMigration(agendaName, yearDirs, ucDenikCH.isSelected(), pocStavyCH.isSelected(), getGui()
				.getProject());
			s3Helper.doMigration(this);
		}
	}
}
