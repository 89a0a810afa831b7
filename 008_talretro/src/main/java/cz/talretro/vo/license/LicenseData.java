package cz.talretro.vo.license;

import java.io.Serializable;

/**
 * A stored licence: the signed licence file as it is kept on the server.
 */
public class LicenseData implements Serializable {

	private static final long serialVersionUID = 1L;

	private byte[] license;

	public byte[] getLicense() {
		return license;
	}

	public void setLicense(byte[] license) {
		this.license = license;
	}
}
