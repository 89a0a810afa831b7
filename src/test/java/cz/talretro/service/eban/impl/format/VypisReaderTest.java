package cz.talretro.service.eban.impl.format;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Reading a bank statement file up to a delimiter. */
public class VypisReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A read up to ";" that may go on to later lines keeps the text of every line when no ";" follows. */
	@Test
	public void readToDelimiterOverLinesKeepsEarlierLines() throws Exception {
		File soubor = tmp.newFile("vypis.txt");
		Files.write(soubor.toPath(), "Platba za\nfakturu 12\n".getBytes(StandardCharsets.UTF_8));
		VypisReader reader = new VypisReader(soubor, "UTF-8");

		assertEquals("Platba zafakturu 12", reader.nacti(0, ";", null, null, "true"));
	}
}
