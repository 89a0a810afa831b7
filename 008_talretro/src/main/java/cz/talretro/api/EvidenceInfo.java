package cz.talretro.api;

/** Basic information on an evidence for a user. */
public class EvidenceInfo {
}
