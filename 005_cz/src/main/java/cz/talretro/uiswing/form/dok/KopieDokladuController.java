/*
 * Copies an existing document into a newly created one and leads the user through the checks
 * needed before the copy is opened for editing. The public copy method gets the target document
 * from a helper that may ask for a document type, lets the business layer copy the content, and
 * warns that finished orders will be removed from the copy. It then offers a serial-number form
 * and checks stock for the current and the following accounting period. Depending on those results
 * and on settings, it opens the new document in the owner form's table controller, shows an error,
 * or asks for confirmation. The owner form and the business-logic object given to the constructor
 * are shared by all steps.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.CollectingValidationResultListener;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KopieDokladuController
{
    private static final Logger LOG = LoggerFactory.getLogger(KopieDokladuController.class);



    /**
     * Form used for messages, dialogs, the type chooser and, at the end, the table controller that
     * opens the new document.
     */
    private WSFormB ownerForm;



    /**
     * Business logic that creates and copies the document, runs the stock checks and supplies the
     * texts.
     */
    private DokladBLImpl dokladBL;



    public KopieDokladuController(WSFormB ownerForm, DokladBLImpl dokladBL)
    {
        this.ownerForm = ownerForm;
        this.dokladBL = dokladBL;
    }


    /**
     * Every early return below abandons the copy without opening the new document. DAO failures
     * are reported as a failed stock check; business failures are shown with their localized
     * message.
     */
    public void copyDokladToDoklad(Doklad doklad)
    {
        try
        {
            Doklad newDokl = vytvorDoklad(dokladBL, doklad.getTypDokl(), doklad.getBsp(),
                    doklad.getTypPohybuK());
            // A null result means the user closed the type chooser without picking a type.
            if (newDokl == null)
            {
                return;
            }
            dokladBL.copyDokladToDoklad(doklad, newDokl);

            { // Upozorneni na hotove zakazky
                CollectingValidationResultListener listener;
                listener = new CollectingValidationResultListener();
                try
                {
                    // The listener collects the warnings fired by the next call. The finally block
                    // detaches it so that it stops collecting on the shared service once this step
                    // ends.
                    dokladBL.getBaseService().addSharedListener(listener);
                    dokladBL.removeHotoveZakazkyAndFireWarning(newDokl, false);
                    // The text is built from a header, each warning's message and a closing
                    // question. When there are no warnings it stays empty and no dialog appears.
                    String msg = "";
                    if (!listener.getWarnings().isEmpty())
                    {
                        msg +=
                                dokladBL.getMessage("zakazkaOdebranaHeader",
                                        "Na zdrojovém dokladu byla vyplněna hotová "
                                                + "zakázka, která bude z nově vytvořeného dokladu odebrána.\n"
                                                + "Hotová zakázka bude odebrána na následujících místech:\n");
                    }
                    for (WSValidationResultEvent warning : listener.getWarnings())
                    {
                        msg += warning.getMessage();
                    }
                    if (!listener.getWarnings().isEmpty())
                    {
                        msg += dokladBL.getMessage("askPokracovat", "Přejete si pokračovat?");
                        int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                        // A No answer abandons the copy.
                        if (WSHlaseni.NO_OPTION == result)
                        {
                            return;
                        }
                    }
                }
                finally
                {
                    dokladBL.getBaseService().removeSharedListener(listener);
                }
            }

            // Set breakdown is passed to the serial-number form only when the item logic supports
            // serial numbers and the new document is an invoice or internal document with its
            // generate-stock flag set. Every other document type gets false.
            boolean rozpadSad =
                    ((PolDoklBLImpl) dokladBL.getPolDoklBL()).isVyrobniCislaSupported();
            if (rozpadSad)
            {
                if (newDokl instanceof DoklFak)
                {
                    rozpadSad = ((DoklFak) newDokl).isGenerovatSkl();
                }
                else if (newDokl instanceof DoklInt)
                {
                    rozpadSad = ((DoklInt) newDokl).isGenerovatSkl();
                }
                else
                {
                    rozpadSad = false;
                }
            }
            DoplnVyrCislaForm dvcf =
                    new DoplnVyrCislaForm(ownerForm, dokladBL, newDokl, rozpadSad);
            // The form is shown only when it has at least one panel, and declining it abandons the
            // copy.
            if (dvcf.getPanelCount() > 0)
            {
                dvcf.showForm();
                if (!dvcf.isAccepted())
                {
                    return;
                }
            }

            boolean bOtevriNovyDoklad = false;

            // Pokud nelze generovat skladove pohyby, kontrola skladu se preskakuje
            boolean nekontrolovatSklad = false;
            // Only invoices and internal documents can skip the stock check. For all other types
            // the flag stays false and stock is always checked.
            if (newDokl instanceof DoklFak || newDokl instanceof DoklInt)
            {
                nekontrolovatSklad = !dokladBL.isGenerovaniSklSupported(doklad);
            }

            // Doklad pro pozadavek musi byt obchodni doklad
            DoklObch doklObch = (newDokl instanceof DoklObch) ? (DoklObch) newDokl : null;

            // Stock check for the current period; its boolean result is combined with the
            // following-period check below.
            boolean checkStavSkladu = dokladBL.checkStavSkladu(newDokl, doklObch, false, true);

            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) dokladBL.getPolDoklBL();
            String msgMnozVal = null;
            // Stops at the first item whose following-period check returns a message. A null
            // result after the loop means every item passed.
            for (PolDokl pol : newDokl.getPolozkyDokladu())
            {
                msgMnozVal = polDoklBL.checkMnozstviNaSkladeNasledujiciUcObdobi(pol, true);
                if (msgMnozVal != null)
                {
                    break;
                }
            }
            boolean checkStavSkladuNasledujici = msgMnozVal == null;
            // && binds tighter than ||, so the copy opens directly when the check is skipped, or
            // when both periods pass.
            if (nekontrolovatSklad || checkStavSkladu && checkStavSkladuNasledujici)
            {
                bOtevriNovyDoklad = true;
            }
            else
            {
                Modul modul = new Modul(newDokl.getModul());
                // Only an invoicing receipt, a cash receipt or a stock issue is expected to reach
                // this branch. Any other module and movement combination throws, and the exception
                // text names both values.
                if (!(modul.isFakturacePrijem() || (modul.isPok() && "typPohybu.prijem".equals(newDokl.getTypPohybuK())) || (modul
                        .isSkl() && "typPohybu.vydej".equals(newDokl.getTypPohybuK()))))
                {
                    throw new WSBusinessRTException("nezachyceny stav modul = " + modul.getKod()
                            + " typpohybuk = " + newDokl.getTypPohybuK());
                }
                if (checkStavSkladu && checkStavSkladuNasledujici)
                {
                    WSHlaseni.showError(msgMnozVal);
                    return;
                }
                else if (dokladBL.getNastaveni(newDokl.getDatVyst()).isSklGenerovatPozadavky()
                        && !checkStavSkladu)
                {
                    String msg =
                            dokladBL.getMessage("dokladKopieBudouPozadavky",
                                    "Pro vyskladnění některých položek není na skladě "
                                            + "dostatek zboží,\nproto budou vygenerovány požadavky na výdej.\nChcete pokračovat?");
                    int res = WSHlaseni.showConfirm(ownerForm, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
                    if (res == WSHlaseni.YES_OPTION)
                    {
                        bOtevriNovyDoklad = true;
                    }
                    else
                    {
                        return;
                    }
                }
                else if (dokladBL.getNastaveni(newDokl.getDatVyst()).isSklGenerovatPozadavky()
                        && !checkStavSkladuNasledujici)
                {
                    String msg =
                            msgMnozVal
                                    + "\n"
                                    + dokladBL.getMessage("dokladKopieOznBudouPozadavky",
                                            "Proto budou vygenerovány požadavky na výdej.") + "\n"
                                    + dokladBL.getMessage("formPreSaveChcesUlozit",
                                            "Chcete pokračovat?");
                    int res = WSHlaseni.showConfirm(ownerForm, msg, WSHlaseni.YES_NO_CANCEL_OPTION);
                    if (res == WSHlaseni.YES_OPTION)
                    {
                        bOtevriNovyDoklad = true;
                    }
                    else
                    {
                        return;
                    }
                }
                else
                {
                    WSHlaseni.showError(ownerForm.getMessage("polSkladNaSkladeNeniDostatekZboziPozadavek",
                            "Na skladě není dostatek zboží " + "a nemáte povoleno generování " + "požadavků na výdej."));
                    return;
                }
            }

            // Before opening, the exchange rate is refreshed for the document's date.
            if (bOtevriNovyDoklad)
            {
                DokladEB.refreshKurz(newDokl, dokladBL, newDokl.getDatumDokladu());
            }

            if (bOtevriNovyDoklad)
            {
                otevriNovyDoklad(newDokl);
            }
        }
        catch (WSDaoException ex)
        {
            String msg = ownerForm.getMessage("polSkladSelhalaKontrolaStavuSkladu", "Selhala kontrola stavu skladu.");
            WSHlaseni.showError(msg, ex);
        }
        catch (WSBusinessException ex)
        {
            String msg = ex.getLocalizedMessage();
            WSHlaseni.showError(msg, ex);
        }
    }


    /**
     * Builds the target document. A type already known from the source is reused; otherwise the
     * user is told to choose one and picks it in the chooser form. The info text fills its
     * placeholder from a message key suffixed with the module code. Returns null when nothing is
     * chosen; otherwise the business layer creates the document with the given bsp and movement
     * type.
     */
    private Doklad vytvorDoklad(DokladBLImpl newDoklBL, TypDokl typDokl, Bsp bsp,
            String typPohybuK) throws WSBusinessException
    {
        // pokud jiz mame typ dokladu, pouzijeme ho; jinak si ho nechame vybrat
        String modul = newDoklBL.getModul().getKod();

        if (typDokl == null)
        {
            WSHlaseni.showInfo(ownerForm.getMessage("obchodGenerVyberTypDokl",
                    "Nejprve musíte zvolit typ vytvářeného dokladu.",
                    new Object[] { ownerForm.getMessage("obchodGenerVyberTypDokl" + modul, "") }));
            typDokl = (TypDokl) ownerForm.chooseVo(newDoklBL.getTypDoklBL().getFormId());
            if (null == typDokl)
            {
                return null;
            }
        }

        return newDoklBL.vytvorDoklad(typDokl, bsp, typPohybuK);
    }


    /**
     * Hands the document to the owner form's table controller, which opens it for editing.
     */
    private void otevriNovyDoklad(Doklad doklad)
    {
        ownerForm.getTableBController().editVo(doklad);
    }

}
