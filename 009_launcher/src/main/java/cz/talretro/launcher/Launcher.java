/*
 * Picks a versioned library directory at run time and launches the desktop client from it, and
 * optionally an embedded server first, each run in a class realm that imports the launcher API.
 * The main method may start the server on a daemon thread, then calls start for the client. The
 * start method spawns a daemon thread whenever a run is requested and blocks in wait until
 * execute() asks for another run or the last run ends. Each run calls findForVersion, which ranks
 * candidate directories with the nested comparator and hands the chosen one to LauncherRunner. The
 * request flag, quit flag and running count are shared across these threads, and the flag and
 * wait/notify are guarded by the Launcher's monitor.
 */
package cz.talretro.launcher;

import cz.cymebex.fixopia.swing.ErrorInfo;
import cz.cymebex.fixopia.swing.FixopiaDialog;
import cz.talretro.launcher.api.LauncherRelaunch;
import cz.talretro.launcher.tool.ContentLoader;
import cz.talretro.launcher.tool.LauncherRunner;
import cz.talretro.launcher.tool.LauncherTool;
import cz.talretro.util.DirectoryDetection;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.classworlds.ClassRealm;
import org.codehaus.classworlds.ClassWorld;
import org.codehaus.classworlds.ClassWorldException;
import org.codehaus.classworlds.NoSuchRealmException;

public class Launcher extends LauncherRelaunch {

    /**
     * Integrated library directory; it is always a candidate, whether or not a cache is given.
     */
    private final String installDir;
    /**
     * Root whose subdirectories are named by version; null limits the candidates to installDir, as
     * for the embedded server.
     */
    private final String localCache;
    /**
     * Starts true so the first pass of start launches a run without waiting for execute().
     */
    private boolean execute = true;
    /**
     * Set when the running count drops back to zero, which ends the start loop.
     */
    protected boolean quit = false;
    /**
     * Runs counted but not yet finished; the count also feeds the runner's id.
     */
    protected final AtomicInteger runningCount = new AtomicInteger();
    /**
     * Passed unchanged to every run.
     */
    private final String[] args;

    public Launcher(String localCache, String installDir, String[] args) {
        this.installDir = installDir;
        this.localCache = localCache;
        this.args = args;
        // Registers this launcher through the base class, whose instance() is where each run reads
        // the requested version.
        setInstance(this);
    }

    /**
     * Immutable pair of a directory path and the version label it was chosen for.
     */
    public static class VersionDir {

        private final String dir;
        private final String version;

        public String getDir() {
            return dir;
        }

        public String getVersion() {
            return version;
        }

        public VersionDir(String dir, String version) {
            this.dir = dir;
            this.version = version;
        }
    }

    /*
     * Order of selection:
     * 1. the requested version, if it is present and valid for the variant
     *    (first in the known versions, then in the cache directory tree),
     * 2. the highest valid version that is not a SNAPSHOT,
     * 3. the highest valid version of any kind.
     */
    private VersionDir findForVersion(String requestedVersion, LauncherTool.Variant variant) throws IOException {
        // map version=folder name
        Map<String, String> versionMap = new LinkedHashMap<>();

        // load integrated version
        String myVersion = ContentLoader.getVersion(installDir);

        // add integrated version
        versionMap.put(myVersion, installDir);

        // add versions stored in the local cache
        if(localCache != null) {
            // list() gives null when the path is not a readable directory, and the cache is then
            // skipped.
            String[] installedVersions = new File(localCache).list();
            if (installedVersions != null) {
                for(String v: installedVersions) {
                    // A cache folder named like the integrated version is ignored, so the install
                    // directory wins for that version.
                    if (!v.equals(myVersion)) {
                        File versionDirFile = new File(localCache + File.separator + v + File.separator);
                        File f = new File(localCache + File.separator + v + File.separator + variant.getFile());
                        // A folder counts only if it holds the variant's file.
                        if (versionDirFile.isDirectory() && f.exists()) {
                            versionMap.put(v, versionDirFile.getCanonicalPath());
                        }
                    }
                }
            }
        } 
        if (requestedVersion != null) { // try to return requested version
            // try static version folder
            String dir = versionMap.get(requestedVersion);
            // If verification fails here, the search moves on to the cache tree and then to the
            // default choice, without an error.
            if (dir != null && LauncherTool.verifyLocalInfo(dir, variant)) {
                return new VersionDir(dir, requestedVersion);
            }
            // search the cache for a directory named after the requested version, up to two levels deep
            BiPredicate<Path, BasicFileAttributes> matcher = (path, attr) -> attr.isDirectory() 
                    && path.getFileName().toString().equals(requestedVersion);
            
            // A depth of 2 covers the root, its children and their children; the first match in
            // traversal order is taken.
            Optional<VersionDir> requestedVersionFolder = Files.find(Path.of(DirectoryDetection.getCacheDir(8)), 2, matcher)
                    .findFirst()
                    .map(path -> new VersionDir(path.toString(), requestedVersion));
            
            if (requestedVersionFolder.isPresent() && LauncherTool.verifyLocalInfo(requestedVersionFolder.get().getDir(), variant)) {
                return requestedVersionFolder.get();
            }
        }
        
        // now try the highest version that is not a SNAPSHOT
        List<String> versions = new ArrayList<>();
        versions.addAll(versionMap.keySet());
        // The comparator sorts newest first, so both loops take the highest valid entry; e.g. 1.2,
        // 1.10 and 1.10-SNAPSHOT become 1.10-SNAPSHOT, 1.10, 1.2, and this loop picks 1.10.
        Collections.sort(versions, new FlexiBeeVersionComp());
        for (String version : versions) {
            if (version != null && version.contains("SNAPSHOT")) {
                continue;
            }
            String dir = versionMap.get(version);
            if (LauncherTool.verifyLocalInfo(dir, variant)) {
                return new VersionDir(dir, version);
            }
        }

        // now try to find any correct version
        for (String version: versions) {
            String dir = versionMap.get(version);
            if (LauncherTool.verifyLocalInfo(dir, variant)) {
                return new VersionDir(dir, version);
            }
        }
        // Thrown inside the run thread, where start's handler shows it in the error dialog.
        throw new IllegalStateException("Can't find any version to launch");
    }

