/*
 * Builds the edit form for a MistUrc record as a Swing panel. initEPanel first creates the
 * components and places them at fixed pixel bounds. It then binds each editor to a "master"
 * property by name through postInitComponent. Last, it registers a listener that refills the
 * contact-person combo whenever the bound record changes. Whether the company field or the
 * primarni checkbox is shown depends on whether the owning form is an AdresarEB. The address
 * fields are also hooked to the postal-code helper and to the map registration on the street and
 * city link labels.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.uiswing.util.PscWhispererUtil;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MistUrcE extends UctoFormE<MistUrc> {

	private static final Logger LOG = LoggerFactory.getLogger(MistUrcE.class);

	private JPanel adresaPN;

	private JPanel body2PN;

	private JPanel bodyPN;

	private WSLabel eanKodLB;

	private WSTextField eanKodTF;

	private WSLabel emailLB;

	private WSTextField emailTF;

	private WSLabel faxLB;

	private WSTextField faxTF;

	private WSComboVOField firmaCVF;

	private WSLabel firmaLB;

	private JPanel firmaPN;

	private WSButton kliceBT;

	private WSLabel kliceLB;

	private WSList kliceList;

	private JScrollPane kliceScrollPane;
	private WSComboVOBox kontaktOsobaCVB;
	private WSLabel kontaktOsobaLB;
	private WSLinkLabel mestoLB;
	private WSTextField mestoTF;
	private WSCheckBox mistoPlneniCH;
	private WSLabel mobilLB;
	private WSTextField mobilTF;
	private WSLabel nazev2LB;
	private WSTextField nazev2TF;
	private WSLabel nazevLB;
	private WSTextField nazevTF;
	private WSLabel popisLB;
	private WSTextArea popisTA;
	private WSLabel poznamLB;
	private WSTextArea poznamTA;
	private WSCheckBox primarniCH;
	private WSLabel pscLB;
	private WSTextField pscTF;
	private WSComboVOBox statCVB;
	private WSLabel statLB;
	private WSLabel telefonLB;
	private WSTextField telefonTF;
	private WSLinkLabel uliceLB;
	private WSTextField uliceTF;
	private WSLabel wwwLB;
	private WSTextField wwwTF;

	/**
	 * Creates new form MistUrcE
	 */
	public MistUrcE() {
		// Passes only the form id constant; the other constructor also receives the form info, GUI
		// parent and table controller.
		super(UctoFormConstants.ADR_MUR_ID);
	}

	/**
	 * @param formInfo
	 *            formular
	 * @param gui
	 *            gui rodic
	 * @param tableBController
	 *            tableBController
	 */
	public MistUrcE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}

	@Override
	protected void initEPanel() {
		// initComponents must run before postInitComponents, because postInitComponents
		// dereferences every field that initComponents creates; reversing the two would throw
		// NullPointerException.
		initComponents();
		postInitComponents();
		// The listener is registered after binding, so every later change of the bound record
		// refills kontaktOsobaCVB through fillKontaktOsobaCB.
		addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
	}

	private void postInitComponents() {
		// Exactly one of the company field and the primarni checkbox is bound. Inside an AdresarEB
		// the company panel, label and field are hidden and primarni is bound. Elsewhere the
		// company field is bound and primarni is hidden (see the second branch below).
		boolean editableFirma = !(getOwnerForm() instanceof AdresarEB);
		if (editableFirma) {
			postInitComponent(firmaCVF, firmaLB, "master", "firma");
		} else {
			firmaPN.setVisible(false);
			firmaLB.setVisible(false);
			firmaCVF.setVisible(false);
		}

		postInitComponent(nazevTF, nazevLB, "master", "nazev");
		postInitComponent(nazev2TF, nazev2LB, "master", "nazev2");
		postInitComponent(uliceTF, uliceLB, "master", "ulice");
		postInitComponent(mestoTF, mestoLB, "master", "mesto");
		postInitComponent(pscTF, pscLB, "master", "psc");
		postInitComponent(statCVB, statLB, "master", "stat");
		// Lets the state dropdown show up to 15 rows before it scrolls.
		statCVB.getVOBox().setMaximumRowCount(15);
		postInitComponent(eanKodTF, eanKodLB, "master", "eanKod");
		postInitComponent(kontaktOsobaCVB, kontaktOsobaLB, "master", "kontaktOsoba");
		if (editableFirma) {
			primarniCH.setVisible(false);
		} else {
			// The checkbox carries its own text, so no separate label is passed.
			postInitComponent(primarniCH, null, "master", "primarni");
		}

		postInitComponent(mistoPlneniCH, null, "master", "mistoPlneni");
		// Connects the city and postal-code fields with the state combo, using the project from
		// the GUI parent; it runs after all three have been bound.
		PscWhispererUtil.createCityAndPscWhisperer(mestoTF, pscTF, statCVB, getGui().getProject());

		postInitComponent(telefonTF, telefonLB, "master", "tel");
		postInitComponent(mobilTF, mobilLB, "master", "mobil");
		postInitComponent(emailTF, emailLB, "master", "email");
		postInitComponent(wwwTF, wwwLB, "master", "www");
		postInitComponent(faxTF, faxLB, "master", "fax");
		postInitComponent(popisTA, popisLB, "master", "popis");
		postInitComponent(poznamTA, poznamLB, "master", "poznam");

		// The key list is bound to vybKlice, and the next line hands kliceBT to the controller for
		// that selection.
		postInitComponent(kliceList, kliceLB, "master", "vybKlice");
		createVybKliceController(kliceBT);

		// Highlighting is requested by property name, so it only applies to properties bound
		// above.
		setHighlightForMasterProperty(true, "nazev");
		setHighlightForMasterProperty(true, "primarni");

		// The legislation state comes from the project's read-only settings and is passed
		// unchanged to both map registrations.
		Stat statLeg = getUctoProject().getNastaveniReadOnly().getStatLegislativa();

		// Both link labels are registered with the same city field, street field and state combo,
		// so either label works from the current address inputs.
		FirmaInfoUtil.registerMap(uliceLB, mestoTF, uliceTF, statCVB, statLeg);
		FirmaInfoUtil.registerMap(mestoLB, mestoTF, uliceTF, statCVB, statLeg);
	}

	/**
	 * Collects the contacts whose firma equals the record's firma, plus contacts with no firma at
	 * all (an OR of eq and isNull). If the record is null or has no firma, no query runs and the
	 * list stays empty. The cast assumes the business layer registered under ADR_KON_ID is a
	 * KontaktBLImpl; any other type throws ClassCastException.
	 */
	private void fillKontaktOsobaCB(MistUrc mistUrc) {
		List<Kontakt> kontakty = new ArrayList<Kontakt>();
		KontaktBLImpl kontaktBL = (KontaktBLImpl) getVoBL().getVoBL(UctoFormConstants.ADR_KON_ID);
		if (mistUrc != null && mistUrc.getFirma() != null) {
			WSFilters.WSFilter filter = WSFilters.or(new WSFilters.WSFilter[] { WSFilters.eq("firma", mistUrc.getFirma()),
					WSFilters.isNull("firma") });
			try {
				kontakty = kontaktBL.readTO(filter);
			} catch (WSDaoException e) {
				// ignored, the list stays empty
			}
		}
		// setData runs on every path, including the empty one, so a record without a firma clears
		// the contacts left from the previous record.
		kontaktOsobaCVB.setData(kontakty);
	}

	/**
	 * Refills the contact person combo when the bound record changes.
	 */
	private class WSBindedVoPCHL implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// A null new value needs no special case here, because fillKontaktOsobaCB treats a
			// null record as having no contacts.
			MistUrc mistUrc = (MistUrc) evt.getNewValue();
			fillKontaktOsobaCB(mistUrc);
		}

	}

	/**
	 * Creates the form components and lays them out.
	 */

	private void initComponents() {
		bodyPN = new JPanel();
		firmaPN = new JPanel();
		firmaLB = new WSLabel();
		firmaCVF = new WSComboVOField();
		body2PN = new JPanel();
		adresaPN = new JPanel();
		uliceTF = new WSTextField();
		pscLB = new WSLabel();
		pscTF = new WSTextField();
		mestoTF = new WSTextField();
		statLB = new WSLabel();
		statCVB = new WSComboVOBox();
		eanKodLB = new WSLabel();
		eanKodTF = new WSTextField();
		nazevLB = new WSLabel();
		nazevTF = new WSTextField();
		mestoLB = new WSLinkLabel();
		uliceLB = new WSLinkLabel();
		kontaktOsobaLB = new WSLabel();
		kontaktOsobaCVB = new WSComboVOBox();
		nazev2LB = new WSLabel();
		nazev2TF = new WSTextField();
		JPanel kontaktPN = new JPanel();
		emailTF = new WSTextField();
		wwwTF = new WSTextField();
		faxTF = new WSTextField();
		mobilTF = new WSTextField();
		telefonTF = new WSTextField();
		telefonLB = new WSLabel();
		mobilLB = new WSLabel();
		faxLB = new WSLabel();
		emailLB = new WSLabel();
		wwwLB = new WSLabel();
		primarniCH = new WSCheckBox();
		mistoPlneniCH = new WSCheckBox();
		popisTA = new WSTextArea();
		popisLB = new WSLabel();
		poznamLB = new WSLabel();
		poznamTA = new WSTextArea();
		kliceLB = new WSLabel();
		kliceBT = new WSButton();
		kliceScrollPane = new JScrollPane();
		kliceList = new WSList();

		// The form panel has a null layout, so bodyPN is placed only by the setBounds call at the
		// end of this method.
		setLayout(null);

		// 595 matches the width given to both subpanels in the GroupLayout below.
		bodyPN.setMinimumSize(new Dimension(595, 370));
		bodyPN.setName("ePanel");

		// Every subpanel except bodyPN uses a null layout, so each child needs an explicit
		// setBounds. A child added without bounds keeps a zero size and stays invisible.
		firmaPN.setLayout(null);

		firmaLB.setText("Firma:");
		firmaPN.add(firmaLB);
		firmaLB.setBounds(10, 10, 70, 20);
		firmaPN.add(firmaCVF);
		firmaCVF.setBounds(80, 10, 245, 20);

		body2PN.setName("");
		body2PN.setLayout(null);

		adresaPN.setLayout(null);
		adresaPN.add(uliceTF);
		uliceTF.setBounds(70, 40, 245, 20);

		// Label texts use Unicode escapes for the Czech characters.
		pscLB.setText("PS\u010C: ");
		adresaPN.add(pscLB);
		pscLB.setBounds(0, 60, 65, 20);
		adresaPN.add(pscTF);
		pscTF.setBounds(70, 60, 60, 20);
		adresaPN.add(mestoTF);
		mestoTF.setBounds(180, 60, 135, 20);

		statLB.setText("St\u00E1t: ");
		adresaPN.add(statLB);
		statLB.setBounds(0, 80, 65, 20);
		adresaPN.add(statCVB);
		statCVB.setBounds(70, 80, 245, 20);

		eanKodLB.setText("EAN: ");
		adresaPN.add(eanKodLB);
		eanKodLB.setBounds(0, 100, 65, 20);
		adresaPN.add(eanKodTF);
		eanKodTF.setBounds(70, 100, 245, 20);

		nazevLB.setText("N\u00E1zev: ");
		adresaPN.add(nazevLB);
		nazevLB.setBounds(0, 0, 65, 20);
		adresaPN.add(nazevTF);
		nazevTF.setBounds(70, 0, 245, 20);

		mestoLB.setText("M\u011Bsto:");
		adresaPN.add(mestoLB);
		// The city label sits between the postal-code field (x 70–130) and the city field (x 180),
		// so the three share one row at y 60.
		mestoLB.setBounds(130, 60, 50, 20);

		uliceLB.setText("Ulice:");
		adresaPN.add(uliceLB);
		uliceLB.setBounds(0, 40, 70, 20);

		kontaktOsobaLB.setText("Kontaktn\u00ED osoba:");
		adresaPN.add(kontaktOsobaLB);
		kontaktOsobaLB.setBounds(0, 120, 130, 20);
		adresaPN.add(kontaktOsobaCVB);
		kontaktOsobaCVB.setBounds(130, 120, 185, 20);

		nazev2LB.setText("N\u00E1zev 2:");
		adresaPN.add(nazev2LB);
		nazev2LB.setBounds(0, 20, 65, 20);
		adresaPN.add(nazev2TF);
		nazev2TF.setBounds(70, 20, 245, 20);

		body2PN.add(adresaPN);
		adresaPN.setBounds(10, 10, 315, 150);

		// kontaktPN's parent has a null layout, so the setBounds below (255×160) sets its real
		// size and this preferred size plays no part in placement there.
		kontaktPN.setPreferredSize(new Dimension(0, 150));
		kontaktPN.setLayout(null);
		kontaktPN.add(emailTF);
		emailTF.setBounds(80, 60, 175, 20);
		kontaktPN.add(wwwTF);
		wwwTF.setBounds(80, 80, 175, 20);
		kontaktPN.add(faxTF);
		faxTF.setBounds(80, 40, 175, 20);
		kontaktPN.add(mobilTF);
		mobilTF.setBounds(80, 20, 175, 20);
		kontaktPN.add(telefonTF);
		telefonTF.setBounds(80, 0, 175, 20);

		telefonLB.setText("Telefon: ");
		kontaktPN.add(telefonLB);
		telefonLB.setBounds(15, 0, 60, 20);

		mobilLB.setText("Mobil: ");
		kontaktPN.add(mobilLB);
		mobilLB.setBounds(15, 20, 60, 20);

		faxLB.setText("Fax: ");
		kontaktPN.add(faxLB);
		faxLB.setBounds(15, 40, 60, 20);

		emailLB.setText("Email: ");
		kontaktPN.add(emailLB);
		emailLB.setBounds(15, 60, 60, 20);

		wwwLB.setText("Www: ");
		kontaktPN.add(wwwLB);
		wwwLB.setBounds(15, 80, 60, 20);

		primarniCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		primarniCH.setText("Prim\u00E1rn\u00ED m\u00EDsto ur\u010Den\u00ED");
		kontaktPN.add(primarniCH);
		primarniCH.setBounds(80, 105, 170, 20);

		mistoPlneniCH.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		mistoPlneniCH.setText("M\u00EDsto pln\u011Bn\u00ED");
		kontaktPN.add(mistoPlneniCH);
		// The two checkboxes at y 105 and y 130 end at 150, inside the 160-pixel height kontaktPN
		// gets.
		mistoPlneniCH.setBounds(80, 130, 170, 20);

		body2PN.add(kontaktPN);
		kontaktPN.setBounds(330, 10, 255, 160);

		popisTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		body2PN.add(popisTA);
		popisTA.setBounds(80, 175, 505, 50);

		popisLB.setText("Popis: ");
		body2PN.add(popisLB);
		popisLB.setBounds(10, 175, 60, 20);

		poznamLB.setText("Pozn\u00E1mka: ");
		body2PN.add(poznamLB);
		poznamLB.setBounds(10, 225, 60, 20);

		poznamTA.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		body2PN.add(poznamTA);
		poznamTA.setBounds(80, 225, 505, 50);

		kliceLB.setText("V\u00FDb\u011Brov\u00E9 kl\u00ED\u010De: ");
		body2PN.add(kliceLB);
		kliceLB.setBounds(10, 285, 160, 20);

		kliceBT.setText("Vyber");
		body2PN.add(kliceBT);
		kliceBT.setBounds(10, 310, 120, 27);

		kliceScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// HORIZONTAL_WRAP fills rows left to right. With the horizontal scrollbar disabled, the
		// keys wrap inside the 180-pixel-wide pane and scroll vertically.
		kliceList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		kliceScrollPane.setViewportView(kliceList);

		body2PN.add(kliceScrollPane);
		kliceScrollPane.setBounds(140, 285, 180, 50);

		// Stacks firmaPN (30 px) directly on body2PN (350 px) with a zero gap, 380 px in total,
		// which matches the 380 height in bodyPN's bounds below. When firmaPN is hidden,
		// GroupLayout by default no longer reserves its space.
		GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
		bodyPN.setLayout(bodyPNLayout);
		bodyPNLayout.setHorizontalGroup(bodyPNLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(firmaPN, GroupLayout.PREFERRED_SIZE, 595, GroupLayout.PREFERRED_SIZE)
				.addComponent(body2PN, GroupLayout.PREFERRED_SIZE, 595, GroupLayout.PREFERRED_SIZE));
		bodyPNLayout.setVerticalGroup(bodyPNLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				bodyPNLayout
						.createSequentialGroup()
						.addComponent(firmaPN, GroupLayout.PREFERRED_SIZE, 30,
								GroupLayout.PREFERRED_SIZE)
						.addGap(0, 0, 0)
						.addComponent(body2PN, GroupLayout.PREFERRED_SIZE, 350,
								GroupLayout.PREFERRED_SIZE)));

		add(bodyPN);
		bodyPN.setBounds(5, 5, 595, 380);
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Opens the form standalone through createAndShowFormPreview, given only the class.
		createAndShowFormPreview(MistUrcE.class);
	}

}
