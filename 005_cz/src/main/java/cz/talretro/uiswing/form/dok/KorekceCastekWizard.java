/*
 * Dialog in which the user corrects the amounts of a Doklad through a KorekceCastekHelper. It
 * shows three groups of currency fields, "pol", "zaokr" and "celkem", each bound to one of the
 * helper's CastkyUtil beans; only the "celkem" group is editable. The constructor builds the pane
 * and creates the helper with a "celkem" CastkyUtil whose refresh schedules a rounding
 * recalculation. It then binds the fields and, when the owner is a DokladEB, hands the helper that
 * owner's business logic. setDoklad loads the document into the helper and then refreshes rate
 * labels and Sniz2 field states. accept rounds and writes the amounts.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.KorekceCastekHelper;
import cz.talretro.service.util.CastkyUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro {@linkplain KorekceCastekHelper korekci  částek} v dokladech.
 */
public class KorekceCastekWizard extends WSWizardForm {

	private static final Logger LOG = LoggerFactory.getLogger(KorekceCastekWizard.class);

	/**
	 * Owner form when it is a DokladEB, otherwise null; every use below checks for null and skips
	 * the owner-dependent work.
	 */
	private DokladEB<Doklad> doklEB;

	/** Wizard panel se zadáváním nových částek. */
	private KorekceCastekPane korekcePane;

	/**
	 * Holds the document, the three CastkyUtil instances and the rounding logic that the fields
	 * and labels read from.
	 */
	private KorekceCastekHelper<Doklad> helper;


	/**
	 * Konstruktor
	 */
	public KorekceCastekWizard() {
		// Uses a null GUI and owner and a placeholder title, and corrects amounts in the document
		// currency.
		this(null, null, "Title", KorekceCastekHelper.TypKorekce.CastkyVMeneDokladu);
	}

	public KorekceCastekWizard(WSFormPane ownerForm) {
		// ownerForm is dereferenced here, so this constructor cannot take null.
		this(ownerForm.getGui(), ownerForm,
				ownerForm.getDialogText("dokladKorekceCastek"),
				KorekceCastekHelper.TypKorekce.CastkyVMeneDokladu);
	}


	/**
	 * Konstruktor
	 */
	public KorekceCastekWizard(WSGUIPanel gui, WSFormPane owner, String title,
			KorekceCastekHelper.TypKorekce typKorekce) {
		super(gui, owner, title);

		this.setResizable(true);

		this.korekcePane = new KorekceCastekPane();
		this.putPanels(new JPanel[]{korekcePane});
		showImage();

		// při změně celkových částek se naplánuje přepočet zaokrouhlení
		CastkyUtil castkyCelkemUtil = new CastkyUtil() {

			// Anonymous subclass used only as the "celkem" util; any refresh of the total amounts
			// reaches the rounding scheduler below.
			@Override
			protected void castkyRefreshed() {
				// The default refresh runs first, so the rounding pass is queued only after the
				// totals bean is up to date.
				super.castkyRefreshed();
				needZaokrouhleniRecalc();
			}
		};
		// inicializace helper tridy
		helper = new KorekceCastekHelper<Doklad>(castkyCelkemUtil, typKorekce);

		// Must run after the helper exists, because the fields are bound to the helper's beans.
		// doklEB is still null at this point, so the "Celkem" header labels are not filled until
		// setDoklad.
		this.initComponents();

		if (this.getOwnerForm() instanceof DokladEB) {
			// The owner's VO business logic is cast to DokladBLImpl, so a DokladEB owner must
			// supply that implementation.
			doklEB = (DokladEB) this.getOwnerForm();
			// inicializace business logiky pro přístup na aplikační DB
			helper.setDokladBL(((DokladBLImpl) doklEB.getVoBL()));
		}
	}

	/**
	 * Vrátí mapu s inicializovanými util. třidami pro zpracování částek.
	 * <ul>
	 * <li/>Klíč: IdentifikátorGUI skupiny komponent
	 * <li/>Hodnota: utilita pro zpracování částek. 
	 * </ul>
	 * 
	 * @return <code>Map<String, CastkyUtil></code>
	 */
	private Map<String, CastkyUtil> getCastkyUtilsMap() {
		// Keys are the name prefixes of the pane's components; for example "pol" plus "Osv" gives
		// the field name "polOsv". HashMap gives no fixed iteration order, and no caller depends
		// on one.
		Map<String, CastkyUtil> map = new HashMap<String, CastkyUtil>();

		map.put("pol", helper.getCastkyPolUtil());
		map.put("zaokr", helper.getCastkyZaokrUtil());
		map.put("celkem", helper.getCastkyCelkemUtil());

		return map;
	}

