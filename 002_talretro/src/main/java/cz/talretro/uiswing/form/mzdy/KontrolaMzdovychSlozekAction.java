/*
 * Runs the payroll-item check inside a progress dialog and reports its outcome to the user.
 * doActionPerformed needs a panel, its project and an accounting period, and stops quietly if any
 * of them is missing. It then wraps a KontrolaMzdovychSlozek in a KontrolaTask and hands the task
 * to WSProgressProcess. The check looks up the last computed payroll month, steps back one quarter
 * and lists the items missing in that quarter. It asks the user whether to fill them in, and fills
 * them in on a yes. The message string returns through the task's result field, and a null result
 * shows nothing.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.mzdy.impl.MzdSlozBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akce pro kontrolu mzdových složek
 */
public class KontrolaMzdovychSlozekAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(KontrolaMzdovychSlozekAction.class);

    @Override
    public void doActionPerformed(final ActionEvent e) {
        WSGUIPanel gui = getGui(e);
        if (gui == null) {
            return;
        }

        UctoProject proj = (UctoProject) gui.getProject();
        if (proj == null) {
            return;
        }

        // The period is not passed on. Only its presence is required before the check can start.
        UcetniObdobi obdobi = proj.getUcetniObdobi();
        if (obdobi == null) {
            return;
        }

        try {
            WSProgressProcess process = new WSProgressProcess(gui.getFrame());
            KontrolaMzdovychSlozek kontrola = new KontrolaMzdovychSlozek(proj);
            KontrolaTask task = new KontrolaTask(kontrola);
            process.setTask(task);
            process.setConfirmOnCancelEnabled(true);
            process.setConfirmOnCancelMessage(WSConfig.getMessageTitle("konrolaMzdovychSlozekUkoncitProcesDotaz", "Opravdu chcete ukončit probíhající kontrolu mzdových složek?"));
            // The result is read only when the process reports success. A null result, from a
            // declined confirmation or an interrupted run, shows no message.
            if (process.processAndCatchForeignExceptions()) {
                String res = task.getResult();
                if (res != null) {
                    WSHlaseni.showInfo(res);
                }
            }
        } catch (WSApplicationException ex) {
            // A WSApplicationException raised while setting up or running the process is logged
            // and then shown as an error dialog with the exception attached.
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(WSConfig.getMessageTitle("mzdyKontrolaChyba", "Kontrola mzdových složek se nezdařila."), ex);
        }
    }

    /**
     * Adapts the check to WSRunnableTask. processRun writes result, and the action reads it
     * through getResult once the process has finished.
     */
    private static class KontrolaTask extends WSRunnableTask {

        private String result;
        private final KontrolaMzdovychSlozek kontrola;

        public KontrolaTask(final KontrolaMzdovychSlozek kontrola) {
            this.kontrola = kontrola;
            setMessage(WSConfig.getMessageTitle("konrolaMzdovychSlozekProbiha", "Probíhá kontrola mzdových složek..."));
        }

        @Override
        public void processRun() throws WSBusinessException {
            result = kontrola.kontrolaMzdovychSlozek();
            // Only the message is dropped on interruption. If the user had already confirmed, the
            // items were filled in before this point.
            if (isInterrupted()) {
                result = null;
            }
        }

        public String getResult() {
            return result;
        }
    }


    /**
     * Holds the project that the check runs against and performs the whole check in a single call.
     */
    class KontrolaMzdovychSlozek {
        
        // vstupní data
        private final UctoProject project;
        
        public KontrolaMzdovychSlozek(final UctoProject project) {
            this.project = project;
        }
        
        /**
         * Hromadně kontroluje mzdové složky.
         * @return zpráva pro uživatele, nebo null, pokud uživatel doplnění odmítl
         * @throws WSBusinessException
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public String kontrolaMzdovychSlozek() throws WSBusinessException {

            // Opens a service for the payroll-item form on every call. The finally block closes it
            // on every path, including the early returns and exceptions.
            WSBaseService baseService = new WSBaseService(UctoFormConstants.PER_MZD_SLOZ_ID, null, project);

            try {
                MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) baseService.getMasterVoBL();
                Calendar datCtvrtletiPredPoslVypoctem = mzdSlozBL.findDatumRokMesicPosledneVypoctenychMezd();

                if (datCtvrtletiPredPoslVypoctem == null) {
                    return WSConfig.getMessageTitle("mzdyKontrolaNicNenalezeno", "Při kontrole mzdových složek nebyly nalezeny žádné mzdové složky, které je třeba opravit.");
                }

                // Calendar.MONTH is zero-based and add rolls the year. Example: month index 1
                // minus 3 gives index 10 of the previous year, so rok is the previous year and
                // mesic is 11.
                datCtvrtletiPredPoslVypoctem.add(Calendar.MONTH, -3); // posun do předchozího čtvrtletí
                int rok = datCtvrtletiPredPoslVypoctem.get(Calendar.YEAR);
                int mesic = datCtvrtletiPredPoslVypoctem.get(Calendar.MONTH) + 1;
                int mesicOd = mzdSlozBL.getPrvniMesicCtvrtleti(mesic);
                int mesicDo = mzdSlozBL.getPosledniMesicCtvrtleti(mesic);

                // rok serves as both the start and end year, because the quarter bounds are both
                // derived from the same shifted month.
                String res = mzdSlozBL.najdiSlozkyKDoplneni(rok, mesicOd, rok, mesicDo);

                // An empty list counts the same as having no computed payroll, and both return the
                // same "nothing found" message.
                if (res.isEmpty()) {
                    return WSConfig.getMessageTitle("mzdyKontrolaNicNenalezeno", "Při kontrole mzdových složek nebyly nalezeny žádné mzdové složky, které je třeba opravit.");
                }

                String msgZacatek = WSConfig.getMessageTitle("mzdyKontrolaUvod", "Při kontrole mzdových složek, bylo zjištěno, že v následujících případech není vyplněna pomocná složka rozpadu odměny za více měsíců. Tato složka má vliv na výši PPP v následujícím čtvrtletí.\n\nOsobní číslo: měsíce, ve kterých složka není\n");
                String msgKonec = WSConfig.getMessageTitle("mzdyKontrolaKonec", "Přejete si složky do výše uvedených měsíců doplnit? Doplnění složky má vliv na výpočet pracovně právního průměru. Po přepočtu mezd v následujících období může dojít ke změně částek mzdy, kde byl pracovně právní průměr použit.");
                // The confirm text is the intro, then the per-person list from
                // najdiSlozkyKDoplneni, then the closing question.
                int ret = WSHlaseni.showTextPaneConfirm(msgZacatek + res + "\n\n" + msgKonec, JOptionPane.YES_NO_OPTION);

                // Only a yes goes on to fill in the items. Any other answer returns null,
                // nothing is written and no message appears.
                if (ret != JOptionPane.YES_OPTION) {
                    return null;
                }

                // Writes only after a yes. The "items filled in" message is returned after the
                // finally block has closed the service.
                mzdSlozBL.doplnSlozky(rok, mesicOd, rok, mesicDo);

            } finally {
                baseService.close();
            }
            return WSConfig.getMessageTitle("mzdyKontrolaOpraveno", "Mzdové složky byly doplněny.");
        }

    } // .inner class KontrolaMzdovychSlozek
}
