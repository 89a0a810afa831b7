/*
 * A modal dialog that lists the saved filter settings stored for one destination form and lets the
 * user open one or delete the selected one. The wizard base constructor builds the button bar
 * through the overridden createManagePanel, which adds the delete button. After that, init loads
 * the list from the helper and ties selection changes to the delete button's enabled state. Enter,
 * a left double click and the finish button all go through accept, which will not close the dialog
 * without a selection; callers then read getSelectedFilter. dispose releases the helper.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.WSProject;
import cz.talretro.config.query.WSUserFilterHelper;
import cz.talretro.config.query.WSUserFilterSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSScrollList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář s dotazem na vybrání uloženého filtru, který chce uživatel otevřít. 
 */
public class WSUserFilterOpenForm extends WSWizardForm {

	private static final Logger LOG = LoggerFactory.getLogger( WSUserFilterOpenForm.class );
	
	private WSFormPane ownerForm;
	private WSProject project;	
	private WSUserFilterHelper userFilterHelper; // pomocná třída pro přístup k uloženým filtrací

	private int destFormId;	// id formuláře, na který by měly vybrané filtry patřit
	
	// komponenty
	private WSList filtryList;
	private JButton deleteBT;
	
	public WSUserFilterOpenForm(WSFormPane ownerForm, WSProject project, int destFormId) {
		// The base constructor already calls the overridden createManagePanel, so deleteBT exists
		// before init runs, while the fields set in init are still unset at that point.
		super(ownerForm.getGui(), ownerForm, ownerForm.getDialogText("userFilterOpen"));
		init(ownerForm, project, destFormId);
	}

