package cz.talretro.api;

/**
 * Title of the records of an evidence (see Evidence#getObjectTitle).
 */
public class ObjectTitle {
}