	/**
	 * Inicializace komponent v dialogu
	 */
	private void initComponents() {
		Map<String, CastkyUtil> map = this.getCastkyUtilsMap();
		for (String prefix : map.keySet()) {
			initCastkyFields(map.get(prefix), prefix);
		}
	}

	private void initCastkyFields(CastkyUtil castkyUtil, String namePrefix) {
		CastkyUtil.Castky bean = castkyUtil.getCastky();
		// Only the "celkem" group can be typed into; the "pol" and "zaokr" groups are
		// display-only.
		boolean bEditable = "celkem".equals(namePrefix);
		WSBindManager b = new WSBindManager(bean);
		this.initCurrencyField(namePrefix + "Osv", b, "osv", bEditable, castkyUtil.getOsvPropertyChangeListener());
		this.initCurrencyField(namePrefix + "ZklSniz", b, "zklSniz", bEditable, castkyUtil.getZklSnizPropertyChangeListener());
		this.initCurrencyField(namePrefix + "ZklSniz2", b, "zklSniz2", bEditable, castkyUtil.getZklSniz2PropertyChangeListener());
		this.initCurrencyField(namePrefix + "ZklZakl", b, "zklZakl", bEditable, castkyUtil.getZklZaklPropertyChangeListener());
		// The base and VAT grand totals are never editable and get no listener, unlike CelkCelkem,
		// which follows bEditable.
		this.initCurrencyField(namePrefix + "ZklCelkem", b, "zklCelkem", false, null);
		this.initCurrencyField(namePrefix + "DphSniz", b, "dphSniz", bEditable, castkyUtil.getDphSnizPropertyChangeListener());
		this.initCurrencyField(namePrefix + "DphSniz2", b, "dphSniz2", bEditable, castkyUtil.getDphSniz2PropertyChangeListener());
		this.initCurrencyField(namePrefix + "DphZakl", b, "dphZakl", bEditable, castkyUtil.getDphZaklPropertyChangeListener());
		this.initCurrencyField(namePrefix + "DphCelkem", b, "dphCelkem", false, null);
		this.initCurrencyField(namePrefix + "CelkSniz", b, "celkSniz", bEditable, castkyUtil.getCelkSnizPropertyChangeListener());
		this.initCurrencyField(namePrefix + "CelkSniz2", b, "celkSniz2", bEditable, castkyUtil.getCelkSniz2PropertyChangeListener());
		this.initCurrencyField(namePrefix + "CelkZakl", b, "celkZakl", bEditable, castkyUtil.getCelkZaklPropertyChangeListener());
		this.initCurrencyField(namePrefix + "CelkCelkem", b, "celkCelkem", bEditable, castkyUtil.getCelkCelkemPropertyChangeListener());

		// The rate labels of this group are filled right after binding.
		this.refreshSazbaDphLabels(castkyUtil, namePrefix);
	}

	/**
	 * Aktualizuje labely v tabulce s DPH, s aktuálními sazbami DPH 
	 */
	private void refreshSazbaDphLabels() {
		Map<String, CastkyUtil> map = this.getCastkyUtilsMap();
		for (String prefix : map.keySet()) {
			refreshSazbaDphLabels(map.get(prefix), prefix);
		}
	}

	private void refreshSazbaDphLabels(CastkyUtil castkyUtil, String namePrefix) {
		// Each rate is multiplied by 100 for display, so a value p is shown as p*100 followed by "
		// %". It falls back to 0 when there is no util or calculator, and the next method turns 0
		// into a disabled label.
		double szbDphSniz = (castkyUtil != null && castkyUtil.getMultiDphCalculator() != null) ? castkyUtil.getMultiDphCalculator().getDphSnizProc() * 100 : 0D;
		double szbDphSniz2 = (castkyUtil != null && castkyUtil.getMultiDphCalculator() != null) ? castkyUtil.getMultiDphCalculator().getDphSniz2Proc() * 100 : 0D;
		double szbDphZakl = (castkyUtil != null && castkyUtil.getMultiDphCalculator() != null) ? castkyUtil.getMultiDphCalculator().getDphZaklProc() * 100 : 0D;

		this.refreshSazbaDphLabels(namePrefix + "SzbDphSnizLabel", szbDphSniz);
		this.refreshSazbaDphLabels(namePrefix + "SzbDphSniz2Label", szbDphSniz2);
		this.refreshSazbaDphLabels(namePrefix + "SzbDphZaklLabel", szbDphZakl);

		// Only possible with a DokladEB owner; getDoklad() is dereferenced, so a document must
		// already be set.
		if (doklEB != null) {
			Nastaveni nastaveni;
			try {
				nastaveni = doklEB.getUctoProject().getNastaveni(this.getDoklad().getDatumDokladu());
			} catch (WSDaoLocalizedException e) {
				// On a DAO failure the owner is interrupted and the "Celkem" label keeps its
				// previous text.
				doklEB.interrupt(e);
				return;
			}

			// korekce vuci tuzemske mene => mena nastaveni
			Mena mena = (helper.getTypKorekce() == KorekceCastekHelper.TypKorekce.TuzCastkyDokladu) ? nastaveni.getMena() : getDoklad().getMena();
			// With a null currency the header gets no symbol suffix.
			String symbolMenyText = (mena != null) ? " " + mena.getSymbolOrKod() : "";
			String celkemTitle = doklEB.getLabelTitle("sumDoklCelkem", "Celkem") + symbolMenyText;
			this.initLabel(namePrefix + "CelkemLabel", celkemTitle, true);
		}
	}

