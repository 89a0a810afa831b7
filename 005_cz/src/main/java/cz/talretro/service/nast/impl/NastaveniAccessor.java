/*
 * Sets which fields of the settings form are visible, editable or enabled. It does this first from
 * the project's capabilities when defaults are initialised, then from the current Nastaveni values
 * as its properties change. All switching goes through the setVisible, setEditable and setEnabled
 * calls inherited from UctoAccessor, keyed by property name. initDefaults fixes the
 * project-dependent state, and each propertyChange method recomputes only the fields that depend
 * on the changed property. propertyChangeId reapplies the natural-person name rules each time a
 * record is loaded.
 */
package cz.talretro.service.nast.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoProject;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.nast.Nastaveni;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NastaveniAccessor extends UctoAccessor<Nastaveni> {

	private static final Logger LOG = LoggerFactory.getLogger(NastaveniAccessor.class);
	
	public NastaveniAccessor(UctoBLImpl<Nastaveni> nastaveniUctoBL) {
		super(nastaveniUctoBL);
	}

    @Override
    protected void initDefaults() {
        super.initDefaults();
        // The fields podvojUcto, statLegislativa and typOrganizace are editable only when
        // WSUIUtil.TEST is set.
        setEditable(WSUIUtil.TEST, new String[]{"podvojUcto", "statLegislativa", "typOrganizace"});
        UctoProject uctoProject = getUctoProject();
        setEditable(uctoProject.isFifoSupported(), "sklFifo");
		setVisible(uctoProject.isActualTaxationSupported(), "osobUpravaDph");
		setVisible(uctoProject.isMossSupported(), "moss");
		setVisible(uctoProject.isOssSupported(), "ossEU", "ossDovoz", "ossMimoEU");
		setVisible(false, "intrastat");
        // Read-only project access locks the logo, reservation mode, FIFO and, outside DACH,
        // natural-person settings below.
        boolean bEditable = !uctoProject.isReadOnlyAccess();
        setEditable(bEditable, "zobrLogoK");
        setEditable(bEditable, "logoPoziceK");
        setEditable(bEditable, "rezimRezervaciK");
		// Under DACH legislation the natural-person switch is both locked and hidden, so only
		// other legislations can toggle it.
		if (uctoProject.isDachLegislativa()) {
			setEditable(false, "fyzOsoba");
			setVisible(false, "fyzOsoba");
		} else {
			setEditable(bEditable, "fyzOsoba");
		}

		// This later call sets sklFifo again, now from read-only access rather than from FIFO
		// support.
		setEditable(bEditable, "sklFifo"); // pri read-only verzi i tak neni povolen FIFO

		// All four EET fields follow the project's EET support.
		setEditable(uctoProject.isEetSupported(), "eetModK");
		setEditable(uctoProject.isEetSupported(), "eetLimit");
		setEditable(uctoProject.isEetSupported(), "eetEvidJednotka");
		setEditable(uctoProject.isEetSupported(), "eetTypK");

		setEditable(uctoProject.isVatPayerChangeable(), "platceDph");
                setVisible(uctoProject.isVatPayerChangeable(), "platceDph");
		
		this.initDefaultsLanguages();
    }
	
	private void initDefaultsLanguages() {
		// The cast requires the accessor to be built over a NastaveniBLImpl; the four language
		// order fields are editable only when that BL allows reordering.
		boolean canChangeOrder = ((NastaveniBLImpl) voBL).isJazykOrderChangePossible();
		setEditable(canChangeOrder, "jazyk1K", "jazyk2K", "jazyk3K", "jazyk4K");
	}


	@Override
    public void propertyChangeId(Nastaveni nastaveni) {
	    super.propertyChangeId(nastaveni);
		setFyzOsobaTextFieldsVisibility(nastaveni);
	}
	
	public void propertyChangePostovniShodna(Nastaveni nastaveni) {
		refreshPostovniVisibility(nastaveni);
	}

	public void propertyChangeFakturacniShodna(Nastaveni nastaveni) {
		refreshFakturacniVisibility(nastaveni);
	}

	/**
	 * Only VAT payers may set the MOSS/OSS options and osobUpravaDph.
	 */
	public void propertyChangePlatceDph(Nastaveni nastaveni) {
		refreshMossVisibility(nastaveni);
		setEditable(nastaveni.isPlatceDph(), "osobUpravaDph");
	}
	
	public void propertyChangeRezimRezervaciK(Nastaveni nastaveni) {
		// rezervovatZapor is locked while the reservation mode equals
		// rezimRezervaci.zObjPriNaskladneni.
		boolean bRezervaceObjNaskladneni = "rezimRezervaci.zObjPriNaskladneni".equals(nastaveni.getRezimRezervaciK());
		setEditable(!bRezervaceObjNaskladneni, "rezervovatZapor");
	}
	
	public void propertyChangeFyzOsoba(Nastaveni nastaveni) {
		setFyzOsobaTextFieldsVisibility(nastaveni);
	}
	
	/**
	 * Nastavi viditelnost textovych poli jmena pro fyzickou osobu (jmeno/prijmeni atd.)
	 */
	public void setFyzOsobaTextFieldsVisibility(Nastaveni nastaveni) {
		// In GUI projects the name fields stay visible and only their editability follows
		// isFyzOsoba; other projects also hide them when it is false.
		boolean visible = nastaveni.isFyzOsoba();
		// u stolni verze se chovame jako pro pravnickou osobu a neskryvame textove pole (jmeno/prijmeni atd.)
		if (!((UctoBLImpl)getVoBL()).isGuiProject()) {
			setVisible(visible, "fyzOsJmeno", "fyzOsPrijmeni", "fyzOsTitul", "fyzOsTitulZa");
		}
		setEditable(visible, "fyzOsJmeno", "fyzOsPrijmeni", "fyzOsTitul", "fyzOsTitulZa");
	}
	
	private void refreshPostovniVisibility(Nastaveni nastaveni) {
		// Postal address fields are enabled only while the postal address is not marked as
		// identical.
		boolean postovniAdresaEnabled = !nastaveni.isPostovniShodna();
		setEnabled(postovniAdresaEnabled, "postUliceNazev");
		setEnabled(postovniAdresaEnabled, "postMesto");
		setEnabled(postovniAdresaEnabled, "postPsc");
		setEnabled(postovniAdresaEnabled, "statPostovniAdresy");
		setEnabled(postovniAdresaEnabled, "regionPostovniAdresy");
		setEnabled(postovniAdresaEnabled, "postCisOr");
		setEnabled(postovniAdresaEnabled, "postCisPop");
	}
	
	private void refreshFakturacniVisibility(Nastaveni nastaveni) {
		// The billing address fields follow the same rule, driven by isFakturacniShodna.
		boolean fakturacniAdresaEnabled = !nastaveni.isFakturacniShodna();
		setEnabled(fakturacniAdresaEnabled, "faUliceNazev");
		setEnabled(fakturacniAdresaEnabled, "faMesto");
		setEnabled(fakturacniAdresaEnabled, "faPsc");
		setEnabled(fakturacniAdresaEnabled, "statFakturacniAdresy");
		setEnabled(fakturacniAdresaEnabled, "regionFakturacniAdresy");
		setEnabled(fakturacniAdresaEnabled, "faCisOr");
		setEnabled(fakturacniAdresaEnabled, "faCisPop");
	}
	
	private void refreshMossVisibility(Nastaveni nastaveni) {
		boolean jePlatce = nastaveni.isPlatceDph();
		setEditable(jePlatce, "moss", "ossEU", "ossDovoz", "ossMimoEU", "omezovatVyberStatu");
	}

}
