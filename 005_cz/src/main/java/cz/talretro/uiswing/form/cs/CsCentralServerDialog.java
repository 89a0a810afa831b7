/*
 * Modal Swing dialog for managing the list of central servers held by the CentralServerHelper
 * singleton, and for choosing one of them to connect to. The user can add, edit, remove, restore
 * the list from a default file, or discover servers by broadcast listening. Every change goes
 * through the helper first and the list is then rebuilt by refreshSeznamDatovychZdroju, which
 * picks the server to reselect by name, by being the only entry, or by keeping the previous
 * selection. Discovery runs FindCentralServersTask under a progress process, and its
 * CentralServerScout posts each found server to the Swing event thread.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.WSApplicationException;
import cz.talretro.client.BroadcastListener;
import cz.talretro.client.ServerInfo;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.cs.impl.CentralServerHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSScrollList;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.nast.LoginDialog;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUserSettingsHome;
import cz.talretro.vo.cs.CentralServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Datový dialog pro správu evidovaných centrálních serverů.
 */
public class CsCentralServerDialog extends WSFormPane {

	/**
	 * SLF logger
	 */
	private final static Logger LOG = LoggerFactory
			.getLogger(CsCentralServerDialog.class);

	/**
	 * These components are created in initComponents; their localized texts and borders are set
	 * afterwards in postInitComponents, so the Czech literals in initComponents are only
	 * placeholders.
	 */
	private JPanel akcePN;
	private WSButton defaultBT;
	private JPanel jPanel1;
	private WSButton naleztZdrojeBT;
	private WSButton odstranitZdrojBT;
	private WSButton pridatZdrojBT;
	private JPanel seznamDatovychZdroju;
	private WSScrollList seznamDatovychZdrojuLT;
	/**
	 * Filled with the localized header by WSUISwingUtil.initHeaderLogoPanel in postInitComponents.
	 */
	protected JPanel titlePN;
	private WSButton upravitZdrojBT;

	/**
	 * Konstruktor dialogu.
	 * 
	 * @param formInfo
	 *            info o formuláři
	 * @param gui
	 *            main GUI panel
	 * @param ownerForm
	 *            rodicovský formulář
	 * @throws WSBusinessException
	 */
	public CsCentralServerDialog(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) throws WSBusinessException {
		// The title comes from the form info passed in, and the form info is stored before init
		// builds the components.
		super(gui, ownerForm, formInfo.getTitle());
		setFormInfo(formInfo);
		// init must run before any refresh, because the list component only exists after
		// initComponents.
		init();
		// Only a LoginDialog owner can supply a server name to preselect; for any other owner, the
		// selection made by the initial load stays in place.
		if (ownerForm instanceof LoginDialog) {
			String selectedCentralServerName = ((LoginDialog) ownerForm)
					.getSelectedCentralServerName();
			if (StringUtils.isNotBlank(selectedCentralServerName)) {
				// Reloads the list and selects the named server, scrolling to it; if no entry has
				// that name, nothing is selected.
				refreshSeznamDatovychZdroju(selectedCentralServerName);
			}
		}
	}

	private void init() {
		// Makes the form a fixed-size modal dialog.
		setWindowType(DIALOG_WINDOW);
		setModal(true);
		setResizable(false);
		Dimension prefSize = getPreferredSize();
		Dimension minSize = getMinimumSize();
		// The minimum width is taken from the preferred width measured at this point, before the
		// components are added, while the height keeps the current minimum.
		setMinimumSize(new Dimension(prefSize.width, minSize.height));
		initComponents();
		// initComponents places the main panel in CENTER, and the OK bar goes below it.
		add(createActionsPanel(), BorderLayout.SOUTH);
		postInitComponents();
	}

	private JPanel createActionsPanel() {
		JPanel actionsPanel = new JPanel();
		// The bar holds a single button, bound to the form's accept action, and is wrapped
		// together with the help control.
		WSButton okBT = new WSButton(this.createAcceptAction());
		WSUISwingUtil.addButtonsToManagePanel(actionsPanel, new Component[] { okBT });
		return createManagePanelWithHelp(actionsPanel);
	}

