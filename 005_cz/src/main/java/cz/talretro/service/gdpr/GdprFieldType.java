/*
 * Defines the two GDPR field categories, OSOBNI and CITLIVE, as FieldType values.
 */
package cz.talretro.service.gdpr;

import cz.talretro.api.FieldType;

public enum GdprFieldType implements FieldType {
    OSOBNI, CITLIVE
}
