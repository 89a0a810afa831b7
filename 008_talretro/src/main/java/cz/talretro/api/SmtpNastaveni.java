package cz.talretro.api;

/**
 * SMTP settings of a company as the settings evidence reads and writes them (see NastaveniEvidence).
 */
public class SmtpNastaveni {
}
