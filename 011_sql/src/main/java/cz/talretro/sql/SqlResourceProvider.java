package cz.talretro.sql;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple class offering resource listing and loading of files from within the SqlResource class folder.
 */
class SqlResourceProvider {
	
	private static final Logger LOG = LoggerFactory.getLogger(SqlResourceProvider.class);

	private static final String ROOT_PATH = "cz/talretro/sql/resources/";

	/**
	 * Classpath prefix that every lookup and listing starts from, e.g.
	 * "cz/talretro/sql/resources/toInclude".
	 */
	private final String root;

	/**
	 * Create SqlResourceProvider instance for class resources.
	 */
	public SqlResourceProvider() {
		LOG.trace("SqlResourceProvider()");

		this.root = ROOT_PATH;
	}

	/**
	 * Create SqlResourceProvider instance for class resources and a specific relative path.
	 * @param relativePath relative path withing the default resource folder
	 */
	public SqlResourceProvider(String relativePath) {
		LOG.trace("SqlResourceProvider(relativePath={})", relativePath);

		this.root = joinPaths(ROOT_PATH, relativePath);
	}

	/**
	 * Load InputStream of a resource file.
	 *
	 * @param relativePath relative path withing the default resource folder
	 * @return input stream
	 * @throws FileNotFoundException when relativePath does not exist
	 */
	public InputStream loadStream(String relativePath) throws FileNotFoundException {
		LOG.debug("loadStream(relativePath={})", relativePath);

		String resourcePath = joinPaths(root, relativePath);
		LOG.trace("Loading file from path: {}", resourcePath);

		// The caller owns the returned stream and must close it.
		InputStream stream = getClassLoader().getResourceAsStream(resourcePath);
		if (stream == null) {
			throw new FileNotFoundException("File was not found. Root path: '" + root + "'. Relative path: '" + relativePath + "'");
		}
		return stream;
	}

	/**
	 * List all files matching regexp pattern inside resource folder.
	 * @param fileNamePattern filename pattern
	 * @return paths of matched files under resources
	 */
	public List<Path> list(Pattern fileNamePattern) {
		// "." yields only the top level of root, because filterPaths searches one level deep and
		// skips the '.' element.
		return list(fileNamePattern, Paths.get("."));
	}

	/**
	 * List all files matching regexp pattern inside resource folder. When the resources are
	 * packed in a JAR file, its content is accessed through a virtual file system.
	 *
	 * @param fileNamePattern filename pattern (regex)
	 * @param relativePathFilter subdirectories to search (one level each); null searches the whole tree
	 * @return paths of matched files under resources (including relativePath)
	 */
	public List<Path> list(Pattern fileNamePattern, Path relativePathFilter) {
		LOG.debug("list(relativePathPattern={}, relativePathFilter={})", fileNamePattern, relativePathFilter);

		ClassLoader classLoader = getClassLoader();
		// A root the class loader cannot find yields an empty list rather than an error.
		URI absoluteUri = getUri(root, classLoader);
		if (absoluteUri == null) {
			return Collections.emptyList();
		}

		Path directory = toPath(root, absoluteUri, classLoader);
		LOG.trace("directory: {}", directory);

		final BiPredicate<Path, BasicFileAttributes> predicate = getFilenamePredicate(fileNamePattern);
		// Closing this stream also closes the Files.find streams concatenated behind it.
		try (Stream<Path> stream = filterPaths(directory, relativePathFilter, predicate);) {
			// Normalize and distinct drop duplicates when different filter elements lead to the
			// same directory.
			return stream
					.map(Path::normalize)
					.distinct()
					.collect(Collectors.toList());
		}
	}

	@Override
	public String toString() {
		return super.toString() + "[" + root + "]";
	}

	private ClassLoader getClassLoader() {
		return SqlResourceProvider.class.getClassLoader();
	}

