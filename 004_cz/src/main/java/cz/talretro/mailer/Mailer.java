package cz.talretro.mailer;

import cz.talretro.mailer.impl.LinuxMailer;
import cz.talretro.mailer.impl.MacOSMailer;
import cz.talretro.mailer.impl.WindowsMailer;
import cz.talretro.mailer.service.DefaultService;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSValidationUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.InternetAddress;

/**
 * Poskytuje prostředky pro odesílání emailů.
 *
 */
public final class Mailer {

	/** Zamezeni instanciace */
	private Mailer() {
	}

	public static void sendMail(List<String> to, List<String> cc, List<String> bcc, String subject, String body, List<String> attach) throws IOException, URISyntaxException {
		List<String> attach2 = new ArrayList<>();

		// Relative paths are resolved against the working directory; attach must not be null.
		for (String s : attach) {
			File f = new File(s);
			attach2.add(f.getAbsolutePath());
		}

		MailerService ms = getMailer();
		ms.sendMail(to, cc, bcc, subject, body, attach2);
	}

	public static MailerService getMailer() throws IOException {
		// DefaultService is used only when the OS is none of Windows, macOS or Unix.
		MailerService ms = new DefaultService();

		if (WSOSUtil.isWindows()) {
			ms = WindowsMailer.getMailer();
		} else if (WSOSUtil.isMac()) {
			ms = MacOSMailer.getMailer();
		} else if (WSOSUtil.isUnix()) {
			ms = LinuxMailer.getMailer();
		}
		return ms;
	}
	
	/**
	 * Je na daném OS podporované formátování adresy se jménem (encodování adres do tvaru "Name <addr>")
	 * @return true pokud je podporované, při chybě také true
	 */
	public static boolean isEncodingSupported() {
		try {
			return Mailer.getMailer().isAddressEncodingSupported();
		} catch (IOException ex) {
			// If the mailer cannot be obtained, addresses are still formatted through
			// InternetAddress.
			return true;
		}
	}
	
	/**
	 * Spojí email adresu se jménem. Na OS, které encodování podporuje, se použije {@link InternetAddress}.
	 * @param nazev Jméno adresáta
	 * @param email Emailová adresa adresáta
	 * @return email ve tvaru "Jmeno &lt;email_adresy&gt;", nebo null pokud je email prázdný.
	 */
	public static String formatEmailAdress(String nazev, String email) {
		if (!WSValidationUtil.isBlank(email)) {
			if (!isEncodingSupported()) {
				// The name is inserted as is, without encoding, for mailers that cannot handle
				// encoded addresses.
				return "\"".concat(nazev).concat("\" <").concat(email).concat(">");
			}
			try {
				// InternetAddress encodes a non-ASCII name and adds quoting where needed.
				InternetAddress addr = new InternetAddress(email, nazev);
				return addr.toString();
			} catch (UnsupportedEncodingException e) {
				// An unsupported charset is rethrown unchecked, so the method keeps no checked
				// exceptions.
				throw new RuntimeException(e);
			}

		} else {
			// A blank email gives null even when a name is supplied.
			return null;
		}
	}
}
