/*
 * Shows a modal error dialog with a message, a find button and a cancel button. The find button
 * opens a file chooser at the given directory with an XML filter added. Choosing an existing file,
 * or closing the chooser without a choice, hides the dialog, while a file that does not exist
 * shows an error and keeps the dialog open. The caller reads the chosen file through getFile once
 * the dialog is hidden.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.uiswing.util.WSFileFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog s tlačítkem vyhledat pro zobrazení chyby nenalezeného souboru.
 */
public class WSErrFindFileDlg extends JDialog
{
    private JButton findButton;
    private JButton cancelButton;
    private String currentDirectory;
    /**
     * Holds the chosen file, or null after a cancel or a file that does not exist.
     */
    private File file;

    /**
     * Konstruktor
     *
     * @param owner vlastník dialogu
     * @param currentDirectory výchozí adresář
     * @param text text zobrazený v dialogu
     */
    public WSErrFindFileDlg(JFrame owner, String currentDirectory, String text)
    {
        // Because the dialog is modal, setVisible(true) blocks the caller until one of the buttons
        // hides the dialog.
        super(owner, "Chyba", true);
        this.currentDirectory = currentDirectory;

        getContentPane().setLayout(new BorderLayout());

        findButton = new JButton("Hledat");
        findButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                findAndOpenFile();
            }
        });

        cancelButton = new JButton("Zrušit");
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        });

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new FlowLayout());

        topPanel.add(new JLabel(text));

        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new FlowLayout());

        bottomPanel.add(findButton);
        bottomPanel.add(cancelButton);

        getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        getContentPane().add(topPanel, BorderLayout.CENTER);

        pack();

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dim = toolkit.getScreenSize();
        Rectangle rect = getBounds();
        // Centers the dialog on the screen from its packed size, so this must run after pack; a
        // 1920 wide screen and a 400 wide dialog give x = 960 - 200 = 760.
        setLocation(dim.width / 2 - rect.width / 2, dim.height / 2 - rect.height / 2);
    }

    /**
     * Vyhledá a otevře soubor
     */
    private void findAndOpenFile()
    {
        JFileChooser chooser = new JFileChooser(currentDirectory);
        WSFileFilter filter = new WSFileFilter(new String("xml"), "XML files");
        chooser.addChoosableFileFilter(filter);
        chooser.showOpenDialog(this);
        file = chooser.getSelectedFile();

        // Closing the chooser without a choice leaves file null and takes the else branch, so the
        // dialog closes with no file.
        if (file != null && !file.exists())
        {
            WSHlaseni.showError("File '" + file.getName() + "' does not exists!");
            file = null;
        }
        else
        {
            setVisible(false);
        }
    }

    /**
     * Vrací soubor
     *
     * @return soubor
     */
    public File getFile()
    {
        return file;
    }
}
