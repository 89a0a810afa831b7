package cz.talretro.uiswing;

import cz.talretro.INewsBreaker;

import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewsBreakerThread
    extends Thread {

    /** Logovací framework. */
    private static final Logger LOG = LoggerFactory.getLogger(NewsBreakerThread.class);

    /** Řídicí komponenta programu. */
    private WSGUIPanel gui;
    /** Časovač úloh. */
    private Timer timer = null;

    public NewsBreakerThread(WSGUIPanel gui) {
        this.gui = gui;
    }

    public void close() {
        timer.cancel();
        interrupt();
    }

    /**
     * Metoda volaná pro <code>start()</code> threadu.
     */
    public void run() {
        // The first check runs one interval after start, then every 300000 ms (5 × 60 × 1000).
        final long interval = 5 * 60 * 1000L; //5 minut
        //inicializace časovače
        timer = new Timer();
        //spuštění zjištování nových zpráv
        timer.schedule(new NewsBreakerTask(), interval, interval);
    }

    /**
     * Časovaná úloha hledající nové zprávy v novinkách.
     */
    class NewsBreakerTask
        extends TimerTask {

        /** Příznak je-li k dispozici předešlá novinka. */
        private boolean newsRead = false;

        /**
         * readNews gets true on the first call and after any call that returned false, and false
         * after one that returned true.
         */
        public void run() {
            // No project or no news source means this tick is skipped, and the flag keeps its last
            // value.
            if ((gui.getProject() == null) || (gui.getProject().getNewsBreaker() == null)) {
                //žádná možnost načtení novinek
                return;
            }
            //nalezeno rozhraní novinek
            //získání referencí
            INewsBreaker newsBreaker = gui.getProject().getNewsBreaker();
            //hledání nových novinek
            newsRead = newsBreaker.readNews(!newsRead);
        }
    }

}
