/*
 * Runs a modal, tab-based wizard that creates one new company and then guides the user through its
 * setup by opening browser and editor forms for each area. initComponents builds the tab panels,
 * postInitComponents relabels them and shows or hides controls by licence, and showForm hands the
 * panels to the inner NovaFirmaWizardForm. The company stored in firma lets next() leave the first
 * step, and cancel() deletes that company again on the server. Every button handler goes through
 * the shared wizard field, so showForm must run before any of them fires. The static test flag
 * skips licence checks and step validation.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.AppConstants;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoBundleAccessorImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.FirmaCreatorHelper;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.mig.S3Helper;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.mig.S3MigratorForm;
import cz.talretro.uiswing.form.nast.NastaveniE;
import cz.talretro.uiswing.form.util.UctoProjectUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.StatInfo;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.license.License;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This pane holds the panels and the wizard state but is not displayed itself. showForm builds a
 * NovaFirmaWizardForm, moves this pane's tab panels into it and shows that form instead, then
 * copies its accepted state back onto this pane.
 */
public class NovaFirmaWizard extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(NovaFirmaWizard.class);

    /**
     * Holds the company created in this run, or null until createFirma succeeds. A non-null value
     * blocks a second creation, lets next() leave the first step, and makes cancel() delete the
     * company on the server. The value persists across repeated showForm calls.
     */
    private DatabaseInfo firma = null;
    /** zda uz bylo zobrazeno upozorneni k ucetnimu obdobi */
    private boolean zobrazenoUpozorneniUcetniObdobi;
    /**
     * Replaced on every showForm call. All button handlers, createAndShowDialogBForm (as owner
     * form) and the migration action use it, so showForm must have run before any of them fires.
     */
    private NovaFirmaWizardForm wizard;

    /**
     * Built in init only after postInitComponents has finished. next() uses it to refresh the
     * quick pane once the settings step has chosen an accounting period.
     */
    private UctoProjectUtil guiUtil;

    /**
     * When true, showForm removes the intro tab, next() no longer demands a company and shifts its
     * step index by one, and the inner form shows Finish from the start. Set it before showForm,
     * because the inner form's constructor reads it.
     */
    private boolean skipFirmCreation = false;

    /**
     * Starts true. createFirma clears it once a company is stored, and cancel() sets it back to
     * true when the wizard is cancelled after creation. Callers read it through isLogout.
     */
    private boolean logout = true;

    /**
     * Creates the pane without a GUI panel or owner form. If getGui() then yields null,
     * postInitComponents treats the project as accounting and loadOtherAccountingSystems offers no
     * migration.
     */
    public NovaFirmaWizard() {
        super(null, null);
        init();
    }

    /**
     * The form info is stored before init. showForm later passes getFormInfo() on to the inner
     * wizard.
     */
    public NovaFirmaWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, false, true);
        setFormInfo(formInfo);
        init();
    }

    /**
     * Standardni inicializacni metoda formulare
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(false);
        setTitle(getDialogText("nastaveniFirmy"));
        // Must come before postInitComponents, which writes texts and visibility into the
        // component fields created here. Without it those fields would still be null.
        initComponents();

        postInitComponents();
        // Created last and used only later, when next() refreshes the quick pane after the
        // settings step.
        this.guiUtil = new UctoProjectUtil(getGui());
    }

    /**
     * Standardni post inicializacni metoda formulare
     */
    private void postInitComponents() {
        // bUcto defaults to true when there is no GUI or no project. In that case the
        // chart-of-accounts controls stay visible and setComponentAccess takes its bUcto branch.
        boolean bUcto = (getGui() != null && getGui().getProject() != null) ? getGui().getProject().isUcto() : true;


        // Gives every tab's heading label the same header style, so each step starts with a styled
        // title.
        WSUISwingUtil.setHeader1ForLabel(uvodLB, true);
        WSUISwingUtil.setHeader1ForLabel(nastaveniLB, true);
        WSUISwingUtil.setHeader1ForLabel(uzivateleLB, true);
        WSUISwingUtil.setHeader1ForLabel(ucetniObdobiLB, true);
        WSUISwingUtil.setHeader1ForLabel(strediskaRozvrhLB, true);
        WSUISwingUtil.setHeader1ForLabel(dokladoveRadyLB, true);
        WSUISwingUtil.setHeader1ForLabel(kurzyMenLB, true);
        WSUISwingUtil.setHeader1ForLabel(adresarSkupinyFiremLB, true);
        WSUISwingUtil.setHeader1ForLabel(katalogSkupinyZboziLB, true);
        WSUISwingUtil.setHeader1ForLabel(bankaPokladnaLB, true);
        WSUISwingUtil.setHeader1ForLabel(nastaveniKonecLB, true);

        // Replaces the texts set in initComponents with configurable titles from WSConfig, with
        // the Czech strings as fallbacks. What the user sees therefore comes from these keys or
        // fallbacks, not from initComponents.
        uvodLB.setText(WSConfig.getLabelTitle("novaFirmaUvodLB", "Vítá vás průvodce založením nové firmy"));
        uvodTP.setText(WSConfig.getLabelTitle("novaFirmaUvodTP", "Pomocí tohoto průvodce budete moci založit novou účtovanou firmu spolu se základními údaji nutnými pro zahájení účtování."));
        novaFirmaBT.setText(WSConfig.getButtonTitle("novaFirmaVytvorCsFirmaBT", "Vytvořit firmu"));
        // This fallback is built at run time from the application title, so it follows
        // AppConstants rather than a fixed product name.
        uvodTestTP.setText(WSConfig.getLabelTitle("novaFirmaTestUvodTP", "Chcete-li otestovat aplikaci " + AppConstants.getApplicationTitle() + ", můžete si nahrát připravená testovací data."));
        // This button and the migration text and button are localized through the form's own
        // helpers and message keys rather than through WSConfig title and fallback pairs.
        localizeButton(novaTestFirmaBT, "novaFirmaTestVytvorCsFirmaBT");

        migraceTP.setText(getLabelText("novaFirmaMigraceTP"));
        localizeButton(migraceBT, "novaFirmaMigraceBT");


        nastaveniLB.setText(WSConfig.getLabelTitle("novaFirmaNastaveniLB", "Nastavení firmy"));
        nastaveniTP.setText(WSConfig.getLabelTitle("novaFirmaNastaveniTP", "V nastavení firmy je nutné zadat základní údaje jako je název firmy, její sídlo či základní údaje, od kterých se bude odvíjet způsob účtování. Některá nastavení jsou implicitně nastavena na nejčastěji zvolené hodnoty."));
        nastaveniBT.setText(WSConfig.getButtonTitle("novaFirmaNastaveniBT", "Vyplnit nastavení firmy"));
        uzivateleLB.setText(WSConfig.getLabelTitle("novaFirmaUzivateleLB", "Seznam uživatelů"));
        uzivateleTP.setText(WSConfig.getLabelTitle("novaFirmaUzivateleTP", "Do firmy byl automaticky přidán přihlášený uživatel jako její administrátor. Pokud chcete přidat další uživatele, klepněte na tlačítko níže."));
        uzivateleBT.setText(WSConfig.getButtonTitle("novaFirmaUzivateleBT", "Vytvořit uživatele"));
        ucetniObdobiLB.setText(WSConfig.getLabelTitle("novaFirmaUcetniObdobiLB", "Účetní období"));
        ucetniObdobiTP.setText(WSConfig.getLabelTitle("novaFirmaUcetniObdobiTP", "Standardní účetní období je shodné s\u00a0kalendářním rokem (KR).  Zkratka a kód pro  dokladovou řadu jsou shodné s\u00a0 KR. Je-li tomu jinak  věnujte pozornost zkratce a kódu pro dokladovou řadu."));
        ucetniObdobiBT.setText(WSConfig.getButtonTitle("novaFirmaUcetniObdobiBT", "Založit účetní období"));
        strediskaTP.setText(WSConfig.getLabelTitle("novaFirmaStrediskaTP", "Zadejte střediska Vaší firmy."));
        strediskaBT.setText(WSConfig.getButtonTitle("novaFirmaStrediskaBT", "Vytvořit střediska"));
        ucetniRozvrhTP.setText(WSConfig.getLabelTitle("novaFirmaUcetniRozvrhTP", "Zadejte účetní rovrh."));
        ucetniRozvrhBT.setText(WSConfig.getButtonTitle("novaFirmaUcetniRozvrhBT", "Vytvořit účetní rozvrh"));
        // The chart-of-accounts text and button show only for bUcto projects. setComponentAccess
        // may additionally hide the strediska text and button on the same tab.
        ucetniRozvrhTP.setVisible(bUcto);
        ucetniRozvrhBT.setVisible(bUcto);

        dokladoveRadyLB.setText(WSConfig.getLabelTitle("novaFirmaDokladoveRadyLB", "Dokladové řady"));
        dokladoveRadyTP.setText(WSConfig.getLabelTitle("novaFirmaDokladoveRadyTP", "Dokladové řady obsahují prefix, číslo a postfix. Pozor na zadání dokladových řad, které mají  v\u00a0prefixu nebo v\u00a0postfixu  znaky. U vydaných faktur může dojít k\u00a0následující situaci: \nJedna řada je definována -   20080001ABC. Jiná řada  - 20080001XYZ. Z\u00a0obou čísel dokladu je vytvořen variabilní  symbol 20080001, což způsobí problém při párování pří uhradě."));
        interniDokladyBT.setText(WSConfig.getButtonTitle("novaFirmaInterniDokladyBT", "Interní doklady"));
        vydaneFakturyBT.setText(WSConfig.getButtonTitle("novaFirmaVydaneFakturyBT", "Vydané faktury"));
        prijateFakturyBT.setText(WSConfig.getButtonTitle("novaFirmaPrijateFakturyBT", "Přijaté faktury"));
        pohledavkyBT.setText(WSConfig.getButtonTitle("novaFirmaPohledavkyBT", "Pohledávky"));
        zavazkyBT.setText(WSConfig.getButtonTitle("novaFirmaZavazkyBT", "Závazky"));
        skladBT.setText(WSConfig.getButtonTitle("novaFirmaSkladBT", "Sklad"));
        bankaBT.setText(WSConfig.getButtonTitle("novaFirmaBankaBT", "Banka"));
        pokladnaBT.setText(WSConfig.getButtonTitle("novaFirmaPokladnaBT", "Pokladna"));

        kurzyMenLB.setText(WSConfig.getLabelTitle("novaFirmaKurzyMenLB", "Kurzy měn"));
        kurzyMenTP.setText(WSConfig.getLabelTitle("novaFirmaKurzyMenTP", "Budete-li vytvářet doklady v\u00a0cizí měně, je vhodné zadat kurzy měn a jejich platnost."));
        kurzyMenBT.setText(WSConfig.getButtonTitle("novaFirmaKurzyMenBT", "Zadat kurzy měn"));

        adresarSkupinyFiremLB.setText(WSConfig.getLabelTitle("novaFirmaAdresarSkupinyFiremLB", "Adresář, skupiny firem"));
        adresarTP.setText(WSConfig.getLabelTitle("novaFirmaAdresarTP", "Adresy je možné doplňovat přímo při tvorbě dokladů."));
        adresarBT.setText(WSConfig.getButtonTitle("novaFirmaAdresarBT", "Otevřít adresář"));
        skupinyFiremTP.setText(WSConfig.getLabelTitle("novaFirmaSkupinyFiremTP", "Každá adresa  musí být zařazena do skupiny firem. U skupiny firem můžete zadat  účty pohledávek a závazků, které jsou automaticky přenášeny do dokladů."));
        skupinyFiremBT.setText(WSConfig.getButtonTitle("novaFirmaSkupinyFiremBT", "Otevřít skupiny firem"));

        katalogSkupinyZboziLB.setText(WSConfig.getLabelTitle("novaFirmaKatalogSkupinyZboziLB", "Katalog, skupiny zboží"));
        katalogTP.setText(WSConfig.getLabelTitle("novaFirmaKatalogTP", "Katalog je možné doplňovat přímo při tvorbě položek dokladů."));
        katalogBT.setText(WSConfig.getButtonTitle("novaFirmaKatalogBT", "Otevřít katalog"));
        skupinyZboziTP.setText(WSConfig.getLabelTitle("novaFirmaSkupinyZboziTP", "Každá položka katalogu  musí být zařazena do skupiny zboží. U skupiny firem můžete zadat  proti účty pohledávek, závazků a skladu které jsou automaticky přenášeny do položek dokladů."));
        skupinyZboziBT.setText(WSConfig.getButtonTitle("novaFirmaSkupinyZboziBT", "Otevřít Skupiny zboží"));

        bankaPokladnaLB.setText(WSConfig.getLabelTitle("novaFirmaBankaPokladnaLB", "Banky, pokladny, sklady a typy dokladů"));
        bankaPokladnaTP.setText(WSConfig.getLabelTitle("novaFirmaBankaPokladnaTP", "Definujte základní seznamy a typy dokladů.   Mají společné několik parametrů. Jsou to dokladové řady, zaúčtování, střediska,členění DPH a měna . Jsou velmi důležité údaje, které podstatně ulehčí tvorbu dokladů. Při správném nastavení skupin firem, skupin zboží a typů dokladů nebude nutné v 99.99% dokladů doplňovat účtování."));
        sBankSpojBT.setText(WSConfig.getButtonTitle("novaFirmaSBankSpojBT", "Seznam bankovních spojení"));
        sPokladnaBT.setText(WSConfig.getButtonTitle("novaFirmaSPokladnaBT", "Seznam pokladen"));
        sSkladBT.setText(WSConfig.getButtonTitle("novaFirmaSSkladBT", "Seznam skladů"));
        tInterniDokladyBT.setText(WSConfig.getButtonTitle("novaFirmaTInterniDokladyBT", "Typy interních dokladů"));
        tVydaneFakturyBT.setText(WSConfig.getButtonTitle("novaFirmaTVydaneFakturyBT", "Typy vydaných faktur"));
        tPrijateFakturyBT.setText(WSConfig.getButtonTitle("novaFirmaTPrijateFakturyBT", "Typy přijatých faktur"));
        tPohledavkyBT.setText(WSConfig.getButtonTitle("novaFirmaTPohledavkyBT", "Typy pohledávek"));
        tZavazkyBT.setText(WSConfig.getButtonTitle("novaFirmaTZavazkyBT", "Typy závazků"));
        tMajetekBT.setText(WSConfig.getButtonTitle("novaFirmaTMajetekBT", "Typy majetků"));
        tLeasingBT.setText(WSConfig.getButtonTitle("novaFirmaTLeasingBT", "Typy leasingů"));

        nastaveniKonecLB.setText(WSConfig.getLabelTitle("novaFirmaNastaveniKonecLB", "Dokončení nastavení"));
        nastaveniKonecTP.setText(WSConfig.getLabelTitle("novaFirmaNastaveniKonecTP", "Posledním krokem se vracíme zpět do okna parametrů firmy, kde doplníte typy dokladů pro následující automatizované operace."));
        nastaveniKonecBT.setText(WSConfig.getButtonTitle("novaFirmaNastaveniKonecBT", "Otevřít nastavení firmy"));

        // Must run before setComponentAccess. That method shows the migration panel only if this
        // call has put at least one item into migraceCB.
        loadOtherAccountingSystems();

        setComponentAccess(bUcto);
        // Gives each tab panel a fixed component name that is independent of its tab title ("tab1"
        // to "tab11").
        uvodPN.setName("vytvorit");
        firmaPN.setName("nastav");
        uzivatelePN.setName("uzivatele");
        ucetniObdobiPN.setName("obdobi");
        strediskaRozvrhPN.setName("strediska");
        dokladoveRadyPN.setName("rady");
        kurzyMenPN.setName("kurzy");
        adresarPN.setName("adresar");
        katalogPN.setName("zbozi");
        bankaPokladnaPN.setName("bsp");
        nastaveniKonecPN.setName("nastav2");
    }

    /**
     * Offers migration from another system only when the licence has the "migrace-s3" feature and
     * S3Helper reports that the project's company can be migrated. Otherwise migraceCB stays empty
     * and setComponentAccess hides the migration panel.
     */
    private void loadOtherAccountingSystems() {
        if (getGui() == null) {
            // Without a GUI there is no project to check, so nothing is added.
            return;
        }
        try {
            OpaqueId idCsSkupina = LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele();
            // Loads the application licence for the logged-in user's group and installs it on the
            // helper. hasFeature is only called after setLicense.
            LicenseHelper licenseHelper = new ClientLicenseHelper(idCsSkupina);
            License license = licenseHelper.getApplicationLicense();
            licenseHelper.setLicense(license);
            boolean licenseS3Allowed = licenseHelper.hasFeature("migrace-s3");
            if (licenseS3Allowed && new S3Helper().canMigrateCompany(getGui().getProject())) {
                // The combo item is an Action. Its toString supplies the label the combo shows,
                // and migraceBTActionPerformed runs whichever item is selected.
                migraceCB.addItem(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        S3MigratorForm s3Form = new S3MigratorForm(getGui(), null);
                        s3Form.showForm();
                        // An accepted migration calls accept on the wizard directly, which closes
                        // it without going through the step checks in next().
                        if (s3Form.isAccepted()) {
                            wizard.accept();
                        }
                    }

                    @Override
                    public String toString() {
                        return "Money S3";
                    }
                });
            }
        } catch (WSServerException | VerificatorException e) {
            // Failures are only logged. The user gets no message, just no migration option,
            // because migraceCB stays empty.
            LOG.error("Could not load other accounting system.", e);
        }
    }

    /**
     * Decides which controls the licence allows. The initial values apply in test mode and remain
     * for any flag not yet read when an exception stops the try block: SKL module off,
     * double-entry and strediska allowed, demo company not offered.
     */
    private void setComponentAccess(boolean bUcto) {
        boolean hasSkladAccess = false;
        boolean hasPodvojUcto = true;
        boolean hasStrediskoAccess = true;
        boolean isDemoCompanyLicensed = false;

        // test is the static flag set by main. In that mode no licence is read at all.
        if (!test) {
            try {
                LicenseHelper licHelper = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());
                licHelper.setLicense(licHelper.getApplicationLicense());
                hasSkladAccess = licHelper.hasModulAccess("SKL");
                hasPodvojUcto = licHelper.hasFeature("podvojne-ucetnictvi");
                hasStrediskoAccess = licHelper.hasFeature("strediska");
                isDemoCompanyLicensed = isDemoCompanyLicensed(licHelper);
            } catch (VerificatorException exc) {
                // Verification errors are shown to the user without logging. Server errors are
                // both logged and shown. In both cases the method carries on with whatever flags
                // have been set so far.
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            } catch (WSServerException exc) {
                LOG.error("Could not set component access.", exc);
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            }
        }

        // The demo-company button and its explanatory text are shown or hidden together.
        novaTestFirmaBT.setVisible(isDemoCompanyLicensed);
        uvodTestTP.setVisible(isDemoCompanyLicensed);
        // Visible only if loadOtherAccountingSystems added an item. This is why that method runs
        // first.
        migracePN.setVisible(migraceCB.getItemCount() != 0);
        skladBT.setVisible(hasSkladAccess);
        sSkladBT.setVisible(hasSkladAccess);
        // The demo button stays visible when licensed, but is disabled if the licence lacks
        // double-entry accounting.
        novaTestFirmaBT.setEnabled(hasPodvojUcto);
        String strediskaRozvrhText;
        boolean strediskaVisible = true;
        // Three cases for the heading. A bUcto project with strediska gets the combined heading. A
        // bUcto project without strediska gets a chart-only heading and hides the strediska text
        // and button. A non-bUcto project uses the "novaFirmaStrediskaLB" key and always keeps
        // strediska visible.
        if (bUcto) {
            if (hasStrediskoAccess) {
                strediskaRozvrhText = WSConfig.getLabelTitle("novaFirmaStrediskaRozvrhLB", "Střediska, účetní rozvrh");
            } else {
                strediskaRozvrhText = WSConfig.getLabelTitle("novaFirmaRozvrhLB", "Účetní rozvrh");
                strediskaVisible = false;
            }
        } else {
            strediskaRozvrhText = WSConfig.getLabelTitle("novaFirmaStrediskaLB", "Střediska, účetní rozvrh");
        }
        strediskaRozvrhLB.setText(strediskaRozvrhText);
        strediskaTP.setVisible(strediskaVisible);
        strediskaBT.setVisible(strediskaVisible);
    }

    /**
     * True only if the licence supports the CZ country and lists, among the organisation types
     * available for CZ, one whose database code is PODNIKATELE.
     */
    private boolean isDemoCompanyLicensed(LicenseHelper licHelper) {
        StatInfo stat = StatInfo.getStatInfo(new UctoBundleAccessorImpl(getBundle()), "CZ");
        boolean czCountryLicensed = stat.isSupported(licHelper);
        boolean isCZpodnikateleSupported =
                Arrays.stream(stat.getDostupneOrg(licHelper)).anyMatch((TypOrgInfo org) -> ("PODNIKATELE".equals(org.getDbKod())));
        return czCountryLicensed && isCZpodnikateleSupported;
    }

    public void setSkipFirmCreation(boolean skipFirmCreation) {
        this.skipFirmCreation = skipFirmCreation;
    }

    /**
     * Zobrazeni formulare.
     */
    @Override
    public WSFormWindowAPI showForm() {
        // A new inner wizard is built on every call, so its current panel and Finish visibility
        // start fresh. firma, logout and the warning flag on this pane carry over between calls.
        wizard = new NovaFirmaWizardForm(getFormInfo(), getGui(), getOwnerForm(), getTitle());
        // Hands the tab panels over in their tab order. That order is what the step indices in
        // next() count against.
        wizard.putPanels(pruvodceTP.getComponents());
        wizard.showImage();

        // Removing the intro panel after putPanels shifts every later step one place down. next()
        // compensates by adding one when skipFirmCreation is set.
        if (this.skipFirmCreation) {
            wizard.removePanel(uvodPN);
        }
        WSFormWindowAPI formWindow = wizard.showForm();
        // Copies the wizard's accepted state onto this pane once the wizard's showForm call has
        // returned, so callers of this pane see the wizard's outcome.
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    /**
     * Vytvoreni a zobrazeni B-formulare
     *
     * @param formId
     *            id B-formulare
     */
    private void createAndShowDialogBForm(final int formId) {
        // Opens the browser form with the given id as a modal dialog, with the wizard as owner
        // form. Only access denial is caught and reported as information. Any other exception from
        // creating or showing the form propagates to the calling handler.
        try {
            WSFormB formB = WSFormFactory.createBrowserForm(formId, wizard, false);
            formB.setWindowType(WSFormPane.DIALOG_WINDOW);
            formB.setModal(true);
            // The first row is selected before the form is shown, so the dialog opens with a
            // current row.
            formB.getTableBController().selectFirst();
            formB.showForm();
        } catch (WSAccessDeniedException exc) {
            WSHlaseni.showInfo(exc.getLocalizedMessage());
        }
    }

    /**
     * Returns the new company or null. Null results: a company already exists (an error is shown),
     * the user does not accept the company form, the creator returns null, or an access or server
     * exception is reported. demoFirma goes to both the editor and the creator.
     */
    private DatabaseInfo createFirma(boolean demoFirma) {
        if (firma != null) {
            // A call after a successful creation is refused, so one pane creates at most one
            // company. This branch returns null even though firma is set.
            String errMsg = getMessage("novaFirmaFirmaJizExistuje", "Firma již byla vytvořena.");
            WSHlaseni.showError(errMsg);
            return null;
        } else {
            try {
                // The form registered under NOVA_FIRMA_ID is cast to CsFirmaE and opened with the
                // wizard as owner.
                CsFirmaE csFirmaE = ((CsFirmaE) WSFormFactory.createForm(UctoFormConstants.NOVA_FIRMA_ID, wizard, true));
                csFirmaE.setDemoFirmCreation(demoFirma);
                csFirmaE.showForm();
                if (csFirmaE.isAccepted()) {
                    // The creator receives the edited company, the demo flag, the create action
                    // and the GUI, then the form's company info and selected defaults. Only after
                    // that is createFirma called, with this pane passed in.
                    NewFirmaCreator firmaCreator = new NewFirmaCreator(csFirmaE.getFirma(), demoFirma, FirmaCreatorHelper.CreatorAction.CREATE_COMPANY, getGui());
                    firmaCreator.setNewFirmaInfo(csFirmaE.getFirmaInfo());
                    firmaCreator.setNewFirmaDefaults(csFirmaE.getSelectedFirma());
                    this.firma = null;
                    this.firma = firmaCreator.createFirma(this);
                    // logout is cleared only when the creator actually returned a company. A null
                    // result leaves it true.
                    if (this.firma != null) {
                        logout = false;
                    }
                }
            } catch (WSAccessDeniedException ex) {
                WSHlaseni.showInfo(ex.getLocalizedMessage());
            } catch (WSServerException exc) {
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            }
        }
        // Reached only on the path without an earlier company, so firma is either the newly
        // created company or still null.
        return firma;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Creates every component first and lays them out afterwards. The addTab calls below fix
        // the step indices by their order, not by their titles: uvodPN is 0, firmaPN 1,
        // uzivatelePN 2, ucetniObdobiPN 3, and the rest run up to nastaveniKonecPN at 10.
        jPanel1 = new javax.swing.JPanel();
        pruvodceTP = new cz.talretro.uiswing.component.WSTabbedPane();
        uvodPN = new javax.swing.JPanel();
        uvodLB = new cz.talretro.uiswing.component.WSLabel();
        uvodTP = new cz.talretro.uiswing.component.WSTextPane();
        novaFirmaBT = new cz.talretro.uiswing.component.WSButton();
        novaTestFirmaBT = new cz.talretro.uiswing.component.WSButton();
        uvodTestTP = new cz.talretro.uiswing.component.WSTextPane();
        migracePN = new javax.swing.JPanel();
        migraceTP = new cz.talretro.uiswing.component.WSTextPane();
        migraceBT = new cz.talretro.uiswing.component.WSButton();
        migraceCB = new cz.talretro.uiswing.component.WSComboBox();
        firmaPN = new javax.swing.JPanel();
        nastaveniLB = new cz.talretro.uiswing.component.WSLabel();
        nastaveniTP = new cz.talretro.uiswing.component.WSTextPane();
        nastaveniBT = new cz.talretro.uiswing.component.WSButton();
        uzivatelePN = new javax.swing.JPanel();
        uzivateleLB = new cz.talretro.uiswing.component.WSLabel();
        uzivateleTP = new cz.talretro.uiswing.component.WSTextPane();
        uzivateleBT = new cz.talretro.uiswing.component.WSButton();
        ucetniObdobiPN = new javax.swing.JPanel();
        ucetniObdobiLB = new cz.talretro.uiswing.component.WSLabel();
        ucetniObdobiTP = new cz.talretro.uiswing.component.WSTextPane();
        ucetniObdobiBT = new cz.talretro.uiswing.component.WSButton();
        strediskaRozvrhPN = new javax.swing.JPanel();
        strediskaRozvrhLB = new cz.talretro.uiswing.component.WSLabel();
        strediskaTP = new cz.talretro.uiswing.component.WSTextPane();
        strediskaBT = new cz.talretro.uiswing.component.WSButton();
        ucetniRozvrhTP = new cz.talretro.uiswing.component.WSTextPane();
        ucetniRozvrhBT = new cz.talretro.uiswing.component.WSButton();
        dokladoveRadyPN = new javax.swing.JPanel();
        dokladoveRadyLB = new cz.talretro.uiswing.component.WSLabel();
        dokladoveRadyTP = new cz.talretro.uiswing.component.WSTextPane();
        jPanel3 = new javax.swing.JPanel();
        pohledavkyBT = new cz.talretro.uiswing.component.WSButton();
        interniDokladyBT = new cz.talretro.uiswing.component.WSButton();
        zavazkyBT = new cz.talretro.uiswing.component.WSButton();
        vydaneFakturyBT = new cz.talretro.uiswing.component.WSButton();
        skladBT = new cz.talretro.uiswing.component.WSButton();
        bankaBT = new cz.talretro.uiswing.component.WSButton();
        prijateFakturyBT = new cz.talretro.uiswing.component.WSButton();
        pokladnaBT = new cz.talretro.uiswing.component.WSButton();
        jPanel4 = new javax.swing.JPanel();
        kurzyMenPN = new javax.swing.JPanel();
        kurzyMenLB = new cz.talretro.uiswing.component.WSLabel();
        kurzyMenTP = new cz.talretro.uiswing.component.WSTextPane();
        kurzyMenBT = new cz.talretro.uiswing.component.WSButton();
        adresarPN = new javax.swing.JPanel();
        adresarSkupinyFiremLB = new cz.talretro.uiswing.component.WSLabel();
        adresarTP = new cz.talretro.uiswing.component.WSTextPane();
        adresarBT = new cz.talretro.uiswing.component.WSButton();
        skupinyFiremTP = new cz.talretro.uiswing.component.WSTextPane();
        skupinyFiremBT = new cz.talretro.uiswing.component.WSButton();
        katalogPN = new javax.swing.JPanel();
        katalogSkupinyZboziLB = new cz.talretro.uiswing.component.WSLabel();
        katalogTP = new cz.talretro.uiswing.component.WSTextPane();
        katalogBT = new cz.talretro.uiswing.component.WSButton();
        skupinyZboziTP = new cz.talretro.uiswing.component.WSTextPane();
        skupinyZboziBT = new cz.talretro.uiswing.component.WSButton();
        bankaPokladnaPN = new javax.swing.JPanel();
        bankaPokladnaLB = new cz.talretro.uiswing.component.WSLabel();
        bankaPokladnaTP = new cz.talretro.uiswing.component.WSTextPane();
        jPanel2 = new javax.swing.JPanel();
        sSkladBT = new cz.talretro.uiswing.component.WSButton();
        tPohledavkyBT = new cz.talretro.uiswing.component.WSButton();
        tZavazkyBT = new cz.talretro.uiswing.component.WSButton();
        sBankSpojBT = new cz.talretro.uiswing.component.WSButton();
        sPokladnaBT = new cz.talretro.uiswing.component.WSButton();
        tInterniDokladyBT = new cz.talretro.uiswing.component.WSButton();
        tLeasingBT = new cz.talretro.uiswing.component.WSButton();
        tVydaneFakturyBT = new cz.talretro.uiswing.component.WSButton();
        tPrijateFakturyBT = new cz.talretro.uiswing.component.WSButton();
        tMajetekBT = new cz.talretro.uiswing.component.WSButton();
        nastaveniKonecPN = new javax.swing.JPanel();
        nastaveniKonecLB = new cz.talretro.uiswing.component.WSLabel();
        nastaveniKonecTP = new cz.talretro.uiswing.component.WSTextPane();
        nastaveniKonecBT = new cz.talretro.uiswing.component.WSButton();

        // A one-row GridLayout lets jPanel1, the only child added at the end of this method, fill
        // the whole pane.
        setLayout(new java.awt.GridLayout(1, 0));

        // These sizes apply to jPanel1. pruvodceTP is added at PAGE_START of jPanel1's
        // BorderLayout at the end of this method.
        jPanel1.setMinimumSize(new java.awt.Dimension(44, 160));
        jPanel1.setName("ePanel"); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(44, 160));
        jPanel1.setLayout(new java.awt.BorderLayout());

        pruvodceTP.setMinimumSize(new java.awt.Dimension(44, 180));
        pruvodceTP.setPreferredSize(new java.awt.Dimension(44, 280));

        // postInitComponents replaces the texts set in this method for these intro components.
        uvodLB.setText("Vítá vás průvodce založením nové firmy");

        // Each text pane is made read-only, unfocusable, transparent and thinly bordered, so it
        // behaves like a multi-line label on the panel background.
        uvodTP.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        uvodTP.setEditable(false);
        uvodTP.setText("Pomocí tohoto průvodce budete moci založit novou účtovanou firmu spolu se základními údaji nutnými pro zahájení účtování.");
        uvodTP.setFocusable(false);
        uvodTP.setOpaque(false);

        novaFirmaBT.setText("Vytvořit firmu");
        // Each button only forwards to a private handler method further down, where the actual
        // work happens.
        novaFirmaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                novaFirmaBTActionPerformed(evt);
            }
        });

        novaTestFirmaBT.setText("Vytvořit testovací firmu");
        novaTestFirmaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                novaTestFirmaBTActionPerformed(evt);
            }
        });

        uvodTestTP.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        uvodTestTP.setEditable(false);
        // postInitComponents overwrites this text with one built from
        // AppConstants.getApplicationTitle().
        uvodTestTP.setText("Chcete-li otestovat aplikaci TalreTro 10, můžete si nahrát připravená testovací data.");
        uvodTestTP.setFocusable(false);
        uvodTestTP.setOpaque(false);

        migraceTP.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        migraceTP.setEditable(false);
        migraceTP.setText("Můžete založit firmu s daty namigrovanými z jiného účetního systému.");
        migraceTP.setFocusable(false);
        migraceTP.setOpaque(false);

        migraceBT.setText("Migrovat firmu");
        migraceBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                migraceBTActionPerformed(evt);
            }
        });

        // Uses the GroupLayout from org.jdesktop.layout. The migration panel puts the 125-pixel
        // combo and the button side by side, below a 440-pixel text.
        org.jdesktop.layout.GroupLayout migracePNLayout = new org.jdesktop.layout.GroupLayout(migracePN);
        migracePN.setLayout(migracePNLayout);
        migracePNLayout.setHorizontalGroup(
            migracePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(migracePNLayout.createSequentialGroup()
                .add(migracePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(migracePNLayout.createSequentialGroup()
                        .add(migraceCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 125, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(migraceBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(migraceTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 440, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        migracePNLayout.setVerticalGroup(
            migracePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, migracePNLayout.createSequentialGroup()
                .add(migraceTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(migracePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(migraceCB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(migraceBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        // The intro tab stacks the heading, the text, the create button, the demo text, the demo
        // button and the migration panel. The two fixed 18-pixel gaps separate the create, demo
        // and migration groups.
        org.jdesktop.layout.GroupLayout uvodPNLayout = new org.jdesktop.layout.GroupLayout(uvodPN);
        uvodPN.setLayout(uvodPNLayout);
        uvodPNLayout.setHorizontalGroup(
            uvodPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(uvodPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(uvodPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(uvodPNLayout.createSequentialGroup()
                        .add(uvodPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(uvodLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                            .add(uvodPNLayout.createSequentialGroup()
                                .add(uvodPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(uvodTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 449, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(novaFirmaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 6, Short.MAX_VALUE))
                            .add(uvodPNLayout.createSequentialGroup()
                                .add(novaTestFirmaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 308, Short.MAX_VALUE))
                            .add(uvodTestTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 449, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(5, 5, 5))
                    .add(uvodPNLayout.createSequentialGroup()
                        .add(migracePN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        uvodPNLayout.setVerticalGroup(
            uvodPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(uvodPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(uvodLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(uvodTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(novaFirmaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(uvodTestTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(novaTestFirmaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(migracePN, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(15, Short.MAX_VALUE))
        );

        // Gives the text pane a fixed accessible name that does not depend on its displayed text.
        uvodTP.getAccessibleContext().setAccessibleName("uvodTP");

        // Index 0, the company-creation step. next() refuses to leave it until firma is set,
        // unless skipFirmCreation is on.
        pruvodceTP.addTab("tab1", uvodPN);

        nastaveniLB.setText("Nastavení firmy");

        nastaveniTP.setBorder(null);
        nastaveniTP.setEditable(false);
        nastaveniTP.setText("V nastavení firmy je nutné zadat základní údaje jako je název firmy, její sídlo či základní údaje, od kterých se bude odvíjet způsob účtování. Některá nastavení jsou implicitně nastavena na nejčastěji zvolené hodnoty.");
        nastaveniTP.setFocusable(false);
        nastaveniTP.setOpaque(false);

        nastaveniBT.setText("Vyplnit nastavení firmy");
        nastaveniBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nastaveniBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout firmaPNLayout = new org.jdesktop.layout.GroupLayout(firmaPN);
        firmaPN.setLayout(firmaPNLayout);
        firmaPNLayout.setHorizontalGroup(
            firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(firmaPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(nastaveniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 381, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nastaveniTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 452, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(nastaveniBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        firmaPNLayout.setVerticalGroup(
            firmaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(firmaPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(nastaveniLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nastaveniTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 64, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(nastaveniBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(113, Short.MAX_VALUE))
        );

        // Index 1, even though its tab title is "tab3". next() requires saved company settings
        // before leaving it.
        pruvodceTP.addTab("tab3", firmaPN);

        uzivateleLB.setText("Seznam uživatelů");

        uzivateleTP.setBorder(null);
        uzivateleTP.setEditable(false);
        // postInitComponents replaces this text with the "novaFirmaUzivateleTP" title, and that is
        // the text shown.
        uzivateleTP.setText("Ve firmě byl automaticky vytvořen uživatel, který byl zadán v instalačním programu. Pokud chcete přidat další uživatele, klepněte na tlačítko níže.");
        uzivateleTP.setFocusable(false);
        uzivateleTP.setOpaque(false);

        uzivateleBT.setText("Vytvořit uživatele");
        uzivateleBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uzivateleBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout uzivatelePNLayout = new org.jdesktop.layout.GroupLayout(uzivatelePN);
        uzivatelePN.setLayout(uzivatelePNLayout);
        uzivatelePNLayout.setHorizontalGroup(
            uzivatelePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(uzivatelePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(uzivatelePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(uzivateleTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 453, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uzivateleLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 418, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(uzivateleBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        uzivatelePNLayout.setVerticalGroup(
            uzivatelePNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(uzivatelePNLayout.createSequentialGroup()
                .addContainerGap()
                .add(uzivateleLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22)
                .add(uzivateleTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(uzivateleBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(113, Short.MAX_VALUE))
        );

        // Index 2. Its title "tab2" sits after "tab3" only because of the addTab order.
        pruvodceTP.addTab("tab2", uzivatelePN);

        ucetniObdobiLB.setText("Účetní období");

        ucetniObdobiTP.setBorder(null);
        ucetniObdobiTP.setEditable(false);
        ucetniObdobiTP.setText("Bylo vytvořeno výchozí účetní období, které je shodné s aktuálním kalendářním rokem. Pokud jej chcete upravit, klepněte na tlačítko níže.");
        ucetniObdobiTP.setFocusable(false);
        ucetniObdobiTP.setOpaque(false);

        ucetniObdobiBT.setText("Založit účetní období");
        ucetniObdobiBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucetniObdobiBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout ucetniObdobiPNLayout = new org.jdesktop.layout.GroupLayout(ucetniObdobiPN);
        ucetniObdobiPN.setLayout(ucetniObdobiPNLayout);
        ucetniObdobiPNLayout.setHorizontalGroup(
            ucetniObdobiPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(ucetniObdobiPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(ucetniObdobiPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ucetniObdobiTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 444, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetniObdobiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 444, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetniObdobiBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(13, Short.MAX_VALUE))
        );
        ucetniObdobiPNLayout.setVerticalGroup(
            ucetniObdobiPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(ucetniObdobiPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(ucetniObdobiLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22)
                .add(ucetniObdobiTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(ucetniObdobiBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(113, 113, 113))
        );

        // Index 3. next() refuses to leave this step while the project has no accounting period.
        pruvodceTP.addTab("tab4", ucetniObdobiPN);

        // setComponentAccess replaces this heading depending on bUcto and the strediska licence.
        strediskaRozvrhLB.setText("Střediska, účetní rozvrh");

        strediskaTP.setBorder(null);
        strediskaTP.setEditable(false);
        strediskaTP.setText("Zadejte střediska Vaší firmy.");
        strediskaTP.setFocusable(false);
        strediskaTP.setOpaque(false);

        // postInitComponents replaces this text as well, with the "novaFirmaStrediskaBT" title.
        strediskaBT.setText("Upravit střediska");
        strediskaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                strediskaBTActionPerformed(evt);
            }
        });

        ucetniRozvrhTP.setBorder(null);
        ucetniRozvrhTP.setEditable(false);
        ucetniRozvrhTP.setText("Zadejte účetní rovrh.");
        ucetniRozvrhTP.setFocusable(false);
        ucetniRozvrhTP.setOpaque(false);

        ucetniRozvrhBT.setText("Upravit účetní rozvrh");
        ucetniRozvrhBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucetniRozvrhBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout strediskaRozvrhPNLayout = new org.jdesktop.layout.GroupLayout(strediskaRozvrhPN);
        strediskaRozvrhPN.setLayout(strediskaRozvrhPNLayout);
        // The strediska pair and the chart-of-accounts pair are stacked in one column, both under
        // the shared heading, and each may be hidden separately.
        strediskaRozvrhPNLayout.setHorizontalGroup(
            strediskaRozvrhPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(strediskaRozvrhPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(strediskaRozvrhPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ucetniRozvrhTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 398, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(strediskaTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 320, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(strediskaRozvrhLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 398, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(strediskaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ucetniRozvrhBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(59, Short.MAX_VALUE))
        );
        strediskaRozvrhPNLayout.setVerticalGroup(
            strediskaRozvrhPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(strediskaRozvrhPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(strediskaRozvrhLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(54, 54, 54)
                .add(strediskaTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(strediskaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(53, 53, 53)
                .add(ucetniRozvrhTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(ucetniRozvrhBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );

        // Index 4.
        pruvodceTP.addTab("tab5", strediskaRozvrhPN);

        dokladoveRadyLB.setText("Dokladové řady");

        dokladoveRadyTP.setBorder(null);
        dokladoveRadyTP.setEditable(false);
        // Replaced by postInitComponents. The WSConfig fallback used there contains a real line
        // break before the numbering example.
        dokladoveRadyTP.setText("Dokladové řady obsahují prefix, číslo a postfix. Pozor na zadání dokladových řad, které mají  v\u00a0prefixu nebo v\u00a0postfixu  znaky. U vydaných faktur může dojít k\u00a0následující situaci: \\nJedna řada je definována -   20080001ABC. Jiná řada  - 20080001XYZ. Z\u00a0obou čísel dokladu je vytvořen variabilní  symbol 20080001, což způsobí problém při párování pří uhradě. ");
        dokladoveRadyTP.setFocusable(false);
        dokladoveRadyTP.setOpaque(false);

        // The eight buttons on this tab each open a browser form for one kind of document series.
        // Their handlers only open the form and do not advance the wizard.
        pohledavkyBT.setText("Pohledávky");
        pohledavkyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pohledavkyBTActionPerformed(evt);
            }
        });

        interniDokladyBT.setText("Interní doklady");
        interniDokladyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                interniDokladyBTActionPerformed(evt);
            }
        });

        zavazkyBT.setText("Závazky");
        zavazkyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zavazkyBTActionPerformed(evt);
            }
        });

        vydaneFakturyBT.setText("Vydané faktury");
        vydaneFakturyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vydaneFakturyBTActionPerformed(evt);
            }
        });

        skladBT.setText("Sklad");
        skladBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skladBTActionPerformed(evt);
            }
        });

        bankaBT.setText("Banka");
        bankaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bankaBTActionPerformed(evt);
            }
        });

        prijateFakturyBT.setText("Přijaté faktury");
        prijateFakturyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prijateFakturyBTActionPerformed(evt);
            }
        });

        pokladnaBT.setText("Pokladna");
        pokladnaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pokladnaBTActionPerformed(evt);
            }
        });

        // jPanel4 is an empty panel whose layout holds only a resizable gap, preferred 100 by 21.
        // It sits below the series buttons and takes up spare height.
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 21, Short.MAX_VALUE)
        );

        // Three columns. The first holds received invoices, issued invoices and internal
        // documents, the second liabilities and receivables, and the third cash, bank and
        // warehouse. setComponentAccess hides skladBT without the SKL module.
        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
            .add(org.jdesktop.layout.GroupLayout.LEADING, prijateFakturyBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.LEADING, vydaneFakturyBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.LEADING, interniDokladyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(zavazkyBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(pohledavkyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(pokladnaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(bankaBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(skladBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .add(jPanel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addContainerGap(85, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(interniDokladyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(pohledavkyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(skladBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(vydaneFakturyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(zavazkyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(bankaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(prijateFakturyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(pokladnaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout dokladoveRadyPNLayout = new org.jdesktop.layout.GroupLayout(dokladoveRadyPN);
        dokladoveRadyPN.setLayout(dokladoveRadyPNLayout);
        dokladoveRadyPNLayout.setHorizontalGroup(
            dokladoveRadyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dokladoveRadyPNLayout.createSequentialGroup()
            .addContainerGap()
            .add(dokladoveRadyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dokladoveRadyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 439, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(dokladoveRadyTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 447, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        dokladoveRadyPNLayout.setVerticalGroup(
            dokladoveRadyPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(dokladoveRadyPNLayout.createSequentialGroup()
            .addContainerGap()
            .add(dokladoveRadyLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(dokladoveRadyTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 96, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Index 5.
        pruvodceTP.addTab("tab6", dokladoveRadyPN);

        kurzyMenLB.setText("Kurzy měn");

        kurzyMenTP.setBorder(null);
        kurzyMenTP.setEditable(false);
        kurzyMenTP.setText("Budete-li vytvářet doklady v\u00a0cizí měně, je vhodné zadat kurzy měn a jejich platnost.");
        kurzyMenTP.setFocusable(false);
        kurzyMenTP.setOpaque(false);

        kurzyMenBT.setText("Zadat kurzy měn");
        kurzyMenBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kurzyMenBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout kurzyMenPNLayout = new org.jdesktop.layout.GroupLayout(kurzyMenPN);
        kurzyMenPN.setLayout(kurzyMenPNLayout);
        kurzyMenPNLayout.setHorizontalGroup(
            kurzyMenPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(kurzyMenPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(kurzyMenPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(kurzyMenTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 440, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(kurzyMenPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                        .add(kurzyMenLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 440, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(kurzyMenBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        kurzyMenPNLayout.setVerticalGroup(
            kurzyMenPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(kurzyMenPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(kurzyMenLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(38, 38, 38)
                .add(kurzyMenTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(kurzyMenBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(113, Short.MAX_VALUE))
        );

        // Index 6. The exchange-rate button advances the wizard after its list closes.
        pruvodceTP.addTab("tab7", kurzyMenPN);

        adresarSkupinyFiremLB.setText("Skupiny firem, adresář");

        adresarTP.setBorder(null);
        adresarTP.setEditable(false);
        adresarTP.setText("Adresy je možné doplňovat přímo při tvorbě dokladů.");
        adresarTP.setFocusable(false);
        adresarTP.setOpaque(false);

        adresarBT.setText("Otevřít adresář");
        adresarBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adresarBTActionPerformed(evt);
            }
        });

        skupinyFiremTP.setBorder(null);
        skupinyFiremTP.setEditable(false);
        skupinyFiremTP.setText("Každá adresa  musí být zařazena do skupiny firem. U skupiny firem můžete zadat  účty pohledávek a závazků, které jsou automaticky přenášeny do dokladů. ");
        skupinyFiremTP.setFocusable(false);
        skupinyFiremTP.setOpaque(false);

        skupinyFiremBT.setText("Otevřít skupiny firem");
        skupinyFiremBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skupinyFiremBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout adresarPNLayout = new org.jdesktop.layout.GroupLayout(adresarPN);
        adresarPN.setLayout(adresarPNLayout);
        adresarPNLayout.setHorizontalGroup(
            adresarPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adresarPNLayout.createSequentialGroup()
            .addContainerGap()
            .add(adresarPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adresarTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 400, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(skupinyFiremTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 447, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(skupinyFiremBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(adresarSkupinyFiremLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 433, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(adresarBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        adresarPNLayout.setVerticalGroup(
            adresarPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(adresarPNLayout.createSequentialGroup()
            .addContainerGap()
            .add(adresarSkupinyFiremLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(22, 22, 22)
            .add(skupinyFiremTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(skupinyFiremBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(54, 54, 54)
            .add(adresarTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(adresarBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(12, Short.MAX_VALUE))
        );

        // Index 7.
        pruvodceTP.addTab("tab8", adresarPN);

        katalogSkupinyZboziLB.setText("Katalog, skupiny zboží");

        katalogTP.setBorder(null);
        katalogTP.setEditable(false);
        katalogTP.setText("Katalog je možné doplňovat přímo při tvorbě položek dokladů.");
        katalogTP.setFocusable(false);
        katalogTP.setOpaque(false);

        katalogBT.setText("Otevřít katalog");
        katalogBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                katalogBTActionPerformed(evt);
            }
        });

        skupinyZboziTP.setBorder(null);
        skupinyZboziTP.setEditable(false);
        skupinyZboziTP.setText("Každá položka katalogu  musí být zařazena do skupiny zboží. U skupiny firem můžete zadat  proti účty pohledávek, závazků a skladu které jsou automaticky přenášeny do položek dokladů. ");
        skupinyZboziTP.setFocusable(false);
        skupinyZboziTP.setOpaque(false);

        skupinyZboziBT.setText("Otevřít skupiny zboží");
        skupinyZboziBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                skupinyZboziBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout katalogPNLayout = new org.jdesktop.layout.GroupLayout(katalogPN);
        katalogPN.setLayout(katalogPNLayout);
        katalogPNLayout.setHorizontalGroup(
            katalogPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(katalogPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(katalogPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(katalogTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 447, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(skupinyZboziTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 442, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(katalogSkupinyZboziLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 377, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(skupinyZboziBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(katalogBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        katalogPNLayout.setVerticalGroup(
            katalogPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(katalogPNLayout.createSequentialGroup()
                .addContainerGap()
                .add(katalogSkupinyZboziLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22)
                .add(skupinyZboziTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(skupinyZboziBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(54, 54, 54)
                .add(katalogTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(katalogBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // Index 8.
        pruvodceTP.addTab("tab9", katalogPN);

        bankaPokladnaLB.setText("Banky, pokladny, sklady a typy dokladů");

        bankaPokladnaTP.setBorder(null);
        bankaPokladnaTP.setEditable(false);
        bankaPokladnaTP.setText("Definujte základní seznamy a typy dokladů.   Mají společné několik parametrů. Jsou to dokladové řady, zaúčtování, střediska,členění DPH a měna . Jsou velmi důležité údaje, které podstatně ulehčí tvorbu dokladů. Při správném nastavení skupin firem, skupin zboží a typů dokladů nebude nutné v 99.99% dokladů doplňovat účtování.");
        bankaPokladnaTP.setFocusable(false);
        bankaPokladnaTP.setOpaque(false);

        sSkladBT.setText("Seznam skladů");
        sSkladBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sSkladBTActionPerformed(evt);
            }
        });

        tPohledavkyBT.setText("Typy pohledávek");
        tPohledavkyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tPohledavkyBTActionPerformed(evt);
            }
        });

        tZavazkyBT.setText("Typy závazků");
        tZavazkyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tZavazkyBTActionPerformed(evt);
            }
        });

        sBankSpojBT.setText("Seznam bankovních spojení");
        sBankSpojBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sBankSpojBTActionPerformed(evt);
            }
        });

        sPokladnaBT.setText("Seznam pokladen");
        sPokladnaBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sPokladnaBTActionPerformed(evt);
            }
        });

        tInterniDokladyBT.setText("Typy interních dokladů");
        tInterniDokladyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tInterniDokladyBTActionPerformed(evt);
            }
        });

        tLeasingBT.setText("Typy leasingů");
        tLeasingBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tLeasingBTActionPerformed(evt);
            }
        });

        tVydaneFakturyBT.setText("Typy vydaných faktur");
        tVydaneFakturyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tVydaneFakturyBTActionPerformed(evt);
            }
        });

        tPrijateFakturyBT.setText("Typy přijatých faktur");
        tPrijateFakturyBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tPrijateFakturyBTActionPerformed(evt);
            }
        });

        tMajetekBT.setText("Typy majetků");
        tMajetekBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tMajetekBTActionPerformed(evt);
            }
        });

        // jPanel2 has three columns. The first holds the bank, warehouse and cash lists, the
        // second the type lists for invoices and internal documents, and the third the type lists
        // for receivables, liabilities, assets and leases. sSkladBT is hidden without the SKL
        // module.
        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sBankSpojBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
            .add(org.jdesktop.layout.GroupLayout.LEADING, sSkladBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.LEADING, sPokladnaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, tPrijateFakturyBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(tVydaneFakturyBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(tInterniDokladyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
            .add(tPohledavkyBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(tZavazkyBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(tMajetekBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(tLeasingBT, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(tInterniDokladyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(tPohledavkyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(sBankSpojBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(sPokladnaBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(tVydaneFakturyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(tZavazkyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(tPrijateFakturyBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(tMajetekBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(sSkladBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(tLeasingBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout bankaPokladnaPNLayout = new org.jdesktop.layout.GroupLayout(bankaPokladnaPN);
        bankaPokladnaPN.setLayout(bankaPokladnaPNLayout);
        bankaPokladnaPNLayout.setHorizontalGroup(
            bankaPokladnaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bankaPokladnaPNLayout.createSequentialGroup()
            .addContainerGap()
            .add(bankaPokladnaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(bankaPokladnaLB, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 457, Short.MAX_VALUE)
            .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(bankaPokladnaTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 448, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addContainerGap())
        );
        bankaPokladnaPNLayout.setVerticalGroup(
            bankaPokladnaPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, bankaPokladnaPNLayout.createSequentialGroup()
            .addContainerGap()
            .add(bankaPokladnaLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(bankaPokladnaTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(0, 0, 0))
        );

        // Index 9.
        pruvodceTP.addTab("tab10", bankaPokladnaPN);

        // postInitComponents replaces this heading with the "novaFirmaNastaveniKonecLB" title.
        nastaveniKonecLB.setText("Pokročilé nastavení");

        nastaveniKonecTP.setBorder(null);
        nastaveniKonecTP.setEditable(false);
        nastaveniKonecTP.setText("Posledním krokem se vracíme zpět do okna parametrů firmy, kde doplníte typy dokladů pro následující automatizované operace.");
        nastaveniKonecTP.setFocusable(false);
        nastaveniKonecTP.setOpaque(false);

        nastaveniKonecBT.setText("Otevřít nastavení firmy");
        nastaveniKonecBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nastaveniKonecBTActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout nastaveniKonecPNLayout = new org.jdesktop.layout.GroupLayout(nastaveniKonecPN);
        nastaveniKonecPN.setLayout(nastaveniKonecPNLayout);
        nastaveniKonecPNLayout.setHorizontalGroup(
            nastaveniKonecPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(nastaveniKonecPNLayout.createSequentialGroup()
            .addContainerGap()
            .add(nastaveniKonecPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(nastaveniKonecTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 449, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(nastaveniKonecLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 436, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(nastaveniKonecBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        nastaveniKonecPNLayout.setVerticalGroup(
            nastaveniKonecPNLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(nastaveniKonecPNLayout.createSequentialGroup()
            .addContainerGap()
            .add(nastaveniKonecLB, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(38, 38, 38)
            .add(nastaveniKonecTP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(nastaveniKonecBT, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(125, 125, 125))
        );

        // Index 10, the last step.
        pruvodceTP.addTab("tab11", nastaveniKonecPN);

        // pruvodceTP goes into jPanel1, and jPanel1 becomes this pane's only child. showForm later
        // takes the tab panels out of pruvodceTP with getComponents.
        jPanel1.add(pruvodceTP, java.awt.BorderLayout.PAGE_START);

        add(jPanel1);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the cash series list. Like the other series buttons, it leaves the wizard on the
     * current step.
     */
    private void pokladnaBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pokladnaBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.POK_RADY_ID);
    }//GEN-LAST:event_pokladnaBTActionPerformed

    private void bankaBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bankaBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.BAN_RADY_ID);
    }//GEN-LAST:event_bankaBTActionPerformed

    private void skladBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_skladBTActionPerformed
        // Only reachable with the SKL module, because setComponentAccess hides skladBT otherwise.
        createAndShowDialogBForm(UctoFormConstants.SKL_RADY_ID);
    }//GEN-LAST:event_skladBTActionPerformed

    private void zavazkyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zavazkyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.ZAV_RADY_ID);
    }//GEN-LAST:event_zavazkyBTActionPerformed

    private void pohledavkyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pohledavkyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.PHL_RADY_ID);
    }//GEN-LAST:event_pohledavkyBTActionPerformed

    private void strediskaBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_strediskaBTActionPerformed
        // setComponentAccess hides strediskaBT when a bUcto project lacks the strediska feature.
        createAndShowDialogBForm(UctoFormConstants.CIS_STR_ID);
    }//GEN-LAST:event_strediskaBTActionPerformed

    private void vydaneFakturyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vydaneFakturyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.FAV_RADY_ID);
    }//GEN-LAST:event_vydaneFakturyBTActionPerformed

    /**
     * Opens the company settings editor, filled with the new company's name when one exists, then
     * asks the wizard to advance. next() is called even after access denial or a closed editor. It
     * moves on only if the project now has settings.
     */
    private void nastaveniBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nastaveniBTActionPerformed
        try {
            NastaveniE nastaveniE = (NastaveniE) WSFormFactory.createEditorForm(UctoFormConstants.NASTAV_NASTAVENI_ID, wizard);
            if (firma != null) {
                nastaveniE.setNazevFirmy(firma.getNazev());
            }
            nastaveniE.showForm();
        } catch (WSAccessDeniedException exc) {
            WSHlaseni.showInfo(exc.getLocalizedMessage());
        }
        wizard.next();
    }//GEN-LAST:event_nastaveniBTActionPerformed

    /**
     * Unlike the series buttons, closing the users list advances the wizard. next() sets no
     * condition for index 2.
     */
    private void uzivateleBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_uzivateleBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.CIS_OSOBY_ID);
        wizard.next();
    }//GEN-LAST:event_uzivateleBTActionPerformed

    /**
     * Shows the period warning once per pane instance, lets the user edit the periods, then makes
     * the period nearest to today the project's current one and advances.
     */
    private void ucetniObdobiBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ucetniObdobiBTActionPerformed
        if (!zobrazenoUpozorneniUcetniObdobi) {
            this.zobrazenoUpozorneniUcetniObdobi = true;
            String infoMsg = WSConfig.getMessageTitle("ucetniObdobiPrvniInfo", "Vzhledem k časové kontinuitě tabulky přípustných období věnujte zvýšenou pozornost první fixaci kalendářního vymezení účetního období.");
            WSHlaseni.showInfo(infoMsg);
        }
        createAndShowDialogBForm(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        UcetniObdobiBLImpl ucetniObdobiBL = null;
        try {
            ucetniObdobiBL = (UcetniObdobiBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, getGui().getProject());
            // Calendar.getInstance() is the current date and time in the default time zone. If no
            // period is found, the project keeps whatever period it had, and next() blocks if that
            // is null.
            UcetniObdobi uo = ucetniObdobiBL.findNejblizsiUcetniObdobiKDatu(Calendar.getInstance());
            if (uo != null) {
                UctoProject uctoProject = (UctoProject) getGui().getProject();
                uctoProject.setUcetniObdobi(uo);
                // The quick pane is optional and is refreshed only when the GUI has one.
                if (getGui().getQuickPane() != null) {
                    getGui().getQuickPane().refreshQuickPane();
                }
            }
            // Advances only when the lookup threw no business exception. An error keeps the user
            // on this step.
            wizard.next();
        } catch (WSBusinessException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage());
        } finally {
            // Closes the business object on both the success and the error path. It is still null
            // if createBL itself threw.
            if (ucetniObdobiBL != null) {
                ucetniObdobiBL.close();
            }
        }
    }//GEN-LAST:event_ucetniObdobiBTActionPerformed

    private void ucetniRozvrhBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ucetniRozvrhBTActionPerformed
        // Only reachable for bUcto projects, because postInitComponents hides this button
        // otherwise.
        createAndShowDialogBForm(UctoFormConstants.UC_DOKL_UCTY_ID);
    }//GEN-LAST:event_ucetniRozvrhBTActionPerformed

    private void kurzyMenBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_kurzyMenBTActionPerformed
        // Closing the exchange-rate list advances the wizard to the next step.
        createAndShowDialogBForm(UctoFormConstants.CIS_KURZY_ID);
        wizard.next();
    }//GEN-LAST:event_kurzyMenBTActionPerformed

    private void adresarBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_adresarBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.ADR_FIR_ID);
    }//GEN-LAST:event_adresarBTActionPerformed

    private void skupinyFiremBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_skupinyFiremBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.ADR_SKU_ID);
    }//GEN-LAST:event_skupinyFiremBTActionPerformed

    private void katalogBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_katalogBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.CEN_AKT_ID);
    }//GEN-LAST:event_katalogBTActionPerformed

    private void skupinyZboziBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_skupinyZboziBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.CEN_SKU_ID);
    }//GEN-LAST:event_skupinyZboziBTActionPerformed

    private void sBankSpojBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sBankSpojBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.BAN_BSP_ID);
    }//GEN-LAST:event_sBankSpojBTActionPerformed

    private void sPokladnaBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sPokladnaBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.POK_BSP_ID);
    }//GEN-LAST:event_sPokladnaBTActionPerformed

    private void sSkladBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sSkladBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.SKL_BSP_ID);
    }//GEN-LAST:event_sSkladBTActionPerformed

    private void tInterniDokladyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tInterniDokladyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.INT_TYP_ID);
    }//GEN-LAST:event_tInterniDokladyBTActionPerformed

    private void tVydaneFakturyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tVydaneFakturyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.FAV_TYP_ID);
    }//GEN-LAST:event_tVydaneFakturyBTActionPerformed

    private void tPrijateFakturyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tPrijateFakturyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.FAP_TYP_ID);
    }//GEN-LAST:event_tPrijateFakturyBTActionPerformed

    private void tPohledavkyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tPohledavkyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.PHL_TYP_ID);
    }//GEN-LAST:event_tPohledavkyBTActionPerformed

    private void tZavazkyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tZavazkyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.ZAV_TYP_ID);
    }//GEN-LAST:event_tZavazkyBTActionPerformed

    private void tMajetekBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tMajetekBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.MAJ_TYPMAJ_ID);
    }//GEN-LAST:event_tMajetekBTActionPerformed

    private void tLeasingBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tLeasingBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.MAJ_TYPLEAS_ID);
    }//GEN-LAST:event_tLeasingBTActionPerformed

    /**
     * Opens the same settings editor as the settings step, but with advanced settings switched on.
     * It advances afterwards even if access was denied.
     */
    private void nastaveniKonecBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nastaveniKonecBTActionPerformed
        try {
            NastaveniE nastaveniE = (NastaveniE) WSFormFactory.createEditorForm(UctoFormConstants.NASTAV_NASTAVENI_ID, wizard);
            nastaveniE.activateAdvancedSettings(true);
            nastaveniE.showForm();
        } catch (WSAccessDeniedException exc) {
            WSHlaseni.showInfo(exc.getLocalizedMessage());
        }
        wizard.next();
    }//GEN-LAST:event_nastaveniKonecBTActionPerformed

    private void interniDokladyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_interniDokladyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.INT_RADY_ID);
    }//GEN-LAST:event_interniDokladyBTActionPerformed

    private void prijateFakturyBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_prijateFakturyBTActionPerformed
        createAndShowDialogBForm(UctoFormConstants.FAP_RADY_ID);
    }//GEN-LAST:event_prijateFakturyBTActionPerformed

    /**
     * Advances only when this call created a company. A repeated press returns null from
     * createFirma and stays put.
     */
    private void novaFirmaBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_novaFirmaBTActionPerformed
        if (createFirma(false) != null) {
            wizard.next();
        }
    }//GEN-LAST:event_novaFirmaBTActionPerformed

    /**
     * After a demo company is created, every later step is removed and the wizard is accepted, so
     * the user skips the remaining setup.
     */
    private void novaTestFirmaBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_novaTestFirmaBTActionPerformed
        if (createFirma(true) != null) {
            // Walks from the last index down to 1, so removing a panel never shifts an index still
            // to be visited. Example: with 11 panels and the current one at 0, panels 10 down to 1
            // are removed and one remains. Index 0 is never removed because the loop stops at i >
            // 0.
            for (int i = wizard.getPanelCount() - 1; i > 0; i--) {
                if (i != wizard.getAktPanel()) {
                    wizard.removePanel(wizard.getPanel(i));
                }
            }
            String infoMsg = getMessage("novaFirmaDemoFirmaZalozena", "Testovací firma byla úspěšně založena.");
            WSHlaseni.showInfo(infoMsg);
            // accept closes the wizard without the step checks in next(). logout is already false
            // from createFirma.
            wizard.accept();
        }
    }//GEN-LAST:event_novaTestFirmaBTActionPerformed

    private void migraceBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_migraceBTActionPerformed
        // Runs the Action the user picked in migraceCB with a new event whose source is this pane.
        // The button sits in migracePN, which is visible only when the combo has items.
        Action migAction = (Action) this.migraceCB.getSelectedItem();
        migAction.actionPerformed(new ActionEvent(this, 0, ""));
    }//GEN-LAST:event_migraceBTActionPerformed

    /**
     * Tells the caller whether the session should end. It is true unless a company was created and
     * the wizard was not cancelled afterwards.
     */
    public boolean isLogout() {
        return logout;
    }

    /**
     * Returns firma as stored. cancel() does not clear it, so after a cancel that tried to delete
     * the company this still returns that company.
     */
    public DatabaseInfo getCreatedFirma() {
        return firma;
    }

    /**
     * Vnitrni tridka formulare NovaFirmaWizard
     */
    private final class NovaFirmaWizardForm extends WSWizardForm {

        /**
         * Konstruktor tridy
         *
         * @param title
         *            nazev okna formulare
         */
        private NovaFirmaWizardForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane owner, String title) {
            super(formInfo, gui, owner, title);
            // Finish is shown from the start only in skip mode. Otherwise next() turns it on after
            // the first successful step.
            setFinishAlwaysVisible(NovaFirmaWizard.this.skipFirmCreation);
        }

        /**
         * Redeclares the protected method in this package, so the outer class and the migration
         * action can call wizard.accept(). WSWizardForm sits in another package, so its protected
         * accept would not be callable from here.
         */
        @Override
        protected void accept() {
            super.accept();
        }

        @Override
        protected void cancel() {
            // Before any company exists, cancel just closes. After creation, the session is logged
            // out first, the company is looked up by its database name and everything about it
            // deleted through the connector, and the wizard closes whether or not the delete
            // worked.
            if (firma == null) {
                super.cancel();
            } else { // zruseni pruvodce po zalozeni firmy - firma se smaze
                logout = true;
                this.getGui().logout();
                // The message is prepared up front but shown only if the remote call throws
                // WSServerException, with the exception's text appended.
                StringBuilder buff = new StringBuilder();
                buff.append(WSConfig.getMessageTitle("centralniServerChybaMazaniFirmy", "Nepodařilo se smazat firmu."));
                buff.append("\n");
                try {
                    WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
                        public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException, WSServerStateException,
                                WSCompanyNotFoundException, WSCompanyStateException {

                            // Fetches a fresh DatabaseInfo by database name and deletes that one
                            // rather than passing firma directly. Both calls use the client
                            // authenticator.
                            DatabaseInfo newFirma = connector.findDatabaseInfo(firma.getDbNazev(), TalreTroClient.getAuthenticator());
                            connector.deleteAllAboutCompany(newFirma, TalreTroClient.getAuthenticator());
                            return true;
                        }
                    });
                    caller.callMethod();
                } catch (WSServerException exc) {
                    NovaFirmaWizard.LOG.error("Method call failed.", exc);
                    buff.append(exc.getLocalizedMessage());
                    WSHlaseni.showError(buff.toString(), exc);
                }
                super.cancel();
            }
        }

        /**
         * Prechod na dalsi krok pruvodce. Pred prechodem overuje, ze jsou
         * splneny podminky aktualni zalozky; pokud ne, zobrazi upozorneni a
         * zustane na ni.
         *
         * @see cz.talretro.uiswing.form.dialog.WSWizardForm#next()
         */
        @Override
        public void next() {
            // In test mode every step is accepted without checks.
            if (test) {
                super.next();
                return;
            }

            // The first panel is the company-creation step. Moving past it is refused until
            // createFirma has stored a company, unless the caller set skipFirmCreation. The
            // indices 0, 1 and 3 used in this method are tab indices, so they follow the order of
            // the addTab calls in initComponents. With skipFirmCreation, showForm removed the intro
            // panel, so the wizard's position is one lower than the tab index.
            if (getAktPanel() == 0 && firma == null && !skipFirmCreation) { // zalozka vytvoreni firmy
                String infoMsg = getMessage("novaFirmaMusiteZadatFirmu", "Nejprve musíte vytvořit firmu.");
                WSHlaseni.showWarning(infoMsg);
                return;
            }
            // Example: with skipFirmCreation set and the wizard on its first panel, zalozka is 0 +
            // 1 = 1, so the settings check applies to what is now the first step.
            int zalozka = getAktPanel() + (skipFirmCreation ? 1 : 0);
            UctoProject uctoProject = (UctoProject) getGui().getProject();
            if (zalozka == 1) { // zalozka nastaveni firmy
                // Leaving the settings step requires saved settings. The first period returned by
                // readAll then becomes the project's period, and both the GUI's quick pane and
                // guiUtil are refreshed. A business error keeps the wizard on this step.
                if (uctoProject.getNastaveniReadOnly() != null) {
                    UcetniObdobiBLImpl ucetniObdobiBL = null;
                    try {
                        ucetniObdobiBL = (UcetniObdobiBLImpl) WSBLFactory.createBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, getGui().getProject());
                        uctoProject.setUcetniObdobi(ucetniObdobiBL.readAll().get(0));
                        if (getGui().getQuickPane() != null) {
                            getGui().getQuickPane().refreshQuickPane();
                        }
                        guiUtil.refreshQuickPane();
                    } catch (WSBusinessException ex) {
                        WSHlaseni.showError(ex.getLocalizedMessage());
                        return;
                    } finally {
                        if (ucetniObdobiBL != null) {
                            ucetniObdobiBL.close();
                        }
                    }
                } else {
                    String infoMsg = getMessage("novaFirmaMusiteZadatNastaveni", "Pro pokračování musíte zadat nastavení firmy.");
                    WSHlaseni.showWarning(infoMsg);
                    return;
                }
            }
            // The accounting-period step needs a current period. The settings step or
            // ucetniObdobiBTActionPerformed sets it.
            if (zalozka == 3 && uctoProject.getUcetniObdobi() == null) { // zalozka ucetni obdobi
                String infoMsg = getMessage("novaFirmaMusiteZadatUcetniObdobi", "Pro pokračování musíte zadat učetní období.");
                WSHlaseni.showWarning(infoMsg);
                return;
            }
            // Once any step has been passed, Finish stays visible for the rest of the run.
            setFinishAlwaysVisible(true);
            super.next();
        }
    }

    /**
     * Set only by main, before the pane is created, because setComponentAccess reads it during
     * construction.
     */
    private static boolean test = false;

    /**
     * Stand-alone launcher. It initialises the application modules, switches to the system look
     * and feel, sets test and shows a new pane. Any exception is logged, not rethrown.
     */
    public static void main(String[] args) {
        try {
            if (TalreTro.initAllApplicationModuls()) {
                WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                test = true;
                NovaFirmaWizard formPaneE = WSClassUtil.newInstance(NovaFirmaWizard.class);
                WSUISwingUtil.showFormPane(formPaneE);
            }
        } catch (Exception e) {
            LOG.error("main failed.", e);
        }
    }

    /**
     * Component fields, all assigned in initComponents before postInitComponents reads them.
     */
    private WSButton adresarBT;
    private JPanel adresarPN;
    private WSLabel adresarSkupinyFiremLB;
    private WSTextPane adresarTP;
    private WSButton bankaBT;
    private WSLabel bankaPokladnaLB;
    private JPanel bankaPokladnaPN;
    private WSTextPane bankaPokladnaTP;
    private WSLabel dokladoveRadyLB;
    private JPanel dokladoveRadyPN;
    private WSTextPane dokladoveRadyTP;
    private JPanel firmaPN;
    private WSButton interniDokladyBT;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private WSButton katalogBT;
    private JPanel katalogPN;
    private WSLabel katalogSkupinyZboziLB;
    private WSTextPane katalogTP;
    private WSButton kurzyMenBT;
    private WSLabel kurzyMenLB;
    private JPanel kurzyMenPN;
    private WSTextPane kurzyMenTP;
    private WSButton migraceBT;
    /**
     * Holds the Action items added by loadOtherAccountingSystems. migraceBTActionPerformed casts
     * the selected item to Action.
     */
    private WSComboBox migraceCB;
    private JPanel migracePN;
    private WSTextPane migraceTP;
    private WSButton nastaveniBT;
    private WSButton nastaveniKonecBT;
    private WSLabel nastaveniKonecLB;
    private JPanel nastaveniKonecPN;
    private WSTextPane nastaveniKonecTP;
    private WSLabel nastaveniLB;
    private WSTextPane nastaveniTP;
    private WSButton novaFirmaBT;
    private WSButton novaTestFirmaBT;
    private WSButton pohledavkyBT;
    private WSButton pokladnaBT;
    private WSButton prijateFakturyBT;
    /**
     * Tab pane whose panels showForm hands to the wizard. Its tab order defines the step indices
     * used by next().
     */
    private WSTabbedPane pruvodceTP;
    private WSButton sBankSpojBT;
    private WSButton sPokladnaBT;
    private WSButton sSkladBT;
    private WSButton skladBT;
    private WSButton skupinyFiremBT;
    private WSTextPane skupinyFiremTP;
    private WSButton skupinyZboziBT;
    private WSTextPane skupinyZboziTP;
    private WSButton strediskaBT;
    private WSLabel strediskaRozvrhLB;
    private JPanel strediskaRozvrhPN;
    private WSTextPane strediskaTP;
    private WSButton tInterniDokladyBT;
    private WSButton tLeasingBT;
    private WSButton tMajetekBT;
    private WSButton tPohledavkyBT;
    private WSButton tPrijateFakturyBT;
    private WSButton tVydaneFakturyBT;
    private WSButton tZavazkyBT;
    private WSButton ucetniObdobiBT;
    private WSLabel ucetniObdobiLB;
    private JPanel ucetniObdobiPN;
    private WSTextPane ucetniObdobiTP;
    private WSButton ucetniRozvrhBT;
    private WSTextPane ucetniRozvrhTP;
    private WSLabel uvodLB;
    private JPanel uvodPN;
    private WSTextPane uvodTP;
    private WSTextPane uvodTestTP;
    private WSButton uzivateleBT;
    private WSLabel uzivateleLB;
    private JPanel uzivatelePN;
    private WSTextPane uzivateleTP;
    private WSButton vydaneFakturyBT;
    private WSButton zavazkyBT;
    // End of variables declaration//GEN-END:variables
}
