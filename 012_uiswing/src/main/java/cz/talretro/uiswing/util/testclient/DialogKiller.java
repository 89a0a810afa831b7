package cz.talretro.uiswing.util.testclient;

import cz.talretro.config.WSConfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each invocation disposes every showing JOptionPane dialog except those protected by an exact
 * legacy text or an armed marker.
 */
public class DialogKiller extends AbstractAction {

  private static final Logger LOG= LoggerFactory.getLogger(DialogKiller.class);

  /**
   * Matched by equality against a String message or the text of a JLabel inside a JPanel message.
   */
  private final ArrayList<String> protectedDialogs= new ArrayList<String>();
  
  public DialogKiller(){
    protectedDialogs.add(WSConfig.getMessageTitle("zalohovatDBQuestion", "Chcete před ukončením programu provést zálohování účetnictví firmy?"));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // getWindows also returns hidden and disposed windows, hence the isShowing check below.
    Window[] windows= Window.getWindows();
    for (Window window : windows) {
      if (window instanceof JDialog) {
        JDialog dialog= (JDialog) window;
        // Only dialogs whose content pane holds exactly one component, a JOptionPane, are
        // candidates.
        if (dialog.getContentPane().getComponentCount()==1 && dialog.getContentPane().getComponent(0) instanceof JOptionPane){
          if (dialog.isShowing() && shouldDialogBeClosed(dialog)){
            dialog.dispose();
            TestClientUtil.getInstance().addClosedDialog(dialog.getTitle());
            JOptionPane pane= (JOptionPane) dialog.getContentPane().getComponent(0);
            // The pane can still be read after dispose; its message is capped at 1000 characters
            // in the log.
            LOG.info("Killing JOptionPane"+dialog.getName()+" "+dialog.getTitle()+": "+StringUtils.abbreviate(messageText(pane.getMessage()), 1000));
            // Logs when markers are armed but none matched, which helps find a marker text that
            // does not match the real dialog.
            String armedMarkers= armedMarkersForLog();
            if (armedMarkers!=null){
              LOG.warn("Killed dialog {} while dialog protection is armed for {}; the protection did not apply to this dialog", dialog.getTitle(), armedMarkers);
            }
          }
        }
      }
    }
  }

  /**
   * How long a protection marker stays armed by default. A forgotten {@link #release(String)} must not disable
   * killing for the rest of the run, so the protection expires by itself.
   */
  private static final long DEFAULT_PROTECTION_TTL_MILLIS= 30_000L;

  /** Armed protection markers with their expiration timestamps - see {@link #protect(String, long)}. */
  private final Map<String, Long> protectedMarkers= new HashMap<String, Long>();

  /** Texts of kept-open dialogs that were already reported, so they do not flood the log. */
  private final Set<String> loggedProtectedTexts= new HashSet<String>();

  /**
   * Arms the protection marker for {@value #DEFAULT_PROTECTION_TTL_MILLIS} millis (see {@link #protect(String, long)}).
   */
  public void protect(String marker){
    protect(marker, DEFAULT_PROTECTION_TTL_MILLIS);
  }

  /**
   * Arms the protection marker so dialogs whose title or text contains this marker are kept open. Use an exact dialog
   * message where possible - shorter fragments protect every message that happens to contain them as a side effect.
   * <p>
   * The protection is time boxed: it expires after the given {@code ttlMillis} regardless of {@link #release(String)},
   * so a forgotten release cannot keep the client stuck. Every protected area should be guarded by try/finally:
   * {@code try { protect(marker); ... } finally { release(marker); }}.
   */
  public void protect(String marker, long ttlMillis){
    if (StringUtils.isEmpty(marker)){
      LOG.warn("Empty dialog protection marker ignored, no dialog is protected");
      return;
    }
    long now= System.currentTimeMillis();
    // now + ttlMillis could overflow to a negative value and expire at once, so it is clamped to
    // Long.MAX_VALUE. A negative ttl gives a past time, and the marker is purged at the next
    // check.
    long expiresAt= ttlMillis>Long.MAX_VALUE-now ? Long.MAX_VALUE : now+ttlMillis;
    synchronized (protectedMarkers){
      // Re-arming a marker replaces its expiration; it does not add to it.
      protectedMarkers.put(marker, expiresAt);
    }
  }

  /**
   * Stops protecting the dialogs of the given marker. Removing a marker that was not armed (or already expired)
   * indicates mismatched protect/release pairs and is reported.
   */
  public void release(String marker){
    boolean released;
    synchronized (protectedMarkers){
      // An expired marker that has not been purged yet still counts as released.
      released= protectedMarkers.remove(marker) != null;
    }
    if (released){
      LOG.debug("Dialog protection released for marker {}", marker);
    } else {
      LOG.warn("Nothing was released for marker {}: it was either never armed or its protection had already expired", marker);
    }
  }

