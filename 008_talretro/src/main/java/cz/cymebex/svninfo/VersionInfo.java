package cz.cymebex.svninfo;

/**
 * Version of a program module as its build recorded it.
 */
public class VersionInfo {

	private final String version;

	public VersionInfo(String version) {
		this.version = version;
	}

	/**
	 * The version text, e.g. "2024.3.1" or one ending with "SNAPSHOT" for a development build.
	 */
	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return version;
	}
}
