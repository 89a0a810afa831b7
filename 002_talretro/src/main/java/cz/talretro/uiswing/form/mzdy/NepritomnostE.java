/*
 * Edit form for a single Nepritomnost record in a Swing payroll UI. It lays out fields for the
 * employment relationship, the reason, start and end dates, first-day and last-day hours, a note,
 * a decision number, a confirmed duration and tags, and binds most of them to "master" properties
 * of the record. The person is taken from the owning browser form, and that person's PracPom list
 * fills a combo. A listener copies the combo choice into the record, and the combo is locked once
 * the record is persistent. A reason listener enables or disables the decision number and duration
 * fields. Before saving, the absence dates are checked against the validity range of the chosen
 * reason.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.form.CisMzdSlozFiltrable;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Through the three CisMzdSlozFiltrable methods at the end, the form supplies the field where the
 * CisMzdSloz reason is picked, plus the group keys and the type key used for CisMzdSloz entries.
 */
@SuppressWarnings("serial")
public class NepritomnostE extends MzdyFormE<Nepritomnost> implements CisMzdSlozFiltrable {

	private static final Logger LOG = LoggerFactory.getLogger(NepritomnostE.class);

	/**
	 * Default PracPom picked by findVychoziPracPom from the list loaded in updatePracPomCVB. It
	 * stays null when no person was found or the load failed before that call. It presets the
	 * relationship on new records and is the item selected in the combo when a new VO arrives.
	 */
	private PracPom hlavniPracPom;

	// Variables declaration - do not modify
	private javax.swing.JPanel bodyPN;

	private cz.talretro.uiswing.component.WSLabel cisloRozhodnutiLB;
	private cz.talretro.uiswing.component.WSTextField cisloRozhodnutiTF;
	private cz.talretro.uiswing.component.WSComboDateField doCDF;
	private cz.talretro.uiswing.component.WSLabel doLB;
	private cz.talretro.uiswing.component.WSComboVOField duvodNepritCVF;
	private cz.talretro.uiswing.component.WSLabel duvodNepritLB;
	/**
	 * Nullable is switched on in postInitComponents, so this field and hodinXDF may be left empty.
	 */
	private cz.talretro.uiswing.component.WSDoubleField hodin1DF;
	private cz.talretro.uiswing.component.WSLabel hodin1LB;
	private cz.talretro.uiswing.component.WSDoubleField hodinXDF;
	private cz.talretro.uiswing.component.WSLabel hodinXLB;
	private cz.talretro.uiswing.component.WSButton kliceBT;
	private cz.talretro.uiswing.component.WSLabel kliceLB;
	private cz.talretro.uiswing.component.WSList kliceLST;
	private javax.swing.JScrollPane kliceSP;
	private cz.talretro.uiswing.component.WSComboDateField odCDF;
	private cz.talretro.uiswing.component.WSLabel odLB;
	private cz.talretro.uiswing.component.WSLabel poznamLB;
	private cz.talretro.uiswing.component.WSTextArea poznamTA;
	/**
	 * This combo is not bound through postInitComponent. The record's PracPomHlav is written by
	 * the listener from initPracPomCVB() and read back by WSBindedVoPCHL.
	 */
	private cz.talretro.uiswing.component.WSComboVOBox pracPomCVB;
	private cz.talretro.uiswing.component.WSLabel pracPomLB;
	/**
	 * A date field labelled as confirmed duration. Its enabled state follows cisloRozhodnutiTF, as
	 * set in initDuvodNepritCvf.
	 */
	private cz.talretro.uiswing.component.WSComboDateField trvaniDF;
	private cz.talretro.uiswing.component.WSLabel trvaniLB;
	// End of variables declaration

