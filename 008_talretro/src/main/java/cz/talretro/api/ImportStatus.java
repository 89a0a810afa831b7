package cz.talretro.api;

/**
 * How an evidence or a property supports import, and how one import request ended.
 */
public enum ImportStatus {
    SUPPORTED, NOT_DIRECT, DISALLOWED, NOT_DOCUMENTED,
    OK, ERROR, INVALID, CANCEL
}