	private static Stream<Path> filterPaths(Path directory, Path relativePathFilter, BiPredicate<Path, BasicFileAttributes> predicate) {
		if (relativePathFilter == null) {
			// default behaviour
			return filterPaths(directory, 10, predicate);
		}

		// the following implementation should prevent filtering all subdirs paths in the case we look for paths within directory subdir
		// e.g. relativePathFilter == Paths.get("upgrade")
		Path lastSubdir = directory.normalize();
		// Each filter element adds one more level. Filter "upgrade/x" searches root, root/upgrade
		// and root/upgrade/x, each one level deep, and never the rest of the tree.
		Stream<Path> paths = filterPaths(directory, 1, predicate);
		for (Path relativePath : relativePathFilter) {
			// Resolved by string because the filter path belongs to the default file system while
			// the directory may sit inside a jar file system, and resolve fails across providers.
			Path subdir = lastSubdir.resolve(relativePath.toString()).normalize();
			if (subdir.equals(lastSubdir)) {
				// ignore '.' pattern
				continue;
			}
			paths = Stream.concat(paths, filterPaths(subdir, 1, predicate));
			lastSubdir = subdir;
		}
		return paths;
	}

	private static Stream<Path> filterPaths(Path directory, int maxDepth, BiPredicate<Path, BasicFileAttributes> predicate) {
		try {
			// A missing or non-directory path yields an empty stream, so absent subfolders are not
			// an error.
			if (!Files.isDirectory(directory)) {
				return Stream.of();
			}
			// Depth 1 also visits the directory itself, which the predicate rejects as a
			// directory.
			return Files.find(directory, maxDepth, predicate);
		}
		catch (IOException e) {
			throw new IllegalStateException("Could not filter paths in directory: " + directory, e);
		}
	}

	private static BiPredicate<Path, BasicFileAttributes> getFilenamePredicate(Pattern filenamePattern) {
		LOG.debug("getFilenamePredicate(filenamePattern={})", filenamePattern);

		return (found, attrs) -> {
			if (attrs.isDirectory()) {
				return false;
			}
			String filename = found.getFileName().toString();
			if (filenamePattern.matcher(filename).matches()) {
				LOG.trace("file {} accepted.", found);
				return true;
			}
			else {
				LOG.trace("file {} ignored.", found);
				return false;
			}
		};
	}

	private static URI getUri(String resourcePath, ClassLoader classLoader) {
		LOG.trace("getUri(resourcePath={}, classLoader={})", resourcePath, classLoader);

		URL url = classLoader.getResource(resourcePath);
		if (url == null) {
			LOG.debug("Relative path '{}' was not be found by this classloader.", resourcePath);
			return null;
		}
		LOG.trace("For {} found url: {}", resourcePath, url);

		try {
			return url.toURI();
		}
		catch (URISyntaxException e) {
			throw new IllegalStateException("URL '" + url + "' could not be converted to URI.", e);
		}
	}

	private static Path toPath(String resourcePath, URI absoluteUri, ClassLoader classLoader) {
		LOG.trace("toPath(resourcePath={}, absoluteUri={}, classLoader={})", resourcePath, absoluteUri, classLoader);

		// Exploded class directories map straight to a path. Any other scheme is treated as this
		// class's own jar.
		if ("file".equals(absoluteUri.getScheme())) {
			return Paths.get(absoluteUri);
		}

		// resources are within jar file
		URL jarLocation = SqlResourceProvider.class.getProtectionDomain().getCodeSource().getLocation();
		Path jarFile;
		try {
			jarFile = Paths.get(jarLocation.toURI());
			LOG.trace("jar file path: {}", jarFile);
		}
		catch (URISyntaxException e) {
			throw new IllegalStateException("Could not get own jar file path for location: " + jarLocation + "!", e);
		}

		FileSystem fileSystem;
		try {
			fileSystem = FileSystems.newFileSystem(jarFile, classLoader);
		}
		catch (IOException e) {
			throw new IllegalStateException("Could not create virtual jar file system for: " + jarFile + "!", e);
		}

		// The resource path is looked up from the jar root, e.g.
		// "cz/talretro/sql/resources/toInclude".
		return fileSystem.getPath(resourcePath);
	}

	/**
	 * Joins with exactly one "/" between the parts. A null or empty relative path returns root
	 * unchanged.
	 */
	private static String joinPaths(String rootPath, String relativePath) {
		if (relativePath == null || relativePath.isEmpty()) {
			return rootPath;
		}
		if (rootPath == null) {
			return relativePath;
		}
		if (rootPath.endsWith("/")) {
			return rootPath + relativePath;
		}
		else {
			return rootPath + "/" + relativePath;
		}
	}

}
