package cz.talretro.api;

/** Tree of the evidence types of an export or import. */
public class EvidenceTypeTree {
}