	private void init(WSFormPane ownerForm, WSProject project, int destFormId) {
		this.ownerForm = ownerForm;
		this.project = project;
		// The helper is owned by this dialog and released in dispose.
		userFilterHelper = project.getUserFilterHelper();
		this.destFormId = destFormId;
		initComponents();
		
		// loadData must follow initComponents because it fills filtryList, which is created while
		// the chooser pane is built.
		loadData();
		
		// posluchač změny výběru ve filtryList
		filtryList.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				refreshDeleteButton();
			}
		});
	}
	
	@Override
	public void dispose() {
		// The null check plus clearing the field keeps a second dispose call from disposing the
		// helper twice.
		if (userFilterHelper != null) {
			userFilterHelper.dispose();
			userFilterHelper = null;
		}
		super.dispose();
	}
	
	private void initComponents() {
		setResizable(true);
		
		// Only one page is added, so the base class keeps Next hidden and treats this page as the
		// last one.
		putPanel(createChooserPane()); // 1. stránka
		showImage();	
	}

	/*
	 * Základní komponenty formuláře.
	 */
	protected JPanel createChooserPane() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		panel.add(createChooserHeaderPane(), BorderLayout.PAGE_START);
		panel.add(createChooserListPane(), BorderLayout.CENTER);

		return panel;
	}

	/*
	 * Panel s hlavičkou a informačním textem
	 */
	private JPanel createChooserHeaderPane() {
		JLabel headerLabel = createHeaderLabel();
		// informační text o výběru
		JLabel infoLabel = new JLabel();
		String infoText = getMessage("userFilterOpen.vyberteFiltry", "Vyberte uživatelské nastavení filtrace, které chcete otevřít.");
		infoLabel.setText(infoText);
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.add(headerLabel);
		panel.add(Box.createRigidArea(new Dimension(0, 10)));
		panel.add(infoLabel);
		return panel;
	}
	
	private JLabel createHeaderLabel() {
		JLabel headerLabel = new JLabel();
		String headerText = getMessage("userFilterOpen.header", "Volba uloženého nastavení filtrace");
		headerLabel.setText(headerText);
		WSUISwingUtil.setHeader1ForLabel(headerLabel, true);
		return headerLabel;
	}
	
	/*
	 * Panel z výběrem filtru v daném formuláři
	 */
	private JPanel createChooserListPane() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.setLayout(new BorderLayout());

		// seznam s uloženými filtry
		final WSScrollList slist = new WSScrollList();
		panel.add(slist, BorderLayout.CENTER);
		
		filtryList = slist.getList();
		
		// posluchač akce na seznamu - ENTER a dvojklik - otevření
		final Action acceptAction = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				WSUserFilterOpenForm.this.accept();
			}
		};
		
		// Enter on the focused list is mapped to the "defaultAction" key, whose action calls
		// accept.
		filtryList.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "defaultAction");
		filtryList.getActionMap().put("defaultAction", acceptAction);
		
		filtryList.addMouseListener( new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// dvojklik levým tlačítkem
				if (e.getClickCount() == 2 && (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
					accept();
			}
		});

		return panel;
	}

	/**
	 * Akční tlačítka na dolní lišti formuláře.
	 */
	@Override
	protected JPanel createManagePanel() {
		JPanel panel = super.createManagePanel();
		// Index 3 in the base bar, with no extra buttons, puts delete between finish and cancel in
		// the order prev, next, finish, cancel, and before finish in the order cancel, prev, next,
		// finish.
		panel.add(getDeleteButton(), 3);
		return panel;
	}
	
	/**
	 * Načtení dat (seznamu uložených filtrů).
	 */
	private void loadData() {
		List<WSUserFilterSetting> filtry = null;
		try {
			// On a read failure the error is shown and filtry stays null, so setElements receives
			// null.
			filtry = userFilterHelper.readFiltryProNavrhar(destFormId);
		} catch (WSDaoException ex) {
			final String errMsg = getMessage("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z datového zdroje.");
			WSHlaseni.showError(errMsg, ex);
		}
		filtryList.setElements(filtry);
		// This sets the delete button to match the initial selection, which may be empty.
		refreshDeleteButton();
	}
	
	private void deleteFilter() {
		try {
			WSUserFilterSetting selFilter = (WSUserFilterSetting)filtryList.getSelectedValue();
			if (selFilter != null) {
				String message = getMessage("userFilterOpen.opravduSmazatFiltr", "Opravdu chcete smazat vybrané  nastavení filtrace?");
				// Only YES deletes; NO, CANCEL or closing the confirmation leave the filter in
				// place.
				int result = WSHlaseni.showConfirm(this, message, JOptionPane.YES_NO_CANCEL_OPTION);
				if (result == JOptionPane.YES_OPTION) {
					// The store is updated first, and the row is removed only if delete did not
					// throw, so after a failure the row stays visible.
					userFilterHelper.delete(selFilter);
					// The cast expects the list to be backed by a DefaultListModel.
					DefaultListModel model = (DefaultListModel)filtryList.getModel();
					model.removeElement(selFilter);
				}
			}
		} catch (WSDaoException ex) {
			String errMsg = getMessage("userFilterOpen.chybaPriMazaniFiltru", "Nastavení filtrace se nepodařilo vymazat.");
			WSHlaseni.showError(errMsg, ex);
		}
	}
	
	private void refreshDeleteButton() {
		// refreshDeleteButton does nothing until deleteBT has been created.
		if (deleteBT != null) {
			boolean enabled = false;
			try {
				WSUserFilterSetting selFilter = (WSUserFilterSetting)filtryList.getSelectedValue();
				// A failed privilege lookup is swallowed and leaves the button disabled.
				enabled = selFilter != null && userFilterHelper.hasDeletePrivilege(selFilter);
			} catch (WSDaoException ex) {
			}
			deleteBT.setEnabled(enabled);
		}
	}
	
	@Override
	protected void accept() {
		// With no selection an info message is shown and the dialog stays open; otherwise the base
		// accept proceeds.
		if (getSelectedFilter() == null) {
			String msg = getMessage("userFilterOpen.musiteVybratFiltr", "Nejprve musíte vybrat nějaké nastavení filtrace");
			WSHlaseni.showInfo(msg);
			return;
		}
		
		super.accept();
	}
	
	/**
	 * Vrátí vybraný filtr nebo null, když nebyl žádný filtr vybrán.
	 */
	public WSUserFilterSetting getSelectedFilter() {
		return (WSUserFilterSetting)filtryList.getSelectedValue();
	}
	
	
	public JButton getDeleteButton() {
		// Lazy creation returns the same button instance to both createManagePanel and
		// refreshDeleteButton.
		if (deleteBT == null) {
			deleteBT = createDeleteButton();
		}
		return deleteBT;
	}
	
	protected JButton createDeleteButton() {
		// The resource key "delete" gives the label, with "Smazat" as the fallback text.
		JButton button = createButton("Smazat", "delete");
		button.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				deleteFilter();
			}
		});
		return button;
	}
}
