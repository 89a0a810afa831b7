package cz.talretro.api;

/**
 * Parameters selecting a sub evidence (relation) of an evidence (see Evidence#getSubEvidence).
 */
public class SubEvidenceParams {
}
