/*
 * Provides a base Swing form for producing CSSZ request outputs for one person, built from a
 * person field, an employment-relation combo, an absence combo, a confirmation-number field,
 * PDF/XML radios and a target file. Subclasses supply these widgets through the abstract getters
 * and fill the absence combo by overriding the person/relation hook. Choosing a person loads that
 * person's employment relations, and a relation change calls the absence hook. An absence change
 * copies its decision number into the text field, swaps the button icon and reloads the absence.
 * The baseService field is created in postInitComponents, and every lookup needs it to exist
 * first.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.mzdy.impl.SmenyBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIcons;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.mzdy.NepritomnostEB;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstraktní třída pro výhledy s do předdefinovaných souborů CSSZ.
 */
public abstract class CsszZadostBaseForm extends WSFormPane
{
    /**
     * Used for database errors, which are also shown to the user through WSHlaseni.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CsszZadostBaseForm.class);

    /**
     * WSBaseService pro dialog.
     */
    protected WSBaseService baseService;

    public CsszZadostBaseForm(WSGUIPanel gui, WSFormPane ownerForm, boolean modal, boolean popup)
    {
        super(gui, ownerForm, modal, popup);
    }

    /**
     * Metoda pro naponění nepřítomnosti do seleceného tagu
     */
    protected void selectNepritomnost(WSFilters.WSFilter filtr)
    {
        // The business object's sort order is changed only for this read and restored in the
        // finally block, so later reads through the same object keep their previous order even if
        // loading fails.
        NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) baseService.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
        IOrder[] oldOrder = nepritBL.getOrder();

