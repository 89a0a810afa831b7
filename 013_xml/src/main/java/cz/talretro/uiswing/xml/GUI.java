/*
 * Shows Swing dialogs: plain information and error boxes, one reused progress window, and an error
 * dialog whose detail text is pulled out of an XML response. getErrorMessage parses the response
 * bytes and collects the text of every message element, plus each error inside results, result and
 * errors, prefixed with that result's request-id values that do not start with "ext:".
 * showErrorMessage(String, byte[]) calls getErrorMessage first and adds a scrollable text area
 * only when the gathered text is not blank. The progress window sits in a static field, so
 * showProgress and hideProgress work on the same instance.
 */
package cz.talretro.uiswing.xml;

import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.xml.parsers.DocumentBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * GUI functionality
 *
 * @see #showInformationMessage(java.lang.String)
 * @see #showErrorMessage(java.lang.String)
 * @see #showErrorMessage(java.lang.String, byte[])
 * @see #showProgress(java.lang.String, java.lang.String, int, int)
 * @see #hideProgress()
 */
public final class GUI {

    private static final Logger LOG = LoggerFactory.getLogger(GUI.class);
    /**
     * Created by the first showProgress call and reused after that; until then it is null, which
     * hideProgress checks for.
     */
    private static MyProgressBar progress;

    /**
     * Disable default constructor
     */
    private GUI() {
    }

