package cz.talretro.service.vyk.moss.xml;

import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;

import cz.talretro.service.vyk.moss.generated.Pisemnost;

/** The XML of the OSS filing that the wizard saves into the chosen file. */
public class MossXMLToolsTest {

	/** Job: when the file cannot be written (a full disk), the export fails instead of passing as done. */
	@Test
	public void failedWriteIsReported() {
		OutputStream fullDisk = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("No space left on device");
			}
		};
		assertThrows(IllegalStateException.class, () -> new MossXMLTools().pripravXmlCz(new Pisemnost(), fullDisk));
	}
}
