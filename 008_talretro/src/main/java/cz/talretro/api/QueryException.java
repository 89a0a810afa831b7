package cz.talretro.api;

/**
 * A query (filter) that cannot be built or run.
 */
public class QueryException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public QueryException(String message) {
        super(message);
    }
}
