/*
 * Runs payment-terminal operations, either a purchase or a query of the last transaction, through
 * a shared CADOperationProcessor behind a progress dialog and condenses the outcome into an
 * OperationStatus. Both public entry points build a CADOperation and hand it to process. That
 * method opens a service, gives the processor a CADLogging tied to the form and document ids, runs
 * the task, copies the result fields and closes the service. Each call replaces the processor's
 * logger. Failures come back in the returned status rather than as exceptions.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.cad.CADLogging;
import cz.talretro.cad.CADOperation;
import cz.talretro.cad.CADOperationProcessor;
import cz.talretro.cad.CadOperationTask;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.w.impl.ZarizeniKomBLImpl;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;

import java.awt.Component;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

@Slf4j
public class PlatebniTerminalController {

    private final WSForm ownerForm;
    private final CADOperationProcessor cadOperationProcessor;

    public PlatebniTerminalController(WSForm ownerForm, CADOperationProcessor cadOperationProcessor) {
        this.ownerForm = ownerForm;
        this.cadOperationProcessor = cadOperationProcessor;
    }

    public OperationStatus provedPlatbu(double castka, String vs, int formId, int idDokl) {
        // Blank or null input becomes null; a longer value is cut to its first 10 characters, so "
        // 123456789012 " becomes "1234567890".
        String varSym = StringUtils.substring(StringUtils.trimToNull(vs), 0, 10);
        CADOperation operation = new CADOperation(CADOperation.Operation.NORMAL_PURCHASE);
        operation.setAmount(castka);
        operation.setInvoiceNumber(varSym);

        return process(operation, formId, idDokl);
    }

    public OperationStatus zjistiPosledniTransakci(int formId, int idDokl) {
        CADOperation operation = new CADOperation(CADOperation.Operation.LAST_TRANSACTION);
        return process(operation, formId, idDokl);
    }

    private OperationStatus process(CADOperation op, int formId, int idDokl) {
        WSBaseService service = new WSBaseService(1052, null, ownerForm.getGui().getProject());
        OperationStatus status = new OperationStatus();
        // Stays false if anything throws, so a failed call always reports success as false.
        boolean success = false;
        try {
            ZarizeniKomBLImpl zarizeniKomBL = (ZarizeniKomBLImpl) service.getMasterVoBL();
            CADLogging cadLogger = new CADLogging(zarizeniKomBL);
            cadLogger.setFormId(formId);
            cadLogger.setIdDokl(idDokl);
            cadOperationProcessor.setCadLogger(cadLogger);
            CadOperationTask task = cadOperationProcessor.createTask(op);
            String title = op.getOperationTitle();
            // The progress dialog is owned by the form's frame and shows the operation's own
            // title.
            WSProgressProcess process = new WSProgressProcess(ownerForm.getGui().getFrame(), task, title, true);
            process.processAndCatchForeignExceptions();
            CADOperation operation = task.getResult();
            success = operation.isOperationSuccessful();
            status.msg = operation.getMesg();
            status.terminalMsg = operation.getErrMsg();
            status.cardNumber = operation.getCardNumber();
            status.invoiceNumber = operation.getInvoiceNumber();
            status.amount = operation.getAmount();
            status.timeout = operation.isTimeout();
        } catch (Exception ex) {
            log.error(ex.getMessage());
            // On failure only the message is filled; amount stays 0.0, timeout false and the other
            // strings null.
            status.msg = ex.getLocalizedMessage();
        } finally {
            // Closed on every path, including when the cast or the task throws.
            service.close();
        }
        status.success = success;
        return status;
    }

    /**
     * Filled field by field by process; callers read it only through the generated getters.
     */
    @Getter
    class OperationStatus {
        boolean success;
        boolean timeout;
        double amount;
        String invoiceNumber;
        String cardNumber;
        String msg;
        String terminalMsg;
    }

    /**
     * Delegates to WSHlaseni so the form message and the terminal's own message appear in one
     * error dialog.
     */
    public static void showTerminalError(Component parentComponent, String error, String terminalError) {
        WSHlaseni.showError(parentComponent, error, terminalError);
    }
}