	private void refreshSazbaDphLabels(String componentName, double szbDph) {
		boolean bEnabled = (szbDph != 0D);
		// A zero rate gives the text "# %" and a disabled label; any other rate gives its
		// formatted value and an enabled label.
		String title = (bEnabled) ? WSFormatUtil.format(szbDph) + " %" : "# %";
		this.initLabel(componentName, title, bEnabled);
	}

	private void initCurrencyField(String componentName, WSBindManager b, String propertyName,
			boolean bEditable, PropertyChangeListener l) {
		// All components with this name are handled. A missing name throws NullPointerException
		// with the name, and each match is cast to WSCurrencyField, so a name on another component
		// type fails with ClassCastException.
		Component[] comps = WSUISwingUtil.findComponents(korekcePane, componentName);
		if (comps.length == 0) {
			throw new NullPointerException("Unknown component '" + componentName + "'");
		}
		for (Component comp : comps) {
			final WSCurrencyField cf = (WSCurrencyField) comp;
			String beanName = b.getBean().getClass().getName();
			this.initComponent(cf, beanName, propertyName, l);
			cf.setEditable(bEditable);
			// Binding comes last, after the listener, validation settings and editability are in
			// place.
			this.bindComponent(b, cf);
		}
	}

	private void enableCurrencyField(String componentName, boolean bEditable) {
		Component[] comps = WSUISwingUtil.findComponents(korekcePane, componentName);
		if (comps.length == 0) {
			throw new NullPointerException("Unknown component '" + componentName + "'");
		}
		for (Component comp : comps) {
			final WSCurrencyField cf = (WSCurrencyField) comp;
			// Editability is only ever reduced here: a field made non-editable stays so on a later
			// call with true. Enabled state follows bEditable directly.
			cf.setEditable(cf.isEditable() && bEditable);
			cf.setEnabled(bEditable);
		}
	}

	private void initLabel(String componentName, String title, boolean bEnabled) {
		Component[] comps = WSUISwingUtil.findComponents(korekcePane, componentName);
		if (comps.length == 0) {
			throw new NullPointerException("Unknown component '" + componentName + "'");
		}
		for (Component comp : comps) {
			JLabel label = (JLabel) comp;
			label.setText(title);
			label.setEnabled(bEnabled);
		}
	}

	protected void initComponent(WSCurrencyField cf, String beanName, String propertyName,
			PropertyChangeListener l) {
		// Validation is limited to the numeric type; all other options are left null.
		WSValSetting vs = new WSValSetting(propertyName, "numeric", null, null, null, null, null, null, null, null, null, null);
		this.initComponent(cf, beanName, propertyName, l, vs);
	}

	protected void initComponent(WSValComponentAPI comp, String beanName, String propertyName,
			PropertyChangeListener l, WSValSetting vs) {
		comp.setBeanPropertyName(beanName, propertyName);
		if (vs != null) {
			comp.setValidationSettings(vs);
		}
		// Verification is on, but validation and post-validation are switched off for these
		// fields.
		comp.setVerificationEnabled(true);
		comp.getCompSupport().setValidationEnabled(false);
		comp.getCompSupport().setPostValidationEnabled(false);
		if (l != null) {
			// The listener reacts only to changes of this one property.
			comp.addPropertyChangeListener(propertyName, l);
		}
	}

	/**
	 * True only while comp.bind runs; the finally below resets it even when bind throws.
	 */
	protected boolean bindProcessing = false;

	protected final boolean isBindingProcessing() {
		return bindProcessing;
	}