	/**
	 * Creates new form NepritomnostE
	 */
	public NepritomnostE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		// Passes an owning form pane to MzdyFormE. No components are created here; they come from
		// initComponents, called in initEPanel.
		super(formInfo, gui, ownerForm);
	}

	public NepritomnostE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		// Same as the other constructor, but hands a table controller to MzdyFormE instead of an
		// owning form pane.
		super(formInfo, gui, tableBController);
	}

	protected void initEPanel() {
		// Must come first, because postInitComponents and both listener classes dereference the
		// component fields that this call creates.
		initComponents();

		postInitComponents();

		// Fired when a record is bound. It selects the matching relationship in the combo and
		// refreshes whether the combo can be edited.
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());

		// Fired for a new record. It selects the default relationship hlavniPracPom in the combo.
		addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());
	}

	/**
	 * Finds the person from the browser form: from an OsobaEB it takes the VO's OsobaHlav, from a
	 * NepritomnostB it calls getOsoba. With any other browser form or none, osobaHlav stays null.
	 * The combo then gets no data and no action listener, so choosing in it never changes the
	 * record.
	 */
	private void postInitComponents() {
		OsobaHlav osobaHlav = null;
		if (getBrowserForm() != null && getBrowserForm() instanceof OsobaEB) {
			osobaHlav = ((OsobaEB) getBrowserForm()).getVo().getOsobaHlav();
		}
		if (getBrowserForm() != null && getBrowserForm() instanceof NepritomnostB) {
			osobaHlav = ((NepritomnostB) getBrowserForm()).getOsoba();
		}
		if (osobaHlav != null) {
			initPracPomCVB(osobaHlav);
		}
		// Installed whether or not a person was found, so reason-dependent enabling always works.
		initDuvodNepritCvf();

		// Only the label is set up here; the combo's value travels through the listeners described
		// at its field.
		postInitLabel(pracPomLB, "master", "pracPom");
		// Each call ties a component and its label to a property path under "master", such as
		// cisMzdSloz, platiOd, platiDo and trvani.
		postInitComponent(duvodNepritCVF, duvodNepritLB, "master", "cisMzdSloz");
		postInitComponent(odCDF, odLB, "master", "platiOd");
		postInitComponent(doCDF, doLB, "master", "platiDo");
		postInitComponent(trvaniDF, trvaniLB, "master", "trvani");
		postInitComponent(hodin1DF, hodin1LB, "master", "hodin1Den");
		postInitComponent(hodinXDF, hodinXLB, "master", "hodinXDen");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");
		postInitComponent(cisloRozhodnutiTF, cisloRozhodnutiLB, "master", "cisloRozhodnuti");

		// The tag list is bound to vybKlice, and the button passed to createVybKliceController
		// opens the selection for it.
		postInitComponent(kliceLST, kliceLB, "master", "vybKlice");
		createVybKliceController(kliceBT);
		// Both hour fields accept no value, so the record can be saved without hours for the first
		// or last day.
		hodin1DF.setNullable(true);
		hodinXDF.setNullable(true);
	}

	/**
	 * Naplní combo pracovními poměry osoby a určí výchozí pracovní poměr.
	 */
	public void initPracPomCVB(OsobaHlav osobaHlav) {
		// Order matters: the data and hlavniPracPom are loaded first, then the action listener is
		// attached. Each call of initPracPomCVB() adds one more listener, so reloading the list
		// for a person should use updatePracPomCVB alone.
		updatePracPomCVB(osobaHlav);
		initPracPomCVB();
	}

	/**
	 * Naplní combo pracovními poměry osoby a určí výchozí pracovní poměr.
	 */
	public void updatePracPomCVB(OsobaHlav osobaHlav) {
		try {
			// Looks up the business logic for employment relationships by
			// MzdyFormConstants.PER_PRAC_POM_ID through the form's BL. The cast throws
			// ClassCastException if another implementation is registered.
			PracPomBLImpl pracPomBL = (PracPomBLImpl) getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);

			// All employment relationships of the given person; this list becomes the combo's
			// content and is also the input for choosing the default.
			List<PracPom> pracPoms = pracPomBL.findPracPomyProOsobu(osobaHlav);
			pracPomCVB.setAutoLoadingEnabled(false);
			pracPomCVB.getVOBox().setFormBEnabled(false);
			pracPomCVB.getVOBox().setData(pracPoms);
			// The default is chosen from the same list that was just placed in the combo.
			hlavniPracPom = pracPomBL.findVychoziPracPom(pracPoms);
		} catch (WSDaoException ex) {
			// If the first lookup fails, neither the combo data nor hlavniPracPom is touched. If
			// findVychoziPracPom fails, the combo already holds the new list while hlavniPracPom
			// keeps its previous value.
			interrupt(ex);
		}
	}

	/**
	 * Zapisuje vybraný pracovní poměr do záznamu.
	 */
	public void initPracPomCVB() {
		pracPomCVB.getVOBox().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With no record bound, a selection has nowhere to go and is ignored.
				if (getVo() == null) {
					return;
				}
				// A null selection or an item that is not a PracPom maps to null, which clears the
				// relationship on the record.
				Object obj = pracPomCVB.getVOBox().getSelectedItem();
				PracPomHlav newPracPom = null;
				if (obj != null && obj instanceof PracPom) {
					newPracPom = ((PracPom) obj).getPracPomHlav();
				}

				// The record is changed and marked dirty only when the chosen PracPomHlav differs
				// from the stored one. Reselecting the same relationship leaves the dirty flag as
				// it was.
				if (!WSValidationUtil.equals(getVo().getPracPom(), newPracPom)) {
					getVo().setPracPom(newPracPom);
					getVo().setDirty(true);
				}
			}
		});

	}
    /**
     * Při změně důvodu nepřítomnosti povolí číslo rozhodnutí a trvání jen tam, kde je důvod podporuje.
     */
    public void initDuvodNepritCvf()  {
	// The listener is registered without a property name, so it runs on every property change of
	// the reason field, not only when the value changes.
	duvodNepritCVF.getVOField().addPropertyChangeListener(e -> {
	    Nepritomnost vo = getVo();
	    // With no record bound, both fields keep whatever enabled state they had.
	    if(vo!=null) {
	    	// The business logic decides from the whole record, not from the event, whether a
	    	// decision number applies. The answer drives both fields below.
	    	boolean cisloRozhodnutiSupported = getNepritomnostBL().isCisloRozhodnutiSupported(vo);
		    cisloRozhodnutiTF.setEnabled(cisloRozhodnutiSupported);
		    trvaniDF.setEnabled(cisloRozhodnutiSupported);
	    }
	});
    }

	@Override
	protected Nepritomnost createVo() {
		//V případě, že se vytváří nový záznam v rámci FormB Nepřítomnosti, kde osoba je již známa, pak ji nastavím
		final Nepritomnost vo = super.createVo();
		// The person is preset only when the browser form is a NepritomnostB. A record created
		// under an OsobaEB gets only what the superclass sets.
		if (getBrowserForm() != null && getBrowserForm() instanceof NepritomnostB) {
			final OsobaHlav osobaHlav = ((NepritomnostB) getBrowserForm()).getOsoba();
			vo.setOsoba(osobaHlav);
		}
		return vo;
	}

	@Override
	protected void initNewVoDefaults(Nepritomnost vo) {
		// Superclass defaults come first. The relationship set next overrides any value they gave,
		// and when hlavniPracPom is null the superclass value stays.
		super.initNewVoDefaults(vo);
		if (hlavniPracPom != null) {
			vo.setPracPom(hlavniPracPom.getPracPomHlav());
		}
	}

	@Override
	public boolean saveVoIfNeeded() {
		// The accessibility refresh runs whatever the result. A record that has just become
		// persistent therefore locks the relationship combo, and the superclass result is returned
		// unchanged.
		boolean result = super.saveVoIfNeeded();
		refreshPracPomAccessibility();
		return result;

	}
	@Override
	protected boolean preSave(Nepritomnost n) {

		// Superclass checks run first; the date checks below run only if those pass, and either
		// one returning false stops the save.
		if (!super.preSave(n)) {
			return false;
		}

		if (!preSaveWithErrors(n)) {
			return false;
		}

		return true;
	}

	/**
	 * Kontrola, že nepřítomnost nezačíná před začátkem ani nekončí po konci platnosti důvodu nepřítomnosti.
	 */
	private boolean preSaveWithErrors(Nepritomnost n) {

		// Without a reason, or when the reason has no start or end of validity, the matching check
		// is skipped. An open end means no limit on that side.
		CisMzdSloz duvodN = n.getCisMzdSloz();
		// Both dates are cut to the start of their day, so times are ignored. Because after is
		// strict, an absence starting on the same day the reason becomes valid passes. One
		// starting the day before fails.
		if (duvodN != null && duvodN.getPlatiOd() != null && WSCalendarUtil.getStartOfThisDay(duvodN.getPlatiOd())
				.after(WSCalendarUtil.getStartOfThisDay(n.getPlatiOd()))) {
			// The message is looked up by key with the Czech text as fallback. The two %p
			// placeholders get, in order, the absence start and the reason's start, each formatted
			// as a short date.
			String msg = getMessage("mzdyPreSavePlatnostCisNepritZac",
					"Začátek nepřítomnosti %p je před začátkem platnosti důvodu nepřítomnosti (%p).", new Object[] {
							WSFormatUtil.formatToShortDateNoZeroes(n.getPlatiOd()),
							WSFormatUtil.formatToShortDateNoZeroes(duvodN.getPlatiOd()) });
			// The error is shown and false is returned, which blocks the save; the end-date check
			// is not reached.
			WSHlaseni.showError(msg);
			return false;
		}
		// Mirrors the start check. Only an absence ending strictly later than the reason's last
		// valid day fails; ending on that same day passes.
		if (duvodN != null && duvodN.getPlatiDo() != null && WSCalendarUtil.getStartOfThisDay(duvodN.getPlatiDo())
				.before(WSCalendarUtil.getStartOfThisDay(n.getPlatiDo()))) {
			// The placeholders get the absence end first, then the reason's end of validity.
			String msg = getMessage("mzdyPreSavePlatnostCisNepritKonec",
					"Konec nepřítomnosti %p je po konci platnosti důvodu nepřítomnosti (%p).", new Object[] {
							WSFormatUtil.formatToShortDateNoZeroes(n.getPlatiDo()),
							WSFormatUtil.formatToShortDateNoZeroes(duvodN.getPlatiDo()) });
			WSHlaseni.showError(msg);
			return false;
		}

		return true;
	}

	/**
	 * Runs when a record is bound to the form. It brings the combo in line with the record's
	 * stored relationship and then sets whether the combo is editable.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// update combo with current
			PracPomHlav pracPom = getVo().getPracPom();
			// Every item is compared with the record's PracPomHlav. The loop does not stop at a
			// match, so when several items match, the last one ends up selected. When none
			// matches, the selection is left unchanged.
			for (Object object : pracPomCVB.getVOBox().getAllItems()) {
				if (object != null && object instanceof PracPom
						&& WSValidationUtil.equals(((PracPom) object).getPracPomHlav(), pracPom)) {
					pracPomCVB.getVOBox().setSelectedItem(object);
				}
			}

			// A bound record that is already persistent makes the combo read-only here.
			refreshPracPomAccessibility();
		}
	}

	private class WSNewVoPCHL implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Selects the default PracPom object itself. initNewVoDefaults writes that same
			// relationship's PracPomHlav into the new record.
			pracPomCVB.getVOBox().setSelectedItem(hlavniPracPom);

		}
	}

	/**
	 * Pracovní poměr lze měnit jen u dosud neuloženého záznamu.
	 */
	private void refreshPracPomAccessibility() {
		// Editable only when a record is bound and not yet persistent. No record, or a stored one,
		// disables the combo.
		boolean bEditPp = getVo() != null && !getVo().isPersistent();

		pracPomCVB.setEnabled(bEditPp);
	}

	private NepritomnostBLImpl getNepritomnostBL() {
		// Casts the form's own BL, unlike updatePracPomCVB, which asks that BL for another one by
		// id.
		return (NepritomnostBLImpl) getVoBL();
	}

	@Override
	public String[] getSkupSlozK() {
		// Four group keys for absence-related CisMzdSloz entries, returned as a new array on each
		// call.
		return new String[] { "skupinaSlozky.nepritomnost", "skupinaSlozky.nepritNeplac", "skupinaSlozky.nepritNemoc",
				"skupinaSlozky.nepritKaran" };
	}

	@Override
	public String getTypSlozK() {
		// A single type key returned alongside the group keys above.
		return "typSlozky.vstup";
	}

	@Override
	public WSComboVOField getCisMzdSlozVOField() {
		// The reason combo is the field exposed as the CisMzdSloz field for filtering.
		return duvodNepritCVF;
	}

	/**
	 * Vytvoří komponenty formuláře a jejich rozvržení.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// All components are created before any property or layout is set, because the layouts
		// below refer to every one of them.
		bodyPN = new javax.swing.JPanel();
		pracPomLB = new cz.talretro.uiswing.component.WSLabel();
		pracPomCVB = new cz.talretro.uiswing.component.WSComboVOBox();
		duvodNepritLB = new cz.talretro.uiswing.component.WSLabel();
		duvodNepritCVF = new cz.talretro.uiswing.component.WSComboVOField();
		odLB = new cz.talretro.uiswing.component.WSLabel();
		odCDF = new cz.talretro.uiswing.component.WSComboDateField();
		doLB = new cz.talretro.uiswing.component.WSLabel();
		doCDF = new cz.talretro.uiswing.component.WSComboDateField();
		hodin1LB = new cz.talretro.uiswing.component.WSLabel();
		hodin1DF = new cz.talretro.uiswing.component.WSDoubleField();
		hodinXLB = new cz.talretro.uiswing.component.WSLabel();
		hodinXDF = new cz.talretro.uiswing.component.WSDoubleField();
		poznamLB = new cz.talretro.uiswing.component.WSLabel();
		poznamTA = new cz.talretro.uiswing.component.WSTextArea();
		kliceLB = new cz.talretro.uiswing.component.WSLabel();
		kliceBT = new cz.talretro.uiswing.component.WSButton();
		kliceSP = new javax.swing.JScrollPane();
		kliceLST = new cz.talretro.uiswing.component.WSList();
		cisloRozhodnutiLB = new cz.talretro.uiswing.component.WSLabel();
		cisloRozhodnutiTF = new cz.talretro.uiswing.component.WSTextField();
		trvaniLB = new cz.talretro.uiswing.component.WSLabel();
		trvaniDF = new cz.talretro.uiswing.component.WSComboDateField();

		// The inner panel is named "ePanel"; every field of the form sits on it.
		bodyPN.setName("ePanel"); // NOI18N

		pracPomLB.setText("Pracovní poměr:");

		duvodNepritLB.setText("Důvod nepřítomnosti:");

		odLB.setText("Začátek:");

		doLB.setText("Konec:");

		hodin1LB.setText("Hodiny 1. den nepřítomnosti:");

		hodin1DF.setText("wSDoubleField1");

		hodinXLB.setText("Hodiny poslední den nepřítomnosti:");

		hodinXDF.setText("wSDoubleField1");

		poznamLB.setText("Poznámka:");

		kliceLB.setText("Štítky:");

		kliceBT.setText("Vyber");

		// Tags are placed side by side and wrap into further rows. The scroll pane holding the
		// list is fixed at 85 pixels high in the vertical layout.
		kliceLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
		kliceSP.setViewportView(kliceLST);

		cisloRozhodnutiLB.setText("Číslo rozhodnutí:");

		trvaniLB.setText("Trvání potvrzeno:");

		// The inner panel uses GroupLayout, with one horizontal group and one vertical group
		// describing the same components.
		javax.swing.GroupLayout bodyPNLayout = new javax.swing.GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		// Horizontally there are several rows. The tag label and button share a column beside the
		// tag scroll pane, and the note area spans the full width. The relationship combo is fixed
		// at 500 wide. Start and end share a column, then a 76-pixel gap leads to the duration and
		// hours column. The reason row has a 28-pixel gap before the decision number.
		bodyPNLayout.setHorizontalGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(bodyPNLayout.createSequentialGroup().addContainerGap()
						.addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(bodyPNLayout.createSequentialGroup()
										.addGroup(bodyPNLayout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.TRAILING, false)
												.addComponent(kliceBT, javax.swing.GroupLayout.Alignment.LEADING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(kliceLB, javax.swing.GroupLayout.Alignment.LEADING,
														javax.swing.GroupLayout.PREFERRED_SIZE, 114,
														javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(kliceSP))
								.addComponent(poznamTA, javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(poznamLB, javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING,
										false)
										.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
												bodyPNLayout.createSequentialGroup()
														.addComponent(pracPomLB,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(pracPomCVB, javax.swing.GroupLayout.PREFERRED_SIZE,
																500, javax.swing.GroupLayout.PREFERRED_SIZE))
										.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
												bodyPNLayout.createSequentialGroup()
														.addGroup(bodyPNLayout
																.createParallelGroup(
																		javax.swing.GroupLayout.Alignment.TRAILING,
																		false)
																.addGroup(
																		javax.swing.GroupLayout.Alignment.LEADING,
																		bodyPNLayout.createSequentialGroup()
																				.addComponent(doLB,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(
																						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																				.addComponent(doCDF,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE))
																.addGroup(javax.swing.GroupLayout.Alignment.LEADING,
																		bodyPNLayout.createSequentialGroup()
																				.addComponent(odLB,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(
																						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																				.addComponent(odCDF,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						112,
																						javax.swing.GroupLayout.PREFERRED_SIZE)))
														.addGap(76, 76, 76)
														.addGroup(bodyPNLayout
																.createParallelGroup(
																		javax.swing.GroupLayout.Alignment.LEADING)
																.addGroup(bodyPNLayout.createSequentialGroup()
																		.addComponent(trvaniLB,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(trvaniDF,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				120,
																				javax.swing.GroupLayout.PREFERRED_SIZE))
																.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
																		bodyPNLayout.createSequentialGroup()
																				.addGap(0,
																						0,
																						Short.MAX_VALUE)
																				.addComponent(hodin1LB,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						240,
																						javax.swing.GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(
																						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																				.addComponent(hodin1DF,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						66,
																						javax.swing.GroupLayout.PREFERRED_SIZE))
																.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
																		bodyPNLayout.createSequentialGroup()
																				.addComponent(hodinXLB,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						javax.swing.GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addPreferredGap(
																						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																				.addComponent(hodinXDF,
																						javax.swing.GroupLayout.PREFERRED_SIZE,
																						66,
																						javax.swing.GroupLayout.PREFERRED_SIZE))))
										.addGroup(bodyPNLayout.createSequentialGroup()
												.addComponent(duvodNepritLB, javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(duvodNepritCVF, javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addGap(28, 28, 28)
												.addComponent(cisloRozhodnutiLB, javax.swing.GroupLayout.PREFERRED_SIZE,
														1, Short.MAX_VALUE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(cisloRozhodnutiTF,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE))))
						.addContainerGap(21, Short.MAX_VALUE)));
		// Vertically the order is: relationship and reason, with the decision number aligned to
		// the bottom of that block, then duration, start beside first-day hours, end beside
		// last-day hours, an 18-pixel gap, the note, and finally the tags.
		bodyPNLayout.setVerticalGroup(bodyPNLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(bodyPNLayout
						.createSequentialGroup().addContainerGap().addGroup(
								bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
										.addGroup(bodyPNLayout.createSequentialGroup()
												.addGroup(bodyPNLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(pracPomLB, javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(pracPomCVB,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(bodyPNLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.TRAILING)
														.addComponent(duvodNepritLB,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(duvodNepritCVF,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addGroup(bodyPNLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(cisloRozhodnutiLB,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(cisloRozhodnutiTF,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
										.addComponent(trvaniLB, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(trvaniDF, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(odLB, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(odCDF, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGroup(bodyPNLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(hodin1DF, javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(hodin1LB, javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(doLB, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(doCDF, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGroup(bodyPNLayout
												.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(hodinXDF, javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(hodinXLB, javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)))
								.addGap(18, 18, 18)
								.addComponent(poznamLB, javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(poznamTA, javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(bodyPNLayout.createSequentialGroup()
												.addComponent(kliceLB, javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(kliceBT, javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE))
										.addComponent(kliceSP, javax.swing.GroupLayout.PREFERRED_SIZE, 85,
												javax.swing.GroupLayout.PREFERRED_SIZE))
								.addContainerGap(34, Short.MAX_VALUE)));

		// The outer layout keeps the inner panel at its preferred size on the left. The trailing
		// gap takes up any extra width.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(0, 0, Short.MAX_VALUE)));
		// The panel also keeps its preferred height, so the form does not stretch the fields
		// vertically.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
				javax.swing.GroupLayout.PREFERRED_SIZE));
	}// </editor-fold>
}
