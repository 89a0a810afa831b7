/*
 * Drives the macOS Mail application by generating an AppleScript. The script creates a visible
 * outgoing message, adds To, Cc and Bcc recipients and attachments, then brings the application
 * forward. It is written as UTF-8 to a temp file and run with osascript, and that process is not
 * awaited. isAddressEncodingSupported reports false.
 */
package cz.talretro.mailer.service;

import cz.talretro.mailer.MailerService;
import cz.talretro.util.WSFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use AppleScript to call Mail.app.
 */
public class MacStartService implements MailerService {
	private static final Logger LOG = LoggerFactory.getLogger(MacStartService.class);

	/**
	 * Escapes text for an AppleScript double-quoted literal. Backslashes must be doubled first;
	 * otherwise the backslashes added before quotes would be doubled as well. Example: a"b\c
	 * becomes a\"b\\c.
	 */
	private String addSlashes(String str) {
		return str.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	@Override
	public void sendMail(List<String> to, List<String> cc, List<String> bcc,
			String subject, String body, List<String> attach)
			throws IOException {
		StringBuilder script = new StringBuilder();
		script.append("tell application \"Mail\"\n");
		script.append("    set theMessage to make new outgoing message with properties {visible:true, subject:\""
				+ addSlashes(subject) + "\", content:\"" + addSlashes(body)
				+ "\"}\n");
		script.append("     tell theMessage\n");
		// Each address string becomes the recipient's name property, unchanged apart from
		// escaping.
		for (String t : to) {
			script.append("        make new to recipient at end of to recipients with properties {name:\""
					+ addSlashes(t) + "\"}\n");
		}
		for (String c : cc) {
			script.append("        make new cc recipient at end of cc recipients with properties {name:\""
					+ addSlashes(c) + "\"}\n");
		}
		for (String b : bcc) {
			script.append("        make new bcc recipient at end of bcc recipients with properties {name:\""
					+ addSlashes(b) + "\"}\n");
		}
		// Each attachment gets its own tell content block and is placed after the last paragraph
		// of the message body, in list order.
		for (String a : attach) {
			script.append("    tell content\n");
			script.append("        make new attachment with properties {file name:\""
					+ addSlashes(a) + "\"} at after last paragraph\n");
			script.append("    end tell\n");
		}
		script.append("    end tell\n");
		script.append("    activate\n");
		script.append("end tell\n");

		File f = WSFileUtil.createTempFile("mailer.osa", true);
		FileOutputStream out = new FileOutputStream(f);
		out.write(script.toString().getBytes("utf-8"));
		out.close();
		LOG.info("Running script: {}", script);
		Runtime.getRuntime().exec(
				new String[] { "/usr/bin/osascript", f.getAbsolutePath() });
	}

	@Override
	public boolean isAddressEncodingSupported() {
		return false;
	}
}
