package cz.talretro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.Test;

import cz.talretro.WSProject;

public class VatIdUtilTest {

	/** A company of the given legislation; only the legislation is asked. */
	private static WSProject company(boolean slovak) {
		return (WSProject) Proxy.newProxyInstance(WSProject.class.getClassLoader(), new Class<?>[] { WSProject.class },
				(proxy, method, args) -> {
					if (method.isDefault()) {
						return InvocationHandler.invokeDefault(proxy, method, args);
					}
					if ("isSlovenskaLegislativa".equals(method.getName())) {
						return slovak;
					}
					throw new UnsupportedOperationException(method.getName());
				});
	}

	/** Slovak DIČ is the root of an SK VAT id; elsewhere the whole id, upper-cased. */
	@Test
	public void dicByLegislation() {
		assertEquals("CZ12345678", VatIdUtil.dicPodleLegislativy("cz12345678", company(false)));
		assertEquals("2020123456", VatIdUtil.dicPodleLegislativy("sk 2020123456", company(true)));
		assertNull(VatIdUtil.dicPodleLegislativy("CZ12345678", company(true)));
	}

	/** Only the Slovak legislation keeps a separate VAT id. */
	@Test
	public void vatIdByLegislation() {
		assertEquals("SK2020123456", VatIdUtil.vatIdPodleLegislativy("sk2020123456", company(true)));
		assertNull(VatIdUtil.vatIdPodleLegislativy("CZ12345678", company(false)));
	}
}
