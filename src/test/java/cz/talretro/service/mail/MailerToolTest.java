/*
 * Sends a built mail through MailerTool to a one-connection SMTP listener on the loopback
 * interface and checks the recorded dialogue. It also checks the two refusals that are raised
 * before any connection is made. The listener runs serveOneMail on its own thread and appends
 * every client line to a shared StringBuilder, which the test thread reads only after join. The
 * server socket is bound to port 0, so the system picks a free port, and that port is passed to
 * the SMTP settings as text.
 */
package cz.talretro.service.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

import cz.talretro.api.FileResult;
import cz.talretro.api.SmtpConf;

/** A document's mail with its PDF through the company's SMTP settings (part 005). */
public class MailerToolTest {

	private static Mail mail(String... recipients) {
		return new Mail.Builder()
				.addRecipients(java.util.Arrays.asList(recipients))
				.setSubject("Invoice FAV0001/2026")
				.setContentText("Invoice attached.")
				.addAttachments(Collections.singletonList(
						new FileResult("Invoice-FAV0001_2026.pdf", "application/pdf", "%PDF-1.4".getBytes(StandardCharsets.US_ASCII))))
				.build();
	}

	/** Job: the mail reaches the SMTP server of the settings with its subject and the PDF attached. */
	@Test
	public void mailWithPdfGoesToTheSmtpServer() throws Exception {
		StringBuilder received = new StringBuilder();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread smtp = new Thread(() -> serveOneMail(server, received));
			smtp.start();
			SmtpConf conf = new SmtpConf("localhost", String.valueOf(server.getLocalPort()), "shop@example.test",
					SmtpConf.EncryptionMode.NONE, null);
			new MailerTool().sendViaServer(mail("buyer@example.test"), conf);
			// join waits at most 10 seconds. If the dialogue hangs, the assertions below run on
			// whatever was recorded so far, and that text becomes their failure message.
			smtp.join(10000);
		}
		String data = received.toString();
		assertTrue(data, data.contains("RCPT TO:<buyer@example.test>"));
		assertTrue(data, data.contains("Subject: Invoice FAV0001/2026"));
		assertTrue(data, data.contains("filename=Invoice-FAV0001_2026.pdf"));
	}

	/** Without an SMTP host or without a recipient nothing is sent. */
	@Test
	public void refusedWithoutHostOrRecipient() {
		try {
			// An empty SmtpConf has no host, so sending fails before any connection is made. The
			// exact message text is compared.
			new MailerTool().sendViaServer(mail("buyer@example.test"), new SmtpConf());
			fail("no host");
		} catch (MailException e) {
			assertEquals("SMTP server is not set.", e.getMessage());
		}
		try {
			// mail() with no arguments builds a mail with an empty recipient list, while the
			// settings themselves are complete.
			new MailerTool().sendViaServer(mail(), new SmtpConf("localhost", "25", "shop@example.test", null, null));
			fail("no recipient");
		} catch (MailException e) {
			assertEquals("No recipient.", e.getMessage());
		}
	}

	/** A minimal SMTP dialogue that keeps what the client sends. */
	public static void serveOneMail(ServerSocket server, StringBuilder received) {
		try (Socket s = server.accept();
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
			// The greeting must be sent first, because an SMTP client waits for a 220 line before
			// it sends EHLO.
			out.print("220 localhost\r\n");
			out.flush();
			boolean data = false;
			String line;
			while ((line = in.readLine()) != null) {
				received.append(line).append('\n');
				// In DATA mode every line is message content, so commands are not matched. A line
				// holding only a dot ends the message and is answered with 250.
				if (data) {
					if (".".equals(line)) {
						data = false;
						out.print("250 OK\r\n");
						out.flush();
					}
				} else if (line.startsWith("EHLO")) {
					out.print("250 localhost\r\n");
					out.flush();
				} else if (line.startsWith("DATA")) {
					data = true;
					out.print("354 go on\r\n");
					out.flush();
				} else if (line.startsWith("QUIT")) {
					out.print("221 bye\r\n");
					out.flush();
					return;
				} else {
					// MAIL FROM, RCPT TO and any other command not handled above get a plain 250.
					out.print("250 OK\r\n");
					out.flush();
				}
			}
		} catch (Exception e) {
			// An exception is written into the record, so a failing assertion on the received text
			// shows it.
			received.append(e);
		}
	}
}