  private boolean shouldDialogBeClosed(JDialog dialog) {
    if (dialog.getRootPane()==null){
      return true;
    }
    return shouldContentPaneBeClosed(dialog.getTitle(), dialog.getRootPane().getContentPane());
  }

  /**
   * The title is null here, and StringUtils.contains returns false for null, so only the message
   * text can match.
   */
  boolean shouldContentPaneBeClosed(Container contentPane) {
    return shouldContentPaneBeClosed(null, contentPane);
  }

  boolean shouldContentPaneBeClosed(String title, Container contentPane) {
    // Content panes that are not a JPanel are closed without inspection.
    if (!(contentPane instanceof JPanel)){
      return true;
    }
    JPanel panel= (JPanel) contentPane;
    for (Component comp : panel.getComponents()) {
      if (comp instanceof JOptionPane) {
        Object message= ((JOptionPane)comp).getMessage();
        // The legacy list is checked first; it never expires and needs no armed marker.
        String legacy= legacyProtectedText(message);
        if (legacy != null){
          logProtectedDialog(legacy);
          return false;
        }
        String text= messageText(message);
        // Title and text are matched separately, so a marker spanning both does not match.
        if (matchesArmedMarker(title) || matchesArmedMarker(text)){
          logProtectedDialog(title+": "+text);
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Legacy protection by an exact message string of the known safety dialogs.
   */
  private String legacyProtectedText(Object message) {
    if (message instanceof String && protectedDialogs.contains(message)) {
      return (String) message;
    }
    if (message instanceof JPanel) {
      for (Component msgComponent : ((JPanel)message).getComponents()) {
        if (msgComponent instanceof JLabel){
          if(protectedDialogs.contains(((JLabel)msgComponent).getText())){
            return ((JLabel)msgComponent).getText();
          }
        }
      }
    }
    return null;
  }

  /**
   * Concatenates the text of everything a simple info/warning dialog created by
   * {@code JOptionPane.showMessageDialog(...)} may contain as its message.
   */
  static String messageText(Object message) {
    StringBuilder sb= new StringBuilder();
    appendMessageText(message, sb);
    return sb.toString();
  }

  private static void appendMessageText(Object message, StringBuilder sb) {
    // Order matters: JLabel and JTextComponent are Containers too, so they must be tested before
    // Container, or their children would be walked and their text lost.
    if (message instanceof Object[]){
      for (Object part : (Object[]) message){
        appendMessageText(part, sb);
      }
    } else if (message instanceof JLabel){
      appendPart((((JLabel) message).getText()), sb);
    } else if (message instanceof JTextComponent){
      appendPart((((JTextComponent) message).getText()), sb);
    } else if (message instanceof Container){
      for (Component child : ((Container) message).getComponents()){
        appendMessageText(child, sb);
      }
    } else if (message==null || message instanceof Component || message instanceof Icon){
      // icon/decoration components carry no message text
    } else {
      // Covers plain String messages and any other object through toString.
      appendPart(message.toString(), sb);
    }
  }

  private static void appendPart(String part, StringBuilder sb) {
    // Empty parts are skipped so no blank lines appear; parts are joined by newlines.
    if (StringUtils.isEmpty(part)){
      return;
    }
    if (sb.length()>0){
      sb.append('\n');
    }
    sb.append(part);
  }

  /**
   * The dialog is protected when its title or text contains an armed marker. Expired protections are disarmed on
   * the way.
   */
  private boolean matchesArmedMarker(String text) {
    long now= System.currentTimeMillis();
    synchronized (protectedMarkers){
      // Markers expire inclusively: a marker is removed once now equals its expiration.
      protectedMarkers.values().removeIf(expiresAt -> now>=expiresAt);
      for (String marker : protectedMarkers.keySet()){
        // Substring match: a short marker protects every text that contains it.
        if (StringUtils.contains(text, marker)){
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Live marker list for log messages, or null when no protection is armed.
   */
  private String armedMarkersForLog() {
    long now= System.currentTimeMillis();
    synchronized (protectedMarkers){
      protectedMarkers.values().removeIf(expiresAt -> now>=expiresAt);
      return protectedMarkers.isEmpty() ? null : StringUtils.join(protectedMarkers.keySet(), ", ");
    }
  }

  /**
   * A kept-open dialog is reported once per distinct text only.
   */
  private void logProtectedDialog(String text) {
    boolean firstOccurrence;
    synchronized (loggedProtectedTexts){
      // The set keeps every distinct text for the lifetime of this instance.
      firstOccurrence= loggedProtectedTexts.add(text);
    }
    if (firstOccurrence){
      LOG.info("Keeping protected JOptionPane open: {}", StringUtils.abbreviate(text, 200));
    }
  }

}
