package cz.talretro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.w.ActDefinice;

/**
 * The validation settings of the ucto module (val.ucto) as the client loads them: a new company's
 * chart of accounts, the address book's form and the views of the price list rest on them.
 */
public class UctoValSettingsTest {

	@BeforeClass
	public static void load() {
		WSConfig.putValidationSettings("val.ucto");
	}

	private static WSValSetting setting(String bean, String prop) {
		WSValSetting vs = WSConfig.getValidationSettings(bean, "CZ").get(prop);
		assertNotNull(bean + "." + prop, vs);
		return vs;
	}

	/** UcetBLImpl splits an account code into its synthetic part and the analytic rest. */
	@Test
	public void accountCodeParts() {
		assertEquals(3, setting("cz.talretro.vo.ucto.StdUcet", "kod").getMaxLength());
		assertEquals(6, setting("cz.talretro.vo.ucto.Ucet", "kod").getMaxLength());
	}

	/** The address book refuses a record without its code or name, and a code over 20 characters. */
	@Test
	public void addressBookRefusesEmptyCodeAndName() {
		boolean propnameTitles = WSUIUtil.testPropnameTitles;
		WSUIUtil.testPropnameTitles = true;
		try {
			WSValueObjectBLImpl<Adresar> bl = new WSValueObjectBLImpl<Adresar>(Adresar.class, null) {
				@Override
				protected WSGenericDao<Adresar, Integer> createDao(WSSessionManager sessionManager) {
					return null;
				}

				@Override
				protected Map<String, WSValSetting> createValidationSettings() {
					return WSConfig.getValidationSettings("cz.talretro.vo.adr.Adresar$$ADR", "CZ");
				}
			};
			assertFalse(bl.validate("kod", null).isSuccess());
			assertFalse(bl.validate("nazev", " ").isSuccess());
			assertFalse(bl.validate("kod", "X".repeat(21)).isSuccess());
			assertTrue(bl.validate("kod", "GAMMA").isSuccess());
			assertTrue(bl.validate("nazev", "Gamma s.r.o.").isSuccess());
		} finally {
			WSUIUtil.testPropnameTitles = propnameTitles;
		}
	}

	/** The loaded BPMN file's process key becomes the workflow definition's code as it is, lower case too, since the workflow starts by it. */
	@Test
	public void workflowCodeKeepsTheProcessKey() {
		WSValueObjectBLImpl<ActDefinice> bl = new WSValueObjectBLImpl<ActDefinice>(ActDefinice.class, null) {
			@Override
			protected WSGenericDao<ActDefinice, Integer> createDao(WSSessionManager sessionManager) {
				return null;
			}

			@Override
			protected Map<String, WSValSetting> createValidationSettings() {
				return WSConfig.getValidationSettings("cz.talretro.vo.w.ActDefinice", "CZ");
			}
		};
		assertTrue(bl.validate("kod", "schvaleni").isSuccess());
	}

	/** A view with a master form reads its own values under the master bean's key. */
	@Test
	public void viewValuesUnderTheirMaster() {
		assertEquals("numeric", setting("cz.talretro.vo.cen.Cenik", "sumDostupMj").getTypeName());
		assertEquals("date", setting("cz.talretro.vo.dok.Smlouva", "poslDatSplat").getTypeName());
	}
}
