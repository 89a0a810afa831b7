/*
 * Declares sending the result of an API call by mail, given the method, data type, multi-valued
 * parameters and request arguments.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import java.util.List;
import java.util.Map;

public interface MailableApiCallEvidence {

    /**
     * params maps each key to a list, so one key can carry several values.
     */
    void sendApiCallResultByMail(String method, DataType dataType, Map<String, List<String>> params, RequestArgs requestArgs) throws WSBusinessException;

    String TO_PARAM = "mailTo";

    String CC_PARAM = "mailCc";

    String BCC_PARAM = "mailBcc";

    String SUBJECT_PARAM = "mailSubject";

    String BODY_PARAM = "mailBody";

    String FILE_NAME_PARAM = "mailFileName";

}
