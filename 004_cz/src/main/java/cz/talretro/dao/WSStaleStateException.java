/*
 * Wraps a DAO failure together with a stale and a fresh object, stored at construction and read
 * back unchanged through the two getters.
 */
package cz.talretro.dao;

public class WSStaleStateException extends WSDaoException {

    private Object staleObj;
    private Object freshObj;

    public WSStaleStateException(String message, Throwable cause, Object staleObj, Object freshObj) {
        super(message, cause);
        this.staleObj = staleObj;
        this.freshObj = freshObj;
    }

    public Object getFreshObj() {
        return freshObj;
    }

    public Object getStaleObj() {
        return staleObj;
    }

}
