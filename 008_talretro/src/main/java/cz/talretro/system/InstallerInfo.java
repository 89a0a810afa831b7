package cz.talretro.system;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Objects;
import java.util.Optional;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Version of the installation (installer and its bundled runtime), independent of the program
 * version. The build writes it to the manifest attribute {@value #MANIFEST_ATTRIBUTE} of the jar
 * holding this class; a build without it reports {@link Version#DEFAULT}.
 */
public final class InstallerInfo {

	private static final Logger LOG = LoggerFactory.getLogger(InstallerInfo.class);

	public static final String MANIFEST_ATTRIBUTE = "Internal-Installer-Version";

	private static Version internalInstallerVersion;

	private InstallerInfo() {
	}

	/**
	 * How a client installation relates to the server's.
	 */
	public enum Compatibility {
		COMPATIBLE,
		UPGRADE_RECOMMENDED,
		UPGRADE_REQUIRED,
		DOWNGRADE_REQUIRED
	}

	/**
	 * Installation version "major.minor": a newer major on the server requires an upgrade of the
	 * client, a newer minor recommends it; a client of a newer major than the server must go back.
	 */
	public static final class Version implements Comparable<Version> {

		public static final Version DEFAULT = new Version(0, 0);

		private final int major;
		private final int minor;

		public Version(int major, int minor) {
			this.major = major;
			this.minor = minor;
		}

		/**
		 * "major" or "major.minor"; empty for null, blank or malformed text.
		 */
		public static Optional<Version> parse(String text) {
			if (text == null || text.trim().isEmpty()) {
				return Optional.empty();
			}
			String[] parts = text.trim().split("\\.");
			try {
				if (parts.length == 1) {
					return Optional.of(new Version(Integer.parseInt(parts[0]), 0));
				} else if (parts.length == 2) {
					return Optional.of(new Version(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])));
				}
			} catch (NumberFormatException e) {
				LOG.debug("Malformed installer version '{}'", text);
			}
			return Optional.empty();
		}

		public int getMajor() {
			return major;
		}

		public int getMinor() {
			return minor;
		}

		/**
		 * Compatibility of this (client) installation with the server's.
		 */
		public Compatibility getCompatibilityWith(Version server) {
			if (server.major > major) {
				return Compatibility.UPGRADE_REQUIRED;
			}
			if (server.major < major) {
				return Compatibility.DOWNGRADE_REQUIRED;
			}
			return server.minor > minor ? Compatibility.UPGRADE_RECOMMENDED : Compatibility.COMPATIBLE;
		}

		@Override
		public int compareTo(Version o) {
			return major != o.major ? Integer.compare(major, o.major) : Integer.compare(minor, o.minor);
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Version)) {
				return false;
			}
			Version other = (Version) obj;
			return major == other.major && minor == other.minor;
		}

		@Override
		public int hashCode() {
			return Objects.hash(major, minor);
		}

		@Override
		public String toString() {
			return major + "." + minor;
		}
	}

	/**
	 * The installation version of this program, read once from the manifest.
	 */
	public static synchronized Version getInternalInstallerVersion() {
		if (internalInstallerVersion == null) {
			internalInstallerVersion = readFromManifest().flatMap(Version::parse).orElse(Version.DEFAULT);
		}
		return internalInstallerVersion;
	}

	private static Optional<String> readFromManifest() {
		URL classUrl = InstallerInfo.class.getResource(InstallerInfo.class.getSimpleName() + ".class");
		if (classUrl == null || !"jar".equals(classUrl.getProtocol())) {
			return Optional.empty();
		}
		String path = classUrl.toString();
		String manifestUrl = path.substring(0, path.indexOf("!/") + 2) + "META-INF/MANIFEST.MF";
		try (InputStream in = new URL(manifestUrl).openStream()) {
			Attributes attributes = new Manifest(in).getMainAttributes();
			return Optional.ofNullable(attributes.getValue(MANIFEST_ATTRIBUTE));
		} catch (IOException e) {
			LOG.warn("Cannot read the manifest {}", manifestUrl, e);
			return Optional.empty();
		}
	}
}
