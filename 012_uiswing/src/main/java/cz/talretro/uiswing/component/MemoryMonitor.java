/*
 * Samples the JVM heap once a second on a background thread and plots the used share of the
 * allocated heap as a yellow line. Allocated and used kilobytes are printed above and below the
 * graph. MemoryMonitor only frames a Surface, so the caller must call surf.start() to begin
 * sampling and surf.stop() to end it. The sampler writes the shared history buffer and the paint
 * code reads it, both under a lock on that array.
 */
package cz.talretro.uiswing.component;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Graf vyuziti pameti JVM (testovaci panel). Mereni bezi ve vlakne {@link Surface#thread}, ktere
 * se spousti {@link Surface#start()} a zastavuje {@link Surface#stop()}.
 */
public class MemoryMonitor extends JPanel {

    public final Surface surf;

    public MemoryMonitor() {
        super(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder("Memory Monitor"));
        surf = new Surface();
        add(surf, BorderLayout.CENTER);
    }

    /**
     * Plocha grafu.
     */
    public static class Surface extends JPanel implements Runnable {

        /** Vlakno mereni; null pokud mereni nebezi. */
        public volatile Thread thread;

        private final long sleepAmount = 1000;
        /**
         * Holds the last 200 samples as fractions from 0 to 1, oldest first; count is the number
         * of filled slots.
         */
        private final float[] history = new float[200];
        private int count;

        public Surface() {
            setBackground(Color.BLACK);
            setPreferredSize(new Dimension(200, 120));
        }

        public void start() {
            thread = new Thread(this, "MemoryMonitor");
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.setDaemon(true);
            thread.start();
        }

        public synchronized void stop() {
            // Clearing the field ends the loop in run. notifyAll wakes the sampler from its
            // one-second wait, so it exits at once instead of after the timeout.
            thread = null;
            notifyAll();
        }

        public void run() {
            Thread me = Thread.currentThread();
            // The loop runs only while this thread is still the registered one, so a later start()
            // or stop() retires it.
            while (thread == me) {
                Runtime rt = Runtime.getRuntime();
                float used = (float) (rt.totalMemory() - rt.freeMemory()) / rt.totalMemory();
                synchronized (history) {
                    // When the buffer is full, the samples shift left by one, dropping the oldest,
                    // and the new sample goes into the last slot.
                    if (count == history.length) {
                        System.arraycopy(history, 1, history, 0, history.length - 1);
                        count--;
                    }
                    history[count++] = used;
                }
                repaint();
                synchronized (this) {
                    try {
                        wait(sleepAmount);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g;
            int w = getWidth();
            int h = getHeight();
            Runtime rt = Runtime.getRuntime();
            long total = rt.totalMemory();
            long free = rt.freeMemory();

            g2.setColor(Color.GREEN);
            g2.drawString((total / 1024) + "K allocated", 4, 12);
            g2.drawString(((total - free) / 1024) + "K used", 4, h - 4);

            int top = 16;
            int graphH = h - top - 18;
            if (graphH <= 0) {
                return;
            }
            g2.setColor(new Color(46, 139, 87));
            g2.draw(new Rectangle2D.Float(2, top, w - 5, graphH));

            g2.setColor(Color.YELLOW);
            g2.setStroke(new BasicStroke(1f));
            synchronized (history) {
                float step = count > 1 ? (float) (w - 6) / (history.length - 1) : 0;
                for (int i = 1; i < count; i++) {
                    float x1 = 3 + (i - 1) * step;
                    float x2 = 3 + i * step;
                    // Higher usage plots higher. With h = 120, graphH is 86, so a sample of 0.25
                    // lands at y = 16 + 86 * 0.75 = 80.5.
                    float y1 = top + graphH * (1 - history[i - 1]);
                    float y2 = top + graphH * (1 - history[i]);
                    g2.draw(new Line2D.Float(x1, y1, x2, y2));
                }
            }
        }
    }
}
