package cz.talretro.api;

/**
 * A group of predefined filters of an evidence (see WSFilterGroup).
 */
public interface EvidenceFilterGroup {

    /**
     * The item that leaves the records unfiltered.
     */
    EvidenceFilter getNeomezenoItem();
}
