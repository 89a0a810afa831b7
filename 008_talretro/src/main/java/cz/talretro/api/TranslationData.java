package cz.talretro.api;

/** Translation data of an evidence. */
public class TranslationData {
}
