/*
 * Holds flags, a format string, three string collections, a string map and a source string, all
 * set and read through plain accessors. initByMode applies preset flag combinations, and toString
 * dumps every field by reflection.
 */
package cz.talretro.api;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class XmlParameters implements Parameters {

	/**
	 * Value meant for setFormat; nothing in this class compares format with it.
	 */
	public static final String FORMAT_PEPPOL = "peppol";

	private boolean noIds;
	private boolean addRowCount;
	private boolean useInternalIds;
	private boolean stitkyAsIds;
	private boolean addGlobalVersion;
	private boolean noExtIds;
	private boolean noTmpIds;
	private String format;
	private Collection<String> useExtIds;
	private Collection<String> exportStitkyGroup;
	private Collection<String> includes;

	private boolean exportSetting;

	/**
	 * Boxed, unlike the other flags, so setAsGui and setAccessAttribs can store null; the
	 * constructor starts both at false.
	 */
	private Boolean asGui;

	private Boolean accessAttribs;

	private boolean codeInResponse;

	private boolean onlyIssues;

	/**
	 * The constructor does not set noComments; it starts false by field default, and format and
	 * the three collections start null.
	 */
	private boolean noComments;

	private Map<String, String> xmlArgs;

	private String source;

	/**
	 * Assigns explicit starting values: false for every switch it sets and null for xmlArgs and
	 * source, the same values the fields would get by default.
	 */
	public XmlParameters() {
		this.noIds = false;
		this.addRowCount = false;
		this.useInternalIds = false;
		this.stitkyAsIds = false;
		this.addGlobalVersion = false;
		this.noExtIds = false;
		this.noTmpIds = false;
		this.exportSetting = false;
		this.asGui = false;
		this.accessAttribs = false;
		this.codeInResponse = false;
		this.onlyIssues = false;

		this.xmlArgs = null;
		this.source = null;
	}

	public boolean getAddRowCount() {
		return addRowCount;
	}

	public void setAddRowCount(boolean addRowCount) {
		this.addRowCount = addRowCount;
	}

	public boolean isNoIds() {
		return noIds;
	}

	public void setNoIds(boolean noIds) {
		this.noIds = noIds;
	}

	public boolean getUseInternalIds() {
		return useInternalIds;
	}

	public void setUseInternalIds(boolean useInternalIds) {
		this.useInternalIds = useInternalIds;
	}

	public boolean getStitkyAsIds() {
		return stitkyAsIds;
	}

	public void setStitkyAsIds(boolean stitkyAsIds) {
		this.stitkyAsIds = stitkyAsIds;
	}

	public Collection<String> getExportStitkyGroup() {
		return exportStitkyGroup;
	}

	public void setExportStitkyGroup(Collection<String> exportStitkyGroup) {
		this.exportStitkyGroup = exportStitkyGroup;
	}

	public boolean isAddGlobalVersion() {
		return addGlobalVersion;
	}

	public void setAddGlobalVersion(boolean addGlobalVersion) {
		this.addGlobalVersion = addGlobalVersion;
	}

	public Collection<String> getUseExtIds() {
		return useExtIds;
	}

	public void setUseExtIds(Collection<String> useExtIds) {
		this.useExtIds = useExtIds;
	}

	public Collection<String> getIncludes() {
		return includes;
	}

	public void setIncludes(Collection<String> includes) {
		this.includes = includes;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public boolean getExportSetting() {
		return exportSetting;
	}

	public void setExportSetting(boolean exportSetting) {
		this.exportSetting = exportSetting;
	}

	public Map<String, String> getXmlArgs() {
		return xmlArgs;
	}

	public void setXmlArgs(Map<String, String> xmlArgs) {
		this.xmlArgs = xmlArgs;
	}

	/**
	 * Returns the boxed value, which is null if setAsGui was given null; unboxing it directly then
	 * throws NullPointerException.
	 */
	public Boolean getAsGui() {
		return this.asGui;
	}

	public void setAsGui(Boolean asGui) {
		this.asGui = asGui;
	}

	public Boolean getAccessAttribs() {
		return accessAttribs;
	}

	public void setAccessAttribs(Boolean accessAttribs) {
		this.accessAttribs = accessAttribs;
	}

	public boolean isCodeInResponse() {
		return codeInResponse;
	}

	public void setCodeInResponse(boolean codeInResponse) {
		this.codeInResponse = codeInResponse;
	}

	public boolean isOnlyIssues() {
		return onlyIssues;
	}

	public void setOnlyIssues(boolean onlyIssues) {
		this.onlyIssues = onlyIssues;
	}

	public boolean isNoExtIds() {
		return noExtIds;
	}

	public void setNoExtIds(boolean noExtIds) {
		this.noExtIds = noExtIds;
	}

	public boolean isNoTmpIds() {
		return noTmpIds;
	}

	public void setNoTmpIds(boolean noTmpIds) {
		this.noTmpIds = noTmpIds;
	}

	public boolean isNoComments() {
		return noComments;
	}

	public void setNoComments(boolean noComments) {
		this.noComments = noComments;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * The junit case has no break, so it falls into simple: junit sets noIds and noComments,
	 * simple sets only noComments, and any other mode leaves all fields as they are. A null mode
	 * throws NullPointerException at the switch.
	 */
	public void initByMode(ListParameters.InfoMode mode) {
		switch (mode) {
		case junit:
			setNoIds(true);
		case simple:
			setNoComments(true);
			break;
		}
	}

	@Override
	public String toString() {
		// ReflectionToStringBuilder lists every field of this object by name and value, including
		// the collections and xmlArgs.
		return ReflectionToStringBuilder.toString(this);
	}


}
