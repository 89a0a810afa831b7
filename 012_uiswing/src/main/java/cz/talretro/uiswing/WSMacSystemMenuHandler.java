/*
 * Connects macOS application-menu events to the Swing GUI through a com.apple.eawt Application
 * listener that register() installs. About opens the about form only when a project is loaded.
 * Quit climbs from the GUI panel to its frame, fires that frame's closing event and reports the
 * result back. Open-file requests store the file path in one of several static fields of the main
 * class, chosen by file extension.
 */
package cz.talretro.uiswing;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.uiswing.actions.CloseApplicationAction;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.awt.Container;

import org.apache.log4j.Logger;

public class WSMacSystemMenuHandler {

    private static final Logger LOG = Logger.getLogger(WSMacSystemMenuHandler.class);

    public static void register() {
        // Each call creates a new Application and attaches another anonymous listener.
        Application app = new Application();
        app.addApplicationListener(new ApplicationAdapter() {

            @Override
            public void handleAbout(ApplicationEvent e) {
                try {
                    // pokud je aplikace v chodu
                    if (WSFormFactory.gui.getProject() != null) {
                        WSFormFactory.showForm(WSBaseFormConstants.ABOUT_ID);
                    }
                    // The event is marked handled even when no project is loaded and nothing is
                    // shown.
                    e.setHandled(true);
                } catch (WSAccessDeniedException ex) {

                    WSHlaseni.showInternalError("Uživatel nemá práva pro přístup k přihlašovacímu dialogu.", ex);
                }
            }

            @Override

            public void handleQuit(ApplicationEvent e) {
                WSGUIFrame frame = null;

                // The frame must sit exactly three parents above the GUI panel; a null at any
                // level leaves frame null, and a third ancestor of another type fails the cast.
                Container container = WSFormFactory.getGUIPanel().getParent();
                if (container != null) {
                    container = container.getParent();
                    if (container != null) {
                        container = container.getParent();
                        if (container != null) {
                            frame = (WSGUIFrame) container;
                        }
                    }
                }

                // If the frame cannot be reached, a runtime exception is thrown and the closing
                // event never fires.
                if (frame == null) {
                    throw new WSBusinessRTException(
                            "Nepodařilo se získat odkaz na rodičovskou komponentu volby.");
                }

                frame.fireClosingEvent();
                // The handled flag takes the value of wantsQuit as it stands after the closing
                // event, so the close logic decides the outcome reported to the system.
                e.setHandled(CloseApplicationAction.wantsQuit);
            }

            @Override
            public void handleOpenFile(ApplicationEvent evt)
            {
                String file = evt.getFilename();
                // Matching lowercases the name first, so "Invoice.ISDOCX" counts as ".isdocx"; any
                // other extension is ignored and the event is left unhandled.
                if (file.toLowerCase().endsWith(".isdoc") || file.toLowerCase().endsWith(".isdocx"))
                {
                    TalreTro.isDocPath = file;
                }else if (
                        file.toLowerCase().endsWith(".talretro-backup") ||
                        file.toLowerCase().endsWith(".flexibee-backup")
                        ){
                    TalreTro.backupPath = file;
                }else if (
                        file.toLowerCase().endsWith(".talretro-license") ||
                        file.toLowerCase().endsWith(".flexibee-license")
                        ){
                    TalreTro.licensePath = file;
                }else if (
                        file.toLowerCase().endsWith(".flexibee-connection") ){
                    TalreTro.connectionPath = file;
                }
            }
        });
    }
}
