package cz.talretro.elcom;

/**
 * Fiskální údaje posledního dokladu pokladny (eKasa): UID, OKP a zda je doklad ještě otevřený.
 */
public class FiscalInfo {

	private final String uid;
	private final String okp;
	private final boolean opened;

	public FiscalInfo(String uid, String okp, boolean opened) {
		this.uid = uid;
		this.okp = okp;
		this.opened = opened;
	}

	/** unikátní identifikátor dokladu */
	public String getUid() {
		return uid;
	}

	/** overovací kód podnikatele */
	public String getOkp() {
		return okp;
	}

	/** pokladna má otevřený (nedokončený) doklad */
	public boolean isOpened() {
		return opened;
	}

	@Override
	public String toString() {
		return "FiscalInfo[uid=" + uid + ", okp=" + okp + ", opened=" + opened + "]";
	}
}