	protected void postInitComponents() {
		// The header text is converted to HTML so that it can wrap inside the header panel.
		String title = WSFormatUtil.formatToHtmlText(
				getLabelText("csCentralServerNadpis"), 130);
		WSUISwingUtil.initHeaderLogoPanel(titlePN, title);
		localizeTitledBorder(seznamDatovychZdroju, "csCentralServerSeznam");
		localizeTitledBorder(akcePN, "csCentralServerAkce");
		pridatZdrojBT.setText(getButtonText("csCentralServerDialogPridat"));
		upravitZdrojBT.setText(getButtonText("csCentralServerDialogUpravit"));
		odstranitZdrojBT.setText(getButtonText("csCentralServerDialogOdebrat"));
		defaultBT.setText(getButtonText("csCentralServerDialogVychozi"));
		naleztZdrojeBT.setText(getButtonText("csCentralServerDialogNalezt"));
		// The list is loaded only after all texts are set, and the restore button's visibility is
		// decided once, here, at construction.
		loadCentralniServery();
		initRestoreCentralServers();
		WSHelpUtil.enableHelpKeyForForm(this);
		// Enter accepts the dialog even when nothing is selected; callers read the choice through
		// getCsToConnect, which then returns null.
		seznamDatovychZdrojuLT.getList().addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent ke) {
				// ENTER
				if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
					accept();
				}
			}

		});
		// A double click accepts only with the left button and only when a server is selected, so
		// double-clicking empty space does nothing.
		seznamDatovychZdrojuLT.getList().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent me) {
				// double click - odeslani formulare
				if (me.getClickCount() == 2
						&& (me.getModifiers() & KeyEvent.BUTTON1_MASK) != 0
						&& getCsToConnect() != null) {
					accept();
				}
			}

		});
	}

	/**
	 * @return vybrany central server
	 */
	public CentralServer getCsToConnect() {
		// Returns the list's current selection cast to CentralServer, or null when nothing is
		// selected.
		if (seznamDatovychZdrojuLT.getList().getSelectedValue() != null) {
			return (CentralServer) seznamDatovychZdrojuLT.getList().getSelectedValue();
		}
		return null;
	}

	/**
	 * Zobrazi tlacitko pro obnoveni vychoziho nastaveni pouze pokud existuje
	 * soubor s vychozim seznamem centralnich serveru.
	 */
	private void initRestoreCentralServers() {
		// The button is shown only when the default servers file exists; if that file appears
		// later, the button stays hidden until the dialog is reopened.
		defaultBT.setVisible(new File(WSUserSettingsHome
				.getDefaultCentralServersFile()).exists());
	}

	private void loadCentralniServery() {
		// Kept as a separate entry point used after removal and after discovery; it rebuilds the
		// list with no name to match.
		refreshSeznamDatovychZdroju();
	}

	/**
	 * Obnovi seznam bez vyberu podle jmena.
	 */
	private void refreshSeznamDatovychZdroju() {
		// A blank name skips the name lookup, so selection falls back to the single-entry rule or
		// to the previous selection.
		refreshSeznamDatovychZdroju("");
	}

	private void refreshSeznamDatovychZdroju(CentralServer selectedServer) {
		// A null server, for example when the new-server dialog is cancelled, is treated like a
		// blank name.
		if (selectedServer != null) {
			refreshSeznamDatovychZdroju(selectedServer.getName());
		} else {
			refreshSeznamDatovychZdroju("");
		}
	}

	@SuppressWarnings("unchecked")
	private void refreshSeznamDatovychZdroju(String selectedServerName) {
		// The old selection is captured before setListData, because replacing the list's model
		// clears its selection.
		CentralServer selectedServerOrig = null;
		if (seznamDatovychZdrojuLT.getList().getSelectedValue() != null) {
			selectedServerOrig = (CentralServer) seznamDatovychZdrojuLT.getList()
					.getSelectedValue();
		}
		CentralServerHelper centralServerHelper = CentralServerHelper
				.getInstance();
		// The list always shows the helper's current server list, so any change must already be
		// stored in the helper before this call.
		List<CentralServer> cServers = centralServerHelper.getCentralServers();
		seznamDatovychZdrojuLT.getList().setListData(
				cServers.toArray(new CentralServer[cServers.size()]));
		// pokud je zadano jmeno, je odpovidajici datovy zdroj vybran v seznamu
		CentralServer selectedServer = null;
		// Example: entries [A, B] with name "B" select B. With name "C", nothing is selected, and
		// the later fallbacks are not tried because they sit in else branches.
		if (StringUtils.isNotBlank(selectedServerName)) {
			for (int i = 0; i < seznamDatovychZdrojuLT.getList()
					.getModel().getSize(); i++) {
				CentralServer currentServer = (CentralServer) seznamDatovychZdrojuLT.getList()
						.getModel().getElementAt(i);
				String currentServerName = currentServer.getName();
				if (StringUtils.equals(currentServerName,
						selectedServerName)) {
					selectedServer = currentServer;
					break;
				}
			}
		// pokud neni mozne porovnat podle jmena je vybran jedini prvek
		} else if (seznamDatovychZdrojuLT.getList().getModel()
				.getSize() == 1 && seznamDatovychZdrojuLT.getList().getSelectedValue() == null) {
			selectedServer = (CentralServer) seznamDatovychZdrojuLT.getList()
					.getModel().getElementAt(0);
		} else if (selectedServerOrig != null) {
			selectedServer = selectedServerOrig;
		}
		if (selectedServer != null) {
			// The true argument scrolls the list so that the selection is visible.
			seznamDatovychZdrojuLT.getList().setSelectedValue(
					selectedServer, true);
		}
	}

	private void addCentralServer() {
		try {
			// Opens the new-server form in its empty state and blocks until it closes, because it
			// is modal.
			CsCentralServerNovyDialog novyCentrServer = (CsCentralServerNovyDialog) WSFormFactory
					.createForm(UctoFormConstants.CSERVER_DIALOG_NOVY_ID, this,
							true);
			novyCentrServer.setModal(true);
			novyCentrServer.showForm();
			CentralServer createdServer = novyCentrServer.getCreatedServer();
			// Selects the created server by name. The button handler then refreshes again with a
			// blank name, which keeps this selection through the previous-selection fallback.
			refreshSeznamDatovychZdroju(createdServer);
		} catch (WSAccessDeniedException ex) {
			// Only an access-denied error from creating the form is caught and shown; the dialog
			// then stays unchanged.
			WSHlaseni.showError(ex.getLocalizedMessage());
		}
	}

	private void editCentralServer() {
		CentralServer selectedServer = (CentralServer) seznamDatovychZdrojuLT.getList()
				.getSelectedValue();
		// Edit requires a selection; otherwise an error is shown and no form opens.
		if (selectedServer == null) {
			WSHlaseni.showError(getMessage(
					"csCentralServerNeniVybranZdroj",
					"Není vybrán žádný datový zdroj."));
			return;
		}
		try {
			CsCentralServerNovyDialog novyCentrServer = (CsCentralServerNovyDialog) WSFormFactory
					.createForm(UctoFormConstants.CSERVER_DIALOG_NOVY_ID, this,
							true);
			novyCentrServer.setModal(true);
			// Reuses the new-server form in edit mode by handing it the selected server before
			// showing it.
			novyCentrServer.setSelectedServer(selectedServer);
			novyCentrServer.showForm();
			// The server is read back from the form after it closes, so that a renamed server is
			// reselected under its new name.
			CentralServer editedServer = novyCentrServer.getSelectedServer();
			refreshSeznamDatovychZdroju(editedServer);
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage());
		}
	}

	protected void removeCentralServer() {
		CentralServer centrServer = (CentralServer) seznamDatovychZdrojuLT.getList()
				.getSelectedValue();
		if (centrServer == null) {
			WSHlaseni.showError(getMessage(
					"csCentralServerNeniVybranZdroj",
					"Není vybrán žádný datový zdroj."));
			return;
		}
		// The %p placeholder in the question is filled with the server's name.
		String messageStr = getMessage("csCentralServerSmazatDotaz",
				"Chcete skutečně odstranit datový zdroj '%p' ze seznamu?",
				new Object[] { centrServer.getName() });
		int result = WSHlaseni.showConfirm(messageStr,
				JOptionPane.YES_NO_OPTION);
		try {
			// Answers other than Yes leave the list untouched.
			if (result == JOptionPane.YES_OPTION) {
				CentralServerHelper cenServerBL = CentralServerHelper
						.getInstance();
				// The helper returns false when the server could not be removed, and a separate
				// message then tells the user why.
				if (cenServerBL.removeCentralServer(centrServer)) {
					loadCentralniServery();
				} else {
					String errorMsg = getMessage(
									"centralniServerNepodariloOdstranit",
									"Nepodařilo se odstranit datový zdroj. Pravděpodobně již\n"
									+ "není v seznamu datových zdrojů obsažen.");
					WSHlaseni.showError(errorMsg);
				}
			}
		} catch (WSBusinessException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage());
		}
	}

	private void defaultCentralServer() {
		int result = WSHlaseni.showConfirm(getMessage(
				"centralniServerVychoziDotaz",
				"Skutečně si přejete obnovit výchozí nastavení datových zdrojů?\n"
						+ "Při této akci bude existující nastavení datových zdrojů přemazáno."),
				JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION) {
			try {
				// Overwrites the user's servers file with the default file, so all custom entries
				// are lost; this is why a confirmation is asked first.
				WSFileUtil.copyfile(WSUserSettingsHome
						.getDefaultCentralServersFile(), WSUserSettingsHome
						.getCentralServersFile());
				// The helper must re-read the copied file before the refresh, otherwise the list
				// would still show the old cached servers.
				CentralServerHelper.getInstance()
						.reloadCentralServers();
				refreshSeznamDatovychZdroju();
				WSHlaseni.showInfo(getMessage(
						"centralniServerVychoziObnoven",
						"Nastavení datových zdrojů bylo obnoveno do výchozího stavu."));
			} catch (IOException ex) {
				WSHlaseni.showError(getMessage(
						"centralniServerVychoziNeobnoven",
						"Výchozí nastavení datových zdrojů se nepodařilo obnovit."));
			}
		}
	}

	private void findCentralServer() {
		String title = getLabelText("csCentralServerVyhledavaniTitle");
		String successMsg = getMessage("csCentralServerVyhledavaniOk",
				"Vyhledávání dokončeno.");
		WSRunnableTask task = new FindCentralServersTask();
		// The task runs under a progress window owned by the main frame, and that window shows the
		// success message when the task completes.
		WSProgressProcess process = new WSProgressProcess(getGui()
				.getFrame(), task, title);
		process.setSuccessMessage(successMsg);
		try {
			process.processAndCatchForeignExceptions();
		} catch (WSApplicationException exc) {
			LOG.error("Could not find central server.", exc);
			String errMsg = getMessage("csCentralServerVyhledavaniChyba",
					"Během vyhledávání nastala chyba.");
			WSHlaseni.showError(errMsg);
		}
	}

	@Override
	protected void accept() {
		// Delegates unchanged to the parent form's accept.
		super.accept();
	}

	private void initComponents() {

		jPanel1 = new JPanel();
		titlePN = new JPanel();
		seznamDatovychZdroju = new JPanel();
		seznamDatovychZdrojuLT = new WSScrollList();
		akcePN = new JPanel();
		pridatZdrojBT = new WSButton();
		upravitZdrojBT = new WSButton();
		odstranitZdrojBT = new WSButton();
		defaultBT = new WSButton();
		naleztZdrojeBT = new WSButton();

		setLayout(new BorderLayout());

		// These colours only apply until initHeaderLogoPanel fills the header panel.
		titlePN.setBackground(new Color(204, 255, 204));
		titlePN.setForeground(new Color(255, 51, 51));

		GroupLayout titlePNLayout = new GroupLayout(titlePN);
		titlePN.setLayout(titlePNLayout);
		// The header panel has no children, so only its gaps shape it: the width can stretch, and
		// the height is 42 pixels by default.
		titlePNLayout.setHorizontalGroup(titlePNLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 0,
				Short.MAX_VALUE));
		titlePNLayout.setVerticalGroup(titlePNLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGap(0, 42,
				Short.MAX_VALUE));

		seznamDatovychZdroju.setBorder(BorderFactory
				.createTitledBorder("Seznam datových zdrojů"));

		GroupLayout seznamDatovychZdrojuLayout = new GroupLayout(
				seznamDatovychZdroju);
		seznamDatovychZdroju.setLayout(seznamDatovychZdrojuLayout);
		// The server list has a fixed width of 177 pixels, while its height starts at 244 and can
		// grow.
		seznamDatovychZdrojuLayout.setHorizontalGroup(seznamDatovychZdrojuLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						seznamDatovychZdrojuLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(seznamDatovychZdrojuLT,
										GroupLayout.PREFERRED_SIZE,
										177,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		seznamDatovychZdrojuLayout.setVerticalGroup(seznamDatovychZdrojuLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						seznamDatovychZdrojuLayout
								.createSequentialGroup()
								.addComponent(seznamDatovychZdrojuLT,
										GroupLayout.DEFAULT_SIZE,
										244, Short.MAX_VALUE)
								.addContainerGap()));

		akcePN.setBorder(BorderFactory.createTitledBorder("Akce"));

		pridatZdrojBT.setText("Přidat");
		pridatZdrojBT.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				pridatZdrojBTActionPerformed(evt);
			}

		});

		upravitZdrojBT.setText("Upravit");
		upravitZdrojBT.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				upravitZdrojBTActionPerformed(evt);
			}

		});

		odstranitZdrojBT.setText("Odstranit");
		odstranitZdrojBT.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				odstranitZdrojBTActionPerformed(evt);
			}

		});

		defaultBT.setText("Výchozí");
		defaultBT.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				defaultBTActionPerformed(evt);
			}

		});

		naleztZdrojeBT.setText("Nalézt");
		naleztZdrojeBT.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				naleztZdrojeBTActionPerformed(evt);
			}

		});

		GroupLayout akcePNLayout = new GroupLayout(akcePN);
		akcePN.setLayout(akcePNLayout);
		// Find and Default stretch to the column width. Add is fixed at 113, and because the inner
		// group is not resizable, Edit and Remove take that same width.
		akcePNLayout
				.setHorizontalGroup(akcePNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								akcePNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												akcePNLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																defaultBT,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																naleztZdrojeBT,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																akcePNLayout
																		.createParallelGroup(
																				GroupLayout.Alignment.TRAILING,
																				false)
																		.addComponent(
																				odstranitZdrojBT,
																				GroupLayout.Alignment.LEADING,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				upravitZdrojBT,
																				GroupLayout.Alignment.LEADING,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				pridatZdrojBT,
																				GroupLayout.Alignment.LEADING,
																				GroupLayout.PREFERRED_SIZE,
																				113,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));
		// From top to bottom the order is Find, an 18-pixel gap, Add, Edit, Remove, then a gap of
		// at least 88 pixels that grows and pushes Default to the bottom.
		akcePNLayout
				.setVerticalGroup(akcePNLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								akcePNLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												naleztZdrojeBT,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addComponent(
												pridatZdrojBT,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												upravitZdrojBT,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												odstranitZdrojBT,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												88, Short.MAX_VALUE)
										.addComponent(
												defaultBT,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(titlePN,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE).addGroup(
				jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(seznamDatovychZdroju,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(akcePN,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		// The list panel and the action panel are made equal in height by the non-resizable
		// parallel group.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout
						.createSequentialGroup()
						.addComponent(titlePN,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								jPanel1Layout
										.createParallelGroup(
												GroupLayout.Alignment.LEADING,
												false)
										.addComponent(
												akcePN,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(
												seznamDatovychZdroju,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))));

		add(jPanel1, BorderLayout.CENTER);

	}

	@SuppressWarnings("unused")
	private void pridatZdrojBTActionPerformed(ActionEvent evt) {
		// Each handler that changes the list refreshes it afterwards with a blank name, keeping
		// whichever server the action itself selected.
		addCentralServer();
		refreshSeznamDatovychZdroju();
	}

	@SuppressWarnings("unused")
	private void upravitZdrojBTActionPerformed(ActionEvent evt) {
		editCentralServer();
		refreshSeznamDatovychZdroju();
	}

	@SuppressWarnings("unused")
	private void odstranitZdrojBTActionPerformed(ActionEvent evt) {
		removeCentralServer();
		// After a removal the old selection no longer matches any entry, so the list ends up
		// unselected unless only one server remains.
		refreshSeznamDatovychZdroju();
	}

	@SuppressWarnings("unused")
	private void defaultBTActionPerformed(ActionEvent evt) {
		// Restore and find refresh the list themselves, so these two handlers add no refresh of
		// their own.
		defaultCentralServer();
	}

	@SuppressWarnings("unused")
	private void naleztZdrojeBTActionPerformed(ActionEvent evt) {
		findCentralServer();
	}

	/******************************************************************
	 * Inner classes.
	 ******************************************************************/

	/**
	 * Uloha vyhledavani centralnich serveru pomoci broadcast zprav.
	 */
	private class FindCentralServersTask extends WSRunnableTask {

		/**
		 * Each task owns a fresh scout, so every search listens independently of earlier ones.
		 */
		private final BroadcastListener scout = new CentralServerScout();

		public void processRun() throws Throwable {
			// The two arguments are passed to the listener unchanged; the second is parsed from a
			// string literal.
			scout.startListening("1.0", Integer.parseInt("5434"));
			// blokujici cekani dokud neni vypnuto naslouchani z nekterehe broadcast
			// handleru
			while (scout.isListening()) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException ie) {
					// nothing to do
				}
			}
			// Called again after the loop so that the listener is stopped however the loop ended.
			scout.stopListening();
		}

		@Override
		public void interrupt() {
			// Stopping the listener first lets the polling loop in processRun end before the task
			// itself is interrupted.
			scout.stopListening();
			super.interrupt();
		}

	}

	/**
	 * Handler broadcast zprav nalezenych central serveru. Nalezeny server
	 * prida do seznamu a seznam obnovi; pri chybe ukonci naslouchani.
	 */
	protected class CentralServerScout extends BroadcastListener {

		/**
		 * The helper singleton is fetched once, when the scout is created.
		 */
		private final CentralServerHelper csHelper = CentralServerHelper
				.getInstance();

		public void onReceive(ServerInfo data) {
			final CentralServer cs = new CentralServer();
			// The connection string is the sender's resolved host name, a colon and the port from
			// the message; for example host srv1 and port 5434 give "srv1:5434". The display name
			// is the host name that the message itself reports.
			cs.setConn(data.getAddress().getHostName() + ':' + data.getPort());
			cs.setName(data.getHostname());
			// Adding the server and reloading the list are posted to the Swing event thread, where
			// list and dialog updates belong.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					try {
						csHelper.addCentralServer(cs);
						loadCentralniServery();
					} catch (WSBusinessException exc) {
						LOG.error("Could not add central server: " + cs, exc);
						WSHlaseni.showError(getMessage("centralniServerNepodariloPridat",
								"Nepodařilo se přidat datový zdroj."), exc);
						// After an add error, the scout stops listening, which also ends the
						// task's wait loop and so the whole search.
						stopListening();
					}
				}

			});
		}

		/**
		 * The end of listening needs no handling here; the waiting task detects it through
		 * isListening.
		 */
		public void onFinish() {
			// do nothing
		}

	}

}
