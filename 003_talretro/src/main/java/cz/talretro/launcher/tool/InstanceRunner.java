package cz.talretro.launcher.tool;

import cz.talretro.util.DirectoryDetection;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows running new java process.
 */
public final class InstanceRunner {
    private static final Logger LOG = LoggerFactory.getLogger(InstanceRunner.class);

    private static String[] programArgs = new String[0];

    private InstanceRunner() {
    }

    /**
     * Sets the original program arguments received. Those can then be passed to new instance.
     * @param args program arguments for this JVM.
     */
    public static void setProgramArgs(final String[] args) {
        programArgs = args;
    }

    /**
     * Runs new JVM with the specified class.
     *
     * @param className class to run in the new JVM.
     * @param path path to the local repo for this class
     * @param sessionId id of the session to reuse (or null).
     * @param username user to log in (or null).
     * @param hostAndPort URL and connection parameters (or null).
     * @param allowUserChange should the instance allow for user change from the UI.
     * @param addSplash should the splashscreen be present on startup?
     * @param checkUpdates should running instance check for updates?
     * @return started process
     * @throws IOException if the new JVM cannot be started.
     */
    public static Process runNewInstance(final String className, final Path path, final String sessionId, final String username, final String hostAndPort,
                                         final boolean allowUserChange, final boolean addSplash, final boolean checkUpdates)
            throws IOException {
        // The order matters: java executable, JVM options, system properties, classpath, main
        // class, then program arguments.
        final List<String> command = new ArrayList<>();
        command.add(getJavaPath(path));
        command.addAll(copyRuntimeArgs());
        if (addSplash) {
            // The splash image is taken from the install dir, not from the version dir.
            command.add("-splash:" + DirectoryDetection.getInstallDir() + File.separator + "splashscreen.png");
        }
        if (sessionId != null) {
            command.add("-Dafb.authsessionid=" + sessionId);
        }
        if (username != null) {
            command.add("-Dafb.login=" + username);
        }
        if (hostAndPort != null) {
            command.add("-Dafb.connection=" + hostAndPort);
        }

        // These two are always passed, so the child never inherits a default.
        command.add("-Dafb.allowuserchange=" + allowUserChange);
        command.add("-Dafb.checkupdate=" + checkUpdates);

        command.add("-classpath");
        command.add(createClasspath(path));
        command.add(className);
        // Any argument already in the command is skipped. This also drops a program argument equal
        // to the class name or to one of the options.
        for (final String arg : programArgs) {
            if (!command.contains(arg)) {
                command.add(arg);
            }
        }
        final ProcessBuilder pb = new ProcessBuilder(command);
        LOG.info("Running command: {}", pb.command());
        pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
        pb.redirectError(ProcessBuilder.Redirect.INHERIT);

        return pb.start();
    }

    /**
     * Prefers the java bundled beside the version dir's parent. Otherwise it falls back to the JVM
     * that is running now.
     */
    private static String getJavaPath(final Path versionPath) {
        final File javaFile = versionPath.getParent()
                .resolve(DirectoryDetection.getJavaExecutableRelativePath())
                .toFile();
        if (javaFile.exists()) {
            return javaFile.getAbsolutePath();
        }
        return Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    }

    private static List<String> copyRuntimeArgs() {
        final List<String> copy = new ArrayList<>();
        for (final String argument : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (isCopyable(argument)) {
                copy.add(argument);
            }
        }
        return copy;
    }

    /**
     * Matches by substring, not by prefix. Debugger agents are dropped so the child does not try
     * to bind the same debug address. The session id and connection are dropped because
     * runNewInstance sets them again from its own parameters.
     */
    private static boolean isCopyable(final String arg) {
        final String[] argsNotToCopy = {
                "-Xrunjdwp",
                "-agentlib:jdwp",
                "afb.authsessionid",
                "afb.connection"
        };
        for (final String prefix : argsNotToCopy) {
            if (arg.contains(prefix)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always reads the CLIENT list, whatever variant started the run.
     */
    private static String createClasspath(final Path libDir) throws IOException {
        final String separator = System.getProperties().getProperty("path.separator");
        final Path path = Paths.get(libDir.toString(), LauncherTool.Variant.CLIENT.getFile());

        final List<String> libs = Files.readAllLines(path, StandardCharsets.UTF_8);
        String cp = "\"" + separator;

        for (final String lib : libs) {
            final String libRecord = (lib == null) ? "" : lib.trim();
            if (!libRecord.isEmpty()) {
                // Only the first whitespace-separated field (the file name) is used. The size and
                // hash fields are ignored.
                cp = cp + libDir.toString() + File.separator + libRecord.split("\\s+", 2)[0] + separator;
            }
        }

        cp = cp + "\"";
        return cp;
    }
}
