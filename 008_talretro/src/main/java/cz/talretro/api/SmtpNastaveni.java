package cz.talretro.api;

/** SMTP settings of a company. */
public class SmtpNastaveni {
}
