/*
 * Embeds a page view from the chosen provider with an optional loading bar beneath it, without the
 * heavy panel's close button or debug bar. The constructor wires a listener whose callbacks run on
 * the Swing event thread, forwarding status to the GUI and progress to onProgressChanged, and
 * returns early with an empty panel when the backend has no view. load navigates and, when
 * showLoadingProgress is on, shows the bar until progress reaches 100. The owner form, which may
 * be null, only supplies the bar's text.
 */
package cz.talretro.uiswing.browser;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Browser panel - "lite" verze
 *
 */
public class WSBrowserPanelLite extends JPanel {
    private static final Logger LOG = LoggerFactory.getLogger(WSBrowserPanelLite.class);

    private WSFormPane ownerForm;
    private WebBrowserPanel browserPanel;
    private JComponent jfxPanel;
    private WSGUIPanel gui;
    private JProgressBar progressBar;
    /**
     * Off by default, so the bar stays hidden unless a caller turns this on before loading.
     */
    private boolean showLoadingProgress;

    public WSBrowserPanelLite(final WSGUIPanel gui, WSFormPane ownerForm) {
        super(new BorderLayout());
        this.gui = gui;
        this.ownerForm = ownerForm;
        browserPanel = BrowserProviderTool.getProvider().getNewBrowser();
        jfxPanel = browserPanel.getWebView();
        // Without a view nothing is added and progressBar stays null, so showLoadingProgress must
        // stay off for such panels.
        if (jfxPanel == null) {
            return;
        }
        browserPanel.addListener(new WebBrowserPanel.WebBrowserListener() {

            @Override
            public void titleChanged(final String newTitle) {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        onTitleChange(newTitle);
                    }
                });
            }

            @Override
            public void exception(final String location, final Throwable exception) {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        JOptionPane.showMessageDialog(WSBrowserPanelLite.this,
                                (exception != null) ? location + "\n" + exception.getMessage() : location + "\nUnexpected error.",
                                "Loading error...",
                                JOptionPane.ERROR_MESSAGE);
                    }
                });
            }

            // Unlike the heavy panel, status is always forwarded, though only when a GUI was
            // given.
            @Override
            public void statusChanged(final String status) {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        if (gui != null) {
                            gui.setStatusMessage(status);
                        }
                    }
                });
            }

            @Override
            public void locationChanged(final String url) {
            }

            @Override
            public void progressChanged(final int percent) {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        onProgressChanged(percent);
                    }
                });
            }
        });

        add(jfxPanel, BorderLayout.CENTER);
        progressBar = createProgressBar();
        // Created hidden; load makes it visible.
        progressBar.setVisible(false);
        add(progressBar, BorderLayout.SOUTH);
    }

    /**
     * Protected so subclasses can supply another bar. Indeterminate mode shows only that loading
     * is under way, not a percentage; the text comes from the owner's "dataLoading" message, with
     * the fixed fallback also used when there is no owner.
     */
    protected JProgressBar createProgressBar() {
        final JProgressBar bar = new JProgressBar();
        bar.setStringPainted(true);
        bar.setString(ownerForm != null ? ownerForm.getMessage("dataLoading", "Načítají se data...") : "Načítají se data...");
        bar.setIndeterminate(true);
        bar.setPreferredSize(new Dimension(100, 19));
        return bar;
    }

    /**
     * The bar is shown after navigation starts; onProgressChanged hides it again.
     */
    public void load(String url) {
        browserPanel.load(url);
        if (showLoadingProgress) {
            progressBar.setVisible(true);
        }
    }

    public void onTitleChange(String title) {
        ;
    }

    /**
     * Hides the bar at 100 or above; for example 37 leaves it showing and 100 hides it.
     * Overridable, and always called on the event thread.
     */
    public void onProgressChanged(final int percent) {
        if (showLoadingProgress && percent >= 100) {
            progressBar.setVisible(false);
        }
    }

    /**
     * Releases the backend; not called from within this class.
     */
    public void dispose() {
        browserPanel.dispose();
    }

    public WSFormPane getOwnerForm() {
        return ownerForm;
    }

    public void setShowLoadingProgress(boolean showLoadingProgress) {
        this.showLoadingProgress = showLoadingProgress;
    }

    public boolean isShowLoadingProgress() {
        return showLoadingProgress;
    }


    /**
     * Standalone demo with no GUI or owner form: the status null check and the progress bar's
     * fallback text cover the missing pieces, and the page loads only after the frame is shown on
     * the event thread.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame((String) null, (GraphicsConfiguration) null);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        final WSBrowserPanelLite panel = new WSBrowserPanelLite((WSGUIPanel) null, (WSFormPane) null);
        panel.setShowLoadingProgress(true);
        frame.add(panel);
        frame.setPreferredSize(new Dimension(1200, 800));
        frame.pack();
        frame.setLocationRelativeTo(null);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.setVisible(true);
                panel.load("http://www.browser-demo.example/");
            }
        });

    }

}
