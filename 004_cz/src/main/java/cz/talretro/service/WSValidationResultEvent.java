package cz.talretro.service;

import cz.talretro.api.ImportResultMessage;
import cz.talretro.exportimport.MachineReadableMessage;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.vo.WSValueObject;

import java.util.Collections;
import java.util.EventObject;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Událost (stav) validace.
 *
 */
public class WSValidationResultEvent extends EventObject implements WSValidationConstants {

    private static final Logger LOG = LoggerFactory.getLogger(WSValidationResultEvent.class);

    /**
     * Holds VALIDATION_ID, or POST_VALIDATION_ID when the event is a WSPostValidationResultEvent.
     */
    private int eventId;
    private String propertyName;
    private int severity;
    private String severityCode;
    private boolean bResult;
    private String message;
    private WSValueObject fkVo;
    private boolean urgentMessage;
    private boolean soft;
    /**
     * Starts empty rather than null, so addPathPart can prepend without a null check and getPath
     * never returns null.
     */
    private String path = "";

    /**
     * Vytvořit událost (stav) validace.
     * @param source zdroj události
     * @param propertyName název vlastnosti
     * @param severity stupeň události (důležitost zprávy)
     */
    public WSValidationResultEvent(Object source, String propertyName, int severity) {
        this(source, propertyName, severity, null);
    }

    /**
     * Vytvořit událost (stav) validace.
     * @param source zdroj události
     * @param propertyName název vlastnosti
     * @param severity stupeň události (důležitost zprávy)
     * @param message zpráva k události
     */
    public WSValidationResultEvent(Object source, String propertyName, int severity, String message) {
        this(source, propertyName, severity, message, null);
    }

    /**
     * Vytvořit událost (stav) validace.
     * @param source zdroj události
     * @param propertyName název vlastnosti
     * @param severity stupeň události (důležitost zprávy)
     * @param message zpráva k události
     * @param fkVo reference na byznys objekt, které vznikla chyba apod.
     */
    public WSValidationResultEvent(Object source, String propertyName, int severity, String message, WSValueObject fkVo) {
        // EventObject throws IllegalArgumentException when source is null.
        super(source);
        init(propertyName, severity, message, fkVo);
    }

    /**
     * Inicializace události.
     * @param propertyName název vlastnosti
     * @param severity stupeň události (důležitost zprávy)
     * @param message zpráva k události
     * @param fkVo reference na byznys objekt, které vznikla chyba apod.
     */
    private void init(String propertyName, int severity, String message, WSValueObject fkVo) {

        // Default ID. WSPostValidationResultEvent replaces it with POST_VALIDATION_ID after this
        // method has run.
        this.eventId = VALIDATION_ID;
        this.propertyName = propertyName;
        this.severity = severity;
        this.message = message;
        this.fkVo = fkVo;
        setUrgentMessage(false);

        // A warning counts as success. For example, 100 and 110 give true, while 120 or an unknown
        // value such as 105 give false.
        this.bResult = (this.severity == OK_SEVERITY || this.severity == WARNING_SEVERITY);

        if (this.severity == OK_SEVERITY) {
            this.severityCode = OK_CODE;
        } else if (this.severity == WARNING_SEVERITY) {
            this.severityCode = WARNING_CODE;
        } else if (this.severity == ERROR_SEVERITY) {
            this.severityCode = ERROR_CODE;
        } else {
            // A severity outside the three constants gets no code, so getSeverityCode returns null
            // for it.
            this.severityCode = null;
        }
    }

    /**
     * Vrátit identifikátor události.
     * @return identifikátor události
     */
    public int getID() {
        return eventId;
    }

    /**
     * Nastavit identifikátor události.
     * @param eventId identifikátor události
     */
    protected void setID(int eventId) {
        // Protected so that only subclasses and the package can change the ID after construction.
        this.eventId = eventId;
    }

    /**
     * Získat jméno property (vlastnosti).
     *
     * @return jméno property (vlastnosti).
     */
    public String getPropertyName() {
        return this.propertyName;
    }

    /**
     * Vrátit stupeň důležitost zprávy události.
     * @return stupeň důležitost zprávy
     */
    public int getSeverity() {
        return this.severity;
    }

    /**
     * Vrátit kód stupně důležitosti zprávy události.
     * @return kód stupně důležitosti zprávy
     */
    public String getSeverityCode() {
        return this.severityCode;
    }

    /**
     * Je událost úspěšná?
     * @return <code>true</code>/<code>false</code>
     */
    public boolean isSeverityOk() {
        return this.severity == OK_SEVERITY;
    }

    /**
     * Má zpráva události povahu varování?
     * @return <code>true</code>/<code>false</code>
     */
    public boolean isSeverityWarning() {
        return this.severity == WARNING_SEVERITY;
    }

    /**
     * Má zpráva události povahu chyby?
     * @return <code>true</code>/<code>false</code>
     */
    public boolean isSeverityError() {
        return this.severity == ERROR_SEVERITY;
    }

    /**
     * Vrátit úspěšnost stavu.<br><br>
     *
     * Úspěšný je stav se stupněm OK nebo varování.
     *
     * @return <code>true</code>/<code>false</code>
     */
    public boolean isSuccess() {
        return this.bResult;
    }

    /**
     * Vrátit zprávu události.
     * @return zpráva události
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Získat referenci na byznys objekt.
     *
     * @return reference na byznys objekt.
     */
    public WSValueObject getFkVO() {
        return this.fkVo;
    }

    /**
     * Je důležitá zpráva?<br><br>
     *
     * Pokud je flag true, zpráva se nemá potlačit.
     *
     * @return <code>true</code>/<code>false</code>
     */
    public boolean isUrgentMessage() {
        return urgentMessage;
    }

    /**
     * Nastavit, zda je zpráva důležitá, či nikoliv.<br><br>
     *
     * Pokud je flag true, zpráva se nemá potlačit.
     *
     * @param urgentMessage <code>true</code>/<code>false</code>
     */
    public void setUrgentMessage(boolean urgentMessage) {
        this.urgentMessage = urgentMessage;
    }

    /**
     * Je změna hodnoty vlastnosti soft?<br><br>
     *
     * Pokud je flag true, zpráva může být tichá (potlačená, nezobrazená).
     *
     * @return <code>true</code>/<code>false</code>
     */
    public boolean isSoft() {
        return soft;
    }

    /**
     * Nastavit měkkost změny hodnoty vlastnosti.<br><br>
     *
     * Pokud je flag true, zpráva může být tichá (potlačená, nezobrazená).
     *
     * @param soft <code>true</code>/<code>false</code>
     */
    public void setSoft(boolean soft) {
        this.soft = soft;
    }

    public String getPath() {
        return path;
    }

    public void addPathPart(final String pathPart) {
        // Prepends without adding any separator, so parts must be added from the innermost
        // outward. For example, adding "b" and then "a/" gives "a/b".
        this.path = pathPart + this.path;
    }

    public ImportResultMessage toImportResultMessage(final ImportSaver.ItemForPersister<?> item) {
        // A null item gives an empty id set rather than null.
        final Set<String> ids = item == null ? Collections.emptySet() : item.getIds();
        ImportResultMessage importResultMessage = new ImportResultMessage(
                getPropertyName(),
                getPath(),
                null,
                getMessage(),
                0,
                ids,
                MachineReadableMessage.forValidationResult(this)
        );
        // Copied separately because the constructor does not take the urgent flag. The soft flag
        // is not carried over.
        importResultMessage.setUrgent(isUrgentMessage());
        return importResultMessage;
    }
}
