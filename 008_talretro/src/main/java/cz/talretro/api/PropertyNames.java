package cz.talretro.api;

/** Names of properties. */
public class PropertyNames {
}
