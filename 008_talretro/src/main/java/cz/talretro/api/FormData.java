package cz.talretro.api;

/**
 * Data of a tax form (VAT return, control statement) filled for the caller.
 */
public class FormData {
}
