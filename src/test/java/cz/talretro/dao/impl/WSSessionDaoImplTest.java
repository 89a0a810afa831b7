/*
 * Checks that a WSEmptyDaoImpl dropped without close can be garbage-collected, watching it through
 * a weak reference.
 */
package cz.talretro.dao.impl;

import static org.junit.Assert.assertNull;

import cz.talretro.vo.WSSetting;

import java.lang.ref.WeakReference;

import org.junit.Test;

public class WSSessionDaoImplTest {

	@Test
	public void droppedDaoWithoutCloseIsCollected() throws Exception {
		WeakReference<WSEmptyDaoImpl<WSSetting, Integer>> ref = new WeakReference<>(
				new WSEmptyDaoImpl<WSSetting, Integer>(WSSetting.class, null));
		// Collection is only requested, so this polls up to 50 times, 20 ms apart.
		for (int i = 0; i < 50 && ref.get() != null; i++) {
			System.gc();
			Thread.sleep(20);
		}
		assertNull(ref.get());
	}
}
