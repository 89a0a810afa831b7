package cz.talretro.api;

/**
 * One value offered in a choice (years, months, countries) of a virtual evidence.
 */
public class SimpleValue {
}
