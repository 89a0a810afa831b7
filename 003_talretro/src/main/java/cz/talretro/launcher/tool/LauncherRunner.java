/*
 * Loads and starts a program's main class in one of three ways chosen by execute. It calls the
 * class directly when running from an IDE without a version, or starts a separate JVM when the
 * directory lies under the cache root with a Java executable beside it. Otherwise it builds a
 * fresh ClassWorlds realm from the variant's file list. Subclasses supply the realm id suffix, the
 * excluded paths and any realm preparation. The realm is kept in cr, so getClassLoader must run
 * before executeInternal or dispose.
 */
package cz.talretro.launcher.tool;

import cz.talretro.launcher.api.LauncherRelaunch;
import cz.talretro.util.DirectoryDetection;
import cz.talretro.util.WSOSUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.codehaus.classworlds.ClassRealm;
import org.codehaus.classworlds.ClassWorld;
import org.codehaus.classworlds.ClassWorldException;
import org.codehaus.classworlds.NoSuchRealmException;

public abstract class LauncherRunner {
	private ClassRealm cr;
	private final ClassWorld classWorld;
	
	public LauncherRunner(ClassWorld classWorld) {
		this.classWorld = classWorld;
	}
	
	public abstract String getId();
	public abstract boolean isExcluded(String path);
	public abstract String getInfo();
	public abstract void prepareClassRealm(final ClassRealm world) throws NoSuchRealmException;
	
	
	/**
	 * Looks the class up through the current realm and calls its static main(String[])
	 * reflectively; every checked reflection failure is rethrown wrapped in a RuntimeException.
	 */
	private void executeInternal(String className, String[] args){
		try {
			Class<?> clazz = cr.loadClass(className);
			Method mainMethod = clazz.getMethod("main", new Class[]{String[].class});
			if (!Modifier.isStatic(mainMethod.getModifiers())) {
				throw new RuntimeException("Method 'main' must be static");
			}
			mainMethod.invoke(null, new Object[]{args});
				
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}		
	}
	
	public ClassLoader getClassLoader(String dir, LauncherTool.Variant variant) throws IOException, ClassWorldException {
		return getClassLoader(dir, variant, null);
	}
	
	public ClassLoader getClassLoader(String dir, LauncherTool.Variant variant, ClassRealm parent) throws IOException, ClassWorldException {
		// Validation also rejects a missing or empty list, so loadFromDir below does not return
		// null here.
		if (!LauncherTool.verifyLocalInfo(dir, variant)) {
			throw new RuntimeException(String.format("Local repository '%s' for variant %s is invalid",dir,variant));
		}
		if (parent != null) {
			// The realm id joins the variant name and getId, e.g. CLIENT and "main" give
			// "CLIENT-main".
			cr = parent.createChildRealm(variant.name()+"-"+getId());
		} else {
			cr = classWorld.newRealm(variant.name()+"-"+getId(), ClassLoader.getSystemClassLoader());
		}
		prepareClassRealm(cr);
		Map<String,FileEntry> localContent = ContentLoader.loadFromDir(dir, variant);
		for(Map.Entry<String,FileEntry> e:localContent.entrySet()) {
			FileEntry entry = e.getValue();
			if (isExcluded(entry.getFile())) {
				continue;
			}
			File f = new File(dir,entry.getFile());
			// Adds each listed file, resolved against dir, to the realm's classpath unless the
			// subclass excludes it.
			cr.addConstituent(f.toURI().toURL());
		}					
		System.out.println("Running "+cr.getId()+" "+getInfo());
		return cr.getClassLoader();
	}
	
	public void dispose() throws ClassWorldException {
		System.out.println("Stopping realm "+cr.getId());
		classWorld.disposeRealm(cr.getId());
	}
	
	public void execute(final String dir, final String className, final LauncherTool.Variant variant, final String[] args, final String version) throws IOException, ClassWorldException {
		if (runFromIDE(className, args, version)) {
			return;
		}
		if (shouldRunAsNewJavaInstance(dir)) {
			runAsNewJavaInstance(dir, className);
			return;
		}
		// In-process path: the realm's loader becomes the thread context loader for the call, and
		// the finally block restores the previous loader and disposes the realm even when main
		// throws.
		final ClassLoader classLoader = getClassLoader(dir, variant);
		final ClassLoader parent = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(classLoader);
			executeInternal(className, args);
		} finally {
			Thread.currentThread().setContextClassLoader(parent);
			dispose();
		}
	}

	/**
	 * args is typed Object, so invoke wraps it as the single argument and main receives the whole
	 * array; the class is found through normal class loading, with no realm.
	 */
	private boolean runFromIDE(final String className, final Object args, final String version) {
		if (version == null && WSOSUtil.isRunningFromIDE(this.getClass())) {
			try {
				final Class<?> clazz = Class.forName(className);
				final Method mainMethod = clazz.getDeclaredMethod("main", String[].class);
				mainMethod.invoke(null, args);
				return true;
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}
		return false;
	}

	private static boolean shouldRunAsNewJavaInstance(final String dir) {
		// Both conditions are needed: a directory outside the cache root, or one with no Java
		// executable in its parent, runs in process.
		final boolean isInCache = dir.startsWith(DirectoryDetection.getCacheRootDir());
		final boolean javaExists = Paths.get(dir)
				.getParent()
				.resolve(DirectoryDetection.getJavaExecutableRelativePath())
				.toFile()
				.exists();

		return isInCache && javaExists;
	}

	private void runAsNewJavaInstance(final String dir, final String className) throws IOException {
		final LauncherRelaunch relaunch = LauncherRelaunch.instance();
		// Passes no session id but the relaunch username and data source, and turns on user
		// change, splash and update checks.
		InstanceRunner.runNewInstance(
				className,
				Path.of(dir),
				null,
				relaunch.getValue(LauncherRelaunch.USERNAME),
				relaunch.getValue(LauncherRelaunch.DATA_SOURCE),
				true,
				true,
				true);
	}

}
