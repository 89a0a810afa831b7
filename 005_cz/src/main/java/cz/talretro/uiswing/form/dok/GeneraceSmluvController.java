/*
 * Lets the user start invoice generation from contracts, from either the contract form or its view
 * form, and then reports the outcome. The form-level generujFaktury asks whether to use only the
 * checked table rows, works out the contract form id and hands off to the second generujFaktury.
 * That method runs a GeneraceSmluvTask inside a progress process. The task calls
 * GeneraceSmluvHelper and keeps the generated documents and error texts in its fields, which the
 * caller reads once the process reports success.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundle;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.dok.impl.smlouvy.GeneraceSmluvHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.importer.WSAbstractImportController;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.dok.Doklad;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JOptionPane;

public final class GeneraceSmluvController
{
    private GeneraceSmluvController()
    {
    }

    /**
     * The question is asked only when at least one row is checked; with no checked rows genSmlIds
     * stays null and generation proceeds without asking.
     */
    public static void generujFaktury(WSFormB smlouvaB)
    {
        List<Integer> genSmlIds = null;
        int[] selSmlIds = smlouvaB.getTableBController().getTableChecker().getSelectedOrderedKeys();
        if (selSmlIds != null && selSmlIds.length > 0)
        {
            String title = smlouvaB.getMessage("smlouvaGenerovaniVyberTitle", "Výběr smluv");
            String msg = smlouvaB.getMessage("smlouvaGenerovaniVyberDotaz",
                    "Generovat faktury pouze z vybraných smluv?");
            String option1 = smlouvaB.getMessage("smlouvaGenerovaniVyberVolbaVyber", "Z výběru");
            String option2 = smlouvaB.getMessage("smlouvaGenerovaniVyberVolbaVsechny", "Všechny smlouvy");
            String option3 = smlouvaB.getMessage("smlouvaGenerovaniVyberVolbaStorno", "Storno");
            int result = WSHlaseni.showChoice(smlouvaB, msg, title,
                    new String[]{option1, option2, option3}, option1);
            // YES_OPTION turns the checked keys, in their returned order, into the id list;
            // NO_OPTION leaves genSmlIds null; any other result, such as the third choice or
            // closing the dialog, ends the method without generating anything.
            if (result == JOptionPane.YES_OPTION)
            {
                genSmlIds = new ArrayList<>();
                for (int i = 0; i < selSmlIds.length; i++)
                {
                    genSmlIds.add(Integer.valueOf(selSmlIds[i]));
                }
            }
            else if (result != JOptionPane.NO_OPTION)
            {
                return;
            }
        }
        // For SmlouvaB the form id comes from the contract form itself, while for SmlouvaViewB it
        // is reached through the view's business object to the contract BL; any other form type is
        // rejected with a runtime exception.
        int smlouvaFormId;
        if (smlouvaB instanceof SmlouvaB)
        {
            smlouvaFormId = smlouvaB.getFormInfo().getId();
        }
        else if (smlouvaB instanceof SmlouvaViewB)
        {
            smlouvaFormId = ((SmlouvaViewB)smlouvaB).getSmlouvaViewBL().getSmlouvaBL().getFormInfo().getId();
        }
        else
        {
            throw new WSBusinessRTException("divne smlouva b = " + smlouvaB);
        }
        generujFaktury(smlouvaB.getGui(), (UctoProject)smlouvaB.getVoBL().getProject(), genSmlIds, smlouvaFormId);
    }

    /**
     * Results are shown only when processAndCatchForeignExceptions returns true, and the task's
     * private fields are read directly, which the nesting allows. Errors take priority: with, say,
     * 3 invoices and 2 failing contracts the text window gets 4 lines (count line, header, two
     * errors) and that size as its row count. The plain info dialogs are used only when the error
     * list is null or empty.
     */
    public static void generujFaktury(final WSGUIPanel gui, UctoProject uctoProject,
            final List<Integer> smlouvyIds, final int smlouvaFormId)
    {
        GeneraceSmluvTask task = new GeneraceSmluvTask(uctoProject, smlouvyIds, smlouvaFormId);
        WSBundle bundle = uctoProject.getBundle();
        String processTitle = bundle.getMessageTitle("smlouvaGenerovaniFakturProgressTitle",
                "Generování faktur");
        String processDesc = bundle.getMessageTitle("smlouvaGenerovaniFakturProgressDescription",
                "Probíhá generování faktur ze smluv...");
        task.setMessage(processDesc);
        WSProgressProcess process = new WSProgressProcess(gui.getFrame(), task, processTitle);
        process.setPrototypeDisplayValue(processDesc);
        try
        {
            if (process.processAndCatchForeignExceptions())
            {
                List<Doklad> vygenerovaneDoklady = task.vygenerovaneDoklady;
                List<String> errorList = task.errorList;
                if (errorList != null && !errorList.isEmpty())
                {
                    List<String> resultList = new ArrayList<>();
                    String msg = null;
                    if (vygenerovaneDoklady != null)
                    {
                        msg = bundle.getLabelTitle("smlouvaGenerovaniFakturPocetVygenerovanych", "Počet úspěšně vygenerovaných faktur: %p", new Object[]{Integer.valueOf(vygenerovaneDoklady.size())}) + "\n";
                        resultList.add(msg);
                    }
                    msg = bundle.getMessageTitle("smlouvaGenerovaniFakturUNekterychChyby", "U následujících smluv se vyskytly chyby") + ":";
                    resultList.add(msg);
                    resultList.addAll(errorList);
                    msg = bundle.getMessageTitle("smlouvaGenerovaniFakturResult", "Výsledek generování faktur");
                    WSAbstractImportController.showTextAreaWindow(gui, "format", resultList, msg, resultList.size(), 10);
                }
                else if (vygenerovaneDoklady != null && !vygenerovaneDoklady.isEmpty())
                {
                    String msg = bundle.getLabelTitle("smlouvaGenerovaniFakturPocetVygenerovanych", "Počet úspěšně vygenerovaných faktur: %p", new Object[]{Integer.valueOf(vygenerovaneDoklady.size())});
                    WSHlaseni.showInfo(msg);
                }
                else
                {
                    String msg = bundle.getLabelTitle("smlouvaGenerovaniFakturZadnaNova", "Nebyla vygenerována žádná nová faktura.");
                    WSHlaseni.showInfo(msg);
                }
            }
        }
        catch (WSApplicationException ex)
        {
            // A WSApplicationException from the process is shown as an error dialog that joins the
            // localized heading with the exception's message.
            String msg = bundle.getMessageTitle("smlouvaGenerovaniFakturChyba", "Při generování faktur nastala chyba");
            WSHlaseni.showError(msg + "\n" + ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Carries the inputs into the progress process and holds its outputs; both result fields stay
     * null until processRun completes.
     */
    public static class GeneraceSmluvTask extends WSRunnableTask
    {
        private UctoProject uctoProject;
        private List<Integer> smlouvyIds;
        private int smlouvaFormId;
        private List<Doklad> vygenerovaneDoklady;
        private List<String> errorList;

        public GeneraceSmluvTask(UctoProject uctoProject, List<Integer> smlouvyIds, int smlouvaFormId)
        {
            this.uctoProject = uctoProject;
            this.smlouvyIds = smlouvyIds;
            this.smlouvaFormId = smlouvaFormId;
        }

        @Override
        public void processRun() throws Throwable
        {
            // Generation uses the current date and time, and the error list is read from the same
            // helper after generujFaktury returns, so it reflects that run.
            GeneraceSmluvHelper helper = new GeneraceSmluvHelper(uctoProject, "operaceZurnalSmlouvy.manualGenerace");
            vygenerovaneDoklady = helper.generujFaktury(new GregorianCalendar(), smlouvyIds, smlouvaFormId);
            errorList = helper.getErrorList();
        }

        public List<Doklad> getVygenerovaneDoklady()
        {
            return vygenerovaneDoklady;
        }

        public List<String> getErrorList()
        {
            return errorList;
        }
    }
}