        try
        {
            // Newest end date first, so the absence that ended most recently heads the list; the
            // combo preselects only when exactly one absence is found.
            nepritBL.setOrder(new IOrder[]{ WSOrder.desc("platiDo") });

            List<Nepritomnost> nepritomnosti = nepritBL.readTO(filtr, false);
            getNepritCVB().setDataAndPreselectOnlyIfSingleton(nepritomnosti);

            // Called explicitly so the confirmation number, tooltip and button icon follow the
            // newly loaded list even when the selection does not change.
            nepritomnostChanged();

            if (nepritomnosti.isEmpty())
            {
                getNepritCVB().getVOBox().setToolTipText(
                        getMessage("mzdyVystupHzupnNenalezenaZadnaNepritomnost", "V aktuálním účetním období není zadána žádná nepřítomnost pro zvolený pracnovní poměr zvoleného zaměstnance."));
            }
        }
        catch(WSDaoException exc)
        {
            LOG.error(exc.getLocalizedMessage(), exc);
            String errMsg = getMessage("mzdyVystupDBChybaNeprit", "Chyba při načítání nepřítomnosti z databáze.");
            WSHlaseni.showError(errMsg, exc);
        }
        finally
        {
            // Runs on success and on a database error alike.
            nepritBL.setOrder(oldOrder);
        }
    }

    /**
     * Creates baseService before any listener is registered, because every listener path reads
     * business objects through it; the person field is initialised last, after the relation and
     * absence combos already react to changes.
     */
    protected void postInitComponents()
    {
        baseService = new WSBaseService(MzdyFormConstants.PER_OSOBA_SEARCH_ID, null, getGui().getProject());

        WSComboBox pracPomCVBVOBox = getPracPomCVB().getVOBox();
        pracPomCVBVOBox.setClearSelectedItemEnabled(true);
        // Clearing or changing the relation reloads the absences through the person/relation hook.
        pracPomCVBVOBox.addItemListener((e) -> pracPomChanged());

        WSComboBox nepritCVBVOBox = getNepritCVB().getVOBox();
        nepritCVBVOBox.setClearSelectedItemEnabled(true);
        nepritCVBVOBox.addItemListener((e) -> nepritomnostChanged());
        getNepritomnostBT().addActionListener((e) -> nepritomnostBTClicked());
        refreshIconNepritomnostButton();

        MzdySwingUiUtil.initOsobaCVF(getOsobaCVF(), baseService, (e) -> osobaChanged());
    }

    /**
     * Opens the editor when an absence and a person are both selected. Otherwise it reloads the
     * absences for the current person and relation and moves the selection to the first entry,
     * which matches the search icon set by refreshIconNepritomnostButton.
     */
    protected void nepritomnostBTClicked()
    {
        try
        {
            Nepritomnost nepritomnost = getNepritomnost();
            Osoba osoba = getOsoba();

            if (nepritomnost != null && osoba != null)
            {
                editNepritomnost(nepritomnost, osoba);
                nepritomnostChanged();
            }
            else
            {
                selectNepritomnost(osoba, getPracPom());
                getNepritCVB().getVOBox().setSelectedIndex(0);
            }
        }
        catch(WSAccessDeniedException ex)
        {
            WSHlaseni.showWarning(ex.getLocalizedMessage());
        }
        catch(WSDaoException ex)
        {
            String msg = getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje.");
            WSHlaseni.showError(msg, ex);
        }
    }

    /**
     * Opens the absence editor with this form as owner. The editor's relation combo is filled for
     * the person's getOsobaHlav() value before the record is loaded by id, and the same absence is
     * then reselected here.
     */
    private void editNepritomnost(Nepritomnost nepritomnost, Osoba osoba) throws WSAccessDeniedException, WSDaoException
    {
        NepritomnostEB nepritEB = (NepritomnostEB) WSFormFactory.createEditorForm(UctoFormConstants.PER_NEPRITOMNOST_ID, this);
        nepritEB.initPracPomCVB();
        nepritEB.updatePracPomCVB(osoba.getOsobaHlav());
        nepritEB.openVo(nepritomnost.getId());
        nepritEB.showForm();
        getNepritCVB().getVOBox().setSelectedItem(nepritomnost);
    }

    private void osobaChanged()
    {
        Osoba osoba = getOsoba();
        selectPracPom(osoba);
    }

    /**
     * A null person empties the relation combo. Otherwise the relations found for the person are
     * filtered by PracPomBLImpl.filtrujNastoupili and the business object's default relation is
     * selected. pracPomChanged runs in every case, including after a database error, so the
     * absence list always follows the relation combo.
     */
    private void selectPracPom(Osoba osoba)
    {
        if (osoba == null)
        {
            getPracPomCVB().setData(new PracPom[0]);
        }
        else
        {
            PracPomBLImpl pracPomBL = (PracPomBLImpl) baseService.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);

            try
            {
                List<PracPom> pracPoms = PracPomBLImpl.filtrujNastoupili(pracPomBL.findPracPomyProOsobu(osoba.getOsobaHlav()), null);
                getPracPomCVB().setDataAndPreselectOnlyIfSingleton(pracPoms);
                getPracPomCVB().getVOBox().setSelectedItem(pracPomBL.findVychoziPracPom(pracPoms));
            }
            catch(WSDaoException exc)
            {
                LOG.error("Could not read list of persons after update.", exc);
                String errMsg = getMessage("mzdyVystupDBChybaOsoba", "Chyba při načítání seznamu osob z databáze.");
                WSHlaseni.showError(errMsg, exc);
            }
        }

        pracPomChanged();
    }

    private void pracPomChanged()
    {
        Osoba osoba = getOsoba();
        PracPom pracPom = getPracPom();

        selectNepritomnost(osoba, pracPom);
    }

    /**
     * Hook called whenever the person or relation changes and from the absence button; it does
     * nothing here, so subclasses override it, typically building a filter for
     * selectNepritomnost(WSFilter).
     */
    protected void selectNepritomnost(Osoba osoba, PracPom pracPom)
    {
    }

    /**
     * Reloads the selected absence through its business object so the fields read later come from
     * the data source; a null absence is ignored.
     */
    private void refreshNepritomnostKeDniUkonceni(Nepritomnost nepritomnost)
    {
        if (nepritomnost != null)
        {
            NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) baseService.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
            try
            {
                nepritBL.refresh(nepritomnost);
            }
            catch(WSDaoException ex)
            {
                LOG.error(ex.getLocalizedMessage(), ex);
                String errMsg = getMessage("mzdyVystupDBChybaNeprit", "Chyba při hledání nepřítomnosti.");
                WSHlaseni.showError(errMsg, ex);
            }
        }
    }

    /**
     * Vrací datum nástupu do práce dle položky "platnost do".
     */
    protected Calendar getDatumNavratDoPrace()
    {
        if (getNepritomnost().getPlatiDo() == null)
            return null;
        // Cloned so the absence's own date is not shifted. For example, an end date of 31 March
        // becomes 1 April, because Calendar.add rolls the month over.
        Calendar platiDo = (Calendar) getNepritomnost().getPlatiDo().clone();
        platiDo.add(Calendar.DATE, +1);
        return platiDo;
    }

    /**
     * Nastaví pole odpracované hodiny a pracovní doba pro poslední den nepřítomnosti podle délky směny
     * k datu "platnost do".
     */
    protected void refreshPocetHodin(WSDoubleField pocetOdpracHodPoslDenDF, WSDoubleField pracDobaHodPoslDenDF)
    {
        // Shift length is looked up for the absence's end date and the selected relation.
        PracPom pracPom = (PracPom)getPracPomCVB().getVOBox().getSelectedItem();
        Nepritomnost nepritomnost = getNepritomnost();
        try
        {
            if (nepritomnost != null)
            {
                Double delkaSmeny = null;
                if (nepritomnost.getPlatiDo() != null)
                {
                    SmenyBLImpl smenyBL = (SmenyBLImpl) baseService.getVoBL(MzdyFormConstants.PER_SMENY_ID);
                    delkaSmeny = smenyBL.getDelkuSmenyKeDni(nepritomnost.getPlatiDo(), pracPom);
                }

                // Hours worked on the last day are the shift length minus the absence hours per
                // day. For example, an 8-hour shift with 3 absent hours gives 5 at precision 2. A
                // missing shift length blanks the field, and a missing hours-per-day value gives
                // 0.
                if (nepritomnost.getHodinXDen() != null && delkaSmeny != null)
                {
                    pocetOdpracHodPoslDenDF.setText(WSFormatUtil.format(delkaSmeny - nepritomnost.getHodinXDen(), 2));
                }
                else if (delkaSmeny == null)
                    pocetOdpracHodPoslDenDF.setText("");
                else
                    pocetOdpracHodPoslDenDF.setText(WSFormatUtil.format(0.0, 2));

                if (delkaSmeny != null)
                {
                    // Working time is written with precision 0, so a shift length of 8.0 is shown
                    // without decimals.
                    pracDobaHodPoslDenDF.setText(WSFormatUtil.format(delkaSmeny, 0));
                }
                else
                    pracDobaHodPoslDenDF.setText("");
            }
            else
            {
                pocetOdpracHodPoslDenDF.setText("");
                pracDobaHodPoslDenDF.setText("");
                getNepritomnostBT().setToolTipText(getMessage("hzupnZadnaNepritomnost",
                        "K danému datu nebyla nalezena žádná nepřítomnost"));
            }
        }
        catch(WSDaoException ex)
        {
            LOG.error(ex.getLocalizedMessage(), ex);
            String errMsg = getMessage("mzdyVystupDBChybaNeprit", "Chyba při hledání nepřítomnosti.");
            WSHlaseni.showError(errMsg, ex);
        }
    }

    /**
     * Returns an empty list when the form is valid; each missing item adds its own message, so
     * several errors can be reported at once.
     */
    protected List<String> getValidationErrors()
    {
        List<String> errMsgs = new ArrayList<String>();
        if (getOsoba() == null)
        {
            errMsgs.add(getMessage("mzdyVystupOsobaPovinna", "Osoba je povinná."));
        }

        if (getPracPom() == null)
        {
            errMsgs.add(getMessage("mzdyVystupPracPomPovinny", "Pracovní poměr je povinný."));
        }

        String filesPath = getCilCFF().getFileField().getText();
        if (WSValidationUtil.isBlank(filesPath))
        {
            errMsgs.add(getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru."));
        }

        String cisloRozhodnutiInvalidMsg = getCisloRozhodnutiInvalidMsg(getCisloPotvrzeni());
        if (cisloRozhodnutiInvalidMsg != null)
        {
            errMsgs.add(cisloRozhodnutiInvalidMsg);
        }
        return errMsgs;
    }

    /**
     * Same checks as getValidationErrors except the target file path, for the introductory panel
     * where no file is chosen yet.
     */
    protected List<String> getValidationErrorsPanelUvod()
    {
        List<String> errMsgs = new ArrayList<String>();
        if (getOsoba() == null)
        {
            errMsgs.add(getMessage("mzdyVystupOsobaPovinna", "Osoba je povinná."));
        }

        if (getPracPom() == null)
        {
            errMsgs.add(getMessage("mzdyVystupPracPomPovinny", "Pracovní poměr je povinný."));
        }

        String cisloRozhodnutiInvalidMsg = getCisloRozhodnutiInvalidMsg(getCisloPotvrzeni());
        if (cisloRozhodnutiInvalidMsg != null)
        {
            errMsgs.add(cisloRozhodnutiInvalidMsg);
        }
        return errMsgs;
    }

    /**
     * Returns null when validation is switched off, when the absence does not support a decision
     * number, or when the number passes validation; otherwise it returns the validation
     * exception's message.
     */
    private String getCisloRozhodnutiInvalidMsg(String cisloPotvrzeni)
    {
        if (!isValidovatCisloPotvrzeni())
        {
            return null;
        }
        NepritomnostBLImpl nepritomnostBL = (NepritomnostBLImpl) baseService.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
        Nepritomnost nepritomnost = getNepritomnost();
        if (nepritomnostBL.isCisloRozhodnutiSupported(nepritomnost))
        {
            WSValidationException ex = nepritomnostBL.isCisloRozhodnutiNevalidni(cisloPotvrzeni, getNepritomnost(), false, isNempr25());
            if (ex != null)
            {
                return ex.getMessage();
            }
        }
        return null;
    }

    protected boolean isNempr25()
    {
        return NepritomnostBLImpl.isNempri25(getNepritomnost());
    }

    private void refreshIconNepritomnostButton()
    {
        // Search icon when no absence is selected, open icon when one is, matching the two
        // branches of nepritomnostBTClicked.
        ImageIcon icon = getNepritomnost() == null ? WSIcons.FIND_ICON : WSIcons.OPEN_ICON;
        getNepritomnostBT().setIcon(icon);
    }

    /**
     * Fills the confirmation field from the absence's decision number, or empties it when no
     * absence is selected; the tooltip is changed only when an absence exists.
     */
    protected void nepritomnostChanged()
    {
        Nepritomnost nepritomnost = getNepritomnost();
        String cisloPotvrz = null;
        if (nepritomnost != null)
        {
            cisloPotvrz = nepritomnost.getCisloRozhodnuti();
            getNepritCVB().getVOBox().setToolTipText(nepritomnost.toString());
        }
        getCisloPotvrzTF().setText(WSStringUtils.trimToEmpty(cisloPotvrz));
        refreshIconNepritomnostButton();
        refreshNepritomnostKeDniUkonceni(nepritomnost);
    }

    /**
     * Builds the export directory, a separator, the subclass prefix and the person's getOsbCis()
     * value, then adds an extension from the radios. For example, a directory /data, the default
     * empty prefix, a value of 123 and PDF give /data/123.pdf. With neither radio selected no
     * extension is added, and with no person the result is empty.
     */
    protected String getExportFilePath()
    {
        Osoba osoba = getOsoba();
        if (osoba == null)
            return "";
        final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator + getFilePrefix();
        initFilePath += osoba.getOsbCis();
        if (getPdfRB().isSelected())
        {
            initFilePath += ".pdf";
        }
        else if (getXmlRB().isSelected())
        {
            initFilePath += ".xml";
        }
        return initFilePath;
    }

    protected String getFilePrefix()
    {
        return "";
    }

    /**
     * Blank or whitespace-only input comes back as null, so validation treats it as no number
     * entered.
     */
    protected String getCisloPotvrzeni()
    {
        String text = getCisloPotvrzTF().getText();
        return WSStringUtils.trimToNull(text);
    }

    /**
     * Subclasses return false to skip decision-number validation in both validation methods.
     */
    protected boolean isValidovatCisloPotvrzeni()
    {
        return true;
    }

    protected boolean export()
    {
        return true;
    }

    protected int getRok()
    {
        return (Integer)getRokSP().getValue();
    }

    protected Osoba getOsoba()
    {
        return (Osoba)getOsobaCVF().getSelectedVo();
    }

    protected PracPom getPracPom()
    {
        return (PracPom)getPracPomCVB().getVOBox().getSelectedItem();
    }

    protected Nepritomnost getNepritomnost()
    {
        return (Nepritomnost)getNepritCVB().getVOBox().getSelectedItem();
    }

    protected UctoProject getUctoProject()
    {
        return (UctoProject)getProject();
    }

    /**
     * Widgets supplied by each concrete form; the methods above read and write these components
     * only through these getters.
     */
    protected abstract WSComboVOBox getNepritCVB();
    protected abstract WSComboVOBox getPracPomCVB();
    protected abstract WSComboFileField getCilCFF();
    protected abstract JRadioButton getPdfRB();
    protected abstract JRadioButton getXmlRB();
    protected abstract WSTextField getCisloPotvrzTF();
    protected abstract WSComboVOField getOsobaCVF();
    protected abstract WSSpinner getRokSP();
    protected abstract WSButton getNepritomnostBT();
    protected abstract WSDoubleField getPracDobaHodPoslDenDF();
    protected abstract WSDoubleField getPocetOdpracHodPoslDenDF();
}
