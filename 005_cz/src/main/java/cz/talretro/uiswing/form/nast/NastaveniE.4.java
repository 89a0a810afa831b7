package cz.talretro.uiswing.form.nast;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.service.uses.impl.TypOrganizaceBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.service.w.impl.ZurnalBLImpl;
import cz.talretro.uiswing.actions.NastavZurnalAction;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.Priloha;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class NastaveniE extends UctoFormE<Nastaveni> implements WSScannerEventListener {

    private String nazevFirmy = null;
    private TypOrganizace typOrganizace = null;
    private boolean activateAdvancedTab = false;
    private String reqFocusPropertyName;
    private Nastaveni puvodniNastaveni;
    private String[] pravFormyFyz;
    private String[] pravFormyPrav;
    private WSLabel nastaveniLB;
    private WSTabbedPane adresaTP;
    private JPanel adresarPN;
    private JPanel autoOperacePN;
    private JPanel autoSendMailPN;
    private WSTabbedPane automOperaceTP;
    private WSComboFileField cestaLogoCFF;
    private WSComboFileField cestaPodRazCFF;
    private WSButton doklRadyFapBT;
    private JPanel doklRadyNakupPN;
    private WSButton doklRadyNapBT;
    private WSButton doklRadyNavBT;
    private WSButton doklRadyObpBT;
    private WSButton doklRadyObvBT;
    private WSButton doklRadyPppBT;
    private WSButton doklRadyPpvBT;
    private JPanel eetPN;
    private JPanel fakturaPN;
    private JPanel fakturacniPN;
    private JRadioButton fifoRB;
    private JPanel firmaPN;
    private WSLabel fyzOsLB;
    private JRadioButton fyzOsobaRB;
    private JPanel gdprPN;
    private WSTextPane infoPokrNastTP;
    private JPanel jakyTypNakupPN;
    private JPanel legislativaPN;
    private WSRadioButton logoNahoreRB;
    private JPanel logoPN;
    private WSLabel logoVlevoLB;
    private WSRadioButton logoVlevoRB;
    private JPanel modulyPN;
    private WSTabbedPane modulyTP;
    private JPanel mzdyDanPN;
    private JPanel mzdyOstPN;
    private JPanel mzdyPN;
    private JPanel mzdyPojPN;
    private JPanel mzdyPrispevkyPN;
    private JPanel mzdySplatPN;
    private JPanel mzdyStravenkyPN;
    private WSTabbedPane mzdyTP;
    private JPanel mzdyTdPN;
    private JPanel mzdyUvazPN;
    private JPanel nakup2PN;
    private JPanel nakupPN;
    private WSTabbedPane nakupTP;
    private WSTabbedPane nastaveniTP;
    private WSTabbedPane obrazkyTPN;
    private JPanel ostatniPN;
    private JPanel penizePN;
    private WSLabel podRazLB;
    private JPanel podRazPN;
    private JPanel postovniPN;
    private JRadioButton pravOsobaRB;
    private WSCheckBox prenFirStredCH;
    private JPanel prodej2PN;
    private JPanel prodejPN;
    private WSTabbedPane prodejTP;
    private JPanel prodejnaPN;
    private JRadioButton prumerneCenyRB;
    private JPanel rezervacePN;
    private WSRadioButton rezervaceRucniRB;
    private WSRadioButton rezervaceZObjNaskladneniRB;
    private WSRadioButton rezervaceZObjRB;
    private WSCheckBox rezervovatZaporCH;
    private WSButton sBankSpojBT;
    private WSButton sPokladnaBT;
    private WSButton sSkladBT;
    private WSButton scannerPrefixBT2;
    private JPanel sidloPN;
    private WSButton smazLogoBT;
    private WSButton smazPodRazBT;
    private JPanel typyDokladuNakupPN;
    private JPanel typyDokladuPN;
    private JPanel typyDokladuProdejPN;
    private JPanel ucetnictviPN;
    private JPanel uctyAutOperacePN;
    private WSButton upominkyBT;
    private JPanel upresneniPN;
    private JPanel zboziPN;
    private WSLabel zurnalLB;
    private JPanel zvlRezimAOPN;

    /**
     * The scanner prefix button depends only on read-only project access. Every other group is
     * enabled only when its property is editable and the record allows editing.
     */
    private void refreshComponentsEditable(Nastaveni nastav) {
        scannerPrefixBT2.setEnabled(!getUctoProject().isReadOnlyAccess());
        refreshLogoARazitkoComponents(nastav);
        refreshRezervaceComponents(nastav);
        refreshFyzOsobaComponents(nastav);
        refreshSklFifoComponents(nastav);
    }

    /**
     * All logo and stamp controls, including both delete buttons and file fields, follow the
     * single logoPoziceK flag.
     */
    protected void refreshLogoARazitkoComponents(Nastaveni nastav) {
        WSValueObjectAccessor<Nastaveni> accessor = getAccessor();
        boolean editable = accessor.isEditable("logoPoziceK");
        editable &= accessor.isEditationEnabled(nastav);
        smazLogoBT.setEnabled(editable);
        smazPodRazBT.setEnabled(editable);
        cestaLogoCFF.setEnabled(editable);
        cestaPodRazCFF.setEnabled(editable);
        logoNahoreRB.setEnabled(editable);
        logoVlevoRB.setEnabled(editable);
    }

    private void refreshRezervaceComponents(Nastaveni nastav) {
        WSValueObjectAccessor<Nastaveni> accessor = getAccessor();
        boolean editable = accessor.isEditable("rezimRezervaciK");
        editable &= accessor.isEditationEnabled(nastav);
        rezervaceRucniRB.setEnabled(editable);
        rezervaceZObjRB.setEnabled(editable);
        rezervaceZObjNaskladneniRB.setEnabled(editable);
    }

    private void refreshFyzOsobaComponents(Nastaveni nastav) {
        WSValueObjectAccessor<Nastaveni> accessor = getAccessor();
        boolean editable = accessor.isEditable("fyzOsoba");
        editable &= accessor.isEditationEnabled(nastav);
        fyzOsobaRB.setEnabled(editable);
        pravOsobaRB.setEnabled(editable);
    }

    private void refreshSklFifoComponents(Nastaveni nastav) {
        WSValueObjectAccessor<Nastaveni> accessor = getAccessor();
        boolean editable = accessor.isEditable("sklFifo");
        editable &= accessor.isEditationEnabled(nastav);
        prumerneCenyRB.setEnabled(editable);
        fifoRB.setEnabled(editable);
    }

    /**
     * Schovat neviditelné komponenty.
     */
    @Override
    protected void hideInvisibleProperties() {
        // The superclass runs first so that hidden properties are already invisible when the
        // panels are tested for emptiness.
        super.hideInvisibleProperties();
        hidePanelIfIsEmpty(doklRadyNakupPN);
        hidePanelIfIsEmpty(jakyTypNakupPN);
        hidePanelIfIsEmpty(autoSendMailPN);
    }

    /**
     * Only the direct children's own visibility flag is checked, not whether they are actually
     * showing. A panel with no components at all is hidden as well.
     */
    private void hidePanelIfIsEmpty(JPanel panel) {
        for (Component comp : panel.getComponents()) {
            if (comp.isVisible()) {
                return;
            }
        }
        panel.setVisible(false);
    }

    private void refreshZurnalLabel() {
        NastavZurnalAction nza = new NastavZurnalAction();
        nza.localizeLabelState(zurnalLB, (ZurnalBLImpl) getServise().getVoBL(30101));
    }

    /*
     * Inicializuji filtr pro logo
     */
    private void initFileFilters() {
        cestaLogoCFF.getFileChooser().addChoosableFileFilter(WSUISwingUtil.createImageFilter(getBundle()));
        // Every change of the file field's value loads the chosen path as a logo attachment. The
        // new value arrives as a WSPropertyState wrapping the path string.
        cestaLogoCFF.getFileField().addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                nactiObrazkovouPrilohu("typPrilohy.logo", (String) ((WSPropertyState) evt.getNewValue()).getValue());
            }
        });
        cestaPodRazCFF.getFileChooser().addChoosableFileFilter(WSUISwingUtil.createImageFilter(getBundle()));
        // Same as for the logo, but the path is stored as the signature-and-stamp attachment.
        cestaPodRazCFF.getFileField().addPropertyChangeListener("value", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                nactiObrazkovouPrilohu("typPrilohy.podRaz", (String) ((WSPropertyState) evt.getNewValue()).getValue());
            }
        });
    }

    /*
     * Načíst preview loga z databáze.
     */
    private void zobrazLogoZDB(WSLabel logoLabel) {
        // With no value object there is nothing to look up, so any previous icon is cleared.
        if (getVo() == null) {
            logoLabel.setIcon(null);
            return;
        }
        BufferedImage image;
        BufferedImage nahled = null;
        try {
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL().getVoBL(1029);
            // Attachments are looked up by the id of puvodniNastaveni, not by the currently edited
            // value object.
            Priloha logo = prilohaBL.findPrilohaKNastaveni(puvodniNastaveni.getId(), "typPrilohy.logo");
            // A missing logo attachment clears the icon and is not reported as an error.
            if (logo == null) {
                logoLabel.setIcon(null);
                return;
            }
            nahled = prilohaBL.findPrilohaPreview(logo);
            image = prilohaBL.findPrilohaImage(puvodniNastaveni.getId(), "typPrilohy.logo");

            // The stored preview is rescaled only when it exceeds the left-logo label in width or
            // height. The rescaled preview is encoded and saved back to the attachment, so a
            // preview that already fits is not rewritten on later openings. This size check always
            // uses logoVlevoLB, whatever label was passed in.
            if (nahled != null &&
                    (nahled.getWidth() > logoVlevoLB.getSize().getWidth() || nahled.getHeight() > logoVlevoLB
                            .getSize().getHeight())) {
                nahled = WSUIUtil.scaleImageEnlarge(nahled, logoVlevoLB.getSize());
                logo.setPreview(WSUIUtil.encodeImage(nahled));
                prilohaBL.update(logo);
            }
            //zvětšení, aby se na štítku vešlo
            if (image != null) {
                image = WSUIUtil.scaleImageEnlarge(image, logoLabel.getSize());
            }
            zobrazObrazek(logoLabel, image);

        } catch (WSDaoLocalizedException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } catch (WSDaoException exc) {
            String errMsg = getMessage("nastaveniLogoChybaNacitani", "Logo firmy se nepodařilo načíst z databáze.");
            WSHlaseni.showError(errMsg, exc);
        } catch (IOException exc) {
            WSHlaseni.showError(getMessage("nastaveniLogoNelzeNacist", "Logo se nepodařilo načíst z disku."), exc);
        }
    }

    /*
     * Načíst preview raz. a podpisu z databáze.
     */
    private void zobrazPodRazZDB() {
        if (getVo() == null) {
            podRazLB.setIcon(null);
            return;
        }
        try {
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL().getVoBL(1029);
            Priloha podRaz = prilohaBL.findPrilohaKNastaveni(puvodniNastaveni.getId(), "typPrilohy.podRaz");
            if (podRaz == null) {
                podRazLB.setIcon(null);
                return;
            }
            BufferedImage image = prilohaBL.findPrilohaPreview(podRaz);
            // Same rule as for the logo: a preview larger than the label in either dimension is
            // shrunk to fit and persisted. Here the preview itself is what gets displayed.
            if (image != null &&
                    (image.getWidth() > podRazLB.getSize().getWidth() || image.getHeight() > podRazLB.getSize()
                            .getHeight())) {
                image = WSUIUtil.scaleImageEnlarge(image, podRazLB.getSize());
                podRaz.setPreview(WSUIUtil.encodeImage(image));
                prilohaBL.update(podRaz);
            }
            zobrazObrazek(podRazLB, image);
        } catch (WSDaoLocalizedException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } catch (WSDaoException exc) {
            String errMsg = getMessage("nastaveniPodRazChybaNacitani", "Podpis a razítko firmy se nepodařilo načíst z databáze.");
            WSHlaseni.showError(errMsg, exc);
        } catch (IOException exc) {
            WSHlaseni.showError(getMessage("nastaveniLogoNelzeNacist", "Logo se nepodařilo načíst z disku."), exc);
        }
    }

    /**
     * Both arrays hold the code-list items' toString() values in list order. If the second read
     * fails, pravFormyFyz is already replaced while pravFormyPrav keeps its previous contents,
     * which is null if it was never loaded.
     */
    private void loadPravFormy() {
        WSLokCiselnikBL ciselnikBL = (WSLokCiselnikBL) getVoBL().getVoBL(100);
        try {
            List<WSLokCiselnik> listCis = ciselnikBL.readCiselnikItems("pravFormaPodnikFyz");
            pravFormyFyz = new String[listCis.size()];
            for (int i = 0; i < listCis.size(); i++) {
                pravFormyFyz[i] = listCis.get(i).toString();
            }

            listCis = ciselnikBL.readCiselnikItems("pravFormaPodnikPrav");
            pravFormyPrav = new String[listCis.size()];
            for (int i = 0; i < listCis.size(); i++) {
                pravFormyPrav[i] = listCis.get(i).toString();
            }
        } catch (WSDaoException ex) {
            String msg = WSConfig.getMessageTitle("ucetniDenikNacitaniChyba", "Chyba při načítání.");
            WSHlaseni.showError(msg, ex);
        }
    }

    /**
     * Schování záložek, které nechci uživateli nabízet.
     */
    private void customizeTabs() {
        // For a payroll-only project the automatic operations, sales, money and accounting tabs
        // are turned off.
        boolean onlyMzdy = getUctoProject().isMzdy();

        customizeTab(nastaveniTP, firmaPN, "firmaPN");
        customizeTab(nastaveniTP, upresneniPN, "nastaveniEUpresneniPN");
        customizeTab(nastaveniTP, legislativaPN, "legislativaPN");
        customizeTab(nastaveniTP, modulyPN, "nastaveniEUModulyPN");
        customizeTab(nastaveniTP, autoOperacePN, "autoOperacePN", !onlyMzdy);
        customizeTab(nastaveniTP, ostatniPN, "ostatniPN");

        customizeTab(adresaTP, sidloPN, "sidloPN");
        customizeTab(adresaTP, postovniPN, "postovniPN");
        customizeTab(adresaTP, fakturacniPN, "fakturacniPN");
        customizeTab(adresaTP, obrazkyTPN, "logoPodRazPN");

        customizeTab(modulyTP, prodejPN, "prodejPN", !onlyMzdy);
        customizeTab(prodejTP, prodej2PN, "prodejPN");
        customizeTab(prodejTP, fakturaPN, "fakturaPN");
        customizeTab(prodejTP, typyDokladuProdejPN, "typyDokladuProdejPN");

        customizeTab(nakupTP, nakup2PN, "nakupPN");
        customizeTab(nakupTP, typyDokladuNakupPN, "typyDokladuProdejPN");

        customizeTab(modulyTP, penizePN, "penizePN", !onlyMzdy);
        customizeTab(obrazkyTPN, logoPN, "logoPN");
        customizeTab(obrazkyTPN, podRazPN, "podRazPN");

        // moduly
        boolean hasSkladAccess = false;
        // Warehouse access is read only from a UctoProject. For any other project type the goods
        // tab stays hidden.
        if (getProject() instanceof UctoProject) {
            UctoProject project = (UctoProject) getProject();
            hasSkladAccess = project.hasModulAccess("SKL");
        }

        customizeTab(modulyTP, adresarPN, "adresarPN", true);
        customizeTab(modulyTP, zboziPN, "zboziPN", hasSkladAccess);
        customizeTab(modulyTP, nakupPN, "nakupPN", true);
        // The shop tab is always passed false.
        customizeTab(modulyTP, prodejnaPN, "prodejnaPN", false);
        customizeTab(modulyTP, ucetnictviPN, "ucetnictviPN", !onlyMzdy);

        // automatické operace
        customizeTab(automOperaceTP, typyDokladuPN, "typyDokladuPN", true);
        customizeTab(automOperaceTP, uctyAutOperacePN, "uctyAutOperacePN", true);
        // Tabs for special tax regime and EET appear only when the project supports those
        // features.
        customizeTab(automOperaceTP, zvlRezimAOPN, "zvlRezimAOPN", getUctoProject().isActualTaxationSupported());
        customizeTab(automOperaceTP, eetPN, "dokladEBEetPN", getUctoProject().isEetSupported());
        customizeTab(automOperaceTP, gdprPN, "gdprPN", true);


        // personalistika a mzdy
        boolean mzdyAccess = getUctoProject().isMzdySupported();

        // The payroll module tab depends on payroll support. Its sub-tabs are customized without
        // an explicit flag.
        customizeTab(modulyTP, mzdyPN, "nastaveniMzdyModulPN", mzdyAccess);
        customizeTab(mzdyTP, mzdyPojPN, "nastaveniMzdyPojisteniPN");
        customizeTab(mzdyTP, mzdyDanPN, "nastaveniMzdyDanPN");
        customizeTab(mzdyTP, mzdyTdPN, "nastaveniMzdyTdPN");
        customizeTab(mzdyTP, mzdyStravenkyPN, "nastaveniMzdyStravenkyPN");
        customizeTab(mzdyTP, mzdyPrispevkyPN, "nastaveniMzdyPrispevkyPN");
        customizeTab(mzdyTP, mzdyOstPN, "nastaveniMzdyOstatniPN");
        customizeTab(mzdyTP, mzdyUvazPN, "nastaveniMzdyUvazekPN");
        customizeTab(mzdyTP, mzdySplatPN, "nastaveniMzdySplatnostiPN");

        // nastavení viditelnosti některých komponent podle podporovaných funkcí
        upominkyBT.setVisible(getUctoProject().isUpominkySupported());
        // The reservation panel and the negative-reservation checkbox follow the same support
        // flag.
        rezervacePN.setVisible(getUctoProject().isRezervaceSupported());
        rezervovatZaporCH.setVisible(getUctoProject().isRezervaceSupported());
        prenFirStredCH.setVisible(getUctoProject().isZakazkaSupported());

        // Each document-series button is shown only when the project has access to the module with
        // the matching code.
        doklRadyNapBT.setVisible(getUctoProject().hasModulAccess("NAP"));
        doklRadyNavBT.setVisible(getUctoProject().hasModulAccess("NAV"));
        doklRadyFapBT.setVisible(getUctoProject().hasModulAccess("FAP"));
        doklRadyObvBT.setVisible(getUctoProject().hasModulAccess("OBV"));
        doklRadyObpBT.setVisible(getUctoProject().hasModulAccess("OBP"));
        doklRadyPppBT.setVisible(getUctoProject().hasModulAccess("PPP"));
        doklRadyPpvBT.setVisible(getUctoProject().hasModulAccess("PPV"));
    }

    private void lokalizeLabels() {
        localizeLabel(nastaveniLB, "nastaveniEvyber");
        localizeLabel(fyzOsLB, "nastaveniEFyzOs");
        infoPokrNastTP.setText(getLabelText("nastaveniEPokrocileInfo"));
    }

    private void lokalizeButtons() {
        sBankSpojBT.setText(WSConfig.getButtonTitle("novaFirmaSBankSpojBT", "Seznam bankovních spojení"));
        sPokladnaBT.setText(WSConfig.getButtonTitle("novaFirmaSPokladnaBT", "Seznam pokladen"));
        sSkladBT.setText(WSConfig.getButtonTitle("novaFirmaSSkladBT", "Seznam skladů"));
    }

    public void setNazevFirmy(String jmenoFirmy) {
        nazevFirmy = jmenoFirmy;
    }

    /**
     * If the lookup fails the form is interrupted and typOrganizace keeps its previous value.
     */
    public void setTypOrganizace(int idTypOrganizace) {
        TypOrganizaceBLImpl typOrganizaceBL = (TypOrganizaceBLImpl) getVoBL().getVoBL(3101);
        try {
            typOrganizace = (TypOrganizace) typOrganizaceBL.findByPk(idTypOrganizace);
        } catch (WSDaoException ex) {
            interrupt(ex);
        }
    }

    /**
     * This only records the flag; no tab is switched here.
     */
    public void activateAdvancedSettings(boolean activateAdvancedTab) {
        this.activateAdvancedTab = activateAdvancedTab;
    }

    /**
     * This only stores the property name; focus is not moved here.
     */
    public void requestFocusOnProperty(String propertyName) {
        reqFocusPropertyName = propertyName;
    }

    class NastaveniFormListener extends WSFormAdapter {
        @Override
        public void formOpened(WSFormEvent e) {
            // The form can be disposed before the open event is delivered. In that case it does
            // nothing, so it never touches the label's graphics or loads settings.
            if (isDisposed()) {
                return;
            }

            // The label's preferred width is replaced with the measured width of its current text,
            // and its preferred height is kept. getGraphics() needs a displayable component, so
            // this runs only once the form has opened.
            FontMetrics fm = nastaveniLB.getGraphics().getFontMetrics();
            Dimension ps = nastaveniLB.getPreferredSize();
            ps.width = fm.stringWidth(nastaveniLB.getText());
            nastaveniLB.setPreferredSize(ps);
            nastaveniFirmy();
        }
    }

    /**
     * Scanned data is written straight into the EAN code of the current value object.
     */
    public void scannerEventOccured(WSScannerEvent evt) {
        ((Nastaveni) getVo()).setEanKod(evt.getData());
    }
}
