/*
 * Adds no members to Evidence, so it serves only as a distinct type.
 */
package cz.talretro.api;

public interface AutomationTypeEvidence extends Evidence{

}
