/*
 * Uses Simple MAPI through JNA to show the Windows compose dialog prefilled with recipients,
 * subject, body and file attachments. sendMail logs on, with the logon UI allowed, on the calling
 * thread. A new thread then fills the shared MapiMessage and lays recipient and file structures
 * out in native memory through addRecipient and addFile. That thread then calls MAPISendMail and
 * logs off. The instance fields hold this message state and are reset at the start of each worker
 * run, so addRecipient and addFile depend on recips, files and their positions being prepared
 * first.
 */
package cz.talretro.mailer.service;

import com.sun.jna.Memory;
import com.sun.jna.NativeLong;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.NativeLongByReference;

import cz.talretro.mailer.MailerService;
import cz.talretro.mailer.win32.Mapi32;

import java.util.List;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Windows Messaging API support
 *
 */
public class WinMAPIService implements MailerService {
    Mapi32.MapiMessage     sMessage       = new Mapi32.MapiMessage();
    Mapi32.MapiRecipDesc[] recips         = null;
    /**
     * Next free recipient slot. It also fixes the structure's byte offset in memRecips, so it must
     * count up from 0 in step with recips.
     */
    int                    recipsPos      = 0;
    Mapi32.MapiFileDesc[]  files          = null;
    int                    filesPos       = 0;
    Memory                 memRecips;
    Memory                 memFiles;

    /**
     * Parses name as an internet address and writes a MapiRecipDesc of the given class at slot
     * recipsPos inside m. For "Box <box@host>" the name becomes Box and the address becomes
     * SMTP:box@host. Only the first parsed address is used. An empty parse result keeps the raw
     * string as both name and address. A parse error is rethrown unchecked.
     */
    protected void addRecipient(Memory m, String name, int type) {
        try {
            InternetAddress[] ie = InternetAddress.parse(name);
            String email = name;
            String personal = name;
            if (ie != null && ie.length > 0) {
                email = ie[0].getAddress();
                personal = ie[0].getPersonal();
            }

            int structSize = new Mapi32.MapiRecipDesc().size();
            // Slot 2 starts 2 structure sizes into m. write() then copies the Java field values
            // into that native memory.
            Mapi32.MapiRecipDesc recip = new Mapi32.MapiRecipDesc(m, recipsPos * structSize);

            recip.ulReserved = new NativeLong(0);
            recip.ulRecipClass = new NativeLong(type);
            recip.lpszName = personal;
            recip.lpszAddress = "SMTP:" + email;
            recip.ulEIDSize = new NativeLong(0);
            recip.lpEntryID = null;
            recips[recipsPos++] = recip;
            recip.write();
        } catch (AddressException ex) {
            throw new RuntimeException(ex);
        }
    }

    protected void addFile(Memory m, String name) {
        int structSize = new Mapi32.MapiFileDesc().size();
        // Only the path is set; the file name and type stay null and the position is -1.
        Mapi32.MapiFileDesc f = new Mapi32.MapiFileDesc(m, filesPos * structSize);
        f.ulReserved = new NativeLong(0);
        f.flFlags = new NativeLong(0);
        f.lpFileType = null;
        f.lpszFileName = null;
        f.lpszPathName = name;
        f.nPosition = new NativeLong(-1);
        files[filesPos++] = f;
        f.write();
    }

    @Override
    public void sendMail(final List<String> to, final List<String> cc, final List<String> bcc, final String subject,
            final String body, final List<String> attach) {
        // nSession receives the session handle that MAPISendMail and MAPILogoff use later on the
        // worker thread.
        NativeLongByReference nSession = new NativeLongByReference(new NativeLong(0));
        // flag 1: logon with UI
        long result = Mapi32.INSTANCE.MAPILogon(new NativeLongByReference(new NativeLong(0)),
                null, null, new NativeLong(1), new NativeLong(0), nSession)
                .longValue();
        if (result != 0) {
            // user abort, login failure and generic failure end silently
            if (result == 1 || result == 3 || result == -2147467259L) {
                return;
            }
            throw new RuntimeException("Internal error - " + result);
        }

        // The dialog runs on its own thread, so sendMail returns as soon as logon succeeds.
        // Exceptions thrown inside run end that thread and never reach sendMail's caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sMessage.ulReserved = new NativeLong(0);
                sMessage.lpszSubject = new String(subject != null ? subject : "");
                sMessage.lpszNoteText = new String(body != null ? body : "");
                sMessage.lpszMessageType = null;
                sMessage.lpszDateReceived = null;
                sMessage.lpszConversationID = null;
                sMessage.flFlags = new NativeLong(0);
                sMessage.lpOriginator = null;
                // The three recipient lists and the attachment list must be non-null here. The
                // count covers To, Cc and Bcc together and sizes recips.
                sMessage.nRecipCount = new NativeLong(cc.size() + to.size() + bcc.size());
                sMessage.nFileCount = new NativeLong(attach.size());
                recips = new Mapi32.MapiRecipDesc[sMessage.nRecipCount.intValue()];
                recipsPos = 0;
                files = new Mapi32.MapiFileDesc[sMessage.nFileCount.intValue()];
                filesPos = 0;
                if (sMessage.nRecipCount.intValue() > 0) {
                    // Each block is sized for twice the structures written. With 3 recipients,
                    // room for 6 is allocated, and addRecipient fills only the first 3 slots.
                    memRecips = new Memory(sMessage.nRecipCount.intValue() * new Mapi32.MapiRecipDesc().size() * 2);
                    memRecips.clear();
                }
                if (sMessage.nFileCount.intValue() > 0) {
                    memFiles = new Memory(sMessage.nFileCount.intValue() * new Mapi32.MapiFileDesc().size() * 2);
                    memFiles.clear();
                }
                // recipient classes: 1 = To, 2 = Cc, 3 = Bcc
                for (String rec : to) {
                    addRecipient(memRecips, rec, 1);
                }
                for (String rec : cc) {
                    addRecipient(memRecips, rec, 2);
                }
                for (String rec : bcc) {
                    addRecipient(memRecips, rec, 3);
                }
                for (String file : attach) {
                    addFile(memFiles, file);
                }

                if (recips != null)
                    sMessage.lpRecips = memRecips;
                if (files != null)
                    sMessage.lpFiles = memFiles;

                // flag 8: show the compose dialog
                long result = Mapi32.INSTANCE.MAPISendMail(nSession.getValue(), new LongByReference(0), sMessage, new NativeLong(
                        8), new NativeLong(0)).longValue();
                // A result of 0 or 1 is accepted. Any other code is thrown on the worker thread.
                if (result != 0 && result != 1) {
                    throw new RuntimeException("Internal error 2 - " + result);
                }

                // Zeroes the native structures after the dialog call returns and before logging
                // off.
                if (memFiles != null)
                    memFiles.clear();
                if (memRecips != null)
                    memRecips.clear();

                result = Mapi32.INSTANCE.MAPILogoff(nSession.getValue(), new LongByReference(), new NativeLong(0), new NativeLong(0))
                        .longValue();
            }
        }).start();
    }

    @Override
    public boolean isAddressEncodingSupported() {
        return false;
    }
}
