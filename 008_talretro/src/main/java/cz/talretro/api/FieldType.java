package cz.talretro.api;

/**
 * Marker of a category of record fields (see GdprFieldType).
 */
public interface FieldType {
}
