/*
 * Extends the data-refresh contract with validation services keyed by form id and property name:
 * simulated validation by search type, optionally against a parent record; validation of a new
 * value, with or without a search type; post-validation from old and new property states plus a
 * source object; and per-form, per-property registration of validation result listeners.
 */
package cz.talretro.uiswing.component;

import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;
import cz.talretro.vo.WSValueObject;

public interface WSCompValController extends WSCompDataController {

    WSValidationResultEvent simulateValidation(String formId, String propName, int searchType);

    WSValidationResultEvent simulateValidation(String formId, String propName, int searchType, WSValueObject parentRecord);

    WSValidationResultEvent validate(String formId, String propertyName, Object newValue, int searchType);

    WSValidationResultEvent validate(String formId, String propertyName, Object newValue);

    WSPostValidationResultEvent postValidate(String formId, String propertyName, WSPropertyState oldPropertyState, WSPropertyState newPropertyState, Object sourceObject);

    void addValidationResultListener(String formId, String propertyName, WSValidationResultListener listener);

    void removeValidationResultListener(String formId, String propertyName, WSValidationResultListener listener);

    WSValidationResultListener[] getValidationResultListeners(String formId, String propertyName);

}