    /**
     * Requests another run of the launched application.
     */
    @Override
    public void execute() {
        // notify needs the monitor; it wakes the start loop, which launches one more run on its
        // next pass, but only while that loop has not yet quit.
        synchronized (this) {
            execute = true;
            this.notify();
        }
    }

    public static void main(String[] args) {
        // The launched realms import the launcher API from the realm "launcher".
        main(args, new ClassWorld("launcher", Launcher.class.getClassLoader()));
    }

    public static void main(String[] args, final ClassWorld classWorld) {
        // Called before any directory lookup or launch.
        LauncherTool.acquire();
        String localCache = DirectoryDetection.getCacheDir();
        String installDir = DirectoryDetection.getInstallLibDir();
        // A leading "-c value" pair starts the server; e.g. ["-c","x","--foo"] gives the server
        // ["-c","x","--internal"] and the client ["--foo"].
        if (args.length >= 2 && "-c".equals(args[0])) {
            final String serverArgs[] = new String[3];
            serverArgs[0] = args[0];
            serverArgs[1] = args[1];
            // always start the embedded server as internal
            serverArgs[2] = "--internal";
            
            Thread t = new Thread(new Runnable() {
                
                @Override
                public void run() {
                    // A null cache means the server looks only at the install directory and the
                    // requested-version tree search.
                    Launcher launcher2 = new Launcher(null, installDir, serverArgs);
                    launcher2.start(
                        "cz.talretro.net.server.TalreTroServer",
                        LauncherTool.Variant.SERVER,
                        classWorld
                    );
                }
            });
            // Daemon, so only the client's start loop on the main thread holds the process open.
            t.setDaemon(true);
            t.setName("TalreTro Server Launcher");
            t.start();

            // Drops the server pair so the client sees only the remaining arguments.
            args = Arrays.copyOfRange(args, 2, args.length);
        }
        Launcher launcher = new Launcher(localCache, installDir, args);
        // Blocks the main thread until every client run has ended.
        launcher.start(
            "cz.talretro.uiswing.TalreTro",
            LauncherTool.Variant.CLIENT,
            classWorld
        );
    }

    /**
     * Wraps any throwable in an error dialog with no parent window; run threads call it for each
     * failed run.
     */
    public void reportToFixopia(Throwable cause) {
        ErrorInfo info = new ErrorInfo("Error", "Error in Launcher",
                cause);
        FixopiaDialog tb = new FixopiaDialog(null, info);
        tb.showDialog();
    }

