package cz.talretro.uiswing.talkback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import cz.cymebex.fixopia.FixopiaArg;
import cz.cymebex.fixopia.impl.FixopiaComponentImpl;

/**
 * The report of the client's error dialog holds the fields of the addons registered for the whole
 * jar (the client's own), but not the command-line tool's "Command Line Interface" field.
 */
public class ClientReportArgsTest {

	@Test
	public void clientReportHasNoCommandLineField() {
		Set<String> names = new HashSet<>();
		for (FixopiaArg arg : new FixopiaComponentImpl().collectArgs()) {
			names.add(arg.getName());
		}
		assertTrue(names.toString(), names.contains("dbServerMemory"));
		assertFalse(names.toString(), names.contains("CLI"));
	}
}
