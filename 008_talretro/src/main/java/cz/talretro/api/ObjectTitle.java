package cz.talretro.api;

/** Title of a record. */
public class ObjectTitle {
}
