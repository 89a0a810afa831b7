package cz.cymebex.svninfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Finds the version of a program module in the manifests on the class path: the manifest whose
 * Implementation-Title (or Specification-Title) is the module name gives its
 * Implementation-Version (or Specification-Version).
 */
public final class SVNInfo {

	private SVNInfo() {
	}

	/**
	 * The version of the module, or null when no manifest names it.
	 */
	public static VersionInfo fetchVersion(String module) {
		try {
			Enumeration<URL> manifests = SVNInfo.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
			while (manifests.hasMoreElements()) {
				URL url = manifests.nextElement();
				try (InputStream in = url.openStream()) {
					Attributes attributes = new Manifest(in).getMainAttributes();
					String title = first(attributes, Attributes.Name.IMPLEMENTATION_TITLE, Attributes.Name.SPECIFICATION_TITLE);
					if (module.equalsIgnoreCase(title)) {
						String version = first(attributes, Attributes.Name.IMPLEMENTATION_VERSION, Attributes.Name.SPECIFICATION_VERSION);
						return version != null ? new VersionInfo(version) : null;
					}
				}
			}
		} catch (IOException e) {
			return null;
		}
		return null;
	}

	private static String first(Attributes attributes, Attributes.Name name1, Attributes.Name name2) {
		String value = attributes.getValue(name1);
		return value != null ? value : attributes.getValue(name2);
	}
}
