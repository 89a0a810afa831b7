package cz.talretro.api;

/**
 * Parameters of a PDF output of a tax form.
 */
public class PdfParameters {
}
