package cz.talretro.api;

/** A value with its title. */
public class SimpleValue {
}
