package cz.talretro.api;

/** Data of a tax form. */
public class FormData {
}
