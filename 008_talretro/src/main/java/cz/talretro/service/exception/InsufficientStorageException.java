/*
 * Runtime exception for too little free disk space on the server, marked as a
 * FixopiaIgnoredException. The cloud flag chooses the localization key, the fallback text and the
 * format parameters that the three getters return.
 */
package cz.talretro.service.exception;

/**
 * Označení nedostatku místa na disku serveru
 */
public class InsufficientStorageException extends RuntimeException implements FixopiaIgnoredException {

    private static final String MESSAGE_KEY_CLOUD = "error.insufficientStorage";
    private static final String MESSAGE_FALLBACK_CLOUD =
            "Na serveru teď není dost volného místa pro přijetí zálohy. Obraťte se prosím na podporu.";

    private static final String MESSAGE_KEY_ON_PREMISE = "error.insufficientStorageOnPremise";
    private static final String MESSAGE_FALLBACK_ON_PREMISE =
            "Na disku serveru není dost volného místa pro přijetí zálohy. Kromě zálohy musí " +
                    "na disku zůstat volných alespoň %p GB. Uvolněte místo na disku s adresářem %p a obnovu " +
                    "zopakujte, případně se obraťte na správce serveru.";

    private static final long serialVersionUID = 4386015523095786254L;

    /**
     * True selects the cloud texts, which take no parameters; false selects the on-premise texts.
     */
    private final boolean cloud;

    private final long reserveGb;

    private final String directory;

    public InsufficientStorageException(String message, boolean cloud, long reserveGb, String directory) {
        super(message);
        this.cloud = cloud;
        this.reserveGb = reserveGb;
        this.directory = directory;
    }

    public String getMessageKey() {
        return cloud ? MESSAGE_KEY_CLOUD : MESSAGE_KEY_ON_PREMISE;
    }

    public String getMessageFallback() {
        return cloud ? MESSAGE_FALLBACK_CLOUD : MESSAGE_FALLBACK_ON_PREMISE;
    }

    /**
     * The on-premise order matches the fallback's two %p placeholders, reserve size first and then
     * directory; the cloud case gets an empty array.
     */
    public Object[] getMessageParams() {
        return cloud ? new Object[0] : new Object[]{reserveGb, directory};
    }
}
