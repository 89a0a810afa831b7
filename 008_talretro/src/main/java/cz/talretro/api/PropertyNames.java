package cz.talretro.api;

/**
 * Names of properties of an evidence (see Evidence#getInvisiblePropertyNames).
 */
public class PropertyNames {
}
