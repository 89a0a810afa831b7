package cz.talretro.api;

/**
 * Tree of the evidences an export or import of an evidence goes through (see Evidence#getEvidenceTypeExportTree).
 */
public class EvidenceTypeTree {
}
