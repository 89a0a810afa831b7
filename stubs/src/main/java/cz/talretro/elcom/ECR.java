/*
 * Stand-in for the ELCOM cash desk driver layer (ECR) that sits on the native ECR library through
 * ECRTool. The driver itself is not part of this source, so every operation reports it as missing
 * with EcrException.
 */
package cz.talretro.elcom;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

public class ECR {

    private static final String NOT_AVAILABLE = "ELCOM cash desk driver (ECR) is not available";

    /**
     * Daily close: none, X (totals kept) or Z (totals deleted); the code goes to ECR_Action.
     */
    public enum CLOSE_TYPE {
        NONE(0), X(1), Z(2);

        private final int code;

        CLOSE_TYPE(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public ECR(String type, String number, String port, boolean isFiscal, String country, boolean isTesting)
            throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public ECRTool getEcrTool() {
        throw new IllegalStateException(NOT_AVAILABLE);
    }

    public static void writeTAX(ECRTool tool, InputStream in) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public static void writeDPT(ECRTool tool, InputStream in) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public void writePLUs(InputStream plus, InputStream prices, boolean withVat) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public void receivePLUs(File out) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public static void downloadTextJournal(ECRTool tool, File file) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public void makeDailyClose(CLOSE_TYPE mode) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public static void readHeaderForAction(ECRTool tool, String action, PrintStream out) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public void readValuesForAction(String action, PrintStream out) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }

    public static void processCommandsFromCsv(ECRTool tool, InputStream in, PrintStream out) throws EcrException {
        throw new EcrException(NOT_AVAILABLE);
    }
}
