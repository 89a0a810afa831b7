package cz.talretro.api;

/**
 * Parameters of one API request (see Parameters), handed to the evidence operations.
 */
public class ParametersHolder {
}
