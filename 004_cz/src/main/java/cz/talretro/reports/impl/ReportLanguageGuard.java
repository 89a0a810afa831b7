package cz.talretro.reports.impl;

import cz.talretro.reports.security.ReportLanguageDeniedException;

import java.util.Set;

import net.sf.jasperreports.engine.JasperReport;

/**
 * Allows only report templates with Java as expression language that are compiled
 * by one of the known Java compilers.
 */
public final class ReportLanguageGuard {

	/**
	 * Compared case-insensitively, so "Java" and "JAVA" also pass.
	 */
	private static final String ALLOWED_LANGUAGE = "java";

	// compiler classes accepted for a report
	private static final Set<String> ALLOWED_COMPILERS = Set.of(
		"net.sf.jasperreports.engine.design.JRJdtCompiler",
		"net.sf.jasperreports.engine.design.JRJavacCompiler",
		"net.sf.jasperreports.engine.design.JRJdk13Compiler"
	);

	private ReportLanguageGuard(){
		// utility
	}

	public static boolean isLanguageAllowed(String language){
		// A report that declares no language is treated as Java.
		return language == null || ALLOWED_LANGUAGE.equalsIgnoreCase(language);
	}

	/**
	 * True when the report both declares Java as its expression language (or none) and its
	 * compiler class is one of the known Java compilers. A missing compiler class is rejected.
	 */
	public static boolean isAllowed(JasperReport report){
		String compilerClass = report.getCompilerClass();
		// The compiler class must match one of the listed names exactly. A null compiler class
		// fails even when the language is allowed.
		return isLanguageAllowed(report.getLanguage())	&& compilerClass != null && ALLOWED_COMPILERS.contains(compilerClass);
	}

	/** Throws {@link ReportLanguageDeniedException} unless the report is a recognised Java report. */
	public static void check(JasperReport report){
		if(!isAllowed(report)){
			// The exception carries both values so the rejected combination can be reported.
			throw new ReportLanguageDeniedException(report.getLanguage(), report.getCompilerClass());
		}
	}
}
