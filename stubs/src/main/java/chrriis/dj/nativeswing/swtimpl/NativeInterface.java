// Stand-in for chrriis.dj.nativeswing.swtimpl.NativeInterface of DJ Native Swing, which no registry
// serves; there is no native (SWT) side, so open and the event pump only record the state.
package chrriis.dj.nativeswing.swtimpl;

public final class NativeInterface {

    private static volatile boolean open;

    private NativeInterface() {
    }

    public static void open() {
        open = true;
    }

    public static boolean isOpen() {
        return open;
    }

    public static void close() {
        open = false;
    }

    public static void runEventPump() {
        // no native event loop to run
    }
}
