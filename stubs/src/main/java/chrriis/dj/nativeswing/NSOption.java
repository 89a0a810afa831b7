// Stand-in for chrriis.dj.nativeswing.NSOption of DJ Native Swing, which no registry serves.
package chrriis.dj.nativeswing;

public class NSOption {

    private final Object id;

    public NSOption(Object id) {
        this.id = id;
    }

    public Object getID() {
        return id;
    }
}
