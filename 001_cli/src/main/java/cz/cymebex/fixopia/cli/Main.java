/*
 * Parses the command-line flags into static fields, registers the CLI addon, passes the project
 * name and version to FixopiaComponentImpl, and opens a FixopiaDialog with any listed files
 * attached. The addon reads params when its getMap runs, so parsing happens before registration.
 * The dialog is built with a null parent and has its kill button hidden.
 */
package cz.cymebex.fixopia.cli;

import cz.cymebex.fixopia.Attachment;
import cz.cymebex.fixopia.FileAttachment;
import cz.cymebex.fixopia.impl.FixopiaComponentImpl;
import cz.cymebex.fixopia.swing.ErrorInfo;
import cz.cymebex.fixopia.swing.FixopiaDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Main
{
   static String project = "fixopia";

   static String attachment = null;

   static String version = "";

   static Map<String, String> params = new HashMap<String, String>();

   public static void main(String[] args) throws Exception
   {
      for (int i = 0; i < args.length; i++)
      {
         if ("-project".equalsIgnoreCase(args[i]))
         {
            // Each flag takes the next token as its value, and the ++i skips that token. A flag at
            // the very end with no value throws ArrayIndexOutOfBoundsException.
            project = args[++i];
         }
         else if ("-attach".equalsIgnoreCase(args[i]))
         {
            attachment = args[++i];
         }
         else if ("-version".equalsIgnoreCase(args[i]))
         {
            version = args[++i];
         }
         else
         {
            // Any other token becomes a key paired with the next token, and a repeated key keeps
            // its last value.
            params.put(args[i], args[++i]);
         }
      }
      FixopiaComponentImpl.getInstance().addAddon(new CliFixopiaAddon());
      if (project != null)
      {
         FixopiaComponentImpl.setProjectName(project);
      }
      if (version != null)
      {
         // Without -version, the empty-string default is passed on.
         FixopiaComponentImpl.setProjectVersion(version);
      }
      try
      {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (UnsupportedLookAndFeelException e)
      {
         // keep the default look and feel
      }

      ErrorInfo info = new ErrorInfo("Chyba", "Chyba", null);
      Attachment[] attachs = null;
      if (attachment != null)
      {
         String[] attachments = attachment.split(",");
         if (attachments != null && attachments.length > 0)
         {
            attachs = new Attachment[attachments.length];
            int i = 0;
            for (String at : attachments)
            {
               // Each comma-separated path becomes one text/plain attachment, so "-attach
               // a.log,b.txt" gives two. Without -attach, attachs stays null.
               attachs[i++] = new FileAttachment(new File(at), "text/plain");
            }
         }
      }
      FixopiaDialog dlg = new FixopiaDialog(null, info,attachs);
      dlg.setButtonKillVisible(false);
      dlg.showDialog();
   }

}
