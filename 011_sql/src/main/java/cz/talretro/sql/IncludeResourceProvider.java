/*
 * Builds the set of include snippets from the .sql files under the toInclude resource folder and
 * hands it out as a SqlReplacementSet. getReplacements lists the matching files through a
 * SqlResourceProvider rooted at that folder. It splits each file name into a lower-cased key and a
 * version, reads the file content, and puts it into either a versioned or an unversioned map.
 * Together the two maps feed an IncludeReplacementSet. The result is cached in a static field, so
 * later calls from any instance return the same object.
 */
package cz.talretro.sql;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncludeResourceProvider {

	private static final Logger LOG = LoggerFactory.getLogger(IncludeResourceProvider.class);
	private static final Pattern SQL_FILE_PATTERN = Pattern.compile(".+\\.sql");
	private static final String TO_INCLUDE_DIR = "toInclude";
	/**
	 * Stays null until a listing finds at least one file, and is shared by all instances.
	 */
	private static SqlReplacementSet replacementSet = null;
	
	private final SqlResourceProvider provider = new SqlResourceProvider(TO_INCLUDE_DIR);
	
	public synchronized SqlReplacementSet getReplacements() {
		// singleton behaviour
		if (replacementSet != null) {
			return replacementSet;
		}
		
		// A null filter searches the whole tree under toInclude, so files in subfolders are picked
		// up too, keyed only by their file name.
		List<Path> files = provider.list(SQL_FILE_PATTERN, null);
		
		if (files.isEmpty()) {
			LOG.warn("No includable file found");
			// Returns null here and caches nothing, so the next call lists the folder again.
			return replacementSet;
		}
		
		Map<String, Map<Integer, String>> versionedReplacements = new HashMap<>();
		Map<String, String> unversionedReplacements = new HashMap<>();
		for (Path path : files) {
			String fileName = path.getFileName().toString();
			LOG.debug("path={}, fileName={}", path, fileName);
			
			// "Header_v2.sql" gives name "header" and version 2. "header.sql" has no "_v" suffix
			// and gets version 0. Only a plain integer after the last "_v" counts as a version;
			// otherwise the whole name is the key.
			String versionedName = StringUtils.substringBeforeLast(fileName, ".");
			String version = StringUtils.substringAfterLast(versionedName, "_v");
			boolean hasVersion = StringUtils.isNumeric(version);
			String unversionedName = (hasVersion ? StringUtils.substringBeforeLast(versionedName, "_v") : versionedName).toLowerCase();
			// A digit run too long for an int makes parseInt throw NumberFormatException.
			int versionNo = hasVersion ? Integer.parseInt(version) : 0;
			
			String fileContent = VarResourceProvider.getContent(path);
			
			// An explicit "_v0" suffix also lands here, so "x_v0.sql" collides with "x.sql".
			if (versionNo == 0) {
				String existing = unversionedReplacements.put(unversionedName, fileContent);
				if (existing != null) {
					// Keys are lower-cased, so "Header.sql" and "header.sql" also count as the
					// same name.
					throw new IllegalStateException("'" + TO_INCLUDE_DIR + "' folder contains two files with the same name: " + versionedName);
				}
			}
			else {
				Map<Integer, String> existing = versionedReplacements.computeIfAbsent(unversionedName, k -> new HashMap<>());
				String existingContent = existing.put(versionNo, fileContent);
				if (existingContent != null) {
					throw new IllegalStateException("'" + TO_INCLUDE_DIR + "' folder contains two files with the same name: " + versionedName);
				}
			}
		}
		
		replacementSet = new IncludeReplacementSet(versionedReplacements, unversionedReplacements);
		
		return replacementSet;
	}
	
}