    /**
     * Simple information message box
     *
     * @param msg Message
     */
    public static void showInformationMessage(String msg) {
        // The message serves as both the body and the dialog title.
        JOptionPane.showMessageDialog(null, msg, msg, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Show progress message
     *
     * @param msg Message
     */
    public static void showProgress(String msg, String file, int step, int maxSteps) {
        // Building the window only once keeps repeated calls from stacking several windows; it is
        // centred on screen only when created.
        if (progress == null) {
            MyProgressBar pb = new MyProgressBar();
            progress = pb;
            progress.setLocationRelativeTo( null );
        }
        // The default prefix reaches the label only when msg is null; a caller message replaces
        // it, so msg "Import", file "a.csv", step 2, maxSteps 3 gives the label "Import soubor
        // a.csv [2/3] ".
        String labelTitle = "Pracuji ... ";
        if (msg == null) {
            msg = "";
        } else {
            labelTitle = "";
        }
        if (file != null && !file.isEmpty()) {
            msg = msg + " soubor " + file;
        }
        // A step counter appears only for multi-step work; a maxSteps of 0 or 1 adds nothing.
        if (maxSteps > 1) {
            msg = msg + " [" + step + "/" + maxSteps + "] ";
        }

        // Title and label carry the same text, but only the label gets the default prefix.
        progress.setTitle(msg + " - FlexiBee2xml");
        progress.setLabelText(labelTitle + msg);
        progress.setVisible(true);
    }

    /**
     * Hide GUI progress
     */
    public static void hideProgress() {
        if (progress != null) {
            progress.setVisible(false);
        }
    }

    /**
     * Get error message from response
     */
    public static String getErrorMessage(byte[] xmlResponse) {
        // Returned empty when the response has neither message nor error elements.
        String addonMessage = "";

        try {
            DocumentBuilder docBuilder = WSXMLLoader.newDocumentBuilder(false);
            Document auxDoc = docBuilder.parse(new ByteArrayInputStream(xmlResponse));
            Element rootNode = auxDoc.getDocumentElement();

            // getElementsByTagName searches all descendants, so message elements at any depth
            // under the root are included, each on its own line.
            NodeList children = rootNode.getElementsByTagName("message");
            for (int i = 0; i < children.getLength(); i++) {
                org.w3c.dom.Node child = children.item(i);
                Element message = (Element) child;
                addonMessage += "\n" + message.getTextContent();
            }

            children = rootNode.getElementsByTagName("results");
            for (int j = 0; j < children.getLength(); j++) {
                Node resultNode = children.item(j);

                NodeList results = ((Element) resultNode).getElementsByTagName("result");
                for (int i = 0; i < results.getLength(); i++) {
                    Element result = (Element) results.item(i);
                    // Joins every request-id text not starting with "ext:", with no separator; for
                    // example "12" and "ext:A" give "12", while "1" and "2" give "12".
                    String ids = "";
                    NodeList requestIds = result.getElementsByTagName("request-id");
                    for (int k = 0; k < requestIds.getLength(); k++) {
                        Element id = (Element) requestIds.item(k);
                        if (!id.getTextContent().startsWith("ext:")) {
                            ids += id.getTextContent();
                        }
                    }
                    NodeList errorsList = result.getElementsByTagName("errors");
                    for (int k = 0; k < errorsList.getLength(); k++) {
                        Element errors = (Element) errorsList.item(k);
                        NodeList errorList = errors.getElementsByTagName("error");
                        for (int l = 0; l < errorList.getLength(); l++) {
                            Element error = (Element) errorList.item(l);
                            String forItem = error.getAttribute("for");
                            String value = error.getAttribute("value");
                            String m = error.getTextContent();
                            // Without an id the line starts with the generic record prefix;
                            // otherwise the joined ids are quoted.
                            if (ids.isEmpty()) {
                                addonMessage += "\nZáznam ";
                            } else {
                                addonMessage += "\nZáznam s '" + ids + "' ";
                            }
                            addonMessage += "obsahuje chybu: " + m + " (položka '" + forItem + "' s hodnotou '" + value + "')";
                        }
                    }
                }
            }
        } catch (WSXMLUncorrectException ex) {
            // This failure is only logged, and the text gathered so far is returned.
            LOG.error("", ex);
        } catch (SAXParseException err) {
            // For malformed XML the raw response, decoded as UTF-8, is appended so the user still
            // sees it, and the parse error goes to standard error.
            try {
                addonMessage += " " + new String(xmlResponse, "utf-8");
            } catch (UnsupportedEncodingException ex) {
                // nema byt mozne
            }
            System.err.print(err);
            err.printStackTrace(System.err);
        } catch (SAXException saxe) {
            // Other parse and I/O failures are rethrown unchecked, so showErrorMessage opens no
            // dialog in those cases.
            throw new RuntimeException("Any parse error occur during parsing input stream.\n" + saxe.getMessage());
        } catch (IOException ioe) {
            throw new RuntimeException("Any IO error occur during parsing input stream.\n" + ioe.getMessage());
        }
        return addonMessage;
    }

    /**
     * Show error message from response
     */
    public static void showErrorMessage(String msg, byte[] xmlResponse) {
        String addonMessage = getErrorMessage(xmlResponse);

        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BorderLayout());
        labelPanel.setBorder(new EmptyBorder(10, 0, 25, 0));
        JLabel textAreaInfo = new JLabel(msg);
        labelPanel.add(textAreaInfo);
        contentPane.add(labelPanel, BorderLayout.PAGE_START);
        // The detail area is added only when there is text; its height is fixed at 100 pixels and
        // its width follows the text's preferred width.
        if (!addonMessage.trim().isEmpty()) {
            JTextArea textArea = new JTextArea();
            textArea.setEditable(false);
            JScrollPane pane = new JScrollPane(textArea);
            textArea.setText(addonMessage.trim());
            pane.setPreferredSize(new Dimension(textArea.getPreferredSize().width, 100));
            contentPane.add(pane, BorderLayout.CENTER);
        }

        // The dialog is built by hand from a JOptionPane so it can be made resizable; createDialog
        // makes it modal, so setVisible blocks until the user closes it.
        JOptionPane myPane = new JOptionPane(contentPane, JOptionPane.ERROR_MESSAGE);
        JDialog myDialog = myPane.createDialog(null, msg);
        myDialog.setResizable(true);
        myDialog.setVisible(true);
    }

    /**
     * Simple error message box
     *
     * @param msg Message
     */
    public static void showErrorMessage(String msg) {
        // Like showInformationMessage, the message doubles as the title.
        JOptionPane.showMessageDialog(null, msg, msg, JOptionPane.ERROR_MESSAGE);
    }
}