	public void bindComponent(WSBindManager b, WSValComponentAPI comp) {
		try {
			bindProcessing = true;
			comp.bind(b);
		} finally {
			bindProcessing = false;
		}
	}

	/**
	 * Set while a rounding pass is queued, so repeated amount changes are merged.
	 */
	private boolean bRecalcPlanned = false;

	/**
	 * Naplánuje přepočet zaokrouhlení do fronty událostí Swingu. Více změn
	 * částek před jeho provedením vyvolá přepočet jen jednou.
	 */
	private void needZaokrouhleniRecalc() {
		// Example: three total refreshes before the event queue runs the task queue one task, and
		// calcZaokrouhleni runs once.
		if (!bRecalcPlanned) {
			bRecalcPlanned = true;
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// The flag is cleared before the calculation, so any refresh it triggers
					// queues a new pass.
					bRecalcPlanned = false;
					helper.calcZaokrouhleni();
				}
			});
		}
	}

	/**
	 * Vrátí zadaný doklad.
	 * 
	 * @return <code>Doklad</code>
	 */
	public Doklad getDoklad() {
		return helper.getDoklad();
	}

	/**
	 * Zadá doklad a načte podle něj částky pro korekci.
	 * 
	 * @param d <code>Doklad</code>
	 */
	public void setDoklad(Doklad d) {
		// The helper gets the document first, because the labels and field states below read its
		// calculators and the document.
		helper.setDoklad(d);
		this.refreshSazbaDphLabels();
		this.enableCurrencyFields();
	}
	
	private void enableCurrencyFields() {
		Map<String, CastkyUtil> map = this.getCastkyUtilsMap();
		for (String prefix : map.keySet()) {
			this.enableCastkyFields(map.get(prefix), prefix);
		}
	}	

	private void enableCastkyFields(CastkyUtil castkyUtil, String prefix) {
		// The second reduced rate is derived as in the label refresh; when it is 0, the Sniz2
		// base, VAT and total fields of the group are disabled.
		double szbDphSniz2 = (castkyUtil != null && castkyUtil.getMultiDphCalculator() != null) ? castkyUtil.getMultiDphCalculator().getDphSniz2Proc() * 100 : 0D;
		boolean bEnableSniz2 = (szbDphSniz2 != 0D);
		
		this.enableCurrencyField(prefix + "ZklSniz2", bEnableSniz2);
		this.enableCurrencyField(prefix + "DphSniz2", bEnableSniz2);
		this.enableCurrencyField(prefix + "CelkSniz2", bEnableSniz2);
		
	}
	

	/**
	 * Potvrzení dialogu: zaokrouhlí a zapíše opravené částky. Při chybě zobrazí
	 * hlášení a dialog zůstane otevřený.
	 * 
	 * @see cz.talretro.uiswing.form.dialog.WSWizardForm#accept()
	 */
	@Override
	protected void accept() {
		try {
			// zaokrouhlení a zápis opravenych částek
			helper.zaokrouhli();

		} catch (WSBusinessException e) {
			WSHlaseni.showError(this.getOwnerForm(), e.getMessage());
			return;
		} finally {
			// The owner's item subtable rebind is requested on success and on failure alike.
			if (doklEB != null) {
				doklEB.invokeLaterRebindPolDoklSubTable();
			}
		}
		super.accept();
	}
	
	/**
	 * Zkontrolovat dostupnost korekce částek dokladu.
	 * 
	 * @param ownerForm
	 * @param d
	 * @return <code>true</code>, pokud je korekce dostupná, jinak <code>false</code>
	 */
	public static <T extends Doklad> boolean checkKorekceCastekAvailability(WSForm<T> ownerForm, Doklad d) {
		// Returns false after showing the helper's message as info, and true when the helper
		// throws nothing.
		try {
			KorekceCastekHelper.checkKorekceCastekAvailability(ownerForm.getVoBL(), d);
		} catch (WSBusinessException e) {
			WSHlaseni.showInfo(ownerForm, e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Starts the application modules and switches to the system look and feel. It then creates the
	 * given class reflectively as a WSFormPane and shows it as a dialog. If module start-up
	 * returns false nothing is shown; any exception is only logged.
	 */
	public static void createAndShowFormPreview(final Class formPaneClazz) {
		try {
			if (TalreTro.initAllApplicationModuls()) {
				WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				WSFormPane formPane = (WSFormPane) WSClassUtil.newInstance(formPaneClazz);
				formPane.setWindowType(WSFormPane.DIALOG_WINDOW);
				formPane.showForm();
			}
		} catch (Exception e) {
			LOG.error("Could not create and show the form preview.", e);
		}
	}

}
