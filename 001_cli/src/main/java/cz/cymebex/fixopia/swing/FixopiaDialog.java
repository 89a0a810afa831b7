/*
 * A modal Swing dialog that shows an error, its attachments, the addon items and the stack trace,
 * takes an optional comment, and sends the report in the background when the user asks. showDialog
 * moves onto the event thread if needed and then builds the content. createContent collects the
 * addon items once, and the send button reuses that same set, so the items shown are the items
 * sent. Each dialog object makes one identifier, which appears in the target label, the report and
 * the confirmation. setButtonKillVisible and setDescription take effect only if called before
 * showDialog.
 */
package cz.cymebex.fixopia.swing;

import cz.cymebex.fixopia.Attachment;
import cz.cymebex.fixopia.Fixopia;
import cz.cymebex.fixopia.FixopiaArg;
import cz.cymebex.fixopia.FixopiaArgs;
import cz.cymebex.fixopia.FixopiaIdentifier;
import cz.cymebex.fixopia.FileAttachment;
import cz.cymebex.fixopia.impl.FixopiaComponentImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog s chybou, prilohami a doplnujicimi udaji; na pokyn uzivatele hlaseni odesle na adresu z
 * nastaveni ({@link FixopiaComponentImpl#getReportUrl()}).
 */
public class FixopiaDialog
{
   private final Component parent;

   private final ErrorInfo info;

   private final Attachment[] attachments;

   /**
    * Fixed at construction, so every send attempt from one dialog reuses the same report id.
    */
   private final FixopiaIdentifier id = Fixopia.generateIdentifier();

   private boolean buttonKillVisible = true;

   private String description;

   private JDialog dialog;

   private JTextArea commentTA;

   private JButton sendBT;

   public FixopiaDialog(Component parent, ErrorInfo info)
   {
      this(parent, info, null);
   }

   public FixopiaDialog(Component parent, ErrorInfo info, Attachment[] attachments)
   {
      this.parent = parent;
      this.info = info;
      // Null attachments become an empty array, so the list loop and the count in the section
      // title never see null.
      this.attachments = attachments != null ? attachments : new Attachment[0];
   }

   public void setButtonKillVisible(boolean visible)
   {
      this.buttonKillVisible = visible;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   /**
    * Zobrazi modalni dialog a vrati se po jeho zavreni.
    */
   public void showDialog()
   {
      // Off the event thread, the method runs itself again through invokeAndWait and blocks until
      // the modal dialog closes. An exception thrown while building becomes IllegalStateException;
      // an interrupt restores the flag and returns.
      if (!SwingUtilities.isEventDispatchThread())
      {
         try
         {
            SwingUtilities.invokeAndWait(new Runnable()
            {
               public void run()
               {
                  showDialog();
               }
            });
         }
         catch (InterruptedException e)
         {
            Thread.currentThread().interrupt();
         }
         catch (java.lang.reflect.InvocationTargetException e)
         {
            throw new IllegalStateException(e.getCause());
         }
         return;
      }
      // The owner is the parent if it is a window, otherwise the parent's enclosing window, or
      // none when the parent is null.
      Window owner = parent == null ? null
         : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
      dialog = new JDialog(owner, info.getTitle(), JDialog.DEFAULT_MODALITY_TYPE);
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      dialog.setContentPane(createContent());
      dialog.setSize(new Dimension(640, 620));
      dialog.setLocationRelativeTo(owner);
      // With a modal type, setVisible blocks until the dialog is disposed, which is why showDialog
      // returns only after the dialog closes.
      dialog.setVisible(true);
   }

   private JPanel createContent()
   {
      // Final, so the send listener captures exactly the items displayed in the table.
      final FixopiaArgs args = FixopiaComponentImpl.getInstance().collectArgs();

      JPanel top = new JPanel(new BorderLayout(0, 6));
      if (description != null)
      {
         // A JLabel shows plain text on one line, so line breaks become spaces.
         JLabel descLB = new JLabel(description.replace("\n", " "));
         descLB.setFont(descLB.getFont().deriveFont(Font.BOLD));
         top.add(descLB, BorderLayout.NORTH);
      }
      top.add(textArea(info.getMessage(), 3), BorderLayout.CENTER);

      DefaultListModel<String> attachModel = new DefaultListModel<String>();
      for (Attachment at : attachments)
      {
         String text = at.getName() + " (" + at.getContentType() + ")";
         if (at instanceof FileAttachment)
         {
            FileAttachment fa = (FileAttachment) at;
            // File attachments show their full path and current size, for example "(text/plain,
            // 2048 B)"; File.length gives 0 for a missing file.
            text = fa.getFile().getPath() + " (" + at.getContentType() + ", " + fa.getFile().length() + " B)";
         }
         attachModel.addElement(text);
      }
      JList<String> attachList = new JList<String>(attachModel);
      // The visible row count is clamped to 2..5: zero or one attachment still reserves two rows,
      // and nine attachments show five rows and scroll.
      attachList.setVisibleRowCount(Math.max(2, Math.min(attachModel.size(), 5)));

      // Every cell is read-only, so the table only displays the items.
      DefaultTableModel argModel = new DefaultTableModel(new Object[] {"Údaj", "Hodnota"}, 0)
      {
         @Override
         public boolean isCellEditable(int row, int column)
         {
            return false;
         }
      };
      for (FixopiaArg arg : args)
      {
         argModel.addRow(new Object[] {arg.getLabel(), arg.getValue()});
      }
      JTable argTable = new JTable(argModel);
      argTable.setPreferredScrollableViewportSize(new Dimension(500, 90));

      String details = FixopiaComponentImpl.stackTrace(info.getCause());
      commentTA = new JTextArea(3, 40);
      commentTA.setLineWrap(true);
      commentTA.setWrapStyleWord(true);

      JPanel middle = new JPanel(new GridLayout(0, 1, 0, 6));
      middle.add(titled("Přílohy (" + attachments.length + ")", new JScrollPane(attachList)));
      middle.add(titled("Doplňující údaje", new JScrollPane(argTable)));
      middle.add(titled("Detail chyby", new JScrollPane(textArea(details != null ? details : "-", 4))));
      middle.add(titled("Popište, co jste právě dělali (nepovinné)", new JScrollPane(commentTA)));

      String url = FixopiaComponentImpl.getReportUrl();
      JLabel targetLB = new JLabel(url != null ? "Hlášení " + id + " bude odesláno na: " + url
         : "Adresa pro odeslání hlášení není nastavena (" + FixopiaComponentImpl.URL_PROPERTY + ").");

      sendBT = new JButton("Odeslat informaci o chybě");
      // Without a URL the button stays disabled, and the label names the property to set.
      sendBT.setEnabled(url != null);
      sendBT.addActionListener(e -> send(args));
      JButton closeBT = new JButton("Zavřít");
      closeBT.addActionListener(e -> dialog.dispose());
      JButton killBT = new JButton("Ukončit aplikaci");
      killBT.setVisible(buttonKillVisible);
      // Ends the JVM at once with status 1, without sending anything.
      killBT.addActionListener(e -> System.exit(1));

      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(sendBT);
      buttons.add(closeBT);
      buttons.add(killBT);

      JPanel bottom = new JPanel(new BorderLayout());
      bottom.add(targetLB, BorderLayout.NORTH);
      bottom.add(buttons, BorderLayout.SOUTH);

      JPanel content = new JPanel(new BorderLayout(0, 8));
      content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      content.add(top, BorderLayout.NORTH);
      content.add(middle, BorderLayout.CENTER);
      content.add(bottom, BorderLayout.SOUTH);
      return content;
   }

   private void send(final FixopiaArgs args)
   {
      // Disabled for the duration of the upload so a double click cannot start a second one; it is
      // enabled again only on failure.
      sendBT.setEnabled(false);
      // Read on the event thread before the worker starts, because Swing components must not be
      // read from the background thread.
      final String comment = commentTA.getText();
      new SwingWorker<Void, Void>()
      {
         @Override
         protected Void doInBackground() throws Exception
         {
            // Calls sendReport rather than send, so failures reach done() as an ExecutionException
            // instead of only being logged.
            FixopiaComponentImpl.getInstance().sendReport(id, "error", info.getMessage(), comment, info.getCause(), args,
               attachments);
            return null;
         }

         @Override
         protected void done()
         {
            // get() rethrows the worker's failure. On success the user sees a confirmation with
            // the id, and the dialog closes.
            try
            {
               get();
               JOptionPane.showMessageDialog(dialog, "Hlášení " + id + " bylo odesláno.", info.getTitle(),
                  JOptionPane.INFORMATION_MESSAGE);
               dialog.dispose();
            }
            catch (InterruptedException e)
            {
               Thread.currentThread().interrupt();
            }
            catch (ExecutionException e)
            {
               // The user can retry with the same id and the same items; the message shows the
               // cause's text, such as the HTTP status line from sendReport.
               sendBT.setEnabled(true);
               JOptionPane.showMessageDialog(dialog, "Hlášení se nepodařilo odeslat: " + e.getCause().getMessage(),
                  info.getTitle(), JOptionPane.ERROR_MESSAGE);
            }
         }
      }.execute();
   }

   /**
    * A read-only wrapped area. Setting the caret to 0 keeps an enclosing scroll pane at the start
    * of long text such as a stack trace.
    */
   private static JTextArea textArea(String text, int rows)
   {
      JTextArea ta = new JTextArea(text, rows, 40);
      ta.setEditable(false);
      ta.setLineWrap(true);
      ta.setWrapStyleWord(true);
      ta.setCaretPosition(0);
      return ta;
   }

   /**
    * Wraps a component in a panel with a titled border so it fills one grid cell.
    */
   private static JPanel titled(String title, Component comp)
   {
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(BorderFactory.createTitledBorder(title));
      panel.add(comp, BorderLayout.CENTER);
      return panel;
   }
}
