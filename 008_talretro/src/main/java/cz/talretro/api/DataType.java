/*
 * Enumerates output data formats, each with a display name, file suffix, MIME content type and two
 * flags. findByMediaType maps a JAX-RS MediaType to a constant by comparing "type/subtype" with
 * the stored content type, and toMediaType goes back by splitting that content type.
 */
package cz.talretro.api;

import java.util.Arrays;
import java.util.Optional;

import javax.ws.rs.core.MediaType;

/**
 * Definice typu datovych vystupu
 * 
 */
public enum DataType {

	object("JOBJ", ".jobj", "application/x-java-serialize", false, true),
	xml("XML", ".xml", "application/xml", false, true),
	xls("XLS", ".xls", "application/ms-excel", false, false),
	xlsx("XLSX", ".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", false, false),
	pdf("PDF", ".pdf", "application/pdf", true, false),
	isdoc("ISDOC", ".isdoc", "application/x-isdoc", true, false),
	/**
	 * Shares the display name "ISDOC" with isdoc, so getDescription does not tell the two apart;
	 * the suffix and content type do.
	 */
	isdocx("ISDOC", ".isdocx", "application/x-isdocx", true, false),
	peppol("PEPPOL", ".peppol", "application/x-peppol", true, false),
	icalendar("iCAL", ".ical", "text/calendar", true, false),
	json("JSON", ".json", "application/json", false, true),
	vcard("VCARD", ".vcf", "text/vcard", true, false),
	csv("CSV", ".csv", "text/csv", false, false),
	dbf("DBF", ".dbf", "application/dbf", false, false),
	rss("RSS", ".rss", "application/rss+xml", false, false),
	edi("EDI", ".edi", "application/x-edi-inhouse", false, false),
	/**
	 * Has an empty suffix, so appending it to a file name adds nothing.
	 */
	post("POST", "", "application/x-www-form-urlencoded", false, true),
	atom("ATOM", ".atom", "application/atom+xml", false, false),
	jasper("JASPER", ".jasper", "application/x-java-serialized-object", false, true),
	jrxml("JRXML", ".jrxml", "application/jrxml", false, true),
	txt("TXT", ".txt", "text/plain", false, false),
	png("PNG", ".png", "image/png", false, false),
	zip("ZIP", ".zip", "application/zip", false, false),
	pkcs7("PKCS7", ".p7m", "application/pkcs7-mime", false, false),
	;

	private final String suffix;
	private final String name;
	private final String contentType;
	private final boolean isMachine;
	private final boolean isImportant;

	/**
	 * The parameters take isImportant before isMachine, in the same order as the constants' last
	 * two arguments: pdf is important and not machine, json is machine and not important.
	 */
	private DataType (final String name, final String suffix, final String contentType, boolean isImportant, boolean isMachine) {
		this.name = name;
		this.contentType = contentType;
		this.suffix = suffix;
		this.isImportant = isImportant;
		this.isMachine = isMachine;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getDescription() {
		return name;
	}

	public boolean getIsImportant() {
		return isImportant;
	}

	public String getContentType() {
		return contentType;
	}
	
	public boolean getIsMachine(){return isMachine;}

	/**
	 * Only type and subtype are compared, so parameters are ignored: "application/json;
	 * charset=UTF-8" finds json. String.equals is case-sensitive, the first constant in
	 * declaration order wins, and no match gives an empty Optional.
	 */
	public static Optional<DataType> findByMediaType(MediaType mediaType) {
		return Arrays.stream(DataType.values())
				.filter(type -> type.getContentType().equals(mediaType.getType()+"/"+mediaType.getSubtype()))
				.findFirst();
	}

	/**
	 * Returns equivalent MediaType
	 * @return MediaType
	 */
	public MediaType toMediaType() {
		// Every content type here contains exactly one slash, so the split yields two parts: the
		// xlsx type becomes "application" and the vnd.openxmlformats subtype.
		final String[] tmp = this.getContentType().split("/");
		return new MediaType(tmp[0], tmp[1]);
	}
}
