package cz.talretro.api;

/** Short description of a report. */
public class ReportDescriptorSimple {
}
