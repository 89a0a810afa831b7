/*
 * Holds object store settings, where most setters take text and parse it into typed fields, so
 * plain string values can fill the object. The type, directory, TTL and max URL length setters
 * ignore blank input, so the defaults (LOCAL, 60 minutes, 2000) survive missing entries. toString
 * lists fields in multiline style but leaves out the two S3 key fields.
 */
package cz.talretro.api.objectstore;

import cz.talretro.util.WSStringUtils;

import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ObjectStoreConfig {

	public enum Type {
		S3,
		LOCAL;

		/**
		 * Returns the first constant whose name WSStringUtils.equalsIgnoreCase reports as
		 * matching; input with no match, e.g. "ftp", throws IllegalArgumentException naming that
		 * input.
		 */
		public static Type fromString(final String type) {
			return Stream.of(values())
					.filter(t -> WSStringUtils.equalsIgnoreCase(t.name(), type))
					.findFirst()
					.orElseThrow(() -> new IllegalArgumentException("Unknown object store type: " + type));
		}
	}

	private Type type = Type.LOCAL;

	private String s3Region;

	private String s3Bucket;

	private String s3AccessKey;

	private String s3SecretKey;

	private String localDirectory;

	/**
	 * Default is one hour converted by TimeUnit, i.e. 60 minutes.
	 */
	private long defaultTtlMinutes = TimeUnit.HOURS.toMinutes(1);

	/**
	 * Maximální délka URL
	 */
	private int maxUrlLength = 2000;

	public ObjectStoreConfig() {
	}

	public Type getType() {
		return type;
	}

	/**
	 * Null, empty or whitespace-only input leaves the type as it was (LOCAL by default); any other
	 * text that matches no constant throws from fromString.
	 */
	public void setType(final String type) {
		if (StringUtils.isNotBlank(type)) {
			this.type = Type.fromString(type);
		}
	}

	public String getS3Region() {
		return s3Region;
	}

	public void setS3Region(final String s3Region) {
		this.s3Region = s3Region;
	}

	public String getS3Bucket() {
		return s3Bucket;
	}

	public void setS3Bucket(final String s3Bucket) {
		this.s3Bucket = s3Bucket;
	}

	public String getS3AccessKey() {
		return s3AccessKey;
	}

	public void setS3AccessKey(final String s3AccessKey) {
		this.s3AccessKey = s3AccessKey;
	}

	public String getS3SecretKey() {
		return s3SecretKey;
	}

	public void setS3SecretKey(final String s3SecretKey) {
		this.s3SecretKey = s3SecretKey;
	}

	public String getLocalDirectory() {
		return localDirectory;
	}

	public void setLocalDirectory(final String localDirectory) {
		if (WSStringUtils.isNotBlank(localDirectory)) {
			this.localDirectory = localDirectory;
		}
	}

	public long getDefaultTtlMinutes() {
		return defaultTtlMinutes;
	}

	public void setDefaultTtlMinutes(final String defaultTtlMinutes) {
		if (WSStringUtils.isNotBlank(defaultTtlMinutes)) {
			// Non-numeric text such as "1h" throws NumberFormatException from Long.parseLong and
			// keeps the previous value.
			this.defaultTtlMinutes = Long.parseLong(defaultTtlMinutes);
		}
	}

	public int getMaxUrlLength() {
		return maxUrlLength;
	}

	public void setMaxUrlLength(final String maxUrlLength) {
		if (WSStringUtils.isNotBlank(maxUrlLength)) {
			// Integer.parseInt throws on non-numeric text and on values outside the int range,
			// e.g. "3000000000".
			this.maxUrlLength = Integer.parseInt(maxUrlLength);
		}
	}

	@Override
	public String toString() {
		// Fields are excluded by name, so renaming the key fields means updating this list or they
		// will appear in the output.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.setExcludeFieldNames("s3AccessKey", "s3SecretKey")
				.build();
	}

}