    /**
     * Runs the given class in a daemon thread whenever execution is requested
     * and waits until all runs have finished.
     */
    protected void start(
            final String className,
            final LauncherTool.Variant variant,
            final ClassWorld classWorld
    ) {

        // The quit flag is re-checked after every wake, so an interrupt or a spurious wakeup just
        // loops again.
        while (!quit) {
            synchronized (this) {
                if (this.execute) {
                    // Counted before the thread starts, so a run that ends at the same moment
                    // cannot see zero while this one is still pending.
                    this.runningCount.getAndIncrement();
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Launcher.this.execute(className, variant, classWorld);
                            } catch (Throwable e) {
                                // Throwable is caught so that failures, including a missing
                                // version, reach the dialog instead of ending the thread silently.
                                reportToFixopia(e);
                            } finally {
                                // The last run to finish sets quit and wakes the loop, which then
                                // returns.
                                int running = runningCount.decrementAndGet();
                                if (running == 0) {
                                    synchronized (Launcher.this) {
                                        Launcher.this.quit = true;
                                        Launcher.this.notify();
                                    }

                                }
                            }
                        }
                    });
                    t.setDaemon(true);
                    t.setName("Launcher");
                    t.start();
                    // Cleared only after the launch, so several execute() calls made before the
                    // loop wakes lead to just one run.
                    this.execute = false;
                }
                try {
                    // wait releases the monitor, so execute() and finishing threads can take it to
                    // notify.
                    this.wait();
                } catch (InterruptedException ex) {
                }
            }
        }
    }

    /**
     * Finds the version to run and executes the class in its own class realm
     * with the launcher API imported.
     */
    protected void execute(
            final String className,
            final LauncherTool.Variant variant,
            final ClassWorld classWorld
    ) throws IOException, ClassWorldException {
        // A null requested version leaves findForVersion to its default choice.
        String version = LauncherRelaunch.instance().getValue(RUN_VERSION);
        final VersionDir dir = findForVersion(version, variant);
        // The runner gets the requested version as passed in, which may be null, not the label of
        // the chosen directory.
        new LauncherRunner(classWorld) {
            public String getId() {
                // The id is the running count at the time of the call, e.g. "1" while only one run
                // is active.
                return "" + runningCount.get();
            }

            @Override
            public boolean isExcluded(String name) {
                // Entries with this prefix stay out of the run's realm; the API package comes from
                // the import below instead.
                return name.startsWith("talretro-launcher-api");
            }

            @Override
            public String getInfo() {
                return " version " + dir.getVersion();
            }

            public void prepareClassRealm(ClassRealm cr)
                    throws NoSuchRealmException {
                // "launcher" is the realm created in the one-argument main.
                cr.importFrom("launcher", "cz.talretro.launcher.api");
            }
        }.execute(dir.getDir(), className, variant, args, version);
    }

    /**
     * Orders versions newest first: compare is negative when o1 ranks higher, and null counts as
     * lowest, so it sorts first.
     */
    static class FlexiBeeVersionComp implements Comparator<String> {

        private static final String DEVEL_SIGN = "SNAPSHOT";
        private static final String ALFA_SIGN = "alfa";
        private static final String BETA_SIGN = "beta";
        private static final String RC_SIGN = "rc";

        /**
         * Matches from the first character that is neither a digit nor a dot up to the end.
         */
        private static final String SPECIAL_SIGN = "[^\\d\\.].*";
        private static final String DELIMITER = "[.]";

        @Override
        public int compare(String o1, String o2) {
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            if (o1.equals(o2)) {
                return 0;
            }
            
            VersionInfo ver1 = new VersionInfo(o1);
            VersionInfo ver2 = new VersionInfo(o2);
            
            int[] version1 = ver1.getVersion();
            int[] version2 = ver2.getVersion();

            // The first differing number decides, higher first; e.g. 1.10 precedes 1.9 because 10
            // is greater than 9.
            int minLength = Math.min(version1.length, version2.length);
            for (int i = 0; i < minLength; i++) {
                int v1 = version1[i];
                int v2 = version2[i];

                if (v1 > v2) {
                    return -1;
                } else if (v1 < v2) {
                    return 1;
                }
            }

            // development versions are ordered by their revision number
            if (ver1.getVersionType() == VersionType.DEVEL || ver2.getVersionType() == VersionType.DEVEL) {
                // The higher trailing revision goes first; NORMAL has -1, so "1.2-SNAPSHOT" (0)
                // precedes "1.2".
                return comapreInts(ver2.getSpecialVersion(), ver1.getSpecialVersion());
            }
            // number of minor versions is different
            if (version1.length != version2.length) {
                // More number parts go first, e.g. "1.2.1" before "1.2", and also "1.2.0" before
                // "1.2".
                return version1.length > version2.length ? -1 : 1;
            }
            if (ver1.getVersionType() == VersionType.SPECIAL && ver2.getVersionType() == VersionType.SPECIAL) {
                // Both are special versions with the same numbers, so the higher trailing number
                // goes first.
                return comapreInts(ver2.getSpecialVersion(), ver1.getSpecialVersion());
            }
            if (ver1.getVersionType() == VersionType.SPECIAL || ver2.getVersionType() == VersionType.SPECIAL) {
                // A special version precedes any other version with the same numbers.
                return ver1.getVersionType() == VersionType.SPECIAL ? -1 : 1;
            }

            if (VersionType.isAlfaBetaOrRC(ver1.getVersionType()) && VersionType.isAlfaBetaOrRC(ver2.getVersionType())) {
                // RC precedes beta, which precedes alfa; with the same type, the higher trailing
                // number goes first.
                int result = VersionType.compareABR(ver1.getVersionType(), ver2.getVersionType());
                if (result != 0) {
                    return result;
                }
                return comapreInts(ver2.getSpecialVersion(), ver1.getSpecialVersion());
            } else if (VersionType.isAlfaBetaOrRC(ver1.getVersionType()) || VersionType.isAlfaBetaOrRC(ver2.getVersionType())) {
                // A plain release precedes a pre-release with the same numbers, e.g. "2.0" before
                // "2.0-rc1".
                return VersionType.isAlfaBetaOrRC(ver1.getVersionType()) ? 1 : -1;
            }
            

            // Reached for distinct strings of equal rank, e.g. "1.02" and "1.2".
            return 0;
        }

        /**
         * Empty, non-numeric or overflowing tokens count as 0, e.g. the empty middle token of
         * "1..2".
         */
        private int getIntFromString(String strNum) {
            int num;
            try {
                num = Integer.parseInt(strNum);
            } catch (NumberFormatException exc) {
                num = 0;
            }
            return num;
        }
        
        /**
         * Returns -1, 0 or 1 like Integer.compare.
         */
        private int comapreInts(int x, int y) {
            return (x < y) ? -1 : ((x == y) ? 0 : 1);
        }
        
        private enum VersionType {
            NORMAL, 
            ALFA,
            BETA,
            DEVEL,
            RC,
            SPECIAL;
            
            public static boolean isAlfaBetaOrRC(VersionType verInf) {
                return verInf == ALFA || verInf == BETA || verInf == RC;
            }
            
            public static int compareABR(VersionType ver1, VersionType ver2) {
                if (ver1 == ver2) {
                    return 0;
                }
                // Lower values sort first: RC is 1, BETA is 2, ALFA is 3.
                int priority1 = ver1 == RC ? 1 : ver1 == BETA ? 2 : ver1 == ALFA ? 3 : 0;
                int priority2 = ver2 == RC ? 1 : ver2 == BETA ? 2 : ver2 == ALFA ? 3 : 0;
                if (priority1 < priority2) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
        
        /**
         * Splits a version string into its type, its dot-separated numbers and a trailing
         * revision.
         */
        public class VersionInfo {
            
            private final VersionType versionType;
            private final int specialVersion;
            private final int[] version;
            
            public VersionInfo(String version) {
                // Substring checks run in a fixed order, so any "rc" in the string makes it RC
                // unless alfa, beta or SNAPSHOT is found first.
                versionType = getVersionTypeFromString(version);
                
                if (versionType == VersionType.NORMAL || versionType == VersionType.SPECIAL) {
                    if (versionType == VersionType.SPECIAL) {
                        specialVersion = getAbnormalVersion(version);
                        // E.g. "1.2.3-hotfix2" keeps revision 2 and the numbers "1.2.3".
                        version = version.replaceAll(SPECIAL_SIGN, "");
                    } else {
                        specialVersion = -1;
                    }
                } else {
                    specialVersion = getAbnormalVersion(version);
                    // Removes the sign, one optional separator before it, and everything after it;
                    // e.g. "1.2-rc3" becomes "1.2" with revision 3.
                    version = version.replaceAll("(\\D)?(" + DEVEL_SIGN + "|" + ALFA_SIGN + "|" + BETA_SIGN + "|" + RC_SIGN + ").*", "");                   
                }
                                
                // split drops trailing empty tokens, so "1.2." yields [1, 2].
                String tokens[] = version.split(DELIMITER);
                this.version = new int[tokens.length];
                for(int i=0; i < tokens.length; i++) {
                    this.version[i] = getIntFromString(tokens[i]);
                }
            }

            private VersionType getVersionTypeFromString(String version) {
                if (version.contains(ALFA_SIGN)) {
                    return VersionType.ALFA;
                } else if (version.contains(BETA_SIGN)) {
                    return VersionType.BETA;
                } else if (version.contains(DEVEL_SIGN)) {
                    return VersionType.DEVEL;
                } else if (version.contains(RC_SIGN)) {
                    return VersionType.RC;
                } else if (Pattern.compile(SPECIAL_SIGN).matcher(version).find()) {
                    return VersionType.SPECIAL;
                } 
                return VersionType.NORMAL;
            }
            
            private int getAbnormalVersion(String dev) {
                String devRevision;
                // Takes only digits at the very end; "1.2-beta" has none and gets revision 0.
                Matcher m = Pattern.compile("\\d+$").matcher(dev);
                if (m.find()) {
                    devRevision = m.group();
                } else {
                    devRevision = "0";
                }
                return getIntFromString(devRevision);
            }

            public int[] getVersion() {
                return version;
            }

            public VersionType getVersionType() {
                return versionType;
            }

            public int getSpecialVersion() {
                return specialVersion;
            }
        }
    }
}
