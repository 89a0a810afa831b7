package cz.talretro.uiswing.util;

import javax.swing.SwingUtilities;

/**
 * Prace na pozadi ve vlastnim vlakne: {@link #construct()} bezi v pracovnim vlakne, po jejim
 * dokonceni se v AWT vlakne zavola {@link #finished()}; vysledek vraci {@link #get()}.
 */
public abstract class SwingWorker {

    /** Vysledek metody construct(). */
    private Object value;

    private final ThreadVar threadVar;

    /**
     * Vlakno pracovnika; po dokonceni nebo preruseni null.
     */
    private static class ThreadVar {
        private Thread thread;

        ThreadVar(Thread t) {
            thread = t;
        }

        synchronized Thread get() {
            return thread;
        }

        synchronized void clear() {
            thread = null;
        }
    }

    protected synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object x) {
        value = x;
    }

    /**
     * Prace provadena v pracovnim vlakne.
     *
     * @return vysledek pro {@link #get()}
     */
    public abstract Object construct();

    /**
     * Vola se v AWT vlakne po skonceni construct().
     */
    public void finished() {
    }

    /**
     * Prerusi pracovni vlakno.
     */
    public void interrupt() {
        Thread t = threadVar.get();
        if (t != null) {
            t.interrupt();
        }
        threadVar.clear();
    }

    /**
     * Pocka na dokonceni construct() a vrati jeji vysledek; pri preruseni cekajiciho vlakna vrati
     * null.
     */
    public Object get() {
        while (true) {
            Thread t = threadVar.get();
            if (t == null) {
                return getValue();
            }
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    /**
     * @return true, pokud pracovni vlakno jeste bezi
     */
    public boolean isAlive() {
        Thread t = threadVar.get();
        return t != null && t.isAlive();
    }

    /**
     * Pripravi pracovni vlakno; spousti se metodou {@link #start()}.
     */
    public SwingWorker() {
        final Runnable doFinished = new Runnable() {
            public void run() {
                finished();
            }
        };

        Runnable doConstruct = new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    threadVar.clear();
                }

                SwingUtilities.invokeLater(doFinished);
            }
        };

        Thread t = new Thread(doConstruct, "SwingWorker");
        threadVar = new ThreadVar(t);
    }

    /**
     * Spusti pracovni vlakno.
     */
    public void start() {
        Thread t = threadVar.get();
        if (t != null) {
            t.start();
        }
    }

    /**
     * Spusti pracovni vlakno s danou prioritou.
     */
    public void start(int priority) {
        Thread t = threadVar.get();
        if (t != null) {
            t.setPriority(priority);
            t.start();
        }
    }
}
