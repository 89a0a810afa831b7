/*
 * A not-found exception that records the missing record's identifier, its entity name and,
 * optionally, form info, and builds its displayed text from them. getLocalizedMessage uses a
 * custom message as given. When the default text was used, it takes the configured title for the
 * default key instead. It then appends the entity name and identifier and, if present, the form
 * info.
 */
package cz.talretro.dao;

import cz.talretro.config.WSConfig;
import cz.talretro.service.VoIdentifiableExpection;
import cz.talretro.service.WSFormInfo;
import cz.talretro.util.WSStringUtils;

import java.util.Objects;

public class WSObjectNotFoundException extends WSBundleableDaoException implements VoIdentifiableExpection {
    private static final String DEFAULT_MESSAGE = "Záznam nebyl v datovém zdroji nalezen";
    private static final String DEFAULT_KEY = "formZaznamNenalezen";
    private final Object identifier;
    
    private final String entityName;

    private final WSFormInfo formInfo;
    
    /**
     * Every constructor except the WSFormInfo one leaves formInfo null, so appendFormInfo adds
     * nothing for those.
     */
    public WSObjectNotFoundException(Object identifier, String clazz) {
        super(DEFAULT_KEY, DEFAULT_MESSAGE);
        this.identifier = identifier;
        this.entityName = clazz;
        this.formInfo = null;
    }
    
    public WSObjectNotFoundException(Object identifier, String clazz, Throwable cause) {
        super(DEFAULT_KEY, DEFAULT_MESSAGE, cause);
        this.identifier = identifier;
        this.entityName = clazz;
        this.formInfo = null;
    }
    
    public WSObjectNotFoundException(Object identifier, String clazz, String messageKey, String message, Object... params) {
        super(messageKey, message, params);
        this.identifier = identifier;
        this.entityName = clazz;
        this.formInfo = null;
    }
    
    public WSObjectNotFoundException(Object identifier, String clazz, Throwable cause, String messageKey, String message, Object... params) {
        super(cause, messageKey, message, null, params);
        this.identifier = identifier;
        this.entityName = clazz;
        this.formInfo = null;
    }

    public WSObjectNotFoundException(Object identifier, String clazz, WSFormInfo info) {
        super(DEFAULT_KEY, DEFAULT_MESSAGE);
        this.identifier = identifier;
        this.entityName = clazz;
        this.formInfo = info;
    }
    
    public Object getIdentifier() {
        return identifier;
    }
    
    @Override
    public String getLocalizedMessage() {
        // Comparing against DEFAULT_MESSAGE tells whether the caller supplied its own text; only
        // the default is replaced by WSConfig's title for DEFAULT_KEY.
        String msg = !Objects.equals(super.getMessage(), DEFAULT_MESSAGE) ? 
            super.getMessage() : 
            WSConfig.getMessageTitle(DEFAULT_KEY, DEFAULT_MESSAGE);
        
        msg = appendEntityInfo(msg);
        msg = appendFormInfo(msg);
        return msg;
    }
    
    private String appendEntityInfo(String msg) {        
        /* Odstrani tecku na predposlednim miste zpravy */
        String processedMsg = msg;
        // A dot is removed only when it is the second-to-last character, and the last character is
        // kept. For example, "Chybi. " becomes "Chybi " before ": " and the joined entity name and
        // identifier are appended. A dot at the very end stays.
        if (msg.length() >= 2 && msg.charAt(msg.length() - 2) == '.') {
            processedMsg = msg.substring(0, msg.length() - 2) + msg.charAt(msg.length() - 1);
        }
        // A null identifier becomes an empty string before it is joined with the entity name using
        // '#'.
        return processedMsg + ": " + WSStringUtils.joinNotEmpty("#", new String[]{entityName, Objects.toString(identifier, "")});
    }
    
    private String appendFormInfo(String msg) {
        if (formInfo == null)
            return msg;
        return msg + " (" + formInfo + ")";
    }
    
    public String getEntityName() {
        return entityName;
    }
    
    /**
     * Pomocná metoda, která hází výjimku, pokud je parametr <code>o</code> roven <code>null</code>.
     */
    public static void throwIfNull(Object o, Object id, String clazz) throws WSObjectNotFoundException {
        if (o == null) {
            throw new WSObjectNotFoundException(id, clazz);
        }
    }
}
