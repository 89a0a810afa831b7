/*
 * Collects several validation failures under one exception whose localized message joins each
 * collected message, one per line.
 */
package cz.talretro.service;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class WSMultiValidationException extends WSValidationException {

    private List<WSValidationException> validationExceptions =new ArrayList<>();

    public WSMultiValidationException() {
        // A fixed property name marks the combined failure, and its own message is empty.
        super("multiple-properties", "");
    }

    public void addException(WSValidationException validationException){
        validationExceptions.add(validationException);
    }

    @Override
    public String getLocalizedMessage() {
        // With no collected exceptions this returns an empty string.
        return validationExceptions
                .stream().map(WSValidationException::getLocalizedMessage)
                .collect(Collectors.joining("\n"));
    }

    public List<WSValidationException> getExceptions() {
        return validationExceptions;
    }
}
