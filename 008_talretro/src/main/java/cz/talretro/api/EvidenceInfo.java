package cz.talretro.api;

/**
 * Basic facts on an evidence for one user (see CompanyContext#getInfoForEvidence).
 */
public class EvidenceInfo {
}
