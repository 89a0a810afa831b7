/*
 * Generates stock difference documents for one stocktaking record. It opens a service, loads the
 * record and reads its difference items through InventuraHelper. It then asks the user for a
 * document type and runs the generation as a task inside a progress process. Every outcome is
 * reported in a message dialog, not thrown to the caller. Every exit, including each early return,
 * passes through the finally block that closes the service.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.WSApplicationException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.ZamekException;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.skl.impl.InventuraBLImpl;
import cz.talretro.service.skl.impl.InventuraHelper;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSVOSelector;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.PolInventuraView;

import java.awt.Frame;
import java.util.List;

/**
 * Kontroler pro formulář Inventura
 */
public class InventuraController {


    /**
     * Generuje rozdílové doklady podle inventurního výsledku .. pokud potřeba
     */
    public void generujRozdiloveDoklady(int inventuraId, final WSFormPane ownerForm) {

        // The service is created before the try so that the finally block can close it on every
        // path. The numeric form id is passed as given.
        WSBaseService baseService = new WSBaseService(7026, null, ownerForm.getGui().getProject());
        try {

            InventuraBLImpl inventuraBL = (InventuraBLImpl)baseService.getMasterVoBL();
            Inventura inventura = inventuraBL.findByPk(inventuraId);
            // If no record has this id, the method returns without any message.
            if (inventura == null) {
                return;
            }

            // načtení inventurních výsledků
            final InventuraHelper helper = new InventuraHelper();
            final List<PolInventuraView> seznam;
            try {
                // Only a read failure of this step gets its own message. It stops the method
                // before the user is asked to choose a document type.
                seznam = helper.readPolozkyProGenerovaniRozdilovychDokladu(inventura, inventuraBL);
            } catch (WSDaoException ex) {
                String msg = ownerForm.getMessage("inventuraNacitaniPolozekSeNezdarilo", "Při načítání inventurních rozdílů došlo k chybě.");
                WSHlaseni.showError(msg, ex);
                return;
            }

            // A null or empty list means there are no differences. The user is told so, and no
            // type selection or generation takes place.
            if ((seznam == null) ||(seznam.isEmpty())) {
                String msg = ownerForm.getMessage("inventuraNeniCoGenerovat", "Při inventuře nevznikl žádný inventurní rozdíl.");
                WSHlaseni.showInfo(msg);
                return;
            }

            TypDoklBLImpl typDoklBL =  (TypDoklBLImpl)inventuraBL.getVoBL(UctoFormConstants.SKL_TYP_ID);
            WSVOSelector voSel = new WSVOSelector(ownerForm, typDoklBL);
            // A null result, when the user picks nothing, ends the method without generating
            // anything.
            final TypDokl typDokl = (TypDokl) voSel.selectItem();
            if (typDokl == null) {
                return;
            }

            // vlastní generování dokladů
            Frame ownerFrame = ownerForm.getGui().getFrame();
            WSProgressProcess process = new WSProgressProcess(ownerFrame);
            // The task reads inventura, inventuraBL, typDokl, seznam and helper from the enclosing
            // method, so each is final or effectively final.
            process.setTask(new WSRunnableTask() {
                public String getMessage() {
                    return ownerForm.getMessage("inventuraGenerujiDoklady", "Generuji skladové doklady.");
                }

                public void processRun() throws Throwable {
                    // Runs the generation with the same BL and the same item list that were
                    // checked above.
                    helper.generujRozdiloveDoklady(inventura, inventuraBL, typDokl, seznam);
                }
            });
            try {
                // The success message is shown only if this call returns without throwing.
                process.processAndCatchForeignExceptions();

                String msg = ownerForm.getMessage("inventuraVygenerovanoVPoradku", "Doklady byly úspěšně vygenerovány.");
                WSHlaseni.showInfo(msg);
            } catch (WSApplicationException ex) {
                String errMsg = null;
                boolean addException = true;
                // The branches are tested in order and the first match wins. A validation error
                // shows its own message plus the exception. A localized DAO error shows only its
                // message. A DAO error caused by a ZamekException shows the cause's message.
                // Anything else gets the generic message.
                if (ex instanceof WSValidationException) {
                    errMsg = ex.getLocalizedMessage();
                } else if (ex instanceof WSDaoLocalizedException) {
                    errMsg = ex.getLocalizedMessage();
                    addException = false;
                } else if ((ex instanceof WSDaoException) && (ex.getCause() instanceof ZamekException)) {
                    errMsg = ex.getCause().getLocalizedMessage();
                } else {
                    errMsg = ownerForm.getMessage("inventuraVygenerovanoSpatne", "Během generování dokladů došlo k chybě.");
                }
                WSHlaseni.showError(errMsg, addException ? ex : null);
            } catch (RuntimeException ex) {
                String errMsg = ownerForm.getMessage("inventuraVygenerovanoSpatne", "Během generování dokladů došlo k chybě.");
                WSHlaseni.showError(errMsg, ex);
            }

        } catch (WSDaoException ex) {
            String errMsg = ownerForm.getMessage("inventuraVygenerovanoSpatne", "Během generování dokladů došlo k chybě.");
            WSHlaseni.showError(errMsg, ex);
        } finally {
            if (baseService != null) {
                baseService.close();
            }
        }
    }

}
