package cz.talretro.api;

/**
 * One predefined filter of an evidence, offered in a filter group (see WSFilterObject).
 */
public interface EvidenceFilter {
}
