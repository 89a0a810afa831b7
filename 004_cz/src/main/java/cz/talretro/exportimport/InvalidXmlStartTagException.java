/*
 * Business exception that carries the name of the rejected XML start tag alongside the message.
 */
package cz.talretro.exportimport;

import cz.talretro.service.WSBusinessException;

public class InvalidXmlStartTagException extends WSBusinessException {

    private String tagName;

    public InvalidXmlStartTagException(String tagName, String message) {
        super(message);
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }
}
