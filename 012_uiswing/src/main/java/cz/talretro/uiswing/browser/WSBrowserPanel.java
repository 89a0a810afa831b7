/*
 * Shows a page in a panel with a close button below it, using a fresh WebBrowserPanel from the
 * chosen provider. The constructor registers the panel with the GUI, then either hands the URL to
 * an external browser and stops, leaving the panel empty, or places the embedded view in the
 * centre and wires a listener whose callbacks are replayed on the Swing event thread. When
 * WSUIUtil.TEST is set, enableDebug adds a URL bar with a progress indicator above the view and a
 * second, logging listener. The frame field is only stored and returned for callers.
 */
package cz.talretro.uiswing.browser;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Browser panel - "heavy" verze
 *
 */
public class WSBrowserPanel extends JPanel {

    final private static Logger LOG = LoggerFactory.getLogger(WSBrowserPanel.class);
    /**
     * Package-private, so same-package code can reach the backend directly.
     */
    WebBrowserPanel browserPanel;

    /**
     * The backend's view component; stays null when the backend has none.
     */
    private JComponent jfxPanel;
    private JButton btnGo;
    private JButton btnClose;
    private JProgressBar progressBar;
    private JTextField txtURL;
    private JFrame frame;

    public WSBrowserPanel(final WSGUIPanel gui, String url) {
        super(new BorderLayout());
        // Requires a provider: when BrowserProviderTool found none, getProvider returns null and
        // this line throws NullPointerException.
        browserPanel = BrowserProviderTool.getProvider().getNewBrowser();
        // Registration happens before the early return, so panels without a view are registered
        // too.
        gui.addBrowser(this);
        if (isWithoutWebView()) {
            browserPanel.load(url);
            // No close button or view is added in this case, so the panel stays empty.
            return;
        } else {
            jfxPanel = browserPanel.getWebView();
            jfxPanel.setPreferredSize(new Dimension(800, 480));
            browserPanel.load(url);
            // Debug widgets exist only when TEST is set; otherwise txtURL and progressBar stay
            // null, which the listener's null checks allow for.
            if (isDebugEnabled()) {
                enableDebug();
            }

            // Each Swing update is posted with invokeLater so it runs on the event thread whatever
            // thread the backend calls from; status, location and progress are dropped unless
            // debug is enabled.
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
                            JOptionPane.showMessageDialog(WSBrowserPanel.this,
                                    (exception != null) ? location + "\n" + exception.getMessage() : location + "\nUnexpected error.",
                                    "Loading error...",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    });
                }

                @Override
                public void statusChanged(final String status) {
                    if (isDebugEnabled()) {
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                if (gui != null) {
                                    gui.setStatusMessage(status);
                                }
                            }
                        });
                    }
                }

                @Override
                public void locationChanged(final String url) {
                    if (isDebugEnabled()) {
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                if (txtURL != null) {
                                    txtURL.setText(url);
                                }
                            }
                        });
                    }
                }

                @Override
                public void progressChanged(final int percent) {
                    if (isDebugEnabled()) {
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setValue(percent);
                                }
                            }
                        });
                    }
                }
            });
        }

        btnClose = new JButton(gui.getBundle().getButtonTitle("zavrit"));
        btnClose.setPreferredSize(new Dimension(107, 23));
        ActionListener close = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // Passes the clicked button to WSUISwingUtil.disposeDialogFor; any exception
                    // is logged instead of escaping the listener.
                    WSUISwingUtil.disposeDialogFor((JButton) e.getSource());
                } catch (Exception ex) {
                    LOG.error(ex.getMessage(), ex);
                }
            }
        };
        btnClose.addActionListener(close);
        JPanel closePanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        closePanel.add(btnClose, BorderLayout.CENTER);
        // View in the centre and close bar at the bottom; enableDebug has already put its bar at
        // the top.
        add(jfxPanel, BorderLayout.CENTER);
        add(closePanel, BorderLayout.SOUTH);

    }

    /**
     * Asks the backend on every call; true for the Desktop backend, whose getWebView returns null.
     */
    public boolean isWithoutWebView() {
        return browserPanel.getWebView() == null;
    }

    /**
     * Empty hook for subclasses, invoked on the event thread with each new page title.
     */
    public void onTitleChange(String title) {
        ;
    }

    /**
     * Releases the backend; the panel never calls this itself, so it is left to the owner.
     */
    public void dispose() {
        browserPanel.dispose();
    }

    /**
     * Debug mode follows the global WSUIUtil.TEST flag, read at each call.
     */
    public boolean isDebugEnabled() {
        return WSUIUtil.TEST;
    }

    /**
     * Builds the top bar: pressing Enter in the URL field and clicking GO both load the field's
     * text. It also registers a second listener, so in debug mode every event reaches both
     * listeners; for example progress 40 sets the bar twice and leaves it visible, while 100 hides
     * it.
     */
    private void enableDebug() {
        btnGo = new JButton("GO");
        txtURL = new JTextField(120);
        progressBar = new JProgressBar();
        progressBar.setPreferredSize(new Dimension(80, 18));
        progressBar.setStringPainted(true);

        ActionListener al = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                browserPanel.load(txtURL.getText());
            }
        };
        ActionListener reload = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                browserPanel.load(txtURL.getText());
            }
        };
        btnGo.addActionListener(reload);
        txtURL.addActionListener(al);
        JPanel topBar = new JPanel(new BorderLayout(5, 0));
        topBar.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
        topBar.add(txtURL, BorderLayout.WEST);
        topBar.add(progressBar, BorderLayout.CENTER);
        topBar.add(btnGo, BorderLayout.EAST);
        browserPanel.addListener(new WebBrowserListenerAdapter() {

            @Override
            public void exception(String location, Throwable exception) {
                System.out.println("Exception on: " + location);
                if (exception != null) {
                    LOG.error("Monitored exception.", exception);
                }
            }

            @Override
            public void statusChanged(String status) {
                System.out.println("Status changed " + status);
            }

            @Override
            public void progressChanged(final int percent) {
                if (progressBar != null) {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            // Hidden exactly at 100 percent, visible for any other value including
                            // 0.
                            progressBar.setVisible(percent != 100);
                            progressBar.setValue(percent);
                        }
                    });
                }
            }

            @Override
            public void titleChanged(String newTitle) {
                System.out.println("Title changed " + newTitle);
                super.titleChanged(newTitle);
            }

            @Override
            public void locationChanged(String url) {
                System.out.println("Location changed " + url);
                super.locationChanged(url);
            }

        });

        add(topBar, BorderLayout.NORTH);
    }

    /**
     * Stored for callers only; nothing in this class reads it.
     */
    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    public JFrame getFrame() {
        return frame;
    }

}
