package cz.talretro.api;

/** Parameters of a request. */
public class ParametersHolder {
}
