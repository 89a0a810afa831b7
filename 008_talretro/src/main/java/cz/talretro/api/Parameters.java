package cz.talretro.api;

/**
 * Parameters of one kind of API request (list, report, XML import/export), read from the request.
 */
public interface Parameters {
}
