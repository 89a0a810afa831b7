/*
 * Runs a connector synchronization through an Adapter in a modal two-tab wizard. setKonektor must
 * come before showForm: it checks access, picks the adapter and only then builds the tabs, because
 * the properties tab lists the adapter's group tasks. Each group gets a checkbox plus import and
 * export radio buttons. Leaving the first panel triggers the run: it checks that something is
 * selected, obtains a working password through the adapter's test task, loads the stored connector
 * arguments and runs each selected group under a progress dialog. The outcome of each group is
 * appended to the results tab. The wizard also registers itself as each task's StateSaver and
 * saves the argument map only when it differs from the last saved copy.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.adapters.Adapter;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.adapters.AdapterTask;
import cz.talretro.adapters.AdapterTestTask;
import cz.talretro.adapters.GroupTask;
import cz.talretro.adapters.StateSaver;
import cz.talretro.adapters.atcomputers.ATCAdapter;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.exportimport.LoadXmlImportProgressListener;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.KonektorBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.Priloha;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Synchronizacni pruvodce.
 * @see Adapter
 */
public class KonektorSynchWizard extends WSFormPane implements StateSaver{
    private static final Logger LOG = LoggerFactory.getLogger(KonektorSynchWizard.class);

	private static final int BORDER_SIZE = 5;
	/**
	 * Empty border with 10 px at the top and BORDER_SIZE on the right, used for the properties
	 * body.
	 */
	private final Border panelBorder = BorderFactory.createEmptyBorder(10, 0, 0, BORDER_SIZE);

	/**
	 * The connector, its BL and the adapter are all set in setKonektor and stay null until then.
	 */
	private Konektor konektor;
	private KonektorBLImpl konektorBL;
	private Adapter adapter;

	/**
	 * Filled once in createPropertiesPanel, in the adapter's group order, and read later by next()
	 * and checkAnySelected().
	 */
	private List<GroupTaskComp> groupTaskComps = new ArrayList<GroupTaskComp>();

	//komponenty
	private WSLabel titleLB = new WSLabel();
	private WSLabel resultsTitleLB = new WSLabel();
	private WSTextArea resultsTA = new WSTextArea();
	private WSTabbedPane pruvodceTP = new WSTabbedPane();
	/**
	 * Stays null when no matching attachment is found; after a save it is replaced by the
	 * attachment the BL returns.
	 */
	private Priloha priloha;  // priloha s argumenty konektoru
	/**
	 * Baseline for change detection, set in readKonektorArguments and replaced after each actual
	 * save.
	 */
	private Map<String, String> oldArgs; // puvodni argumenty konektoru - pro zjisteni zmen

