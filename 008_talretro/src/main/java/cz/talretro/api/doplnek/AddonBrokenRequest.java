package cz.talretro.api.doplnek;

/**
 * Request reporting a broken addon connection of a bank account (see BankovniUcetEvidence).
 */
public class AddonBrokenRequest {
}
