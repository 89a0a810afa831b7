package cz.talretro.config.column;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import cz.talretro.vo.WSColumn;

/**
 * Column settings saved to XML and read back the way the client reads them.
 */
public class WSColumnsXmlWriterTest {

	/** A system column stays a system column after saving and loading the settings. */
	@Test
	public void systemFlagSurvivesSaveAndLoad() throws Exception {
		WSColumn kod = new WSColumn("kod", "cz.talretro.vo.adr.Adresar", 80, true, 0);
		kod.setSystem(true);
		WSColumn nazev = new WSColumn("nazev", "cz.talretro.vo.adr.Adresar", 200, true, 1);
		Map<String, WSColumn> columns = new TreeMap<>();
		columns.put("kod", kod);
		columns.put("nazev", nazev);
		Map<String, Map<String, WSColumn>> beans = new TreeMap<>();
		beans.put("cz.talretro.vo.adr.Adresar", columns);

		File dir = Files.createTempDirectory("columns").toFile();
		File file = new File(dir, "col.xml");
		try {
			new WSColumnsXmlWriter().write(beans, dir.getPath() + File.separator, "col.xml", null);
			Map<String, WSColumn> loaded = new WSColumnsXmlLoader().loadColumns(file.getPath()).get("cz.talretro.vo.adr.Adresar");
			assertTrue(loaded.get("kod").isSystem());
			assertFalse(loaded.get("nazev").isSystem());
		} finally {
			file.delete();
			dir.delete();
		}
	}
}
