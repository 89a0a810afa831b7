/*
 * Business exception carrying only a message, declared by the item business logic's
 * throwIfNotStornable and storno for an item that cannot be cancelled.
 */
package cz.talretro.service.dok;

import cz.talretro.service.WSBusinessException;

public class StornoSuppressedException extends WSBusinessException {

    private static final long serialVersionUID = 8202445893108543840L;

    public StornoSuppressedException(String msg) {
        super(msg);
    }

}
