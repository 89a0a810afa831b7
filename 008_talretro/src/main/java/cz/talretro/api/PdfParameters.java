package cz.talretro.api;

/** Parameters of a PDF output. */
public class PdfParameters {
}