	/**
	 * formInfo is not used, and no components are built here, because the layout depends on the
	 * adapter chosen later.
	 */
	public KonektorSynchWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, false, true);
	}

	/**
	 * Must run only after adapter is assigned, since createPropertiesPanel iterates the adapter's
	 * group tasks.
	 */
	private void init() {
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		// layout
		createAndDoLayoutComponents();
	}

	/**
	 * Title example: dialog text plus a space and the connector name, or the dialog text alone if
	 * the name is null. The access check throws before the adapter is set and before init(), so a
	 * refused wizard has no tabs. Unsupported types end in IllegalStateException.
	 */
	public void setKonektor(final Konektor konektor, final KonektorBLImpl konektorBL) throws WSAccessDeniedException {
		this.konektor = konektor;
		this.konektorBL = konektorBL;

		String title = getDialogText("konektorSynchTitle");
		if (konektor.getNazev() != null) {
			title = title.concat(" ").concat(konektor.getNazev());
		}
		setTitle(title);
		// A null preferred size makes the label size itself from the new text again.
		titleLB.setPreferredSize(null);
		titleLB.setText(title);
		WSUISwingUtil.setHeader3ForLabel(titleLB, true);

		final UctoProject uctoProject = (UctoProject) konektorBL.getProject();
		if ("typKonektoru.atcomp".equals(konektor.getTypKonK())) {
			if (!uctoProject.isATCompAdapterSupported()) {
				final String errMsg = konektorBL.getMessage("formularPristupOdepren", "K tomuto formuláři nemáte povolen přístup");
				throw new WSAccessDeniedException(errMsg);
			}
			adapter = new ATCAdapter();
		} else {
			throw new IllegalStateException("Typ konektoru " + konektor.getTypKonK() + " neni podporovan.");
		}
		init();
	}

	/**
	 * Tab order matters: showForm passes these components as wizard panels, and next() treats
	 * index 0 (properties) as the step that starts the synchronization.
	 */
	private void createAndDoLayoutComponents() {
		pruvodceTP.addTab("properties", createPropertiesPanel());
		pruvodceTP.addTab("results", createResultsPanel());
	}

	private JPanel createPropertiesPanel() {
		//vytvor komponenty z adapteru
		final JPanel propBodyPN = new JPanel();
		propBodyPN.setLayout(new BoxLayout(propBodyPN, BoxLayout.PAGE_AXIS));
		propBodyPN.setBorder(panelBorder);
		// titulek
		final JPanel titlePN = new JPanel();
		titlePN.setLayout(new BoxLayout(titlePN, BoxLayout.LINE_AXIS));
		titlePN.add(titleLB);
		titlePN.setAlignmentX(Component.LEFT_ALIGNMENT);
		propBodyPN.add(titlePN);
		propBodyPN.add(Box.createRigidArea(new Dimension(0,10)));
		// panel komponent
		final JPanel propPN = new JPanel();
		final GroupLayout gl = new GroupLayout(propPN);
		propPN.setLayout(gl);
		propPN.setAlignmentX(Component.LEFT_ALIGNMENT);
		// jednotlive tasky pro tabulky
		for (final GroupTask gt: adapter.getGroupTasks()) {
			final GroupTaskComp gtc = new GroupTaskComp(gt);
			groupTaskComps.add(gtc);
		}
		// kompozice panelu
		final GroupLayout.ParallelGroup importPG = gl.createParallelGroup();
		final GroupLayout.ParallelGroup exportPG = gl.createParallelGroup();
		for (final GroupTaskComp gt : groupTaskComps) {
			importPG.addComponent(gt.titleCH);
			importPG.addComponent(gt.getIndImportChanges());
			importPG.addComponent(gt.getIndImportAll());
			exportPG.addComponent(gt.exportChangesRB);
			exportPG.addComponent(gt.exportAllRB);
		}
		gl.setHorizontalGroup(gl.createSequentialGroup().addGroup(importPG).addGap(20).addGroup(exportPG));
		// Vertical axis, per group: the checkbox alone, then a row pairing the two "changes"
		// radios, then a row pairing the two "all" radios, then a 10 px gap. Every component thus
		// sits in both axes, as GroupLayout requires.
		final GroupLayout.SequentialGroup sequeSG = gl.createSequentialGroup();
		for (final GroupTaskComp gt : groupTaskComps) {
			sequeSG.addComponent(gt.titleCH);
			GroupLayout.ParallelGroup changePG = gl.createParallelGroup();
			changePG.addComponent(gt.getIndImportChanges());
			changePG.addComponent(gt.exportChangesRB);
			sequeSG.addGroup(changePG);
			GroupLayout.ParallelGroup allPG = gl.createParallelGroup();
			allPG.addComponent(gt.getIndImportAll());
			allPG.addComponent(gt.exportAllRB);
			sequeSG.addGroup(allPG);
			sequeSG.addGap(10);
		}
		gl.setVerticalGroup(sequeSG);
		// cely scroll panel
		final JScrollPane sPane = new JScrollPane(propPN);
		propBodyPN.add(sPane);

		// Putting the body in NORTH keeps it at its preferred height at the top instead of
		// stretching.
		final JPanel northPanel = new JPanel(new BorderLayout());
		northPanel.add(propBodyPN, BorderLayout.NORTH);
		return northPanel;
	}

	/**
	 * The text area created here keeps its text across runs, because next() appends to it.
	 */
	private JPanel createResultsPanel() {
		localizeLabel(resultsTitleLB, "konektorSynchVysledky");
		resultsTitleLB.setPreferredSize(null);
		WSUISwingUtil.setHeader3ForLabel(resultsTitleLB, true);

		final JPanel northPanel = new JPanel();
		northPanel.add(resultsTitleLB);

		// cely scroll panel
		final JScrollPane sPane = new JScrollPane(resultsTA);

		final JPanel resPanel = new JPanel(new BorderLayout());
		resPanel.add(northPanel, BorderLayout.NORTH);
		resPanel.add(sPane, BorderLayout.CENTER);
		return resPanel;
	}

	/** {@inheritDoc} */
	@Override
	public WSFormWindowAPI showForm() {
		// A new wizard form is built on each call, using the tab components as its panels. The
		// accepted flag is copied from the wizard as soon as its showForm returns.
		final KonektorSynchWizardForm wizard = new KonektorSynchWizardForm(getGui(), getOwnerForm(), getTitle());
		wizard.putPanels(pruvodceTP.getComponents());
		wizard.showImage();
		wizard.setDefaultButton();
		final WSFormWindowAPI formWindow = wizard.showForm();
		setAccepted(wizard.isAccepted());
		return formWindow;
	}

	/** Hledani prilohy a nacitani argumentu konektoru.
	 */
	private Map<String, String> readKonektorArguments() throws WSDaoException, IOException {
		// Looks up the first attachment whose typK equals the given key and whose connector is
		// this connector's id. With none found, the map stays empty and priloha stays null.
		Map<String, String> propsMap = new HashMap<String, String>();
		final PrilohaBLImpl prilohaBL = (PrilohaBLImpl) konektorBL.getVoBL(UctoFormConstants.PRILOHA_ID);
		final WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
			WSFilters.eq("typK", "typPrilohy.ostatni"),
			WSFilters.eq("konektor", Integer.valueOf(konektor.getId()))
		});
		priloha = (Priloha) prilohaBL.findFirstTO(filter);
		if (priloha != null) { // nacte data prilohy a nastavi argumenty
			propsMap = konektorBL.readKonektorArguments(priloha);
		}
		// The baseline is a separate copy, so later changes that tasks make to the returned map
		// show up as differences.
		oldArgs = (HashMap<String, String>) new HashMap<String, String>(propsMap).clone(); // ulozit do starych pro porovnani
		return propsMap;
	}

	/** Ulozi argumenty konektoru, jen pokud se zmenily. */
	@Override
	public void updateKonektorArguments(final Map<String, String> args) throws IOException, WSDaoException {
		// porovnat parametry, pokud jsou stejne nic se nedela, jinak se zkopiruje do stareho
		boolean sameKeyset = oldArgs.keySet().containsAll(args.keySet()) && args.keySet().containsAll(oldArgs.keySet());
		// Keys must match in both directions, then values are compared key by key, and the
		// labelled break leaves at the first difference. Example: old {a=1} and new {a=1, b=2}
		// differ in keys; old {a=1} and new {a=2} differ in value. Either case is written.
		boolean same = sameKeyset;
		samecheck: if (sameKeyset) { // pokud ma stejne klice, porovnat hodnoty
			for (String key : oldArgs.keySet()) {
				if (!WSValidationUtil.equals(oldArgs.get(key), args.get(key))) {
					same = false;
					break samecheck;
				}
			}
		}
		//ted zapis parametry
		if (!same) {
			// The attachment returned by the BL is kept for the next save, and the saved map
			// becomes the new baseline.
			priloha = konektorBL.updateKonektorArguments(konektor, priloha,  args);
			oldArgs = (HashMap<String, String>) new HashMap<String, String>(args).clone();
		}
	}

	private final class KonektorSynchWizardForm extends WSWizardForm {

		private KonektorSynchWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
			super(gui, owner, title);
		}

		/**
		 * {@inheritDoc}
		 * Zde se taktez spousti synchronizace.
		 */
		@Override
		public void next() {
			// Only leaving panel 0 starts a run. Every early return skips super.next(), so the
			// wizard stays on the properties panel.
			if (getAktPanel() == 0) {
				if (!checkAnySelected()) {
					return;
				}
				// vytvor pristupovy konfigurak
				final AdapterConfig ac = new AdapterConfig();
				// One AdapterConfig is shared by the synchronizers of all selected groups.
				ac.username = konektor.getLogin();
				// heslo
				final String heslo = getHeslo(ac);
				// Null means the user cancelled the password prompt.
				if (heslo == null) {
					return;
				}

				final StringBuilder synchLog = new StringBuilder();
				try {
					// The arguments are read once and the same map goes to every group. After each
					// group, the map is compared with the baseline and saved if it changed.
					final Map<String, String> args = readKonektorArguments();
					for(final GroupTaskComp gtk : groupTaskComps) {
						if (!gtk.titleCH.isSelected()) continue;
						synchLog.append(gtk.titleCH.getText()).append(":\n");
						// vytvor runnable task
						final KonektorSynchronizer rTask = new KonektorSynchronizer(gtk, ac, args);
						final String title = getLabelText("konektorSynchProgressTitle", new Object[]{gtk.titleCH.getText()});
						final Frame frame = (getOwnerWindow() instanceof Frame)?(Frame)getOwnerWindow():null;
						final WSProgressProcess process = new WSProgressProcess(frame, rTask, title);
						// A false result stops the loop, so later groups do not run. The arguments
						// are still saved, and the partial log is still appended.
						final boolean result = process.process();
						updateKonektorArguments(args); // po kazdem tasku ulozit argumenty, pokud se zmenily
						if (!result) {
							break;
						}
						// An empty error buffer means no task in the group threw IOException or
						// WSBusinessException, so a success line is logged for the group.
						if (rTask.error.length() == 0) {
							final String info = getLabelText("konektorSynchUspechTasku", new Object[]{gtk.titleCH.getText()});
							synchLog.append(info);
						} else {
							synchLog.append(rTask.error);
						}
						synchLog.append("\n\n");
					}
					resultsTA.setText(resultsTA.getText().concat(synchLog.toString()));
				} catch(Throwable exc) {
					throw new RuntimeException(exc);
				}
			}
			super.next();
		}

		/**
		 * Going back is disabled on every panel.
		 */
		@Override
		protected boolean isPrevEnabled(int panel) {
			return false;
		}

		/**
		 * The first attempt uses the stored, decrypted password with no error message. Each
		 * failure asks the user for a password, and later failures show the authorization error.
		 * Example: stored password wrong, first typed one wrong (error shown), second right; that
		 * second one is returned and left in ac.password. A cancelled prompt returns null.
		 */
		private String getHeslo(final AdapterConfig ac) {
			String heslo = KonektorBLImpl.decryptPassword(konektor.getHeslo());
			ac.password = heslo;
			boolean ok = false;
			boolean first = true;
			do {
				ok = checkConnection(ac, !first);
				first = false; // abychom zobrazili chybu jen pokud bylo zadani hesla neuspesne
				if (!ok) {
					String vyzvaKHeslu = getMessage("konektorZadejHeslo", "Zadejte heslo pro připojení ke konektoru:");
					if (konektor.getNazev() != null) {
						vyzvaKHeslu = vyzvaKHeslu.concat(" ").concat(konektor.getNazev());
					}
					heslo = WSOptionPane.showWSPasswordDialog(this, vyzvaKHeslu);
					ac.password = heslo;
				}
			} while (!ok && heslo != null);
			return heslo;
		}

		/**
		 * Requires the adapter to have a test task, otherwise it throws IllegalStateException. IO
		 * and business exceptions are only logged and count as a failed connection, with no
		 * dialog, whatever showError says.
		 */
		private boolean checkConnection(final AdapterConfig ac, boolean showError) {
			if (adapter.getTestTask() != null) {
				final AdapterTestTask testTask = adapter.getTestTask();
				try {
					testTask.process(null, konektorBL.getProject(), ac, null);
					if (!testTask.isOk() && showError) {
						final String errMsg = getMessage("interObchNeautorizovan", "Chyba autorizace. Zadejte prosím správné jméno a heslo.");
						WSHlaseni.showError(errMsg);
					}
					return testTask.isOk();
				} catch (IOException | WSBusinessException exc) {
					LOG.error("checkConnection() failed. Returning false.", exc);
					return false;
				}
			} else {
				throw new IllegalStateException("Nepodporovany typ konektoru "+ konektor.getTypKonK());
			}
		}

		/**
		 * Returns at the first checked group; with none checked, it shows an error and blocks the
		 * step.
		 */
		private boolean checkAnySelected() {
			for(final GroupTaskComp gtk : groupTaskComps) {
				if (gtk.titleCH.isSelected()) return true;
			}
			final String errMsg = getMessage("konektorSynchNicNevybrano", "Vyberte alespoň jeden úkol.");
			WSHlaseni.showError(errMsg);
			return false;
		}

	}

	/** Komponenty reprezentujici GroupTask. */
	private final class GroupTaskComp {
		/**
		 * The group whose capabilities decide which buttons are enabled and whose tasks
		 * KonektorSynchronizer runs.
		 */
		private GroupTask groupTask;
		private WSCheckBox titleCH = new WSCheckBox();
		private WSRadioButton importChangesRB = new WSRadioButton();
		private WSRadioButton importAllRB = new WSRadioButton();
		private WSRadioButton exportChangesRB = new WSRadioButton();
		private WSRadioButton exportAllRB = new WSRadioButton();
		/**
		 * Built lazily by the getters, so both layout axes get the same panel instance.
		 */
		private JPanel indImportChangesPN; // pro odsazeni
		private JPanel indImportAllPN; // pro odsazeni

		private GroupTaskComp(final GroupTask groupTask) {
			this.groupTask = groupTask;
			// Order matters: the button groups must exist before preselectButtons sets selections,
			// so that only one radio per direction ends up selected.
			createButtonGroups();
			localizeComponents();
			preselectButtons();
		}

		/**
		 * Two independent groups, so "changes" and "all" exclude each other within import and
		 * within export, but not across them.
		 */
		private void createButtonGroups() {
			ButtonGroup bg;
			bg = new ButtonGroup();
			bg.add(importAllRB);
			bg.add(importChangesRB);
			bg = new ButtonGroup();
			bg.add(exportAllRB);
			bg.add(exportChangesRB);
		}

		private void localizeComponents() {
			titleCH.setText(groupTask.getName());
			localizeButton(importChangesRB, "interObchSynchPrZmeny");
			localizeButton(importAllRB, "interObchSynchPrVse");
			localizeButton(exportChangesRB, "interObchSynchOdZmeny");
			localizeButton(exportAllRB, "interObchSynchOdVse");
		}

		// inicializace podle moznosti GroupTasku
		private void preselectButtons() {
			// Example: incremental, full and import true, export false. Import-changes is enabled
			// and selected, import-all is enabled but unselected, both export radios are disabled,
			// and the checkbox is enabled and checked. With neither incremental nor full, the
			// checkbox is disabled and unchecked, so the group cannot be chosen.
			final boolean inc = groupTask.isIncremental();
			final boolean all = groupTask.isFull();
			final boolean imp = groupTask.isImport();
			final boolean exp = groupTask.isExport();
			importChangesRB.setEnabled(imp && inc);
			importAllRB.setEnabled(imp && all);
			exportChangesRB.setEnabled(exp && inc);
			exportAllRB.setEnabled(exp && all);
			// pokud je nastaven incremental i all, preferuje se incremental
			// pokud je nastaven all, ale ne incremental, vybere se all
			final boolean gt = (inc || all) && (imp || exp);
			titleCH.setEnabled(gt);
			titleCH.setSelected(gt);
			importChangesRB.setSelected(imp && inc);
			importAllRB.setSelected(imp && all && !inc);
			exportChangesRB.setSelected(exp && inc);
			exportAllRB.setSelected(exp && all && !inc);
		}

		/** Podle vyberu nastavi jednotlive tasky z GroupTasku (import, export, full, incremental). */
		private void preselectTask(final AdapterTask aTask) {
			// Import and export are also gated by what each task allows. Full and incremental come
			// from either direction without that gate. Example: import-all plus export-changes
			// sets both full and incremental.
			aTask.setExport(aTask.isExportEnabled() && (exportAllRB.isSelected() || exportChangesRB.isSelected()));
			aTask.setImport(aTask.isImportEnabled() && (importAllRB.isSelected() || importChangesRB.isSelected()));
			aTask.setFull((exportAllRB.isSelected() || importAllRB.isSelected()));
			aTask.setIncremental((exportChangesRB.isSelected() || importChangesRB.isSelected()));
		}

		/**
		 * Created once and cached, so the same panel is added to both layout groups.
		 */
		private JPanel getIndImportChanges() {
			if (indImportChangesPN == null) {
				indImportChangesPN = createIndentedPanel(importChangesRB);
			}
			return indImportChangesPN;
		}

		private JPanel getIndImportAll() {
			if (indImportAllPN == null) {
				indImportAllPN = createIndentedPanel(importAllRB);
			}
			return indImportAllPN;
		}

		private JPanel createIndentedPanel(final JComponent comp) {
			final JPanel indPanel = new JPanel();
			indPanel.setLayout(new BoxLayout(indPanel, BoxLayout.LINE_AXIS));
			// A 20 px rigid area indents the import radios under the group checkbox.
			indPanel.add(Box.createRigidArea(new Dimension(20, 0)));
			indPanel.add(comp);
			return indPanel;
		}
	}

	/** Spousti synchronizaci tasku jedne skupiny (jak bylo vybrano v property panelu).
	 */
	private final class KonektorSynchronizer extends WSRunnableTask {
		private GroupTaskComp gtk;
		private AdapterConfig ac;
		/**
		 * Collects exception texts from the group's tasks; next() reads it after the progress
		 * process ends.
		 */
		private StringBuilder error = new StringBuilder();
		/**
		 * The same map instance that next() later passes to updateKonektorArguments.
		 */
		private Map<String, String> internalArgs;

		private KonektorSynchronizer(final GroupTaskComp gtk, final AdapterConfig ac, final Map<String, String> internalArgs) {
			this.gtk = gtk;
			this.ac = ac;
			this.internalArgs = internalArgs;
		}

		/**
		 * Runs the group's tasks in order. Before each one it applies the radio selection,
		 * registers the wizard as state saver and attaches a progress listener built on this
		 * runnable. An IOException or WSBusinessException is recorded and the loop moves on to the
		 * next task; close() is only reached after a successful process. Other throwables leave
		 * processRun.
		 */
		@Override
		public void processRun() throws Throwable {
			// projdi vsechny tasky ve skupine a spust je
			for(final AdapterTask aTask: gtk.groupTask.getTasks()) {
				gtk.preselectTask(aTask);
				aTask.setStateSaver(KonektorSynchWizard.this);
				try {
					ImportProgressListener listener = new LoadXmlImportProgressListener(this);
					aTask.process(listener, konektorBL.getProject(), ac, internalArgs);
					aTask.close();
				} catch(IOException exc) {
					error.append(exc.toString());
					error.append("\n");
				} catch(WSBusinessException exc) {
					error.append(exc.toString());
					error.append("\n");
				}
			}
		}
	}
}
