/*
 * Collects a warehouse and a date in a one-page wizard, then opens a browser form whose stock BL
 * is parameterized with them. Construction builds the page, reads every warehouse through a BL
 * into the combo box, and restores the last accepted warehouse and date from the project's DB
 * settings. showForm hands the page to a fresh inner wizard dialog. That dialog's accept validates
 * both fields and opens the browser form. The current choices are written back as defaults only
 * when the wizard ends accepted.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.skl.impl.StavSkladuBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.Bsp;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * "U" formulář pro výpočet stavu skladu
 * 
 */
public class StavSkladuWizard extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(StavSkladuWizard.class);

	/**
	 * Keys are built from the simple class name, giving "StavSkladuWizard.sklad" and
	 * "StavSkladuWizard.datum"; renaming the class changes the keys, so values saved under the old
	 * name are no longer found.
	 */
	private static final String SETTING_PREFIX = StavSkladuWizard.class.getSimpleName();

	private static final String SKLAD_SETTING_KEY = SETTING_PREFIX + ".sklad";

	private static final String DATUM_SETTING_KEY = SETTING_PREFIX + ".datum";
	private WSComboDateField datumCDF;
	private WSLabel datumLB;
	private WSLabel infoLB;
	private JPanel jPanel1;
	private JPanel jPanel2;
	/**
	 * Acts as a holder: showForm passes its child components, not the pane itself, to the wizard
	 * dialog.
	 */
	private WSTabbedPane panels;

	/**
	 * Filled once from the list read in postInitComponents; its items are Bsp objects, which the
	 * casts in saveValues, loadValues and accept rely on.
	 */
	private WSComboVOBox skladCVB;

	private WSLabel skladLB;

	private WSLabel uvodLB;

	/**
	 * Konstruktor
	 */
	public StavSkladuWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		init();
	}

	private void init() {
		// Fields are created first because postInitComponents dereferences every one of them.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		WSUISwingUtil.setHeader1ForLabel(uvodLB, true);

		localizeLabel(uvodLB, "stavSkladu.uvod");
		localizeLabel(infoLB, "stavSkladu.info");

		skladLB.setText(getLabelText("stavSkladu.sklad") + ":");
		datumLB.setText(getLabelText("stavSkladu.datum") + ":");
		// Today is only the default; loadValues replaces it when a saved date exists.
		datumCDF.setDate(Calendar.getInstance());

		// načíst seznam skladů
		BspBLImpl skladBL = null;
		try {
			skladBL = (BspBLImpl) WSBLFactory.createBL(UctoFormConstants.SKL_BSP_ID, getGui().getProject());
			List<Bsp> sklady = skladBL.readAll();
			// With auto loading off, the box shows exactly the list read here.
			skladCVB.setAutoLoadingEnabled(false);
			skladCVB.setFormId(UctoFormConstants.SKL_BSP_ID);
			skladCVB.setData(sklady);
			// vybrat první sklad
			Bsp firstSklad = !sklady.isEmpty() ? sklady.iterator().next() : null;
			skladCVB.getVOBox().setSelectedItem(firstSklad);
		} catch (WSDaoException exc) {
			LOG.error("Could not read list of Bsp entities.", exc);
			final String errMsg = getMessage("cenikNepodariloSeNacistSeznamSkladu", "Nepodařilo se načíst seznam skladů.");
			WSHlaseni.showError(errMsg, exc);
			// Reading failed, so the error is shown and the form is cancelled; the finally block
			// still closes the BL.
			cancel();
		} finally {
			if (skladBL != null) {
				skladBL.close();
			}
		}
		// Must follow filling the box, because the saved id is matched against its items.
		loadValues();
	}

	@Override
	public WSFormWindowAPI showForm() {
		// A new dialog is built on each call and receives the tab's pages, so the page built in
		// initComponents is what the user sees.
		final StavSkladuWizardForm wizard = new StavSkladuWizardForm(getGui(), getOwnerForm(), getTitle());
		wizard.putPanels(panels.getComponents());
		wizard.showImage();
		final WSFormWindowAPI formWindow = wizard.showForm();
		// The dialog's accepted state is copied to this pane, and defaults are saved only on
		// accept, so a cancelled run keeps the previous defaults.
		boolean accept = wizard.isAccepted();
		setAccepted(accept);
		if (accept) {
			saveValues();
		}
		return formWindow;
	}

	/**
	 * Uložit nastavení jako default pro další použití
	 */
	private void saveValues() {
		final WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
		// Null when nothing is selected; otherwise the selected Bsp's id boxed as an Integer.
		final Integer idSkladu = skladCVB.getVOBox().getSelectedItem() != null ? Integer.valueOf(((Bsp) skladCVB.getVOBox().getSelectedItem())
				.getId()) : null;
		helper.putValue(SKLAD_SETTING_KEY, idSkladu);
		helper.putValue(DATUM_SETTING_KEY, datumCDF.getDate());
	}

	/**
	 * Načíst nastavení jako default pro další použití
	 */
	private void loadValues() {
		final WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
		final Integer idSkladu = helper.getValueInteger(SKLAD_SETTING_KEY);
		Bsp selectedSklad = null;
		// Linear search by id: with a saved 5 and items with ids 3 and 5, the second item is
		// chosen. With no match or no saved id, selectedSklad stays null and the call below clears
		// the first-warehouse default.
		if (idSkladu != null) {
			for (Object object : skladCVB.getVOBox().getAllItems()) {
				Bsp sklad = (Bsp) object;
				if (idSkladu.intValue() == sklad.getId()) {
					selectedSklad = sklad;
					break;
				}
			}
		}
		skladCVB.getVOBox().setSelectedItem(selectedSklad);

		final Calendar datum = helper.getValueCalendar(DATUM_SETTING_KEY);
		if (datum != null) {
			datumCDF.setDate(datum);
		}
	}

	private void initComponents() {

		panels = new WSTabbedPane();
		jPanel1 = new JPanel();
		skladLB = new WSLabel();
		datumLB = new WSLabel();
		skladCVB = new WSComboVOBox();
		datumCDF = new WSComboDateField();
		uvodLB = new WSLabel();
		infoLB = new WSLabel();
		jPanel2 = new JPanel();

		// jPanel1 has no layout manager and places its children by fixed bounds, so it gets an
		// explicit 400x300 preferred size for the tab to size against.
		jPanel1.setPreferredSize(new Dimension(400, 300));
		jPanel1.setLayout(null);

		// Design texts here are replaced by localized ones in postInitComponents.
		skladLB.setText("Sklad:");
		jPanel1.add(skladLB);
		skladLB.setBounds(10, 130, 100, 20);

		datumLB.setText("K datu:");
		jPanel1.add(datumLB);
		datumLB.setBounds(10, 150, 100, 20);
		jPanel1.add(skladCVB);
		skladCVB.setBounds(110, 130, 190, 20);
		jPanel1.add(datumCDF);
		datumCDF.setBounds(110, 150, 120, 20);

		uvodLB.setText("Výpočet stavu skladu ke dni ");
		jPanel1.add(uvodLB);
		uvodLB.setBounds(10, 10, 360, 20);

		infoLB
				.setText("<html>Funkce slouží ke kontrole stavu skladu vůči stavu skladu v účetnictví. Zadáte datum ke kterému chcete znát stav skladu a program sumuje  všechny podyby do zadaného data včetně.</html>");
		jPanel1.add(infoLB);
		infoLB.setBounds(10, 40, 370, 70);

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 100,
				Short.MAX_VALUE));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 70,
				Short.MAX_VALUE));

		jPanel1.add(jPanel2);
		jPanel2.setBounds(40, 180, 100, 70);

		panels.addTab("tab1", jPanel1);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(panels,
				GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(panels,
				GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
	}

	/**
	 * Wizard dialog whose accept opens the stock browser before closing; it reads the outer form's
	 * combo box and date field directly.
	 */
	private final class StavSkladuWizardForm extends WSWizardForm {
		private StavSkladuWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
			super(gui, owner, title);
			setResizable(true);
		}

		@Override
		protected void accept() {
			// Returning without super.accept keeps the dialog open and unaccepted.
			if (!testMandatoryFields()) {
				return;
			}
			try {
				// otevřít formulář
				final WSFormB formB = WSFormFactory.createBrowserForm(7017);
				final StavSkladuBLImpl stavSkladuBL = (StavSkladuBLImpl) formB.getVoBL();
				final Calendar datum = datumCDF.getDate();
				final Bsp sklad = (Bsp) skladCVB.getVOBox().getSelectedItem();
				stavSkladuBL.setParameters(datum, sklad);
				// The title receives the date in short format as its only argument.
				formB.setTitle(getLabelText("stavSkladuFormTitle", new Object[] { WSFormatUtil.formatToShortDate(datum) }));
				formB.showForm();
			} catch (WSAccessDeniedException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
				return;
			} catch (WSDaoException ex) {
				final String msg = getMessage("ucetObdobiChybaCteni", "Nepodařilo se načíst účetní období firmy.");
				WSHlaseni.showError(msg, ex);
				return;
			}
			super.accept();
		}

		private boolean testMandatoryFields() {
			// The instanceof test is false for null, so it rejects both an empty selection and a
			// non-Bsp item.
			if (datumCDF.getDate() == null || !(skladCVB.getVOBox().getSelectedItem() instanceof Bsp)) {
				final String errMsg = getMessage("stavSkladuChybiPovinne", "Musíte vyplnit sklad i datum.");
				WSHlaseni.showError(getOwnerForm(), errMsg);
				return false;
			}
			return true;
		}
	} // private final class StavSkladuWizardForm
}
