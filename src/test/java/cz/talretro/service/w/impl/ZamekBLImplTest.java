package cz.talretro.service.w.impl;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cz.talretro.vo.w.Zamek;

/** The lock of an accounting period and the modules it covers. */
public class ZamekBLImplTest {

	/** Job: "check all" on a lock covers the tax claims of receivables and payables too. */
	@Test
	public void checkAllCoversTaxClaims() {
		Zamek zamek = new Zamek();
		new ZamekBLImpl(null).checkAllModuls(zamek, true);
		assertTrue(zamek.isModulFav());
		assertTrue(zamek.isModulTxp());
		assertTrue(zamek.isModulTxz());
	}
}
