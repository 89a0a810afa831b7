package cz.talretro.mailer;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

public interface MailerService {

	void sendMail(List<String> to, List<String> cc, List<String> bcc, String subject, String body, List<String> attach) throws IOException, URISyntaxException;
	/**
	 * Indikuje, zda je ve službě zapnuté kódovaní mail adresy (name <addr> )
	 * @return true pokud je kódování podporované
	 */
	default boolean isAddressEncodingSupported() {
		// Implementations override this only when they need plain "Name <addr>" text built by
		// hand.
		return true;
	}
}
