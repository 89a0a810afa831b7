/*
 * Bundle accessor that lazily loads and caches one WSBundle each for the Czech, Slovak, German,
 * Swiss and Austrian locales. The public constructor uses the Czech bundle, and a package-private
 * one accepts any bundle. Each getter uses double-checked locking with volatile fields, so a
 * bundle is loaded at most once and other threads see it only after it is fully built.
 */
package cz.talretro.service;

import cz.talretro.config.WSBundle;

public class TestBundleAccessor extends UctoBundleAccessorImpl {

	private static final String LANG_CZ = "cs";
	private static final String LANG_SK = "sk";
	private static final String LANG_DE = "de";
	private static volatile WSBundle bundleCZ;
	private static volatile WSBundle bundleSK;
	private static volatile WSBundle bundleDE;
	private static volatile WSBundle bundleCH;
	private static volatile WSBundle bundleAT;
	/**
	 * One lock guards all five bundles, so a first-time load of one locale blocks first-time loads
	 * of the others.
	 */
	private static final Object LOCK = new Object();

	public static WSBundle getCZ() {
		if (bundleCZ == null) {
			synchronized (LOCK) {
				if (bundleCZ == null) {
					bundleCZ = WSBundle.getBundle(LANG_CZ, "CZ");
				}
			}
		}
		return bundleCZ;
	}

	public static WSBundle getSK() {
		if (bundleSK == null) {
			synchronized (LOCK) {
				if (bundleSK == null) {
					bundleSK = WSBundle.getBundle(LANG_SK, "SK");
				}
			}
		}
		return bundleSK;
	}

	public static WSBundle getDE() {
		if (bundleDE == null) {
			synchronized (LOCK) {
				if (bundleDE == null) {
					bundleDE = WSBundle.getBundle(LANG_DE, "DE");
				}
			}
		}
		return bundleDE;
	}

	public static WSBundle getCH() {
		if (bundleCH == null) {
			synchronized (LOCK) {
				if (bundleCH == null) {
					// The Swiss and Austrian bundles use the German language code with their own
					// country codes.
					bundleCH = WSBundle.getBundle(LANG_DE, "CH");
				}
			}
		}
		return bundleCH;
	}

	public static WSBundle getAT() {
		if (bundleAT == null) {
			synchronized (LOCK) {
				if (bundleAT == null) {
					bundleAT = WSBundle.getBundle(LANG_DE, "AT");
				}
			}
		}
		return bundleAT;
	}

	public TestBundleAccessor() {
		// getCZ is static, so it can run inside the super call before this instance exists.
		super(getCZ());
	}

	TestBundleAccessor(WSBundle bundle) {
		super(bundle);
	}

}
