package cz.talretro.api;

/**
 * An evidence whose records can be sent by e-mail (see DokladEvidence).
 */
public interface EmailableEvidence {
}
