package cz.talretro.api;

/** Parameters of a sub evidence. */
public class SubEvidenceParams {
}
