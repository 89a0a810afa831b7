package cz.talretro.api;

/**
 * Translations of the names of an evidence (see Evidence#getTranslationDataForEvidence).
 */
public class TranslationData {
}
